/*
 * Collects request fields in insertion order, so the encoded form lists them in the order they
 * were added; put skips null values and returns this for chaining.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonParams {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public CommonParams put(String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
