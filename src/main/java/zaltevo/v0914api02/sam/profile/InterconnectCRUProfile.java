/*
 * Builds the interconnect canister section of a tray component tree and its reports. Its health
 * comes entirely from sub-profiles that getSupportedSubProfiles builds once: an
 * InterconnectProfile for the tray, plus a BatteryProfile when batteries qualify. The tree icon,
 * tooltip, status cell and bullet all call allComponentsAreOptimal, which forces that build, so
 * every canister table shows the same aggregated status. The object registers itself as
 * reset-button listener on each BatteryProfile it creates. It passes each such event on to the
 * listeners added through addResetButtonListener.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.v0914api02.sam.jal.BatteryInfo;
import zaltevo.v0914api02.sam.jal.InterconnectCRUInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;

public class InterconnectCRUProfile
	implements TrayComponentProfile, ActionListener
{
	/**
	 * Relative widths of the label and value columns of each per-canister table.
	 */
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = { 40, 60 };
	/**
	 * Relative widths of the bullet column and the nested-table column of the wrapper table used
	 * by addBulletReport.
	 */
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = { 20, 80 };

	private InterconnectCRUInfo[] m_InterconnectInfos;
	/**
	 * Null until the first getSupportedSubProfiles call; after that it holds the cached list that
	 * every later report and status check reuses.
	 */
	private Vector m_SubComponents;
	/**
	 * Receives each reset event forwarded from a BatteryProfile; addResetButtonListener keeps out
	 * duplicates.
	 */
	private Vector m_ResetButtonListeners = new Vector();
	/**
	 * Icon and tooltip are computed from the sub-profiles on first request and then reused without
	 * checking them again.
	 */
	private Icon m_StatusIcon;
	private String m_ToolTip;

	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;
	private TrayInfo m_TrayInfo;
	private Window m_Parent;

	public InterconnectCRUProfile( InterconnectCRUInfo[] interconnectInfos, TrayInfo trayInfo, StorageArrayFacade storageArrayFacade, Window parent )
	{
		m_InterconnectInfos = interconnectInfos;
		m_TrayInfo = trayInfo;
		m_StorageArrayFacade = storageArrayFacade;
		// Fetched once here and used for every later lookup of sub-components and batteries.
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_Parent = parent;
	}

	public void addReport( DocumentWrapper docWrapper )
	{
		docWrapper.addTextLine( getReportHeader(), 1 );
		docWrapper.addNewLine();

		docWrapper.indent();
		for( int i = 0; i < m_InterconnectInfos.length; i++ )
		{
			docWrapper.addTable( getTableFor( m_InterconnectInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
			docWrapper.addNewLine();
		}
		docWrapper.unindent();
	}

	public void addBulletReport( DocumentWrapper docWrapper )
	{
	 	// These three objects are created once and refilled on each pass of the loop, so every
	 	// canister's addTable call receives the same cell instances with new contents.
	 	DocumentTableCell iconCell = new DocumentTableCell();
	 	DocumentTableCell contentsCell = new DocumentTableCell();
	 	DocumentTableCell[][] table = new DocumentTableCell[1][2];

		docWrapper.incrementFontSize();
			docWrapper.addTextLine( getReportHeader(), 1 );
		docWrapper.setFontSizeToDefault();

		// After each canister's table come the bullet reports of all sub-profiles, so with two
		// canisters the sub-profile reports are written twice.
		for( int i = 0; i < m_InterconnectInfos.length; i++ )
		{
		 	iconCell.setIconURL( getBulletURL() );
			table[0][0] = iconCell;
			contentsCell.setCellContents( getTableFor( m_InterconnectInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
			table[0][1] = contentsCell;
			docWrapper.addTable( table, OUTER_TABLE_COLUMN_WIDTHS );
			docWrapper.addNewLine();

			Iterator it = getSupportedSubProfiles().iterator();
			while( it.hasNext() )
			{
				// Double indentation nests each sub-profile report under its canister; the two
				// unindents restore the level for the next sub-profile or canister.
				docWrapper.indent();
				docWrapper.indent();

				( (TrayComponentProfile)it.next() ).addBulletReport( docWrapper );

				docWrapper.unindent();
				docWrapper.unindent();
				docWrapper.addNewLine();
			}
		}
	}

	public void addBulletReport( DocumentWrapper docWrapper, ActionListener listener )
	{
		addBulletReport( docWrapper );
	}

	public Icon getTreeIcon()
	{
		if( m_StatusIcon == null )
		{
			if( allComponentsAreOptimal() )
			{
				m_StatusIcon = ProfileResource.getIcon( getClass(), "ICC_OPTIMAL_TREENODE" );
			}
			else
			{
				m_StatusIcon = ProfileResource.getIcon( getClass(), "ICC_NEEDS_ATTN_TREENODE" );
			}
		}
		return m_StatusIcon;
	}

	public String getDescription()
	{
		return ProfileResource.getString( "INTERCONNECT_CANISTER" );
	}

	public Vector getSupportedSubProfiles()
	{
		InterconnectCRUInfo[] subComponentsInfos;

		TrayComponentProfile subProfile;

		Vector batteriesToKeep = new Vector();
		BatteryInfo[] batteryInfos;

		if( m_SubComponents == null )
		{
			m_SubComponents = new Vector();

			// The InterconnectProfile gets the tray's interconnect CRUs fetched again from the
			// array info, not the array this object was built with.
			subComponentsInfos = m_StorageArrayInfo.getInterconnectCRUInfosForTray( m_TrayInfo );

			subProfile = new InterconnectProfile( subComponentsInfos, m_TrayInfo, m_StorageArrayFacade );
			m_SubComponents.add( subProfile );

			batteryInfos = m_StorageArrayInfo.getBatteryInfosForTray( m_TrayInfo );
			// When the battery is part of the configuration, every battery of the tray is profiled
			// whatever its status.
			if( m_StorageArrayInfo.isBatteryPartOfConfig() )
			{
				subProfile = new BatteryProfile( batteryInfos, m_TrayInfo, m_StorageArrayFacade, m_Parent );
				( (BatteryProfile)subProfile ).addResetButtonListener( this );
				m_SubComponents.add( subProfile );
			}
			else
			{
				// Only batteries with a status other than 7 get a profile.
				for( int i = 0; i < batteryInfos.length; i++ )
				{
					if( batteryInfos[i].getStatus().getValue() != 7 )
					{
						batteriesToKeep.add( batteryInfos[i] );
					}
				}

				// Example: statuses {1, 7} keep one battery and build a one-element profile; {7,
				// 7} keep none, so the canister has only its InterconnectProfile.
				if( batteriesToKeep.size() > 0 )
				{
					batteryInfos = new BatteryInfo[batteriesToKeep.size()];
					batteriesToKeep.copyInto( batteryInfos );
					subProfile = new BatteryProfile( batteryInfos, m_TrayInfo, m_StorageArrayFacade, m_Parent );
					( (BatteryProfile)subProfile ).addResetButtonListener( this );
					m_SubComponents.add( subProfile );
				}
			}
		}
		return m_SubComponents;
	}

	public String getToolTip()
	{
		if( m_ToolTip == null )
		{
			if( allComponentsAreOptimal() )
			{
				m_ToolTip = ProfileResource.getString( "TOOLTIP_INTERCONNECT_CANISTER_OPTIMAL" );
			}
			else
			{
				m_ToolTip = ProfileResource.getString( "TOOLTIP_INTERCONNECT_CANISTER_NEEDS_ATTENTION" );
			}
		}
		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal()
	{
		// Builds the sub-profiles if needed and returns false at the first non-optimal one; the
		// list always holds an InterconnectProfile, so it is never empty here.
		Iterator it = getSupportedSubProfiles().iterator();
		while( it.hasNext() )
		{
			if( !( (TrayComponentProfile)it.next() ).allComponentsAreOptimal() )
			{
				return false;
			}
		}

		return true;
	}

	public void addResetButtonListener( ActionListener listener )
	{
		// contains compares with equals, so adding the same listener twice leaves one entry, and
		// that listener is notified once per event.
		if( !m_ResetButtonListeners.contains( listener ) )
		{
			m_ResetButtonListeners.add( listener );
		}
	}

	public void actionPerformed( ActionEvent actionEvent )
	{
		// Reached through this object's registration on each BatteryProfile; the same event object
		// goes to each listener in the order it was added.
		Iterator it = m_ResetButtonListeners.iterator();
		while( it.hasNext() )
		{
			( (ActionListener)it.next() ).actionPerformed( actionEvent );
		}
	}

	private String getReportHeader()
	{
		Object[] msgArgs = new Object[1];
		msgArgs[0] = new Integer( m_InterconnectInfos.length );

		// Exactly one canister picks the singular pattern; zero or several use the plural, with
		// the count as argument 0.
		if( m_InterconnectInfos.length == 1 )
		{
			return MessageFormat.format( ProfileResource.getString( "INTERCONNECT_CANISTER_COUNT" ), msgArgs );
		}

		return MessageFormat.format( ProfileResource.getString( "INTERCONNECT_CANISTERS_COUNT" ), msgArgs );
	}

	private DocumentTableCell[][] getTableFor( InterconnectCRUInfo interconnectInfo )
	{
		final String notAvailable = ProfileResource.getString( "NOT_AVAILABLE" );

		// Part number, serial number and vendor fall back to NOT_AVAILABLE when
		// JALUtil.isValidString rejects them; the manufacture date is shown as returned.
		String pn = JALUtil.isValidString( interconnectInfo.getVendorPN() ) ? interconnectInfo.getVendorPN() : notAvailable;
		String sn = JALUtil.isValidString( interconnectInfo.getVendorSN() ) ? interconnectInfo.getVendorSN() : notAvailable;
		String vendor = JALUtil.isValidString( interconnectInfo.getVendorName() ) ? interconnectInfo.getVendorName() : notAvailable;
		String dateOfMfg = interconnectInfo.getManufacturerDateString();

		DocumentTableCell[][] table = new DocumentTableCell[5][2];

		table[0][0] = new DocumentTableCell( ProfileResource.getString( "INTERCONNECT_CANISTER_STATUS" ) );
		table[0][0].setAttributes( 1 );
		// The status cell does not depend on interconnectInfo: it reflects all sub-profiles, so
		// every canister row shows the same text and icon.
		table[0][1] = new DocumentTableCell( getStatusDescription() );
		table[0][1].setIconURL( getStatusIconURL() );
		table[0][1].setAttributes( 1 );

		table[1][0] = new DocumentTableCell( ProfileResource.getString( "INTERCONNECT_CANISTER_REPLACEMENT_PART_NUMBER" ) );
		table[1][1] = new DocumentTableCell( pn );

		table[2][0] = new DocumentTableCell( ProfileResource.getString( "SERIAL_NUMBER" ) );
		table[2][1] = new DocumentTableCell( sn );

		table[3][0] = new DocumentTableCell( ProfileResource.getString( "VENDOR" ) );
		table[3][1] = new DocumentTableCell( vendor );

		table[4][0] = new DocumentTableCell( ProfileResource.getString( "DATE_OF_MANUFACTURE" ) );
		table[4][1] = new DocumentTableCell( dateOfMfg );

		return table;
	}

	private URL getStatusIconURL()
	{
		if( allComponentsAreOptimal() )
		{
			return ProfileResource.getIconURL( getClass(), "ICON_OPTIMAL" );
		}

		return ProfileResource.getIconURL( getClass(), "ICON_NEEDATT" );
	}

	private String getStatusDescription()
	{
		if( allComponentsAreOptimal() )
		{
			return ProfileResource.getString( "OPTIMAL" );
		}

		return ProfileResource.getString( "NEEDS_ATTENTION" );
	}

	private URL getBulletURL()
	{
		// Uses the same aggregate test as the status icon and description, so the bullet, icon and
		// text always agree.
		if( allComponentsAreOptimal() )
		{
			return ProfileResource.getIconURL( getClass(), "ICC_OPTIMAL_BULLET" );
		}

		return ProfileResource.getIconURL( getClass(), "ICC_NEEDS_ATTN_BULLET" );
	}
}
