/*
 * Window listener that starts a background task removing hot spare assignments from a
 * HotSpareCoverageDialog once a ConfirmationDialog closes confirmed; closing it unconfirmed does
 * nothing.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HotSpareCoverageDialogClosure6 extends WindowAdapter
{
    private final HotSpareCoverageDialog dialog;

    HotSpareCoverageDialogClosure6(HotSpareCoverageDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosed (WindowEvent e)
    {
        if (((ConfirmationDialog)e.getWindow()).wasConfirmed())
        {
            new HotSpareCoverageDialog.DeassignHotSparesTask(dialog).start();
        }
    }
}
