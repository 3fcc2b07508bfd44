package zaltevo.v1153api1.sam.hostwizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Class used to properly close out the content panel, after a dialog is closed.
 */
class NewPortDialogWindowAdapter extends WindowAdapter
{
	private final HBAHostPortsContentPanel panel;

	NewPortDialogWindowAdapter( HBAHostPortsContentPanel panel )
	{
		this.panel = panel;
	}

	public void windowClosed( WindowEvent e )
	{
		// Data may have been added; enable the table accordingly.
		panel.enableDisableTable();
		// Dialog was closed, update valid data flag.
		panel.setDataValid( panel.isDataValid() );
	}
}
