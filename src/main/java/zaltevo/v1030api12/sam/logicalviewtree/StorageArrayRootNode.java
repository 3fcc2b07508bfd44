/*
 * Root node of the logical view tree, standing for the storage array itself and holding its
 * SAData. The constructor copies two flags from StorageArrayInfo, staged firmware area validity
 * and alarm sounding, then builds the icon from those flags and SAData. The tooltip uses the same
 * SAData checks plus the staged-area flag. update refreshes both flags from a newer root node, and
 * any two root nodes match.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.shared.DoubleIcons;
import zaltevo.v1030api12.symbol.SAData;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * StorageArrayRootNode - holds all nodes in the tree
 */
public class StorageArrayRootNode extends AbstractLogicalViewTreeNode
{
    /**
     * Loaded once when the class initializes and shared by every root node.
     */
    private static Icon m_SAOptimal  = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");
    private static Icon m_SANeedsAttention = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
    private static Icon m_SAFixing   = Resource.getIcon("ICON_STORAGE_ARRAY_FIXING");
    private static Icon m_FWReady    = Resource.getIcon("ICON_STORAGE_ARRAY_FW_READY");
    private static Icon m_AlarmSounding = Resource.getIcon("ICON_ALARM");

    /**
     * Copied from StorageArrayInfo in the constructor and replaced only by update.
     */
    private boolean m_IsStagedAreaValid;
    private boolean m_IsAlarmSounding;
    /**
     * Constructor
     */
    public StorageArrayRootNode(String label, SAData saData, StorageArrayInfo sai)
    {
        super(label, saData);

        m_IsStagedAreaValid = sai.isStagedAreaValid();
        m_IsAlarmSounding   = sai.isAlarmSounding();

        m_CurrentIcon = createIcon();
    }


    public Icon createIcon()
    {
        Icon defaultIcon;

        // Needs-attention outranks fixing, which outranks optimal; the result is the base icon for
        // any overlay.
        if (getSAData().getNeedsAttention())
        {
            defaultIcon = m_SANeedsAttention;
        }
        else if (getSAData().getFixing())
        {
            defaultIcon = m_SAFixing;
        }
        else
        {
            defaultIcon = m_SAOptimal;
        }


        // Staged Area check - Display both icons.
        if (m_IsStagedAreaValid)
        {
           return new DoubleIcons(defaultIcon, m_FWReady, 0);
        }

        // Only one overlay is shown: when the staged area is valid the method has already
        // returned, so a sounding alarm is not drawn in that case.
        if (m_IsAlarmSounding)
        {
           return new DoubleIcons(defaultIcon, m_AlarmSounding, 0);
        }




        return defaultIcon;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        return new SelectionEvent(tree, 7, 101);
    }

    public int getPopupEventType()
    {
        return 0;
    }

    public String getToolTipText()
    {
        String toolTipText = null;
        Object[] toolTips = new Object[1];

        if (getSAData().getNeedsAttention())
        {
            toolTipText = Resource.getString("NEEDS_ATTENTION_TOOLTIP");
        }
        else if (getSAData().getFixing())
        {
            toolTipText = Resource.getString("FIXING_TOOLTIP");
        }
        else
        {
            toolTipText = Resource.getString("OPTIMAL");
        }

        // If Staged Area is valid.
        if ( m_IsStagedAreaValid )
        {
            // The base status text becomes argument 0 of the firmware-ready pattern; the alarm
            // flag does not change the tooltip.
            toolTips[0] = toolTipText;
            toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_STORAGE_ARRAY_FIRMWARE_READY"), toolTips);
        }

        return toolTipText;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {

        // The user object is ignored here: any StorageArrayRootNode matches any other.
        if ((node != null) && (node instanceof StorageArrayRootNode))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void update(AbstractLogicalViewTreeNode node)
    {
        super.update(node);

        // The cast throws ClassCastException unless node is a StorageArrayRootNode; this method
        // does not call createIcon.
        m_IsAlarmSounding = ((StorageArrayRootNode)node).m_IsAlarmSounding;
        m_IsStagedAreaValid = ((StorageArrayRootNode)node).m_IsStagedAreaValid;
    }

    private SAData getSAData()
    {
        return (SAData)getUserObject();
    }

}
