package com.welrotia.madbox.item;

/**
 * One tab of the box screen: its name, the body layout and the tab's on/off images.
 */
public class BasicItem {

    private String name;
    private int bodyId;
    private int tabSelectImageId;
    private int tabNormalImageId;

    public BasicItem(String name, int bodyId, int tabSelectImageId, int tabNormalImageId) {
        this.name = name;
        this.bodyId = bodyId;
        this.tabSelectImageId = tabSelectImageId;
        this.tabNormalImageId = tabNormalImageId;
    }

    public int getBodyId() {
        return bodyId;
    }

    public int getTabSelectImageId() {
        return tabSelectImageId;
    }

    public int getTabNormalImageId() {
        return tabNormalImageId;
    }
}
