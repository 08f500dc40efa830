/*
 * Backs a RecyclerView of ErrTxtBean rows followed by one footer row, so the count is always the
 * list size plus one. The list is held by reference: the caller adds pages to it and notifies the
 * adapter. Each time the footer is bound, its text follows the loading flag. Rows and footer both
 * report taps by adapter position, so a footer tap arrives as position listErrTxts.size().
 */
package com.telririx.doc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telririx.doc.R;
import com.telririx.doclib.bean.ErrTxtBean;
import com.telririx.doclib.listener.OnRecyclerViewItemClickListener;

import java.util.List;

/**
 * Rows of error texts, each in its textColor (a colour resource, the default while 0), then a
 * footer row. loading is set while no more pages are to be fetched: a load is running or the last
 * page was short.
 */
public class ErrTxtAdapter extends RecyclerView.Adapter<ErrTxtAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private final List<ErrTxtBean> listErrTxts;
    private final Context context;
    private final OnRecyclerViewItemClickListener listener;
    /**
     * Starts true, so the footer reads 没有更多了 until the caller clears it.
     */
    private boolean loading = true;

    public ErrTxtAdapter(List<ErrTxtBean> listErrTxts, Context context, OnRecyclerViewItemClickListener listener) {
        this.listErrTxts = listErrTxts;
        this.context = context;
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer; with an empty list the count is 1 and only the footer
        // shows.
        return listErrTxts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 texts, positions 0 to 2 are items and position 3 is the footer.
        return position < listErrTxts.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            holder.tvName.setText(loading ? "没有更多了" : "上拉加载更多");
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_text));
        } else {
            ErrTxtBean bean = listErrTxts.get(position);
            holder.tvName.setText(bean.getContent());
            // textColor goes straight to ContextCompat.getColor, so it must be a colour resource
            // id; 0 picks color_text instead.
            holder.tvName.setTextColor(ContextCompat.getColor(context, bean.getTextColor() == 0 ? R.color.color_text : bean.getTextColor()));
        }
        // The position is read when the tap happens, not at bind time, so rows inserted above
        // since binding do not shift it.
        holder.itemView.setOnClickListener(v -> listener.OnItemClick(v, holder.getAdapterPosition()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
