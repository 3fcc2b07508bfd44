/*
 * Deletes, as a background task, the objects a define-host wizard run recorded as created. It
 * reads the wizard's lists of created host ports and iSCSI initiators and its created host and
 * host group references, and asks the wizard's facade to delete them in that order. Each delete is
 * caught on its own, so one failure is traced and the remaining deletes still run.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.util.Iterator;

/**
 * Task for removing objects created during wizard execution.
 */
class RemoveCreatedObjectsTask extends BackgroundTaskAdapter
{
	/**
	 * Source of the created-object lists, the created host and group, and the facade each delete
	 * goes through.
	 */
	private final DefineHostWizard wizard;

	RemoveCreatedObjectsTask( DefineHostWizard wizard, Window parent, Object facade )
	{
		super( parent, facade );
		this.wizard = wizard;
	}

	/**
	 * Wizard state is read here when the task runs, not when it is built.
	 */
	public void performOp() throws Exception
	{
		// Iterate through any newly created host ports and
		// remove them.
		for( Iterator iter = wizard.m_CreatedHostPortList.iterator(); iter.hasNext(); )
		{
			try
			{
				wizard.m_Facade.deleteHostPort( (HostPortInfo)iter.next() );
			}
			catch( ManagementOperationFailedException e )
			{
				Trace.println( 79, "DefineHostWizard: Error occurred while trying to delete a host port." );
			}
		}

		// Iterate through any newly created iSCSI initiators
		// and remove them.
		for( Iterator iter = wizard.m_CreatedISCSIInitiatorList.iterator(); iter.hasNext(); )
		{
			try
			{
				wizard.m_Facade.deleteInitiator( (InitiatorInfo)iter.next() );
			}
			catch( ManagementOperationFailedException e )
			{
				Trace.println( 79, "DefineHostWizard: Error occurred while trying to delete an iSCSI initiator." );
			}
		}
		// Remove the created host.
		if( wizard.m_CreatedHostInfo != null )
		{
			// Null means no host was recorded, so no host delete is attempted.
			try
			{
				wizard.m_Facade.deleteHost( wizard.m_CreatedHostInfo );
			}
			catch( ManagementOperationFailedException e )
			{
				Trace.println( 79, "DefineHostWizard: Error occurred while trying to delete a host." );
			}
		}
		// Remove the created host group.
		if( wizard.m_CreatedClusterInfo != null )
		{
			try
			{
				wizard.m_Facade.deleteCluster( wizard.m_CreatedClusterInfo );
			}
			catch( ManagementOperationFailedException e )
			{
				Trace.println( 79, "DefineHostWizard: Error occurred while trying to delete a host group." );
			}
		}
	}

	public void passwordCancel()
	{
	}

	/**
	 * Left empty: no error is shown, and failures inside performOp are only traced.
	 */
	public void displayError( Exception e )
	{
	}
}
