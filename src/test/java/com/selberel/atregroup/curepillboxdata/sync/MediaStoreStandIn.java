/*
 * Keeps image paths in a list, where a row's id is its list position plus one. It answers insert,
 * query by id or by path, and getType. Delete and update change nothing and return 0. Query,
 * getType and insert share the list under the provider's lock.
 */
package com.selberel.atregroup.curepillboxdata.sync;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media provider, which Robolectric lacks: keeps each image's path (_data) under an
 * id, as SyncAdapter.getImageContentUri and FileUtils use it.
 */
public class MediaStoreStandIn extends ContentProvider {
    private final List<String> mPaths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Only the requested columns are filled: _ID gets the id and every other column gets the
        // path. The projection must not be null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < mPaths.size(); i++) {
            String id = String.valueOf(i + 1);
            // With any selection, args[0] is compared with the path, whatever the selection text
            // says. Without a selection, the Uri's last segment picks the row; for example, the
            // second inserted path answers to a Uri ending in 2.
            if (selection != null ? mPaths.get(i).equals(args[0]) : id.equals(uri.getLastPathSegment())) {
                Object[] row = new Object[projection.length];
                for (int j = 0; j < projection.length; j++) {
                    row[j] = projection[j].equals(MediaStore.MediaColumns._ID) ? id : mPaths.get(i);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public synchronized String getType(Uri uri) {
        // Ids start at 1, so id 2 reads index 1. The type is guessed from the file name, for
        // example image/jpeg for ".jpg".
        return URLConnection.guessContentTypeFromName(mPaths.get((int) ContentUris.parseId(uri) - 1));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        mPaths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        // The returned id is the new list size, which is the index plus one.
        return ContentUris.withAppendedId(uri, mPaths.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
