/*
 * Builds the volume-group section of a text profile from the array data reached through the
 * facade. buildVolumeGroupSection orders the groups by sequence number and appends a heading, the
 * group count and one block per group. Each block comes from buildVolumeGroupProfileFor, which
 * returns it as its own string. That block holds the group's status, drive type, tray loss
 * protection and controller ownership, then a wrapped list of volumes and free extents in
 * sector-offset order, then the drives in piece order. The only state shared between calls is the
 * facade, which each method queries afresh.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * This class generates the VolumeGroup portion of the Profile Output.
 */
class VolumeGroupProfile
{
    private StorageArrayFacade m_Facade;                                        // Facade to the SYMbol API

    private final static int VOLUMEGROUP_OWN_A = 1;                             // Volume Group owned by A
    private final static int VOLUMEGROUP_OWN_B = 2;                             // Volume Group owned by B
    private final static int VOLUMEGROUP_OWN_AB = 3;                            // Volume Group associated with both controllers
    /**
     * Threshold for wrapping the volume list, compared against the summed lengths of the labels on
     * the current line; the ", " separators and the leading indent are not counted.
     */
    private final static int MAX_LINE_LENGTH = 80;


    /**
     * Constructor
     */
    VolumeGroupProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }


    /**
     * This method adds VolumeGroup information to the given StringBuffer: a heading,
     * the number of volume groups and the profile of each volume group in sequence order.
     *
     * @param buf The StringBuffer to which the Volume Group information is appended
     */
    void buildVolumeGroupSection(StringBuffer buf)
    {
        Vector sortedVolumeGroups = new Vector();
        VolumeGroupInfo[] volumeGroupInfos;
        Object[] params = new Object[1];

        // *** SORT VOLUME GROUP INFOS ***

        // get volume groups and sort them
        volumeGroupInfos = m_Facade.getStorageArrayInfo().getVolumeGroupInfos();
        // Insertion sort on sequence number; the strict less-than keeps groups with equal numbers
        // in their input order, e.g. inputs 3, 1, 3' give 1, 3, 3'.
        for (int i = 0; i < volumeGroupInfos.length; i++)
        {
            int j;
            for (j = 0; j < sortedVolumeGroups.size(); j++)
            {
                if (volumeGroupInfos[i].getSequenceNum() <
                    ((VolumeGroupInfo)sortedVolumeGroups.elementAt(j)).getSequenceNum())
                {
                    sortedVolumeGroups.insertElementAt(volumeGroupInfos[i], j);
                    break;
                }
            }

            // The inner loop ran to the end without inserting, so this group has the largest
            // sequence number so far and goes last; this also covers the first group, when the
            // vector is empty.
            if (j == sortedVolumeGroups.size())
            {
                sortedVolumeGroups.addElement(volumeGroupInfos[i]);
            }
        }

        // *** BUILD VOLUME GROUP SECTION OF STRINGBUFFER ***

        // append volume group heading to profile
        Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_VOLUME_GROUPS"), 0 );

        // append number of volume groups found
        params[0] = Integer.toString(sortedVolumeGroups.size());
        // The count is taken from the sorted vector, which holds exactly one entry per group
        // returned by the facade.
        Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_NUM_GROUPS"), params, 1);

        // add a newline character
        buf.append(Profile.m_NewLine);

        // append each volume group found
        for (int j = 0; j < sortedVolumeGroups.size(); j++)
        {
            VolumeGroupInfo volGroups = (VolumeGroupInfo)sortedVolumeGroups.elementAt(j);
            buf.append( buildVolumeGroupProfileFor(volGroups) );
        }
    }


    /**
     * This method constructs the profile string for a single VolumeGroup.
     *
     * @param volGroupInfo The VolumeGroupInfo object for which this method will produce a string.
     * @return The string containing the profile information.
     */
    String buildVolumeGroupProfileFor( VolumeGroupInfo volGroupInfo )
    {
        // Each group's text is built in a local buffer and returned, so the caller decides where
        // it goes.
        StringBuffer buf = new StringBuffer("");
        DriveInfo[]  associatedDrives;
        VolumeInfo[] associatedVolumes;
        FreeExtentInfo[] freeExtents;
        int sliceOwnership = 0;

        Object[] paramArray = new Object[1];
        Vector associatedVolumeNames = new Vector();
        String newLine = System.getProperty("line.separator");
        int currentLineLength = 0, assocLineLength;
        String assocName = "";
        StringBuffer volNames = new StringBuffer(512);

        // *** GET VOLUME GROUP INFORMATION ***

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // get the associated drives and volumes
        associatedDrives = storageArrayInfo.getDriveInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
        // Despite its name, associatedVolumeNames holds VolumeInfo objects, sorted here by sector
        // offset, and later also FreeExtentInfo objects.
        associatedVolumes = storageArrayInfo.getVolumeInfosInVolGroup(volGroupInfo.getVolumeGroupRef());

        // sort volumes by sector offset order
        for (int j = 0; j < associatedVolumes.length; j++)
        {
            int k;
            for (k = 0; k < associatedVolumeNames.size(); k++)
            {
                if (associatedVolumes[j].getSectorOffset() <
                    ((VolumeInfo)associatedVolumeNames.elementAt(k)).getSectorOffset())
                {
                    associatedVolumeNames.insertElementAt(associatedVolumes[j], k);
                    break;
                }
            }

            if ( k == associatedVolumeNames.size() )
            {
                associatedVolumeNames.addElement( associatedVolumes[j] );
            }
        }

        // append the volume group information to the buffer
        // [volume group sequence number and RAID level]
        Object[] params = new Object[2];
        params[0] = Integer.toString(volGroupInfo.getSequenceNum());
        // The label is given the sequence number and the numeric RAID level as its two arguments.
        params[1] = Integer.toString(volGroupInfo.getRaidLevel().getValue());
        Profile.appendIndentedString(  buf, ProfileResource.getString("PROFILE_VOLUME_GROUP_LABEL"), params, 1 );

        // [status]
        if (volGroupInfo.getOffline())
        {
            params[0] = ProfileResource.getString( "OFFLINE" );
        }
        else
        {
            params[0] = ProfileResource.getString( "ONLINE" );
        }
        // The two-element array is reused, so the leftover sequence number is replaced with an
        // empty string before the status line is formatted.
        params[1] = "";
        Profile.appendIndentedString(  buf, ProfileResource.getString("PROFILE_STATUS"), params, 2 );

        // [drive type]
        params[0] = SamUtilities.driveTypeValueToLongFormatString(associatedDrives[0].getPhyDriveType().getValue());
        // The drive type shown is that of the first associated drive only.
        Profile.appendIndentedString(  buf, ProfileResource.getString("PROFILE_DRIVE_TYPE"), params, 2 );

        // [tray loss protection]
        if (volGroupInfo.getTrayLossProtection())
        {
            params[0] = ProfileResource.getString("YES");
        }
        else
        {
            params[0] = ProfileResource.getString("NO");
        }
        Profile.appendIndentedString(  buf, ProfileResource.getString("PROFILE_TRAY_LOSS_PROTECTION"), params, 2 );

        // [volume ownership]
        params = new Object[1];
        // Ownership is found before free extents are merged in, since every element is cast to
        // VolumeInfo here. Trace: volumes on A, A give "A". Volumes on A then B: the first sets
        // OWN_A, the second fails the B test because ownership is already OWN_A, so the else gives
        // "A, B" and the loop stops. A slot name other than A or B also lands in the
        // both-controllers case.
        for (int j = 0; j < associatedVolumeNames.size(); ++j)
        {
            if ((((VolumeInfo)associatedVolumeNames.elementAt(j))
                            .getCurrentManagerInfo().getControllerSlotName().equals("A") &&
                    (sliceOwnership != VOLUMEGROUP_OWN_B)))
            {
                sliceOwnership = VOLUMEGROUP_OWN_A;
                params[0] = "A";
            }
            else if ((((VolumeInfo)associatedVolumeNames.elementAt(j))
                            .getCurrentManagerInfo().getControllerSlotName().equals("B") &&
                    (sliceOwnership != VOLUMEGROUP_OWN_A)))
            {
                sliceOwnership = VOLUMEGROUP_OWN_B;
                params[0] = "B";
            }
            else
            {
                sliceOwnership = VOLUMEGROUP_OWN_AB;
                params[0] = "A" + ProfileResource.getString("LIST_SEPERATOR") + "B";
                break;
            }
        }
        Profile.appendIndentedString(  buf, ProfileResource.getString("PROFILE_VOL_OWNER"), params, 2 );

        // [free capacity list] merge free extents into the sector offset ordered list
        freeExtents = storageArrayInfo.getFreeExtentInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
        // Free extents are merged into the offset-ordered list with the same insertion rule. Both
        // element types are compared by sector offset, so a free extent lands just before the
        // first entry that starts later.
        for (int j = 0; j < freeExtents.length; j++)
        {
            int k;
            for (k = 0; k < associatedVolumeNames.size(); k++)
            {
                Object obj = associatedVolumeNames.elementAt(k);
                if ((obj instanceof VolumeInfo &&
                        freeExtents[j].getSectorOffset() < ((VolumeInfo) obj).getSectorOffset()) ||
                    (obj instanceof FreeExtentInfo &&
                        freeExtents[j].getSectorOffset() < ((FreeExtentInfo) obj).getSectorOffset()))
                {
                    associatedVolumeNames.insertElementAt(freeExtents[j], k);
                    break;
                }
            }

            if ( k == associatedVolumeNames.size() )
            {
                associatedVolumeNames.addElement( freeExtents[j] );
            }
        }


        // write out associated volume and free capacity lines
        for (int j = 0; j < associatedVolumeNames.size(); j++)
        {
            Object obj = associatedVolumeNames.elementAt(j);
            if (obj instanceof VolumeInfo)
            {
                Object[] volParams = new Object[2];
                volParams[0] = ((VolumeInfo)obj).getUserAssignedLabel();
                volParams[1] = SamResource.createCapacityString( ((VolumeInfo)obj).getCapacity() );
                assocName = MessageFormat.format( ProfileResource.getString( "PROFILE_VOLUME_LABEL" ), volParams );
            }
            else if (obj instanceof FreeExtentInfo)
            {
                Object[] volParams = new Object[1];
                volParams[0] = SamResource.createCapacityString( ((FreeExtentInfo)obj).getRawCapacity() );
                assocName = MessageFormat.format( ProfileResource.getString( "PROFILE_FREE_CAPACITY_LABEL" ), volParams );
            }
            else
            {
                assocName = "";
            }

            // currentLineLength counts label characters on the current output line;
            // assocLineLength is just this label's length.
            currentLineLength += assocName.length();
            assocLineLength = assocName.length();

            // The two lengths are equal only when nothing has been counted on the current line, so
            // the label is written with no leading separator.
            if ( currentLineLength == assocLineLength )
            {
                volNames.append( assocName );
            }
            else if ( currentLineLength < MAX_LINE_LENGTH )
            {
                volNames.append( SamResource.getGlobalChar("SPECIAL_CHAR_COMMA") + " " );
                volNames.append( assocName );
            }
            else
            {
                volNames.append( SamResource.getGlobalChar("SPECIAL_CHAR_COMMA") + newLine );
                // Continuation lines start with nine spaces so they line up under the indented
                // first line of the list.
                volNames.append( "         " + assocName );
                currentLineLength = assocLineLength;
            }
        }
        Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_ASSOCIATED_VOLUMES"), 2 );


        // The whole wrapped list goes out as one string at indent level 3, below the
        // associated-volumes heading.
        Profile.appendIndentedString( buf, volNames.toString(), 3 );

        // [drive piece list]
        Vector drivePieceOrder = storageArrayInfo.getDriveInfosPieceOrder(associatedDrives);
        Profile.appendIndentedString(  buf, ProfileResource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), 2 );

        for (int j = 0; j < drivePieceOrder.size(); j++)
        {
            DriveInfo driveInfo = (DriveInfo)drivePieceOrder.get(j);
            // Drives with status value 6, or without tray information, are left out of the list
            // entirely.
            if (driveInfo.getStatus().getValue() != 6 &&
                driveInfo.getLocationInfo().getTrayInfo() != null)
            {
                if (!driveInfo.getHotSpare())
                {
                    // if the RAID level isn't 1, report simply where the drive is positioned.
                    if (volGroupInfo.getRaidLevel().getValue() != 1)
                    {
                        paramArray = new Object[2];
                        paramArray[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                        paramArray[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
                        Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_DRIVE_AT"), paramArray, 3 );

                    }
                    else
                    // if this is a mirrored group, report the drive and its mirror drive
                    {

                        // Four slots are allocated, but the plain drive-at label is given only the
                        // first two filled in.
                        paramArray = new Object[4];
                        paramArray[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                        paramArray[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );

                        // When the drive's own status value is 2, 3 or 5, no mirror lookup is done
                        // and only its own position is shown.
                        if ((driveInfo.getStatus().getValue() == 2) ||
                                (driveInfo.getStatus().getValue() == 3) ||
                                (driveInfo.getStatus().getValue() == 5))
                        {
                            Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_DRIVE_AT"), paramArray, 3 );

                        }

                        else
                        {
                            // The mirror reference is resolved through storageArrayInfo; if no
                            // DriveInfo comes back, nothing is written for this drive.
                            DriveInfo mirrorDrive = storageArrayInfo.getDriveInfoFor(driveInfo.getMirrorDrive());

                            if (mirrorDrive != null)
                            {
                                // With the mirror's status value 2, 3, 4, 5 or 6, only the drive's
                                // own position is shown, without its partner.
                                if ((mirrorDrive.getStatus().getValue() == 2) ||
                                        (mirrorDrive.getStatus().getValue() == 6) ||
                                        (mirrorDrive.getStatus().getValue() == 3) ||
                                        (mirrorDrive.getStatus().getValue() == 5) ||
                                        (mirrorDrive.getStatus().getValue() == 4))
                                {
                                    Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_DRIVE_AT"), paramArray, 3 );

                                }
                                else
                                {

                                    paramArray[2] =Integer.toString( mirrorDrive.getLocationInfo().getTrayInfo().getTrayId());
                                    paramArray[3] = Integer.toString( mirrorDrive.getLocationInfo().getSlot() );
                                    // Both positions are printed: the drive's tray and slot first,
                                    // then the mirror's.
                                    Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_DRIVE_AT_MIRRORED_WITH"), paramArray, 3 );

                                }
                            }
                        }
                    }
                }
                else
                {
                    // A hot spare is reported with the tray and slot of the drive it is sparing
                    // for, taken from getSparedForDriveInfo.
                    DriveInfo sparedDrive = driveInfo.getSparedForDriveInfo();

                    paramArray = new Object[4];
                    paramArray[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    paramArray[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
                    paramArray[2] = Integer.toString( sparedDrive.getLocationInfo().getTrayInfo().getTrayId());
                    paramArray[3] = Integer.toString( sparedDrive.getLocationInfo().getSlot() );
                    Profile.appendIndentedString( buf, ProfileResource.getString("PROFILE_HOTSPARE_DRIVE_AT"), paramArray, 3 );
                }
            }
        }

        // Returns the block for this one group; buildVolumeGroupSection appends these blocks in
        // sequence order.
        return buf.toString();
    }
}
