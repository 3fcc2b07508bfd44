/*
 * Builds the remote-mirror part of a text array profile by appending localized lines to
 * StringBuffers. buildMirrorSection drives the work: it reads the mirror proxy list from the
 * facade, sorts a copy and writes the section header. It then calls buildMirrorSummarySection for
 * the summary table and buildMirrorProfileFor once per mirror pair for the details. The detail
 * builder works out which side of each pair is local and which is remote from the local role, and
 * fills in names, WWNs, capacities and priorities. It then hands capacity and per-volume lines to
 * appendCapacityString and getMirrorVolumeInfoString. Indent levels run from 0 for section
 * headers, through 1 for summary lines and 2 for status, up to 3 and 4 for volume headings and
 * their details.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.MirrorProxyRole;
import zaltevo.v0912api03.symbol.RemoteVolumeState;

import java.text.MessageFormat;
import java.util.Arrays;

class MirrorProfile
{
	/**
	 * Source of all array data; every builder method asks it for the StorageArrayInfo again rather
	 * than caching it.
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * Read once in the constructor and passed to buildMirrorProfileFor to resolve the remote
	 * array's name; that method accepts a null broker and falls back to the not-available text.
	 */
	private ServiceBroker m_ServiceBroker;

	/**
	 * Column count of the summary table; both the header array and every row array are sized from
	 * it.
	 */
	static final int SUMMARY_MIRROR_COLUMNS = 2;
	/**
	 * Maximum width per summary column, one entry for each of the SUMMARY_MIRROR_COLUMNS columns.
	 */
	static final int[] SUMMARY_MIRROR_MAX_COLUMN_WIDTH = {100, 40};

	/**
	 * The facade must be non-null, since the service broker is fetched from it right away.
	 */
	MirrorProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
		m_ServiceBroker = m_Facade.getServiceBroker();
	}

	/**
	 * Appends the mirror section of the array profile: a summary subsection
	 * followed by the details of every mirror pair.
	 */
	void buildMirrorSection(StringBuffer indentBuffer)
	{
		// Two format arguments for the PROFILE_NUM_MIRRORS pattern: the current mirror count and
		// the array's maximum mirror count.
		Object[] mirrorSectionObjectList = new Object[2];
		StringBuffer partialMirrorSection = new StringBuffer("");
		MirrorProxyVolumeInfo[] mirrors =
			m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();
		// Becomes true when any pair's remote volume state is flagged; it decides whether the
		// last-known-data note follows the details.
		boolean unknownMirror = false;
		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

		// With no mirror pairs, only the header, summary title and count line are written, and
		// only when premium feature 13 is enabled and mirroring is active; otherwise nothing is
		// appended at all.
		if (mirrors.length == 0)
		{
			// even if no volumes exist, we still need to display
			// the section header if the mirroring is active
			// (13 is the remote mirror premium feature)
			if (arrayInfo.isPremiumFeatureEnabled(13) == true &&
				arrayInfo.getRemoteMirroringActive() == true)
			{
				Profile.appendIndentedString(
					indentBuffer,
					ProfileResource.getString(
						"PROFILE_MIRRORS"),
					0);
				indentBuffer.append(Profile.m_NewLine);

				Profile.appendIndentedString(
					indentBuffer,
					ProfileResource.getString(
						"PROFILE_SUMMARY_SUBSECTION"),
					0);
				// On this path the count is always 0, so the line reads as 0 of the feature's
				// maximum.
				mirrorSectionObjectList[0] = Integer.toString(mirrors.length);
				mirrorSectionObjectList[1] = Integer.toString(
					arrayInfo.getFeatureParameters().getMaxMirrors());
				Profile.appendIndentedString(indentBuffer,
					ProfileResource.getString(
						"PROFILE_NUM_MIRRORS"),
					mirrorSectionObjectList,
					1);
				indentBuffer.append(Profile.m_NewLine);
			}
			// Details are never written for an empty mirror list, whether or not the header was
			// printed.
			return;
		}

		// sort the mirrors array
		MirrorProxyVolumeInfo[] sortedMirrors = new MirrorProxyVolumeInfo[mirrors.length];
		// Sorting a copy leaves the array returned by the facade in its original order;
		// Arrays.sort needs the elements to be Comparable or it throws ClassCastException.
		System.arraycopy(mirrors, 0, sortedMirrors, 0, mirrors.length);
		Arrays.sort(sortedMirrors);

		Profile.appendIndentedString(indentBuffer,
			ProfileResource.getString(
				"PROFILE_MIRRORS"),
			0);
		indentBuffer.append(Profile.m_NewLine);


		// summary subsection of mirror section
		// begin generate mirror summary section
		Profile.appendIndentedString(indentBuffer,
			ProfileResource.getString(
				"PROFILE_SUMMARY_SUBSECTION"),
			0);
		mirrorSectionObjectList[0] = Integer.toString(sortedMirrors.length);
		mirrorSectionObjectList[1] = Integer.toString(
			arrayInfo.getFeatureParameters().getMaxMirrors());
		// end get mirror summary section values

		indentBuffer.append(buildMirrorSummarySection(sortedMirrors));
		// The sorted, non-null array is passed in, so the summary builder skips its own
		// copy-and-sort. It still returns an empty string when feature 13 is off or mirroring is
		// inactive, leaving only the section and summary titles.
		indentBuffer.append(Profile.m_NewLine);

		// details subsection of mirror section
		//this tells user what they are looking at, especially after summary section
		Profile.appendIndentedString(indentBuffer,
			ProfileResource.getString(
				"PROFILE_DETAILS_SUBSECTION"),
			0);

		partialMirrorSection.delete(0, partialMirrorSection.length());

		for (int i = 0; i < sortedMirrors.length; i++)
		{
			// Once one pair is flagged, the state check is skipped for the rest, because one flag
			// is enough for the single note.
			if (unknownMirror == false)
			{
				RemoteVolumeState remoteVolState =
					sortedMirrors[i].getRemoteVolumeInfo().getRemoteVolState();
				// Remote volume state values 1, 2, 3 and 5 all set the flag; the same four values
				// set remoteVolUnknown in buildMirrorProfileFor.
				if (remoteVolState.getValue() == 2 ||
					remoteVolState.getValue() == 3 ||
					remoteVolState.getValue() == 1 ||
					remoteVolState.getValue() == 5)
				{
					unknownMirror = true;
				}
			}
			// Each pair's detail block is followed by a blank line.
			partialMirrorSection.append(buildMirrorProfileFor(m_ServiceBroker, arrayInfo, sortedMirrors[i]));
			partialMirrorSection.append(Profile.m_NewLine);

		}
		// The last-known-data note is written once, after all pairs, and not once per flagged
		// pair.
		if (unknownMirror == true)
		{
			Profile.appendIndentedString(partialMirrorSection,
				ProfileResource.getString(
					"PROFILE_MIRROR_LAST_KNOWN_DATA"), 1);
			partialMirrorSection.append(Profile.m_NewLine);
		}
		indentBuffer.append(partialMirrorSection);
	}

	String buildMirrorSummarySection(MirrorProxyVolumeInfo[] mirrors)
	{
		Object[] sectionObjectList = new Object[2];
		// also used to build a comma delimited list for the consistency group
		StringBuffer summaryTableData = new StringBuffer("");
		StringBuffer summarySection = new StringBuffer();

		MirrorProxyVolumeInfo[] mirrorsFromArray =
			m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos();

		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		// Controls the separator in the consistency-group list: no comma before the first name and
		// one before each later name.
		boolean firstMirror = true;
		Object[] args = new Object[1];
		// Records whether this method built and sorted its own array because the caller passed
		// null.
		boolean createdMirrorArray = false;
		boolean unknownMirror = false;

		// Both the premium feature and active mirroring are needed; otherwise the method returns
		// an empty string.
		if (arrayInfo.isPremiumFeatureEnabled(13) == true &&
			arrayInfo.getRemoteMirroringActive() == true)
		{
			// The array's own list is checked here, not the argument, so a caller's non-empty
			// array still yields nothing if the array reports no mirrors.
			if (mirrorsFromArray.length == 0)
			{
				//no info here
				return summarySection.toString();
			}
			else if (mirrors == null)
			{
				// A null argument means the method reads, copies and sorts the array's mirrors
				// itself, as buildMirrorSection does.
				createdMirrorArray = true;
				// sort the mirrors array
				mirrors = new MirrorProxyVolumeInfo[mirrorsFromArray.length];
				System.arraycopy(mirrorsFromArray, 0, mirrors, 0, mirrorsFromArray.length);
				Arrays.sort(mirrors);
			}


			// The count comes from the list actually being printed, which is the argument when one
			// was given.
			sectionObjectList[0] = Integer.toString(mirrors.length);
			sectionObjectList[1] = Integer.toString(
				arrayInfo.getFeatureParameters().getMaxMirrors());

			Profile.appendIndentedString(summarySection,
				ProfileResource.getString(
					"PROFILE_NUM_MIRRORS"),
				sectionObjectList,
				1);



			//
			// Add consistency group information
			//
			summaryTableData.delete(0, summaryTableData.length());
			// Collects base volume labels of pairs in write mode 2 whose local role is not
			// secondary. For example, with pairs A (mode 2, primary), B (mode 0) and C (mode 2,
			// primary) the list becomes A, comma, C; if none match, it stays empty.
			for (int i = 0; i < mirrors.length; i++)
			{
				// write mode 2 is the preserving asynchronous mode, role 1 is secondary
				if (mirrors[i].getLocalWriteMode().getValue() == 2 &&
					(mirrors[i].getLocalRole().getValue() != 1))
				{
					if (firstMirror == false)
					{
						summaryTableData.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
					}
					else
					{
						firstMirror = false;
					}

					// Each matching base volume must implement VolumeInterface or the cast throws
					// ClassCastException.
					summaryTableData.append(((VolumeInterface) mirrors[i].getBaseVolumeInfo()).getDisplayLabel());
				}
			}
			// The buffer itself is the argument; MessageFormat formats it through toString when
			// the pattern is applied, before the buffer is cleared below.
			args[0] = summaryTableData;
			Profile.appendIndentedString(summarySection,
				MessageFormat.format(
					ProfileResource.getString("PROFILE_MIRROR_CONSISTENCY_GROUP"), args),
				1);


			//Add the two label fields for primary and seconday volume
			Profile.appendIndentedString(summarySection,
				ProfileResource.getString(
					"PROFILE_MIRROR_PAIR_PRIMARY_VOLUME"), 1);
			Profile.appendIndentedString(summarySection,
				ProfileResource.getString(
					"PROFILE_MIRROR_PAIR_SECONDARY_VOLUME"), 1);
			summarySection.append(Profile.m_NewLine);
			summaryTableData.delete(0, summaryTableData.length());


			//
			// Output mirror synchronization table
			//
			// begin - generate all mirrors into data array
			String[] summaryHeaders = getMirrorSummaryTableHeaders();
			// The two headers come from getMirrorSummaryTableHeaders, and each column is capped by
			// SUMMARY_MIRROR_MAX_COLUMN_WIDTH.
			TextTablePrinter mirrorSummaryTable = new TextTablePrinter(summaryHeaders);
			mirrorSummaryTable.setMaxColWidths(SUMMARY_MIRROR_MAX_COLUMN_WIDTH);
			// Indents the table by 3 so it sits under the level-1 summary lines.
			mirrorSummaryTable.setIndentation(3);
			for (int i = 0; i < mirrors.length; i++)
			{
				// Rows follow the order of the array given, which is sorted on both normal call
				// paths.
				mirrorSummaryTable.addRowData(getMirrorSummaryTableRow(mirrors[i]));
			}
			summarySection.append(mirrorSummaryTable.getColHeader());
			summarySection.append(Profile.m_NewLine);
			summarySection.append(mirrorSummaryTable.getTableData());
			// end - generate all mirrors into data array


			summarySection.append(Profile.m_NewLine);

			if (unknownMirror == true && createdMirrorArray == true)
			{
				Profile.appendIndentedString(summaryTableData,
					ProfileResource.getString("PROFILE_MIRROR_LAST_KNOWN_DATA"), 1);
				summaryTableData.append(Profile.m_NewLine);
			}
			summarySection.append(summaryTableData);
		}

		return summarySection.toString();
	}

	/**
	 * Builds one pair's detail block. The local role decides whether the local base volume fills
	 * the primary or the secondary fields, and the remote data fills the other side.
	 */
	String buildMirrorProfileFor(
		ServiceBroker servBroker,
		StorageArrayInfo arrayInfo,
		MirrorProxyVolumeInfo mirrorInfo)
	{
		Object[] mirrorProfileObjectList = new Object[2];
		StringBuffer mirrorDescriptor = new StringBuffer("");
		String primaryVolume = null;
		String secondaryVolume = null;
		String primaryVolumeWWN = null;
		String secondaryVolumeWWN = null;
		String consistencyGroup = null;
		// A value of -1 marks an unknown capacity or priority; appendCapacityString prints
		// not-available for negative capacities, and the priority switch does the same for -1.
		long capacity = -1;
		long primaryCapacity = -1;
		long secondaryCapacity = -1;
		int primaryPriority = -1;
		int secondaryPriority = -1;
		String primaryArrayName = null;
		String secondaryArrayName = null;
		boolean remoteVolUnknown = false;

		// The base volume is treated either as a GhostVolumeInfo or, otherwise, cast to
		// VolumeInfo; any other type throws ClassCastException.
		Object baseVolume = mirrorInfo.getBaseVolumeInfo();
		MirrorProxyRole localRole = mirrorInfo.getLocalRole();
		long usableCapacity = mirrorInfo.getUsableCapacity();
		boolean resyncWhenErrorsCorrected = mirrorInfo.getAutoResync();
		RemoteVolumeState remoteVolState =
			mirrorInfo.getRemoteVolumeInfo().getRemoteVolState();
		// The flag makes the remote side print as an unresponsive volume further down.
		if (remoteVolState.getValue() == 2 ||
			remoteVolState.getValue() == 3 ||
			remoteVolState.getValue() == 1 ||
			remoteVolState.getValue() == 5)
		{
			remoteVolUnknown = true;
		}
		// role 0 is primary, role 1 is secondary
		if (localRole.getValue() == 0)
		{
			// A ghost volume has no label or capacity here, so its WWN string serves as both name
			// and WWN, and primaryCapacity stays -1.
			if (baseVolume instanceof GhostVolumeInfo)
			{
				primaryVolume = ((GhostVolumeInfo) baseVolume).getWorldWideNameString();
				mirrorProfileObjectList[0] = primaryVolume;
				primaryVolumeWWN = primaryVolume;
				primaryPriority = mirrorInfo.getLocalPriority().getValue();
				primaryArrayName = (arrayInfo.getUserAssignedLabel());
			}
			else
			{
				VolumeInfo tempVol = (VolumeInfo) baseVolume;
				primaryVolume = tempVol.getUserAssignedLabel();
				mirrorProfileObjectList[0] = primaryVolume;
				primaryVolumeWWN = tempVol.getWorldWideNameString();
				primaryCapacity = tempVol.getCapacity();
				primaryPriority = mirrorInfo.getLocalPriority().getValue();
				primaryArrayName = (arrayInfo.getUserAssignedLabel());
			}
			//
			// Get all remote info
			//
			secondaryVolume = mirrorInfo.getRemoteUserLabel();
			mirrorProfileObjectList[1] = secondaryVolume;
			// The remote WWN arrives as bytes and is shown as colon-separated hex.
			secondaryVolumeWWN =
				Convert.toHexWithColonSeparator(mirrorInfo.getRemoteVolWWN());
			secondaryCapacity =
				mirrorInfo.getRemoteVolumeInfo().getRemoteVolCapacity();
			secondaryPriority = mirrorInfo.getPeerPriority().getValue();
			byte remoteWWN[] = mirrorInfo.getRemoteSAID();
			// The remote array is looked up by its ID bytes. A missing broker or device gives the
			// not-available text, and a null or empty device name gives the unnamed text.
			if (servBroker != null && servBroker.getDeviceWithWWN(remoteWWN) != null)
			{
				secondaryArrayName = servBroker.getDeviceName(
					servBroker.getDeviceWithWWN(remoteWWN));
			}
			else
			{
				secondaryArrayName =
					ProfileResource.getString("NOT_AVAILABLE");
			}
			if (secondaryArrayName == null ||
				secondaryArrayName.equals(""))
			{
				secondaryArrayName =
					ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
			}
		}
		else if (localRole.getValue() == 1)
		{
			// Mirror image of the primary branch: the remote side supplies the primary fields,
			// including its capacity and peer priority.
			primaryVolume = mirrorInfo.getRemoteUserLabel();
			mirrorProfileObjectList[0] = primaryVolume;
			primaryVolumeWWN =
				Convert.toHexWithColonSeparator(mirrorInfo.getRemoteVolWWN());
			primaryCapacity =
				mirrorInfo.getRemoteVolumeInfo().getRemoteVolCapacity();
			primaryPriority = mirrorInfo.getPeerPriority().getValue();
			byte remoteWWN[] = mirrorInfo.getRemoteSAID();
			if (servBroker != null && servBroker.getDeviceWithWWN(remoteWWN) != null)
			{
				primaryArrayName = servBroker.getDeviceName(
					servBroker.getDeviceWithWWN(remoteWWN));
			}
			else
			{
				primaryArrayName =
					ProfileResource.getString("NOT_AVAILABLE");
			}
			if (primaryArrayName == null ||
				primaryArrayName.equals(""))
			{
				primaryArrayName =
					ProfileResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
			}


			//
			// Get local info
			//
			if (baseVolume instanceof GhostVolumeInfo)
			{
				// A local ghost secondary uses its WWN as name and WWN and leaves
				// secondaryCapacity at -1.
				secondaryVolume = ((GhostVolumeInfo) baseVolume).getWorldWideNameString();
				mirrorProfileObjectList[1] = secondaryVolume;
				secondaryVolumeWWN = secondaryVolume;
				secondaryPriority = mirrorInfo.getLocalPriority().getValue();
				secondaryArrayName = (arrayInfo.getUserAssignedLabel());
			}
			else
			{
				VolumeInfo tempVol = (VolumeInfo) baseVolume;
				secondaryVolume = tempVol.getUserAssignedLabel();
				mirrorProfileObjectList[1] = secondaryVolume;
				secondaryVolumeWWN = tempVol.getWorldWideNameString();
				secondaryCapacity = tempVol.getCapacity();
				secondaryPriority = mirrorInfo.getLocalPriority().getValue();
				secondaryArrayName = (arrayInfo.getUserAssignedLabel());
			}
		}
		else
		{
			// For any other role value only a trace is written; every name stays null and every
			// number stays -1, and the block is still built from those values.
			Trace.println(
				64,
				"Array Profile - invalid mirror role for volume -- ");
			Trace.println(
				64,
				baseVolume.toString());
		}

		// Only this line uses both argument slots, for the primary and secondary names; later
		// calls reuse the array and overwrite slot 0 each time.
		Profile.appendIndentedString(mirrorDescriptor,
			ProfileResource.getString("PROFILE_MIRROR_PAIR_NAMES"),
			mirrorProfileObjectList,
			1);

		// Local mirror status values 0, 7 and 8 map to optimal, 1 and 5 to unsynchronized, 2 to
		// synchronizing, and 4 and 6 to suspended; 3 and any other value show as not available.
		switch (mirrorInfo.getLocalMirrorStatus().getValue())
		{
			case 0: // fall through
			case 7:
			case 8:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("MIRROR_STATUS_OPTIMAL");
				break;
			case 1:
			case 5:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
				break;
			case 2:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");
				break;
			case 4: // fall through
			case 6:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("MIRROR_STATUS_SUSPENDED");
				break;
			default:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("NOT_AVAILABLE");
			break;
		}
		Profile.appendIndentedString(mirrorDescriptor,
			ProfileResource.getString("PROFILE_MIRROR_STATUS"),
			mirrorProfileObjectList,
			2);


		// Write modes 0, 1 and 2 map to synchronous, asynchronous non-preserving and asynchronous
		// preserving; any other value prints as unknown.
		switch (mirrorInfo.getLocalWriteMode().getValue())
		{
			case 0:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("MIRROR_SYN_WRITE_MODE");
				break;
			case 1:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");
				break;
			case 2:
				mirrorProfileObjectList[0] =
					ProfileResource.getString("MIRROR_ASYN_WRITE_MODE_PRESERVE");
				break;
			default:
				mirrorProfileObjectList[0] = ProfileResource.getString("UNKNOWN");
				break;
		}
		Profile.appendIndentedString(mirrorDescriptor,
			ProfileResource.getString("PROFILE_MIRROR_WRITE_MODE"),
			mirrorProfileObjectList,
			2);

		// when the remote volume state is unknown, the peer volume is
		// reported as unresponsive depending on the role of this array
		if(remoteVolUnknown == true && localRole.getValue() == 1)
		{
			// When this array is secondary and the remote state is flagged, the remote primary
			// gets a short block with name, WWN and array, without capacity, priority or resync
			// lines.
			mirrorProfileObjectList[0] = primaryVolume;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME"),
				mirrorProfileObjectList,
				3);

			mirrorProfileObjectList[0] = primaryVolumeWWN;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"),
				mirrorProfileObjectList,
				4);

			mirrorProfileObjectList[0] = primaryArrayName;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"),
				mirrorProfileObjectList, 4);

		}
		else
		{
			mirrorProfileObjectList[0] = primaryVolume;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_PRIMARY_VOLUME"),
				mirrorProfileObjectList,
				3);
			// The full primary block is written here with role 0, so it always ends with the
			// primary-array label.
			mirrorDescriptor.append(getMirrorVolumeInfoString(
				0,
				primaryVolumeWWN, primaryCapacity, usableCapacity, primaryPriority,
					resyncWhenErrorsCorrected, primaryArrayName));
		}

		// When this array is primary and the remote state is flagged, the remote secondary is
		// shown as unresponsive, but unlike the primary case its capacity line is kept.
		if(remoteVolUnknown == true && localRole.getValue() == 0)
		{
			mirrorProfileObjectList[0] = secondaryVolume;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME"),
				mirrorProfileObjectList,
				3);

			mirrorProfileObjectList[0] = secondaryVolumeWWN;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_VOLUME_WWN"),
				mirrorProfileObjectList,
				4);

			// The usable capacity belongs to the mirror proxy, so the same value is shown for both
			// sides.
			appendCapacityString(mirrorDescriptor, secondaryCapacity, usableCapacity, 4);

			mirrorProfileObjectList[0] = secondaryArrayName;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_UNRESPONSIVE_STORAGE_ARRAY"),
				mirrorProfileObjectList, 4);

		}

		else
		{
			// The normal secondary block lists name, WWN, capacity and array only; sync priority
			// and resync mode appear only for the primary.
			mirrorProfileObjectList[0] = secondaryVolume;
			Profile.appendIndentedString(mirrorDescriptor,
			ProfileResource.getString("PROFILE_MIRROR_SECONDARY_VOLUME"),
				mirrorProfileObjectList,
				3);

			mirrorProfileObjectList[0] = secondaryVolumeWWN;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_WW_NAME"),
				mirrorProfileObjectList,
				4);

			appendCapacityString(mirrorDescriptor, secondaryCapacity, usableCapacity, 4);

			mirrorProfileObjectList[0] = secondaryArrayName;
			Profile.appendIndentedString(mirrorDescriptor,
				ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"),
				mirrorProfileObjectList, 4);

		}

		return mirrorDescriptor.toString();
	}

	/**
	 * Formats one line with actual and usable capacity. Each negative value becomes the
	 * not-available text, so -1 for a ghost volume prints not available while the usable value is
	 * still formatted.
	 */
	private void appendCapacityString(
		StringBuffer toAppendBuffer,
		long actual, long usable,
		int indentLevel)
	{
		Object[] mirrorCapacityObjectList = new Object[2];
		if (actual < 0)
		{
			mirrorCapacityObjectList[0] =
				ProfileResource.getString("NOT_AVAILABLE");
		}
		else
		{
			mirrorCapacityObjectList[0] = SamResource.createCapacityString(actual);
		}
		if (usable < 0)
		{
			mirrorCapacityObjectList[1] =
				ProfileResource.getString("NOT_AVAILABLE");
		}
		else
		{
			mirrorCapacityObjectList[1] = SamResource.createCapacityString(usable);
		}

		Profile.appendIndentedString(toAppendBuffer,
			ProfileResource.getString("PROFILE_MIRROR_ACTUAL_USABLE_CAPACITY"),
			mirrorCapacityObjectList,
			indentLevel);
	}

	// auxiliary function to buildMirrorProfileFor
	private String getMirrorVolumeInfoString(
		int role, // 0 for primary, 1 for secondary
		String worldWideName,
		long capacity, long usableCap,
		int luSyncPriority,
		boolean resyncWhenErrorsCorrected,
		String arrayName)
	{
		// Writes the primary-side detail lines at indent level 4: WWN, capacity, synchronization
		// priority, resync mode and owning array.
		StringBuffer mirrorVolumeInfo = new StringBuffer("");
		Object[] objectList = new Object[2];

		objectList[0] = worldWideName;
		Profile.appendIndentedString(mirrorVolumeInfo,
			ProfileResource.getString("PROFILE_MIRROR_WW_NAME"),
			objectList,
			4);

		appendCapacityString(mirrorVolumeInfo, capacity, usableCap, 4);


		// Priorities 0 through 4 each have their own text and 5 has the unknown text; -1 from an
		// invalid role, or any other value, prints not available.
		switch (luSyncPriority)
		{
			case 0:
				objectList[0] =
					ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
				break;
			case 1:
				objectList[0] =
					ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
				break;
			case 2:
				objectList[0] =
					ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
				break;
			case 3:
				objectList[0] =
					ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
				break;
			case 4:
				objectList[0] =
					ProfileResource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
				break;
			case 5:
				objectList[0] =
					ProfileResource.getString("MIRROR_SYNCHRONIZATION_UNKNOWN");
				break;
			default:
				objectList[0] =
					ProfileResource.getString("NOT_AVAILABLE");
				break;
		}
		Profile.appendIndentedString(mirrorVolumeInfo,
			ProfileResource.getString("PROFILE_MIRROR_SYNCHRONIZATION_PRIORITY"),
			objectList,
			4);


		// Both resync patterns receive objectList, whose slot 0 still holds the priority text.
		if (resyncWhenErrorsCorrected == true)
		{
			Profile.appendIndentedString(mirrorVolumeInfo,
				ProfileResource.getString("PROFILE_MIRROR_RESYNC_AUTO"),
				objectList,
				4);
		}
		else // false
		{
			Profile.appendIndentedString(mirrorVolumeInfo,
				ProfileResource.getString("PROFILE_MIRROR_RESYNC_MANUAL"),
				objectList,
				4);
		}

		// The array name replaces the priority text in slot 0 before the array line is written.
		objectList[0] = arrayName;
		switch (role)
		{
			case 0:
				Profile.appendIndentedString(mirrorVolumeInfo,
					ProfileResource.getString("PROFILE_MIRROR_PRIMARY_ARRAY"),
					objectList,
					4);
				break;
			case 1:
				Profile.appendIndentedString(mirrorVolumeInfo,
					ProfileResource.getString("PROFILE_MIRROR_SECONDARY_ARRAY"),
					objectList,
					4);
				break;
			default:
				// An unexpected role writes the not-available text alone, with no argument array.
				Profile.appendIndentedString(mirrorVolumeInfo,
					ProfileResource.getString("NOT_AVAILABLE"),
					4);
				break;
		}

		return mirrorVolumeInfo.toString();
	}

	private String[] getMirrorSummaryTableHeaders()
	{
		// Both column headers come from resource keys, so the table width matches
		// SUMMARY_MIRROR_COLUMNS.
		String[] columnHeaders = new String[SUMMARY_MIRROR_COLUMNS];

		columnHeaders[0] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_1");
		columnHeaders[1] = ProfileResource.getString("PROFILE_SUMMARY_MIRROR_COLUMN_2");

		return columnHeaders;
	}

	private String[] getMirrorSummaryTableRow(MirrorProxyVolumeInfo mirrorInfo)
	{
		String[] rowData = new String[SUMMARY_MIRROR_COLUMNS];
		String primary = "";
		String secondary = "";
		Object[] mirrorLabel = new Object[1];
		Object[] mirrorLabelVolumes = new Object[2];

		MirrorProxyRole role =
			mirrorInfo.getLocalRole();
		Object baseVolume = mirrorInfo.getBaseVolumeInfo();
		// Role 0 puts the local label first and role 1 puts the remote label first; any other role
		// leaves both labels as empty strings.
		if (role.getValue() == 0)
		{
			// The instanceof check avoids a failing cast; a base volume without VolumeInterface
			// leaves its side's label empty.
			if (baseVolume instanceof VolumeInterface)
			{
				primary = ((VolumeInterface)baseVolume).getDisplayLabel();
			}
			secondary = mirrorInfo.getRemoteUserLabel();
		}
		else if (role.getValue() == 1)
		{
			primary = mirrorInfo.getRemoteUserLabel();
			if (baseVolume instanceof VolumeInterface)
			{
				secondary = ((VolumeInterface)baseVolume).getDisplayLabel();
			}
		}

		mirrorLabelVolumes[0] = primary;
		mirrorLabelVolumes[1] = secondary;
		// The pair column formats the primary and secondary labels through the
		// PROFILE_SUMMARY_MIRROR_PAIR pattern.
		rowData[0] =
			MessageFormat.format(
				ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR"),
				mirrorLabelVolumes);
		// Uses the same status-to-text mapping as the detail block, so a pair's summary row and
		// its details show the same status.
		switch (mirrorInfo.getLocalMirrorStatus().getValue())
		{
			case 0: // fall through
			case 7:
			case 8:
				mirrorLabel[0] =
					ProfileResource.getString("MIRROR_STATUS_OPTIMAL");
				break;
			case 1:
			case 5:
				mirrorLabel[0] =
					ProfileResource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
				break;
			case 2:
				mirrorLabel[0] =
					ProfileResource.getString("MIRROR_STATUS_SYNCHRONIZING");
				break;
			case 4: // fall through
			case 6:
				mirrorLabel[0] =
					ProfileResource.getString("MIRROR_STATUS_SUSPENDED");
				break;
			default:
				mirrorLabel[0] =
					ProfileResource.getString("NOT_AVAILABLE");
			break;
		}
		rowData[1] =
			MessageFormat.format(
				ProfileResource.getString("PROFILE_SUMMARY_MIRROR_PAIR_STATUS"),
				mirrorLabel);

		return rowData;
	}
}
