/*
 * Turns an image Uri into a file path, or null when none can be found. A file Uri returns its own
 * path. A media-provider document Uri is looked up by its numeric id among external images. A
 * downloads document Uri is rebuilt as a public-downloads content Uri. Other document authorities
 * give null, and a plain content Uri is queried as it is. Every query goes through getDataColumn,
 * which reads the DATA column of the first row.
 */
package com.example.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 由相册返回的 Uri 得到图片的文件路径, 得不到时为 null
 */
public class GetImagePath {

	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// This check comes before the plain content case because document Uris also use the
		// content scheme and need their authority-specific lookup.
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// docId 形如 "image:123"
				String id = docId.split(":")[1];
				return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[]{id});
			}
			if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				long downloadId;
				try {
					// A non-numeric download id yields null instead of running a query.
					downloadId = Long.parseLong(docId);
				} catch (NumberFormatException e) {
					return null;
				}
				Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
						downloadId);
				return getDataColumn(context, contentUri, null, null);
			}
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		String column = MediaStore.Images.Media.DATA;
		try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection,
				selectionArgs, null)) {
			// A null cursor, an empty result or any exception during the query all end in null.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (Exception e) {
			LogUtils.e("GetImagePath", "getDataColumn Exception:" + e.toString());
		}
		return null;
	}
}
