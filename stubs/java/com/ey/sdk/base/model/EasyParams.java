/*
 * Stand-in for the ad platform's plug-in parameters: string values by name, filled by the host.
 */
package com.ey.sdk.base.model;

import java.util.HashMap;
import java.util.Map;

public class EasyParams {
    private final Map<String, String> values = new HashMap<>();

    public EasyParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
