// Stand-in for the NumberProgressBar B4A library: a bar with the percentage as text.
package de.donmanfred;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;
import anywheresoftware.b4a.objects.ViewWrapper;

public class NumberProgressBarWrapper extends ViewWrapper<TextView> {
    static class Bar extends TextView {
        int progress, max = 100;
        float barHeight = 4;
        final Paint paint = new Paint();

        Bar(Context c) {
            super(c);
            setGravity(Gravity.CENTER);
            paint.setColor(0xFFFF5050);
            update();
        }

        void update() { setText(progress + "%"); invalidate(); }

        /**
         * This draws only the reached bar, with the percentage centred over it; NumberProgressBar
         * instead puts the text after the reached bar and draws an unreached bar.
         */
        @Override
        protected void onDraw(Canvas c) {
            float h = Math.min(barHeight, getHeight()), top = (getHeight() - h) / 2;
            c.drawRect(0, top, getWidth() * (float) progress / Math.max(1, max), top + h, paint);
            super.onDraw(c);
        }
    }

    @Override
    protected TextView createView(Context c) { return new Bar(c); }

    private Bar bar() { return (Bar) getObject(); }

    public void setProgress(int p) { bar().progress = Math.max(0, Math.min(p, bar().max)); bar().update(); }
    public void setProgressTextSize(float size) { bar().setTextSize(size); }
    public void setReachedBarHeight(float h) { bar().barHeight = h; bar().invalidate(); }
}
