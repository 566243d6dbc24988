// Stand-in for the LoadingDialog library's dismiss listener: drops what is pending on the controller's handler.
package L3;

public class d_2 implements android.content.DialogInterface.OnDismissListener {
    final e_2 controller;

    public d_2(e_2 controller, int n) { this.controller = controller; }

    @Override public void onDismiss(android.content.DialogInterface dialog) {
        controller.n.removeCallbacksAndMessages(null);
    }
}
