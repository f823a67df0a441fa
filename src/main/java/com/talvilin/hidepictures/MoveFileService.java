/*
 * Started service that copies one file to another path on a background thread and can delete the
 * source. Each start command reads "filePath", "fileToPath" and "delSourceFile" (default true),
 * keeps the files in fields and runs a FileMoveTask on a new Thread. It returns START_NOT_STICKY,
 * so a killed service is not restarted with a null intent.
 */
package com.talvilin.hidepictures;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.storage.FileMoveTask;

import java.io.File;

public class MoveFileService extends Service {

    /**
     * Overwritten by every start command, so with overlapping commands they hold only the latest
     * pair, which onDestroy logs.
     */
    public File sourceFile;
    public File destinationFile;

    public MoveFileService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "Stop copy file " + sourceFile.getPath() + " to " + destinationFile.getPath());
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String path = intent.getStringExtra("filePath");
            String copyTo = intent.getStringExtra("fileToPath");
            boolean delSourceFile = intent.getBooleanExtra("delSourceFile", true);
            sourceFile = new File(path);
            destinationFile = new File(copyTo);
            Log.d(getClass().getSimpleName(), "HideImageNVideo: " + "Copy file:" + sourceFile.getPath() + "\nCopyTo: " + destinationFile.getPath() + " Delete Source = " + delSourceFile);
            FileMoveTask task = new FileMoveTask(getApplicationContext(), sourceFile, destinationFile, delSourceFile);
            Thread thread = new Thread(task);
            thread.start();
        }
        return START_NOT_STICKY;
    }

}
