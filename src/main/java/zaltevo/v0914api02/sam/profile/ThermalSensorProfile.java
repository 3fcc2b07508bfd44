/*
 * Shows a tray's thermal sensors in the status tree and in reports. The constructor counts each
 * abnormal status, and those four counts decide the cached tree icon, the cached tooltip and the
 * optimal check. The report methods draw a two-row table (status and location) per sensor, either
 * plain or beside a status bullet. There are no child profiles, so the optimal check depends on
 * the counts alone.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.ThermalSensorInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class ThermalSensorProfile implements TrayComponentProfile {
	/**
	 * Kept in the order given, with no reordering; the constructor reads its length, so it must be
	 * non-null.
	 */
	private ThermalSensorInfo[] m_ThermalSensorInfos;

	private Icon m_StatusIcon;
	/**
	 * Set only by the constructor; optimal sensors are not counted.
	 */
	private int m_NominalCount = 0;
	private int m_MaxCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;
	private String m_ToolTip;

	/**
	 * The inner widths are for the label and value columns; the outer widths are for the bullet
	 * icon column and the nested table.
	 */
	private static final int [] INNER_TABLE_COLUMN_WIDTHS = new int [] { 35, 65 };
	private static final int [] OUTER_TABLE_COLUMN_WIDTHS = new int [] { 15, 85 };

	public ThermalSensorProfile(ThermalSensorInfo[] thermalSensorInfos) {
		m_ThermalSensorInfos = thermalSensorInfos;

		// tally up how many of each status we have
		int status;
		ThermalSensorInfo tempSensorInfo;
		// Example: statuses {1, 3, 5} give a max count of 1, an unknown count of 1, and 0 for
		// nominal and removed.
		for (int i = 0; i < m_ThermalSensorInfos.length; i++) {
			tempSensorInfo = m_ThermalSensorInfos[i];
			status = tempSensorInfo.getStatus().getValue();
			switch (status) {
			case 1: // optimal
				// no need to track these cases since optimal or absence of all key abnormal
				// statuses determines an "Optimal" icon status
				break;
			case 2: // nominal temperature exceeded
				m_NominalCount++;
				break;
			case 3: // maximum temperature exceeded
				m_MaxCount++;
				break;
			case 4: // removed
				m_RemovedCount++;
				break;
			case 5: // unknown
				m_UnknownCount++;
				break;
			// Unexpected values are traced and add to no tally.
			default:
				Trace.println (79, "Unexpected thermal sensor status : "
						+ tempSensorInfo.getStatus().getValue());
				break;
			}
		}
	}

	public void addReport(DocumentWrapper wrapper) {
		wrapper.addTextLine (getReportHeader(), 1);
		wrapper.addNewLine();
		wrapper.indent();
		for (int i = 0; i < m_ThermalSensorInfos.length; i++) {
			wrapper.addTable (getTableFor (m_ThermalSensorInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			wrapper.addNewLine();
		}
		wrapper.unindent();
	}

	/**
	 * Writes the header in a larger font, then one row per sensor: a bullet icon cell and a nested
	 * detail table, with new cells made for each row.
	 */
	public void addBulletReport(DocumentWrapper wrapper) {
		wrapper.incrementFontSize();
		wrapper.addTextLine (getReportHeader(), 1);

		wrapper.addNewLine();
		wrapper.setFontSizeToDefault();
		for (int i = 0; i < m_ThermalSensorInfos.length; i++) {
			URL iconURL = getBulletURLFor (m_ThermalSensorInfos[i]);

			DocumentTableCell[][] cells = new DocumentTableCell[1][2];

			DocumentTableCell cell1 = new DocumentTableCell();
			cell1.setIconURL (iconURL);
			cells[0][0] = cell1;
			DocumentTableCell cell2 = new DocumentTableCell();
			cell2.setCellContents (getTableFor (m_ThermalSensorInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			cells [0][1] = cell2;
			wrapper.addTable (cells, OUTER_TABLE_COLUMN_WIDTHS);
			wrapper.addNewLine();
		}
	}

	/**
	 * The listener is ignored.
	 */
	public void addBulletReport(DocumentWrapper wrapper, ActionListener actionListener) {
		addBulletReport(wrapper);
	}

	public Icon getTreeIcon() {
		if (m_StatusIcon == null) {
			// Priority order is max, then nominal, then removed, then unknown. For example, one
			// removed and one nominal sensor give the nominal icon. Removed uses the
			// TEMP_FAILED_TREENODE key.
			if (m_MaxCount > 0) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_MAX_EXCEEDED_TREENODE");
			} else if (m_NominalCount > 0) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_NOMINAL_EXCEEDED_TREENODE");
			} else if (m_RemovedCount > 0) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_FAILED_TREENODE");
			} else if (m_UnknownCount > 0) {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_NEEDS_ATTN_TREENODE");
			} else {
				m_StatusIcon = ProfileResource.getIcon(getClass(), "TEMP_OPTIMAL_TREENODE");
			}
		}

		return m_StatusIcon;
	}

	public String getDescription() {
		// The plural label is used only for more than one sensor, so zero gets the singular label,
		// while getReportHeader uses the plural for zero.
		if (m_ThermalSensorInfos.length > 1) {
			return ProfileResource.getString ("THERMAL_SENSORS");
		} else {
			return ProfileResource.getString ("THERMAL_SENSOR");
		}
	}

	public Vector getSupportedSubProfiles() {
		return new Vector(); // Thermal Sensors have no subordinate component levels
	}

	public String getToolTip() {
		if (m_ToolTip == null) {
			if (m_MaxCount > 0) {
				m_ToolTip = ProfileResource.getString ("TOOLTIP_THERMAL_SENSOR_MAX");
			} else if (m_NominalCount > 0) {
				m_ToolTip = ProfileResource.getString ("TOOLTIP_THERMAL_SENSOR_HIGH");
			} else if ((m_RemovedCount > 0) || (m_UnknownCount > 0)) {
				m_ToolTip = ProfileResource.getString ("TOOLTIP_THERMAL_SENSOR_NEEDS_ATTN");
			} else {
				m_ToolTip = ProfileResource.getString ("TOOLTIP_THERMAL_SENSOR_NORMAL");
			}
		}
		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal() {
		// No children exist, so only the four counts decide the result.
		return (m_MaxCount == 0) &&
			(m_NominalCount == 0) &&
			(m_RemovedCount == 0) &&
			(m_UnknownCount == 0);
	}

	private String getReportHeader() {
		String messagePattern;
		Object[] arguments = new Object[1];
		arguments[0] = new Integer (m_ThermalSensorInfos.length);
		// Any count other than one uses the plural pattern; for example, length 2 formats
		// THERMAL_SENSORS_COUNT with {0} = 2.
		if (m_ThermalSensorInfos.length != 1) {
			messagePattern = ProfileResource.getString ("THERMAL_SENSORS_COUNT");
		} else {
			messagePattern = ProfileResource.getString ("THERMAL_SENSOR_COUNT");
		}
		return MessageFormat.format (messagePattern, arguments);
	}

	private DocumentTableCell[][] getTableFor (ThermalSensorInfo info) {
		// Row 0 is status, which sets attribute 1 on both cells; row 1 is location.
		DocumentTableCell[][] table = new DocumentTableCell[2][2];

		table[0][0] = new DocumentTableCell (ProfileResource.getString ("THERMAL_SENSOR_STATUS"));
		table[0][0].setAttributes (1);
		table[0][1] = new DocumentTableCell (info.getStatusString());
		table[0][1].setIconURL (getStatusIconURLFor (info));
		table[0][1].setAttributes (1);

		table[1][0] = new DocumentTableCell (ProfileResource.getString ("LOCATION"));
		table[1][1] = new DocumentTableCell (info.getPhysicalLocationString());

		return table;
	}

	/**
	 * Every abnormal status and any unexpected value give ICON_NEEDATT; only 1 gives ICON_OPTIMAL.
	 */
	private URL getStatusIconURLFor (ThermalSensorInfo info) {
		int status = info.getStatus().getValue();

		switch (status) {
		case 2: // nominal temperature exceeded
		case 3: // maximum temperature exceeded
		case 4: // removed
		case 5: // unknown
			return ProfileResource.getIconURL (getClass(), "ICON_NEEDATT");
		case 1: // optimal
			return ProfileResource.getIconURL (getClass(), "ICON_OPTIMAL");
		}

		// Default is to report "Needs Attention"
		Trace.println (79, "Unexpected thermal sensor status : "
				+ info.getStatus().getValue());
		return ProfileResource.getIconURL (getClass(), "ICON_NEEDATT");
	}

	/**
	 * Each known status has its own bullet, in the same grouping that getTreeIcon uses.
	 */
	private URL getBulletURLFor (ThermalSensorInfo info) {
		int status = info.getStatus().getValue();

		switch (status) {
		case 3: // maximum temperature exceeded
			return ProfileResource.getIconURL (getClass(), "TEMP_MAX_EXCEEDED_BULLET");
		case 2: // nominal temperature exceeded
			return ProfileResource.getIconURL (getClass(), "TEMP_NOMINAL_EXCEEDED_BULLET");
		case 4: // removed
			return ProfileResource.getIconURL (getClass(), "TEMP_FAILED_BULLET");
		case 5: // unknown
			return ProfileResource.getIconURL (getClass(), "TEMP_NEEDS_ATTN_BULLET");
		case 1: // optimal
			return ProfileResource.getIconURL (getClass(), "TEMP_OPTIMAL_BULLET");
		// An unexpected value is traced and then given TEMP_OPTIMAL_BULLET.
		default:
			Trace.println (79, "Unexpected thermal sensor status : "
					+ info.getStatus().getValue());
			return ProfileResource.getIconURL (getClass(), "TEMP_OPTIMAL_BULLET");
		}
	}
}
