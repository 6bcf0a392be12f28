/*
 * Grid adapter for the my-page menu that draws each MypagMenuItem's image resource and label into
 * a grid cell, reusing the parent view's shared AQuery.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.R;

import java.util.List;

final class MypagGridAdapter extends ArrayAdapter<MypagMenuItem> {

    final MypagView view;

    MypagGridAdapter(MypagView view, Context context, int grid_mypage_item_madbox, List<MypagMenuItem> data) {
        super(context, grid_mypage_item_madbox, data);
        this.view = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = view.query.inflate(null, R.layout.grid_mypage_item_madbox, parent);
        }

        MypagMenuItem item = getItem(position);

        // recycle rebinds the shared query to this cell, so every id() call below targets
        // convertView; it has to come before them.
        view.query.recycle(convertView);

        view.query.id(R.id.my_image).image(item.imageRes);
        view.query.id(R.id.my_text).text(item.text);

        return convertView;
    }

}
