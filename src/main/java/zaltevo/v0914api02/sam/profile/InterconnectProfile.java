package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.InterconnectCRUInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.InterconnectCRU;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Create a component profile for Interconnects.
 */
public class InterconnectProfile implements TrayComponentProfile
{
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 30, 40 };
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 15, 85 };

    private InterconnectCRUInfo[] m_InterconnectInfos;
    private Vector m_SubComponents;
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private int m_FailedCount = 0;
    private int m_RemovedCount = 0;
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;
    private TrayInfo m_TrayInfo;

    /**
     * Create the InterconnectProfile for the Interconnects passed in.
     *
     * @param interconnectInfos The InterconnectCRUInfos.
     * @param trayInfo The TrayInfo.
     * @param storageArrayFacade The StorageArrayFacade.
     */
    public InterconnectProfile(InterconnectCRUInfo[] interconnectInfos, TrayInfo trayInfo,
        StorageArrayFacade storageArrayFacade)
    {
        m_InterconnectInfos = interconnectInfos;
        m_TrayInfo = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;

        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        for (int index = 0; index < m_InterconnectInfos.length; index++)
        {
            InterconnectCRU interconnectCRU = m_InterconnectInfos[index];
            switch (interconnectCRU.getStatus().getValue())
            {
                case 1:
                    // Optimal
                    break;
                case 2:
                    // Failed
                    m_FailedCount++;
                    break;
                case 3:
                    // Removed
                    m_RemovedCount++;
                    break;
                default:
                    Trace.println(79, "Unexpected Interconnect CRU status : " +
                        interconnectCRU.getStatus().getValue());
            }
        }
    }
    
    /**
     * Add the detail report for this TrayComponentProfile.
     *
     * @param wrapper The document wrapper.
     */
    public void addReport(DocumentWrapper wrapper)
    {
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();

        wrapper.indent();

        for (int index = 0; index < m_InterconnectInfos.length; index++)
        {
            wrapper.addTable(getTableFor(m_InterconnectInfos[index]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
        
        wrapper.unindent();
    }
    

    /**
     * Add the bullet report for this TrayComponentProfile.
     *
     * @param wrapper The document wrapper.
     */
    public void addBulletReport(DocumentWrapper wrapper)
    {
        DocumentTableCell iconTableCell = new DocumentTableCell();
        DocumentTableCell tableTableCell = new DocumentTableCell();
        DocumentTableCell[][] tabularData = new DocumentTableCell[1][2];

        wrapper.incrementFontSize();
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.setFontSizeToDefault();
        
        for (int index = 0; index < m_InterconnectInfos.length; index++)
        {
            iconTableCell.setIconURL(getBulletURLFor(m_InterconnectInfos[index]));
            tabularData[0][0] = iconTableCell;

            tableTableCell.setCellContents(getTableFor(m_InterconnectInfos[index]), INNER_TABLE_COLUMN_WIDTHS);
            tabularData[0][1] = tableTableCell;

            wrapper.addTable(tabularData, OUTER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
    }

    /**
     * Add the bullet report for this TrayComponentProfile, and register the ActionListener
     * with any URL links.
     *
     * @param wrapper The document wrapper.
     * @param actionListener The ActionListener.
     */
    public void addBulletReport(DocumentWrapper wrapper, ActionListener actionListener)
    {
        // Interconnects do not use action listeners
        addBulletReport(wrapper);
    }

    /**
     * Get the status icon for this profile.
     *
     * @return The tree icon.
     */
    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null)
        {
            if ((m_FailedCount > 0) || (m_RemovedCount > 0))
            {
                m_StatusIcon = ProfileResource.getIcon(this.getClass(), "INTERCONNECT_FAILED_TREENODE");
            }
            else
            {
                m_StatusIcon = ProfileResource.getIcon(this.getClass(), "INTERCONNECT_OPTIMAL_TREENODE");
            }
        }
        return m_StatusIcon;
    }

    /**
     * Get the description for the component managed by this profile.
     *
     * @return The description.
     */
    public String getDescription()
    {
        return ProfileResource.getString("INTERCONNECT");
    }

    /**
     * Get a list of the sub-component profiles which are logically
     * under this component profile.
     *
     * @return The vector of sub-components.
     */
    public Vector getSupportedSubProfiles()
    {
        if (m_SubComponents == null)
        {
            m_SubComponents = new Vector();
        }
        return m_SubComponents;
    }

    /**
     * Get the tooltip for the component managed by this profile.
     *
     * @return The tooltip.
     */
    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            if ((m_FailedCount > 0) || (m_RemovedCount > 0))
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_INTERCONNECT_NEEDS_ATTENTION");
            }
            else
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_INTERCONNECT_OPTIMAL");
            }
        }
        return m_ToolTip;
    }

    /**
     * Get whether all of the components in this profile are optimal.
     *
     * @return Whether all of the interconnects are optimal.
     */
    public boolean allComponentsAreOptimal()
    {
        return ((m_FailedCount == 0) && (m_RemovedCount == 0));
    }
        
    //
    // Private methods.
    //

    /**
     * Get the report header.
     *
     * @return The header.
     */
    private String getReportHeader()
    {
        Object[] arguments = new Object[1];
        arguments[0] = new Integer(m_InterconnectInfos.length);

        if (m_InterconnectInfos.length == 1)
        {
            return MessageFormat.format(ProfileResource.getString("INTERCONNECT_COUNT"), arguments);
        }
        else
        {
            return MessageFormat.format(ProfileResource.getString("INTERCONNECTS_COUNT"), arguments);
        }
    }

    /**
     * Get the table report for the Interconnect passed in.
     *
     * @return The table report.
     */
    private DocumentTableCell[][] getTableFor(InterconnectCRUInfo interconnectCRUInfo)
    {
        DocumentTableCell[][] tableReport = new DocumentTableCell[2][2];

        tableReport[0][0] = new DocumentTableCell(ProfileResource.getString("INTERCONNECT_STATUS"));
        tableReport[0][0].setAttributes(1);
        tableReport[0][1] = new DocumentTableCell(interconnectCRUInfo.getStatusString());
        tableReport[0][1].setIconURL(getStatusIconURLFor(interconnectCRUInfo));
        tableReport[0][1].setAttributes(1);

        tableReport[1][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
        tableReport[1][1] = new DocumentTableCell(ProfileResource.getString("INTERCONNECT_LOCATION"));
        
        return tableReport;
    }

    /**
     * Get the status icon URL for the Interconnect passed in.
     *
     * @param interconnectCRUInfo The InterconnectCRUInfo object.
     * @return The URL for the icon.
     */
    private URL getStatusIconURLFor(InterconnectCRUInfo interconnectCRUInfo)
    {
        switch (interconnectCRUInfo.getStatus().getValue())
        {
            case 1:
                return ProfileResource.getIconURL(this.getClass(), "ICON_OPTIMAL");
            case 2:
            case 3:
                return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
            default:
                Trace.println(79, "Unexpected Interconnect CRU status : " +
                    interconnectCRUInfo.getStatus().getValue());
        }
        return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
    }

    /**
     * Get the bullet icon URL for the Interconnect passed in.
     *
     * @param interconnectCRUInfo The InterconnectCRUInfo object.
     * @return The URL for the icon.
     */
    private URL getBulletURLFor(InterconnectCRUInfo interconnectCRUInfo)
    {
        switch (interconnectCRUInfo.getStatus().getValue())
        {
            case 1:
                return ProfileResource.getIconURL(this.getClass(), "INTERCONNECT_OPTIMAL_BULLET");
            case 2:
            case 3:
                return ProfileResource.getIconURL(this.getClass(), "INTERCONNECT_FAILED_BULLET");
            default:
                Trace.println(79, "Unexpected Interconnect CRU status : " +
                    interconnectCRUInfo.getStatus().getValue());
        }
        return ProfileResource.getIconURL(this.getClass(), "INTERCONNECT_NEEDS_ATTN_BULLET");
    }
}
