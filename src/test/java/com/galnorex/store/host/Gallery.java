/*
 * Stands in for the media store's image table: every query returns one DATA column with one row
 * per entry of paths, in list order. PhoneApps registers this provider under MediaStore.AUTHORITY
 * and fills paths with the newest picture first.
 */
package com.galnorex.store.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The phone's media store: the pictures' paths, newest first. */
public class Gallery extends ContentProvider {
    /**
     * Static and read at query time; PhoneApps.install clears it and inserts each new picture at
     * index 0.
     */
    public static final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // URI, projection, selection and sort order are all ignored, and an empty list yields a
        // cursor with no rows.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are accepted and ignored, so only install() changes what queries return.
        return null;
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
