/*
 * Writes the volume-group section of a storage array profile into a DocumentWrapper as text lines
 * and tables. The constructor reads the array's volume groups once and sorts them by their natural
 * ordering. addVolumeGroupReport walks that sorted array and calls addVolumeGroupReportFor for
 * each group. For one group, the code asks the StorageArrayInfo for the group's drives, volumes
 * and free extents, and merges the volumes and free extents into one list ordered by sector
 * offset. From these it writes a general table, a table of volumes and free space, and a drive
 * table, pairing its indent and unindent calls so each group ends at the level where it started.
 */
package zaltevo.v0970api01.sam.profile;

import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.FreeExtentInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.DocumentTableCell;
import zaltevo.v0970api01.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/** This class creates the volume group profile report.
 */
public class VolumeGroupProfile 
{
    /**
     * Ownership states for the current-owner scan. A and B mean every volume seen so far is
     * managed from controller slot 1 or slot 2. AB means a mix of the two, or a slot other than 1
     * or 2. The scan starts at 0, the value of UNKNOWN.
     */
    private static final int VOLUMEGROUP_OWN_UNKNOWN         = 0;
    private static final int VOLUMEGROUP_OWN_A               = 1;
    private static final int VOLUMEGROUP_OWN_B               = 2;
    private static final int VOLUMEGROUP_OWN_AB              = 3;
   
    // Display widths for volume group profile report
    private final int TABLE_WIDTHS_GENERAL[] = {30, 50};
    /**
     * Each width array has two entries, one per column: the general table uses the pair above, the
     * associated-volumes table this one, and the associated-drives table the next.
     */
    private final int TABLE_WIDTHS_ASSOCIATED_VOLUMES[] = {50, 30};
    private final int TABLE_WIDTHS_ASSOCIATED_DRIVES[] = {15, 70};
    /**
     * Attribute value passed to setAttributes and to addTextLine so the status label and the
     * section headings render in bold.
     */
    private static final int BOLD             = 1;

    private StorageArrayInfo    m_StorageArrayInfo;
    /**
     * Taken once, in the constructor, and reused by every addVolumeGroupReport call.
     */
    private VolumeGroupInfo[]   m_VolumeGroups;
    
    /** Constructor */
    public VolumeGroupProfile(StorageArrayInfo storageArrayInfo) 
    {
        m_StorageArrayInfo = storageArrayInfo;
        // m_StorageArrayInfo must be assigned first, because buildVolumeGroups reads that field.
        m_VolumeGroups = buildVolumeGroups();
    }

    /**
     * Build the volume group report for a single volume group.
     */
    public void addVolumeGroupReportFor(VolumeGroupInfo volumeGroup, DocumentWrapper doc)
    {
        // Starts at VOLUMEGROUP_OWN_UNKNOWN and is changed only by the owner scan that fills the
        // current-owner row.
        int storageArrayOwner = 0;
        Object [] strArguements = new Object[1];

        // Sort the volume and free space sections associated with the volume group
        // (if one exists) by sector offset (placement on drives)
        // Then add each volume to the table of associated volumes.
        
        Vector volumesAndFreeSpace = new Vector();
        
        DriveInfo[] driveInfos = 
            m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
            
        VolumeInfo [] volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        
        // Parallel lists for the tray and slot columns of the drive table, filled together in the
        // drive loop near the end of the method.
        Vector sortedDriveTrayInfos = new Vector();
        Vector sortedDriveSlotInfos = new Vector();
        
        // Insertion sort by sector offset: each volume goes before the first listed volume with a
        // larger offset. Equal offsets keep their input order because the test is strict. For
        // offsets 500, 0, 1000 the list grows [500], then [0, 500], then [0, 500, 1000].
        for ( int volIndex = 0; volIndex < volumeInfos.length; volIndex++ )
        {
            int freeExtentIndex;
            for (freeExtentIndex=0; freeExtentIndex<volumesAndFreeSpace.size();
                             freeExtentIndex++)
            {
                if (volumeInfos[volIndex].getSectorOffset() <
                     ((VolumeInfo) volumesAndFreeSpace.elementAt(freeExtentIndex)).getSectorOffset())
                {
                    volumesAndFreeSpace.insertElementAt(volumeInfos[volIndex], freeExtentIndex);
                    break;
                }                            
            }
            // Leaving the inner loop without a break means no larger offset was found, so the
            // volume is appended. On the empty list this makes the first add.
            if (freeExtentIndex == volumesAndFreeSpace.size())
            {
                volumesAndFreeSpace.addElement( volumeInfos[volIndex] );
            }
        }        
        
        // Print the volume group label and raid level at the
        // current indention level.
        Object [] strVolGroupArguements= new Object[2];
        // The sequence number and the RAID level value fill the two placeholders of the group
        // label.
        strVolGroupArguements[0] = Integer.toString(volumeGroup.getSequenceNum());
        strVolGroupArguements[1] = Integer.toString(volumeGroup.getRaidLevel().getValue());
        doc.addTextLine(
                MessageFormat.format(ProfileResource.getString("PROFILE_VOLUME_GROUP_LABEL"), strVolGroupArguements),
                8);
        doc.addNewLine();
        
        // indent to the next level
        doc.indent();
                
        // Create a table to describe this volume group then add it to the 
        // document. Rows 1 and 4 are left empty.
        DocumentTableCell [][] table = new DocumentTableCell[6][2];
        String description;
        String propName;
        // row steps through 0, 2, 3 and 5 by the increments below, so it always points at the next
        // labelled row.
        int row = 0;
        
        // Status
        table[row][0] = new DocumentTableCell(ProfileResource.getString("VOLUME_GROUP_STATUS")); 
        table[row][0].setAttributes(BOLD);

        URL iconURLStatus=null;
        // An offline group gets the needs-attention icon; any other group is shown online with the
        // optimal icon.
        if (volumeGroup.getOffline())
        {
            description = ProfileResource.getString("OFFLINE");
            iconURLStatus =  ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");                
        }
        else
        {
            description = ProfileResource.getString("ONLINE");
            iconURLStatus =   ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
        }
        table[row][1] = new DocumentTableCell(description);
        table[row][1].setIconURL(iconURLStatus);
        row += 2;
        
        // Drive type
        table[row][0] = new DocumentTableCell(ProfileResource.getString("DRIVE_TYPE"));
        // Drive type is taken from the first drive only. A group with no drives shows the unknown
        // string instead.
        if (driveInfos.length > 0) 
        {
            description = SamUtilities.driveTypeValueToLongFormatString(driveInfos[0].getPhyDriveType().getValue());
        } 
        else 
        {
            description = ProfileResource.getString("UNKNOWN");
        }
        table[row][1] = new DocumentTableCell(description);
        row++;
        
        // Tray loss protection
        table[row][0] = new DocumentTableCell(ProfileResource.getString("TRAY_LOSS_PROTECTION"));
        if (volumeGroup.getTrayLossProtection()) 
        {
            description = ProfileResource.getString("YES");
        }
        else
        {
            description = ProfileResource.getString("NO");
        }
        table[row][1] = new DocumentTableCell(description);
        row += 2;
        
        // Report the owning controller
        table[row][0] = new DocumentTableCell(ProfileResource.getString("CURRENT_OWNER"));
        Object [] strArg = new Object[1];

        // The owner scan runs before free extents are merged, so every element is still a
        // VolumeInfo and the casts hold. Slots 1, 1 give A, showing that controller's slot name.
        // Slots 1, 1, 2 reach the third volume with owner A, so it fails the slot-2 test, falls to
        // the else branch and stops at AB, listing both slot names. With no volumes the loop never
        // runs and strArg[0] stays null.
        for (int volIndex=0; 
                 volIndex<volumesAndFreeSpace.size(); volIndex++)
        {
            if ( (((VolumeInfo) volumesAndFreeSpace.elementAt(volIndex)).getCurrentManagerInfo().getLocationInfo().getSlot() == 
                                  1) && (storageArrayOwner != VOLUMEGROUP_OWN_B) )
            {
                storageArrayOwner = VOLUMEGROUP_OWN_A;
                strArg[0] = ((VolumeInfo) volumesAndFreeSpace.elementAt(volIndex)).getCurrentManagerInfo().getControllerSlotName();
                continue;
            }
            else if ( (((VolumeInfo) volumesAndFreeSpace.elementAt(volIndex)).getCurrentManagerInfo().getLocationInfo().getSlot() == 
                                  2) && (storageArrayOwner != VOLUMEGROUP_OWN_A) )
            {
                storageArrayOwner = VOLUMEGROUP_OWN_B;
                strArg[0] = ((VolumeInfo) volumesAndFreeSpace.elementAt(volIndex)).getCurrentManagerInfo().getControllerSlotName();
                continue;
            }
            else
            {
                storageArrayOwner = VOLUMEGROUP_OWN_AB;
                strArg[0] = ControllerInfo.getControllerSlotName(1) + 
                                   ProfileResource.getString("LIST_SEPERATOR") + 
                                   ControllerInfo.getControllerSlotName(2);
                break;                            
            }
        }
        table[row][1] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT"), strArg));
                    
        // The general table is written before the free extents are merged, which keeps the owner
        // scan's casts valid.
        doc.addTable(table, TABLE_WIDTHS_GENERAL);
        doc.addNewLine();
               
        // To complete the volume and free space objects sort, we still
        // need to add the free extent objects.
        FreeExtentInfo [] freeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volumeGroup.getVolumeGroupRef() );

        // Free extents are merged into the offset-sorted list the same way. Each extent goes
        // before the first volume or extent with a larger offset, or at the end. Volumes at 0 and
        // 1000 plus an extent at 500 give [volume 0, free 500, volume 1000].
        for (int freeExtentIndex = 0; freeExtentIndex < freeExtents.length; freeExtentIndex++)
        {
            int volumeIndex;
            for (volumeIndex=0; volumeIndex<volumesAndFreeSpace.size();
                             volumeIndex++)
            {
                Object freeObject = volumesAndFreeSpace.elementAt(volumeIndex);
                // JALUtil.isVolumeInfo covers the volume case and instanceof covers the extent
                // case, so each extent is compared with whichever kind sits at the index.
                if ((JALUtil.isVolumeInfo(freeObject) &&
                         (freeExtents[freeExtentIndex].getSectorOffset() < 
                 ((VolumeInfo) freeObject).getSectorOffset()))
                    || ((freeObject instanceof FreeExtentInfo) &&
                      (freeExtents[freeExtentIndex].getSectorOffset() < 
                          (((FreeExtentInfo) freeObject).getSectorOffset()))))
                {
                    volumesAndFreeSpace.insertElementAt(freeExtents[freeExtentIndex], volumeIndex);
                    break;
                }                                    
            }
            
            if (volumeIndex == volumesAndFreeSpace.size())
            {
                volumesAndFreeSpace.addElement(freeExtents[freeExtentIndex]);
            }
        }

        // Create a table of the volumes in this volume group and add it to 
        // the document.
        doc.addTextLine(ProfileResource.getString("PROFILE_ASSOCIATED_VOLUMES") );
        doc.addNewLine();
        doc.indent();
        DocumentTableCell [] headings = new DocumentTableCell[2];
        DocumentTableCell [][] cells;
        headings[0] = new DocumentTableCell(ProfileResource.getString("VOLUME_NAME_HEADER"));
        headings[1] = new DocumentTableCell(ProfileResource.getString("CAPACITY_HEADER"));        
        // One row per merged entry, in offset order, so volumes and free space are listed in their
        // placement order on the drives.
        cells = new DocumentTableCell[volumesAndFreeSpace.size()][2];
        for (int volIndex=0; volIndex<volumesAndFreeSpace.size(); volIndex++)
        {
        	Object volumeObject = volumesAndFreeSpace.elementAt(volIndex);
            if (JALUtil.isVolumeInfo(volumeObject))
            {
                propName = ((VolumeInfo) volumeObject).getUserAssignedLabel();
                // A volume with an empty user label is listed under the UNNAMED string.
                if (propName.length() == 0) 
                {
                    propName = ProfileResource.getString("UNNAMED");
                }
                cells[volIndex][0] = new DocumentTableCell(propName);
                cells[volIndex][1] = new DocumentTableCell(
                    ProfileResource.createCapacityString(((VolumeInfo) volumeObject).getCapacity()));                
            }
            else if (volumeObject instanceof FreeExtentInfo)
            {
                cells[volIndex][0] = new DocumentTableCell(
                    ProfileResource.getString("FREE_CAPACITY")); 
                // Free extents report their raw capacity, run through the same capacity formatter
                // as volumes.
                cells[volIndex][1] = new DocumentTableCell(
                    ProfileResource.createCapacityString(((FreeExtentInfo) volumeObject).getRawCapacity() ));                                                   
            }
        }
        doc.addTable(headings, cells, TABLE_WIDTHS_ASSOCIATED_VOLUMES);
        doc.addNewLine();

        // Create a table of this volume group's drive and add it to the document.
        Vector pieceOrderedDriveInfos = m_StorageArrayInfo.getDriveInfosPieceOrder(driveInfos);

        // Drops back one level so the drives label lines up with the volumes label, then indents
        // again for the drive table.
        doc.unindent();
        doc.addTextLine(ProfileResource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"));
        doc.addNewLine();
        doc.indent();
        headings = new DocumentTableCell[2];
        headings[0] = new DocumentTableCell( ProfileResource.getString("TRAY_HEADER"));
        headings[1] = new DocumentTableCell( ProfileResource.getString("SLOT_HEADER"));
        
    // Drives are walked in the order returned by getDriveInfosPieceOrder. A drive whose status
    // value is 6, or whose location has no tray info, is left out. Every branch that keeps a drive
    // adds exactly one cell to each vector, so the two vectors stay the same length for the row
    // build below.
    for (int driveIndex = 0; driveIndex < pieceOrderedDriveInfos.size(); driveIndex++)
        {
            DriveInfo drive;
            drive = (DriveInfo) pieceOrderedDriveInfos.get(driveIndex);
            if (drive.getStatus().getValue() != 6)
            {
                if (drive.getLocationInfo().getTrayInfo() != null)
                {
                    if (!drive.getHotSpare())
                    {
                        // Outside RAID level 1, a drive row is just the tray id and the slot name.
                        if (volumeGroup.getRaidLevel().getValue() != 1)
                        {
                            sortedDriveTrayInfos.add(new DocumentTableCell(Integer.toString(
                                        drive.getLocationInfo().getTrayInfo().getTrayId())));
                            sortedDriveSlotInfos.add(new DocumentTableCell(drive.getDriveSlotName()));
                        }
                        else  // Raid level 1
                        {
                            sortedDriveTrayInfos.add(new DocumentTableCell(Integer.toString(
                                        drive.getLocationInfo().getTrayInfo().getTrayId())));
                            DocumentTableCell driveCell =  new DocumentTableCell(drive.getDriveSlotName());
                            // If the drive's own status value is 2, 3 or 5, the mirror lookup is
                            // skipped and only the plain slot name is shown.
                            if (drive.getStatus().getValue() == 2 || 
                                    drive.getStatus().getValue() == 3 || 
                                    drive.getStatus().getValue() == 5)
                            {
                                sortedDriveSlotInfos.add(driveCell);
                            }
                            else
                            {
                                // Otherwise the mirror partner is looked up. A missing partner, or
                                // one whose status is 2, 3, 4, 5 or 6, also leaves the plain slot
                                // name. Any other partner status appends the partner's tray and
                                // slot through MIRRORED_PAIR_WITH_DRIVE_AT.
                                DriveInfo drive2 = m_StorageArrayInfo.getDriveInfoFor(drive.getMirrorDrive()); 
                                if (drive2 != null)
                                {
                                    if (drive2.getStatus().getValue() == 2 ||
                                            drive2.getStatus().getValue() == 6 ||
                                            drive2.getStatus().getValue() == 3 ||
                                            drive2.getStatus().getValue() == 5 ||
                                            drive2.getStatus().getValue() == 4)
                                    {
                                        sortedDriveSlotInfos.add(driveCell);
                                    }                                    
                                    else
                                    {
                                            Object [] strDriveInfo = new Object[2];
                                            // Tray id and slot name of the partner fill the two
                                            // placeholders of the mirrored-pair text.
                                            strDriveInfo[0] = Integer.toString(drive2.getLocationInfo().getTrayInfo().getTrayId());
                                            strDriveInfo[1] = drive2.getDriveSlotName();
                                            driveCell.setText(driveCell.getText() +
                                            " " + MessageFormat.format(ProfileResource.getString("MIRRORED_PAIR_WITH_DRIVE_AT"), strDriveInfo));
                                        sortedDriveSlotInfos.add(driveCell);
                                    }
                                }
                                else
                                {
                                    sortedDriveSlotInfos.add(driveCell);
                                }
                            }                                
                        }                        
                    }
                    else // Drive is spare drive
                    {
                            // Hot spares are handled the same way at every RAID level. The row
                            // appends the tray and slot of the drive returned by
                            // getSparedForDriveInfo, using the sparing text.
                            DriveInfo drive2 = drive.getSparedForDriveInfo();
                            sortedDriveTrayInfos.add(new DocumentTableCell(Integer.toString(
                                drive.getLocationInfo().getTrayInfo().getTrayId())));
                            
                            DocumentTableCell driveCell =  new DocumentTableCell(drive.getDriveSlotName());
                            Object [] strDriveInfo = new Object[2];
                            strDriveInfo[0] = Integer.toString(drive2.getLocationInfo().getTrayInfo().getTrayId());
                            strDriveInfo[1] = drive2.getDriveSlotName();
                    driveCell.setText( driveCell.getText() + " " +
                       MessageFormat.format(ProfileResource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), strDriveInfo));
                            sortedDriveSlotInfos.add(driveCell);
                    }
                }
            }
        }
                
        // Rows pair the two vectors index by index. The row count comes from the tray vector,
        // which matches the slot vector as noted for the drive loop.
        cells = new DocumentTableCell[sortedDriveTrayInfos.size()][2];
        for (int i = 0; i < sortedDriveTrayInfos.size(); i++)
        {
            cells[i][0] = (DocumentTableCell) sortedDriveTrayInfos.get(i);
            cells[i][1] = (DocumentTableCell) sortedDriveSlotInfos.get(i);
        }

         doc.addTable(headings, cells, TABLE_WIDTHS_ASSOCIATED_DRIVES);
         // These two unindents undo the indent for the drive table and the one made after the
         // group label, so the method ends at the level where it started.
         doc.unindent();
        doc.unindent();
    }
        

    /**
     * Build the volume group report for all volume groups.
     */
    public void addVolumeGroupReport( DocumentWrapper doc )
    {
        Object [] obj = new Object[1];
        
        // The section heading and the group count are bold, and the groups below them are indented
        // one level until the final unindent.
        doc.addTextLine( ProfileResource.getString("PROFILE_VOLUME_GROUPS"), BOLD );
        doc.addNewLine();
        doc.indent();
        
        // The count is the length of the array sorted in the constructor, so it matches the number
        // of groups reported below.
        obj[0] = Integer.toString(m_VolumeGroups.length);
        doc.addTextLine( MessageFormat.format(ProfileResource.getString("PROFILE_NUM_GROUPS"),obj), BOLD);
        doc.addNewLine();

        // Groups are reported in the sorted order, each followed by a blank line.
        for (int i=0; i<m_VolumeGroups.length; i++)
        {
            addVolumeGroupReportFor( m_VolumeGroups[i], doc );
                doc.addNewLine();
            }
                    doc.unindent();
        }

    private VolumeGroupInfo[] buildVolumeGroups()
    {
        // Sort the volume groups
            VolumeGroupInfo[] volgroups = m_StorageArrayInfo.getVolumeGroupInfos();
            // Arrays.sort orders the array in place using VolumeGroupInfo's natural ordering, and
            // that same array is returned and stored.
            Arrays.sort(volgroups);
            return volgroups;
    }
}
