// Stand-in for the update library's DownloadService: downloads the URL it is given over HTTP into
// the app's files, then opens the file for install.
package com.loveplusplus.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("com.loveplusplus.update.URL");
        // Unlike the library's service, this stub shows no download progress notification, and a
        // failed download is only logged.
        new Thread() {
            public void run() {
                try {
                    File file = new File(getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
                    try (InputStream in = new URL(url).openConnection().getInputStream();
                         OutputStream out = new FileOutputStream(file)) {
                        in.transferTo(out);
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive"));
                } catch (Exception e) {
                    Log.e("DownloadService", "download failed: " + url, e);
                }
                stopSelf(startId);
            }
        }.start();
        return START_NOT_STICKY;
    }
}
