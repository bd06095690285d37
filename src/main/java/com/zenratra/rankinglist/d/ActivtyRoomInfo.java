/*
 * An immutable pair that RequestHelper.fetchActivityRoom builds from one answer row; extends_info
 * is the empty string when the row lacked it.
 */
package com.zenratra.rankinglist.d;

/**
 * One row of an activity room: the user and the extends_info (room tag) kept with the score.
 */
public class ActivtyRoomInfo {
    private final String user_id;
    private final String extends_info;

    public ActivtyRoomInfo(String user_id, String extends_info) {
        this.user_id = user_id;
        this.extends_info = extends_info;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getExtends_info() {
        return extends_info;
    }
}
