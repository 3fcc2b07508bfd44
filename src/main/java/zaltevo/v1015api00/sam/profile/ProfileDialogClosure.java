package zaltevo.v1015api00.sam.profile;

import javax.swing.SwingUtilities;

/**
 * Thread that fills in the summary text and then shows the profile dialog.
 */

class ProfileDialogClosure extends Thread {

	final ProfileDialog dialog;

	ProfileDialogClosure(ProfileDialog profileDialog) {
		dialog = profileDialog;
	}

	public void run() {
		setPriority(5);
		yield();
		try {
			dialog.initializeProfileText(dialog.m_SummaryTabTextAreaProfile, dialog.m_Profile.getSummarySectionString());
			SwingUtilities.invokeLater(new ProfileDialog$2(this));
		}
		catch (Exception exception) {
			dialog.handleException(exception);
		}
	}
}
