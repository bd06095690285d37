/*
 * Carries a message name and value as text; AppHarness turns it into and out of JSON with Gson by
 * these field names.
 */
package com.cocos.game;

/**
 * One bridge message, {"name":…,"value":…} in JSON.
 */
public class CocosDataVo {
    private String name;
    private String value;

    public CocosDataVo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
