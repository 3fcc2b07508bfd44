package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ThermalSensorInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
* See interface for description.
*/
public class ThermalSensorProfile implements TrayComponentProfile
{
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 35, 65 };
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 15, 85 };

    private ThermalSensorInfo[] m_ThermalSensorInfos;
    private Icon m_StatusIcon;
    private int m_NominalCount = 0;
    private int m_MaxCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private String m_ToolTip;


    /**
    * Constructor
    */
    public ThermalSensorProfile(ThermalSensorInfo[] thermalSensorInfos)
    {
        m_ThermalSensorInfos = thermalSensorInfos;

        // Count the failures.
        for (int i = 0; i < m_ThermalSensorInfos.length; i++)
        {
            ThermalSensorInfo tsInfo = m_ThermalSensorInfos[i];
            switch (tsInfo.getStatus().getValue())
            {
                case 1:
                {
                    break;
                }
                case 2:
                {
                    m_NominalCount++;
                    break;
                }
                case 3:
                {
                    m_MaxCount++;
                    break;
                }
                case 4:
                {
                    m_RemovedCount++;
                    break;
                }
                case 5:
                {
                    m_UnknownCount++;
                    break;
                }
                default:
                {
                    Trace.println(79, "Unexpected thermal sensor status : " + tsInfo.getStatus().getValue());
                    break;
                }
            }
        }
    }

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}.
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    */
    public void addReport(DocumentWrapper wrapper)
    {
        // We report on the thermal sensors.
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        wrapper.indent();

        for (int i = 0; i < m_ThermalSensorInfos.length; i++)
        {
            wrapper.addTable(getTableFor(m_ThermalSensorInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }

        wrapper.unindent();
    }

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}
    * as bullet text
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    */
    public void addBulletReport(DocumentWrapper wrapper)
    {
        // We report on the thermal sensors.
        wrapper.incrementFontSize();
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        wrapper.setFontSizeToDefault();

        for (int i = 0; i < m_ThermalSensorInfos.length; i++)
        {
            URL iconURL = getBulletURLFor(m_ThermalSensorInfos[i]);
            DocumentTableCell[][] tsTable = new DocumentTableCell[1][2];
            DocumentTableCell iconCell = new DocumentTableCell();
            iconCell.setIconURL(iconURL);
            tsTable[0][0] = iconCell;
            DocumentTableCell childrenContentCell = new DocumentTableCell();
            childrenContentCell.setCellContents(getTableFor(m_ThermalSensorInfos[i]),
                INNER_TABLE_COLUMN_WIDTHS);
            tsTable[0][1] = childrenContentCell;
            wrapper.addTable(tsTable, OUTER_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
    }

    /**
    * Adds this component's metadata to the specified {@link DocumentWrapper}
    * as bullet text and associates the wrapper entries with the specified
    * {@link ActionListener}
    *
    * @param wrapper The {@link DocumentWrapper} to add to.
    * @param listener The {@link ActionListener} to associate links to.
    */
    public void addBulletReport(DocumentWrapper wrapper, ActionListener listener)
    {
        addBulletReport(wrapper);
    }

    /**
    * Returns the icon to be displayed in the navigation tree for this
    * thermal sensor profile.
    *
    * @return The icon for the navigation tree entry.
    */
    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null)
        {
           if (0 < m_MaxCount)
           {
               m_StatusIcon = Resource.getIcon(getClass(), "TEMP_MAX_EXCEEDED_TREENODE");
           }
           else if (0 < m_NominalCount)
           {
               m_StatusIcon = Resource.getIcon(getClass(), "TEMP_NOMINAL_EXCEEDED_TREENODE");
           }
           else if (0 < m_RemovedCount)
           {
               m_StatusIcon = Resource.getIcon(getClass(), "TEMP_FAILED_TREENODE");
           }
           else if (0 < m_UnknownCount)
           {
               m_StatusIcon = Resource.getIcon(getClass(), "TEMP_NEEDS_ATTN_TREENODE");
           }
           else
           {
               m_StatusIcon = Resource.getIcon(getClass(), "TEMP_OPTIMAL_TREENODE");
           }
        }

        return m_StatusIcon;
    }

    /**
    * Returns a description of this which may be used in the navigation
    * tree or anywhere else. Implementers should return the text that
    * should be displayed in the navigation tree.
    * This should be non-localized and all resource keys must be
    * returned in accordance to standard resource handling
    * operations. For example, suppose that "FRU" has been set as the
    * String to be displayed on the navigation tree. Also, suppose
    * that someone has defined "FRU=ComponentFRU" in their resource
    * file. The String "ComponentFRU" should never be returned by
    * this or any other method in the system. Rather, "FRU" will be
    * returned by all pertinent interfaces in the system.
    *
    * If the non-localized is being returned for this object, it
    * should follow the format provided by the resource library.
    * Several resource library methods have been augmented to provide
    * partial usage of the resource library without the actual
    * resource library in use. For example, all of the ResourceTableCell
    * constructors may be called with non-localized Strings
    * implying field usage. The following methods may accept
    * non-localized Strings:
    * <ul>
    *    <li>Resource.getIconURL(String key)
    *    <li>Resource.getIconURL(Class thePackageReference, String key)
    *    <li>Resource.getIcon(String key)
    *    <li>Resource.getIcon(Class thePackageReference, String key)
    *    <li>Resource.getString(String key)
    * </ul>
    *
    * @return A description of this which may be used in the navigation
    *         tree or anywhere else.
    */
    public String getDescription()
    {
        if (1 < m_ThermalSensorInfos.length)
        {
            return Resource.getString("THERMAL_SENSORS");
        }
        else
        {
            return Resource.getString("THERMAL_SENSOR");
        }
    }

    /**
    * Returns a {@link Vector} of {@link TrayComponentProfile} instances
    * rooted underneath this {@link TrayComponentProfile} instance.
    * Requirements of this
    * method are that the returned Vector contains no duplicates, does
    * not include this instance, and provides descendent components (which
    * add their own descendents if any).
    *
    * @return A {@link Vector} of {@link TrayComponentProfile} instances.
    */
    public Vector getSupportedSubProfiles()
    {
        return new Vector();
    }

    /**
    * Returns the String to be placed in the tool tip text
    * field. This String should be localized and probably retrieved
    * through a getString.
    *
    * @return The tool tip text for this component.
    */
    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            if (0 < m_MaxCount)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_MAX");
            }
            else if (0 < m_NominalCount)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_HIGH");
            }
            else if (0 < m_RemovedCount)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
            }
            else if (0 < m_UnknownCount)
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
            }
            else
            {
                m_ToolTip = Resource.getString("TOOLTIP_THERMAL_SENSOR_NORMAL");
            }
        }

        return m_ToolTip;
    }

    // - Interface method --------------------------------
    /**
    * Returns <code>true</code> if all components included in this profile
    * are in an optimal state, <code>false</code> otherwise. This may be
    * thought of as a recursive aggregate of all of the children (and their
    * recursive children) components.
    *
    * @return <code>true</code> if all components included in this profile
    *         are in an optimal state, <code>false</code> otherwise.
    */
    public boolean allComponentsAreOptimal()
    {
        return 0 == m_MaxCount && 0 == m_NominalCount && 0 == m_RemovedCount && 0 == m_UnknownCount;
    }

    private String getReportHeader()
    {
        int chipCount = m_ThermalSensorInfos.length;
        Object[] arguments = { new Integer(chipCount) };
        return chipCount != 1
            ? MessageFormat.format(Resource.getString("THERMAL_SENSORS_COUNT"), arguments)
            : MessageFormat.format(Resource.getString("THERMAL_SENSOR_COUNT"), arguments);
    }

    private DocumentTableCell[][] getTableFor(ThermalSensorInfo tsInfo)
    {
        DocumentTableCell[][] tsTable = new DocumentTableCell[2][];
        tsTable[0] = new DocumentTableCell[2];

        tsTable[0][0] = new DocumentTableCell(Resource.getString("THERMAL_SENSOR_STATUS"));
        tsTable[0][0].setAttributes(1);
        tsTable[0][1] = new DocumentTableCell(tsInfo.getStatusString());
        tsTable[0][1].setIconURL(getStatusIconURLFor(tsInfo));
        tsTable[0][1].setAttributes(1);

        tsTable[1] = new DocumentTableCell[2];
        tsTable[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        tsTable[1][1] = new DocumentTableCell(tsInfo.getPhysicalLocationString());

        return tsTable;
    }

    /**
     * Retrieves the {@link URL} for the specified thermal sensor's status.
     *
     * @param tsInfo The thermal sensor to retrieve an icon for.
     * @return The {@link URL} for the specified thermal sensor's status.  Will be one of OPTIMAL and
     *         NEEDATT.
     */
    private URL getStatusIconURLFor(ThermalSensorInfo tsInfo)
    {
        switch (tsInfo.getStatus().getValue())
        {
            case 2:
            case 3:
            case 4:
            case 5:
            {
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            }
            case 1:
            {
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            }
            default:
            {
                Trace.println(79, "Unexpected thermal sensor status : " + tsInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            }
        }
    }

    /**
     * Retrieves the bullet icon for the specified thermal sensor status.
     *
     * @param tsInfo The thermal sensor to retrieve the bullet URL for.
     * @return The bullet icon URL for the specified thermal sensor status.
     */
    private URL getBulletURLFor(ThermalSensorInfo tsInfo)
    {
        switch (tsInfo.getStatus().getValue())
        {
            case 1:
            {
                return Resource.getIconURL(getClass(), "TEMP_OPTIMAL_BULLET");
            }
            case 2:
            {
                return Resource.getIconURL(getClass(), "TEMP_NOMINAL_EXCEEDED_BULLET");
            }
            case 3:
            {
                return Resource.getIconURL(getClass(), "TEMP_MAX_EXCEEDED_BULLET");
            }
            case 4:
            {
                return Resource.getIconURL(getClass(), "TEMP_FAILED_BULLET");
            }
            case 5:
            {
                return Resource.getIconURL(getClass(), "TEMP_NEEDS_ATTN_BULLET");
            }
            default:
            {
                Trace.println(79, "Unexpected thermal sensor status : " + tsInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "TEMP_OPTIMAL_BULLET");
            }
        }
    }
}
