package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ManagementObjectReference;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.jal.VolumeModification;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.RAIDLevel;

import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.Icon;

/**
 * Represents a volume in the tree
 *
 */
public class VolumeNode extends AbstractLogicalViewTreeNode
{
    
    private static Icon m_VolumeOptimal     = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
    private static Icon m_VolumeOffline     = SamResource.getGlobalIcon("ICON_VOLUME_OFFLINE");    
    private static Icon m_VolumeDegraded    = SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
    private static Icon m_VolumeFailed      = SamResource.getGlobalIcon("ICON_VOLUME_FAILED");
    private static Icon m_VolumeImpaired    = SamResource.getGlobalIcon("ICON_VOLUME_IMPAIRED");

    private boolean     m_IsCopyActive      = false;
    
    /**
     * Constructor.
     *
     * @param   label.
     * @param   user object.
     * @param   info of the storage array.
     */

    public VolumeNode(String label, VolumeInfo u, StorageArrayInfo saInfo)
    {
        super(label, u);
        if (testForActiveCopy(saInfo.getVolumeCopyInfosFor(u.getVolumeRef())))
        {
            m_IsCopyActive = true; 
        }
        m_CurrentIcon = createIcon();
    }
    
    
    /**
     * Return the proper icon for a volume based on the volume's status.
     * @return the proper icon to be used for a volume.
     */
    public Icon createIcon()
    {
        VolumeInfo volumeInfo = (VolumeInfo)this.getUserObject();
        
        if(volumeInfo.getOffline())
        {
            return m_VolumeOffline;
        }
        else if((1 != volumeInfo.getAction().getValue()) &&
                (volumeInfo.getStatus().getValue() != 3) || m_IsCopyActive)
        {
            return getVolumeLongOperationIcon();
        }
        else
        {
            switch(volumeInfo.getStatus().getValue())
            {
                case 1:
                    return m_VolumeOptimal;

                case 2:
                    return m_VolumeDegraded;

                case 3:
                    return m_VolumeFailed;

                case 4:
                    return m_VolumeImpaired;

                default:
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, "Unexpected volume status encountered : " + volumeInfo.getStatus().getValue());
                    }
                    return m_VolumeOptimal; // should never get here, but assume optimal
            }
        }
   }

    /**
     * Create a selection event for this node for use in the various View menus.
     * @param parent the source of the event.
     * @return a selection event for the node.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree parent)
    {
        VolumeInfo volume = (VolumeInfo) getUserObject();
        VolumeRole role = volume.getVolumeRole();
        VolumeType type = new VolumeType();
        setAssociated(true);
        return new SelectionEvent(parent, type, role, volume,
                                  101);
    }
    
    /**
     * Marks this node inactive if its volume no longer exists or is being modified,
     * otherwise marks it active.
     *
     * @param	si the storage array info.
     * @param	vc the pending volume modifications.
     */
    
    public void setChildNodesInactive(StorageArrayInfo si, VolumeModification[] vc)
    {
        VolumeInterface vi = (VolumeInterface)getUserObject();
        ManagementObjectReference vr = vi.getReference();
        
        HashMap vrefHashMap = si.getVolumeReferenceHashMap();
        boolean isCandidate = false;
        
        if(vr != null)
        {
            // check if there is a candidate and set that node inactive.
            vi = (VolumeInterface)vrefHashMap.get(vr);
            
            if(vi == null)
            {
                setActive(false);
                isCandidate = true;
            }
            else
            {
                for(int i = 0; i < vc.length; i++)
                {
                    ManagementObjectReference cvr = vc[i].getVolume().getReference();
                    if((cvr).equals(vi.getReference()))
                    {
                        setActive(false);
                        for(int j = 0; j < getChildCount(); j++)
                        {
                            AbstractLogicalViewTreeNode n = (AbstractLogicalViewTreeNode)getChildAt(j);
                            n.setChildNodesInactive();
                        }
                        isCandidate = true;
                        break;
                    }
                }
            }
        }
        
        if(!isCandidate)
        {
            setActive(true);
        }
    }
   
    /**
     * Return the event type for a popup click
     */
    public int getPopupEventType()
    {
        return 1;
    }
    
    /**
     * To getSectorOffSet for a Volume
     *
     * 
     */
    public long getSectorOffset()
    {
        VolumeInfo info = (VolumeInfo)getUserObject();
        return info.getSectorOffset();
    }
    
    /**
     * Checks this volume's reference, RAID level, label and capacity against the criteria.
     * @param criteria
     * @return whether the volume matches
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
        long capacity         = ((VolumeInfo)getUserObject()).getCapacity();
        RAIDLevel raidLevel = ((VolumeInfo)getUserObject()).getRaidLevel();
        String userLabel = (((VolumeInfo)getUserObject()).getUserAssignedLabel()).toLowerCase();
        return matchesCriteria(criteria,((VolumeInfo)getUserObject()).getVolumeRef(), raidLevel,userLabel,
                				capacity);
    }

    
    public Object[] getAssociationObjects()
    {
        return new Object[] { getUserObject()};
    }
    
    public String getToolTipText()
    {
        VolumeInfo u = (VolumeInfo)getUserObject();
        Object [] args = new Object[3];
        
    	if (u.isRepository()) {
    		args[0] = Resource.getString("REPOSITORY_VOLUME");
    	} 
    	else{
    	    args[0] = Resource.getString("STANDARD_VOLUME");
    	}
    	
        if ( 1 == u.getAction().getValue() || ( u.getStatus().getValue() == 3)) {
        	args[1] = getVolumeStatusForToolTips(u, m_IsCopyActive);    
            return MessageFormat.format( Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), args );
        }
        else{
    		args[1] = getVolumeStatusForToolTips( u, m_IsCopyActive );
    		args[2] = getVolumeActionForToolTips(u);
            return MessageFormat.format( Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), args );
        }
        
       
    }

    public void update( AbstractLogicalViewTreeNode n )
    {
        super.update(n);
        m_IsCopyActive = ((VolumeNode)n).m_IsCopyActive;
    }

    public boolean matchesNode( AbstractLogicalViewTreeNode n )
    {
        if ((null == n) || !( n instanceof VolumeNode))
            return false;
        if( this == n )
            return true;
        VolumeNode v = (VolumeNode)n;

        if( getReference().equals(v.getReference()))
        {
            if( getSectorOffset() == v.getSectorOffset())   // if my sector offsets are the same, they are the same
            {
                return true;
            }
            else
                return false;
        }
        else    // different volume, so my sector offsets could be the same
        {
            return false;    // different volume, so no match
        }
    }
    
    public ManagementObjectReference getReference()
    {
        return ((VolumeInfo)getUserObject()).getReference();
    }    
}
