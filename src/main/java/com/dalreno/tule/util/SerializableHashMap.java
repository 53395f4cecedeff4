package com.dalreno.tule.util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Carries a parameter map through an Intent's extras.
 */
public class SerializableHashMap implements Serializable {

    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
