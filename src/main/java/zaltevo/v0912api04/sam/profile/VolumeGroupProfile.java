/*
 * Builds the volume-group part of a plain-text storage array profile from data read through a
 * StorageArrayFacade. buildVolumeGroupSection sorts the array's volume groups by sequence number,
 * writes a heading and a group count, then appends one block per group built by
 * buildVolumeGroupProfileFor. That method reports the group's label, RAID level, online status,
 * drive type, tray loss protection and owning controller. It then writes a wrapped list of volumes
 * and free extents in sector-offset order, followed by one line per drive. Every line comes from a
 * ProfileResource template, filled through Profile.appendIndentedString or MessageFormat.
 */
package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;

import java.text.MessageFormat;
import java.util.Vector;

class VolumeGroupProfile
{
	//*****************************
	//Local Constants
	//*****************************
	private static final int VOLUMEGROUP_OWN_A = 1;
	private static final int VOLUMEGROUP_OWN_B = 2;
	private static final int VOLUMEGROUP_OWN_AB = 3;
	/**
	 * Wrap width for the associated volume list. Only entry text is counted toward it, not the
	 * comma and space written between entries.
	 */
	private static final int MAX_LINE_LENGTH = 80;
	

	//*****************************
	//Local Data
	//*****************************
	private StorageArrayFacade m_Facade = null;

	
	
	
	VolumeGroupProfile( StorageArrayFacade facade )
	{
		m_Facade = facade;
		
	}
	
	/**
	 * Appends the whole section to the caller's buffer rather than returning it, so text already
	 * in the buffer stays ahead of it.
	 */
	void buildVolumeGroupSection( StringBuffer buffer )
	{
		Object[] paragraphArgs;
		Vector vgrps = new Vector();
		VolumeGroupInfo vg_info_array[] = m_Facade.getStorageArrayInfo().
											getVolumeGroupInfos();

		// Insertion sort by sequence number: each group goes before the first kept group with a
		// larger number. Example: 3, 1, 2 gives [3], then [1, 3], then [1, 2, 3]. Equal numbers
		// keep their array order because the test is strict.
		for( int i = 0 ; i < vg_info_array.length ; i++ )
		{
			int j;

			for( j = 0 ; j < vgrps.size() ; j++ )

				if( vg_info_array[i].getSequenceNum() < 
					((VolumeGroupInfo)vgrps.elementAt( j )).getSequenceNum() )
				{
					vgrps.insertElementAt( vg_info_array[i], j );
					break;
				}

			// j reaches the size only when no larger number was found, including when the vector
			// is empty, so the group goes at the end.
			if( j == vgrps.size() )
				vgrps.addElement( vg_info_array[i] );

		}


		Profile.appendIndentedString( buffer, 
								ProfileResource.getString("PROFILE_VOLUME_GROUPS"), 0 );

		paragraphArgs = new Object[1];
		paragraphArgs[0] = Integer.toString( vgrps.size() );

		Profile.appendIndentedString( buffer, 
								ProfileResource.getString("PROFILE_NUM_GROUPS"), paragraphArgs, 1 );

		buffer.append( Profile.m_NewLine );

		for( int i = 0 ; i < vgrps.size() ; i++ )
		{
			VolumeGroupInfo vg_info = 
				(VolumeGroupInfo)vgrps.elementAt( i );

			buffer.append( this.buildVolumeGroupProfileFor( vg_info ) );
		}

	}

	/**
	 * Returns the text for one group in a new buffer. The volume list is assembled separately in
	 * associated_volumes and added as a single indented block near the end.
	 */
	String buildVolumeGroupProfileFor( VolumeGroupInfo vg_info )
	{
		int line_length = 0;
		StringBuffer associated_volumes;
		StringBuffer buffer = new StringBuffer( "" );
		int controller_own_flag = 0;
		Vector vgrp_associated_luns = new Vector();
		String line_seperator = System.getProperty("line.separator");
		String associated_lun_string = "";
		
		


		associated_volumes = new StringBuffer( 512 );


		StorageArrayInfo facade_info = m_Facade.getStorageArrayInfo();

		DriveInfo[] vg_drives = facade_info.getDriveInfosInVolGroup( vg_info.getVolumeGroupRef() );
		VolumeInfo[] vg_volumes = facade_info.getVolumeInfosInVolGroup( vg_info.getVolumeGroupRef() );



		// Volumes are sorted by sector offset with the same stable insertion sort used for groups.
		// The free extents merged in later rely on this order.
		for( int i = 0 ; i < vg_volumes.length ; i++ )
		{
			int j;

			for( j = 0 ; j < vgrp_associated_luns.size() ; j++ )
			{
				if( vg_volumes[i].getSectorOffset() < 
					((VolumeInfo)vgrp_associated_luns.elementAt( j )).getSectorOffset() )
				{
					vgrp_associated_luns.insertElementAt( vg_volumes[i], j );
					break;
				}
			}

			if( j == vgrp_associated_luns.size() )
				vgrp_associated_luns.addElement( vg_volumes[i] );

		}

		// This argument array is reused for the next several templates, and each template reads
		// only the slots it needs.
		Object[] arr_paragraphArgs = new Object[2];
		arr_paragraphArgs[0] = Integer.toString( vg_info.getSequenceNum() );
		arr_paragraphArgs[1] = Integer.toString( vg_info.getRaidLevel().getValue() );

		Profile.appendIndentedString( buffer, 
								ProfileResource.getString("PROFILE_VOLUME_GROUP_LABEL"), 
								arr_paragraphArgs, 1 );

		if( vg_info.getOffline() )
			arr_paragraphArgs[0] = ProfileResource.getString("OFFLINE");
		else
			arr_paragraphArgs[0] = ProfileResource.getString("ONLINE");

		// Slot 1 still holds the RAID level from the label line, so it is blanked before the
		// status line.
		arr_paragraphArgs[1] = "";

		Profile.appendIndentedString( buffer, 
				ProfileResource.getString("PROFILE_STATUS"), arr_paragraphArgs, 2 );

		// The drive type of the group is taken from its first drive
		arr_paragraphArgs[0] = 
				SamUtilities.driveTypeValueToLongFormatString(
								vg_drives[0].getPhyDriveType().getValue() );
		
		Profile.appendIndentedString( buffer, 
				ProfileResource.getString("PROFILE_DRIVE_TYPE"), arr_paragraphArgs, 2 );


		if( vg_info.getTrayLossProtection() )
			arr_paragraphArgs[0] = ProfileResource.getString("YES");
		else
			arr_paragraphArgs[0] = ProfileResource.getString("NO");
		Profile.appendIndentedString( buffer, 
				ProfileResource.getString("PROFILE_TRAY_LOSS_PROTECTION"), 	
				arr_paragraphArgs, 2 );


		// Determine controller ownerships
		arr_paragraphArgs = new Object[1];

		// Trace of the ownership check: volumes on A, A leave the flag at A. Volumes on A, then B,
		// fail both tests at the second volume and fall to the AB branch, which ends the scan. A
		// slot name other than A or B also gives AB.
		for( int i = 0 ; i < vgrp_associated_luns.size() ; i++ )
		{
			if( ((VolumeInfo)vgrp_associated_luns.elementAt( i )).
					getCurrentManagerInfo().getControllerSlotName().equals("A") &&
				(controller_own_flag != VOLUMEGROUP_OWN_B) )
			{
				controller_own_flag = VOLUMEGROUP_OWN_A;
				arr_paragraphArgs[0] = "A";
			}
			else
			if( ((VolumeInfo)vgrp_associated_luns.elementAt( i )).
					getCurrentManagerInfo().getControllerSlotName().equals("B" ) &&
				(controller_own_flag != VOLUMEGROUP_OWN_A) )
			{
				controller_own_flag = VOLUMEGROUP_OWN_B;
				arr_paragraphArgs[0] = "B";

			}
			else
			{
				controller_own_flag = VOLUMEGROUP_OWN_AB;

				//setup up seperation for controller info.
				arr_paragraphArgs[0] = 
					new StringBuffer(). append( "A" ).
						append( ProfileResource.getString("LIST_SEPERATOR") ).
						append( "B" ).toString();
						
				break;
			}
		}

		Profile.appendIndentedString( buffer, 
				ProfileResource.getString("PROFILE_VOL_OWNER"), 
				arr_paragraphArgs, 2 );


		FreeExtentInfo[] free_extent_info_array =
					facade_info.getFreeExtentInfosInVolGroup( vg_info.getVolumeGroupRef() );


		// Free extents are merged into the sorted volume list by sector offset. Each one goes
		// before the first entry, volume or extent, with a larger offset, so at an equal offset it
		// lands after the existing entry.
		for( int i = 0 ; i < free_extent_info_array.length ; i++ )
		{
			int j;

			for( j = 0 ; j < vgrp_associated_luns.size() ; j++ )
			{
				Object obj = vgrp_associated_luns.elementAt( j );	
				
				if( (obj instanceof VolumeInfo) )
				{
					if( free_extent_info_array[i].getSectorOffset() < 
							((VolumeInfo)obj).getSectorOffset() )
					{
						vgrp_associated_luns.insertElementAt( free_extent_info_array[i], j);
						break;
					}
				}else
				if( (obj instanceof FreeExtentInfo ) )
				{
					if( free_extent_info_array[i].getSectorOffset() < 
							((FreeExtentInfo)obj).getSectorOffset() )
					{
						vgrp_associated_luns.insertElementAt( free_extent_info_array[i], j);
						break;
					}
				}
			}

			if( j == vgrp_associated_luns.size() )
				vgrp_associated_luns.addElement( free_extent_info_array[i] );

		}

		

		//
		//	Ready to contruct the lis of associated volumes and
		//	free extents;
		//
		for( int i = 0 ; i < vgrp_associated_luns.size() ; i++ )
		{
			// Each entry is formatted with its own template: label and capacity for a volume, raw
			// capacity for a free extent.
			Object obj = vgrp_associated_luns.elementAt( i );

			if( obj instanceof VolumeInfo )
			{
				Object[] msgArgs = new Object[2];
				msgArgs[0] = ((VolumeInfo)obj).getUserAssignedLabel();
				msgArgs[1] = SamResource.createCapacityString(
									((VolumeInfo)obj).getCapacity() ); 

				associated_lun_string = 
						MessageFormat.format(ProfileResource.
									getString("PROFILE_VOLUME_LABEL"), 
										msgArgs );
			}else
			if( obj instanceof FreeExtentInfo )
			{
				Object[] msgArgs = new Object[1];

				msgArgs[0] = SamResource.createCapacityString(
								((FreeExtentInfo)obj).getRawCapacity() );

				associated_lun_string = 
						MessageFormat.format( ProfileResource.
									getString( "PROFILE_FREE_CAPACITY_LABEL" ), 
									msgArgs );
			}

			// look for the following:
			//
			//				if( ! fits_on_line )
			//					wrap word to next line 
			//					line_length = word.length
			//				else
			//					append word to current line
			//					line_length += word.length
			//
			
			line_length += associated_lun_string.length();

			// Wrapping trace with entries of length 20, 30 and 35: the running length becomes 20,
			// equal to the entry length, so the entry is written bare. Next it becomes 50, under
			// 80, so ", " and the entry are added. Then it becomes 85, so a comma, a newline and
			// the indent are written, and the count restarts at 35.
			if( line_length == associated_lun_string.length() )
			{
				//This means the line length is currently at zero
				associated_volumes.append( associated_lun_string );
			}else
			if( line_length < MAX_LINE_LENGTH )
			{
				//This adds lun name to end of line
				associated_volumes.append( 
						SamResource.getGlobalChar("SPECIAL_CHAR_COMMA") ).
							append (" ");
				associated_volumes.append( associated_lun_string);
			}else
			{
				//this moves lun to next line
				associated_volumes.append(
						SamResource.getGlobalChar("SPECIAL_CHAR_COMMA") ).
							append( line_seperator );
				// These nine spaces indent the continuation lines inside the block passed to
				// appendIndentedString.
				associated_volumes.append( "         " ).
							append( associated_lun_string );

				line_length = associated_lun_string.length();	//lun length.
			}

		}


		Profile.appendIndentedString( buffer, 
				ProfileResource.getString("PROFILE_ASSOCIATED_VOLUMES"),
					2 );

		// The list is one string with embedded line separators, passed as a single piece at level
		// 3.
		Profile.appendIndentedString( buffer, associated_volumes.toString(), 
			3 );



		//
		//	build drive related info
		//
		Vector vgrp_drives = 
			facade_info.getDriveInfosPieceOrder( vg_drives );

		Profile.appendIndentedString( buffer, 
										ProfileResource.getString("PROFILE_ASSOCIATED_DRIVES_LABEL"), 
														2 );

		// Drives are listed in the order returned by getDriveInfosPieceOrder. A drive with status
		// value 6 or no tray info gets no line.
		for( int i = 0 ; i < vgrp_drives.size() ; i++ )
		{
			DriveInfo drive_info = (DriveInfo)vgrp_drives.get( i );

			// skip drives with status 6 or without a tray and move on.
			if( (drive_info.getStatus().getValue() == 6) ||
					(drive_info.getLocationInfo().getTrayInfo() == null ) )
				continue;

			// Non-spare drives in a group whose RAID level value is not 1 get only tray and slot.
			if( ! drive_info.getHotSpare() )
			{
				// RAID level 1 drives also list their mirror partner
				if( vg_info.getRaidLevel().getValue() != 1 )
				{
					arr_paragraphArgs = new Object[2];
					arr_paragraphArgs[0] = 
								Integer.toString( drive_info.getLocationInfo().getTrayInfo().getTrayId() );
					arr_paragraphArgs[1] = 
								Integer.toString( drive_info.getLocationInfo().getSlot() );

					// need to make drive loc string
					Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_DRIVE_AT"),
													arr_paragraphArgs, 3 );
				}else
				{
					// Slots 2 and 3 are filled only when the mirrored-with template is used. The
					// plain template gets the same four-slot array.
					arr_paragraphArgs = new Object[4];
					arr_paragraphArgs[0] = 
								Integer.toString( drive_info.getLocationInfo().getTrayInfo().getTrayId() );
					arr_paragraphArgs[1] = 
								Integer.toString( drive_info.getLocationInfo().getSlot() );

					if( (drive_info.getStatus().getValue() == 2) ||
								(drive_info.getStatus().getValue() == 3) ||
									(drive_info.getStatus().getValue() == 5) )
					{
						Profile.appendIndentedString( buffer, 
									ProfileResource.getString("PROFILE_DRIVE_AT"),
											arr_paragraphArgs, 3 );
					}else
					{
						// When no drive info is found for the mirror, this drive gets no line at
						// all.
						DriveInfo mirror_drive_info =
							facade_info.getDriveInfoFor( drive_info.getMirrorDrive() );

						if( mirror_drive_info != null)
						{
							// A mirror with any of these status values is not named, and the drive
							// is listed by its own location only.
							if( (mirror_drive_info.getStatus().getValue() == 2) ||
									(mirror_drive_info.getStatus().getValue() == 6) ||
										(mirror_drive_info.getStatus().getValue() == 3) ||
										(mirror_drive_info.getStatus().getValue() == 5) ||
											(mirror_drive_info.getStatus().getValue() == 4) )
							{
								Profile.appendIndentedString( buffer,
											ProfileResource.getString("PROFILE_DRIVE_AT"),
													arr_paragraphArgs, 3 );
							}else
							{
								arr_paragraphArgs[2] = 
									Integer.toString( mirror_drive_info.getLocationInfo().
												getTrayInfo().getTrayId() );
								arr_paragraphArgs[3] = 
									Integer.toString( mirror_drive_info.getLocationInfo().getSlot() );

								Profile.appendIndentedString( buffer, 
												ProfileResource.getString("PROFILE_DRIVE_AT_MIRRORED_WITH"),
																arr_paragraphArgs, 3 );
							}

						}
					}
				}
			}else
			{
				// A hot spare is printed with its own tray and slot, followed by the tray and slot
				// of the drive it spares for.
				DriveInfo spared_drive_info = drive_info.getSparedForDriveInfo();

				arr_paragraphArgs = new Object[4];

				arr_paragraphArgs[0] = 
					Integer.toString( drive_info.getLocationInfo().getTrayInfo().getTrayId() );
				arr_paragraphArgs[1] = 
					Integer.toString( drive_info.getLocationInfo().getSlot() );
				arr_paragraphArgs[2] = 
					Integer.toString( spared_drive_info.getLocationInfo().getTrayInfo().getTrayId() );
				arr_paragraphArgs[3] = 
					Integer.toString( spared_drive_info.getLocationInfo().getSlot() );

				Profile.appendIndentedString( buffer, ProfileResource.getString("PROFILE_HOTSPARE_DRIVE_AT"), 
												arr_paragraphArgs, 3 );
			}
		}

		// The text holds one label line, the status, type, protection and owner lines, the volume
		// block and the drive lines, in that order.
		return buffer.toString();

	}


}
