package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.FanInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class FanProfile implements TrayComponentProfile
{
	// Column widths for the report tables.
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = { 15, 35 };
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = { 20, 60 };

	// The FanInfo objects this profile is examining.
	private FanInfo[] m_FanInfos;
	private TrayInfo  m_TrayInfo;

	// The description of the fans: fan or fan canister, singular or plural.
	private String m_Description;

	// Optimization.
	private Icon   m_StatusIcon;
	private String m_ToolTip;

	// Counters used for determining which icon to display.
	private int m_FailedCount  = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;

/**
 * Constructor.
 */
	public FanProfile( FanInfo[] fanInfos, TrayInfo trayInfo )
	{
		m_FanInfos  = sort( fanInfos );
		m_TrayInfo = trayInfo;

		// Gather stats.
		for ( int i = 0; i < m_FanInfos.length; i++ )
		{
			switch ( m_FanInfos[i].getStatus().getValue() )
			{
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
			}
		}

		// Set description.
		if ( m_FanInfos.length != 1 )
		{
			if ( isFan() )
			{
				m_Description = ProfileResource.getString( "FANS" );
			}
			else
			{
				m_Description = ProfileResource.getString( "FAN_CANISTERS" );
			}
		}
		else
		{
			if ( isFan() )
			{
				m_Description = ProfileResource.getString( "FAN" );
			}
			else
			{
				m_Description = ProfileResource.getString( "FAN_CANISTER" );
			}
		}
	}

/**
 * Add a report of all the fans in the tray.
 *
 */
	public void addReport( DocumentWrapper report )
	{
		report.addTextLine( getReportHeader(), 1 );
		report.addNewLine();
		report.indent();

		for ( int i = 0; i < m_FanInfos.length; i++ )
		{
			report.addTable( getTableFor( m_FanInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
			report.addNewLine();
		}

		report.unindent();
	}

/**
 * Add a bullet report of all the fans in the tray.
 *
 */
	public void addBulletReport( DocumentWrapper report )
	{
		report.incrementFontSize();
		report.addTextLine( getReportHeader(), 1 );
		report.addNewLine();

		report.setFontSizeToDefault();

		for ( int i = 0; i < m_FanInfos.length; i++ )
		{
			URL bulletURL = getBulletURLFor( m_FanInfos[i] );
			DocumentTableCell[][] table = new DocumentTableCell[1][2];

			// The first cell contains the icon.
			DocumentTableCell icon = new DocumentTableCell();

			icon.setIconURL( bulletURL );
			table[0][0] = icon;

			// The second cell contains the text table.
			DocumentTableCell contents = new DocumentTableCell();

			contents.setCellContents( getTableFor( m_FanInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
			table[0][1] = contents;

			// Add the double-tabled report.
			report.addTable( table, OUTER_TABLE_COLUMN_WIDTHS );
			report.addNewLine();
		}
	}

/**
 * Add a bullet report of all the fans in the tray.  The listener is
 * not used.
 */
	public void addBulletReport( DocumentWrapper report, ActionListener profileSelectionCallback )
	{
		addBulletReport( report );
	}

	public Icon getTreeIcon()
	{
		if ( m_StatusIcon == null )
		{
			if ( ( m_FailedCount > 0 ) || ( m_RemovedCount > 0 ) )
			{
				m_StatusIcon = ProfileResource.getIcon( this.getClass(), "FAN_FAILED_TREENODE" );
			}
			else if ( m_UnknownCount > 0 )
			{
				m_StatusIcon = ProfileResource.getIcon( this.getClass(), "FAN_NEEDS_ATTENTION_TREENODE" );
			}
			else
			{
				m_StatusIcon = ProfileResource.getIcon( this.getClass(), "FAN_OPTIMAL_TREENODE" );
			}
		}

		return m_StatusIcon;
	}

	public String getDescription()
	{
		return m_Description;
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
			Object[] args = new Object[1];

			if ( isFan() )
			{
				args[0] = ProfileResource.getString( "FANS" ).toLowerCase();
			}
			else
			{
				args[0] = ProfileResource.getString( "FAN_CANISTERS" ).toLowerCase();
			}

			if ( ( m_FailedCount > 0 ) || ( m_RemovedCount > 0 ) )
			{
				m_ToolTip = MessageFormat.format( ProfileResource.getString( "TOOLTIP_FANS_NEED_ATTENTION" ), args );
			}
			else if ( m_UnknownCount > 0 )
			{
				m_ToolTip = MessageFormat.format( ProfileResource.getString( "TOOLTIP_FANS_NEED_ATTENTION" ), args );
			}
			else
			{
				m_ToolTip = MessageFormat.format( ProfileResource.getString( "TOOLTIP_ALL_FANS_OPTIMAL" ), args );
			}
		}

		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal()
	{
		return ( m_FailedCount == 0 ) &&
			   ( m_RemovedCount == 0 ) &&
			   ( m_UnknownCount == 0 );
	}

	private String getReportHeader()
	{
		Object[] args = new Object[2];

		args[0] = new Integer( m_FanInfos.length );
		args[1] = m_Description;

		return MessageFormat.format( ProfileResource.getString( "FAN_COUNT" ), args );
	}

/**
 * Return a table representation of the given FanInfo object.
 */
	private DocumentTableCell[][] getTableFor( FanInfo fanInfo )
	{
		DocumentTableCell[][] table = new DocumentTableCell[ isFan() ? 2 : 1 ][2];

		// Fan status.
		table[0][0] = new DocumentTableCell( ProfileResource.getString( "FAN_STATUS" ) );
		table[0][0].setAttributes( 1 );

		table[0][1] = new DocumentTableCell( fanInfo.getStatusString() );
		table[0][1].setIconURL( getStatusIconURLFor( fanInfo ) );
		table[0][1].setAttributes( 1 );

		if ( isFan() )
		{
			// Location.
			table[1][0] = new DocumentTableCell( ProfileResource.getString( "LOCATION" ) );
			table[1][1] = new DocumentTableCell( fanInfo.getPhysicalLocationString() );
		}

		return table;
	}

/**
 * Return the icon to use in the "status" row of the table representing
 * a FanInfo object.
 */
	private URL getStatusIconURLFor( FanInfo fanInfo )
	{
		switch ( fanInfo.getStatus().getValue() )
		{
			case 1 :
			{
				return ProfileResource.getIconURL( this.getClass(), "ICON_OPTIMAL" );
			}

			case 2 :
			case 3 :
			case 4 :
			{
				return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
			}

			default :
			{
				Trace.println( 79,
					"Unexpected fan status : " + fanInfo.getStatus().getValue() );
				return ProfileResource.getIconURL( this.getClass(), "ICON_NEEDATT" );
			}
		}
	}

/**
 * Return the bullet icon to use for a FanInfo object in the bullet report.
 */
	private URL getBulletURLFor( FanInfo fanInfo )
	{
		switch ( fanInfo.getStatus().getValue() )
		{
			case 1 :
			{
				return ProfileResource.getIconURL( this.getClass(), "FAN_OPTIMAL_BULLET" );
			}

			case 2 :
			case 3 :
			{
				return ProfileResource.getIconURL( this.getClass(), "FAN_FAILED_BULLET" );
			}

			case 4 :
			{
				return ProfileResource.getIconURL( this.getClass(), "FAN_NEEDS_ATTENTION_BULLET" );
			}

			default :
			{
				Trace.print( 79,
					"Unexpected fan status " + fanInfo.getStatus().getValue() );
				return ProfileResource.getIconURL( this.getClass(), "FAN_NEEDS_ATTENTION_BULLET" );
			}
		}
	}

/**
 * Return true if the parent tray is of type 9, where individual fans
 * are listed with their location; false for fan canisters.
 */
	private boolean isFan()
	{
		return ( m_TrayInfo.getType().getValue() == 9 );
	}

/**
 * Sort the given set of FanInfo objects by physical slot: entries in
 * slot 2 come first, then entries in slot 1, then all others in their
 * original order.
 */
	private FanInfo[] sort( FanInfo[] fanInfos )
	{
		Vector fanAs = new Vector();
		Vector fans = new Vector();
		FanInfo[] sortedFanInfos = new FanInfo[ fanInfos.length ];
		FanInfo tmp = null;

		for ( int i = 0; i < fanInfos.length; i++ )
		{
			tmp = fanInfos[i];
			if ( tmp.getLocationInfo().getSlot() == 2 )
			{
				fanAs.add( 0, tmp );
			}
			else if ( tmp.getLocationInfo().getSlot() == 1 )
			{
				fanAs.add( fanAs.size(), tmp );
			}
			else
			{
				fans.add( tmp );
			}
		}

		int index = 0;

		for ( int i = 0; i < fanAs.size(); i++ )
		{
			sortedFanInfos[i] = (FanInfo) fanAs.get( i );
			index++;
		}

		for ( int i = 0; i < fans.size(); i++ )
		{
			sortedFanInfos[index++] = (FanInfo) fans.get( i );
		}

		return sortedFanInfos;
	}
}
