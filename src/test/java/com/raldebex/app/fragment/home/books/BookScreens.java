package com.raldebex.app.fragment.home.books;

import static com.raldebex.app.TestBackend.itemCount;
import static com.raldebex.app.TestBackend.itemTexts;
import static com.raldebex.app.TestBackend.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldebex.app.R;
import com.raldebex.app.activity.ActivityMain;
import com.raldebex.app.activity.player.ActivityBookPlayerPrime;
import com.raldebex.app.fragment.home.FragmentBooksHome;
import com.raldebex.app.fragment.home.FragmentBrowseHome;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test steps shared by the book screens' tests: the way a user walks from ActivityMain to a book list and a book. */
final class BookScreens {

    private BookScreens() {
    }

    /** The first fragment of the type that ActivityMain shows (after waiting for it). */
    static <T extends Fragment> T shown(ActivityMain activity, Class<T> type) throws InterruptedException {
        // A fragment can be added before its view is created, so the wait requires the view as
        // well as the fragment.
        runUntil(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(ActivityMain activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The first match in the fragment manager's order is returned.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** Browse tab > Books: the books home. */
    static FragmentBooksHome openBooksHome(ActivityMain activity) throws InterruptedException {
        shown(activity, FragmentBrowseHome.class).requireView().findViewById(R.id.layoutBooks).performClick();
        return shown(activity, FragmentBooksHome.class);
    }

    /**
     * Waits for the list's rows and returns the row at the position, made and bound by the list's own adapter
     * (ActivityMain's fragment container is not given a size yet, so the lists lay out no rows of their own).
     */
    static View row(View list, int position) throws InterruptedException {
        // Waits until the adapter has more items than the position: position 2 needs at least 3.
        runUntil(() -> itemCount(list) > position);
        RecyclerView recyclerView = (RecyclerView) list;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // The view type comes from the adapter, so lists with more than one row layout get the
        // matching holder. Each call builds a fresh holder that is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        bind(adapter, holder, position);
        return holder.itemView;
    }

    /** Waits for the list's rows and returns the first row (bound by the list's adapter) that shows the text. */
    static View rowShowing(View list, String text) throws InterruptedException {
        runUntil(() -> itemCount(list) > 0);
        // Every row is created and bound anew on each pass, so the cost grows with the list
        // length.
        for (int i = 0; i < itemCount(list); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row shows " + text + ": " + itemTexts(list));
    }

    /** The texts a view and its children show. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Empty texts are skipped, so the result holds only shown words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first: a view's own text comes before its children's, and the children follow in
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // The raw adapter type lets a wildcard adapter bind any holder; the warnings are
        // suppressed for this one call.
        adapter.bindViewHolder(holder, position);
    }

    /** The book player ActivityMain started for a tapped book, built from that intent and shown. */
    static ActivityBookPlayerPrime startedPlayer(ActivityMain activity) throws InterruptedException {
        // The player is not started by itself; the test waits for ActivityMain's recorded start
        // intent, and getNextStartedActivity then takes it off the queue.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityBookPlayerPrime player = Robolectric.buildActivity(ActivityBookPlayerPrime.class, intent).setup().get();
        // The tabs and the episodes page are read only after the player has given its pager an
        // adapter.
        runUntil(() -> ((ViewPager) player.findViewById(R.id.viewPagerMain)).getAdapter() != null);
        return player;
    }
}
