package zaltevo.v1086api28.sam.configuration.drive;

import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.shared.SortEnabledTableModel;
import zaltevo.v1086api28.symbol.HotSpareCoverage;
import zaltevo.v1086api28.symbol.HotSpareCoverageList;
import zaltevo.v1086api28.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
* A model that holds information about the hot spare coverage on a storage array and allows
* this information to be updated. The HotSpareCoverageTableModel 
* acts as a gateway to the HotSpareCoverageVolumeGroupEntry.
*/ 
public class HotSpareCoverageTableModel extends SortEnabledTableModel
{
    /**
   * We collect and update the data in an ArrayList but expose it internally as a List.
   */
  private List m_VolumeGroupToTableEntryList = new ArrayList();
  private int m_ColumnCount;
  private String[] m_ColumnHeadings = null;
  private int[] m_ColumnIndices = null;

  private final static int COLUMN_COUNT = 4;
  
  public final static int VOLUME_GROUP_COLUMN = 0;
  public final static int RAID_LEVEL_COLUMN = 1;
  public final static int STANDBY_COLUMN = 2;
  public final static int IN_USE_COLUMN = 3;
  public final static int SECURITY_COLUMN = 4;
  public final static int PI_COLUMN = 5;
  public final static int PI_ENABLED_VOL_COLUMN = 6;

  private StorageArrayFacade m_StorageArrayFacade;
  
  /**
   * Constructor
   */
  HotSpareCoverageTableModel(StorageArrayFacade saFacade, boolean securityCapable,
                             boolean piCapable)
  {
    int offset = 0;
    String[] columnHeadings = new String[] { Resource.getString("HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING"),
        Resource.getString("HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING"),
        Resource.getString("HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING"),
        Resource.getString("HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING"),
        Resource.getString("HOT_SPARE_COVERAGE_SECURITY_COLUMN_HEADING"),
        Resource.getString("HOT_SPARE_COVERAGE_PI_COLUMN_HEADING"),
        Resource.getString("HOT_SPARE_COVERAGE_HAS_PI_VOL_COLUMN_HEADING")};
    
    // Account for the optional security and PI columns
    m_ColumnCount = COLUMN_COUNT;

    if (securityCapable)
    {
      m_ColumnCount ++;
    }
    if (piCapable)
    {
      m_ColumnCount ++;
      m_ColumnCount ++;
    }

    m_ColumnIndices = new int[m_ColumnCount];

    // Fill out the column name and index maps
    m_ColumnIndices[offset++] = VOLUME_GROUP_COLUMN;
    m_ColumnIndices[offset++] = RAID_LEVEL_COLUMN;
    m_ColumnIndices[offset++] = STANDBY_COLUMN;
    m_ColumnIndices[offset++] = IN_USE_COLUMN;
    if (securityCapable)
    {
      m_ColumnIndices[offset++] = SECURITY_COLUMN;
    }
    if (piCapable)
    {
      m_ColumnIndices[offset++] = PI_COLUMN;
      m_ColumnIndices[offset++] = PI_ENABLED_VOL_COLUMN;
    }

    m_ColumnHeadings = columnHeadings;
    m_StorageArrayFacade = saFacade;
  }
  
  /**
   * Get the number of columns.
   * 
   * @return the number of columns
   */
  public int getColumnCount()
  {
    return m_ColumnCount;
  }

  /**
   * Get the name of a column.
   * 
   * @param column the column to get the name of.
   * @return the name of the column
   */
  public String getColumnName(int column)
  {
    return m_ColumnHeadings[m_ColumnIndices[column]];
  }
   
  /**
   * Return the value that gets displayed in the column in each row.
   * 
   * @param tableEntry The table entry (HotSpareCoverageVolumeGroupEntry) for a row.
   * @param columnNumber The column number.
   * @return The value to be displayed for the given table entry and column number.
   */
  protected Object getColumnAt(Object tableEntry, int columnNumber)
  {
    Object value;
    Object[] formatStrings = new Object[1];
    HotSpareCoverageVolumeGroupEntry volumeGroup = (HotSpareCoverageVolumeGroupEntry)tableEntry;
    
    switch (m_ColumnIndices[columnNumber])
    {
      case VOLUME_GROUP_COLUMN:
      
        // If there is no volume group information then this is the 
        // "All volume groups" entry.
        if (volumeGroup.getVolumeGroupInfo() == null)
        {
          value = Resource.getString("HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
        }
        else
        {
          value = volumeGroup.getVolumeGroupName();
        }
        
        break;
        
      case RAID_LEVEL_COLUMN:
      
        // If there is no volume group information then the RAID level
        // is irrelevant
        if (volumeGroup.getVolumeGroupInfo() == null)
        {
          // Display nothing (choosing a blank character)
          value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
        }
        else
        {
          value = Integer.toString(volumeGroup.getRAIDLevel());
        }
        
        break;
        
      case STANDBY_COLUMN:
      
        // If there is no volume group information then the standby column
        // is irrelevant
        if (volumeGroup.getVolumeGroupInfo() == null)
        {
          // Display nothing (choosing a blank character)
          value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
        }
        else if (volumeGroup.getNumberStandbyDrives() > 0)
        {
          formatStrings[0] = Integer.toString(volumeGroup.getNumberStandbyDrives());
          value = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
                                       formatStrings);
        }
        else
        {
          value = Resource.getString("NO");
        }
        
        break;
        
      case IN_USE_COLUMN:
      
        // If there is no volume group information then the in use column
        // is irrelevant
        if (volumeGroup.getVolumeGroupInfo() == null)
        {
          value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
        }
        else if (volumeGroup.getNumberInUseDrives() > 0)
        {
          formatStrings[0] = Integer.toString(volumeGroup.getNumberInUseDrives());
          value = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"),
                                       formatStrings);
        }
        else
        {
          value = Resource.getString("NO");
        }
        
        break;
        
      case SECURITY_COLUMN:
        
        // If there is no volume group information then the security column
        // is irrelevant
        if (volumeGroup.getVolumeGroupInfo() == null)
        {
          // Display nothing (choosing a blank character)
          value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
        }
        else if (volumeGroup.isSecurityCapable())
        {
          value = Resource.getString("YES");
        }
        else
        {
          value = Resource.getString("NO");
        }
        
        break;
        
      case PI_COLUMN:
      
        if (volumeGroup.getVolumeGroupInfo() == null)
        {
          // Display nothing (choosing a blank character)
          value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
        }
        else if (volumeGroup.isPICapable())
        {
          value = Resource.getString("YES");
        }
        else
        {
          value = Resource.getString("NO");
        }
        
        break;

      case PI_ENABLED_VOL_COLUMN:
        if (volumeGroup.getVolumeGroupInfo() == null)
        {
          value = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
        }
        else
        {
          if (VolumeUtils.isPiEnabledVolumeExistInVg(m_StorageArrayFacade.getStorageArrayInfo(), volumeGroup.getVolumeGroupInfo()))
          {
            value = Resource.getString("YES");
          }
          else
          {
            value = Resource.getString("NO");
          }
        }
        break;

      default:
        
        value = Resource.getString("UNKNOWN");
    }
    
    return value;
  }
  
  /**
   * Update the model using the specified coverage list.
   * 
   * @param hotSpareCoverageList information about current hot spare coverage
   */
  void updateCoverageData(HotSpareCoverageList hotSpareCoverageList)
  {
    HotSpareCoverage[] hotSpareCoverage = hotSpareCoverageList.getHotSpareCoverage();
    HotSpareCoverageVolumeGroupEntry currentVolumeGroupEntry = null;
    VolumeGroupInfo currentVolumeGroupInfo = null;
    VolumeGroupInfo[] volumeGroupInfos;
    Iterator volumeGroupIterator = null;
    HotSpareCoverageVolumeGroupEntry allVolumeGroupEntry =
      new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, null);
    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    
    // Clear the table
    m_VolumeGroupToTableEntryList.clear();
    
    // There is always an entry for volume group "All volume groups", to which all drives belong
    m_VolumeGroupToTableEntryList.add(allVolumeGroupEntry);
    
    // We don't get any information about the volume groups from the HotSpareCoverageList, we
    // get that information from the StorageArrayFacade
    volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();
    
    for(int j = 0; j < volumeGroupInfos.length; j++)
    {
      currentVolumeGroupInfo = volumeGroupInfos[j];
      currentVolumeGroupEntry =
        new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, currentVolumeGroupInfo);
      m_VolumeGroupToTableEntryList.add(currentVolumeGroupEntry);
    }
    
    // For each hot spare drive we now search for the appropriate volume group entries that
    // need to use it
    for(int i = 0; i < hotSpareCoverage.length ; i++)
    {
      VolumeGroupRef[] volumeGroups = hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();

      allVolumeGroupEntry.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverage[i].getDriveRef()),
                                   hotSpareCoverage[i].getInUse());

      for(int j = 0; j < volumeGroups.length; j++)
      {
        // Search the entry list from the start for the entry of the referenced volume group
        volumeGroupIterator = m_VolumeGroupToTableEntryList.iterator();
        
        while (volumeGroupIterator.hasNext())
        {
          currentVolumeGroupEntry = (HotSpareCoverageVolumeGroupEntry)volumeGroupIterator.next();
          
          if (currentVolumeGroupEntry != null &&
              currentVolumeGroupEntry.getVolumeGroupInfo() != null &&
              currentVolumeGroupEntry.getVolumeGroupInfo().getReference().equals(volumeGroups[j]))
          {
            break;
          }
        }
        
        // Guard against a null entry before adding the drive
        if (currentVolumeGroupEntry != null)
        {
          currentVolumeGroupEntry.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverage[i].getDriveRef()), hotSpareCoverage[i].getInUse());
        } 
      }
    }

    // Now repopulate the table model with the data.
    Object[] volumeGroupEntries = m_VolumeGroupToTableEntryList.toArray();
    setData(Arrays.asList(volumeGroupEntries));
  }
}
