/*
 * Builds the tree icon, tooltip, description and report sections for the ESM canisters of one
 * tray, from an EsmInfo array and the owning TrayInfo. The constructor puts each ESM into at most
 * one of seven counters by its status value. The tree icon, the tooltip and
 * allComponentsAreOptimal read only those counters. The report methods walk the same array and
 * render each ESM as a property/value table from getTableFor. That table is either indented under
 * a header or nested beside a status bullet in a one-row outer table. Icon and tooltip are
 * computed on first request and cached.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.EsmInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class EsmProfile implements TrayComponentProfile
{
	/**
	 * Column widths of the per-ESM property/value table; used both when the table is added
	 * directly and when it is nested inside a bullet cell.
	 */
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 50, 50 };
	/**
	 * Widths of the one-row outer table in the bullet report: bullet image column, then the nested
	 * ESM table.
	 */
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 20, 80 };

	private EsmInfo[] m_EsmInfos;
	private TrayInfo m_TrayInfo;
	/**
	 * Filled lazily by getTreeIcon; it stays null until the first call.
	 */
	private Icon m_StatusIcon;
	private String m_ToolTip;
	/**
	 * Filled once by the constructor. A status-1 ESM with no issue raises none of them, and
	 * neither does an unexpected status.
	 */
	private int m_FailedCount = 0, m_UnknownCount = 0, m_RemovedCount = 0, m_MisWireCount = 0, m_UncertifiedCount = 0, m_LostRedundancyCount = 0, m_UnsupportedCount = 0;

	public EsmProfile(EsmInfo[] esmInfos, TrayInfo trayInfo)
	{
		m_EsmInfos = esmInfos;
		m_TrayInfo = trayInfo;

		// The array must not be null. An empty array leaves every counter at zero, so the profile
		// reports as optimal.
		for (int i = 0; i < m_EsmInfos.length; i++)
		{
			EsmInfo esmInfo = m_EsmInfos[i];

			switch (esmInfo.getStatus().getValue())
			{
			// Lost redundancy is checked first, so an ESM with both lost redundancy and a mismatch
			// raises only m_LostRedundancyCount. Version mismatch is read from the ESM's own
			// location tray, while tray ID mismatch and miswire come from m_TrayInfo.
			case 1:
				// An optimal ESM still needs attention when redundancy is lost or it is mismatched/miswired
				if (esmInfo.getNonRedundantAccess())
					++m_LostRedundancyCount;
				else
					if (esmInfo.getLocationInfo().getTrayInfo().getEsmVersionMismatch() || (m_TrayInfo.getTrayIDMismatch()) || m_TrayInfo.getEsmMiswire())
						++m_MisWireCount;

				break;

			case 2:
				++m_FailedCount;
				break;

			case 3:
				++m_RemovedCount;
				break;

			case 4:
				++m_UnknownCount;
				break;

			case 5:
				++m_UnsupportedCount;
				break;

			case 6:
				++m_UncertifiedCount;
				break;
			
			// An unexpected value is only traced. It raises no counter, so it cannot make the
			// profile non-optimal by itself.
			default:
				Trace.print(79, "Unexpected ESM status : " + esmInfo.getStatus().getValue());
			}
		}
	}  

	/**
	 * Writes a header line, then one table per ESM in array order, all inside an indent that is
	 * closed at the end.
	 */
	public void addReport(DocumentWrapper docWrapper)
	{
		docWrapper.addTextLine(getReportHeader(), 1);
		docWrapper.addNewLine();
		docWrapper.indent();

		for (int i = 0; i < m_EsmInfos.length; i++)
		{
			docWrapper.addTable(getTableFor(m_EsmInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			docWrapper.addNewLine();
		}

		docWrapper.unindent();
	}      

	/**
	 * The header uses a larger font, which is reset before the tables. No indentation is applied
	 * here, unlike addReport.
	 */
	public void addBulletReport(DocumentWrapper docWrapper)
	{
		docWrapper.incrementFontSize();
		docWrapper.addTextLine(getReportHeader(), 1);
		docWrapper.addNewLine();
		docWrapper.setFontSizeToDefault();

		for (int i = 0; i < m_EsmInfos.length; i++)
		{
			URL bulletURL = getBulletURLFor(m_EsmInfos[i]);

			DocumentTableCell bulletCells[][] = new DocumentTableCell[1][2];
			DocumentTableCell cell = new DocumentTableCell();
			cell.setIconURL(bulletURL);	
			bulletCells[0][0] = cell;
			cell = new DocumentTableCell();
			cell.setCellContents(getTableFor(m_EsmInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			bulletCells[0][1] = cell;

			docWrapper.addTable(bulletCells, OUTER_TABLE_COLUMN_WIDTHS);
			docWrapper.addNewLine();
		}	    
	}

	/**
	 * The listener is ignored; the output is identical to the one-argument form.
	 */
	public void addBulletReport(DocumentWrapper docWrapper, ActionListener al)
	{
		addBulletReport(docWrapper);
	}

	public Icon getTreeIcon()
	{
		if (m_StatusIcon == null)
		{
			// Failed or removed outranks every attention counter. For example, one failed ESM plus
			// two unknown ones gives the failed icon.
			if ((m_FailedCount > 0) || (m_RemovedCount > 0))
				m_StatusIcon = ProfileResource.getIcon(getClass(), "ESM_FAILED_TREENODE");
			else
				if ((m_UnknownCount > 0) || (m_LostRedundancyCount > 0) || (m_MisWireCount > 0) || (m_UncertifiedCount > 0) || (m_UnsupportedCount > 0))
					m_StatusIcon = ProfileResource.getIcon(getClass(), "ESM_NEEDS_ATTENTION_TREENODE");
				else
					m_StatusIcon = ProfileResource.getIcon(getClass(), "ESM_OPTIMAL_TREENODE");
		}

		return (m_StatusIcon);
	}

	public String getDescription()
	{
		// Two or more ESMs use the plural text; one ESM or an empty array uses the singular key.
		if (m_EsmInfos.length > 1)
			return (ProfileResource.getString("ESM_CANISTERS"));
		else
			return (ProfileResource.getString("ESM_CANISTER"));
	}

	public Vector getSupportedSubProfiles()
	{
		return (new Vector());
	}

	public String getToolTip()
	{
		if (m_ToolTip == null)
		{
			if (allComponentsAreOptimal())
				m_ToolTip = ProfileResource.getString("ESM_CANISTERS_OPTIMAL");
			else
				m_ToolTip = ProfileResource.getString("ESM_CANISTERS_NEED_ATTENTION");
		}

		return (m_ToolTip);
	}

	public boolean allComponentsAreOptimal()
	{
		// True only when all seven counters are zero.
		return ((m_FailedCount == 0) && (m_RemovedCount == 0) && (m_UnknownCount == 0) && (m_LostRedundancyCount == 0) && (m_MisWireCount == 0) && (m_UncertifiedCount == 0) && (m_UnsupportedCount == 0));
	}

	private String getReportHeader()
	{
		Object[] tokens = new Object[1];
		// The count is passed as a String, so MessageFormat inserts it as-is rather than
		// number-formatting it.
		tokens[0] = Integer.toString(m_EsmInfos.length);

		// Tray type 2 always uses the ESM_ONE_CANISTER text, whatever the count. Otherwise a count
		// of exactly 1 picks ESM_COUNT, and any other count, including 0, picks ESMS_COUNT.
		if (m_TrayInfo.getType().getValue() == 2)
			return MessageFormat.format(ProfileResource.getString("ESM_ONE_CANISTER"), tokens);
		else
			if (m_EsmInfos.length != 1)
				return MessageFormat.format(ProfileResource.getString("ESMS_COUNT"), tokens);
			else
				return MessageFormat.format(ProfileResource.getString("ESM_COUNT"), tokens);
	}

	/**
	 * Labels and values go into two parallel vectors that must grow in step before being copied
	 * into an N-by-2 table. A plain tray gives 10 rows. Tray type 6 or 9 with a tray ID mismatch
	 * gives 12 rows, adding the location and tray ID rows.
	 */
	private DocumentTableCell[][] getTableFor(EsmInfo esmInfo)
	{
		DocumentTableCell cell;
		Object[] tokens = new Object[1];
		// This single cell object may fill several rows of the same table.
		DocumentTableCell nAvailCell = new DocumentTableCell(ProfileResource.getString("NOT_AVAILABLE"));
		int numColumns = 2;
		Vector propertiesVec = new Vector();
		Vector valuesVec = new Vector();

		cell = new DocumentTableCell(ProfileResource.getString("ESM_STATUS"));
		cell.setAttributes(1);
		propertiesVec.add(cell);
		
		// For status 1, the text names the first issue found, in the order version mismatch, tray
		// ID mismatch, miswire. Lost redundancy is shown in its own row instead.
		if (esmInfo.getStatus().getValue() == 1)
		{
			if (esmInfo.getLocationInfo().getTrayInfo().getEsmVersionMismatch())
				cell = new DocumentTableCell(ProfileResource.getString("ESM_FIRMWARE_VERSION_MISMATCH"));
			else				
				if (m_TrayInfo.getTrayIDMismatch())
					cell = new DocumentTableCell(ProfileResource.getString("ESM_ID_MISMATCH"));
				else
					if (m_TrayInfo.getEsmMiswire())
						cell = new DocumentTableCell(ProfileResource.getString("ESM_MISWIRED"));
					else
						cell = new DocumentTableCell(esmInfo.getStatusString());
		}	
		else
			cell = new DocumentTableCell(esmInfo.getStatusString());

		// The icon also reflects lost redundancy, so a status-1 ESM can show its plain status
		// string beside the needs-attention icon.
		cell.setIconURL(getStatusIconURLFor(esmInfo));
		cell.setAttributes(1);
		valuesVec.add(cell);

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_FIRMWARE_VERSION")));

		// tokens[0] serves both as the {0} argument of the mismatch text and as the plain value,
		// so the cast relies on getSoftwareVersion returning a String. The mismatch test here
		// reads m_TrayInfo, not the ESM's location tray.
		tokens[0] = esmInfo.getSoftwareVersion();
		if (m_TrayInfo.getEsmVersionMismatch())
			valuesVec.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("ESM_FW_VERSION_MISMATCH"), tokens)));
		else
			valuesVec.add(new DocumentTableCell((String)tokens[0]));

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_MAXIMUM_DATA_RATE")));
		valuesVec.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getMaxSpeed().getValue())));

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_CURRENT_DATA_RATE")));
		valuesVec.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getCurrentSpeed().getValue())));

		// A location row is added only for tray types 6 and 9.
		if ((m_TrayInfo.getType().getValue() == 6) || ((m_TrayInfo.getType().getValue() == 9)))
		{
			propertiesVec.add(new DocumentTableCell(ProfileResource.getString("LOCATION")));
			valuesVec.add(new DocumentTableCell(esmInfo.getPhysicalLocationString()));
		}		
		
		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_CARD_PATH_REDUNDANCY")));
		if (esmInfo.getNonRedundantAccess())
			valuesVec.add(new DocumentTableCell(ProfileResource.getString("PATH_REDUNDANCY_LOST")));
		else
			valuesVec.add(new DocumentTableCell(ProfileResource.getString("OK")));

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_PRODUCT_ID")));
		// An empty string shows the not-available cell; a null string would throw a
		// NullPointerException on length().
		if (esmInfo.getProductID().length() == 0)
			valuesVec.add(nAvailCell);
		else
			valuesVec.add(new DocumentTableCell(esmInfo.getProductID()));

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_PART_NUMBER")));
		if (esmInfo.getPartNumber().length() == 0)
			valuesVec.add(nAvailCell);
		else
			valuesVec.add(new DocumentTableCell(esmInfo.getPartNumber()));

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_SERIAL_NUMBER")));
		if (esmInfo.getSerialNumber().length() == 0)
			valuesVec.add(nAvailCell);
		else
			valuesVec.add(new DocumentTableCell(esmInfo.getSerialNumber()));

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_MANUFACTUERER")));
		if (esmInfo.getManufacturer().length() == 0)
			valuesVec.add(nAvailCell);
		else
			valuesVec.add(new DocumentTableCell(esmInfo.getManufacturer()));

		propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_DATE_CODE")));
		valuesVec.add(new DocumentTableCell(esmInfo.getManufacturerDateString()));

		// This row appears only on a tray ID mismatch; tokens[0] is overwritten with the tray ID.
		if (m_TrayInfo.getTrayIDMismatch())
		{
			propertiesVec.add(new DocumentTableCell(ProfileResource.getString("ESM_TRAYID")));
			tokens[0] = Integer.toString(m_TrayInfo.getTrayId());
			valuesVec.add(new DocumentTableCell(MessageFormat.format(ProfileResource.getString("ESM_TRAYID_MISMATCH"), tokens)));
		}

		DocumentTableCell[][] table = new DocumentTableCell[propertiesVec.size()][numColumns];

		for (int i = 0; i < propertiesVec.size(); i++)
		{
			table[i][0] = (DocumentTableCell)propertiesVec.get(i);
			table[i][1] = (DocumentTableCell)valuesVec.get(i);
		}

		return (table);
	}

	private URL getStatusIconURLFor(EsmInfo esmInfo)
	{
		// Only a status-1 ESM with no lost redundancy, version mismatch, tray ID mismatch or
		// miswire gets the optimal icon. Every other case, including unexpected values, gets
		// needs-attention.
		switch (esmInfo.getStatus().getValue())
		{
		case 1:
			if (esmInfo.getNonRedundantAccess())
				return (ProfileResource.getIconURL(getClass(), "ICON_NEEDATT"));
			else
				if (esmInfo.getLocationInfo().getTrayInfo().getEsmVersionMismatch() || (m_TrayInfo.getTrayIDMismatch()) || m_TrayInfo.getEsmMiswire())
					return (ProfileResource.getIconURL(getClass(), "ICON_NEEDATT"));
				else
					return (ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL"));

		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			return (ProfileResource.getIconURL(getClass(), "ICON_NEEDATT"));

		default:
			Trace.println(79, "Unexpected ESM status : " + esmInfo.getStatus().getValue());
			return (ProfileResource.getIconURL(getClass(), "ICON_NEEDATT"));
		}
	}       

	private URL getBulletURLFor(EsmInfo esmInfo)
	{
		// Statuses 2 and 3 share the failed bullet. Status 5 reaches the default branch, so it is
		// traced and drawn with the needs-attention bullet.
		switch (esmInfo.getStatus().getValue())
		{
		case 1:
			if (esmInfo.getNonRedundantAccess())
				return (ProfileResource.getIconURL(getClass(), "ESM_LOST_REDUNDANCY_BULLET"));
			else
				if (esmInfo.getLocationInfo().getTrayInfo().getEsmVersionMismatch() || (m_TrayInfo.getTrayIDMismatch()) || m_TrayInfo.getEsmMiswire())
					return (ProfileResource.getIconURL(getClass(), "ESM_NEEDS_ATTENTION_BULLET"));
				else
					return (ProfileResource.getIconURL(getClass(), "ESM_OPTIMAL_BULLET"));

		case 2:
		case 3:
			return (ProfileResource.getIconURL(getClass(), "ESM_FAILED_BULLET"));

		case 4:
			return (ProfileResource.getIconURL(getClass(), "ESM_NEEDS_ATTENTION_BULLET"));

		case 6:
			return (ProfileResource.getIconURL(getClass(), "ESM_UNCERTIFIED_BULLET"));

		default:
			Trace.println(79, "Unexpected ESM status : " + esmInfo.getStatus().getValue());
			return (ProfileResource.getIconURL(getClass(), "ESM_NEEDS_ATTENTION_BULLET"));
		}
	}
}
