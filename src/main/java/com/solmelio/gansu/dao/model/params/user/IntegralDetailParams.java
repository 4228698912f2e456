/*
 * Sends one userId field, which put leaves out when the id is null.
 */
package com.solmelio.gansu.dao.model.params.user;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class IntegralDetailParams extends CommonParams {

    public IntegralDetailParams(String userId) {
        put("userId", userId);
    }
}
