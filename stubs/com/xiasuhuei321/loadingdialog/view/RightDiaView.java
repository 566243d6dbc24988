// Stand-in for the LoadingDialog library's success view: a green disc.
package com.xiasuhuei321.loadingdialog.view;

public class RightDiaView extends LVCircularRing {
    L3.e_2 listener;
    int repeatTime;

    public RightDiaView(android.content.Context context, android.util.AttributeSet attrs) { this(context, attrs, 0xFF43A047); }

    RightDiaView(android.content.Context context, android.util.AttributeSet attrs, int color) { super(context, attrs, color); }

    /**
     * Never invoked here, while the library calls it after drawing.
     */
    public void setOnDrawFinishListener(L3.e_2 listener) { this.listener = listener; }

    public void setRepeatTime(int repeatTime) { this.repeatTime = repeatTime; }
}
