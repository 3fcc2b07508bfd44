/*
 * Runnable that, when run, calls showProfileDialog on the object reached through outer.this$0.
 */
package zaltevo.v0912api02.sam.main;

class ProfileDialogClosure2 implements Runnable
{
    private final ProfileDialog$1 outer;

    ProfileDialogClosure2(ProfileDialog$1 outer)
    {
        this.outer = outer;
    }

    public void run()
    {
        outer.this$0.showProfileDialog();
    }
}
