// Stand-in for the LoadingDialog library's views (their art is missing): each draws one solid disc of its colour.
package com.xiasuhuei321.loadingdialog.view;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LVCircularRing extends android.view.View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LVCircularRing(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0xFFBDBDBD);
    }

    LVCircularRing(android.content.Context context, android.util.AttributeSet attrs, int color) {
        super(context, attrs);
        paint.setColor(color);
    }

    @Override protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
