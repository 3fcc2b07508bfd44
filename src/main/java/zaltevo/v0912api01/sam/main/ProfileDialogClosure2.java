/*
 * Runnable that, when run, opens the profile dialog through the dialog field of the
 * ProfileDialog$1 it holds.
 */
package zaltevo.v0912api01.sam.main;

class ProfileDialogClosure2 implements Runnable {
    private final ProfileDialog$1 outer;

    ProfileDialogClosure2(ProfileDialog$1 dialog) {
        super();
        this.outer = dialog;
    }

    public void run() {
        outer.dialog.showProfileDialog();
    }
}
