/*
 * Runnable that calls showProfileDialog on the ProfileDialog it was given.
 */
package zaltevo.v1153api1.sam.main;

class ProfileDialogClosure2  implements Runnable {
  private final ProfileDialog outer;

  ProfileDialogClosure2(ProfileDialog o) {
		super();
	  outer = o;
  }

  public void run() {
	  outer.showProfileDialog();
  }
}
