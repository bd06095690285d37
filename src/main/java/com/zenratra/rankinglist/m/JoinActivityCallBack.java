/*
 * roomId is the room_id field of the answer's data, delivered on the main thread.
 */
package com.zenratra.rankinglist.m;

/**
 * onSuccess gets the id of the room the user is in.
 */
public interface JoinActivityCallBack {
    void onSuccess(String roomId);

    void onFailed(int code, String msg);
}
