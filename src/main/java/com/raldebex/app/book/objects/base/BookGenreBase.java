/*
 * Genre entry from a book's "genres" list, with id, name and an optional "image" object whose
 * small and standard links are read through getters that return null when the object is absent;
 * the JSON helpers mirror those of the other book objects.
 */
package com.raldebex.app.book.objects.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.raw_data.json.GsonManager;

public class BookGenreBase {
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	@SerializedName("image")
	private BookGenreBaseImages images;

	public String getId() {
		return id;
	}

	public BookGenreBase setId(String id) {
		this.id = id;
		return this;
	}

	public String getName() {
		return name;
	}

	public BookGenreBase setName(String name) {
		this.name = name;
		return this;
	}

	public BookGenreBaseImages getImages() {
		return images;
	}

	public BookGenreBase setImages(BookGenreBaseImages images) {
		this.images = images;
		return this;
	}

	/**
	 * Null when the genre came without an image object.
	 */
	public String getImageSmall() {
		if (images == null)
			return null;

		return images.getSmall();
	}

	public String getImageStandard() {
		if (images == null)
			return null;

		return images.getStandard();
	}

	public String getJson() {
		return getJson(this);
	}

	/**
	 * A null genre gives null.
	 */
	public static String getJson(BookGenreBase BookGenreBase) {
		if (BookGenreBase == null)
			return null;

		return GsonManager.gsonDefault.toJson(BookGenreBase);
	}

	public static BookGenreBase getFromJson(String json) {
		if (TextUtils.isEmpty(json))
			return null;

		return GsonManager.gsonDefault.fromJson(json, BookGenreBase.class);
	}

	/**
	 * Inner class holding the genre's two image links, filled by Gson from the "image" object.
	 */
	private class BookGenreBaseImages {
		private String standard;
		private String small;

		public String getStandard() {
			return standard;
		}

		public BookGenreBaseImages setStandard(String standard) {
			this.standard = standard;
			return this;
		}

		public String getSmall() {
			return small;
		}

		public BookGenreBaseImages setSmall(String small) {
			this.small = small;
			return this;
		}
	}
}
