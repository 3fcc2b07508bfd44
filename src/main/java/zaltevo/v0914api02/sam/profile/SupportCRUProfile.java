/*
 * Shows a tray's support canisters in a status tree and in printed reports. The constructor puts
 * the canister records in order (left slot, right slot, then any other slot) and counts each
 * abnormal status. Those counts set the cached tree icon, the cached tooltip and the optimal
 * check. The report methods draw one five-row table per canister through a DocumentWrapper. The
 * tray's power supplies and fans are child profiles, built on first request and kept; the bullet
 * report and the optimal check both visit them after the canisters.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.FanInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.SupportCRUInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

public class SupportCRUProfile implements TrayComponentProfile {
	/**
	 * Canister records in the order sort returns; every loop and the header count read this array.
	 */
	private SupportCRUInfo[] m_SupportCRUInfos;
	/**
	 * Child profiles, null until getSupportedSubProfiles first runs; after that the same Vector is
	 * returned each time.
	 */
	private Vector m_SubComponents;

	/**
	 * Icon and tooltip are cached on first use; the counts they come from are set only in the
	 * constructor, so the caches stay valid.
	 */
	private Icon m_StatusIcon;
	private String m_ToolTip;
	/**
	 * Tallies filled only by the constructor; optimal records are not counted, because all four
	 * tallies at zero is what means optimal.
	 */
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;
	private int m_NoInputCount = 0;

	private TrayInfo m_TrayInfo;
	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * The inner widths are for the label and value columns of each detail table; the outer widths
	 * are for the bullet layout, one column for the icon and one for the nested table.
	 */
	private static final int [] INNER_TABLE_COLUMN_WIDTHS = new int [] { 40, 60 };
	private static final int [] OUTER_TABLE_COLUMN_WIDTHS = new int [] { 20, 80 };

	public SupportCRUProfile(SupportCRUInfo[] info, TrayInfo trayInfo, StorageArrayFacade storageArrayFacade) {
		m_TrayInfo = trayInfo;
		m_StorageArrayFacade = storageArrayFacade;
		// The facade must be non-null; the array info fetched here is used later to look up this
		// tray's fans and power supplies.
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		// Present the canisters in Left, Right, Unconfigured order
		m_SupportCRUInfos = sort(info);

		// tally up how many of each status we have
		int status;
		// Example: statuses {1, 2, 2, 4} give a failed count of 2, a no-input count of 1, and 0
		// for removed and unknown.
		for (int i = 0; i < m_SupportCRUInfos.length; i++) {
			status = m_SupportCRUInfos[i].getStatus().getValue();
			switch (status) {
			case 1: // optimal
				// no need to track these cases since optimal or absence of all key abnormal
				// statuses determines an "Optimal" icon status
				break;
			case 2: // failed
				m_FailedCount++;
				break;
			case 3: // removed
				m_RemovedCount++;
				break;
			case 0: // unknown
				m_UnknownCount++;
				break;
			case 4: // no input power
				m_NoInputCount++;
				break;
			// Unexpected values are only traced and add to no tally, so they have no effect on the
			// icon, tooltip or optimal check.
			default:
				Trace.println (79, "Unexpected Support CRU status : "
						+ m_SupportCRUInfos[i].getStatus().getValue());
				break;
			}
		}
	}

	/**
	 * Writes the header, then each canister's table indented one level; the indent and unindent
	 * must stay paired.
	 */
	public void addReport(DocumentWrapper wrapper) {
		wrapper.addTextLine (getReportHeader(), 1);
		wrapper.addNewLine();
		wrapper.indent();
		for (int i = 0; i < m_SupportCRUInfos.length; i++) {
			wrapper.addTable (getTableFor (m_SupportCRUInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			wrapper.addNewLine();
		}
		wrapper.unindent();
	}

	/**
	 * Writes the header in a larger font, then one two-cell row per canister (status bullet and
	 * nested detail table), then each child profile's own bullet report.
	 */
	public void addBulletReport(DocumentWrapper wrapper) {
		Iterator subProfiles = getSupportedSubProfiles().iterator();
		DocumentTableCell cell1 = new DocumentTableCell();
		DocumentTableCell cell2 = new DocumentTableCell();

		wrapper.incrementFontSize();
		wrapper.addTextLine (getReportHeader(), 1);

		wrapper.setFontSizeToDefault();
		wrapper.addNewLine();
		for (int i = 0; i < m_SupportCRUInfos.length; i++) {
			URL iconURL = getBulletURLFor (m_SupportCRUInfos[i]);

			DocumentTableCell[][] cells = new DocumentTableCell[1][2];

			cell1.setIconURL (iconURL);
			cells[0][0] = cell1;
			cell2.setCellContents (getTableFor (m_SupportCRUInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			cells [0][1] = cell2;
			wrapper.addTable (cells, OUTER_TABLE_COLUMN_WIDTHS);
			wrapper.addNewLine();
		}

		// Each child report sits inside two indents and two matching unindents, so the nesting
		// level is back where it was before the next child.
		while (subProfiles.hasNext()) {
			wrapper.indent();
			wrapper.indent();
			((TrayComponentProfile)subProfiles.next()).addBulletReport(wrapper);
			wrapper.unindent();
			wrapper.unindent();
			wrapper.addNewLine();
		}
	}

	/**
	 * The listener is ignored; output is the same as the one-argument form.
	 */
	public void addBulletReport(DocumentWrapper wrapper, ActionListener actionListener) {
		addBulletReport(wrapper);
	}

	public Icon getTreeIcon() {
		if (m_StatusIcon == null) {
			// Failed takes priority; otherwise any unknown, removed or no-input record gives
			// needs-attention. For example, failed 0 and removed 1 gives the needs-attention icon.
			if (m_FailedCount > 0) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "SUPPORT_CAN_FAILED_TREENODE");
			} else if ((m_UnknownCount > 0) || (m_RemovedCount > 0) || (m_NoInputCount > 0)) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "SUPPORT_CAN_NEEDS_ATTN_TREENODE");
			} else {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "SUPPORT_CAN_OPTIMAL_TREENODE");
			}
		}
		return m_StatusIcon;
	}

	public String getDescription() {
		return ProfileResource.getString ("SUPPORT_CANISTER");
	}

	public Vector getSupportedSubProfiles() {

		// The tray's power supplies and fans are reported as subcomponents
		if (m_SubComponents == null) {
			m_SubComponents = new Vector();
			FanInfo [] fans = m_StorageArrayInfo.getFanInfosForTray (m_TrayInfo);
			PowerSupplyInfo [] powerSupplies = m_StorageArrayInfo.getPowerSupplyInfosForTray (m_TrayInfo);
			m_SubComponents.add (new PowerSupplyProfile (powerSupplies, m_TrayInfo));
			m_SubComponents.add (new FanProfile (fans, m_TrayInfo));
		}
		return m_SubComponents;
	}

	public String getToolTip() {
		if (m_ToolTip == null) {
			// Only two tooltips exist, so a failed canister gets the same needs-attention text as
			// a removed one.
			if ((m_FailedCount > 0) || (m_UnknownCount > 0) || (m_RemovedCount > 0) || (m_NoInputCount > 0)) {
				m_ToolTip = ProfileResource.getString ("TOOLTIP_SUPPORT_CRU_NEEDS_ATTENTION");
			} else {
				m_ToolTip = ProfileResource.getString ("TOOLTIP_SUPPORT_CRU_OPTIMAL");
			}
		}
		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal() {
		boolean allOptimal = (m_FailedCount == 0) &&
			(m_RemovedCount == 0) &&
			(m_UnknownCount == 0) &&
			(m_NoInputCount == 0);
		// Children are checked only when the canisters themselves are clean, and the loop stops at
		// the first child that is not optimal.
		if (allOptimal) {
			Iterator subProfiles = getSupportedSubProfiles().iterator();
			while (subProfiles.hasNext() && allOptimal) {
				if (!((TrayComponentProfile)subProfiles.next()).allComponentsAreOptimal()) {
					allOptimal = false;
				}
			}
		}
		return allOptimal;
	}

	private String getReportHeader() {
		String messagePattern;
		Object[] arguments = new Object[1];
		arguments[0] = new Integer (m_SupportCRUInfos.length);
		// Any count other than one uses the plural pattern, zero included; for example, length 3
		// formats SUPPORT_CANISTERS_COUNT with {0} = 3.
		if (m_SupportCRUInfos.length != 1) {
			messagePattern = ProfileResource.getString ("SUPPORT_CANISTERS_COUNT");
		} else {
			messagePattern = ProfileResource.getString ("SUPPORT_CANISTER_COUNT");
		}
		return MessageFormat.format (messagePattern, arguments);
	}

	private DocumentTableCell[][] getTableFor (SupportCRUInfo info) {
		// Rows in order: status, part number, serial number, vendor, date of manufacture.
		DocumentTableCell[][] table = new DocumentTableCell[5][2];
		String serialNumber;
		String partNumber;
		String vendorName;
		String mfgDate;
		String not_available = ProfileResource.getString ("NOT_AVAILABLE");

		// Part number, serial number and vendor fall back to NOT_AVAILABLE when
		// JALUtil.isValidString rejects them; the date string is used as returned.
		if (JALUtil.isValidString(info.getVendorPN())) {
			partNumber = info.getVendorPN();
		} else {
			partNumber = not_available;
		}

		// Replace missing serial number with "Not Available" string
		if (JALUtil.isValidString(info.getVendorSN())) {
			serialNumber = info.getVendorSN();
		} else {
			serialNumber = not_available;
		}

		// Replace missing vendor name with "Not Available" string
		if (JALUtil.isValidString(info.getVendorName())) {
			vendorName = info.getVendorName();
		} else {
			vendorName = not_available;
		}

		mfgDate = info.getManufacturerDateString();

		// Slot 2 is labelled left and slot 1 right, matching sort; any other slot gets the generic
		// status label.
		if (info.getLocationInfo().getSlot() == 2) { // left slot
			table[0][0] = new DocumentTableCell (ProfileResource.getString ("SUPPORT_CANISTER_STATUS_LEFT"));
		} else if (info.getLocationInfo().getSlot() == 1) { // right slot
			table[0][0] = new DocumentTableCell (ProfileResource.getString ("SUPPORT_CANISTER_STATUS_RIGHT"));
		} else {
			table[0][0] = new DocumentTableCell (ProfileResource.getString ("SUPPORT_CANISTER_STATUS"));
		}
		// Only the status row sets attribute 1, on both its label and its value.
		table[0][0].setAttributes (1);
		table[0][1] = new DocumentTableCell (info.getStatusString());
		table[0][1].setIconURL (getStatusIconURLFor (info));
		table[0][1].setAttributes (1);

		table[1][0] = new DocumentTableCell (ProfileResource.getString ("PART_NUMBER"));
		table[1][1] = new DocumentTableCell (partNumber);

		table[2][0] = new DocumentTableCell (ProfileResource.getString ("SERIAL_NUMBER"));
		table[2][1] = new DocumentTableCell (serialNumber);

		table[3][0] = new DocumentTableCell (ProfileResource.getString ("VENDOR"));
		table[3][1] = new DocumentTableCell (vendorName);

		table[4][0] = new DocumentTableCell (ProfileResource.getString ("DATE_OF_MANUFACTURE"));
		table[4][1] = new DocumentTableCell (mfgDate);

		return table;
	}

	/**
	 * A two-icon scheme: all four abnormal statuses and any unexpected value map to ICON_NEEDATT,
	 * and only 1 maps to ICON_OPTIMAL.
	 */
	private URL getStatusIconURLFor (SupportCRUInfo info) {
		int status = info.getStatus().getValue();

		switch (status) {
		case 0: // unknown
		case 2: // failed
		case 3: // removed
		case 4: // no input power
			return ProfileResource.getIconURL (getClass(), "ICON_NEEDATT");
		case 1: // optimal
			return ProfileResource.getIconURL (getClass(), "ICON_OPTIMAL");
		}

		// Default is to report "Needs Attention"
		Trace.println (79, "Unexpected Support CRU status : "
				+ info.getStatus().getValue());
		return ProfileResource.getIconURL (getClass(), "ICON_NEEDATT");
	}

	/**
	 * Three bullets, with the same grouping as getTreeIcon: failed alone, then unknown, removed
	 * and no-input together.
	 */
	private URL getBulletURLFor (SupportCRUInfo info) {
		int status = info.getStatus().getValue();

		switch (status) {
		case 2: // failed
			return ProfileResource.getIconURL (getClass(), "SUPPORT_CAN_FAILED_BULLET");
		case 0: // unknown
		case 3: // removed
		case 4: // no input power
			return ProfileResource.getIconURL (getClass(), "SUPPORT_CAN_NEEDS_ATTN_BULLET");
		case 1: // optimal
			return ProfileResource.getIconURL (getClass(), "SUPPORT_CAN_OPTIMAL_BULLET");
		}

		// Default is to report "Needs Attention"
		Trace.println (79, "Unexpected Support CRU status : "
				+ info.getStatus().getValue());
		return ProfileResource.getIconURL (getClass(), "SUPPORT_CAN_NEEDS_ATTN_BULLET");
	}

	/*
	 * Orders the SupportCRUInfo objects as Left, Right, and then Unconfigured
	 * (unknown) slots.
	 */
	private SupportCRUInfo[] sort (SupportCRUInfo[] unsortedList) {
		// Left records are inserted at index 0 and right records are appended. Input [right,
		// other, left] gives leftRightList [left, right] and unknownList [other], so the result is
		// [left, right, other]; several left records come out in reverse input order.
		Vector leftRightList = new Vector();
		Vector unknownList = new Vector();
		// The result has the input's length, and the two lists together hold every input record,
		// so every position is filled.
		SupportCRUInfo[] sortedList = new SupportCRUInfo[unsortedList.length];
		SupportCRUInfo infoObject;

		for (int i = 0; i < unsortedList.length; i++) {
			infoObject = unsortedList[i];
			if (infoObject.getLocationInfo().getSlot() == 2) { // left slot
				leftRightList.add (0, infoObject);
			} else if (infoObject.getLocationInfo().getSlot() == 1) { // right slot
				leftRightList.add (leftRightList.size(), infoObject);
			} else {
				unknownList.add (infoObject);
			}
		}
		for (int i = 0; i < leftRightList.size(); i++) {
			sortedList[i] = (SupportCRUInfo) leftRightList.get (i);
		}
		for (int i = 0; i < unknownList.size(); i++) {
			// Other-slot records start right after the last left or right record.
			sortedList[leftRightList.size() + i] = (SupportCRUInfo) unknownList.get (i);
		}
		return sortedList;
	}
}
