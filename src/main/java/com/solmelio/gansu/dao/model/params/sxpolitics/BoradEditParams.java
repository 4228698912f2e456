/*
 * Adds title and content after the id, so the form reads id, title, content; a null id is left
 * out.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

public class BoradEditParams extends GovDetailParams {

    public BoradEditParams(String id, String title, String content) {
        super(id);
        put("title", title);
        put("content", content);
    }
}
