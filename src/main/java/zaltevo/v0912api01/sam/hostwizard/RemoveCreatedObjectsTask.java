package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

class RemoveCreatedObjectsTask extends BackgroundTaskAdapter
{
	private final CreateHostWizard wizard;
	
	RemoveCreatedObjectsTask(CreateHostWizard wizard, Window parent, StorageArrayFacade facade)
	{
		super(parent, facade);
		this.wizard = wizard;
	}
	
	
	public void performOp() throws Exception 
	{
	    for(int index = 0; index < wizard.m_CreatedHostPortList.size(); index++)
	    {
	    	wizard.m_Facade.deleteHostPort((HostPortInfo)wizard.m_CreatedHostPortList.get(index));
	    }

	    //If the hostInfo is not null a host has been created
	    if (wizard.m_CreatedHostInfo != null)
	    {
			wizard.m_Facade.deleteHost(wizard.m_CreatedHostInfo);
	    }

	    // Here, remove the cluster if it may have been created.
	    if (wizard.m_CreateHostGroup && wizard.m_HostGroupCard.isNewHostGroupDefined())
	    {
	    	wizard.m_Facade.deleteCluster(wizard.m_CreatedClusterInfo);
	    }
	}
	
	public void passwordCancel()
	{
		
	}
}
