package com.telririx.doc.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoading once each time the list's last row comes into view, and again when the list has
 * grown while it stays in view.
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {

    private int loadedCount = -1;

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
            if (countItem != loadedCount) {
                loadedCount = countItem;
                onLoading(countItem, lastItem);
            }
        } else {
            loadedCount = -1;
        }
    }
}
