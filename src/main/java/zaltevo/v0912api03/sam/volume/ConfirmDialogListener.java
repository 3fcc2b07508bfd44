package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Starts the volume expansion once the confirmation dialog closes with a confirmation.
 */

class ConfirmDialogListener extends WindowAdapter
{
    private final IncreaseCapacityDialog dialog;

    ConfirmDialogListener(IncreaseCapacityDialog dialog)
    { this.dialog = dialog; }

    public void windowClosed(WindowEvent windowEvent)
    {
        ConfirmationDialog confirmDialog = (ConfirmationDialog)windowEvent.getSource();
        
        // If the "OK" button was pushed, execute the capacity change.
        if(confirmDialog.wasConfirmed())
            dialog.expandVolume();
    }
}
