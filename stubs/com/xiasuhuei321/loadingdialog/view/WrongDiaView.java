// Stand-in for the LoadingDialog library's failure view: a red disc.
package com.xiasuhuei321.loadingdialog.view;

public class WrongDiaView extends RightDiaView {
    public WrongDiaView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs, 0xFFE53935); }
}
