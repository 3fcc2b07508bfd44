/*
 * Summarises the processor memory DIMMs of one storage array for a tray tree node and a report
 * document. The constructor stores the DIMM array and the array info, then tallies each DIMM's
 * status once. allComponentsAreOptimal reads those tallies, and the tooltip, tree icon and report
 * header icon all derive from it. getTableFor builds a ten-row label/value table per DIMM, finds
 * its location through the array's controller lookup, and shows the not-available text for any
 * missing value.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.DimmStatus;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class ProcessorMemoryDimmProfile extends TrayComponentProfile
{

	/**
	 * Must equal the number of rows that getTableFor fills (indices 0 to 9); adding a row without
	 * raising this throws ArrayIndexOutOfBoundsException.
	 */
	private static final int ROWS = 10;
	private static final int COLUMNS = 2;
	/**
	 * Built lazily by getToolTip and cleared by updateProcessorMemoryDimmStatus, like m_StatusIcon
	 * below.
	 */
	private String m_ToolTip;
	private Icon m_StatusIcon;
	private ProcessorMemoryDimmInfo [] m_ProcessorMemoryDimmInfos;
	private StorageArrayInfo m_StorageArrayInfo;
	
	// Counts of processor memory dimm devices per status
	private int m_FailedCount = 0;
	private int m_EmptyCount = 0;
	/**
	 * Counts DIMMs whose status matches none of the four known DimmStatus values.
	 */
	private int m_NotAvailableCount = 0;
	private int m_UnknownCount = 0;

	/**
	 * Status counts are computed here, once, so the array must be non-null and every element must
	 * return a non-null status.
	 */
	public ProcessorMemoryDimmProfile(ProcessorMemoryDimmInfo[] processorMemoryDimmInfos, 
									StorageArrayInfo arrayInfo )
	{
		Trace.println(56, "inside constructor ProcessorMemoryDimmProfile ");
		m_ProcessorMemoryDimmInfos = processorMemoryDimmInfos;
		m_StorageArrayInfo = arrayInfo;
		updateProcessorMemoryDimmStatus();
	}

	/**
	 * Returns true only when every DIMM was OPTIMAL at construction; an empty array also yields
	 * true, since all counts stay zero.
	 */
	public boolean allComponentsAreOptimal()
	{
		Trace.println(56, "inside allComponentsAreOptimal ");
		return (m_FailedCount == 0 && m_EmptyCount == 0 && 
			m_NotAvailableCount == 0 && m_UnknownCount == 0 );
	}

	// Nothing to aggregate - return empty vector
	public Vector getAggregateComponentProfiles()
	{			 
		return new Vector();
	}

	public int getComponentCount()
	{
		return m_ProcessorMemoryDimmInfos.length;
	}
	
	/**
	 * Returns the field's own array, so callers share it with this profile.
	 */
	public Object[] getComponentInfos()
	{
		return m_ProcessorMemoryDimmInfos;
	}
	
	//@return the plural version if multiple dimm devices have been found.
    public String getDescription()
    {
		// Lengths of zero and one both pick the singular resource key.
		if (m_ProcessorMemoryDimmInfos.length > 1)
			return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES");
        else
			return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE");
    }
 
	//@return the plural version if multiple dimm devices have been found.
	public String getReportHeaderComponentName()
	{
		if (m_ProcessorMemoryDimmInfos.length > 1)
			return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES_COUNT");
		else
			return Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_COUNT");
	}	

	/**
	 * @return the URL of the icon to show in the Document Viewer.
	 */
	protected URL getReportHeaderIconURL()
	{		
 		// The header bullet follows the aggregate status from allComponentsAreOptimal.
 		if( allComponentsAreOptimal() )
 		 	return Resource.getIconURL( "CACHE_BACKUP_OPTIMAL_BULLET" );
 		else
 			return Resource.getIconURL( "CACHE_BACKUP_NATT_BULLET" );
	}
	
	/**
	 * @return the URL of the icon to show in the Document Viewer
	 * indicating the status of the processor memory dimm device.
	 */
	protected URL getStatusIconURL( Object device )
	{
		ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo)device;
		Trace.println(56, "inside getStatusIconURL()");
		// UNKNOWN, EMPTY and FAILED map to the needs-attention icon. Any other value is traced and
		// shown as optimal, although updateProcessorMemoryDimmStatus counts it as not available.
		switch (processorMemoryDimmInfo.getStatus().getValue())
		{
			// Status is unknown, not present or failed
			case DimmStatus.DIMM_STAT_UNKNOWN:
			case DimmStatus.DIMM_STAT_EMPTY:
			case DimmStatus.DIMM_STAT_FAILED:
					return Resource.getIconURL("ICON_NEEDATT");

			// Status is Present
			case DimmStatus.DIMM_STAT_OPTIMAL:
				return Resource.getIconURL("ICON_OPTIMAL");

			//	We should never reach this statement 
			default:
				Trace.println(56, "Unexpected Processor memory dimm device status : "+
													processorMemoryDimmInfo.getStatus().getValue());
				return Resource.getIconURL("ICON_OPTIMAL");
		}
	}

	/**
	 * @return an array representing the information about
	 * the device represented by the device.  Each element in
	 * the array represents a row in the table.  Each row contains
	 * two values - the description of the information to follow and the
	 * actual information.
	 */
	protected DocumentTableCell[][] getTableFor( Object device, DocumentWrapper documentWrapper, int index )
	{
		// The device must be a ProcessorMemoryDimmInfo; anything else throws ClassCastException.
		ProcessorMemoryDimmInfo memoryDimmInfo = (ProcessorMemoryDimmInfo) device;
		String notAvail = Resource.getString("NOT_AVAILABLE");
		String status = null;
		String location = null;
		int capacity = 0;
		String partNumber = null;
		String replacementPartNumber = null;
		String serialNumber = null;
		String manufacturerPartNumber = null;
		String manufacturer = null;
		String date = null;
		String revisionCode = null;
		
		ControllerInfo controller = null;
		
		Trace.println(56, "inside getTableFor()");	
		
		status = memoryDimmInfo.getStatusString();

		/* Get locationParent */
		if (null != memoryDimmInfo.getParentController() &&
			null != memoryDimmInfo.getParentController().getRefToken())
		{

		// Location is built only when the DIMM has a parent controller with a ref token; otherwise
		// it stays null and later shows as not available.
		Object[] args = new Object[2];		
		// When the lookup finds no controller, the slot name becomes the UNKNOWN text and the
		// token is traced in hex.
		controller = m_StorageArrayInfo.getControllerInfoFor(memoryDimmInfo.getParentController());

			if (null != controller)
				args[0] =getValidAttribute(controller.getControllerSlotName());
			else 
			{
				args[0] = Resource.getString("UNKNOWN");
				Trace.println(56, 
					"Unexpected Processor memory dimms device controller reference : "+ 
					BytesToHexString.getHexString(memoryDimmInfo.getParentController().getRefToken()));
			}

			// The location pattern receives the controller slot name as argument 0 and this DIMM's
			// controller slot number as argument 1.
			args[1] = new Integer(memoryDimmInfo.getDimmControllerSlot()); 
			location = MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"), args);
		}
		if (null != memoryDimmInfo)
		{
			// A capacity of zero or less is shown as not available further down.
			capacity = memoryDimmInfo.getCapacityInMegabytes();
			replacementPartNumber = memoryDimmInfo.getOemPartNumber();
			manufacturerPartNumber = memoryDimmInfo.getManufacturerPartNumber();
			partNumber = memoryDimmInfo.getPartNumber();
			serialNumber = memoryDimmInfo.getSerialNumber();
			manufacturer = memoryDimmInfo.getManufacturer();
			date = JALUtil.getDateString(memoryDimmInfo.getManufactureDate());
			
			// Revision code is skipped for a device that is not present
			if (memoryDimmInfo.getStatus().getValue() != DimmStatus.DIMM_STAT_EMPTY
				&& memoryDimmInfo.getRevisionCode() != null )
			{
				// trim removes leading and trailing whitespace, so "  A1 " becomes "A1", and an
				// all-blank code becomes empty and then not available.
				revisionCode = new String(memoryDimmInfo.getRevisionCode());
				revisionCode = revisionCode.trim();
			}
		}

		// A new table is built on every call, so callers may keep or change it.
		DocumentTableCell[][] table = new DocumentTableCell[ROWS][COLUMNS];

		// STATUS
		table[0][0] = new DocumentTableCell( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS") );
		// Only the status row's label and value get attribute 1; the other rows keep the default.
		table[0][0].setAttributes(1);
		
		status= getValidAttribute(status);
		table[0][1] = new DocumentTableCell( status );
		// The status cell carries the same per-DIMM icon that getStatusIconURL chooses.
		table[0][1].setIconURL( getStatusIconURL( memoryDimmInfo ) );
		table[0][1].setAttributes(1);

		// LOCATION
		table[1][0] = new DocumentTableCell( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION") );
		location = getValidAttribute(location);
		table[1][1] = new DocumentTableCell( location );

		// CAPACITY
		table[2][0] = new DocumentTableCell( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY") );
		// For example, 2048 is formatted through the CAPACITY_IN_MB pattern, while 0 falls to not
		// available and is traced.
		if ( capacity > 0 )
			table[2][1] = new DocumentTableCell( 
							MessageFormat.format( 
							Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"), 
							Integer.valueOf(capacity)));
		else
		{
			table[2][1] = new DocumentTableCell( notAvail );
			Trace.println(56, 
				"Unexpected processor memory dimm device capacity : "+ capacity);
		}
			
			
		// PROCESSOR MEMORY DIMM DEVICE REPLACEMENT PART NUMBER
		table[3][0] = new DocumentTableCell( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER") );
		replacementPartNumber = getValidAttribute(replacementPartNumber);
		table[3][1] = new DocumentTableCell( replacementPartNumber );

		// PROCESSOR MEMORY DIMM DEVICE MANUFACTURER PART NUMBER
		table[4][0] = new DocumentTableCell( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER") );
		manufacturerPartNumber = getValidAttribute(manufacturerPartNumber);
		table[4][1] = new DocumentTableCell( manufacturerPartNumber );

		// PROCESSOR MEMORY DIMM DEVICE PART NUMBER
		table[5][0] = new DocumentTableCell( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER") );
		partNumber = getValidAttribute(partNumber);
		table[5][1] = new DocumentTableCell( partNumber );

		// SERIAL NUMBER
		table[6][0] = new DocumentTableCell( Resource.getString("SERIAL_NUMBER") );
		serialNumber = getValidAttribute(serialNumber);
		table[6][1] = new DocumentTableCell( serialNumber );

		// MANUFACTURER
		table[7][0] = new DocumentTableCell( Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER") );
		manufacturer = getValidAttribute(manufacturer);
		table[7][1] = new DocumentTableCell( manufacturer );

		// DATE OF MANUFACTURE
		table[8][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE") );
		date= getValidAttribute(date);
		table[8][1] = new DocumentTableCell( date );

		// REVISION CODE
		table[9][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REVISION_CODE") );
		revisionCode = getValidAttribute(revisionCode);
		table[9][1] = new DocumentTableCell( revisionCode );

		Trace.println(56, "Exiting getTableFor()");
		return table;
	}

	public String getToolTip()
	{
		// Cached on the first call; the counts do not change after construction, so the cached
		// text stays valid.
		if (null == m_ToolTip)
		{
			if (allComponentsAreOptimal())
				m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_OPTIMAL");
			else
				m_ToolTip = Resource.getString("TOOL_TIP_PROCESSOR_DIMM_NATT");
		}
		return m_ToolTip;
	}

	public Icon getTreeIcon()
	{
		// Cached like the tooltip; both read the same status counts, so they always agree.
		if (null == m_StatusIcon)
			if (allComponentsAreOptimal())
				m_StatusIcon = Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
			else
				m_StatusIcon = Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
		return m_StatusIcon;
	}
	
	/**
	 * Clears the cached tooltip and icon so they are recomputed from the new counts on next use.
	 */
	private void updateProcessorMemoryDimmStatus()
	{
		Trace.println(56, "inside updateProcessorMemoryDimmStatus()");
		m_ToolTip = null;
		m_StatusIcon = null;
		m_EmptyCount = 0;
		m_FailedCount = 0;
		for(int i=0; i< m_ProcessorMemoryDimmInfos.length; i++)
		{
			ProcessorMemoryDimmInfo processorMemoryDimmInfo = m_ProcessorMemoryDimmInfos[i];
			
			// A null element or a null status here throws NullPointerException and aborts
			// construction.
			switch (processorMemoryDimmInfo.getStatus().getValue())
			{
				// Status is unknown
				case DimmStatus.DIMM_STAT_UNKNOWN:
					m_UnknownCount++;
					break;
					
				// Status is Present
				case DimmStatus.DIMM_STAT_OPTIMAL:
					break;
					
				// Status is NotPresent
				case DimmStatus.DIMM_STAT_EMPTY:
					m_EmptyCount++;
					break;
					
				// Status is Failed
				case DimmStatus.DIMM_STAT_FAILED:
					m_FailedCount++;
					break;
				//	We should never reach this statement 
				default:
					// Catches status values outside the known constants, which then make
					// allComponentsAreOptimal return false.
					m_NotAvailableCount++;
			}
		}
		Trace.println(56, "Exiting updateProcessorMemoryDimmStatus()");
	}
	/**
	 * Replaces null or whitespace-only text with the NOT_AVAILABLE string and returns any other
	 * value unchanged and untrimmed, so "  " becomes not available while " X " stays " X ".
	 */
	private String getValidAttribute(String attribute)
	{
		String notAvail = Resource.getString("NOT_AVAILABLE");
		String validAttribute = attribute;
		
		if ( null == attribute || attribute.trim().equals("") )
			validAttribute = notAvail;

		return validAttribute;
	}
}
