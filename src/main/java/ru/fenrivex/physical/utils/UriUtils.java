/*
 * Turns app-private files into content Uris that other apps can open, and finds a readable name
 * for a Uri the user picked. For a name it asks the content provider for its display name and
 * falls back to the Uri's path. Both helpers are static and keep no state.
 */
package ru.fenrivex.physical.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Uris of the app's files for other apps, and names of picked content.
 */
public final class UriUtils {

    /** Authority suffix of the app's FileProvider (see the manifest and res/xml/file_paths.xml). */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    private UriUtils() {
    }

    /**
     * A content Uri through the app's FileProvider, which other apps can read when granted
     * FLAG_GRANT_READ_URI_PERMISSION; a raw file Uri would be refused on Android 7+.
     */
    public static Uri getPublicUri(Context context, File file) {
        // The authority must match the provider declared for this package, and the file must lie
        // under one of that provider's configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
    }

    /**
     * The display name of a content Uri, or the last path segment of a file Uri; null when unknown.
     */
    public static String getResourceName(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // try-with-resources closes the cursor on every path, including the early returns
            // inside the block.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex returns -1 when the provider leaves out the column, and the
                    // method then returns null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                // A provider that cannot answer leaves the name unknown.
                return null;
            }
            return null;
        }
        // Any other scheme, such as file, uses the path; a Uri with no path segments gives null
        // here.
        return uri.getLastPathSegment();
    }
}
