/*
 * Builds the status summary for a tray's interconnect CRUs. The constructor tallies each CRU's
 * status once into failed and removed counts, and the tree icon, tooltip and optimal check are all
 * derived from those counts. addReport and addBulletReport write a header followed by one two-row
 * status/location table per CRU into a DocumentWrapper. The bullet form places each table inside
 * an outer two-column table whose left cell carries a status bullet icon. Icon and tooltip are
 * resolved on first request and then cached.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class InterconnectProfile implements TrayComponentProfile
{
    /**
     * Kept by reference and must be non-null, since the constructor and both report methods
     * iterate it directly.
     */
    private InterconnectCRUInfo m_InterconnectInfos[];
    private Vector              m_SubComponents;
    private Icon                m_StatusIcon;
    private String              m_ToolTip;

    /**
     * Set only in the constructor: status value 2 increments this and value 3 increments
     * m_RemovedCount, so a CRU adds to at most one of them.
     */
    private int                 m_FailedCount  = 0;
    private int                 m_RemovedCount = 0;

    private StorageArrayFacade  m_StorageArrayFacade;
    private StorageArrayInfo    m_StorageArrayInfo;
    private TrayInfo            m_TrayInfo;

    private static final int    INNER_TABLE_COLUMN_WIDTHS[] = {30, 40};
    private static final int    OUTER_TABLE_COLUMN_WIDTHS[] = {15, 85};

    public InterconnectProfile(InterconnectCRUInfo interconnectInfos[], TrayInfo trayInfo, StorageArrayFacade facade)
    {
        m_InterconnectInfos = interconnectInfos;
        m_TrayInfo = trayInfo;
        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // count failures and removals
        for (int i = 0; i < m_InterconnectInfos.length; i++)
        {
            InterconnectCRUInfo interconnectInfo = m_InterconnectInfos[i];

            // Status 1 changes no count; any value other than 1, 2 and 3 is traced and also left
            // uncounted, so it does not stop allComponentsAreOptimal from returning true.
            switch (interconnectInfo.getStatus().getValue())
            {
                case 2:
                    m_FailedCount++;
                    break;
                case 3:
                    m_RemovedCount++;
                    break;
                case 1:
                    break;
                default:
                    Trace.println(79, "Unexpected Interconnect CRU status : " + interconnectInfo.getStatus().getValue());
                    break;
            }
        }
    }

    public void addReport(DocumentWrapper wrapper)
    {
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        wrapper.indent();
        for (int i = 0; i < m_InterconnectInfos.length; i++)
        {
            wrapper.addTable(getTableFor(m_InterconnectInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
        wrapper.unindent();
    }

    public void addBulletReport(DocumentWrapper wrapper)
    {
        DocumentTableCell[][] cellsTwoCells = new DocumentTableCell[1][2];
        DocumentTableCell cellLeftCell = new DocumentTableCell();
        DocumentTableCell cellRightCell = new DocumentTableCell();

        // Only the header is drawn at the larger size; setFontSizeToDefault restores the default
        // rather than stepping back one level.
        wrapper.incrementFontSize();
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.setFontSizeToDefault();

        for (int i = 0; i < m_InterconnectInfos.length; i++)
        {
            // The left cell holds only the status bullet, and the right cell nests the same
            // label/value table that addReport emits.
            cellLeftCell.setIconURL(getBulletURLFor(m_InterconnectInfos[i]));
            cellsTwoCells[0][0] = cellLeftCell;
            cellRightCell.setCellContents(getTableFor(m_InterconnectInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            cellsTwoCells[0][1] = cellRightCell;
            wrapper.addTable(cellsTwoCells, OUTER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
    }

    /**
     * The listener is ignored, so the output is identical to addBulletReport(wrapper).
     */
    public void addBulletReport(DocumentWrapper wrapper, ActionListener listener)
    {
        addBulletReport(wrapper);
    }

    public Icon getTreeIcon()
    {
        // Resolved once, and the cached icon cannot go stale because both counts are fixed at
        // construction. A single failed or removed CRU is enough to select the failed icon.
        if (m_StatusIcon == null)
        {
            if (m_FailedCount > 0 || m_RemovedCount > 0)
                m_StatusIcon = Resource.getIcon(getClass(), "INTERCONNECT_FAILED_TREENODE");
            else
                m_StatusIcon = Resource.getIcon(getClass(), "INTERCONNECT_OPTIMAL_TREENODE");
        }
        return m_StatusIcon;
    }

    public String getDescription()
    {
        return Resource.getString("INTERCONNECT");
    }

    public Vector getSupportedSubProfiles()
    {
        // Created lazily and never populated here, so callers always receive the same empty Vector
        // instance.
        if (m_SubComponents == null)
            m_SubComponents = new Vector();
        return m_SubComponents;
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            if (m_FailedCount > 0 || m_RemovedCount > 0)
                m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_NEEDS_ATTENTION");
            else
                m_ToolTip = Resource.getString("TOOLTIP_INTERCONNECT_OPTIMAL");
        }
        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // Example: three CRUs with statuses 1, 1, 3 give m_RemovedCount 1, so this returns false.
        return m_FailedCount == 0 && m_RemovedCount == 0;
    }


    /////////////////////////////////////////
    // private methods

    private String getReportHeader()
    {
        Object args[] = new Object[1];
        args[0] = new Integer(m_InterconnectInfos.length);
        // Only a count of exactly one selects the singular key; zero and two or more use the
        // plural key, each formatted with the count as argument {0}.
        if (m_InterconnectInfos.length == 1)
            return MessageFormat.format(Resource.getString("INTERCONNECT_COUNT"), args);
        return MessageFormat.format(Resource.getString("INTERCONNECTS_COUNT"), args);
    }

    private DocumentTableCell[][] getTableFor(InterconnectCRUInfo interconnectInfo)
    {
        // Two label/value rows: status, where both cells get attribute 1 and the value cell also
        // gets a status icon, and location, whose value is a fixed resource string rather than
        // data from the CRU.
        DocumentTableCell cells[][] = new DocumentTableCell[2][2];
        cells[0][0] = new DocumentTableCell(Resource.getString("INTERCONNECT_STATUS"));
        cells[0][0].setAttributes(1);
        cells[0][1] = new DocumentTableCell(interconnectInfo.getStatusString());
        cells[0][1].setIconURL(getStatusIconURLFor(interconnectInfo));
        cells[0][1].setAttributes(1);
        cells[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        cells[1][1] = new DocumentTableCell(Resource.getString("INTERCONNECT_LOCATION"));
        return cells;
    }

    private URL getStatusIconURLFor(InterconnectCRUInfo interconnectInfo)
    {
        // Statuses 2 and 3 share the needs-attention icon; an unexpected value is traced and falls
        // out of the switch to that same icon.
        switch (interconnectInfo.getStatus().getValue())
        {
            case 2:
            case 3:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case 1:
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            default:
                Trace.println(79, "Unexpected Interconnect CRU status : " + interconnectInfo.getStatus().getValue());
        }
        return Resource.getIconURL(getClass(), "ICON_NEEDATT");
    }

    private URL getBulletURLFor(InterconnectCRUInfo interconnectInfo)
    {
        // Unlike the status icon, an unexpected value gets a separate needs-attention bullet
        // instead of the failed bullet used for statuses 2 and 3.
        switch (interconnectInfo.getStatus().getValue())
        {
            case 2:
            case 3:
                return Resource.getIconURL(getClass(), "INTERCONNECT_FAILED_BULLET");
            case 1:
                return Resource.getIconURL(getClass(), "INTERCONNECT_OPTIMAL_BULLET");
            default:
                Trace.println(79, "Unexpected Interconnect CRU status : " + interconnectInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "INTERCONNECT_NEEDS_ATTN_BULLET");
        }
    }

}
