package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ThermalSensorInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;

public class ThermalSensorProfile
extends TrayComponentProfile
{
    // the list of thermal sensors
    private ThermalSensorInfo[] m_ThermalSensorInfos;

    // keep a reference to the status icon
    private Icon m_StatusIcon;

    // counts for the different status values
    private int m_NominalCount  = 0;
    private int m_MaxCount      = 0;
    private int m_UnknownCount  = 0;
    private int m_RemovedCount  = 0;

    // keep a reference to the tooltip
    private String m_ToolTip;


    /****************************************************************
     * constructor
     * @param thermalSensorInfos - the thermal sensor information
     */
    public ThermalSensorProfile(ThermalSensorInfo[] thermalSensorInfos)
    {
        // store the thermal sensor information
        m_ThermalSensorInfos = thermalSensorInfos;

        // prepare the counts
        for (int i = 0; i < m_ThermalSensorInfos.length; i++)
        {
            ThermalSensorInfo info = m_ThermalSensorInfos[i];
            switch (info.getStatus().getValue())
            {
            case 1: // optimal
                break;

            case 2: // nominal temperature exceeded
                m_NominalCount += 1;
                break;

            case 3: // maximum temperature exceeded
                m_MaxCount += 1;
                break;

            case 4: // removed
                m_RemovedCount += 1;
                break;

            case 5: // unknown
                m_UnknownCount += 1;
                break;

            default:
                Trace.println(79, "Unexpected thermal sensor status : " + info.getStatus().getValue());
                break;
            }
        }
    }


    /****************************************************************
     * getDescription
     * @return the description for this component profile
     */
    public String getDescription()
    {
        boolean pluralNames = (m_ThermalSensorInfos.length > 1);

        if (pluralNames)
        {
            return Resource.getString("THERMAL_SENSORS");
        }
        else
        {
            return Resource.getString("THERMAL_SENSOR");
        }
    }


    /****************************************************************
     * getTreeIcon
     * @return the tree icon for this component profile
     */
    public Icon getTreeIcon()
    {
        // initialize on-demand
        if (m_StatusIcon == null)
        {
            if ( allComponentsAreOptimal() )
            {
                m_StatusIcon = Resource.getIcon(getClass(), "TEMP_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon(getClass(), "TEMP_NEEDS_ATTN_TREENODE");
            }
        }

        return m_StatusIcon;
    }


    /****************************************************************
     * getAggregateComponentProfiles
     * @return profiles for the sub components of this component
     */
    public Vector getAggregateComponentProfiles()
    {
        // the thermal sensors has no aggregate component profiles
        return new Vector();
    }


    /****************************************************************
     * getToolTip
     * @return the tool tip for this component profile
     */
    public String getToolTip()
    {
        // initialize on-demand
        if (m_ToolTip == null)
        {
            if (m_MaxCount > 0)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_MAX");
            }
            else if (m_NominalCount > 0)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_HIGH");
            }
            else if (m_RemovedCount > 0)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
            }
            else if (m_UnknownCount > 0)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
            }
            else
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NORMAL");
            }
        }

        // return the tooltip
        return m_ToolTip;
    }


    /****************************************************************
     * allComponentsAreOptimal
     * @return true if all components are optimal else return false.
     */
    public boolean allComponentsAreOptimal()
    {
        // assume this not to be optimal
        boolean allThermalSensorsAreOptimal = false;

        // check the counts
        if  (( m_MaxCount       == 0 )  &&
             ( m_NominalCount   == 0 )  &&
             ( m_RemovedCount   == 0 )  &&
             ( m_UnknownCount   == 0 ))
        {
            allThermalSensorsAreOptimal = true;
        }

        return allThermalSensorsAreOptimal;
    }

    /***************************************************************
     * getTableFor
     * @param component.
     * @param document.
     * @return table
     */
    protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper document, int tableType)
    {
        ThermalSensorInfo thermalSensorInfo = (ThermalSensorInfo) component;

        // each table corresponds to one thermal sensor: a status row and a location row
        int thermalSensorTableRows = 2;
        int thermalSensorTableCols = 2;

        // holds the table cells for this component
        DocumentTableCell[][] cells = new DocumentTableCell[thermalSensorTableRows][thermalSensorTableCols];

        // add the status row
        cells[0][0] = new DocumentTableCell(Resource.getString("THERMAL_SENSOR_STATUS"));
        cells[0][0].setAttributes(1);
        cells[0][1] = new DocumentTableCell(thermalSensorInfo.getStatusString());
        cells[0][1].setIconURL(getStatusIconURL(thermalSensorInfo));
        cells[0][1].setAttributes(1);

        // add the location row
        cells[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        cells[1][1] = new DocumentTableCell(thermalSensorInfo.getPhysicalLocationString(m_ThermalSensorInfos));

        // return the newly built cells
        return cells;
    }


    /***************************************************************
     * getStatusIconURL
     * @return the URL of the icon used by the report for the given status
     */
    protected URL getStatusIconURL(Object component)
    {
        ThermalSensorInfo thermalSensorInfo = (ThermalSensorInfo) component;

        // Set up the name of the status icon to be used
        URL statusIconURL = null;
        switch (thermalSensorInfo.getStatus().getValue())
        {
        case 1: // optimal
            statusIconURL = Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            break;

        case 2:
        case 3:
        case 4:
        case 5:
            statusIconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
            break;

        default:
            Trace.println(79, "Unexpected thermal sensor status : " + thermalSensorInfo.getStatus().getValue());
            statusIconURL = Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }

        return statusIconURL;
    }


    /**************************************************************************
     * getComponentCount
     * @return the number of thermal sensors
     */
    protected int getComponentCount()
    {
        return m_ThermalSensorInfos.length;
    }


    /***************************************************************************
     * getComponentInfos
     * @return the thermal sensor infos
     */
    protected Object[] getComponentInfos()
    {
        return m_ThermalSensorInfos;
    }


    /***************************************************************************
     * getReportHeaderIconURL
     * @return the URL of the report header icon
     */
    protected URL getReportHeaderIconURL()
    {
        URL statusIconURL = null;

        if (allComponentsAreOptimal())
        {
            statusIconURL = Resource.getIconURL(getClass(), "TEMP_OPTIMAL_BULLET");
        }
        else
        {
            statusIconURL = Resource.getIconURL(getClass(), "TEMP_NEEDS_ATTN_BULLET");
        }

        return statusIconURL;
    }


    /***************************************************************************
     * getReportHeaderComponentName
     * @return String
     */
    protected String getReportHeaderComponentName()
    {
        return Resource.getString("THERMAL_SENSORS_DETECTED");
    }
}
