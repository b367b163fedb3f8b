/*
 * Opens UTF-8 text readers and writers on files in the app's private storage through an Android
 * Context. openReader declares IOException and wraps any failure in one; openWriter declares
 * nothing but still throws an IOException through sneakyThrow. The caller owns the returned stream
 * and has to close it.
 */
package app.rhythm2;

import android.content.Context;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class FileStreams {
    public static final FileStreams INSTANCE = new FileStreams();

    private FileStreams() {
    }

    public final Reader openReader(Context context, String file) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            FileInputStream stream = context.openFileInput(file);
            Intrinsics.checkNotNullExpressionValue(stream, "openFileInput(...)");
            return new InputStreamReader(stream, Charsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public final Writer openWriter(Context context, String file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            // Mode 0 is Context.MODE_PRIVATE, so the file is created or replaced rather than
            // appended to.
            FileOutputStream stream = context.openFileOutput(file, 0);
            Intrinsics.checkNotNullExpressionValue(stream, "openFileOutput(...)");
            return new OutputStreamWriter(stream, Charsets.UTF_8);
        } catch (Exception e) {
            // The IOException is thrown without being declared
            throw FileStreams.<RuntimeException>sneakyThrow(new IOException(e));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
