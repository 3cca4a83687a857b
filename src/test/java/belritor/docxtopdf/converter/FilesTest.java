package belritor.docxtopdf.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The Files tab: the converted PDFs and what each row's menu offers. */
@RunWith(App.Runner.class)
public class FilesTest {
    static int rows(App app) {
        return app.screen().split("dl_lbl_title: ", -1).length - 1;
    }

    @Test
    public void rowsOpenShareSaveAsAndDelete() throws Exception {
        App app = new App();
        for (File old : new File(starter._savedir).listFiles()) {
            old.delete();
        }
        Files.writeString(Path.of(starter._savedir, "first.pdf"), "%PDF first");
        Files.writeString(Path.of(starter._savedir, "second.pdf"), "%PDF second");
        Files.writeString(Path.of(starter._savedir, "notes.txt"), "not listed");
        new File(starter._savedir, "first.pdf").setLastModified(System.currentTimeMillis() - 60_000);
        app.tap("Files");
        assertEquals(app.screen(), 2, rows(app));
        assertTrue(app.screen(), app.screen().matches("(?s).*dl_lbl_des: \\S+ - \\S+\n.*"));

        app.tap("dl_btn_menu");
        app.menu("Open");
        assertEquals(Intent.ACTION_VIEW, app.lastIntent.getAction());
        assertTrue(app.lastIntent.getDataString().endsWith("/first.pdf"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, app.lastIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        app.tap("dl_btn_menu");
        app.menu("Share");
        assertEquals(Intent.ACTION_SEND, app.lastIntent.getAction());
        assertTrue(app.lastIntent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).toString().endsWith("/first.pdf"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, app.lastIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        app.tap("dl_btn_menu");
        app.menu("Save as");
        Path target = Files.createTempFile("saved", ".pdf");
        app.pick(target.toString());
        assertArrayEquals(Files.readAllBytes(Path.of(starter._savedir, "first.pdf")), Files.readAllBytes(target));

        app.tap("dl_btn_menu");
        app.menu("Delete");
        app.press("Yes");
        assertFalse(new File(starter._savedir, "first.pdf").exists());
        assertEquals(1, rows(app));
        assertFalse(app.screen().contains("cmd_gotoconvert"));

        app.tap("dl_btn_menu");
        app.menu("Delete");
        app.press("Yes");
        assertEquals(0, rows(app));
        assertTrue(app.screen(), app.screen().contains("cmd_gotoconvert: Convert a file\n"));
        assertTrue(new File(starter._savedir, "notes.txt").exists());
    }

    @Test
    public void emptyListOffersToConvert() {
        App app = new App();
        for (File old : new File(starter._savedir).listFiles()) {
            old.delete();
        }
        app.tap("Files");
        assertTrue(app.screen(), app.screen().contains("cmd_gotoconvert: Convert a file\n"));
        app.tap("cmd_gotoconvert");
        assertTrue(app.screen(), app.screen().contains("toast: Ready to convert new file....\n"));
        assertTrue(app.screen(), app.screen().contains("btn_downloadmain: Select Word file\n"));
    }
}
