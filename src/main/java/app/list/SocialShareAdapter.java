/*
 * BaseAdapter with one cell per EntryCategory constant, in declaration order, each showing the
 * category's icon over an oval filled with its color. getView reuses recycled cells through a view
 * holder kept in the tag. getItem returns null, so callers work from positions.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.feeds.app.entries.model.EntryCategory;

import com.syravo.mbunifu.R;

public class SocialShareAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; a position maps to EntryCategory.values()[position].
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, which stay stable because the enum order is fixed.
        return position;
    }
    public SocialShareAdapter(Context context){

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return EntryCategory.values().length;
    }

    public static class SocialViewHolder{
        public ImageView iconView;
        public View colorView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The position must be below the constant count that getCount reports.
        EntryCategory cat = EntryCategory.values()[position];

        SocialViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_social_share, parent, false);
            holder = new SocialViewHolder();
            holder.colorView = convertView.findViewById(R.id.social_color);
            holder.iconView = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        }else{
            // Recycled views keep their holder in the tag, which skips the findViewById lookups.
            holder = (SocialViewHolder) convertView.getTag();
        }

        // A fresh oval is built on each bind so cells never share one drawable's paint.
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());

        if(holder.iconView != null) {
            holder.iconView.setImageResource(cat.iconRes);
            // Only the ANDROID category gets a white tint; any filter left on a recycled cell is
            // cleared for all other categories.
            if(cat.name().equals(EntryCategory.ANDROID.name())){
                holder.iconView.setColorFilter(Color.parseColor("#ffffff"));
            } else {
                holder.iconView.clearColorFilter();
            }
        }
        if(holder.colorView != null) {
            Paint paint = oval.getPaint();
            paint.setColor(cat.colorRes);
            holder.colorView.setBackground(oval);
        }
        return convertView;
    }


}
