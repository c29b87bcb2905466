/*
 * Receives click and long-click events for BookGenreBase items in a RecyclerView list.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.book.objects.base.BookGenreBase;

public interface RecyclerViewBookGenreItemListener {
    void onRecyclerViewItemClick(BookGenreBase bookGenreBase);

    void onRecyclerViewItemLongClick(BookGenreBase bookGenreBase);
}
