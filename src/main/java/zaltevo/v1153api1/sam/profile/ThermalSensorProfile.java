/*
 * Summarises a group of thermal sensors for the tray view and its report. The constructor tallies
 * each sensor's status once into four problem counters. The tree icon, tooltip, header icon and
 * optimal check are all derived from those counters. getComponentCount, getComponentInfos,
 * getTableFor and getStatusIconURL supply the inherited report parts, and the last two work on one
 * sensor at a time. Because the counters never change after construction, the icon and tooltip are
 * computed on first request and then reused.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ThermalSensorInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.awt.Font;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.ThermalSensorStatus;

public class ThermalSensorProfile extends TrayComponentProfile
{
    /**
     * Sensors as passed to the constructor; the array reference is kept, and its length drives
     * both the singular or plural description and the component count.
     */
    private ThermalSensorInfo[] m_ThermalSensorInfos;
    /**
     * Icon and tooltip caches: null until first requested, then kept for the life of the object.
     */
    private Icon m_StatusIcon;
    /**
     * Counters of sensors per problem status, filled only by the constructor; optimal sensors and
     * unrecognised status values are counted nowhere.
     */
    private int m_NominalCount = 0;
    private int m_MaxCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private String m_ToolTip;

    public ThermalSensorProfile(ThermalSensorInfo[] thermalsensors)
    {
        m_ThermalSensorInfos = thermalsensors;
        ThermalSensorInfo thermalSensorInfo;
        
        for (int i = 0; i < m_ThermalSensorInfos.length; i++)
        {
            thermalSensorInfo = m_ThermalSensorInfos[i];
            // Optimal sensors add nothing, so a group whose sensors are all optimal leaves every
            // counter at zero. A value matching no case is only traced and counted nowhere, so it
            // does not affect the tree icon or tooltip.
            switch (thermalSensorInfo.getStatus().getValue())
            {
                case ThermalSensorStatus.THERMAL_SENSOR_STAT_OPTIMAL:
                    break;
                case ThermalSensorStatus.THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED:
                    m_NominalCount++;
                    break;
                case ThermalSensorStatus.THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED:
                    m_MaxCount++;
                    break;
                case ThermalSensorStatus.THERMAL_SENSOR_STAT_REMOVED:
                    m_RemovedCount++;
                    break;
                case ThermalSensorStatus.THERMAL_SENSOR_STAT_UNKNOWN:
                    m_UnknownCount++;
                    break;
                default:
                    Trace.println(79,
                                  "Unexpected thermal sensor status : " + thermalSensorInfo.getStatus().getValue());
            }
        }
    }

    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null)
        {
            // Chosen once: for example, one sensor over its maximum among three optimal ones gives
            // the needs-attention icon on this call and every later call.
            if (allComponentsAreOptimal())
                m_StatusIcon = Resource.getIcon(getClass(), "TEMP_OPTIMAL_TREENODE");
            else
                m_StatusIcon = Resource.getIcon(getClass(), "TEMP_NEEDS_ATTN_TREENODE");
        }
        return m_StatusIcon;
    }

    public String getDescription()
    {
        // Zero or one sensor gives the singular label, and two or more give the plural.
        if (m_ThermalSensorInfos.length > 1)
            return Resource.getString("THERMAL_SENSORS");
        else
            return Resource.getString("THERMAL_SENSOR");
    }

    public Vector getAggregateComponentProfiles()
    {
        return new Vector();
    }

    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            // Checked in order of severity, so the first non-zero counter wins: with one sensor
            // over its maximum and two removed, the maximum tooltip is used. Removed and unknown
            // share the same needs-attention text.
            if (m_MaxCount > 0)
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_MAX");
            else
                if (m_NominalCount > 0)
                    m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_HIGH");
                else
                    if (m_RemovedCount > 0)
                        m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
                    else
                        if (m_UnknownCount > 0)
                            m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
                        else
                            m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NORMAL");

        }

        return m_ToolTip;
    }

    public boolean allComponentsAreOptimal()
    {
        // True when all four counters are zero, which includes an empty sensor array.
        return ! ((m_MaxCount > 0) || (m_NominalCount > 0) || (m_RemovedCount > 0) || (m_UnknownCount > 0));
    }

    protected URL getReportHeaderIconURL()
    {
        URL url;
        // Unlike the tree icon, this is resolved again on every call, using the same optimal test.
        if (allComponentsAreOptimal())
            url = Resource.getIconURL(getClass(), "TEMP_OPTIMAL_BULLET");
        else
            url = Resource.getIconURL(getClass(), "TEMP_NEEDS_ATTN_BULLET");
        return url;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.profile.TrayComponentProfile#getComponentCount()
     */
    protected int getComponentCount()
    {
        return m_ThermalSensorInfos.length;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.profile.TrayComponentProfile#getComponentInfos()
     */
    protected Object[] getComponentInfos()
    {
        return m_ThermalSensorInfos;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.profile.TrayComponentProfile#getTableFor(java.lang.Object, zaltevo.v1153api1.shared.DocumentWrapper, int)
     */
    protected DocumentTableCell[][] getTableFor(Object componentInfo, DocumentWrapper documentWrapper, int row)
    {
        // Builds a two-by-two label/value grid for one sensor: STATUS and LOCATION index the rows,
        // column 0 holds the label and column 1 the value.
        final int NUM_ROWS = 2;
        final int NUM_COLS = 2;
        final int STATUS = 0;
        final int LOCATION = 1;

        ThermalSensorInfo thermalSensorInfo = (ThermalSensorInfo)componentInfo;

        DocumentTableCell[][] documentTableCells = new DocumentTableCell[NUM_ROWS][NUM_COLS];
        documentTableCells[STATUS][0] = new DocumentTableCell(Resource.getString("THERMAL_SENSOR_STATUS"));
        documentTableCells[STATUS][0].setAttributes(Font.BOLD);

        documentTableCells[STATUS][1] = new DocumentTableCell(thermalSensorInfo.getStatusString());
        documentTableCells[STATUS][1].setIconURL(getStatusIconURL(thermalSensorInfo));
        documentTableCells[STATUS][1].setAttributes(Font.BOLD);

        documentTableCells[LOCATION][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        // The location string is computed with the whole sensor array passed in, not just this
        // sensor.
        documentTableCells[LOCATION][1] = new DocumentTableCell(thermalSensorInfo.getPhysicalLocationString(m_ThermalSensorInfos));
        
        return documentTableCells;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.profile.TrayComponentProfile#getReportHeaderComponentName()
     */
    protected String getReportHeaderComponentName()
    {
        return Resource.getString("THERMAL_SENSORS_DETECTED");
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.profile.TrayComponentProfile#getStatusIconURL(java.lang.Object)
     */
    protected URL getStatusIconURL(Object componentInfo)
    {
        ThermalSensorInfo thermalSensorInfo = (ThermalSensorInfo)componentInfo;
        // Only the optimal status gets the optimal icon; the four known problem statuses and any
        // unrecognised value all map to needs-attention, and an unrecognised value is also traced.
        switch (thermalSensorInfo.getStatus().getValue())
        {
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_OPTIMAL:
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_NOMINAL_TEMP_EXCEED:
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_MAX_TEMP_EXCEED:
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_REMOVED:
            case ThermalSensorStatus.THERMAL_SENSOR_STAT_UNKNOWN:
            	return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            default:
                Trace.println(79,
                              "Unexpected thermal sensor status : " + thermalSensorInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }
}
