/*
 * Builds the GBIC section of a tray component tree and its printable reports. The constructor
 * drops GBICs whose status value is 3, and counts value 2 in m_FailedCount and value 4 in
 * m_UnknownCount. Those two counts alone decide the tree icon, tooltip and
 * allComponentsAreOptimal. The status icons, bullets and attachment text in the reports are read
 * again from each kept GbicInfo when a report is written. Both report methods write a count header
 * and then one four-row table per kept GBIC; the bullet form places each table beside a status
 * bullet.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.GbicInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.ControllerGBIC;
import zaltevo.v0914api02.symbol.Esm;
import zaltevo.v0914api02.symbol.GBICParentTypeData;
import zaltevo.v0914api02.symbol.Gbic;
import zaltevo.v0914api02.symbol.Minihub;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class GbicProfile
	implements TrayComponentProfile
{
	/**
	 * Relative widths of the label and value columns of each per-GBIC table.
	 */
	private static final int[] INNER_TABLE_COLUMN_WIDTHS = { 30, 70 };
	/**
	 * Relative widths of the bullet column and the nested-table column of the wrapper table used
	 * by addBulletReport.
	 */
	private static final int[] OUTER_TABLE_COLUMN_WIDTHS = { 20, 80 };

	/**
	 * Starts as the caller's array but the constructor replaces it with a new array of only the
	 * kept GBICs, so its length is the count shown in headers and descriptions.
	 */
	private GbicInfo[] m_GBICInfos;
	/**
	 * Chosen on the first getTreeIcon call and then reused; only the constructor writes the counts
	 * it depends on, so the cached icon always matches them.
	 */
	private Icon m_StatusIcon;
	private String m_ToolTip;

	private StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Written only by the constructor; a nonzero value in either count makes the icon, tooltip and
	 * allComponentsAreOptimal report a need for attention.
	 */
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;

	public GbicProfile( GbicInfo[] gbicInfos, StorageArrayFacade storageArrayFacade )
	{
		m_GBICInfos = gbicInfos;
		m_StorageArrayFacade = storageArrayFacade;

		Gbic gbic;
		Vector gbicsToKeep = new Vector();
		for( int i = 0; i < m_GBICInfos.length; i++ )
		{
			gbic = m_GBICInfos[i];
			// Example: statuses {1, 2, 3, 4} leave three GBICs kept, with m_FailedCount 1 and
			// m_UnknownCount 1; the status 3 entry is neither kept nor counted.
			switch( gbic.getStatus().getValue() )
			{
				case 2:
					m_FailedCount++;
					gbicsToKeep.add( gbic );
					break;

				// Status 3 is dropped entirely, so such a GBIC never appears in a report and never
				// affects the tree icon or tooltip.
				case 3:
					break;

				case 4:
					m_UnknownCount++;
					gbicsToKeep.add( gbic );
					break;

				default:
					// Note: We add it here if it is not one of the above cases.
					gbicsToKeep.add( gbic );
			}
		}

		// Note: We build a new array because the GBICs skipped above are left out.

		m_GBICInfos = new GbicInfo[gbicsToKeep.size()];
		for( int i = 0; i < gbicsToKeep.size(); i++ )
		{
			m_GBICInfos[i] = (GbicInfo)gbicsToKeep.get( i );
		}
	}

	public void addReport( DocumentWrapper docWrapper )
	{
		// Each table below is indented, and the unindent after the loop must pair with this indent
		// so that later content returns to the document's previous level.
		docWrapper.addTextLine( getReportHeader(), 1 );
		docWrapper.addNewLine();

		docWrapper.indent();
		for( int i = 0; i < m_GBICInfos.length; i++ )
		{
			docWrapper.addTable( getTableFor( m_GBICInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );
			docWrapper.addNewLine();
		}
		docWrapper.unindent();
	}

	public void addBulletReport( DocumentWrapper docWrapper )
	{
		// Only the header uses the larger font; the size is reset before the tables so the
		// per-GBIC rows use the default size.
		docWrapper.incrementFontSize();
			docWrapper.addTextLine( getReportHeader(), 1 );
			docWrapper.addNewLine();
		docWrapper.setFontSizeToDefault();

		URL bulletURL;
		DocumentTableCell[][] table;
		for( int i = 0; i < m_GBICInfos.length; i++ )
		{
			bulletURL = getBulletURLFor( m_GBICInfos[i] );

			// A new one-row table and new cells are built for each GBIC: the bullet icon goes in
			// the left column and the whole inner table is nested in the right.
			table = new DocumentTableCell[1][2];

			table[0][0] = new DocumentTableCell();
			table[0][0].setIconURL( bulletURL );

			table[0][1] = new DocumentTableCell();
			table[0][1].setCellContents( getTableFor( m_GBICInfos[i] ), INNER_TABLE_COLUMN_WIDTHS );

			docWrapper.addTable( table, OUTER_TABLE_COLUMN_WIDTHS );
			docWrapper.addNewLine();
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
			if( ( m_FailedCount > 0 ) || ( m_UnknownCount > 0 ) )
			{
				m_StatusIcon = ProfileResource.getIcon( getClass(), "GBIC_FAILED_TREENODE" );
			}
			else
			{
				m_StatusIcon = ProfileResource.getIcon( getClass(), "GBIC_OPTIMAL_TREENODE" );
			}
		}
		return m_StatusIcon;
	}

	public String getDescription()
	{
		// More than one gives the plural; zero and one both give the singular, whereas
		// getReportHeader uses the plural for zero.
		if( m_GBICInfos.length > 1 )
		{
			return ProfileResource.getString( "GBICS" );
		}

		return ProfileResource.getString( "GBIC" );
	}

	public Vector getSupportedSubProfiles()
	{
		return new Vector();
	}

	public String getToolTip()
	{
		if( m_ToolTip == null )
		{
			if( ( m_FailedCount > 0 ) || ( m_UnknownCount > 0 ) )
			{
				m_ToolTip = ProfileResource.getString( "TOOLTIP_GBICS_NEED_ATTENTION" );
			}
			else
			{
				m_ToolTip = ProfileResource.getString( "TOOLTIP_GBICS_OPTIMAL" );
			}
		}
		return m_ToolTip;
	}

	public boolean allComponentsAreOptimal()
	{
		return ( ( m_FailedCount == 0 ) && ( m_UnknownCount == 0 ) );
	}

	private String getReportHeader()
	{
		Object args[] = new Object[1];
		args[0] = new Integer( m_GBICInfos.length );

		// Only a count of exactly one picks the singular pattern; for example, 0 or 3 GBICs use
		// GBICS_COUNT with the count as argument 0.
		if( m_GBICInfos.length != 1 )
		{
			return MessageFormat.format( ProfileResource.getString( "GBICS_COUNT" ), args );
		}

		return MessageFormat.format( ProfileResource.getString( "GBIC_COUNT" ), args );
	}

	private DocumentTableCell[][] getTableFor( GbicInfo gbicInfo )
	{
		// Build the table.

		DocumentTableCell[][] table = new DocumentTableCell[4][2];

		table[0][0] = new DocumentTableCell( ProfileResource.getString( "GBIC_STATUS" ) );
		table[0][0].setAttributes( 1 );

		table[0][1] = new DocumentTableCell( gbicInfo.getStatusString() );
		table[0][1].setIconURL( getStatusIconURLFor( gbicInfo ) );
		table[0][1].setAttributes( 1 );

		table[1][0] = new DocumentTableCell( ProfileResource.getString( "ATTACHED_TO" ) );

		table[1][1] = new DocumentTableCell( getAttachedToString( gbicInfo ) );

		table[2][0] = new DocumentTableCell( ProfileResource.getString( "LOCATION" ) );

		table[2][1] = new DocumentTableCell( gbicInfo.getGbicPortString() );

		table[3][0] = new DocumentTableCell( ProfileResource.getString( "TYPE" ) );

		table[3][1] = new DocumentTableCell( gbicInfo.getGbicTypeString() );

		return table;
	}

	private URL getStatusIconURLFor( GbicInfo gbicInfo )
	{
		// Value 1 maps to the optimal icon and values 2 to 4 to the attention icon; any other
		// value is traced and is also shown as needing attention.
		switch( gbicInfo.getStatus().getValue() )
		{
			case 1:
				return ProfileResource.getIconURL( getClass(), "ICON_OPTIMAL" );

			case 2:
			case 3:
			case 4:
				return ProfileResource.getIconURL( getClass(), "ICON_NEEDATT" );

			default:
				Trace.println( 79, "Unexpected Gbic status : " + gbicInfo.getStatus().getValue() );

				// Just use failed if totally unexpected
				return ProfileResource.getIconURL( getClass(), "ICON_NEEDATT" );
		}
	}

	private URL getBulletURLFor( GbicInfo gbicInfo )
	{
		// Uses the same status mapping as getStatusIconURLFor, but returns the bullet images used
		// by addBulletReport.
		switch( gbicInfo.getStatus().getValue() )
		{
			case 1:
				return ProfileResource.getIconURL( getClass(), "GBIC_OPTIMAL_BULLET" );

			case 2:
			case 3:
			case 4:
				return ProfileResource.getIconURL( getClass(), "GBIC_FAILED_BULLET" );

			default:
				Trace.println( 79, "Unexpected Gbic status : " + gbicInfo.getStatus().getValue() );

				// Just use failed if totally unexpected

				return ProfileResource.getIconURL( getClass(), "GBIC_FAILED_BULLET" );
		}
	}

	private String getAttachedToString( GbicInfo gbicInfo )
	{
		// The text depends on the parent type: 3 reads a controller GBIC, 1 an ESM and 2 a
		// minihub; any other parent type, or an unmatched sub-type, ends in INTERNAL_ERROR_STRING.
		GBICParentTypeData parentData = gbicInfo.getParentData();

		StorageArrayInfo info = m_StorageArrayFacade.getStorageArrayInfo();

		// args carries one pattern argument and gbmmArgs two; only the host-minihub case needs
		// both the controller slot name and the channel.
		Object args[] = new Object[1];
		Object gbmmArgs[] = new Object[2];

		if( parentData.getGbicParentType().getValue() == 3 )
		{
			ControllerGBIC cGBIC = parentData.getControllerGBIC();

			args[0] = info.getControllerInfoFor( cGBIC.getParentController() ).getControllerSlotName();

			// A controller GBIC type other than 1 or 2 leaves this branch and falls through to the
			// internal-error string.
			if( cGBIC.getControllerGBICType().getValue() == 1 )
			{
				return MessageFormat.format( ProfileResource.getString( "CONTROLLER_HOST_GBIC" ), args );
			}
			else if( cGBIC.getControllerGBICType().getValue() == 2 )
			{
				return MessageFormat.format( ProfileResource.getString( "CONTROLLER_DRIVE_GBIC" ), args );
			}
		}
		else if( parentData.getGbicParentType().getValue() == 1 )
		{
			Esm esm = info.getEsmInfoFor( gbicInfo.getParentData().getParentEsm() );

			// A missing ESM, a missing location, or a slot other than 1 or 2 gives NOT_AVAILABLE
			// rather than the internal-error string.
			if( ( esm != null ) && ( esm.getPhysicalLocation() != null ) )
			{
				int slot = esm.getPhysicalLocation().getSlot();

				if( slot == 1 )
				{
					return ProfileResource.getString( "ESM_GBIC_LEFT" );
				}
				else if( slot == 2 )
				{
					return ProfileResource.getString( "ESM_GBIC_RIGHT" );
				}
			}

			return ProfileResource.getString( "NOT_AVAILABLE" );
		}
		else if( parentData.getGbicParentType().getValue() == 2 )
		{
			Minihub minihub = info.getMinihubInfoFor( gbicInfo.getParentData().getParentMinihub() );

			// Example: a type 1 minihub on channel 3 formats HOST_MINIHUB_GBIC with the parent
			// controller's slot name and "3"; a type 2 minihub formats DRIVE_MINIHUB_GBIC with
			// only "3".
			if( minihub.getMinihubData().getMinihubType().getValue() == 1 )
			{
				gbmmArgs[0] = info.getControllerInfoFor( minihub.getMinihubData().getParentController() ).getControllerSlotName();
				gbmmArgs[1] = Integer.toString( minihub.getChannel() );

				return MessageFormat.format( ProfileResource.getString( "HOST_MINIHUB_GBIC" ), gbmmArgs );
			}
			else if( minihub.getMinihubData().getMinihubType().getValue() == 2 )
			{
				args[0] = Integer.toString( minihub.getChannel() );

				return MessageFormat.format( ProfileResource.getString( "DRIVE_MINIHUB_GBIC" ), args );
			}
		}

		return ProfileResource.getString( "INTERNAL_ERROR_STRING" );
	}
}
