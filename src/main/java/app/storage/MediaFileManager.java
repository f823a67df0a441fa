/*
 * Hides files by copying them into per-album folders under the app's private files directory, and
 * exports them to a public Pictures folder. Every file goes through moveFile, which picks a
 * destination name that is free on disk and among the album's entries. moveFile then starts
 * MoveFileService with the source, the destination and the delete flag. The album entry is added
 * at once with the planned path, without waiting for the copy. getPath, getMimeType and
 * getFileType turn picked URIs and paths into a file path and a type.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.talvilin.hidepictures.MoveFileService;
import com.talvilin.hidepictures.model.Album;
import com.talvilin.hidepictures.model.MFile;
import com.talvilin.hidepictures.model.MFileType;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.util.List;

/**
 * Hides files: moves or copies them into the app's own album folders through MoveFileService, and
 * exports them back out to a public folder.
 */
public class MediaFileManager {
    /**
     * Created lazily by getInstance and kept for the process; the manager has no other fields.
     */
    public static MediaFileManager instance;

    public static MediaFileManager getInstance() {
        if (instance == null) {
            instance = new MediaFileManager();
        }
        return instance;
    }

    public String getAppFolderPath(Context context) {
        // Lies under internal storage, so the folder is private to the app.
        return context.getFilesDir().getPath() + File.separator + "HideImageNVideo";
    }

    /** Ends with a separator, so a file name can be appended as it is. */
    public String getAlbumFolderPath(Context context, Album album) {
        return getAppFolderPath(context) + File.separator + album.getId() + File.separator;
    }

    public String getOutputFolderPath(Context context) {
        // Ends with a separator like the album path, so moveFile can append a file name directly.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
                + File.separator + "HideImageNVideo" + File.separator;
    }

    public void createAlbumFolder(Context context, Album album) {
        // mkdirs also creates the app folder when it is missing and leaves an existing folder as
        // it is.
        new File(getAlbumFolderPath(context, album)).mkdirs();
    }

    /**
     * Starts MoveFileService for one file; the destination's path is returned. A name that is taken,
     * on disk or by an entry of the album, gets a time prefix, as camera files do.
     */
    private String moveFile(Context context, String path, String folderPath, boolean delSourceFile, Album album) {
        String name = new File(path).getName();
        String destination = folderPath + name;
        // Example: folder ".../7/" with "a.jpg" taken and the clock at 1000 tries
        // ".../7/1000a.jpg", then ".../7/1001a.jpg", until one is free. time counts up rather than
        // being reread, so each try is a new name.
        for (long time = System.currentTimeMillis(); isTaken(destination, album); time++) {
            destination = folderPath + time + name;
        }
        Intent intent = new Intent(context, MoveFileService.class);
        intent.putExtra("filePath", path);
        intent.putExtra("fileToPath", destination);
        intent.putExtra("delSourceFile", delSourceFile);
        // startService returns before the copy runs, so the returned path may not exist yet. That
        // is why isTaken also checks the album's entries.
        context.startService(intent);
        return destination;
    }

    private boolean isTaken(String path, Album album) {
        // A null album, as passed by exportToGallery, is checked against the disk only.
        if (album != null) {
            for (MFile file : album.getFiles()) {
                // Entries added earlier in the same batch match here even while their copies are
                // pending, so two sources with the same name get different destinations.
                if (path.equals(file.getLocalPath())) {
                    return true;
                }
            }
        }
        return new File(path).exists();
    }

    /** An id above every id of the album's entries, so that no other entry has it. */
    private long newFileId(Album album) {
        // Example: a clock of 500 and entry ids 499 and 700 give max(500, 500, 701) = 701. With no
        // entries, the clock value itself is used.
        long id = System.currentTimeMillis();
        for (MFile file : album.getFiles()) {
            id = Math.max(id, file.getId() + 1);
        }
        return id;
    }

    public void addFilesToAlbum(Context context, List<MFile> files, Album album, boolean delSourceFile) {
        for (MFile file : files) {
            String destination = moveFile(context, file.getLocalPath(), getAlbumFolderPath(context, album), delSourceFile, album);
            // The entry keeps the source's url and type but records the new destination as its
            // local path.
            album.addNewFile(new MFile(newFileId(album), file.getUrl(), destination, file.getFileType()));
        }
    }

    public void addFileToAlbum(Context context, String path, Album album, boolean delSourceFile) {
        String destination = moveFile(context, path, getAlbumFolderPath(context, album), delSourceFile, album);
        // A bare path has no url, so null is stored and the type is derived from the path's
        // extension.
        album.addNewFile(new MFile(newFileId(album), null, destination, getFileType(path)));
    }

    public void exportToGallery(Context context, List<MFile> files, boolean delSourceFile) {
        for (MFile file : files) {
            moveFile(context, file.getLocalPath(), getOutputFolderPath(context), delSourceFile, null);
        }
    }

    public String getPath(Context context, Uri uri) throws URISyntaxException {
        // Content URIs are resolved through the MediaStore DATA column. A provider without that
        // column makes getColumnIndexOrThrow throw IllegalArgumentException.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            }
            // Reached when the cursor is null or empty; try-with-resources has already closed it.
            throw new URISyntaxException(uri.toString(), "no file path for this uri");
        }
        if (uri.getPath() == null) {
            throw new URISyntaxException(uri.toString(), "no file path for this uri");
        }
        return uri.getPath();
    }

    public String getMimeType(String path) {
        // Passing through Uri.fromFile gives getFileExtensionFromUrl an encoded URL string. The
        // extension is lower-cased because the MIME table is keyed by lower-case extensions, so
        // "/x/Photo.JPG" gives "jpg" and then "image/jpeg".
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        // Can still return null when neither lookup knows the name.
        return mimeType != null ? mimeType : URLConnection.guessContentTypeFromName(path);
    }

    public MFileType getFileType(String path) {
        String mimeType = getMimeType(path);
        if (mimeType == null) {
            return MFileType.NA;
        }
        // The mapping from a MIME type to MFileType lives in MFile.setFileType, so a throwaway
        // entry is built just to run it.
        MFile file = new MFile(null, path, MFileType.NA);
        file.setFileType(mimeType);
        return file.getFileType();
    }

    /**
     * Counts only entries typed IMAGE; all other types are left out.
     */
    public int countImages(Album album) {
        int images = 0;
        for (MFile file : album.getFiles()) {
            if (file.getFileType() == MFileType.IMAGE) {
                images++;
            }
        }
        return images;
    }
}
