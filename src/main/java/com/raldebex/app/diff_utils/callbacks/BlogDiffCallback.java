package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.Blog;

import java.util.List;

public class BlogDiffCallback extends DiffUtil.Callback {

    private final List<Blog> oldList;
    private final List<Blog> newList;

    public BlogDiffCallback(List<Blog> oldList, List<Blog> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equalsById(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equalsById(newList.get(newItemPosition));
    }
}
