/*
 * Reports whether an app update exists; isUpDate returns false unconditionally.
 */
package com.fennotor.SdkTool;

public class AppUpDate {

    static int AppVersion = 0;

    public static boolean isUpDate(){
        return false;
    }
}
