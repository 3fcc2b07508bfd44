/*
 * Window listener that dispatches WINDOW_CLOSING (id 201) to the snapshot wizard once the watched
 * window has closed.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure4 extends WindowAdapter
{

	public void windowClosed(WindowEvent e)
	{
    		wizard.dispatchEvent(new WindowEvent(wizard, 201));
	}

	private final CreateSnapshotWizard wizard;

	CreateSnapshotWizardClosure4(CreateSnapshotWizard wizard)
	{
		this.wizard = wizard;
	}
}
