package belritor.docxtopdf.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The app menu, its dialogs, Back to exit and the storage permission. */
@RunWith(App.Runner.class)
public class MenuTest {
    private static Intent choose(App app, String item) {
        app.lastIntent = null;
        app.tap("cmdmenu");
        app.menu(item);
        return app.lastIntent;
    }

    @Test
    public void menuItemsDoWhatTheySay() {
        App app = new App();
        Intent share = choose(app, "Share app");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("id=belritor.docxtopdf.converter"));
        assertEquals(Intent.ACTION_SENDTO, choose(app, "Feedback").getAction());
        assertEquals(Intent.ACTION_SENDTO, choose(app, "Report DMCA").getAction());
        assertEquals(Intent.ACTION_VIEW, choose(app, "Privacy policy").getAction());

        choose(app, "More apps");
        assertTrue(app.screen(), app.screen().contains("dialog: More apps"));
        app.press("OK");
        assertEquals("https://example.com/apps", app.lastIntent.getDataString());

        choose(app, "Storage info");
        assertTrue(app.screen(), app.screen().matches("(?s).*dialog: Word to PDF - Ver 1 \\| Phone/.*"));

        app.tap("Files");
        choose(app, "Home");
        assertTrue(app.screen(), app.screen().contains("btn_downloadmain: Select Word file\n"));
    }

    @Test
    public void rateDialogButtons() {
        App app = new App();
        choose(app, "Rate app");
        app.press("Rate 5 stars");
        assertEquals("market://details?id=belritor.docxtopdf.converter", app.lastIntent.getDataString());
        assertEquals("Thank you !!", ShadowToast.getTextOfLatestToast());
        // back from the store, the ads' resume is skipped once
        assertFalse(main_2._ads_on_resume);
        app.controller.pause().resume();
        app.settle();
        assertTrue(main_2._ads_on_resume);
        choose(app, "Rate app");
        app.press("Suggest");
        assertEquals(Intent.ACTION_SENDTO, app.lastIntent.getAction());
        choose(app, "Rate app");
        app.press("Later");
        // the full-screen ad was shown and closed again
        assertFalse(main_2.adPending);
        assertEquals("Thank you !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceEnds() {
        App app = new App();
        app.back();
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(app.activity.isFinishing());
        app.back();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void deniedPermissionAsksAgain() {
        App app = new App();
        Object first = shadowOf(app.activity).getLastRequestedPermission();
        app.permission(false);
        assertTrue(app.screen(), app.screen().contains("dialog: Please allow permission to save file"));
        app.press("OK");
        assertTrue(first != shadowOf(app.activity).getLastRequestedPermission());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE",
                shadowOf(app.activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
