/*
 * Read-only entry of QuestResult's list: ad and coupon identifiers, display text and image, state
 * markers and a list of QuestReward, all Strings except that list.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class QuestItem {

    private String ad_id;
    private String coupon_id;
    private String coupon_name;
    private String image;
    private String module_text;
    private String new_mark;
    private String participation_state;
    /**
     * getReward returns this list itself, so changes made through it alter the item.
     */
    private ArrayList<QuestReward> reward;
    private String title;

    public String getAd_id() {
        return ad_id;
    }

    public String getImage() {
        return image;
    }

    public String getModule_text() {
        return module_text;
    }

    public String getNew_mark() {
        return new_mark;
    }

    public String getParticipation_state() {
        return participation_state;
    }

    public ArrayList<QuestReward> getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }
}
