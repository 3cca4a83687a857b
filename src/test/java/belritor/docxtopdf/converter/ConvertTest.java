package belritor.docxtopdf.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import anywheresoftware.b4a.objects.collections.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.ConversionServer;

/** The main job: pick a Word file, convert it on the service, save and list the PDF. */
@RunWith(App.Runner.class)
public class ConvertTest {
    static String doc(String name, String as) throws Exception {
        Path copy = Files.createTempDirectory("docs").resolve(as);
        Files.copy(Path.of("src/test/resources/docs", name), copy, StandardCopyOption.REPLACE_EXISTING);
        return copy.toString();
    }

    static String pdfText(String name) throws Exception {
        try (PDDocument pdf = Loader.loadPDF(new File(starter._savedir, name))) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    public void convertsWordFilesToListedPdfs() throws Exception {
        App app = new App();
        app.pick(doc("sample.docx", "report.docx"));
        assertTrue(app.screen(), app.screen().contains("lbl_status_convert: report.docx\n"));
        app.tap("btn_convert");
        assertTrue(pdfText("report.pdf").contains("Quarterly report for the conversion test"));
        assertTrue(pdfText("report.pdf").contains("Báo cáo chuyển đổi"));
        assertTrue(pdfText("report.pdf").contains("Проверка"));
        assertEquals("Successfull converting!", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.screen().contains("dl_lbl_title: report.pdf\n"));

        app.tap("Convert");
        app.tap("btn_downloadmain");
        app.pick(doc("sample.doc", "legacy.doc"));
        app.tap("btn_convert");
        assertTrue(pdfText("legacy.pdf").contains("Legacy document for the conversion test"));
        assertTrue(app.screen(), app.screen().contains("dl_lbl_title: legacy.pdf\n"));
    }

    @Test
    public void searchesPastServersThatAreDown() throws Exception {
        StringBuilder down = new StringBuilder("0");
        for (int n = 1; n <= 41; n++) {
            down.append(n == 7 ? "" : "," + n);
        }
        System.setProperty("stub.down", down.toString());
        try {
            App app = new App();
            app.pick(doc("sample.docx", "searched.docx"));
            app.tap("btn_convert");
            assertTrue(main_2._server_host, main_2._server_host.startsWith("api7w."));
            assertTrue(pdfText("searched.pdf").contains("Quarterly report for the conversion test"));
        } finally {
            System.clearProperty("stub.down");
        }
    }

    @Test
    public void otherFilesAndACancelledPickerGetTheErrorToast() throws Exception {
        App app = new App();
        app.pick(null);
        assertEquals("Please select Word file to convert", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        app.tap("btn_downloadmain");
        app.pick(doc("notes.txt", "notes.txt"));
        assertEquals("Please select Word file to convert", ShadowToast.getTextOfLatestToast());
        assertFalse(app.screen().contains("btn_convert"));
    }

    @Test
    public void protectedFileGetsThePasswordMessage() throws Exception {
        App app = new App();
        app.pick(doc("protected.docx", "secret.docx"));
        app.tap("btn_convert");
        assertTrue(app.screen(), app.screen().contains("dialog: Password PDF | This PDF is protected by Password"));
        assertTrue(app.screen(), app.screen().contains("btn_downloadmain: Select Word file\n"));
        assertFalse(new File(starter._savedir, "secret.pdf").exists());
    }

    @Test
    public void failedDownloadSavesNothingAndShowsTheError() throws Exception {
        App app = new App();
        app.pick(doc("sample.docx", "first.docx"));
        app.tap("btn_convert");
        ConversionServer.stop();
        ShadowToast.reset();
        Map result = new Map();
        result.Initialize();
        result.Put("download_filename", "lost.pdf");
        main_2._day_ra_tai(result);
        app.settle();
        assertFalse(new File(starter._savedir, "lost.pdf").exists());
        assertEquals(null, ShadowToast.getLatestToast());
        assertTrue(app.screen(), app.screen().contains("dialog: Error | Sorry has an error when upload."));
    }

    @Test
    public void stoppedServerShowsTheErrorAndResets() throws Exception {
        App app = new App();
        app.pick(doc("sample.docx", "offline.docx"));
        ConversionServer.stop();
        app.tap("btn_convert");
        assertTrue(app.screen(), app.screen().contains("dialog: Error | Sorry has an error when upload."));
        assertTrue(app.screen(), app.screen().contains("lbl_filenamesize: Select file to convert...\n"));
        assertTrue(app.screen(), app.screen().contains("btn_downloadmain: Select Word file\n"));
    }
}
