/*
 * Holds a static table from integer slots to KeyValue entries. Each entry pairs a number with a
 * store product id and a product type, either "inapp" or "subs".
 */
package com.fennotor.purchase;

import com.fennotor.database.KeyValue;

import java.util.HashMap;
import java.util.Map;

public class GameConfig {

    /**
     * Double-brace initialization creates an anonymous HashMap subclass whose instance initializer
     * runs these puts once, when the class is initialized. The keys run from 0 to 22 with no gaps.
     */
    public static Map<Integer, KeyValue> SKU_MAP = new HashMap<Integer, KeyValue>() {{
        // For "inapp" entries, the first value equals the numeric suffix of the id, so 99 pairs
        // with ".099".
        put(0, new KeyValue(99, "com.free.hospital.story.099", "inapp"));
        put(1, new KeyValue(199,"com.free.hospital.story.199", "inapp"));
        put(2, new KeyValue(299,"com.free.hospital.story.299", "inapp"));
        put(3, new KeyValue(399,"com.free.hospital.story.399", "inapp"));
        put(4, new KeyValue(499,"com.free.hospital.story.499", "inapp"));
        put(5, new KeyValue(599,"com.free.hospital.story.599", "inapp"));
        put(6, new KeyValue(699,"com.free.hospital.story.699", "inapp"));
        put(7, new KeyValue(999,"com.free.hospital.story.999", "inapp"));
        put(8, new KeyValue(1099,"com.free.hospital.story.1099", "inapp"));
        put(9, new KeyValue(1499,"com.free.hospital.story.1499", "inapp"));

        put(10, new KeyValue(1999,"com.free.hospital.story.1999", "inapp"));
        put(11, new KeyValue(2999,"com.free.hospital.story.2999", "inapp"));
        put(12, new KeyValue(3999,"com.free.hospital.story.3999", "inapp"));
        put(13, new KeyValue(4999,"com.free.hospital.story.4999", "inapp"));
        put(14, new KeyValue(5699,"com.free.hospital.story.5699", "inapp"));
        put(15, new KeyValue(5999,"com.free.hospital.story.5999", "inapp"));
        put(16, new KeyValue(6999,"com.free.hospital.story.6999", "inapp"));
        put(17, new KeyValue(7999,"com.free.hospital.story.7999", "inapp"));
        put(18, new KeyValue(8999,"com.free.hospital.story.8999", "inapp"));
        put(19, new KeyValue(9999,"com.free.hospital.story.9999", "inapp"));

        // Subscription entries add 1000000 to the suffix, so 999 becomes 1000999 and 19999 becomes
        // 1019999. Their values therefore never overlap the 99 to 9999 range.
        put(20, new KeyValue(1000999,"com.free.hospital.story.sub.999", "subs"));
        put(21, new KeyValue(1002999,"com.free.hospital.story.sub.2999", "subs"));
        put(22, new KeyValue(1019999,"com.free.hospital.story.sub.19999", "subs"));

    }};
}
