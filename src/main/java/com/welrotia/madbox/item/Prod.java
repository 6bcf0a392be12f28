/*
 * Base of the Prod response types here: carries a result code and message, both Strings.
 */
package com.welrotia.madbox.item;

public class Prod {

    private String result_code;
    private String result_message;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_message() {
        return result_message;
    }
}
