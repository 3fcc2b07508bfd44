package zaltevo.v0914api00.sam.profile;

import zaltevo.v0914api00.sam.jal.BatteryInfo;
import zaltevo.v0914api00.sam.jal.InterconnectCRUInfo;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

/**
 * <p>InterconnectCRU profile -- contains the report information 
 * for the Interconnect CRUs</p>
 */
public class InterconnectCRUProfile implements TrayComponentProfile, ActionListener
{
	private static final int INNER_TABLE_COLUMN_WIDTHS[] = {40,60};
	private static final int OUTER_TABLE_COLUMN_WIDTHS[] = {20,80};

	private InterconnectCRUInfo m_InterconnectInfos[];
	private Vector               m_SubComponents;
	private Vector               m_ResetButtonListeners = new Vector();
	private Icon                 m_StatusIcon;
	private String               m_ToolTip;
	private StorageArrayFacade   m_StorageArrayFacade;
	private StorageArrayInfo     m_StorageArrayInfo;
	private TrayInfo             m_TrayInfo;
	private Window     m_Parent;

	/**
	 * Creates a new InterconnectCRUProfile.
	 * @param interconnectCRUInfos an array of interconnectCRU
	 * @param sinfo the StorageArrayInfo facade for retreiving attached to referance info.
	 */
	public InterconnectCRUProfile(InterconnectCRUInfo[] interconnectCRUInfos, TrayInfo trayInfo,StorageArrayFacade sinfo, Window parent)
	{
		m_InterconnectInfos   = interconnectCRUInfos;
		m_TrayInfo = trayInfo;
		m_StorageArrayFacade  = sinfo;
		m_StorageArrayInfo    = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent              = parent;
	}

	/**
	 * Adds report for this component and all sub components
	 * to the provided DocumentWrapper.
	 * @param doc DocumentWrapper to generate the report on
	 */
	public void addReport(DocumentWrapper doc)
	{
		doc.addTextLine(getReportHeader(), 1);
		doc.addNewLine();
		doc.indent();

		for (int i = 0; i < m_InterconnectInfos.length; i++)
		{
			doc.addTable(getTableFor(m_InterconnectInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			doc.addNewLine();
		}
		doc.unindent();
	}

	/**
	 * Adds a bulleted report for this component and all sub components
	 * to the provided DocumentWrapper.
	 * @param doc DocumentWrapper to generate the report on
	 */
	public void addBulletReport(DocumentWrapper doc)
	{
		DocumentTableCell	  iconCell;
		DocumentTableCell	  tableCell;
		DocumentTableCell[][] tableCells = new DocumentTableCell[1][2];

		iconCell  = new DocumentTableCell();
		tableCell = new DocumentTableCell();

		doc.incrementFontSize();
		doc.addTextLine(getReportHeader(), 1);
		doc.setFontSizeToDefault();

		for (int i = 0; i < m_InterconnectInfos.length; i++)
		{
			//add the one entry.
			iconCell.setIconURL(getBulletURL());
			tableCells[0][0] = iconCell;

			tableCell.setCellContents(getTableFor(m_InterconnectInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
			tableCells[0][1] = tableCell;

			doc.addTable(tableCells, OUTER_TABLE_COLUMN_WIDTHS);
			doc.addNewLine();

			Iterator iter = getSupportedSubProfiles().iterator();
			while(iter.hasNext())
			{
				TrayComponentProfile profile = (TrayComponentProfile)iter.next();

				doc.indent();
				doc.indent();   //indent two levels for this one
				profile.addBulletReport(doc);
				doc.unindent();
				doc.unindent();
				doc.addNewLine();  //this is to put space between the InterconnectCRU bullets, and the interconnect bullet
			}
		}
	}

	/**
	 * Adds a bulleted report for this component and all sub components
	 * to the provided DocumentWrapper.
	 * @param doc DocumentWrapper to generate the report on
	 * @param al an ActionListener to listen for changes in the profile
	 */
	public void addBulletReport(DocumentWrapper doc, ActionListener al)
	{
		addBulletReport(doc);
	}


	/**
	 * Obtains the icon used for this component and all sub components
	 * in the tree representation
	 * @return Icon that represents the component in the tree
	 */
	public Icon getTreeIcon()
	{
		//set up the normal icon here
		if(m_StatusIcon == null)
		{
			//set default icon
			if (allComponentsAreOptimal())
			{
				m_StatusIcon = ProfileResource.getIcon(this.getClass(),"ICC_OPTIMAL_TREENODE");
			}
			else
				m_StatusIcon = ProfileResource.getIcon(this.getClass(),"ICC_NEEDS_ATTN_TREENODE");
		}

		return m_StatusIcon;
	}

	/**
	 * Obtains the description for this component
	 * @return String containing the description of the component
	 */
	public String getDescription()
	{
		return ProfileResource.getString("INTERCONNECT_CANISTER");
	}

	/**
	 * Obtains the sub profiles supported by this profile
	 * @return Vector of sub profiles that this profile supports
	 */
	public Vector getSupportedSubProfiles()
	{
		Vector subComponents = new Vector();
		if (m_SubComponents == null)
		{
			m_SubComponents = new Vector();
			InterconnectProfile iprofile = null;
			InterconnectCRUInfo[] interconnectcruinfo = m_StorageArrayInfo.getInterconnectCRUInfosForTray(m_TrayInfo);
			iprofile = new InterconnectProfile(interconnectcruinfo, m_TrayInfo, m_StorageArrayFacade);
			m_SubComponents.add(iprofile);

			BatteryProfile bprofile = null;
			BatteryInfo[] batteryinfo = m_StorageArrayInfo.getBatteryInfosForTray(m_TrayInfo);
			if(!m_StorageArrayInfo.isBatteryPartOfConfig())
			{
				for(int i = 0; i < batteryinfo.length; i++)
				{
					if(batteryinfo[i].getStatus().getValue() != 7)
					{
						subComponents.add(batteryinfo[i]);
					}
				}
				if(subComponents.size() > 0)
				{
					BatteryInfo[] batteries = new BatteryInfo[subComponents.size()];
					subComponents.copyInto(batteries);
					bprofile = new BatteryProfile(batteries, m_TrayInfo, m_StorageArrayFacade, m_Parent);
					bprofile.addResetButtonListener(this);
					
					// don't add the battery profile unless a battery remains
					m_SubComponents.add(bprofile);
				}
			}
			else
			{
				bprofile = new BatteryProfile(batteryinfo, m_TrayInfo, m_StorageArrayFacade, m_Parent);
				bprofile.addResetButtonListener(this);
				m_SubComponents.add(bprofile);
			}
		}
		return m_SubComponents;
	}

	/**
	 * Obtains the tool tip text for this component and all sub components
	 * @return String containing the tool tip for this component
	 */
	public String getToolTip()
	{
		if (m_ToolTip == null)
		{
			if (allComponentsAreOptimal())
			{
				m_ToolTip = ProfileResource.getString("TOOLTIP_INTERCONNECT_CANISTER_OPTIMAL");
			}
			else
				m_ToolTip = ProfileResource.getString("TOOLTIP_INTERCONNECT_CANISTER_NEEDS_ATTENTION");
		}

		return m_ToolTip;
	}

	/**
	 * Indicates if all the components represented by this profile are optimal or not.
	 * @return boolean indicating if all components are optimal or not
	 */
	public boolean allComponentsAreOptimal()
	{
		boolean optimal = true;

		Iterator iter = (getSupportedSubProfiles()).iterator();
		while(optimal && iter.hasNext())
		{
			TrayComponentProfile profile = (TrayComponentProfile)iter.next();
			if (profile.allComponentsAreOptimal() == false)
			{
				optimal = false;
			}
		}
		return optimal;
	}

	/**
	 * Adds an ActionListener which will be in turn notified when
	 * the reset button, attached to this interconnect report
	 * is selected
	 * @param listener ActionListener that wants to listen for reset button events
	 */
	public void addResetButtonListener(ActionListener listener)
	{
		if (!m_ResetButtonListeners.contains(listener))
		{
			m_ResetButtonListeners.add(listener);
		}
	}

	/**
	 * ActionListener interface required method for listening for reset
	 * battery button events.
	 * @param ae ActionEvent associated with the reset batteries button
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Propagate the event to any listeners that were added.
		Iterator iterator = m_ResetButtonListeners.iterator();
		while (iterator.hasNext())
		{
			((ActionListener)iterator.next()).actionPerformed(ae);
		}
	}

	//----- Methods private to this class below --

	private String getReportHeader()
	{
		Object params[] = new Object[1];

		params[0] = new Integer(m_InterconnectInfos.length);
		String formattedString;
		if (m_InterconnectInfos.length == 1)
		{
					formattedString = MessageFormat.format(ProfileResource.getString("INTERCONNECT_CANISTER_COUNT"), params);
		}
		else
		{
					formattedString = MessageFormat.format(ProfileResource.getString("INTERCONNECT_CANISTERS_COUNT"), params);
		}

		return formattedString;
	}

	private DocumentTableCell[][] getTableFor(InterconnectCRUInfo interconnectCRU)
	{
		DocumentTableCell[][] table;
		String partnumber;
		String serialnumber;
		String vendorname;
		String manufacturedate;
		table = new DocumentTableCell[5][2];

		String notavailableStr = ProfileResource.getString("NOT_AVAILABLE");

		partnumber = JALUtil.isValidString(interconnectCRU.getVendorPN()) ? interconnectCRU.getVendorPN() :notavailableStr;
		serialnumber = JALUtil.isValidString(interconnectCRU.getVendorSN()) ? interconnectCRU.getVendorSN() : notavailableStr;
		vendorname = JALUtil.isValidString(interconnectCRU.getVendorName()) ? interconnectCRU.getVendorName() : notavailableStr;
		
		manufacturedate = interconnectCRU.getManufacturerDateString();

		//add the status
		table[0][0] = new DocumentTableCell(ProfileResource.getString("INTERCONNECT_CANISTER_STATUS"));
		table[0][0].setAttributes(1);

		//add the details
		table[0][1] = new DocumentTableCell(getStatusDescription());
		table[0][1].setIconURL(getStatusIconURL());
		table[0][1].setAttributes(1);

		//replacement part number
		table[1][0] = new DocumentTableCell(ProfileResource.getString("INTERCONNECT_CANISTER_REPLACEMENT_PART_NUMBER"));
		table[1][1] = new DocumentTableCell(partnumber);

		//serial number
		table[2][0] = new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER"));
		table[2][1] = new DocumentTableCell(serialnumber);

		//vendor
		table[3][0] = new DocumentTableCell(ProfileResource.getString("VENDOR"));
		table[3][1] = new DocumentTableCell(vendorname);

		//manufacture date
		table[4][0] = new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE"));
		table[4][1] = new DocumentTableCell(manufacturedate);

		return table;
	}

	private URL getStatusIconURL()
	{
		if (allComponentsAreOptimal())
		{
			return ProfileResource.getIconURL(this.getClass(), "ICON_OPTIMAL");
		}

		return ProfileResource.getIconURL(this.getClass(), "ICON_NEEDATT");
	}

	private String getStatusDescription()
	{
		if (allComponentsAreOptimal())
		{
			return ProfileResource.getString("OPTIMAL");
		}

		return ProfileResource.getString("NEEDS_ATTENTION");
	}

	private URL getBulletURL()
	{
		//set default icon
		if (allComponentsAreOptimal())
		{
			return ProfileResource.getIconURL(this.getClass(),"ICC_OPTIMAL_BULLET");
		}

		return ProfileResource.getIconURL(this.getClass(),"ICC_NEEDS_ATTN_BULLET");
	}
}
