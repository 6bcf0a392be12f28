/*
 * Holds a module's text, extra_info, image and mission strings, its items and rewards as lists, a
 * nested ModuleParticipation, and a list of ad ids with an ad_count string. Getters return the
 * stored references directly, so the lists and the participation object are shared with callers.
 * They stay null until set.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class ModuleResult {

	/**
	 * Fields are package-private, so classes in the same package can bypass the accessors.
	 */
	String module_text;
	String extra_info;
	String image;
	String mission;
	ArrayList<ModuleItem> module;
	ArrayList<ModuleReward> reward;
	ModuleParticipation participation;
	ArrayList<String> ad_id_list;
	/**
	 * ad_count is a separate String and is not derived from ad_id_list, so nothing here keeps it
	 * equal to that list's size.
	 */
	String ad_count;

	public String getModule_text() {
		return module_text;
	}
	public void setModule_text(String module_text) {
		this.module_text = module_text;
	}

	public String getExtra_info() {
		return extra_info;
	}
	public void setExtra_info(String extra_info) {
		this.extra_info = extra_info;
	}

	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}

	public String getMission() {
		return mission;
	}
	public void setMission(String mission) {
		this.mission = mission;
	}

	public ArrayList<ModuleItem> getModule() {
		return module;
	}
	public void setModule(ArrayList<ModuleItem> module) {
		this.module = module;
	}

	public ArrayList<ModuleReward> getReward() {
		return reward;
	}
	public void setReward(ArrayList<ModuleReward> reward) {
		this.reward = reward;
	}

	public ModuleParticipation getParticipation() {
		return participation;
	}
	public void setParticipation(ModuleParticipation participation) {
		this.participation = participation;
	}

	public ArrayList<String> getAd_id_list() {
		return ad_id_list;
	}
	public void setAd_id_list(ArrayList<String> ad_id_list) {
		this.ad_id_list = ad_id_list;
	}

	public String getAd_count() {
		return ad_count;
	}
	public void setAd_count(String ad_count) {
		this.ad_count = ad_count;
	}
}
