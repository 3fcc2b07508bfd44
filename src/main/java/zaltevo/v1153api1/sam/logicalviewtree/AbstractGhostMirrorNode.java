package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.text.MessageFormat;

/**
 * Superclass for volume nodes that represent MirrorProxy volumes.
**/
public abstract class AbstractGhostMirrorNode extends AbstractGhostNode
{
    // instance fields
    
    protected MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;

    //////////////////////    Constructors    ////////////////////////

    protected AbstractGhostMirrorNode(String label, GhostVolumeInfo userObject, StorageArrayFacade array)
    {
        super(label, userObject, array);
        
        // initialize instance fields
        //
        // look up MirrorProxyVolumeInfo in the StorageArrayInfo
        
        m_MirrorProxyVolumeInfo = array.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(userObject.getVolumeRef());
    }
    
    ///////////////////////  Abstract Methods   /////////////////////////
    
    // Subclasses must have a VolumeRole, as well as a role string to identify the source or target volume
    
    /** 
     * @return the VolumeRole that corresponds to this type of volume 
    **/
    public abstract int getRole();
    
    /**
     * @return the type of VolumeNode as a String
    **/
    public abstract String getRoleString();

    //////////////// Overriding->AbstractLogicalViewTreeNode methods ////////////////////////////

    public void update(AbstractLogicalViewTreeNode newNode)
    {
        // update the storage array and ghost volume info (in the superclass)

        super.update(newNode);

        // now update our MirrorProxyVolumeInfo

        AbstractGhostMirrorNode ghostMirrorNode = (AbstractGhostMirrorNode) newNode;
        m_MirrorProxyVolumeInfo = ghostMirrorNode.m_MirrorProxyVolumeInfo;
    }
    
    
    //////////////////   Overriding->AbstractLogicalViewTreeNode Methods   ////////////////////////////
   
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // create an empty volume role and add the correct roles to it

        VolumeRole vRole = new VolumeRole();
        vRole.addRole(VolumeRole.VOLROLE_GHOST_VOLUME);
        vRole.addRole(getRole());

        // create an empty volume type

        VolumeType volType = new VolumeType();

        // tell the VolumeNode NOT to send a command

        setAssociated(false);

        // create the selection event to the SAM window
        
        return new SelectionEvent(source, volType, vRole, (GhostVolumeInfo)getUserObject(), 101);
    }

    //////////////////    Overriding->AbstractLogicalViewTreeNode methods ////////////////////

    /**
     * @return a tooltip String for this node, or null
    **/    
    public String getToolTipText()
    {
        String toolTip = null;

        if(m_MirrorProxyVolumeInfo != null)
        {
            //examine the mirror status
            int localMirrorStatus = m_MirrorProxyVolumeInfo.getLocalMirrorStatus().getValue();
            switch(localMirrorStatus)
            {
                case 0:
                {
                    String[] messageArgs
                        = new String[] { getRoleString(),
                                         SamResource.getGlobalString("GHOST_DESCRIPTION"),
                                         Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL") };
                                         
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), 
                                                   messageArgs);
                }
                break;
                
                case 2:
                case 7:
                case 8:
                {
                    String[] messageArgs
                        = new String[] { getRoleString(),
                                         SamResource.getGlobalString("GHOST_DESCRIPTION"),
                                         Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING") };
                                         
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),
                                                   messageArgs);                
                }
                break;
                
                case 1:
                case 5:
                {
                    String[] messageArgs
                        = new String[] { getRoleString(),
                                         SamResource.getGlobalString("GHOST_DESCRIPTION"),
                                         Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED") };
                                         
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), 
                                                   messageArgs);                
                }
                break;
                
                case 4:
                case 6:
                {
                    String[] messageArgs
                        = new String[] { getRoleString(),
                                         SamResource.getGlobalString("GHOST_DESCRIPTION"),
                                         Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED") };
                                         
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), 
                                                   messageArgs);                
                }
                break;
                
                default:
                {
                    if(Trace.isTracing(79))
                    {
                        Trace.println(79, "Unexpected MirrorProxyStatus : "  + localMirrorStatus);
                    }
                    return null;
                }    
            }
        }
        return toolTip;       
    }
    
    /**
     * Answers if the argument node represents the same volume as this node 
     * @param otherNode node to test
     * @return true The argument node is of the same class as (or a class derived
     * from) this node and represents the same volume
    **/
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        if((otherNode == null) || !(otherNode instanceof AbstractGhostMirrorNode))
        {
            // the other node definitely does not match us
            return false;
        }
        else
        {
            // same node or same label
            
            if((this != otherNode) && (!getLabel().equals(otherNode.getLabel())))
            {
                return false;
            }
            return true;
        }
    }
}
