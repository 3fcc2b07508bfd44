/*
 * Shows a tree of storage-array objects in which hovering over a node gives a status tooltip. The
 * constructor fixes the tree to single selection, read-only, 25-pixel rows and a renderer backed
 * by the storage-array facade. getToolTipText finds the node under the pointer and switches on its
 * numeric type. It hands each node's info object to a helper, and each helper maps numeric status,
 * action or role codes to resource strings and fills a MessageFormat pattern. The helpers query
 * the shared facade for volume-copy records, mirror-proxy lookups and the service broker; a null
 * result means no tooltip is shown.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.symbol.RemoteVolumeState;
import zaltevo.v0912api02.symbol.SAData;

import java.awt.event.MouseEvent;
import java.text.MessageFormat;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

class ToolTipJTree extends JTree
{
	
	/**
	 * Facade used by the tooltip helpers to query live array data; it is set once in the
	 * constructor.
	 */
	private StorageArrayFacade m_SAFacade;
	
	public ToolTipJTree(DefaultTreeModel model, StorageArrayFacade m_SAFacade)
	{
		super(model);
		// Setting non-null tooltip text registers the tree with Swing's ToolTipManager, so
		// getToolTipText(MouseEvent) is queried for each hover location.
		setToolTipText("");
		this.setSelectionModel(new DefaultTreeSelectionModel());
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setEditable(false);
		setShowsRootHandles(true);
		setRowHeight(25);
		// The parameter shadows the field, so the renderer gets the argument directly and the
		// field is assigned separately on the next line.
		setCellRenderer(new SamaTreeCellRenderer(m_SAFacade));
		this.m_SAFacade = m_SAFacade;
	}	
	
		
	/**
	 * Get the tooltip text for node that the mouse pointer is currently hovering over
	 * @param mouseEvent a reference to the mouse event that triggered the tooltip
	 * @return text to be displayed in tooltip
	 */	
	public String getToolTipText(MouseEvent mouseEvent)
	{
		// -1 means the pointer is not over a row; returning null then suppresses the tooltip.
		int selRow = getRowForLocation(mouseEvent.getX(), mouseEvent.getY());
		StringBuffer text = new StringBuffer();
		String toolTipText = "Null tool tip";
		if (-1 == selRow)
			return null;
		
		// A row was found at these coordinates, so the path lookup at the same point yields a
		// path; the cast assumes every node is a LogicalViewTreeNode.
		LogicalViewTreeNode lvTreeNode = (LogicalViewTreeNode)(getPathForLocation(mouseEvent.getX(), mouseEvent.getY())).getLastPathComponent();
		switch (lvTreeNode.getType())
		{
			case 2: // volume group
				VolumeGroupInfo vg = (VolumeGroupInfo) lvTreeNode.getInfoObject();
				// Offline takes precedence, so an offline group shows OFFLINE whatever its state
				// code.
				if(vg.getOffline())
					toolTipText = Resource.getString("OFFLINE");
				else
					switch (vg.getVolumeGroupState())
					{
						case 0:
							toolTipText = Resource.getString("ONLINE");
							break;
						case 1:
							toolTipText = Resource.getString("DEGRADED");
							break;
						case 2:
							toolTipText = Resource.getString("FAILED");
							break;
						default:
							toolTipText = Resource.getString("UNKNOWN");
							break;
					}
				break;
				
			case 1: // standard volume
				toolTipText = getVolumeTooltip((VolumeInfo) lvTreeNode.getInfoObject());

				break;
				
			case 6: // repository volume
				toolTipText = getVolumeTooltip((VolumeInfo) lvTreeNode.getInfoObject());
				break;
				
			case 3: // free capacity
				toolTipText = Resource.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");
				break;
				
			case 4: // unconfigured capacity
				toolTipText = Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP");
				break;
			
			case 7: // ghost volume
				toolTipText = SamResource.getGlobalString("GHOST_VOLUME");
				break;
				
			// Both local-mirror node types share one builder, with isGlobal false so the base
			// volume's own status is used.
			case 12:
			case 13:
				toolTipText = getLocalMirrorVolumeTooltip((MirrorProxyVolumeInfo) lvTreeNode.getInfoObject(), false);
				break;
		
			case 14:

				toolTipText = getRemoteMirrorVolumeTooltip((MirrorProxyVolumeInfo) lvTreeNode.getInfoObject());
				break;
		
			// Ghost mirror nodes yield null, and so no tooltip, when the facade has no mirror
			// proxy for the ghost's volume.
			case 15:
			case 16:
				toolTipText = getGhostMirrorVolumeTooltip((GhostVolumeInfo) lvTreeNode.getInfoObject());
				break;
				
			case 17: // mirror repository
				toolTipText = getMirrorRepositoryVolumeTooltip((VolumeInfo) lvTreeNode.getInfoObject());
				break;
				
			case 18: // missing mirror repository
				toolTipText = getMissingMirrorRepositoryVolumeTooltip();
				break;
					
			case 5: // snapshot volume
				toolTipText = getSnapshotVolumeTooltip((SnapshotVolumeInfo) lvTreeNode.getInfoObject());
				break;
				
			case 0: // storage array
				SAData saData = (SAData) lvTreeNode.getInfoObject();
				// Needs-attention outranks fixing; for example, a fixing array whose staged
				// firmware area is valid gets FIXING_TOOLTIP followed by AND_FIRMWARE_READY.
				if (saData.getNeedsAttention())
					text.append(SamResource.getString("NEEDS_ATTENTION_TOOLTIP"));
				else if (saData.getFixing())
					text.append(SamResource.getString("FIXING_TOOLTIP"));
				else
					text.append(SamResource.getString("OPTIMAL"));

				if (m_SAFacade.getStorageArrayInfo().isStagedAreaValid())
					text.append(SamResource.getString("AND_FIRMWARE_READY"));	
				toolTipText = text.toString();
				break;
					
			default:
				// Node types not listed above get no tooltip.
				toolTipText = null;
				break;
		}
				
		return toolTipText;
	}

	private String getMirrorRepositoryVolumeTooltip(VolumeInfo vi)
	{
		Object[] oneArgument = new Object[1];
		
		String toolTipMessage =	Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

		// Offline is checked before the status code; codes 2, 3 and 4 map to degraded, failed and
		// impaired, and every other code reads as optimal.
		if (vi.getOffline())
			oneArgument[0] = Resource.getString("STATUS_OFFLINE");
		else
		{
			switch (vi.getStatus().getValue())
			{
				case 2:
					oneArgument[0] = Resource.getString("STATUS_DEGRADED");
					break;
				case 3:
					oneArgument[0] = Resource.getString("STATUS_FAILED");
					break;
				case 4:
					oneArgument[0] = Resource.getString("STATUS_IMPAIRED");
					break;
				default:
					oneArgument[0] = Resource.getString("STATUS_OPTIMAL");
					break;
			}
		}
					
		return MessageFormat.format(toolTipMessage, oneArgument);
	}	
	
	private String getMissingMirrorRepositoryVolumeTooltip()
	{
		Object[] oneArgument = new Object[1];

		String toolTipMessage =	Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");

		// A missing repository has no info object, so it reuses the repository pattern with a
		// fixed status string.
		oneArgument[0] = Resource.getString("STATUS_MISSING");
		
		return MessageFormat.format(toolTipMessage, oneArgument);
	}

	private String getVolumeTooltip(VolumeInfo vi)
	{
		// Despite its name, this array holds two values, the volume kind and its status, for the
		// two-argument pattern.
		Object[] oneArgument = new Object[2];
		Object[] threeArguments = new Object[3]; 
		String toolTipMessage = null;

		if (vi.isRepository())
		{	
			oneArgument[0] = Resource.getString("REPOSITORY_VOLUME");
			threeArguments[0] = Resource.getString("REPOSITORY_VOLUME");
		}
		else
		{
			oneArgument[0] = Resource.getString("STANDARD_VOLUME");
			threeArguments[0] = Resource.getString("STANDARD_VOLUME");
		}
		
		// no action in progress (1) or failed volume (3): status only
		if ( (1 == vi.getAction().getValue()) || (vi.getStatus().getValue() == 3) )
		{
			// Failed volumes (status 3) always take this branch, so a failed volume never shows
			// its action.
			oneArgument[1] = getVolumeStatus(vi);
			toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), oneArgument);
		}
		else
		{
			// For example, a non-failed volume with action 3 yields the three-argument pattern
			// with the kind, the status and the initializing text.
			threeArguments[1] = getVolumeStatus(vi);
			threeArguments[2] = getVolumeAction(vi);
			toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), threeArguments);
		}
		
		return toolTipMessage;
	}
	
	private String getVolumeStatus(VolumeInfo vi)
	{
		String returnString = "";
		int status;
		
		if (vi.getOffline())
			returnString = Resource.getString("STATUS_OFFLINE");
		else
		{
			// Only the default branch scans volume copies, so a degraded, failed or impaired
			// volume never reports a copy in progress.
			switch (vi.getStatus().getValue())
			{
				case 2:
					returnString = Resource.getString("STATUS_DEGRADED");
					break;
				case 3:
					returnString = Resource.getString("STATUS_FAILED");
					break;
				case 4:
					returnString = Resource.getString("STATUS_IMPAIRED");
					break;
				default:
					boolean inProgress = false;
					// Any copy record of this volume with status 1 marks a copy as in progress;
					// the loop stops at the first such record.
					VolumeCopyInfo[] volumeCopyInfos = m_SAFacade.getStorageArrayInfo().getVolumeCopyInfosFor(vi.getSymbolReference());
					for (int copyIndex = 0; copyIndex < volumeCopyInfos.length; copyIndex++)
					{
						status = volumeCopyInfos[copyIndex].getStatus().getValue();
						// 1 = volume copy in progress
						if (status == 1)
						{
							inProgress = true;
							break;
						}
					}
						
					if (inProgress)
						returnString = Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS");
					else
						returnString = Resource.getString("STATUS_OPTIMAL");
			}
		}
	
		return returnString; 
	}
	
	private String getVolumeAction(VolumeInfo vi)
	{
		String returnString = "";
		
		// Codes 2 to 11 and 13 have their own text, code 1 gives an empty string, and any other
		// code, such as 12 or 0, gives the generic modification text.
		switch (vi.getAction().getValue())
		{
			case 1: // no action
				returnString = "";
				break;
				
			case 3:
				returnString = Resource.getString("TOOLTIP_VOLUME_INITIALIZING");
				break;
				
			case 13:
				returnString = Resource.getString("TOOLTIP_VOLUME_FORMATTING");
				break;
				
			case 4:
				returnString = Resource.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
				break;
				
			case 5:
				returnString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCE");
				break;
				
			case 6:
				returnString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DRM");
				break;
				
			case 7:
				returnString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDRM");
				break;
				
			case 8:
				returnString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DSEG");
				break;
				
			case 9:
				returnString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DVE");
				break;
							
			case 10:
				returnString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDVE");
				break;

			case 2:
				returnString = Resource.getString("TOOLTIP_VOLUME_COPYBACK");
				break;
				
			case 11:
				returnString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_MOVE");
				break;
				
			default:
				returnString = Resource.getString("TOOLTIP_VOLUME_MODIFICATION");
		}
		
		return returnString; 
	}
		
	private String getSnapshotVolumeTooltip(SnapshotVolumeInfo svi)
	{
		Object[] twoArguments = new Object[2];
		String toolTipMessage = null;
		
		twoArguments[0] = Resource.getString("SNAPSHOT_VOLUME");

		
		// Only status codes 1 to 4 are mapped; any other code leaves the message null, so no
		// tooltip appears.
		switch (svi.getStatus().getValue())
		{
			case 1:
				twoArguments[1] = Resource.getString("STATUS_OPTIMAL");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), twoArguments);
				break;
			case 2:
				twoArguments[1] = Resource.getString("STATUS_FAILED");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), twoArguments);
				break;
				
			case 3:
				twoArguments[1] = Resource.getString("STATUS_DISABLED");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), twoArguments);
				break;
				
			case 4:
				twoArguments[1] = Resource.getString("STATUS_OFFLINE");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), twoArguments);
				break;
		}				
		
		return toolTipMessage;
	}
	
	private String getGhostMirrorVolumeTooltip(GhostVolumeInfo gvi)
	{

		// The ghost carries only a volume reference, so the real mirror proxy is looked up through
		// the facade.
		MirrorProxyVolumeInfo mpvi =m_SAFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(gvi.getVolumeRef());

		String toolTipText = null;
		
		if (mpvi != null)
		{
			toolTipText =  getLocalMirrorVolumeTooltip(mpvi, true);
		}
				
		return toolTipText;
	}
	
	
	private String getLocalMirrorVolumeTooltip(MirrorProxyVolumeInfo mpvi, boolean isGlobal)
	{
		String toolTipMessage;
		
		// The role fills args[0], and args[1] takes either the base volume status or, for ghosts,
		// the ghost description; args[2] then takes the sync status.
		int localMirrorRole = mpvi.getLocalRole().getValue();
		int localMirrorStatus = mpvi.getLocalMirrorStatus().getValue();
  		String[] args = new String[4];
		
		switch (localMirrorRole)
		{
			case 0:
				args[0] = SamResource.getGlobalString("MIRROR_PRIMARY_ROLE");
				break;
				
			case 1:
				args[0] = SamResource.getGlobalString("MIRROR_SECONDARY_ROLE");
				break;
				
			case 2:
				args[0] = SamResource.getGlobalString("MIRROR_INVALID_ROLE");
				break;
				
			default:
				args[0] = "";
		}
		
		if (!isGlobal)
		{
			VolumeInfo vi = (VolumeInfo) mpvi.getBaseVolumeInfo();
			// With an action in progress, the method returns early with the role, status and
			// action in the three-argument volume pattern, and the mirror sync status is not
			// shown.
			if (vi.getAction().getValue() == 1)
			{
				args[1] = getVolumeStatus(vi);
			}
			else
			{
				args[1] = getVolumeStatus(vi);
				args[2] = getVolumeAction(vi);
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), args);
				return toolTipMessage;
			}
		}
		else
		{
			args[1] = SamResource.getGlobalString("GHOST_DESCRIPTION");
		}
		
		// Codes 0, 7 and 8 read optimal and 2 reads synchronizing, both with the sync pattern;
		// codes 1 and 5 read unsynchronized and 4 and 6 read suspended, both with the async
		// pattern; any other code, such as 3, gives an empty string.
		switch (localMirrorStatus)
		{
			case 0:
			case 7:
			case 8:
				args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), args);
				break;
				
			case 1:
			case 5:
				args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), args);
				break;
			
			case 2:
				args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), args);
				break;
					
			case 4:
			case 6:
				args[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED");
				toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), args);
				break;
						
			default:
				toolTipMessage = "";
		}
		
		return toolTipMessage;
	}
	
	private String getRemoteMirrorVolumeTooltip(MirrorProxyVolumeInfo mpvi)
  	{
  		RemoteVolumeState remoteMirrorState = mpvi.getRemoteVolumeInfo().getRemoteVolState();
  		String toolTipMessage = null;
  		String[] oneArgument = new String[1];
  		String remoteArrayName = null;
  		
  		ServiceBroker serviceBroker = m_SAFacade.getServiceBroker();
  		
  		// An array that the broker cannot resolve by this ID is shown as not available instead of
  		// by name.
  		if (serviceBroker.getDeviceWithWWN(mpvi.getRemoteSAID()) == null)
  			remoteArrayName = Resource.getString("NOT_AVAILABLE");
 		else
 			remoteArrayName =  serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(mpvi.getRemoteSAID()));
  		
  	                // States 0 and 4 insert the remote array name; states 1, 2, 3 and 5 insert a
  	                // reason into the unresponsive pattern; any other state leaves the message
  	                // null.
  	                switch (remoteMirrorState.getValue())
  	                {
  	                	case 0: // optimal
  	                    	       oneArgument[0] = remoteArrayName;
  	                         toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"), oneArgument);
  	                		break;
  	                			
  	                	case 1: // no LUN
  		                	oneArgument[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
  		                      toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), oneArgument);
  		               		break;
  		               		
  	                	case 2: // no array
  			                oneArgument[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
  			                			
  			                toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), oneArgument);
  			                break;
  			           
  	                	case 3: // no fabric
  			                oneArgument[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
  			                			
  			                toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), oneArgument);
  			                break;
  		
  	                	case 4: // initializing
  	                	oneArgument[0] = remoteArrayName;
  		                toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"), oneArgument);
  		               	break;
  		               	
  	                	case 5: // WWN change failed
		                oneArgument[0] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
		               			
		                toolTipMessage = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), oneArgument);
		               	break;
  	                } 
  	                
	return toolTipMessage;
  	}

	
}
