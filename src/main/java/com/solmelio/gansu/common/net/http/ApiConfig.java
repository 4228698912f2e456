/*
 * Immutable holder for the base URL that relative request addresses are joined onto.
 */
package com.solmelio.gansu.common.net.http;

public class ApiConfig {

    public final String baseUrl;

    public ApiConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
