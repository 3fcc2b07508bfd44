/*
 * Summarises a set of processor memory DIMMs for a storage array profile. The constructor sorts
 * each DIMM's status value into counters, and those counters decide the overall optimal test. That
 * test picks the report header icon, the tool tip and the tree icon. Status 1 is the only value
 * that leaves every counter untouched, while 0, 2, 3 and any other value each raise their own
 * counter. Per-DIMM detail comes from getTableFor, which builds a nine-row label/value table. It
 * uses the storage array info to turn the DIMM's parent controller into a slot name, and shows the
 * NOT_AVAILABLE string for missing text.
 */
package zaltevo.v1050api07.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.ControllerInfo;
import zaltevo.v1050api07.sam.jal.JALUtil;
import zaltevo.v1050api07.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.shared.DocumentTableCell;
import zaltevo.v1050api07.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class ProcessorMemoryDimmProfile extends TrayComponentProfile {

    /**
     * Fixed shape of the detail table built by getTableFor. There is one row for each of status,
     * location, capacity, three part numbers, serial number, manufacturer and manufacture date,
     * with a label column and a value column.
     */
    private static final int ROWS = 9;
    private static final int COLUMNS = 2;
    /**
     * Lazily filled caches for getToolTip and getTreeIcon; updateProcessorMemoryDimmStatus sets
     * them back to null so the getters rebuild them from the counters.
     */
    private String m_ToolTip;
    private Icon m_StatusIcon;
    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Tallies by status value, filled by updateProcessorMemoryDimmStatus: 3 counts as failed, 2 as
     * empty, 0 as unknown, and any value outside 0 to 3 as not available.
     */
    private int m_FailedCount = 0;
    private int m_EmptyCount = 0;
    private int m_NotAvailableCount = 0;
    private int m_UnknownCount = 0;

    public ProcessorMemoryDimmProfile(ProcessorMemoryDimmInfo[] processorMemoryDimmInfos, StorageArrayInfo storageArrayInfo) {

        Trace.println(56, "inside constructor ProcessorMemoryDimmProfile ");

        m_ProcessorMemoryDimmInfos = processorMemoryDimmInfos;
        m_StorageArrayInfo = storageArrayInfo;
        // The counters must be filled here, before allComponentsAreOptimal or the icon and tool
        // tip getters are used, since no other shown method fills them.
        updateProcessorMemoryDimmStatus();
    }

 @Override
 public boolean allComponentsAreOptimal() {

        Trace.println(56, "inside allComponentsAreOptimal ");

        // True only when every DIMM had status 1; for example, statuses {1, 2, 1} give
        // m_EmptyCount 1 and return false.
        return ((m_FailedCount == 0) && (m_EmptyCount == 0) &&
                (m_NotAvailableCount == 0) && (m_UnknownCount == 0));
    }


    @Override
    public Vector getAggregateComponentProfiles() {

        // Returns a new empty vector on each call, so this profile exposes no nested profiles.
        return new Vector();
    }

    @Override
    public int getComponentCount() {

        return m_ProcessorMemoryDimmInfos.length;
    }


    @Override
    public Object[] getComponentInfos() {

        // Returns the array given to the constructor itself, so callers see the same DIMM objects
        // that were counted.
        return m_ProcessorMemoryDimmInfos;
    }

    @Override
    public String getDescription() {

        // More than one DIMM picks the plural resource key; a single DIMM or an empty array picks
        // the singular key.
        if(m_ProcessorMemoryDimmInfos.length > 1) {

            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES");
        } else {

            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE");
        }
    }

    @Override
    public String getReportHeaderComponentName() {

        if(m_ProcessorMemoryDimmInfos.length > 1) {

            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES_COUNT");
        } else {

            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_COUNT");
        }
    }

    @Override
    protected URL getReportHeaderIconURL() {

        // The header bullet follows the same all-optimal test as the tool tip and tree icon, so
        // all three always agree.
        if(allComponentsAreOptimal()) {

            return Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
        } else {

            return Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");
        }
    }

    @Override
    protected URL getStatusIconURL(Object object) {

        ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo)object;

        Trace.println(56, "inside getStatusIconURL()");
        // Statuses 0, 2 and 3 fall through to the needs-attention icon. Status 1 and any
        // unexpected value both get the optimal icon, and the unexpected value is also traced.
        switch (processorMemoryDimmInfo.getStatus().getValue()) {

            case 0:

            case 2:

            case 3:

                return Resource.getIconURL("ICON_NEEDATT");

            case 1:

                return Resource.getIconURL("ICON_OPTIMAL");

            default:

                Trace.println(56, "Unexpected Processor memory dimm device status : "
                                                + processorMemoryDimmInfo.getStatus().getValue());
                return Resource.getIconURL("ICON_OPTIMAL");
        }
    }

     @Override
     public String getToolTip() {

        // Chosen once from the counters and reused until updateProcessorMemoryDimmStatus clears
        // m_ToolTip.
        if (m_ToolTip == null) {

            if (allComponentsAreOptimal()) {

                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_OPTIMAL");
            } else {

                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_NATT");
            }
        }
        return m_ToolTip;
    }

   @Override
   public Icon getTreeIcon() {

        // Same lazy pattern as the tool tip, cached in m_StatusIcon.
        if (m_StatusIcon == null) {

            if (allComponentsAreOptimal()) {

                m_StatusIcon =
                        Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
            } else {

                m_StatusIcon =
                        Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
            }
        }
        return m_StatusIcon;
    }

    private void updateProcessorMemoryDimmStatus() {

        Trace.println(56, "inside updateProcessorMemoryDimmStatus()");
        // Drops the cached tool tip and icon so the getters rebuild them from the new counts.
        m_ToolTip = null;
        m_StatusIcon = null;
        m_EmptyCount = 0;
        m_FailedCount = 0;
        for(int index = 0; index < m_ProcessorMemoryDimmInfos.length; index++) {

            // For example, statuses {1, 3, 7} end with m_FailedCount 1 and m_NotAvailableCount 1,
            // because 7 falls to the default branch.
            switch(m_ProcessorMemoryDimmInfos[index].getStatus().getValue()) {

                case 1:

                     break;

                case 2:

                    m_EmptyCount += 1;
                    break;

                case 3:

                    m_FailedCount += 1;
                    break;

                case 0:

                     m_UnknownCount += 1;
                    break;

                default:

                    m_NotAvailableCount += 1;
                    break;
            }
        }
        Trace.println(56, "Exiting updateProcessorMemoryDimmStatus()");
    }

    @Override
    protected DocumentTableCell[][] getTableFor( Object object, DocumentWrapper document,
                                    int columnWidth) {

        ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo)object;
         DocumentTableCell[][] table;

        // Fallback text for the capacity cell; the other value cells get the same text through
        // getValidAttribute.
        String notAvailable = Resource.getString("NOT_AVAILABLE");

        // Initialise properties
        String displayLocationInfo =  null;
        int capacityInMb = 0;
        String partNumber = null;
        String OEMReplacePartNumber = null;
        String serialNumber = null;
        String mfgPartNumber = null;
        String CMmfgName = null;
        String dateOfMfg = null;
        ControllerInfo parentControllerInfo = null;

        String displayString = null;

       Trace.println(56, "inside getTableFor()");

        // get the status string
        String statusString = processorMemoryDimmInfo.getStatusString();

        // get the slot information
        if ( null != processorMemoryDimmInfo.getParentController()
                && null != processorMemoryDimmInfo.getParentController().getRefToken()) {

            // Reached only when the DIMM names a parent controller with a reference token;
            // otherwise displayLocationInfo stays null and the location cell shows NOT_AVAILABLE.
            String controllerName = null;
            Object[] messageArgs = new Object[2];

            // Looks up the parent controller reference in the storage array's info. A null result
            // gets the UNKNOWN name, and the token is traced as hex.
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor
                                                                    ( processorMemoryDimmInfo.getParentController());

            if ( null != controllerInfo) {

                controllerName = getValidAttribute(controllerInfo.getControllerSlotName());
               } else {

                controllerName = Resource.getString("UNKNOWN");
                Trace.println(56, "Unexpected Processor memory dimms device" +
                                                " controller reference : "
                                                + BytesToHexString.getHexString
                                                (processorMemoryDimmInfo.getParentController().getRefToken()));
            }
            // Pattern arguments are {0}, the controller slot name, and {1}, the DIMM's slot on
            // that controller. For example, a controller slot named A with DIMM slot 2 fills {0}=A
            // and {1}=2.
            messageArgs[0] = controllerName;
            messageArgs[1] = new Integer( processorMemoryDimmInfo.getDimmControllerSlot());
            displayLocationInfo = MessageFormat.format(
                            Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"), messageArgs);

        }

        // Assign properties with the actual attribute values
        if ( null != processorMemoryDimmInfo) {

            capacityInMb = processorMemoryDimmInfo.getCapacityInMegabytes();
            OEMReplacePartNumber = processorMemoryDimmInfo.getOemPartNumber();
            mfgPartNumber = processorMemoryDimmInfo.getManufacturerPartNumber();
            partNumber = processorMemoryDimmInfo.getPartNumber();
            serialNumber = processorMemoryDimmInfo.getSerialNumber();
            CMmfgName = processorMemoryDimmInfo.getManufacturer();
            dateOfMfg = JALUtil.getDateString(processorMemoryDimmInfo.getManufactureDate());
        }
        // Column 0 holds localized labels and column 1 the values. Both row 0 cells get attribute
        // 1, and the row 0 value cell also carries the per-DIMM status icon.
        table = new DocumentTableCell[ROWS][COLUMNS];

        table[0][0] = new DocumentTableCell
                ( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));
        table[0][0].setAttributes(1);
        // Add iconURL and statusstring to the table
        String statusDisplayName =  getValidAttribute(statusString);
        table[0][1] = new DocumentTableCell(statusDisplayName);
        table[0][1].setIconURL(getStatusIconURL(object));
        table[0][1].setAttributes(1);

        // Populate table
        table[1][0] = new DocumentTableCell
                ( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));
        // Add the value of location info  to the table
        String locationDisplayName =  getValidAttribute(displayLocationInfo);
        table[1][1] =  new DocumentTableCell(locationDisplayName);

        // Populate table
        table[2][0] = new DocumentTableCell
                (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));

        // Only positive capacities are formatted; for example, 4096 fills {0}=4096 in the MB
        // pattern. A capacity of zero or below shows NOT_AVAILABLE and is traced.
        if(capacityInMb > 0) {

            String capacityStr = MessageFormat.format
                                   (Resource.getString
                                   ("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"), new Object[] { new Integer(capacityInMb) });
                table[2][1] = new DocumentTableCell(capacityStr);
            } else {

            // add not available in the table
            table[2][1] = new DocumentTableCell(notAvailable);

            Trace.println(56, "Unexpected processor memory dimm device capacity : "
                            + capacityInMb);
        }

        // Populate table
        table[3][0] = new DocumentTableCell
                (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
                // Add value of replacement part number to the table
        String replacePartNumber =  getValidAttribute(OEMReplacePartNumber);
        table[3][1] = new DocumentTableCell(replacePartNumber);

        // Populate table
        table[4][0] = new DocumentTableCell
                (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
        // Add value of manufacturer part number to the table
        String mfgPartNumberDisplayName =  getValidAttribute(mfgPartNumber);
        table[4][1] = new DocumentTableCell(mfgPartNumberDisplayName);

        // Populate table
        table[5][0] = new DocumentTableCell
                (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
        // Add value of part number to the table
        String partNumberDisplayName =  getValidAttribute(partNumber);
        table[5][1] = new DocumentTableCell(partNumberDisplayName);

       // Populate table
        table[6][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        // Add value of Serialnumber to the table
        String serialNumberDisplayName =  getValidAttribute(serialNumber);
        table[6][1] = new DocumentTableCell(serialNumberDisplayName);

        // Populate table
        table[7][0] = new DocumentTableCell
                (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
        // Add value of Manufacturer to the table
        String CMmfgNameDisplayName =  getValidAttribute(CMmfgName);
        table[7][1] = new DocumentTableCell(CMmfgNameDisplayName);

       // Populate table
        table[8][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        // Add value of manufacture date to the table
        String dateOfMfgDisplayName =  getValidAttribute(dateOfMfg);
        table[8][1] = new DocumentTableCell(dateOfMfgDisplayName);

        Trace.println(56, "Exiting getTableFor()");

        return table;
    }

    /**
     * Turns null or whitespace-only text into the NOT_AVAILABLE string and returns any other value
     * untrimmed. For example, "  " becomes NOT_AVAILABLE, while " X1 " keeps its spaces.
     */
    private String getValidAttribute(String attributeValueStr)
    {
      String attributeDisplayStr = attributeValueStr;
      String notAvailable = Resource.getString("NOT_AVAILABLE");
      if ((null == attributeValueStr) || (attributeValueStr.trim().equals("")))
              attributeDisplayStr = notAvailable;
      return attributeDisplayStr;
    }
}
