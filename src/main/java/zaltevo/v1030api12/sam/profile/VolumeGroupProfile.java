/*
 * Writes the volume-group section of a storage array profile into a DocumentWrapper. The
 * constructor fetches and sorts the array's volume groups once, and addVolumeGroupReport then
 * calls addVolumeGroupReportFor for each group in that order. For one group it writes a general
 * table (status icon, capacity, RAID level, drive type, tray loss protection, owner), then a table
 * of volumes and free extents merged by sector offset, then a drives table with mirror and
 * hot-spare notes, and a missing-drives table when one is needed. Each table except the general
 * one is a one-row header array joined to a body array by concatArrays.
 */
package zaltevo.v1030api12.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.DocumentTableCell;
import zaltevo.v1030api12.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

public class VolumeGroupProfile
{
  /**
   * Owner codes for the owner row: A or B while every volume seen so far is managed from slot 1 or
   * slot 2, and AB once a volume breaks that pattern.
   */
  private static final int VOLUMEGROUP_OWN_UNKNOWN = 0;
  private static final int VOLUMEGROUP_OWN_A = 1;
  private static final int VOLUMEGROUP_OWN_B = 2;
  private static final int VOLUMEGROUP_OWN_AB = 3;
  /**
   * Volume and free-extent capacities in the volumes table are formatted with exactly three
   * fraction digits.
   */
  private static final int MINIMUM_FRACTION_DIGITS = 3;
  private static final int MAXIMUM_FRACTION_DIGITS = 3;
	/**
	 * Column widths passed to doc.addTable; each array holds one width per column of its
	 * two-column table.
	 */
	private final int TABLE_WIDTHS_GENERAL[] = {30,50};
	private final int TABLE_WIDTHS_ASSOCIATED_VOLUMES[] = {50,30};
	private final int TABLE_WIDTHS_ASSOCIATED_DRIVES[] = {15,70};

	/**
	 * Indexed by nesting depth: entries 0 and 1 are both empty, and each later entry adds three
	 * spaces, so index 4 gives nine.
	 */
	private static final String[] INDENT_LEVEL =
	{"", "", "   ", "      ", "         ", "            ", "               ", "                  "};

  /**
   * Attribute value passed to setAttributes and addTextLine to make text bold.
   */
  private static final int BOLD = 1;

  private StorageArrayInfo m_StorageArrayInfo;
  /**
   * Filled and sorted only in the constructor; addVolumeGroupReport walks this array.
   */
  private VolumeGroupInfo m_VolumeGroups[];

	public VolumeGroupProfile(StorageArrayInfo storageArrayInfo)
  {
    // storageArrayInfo is dereferenced at once by buildVolumeGroups, so it must not be null.
    m_StorageArrayInfo = storageArrayInfo;
    m_VolumeGroups = buildVolumeGroups();
  }

	//-------------------------------------------------------------------------------------------
	public void addVolumeGroupReportFor(VolumeGroupInfo volumeGroup, DocumentWrapper doc)
	{
	  // Builds every table for one group from fresh queries on m_StorageArrayInfo and appends them
	  // to doc in a fixed order, with blank lines between the sections.
	  DocumentTableCell[][] volGroupTable;
	  DocumentTableCell[][] assocVolumesTable;
	  DocumentTableCell[][] assocVolumesHeader;
	  DocumentTableCell[][] assocDrivesTable;
	  DocumentTableCell[][] assocDrivesHeader;
	  DocumentTableCell[][] missingDrivesTable;
	  DocumentTableCell[][] missingDrivesHeader;
	  URL iconURL;
    // Single argument for the owner message; it stays null if the group has no volumes, because
    // the owner loop then never runs.
    Object args[] = new Object[1];
    Vector assocVolumes = new Vector();
    Vector thisTrayIds = new Vector();
    Vector thisLocations = new Vector();
    Vector missingDriveTrayIds = new Vector();
    Vector missingDriveLocations = new Vector();

    DisplayCapacity volGroupCapacity = new DisplayCapacity();
    String ownStr = new String();
    int touchA_insertionPoint = 0;
    // Starts as UNKNOWN so that the first volume on slot 1 or 2 is free to set A or B.
    long controllerOwned = VOLUMEGROUP_OWN_UNKNOWN;

    // Drives of the group: the first gives the drive-type row, and the whole set, reordered by
    // getDriveInfosPieceOrder, feeds the drives tables.
    DriveInfo myDrives[] = m_StorageArrayInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef());

	  // All associated volumes, ordered by sector offset.
    Vector associatedVolumesBySectorOffset = sortVolumesBySectorOffset(m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef()));

	  // Sum of volume capacities and free-extent raw capacities, fetched separately from the lists
	  // used below.
	  long volGroupCapBytes = calcVolumeGroupCapacity(volumeGroup);

    volGroupCapacity.setMinimumFractionDigits(MINIMUM_FRACTION_DIGITS);
    volGroupCapacity.setMaximumFractionDigits(MAXIMUM_FRACTION_DIGITS);

		// Rows 0, 2, 4, 5, 7, 8 and 10 hold data; rows 1, 3, 6 and 9 are spacers that fill only
		// column 0 and leave column 1 null.
		volGroupTable = new DocumentTableCell[11][2];
		volGroupTable[0][0] = new DocumentTableCell(INDENT_LEVEL[1] + Resource.getString("VOLUME_NAME_HEADER"));
		volGroupTable[0][0].setAttributes(BOLD);
		volGroupTable[0][1] = new DocumentTableCell(volumeGroup.getUserAssignedLabel());
    volGroupTable[0][1].setAttributes(BOLD);
		volGroupTable[1][0] = buildBlankRow();
		volGroupTable[2][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("VOLUME_GROUP_STATUS"));
	  // Any state other than 1, 5 or 6 gets the needs-attention icon; the text beside it comes
	  // from getVolumeGroupStateString.
	  switch (volumeGroup.getVolumeGroupState(m_StorageArrayInfo)) {
      case 1: // optimal
	      iconURL = Resource.getIconURL("ICON_OPTIMAL");
        break;
      case 5: // degraded
	      iconURL = Resource.getIconURL("ICON_PROPS_DEGRADED");
        break;
      case 6: // failed
	      iconURL = Resource.getIconURL("ICON_PROPS_FAILED");
        break;
      default:
	      iconURL = Resource.getIconURL("ICON_NEEDATT");
        break;
    }
		volGroupTable[2][1] = new DocumentTableCell(volumeGroup.getVolumeGroupStateString(m_StorageArrayInfo));
    volGroupTable[2][1].setIconURL(iconURL);
		volGroupTable[3][0] = buildBlankRow();
		volGroupTable[4][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CAPACITY_HEADER"));

		volGroupTable[4][1] = new DocumentTableCell((new DisplayCapacity(volGroupCapBytes, true)).toString());
		volGroupTable[5][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("BASE_RAID_LEVEL"));

		volGroupTable[5][1] = new DocumentTableCell(Integer.toString(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo, volumeGroup)));
		volGroupTable[6][0] = buildBlankRow();
		volGroupTable[7][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("DRIVE_TYPE"));

    // The drive type is read from the first drive only; a group with no drives shows UNKNOWN and
    // no icon.
    if (myDrives.length > 0) {
		  volGroupTable[7][1] = new DocumentTableCell(SamUtilities.driveTypeValueToLongFormatString(myDrives[0].getPhyDriveType().getValue()));
	    // getDriveTypeURL returns null for type codes it does not map, so the cell may have no
	    // icon.
	    volGroupTable[7][1].setIconURL(getDriveTypeURL(myDrives[0].getPhyDriveType().getValue()));
    } else {
		  volGroupTable[7][1] = new DocumentTableCell(Resource.getString("UNKNOWN"));
    }

		volGroupTable[8][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("TRAY_LOSS_PROTECTION"));
		if (volumeGroup.getTrayLossProtection())
    {
      volGroupTable[8][1] = new DocumentTableCell(Resource.getString("YES"));
    }
    else
    {
      volGroupTable[8][1] = new DocumentTableCell(Resource.getString("NO"));
    }

		volGroupTable[9][0] = buildBlankRow();
		volGroupTable[10][0] = new DocumentTableCell(INDENT_LEVEL[2] + Resource.getString("CURRENT_OWNER"));

		// Slot 1 is controller A, slot 2 is controller B.
		for (int i =0; i<associatedVolumesBySectorOffset.size(); i++)
    {
		  // Trace: volumes on slots 1, 1 give A. Volumes on slots 1, 2 give A, and then the second
		  // volume fails both tests and gives AB and stops the loop. A slot other than 1 or 2 also
		  // falls through to AB.
		  if (((VolumeInfo)associatedVolumesBySectorOffset.elementAt(i)).getCurrentManagerInfo().getLocationInfo().getSlot() ==  1
        && controllerOwned != VOLUMEGROUP_OWN_B)
      {
		    controllerOwned = VOLUMEGROUP_OWN_A;
        // For a single owner, the slot name comes from the volume's own current manager.
        args[0] = ((VolumeInfo)associatedVolumesBySectorOffset.elementAt(i)).getCurrentManagerInfo().getControllerSlotName();
      }
      else if (((VolumeInfo)associatedVolumesBySectorOffset.elementAt(i)).getCurrentManagerInfo().getLocationInfo().getSlot() ==  2
        && controllerOwned != VOLUMEGROUP_OWN_A)
      {
		    controllerOwned = VOLUMEGROUP_OWN_B;
        args[0] = ((VolumeInfo)associatedVolumesBySectorOffset.elementAt(i)).getCurrentManagerInfo().getControllerSlotName();
      }
      else
      {
		    controllerOwned = VOLUMEGROUP_OWN_AB;
        // For shared ownership, both names are built directly from slots 1 and 2 and joined by the
        // localized separator.
        args[0] = (ControllerInfo.getControllerSlotName(1) + Resource.getString("LIST_SEPERATOR"))
          + ControllerInfo.getControllerSlotName(2);
        break;
      }
		}

		volGroupTable[10][1] = new DocumentTableCell(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_IN_SLOT"), args));
    doc.addTable(volGroupTable, TABLE_WIDTHS_GENERAL);
    doc.addNewLine();

    doc.addNewLine();

		// Merges the free extents into the sorted volume vector, so from here on it holds both
		// VolumeInfo and FreeExtentInfo entries in offset order.
		FreeExtentInfo[] volumeGroupFreeExtents = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());
	  for (int i = 0; i < volumeGroupFreeExtents.length; i++)
    {
	    int insertHere = 0;
	    Object tmpObj = null;

		  // Each extent goes before the first entry with a strictly greater offset. With entries
		  // at offsets 0 and 100, an extent at 50 lands at index 1.
		  for (insertHere = 0; insertHere < associatedVolumesBySectorOffset.size(); insertHere++)
      {
	      tmpObj = associatedVolumesBySectorOffset.elementAt(insertHere);
				if ((JALUtil.isVolumeInfo(tmpObj) && (volumeGroupFreeExtents[i].getSectorOffset() < ((VolumeInfo)tmpObj).getSectorOffset()))
					|| ((tmpObj instanceof FreeExtentInfo) && (volumeGroupFreeExtents[i].getSectorOffset() < ((FreeExtentInfo)tmpObj).getSectorOffset())))
        {
					associatedVolumesBySectorOffset.insertElementAt(volumeGroupFreeExtents[i], insertHere);
					break;
        }
      }

		  // insertHere reaches size only when no break happened; after an insertion the vector has
		  // grown, so this test fails and the extent is not added twice.
		  if (insertHere == associatedVolumesBySectorOffset.size())
      {
	      // We are either equal to the max or at the end.  In either case, the free extent
        // belongs at the last position.
	      associatedVolumesBySectorOffset.addElement(volumeGroupFreeExtents[i]);
      }
    }

		// Volumes section: bold label, then a header row of volume and capacity.
		doc.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_VOLUMES"), BOLD);
        doc.addNewLine();
		assocVolumesHeader = new DocumentTableCell[1][2];
		assocVolumesHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("VOLUME_HEADER"));
		assocVolumesHeader[0][0].setAttributes(BOLD);
		assocVolumesHeader[0][1] = new DocumentTableCell(Resource.getString("CAPACITY_HEADER"));
    assocVolumesHeader[0][1].setAttributes(BOLD);
		assocVolumesTable = new DocumentTableCell[associatedVolumesBySectorOffset.size() + 1][2];
		for (int i = 0; i<associatedVolumesBySectorOffset.size(); i++)
    {
      Object tmpObj = associatedVolumesBySectorOffset.elementAt(i);
      String tmpVolName;

			// Entries are told apart by type: volumes show their label and capacity, and free
			// extents show a free-capacity label and raw capacity.
			if (JALUtil.isVolumeInfo(tmpObj))
      {
	      tmpVolName  = ((VolumeInfo)tmpObj).getUserAssignedLabel();
				// An empty label is shown as the localized UNNAMED text.
				if (tmpVolName.length() == 0)
        {
					tmpVolName = Resource.getString("UNNAMED");
        }
        assocVolumesTable[i][0] = new DocumentTableCell(INDENT_LEVEL[4] + tmpVolName);
        // The three-space prefix sets the value off from the column edge; this is the same
        // formatter set to three fraction digits above.
        assocVolumesTable[i][1] = new DocumentTableCell("   " + volGroupCapacity.
          format(((VolumeInfo)tmpObj).getCapacity()));
		    assocVolumesTable[i][1].setCellAlignment(1);
      }
      else if (tmpObj instanceof FreeExtentInfo)
      {
	      if (assocVolumesTable.length > 0)
        {
					assocVolumesTable[i][0] = buildBlankRow();
        }

        assocVolumesTable[i][0] = new DocumentTableCell(INDENT_LEVEL[4] + Resource.getString("FREE_CAPACITY"));
        assocVolumesTable[i][1] = new DocumentTableCell("   " + volGroupCapacity.
          format(((FreeExtentInfo)tmpObj).getRawCapacity()));
		    assocVolumesTable[i][1].setCellAlignment(1);
      }
    }

    // The header row is placed above the body rows before the table is written.
    doc.addTable(concatArrays(assocVolumesHeader, assocVolumesTable), TABLE_WIDTHS_ASSOCIATED_VOLUMES);
    doc.addNewLine();

    doc.addNewLine();

	  // Drive order for the table comes from getDriveInfosPieceOrder, and each element is cast to
	  // DriveInfo below.
	  Vector driveProfileOrder = m_StorageArrayInfo.getDriveInfosPieceOrder(myDrives);

    doc.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), BOLD);
    doc.addNewLine();
    assocDrivesHeader = new DocumentTableCell[1][2];
    assocDrivesHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
    assocDrivesHeader[0][0].setAttributes(BOLD);
    assocDrivesHeader[0][1] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
    assocDrivesHeader[0][1].setAttributes(BOLD);

    // Add the associated drives to the document
    for (int i = 0; i < driveProfileOrder.size(); i++)
    {
	    DriveInfo tmpDrive = (DriveInfo)driveProfileOrder.get(i);
	    // Drives whose location has no tray info appear in neither the drives table nor the
	    // missing table.
	    if (tmpDrive.getLocationInfo().getTrayInfo() != null)
      {
        // Status 6 sends a drive only to the missing-drives table.
        if (tmpDrive.getStatus().getValue() == 6)
        {
          missingDriveTrayIds.add(new DocumentTableCell(Integer.toString(tmpDrive.getLocationInfo().getTrayInfo().getTrayId())));
          missingDriveLocations.add(new DocumentTableCell(tmpDrive.getPositionName()));
        }
        else if (!tmpDrive.getHotSpare())
        {
	        // RAID1 drives also show their mirror partner; other RAID levels list the drive only.
          if (volumeGroup.getRaidLevel().getValue() != 1)
          {
					  thisTrayIds.add(new DocumentTableCell(Integer.toString(tmpDrive.getLocationInfo().getTrayInfo().getTrayId())));
					  thisLocations.add(new DocumentTableCell(tmpDrive.getPositionName()));
          }
	        else
          {
            // Grab the mirror info at this point.
					  thisTrayIds.add(new DocumentTableCell(Integer.toString(tmpDrive.getLocationInfo().getTrayInfo().getTrayId())));
					  DocumentTableCell thisCell = new DocumentTableCell(tmpDrive.getPositionName());

					  // The mirror partner is looked up only when this drive's status is not 2, 3,
					  // 4 or 5. It is named only when its own status is not 2, 3, 4, 5 or 6;
					  // otherwise the plain position is used.
					  if (!(tmpDrive.getStatus().getValue() == 2
						  || tmpDrive.getStatus().getValue() == 3
							|| tmpDrive.getStatus().getValue() == 5
						  || tmpDrive.getStatus().getValue() == 4))
            {
		          // A null result from getDriveInfoFor leaves the plain position in the cell.
		          DriveInfo mirrorInfo = m_StorageArrayInfo.getDriveInfoFor(tmpDrive.getMirrorDrive());
              if (mirrorInfo != null)
              {
	              if (mirrorInfo.getStatus().getValue() == 2
		              || mirrorInfo.getStatus().getValue() == 6
			            || mirrorInfo.getStatus().getValue() == 3
	                || mirrorInfo.getStatus().getValue() == 5
		              || mirrorInfo.getStatus().getValue() == 4)
                {
								  thisLocations.add(thisCell);
                }
                else
                {
			            String mirrorArgs[] = { Integer.toString(mirrorInfo.getLocationInfo().getTrayInfo().getTrayId()),
							                      mirrorInfo.getPositionName()};

	                // Appends the localized mirrored-pair text, filled with the partner's tray id
	                // and position.
	                thisCell.setText(thisCell.getText()+ " " + MessageFormat.format(Resource.getString("MIRRORED_PAIR_WITH_DRIVE_AT"), mirrorArgs));

    							  thisLocations.add(thisCell);
                }
              }
              else
              {
                thisLocations.add(thisCell);
              }
	          }
		        else
            {
								thisLocations.add(thisCell);
            }
          }
        }
        else
        {
	        // Hot spares are listed with the tray and position of the drive they are sparing for.
	        DriveInfo sparedInfo = tmpDrive.getSparedForDriveInfo();
					thisTrayIds.add(new DocumentTableCell(Integer.toString(tmpDrive.getLocationInfo().getTrayInfo().getTrayId())));
					DocumentTableCell thisCell = new DocumentTableCell(tmpDrive.getPositionName());

	        String spareArgs[] = { Integer.toString(sparedInfo.getLocationInfo().getTrayInfo().getTrayId()),
						                    sparedInfo.getPositionName()};

          thisCell.setText(thisCell.getText()+ " "+ MessageFormat.format(Resource.getString("HOTSPARE_IS_SPARING_FOR_DRIVE_AT"), spareArgs));

					thisLocations.add(thisCell);
        }
      }
    }

		// Row count comes from thisTrayIds; each branch above adds exactly one cell to both
		// vectors, which keeps the two in step by index.
		assocDrivesTable = new DocumentTableCell[thisTrayIds.size()][2];
		for (int i = 0; i < assocDrivesTable.length; i++)
    {
			assocDrivesTable[i][0] = (DocumentTableCell) thisTrayIds.get(i);
      // The cells taken from the vectors are changed in place to add the indent and padding.
      assocDrivesTable[i][0].setText(INDENT_LEVEL[4] + assocDrivesTable[i][0].getText());
      assocDrivesTable[i][1] = (DocumentTableCell) thisLocations.get(i);
      assocDrivesTable[i][1].setText("   " + assocDrivesTable[i][1].getText());
    }

    doc.addTable(concatArrays(assocDrivesHeader, assocDrivesTable), TABLE_WIDTHS_ASSOCIATED_DRIVES);
    doc.addNewLine();

    doc.addNewLine();

    // Add the missing drives to the document.
    if (missingDriveTrayIds.size() > 0)
    {
      doc.addTextLine(INDENT_LEVEL[2] + Resource.getString("PROFILE_MISSING_DRIVES"), BOLD);
      doc.addNewLine();
	    missingDrivesHeader = new DocumentTableCell[1][2];
      missingDrivesHeader[0][0] = new DocumentTableCell(INDENT_LEVEL[3] + Resource.getString("TRAY_HEADER"));
      missingDrivesHeader[0][0].setAttributes(BOLD);
      missingDrivesHeader[0][1] = new DocumentTableCell(Resource.getString("SLOT_HEADER"));
      missingDrivesHeader[0][1].setAttributes(BOLD);

      // Built the same way as the drives table, from the two parallel missing-drive vectors.
      missingDrivesTable = new DocumentTableCell[missingDriveTrayIds.size()][2];
      for (int i = 0; i < missingDriveTrayIds.size(); i++)
      {
        missingDrivesTable[i][0] = (DocumentTableCell) missingDriveTrayIds.get(i);
        missingDrivesTable[i][0].setText(INDENT_LEVEL[4] +missingDrivesTable[i][0].getText());
        missingDrivesTable[i][1] = (DocumentTableCell) missingDriveLocations.get(i);
		    missingDrivesTable[i][1].setText("   " +missingDrivesTable[i][1].getText());
      }
      doc.addTable(concatArrays(missingDrivesHeader, missingDrivesTable), TABLE_WIDTHS_ASSOCIATED_DRIVES);
    }
	}

	//-------------------------------------------------------------------------------------------
  public void addVolumeGroupReport(DocumentWrapper doc)
  {
    Object args[] = new Object[1];

    // Writes a bold heading and group count, indents, reports each group followed by a blank line,
    // then unindents to restore the previous level.
    doc.addTextLine(Resource.getString("PROFILE_VOLUME_GROUPS"), BOLD);
    doc.addNewLine();
    doc.indent();
		// The count is the length of the array sorted in the constructor, so it matches the number
		// of group reports that follow.
		args[0] = Integer.toString(m_VolumeGroups.length);
    doc.addTextLine(MessageFormat.format(Resource.getString("PROFILE_NUM_GROUPS"), args), BOLD);
    doc.addNewLine();

    for (int i = 0; i < m_VolumeGroups.length; i++)
    {
      addVolumeGroupReportFor(m_VolumeGroups[i], doc);
		  doc.addNewLine();
    }

    doc.unindent();
  }

  //-------------------------------------------------------------------------------------------
  private VolumeGroupInfo[] buildVolumeGroups()
  {
    VolumeGroupInfo[] vgInfosNotSorted = m_StorageArrayInfo.getVolumeGroupInfos();
    // Arrays.sort uses natural ordering, so VolumeGroupInfo must be Comparable. The array returned
    // by getVolumeGroupInfos is sorted in place.
    Arrays.sort(vgInfosNotSorted);
    return vgInfosNotSorted;
  }

	//-------------------------------------------------------------------------------------------
	private Vector sortVolumesBySectorOffset(VolumeInfo[] volsToSort)
  {
    // Insertion sort by sector offset with a strict comparison, so volumes with equal offsets keep
    // their input order. Offsets 200, 0, 100 build [200], then [0, 200], then [0, 100, 200].
    int insertHere = 0;
    Vector myVect = new Vector();

	  for (int i = 0; i < volsToSort.length; i++)
    {
	    for (insertHere = 0; insertHere < myVect.size(); insertHere++)
      {
				if (volsToSort[i].getSectorOffset() < ((VolumeInfo)myVect.elementAt(insertHere)).getSectorOffset())
        {
					myVect.insertElementAt(volsToSort[i], insertHere);
					break;
        }
      }

	    // insertHere equals size only when the inner loop found no larger offset.
	    if (insertHere == myVect.size())
      {
	      // We are either equal to the max or at the end.  In either case, the volume
        // belongs at the last position.
	      myVect.addElement(volsToSort[i]);
      }
    }

    return myVect;
  }

	//-------------------------------------------------------------------------------------------
	private long calcVolumeGroupCapacity(VolumeGroupInfo volumeGroup)
  {
    // Volumes and extents are queried again here, separately from addVolumeGroupReportFor. Both
    // sums are kept in a long, and a group with neither gives 0.
    VolumeInfo volumeGroupVolumes[] = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
    FreeExtentInfo volumeGroupFreeExtents[] = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());
	  long volGroupCapBytes = 0;

    for (int i = 0; i<volumeGroupVolumes.length; i++)
    {
			volGroupCapBytes += volumeGroupVolumes[i].getCapacity();
    }

    for (int i = 0; i < volumeGroupFreeExtents.length; i++)
    {
			volGroupCapBytes += volumeGroupFreeExtents[i].getRawCapacity();
    }
		return volGroupCapBytes;
  }

  //-------------------------------------------------------------------------------------------
  private DocumentTableCell buildBlankRow()
  {
    // Spacer cell built with the no-argument constructor, used for the blank rows of the general
    // table.
    DocumentTableCell blankCell  = new DocumentTableCell();
    return blankCell;
  }

	//-------------------------------------------------------------------------------------------
	private static DocumentTableCell[][] concatArrays(DocumentTableCell[][] array1, DocumentTableCell[][] array2)
  {
    // The result has array1's rows followed by array2's. arraycopy copies row references, so the
    // new two-cell rows allocated here are replaced. A 1-row header plus a 3-row body gives 4
    // rows.
    DocumentTableCell returnArray[][] = new DocumentTableCell[array1.length + array2.length][2];

    System.arraycopy(array1, 0, returnArray, 0, array1.length);
    System.arraycopy(array2, 0, returnArray, array1.length, array2.length);

		return returnArray;
  }

	//--------------------------------------------------------------------------------
	private static URL getDriveTypeURL(int driveType)
	{
		// Type codes 2 and 5 share the fibre icon, and unlisted codes give null. Any exception
		// from the icon lookup is traced at level 79 and also gives null.
		URL iconURL = null;
		try
		{
			switch (driveType)
			{
				case 2:
				case 5:
					iconURL = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_FIBRE");
					break;
				case 3:
					iconURL = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_SATA");
					break;
				case 4:
					iconURL = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_PATA");
					break;
				case 6:
					iconURL = Resource.getIconURL(VolumeGroupProfile.class, "ICON_DRIVE_SAS");
					break;
				default:
					iconURL = null;
					break;
			}
		}
		catch(Exception ex)
		{
			Trace.println(79, "Failed to get icon image file: " + ex.toString());
		}
		return iconURL;
	}
	
	
}
