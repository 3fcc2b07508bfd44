/*
 * When the assign-hot-spare window closes, it reloads coverage by starting a
 * RetrieveHotSpareCoverageTask, but only when that window's m_DrivesToAssign is not null.
 */
package zaltevo.v0912api02.sam.configuration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HotSpareCoverageDialogClosure5 extends WindowAdapter
{
	private final HotSpareCoverageDialog dialog;
	HotSpareCoverageDialogClosure5(HotSpareCoverageDialog dialog){
		this.dialog = dialog;
	}
	public void windowClosed( WindowEvent e )
	{
		// This local shadows the field; the retrieve task below is given the coverage dialog via
		// this.dialog.
		AssignHotSpareDialog dialog
			= (AssignHotSpareDialog)e.getWindow();
		if(dialog.m_DrivesToAssign != null )
			new HotSpareCoverageDialog.RetrieveHotSpareCoverageTask(this.dialog).start();
	}
}
