/*
 * Matches rows only on selectionArgs[0], ignoring the selection text, URI and sort order, and
 * fills every column but _ID with the row's _data string.
 */
package com.mivorio.dev707059.app775129;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the device's media store (authority "media"), registered by the tests only.
 * It keeps real image rows: an insert adds the row's _data under a new id; a query finds the
 * rows whose _data is the selection's argument. It keeps each cursor it hands out, so a test
 * can see that the caller closed it.
 */
public class StubMediaStore extends ContentProvider {

	/** The _data of each row; a row's id is its place here, counted from 1. */
	private final List<String> rows = new ArrayList<String>();

	final List<Cursor> cursors = new ArrayList<Cursor>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int id = 1; id <= rows.size(); id++) {
			if (selectionArgs == null || rows.get(id - 1).equals(selectionArgs[0])) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					row[i] = MediaStore.MediaColumns._ID.equals(projection[i]) ? (Object) id : rows.get(id - 1);
				}
				cursor.addRow(row);
			}
		}
		cursors.add(cursor);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(values.getAsString(MediaStore.MediaColumns.DATA));
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Removes nothing and returns 0, unlike the device's media store, which deletes matching rows.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
