/*
 * Splits file names by a case-sensitive "buffer" prefix. BUFFER_FILTER accepts the names that
 * start with it and NOT_BUFFER_FILTER accepts all the rest, so together they divide any listing
 * into two sets that do not overlap.
 */
package app.util;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BufferFileFilter implements FilenameFilter {
    public static final BufferFileFilter NOT_BUFFER_FILTER = new BufferFileFilter(0);
    public static final BufferFileFilter BUFFER_FILTER = new BufferFileFilter(1);
    public final int mode;

    public BufferFileFilter(int mode) {
        this.mode = mode;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // The directory argument is ignored; only the name decides.
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                Intrinsics.checkNotNullExpressionValue(str, "filename");
                // The ignoreCase argument is false, so "buffer1" passes and "Buffer1" does not.
                return StringsKt.startsWith(str, "buffer", false);
            }
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(str, "filename");
        return !StringsKt.startsWith(str, "buffer", false);
    }
}
