/*
 * Receives click and long-click events for BookAuthorBase items in a RecyclerView list.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.book.objects.base.BookAuthorBase;

public interface RecyclerViewBookAuthorItemListener {
    void onRecyclerViewItemClick(BookAuthorBase bookAuthorBase);

    void onRecyclerViewItemLongClick(BookAuthorBase bookAuthorBase);
}
