/*
 * Verifies a downloaded APK against this app's package name and an expected version code, then
 * starts the system installer through a FileProvider content URI. On Android O and later, if the
 * app may not request installs, it records the APK path and a waiting flag in the app_updater
 * preferences and opens this package's unknown-sources settings screen instead. install checks
 * nothing about the file itself, so verifyUpdate must come first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Checks a downloaded update APK and hands it to the system installer. Where the app may not
 * install packages yet, the APK is remembered and the permission screen opened; MainActivity
 * retries on resume.
 */
public final class AppUpdater {
    public final Context context;
    public final SharedPreferences preferences;

    public AppUpdater(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("app_updater", Context.MODE_PRIVATE);
    }

    public static long versionCode(PackageInfo info) {
        // getLongVersionCode exists from API 28; before that the int versionCode is widened, so a
        // code of 42 reads as 42L on both paths.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    /**
     * Returns the APK's package info, or null when the file is not a readable APK.
     */
    public PackageInfo readArchiveInfo(File apk) {
        // Flags 0 asks for no extra details, only the basic package fields used here.
        return context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0);
    }

    public PackageInfo installedPackageInfo() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * Throws unless the APK is this app at the expected version code.
     */
    public void verifyUpdate(File apk, long expectedVersion) {
        PackageInfo info = readArchiveInfo(apk);
        if (info == null) {
            throw new SecurityException("apk_package_unreadable");
        }
        if (!context.getPackageName().equals(info.packageName)) {
            throw new SecurityException("apk_package_mismatch");
        }
        // Only an exact match passes; an APK that is older or newer than expected both fail.
        if (versionCode(info) != expectedVersion) {
            throw new SecurityException("apk_version_mismatch");
        }
    }

    public void install(File apk) {
        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            // apply writes asynchronously; nothing here clears these two keys, so they stay until
            // a later retry reads and resets them.
            preferences.edit().putString("pending_apk", apk.getAbsolutePath()).putBoolean("awaiting_install_permission", true).apply();
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + packageName));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
            return;
        }
        // The authority is the package name plus .updater.fileprovider; if no provider with that
        // authority is declared for this app, getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, packageName + ".updater.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK is required because the
        // context may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
