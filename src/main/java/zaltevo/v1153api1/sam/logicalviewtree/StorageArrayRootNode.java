/*
 * Represents the whole storage array as the root of the view trees. It caches the
 * staged-area-valid and alarm-sounding flags from the array info at construction. createIcon and
 * getToolTipText combine those flags with the attention and fixing flags of the SAData user
 * object. getIcon replaces the stored icon with the unresponsive icon whenever the facade reports
 * the array as unresponsive, and update copies the two flags from a freshly built node that
 * matchesNode pairs with this one.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ProfileDialog;
import zaltevo.v1153api1.sam.profile.SummaryProfile;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.DoubleIcons;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.SAData;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;

/**
 * This class represents the Storage Array in the Logical and Physical view trees.
 */
public class StorageArrayRootNode extends AbstractLogicalViewTreeNode
{
    private static Icon m_SAOptimal = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL_SA_TITLE");
    private static Icon m_SANeedsAttention = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
    private static Icon m_SAFixing = Resource.getIcon("ICON_STORAGE_ARRAY_FIXING");
    private static Icon m_FWReady = Resource.getIcon("ICON_STORAGE_ARRAY_FW_READY");
    private static Icon m_AlarmSounding = Resource.getIcon("ICON_ALARM");
    private static Icon m_ArrayUnresponsive = Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_UNRESPONSIVE");
    private boolean m_IsStagedAreaValid;
    private boolean m_IsAlarmSounding;

    public StorageArrayRootNode(String name, SAData saData, StorageArrayFacade saFacade, HelpBroker helpBroker, Window parent)
    {
        super(name, saData, saFacade);
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        // Both flags must be set before createIcon runs below, because it reads them to pick an
        // overlay.
        m_IsStagedAreaValid = m_Facade.getStorageArrayInfo().isStagedAreaValid();
        m_IsAlarmSounding = m_Facade.getStorageArrayInfo().isAlarmSounding();
        m_CurrentIcon = createIcon();
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        SummaryProfile profile = new SummaryProfile(m_Facade);
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // open the full profile
                (new ProfileDialog(m_Parent, m_Facade, m_HelpBroker)).setVisible(true);
            }
        };
        profile.addSummaryReportWithLink(doc, listener);
        return doc;
    }

    @Override
    public Icon getIcon()
    {
        // Checked on each call, ahead of the superclass icon, so an unresponsive array shows the
        // unresponsive icon whatever its stored state.
        if (!m_Facade.isResponsive())
            return m_ArrayUnresponsive;

        return super.getIcon();
    }

    @Override
    public Icon createIcon()
    {
        Icon retIcon;
        // Needs attention takes precedence over fixing; if neither flag is set, the optimal icon
        // is used.
        if (getSAData().getNeedsAttention())
            retIcon = m_SANeedsAttention;
        else if (getSAData().getFixing())
            retIcon = m_SAFixing;
        else
            retIcon = m_SAOptimal;

        // Only one overlay is added: when the staged area is valid, the firmware-ready icon is
        // paired with the status icon and the alarm flag is not consulted.
        if (m_IsStagedAreaValid)
            return new DoubleIcons(retIcon, m_FWReady, 0);
        else if (m_IsAlarmSounding)
            return new DoubleIcons(retIcon, m_AlarmSounding, 0);

        return retIcon;
    }

    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        return new SelectionEvent(source, 7, 101);
    }

    @Override
    public int getPopupEventType()
    {
        return 0;
    }

    @Override
    public String getToolTipText()
    {
        String str;
        if (getSAData().getNeedsAttention())
            str = Resource.getString("NEEDS_ATTENTION_TOOLTIP");
        else if (getSAData().getFixing())
            str = Resource.getString("FIXING_TOOLTIP");
        else
            str = Resource.getString("OPTIMAL");

        // For example, a fixing array with a valid staged area passes the fixing text as the
        // single format argument to the firmware-ready pattern; the alarm flag never changes the
        // tooltip.
        if (m_IsStagedAreaValid)
        {
            Object[] tokens = new Object[1];
            tokens[0] = str;
            return MessageFormat.format(Resource.getString("TOOLTIP_STORAGE_ARRAY_FIRMWARE_READY"), tokens);
        }
        else
            return str;
    }

    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        // Any two root nodes match regardless of name or data; null and other node types do not.
        if ((node != null) && (node instanceof StorageArrayRootNode))
            return true;

        return false;
    }

    private SAData getSAData()
    {
        return (SAData) getUserObject();
    }

    @Override
    public void update(AbstractLogicalViewTreeNode node)
    {
        super.update(node);
        // The argument must be a StorageArrayRootNode, or the casts throw ClassCastException; the
        // flags are copied after the superclass update.
        m_IsAlarmSounding = ((StorageArrayRootNode) node).m_IsAlarmSounding;
        m_IsStagedAreaValid = ((StorageArrayRootNode) node).m_IsStagedAreaValid;
    }

}
