/*
 * Maps a RecyclerView's positions onto three runs (header views, data rows, footer views) and
 * binds only the data rows. getItemViewType gives each header and footer its own negative type, so
 * onCreateViewHolder can turn the type back into a list index and wrap the stored view. Every data
 * row shares type 0 and inflates the one layout. onBindViewHolder subtracts the header count,
 * wires the tap listeners, then hands the row to the subclass's onBind.
 */
package anda.travel.adapter;

import anda.travel.adapter.internal.SuperViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items that share one row layout, with optional footer
 * views after the rows. Subclasses fill a row in {@link #onBind}.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    /**
     * Header types count down from -2000 and footer types from -1000, one per view, so each fixed
     * view gets a holder of its own.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = -1000;
    private static final int TYPE_HEADER = -2000;

    private final Context context;
    private final int layoutResId;
    /**
     * This is the caller's list itself when one is given, not a copy, so setAll and addAll change
     * that list too.
     */
    protected List<T> data;
    private final List<View> footerViews = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private OnClickListener<T> itemClickListener;
    private final SparseArray<OnClickListener<T>> childClickListeners = new SparseArray<>();

    public SuperAdapter(Context context, List<T> data, int layoutResId) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutResId = layoutResId;
    }

    /**
     * Fills one row.
     *
     * @param layoutPosition the item's index in the data
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return context;
    }

    /**
     * Replaces all rows.
     */
    public void setAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the current ones.
     */
    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        // Rows sit after the headers, so the insert starts at header count plus old size. With 2
        // headers and 3 rows, adding 4 notifies positions 5 to 8.
        notifyItemRangeInserted(headerViews.size() + start, items.size());
    }

    /**
     * Adds a view before the rows.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * Called on a tap anywhere on a row.
     */
    public void setOnItemClickListener(OnClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * Called on a tap on the row's child view with the given id.
     */
    public void setOnClickListener(int viewId, OnClickListener<T> listener) {
        // A second listener for the same view id replaces the first.
        childClickListeners.put(viewId, listener);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // With 2 headers, 3 rows and 1 footer, positions 0 and 1 give -2000 and -2001, 2 to 4
            // give 0, and 5 gives -1000 - (3 - 3) = -1000.
            return TYPE_HEADER - position;
        }
        position -= headerViews.size();
        return position < data.size() ? TYPE_ITEM : TYPE_FOOTER - (position - data.size());
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are the lower range, so they are checked first. For example, -2001 maps
        // back to headerViews index 1.
        if (viewType <= TYPE_HEADER) {
            return new SuperViewHolder(headerViews.get(TYPE_HEADER - viewType));
        }
        if (viewType <= TYPE_FOOTER) {
            return new SuperViewHolder(footerViews.get(TYPE_FOOTER - viewType));
        }
        return new SuperViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        position -= headerViews.size();
        // Header and footer positions fall outside this range and get no listeners and no onBind.
        if (position < 0 || position >= data.size()) {
            return;
        }
        T item = data.get(position);
        if (itemClickListener != null) {
            // The position is read when the tap happens, so it follows moves made after binding,
            // but the item is the one captured at bind time. A listener set after a row is bound
            // reaches that row only when it is bound again.
            holder.itemView.setOnClickListener(
                    v -> itemClickListener.onClick(holder.getAdapterPosition() - headerViews.size(), v, item));
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            OnClickListener<T> listener = childClickListeners.valueAt(i);
            holder.setOnClickListener(childClickListeners.keyAt(i),
                    v -> listener.onClick(holder.getAdapterPosition() - headerViews.size(), v, item));
        }
        onBind(holder, getItemViewType(position), position, item);
    }
}
