/*
 * Starts removing the hot spares once a confirmation dialog closes, but only if the user
 * confirmed; otherwise nothing happens.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/***************************************************************************************************
 * Confirmation Closed Listener
 */

class HotSpareCoverageDialogClosure6 extends WindowAdapter
{
    private final HotSpareCoverageDialog coverageDialog;

    HotSpareCoverageDialogClosure6(HotSpareCoverageDialog coverageDialog)
    {
        this.coverageDialog = coverageDialog;
    }
    
    public void windowClosed(WindowEvent evt)
    {
        // The cast assumes this listener is added only to a ConfirmationDialog; any other window
        // would throw ClassCastException here.
        ConfirmationDialog dialog = (ConfirmationDialog)evt.getWindow();
        
        if (dialog.wasConfirmed())
        {
            //Remove the hot spare drives
            coverageDialog.new DeassignHotSparesTask().start();            
        }
    }
}
