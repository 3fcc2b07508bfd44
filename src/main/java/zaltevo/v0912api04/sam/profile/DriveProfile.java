/*
 * Renders the drive part of a storage-array text profile into StringBuffers, using drive,
 * volume-group and hot-spare data read through the StorageArrayFacade passed to the constructor.
 * buildDrives filters the array's drives and sorts them by tray and then slot. As a side effect it
 * adds to the certified and uncertified counters that buildDriveSection and buildDriveSummary
 * later read, so it must run before those counts are printed. buildDriveSection writes, in order,
 * the section title, an optional uncertified-drive note, the summary tables from
 * buildDriveSummary, the hot-spare coverage from appendHotSpareCoverage, and one detail block per
 * drive from getDrivePropertiesFor. All visible text comes from ProfileResource keys, filled in by
 * MessageFormat and indented by Profile.appendIndentedString.
 */
package zaltevo.v0912api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.DriveRef;
import zaltevo.v0912api04.symbol.FibreDriveAddress;
import zaltevo.v0912api04.symbol.HotSpareCoverage;
import zaltevo.v0912api04.symbol.HotSpareCoverageList;
import zaltevo.v0912api04.symbol.VolumeGroup;
import zaltevo.v0912api04.symbol.VolumeGroupRef;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

class DriveProfile
{
	/**
	 * Compared directly with getManufacturerDate, which is in seconds since the epoch because it
	 * is multiplied by 1000 before being passed to Date; any earlier date prints as not available
	 * instead of a formatted date.
	 */
	private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600l;
	/**
	 * Set once in the constructor; every lookup of drives, volume groups and hot-spare coverage in
	 * this class goes through it.
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * Only buildDrives increments this, once for each listed drive with valid data that reports
	 * uncertified; nothing here resets it, so after several buildDrives calls it holds the sum
	 * over all of them.
	 */
	private int m_UncertifiedDriveCount = 0;
	/**
	 * Counterpart of the uncertified counter for listed drives with valid data that are not
	 * uncertified; it has the same accumulate-only behaviour.
	 */
	private int m_CertifiedDriveCount = 0;

	DriveProfile( StorageArrayFacade facade )
	{
		m_Facade = facade;
	}

	/**
	 * A zero driveType keeps drives of every type; any other value keeps only drives whose
	 * physical type value equals it. When nothing matches, only a localized message naming the
	 * type is appended, with no section title, summary or hot-spare output.
	 */
	void buildDriveSection( StringBuffer profile, int driveType ){
		Vector drives = null;
		String args[] = new String[1];

		drives = buildDrives(driveType );
		if( drives.size() > 0 ){
			buildDriveSection( profile,drives );
		}
		else{
			args[0] = SamUtilities.driveTypeValueToString( driveType );
			profile.append( MessageFormat.format( ProfileResource.getString( "PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE" ), args ));
		}

	}// End of method buildDriveSection( StringBuffer profile, int driveType )

	/**
	 * Lists drives of every type and always writes the full section, even when the list is empty,
	 * unlike the driveType overload.
	 */
	void buildDriveSection( StringBuffer profile ){
		Vector drives = buildDrives( 0 );
		buildDriveSection( profile, drives );
	}// End of method buildDriveSection( StringBuffer profile )

	/**
	 * The uncertified note reads the counters filled by earlier buildDrives calls, so a
	 * caller-supplied vector must come after at least one buildDrives run; every element must be a
	 * DriveInfo because the detail loop casts each one.
	 */
	void buildDriveSection( StringBuffer profile , Vector drives){
		StringBuffer driveDetails = null;
		driveDetails = new StringBuffer("");

		//New Section
		Profile.appendIndentedString( profile,
									  ProfileResource.getString(
									  "PROFILE_DRIVES" ),
									  0);
		profile.append( Profile.m_NewLine );
		if( m_UncertifiedDriveCount > 0){
			Profile.appendIndentedString( profile, ProfileResource.getString( "PROFILE_NOTES" ), 0 );
			// Picks the plural or singular wording: a count of 1 uses the singular key, and 2 or
			// more uses the plural.
			if( m_UncertifiedDriveCount > 1)
			{
				Profile.appendIndentedString( profile, ProfileResource.getString( "PROFILE_UNCERTIFIED_DRIVES" ), 1 );
			}
			else{
				Profile.appendIndentedString( profile, ProfileResource.getString( "PROFILE_UNCERTIFIED_DRIVE" ), 1 );
			}
			profile.append( Profile.m_NewLine );
		}
		// Passing a non-null vector means buildDriveSummary does not rebuild the list, so the
		// counters are not incremented again by this step.
		profile.append( buildDriveSummary( drives ) );
		Profile.appendIndentedString( profile, ProfileResource.getString( "PROFILE_HOT_SPARE_COVERAGE_SUBSECTION" ), 0 );
		// If the coverage lookup fails or returns null, the subsection header above is left with
		// nothing under it.
		appendHotSpareCoverage( profile );

		Profile.appendIndentedString( profile, ProfileResource.getString( "PROFILE_DETAILS_SUBSECTION" ), 0 );
		// The detail blocks are gathered in a separate buffer and appended in one step, each
		// followed by a newline, in the tray/slot order of the vector.
		for( int i = 0; i < drives.size(); i++ ){
			driveDetails.append( buildDriveProfileFor( (DriveInfo) drives.elementAt( i ) ) );
			driveDetails.append( Profile.m_NewLine );
		}
		profile.append( driveDetails );
	}// End of method buildDriveSection( StringBuffer profile, Vector drives )


	/**
	 * Every call runs buildDrives again, so the certified and uncertified counters grow by the
	 * matching drives each time.
	 */
	String buildDriveSummary( int driveType )
	{
		return buildDriveSummary( buildDrives( driveType ) );
	}

	String buildDriveSummary( Vector drives ){
		StringBuffer driveSummary = new StringBuffer();
		String[] DriveArgs;
		TextTablePrinter printer;
		TextTablePrinter channel;
		String headers[];
		String channelheaders[];
		String rows[];
		String rowchannel[];
		String buf;
		int i=0;
		DriveArgs = new String[1];

		// A null vector falls back to all drive types, which also increments the counters before
		// they are read a few lines below.
		if( drives == null){
			drives = buildDrives( 0 );
		}

		Profile.appendIndentedString( driveSummary,
									  ProfileResource.getString(
									  "PROFILE_SUMMARY_SUBSECTION" ), 0 );
		DriveArgs[0] = Integer.toString( drives.size() );
		Profile.appendIndentedString( driveSummary, ProfileResource.getString( "PROFILE_NUM_DRIVES" ),  DriveArgs, 1);

		// The certified and uncertified breakdown is printed, at indentation 2 under the total,
		// only when at least one uncertified drive has been counted.
		if( m_UncertifiedDriveCount > 0 ){
			DriveArgs[0] = Integer.toString( m_CertifiedDriveCount );
			Profile.appendIndentedString( driveSummary, ProfileResource.getString( "PROFILE_NUM_CERTIFIED_DRIVES" ),  DriveArgs, 2);
			DriveArgs[0] = Integer.toString( m_UncertifiedDriveCount );
			Profile.appendIndentedString( driveSummary, ProfileResource.getString( "PROFILE_NUM_UNCERFIED_DRIVES" ),  DriveArgs, 2);
		}

		// Type counts come from every drive info of the array, not from the filtered vector, so
		// they can include drives that the tables below leave out.
		appendSupportedDriveTypesInArray( driveSummary, m_Facade.getStorageArrayInfo().getDriveInfos(), 2 );
		driveSummary.append( Profile.m_NewLine );
		Profile.appendIndentedString( driveSummary, ProfileResource.getString( "PROFILE_DRIVES_BASIC" ),  DriveArgs, 1);
		driveSummary.append( Profile.m_NewLine );
		headers = getDriveSummaryTableHeaders();
		// Same column headers, maximum widths and indentation 3 as buildDriveSummaryHeader and
		// buildDriveSummaryProfileFor, so their output has the same layout as this table.
		printer = new TextTablePrinter( headers );
		printer.setMaxColWidths( Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH );
		printer.setIndentation( 3 );

		channelheaders = getDriveChannelSummaryTableHeaders();
		channel = new TextTablePrinter( channelheaders );
		channel.setMaxColWidths( Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
		channel.setIndentation( 3 );


		// Both tables get one row from the same drive in each pass, so row n of the channel table
		// describes the same drive as row n of the main table.
		while( i<drives.size() ){
			rows = getDriveSummaryTableRow( ((DriveInfo)drives.elementAt( i ) ) );
			printer.addRowData( rows );
			rowchannel = getDriveChannelSummaryTableRow(((DriveInfo)drives.elementAt( i ) ));
			channel.addRowData(rowchannel);
			i++;
		}

		// Each table is written as header, newline, rows and newline; the channel table follows
		// under its own subtitle.
		driveSummary.append( printer.getColHeader() );
		driveSummary.append( Profile.m_NewLine );
		buf = printer.getTableData();
		driveSummary.append( buf );
		driveSummary.append( Profile.m_NewLine );
		Profile.appendIndentedString( driveSummary, ProfileResource.getString( "PROFILE_DRIVE_CHANNELS" ), 1);
		driveSummary.append( Profile.m_NewLine );
		driveSummary.append( channel.getColHeader() );
		driveSummary.append( Profile.m_NewLine );
		buf = channel.getTableData();
		driveSummary.append( buf );
		driveSummary.append( Profile.m_NewLine );
		return driveSummary.toString();

	}


	/**
	 * Produces only the column header of the summary table, configured exactly like
	 * buildDriveSummary, for callers that append rows one drive at a time.
	 */
	String buildDriveSummaryHeader(){
		StringBuffer driveSummaryHeader = new StringBuffer();
		TextTablePrinter printer;
		String[] headers = getDriveSummaryTableHeaders();
		printer = new TextTablePrinter( headers );
		printer.setMaxColWidths( Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH );
		printer.setIndentation( 3 );
		driveSummaryHeader.append( printer.getColHeader() );
		driveSummaryHeader.append( Profile.m_NewLine );
		return driveSummaryHeader.toString();
	}

	/**
	 * Produces one summary row with no header, using the same configuration as
	 * buildDriveSummaryHeader, so that header can go above rows from repeated calls.
	 */
	String buildDriveSummaryProfileFor( DriveInfo driveInfo ){
		StringBuffer driveSummaryProfileFor = new StringBuffer();
		String[] headers;
		TextTablePrinter printer;
		String[] rowData;

		headers = getDriveSummaryTableHeaders();
		printer = new TextTablePrinter( headers );
		printer.setMaxColWidths( Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH );
		printer.setIndentation( 3 );
		rowData = getDriveSummaryTableRow( driveInfo );
		printer.addRowData( rowData );
		driveSummaryProfileFor.append( printer.getTableData() );

		return driveSummaryProfileFor.toString();
	}

	/**
	 * Returns a new vector of DriveInfo ordered by tray ID and then slot, and bumps the certified
	 * and uncertified counters for the drives it keeps.
	 */
	private Vector buildDrives( int driveType ){
		DriveInfo[] tmp = null;
		tmp = m_Facade.getStorageArrayInfo().getDriveInfos();
		Vector drives = null;
		drives = new Vector();
		int i = 0,j=0;

		while( i < tmp.length ){
			// A drive is kept only if its status value is not 6, it has tray information (the sort
			// and later row builders dereference it), and its type passes the filter.
			if( tmp[i].getStatus().getValue() != 6
				&& tmp[i].getLocationInfo().getTrayInfo() != null
				&& ( driveType == 0 || tmp[i].getPhyDriveType().getValue() == driveType ) ){
				// Drives flagged with invalid data stay in the list but are counted as neither
				// certified nor uncertified.
				if( !tmp[i].getInvalidDriveData() ){
					if( tmp[i].getUncertified() ){
						m_UncertifiedDriveCount += 1;
					}
					else{
						m_CertifiedDriveCount += 1;
					}
				}

				// Keep the drives sorted by tray, then by slot
				int trayid = tmp[i].getLocationInfo().getTrayInfo().getTrayId();
				// Insertion sort: the new drive goes before the first entry with a higher tray, or
				// with the same tray and a higher slot. For example, inserting tray 1 slot 5 into
				// [(1,3),(2,0)] passes (1,3), stops at (2,0) and gives [(1,3),(1,5),(2,0)].
				for( j = 0; j < drives.size(); j++ ){
					if( trayid < ((DriveInfo)drives.elementAt(j)).getLocationInfo().getTrayInfo().getTrayId() ){
						drives.insertElementAt( tmp[i],j );
						break;
					}

					else{
						if( trayid == ((DriveInfo)drives.elementAt(j)).getLocationInfo().getTrayInfo().getTrayId() ){
							if( tmp[i].getLocationInfo().getSlot() < ( (DriveInfo)drives.elementAt(j)).getLocationInfo().getSlot() ){
								drives.insertElementAt( tmp[i],j );
								break;
							}
						}

					}
				}// End for j loop
				// j reaches the vector size only when no break happened, so the drive belongs at
				// the end; after an insert the size has grown past j, so the drive is never added
				// twice.
				if( j == drives.size() ){
					drives.addElement( tmp[i] );
				}
			}
			i++;
		}// End while loop

		return drives;
	}// End method buildDrives( int )

	/**
	 * The first property, the location line, is indented at level 1 and every later one at level
	 * 2; an empty property vector yields an empty string.
	 */
	String buildDriveProfileFor( zaltevo.v0912api04.sam.jal.DriveInfo driveInfo )
	{
		StringBuffer drives = new StringBuffer("");
		Vector properties = getDrivePropertiesFor( driveInfo );
		for( int i = 0; i < properties.size(); i++ )
		{
			if( i == 0 )
			{
				Profile.appendIndentedString( drives, properties.elementAt( i ).toString(), 1 );
			}
			else
			{
				Profile.appendIndentedString( drives, properties.elementAt( i ).toString(), 2 );
			}
		}

		return drives.toString();
	}// End of method buildDriveProfileFor( DriveInfo driveInfo )

	/**
	 * Static helper returning one StringBuffer per output line, starting with the location line;
	 * the vector is empty when the status value is 6, the drive has invalid data, or it has no
	 * tray information.
	 */
	static Vector getDrivePropertiesFor( zaltevo.v0912api04.sam.jal.DriveInfo driveInfo )
	{
		int i = 0;
		Vector drivedetails = null;
		String args[] = { "", "" };
		drivedetails = new Vector();
		int driveStatus = 0;
		boolean IsInvalidDrive = false;

		driveStatus = driveInfo.getStatus().getValue();
		IsInvalidDrive = driveInfo.getInvalidDriveData();
		if( (driveStatus != 6) && !IsInvalidDrive
			&& (driveInfo.getLocationInfo().getTrayInfo() != null) )
		{
			args[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
			args[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "PROFILE_DRIVE_AT" ), args ) ) );
			if( !IsInvalidDrive )
			{
				// Interface type 1 adds one SCSI channel/ID line, type 2 adds one line per fibre
				// port plus a path-redundancy line, and any other value adds nothing here.
				switch( driveInfo.getInterfaceType().getDriveType().getValue() )
				{
					case 1 :
						args[0] = Integer.toString( driveInfo.getInterfaceType().getScsi().getChannel() );
						args[1] = Integer.toString( driveInfo.getInterfaceType().getScsi().getId() );
						drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "PROFILE_DRIVE_CHANNEL_ID" ), args ) ) );
						break;
					case 2 :
						int channel;
						FibreDriveAddress[] addresses = driveInfo.getInterfaceType().getFibre();
						// Four format arguments per port: the port number counted from 1, the
						// channel, the loop ID text, and a status that stays null unless the
						// channel is degraded.
						args =  new String[4];
						for( i= 0; i< addresses.length; i++ )
						{
							channel = addresses[i].getChannel();
							args[0] = Integer.toString( i+1 );
							args[1] = Integer.toString( channel );
							args[2] = SamUtilities.idToString( addresses[i].getLoopID() );
							args[3] = null;
							// A port counts as degraded when its channel appears in the drive's
							// degraded-channel list. For example, ports on channels 1 and 2 with
							// degraded list [2] give a plain line for port 1 and a DEGRADED status
							// line for port 2.
							if( driveInfo.getHasDegradedChannel() )
							{
								int[] degradedChannels = driveInfo.getDegradedChannels();
								for( int j = 0; j < degradedChannels.length; j++ )
								{
									if( degradedChannels[j] == channel )
									{
										args[3] = ProfileResource.getString( "DEGRADED" );
										drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_PORT_CHANNEL_ID_STATUS" ), args ) ) );
										break;
									}
								}
							}
							// A null status means no degraded match was found, so the plain port
							// line is used; this keeps each port to exactly one line.
							if( args[3] == null )
							{
								drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_PORT_CHANNEL_ID" ), args ) ) );
							}
						}
						// Redundancy is lost if either the drive or its tray reports non-redundant
						// access. Precedence is: lost and degraded, then lost only, then degraded
						// only, then OK.
						args =  new String[1];
						boolean redundancyLost = false;
						redundancyLost = driveInfo.getNonRedundantAccess() ||
											driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
						if( redundancyLost && driveInfo.getHasDegradedChannel() )
						{
							args[0] = ProfileResource.getString( "PATH_REDUNDANCY_LOST_AND_DEGRADED" );
						}
						else if( redundancyLost )
						{
							args[0] = ProfileResource.getString( "PATH_REDUNDANCY_LOST" );
						}
						else if( driveInfo.getHasDegradedChannel() )
						{
							args[0] = ProfileResource.getString( "DEGRADED" );
						}
						else
						{
							args[0] = ProfileResource.getString( "OK" );
						}
						drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_PATH_REDUNDANCY" ), args ) ) );
						break;
				}// End of switch( driveInfo.getInterfaceType().getDriveType().getValue() )
				// Replaces the array with two fresh slots for the status line: the status text and
				// the uncertified marker.
				args =  new String[2];
			}
			// Status precedence: offline beats a predicted failure, which beats the code from
			// SamUtilities.calculateDriveStatus.
			if( driveInfo.getOffline() )
			{
				args[0] = ProfileResource.getString( "OFFLINE" );
			}
			else if( driveInfo.getPfa() )
			{
				// PFA reason values 2 and 3 each select wording that names the reporter; any other
				// reason value gets the generic impending-failure text.
				if( driveInfo.getPfaReason().getValue() == 2 )
				{
					args[0] = ProfileResource.getString( "IMPENDING_FAILURE_REPORTED_BY_DRIVE" );
				}
				else if( driveInfo.getPfaReason().getValue() == 3 )
				{
					args[0] = ProfileResource.getString( "IMPENDING_FAILURE_REPORTED_BY_CONTROLLER" );
				}
				else
				{
					args[0] = ProfileResource.getString( "IMPENDING_FAILURE" );
				}
			}
			else
			{
				// Maps the calculated status code to text: 1, 3, 5 and 7 are optimal, 0, 2, 4 and
				// 6 failed, 8 replaced, 32 and 36 unresponsive, and 16, 18, 20 and 22 bypassed;
				// any other code prints a single space.
				switch( SamUtilities.calculateDriveStatus(driveInfo) )
				{
					case 1:
					case 3:
					case 5:
					case 7:
												args[0] = ProfileResource.getString( "OPTIMAL" );
												break;
					case 0:
					case 2:
					case 4:
					case 6:
												args[0] = ProfileResource.getString( "FAILED" );
												break;
					case 8:
												args[0] = ProfileResource.getString( "REPLACED" );
												break;
					case 32:
					case 36:
												args[0] = ProfileResource.getString( "UNRESPONSIVE" );
												break;
					case 16:
					case 18:
					case 20:
					case 22:
												args[0] = ProfileResource.getString( "BYPASSED" );
												break;
					default:
												args[0] = " ";
				}

			}
			if( driveInfo.getUncertified() && !IsInvalidDrive )
			{
				args[1] = ProfileResource.getString( "UNCERTIFIED" );
			}
			else
			{
				args[1] = "";
			}
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "PROFILE_STATUS" ), args ) ) );
			if( IsInvalidDrive )
			{
				return drivedetails;
			}
			args[0] = SamResource.createCapacityString( driveInfo.getRawCapacity() );
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_RAW_CAPACITY" ), args ) ) );
			args[0] = SamResource.createCapacityString( driveInfo.getUsableCapacity() );
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_USABLE_CAPACITY" ), args ) ) );
			args[0] = SamUtilities.getInterfaceSpeedString( driveInfo.getCurrentSpeed().getValue() );
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_CURRENT_DATA_RATE" ), args ) ) );
			args[0] = driveInfo.getProductID();
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_PRODUCT_ID" ), args ) ) );
			args[0] = driveInfo.getSoftwareVersion();
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_FIRMWARE_VERSION" ), args ) ) );
			String serialNum = driveInfo.getSerialNumber();
			// The serial number is trimmed, so a blank serial shows as not available; the
			// manufacturer below is not trimmed, so a whitespace-only value prints as it is.
			serialNum = serialNum.trim();
			if( serialNum.length() > 0 )
			{
				args[0] = serialNum;
			}
			else
			{
				args[0] = ProfileResource.getString( "NOT_AVAILABLE" );
			}
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_SERIAL_NUMBER" ), args ) ) );
			String manufacturer = driveInfo.getManufacturer();
			if( manufacturer.length() > 0 )
			{
				args[0] = manufacturer;
			}
			else
			{
				args[0] = ProfileResource.getString( "NOT_AVAILABLE" );
			}
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_MANUFACTURER" ), args ) ) );
			// Dates are formatted in the long date style in GMT. Multiplying by 1000L turns
			// seconds into the milliseconds that Date expects, using long arithmetic.
			if( driveInfo.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 )
			{
				args[0] = ProfileResource.getString( "NOT_AVAILABLE" );
			}
			else
			{
				DateFormat dateFormat = DateFormat.getDateInstance( DateFormat.LONG );
				dateFormat.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
				args[0] = dateFormat.format( new Date( driveInfo.getManufacturerDate() * 1000L ) );
			}
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_DATE_CODE" ), args ) ) );
			byte[] wwName = driveInfo.getWorldWideName();
			// A null or zero-length world wide name prints as not available; otherwise its bytes
			// are formatted by Convert.toHexWithColonSeparator.
			if( wwName == null || wwName.length == 0 )
			{
				args[0] = ProfileResource.getString( "NOT_AVAILABLE" );
			}
			else
			{
				args[0] = Convert.toHexWithColonSeparator( wwName );
			}
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "PROFILE_DRIVE_WW_NAME" ), args ) ) );



			args[0] = SamUtilities.driveTypeValueToLongFormatString( driveInfo.getPhyDriveType().getValue() );
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_PHYSICAL_TYPE" ), args ) ) );
			int spindlespeed = driveInfo.getSpindleSpeed();
			// A spindle speed of -1 prints as unknown; any other value prints as the raw integer.
			if( spindlespeed == -1 )
			{
				args[0] =  ProfileResource.getString( "UNKNOWN" );
			}
			else
			{
				args[0] = Integer.toString( spindlespeed );
			}
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "DRIVE_SPINDLE_SPEED" ), args ) ) );

			// Maps the same calculated code again, this time to the drive's mode. The two tables
			// differ: for example, 0 is failed above but unassigned here, and 36 is unresponsive
			// above but assigned here.
			switch( SamUtilities.calculateDriveStatus(driveInfo) )
			{
				case 0:
				case 1:
				case 32:
												args[0] = ProfileResource.getString( "UNASSIGNED" );
												break;
				case 6:
				case 7:
												args[0] = ProfileResource.getString( "PROFILE_HOT_SPARE_INUSE" );
												break;
				case 2:
				case 3:
												args[0] = ProfileResource.getString( "PROFILE_HOT_SPARE_STANDBY" );
												break;
				case 8:
												args[0] = ProfileResource.getString( "REPLACED" );
												break;
				case 16:
				case 18:
				case 20:
				case 22:
												args[0] = ProfileResource.getString( "BYPASSED" );
												break;
				case 4:
				case 5:
				case 36:
												args[0] = ProfileResource.getString( "ASSIGNED" );
												break;
				default:
												args[0] = " ";
												break;

			}//End of switch( SamUtilities.calculateDriveStatus(driveInfo) )
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "PROFILE_MODE" ), args ) ) );
			// Shows the sequence number of the drive's volume group, or the "none" text when the
			// drive belongs to no group.
			if( driveInfo.getVolumeGroupInfo() != null )
			{
				args[0] = Integer.toString( driveInfo.getVolumeGroupInfo().getSequenceNum() );
			}
			else
			{
				args[0] = ProfileResource.getString( "NONE" );
			}
			drivedetails.addElement( new StringBuffer( MessageFormat.format( ProfileResource.getString( "PROFILE_VOLUME_GROUP" ), args ) ) );
		}// End of if
		return drivedetails;
	}// End of method getDrivePropertiesFor( DriveInfo driveInfo )

	/**
	 * The six headers match the six cells built by getDriveSummaryTableRow, in the same order.
	 */
	private String[] getDriveSummaryTableHeaders(){
		String[] headers = new String[6];
		headers[0] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_COLUMN_1" );
		headers[1] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_COLUMN_2" );
		headers[2] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_COLUMN_3" );
		headers[3] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_COLUMN_4" );
		headers[4] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_COLUMN_5" );
		headers[5] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_COLUMN_6" );
		return headers;
	}// End of method getDriveSummaryTableHeaders()

	/**
	 * The three headers match the three cells of getDriveChannelSummaryTableRow: location and two
	 * channel columns.
	 */
	private String[] getDriveChannelSummaryTableHeaders(){
		String[] headers = new String[3];
		headers[0] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1" );
		headers[1] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2" );
		headers[2] = ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3" );
		return headers;
	}// End of method getDriveChannelSummaryTableHeaders()
	/**
	 * Cells are: tray/slot location, status, raw capacity, current data rate, product ID and
	 * firmware version. The status follows the same precedence as the detail view, but a predicted
	 * failure always uses the generic wording here.
	 */
	private String[] getDriveSummaryTableRow( DriveInfo driveInfo ){
		String[] row;
		String[] args;
		row = new String[6];
		args = new String[2];
		boolean invalidData;
		invalidData = driveInfo.getInvalidDriveData();
		args[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
		args[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
		row[0] = MessageFormat.format( ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_LOCATION" ), args );
		if( driveInfo.getOffline() ){
			row[1] = ProfileResource.getString( "OFFLINE" );
		}
		else if( driveInfo.getPfa() ){
			row[1] = ProfileResource.getString( "IMPENDING_FAILURE" );
		}
		else{
			switch( SamUtilities.calculateDriveStatus(driveInfo) ){
				case 1:
				case 3:
				case 5:
				case 7:
												row[1] = ProfileResource.getString( "OPTIMAL" );
												break;
				case 0:
				case 2:
				case 4:
				case 6:
												row[1] = ProfileResource.getString( "FAILED" );
												break;
				case 8:
												row[1] = ProfileResource.getString( "REPLACED" );
												break;
				case 32:
				case 36:
												row[1] = ProfileResource.getString( "UNRESPONSIVE" );
												break;
				case 16:
				case 18:
				case 20:
				case 22:
												row[1] = ProfileResource.getString( "BYPASSED" );
												break;
				default:
												row[1] = " ";

			}
		}
		// The uncertified text is added directly onto the status cell; no separator is inserted
		// here.
		if( driveInfo.getUncertified() && !invalidData ){
			row[1] += ProfileResource.getString( "UNCERTIFIED" );

		}

		// Calculated codes 16 and 20, or invalid drive data, blank out the four detail columns. A
		// drive with code 18, for example, still shows its capacity, rate, product ID and
		// firmware.
		if( ( SamUtilities.calculateDriveStatus(driveInfo) != 20 &&
			SamUtilities.calculateDriveStatus(driveInfo) != 16 ) &&
			!invalidData ){
			row[2] = SamResource.createCapacityString( driveInfo.getRawCapacity() );
			row[3] = SamUtilities.getInterfaceSpeedString( driveInfo.getCurrentSpeed().getValue() );
			row[4] = driveInfo.getProductID();
			row[5] = driveInfo.getSoftwareVersion();
		}
		else{
			row[2] = " ";
			row[3] = " ";
			row[4] = " ";
			row[5] = " ";
		}
		return row;
	}

	/**
	 * For interface type 2 with two or more fibre addresses, the second and third cells hold the
	 * first two channels. With exactly one address they hold that channel and the path-redundancy
	 * text. With no addresses, or any other interface type, both are a single space.
	 */
	private String[] getDriveChannelSummaryTableRow( DriveInfo driveInfo ){
		String[] rowchannel;
		String[] args2;
		rowchannel = new String[3];
		args2 = new String[2];
		int i = 0;


		args2[0] = Integer.toString( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
		args2[1] = Integer.toString( driveInfo.getLocationInfo().getSlot() );
		rowchannel[0] = MessageFormat.format( ProfileResource.getString( "PROFILE_SUMMARY_DRIVE_LOCATION" ), args2 );
		if( driveInfo.getInterfaceType().getDriveType().getValue() == 2 ){
			FibreDriveAddress[] addr = driveInfo.getInterfaceType().getFibre();

			if( addr.length > 1){
				rowchannel[1] = Integer.toString( addr[0].getChannel() );
				rowchannel[2] = Integer.toString( addr[1].getChannel() );
			}
			else if( addr.length == 1 ){
				rowchannel[1] = Integer.toString( addr[0].getChannel() );
				boolean redundancyLost = false;
				// Same precedence as the detail view: lost and degraded, then lost, then degraded,
				// then OK.
				redundancyLost = driveInfo.getNonRedundantAccess() ||
									driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess();
				if( redundancyLost && driveInfo.getHasDegradedChannel() ){
					args2[0] = ProfileResource.getString( "PATH_REDUNDANCY_LOST_AND_DEGRADED" );
				}
				else if( redundancyLost ){
					args2[0] = ProfileResource.getString( "PATH_REDUNDANCY_LOST" );
				}
				else if( driveInfo.getHasDegradedChannel() ){
					args2[0] = ProfileResource.getString( "DEGRADED" );
				}
				else{
					args2[0] = ProfileResource.getString( "OK" );
				}
				rowchannel[2] = MessageFormat.format( ProfileResource.getString( "DRIVE_PATH_REDUNDANCY" ), args2 );

			}
			else{
				rowchannel[1] = " ";
				rowchannel[2] = " ";
			}
		}
		else {
			rowchannel[1] = " ";
			rowchannel[2] = " ";
		}
		return rowchannel;
	}
	/**
	 * Writes the list of volume groups that no hot spare covers, then the hot-spare totals, then
	 * one block per hot spare giving its location, type, capacity, the groups it protects and, if
	 * it is in use, the drive it replaces.
	 */
	void appendHotSpareCoverage( StringBuffer profile ){
		StorageArrayInfo info = null;
		VolumeGroupInfo[] groups = null;
		HotSpareCoverageList list = null;
		String args[] = null;
		HotSpareCoverage[] hotspares = null;
		info = m_Facade.getStorageArrayInfo();
		groups = info.getVolumeGroupInfos();

		args = new String[4];

		// If the lookup fails, a trace line is written at level 79 and the method returns without
		// writing anything; a null list also returns silently.
		try{
			list = m_Facade.getHotSpareCoverage();
		}
		catch( ManagementOperationFailedException ex ){
			if( Trace.isTracing( 79 ) ){
				Trace.println( 79 ,"Error retrieving hot spare coverage list in profile.");
			}
			return;
		}
		if( list == null ){ // the list can be null.
			return;
		}		
		hotspares = list.getHotSpareCoverage();

		// Each volume group is first mapped from its reference to its info. Groups named by any
		// hot spare then have their value replaced with null, so the non-null values left are the
		// unprotected groups. For example, groups 1, 2 and 3 with a spare covering 1 and 3 leave
		// only group 2.
		HashMap groupMap = new HashMap();
		for( int i = 0; i < groups.length; i++ ){

			groupMap.put( groups[i].getReference(), groups[i] );
		}

		for( int i = 0; i < hotspares.length; i++ ){
			VolumeGroupRef[] volumeGroups = hotspares[i].getVolumeGroupRefList().getVolumeGroupRef();
			for( int j = 0; j < volumeGroups.length; j++ ){

				// The replacement hits an existing entry only if the reference objects match under
				// equals and hashCode; otherwise a new entry with a null value is added, and the
				// loop below skips it.
				groupMap.put( info.getVolumeGroupInfoFor( volumeGroups[j] ).getReference(), null );
			}
		}
		// HashMap iteration order is not defined, so the order of the listed group numbers can
		// differ from the order of the groups in the array.
		Iterator groupIterator = groupMap.keySet().iterator();
		boolean first = true;
		StringBuffer vGroups = new StringBuffer();
		while( groupIterator.hasNext()){
			VolumeGroup grp = (VolumeGroupInfo)groupMap.get(groupIterator.next());

			if( grp != null ){
				if( first ){
					first = false;
				}
				else{
					vGroups.append(ProfileResource.getString("SPECIAL_CHAR_COMMA") );
				}
				vGroups.append(Integer.toString(grp.getSequenceNum()));
			}
		}
		// If first is still true, no unprotected group was found, so the text that all groups are
		// protected is printed instead of a list.
		if( first == true ){
			args[0] = ProfileResource.getString( "HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
		}
		else{
			args[0] = vGroups.toString();
		}
		
		Profile.appendIndentedString( profile, ProfileResource.getString( "HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED" ), args, 1 );
		profile.append( Profile.m_NewLine );	
		appendHotSpareDrivesSummary( profile, info );
		profile.append( Profile.m_NewLine );
		// For each spare, the four arguments are tray, slot, type text and raw capacity; the same
		// array is then reused for the group list and the replaced drive's location.
		for( int i = 0; i < hotspares.length; i++ ){
			DriveRef hotspareRef = hotspares[i].getDriveRef();
			VolumeGroupRef[] volumeGroups = hotspares[i].getVolumeGroupRefList().getVolumeGroupRef();
			DriveInfo spareInfo = info.getDriveInfoFor( hotspareRef );
			args[0] = Integer.toString( spareInfo.getLocationInfo().getTrayInfo().getTrayId() );
			args[1] = Integer.toString( spareInfo.getLocationInfo().getSlot() );
			args[2] = SamUtilities.driveTypeValueToString( spareInfo.getPhyDriveType().getValue() );
			args[3] = SamResource.createCapacityString( spareInfo.getRawCapacity() );
			// A spare that reports a drive it is sparing for is shown as in use; otherwise it is
			// shown as standby.
			DriveInfo inUseDrive = spareInfo.getSparedForDriveInfo();
			if( inUseDrive != null ){// In use

				Profile.appendIndentedString( profile, MessageFormat.format( ProfileResource.getString( "HOT_SPARE_IN_USE_DETAILS" ), args ), 1 );
				first = true;
				StringBuffer vGroups2 = new StringBuffer();

				// Joins the sequence numbers of every group this spare protects with the localized
				// comma, adding the comma before every entry except the first.
				for( int j = 0; j < volumeGroups.length; j++ ){
					VolumeGroup grp = info.getVolumeGroupInfoFor(volumeGroups[j] );
					if( first == false ){
						vGroups2.append(ProfileResource.getString("SPECIAL_CHAR_COMMA") );
					}
					else{
						first = false;
					}
					vGroups2.append(Integer.toString( grp.getSequenceNum() ));
				}
				args[0] = vGroups2.toString();
				Profile.appendIndentedString( profile, MessageFormat.format( ProfileResource.getString( "HOT_SPARE_VOLUME_GROUP_PROTECTED" ), args ), 2 );
				// args style [tray slot]
				args[0] = Integer.toString( inUseDrive.getLocationInfo().getTrayInfo().getTrayId() );
				args[1] = Integer.toString( inUseDrive.getLocationInfo().getSlot() );
				// At this point args[0] and args[1] hold the replaced drive's tray and slot, while
				// args[2] and args[3] still hold the spare's type and capacity from above.
				Profile.appendIndentedString( profile, MessageFormat.format( ProfileResource.getString( "HOT_SPARE_IN_USE_SPARING_DETAILS" ), args ), 2 );
				profile.append( Profile.m_NewLine );
			}
			else{
				Profile.appendIndentedString( profile, MessageFormat.format( ProfileResource.getString( "HOT_SPARE_STANDBY_DETAILS" ), args ), 1 );
				first = true;
				StringBuffer vGroups3 = new StringBuffer();
				// Builds the protected-group list for a standby spare the same way as for an
				// in-use spare.
				for( int j = 0; j < volumeGroups.length; j++ ){
					VolumeGroup grp = info.getVolumeGroupInfoFor( volumeGroups[j] );
					if( first == false ){
						vGroups3.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
					}
					else{
						first = false;
					}
					vGroups3.append(Integer.toString( grp.getSequenceNum() ));
				}
				args[0] = vGroups3.toString();
				Profile.appendIndentedString( profile, MessageFormat.format( ProfileResource.getString( "HOT_SPARE_VOLUME_GROUPS_PROTECTED" ), args ), 2 );
				profile.append( Profile.m_NewLine );
			}


		}// End of loop i for all hotspares

	}
	/**
	* This method will append a summary of all hot spares to profile.
	*/
	static void appendHotSpareDrivesSummary( StringBuffer profile, StorageArrayInfo info ){
		DriveInfo[] allDrives = info.getDriveInfos();
		int count = 0;
		int standBy = 0;
		int inUse = 0;
		String args[] = new String[1];
		// Counts every drive of the array with the hot-spare flag, without the filters used by
		// buildDrives. For example, three spares of which one is sparing a drive give a total of
		// 3, standby 2 and in use 1.
		for( int i = 0; i < allDrives.length; i++ ){
			if( allDrives[i].getHotSpare() ) {
				if( allDrives[i].getSparedForDriveInfo() != null ){// then it is in use,
					inUse += 1;
				}
				else{
					standBy += 1;
				}
			}
		}
		count = inUse + standBy;

		args[0] = Integer.toString( count );
		Profile.appendIndentedString( profile, ProfileResource.getString( "HOT_SPARE_TOTAL_DRIVES" ), args, 1 );
		args[0] = Integer.toString( standBy );
		Profile.appendIndentedString( profile, ProfileResource.getString( "HOT_SPARE_STANDBY" ), args, 2 );
		args[0] = Integer.toString( inUse );
		Profile.appendIndentedString( profile, ProfileResource.getString( "HOT_SPARE_IN_USE" ), args, 2 );
	}
	/**
	* This method appends the drive types present in the array, with the number of drives of each type.
	*/
	static void appendSupportedDriveTypesInArray( StringBuffer summaryText,
																		   DriveInfo[] drives,
																		   int nSpaces )
	{
		int i, fibreCount, sataCount, pataCount, scsiCount;
		String[] drivePlusInfo;


		fibreCount = 0;
		sataCount  = 0;
		pataCount  = 0;
		scsiCount  = 0;

		StringBuffer driveLineBuffer = new StringBuffer();
		drivePlusInfo = new String[2];

		/* Count the drives of each physical type */
		for (i = 0; i < drives.length; i++)
		{
			// Physical type value 2 goes to fibreCount, 3 to sataCount, 4 to pataCount and 1 to
			// scsiCount; any other value is not counted.
			int type = drives[i].getPhyDriveType().getValue();
			switch( type){

				case 2 :
					fibreCount++;
					break;
				case 3 :
					sataCount++;
					break;
				case 4 :
					pataCount++;
					break;
				case 1 :
					scsiCount++;
					break;
			}
		}

		// Only non-zero types are printed, in the order fibre, SATA, PATA, SCSI, and a comma is
		// added only when a later type is also non-zero. For example, 4 fibre and 2 SCSI give the
		// fibre text, a comma, then the SCSI text.
		if (fibreCount > 0 )
		{
			drivePlusInfo[0] = Integer.toString( fibreCount );
			driveLineBuffer.append( MessageFormat.format( ProfileResource.getString( "DRIVE_TYPE_AND_NUMBER_FIBRE" ), drivePlusInfo ) );
			if( sataCount > 0 || pataCount > 0 || scsiCount > 0 )
			{
				driveLineBuffer.append( ProfileResource.getString( "SPECIAL_CHAR_COMMA" ) );
			}
		}
		if (sataCount > 0)
		{
			drivePlusInfo[0] = Integer.toString( sataCount);
			driveLineBuffer.append( MessageFormat.format( ProfileResource.getString( "DRIVE_TYPE_AND_NUMBER_SATA" ), drivePlusInfo ) );
			if( pataCount > 0 || scsiCount > 0 )
			{
				driveLineBuffer.append( ProfileResource.getString( "SPECIAL_CHAR_COMMA" ) );
			}
		}
		if (pataCount > 0)
		{
			drivePlusInfo[0] = Integer.toString(pataCount);
			driveLineBuffer.append( MessageFormat.format( ProfileResource.getString( "DRIVE_TYPE_AND_NUMBER_PATA" ), drivePlusInfo ) );
			if( scsiCount > 0 )
			{
				driveLineBuffer.append( ProfileResource.getString( "SPECIAL_CHAR_COMMA" ) );
			}
		}
		if (scsiCount > 0)
		{
			drivePlusInfo[0] = Integer.toString(scsiCount);
			driveLineBuffer.append( MessageFormat.format( ProfileResource.getString( "DRIVE_TYPE_AND_NUMBER_SCSI" ), drivePlusInfo ) );
		}
		// When no drive matches a counted type, the line is formatted with an empty string.
		drivePlusInfo[0] = driveLineBuffer.toString();
		Profile.appendIndentedString( summaryText,
																  ProfileResource.getString("SUPPORTED_DRIVE_TYPES"),
																  drivePlusInfo, nSpaces);
	}

}// End of class DriveProfile declarations
