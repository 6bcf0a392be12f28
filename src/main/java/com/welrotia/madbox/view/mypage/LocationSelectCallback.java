/*
 * When a place is picked, the profile's place field shows its name and keeps its code as a tag,
 * and the place dialog is then dismissed.
 */
package com.welrotia.madbox.view.mypage;

final class LocationSelectCallback implements PlaceSelectListener {

    private ProfileView view;
    private final PlaceDialog dialog;

    LocationSelectCallback(ProfileView view, PlaceDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onPlaceSelected(String name, String code) {
        // ProfileSaveClickListener later sends this tag as the location.
        view.placeView.setTag(code);
        view.placeView.setText(name);
        dialog.dismiss();
    }

}
