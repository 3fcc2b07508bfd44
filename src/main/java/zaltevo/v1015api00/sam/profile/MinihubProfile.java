/*
 * Summarises a storage array's host-side and drive-side minihubs for status displays and reports.
 * The constructor tallies host minihub statuses into failed, unsupported and unknown counts, and
 * those counts alone drive the tree icon, tooltip and allComponentsAreOptimal; drive minihubs are
 * not tallied. addReport writes a header plus one six-row detail table per minihub, grouped under
 * host and drive headings. addBulletReport produces the same grouping through addSubReport, which
 * puts a status bullet beside each table, and it first adds a warning when drive minihub speeds
 * differ. Icon and tooltip are resolved on first use and cached.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.MinihubInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class MinihubProfile implements TrayComponentProfile
{
    /**
     * Both arrays must be non-null, because they are iterated directly and their lengths are
     * summed for the header and description.
     */
    private MinihubInfo        m_HostMinihubInfos[];
    private MinihubInfo        m_DriveMinihubInfos[];
    private Icon               m_StatusIcon;
    private String             m_ToolTip;
    /**
     * These counts are filled only from m_HostMinihubInfos in the constructor and never change
     * afterwards, which keeps the cached icon and tooltip consistent.
     */
    private int                m_FailedCount      = 0;
    private int                m_UnknownCount     = 0;
    private int                m_UnsupportedCount = 0;

    private static final int   INNER_TABLE_COLUMN_WIDTHS[] = {35, 65};
    private static final int   OUTER_TABLE_COLUMN_WIDTHS[] = {20, 80};

    /**
     * Queried on every getTableFor call to resolve the parent controller's slot name for host
     * minihub locations.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    public MinihubProfile(MinihubInfo hostMinihubInfos[], MinihubInfo driveMinihubInfos[], StorageArrayFacade storageArrayFacade)
    {
        m_HostMinihubInfos = hostMinihubInfos;
        m_DriveMinihubInfos = driveMinihubInfos;
        m_StorageArrayFacade = storageArrayFacade;

        // Count the minihub states.
        for (int i = 0; i < m_HostMinihubInfos.length; i++)
        {
            MinihubInfo info = m_HostMinihubInfos[i];

            // Status 1 is not counted, 2 counts as failed, 3 as unsupported and 4 as unknown; any
            // other value is traced and left uncounted.
            switch (info.getStatus().getValue())
            {
                case 1:
                    break;
                case 2:
                    m_FailedCount++;
                    break;
                case 3:
                    m_UnsupportedCount++;
                    break;
                case 4:
                    m_UnknownCount++;
                    break;
                default:
                    Trace.println(79, "Unexpected minihub status : " + info.getStatus().getValue());
            }
        }
    }

    public void addReport(DocumentWrapper wrapper)
    {
        // Add the report header.
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        // This indent spans both sections and is closed by the second of the two final unindent
        // calls; each section also opens and closes its own inner indent.
        wrapper.indent();

        //Add host minihub information.
        wrapper.addTextLine(Resource.getString("MINIHUB_HOST"), 1);
        wrapper.indent();
        wrapper.addNewLine();

        for (int i = 0; i < m_HostMinihubInfos.length; i++)
        {
            wrapper.addTable(getTableFor(m_HostMinihubInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }

        wrapper.unindent();

        // Add drive minihub information.
        wrapper.addTextLine(Resource.getString("MINIHUB_DRIVE"), 1);
        wrapper.addNewLine();
        wrapper.indent();

        for (int i = 0; i < m_DriveMinihubInfos.length; i++)
        {
            wrapper.addTable(getTableFor(m_DriveMinihubInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }

        wrapper.unindent();
        wrapper.unindent();
    }

    public void addBulletReport(DocumentWrapper wrapper)
    {
        wrapper.incrementFontSize();
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        // decrementFontSize steps back the single increment above, so only the header is enlarged.
        wrapper.decrementFontSize();

        // Display speed error / warning if need be.
        if (isDriveMinihubSpeedMismatched())
        {
            // The mismatch notice is written before the host section, so it appears directly under
            // the header.
            wrapper.addIcon(Resource.getIconURL(getClass(), "DATA_RATE_MISMATCH_ICON"));
            wrapper.addText(Resource.getString("DATA_RATE_MISMATCH"), 1);
        }

        //Add host minihub information.
        wrapper.indent();
        wrapper.addTextLine(Resource.getString("MINIHUB_HOST"), 1);
        wrapper.indent();
        wrapper.addNewLine();

        for (int i = 0; i < m_HostMinihubInfos.length; i++)
        {
            addSubReport(m_HostMinihubInfos[i], wrapper);
            wrapper.addNewLine();
        }

        wrapper.unindent();

        // Add drive minihub information.
        wrapper.addTextLine(Resource.getString("MINIHUB_DRIVE"), 1);
        wrapper.indent();
        wrapper.addNewLine();

        for (int i = 0; i < m_DriveMinihubInfos.length; i++)
        {
            addSubReport(m_DriveMinihubInfos[i], wrapper);
            wrapper.addNewLine();
        }

        wrapper.unindent();
    }

    public void addBulletReport(DocumentWrapper wrapper, ActionListener listener)
    {
        addBulletReport(wrapper);
    }

    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null)
        {
            // Failed or unsupported outranks unknown: for example, one failed and two unknown host
            // minihubs select the failed icon, while unknown ones alone select the needs-attention
            // icon.
            if (m_FailedCount > 0 || m_UnsupportedCount > 0)
                m_StatusIcon = Resource.getIcon(getClass(), "MINIHUB_FAILED_TREENODE");
            else if (m_UnknownCount > 0)
                m_StatusIcon = Resource.getIcon(getClass(), "MINIHUB_NEEDS_ATTENTION_TREENODE");
            else
                m_StatusIcon = Resource.getIcon(getClass(), "MINIHUB_OPTIMAL_TREENODE");
        }
        return m_StatusIcon;
    }

    // Includes host and drive minihubs.
    public String getDescription()
    {
        // Only a total above one is plural here, so zero minihubs give the singular description,
        // whereas getReportHeader treats zero as plural.
        int count = m_HostMinihubInfos.length + m_DriveMinihubInfos.length;

        if (count > 1)
            return Resource.getString("MINIHUBS");
        else
            return Resource.getString("MINIHUB");
    }

    public Vector getSupportedSubProfiles()
    {
        // Returns a fresh empty Vector on every call, so this profile exposes no sub-profiles.
        return new Vector();
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            // Both non-optimal branches pick the same needs-attention text, so the tooltip only
            // distinguishes optimal from not optimal.
            if (m_FailedCount > 0 || m_UnsupportedCount > 0)
                m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
            else if (m_UnknownCount > 0)
                m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
            else
                m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_OPTIMAL");
        }
        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // All three counts must be zero; for example, a single host minihub with status 4 makes
        // this false.
        return m_FailedCount == 0 && m_UnsupportedCount == 0 && m_UnknownCount == 0;
    }


    /////////////////////////////////////////
    // private methods

    private String getReportHeader()
    {
        int numMinihubs = m_HostMinihubInfos.length + m_DriveMinihubInfos.length;

        Object args[] = new Object[1];
        args[0] = new Integer(numMinihubs);

        // For example, two host and two drive minihubs give 4 and the plural key; only a total of
        // exactly one uses the singular key.
        if (numMinihubs != 1)
            return MessageFormat.format(Resource.getString("MINIHUBS_COUNT"), args);
        else
            return MessageFormat.format(Resource.getString("MINIHUB_COUNT"), args);
    }

    private DocumentTableCell[][] getTableFor(MinihubInfo minihubInfo)
    {
        // Six label/value rows in fixed order: status, location, part number, serial number,
        // vendor and date of manufacture.
        DocumentTableCell cells[][] = new DocumentTableCell[6][2];
        DocumentTableCell statusCell;
        DocumentTableCell locationCell;
        DocumentTableCell partNumberCell;
        DocumentTableCell serialNumberCell;
        DocumentTableCell vendorCell;
        DocumentTableCell manufactureDateCell;
        Object args0[] = new Object[1];
        Object args2[] = new Object[2];
        StorageArrayInfo arrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Get minihub data.
        String dataNotAvailable = Resource.getString("NOT_AVAILABLE");
        // A null part number, serial number or vendor each falls back to the NOT_AVAILABLE text;
        // the manufacture date string is used as returned.
        String partNumber = minihubInfo.getPartNumber() != null ? minihubInfo
                .getPartNumber() : dataNotAvailable;
        String serialNumber = minihubInfo.getSerialNumber() != null ? minihubInfo
                .getSerialNumber() : dataNotAvailable;
        String vendorName = minihubInfo.getVendorName() != null ? minihubInfo
                .getVendorName() : dataNotAvailable;
        String manufactureDate = minihubInfo.getManufacturerDateString();
        String location;

        // Build the location string.
        if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1)
        {
            // Host minihub.
            args2[0] = arrayInfo.getControllerInfoFor(minihubInfo
                    .getMinihubData().getParentController()).getControllerSlotName();
            // Minihub type value 1 takes this branch and combines the parent controller's slot
            // name with the channel, while every other type uses the channel alone. The channel is
            // passed as a String so MessageFormat inserts it verbatim instead of applying locale
            // number formatting.
            args2[1] = Integer.toString(minihubInfo.getChannel());
            location = MessageFormat.format(Resource
                    .getString("MINIHUB_HOST_LOCATION"), args2);
        }
        else
        {
            // Drive minihub.
            args0[0] = Integer.toString(minihubInfo.getChannel());
            location = MessageFormat.format(Resource
                    .getString("MINIHUB_DRIVE_LOCATION"), args0);
        }

        // Build the status cell.
        statusCell = new DocumentTableCell(Resource
                .getString("MINIHUB_STATUS"));
        statusCell.setAttributes(1);
        cells[0][0] = statusCell;
        // The variable is reassigned for the value cell. Only the status row sets attribute 1 on
        // both cells and attaches an icon.
        statusCell = new DocumentTableCell(minihubInfo.getStatusString());
        statusCell.setIconURL(getStatusIconURLFor(minihubInfo));
        statusCell.setAttributes(1);
        cells[0][1] = statusCell;

        // Format the location cell.
        locationCell = new DocumentTableCell(Resource.getString("LOCATION"));
        cells[1][0] = locationCell;
        locationCell = new DocumentTableCell(location);
        cells[1][1] = locationCell;

        // Format the part number cell.
        partNumberCell = new DocumentTableCell(Resource
                .getString("PART_NUMBER"));
        cells[2][0] = partNumberCell;
        partNumberCell = new DocumentTableCell(partNumber);
        cells[2][1] = partNumberCell;

        // Format the serial number cell.
        serialNumberCell = new DocumentTableCell(Resource
                .getString("SERIAL_NUMBER"));
        cells[3][0] = serialNumberCell;
        serialNumberCell = new DocumentTableCell(serialNumber);
        cells[3][1] = serialNumberCell;

        // Format the vendor cell.
        vendorCell = new DocumentTableCell(Resource.getString("VENDOR"));
        cells[4][0] = vendorCell;
        vendorCell = new DocumentTableCell(vendorName);
        cells[4][1] = vendorCell;

        // Format the date of manufacture cell.
        manufactureDateCell = new DocumentTableCell(Resource
                .getString("DATE_OF_MANUFACTURE"));
        cells[5][0] = manufactureDateCell;
        manufactureDateCell = new DocumentTableCell(manufactureDate);
        cells[5][1] = manufactureDateCell;

        return cells;
    }

    private URL getStatusIconURLFor(MinihubInfo minihubInfo)
    {
        // Statuses 2, 3 and 4 all map to the needs-attention icon; an unexpected value is traced
        // and falls through to that same icon.
        switch (minihubInfo.getStatus().getValue())
        {
            case 1:
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            case 2:
            case 3:
            case 4:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            default:
                Trace.println(79, "Unexpected minihub status : " + minihubInfo.getStatus().getValue());
        }
        return Resource.getIconURL(getClass(), "ICON_NEEDATT");
    }

    private URL getBulletURLFor(MinihubInfo minihubInfo)
    {
        // Status 4 gets its own needs-attention bullet and statuses 2 and 3 share the failed
        // bullet; an unexpected value is traced, then falls through to the needs-attention bullet.
        switch (minihubInfo.getStatus().getValue())
        {
            case 1:
                return Resource.getIconURL(getClass(), "MINIHUB_OPTIMAL_BULLET");
            case 2:
            case 3:
                return Resource.getIconURL(getClass(), "MINIHUB_FAILED_BULLET");
            case 4:
                return Resource.getIconURL(getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
            default:
                Trace.println(79, "Unexpected minihub status : " + minihubInfo.getStatus().getValue());
        }
        return Resource.getIconURL(getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
    }

    private void addSubReport(MinihubInfo minihubInfo, DocumentWrapper wrapper)
    {
        URL bulletURL = getBulletURLFor(minihubInfo);
        DocumentTableCell bulletWithTable[][] = new DocumentTableCell[1][2];
        // The chained assignments store each new cell in the 1x2 row and keep a local handle for
        // configuring it: the left cell holds the bullet and the right cell nests the detail
        // table.
        DocumentTableCell bulletURLCell = bulletWithTable[0][0] = new DocumentTableCell();
        bulletURLCell.setIconURL(bulletURL);
        DocumentTableCell tableCell = bulletWithTable[0][1] = new DocumentTableCell();
        tableCell.setCellContents(getTableFor(minihubInfo), INNER_TABLE_COLUMN_WIDTHS);
        wrapper.addTable(bulletWithTable, OUTER_TABLE_COLUMN_WIDTHS);
    }

    /**
     *  Checks the speed of the channels to see if any differ.
     */
    private boolean isDriveMinihubSpeedMismatched()
    {
        // Each drive minihub is compared with the first one, so fewer than two drive minihubs
        // never report a mismatch. For example, speed values 2, 2, 4 return true at index 2.
        for (int i = 1; i < m_DriveMinihubInfos.length; i++)
        {
            if (m_DriveMinihubInfos[i].getCurrentSpeed().getValue() != m_DriveMinihubInfos[0].getCurrentSpeed().getValue())
                return true;
        }

        return false;
    }
}
