/*
 * Runnable that calls showProfileDialog through the enclosing object of the ProfileDialog$1
 * instance it was given.
 */
package zaltevo.v0912api03.sam.main;

class ProfileDialogClosure2 implements Runnable
{
	private final ProfileDialog$1 outer;

	ProfileDialogClosure2(ProfileDialog$1 profiledialog)
	{
		super();
		outer = profiledialog;
	}

    public void run()
    {
        outer.this$0.showProfileDialog();
    }
}
