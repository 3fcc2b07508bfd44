package zaltevo.v1153api1.sam.main;

import javax.swing.SwingUtilities;

/**
 * Retrieves the profile string from the JAL.
 */
 class ProfileStringThread extends Thread
{
    /* The ProfileDialog we are retrieving the string for. */
    final ProfileDialog dialog;

    /**
     * Constructor
     */
    ProfileStringThread(ProfileDialog dDialog)
    {
	dialog = dDialog;
    }

   public void run()
    {
	setPriority(Thread.NORM_PRIORITY);

        // Give other threads a chance to run before
	// retrieving the profile string.
        Thread.yield();

	try
	{
	    if (dialog.m_ProfileString == null)
	    {
		dialog.m_ProfileString = dialog.m_Profile.getProfileString();
		dialog.initializeProfileText(dialog.m_AllTabTextAreaProfile,
					     dialog.m_ProfileString);
	    }
	    SwingUtilities.invokeLater(new ProfileDialogClosure2(dialog));
	}
	catch (Exception e)
	{
	    dialog.handleException(e);
	}
    }
}
