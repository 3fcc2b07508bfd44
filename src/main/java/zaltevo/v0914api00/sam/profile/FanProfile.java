/*
 * Builds the tree icon, tooltip, description and report sections for the fans or fan canisters of
 * one tray. The constructor reorders the FanInfo array with sort and counts failed, removed and
 * unknown statuses. It also fixes the description from the fan count and from isFan, a tray type
 * check. Icon, tooltip and allComponentsAreOptimal read only the three counters. The report
 * methods render each fan in sorted order as a small status table, either indented under a header
 * or beside a status bullet.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.FanInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class FanProfile implements TrayComponentProfile
{
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = new int[] { 15, 35 };
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = new int[] { 20, 60 };

	private FanInfo[] m_FanInfos;
	private TrayInfo m_TrayInfo;
	private Icon m_StatusIcon;
	private String m_ToolTip, m_Description;
	/**
	 * Status 1 and unexpected values raise none of these counters.
	 */
	private int m_FailedCount = 0, m_UnknownCount = 0, m_RemovedCount = 0;

	public FanProfile(FanInfo[] fanInfos, TrayInfo trayInfo)
	{
		// The array is sorted before counting, so every later report lists fans in slot order; the
		// array must not be null.
		m_FanInfos = sort(fanInfos);
		m_TrayInfo = trayInfo;

		for (int i = 0; i < m_FanInfos.length; i++)
		{
			switch (m_FanInfos[i].getStatus().getValue())
			{
			case 2: 
				++m_FailedCount;
				break;

			case 3:
				++m_RemovedCount;
				break;

			case 4:
				++m_UnknownCount;
				break;

			default:
				break;
			}
		}

		// Any count other than one, including zero, gets plural wording. Fan versus canister
		// wording follows isFan.
		if (m_FanInfos.length != 1)
		{
			if (isFan())
				m_Description = ProfileResource.getString("FANS");
			else
				m_Description = ProfileResource.getString("FAN_CANISTERS");
		}
		else
			if (isFan())
				m_Description = ProfileResource.getString("FAN");
			else
				m_Description = ProfileResource.getString("FAN_CANISTER");
	}  

	public void addReport(DocumentWrapper docWrapper)
	{
		docWrapper.addTextLine(getReportHeader(), 1);
		docWrapper.addNewLine();
		docWrapper.indent();

		for (int i = 0; i < m_FanInfos.length; i++)
		{
			docWrapper.addTable(getTableFor(m_FanInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			docWrapper.addNewLine();
		}

		docWrapper.unindent();
	}      

	/**
	 * The header is enlarged and then reset; each fan's table is nested beside its status bullet
	 * in a one-row outer table.
	 */
	public void addBulletReport(DocumentWrapper docWrapper)
	{
		docWrapper.incrementFontSize();
		docWrapper.addTextLine(getReportHeader(), 1);
		docWrapper.addNewLine();
		docWrapper.setFontSizeToDefault();

		for (int i = 0; i < m_FanInfos.length; i++)
		{
			URL bulletURL = getBulletURLFor(m_FanInfos[i]);

			DocumentTableCell bulletCells[][] = new DocumentTableCell[1][2];
			DocumentTableCell cell = new DocumentTableCell();
			cell.setIconURL(bulletURL);	
			bulletCells[0][0] = cell;
			cell = new DocumentTableCell();
			cell.setCellContents(getTableFor(m_FanInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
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
			// Failed or removed outranks unknown. For example, one removed fan and one unknown fan
			// give the failed icon.
			if ((m_FailedCount > 0) || (m_RemovedCount > 0))
				m_StatusIcon = ProfileResource.getIcon(getClass(), "FAN_FAILED_TREENODE");
			else
				if (m_UnknownCount > 0)
					m_StatusIcon = ProfileResource.getIcon(getClass(), "FAN_NEEDS_ATTENTION_TREENODE");
				else
					m_StatusIcon = ProfileResource.getIcon(getClass(), "FAN_OPTIMAL_TREENODE");
		}

		return (m_StatusIcon);
	}

	public String getDescription()
	{
		return (m_Description);
	}

	public Vector getSupportedSubProfiles()
	{
		return (new Vector());
	}

	public String getToolTip()
	{
		if (m_ToolTip == null)
		{
			Object[] tokens = new Object[1];

			// The tooltip token is the lower-cased plural wording, whatever the fan count.
			if (isFan())
				tokens[0] = ProfileResource.getString("FANS").toLowerCase();
			else
				tokens[0] = ProfileResource.getString("FAN_CANISTERS").toLowerCase();

			// Failed, removed and unknown all lead to the same attention text. The distinction
			// matters only for the tree icon.
			if ((m_FailedCount > 0) || (m_RemovedCount > 0))
				m_ToolTip = MessageFormat.format(ProfileResource.getString("TOOLTIP_FANS_NEED_ATTENTION"), tokens);
			else
				if (m_UnknownCount > 0)
					m_ToolTip = MessageFormat.format(ProfileResource.getString("TOOLTIP_FANS_NEED_ATTENTION"), tokens);
				else
					m_ToolTip = MessageFormat.format(ProfileResource.getString("TOOLTIP_ALL_FANS_OPTIMAL"), tokens);
		}

		return (m_ToolTip);
	}

	public boolean allComponentsAreOptimal()
	{
		return ((m_FailedCount == 0) && (m_RemovedCount == 0) && (m_UnknownCount == 0));
	}

	private String getReportHeader()
	{
		Object[] tokens = new Object[2];
		// The count is an Integer, so MessageFormat number-formats {0}; {1} is the cached
		// description.
		tokens[0] = new Integer(m_FanInfos.length);
		tokens[1] = m_Description;

		return MessageFormat.format(ProfileResource.getString("FAN_COUNT"), tokens);
	}

	private DocumentTableCell[][] getTableFor(FanInfo fanInfo)
	{
		// isFan gives two rows, status and location; otherwise only the status row is built.
		DocumentTableCell[][] table = new DocumentTableCell[isFan() ? 2 : 1][2];

		table[0][0] = new DocumentTableCell(ProfileResource.getString("FAN_STATUS"));
		table[0][0].setAttributes(1);	
		table[0][1] = new DocumentTableCell(fanInfo.getStatusString());
		table[0][1].setIconURL(getStatusIconURLFor(fanInfo));
		table[0][1].setAttributes(1);

		if (isFan())
		{
			table[1][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
			table[1][1] = new DocumentTableCell(fanInfo.getPhysicalLocationString());
		}

		return (table);
	}

	private URL getStatusIconURLFor(FanInfo fanInfo)
	{
		switch (fanInfo.getStatus().getValue())
		{
		case 1:
			return (ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL"));

		case 2:
		case 3:
		case 4:
			return (ProfileResource.getIconURL(getClass(), "ICON_NEEDATT"));

		default: 
			Trace.println(79, "Unexpected fan status : " + fanInfo.getStatus().getValue());
			return (ProfileResource.getIconURL(getClass(), "ICON_NEEDATT"));
		}
	}

	private URL getBulletURLFor(FanInfo fanInfo)
	{
		// Status 1 is optimal, 2 and 3 are failed, and 4 needs attention. Any other value is
		// traced and drawn as needing attention.
		switch (fanInfo.getStatus().getValue())
		{
		case 1:
			return (ProfileResource.getIconURL(getClass(), "FAN_OPTIMAL_BULLET"));

		case 2: 
		case 3:
			return (ProfileResource.getIconURL(getClass(), "FAN_FAILED_BULLET"));

		case 4:
			return (ProfileResource.getIconURL(getClass(), "FAN_NEEDS_ATTENTION_BULLET"));

		default:
			Trace.print(79, "Unexpected fan status " + fanInfo.getStatus().getValue());
			return (ProfileResource.getIconURL(getClass(), "FAN_NEEDS_ATTENTION_BULLET"));
		}
	}

	private boolean isFan()
	{
		// Fan wording, tooltip token and the location row all depend on this single check for tray
		// type 9.
		return (m_TrayInfo.getType().getValue() == 9);
	}

	// Slot 2 fans come first (in reverse order), then slot 1 fans, then all others
	private FanInfo[] sort(FanInfo[] fanInfos)
	{
		Vector sortedSlotFans = new Vector();
		Vector otherFans = new Vector();
		FanInfo[] sortedFans = new FanInfo[fanInfos.length];
	
		for (int i = 0; i < fanInfos.length; i++)
		{
			FanInfo fanInfo = fanInfos[i];
			
			// Slot-2 fans are each inserted at the front and slot-1 fans are appended. For
			// example, input slots [1a, 2a, 3, 2b, 1b] become [2b, 2a, 1a, 1b, 3].
			if (fanInfo.getLocationInfo().getSlot() == 2)
				sortedSlotFans.add(0, fanInfo);	
			else 
				if (fanInfo.getLocationInfo().getSlot() == 1)
					sortedSlotFans.add(sortedSlotFans.size(), fanInfo);
				else
					otherFans.add(fanInfo);
		}
		
		// Every input fan lands in exactly one of the two lists, so the output array is filled
		// completely, with no null entries.
		int sortedFanIndex = 0;
		
		for (int i = 0; i < sortedSlotFans.size(); i++)
			sortedFans[sortedFanIndex++] = (FanInfo)sortedSlotFans.get(i);
		
		for (int i = 0; i < otherFans.size(); i++)
			sortedFans[sortedFanIndex++] = (FanInfo)otherFans.get(i);
		
		return (sortedFans);
	}
}
