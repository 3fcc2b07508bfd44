/*
 * Creates a host on the storage array from the wizard's choices. First it picks the cluster (host
 * group) to hold the host: a newly created one, the one the wizard supplied, the first
 * array-controlled one, or one looked up by name. Then it creates the host in that cluster and one
 * host port per selected HBA identifier. Each create is followed by a refresh and a lookup, so
 * later steps use the array's updated objects. On an exception the wizard removes what it created;
 * on success it opens the recycle dialog.
 */
package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.util.Arrays;

class CreateHostTask  extends BackgroundTaskAdapter
{
	private final CreateHostWizard wizard;
	
	CreateHostTask(CreateHostWizard wizard, Window parent, StorageArrayFacade facade)
	{
		super(parent, facade);
		this.wizard = wizard;
	}
	
	int osIndex;
	HbaPortIdentifier [] hostPortNames;
	HostPortInfo [] hostPorts;
	byte[] portNameBytes;
	ClusterInfo [] clusterInfos;
	ClusterInfo clusterToUse;
	
	public void performOp() throws Exception 
	{
		// Cleared first so that a cluster from an earlier run is not left as the wizard's created
		// cluster when this run creates none.
		wizard.m_CreatedClusterInfo = null;
	
	    // Now call the JAL here to create the Cluster
	    if (!wizard.m_HostGroupSpecified && wizard.m_UseStoragePartitions && wizard.m_CreateHostGroup &&
		wizard.m_HostGroupCard.isNewHostGroupDefined())
	    {
		wizard.m_Facade.createCluster(wizard.m_HostGroupCard.getHostGroupName());
		// The refresh must come before the lookup, or the new cluster would not yet appear in the
		// array info.
		wizard.m_Facade.refresh();
		wizard.m_CreatedClusterInfo = wizard.m_Facade.
		    getStorageArrayInfo().
		    getClusterInfoFor(wizard.m_HostGroupCard.getHostGroupName());
		clusterToUse = wizard.m_CreatedClusterInfo;
	    }
	    else if(wizard.m_HostGroupSpecified)
	    	clusterToUse = wizard.m_ClusterInfo;
	    else if(!wizard.m_CreateHostGroup || wizard.m_HostGroupCard.isNewHostGroupDefined()) // create host = default
	    {
		clusterInfos = wizard.m_Facade.getStorageArrayInfo().getClusterInfos();
		for(int index = 0; index < clusterInfos.length; index++)
		{
		    ClusterInfo cluster = clusterInfos[index];
		    if(cluster.getIsSAControlled())
		    {
			clusterToUse = cluster;
			// Moving the index past the end stops the loop, so the first array-controlled cluster
			// wins.
			index = clusterInfos.length+1;
		    }
		}
	    }
	    else
	    {
    		clusterToUse =
    		    wizard.m_Facade.getStorageArrayInfo().
    			getClusterInfoFor(wizard.m_HostGroupCard.getHostGroupName());
	    }

	    // determine which osType index to use
	    if(wizard.m_UseStoragePartitions)
		osIndex = wizard.m_HostTypeCard.getHostTypeIndex();
	    else
	    	osIndex = wizard.m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex();

	    wizard.m_Facade.createHost(wizard.m_FCHostPortCard.getHostName(), clusterToUse);
	    // Refreshed so that getHostInfoFor can find the host just created.
	    wizard.m_Facade.refresh();
	    wizard.m_CreatedHostInfo = (wizard.m_Facade.getStorageArrayInfo().
					getHostInfoFor(wizard.m_FCHostPortCard.getHostName()));
	    hostPortNames = wizard.m_FCHostPortCard.getSelectedIdentifiers();
	    // A null selection still leaves the host created, just with no ports.
	    for(int index = 0; hostPortNames != null && index < hostPortNames.length; index++)
	    {
		HbaPortIdentifier HBAId = hostPortNames[index];
		portNameBytes = Convert.toBin(HBAId.getName(),8);
		wizard.m_Facade.createHostPort(portNameBytes,
					 HBAId.getAlias(),
					 osIndex,
					 wizard.m_CreatedHostInfo);
			wizard.m_Facade.refresh();

			// Add it to our list of created items
			hostPorts = wizard.m_Facade.getStorageArrayInfo().getHostPortInfos();
			for (int index2 = 0; index2 < hostPorts.length; index2 ++)
			{
			    // Byte arrays are compared by content to find the port just created; only the
			    // first match is recorded.
			    if(Arrays.equals(portNameBytes, hostPorts[index2].getHostPortName().getValue()))
			    {
					wizard.m_CreatedHostPortList.add(hostPorts[index2]);
					index2 = hostPorts.length+1;
			    }
			}
		    }
	}
	
	public void passwordCancel()
	{
		
	}
	
	
	public void handleException(Exception jalEx)
	{
	    // undo whatever was created before the failure
	    wizard.removeCreatedObjects();
	}
	
	public void success()
	{
	    wizard.launchRecycleDialog();
	}
	


}
