/*
 * Checks start-up under App.Runner: the texts that App.screen() lists for the first screen, and
 * how a settings file drives a forced update, a prompt for new apps and the newAppsEnabled flag.
 * The settings file's path goes in the stub.settings system property.
 */
package belritor.docxtopdf.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import anywheresoftware.b4a.keywords.Common;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Start-up: the first screen, and the settings read from the data host. */
@RunWith(App.Runner.class)
public class StartTest {
    /**
     * Runs after each test, so the next one reads default settings again and no dialog gets
     * pressed on its own.
     */
    @After
    public void defaults() {
        System.clearProperty("stub.settings");
        Common.modalLoop = null;
    }

    @Test
    public void startsOnTheConvertPageWithThePickerOpen() {
        String screen = new App().screen();
        assertTrue(screen, screen.contains("lbl_titleapp: Word to PDF\n"));
        assertTrue(screen, screen.contains("Convert") && screen.contains("Files"));
        assertTrue(screen, screen.contains("segmentedcontrolview1: To PDF\n"));
        assertTrue(screen, screen.contains("btn_downloadmain: Select Word file\n"));
        assertTrue(screen, screen.contains("picker: android.intent.action.OPEN_DOCUMENT\n"));
        assertFalse(screen, screen.contains("btn_convert"));
        // No settings file is set in this test, so these checks pin the link and flag that
        // start-up keeps without one.
        assertEquals("https://example.com/apps", main_2._link_dev_app);
        assertFalse(main_2.newAppsEnabled);
    }

    /**
     * Writes one value per line to a temporary file; a value's meaning comes from its position, so
     * each call here passes all ten.
     */
    private static void settings(String... lines) throws Exception {
        Path file = Files.createTempFile("settings", ".txt");
        Files.writeString(file, String.join("\n", lines));
        System.setProperty("stub.settings", file.toString());
    }

    @Test
    public void forcedUpdateOpensTheStoreAndEnds() throws Exception {
        settings("https://example.com/apps", "1", "market://details?id=new", "Please update", "0", "", "", "", "", "0");
        App app = new App();
        assertTrue(app.screen(), app.screen().contains("dialog: Update new version | Please update"));
        assertEquals("market://details?id=new", app.lastIntent.getDataString());
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void newAppsPromptOpensItsLinkOnOk() throws Exception {
        settings("https://example.com/apps", "0", "", "", "1", "Try our apps", "market://search?q=x", "", "", "1");
        // Set before the App is built, so it is in place when the prompt shows; it presses the
        // prompt's positive button.
        Common.modalLoop = () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App app = new App();
        assertEquals("market://search?q=x", app.lastIntent.getDataString());
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void newAppsFlagFollowsLineNine() throws Exception {
        // Besides the link, only the tenth value is 1, and the flag follows it while the activity
        // keeps running.
        settings("https://example.com/apps", "0", "", "", "0", "", "", "", "", "1");
        App app = new App();
        assertTrue(main_2.newAppsEnabled);
        assertFalse(app.activity.isFinishing());
    }
}
