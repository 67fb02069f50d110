/*
 * Watches a list scrolled by a LinearLayoutManager and calls the subclass's onLoadMore when the
 * last items come into view, passing page numbers that start at 2. A loading flag blocks further
 * calls after one fires. It clears only once the item count passes the recorded total by at least
 * two, and it is set again whenever no children are visible.
 */
package com.quavitec.videostatus.watchv.EarnCommonMoney;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    int firstVisibleItem;
    private LinearLayoutManager mLinearLayoutManager;
    private int current_page = 1;
    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 1;
    int visibleItemCount, totalItemCount;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (visibleItemCount == 0) { //empty list OR zero results OR reset the list
            previousTotal = 0;
            loading = true;
        }

        // With previousTotal 20, the flag clears only when the total reaches 22 or more.
        if (loading && (totalItemCount > previousTotal + 1)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // Fires when the items below the first visible one fit within the visible count plus one:
        // total 20, visible 5, first 14 gives 15 <= 15, so page 2 is requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            current_page++;

            onLoadMore(current_page);

            loading = true;
        }
    }


    /**
     * Receives the already-incremented page number; further calls wait until the list grows.
     */
    public abstract void onLoadMore(int current_page);
}
