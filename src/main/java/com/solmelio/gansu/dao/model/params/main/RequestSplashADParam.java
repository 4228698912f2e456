/*
 * Carries the same single JSON URL as its parent, under its own type.
 */
package com.solmelio.gansu.dao.model.params.main;

public class RequestSplashADParam extends VersionUpdateParams {

    public RequestSplashADParam(String jsonUrl) {
        super(jsonUrl);
    }
}
