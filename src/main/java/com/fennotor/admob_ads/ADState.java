/*
 * Three states with fixed int codes 0, 1 and 2, read through getValue.
 */
package com.fennotor.admob_ads;

public enum ADState {
    FREE(0),
    READY(1),
    PLAYING(2)
    ;

    private final int value;

    ADState(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
