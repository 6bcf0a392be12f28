/*
 * Plain holder for one menu entry: image resource, action code and label.
 */
package com.welrotia.madbox.view.mypage;

final class MypagMenuItem {

    int imageRes;
    int actionCode;
    String text;

    MypagMenuItem(MypagView view) {
    }
}
