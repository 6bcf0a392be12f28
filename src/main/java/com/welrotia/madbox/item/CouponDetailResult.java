/*
 * Plain holder for one coupon's detail data: image, name, expiry_date, type, serial, serial_fl,
 * used_button_exposure and description. All are Strings, each with a matching getter and setter.
 * No accessor checks or converts a value, so each field stays null until its setter runs.
 */
package com.welrotia.madbox.item;

public class CouponDetailResult {

    /**
     * Fields are package-private, so other classes in com.welrotia.madbox.item can read or write
     * them without going through the accessors.
     */
    String image;
    String name;
    /**
     * Kept as the raw String, with no date parsing here.
     */
    String expiry_date;
    String type;
    String serial;
    String serial_fl;
    String used_button_exposure;
    String description;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial_fl() {
        return serial_fl;
    }

    public void setSerial_fl(String serial_fl) {
        this.serial_fl = serial_fl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsed_button_exposure() {
        return used_button_exposure;
    }

    public void setUsed_button_exposure(String used_button_exposure) {
        this.used_button_exposure = used_button_exposure;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
