/*
 * Models an audiobook as received in JSON: Gson fills the annotated fields, and the getters ending
 * in "ForShow" turn lists and durations into display strings. Chained setters return this, so a
 * copy can be built in one expression, as clone does. Static helpers convert single books or lists
 * to and from JSON. Id comparisons and the DB* lookups tell whether the book is stored in a local
 * list. The async link resolver picks an episode's playable source from offline files, the cached
 * link or a fresh fetch of the book by id, and caches a fetched link on the episode.
 */
package com.raldebex.app.book.objects.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.book.database.DBFinishedBooks;
import com.raldebex.app.book.database.DBMyBooks;
import com.raldebex.app.book.database.DBOfflineBooks;
import com.raldebex.app.book.database.DBOngoingBooks;
import com.raldebex.app.book.objects.compact.BookAuthorCompact;
import com.raldebex.app.book.objects.compact.BookCompact;
import com.raldebex.app.book.objects.offline.BookOffline;
import com.raldebex.app.book.objects.offline.BookOfflineEpisode;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;
import com.raldebex.app.raw_data.json.GsonManager;
import com.raldebex.app.utils.Utility;

import ir.dranenix.function.ConsumerPrime;
import ir.dranenix.logger.Log;
import ir.dranenix.timing_support.TimeCustom;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BookBase {
	private static final String TAG = "BookBase";

	/**
	 * Placeholder that getDescription returns when no text came from the server; hasDescription
	 * checks the raw field instead, so callers can tell the two apart.
	 */
	private static final String BOOK_DEFAULT_DESCRIPTION = "There is no description!";

	@SerializedName("id")
	private String id;
	@SerializedName("date")
	private String date;
	@SerializedName("book_name")
	private String name;
	@SerializedName("book_description")
    private String description;
	@SerializedName("book_pdf")
	private String pdfLink;
	@SerializedName("free_pro_audio_book")
	private String freePro;
	@SerializedName("narrator")
	private String narrator;
	/**
	 * Raw duration string from the server; Utility converts it for display, to a long or to a
	 * Date.
	 */
	@SerializedName("total_Duration")
	private String totalDuration;
	@SerializedName("genres")
	private List<BookGenreBase> genreList;
	@SerializedName("authors")
	private List<BookAuthorCompact> authorList;
	@SerializedName("book_position")
	private List<String> positions;
	/**
	 * Null means the book arrived without episode data; see isBookCompact.
	 */
	@SerializedName("files")
	private List<BookEpisodeBase> episodeList;
	@SerializedName("cover_image")
	private BookImageBase images;

	public String getId() {
		return id;
	}

	public BookBase setId(String id) {
		this.id = id;
		return this;
	}

	public String getDate() {
		return date;
	}

	public BookBase setDate(String date) {
		this.date = date;
		return this;
	}

	public String getName() {
		return name;
	}

	public BookBase setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * A null or empty description yields the placeholder, so this never returns null or an empty
	 * string.
	 */
	public String getDescription() {
		if (TextUtils.isEmpty(description))
			return BOOK_DEFAULT_DESCRIPTION;

		return description;
	}

	public boolean hasDescription() {
		return !Utility.isEmpty(description);
	}

	public BookBase setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getPdfLink() {
		return pdfLink;
	}

	public BookBase setPdfLink(String pdfLink) {
		this.pdfLink = pdfLink;
		return this;
	}

	public String getFreePro() {
		return freePro;
	}

	public BookBase setFreePro(String freePro) {
		this.freePro = freePro;
		return this;
	}

	public String getNarrator() {
		return narrator;
	}

	public BookBase setNarrator(String narrator) {
		this.narrator = narrator;
		return this;
	}

	public String getNarratorForShow() {
		return String.format("Narrator: %s", getNarrator());
	}

	public String getTotalDuration() {
		return totalDuration;
	}

	public BookBase setTotalDuration(String totalDuration) {
		this.totalDuration = totalDuration;
		return this;
	}

	public String getTotalDurationForShow() {
		return Utility.convertBookDurationForShow(getTotalDuration());
	}

	@Deprecated
	public long getTotalDurationLong() {
		return Utility.convertBookDurationToLong(getTotalDuration());
	}

	/**
	 * Returns null when Utility cannot turn the duration string into a Date.
	 */
	public TimeCustom getTotalDurationTimeCustom() {
		Date date = Utility.convertBookDurationToDate(getTotalDuration());

		if (date == null)
			return null;

		return new TimeCustom(date);
	}

	public List<BookGenreBase> getGenreList() {
		return genreList;
	}

	public BookBase setGenreList(List<BookGenreBase> genreList) {
		this.genreList = genreList;
		return this;
	}

	/**
	 * Joins genre names with commas and no spaces, e.g. Drama and Crime give "Drama,Crime"; a null
	 * or empty list gives "".
	 */
	public String getGenreListForShow() {
		StringBuilder genres = new StringBuilder();
		List<BookGenreBase> genreList = getGenreList();

		if (genreList == null)
			return genres.toString();

		for (int i = 0; i < genreList.size(); i++) {
			genres.append(genreList.get(i).getName());

			if (i != genreList.size() - 1)
				genres.append(",");
		}

		return genres.toString();
	}

	public List<BookAuthorCompact> getAuthorList() {
		return authorList;
	}

	public BookBase setAuthorList(List<BookAuthorCompact> authorList) {
		this.authorList = authorList;
		return this;
	}

	/**
	 * Uses the same comma joining as genres, e.g. two authors A and B give "A,B"; a null list
	 * yields "".
	 */
	public String getAuthorListForShow() {
		List<BookAuthorCompact> authorList = getAuthorList();

		if (authorList == null)
			return "";

		StringBuilder authors = new StringBuilder();

		for (int i = 0; i < authorList.size(); i++) {
			authors.append(authorList.get(i).getName());

			if (i != authorList.size() - 1)
				authors.append(",");
		}

		return authors.toString();
	}

	/**
	 * Null when there are no authors, so callers must handle a missing name.
	 */
	public String getFirstAuthorName() {
		if (authorList == null || authorList.size() == 0)
			return null;

		return authorList.get(0).getName();
	}

	public List<String> getPositions() {
		return positions;
	}

	public BookBase setPositions(List<String> positions) {
		this.positions = positions;
		return this;
	}

	/**
	 * The label is plural only for more than one entry: ["A","B"] gives "Positions: A,B", ["A"]
	 * gives "Position: A", and an empty list gives "Position: "; null gives "".
	 */
	public String getPositionsForShow() {
		if (positions == null)
			return "";

		StringBuilder book_position = new StringBuilder((this.positions.size() > 1)
				? "Positions: "
				: "Position: ");
		for (int i = 0; i < positions.size(); i++) {
			book_position.append(positions.get(i));

			if (i != positions.size() - 1)
				book_position.append(",");
		}

		return book_position.toString();
	}

	public List<BookEpisodeBase> getEpisodeList() {
		return episodeList;
	}

	public BookBase setEpisodeList(List<BookEpisodeBase> episodeList) {
		this.episodeList = episodeList;
		return this;
	}

	public BookImageBase getImages() {
		return images;
	}

	public BookBase setImages(BookImageBase images) {
		this.images = images;
		return this;
	}

	public String getImageLinkStandard() {
		return getImageLinkSmall();
	}

	public String getImageLinkSmall() {
		if (images == null)
			return null;

		return images.getImageLinkSmall();
	}

	/**
	 * Matches by episode name, not identity, and returns the first matching index; a null or empty
	 * list, a null argument or an episode without a name gives -1.
	 */
	public int getIndexOfBookEpisodeBase(BookEpisodeBase BookEpisodeBase) {
		List<BookEpisodeBase> list = getEpisodeList();

		if (list == null || list.size() == 0)
			return -1;

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equalsByName(BookEpisodeBase))
				return i;
		}

		return -1;
	}

	/**
	 * Null when the episode list is missing or empty.
	 */
	public BookEpisodeBase getLastBookEpisodeBase() {
		if (episodeList == null || episodeList.size() == 0)
			return null;

		return episodeList.get(episodeList.size() - 1);
	}

	public int getEpisodeListSize() {
		List<BookEpisodeBase> episodes = getEpisodeList();

		if (episodes == null)
			return 0;

		return episodes.size();
	}

	/**
	 * Only a freePro value equal to "premium", ignoring case, counts as paid; null, empty or any
	 * other value makes the book free, and isFree always returns the opposite.
	 */
	public boolean isPro() {
		if (TextUtils.isEmpty(freePro))
			return false;
		else
			return freePro.equalsIgnoreCase("premium");
	}

	public boolean isFree() {
		return !isPro();
	}

	public String getJson() {
		return getJson(this);
	}

	public static String getJson(BookBase BookBase) {
		return GsonManager.gsonDefault.toJson(BookBase);
	}

	/**
	 * Null or empty JSON yields null instead of being passed to Gson.
	 */
	public static BookBase getFromJson(String json) {
		if (TextUtils.isEmpty(json))
			return null;

		return GsonManager.gsonDefault.fromJson(json, BookBase.class);
	}

	public static List<BookBase> getListFromJson(String json) {
		if (TextUtils.isEmpty(json))
			return null;

		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds BookBase
		// items for the list.
		Type type = new TypeToken<List<BookBase>>() {
		}.getType();

		return GsonManager.gsonDefault.fromJson(json, type);
	}

	/**
	 * Ids are compared as strings; a null book or an empty id on either side is never equal, so
	 * two books without ids do not match.
	 */
	public boolean equalsById(BookBase book) {
		if (book == null)
			return false;

		return equalsById(book.getId());
	}

	public boolean equalsById(String id) {
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(getId()))
			return false;

		return getId().equals(id);
	}

	/**
	 * Compares pairwise in order, so the same books in a different order are unequal; a null list
	 * gives false and two empty lists give true.
	 */
	public static boolean equalsById(List<BookBase> listOne, List<BookBase> listTwo) {
		if (listOne == null || listTwo == null)
			return false;

		if (listOne.size() != listTwo.size())
			return false;

		for (int i = 0; i < listOne.size(); i++) {
			if (!listOne.get(i).equalsById(listTwo.get(i)))
				return false;
		}

		return true;
	}

	/**
	 * These four checks ask the matching local database whether this book is stored there.
	 */
	public boolean isInMyBooks(Context context) {
		return DBMyBooks.doesBookExist(context, this);
	}

	public boolean isInOfflineBooks(Context context) {
		return DBOfflineBooks.doesBookExist(context, this);
	}

	public boolean isInFinishedBooks(Context context) {
		return DBFinishedBooks.doesBookExist(context, this);
	}

	public boolean isInOngoingBooks(Context context) {
		return DBOngoingBooks.doesOngoingExist(context, this);
	}

	/**
	 * Only a null episode list marks a book as compact; an empty list still counts as full.
	 */
	public boolean isBookCompact() {
		return episodeList == null;
	}

	/**
	 * Each episode's link is cleared in place, so any other holder of the same episode objects
	 * also sees the link gone; the field then gets a new list holding those same objects.
	 */
	public BookBase removeAllPlayableUrlsOfEpisodes() {
		if(episodeList == null)
			return this;

		return setEpisodeList(getEpisodeList().stream()
				.map(BookEpisodeBase::removePlayableUrl)
				.collect(Collectors.toList()));
	}

	/**
	 * Resolves the link to play an episode and passes it, or null, to the consumer; in the network
	 * branch the consumer runs later on an OkHttp callback thread, in the other branches before
	 * this method returns.
	 */
	public void getPlayableBookEpisodeBaseUrlAccordinglyAsync(BookEpisodeBase episode,
	                                                          ConsumerPrime<String> consumer) {
		if (episode == null) {
			consumer.accept(null);
			return;
		}

		// An offline book looks up its own local files by episode name, so an episode name missing
		// from them yields null.
		if(this instanceof BookOffline) {
			consumer.accept(((BookOffline) this).getOfflineEpisodeList().stream()
					.filter(f -> f.equalsByName(episode))
					.findAny()
					.map(o -> o.getFileLinkLocal())
					.orElse(null));
			return;
		}

		if(episode instanceof BookOfflineEpisode) {
			consumer.accept(((BookOfflineEpisode) episode).getFileLinkLocal());
			return;
		}

		// A cached link is used directly; without one, the book is fetched again by id to obtain
		// the link.
		if (!TextUtils.isEmpty(episode.getFileLink())) {
			consumer.accept(episode.getFileLink());
		} else {
			try {
				String url = ApiRaldebex.BooksApi.URLGenerator.getBookById(getId());

				// Null when no request URL can be built for this id.
				if (url == null) {
					consumer.accept(null);
					return;
				}

				Log.d(TAG, "getCompletedBook: flag-url:\n" + url);
				Request request = new Request.Builder()
						.url(url)
						.build();

				new NVOkHttpClient().newCall(request).enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						consumer.accept(null);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						final String jsonResponse = response.body().string();

						if (TextUtils.isEmpty(jsonResponse)) {
							consumer.accept(null);
						} else {
							BookBase bookBase = getFromJson(jsonResponse);
							// The response is parsed as a full book; an unparsable result or a
							// compact book without episodes gives null.
							if (bookBase != null && bookBase.episodeList != null) {
								Optional<BookEpisodeBase> first = bookBase.episodeList.stream()
										.filter(f -> f.equalsByName(episode))
										.findFirst();

								if (!first.isPresent()) {
									consumer.accept(null);
									return;
								}

								// Storing the link on the caller's episode lets the next call take
								// the cached branch without a request.
								episode.setFileLink(first.get().getFileLink());
								consumer.accept(first.get().getFileLink());
							} else {
								consumer.accept(null);
							}
						}
					}
				});

			} catch (Exception e) {
				// A failure while building or enqueueing the request is reported to the consumer
				// as null.
				e.printStackTrace();

				consumer.accept(null);
			}
		}
	}

	@Override
	public BookBase clone() {
		if(this instanceof BookCompact) {
			return this.clone();
		}

		// The copy shares the lists, episodes and image object with this book, since the setters
		// keep the references they are given. Because getDescription supplies the placeholder, a
		// book without a description yields a copy whose description field holds the placeholder
		// text.
		return new BookBase()
				.setId(getId())
				.setEpisodeList(getEpisodeList())
				.setTotalDuration(getTotalDuration())
				.setPositions(getPositions())
				.setPdfLink(getPdfLink())
				.setNarrator(getNarrator())
				.setImages(getImages())
				.setGenreList(getGenreList())
				.setAuthorList(getAuthorList())
				.setFreePro(getFreePro())
				.setDescription(getDescription())
				.setName(getName())
				.setDate(getDate());
	}
}
