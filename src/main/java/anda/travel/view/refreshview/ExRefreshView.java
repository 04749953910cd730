/*
 * A vertical layout built in code: a SwipeRefreshLayout holding a RecyclerView fills the space,
 * with a status TextView underneath. A pull calls the listener's onRefresh. A downward scroll that
 * reaches the end calls onLoadMore, unless a load is running, the last page is reached or a
 * refresh is on. The caller reports progress back through setRefreshing, setLoadingMore and
 * setNoMoreData. These flags decide both whether more rows are asked for and what the status line
 * says.
 */
package anda.travel.view.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list with pull-to-refresh and load-more: a RecyclerView inside a SwipeRefreshLayout, and a
 * status line below it. Scrolling to the last row asks the listener for more rows unless
 * {@link #setNoMoreData} said there are none.
 */
public class ExRefreshView extends LinearLayout {

    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private final TextView loadMoreText;
    private RefreshViewListener listener;
    private boolean loadingMore;
    private boolean noMoreData;
    private boolean hideLoadMoreText;

    public ExRefreshView(Context context) {
        this(context, null);
    }

    public ExRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeLayout.addView(recyclerView, new SwipeRefreshLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 makes the list take all space the status line leaves,
        // keeping that line at the bottom.
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadMoreText = new TextView(context);
        loadMoreText.setGravity(Gravity.CENTER);
        // 8 dp converted to pixels, e.g. 24 px at a density of 3.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        loadMoreText.setPadding(padding, padding, padding, padding);
        loadMoreText.setVisibility(GONE);
        addView(loadMoreText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        swipeLayout.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            } else {
                // Without a listener nobody would stop the spinner, so it is stopped at once.
                swipeLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) false means
                // the last row is fully shown. A layout pass with dy 0 does not trigger it.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RefreshAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(RefreshViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    /**
     * The caller must set this back to false when its load ends; otherwise loadMore keeps
     * returning early and no further pages are asked for.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        updateLoadMoreText();
    }

    /**
     * Whether the last page has been loaded; while true no more rows are asked for.
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateLoadMoreText();
    }

    public void setHideLoadMoreText(boolean hide) {
        this.hideLoadMoreText = hide;
        updateLoadMoreText();
    }

    private void loadMore() {
        // A running load, a reached last page, a missing listener or an ongoing pull-to-refresh
        // all block a new load, so two requests never overlap.
        if (loadingMore || noMoreData || listener == null || swipeLayout.isRefreshing()) {
            return;
        }
        // The flag is set before calling the listener, so scroll events arriving during the
        // request do not ask again.
        setLoadingMore(true);
        listener.onLoadMore();
    }

    private void updateLoadMoreText() {
        // The line shows only when a load runs or no data remains, and setHideLoadMoreText can
        // suppress it in either case.
        if (hideLoadMoreText || !(loadingMore || noMoreData)) {
            loadMoreText.setVisibility(GONE);
            return;
        }
        // When both flags are true, the loading text wins over the no-more text.
        loadMoreText.setText(loadingMore ? "正在加载…" : "没有更多了");
        loadMoreText.setVisibility(View.VISIBLE);
    }
}
