/*
 * Holds the four strings SAD uses for one promoted game: the image url, whose cached copy the
 * dialog shows, the package name put into store links, and the two download urls. Every field
 * starts null, and the setters store values unchecked.
 */
package com.teltetec.sdk.vo;

/**
 * A promoted game, as the caller of SAD fills it.
 */
public class GameInfoItemVo {
	private String imgUrl;
	private String packageName;
	private String googlePlayUrl;
	private String noGooglePlayUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getGooglePlayUrl() {
		return googlePlayUrl;
	}

	public void setGooglePlayUrl(String googlePlayUrl) {
		this.googlePlayUrl = googlePlayUrl;
	}

	public String getNoGooglePlayUrl() {
		return noGooglePlayUrl;
	}

	public void setNoGooglePlayUrl(String noGooglePlayUrl) {
		this.noGooglePlayUrl = noGooglePlayUrl;
	}
}
