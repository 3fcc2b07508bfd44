package zaltevo.v1036api01.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.ControllerInfo;
import zaltevo.v1036api01.sam.jal.JALUtil;
import zaltevo.v1036api01.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.shared.DocumentTableCell;
import zaltevo.v1036api01.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 *
 * This class models the Processor Memory Dimm Device Profile
 */
public class ProcessorMemoryDimmProfile extends TrayComponentProfile
{
    // Number of rows and colums in the ProcessorMemoryDimmProfile table
    private static final int ROWS    = 9;
    private static final int COLUMNS = 2;

    // Storage subsystems processor devices summary info
    private String m_ToolTip;
    private Icon m_StatusIcon;

    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
    private StorageArrayInfo m_StorageArrayInfo;

    // Keep track of non-optimal status.
    private int m_FailedCount = 0;
    private int m_EmptyCount = 0;
    private int m_NotAvailableCount = 0;
    private int m_UnknownCount = 0;

    /**
     * Constructor
     *
     * @param processorMemoryDimmInfos JAL info array
     */
    public ProcessorMemoryDimmProfile(
        ProcessorMemoryDimmInfo[] processorMemoryDimmInfos,
        StorageArrayInfo storageArrayInfo)
    {
        Trace.println(56, "inside constructor ProcessorMemoryDimmProfile ");

        m_ProcessorMemoryDimmInfos = processorMemoryDimmInfos;
        m_StorageArrayInfo = storageArrayInfo;

        updateProcessorMemoryDimmStatus();
    }

    /**
     * Returns boolean result indicating whether or not all processor memory
     * dimm components are in OPTIMAL state.
     *
     * @return boolean True if all components status is optimal.
     */
    @Override
    public boolean allComponentsAreOptimal()
    {
        Trace.println(56, "inside allComponentsAreOptimal ");

        return ((m_FailedCount == 0) && (m_EmptyCount == 0) && (m_NotAvailableCount == 0) &&
                (m_UnknownCount == 0));
    }

    /**
     * Returns a Vector of TrayComponentProfile objects, if any, that have
     * information fundamentally common or related to this component.
     *
     * This method provides a common way to aggregate non-contiguous
     * information for AWT printing, HTML generation, tool tip display and other
     * purposes.
     *
     * @return A Vector of TrayComponentProfile objects.
     */
    public Vector getAggregateComponentProfiles()
    {
        // No aggregate profiles.
        return new Vector();

    } // getAggregateComponentProfiles.

    /**
     * Returns the number of processor memory dimm components captured in this profile.
     *
     * @return The number of processor memory dimm components captured in this profile.
     *
     * @see TrayComponentProfile#getComponentCount
     */
    public int getComponentCount()
    {
        return m_ProcessorMemoryDimmInfos.length;

    } // getComponentCount.

    /**
     * Returns the JAL info objects for this profile.
     *
     * @return The JAL info objects for this profile.
     *
     * @see TrayComponentProfile#getComponentInfos
     */
    public Object[] getComponentInfos()
    {
        return (Object[]) m_ProcessorMemoryDimmInfos;

    } // getComponentInfos.

    /**
     * Returns a short textual description of this profile.
     *
     * @return A textual description of this profile.
     *
     * @see TrayComponentProfile#getDescription
     */
    public String getDescription()
    {
        if (m_ProcessorMemoryDimmInfos.length > 1)
        {
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES");
        }

        return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE");

    } // getDescription.

    /**
     * Returns a short textual description of this profile as used in report
     * header text.
     *
     * @return A textual description of this profile.
     *
     */
    public String getReportHeaderComponentName()
    {
        if (m_ProcessorMemoryDimmInfos.length > 1)
        {
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES_COUNT");
        }

        return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_COUNT");

    } // getReportHeaderComponentName.

    /**
     * Returns the single icon URL indicative of collective profile health.  This
     * is used primarily in report headings.
     *
     * @return Icon URL signifying general health of all processor memory dimm
     *         devices in the profile.
     */
    @Override
    protected URL getReportHeaderIconURL()
    {
        if (allComponentsAreOptimal())
        {
            return Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
        }

        return Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");

    } // getReportHeaderIconURL.

    /**
     * Returns the status icon URL associated with the processor memory dimm device.
     *
     * @param infoObject The processor memory dimm device info object
     *
     * @return The status icon URL associated with the processor memory dimm device.
     */
    protected URL getStatusIconURL(Object infoObject)
    {
        ProcessorMemoryDimmInfo dimmInfo = (ProcessorMemoryDimmInfo) infoObject;
        Trace.println(56, "inside getStatusIconURL()");

        switch (dimmInfo.getStatus().getValue())
        {
            case 1:
                return Resource.getIconURL("ICON_OPTIMAL");

            case 0:
            case 2:
            case 3:
                return Resource.getIconURL("ICON_NEEDATT");

            default:
                Trace.println(56,"Unexpected Processor memory dimm device status : "+
                    dimmInfo.getStatus().getValue());

                // On the off chance that we hit this spot, indicate OPTIMAL.
                return Resource.getIconURL("ICON_OPTIMAL");

        } // End switch.

    } // getStatusIconURL.

    /**
     * Returns the two-dimensional table of component profile data.
     *
     * @return A table populated with processor memory dimm data related strings.
     */
    protected DocumentTableCell[][] getTableFor(Object infoObject, DocumentWrapper docWrapper,
        int tableOffset)
    {
                    
        ProcessorMemoryDimmInfo dimmInfo = (ProcessorMemoryDimmInfo) infoObject;
        String notAvailable = Resource.getString("NOT_AVAILABLE");
        String status = null;
        ControllerInfo ctrlInfo = null;
        String location = null;
        int capacity = 0;
        String repPN = null;
        String ddiC = null;
        String mfgPN = null;
        String serialNumber = null;
        String manufacturer = null;
        String date = null;

        Trace.println(56, "inside getTableFor()");
               
        // Get the processor memory dimm status
        status = dimmInfo.getStatusString();

        // Get the device location
        if ( null!=dimmInfo.getParentController() &&
             null!=dimmInfo.getParentController().getRefToken())
        {
            Object args[] = new Object[2];

            ctrlInfo = m_StorageArrayInfo.getControllerInfoFor(
                dimmInfo.getParentController());

            if ( null!=ctrlInfo )
            {
                args[ 0 ] = getValidAttribute(ctrlInfo.getControllerSlotName());
            }
            else
            {
                // Should never get here
                args[ 0 ] = Resource.getString( "UNKNOWN" );

                // It's ok to just continue...this condition won't be fatal.
                Trace.println(56,
                              "Unexpected Processor memory dimms device controller reference : "+
                              BytesToHexString.getHexString(dimmInfo.getParentController().getRefToken()));
            }

            args[ 1 ] = new Integer(dimmInfo.getDimmControllerSlot());

            location = MessageFormat.format(
                Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"), args);
        }

        // Get the dimm capacity in megabytes and the part details
        if (null != dimmInfo)
        {
            capacity = dimmInfo.getCapacityInMegabytes();
            repPN = dimmInfo.getOemPartNumber();
            mfgPN = dimmInfo.getManufacturerPartNumber();
            ddiC = dimmInfo.getPartNumber();
            serialNumber = dimmInfo.getSerialNumber();
            manufacturer = dimmInfo.getManufacturer();
            date = JALUtil.getDateString(dimmInfo.getManufactureDate());
        }

        DocumentTableCell[][] table = new DocumentTableCell[ProcessorMemoryDimmProfile.ROWS][ProcessorMemoryDimmProfile.COLUMNS];

        table[0][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));
        table[0][0].setAttributes(1);
        status = getValidAttribute( status);
        table[0][1] = new DocumentTableCell(status);
        table[0][1].setIconURL(getStatusIconURL(dimmInfo));
        table[0][1].setAttributes(1);

        table[1][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));
        location = getValidAttribute( location);
        table[1][1] = new DocumentTableCell(location);

        table[2][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));
        if ( capacity > 0 )
        {
            table[2][1] = new DocumentTableCell(MessageFormat.format(
                                    Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"),
                                    new Object[] { new Integer(capacity) }));
        }
        else
        {
            table[2][1] = new DocumentTableCell(notAvailable);
            Trace.println(56,"Unexpected processor memory dimm device capacity : " +
                              capacity);
        }

        table[3][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
        repPN = getValidAttribute(repPN);
        table[3][1] = new DocumentTableCell(repPN);

        table[4][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
        mfgPN = getValidAttribute(mfgPN);
        table[4][1] = new DocumentTableCell(mfgPN);

        table[5][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
        ddiC = getValidAttribute(ddiC);
        table[5][1] = new DocumentTableCell(ddiC);

        table[6][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        serialNumber = getValidAttribute(serialNumber);
        table[6][1] = new DocumentTableCell(serialNumber);

        table[7][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
        manufacturer = getValidAttribute(manufacturer);
        table[7][1] = new DocumentTableCell(manufacturer);

        table[8][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        date = getValidAttribute(date);
        table[8][1] = new DocumentTableCell(date);

        Trace.println(56, "Exiting getTableFor()");

        return table;

    } // getTableFor.

    /**
     * Returns the tool tip string for this profile.
     *
     * @return Tool tip string for this profile.
     */
    public String getToolTip()
    {
        // Only load the ToolTip if necessary.
        if (null == m_ToolTip)
        {
            if (allComponentsAreOptimal())
            {
                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_OPTIMAL");
            }
            else
            {
                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_NATT");
            }
        }

        return m_ToolTip;

    } // getToolTip.

    /**
     * Returns a tree icon display mechanism for this profile.
     *
     * @return The tree icon for this profile.
     */
    public Icon getTreeIcon()
    {
        // Only load the StatusIcon if necessary.
        if (null == m_StatusIcon)
        {
            if (allComponentsAreOptimal())
            {
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
            }
        }

        return m_StatusIcon;

    } // getTreeIcon.

    /**
     * Updates status for the processor dimm device
     *
     */
    private void updateProcessorMemoryDimmStatus()
    {
        Trace.println(56, "inside updateProcessorMemoryDimmStatus()");

        m_ToolTip = null;
        m_StatusIcon = null;
        m_EmptyCount = 0;
        m_FailedCount = 0;
        for (int i = 0; i < m_ProcessorMemoryDimmInfos.length; i++)
        {
            // Find overall status for all slots.
            switch (m_ProcessorMemoryDimmInfos[i].getStatus().getValue())
            {
                case 0:
                    m_UnknownCount++;
                    break;

                case 1:
                    break;

                case 2:
                    m_EmptyCount++;
                    break;

                case 3:
                    m_FailedCount++;
                    break;

                default:
                    m_NotAvailableCount++;
                    break;
            }
        }

        Trace.println(56, "Exiting updateProcessorMemoryDimmStatus()");

    } // updateProcessorMemoryDimmStatus.

    /**
     * Returns the field value if not null or empty, else returns Not Available.
     *
     * @param value field to check for validity
     *
     * @return Returns the field value if not null or empty, else returns Not Available.
     */
    private String getValidAttribute(String value)
    {
        String notAvailable = Resource.getString("NOT_AVAILABLE");
        String field = value;
        if ( null == value || value.trim().equals(""))
        {
            field = notAvailable;
        }
        return field;
    }
}
