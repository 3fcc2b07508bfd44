package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.DoubleIcons;
import zaltevo.v1153api1.symbol.SAData;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Concrete root node for a storage array on the logical view tree
 *
 * @see AbstractLogicalViewTreeNode
 */
public class StorageArrayRootNode extends AbstractLogicalViewTreeNode
{
    // static members
    static private Icon m_SAOptimal = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");
    static private Icon m_SANeedsAttention = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
    static private Icon m_SAFixing = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");
    static private Icon m_FWReady = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");
    static private Icon m_AlarmSounding = SamResource.getGlobalIcon("ICON_ALARM");
    // member variables
    private boolean m_IsStagedAreaValid;
    private boolean m_IsAlarmSounding;

    /**
     * Constructor - required by the tree model
     *
     * @param name the <code>String</code> name of the node
     * @param saData the <code>SAData</code> object that describes the initial state of this storage array
     * @param arrayInfo the <code>StorageArrayInfo</code> providing the staged firmware and alarm state
     */
    public StorageArrayRootNode(String name, SAData saData, StorageArrayInfo arrayInfo)
    {
        super(name, saData);

        m_IsStagedAreaValid = arrayInfo.isStagedAreaValid();
        m_IsAlarmSounding = arrayInfo.isAlarmSounding();
        m_CurrentIcon = createIcon();
    }

    /**
     * @return the <code>Icon</code> for this storage array based on its state
     */
    public Icon createIcon()
    {
        Icon overlayIcon = null;
        SAData saData = getSAData();

        Icon saIcon;
        if (saData.getNeedsAttention())
            saIcon = m_SANeedsAttention;
        else if (saData.getFixing())
            saIcon = m_SAFixing;
        else
            saIcon = m_SAOptimal;

        if (m_IsStagedAreaValid == true)
            overlayIcon = new DoubleIcons(saIcon, m_FWReady, 0);
        else if (m_IsAlarmSounding == true)
            overlayIcon = new DoubleIcons(saIcon, m_AlarmSounding, 0);
        else
            overlayIcon = saIcon;

        return overlayIcon;
    }

    /**
     * @return the <code>SelectionEvent</code> object created for this node
     *
     * @param owner the <code>LogicalViewTree</code> which owns this node and is selected
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree owner)
    {
        return new SelectionEvent(owner, 7, 101);
    }

    /**
     * @return an <code>int</code> identifying the popup menu this node uses
     */
    public int getPopupEventType()
    {
        return 0;
    }

    /**
     * @return the <code>String</code> tool tip text for this node
     */
    public String getToolTipText()
    {
        Object[] objs;
        SAData saData = getSAData();
        String keyString = null;

        if (saData.getNeedsAttention() == true)
            keyString = SamResource.getString("NEEDS_ATTENTION_TOOLTIP");
        else if (saData.getFixing() == true)
            keyString = SamResource.getString("FIXING_TOOLTIP");
        else
            keyString = SamResource.getString("OPTIMAL");

        if (m_IsStagedAreaValid == true)
        {
            objs = new Object[1];
            objs[0] = keyString;
            keyString = MessageFormat.format(Resource.getString("TOOLTIP_STORAGE_ARRAY_FIRMWARE_READY"), objs);
        }

        return keyString;
    }

    /**
     * @return a <code>boolean</code> indicating whether <code>candidate</code> and <code>this</code>
     *  are the same storage array.
     *
     * @param candidate the <code>AbstractLogicalViewTreeNode</code> to check
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode candidate)
    {
        // any storage array root node matches
        if (candidate != null && candidate instanceof StorageArrayRootNode)
            return true;

        return false;
    }

    /**
     * Updates data contained in this node with any changes from the source node.
     *
     * @param absNode The source <code>AbstractLogicalViewTreeNode</code>.  Here it should be <code>StorageArrayRootNode</code>
     */
    public void update(AbstractLogicalViewTreeNode absNode)
    {
        super.update(absNode);

        m_IsAlarmSounding = ((StorageArrayRootNode)absNode).m_IsAlarmSounding;
        m_IsStagedAreaValid = ((StorageArrayRootNode)absNode).m_IsStagedAreaValid;
    }

    //
    // private functions
    //

    /**
     * @return the <code>SAData</code> object contained in this node
     */
    private SAData getSAData()
    {
        return (SAData) getUserObject();
    }
}
