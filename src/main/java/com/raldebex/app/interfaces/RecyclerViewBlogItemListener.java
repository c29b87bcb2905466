/*
 * Receives a clicked Blog item through one method, implementable as a lambda.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.Blog;

@FunctionalInterface
public interface RecyclerViewBlogItemListener {
    void onRecyclerViewItemClick(Blog blog);
}
