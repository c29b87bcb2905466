/*
 * Receives click and long-click events for BookBase items in a RecyclerView.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.book.objects.base.BookBase;

public interface RecyclerViewBookItemListener {
    void onRecyclerViewItemClick(BookBase book);

    void onRecyclerViewItemLongClick(BookBase book);
}
