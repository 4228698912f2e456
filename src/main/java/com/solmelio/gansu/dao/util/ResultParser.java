/*
 * Parses version and splash JSON leniently: missing or unreadable input yields default fields with
 * _success false.
 */
package com.solmelio.gansu.dao.util;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

public class ResultParser {

    public static VersionUpdateResult parseVersionUpdate(String json) {
        return parse(json, VersionUpdateResult.class);
    }

    public static SplashADResult parseSplashAd(String json) {
        return parse(json, SplashADResult.class);
    }

    private static <T extends CommonResponse> T parse(String json, Class<T> type) {
        T result = HttpRequest.parse(json, type);
        // Null means the input was null, empty or not valid JSON; "{}" then supplies the defaults.
        if (result == null) {
            return HttpRequest.parse("{}", type);
        }
        // Any readable JSON counts as success even without a success key, so {"versionCode":2}
        // gives _success true.
        result.set_success(true);
        return result;
    }
}
