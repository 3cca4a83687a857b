// Stand-in for the AHBottomNavigation B4A library's item wrapper.
package de.donmanfred;

import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BottomNavigationItemWrapper extends AbsObjectWrapper<BottomNavigationItemWrapper.Item> {
    public static class Item {
        public String title;
        public int color;
        public Drawable icon;
    }

    /** drawableName: a drawable resource of the app. */
    public void Initialize(BA ba, String title, int color, String drawableName) {
        Item it = new Item();
        it.title = title;
        it.color = color;
        int id = BA.applicationContext.getResources().getIdentifier(drawableName, "drawable", BA.packageName);
        if (id != 0) it.icon = BA.applicationContext.getDrawable(id);
        setObject(it);
    }
}
