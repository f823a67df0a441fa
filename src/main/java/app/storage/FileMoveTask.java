/*
 * Runnable that creates the destination's parent folder and copies sourceFile to destinationFile
 * in 8192-byte chunks. The source is deleted (when delSourceFile is set) and the broadcast is sent
 * only after a copy with no IOException. A failed copy logs and returns, so the source is kept and
 * nothing is broadcast.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies one file, deletes the source when asked, then tells the open album through the
 * "CopyFileBroadCast" broadcast.
 */
public class FileMoveTask implements Runnable {
    public final Context context;
    public final File sourceFile;
    public final File destinationFile;
    public final boolean delSourceFile;

    public FileMoveTask(Context context, File sourceFile, File destinationFile, boolean delSourceFile) {
        this.context = context;
        this.sourceFile = sourceFile;
        this.destinationFile = destinationFile;
        this.delSourceFile = delSourceFile;
    }

    @Override
    public void run() {
        File folder = destinationFile.getParentFile();
        // The folders must exist before the output stream opens, since FileOutputStream throws
        // FileNotFoundException for a missing folder. A null parent means the destination is a
        // bare name.
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        // FileOutputStream truncates and overwrites an existing destination; MediaFileManager
        // picks a free name before the service is started.
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destinationFile)) {
            byte[] buffer = new byte[8192];
            int read;
            // Only the bytes read each time are written, so the last chunk carries no leftover
            // buffer data. For example, a 10000-byte file is written as 8192 and then 1808 bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), "HideImageNVideo: copy failed", e);
            return;
        }
        // Reached only after try-with-resources has closed both streams, so the source is removed
        // once the copy is complete and its handle is released.
        if (delSourceFile) {
            sourceFile.delete();
        }
        context.sendBroadcast(new Intent("CopyFileBroadCast"));
    }
}
