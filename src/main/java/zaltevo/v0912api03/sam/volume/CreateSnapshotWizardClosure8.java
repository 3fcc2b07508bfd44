/*
 * After the watched window closes, dispatches WINDOW_CLOSING (id 201) to the snapshot wizard,
 * which it reaches through the CreateSnapshotVolumeComplete it holds.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateSnapshotWizardClosure8 extends WindowAdapter
{

    public void windowClosed(WindowEvent e)
    {
        complete.wizard.dispatchEvent(new WindowEvent(complete.wizard, 201));
    }

    private final CreateSnapshotWizard.CreateSnapshotVolumeComplete complete;

    CreateSnapshotWizardClosure8(CreateSnapshotWizard.CreateSnapshotVolumeComplete createSnapshotVolumeComplete)
    {
        complete = createSnapshotVolumeComplete;
    }
}
