package anda.travel.view.refreshview;

/**
 * Pull-to-refresh and load-more callbacks of {@link ExRefreshView}.
 */
public interface RefreshViewListener {

    /**
     * The listener stops the spinner with setRefreshing(false).
     */
    void onRefresh();

    /**
     * The listener must end with setLoadingMore(false), or no more loads follow.
     */
    void onLoadMore();
}
