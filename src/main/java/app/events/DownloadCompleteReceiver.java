/*
 * Reacts to the system's download-complete broadcast. It looks up the finished download by the id
 * in the intent and records its final state in the bookmark provider's download table. When a
 * successful file's path contains "apk", it opens the package installer on that file. The receiver
 * keeps the Context it was built with and starts the installer through that one. The Context
 * passed to onReceive is used for the query, the provider update and the FileProvider lookup. Any
 * exception stops handling at that point without a trace, so work already done, such as the table
 * update, stays.
 */
package app.events;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.media.core.storage.database.BookmarkContract;

public final class DownloadCompleteReceiver
extends BroadcastReceiver {
    /**
     * Used only to start the installer activity; everything else in onReceive goes through the
     * Context given with the broadcast.
     */
    public final Context context;

    public DownloadCompleteReceiver(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts with any other action fall through and are ignored.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                DownloadManager downloadManager = (DownloadManager)context.getSystemService("download");
                // The filter is a single download id, so the cursor holds at most one row even
                // though the loop below walks every row.
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)));
                if (cursor.moveToFirst()) {
                    do {
                        // A download of the player's (its row keeps the id as file_path until now)
                        // turns Complete with the file DownloadManager saved, or Failed.
                        int status = cursor.getInt(cursor.getColumnIndex("status"));
                        // Pending, running and paused rows are left untouched; only the two final
                        // states change the table.
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            ContentValues values = new ContentValues();
                            // The provider's own codes are 1 for complete and -1 for failed.
                            values.put("status", status == DownloadManager.STATUS_SUCCESSFUL ? 1 : -1);
                            if (status == DownloadManager.STATUS_SUCCESSFUL) values.put("file_path", Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri"))).getPath());
                            // The row is matched by the download id written as text; once this
                            // update sets file_path to the real path, the same id no longer finds
                            // the row.
                            context.getContentResolver().update(BookmarkContract.DownloadEntry.CONTENT_URI, values, "file_path = ?",
                                    new String[]{String.valueOf(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))});
                        }
                        // Only successful downloads go on to the install check.
                        if (cursor.getInt(cursor.getColumnIndex("status")) != DownloadManager.STATUS_SUCCESSFUL) continue;
                        String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                        if (localUri.substring(0, 7).matches("file://") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            localUri = localUri.substring(7);
                        }
                        // Any path with "apk" anywhere in it is treated as a package to install;
                        // every other file ends here.
                        if (!localUri.contains("apk")) continue;
                        File file = new File(localUri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Intent installIntent = new Intent("android.intent.action.VIEW");
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The authority must match a FileProvider the app declares; otherwise
                            // getUriForFile throws and the outer catch ends all handling.
                            installIntent.setDataAndType(FileProvider.getUriForFile(context, "com.renbeVio.fullhdplayervideos.provider", file), "application/vnd.android.package-archive");
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                // A failure to start the installer is ignored and the loop goes on
                                // to the next row.
                                this.context.startActivity(installIntent);
                            }
                            catch (Exception exception) {
                            }
                            continue;
                        }
                        // Before Android N the whole local_uri, scheme included, is parsed and
                        // handed straight to the installer.
                        Uri uri = Uri.parse(localUri);
                        Intent installIntent = new Intent("android.intent.action.VIEW");
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                        try {
                            this.context.startActivity(installIntent);
                        }
                        catch (Exception exception) {
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        catch (Exception exception) {
        }
    }
}
