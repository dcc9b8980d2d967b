package com.att.mobile.android.vvm.screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * The recorder's level meter: a row of dotCount columns, each as high as its level in dotLevels.
 * The animation handler (the recorder's TaskHandler) lowers the levels on each tick.
 */
public class DotMeterView extends View {
    public final LinkedList<Integer> dotLevels = new LinkedList<>();
    public int dotCount;
    public Handler animationHandler;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = Math.min(dotCount, dotLevels.size());
        for (int index = 0; index < count; index++) {
            float x = (index + 0.5f) * getWidth() / count;
            for (int level = 0; level < dotLevels.get(index); level++) {
                canvas.drawCircle(x, getHeight() - (level + 0.5f) * 8, 3, paint);
            }
        }
    }
}
