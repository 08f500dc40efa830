package com.telririx.doc.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoading once each time the list's last row comes into view.
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean atEnd = false;

    protected abstract void onLoading(int countItem, int lastItem);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int countItem = layoutManager.getItemCount();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (countItem > 0 && lastItem == countItem - 1) {
            if (!atEnd) {
                atEnd = true;
                onLoading(countItem, lastItem);
            }
        } else {
            atEnd = false;
        }
    }
}
