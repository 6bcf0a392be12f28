/*
 * Holds a package name, URL, question, answer list and correct value; only url has a setter, so it
 * alone can be replaced later, and getAnswer returns the stored list itself.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class ModuleActivity {

    private String package_name;
    private String url;
    private String question;
    private ArrayList<String> answer;
    private String correct;

    public String getPackage_name() {
        return package_name;
    }

    public String getUrl() {
        return url;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getAnswer() {
        return answer;
    }

    public String getCorrect() {
        return correct;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
