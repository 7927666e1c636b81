/*
 * Serializable holder of three public strings, type, description and discount, filled by the
 * constructor; the fixed serialVersionUID keeps serialized forms compatible while the fields
 * match.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {
	private static final long serialVersionUID = -6307422820661217745L;
	public String type;
	public String desc;
	public String discount;

	public ItemBean(String type, String desc, String discount) {
		this.type = type;
		this.desc = desc;
		this.discount = discount;
	}
}
