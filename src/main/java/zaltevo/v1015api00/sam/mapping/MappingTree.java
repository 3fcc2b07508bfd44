/*
 * Shows the mapping tree with tooltips built from the node under the mouse and the facade's
 * current storage array state. getToolTipText finds the node at the pointer and picks the text by
 * that node's type. Points off any row, and nodes that are not MappingTreeNode, get no tooltip.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.ToolTipJTree;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** The tree that shows mappings. */
public class MappingTree extends ToolTipJTree
{
	StorageArrayFacade m_Facade;
	
	public MappingTree( DefaultTreeModel ourModel, StorageArrayFacade facade ) 
	{	
		super( ourModel );
		m_Facade = facade;
	}
	
	public String getToolTipText(MouseEvent e)
	{
		TreePath treePath;
    	MappingTreeNode mappingNode;
    	// -1 means the pointer is not over any row, so the path below is only read when the
    	// pointer is on one.
    	int row = getRowForLocation( e.getX(), e.getY() );
    	StringBuffer strBuf = new StringBuffer();
    	if( -1 == row )
        {
    		return null;
        }
    	treePath = getPathForLocation(e.getX(), e.getY());
		Object obj = treePath.getLastPathComponent();

    	if( obj instanceof MappingTreeNode)
        {
			mappingNode = (MappingTreeNode) obj;
			
            switch( mappingNode.getType() )
            {
                case 0:		// storage array
                	// Status text is chosen in order: needs attention first, then fixing,
                	// otherwise optimal. The firmware-ready text is then appended to whichever was
                	// chosen when the staged area is valid.
                	if( m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention() )
                	{
                		strBuf.append( SamResource.getString( "NEEDS_ATTENTION_TOOLTIP" ) );
                	}
                	else if (m_Facade.getStorageArrayInfo().getSaData().getFixing() )
                	{
                		strBuf.append( SamResource.getString( "FIXING_TOOLTIP" ) );
                	}
                	else
                	{
                		strBuf.append( SamResource.getString( "OPTIMAL" ) );
                	}
                	if( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
                	{
                		strBuf.append( SamResource.getString( "AND_FIRMWARE_READY" ) );
                	}                	                	
                	return strBuf.toString();

                case 2:		// host
                    // Host nodes carry a HostInfo as their info object. The tooltip is that host's
                    // OS type text, taken from the array info.
                    HostInfo hostInfo = (HostInfo) mappingNode.getInfoObject();
                    return m_Facade.getStorageArrayInfo().getHostOSType(hostInfo);

                case 4:
                    // A type 4 node without restricted host ports falls through to the default and
                    // gets no tooltip, as does any type not listed.
                    if( MappingUtil.hasRestrictedHostPorts( m_Facade.getStorageArrayInfo(), mappingNode ) )
                    	return Resource.getString( "TOOLTIP_RESTRICTED_HOST_TYPES" );
                    	
                default:
                	return null;
            }
        }
    	return null;
	}	
}
