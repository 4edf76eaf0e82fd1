/*
 * Serves Robolectric's media store from a list of file paths, so screens that pick, crop or read
 * pictures find real PNG files. install registers the provider under the "media" authority and
 * inserts one picture, whose URI tests then hand to the screens as a picked result. Each insert
 * adds a cache-dir path whose list index becomes the URI's id. path maps a URI back to that file,
 * and draw writes a picture there, which tests also use for crop outputs no screen writes. query
 * answers with those paths, and every other column reads "Camera".
 */
package com.telveno.android.community;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store: pictures of the "Camera" album, each a small PNG file; a picture the app inserts (a crop's output) gets a file path too. */
public class Gallery extends ContentProvider {

    /**
     * Paths indexed by the id in each inserted URI; it is static and outlives a test, so install
     * clears it before registering.
     */
    private static final List<String> files = new ArrayList<>();

    /** Serves the media store (storage mounted) with one picture in it, and returns that picture's content URI. */
    public static Uri install(Context app) throws IOException {
        // Clearing first makes the installed picture id 0 in every test, whatever earlier tests
        // inserted.
        files.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The authority must be the media store's own, so the app's queries on MediaStore URIs
        // reach this provider.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Uri picture = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // The inserted row only has a path; drawing makes a real file exist there before any
        // screen opens it.
        draw(path(picture));
        return picture;
    }

    public static String path(Uri picture) {
        // The URI's id is the list index; an id never inserted throws IndexOutOfBoundsException.
        return files.get((int) ContentUris.parseId(picture));
    }

    /** Writes a small picture where the URI's file is. */
    public static void draw(String path) throws IOException {
        // The bitmap is 64 by 48, filled with one opaque colour; PNG is lossless, so the quality
        // argument has no effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff8899aa);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert is accepted whatever URI or values it carries. The first gets media0.png
        // and id 0, the second media1.png and id 1.
        files.add(new File(getContext().getCacheDir(), "media" + files.size() + ".png").getPath());
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size() - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(columns);
        // A numeric last segment asks for one picture by id; any other URI lists all of them.
        List<String> rows = uri.getLastPathSegment().matches("[0-9]+") ? java.util.Collections.singletonList(files.get((int) ContentUris.parseId(uri))) : files;
        for (String file : rows) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Only the data column carries the path; every other requested column reads
                // "Camera", which is why pictures group into a single Camera album.
                row[i] = MediaStore.MediaColumns.DATA.equals(columns[i]) ? file : "Camera";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is ever removed, so ids stay valid as list indexes.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
