/*
 * Presents a list of SAS expansion interfaces as a five-column table: channel name, status,
 * maximum rate, current rate and link status. For each cell, getColumnAt looks up the port info
 * for the interface's channel port in the StorageArrayInfo given at construction, then formats the
 * value for the requested column. The column headings are read from the drive channel bundle once,
 * when the class loads, and serve both setColumnNames and getColumnName.
 */
package zaltevo.v1086api28.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ChannelPortInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.profile.ControllerProfileUtils;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.shared.AbstractObjectsTableModel;
import zaltevo.v1086api28.symbol.SasInterface;

import java.util.Arrays;
import java.util.logging.Level;

public class SasExpansionPortTableModel extends AbstractObjectsTableModel<SasInterface>
{
	public static final int COLUMN_CHANNEL       = 0; 
	private final static int COLUMN_STATUS       = 1;  
	private final static int COLUMN_MAX_RATE     = 2;  
	private final static int COLUMN_CURRENT_RATE = 3;  
	private final static int COLUMN_LINK_STATUS  = 4;  
	
	/**
	 * The order must match the COLUMN_ constants, so index 2 is both the max-rate heading and the
	 * max-rate case in getColumnAt.
	 */
	private static final String[] m_DriveChannelColumnHeadings =
			{
	    	  Resource.getString( "COLUMN_HEADING_CHANNEL"), 
	    	  Resource.getString( "COLUMN_HEADING_STATUS"), //$NON-NLS-1$
	          Resource.getString( "COLUMN_HEADING_MAX_RATE"), //$NON-NLS-1$
	          Resource.getString( "COLUMN_HEADING_CURRENT_RATE"), //$NON-NLS-1$
	          Resource.getString( "COLUMN_HEADING_LINK_STATUS"), //$NON-NLS-1$
			};
	
	private StorageArrayInfo m_ArrayInfo; 
	
	public SasExpansionPortTableModel(StorageArrayInfo arrayInfo)
	{
		m_ArrayInfo = arrayInfo; 
		setColumnNames( Arrays.asList( m_DriveChannelColumnHeadings ) );
	}
	
	@Override
	public int getColumnCount()
	{
		return m_DriveChannelColumnHeadings.length;
	}

	@Override
	public String getColumnName( int column )
	{
		return m_DriveChannelColumnHeadings[column];
	}
	
	@Override
	protected Object getColumnAt( SasInterface sasInterface, int columnNumber )
	{
		// This lookup runs for every column, though only the channel column uses its result.
		ChannelPortInfo channelPortInfo = m_ArrayInfo.getChannelPortInfoFor(
				sasInterface.getIocPort().getChannelPortRef() );

		Object value;
		switch( columnNumber )
		{
			case COLUMN_CHANNEL:
				value = channelPortInfo.getPortNameString( m_ArrayInfo );
				break;

			case COLUMN_STATUS:
				value = ControllerProfileUtils.getChannelStatus( sasInterface );
				break;

			case COLUMN_MAX_RATE:
				value = SamUtilities.getInterfaceSpeedString( sasInterface.getMaximumInterfaceSpeed().getValue() );
				break;

			case COLUMN_CURRENT_RATE:
				value = SamUtilities.getInterfaceSpeedString( sasInterface.getCurrentInterfaceSpeed().getValue() );
				break;

			case COLUMN_LINK_STATUS:
				value = ControllerProfileUtils.getLinkStatus( sasInterface );
				break;

			// An index outside 0..4 gives a null cell and a warning; for example, column 5 logs
			// "col=5max=4".
			default:
				value = null;
				Trace.getComponent( 79 ).println( Level.WARNING,
						"SasExpansionPortTableModel trying to get a column outside range: col=" + columnNumber + "max=" + (getColumnCount()-1) );
				break;
		}
		return value;
	}
	
	@Override
	public Class<?> getColumnClass( int column )
	{		
		// Every column is reported as String, whatever getColumnAt returns for it.
		return String.class;
	}
}
