/*
 * Read-only profile of eight String fields, birth date, gender and marriage included, so any date
 * or code must be parsed by the caller; nothing in this class assigns the fields.
 */
package com.welrotia.madbox.item;

public class ProfileResult {

    private String name;
    private String birth_date;
    private String email;
    private String gender;
    private String location;
    private String location_name;
    private String marriage;
    private String phone_no;

    public String getName() {
        return name;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getPhone_no() {
        return phone_no;
    }
}
