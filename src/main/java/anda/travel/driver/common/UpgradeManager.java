package anda.travel.driver.common;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;

/**
 * Downloads a new version of the app through the system's download manager.
 */
public class UpgradeManager {

    private static final UpgradeManager INSTANCE = new UpgradeManager();

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    private UpgradeManager() {
    }

    /**
     * @param fileSize the package's size in bytes, shown with the download
     * @return the download's id
     */
    public long startDownload(Activity activity, long fileSize, String url) {
        // The file is named after the URL's last path segment. For example, ".../app-2.apk" is
        // saved as "app-2.apk" in the app's external Downloads folder.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        request.setDescription(Formatter.formatFileSize(activity, fileSize));
        // The package MIME type lets the system offer to install the file when it is opened.
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is what is needed to query or remove this download later.
        return manager.enqueue(request);
    }
}
