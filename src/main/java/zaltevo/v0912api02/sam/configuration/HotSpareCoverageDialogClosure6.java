/*
 * When the confirmation window closes, it starts a DeassignHotSparesTask for the coverage dialog
 * only if the user confirmed; otherwise nothing happens.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.util.ConfirmationDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HotSpareCoverageDialogClosure6 extends WindowAdapter
{
	private final HotSpareCoverageDialog dialog;
	HotSpareCoverageDialogClosure6(HotSpareCoverageDialog dialog){
		this.dialog = dialog;
	}
    public void windowClosed( WindowEvent e )
    {
        // This local shadows the field; the closed ConfirmationDialog is checked, while the task
        // receives this.dialog.
        ConfirmationDialog dialog = (ConfirmationDialog)e.getWindow();
        if ( dialog.wasConfirmed() )
            new HotSpareCoverageDialog.DeassignHotSparesTask(this.dialog).start();
    }
}
