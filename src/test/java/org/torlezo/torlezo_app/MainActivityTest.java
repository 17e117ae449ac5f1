/*
 * Robolectric tests for MainActivity. Each test builds a fresh resumed activity, then checks its
 * updater, PDF opening, PDF saving, and how resuming handles a downloaded update. Fake packages
 * and permissions go through the package manager shadow, and update state goes through the
 * updater's shared preferences. The update tests copy the build's resource package as a real APK
 * file.
 */
package org.torlezo.torlezo_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.database.Cursor;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowPackageManager packages;

    @Before
    public void start() {
        // FileProvider keeps each authority's roots in a static cache, which outlives one test's
        // folders.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // setup() drives the activity through create, start and resume before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        packages = shadowOf(activity.getPackageManager());
    }

    @Test
    public void startCreatesTheUpdaterForTheActivity() {
        assertNotNull(activity.updater);
        // The updater keeps the activity itself as its context.
        assertEquals(activity, activity.updater.context);
    }

    /**
     * Registers a fake activity that views PDFs over content and https, so openPdf finds a
     * handler.
     */
    private void addPdfViewer() throws Exception {
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        filter.addDataScheme("content");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void openPdfStartsTheViewerWithAProviderUri() throws Exception {
        File pdf = new File(activity.getFilesDir(), "a.pdf");
        // With no PDF viewer installed, openPdf reports false and starts nothing; the file is
        // never created here.
        assertFalse(activity.openPdf(pdf.getPath()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        addPdfViewer();
        assertTrue(activity.openPdf(pdf.getPath()));
        // A plain path is turned into a content URI under the app's file provider authority.
        Uri bare = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("content", bare.getScheme());
        assertEquals("org.torlezo.torlezo_app.fileprovider", bare.getAuthority());

        // A file URI for the same file must map to the same content URI, typed as PDF and with
        // read permission granted.
        assertTrue(activity.openPdf(Uri.fromFile(pdf).toString()));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(bare, started.getData());
        assertEquals("application/pdf", started.getType());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // URIs that are already content URIs of another provider, or https links, are passed on
        // unchanged.
        for (String kept : new String[]{"content://other.provider/doc/7", "https://example.org/x.pdf"}) {
            assertTrue(activity.openPdf(kept));
            assertEquals(Uri.parse(kept), shadowOf(activity).getNextStartedActivity().getData());
        }
    }

    @Test
    public void savePdfWritesThroughMediaStoreAndClearsPending() throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        // Here the file goes through MediaStore Downloads; the name keeps only the part after the
        // last slash or backslash, so a/b\c becomes c.pdf.
        Uri uri = activity.savePdf(new byte[]{1, 2, 3}, "a/b\\c");
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI.getAuthority(), uri.getAuthority());
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        try (Cursor row = resolver.query(uri, new String[]{"_display_name", "is_pending"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("c.pdf", row.getString(0));
            // is_pending back at 0 marks the write as finished.
            assertEquals(0, row.getInt(1));
        }
    }

    @Test
    public void savePdfNamesFilesSafely() throws Exception {
        // Below API 29 the file lands in the app's Downloads folder, where its name can be read.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // Pairs of requested and expected names: colons and question marks become underscores,
            // a blank or dot-only name gets the default name, .pdf is added when missing, and an
            // existing .PDF ending is kept whatever its case.
            String[][] names = {{"x:y?.pdf", "x_y_.pdf"}, {" .. ", "Acme-Kundli.pdf"}, {".", "Acme-Kundli.pdf"},
                    {"report", "report.pdf"}, {"A.PDF", "A.PDF"}};
            for (String[] name : names) {
                Uri uri = activity.savePdf(new byte[]{9}, name[0]);
                // Below API 29 the URI comes from the app's own file provider rather than
                // MediaStore.
                assertEquals("org.torlezo.torlezo_app.fileprovider", uri.getAuthority());
                assertTrue(uri.getPath().endsWith("/" + name[1]));
                try (FileInputStream in = new FileInputStream(new File(downloads, name[1]))) {
                    assertEquals(9, in.read());
                }
            }
        } finally {
            // Sets SDK_INT to 35 afterward, whether or not the loop failed.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** This build's own resource package is an APK of this app at versionCode 1. */
    private File pendingApk() throws Exception {
        File apk = new File(activity.getCacheDir(), "update.apk");
        // REPLACE_EXISTING lets a test copy the file again over an earlier copy.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return apk;
    }

    private SharedPreferences awaiting(String path) {
        SharedPreferences preferences = activity.updater.preferences;
        // Marks an update as downloaded and waiting for permission, then grants that permission,
        // which is the state onResume acts on.
        preferences.edit().putString("pending_apk", path).putBoolean("awaiting_install_permission", true).apply();
        packages.setCanRequestPackageInstalls(true);
        return preferences;
    }

    private void resume() {
        // Pausing first makes the controller run onResume again.
        controller.pause().resume();
    }

    @Test
    public void resumeInstallsANewerPendingUpdate() throws Exception {
        // The installed version 0 is below the APK's version 1, so the APK counts as newer.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(0);
        File apk = pendingApk();
        SharedPreferences preferences = awaiting(apk.getPath());
        resume();
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("org.torlezo.torlezo_app.updater.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Both preference entries are cleared once the install intent starts, while the APK file
        // itself is left for the installer.
        assertFalse(preferences.contains("pending_apk"));
        assertFalse(preferences.getBoolean("awaiting_install_permission", true));
        assertTrue(apk.exists());
    }

    @Test
    public void resumeDropsAStaleOrBadPendingUpdate() throws Exception {
        // Not newer: the installed app has the same version code.
        File apk = pendingApk();
        SharedPreferences preferences = awaiting(apk.getPath());
        resume();
        // An update that is not newer than the installed app is deleted along with its path.
        assertFalse(apk.exists());
        assertFalse(preferences.contains("pending_apk"));

        // Unreadable.
        File junk = new File(activity.getCacheDir(), "junk.apk");
        // Three bytes are not a valid archive, so reading it fails, and it is removed along with
        // the flag.
        Files.write(junk.toPath(), new byte[]{1, 2, 3});
        awaiting(junk.getPath());
        resume();
        assertFalse(junk.exists());
        assertFalse(preferences.getBoolean("awaiting_install_permission", true));

        // Missing file, and a flag with no path.
        awaiting(junk.getPath());
        // The junk file is already gone, so this path points at nothing and is cleared.
        resume();
        assertFalse(preferences.contains("pending_apk"));
        preferences.edit().putBoolean("awaiting_install_permission", true).apply();
        // A flag without a path is cleared too.
        resume();
        assertFalse(preferences.getBoolean("awaiting_install_permission", true));
        // None of these cases may start an install.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resumeWaitsWhileInstallPermissionIsMissing() throws Exception {
        packages.getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(0);
        File apk = pendingApk();
        SharedPreferences preferences = awaiting(apk.getPath());
        // Withdraws the permission that awaiting() granted.
        packages.setCanRequestPackageInstalls(false);
        resume();
        // Without permission, the APK and its path stay for a later resume.
        assertTrue(apk.exists());
        assertEquals(apk.getPath(), preferences.getString("pending_apk", null));

        // The updater itself defers an install to the permission screen.
        preferences.edit().clear().apply();
        // install() stores the absolute path, sets the flag, and opens the settings screen for
        // allowing unknown sources.
        activity.updater.install(apk);
        assertEquals(apk.getAbsolutePath(), preferences.getString("pending_apk", null));
        assertTrue(preferences.getBoolean("awaiting_install_permission", false));
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        // The copied resource package parses as an archive.
        assertNotNull(activity.updater.readArchiveInfo(apk));
    }
}
