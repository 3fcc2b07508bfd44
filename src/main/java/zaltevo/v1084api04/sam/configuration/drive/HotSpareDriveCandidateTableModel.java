package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.symbol.HotSpareCandidate;
import zaltevo.v1084api04.symbol.HotSpareCandidateList;

import java.util.Arrays;

public class HotSpareDriveCandidateTableModel extends AbstractObjectsTableModel
{
   // Data members
   private int                          m_ColumnCount;
   private String[]                     m_ColumnHeadings              = null;
   private int[]                        m_ColumnIndices               = null;
   private StorageArrayFacade           m_StorageArrayFacade          = null;

   // Final member to define column count
   private static final int             COLUMN_COUNT                = 5;

   // Column indices
   static final int                     TRAY_COLUMN                   = 0;
   static final int                     DRAWER_COLUMN                 = 1;
   static final int                     SLOT_COLUMN                   = 2;
   static final int                     MEDIA_TYPE_COLUMN             = 3;
   static final int                     INTERFACE_TYPE_COLUMN         = 4;
   static final int                     CAPACITY_COLUMN               = 5;
   static final int                     SECURITY_COLUMN               = 6;
   static final int                     PI_COLUMN                     = 7;

   public final static int              NO_DRIVE_FOUND              = -1;

   HotSpareDriveCandidateTableModel(StorageArrayFacade storageArrayFacade, boolean displayDrawers, boolean bSecurity, boolean bPI)
   {
      int                               i                             = 0;
      String[]                          l_cloumnHeadings              =
                                                                        {
                                                                           Resource.getString("HOT_SPARE_ASSIGN_DRIVE_TRAY_COLUMN_HEADING"),
                                                                           Resource.getString("HOT_SPARE_DRIVE_DRAWER_COLUMN_HEADING"),
                                                                           Resource.getString("HOT_SPARE_DRIVE_SLOT_COLUMN_HEADING"),
                                                                           Resource.getString("HOT_SPARE_DRIVE_MEDIA_TYPE_COLUMN_HEADING"),
                                                                           Resource.getString("HOT_SPARE_DRIVE_INTERFACE_TYPE_COLUMN_HEADING"),
                                                                           Resource.getString("HOT_SPARE_DRIVE_CAPACITY_COLUMN_HEADING"),
                                                                           Resource.getString("HOT_SPARE_DRIVE_SECURITY_COLUMN_HEADING"),
                                                                           Resource.getString("HOT_SPARE_DRIVE_PI_COLUMN_HEADING")
                                                                        };


      // Determine the column count
      m_ColumnCount = COLUMN_COUNT;
      if(displayDrawers)
         m_ColumnCount++;
      if(bSecurity)
         m_ColumnCount++;
      if(bPI)
         m_ColumnCount++;

      // Set up the index array
      m_ColumnIndices = new int[m_ColumnCount];

      // Set the first column index
      m_ColumnIndices[i++] = TRAY_COLUMN;

      // Add the drawer column
      if(displayDrawers)
         m_ColumnIndices[i++] = DRAWER_COLUMN;

      // Set the slot column
      m_ColumnIndices[i++] = SLOT_COLUMN;

      // Set the media type column
      m_ColumnIndices[i++] = MEDIA_TYPE_COLUMN;

      // Set the interface column
      m_ColumnIndices[i++] = INTERFACE_TYPE_COLUMN;

      // Set the size column
      m_ColumnIndices[i++] = CAPACITY_COLUMN;

      // Set the security column
      if(bSecurity)
         m_ColumnIndices[i++] = SECURITY_COLUMN;

      // Set the pi column
      if(bPI)
         m_ColumnIndices[i++] = PI_COLUMN;

      // Initialize the headings
      m_ColumnHeadings = l_cloumnHeadings;

      // Keep a reference to the storage array table
      m_StorageArrayFacade = storageArrayFacade;

   } // HotSpareDriveCandidateTableModel

   //------------------------------------------------------------------------------------------------------------------
   public int getColumnCount()
   {
      return(m_ColumnCount);
   } // getColumnCount
  
  
   //------------------------------------------------------------------------------------------------------------------
   protected Object getColumnAt(Object driveObject, int col)
   {
      // Initialized some values
      Object                            displayObj                  = null;
      DriveInfo                         driveInfo                   = (DriveInfo)driveObject;
      int                               drawerLocation              = NO_DRIVE_FOUND;

      switch(m_ColumnIndices[col])
      {
         case TRAY_COLUMN:

            // Let the user know the tray id
            int                         trayId                      = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
            displayObj = Integer.toString(trayId);
            break;
            
         case DRAWER_COLUMN:
            drawerLocation = driveInfo.getDrawerLocation();
            
            if(drawerLocation != NO_DRIVE_FOUND)
               displayObj = drawerLocation;
            else
               displayObj = Resource.getString("HOT_SPARE_DRIVE_NO_DRAWER");
            break;

         case SLOT_COLUMN:

            // Let the user know the slot id
            displayObj = driveInfo.getPositionName();
            break;

         case MEDIA_TYPE_COLUMN:

            // Let the user know the media type
            displayObj = VolumeUtils.driveMediaTypeValueToString(driveInfo.getDriveMediaType().getValue());
            break;

         case INTERFACE_TYPE_COLUMN:

            // Let the user know the interface type
            displayObj = SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
            break;

         case CAPACITY_COLUMN:

            // Let the user know the drive capacity
            displayObj = new HotSpareDisplayCapacity(driveInfo.getUsableCapacity());
            break;

         case SECURITY_COLUMN:

            displayObj = VolumeUtils.getDriveSecurityCapableString(driveInfo);
            break;

         case PI_COLUMN:

            displayObj = VolumeUtils.getDriveProtectionCapableString(driveInfo);
            break;
         default:
            displayObj = Resource.getString("UNKNOWN");
            break;
      } // switch

      return(displayObj);

   } // getColumnAt


   //------------------------------------------------------------------------------------------------------------------
   void updateDriveData(HotSpareCandidateList hotSpareCandidateList)
   {

      // Initialized some values
      StorageArrayInfo                  storageArrayInfo            = null;
      
      // Get our drive infos
      HotSpareCandidate[]               hotSpareCandidates         = hotSpareCandidateList.getHotSpareCandidate();
      DriveInfo[]                       driveInfos                 = new DriveInfo[hotSpareCandidates.length];

      // Get the StorageArrayInfo
      storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

      // Walk all the drives to add to our list
      for(int i = 0; i < hotSpareCandidates.length; i++)
         driveInfos[i] = storageArrayInfo.getDriveInfoFor(hotSpareCandidates[i].getDriveRef());
     
      // Set the object data
      setObjectList(Arrays.asList(driveInfos));

   } // updateDriveData
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @see javax.swing.table.TableModel#getColumnName(int)
    */
   public String getColumnName(int col)
   {
      return(m_ColumnHeadings[m_ColumnIndices[col]]);
   } // getColumnName   
   
   //------------------------------------------------------------------------------------------------------------------
   public int getColumnIndex(int col)
   {
      int                                    count       = 0;
      int                                    index       = 0;
      
      for(count = 0; count < m_ColumnIndices.length; count++)
         if(m_ColumnIndices[count] == col)
         {
            index = count;
            break;
         }
      
      return(index);
            
   }

   //======================================================================================================================
   /**
    * This class handles providing a displayable capacity value and sorting it.  This also allows for displaying the capacity
    * of the drive.
    */
   private class HotSpareDisplayCapacity implements Comparable
   {
      // Data members
      private long                       mi_Capacity                = 0;

      //---------------------------------------------------------------------------------------------------------------
      /**
       * Constructor
       * @param capacity long - the size of the drive
       */
      HotSpareDisplayCapacity(long capacity)
      {
         mi_Capacity = capacity;
      } // HotSpareDisplayCapacity

      //---------------------------------------------------------------------------------------------------------------
      /**
       * This method returns the capacity value used for display and sorting
       * @return the capacity of the drive
       */
      public long getCapacity()
      {
         return(mi_Capacity);
      }

      //---------------------------------------------------------------------------------------------------------------
      /**
       * This method provides the compare for the object interface.
       * @see java.lang.Comparable#compareTo(java.lang.Object)
       */
      public int compareTo(Object obj)
      {

         // Initialize the values
         int result = 0;
         long objSize = ((HotSpareDisplayCapacity)obj).getCapacity();

         // Compare our capacity to the passed capacity
         if(mi_Capacity == objSize)
            result = 0;
         else if(mi_Capacity < objSize)
            result = -1;
         else
            result = 1;

         return(result);

      } // compareTo

      //---------------------------------------------------------------------------------------------------------------
      /**
       * This method provides a representation of the capacity suitable for display
       */
      public String toString()
      {
         String                           displayString               = null;

         displayString = DisplayCapacity.format(mi_Capacity, true, 0).toString();

         return(displayString);

      } // toString

   } // HotSpareDisplayCapacity
   
   
}
