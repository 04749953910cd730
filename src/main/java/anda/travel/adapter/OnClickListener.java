package anda.travel.adapter;

import android.view.View;

/**
 * Click on a list row (or a view inside it), with the row's position and item.
 */
public interface OnClickListener<T> {

    /**
     * position counts data rows only; header views are not included.
     */
    void onClick(int position, View view, T item);
}
