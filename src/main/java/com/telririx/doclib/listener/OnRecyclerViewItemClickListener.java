/*
 * Callback pair for a tap and a long press on a list item position.
 */
package com.telririx.doclib.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void OnItemClick(View v, int postion);

    void OnItemLongClick(View v, int postion);
}
