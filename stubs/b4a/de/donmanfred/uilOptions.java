// Stand-in for the Universal Image Loader B4A library's display options builder.
package de.donmanfred;

import anywheresoftware.b4a.BA;

/**
 * Every option is ignored and build returns this same builder, unlike the library, which stores
 * each option.
 */
public class uilOptions {
    public void Initialize(BA ba) {}
    public uilOptions bitmapConfig565() { return this; }
    public uilOptions cacheInMemory(boolean b) { return this; }
    public uilOptions cacheOnDisc(boolean b) { return this; }
    public uilOptions delayBeforeLoading(int ms) { return this; }
    public uilOptions RoundedBitmapDisplayer(int cornerPx, int marginPx) { return this; }
    public uilOptions CircleBitmapDisplayer(int strokeColor, float strokeWidth) { return this; }
    public uilOptions showImageForEmptyUri(Object drawable) { return this; }
    public uilOptions showImageOnLoading(Object drawable) { return this; }
    public uilOptions showImageOnFail(Object drawable) { return this; }
    public uilOptions build() { return this; }
}
