/*
 * Builds the status summary and the per-DIMM report tables for a group of processor memory DIMMs
 * that belong to one storage array. The constructor sorts each DIMM's numeric status into failed,
 * empty, unknown and not-available counters. The summary methods (optimal check, header icon,
 * tooltip and tree icon) read only those counters. getTableFor turns one DIMM record into a
 * nine-row table of labels and values, and uses the storage array info to find the owning
 * controller's slot name for the location row. Missing or blank text values show as the localized
 * not-available string, and the tooltip and tree icon are computed on first request and then
 * cached.
 */
package zaltevo.v1032api00.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1032api00.sam.jal.ControllerInfo;
import zaltevo.v1032api00.sam.jal.JALUtil;
import zaltevo.v1032api00.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayInfo;
import zaltevo.v1032api00.shared.DocumentTableCell;
import zaltevo.v1032api00.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class ProcessorMemoryDimmProfile extends TrayComponentProfile
{
    /**
     * Fixed table shape for getTableFor: one row for each reported attribute (status, location,
     * capacity, three part numbers, serial, manufacturer, date), with column 0 holding the label
     * and column 1 the value.
     */
    private static final int ROWS = 9;
    private static final int COLUMNS = 2;
    private String m_ToolTip;
    private Icon m_StatusIcon;
    /**
     * Records passed to the constructor, held by reference; the counting, sizing and description
     * methods all index or measure this array, so it must not be null.
     */
    private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Status tallies filled by updateProcessorMemoryDimmStatus; all four at zero means every DIMM
     * reported status 1.
     */
    private int m_FailedCount = 0;
    private int m_EmptyCount = 0;
    private int m_NotAvailableCount = 0;
    private int m_UnknownCount = 0;

    // Creating new instance of processor memory dimm profile with set of 
    //  ProcessorMemoryDimmInfo
    public ProcessorMemoryDimmProfile(ProcessorMemoryDimmInfo[] processorMemoryDimmInfo
		, StorageArrayInfo storageArrayInfo)
    {
		Trace.println(56, "inside constructor ProcessorMemoryDimmProfile ");
        m_ProcessorMemoryDimmInfos = processorMemoryDimmInfo;
		m_StorageArrayInfo = storageArrayInfo;
       	// Must run after the array is stored, because it walks that array; it is called only here,
       	// so the summary reflects the statuses as they were at construction.
       	updateProcessorMemoryDimmStatus();
    }

    // Whether all the Processor Memory Dimm comp are optimal or not.
    public boolean allComponentsAreOptimal()
    {
		Trace.println(56, "inside allComponentsAreOptimal ");
        // An empty DIMM array leaves every counter at zero, so it counts as optimal; a single DIMM
        // with status 2 raises m_EmptyCount to 1 and makes this false.
        return m_FailedCount == 0 && m_EmptyCount == 0 && m_NotAvailableCount == 0
            && m_UnknownCount == 0;
    }

    public Vector getAggregateComponentProfiles()
    {
        // Processor memory DIMMs have no nested component profiles, so each call returns a new
        // empty vector.
        return new Vector();
    }
    
    // Gets the number of Processor Memory Dimm components.
    public int getComponentCount()
    {
        return m_ProcessorMemoryDimmInfos.length;
    }
    
    // Gets the Processor Memory Dimm components infos.
    public Object[] getComponentInfos()
    {
        return m_ProcessorMemoryDimmInfos;
    }
    
    // Gets the description to be used for the Processor memory dimm profile.
    public String getDescription()
    {
        // Zero or one DIMM selects the singular resource key; two or more select the plural.
        if (m_ProcessorMemoryDimmInfos.length > 1)
        {
            return Resource.getString( "PROCESSOR_MEMORY_DIMM_DEVICES");
        }
        return Resource.getString( "PROCESSOR_MEMORY_DIMM_DEVICE");
    }
    
    // Gets the report header name.
    public String getReportHeaderComponentName()
    {
        if (m_ProcessorMemoryDimmInfos.length > 1)
        {
            return Resource.getString( "PROCESSOR_MEMORY_DIMM_DEVICES_COUNT");
        }
        return Resource.getString( "PROCESSOR_MEMORY_DIMM_DEVICE_COUNT");
    }
    
    /**
       The icon for this report header item depends on the summary of the
       Processor Memory Dimm. If The Processor Memory Dimm is not optimal
       then a need attension icon should be displayed.
       @return image URL.
    */
    protected URL getReportHeaderIconURL()
    {
        if (allComponentsAreOptimal())
        {
            return Resource.getIconURL( "CACHE_BACKUP_OPTIMAL_BULLET");
        }
        else
        {
            return Resource.getIconURL( "CACHE_BACKUP_NATT_BULLET");
        }
    }
    
    /**
     * Gets the icon for a component based on its status.
     *
     * @param component  the component to request the icon for.
     * @return the icon image URL for a component.
     */
    protected URL getStatusIconURL(Object component)
    {
        ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo)component;
        Trace.println(56, "inside getStatusIconURL()");
        // Status 1 maps to the optimal icon, and 0, 2 and 3 map to the need-attention icon; these
        // are the same values that updateProcessorMemoryDimmStatus counts as unknown, empty and
        // failed.
        switch (processorMemoryDimmInfo.getStatus().getValue())
        {
			case 1:
				return Resource.getIconURL( "ICON_OPTIMAL");
			case 0:
			case 2:
            case 3:
				return Resource.getIconURL( "ICON_NEEDATT");
			// Any other status value is traced and then falls through to the optimal icon returned
			// after the switch.
			default:
            {
                Trace.println(56, "Unexpected Processor memory dimm device status : " 
					+ processorMemoryDimmInfo.getStatus().getValue());
			}
		}
		return Resource.getIconURL( "ICON_OPTIMAL");
    }
    
    /**
     * Presenting a Processor Memory Dimm as a name/value pair cell array.
     *
     * @param component  the component to request the name/value pairs for.
     * @param reportWrapper the DocumentWrapper to use to write the report.
     * @param componentIndex the component index of the component.
     * @return the cell array of name/value pairs.
     */
    protected DocumentTableCell[][] getTableFor(Object component,
        DocumentWrapper reportWrapper, int componentIndex)
    {
        ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo)component;
        // Fetched once here for the capacity row; the text rows get the same string through
        // getValidAttribute.
        String notAvailable = Resource.getString( "NOT_AVAILABLE");
        String statusString;
        int capacityInMegaBytes = 0;
        String partNumber = null;
        String manufacturerPartNumber = null;
        String serialNumber = null;
        String replacementPartNumber = null;
        String manufacturer = null;
        String dateOfManufacturer = null;
		String locationInfo = null;
        
        
        Trace.println(56, "inside getTableFor()");

        statusString = processorMemoryDimmInfo.getStatusString();
		// The location row is built only when the DIMM names a parent controller that has a
		// reference token; otherwise locationInfo stays null and later shows as not available.
		if ((processorMemoryDimmInfo.getParentController() != null) 
			&& (processorMemoryDimmInfo.getParentController().getRefToken() != null) )
		{
					Object[] messageArguments = new Object[2];
			
					// Looks up the controller record that matches the parent reference in the
					// storage array; its slot name becomes message argument 0.
					ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(
						processorMemoryDimmInfo.getParentController());
					if (controllerInfo != null)
					{
						messageArguments[0] = getValidAttribute(controllerInfo.getControllerSlotName());
					}
					else
					{
						// An unresolved controller still yields a location string, with the
						// localized unknown text in place of the slot name, and the raw reference
						// token is traced in hex.
						messageArguments[0] = Resource.getString( "UNKNOWN");
						Trace.println(56, 
										"Unexpected Processor memory dimms device controller reference : "
										+ BytesToHexString.getHexString(processorMemoryDimmInfo.getParentController().getRefToken()));
								
					}
					// Argument 1 is the DIMM's slot on its controller, so slot name A and DIMM
					// slot 2 fill placeholders 0 and 1 of the location pattern.
					messageArguments[1] = new Integer(processorMemoryDimmInfo.getDimmControllerSlot());
			
					locationInfo = java.text.MessageFormat.format(Resource.getString( 
						"PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"), messageArguments);
		}
        if (processorMemoryDimmInfo != null )
        {
            capacityInMegaBytes = processorMemoryDimmInfo.getCapacityInMegabytes();
            replacementPartNumber = processorMemoryDimmInfo.getOemPartNumber();
            manufacturerPartNumber = processorMemoryDimmInfo.getManufacturerPartNumber();
            partNumber = processorMemoryDimmInfo.getPartNumber();
            serialNumber = processorMemoryDimmInfo.getSerialNumber();
            manufacturer = processorMemoryDimmInfo.getManufacturer();
            // The manufacture date is turned into display text by JALUtil before it gets the blank
            // check below.
            dateOfManufacturer = JALUtil.getDateString(processorMemoryDimmInfo.getManufactureDate());            
        }
        // Rows are filled in a fixed order, with each label taken from a resource key in column 0
        // and the value placed in column 1.
        DocumentTableCell[][] returnTableCells = new DocumentTableCell[ROWS][COLUMNS];

        returnTableCells[0][0] = new DocumentTableCell( Resource.getString(
            "PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));
        returnTableCells[0][0].setAttributes(1);
        
        // Null or blank status text is replaced by the not-available string; the icon beside it
        // comes from the numeric status, not from this text.
        statusString = getValidAttribute(statusString);
        returnTableCells[0][1] = new DocumentTableCell(statusString);
        returnTableCells[0][1].setIconURL(getStatusIconURL(processorMemoryDimmInfo));
        returnTableCells[0][1].setAttributes(1);
        
        returnTableCells[1][0] = new DocumentTableCell( Resource.getString( 
            "PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));
        locationInfo = getValidAttribute(locationInfo);
        returnTableCells[1][1] = new DocumentTableCell(locationInfo);
       

        returnTableCells[2][0] = new DocumentTableCell( Resource.getString(
            "PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));
        // A capacity of zero or less is treated as unknown, so it shows not available and is
        // traced; a capacity of 4096 is passed as argument 0 to the megabyte pattern instead.
        if (capacityInMegaBytes > 0)
        {
			Object[] capacityArgList = {new Integer(capacityInMegaBytes)};
			
            returnTableCells[2][1] = new DocumentTableCell(MessageFormat.format(
                Resource.getString( "PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"), capacityArgList));
        }
        else
        {
            returnTableCells[2][1] = new DocumentTableCell(notAvailable);
            Trace.println(56, 
						"Unexpected processor memory dimm device capacity : " + capacityInMegaBytes);
        }

        returnTableCells[3][0] = new DocumentTableCell( Resource.getString( 
            "PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
        // Each remaining text value goes through getValidAttribute, so no value cell is built from
        // null or from whitespace alone.
        replacementPartNumber = getValidAttribute(replacementPartNumber);
        returnTableCells[3][1] = new DocumentTableCell(replacementPartNumber);
        
        returnTableCells[4][0] = new DocumentTableCell( Resource.getString( 
            "PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
        manufacturerPartNumber = getValidAttribute(manufacturerPartNumber);
        returnTableCells[4][1] = new DocumentTableCell(manufacturerPartNumber);
        
        returnTableCells[5][0] = new DocumentTableCell( Resource.getString( 
            "PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
        partNumber = getValidAttribute(partNumber);
        returnTableCells[5][1] = new DocumentTableCell(partNumber);     

        returnTableCells[6][0] = new DocumentTableCell( Resource.getString( 
            "SERIAL_NUMBER"));
        serialNumber = getValidAttribute(serialNumber);
        returnTableCells[6][1] = new DocumentTableCell(serialNumber);
        
        returnTableCells[7][0] = new DocumentTableCell( Resource.getString( 
            "PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
        manufacturer = getValidAttribute(manufacturer);
        returnTableCells[7][1] = new DocumentTableCell(manufacturer);     

        returnTableCells[8][0] = new DocumentTableCell( Resource.getString( 
            "DATE_OF_MANUFACTURE"));
        dateOfManufacturer = getValidAttribute(dateOfManufacturer);
        returnTableCells[8][1] = new DocumentTableCell(dateOfManufacturer); 
       
        Trace.println(56, "Exiting getTableFor()");
        return returnTableCells;
    }
    
    /**
     * Gets the tool tip.
     *
     * @return the tool tip.
     */
    public String getToolTip()
    {
            // The tooltip is chosen once from the counters and reused;
            // updateProcessorMemoryDimmStatus clears it, so a recount would choose it again.
            if (m_ToolTip == null)
            {
                if (allComponentsAreOptimal())
                {
                    m_ToolTip = Resource.getString( "TOOL_TIP_PROCESSOR_DIMM_OPTIMAL");
                }
                else
                {
                    m_ToolTip = Resource.getString( "TOOL_TIP_PROCESSOR_DIMM_NATT");
                }
            }
	
            return m_ToolTip;
    }
    
    /** Gets the summary status icon for the Processor Memory Dimm components.
     * @return the summary status icon for the Processor Memory Dimm components.
     */
    public Icon getTreeIcon()
    {
        // Uses the same lazy caching as the tooltip; the choice between the optimal and
        // need-attention tree icons depends only on allComponentsAreOptimal.
        if (m_StatusIcon == null)
        {
            if (allComponentsAreOptimal())
            {
                m_StatusIcon = Resource.getIcon( "CACHE_BACKUP_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon( "CACHE_BACKUP_NATT_TREENODE");
            }
        }
        return m_StatusIcon;
    }
    
    // Determine the status for the processor memory dimm components.
    private void updateProcessorMemoryDimmStatus()
    {
        Trace.println(56, "inside updateProcessorMemoryDimmStatus()");
        // Clearing the cached tooltip and icon forces both to be recomputed from the new counts on
        // the next request.
        m_ToolTip = null;
        m_StatusIcon = null;
        m_EmptyCount = 0;
        m_FailedCount = 0;

        for (int processorMemoryDimmCardIndex = 0;
             processorMemoryDimmCardIndex < m_ProcessorMemoryDimmInfos.length;
             processorMemoryDimmCardIndex++)
        {
            // Each DIMM lands in at most one tally: status 1 is uncounted, 3 is failed, 2 is
            // empty, 0 is unknown, and any other value is not available. For example, three DIMMs
            // with statuses 1, 3 and 7 give one failed and one not available.
            switch(m_ProcessorMemoryDimmInfos[processorMemoryDimmCardIndex].getStatus().getValue())
            {
				case 1:
					break;
				case 3:
                   m_FailedCount++;
					break;
                case 2:
                   m_EmptyCount++;
					break;
				case 0:
					m_UnknownCount++;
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
		// Blank means empty after trimming, so a value made only of spaces also becomes the
		// not-available string, while non-blank values are returned untrimmed.
		String notAvailable = Resource.getString( "NOT_AVAILABLE");
		String returnValue = attribute;
		
        if ((attribute == null) || (attribute.trim().equals("")))
        {
            returnValue = notAvailable;
        }
		return returnValue;
		
	}
}
