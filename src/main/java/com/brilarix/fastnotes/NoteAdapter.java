/*
 * Fills list rows from note maps, putting each map's "note_value" and "date_value" into two text
 * views. It uses the same inflate-once, holder-on-tag reuse as the folder grid, with maps as built
 * by NoteStore.getNotes.
 */
package com.brilarix.fastnotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class NoteAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private View convertView;
    /**
     * Held as passed in, not copied; the activity keeps the same list and reads a tapped note's
     * fields from it by position.
     */
    private List<HashMap<String, String>> items;

    public NoteAdapter(Context context, List<HashMap<String,String>> items) {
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
        // The position is returned as the id; the note's database id is the "id" entry in its map.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        this.convertView = view;
        NoteViewHolder viewHolder;

        // Inflation happens only when no recycled row is passed in; a recycled row already carries
        // its NoteViewHolder in its tag.
        if (this.convertView == null) {
            viewHolder = new NoteViewHolder();
            this.convertView = inflater.inflate(R.layout.list_view_item, null);
            viewHolder.valueText = (TextView) this.convertView.findViewById(R.id.txt_value);
            viewHolder.dateText = (TextView) this.convertView.findViewById(R.id.txt_date);
            this.convertView.setTag(viewHolder);
        } else
            viewHolder = ((NoteViewHolder) this.convertView.getTag());
        // Both texts are set on every call so a reused row never shows a previous note's value or
        // date.
        viewHolder.valueText.setText(items.get(i).get("note_value"));
        viewHolder.dateText.setText(items.get(i).get("date_value"));
        return this.convertView;
    }

    private class NoteViewHolder{
        TextView valueText;
        TextView dateText;
    }
}
