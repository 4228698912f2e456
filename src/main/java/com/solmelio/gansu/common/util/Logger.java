/*
 * Writes error messages to the Android log under the fixed tag gansu.
 */
package com.solmelio.gansu.common.util;

import android.util.Log;

public class Logger {

    public static void error(String msg) {
        Log.e("gansu", msg);
    }
}
