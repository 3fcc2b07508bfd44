package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.PowerSupplyInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Profile object for power supplies.
 */

public class PowerSupplyProfile implements TrayComponentProfile
{
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = {35, 65};
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = {20, 80};
	private PowerSupplyInfo[] m_PowerSupplyInfos;
	private TrayInfo m_TrayInfo;
	private Icon m_StatusIcon;
	private String m_ToolTip;
	private String m_Description;
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;

	/**
	 * Constructor
	 *
	 * @param powerSupplyInfos Power supply info.
	 * @param trayInfo Tray info.
	 */
	public PowerSupplyProfile(PowerSupplyInfo[] powerSupplyInfos, TrayInfo trayInfo)
	{
		m_PowerSupplyInfos = sort(powerSupplyInfos);
		m_TrayInfo = trayInfo;

		for (int i = 0; i < m_PowerSupplyInfos.length; i++)
		{
			int status = m_PowerSupplyInfos[i].getStatus().getValue();
			switch (status)
			{
				case 2:
				{
					m_FailedCount++;
					break;
				}
				case 3:
				{
					m_RemovedCount++;
					break;
				}
				case 4:
				case 5:
				{
					// Unknown is not the same as removed.
					m_UnknownCount++;
					break;
				}
			}
		}

		if (m_PowerSupplyInfos.length == 1)
		{
			if ((m_TrayInfo.getType().getValue() == 9) ||
				(m_TrayInfo.getType().getValue() == 11) ||
				(m_TrayInfo.getType().getValue() == 10))
			{
				m_Description = Resource.getString("POWER_SUPPLY");
			}
			else
			{
				m_Description = Resource.getString("POWER_SUPPLY_CANISTER");
			}
		}
		else
		{
			if ((m_TrayInfo.getType().getValue() == 9) ||
				(m_TrayInfo.getType().getValue() == 11) ||
				(m_TrayInfo.getType().getValue() == 10))
			{
				m_Description = Resource.getString("POWER_SUPPLIES");
			}
			else
			{
				m_Description = Resource.getString("POWER_SUPPLY_CANISTERS");
			}
		}
	}

	/**
	 * Add this profile to the DocumentWrapper using the detail report.
	 *
	 * @param wrapper The DocumentWrapper to add this report to.
	 */
	public void addReport(DocumentWrapper wrapper)
	{
		// Add the power supply count first.
		wrapper.addTextLine(getReportHeader(), 1);
		wrapper.addNewLine();
		wrapper.indent();
		// Add each power supply to the report.
		for (int i = 0; i < m_PowerSupplyInfos.length; i++)
		{
			wrapper.addTable(getTableFor(m_PowerSupplyInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			wrapper.addNewLine();
		}
		wrapper.unindent();
	}

	/**
	 * Add this profile to the DocumentWrapper using the bullet report.
	 *
	 * @param wrapper The DocumentWrapper to add this report to.
	 */
	public void addBulletReport(DocumentWrapper wrapper)
	{
		wrapper.incrementFontSize();
		// Add the power supply count first.
		wrapper.addTextLine(getReportHeader(), 1);
		wrapper.addNewLine();
		wrapper.setFontSizeToDefault();
		// Add each power supply to the report.
		for (int i = 0; i < m_PowerSupplyInfos.length; i++)
		{
			DocumentTableCell[][] outerTable = new DocumentTableCell[1][2];

			DocumentTableCell iconCell = new DocumentTableCell();
			iconCell.setIconURL(getBulletURLFor(m_PowerSupplyInfos[i]));
			outerTable[0][0] = iconCell;

			DocumentTableCell documentTableCell = new DocumentTableCell();
			documentTableCell.setCellContents(getTableFor(m_PowerSupplyInfos[i]),
				INNER_TABLE_COLUMN_WIDTHS);
			outerTable[0][1] = documentTableCell;
			wrapper.addTable(outerTable, OUTER_TABLE_COLUMN_WIDTHS);
			wrapper.addNewLine();
		}
	}

	/**
	 * Add this profile to the DocumentWrapper using the bullet report.
	 *
	 * @param wrapper The DocumentWrapper to add this report to.
	 */
	public void addBulletReport(DocumentWrapper wrapper, ActionListener actionListener)
	{
		addBulletReport(wrapper);
	}

	/**
	 * Get the icon to display for this object.
	 *
	 * @return Icon to display for this object.
	 */
	public Icon getTreeIcon()
	{
		if (m_StatusIcon == null)
		{
			if ((m_FailedCount > 0) || (m_RemovedCount > 0))
			{
				m_StatusIcon = Resource.getIcon(getClass(),
					"POWER_SUPPLY_FAILED_TREENODE");
			}
			else if (m_UnknownCount > 0)
			{
				// Unknown is not the same as removed.
				m_StatusIcon = Resource.getIcon(getClass(),
					"POWER_SUPPLY_NEEDS_ATTENTION_TREENODE");
			}
			else
			{
				m_StatusIcon = Resource.getIcon(getClass(),
					"POWER_SUPPLY_OPTIMAL_TREENODE");
			}
		}
		return m_StatusIcon;
	}

	/**
	 * Get the text description for this object.
	 *
	 * @return The text description for this object.
	 */
	public String getDescription()
	{
		return m_Description;
	}

	/**
	 * Type of sub-profile that this profile supports.
	 *
	 * @return Types that can be used as sub-profiles for this profile.
	 */
	public Vector getSupportedSubProfiles()
	{
		return new Vector();
	}

	/**
	 * Get the tool tip text for this object.
	 *
	 * @return The tool tip text for this object.
	 */
	public String getToolTip()
	{
		if (m_ToolTip == null)
		{
			Object[] messageStringArgs;
			messageStringArgs = new Object[1];
			if ((m_TrayInfo.getType().getValue() == 9) ||
				(m_TrayInfo.getType().getValue() == 11) ||
				(m_TrayInfo.getType().getValue() == 10))
			{
				messageStringArgs[0] = Resource.getString("POWER_SUPPLIES").toLowerCase();
			}
			else
			{
				messageStringArgs[0] = Resource.getString("POWER_SUPPLY_CANISTERS").toLowerCase();
			}


			if ((m_FailedCount > 0) || (m_RemovedCount > 0))
			{
				// Removed is as bad as failed.
				m_ToolTip = MessageFormat.format(
					Resource.getString(
						"TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION"),
						messageStringArgs);
			}
			else if (m_UnknownCount > 0)
			{
				// Unknown is not the same as removed.
				m_ToolTip = MessageFormat.format(
					Resource.getString(
						"TOOLTIP_POWER_SUPPLIES_NEED_ATTENTION"),
						messageStringArgs);
			}
			else
			{
				m_ToolTip = MessageFormat.format(Resource.getString(
					"TOOLTIP_ALL_POWER_SUPPLIES_OPTIMAL"),
					messageStringArgs);
			}
		}
		return m_ToolTip;
	}

	/**
	 * Is the status of all components OPTIMAL ?
	 *
	 * @return True if the status of all components is OPTIMAL;
	 * false otherwise.
	 */
	public boolean allComponentsAreOptimal()
	{
		return ((m_FailedCount == 0) &&
			(m_RemovedCount == 0) &&
			(m_UnknownCount == 0));
	}

	/**
	 * Get the report header for the nodes that exist under this profile.
	 *
	 * @return The report header for the nodes that exist under this profile.
	 */
	private String getReportHeader()
	{
		Object[] messageStringArgs = new Object[2];
		messageStringArgs[0] = new Integer(m_PowerSupplyInfos.length);
		messageStringArgs[1] = m_Description;
		return MessageFormat.format(
			Resource.getString("POWER_SUPPLY_COUNT"), messageStringArgs);
	}

	/**
	 * Create the docment table for the specified Power Supply.
	 *
	 * @param powerSupplyInfo Power Supply information used to populate the table.
	 * @return A completed DocumentTableCell[][] table.
	 */
	private DocumentTableCell[][] getTableFor(PowerSupplyInfo powerSupplyInfo)
	{
		boolean showVPDInfo = ((m_TrayInfo.getType().getValue() != 9) &&
							(m_TrayInfo.getType().getValue() != 11) &&
							(m_TrayInfo.getType().getValue() != 10 || m_TrayInfo.getNumControllerSlots() <= 0) &&
							powerSupplyInfo.isVPDReadable());
		int labelColumnIndex = 0;
		int valueColumnIndex = 1;
		int neededColumnCount = valueColumnIndex + 1;
		Vector labelCellVector = new Vector();
		Vector valueCellVector = new Vector();
		DocumentTableCell notAvailableCell = new DocumentTableCell(Resource.getString(
				 "NOT_AVAILABLE"));

		// Add the power supply status.
		DocumentTableCell labelCell = new DocumentTableCell(
			Resource.getString("POWER_SUPPLY_STATUS"));
		labelCell.setAttributes(1);
		labelCellVector.add(labelCell);
		DocumentTableCell valueCell = new DocumentTableCell(powerSupplyInfo.getStatusString());
		valueCell.setIconURL(getStatusIconURLFor(powerSupplyInfo));
		valueCell.setAttributes(1);
		valueCellVector.add(valueCell);

		// Add the power supply location.
		labelCellVector.add(new DocumentTableCell(
			Resource.getString("LOCATION")));
			valueCellVector.add(new DocumentTableCell(
				powerSupplyInfo.getPhysicalLocationString()));

		if (showVPDInfo)
		{
			// Part number data.
			String pnString = powerSupplyInfo.getPartNumber();
			// Serial number data.
			String snString = powerSupplyInfo.getSerialNumber();
			String vendorString = powerSupplyInfo.getVendorName();
			String dateOfMfgString = powerSupplyInfo.getManufacturerDateString();

			// Add the part number.
			labelCellVector.add(new DocumentTableCell(
				Resource.getString("PART_NUMBER")));
			valueCellVector.add(pnString.length()>0 ?
				new DocumentTableCell(pnString): notAvailableCell);

			// Add the serial number.
			labelCellVector.add(new DocumentTableCell(
				Resource.getString("SERIAL_NUMBER")));
			valueCellVector.add(snString.length()>0 ?
				new DocumentTableCell(snString) : notAvailableCell);

			// Add the vendor string.
			labelCellVector.add(new DocumentTableCell(
				Resource.getString("VENDOR")));
			valueCellVector.add(vendorString.length()>0 ?
				new DocumentTableCell(vendorString) : notAvailableCell);

			// Add the date of manufacture.
			labelCellVector.add(new DocumentTableCell(
				Resource.getString("DATE_OF_MANUFACTURE")));
			valueCellVector.add(dateOfMfgString.length()>0 ?
				new DocumentTableCell(dateOfMfgString) : notAvailableCell);
		}

		DocumentTableCell[][] returnCell =
			new DocumentTableCell[labelCellVector.size()][neededColumnCount];

		for (int i = 0; i < labelCellVector.size(); i++)
		{
			returnCell[i][labelColumnIndex] =
				(DocumentTableCell) labelCellVector.get(i);
			returnCell[i][valueColumnIndex] =
				(DocumentTableCell) valueCellVector.get(i);
		}

		return returnCell;
	}

	/**
	 * Get the final component URL based on the specified Power Supply status.
	 *
	 * @return URL to use for the power supply status icon.
	 */
	private URL getStatusIconURLFor(PowerSupplyInfo powerSupplyInfo)
	{
		switch (powerSupplyInfo.getStatus().getValue())
		{
			case 1:
			{
				return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
			}
			default:
			{
				Trace.println(79, "Unexpected power supply status : " +
				powerSupplyInfo.getStatus().getValue());
			}
			case 2:
			case 3:
			case 4:
			case 5:
			{
				return Resource.getIconURL(getClass(), "ICON_NEEDATT");
			}
		}
	}

	/**
	 * Get the bullet URL based on the specified Power Supply status.
	 *
	 * @return URL to use for the power supply status icon.
	 */
	private URL getBulletURLFor(PowerSupplyInfo powerSupplyInfo)
	{
		switch (powerSupplyInfo.getStatus().getValue())
		{
			case 1:
			{
				return Resource.getIconURL(getClass(),
					"POWER_SUPPLY_OPTIMAL_BULLET");
			}
			case 2:
			case 3:
			{
				return Resource.getIconURL(getClass(),
					"POWER_SUPPLY_FAILED_BULLET");
			}
			default:
			{
				Trace.println(79, "Unexpected power supply status : " +
				powerSupplyInfo.getStatus().getValue());
			}
			case 4:
			case 5:
			{
				return Resource.getIconURL(getClass(),
					"POWER_SUPPLY_NEEDS_ATTENTION_BULLET");
			}
		}
	}

	/**
	 * Sort the Power Supply info objects in the correct order.
	 *
	 * @param powerSupplyInfos Array of PowerSupplyInfo objects that need to be sorted.
	 * @return Sorted array of PowerSupplyInfo objects.
	 */
	private PowerSupplyInfo[] sort(PowerSupplyInfo[] powerSupplyInfos)
	{
		Vector slotVector = new Vector();
		Vector otherVector = new Vector();
		PowerSupplyInfo[] rv = new PowerSupplyInfo[powerSupplyInfos.length];

		// First pass through data, split into two groups : slot 2 and slot 1 power supplies, then all others.
		for (int i = 0; i < powerSupplyInfos.length; i++)
		{
			PowerSupplyInfo powerSupplyInfo = powerSupplyInfos[i];
			if (powerSupplyInfo.getLocationInfo().getSlot() == 2)
			{
				slotVector.add(0, powerSupplyInfo);
			}
			else if (powerSupplyInfo.getLocationInfo().getSlot() == 1)
			{
				slotVector.add(slotVector.size(), powerSupplyInfo);
			}
			else
			{
				otherVector.add(powerSupplyInfo);
			}
		}

		// Add power supplies from the slot vector.
		int pos = 0;
		for (int i = 0; i < slotVector.size(); i++)
		{
			rv[pos++] = (PowerSupplyInfo) slotVector.get(i);
		}

		// Add the remaining power supplies.
		for (int i = 0; i < otherVector.size(); i++)
		{
			rv[pos++] = (PowerSupplyInfo) otherVector.get(i);
		}
		return rv;
	}
}
