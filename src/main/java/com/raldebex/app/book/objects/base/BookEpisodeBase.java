/*
 * Holds one audio episode from a book's "files" array: its link, name, image, duration and
 * description. Episodes are matched by name, not by identity, in equalsByName, contains and
 * BookBase's lookups. removePlayableUrl clears the link and returns the same object, and BookBase
 * later refills the link from the server when it is needed. JSON helpers convert single episodes
 * and give null for null or empty input.
 */
package com.raldebex.app.book.objects.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.timing_support.TimeCustom;

import java.util.Date;
import java.util.List;

public class BookEpisodeBase {
	@SerializedName("audio_book_file_description")
	private String description;
	@SerializedName("audio_book_file")
	private String fileLink;// audio url
	@SerializedName("audio_book_file_name")
	private String name;
	@SerializedName("audio_book_file_image")
	private String imageLink;
	@SerializedName("audio_book_file_duration")
	private String duration;

	public BookEpisodeBase() {
	}

	/**
	 * Copies the five fields into a new object; the values are strings, so later setter calls on
	 * either object do not affect the other.
	 */
	public BookEpisodeBase(BookEpisodeBase BookEpisodeBase) {
		this(BookEpisodeBase.getFileLink(),
				BookEpisodeBase.getName(),
				BookEpisodeBase.getDuration(),
				BookEpisodeBase.getImageLink(),
				BookEpisodeBase.getDescription());
	}

	public BookEpisodeBase(String fileLink, String name,
	                       String duration, String imageLink, String description) {
		this.fileLink = fileLink;
		this.name = name;
		this.duration = duration;
		this.imageLink = imageLink;
		this.description = description;
	}

	@Override
	public BookEpisodeBase clone() {
		return new BookEpisodeBase()
				.setName(getName())
				.setFileLink(getFileLink())
				.setDuration(getDuration())
				.setImageLink(getImageLink())
				.setDescription(getDescription());
	}

	public String getFileLink() {
		return fileLink;
	}

	public BookEpisodeBase setFileLink(String fileLink) {
		this.fileLink = fileLink;
		return this;
	}

	public String getName() {
		return name;
	}

	public BookEpisodeBase setName(String name) {
		this.name = name;
		return this;
	}

	public String getDuration() {
		return duration;
	}

	public BookEpisodeBase setDuration(String duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * Sets the link to null and returns the same object, which lets BookBase map a list of
	 * episodes through this method.
	 */
	public BookEpisodeBase removePlayableUrl() {
		return setFileLink(null);
	}

	public String getDurationForShow() {
		return Utility.convertBookDurationForShow(getDuration());
	}

	/**
	 * Math.abs turns a negative conversion result positive.
	 */
	@Deprecated
	public long getDurationLong() {
		return Math.abs(Utility.convertBookDurationToLong(getDuration()));
	}

	/**
	 * Null when Utility cannot parse the duration.
	 */
	public TimeCustom getDurationTimeCustom() {
		Date date = Utility.convertBookDurationToDate(getDuration());

		if (date == null)
			return null;

		return new TimeCustom(date);
	}

	public String getImageLink() {
		return imageLink;
	}

	public BookEpisodeBase setImageLink(String imageLink) {
		this.imageLink = imageLink;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public BookEpisodeBase setDescription(String description) {
		this.description = description;
		return this;
	}

	public boolean equalsByName(BookEpisodeBase BookEpisodeBase) {
		if (BookEpisodeBase == null)
			return false;

		return equalsByName(BookEpisodeBase.getName());
	}

	/**
	 * Names are compared case-sensitively; a null or empty name on either side never matches, so
	 * two unnamed episodes are not equal.
	 */
	public boolean equalsByName(String name) {
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(getName()))
			return false;

		return getName().equals(name);
	}

	/**
	 * Tests membership by name through equalsByName; a null list or episode gives false.
	 */
	public static boolean contains(List<BookEpisodeBase> list, BookEpisodeBase BookEpisodeBase) {
		if (list == null || BookEpisodeBase == null)
			return false;

		for (BookEpisodeBase event : list) {
			if (event.equalsByName(BookEpisodeBase))
				return true;
		}

		return false;
	}

	public String getJson() {
		return getJson(this);
	}

	/**
	 * A null episode gives null, not the JSON text "null".
	 */
	public static String getJson(BookEpisodeBase BookEpisodeBase) {
		if (BookEpisodeBase == null)
			return null;

		return GsonManager.gsonDefault.toJson(BookEpisodeBase);
	}

	public static BookEpisodeBase getFromJson(String json) {
		if (TextUtils.isEmpty(json))
			return null;

		return GsonManager.gsonDefault.fromJson(json, BookEpisodeBase.class);
	}
}
