/*
 * Stand-in for the device's picture library (the media store, authority "media"), part of the
 * device stand-in (HostDriver): it holds the pictures and videos of the data folder's gallery/,
 * listed by file name, so the picker (the Matisse stand-in) shows them and the app reads a picked
 * one by its content address or its file path. It holds no other media.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Locale;

public class Gallery extends ContentProvider {

    /** The folder whose files the library holds. */
    static File folder;

    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.MediaColumns.DATE_MODIFIED, "duration"};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The library's files, their ids counting from 1 in name order. */
    private static File[] files() {
        File[] files = folder == null ? null : folder.listFiles(file -> mime(file) != null);
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    private static String mime(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + extension;
            case "mp4":
                return "video/mp4";
            default:
                return null;
        }
    }

    /** The file of an item's address (…/<id>), or null for a collection. */
    private static File file(Uri uri) {
        try {
            File[] files = files();
            int id = Integer.parseInt(uri.getLastPathSegment());
            return id >= 1 && id <= files.length ? files[id - 1] : null;
        } catch (NumberFormatException collection) {
            return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        File[] files = files();
        File only = file(uri);
        for (int i = 0; i < files.length; i++) {
            if (only != null && only != files[i]) continue;
            MatrixCursor.RowBuilder row = cursor.newRow();
            String mime = mime(files[i]);
            row.add(MediaStore.MediaColumns._ID, i + 1);
            row.add(MediaStore.MediaColumns.MIME_TYPE, mime);
            row.add(MediaStore.MediaColumns.SIZE, files[i].length());
            row.add(MediaStore.MediaColumns.DATA, files[i].getAbsolutePath());
            row.add(MediaStore.MediaColumns.DISPLAY_NAME, files[i].getName());
            row.add(MediaStore.Files.FileColumns.MEDIA_TYPE, mime.startsWith("video/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            row.add(MediaStore.MediaColumns.DATE_MODIFIED, files[i].lastModified() / 1000);
            row.add("duration", 0);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        File file = file(uri);
        return file == null ? null : mime(file);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
