/*
 * Each constant's number comes from its constructor argument, not its position, so reordering the
 * constants keeps the values.
 */
package com.fennotor.SdkTool;

/**
 * Result codes sent to script through CocosJsbBridge.backFunc.
 */
public enum Enum {
    SUCC(0),
    FAIL(1),
    LOAD(2),
    CLICKED(3),
    DISMISSED(4),
    LOAD_SUCC(5)
    ;

    private final int value;

    Enum(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
