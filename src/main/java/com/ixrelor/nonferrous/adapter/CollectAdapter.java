/*
 * Binds a list of NewsItem objects to rows inflated from item_collect. For each position, getView
 * reads three settings: mode picks title or content, hideTime shows or hides a formatted time, and
 * showDelete shows an icon that is checked when the item's news key is in selectedIds. The
 * constructor sets every setting. update later replaces the items, both flags and the selection,
 * then asks the list to redraw; mode keeps the value the constructor gave it.
 */
package com.ixrelor.nonferrous.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 我的收藏项Adapter
 *
 */
public class CollectAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so getCount and getView read whatever the caller's list holds
     * at draw time. It must not be null.
     */
    private List<NewsItem> items = null;
    private Context context = null;
    /**
     * 是否隐藏时间
     */
    private boolean hideTime = false;
    /**
     * 是否处于编辑模式
     */
    private boolean showDelete = false;
    /**
     * 展示类型,为0或2时展示标题,否则展示内容
     */
    private int mode = 0;
    /**
     * 已经选择的数据
     */
    private List<String> selectedIds = new ArrayList<String>();

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CollectAdapter(Context context, List<NewsItem> items, boolean hideTime,
            boolean showDelete, int mode) {
        super();
        this.context = context;
        this.items = items;
        this.hideTime = hideTime;
        this.showDelete = showDelete;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView is reused without a holder. Every subview is looked up again and
     * every visibility is set on each call, so a reused row never keeps its previous item's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_collect, null);
        } else {
            view = convertView;
        }

        // 文本View赋值或显示与否
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        // Only modes 0 and 2 show the title. Any other value, such as 1, hides the title and shows
        // the content instead.
        if (mode == 0 || mode == 2) {
            // 展示title
            titleTextView.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.GONE);
            titleTextView.setText(items.get(position).getTitle());
        } else {
            // 展示content
            titleTextView.setVisibility(View.GONE);
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(items.get(position).getContent());
        }

        // 发布/收藏时间
        TextView timeTextView = (TextView) view.findViewById(R.id.timeTextView);
        if (!hideTime) {
            // getCollectTime() is multiplied by 1000, so it is read as seconds: 90 gives new Date(90000).
            timeTextView.setText(dateFormat
                    .format(new Date(items.get(position).getCollectTime() * 1000L)));
            timeTextView.setVisibility(View.VISIBLE);
        } else {
            timeTextView.setVisibility(View.GONE);
        }

        // 是否显示删除图标
        ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteImageView);
        if (showDelete) {
            deleteImageView.setVisibility(View.VISIBLE);
            // A row is drawn checked when its news key is in selectedIds. Matching uses equals.
            if (selectedIds.contains(items.get(position).getNewsKey())) {
                deleteImageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.ic_collect_delete_check));
            } else {
                deleteImageView.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.ic_collect_delete_normal));
            }
        } else {
            deleteImageView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * selectedIds must not be null, since its size is read.
     */
    public void update(List<NewsItem> items, boolean hideTime, boolean showDelete,
            List<String> selectedIds) {
        this.items = items;
        this.hideTime = hideTime;
        this.showDelete = showDelete;

        // The ids are copied into this adapter's own list after clearing it, so later changes to
        // the caller's list are not seen until the next update. For example, passing ["a","b"]
        // after ["c"] leaves exactly ["a","b"]. The size checks only skip work on empty lists.
        if (this.selectedIds.size() != 0) {
            this.selectedIds.clear();
        }
        if (selectedIds.size() != 0) {
            this.selectedIds.addAll(selectedIds);
        }

        // Makes the list call getView again, so the new flags and selection show.
        this.notifyDataSetChanged();
    }
}
