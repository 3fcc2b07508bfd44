package zaltevo.v0912api04.sam.main;

class ProfileDialogClosure2  implements Runnable {
  private final ProfileDialog$1 outer;

  ProfileDialogClosure2(ProfileDialog$1 o) {
		super();
	  outer = o;
  }

  public void run() {
	  outer.dialog.showProfileDialog();
  }
}
