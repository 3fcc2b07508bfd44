/*
 * Builds the UPS part of a tray's status view. The constructor counts the units whose status value
 * is 2 (in use), and that count later chooses the tree icon and tooltip, which are computed once
 * and then cached. The report methods write into a DocumentWrapper a header with the unit count
 * and then one status table per unit, either plainly indented or beside a bullet image. Status 1
 * is shown as optimal, 2 as in use, and any other value is traced and drawn with the in-use
 * imagery.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.UpsInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * This class represents a UPS which is given a TrayComponentProfile.
 */
public class UpsProfile implements TrayComponentProfile {
    /**
     * Both width arrays hold two entries because every table built here has exactly two columns:
     * label and status for the inner table, bullet and nested report for the outer one.
     */
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = {15,30};
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = {20, 60};

    private UpsInfo[] m_UpsInfos;
    private Icon            m_StatusIcon;
    private String          m_ToolTip;
    private int m_InUse = 0;
    private int m_TwoMinuteWarning = 0;

    /**
     * Constructor for a UPSProfileObject.
     * 
     * @param mUpsInfos     Array of UPSInfoObjects describing all of the UPSes on
     *                      a particular tray.
     */
    public UpsProfile (UpsInfo[] mUpsInfos) {
        this.m_UpsInfos = mUpsInfos;

        // Count the UPSes that are in use (status 2).
        for (int i = 0; i < m_UpsInfos.length; i++) {
            if (m_UpsInfos[i].getStatus().getValue() == 2) {
                m_InUse++;
            }
        }
    }

    public void addReport(DocumentWrapper reportWrapper) {
        reportWrapper.addTextLine(getReportHeader(), 1);
        reportWrapper.addNewLine();

        // Indentation is paired with the unindent below, so only the per-unit tables are shifted
        // and later content in the document is not.
        reportWrapper.indent();

        for (int i = 0; i < m_UpsInfos.length; i++) {
            reportWrapper.addTable(getTableFor(m_UpsInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            reportWrapper.addNewLine();
        }

        reportWrapper.unindent();
    }

    /** 
     * Adds a bulleted report to the document.
     */    
    public void addBulletReport(DocumentWrapper reportWrapper) {
        // The larger font applies to the header only and is reset before the unit tables are
        // added.
        reportWrapper.incrementFontSize();
        reportWrapper.addTextLine(getReportHeader(), 1);
        reportWrapper.addNewLine();
        reportWrapper.setFontSizeToDefault();

        for (int i = 0; i < m_UpsInfos.length; i++) {
            URL bulletIcon = getBulletURLFor(m_UpsInfos[i]);

            // Each unit becomes a one-row outer table whose left cell holds the status bullet and
            // whose right cell nests the same status table used by the plain report.
            DocumentTableCell[][] bullet = new DocumentTableCell[1][2];
            DocumentTableCell bulletCell = new DocumentTableCell();
            bulletCell.setIconURL(bulletIcon);
            bullet[0][0] = bulletCell;

            DocumentTableCell reportCell = new DocumentTableCell();
            reportCell.setCellContents(getTableFor(m_UpsInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            bullet[0][1] = reportCell;

            reportWrapper.addTable(bullet, OUTER_TABLE_COLUMN_WIDTHS);
            reportWrapper.addNewLine();
        }
    }

    /**
     * Produces the same output as the one-argument form.
     */
    public void addBulletReport(DocumentWrapper reportWrapper, ActionListener listener) {
        addBulletReport(reportWrapper);
    }

    /**
     * Gets the icon to be displayed in the tree. 
     */    
    public Icon getTreeIcon() {
        // The choice rests only on the count fixed in the constructor, so caching the first result
        // is enough.
        if (m_StatusIcon == null) {
            if (allComponentsAreOptimal()) {
                m_StatusIcon = ProfileResource.getIcon(getClass(), "UPS_STANDBY_TREENODE");
            } else {
                m_StatusIcon = ProfileResource.getIcon(getClass(), "UPS_INUSE_TREENODE");
            }
        }
        return m_StatusIcon;
    }

    /** 
     * Gets the description for this TrayComponentProfile.
     */
    public String getDescription() {
        return ProfileResource.getString("UPS");
    }

    /** 
     * Gets a vector with the sub-profiles supported by this element.
     */
    public Vector getSupportedSubProfiles() {
        // A new empty Vector is returned on each call.
        return new Vector();
    }

    public String getToolTip() {
        if (m_ToolTip == null) {
            if (allComponentsAreOptimal()) {
                m_ToolTip = ProfileResource.getString("TOOLTIP_UPS_ON_STANDBY");
            } else {
                m_ToolTip = ProfileResource.getString("TOOLTIP_UPS_INUSE");
            }
        }
        return m_ToolTip;
    }

    /** 
     * Tests to see if all UPS batteries are optimal.
     * 
     * @return    true if all are optimal; false, otherwise.
     */
    public boolean allComponentsAreOptimal() {
        return m_InUse == 0 && m_TwoMinuteWarning == 0;
    }
    
    private String getReportHeader() {
        // MessageFormat inserts the unit count into the localized pattern; for a three-unit array
        // the argument is 3.
        return MessageFormat.format(ProfileResource.getString("UPS_COUNT"), new Object[]{new Integer(m_UpsInfos.length)});
    }    

    private DocumentTableCell[][] getTableFor(UpsInfo upsInfo) {
        // The single row pairs a status label with the unit's status text and icon; both cells get
        // attribute 1.
        DocumentTableCell[][] reportTable = new DocumentTableCell[1][2];
        reportTable[0][0] = new DocumentTableCell(ProfileResource.getString("UPS_STATUS"));
        reportTable[0][0].setAttributes(1);
        reportTable[0][1] = new DocumentTableCell(upsInfo.getStatusString());
        reportTable[0][1].setIconURL(getStatusIconURLFor(upsInfo));
        reportTable[0][1].setAttributes(1);

        return reportTable;
    }

    private URL getStatusIconURLFor(UpsInfo upsInfo) {
        // Any status other than 1 or 2 is logged, then shown with the need-attention icon, so
        // every unit still gets an image.
        switch (upsInfo.getStatus().getValue()) {
            case 1: // optimal
                return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");

            case 2: // in use
                return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");

            default:
                Trace.println(79, "Unexpected UPS status : " + upsInfo.getStatus().getValue());
                return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }

    private URL getBulletURLFor(UpsInfo upsInfo) {
        // Uses the same status mapping as getStatusIconURLFor but returns bullet images; both
        // switches treat only value 2 as in use, matching the constructor's count.
        switch (upsInfo.getStatus().getValue()) {
            case 1: // optimal
                return ProfileResource.getIconURL(getClass(), "UPS_STANDBY_BULLET");

            case 2: // in use
                return ProfileResource.getIconURL(getClass(), "UPS_INUSE_BULLET");

            default:
                Trace.println(79, "Unexpected UPS status : " + upsInfo.getStatus().getValue());
                return ProfileResource.getIconURL(getClass(), "UPS_INUSE_BULLET");
        }
    }
}
