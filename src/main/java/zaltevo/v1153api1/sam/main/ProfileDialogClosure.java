package zaltevo.v1153api1.sam.main;

import javax.swing.SwingUtilities;

/**
 * This thread populates the text fields in the background.
 */
class ProfileDialogClosure extends Thread
{
	final ProfileDialog dialog;
	
	ProfileDialogClosure(ProfileDialog dialog)
	{
		this.dialog = dialog;
	}
	
	//
	// Now do the expensive formatting, and show the dialog on the
	// Swing thread, which is the only thread that can touch the GUI.
	//
	
    public void run()
    {
		setPriority(NORM_PRIORITY);
		Thread.yield();
		try
		{
			// Initialize the text for the components
			dialog.initializeProfileText(dialog.m_AllTabTextAreaProfile, dialog.m_Profile.getSummarySectionString());
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    dialog.showProfileDialog();
                }
            });
		}
		catch(Exception e)
		{
			dialog.handleException(e);
		}
	}
}
