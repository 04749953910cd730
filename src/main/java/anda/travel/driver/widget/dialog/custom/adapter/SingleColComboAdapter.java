/*
 * Shows a one-column list of texts built in code. A tapped row is passed to the listener with its
 * position, view and text, but the selection itself changes only through selectItem. selectItem
 * redraws just the old and new rows. setData replaces the list and clears the selection.
 */
package anda.travel.driver.widget.dialog.custom.adapter;

import anda.travel.adapter.OnClickListener;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column list of texts for a combo box popup; a tapped row becomes the selected one and is
 * highlighted.
 */
public class SingleColComboAdapter extends RecyclerView.Adapter<SingleColComboAdapter.Holder> {

    private final Context context;
    /**
     * Owned copy: setData copies the given list, so later changes to the caller's list are not
     * shown.
     */
    private final List<String> items = new ArrayList<>();
    private OnClickListener<String> listener;
    /**
     * -1 means no row is selected; setData resets it, because an old index would point at a
     * different text.
     */
    private int selectedPosition = -1;

    public SingleColComboAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        items.clear();
        // A null list makes addAll throw.
        items.addAll(data);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnClickListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Example: with row 2 selected, selectItem(5, …) rebinds rows 2 and 5 only; with nothing
     * selected, only the new row is rebound.
     */
    public void selectItem(int position, View view, String item) {
        int old = selectedPosition;
        selectedPosition = position;
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    /**
     * Null while no row is selected.
     */
    public String getSelectedItem() {
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // 14dp in pixels: at density 3.0 each side gets 42px.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String item = items.get(position);
        boolean selected = position == selectedPosition;
        holder.textView.setText(item);
        holder.textView.setSelected(selected);
        // Both the selected and the plain state are set on every bind, because holders are
        // recycled; otherwise a reused row could keep an old highlight.
        holder.textView.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        holder.textView.setBackgroundColor(selected ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
        holder.textView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it is current after changes to the list,
                // while item is the text bound to this row.
                listener.onClick(holder.getAdapterPosition(), v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row's TextView, so a bind needs no view lookup.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
