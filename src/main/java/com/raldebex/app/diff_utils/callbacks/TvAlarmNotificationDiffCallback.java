/*
 * Identifies alarm notifications by comparing their video play objects with equals, and treats a
 * matched pair as unchanged when equalsByContent holds for them.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.alarm.tv.AlarmTvNotification;

import java.util.List;

public class TvAlarmNotificationDiffCallback extends ListDiffCallback<AlarmTvNotification> {

    public TvAlarmNotificationDiffCallback(List<AlarmTvNotification> oldList, List<AlarmTvNotification> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(AlarmTvNotification oldItem, AlarmTvNotification newItem) {
        return oldItem.getVideoPlay().equals(newItem.getVideoPlay());
    }

    @Override
    boolean hasSameContents(AlarmTvNotification oldItem, AlarmTvNotification newItem) {
        return oldItem.equalsByContent(newItem);
    }
}
