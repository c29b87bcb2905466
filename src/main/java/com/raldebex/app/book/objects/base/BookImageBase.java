/*
 * Holds a book's two cover image links, read from the JSON keys "standard" and "small".
 */
package com.raldebex.app.book.objects.base;

import com.google.gson.annotations.SerializedName;

public class BookImageBase {
	@SerializedName("standard")
	private String imageLinkStandard;

	@SerializedName("small")
	private String imageLinkSmall;

	public String getImageLinkStandard() {
		return imageLinkStandard;
	}

	public BookImageBase setImageLinkStandard(String imageLinkStandard) {
		this.imageLinkStandard = imageLinkStandard;
		return this;
	}

	public String getImageLinkSmall() {
		return imageLinkSmall;
	}

	public BookImageBase setImageLinkSmall(String imageLinkSmall) {
		this.imageLinkSmall = imageLinkSmall;
		return this;
	}
}
