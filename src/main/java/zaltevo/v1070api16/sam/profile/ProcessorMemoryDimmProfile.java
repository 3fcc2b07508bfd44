package zaltevo.v1070api16.sam.profile;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ProcessorMemoryDimmInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.shared.DocumentTableCell;
import zaltevo.v1070api16.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class ProcessorMemoryDimmProfile extends TrayComponentProfile {

	private static final int ROWS = 9;

	private static final int COLUMNS = 2;

	private String m_ToolTip;

	private Icon m_StatusIcon;

	private ProcessorMemoryDimmInfo[] m_ProcessorMemoryDimmInfos;

	private StorageArrayInfo m_StorageArrayInfo;

	private int m_FailedCount = 0;

	private int m_EmptyCount = 0;

	private int m_NotAvailableCount = 0;

	private int m_UnknownCount = 0;

	/**
	 * Constructor for Processor Memory Dimm Profile
	 * 
	 * @param processormemorydimminfos
	 *            all ProcessorMemoryDimmInfo objects of this profile.
	 * @param storageArrayInfo
	 *            the storage array the dimms belong to.
	 */

	public ProcessorMemoryDimmProfile(
			ProcessorMemoryDimmInfo[] processormemorydimminfos,
			StorageArrayInfo storageArrayInfo)
	{
		Trace.println(56,"inside constructor ProcessorMemoryDimmProfile ");
		m_ProcessorMemoryDimmInfos = processormemorydimminfos;
		m_StorageArrayInfo = storageArrayInfo;
		// initialise the variables m_FailedCount, m_EmptyCount, m_NotAvailableCount, m_UnknownCount
		updateProcessorMemoryDimmStatus();
	}

	// End Constructor.

	/**
	 * Returns true if each processor memory dimm device is in nominal status i.eoptimal. False if
	 * not.
	 * 
	 * @return Returns true if each processor memory dimm device is Optimal else false.
	 */

	public boolean allComponentsAreOptimal()
	{
		Trace.println(56,"inside allComponentsAreOptimal ");
		return (m_FailedCount == 0 && m_EmptyCount == 0
				&& m_NotAvailableCount == 0 && m_UnknownCount == 0);
	} // End allComponentsAreOptimal().

	/**
	 * This method returns any aggregate subsystem profiles that are available as a vector.
	 * 
	 * @return an empty vector, as this subsystem has no aggregate profiles.
	 */

	public Vector getAggregateComponentProfiles()
	{
		return (new Vector());
	} // End getAggregateComponentProfiles().

	/**
	 * Returns the number of components contained in the subsystem.
	 * 
	 * @return the number of components that appear in the collection when getComponentInfos is
	 *         called.
	 */
	public int getComponentCount()
	{
		return m_ProcessorMemoryDimmInfos.length;
	} // End getComponentCount().

	/**
	 * Returns an array of objects that represent all the components contained in the subsystem.
	 * 
	 * @return all the component info objects that would be included in a complete report.
	 */

	public Object[] getComponentInfos()
	{
		return (m_ProcessorMemoryDimmInfos);
	} // End getComponentInfos().

	/**
	 * Returns the subsystem description.
	 * 
	 * @return the subsystem description.
	 */
	public String getDescription()
	{
		if (m_ProcessorMemoryDimmInfos.length > 1)
		{
			return (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICES"));
		}

		return (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE"));
	} // End getDescription().

	/**
	 * Returns the text that is to appear at heading of the device table in a report.
	 * 
	 * @return heading of device table.
	 */

	public String getReportHeaderComponentName()
	{
		if (m_ProcessorMemoryDimmInfos.length > 1)
		{
			return (Resource
					.getString("PROCESSOR_MEMORY_DIMM_DEVICES_COUNT"));
		}

		return (Resource.getString("PROCESSOR_MEMORY_DIMM_DEVICE_COUNT"));
	} // End getReportHeaderComponentName().

	/**
	 * Returns an icon to be displayed at the report header.
	 * 
	 * @return the status icon at report header.
	 */

	protected URL getReportHeaderIconURL()
	{
		if (allComponentsAreOptimal() == true)
		{
			return (Resource.getIconURL("CACHE_BACKUP_OPTIMAL_BULLET"));
		}

		return (Resource.getIconURL("CACHE_BACKUP_NATT_BULLET"));
	} // End getReportHeaderIconURL().

	/**
	 * Returns an icon that represents the nominal status of the component passed in.
	 * 
	 * @param theComponent
	 *            the component of interest.
	 * 
	 * @return the status icon object that corresponds to the current status of the passed in
	 *         component.
	 */

	protected URL getStatusIconURL(Object theComponent)
	{
		ProcessorMemoryDimmInfo processormemorydimminfo = (ProcessorMemoryDimmInfo) theComponent;
		Trace.println(56,"inside getStatusIconURL()");
		
		switch (processormemorydimminfo.getStatus().getValue())
		{
			case 0: // unknown
			case 2: // empty
			case 3: // failed
				return (Resource.getIconURL("ICON_NEEDATT"));				
				
			case 1: // optimal
				return (Resource.getIconURL("ICON_OPTIMAL"));
			default:
				Trace.println(56,"Unexpected Processor memory dimm device status : "+ processormemorydimminfo.getStatus().getValue());
				return (Resource.getIconURL("ICON_OPTIMAL"));
		}
	} // End getStatusIconURL().

	/**
	 * Returns the table of data to be displayed as a cell in the device table.
	 * 
	 * @param theComponent
	 *            single component to generate a sub component report for.
	 * @param wrapper
	 *            the document writer associated with the report being produced.
	 * @param thePaddedByteCount
	 *            not used.
	 * 
	 * @return the rows of processor memory dimm device attributes.
	 */

	protected DocumentTableCell[][] getTableFor(Object theComponent,
			DocumentWrapper wrapper, int thePaddedByteCount)
	{
		String notAvailable = Resource.getString("NOT_AVAILABLE");
		ProcessorMemoryDimmInfo processormemorydimminfo = (ProcessorMemoryDimmInfo) theComponent;
		String strStatus = null;

		DocumentTableCell[][] buttonData;

		int capacityInMegabytes = 0;
		String manufacturerPartNumber = null;
		String manufacturer = null;
		String manufactureDate = null;
		String partNumber = null;
		String oemPartNumber = null;
		String serialNumber = null;
		ControllerInfo controllerInfo = null;
		String locationStr = null;
		int intvalue = 0;

		Trace.println(56,"inside getTableFor()");
		strStatus = processormemorydimminfo.getStatusString();
		if (null != processormemorydimminfo.getParentController()
				&& null != processormemorydimminfo.getParentController()
						.getRefToken())
		{
			// constructing the location information
			
			Object[] formatArgs = new Object[2];

			controllerInfo = m_StorageArrayInfo
					.getControllerInfoFor(processormemorydimminfo
							.getParentController());

			if (null != controllerInfo) 
			{
				formatArgs[0] = getValidAttribute(controllerInfo
						.getControllerSlotName());
			}
			else 
			{
				formatArgs[0] = Resource.getString("UNKNOWN");
				Trace
						.println(56,
								"Unexpected Processor memory dimms device controller reference : "
										+ BytesToHexString
												.getHexString(processormemorydimminfo
														.getParentController()
														.getRefToken()));
			}

			formatArgs[1] = new Integer(processormemorydimminfo
					.getDimmControllerSlot());

			locationStr = MessageFormat.format(Resource
					.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION_INFO"),
					formatArgs);

		}

		if (null != processormemorydimminfo) 
		{

			capacityInMegabytes = processormemorydimminfo
					.getCapacityInMegabytes();
			oemPartNumber = processormemorydimminfo.getOemPartNumber();
			manufacturerPartNumber = processormemorydimminfo
					.getManufacturerPartNumber();
			partNumber = processormemorydimminfo.getPartNumber();
			serialNumber = processormemorydimminfo.getSerialNumber();
			manufacturer = processormemorydimminfo.getManufacturer();
			manufactureDate = JALUtil
					.getDateString(processormemorydimminfo
							.getManufactureDate());

		}
		buttonData = new DocumentTableCell[ROWS][COLUMNS];
		buttonData[0][0] = new DocumentTableCell(Resource
				.getString("PROCESSOR_MEMORY_DIMM_DEVICE_STATUS"));

		// 1 = bold
		buttonData[0][0].setAttributes(1);

		strStatus = getValidAttribute(strStatus);

		buttonData[0][1] = new DocumentTableCell(strStatus);
		buttonData[0][1]
				.setIconURL(getStatusIconURL(processormemorydimminfo));
		buttonData[0][1].setAttributes(1);

		buttonData[1][0] = new DocumentTableCell(Resource
				.getString("PROCESSOR_MEMORY_DIMM_DEVICE_LOCATION"));

		locationStr = getValidAttribute(locationStr);

		buttonData[1][1] = new DocumentTableCell(locationStr);

		buttonData[2][0] = new DocumentTableCell(Resource
				.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY"));
		if (capacityInMegabytes > 0) 
		{
			intvalue = capacityInMegabytes;
			buttonData[2][1] = new DocumentTableCell(MessageFormat.format(
					Resource
							.getString("PROCESSOR_MEMORY_DIMM_DEVICE_CAPACITY_IN_MB"),
					new Object[]
					{ new Integer(intvalue) }));
		}
		else 
		{
			buttonData[2][1] = new DocumentTableCell(notAvailable);
			Trace.println(56,
					"Unexpected processor memory dimm device capacity : "
							+ capacityInMegabytes);
		}

		buttonData[3][0] = new DocumentTableCell(Resource
				.getString("PROCESSOR_MEMORY_DIMM_DEVICE_REPLACEMENT_PART_NUMBER"));
		oemPartNumber = getValidAttribute(oemPartNumber);
		buttonData[3][1] = new DocumentTableCell(oemPartNumber);

		buttonData[4][0] = new DocumentTableCell(Resource
				.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER_PART_NUMBER"));
		manufacturerPartNumber = getValidAttribute(manufacturerPartNumber);
		buttonData[4][1] = new DocumentTableCell(manufacturerPartNumber);

		buttonData[5][0] = new DocumentTableCell(Resource
				.getString("PROCESSOR_MEMORY_DIMM_DEVICE_PART_NUMBER"));
		partNumber = getValidAttribute(partNumber);
		buttonData[5][1] = new DocumentTableCell(partNumber);

		buttonData[6][0] = new DocumentTableCell(Resource
				.getString("SERIAL_NUMBER"));
		serialNumber = getValidAttribute(serialNumber);
		buttonData[6][1] = new DocumentTableCell(serialNumber);

		buttonData[7][0] = new DocumentTableCell(Resource
				.getString("PROCESSOR_MEMORY_DIMM_DEVICE_MANUFACTURER"));
		manufacturer = getValidAttribute(manufacturer);
		buttonData[7][1] = new DocumentTableCell(manufacturer);

		buttonData[8][0] = new DocumentTableCell(Resource
				.getString("DATE_OF_MANUFACTURE"));
		manufactureDate = getValidAttribute(manufactureDate);
		buttonData[8][1] = new DocumentTableCell(manufactureDate);

		Trace.println(56,"Exiting getTableFor()");
		return (buttonData);
	} // End getTableFor().

	/**
	 * Returns tool tip text that should be displayed for the subsystem within a GUI.
	 * 
	 * @return processor memory dimm status to be displayed as the tool tip text
	 */

	public String getToolTip()
	{
		if (m_ToolTip == null)
		{
			if (allComponentsAreOptimal() == true)
			{
				m_ToolTip = Resource
						.getString("TOOL_TIP_PROCESSOR_DIMM_OPTIMAL");
			}
			else
			{
				m_ToolTip = Resource
						.getString("TOOL_TIP_PROCESSOR_DIMM_NATT");
			}
		}

		return (m_ToolTip);
	} // End getToolTip().

	/**
	 * Returns an icon that represents the overall nominal status of the subsystem. This icon is
	 * placed next to the subsystem node in the tree view.
	 * 
	 * @return tree node icon object. This can be different than the icon to be placed in a report.
	 */

	public Icon getTreeIcon()
	{
		if (m_StatusIcon == null)
		{
			if (allComponentsAreOptimal() == true)
			{
				m_StatusIcon = Resource
						.getIcon("CACHE_BACKUP_OPTIMAL_TREENODE");
			}
			else
			{
				m_StatusIcon = Resource
						.getIcon("CACHE_BACKUP_NATT_TREENODE");
			}
		}

		return (m_StatusIcon);
	} // End getTreeIcon().

	/**
	 * Updates the counts of unknown, empty, failed and not available processor memory dimm
	 * devices. This method is called when the object is instantiated.
	 */

	private void updateProcessorMemoryDimmStatus()
	{
		Trace.println(56,"inside updateProcessorMemoryDimmStatus()");
		int i;

		m_ToolTip = null;
		m_StatusIcon = null;
		m_EmptyCount = 0;
		m_FailedCount = 0;

		for (i = 0; i < m_ProcessorMemoryDimmInfos.length; i++)
		{
			switch (m_ProcessorMemoryDimmInfos[i].getStatus()
					.getValue())
			{
				// Count the dimm devices that are unknown, empty, failed
				// or in an unexpected status
				case 0: // unknown
					m_UnknownCount++;
					break;

				case 1: // optimal
					break;

				case 2: // empty
					m_EmptyCount++;
					break;

				case 3: // failed
					m_FailedCount++;
					break;

				default:
					m_NotAvailableCount++;
					break;
			} // End switch.
		} // End for.
		Trace.println(56,"Exiting updateProcessorMemoryDimmStatus()");

	} // End updateProcessorMemoryDimmStatus().

	/**
	 * 
	 * To check if the passed in string is valid or not.
	 * 
	 * @param attributeValue
	 *            Passed in String.
	 * 
	 * @return if attributeValue is null or it is of zero length, then Not Available is returned
	 *         for String attributeValue. Else, attributeValue is returned.
	 */

	private String getValidAttribute(String attributeValue)
	{
		String notAvailable = Resource.getString("NOT_AVAILABLE");
		String validAttribute = attributeValue;

		if (null == attributeValue || attributeValue.trim().equals(""))
			validAttribute = notAvailable;

		return validAttribute;
	} // End getValidAttribute().

} // End class ProcessorMemoryDimmProfile.
