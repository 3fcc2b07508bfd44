/*
 * Chooses the tree icon for a local secondary mirror volume from the base volume's action, online
 * state and status, and from the mirror's local status. It also builds the selection event and
 * popup type for the node. The base volume comes from the MirrorProxyVolumeInfo held as the node's
 * user object. Each icon is loaded once into a static field on first use and then reused by every
 * instance of the class.
 */
package zaltevo.v1050api07.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.jal.VolumeInfo;
import zaltevo.v1050api07.sam.jal.VolumeRole;
import zaltevo.v1050api07.sam.jal.VolumeType;
import zaltevo.v1050api07.sam.util.SelectionEvent;
import zaltevo.v1050api07.symbol.MirrorProxyStatus;
import zaltevo.v1050api07.symbol.VolumeStatus;

import javax.swing.Icon;

/**
 * The MirrorSecondaryLocalNode class represents a local secondary mirror
 * volume's node in the logical tree.
 * 
 * @see AbstractMirrorNode
 */
public class MirrorSecondaryLocalNode extends AbstractMirrorNode
{
    /**
     * Creates the node for a local secondary mirror volume.
     * 
     * @param label The text descriptor of the node.
     * @param mirrorVolumeInfo The MirrorProxyVolumeInfo object
     * held by this node.
     * @param storageArrayInfo The storage array the volume belongs to.
     */
    public MirrorSecondaryLocalNode (String label,
        MirrorProxyVolumeInfo mirrorVolumeInfo,
        StorageArrayInfo storageArrayInfo)
    {
        // The node keeps no state of its own; the label, mirror info and storage array all go to
        // AbstractMirrorNode.
        super (label, mirrorVolumeInfo, storageArrayInfo);
    }

    /**
	 * Combines all of the status/state values from the
	 * volume and mirror objects and uses that data to
	 * determine the icon for this mirror secondary volume.
	 * 
	 * @return the icon representing the status of the
	 * mirror/base secondary volume.
	 */
	public Icon createIcon()
	{
	    // The user object must be a MirrorProxyVolumeInfo; any other type makes this cast throw
	    // ClassCastException.
	    MirrorProxyVolumeInfo mirrorProxyVolumeInfo =
	        (MirrorProxyVolumeInfo)getUserObject();
	    // Volume action, offline flag and status are read from the base volume, while mirror
	    // status comes from the proxy itself.
	    VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorProxyVolumeInfo.
	        getBaseVolumeInfo();
		VolumeStatus volumeStatus = baseVolumeInfo.getStatus();
		// Stays null when no switch branch matches, and that null is returned to the caller.
		Icon newIcon = null;
		
		// Any action other than 1 means a long running operation is in progress
		if(1 != baseVolumeInfo.getAction().getValue())
		{
		    return getVolumeLongOperationIcon();
		}

		// This value is fetched before the copy check, but it is used only when no copy is active.
		MirrorProxyStatus mirrorProxyStatus = 
		    mirrorProxyVolumeInfo.getLocalMirrorStatus();
		// An active copy overrides every status combination below, just as a running action does
		// above, so both cases show the same long-operation icon.
		if(m_IsCopyActive)
		{
		    return getVolumeLongOperationIcon();
		}
		// Offline is tested before volume status, so an offline volume ignores its status value
		// and is keyed only by mirror status.
		if(baseVolumeInfo.getOffline())
		{
			// Mirror status values 0 to 8 fall into four icon groups; any other value leaves
			// newIcon null. For example, offline with mirror status 5 gives the offline
			// unsynchronized icon.
			switch(mirrorProxyStatus.getValue())
			{
                case 0 :
                case 3 :
                    newIcon = getOfflineSynchronizedIcon();
                    break;
                case 1 :
                case 5 :
                    newIcon = getOfflineUnsynchronizedIcon();
                    break;
                case 2 :
                    newIcon = getOfflineSynchronizingIcon();
                    break;
                case 4 :
                case 6 :
                    newIcon = getOfflineSuspendedIcon();
                    break;
                case 7 :
                case 8 :
                    newIcon = getOfflineSynchronizingIcon();
                    break;
                default :
                    break;
			}
		}
		else
		{
			// Only volume status values 1, 2 and 3 pick an icon family (Optimal, Degraded,
			// Failed); every other status falls to the default and yields null.
			switch(volumeStatus.getValue())
			{
			    case 1 :
				{
					// Within the status 1 family, mirror status 7 or 8 returns the Degraded
					// synchronizing icon, not an Optimal one. So online status 1 with mirror
					// status 8 shows the same icon as status 2 with mirror status 2.
					switch(mirrorProxyStatus.getValue())
			        {
		                case 0 :
		                case 3 :
		                    newIcon = getOptimalSynchronizedIcon();
		                    break;
		                case 1 :
		                case 5 :
		                    newIcon = getOptimalUnsynchronizedIcon();
		                    break;
		                case 2 :
		                    newIcon = getOptimalSynchronizingIcon();
		                    break;
		                case 4 :
		                case 6 :
		                    newIcon = getOptimalSuspendedIcon();
		                    break;
		                case 7 :
		                case 8 :
		                    newIcon = getDegradedSynchronizingIcon();
		                    break;
		                default :
		                    break;
			        }
				}
				// This break ends the outer status switch; the inner break only leaves the
				// mirror-status switch.
				break;
			    case 2 :
				{
				    switch(mirrorProxyStatus.getValue())
			        {
			            case 0 :
		                case 3 :
		                    newIcon = getDegradedSynchronizedIcon();
		                    break;
		                case 1 :
		                case 5 :
		                    newIcon = getDegradedUnsynchronizedIcon();
		                    break;
		                case 2 :
		                    newIcon = getDegradedSynchronizingIcon();
		                    break;
		                case 4 :
		                case 6 :
		                    newIcon = getDegradedSuspendedIcon();
		                    break;
		                case 7 :
		                case 8 :
		                    newIcon = getDegradedSynchronizingIcon();
		                    break;
		                default :
		                    break;
			        }
				}
				break;
			    case 3 :
				{
				    // The Failed family uses the same mirror-status grouping as the other rows: 0
				    // and 3 synchronized, 1 and 5 unsynchronized, 2, 7 and 8 synchronizing, 4 and
				    // 6 suspended.
				    switch(mirrorProxyStatus.getValue())
			        {
			            case 0 :
		                case 3 :
		                    newIcon = getFailedSynchronizedIcon();
		                    break;
		                case 1 :
		                case 5 :
		                    newIcon = getFailedUnsynchronizedIcon();
		                    break;
		                case 2 :
		                    newIcon = getFailedSynchronizingIcon();
		                    break;
		                case 4 :
		                case 6 :
		                    newIcon = getFailedSuspendedIcon();
		                    break;
		                case 7 :
		                case 8 :
		                    newIcon = getFailedSynchronizingIcon();
		                    break;
		                default :
		                    break;
			        }
				}
				break;
                // An unlisted volume status leaves newIcon null, which the check below traces.
                default :
                    break;
			}
		}
		
        // A null icon is not replaced with a fallback; it is only traced and then passed back to
        // the caller.
        if(newIcon == null)
        {
            // The isTracing guard skips building the message string when trace level 79 is off.
            if(Trace.isTracing(79))
            {
                Trace.println(79,
					"Unable to determine status icon for " +
					"MirrorProxyVolumeInfo : " + 
					mirrorProxyVolumeInfo.toString());
            }
        }
        // This is reached only when the early returns for a running action or an active copy did
        // not fire.
        return newIcon;
	}

	/**
	 * Creates and returns a SelectionEvent for the node type.
	 * 
	 * @param source The object creating the selection event.
	 * @return A properly populated SelectionEvent.
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree source)
	{
	    // Create a volume type and role for this node.
	    VolumeRole role = new VolumeRole();
	    // Both roles are added to one VolumeRole, so the event carries the two of them together.
	    role.addRole(1);
	    role.addRole(8);
	    
	    // The node marks itself associated each time a selection event is created, before the
	    // event is built.
	    setAssociated(true);
	    // The VolumeType is left as constructed; no type is set on it here.
	    return new SelectionEvent(source, 
	        new VolumeType(), role, (MirrorProxyVolumeInfo)getUserObject(),
	        101);
	}

	/**
	 * Gets the constant value which specifies the type of PopupEvent
	 * associated with the node in order to create the correct popup menu.
	 * 
	 * @return The constant integer value defining the popup type.
	 * 
	 * @see AbstractLogicalViewTreeNode#getPopupEventType()
	 */
	public int getPopupEventType()
	{
		// This is a fixed value for the class, so every local secondary node gives the same popup
		// type whatever its volume state.
		return 13;
	}
	
	/** 
	 * {@inheritDoc}
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node)
	{
	    // Null and nodes of any other class are rejected here, so super.matchesNode only compares
	    // two local secondary nodes. A node of a different mirror node type never matches, even
	    // with identical data.
	    if(node == null || (node instanceof MirrorSecondaryLocalNode) == false)
	    {
	        return false;
	    }
	    // For two nodes of this class, whether they match is left entirely to the inherited
	    // comparison.
	    return super.matchesNode(node);
	}
	
	////////////////////////////////////////
    // Consolidated Mirror Volume methods //
    ////////////////////////////////////////
	private static Icon m_OptimalSynchronizedIcon;
    /**
     * Each static icon field starts null and is filled on its getter's first call. It is shared by
     * all instances and never cleared afterwards.
     */
    private static Icon m_OptimalSynchronizingIcon;
    private static Icon m_OptimalUnsynchronizedIcon;
    private static Icon m_OptimalSuspendedIcon;
    private static Icon m_DegradedSynchronizedIcon;
    private static Icon m_DegradedSynchronizingIcon;
    private static Icon m_DegradedUnsynchronizedIcon;
    private static Icon m_DegradedSuspendedIcon;
    private static Icon m_FailedSynchronizedIcon;
    private static Icon m_FailedSynchronizingIcon;
    private static Icon m_FailedUnsynchronizedIcon;
    private static Icon m_FailedSuspendedIcon;
    private static Icon m_OfflineSynchronizedIcon;
    private static Icon m_OfflineSynchronizingIcon;
    private static Icon m_OfflineUnsynchronizedIcon;
    private static Icon m_OfflineSuspendedIcon;
	
	private Icon getDegradedSuspendedIcon()
	{
	    // A null result from Resource.getIcon leaves the field null, so the load is tried again on
	    // the next call.
	    if(m_DegradedSuspendedIcon == null)
	    {
	        // getClass() is the runtime class of this node, and Resource uses it to locate the
	        // image.
	        m_DegradedSuspendedIcon = Resource.getIcon(getClass(),
	        "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
	    }
        return m_DegradedSuspendedIcon;
	}
	
	private Icon getDegradedSynchronizedIcon()
	{
	    if(m_DegradedSynchronizedIcon == null)
	    {
	        m_DegradedSynchronizedIcon = Resource.getIcon(getClass(),
	        "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
	    }
        return m_DegradedSynchronizedIcon;
	}
	
	private Icon getDegradedSynchronizingIcon()
	{
        // This icon is used for Degraded status with mirror status 2, 7 or 8. It is also used for
        // Optimal status with mirror status 7 or 8.
        if(m_DegradedSynchronizingIcon == null)
        {
            m_DegradedSynchronizingIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
        }
        return m_DegradedSynchronizingIcon;
	}
	
	private Icon getDegradedUnsynchronizedIcon()
	{
	    if(m_DegradedUnsynchronizedIcon == null)
        {
            m_DegradedUnsynchronizedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
        }
        return m_DegradedUnsynchronizedIcon;
	}
	
	private Icon getFailedSuspendedIcon()
    {
        if(m_FailedSuspendedIcon == null)
        {
            m_FailedSuspendedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
        }
        return m_FailedSuspendedIcon;
    }
	
	private Icon getFailedSynchronizedIcon()
    {
        if(m_FailedSynchronizedIcon == null)
        {
            m_FailedSynchronizedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
        }
        return m_FailedSynchronizedIcon;
    }
	
	private Icon getFailedSynchronizingIcon()
    {
        if(m_FailedSynchronizingIcon == null)
        {
            // This icon serves Failed status with mirror status 2, 7 or 8.
            m_FailedSynchronizingIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
        }
        return m_FailedSynchronizingIcon;
    }
	
	private Icon getFailedUnsynchronizedIcon()
    {
        if(m_FailedUnsynchronizedIcon == null)
        {
            m_FailedUnsynchronizedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
        }
        return m_FailedUnsynchronizedIcon;
    }
	
	private Icon getOptimalSuspendedIcon()
    {
        if(m_OptimalSuspendedIcon == null)
        {
            m_OptimalSuspendedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
        }
        return m_OptimalSuspendedIcon;
    }
	
	private Icon getOptimalSynchronizedIcon()
    {
        if(m_OptimalSynchronizedIcon == null)
        {
            m_OptimalSynchronizedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
        }
        return m_OptimalSynchronizedIcon;
    }
	
	private Icon getOptimalSynchronizingIcon()
    {
        if(m_OptimalSynchronizingIcon == null)
        {
            // This icon is used only for Optimal status with mirror status 2; values 7 and 8 use
            // the Degraded synchronizing icon instead.
            m_OptimalSynchronizingIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
        }
        return m_OptimalSynchronizingIcon;
    }
	
	private Icon getOptimalUnsynchronizedIcon()
    {
        if(m_OptimalUnsynchronizedIcon == null)
        {
            m_OptimalUnsynchronizedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
        }
        return m_OptimalUnsynchronizedIcon;
    }
	
	private Icon getOfflineSuspendedIcon()
    {
        if(m_OfflineSuspendedIcon == null)
        {
            m_OfflineSuspendedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
        }
        return m_OfflineSuspendedIcon;
    }
	
	private Icon getOfflineSynchronizedIcon()
    {
        if(m_OfflineSynchronizedIcon == null)
        {
            m_OfflineSynchronizedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
        }
        return m_OfflineSynchronizedIcon;
    }
	
	private Icon getOfflineSynchronizingIcon()
    {
        if(m_OfflineSynchronizingIcon == null)
        {
            // This icon covers an offline volume whose mirror status is 2, 7 or 8.
            m_OfflineSynchronizingIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
        }
        return m_OfflineSynchronizingIcon;
    }
	
	private Icon getOfflineUnsynchronizedIcon()
    {
        if(m_OfflineUnsynchronizedIcon == null)
        {
            // Each getter follows the same pattern: check the static field, load the icon by its
            // resource key on first use, and return the cached value from then on.
            m_OfflineUnsynchronizedIcon = Resource.getIcon(getClass(),
            "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
        }
        return m_OfflineUnsynchronizedIcon;
    }
}
