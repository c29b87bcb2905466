/*
 * Drives page-by-page loading. loadMore builds a cache name and an index range for page nextPage
 * and hands them to the PaginationListener, and the cache callbacks report the outcome back. The
 * isLoading flag blocks a second request until the pending page arrives through onCacheLoaded or
 * fails through onCacheError. A loaded page equal to nextPage is appended and advances nextPage,
 * while an earlier page is passed on as a change to items already shown. The page number travels
 * inside the cache name, so the DIVIDER rule on cachePostName keeps it recoverable.
 */
package ir.dranenix.text_api_cache_auto.pagination;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldebex.app.utils.Utility;

import ir.dranenix.executor_support.ExecutorUtils;
import ir.dranenix.function.TriConsumerPrime;
import ir.dranenix.text_api_cache_auto.TextAPICacheListener;

import java.util.Locale;

public class PagedBaseRecyclerViewHandler implements TextAPICacheListener {

    private static final String TAG = "PagedBaseRecyclerViewHandler";

    /**
     * Separates the page number from cachePostName; String.split treats it as a regex, where a
     * lone hyphen is literal.
     */
    public static final String DIVIDER = "-";

    /**
     * LIMITED passes the page size as the second bound, while BOUNDED passes start plus page size.
     */
    public enum PaginationMode {
        BOUNDED, LIMITED
    }

    /**
     * True from loadMore until page nextPage loads or fails; while it is set, loadMore does
     * nothing.
     */
    private boolean isLoading = false;
    /**
     * Index of the next page to request; it starts at 0 and advances only when that page loads.
     */
    private int nextPage = 0;
    private String cachePostName;
    private int pageContentSize;

    private PaginationMode paginationMode;

    private PaginationListener listener;

    public interface PaginationListener {
        void loadFromTextApiCache(int limitFrom, int limitTo, String cacheName);

        void onAppendPage(String url, @NonNull String cacheName,
                          String data, String cachePostName, int pageIndex);

        void onChangePage(String url, @NonNull String cacheName,
                          String data, String cachePostName, int pageIndex, int itemIndex);
    }

    /**
     * Optional sink for cache-name errors and for every error passed to onCacheError.
     */
    @Nullable
    private TriConsumerPrime<String, String, Exception> onCacheErrorConsumer = null;

    public PagedBaseRecyclerViewHandler(String cachePostName, int pageContentSize, PaginationMode paginationMode,
                                        PaginationListener listener) {
        this.cachePostName = cachePostName;
        this.pageContentSize = pageContentSize;
        this.paginationMode = paginationMode;
        this.listener = listener;

        // A hyphen in cachePostName would split the cache name into more than two parts, so
        // onCacheLoaded would reject every page.
        if(cachePostName.contains(DIVIDER))
            throw new IllegalArgumentException("Parameter 'cachePostName' cannot contain DIVIDER '" + DIVIDER + "'");
    }

    public void loadMore() {
        Log.d(TAG, "loadMore: flag-00");

        if (isLoading) return;

        isLoading = true;

        Log.d(TAG, "loadMore: flag-01");

        // Cache name has the form "<page><DIVIDER><cachePostName>"
        String cacheName = String.format(Locale.ENGLISH, "%d%s%s",nextPage, DIVIDER, cachePostName);

        // With nextPage 2 and pageContentSize 20, the cache name is "2-" plus cachePostName and
        // fromIndex is 40. toIndex is 20 in LIMITED mode or 60 in BOUNDED mode.
        int fromIndex = nextPage * pageContentSize;
        int toIndex = 0;

        switch (paginationMode){
            case LIMITED:
                toIndex = pageContentSize;
                break;
            case BOUNDED:
                toIndex = fromIndex + pageContentSize;
                break;
            default:
                break;
        }

        // isLoading stays true here; only the cache callbacks clear it.
        listener.loadFromTextApiCache(fromIndex, toIndex, cacheName);

    }

    @Override
    public void onCacheLoaded(String url, String cacheName,
                              String data) {
        ExecutorUtils.tryRunOnMainLooper(() -> {
            Log.d(TAG, "onCacheLoaded: flag-00");
            // A name like "3-posts" yields ["3", "posts"]; any other count of parts is reported
            // and ignored.
            String[] cacheNameParts = cacheName.split(DIVIDER);
            if (cacheNameParts.length != 2) {
                Log.d(TAG, "onCacheLoaded: flag-01");
                Exception e = new IllegalArgumentException("Invalid CacheName");
                e.printStackTrace();
                if(onCacheErrorConsumer != null){
                    onCacheErrorConsumer.accept(url, cacheName, e);
                }
                return;
            }

            // The -1 fallback for an unparsable page part is rejected by the check below.
            int pageNumber = Utility.parseIntDefaultValue(cacheNameParts[0], -1);

            if (pageNumber <= -1) {
                Log.d(TAG, "onCacheLoaded: flag-02");
                Exception e = new IllegalArgumentException("Invalid CacheName Number");
                e.printStackTrace();
                if(onCacheErrorConsumer != null){
                    onCacheErrorConsumer.accept(url, cacheName, e);
                }
                return;
            }

            // A page beyond nextPage was never requested by loadMore, so it is reported instead of
            // appended.
            if (pageNumber > nextPage) {
                Log.d(TAG, "onCacheLoaded: flag-03");
                Exception e = new IllegalArgumentException("Invalid CacheName Number(Higher Than Expected)");
                e.printStackTrace();
                if(onCacheErrorConsumer != null){
                    onCacheErrorConsumer.accept(url, cacheName, e);
                }
                return;
            }

            // This is the awaited page: append it, advance nextPage, and allow the next loadMore.
            if (pageNumber == nextPage) {
                Log.d(TAG, "onCacheLoaded: flag-04");
                if (listener != null) {
                    listener.onAppendPage(url, cacheName, data,
                            cachePostName, pageNumber);
                }
                nextPage++;
                isLoading = false;
            } else if (pageNumber < nextPage) {
                Log.d(TAG, "onCacheLoaded: flag-05");
                if (listener != null) {
                    listener.onChangePage(url, cacheName, data,
                            cachePostName, pageNumber, pageNumber * pageContentSize);
                }
            }
        });
    }

    @Override
    public void onCacheError(String url, String cacheName, Exception exception) {
        exception.printStackTrace();
        ExecutorUtils.tryRunOnMainLooper(() -> {

            if(onCacheErrorConsumer != null){
                onCacheErrorConsumer.accept(url, cacheName, exception);
            }
            // Clears the loading flag only when the failure concerns the awaited page; errors for
            // earlier pages leave it as is. Parse failures here are printed, not rethrown.
            try {
                if(cacheName != null) {
                    int cachePageNumber = Utility.parseIntDefaultValue(cacheName.split(DIVIDER)[0], -1);
                    if (cachePageNumber == nextPage) {
                        isLoading = false;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    public boolean isLoading() {
        return isLoading;
    }

    public PagedBaseRecyclerViewHandler setLoading(boolean loading) {
        isLoading = loading;
        return this;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * Only moves the page counter; isLoading keeps its value, so a pending request still blocks
     * loadMore.
     */
    public PagedBaseRecyclerViewHandler setNextPage(int nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    public String getCachePostName() {
        return cachePostName;
    }

    public PagedBaseRecyclerViewHandler setCachePostName(String cachePostName) {
        this.cachePostName = cachePostName;
        return this;
    }

    public int getPageContentSize() {
        return pageContentSize;
    }

    public PagedBaseRecyclerViewHandler setPageContentSize(int pageContentSize) {
        this.pageContentSize = pageContentSize;
        return this;
    }

    public PaginationMode getPaginationMode() {
        return paginationMode;
    }

    public PagedBaseRecyclerViewHandler setPaginationMode(PaginationMode paginationMode) {
        this.paginationMode = paginationMode;
        return this;
    }

    public PaginationListener getListener() {
        return listener;
    }

    public PagedBaseRecyclerViewHandler setListener(PaginationListener listener) {
        this.listener = listener;
        return this;
    }

    public @Nullable TriConsumerPrime<String, String, Exception> getOnCacheErrorConsumer() {
        return onCacheErrorConsumer;
    }

    public PagedBaseRecyclerViewHandler setOnCacheErrorConsumer(@Nullable TriConsumerPrime<String, String, Exception> onCacheErrorConsumer) {
        this.onCacheErrorConsumer = onCacheErrorConsumer;
        return this;
    }

    public static String getDIVIDER() {
        return DIVIDER;
    }
}
