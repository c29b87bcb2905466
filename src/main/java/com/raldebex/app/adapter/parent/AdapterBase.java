/*
 * Generic RecyclerView adapter base that holds the item list, an optional cap on how many items
 * are shown, and a set of checked positions. Checking operations do nothing unless checkable mode
 * is on, and changes notify the affected rows. Subclasses create and bind holders and implement
 * updateAuto, which in the shown subclasses diffs the lists and then calls moveCheckedIndices so
 * checks follow their items.
 */
package com.raldebex.app.adapter.parent;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public abstract class AdapterBase<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Filled by add2ViewHoldersListAuto, which keeps each holder instance only once.
     */
    protected List<VH> viewHoldersList = new ArrayList<>();
    protected List<T> dataList = new ArrayList<>();
    protected boolean isCheckableMode = false;
    //region Checkable Features
    protected List<Integer> checkedIndices = new ArrayList<>();
    //endregion
    protected int dataLimit = -1;

    protected void add2ViewHoldersListAuto(VH viewHolder) {
        // Removal is by identity, so a holder registered again appears once and moves to the end.
        viewHoldersList.removeIf(vh -> vh == viewHolder);
        viewHoldersList.add(viewHolder);
    }

    protected void addCheckedIndex(int index) {
        if(!isCheckableMode) return;
        // Duplicates and positions outside 0 to dataList.size()-1 are ignored without a notify,
        // e.g. index 3 on a 3-item list.
        if(!checkedIndices.contains(index) && index >= 0 && index < dataList.size()) {
            checkedIndices.add(index);
            notifyItemChanged(index);
        }
    }

    /** After a diff of the data: checked items keep their check at their new positions; removed ones lose it. */
    protected void moveCheckedIndices(DiffUtil.DiffResult diffResult) {
        checkedIndices.replaceAll(diffResult::convertOldPositionToNew);
        checkedIndices.removeIf(i -> i == DiffUtil.DiffResult.NO_POSITION);
    }

    protected void removeCheckedIndex(int index) {
        if(!isCheckableMode) return;
        // Removes every equal entry, and the row is notified even when it was not checked.
        checkedIndices.removeIf(i -> i == index);
        notifyItemChanged(index);
    }

    protected void setCheckedStatusForIndex(int index, boolean isChecked) {
        if(isChecked) {
            addCheckedIndex(index);
        } else {
            removeCheckedIndex(index);
        }
        notifyItemChanged(index);
    }

    public void checkAll() {
        if(!isCheckableMode) return;
        // Bounded by getItemCount, so with a data limit only the shown positions are checked.
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            addCheckedIndex(i);
        }
    }

    public void uncheckAll() {
        if(!isCheckableMode) return;
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            removeCheckedIndex(i);
        }
    }

    public void reverseChecked() {
        if(!isCheckableMode) return;
        int size = getItemCount();
        for(int i = 0; i < size; i++) {
            // Each shown position flips between checked and unchecked.
            if(isIndexChecked(i)) {
                removeCheckedIndex(i);
            } else {
                addCheckedIndex(i);
            }
        }
    }

    public void notifyAllItemsChanged() {
        int count = getItemCount();
        notifyItemRangeChanged(0, count);
    }

    public boolean isIndexChecked(int index) {
        if(!isCheckableMode) return false;
        return checkedIndices.contains(index);
    }

    public List<T> getCheckedElements() {
        // Keeps the order in which indices were added, not sorted order.
        return checkedIndices.stream().map(i -> dataList.get(i)).collect(Collectors.toList());
    }

    @Override
    public int getItemCount() {
        if(dataLimit == -1) {
            return dataList.size();
        }
        // With a limit of 5, a list of 8 gives 5 and a list of 3 gives 3.
        return Math.min(dataLimit, dataList.size());
    }


    public List<T> getDataList() {
        return dataList;
    }

    public AdapterBase<T, VH> setDataList(List<T> dataList) {
        // Swaps the list without notifying and leaves checkedIndices as they are; updateAuto is
        // the path that remaps checks.
        this.dataList = dataList;
        return this;
    }

    public boolean isCheckableMode() {
        return isCheckableMode;
    }

    public void setCheckableMode(boolean checkableMode) {
        isCheckableMode = checkableMode;
        // Any call, even with the current value, drops all checks without notifying rows.
        checkedIndices.clear();
    }

    public List<Integer> getCheckedIndices() {
        // Read-only view that reflects later changes to the checks.
        return Collections.unmodifiableList(checkedIndices);
    }

    public List<T> getCheckedObjects() {
        return getCheckedObjects(true);
    }

    public List<T> getCheckedObjects(boolean isSortLowerToGreater) {
        List<T> checkedObjects = new ArrayList<>();
        IntStream checkedIndicesStream = checkedIndices.stream().mapToInt(i -> i);
        // With true, checks added as 4 then 1 come back as items 1 then 4; with false they stay in
        // insertion order.
        if(isSortLowerToGreater) {
            checkedIndicesStream = checkedIndicesStream.sorted();
        }
        checkedIndicesStream.forEach(i -> checkedObjects.add(dataList.get(i)));
        return checkedObjects;
    }

    public AdapterBase<T, VH> setCheckedIndices(List<Integer> checkedIndices) {
        // The given list is stored as is, so later edits by the caller change the checks.
        this.checkedIndices = checkedIndices;
        return this;
    }

    public List<VH> getViewHoldersList() {
        return viewHoldersList;
    }

    public AdapterBase<T, VH> setViewHoldersList(List<VH> viewHoldersList) {
        this.viewHoldersList = viewHoldersList;
        return this;
    }

    public int getDataLimit() {
        return dataLimit;
    }

    public AdapterBase<T, VH> setDataLimit(int dataLimit) {
        this.dataLimit = dataLimit;
        return this;
    }

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * In the shown subclasses, the diff is computed before dataList is replaced, then
     * moveCheckedIndices remaps the checks.
     */
    public abstract void updateAuto(List<T> data);
}
