/*
 * Builds report sections, a tree icon and a tooltip for a tray's support canisters, along with
 * power supply and fan sub-profiles for the same tray. The constructor reorders the supplied infos
 * by slot and counts their statuses once. The icon, the tooltip and the optimal check read only
 * those counts and the sorted array, and never recount. The icon, the tooltip and the sub-profile
 * list are each computed on first request and kept in fields. Sub-profiles are built from the
 * storage array info for the same tray, reported beneath the canister entries, and consulted by
 * allComponentsAreOptimal.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.FanInfo;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.PowerSupplyInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.SupportCRUInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

public class SupportCRUProfile implements TrayComponentProfile
{

    // -------------------------------------------------------------------------
    //                          Constants
    // -------------------------------------------------------------------------
    private final static int[] INNER_TABLE_COLUMN_WIDTHS = {40, 60};
    /**
     * The outer table holds a bullet column and a column that holds the inner table; only
     * addBulletReport uses it.
     */
    private final static int[] OUTER_TABLE_COLUMN_WIDTHS = {20, 80};

    // -------------------------------------------------------------------------
    //                          Member Fields
    // -------------------------------------------------------------------------
    private SupportCRUInfo[] m_SupportCRUInfos;
    /**
     * Null until getSupportedSubProfiles first builds it.
     */
    private Vector m_SubComponents;
    /**
     * Cache for getTreeIcon, filled on first call.
     */
    private Icon m_StatusIcon;
    /**
     * Cache for getToolTip, filled on first call.
     */
    private String m_ToolTip;

    /**
     * Status counts are filled once by the constructor. Optimal (1) and unexpected values add to
     * none of them, so all zero means every canister was optimal or unrecognized, or there were
     * none.
     */
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private int m_NoInputCount = 0;

    /**
     * The tray whose fans and power supplies become the sub-profiles.
     */
    private TrayInfo m_TrayInfo;
    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo m_StorageArrayInfo;

    // -------------------------------------------------------------------------
    //                          Constructor
    // -------------------------------------------------------------------------
    public SupportCRUProfile(SupportCRUInfo[] supportCRUInfos, TrayInfo trayInfo, StorageArrayFacade storageArrayFacade)
    {
        m_TrayInfo = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;
        // Read eagerly, so a null facade fails here rather than later.
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();

        //
        // Sort the boards.
        //
        m_SupportCRUInfos = sort(supportCRUInfos);

        // figure out the status counts
        for (int i=0; i<m_SupportCRUInfos.length; ++i)
        {
            // Each canister adds to at most one counter. For example, statuses 2, 1 and 3 give
            // failed 1 and removed 1, and leave unknown and no-input at 0.
            switch (m_SupportCRUInfos[i].getStatus().getValue())
            {
                case 0: // unknown
                {
                    ++m_UnknownCount;
                    break;
                }

                case 1: // optimal
                {
                    break;
                }

                case 2: // failed
                {
                    ++m_FailedCount;
                    break;
                }

                case 3: // not present
                {
                    ++m_RemovedCount;
                    break;
                }

                case 4: // no input power
                {
                    ++m_NoInputCount;
                    break;
                }

                default:
                {
                    // An unexpected value is only traced, so it never marks the tray as needing
                    // attention.
                    Trace.println(79, "Unexpected Support CRU status : " + m_SupportCRUInfos[i].getStatus().getValue());
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    //                          Public Methods
    // -------------------------------------------------------------------------
    public void addReport(DocumentWrapper documentWrapper)
    {
        // Add the report header.
        documentWrapper.addTextLine(getReportHeader(), 1);
        documentWrapper.addNewLine();

        // Add to the report.
        documentWrapper.indent();
        // One five-row table per canister, in slot-sorted order, indented one level.
        for (int i = 0; i < m_SupportCRUInfos.length; ++i)
        {
            documentWrapper.addTable(getTableFor(m_SupportCRUInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            documentWrapper.addNewLine();
        }
        // Restores the indent raised above; indent and unindent must stay paired.
        documentWrapper.unindent();
    }

    /**
     * Writes a larger header, then one bullet-plus-table row per canister with a status bullet,
     * then each sub-profile's own bullet report.
     */
    public void addBulletReport(DocumentWrapper documentWrapper)
    {
        // Add all the subcomponent profile reports.
        Iterator iter = getSupportedSubProfiles().iterator();

        //
        // Table in a table within a table.  We're gonna need some state info.
        //
        DocumentTableCell bulletCell = new DocumentTableCell();
        DocumentTableCell innerTableCell = new DocumentTableCell();

        // The larger font applies to the header line only and is reset before the blank line.
        documentWrapper.incrementFontSize();
        documentWrapper.addTextLine(getReportHeader(), 1);
        documentWrapper.setFontSizeToDefault();
        documentWrapper.addNewLine();

        for (int i = 0; i < m_SupportCRUInfos.length; ++i)
        {
            //
            // Create the bullet.
            URL bulletURL = getBulletURLFor(m_SupportCRUInfos[i]);
            // One row: the bullet cell, then a cell holding the canister's inner table.
            DocumentTableCell[][] bulletTable = new DocumentTableCell[1][2];
            bulletCell.setIconURL(bulletURL);
            bulletTable[0][0] = bulletCell;

            // Create the contents.
            innerTableCell.setCellContents(getTableFor(m_SupportCRUInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            bulletTable[0][1] = innerTableCell;

            // Add to the report.
            documentWrapper.addTable(bulletTable, OUTER_TABLE_COLUMN_WIDTHS);
            documentWrapper.addNewLine();
        }

        // Add the subcomponents.
        while (iter.hasNext())
        {
            // Two indents per sub-profile, matched by two unindents, nest the power supply and fan
            // reports under the canisters.
            documentWrapper.indent();
            documentWrapper.indent();
            ((TrayComponentProfile)iter.next()).addBulletReport(documentWrapper);
            documentWrapper.unindent();
            documentWrapper.unindent();
            documentWrapper.addNewLine();
        }
    }

    /**
     * The listener is ignored; output matches the one-argument form.
     */
    public void addBulletReport(DocumentWrapper documentWrapper, ActionListener actionListener)
    {
        // This report is a dumb report.  Call the no-arg version.
        addBulletReport(documentWrapper);
    }

    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null)
        {
            // Failed outranks the other non-optimal states; for example, one failed and two
            // removed canisters give the failed icon. The counts never change after construction,
            // so the first result is kept.
            if (m_FailedCount > 0)
                m_StatusIcon = ProfileResource.getIcon(getClass(), "SUPPORT_CAN_FAILED_TREENODE");
            else if (m_UnknownCount > 0 || m_RemovedCount > 0 || m_NoInputCount > 0)
                m_StatusIcon = ProfileResource.getIcon(getClass(), "SUPPORT_CAN_NEEDS_ATTN_TREENODE");
            else
                m_StatusIcon = ProfileResource.getIcon(getClass(), "SUPPORT_CAN_OPTIMAL_TREENODE");
        }

        return m_StatusIcon;
    }

    public String getDescription()
    {
        // The same singular key is used whatever the canister count.
        return ProfileResource.getString("SUPPORT_CANISTER");
    }

    public Vector getSupportedSubProfiles()
    {
        // Built once; later calls return the same Vector instance, so a caller's changes to it
        // persist.
        if (m_SubComponents == null)
        {
            m_SubComponents = new Vector();

            // get the tray's fans and power supplies
            FanInfo[] fans = m_StorageArrayInfo.getFanInfosForTray(m_TrayInfo);
            PowerSupplyInfo[] powerSupplies = m_StorageArrayInfo.getPowerSupplyInfosForTray(m_TrayInfo);

            // Power supplies are added before fans, which fixes the order of the nested reports
            // and of the optimal check.
            m_SubComponents.add(new PowerSupplyProfile(powerSupplies, m_TrayInfo));
            m_SubComponents.add(new FanProfile(fans, m_TrayInfo));
        }

        return m_SubComponents;
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            // Any non-zero count gives the needs-attention text; unlike the icon, failed has no
            // tooltip of its own.
            if (m_FailedCount > 0 || m_UnknownCount > 0 || m_RemovedCount > 0 || m_NoInputCount > 0)
                m_ToolTip = ProfileResource.getString("TOOLTIP_SUPPORT_CRU_NEEDS_ATTENTION");
            else
                m_ToolTip = ProfileResource.getString("TOOLTIP_SUPPORT_CRU_OPTIMAL");
        }

        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // Own canisters are checked first; sub-profiles are asked, and built, only when every
        // count is zero.
        boolean allOptimal = (m_FailedCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0 && m_NoInputCount == 0);

        if (allOptimal)
        {
            Iterator iter = getSupportedSubProfiles().iterator();
            // Stops at the first sub-profile that reports non-optimal.
            while (iter.hasNext() && allOptimal)
            {
                if (!((TrayComponentProfile)iter.next()).allComponentsAreOptimal())
                    allOptimal = false;
            }
        }

        return allOptimal;
    }

    // -------------------------------------------------------------------------
    //                          Private Methods
    // -------------------------------------------------------------------------
    private String getReportHeader()
    {
        // The count is the only format argument; any length other than one, including zero,
        // selects the plural pattern.
        Object[] args = {new Integer(m_SupportCRUInfos.length)};
        return (m_SupportCRUInfos.length != 1) ?
            MessageFormat.format(ProfileResource.getString("SUPPORT_CANISTERS_COUNT"), args) :
            MessageFormat.format(ProfileResource.getString("SUPPORT_CANISTER_COUNT"), args);
    }

    private DocumentTableCell[][] getTableFor(SupportCRUInfo supportCRUInfo)
    {
        // Five label/value rows: status, part number, serial number, vendor and manufacture date.
        DocumentTableCell[][] table = new DocumentTableCell[5][2];


        // pull the info from the support CRU
        String naString = ProfileResource.getString("NOT_AVAILABLE");
        // Part number, serial and vendor fall back to the not-available text when JALUtil rejects
        // them; the manufacture date is used as returned.
        String partNumber = (JALUtil.isValidString(supportCRUInfo.getVendorPN())) ? supportCRUInfo.getVendorPN() : naString;
        String serialNumber = (JALUtil.isValidString(supportCRUInfo.getVendorSN())) ? supportCRUInfo.getVendorSN() : naString;
        String vendorName = (JALUtil.isValidString(supportCRUInfo.getVendorName())) ? supportCRUInfo.getVendorName() : naString;
        String manufactureDate = supportCRUInfo.getManufacturerDateString();

        // Cell[0, 0]
        if(supportCRUInfo.getLocationInfo().getSlot() == 2) {
            table[0][0] = new DocumentTableCell(ProfileResource.getString("SUPPORT_CANISTER_STATUS_LEFT"));
        } else if(supportCRUInfo.getLocationInfo().getSlot() == 1) {
            table[0][0] = new DocumentTableCell(ProfileResource.getString("SUPPORT_CANISTER_STATUS_RIGHT"));
        } else {
            table[0][0] = new DocumentTableCell(ProfileResource.getString("SUPPORT_CANISTER_STATUS"));
        }
        table[0][0].setAttributes(1);

        // Cell[0, 1]
        table[0][1] = new DocumentTableCell(supportCRUInfo.getStatusString());
        // The status cell carries both the status text and the per-status icon.
        table[0][1].setIconURL(getStatusIconURLFor(supportCRUInfo));
        table[0][1].setAttributes(1);

        // Cell[1, 0]
        table[1][0] = new DocumentTableCell(ProfileResource.getString("PART_NUMBER"));

        // Cell[1, 1]
        table[1][1] = new DocumentTableCell(partNumber);

        // Cell[2, 0]
        table[2][0] = new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER"));

        // Cell[2, 1]
        table[2][1] = new DocumentTableCell(serialNumber);

        // Cell[3, 0]
        table[3][0] = new DocumentTableCell(ProfileResource.getString("VENDOR"));

        // Cell[3, 1]
        table[3][1] = new DocumentTableCell(vendorName);

        // Cell[4, 0]
        table[4][0] = new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE"));

        // Cell[4, 1]
        table[4][1] = new DocumentTableCell(manufactureDate);

        return table;
    }

    private URL getStatusIconURLFor(SupportCRUInfo supportCRUInfo)
    {
        // Only 1 (optimal) gets the optimal icon; 0, 2, 3 and 4 share the attention icon.
        switch (supportCRUInfo.getStatus().getValue())
        {
            case 0: // unknown
            case 2: // failed
            case 3: // not present
            case 4: // no input power
            {
                return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
            }

            case 1: // optimal
            {
                return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
            }

            default:
            {
                Trace.println(79, "Unexpected Support CRU status : " + supportCRUInfo.getStatus().getValue());
            }
        }

        // Reached only after an unexpected value has been traced.
        return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
    }

    private URL getBulletURLFor(SupportCRUInfo supportCRUInfo)
    {
        // Unlike the status icon, the bullet separates failed (2) from the other non-optimal
        // states.
        switch (supportCRUInfo.getStatus().getValue())
        {
            case 0: // unknown
            case 3: // not present
            case 4: // no input power
            {
                return ProfileResource.getIconURL(getClass(), "SUPPORT_CAN_NEEDS_ATTN_BULLET");
            }

            case 1: // optimal
            {
                return ProfileResource.getIconURL(getClass(), "SUPPORT_CAN_OPTIMAL_BULLET");
            }

            case 2: // failed
            {
                return ProfileResource.getIconURL(getClass(), "SUPPORT_CAN_FAILED_BULLET");
            }

            default:
            {
                Trace.println(79, "Unexpected Support CRU status : " + supportCRUInfo.getStatus().getValue());
            }
        }

        // Reached only after an unexpected value has been traced.
        return ProfileResource.getIconURL(getClass(), "SUPPORT_CAN_NEEDS_ATTN_BULLET");
    }

    /**
     * Returns a new array of the same length. Each input lands in exactly one of two vectors, and
     * slotted entries are copied out before unslotted ones.
     */
    private SupportCRUInfo[] sort(SupportCRUInfo[] supportCRUInfos)
    {
        // support modules with a known slot: slot 2 goes to the front of the
        // list, slot 1 to the end
        Vector slotted = new Vector();

        // support modules without a known slot, lumped on at the end
        Vector noslots = new Vector();

        // new SupportCRUInfo array that we return in the sorted order
        SupportCRUInfo[] sortedSupportCRUInfos = new SupportCRUInfo[supportCRUInfos.length];

        for (int i = 0; i < supportCRUInfos.length; ++i)
        {
            SupportCRUInfo cruInfo = supportCRUInfos[i];

            if (cruInfo.getLocationInfo().getSlot() == 2)
            {
                // Inserting at index 0 reverses the input order among slot 2 entries. For example,
                // input A (slot 1), B (slot 2), C (slot 0), D (slot 2) builds slotted [D, B, A]
                // and noslots [C], giving D, B, A, C.
                slotted.add(0, cruInfo);
            }
            else if (cruInfo.getLocationInfo().getSlot() == 1)
            {
                // Appending keeps slot 1 entries in input order, behind all slot 2 entries.
                slotted.add(slotted.size(), cruInfo);
            }
            else
            {
                // we can't classify it, put off to the side
                noslots.add(cruInfo);
            }
        }

        //
        // build the overall array, with any support modules having an
        // undefined slot put at the end in the order we found them.
        //
        int sortIndex = 0;
        // sortIndex carries across both loops, so unslotted entries follow the slotted ones.
        for (int i = 0; i < slotted.size(); ++i)
        {
            sortedSupportCRUInfos[sortIndex++] = (SupportCRUInfo)slotted.get(i);
        }

        for (int i = 0; i < noslots.size(); ++i)
        {
            sortedSupportCRUInfos[sortIndex++] = (SupportCRUInfo)noslots.get(i);
        }

        return sortedSupportCRUInfos;
    }
}
