/*
 * Renders one point-history row per PointResult using the point view's shared AQuery. The usage
 * sign chooses the icon, the badge background and label, and a color. That color is reused for the
 * amount when the item type is "point"; other types show an image instead of the amount.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.PointResult;

import java.util.List;

final class PointListAdapter extends ArrayAdapter<PointResult> {

    final PointView view;

    PointListAdapter(PointView view, Context context, int resource, List<PointResult> data) {
        super(context, resource, data);
        this.view = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = view.query.inflate(null, R.layout.mypage_point_list_item_view_madbox, parent);
        }

        PointResult item = this.getItem(position);
        // This rebinds the shared query to this row, and every id() call below depends on it.
        view.query.recycle(convertView);

        view.query.id(R.id.date_text).text(item.getDate());
        view.query.id(R.id.reward_title_text).text(item.getTitle());

        // Holds a color resource id, not a color value; it is resolved through getResources before
        // use.
        int color = R.color.price_color;
        String usageSign = item.getUsage_sign();
        // Only "+" gets the plus styling; any other sign, including null, takes the minus styling.
        if("+".equals(usageSign)) {
            view.query.id(R.id.point_type_image).image(R.drawable.mypage_save_plus_madbox);
            view.query.id(R.id.type_text).background(R.drawable.mypage_bg_2_madbox).text("미션참여").textColor(view.getContext().getResources().getColor(R.color.price_color));
            color = R.color.price_color;
        }
        else {
            view.query.id(R.id.point_type_image).image(R.drawable.mypage_save_minus_madbox);
            view.query.id(R.id.type_text).background(R.drawable.mypage_bg_1_madbox).text("상품 구입").textColor(view.getContext().getResources().getColor(R.color.mypage_on_color));
            color = R.color.mypage_on_color;
        }

        String type = item.getItem_type();
        if ("point".equals(type)) {
            // The amount is the value with the won suffix, so a value of 500 shows as "500원".
            view.query.id(R.id.reward_text).text(item.getValue() + "원").textColor(view.getContext().getResources().getColor(color)).visible();
            view.query.id(R.id.reward_image).gone();
        } else {
            // Both branches toggle both views because recycled rows may carry the other layout.
            view.query.id(R.id.reward_text).gone();
            view.query.id(R.id.reward_image).visible();
        }

        return convertView;
    }

}
