package zaltevo.v1015api00.sam.configuration.drive;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.symbol.HotSpareCoverage;
import zaltevo.v1015api00.symbol.HotSpareCoverageList;
import zaltevo.v1015api00.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HotSpareCoverageTableModel extends SortEnabledTableModel
{   
   /**
    * Stores the volume group entries of the table
    */
	
   private List      m_VolumeGroupToTableEntryList            = new ArrayList();
                     
   /**
    * Holds all the column headings.
    */
  
   private String[]  m_ColumnHeadings           = null;
   
   /**
    * Specifies the number of columns in the table.
    */
   
   private final static int      NUMBER_OF_COLUMNS          = 4;
   
   /**
    * At (0,0) the All Volume Groups entry.
    */
   
   private final static int      VOLUME_GROUP_COLUMN        = 0;   
   
   /**
    * The RAID Level.
    */

   private final static int      RAID_LEVEL_COLUMN          = 1;
   
   
   /**
    * The number of standby drives allocated to a specified volume group. 
    */
   
   private final static int      STANDBY_COLUMN             = 2;
   
   
   /**
    * The number of in use drives.
    */
   
   private final static int      IN_USE_COLUMN              = 3;
   
   /**
    * Reference to the StorageArrayFacade.
    */
   
   private StorageArrayFacade m_StorageArrayFacade;
   
   
   /***********************************************************************************************
    * Constructor.
    * @param storageArrayFacade the facade of the storage array
    */
    
   HotSpareCoverageTableModel(StorageArrayFacade storageArrayFacade)
   {
      m_ColumnHeadings    = new String[]
      {
         Resource.getString( "HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING" ),
         Resource.getString( "HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING" ),
         Resource.getString( "HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING" ),
         Resource.getString( "HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING" ),
      };
      
      m_StorageArrayFacade = storageArrayFacade;
   }
   
   /**
    * Get the number of columns in the model.
    * @return The column count. Currently, a static number.
    */
   
   public int getColumnCount()
   {
       return NUMBER_OF_COLUMNS;
   }
	
   /**
    * Returns the column name
    **/
   
   public String getColumnName(int columnIndex)
   {
      return m_ColumnHeadings[columnIndex];
   }
   
   /**
    * Override sortData().
      * Sort rows into a particular order.  This is implemented in the super class
      * but we override this method in order to sort the data while ensuring
      * that the All Volume Groups entry never moves from zero index position.
    */
   
   public void sortData(Comparator comparator)
   {
      Object  allVolumesEntry          = getObjectAtRow(0);
      
      // List still contains the all volume groups row
      int   tableSize       = super.getDataAsUnmodifiableList().size();
      
      Object[] sortedTable = new Object[ tableSize ];
      
      // Remove All Volumes row before sorting
      removeRow(0);
      
      super.sortData(comparator);
      
      // List is sorted and contains everything but the all volume row
      Object[] sortedVolumeGroupEntries = super.getDataAsUnmodifiableList().toArray(); 
      
      sortedTable[0] = allVolumesEntry;
      
      for ( int i = 0; i < sortedVolumeGroupEntries.length; i++ )
      {
         sortedTable[i+1]   = sortedVolumeGroupEntries[i];     
      }
      
      setData(Arrays.asList(sortedTable));
   }
    
   /**
    * getColumnAt()
    * @param rowObject the row whose column data is being retrieved.
    * @return Returns the value at the index position of the list of
    * column data for this row.
    */
   
   protected Object getColumnAt(Object rowObject, int columnIndex)
   {      
      HotSpareCoverageVolumeGroupEntry entry    = null;
      String                           result   = null;
      Object[]                         args     = new Object[1];
           
      entry = (HotSpareCoverageVolumeGroupEntry)rowObject;
      
      switch (columnIndex)
      {     
         case VOLUME_GROUP_COLUMN:
    		 {
    		    if (entry.getVolumeGroupInfo() == null)
    		    {
    			    result = Resource.getString( "HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS" );
    		    }
    		    else
    		    {
    			    result = entry.getVolumeGroupName();
    		    }
    		 }
    		 break;
                 
         case RAID_LEVEL_COLUMN:
    		 {
    		    if (entry.getVolumeGroupInfo() == null)
    		    {
                   result = Resource.getString( "HOT_SPARE_COVERAGE_BLANK_COLUMN" );
    		    }
                else 
                {
                   result = Integer.toString( entry.getRAIDLevel ());
                }
     		 }
             break;
             
         case STANDBY_COLUMN:
    		 {
    		    if (entry.getVolumeGroupInfo() == null)
    		    {
                   result = Resource.getString( "HOT_SPARE_COVERAGE_BLANK_COLUMN" );
    		    }
                else
                {
                   if (entry.getNumberStandbyDrives() > 0)
                   {
                	  args[0] = Integer.toString( entry.getNumberStandbyDrives() );
                      result = MessageFormat.format( Resource.getString( "HOT_SPARE_COVERAGE_YES_WITH_NUMBER" ),
                                                              args );
                   }
                   else
                   {
                	  result = Resource.getString( "NO" );
                   }   
                }
    		 }
    		 break;
             
         case IN_USE_COLUMN:
    		 {
    		    if (entry.getVolumeGroupInfo() == null)
    		    {
                   result = Resource.getString( "HOT_SPARE_COVERAGE_BLANK_COLUMN" );
    		    }
                else
                {
                   if (entry.getNumberInUseDrives() > 0)
                   {
                      args[0] = Integer.toString( entry.getNumberInUseDrives() );
                      result = MessageFormat.format( Resource.getString( "HOT_SPARE_COVERAGE_YES_WITH_NUMBER" ),
                                                              args );
                   }
                   else
                   {
                	  result = Resource.getString( "NO" );
                   }   
                }   
    		 }
    		 break;
             
         default:
    		 result = Resource.getString( "UNKNOWN" );
      }
      
      return result;
   }
   
   
   /**
    * Update the model and the table with the Hot Spare Coverage
    * data for the array.
    */
   
   void updateCoverageData(HotSpareCoverageList coverageList)
   {
      HotSpareCoverage[] coverage = coverageList.getHotSpareCoverage();
      
      HotSpareCoverageVolumeGroupEntry volumeGroupEntry = null;
      
      VolumeGroupRef[] volumeGroupRefs = null;

      HotSpareCoverageVolumeGroupEntry summaryEntry = null;
      
      //Create the 'All Volume Groups' entry
      summaryEntry   = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, null);
      
      // Get the StorageArrayInfo stored in the facade
      StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      
      // Clear the mapping list
      m_VolumeGroupToTableEntryList.clear();
      
      //Add the 'All Volume Groups' entry to the list
      m_VolumeGroupToTableEntryList.add(summaryEntry);
      
      //Create a HotSpareCoverageVolumeGroupEntry for every volume group 
      //in the array
      VolumeGroupInfo[] volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();
      
      for (int j = 0; j < volumeGroupInfos.length; j++)
      {
         VolumeGroupInfo volumeGroupInfo = volumeGroupInfos[j];

         volumeGroupEntry = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, volumeGroupInfo);

         m_VolumeGroupToTableEntryList.add(volumeGroupEntry);
      }
      
      // For every hot spare drive in the coverage list
      for(int i=0; i < coverage.length; i++)
      {
         volumeGroupRefs = coverage[i].getVolumeGroupRefList().getVolumeGroupRef();

         // Add the hot spare drive
         summaryEntry.addDrive(storageArrayInfo.getDriveInfoFor(coverage[i].getDriveRef()), coverage[i].getInUse());

         // For every volume group that uses the drive
         for(int k=0; k<volumeGroupRefs.length; k++)
         {
            //Iterate over the rows while finding corresponding volume group
            Iterator it = m_VolumeGroupToTableEntryList.iterator();
            
            while (it.hasNext())
            {
               volumeGroupEntry = (HotSpareCoverageVolumeGroupEntry)it.next();
               
               if ((volumeGroupEntry != null) && 
                   (volumeGroupEntry.getVolumeGroupInfo() != null) && 
                   (volumeGroupEntry.getVolumeGroupInfo().getReference().equals(volumeGroupRefs[k])))
               {
                  break;
               }
            }
           
            // Add the drive to the corresponding row
            if (volumeGroupEntry != null)
            {
               volumeGroupEntry.addDrive(storageArrayInfo.getDriveInfoFor(coverage[i].getDriveRef()), coverage[i].getInUse());
            }
         }
      }
      
      setData(Arrays.asList(m_VolumeGroupToTableEntryList.toArray()));
   }
}
