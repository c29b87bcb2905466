package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.alarm.tv.AlarmTvNotification;

import java.util.List;

public class TvAlarmNotificationDiffCallback extends DiffUtil.Callback {

    private final List<AlarmTvNotification> oldList;
    private final List<AlarmTvNotification> newList;

    public TvAlarmNotificationDiffCallback(List<AlarmTvNotification> oldList, List<AlarmTvNotification> newList) {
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
        return oldList.get(oldItemPosition).getVideoPlay().equals(newList.get(newItemPosition).getVideoPlay());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equalsByContent(newList.get(newItemPosition));
    }
}
