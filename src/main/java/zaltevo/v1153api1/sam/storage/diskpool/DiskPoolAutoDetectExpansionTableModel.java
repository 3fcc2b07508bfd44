package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.TwoCapacities;

import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;

/**
 * DiskPoolAutoDetectExpansionTableModel
 * 
 * Table model for DiskPoolExpansionData objects that the
 * DiskPoolAutoDetectWizard will utilize.   It should
 * not be used outside of that wizard as this will just return
 * the disk pool name, the current disk number, the disks
 * being added, the capacity of the VG and the resulting capacity of
 * the Disk Pool after the added disks, and a details icon column.
 * 
 */
public class DiskPoolAutoDetectExpansionTableModel extends
		AbstractObjectsTableModel<DiskPoolExpansionData>
{

	// Columns related to the different properties
	// Constants
	protected static final int COLUMN_DISK_POOL_NAME = 0;
	protected static final int COLUMN_CURRENT_DRIVES = 1;
	protected static final int COLUMN_ADDITIONAL_DRIVES = 2;
	protected static final int COLUMN_CURRENT_NEW_CAPACITY = 3;
	protected static final int COLUMN_DETAILS = 4;

	private static final double DISK_POOL_OVERHEAD_FACTOR = 0.8;
	private static String[] m_Headers =
		{
			Resource.getString("DISK_POOL_NAME"),
			Resource.getString("DISK_POOL_CURRENT_DRIVES"),
			Resource.getString("DISK_POOL_ADDITIONAL_DRIVES"),
			Resource.getString("DISK_POOL_CURRENT_NEW_CAPACITY"),
			Resource.getString("DISK_POOL_DETAILS")};

	  // Cached copy of the storage array facade
	  private StorageArrayFacade m_Facade;
	  
	  // A hash map to improve lookup times for the drives associated with a Disk Pool Expansion
	  HashMap<DiskPoolExpansionData, DriveInfo[]> m_DriveMap = new HashMap<DiskPoolExpansionData, DriveInfo[]>();

	/**
	 * CTOR
	 */
	public DiskPoolAutoDetectExpansionTableModel( StorageArrayFacade facade )
	{
	  // Save the facade for later use
	  m_Facade = facade;
	}


	/**
	 * Returns the object value for a specific row/column combination.
	 * 
	 * @param tableEntry
	 *          The row entry.
	 * @param columnNumber
	 *          The column number.
	 */
	protected Object getColumnAt( DiskPoolExpansionData tableEntry, int columnNumber )
	{
		DiskPoolExpansionData diskPoolExpansionData = tableEntry;

		switch( columnNumber )
		{

			case COLUMN_DISK_POOL_NAME:
			  return diskPoolExpansionData.getVolumeGroupInfo().getUserAssignedLabel();

		  case COLUMN_CURRENT_DRIVES:
		    return m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup( diskPoolExpansionData.getVolumeGroupInfo().getVolumeGroupRef() ).length;

		  case COLUMN_ADDITIONAL_DRIVES:
		    return getExpansionDrives( diskPoolExpansionData ).length;

		  case COLUMN_CURRENT_NEW_CAPACITY:
		  {
		    long currentCapacity =  DiskPoolUtils.calculateDiskPoolUsableCapacity( m_Facade.getStorageArrayInfo(), diskPoolExpansionData.getVolumeGroupInfo() );
		    long newCapacity = currentCapacity;
		    
		    DriveInfo[] driveInfos = getExpansionDrives( diskPoolExpansionData );
		    
		    // Identify the smallest usable capacity value
		    long smallestCapacity = DiskPoolUtils.getSmallestDriveUsableCapacityInVG( m_Facade.getStorageArrayInfo(), diskPoolExpansionData.getVolumeGroupInfo() );

		    for( DriveInfo driveInfo : driveInfos )
		    {
		      if( smallestCapacity > driveInfo.getUsableCapacity() )
		        smallestCapacity = driveInfo.getUsableCapacity();
		    }

		    // Add the capacity of the new drives, reduced by the disk pool overhead
		    newCapacity += smallestCapacity * driveInfos.length * DISK_POOL_OVERHEAD_FACTOR ;
		    
		    return new TwoCapacities( currentCapacity, newCapacity );
		    
		  }

		  case COLUMN_DETAILS:
		    return Resource.getIcon("ICON_DETAILS");
		    
			default:
			  return "";
		}
	}


	/**
	 * Get the number of columns.
	 * 
	 * @return The number of columns in the table.
	 */
	public int getColumnCount()
	{
		return m_Headers.length;
	}


	/**
	 * Get the class of the specified column.
	 * 
	 * @param columnNumber
	 *          The column number.
	 * @return The <code>Class</code> object for the column.
	 */
	public Class<?> getColumnClass( int columnNumber )
	{
		switch( columnNumber )
		{
		  case COLUMN_CURRENT_DRIVES:
        return Integer.class;
      case COLUMN_ADDITIONAL_DRIVES:
        return Integer.class;
      case COLUMN_CURRENT_NEW_CAPACITY:
        return TwoCapacities.class;
		  case COLUMN_DETAILS:
		    return Icon.class;
			default:
				return String.class;
		}
	}


	/**
	 * Get the name of the specified column.
	 * 
	 * @param column
	 *          The column number.
	 * @return The column name.
	 */
	public String getColumnName( int column )
	{
		return m_Headers[column];
	}

  /**
   * Fire update to inform table data has been modified. This will flush the drive map
   * which may change per entry.
   */
  public void updateData(List<DiskPoolExpansionData> diskPoolExpansionData)
  {
    m_DriveMap.clear();
    
    setObjectList(diskPoolExpansionData);
  }
  
  private DriveInfo[] getExpansionDrives(DiskPoolExpansionData diskPoolExpansionData)
  { 
    // Avoid excessive lookup times by caching the drives
    DriveInfo[] driveInfos = m_DriveMap.get(diskPoolExpansionData);
    
    if ( driveInfos == null  )
    {
      // Get the drives
      driveInfos = DiskPoolUtils.getExpansionDrives(diskPoolExpansionData
          , m_Facade.getStorageArrayInfo());
      
      m_DriveMap.put(diskPoolExpansionData, driveInfos);
    }
    
    return driveInfos;
  }
}
