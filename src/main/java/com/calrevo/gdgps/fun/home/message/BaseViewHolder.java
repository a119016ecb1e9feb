/*
 * Caches a parent view's children by id in a SparseArray kept as the parent's tag, so each id is
 * searched with findViewById once; the tag must be unused or already such an array.
 */
package com.calrevo.gdgps.fun.home.message;

import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder基类
 */
public class BaseViewHolder {
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
