/*
 * Shows one free capacity extent in the logical view tree, with a FreeExtentInfo as its user
 * object. Its properties come from FreeCapacityProfile, and any link in that report opens the
 * associated physical components dialog. The find feature compares the extent's raw capacity
 * against a requested size. Node matching combines the management reference with a sector offset
 * that becomes a fixed value inside disk pools.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.FreeCapacityProfile;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

public class FreeExtentNode extends AbstractLogicalViewTreeNode
{
    /**
     * Loaded once when the class initialises and shared by every free extent node.
     */
    private static Icon m_FreeExtent = Resource.getIcon("ICON_FREE_CAPACITY");
    
    public FreeExtentNode(String label, FreeExtentInfo freeExtent, StorageArrayFacade facade)
    {
        super(label, freeExtent, facade);
    }
    
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        FreeCapacityProfile freeCapacityProfile = new FreeCapacityProfile(m_Facade.getStorageArrayInfo());
        ActionListener linkListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // The action command is ignored, so every link in the report opens this same
                // dialog.
                new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);    
            }
        };
        freeCapacityProfile.addFreeCapacityReportWithLinkFor(document, (FreeExtentInfo)userObject, linkListener);
        
        return document;
    }
    
    public Icon createIcon()
    {
        return m_FreeExtent;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        setAssociated(true);
        return new SelectionEvent(source, (FreeExtentInfo)getUserObject());
    }
    
    public int getPopupEventType()
    {
        return 6;
    }
    
    /**
     * Filters by raw capacity against the find criteria. A negative value on either side never
     * matches, and only the strict less-than and greater-than operators are honoured. For example,
     * an extent of 500 searched against 1000 matches with LESS_THAN and fails with GREATER_THAN,
     * while an extent of exactly 1000 matches neither.
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
        long nodeCapacity = ((FreeExtentInfo)getUserObject()).getRawCapacity();
        long findCapacity = criteria.getFreeExtentCapacity();
        if (findCapacity < 0 || nodeCapacity < 0)
            return false;
        switch (criteria.getCapacityOperator())
        {
            case FindCriteria.LESS_THAN:
                return nodeCapacity < findCapacity;
            case FindCriteria.GREATER_THAN:
                return nodeCapacity > findCapacity;
            default:
                return false;
        }
    }
    
    public String getToolTipText()
    {
        return Resource.getString("TREE_NODE_FREE_CAPACITY_TOOLTIP");
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        boolean matches = false;
        if (otherNode != null && otherNode instanceof FreeExtentNode)
        {
            if (this == otherNode)
                matches = true;
            else
            {
                FreeExtentNode otherFreeExtentNode = (FreeExtentNode)otherNode;
                // Both the reference and the sector offset must agree; for disk pool extents
                // getSectorOffset yields -2 on both sides, so the reference alone decides.
                if (getReference().equals(otherFreeExtentNode.getReference())
                      && getSectorOffset() == otherFreeExtentNode.getSectorOffset())
                    matches =  true;
            }
        }
        return matches;
    }

    public long getSectorOffset()
    {
        FreeExtentInfo volumeGroupInfo = (FreeExtentInfo) getUserObject();
        // ordering of free extent within disk pool is not meaningful so pretend it will always return same offset
        if (volumeGroupInfo.getVolumeGroupInfo().isDiskPool())
            return -2;
        // Outside a disk pool the real offset is returned, which tells apart extents that share a
        // reference in matchesNode.
        return ((FreeExtentInfo)getUserObject()).getSectorOffset();
    }
    
    private ManagementObjectReference getReference()
    {
        return ((FreeExtentInfo)getUserObject()).getReference();
    }
    
}
