/*
 * Builds a NoSuchFileException from a file, another file and a reason.
 */
package kotlin.io.path;

import java.nio.file.NoSuchFileException;

public abstract class k0 {
    public static NoSuchFileException a(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }
}
