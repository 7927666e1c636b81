/*
 * Plain holder for the app version information published on the server: app name, download
 * address, integer version code, display version name and author. Each field has a getter and
 * setter with no checks, and unset fields stay null or 0.
 */
package com.jalrivan.uplode;

/**
 * 服务器上发布的应用版本信息
 */
public class AppBaseInfo {
	private String appName;
	private String downloadUrl;
	private int versionCode;
	private String versionName;
	private String author;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
