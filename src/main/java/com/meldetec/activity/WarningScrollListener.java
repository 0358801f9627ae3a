/*
 * Loads the next page of warning records when the list is scrolled to its last item.
 */
package com.meldetec.activity;

import android.widget.AbsListView;

import com.meldetec.R;

class WarningScrollListener implements AbsListView.OnScrollListener {
    private final WarningRecordActivity activity;

    WarningScrollListener(WarningRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 判断滚动到底部
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            // lastPageIndex holds the record count at the last request, so repeated scroll
            // callbacks start no second load before new rows arrive. For example, with 20 records
            // it becomes 20, and the next load waits until the count changes. When hasMore is
            // false, loading stops entirely.
            if (activity.hasMore && activity.lastPageIndex != activity.records.size()) {
                activity.lastPageIndex = activity.records.size();
                // 更新底部加载显示
                activity.footerText.setText(R.string.App_Loading);
                // 加载下一页告警记录
                activity.loadTask = new WarningRecordLoadTask(activity);
                ++activity.pageIndex;
                activity.loadTask.execute();
            }
        }
    }
}
