package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.awt.Window;

/**
 * Task for loading the unlabeled host port ids.
 */
class UnlabeledPortsLoader extends BackgroundTaskAdapter
{
	private final HBAHostPortsContentPanel panel;

	UnlabeledPortsLoader( HBAHostPortsContentPanel panel, Window parent ) throws ManagementOperationFailedException
	{
		super( parent );
		this.panel = panel;
	}

	public void performOp() throws Exception
	{
		// Get the unlabeled initiators.
		SCSIInitiatorPortId[] SCSIInitiatorList = null;
		SCSIInitiatorList = panel.m_Facade.getUnlabeledHostPortIDs();

		// Add any valid list objects to the known initiators list.
		panel.m_ListData.clear();

		for( int i = 0; i < SCSIInitiatorList.length; i++ )
		{
			// Don't add any objects that have already been listed in the
			// selection table.
			String initiatorName = SamUtilities.getInitiatorPortName( SCSIInitiatorList[i] );

			if( !panel.isInSelectedInitiatorsTable( initiatorName ) )
			{
				panel.m_ListData.add( new GenericInitiator( initiatorName, "", new Boolean( false ) ) );
			}
		}
	}

	public void passwordCancel()
	{
	}

	public void success()
	{
		// Update the list of known ports.
		panel.m_KnownPortList.setListData( panel.m_ListData );
		// Update the state of the buttons.
		panel.enableDisableButtons();
	}
}
