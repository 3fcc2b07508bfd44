package zaltevo.v1086api28.sam.configuration.drive;

import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.util.DisplayCapacity;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.AbstractObjectsTableModel;
import zaltevo.v1086api28.symbol.HotSpareCandidate;
import zaltevo.v1086api28.symbol.HotSpareCandidateList;

import java.util.Arrays;

/**
 * 
 * This class is the table model for hot spare drive candidates. The class subclasses AbstractObjectsTableModel, 
 * an ObjectsTableModel implementation that provides default behavior for an array of composite objects, one object per row.
 * 
 */ 
public class HotSpareDriveCandidateTableModel extends AbstractObjectsTableModel
{

  public final static int   NO_DRIVE_FOUND = -1;

  /**
  * The numbers of columns in the table.
  */
  private int m_ColumnCount;

  /**
  * Column titles.
  */
  private String[]          m_ColumnHeadings      = null;

  private int[]  m_ColumnIndices       = null;

  private StorageArrayFacade                  m_StorageArrayFacade  = null;

  static final int                            TRAY_COLUMN           = 0;
  static final int                            DRAWER_COLUMN         = 1;
  static final int                            SLOT_COLUMN           = 2;
  static final int                            MEDIA_TYPE_COLUMN     = 3;
  static final int                            INTERFACE_TYPE_COLUMN = 4;
  static final int                            CAPACITY_COLUMN       = 5;
  static final int                            SECURITY_COLUMN       = 6;
  static final int                            PI_COLUMN             = 7;

  private final static int COLUMN_COUNT             = 5;

  /**
  * Constructs a new instance of HotSpareDriveCandidateTableModel.
  * @param saFacade The StorageArrayFacade instance
  * @param hasDrawerEnclosures Whether the storage array has drawer enclosures
  *
  **/
  HotSpareDriveCandidateTableModel(StorageArrayFacade saFacade, boolean hasDrawerEnclosures, boolean securityCapable, boolean piCapable)
  {
    int offset = 0;
    String[] columnHeadings = new String[] { Resource.getString("HOT_SPARE_ASSIGN_DRIVE_TRAY_COLUMN_HEADING"),
                                             Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"), 
                                             Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"), 
                                             Resource.getString("HOT_SPARE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"), 
                                             Resource.getString("HOT_SPARE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"), 
                                             Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
                                             Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING"),
                                             Resource.getString("HOT_SPARE_DRIVE_PI_COLUMN_HEADING") };
    
    m_ColumnCount = COLUMN_COUNT;
    if (hasDrawerEnclosures)    { m_ColumnCount++;   }
    if (securityCapable)        { m_ColumnCount++;   }
    if (piCapable)              { m_ColumnCount++;   }

    m_ColumnIndices = new int[m_ColumnCount];

    // Fill out the column name and index maps
    m_ColumnIndices[offset++] = TRAY_COLUMN;
    if (hasDrawerEnclosures)    { m_ColumnIndices[offset++] = DRAWER_COLUMN;   }
    m_ColumnIndices[offset++] = SLOT_COLUMN;
    m_ColumnIndices[offset++] = MEDIA_TYPE_COLUMN;
    m_ColumnIndices[offset++] = INTERFACE_TYPE_COLUMN;
    m_ColumnIndices[offset++] = CAPACITY_COLUMN;
    if (securityCapable)        { m_ColumnIndices[offset++] = SECURITY_COLUMN;        }
    if (piCapable)              { m_ColumnIndices[offset++] = PI_COLUMN;              }

    m_ColumnHeadings = columnHeadings;
    m_StorageArrayFacade = saFacade;
  }
  
  
  /**
   * Gets the number of columns in the table.
   *
   * @return int  This number of columns in the table.
   */
  public int getColumnCount()
  {
    return m_ColumnCount;
  }

  /**
   * Returns the object (appropriate for the manager consumer) to be displayed or hidden based on the column chooser.
   * The tableEntry value is an Object with fields that collectively determine content of all columns.
   * @param tableEntry   The DriveInfo object from which to extract the value
   * @param columnIndex  The index (used in the getValueAt() call) of the column for which the value needs to be calculated
   */
  protected Object getColumnAt(Object tableEntry, int columnIndex) {
	  Object value;
	  DriveInfo driveInfo = (DriveInfo)tableEntry;

	  switch (m_ColumnIndices[columnIndex])
	  {
	  	case TRAY_COLUMN:
	  		value = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
	  		break;

	  	case DRAWER_COLUMN:
	  		// Get the drawer location
	  		int drawerSlot = driveInfo.getDrawerLocation();

	  		// If the drawer information is valid then provide it
	  		if (drawerSlot != NO_DRIVE_FOUND)
	  		{
	  			value = Integer.valueOf(drawerSlot);
	  		}
	  		// No drawer information
	  		else
	  		{
	  			value = Resource.getString("HOT_SPARE_DRIVE_NO_DRAWER");
	  		}

	  		break;

	  	case SLOT_COLUMN:
	  		value = driveInfo.getPositionName();
	  		break;

	  	case MEDIA_TYPE_COLUMN:
	  		value = VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue());
	  		break;

	  	case INTERFACE_TYPE_COLUMN:
	  		value = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
	  		break;

	  	case CAPACITY_COLUMN:
	  		value = new HotSpareDisplayCapacity(driveInfo.getUsableCapacity());
	  		break;

	  	case SECURITY_COLUMN:
	  		value = VolumeUtils.getDriveSecurityCapableString(driveInfo);
	  		break;

	  	case PI_COLUMN:
	  		value = VolumeUtils.getDriveProtectionCapableString(driveInfo);
	  		break;

	  	default:
	  		value = Resource.getString("UNKNOWN");
	  		break;
	  }

	  return value;
  }

/**
* Given an updated list of drive candidates (HotSpareCandidateList) get the latest information
* for the driveRefs (HotSpareCandidate[] hotSpareCandidate) from the Facade and update the table.
* @param hotSpareList The updated list of drive candidates 
**/
  void updateDriveData(HotSpareCandidateList hotSpareList)
  {
    DriveInfo drives[] = null;
    HotSpareCandidate[] hotSpareCandidates = null;
    
    hotSpareCandidates = hotSpareList.getHotSpareCandidate();
    drives = new DriveInfo[hotSpareCandidates.length];

    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    
    for(int i = 0; i < hotSpareCandidates.length; i ++)
    {
      drives[i] = storageArrayInfo.getDriveInfoFor(hotSpareCandidates[i].getDriveRef());
    }

    setObjectList(Arrays.asList(drives));
  }

  /**
  * Returns the column name of the column at the specified index.
  *
  * @param index  The column.
  * @return String  The name of the column.
  */
  public String getColumnName(int index)
  {
    return m_ColumnHeadings[m_ColumnIndices[index]];
  }
  
  
  /**
   * Given a column index in the raw data return the index of that column as displayed on the screen.
   * This allows a screen presentation to "hide" or change the order of the columns.
   * @param col the raw data column index
   * @return int the displayed column index, or 0 if the column is not displayed
  */
  public int getColumnIndex(int col)
  {
 
    for (int i=0; i<m_ColumnIndices.length;i++)
    {
      if (m_ColumnIndices[i] == col)
        return i;
    }    
  	
    return 0;
  }

  private class HotSpareDisplayCapacity implements Comparable
  {
    private long mi_Capacity;

    HotSpareDisplayCapacity(long capacity)
    {
      mi_Capacity = capacity;
    }

    /**
    * Retrieves the unformatted numeric capacity.
    * @return long  Capacity as bytes.
    */
    public long getCapacity()
    {
      return mi_Capacity;
    }

    public int compareTo(Object obj)
    {
      long otherLong
      = ((HotSpareDisplayCapacity)obj).getCapacity();

      if (mi_Capacity == otherLong)
      {
        return 0;
      }
      if (mi_Capacity < otherLong)
      {
        return -1;
      }
      else
      {
        return 1;
      }
    }

    public String toString()
    {
      return DisplayCapacity.format(mi_Capacity, true, 0).toString();
    }
  }
}
