package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.VolumeGroup;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

class VolumeProfile 
{

	/**
	 * Flush-after labels, indexed by the volume's cache flush modifier value.
	 */

	static final String[] m_WriteCacheAfter = { "0.00", "0.25", "0.50",
			"0.75", "1.00", "1.50", "2.00", "5.00", "10.00", "20.00", "60.00",
			"120.00", "300.00", "1200.00", "3600.00",
			ProfileResource.getString("PROFILE_VOL_PROP_NO_LIMIT") };

	private StorageArrayFacade m_Facade;

	private static final int HIGHEST = 0;

	private static final int SECOND_HIGHEST = 1;

	private static final int MIDDLE = 2;

	private static final int SECOND_LOWEST = 3;

	private static final int LOWEST = 4;

	private static final int UNINITIALIZED_PROPERTY_OFFSET = -1;

	/**
	 * VolumeProfile constructor.
	 * 
	 * @param facade
	 *            the storage array facade
	 */
	VolumeProfile(StorageArrayFacade facade) {
		m_Facade = facade;
	}

	/**
	 * Appends the standard volumes section (summary and details) to the
	 * given buffer.
	 */
	void buildVolumeSection(StringBuffer buf) {
		StringBuffer volumes = new StringBuffer("");
		Object[] substitute = new Object[1];

		VolumeInfo[] volumeInfo = buildVolumes();
		if (volumeInfo.length == 0) // Is array empty?
		{
			buf.append(Profile.m_NewLine);
			Profile.appendIndentedString(
					buf,
					ProfileResource
							.getString("PROFILE_STANDARD_VOLUMES"),
					0);
			substitute[0] = Integer.toString(volumeInfo.length);
			Profile.appendIndentedString(
					buf,
					ProfileResource
							.getString("PROFILE_NUM_STANDARD_VOLUMES"),
					substitute, 1);
			return;
		}
		// Need to add the highest header
		buf.append(Profile.m_NewLine);
		Profile.appendIndentedString(buf, ProfileResource
				.getString("PROFILE_STANDARD_VOLUMES"), 0);

		// Need to add the summary title
		buf.append(Profile.m_NewLine);
		Profile.appendIndentedString(buf, ProfileResource
				.getString("PROFILE_SUMMARY_SUBSECTION"), 0);
		// Need to add the summary information
		buf.append(buildVolumeSummarySection(volumeInfo));

		// Need to add the high-level details section e.i. 'Details"
		for (int i = 0; i < volumeInfo.length; i++) {
			volumes.append(buildVolumeProfileFor(volumeInfo[i]));
			volumes.append(Profile.m_NewLine);
		}

		// Add the 'Details' text line
		Profile.appendIndentedString(buf, ProfileResource
				.getString("PROFILE_DETAILS_SUBSECTION"), 0);

		// Append the volumes
		Profile.appendIndentedString(buf, volumes.toString(), 0);
	}

	/**
	 * Builds the volume summary: the volume count followed by a table of the
	 * volumes. Builds the volume list itself when none is given.
	 * 
	 * @return java.lang.String
	 */
	String buildVolumeSummarySection(VolumeInfo[] volumes) {
		StringBuffer stringBuf = new StringBuffer("");
		Object[] sub = new Object[1];
		if (volumes == null)
			volumes = buildVolumes();
		sub[0] = Integer.toString(volumes.length);
		Profile.appendIndentedString(stringBuf, ProfileResource
				.getString("PROFILE_NUM_STANDARD_VOLUMES"), sub,
				1);

		Profile
				.appendIndentedString(
						stringBuf,
						ProfileResource
								.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"),
						1);
		stringBuf.append(Profile.m_NewLine);

		TextTablePrinter tblPrinter = new TextTablePrinter(
				getVolumeSummaryTableHeaders());
		tblPrinter.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
		tblPrinter.setIndentation(3);

		for (int i = 0; i < volumes.length; i++)
			tblPrinter.addRowData(getVolumeSummaryTableRow(volumes[i]));

		stringBuf.append(tblPrinter.getColHeader());

		// add next line
		stringBuf.append(Profile.m_NewLine);
		stringBuf.append(tblPrinter.getTableData());
		stringBuf.append(Profile.m_NewLine);

		return stringBuf.toString();
	}

	/**
	 * Builds the detailed profile text for one volume.
	 * 
	 * @return java.lang.String
	 */
	 String buildVolumeProfileFor(
			VolumeInfo volume) {
		Object[] substitute = new Object[1];
		StringBuffer stringBuf = new StringBuffer("");

		StorageArrayInfo storArrayInfo = m_Facade.getStorageArrayInfo();
		substitute[0] = volume.getUserAssignedLabel(); // Retreive volume name
		Profile.appendIndentedString(stringBuf, ProfileResource
				.getString("PROFILE_VOLUME"), substitute, 1);

		Vector enforcedElements = null;
		Vector nonEnforcedElements = null;

		// Get the properties and values for the specified volume
		enforcedElements = Profile.getVolumeBasePropertiesFor(volume, storArrayInfo);

		// For each element in the vector retrieve the element format and
		// write it to the string buffer.
		for (int i = 0, size = enforcedElements.size(); i < size; i++) {
			String str = enforcedElements.elementAt(i).toString();
			Profile.appendIndentedString(stringBuf, str, 2);
		}

		// Volumes of type 2 get no additional properties.
		if (volume.getVolumeType() != 2) {
			// Get the properties and values for the specified volume
			nonEnforcedElements = getAdditionalVolumePropertiesFor(volume,
					storArrayInfo);

			// For each element in the vector retrieve the element format and
			// write it to the string buffer.
			for (int i = 0, size = nonEnforcedElements.size(); i < size; i++) {
				String str = nonEnforcedElements.elementAt(i).toString();
				Profile.appendIndentedString(stringBuf, str, 2);
			}
		}

		return stringBuf.toString();
	}

	/**
	 * Builds the column header of the volume summary table.
	 * 
	 * @return java.lang.String
	 */
	String buildVolumeSummaryHeader() {

		StringBuffer strBuf = new StringBuffer();
		TextTablePrinter tblPrinter = new TextTablePrinter(
				getVolumeSummaryTableHeaders());
		tblPrinter.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
		tblPrinter.setIndentation(3);

		// calculate table header
		strBuf.append(tblPrinter.getColHeader());

		return (strBuf.toString());

	}

	/**
	 * Builds a single volume summary table row, preceded by a new line.
	 * 
	 * @return java.lang.String
	 * @param piVolInfo
	 *            zaltevo.v0912api02.sam.jal.VolumeInfo
	 */
	String buildVolumeSummaryFor(VolumeInfo piVolInfo) {

		StringBuffer strBuf = new StringBuffer();
		TextTablePrinter tblPrinter = new TextTablePrinter(
				getVolumeSummaryTableHeaders());
		tblPrinter.setMaxColWidths(Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH);
		tblPrinter.setIndentation(3);

		// calculate table row
		tblPrinter.addRowData(getVolumeSummaryTableRow(piVolInfo));

		// add next line
		strBuf.append(Profile.m_NewLine);
		strBuf.append(tblPrinter.getTableData());

		return (strBuf.toString());

	}

	/**
	 * Returns the display name of the volume's status.
	 * 
	 * @return java.lang.String
	 */
	static String getVolumeStatusName(VolumeInfo info) {

		String value = "";
		if (info.getOffline())
			value = ProfileResource
					.getString("OFFLINE");
		else {
			int status = info.getStatus().getValue();
			switch (status) {
			case 1:
				value = ProfileResource
						.getString("OPTIMAL");
				break;

			case 2:
				value = ProfileResource
						.getString("DEGRADED");
				break;

			case 3:
				value = ProfileResource
						.getString("FAILED");
				break;

			case 4:
				value = ProfileResource
						.getString("IMPAIRED");
				break;

			default:
				value = ProfileResource
						.getString("NOT_AVAILABLE");
			} // End switch
		}

		return value;
	}

	/**
	 * Builds the base property lines for a volume.
	 * 
	 * @return java.util.Vector
	 * @param volume
	 *            zaltevo.v0912api02.sam.jal.VolumeInfo
	 */
	static Vector getVolumeBasePropertiesFor(VolumeInfo volume,
			StorageArrayInfo storInfo) {
		Object[] values = new Object[1];
		Vector vec = new Vector();

		// For each property in the base set of properties
		// create a format string, format the text then
		// write the resulting string to the vector element.
		String value = new String();

		StringBuffer strBuf = new StringBuffer(512);
		int[] offArray = { UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET };
		int idx = 0;
		// Set the staring offset for the first record.
		// Each successive entry in the list will be
		// used to calculate the length which is the difference
		// between two indices.
		offArray[idx++] = 0; // Index == 0

		if (volume != null) {
			/* **************** World Wide Name ******************* */
			value = volume.getWorldWideNameString();
			values[0] = value;
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("VOLUME_BASE_WW_NAME"), values);
			offArray[idx++] = strBuf.length();

			/* ******************** SSID ************************** */
			value = Integer.toString(volume.getVolumeHandle());
			values[0] = value;
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_VOL_SSID"), values);
			offArray[idx++] = strBuf.length();

			/* ******************** Status ************************ */
			values = new Object[2];
			values[0] = getVolumeStatusName(volume);
			values[1] = "";
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_STATUS"),
					values);
			offArray[idx++] = strBuf.length();

			/* ******************** Drive Type ******************** */
			VolumeGroup volGroup = storInfo.getVolumeGroupInfoFor(volume
					.getVolumeGroupRef());
			int driveType = storInfo.getDriveInfosInVolGroup(
					volGroup.getVolumeGroupRef())[0]
					.getPhyDriveType().getValue();
			values[0] = SamUtilities.driveTypeValueToLongFormatString(driveType);
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_DRIVE_TYPE"),
					values);
			offArray[idx++] = strBuf.length();

			/* **************** Tray Loss Protection ******************* */
			if (volGroup.getTrayLossProtection())
				values[0] = ProfileResource
						.getString("YES");
			else
				values[0] = ProfileResource
						.getString("NO");
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_TRAY_LOSS_PROTECTION"),
					values);
			offArray[idx++] = strBuf.length();

			/* **************** Preferred Owner ******************* */
			String preferredOwner = volume.getPreferredManagerInfo()
					.getControllerSlotName();
			values[0] = preferredOwner;
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_VOL_PREFERRED_OWNER"),
					values);
			offArray[idx++] = strBuf.length();

			/* **************** Current Owner ******************* */
			String currentOwner = volume.getCurrentManagerInfo()
					.getControllerSlotName();
			values = new Object[1];
			values[0] = currentOwner;
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_VOL_OWNER"), values);
			offArray[idx++] = strBuf.length();

			/* **************** Capacity ******************* */
			values[0] = (SamResource
					.createCapacityString(volume.getCapacity()));
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_VOL_CAPACITY"), values);
			offArray[idx++] = strBuf.length();

			/* **************** RAID Level ******************* */
			values[0] = Integer.toString(volume.getRaidLevel().getValue());
			if (volume.getExtremeProtection()) {
				Profile.appendFormattedString(strBuf, ProfileResource
						.getString("VOLUME_BASE_RAID_LEVEL_EXTREME"),
								values);
				offArray[idx++] = strBuf.length();
			} else {
				Profile.appendFormattedString(strBuf, ProfileResource
						.getString("VOLUME_BASE_RAID_LEVEL"),
						values);
				offArray[idx++] = strBuf.length();
			}

			/* ******************** Segment Size **************** */
			values[0] = Integer.toString((volume.getSegmentSize() / 1024));
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("VOLUME_BASE_SEGMENT_SIZE"),
					values);
			offArray[idx++] = strBuf.length();

			/* ******************** Modification Priority **************** */
			int reconPriority = volume.getReconPriority();
			switch (reconPriority) {
			case 0:
				value = ProfileResource.getString("MODIFICATION_PRIORITY_0");
				break;
			case 1:
				value = ProfileResource.getString("MODIFICATION_PRIORITY_1");
				break;
			case 2:
				value = ProfileResource.getString("MODIFICATION_PRIORITY_2");
				break;
			case 3:
				value = ProfileResource.getString("MODIFICATION_PRIORITY_3");
				break;
			case 4:
				value = ProfileResource.getString("MODIFICATION_PRIORITY_4");
				break;
			default:
				value = "";
			}
			values[0] = value;
			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("VOLUME_BASE_MODIFICATION_PRIORITY"),
					values);
			offArray[idx++] = strBuf.length();

			// Convert the current contents of the string buffer to a string.
			String work = strBuf.toString();

			// Since the offset array is set up so that the next entry
			// denotes the end of the string segment and start of the
			// substring to retrieve, we need to access only consecutive
			// data in order to retrieve a substring as long as we terminate
			// the array with -1 value. The program will check for that and
			// then stop processing the array list.
			for (int i = 0, kdx = 1; offArray[kdx] != -1; kdx++, i++) {

				vec.addElement(work.substring(offArray[i], offArray[i + 1]));
			}
		}

		return vec;
	}

	/**
	 * Builds the additional (cache and media scan) property lines for a
	 * volume.
	 * 
	 * @return java.util.Vector
	 * @param volume
	 *            zaltevo.v0912api02.sam.jal.VolumeInfo
	 */
	static Vector getAdditionalVolumePropertiesFor(VolumeInfo volume,
			StorageArrayInfo storInfo) {
		String enabled = ProfileResource.getString("ENABLED");
		String disabled = ProfileResource.getString("DISABLED");

		String enabledDueToBatteryWarning = ProfileResource
				.getString("ENABLED_SUSPENDED");

		Object[] values = new Object[1];
		Vector vec = new Vector();

		// For each property in the base set of properties
		// create a format string, format the text then
		// write the resulting string to the vector element.
		String value = new String();
		StringBuffer strBuf = new StringBuffer(512);
		int[] offArray = { UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET, UNINITIALIZED_PROPERTY_OFFSET,
				UNINITIALIZED_PROPERTY_OFFSET };
		int idx = 0;
		offArray[idx++] = 0; // First offset is always 0.

		/* ******************** Volume Group ************************* */
		values[0] = Integer.toString(volume.getVolumeGroupInfo().getSequenceNum());
		Profile.appendFormattedString(strBuf, ProfileResource
				.getString("PROFILE_VOLUME_GROUP"), values);
		offArray[idx++] = strBuf.length();

		/* ******************** Read Caching ************************** */
		if (volume.getCache().getReadCacheEnable() == false) {
			values[0] = disabled;
		} else if (volume.getCache().getReadCacheActive() == false) {
			values[0] = enabledDueToBatteryWarning;
		} else {
			values[0] = enabled;
		}

		Profile.appendFormattedString(strBuf, ProfileResource
				.getString("PROFILE_VOL_READ_CACHE"), values);
		offArray[idx++] = strBuf.length();

		/* ******************** Write Caching ************************* */
		// Write caching is only reported when the battery is part of the
		// config.
		if (storInfo.isBatteryPartOfConfig()) {
			if (volume.getCache().getWriteCacheEnable() == false) {
				values[0] = disabled;
			} else if (volume.getCache().getWriteCacheActive() == false) {
				values[0] = enabledDueToBatteryWarning;
			} else {
				values[0] = enabled;
			}

			Profile.appendFormattedString(strBuf, ProfileResource
					.getString("PROFILE_VOL_WRITE_CACHE"),
					values);
			offArray[idx++] = strBuf.length();
		}

		/* ****** Cache Without Batteries ****** */
		values[0] = (volume.getCache().getCwob()) ? enabled : disabled;
		Profile.appendFormattedString(strBuf, ProfileResource
				.getString("PROFILE_VOL_CACHE_WO_BATTERY"),
				values);
		offArray[idx++] = strBuf.length();

		/* ************* Cache with Mirroring ************* */
		if (volume.getCache().getMirrorEnable()
				&& volume.getCache().getWriteCacheEnable()) {
			if (!volume.getCache().getMirrorActive())
				values[0] = enabledDueToBatteryWarning;

			else
				values[0] = enabled;

		} else
			values[0] = disabled;

		Profile.appendFormattedString(strBuf, ProfileResource
				.getString("PROFILE_VOL_CACHE_W_MIRROR"),
				values);
		offArray[idx++] = strBuf.length();

		/* ******* Start Flushing Modified ****** */
		value = m_WriteCacheAfter[(volume.getCache().getCacheFlushModifier())
				.getValue()];
		values[0] = value;
		Profile.appendFormattedString(strBuf, ProfileResource
				.getString("PROFILE_VOL_FLUSH_WRITE"), values);
		offArray[idx++] = strBuf.length();

		values[0] = (Integer.toString(volume.getCache()
				.getReadAheadMultiplier()));
		Profile
				.appendFormattedString(
						strBuf,
						ProfileResource
								.getString("PROFILE_VOL_CACHE_READ_AHEAD"),
						values);
		offArray[idx++] = strBuf.length();

		/* **************** Background Scan ******************** */
		if (volume.getMediaScan().getEnable()) 
		{
			values[0] = enabled;
		}
		else 
		{
			values[0] = disabled;
		}
		
		Profile.appendFormattedString(strBuf, ProfileResource
				.getString("PROFILE_VOL_BACKGROUND_SCAN"), values);
		offArray[idx++] = strBuf.length();

		/* ******************** Scan w/ Redundancy Check **************** */

		if (volume.getMediaScan().getParityValidationEnable()) {
			values[0] = enabled;
		} else {
			values[0] = disabled;
		}

		Profile.appendFormattedString(strBuf, ProfileResource
				.getString("PROFILE_VOL_SCAN_W_CHECK"),
				values);
		offArray[idx++] = strBuf.length();

		// Convert the current contents of the string buffer to a string.
		String work = strBuf.toString();

		// Since the offset array is set up so that the next entry
		// denotes the end of the string segment and start of the
		// substring to retrieve, we need to access only consecutive
		// data in order to retrieve a substring as long as we terminate
		// the array with -1 value. The program will check for that and
		// then stop processing the array list.
		for (int i = 0, kdx = 1; offArray[kdx] != -1; kdx++, i++) {

			vec.addElement(work.substring(offArray[i], offArray[i + 1]));
		}

		return vec;

	}

	/**
	 * Creates the string-array necessary to the construction of a text table
	 * 
	 */
	private String[] getVolumeSummaryTableHeaders() {

		String[] strArr = new String[5];

		strArr[0] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1");
		strArr[1] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2");
		strArr[2] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3");
		strArr[3] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4");
		strArr[4] = ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5");
		return (strArr);
	}/* getVolumeSummaryTableHeaders() */

	/**
	 * Utility method to create a string-array to be used to populate a row into
	 * one of teh ConfigProfile tables.
	 * 
	 * @return String[] String Array to be added as table-row in the
	 *         ConfigProfile
	 */
	private String[] getVolumeSummaryTableRow(VolumeInfo volInfo) {

		Object[] subVal = new Object[1];
		String[] strArr = new String[5];

		strArr[0] = volInfo.getUserAssignedLabel();
		strArr[1] = getVolumeStatusName(volInfo);
		strArr[2] = SamResource.createCapacityString(volInfo.getCapacity());
		subVal[0] = Integer.toString(volInfo.getRaidLevel().getValue());
		strArr[3] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), subVal);
		strArr[4] = Integer.toString(volInfo.getVolumeGroupInfo().getSequenceNum());

		return strArr;

	}

	/**
	 * Returns the sorted standard volumes of the storage array.
	 */
	private VolumeInfo[] buildVolumes() {

		VolumeInfo[] rawVolumes = m_Facade.getStorageArrayInfo()
				.getVolumeInfos();

		Vector volumes = new Vector();
		// Only standard volumes are listed: skip repositories and
		// volumes of type 2.
		for (int i = 0; i < rawVolumes.length; i++) {
			if ( !rawVolumes[i].isRepository() 
					&& rawVolumes[i].getVolumeType() != 2) 
				volumes.addElement(rawVolumes[i]);
		}

		VolumeInfo[] volumeArray = new VolumeInfo[volumes.size()];
		volumes.copyInto(volumeArray);

		Arrays.sort(volumeArray);

		return volumeArray;
	}
} /* Class VolumeProfile() */
