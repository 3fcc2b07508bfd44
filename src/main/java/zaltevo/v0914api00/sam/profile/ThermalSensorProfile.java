/*
 * Builds report sections, a tree icon and a tooltip for a set of thermal sensors, kept in the
 * order given. The constructor counts each sensor's status once into four counters. The tree icon,
 * the tooltip and the optimal check read only those counters, and the icon and tooltip are cached
 * on first use. The report methods build a two-row table per sensor, and the bullet form adds an
 * icon chosen from each sensor's status. There are no sub-profiles.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.ThermalSensorInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.symbol.ThermalSensor;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class ThermalSensorProfile implements TrayComponentProfile
{
    // -------------------------------------------------------------------------
    //                          Constants
    // -------------------------------------------------------------------------
    private final static int[] INNER_TABLE_COLUMN_WIDTHS = {35, 65};
    /**
     * Bullet column and inner-table column, used only by addBulletReport.
     */
    private final static int[] OUTER_TABLE_COLUMN_WIDTHS = {15, 85};

    // -------------------------------------------------------------------------
    //                          Member Fields
    // -------------------------------------------------------------------------
    private ThermalSensorInfo[] m_ThermalSensorInfos;
    /**
     * Cache for getTreeIcon, filled on first call.
     */
    private Icon m_StatusIcon;
    /**
     * Counts are set once by the constructor; optimal (1) and unexpected values add to none of
     * them.
     */
    private int m_NominalCount = 0;
    private int m_MaxCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    /**
     * Cache for getToolTip, filled on first call.
     */
    private String m_ToolTip;

    // -------------------------------------------------------------------------
    //                          Constructor
    // -------------------------------------------------------------------------
    public ThermalSensorProfile(ThermalSensorInfo[] thermalSensorInfos)
    {
        // The array is kept as given, not sorted or copied, so reports follow the caller's order.
        m_ThermalSensorInfos = thermalSensorInfos;

        for (int i=0;i<m_ThermalSensorInfos.length;++i)
        {
            // Each info is read through the ThermalSensor type to get its status.
            ThermalSensor thermalSensor = m_ThermalSensorInfos[i];
            // Statuses 1, 3, 3 and 5, for example, give max 2 and unknown 1, and leave nominal and
            // removed at 0.
            switch (thermalSensor.getStatus().getValue())
            {
                case 1: // optimal
                {
                    break;
                }

                case 2: // nominal condition exceeded
                {
                    ++m_NominalCount;
                    break;
                }

                case 3: // maximum condition exceeded
                {
                    ++m_MaxCount;
                    break;
                }

                case 4: // not present
                {
                    ++m_RemovedCount;
                    break;
                }

                case 5: // unknown
                {
                    ++m_UnknownCount;
                    break;
                }

                default:
                {
                    // An unexpected value is traced but not counted, so it does not affect the
                    // icon, the tooltip or the optimal check.
                    Trace.println(79, "Unexpected thermal sensor status : " + thermalSensor.getStatus().getValue());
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
        // One two-row table per sensor, indented one level.
        for (int i = 0; i < m_ThermalSensorInfos.length; ++i)
        {
            documentWrapper.addTable(getTableFor(m_ThermalSensorInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            documentWrapper.addNewLine();
        }
        // Restores the indent raised above; indent and unindent must stay paired.
        documentWrapper.unindent();
    }

    /**
     * Writes a larger header, then one bullet row per sensor; there are no nested reports because
     * there are no sub-profiles.
     */
    public void addBulletReport(DocumentWrapper documentWrapper)
    {
        // Put up the header.
        documentWrapper.incrementFontSize();
        documentWrapper.addTextLine(getReportHeader(), 1);
        // Here the blank line is written before the font size is reset.
        documentWrapper.addNewLine();
        documentWrapper.setFontSizeToDefault();

        for (int i = 0; i < m_ThermalSensorInfos.length; ++i)
        {
            //
            // Create the bullet.
            URL bulletURL = getBulletURLFor(m_ThermalSensorInfos[i]);
            // New cells each iteration: the bullet icon, then the inner table.
            DocumentTableCell[][] bulletTable = new DocumentTableCell[1][2];
            DocumentTableCell bulletCell = new DocumentTableCell();
            bulletCell.setIconURL(bulletURL);
            bulletTable[0][0] = bulletCell;

            // Create the contents.
            DocumentTableCell innerTableCell = new DocumentTableCell();
            innerTableCell.setCellContents(getTableFor(m_ThermalSensorInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            bulletTable[0][1] = innerTableCell;

            // Add to the report.
            documentWrapper.addTable(bulletTable, OUTER_TABLE_COLUMN_WIDTHS);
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
            // Priority runs max, nominal, not present, unknown, then optimal; for example, one
            // max-exceeded and three unknown sensors give the max icon. The counts never change
            // after construction, so the first result is kept.
            if (m_MaxCount > 0)
                m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_MAX_EXCEEDED_TREENODE");
            else if (m_NominalCount > 0)
                m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_NOMINAL_EXCEEDED_TREENODE");
            else if (m_RemovedCount > 0)
                m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_FAILED_TREENODE");
            else if (m_UnknownCount > 0)
                m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_NEEDS_ATTN_TREENODE");
            else
                m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_OPTIMAL_TREENODE");
        }

        return m_StatusIcon;
    }

    public String getDescription()
    {
        // Only more than one sensor picks the plural key, so zero and one both read singular,
        // whereas getReportHeader treats zero as plural.
        if (m_ThermalSensorInfos.length > 1)
            return ProfileResource.getString("THERMAL_SENSORS");
        else
            return ProfileResource.getString("THERMAL_SENSOR");
    }

    /**
     * Returns a new empty Vector on each call; nothing is cached.
     */
    public Vector getSupportedSubProfiles()
    {
        // none
        return new Vector();
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            // Same priority as getTreeIcon, except that not present and unknown share one tooltip
            // key.
            if (m_MaxCount > 0)
                m_ToolTip = ProfileResource.getString("TOOLTIP_THERMAL_SENSOR_MAX");
            else if (m_NominalCount > 0)
                m_ToolTip = ProfileResource.getString("TOOLTIP_THERMAL_SENSOR_HIGH");
            else if (m_RemovedCount > 0)
                m_ToolTip = ProfileResource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
            else if (m_UnknownCount > 0)
                m_ToolTip = ProfileResource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
            else
                m_ToolTip = ProfileResource.getString("TOOLTIP_THERMAL_SENSOR_NORMAL");
        }

        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // Based only on the counts; with no sensors, or only unexpected statuses, the result is
        // true.
        return (m_MaxCount == 0 && m_NominalCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0);
    }

    // -------------------------------------------------------------------------
    //                          Private Methods
    // -------------------------------------------------------------------------
    private String getReportHeader()
    {
        // The count is the single format argument; the plural pattern is used unless there is
        // exactly one sensor.
        Object[] args = {new Integer(m_ThermalSensorInfos.length)};
        return (m_ThermalSensorInfos.length != 1) ?
            MessageFormat.format(ProfileResource.getString("THERMAL_SENSORS_COUNT"), args) :
            MessageFormat.format(ProfileResource.getString("THERMAL_SENSOR_COUNT"), args);
    }

    private DocumentTableCell[][] getTableFor(ThermalSensorInfo thermalSensorInfo)
    {
        // Two label/value rows: status with its icon, then physical location.
        DocumentTableCell[][] table = new DocumentTableCell[2][2];

        // Cell[0, 0]
        table[0][0] = new DocumentTableCell(ProfileResource.getString("THERMAL_SENSOR_STATUS"));
        table[0][0].setAttributes(1);

        // Cell[0, 1]
        table[0][1] = new DocumentTableCell(thermalSensorInfo.getStatusString());
        table[0][1].setIconURL(getStatusIconURLFor(thermalSensorInfo));
        table[0][1].setAttributes(1);

        // Cell[1, 0]
        table[1][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));

        // Cell[1, 1]
        table[1][1] = new DocumentTableCell(thermalSensorInfo.getPhysicalLocationString());

        return table;
    }

    private URL getStatusIconURLFor(ThermalSensorInfo thermalSensorInfo)
    {
        // Only 1 (optimal) gets the optimal icon; 2 to 5 share the attention icon.
        switch(thermalSensorInfo.getStatus().getValue())
        {
            case 1: // optimal
            {
                return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
            }

            case 2: // nominal condition exceeded
            case 3: // maximum condition exceeded
            case 4: // not present
            case 5: // unknown
            {
                return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
            }

            default:
            {
                Trace.println(79, "Unexpected thermal sensor status : " + thermalSensorInfo.getStatus().getValue());
            }
        }

        // Reached only after an unexpected value has been traced.
        return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
    }

    private URL getBulletURLFor(ThermalSensorInfo thermalSensorInfo)
    {
        // Each known status has its own bullet, including separate ones for not present (4) and
        // unknown (5).
        switch(thermalSensorInfo.getStatus().getValue())
        {
            case 1: // optimal
            {
                return ProfileResource.getIconURL(getClass(), "TEMP_OPTIMAL_BULLET");
            }

            case 2: // nominal condition exceeded
            {
                return ProfileResource.getIconURL(getClass(), "TEMP_NOMINAL_EXCEEDED_BULLET");
            }

            case 3: // maximum condition exceeded
            {
                return ProfileResource.getIconURL(getClass(), "TEMP_MAX_EXCEEDED_BULLET");
            }

            case 4: // not present
            {
                return ProfileResource.getIconURL(getClass(), "TEMP_FAILED_BULLET");
            }

            case 5: // unknown
            {
                return ProfileResource.getIconURL(getClass(), "TEMP_NEEDS_ATTN_BULLET");
            }

            default:
            {
                Trace.println(79, "Unexpected thermal sensor status : " + thermalSensorInfo.getStatus().getValue());
            }
        }

        // Reached only after an unexpected value has been traced.
        return ProfileResource.getIconURL(getClass(), "TEMP_OPTIMAL_BULLET");
    }
}
