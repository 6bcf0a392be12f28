/*
 * Read-only reward made of six Strings; value is text too, so callers parse it before any
 * arithmetic, and each getter returns null unless filled from outside.
 */
package com.welrotia.madbox.item;

public class ModuleReward {

    private String id;
    private String name;
    private String type;
    private String value;
    private String image;
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
