/*
 * Helpers around the save folder. A resumable sub lists the folder's regular files with their
 * modification times. One method takes the name after the last slash of a path, another hands
 * opening or sharing to main_2's sharefile sub, and the last asks the media scanner to index a new
 * file. The listing does all its work in the first resume, with no wait. The gallery helper queues
 * main_2's addtogallery_complete at once and does not wait for the scan to finish.
 */
package belritor.docxtopdf.converter;

import android.media.MediaScannerConnection;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

// File helpers: list the saved files, open or share one, and announce a new one to the media store.
public class clsfile {
    public BA ba;

    public String _initialize(BA _ba) {
        ba = new BA(_ba, this);
        return "";
    }

    // Completes with a List of main_2._fileandtime (files only), newest first when sorted.
    public Common.ResumableSubWrapper listFiles(String _dir, boolean _sorted) throws Exception {
        ResumableSub_listFiles rs = new ResumableSub_listFiles(this, _dir, _sorted);
        rs.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }

    public static class ResumableSub_listFiles extends BA.ResumableSub {
        clsfile parent;
        String _dir;
        boolean _sorted;
        List _result = null;

        public ResumableSub_listFiles(clsfile parent, String _dir, boolean _sorted) {
            this.parent = parent;
            this._dir = _dir;
            this._sorted = _sorted;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        ArrayList<main_2._fileandtime> found = new ArrayList<>();
                        // listFiles returns null when the folder does not exist or cannot be read,
                        // and the result is then an empty List.
                        java.io.File[] files = new java.io.File(_dir).listFiles();
                        if (files != null) {
                            for (java.io.File f : files) {
                                // Sub-folders and other entries that are not regular files are
                                // skipped.
                                if (f.isFile()) {
                                    main_2._fileandtime ft = new main_2._fileandtime();
                                    ft.Initialize();
                                    ft.Name = f.getName();
                                    ft.Time = f.lastModified();
                                    found.add(ft);
                                }
                            }
                        }
                        if (_sorted) {
                            // Sorts descending by time: a file changed at 2000 ms comes before one
                            // changed at 1000 ms.
                            found.sort((a, b) -> Long.compare(b.Time, a.Time));
                        }
                        _result = new List();
                        _result.Initialize();
                        for (main_2._fileandtime ft : found) {
                            _result.Add(ft);
                        }
                        Common.ReturnFromResumableSub(this, _result);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public String _get_file_name(String _path) {
        // With no slash, lastIndexOf gives -1 and the whole path is returned; "a/b.pdf" gives
        // "b.pdf", and a trailing slash gives an empty string.
        return _path.substring(_path.lastIndexOf("/") + 1);
    }

    // Opens (open = true) or shares a file of the save folder; main_2 holds the flow.
    public String _save_to_storage(boolean _open, String _name, String _title) throws Exception {
        // The title is not passed on; the sub gets a null activity and runs on main_2's process
        // BA.
        main_2.ResumableSub_sharefile rs = new main_2.ResumableSub_sharefile(null, _name, _open);
        rs.resume(main_2.processBA, null);
        return "";
    }

    public String _addtogallery(String _dir, String _name) {
        // scanFile works in the background, and the completion sub is queued right away, so it can
        // run before the indexing ends.
        MediaScannerConnection.scanFile(BA.applicationContext, new String[]{File.Combine(_dir, _name)}, null, null);
        Common.CallSubDelayed(ba, main_2.getObject(), "addtogallery_complete");
        return "";
    }
}
