package zaltevo.v1153api1.sam.samworks.locate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// ----------------------------------------------------------------------
/**
 * A {@link FocusAdapter} that is used by the
 * {@link LocateDrivesDialogPanel} to select the first target drive
 * when the drive table is given the focus.
 */
class LocateDrivesDialogPanelClosure
	extends FocusAdapter
{
	private final LocateDrivesDialogPanel  owner;

	LocateDrivesDialogPanelClosure(
		LocateDrivesDialogPanel  owner )
	{
		super();

		this.owner = owner;
	}

	/**
	 * Upon gaining focus, sets the selection in the target drive table
	 * to the first row if no selection already exists.
	 */
	@Override
	public void focusGained(
		FocusEvent  event)
	{
		if ( ( owner.m_DriveTable.getSelectedRow() == -1 )
			  &&   ( owner.m_DriveTable.getRowCount() > 0 ) )
		{
			owner.m_DriveTable.setRowSelectionInterval( 0, 0 );
		}
	} // focusGained
} // LocateDrivesDialogPanelClosure
