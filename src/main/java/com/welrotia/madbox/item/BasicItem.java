package com.welrotia.madbox.item;

/**
 * One tab of the box screen: its name, the body layout and the tab's on/off images.
 */
public class BasicItem {

    private String name;
    private int bodyId;
    private int tapSelectIamgeId;
    private int tapNormalIamgeId;

    public BasicItem(String name, int bodyId, int tapSelectIamgeId, int tapNormalIamgeId) {
        this.name = name;
        this.bodyId = bodyId;
        this.tapSelectIamgeId = tapSelectIamgeId;
        this.tapNormalIamgeId = tapNormalIamgeId;
    }

    public int getBodyId() {
        return bodyId;
    }

    public int getTapSelectIamgeId() {
        return tapSelectIamgeId;
    }

    public int getTapNormalIamgeId() {
        return tapNormalIamgeId;
    }
}
