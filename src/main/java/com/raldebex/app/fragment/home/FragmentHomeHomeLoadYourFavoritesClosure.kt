/*
 * Picks a random selection of the user's songs from the local music database and stores it on the
 * home fragment as its favorites. It then either shows the favorites list and title with the new
 * items or hides both. The database read and shuffle run on whichever dispatcher calls invoke;
 * only the view changes are moved to Dispatchers.Main.
 */
package com.raldebex.app.fragment.home

import android.content.Context
import android.view.View
import com.raldebex.app.database.my_music.MyMusicDbManager
import com.raldebex.app.extensions.getFirst
import com.raldebex.app.objects.SongMedia
import ir.dranenix.executor_support.ExecutorUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FragmentHomeHomeLoadYourFavoritesClosure(
    private val context: Context,
    private val home: FragmentHomeHome,
    private val limit: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * shuffled() returns a new list in random order, so each load can store a different selection
     * of the same songs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // getting all songs
        val allSongMedias = MyMusicDbManager(context).getAllSongMedias()
        // گرفتن تصادفی نمونه‌ها
        val randomSmall: MutableCollection<SongMedia> = allSongMedias.shuffled().toMutableList()
        // بر داشتن [limit] عدد
        home.yourFavoritesMedias = randomSmall.getFirst(limit).toList()

        // yourFavoritesMedias is assigned before this switch, so the size check and the adapter
        // both read the already stored selection.
        withContext(Dispatchers.Main) {
            // the section is only shown once there are at least 12 favorites
            if (home.yourFavoritesMedias.size >= 12) {
                home.binding.recyclerViewFavorites.visibility = View.VISIBLE
                home.binding.layoutTitleYourFavorites.visibility = View.VISIBLE
                home.adapterYourFavorites.updateAuto(home.yourFavoritesMedias)
                // The scroll back to the first item is not run in this block; it is posted to the
                // main looper with a 1000 ms delay.
                ExecutorUtils.postOnMainLooper({ home.binding.recyclerViewFavorites.smoothScrollToPosition(0) }, 1000)
            } else {
                home.binding.recyclerViewFavorites.visibility = View.GONE
                home.binding.layoutTitleYourFavorites.visibility = View.GONE
            }
        }
    }
}
