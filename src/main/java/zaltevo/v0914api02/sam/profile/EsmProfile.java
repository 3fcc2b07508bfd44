/*
 * Builds the status profile for the ESM canisters of one tray. The constructor sorts each EsmInfo
 * by its status value into counters. The counters are fixed after construction and drive
 * getTreeIcon, getToolTip and allComponentsAreOptimal. The report methods render one two-column
 * label/value table per ESM through getTableFor; the bullet variant wraps each table beside an
 * icon chosen by getBulletURLFor. Status value 1 gets extra checks everywhere: lost redundancy
 * wins first, then a firmware mismatch, tray ID mismatch or miswire.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.EsmInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Profile for ESM canisters.
 */
public class EsmProfile implements TrayComponentProfile
{
	// Constants used for sizing the tables.
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = { 50, 50 };
	/**
	 * The inner widths split an ESM table between its label and value columns; the outer widths
	 * split a bullet row between the icon cell and the nested ESM table.
	 */
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = { 20, 80 };

	// The EsmInfo objects being profiled.
	private EsmInfo[] m_EsmInfos;

	// The TrayInfo object, used to gather some additional information about
	// the tray in which these ESMs physically reside.
	private TrayInfo m_TrayInfo;

	// Cached data.
	private Icon    m_StatusIcon;
	/**
	 * Both stay null until the first getTreeIcon or getToolTip call, then are reused; they are
	 * never reset, which is fine only because the counters never change after construction.
	 */
	private String  m_ToolTip;

	// Counters used for determining which icon to display.
	private int m_FailedCount        = 0;
	/**
	 * Each ESM bumps at most one counter. An ESM with status 1 and no issue, or with an
	 * unrecognised status, bumps none.
	 */
	private int m_UnknownCount        = 0;
	private int m_RemovedCount        = 0;
	private int m_MisWireCount        = 0;
	private int m_UncertifiedCount    = 0;
	private int m_LostRedundancyCount = 0;
	private int m_UnsupportedCount = 0;


/**
 * Constructor.
 */
	public EsmProfile( EsmInfo[] esmInfos, TrayInfo parentTrayInfo )
	{
		// The array reference is kept as given, and the constructor reads its length at once, so a
		// null array fails here.
		m_EsmInfos = esmInfos;
		m_TrayInfo = parentTrayInfo;

		EsmInfo info;

		for ( int i = 0; i < m_EsmInfos.length; i++ )
		{
			info = m_EsmInfos[i];

			switch ( info.getStatus().getValue() )
			{
				case 1 :
				{
					// Lost redundancy is tested before the mismatch checks, so an ESM with both
					// problems counts only once, as lost redundancy. The version mismatch is read
					// from the ESM's own location tray; the ID and miswire flags come from
					// m_TrayInfo.
					if ( info.getNonRedundantAccess() == true )
					{
						m_LostRedundancyCount++;
					}
					// An optimal status can still hide a firmware, tray ID or cabling mismatch.
					else if ( info.getLocationInfo().getTrayInfo().getEsmVersionMismatch() || m_TrayInfo.getTrayIDMismatch() || m_TrayInfo.getEsmMiswire() )
					{
						m_MisWireCount++;
					}
					break;
				}

				case 2 :
				{
					m_FailedCount++;
					break;
				}

				case 3 :
				{
					m_RemovedCount++;
					break;
				}

				case 4 :
				{
					m_UnknownCount++;
					break;
				}

				case 5 :
				{
					m_UnsupportedCount++;
					break;
				}

				case 6 :
				{
					m_UncertifiedCount++;
					break;
				}

				default :
				{
					// An unrecognised status is only traced and leaves every counter untouched, so
					// on its own it still yields the optimal tree icon and tooltip.
					Trace.print( 79,
						"Unexpected ESM status : " + info.getStatus().getValue() );
					break;
				}
			}
		}
	}

	public void addReport( DocumentWrapper report )
	{
		// The header goes out at level 1. The indent/unindent pair around the loop must stay
		// balanced so that later content sent to the same report is not left indented.
		report.addTextLine( getReportHeader(), 1 );
		report.addNewLine();
		report.indent();

		for ( int i = 0; i < m_EsmInfos.length; i++ )
		{
			report.addTable( getTableFor( m_EsmInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
			report.addNewLine();
		}

		report.unindent();
	}

	public void addBulletReport( DocumentWrapper report )
	{
		// The larger font applies to the header only; setFontSizeToDefault below returns the ESM
		// tables to normal size.
		report.incrementFontSize();
		report.addTextLine( getReportHeader(), 1 );
		report.addNewLine();

		report.setFontSizeToDefault();

		for ( int i = 0; i < m_EsmInfos.length; i++ )
		{
			URL bulletURL = getBulletURLFor( m_EsmInfos[i] );
			// Each ESM becomes a 1x2 outer table: the bullet icon in column 0 and the full ESM
			// table nested in column 1.
			DocumentTableCell[][] table = new DocumentTableCell[1][2];

			DocumentTableCell icon = new DocumentTableCell();

			icon.setIconURL( bulletURL );
			table[0][0] = icon;

			DocumentTableCell contents = new DocumentTableCell();

			contents.setCellContents( getTableFor( m_EsmInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
			table[0][1] = contents;

			report.addTable( table, OUTER_TABLE_COLUMN_WIDTHS );
			report.addNewLine();
		}
	}

/**
 * Same as addBulletReport(DocumentWrapper); the listener is not used.
 */
	public void addBulletReport( DocumentWrapper report, ActionListener actionListener )
	{
		addBulletReport( report );
	}

	public Icon getTreeIcon()
	{
		// Failed or removed outranks every other problem. For example, one failed ESM plus one
		// unknown ESM gives the failed icon; only all-zero counters give the optimal icon.
		if ( m_StatusIcon == null )
		{
			if ( ( m_FailedCount > 0 ) || ( m_RemovedCount > 0 ) )
			{
				m_StatusIcon = ProfileResource.getIcon( this.getClass(), "ESM_FAILED_TREENODE" );
			}
			else if ( ( m_UnknownCount > 0 ) || ( m_LostRedundancyCount > 0 )
						|| ( m_MisWireCount > 0 ) || ( m_UncertifiedCount > 0 )
						|| ( m_UnsupportedCount > 0 ) )
			{
				m_StatusIcon = ProfileResource.getIcon( this.getClass(), "ESM_NEEDS_ATTENTION_TREENODE" );
			}
			else
			{
				m_StatusIcon = ProfileResource.getIcon( this.getClass(), "ESM_OPTIMAL_TREENODE" );
			}
		}

		return m_StatusIcon;
	}

	public String getDescription()
	{
		// Only more than one ESM takes the plural text, so a single ESM and an empty array both
		// get the singular.
		if ( m_EsmInfos.length > 1 )
		{
			return ProfileResource.getString( "ESM_CANISTERS" );
		}
		else
		{
			return ProfileResource.getString( "ESM_CANISTER" );
		}
	}

/**
 * Get the sub profiles supported by this profile.  This profile returns
 * an empty vector (since it doesn't support any sub profiles).
 *
 */
	public Vector getSupportedSubProfiles()
	{
		return new Vector();
	}

	public String getToolTip()
	{
		if ( m_ToolTip == null )
		{
			// The tooltip has just two states, so it does not tell which problem was found.
			if ( allComponentsAreOptimal() )
			{
				m_ToolTip = ProfileResource.getString( "ESM_CANISTERS_OPTIMAL" );
			}
			else
			{
				m_ToolTip = ProfileResource.getString( "ESM_CANISTERS_NEED_ATTENTION" );
			}
		}

		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal()
	{
		// This is true when no ESM bumped a counter, including for an empty array.
		return ( m_FailedCount              == 0 ) &&
			   ( m_RemovedCount        == 0 ) &&
			   ( m_UnknownCount        == 0 ) &&
			   ( m_LostRedundancyCount == 0 ) &&
			   ( m_MisWireCount == 0 ) &&
			   ( m_UncertifiedCount    == 0 ) &&
			   ( m_UnsupportedCount    == 0 );
	}

	private String getReportHeader()
	{
		Object[] args = { Integer.toString( m_EsmInfos.length ) };

		// A tray whose type value is 2 always gets the one-canister header, whatever the count.
		// Otherwise, for example, 2 ESMs format the plural text with "2", and 0 ESMs also take the
		// plural branch.
		if ( m_TrayInfo.getType().getValue() == 2 )
		{
			return MessageFormat.format( ProfileResource.getString( "ESM_ONE_CANISTER" ), args );
		}
		else if ( m_EsmInfos.length != 1 )
		{
			return MessageFormat.format( ProfileResource.getString( "ESMS_COUNT" ), args );
		}
		else
		{
			return MessageFormat.format( ProfileResource.getString( "ESM_COUNT" ), args );
		}
	}

/**
 * Return a table representation of the given EsmInfo object.
 */
	private DocumentTableCell[][] getTableFor( EsmInfo espDevice )
	{
		// args is reused: it first holds the software version, then the tray ID for the mismatch
		// row.
		Object[] args = new Object[1];
		// This one cell instance is shared by every empty identity field in the table.
		DocumentTableCell notAvailableCell = new DocumentTableCell( ProfileResource.getString( "NOT_AVAILABLE" ) );
		int cols = 2;
		// rows holds labels and cells holds values; the final loop pairs them by index, so every
		// label added must get exactly one value or the table goes out of step.
		Vector rows = new Vector();
		Vector cells = new Vector();

		// Status.
		DocumentTableCell status = new DocumentTableCell( ProfileResource.getString( "ESM_STATUS" ) );

		status.setAttributes( 1 );
		rows.add( status );

		DocumentTableCell deviceStatus;
		// For status 1, the status text follows this precedence: firmware version mismatch, then
		// tray ID mismatch, then miswire, else the plain status string. Lost redundancy is not
		// shown here; it appears in the redundancy row instead.
		if ( espDevice.getStatus().getValue() == 1 )
		{
			if ( espDevice.getLocationInfo().getTrayInfo().getEsmVersionMismatch() )
			{
				deviceStatus = new DocumentTableCell( ProfileResource.getString( "ESM_FIRMWARE_VERSION_MISMATCH" ) );
			}
			else if ( m_TrayInfo.getTrayIDMismatch() )
			{
				deviceStatus = new DocumentTableCell( ProfileResource.getString( "ESM_ID_MISMATCH" ) );
			}
			else if ( m_TrayInfo.getEsmMiswire() )
			{
				deviceStatus = new DocumentTableCell( ProfileResource.getString( "ESM_MISWIRED" ) );
			}
			else
			{
				deviceStatus = new DocumentTableCell( espDevice.getStatusString() );
			}
		}
		else
		{
			deviceStatus = new DocumentTableCell( espDevice.getStatusString() );
		}

		deviceStatus.setIconURL( getStatusIconURLFor( espDevice ) );
		deviceStatus.setAttributes( 1 );
		cells.add( deviceStatus );

		// Software version.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_FIRMWARE_VERSION" ) ) );
		args[0] = espDevice.getSoftwareVersion();

		// This row tests m_TrayInfo's version flag, while the status row tests the ESM's location
		// tray, so the two rows can disagree.
		if ( m_TrayInfo.getEsmVersionMismatch() )
		{
			cells.add( new DocumentTableCell( MessageFormat.format( ProfileResource.getString( "ESM_FW_VERSION_MISMATCH" ), args ) ) );
		}
		else
		{

			cells.add( new DocumentTableCell( (String) args[0] ) );
		}

		// Interface speed.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_MAXIMUM_DATA_RATE" ) ) );
		cells.add( new DocumentTableCell( SamUtilities.getInterfaceSpeedString( espDevice.getMaxSpeed().getValue() ) ) );

		// Current speed.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_CURRENT_DATA_RATE" ) ) );
		cells.add( new DocumentTableCell( SamUtilities.getInterfaceSpeedString( espDevice.getCurrentSpeed().getValue() ) ) );

		// Physical location.
		if ( ( m_TrayInfo.getType().getValue() == 6 )
			|| ( m_TrayInfo.getType().getValue() == 9 ) )
		{
			// The location row exists only for tray type values 6 and 9, so the table length
			// depends on the tray.
			rows.add( new DocumentTableCell( ProfileResource.getString( "LOCATION" ) ) );
			cells.add( new DocumentTableCell( espDevice.getPhysicalLocationString() ) );
		}

		// Access type (redundant/nonredundant).
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_CARD_PATH_REDUNDANCY" ) ) );
		if ( espDevice.getNonRedundantAccess() == true )
		{
			cells.add( new DocumentTableCell( ProfileResource.getString( "PATH_REDUNDANCY_LOST" ) ) );
		}
		else
		{
			cells.add( new DocumentTableCell( ProfileResource.getString( "OK" ) ) );
		}

		// Product ID.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_PRODUCT_ID" ) ) );

		// An empty product ID, part number, serial number or manufacturer shows the not-available
		// text instead of a blank.
		if ( espDevice.getProductID().length() == 0 )
		{
			cells.add( notAvailableCell );
		}
		else
		{
			cells.add( new DocumentTableCell( espDevice.getProductID() ) );
		}

		// Part number.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_PART_NUMBER" ) ) );

		if ( espDevice.getPartNumber().length() == 0 )
		{
			cells.add( notAvailableCell );
		}
		else
		{
			cells.add( new DocumentTableCell( espDevice.getPartNumber() ) );
		}

		// Serial number.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_SERIAL_NUMBER" ) ) );

		if ( espDevice.getSerialNumber().length() == 0 )
		{
			cells.add( notAvailableCell );
		}
		else
		{
			cells.add( new DocumentTableCell( espDevice.getSerialNumber() ) );
		}

		// Manufacturer.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_MANUFACTUERER" ) ) );

		if ( espDevice.getManufacturer().length() == 0 )
		{
			cells.add( notAvailableCell );
		}
		else
		{
			cells.add( new DocumentTableCell( espDevice.getManufacturer() ) );
		}

		// Manufacture date.
		rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_DATE_CODE" ) ) );
		cells.add( new DocumentTableCell( espDevice.getManufacturerDateString() ) );

		// The tray ID row is added last and only on a mismatch, and it overwrites args[0].
		if ( m_TrayInfo.getTrayIDMismatch() )
		{
			rows.add( new DocumentTableCell( ProfileResource.getString( "ESM_TRAYID" ) ) );
			args[0] = Integer.toString( m_TrayInfo.getTrayId() );
			cells.add( new DocumentTableCell( MessageFormat.format( ProfileResource.getString( "ESM_TRAYID_MISMATCH" ), args ) ) );
		}

		// An ESM on a tray without type 6 or 9 and without an ID mismatch has 10 rows; with both
		// the location and tray ID rows it has 12.
		DocumentTableCell[][] table = new DocumentTableCell[rows.size()][cols];
		DocumentTableCell tmpCell = null;

		for ( int i = 0; i < rows.size(); i++ )
		{
			tmpCell = (DocumentTableCell) rows.get( i );
			table[i][0] = tmpCell;
			tmpCell = (DocumentTableCell) cells.get( i );
			table[i][1] = tmpCell;
		}

		return table;
	}

/**
 * Return the icon to use in the "status" row of the table representing
 * an EsmInfo object.
 */
	private URL getStatusIconURLFor( EsmInfo espDevice )
	{
		// Status 1 repeats the constructor's checks. Any other status, recognised or not, gets the
		// need-attention icon, so only a status 1 ESM with no issue shows optimal.
		switch ( espDevice.getStatus().getValue() )
		{
			case 1 :
			{
				if ( espDevice.getNonRedundantAccess() == true )
				{
					return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
				}
				else if ( espDevice.getLocationInfo().getTrayInfo().getEsmVersionMismatch()
							|| m_TrayInfo.getTrayIDMismatch() || m_TrayInfo.getEsmMiswire() )
				{
					return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
				}
				else
				{
					return ProfileResource.getIconURL( this.getClass(), "ICON_OPTIMAL" );
				}
			}

			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			{
				return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
			}

			default :
			{
				Trace.println( 79,
					"Unexpected ESM status : " + espDevice.getStatus().getValue() );
				return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
			}
		}
	}

/**
 * Return the bullet icon to use for an EsmInfo object in the bullet report.
 */
	private URL getBulletURLFor( EsmInfo espDevice )
	{
		// The bullet choice differs from the status icon: 2 and 3 map to failed, 4 to needs
		// attention and 6 to uncertified. Status 5 has no case here, so it falls to the default
		// branch, where it is traced and gets the needs-attention bullet.
		switch ( espDevice.getStatus().getValue() )
		{
			case 2 :
			case 3 :
			{
				return ProfileResource.getIconURL( this.getClass(), "ESM_FAILED_BULLET" );
			}

			case 4 :
			{
				return ProfileResource.getIconURL( this.getClass(), "ESM_NEEDS_ATTENTION_BULLET" );
			}

			case 6 :
			{
				return ProfileResource.getIconURL( this.getClass(), "ESM_UNCERTIFIED_BULLET" );
			}

			case 1 :
			{
				// Lost redundancy gets its own bullet and is tested before the mismatch flags,
				// matching the constructor's order.
				if ( espDevice.getNonRedundantAccess() == true )
				{
					return ProfileResource.getIconURL( this.getClass(), "ESM_LOST_REDUNDANCY_BULLET" );
				}
				else if ( espDevice.getLocationInfo().getTrayInfo().getEsmVersionMismatch()
							|| m_TrayInfo.getTrayIDMismatch() || m_TrayInfo.getEsmMiswire() )
				{
					return ProfileResource.getIconURL( this.getClass(), "ESM_NEEDS_ATTENTION_BULLET" );
				}
				else
				{
					return ProfileResource.getIconURL( this.getClass(), "ESM_OPTIMAL_BULLET" );
				}
			}

			default :
			{
				Trace.println( 79,
					"Unexpected ESM status : " + espDevice.getStatus().getValue() );
				return ProfileResource.getIconURL( this.getClass(), "ESM_NEEDS_ATTENTION_BULLET" );
			}
		}
	}
}
