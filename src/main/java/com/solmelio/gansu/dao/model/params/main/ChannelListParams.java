/*
 * Sends the code field, left out when it is null, and keeps jsonPath outside the field map so it
 * is never sent as a field.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class ChannelListParams extends CommonParams {

    private final String jsonPath;

    public ChannelListParams(String code, String jsonPath) {
        put("code", code);
        this.jsonPath = jsonPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }
}
