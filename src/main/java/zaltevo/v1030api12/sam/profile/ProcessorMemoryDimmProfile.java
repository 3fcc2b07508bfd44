/*
 * Builds the status summary and per-device detail tables for an array's processor memory DIMMs.
 * The constructor stores the device array and the storage array info, then tallies each device's
 * status code into counters. allComponentsAreOptimal reads those counters, and the tooltip, tree
 * icon and report header icon are all chosen from its answer. getTableFor turns one device into a
 * nine-row label/value table, looking up the parent controller's slot name through the storage
 * array info for the location row. Blank values in that table are replaced with the localized
 * not-available text.
 */
package zaltevo.v1030api12.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.shared.DocumentTableCell;
import zaltevo.v1030api12.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class ProcessorMemoryDimmProfile extends TrayComponentProfile
{
	/**
	 * Kept as passed in, and getComponentInfos hands out this same array; its length drives the
	 * component count and the singular or plural wording, and a null array fails in the
	 * constructor's tally loop.
	 */
	private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;
	private StorageArrayInfo m_StorageArrayInfo;
	private String m_ToolTip;
	private Icon m_StatusIcon;
	/**
	 * Per-status tallies filled by updateProcessorMemoryDimmStatus; any nonzero count makes
	 * allComponentsAreOptimal return false.
	 */
	private int m_FailedCount = 0;
	private int m_EmptyCount = 0;
	private int m_NotAvailableCount = 0;
	private int m_UnknownCount = 0;
	/**
	 * One row per field written in getTableFor; adding a field there needs this raised, or the new
	 * row index runs past the array.
	 */
	private static final int ROWS = 9;
	private static final int COLUMNS = 2;

	public ProcessorMemoryDimmProfile(ProcessorMemoryDimmInfo[] processorMemoryDimmInfos, StorageArrayInfo storageArrayInfo)
	{
		Trace.println(56, "inside constructor ProcessorMemoryDimmProfile ");
		m_ProcessorMemoryDimmInfos = processorMemoryDimmInfos;
		m_StorageArrayInfo = storageArrayInfo;

		// Must run before any optimal check, because the tooltip, tree icon and header icon all
		// read the counters it fills.
		updateProcessorMemoryDimmStatus();
	}

	public boolean allComponentsAreOptimal()
	{
		Trace.println(56, "inside allComponentsAreOptimal ");
		// True only when every device reported status 1, so one empty slot among four devices
		// gives false; an empty device array gives true.
		return m_FailedCount == 0 && m_EmptyCount == 0 && m_NotAvailableCount == 0 && m_UnknownCount == 0;
	}

	public Vector getAggregateComponentProfiles()
	{
		return new Vector();
	}

	public int getComponentCount()
	{
		return m_ProcessorMemoryDimmInfos.length;
	}

	public Object[] getComponentInfos()
	{
		return m_ProcessorMemoryDimmInfos;
	}

	public String getDescription()
	{
		// The plural key is used only for more than one device, so zero and one devices both get
		// the singular text.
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
		URL url = null;
		
		if (allComponentsAreOptimal())
			url = Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET");
		else
			url = Resource.getIconURL("CACHE_BACKUP_NATT_BULLET");

		return url;
	}

	protected URL getStatusIconURL(Object object)
	{
		// The argument must be a ProcessorMemoryDimmInfo, or the cast throws ClassCastException.
		ProcessorMemoryDimmInfo processorMemoryDimmInfo = (ProcessorMemoryDimmInfo)object;
		URL url = null;
		Trace.println(56, "inside getStatusIconURL()");

		// Status values: 0 = unknown, 1 = optimal, 2 = empty, 3 = failed
		switch(processorMemoryDimmInfo.getStatus().getValue())
		{
			case 1:
			{
				url = Resource.getIconURL("ICON_OPTIMAL");
				break;
			}
			case 3:
			case 0:
			case 2:
			{
				url = Resource.getIconURL("ICON_NEEDATT");
				break;
			}
			// A status outside 0 to 3 is traced and shown with the optimal icon, while the tally
			// counts the same value as not available.
			default:
			{
				Trace.println(56, "Unexpected Processor memory dimm device status : " 
					+ processorMemoryDimmInfo.getStatus().getValue());
				url = Resource.getIconURL("ICON_OPTIMAL");
			}
		}
		return url;
	}

	protected DocumentTableCell[][] getTableFor(Object object, DocumentWrapper document, int documentType)
	{
		ProcessorMemoryDimmInfo info = (ProcessorMemoryDimmInfo)object;
		String notAvailable = Resource.getString("NOT_AVAILABLE");
		String parentControllerSlotName = null;
		String locationInfo = null;
		int capacity = 0;
		String replacmentPartNumber = null;
		String manufacturerPartNumber = null;
		String partNumber = null;
		String serialNumber = null;
		String manufacturer = null;
		String manufactureDateString = null;
		ControllerInfo controllerInfo = null;
		String status = null;

		Trace.println(56, "inside getTableFor()");

		status = info.getStatusString();

		// The location row is built only when both the parent controller and its ref token are
		// present; otherwise locationInfo stays null and the row shows the not-available text.
		if (info.getParentController() != null && info.getParentController().getRefToken() != null)
		{
			Object[] args = new Object[2];
			controllerInfo = m_StorageArrayInfo.getControllerInfoFor(info.getParentController());

			if (controllerInfo != null)
			{
				parentControllerSlotName = getValidAttribute(controllerInfo.getControllerSlotName());
				args[0] = parentControllerSlotName;
			}
			else
			{
				// When the controller lookup finds nothing, the slot name falls back to the
				// unknown text and the token is traced in hex.
				args[0] = Resource.getString("UNKNOWN");
				Trace.println(56, "Unexpected Processor memory dimms device controller reference : " +
						BytesToHexString.getHexString(info.getParentController().getRefToken()));
			}
			
			// The location pattern receives the controller slot name as argument 0 and the DIMM's
			// controller slot as argument 1.
			args[1] = new Integer(info.getDimmControllerSlot());
			Object[] objLocationInfo = args;
			locationInfo = MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"),
					objLocationInfo);
		}

		if (info != null)
		{
			capacity = info.getCapacityInMegabytes();
			replacmentPartNumber = info.getOemPartNumber();
			manufacturerPartNumber = info.getManufacturerPartNumber();
			partNumber = info.getPartNumber();
			serialNumber = info.getSerialNumber();
			manufacturer = info.getManufacturer();
			manufactureDateString = JALUtil.getDateString(info.getManufactureDate());
		}

		// Column 0 holds each label and column 1 its value; only the status row gets attribute 1
		// and a status icon.
		DocumentTableCell[][] cells = new DocumentTableCell[ROWS][COLUMNS];

		cells[0][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));
		cells[0][0].setAttributes(1);
		status = getValidAttribute(status);
		cells[0][1] = new DocumentTableCell(status);
		cells[0][1].setIconURL(getStatusIconURL(info));
		cells[0][1].setAttributes(1);

		cells[1][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));
		locationInfo = getValidAttribute(locationInfo);
		cells[1][1] = new DocumentTableCell(locationInfo);

		cells[2][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));
		// A positive capacity such as 2048 is formatted with the megabytes pattern; zero or a
		// negative value shows not available and is traced.
		if (capacity > 0)
			cells[2][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"), Integer.valueOf(capacity)));
		else
		{
			cells[2][1] = new DocumentTableCell(notAvailable);
			Trace.println(56, "Unexpected processor memory dimm device capacity : " + capacity);
		}
		
		cells[3][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
		replacmentPartNumber = getValidAttribute(replacmentPartNumber);
		cells[3][1] = new DocumentTableCell(replacmentPartNumber);

		cells[4][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
		manufacturerPartNumber = getValidAttribute(manufacturerPartNumber);
		cells[4][1] = new DocumentTableCell(manufacturerPartNumber);

		cells[5][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
		partNumber = getValidAttribute(partNumber);
		cells[5][1] = new DocumentTableCell(partNumber);

		cells[6][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
		serialNumber = getValidAttribute(serialNumber);
		cells[6][1] = new DocumentTableCell(serialNumber);

		cells[7][0] = new DocumentTableCell(Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
		manufacturer = getValidAttribute(manufacturer);
		cells[7][1] = new DocumentTableCell(manufacturer);

		cells[8][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
		manufactureDateString = getValidAttribute(manufactureDateString);
		cells[8][1] = new DocumentTableCell(manufactureDateString);

		Trace.println(56, "Exiting getTableFor()");
		return cells;
	}

	public String getToolTip()
	{
		// Computed on first call and cached; it is recomputed only after
		// updateProcessorMemoryDimmStatus clears it.
		if (m_ToolTip == null)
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
		if (m_StatusIcon == null)
		{
			if (allComponentsAreOptimal())
				m_StatusIcon = Resource.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
			else
				m_StatusIcon = Resource.getIcon("CACHE_BACKUP_NATT_TREENODE");
		}

		return m_StatusIcon;
	}

	private void updateProcessorMemoryDimmStatus()
	{
		Trace.println(56, "inside updateProcessorMemoryDimmStatus()");
		// Clearing the cached tooltip and icon makes them follow the counts tallied below.
		m_ToolTip = null;
		m_StatusIcon = null;
		m_EmptyCount = 0;
		m_FailedCount = 0;
		int status;

		for (int i = 0; i < m_ProcessorMemoryDimmInfos.length; i++)
		{
			// Each array element and its status must be non-null, or this line throws.
			status = m_ProcessorMemoryDimmInfos[i].getStatus().getValue();

			// Status values: 0 = unknown, 1 = optimal, 2 = empty, 3 = failed
			switch (status)
			{
				case 1:
				{
					break;
				}
				case 3:
				{
					m_FailedCount++;
					break;
				}
				case 2:
				{
					m_EmptyCount++;
					break;
				}
				case 0:
				{
					m_UnknownCount++;
					break;
				}
				default:
				{
					m_NotAvailableCount++;
					break;
				}
			}
		}
		
		Trace.println(56, "Exiting updateProcessorMemoryDimmStatus()");
	}

	private String getValidAttribute(String attribte)
	{
		String notAvailable = Resource.getString("NOT_AVAILABLE");

		String validAttribute = attribte;
		// Null, empty or whitespace-only text becomes the not-available string; any other value is
		// returned as is, untrimmed.
		if (attribte == null || attribte.trim().equals(""))
			validAttribute = notAvailable;

		return validAttribute;
	}
}
