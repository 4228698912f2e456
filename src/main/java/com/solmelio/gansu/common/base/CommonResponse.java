/*
 * Base for every parsed reply; Gson fills _success from the JSON key success, and it stays false
 * when that key is absent.
 */
package com.solmelio.gansu.common.base;

import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    @SerializedName("success")
    public boolean _success;

    public void set_success(boolean _success) {
        this._success = _success;
    }
}
