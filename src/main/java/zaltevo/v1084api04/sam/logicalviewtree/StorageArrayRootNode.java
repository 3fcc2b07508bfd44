/*
 * Represents the storage array itself at the top of the logical view tree: it builds the summary
 * properties page, picks a status icon with an optional firmware-ready or alarm overlay, and
 * supplies the tooltip. The constructor reads two flags from the facade, whether the staged
 * firmware area is valid and whether the alarm is sounding. After that they change only when
 * update copies them from another node. createIcon and getToolTipText therefore reflect the state
 * captured at construction or at the last update.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.ProfileDialog;
import zaltevo.v1084api04.sam.profile.SummaryProfile;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.DoubleIcons;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.symbol.SAData;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;

/**
 * Node object representing top-level nodes in the tree.
 * 
 */
public class StorageArrayRootNode extends AbstractLogicalViewTreeNode
{

    private static Icon m_SAOptimal = Resource
                    .getIcon("ICON_STORAGE_ARRAY_OPTIMAL");

    private static Icon m_SANeedsAttention = Resource
                    .getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");

    private static Icon m_SAFixing = Resource
                    .getIcon("ICON_STORAGE_ARRAY_FIXING");

    private static Icon m_FWReady = Resource
                    .getIcon("ICON_STORAGE_ARRAY_FW_READY");

    private static Icon m_AlarmSounding = Resource.getIcon("ICON_ALARM");

    private static Icon m_ArrayUnresponsive = Resource
                    .getIcon("ICON_MAIN_STORAGE_ARRAY_UNRESPONSIVE");

    /**
     * Both flags are snapshots and are not re-read from the facade after construction.
     */
    private boolean m_IsStagedAreaValid;

    private boolean m_IsAlarmSounding;

    public StorageArrayRootNode(String text, SAData userObject,
                                StorageArrayFacade sf, HelpBroker hb,
                                Window parent)
    {
        super(text, userObject, sf);
        m_HelpBroker = hb;
        m_Parent = parent;
        // Both flags must be set before createIcon runs below, because it reads them to choose the
        // overlay.
        m_IsStagedAreaValid = m_Facade.getStorageArrayInfo()
                .isStagedAreaValid();
        m_IsAlarmSounding = m_Facade.getStorageArrayInfo().isAlarmSounding();
        // Set the initial currentIcon for making comparisons
        m_CurrentIcon = createIcon();
    }

    /**
     * Create the document for the properties pane for this node.
     * 
     * @return the document
     */
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        SummaryProfile sp = new SummaryProfile(m_Facade);

        // Opens the full profile dialog when the summary report's link is activated.
        ActionListener help = new ActionListener() {

            public void actionPerformed(ActionEvent ae)
            {
                new ProfileDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
            }
        };

        sp.addSummaryReportWithLink(doc, help);
        return doc;
    }

    /**
     * @return the icon associated with this node.
     */
    public Icon getIcon()
    {
        // Responsiveness is checked on every call, so an unresponsive array overrides whatever
        // icon the superclass would return.
        if (!m_Facade.isResponsive())
        {
            return m_ArrayUnresponsive;
        }
        else
        {
            return super.getIcon();
        }
    }

    /**
     * Returns the original icon associated with this Object.
     * 
     * @return the icon associated with this Object.
     */
    public Icon createIcon()
    {
        Icon primaryIcon;
        // Needs-attention outranks fixing, which outranks optimal; getToolTipText uses the same
        // order for its status text.
        if (getSAData().getNeedsAttention())
        {
            primaryIcon = m_SANeedsAttention;
        }
        else if (getSAData().getFixing())
        {
            primaryIcon = m_SAFixing;
        }
        else
        {
            primaryIcon = m_SAOptimal;
        }

        // Only one overlay is drawn: with a valid staged area and a sounding alarm, the result
        // pairs the primary icon with the firmware-ready icon and the alarm is not shown.
        if (m_IsStagedAreaValid)
        {
            return new DoubleIcons(primaryIcon, m_FWReady,
                                   0);
        }
        else if (m_IsAlarmSounding)
        {
            return new DoubleIcons(primaryIcon, m_AlarmSounding,
                                   0);
        }
        else
        {
            return primaryIcon;
        }
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        return new SelectionEvent(tree, 7,
                                  101);
    }

    public int getPopupEventType()
    {
        return 0;
    }

    public String getToolTipText()
    {
        Object[] info = new Object[1];
        String status;

        if (getSAData().getNeedsAttention())
        {
            status = Resource.getString("NEEDS_ATTENTION_TOOLTIP");
        }
        else if (getSAData().getFixing())
        {
            status = Resource.getString("FIXING_TOOLTIP");
        }
        else
        {
            status = Resource.getString("OPTIMAL");
        }

        // Only the firmware-ready state changes the tooltip; a sounding alarm leaves the plain
        // status text.
        if (m_IsStagedAreaValid)
        {
            info[0] = status;
            return MessageFormat.format(Resource
                            .getString("TOOLTIP_STORAGE_ARRAY_FIRMWARE_READY"),
                                        info);
        }
        else
        {
            return status;
        }
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        // Any two root nodes match regardless of their array data; the SAData is never compared.
        if (node != null && node instanceof StorageArrayRootNode)
        {
            return true;
        }

        return false;
    }

    public void update(AbstractLogicalViewTreeNode node)
    {
        // The casts assume the caller passes a node that matchesNode accepted; any other node type
        // throws ClassCastException.
        super.update(node);
        m_IsAlarmSounding = ((StorageArrayRootNode)node).m_IsAlarmSounding;
        m_IsStagedAreaValid = ((StorageArrayRootNode)node).m_IsStagedAreaValid;
    }

    private SAData getSAData()
    {
        return (SAData)getUserObject();
    }
}
