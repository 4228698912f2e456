/*
 * Holds only a URL for a JSON file; unlike CommonParams, it has no field map.
 */
package com.solmelio.gansu.dao.model.params.main;

public class VersionUpdateParams {

    private final String jsonUrl;

    public VersionUpdateParams(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }
}
