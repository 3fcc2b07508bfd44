package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.MinihubInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.Minihub;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Create a component profile for Minihubs.
 */
public class MinihubProfile implements TrayComponentProfile
{
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 35, 65 };
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 20, 80 };

    private MinihubInfo[] m_HostMinihubInfos;
    private MinihubInfo[] m_DriveMinihubInfos;
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private StorageArrayFacade m_StorageArrayFacade;
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_UnsupportedCount = 0;

    /**
     * Create the MinihubProfile for the Minihubs passed in.
     *
     * @param hostMinihubInfos The MinihubInfos for the host minihubs.
     * @param driveMinihubInfos The MinihubInfos for the drive minihubs.
     * @param storageArrayFacade The StorageArrayFacade.
     */
    public MinihubProfile(MinihubInfo[] hostMinihubInfos, MinihubInfo[] driveMinihubInfos,
        StorageArrayFacade storageArrayFacade)
    {
        m_HostMinihubInfos = hostMinihubInfos;
        m_DriveMinihubInfos = driveMinihubInfos;
        m_StorageArrayFacade = storageArrayFacade;

        for (int index = 0; index < m_HostMinihubInfos.length; index++)
        {
            Minihub minihub = m_HostMinihubInfos[index];
            switch (minihub.getStatus().getValue())
            {
                case 1:
                    // Optimal
                    break;
                case 2:
                    // Failed
                    m_FailedCount++;
                    break;
                case 3:
                    // Unsupported
                    m_UnsupportedCount++;
                    break;
                case 4:
                    // Unknown
                    m_UnknownCount++;
                    break;
                default:
                    Trace.println(79, "Unexpected minihub status : " +
                        minihub.getStatus().getValue());
            }
        }
    }

    /**
     * Add the bullet report for this TrayComponentProfile.
     *
     * @param wrapper The document wrapper.
     */
    public void addBulletReport(DocumentWrapper wrapper)
    {
        wrapper.incrementFontSize();
        
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        
        wrapper.decrementFontSize();
        
        if (isDriveMinihubSpeedMismatched())
        {
            wrapper.addIcon(ProfileResource.getIconURL(this.getClass(), "DATA_RATE_MISMATCH_ICON"));
            wrapper.addText(ProfileResource.getString("DATA_RATE_MISMATCH"), 1);
        }
        
        wrapper.indent();
        
        wrapper.addTextLine(ProfileResource.getString("MINIHUB_HOST"), 1);
        wrapper.indent();
        wrapper.addNewLine();
        for (int index = 0; index < m_HostMinihubInfos.length; index++)
        {
            addSubReport(m_HostMinihubInfos[index], wrapper);
            wrapper.addNewLine();
        }
        wrapper.unindent();
        
        wrapper.addTextLine(ProfileResource.getString("MINIHUB_DRIVE"), 1);
        wrapper.indent();
        wrapper.addNewLine();
        for (int index = 0; index < m_DriveMinihubInfos.length; index++)
        {
            addSubReport(m_DriveMinihubInfos[index], wrapper);
            wrapper.addNewLine();
        }
        wrapper.unindent();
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
        
        wrapper.addTextLine(ProfileResource.getString("MINIHUB_HOST"), 1);
        
        wrapper.indent();
        wrapper.addNewLine();
        for (int index = 0; index < m_HostMinihubInfos.length; index++)
        {
            wrapper.addTable(getTableFor(m_HostMinihubInfos[index]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
        wrapper.unindent();
        
        wrapper.addTextLine(ProfileResource.getString("MINIHUB_DRIVE"), 1);
        wrapper.addNewLine();
        
        wrapper.indent();
        for (int index = 0; index < m_DriveMinihubInfos.length; index++)
        {
            wrapper.addTable(getTableFor(m_DriveMinihubInfos[index]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
        wrapper.unindent();
        
        wrapper.unindent();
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
        // Minihubs do not use action listeners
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
            if ((m_FailedCount > 0) || (m_UnsupportedCount > 0))
            {
                m_StatusIcon = ProfileResource.getIcon(this.getClass(), "MINIHUB_FAILED_TREENODE");
            }
            else if (m_UnknownCount > 0)
            {
                m_StatusIcon = ProfileResource.getIcon(this.getClass(), "MINIHUB_NEEDS_ATTENTION_TREENODE");
            }
            else
            {
                m_StatusIcon = ProfileResource.getIcon(this.getClass(), "MINIHUB_OPTIMAL_TREENODE");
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
        if ((m_HostMinihubInfos.length + m_DriveMinihubInfos.length) > 1)
        {
            return ProfileResource.getString("MINIHUBS");
        }
        else
        {
            return ProfileResource.getString("MINIHUB");
        }
    }

    /**
     * Get a list of the sub-component profiles which are logically
     * under this component profile.
     *
     * @return The vector of sub-components.
     */
    public Vector getSupportedSubProfiles()
    {
        return new Vector();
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
            if ((m_FailedCount > 0) || (m_UnsupportedCount > 0))
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
            }
            else if (m_UnknownCount > 0)
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
            }
            else
            {
                m_ToolTip = ProfileResource.getString("TOOLTIP_MINIHUBS_OPTIMAL");
            }
        }
        return m_ToolTip;
    }

    /**
     * Get whether all of the components in this profile are optimal.
     *
     * @return Whether all of the minihubs are optimal.
     */
    public boolean allComponentsAreOptimal()
    {
        return ((m_FailedCount == 0) && (m_UnsupportedCount == 0) && (m_UnknownCount == 0));
    }
        
    //
    // Private functions.
    //

    /**
     * Get the report header.
     *
     * @return The header.
     */
    private String getReportHeader()
    {
        Object[] arguments = new Object[1];
        int totalMinihubCount = m_HostMinihubInfos.length + m_DriveMinihubInfos.length;
        arguments[0] = new Integer(totalMinihubCount);

        if (totalMinihubCount != 1)
        {
            return MessageFormat.format(ProfileResource.getString("MINIHUBS_COUNT"), arguments);
        }
        else
        {
            return MessageFormat.format(ProfileResource.getString("MINIHUB_COUNT"), arguments);
        }
    }

    /**
     * Get the table report for the Minihub passed in.
     *
     * @return The table report.
     */
    private DocumentTableCell[][] getTableFor(MinihubInfo minihubInfo)
    {
        DocumentTableCell[][] tableReport = new DocumentTableCell[6][2];

        Object[] arguments;
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        String location;
        String partNumberString;
        String serialNumberString;
        String vendorNameString;
        String manufacturerDateString;
        String valueNotAvailableString = ProfileResource.getString("NOT_AVAILABLE");

        partNumberString = (minihubInfo.getPartNumber() == null ? valueNotAvailableString :
            minihubInfo.getPartNumber());
        serialNumberString = (minihubInfo.getSerialNumber() == null ? valueNotAvailableString :
            minihubInfo.getSerialNumber());
        vendorNameString = (minihubInfo.getVendorName() == null ? valueNotAvailableString :
            minihubInfo.getVendorName());
        manufacturerDateString = minihubInfo.getManufacturerDateString();

        // Type 1 is a host minihub; its location includes the parent controller
        if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1)
        {
            arguments = new Object[2];
            arguments[0] = arrayInfo.getControllerInfoFor(minihubInfo.getMinihubData().getParentController()).getControllerSlotName();
            arguments[1] = Integer.toString(minihubInfo.getChannel());
            location = MessageFormat.format(ProfileResource.getString("MINIHUB_HOST_LOCATION"), arguments);
        }
        else
        {
            arguments = new Object[1];
            arguments[0] = Integer.toString(minihubInfo.getChannel());
            location = MessageFormat.format(ProfileResource.getString("MINIHUB_DRIVE_LOCATION"), arguments);
        }
        
        tableReport[0][0] = new DocumentTableCell(ProfileResource.getString("MINIHUB_STATUS"));
        tableReport[0][0].setAttributes(1);
        tableReport[0][1] = new DocumentTableCell(minihubInfo.getStatusString());
        tableReport[0][1].setIconURL(getStatusIconURLFor(minihubInfo));
        tableReport[0][1].setAttributes(1);

        tableReport[1][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
        tableReport[1][1] = new DocumentTableCell(location);

        tableReport[2][0] = new DocumentTableCell(ProfileResource.getString("PART_NUMBER"));
        tableReport[2][1] = new DocumentTableCell(partNumberString);
        
        tableReport[3][0] = new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER"));
        tableReport[3][1] = new DocumentTableCell(serialNumberString);
        
        tableReport[4][0] = new DocumentTableCell(ProfileResource.getString("VENDOR"));
        tableReport[4][1] = new DocumentTableCell(vendorNameString);
        
        tableReport[5][0] = new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE"));
        tableReport[5][1] = new DocumentTableCell(manufacturerDateString);
        
        return tableReport;
    }

    /**
     * Get the status icon URL for the Minihub passed in.
     *
     * @param minihubInfo The MinihubInfo object.
     * @return The URL for the icon.
     */
    private URL getStatusIconURLFor(MinihubInfo minihubInfo)
    {
        switch (minihubInfo.getStatus().getValue())
        {
            case 1:
                return ProfileResource.getIconURL(this.getClass(), "ICON_OPTIMAL");
            case 2:
            case 3:
            case 4:
                return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
            default:
                Trace.println(79, "Unexpected minihub status : " +
                    minihubInfo.getStatus().getValue());
        }
        return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
    }

    /**
     * Get the bullet icon URL for the Minihub passed in.
     *
     * @param minihubInfo The MinihubInfo object.
     * @return The URL for the icon.
     */
    private URL getBulletURLFor(MinihubInfo minihubInfo)
    {
        switch (minihubInfo.getStatus().getValue())
        {
            case 1:
                return ProfileResource.getIconURL(this.getClass(), "MINIHUB_OPTIMAL_BULLET");
            case 2:
            case 3:
                return ProfileResource.getIconURL(this.getClass(), "MINIHUB_FAILED_BULLET");
            case 4:
                return ProfileResource.getIconURL(this.getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
            default:
                Trace.println(79, "Unexpected minihub status : " +
                    minihubInfo.getStatus().getValue());
        }
        return ProfileResource.getIconURL(this.getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
    }

    /**
     * Add the subordinate report for this minihub to the document wrapper passed in
     * as a table.
     *
     * @param minihubInfo The MinihubInfo of the minihub.
     * @param wrapper The DocumentWrapper to which the contents should be added.
     */
    private void addSubReport(MinihubInfo minihubInfo, DocumentWrapper wrapper)
    {
        URL bulletURL = getBulletURLFor(minihubInfo);
        DocumentTableCell[][] tabularReport = new DocumentTableCell[1][2];

        // An outer 1x2 table is constructed to mimic a bullet, and the
        // cell object is constructed.
        
        tabularReport[0][0] = new DocumentTableCell();
        tabularReport[0][0].setIconURL(bulletURL);
        
        tabularReport[0][1] = new DocumentTableCell();
        tabularReport[0][1].setCellContents(getTableFor(minihubInfo), INNER_TABLE_COLUMN_WIDTHS);
        
        wrapper.addTable(tabularReport, OUTER_TABLE_COLUMN_WIDTHS);
    }
    
    /**
     * Determine whether the drive minihubs have a speed mismatch.
     * 
     * @return True if there is a mismatch.
     */
    private boolean isDriveMinihubSpeedMismatched()
    {
        for (int index = 1; index < m_DriveMinihubInfos.length; index++)
        {
            if (m_DriveMinihubInfos[index].getCurrentSpeed().getValue() !=
                m_DriveMinihubInfos[0].getCurrentSpeed().getValue())
            {
                return true;
            }
        }

        return false;
    }
}
