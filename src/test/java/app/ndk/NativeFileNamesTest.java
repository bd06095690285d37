/*
 * Worked cases for formatSymbolName: libfoo.so.1 loses .1 and lib, then is joined with the id and
 * the symbol by dashes.
 */
package app.ndk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NativeFileNamesTest {

    @Test
    public void formatSymbolNameDropsLastExtensionAndLibPrefix() {
        assertEquals("foo.so-abc-sym", NativeFileNames.formatSymbolName("libfoo.so.1", "abc", "sym"));
        assertEquals("bar-id-csym", NativeFileNames.formatSymbolName("bar.so", "id", "csym"));
    }
}
