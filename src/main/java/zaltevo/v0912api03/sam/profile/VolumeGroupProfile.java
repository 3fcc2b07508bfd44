/*
 * Builds the volume-group part of a storage-array profile as text, reading everything from the
 * facade's StorageArrayInfo. buildVolumeGroupSection sorts the groups by sequence number, writes a
 * heading and the group count, then appends the text that buildVolumeGroupProfileFor returns for
 * each group. For one group, that method writes the label, status, drive type, tray loss
 * protection and controller owner. It then writes the group's volumes and free extents in sector
 * order, wrapped near 80 characters, and finally the group's drives in piece order with hot-spare
 * and mirror details. Every line goes through Profile.appendIndentedString at indent levels 0 to
 * 3, using resource templates.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;

import java.text.MessageFormat;
import java.util.Vector;

class VolumeGroupProfile{

	/**
	 * Owner-state codes for the ownership scan; the A and B values are single bits and AB is both
	 * of them.
	 */
	private static final int VOLUMEGROUP_OWN_A = 0x01;
	private static final int VOLUMEGROUP_OWN_B = 0x02;
	private static final int VOLUMEGROUP_OWN_AB = 0x03;
	private static final int MAX_LINE_LENGTH = 80; //The maximum number of characters per line.
	/**
	 * Source of all array data; each build call fetches a fresh StorageArrayInfo from it.
	 */
	private StorageArrayFacade m_Facade;

	VolumeGroupProfile(StorageArrayFacade facade){
		m_Facade = facade;
	}

	/**
	* This method argument is a StringBuffer object for the
	* Storage Array Profile string. This method will append onto the string
	* in the order that they should appear in the profile. The order the Volume
	* Groups will appear is sorted by their sequence number.
	*/
	void buildVolumeGroupSection(StringBuffer sB){
		Object[] myArgs = new Object[1];
		// Insertion sort into this Vector. Because the comparison is a strict less-than, groups
		// with equal sequence numbers keep their input order.
		Vector sortedVolGroups = new Vector();
		StorageArrayInfo info = m_Facade.getStorageArrayInfo();
		VolumeGroupInfo volGroups[] = info.getVolumeGroupInfos();
		for(int i = 0; i < volGroups.length ; i++){
			int j = 0;
			for(j = 0; j < sortedVolGroups.size(); j++){
				if(volGroups[i].getSequenceNum() < ((VolumeGroupInfo)sortedVolGroups.elementAt(j)).getSequenceNum()){
					sortedVolGroups.insertElementAt(volGroups[i],j);
					break;
				}
			}

			// The inner loop ran to the end without inserting, so this group sorts after
			// everything already placed. With the Vector empty, the first group always lands here.
			if(j == sortedVolGroups.size())
				sortedVolGroups.addElement(volGroups[i]);
		}
		Profile.appendIndentedString(sB,ProfileResource.getString("PROFILE_VOLUME_GROUPS"),0);
		myArgs[0] = Integer.toString(sortedVolGroups.size());
		// The count is the number of sorted groups, which equals the length of the info array.
		Profile.appendIndentedString(sB,ProfileResource.getString("PROFILE_NUM_GROUPS"),myArgs,1);
		sB.append(Profile.m_NewLine);
		for(int i = 0; i < sortedVolGroups.size(); i++){
			sB.append(buildVolumeGroupProfileFor((VolumeGroupInfo)sortedVolGroups.elementAt(i)));
		}
	}

	/**
	* Builds the profile text for one volume group.
	* @param info The volume group to report on.
	*/
	String buildVolumeGroupProfileFor(VolumeGroupInfo info){
		StringBuffer sb = new StringBuffer("");
		int a_or_b_or_ab = 0;
		Object[] myArgs = new Object[1];
		Vector sortedVolumeInfoVector = new Vector();
		String line_sep = System.getProperty("line.separator");
		int currentLineLength = 0;
		String volumeString = "";
		StringBuffer volumeStringBuffer = new StringBuffer(512);
		StorageArrayInfo info2 = m_Facade.getStorageArrayInfo();

		DriveInfo[] driveInfos = info2.getDriveInfosInVolGroup(info.getVolumeGroupRef());
		VolumeInfo[] volumeInfos = info2.getVolumeInfosInVolGroup(info.getVolumeGroupRef());
		// sort by start sector
		for(int ii = 0; ii < volumeInfos.length ; ii++){
			int jj = 0;
			//find appropriate spot
			for(jj = 0; jj < sortedVolumeInfoVector.size(); jj++){
				// Same stable insertion sort as for groups, keyed on sector offset, so volumes are
				// listed in the order they sit on disk.
				if(volumeInfos[ii].getSectorOffset() < ((VolumeInfo)sortedVolumeInfoVector.elementAt(jj)).getSectorOffset()){
					sortedVolumeInfoVector.insertElementAt(volumeInfos[ii],jj);
					break;
				}
			}
			//if not one inserted then .. add at the end 
			if(jj == sortedVolumeInfoVector.size())
				sortedVolumeInfoVector.addElement(volumeInfos[ii]);
		}

		// myArgs is replaced with a two-slot array and reused by the status, drive-type and
		// tray-loss lines below.
		myArgs = new Object[2];
		myArgs[0] = Integer.toString(info.getSequenceNum());
		myArgs[1] = Integer.toString(info.getRaidLevel().getValue());
		Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_VOLUME_GROUP_LABEL"),myArgs,1);

		if(info.getOffline())
			myArgs[0] = ProfileResource.getString("OFFLINE");
		else
			myArgs[0] = ProfileResource.getString("ONLINE");
		// Clears the slot that still holds the RAID level from the label line, so the status
		// template gets an empty second argument.
		myArgs[1] = "";
		Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_STATUS"),myArgs,2);

		// The drive type is taken from the first drive only, so this relies on the group having at
		// least one drive; an empty array throws here.
		myArgs[0] = SamUtilities.driveTypeValueToLongFormatString(driveInfos[0].getPhyDriveType().getValue());
		Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_DRIVE_TYPE"),myArgs,2);

		if(info.getTrayLossProtection())
			myArgs[0] = ProfileResource.getString("YES");
		else
			myArgs[0] = ProfileResource.getString("NO");
		Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_TRAY_LOSS_PROTECTION"),myArgs,2);

		Object[] val = new Object[1];
		// Scans volume owners and stops as soon as ownership is mixed. For owners A, A, B the
		// state goes A, A, then the B test fails because the state is A, so it becomes AB and the
		// loop breaks. A slot name other than A or B also yields AB. This runs before free extents
		// are merged in, because the casts to VolumeInfo would fail on them.
		for(int k = 0 ; k < sortedVolumeInfoVector.size() ; k++){
			if( (((VolumeInfo)sortedVolumeInfoVector.elementAt(k)).getCurrentManagerInfo().getControllerSlotName().equals("A")) &&
                            a_or_b_or_ab != VOLUMEGROUP_OWN_B){ 
				a_or_b_or_ab = VOLUMEGROUP_OWN_A;
				val[0] = "A";
			}else if( ((VolumeInfo)sortedVolumeInfoVector.elementAt(k)).getCurrentManagerInfo().getControllerSlotName().equals("B") &&
                                 a_or_b_or_ab != VOLUMEGROUP_OWN_A){
				a_or_b_or_ab = VOLUMEGROUP_OWN_B;
				val[0] = "B";
			}else{
				a_or_b_or_ab = VOLUMEGROUP_OWN_AB;
				val[0] = "A" + ProfileResource.getString("LIST_SEPERATOR") + "B";
				break;
			}
		}
		Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_VOL_OWNER"),val,2);

		// Free extents are merged into the same Vector by sector offset, comparing against both
		// volumes and extents already there. From here on the Vector holds mixed types, hence the
		// instanceof checks.
		FreeExtentInfo[] freeExtentInfos = info2.getFreeExtentInfosInVolGroup(info.getVolumeGroupRef());
		for(int i = 0; i < freeExtentInfos.length; i++){
			int j = 0;
			for(j = 0; j < sortedVolumeInfoVector.size(); j++){
				Object obj = sortedVolumeInfoVector.elementAt(j);
				if((obj instanceof VolumeInfo && freeExtentInfos[i].getSectorOffset() < (((VolumeInfo)obj).getSectorOffset())) ||
						(obj instanceof FreeExtentInfo && freeExtentInfos[i].getSectorOffset() < (((FreeExtentInfo)obj).getSectorOffset()))){
					sortedVolumeInfoVector.insertElementAt(freeExtentInfos[i],j);
					break;
				}
			}
			if(j == sortedVolumeInfoVector.size())
				sortedVolumeInfoVector.addElement(freeExtentInfos[i]);
		}
		for(int i=0; i < sortedVolumeInfoVector.size(); i++){
			String currentVolumeString = "";
			Object obj = sortedVolumeInfoVector.elementAt(i);
			if(obj instanceof VolumeInfo){
				Object[] param = new Object[2];
				param[0] = ((VolumeInfo)obj).getUserAssignedLabel();
				param[1] = SamResource.createCapacityString(((VolumeInfo)obj).getCapacity());
				currentVolumeString	= MessageFormat.format(ProfileResource.getString("PROFILE_VOLUME_LABEL"), param);
			}else if(obj instanceof FreeExtentInfo){
				Object[] param = new Object[1];
				param[0] = SamResource.createCapacityString(((FreeExtentInfo)obj).getRawCapacity());
				currentVolumeString	= MessageFormat.format(ProfileResource.getString("PROFILE_FREE_CAPACITY_LABEL"), param);
			}
			// The counter adds only item lengths, not the ", " separators. Equality with the
			// item's own length marks the first item on the buffer, which gets no leading comma.
			currentLineLength += currentVolumeString.length(); 
			if(currentLineLength == currentVolumeString.length()){
                            volumeStringBuffer.append(currentVolumeString);
                        }else if(currentLineLength < MAX_LINE_LENGTH){
                            volumeStringBuffer.append(SamResource.getGlobalChar("SPECIAL_CHAR_COMMA")).append(" ");
                            volumeStringBuffer.append(currentVolumeString);
                        }else{
                            volumeStringBuffer.append(SamResource.getGlobalChar("SPECIAL_CHAR_COMMA")).append(line_sep);
                            volumeStringBuffer.append("         ").append(currentVolumeString);
                            currentLineLength = currentVolumeString.length();
                        }
		}
		// The whole wrapped list is passed as one string at indent level 3; only its embedded line
		// separators split it.
		Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_ASSOCIATED_VOLUMES"),2);
		Profile.appendIndentedString(sb,volumeStringBuffer.toString(),3);

		// The group's drives in piece order.

		Vector tmpVector = info2.getDriveInfosPieceOrder(driveInfos);

		Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"),2);
		for(int i = 0; i < tmpVector.size(); i++){
			DriveInfo driveInfo = (DriveInfo)tmpVector.get(i);
			// Drives whose status value is 6, or that have no tray info, are left out of the list
			// entirely.
			if(driveInfo.getStatus().getValue() != 6 && driveInfo.getLocationInfo().getTrayInfo() != null){
				if(!driveInfo.getHotSpare()){
					// Only when the RAID level value is 1 does the code try to show a mirror
					// partner; for any other level each drive is a plain tray/slot entry.
					if(info.getRaidLevel().getValue() != 1){
						Object[] objArray = new Object[2];
						objArray[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
						objArray[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
						Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_DRIVE_AT"),objArray,3);
					}else{
						Object[] objArray = new Object[4];
						objArray[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
						objArray[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
						// No mirror lookup is made when the drive's own status value is 2, 3 or 5;
						// the drive falls back to the plain entry at the final else.
						if(!(driveInfo.getStatus().getValue() == 2) && 
								!(driveInfo.getStatus().getValue() == 3) && !( driveInfo.getStatus().getValue() == 5) ){
							DriveInfo mirrorDrive = info2.getDriveInfoFor(driveInfo.getMirrorDrive());
							if(mirrorDrive != null){
								// The mirror pairing is printed only if the partner's status value
								// is not 2, 3, 4, 5 or 6. Otherwise, or when no partner is found,
								// the drive is printed alone with slots 2 and 3 left unused.
								if(!(mirrorDrive.getStatus().getValue() == 2 || mirrorDrive.getStatus().getValue() == 6
											|| mirrorDrive.getStatus().getValue() == 3  || mirrorDrive.getStatus().getValue() == 5 ||
											mirrorDrive.getStatus().getValue() == 4)){
									objArray[2] = Integer.toString(mirrorDrive.getLocationInfo().getTrayInfo().getTrayId());
									objArray[3] = Integer.toString(mirrorDrive.getLocationInfo().getSlot());
									Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_DRIVE_AT_MIRRORED_WITH"),objArray,3);
								}else{
									Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_DRIVE_AT"),objArray,3);
								}
							}else{
								Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_DRIVE_AT"),objArray,3);
							}
						}else{
							Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_DRIVE_AT"),objArray,3);
						}
					}
				}else{
					// A hot spare is listed with both its own tray and slot and the tray and slot
					// of the drive it is spared for.
					DriveInfo dinfo = driveInfo.getSparedForDriveInfo();
					Object[] objArray = new Object[4];
					objArray[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
					objArray[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
					objArray[2] = Integer.toString(dinfo.getLocationInfo().getTrayInfo().getTrayId());
					objArray[3] = Integer.toString(dinfo.getLocationInfo().getSlot());
					Profile.appendIndentedString(sb,ProfileResource.getString("PROFILE_HOTSPARE_DRIVE_AT"),objArray,3);
				}
			}
		}
		return sb.toString();
	}
}
