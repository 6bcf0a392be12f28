/*
 * Holds member status and point values, the ad and coupon in progress, profile values, a tutorial
 * image list, and the enc_media_cd and enc_device_key values. Every field is a String except
 * tutorial_image, which is an ArrayList<String>. Setters store values as given, and getters return
 * them unchanged.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class InitResult {

	/**
	 * Point values are Strings. Code that does arithmetic or formatting must parse them first;
	 * AppUtils.formatNumber, for example, uses Integer.parseInt and throws on a non-integer
	 * string.
	 */
	String member_fl;
	String current_point;
	String total_point;

	/**
	 * The ongoing ad and the ongoing coupon each keep an id and a name as separate fields, and
	 * nothing here keeps each pair consistent.
	 */
	String ongoing_ad_name;
	String ongoing_ad_id;
	String ongoing_coupon_id;
	String ongoing_coupon_name;

	/**
	 * The setter stores the given list reference and the getter returns it, so the list is shared
	 * with the caller. It is null until set.
	 */
	ArrayList<String> tutorial_image;
	/**
	 * The profile and flag values are raw Strings. No setter parses or checks them, so any format
	 * rule must be applied by the code that reads them.
	 */
	String birth_year;
	String gender;
	String email;
	String first_visit;
	String password_set;
	String has_car;

	/**
	 * These two values are stored and returned exactly as given; this class does no encoding or
	 * decoding.
	 */
	String enc_media_cd;
	String enc_device_key;

	public String getMember_fl() {
		return member_fl;
	}
	public void setMember_fl(String member_fl) {
		this.member_fl = member_fl;
	}

	public String getCurrent_point() {
		return current_point;
	}
	public void setCurrent_point(String current_point) {
		this.current_point = current_point;
	}

	public String getTotal_point() {
		return total_point;
	}
	public void setTotal_point(String total_point) {
		this.total_point = total_point;
	}

	public String getOngoing_ad_name() {
		return ongoing_ad_name;
	}
	public void setOngoing_ad_name(String ongoing_ad_name) {
		this.ongoing_ad_name = ongoing_ad_name;
	}

	public String getOngoing_ad_id() {
		return ongoing_ad_id;
	}
	public void setOngoing_ad_id(String ongoing_ad_id) {
		this.ongoing_ad_id = ongoing_ad_id;
	}

	public String getOngoing_coupon_id() {
		return ongoing_coupon_id;
	}
	public void setOngoing_coupon_id(String ongoing_coupon_id) {
		this.ongoing_coupon_id = ongoing_coupon_id;
	}

	public String getOngoing_coupon_name() {
		return ongoing_coupon_name;
	}
	public void setOngoing_coupon_name(String ongoing_coupon_name) {
		this.ongoing_coupon_name = ongoing_coupon_name;
	}

	public ArrayList<String> getTutorial_image() {
		return tutorial_image;
	}
	public void setTutorial_image(ArrayList<String> tutorial_image) {
		this.tutorial_image = tutorial_image;
	}

	public String getBirth_year() {
		return birth_year;
	}
	public void setBirth_year(String birth_year) {
		this.birth_year = birth_year;
	}

	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirst_visit() {
		return first_visit;
	}
	public void setFirst_visit(String first_visit) {
		this.first_visit = first_visit;
	}

	public String getPassword_set() {
		return password_set;
	}
	public void setPassword_set(String password_set) {
		this.password_set = password_set;
	}

	public String getHas_car() {
		return has_car;
	}
	public void setHas_car(String has_car) {
		this.has_car = has_car;
	}

	public String getEnc_media_cd() {
		return enc_media_cd;
	}
	public void setEnc_media_cd(String enc_media_cd) {
		this.enc_media_cd = enc_media_cd;
	}

	public String getEnc_device_key() {
		return enc_device_key;
	}
	public void setEnc_device_key(String enc_device_key) {
		this.enc_device_key = enc_device_key;
	}
}
