/*
 * Summarizes the processor memory DIMMs of a storage array for a tray-component view. The
 * constructor stores the DIMM info array and the array info, then tallies each DIMM's status into
 * per-category counters. allComponentsAreOptimal reads only those counters, and the tooltip, tree
 * icon and report header icon are picked from its answer; the tooltip and tree icon are cached
 * after their first request. getTableFor builds a label/value table for one DIMM, resolving its
 * location through the parent controller and putting the not-available text in place of missing
 * values. All shown text and icons come from Resource.
 */
package zaltevo.v1035api01.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.ControllerInfo;
import zaltevo.v1035api01.sam.jal.JALUtil;
import zaltevo.v1035api01.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.shared.DocumentTableCell;
import zaltevo.v1035api01.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * ProcessorMemoryDimmProfile.
 */
public class ProcessorMemoryDimmProfile
        extends TrayComponentProfile
{
    //----- constants

    private static final int ROWS = 9;
    /**
     * ROWS and COLUMNS fix the shape of the getTableFor table: nine attribute rows (status,
     * location, capacity, three part numbers, serial, manufacturer, date), each with a label
     * column and a value column.
     */
    private static final int COLUMNS = 2;

    //----- private instance fields

    private String m_ToolTip;
    /**
     * Lazy caches: updateProcessorMemoryDimmStatus clears them, and getToolTip and getTreeIcon
     * fill them on first use.
     */
    private Icon m_StatusIcon;
    //----- Internal processor memory dimm objects
    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Counters filled by updateProcessorMemoryDimmStatus; if any of them is non-zero,
     * allComponentsAreOptimal returns false.
     */
    private int m_FailedCount = 0;
    private int m_EmptyCount = 0;
    private int m_NotAvailableCount = 0;
    private int m_UnknownCount = 0;

    //----- constructors

    /**
     * Constructor.
     */
    public ProcessorMemoryDimmProfile(ProcessorMemoryDimmInfo [] processorMemoryDimmInfos, StorageArrayInfo storageArrayInfo)
    {
        Trace.println(56,"inside constructor ProcessorMemoryDimmProfile ");
        m_ProcessorMemoryDimmInfos = processorMemoryDimmInfos;
        m_StorageArrayInfo = storageArrayInfo;
        // The counters must be set here, before any status query, because allComponentsAreOptimal
        // reads nothing else; for example, two DIMMs with status values 1 and 3 leave
        // m_FailedCount at 1 and the profile not optimal.
        updateProcessorMemoryDimmStatus();
    }

    //----- public instance methods

    /**
     * {@inheritDoc}
     */
    public boolean allComponentsAreOptimal()
    {
        Trace.println(56,"inside allComponentsAreOptimal ");
        // True only when every DIMM reported status 1; an empty array also gives true.
        return ( m_FailedCount == 0 && m_EmptyCount == 0 && m_NotAvailableCount == 0 && m_UnknownCount == 0);
    }

    /**
     * {@inheritDoc}
     */
    public Vector getAggregateComponentProfiles()
    {
        // DIMMs have no child profiles, so a new empty Vector is returned on each call.
        return new Vector();
    }

    /**
     * {@inheritDoc}
     */
    public int getComponentCount()
    {
        return m_ProcessorMemoryDimmInfos.length;
    }

    /**
     * {@inheritDoc}
     */
    public Object[] getComponentInfos()
    {
        // Returns the array given to the constructor, in its original order.
        return m_ProcessorMemoryDimmInfos;
    }

    /**
     * {@inheritDoc}
     */
    public String getDescription()
    {
        // The plural key is used for two or more DIMMs; one or none uses the singular key.
        if (m_ProcessorMemoryDimmInfos.length > 1)
        {
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES");
        }
        return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE");
    }
    
    /**
     * {@inheritDoc}
     */
    public String getReportHeaderComponentName()
    {
        if (m_ProcessorMemoryDimmInfos.length > 1)
        {
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES_COUNT");
        }
        return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_COUNT");
    }

    /**
     * {@inheritDoc}
     */
    protected URL getReportHeaderIconURL()
    {
        // The header bullet follows the overall status from the counters, not from any single
        // DIMM.
        if (allComponentsAreOptimal())
        {
            return Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
        }
        return Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");
    }
    
    /**
     * {@inheritDoc}
     */
    protected URL getStatusIconURL(Object component)
    {
        ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo) component;
        Trace.println(56,"inside getStatusIconURL()");
        // Status values 0, 2 and 3 get the needs-attention icon and 1 gets the optimal icon; any
        // other value is traced and gets the optimal icon.
        switch (processorMemoryDimmInfo.getStatus().getValue())
        {
            case 0: // unknown
            case 2: // empty
            case 3: // failed
                return Resource.getIconURL("ICON_NEEDATT");
            case 1: // optimal
                return Resource.getIconURL("ICON_OPTIMAL");
            default:
                Trace.println(56,"Unexpected Processor memory dimm device status : "+
                         processorMemoryDimmInfo.getStatus().getValue());
                return Resource.getIconURL("ICON_OPTIMAL");
        }
    }

    /**
     * {@inheritDoc}
     */
    protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper docw, int componentIndex)
    {
        final String NOT_AVAILABLE = Resource.getString("NOT_AVAILABLE");

        ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo) component;

        // Locals start as null or 0, so any attribute left unset falls through to the
        // not-available text via getValidAttribute or the capacity check.
        String location = null;
        int capacity = 0;
        String oemPartNumber = null;
        String mfgPartNumber = null;
        String partNumber = null;
        String serialNumber = null;
        String manufacturer = null;
        String manufactureDate = null;

        Trace.println(56,"inside getTableFor()");
        //----- status
        String status = processorMemoryDimmInfo.getStatusString();

        //location info
        if (null != processorMemoryDimmInfo.getParentController() && 
            null != processorMemoryDimmInfo.getParentController().getRefToken())
        {
            Object[] args = new Object[2];
            // The parent controller reference is looked up in the storage array info to get its
            // slot name; if no match is found, the unknown text fills that slot and the reference
            // token is traced as hex.
            ControllerInfo ctlr = m_StorageArrayInfo.getControllerInfoFor(processorMemoryDimmInfo.getParentController());
            if (null != ctlr)
            {
                args[0] = getValidAttribute(ctlr.getControllerSlotName());
            }
            else
            {
                args[0] = Resource.getString("UNKNOWN");
                Trace.println(56,"Unexpected Processor memory dimms device controller reference : " +
                         BytesToHexString.getHexString(processorMemoryDimmInfo.getParentController().getRefToken()));
            }
            // The second placeholder is the DIMM's slot on its controller; for example, a slot
            // name of A and slot 2 fill {0} and {1} of the location pattern.
            args[1] = new Integer(processorMemoryDimmInfo.getDimmControllerSlot());
            // location stays null when the DIMM has no parent controller or reference token, so
            // the table shows not available.
            location = MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"),args);
        }

        if (null != processorMemoryDimmInfo)
        {
            capacity = processorMemoryDimmInfo.getCapacityInMegabytes();
            oemPartNumber = processorMemoryDimmInfo.getOemPartNumber();
            mfgPartNumber = processorMemoryDimmInfo.getManufacturerPartNumber();
            partNumber = processorMemoryDimmInfo.getPartNumber();
            serialNumber = processorMemoryDimmInfo.getSerialNumber();
            manufacturer = processorMemoryDimmInfo.getManufacturer();
            manufactureDate = JALUtil.getDateString(processorMemoryDimmInfo.getManufactureDate());
        }

        //----- assemble table
        DocumentTableCell[][] data = new DocumentTableCell[ROWS][COLUMNS];

        //Status
        data[0][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));
        // Only the status row's label and value get setAttributes(1).
        data[0][0].setAttributes(1);
        String validStatus = getValidAttribute(status);
        data[0][1] = new DocumentTableCell(validStatus);
        // The status value cell shows the same icon that getStatusIconURL picks for this DIMM.
        data[0][1].setIconURL(getStatusIconURL(processorMemoryDimmInfo));
        data[0][1].setAttributes(1);
        //Location
        data[1][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));
        String validLocation = getValidAttribute(location);
        data[1][1] = new DocumentTableCell(validLocation);
        //Capacity
        data[2][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));
        // A capacity of zero or less is shown as not available and traced; a value such as 4096 is
        // formatted with the MB pattern.
        if(capacity > 0)
        {
          // If the pattern's placeholder has no format type, MessageFormat renders the Integer
          // with locale grouping, so 4096 may appear as 4,096.
          String strCapacity = (MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"), 
                                                     Integer.valueOf(capacity)));
          data[2][1] = new DocumentTableCell(strCapacity);
        }
        else
        {
            data[2][1] = new DocumentTableCell(NOT_AVAILABLE);
            Trace.println(56,"Unexpected processor memory dimm device capacity : "+capacity);
        }
        //OEM part number
        data[3][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
        String validOEMPN = getValidAttribute(oemPartNumber);
        data[3][1] = new DocumentTableCell(validOEMPN);
        //Mfg part number
        data[4][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
        String validMfgPN = getValidAttribute(mfgPartNumber);
        data[4][1] = new DocumentTableCell(validMfgPN);
        //Part number
        data[5][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
        String validPN = getValidAttribute(partNumber);
        data[5][1] = new DocumentTableCell(validPN);
        //Serial number
        data[6][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        String validSN = getValidAttribute(serialNumber);
        data[6][1] = new DocumentTableCell(validSN);
        //Manufacturer
        data[7][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
        String validMfgr = getValidAttribute(manufacturer);
        data[7][1] = new DocumentTableCell(validMfgr);
        //Mfg date
        data[8][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        String validMfgDate = getValidAttribute(manufactureDate);
        data[8][1] = new DocumentTableCell(validMfgDate);

        Trace.println(56,"Exiting getTableFor()");
        return data;
    }

    /**
     * {@inheritDoc}
     */
    public String getToolTip()
    {
        // Worked out once from the counters; since the counters are set only during construction,
        // the cached text stays fixed for this profile.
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
    }

    /**
     * {@inheritDoc}
     */
    public Icon getTreeIcon()
    {
        // Same cache scheme as getToolTip, using the tree-node icon keys.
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
    }

    //----- private instance methods

    /**
     * Update the Processor Memory Dimm Status
     */
    private void updateProcessorMemoryDimmStatus()
    {
        Trace.println(56,"inside updateProcessorMemoryDimmStatus()");
        // Clearing the caches makes the next getToolTip and getTreeIcon rebuild from the new
        // counters.
        m_ToolTip = null;
        m_StatusIcon = null;

        m_EmptyCount = 0;
        m_FailedCount = 0;
        for (int i = 0; i < m_ProcessorMemoryDimmInfos.length; i++)
        {
            ProcessorMemoryDimmInfo processorMemoryDimmInfo = m_ProcessorMemoryDimmInfos[i];
            // Status 1 adds to no counter, 3 adds to failed, 2 to empty, 0 to unknown, and any
            // other value to not available.
            switch (processorMemoryDimmInfo.getStatus().getValue())
            {
                case 1: // optimal
                    break;

                case 3: // failed
                    m_FailedCount++;
                    break;

                case 2: // empty
                    m_EmptyCount++;
                    break;

                case 0: // unknown
                    m_UnknownCount++;
                    break;
 
                default:
                    m_NotAvailableCount++;
                    break;
            }
        }

        Trace.println(56,"Exiting updateProcessorMemoryDimmStatus()");
    }

    /**
     * Get the valid string for the given attribute.
     * @param attribute for which the valid string is obtained
     * @return valid string of the attribute. If set, the value is returned.
     *         Else, "Not available" is returned.
     */
    private String getValidAttribute(String attribute)
    {
      String notAvailable = Resource.getString("NOT_AVAILABLE");
      String validAttribute = attribute;

      // Null or whitespace-only values become the not-available text; other values are returned
      // untrimmed, so " X1 " comes back unchanged.
      if ((null == attribute) || attribute.trim().equals(""))
          validAttribute = notAvailable;

      return validAttribute;
    }
}
