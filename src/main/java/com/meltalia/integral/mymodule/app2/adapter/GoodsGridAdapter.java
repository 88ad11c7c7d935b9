/*
 * Adapter that shows two gift items per row, left and right, from one flat list, so row n uses
 * items 2n and 2n+1. getCount pads an odd-length list with a blank item so that every row has a
 * right item, then reports half the size. Each row loads both images through the shared image
 * loader with caching. Each row also attaches LeftClickListener and RightClickListener, which
 * carry the item's type and id and open an exchange screen after a login check.
 */
package com.meltalia.integral.mymodule.app2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.model.ScoreItemInfo;
import com.meltalia.integral.mymodule.app2.util.ImageLoadUtils;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ScoreItemInfo> items;
    /**
     * Package-private so that the click listeners can check login and start activities with it.
     */
    Context context;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    public GoodsGridAdapter(FragmentActivity context, List<ScoreItemInfo> data) {
        this.inflater = LayoutInflater.from(context);
        this.items = data;
        this.context = context;
        // Images are cached in memory and on disk, EXIF orientation is honored, and bitmaps are
        // decoded as ARGB_8888.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        // Initializes the loader that getView later obtains through ImageLoadUtils.getImageLoader.
        ImageLoadUtils.initImageLoader(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        // This adds to the list the caller passed in. With 5 items it appends a sixth item with
        // empty name, image and score, then returns 3 rows. The size is now even, so later calls
        // add nothing. RightClickListener recognizes the blank item by its empty title.
        if (items.size() % 2 == 1) {
            ScoreItemInfo item = new ScoreItemInfo();
            item.setName("");
            item.setImageSmall("");
            item.setScore("");
            items.add(item);
        }
        return items.size() / 2;
    }

    @Override
    public Object getItem(int position) {
        // These positions index the flat item list, while getView receives row positions.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder holder;
        if (convertView == null) {
            holder = new GridHolder();
            convertView = inflater.inflate(R.layout.item_good_gridview, null);
            holder.leftTitle = ((TextView) convertView.findViewById(R.id.leftTitleTV));
            holder.leftScore = ((TextView) convertView.findViewById(R.id.leftScoreTV));
            holder.leftImage = ((ImageView) convertView.findViewById(R.id.leftGoodIV));
            holder.rightTitle = ((TextView) convertView.findViewById(R.id.rightTitleTV));
            holder.rightScore = ((TextView) convertView.findViewById(R.id.rightScoreTV));
            holder.rightImage = ((ImageView) convertView.findViewById(R.id.rightGoodIV));
            holder.leftLayout = ((LinearLayout) convertView.findViewById(R.id.leftLL));
            holder.rightLayout = ((LinearLayout) convertView.findViewById(R.id.rightLL));
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }

        // Row p reads items 2p and 2p+1, so row 1 reads items 2 and 3. The loading listeners
        // passed here act on no event.
        ImageLoadUtils.getImageLoader().displayImage(items.get(position * 2 + 0).getImageSmall(), holder.leftImage,
                displayOptions, new LeftImageLoadingListener(this));
        ImageLoadUtils.getImageLoader().displayImage(items.get(position * 2 + 1).getImageSmall(), holder.rightImage,
                displayOptions, new RightImageLoadingListener(this));
        holder.leftTitle.setText(items.get(position * 2 + 0).getName());
        holder.leftScore.setText(items.get(position * 2 + 0).getScore());
        holder.rightTitle.setText(items.get(position * 2 + 1).getName());
        holder.rightScore.setText(items.get(position * 2 + 1).getScore());

        String leftType = items.get(position * 2 + 0).getType();
        // The id is turned into text and travels as the giftId extra when a cell is clicked.
        String leftCount = items.get(position * 2 + 0).getId() + "";
        String rightType = items.get(position * 2 + 1).getType();
        String rightCount = items.get(position * 2 + 1).getId() + "";
        // New listeners are attached on every bind, so a recycled row always targets the items it
        // currently shows.
        holder.leftLayout.setOnClickListener(new LeftClickListener(this, leftType, leftCount));
        holder.rightLayout.setOnClickListener(new RightClickListener(this, rightType, rightCount));
        return convertView;
    }


    public final class GridHolder {
        public TextView leftTitle;
        public TextView leftScore;
        public ImageView leftImage;
        public TextView rightTitle;
        public TextView rightScore;
        public ImageView rightImage;
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
    }
}
