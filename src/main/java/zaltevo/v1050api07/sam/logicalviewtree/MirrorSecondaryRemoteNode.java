package zaltevo.v1050api07.sam.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1050api07.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.VolumeRole;
import zaltevo.v1050api07.sam.jal.VolumeType;
import zaltevo.v1050api07.sam.util.FindCriteria;
import zaltevo.v1050api07.sam.util.SelectionEvent;
import zaltevo.v1050api07.symbol.MirrorProxyStatus;
import zaltevo.v1050api07.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * The MirrorSecondaryRemoteNode class represents a remote secondary
 * mirror volume's node in the logical tree.
 * 
 * @see AbstractLogicalViewTreeNode
 */
public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode
{
	private StorageArrayFacade m_StorageArrayFacade;
	
	/**
	 * Creates the node for a remote secondary mirror volume.
	 * 
	 * @param label The text descriptor of the node.
	 * @param mirrorVolumeInfo The MirrorProxyVolumeInfo object
	 * held by this node.
	 * @param storageArrayFacade The facade used to look up the remote
	 * storage array by its World Wide Name.
	 */
	public MirrorSecondaryRemoteNode(String label,
		MirrorProxyVolumeInfo mirrorVolumeInfo,
		StorageArrayFacade storageArrayFacade)
	{
		super(label, mirrorVolumeInfo);
		m_StorageArrayFacade = storageArrayFacade;
	}

	/**
	 * This method creates the icon based on the remote volume state and
	 * the local mirror status.
	 * 
	 * @return the icon representing the status of the remote secondary
	 * mirror volume.
	 */
	public Icon createIcon()
	{
	    MirrorProxyVolumeInfo mirrorVolumeInfo = 
	    	(MirrorProxyVolumeInfo)getUserObject();
	    RemoteVolumeState remoteVolumeState = 
	    	mirrorVolumeInfo.getRemoteVolumeInfo().getRemoteVolState();
	    Icon icon = null;
	    
	    MirrorProxyStatus mirrorStatus = mirrorVolumeInfo.
	        getLocalMirrorStatus();
	    if(mirrorStatus.getValue() == 8 ||
            mirrorStatus.getValue() == 7)
	    {
	    	icon = getRemoteSecondaryMirrorSynchronizingStatusIcon();
	    }
	    else
	    {		
		    switch(remoteVolumeState.getValue())
		    {
		        case 0:
		            if (mirrorStatus.getValue() == 4)
		            {
		                icon = getRemoteSecondaryMirrorSuspended();
		            }                
		            else
		            {
		                icon = getRemoteSecondaryMirrorOptimal();
		            }
		            break;
		        case 4:
		            icon = getRemoteSecondaryMirrorInitializing();
		            break;
		        case 2:
		        case 3:
		        case 1:
		        case 5:
		        default:
		            icon = getRemoteSecondaryMirrorUnresponsive();
		            break;
		    }
	    }	
	    return icon;
	}

	/**
	 * This method creates and returns a SelectionEvent for the type
	 * of node used to create this node.
	 * 
	 * @param source The object creating the selection event.
	 * @return A properly populated SelectionEvent.
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree source)
	{
	    VolumeType volumeType = new VolumeType();
	    volumeType.setType(0);
	    VolumeRole volumeRole = new VolumeRole();
	    volumeRole.addRole(1);
	    volumeRole.addRole(9);

	    setAssociated(false);
	    return new SelectionEvent(source, volumeType,
	        volumeRole, (MirrorProxyVolumeInfo)getUserObject(),
	        101);
	}

	/**
	 * This method gets the constant value which specifies the type of
	 * PopupEvent associated with the node in order to create
	 * the correct popup menu.
	 * 
	 * @return The constant integer value defining the popup type.
	 * @see AbstractLogicalViewTreeNode#getPopupEventType()
	 */
	public int getPopupEventType()
	{
		return 14;
	}
	
	/**
     * This method checks the lowercased remote label and the usable
     * capacity of this node against the given criteria.
     * 
     * @param criteria FindCriteria of the searched item.
     * 
     * @return If the node matches return true else return false.
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
    	long volumeCapacity = 
    		((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
    	return super.matchesCriteria(
    		criteria, 
    		((MirrorProxyVolumeInfo)getUserObject()).getRemoteUserLabel().
    			toLowerCase(),
    		volumeCapacity);
    }
    
    /**
	 * This method returns the text descriptor for the 
	 * <code>MirrorSecondaryRemoteNode</code>.
	 * 
	 * @return The descriptor text.
	 */
	public String getToolTipText()
	{	    
	    MirrorProxyVolumeInfo mirrorVolumeInfo = 
	    	(MirrorProxyVolumeInfo)getUserObject();
	    RemoteVolumeState remoteVolumeState = 
	    	mirrorVolumeInfo.getRemoteVolumeInfo().getRemoteVolState();
	    String toolTipText = null;
	    String deviceName = null;
	    
	    ServiceBroker serviceBroker = m_StorageArrayFacade.getServiceBroker();        
        if(serviceBroker.getDeviceWithWWN(
        		mirrorVolumeInfo.getRemoteSAID()) == null)
        {
        	deviceName = Resource.getString("NOT_AVAILABLE");
        }
        else
        {
        	deviceName = serviceBroker.getDeviceName(
        			serviceBroker.getDeviceWithWWN(
        					mirrorVolumeInfo.getRemoteSAID()));
        }

        switch(remoteVolumeState.getValue())
	    {
            case 0:
            	toolTipText = MessageFormat.format(
	                Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"),
	                deviceName);
                break;
	        case 4:
	        	toolTipText = MessageFormat.format(
		                Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"),
		                deviceName);
	            break;
	        case 1:
	        	toolTipText = MessageFormat.format(
	                Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
	                Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN"));
	            break;
	        case 2:
	        	toolTipText = MessageFormat.format(
                    Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
                    Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY"));
	            break;
	        case 3:
	        	toolTipText = MessageFormat.format(
                    Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
                    Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC"));
	            break;
	        case 5:
	        	toolTipText = MessageFormat.format(
                    Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
                    Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED"));
	            break;
	    }
	    return toolTipText;
	}

	/**
     * This method will grab the new node to copy information from so that this
     * node can update its internal data.
     * 
     * @param newNodeData The new node to copy information from.
     * 
     * @see AbstractLogicalViewTreeNode#update(AbstractLogicalViewTreeNode) 
     */
    public void update(AbstractLogicalViewTreeNode newNodeData)
    {
    	super.update(newNodeData);
        m_StorageArrayFacade = 
            ((MirrorSecondaryRemoteNode)newNodeData).m_StorageArrayFacade;
    }
	
	/** 
	 * {@inheritDoc}
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node)
	{
	    if(node == null || 
	       (node instanceof MirrorSecondaryRemoteNode) == false)
	    {
	        return false;
	    }
	    return getLabel().equals(node.getLabel());
	}
	
	//////////////////////////////////////////
    // Consolidated Mirror Volume Functions //
    //////////////////////////////////////////
    /**
     * This is a Remote Mirror Secondary Volume that is in an Optimal state.
     */
    private static Icon m_RemoteSecondaryMirrorOptimal;
    
    /**
     * This is a Remote Mirror Secondary Volume that is in an Initializing state.
     */
    private static Icon m_RemoteSecondaryMirrorInitializing;
    
    /**
     * This is a Remote Mirror Secondary Volume that is in an Synchronizing State.
     */
    private static Icon m_RemoteSecondaryMirrorStatusSynchronizing;
    
    /**
     * This is a Remote Mirror Secondary Volume that is in an Unresponsive State.
     */
    private static Icon m_RemoteSecondaryMirrorUnresponsive;
    
    /**
     * This is a Remote Mirror Secondary Volume that is in a Suspended State.
     */
    private static Icon m_RemoteSecondaryMirrorSuspended;
    
    
    /**
     * Gets the icon representing the optimal remote mirror volume.
     * 
     * @return The icon.
     */
    public Icon getRemoteSecondaryMirrorOptimal()
    {
        if(m_RemoteSecondaryMirrorOptimal == null)
        {
            m_RemoteSecondaryMirrorOptimal = 
                Resource.getIcon(getClass(),
                "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
        }
        return m_RemoteSecondaryMirrorOptimal;
    }
    
    /**
     * Gets the icon representing the initializing remote mirror volume.
     * 
     * @return The icon.
     */
    public Icon getRemoteSecondaryMirrorInitializing()
    {
        if(m_RemoteSecondaryMirrorInitializing == null)
        {
            m_RemoteSecondaryMirrorInitializing = 
                Resource.getIcon(getClass(), 
                "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
        }
        return m_RemoteSecondaryMirrorInitializing;
    }
    
    /**
     * Gets the icon representing the synchronizing status of a remote
     * mirror volume.
     * 
     * @return The icon.
     */
    public Icon getRemoteSecondaryMirrorSynchronizingStatusIcon()
    {
    	if(m_RemoteSecondaryMirrorStatusSynchronizing == null)
        {
            m_RemoteSecondaryMirrorStatusSynchronizing = 
                Resource.getIcon(getClass(),
                "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
        }
        return m_RemoteSecondaryMirrorStatusSynchronizing;
    }
    
    /**
     * Gets the icon representing the unresponsive remote mirror volume.
     * 
     * @return The icon.
     */
    public Icon getRemoteSecondaryMirrorUnresponsive()
    {
    	if(m_RemoteSecondaryMirrorUnresponsive == null)
        {
            m_RemoteSecondaryMirrorUnresponsive = 
                Resource.getIcon(getClass(), 
                "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
        }
        return m_RemoteSecondaryMirrorUnresponsive;
    }
    
    /**
     * Gets the icon representing the suspended state of a remote mirror volume.
     * 
     * @return The icon.
     */
    public Icon getRemoteSecondaryMirrorSuspended()
    {
        if(m_RemoteSecondaryMirrorSuspended == null)
        {
            m_RemoteSecondaryMirrorSuspended = 
                Resource.getIcon(getClass(), 
                "ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
        }
        return m_RemoteSecondaryMirrorSuspended;
    }
}
