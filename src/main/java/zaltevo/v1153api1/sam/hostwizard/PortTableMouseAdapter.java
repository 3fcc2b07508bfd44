package zaltevo.v1153api1.sam.hostwizard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Class that allows for editing of the host port table values.
 */
class PortTableMouseAdapter extends MouseAdapter
{
	private final HBAHostPortsContentPanel panel;

	PortTableMouseAdapter( HBAHostPortsContentPanel panel )
	{
		this.panel = panel;
	}

	public void mouseClicked( MouseEvent e )
	{
		if( !e.isPopupTrigger() )
		{
			if( e.getClickCount() > 1 )
			{
				// Edit the host port.

				// Retrieve the first selected object from the table.
				zaltevo.v1153api1.sam.hostwizard.GenericInitiator initiator = (zaltevo.v1153api1.sam.hostwizard.GenericInitiator)panel.m_TableModel
					.getObjectAtRow( panel.m_SelectedPortTable.getSelectedRow() );

				// Allow the user to edit the port.
				NewHbaPortDialog dialog = new NewHbaPortDialog( panel.m_Parent, Resource.getString( "EDIT_DIALOG_TITLE" ), initiator, panel.m_TableModel );
				dialog.setVisible( true );
			}
		}
	}
}
