/*
 * Opens PDFs in another app, saves PDF bytes into the device's Downloads area, and on each resume
 * finishes an app update that was waiting for the user to allow package installs. openPdf turns
 * file paths and file: URIs into content URIs from this app's FileProvider so the viewer can read
 * them. savePdf returns a URI that openPdf can take as is. The AppUpdater built in onCreate owns
 * the preferences holding the pending APK path and the waiting flag, which onResume reads and
 * clears.
 */
package org.torlezo.torlezo_app;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.OutputStream;
import java.util.regex.Pattern;

import unnamed.StringUtils;
import unnamed.FileUtils;
import unnamed.StreamUtils;
import unnamed.Logger;
import unnamed.BaseActivity;
import unnamed.AppUpdater;

public final class MainActivity extends BaseActivity {
    public static final int UNSET_MODE = 0;
    public final String pdfChannelName = "org.torlezo.torlezo_app/pdf";
    public final String updaterChannelName = "org.torlezo.torlezo_app/updater";
    public AppUpdater updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so that onResume, which the platform calls after onCreate, finds the updater
        // and its preferences ready.
        updater = new AppUpdater(this);
    }

    public final boolean openPdf(String location) {
        Uri uri = Uri.parse(location);
        String scheme = uri.getScheme();
        // content: URIs pass through unchanged, file: URIs and bare paths become FileProvider
        // URIs, and any other scheme, such as http, is sent to the viewer as parsed.
        if (scheme == null || !scheme.equalsIgnoreCase("content")) {
            scheme = uri.getScheme();
            if (scheme != null && scheme.equalsIgnoreCase("file")) {
                String path = uri.getPath();
                // A file: URI without a path names no file, so the call reports failure instead of
                // building a URI.
                if (path == null) {
                    return false;
                }
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the roots configured for this authority.
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            } else if (scheme == null || StringUtils.isBlank(scheme)) {
                // Uri.parse gives no scheme for a plain path such as /storage/emulated/0/a.pdf, so
                // the whole location string is used as the file path.
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(location));
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/pdf");
        // Putting the URI in ClipData as well as in the data field lets the read grant from
        // FLAG_GRANT_READ_URI_PERMISSION reach it.
        intent.setClipData(ClipData.newRawUri("Acme Kundli PDF", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Returning false here avoids the ActivityNotFoundException that startActivity throws when
        // no installed app handles application/pdf.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns a content URI for the saved file, or null when the Downloads target cannot be
     * created; I/O and other failures leave unchecked through sneakyThrow.
     */
    public final Uri savePdf(byte[] bytes, String fileName) {
        try {
            String safeName;
            // Only the part after the last '/' and then after the last '\' is kept, so
            // ../reports/a:b? becomes a:b? and cannot point outside the target folder.
            int lastSlash = fileName.lastIndexOf('/', fileName.length() - 1);
            if (lastSlash != -1) {
                fileName = fileName.substring(lastSlash + 1, fileName.length());
            }
            int lastBackslash = fileName.lastIndexOf('\\', fileName.length() - 1);
            String baseName = lastBackslash != -1 ? fileName.substring(lastBackslash + 1, fileName.length()) : fileName;
            // Reserved file-name characters and control characters become underscores, so a:b?
            // turns into a_b_.
            Pattern pattern = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");
            String sanitized = pattern.matcher(baseName).replaceAll("_");
            safeName = StringUtils.trim(sanitized).toString();
            // A name that is blank after trimming, or is . or .., names no file, so a fixed
            // default name is used instead.
            if (StringUtils.isBlank(safeName) || safeName.equals(".") || safeName.equals("..")) {
                safeName = "Acme-Kundli";
            }
            // Continuing the example, a_b_ becomes a_b_.pdf, while a name that already ends in
            // .pdf is left as it is.
            if (!StringUtils.endsWith(safeName, ".pdf", true)) {
                safeName = safeName.concat(".pdf");
            }
            // From Android 10 the file is inserted into the shared MediaStore Downloads
            // collection; older versions write to this app's own external files directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put("_display_name", safeName);
                values.put("mime_type", "application/pdf");
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
                // is_pending = 1 keeps the entry hidden from other apps until the bytes are
                // written and the flag is set back to 0.
                values.put("is_pending", 1);
                ContentResolver contentResolver = getContentResolver();
                Uri itemUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (itemUri != null) {
                    try {
                        OutputStream stream = contentResolver.openOutputStream(itemUri, "w");
                        if (stream == null) {
                            throw new IllegalStateException("Unable to open PDF output stream.");
                        }
                        try {
                            stream.write(bytes);
                            stream.flush();
                        } catch (Throwable writeFailure) {
                            // The stream is passed to StreamUtils.closeFinally together with the
                            // write failure before that failure is rethrown.
                            StreamUtils.closeFinally(stream, writeFailure);
                            throw writeFailure;
                        }
                        stream.close();
                        // values is cleared so the update changes only is_pending and leaves name,
                        // type and path alone.
                        values.clear();
                        values.put("is_pending", 0);
                        contentResolver.update(itemUri, values, null, null);
                        return itemUri;
                    } catch (Exception failure) {
                        // Deleting the inserted row on any Exception leaves no pending, partly
                        // written entry behind.
                        contentResolver.delete(itemUri, null, null);
                        throw failure;
                    }
                }
                Logger.report("Unable to create PDF in Downloads.");
                return null;
            }
            // getExternalFilesDir returns null when shared storage is not currently available.
            File downloads = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloads != null) {
                // exists() is checked first because mkdirs() returns false for a directory that is
                // already there.
                if (downloads.exists() || downloads.mkdirs()) {
                    File outFile = new File(downloads, safeName);
                    FileUtils.writeBytes(outFile, bytes);
                    // The authority is the same one openPdf uses, so openPdf can open the returned
                    // URI directly.
                    return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outFile);
                }
                Logger.report("Unable to create Downloads directory.");
                return null;
            }
            Logger.report("Downloads directory is unavailable.");
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions leave unwrapped and unchanged, although the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (updater != null) {
            SharedPreferences preferences = updater.preferences;
            // Continues only if an earlier install was left waiting for permission and the app may
            // now request installs; before Android 8 the permission check is skipped.
            if (preferences.getBoolean("awaiting_install_permission", false)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || updater.context.getPackageManager().canRequestPackageInstalls())) {
                String pendingPath = preferences.getString("pending_apk", null);
                // Without a stored path there is nothing to install, so only the waiting flag is
                // cleared.
                if (pendingPath == null) {
                    preferences.edit().putBoolean("awaiting_install_permission", false).apply();
                    return;
                }
                File pendingFile = new File(pendingPath);
                // The downloaded file is gone, so both keys are dropped.
                if (!pendingFile.exists()) {
                    preferences.edit().remove("pending_apk").putBoolean("awaiting_install_permission", false).apply();
                    return;
                }
                try {
                    PackageInfo info = updater.readArchiveInfo(pendingFile);
                    // An archive the package manager cannot read goes to the catch below, like any
                    // other verification failure.
                    if (info == null) {
                        throw new SecurityException("apk_package_unreadable");
                    }
                    long pendingVersion = AppUpdater.versionCode(info);
                    // A pending APK whose version is not newer is stale: with pending 42 and
                    // installed 42 the file is deleted and the state cleared.
                    if (pendingVersion <= AppUpdater.versionCode(updater.installedPackageInfo())) {
                        preferences.edit().remove("pending_apk").putBoolean("awaiting_install_permission", false).apply();
                        pendingFile.delete();
                        return;
                    }
                    // Any throwable from reading or verifying deletes the file and clears the
                    // state, so a rejected APK is never retried.
                    updater.verifyUpdate(pendingFile, pendingVersion);
                } catch (Throwable error) {
                    preferences.edit().remove("pending_apk").putBoolean("awaiting_install_permission", false).apply();
                    pendingFile.delete();
                    return;
                }
                try {
                    // The keys are cleared only after install returns without throwing.
                    updater.install(pendingFile);
                    preferences.edit().remove("pending_apk").putBoolean("awaiting_install_permission", false).apply();
                } catch (Throwable error) {
                    // The pending state is kept for a later attempt.
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
