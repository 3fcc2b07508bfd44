/*
 * Writes the volume-group section of a storage-array profile into a DocumentWrapper. The
 * constructor fetches the array's volume groups once and sorts them. addVolumeGroupReport writes a
 * heading and a count, then calls addVolumeGroupReportFor for each group in that sorted order. For
 * one group, addVolumeGroupReportFor asks the shared StorageArrayInfo for the group's drives,
 * volumes and free extents. It merges volumes and free extents into one list ordered by sector
 * offset, then emits a general table, a volumes table and a drives table, pairing each indent with
 * an unindent so the wrapper ends at its starting level.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.FreeExtentInfo;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Both fields are set only in the constructor and are read by every report method.
 */
public class VolumeGroupProfile
{
    // Current owner of the volumes in a volume group
    private static final int VOLUMEGROUP_OWN_UNKNOWN = 0;
    private static final int VOLUMEGROUP_OWN_A       = 1;
    private static final int VOLUMEGROUP_OWN_B       = 2;
    /**
     * Terminal owner state: once the owner scan reaches it, the scan stops and reports both
     * controllers.
     */
    private static final int VOLUMEGROUP_OWN_AB      = 3;

    /**
     * Column widths passed to addTable with the matching table, one entry per column; all three
     * tables have two columns.
     */
    private final int[] TABLE_WIDTHS_GENERAL              = new int[] { 30, 50 };
    private final int[] TABLE_WIDTHS_ASSOCIATED_VOLUMES   = new int[] { 50, 30 };
    private final int[] TABLE_WIDTHS_ASSOCIATED_DRIVES    = new int[] { 15, 70 };

    /**
     * Attribute value passed to setAttributes on a cell and to addTextLine to bold text.
     */
    private final static int BOLD                  = 1;

    private StorageArrayInfo          m_StorageArrayInfo;
    private VolumeGroupInfo[]         m_VolumeGroups;

    public VolumeGroupProfile( StorageArrayInfo storageArrayInfo )
    {
        m_StorageArrayInfo = storageArrayInfo;

        // m_StorageArrayInfo must be assigned first because buildVolumeGroups reads it.
        m_VolumeGroups = buildVolumeGroups();
    }

    /**
     * Appends one group's report: a label line, a general table, the volumes and free extents in
     * sector-offset order, and the drives with hot-spare and mirror notes.
     */
    public void addVolumeGroupReportFor( VolumeGroupInfo volumeGroup,
                                         DocumentWrapper documentWrapper )
    {
        DocumentTableCell[][] generalTablecells;
        DocumentTableCell[] associatedVolumesTableHeadercells;
        DocumentTableCell[][] associatedVolumesTableRowcells;
        DocumentTableCell[] associatedDrivesTableHeadercells;
        DocumentTableCell[][] associatedDrivesTableRowcells;

        Vector                driveInfosPieceOrder;
        DriveInfo             driveInfo;

        Vector     volumesAndFree;
        Object[]   arguments;
        DriveInfo[] driveInfos;
        VolumeInfo[] volumeInfos;
        int          index;

        volumesAndFree = new Vector();
        // driveInfos supplies both the general table's drive type and the source list for the
        // drives table.
        driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup( volumeGroup.getVolumeGroupRef() );

        Vector trays = new Vector();
        Vector slots = new Vector();

        String currentOwner = new String();
        // Holds the owner state seen so far while scanning the sorted volumes.
        int robin = VOLUMEGROUP_OWN_UNKNOWN;

	
        arguments = new Object[1];
	
        //Need to order the volume list
        for ( index = 0; index < volumeInfos.length; index++ )
        {

            // Insertion sort by sector offset: each volume goes before the first entry with a
            // strictly larger offset. Offsets 300, 100, 200 give [300], then [100, 300], then
            // [100, 200, 300]; an equal offset lands after the existing one.
            int i = 0;
            for (; i < volumesAndFree.size(); i++ )
            {
                if (volumeInfos[index].getSectorOffset() <
                    ((VolumeInfo)volumesAndFree.elementAt(i)).getSectorOffset())
                {

                    volumesAndFree.insertElementAt( volumeInfos[index], i);
                    break;
                }
            }

            // When no larger offset was found, including on an empty vector, i equals size and the
            // volume is appended.
            if ( i == volumesAndFree.size() )
                volumesAndFree.addElement( volumeInfos[index]);
	    
        }
        
        // Add volume group label
        arguments = new Object[] { Integer.toString( volumeGroup.getSequenceNum() ),
            Integer.toString( volumeGroup.getRaidLevel().getValue() ) };
        documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString( "PROFILE_VOLUME_GROUP_LABEL" ),
                                                           arguments ), 8 );
        documentWrapper.addNewLine();

        // Add general information
        documentWrapper.indent();
        // Each row pairs a label in column 0 with its value in column 1; only the status label
        // gets BOLD.
        generalTablecells = new DocumentTableCell[6][2];
        generalTablecells[0][0] = new DocumentTableCell( ProfileResource.getString( "VOLUME_GROUP_STATUS" ) );
        generalTablecells[0][0].setAttributes( BOLD );


        // An offline group shows OFFLINE with the needs-attention icon; any other group shows
        // ONLINE with the optimal icon.
        if ( volumeGroup.getOffline() )
        {
            String statusValue;
            URL statusIconURL;

            statusValue = ProfileResource.getString( "OFFLINE" );
            statusIconURL = ProfileResource.getIconURL( getClass(), "ICON_NEEDATT" );
            generalTablecells[0][1] = new DocumentTableCell( statusValue );
            generalTablecells[0][1].setIconURL( statusIconURL );
        }

        else
        {
            String statusValue;
            URL statusIconURL;

            statusValue = ProfileResource.getString( "ONLINE" );
            statusIconURL = ProfileResource.getIconURL( getClass(), "ICON_OPTIMAL" );

            generalTablecells[0][1] = new DocumentTableCell( statusValue );
            generalTablecells[0][1].setIconURL( statusIconURL );
        }

        generalTablecells[2][0] = new DocumentTableCell( ProfileResource.getString( "DRIVE_TYPE" ) );
        // The drive type comes from the first drive in the group, so driveInfos must contain at
        // least one entry.
        generalTablecells[2][1] = new DocumentTableCell( SamUtilities.driveTypeValueToLongFormatString
                                                         ( driveInfos[0].getPhyDriveType().getValue() ) );

        generalTablecells[3][0] = new DocumentTableCell( ProfileResource.getString( "TRAY_LOSS_PROTECTION" ) );

        if ( volumeGroup.getTrayLossProtection() )
            generalTablecells[3][1] = new DocumentTableCell( ProfileResource.getString( "YES" ) );

        else
            generalTablecells[3][1] = new DocumentTableCell( ProfileResource.getString( "NO" ) );

        generalTablecells[5][0] = new DocumentTableCell( ProfileResource.getString( "CURRENT_OWNER" ) );

        arguments = new Object[1];

        // Reports "A" or "B" while every volume's slot name matches one controller. For owners A,
        // A, B: the first two set A, and the third fails both tests because robin is A, so the
        // else branch reports both and breaks. A slot name that is neither A nor B also ends the
        // scan with both.
        for ( index = 0; index < volumesAndFree.size(); index++ )
        {
            if (((VolumeInfo)volumesAndFree.elementAt(index)).getCurrentManagerInfo().getControllerSlotName().equals("A") &&
		robin != VOLUMEGROUP_OWN_B)
            {
                robin = VOLUMEGROUP_OWN_A;
                arguments[0] = "A";
            }

            else if (((VolumeInfo)volumesAndFree.elementAt(index)).getCurrentManagerInfo().getControllerSlotName().equals("B") &&
		robin != VOLUMEGROUP_OWN_A)
            {
                robin = VOLUMEGROUP_OWN_B;
                arguments[0] = "B";
            }
	    
            else
            {
		robin = VOLUMEGROUP_OWN_AB;
                // Joins the two controller names with the localized list separator.
                arguments[0] = "A" + ProfileResource.getString("LIST_SEPERATOR") + "B";
                break;
            }
        }

        generalTablecells[5][1] = new DocumentTableCell( MessageFormat.format( ProfileResource.getString( "VOLUME_CONTROLLER_IN_SLOT" ), arguments ) );


        documentWrapper.addTable( generalTablecells, TABLE_WIDTHS_GENERAL );
        documentWrapper.addNewLine();
	
        //Need to include freeExtents in this.

        FreeExtentInfo[] freeExtentInfos = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volumeGroup.getVolumeGroupRef() );
        int volumeOrFreeIndex = 0;


        // Merges each free extent into the offset-sorted list. Each extent goes before the first
        // volume or extent with a larger offset, so entries at 100 and 300 plus a free extent at
        // 200 give [100, free 200, 300]. Entries are tested with JALUtil.isVolumeInfo or as
        // FreeExtentInfo.
        for ( int freeIndex = 0; freeIndex < freeExtentInfos.length; freeIndex++ )
        {
            for ( volumeOrFreeIndex = 0; volumeOrFreeIndex < volumesAndFree.size(); volumeOrFreeIndex++ )
            {
                Object obj = volumesAndFree.elementAt(volumeOrFreeIndex);

                if (JALUtil.isVolumeInfo(obj))
		    {
			if (freeExtentInfos[freeIndex].getSectorOffset() <
			    ((VolumeInfo)obj).getSectorOffset())
			    {
		
				volumesAndFree.insertElementAt( freeExtentInfos[freeIndex], volumeOrFreeIndex);
				break;
			    }

		    }
		else if (obj instanceof FreeExtentInfo)
		    {
			if (freeExtentInfos[freeIndex].getSectorOffset() <
			    ((FreeExtentInfo)obj).getSectorOffset())
			    {
		
				volumesAndFree.insertElementAt( freeExtentInfos[freeIndex], volumeOrFreeIndex);
				break;
			    }

		    }
	    
                
            }

            // No larger offset was found, so the extent goes at the end.
            if ( volumeOrFreeIndex == volumesAndFree.size() )
                volumesAndFree.addElement( freeExtentInfos[freeIndex]);
           

        }
        
        // Add Associated Volumes table
        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_ASSOCIATED_VOLUMES" ) );

        documentWrapper.addNewLine();

        documentWrapper.indent();
        associatedVolumesTableHeadercells = new DocumentTableCell[2];
        associatedVolumesTableHeadercells[0] = new DocumentTableCell( ProfileResource.getString( "VOLUME_NAME_HEADER" ) );
        associatedVolumesTableHeadercells[1] = new DocumentTableCell( ProfileResource.getString( "CAPACITY_HEADER" ) );
        // One row per merged entry, so volume rows and free-capacity rows appear in sector-offset
        // order.
        associatedVolumesTableRowcells = new DocumentTableCell[volumesAndFree.size()][2];

        for ( index = 0; index < volumesAndFree.size(); index++ )
        {
            Object obj = volumesAndFree.elementAt(index);
            if (JALUtil.isVolumeInfo(obj))
		{
            
                
		    String label = ((VolumeInfo)obj).getUserAssignedLabel();
		    // An empty user label is shown as the localized UNNAMED text.
		    if ( label.length() == 0 )
			label = ProfileResource.getString( "UNNAMED" );

		    associatedVolumesTableRowcells[index][0] = new DocumentTableCell( label );
		    associatedVolumesTableRowcells[index][1]  = new DocumentTableCell( SamResource.createCapacityString( ((VolumeInfo)obj).getCapacity() ) );


		}
	    
	    
	    else if ( obj instanceof FreeExtentInfo )
            {
                
		
                associatedVolumesTableRowcells[index][0] = new DocumentTableCell( ProfileResource.getString("FREE_CAPACITY") );
                // Free rows use the extent's raw capacity under the localized free-capacity label.
                associatedVolumesTableRowcells[index][1] = new DocumentTableCell( SamResource.createCapacityString(((FreeExtentInfo)obj).getRawCapacity()) );


            }
        }

        documentWrapper.addTable( associatedVolumesTableHeadercells, associatedVolumesTableRowcells, TABLE_WIDTHS_ASSOCIATED_VOLUMES );
        documentWrapper.addNewLine();

        // Add Associated Drives table
        driveInfosPieceOrder = m_StorageArrayInfo.getDriveInfosPieceOrder( driveInfos );

        // Steps back to the level of the volumes heading so the drives heading aligns with it; the
        // next indent nests the drives table.
        documentWrapper.unindent();
        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_ASSOCIATED_DRIVES_LABEL" ) );

        documentWrapper.addNewLine();
        documentWrapper.indent();
        associatedDrivesTableHeadercells = new DocumentTableCell[2];
        associatedDrivesTableHeadercells[0] = new DocumentTableCell( ProfileResource.getString( "TRAY_HEADER" ) );
        associatedDrivesTableHeadercells[1] = new DocumentTableCell( ProfileResource.getString( "SLOT_HEADER" ) );
        

        // Every path that adds a tray cell also adds exactly one slot cell before moving on, which
        // keeps trays and slots index-aligned. Drives skipped at the top add neither.
        for ( index = 0; index < driveInfosPieceOrder.size(); index++ ) {
            driveInfo = (DriveInfo)driveInfosPieceOrder.get( index );

	    // If the drive state is missing, then don't list that drive in
	    // the volume group list.  If the tray info is null then we need
	    // to skip the drive also.
	    if (driveInfo.getStatus().getValue() == 6 ||
                driveInfo.getLocationInfo().getTrayInfo() == null)
		continue;
	    
	    // But if this is actually a hot spare, then we should list it.
	    if (driveInfo.getHotSpare()) {
		// A hot spare lists its own tray and slot, then appends the location of the drive it
		// spares for. It skips the RAID-level handling below.
		DriveInfo sparingDriveInfo = driveInfo.getSparedForDriveInfo();
		trays.add( new DocumentTableCell( 
						  Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId())) );
		DocumentTableCell location =  
		    new DocumentTableCell( Integer.toString( 
							     driveInfo.getLocationInfo().getSlot() ) );
		Object[] args = { 
		    Integer.toString(sparingDriveInfo.getLocationInfo().getTrayInfo().getTrayId()),
		    Integer.toString(sparingDriveInfo.getLocationInfo().getSlot()) };

		location.setText(location.getText() + " " +	
				 MessageFormat.format( ProfileResource.getString( "HOTSPARE_IS_SPARING_FOR_DRIVE_AT" ), args ) );

		slots.add( location );	
		continue;
	    }


	    // For any RAID level value other than 1, the drive is listed with its plain tray and slot.
	    if (volumeGroup.getRaidLevel().getValue() != 1) {
		trays.add( new DocumentTableCell( 
						  Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId())) );
		slots.add( new DocumentTableCell( 
						  Integer.toString(driveInfo.getLocationInfo().getSlot())) );
		
	    }
	    else {

		// Now we know we have a mirrored volume group.
		trays.add( new DocumentTableCell( 
						  Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId())) );
		DocumentTableCell location =  
		new DocumentTableCell( Integer.toString( 
							 driveInfo.getLocationInfo().getSlot() ) );

		// For these status values the slot is listed without a mirror lookup.
		if (driveInfo.getStatus().getValue() == 2 ||
		    driveInfo.getStatus().getValue() == 3 ||
		    driveInfo.getStatus().getValue() == 5) {

		    // We have a failed drive.  That should be the drive showing up in the
		    // volume group list so add it and continue.

		    slots.add(location);
		    continue;

		}
		else {
		    // We have a good drive that is supposed to have a mirror...
		    // We need to get the info for it
		    DriveInfo mirrorDriveInfo = 
			m_StorageArrayInfo.getDriveInfoFor( driveInfo.getMirrorDrive() );

		    // With no info for the mirror drive, the slot is listed bare.
		    if (mirrorDriveInfo == null) {
			slots.add(location);
			continue;
		    }

                    // If the mirror drive is failed or missing, and the 
                    // given drive is healthy, we list the drive anyway
                    // so that it is at least reported as being in the
                    // volume group.  This allows the user to know that
                    // there is one drive not mirrored. 
		    if (mirrorDriveInfo.getStatus().getValue() == 2 ||
                        mirrorDriveInfo.getStatus().getValue() == 6 ||
			mirrorDriveInfo.getStatus().getValue() == 3 ||
			mirrorDriveInfo.getStatus().getValue() == 5 ||
			mirrorDriveInfo.getStatus().getValue() == 4) {
		
			slots.add(location);
			continue;
		    }
		    else {
			// We have a legit pair, so...

			Object[] args = { 
			    Integer.toString(mirrorDriveInfo.getLocationInfo().getTrayInfo().getTrayId()),
			    Integer.toString(mirrorDriveInfo.getLocationInfo().getSlot()) };

			
			// Both drives of a pair are usable, so the slot text is extended with the mirror's
			// tray and slot through the MIRRORED_PAIR_WITH_DRIVE_AT pattern.
			location.setText(location.getText() + " " +	
					 MessageFormat.format( ProfileResource.getString( "MIRRORED_PAIR_WITH_DRIVE_AT" ), args ) );

			
			slots.add(location);

		    }
		}
	    }

	}

        // Sized from trays; slots has the same count because every branch above adds one cell to
        // each.
        associatedDrivesTableRowcells = new DocumentTableCell[ trays.size() ][2];

        for ( index = 0; index < trays.size(); index++ )
        {
            associatedDrivesTableRowcells [index] [0] = (DocumentTableCell)trays.get( index );
            associatedDrivesTableRowcells [index] [1] = (DocumentTableCell)slots.get( index );

        }

        documentWrapper.addTable( associatedDrivesTableHeadercells, associatedDrivesTableRowcells,
                                  TABLE_WIDTHS_ASSOCIATED_DRIVES);
        // These two unindents undo the indent before the drives table and the indent before the
        // general table.
        documentWrapper.unindent();
        documentWrapper.unindent();
    }

    /**
     * Writes the bold section heading and the bold group count, then one report per group from
     * m_VolumeGroups, each followed by a blank line. The whole body is indented one level.
     */
    public void addVolumeGroupReport(  DocumentWrapper documentWrapper )
    {
        Object[] arguments;

        documentWrapper.addTextLine( ProfileResource.getString( "PROFILE_VOLUME_GROUPS" ),
                                     BOLD );
        documentWrapper.addNewLine();

        documentWrapper.indent();

        arguments = new Object[1];

        // The count is the length of the sorted array, so it matches the number of reports written
        // below.
        arguments[0] = Integer.toString( m_VolumeGroups.length );

        documentWrapper.addTextLine( MessageFormat.format( ProfileResource.getString( "PROFILE_NUM_GROUPS" ),
                                                           arguments ), BOLD );
        documentWrapper.addNewLine();

        for ( int index = 0; index < m_VolumeGroups.length; index++ )
        {
            addVolumeGroupReportFor(  m_VolumeGroups[index], documentWrapper );
            documentWrapper.addNewLine();
        }

        documentWrapper.unindent();
    }

    /**
     * Returns the array from getVolumeGroupInfos, sorted in place.
     */
    private VolumeGroupInfo[] buildVolumeGroups()
    {
        VolumeGroupInfo[] volGroups;

        volGroups = m_StorageArrayInfo.getVolumeGroupInfos();
        // Uses the elements' natural ordering, so VolumeGroupInfo must be Comparable or the sort
        // throws ClassCastException.
        Arrays.sort( volGroups ); // Sortable
        return volGroups;
    }


}
