/*
 * Lays out rows in a fixed order: search at 0, create-blank at 1, one row per banner, the more
 * row, then each template. When there are no templates, one refresh row takes their place. Taps on
 * the non-template rows go to OnTempItemListener, and template taps go to
 * OnRecyclerViewItemClickListener with the index in temps. Null lists are swapped for empty ones
 * in the constructor, so the counts and lookups below work on lists that always exist.
 */
package com.telririx.doc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telririx.doc.R;
import com.telririx.doc.listener.OnTempItemListener;
import com.telririx.doclib.bean.BannerItemBean;
import com.telririx.doclib.bean.TemplateBean;
import com.telririx.doclib.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-document list: a search row, a create-blank row, the banners, a more row, then the
 * templates (or a refresh row when there are none). A template tap passes the template's own
 * index. type 1 is PPT, otherwise Word.
 */
public class SelectTempAdapter extends RecyclerView.Adapter<SelectTempAdapter.ViewHolder> {

    /**
     * The search, create-blank and more rows; the banners sit between create-blank and more.
     */
    private static final int FIXED_ROWS = 3;    //搜索, 新建空白, 更多
    private final List<TemplateBean> temps;
    private final List<BannerItemBean> banners;
    private final int type;
    private final Context context;
    private final OnRecyclerViewItemClickListener itemListener;
    private final OnTempItemListener tempListener;

    public SelectTempAdapter(List<TemplateBean> temps, List<BannerItemBean> banners, int type, Context context,
                             OnRecyclerViewItemClickListener itemListener, OnTempItemListener tempListener) {
        this.temps = temps == null ? new ArrayList<>() : temps;
        this.banners = banners == null ? new ArrayList<>() : banners;
        this.type = type;
        this.context = context;
        this.itemListener = itemListener;
        this.tempListener = tempListener;
    }

    @Override
    public int getItemCount() {
        // Math.max keeps one row for the refresh prompt when there are no templates: 2 banners and
        // 0 templates give 3 + 2 + 1 = 6 rows.
        return FIXED_ROWS + banners.size() + Math.max(temps.size(), 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position of the more row: with 2 banners they sit at 2 and 3, more is at 4, and
        // templates start at 5.
        int more = 2 + banners.size();
        if (position == 0) {
            bind(holder, "搜索模板", v -> tempListener.onSearch());
        } else if (position == 1) {
            bind(holder, type == 1 ? "新建空白PPT" : "新建空白Word", v -> tempListener.onCreateDoc());
        } else if (position < more) {
            BannerItemBean banner = banners.get(position - 2);
            bind(holder, banner.getTitle(), v -> tempListener.onTempBanner(banner));
        } else if (position == more) {
            bind(holder, "更多模板", v -> tempListener.onTempMore());
        } else if (temps.isEmpty()) {
            bind(holder, "暂无模板，点击刷新", v -> tempListener.Refresh());
        } else {
            // Skips the more row and everything before it, so with 2 banners position 5 maps to
            // template 0.
            int index = position - more - 1;
            // The listener gets the index into temps, not the row position, so the caller can read
            // the same list directly.
            bind(holder, temps.get(index).getName(), v -> itemListener.OnItemClick(v, index));
        }
    }

    private void bind(ViewHolder holder, String text, View.OnClickListener onClick) {
        holder.tvName.setText(text);
        holder.itemView.setOnClickListener(onClick);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
