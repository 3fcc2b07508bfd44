/*
 * Runnable posted by ProfileDialogClosure to the Swing event thread to show its dialog.
 */
package zaltevo.v1015api00.sam.profile;

class ProfileDialog$2
    implements Runnable
{

    private final ProfileDialogClosure thread;

    ProfileDialog$2(ProfileDialogClosure closure)
    {
        thread = closure;
    }

    public void run()
    {
        thread.dialog.showProfileDialog();
    }
}
