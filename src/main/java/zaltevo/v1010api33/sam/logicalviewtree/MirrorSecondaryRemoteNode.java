/*
 * Represents the remote secondary volume of a mirror in the logical view tree, driven by its
 * MirrorProxyVolumeInfo user object and a StorageArrayFacade. Both the icon and the tooltip switch
 * on the remote volume state, and the tooltip also resolves the remote array's name through the
 * facade's ServiceBroker. Unlike the local node, it extends AbstractLogicalViewTreeNode directly
 * and matches other nodes by label alone. Searches match on the remote user label and the usable
 * capacity. Its four icons are loaded lazily into static fields shared by all instances.
 */
package zaltevo.v1010api33.sam.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1010api33.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.VolumeRole;
import zaltevo.v1010api33.sam.jal.VolumeType;
import zaltevo.v1010api33.sam.util.FindCriteria;
import zaltevo.v1010api33.sam.util.SelectionEvent;
import zaltevo.v1010api33.symbol.MirrorProxyStatus;
import zaltevo.v1010api33.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode 
{
    
    private static Icon m_RemoteSecondaryMirrorOptimal;
    private static Icon m_RemoteSecondaryMirrorInitializing;
    private static Icon m_RemoteSecondaryMirrorUnresponsive;
    private static Icon m_RemoteSecondaryMirrorSuspended;
    /**
     * Per-instance facade, used only to reach the ServiceBroker for tooltips; update replaces it
     * with the facade of the newer node.
     */
    private StorageArrayFacade  m_StorageArrayFacade;

    public MirrorSecondaryRemoteNode(String iLabel, MirrorProxyVolumeInfo iMirrorProxyVolumeInfo, StorageArrayFacade iStorageArrayFacade)
    {
        super(iLabel, iMirrorProxyVolumeInfo);
        m_StorageArrayFacade = iStorageArrayFacade;
    }
    
    /**
     * Remote state 0 gives the suspended icon when the local mirror status is 4 and the optimal
     * icon otherwise, state 4 gives initializing, and every other value falls to unresponsive.
     * Only local status 4 counts as suspended here, so local status 6 with remote state 0 shows
     * the optimal icon.
     */
    public Icon createIcon()
    {
        Icon iconObj = null;
        MirrorProxyVolumeInfo lMirrorProxyVolumeInfo = 
            (MirrorProxyVolumeInfo)getUserObject();
        RemoteVolumeState lRemoteVolumeState = lMirrorProxyVolumeInfo.getRemoteVolumeInfo().getRemoteVolState();
        MirrorProxyStatus lLocalMirrorStatus = lMirrorProxyVolumeInfo.getLocalMirrorStatus();
        
        switch ( lRemoteVolumeState.getValue() )
        {
        	case 0:
        		if ( lLocalMirrorStatus.getValue() == 4 )
        		{
        			iconObj  = getRemoteSecondaryMirrorSuspended();
                }
                else
                {
                     iconObj = getRemoteSecondaryMirrorOptimal();
                }
        		break;
        	case 4:
        		iconObj = getRemoteSecondaryMirrorInitializing();
        		break;
        	default:
        		iconObj = getRemoteSecondaryMirrorUnresponsive();
        		break;
        }
        
        return iconObj;
    }
    
    /**
     * Unlike the local node, this sets volume type 0 explicitly, uses roles 1 and 9, and clears
     * the associated flag before returning an event with code 101.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree iLogicalViewTree)
    {
        VolumeType lvolumeType = new VolumeType();
        VolumeRole lVolumeRole = new VolumeRole();
        
        lvolumeType.setType(0);
        lVolumeRole.addRole(1);
        lVolumeRole.addRole(9);
        
        this.setAssociated(false);

        return new SelectionEvent(
                iLogicalViewTree, 
                lvolumeType, 
                lVolumeRole, 
                (MirrorProxyVolumeInfo)getUserObject(),
                101);
    }
    
    public int getPopupEventType()
    {
        return 14;
    }
    
    /**
     * Matches on the usable capacity and on the remote user label, which is lower-cased before the
     * inherited three-argument matcher sees it; a null remote label makes toLowerCase throw.
     */
    public boolean matchesCriteria(FindCriteria iCriteria)
    {
        long lCapacity = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
        String lLabel = ((MirrorProxyVolumeInfo)getUserObject()).getRemoteUserLabel().toLowerCase();
        return matchesCriteria(iCriteria, lLabel, lCapacity);
    }
    
    /**
     * Builds the hover text from the remote volume state, using the remote array's name for some
     * states and a reason string for others.
     */
    public String getToolTipText()
    {
        MirrorProxyVolumeInfo lMirrorProxyVolumeInfo = 
            (MirrorProxyVolumeInfo)getUserObject();

        
        RemoteVolumeState lRemoteVolumeState = lMirrorProxyVolumeInfo.getRemoteVolumeInfo().getRemoteVolState();
        String text = null;
        String lRemoteStatusString;
        
        String[] arguments = new String[1];
        
        ServiceBroker lServiceBroker = m_StorageArrayFacade.getServiceBroker();
        
        // The remote array is looked up by the proxy's remote SA ID, and when the broker has no
        // such device the NOT_AVAILABLE string stands in for a name. The name is resolved before
        // the switch, although only states 4 and 0 use it.
        if ( lServiceBroker.getDeviceWithWWN(lMirrorProxyVolumeInfo.getRemoteSAID()) == null)
        {
            lRemoteStatusString = Resource.getString("NOT_AVAILABLE"); 
        }
        else
        {
            lRemoteStatusString = lServiceBroker.getDeviceName(lServiceBroker.getDeviceWithWWN(lMirrorProxyVolumeInfo.getRemoteSAID()));
        }
        
        // States 4 and 0 put the array name into their own templates, while 5, 2, 1 and 3 share
        // the unresponsive template and differ only in the reason string; for example, state 2
        // formats MIRROR_REMOTE_STATUS_NO_ARRAY into it.
        switch ( lRemoteVolumeState.getValue() )
        {
        	case 4:
                arguments[0] = lRemoteStatusString;
                text = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"), arguments);		
        		break;
        	case 0:
                arguments[0] = lRemoteStatusString;
                text = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"), arguments);
        		break;
        	case 5:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
                text = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);                
                break;	
        	case 2:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                text = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);        		
        		break;
        	case 1:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                text = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);        			
        		break;
        	case 3:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                text = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);        		
        		break;
        	// Any other state leaves text null, so the method returns null.
        	default:
                // Could not determine status of remote volume
        		break;	
        }

        
        return text;
    }

    /**
     * Copies the inherited state first and then the facade; the cast requires the argument to be a
     * MirrorSecondaryRemoteNode, or it throws ClassCastException.
     */
    public void update(AbstractLogicalViewTreeNode iLogicalViewTreeNode)
    {
        super.update(iLogicalViewTreeNode);
        
        m_StorageArrayFacade = ((MirrorSecondaryRemoteNode)iLogicalViewTreeNode).m_StorageArrayFacade;
    }
    
/**
 * Two remote secondary nodes match when their labels are equal; this node's getLabel must be
 * non-null, or equals throws.
 */
public boolean matchesNode(AbstractLogicalViewTreeNode iLogicalViewTreeNode)
{
	if (iLogicalViewTreeNode != null && iLogicalViewTreeNode instanceof MirrorSecondaryRemoteNode)
	{
		return getLabel().equals(iLogicalViewTreeNode.getLabel());
	}
	else
	{
		return false;
	}
}

    /**
     * The public icon getters share one lazy pattern: load by key against this class once, cache
     * the result in the static field, and return the cached icon on later calls.
     */
    public Icon getRemoteSecondaryMirrorOptimal()
    {
    	if ( m_RemoteSecondaryMirrorOptimal == null )
        {
    		m_RemoteSecondaryMirrorOptimal = Resource.getIcon(
    			this.getClass(), 
    			"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
        }
    	return m_RemoteSecondaryMirrorOptimal;
    }
    public Icon getRemoteSecondaryMirrorInitializing()
    {
    	if ( m_RemoteSecondaryMirrorInitializing == null )
        {
    		m_RemoteSecondaryMirrorInitializing = Resource.getIcon(
    			this.getClass(), 
    			"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
        }
        return m_RemoteSecondaryMirrorInitializing;
    }
    public Icon getRemoteSecondaryMirrorUnresponsive()
    {
    	if ( m_RemoteSecondaryMirrorUnresponsive == null )
        {
    		m_RemoteSecondaryMirrorUnresponsive= Resource.getIcon(
    			this.getClass(), 
    			"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
        }
        return m_RemoteSecondaryMirrorUnresponsive;
    }
    public Icon getRemoteSecondaryMirrorSuspended()
    {
    	if ( m_RemoteSecondaryMirrorSuspended== null )
        {
    		m_RemoteSecondaryMirrorSuspended= Resource.getIcon(
    			this.getClass(), 
    			"ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
        }
        return m_RemoteSecondaryMirrorSuspended;
    }
}
