package zaltevo.v1080api06.sam.mapping;

import zaltevo.v1080api06.sam.jal.HostInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.ToolTipJTree;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * MappingTree implements the tree in the Storage and Storage Mapping pane
 */
public class MappingTree extends ToolTipJTree
{
    StorageArrayFacade m_Facade = null;
    
    /**
     * Constructor
     * @param model DefaultTreeModel
     * @param facade StorageArrayFacade
     */
    public MappingTree(DefaultTreeModel model, StorageArrayFacade facade)
    {
        super(model);
        m_Facade = facade;
    }
    
    /**
     * Return the The string to be used as the tooltip for event
     * the method is called to determine the tooltip
     * to display.
     *
     * @param event   the mouse event to get the node that indicates the tooltip text
     *
     * @return the tooltip text.  If null is returned, no tool tip
     *         will be displayed
     */
    public String getToolTipText(MouseEvent event)
    {
	    int result = getRowForLocation(event.getX(), event.getY());
	    StringBuffer newToolTipText = new StringBuffer();
        if(-1 == result)
        {
            // Don't return a tip and blank out the old tip if no rows are selected
            return null;
        }
        
        TreePath path = getPathForLocation(event.getX(), event.getY());
        MappingTreeNode Node = null;
        
        Object node = path.getLastPathComponent();
        if( (node instanceof MappingTreeNode))
        {
            Node = (MappingTreeNode)node;
            switch(Node.getType())
            {
                case 0: // storage array node
                    if( m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention() )
                    {
                        newToolTipText.append(Resource.getString("NEEDS_ATTENTION_TOOLTIP"));
                    }
                    else if( m_Facade.getStorageArrayInfo().getSaData().getFixing() )
                    {
                        newToolTipText.append(Resource.getString("FIXING_TOOLTIP"));
                    }
                    else
                    {
                        newToolTipText.append(Resource.getString("OPTIMAL"));
                    }
                    if( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
                    {
                        newToolTipText.append(Resource.getString("AND_FIRMWARE_READY"));
                    }
                    return newToolTipText.toString();
                
                case 2: // host node
                    HostInfo hostInfo = (HostInfo)Node.getInfoObject();
                    return m_Facade.getStorageArrayInfo().getHostOSType(hostInfo);
                case 4: // host port node
                    if( MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), Node) )
                    {
                        return Resource.getString("TOOLTIP_RESTRICTED_HOST_TYPES");
                    }
                    return null;
                default:
                    return null;
            }
        }
        else
        {
            return null;
        }
    }//getToolTipText
}//class MappingTree
