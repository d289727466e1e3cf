/*
 * Maps a uri to a File: file uris use their path directly, and other uris are looked up in the
 * MediaStore DATA column, with the uri's own path as the fallback.
 */
package com.selberel.atregroup.curepillboxdata.sync;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/*
 * The local file behind a content or file uri.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A null cursor, no rows or a null DATA value all fall through to the fallback.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return new File(cursor.getString(0));
            }
        }
        return new File(uri.getPath());
    }
}
