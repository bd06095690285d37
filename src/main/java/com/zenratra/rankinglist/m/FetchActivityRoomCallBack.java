/*
 * RequestHelper calls these on the main thread; list holds ActivtyRoomInfo items in the answer's
 * order.
 */
package com.zenratra.rankinglist.m;

import java.util.List;

/**
 * onSuccess gets the room's rows as ActivtyRoomInfo, best score first.
 */
public interface FetchActivityRoomCallBack {
    void onSuccess(List list);

    void onFailed(int code, String msg);
}
