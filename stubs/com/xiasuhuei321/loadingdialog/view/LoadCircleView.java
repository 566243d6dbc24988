// Stand-in for the LoadingDialog library's circle view: a neutral disc.
package com.xiasuhuei321.loadingdialog.view;

public class LoadCircleView extends LVCircularRing {
    public LoadCircleView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
