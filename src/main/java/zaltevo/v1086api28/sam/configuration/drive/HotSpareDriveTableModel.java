/*
 * Supplies the cells and headings of a table of hot spare drives, with one DriveInfo per row and a
 * column set that depends on whether drawer enclosures, drive security and PI are present. The
 * constructor builds m_ColumnIndices, which maps each visible column position to one of the
 * logical column constants. getColumnName and getColumnAt both translate through that map, so
 * headings and cell values stay aligned. setData stores the drive array as the superclass object
 * list, together with a table of in-use spares.
 */
package zaltevo.v1086api28.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.util.DisplayCapacity;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.AbstractObjectsTableModel;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Level;

public class HotSpareDriveTableModel extends AbstractObjectsTableModel
{

	// Array holding the column headings
	private String[] m_ColumnHeadings = null;
	
	// Array holding the column indices
	private int[] m_ColumnIndices = null;
	/**
	 * Number of visible columns: the six fixed ones plus one for each optional column that is
	 * enabled, so it ranges from 6 to 9.
	 */
	private int m_ColumnCount;
	
	// Constants that holds the column count
	private static final int COLUMN_COUNT = 6;
  
	// Constants that define what each column stands for
	public static final int TRAY_COLUMN = 0;
	/**
	 * These logical constants index m_ColumnHeadings directly, so their order must match the order
	 * of the headings array built in the constructor.
	 */
	public static final int DRAWER_COLUMN = 1;
	public static final int SLOT_COLUMN = 2;
	public static final int MEDIA_TYPE_COLUMN = 3;
	public static final int INTERFACE_TYPE_COLUMN = 4;
	public static final int CAPACITY_COLUMN = 5;
	public static final int SECURITY_COLUMN = 6;
	public static final int PI_COLUMN = 7;
	public static final int STATUS_COLUMN = 8;
	
	private Hashtable m_InUseHashtable;
	
	/**
	 * Scratch array for the status column's two MessageFormat arguments, the spare role and then
	 * the drive state; it is reused on every call rather than allocated per cell.
	 */
	private Object[] m_MessageFormatArguments = new Object[ 2 ];
	
  	HotSpareDriveTableModel( boolean hasDrawerEnclosures, boolean securityCapable, boolean piCapable )
	{
		super();
    	int offset = 0;
		
		// Setup the column headings.
	    String[] columnHeadings =
	                {
	                	Resource.getString("HOT_SPARE_DRIVE_TRAY_COLUMN_HEADING"),
	                	Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"),
	                	Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
	                	Resource.getString("HOT_SPARE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"),
	                	Resource.getString("HOT_SPARE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),
	                	Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
						Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING"),
						Resource.getString("HOT_SPARE_DRIVE_PI_COLUMN_HEADING"),
						Resource.getString("HOT_SPARE_DRIVE_STATUS_COLUMN_HEADING")
	                };
		
		//Set the column count
		m_ColumnCount = COLUMN_COUNT;
	    // With all three flags set the count is 9, matching the nine headings; with none set it is
	    // 6.
	    if ( hasDrawerEnclosures ) m_ColumnCount += 1;//drawer
		if ( securityCapable ) m_ColumnCount += 1; //security
		if ( piCapable ) m_ColumnCount += 1; //PI
		
		//Setup the column indices
		m_ColumnIndices = new int[ m_ColumnCount ];
		// offset advances only for columns that are shown; for example, with drawers and PI but no
		// security the indices become 0,1,2,3,4,5,7,8.
		m_ColumnIndices [ offset++ ] = TRAY_COLUMN;
		if ( hasDrawerEnclosures ) m_ColumnIndices [ offset++ ] = DRAWER_COLUMN;
		m_ColumnIndices [ offset++ ] = SLOT_COLUMN;
		m_ColumnIndices [ offset++ ] = MEDIA_TYPE_COLUMN;
		m_ColumnIndices [ offset++ ] = INTERFACE_TYPE_COLUMN;
		m_ColumnIndices [ offset++ ] = CAPACITY_COLUMN;
		if ( securityCapable ) m_ColumnIndices [ offset++ ] = SECURITY_COLUMN;
		if ( piCapable ) m_ColumnIndices [ offset++ ] = PI_COLUMN;
		m_ColumnIndices [ offset++ ] = STATUS_COLUMN;
		
		//Set the column headings
    	this.m_ColumnHeadings = columnHeadings;
	}

  	/**
  	 * Returns the column count.
  	 * @return column count.
     */
    public int getColumnCount()
  	{
		return m_ColumnCount;
  	}
	
	/**
	 * Maps the visible column number to its logical constant and builds that cell's value from the
	 * DriveInfo row; the tray cell keeps the UNKNOWN string when the drive has no tray info.
	 */
	protected Object getColumnAt(Object tableEntry, int columnNumber)
   	{
		Object result = Resource.getString("UNKNOWN");
		DriveInfo driveInfo = (DriveInfo ) tableEntry;
		switch ( m_ColumnIndices [ columnNumber ] )
		{
			case TRAY_COLUMN:
			{
				if ( null != driveInfo.getLocationInfo().getTrayInfo() )
				{
					result  = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
				}
				break;
			}
			case DRAWER_COLUMN:
			{
				int drawerSlot = driveInfo.getDrawerLocation();
				// A drawer location of -1 means the drive is not in a drawer, so a text label is
				// shown; otherwise an Integer is returned rather than a String.
				result = (drawerSlot != -1) ?
						Integer.valueOf(drawerSlot) :
						Resource.getString("HOT_SPARE_DRIVE_NO_DRAWER");
				break;
			}
			case SLOT_COLUMN:
			{
				result = driveInfo.getPositionName();
				break;
			}
			case MEDIA_TYPE_COLUMN:
			{
				result = VolumeUtils.driveMediaTypeValueToString( driveInfo.getDriveMediaType().getValue() );
				break;
			}
			case INTERFACE_TYPE_COLUMN:
			{
				result = SamUtilities.driveTypeValueToString( driveInfo.getPhyDriveType().getValue() );
				break;
			}
			case CAPACITY_COLUMN:
			{
				result = DisplayCapacity.format( driveInfo.getUsableCapacity(), true ).toString();
				break;
			}
			case SECURITY_COLUMN:
			{
				result = VolumeUtils.getDriveSecurityCapableString( driveInfo );
				break;
			}
			case PI_COLUMN:
			{
				result = VolumeUtils.getDriveProtectionCapableString( driveInfo );
				break;
			}
			case STATUS_COLUMN:
			{
				// A drive that has a spared-for drive is covering for another drive and reads as
				// in use; otherwise it reads as standby.
				if( driveInfo.getSparedForDriveInfo() != null )
				{
					m_MessageFormatArguments[0] = Resource.getString( "IN_USE" );
				}
				else
				{
					m_MessageFormatArguments[0] = Resource.getString( "STANDBY" );
				}

				// Drive status values
				switch( driveInfo.getStatus().getValue()) 
				{
					// Status codes 1 to 7 map to resource strings; any other value only logs a
					// warning and does not set the second argument.
					case 1:
						m_MessageFormatArguments[1] = Resource.getString( "OPTIMAL" );
						break;
					case 2:      
						m_MessageFormatArguments[1] = Resource.getString( "FAILED" );
						break;
					case 3:
						m_MessageFormatArguments[1] = Resource.getString( "DRIVE_REPLACED" );
						break;
					case 4:
						m_MessageFormatArguments[1] = Resource.getString( "BYPASSED" );
						break;
					case 5:
						m_MessageFormatArguments[1] = Resource.getString( "UNRESPONSIVE" );
						break;
					case 6:
						m_MessageFormatArguments[1] = Resource.getString( "MISSING" );
						break;
					case 7:
						m_MessageFormatArguments[1] = Resource.getString( "STATUS_INCOMPATIBLE" );
						break;
					default:     
			        	Trace.println( 79,
								   	   Level.WARNING,
								   	   "Error retrieving hot spare drive table drive status."
								     );
				}

				// The pattern combines the role and the state, for example IN_USE together with
				// OPTIMAL.
				result = MessageFormat.format( Resource.getString( "DRIVE_STATUS_STRING" ),
												m_MessageFormatArguments
										     );
				break;
			}
			default:
			{
				result = Resource.getString("UNKNOWN");
				break;
			}
		}
		return result;
	}

	/**
	 * Sets the table's model based on array of drives.
	 *@param drives - the drives to show in the table.
	 *@param inUseTable - the hot spare drives in use for a volume group. 
	 */
	public void setData( DriveInfo[] drives, Hashtable inUseTable )
	{
		// The list from Arrays.asList is backed by the drives array, so later changes to its
		// elements show through the list.
		setObjectList( Arrays.asList( drives ) );
		m_InUseHashtable = inUseTable;
	}
	   
	/**
	 * Gets the column name.
	 * @param column column to get the name of.
	 * @return name of column.
	 */	
	public String getColumnName( int column )
	{
		// column is a visible position, and it is mapped to a logical constant first because
		// m_ColumnHeadings holds all nine headings.
		return m_ColumnHeadings[ m_ColumnIndices[ column ] ];
	}
	
	/*
	 *This method returns postion of column in table  
	 *@param column column in m_ColumnIndices to get the column number in table of.
	 *@return index in table.
	 */
	public int getColumnIndex( int column )
	{
		// Reverse lookup from a logical constant to its visible position; a constant whose column
		// is hidden returns 0, the same result as TRAY_COLUMN.
		for (int i = 0; i < m_ColumnIndices.length; i++)
		{
			if (m_ColumnIndices[i] == column)
			{
				return i;
			}
		}
		return( 0 );
	}
	
}
