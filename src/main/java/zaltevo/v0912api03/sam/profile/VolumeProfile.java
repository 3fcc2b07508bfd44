/*
 * Builds the "Standard Volumes" text of a storage array profile from the data reached through the
 * facade. buildVolumes fetches the array's volumes, drops repositories and volumes of type 2, and
 * sorts the rest; buildVolumeSection then writes a heading, a summary table and one detail block
 * per volume. Summary rows and headers come from two private helpers shared by the full table and
 * by the single-header and single-row builders, so every table has the same five columns. Detail
 * lines come from property helpers that append all text to one buffer, record where each property
 * ends, and split the buffer at those offsets. The facade set in the constructor is the only
 * instance state; the static helpers work only on their parameters.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.VolumeGroup;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * This class is responsible for building the volume section of a Storage Array Profile.  This data
 * consists of the "Standard Volumes" sections of the profile.
 */
class VolumeProfile
     {

    //-------------------------------------------------------------------------------------------
    // Variables
    //-------------------------------------------------------------------------------------------
    static final String[] m_WriteCacheAfter = { "0.00", "0.25", "0.50", "0.75", "1.00", "1.50", 
                                                "2.00", "5.00", "10.00", "20.00", "60.00", "120.00", 
                                                "300.00", "1200.00", "3600.00", 
                                                ProfileResource.getString(
                                                    "PROFILE_VOL_PROP_NO_LIMIT") };

    /**
     * Source of the array snapshot; read again by buildVolumes and buildVolumeProfileFor on every
     * call rather than cached here.
     */
    private StorageArrayFacade m_Facade;

    private static final int HIGHEST = 0;
    private static final int SECOND_HIGHEST = 1;
    private static final int MIDDLE = 2;
    private static final int SECOND_LOWEST = 3;
    private static final int LOWEST = 4;

    /**
     * Marks unused slots in the offset arrays of the property helpers; the split loops stop at the
     * first slot holding this value, so it must never equal a real buffer offset (offsets are
     * never negative).
     */
    private static final int UNINITIALIZED_PROPERTY_OFFSET = -1;

    //-------------------------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param the StorageArrayFacade
     */
    VolumeProfile(StorageArrayFacade facade)
         {

        m_Facade = facade;

        }


    //-------------------------------------------------------------------------------------------
    // Static and Instance methods
    //-------------------------------------------------------------------------------------------

    /**
     * Build the volume section of the profile.
     *
     * @param An StringBuffer to append to
     */
    void buildVolumeSection(StringBuffer msg)
         {

        // Collects every volume's detail block so all of them can be written after the details
        // title in one call.
        StringBuffer volbuf = new StringBuffer("");
        Object[] args = new Object[1];

        // Already filtered and sorted, so the summary and detail blocks list volumes in the same
        // order.
        VolumeInfo[] volumeInfos = buildVolumes();

        int indentation = 0;

        // With no volumes only the heading and a count line reading "0" one level deeper are
        // written, and the summary and details subsections are skipped.
        if (volumeInfos.length == 0)
             {

            msg.append(Profile.m_NewLine);
            Profile.appendIndentedString(msg, ProfileResource.getString(
                                "PROFILE_STANDARD_VOLUMES"), indentation);

            //
            // Now we output the number of volumes.
            //
            args[0] = Integer.toString(volumeInfos.length);
            Profile.appendIndentedString(msg, ProfileResource.getString(
                                "PROFILE_NUM_STANDARD_VOLUMES"), args, ++indentation);

            return;

            }

        msg.append(Profile.m_NewLine);
        Profile.appendIndentedString(msg, ProfileResource.getString(
                            "PROFILE_STANDARD_VOLUMES"), indentation);
        msg.append(Profile.m_NewLine);

        Profile.appendIndentedString(msg, ProfileResource.getString(
                            "PROFILE_SUMMARY_SUBSECTION"), indentation);        
        // The array is passed in so the summary does not fetch the volumes from the facade a
        // second time.
        msg.append(buildVolumeSummarySection(volumeInfos));
        
        // Each detail block is followed by a blank line, which keeps volumes apart in the final
        // text.
        for (int i = 0; i < volumeInfos.length; i++)
             {

            volbuf.append(buildVolumeProfileFor(volumeInfos[i]));

            volbuf.append(Profile.m_NewLine);

            }
            // Written only after the loop, so the details title comes after the whole summary
            // table.
            Profile.appendIndentedString(msg, ProfileResource.getString(
                                "PROFILE_DETAILS_SUBSECTION"), indentation);
            Profile.appendIndentedString(msg, volbuf.toString(), indentation);

        }
        
    /**
     * Build the summary section of the volume section
     *
     * @param The volumes to summarize, or null to gather them from the facade
     * @return The summary text
     */
    String buildVolumeSummarySection(VolumeInfo[] volInfoArr)
         {
      StringBuffer buf = new StringBuffer("");
      Object[] args = new Object[1];
      // A null argument is replaced by a fresh filtered, sorted list, so callers outside
      // buildVolumeSection can request the summary on its own.
      if (volInfoArr == null)
           volInfoArr = buildVolumes();

      // The two count lines sit one level under the subsection title, while the table below is
      // indented by 3.
      int indentation = 1;

      //
      // Now we output the number of volumes.
      //
      args[0] = Integer.toString(volInfoArr.length);
      Profile.appendIndentedString(buf, ProfileResource.getString(
                          "PROFILE_NUM_STANDARD_VOLUMES"), args, indentation);

      Profile.appendIndentedString(buf, ProfileResource.getString(
                          "PROFILE_NUM_STANDARD_VOLUMES_INFO"), indentation);
      buf.append(Profile.m_NewLine);
      //
      // Create a table printer.
      //
      TextTablePrinter tab = new TextTablePrinter(getVolumeSummaryTableHeaders());
      
      //
      // Limit the column widths.
      //
      tab.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
      // The headers, maximum widths and indentation used here are repeated in
      // buildVolumeSummaryHeader and buildVolumeSummaryFor, so changing one means changing all
      // three.
      tab.setIndentation(3);

      //
      // Iterate through the list, creating the data for each row.
      //
      for (int i = 0; i < volInfoArr.length; i++)
           tab.addRowData(getVolumeSummaryTableRow(volInfoArr[i]));

      // The output is the header line, a newline, the rows, then a newline.
      buf.append(tab.getColHeader());
      buf.append(Profile.m_NewLine);
      buf.append(tab.getTableData());
      buf.append(Profile.m_NewLine);
      
      return buf.toString();
       }

    /**
     * Build the detail section of the profile for a volume.
     *
     * @param A VolumeInfo structure
     * @return A string describing the volume
     */
    String buildVolumeProfileFor(VolumeInfo volume)
         {

        Object[] args = new Object[1];
        StringBuffer volbuf = new StringBuffer("");
        // Fetched once per call and shared by the base and additional property lookups below.
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

        args[0] = volume.getUserAssignedLabel();
        Profile.appendIndentedString(volbuf, ProfileResource.getString(
                                "PROFILE_VOLUME"), args, 1);

        // Each entry of the returned vector is written on its own line at indentation 2, using its
        // toString form.
        Vector volumeBaseProperties = Profile.getVolumeBasePropertiesFor(volume, arrayInfo);
        int nProperties = volumeBaseProperties.size();
        for ( int i=0; i < nProperties; i++ )
             {
            Profile.appendIndentedString(volbuf, volumeBaseProperties.elementAt(i).toString(), 2);
             }

        // The cache, scan and volume group lines are added for every volume type except 2; base
        // properties are written for every type.
        if (volume.getVolumeType() != 2)
             {

            Vector volumeAdditionalProperties = getAdditionalVolumePropertiesFor(volume, arrayInfo);

            nProperties = volumeAdditionalProperties.size();
            for ( int i=0; i < nProperties; i++ )
                 {
                Profile.appendIndentedString(volbuf, volumeAdditionalProperties.elementAt(i).toString(), 2);
                 }

            }

        return volbuf.toString();

        }
    
    /**
     * Build a summary header that a volume will fit under.
     *
     * @return The column header of the volume summary table
     */
    String buildVolumeSummaryHeader()
         {
      StringBuffer buf = new StringBuffer();
      
      //
      // Create a table printer.
      //
      TextTablePrinter tab = new TextTablePrinter(getVolumeSummaryTableHeaders());
      
      //
      // Limit the column widths.
      //
      tab.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
      // Produces only the column header, with the same settings as the full summary table, so it
      // can be printed above rows built one at a time by buildVolumeSummaryFor.
      tab.setIndentation(3);
      
      buf.append(tab.getColHeader());
      
      return(buf.toString());
       }
    
    /**
     * Build a summary for a single volume.
     *
     * @param A VolumeInfo describing a volume
     * @return A string describing the volume
     */
    String buildVolumeSummaryFor(VolumeInfo volume)
         {
      StringBuffer buf = new StringBuffer();
      
      //
      // Create a table printer.
      //
      TextTablePrinter tab = new TextTablePrinter(getVolumeSummaryTableHeaders());
      
      //
      // Limit the column widths.
      //
      tab.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
      tab.setIndentation(3);
      
      // A one-row table that uses the same headers and limits as the full summary table.
      tab.addRowData(getVolumeSummaryTableRow(volume));
      
      // Starts with a newline and ends without one, so the caller controls the spacing after the
      // row.
      buf.append(Profile.m_NewLine);
      buf.append(tab.getTableData());
      
      return(buf.toString());
      }

    /**
     * Convenience method for getting the state of a volume.
     *
     * @param A VolumeInfo structure
     * @return A translated state value
     */
    static String getVolumeStatusName(VolumeInfo volume)
         {

        String status = "";

        // The offline flag takes precedence: an offline volume reads as offline whatever its
        // status code.
        if (volume.getOffline() == true)
             {

            status = ProfileResource.getString("OFFLINE");

             }
            else
             {

            // Status codes 1 to 4 map to optimal, degraded, failed and impaired; any other code
            // falls to the default.
            switch (volume.getStatus().getValue())
                 {

                case 1:
                    status = ProfileResource.getString("OPTIMAL");

                    break;

                case 2:
                    status = ProfileResource.getString("DEGRADED");

                    break;

                case 3:
                    status = ProfileResource.getString("FAILED");

                    break;

                case 4:
                    status = ProfileResource.getString("IMPAIRED");

                    break;

                default:
                    status = ProfileResource.getString("NOT_AVAILABLE");

                 }

             }

        return status;

        }

    /**
     * Convenience method for getting primary, necessary properties for a volume.  
     *
     * @param A VolumeInfo structure
     * @param StorageArrayInfo object for this array
     * @return Vector containing the property strings
     */
    static Vector getVolumeBasePropertiesFor(VolumeInfo volume, StorageArrayInfo arrayInfo)
         {

        Object[] args = new Object[1];
        Vector vProperties = new Vector();
        String strBuf = new String();
        StringBuffer msg = new StringBuffer(512);

        // Sixteen slots hold one start offset plus up to fifteen end offsets; this method records
        // eleven end offsets, so at least one sentinel always follows the last one and stops the
        // split loop.
        int numProperties = 16;

        int propertyBoundsArr[] = new int[numProperties];

        for ( int i=0; i < propertyBoundsArr.length; i++ )
            propertyBoundsArr[i] = UNINITIALIZED_PROPERTY_OFFSET;

        int currentIndex = 0;
        // Slot 0 is the start of the first property; every later slot is the end of one property
        // and the start of the next.
        propertyBoundsArr[currentIndex] = 0;
        currentIndex += 1;

        // A null volume yields an empty vector, because the splitting happens only inside this
        // block.
        if (volume != null)
             {

            args[0] = volume.getWorldWideNameString();
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "VOLUME_BASE_WW_NAME"), args);
            // Recording msg.length() right after each append marks where that property's text
            // ends.
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            args[0] = Integer.toString(volume.getVolumeHandle());
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_SSID"), args);

            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            // The status text is formatted with two arguments, the second left empty; this
            // two-element array is also reused for the drive type, tray loss protection and
            // preferred owner lines until it is replaced by a one-element array.
            args = new Object[2];
            args[0] = getVolumeStatusName(volume);
            args[1] = "";        
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_STATUS"), args);

            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            // The volume's group is looked up from the snapshot, and the drive type shown is that
            // of the first drive listed for the group, so the group must report at least one
            // drive.
            VolumeGroup vg =  arrayInfo.getVolumeGroupInfoFor(volume.getVolumeGroupRef());

            args[0] = SamUtilities.driveTypeValueToLongFormatString(
                        arrayInfo.getDriveInfosInVolGroup(vg.getVolumeGroupRef())[0].getPhyDriveType().getValue());
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_DRIVE_TYPE"), args);
  
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            if ( vg.getTrayLossProtection() == true )
                 args[0] = ProfileResource.getString("YES");
            else
                 args[0] = ProfileResource.getString("NO");
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_TRAY_LOSS_PROTECTION"), args);
  
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            // Preferred and current owner come from separate controller records and can differ,
            // which is why both lines are shown.
            args[0] = volume.getPreferredManagerInfo().getControllerSlotName();
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_PREFERRED_OWNER"), args);
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            args = new Object[1];
            args[0] = volume.getCurrentManagerInfo().getControllerSlotName();
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_OWNER"), args);
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            args[0] = SamResource.createCapacityString(volume.getCapacity());
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_CAPACITY"), args);
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            // Extreme protection changes only the text used; the RAID level number is the same in
            // both branches, and each branch records one offset.
            args[0] = Integer.toString(volume.getRaidLevel().getValue());
            if (volume.getExtremeProtection())
                 {
                Profile.appendFormattedString(msg, ProfileResource.getString(
                                    "VOLUME_BASE_RAID_LEVEL_EXTREME"), args);
                propertyBoundsArr[currentIndex] = msg.length();
                currentIndex += 1;
                 }

            //
            // Otherwise use the plain RAID level text
            //
            else 
                 {
                Profile.appendFormattedString(msg, ProfileResource.getString(
                                    "VOLUME_BASE_RAID_LEVEL"), args);
                propertyBoundsArr[currentIndex] = msg.length();
                currentIndex += 1;
                }
            
            // Integer division by 1024, so a segment size of 131072 prints as "128" and any
            // remainder is dropped.
            args[0] = Integer.toString(volume.getSegmentSize() / 1024);
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "VOLUME_BASE_SEGMENT_SIZE"), args);
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            String priority;

            // Priorities 0 to 4 each have their own text; any other value prints the label with an
            // empty value.
            switch (volume.getReconPriority())
                 {

                case 0:
                    priority = ProfileResource.getString(
                                        "MODIFICATION_PRIORITY_0");

                    break;

                case 1:
                    priority = ProfileResource.getString(
                                        "MODIFICATION_PRIORITY_1");

                    break;

                case 2:
                    priority = ProfileResource.getString(
                                        "MODIFICATION_PRIORITY_2");

                    break;

                case 3:
                    priority = ProfileResource.getString(
                                        "MODIFICATION_PRIORITY_3");

                    break;

                case 4:
                    priority = ProfileResource.getString(
                                        "MODIFICATION_PRIORITY_4");

                    break;

                default:
                    priority = "";

                 }

            args[0] = priority;
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "VOLUME_BASE_MODIFICATION_PRIORITY"), args);
            propertyBoundsArr[currentIndex] = msg.length();
            currentIndex += 1;

            //
            // Dissect the string into substrings that will go into the Vector
            //
            strBuf = msg.toString();
            // Splits the buffer between consecutive offsets: with offsets {0, 30, 52, -1, ...} it
            // adds substrings 0–30 and 30–52, then stops because slot 3 holds the sentinel.
            for (int i=0; propertyBoundsArr[i+1] != UNINITIALIZED_PROPERTY_OFFSET; i++)
                 {
                vProperties.addElement(strBuf.substring(propertyBoundsArr[i], 
                                                        propertyBoundsArr[i+1]));
                 }
        }

        return vProperties;

        }

    /**
     * Convenience method for getting not so primary properties for a volume.  These should be 
     * displayed (indented) beneath that of the standard volume information
     *
     * @param A VolumeInfo structure
     * @param StorageArrayInfo object for this array
     * @return Vector containing the property strings
     */
    static Vector getAdditionalVolumePropertiesFor(VolumeInfo volume, StorageArrayInfo arrayInfo)
         {

        // Looked up once and reused for every on/off property below.
        String enabled = ProfileResource.getString("ENABLED");
        String disabled = ProfileResource.getString("DISABLED");
        String enabledSuspended = ProfileResource.getString("ENABLED_SUSPENDED");

        Object[] args = new Object[1];
        Vector vProperties = new Vector();

        String strBuf = new String();
        StringBuffer msg = new StringBuffer(512);
 

        // Up to nine end offsets are recorded here, so the sixteen slots always leave a sentinel
        // after the last one.
        int[] propertyBoundsArr = new int[16];
        int currentIndex = 0;

        for (int i=0; i < propertyBoundsArr.length; i++)
            propertyBoundsArr[i] = UNINITIALIZED_PROPERTY_OFFSET;

        propertyBoundsArr[currentIndex] = 0;
        currentIndex += 1;

        // This line and the summary table's last column both show the volume group's sequence
        // number.
        args[0] = Integer.toString(volume.getVolumeGroupInfo().getSequenceNum());
        Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOLUME_GROUP"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;

        // Three states: "disabled" when read cache is off, "enabled (suspended)" when it is on but
        // not active, otherwise "enabled".
        if (volume.getCache().getReadCacheEnable() == false)
           args[0] = disabled;

       else if (volume.getCache().getReadCacheActive() == false)
           args[0] = enabledSuspended;

        else
           args[0] = enabled;  
        Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_READ_CACHE"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;

        boolean bbInConfig = arrayInfo.isBatteryPartOfConfig(); 
            
        // The write cache line, and its offset, appear only when the array reports a battery in
        // its configuration, so the returned vector then has one more element.
        if ( bbInConfig == true )
             {
              if (volume.getCache().getWriteCacheEnable() == false)
                   args[0] = disabled;
              else if (volume.getCache().getWriteCacheActive() == false)
                   args[0] = enabledSuspended;
              else 
                   args[0] = enabled;
           Profile.appendFormattedString(msg, ProfileResource.getString(
                                   "PROFILE_VOL_WRITE_CACHE"), args);
           propertyBoundsArr[currentIndex] = msg.length();
           currentIndex += 1;
             }

        // Shown whatever the battery setting is; it reflects only the volume's cwob flag.
        if (volume.getCache().getCwob() == true)
           args[0] = enabled;
        else
           args[0] = disabled;
        Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_CACHE_WO_BATTERY"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;

        // Mirroring shows as enabled only when both mirroring and write cache are enabled;
        // otherwise it reads "disabled" even if the mirror flag is set.
        if ( volume.getCache().getMirrorEnable() && volume.getCache().getWriteCacheEnable() )
             {
           if (volume.getCache().getMirrorActive() == false)
            args[0] = enabledSuspended;
           else 
            args[0] = enabled;
      
             }
            else
           args[0] = disabled;

        Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_CACHE_W_MIRROR"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;

        // The flush modifier value indexes m_WriteCacheAfter directly: 0 gives "0.00", 4 gives
        // "1.00", and 15 gives the no-limit text; a value outside 0 to 15 throws
        // ArrayIndexOutOfBoundsException.
        args[0] = m_WriteCacheAfter[volume.getCache().getCacheFlushModifier().getValue()];
        Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_FLUSH_WRITE"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;

        // The multiplier is printed as a plain integer, with no conversion.
        args[0] = Integer.toString(volume.getCache().getReadAheadMultiplier());
        Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_CACHE_READ_AHEAD"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;

        // The background scan line and the scan-with-check line below are independent; each reads
        // its own flag.
        if (volume.getMediaScan().getEnable() == true)
           args[0] = enabled;
      else
           args[0] = disabled;
            Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_BACKGROUND_SCAN"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;
 
        if (volume.getMediaScan().getParityValidationEnable() == true)
           args[0] = enabled;
        else
           args[0] = disabled;
        Profile.appendFormattedString(msg, ProfileResource.getString(
                                "PROFILE_VOL_SCAN_W_CHECK"), args);
        propertyBoundsArr[currentIndex] = msg.length();
        currentIndex += 1;

        //
        // Dissect the string into substrings that will go into the Vector
        //
        strBuf = msg.toString();
        // Same splitting as in getVolumeBasePropertiesFor; the sentinel after the last recorded
        // offset ends the loop whether or not the write cache line was added.
        for (int i=0; propertyBoundsArr[i+1] != UNINITIALIZED_PROPERTY_OFFSET; i++)
             {
            vProperties.addElement(strBuf.substring(propertyBoundsArr[i], 
                                                    propertyBoundsArr[i+1]));
             }

        return vProperties;

        }
    
    private String[] getVolumeSummaryTableHeaders()
          {
      // Five headers, matching the five cells produced by getVolumeSummaryTableRow; both must
      // change together.
      String[] headers = new String[5];
      headers[0] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
      headers[1] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
      headers[2] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
      headers[3] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
      headers[4] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");
      
      return(headers);
       }
    
    private String[] getVolumeSummaryTableRow(VolumeInfo volInfo)
         {
      Object[] args = new Object[1];
      // Cells in header order: label, status, capacity, RAID level text and volume group sequence
      // number.
      String[] rowData = new String[5];
      rowData[0] = volInfo.getUserAssignedLabel();
      rowData[1] = getVolumeStatusName(volInfo);
      rowData[2] = SamResource.createCapacityString(volInfo.getCapacity());
      args[0] = Integer.toString(volInfo.getRaidLevel().getValue());
      rowData[3] = MessageFormat.format(
           ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), args);
      // The group's sequence number, the same value that the details show in the volume group
      // line.
      rowData[4] = Integer.toString(volInfo.getVolumeGroupInfo().getSequenceNum());
      
      return(rowData);
       }

    /**
     * Gather the volume information.  This involves simply accessing the facade layer.
     *
     * @return An array of VolumeInfo
     */
    private VolumeInfo[] buildVolumes()
         {

        // Each call takes the current volume list from the facade's array snapshot.
        VolumeInfo[] volInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();

        //
        // Weed out the repositories and volumes of type 2.
        //
        Vector v = new Vector();
        // Keeps only volumes that are neither repositories nor of type 2; an array with none left
        // gives an empty result, which buildVolumeSection handles separately.
        for (int i = 0; i < volInfos.length; i++)
            if (!volInfos[i].isRepository() && volInfos[i].getVolumeType()!=2)
                 v.addElement(volInfos[i]);

        //
        // Convert the vector back into an array.
        //
        volInfos = new VolumeInfo[v.size()];
        v.copyInto(volInfos);
        // Uses VolumeInfo's natural ordering, so VolumeInfo must be Comparable; this order decides
        // the row order in the summary and the order of the detail blocks.
        Arrays.sort(volInfos);
        return volInfos;

        }

    } // End of VolumeProfile class
