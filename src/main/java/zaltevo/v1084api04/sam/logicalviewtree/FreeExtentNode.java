/*
 * Represents a region of free capacity in the logical view tree, with a FreeExtentInfo as the user
 * object. Its properties document is a FreeCapacityProfile report whose link opens the associated
 * physical components dialog. matchesCriteria compares raw capacity against a find criterion.
 * matchesNode identifies an extent by reference plus sector offset, with disk pools collapsed to
 * one fixed offset.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.FreeCapacityProfile;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

public class FreeExtentNode extends AbstractLogicalViewTreeNode
{
	/**
	 * One static icon is shared by every free extent node.
	 */
	static private Icon m_FreeExtent = Resource.getIcon("ICON_FREE_CAPACITY");

	public FreeExtentNode(String a_label, FreeExtentInfo a_freeExtentInfo, StorageArrayFacade a_facade)
	{
		super(a_label, a_freeExtentInfo, a_facade);
	}

	public HTMLDocumentWrapper createPropertiesDocument()
	{
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        FreeCapacityProfile profiler = new FreeCapacityProfile(m_Facade.getStorageArrayInfo());
        
        // The command is never checked, so any link in the report opens the physical components
        // dialog.
        ActionListener link = new ActionListener()
        {
            public void actionPerformed(ActionEvent a_EventObject)
            {
                AssociatedPhysicalComponentsDialog dialog = 
                    new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, 
                                                           m_Facade, m_HelpBroker);
                dialog.showDialog(m_Parent, true);
            }
        };
        
        profiler.addFreeCapacityReportWithLinkFor(doc, (FreeExtentInfo)userObject, link);

		return doc;
	}

	public Icon createIcon()
	{
		return m_FreeExtent;
	}

	public SelectionEvent createSelectionEvent(LogicalViewTree a_tree)
	{
		setAssociated(true);
		return new SelectionEvent(a_tree, (FreeExtentInfo)getUserObject());
	}

	public int getPopupEventType()
	{
		return 6;
	}

    public boolean matchesCriteria(FindCriteria a_Criteria)
    {
        // Example: capacity 500, target 1000, operator 0 gives true (500 < 1000), and operator 1
        // gives false.
        long capacity = ((FreeExtentInfo)getUserObject()).getRawCapacity();
        long targetCapacity = a_Criteria.getFreeExtentCapacity();
        
        // A negative capacity on either side never matches, whichever operator is chosen.
        if (targetCapacity < 0 || capacity < 0)
        {
            return false;
        }
        
        // operator 0: less than, 1: greater than
        switch (a_Criteria.getCapacityOperator())
        {
            case 0:
                return capacity < targetCapacity;
                
            case 1:
                return capacity > targetCapacity;
        }
        
        // Reached for any operator other than 0 or 1, so unknown operators never match.
        return false;    
    }

	public String getToolTipText()
	{
		return Resource.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");
	}

	public boolean matchesNode(AbstractLogicalViewTreeNode a_Node)
	{
		if (a_Node == null || (! (a_Node instanceof FreeExtentNode)))
		{
			return false;
		}

		if (this == a_Node)
		{
			return true;
		}

		FreeExtentNode freeExtentNode = (FreeExtentNode) a_Node;
		// Both the reference and the offset must agree, so two extents sharing a reference at
		// different offsets are distinct nodes.
		if (getReference().equals(freeExtentNode.getReference())
			&& getSectorOffset() == freeExtentNode.getSectorOffset())
		{
			return true;
		}
		return false;
	}

	/**
	 * For a disk pool this returns the fixed value -2 instead of the real offset, so two disk-pool
	 * extents with equal references always match in matchesNode; otherwise the info's own offset
	 * is returned.
	 */
	public long getSectorOffset()
	{
		if (((FreeExtentInfo)getUserObject()).getVolumeGroupInfo().isDiskPool())
		{
			return -2;
		}
		else
		{
			return ((FreeExtentInfo)getUserObject()).getSectorOffset();
		}
	}

	private ManagementObjectReference getReference()
	{
		return ((FreeExtentInfo)getUserObject()).getReference();
	}
}
