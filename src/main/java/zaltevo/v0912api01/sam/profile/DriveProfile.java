/*
 * Builds the drive part of a storage array's text profile from the array snapshot and the hot
 * spare coverage that the StorageArrayFacade supplies. buildDrives filters the array's drives and
 * sorts them by tray and slot. The section builders then write a notes block, a summary with two
 * tables (status/capacity and channels), hot spare coverage and a per-drive detail list into a
 * StringBuffer. buildDrives increments the certified and uncertified counters that the note and
 * summary later read, so a drive list should come from buildDrives on the same instance before
 * those parts are built. Every label and message template is looked up through ProfileResource and
 * filled in with MessageFormat.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.DriveRef;
import zaltevo.v0912api01.symbol.FibreDriveAddress;
import zaltevo.v0912api01.symbol.HotSpareCoverage;
import zaltevo.v0912api01.symbol.HotSpareCoverageList;
import zaltevo.v0912api01.symbol.VolumeGroup;
import zaltevo.v0912api01.symbol.VolumeGroupRef;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Instance methods read the array through m_Facade and share the drive counters. The static
 * helpers take everything they need as arguments, so they also work without an instance.
 */
class DriveProfile
{      
    /**
     * Both counters start at zero and grow only inside buildDrives.
     */
    DriveProfile(StorageArrayFacade facade)
    {               
        m_Facade = facade;
        m_UncertifiedDriveCount = 0;
        m_CertifiedDriveCount = 0;
    }
    
    /******    basic info about each drive is appended to 'buffer'.
              Also a substions "Summary" and "Hot Spare Coverage" 
              are appended to 'buffer'. ******/
    void buildDriveSection(StringBuffer buffer, int driveTypeValue)
    {        
        // Starts as null; buildDrives always returns a non-null Vector, so the size check below is
        // safe.
        Vector drives = null;
        Object[] args = new Object [1];
              
        // Running buildDrives here also updates the certified and uncertified counters that the
        // section reads next.
        drives = buildDrives(driveTypeValue);    
        
        // If no drive passes the filter, the whole section is replaced by a one-line message
        // naming the requested type.
        if(drives.size() > 0)
            buildDriveSection(buffer, drives);
        else
        {            
            // The drive type value is turned into display text by SamUtilities and used as the
            // single placeholder argument of the "no drives" message.
            args[0] = SamUtilities.driveTypeValueToString(driveTypeValue);
            buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"), args));
        }
    }

    /******    basic info about each drive is appended to 'buffer'.
              Also a substions "Summary" and "Hot Spare Coverage" 
              are appended to 'buffer'. ******/
    void buildDriveSection(StringBuffer buffer)
    {        
        // A type value of 0 disables the type test in buildDrives, so every drive that passes the
        // other filters is listed.
        buildDriveSection(buffer, buildDrives(0));
    }

    /******    basic info about each drive is appended to 'buffer'.
              Also a substions "Summary" and "Hot Spare Coverage" 
              are appended to 'buffer'. ******/
    void buildDriveSection(StringBuffer buffer, Vector driveInfos)
    {        
        // Drive detail text is collected separately and added only after the summary and hot spare
        // parts. Details therefore always come last in the section.
        StringBuffer driveProfileBuf = new StringBuffer("");

        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_DRIVES"), 0);
        buffer.append(Profile.m_NewLine);
        
        // The counter reflects the buildDrives calls made so far on this instance, not the passed
        // vector itself. The note appears only when at least one uncertified drive has been
        // counted.
        if(m_UncertifiedDriveCount> 0)
        {
            Profile.appendIndentedString(buffer, 
                                         ProfileResource.getString("PROFILE_NOTES"), 
                                         0);
            // Picks the plural message for two or more uncertified drives and the singular one for
            // exactly one.
            if(   m_UncertifiedDriveCount> 1)
                Profile.appendIndentedString(buffer, 
                                         ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVES"), 
                                         1);
            else
                Profile.appendIndentedString(buffer, 
                                         ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVE"), 
                                         1);

            buffer.append(Profile.m_NewLine);
        }
                                         
        /* add the summary */
        buffer.append(buildDriveSummary(driveInfos));

        // The caller writes the hot spare subsection header. appendHotSpareCoverage may return
        // right after it if the coverage list cannot be fetched.
        Profile.appendIndentedString(buffer, 
                                     ProfileResource.getString("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"), 
                                     0);
        // Appends coverage for the whole array, not just the drives in driveInfos.
        appendHotSpareCoverage(buffer);
        
        /* add each drive */        
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
        // Each drive yields a block whose first line is indented one level and the rest two
        // levels, followed by a blank line. A drive that fails the checks in getDrivePropertiesFor
        // adds only the newline.
        for(int i=0; i < driveInfos.size(); i++)
        {
            driveProfileBuf.append(buildDriveProfileFor((DriveInfo) driveInfos.elementAt(i)));
            driveProfileBuf.append(Profile.m_NewLine);
        }
        
        buffer.append(driveProfileBuf);
    }

    /******    summary of the drives of the given type is returned
              as a string. ******/
    String buildDriveSummary(int driveTypeValue)
    {        
        // Building the drive list here also updates the shared counters before the summary reads
        // them.
        return(buildDriveSummary(buildDrives(driveTypeValue)));
    }    

    /******    summary of the given drives is returned as a string. ******/
     String buildDriveSummary(Vector driveInfos)
    {
        StringBuffer buffer = new StringBuffer();
        Object[] args = new Object [1];
        TextTablePrinter table;
        TextTablePrinter channelTable;
        
        // A null list is treated like "all types": the drives are rebuilt with the type filter
        // turned off.
        if(driveInfos == null)
            driveInfos = buildDrives(0);
       
        
        Profile.appendIndentedString(buffer,
                                     ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 
                                     0);

        // The drive count is the size of the filtered list, so drives without tray info or with
        // the excluded status value are not included.
        args[0] = Integer.toString(driveInfos.size());        
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_NUM_DRIVES"), args, 1);
        
        // The certified/uncertified breakdown appears only when at least one uncertified drive has
        // been counted. Otherwise only the total is shown.
        if(m_UncertifiedDriveCount > 0)
        {
            args[0] = Integer.toString(m_CertifiedDriveCount);        
            Profile.appendIndentedString(buffer, 
                                         ProfileResource.getString("PROFILE_NUM_CERTIFIED_DRIVES"), 
                                         args, 2);
            args[0] = Integer.toString(m_UncertifiedDriveCount);        
            Profile.appendIndentedString(buffer, 
                                         ProfileResource.getString("PROFILE_NUM_UNCERFIED_DRIVES"), 
                                         args, 2);
        }
        
        // Receives the full unfiltered drive array, so the supported-types line counts every drive
        // in the array even when the summary is limited to one type.
        appendSupportedDriveTypesInArray(buffer, m_Facade.getStorageArrayInfo().getDriveInfos(), 2);
        
        buffer.append(Profile.m_NewLine);
        
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_DRIVES_BASIC"), args, 1);
        buffer.append(Profile.m_NewLine);

        // Both tables use indentation 3 and their own maximum column widths from Profile. Rows are
        // added in the list's tray/slot order.
        table = new TextTablePrinter(getDriveSummaryTableHeaders());
        table.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        table.setIndentation(3);
        
        // The channel table has three columns: location, then two channel or status cells filled
        // by getDriveChannelSummaryTableRow.
        channelTable = new TextTablePrinter(getDriveChannelSummaryTableHeaders());
        channelTable.setMaxColWidths(Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
        channelTable.setIndentation(3);
        
        // Each drive gets one row in each table, at the same index. Both tables therefore list
        // drives in the same order.
        for(int i=0; i < driveInfos.size(); i++)
        {
            table.addRowData(getDriveSummaryTableRow((DriveInfo) driveInfos.elementAt(i)));            
            channelTable.addRowData(getDriveChannelSummaryTableRow((DriveInfo) driveInfos.elementAt(i)));
        }
        // Header and data are fetched separately, with a line break between them and after the
        // data. The channel table then follows under its own title.
        buffer.append(table.getColHeader());
        buffer.append(Profile.m_NewLine);

        buffer.append(table.getTableData());        
        buffer.append(Profile.m_NewLine);

        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_DRIVE_CHANNELS"), 1);
        buffer.append(Profile.m_NewLine);

        buffer.append(channelTable.getColHeader());
        buffer.append(Profile.m_NewLine);
        
        buffer.append(channelTable.getTableData());        
        buffer.append(Profile.m_NewLine);
        
        return(buffer.toString());
    }

    /******    column header of the drive summary table is returned
              as a string. ******/
    String buildDriveSummaryHeader()
    {
        // Produces only the header of the summary table, using the same headers, maximum widths
        // and indentation as buildDriveSummary. A caller can print it once and then add rows from
        // buildDriveSummaryProfileFor.
        TextTablePrinter table;
        StringBuffer buffer = new StringBuffer();
                       
        table = new TextTablePrinter(getDriveSummaryTableHeaders());
        table.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        
        table.setIndentation(3);
        
        buffer.append(table.getColHeader());        
        buffer.append(Profile.m_NewLine);
        
        return(buffer.toString());      
    }
        
    /******    summary table row of the drive is returned as a string. ******/
    String buildDriveSummaryProfileFor(DriveInfo driveInfo)
    {
        StringBuffer buffer = new StringBuffer();
        TextTablePrinter table;
        
        // A one-row table is built for the single drive, and only its data part is returned,
        // without a header. The drive must have tray info because getDriveSummaryTableRow reads
        // the tray id.
        table = new TextTablePrinter(getDriveSummaryTableHeaders());
        table.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
        table.setIndentation(3);
        
        table.addRowData(getDriveSummaryTableRow(driveInfo));

        buffer.append(table.getTableData());
        return(buffer.toString());
    }

    /**
     * The type test is skipped when driveTypeValue is 0. Otherwise it keeps only drives whose
     * physical type value equals the argument. Drives with invalid data stay in the list but are
     * left out of both counters.
     */
    private Vector buildDrives(int driveTypeValue)
    //
    // Filters the drives that should be included in profiles and
    // sorts them by tray and slot.
    //
    {

        DriveInfo[] staticDrives;
        Vector sortedDrives;
        int trayId;
        
        staticDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
        sortedDrives = new Vector();
        
        for(int drvCnt = 0; drvCnt < staticDrives.length; drvCnt++)
        {
            // A drive is kept only if its status value is not 6, it has tray info and it matches
            // the type filter. The tray info check is what later sort and table code relies on
            // when it calls getTrayId without testing for null.
            if(staticDrives[drvCnt].getStatus().getValue() != 6 &&
               staticDrives[drvCnt].getLocationInfo().getTrayInfo() != null &&
               ( driveTypeValue == 0 ||
                 staticDrives[drvCnt].getPhyDriveType().getValue() == driveTypeValue))
            {       
                // Only drives with valid data are counted, each as either uncertified or
                // certified. Counting happens before sorting, so the order of drives does not
                // affect the counts.
                if(staticDrives[drvCnt].getInvalidDriveData() == false)
                {
                    if(staticDrives[drvCnt].getUncertified())
                           m_UncertifiedDriveCount++;
                    else
                           m_CertifiedDriveCount++;
                }                
                
                // Drives already in sortedDrives passed the same tray info check, so reading their
                // tray id inside the loop cannot hit a missing tray.
                trayId = staticDrives[drvCnt].getLocationInfo().getTrayInfo().getTrayId();
                
                int sortCnt;
                // Insertion sort: the new drive goes before the first entry whose tray is higher,
                // or whose tray is the same with a higher slot. For example, with (1,2), (1,5),
                // (2,0) already present, drive (1,3) stops at index 1 and the list becomes (1,2),
                // (1,3), (1,5), (2,0).
                for(sortCnt = 0; sortCnt < sortedDrives.size(); sortCnt++)
                {
                    int sortTrayId = ((DriveInfo) sortedDrives.elementAt(sortCnt)).getLocationInfo().getTrayInfo().getTrayId();
                
                    // Ties on both tray and slot do not satisfy the test, so a duplicate location
                    // goes after the existing entries and arrival order is kept.
                    if(trayId < sortTrayId ||
                        (trayId == sortTrayId &&
                         staticDrives[drvCnt].getLocationInfo().getSlot() < 
                         ((DriveInfo) sortedDrives.elementAt(sortCnt)).getLocationInfo().getSlot()))
                    {
                        sortedDrives.insertElementAt(staticDrives[drvCnt], sortCnt);
                        break;
                    }
                }                    

                // sortCnt equals the old size only when the loop ran to the end without a break.
                // After an insert the size has grown past sortCnt, so the drive is never added
                // twice.
                if(sortedDrives.size() == sortCnt)
                    sortedDrives.addElement(staticDrives[drvCnt]);
            }             
        }
        
        return(sortedDrives);

    }
    
    /******    detailed info about the drive is returned as a string. ******/
    String buildDriveProfileFor(DriveInfo driveInfo)
    {    
        Vector drivePropertiesVector;        
        StringBuffer buffer = new StringBuffer("");
        
        // Each element is a one-line StringBuffer. The first is the location line and is indented
        // less than the attributes that follow.
        drivePropertiesVector = getDrivePropertiesFor(driveInfo);

        for(int i =0; i < drivePropertiesVector.size(); i++)
        {            
            // Indent level 1 for the location heading and level 2 for every property line. An
            // empty vector gives an empty string.
            if(i == 0)
                Profile.appendIndentedString(buffer, 
                                             drivePropertiesVector.elementAt(i).toString(), 1);
            else
                Profile.appendIndentedString(buffer, 
                                             drivePropertiesVector.elementAt(i).toString(), 2);
        }
        
        return(buffer.toString());
    }    

    /******    properties of the drive are returned, one line per
              element. ******/
    static Vector getDrivePropertiesFor(DriveInfo driveInfo)
    {
              
        // Returns an empty vector, meaning no lines, when the status value is 6, the drive data is
        // invalid or the drive has no tray info.
        Vector driveProperties = new Vector();
        Object[] args = new Object[2];
        
        boolean invalidDrive = false;
        int channel;
        
        invalidDrive = driveInfo.getInvalidDriveData();
        int driveStatusValue = driveInfo.getStatus().getValue();          
        
        // Inside this block invalidDrive is false, so every later check on invalidDrive within it
        // passes.
        if(driveStatusValue != 6 &&
           invalidDrive == false &&
           driveInfo.getLocationInfo().getTrayInfo() != null)
          
        {
    	       // First line: tray id and slot filled into the "drive at" template.
    	       args[0] = 
    	           Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
               	       args[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
               	       driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_AT"), args)));
            
                if(invalidDrive == false)
                {
                    // The interface type value picks the address lines. Value 1 reads the SCSI
                    // channel and id, value 2 reads the list of fibre port addresses, and any
                    // other value adds no address lines.
                    int type = driveInfo.getInterfaceType().getDriveType().getValue();
                    args = new Object[2];
                    switch(type)
                    {
                        // One line giving the SCSI channel and target id.
                        case 1:
                            args[0] = Integer.toString(driveInfo.getInterfaceType().getScsi().getChannel());
                            args[1] = Integer.toString(driveInfo.getInterfaceType().getScsi().getId());
                            driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ID"), args)));   
                             break; 
                        // Fibre drives get one line per port plus a path redundancy line. The args
                        // array is replaced several times in this branch.
                        case 2:
                            
                            FibreDriveAddress[] fibreDriveAddress;
                            fibreDriveAddress = driveInfo.getInterfaceType().getFibre();                            
                            args = new Object[4];
                            
                            // Ports are numbered from 1 in the output, so fibre address index 0
                            // prints as port 1.
                            for(int portCnt = 0; portCnt < fibreDriveAddress.length; portCnt++)
                            {
                                channel = fibreDriveAddress[portCnt].getChannel();
                                
                                args[0] = Integer.toString(portCnt + 1);
                                args[1] = Integer.toString(channel);
                                args[2] = SamUtilities.idToString(fibreDriveAddress[portCnt].getLoopID());
                                // Cleared on every port so that a DEGRADED mark from one port does
                                // not carry over and hide the next port's plain line.
                                args[3] = null;
                                
                                // A port is marked degraded when its channel number appears in the
                                // drive's degraded channel list. For example, with degraded
                                // channels {3} and ports on channels 2 and 3, port 1 gets the
                                // plain line and port 2 gets the status line with DEGRADED.
                                if(driveInfo.getHasDegradedChannel())
                                {
                                    int[] degradedChannels = driveInfo.getDegradedChannels();
                                    
                                    for(int dChanCnt =0; dChanCnt < degradedChannels.length; dChanCnt++)
                                    {
                                        if(degradedChannels[dChanCnt] == channel)
                                        {
                                            args[3] = ProfileResource.getString("DEGRADED");                                    
                                            driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PORT_CHANNEL_ID_STATUS"), args)));

                                            break;
                                        }
                                    }
                                }
                                
                                // args[3] is still null only when no degraded channel matched, so
                                // each port adds exactly one line, in either the status form or
                                // the plain form.
                                if(args[3] == null)
                                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PORT_CHANNEL_ID"), args)));
                            }
                            
                            // Access counts as non-redundant if either the drive itself or its
                            // tray reports non-redundant access.
                            args =  new Object[1];
                            boolean isDriveAccessLost =
                                driveInfo.getNonRedundantAccess() || 
                                driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
                                
                            // Precedence is: lost and degraded, then lost, then degraded, then OK.
                            // A drive with lost access and a degraded channel gets only the
                            // combined message.
                            if(isDriveAccessLost && driveInfo.getHasDegradedChannel())
                                args[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
                            else if(isDriveAccessLost)
                                    args[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
                            else if(driveInfo.getHasDegradedChannel())
                                 args[0] =  ProfileResource.getString("DEGRADED");
                            else
                                args[0] = ProfileResource.getString("OK");
                                    
                            driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PATH_REDUNDANCY"), args))); 
                            
                            break;
                        default:
                            break;
                    }
                    
                    
                    // The fibre branch leaves args with length 1. It is reset to two slots here
                    // because the status line below writes args[1].
                    args = new Object[2]; 
                }
                
                // Status precedence is offline, then impending failure (PFA), then the calculated
                // drive status.
                if(driveInfo.getOffline())
                    args[0] = ProfileResource.getString("OFFLINE");
                else if(driveInfo.getPfa())
                    args[0] = ProfileResource.getString("IMPENDING_FAILURE");
                else
                {
                    // Maps the calculated status value to a label: 0, 2, 4 and 6 give FAILED; 1,
                    // 3, 5 and 7 give OPTIMAL; 8 gives REPLACED; 16, 18, 20 and 22 give BYPASSED;
                    // 32 and 36 give UNRESPONSIVE. Any other value leaves a single space.
                    switch (SamUtilities.calculateDriveStatus(driveInfo))
                    {
                        case 0:
                        case 2:
                        case 4:
                        case 6:  
                            args[0] = ProfileResource.getString("FAILED");
                            break;
                        case 1:
                        case 3:
                        case 5:
                        case 7:
                            args[0] = ProfileResource.getString("OPTIMAL");
                            break;
                                
                        case 8:
                            args[0] = ProfileResource.getString("REPLACED");
                            break;
                                
                        case 16:
                        case 18:
                        case 20:    
                        case 22:
                            args[0] = ProfileResource.getString("BYPASSED");
                            break;  
                        
                        case 32:
                        case 36:
                            args[0] = ProfileResource.getString("UNRESPONSIVE");
                            break;
                                
                        default:
                            args[0] = " ";
                    }
                        
                }
                    
    		// The second placeholder of the status template holds the uncertified marker, or an
    		// empty string for certified drives.
    		if(driveInfo.getUncertified() && invalidDrive == false)
                    args[1] = ProfileResource.getString("UNCERTIFIED");
    		else
                    args[1] = "";
        
    		driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_STATUS"), args)));
       
                if(invalidDrive == false)
                {
                    // Raw and usable capacity are both formatted by
                    // SamResource.createCapacityString and placed in separate lines.
                    args[0] = SamResource.createCapacityString(driveInfo.getRawCapacity());
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_RAW_CAPACITY"), args)));
                    args[0] = SamResource.createCapacityString(driveInfo.getUsableCapacity());
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_USABLE_CAPACITY"), args)));          
                    // The current interface speed value is turned into display text by
                    // SamUtilities.
                    args[0] =  SamUtilities.getInterfaceSpeedString(driveInfo.getCurrentSpeed().getValue());
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_CURRENT_DATA_RATE"), args)));
                    args[0] = driveInfo.getProductID();
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PRODUCT_ID"), args)));
                    args[0] = driveInfo.getSoftwareVersion();
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_FIRMWARE_VERSION"), args)));
                    // The serial number is trimmed first, so a value of only spaces prints as not
                    // available.
                    String sn = driveInfo.getSerialNumber().trim();
                    if ( sn.length() > 0 )
                        args[0] = sn;
                    else
                        args[0] = ProfileResource.getString("NOT_AVAILABLE");
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_SERIAL_NUMBER"), args)));
                    // The manufacturer string is not trimmed, so only a zero-length value falls
                    // back to not available.
                    String mfg = driveInfo.getManufacturer();
                    if ( mfg.length() > 0 )
                        args[0] = mfg;
                    else
                        args[0] = ProfileResource.getString("NOT_AVAILABLE");
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_MANUFACTURER"), args)));

                    //Dates before the threshold are treated as not available.
                    if(driveInfo.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985)
                        args[0] = ProfileResource.getString("NOT_AVAILABLE");
                    else
                    {
                        // The long date style uses the default locale. Setting GMT means the day
                        // shown does not depend on the local time zone of the machine.
                        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        // The cast to long happens before the multiplication by 1000, so
                        // milliseconds are computed in long arithmetic. For example, 1,000,000,000
                        // seconds becomes 1,000,000,000,000 ms, which is beyond the int range.
                        args[0] = dateFormat.format(new Date((long)driveInfo.getManufacturerDate()*1000));
                    }
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_DATE_CODE"), args)));
                    // A null or empty world wide name prints as not available. Otherwise it is
                    // shown as hex bytes separated by colons.
                    byte[] wwName = driveInfo.getWorldWideName();
                    if(wwName == null || wwName.length == 0)
                        args[0] = ProfileResource.getString("NOT_AVAILABLE");
                    else
                        args[0] = Convert.toHexWithColonSeparator(wwName);
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_WW_NAME"), args)));
                    args[0] =  SamUtilities.driveTypeValueToLongFormatString(driveInfo.getPhyDriveType().getValue());
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PHYSICAL_TYPE"), args)));

                    // -1 is the only spindle speed value shown as unknown. Any other value is
                    // printed as a plain number.
                    int spinSpeed = driveInfo.getSpindleSpeed();
                    if (spinSpeed == -1)
                        args[0] = ProfileResource.getString("UNKNOWN");
                    else
                        args[0] = Integer.toString(spinSpeed);
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_SPINDLE_SPEED"), args)));
                    
                        
                    // The mode line reuses the calculated status with a different grouping. 0, 1
                    // and 32 give UNASSIGNED; 2 and 3 give hot spare standby; 4, 5 and 36 give
                    // ASSIGNED; 6 and 7 give hot spare in use; 8 gives REPLACED; 16 to 22 give
                    // BYPASSED. So 0 shows as FAILED on the status line but UNASSIGNED here.
                    switch (SamUtilities.calculateDriveStatus(driveInfo))
                    {  
                        case 0:
                        case 1:
                        case 32:                              
                            args[0] = ProfileResource.getString("UNASSIGNED");     
                            break;
                            
                        case 2:
                        case 3:                              
                            args[0] = ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");     
                            break;
                            
                        case 4:
                        case 5:
                        case 36:
                            args[0] = ProfileResource.getString("ASSIGNED");   
                            break;
                            
                        case 6:
                        case 7:
                            args[0] = ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");     
                            break;
                            
                        case 8:
                            args[0] = ProfileResource.getString("REPLACED");
                            break;
                            
                        case 16:
                        case 18:
                        case 20:
                        case 22:
                            args[0] = ProfileResource.getString("BYPASSED");        
                            break;
                            
                        default:
                            args[0] = " ";
                    }
                                        
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_MODE"), args)));    
                    // Drives in a volume group show that group's sequence number. Others show the
                    // NONE label.
                    if(driveInfo.getVolumeGroupInfo() != null)
                        args[0] = Integer.toString(driveInfo.getVolumeGroupInfo().getSequenceNum());
                    else
                        args[0] = ProfileResource.getString("NONE");
            
                    driveProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_VOLUME_GROUP"), args)));      
                }                    
        }
        
        return(driveProperties);       
    }

    /******    column headers of the drive summary table   ******/    
    private String[] getDriveSummaryTableHeaders()
    {
        // Six headers, matching the six cells filled by getDriveSummaryTableRow.
        String[] tableHeaders = new String[6];
        
        tableHeaders[0] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1");
        tableHeaders[1] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2");
        tableHeaders[2] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3");
        tableHeaders[3] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4");
        tableHeaders[4] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5");
        tableHeaders[5] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6");
     
        return(tableHeaders);
    }

    /******    column headers of the drive channel summary table   ******/    
    private String[] getDriveChannelSummaryTableHeaders()
    {
        // Three headers, matching the location cell and the two channel cells of
        // getDriveChannelSummaryTableRow.
        String[] tableHeaders = new String[3];
        
        tableHeaders[0] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1");
        tableHeaders[1] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2");
        tableHeaders[2] = ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3");      
     
        return(tableHeaders);
    }

    /******    row of the drive summary table for the drive   ******/
    private String[] getDriveSummaryTableRow(DriveInfo driveInfo)
    {
        Object[]args = new Object[2];
        String[] tableRow = new String[6];
        
        // Invalid data still yields a row, with location and status filled in but the uncertified
        // marker and detail columns left out.
        boolean invalidDrive = driveInfo.getInvalidDriveData();
        
        args[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
        args[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
            
        tableRow[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), args);
            
        // Same precedence and status grouping as the status line in getDrivePropertiesFor, but the
        // label goes straight into the second column.
        if(driveInfo.getOffline())
    	    tableRow[1] = ProfileResource.getString("OFFLINE");
        else if(driveInfo.getPfa())
            tableRow[1] = ProfileResource.getString("IMPENDING_FAILURE");          
        else
        {
            switch (SamUtilities.calculateDriveStatus(driveInfo))
            {
                case 0:
                case 2:
                case 4:
                case 6:  
                    tableRow[1] = ProfileResource.getString("FAILED");
                    break;
                case 1:
                case 3:
                case 5:
                case 7:
                    tableRow[1] = ProfileResource.getString("OPTIMAL");
                    break;                                
                case 8:
                    tableRow[1] = ProfileResource.getString("REPLACED");
                    break;                                
                case 16:
                case 18:
                case 20:    
                case 22:
                    tableRow[1] = ProfileResource.getString("BYPASSED");
                    break;  
                        
                case 32:
                case 36:
                    tableRow[1] = ProfileResource.getString("UNRESPONSIVE");
                    break;
                                
                default:
                    tableRow[1] = " ";
            }            
        }
    		// The uncertified marker is appended directly to the status text in the same cell, not
    		// put in a column of its own.
    		if(driveInfo.getUncertified() && invalidDrive == false)
    	    {
    		tableRow[1] = tableRow[1] + ProfileResource.getString("UNCERTIFIED");	
            }

        // The capacity, speed, product and firmware columns are blank (a single space) for status
        // 16 or 20 and for drives with invalid data. Status 18 and 22 are also BYPASSED but still
        // show these values.
        if(SamUtilities.calculateDriveStatus(driveInfo) != 20 &&
            SamUtilities.calculateDriveStatus(driveInfo) != 16 &&
            invalidDrive == false)
        {
            tableRow[2] = SamResource.createCapacityString(driveInfo.getRawCapacity());
            tableRow[3] =  SamUtilities.getInterfaceSpeedString(driveInfo.getCurrentSpeed().getValue());
            tableRow[4] = driveInfo.getProductID();
            tableRow[5] = driveInfo.getSoftwareVersion();
        }
        else
        {
            tableRow[2] = " ";
            tableRow[3] = " ";
            tableRow[4] = " ";
            tableRow[5] = " ";
        }
            
    	return(tableRow);
    }

    /**
     * Rows always have three cells. For fibre drives the last two hold channel numbers or path
     * status. Other drives get single spaces.
     */
    private String[] getDriveChannelSummaryTableRow(DriveInfo driveInfo)
    {
        Object[]args = new Object[2];
        String[] tableRow = new String[3];
        
        // Location text uses the same template as the first column of the summary table, so rows
        // in both tables can be matched by location.
        args[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
        args[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
            
        tableRow[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), args);
        
        // Channel details are shown only for interface type value 2, the value whose address list
        // comes from getFibre().
        if(driveInfo.getInterfaceType().getDriveType().getValue() == 2)
        {
            FibreDriveAddress[] fibreDriveAddresses = driveInfo.getInterfaceType().getFibre();
        
            // With two or more ports, only the first two port channels are shown and any further
            // ports are ignored.
            if(fibreDriveAddresses.length > 1)
            {
                tableRow[1] = Integer.toString(fibreDriveAddresses[0].getChannel());
                tableRow[2] = Integer.toString(fibreDriveAddresses[1].getChannel());
            }
            else if(fibreDriveAddresses.length == 1)
            {
                // With exactly one port, the second channel cell shows the path redundancy message
                // instead. The precedence is the same as in the detail view: lost and degraded,
                // lost, degraded, OK.
                tableRow[1] = Integer.toString(fibreDriveAddresses[0].getChannel());
                boolean isDriveAccessLost =
                            driveInfo.getNonRedundantAccess() || 
                            driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
                if(isDriveAccessLost && driveInfo.getHasDegradedChannel())
                    args[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
                else if(isDriveAccessLost)
                    args[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
                else if(driveInfo.getHasDegradedChannel())
                     args[0] =  ProfileResource.getString("DEGRADED");
                else
                    args[0] = ProfileResource.getString("OK");
                    
                tableRow[2] = MessageFormat.format(ProfileResource.getString("DRIVE_PATH_REDUNDANCY"), args);   
            }
            else
            {
                // A fibre drive with an empty address list gets blank channel cells.
                tableRow[1] = " ";
                tableRow[2] = " ";
            }
        }
        else
        {
            // Non-fibre drives, including the SCSI value 1, get blank channel cells.
            tableRow[1] = " ";
            tableRow[2] = " ";
        }
        
        
        
        return(tableRow);
    }

    /**
     * Writes the list of unprotected volume groups, the hot spare counts and one block per hot
     * spare. Each block shows the spare's location, type and capacity, the groups it protects, and
     * for a spare in use the drive it replaces.
     */
    void appendHotSpareCoverage(StringBuffer coverageBuf)
    {       
        StorageArrayInfo staticFacade = null;
        VolumeGroupInfo[] staticVolumeGroupInfos = null;
        HotSpareCoverageList hotSpareCoverageList = null;
        HotSpareCoverage[] hotSpareCoverage = null;
        HashMap uniqueVolumeGroups = null;
        Object args[] = new Object[4];
        
        // Volume group infos and drive lookups come from the same snapshot, so references from the
        // coverage list are resolved against it.
        staticFacade = m_Facade.getStorageArrayInfo();            
        staticVolumeGroupInfos = staticFacade.getVolumeGroupInfos();
        
        try
        {
            // If the facade call fails, a trace line is written when trace channel 79 is enabled
            // and the method returns. Nothing is appended beyond what the caller already wrote.
            hotSpareCoverageList = m_Facade.getHotSpareCoverage();
        }
        catch(ManagementOperationFailedException exception)
        {
            if(Trace.isTracing(79))
                Trace.println(79, "Error retrieving hot spare coverage list in profile.");
            
            
            return;
        }
        
          
        // A null coverage list also ends the method with nothing appended.
        if(hotSpareCoverageList == null)  
            return;
        else
            hotSpareCoverage = hotSpareCoverageList.getHotSpareCoverage();
        //Compile list of volume groups not protected by hot spares
        uniqueVolumeGroups = new HashMap();
        
        //Set up unique volume group list with all possible values
        //as the keys
        for(int i = 0; i < staticVolumeGroupInfos.length; i++)
        {
            // Every volume group starts in the map as unprotected, keyed by its reference with its
            // info as the value.
            uniqueVolumeGroups.put(staticVolumeGroupInfos[i].getReference(),
                    staticVolumeGroupInfos[i]);            
        }
        
        //Groups covered by a hot spare are cleared from the list
        for(int i = 0; i < hotSpareCoverage.length; i++)
        {
            VolumeGroupRef[] volumeGroupRefs = null;
            
            // Each coverage entry lists the volume groups that its spare drive can protect.
            volumeGroupRefs =  hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
            
            // A covered group keeps its key but gets a null value, which marks it as protected. A
            // reference not already in the map is added with a null value and is also skipped in
            // the output.
            for(int j = 0; j < volumeGroupRefs.length; j++)
                uniqueVolumeGroups.put(
                    staticFacade.getVolumeGroupInfoFor(volumeGroupRefs[j]).getReference(),
                    null);
        }
        
        // HashMap iteration order is not defined, so the unprotected group numbers are not
        // guaranteed to appear sorted.
        Iterator uniqueVolumeGroupOrder = uniqueVolumeGroups.keySet().iterator();
        String volumeGroupNumber;
        
        boolean first = true;
        StringBuffer volumeGroupNumbers = new StringBuffer();
        
        while(uniqueVolumeGroupOrder.hasNext())
        {
            // Null values are protected groups and are skipped. For example, with groups 1, 2 and
            // 3 and one spare covering group 2, the output holds 1 and 3 joined by the comma
            // resource.
            VolumeGroup volumeGroupInfo = (VolumeGroupInfo)uniqueVolumeGroups.get(uniqueVolumeGroupOrder.next()) ;
            
            if(volumeGroupInfo == null)
                continue;
            
            if(first)
                first = false;
            else
                volumeGroupNumbers.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
            
            volumeGroupNumber = Integer.toString(volumeGroupInfo.getSequenceNum());
            volumeGroupNumbers.append(volumeGroupNumber);
        }
        
        // first stays true only when no unprotected group was written, so it also means every
        // group is covered.
        if(first == true)
            //Means there are no volume groups without hot spare coverage
            args[0] = ProfileResource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
        else
            args[0] = volumeGroupNumbers.toString();
        
         
        // The unprotected groups line is followed by the totals from appendHotSpareDrivesSummary
        // and then one block per spare.
        Profile.appendIndentedString(coverageBuf,                                     
                                     ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"),
                                     args, 1);
        coverageBuf.append(Profile.m_NewLine);
        
        appendHotSpareDrivesSummary(coverageBuf, staticFacade);
        coverageBuf.append(Profile.m_NewLine);
        
        for(int i = 0; i < hotSpareCoverage.length; i++)
        {
            VolumeGroupRef[] volumeGroupRefs = null;
            DriveInfo hotSpareDriveInfo = null;
            DriveInfo hotSpareInUseSparingDriveInfo;
            DriveRef hotSpareDriveRef;
             
            // The four args slots are refilled for each spare: tray, slot, drive type text and raw
            // capacity. This undoes the changes that the in-use branch makes to args[0] and
            // args[1].
            hotSpareDriveRef = hotSpareCoverage[i].getDriveRef();
            volumeGroupRefs = hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
            // The spare's DriveInfo must have tray info because its tray id is read directly.
            hotSpareDriveInfo = staticFacade.getDriveInfoFor(hotSpareDriveRef);
            
            args[0] = Integer.toString(hotSpareDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
            args[1] = Integer.toString(hotSpareDriveInfo.getLocationInfo().getSlot());
            args[2] =  SamUtilities.driveTypeValueToString(hotSpareDriveInfo.getPhyDriveType().getValue());
            args[3] =  SamResource.createCapacityString(hotSpareDriveInfo.getRawCapacity());
            
            
            // A spare counts as in use when it has a spared-for drive, the same test
            // appendHotSpareDrivesSummary uses to split its counts.
            hotSpareInUseSparingDriveInfo = hotSpareDriveInfo.getSparedForDriveInfo();
            
            if(hotSpareInUseSparingDriveInfo != null)
            {
                // For spares in use, the details line is followed by the protected group numbers
                // and then the location of the drive being replaced.
                Profile.appendIndentedString(coverageBuf, 
                                             MessageFormat.format(ProfileResource.getString("HOT_SPARE_IN_USE_DETAILS"), args),
                                             1);
                
                volumeGroupNumbers = new StringBuffer();
                
                boolean firstVolumeGroupNumber = true;
                
                // Group sequence numbers are joined with the comma resource. Unlike the
                // unprotected list, these follow the order of the coverage entry.
                for(int j = 0; j < volumeGroupRefs.length; j++)
                {
                    VolumeGroup volumeGroupInfo = staticFacade.getVolumeGroupInfoFor(volumeGroupRefs[j]);
                    
                    if(firstVolumeGroupNumber)
                        firstVolumeGroupNumber = false;
                    else
                        volumeGroupNumbers.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                    
                    volumeGroupNumbers.append(volumeGroupInfo.getSequenceNum());
                }
                
                args[0] = volumeGroupNumbers.toString();
                Profile.appendIndentedString(coverageBuf, 
                                             MessageFormat.format(ProfileResource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), args),
                                             2);
                
                // args[0] and args[1] are overwritten with the replaced drive's tray and slot for
                // the sparing line.
                args[0] = Integer.toString(hotSpareInUseSparingDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                args[1] =  Integer.toString(hotSpareInUseSparingDriveInfo.getLocationInfo().getSlot());
                                
                Profile.appendIndentedString(coverageBuf,                                      
                                             MessageFormat.format(ProfileResource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"), args),
                                             2);
                
                coverageBuf.append(Profile.m_NewLine);
            }
            else
            {
                // Standby spares get the standby details line and the list of groups they protect,
                // using a different resource key than spares in use.
                Profile.appendIndentedString(coverageBuf, 
                                             MessageFormat.format(ProfileResource.getString("HOT_SPARE_STANDBY_DETAILS"), args),
                                             1);
                volumeGroupNumbers = new StringBuffer();
                
                boolean firstVolumeGroupNumber = true;
                
                for(int j = 0; j < volumeGroupRefs.length; j++)
                {
                    VolumeGroup volumeGroupInfo = staticFacade.getVolumeGroupInfoFor(volumeGroupRefs[j]);
                    
                    if(firstVolumeGroupNumber)
                        firstVolumeGroupNumber = false;
                    else
                        volumeGroupNumbers.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
                    
                    volumeGroupNumbers.append(volumeGroupInfo.getSequenceNum());
                }
                
                args[0] = volumeGroupNumbers.toString();
                Profile.appendIndentedString(coverageBuf,                                      
                                             MessageFormat.format(ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"), args),
                                             2);

                coverageBuf.append(Profile.m_NewLine);
            }
        }
    }
    
    /**
     * Counts hot spare drives across every drive in the snapshot, not only the filtered list. It
     * then writes the total, followed by the standby and in-use counts one level deeper.
     */
    static void appendHotSpareDrivesSummary(StringBuffer buffer, StorageArrayInfo staticFacade)
    {       
        DriveInfo[] drives = staticFacade.getDriveInfos();
        int hotSpareStandby =0;
        int hotSpareInUse = 0;
        
        // Drives without the hot spare flag are not counted at all.
        for(int driveIndex = 0; driveIndex < drives.length; driveIndex++)
        {
            if(drives[driveIndex].getHotSpare() == true)
            {
                // A hot spare with a spared-for drive is counted as in use; otherwise it is
                // counted as standby.
                if(drives[driveIndex].getSparedForDriveInfo() != null)
                    ++hotSpareInUse;
                else
                    ++hotSpareStandby;
            }
        }
        
         Object args[] = new Object[1];
         
         // The total is the sum of the two counts. For example, 2 standby and 1 in use print as 3,
         // 2 and 1.
         args[0] = Integer.toString(hotSpareInUse + hotSpareStandby);
         
         Profile.appendIndentedString(buffer,
                                      ProfileResource.getString("HOT_SPARE_TOTAL_DRIVES"),
                                      args, 1);
         
         args[0] = Integer.toString(hotSpareStandby);
         Profile.appendIndentedString(buffer,
                                      ProfileResource.getString("HOT_SPARE_STANDBY"),
                                      args, 2);
                  
         args[0] = Integer.toString(hotSpareInUse);
         Profile.appendIndentedString(buffer,
                                      ProfileResource.getString("HOT_SPARE_IN_USE"),
                                      args, 2);
    }
    
    //Append a string of supported drive types and their number
    static void appendSupportedDriveTypesInArray(StringBuffer buffer, DriveInfo[] driveInfos, int indentCntr)
    {
        // Counts by physical drive type value: 1 goes into scsiCount, 2 into fibreCount, 3 into
        // sataCount and 4 into pataCount. Other values are not counted.
        int fibreCount = 0;
        int sataCount = 0;
        int pataCount = 0;
        int scsiCount = 0;
        
        Object[] args = new Object[2];
        
        StringBuffer str = new StringBuffer();
                    
        // Each drive adds to exactly one counter, or to none.
        for (int i = 0; i < driveInfos.length; i++)
        {
            switch (driveInfos[i].getPhyDriveType().getValue())
            {
                case 1 :
                    ++scsiCount;
                    break;

                case 2 :
                    ++fibreCount;
                    break;

                case 3 :
                    ++sataCount;
                    break;

                case 4 :
                    ++pataCount;
                    break;
            }
        }
        
        // Parts are written in the fixed order fibre, SATA, PATA, SCSI, and a type with a zero
        // count is left out.
        if(fibreCount > 0)
        {
            args[0] = Integer.toString(fibreCount);
            str.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"),
                                            args));
            
            // A separator is added only when a later type has a nonzero count, so there is no
            // trailing separator. For example, 4 fibre and 2 SCSI drives give the fibre part, one
            // comma resource, then the SCSI part.
            if(sataCount > 0 || pataCount > 0 || scsiCount > 0)
                str.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
        }
        
        if(sataCount > 0)
        {
            args[0] = Integer.toString(sataCount);
            str.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SATA"),
                                            args));
            
            if(pataCount > 0 || scsiCount > 0)
                str.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
        }
        
        if(pataCount > 0)
        {
            args[0] = Integer.toString(pataCount);
            str.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_PATA"),
                                            args));
            
            if(scsiCount > 0)
                str.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
        }
        
        if(scsiCount > 0)
        {
            args[0] = Integer.toString(scsiCount);
            str.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"),
                                            args));            
        }           
        
        // With no countable drives, the string is empty and the supported types line is printed
        // with an empty argument.
        args[0] = str.toString();
        Profile.appendIndentedString(buffer,                                      
                                 ProfileResource.getString("SUPPORTED_DRIVE_TYPES"),
                                 args, indentCntr);
    }
  
    /**
     * Source of the array snapshot (drives and volume groups) and of the hot spare coverage query.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Incremented by buildDrives for each valid drive flagged uncertified. It controls both the
     * notes block and the certified/uncertified breakdown.
     */
    private int m_UncertifiedDriveCount;
    /**
     * Incremented by buildDrives for each valid drive not flagged uncertified. It is shown only
     * when the uncertified count is above zero.
     */
    private int m_CertifiedDriveCount;
    
    /**
     * Threshold in seconds since the Unix epoch, compared against the manufacturer date in
     * getDrivePropertiesFor.
     */
    private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600L;
} //end of DriveProfile
