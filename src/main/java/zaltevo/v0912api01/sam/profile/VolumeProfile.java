/*
 * Builds the volume part of an array profile report as text. It reads the volume list from the
 * storage array facade, drops repository volumes and volumes of type 2, and sorts the rest. It
 * then writes a section title, a summary table and one detail block per volume into the caller's
 * buffer. Summary headers and rows come from a TextTablePrinter set up with the same headers,
 * column widths and indentation wherever one is built. Each property builder appends every
 * property into one buffer, records where each property starts in an offset array, and then cuts
 * the buffer back into one string per property. Labels and templates come from ProfileResource,
 * and indentation and line breaks go through Profile helpers.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.VolumeGroup;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Class to generate the "Volume Section" of the array profile
 */
class VolumeProfile
{
    /**
     * Flush-delay labels indexed directly by the cache flush modifier value read in
     * getAdditionalVolumePropertiesFor. Value 0 gives "0.00", value 7 gives "5.00", and value 15,
     * the last of the 16 entries, gives the localized no-limit text. A modifier outside 0 to 15
     * throws ArrayIndexOutOfBoundsException when indexed. The last entry is looked up through
     * ProfileResource once, when the class is initialized.
     */
    final static String[] m_WriteCacheAfter =
    { "0.00", "0.25", "0.50", "0.75", "1.00", 
      "1.50", "2.00", "5.00", "10.00", "20.00", 
      "60.00", "120.00", "300.00", "1200.00", "3600.00",
      ProfileResource.getString("PROFILE_VOL_PROP_NO_LIMIT") };

    //------------------------------------------------------
    // Instance Fields
    //------------------------------------------------------
    private StorageArrayFacade m_Facade;
    //------------------------------------------------------
    // Private Constants
    //------------------------------------------------------
    private final static int HIGHEST = 0;
    private final static int SECOND_HIGHEST = 1;
    private final static int MIDDLE = 2;
    private final static int SECOND_LOWEST = 3;
    private final static int LOWEST = 4;

    /**
     * Marks offset slots that no property has claimed. Real offsets are buffer lengths and are
     * never negative, so the extraction loops use this value to find where the recorded offsets
     * end.
     */
    private final static int UNINITIALIZED_PROPERTY_OFFSET = -1;

    //------------------------------------------------------
    // Public Methods
    //------------------------------------------------------

    //******************************************************
    // Method: VolumeProfile
    //******************************************************
    VolumeProfile( StorageArrayFacade aFacade )
    {
        // The facade is asked for StorageArrayInfo on each call of buildVolumes and
        // buildVolumeProfileFor; this class keeps no array data of its own between calls.
        m_Facade = aFacade;
    }

    //******************************************************
    // Method: buildVolumeSection
    //******************************************************
    void buildVolumeSection( StringBuffer aProfile )
    {
        // Detail blocks are collected here first, so the whole detail text can be appended as one
        // string after the summary has been written.
        StringBuffer tempProfileBuffer = new StringBuffer( "" );
        Object[] replaceValues = new Object[ 1 ];

        // get an an array of volume info objects
        VolumeInfo[] volumeArray = buildVolumes();

        // If there are no volumes
        if ( volumeArray.length == 0 ) 
        {
            // With no qualifying volumes, only the section title and a count of 0 are written, and
            // the method returns before the summary table and detail subsection.
            aProfile.append( Profile.m_NewLine );
            Profile.appendIndentedString( aProfile, ProfileResource.getString( "PROFILE_STANDARD_VOLUMES" ), 0 );
            replaceValues[ 0 ] = Integer.toString( volumeArray.length );
            Profile.appendIndentedString( aProfile, ProfileResource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), replaceValues, 1 );

            return;
        }
        
        // build summary section
        aProfile.append( Profile.m_NewLine );
        Profile.appendIndentedString( aProfile, ProfileResource.getString( "PROFILE_STANDARD_VOLUMES" ), 0 );
        aProfile.append( Profile.m_NewLine );
        Profile.appendIndentedString( aProfile, ProfileResource.getString( "PROFILE_SUMMARY_SUBSECTION" ), 0 );
        // The already filtered and sorted array is passed in, so buildVolumeSummarySection skips
        // its null branch and does not fetch and filter the volumes a second time.
        aProfile.append( buildVolumeSummarySection( volumeArray ) );

        
        // build detail section
        for( int i = 0; i < volumeArray.length; i++ )
        {
            // Blocks follow the sorted array order, and each is followed by a newline so that
            // consecutive volumes are separated.
            tempProfileBuffer.append( buildVolumeProfileFor( volumeArray[ i ] ) );
            tempProfileBuffer.append( Profile.m_NewLine );
        }
        // The details title and the collected blocks are appended only after every block has been
        // built, both at indent level 0.
        Profile.appendIndentedString( aProfile, ProfileResource.getString( "PROFILE_DETAILS_SUBSECTION" ), 0 );
        Profile.appendIndentedString( aProfile, tempProfileBuffer.toString(), 0 );
    }

    //******************************************************
    // Method: buildVolumeSummarySection
    //******************************************************
    String buildVolumeSummarySection( VolumeInfo[] aVolumeInfoArray )
    {
        StringBuffer tempProfileBuffer = new StringBuffer( "" );
        Object[] replaceValues = new Object[ 1 ];

        // A null argument makes the method fetch, filter and sort the volume list itself through
        // buildVolumes. A non-null array is used exactly as given, with no filtering or sorting.
        if( aVolumeInfoArray == null )
        {
            // get an an array of volume info objects
            aVolumeInfoArray = buildVolumes();
        }
        
        // The count is the array length. For a caller-supplied array it therefore counts whatever
        // was passed, including volumes that buildVolumes would have dropped.
        replaceValues[ 0 ] = Integer.toString( aVolumeInfoArray.length );
        Profile.appendIndentedString( tempProfileBuffer, ProfileResource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), replaceValues, 1 );

        // build informational line
        Profile.appendIndentedString( tempProfileBuffer, ProfileResource.getString( "PROFILE_NUM_STANDARD_VOLUMES_INFO" ), 1 );

        tempProfileBuffer.append( Profile.m_NewLine );

        //create new summary table for building volume info
        TextTablePrinter volSummaryTable = new TextTablePrinter( getVolumeSummaryTableHeaders() );
        // The column widths from Profile and indentation 3 are the same settings used in
        // buildVolumeSummaryHeader and buildVolumeSummaryFor.
        volSummaryTable.setMaxColWidths( Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );
        volSummaryTable.setIndentation( 3 );

        // build and add table rows for each volume in array
        for( int i = 0; i < aVolumeInfoArray.length; i++ )
        {
            // One row per volume, in array order. Rows come from getVolumeSummaryTableRow in the
            // same five-column order as the headers.
            volSummaryTable.addRowData( getVolumeSummaryTableRow( aVolumeInfoArray[ i ] ) );
        }

        // output tabulated info
        tempProfileBuffer.append( volSummaryTable.getColHeader() );
        // The header and row data are fetched from the printer separately and joined with
        // newlines. With an empty array the loop adds no rows before both parts are written.
        tempProfileBuffer.append( Profile.m_NewLine );
        tempProfileBuffer.append( volSummaryTable.getTableData() );
        tempProfileBuffer.append( Profile.m_NewLine );

        return tempProfileBuffer.toString();
    }
    
    //******************************************************
    // Method: buildVolumeProfileFor
    //******************************************************
    String buildVolumeProfileFor(VolumeInfo aVolume)
    {
        Object[] replaceValues = new Object[ 1 ];
        StringBuffer tempProfileBuffer = new StringBuffer( "" );

        // Fetched once per call and passed to both property builders, so base and additional
        // properties read from the same StorageArrayInfo object.
        StorageArrayInfo theArray = m_Facade.getStorageArrayInfo();

        // add volume name
        replaceValues[ 0 ] = aVolume.getUserAssignedLabel();
        // The user-assigned label heads the block at indent level 1; every property line below it
        // goes at level 2.
        Profile.appendIndentedString( tempProfileBuffer, ProfileResource.getString( "PROFILE_VOLUME" ), replaceValues, 1 );

        // add volume base properties
        Vector volBaseProps = Profile.getVolumeBasePropertiesFor( aVolume, theArray );
        // Base properties come from Profile.getVolumeBasePropertiesFor, not from this class's
        // method of the same name. Each element is written through its toString.
        int size = volBaseProps.size();
        for( int i = 0; i < size; i++ )
        {
            Profile.appendIndentedString( tempProfileBuffer, volBaseProps.elementAt( i ).toString(), 2 );
        }

        // add additional volume properties unless the volume type is 2
        if( aVolume.getVolumeType() != 2 )
        {
            // Volumes of type 2 get only the base properties. All other volumes also get the
            // volume group, cache and media-scan lines from getAdditionalVolumePropertiesFor.
            Vector additionalProps = getAdditionalVolumePropertiesFor( aVolume, theArray);
            // size is reread for the second vector, because the base and additional vectors differ
            // in length.
            size = additionalProps.size();
            for( int i = 0; i < size; i++ )
            {
                Profile.appendIndentedString( tempProfileBuffer, additionalProps.elementAt( i ).toString(), 2 );
            }
        }

        return tempProfileBuffer.toString();
    }

    //******************************************************
    // Method: buildVolumeSummaryHeader
    //******************************************************
    String buildVolumeSummaryHeader()
    {
        // Builds a table with no rows only to read its column header. It uses the same headers,
        // column widths and indentation as buildVolumeSummarySection and buildVolumeSummaryFor.
        StringBuffer tempProfileBuffer = new StringBuffer();

        //create new summary table for building volume info
        TextTablePrinter volSummaryTable = new TextTablePrinter( getVolumeSummaryTableHeaders() );
        volSummaryTable.setMaxColWidths( Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );
        volSummaryTable.setIndentation( 3 );

        tempProfileBuffer.append( volSummaryTable.getColHeader() );

        return tempProfileBuffer.toString();
    }

    //******************************************************
    // Method: buildVolumeSummaryFor
    //******************************************************
    String buildVolumeSummaryFor( VolumeInfo aVolume )
    {
        // Single-row counterpart of buildVolumeSummarySection. The row is written after a leading
        // newline and without the column header, which buildVolumeSummaryHeader supplies
        // separately.
        StringBuffer tempProfileBuffer = new StringBuffer();

        //create new summary table for building volume info
        TextTablePrinter volSummaryTable = new TextTablePrinter( getVolumeSummaryTableHeaders() );
        volSummaryTable.setMaxColWidths( Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );
        volSummaryTable.setIndentation( 3 );
        volSummaryTable.addRowData( getVolumeSummaryTableRow( aVolume ) );

        // output tabulated info
        tempProfileBuffer.append( Profile.m_NewLine );
        tempProfileBuffer.append( volSummaryTable.getTableData() );

        return tempProfileBuffer.toString();
    }

    //******************************************************
    // Method: getVolumeStatusName
    //******************************************************
    static String getVolumeStatusName( VolumeInfo aVolInfo )
    {
    	// Starting value only; every branch below assigns a resource string.
    	String volumeStatus = new String( "" );

    	// The offline flag is checked first and overrides the status code. An offline volume whose
    	// status value is 1 is still reported as offline.
    	if( aVolInfo.getOffline() )
    	{
    		volumeStatus = ProfileResource.getString( "OFFLINE" );
    	}
    	else
    	{    		
    		// Status values 1 to 4 map to optimal, degraded, failed and impaired. Any other value,
    		// including 0, falls to the not-available text.
    		switch( aVolInfo.getStatus().getValue() )
    		{
    		case 1:
    			volumeStatus = ProfileResource.getString( "OPTIMAL" );
    			break;
    		case 2:
    			volumeStatus = ProfileResource.getString( "DEGRADED" );
    			break;
    		case 3:
    			volumeStatus = ProfileResource.getString( "FAILED" );
    			break;
    		case 4:
    			volumeStatus = ProfileResource.getString( "IMPAIRED" );
    			break;
    		default:
    			volumeStatus = ProfileResource.getString( "NOT_AVAILABLE" );
    			break;
    		}
    	}

    	return( volumeStatus );
    }

    //******************************************************
    // Method: getVolumeBasePropertiesFor
    //******************************************************
    static Vector getVolumeBasePropertiesFor( VolumeInfo aVolume, StorageArrayInfo aArrayInfo )
    {
        Vector tempPropertiesVector = new Vector();
        String tempString = new String();
        Object[] replaceValues = new Object[ 1 ];
        int count = 0;

        // Sixteen offset slots. Slot k holds the buffer position where property k begins, and the
        // first slot still at -1 marks the end. For a non-null volume this method fills slots 0 to
        // 11, so eleven strings come out: world-wide name, SSID, status, drive type, tray loss
        // protection, preferred owner, current owner, capacity, RAID level, segment size and
        // modification priority.
        int[] propertyIndex = { UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET, 
                UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
                UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
                UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
                UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
                UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET
            };
        // HIGHEST is 0, so recording starts at slot 0.
        int currentProp = HIGHEST;
        StringBuffer tempProfile = new StringBuffer( 512 );

        // record first property as the start
        propertyIndex[ currentProp ] = 0;
        // Slot 0 is set to 0 before the null check. For a null volume slot 1 stays -1, the
        // extraction loop never runs, and an empty Vector is returned.
        currentProp ++;

        if( aVolume != null )
        {
            // add WW name
            replaceValues[ 0 ] = aVolume.getWorldWideNameString();
            // After every append, the buffer length is stored in the next slot as the start of the
            // following property. For example, if the name text is 40 characters and the SSID text
            // 15, slots 0, 1 and 2 hold 0, 40 and 55.
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "VOLUME_BASE_WW_NAME" ), replaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add SSID
            replaceValues[ 0 ] = Integer.toString( aVolume.getVolumeHandle() );
            // The SSID shown is the volume handle printed as a decimal integer.
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_SSID" ), replaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add Status
            Object[] statusReplaceValues = new Object[ 2 ];
            // The status template takes two arguments, and the second is filled with empty text.
            // This two-element array is reused below for drive type, tray loss protection and
            // preferred owner, which set only element 0.
            statusReplaceValues[ 0 ] = getVolumeStatusName( aVolume );
            statusReplaceValues[ 1 ] = "";
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_STATUS" ), statusReplaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;
            
            // add Drive Type and write to vector
            VolumeGroup volGroup = aArrayInfo.getVolumeGroupInfoFor( aVolume.getVolumeGroupRef() );

            // Drive type is taken from the first drive the array reports for the volume's group,
            // so the group must have at least one drive. An empty drive array throws
            // ArrayIndexOutOfBoundsException here.
            statusReplaceValues[ 0 ] = SamUtilities.driveTypeValueToLongFormatString( aArrayInfo.getDriveInfosInVolGroup( volGroup.getVolumeGroupRef() )[ 0 ].getPhyDriveType().getValue() );
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_DRIVE_TYPE" ), statusReplaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add Tray Loss Protection and write to vector
            if( volGroup.getTrayLossProtection() ) 
            {
                // Tray loss protection is read from the volume group rather than from the volume,
                // and shown as a localized yes or no.
                statusReplaceValues[ 0 ] = ProfileResource.getString( "YES" );
            }
            else
            {
                statusReplaceValues[ 0 ] = ProfileResource.getString( "NO" );
            }
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_TRAY_LOSS_PROTECTION" ), statusReplaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add Preferred Controller Owner
            statusReplaceValues[ 0 ] = aVolume.getPreferredManagerInfo().getControllerSlotName();
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_PREFERRED_OWNER" ), statusReplaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add Controller Owner
            replaceValues = new Object[ 1 ];
            // A fresh one-element array is used from here on for the current owner, capacity, RAID
            // level, segment size and priority lines.
            replaceValues[ 0 ] = aVolume.getCurrentManagerInfo().getControllerSlotName();
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_OWNER" ), replaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add Capacity
            replaceValues[ 0 ] = SamResource.createCapacityString( aVolume.getCapacity() );
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_CAPACITY" ), replaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add Raid Level. If extreme protection is on, use the extreme protection format
            replaceValues[ 0 ] = Integer.toString( aVolume.getRaidLevel().getValue() );
            // Both branches print the same RAID number and record the next offset the same way;
            // only the template key differs when extreme protection is on.
            if( aVolume.getExtremeProtection() )
            {
                Profile.appendFormattedString( tempProfile, ProfileResource.getString( "VOLUME_BASE_RAID_LEVEL_EXTREME" ), replaceValues );
                // record begin of next property
                propertyIndex[ currentProp ] = tempProfile.length();
                currentProp ++;
            }
            else
            {
                Profile.appendFormattedString( tempProfile, ProfileResource.getString( "VOLUME_BASE_RAID_LEVEL" ), replaceValues );
                // record begin of next property
                propertyIndex[ currentProp ] = tempProfile.length();
                currentProp ++;
            }

            // add Segment Size
            replaceValues[ 0 ] = Integer.toString( aVolume.getSegmentSize() / 1024 );
            // Integer division by 1024: 131072 prints as 128, 1500 prints as 1, and any value
            // below 1024 prints as 0.
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "VOLUME_BASE_SEGMENT_SIZE" ), replaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;

            // add Modification Priority
            switch( aVolume.getReconPriority() )
            {
            // Reconstruction priority values 0 to 4 pick a localized label. Any other value leaves
            // the label empty, but the property line is still written and its offset recorded.
            case 0:
                tempString = ProfileResource.getString( "MODIFICATION_PRIORITY_0" );
                break;
            case 1:
                tempString = ProfileResource.getString( "MODIFICATION_PRIORITY_1" );
                break;
            case 2:
                tempString = ProfileResource.getString( "MODIFICATION_PRIORITY_2" );
                break;
            case 3:
                tempString = ProfileResource.getString( "MODIFICATION_PRIORITY_3" );
                break;
            case 4:
                tempString = ProfileResource.getString( "MODIFICATION_PRIORITY_4" );
                break;
            default:
                tempString = "";
                break;
            }
            replaceValues[ 0 ] = tempString;
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "VOLUME_BASE_MODIFICATION_PRIORITY" ), replaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;
        }

        tempString = tempProfile.toString();

        // pull out over-arching volume property strings
        int currProp = 0;
        // Cuts the buffer at consecutive recorded offsets. With slots 0, 40, 55 and then -1, the
        // loop yields the substrings 0–40 and 40–55, and stops when slot currProp + 1 holds the
        // sentinel.
        while( propertyIndex[ currProp + 1 ] != UNINITIALIZED_PROPERTY_OFFSET )
        {
            tempPropertiesVector.addElement( tempString.substring( propertyIndex[ currProp ], propertyIndex[ currProp + 1 ] ) );            
            currProp ++;
        }

        return tempPropertiesVector;
    }

    //******************************************************
    // Method: getAdditionalVolumePropertiesFor
    //******************************************************
    static Vector getAdditionalVolumePropertiesFor(VolumeInfo aVolume, StorageArrayInfo aArrayInfo)
    {
        // create strings for 'enabled', 'disabled' and 'suspended' flags
        String enabled = ProfileResource.getString( "ENABLED" );
        // The three localized states are fetched once and reused for every cache and scan line
        // below.
        String disabled = ProfileResource.getString( "DISABLED" );
        String enabledSuspended = ProfileResource.getString( "ENABLED_SUSPENDED" );

        Object[] replaceValues = new Object[ 1 ];
        Vector tempPropertiesVector = new Vector();
        StringBuffer tempProfile = new StringBuffer( 512 );
        String tempString = null;

        // Same offset scheme as getVolumeBasePropertiesFor. Nine properties fill slots 0 to 9 when
        // the array has a battery in its configuration, and eight fill slots 0 to 8 without one.
        int[] propertyIndex = {
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET, 
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET, 
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
            UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET 
        };

        int currentProp = HIGHEST;

        // record first property as the start of list
        propertyIndex[ currentProp ] = 0;
        currentProp ++;

        // add Volume Group Name
        int sequenceNumber = aVolume.getVolumeGroupInfo().getSequenceNum();
        // The volume group is identified by its sequence number, the same number shown in the last
        // column of the summary table.
        replaceValues[ 0 ] = Integer.toString( sequenceNumber );
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOLUME_GROUP" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        // add Read Cache Status
        if( !aVolume.getCache().getReadCacheEnable() )
        {
            // If read caching is not enabled, it shows as disabled whatever its active flag says.
            // Enabled but not active shows as enabled-suspended, and only enabled and active shows
            // as enabled.
            replaceValues[ 0 ] = disabled;
        }
        else if( !aVolume.getCache().getReadCacheActive() )
        {
            replaceValues[ 0 ] = enabledSuspended;
        }
        else
        {
            replaceValues[ 0 ] = enabled;
        }
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_READ_CACHE" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        // Only add Write Cache Status if a battery is part of the storage array's configuration
        if( aArrayInfo.isBatteryPartOfConfig() )
        {
            // Without a battery in the configuration, this line and its offset slot are skipped.
            // Later properties shift down one slot, and the extraction loop still stops at the
            // first -1.
            if( !aVolume.getCache().getWriteCacheEnable() )
            {
                replaceValues[ 0 ] = disabled;
            }
            else if( !aVolume.getCache().getWriteCacheActive() )
            {
                replaceValues[ 0 ] = enabledSuspended;
            }
            else
            {
                replaceValues[ 0 ] = enabled;
            }
            Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_WRITE_CACHE" ), replaceValues );
            // record begin of next property
            propertyIndex[ currentProp ] = tempProfile.length();
            currentProp ++;
        }
        
        // add Cache w/o Battery
        if( aVolume.getCache().getCwob() )
        {
            // Cache without battery is a plain on/off flag with no suspended state.
            replaceValues[ 0 ] = enabled;
        }
        else
        {
            replaceValues[ 0 ] = disabled;
        }
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_CACHE_WO_BATTERY" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        // add Cache w/ Mirror
        if( aVolume.getCache().getMirrorEnable() && aVolume.getCache().getWriteCacheEnable() )
        {
            // Mirroring counts only when both mirror and write caching are enabled, so mirroring
            // on with write cache off shows as disabled. Within that, inactive mirroring shows as
            // enabled-suspended.
            if( !aVolume.getCache().getMirrorActive() )
            {
                replaceValues[ 0 ] = enabledSuspended;
            }
            else
            {
                replaceValues[ 0 ] = enabled;
            }
        }
        else
        {
            replaceValues[ 0 ] = disabled;
        }
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_CACHE_W_MIRROR" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        // add force flush write to disk setting
        replaceValues[ 0 ] = m_WriteCacheAfter[ aVolume.getCache().getCacheFlushModifier().getValue() ];
        // The flush delay label is m_WriteCacheAfter indexed by the raw modifier value; no range
        // check is made first.
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_FLUSH_WRITE" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        // add Read-Ahead Multiplier
        replaceValues[ 0 ] = Integer.toString( aVolume.getCache().getReadAheadMultiplier() );
        // The read-ahead multiplier is printed as a plain decimal integer.
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_CACHE_READ_AHEAD" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        // add Background Media Scan setting
        if( aVolume.getMediaScan().getEnable() )
        {
            replaceValues[ 0 ] = enabled;
        }
        else
        {
            replaceValues[ 0 ] = disabled;
        }
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_BACKGROUND_SCAN" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        // add Background Media Scan Redundancy Check setting
        if( aVolume.getMediaScan().getParityValidationEnable() )
        {
            // The redundancy check has its own flag and is reported apart from whether the media
            // scan itself is enabled.
            replaceValues[ 0 ] = enabled;
        }
        else
        {
            replaceValues[ 0 ] = disabled;
        }
        Profile.appendFormattedString( tempProfile, ProfileResource.getString( "PROFILE_VOL_SCAN_W_CHECK" ), replaceValues );
        // record begin of next property
        propertyIndex[ currentProp ] = tempProfile.length();
        currentProp ++;

        tempString = tempProfile.toString();

        // pull out over-arching volume property strings
        int currProp = 0;
        while( propertyIndex[ currProp + 1 ] != UNINITIALIZED_PROPERTY_OFFSET )
        {
            // Same extraction as in the base builder. The resulting Vector holds eight or nine
            // strings, depending on the battery check.
            tempPropertiesVector.addElement( tempString.substring( propertyIndex[ currProp ], propertyIndex[ currProp + 1 ] ) );
            currProp ++;
        }

        return tempPropertiesVector;
    }    

    //------------------------------------------------------
    // Private Methods
    //------------------------------------------------------

    //******************************************************
    // Method: getVolumeSummaryTableHeaders
    // Provides column header names for the volume summary table.
    //******************************************************
    private String[] getVolumeSummaryTableHeaders()
    {
        // Five headers; getVolumeSummaryTableRow must return the same count of cells in the same
        // column order.
        String[] tempArray = new String[ 5 ];

        tempArray[ 0 ] = ProfileResource.getString( "PROFILE_SUMMARY_VOL_COLUMN_1" );
        tempArray[ 1 ] = ProfileResource.getString( "PROFILE_SUMMARY_VOL_COLUMN_2" );
        tempArray[ 2 ] = ProfileResource.getString( "PROFILE_SUMMARY_VOL_COLUMN_3" );
        tempArray[ 3 ] = ProfileResource.getString( "PROFILE_SUMMARY_VOL_COLUMN_4" );
        tempArray[ 4 ] = ProfileResource.getString( "PROFILE_SUMMARY_VOL_COLUMN_5" );
        return tempArray;
    }

    //******************************************************
    // Method: getVolumeSummaryTableRow
    //******************************************************
    private String[] getVolumeSummaryTableRow( VolumeInfo aVolume )
    {
        Object[] replaceValues = new Object[ 1 ];

        String[] tempArray = new String[ 5 ];

        // Cells in order: label, status from getVolumeStatusName, capacity text, formatted RAID
        // level and volume group sequence number.
        tempArray[ 0 ] = aVolume.getUserAssignedLabel();

        tempArray[ 1 ] = getVolumeStatusName( aVolume );

        tempArray[ 2 ] = SamResource.createCapacityString( aVolume.getCapacity() );

        replaceValues[ 0 ] = Integer.toString( aVolume.getRaidLevel().getValue() );
        // The RAID number uses its own summary template through MessageFormat, which treats single
        // quotes in the pattern as quoting, so the resource text must follow that syntax.
        tempArray[ 3 ] = MessageFormat.format( ProfileResource.getString( "PROFILE_SUMMARY_VOL_RAID_LEVEL" ), replaceValues );

        tempArray[ 4 ] = Integer.toString( aVolume.getVolumeGroupInfo().getSequenceNum() );

        return tempArray;
    }

    //******************************************************
    // Method: buildVolumes
    //******************************************************
    /**
     * @return sorted array of the volumes that are neither repositories nor of volume type 2, empty array if none
     */
    private VolumeInfo[] buildVolumes()
    {
        // The full volume list is filtered here; buildVolumeSection and the null path of
        // buildVolumeSummarySection both rely on this filtering.
        VolumeInfo[] volInfoArray = m_Facade.getStorageArrayInfo().getVolumeInfos();

        // Get rid of any repository volumes and volumes of type 2
        Vector availableVolumes = new Vector();
        for( int i = 0; i < volInfoArray.length; i++ )
        {
            // A volume is kept only when both hold: it is not a repository, and its type is not 2.
            if ( !volInfoArray[ i ].isRepository() && volInfoArray[ i ].getVolumeType() != 2 )
            {
                availableVolumes.addElement( volInfoArray[ i ] );
            }
        }

        // put vector back into array
        volInfoArray = new VolumeInfo[ availableVolumes.size() ];
        // copyInto fills an array of exactly the kept size, which is empty when nothing passed the
        // filter; buildVolumeSection tests for that length 0. The following Arrays.sort uses
        // VolumeInfo's natural ordering, which fixes the order of summary rows and detail blocks,
        // and requires the elements to be Comparable.
        availableVolumes.copyInto( volInfoArray );

        // sort volume info objects by their natural order
        Arrays.sort( volInfoArray );

        return volInfoArray;
    }

}
