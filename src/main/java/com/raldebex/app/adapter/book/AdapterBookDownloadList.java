/*
 * Builds a checklist of one book's episodes, pairing each episode with a CheckableState in a list
 * that both the rows and the query methods read. The constructor marks episodes already stored
 * offline or currently downloading as DEFAULT_CHECKED and the rest UNCHECKED; binding shows
 * DEFAULT states as disabled, faded boxes, and user toggles replace the pair at that position with
 * CHECKED or UNCHECKED. Callers read the outcome through getCheckedEpisodes, getCheckedStates or
 * the isChecked overloads, and areAllDownloaded reports whether every episode is in the
 * DEFAULT_CHECKED state.
 */
package com.raldebex.app.adapter.book;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.R;
import com.raldebex.app.book.controller.BookDownloadController;
import com.raldebex.app.book.database.DBOfflineBooks;
import com.raldebex.app.book.objects.base.BookBase;
import com.raldebex.app.book.objects.base.BookEpisodeBase;
import com.raldebex.app.enums.CheckableState;

import java.util.ArrayList;
import java.util.List;

public class AdapterBookDownloadList extends RecyclerView.Adapter<AdapterBookDownloadList.ViewHolder> {

    private final Context context;
    /**
     * Index-aligned with the book's episode list; Pair fields are final, so a state change
     * replaces the whole entry with set.
     */
    private final List<Pair<BookEpisodeBase, CheckableState>> bookEpisodeBaseCheckableList;



    /**
     * Linear search by equalsByName: the first pair with a matching name decides, and an episode
     * with no match returns false.
     */
    public boolean isChecked(BookEpisodeBase bookEpisodeBaseEntered) {
        for (int i = 0; i < bookEpisodeBaseCheckableList.size(); i++) {
            if (bookEpisodeBaseCheckableList.get(i).first.equalsByName(bookEpisodeBaseEntered)) {
                return isChecked(i);
            }
        }

        return false;
    }

    public boolean isChecked(int index) {
        // Only CHECKED counts, so a DEFAULT_CHECKED episode returns false even though its box is
        // ticked; an index outside the list throws.
        return (bookEpisodeBaseCheckableList.get(index).second == CheckableState.CHECKED);
    }

    public boolean[] getCheckedStates() {
        // Example: states CHECKED, DEFAULT_CHECKED, UNCHECKED give true, false, false, one entry
        // per episode in list order.
        boolean[] checkedStates = new boolean[bookEpisodeBaseCheckableList.size()];
        for (int i = 0; i < bookEpisodeBaseCheckableList.size(); i++) {
            checkedStates[i] = bookEpisodeBaseCheckableList.get(i).second == CheckableState.CHECKED;
        }

        return checkedStates;
    }

    /**
     * Collects only user-ticked episodes in list order, leaving out DEFAULT_CHECKED ones; the
     * result is empty when none are ticked.
     */
    public List<BookEpisodeBase> getCheckedEpisodes() {
        List<BookEpisodeBase> checkedEpisodes = new ArrayList<>();

        for (int i = 0; i < bookEpisodeBaseCheckableList.size(); i++) {
            if (bookEpisodeBaseCheckableList.get(i).second == CheckableState.CHECKED) {
                checkedEpisodes.add(bookEpisodeBaseCheckableList.get(i).first);
            }
        }

        return checkedEpisodes;
    }

    public boolean areAllDownloaded() {
        for (int i = 0; i < bookEpisodeBaseCheckableList.size(); i++) {
            // Any CHECKED, UNCHECKED or DEFAULT_UNCHECKED entry makes this false; an empty list,
            // as from a null book, returns true.
            if (bookEpisodeBaseCheckableList.get(i).second != CheckableState.DEFAULT_CHECKED) {
                return false;
            }
        }

        return true;
    }



    public AdapterBookDownloadList(Context context, BookBase bookBase) {
        this.context = context;

        // Always created, so the list is non-null and simply empty when bookBase or its episode
        // list is null.
        bookEpisodeBaseCheckableList = new ArrayList<>();

        if (bookBase != null && bookBase.getEpisodeList() != null) {
            for (BookEpisodeBase bookEpisodeBase : bookBase.getEpisodeList()) {
                // Only UNCHECKED or DEFAULT_CHECKED is assigned here; the offline-database and
                // download checks run once per episode on the thread that builds the adapter.
                CheckableState state = CheckableState.UNCHECKED;

                // Episodes already downloaded or being downloaded
                if (DBOfflineBooks.doesBookEpisodeExist(context, bookBase, bookEpisodeBase) || BookDownloadController.isInDownloadings(bookBase, bookEpisodeBase)) {
                    state = CheckableState.DEFAULT_CHECKED;
                }

                bookEpisodeBaseCheckableList.add(new Pair<>(bookEpisodeBase, state));
            }
        }
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_book_download_list, parent, false));
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            Pair<BookEpisodeBase, CheckableState> pair = bookEpisodeBaseCheckableList.get(position);
            BookEpisodeBase bookEpisodeBase = pair.first;

            holder.txtEpisodeName.setText(bookEpisodeBase.getName());

            // Detach the recycled holder's listener so setChecked doesn't overwrite another position
            holder.checkBoxMain.setOnCheckedChangeListener(null);

            // Every case sets checked, enabled and alpha together, so a recycled holder keeps
            // nothing from its previous row; DEFAULT states are disabled and dimmed to 0.4 so the
            // user cannot change them.
            switch (pair.second) {
                case CHECKED:
                    holder.checkBoxMain.setChecked(true);
                    holder.checkBoxMain.setEnabled(true);
                    holder.checkBoxMain.setAlpha(1);
                    break;
                case UNCHECKED:
                    holder.checkBoxMain.setChecked(false);
                    holder.checkBoxMain.setEnabled(true);
                    holder.checkBoxMain.setAlpha(1);
                    break;
                case DEFAULT_CHECKED:
                    holder.checkBoxMain.setChecked(true);
                    holder.checkBoxMain.setEnabled(false);
                    holder.checkBoxMain.setAlpha(0.4f);
                    break;
                case DEFAULT_UNCHECKED:
                    holder.checkBoxMain.setChecked(false);
                    holder.checkBoxMain.setEnabled(false);
                    holder.checkBoxMain.setAlpha(0.4f);
                    break;
            }

            holder.layoutContainer.setOnClickListener(view -> {
                // A tap anywhere on the row toggles the box, but only while it is enabled, so
                // DEFAULT rows ignore row taps as well as box taps.
                if (holder.checkBoxMain.isEnabled()) holder.checkBoxMain.toggle();
            });

            // Attached after setChecked above, so only user toggles reach it; example: ticking the
            // row at position 2 stores its episode with CHECKED, which getCheckedEpisodes then
            // returns.
            holder.checkBoxMain.setOnCheckedChangeListener((compoundButton, b) -> {
                bookEpisodeBaseCheckableList.set(
                        position,
                        new Pair<>(
                                bookEpisodeBaseCheckableList.get(position).first,
                                (b ? CheckableState.CHECKED : CheckableState.UNCHECKED)
                        )
                );
            });

        } catch (Exception e) {
            // A failing bind is printed and leaves the row as the steps before the failure set it.
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        if (bookEpisodeBaseCheckableList == null) return 0;
        return bookEpisodeBaseCheckableList.size();
    }



    /**
     * Caches the row's name text, checkbox and container so lookups run once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView txtEpisodeName;
        CheckBox checkBoxMain;
        LinearLayout layoutContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            txtEpisodeName = itemView.findViewById(R.id.txtEpisodeName);
            checkBoxMain = itemView.findViewById(R.id.checkboxMain);
            layoutContainer = itemView.findViewById(R.id.layoutContainer);
        }

    }

}
