package zaltevo.v0912api03.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.FibreDriveAddress;
import zaltevo.v0912api03.symbol.HotSpareCoverage;
import zaltevo.v0912api03.symbol.HotSpareCoverageList;
import zaltevo.v0912api03.symbol.VolumeGroup;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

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
	 * Manufacturer date codes (in seconds since 1-1-1970, the "epoch" according
	 * to java) below this value are treated as not available.
	 */
	private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600;

	/**
	 * This is the facade that has all of back-end-access (eg., to
	 * the "array info")
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * This is used to count the number of "uncertified" drives in the profile.
	 * (This may be incremented by <code>buildDrives()</code>).
	 */
	private int m_UncertifiedDriveCount = 0;

	/**
	 * This is used to count the number of certified (ie. non-uncertified)
	 * drives in the profile. (This may be incremented by <code>buildDrives()</code>)
	 */
	private int m_CertifiedDriveCount = 0;

	DriveProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	void buildDriveSection(StringBuffer appendTo,
						   int hiliteType)
	{
		Object[] path = new Object[1];
		Vector<DriveInfo> v = buildDrives(hiliteType);
		if (v.size() > 0)
			buildDriveSection(appendTo, v);
		else
		{
			path[0] = SamUtilities.driveTypeValueToString(hiliteType);
			appendTo.append(MessageFormat.format(ProfileResource.getString("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"), path));
		}
	}

	void buildDriveSection(StringBuffer appendTo)
	{
		buildDriveSection(appendTo, buildDrives(0));
	}

	/**
	 * This builds the "drive" section of a profile, given a vector of
	 * drives that should be included in the profile.
	 *
	 * @param appendTo
	 * @param drives
	 */
	void buildDriveSection(StringBuffer appendTo,
						   Vector<DriveInfo> drives)
	{

		Vector v = null;
		int loop = 0;
		StringBuffer sb = new StringBuffer("");

		// Write the header to the section:
		Profile.appendIndentedString(appendTo, ProfileResource.getString("PROFILE_DRIVES"), 0);
		appendTo.append(Profile.m_NewLine);

		if (m_UncertifiedDriveCount > 0)
		{
			Profile.appendIndentedString(appendTo, ProfileResource.getString("PROFILE_NOTES"), 0);

			if (m_UncertifiedDriveCount > 1)
				Profile.appendIndentedString(appendTo, ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVES"), 1);
			else
				Profile.appendIndentedString(appendTo, ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVE"), 1);

			appendTo.append(Profile.m_NewLine);
		}
		appendTo.append(buildDriveSummary(drives));
		Profile.appendIndentedString(appendTo, ProfileResource.getString("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"), 0);
		appendHotSpareCoverage(appendTo);
		Profile.appendIndentedString(appendTo, ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), 0);
		// For all the drives in our list, layout their details:
		for (loop = 0; loop < drives.size(); loop++)
		{
			sb.append(buildDriveProfileFor(drives.elementAt(loop)));
			sb.append(Profile.m_NewLine);
		}
		appendTo.append(sb);

	} // end: buildDriveSection();

	String buildDriveSummary(int hiliteType)
	{
		return buildDriveSummary(buildDrives(hiliteType));
	}

	/**
	 * This returns a string that builds a summary table containing
	 * each drive along with its location, status, capacity,
	 * interface speed, product ID, and firmware level.
	 *
	 * @param drives
	 */
	String buildDriveSummary(Vector drives)
	{
		Object[] path = new Object[1];
		StringBuffer sb = new StringBuffer();

		// This uses m_Facade to build the list:
		if (drives == null)
			drives = buildDrives(0);

		Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), 0);

		path[0] = Integer.toString(drives.size());
		Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_NUM_DRIVES"), path, 1);

		if (m_UncertifiedDriveCount > 0)
		{
			path[0] = Integer.toString(m_CertifiedDriveCount);
			Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_NUM_CERTIFIED_DRIVES"), path, 2);

			path[0] = Integer.toString(m_UncertifiedDriveCount);
			Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_NUM_UNCERFIED_DRIVES"), path, 2);

		}
		appendSupportedDriveTypesInArray(sb,
										 m_Facade.getStorageArrayInfo().getDriveInfos(),
										 2);
		sb.append(Profile.m_NewLine);

		// First the summary of the actual drives:
		Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_DRIVES_BASIC"), path, 1);
		sb.append(Profile.m_NewLine);

		TextTablePrinter tp = new TextTablePrinter(getDriveSummaryTableHeaders());
		tp.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
		tp.setIndentation(3);
		// Then the summary of the channels that the drives live on:
		TextTablePrinter c = new TextTablePrinter(getDriveChannelSummaryTableHeaders());
		c.setMaxColWidths(Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
		c.setIndentation(3);

		// Populate the tables with all of the drives:
		for (int loop = 0; loop < drives.size(); loop++)
		{
			tp.addRowData(getDriveSummaryTableRow((DriveInfo)drives.elementAt(loop)));
			c.addRowData(getDriveChannelSummaryTableRow((DriveInfo)drives.elementAt(loop)));
		} // end: building the drive summary table
		sb.append(tp.getColHeader());
		sb.append(Profile.m_NewLine);
		sb.append(tp.getTableData());
		sb.append(Profile.m_NewLine);
		// Append the channel summary table:
		Profile.appendIndentedString(sb, ProfileResource.getString("PROFILE_DRIVE_CHANNELS"), 1);
		sb.append(Profile.m_NewLine);
		sb.append(c.getColHeader());
		sb.append(Profile.m_NewLine);
		sb.append(c.getTableData());
		sb.append(Profile.m_NewLine);
		// Return all that we generated above:
		return sb.toString();

	} // end: buildDriveSummary()

	// Yet another version of the above buildDriveSummary() methods - this one
	// builds only the "drive summary" column headers, leaving it up
	// to each profile-printing method to add one (or more) summaries
	// of each drive.
	String buildDriveSummaryHeader()
	{
		StringBuffer sb = new StringBuffer();
		// First the summary of the actual drives:
		TextTablePrinter tp = new TextTablePrinter(getDriveSummaryTableHeaders());
		tp.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
		tp.setIndentation(3);
		sb.append(tp.getColHeader());
		sb.append(Profile.m_NewLine);
		return sb.toString();
	}

	// Yet another version of the above buildDriveSummary() methods - this
	// one just builds the summary for one drive
	String buildDriveSummaryProfileFor(DriveInfo driveInfo)
	{
		StringBuffer sb = new StringBuffer();

		// First the summary of the actual drives:
		TextTablePrinter tp = new TextTablePrinter(getDriveSummaryTableHeaders());
		tp.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
		tp.setIndentation(3);
		// Populate the table with the specific drive:
		tp.addRowData(getDriveSummaryTableRow(driveInfo));
		sb.append(tp.getTableData());
		return sb.toString();
	}

	/**
	 * This builds up a list of drives that would need to be listed
	 * in a profile (the drives are kept sorted by tray/slot location).
	 *
	 * @return java.util.Vector of DriveInfo objects, sorted by location.
	 */
	private Vector<DriveInfo> buildDrives(int driveTypeToInclude)
	{
		// Get a list of ALL drives, then filter out the ones (by passing over
		// 'em and not adding them to the "filteredDrives" vector) that either
		// don't live in a tray, are "missing" (status 6), or don't match the drive type
		// given by the user (a driveTypeToInclude value of 0 means "include ALL"):
		DriveInfo[] allDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
		Vector<DriveInfo> filteredDrives = new Vector<DriveInfo>();

		for (int loop = 0; loop < allDrives.length; loop++)
		{
			if (allDrives[loop].getStatus().getValue() != 6
				&& allDrives[loop].getLocationInfo().getTrayInfo() != null
				&& (driveTypeToInclude == 0
					|| allDrives[loop].getPhyDriveType().getValue() == driveTypeToInclude))
			{
				// As we process the drive list, we'll also count the number of
				// "certified" and "uncertified" drives in the profile:
				if (!allDrives[loop].getInvalidDriveData())
				{
					if (allDrives[loop].getUncertified())
						m_UncertifiedDriveCount++;
					else
						m_CertifiedDriveCount++;
				}

				// Sort the drives by tray and then slot: each drive is inserted
				// before the first filtered drive with a higher tray, or the same
				// tray and a higher slot.
				int trayNum = allDrives[loop].getLocationInfo().getTrayInfo().getTrayId();
				int slotNum = allDrives[loop].getLocationInfo().getSlot();

				// This will loop thru all of the existing "filtered drives"
				// in an attempt to find the right spot to put this new one.
				int filteredLoop = 0;
				for (filteredLoop = 0; filteredLoop < filteredDrives.size(); filteredLoop++)
				{
					int filteredTrayNum = ((DriveInfo)(filteredDrives.elementAt(filteredLoop))).getLocationInfo().getTrayInfo().getTrayId();

					if (trayNum < filteredTrayNum
						|| (trayNum == filteredTrayNum
							&& slotNum < ((DriveInfo)(filteredDrives.elementAt(filteredLoop))).getLocationInfo().getSlot()))
					{
						// We need to insert the drive right here
						filteredDrives.insertElementAt(allDrives[loop], filteredLoop);
						break;
					}
				}
				// If the loop made it all the way through (without getting to a
				// "break" statement), then we know that this drive should be
				// inserted at the end of the "filteredDrives" list:
				if (filteredLoop == filteredDrives.size())
					filteredDrives.addElement(allDrives[loop]);

			} // end: if the type of this drive *is* what we're looking for...
		} // end: for all drives in allDrives (master list)

		return filteredDrives;

	} // end: buildDrives

	/**
	 * This builds a profile for the single drive passed into the argument,
	 * where driveToProfile is assumed to be non-null.
	 *
	 * @param driveToProfile
	 * @return String
	 */
	String buildDriveProfileFor(DriveInfo driveToProfile)
	{
		StringBuffer sb = new StringBuffer("");
		Vector v = getDrivePropertiesFor(driveToProfile);

		for (int loop = 0; loop < v.size(); loop++)
		{
			if (loop == 0)
				Profile.appendIndentedString(sb, v.elementAt(loop).toString(), 1);
			else
				Profile.appendIndentedString(sb, v.elementAt(loop).toString(), 2);
		}

		return sb.toString();

	} // end: buildDriveProfileFor()

	/**
	 * This returns a Vector<StringBuffer> of properties for the drive represented
	 * by driveToProfile.
	 *
	 * @param driveToProfile
	 */
	static Vector getDrivePropertiesFor(DriveInfo driveToProfile)
	{
		Vector<StringBuffer> v = new Vector<StringBuffer>();
		Object[] toSub = new Object[2];
		String tempString = "";		// THis used for various calculations
		int temp = 0;				// Used as well...just to avoid multiple variables

		// Get the status and compare if the drive is invalid data:
		temp = driveToProfile.getStatus().getValue();

		boolean invalidDriveData = driveToProfile.getInvalidDriveData();

		// If the status of this device is not missing (6), the drive data is valid
		// and the tray location is non-null, then start doing a profile of this object.
		if (temp != 6
			&& !invalidDriveData
			&& driveToProfile.getLocationInfo().getTrayInfo() != null)
		{
			toSub[0] = Integer.toString(driveToProfile.getLocationInfo().getTrayInfo().getTrayId());
			toSub[1] = Integer.toString(driveToProfile.getLocationInfo().getSlot());
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_AT"), toSub)));

			if (!invalidDriveData)
			{
				switch (driveToProfile.getInterfaceType().getDriveType().getValue())
				{
					case 1: // parallel SCSI
					{
						toSub[0] = Integer.toString(driveToProfile.getInterfaceType().getScsi().getChannel());
						toSub[1] = Integer.toString(driveToProfile.getInterfaceType().getScsi().getId());
						v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ID"), toSub)));
					}
					break;
					case 2: // fibre
					{
						Object[] chanStatus = new Object[4];
						FibreDriveAddress[] addresses = driveToProfile.getInterfaceType().getFibre();

						for (int i = 0; i < addresses.length; i++)
						{
							int channel = addresses[i].getChannel();
							chanStatus[0] = Integer.toString(i + 1);
							chanStatus[1] = Integer.toString(channel);
							chanStatus[2] = SamUtilities.idToString(addresses[i].getLoopID());
							chanStatus[3] = null;
							// If requested, go ahead and denote which channels
							// are degraded:
							if (driveToProfile.getHasDegradedChannel())
							{
								int[] degradedChannels = driveToProfile.getDegradedChannels();

								// This just checks the id of each degraded channel:
								for (int c = 0; c < degradedChannels.length; c++)
								{
									if (degradedChannels[c] == channel)
									{
										chanStatus[3] = ProfileResource.getString("DEGRADED");
										v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PORT_CHANNEL_ID_STATUS"), chanStatus)));
										// If the drive is in fact degraded, force the loop to exit
										// by setting the conditional variable to the known upper
										// bound
										c = degradedChannels.length;
									} // end: look to see if the channel is degraded on "c" id.
								} // end: get the data for this channel "c"

							} // end: if this drive has at least one degraded channel...

							// Only if the channel isn't degraded (because if it was, that would
							// have been added above), we'll add the "channel/id/status" string:
							if (chanStatus[3] == null)
								v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PORT_CHANNEL_ID"), chanStatus)));
						}
						// Here we want to display the "Path Redundancy" information for
						// this drive:
						Object[] status = new Object[1];
						// Redundancy is lost if either the drive or its tray only
						// has non-redundant access.
						temp = 0;
						if (driveToProfile.getNonRedundantAccess()
							|| driveToProfile.getLocationInfo().getTrayInfo().getNonRedundantAccess())
							temp = 1;

						if (temp != 0 && driveToProfile.getHasDegradedChannel())
							status[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
						else if (temp != 0)
							status[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
						else if (driveToProfile.getHasDegradedChannel())
							status[0] = ProfileResource.getString("DEGRADED");
						else
							status[0] = ProfileResource.getString("OK");

						v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PATH_REDUNDANCY"), status)));

					} // handling fibre-interface drives
					break;
					default:
					break;
				}
				toSub = new Object[2];
			} // end: if the drive data is legit (ie. not invalid)

			// Show the status of the drive:
			// Indicate offline:
			if (driveToProfile.getOffline())
				toSub[0] = ProfileResource.getString("OFFLINE");

			// Denote fault precursor ?
			else if (driveToProfile.getPfa())
			{
				if (driveToProfile.getPfaReason().getValue() == 2)
					toSub[0] = ProfileResource.getString("IMPENDING_FAILURE_REPORTED_BY_DRIVE");
				else if (driveToProfile.getPfaReason().getValue() == 3)
					toSub[0] = ProfileResource.getString("IMPENDING_FAILURE_REPORTED_BY_CONTROLLER");
				else
					toSub[0] = ProfileResource.getString("IMPENDING_FAILURE");
			}
			// Otherwise show the calculated drive status:
			else
			{
				switch (SamUtilities.calculateDriveStatus(driveToProfile))
				{
					case 0:
					case 2:
					case 4:
					case 6:
						toSub[0] = ProfileResource.getString("FAILED");
					break;
					case 1:
					case 3:
					case 5:
					case 7:
						toSub[0] = ProfileResource.getString("OPTIMAL");
					break;
					case 8:
						toSub[0] = ProfileResource.getString("REPLACED");
					break;
					case 16:
					case 18:
					case 20:
					case 22:
						toSub[0] = ProfileResource.getString("BYPASSED");
					break;
					case 32:
					case 36:
						toSub[0] = ProfileResource.getString("UNRESPONSIVE");
					break;
					default:
						toSub[0] = " ";
					break;
				}
			} // end: if drive status is good, bad, or ugly ;-)

			// Denote if the drive is uncertified and only show
			// 'uncertified' if the drive data is valid:
			if (driveToProfile.getUncertified() && !invalidDriveData)
				toSub[1] = ProfileResource.getString("UNCERTIFIED");
			else
				toSub[1] = "";
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_STATUS"), toSub)));
			// If the drive data is invalid (!!!), just return without
			// adding any of the detail properties:
			if (invalidDriveData)
				return v;

			// Raw Capacity:
			toSub[0] = SamResource.createCapacityString(driveToProfile.getRawCapacity());
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_RAW_CAPACITY"), toSub)));

			// usable capacity:
			toSub[0] = SamResource.createCapacityString(driveToProfile.getUsableCapacity());
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_USABLE_CAPACITY"), toSub)));

			// Current data rate:
			toSub[0] = SamUtilities.getInterfaceSpeedString(driveToProfile.getCurrentSpeed().getValue());
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_CURRENT_DATA_RATE"), toSub)));

			// Product ID and firmware revision:
			toSub[0] = driveToProfile.getProductID();
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PRODUCT_ID"), toSub)));

			toSub[0] = driveToProfile.getSoftwareVersion();
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_FIRMWARE_VERSION"), toSub)));

			tempString = driveToProfile.getSerialNumber().trim();
			if (tempString.length() > 0)
				toSub[0] = tempString;
			else
				toSub[0] = ProfileResource.getString("NOT_AVAILABLE");
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_SERIAL_NUMBER"), toSub)));

			// Manufacturer:
			tempString = driveToProfile.getManufacturer();
			if (tempString.length() > 0)
				toSub[0] = tempString;
			else
				toSub[0] = ProfileResource.getString("NOT_AVAILABLE");
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_MANUFACTURER"), toSub)));

			// Manufactured date
			if (driveToProfile.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985)
				toSub[0] = ProfileResource.getString("NOT_AVAILABLE");
			else
			{
				// Convert 'time' in seconds (since 1/1/1970 GMT) to GMT string:
				DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
				df.setTimeZone(TimeZone.getTimeZone("GMT"));
				// Throw the date-code value to the Date() object, which is based
				// on milliseconds since 1/1/1970 - we multiply by 1000 to get from secs->millis
				toSub[0] = df.format(new Date(driveToProfile.getManufacturerDate() * 1000L));
			}
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_DATE_CODE"), toSub)));

			// Worldwide name:
			byte[] wwnBytes = driveToProfile.getWorldWideName();
			if (wwnBytes != null && wwnBytes.length != 0)
			{
				// Output WWN in hex format (with a ":" between each byte).
				toSub[0] = Convert.toHexWithColonSeparator(wwnBytes);
			}
			else
				toSub[0] = ProfileResource.getString("NOT_AVAILABLE");
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_WW_NAME"), toSub)));

			// Physical type:
			toSub[0] = SamUtilities.driveTypeValueToLongFormatString(driveToProfile.getPhyDriveType().getValue());
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_PHYSICAL_TYPE"), toSub)));

			// Spindle speed:
			temp = driveToProfile.getSpindleSpeed();
			// Note: a spindle speed of -1 indicates the speed is unknown
			if (temp == -1)
				toSub[0] = ProfileResource.getString("UNKNOWN");
			else
				toSub[0] = Integer.toString(temp);
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("DRIVE_SPINDLE_SPEED"), toSub)));

			// Drive mode information:
			switch (SamUtilities.calculateDriveStatus(driveToProfile))
			{
				case 0:
				case 1:
				case 32:
					toSub[0] = ProfileResource.getString("UNASSIGNED");
				break;
				case 2:
				case 3:
					toSub[0] = ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
				break;
				case 4:
				case 5:
				case 36:
					toSub[0] = ProfileResource.getString("ASSIGNED");
				break;
				case 6:
				case 7:
					toSub[0] = ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
				break;
				case 8:
					toSub[0] = ProfileResource.getString("REPLACED");
				break;
				case 16:
				case 18:
				case 20:
				case 22:
					toSub[0] = ProfileResource.getString("BYPASSED");
				break;
				default:
					toSub[0] = " ";
				break;
			}
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_MODE"), toSub)));

			// Usage information.  This is the volume group (if a member), or "none"
			if (driveToProfile.getVolumeGroupInfo() != null)
				toSub[0] = Integer.toString(driveToProfile.getVolumeGroupInfo().getSequenceNum());
			else
				toSub[0] = ProfileResource.getString("NONE");
			v.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_VOLUME_GROUP"), toSub)));

		} // end: if the drive status is not "missing"
		return v;

	} // end: getDrivePropertiesFor()

	private String[] getDriveSummaryTableHeaders()
	{
		String[] headers =
		{
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1"),
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2"),
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3"),
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4"),
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5"),
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6")
		};
		return headers;
	} // end: getDriveSummaryTableHeaders()


	private String[] getDriveChannelSummaryTableHeaders()
	{
		String[] headers =
		{
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1"),
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2"),
			ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3")
		};
		return headers;
	} // end: getDriveChannelSummaryTableHeaders

	private String[] getDriveSummaryTableRow(DriveInfo drive)
	{
		// Used to hold the drive location (in "tray/slot") strings:
		Object[] locationData = new Object[2];
		String[] row = new String[6];
		// Check to see if the capacity information matters:
		boolean invalidDriveData = drive.getInvalidDriveData();

		// Location
		locationData[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
		locationData[1] = Integer.toString(drive.getLocationInfo().getSlot());
		row[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), locationData);

		// Status:
		// Indicate offline:
		if (drive.getOffline())
			row[1] = ProfileResource.getString("OFFLINE");

		// Denote fault precursor ?
		else if (drive.getPfa())
			row[1] = ProfileResource.getString("IMPENDING_FAILURE");
		// Otherwise display normal state
		else
		{
			switch (SamUtilities.calculateDriveStatus(drive))
			{
				case 0:
				case 2:
				case 4:
				case 6:
					row[1] = ProfileResource.getString("FAILED");
					break;
				case 1:
				case 3:
				case 5:
				case 7:
					row[1] = ProfileResource.getString("OPTIMAL");
					break;
				case 8:
					row[1] = ProfileResource.getString("REPLACED");
					break;
				case 16:
				case 18:
				case 20:
				case 22:
					row[1] = ProfileResource.getString("BYPASSED");
					break;
				case 32:
				case 36:
					row[1] = ProfileResource.getString("UNRESPONSIVE");
					break;
				default:
					row[1] = " ";
					break;
			}
		}
		// Denote 'uncertified"
		if (drive.getUncertified() && !invalidDriveData)
			row[1] += ProfileResource.getString("UNCERTIFIED");

		// Leave the details blank for drives with calculated status 16 or 20
		// (bypassed) or with invalid drive data:
		if (SamUtilities.calculateDriveStatus(drive) == 20
			|| SamUtilities.calculateDriveStatus(drive) == 16
			|| invalidDriveData)
			row[2] = row[3] = row[4] = row[5] = " ";
		else
		{
			row[2] = SamResource.createCapacityString(drive.getRawCapacity());
			// Current data rate:
			row[3] = SamUtilities.getInterfaceSpeedString(drive.getCurrentSpeed().getValue());
			// Product ID:
			row[4] = drive.getProductID();
			// Firmware level:
			row[5] = drive.getSoftwareVersion();
		}

		// Return the completed row:
		return row;

	} // end: getDriveSummaryTableRow()

	private String[] getDriveChannelSummaryTableRow(DriveInfo drive)
	{
		// Used to hold the drive location (in "tray/slot") strings:
		Object[] locationData = new Object[2];
		// These will be used to hold the drive location and the channels.
		String[] row = new String[3];
		// Set to 1 when the drive or its tray has lost path redundancy
		int numInterfaces = 0;
		Object[] status = new Object[1];

		// Location
		locationData[0] = Integer.toString(drive.getLocationInfo().getTrayInfo().getTrayId());
		locationData[1] = Integer.toString(drive.getLocationInfo().getSlot());
		row[0] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), locationData);

		// Get the interface type (2 is fibre) and thus which features
		// (if any) to show:
		if (drive.getInterfaceType().getDriveType().getValue() == 2)
		{
			FibreDriveAddress[] addresses = drive.getInterfaceType().getFibre();

			// Dual-port fibre drive:
			if (addresses.length > 1)
			{
				// Get the channel information for both ports
				row[1] = Integer.toString(addresses[0].getChannel());
				row[2] = Integer.toString(addresses[1].getChannel());
			}
			else if (addresses.length == 1)
			{
				row[1] = Integer.toString(addresses[0].getChannel());
				// Here we want to display the "Path Redundancy" information for
				// this drive, but because we've only got space for the 3-column channel
				// summary, it is packed into the second channel column:
				numInterfaces = 0;
				if (drive.getNonRedundantAccess()
					|| drive.getLocationInfo().getTrayInfo().getNonRedundantAccess())
					numInterfaces = 1;

				if (numInterfaces != 0 && drive.getHasDegradedChannel())
					status[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
				else if (numInterfaces != 0)
					status[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
				else if (drive.getHasDegradedChannel())
					status[0] = ProfileResource.getString("DEGRADED");
				else
					status[0] = ProfileResource.getString("OK");
				row[2] = MessageFormat.format(ProfileResource.getString("DRIVE_PATH_REDUNDANCY"), status);
			}
			else
			{
				row[1] = " ";
				row[2] = " ";
			}
		}
		else
		{
			row[1] = " ";
			row[2] = " ";
		}
		return row;
	} // end: getDriveChannelSummaryTableRow()

	/**
	 * This appends information about all of the hot spare drives to appendTo,
	 * as well as information about the volume groups that the hot spare drives are
	 * protecting.
	 *
	 * @param appendTo
	 */
	void appendHotSpareCoverage(StringBuffer appendTo)
	{
		DriveRef drvRef = null;
		DriveInfo drvInfo = null;
		VolumeGroup volGroupInfo = null;
		VolumeGroupRef volGroupRef = null;
		StorageArrayInfo arrayInfo = null;
		VolumeGroupInfo[] allVolGroups = null;
		HotSpareCoverageList coverageList = null;
		DriveInfo sparedForInfo = null;
		HotSpareCoverage[] coverages = null;
		Object[] path = new Object[4];

		arrayInfo = m_Facade.getStorageArrayInfo();
		allVolGroups = arrayInfo.getVolumeGroupInfos();

		// First query the coverage list from the storage array (out on the server side).
		// This is what will tell us which volume groups are / are not protected:
		try
		{
			coverageList = m_Facade.getHotSpareCoverage();

			// If the coverage list is null, then we simply can't display
			// (nor retrieve any hot spare information
			if (coverageList == null)
				return;

			coverages = coverageList.getHotSpareCoverage();
		}
		catch (ManagementOperationFailedException moe)
		{
			if (Trace.isTracing(79))
				Trace.println(79, "Error retrieving hot spare coverage list in profile.");
			return;
		}

		// So here's the thing, we'd like to see which volume groups have
		// *not* got hot spares protecting them; how to do that ?
		// We create a memory structure to work it out.
		HashMap<Object, VolumeGroupInfo> notCovered = new HashMap<Object, VolumeGroupInfo>();

		// In doing the below, we're going to put ALL volume groups into
		// "notCovered" and fill it up - later erase it (or actually,
		// set the "data" for each ref as "null") as coverage is found.
		for (int volGroupLoop = 0; volGroupLoop < allVolGroups.length; volGroupLoop++)
			notCovered.put(allVolGroups[volGroupLoop].getReference(), allVolGroups[volGroupLoop]);

		// Get the information for all of the hot spare coverage:
		for (int loop = 0; loop < coverages.length; loop++)
		{
			VolumeGroupRef[] vgRefs = coverages[loop].getVolumeGroupRefList().getVolumeGroupRef();
			// Remove all of the volume-group-refs for the spared
			// drive from notCovered:
			for (int volGroupLoop = 0; volGroupLoop < vgRefs.length; volGroupLoop++)
				notCovered.put(arrayInfo.getVolumeGroupInfoFor(vgRefs[volGroupLoop]).getReference(), null);
		}

		// Prepare a StringBuffer with the volume group numbers not under spare
		// protection, ready to print in a readable format:
		Iterator iter = notCovered.keySet().iterator();
		StringBuffer notCoveredData = new StringBuffer();
		// This is used to keep the appends clean - we won't be adding any commas
		// to the front of the string
		boolean firstGroup = true;

		while (iter.hasNext())
		{
			volGroupInfo = (VolumeGroupInfo)notCovered.get(iter.next());

			if (volGroupInfo != null)
			{
				if (firstGroup)
					firstGroup = false;
				else
					notCoveredData.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));

				notCoveredData.append(Integer.toString(volGroupInfo.getSequenceNum()));
			}
		}
		// If the "firstGroup" boolean didn't get toggled, then we know
		// that every volume group was protected by hot spares, so we simply
		// indicate as much:
		if (firstGroup == true)
			path[0] = ProfileResource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED");
		else
			path[0] = notCoveredData.toString();
		Profile.appendIndentedString(appendTo, ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"), path, 1);
		appendTo.append(Profile.m_NewLine);

		// Okay, with that little blurb out of the way, this method has to
		// provide this output:
		// SUMMARY
		//   Total hot spare drives: 10
		//   Standby: 8
		//   In use: 2
		// coverage lines!
		appendHotSpareDrivesSummary(appendTo, arrayInfo);
		appendTo.append(Profile.m_NewLine);

		for (int loop = 0; loop < coverages.length; loop++)
		{
			drvRef = coverages[loop].getDriveRef();
			VolumeGroupRef[] vgRefs = coverages[loop].getVolumeGroupRefList().getVolumeGroupRef();
			drvInfo = arrayInfo.getDriveInfoFor(drvRef);
			path[0] = Integer.toString(drvInfo.getLocationInfo().getTrayInfo().getTrayId());
			path[1] = Integer.toString(drvInfo.getLocationInfo().getSlot());
			path[2] = SamUtilities.driveTypeValueToString(drvInfo.getPhyDriveType().getValue());
			path[3] = SamResource.createCapacityString(drvInfo.getRawCapacity());

			// See if the hot spare drive in question is sparing for a drive.  If so,
			// print out which volume groups are being protected and the spared drive.
			// If not, print out which ones the drive could protect:
			if ((sparedForInfo = drvInfo.getSparedForDriveInfo()) != null)
			{
				Profile.appendIndentedString(appendTo, MessageFormat.format(ProfileResource.getString("HOT_SPARE_IN_USE_DETAILS"), path), 1);

				firstGroup = true;
				StringBuffer inUsevgList = new StringBuffer();

				for (int vgLoop = 0; vgLoop < vgRefs.length; vgLoop++)
				{
					volGroupInfo = arrayInfo.getVolumeGroupInfoFor(vgRefs[vgLoop]);
					if (firstGroup)
						firstGroup = false;
					else
						inUsevgList.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
					inUsevgList.append(volGroupInfo.getSequenceNum());
				}

				path[0] = inUsevgList.toString();
				Profile.appendIndentedString(appendTo, MessageFormat.format(ProfileResource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), path), 2);
				path[0] = Integer.toString(sparedForInfo.getLocationInfo().getTrayInfo().getTrayId());
				path[1] = Integer.toString(sparedForInfo.getLocationInfo().getSlot());

				Profile.appendIndentedString(appendTo, MessageFormat.format(ProfileResource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"), path), 2);
				appendTo.append(Profile.m_NewLine);
			}
			else
			{
				Profile.appendIndentedString(appendTo, MessageFormat.format(ProfileResource.getString("HOT_SPARE_STANDBY_DETAILS"), path), 1);

				firstGroup = true;
				StringBuffer standbyvgList = new StringBuffer();

				for (int vgLoop = 0; vgLoop < vgRefs.length; vgLoop++)
				{
					volGroupInfo = arrayInfo.getVolumeGroupInfoFor(vgRefs[vgLoop]);
					if (firstGroup)
						firstGroup = false;
					else
						standbyvgList.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
					standbyvgList.append(volGroupInfo.getSequenceNum());
				}

				path[0] = standbyvgList.toString();
				Profile.appendIndentedString(appendTo, MessageFormat.format(ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"), path), 2);
				appendTo.append(Profile.m_NewLine);
			}
		}

	} // end:appendHotSpareCoverage();

	/**
	 * This appends a summary of all of the information about the hot spare
	 * drives in the array.
	 *
	 * @param appendTo
	 * @param arrayInfo
	 */
	static void appendHotSpareDrivesSummary(StringBuffer appendTo,
											StorageArrayInfo arrayInfo)
	{
		DriveInfo[] allDrives = arrayInfo.getDriveInfos();
		int standbyCount = 0;
		int inUseCount = 0;
		Object[] path = new Object[1];

		for (int loop = 0; loop < allDrives.length; loop++)
		{
			if (allDrives[loop].getHotSpare())
			{
				if (allDrives[loop].getSparedForDriveInfo() != null)
					inUseCount++;
				else
					standbyCount++;
			}
		} // end: for all drives in array

		// Summary line:
		path[0] = Integer.toString(inUseCount + standbyCount);
		Profile.appendIndentedString(appendTo, ProfileResource.getString("HOT_SPARE_TOTAL_DRIVES"), path, 1);

		// Standby line:
		path[0] = Integer.toString(standbyCount);
		Profile.appendIndentedString(appendTo, ProfileResource.getString("HOT_SPARE_STANDBY"), path, 2);

		// In Use line:
		path[0] = Integer.toString(inUseCount);
		Profile.appendIndentedString(appendTo, ProfileResource.getString("HOT_SPARE_IN_USE"), path, 2);

	} // end: appendHotSpareDrivesSummary()

	/**
	 * This generates a string that lists all of the different physical drive
	 * types found in allDrives
	 *
	 * @param appendTo
	 * @param allDrives
	 * @param indentCount
	 */
	static void appendSupportedDriveTypesInArray(StringBuffer appendTo,
												 DriveInfo[] allDrives,
												 int indentCount)
	{
		// These will be used to hold the number of each drive type
		// as determined by the code below:
		int fibreCount = 0;
		int sataCount = 0;
		int pataCount = 0;
		int scsiCount = 0;
		Object[] toSub = new Object[2];
		StringBuffer typesFound = new StringBuffer();

		// Determine just how many of each there are:
		for (int loop = 0; loop < allDrives.length; loop++)
		{
			switch (allDrives[loop].getPhyDriveType().getValue())
			{
				case 1: // SCSI
					scsiCount++;
				break;
				case 2: // fibre
					fibreCount++;
				break;
				case 3: // SATA
					sataCount++;
				break;
				case 4: // PATA
					pataCount++;
				break;
				default:
				break;
			}
		} // end: sorting through all drives in allDrives

		// Append each type of drive to "typesFound" listing the type
		// first (eg., Fibre) followed by the number of drives of that
		// type (eg., Fibre[16].)
		if (fibreCount > 0)
		{
			toSub[0] = Integer.toString(fibreCount);
			typesFound.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"), toSub));
			// Is a comma necessary ? (ie., is there more to come ?)
			if (sataCount > 0 || pataCount > 0 || scsiCount > 0)
				typesFound.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
		}

		if (sataCount > 0)
		{
			toSub[0] = Integer.toString(sataCount);
			typesFound.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SATA"), toSub));
			// Is a comma necessary ? (ie., is there more to come ?)
			if (pataCount > 0 || scsiCount > 0)
				typesFound.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
		} // end: if there are some SATA drives


		if (pataCount > 0)
		{
			toSub[0] = Integer.toString(pataCount);
			typesFound.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_PATA"), toSub));
			// Is a comma necessary ? (ie., is there more to come ?)
			if (scsiCount > 0)
				typesFound.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
		} // end: if there are some PATA drives

		if (scsiCount > 0)
		{
			toSub[0] = Integer.toString(scsiCount);
			typesFound.append(MessageFormat.format(ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"), toSub));
		}

		toSub[0] = typesFound.toString();
		Profile.appendIndentedString(appendTo, ProfileResource.getString("SUPPORTED_DRIVE_TYPES"), toSub, indentCount);

	} // end: appendSupportedDriveTypesInArray

} // end: DriveProfile
