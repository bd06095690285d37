/*
 * Builds a native symbol file name by joining a library name, a build id and a symbol type with
 * dashes.
 */
package app.ndk;

import com.google.firebase.crashlytics.buildtools.ndk.NativeSymbolGenerator;
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.io.FilenameUtils;

public abstract class NativeFileNames {
    // Reads the symbol file suffixes when this class is loaded.
    static {
        String[] suffixes = NativeSymbolGenerator.SYMBOL_FILE_SUFFIXES;
    }

    public static String formatSymbolName(String libFileName, String buildId, String symbolFileType) {
        String prefix;
        String baseName = FilenameUtils.removeExtension(libFileName);
        if (baseName.startsWith("lib")) {
            // Drops the "lib" prefix: "libfoo.so" with id "abc" and type "sym" gives
            // "foo-abc-sym".
            prefix = baseName.substring(3);
        } else {
            prefix = baseName;
        }
        return String.format("%s-%s-%s", prefix, buildId, symbolFileType);
    }
}
