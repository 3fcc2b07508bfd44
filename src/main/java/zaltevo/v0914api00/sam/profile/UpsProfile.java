/*
 * Builds the UPS node of a profile tree and its document reports from an array of UpsInfo. The
 * constructor counts units whose status value is 2, and that count fixes the tree icon and tool
 * tip, each computed once on first request and then cached. Both report methods write a header
 * giving the unit count, then one status table per unit; the bullet form puts each table beside a
 * bullet icon. Status 1 selects standby or optimal images, 2 selects in-use or needs-attention
 * images, and any other value is traced and shown like 2.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.UpsInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class UpsProfile implements TrayComponentProfile {

    /**
     * Widths of the two-column label and status table built by getTableFor.
     */
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = {15,30};
    /**
     * Widths of the bullet layout: the icon column, then the column holding the nested status
     * table.
     */
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = {20,60};

    private UpsInfo[] m_UpsInfos;

    private Icon m_StatusIcon;
    private String m_ToolTip;

    /**
     * allComponentsAreOptimal is true only while both counters are zero.
     */
    private int m_InUse = 0;
    private int m_TwoMinuteWarning = 0;
    
    /**
     * The array is stored as given, and every element must have a status. Example: statuses
     * {1,2,2} leave m_InUse at 2.
     */
    public UpsProfile(UpsInfo[] upsInfos) {
        m_UpsInfos = upsInfos;
        for(int i = 0; i < m_UpsInfos.length; i++) {
            if(m_UpsInfos[i].getStatus().getValue() == 2) m_InUse++;
        }
    }
    
    public void addReport(DocumentWrapper document) {
        document.addTextLine(getReportHeader(), 1);
        document.addNewLine();
        // Each unit's table is indented under the header; the indent must be paired with the
        // unindent at the end.
        document.indent();
        for(int i = 0; i < m_UpsInfos.length; i++) {
            document.addTable(getTableFor(m_UpsInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            document.addNewLine();
        }
        document.unindent();
    }

    public void addBulletReport(DocumentWrapper document) {
        document.incrementFontSize();
        document.addTextLine(getReportHeader(), 1);
        document.addNewLine();
        // The font is reset before the tables, so only the header line is enlarged.
        document.setFontSizeToDefault();
        for(int i = 0; i < m_UpsInfos.length; i++) {
            URL iconURL = getBulletURLFor(m_UpsInfos[i]);
            DocumentTableCell[][] tableContents = new DocumentTableCell[1][2];
            DocumentTableCell tableCell00 = new DocumentTableCell();
            tableCell00.setIconURL(iconURL);
            tableContents[0][0] = tableCell00;
            DocumentTableCell tableCell01 = new DocumentTableCell();
            tableCell01.setCellContents(getTableFor(m_UpsInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            tableContents[0][1] = tableCell01;
            document.addTable(tableContents, OUTER_TABLE_COLUMN_WIDTHS);
            document.addNewLine();
        }
    }

    public void addBulletReport(DocumentWrapper document, ActionListener actionListener) {
        // The listener is ignored; the report matches the one-argument form.
        addBulletReport(document);
    }

    public Icon getTreeIcon() {
        // The counters do not change after construction, so the first result is valid for every
        // later call.
        if(m_StatusIcon == null) {
            if(allComponentsAreOptimal()) {
                m_StatusIcon = ProfileResource.getIcon(getClass(),"UPS_STANDBY_TREENODE");
            }else {
                m_StatusIcon = ProfileResource.getIcon(getClass(),"UPS_INUSE_TREENODE");
            }
        }
        return m_StatusIcon;
    }
    public String getDescription() {
        return ProfileResource.getString("UPS");
    }

    public Vector getSupportedSubProfiles() {
        // A new empty vector is returned on each call, so this profile lists no sub-profiles.
        Vector supportedProfiles = new Vector();
        return supportedProfiles;
    }

    public String getToolTip() {
        if(m_ToolTip == null) {
            if(allComponentsAreOptimal()) {
                m_ToolTip = ProfileResource.getString("TOOLTIP_UPS_ON_STANDBY");
            }else {
                m_ToolTip = ProfileResource.getString("TOOLTIP_UPS_INUSE");
            }
        }
        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal() {
        return ((m_InUse == 0) && (m_TwoMinuteWarning == 0));
    }

    private String getReportHeader() {
        Object[] header_parms = new Object[1];
        // The unit count fills the {0} placeholder of the UPS_COUNT pattern; with 3 units it
        // becomes 3.
        header_parms[0] = new Integer(m_UpsInfos.length);
        return MessageFormat.format(ProfileResource.getString("UPS_COUNT"), header_parms);
    }

    private DocumentTableCell[][] getTableFor(UpsInfo currentUps) {
        //Status
        DocumentTableCell[][] tableContents = new DocumentTableCell[1][2];
        tableContents[0][0] = new DocumentTableCell(ProfileResource.getString("UPS_STATUS"));
        // Attribute 1 is applied to both cells of the single row.
        tableContents[0][0].setAttributes(1);
        tableContents[0][1] = new DocumentTableCell(currentUps.getStatusString());
        tableContents[0][1].setIconURL(getStatusIconURLFor(currentUps));
        tableContents[0][1].setAttributes(1);
        return tableContents;
    }

    private URL getStatusIconURLFor(UpsInfo currentUps) {
        switch(currentUps.getStatus().getValue()) {
            case 1:
                return ProfileResource.getIconURL(getClass(),"ICON_OPTIMAL");
            case 2:
                return ProfileResource.getIconURL(getClass(),"ICON_NEEDATT");
            default:
                // Execution leaves the switch here and reaches the needs-attention return below.
                Trace.println(79,"Unexpected UPS status : "+currentUps.getStatus().getValue());            
        }
        return ProfileResource.getIconURL(getClass(),"ICON_NEEDATT");
    }
    
    private URL getBulletURLFor(UpsInfo currentUps) {
        switch(currentUps.getStatus().getValue()) {
            case 1:
                return ProfileResource.getIconURL(getClass(),"UPS_STANDBY_BULLET");
            case 2:
                return ProfileResource.getIconURL(getClass(),"UPS_INUSE_BULLET");
        }
        // Only statuses other than 1 and 2 reach this point, because the switch has no default
        // case.
        Trace.println(79,"Unexpected UPS status : "+currentUps.getStatus().getValue());
        return ProfileResource.getIconURL(getClass(),"UPS_INUSE_BULLET");
    }
}
