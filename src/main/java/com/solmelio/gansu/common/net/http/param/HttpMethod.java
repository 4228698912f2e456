/*
 * open uses this to choose between a query string, a url-encoded form and a multipart body.
 */
package com.solmelio.gansu.common.net.http.param;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
