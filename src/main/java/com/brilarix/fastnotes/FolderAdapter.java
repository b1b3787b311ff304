/*
 * Turns a list of folder maps into grid cells, showing each map's "name" value on a background
 * that switches between two theme colours by position. Cells are reused: a holder kept in each
 * cell's tag caches its child views, so findViewById runs only when a cell is first inflated.
 */
package com.brilarix.fastnotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private View convertView;
    /**
     * Each map needs a "name" key, as NoteStore.getFolders builds it; the list is held as passed
     * in, so getCount and getView always read its current contents.
     */
    private List<HashMap<String, String>> items;

    public FolderAdapter(Context context, List<HashMap<String,String>> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items are inserted or removed
        // ahead of a folder.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        this.convertView = view;
        FolderViewHolder viewHolder;

        // A null view means the list has no recycled cell to offer, so one is inflated and its
        // views are cached in a holder on its tag; otherwise the recycled cell's tag already holds
        // them.
        if (this.convertView == null) {
            viewHolder = new FolderViewHolder();
            this.convertView = inflater.inflate(R.layout.grid_view_item, null);
            viewHolder.name = (TextView) this.convertView.findViewById(R.id.diary_name);
            viewHolder.layout = (LinearLayout) this.convertView.findViewById(R.id.layout);
            this.convertView.setTag(viewHolder);
        } else
            viewHolder = ((FolderViewHolder) this.convertView.getTag());
        viewHolder.name.setText(items.get(i).get("name"));
        // Alternate the background colour between neighbouring folders
        if (i%2 == 0){
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }else {
            viewHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        return this.convertView;
    }

    private class FolderViewHolder{
        TextView name;
        LinearLayout layout;
    }
}
