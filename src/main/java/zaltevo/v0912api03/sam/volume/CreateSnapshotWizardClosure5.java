/*
 * Closes the snapshot wizard by dispatching WINDOW_CLOSING when a MessageBox closes with any
 * response other than 13. Response 13 leaves the wizard open.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure5 extends WindowAdapter
{

    public void windowClosed(WindowEvent e)
    {
        if(((MessageBox)e.getSource()).getResponse() != 13)
            wizard.dispatchEvent(new WindowEvent(wizard, 201));
    }

    private final CreateSnapshotWizard wizard;

    CreateSnapshotWizardClosure5(CreateSnapshotWizard wizard)
    {
        this.wizard = wizard;
    }
}
