/*
 * Sends an id field; getId reads it back from the map and returns null when the id was null.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class GovDetailParams extends CommonParams {

    public GovDetailParams(String id) {
        put("id", id);
    }

    public String getId() {
        return (String) getMap().get("id");
    }
}
