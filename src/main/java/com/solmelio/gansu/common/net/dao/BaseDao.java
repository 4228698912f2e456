/*
 * Stores the Android context and API config in protected fields for subclasses; the constructor
 * only assigns them.
 */
package com.solmelio.gansu.common.net.dao;

import android.content.Context;

import com.solmelio.gansu.common.net.http.ApiConfig;

public class BaseDao {

    protected Context mContext;
    protected ApiConfig config;

    public BaseDao(Context mContext, ApiConfig config) {
        this.mContext = mContext;
        this.config = config;
    }
}
