// Stand-in for the LoadingDialog library's dialog: back closes it unless the controller intercepts back.
package L3;

public class c_2 extends android.app.Dialog {
    final e_2 controller;

    public c_2(e_2 controller, android.content.Context context) {
        super(context);
        this.controller = controller;
    }

    @Override public void onBackPressed() {
        if (!controller.i) dismiss();
    }
}
