package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.VolumeGroup;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * This class builds the volume section of the profile
 */
class VolumeProfile
{

   //
   // Array containing map from integer values to "Cache Flush After"
   //  strings (i.e. "10.00")
   //
   static final String[] m_WriteCacheAfter =
   {
      "0.00","0.25","0.50","0.75","1.00","1.50","2.00","5.00",
         "10.00","20.00","60.00","120.00","300.00","1200.00",
         "3600.00",ProfileResource.getString("PROFILE_VOL_PROP_NO_LIMIT")
   };
   //
   // A reference to the facade that this volume profile is built upon
   //
   private StorageArrayFacade m_Facade;

   //
   // Priority ranking constants.
   //
   private static final int HIGHEST = 0;
   private static final int SECOND_HIGHEST = 1;
   private static final int MIDDLE = 2;
   private static final int SECOND_LOWEST = 3;
   private static final int LOWEST = 4;

   // this is our "unset" value
   private static final int UNINITIALIZED_PROPERTY_OFFSET = -1;
   
  
   VolumeProfile(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }

   /**
    * Builds a volume section from the information in the <CODE>StorageArrayFacade</CODE>
    * that our <CODE>VolumeProfile</CODE> is built around and appends it to <CODE>returnString</CODE>
    *
    * @param returnString the output <CODE>StringBuffer</CODE>
    */
   void buildVolumeSection(StringBuffer returnString)
   {

      // this is for volume details only
      StringBuffer details = new StringBuffer("");

      // we need this for messages
      Object[] msgArgs = new Object[1];

      // our array of volume info in profile appropriate order
      VolumeInfo[] volArray = buildVolumes();

      // if there aren't any volumes
      if( volArray.length == 0 ){
         returnString.append(Profile.m_NewLine);
         Profile.appendIndentedString(returnString,ProfileResource.getString("PROFILE_STANDARD_VOLUMES"),0);
         msgArgs[0] = Integer.toString(volArray.length);
         Profile.appendIndentedString(returnString,ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), msgArgs,1);
         return;
      }
      returnString.append(Profile.m_NewLine);
      Profile.appendIndentedString(returnString,ProfileResource.getString("PROFILE_STANDARD_VOLUMES"),0);
      returnString.append(Profile.m_NewLine);

      // subsection header
      Profile.appendIndentedString(returnString,ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"),0);
      returnString.append(buildVolumeSummarySection(volArray));

      for(int i = 0; i < volArray.length; i++ ){
         details.append(this.buildVolumeProfileFor(volArray[i]));
         details.append(Profile.m_NewLine);
      }

      Profile.appendIndentedString(returnString, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),0);
      Profile.appendIndentedString(returnString, details.toString(),0);


   }

   /**
    * Builds a volume summary section for a <CODE>VolumeInfo</CODE> array
    * that our <CODE>VolumeProfile</CODE> is built around and appends it to
    * the return <CODE>StringBuffer</CODE>
    *
    * @param volArray the volume info array
    */
   String buildVolumeSummarySection(VolumeInfo[] volArray)
   {

      // for arguments
      Object[] msgArgs = new Object[1];

      // returned value
      StringBuffer returnString = new StringBuffer("");

      // the TextTablePrinter object responsible for our summary section
      TextTablePrinter volumeTable = null;

      // if the volume array is null we fetch ourselves
      if (volArray == null)
      {
         volArray = buildVolumes();
      }

      msgArgs[0] = Integer.toString(volArray.length);

      // append number of volumes
      Profile.appendIndentedString(returnString,ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"),msgArgs,1);

      // append a volume list caption
      Profile.appendIndentedString(returnString,ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"),1);

      // ...followed by an empty line
      returnString.append(Profile.m_NewLine);

      // instantiate a text table printer
      volumeTable = new TextTablePrinter(getVolumeSummaryTableHeaders());

      // tell the table printer the maximum column widths
      volumeTable.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);

      // tell the table printer the amount of indentation
      volumeTable.setIndentation(3);

      // add the row of data
      for (int i=0; i<volArray.length; i++)
      {
         volumeTable.addRowData(
            this.getVolumeSummaryTableRow(volArray[i]));
      }

      // and print the table
      returnString.append(volumeTable.getColHeader());
      returnString.append(Profile.m_NewLine);
      returnString.append(volumeTable.getTableData());
      returnString.append(Profile.m_NewLine);

      return returnString.toString();

   }


   /**
    * Builds a volume profile for a single <CODE>VolumeInfo object</CODE> in the form of a string.
    *
    * @param volInfo the volume information <CODE>VolumeInfo object</CODE>
    */
   String buildVolumeProfileFor(VolumeInfo volInfo)
   {

      Object[]  msgArgs = new Object[1];

      // the buffer that will be returned
      StringBuffer returnString = new StringBuffer("");

      // the StorageArrayInfo
      StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

      // first, append the label
      msgArgs[0] = volInfo.getUserAssignedLabel();
      Profile.appendIndentedString(returnString,ProfileResource.getString("PROFILE_VOLUME"),msgArgs, 1);

      // then add the volume sub properties
      Vector subProperties = null;
      int subCount = 0;
      subProperties = Profile.getVolumeBasePropertiesFor(volInfo,arrayInfo);
      subCount = subProperties.size();
      for(int x = 0; x < subCount; x++ )
      {
         Profile.appendIndentedString(returnString,subProperties.elementAt(x).toString(),2);
      }

      // if it's a repository (volume type 2) we are finished
      if( volInfo.getVolumeType() != 2 ) {
         subProperties = this.getAdditionalVolumePropertiesFor(volInfo,arrayInfo);
         subCount = subProperties.size();
         for(int x = 0; x < subCount; x++ )
         {
            Profile.appendIndentedString(returnString,subProperties.elementAt(x).toString(),2);
         }
      }

      return returnString.toString();
   }


   /**
    * Builds a volume summary table header for a volume list.
    */
   String buildVolumeSummaryHeader()
   {
      // the buffer that will be returned
      StringBuffer returnString = new StringBuffer();

      // the TextTablePrinter object responsible for our summary section
      TextTablePrinter volumeTable = null;

      // instantiate a text table printer
      volumeTable = new TextTablePrinter(getVolumeSummaryTableHeaders());

      // tell the table printer the maximum column widths
      volumeTable.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);

      // tell the table printer the amount of indentation
      volumeTable.setIndentation(3);

      // and print the table
      returnString.append(volumeTable.getColHeader());

      return returnString.toString();
   }


   /**
    * Builds a volume summary for a single <CODE>VolumeInfo</CODE> object
    * in the form of a <CODE>StringBuffer</CODE>
    *
    * @param volInfo the volume info object
    */
   String buildVolumeSummaryFor(VolumeInfo volInfo)
   {
      // the buffer that will be returned
      StringBuffer returnString = new StringBuffer();

      // the TextTablePrinter object responsible for our summary section
      TextTablePrinter volumeTable = null;

      // instantiate a text table printer
      volumeTable = new TextTablePrinter(this.getVolumeSummaryTableHeaders());

      // tell the table printer the maximum column widths
      volumeTable.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);

      // tell the table printer the amount of indentation
      volumeTable.setIndentation(3);

      // add the row of data
      volumeTable.addRowData(
         this.getVolumeSummaryTableRow(volInfo));

      // add an empty line
      returnString.append(Profile.m_NewLine);

      // and print the table
      returnString.append(volumeTable.getTableData());

      return returnString.toString();

   }


   /**
    * Returns a localized <CODE>String</CODE> describing the health of
    * the volume.  An offline volume is reported as offline regardless
    * of its status.  This method is used by our several Profile
    * subsection builders.
    *
    * @param volInfo the volume to inspect
    */
   static String getVolumeStatusName(VolumeInfo volInfo)
   {

      // this value is dependent on the locale and is
      // fetched from a properties file
      String label = "";

      if (volInfo.getOffline())
      {
         label = ProfileResource.getString("OFFLINE");
      }

      else
      {

         switch(volInfo.getStatus().getValue())
         {

            // optimal
            case 1:
            {
               label = ProfileResource.getString("OPTIMAL");
               break;
            }

            // degraded
            case 2:
            {
               label = ProfileResource.getString("DEGRADED");
               break;
            }

            // failed
            case 3:
            {
               label = ProfileResource.getString("FAILED");
               break;
            }

            // impaired
            case 4:
            {
               label = ProfileResource.getString("IMPAIRED");
               break;

            }

            //
            // Any unknown volume status is reported as NOT_AVAILABLE so the
            // volume can still be formatted and displayed. No exceptions!
            //
            default:
            {
               label = ProfileResource.getString("NOT_AVAILABLE");
            }

         }

      }

      return label;

   }


   /**
    * Fetches an appropriately ordered <CODE>Vector</CODE> containing the base
    * volume attributes tied to a given <CODE>VolumeInfo</CODE> object.
    * This method controls the order in which the information appears
    * in the final profile for a single volume.  "Volume Group: n" is NOT
    * one of these properties, though it immediately follows this list.
    * See <CODE>getAdditionalVolumePropertiesFor()</CODE> for those properties.
    *
    * @param volInfo the volume object
    * @param arrayInfo the storage array information
    */
   static Vector getVolumeBasePropertiesFor( VolumeInfo volInfo, StorageArrayInfo arrayInfo )
   {

      // our message arguments
      Object[] msgArgs = new Object[1];

      // the Vector to return
      Vector elements = new Vector();

      // the returned string
      String str = new String();

      // the string buffer to append to
      StringBuffer formattedProperties = new StringBuffer(512);

      // indices at which the elements in the return vector will be present
      int[] elementStart = { -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1 };

      // number of recorded element start indices
      int vSize = 0;

      // starting at zero
      elementStart[vSize++] = 0;


      if( volInfo != null )
      {

         // world wide name
         msgArgs[0] = volInfo.getWorldWideNameString();
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("VOLUME_BASE_WW_NAME"),msgArgs);
         elementStart[vSize++] = formattedProperties.length();
         // ssid
         msgArgs[0] = Integer.toString(volInfo.getVolumeHandle());
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("PROFILE_VOL_SSID"),msgArgs);
         elementStart[vSize++] = formattedProperties.length();
         // status
         Object[] subArgs = new Object[2];
         subArgs[0] = getVolumeStatusName(volInfo);
         subArgs[1] = "";
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("PROFILE_STATUS"),subArgs);
         elementStart[vSize++] = formattedProperties.length();

         // drive type

         VolumeGroup volGroup = arrayInfo.getVolumeGroupInfoFor(volInfo.getVolumeGroupRef());
         subArgs[0] = SamUtilities.driveTypeValueToLongFormatString(arrayInfo.getDriveInfosInVolGroup(volGroup.getVolumeGroupRef())[0].getPhyDriveType().getValue());
         
         Profile.appendFormattedString(formattedProperties,
             ProfileResource.getString("PROFILE_DRIVE_TYPE"),subArgs);
         elementStart[vSize++] = formattedProperties.length();

         //
         // tray loss protection enablement
         //
         if(volGroup.getTrayLossProtection())
              subArgs[0] = ProfileResource.getString("YES");
         else
              subArgs[0] = ProfileResource.getString("NO");
         Profile.appendFormattedString(formattedProperties,
             ProfileResource.getString("PROFILE_TRAY_LOSS_PROTECTION"),subArgs);
            elementStart[vSize++] = formattedProperties.length();

         // preferred owner
         subArgs[0] = volInfo.getPreferredManagerInfo(
            ).getControllerSlotName();
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("PROFILE_VOL_PREFERRED_OWNER"),subArgs);
         elementStart[vSize++] = formattedProperties.length();

         // current owner
         msgArgs[0] = volInfo.getCurrentManagerInfo(
            ).getControllerSlotName();
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("PROFILE_VOL_OWNER"),msgArgs);  
         elementStart[vSize++] = formattedProperties.length();

         // capacity
         msgArgs[0] = SamResource.createCapacityString(volInfo.getCapacity());
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("PROFILE_VOL_CAPACITY"),msgArgs);
         elementStart[vSize++] = formattedProperties.length();

         // raid level (vars need to be reset)
         msgArgs[0] = Integer.toString(volInfo.getRaidLevel().getValue());

         //
         // Volumes with extreme protection use their own RAID level format
         //
         if(volInfo.getExtremeProtection()){
             Profile.appendFormattedString(formattedProperties,
                ProfileResource.getString("VOLUME_BASE_RAID_LEVEL_EXTREME"),msgArgs);
            elementStart[vSize++] = formattedProperties.length();
         }
         else{
                Profile.appendFormattedString(formattedProperties,
                   ProfileResource.getString("VOLUME_BASE_RAID_LEVEL"),msgArgs);
               elementStart[vSize++] = formattedProperties.length();
         }

         // segment size (vars need to be reset)
         msgArgs[0] = Integer.toString(volInfo.getSegmentSize()/1024);
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("VOLUME_BASE_SEGMENT_SIZE"),msgArgs);
         elementStart[vSize++] = formattedProperties.length();

         //
         // modification priority (vars need to be reset).
         //
         int label = -1;
         String modifyPriority = "";

         label = volInfo.getReconPriority();

         //
         // Unknown priorities leave the string empty
         //
         switch(label){
            case 0:
                modifyPriority = ProfileResource.getString(
                    "MODIFICATION_PRIORITY_0");
                    break;

            case 1:
                 modifyPriority = ProfileResource.getString(
                    "MODIFICATION_PRIORITY_1");
                    break;

            case 2:
                 modifyPriority = ProfileResource.getString(
                    "MODIFICATION_PRIORITY_2");
                    break;

            case 3:
                 modifyPriority = ProfileResource.getString(
                    "MODIFICATION_PRIORITY_3");
                    break;

            case 4:
                 modifyPriority = ProfileResource.getString(
                    "MODIFICATION_PRIORITY_4");
                    break;

         }
         msgArgs[0] = modifyPriority;
         Profile.appendFormattedString(formattedProperties,
            ProfileResource.getString("VOLUME_BASE_MODIFICATION_PRIORITY"),msgArgs);
         elementStart[vSize++] = formattedProperties.length();

      }

      else
      {
         return elements;
      }

      //
      // Our indexes are set to create a Vector from a portion of our
      // string buffer.  The master list is as defined above.
      //
      str = formattedProperties.toString();

      for( int x = 0; elementStart[x+1] != -1; x++ )
      {
         elements.addElement(str.substring(elementStart[x],elementStart[x+1]));
      }

      return elements;

   }

   /**
    *  Fetches an appropriately ordered <CODE>Vector</CODE> containing additional
    *  volume attributes tied to a given <CODE>VolumeInfo</CODE> object.
    *  This method controls the order in which this additional volume information
    *  appears in the final profile.  These are the properties that follow
    *  "Volume Group: n".
    *
    *  @param volInfo the volume object
    *  @param arrayInfo the storage array information
    */
   static Vector getAdditionalVolumePropertiesFor( VolumeInfo volInfo, StorageArrayInfo arrayInfo )
   {

      String ENABLED = ProfileResource.getString("ENABLED");
      String DISABLED = ProfileResource.getString("DISABLED");
      String ENABLED_SUSPENDED = ProfileResource.getString("ENABLED_SUSPENDED");

      // our message arguments
      Object[] msgArgs = new Object[1];

      // the Vector to return
      Vector elements = new Vector();

      // the string buffer to append to
      StringBuffer formattedProperties = new StringBuffer(512);

      // indices at which the elements in the return vector will be present
      int[] elementStart = { -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1 };

      // number of recorded element start indices
      int vSize = 0;

      // starting at zero
      elementStart[vSize++] = 0;

      // volume group number
      msgArgs[0] = Integer.toString(volInfo.getVolumeGroupInfo(
         ).getSequenceNum());
      Profile.appendFormattedString(formattedProperties,
         ProfileResource.getString("PROFILE_VOLUME_GROUP"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();


      // read caching
      if(!volInfo.getCache().getReadCacheEnable())
      {
         msgArgs[0] = DISABLED;
      }
      else if(!volInfo.getCache().getReadCacheActive())
      {
         msgArgs[0] = ENABLED_SUSPENDED;
      }
      else
      {
         msgArgs[0] = ENABLED;
      }

      Profile.appendFormattedString(formattedProperties,
         ProfileResource.getString("PROFILE_VOL_READ_CACHE"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();

      //
      // can't have write cache properties if  we don't have write cache. If the battery is part
      // of this config then we might have write cache. In that case we have to query the individual
      // volume to see if we are using write cache
      //
      if(arrayInfo.isBatteryPartOfConfig()){

         //
         // write caching
         //
         if(!volInfo.getCache().getWriteCacheEnable())
         {
            msgArgs[0] = DISABLED;
         }
         else if(!volInfo.getCache().getWriteCacheActive())
         {
            msgArgs[0] = ENABLED_SUSPENDED;
         }
         else
         {
            msgArgs[0] = ENABLED;
         }
         Profile.appendFormattedString(formattedProperties,
             ProfileResource.getString("PROFILE_VOL_WRITE_CACHE"),msgArgs);
         elementStart[vSize++] = formattedProperties.length();
      }

      //
      // Cache without battery
      //
      if(volInfo.getCache().getCwob()){
           msgArgs[0] = ENABLED;
      }
      else{
           msgArgs[0] = DISABLED;
      }
      Profile.appendFormattedString(formattedProperties,
         ProfileResource.getString("PROFILE_VOL_CACHE_WO_BATTERY"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();


      //
      // mirroring is only reported as enabled when both mirroring and
      // write caching are enabled
      //
      if(volInfo.getCache().getMirrorEnable() && volInfo.getCache().getWriteCacheEnable()){

         //
         // write cache with mirror
         //
         if(!volInfo.getCache().getMirrorActive())
         {
            msgArgs[0] = ENABLED_SUSPENDED;
         }
         else
         {
            msgArgs[0] = ENABLED;
         }
      }
      else{
         msgArgs[0] = DISABLED;
      }

      // append write cache mirroring to formatted properties
      Profile.appendFormattedString(formattedProperties,
      ProfileResource.getString("PROFILE_VOL_CACHE_W_MIRROR"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();

      //
      // flush write after x minutes
      //
      msgArgs[0] = m_WriteCacheAfter[
          volInfo.getCache().getCacheFlushModifier().getValue()];
      Profile.appendFormattedString(formattedProperties,
          ProfileResource.getString("PROFILE_VOL_FLUSH_WRITE"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();


      //
      // read ahead multiplier
      //
      msgArgs[0] = Integer.toString(
          volInfo.getCache().getReadAheadMultiplier());
      Profile.appendFormattedString(formattedProperties,
          ProfileResource.getString("PROFILE_VOL_CACHE_READ_AHEAD"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();


      //
      // media scanning
      //
      if(volInfo.getMediaScan().getEnable())
      {
         msgArgs[0] = ENABLED;
      }
      else
      {
         msgArgs[0] = DISABLED;
      }
      Profile.appendFormattedString(formattedProperties,
          ProfileResource.getString("PROFILE_VOL_BACKGROUND_SCAN"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();


      //
      // media scan with parity check
      //
      if(volInfo.getMediaScan().getParityValidationEnable())
      {
         msgArgs[0] = ENABLED;
      }
      else
      {
         msgArgs[0] = DISABLED;
      }
      Profile.appendFormattedString(formattedProperties,
          ProfileResource.getString("PROFILE_VOL_SCAN_W_CHECK"),msgArgs);
      elementStart[vSize++] = formattedProperties.length();

      //
      // convert formatted properties into a Vector and return it
      //
      String str = formattedProperties.toString();

      for( int x = 0; elementStart[x+1] != -1; x++ )
      {
         elements.addElement(str.substring(elementStart[x],elementStart[x+1]));
      }

      return elements;

   }

   /**
    * Returns the five headers for our volume summary section table.
    */
   private String[] getVolumeSummaryTableHeaders()
   {

      String[] headers = new String[5];

      headers[0] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
      headers[1] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
      headers[2] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
      headers[3] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
      headers[4] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");

      return headers;

   }


   /**
    * Returns a single row of formatted data that matches up with the
    * return value of our getVolumeSummaryTableHeaders method.
    *
    * @param volInfo the volume to format
    */
   private String[] getVolumeSummaryTableRow(VolumeInfo volInfo)
   {
      
      // our message arguments
      Object[] msgArgs = new Object[1];

      String[] row = new String[5];

      // name of the volume
      row[0] = volInfo.getUserAssignedLabel();

      // status
      row[1] = this.getVolumeStatusName(volInfo);

      // capacity
      row[2] = SamResource.createCapacityString(volInfo.getCapacity());

      // raid level
      msgArgs[0] = Integer.toString(volInfo.getRaidLevel().getValue());
      row[3] = MessageFormat.format( ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"),msgArgs);

      // volume group number
      row[4] = Integer.toString(volInfo.getVolumeGroupInfo().getSequenceNum());

      return row;

   }


   /**
    * Helper method that pulls the VolumeInfo objects from our facade
    * and returns a normalized array of volumes.
    */
   private VolumeInfo[] buildVolumes()
   {

      // the facade's volume info list is our starting point
      VolumeInfo[] volArray = m_Facade.getStorageArrayInfo().getVolumeInfos();
      Vector volVector = new Vector();

      // remove repositories and repository type (2) volumes from the list
      for(int i = 0; i < volArray.length; i++ )
      {
         if( volArray[i].isRepository() ||
            volArray[i].getVolumeType() == 2 )
         {
            continue;
         }
         else
         {
            volVector.addElement(volArray[i]);
         }
      }
      volArray = new VolumeInfo[volVector.size()];
      volVector.copyInto(volArray);

      // sorts the array in place ascending
      Arrays.sort(volArray);

      return volArray;

   }


}
