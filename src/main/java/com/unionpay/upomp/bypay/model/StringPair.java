/*
 * Holds a label and a value string, both starting empty; the setters accept any value, including
 * null.
 */
package com.unionpay.upomp.bypay.model;

public final class StringPair {
	private String label = "";
	private String value = "";
	
	public final String getLabel() {
		return label;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
}
