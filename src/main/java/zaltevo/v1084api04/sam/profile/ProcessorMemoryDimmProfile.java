/*
 * Builds a tray-component profile over an array of processor memory DIMM infos and their storage
 * array, for tree display and reports. The constructor keeps both references and tallies each
 * DIMM's status value into counters once. allComponentsAreOptimal reads those counters, and the
 * report header icon, tooltip and tree icon all follow from it. The tooltip and tree icon are
 * cached on first use. getTableFor renders one DIMM as a fixed label/value table, resolving its
 * parent controller through the storage array for the location row and replacing blank values with
 * a not-available string.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Wrapper class for processor memory dimm infos
 */
public class ProcessorMemoryDimmProfile extends TrayComponentProfile
{
    /**
     * Must equal the number of rows getTableFor fills (indices 0 to 9); adding a row without
     * raising this throws ArrayIndexOutOfBoundsException.
     */
    private static final int ROWS = 10;
    private static final int COLUMNS = 2;

    /*
     * General Fields
     */
    private String m_ToolTip;
    /**
     * Lazily filled by getTreeIcon and cleared in updateProcessorMemoryDimmStatus, like m_ToolTip.
     */
    private Icon   m_StatusIcon;

    /*
     * Depedency Fields
     */
    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
    /**
     * Read only by getTableFor, to turn a DIMM's parent controller reference into a ControllerInfo
     * for the location row.
     */
    private StorageArrayInfo          m_StorageArrayInfo;

    /*
     * Specific status counters
     */
    private int m_FailedCount         = 0;
    /**
     * Status tallies filled by updateProcessorMemoryDimmStatus; any nonzero value makes
     * allComponentsAreOptimal false.
     */
    private int m_EmptyCount          = 0;
    private int m_NotAvailableCount   = 0;
    private int m_UnknownCount        = 0;

    /*
     * Constructor
     */
    public ProcessorMemoryDimmProfile (ProcessorMemoryDimmInfo[] dimms, StorageArrayInfo storageArray)
    {
        Trace.println(56,  "inside " + "constructor " + "ProcessorMemoryDimmProfile ");
    
        // The array must be non-null, because the status loop below and getComponentCount
        // dereference it.
        m_ProcessorMemoryDimmInfos = dimms;
        m_StorageArrayInfo         = storageArray;
        // This private method is called only here, so the counters and cached strings reflect
        // status as of construction.
        updateProcessorMemoryDimmStatus();
    }

    public boolean allComponentsAreOptimal()
    {
        Trace.println(56, "inside " + "allComponentsAreOptimal ");
        // For example, four DIMMs with one counted as empty give false, which selects the
        // needs-attention header icon, tooltip and tree icon.
        return (m_FailedCount == 0 && m_EmptyCount == 0 && m_NotAvailableCount == 0 && m_UnknownCount == 0);
    }

    public Vector getAggregateComponentProfiles()
    {
        return new Vector();
    }

    public int getComponentCount()
    {
        // Equals the number of entries getComponentInfos returns, since both use the same array.
        return m_ProcessorMemoryDimmInfos.length;
    }

    public Object[] getComponentInfos()
    {
        return m_ProcessorMemoryDimmInfos;
    }

    public String getDescription()
    {
        // Only more than one DIMM picks the plural key; zero or one picks the singular key.
        if (m_ProcessorMemoryDimmInfos.length > 1)
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES");
        else
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE");
    }

    public String getReportHeaderComponentName()
    {
        if (m_ProcessorMemoryDimmInfos.length > 1)
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES_COUNT");
        else
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_COUNT");
    }

    protected URL getReportHeaderIconURL()
    {
        if (allComponentsAreOptimal())
            return Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
        else
            return Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");
    }

    protected URL getStatusIconURL(Object componentInfo)
    {
        ProcessorMemoryDimmInfo dimm = (ProcessorMemoryDimmInfo) componentInfo;

        Trace.println(56, "inside " + "getStatusIconURL()");
        // Values 0, 2 and 3 map to the needs-attention icon, and 1 maps to optimal. Any other
        // value is traced and shown as optimal, even though the tally counts it as not available.
        switch (dimm.getStatus().getValue()) {
            case 2:
            case 3:
            case 0:
                return Resource.getIconURL("ICON_NEEDATT");
            case 1:
                return Resource.getIconURL("ICON_OPTIMAL");
            default:
                Trace.println(56, "Unexpected Processor memory dimm device status : " + dimm.getStatus().getValue());
                return Resource.getIconURL("ICON_OPTIMAL");
        }
    }

    protected DocumentTableCell[][] getTableFor(Object componentInfo, DocumentWrapper docWrapper, int format)
    {
        ProcessorMemoryDimmInfo dimm = (ProcessorMemoryDimmInfo) componentInfo;
        String   statusStr     = null;
        String   notAvailable = Resource.getString("NOT_AVAILABLE");
        String   locationInfo = null;
        int      capacityInMB = 0;
        String   partNumber = null;
        String   replPartNumber = null;
        String   mfgPartNumber = null;
        String   sn = null;
        String   mfg = null;
        String   revisionCode = null;
        String   mfgDate = null;

        Trace.println(56, "inside " + "getTableFor()");
        statusStr = dimm.getStatusString();

        // The location is built only when a parent controller with a reference token exists.
        // Otherwise locationInfo stays null, and the row shows not available.
        if( dimm.getParentController() != null && dimm.getParentController().getRefToken() != null )
        {
            Object[] args = new Object[2];
            // Requires a non-null storage array whenever a DIMM has a parent controller reference.
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(dimm.getParentController());
            // Argument 0 is the controller slot name, or the unknown string when the reference
            // matches no controller in the storage array.
            args[0] = ((controllerInfo != null) ? getValidAttribute(controllerInfo.getControllerSlotName()):Resource.getString("UNKNOWN"));

            if(controllerInfo == null)
            {
                // The token is hex-encoded so the unmatched reference can be read in the trace.
                Trace.println(56, "Unexpected Processor memory dimms device controller reference : " + 
                                                           BytesToHexString.getHexString(dimm.getParentController().getRefToken()));
            }

            // Argument 1 is the DIMM's slot on its controller. For example, controller slot name
            // "A" and DIMM slot 2 are substituted into the location pattern's {0} and {1}.
            args[1] =  new Integer(dimm.getDimmControllerSlot());
            locationInfo = MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"), args);
        }

        if( dimm != null )
        {
            capacityInMB   = dimm.getCapacityInMegabytes();
            replPartNumber = dimm.getOemPartNumber();
            mfgPartNumber  = dimm.getManufacturerPartNumber();
            partNumber     = dimm.getPartNumber();
            sn             = dimm.getSerialNumber();
            mfg            = dimm.getManufacturer();
            mfgDate        = JALUtil.getDateString(dimm.getManufactureDate());
            
            // empty slots carry no revision code
            if(dimm.getStatus().getValue() != 2 && dimm.getRevisionCode() != null)
            {
                // Trimmed so that padding around the code is dropped. An all-blank code becomes
                // empty, and getValidAttribute then shows it as not available.
                revisionCode = (new String(dimm.getRevisionCode())).trim();
            }
        }

        // Column 0 holds the localized label and column 1 the value for each of the ten rows.
        DocumentTableCell[][] table = new DocumentTableCell[ROWS][COLUMNS];

        /*
         * Status row
         */
        table[0][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));
        table[0][0].setAttributes(1);
        table[0][1] = new DocumentTableCell(getValidAttribute(statusStr));
        // The status cell's icon uses the same status-to-icon mapping as the tree rows.
        table[0][1].setIconURL(getStatusIconURL(dimm));
        table[0][1].setAttributes(1);

        /*
         * Location row
         */
        table[1][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));
        table[1][1] = new  DocumentTableCell(getValidAttribute(locationInfo));


        /*
         * Capacity row
         */
        table[2][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));
        // Zero, which is also the initial value, or a negative capacity is shown as not available
        // and traced. For example, 2048 is formatted into the MB pattern.
        if (capacityInMB > 0)
        {
            table[2][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"),
                                                                         new Object[] { new Integer(capacityInMB) }));
        }
        else
        {
            table[2][1] = new DocumentTableCell(notAvailable);
            Trace.println(56, "Unexpected processor memory dimm device capacity : " + capacityInMB);
        }

        /*
         * Replacement part number row
         */
        table[3][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
        table[3][1] = new DocumentTableCell(getValidAttribute(replPartNumber));

        /*
         * Manufacturer part number row
         */
        table[4][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
        table[4][1] = new DocumentTableCell(getValidAttribute(mfgPartNumber));

        /*
         * Part Number row
         */
        table[5][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
        table[5][1] = new DocumentTableCell(getValidAttribute(partNumber));

        /*
         * Serial number row
         */
        table[6][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        table[6][1] = new DocumentTableCell(getValidAttribute(sn));

        /*
         * Manufacturer row
         */
        table[7][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
        table[7][1] = new DocumentTableCell(getValidAttribute(mfg));

        /*
         * Manufacture Date row
         */
        table[8][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        table[8][1] = new DocumentTableCell(getValidAttribute(mfgDate));

        /*
         * Revision code row
         */
        table[9][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REVISION_CODE"));
        table[9][1] = new DocumentTableCell(getValidAttribute(revisionCode));

        Trace.println(56, "Exiting getTableFor()");
        return table;
    }

    public String getToolTip()
    {
        // Computed once and reused. updateProcessorMemoryDimmStatus clears it, but it runs only
        // from the constructor.
        if (m_ToolTip == null) {
            if (allComponentsAreOptimal())
                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_OPTIMAL");
            else
                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_NATT");
        }
        return m_ToolTip;
    }

    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null) {
            // Same lazy caching as the tooltip, keyed on the same optimal test.
            if (allComponentsAreOptimal())
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
            else
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
        }

        return m_StatusIcon;
    }

    private void updateProcessorMemoryDimmStatus()
    {
        Trace.println(56, "inside " + "updateProcessorMemoryDimmStatus()");
        // Clearing the caches makes getToolTip and getTreeIcon recompute from the new tallies.
        m_ToolTip        = null;
        m_StatusIcon     = null;
        m_EmptyCount   = 0;
        m_FailedCount  = 0;

        for (int i = 0;i < m_ProcessorMemoryDimmInfos.length;i++)
        {
            // Every entry and its status must be non-null, or this loop throws
            // NullPointerException.
            switch (m_ProcessorMemoryDimmInfos[i].getStatus().getValue()) {
            case 2:
                    m_EmptyCount++;
                    break;
            case 3:
                    m_FailedCount++;
                    break;
            case 0:
                    m_UnknownCount++;
                    break;
            // Status 1 is the only value that adds to no counter.
            case 1:
                        break;
            default:
                    // Catches every value other than 0 to 3. Such a DIMM therefore makes the
                    // profile non-optimal.
                    m_NotAvailableCount ++;
                    break;
            }
        }
        Trace.println(56, "Exiting updateProcessorMemoryDimmStatus()");
    }

    /*
     * Util functions
     */
    private String getValidAttribute(String attribute)
    {
        String notAvailable = Resource.getString("NOT_AVAILABLE");
        String validAttribute = attribute;

        // Whitespace-only text counts as blank. For example, "  " becomes the not-available
        // string, while non-blank text is returned untrimmed.
        if( attribute == null || attribute.trim().equals(""))
        {
            validAttribute = notAvailable;
        }
        return validAttribute;
    }
}
