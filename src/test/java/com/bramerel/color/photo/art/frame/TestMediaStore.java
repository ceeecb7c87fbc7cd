/*
 * Registers a ContentProvider under MediaStore's authority and answers image queries from an
 * in-memory SQLite table, so code that queries MediaStore reads rows that tests inserted. install
 * must run first: it creates the provider, whose onCreate builds the table, before addPhoto or
 * addRow insert into it. addPhoto writes a JPEG with writeImage and then records its path, album
 * and date as a row.
 */
package com.bramerel.color.photo.art.frame;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The tests' MediaStore: image rows in an in-memory SQLite table, served under "media". */
public class TestMediaStore extends ContentProvider {
    /**
     * SQLiteDatabase.create(null) opens an in-memory database with no cursor factory, so rows last
     * only as long as this provider.
     */
    private SQLiteDatabase db;

    static TestMediaStore install() {
        // Registers the provider for MediaStore.AUTHORITY, so content resolver calls to that
        // authority reach this instance.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a real JPEG of that size (red top-left corner, blue elsewhere) and lists it in the album. */
    void addPhoto(File dir, int bucketId, String album, long taken, int width, int height) throws IOException {
        // The file name joins album and timestamp, so two photos in one album with the same taken
        // value share a file while still getting two rows.
        File file = new File(dir, album + taken + ".jpg");
        writeImage(file, width, height, Bitmap.CompressFormat.JPEG);
        addRow(bucketId, album, file.getPath(), taken);
    }

    void addRow(int bucketId, String album, String path, long taken) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        row.put(MediaStore.Images.Media.DATA, path);
        row.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        db.insert("images", null, row);
    }

    static void writeImage(File file, int width, int height, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Integer division sizes the red block: a 10x10 image gets a 2x2 corner, and any side
        // under 4 pixels gets none.
        for (int x = 0; x < width / 4; x++) {
            for (int y = 0; y < height / 4; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        // The parent directory is created first; the result of mkdirs is ignored, so an existing
        // directory is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The column names equal the MediaStore constants used in addRow, so projections and
        // selections written with those constants work here.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT,"
                + " _data TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The Uri is ignored: every query reads the one images table, with no grouping.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the new row id to the given Uri; a failed insert yields -1, which is appended as
        // is.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes change nothing and report zero rows, and so do updates.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
