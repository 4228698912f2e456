/*
 * Sends exactly its parent's userId field, under a separate type.
 */
package com.solmelio.gansu.dao.model.params.user;

public class PersonalIntegralParams extends IntegralDetailParams {

    public PersonalIntegralParams(String userId) {
        super(userId);
    }
}
