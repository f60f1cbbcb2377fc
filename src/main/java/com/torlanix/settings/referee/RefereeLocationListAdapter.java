/*
 * Adapter for the referee location list that mixes title rows with selectable location rows.
 * getItemViewType decides from the position and the current mode which of two row types each
 * position uses. getView inflates the matching layout only when there is no view to recycle,
 * stores the holder in the view's tag, and binds every row through the shared ViewHolder
 * interface. locations, mode and selectedIndex are public fields, and the adapter itself sends no
 * change notification when they are changed.
 */
package com.torlanix.settings.referee;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

public class RefereeLocationListAdapter extends BaseAdapter {
    public ArrayList<RefereeLocationListInfo> locations;
    public LayoutInflater inflater;
    /**
     * A list position, not a location id. It defaults to 0, which is always a title row, so no
     * item row is highlighted until it is set.
     */
    public int selectedIndex;

    /**
     * Only Nearest changes the layout of rows; All and FitSearch give the same row types.
     */
    public enum ListMode{All, Nearest, FitSearch}
    public ListMode mode = ListMode.All;

    /**
     * Lets getView bind title and item rows with a single call, whichever type the tag holds.
     */
    public interface ViewHolder{
        void bind(RefereeLocationListInfo info, int position, int selectedIndex);
    }

    public static class TitleViewHolder implements ViewHolder{
        public TextView titleView;

        @Override
        public void bind(RefereeLocationListInfo info, int position, int selectedIndex) {
            // A title row takes its text from the Name of the location entry at its own position.
            titleView.setText(info.Name);
        }
    }

    public static class ItemViewHolder implements ViewHolder{
        public TextView nameView;
        public RelativeLayout itemLayout;

        @Override
        public void bind(RefereeLocationListInfo info, int position, int selectedIndex) {
            nameView.setText(info.Name);
            // Only the row at selectedIndex gets a white background. Every other row is set back
            // to transparent, so a recycled view cannot keep an old highlight.
            if (position == selectedIndex)
                itemLayout.setBackgroundColor(Color.WHITE);
            else
                itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }


    public RefereeLocationListAdapter(Context context){
        super();

        inflater = LayoutInflater.from(context);
        locations = new ArrayList<RefereeLocationListInfo>();
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int i) {
        return locations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return locations.get(i).Id;
    }

    @Override
    public int getItemViewType(int position){

        // In Nearest mode, positions 0 and 2 are titles. With five entries the types are 0, 1, 0,
        // 1, 1; in the other modes only position 0 is a title.
        if (mode == ListMode.Nearest){
            if (position == 0) { return 0; }
            if (position == 2) { return 0; }
            return 1;
        }

        if (position == 0) { return 0; }
        return 1;
    }

    @Override
    public int getViewTypeCount(){
        // Matches the two type values 0 and 1. ListView recycles views per type, so a view with a
        // title holder is never handed to an item row.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int type = getItemViewType(position);

        // A new view and holder are made only when nothing is recycled; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null){
            holder = null;

            switch(type){
                case 0:
                    holder = new TitleViewHolder();
                    convertView = inflater.inflate(LayoutResources.referee_location_list_item_title, parent, false);
                    ((TitleViewHolder) holder).titleView = (TextView) convertView.findViewById(IdRes2.referee_location_list_item_title);
                    break;
                case 1:
                    holder = new ItemViewHolder();
                    convertView = inflater.inflate(LayoutResources.referee_location_list_item, parent, false);
                    ((ItemViewHolder) holder).nameView = (TextView) convertView.findViewById(IdRes2.referee_location_list_item_text);
                    ((ItemViewHolder) holder).itemLayout = (RelativeLayout) convertView.findViewById(IdRes2.referee_item_layout);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Title rows are bound from locations as well, so every position, titles included, needs
        // an entry in the list.
        holder.bind(locations.get(position), position, selectedIndex);
        return convertView;
    }
}
