// Stand-in for the Universal Image Loader B4A library: the app only sets it up, with its options.
package de.donmanfred;

import anywheresoftware.b4a.BA;

public class UniversalImageLoader {
    public void Initialize(BA ba, String eventName, Object options) {
    }
}
