/*
 * Summarizes one tray's fans for a tree node and a report. The constructor reorders the FanInfo
 * array, tallies status values 2, 3 and 4 into three counters, and picks a singular or plural
 * description from the fan count and tray type. The tree icon, tooltip, optimal check and report
 * header icon all read those counters, and the icon and tooltip are built on first use and then
 * cached. getTableFor builds a two-column table for each fan, and for tray types 16 and 23 it adds
 * vendor rows found in the storage array's support CRU list, which only the three-argument
 * constructor sets.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.FanInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.SupportCRUInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.symbol.ComponentType;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class FanProfile extends TrayComponentProfile
{
	/**
	 * Holds the order produced by sort, and getComponentInfos hands out this same array.
	 */
	private FanInfo[] m_FanInfos;
	private TrayInfo m_TrayInfo;
	private StorageArrayInfo m_StorageArrayInfo;	
	private String m_Description;
	private Icon m_StatusIcon;
	/**
	 * Set once in the constructor from status values 2, 3 and 4, then only read; status 1 and any
	 * other value leave all three at zero.
	 */
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
	private int m_RemovedCount = 0;
	private String m_ToolTip;
	
	public FanProfile( FanInfo[] fanInfos, TrayInfo trayInfo )
	{
		m_TrayInfo = trayInfo;
        // sort fills a new array, so the order of the caller's array is left unchanged.
        m_FanInfos = sort( fanInfos );
		for( int i = 0; i < m_FanInfos.length; i++ )
		{
			switch( m_FanInfos[i].getStatus().getValue() )
			{
				case 2:
					m_FailedCount++;
					break;
				case 3:
					m_RemovedCount++;
					break;
				case 4:
					m_UnknownCount++;
					break;
				default:
					break;					
			}	
		}
		
		// An empty array also takes this plural branch, so zero fans get the plural description.
		if( m_FanInfos.length != 1 )
		{
			if( isFan() )
			{
				m_Description = Resource.getString( "FANS" );
			}
			else
			{
				m_Description = Resource.getString( "FAN_CANISTERS" );
			}
		}
		else
		{
			if( isFan() )
			{
				m_Description = Resource.getString( "FAN" );
			}
			else
			{
				m_Description = Resource.getString( "FAN_CANISTER" );
			}
		}
	}
	
	public FanProfile( FanInfo[] fanInfos, TrayInfo trayInfo, StorageArrayInfo storageArrayInfo )
	{
		// The two-argument constructor does all the sorting and counting; this one only adds the
		// storage array info that getTableFor reads for tray types 16 and 23.
		this( fanInfos, trayInfo );
		this.m_StorageArrayInfo = storageArrayInfo;
	}
	
	public Object[] getComponentInfos()
	{
		return m_FanInfos;
	}
	
	public Icon getTreeIcon()
	{
		// Cached on first call, which is safe because the counters never change after
		// construction.
		if( m_StatusIcon == null )
		{
			if( m_FailedCount > 0 || m_RemovedCount > 0 || m_UnknownCount > 0 )
			{
				m_StatusIcon = Resource.getIcon( getClass(), "FAN_NEEDS_ATTENTION_TREENODE" );		
			}
			else
			{
				m_StatusIcon = Resource.getIcon( getClass(), "FAN_OPTIMAL_TREENODE" );		
			}
		}
		
		return m_StatusIcon;		
	}
	
	protected int getComponentCount()
	{
		return m_FanInfos.length;
	}
	
	public String getDescription()
	{
		return m_Description;
	}
	
	public Vector getAggregateComponentProfiles()
	{
		// Fans have no child profiles, so each call returns a new empty Vector.
		return new Vector();
	}
	
	public String getToolTip()
	{
		// Built once. The argument is always the lowercased plural noun, whatever the fan count,
		// and status 2, 3 or 4 all select the same needs-attention pattern.
		if( m_ToolTip == null )
		{
			Object[] messageArgs = new Object[1];
			if( isFan() )
			{
				messageArgs[0] = Resource.getString( "FANS" ).toLowerCase();
			}
			else
			{
				messageArgs[0] = Resource.getString( "FAN_CANISTERS" ).toLowerCase();
			}
			
			if( m_FailedCount > 0 || m_RemovedCount > 0 ) 
			{
				m_ToolTip = MessageFormat.format( Resource.getString( "TOOLTIP_FANS_NEED_ATTENTION" ), messageArgs );
			}
			else if( m_UnknownCount > 0 )
			{			
				m_ToolTip = MessageFormat.format( Resource.getString( "TOOLTIP_FANS_NEED_ATTENTION" ), messageArgs );
			}
			else
			{
				m_ToolTip = MessageFormat.format( Resource.getString( "TOOLTIP_ALL_FANS_OPTIMAL" ), messageArgs );
			}
		}
		
		return m_ToolTip;
	}
	
	public boolean allComponentsAreOptimal()
	{
		// Also true for an empty array, since all three counters start at zero.
		return( m_FailedCount == 0 && m_RemovedCount == 0 && m_UnknownCount == 0 );
	}
	
	protected String getReportHeaderComponentName()
	{
		return Resource.getString( "FANS_DETECTED" );
	}

	protected DocumentTableCell[][] getTableFor( Object component, DocumentWrapper docWrapper, int row )
	{
		FanInfo fanInfo = ( FanInfo )component;
		// Two rows, for status and location, by default; tray types 16 and 23 get six so rows 2 to
		// 5 can hold part number, serial number, vendor and manufacture date.
		int numRows = 2;
		
		if( m_TrayInfo.getType().getValue() == 16 
				|| m_TrayInfo.getType().getValue() == 23 )
		{
			numRows = 6;

		}
		
		DocumentTableCell[][] tableRows = new DocumentTableCell[ numRows ][ 2 ];

		tableRows[ 0 ][ 0 ] = new DocumentTableCell( Resource.getString( "FAN_STATUS" ) );
		tableRows[ 0 ][ 0 ].setAttributes( 1 ); 
		
		tableRows[ 0 ][ 1 ] = new DocumentTableCell( fanInfo.getStatusString() );
		tableRows[ 0 ][ 1 ].setIconURL( getStatusIconURL( fanInfo ) );
		tableRows[ 0 ][ 1 ].setAttributes( 1 ); 

		tableRows[ 1 ][ 0 ] = new DocumentTableCell( Resource.getString( "LOCATION" ) );
		tableRows[ 1 ][ 1 ] = new DocumentTableCell( fanInfo.getPositionName() );	
		
		if( m_TrayInfo.getType().getValue() == 16 
				|| m_TrayInfo.getType().getValue() == 23 )
		{
			// For these tray types the profile must come from the three-argument constructor,
			// since m_StorageArrayInfo is dereferenced here.
			SupportCRUInfo[] supportCRUInfos = m_StorageArrayInfo.getSupportCRUInfos();
			
			if( null != supportCRUInfos )
			{
				for( int i = 0; i < supportCRUInfos.length; i++ )
				{
					// A support CRU matches when its type value is 3, its tray ID equals the
					// fan's, and its slot equals the slot of the fan's parent. The first match
					// fills rows 2 to 5 and ends the loop; without a match those rows stay null.
					if( supportCRUInfos[ i ].getType().getValue() == 3
							&& fanInfo.getLocationInfo().getTrayInfo().getTrayId() 
							== supportCRUInfos[ i ].getLocationInfo().getTrayInfo().getTrayId()
							&& fanInfo.getParent().getLocationInfo().getSlot() 
							== supportCRUInfos[ i ].getLocationInfo().getSlot() )
					{
						tableRows[ 2 ][ 0 ] = new DocumentTableCell( Resource.getString( "PART_NUMBER" ) );			
						tableRows[ 2 ][ 1 ] = new DocumentTableCell( supportCRUInfos[ i ].getVendorPN() );	
						
						tableRows[ 3 ][ 0 ] = new DocumentTableCell( Resource.getString( "SERIAL_NUMBER" ) );
						tableRows[ 3 ][ 1 ] = new DocumentTableCell( supportCRUInfos[ i ].getVendorSN() );	
						
						tableRows[ 4 ][ 0 ] = new DocumentTableCell( Resource.getString( "VENDOR" ) );
						tableRows[ 4 ][ 1 ] = new DocumentTableCell( supportCRUInfos[ i ].getVendorName() );	
						
						tableRows[ 5 ][ 0 ] = new DocumentTableCell( Resource.getString( "DATE_OF_MANUFACTURE" ) );
						tableRows[ 5 ][ 1 ] = new DocumentTableCell( supportCRUInfos[ i ].getManufacturerDateString() );	
						
						break;
					}
				}
			}
		}
		
		return tableRows;
	}
	
	protected URL getReportHeaderIconURL()
	{
		URL url;
		
		if( allComponentsAreOptimal() )
		{
			url = Resource.getIconURL( getClass(), "FAN_OPTIMAL_BULLET" );		
		}
		else
		{
			url = Resource.getIconURL( getClass(), "FAN_NEEDS_ATTENTION_BULLET" );		
		}
		
		return url;		
	}

	protected URL getStatusIconURL( Object component )
	{
		FanInfo fanInfo = ( FanInfo )component;
		
		// Status 1 gives the optimal icon. 2, 3, 4 and any other value give the needs-attention
		// icon, and other values are also traced.
		switch( fanInfo.getStatus().getValue() )
		{
			case 1 :
				return Resource.getIconURL( getClass(), "ICON_OPTIMAL" );

			case 2:
			case 3:
			case 4:
				return Resource.getIconURL( getClass(), "ICON_NEEDATT" );
				
			default:
				Trace.println( 79, "Unexpected fan status : " + fanInfo.getStatus().getValue() );
				return Resource.getIconURL( getClass(), "ICON_NEEDATT" );
		}
	}
	
	private boolean isFan()
	{
		// Tray types in this list get "fan" wording; every other type gets "fan canister" wording
		// in the description and tooltip.
		return m_TrayInfo.getType().getValue() == 9
			|| m_TrayInfo.getType().getValue() == 10
			|| m_TrayInfo.getType().getValue() == 11
			|| m_TrayInfo.getType().getValue() == 15
			|| m_TrayInfo.getType().getValue() == 17
			|| m_TrayInfo.getType().getValue() == 18
			|| m_TrayInfo.getType().getValue() == 19
			|| m_TrayInfo.getType().getValue() == 20;
	}
	
	// Orders fans in slot 20 first, then slot 21, then all others.
	private FanInfo[] sort( FanInfo[] inputFanInfos )
	{
		// Slot-20 fans are inserted at the front and slot-21 fans appended, so input slots 21, 20,
		// 20 come out as the second 20, the first 20, then the 21. Other slots follow in input
		// order.
		Vector fan20Infos = new Vector();
		Vector otherFanInfos = new Vector();
		FanInfo[] results = new FanInfo[ inputFanInfos.length ];
		
		for( int i = 0; i < inputFanInfos.length; i++ )
		{
			FanInfo fanInfo = inputFanInfos[ i ];
			// The slot comes from JALUtil, using the tray info, the location slot and component
			// type 1, not from the location slot directly.
			int slot = JALUtil.getSupportCRUComponentSlot
			( 
				fanInfo.getLocationInfo().getTrayInfo(),
				fanInfo.getLocationInfo().getSlot(),
				new ComponentType( 1 )
			); 
			
			if( slot == 20 )
			{
				fan20Infos.add( 0, fanInfo );
			}
			else if( slot == 21 )
			{
				fan20Infos.add( fan20Infos.size(), fanInfo );				
			}
			else
			{
				otherFanInfos.add( fanInfo );
			}
		}	
		
		// Each input goes into exactly one vector, so count ends at inputFanInfos.length and
		// results has no null entries.
		int count = 0;
		
		for( int i = 0; i < fan20Infos.size(); i++ )
		{
			results[ count++ ] = ( FanInfo )fan20Infos.get( i );
		}

		for( int i = 0; i < otherFanInfos.size(); i++ )
		{
			results[ count++ ] = ( FanInfo )otherFanInfos.get( i );
		}
		
        return results;
	}    
}
