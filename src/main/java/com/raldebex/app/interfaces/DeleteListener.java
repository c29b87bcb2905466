/*
 * Receives deletions of either one MediaBase or a MediaGroup, through overloads chosen by argument
 * type.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.objects.parents.MediaGroup;

public interface DeleteListener {
    void onItemDelete(MediaBase media);
    void onItemDelete(MediaGroup mediaGroup);
}
