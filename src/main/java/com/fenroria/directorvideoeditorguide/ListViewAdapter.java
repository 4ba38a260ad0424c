/*
 * Adapts an array of image paths or URLs to list rows, each row showing one image loaded by
 * Picasso. getView inflates item_listview only when it gets no recycled view and stores a
 * ViewHolder in the view's tag, so reused rows skip the findViewById lookup. It then loads
 * newLinkTmp[position] into the holder's ImageView. The layout id given to the constructor is
 * passed only to ArrayAdapter.
 */
package com.fenroria.directorvideoeditorguide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ListViewAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private String[] newLinkTmp;

    public ListViewAdapter( Activity activity, int id, String[] newLinkTmp) {
        super(activity, id, newLinkTmp);

        this.newLinkTmp = newLinkTmp;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;

        if ( view == null ) {

            view = inflater.inflate(R.layout.item_listview, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder )view.getTag();
        }

        Picasso.get().load(newLinkTmp[position]).into(holder.page);

        return view;

    }

    private class ViewHolder {

        private ImageView page;

        public ViewHolder(View view) {

            page = view.findViewById(R.id.image);
        }
    }
}
