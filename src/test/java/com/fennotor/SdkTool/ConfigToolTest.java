/*
 * Tests the remote-config side: cloudCnf names the values the game wants and is answered with one
 * name#value reply per name that has a value, once a fetch is active. Each activation logs
 * onActiveComplete under =ConfigTool=. Tests count those lines to wait for the fetch made at
 * start, or for one they set off with YFRemoteConfig.init. The stub.config system property points
 * the fetch at a JSON file of config and abtest values.
 */
package com.fennotor.SdkTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppHarness;
import com.zenratra.sdk.cconfig.YFRemoteConfig;
import com.zenratra.sdk.cconfig.utils.ParmUtils;
import com.zenratra.sdk.dataacqu.SystemProps;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;

public class ConfigToolTest extends AppHarness {
    /**
     * Base names are asked for as they are; each map prefix is joined to each mapCnf suffix, so lv
     * with 1 and 2 asks for lv1 and lv2.
     */
    private static final String NAMES = "{\"base\":[\"coin\"],\"map\":[\"lv\"],\"mapCnf\":[\"1\",\"2\"]}";

    private int activations() {
        return (int) logs("=ConfigTool=").stream().filter(m -> m.contains("onActiveComplete")).count();
    }

    /** Waits until the fetch made at start is active, then drops the replies so far. */
    private void awaitConfig() {
        awaitTrue(() -> activations() == 1);
        replies.clear();
    }

    @Test
    public void cloudCnfRepliesEachNameThatHasAValue() {
        awaitConfig();
        send("cloudCnf", NAMES);
        assertEquals(List.of("coin#5", "lv1#a", "lv2#b", "first_pass#1", "cheat#0"), values("cloudCnf"));
    }

    @Test
    public void cloudCnfThatIsNotJsonKeepsTheOldNames() {
        awaitConfig();
        send("cloudCnf", NAMES);
        replies.clear();
        // Text that is not JSON gets no reply and leaves the earlier names in place, as the reply
        // to the next activation shows.
        send("cloudCnf", "not json");
        assertTrue(replies.isEmpty());
        YFRemoteConfig.getInstance().init(activity);
        awaitTrue(() -> activations() == 2);
        assertEquals(List.of("coin#5", "lv1#a", "lv2#b", "first_pass#1", "cheat#0"), values("cloudCnf"));
    }

    @Test
    public void abValueWinsUnlessMissingNoneOrEmpty() throws Exception {
        awaitConfig();
        send("cloudCnf", "{\"base\":[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\"],\"map\":[],\"mapCnf\":[]}");
        File data = File.createTempFile("config", ".json");
        // abtest wins only with a real value: a is none and b is an empty object, so both keep
        // config; c has no abtest entry; d gives 9 over 4; e exists only in abtest; f has no value
        // anywhere and gets no reply.
        Files.writeString(data.toPath(), "{\"config\":{\"a\":\"1\",\"b\":\"2\",\"c\":\"3\",\"d\":\"4\"},"
                + "\"abtest\":{\"a\":\"none\",\"b\":{},\"d\":\"9\",\"e\":\"7\"}}");
        System.setProperty("stub.config", data.getPath());
        try {
            replies.clear();
            YFRemoteConfig.getInstance().init(activity);
            awaitTrue(() -> activations() == 2);
        } finally {
            // Cleared in finally so that later fetches no longer read this file.
            System.clearProperty("stub.config");
        }
        assertEquals(List.of("a#1", "b#2", "c#3", "d#9", "e#7"), values("cloudCnf"));
    }

    @Test
    public void nothingIsSentBeforeInit() {
        // No activation has reached this new ConfigTool, so setCnfName alone sends nothing.
        new ConfigTool(activity).setCnfName(NAMES);
        assertTrue(replies.toString(), values("cloudCnf").isEmpty());
    }

    @Test
    public void nothingIsSentWhileBaseIsEmpty() {
        awaitConfig();
        send("cloudCnf", "{\"base\":[],\"map\":[\"lv\"],\"mapCnf\":[\"1\"]}");
        assertTrue(replies.isEmpty());
    }

    @Test
    public void configRequestCarriesAppAndDeviceFields() throws Exception {
        JSONObject request = ParmUtils.getCofigField(activity);
        assertEquals("com.cocos.game", request.getString("__pkg_name"));
        assertEquals("1.0", request.getString("__current_version"));
        assertEquals(1, request.getInt("__platform"));
        assertEquals("phone", request.getString("__device_type"));
        assertEquals("google_play", request.getString("__store"));
        assertEquals("YOUR_YF_DATA_APP_ID", request.getString("appid"));
        assertEquals(SystemProps.getInstance().__did, request.getString("__did"));
        assertEquals(SystemProps.getInstance().__sdk_version, request.getString("__sdk_version"));
        assertTrue(request.isNull("__fid"));
        assertEquals(0, request.getLong("__first_start_time"));
    }

    @Test
    public void configRequestNamesTraditionalChineseTw() throws Exception {
        // Traditional Chinese in Taiwan is reported as tw, and Simplified Chinese as zh.
        Locale.setDefault(Locale.forLanguageTag("zh-Hant-TW"));
        assertEquals("tw", ParmUtils.getCofigField(activity).getString("__language"));
        Locale.setDefault(Locale.forLanguageTag("zh-Hans-CN"));
        assertEquals("zh", ParmUtils.getCofigField(activity).getString("__language"));
    }
}
