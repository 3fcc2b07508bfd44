package zaltevo.v1080api06.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.shared.DocumentTableCell;
import zaltevo.v1080api06.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * This class represents all processor memory dimms of a single tray of a
 * <code>StorageArray</code>.
 * 
 */
public class ProcessorMemoryDimmProfile extends TrayComponentProfile
{

    private final static int ROWS = 10;
    private final static int COLUMNS = 2;

    private String m_ToolTip;
    private Icon m_StatusIcon;

    private int m_FailedCount = 0;
    private int m_EmptyCount = 0;
    private int m_NotAvailableCount = 0;
    private int m_UnknownCount = 0;

    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;

    private StorageArrayInfo m_StorageArrayInfo;

    public ProcessorMemoryDimmProfile(ProcessorMemoryDimmInfo[] processorMemoryDimmInfos, StorageArrayInfo storageArrayInfo)
    {
        Trace.println(56, "inside constructor ProcessorMemoryDimmProfile ");
        m_ProcessorMemoryDimmInfos = processorMemoryDimmInfos;
        m_StorageArrayInfo = storageArrayInfo;
        updateProcessorMemoryDimmStatus();
    }

    public boolean allComponentsAreOptimal()
    {
        Trace.println(56, "inside allComponentsAreOptimal ");
        return m_FailedCount == 0 && m_EmptyCount == 0 && m_NotAvailableCount == 0 && m_UnknownCount == 0 ;
    }

    /**
     * Returns all (composite) profiles contained in this profile.
     * 
     * @return A <code>Vector</code> containing zero or more (composite)
     *         profiles.
     */
    public Vector getAggregateComponentProfiles()
    {
        return new Vector();
    }

    /**
     * Returns the number of tray components represented in this profile.
     * 
     * @return Component count as an integer value.
     */
    public int getComponentCount()
    {
        return m_ProcessorMemoryDimmInfos.length;
    }

    /**
     * Returns all <code>ProcessorMemoryDimmInfo</code> objects that make up
     * this profile.
     * 
     * @return An <code>Object</code> array containing
     *         <code>ProcessorMemoryDimmInfo</code> objects.
     */
    public Object[] getComponentInfos()
    {
        return m_ProcessorMemoryDimmInfos;
    }

    /**
     * Returns a description for the components represented by this profile.
     * 
     * @return Description as a <code>String</code>.
     */
    public String getDescription()
    {
        if (m_ProcessorMemoryDimmInfos.length > 1) {
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES");
        } else {
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE");
        }
    }

    /**
     * Returns the title of the Report document header component information.
     * 
     * @return Component information as a <code>String</code>.
     */
    public String getReportHeaderComponentName()
    {
        if (m_ProcessorMemoryDimmInfos.length > 1) {

            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES_COUNT");
        } else {
            return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_COUNT");
        }
    }

    /**
     * Returns the URL of the profile report header component status icon.
     * 
     * @return URL of the profile report header component status icon.
     */
    protected URL getReportHeaderIconURL()
    {
        if (allComponentsAreOptimal()) {
            return Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
        } else {
            return Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");
        }
    }

    /**
     * Returns a URL to an optimal or need attention icon depending on the
     * <code>ProcessorMemoryDimmiInfo</code> object's status.
     * 
     * @param processorMemoryDimmInfo <code>ProcessorMemoryDimmInfo</code>
     *            object.
     * @return URL to an optimal or need attention icon depending on the status
     *         of the component.
     */
    protected URL getStatusIconURL(Object processorMemoryDimmInfo)
    {
        URL url;
        ProcessorMemoryDimmInfo componentInfo = (ProcessorMemoryDimmInfo) processorMemoryDimmInfo;
        Trace.println(56, "inside getStatusIconURL()");
        switch (componentInfo.getStatus().getValue())
        {
            case 0:
            case 2:
            case 3:
                url = Resource.getIconURL("ICON_NEEDATT");
                break;
            case 1:
                url = Resource.getIconURL("ICON_OPTIMAL");
                break;
            default:
                Trace.println(56, "Unexpected Processor memory dimm device status : " + componentInfo.getStatus().getValue());
                url = Resource.getIconURL("ICON_OPTIMAL");
                break;
        }
        return url;
    }

    /**
     * Returns the details of a <code>ProcessorMemoryDimmInfo</code> object in
     * a 2-dimensional array table.
     * 
     * @param processorMemoryDimmInfo <code>ProcessorMemoryDimmInfo</code>
     *            object.
     * @param document The report broker document instance into which this
     *            information will be written.
     * @param componentId The componentId of the component whose table is being
     *            added.
     * @return Details as a 2-dimensional array table.
     */
    protected DocumentTableCell[][] getTableFor(Object processorMemoryDimmInfo, DocumentWrapper document, int componentId)
    {
        ProcessorMemoryDimmInfo componentInfo = (ProcessorMemoryDimmInfo) processorMemoryDimmInfo;
        String notAvailable = Resource.getString("NOT_AVAILABLE");
        String locationInfo = null;
        int capacityInMb = 0;
        String oemPartNo = null;
        String mfrPartNo = null;
        String partNo = null;
        String serialNo = null;
        String oem = null;
        String dateOfMfr = null;
        String revisionCode = null;
        String status = null;
        Trace.println(56, "inside getTableFor()");
        status = componentInfo.getStatusString();
        if ((null != componentInfo.getParentController())
            && (null != componentInfo.getParentController().getRefToken())) {
            Object[] arguments = new Object[2];
            ControllerInfo parentCtlInfo = m_StorageArrayInfo
                    .getControllerInfoFor(componentInfo.getParentController());
            if (null != parentCtlInfo) {
                arguments[0] = this.getValidAttribute(parentCtlInfo
                    .getControllerSlotName());
            } else {
                arguments[0] = Resource
                        .getString("UNKNOWN");
                Trace.println(56, "Unexpected Processor memory dimms device controller reference : "
                    + BytesToHexString.getHexString(componentInfo
                        .getParentController().getRefToken()));
            }
            arguments[1] = new Integer(componentInfo.getDimmControllerSlot());
            locationInfo = MessageFormat.format(Resource
                    .getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"), arguments);
        }
        if (null != componentInfo) {
            capacityInMb = componentInfo.getCapacityInMegabytes();
            oemPartNo =  componentInfo.getOemPartNumber();
            mfrPartNo = componentInfo.getManufacturerPartNumber();
            partNo = componentInfo.getPartNumber();
            serialNo = componentInfo.getSerialNumber();
            oem = componentInfo.getManufacturer();
            dateOfMfr = JALUtil.getDateString(componentInfo.getManufactureDate());
            // Status value 2 is the empty (not in tray) state
            if ((componentInfo.getStatus().getValue()!=2) && (componentInfo.getRevisionCode()!=null) ) {
                revisionCode = (new String(componentInfo.getRevisionCode()).trim());
            }
        }
        DocumentTableCell[][] table = new DocumentTableCell[ROWS][COLUMNS];

        // OVERALL STATUS
        table[0][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));
        table[0][0].setAttributes(1);

        String validStatus = getValidAttribute(status);
        table[0][1] = new DocumentTableCell(validStatus);
        URL url = getStatusIconURL(componentInfo);
        table[0][1].setIconURL(url);
        table[0][1].setAttributes(1);

        // Location
        table[1][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));

        String validLocationInfo = getValidAttribute(locationInfo);
        table[1][1] = new DocumentTableCell(validLocationInfo);

        // Capacity
        table[2][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));
        if (capacityInMb > 0) {
            table[2][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"), 
                                                                        new Integer(capacityInMb)));
        } else {
            table[2][1] = new DocumentTableCell(notAvailable);
            Trace.println(56, "Unexpected processor memory dimm device capacity : " + capacityInMb);
        }
        // Replacement Part Number
        table[3][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
        String validOemPartNum = getValidAttribute(oemPartNo);
        table[3][1] = new DocumentTableCell(validOemPartNum);
        
        // Manufacturer Part Number
        table[4][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
        String validMPN = getValidAttribute(mfrPartNo);
        table[4][1] = new DocumentTableCell(validMPN);
        
        // Part Number
        table[5][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
        String validPartNum = getValidAttribute(partNo);
        table[5][1] = new DocumentTableCell(validPartNum);

        // Serial Number
        table[6][0] = new DocumentTableCell(Resource
                .getString("SERIAL_NUMBER"));
        String validSerial = getValidAttribute(serialNo);
        table[6][1] = new DocumentTableCell(validSerial);
        
        // Manufacturer
        table[7][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
        String validOEM = getValidAttribute(oem);
        table[7][1] = new DocumentTableCell(validOEM);
        
        // Date Of Manufacture
        table[8][0] = new DocumentTableCell(Resource
                .getString("DATE_OF_MANUFACTURE"));
        String validDateOfMfr = getValidAttribute(dateOfMfr);
        table[8][1] = new DocumentTableCell(validDateOfMfr);
        
        // Revision Code
        table[9][0] = new DocumentTableCell(Resource
                .getString("PROCESSOR_MEMORY_DIMM_DEVICE_REVISION_CODE"));
        String validRevisionCode = getValidAttribute(revisionCode);
        table[9][1] = new DocumentTableCell(validRevisionCode);
        Trace.println(56, "Exiting getTableFor()");
        return table;
    }

    /**
     * Returns the text that should be used as a tool tip if the profile node of
     * the profile tree is hovered over.
     * 
     * @return The text that should be used as a tool tip for this profile node;
     *         when <code>null</code> is returned, no tool tip is returned.
     */
    public String getToolTip()
    {
        if (null == m_ToolTip) {
            if (allComponentsAreOptimal()) {
                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_OPTIMAL");
            } else {
                m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_NATT");
            }
        }
        return m_ToolTip;
    }

    /**
     * Returns an icon instance which is associated with the profile tree node
     * which represents this profile component.
     * 
     * @return Icon that should be associated with the profile tree node of this
     *         profile.
     */
    public Icon getTreeIcon()
    {
        if (null == m_StatusIcon) {
            if (allComponentsAreOptimal()) {
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
            } else {
                m_StatusIcon = Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
            }
        }
        return m_StatusIcon;
    }

    /**
     * Counts the processor memory dimms that are unknown, empty, failed or in
     * an unexpected state.
     */
    private void updateProcessorMemoryDimmStatus()
    {
        Trace.println(56, "inside updateProcessorMemoryDimmStatus()");
        m_ToolTip = null;
        m_StatusIcon = null;

        m_EmptyCount = 0;
        m_FailedCount = 0;

        for (int i = 0; i < m_ProcessorMemoryDimmInfos.length; i++) {
            switch (m_ProcessorMemoryDimmInfos[i]
                    .getStatus().getValue())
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
    }
    private String getValidAttribute(String attribute)
    {
        String notAvailable = Resource.getString("NOT_AVAILABLE");
        String retString = attribute;
        if (null == attribute || attribute.trim().equals("")) {
            retString = notAvailable;
        }
        return retString;
    }
}
