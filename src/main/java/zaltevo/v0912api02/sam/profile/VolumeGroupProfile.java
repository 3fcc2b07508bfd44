/*
 * Builds the volume-group part of a plain-text storage array profile from data read through a
 * StorageArrayFacade. buildVolumeGroupSection sorts every volume group by sequence number, writes
 * a header with their count, then appends the text that buildVolumeGroupProfileFor returns for
 * each group. That method reads the group's drives, volumes and free extents and merges the
 * volumes and free extents into one list ordered by sector offset. From this it works out which
 * controller or controllers own the volumes, then writes the group's status, drive type, tray loss
 * protection, a wrapped list of volumes and free capacity, and one line per drive. All text goes
 * through Profile.appendIndentedString, using indent levels 0 to 3 and ProfileResource message
 * templates.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * This class queries the SAM Framework to get information about
 * all the volume groups on the storage array and
 * creates a ASCII text profile representation of the information.
 * It provides a method for getting the volume group section
 * of the storage array profile and the profile for a particular
 * volume group inside the array.
 */
class VolumeGroupProfile 
{

    // volume ownership
    private static final int VOLUMEGROUP_OWN_A = 0x01;
    private static final int VOLUMEGROUP_OWN_B = 0x02;
    /**
     * Equals VOLUMEGROUP_OWN_A | VOLUMEGROUP_OWN_B; the ownership loop switches to it once it sees
     * volumes on both slots, or any slot name other than "A" or "B".
     */
    private static final int VOLUMEGROUP_OWN_AB = 0x03;

    // length of a line in the report        
    private static final int MAX_LINE_LENGTH = 80; 
    // reference to facade being used to get storage array information
    private StorageArrayFacade m_Facade;                

    /**
    * Creates a new instance of VolumeGroupProfile. Storage array profile
    * information is obtained from the passed-in StorageArrayFacade.
    */
    VolumeGroupProfile(StorageArrayFacade facade)
    {
        // The facade is kept rather than a snapshot, so each build call asks it for a fresh
        // StorageArrayInfo.
        m_Facade = facade;
    }


    /**
    * This method builds the volume group section of the storage array profile.
    *
    * @param arrayProfileStringBuf StringBuffer to add the volume group section to.
    */   
    void buildVolumeGroupSection(StringBuffer arrayProfileStringBuf)
    {
        // One-element argument array reused for the count line's message template.
        Object[] localArgs = new Object[1];
        Vector volumeGroupInfoSorted = new Vector();

        // get the information about all the volume groups in the array.
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        // Holds the groups in the order the array info returns them; the loop below copies them
        // into volumeGroupInfoSorted in ascending sequence order.
        VolumeGroupInfo[] volumeGroupArray = arrayInfo.getVolumeGroupInfos();

        // order the volume groups based on their sequence number
        for (int i=0; i<volumeGroupArray.length; i++)
        {
            // j is declared outside the inner loop so that, after the loop ends, it shows whether
            // an insertion point was found.
            int j=0;
            for (j=0; j<volumeGroupInfoSorted.size(); j++)
            {
                // The strict "<" places a group after any already-sorted groups with an equal
                // sequence number, so ties keep their input order; for sequence numbers 3, 1, 2
                // the vector grows [3], then [1,3], then [1,2,3].
                if(volumeGroupArray[i].getSequenceNum() <
                    ((VolumeGroupInfo)volumeGroupInfoSorted.elementAt(j)).
                                                          getSequenceNum())
                {
                    volumeGroupInfoSorted.insertElementAt(volumeGroupArray[i], j);
                    break;
                }
            }

            // j reaching size() means no larger sequence number was found, so the group goes at
            // the end; this also covers the first group, when the vector is empty.
            if (j == volumeGroupInfoSorted.size())
                volumeGroupInfoSorted.addElement(volumeGroupArray[i]);

        }// for
        // set the common header information.
        Profile.appendIndentedString(arrayProfileStringBuf, 
                                     ProfileResource.getString("PROFILE_VOLUME_GROUPS"),
                                     0);     
        // After sorting, the vector holds every input group, so this count equals
        // volumeGroupArray.length.
        localArgs[0] = Integer.toString(volumeGroupInfoSorted.size());
        Profile.appendIndentedString(arrayProfileStringBuf,
                                     ProfileResource.getString("PROFILE_NUM_GROUPS"), 
                                     localArgs, 
                                     1);
        // A blank line separates the section header from the first group's block.
        arrayProfileStringBuf.append(Profile.m_NewLine);

        // for each volume group, get the volume group information and add
        // it to the profile
        for (int i=0; i<volumeGroupInfoSorted.size(); i++)
        {
            // Each group's block is built as a separate String and appended in sequence order.
            arrayProfileStringBuf.append(buildVolumeGroupProfileFor(
                                         (VolumeGroupInfo)volumeGroupInfoSorted.elementAt(i)));        
        }
    }    

    
    /**
    * This method builds and returns the ASCII profile for a particular volume
    * group.
    *
    * @param volGroupInfo the volume group information object
    *        for which the profile is to be built.
    * @return <code>String</code> Profile of the requested volume group.
    */   
    String buildVolumeGroupProfileFor(VolumeGroupInfo volGroupInfo)
    {       
        // Collects this group's block, which the method returns instead of writing into the
        // caller's buffer.
        StringBuffer volumeGroupProfileStringBuf = new StringBuffer("");
        // Ownership state for the loop below: 0 before any volume is seen, then one of the
        // VOLUMEGROUP_OWN_* values.
        int curContrlr = 0;        
        Object[] localArgs = new Object[1];        
        // First holds the volumes sorted by sector offset; later the free extents are inserted
        // into it, so it ends up holding both types in disk order.
        Vector volumeGroupSubEntityInfoSorted = new Vector();
        String lineSeparator = System.getProperty("line.separator");        
        // Running character count of entries on the current line of the associated-volumes list;
        // separators are not counted.
        int totalLength = 0;        
        String entityString = "";        
        StringBuffer associatedVolumeInfo = new StringBuffer(512);        
        String space = " ";       

        // get the drive and volume information of the volume group.
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();           
        // Drives and volumes are both looked up by the group's reference, from the same
        // StorageArrayInfo used for the rest of this method.
        DriveInfo[] driveArray = arrayInfo.getDriveInfosInVolGroup
                                            (volGroupInfo.getVolumeGroupRef());
        VolumeInfo[] volArray = arrayInfo.getVolumeInfosInVolGroup
                                            (volGroupInfo.getVolumeGroupRef());

        // order the volumes based on their sector offset
        for (int i=0; i<volArray.length; i++)
        {
            int j=0;
            for (j=0; j<volumeGroupSubEntityInfoSorted.size(); j++)
            {
                // The same insertion sort as for groups, keyed on sector offset; volumes with
                // equal offsets keep their input order.
                if(volArray[i].getSectorOffset() <
                      ((VolumeInfo)volumeGroupSubEntityInfoSorted.elementAt(j)).
                                                getSectorOffset())
                {
                    volumeGroupSubEntityInfoSorted.insertElementAt
                                                   (volArray[i], j);
                    break;
                }
            }

            if (j == volumeGroupSubEntityInfoSorted.size())
                volumeGroupSubEntityInfoSorted.addElement(volArray[i]);

        }// for   

        // create volume group profile heading
        localArgs = new Object[2];        
        // The heading template takes the group's sequence number and the numeric value of its RAID
        // level, both as strings.
        localArgs[0] = Integer.toString(volGroupInfo.getSequenceNum());
        localArgs[1] = Integer.toString(volGroupInfo.getRaidLevel().getValue());
        Profile.appendIndentedString(volumeGroupProfileStringBuf, 
                                     ProfileResource.getString("PROFILE_VOLUME_GROUP_LABEL"),
                                     localArgs,
                                     1);
        // status
        if(volGroupInfo.getOffline())
        {
            localArgs[0] = ProfileResource.getString("OFFLINE");
        }
        else
            localArgs[0] = ProfileResource.getString("ONLINE");
        // Clears the slot that still holds the RAID level value from the heading, since localArgs
        // is reused here.
        localArgs[1] = "";
        Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                      ProfileResource.getString("PROFILE_STATUS"), 
                                      localArgs,
                                      2);
        // drive type
        localArgs[0] = SamUtilities.driveTypeValueToLongFormatString
                       (driveArray[0].getPhyDriveType().getValue());        
        // The drive type for the whole group comes from the first drive in driveArray.
        Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                      ProfileResource.getString("PROFILE_DRIVE_TYPE"), 
                                      localArgs,
                                      2);
        // tray loss protection
        if (volGroupInfo.getTrayLossProtection())
            localArgs[0] = ProfileResource.getString("YES");
        else
            localArgs[0] = ProfileResource.getString("NO");

        Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                      ProfileResource.getString("PROFILE_TRAY_LOSS_PROTECTION"), 
                                      localArgs,
                                      2);
        // volume group ownership information
        localArgs = new Object[1];       
        // Walks the volumes in offset order. The first volume sets A or B, later volumes on that
        // same slot keep it, and the first volume that differs falls to the else branch. For
        // example, slots A, A, B give A, then A again, then A/B at the third volume.
        for (int i=0; i<volumeGroupSubEntityInfoSorted.size(); i++)
        {                  
            // The check against VOLUMEGROUP_OWN_B stops a group whose earlier volumes were on B
            // from being relabelled A when an A-owned volume appears.
            if (((VolumeInfo)volumeGroupSubEntityInfoSorted.elementAt(i))
                             .getCurrentManagerInfo().getControllerSlotName().equals("A") &&
                 curContrlr != VOLUMEGROUP_OWN_B)
            {
                curContrlr = VOLUMEGROUP_OWN_A;
                localArgs[0] = "A";

            }                
            else if (((VolumeInfo)volumeGroupSubEntityInfoSorted.elementAt(i))
                      .getCurrentManagerInfo().getControllerSlotName().equals("B") &&
                      curContrlr != VOLUMEGROUP_OWN_A)
            {
                curContrlr = VOLUMEGROUP_OWN_B;
                localArgs[0] = "B";
            }
            else
            {
                curContrlr = VOLUMEGROUP_OWN_AB;
                localArgs[0] = "A" + ProfileResource.getString
                                         ("LIST_SEPERATOR") + "B";
                // Once both owners are known, no further volume can change the result, so the loop
                // stops.
                break;
            }
        }
        Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                      ProfileResource.getString("PROFILE_VOL_OWNER"), 
                                      localArgs,
                                      2);        


        // volumes and free capacity, ordered by sector offset
        FreeExtentInfo[] freeExtInfo = arrayInfo.getFreeExtentInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
        // Inserts each free extent into the already-sorted volume list. It compares against both
        // element types present, so the merged list stays ordered by sector offset.
        for (int i=0; i<freeExtInfo.length; i++)
        {
            int j=0;
            for (j=0; j<volumeGroupSubEntityInfoSorted.size(); j++)
            {
                Object objTemp = volumeGroupSubEntityInfoSorted.elementAt(j);
                // With strict "<", a free extent whose offset equals an existing entry's offset is
                // placed after that entry.
                if((objTemp instanceof VolumeInfo &&
                   ((freeExtInfo[i].getSectorOffset() <
                     ((VolumeInfo)objTemp).getSectorOffset()))) ||
                   (objTemp instanceof FreeExtentInfo &&
                   ((freeExtInfo[i].getSectorOffset() <
                     ((FreeExtentInfo)objTemp).getSectorOffset()))))
                {
                    volumeGroupSubEntityInfoSorted.insertElementAt
                                                    (freeExtInfo[i], j);
                    break;
                }
            }

            // An extent beyond every existing offset, or any extent when the group has no volumes,
            // is appended at the end.
            if (j == volumeGroupSubEntityInfoSorted.size())
                volumeGroupSubEntityInfoSorted.addElement(freeExtInfo[i]);

        }// for


        // Formats each entry in disk order. Volumes show their user label and capacity; free
        // extents show their raw capacity.
        for (int j=0; j<volumeGroupSubEntityInfoSorted.size(); j++)
        {
            Object obj = volumeGroupSubEntityInfoSorted.elementAt(j);
            if (obj instanceof VolumeInfo)
            {
                localArgs = new Object[2];
                localArgs[0] = ((VolumeInfo) obj).getUserAssignedLabel();
                localArgs[1] = SamResource.createCapacityString
                                            (((
                                              VolumeInfo) obj).getCapacity());
                entityString = MessageFormat.format(ProfileResource.getString
                                                    ("PROFILE_VOLUME_LABEL"),
                                                    localArgs);

            }
            else if (obj instanceof FreeExtentInfo)
            {
                localArgs = new Object[1];
                localArgs[0] = SamResource.createCapacityString
                                   (((FreeExtentInfo) obj).getRawCapacity());
                entityString = MessageFormat.format(ProfileResource.getString
                                                    ("PROFILE_FREE_CAPACITY_LABEL"),
                                                    localArgs);

            }
            else
                entityString = "";

            // Adds the entry's length to the current line before deciding where the entry goes.
            totalLength += entityString.length();

            // wrap the list onto a new indented line once it gets too long
            if (totalLength == entityString.length())
                associatedVolumeInfo.append(entityString);
            else if (totalLength < 80)
            {
                // Stays on the same line while the running total is under 80 characters. With
                // entries of lengths 30, 30 and 30, the second gives 60 and is appended after ",
                // ".
                associatedVolumeInfo.append(SamResource.getGlobalChar
                                            ("SPECIAL_CHAR_COMMA")).append(space);
                associatedVolumeInfo.append(entityString);
            }                
            else
            {
                // The third entry in that example brings the total to 90, so the list ends the
                // line with a comma and the entry starts a new line indented by nine spaces. The
                // count then restarts at 30, that entry's length.
                associatedVolumeInfo.append(SamResource.getGlobalChar
                                            ("SPECIAL_CHAR_COMMA")).append(lineSeparator);
                associatedVolumeInfo.append("         ").append(entityString);
                totalLength = entityString.length();
            }


        }// for   

        // set the associated volumes information
        Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                      ProfileResource.getString("PROFILE_ASSOCIATED_VOLUMES"), 
                                      2);
        // The whole wrapped list, including any embedded line separators, is passed as a single
        // string at indent level 3.
        Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                      associatedVolumeInfo.toString(), 
                                      3);

        // Drives are listed in the order this call returns for the group's drive array, not in
        // driveArray's own order.
        Vector positionLabelDriveArray = arrayInfo.getDriveInfosPieceOrder(driveArray);      

        // add header for all the piece location information.        
        Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                     ProfileResource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), 
                                     2);

        for (int i=0; i<positionLabelDriveArray.size(); i++)
        {
            DriveInfo tempDriveInfo = (DriveInfo)positionLabelDriveArray.get(i);

            // skip drives in status 6 and drives without a tray location
            if(tempDriveInfo.getStatus().getValue() == 6 ||
               tempDriveInfo.getLocationInfo().getTrayInfo() == null )
                continue;

            // Drives that are not hot spares print their own tray and slot; hot spares take the
            // else branch and print the drive they spare for.
            if (!tempDriveInfo.getHotSpare())
            {
                // For any RAID level value other than 1, each drive gets a plain tray/slot line.
                if (volGroupInfo.getRaidLevel().getValue() != 1)
                {
                    localArgs = new Object[2];                    
                    localArgs[0] = Integer.toString(tempDriveInfo.
                                          getLocationInfo().getTrayInfo().getTrayId());
                    localArgs[1] = Integer.toString(tempDriveInfo.getLocationInfo().getSlot());
                    Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                       ProfileResource.getString("PROFILE_DRIVE_AT"), 
                                       localArgs, 
                                       3);
                }
                else
                {
                    // Sized for four arguments so the mirrored-with template can add the partner's
                    // tray and slot. The plain template only uses the first two.
                    localArgs = new Object[4];

                    localArgs[0] = Integer.toString(tempDriveInfo.
                              getLocationInfo().getTrayInfo().getTrayId());
                    localArgs[1] = Integer.toString(tempDriveInfo.getLocationInfo().getSlot());

                    // A drive whose own status value is 2, 3 or 5 is listed alone, without looking
                    // up a mirror.
                    if (tempDriveInfo.getStatus().getValue() == 2 ||
                        tempDriveInfo.getStatus().getValue() == 3 ||
                        tempDriveInfo.getStatus().getValue() == 5)
                    {
                        Profile.appendIndentedString(volumeGroupProfileStringBuf, 
                                       ProfileResource.getString("PROFILE_DRIVE_AT"), 
                                       localArgs, 
                                       3);                                   
                    }
                    else
                    {
                        // Looks up the partner drive from the reference stored on this drive. If
                        // no partner is found, no line is written for this drive.
                        DriveInfo mirrorDrive = arrayInfo.getDriveInfoFor
                                                           (tempDriveInfo.getMirrorDrive());

                        if (mirrorDrive != null)
                        {
                            // If the partner's status value is 2, 3, 4, 5 or 6, only this drive's
                            // position is printed.
                            if (mirrorDrive.getStatus().getValue() == 2 ||
                                mirrorDrive.getStatus().getValue() == 6 ||
                                mirrorDrive.getStatus().getValue() == 3 ||
                                mirrorDrive.getStatus().getValue() == 5 ||
                                mirrorDrive.getStatus().getValue() == 4)
                            {

                                Profile.appendIndentedString
                                              (volumeGroupProfileStringBuf, 
                                               ProfileResource.getString
                                                  ("PROFILE_DRIVE_AT"), 
                                               localArgs, 
                                               3);                                
                            }
                            else
                            {

                                 // Otherwise, the partner's tray and slot fill arguments 2 and 3
                                 // for the mirrored-with line.
                                 localArgs[2] = Integer.toString(mirrorDrive.
                                        getLocationInfo().getTrayInfo().getTrayId());
                                 localArgs[3] = Integer.toString(mirrorDrive.
                                                                getLocationInfo().getSlot());

                                 Profile.appendIndentedString
                                               (volumeGroupProfileStringBuf,
                                                ProfileResource.getString
                                            ("PROFILE_DRIVE_AT_MIRRORED_WITH"), 
                                                localArgs, 
                                                3);
                            }
                        }
                    }
                }
            }
            else
            {
                // For a hot spare, the drive it spares for supplies arguments 2 and 3, after the
                // spare's own tray and slot.
                DriveInfo sparedDriveInfo = tempDriveInfo.getSparedForDriveInfo();
                localArgs = new Object[4];
                localArgs[0] = Integer.toString(tempDriveInfo.
                               getLocationInfo().getTrayInfo().getTrayId());
                localArgs[1] = Integer.toString(tempDriveInfo.
                               getLocationInfo().getSlot());
                localArgs[2] = Integer.toString(sparedDriveInfo.
                               getLocationInfo().getTrayInfo().getTrayId());
                localArgs[3] = Integer.toString(sparedDriveInfo.
                               getLocationInfo().getSlot());

                Profile.appendIndentedString(volumeGroupProfileStringBuf,
                                             ProfileResource.getString("PROFILE_HOTSPARE_DRIVE_AT"), 
                                             localArgs, 
                                             3);
            }
        }

        // Returns the block as text; buildVolumeGroupSection appends it after the previous group's
        // block.
        return volumeGroupProfileStringBuf.toString();
    }
}
