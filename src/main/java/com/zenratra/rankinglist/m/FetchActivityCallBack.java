/*
 * RequestHelper calls these on the main thread; the result is the data part turned into text.
 */
package com.zenratra.rankinglist.m;

/**
 * onSuccess gets the server's answer as JSON text; onFailed a check, HTTP or network error.
 */
public interface FetchActivityCallBack {
    void onSuccess(String result);

    void onFailed(int code, String msg);
}
