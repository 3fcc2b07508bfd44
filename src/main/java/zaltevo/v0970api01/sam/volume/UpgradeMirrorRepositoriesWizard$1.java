/*
 * Turns a watched window's closed event into a closing event on the wizard it was built with.
 */
package zaltevo.v0970api01.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UpgradeMirrorRepositoriesWizard$1 extends WindowAdapter {
	private final UpgradeMirrorRepositoriesWizard wizard;
	UpgradeMirrorRepositoriesWizard$1(UpgradeMirrorRepositoriesWizard wizard)
	{
		this.wizard = wizard;
	}
	
	public void windowClosed(WindowEvent e)
	{
		// The wizard is both the event source and the target.
		wizard.dispatchEvent( new WindowEvent( wizard, WindowEvent.WINDOW_CLOSING ) );
	}
}
