/*
 * Builds the rows and columns of a sortable hot spare coverage table. A constructor call fixes
 * which columns appear, and updateCoverageData then fills the rows from a HotSpareCoverageList.
 * The first row is an all-volume-groups summary and there is one row per volume group after it.
 * Each hot spare drive is added to the summary row and to every volume group row it covers.
 * getColumnName and getColumnAt turn a visible column position into one of the seven column
 * constants through m_ColumnIndices, and render each cell as localized text.
 */
package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.symbol.HotSpareCoverage;
import zaltevo.v1084api04.symbol.HotSpareCoverageList;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Rows are HotSpareCoverageVolumeGroupEntry objects handed to the superclass by setData, and
 * getColumnAt casts every row to that type.
 */
public class HotSpareCoverageTableModel extends SortEnabledTableModel
{
   // Data elements
   private List                         m_VolumeGroupToTableEntryList = new ArrayList();
   /**
    * Holds all seven headings, indexed by the column constants rather than by visible position, so
    * hidden columns keep their slot.
    */
   private String[]                     m_ColumnHeadings              = null;
   /**
    * Maps a visible column position to a column constant; its length equals m_ColumnCount.
    */
   private int[]                        m_ColumnIndices               = null;
   private int                          m_ColumnCount;
   private StorageArrayFacade           m_StorageArrayFacade;

   // Final member to define column count
   private static final int             COLUMN_COUNT                = 4;

   // Column indices
   public static final int              VOLUME_GROUP_COLUMN         = 0;
   public static final int              RAID_LEVEL_COLUMN           = 1;
   public static final int              STANDBY_COLUMN              = 2;
   public static final int              IN_USE_COLUMN               = 3;
   public static final int              SECURITY_COLUMN             = 4;
   public static final int              PI_COLUMN                   = 5;
   public static final int              PI_ENABLED_VOL_COLUMN       = 6;

   /**
    * bSecurity adds one column and bPI adds two, always after the four fixed ones and in the order
    * security, PI, PI-enabled volume; the facade is kept for PI lookups and for later updates.
    */
   HotSpareCoverageTableModel(StorageArrayFacade storageArrayFacade, boolean bSecurity, boolean bPI)
   {
      int                                    i                           = 0;
      String[]                               l_cloumnHeadings            =
                                                                           {
                                                                              Resource.getString("HOT_SPARE_COVERAGE_VOLUME_GROUP_COLUMN_HEADING"),
                                                                              Resource.getString("HOT_SPARE_COVERAGE_RAID_LEVEL_COLUMN_HEADING"),
                                                                              Resource.getString("HOT_SPARE_COVERAGE_STANDBY_COLUMN_HEADING"),
                                                                              Resource.getString("HOT_SPARE_COVERAGE_IN_USE_COLUMN_HEADING"),
                                                                              Resource.getString("HOT_SPARE_COVERAGE_SECURITY_COLUMN_HEADING"),
                                                                              Resource.getString("HOT_SPARE_COVERAGE_PI_COLUMN_HEADING"),
                                                                              Resource.getString("HOT_SPARE_COVERAGE_HAS_PI_VOL_COLUMN_HEADING") 
                                                                           };


      // Determine the column count
      m_ColumnCount = COLUMN_COUNT;
      // Example: with bSecurity and bPI both true the count is 4 + 1 + 2 = 7, and with neither it
      // stays 4.
      if(bSecurity)
         m_ColumnCount++;

      if (bPI)
      {
          m_ColumnCount++;
          m_ColumnCount++; //has PI vol
      }

      // Set up the index array
      m_ColumnIndices = new int[m_ColumnCount];

      // Set the first column index
      m_ColumnIndices[i++] = VOLUME_GROUP_COLUMN;

      // Set the raid level column
      m_ColumnIndices[i++] = RAID_LEVEL_COLUMN;

      // Set the standby column
      m_ColumnIndices[i++] = STANDBY_COLUMN;

      // Set the in use column
      m_ColumnIndices[i++] = IN_USE_COLUMN;

      // Set securtiy column
      if(bSecurity)
         m_ColumnIndices[i++] = SECURITY_COLUMN;

      // Set the PI columns
      if(bPI)
      {
         // Example: bSecurity false and bPI true gives indices {0, 1, 2, 3, 5, 6}, so visible
         // column 4 is PI_COLUMN.
         m_ColumnIndices[i++] = PI_COLUMN;
         m_ColumnIndices[i++] = PI_ENABLED_VOL_COLUMN;
      }

      // Initialize the headings
      m_ColumnHeadings = l_cloumnHeadings;

      // Keep a reference to the storage array table
      m_StorageArrayFacade = storageArrayFacade;

   } // HotSpareCoverageTableModel

   //------------------------------------------------------------------------------------------------------------------
   public int getColumnCount()
        {
      return(m_ColumnCount);

   } // getColumnCount
  
   //------------------------------------------------------------------------------------------------------------------
   public String getColumnName(int col)
   {
      // Goes through m_ColumnIndices, so with the indices {0, 1, 2, 3, 5, 6} visible column 4
      // returns the PI heading, not the security heading.
      return(m_ColumnHeadings[m_ColumnIndices[col]]);

   } // getColumnName

   //------------------------------------------------------------------------------------------------------------------
   protected Object getColumnAt(Object vdEntry, int col)
   {
      // Init Value
      Object                                 displayObj                  = null;
      Object[]                               valueArray                  = new Object[1];

      // The switch runs on the logical column constant, so the same case code serves every layout
      // of optional columns.
      switch(m_ColumnIndices[col])
      {
         // A row whose VolumeGroupInfo is null is the all-volume-groups summary; it shows a fixed
         // label here and the blank text in every other column.
         case VOLUME_GROUP_COLUMN:

            // Add the volume group name
            if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo() == null)
               displayObj = Resource.getString("HOT_SPARE_COVERAGE_ALL_VOLUME_GROUPS");
            else
               displayObj = ((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupName();

            break;

         case RAID_LEVEL_COLUMN:

            // Add the raid level
            if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo() == null)
               displayObj = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
            else
               displayObj = Integer.toString(((HotSpareCoverageVolumeGroupEntry)vdEntry).getRAIDLevel());

            break;

         case STANDBY_COLUMN:

            // Add the standby drives
            if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo() == null)
               displayObj = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
            else
            {
               // A positive count is shown as the yes text with the number filled in, for example
               // 2 standby drives gives the YES_WITH_NUMBER pattern with "2"; zero shows NO.
               if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getNumberStandbyDrives() > 0)
               {
                  // Show the number in the yes text
                  valueArray[0] = Integer.toString(((HotSpareCoverageVolumeGroupEntry)vdEntry).getNumberStandbyDrives());
                  displayObj = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), valueArray);
               }
               else
                  displayObj = Resource.getString("NO");
            }

            break;

         case IN_USE_COLUMN:

            // Add the inuse drives
            if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo() == null)
               displayObj = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
            else
            {
               if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getNumberInUseDrives() > 0)
               {
                  // Show the number in the yes text
                  valueArray[0] = Integer.toString(((HotSpareCoverageVolumeGroupEntry)vdEntry).getNumberInUseDrives());
                  displayObj = MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_YES_WITH_NUMBER"), valueArray);
               }
               else
                  displayObj = Resource.getString("NO");
            }

            break;
            
         case SECURITY_COLUMN:
            if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo() == null)
            {
               // The all volume groups entry shows a blank column
               displayObj = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
            }
            else
            {
               if(((HotSpareCoverageVolumeGroupEntry)vdEntry).isSecurityCapable())
               {
                  displayObj = Resource.getString("YES");
               }
               else
                  displayObj = Resource.getString("NO");
            }
            break;

         case PI_COLUMN:
            if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo() == null)
            {
               // The all volume groups entry shows a blank column
               displayObj = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
            }
            else
            {
               if(((HotSpareCoverageVolumeGroupEntry)vdEntry).isPICapable())
               {
                  displayObj = Resource.getString("YES");
               }
               else
                  displayObj = Resource.getString("NO");
            }
            break;

         case PI_ENABLED_VOL_COLUMN:
            if(((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo() == null)
            {
               // The all volume groups entry shows a blank column
               displayObj = Resource.getString("HOT_SPARE_COVERAGE_BLANK_COLUMN");
            }
            else
            {
               // Asks the facade for the current array info on each call, so this cell reflects
               // the array state at render time and not at update time.
               if(VolumeUtils.isPiEnabledVolumeExistInVg(m_StorageArrayFacade.getStorageArrayInfo(), ((HotSpareCoverageVolumeGroupEntry)vdEntry).getVolumeGroupInfo()))
               {
                  displayObj = Resource.getString("YES");
               }
               else
                  displayObj = Resource.getString("NO");
            }
            break;

         // Reached only if m_ColumnIndices held a value outside the seven constants, and the
         // constructor stores none.
         default:
            displayObj = Resource.getString("UNKNOWN");
            break;
      }

      return(displayObj);

   } // getColumnAt

   //------------------------------------------------------------------------------------------------------------------
   void updateCoverageData(HotSpareCoverageList hotSpareCoverageList)
   {

      // Get our our table entries
      HotSpareCoverage[]                     hotSpareCoverageArray        = hotSpareCoverageList.getHotSpareCoverage();

      // Initialize some values
      HotSpareCoverageVolumeGroupEntry       hotSpareCoverage            = null;
      // The null volume group marks this as the summary entry, which collects every hot spare
      // drive in the list.
      HotSpareCoverageVolumeGroupEntry       allHotSpareCoverage         = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, null);
      StorageArrayInfo                       storageArrayInfo            = m_StorageArrayFacade.getStorageArrayInfo();

      // Lets figure out what we need to calculate
      m_VolumeGroupToTableEntryList.clear();
      // Added before the volume group entries, so the summary entry comes before them in the list
      // handed to setData.
      m_VolumeGroupToTableEntryList.add(allHotSpareCoverage);

      // Walk all the volume grous
      VolumeGroupInfo []     vgs = storageArrayInfo.getVolumeGroupInfos();
      // Every volume group gets an entry even when no spare covers it, and such entries render NO
      // in the standby and in-use columns.
      for(int i = 0; i < vgs.length; i++)
      {
         hotSpareCoverage = new HotSpareCoverageVolumeGroupEntry(m_StorageArrayFacade, vgs[i]);
         m_VolumeGroupToTableEntryList.add(hotSpareCoverage);
      }
                 
      // Walk all the hot spares
      VolumeGroupRef []      volGroupRefs = null;

      // Each hot spare is added once to the summary entry and once more for each volume group
      // reference it lists, so one drive can be counted in several rows.
      for(int i = 0; i < hotSpareCoverageArray.length; i++)
      {
         volGroupRefs = hotSpareCoverageArray[i].getVolumeGroupRefList().getVolumeGroupRef();

         // Add to the global set
         allHotSpareCoverage.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverageArray[i].getDriveRef()), hotSpareCoverageArray[i].getInUse());

         // Walk all of the associated volume groups
         for(int j = 0; j < volGroupRefs.length; j++)
         {
            // A fresh linear search over the entry list runs for every volume group reference.
            Iterator hotSpareCoverageIterator = m_VolumeGroupToTableEntryList.iterator();

            // Find the entry for this volume group
            while(hotSpareCoverageIterator.hasNext())
            {
               hotSpareCoverage = (HotSpareCoverageVolumeGroupEntry)hotSpareCoverageIterator.next();

               // The getVolumeGroupInfo null test skips the summary entry, which has no reference
               // to compare.
               if((hotSpareCoverage != null) && (hotSpareCoverage.getVolumeGroupInfo() != null) && (hotSpareCoverage.getVolumeGroupInfo().getReference().equals(volGroupRefs[j])))
                  break;
            }

            if(hotSpareCoverage != null)
            {
               // Add the drive to the volume group entry
               hotSpareCoverage.addDrive(storageArrayInfo.getDriveInfoFor(hotSpareCoverageArray[i].getDriveRef()), hotSpareCoverageArray[i].getInUse());
            }
         }
      }
      // Set the data
      setData(Arrays.asList(m_VolumeGroupToTableEntryList.toArray()));

   } // updateCoverageData

}
