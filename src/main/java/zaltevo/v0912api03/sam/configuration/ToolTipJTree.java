/*
 * Shows a read-only, single-selection tree of storage-array nodes whose tooltip text is built from
 * the node under the mouse. getToolTipText picks a branch from the node's numeric type, casts the
 * node's info object to the matching class and hands it to a helper. Each helper fills a String or
 * Object argument array from resource texts and formats a resource pattern with MessageFormat. The
 * storage-array facade passed to the constructor is kept for lookups the node alone cannot answer:
 * staged firmware, volume copies, mirror proxies and remote device names. A null result means no
 * tooltip is shown.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.symbol.RemoteVolumeState;
import zaltevo.v0912api03.symbol.SAData;

import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

@SuppressWarnings("serial")
class ToolTipJTree extends JTree 
{
	private StorageArrayFacade m_SAFacade;
	
	public ToolTipJTree(DefaultTreeModel model, StorageArrayFacade saFacade) 
	{
		super(model);
		
		setToolTipText("");//turn on tooltips for this component;
		setSelectionModel(new DefaultTreeSelectionModel());
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setEditable(false);
		setShowsRootHandles(true);
		setRowHeight(25);
		
		// The renderer gets the same facade as the tooltip code, so icons and tooltips are read
		// from one source.
		setCellRenderer(new SamaTreeCellRenderer(saFacade));
		
		m_SAFacade = saFacade;
	}
	
	public String getToolTipText(MouseEvent e) 
	{
        int selectedRow = getRowForLocation(e.getX(), e.getY());
		StringBuffer sb = new StringBuffer();
		String tipText = "Null tool tip";

        // getRowForLocation gives -1 when the pointer is not over a row. Returning null there
        // keeps Swing from showing a tooltip over empty space.
        if( -1 == selectedRow )
        {
        	return null;
        }

        // The same coordinates just matched a row, so the path is not null here.
        TreePath path = getPathForLocation(e.getX(), e.getY());
        // The cast expects every node in the model to be a LogicalViewTreeNode.
        LogicalViewTreeNode lvTreeNode = (LogicalViewTreeNode) path.getLastPathComponent();
			
        switch( lvTreeNode.getType() )
        {
			case 0: // storage array
				
				SAData saData = (SAData) lvTreeNode.getInfoObject();
				// Needs-attention is tested first, so it wins when the fixing flag is also set.
				if (saData.getNeedsAttention()) {
					sb.append(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
				} else if (saData.getFixing()) {
					sb.append(SamResource.getString("FIXING_TOOLTIP"));
				} else {
					sb.append(SamResource.getString("OPTIMAL"));
				}
				
				// The firmware suffix is appended after whichever status text was chosen. For
				// example, an optimal array with a valid staged area shows the OPTIMAL text
				// followed by the AND_FIRMWARE_READY text.
				if (m_SAFacade.getStorageArrayInfo().isStagedAreaValid()) {
					sb.append(SamResource.getString("AND_FIRMWARE_READY"));
				}
				
				tipText = sb.toString();
				break;

			case 4: // unconfigured capacity
				tipText = Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP");
				break;
			
			case 3: // volume group free capacity
				tipText = Resource.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");
				break;
			
			case 2: // volume group

				VolumeGroupInfo vgInfo = (VolumeGroupInfo) lvTreeNode.getInfoObject();
				// Offline overrides the state value. The break leaves the outer case, so the state
				// switch is skipped.
				if (vgInfo.getOffline()) 
				{
					tipText = Resource.getString("OFFLINE");
					break;
				}

				switch (vgInfo.getVolumeGroupState()) 
				{
					case 0:
						tipText = Resource.getString("ONLINE");
						break;
					case 1:
						tipText = Resource.getString("DEGRADED");
						break;
					case 2:
						tipText = Resource.getString("FAILED");
						break;
					default:
						tipText = Resource.getString("UNKNOWN");
						break;
				}
				break;
				
			case 17: // mirror repository volume
				
				VolumeInfo repositoryVolume = (VolumeInfo) lvTreeNode.getInfoObject();
				tipText = getMirrorRepositoryVolumeTooltip(repositoryVolume);
				break;
				
			case 18: // missing mirror repository volume
				tipText = getMissingMirrorRepositoryVolumeTooltip();
				break;

			// Types 1 and 6 both carry a VolumeInfo and get the standard volume tooltip.
			case 1:
			case 6:
				
				VolumeInfo volume = (VolumeInfo) lvTreeNode.getInfoObject();
				tipText = getVolumeTooltip(volume);
				break;
				
			case 5: // snapshot volume
				
				SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo) lvTreeNode.getInfoObject();
				tipText = getSnapshotVolumeTooltip(snapshot);
				break;
				
			case 7: // ghost volume
				tipText = SamResource.getGlobalString("GHOST_VOLUME");
				break;
				
			// Both types are local mirror proxies built from live volume data, so isGhost is
			// false.
			case 12:
			case 13:
				
				MirrorProxyVolumeInfo localMirror = (MirrorProxyVolumeInfo) lvTreeNode.getInfoObject();
				tipText = getLocalMirrorVolumeTooltip(localMirror, false);
				break;
				
			case 14: // remote mirror volume
				
				MirrorProxyVolumeInfo remoteMirror = (MirrorProxyVolumeInfo) lvTreeNode.getInfoObject();
				tipText = getRemoteMirrorVolumeTooltip(remoteMirror);
				break;
				
			// These nodes hold only a ghost reference. The helper resolves it to a mirror proxy
			// through the facade and returns null when none is found.
			case 15:
			case 16:
				
				GhostVolumeInfo ghostVolume = (GhostVolumeInfo) lvTreeNode.getInfoObject();
				tipText = getGhostMirrorVolumeTooltip(ghostVolume);
				break;	
				
			default:
				{
					tipText = null;
					break;
				}
		  }

	   return tipText;
	}
	
	/**
	 * Offline is tested before the status code. Status values 2, 3 and 4 map to degraded, failed
	 * and impaired, and every other value reads as optimal.
	 */
	private String getMirrorRepositoryVolumeTooltip(VolumeInfo vol)
	{
		String tooltipText = Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

		String[] ARGUMENTS = new String[1];
		if (vol.getOffline()) {
			ARGUMENTS[0] = Resource.getString("STATUS_OFFLINE");
		} 
		else {
			switch (vol.getStatus().getValue()) {
			case 4:
				ARGUMENTS[0] = Resource.getString("STATUS_IMPAIRED");
				break;
			case 2:
				ARGUMENTS[0] = Resource.getString("STATUS_DEGRADED");
				break;
			case 3:
				ARGUMENTS[0] = Resource.getString("STATUS_FAILED");
				break;
			default:
				ARGUMENTS[0] = Resource.getString("STATUS_OPTIMAL");
				break;
			}
		}

		tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
		return tooltipText;
	}
	
	/**
	 * Uses the same one-argument pattern as the repository tooltip, with a fixed missing status.
	 */
	private String getMissingMirrorRepositoryVolumeTooltip()
	{
		String tooltipText = Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

		String[] ARGUMENTS = new String[1];
		ARGUMENTS[0] = Resource.getString("STATUS_MISSING");

		tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
		return tooltipText;
	}
	
	private String getVolumeTooltip(VolumeInfo vol)
	{
		String tooltipText;
		Object[] ARGUMENTS_1 = new Object[2];
		Object[] ARGUMENTS_2 = new Object[3];
		Object[] ARGUMENTS = null;
		tooltipText = null;
		// Both candidate arrays get the type label in slot 0, so whichever pattern is chosen below
		// starts with repository or standard volume.
		if(vol.isRepository())
		{
			ARGUMENTS_1[0] = Resource.getString("REPOSITORY_VOLUME");
			ARGUMENTS_2[0] = Resource.getString("REPOSITORY_VOLUME");
		} 
		else
		{
			ARGUMENTS_1[0] = Resource.getString("STANDARD_VOLUME");
			ARGUMENTS_2[0] = Resource.getString("STANDARD_VOLUME");
		}
		// show the running action only when there is one and the volume has not failed
		if(1 != vol.getAction().getValue() && vol.getStatus().getValue() != 3)
		{
			// Example: action 4 with status 2 fills the three-argument pattern with the type
			// label, the degraded text and the reconstructing text.
			ARGUMENTS_2[1] = getVolumeStatus(vol);
			ARGUMENTS_2[2] = getVolumeAction(vol);
			tooltipText = Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
			tooltipText = MessageFormat.format(tooltipText, ARGUMENTS_2);
			return tooltipText;
		} 
		else
		{
			// Reached when the action is 1 or the status is 3. For example, a failed volume that
			// is reconstructing shows only its type and the failed text.
			ARGUMENTS_1[1] = getVolumeStatus(vol);
			ARGUMENTS = ARGUMENTS_1;
			tooltipText = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
			tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
			return tooltipText;
		}
	}
	
	private String getVolumeStatus(VolumeInfo vol)
	{
		String volStatus = "";
		if(vol.getOffline()) {
			volStatus = Resource.getString("STATUS_OFFLINE");
		} else {
			// The default case covers every status other than 2, 3 and 4. For those, the volume is
			// optimal unless one of its copies has status 1, in which case a copy-in-progress text
			// is shown instead.
			switch(vol.getStatus().getValue())
			{
			default:
				VolumeCopyInfo[] volumeCopies = m_SAFacade.getStorageArrayInfo().getVolumeCopyInfosFor(vol.getSymbolReference());
				boolean isCopyInProgress = false;
				// The loop stops at the first copy with status 1. An empty array leaves the flag
				// false, which gives the optimal text.
				for (int i=0; i<volumeCopies.length; i++) {
					if (1 == volumeCopies[i].getStatus().getValue()) {
						isCopyInProgress = true;
						break;
					}
				}
				
				if (isCopyInProgress) {
					volStatus = Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS");
				} else {
					volStatus = Resource.getString("STATUS_OPTIMAL");
				}
				break;
				
			case 2:
				volStatus = Resource.getString("STATUS_DEGRADED");
				break;
				
			case 3:
				volStatus = Resource.getString("STATUS_FAILED");
				break;
				
			case 4:
				volStatus = Resource.getString("STATUS_IMPAIRED");
				break;
			}
		}
		return volStatus;
	}
	
	private String getVolumeAction(VolumeInfo vol)
	{
		String volAction = "";
		// Action 1 gives an empty string, the same value the variable starts with. Codes 2 to 11
		// and 13 have their own texts, and any other code, such as 12, falls to the generic
		// modification text.
		switch(vol.getAction().getValue())
		{
		case 1:
			volAction = "";
			break;

		case 2:
			volAction = Resource.getString("TOOLTIP_VOLUME_COPYBACK");
			break;
			
		case 7:
			volAction = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDRM");
			break;
			
		case 5:
			volAction = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCE");
			break;
			
		case 10:
			volAction = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDVE");
			break;
			
		case 6:
			volAction = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DRM");
			break;
			
		case 8:
			volAction = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DSEG");
			break;
			
		case 9:
			volAction = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DVE");
			break;
			
		case 13:
			volAction = Resource.getString("TOOLTIP_VOLUME_FORMATTING");
			break;
			
		case 3:
			volAction = Resource.getString("TOOLTIP_VOLUME_INITIALIZING");
			break;
			
		case 11:
			volAction = Resource.getString("TOOLTIP_VOLUME_REMAPPING_MOVE");
			break;
		
		case 4:
			volAction = Resource.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
			break;

		default:
			volAction = Resource.getString("TOOLTIP_VOLUME_MODIFICATION");
			break;
		}
		return volAction;
	}
	
	private String getSnapshotVolumeTooltip(SnapshotVolumeInfo snapshotVol)
	{
		String tooltipText = null;
		int volStatus = -1;
		String[] ARGUMENTS = new String[2];
		ARGUMENTS[0] = Resource.getString("SNAPSHOT_VOLUME");
		// Snapshot status codes differ from the volume codes: here 1 is optimal and 2 is failed.
		// Any value outside 1 to 4 returns null, so no tooltip is shown.
		switch(snapshotVol.getStatus().getValue())
		{
        case 1:
            ARGUMENTS[1] = Resource.getString("STATUS_OPTIMAL");
            tooltipText = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
    		tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
    		break;
            
        case 2:
            ARGUMENTS[1] = Resource.getString("STATUS_FAILED");
            tooltipText = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
    		tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
    		break;
            
        case 3:
            ARGUMENTS[1] = Resource.getString("STATUS_DISABLED");
            tooltipText = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
    		tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
    		break;
            
        case 4:
            ARGUMENTS[1] = Resource.getString("STATUS_OFFLINE");
            tooltipText = Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS");
    		tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
    		break;
                
        default:
            tooltipText = null;
            break;
        }
        return tooltipText;
	}
	
	private String getGhostMirrorVolumeTooltip(GhostVolumeInfo ghostVol)
	{
		String tooltipText = null;
		// The ghost's volume reference is resolved to a live mirror proxy. When the lookup returns
		// null, the method returns null.
		MirrorProxyVolumeInfo localMirror = m_SAFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(ghostVol.getVolumeRef());
		if (localMirror != null) {
			tooltipText = getLocalMirrorVolumeTooltip(localMirror, true);
		}
		return tooltipText;
	}
	
	private String getLocalMirrorVolumeTooltip(MirrorProxyVolumeInfo localMirror, boolean isGhost)
	{
		String tooltipText = null;
		int roleValue = localMirror.getLocalRole().getValue();
		int mirrorStatus = localMirror.getLocalMirrorStatus().getValue();
		String[] ARGUMENTS = new String[4];
		
		// The role text always fills slot 0. A role code outside 0 to 2 leaves it empty.
		switch(roleValue)
    	{
	        case 0: 
	            ARGUMENTS[0] = SamResource.getGlobalString("MIRROR_PRIMARY_ROLE");
	            break;
	
	        case 1:
	            ARGUMENTS[0] = SamResource.getGlobalString("MIRROR_SECONDARY_ROLE");
	            break;
	                
	        case 2:
	            ARGUMENTS[0] = SamResource.getGlobalString("MIRROR_INVALID_ROLE");
	            break;
	        	                
	        default:
	            ARGUMENTS[0] = "";
	            break;
    	}
		
		if (!isGhost) {
    		VolumeInfo baseVol = (VolumeInfo) localMirror.getBaseVolumeInfo();
    		// When the base volume has a running action, this returns early with the volume
    		// three-argument pattern, with the role in slot 0 rather than a volume type. The
    		// action is shown here whatever the base volume's status is.
    		if(baseVol.getAction().getValue() != 1)
    		{
    			ARGUMENTS[1] = getVolumeStatus(baseVol);
    			ARGUMENTS[2] = getVolumeAction(baseVol);
    			tooltipText = Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS");
    			tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
    			return tooltipText;
    		} else {
    			ARGUMENTS[1] = getVolumeStatus(baseVol);
    		}
    	} else {
    		// A ghost has no base volume to query, so slot 1 gets a fixed description.
    		ARGUMENTS[1] = SamResource.getGlobalString("GHOST_DESCRIPTION");
    	}
    	
    	
		// The sync text goes into slot 2. Codes 0, 7 and 8 (optimal) and 2 (synchronizing) use the
		// SYNCSTATUS pattern. Codes 1 and 5 (unsynchronized) and 4 and 6 (suspended) use the
		// ASYNCSTATUS pattern.
		switch(mirrorStatus)
		{
	        case 0:
		    case 7:
		    case 8:
	        	ARGUMENTS[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL");
	        	tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
	        	tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
	        	break;
	                
	        case 2:
	        	ARGUMENTS[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING");
	        	tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS");
	        	tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
	        	break;
	                
	        case 1:
		    case 5:
	        	ARGUMENTS[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED");
	        	tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
	        	tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
	        	break;
	                
	        case 4:
	        case 6:
	        	ARGUMENTS[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED");
	        	tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS");
	        	tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
	        	break;
	                
	        default:
	        	// An unlisted mirror status gives an empty string rather than null.
	        	tooltipText = "";
	        	break;
		}
		return tooltipText;
	}
	
	private String getRemoteMirrorVolumeTooltip(MirrorProxyVolumeInfo remoteMirror)
	{
		String tooltipText = null;
		RemoteVolumeState remoteVolState = remoteMirror.getRemoteVolumeInfo().getRemoteVolState();
		String tempStr = null;
		String[] ARGUMENTS = new String[1];
		String deviceName = null;
		ServiceBroker brokenService = m_SAFacade.getServiceBroker();
		// The remote array is looked up by its ID through the service broker. When no device
		// matches, the NOT_AVAILABLE text is used as the name.
		if(brokenService.getDeviceWithWWN(remoteMirror.getRemoteSAID()) == null) {
			deviceName = Resource.getString("NOT_AVAILABLE");
		} else {
			deviceName = brokenService.getDeviceName(brokenService.getDeviceWithWWN(remoteMirror.getRemoteSAID()));
		}
		
		int remoteStatus = remoteVolState.getValue();
		// States 0 and 4 put the remote device name into their own patterns. States 1, 2, 3 and 5
		// share one unresponsive pattern and differ only in the reason text. Any other state gives
		// null.
		switch (remoteStatus) 
     	{
         case 0 :
        	 ARGUMENTS[0] = deviceName;
        	 tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL");
             tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
     	  	 break;
     	  	 
         case 1 :
             ARGUMENTS[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
             tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
             tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
     	  	 break;
     	  	 
         case 2 :
        	 ARGUMENTS[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
             tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
             tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
             break;
         
         case 3 :
        	 ARGUMENTS[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
             tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
             tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
             break;
         
         case 5 :
        	 ARGUMENTS[0] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
             tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT");
             tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
             break;
     	
         case 4 :
        		ARGUMENTS[0] = deviceName;
        		tooltipText = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING");
                tooltipText = MessageFormat.format(tooltipText, ARGUMENTS);
                break;
                
         default :
         	tooltipText = null;
         	break;
     	}
	    return tooltipText;
	}
}
