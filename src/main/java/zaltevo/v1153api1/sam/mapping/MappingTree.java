package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ToolTipJTree;

import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

//------------------------------------------------------------------------------------------------------------------
/*
 * Mapping tree with tool tips for its nodes.
 */
public class MappingTree extends ToolTipJTree
{

	//---------------------------------------------------------------------------------------------
	//   Member Variables
	//---------------------------------------------------------------------------------------------

	StorageArrayFacade m_Facade;

    public MappingTree(DefaultTreeModel model, StorageArrayFacade facade)
    {
		super(model);
		m_Facade = facade;
    }

//------------------------------------------------------------------------------------------------
// TOOL TIP SUPPORT METHOD(S)
//------------------------------------------------------------------------------------------------
/**
 *	Returns the tool tip for the node at that MouseEvent mouse location
 */
public String getToolTipText(MouseEvent p_MouseEvent)
{
	//get the position in the tree of the tool tip node -
	int row = getRowForLocation(p_MouseEvent.getX(), p_MouseEvent.getY());
	StringBuffer tmpString = new StringBuffer();

	// Cursors not over any node:
	if (-1 == row)
	{
		return null;
	}

	//get the actual node object from this position -
	TreePath path = this.getPathForLocation(p_MouseEvent.getX(), p_MouseEvent.getY());
	Object node = path.getLastPathComponent();

	if (node instanceof MappingTreeNode)
	{
		MappingTreeNode mappingNode = (MappingTreeNode)node;

		switch (mappingNode.getType())
		{
			case 0:
				if(m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
					tmpString.append(Resource.getString("NEEDS_ATTENTION_TOOLTIP"));
				else if(m_Facade.getStorageArrayInfo().getSaData().getFixing())
					tmpString.append(Resource.getString("FIXING_TOOLTIP"));
				else
					tmpString.append(Resource.getString("OPTIMAL"));

				if(m_Facade.getStorageArrayInfo().isStagedAreaValid())
					tmpString.append(Resource.getString("AND_FIRMWARE_READY"));

				return tmpString.toString();

			case 2:
				HostInfo hostInfo = (HostInfo)mappingNode.getInfoObject();
				return m_Facade.getStorageArrayInfo().getHostOSType(hostInfo);

			case 4:
					if( MappingUtil.hasRestrictedHostPorts(m_Facade.getStorageArrayInfo(), mappingNode))
							return Resource.getString("TOOLTIP_RESTRICTED_HOST_TYPES");
		}
	}

	return null;

}	// end getToolTipText
}	//class MappingTree
