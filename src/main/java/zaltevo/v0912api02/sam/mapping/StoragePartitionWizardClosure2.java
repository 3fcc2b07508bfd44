/*
 * Listens for a message box closing and, when its response equals 14, has the wizard add the
 * volume captured at construction.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StoragePartitionWizardClosure2 extends WindowAdapter
{
    private final Object volume;

    private final StoragePartitionWizard wizard;

    StoragePartitionWizardClosure2(StoragePartitionWizard wizard, final Object volume)
    {
        this.wizard = wizard;
        this.volume = volume;
    }

    public void windowClosed(WindowEvent e)
    {
        // The cast needs this listener attached only to MessageBox windows; any other source
        // throws ClassCastException.
        int response = ((MessageBox)e.getSource()).getResponse();
        // Any other response closes without touching the wizard.
        if(response == 14)
            wizard.addOneVolume(volume);
    }
}
