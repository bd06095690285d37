/*
 * Static level-event helpers: each takes a level as a decimal string, parses it to an int and
 * passes it with a fixed event name (game_fail, game_finish, game_start) to a private helper that
 * puts the pair into a map.
 */
package com.fennotor.SdkTool;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UMENG {

    private static void UMEvent(String UMEventID, int value, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put(UMEventID, value);
    }

    public static void UMUserAgent(String use, String rate,Context context)
    {
        if (!use.equals("use") && !rate.equals("rate") && !use.equals("LEVEL"))
        {
            rate.equals("newgame");
        }
    }

    public static void UMFailLevel(String level,Context context)
    {
        // level must be a decimal integer string, otherwise Integer.parseInt throws
        // NumberFormatException to the caller.
        UMEvent("game_fail",Integer.parseInt(level), context);
    }

    /**
     * Same parse precondition as UMFailLevel; only the event name differs.
     */
    public static void UMFinishLevel(String level,Context context)
    {
        UMEvent("game_finish",Integer.parseInt(level), context);
    }

    public static void UMStartLevel(String level,Context context)
    {
        UMEvent("game_start",Integer.parseInt(level), context);
    }
}
