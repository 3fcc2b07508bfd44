/*
 * Runs the volume expansion on the owning IncreaseCapacityDialog once a ConfirmationDialog closes,
 * but only when the user confirmed it; otherwise closing does nothing.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
* Listener to execute the user-chosen action in the ConfirmationDialog
*/

class ConfirmDialogListener extends WindowAdapter
{
    private final IncreaseCapacityDialog owner;

    ConfirmDialogListener( IncreaseCapacityDialog owner )
    {
        this.owner = owner;
    }

    public void windowClosed(WindowEvent e)
    {
        // The cast assumes this listener is registered only on a ConfirmationDialog; any other
        // source would throw ClassCastException.
        ConfirmationDialog confirmation = (ConfirmationDialog) e.getSource();
        if (confirmation.wasConfirmed())
        {
            owner.expandVolume();
        }
    }
}
