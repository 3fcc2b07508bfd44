package zaltevo.v1153api1.sam.samworks.locate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// ----------------------------------------------------------------------
/**
 * A {@link FocusAdapter} that is used by the
 * {@link LocateStorageArrayDialogPanel} to select the first target
 * component when the component list is given the focus.
 */
class LocateStorageArrayDialogPanelClosure
	extends FocusAdapter
{
	private final LocateStorageArrayDialogPanel  owner;

	LocateStorageArrayDialogPanelClosure(
		LocateStorageArrayDialogPanel  owner )
	{
		super();

		this.owner = owner;
	}

	/**
	 * Upon gaining focus, sets the selection in the target component list
	 * to the first component if no selection already exists.
	 */
	@Override
	public void focusGained(
		FocusEvent  event )
	{
		if ( ( owner.m_ComponentList.getSelectedIndex() == -1 )
			  &&   ( owner.m_ComponentList.getComponentCount() > 0 ) )
		{
			owner.m_ComponentList.setSelectedIndex( 0 );
		}
	} // focusGained
} // LocateStorageArrayDialogPanelClosure
