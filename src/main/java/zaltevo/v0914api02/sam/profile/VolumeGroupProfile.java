package zaltevo.v0914api02.sam.profile;

import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.FreeExtentInfo;
import zaltevo.v0914api02.sam.jal.JALUtil;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

public class VolumeGroupProfile
{

    private static final int VOLUMEGROUP_OWN_UNKNOWN    = 0;
    private static final int VOLUMEGROUP_OWN_A          = 1;
    private static final int VOLUMEGROUP_OWN_B          = 2;
    private static final int VOLUMEGROUP_OWN_AB         = 3;

   private final int [] TABLE_WIDTHS_GENERAL = new int [] { 30, 50 };

   private final int [] TABLE_WIDTHS_ASSOCIATED_VOLUMES = new int [] { 50, 30};

   private final int [] TABLE_WIDTHS_ASSOCIATED_DRIVES = new int [] { 15, 70 };

   private static final int BOLD = 1;

    private StorageArrayInfo m_StorageArrayInfo;

    private VolumeGroupInfo[] m_VolumeGroups;

    public VolumeGroupProfile( StorageArrayInfo storageArrayInfo )
    {
	 m_StorageArrayInfo = storageArrayInfo;

	 // Dig out the Volume Group information from the JAL.
	 m_VolumeGroups = buildVolumeGroups();
    }

    public void addVolumeGroupReportFor( VolumeGroupInfo volGroup, DocumentWrapper doc )
    {
	// the ownership state of the volume
	int ownershipState = VOLUMEGROUP_OWN_UNKNOWN;

	// this Object will be used in the generation of strings
	Object args[] = new Object[1];

	// create a vector to store all of the volumes and free extents in this volume group.
	Vector volsAndFEs = new Vector();

	// get all of the DriveInfo objects associated with this volume group.
	DriveInfo driveInfos[] = m_StorageArrayInfo.getDriveInfosInVolGroup( volGroup.getVolumeGroupRef() );

	// get all of the VolumeInfo objects associated with this volume group.
	VolumeInfo volumeInfos[] = m_StorageArrayInfo.getVolumeInfosInVolGroup( volGroup.getVolumeGroupRef() );

	// vectors to store the cells for the associated drive table.
	Vector driveInfoTrayCells = new Vector();
	Vector driveInfoSlotCells = new Vector();

	String tempString = new String();

	// sort the volumes based on the volume's sector offset.
	for( int i = 0; i < volumeInfos.length; i++ )
	{

	  int ii;
	  for( ii = 0; ii < volsAndFEs.size(); ii++ )
	  {
            if( volumeInfos[i].getSectorOffset() < ((VolumeInfo) volsAndFEs.elementAt(ii)).getSectorOffset() )
            {
                // insert the volume here
                volsAndFEs.insertElementAt( volumeInfos[i], ii );
                break;
            }
	  }

	  if( volsAndFEs.size() == ii )
	      // insert the volume at the end of all the other volumes and free extents.
	      volsAndFEs.addElement( volumeInfos[i] );

	}

	// the Object array will be used for storing the 
	// formatting arguments used in later portions of the report.
	Object[] arrayArgs = new Object[] { Integer.toString( volGroup.getSequenceNum() ),
			          Integer.toString( volGroup.getRaidLevel().getValue() ) };

	// add the volume group heading line with sequence number and RAID level.
	doc.addTextLine( MessageFormat.format( ProfileResource.getString("PROFILE_VOLUME_GROUP_LABEL"), arrayArgs), 8 );
	doc.addNewLine();

	// indent.
	doc.indent();

	// create a table of six rows and two columns.
	DocumentTableCell cells[][] = new DocumentTableCell[6][2];

	// add the "Volume Group Status:" line to the table.
	cells[0][0] = new DocumentTableCell( ProfileResource.getString("VOLUME_GROUP_STATUS") );
	cells[0][0].setAttributes( BOLD );

	// the text line will be either "online" or "offline" depending on if the volgroup is online.
	String onlineOffline = null;

	// the icon used for the status line.
	URL icon = null;

	// take the appropriate action depending on the offline state of the volume group.
	if( volGroup.getOffline() )
	{

		// the volume group is offline, so display the offline text.
		onlineOffline = ProfileResource.getString( "OFFLINE" );

		// get the needs attention icon's URL.
		icon = ProfileResource.getIconURL( getClass(), "ICON_NEEDATT" );

	} // if( volgroup is offline... 
	else
	{

		// the volume group is online, so display the online text.
		onlineOffline = ProfileResource.getString( "ONLINE" );

		// get the online icon's URL.
		icon = ProfileResource.getIconURL( getClass(), "ICON_OPTIMAL" );
	}

	cells[0][1] = new DocumentTableCell( onlineOffline );
	cells[0][1].setIconURL( icon );

	// add the "Drive Type" line to the table.
	cells[2][0] = new DocumentTableCell( ProfileResource.getString("DRIVE_TYPE") );
	cells[2][1] = new DocumentTableCell( SamUtilities.driveTypeValueToLongFormatString( driveInfos[0].getPhyDriveType().getValue() ) );

	// add the "Tray Loss Protection" line to the table.
	cells[3][0] = new DocumentTableCell( ProfileResource.getString("TRAY_LOSS_PROTECTION") );
	cells[3][1] = volGroup.getTrayLossProtection() ? 
		new DocumentTableCell( ProfileResource.getString("YES") ) : new DocumentTableCell( ProfileResource.getString("NO") );

	// add the "Current Owner:" line to the table.
	cells[5][0] = new DocumentTableCell( ProfileResource.getString("CURRENT_OWNER") );
	args = new Object[1];

	// step thru each of the associated volumes and figure out the current owner
	// for the volume group.
	for( int i = 0; i < volsAndFEs.size(); i ++ )
	{

		if( ((VolumeInfo) volsAndFEs.elementAt(i)).getCurrentManagerInfo().getControllerSlotName().equals( "A" ) && 
                    ownershipState != VOLUMEGROUP_OWN_B )
		{
			ownershipState = VOLUMEGROUP_OWN_A;

			// display "A".
			args[0] = "A";
		}
		else
		if( ((VolumeInfo) volsAndFEs.elementAt(i)).getCurrentManagerInfo().getControllerSlotName().equals( "B" ) &&
                    ownershipState != VOLUMEGROUP_OWN_A )
		{
			ownershipState = VOLUMEGROUP_OWN_B;

			// display "B".
			args[0] = "B";
		}
		else
		{
			// the ownership state for this volume group must be mixed.
			ownershipState = VOLUMEGROUP_OWN_AB;

			// display "A and B".
			args[0] = new String( "A" + ProfileResource.getString("LIST_SEPERATOR") + "B" );

			break;

		}

	}

	cells[5][1] = new DocumentTableCell( MessageFormat.format( ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT"), args) );

	// append the table to the document.
	doc.addTable( cells, TABLE_WIDTHS_GENERAL );

	doc.addNewLine();

	// get all of the FreeExtentInfo objects for this volume group
	FreeExtentInfo freeExtentInfos[] = m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volGroup.getVolumeGroupRef() );

	// insert the free extents in sector offset order.
	for( int i = 0; i < freeExtentInfos.length; i++ )
	{

	  int ii;
	  for( ii = 0; ii < volsAndFEs.size(); ii++ )
	  {

	    Object tempObj = volsAndFEs.elementAt(ii);

	    if( ( JALUtil.isVolumeInfo( tempObj ) && freeExtentInfos[i].getSectorOffset() < ((VolumeInfo) tempObj).getSectorOffset() ) ||
	        ( tempObj instanceof FreeExtentInfo && freeExtentInfos[i].getSectorOffset() < ((FreeExtentInfo) tempObj).getSectorOffset() ) )
            {
                // insert this element here
                volsAndFEs.insertElementAt( freeExtentInfos[i], ii );
                break;
            }
	  }

	  if( volsAndFEs.size() == ii )
	      // insert the free extent at the end of all the other volumes and free extents.
	      volsAndFEs.addElement( freeExtentInfos[i] );

	}

	doc.addTextLine( ProfileResource.getString("PROFILE_ASSOCIATED_VOLUMES") );
	doc.addNewLine();

	doc.indent();

	DocumentTableCell headerCells[] = new DocumentTableCell[2];

	headerCells[0] = new DocumentTableCell( ProfileResource.getString("VOLUME_NAME_HEADER") );
	headerCells[1] = new DocumentTableCell( ProfileResource.getString("CAPACITY_HEADER") );

	// table that will contain the volume's names and their respective capacities.
	DocumentTableCell[][] volCells = new DocumentTableCell[ volsAndFEs.size() ][2];

	// process each of the volumes and free extents
	for( int i = 0; i < volsAndFEs.size(); i++ )
	{

	    Object tempObj = volsAndFEs.elementAt(i);

	    if( JALUtil.isVolumeInfo( tempObj ) )
	    {
            	// populate the table with the information for the associated volume
            	String volumeName = ((VolumeInfo) tempObj).getUserAssignedLabel();

            	// if the volume does not have a user assigned label, then name this
            	// volume unnamed.
            	if( volumeName.length() == 0 )
                    volumeName = ProfileResource.getString( "UNNAMED" );

            	// insert the volume name here.
            	volCells[i][0] = new DocumentTableCell( volumeName );

            	// append the capacity of this volume here.
            	volCells[i][1] = new DocumentTableCell( SamResource.createCapacityString( ((VolumeInfo) tempObj).getCapacity() ) );

	    }
	    else if( tempObj instanceof FreeExtentInfo )
	    {

		// populate the table with the free capacity label.
            	volCells[i][0] = new DocumentTableCell( ProfileResource.getString("FREE_CAPACITY") );

            	// indicate the amount of free capacity here.
            	volCells[i][1] = new DocumentTableCell( SamResource.createCapacityString( ((FreeExtentInfo) tempObj).getRawCapacity() ) );

	    }

	}

	// add this table to the document.
        doc.addTable( headerCells, volCells, TABLE_WIDTHS_ASSOCIATED_VOLUMES );

	doc.addNewLine();

	// get an ordered vector of the associated drive information.
	Vector assocDriveInfo = m_StorageArrayInfo.getDriveInfosPieceOrder( driveInfos );

	doc.unindent();

	doc.addTextLine( ProfileResource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL") );

	doc.addNewLine();

	doc.indent();

	// prepare an array of the header cells.
	DocumentTableCell tableHeaderCells[] = new DocumentTableCell[2];

	// fill the header cell with the 'Tray' string.
	tableHeaderCells[0] = new DocumentTableCell( ProfileResource.getString("TRAY_HEADER") );

	// fill the header cell with the 'Slot' string.
	tableHeaderCells[1] = new DocumentTableCell( ProfileResource.getString("SLOT_HEADER") );

	// process all of the drives in the volume group.
	for( int i = 0; i < assocDriveInfo.size(); i++ )
	{

	    // temporary DriveInfo used to refer to each drive.
	    DriveInfo tempDriveInfo = (DriveInfo) assocDriveInfo.get(i);

	    // skip drives with status 6 or without a tray.
	    if( tempDriveInfo.getStatus().getValue() == 6 || tempDriveInfo.getLocationInfo().getTrayInfo() == null )

		// process the next drive
		continue;

	    // check if this is a hotspare drive.
	    if( tempDriveInfo.getHotSpare() )
	    {

		// figure out which drive is being spared for.
		DriveInfo driveSparedFor = tempDriveInfo.getSparedForDriveInfo();

		// add the tray to the tray cell vector.
		driveInfoTrayCells.add(new DocumentTableCell( Integer.toString( tempDriveInfo.getLocationInfo().getTrayInfo().getTrayId() )));

		// prepare slot cell 
		DocumentTableCell slotCell = new DocumentTableCell( Integer.toString( tempDriveInfo.getLocationInfo().getSlot() ));

		// tray and slot of the drive being spared for.
		Object[] strArgs = new Object[] { Integer.toString( driveSparedFor.getLocationInfo().getTrayInfo().getTrayId() ),
				     Integer.toString( driveSparedFor.getLocationInfo().getSlot() )};

		slotCell.setText( slotCell.getText() + " " + MessageFormat.format(ProfileResource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), strArgs ) );

		// indicate that this drive is a hotspare.
		driveInfoSlotCells.add(slotCell);

		// process the next drive
		continue;

	    } // if( get hotspare info... )

	    // the current drive is currently not a hotspare disk.

	    // if this volume group is a RAID group other than 1, then this 
	    // drive does not support being mirrored to another.
	    if( volGroup.getRaidLevel().getValue() != 1 )
	    {

	    	// add the cells for this drive.

		// add the tray to the tray cell vector.
		driveInfoTrayCells.add( new DocumentTableCell( Integer.toString( tempDriveInfo.getLocationInfo().getTrayInfo().getTrayId() ) ));

	        // add the slot to the slot cell vector.
		driveInfoSlotCells.add( new DocumentTableCell( Integer.toString( tempDriveInfo.getLocationInfo().getSlot() ) ) );

	    }
	    else
	    {

		// the volume group has RAID level 1, so mirror relationships should be searched for.

		// add the reference to the tray/slot table.
		driveInfoTrayCells.add( new DocumentTableCell( Integer.toString( tempDriveInfo.getLocationInfo().getTrayInfo().getTrayId() ) ) );

		// this cell is where we are going to hold the slot number.
		DocumentTableCell tempCell = new DocumentTableCell( Integer.toString( tempDriveInfo.getLocationInfo().getSlot() ) );

		// drives in these states get no mirror information.
		if( tempDriveInfo.getStatus().getValue() == 2 ||
		    tempDriveInfo.getStatus().getValue() == 3 ||
		    tempDriveInfo.getStatus().getValue() == 5 )
		{

			// process the next drive
			driveInfoSlotCells.add( tempCell );
			continue;
		}

		// find the drive it is mirrored with.
	    	DriveInfo driveMirroredTo = m_StorageArrayInfo.getDriveInfoFor( tempDriveInfo.getMirrorDrive() );

		if ( driveMirroredTo == null )
		{
			// keep the slot column aligned with the tray column.
			driveInfoSlotCells.add( tempCell );
			continue;
		}

	    	// only list the mirror partner when it is not in one of these states.
	    	if( driveMirroredTo.getStatus().getValue() == 2 ||
		    driveMirroredTo.getStatus().getValue() == 6 ||
		    driveMirroredTo.getStatus().getValue() == 3 ||
		    driveMirroredTo.getStatus().getValue() == 5 ||
		    driveMirroredTo.getStatus().getValue() == 4 )
		{

			// process the next drive
			driveInfoSlotCells.add( tempCell );
			continue;
		}

		// put down the tray and slot of the drive it is mirrored to.
		Object[] strArgs = new Object[] {Integer.toString( driveMirroredTo.getLocationInfo().getTrayInfo().getTrayId() ),
				     Integer.toString( driveMirroredTo.getLocationInfo().getSlot() ) };

		tempCell.setText( tempCell.getText() + " " + MessageFormat.format(ProfileResource.getString("MIRRORED_PAIR_WITH_DRIVE_AT"), strArgs) );

		// add the slot cell to the vector.
		driveInfoSlotCells.add( tempCell );

	    } // else if( the volume group is mirrored... )

	} // for( int i = 0; i < assocDriveInfo.size(); i++ )

	// table that will contain the drives associated with the volume group.
	DocumentTableCell[][] driveCells = new DocumentTableCell[ driveInfoTrayCells.size() ][2];

	// copy all of the table information to the array.
	for( int i = 0; i < driveInfoTrayCells.size(); i++ )
	{

	    driveCells[i][0] = (DocumentTableCell) driveInfoTrayCells.get(i);
	    driveCells[i][1] = (DocumentTableCell) driveInfoSlotCells.get(i);

	}

	// add the drive table.
	doc.addTable( tableHeaderCells, driveCells, TABLE_WIDTHS_ASSOCIATED_DRIVES );

	// unindent from the "Associated Drives" heading.
	doc.unindent();

	// unindent from the main volume group description that was indented before
	// all of this mess.
	doc.unindent();

    } // public void addVolumeGroupReportFor( VolumeGroupInfo volGroup, DocumentWrapper doc )

    public void addVolumeGroupReport( DocumentWrapper doc )
    {

      // this Object will be used in the generation of strings
      Object args[] = new Object[1];

      // create a new section for the volume groups.
      doc.addTextLine( ProfileResource.getString("PROFILE_VOLUME_GROUPS"), BOLD );
      doc.addNewLine();
      doc.indent();

      // number of volume group(s).
      args[0] = Integer.toString( m_VolumeGroups.length );

      // add the volume group count line.
      doc.addTextLine( MessageFormat.format( ProfileResource.getString("PROFILE_NUM_GROUPS"), args ), BOLD );
      doc.addNewLine();

      // dump all of the volume group information for each group.
      for( int ii = 0; ii < m_VolumeGroups.length; ii++ ) 
      {
	 // dump the information about the volume group.
         addVolumeGroupReportFor( m_VolumeGroups[ii], doc );
         doc.addNewLine();

      }

      doc.unindent();

   } // public void addVolumeGroupReport( DocumentWrapper doc )

   private VolumeGroupInfo[] buildVolumeGroups()
   {

      // get the array holding the volume group set.
      VolumeGroupInfo volumeGroupSet[] = m_StorageArrayInfo.getVolumeGroupInfos();

      // sort the volume groups.
      Arrays.sort( volumeGroupSet );

      return volumeGroupSet;

   } // private VolumeGroupInfo[] buildVolumeGroups()

}
