package anda.travel.view.refreshview;

import anda.travel.adapter.SuperAdapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter of an {@link ExRefreshView}: a {@link SuperAdapter} that also shows an empty view while
 * it holds no rows.
 */
public abstract class RefreshAdapter<T> extends SuperAdapter<T> {

    private View emptyView;

    public RefreshAdapter(Context context, List<T> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // The current row count is applied to the new empty view at once.
        onDataChanged();
    }

    /**
     * Call after changing {@code data}: shows the empty view when there are no rows.
     */
    public void onDataChanged() {
        if (emptyView != null) {
            // The empty view shows only when data holds no rows.
            emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Redraws every row.
     */
    public void refreshList() {
        // This does not update the empty view; call onDataChanged after changing data yourself.
        notifyDataSetChanged();
    }

    @Override
    public void setAll(List<T> items) {
        super.setAll(items);
        // This runs after super so the empty view sees the new rows.
        onDataChanged();
    }

    @Override
    public void addAll(List<T> items) {
        super.addAll(items);
        onDataChanged();
    }
}
