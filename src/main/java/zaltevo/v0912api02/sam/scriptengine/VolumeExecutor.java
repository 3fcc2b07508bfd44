/*
 * Runs the volume-related commands of a storage array script: creating, recovering, expanding,
 * changing and deleting volumes, LUN mappings, volume copies, persistent reservations, parity
 * checks and repairs, clearing unreadable sectors, and capturing performance statistics. Most
 * commands first refresh the facade through ExecutorUtils and take a fresh StorageArrayInfo from
 * it. They then resolve the user's names to info objects and call one or more StorageArrayFacade
 * operations. Facade and lookup failures are caught and reported through
 * ExecutorUtils.handleError, with a message built from a Resource string and the parser's current
 * script line. Listings and progress text go to the PrintWriter m_Out. The argument arrays and
 * m_ErrorString are shared scratch state that nearly every method overwrites, so each message is
 * formatted straight after its arguments are filled.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.dmv.SalsaResource;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.JALUtil;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TopologyElement;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.performancemonitor.CapturePerfStats;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.profile.VolumeCopyProfile;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.CacheFlushModifier;
import zaltevo.v0912api02.symbol.DriveRefList;
import zaltevo.v0912api02.symbol.LegacyVolRef;
import zaltevo.v0912api02.symbol.ParityScanResponse;
import zaltevo.v0912api02.symbol.PersistentRegistration;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.RegisteredPorts;
import zaltevo.v0912api02.symbol.Registrant;
import zaltevo.v0912api02.symbol.RepositoryFullPolicy;
import zaltevo.v0912api02.symbol.UnreadableSectorTableEntry;
import zaltevo.v0912api02.symbol.Volume;
import zaltevo.v0912api02.symbol.VolumeActionProgress;
import zaltevo.v0912api02.symbol.VolumeCache;
import zaltevo.v0912api02.symbol.VolumeCandidate;
import zaltevo.v0912api02.symbol.VolumeCopyPriority;
import zaltevo.v0912api02.symbol.VolumeMediaScanParams;
import zaltevo.v0912api02.symbol.VolumeScanPriority;
import zaltevo.v0912api02.symbol.VolumeUsage;
import zaltevo.v0912api02.symbol.VolumeUsageHint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class VolumeExecutor
{
	// Use the comma seperator as defined in the global resource file.
	private final String COMMA = SamResource.getGlobalString ("LIST_SEPERATOR");
	/**
	 * Segment sizes arrive from the script in kilobytes and are multiplied by this before
	 * startVolumeSegmentSizing, so a value of 128 becomes 131072.
	 */
	private static final int KILO_BYTE = 1024;
	// execution objects
	private ExecutorUtils m_ExecutorUtils = null;
	/**
	 * Autoflushing writer for all listings and progress output. setWriter replaces it, and
	 * performPerfStatsCapture passes it on to CapturePerfStats so the statistics are printed to
	 * the same place.
	 */
	private PrintWriter m_Out;
	/**
	 * All array operations go through this facade. It is also handed to
	 * ExecutorUtils.refreshFacadeAndInfos before most commands and to each Profile built for
	 * listings.
	 */
	private StorageArrayFacade m_Facade = null;

	/**
	 * Array state used to look up hosts, host groups, mappings, usage hints and feature limits.
	 * The constructor fills it, and most commands replace it with ExecutorUtils.getSArrayInfo()
	 * right after refreshing, so their lookups see the state current for that command.
	 */
	private StorageArrayInfo m_SArrayInfo = null;
	private ControllerInfo[] m_ControllerInfos = null;
	/**
	 * Scratch holder for the message last built for handleError; it is rebuilt before each use and
	 * read only straight after being set.
	 */
	private String m_ErrorString = null;
	/**
	 * Used only for getLine(), which puts the current script line into error messages so the user
	 * can find the failing command.
	 */
	private ScriptParser m_Parser = null;

	// Re-usable argument arrays
	private Object[] m_OneArgument = new Object[1];
	/**
	 * These arrays keep their contents between calls. showRegistrations formats its "no
	 * reservations found" message from whatever its caller left in m_TwoArguments, so callers must
	 * fill that array before calling it.
	 */
	private Object[] m_TwoArguments = new Object[2];
	private Object[] m_ThreeArguments = new Object[3];
	private Object[] m_FourArguments = new Object[4];

	// Constants
	private static final int PERSISTENT_RESERVATIONS_CLEAR_MAX = 50;
	/**
	 * showRegistrations indexes this array directly with a registration's reservation type value.
	 * The order of these seven entries must therefore follow the type values 0 to 6.
	 */
	private final String[] m_ReservationTypes =
	{
		Resource.getString ("RES_TYPE_NONE"),
		Resource.getString ("RES_TYPE_WE"),
		Resource.getString ("RES_TYPE_EA"),
		Resource.getString ("RES_TYPE_WE_RO"),
		Resource.getString ("RES_TYPE_EA_RO"),
		Resource.getString ("RES_TYPE_WE_AR"),
		Resource.getString ("RES_TYPE_EA_AR")
	};

	// Ports used in reservations
	private final String[] m_ReservedPorts =
	{
		Resource.getString ("RES_PORT_A0"),
		Resource.getString ("RES_PORT_A1"),
		Resource.getString ("RES_PORT_B0"),
		Resource.getString ("RES_PORT_B1")
	};

	// Mask for "allow all"
	private static final int ALL_PERMISSIONS = 0x000F;

	// Initializes the executor with the storage array facade, the script
	// parser, the output writer and the shared executor utilities.
	VolumeExecutor(StorageArrayFacade facade,
			ScriptParser parser, Writer writer, ExecutorUtils exeUtils)
	{
		m_Facade = facade;
		m_Out = new PrintWriter (writer, true);
		m_Parser = parser;
		m_ExecutorUtils = exeUtils;
		// The constructor reads the array state at once, so the facade must be non-null and able
		// to answer getStorageArrayInfo when the executor is built.
		m_SArrayInfo = m_Facade.getStorageArrayInfo ();
		m_ControllerInfos = m_SArrayInfo.getControllerInfos ();
	}

	/**
	 * Switches the output destination. The new writer gets autoflush, so each println reaches it
	 * at once. The previous PrintWriter is dropped without being closed.
	 */
	void setWriter (Writer writer)
	{
		m_Out = null;
		m_Out = new PrintWriter (writer, true);
	}

	// Creates a volume from a number of drives.
	void createVolumeAuto (int type, Vector argArray) throws ScriptException
	{
		// This is the drive-count path: `type` is the number of drives the candidate should span,
		// as the trace message records.
		VolumeCandidate volumeCandidate = null;
		long capacity = 0;

		// The isTracing guard avoids building the Integer argument when tracing at level 15 is
		// off. The same pattern recurs throughout the class.
		if (Trace.isTracing (15))
		{
			Trace.printf (15,
					"Creating volume by drive count, count %d", new Integer (
							type));
		}

		// Refreshing before the attributes are parsed lets CreateVolumeAttributes and the
		// candidate search work against the current drives and groups, not against state left from
		// an earlier command.
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		CreateVolumeAttributes volAttributes = new CreateVolumeAttributes (
				argArray, m_Facade, m_Parser, m_ExecutorUtils);
		// An invalid attribute set ends the command without touching the array. Any message about
		// it is left to CreateVolumeAttributes.
		if (!volAttributes.isValid ())
		{
			return;
		}

		// set default owner if not specified
		if (volAttributes.m_Owner == null)
		{
			// Without an explicit owner, the attributes object picks the owning controller itself.
			// The existing-group path uses the overload that takes the group number instead.
			volAttributes.setOwningController ();
		}

		// capacity stays 0 when no capacity attribute was given. Below, 0 is read as "use
		// everything the candidate offers".
		if (volAttributes.m_Capacity != null)
		{
			capacity = volAttributes.m_Capacity.longValue ();
		}

		// The mapping attribute is unboxed here, so CreateVolumeAttributes has to supply it. A
		// false value becomes mappingSuppressed = true in the createVolume call.
		boolean mappingSuppressed = !volAttributes.m_Mapping.booleanValue ();
		PhysicalDriveType driveTypeList = null;
		if ((volAttributes.m_DriveType) != null)
		{
			Trace.println (15,
					"Creating volume by drive count, driveType: "
							+ volAttributes.m_DriveType.getValue ());
			driveTypeList = volAttributes.m_DriveType;
		}
		else
		{
			Trace.println(15,"Creating volume by drive count, using all drive types " +
							" for candidates because a drive type was not specified.");
			// With no drive type given, PhysicalDriveType(0) is passed; the trace above records
			// this as taking candidates from all drive types.
			driveTypeList = new PhysicalDriveType (0);
		}

		try
		{
			// The candidate search gets the RAID level, the drive count, the capacity (0 when
			// unspecified), tray loss protection and the drive type. Its ScriptExceptions carry
			// fixed texts that handleScriptException turns into user messages.
			volumeCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount (volAttributes.m_RaidLevel,
							type, capacity, volAttributes.m_TrayLossProtect,
							driveTypeList);
		}
		catch (ScriptException e)
		{
			handleScriptException (e);
			return;
		}

		// if no user-specified capacity, assume all usable capacity
		if (capacity == 0)
		{
			// Example: with no capacity attribute and a candidate whose getUsableSize() is 500,
			// createVolume is asked for 500. An explicit capacity is passed through unchanged.
			capacity = volumeCandidate.getUsableSize ();
		}

		// validate the read ahead setting
		try
		{
			// if no user-specified read ahead multiplier, try to set one
			// based on the usage hint (if any)
			mapAndValidateReadAhead (volAttributes);

		}
		catch (Exception e)
		{
			// mapAndValidateReadAhead throws a plain Exception whose message is already the
			// complete read-ahead error, so the message is passed on unchanged.
			m_ExecutorUtils.handleError (4,
					e.getMessage (), null);
			return;
		}

		Trace.println (15, "Calling createVolume in the facade.");

		try
		{
			// The two intValue() calls rely on mapAndValidateReadAhead having filled read ahead
			// and segment size from the usage hints when the script left them out. That is why the
			// validation step must run first.
			m_Facade.createVolume (volAttributes.m_Owner, volumeCandidate,
					volAttributes.m_UserLabel, capacity,
					volAttributes.m_SegmentSize.intValue (),
					volAttributes.m_ReadAheadMultiplier.intValue (), false,
					mappingSuppressed);
		}
		catch (ManagementOperationFailedException e)
		{
			// The create error names only the script line. The facade exception is handed to
			// handleError for the detail.
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_ERROR_CREATING_VOLUME"),
					m_OneArgument);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, e);
		}
		return;
	}

	// Creates a volume on an explicit list of drives.
	void createVolumeManual( Vector driveList, Vector argArray )
									throws ScriptException
	{
		Vector driveInfoList = null;
		DriveInfo[] driveInfoArray = null;
		VolumeCandidate candidate = null;
		long capacity = 0;
		// A one-element array used as an out-parameter. Element 0 is read back after
		// createDriveInfoArray, and a false value prints a mixed-capacity warning but does not
		// stop the command.
		boolean[] sameType = new boolean [1];
		sameType[0] = true; // assume this is true, can be no drives

		Trace.println (15, "Creating volume by drive list.");
		// Update the facade's view of the storage system
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		// create the array of driveInfos
		try
		{
			// Drive list errors are reported with the ScriptException's own type and text, not
			// with a formatted resource message.
			driveInfoList = m_ExecutorUtils.getDriveInfoList (driveList);
		}
		catch (ScriptException e)
		{
			m_ExecutorUtils.handleError (e.getType (), e.toString (), null);
			return;
		}

		try
		{
			driveInfoArray = m_ExecutorUtils.createDriveInfoArray (
					driveInfoList, sameType);
		}
		catch (ScriptException e)
		{
			m_ExecutorUtils.handleError (e.getType (), e.toString (), null);
			return;
		}

		if (!sameType[0])
		{
			m_Out.println (Resource.getString ("SE_DRIVE_CAPACITY_IS_MIX"));
		}

		// The attributes are parsed only after the drives resolve, so a bad drive list is reported
		// even when the attributes are also wrong.
		CreateVolumeAttributes volAttributes = new CreateVolumeAttributes (
				argArray, m_Facade, m_Parser, m_ExecutorUtils);
		if (!volAttributes.isValid ())
		{
			return;
		}

		// set default owner if not specified
		if (volAttributes.m_Owner == null)
		{
			volAttributes.setOwningController ();
		}

		// if user-specified capacity...
		if (volAttributes.m_Capacity != null)
		{
			capacity = volAttributes.m_Capacity.longValue ();
		}

		try
		{
			// No drive type filter is passed on this path; the candidate is built from the listed
			// drives, the RAID level, the capacity and tray loss protection.
			candidate = m_ExecutorUtils.createVolCandidateFromDriveList (
					driveInfoArray, volAttributes.m_RaidLevel, capacity,
					volAttributes.m_TrayLossProtect);
		}
		catch (ScriptException e)
		{
			handleScriptException (e);
			return;
		}

		// if no user-specified capacity, set it to the usable capacity
		// of the volume candidate. There has to be some capacity associated
		// with the volume.
		if (capacity == 0)
		{
			capacity = candidate.getUsableSize ();
		}

		boolean mappingSuppressed = !volAttributes.m_Mapping.booleanValue ();

		// validate the read ahead setting
		try
		{
			// if no user-specified read ahead multiplier, try to set one
			// based on the usage hint (if any)
			mapAndValidateReadAhead (volAttributes);

		}
		catch (Exception e)
		{
			m_ExecutorUtils.handleError (4,
					e.getMessage (), null);
			return;
		}

		Trace.println (15, "Calling createVolume in the facade.");

		try
		{
			// The facade call and its error handling match createVolumeAuto; only the source of
			// the candidate differs.
			m_Facade.createVolume (volAttributes.m_Owner, candidate,
					volAttributes.m_UserLabel, capacity,
					volAttributes.m_SegmentSize.intValue (),
					volAttributes.m_ReadAheadMultiplier.intValue (), false,
					mappingSuppressed);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_ERROR_CREATING_VOLUME"),
					m_OneArgument);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, e);
		}
		return;
	}

	// Creates a volume on an existing volume group.
	void createVolumeOnExistingGroup (int type, Vector argArray)
			throws ScriptException
	{
		VolumeCandidate candidate = null;
		VolumeGroupInfo volumeGroupInfo;
		long capacity = 0;
		// Passed to createVolCandidateFromGroup as -1 when the script names no free capacity area;
		// otherwise it holds the area number given.
		int openExtent = -1;

		if (Trace.isTracing (15))
		{
			Trace.printf (15,
					"Creating volume by volume group, group %d", new Integer (
							type));
		}

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		// getVolumeGroup returns null for a group number that does not exist. That case is
		// reported with the invalid-group cause and ends the command before any attribute is
		// parsed.
		volumeGroupInfo = m_ExecutorUtils.getVolumeGroup (type);
		if (volumeGroupInfo == null)
		{
			m_TwoArguments[0] = new Integer (type);
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_INVALID_VOL_GROUP_CREATE_VOL"),
					m_TwoArguments)
					+ Resource.getString ("SE_PROB_CAUSE_INVALID_GROUP");

			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		}

		// Unlike the other create paths, this one does not call isValid(). A missing user label is
		// the one case rejected before the candidate search.
		CreateVolumeAttributes volAttributes = new CreateVolumeAttributes (
				argArray, m_Facade, m_Parser, m_ExecutorUtils);

		if (volAttributes.m_UserLabel == null)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_MISSING_USER_LABEL"),
					m_OneArgument);
			m_ExecutorUtils.handleError (
					5, m_ErrorString, null);
			return;
		}
		else
		{
			if (Trace.isTracing (15))
			{
				Trace.printf (15,
						"User label of volume to create: %s",
						volAttributes.m_UserLabel);
			}
		}

		// use volume group's RAID level if not specified
		if (volAttributes.m_RaidLevel == null)
		{
			// The group's own RAID level is the default, so the candidate search below always
			// receives a level.
			volAttributes.m_RaidLevel = volumeGroupInfo.getRaidLevel ();
		}

		// set default owner if not specified
		if (volAttributes.m_Owner == null)
		{
			// The overload taking the group number chooses the default owner for a volume placed
			// in that group.
			volAttributes.setOwningController (type);
		}

		// if user-specified capacity...
		if (volAttributes.m_Capacity != null)
		{
			capacity = volAttributes.m_Capacity.longValue ();
		}

		if (volAttributes.m_FreeCapacityArea != null)
		{
			openExtent = volAttributes.m_FreeCapacityArea.intValue ();
		}

		try
		{
			// The candidate comes from the group's free space. openExtent selects a free area or
			// is -1, and capacity is 0 when no size was requested.
			candidate = m_ExecutorUtils.createVolCandidateFromGroup (
					volumeGroupInfo, openExtent, volAttributes.m_RaidLevel,
					capacity);
		}
		catch (ScriptException e)
		{
			handleScriptException (e);
			return;
		}

		// if no user-specified capacity, set it to the usable capacity
		// of the volume candidate. There has to be some capacity associated
		// with the volume.
		if (capacity == 0)
		{
			capacity = candidate.getUsableSize ();
		}

		boolean mappingSuppressed = !volAttributes.m_Mapping.booleanValue ();

		// validate the read ahead setting
		try
		{
			// if no user-specified read ahead multiplier, try to set one
			// based on the usage hint (if any)
			mapAndValidateReadAhead (volAttributes);

		}
		catch (Exception e)
		{
			m_ExecutorUtils.handleError (4,
					e.getMessage (), null);
			return;
		}

		Trace.println (15, "Calling createVolume in facade.");

		try
		{
			// This is the same createVolume call as on the other create paths, so a failure here
			// also reports SE_ERROR_CREATING_VOLUME with the script line.
			m_Facade.createVolume (volAttributes.m_Owner, candidate,
					volAttributes.m_UserLabel, capacity,
					volAttributes.m_SegmentSize.intValue (),
					volAttributes.m_ReadAheadMultiplier.intValue (), false,
					mappingSuppressed);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_ERROR_CREATING_VOLUME"),
					m_OneArgument);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, e);
		}
		return;
	}

	/**
	 * Recreates a volume from drives and explicit layout attributes. All values come from
	 * RecoverVolumeAttributes and are passed to the facade's recoverVolume in a single call.
	 */
	void recoverVolume (Vector driveList, Vector argArray, Integer unused)
			throws ScriptException
	{
		DriveRefList driveRefList = null;
		// Stays 0 when the script names no drive-specific volume group.
		int dvGroupNum = 0;

		Trace.println (15, "Recover volume.");

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		// RecoverVolumeAttributes receives the drive list, the argument list and `unused` together
		// and decides validity itself. An invalid set ends the command quietly here.
		RecoverVolumeAttributes volAttributes = new RecoverVolumeAttributes (
				driveList, argArray, unused, m_Facade, m_Parser,
				m_ExecutorUtils);

		if (!volAttributes.isValid ())
		{
			return;
		}

		try
		{
			// Everything in this try shares one catch, so any ManagementOperationFailedException
			// raised while the reference list is built or the volume is recovered is reported as a
			// recovery failure.
			driveRefList = JALUtil.createDriveRefList (volAttributes.m_DriveList);
			if (volAttributes.m_DriveSpecificVolumeGroup != null)
			{
				dvGroupNum = volAttributes.m_DriveSpecificVolumeGroup.intValue ();
			}

			if (volAttributes.m_ReadAheadMultiplier == null)
			{
				// A missing read ahead multiplier gets the attributes' own default. Segment size,
				// capacity and offset are passed as held, without the usage-hint lookup that the
				// create paths use.
				volAttributes.setReadAheadMultiplier ();
			}

			// Recovery passes the attribute objects as they are, while createVolume receives
			// primitives.
			m_Facade.recoverVolume (volAttributes.m_Owner,
					volAttributes.m_RaidLevel, volAttributes.m_UserLabel,
					volAttributes.m_Capacity, volAttributes.m_Offset,
					volAttributes.m_ReadAheadMultiplier,
					volAttributes.m_SegmentSize, dvGroupNum, driveRefList);
		}

		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_ERROR_RECOVERING_VOLUME"),
					m_OneArgument);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, e);
			return;
		}
	}

	/**
	 * Deletes each named volume, trying standard volumes first and then snapshot volumes.
	 */
	void deleteVolumes (Vector volumeList) throws ScriptException
	{

		VolumeInfo volume = null;
		SnapshotVolumeInfo snapshot = null;
		boolean snapshotVolume = false;
		String volName = null;

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		// Each name is handled on its own. After a lookup, ambiguity or delete error is reported,
		// the loop goes on to the next name.
		for (int idx = 0; idx < volumeList.size(); idx++)
		{
			volName = (String) volumeList.elementAt (idx);
			// Reset for each name, so a volume found for an earlier name cannot be deleted under a
			// later one.
			volume = null;
			snapshot = null;
			snapshotVolume = false;

			try
			{
				// A standard volume is looked up first, and only when none has the label is the
				// name tried as a snapshot. A standard volume therefore wins when both kinds share
				// a name.
				volume = m_ExecutorUtils.getVolumeInfo (volName);

				// if not found, check for snapshot volume
				if (volume == null)
				{
					snapshot = m_ExecutorUtils.getSnapshotInfo (volName);
					if (snapshot != null) snapshotVolume = true;
				}
			}
			catch (Exception e)
			{ // handle ambiguous volume name (command continues)

				m_TwoArguments[0] = volName;

				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (
						Resource.getString ("SE_AMBIGUOUS_VOL_NAME_DEL_VOL"),
						m_TwoArguments)
						+ Resource.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				continue;
			} // end try/catch

			// if neither volume was found, issue an error
			if (volume == null && snapshot == null)
			{ // continue command
				m_TwoArguments[0] = volName;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (
						Resource.getString ("SE_NO_VOLUME_INFO_DEL_VOL"),
						m_TwoArguments)
						+ Resource.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				continue;
			} // end if volume not found
			else
			{

				try
				{
					if (snapshotVolume == false)
					{
						// The flag picks the reference: a standard volume's volume reference or a
						// snapshot's snapshot reference. Both go to the same deleteVolume call.
						m_Facade.deleteVolume (volume.getVolumeRef ());
					}
					else
					{
						m_Facade.deleteVolume (snapshot.getSnapshotRef ());
					}
				}
				catch (ManagementOperationFailedException e)
				{
					m_TwoArguments[0] = volName;
					m_TwoArguments[1] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (
							Resource.getString ("SE_ERROR_DELETE_VOLUME"),
							m_TwoArguments);
					m_ExecutorUtils.handleError (
							2,
							m_ErrorString, e);
				}
			} // end if volume found
		} // end for each volume
	}

	/**
	 * Deletes every standard volume in the refreshed array state.
	 */
	void deleteAllVolumes () throws ScriptException
	{
	
		VolumeInfo[] volumeList = null;
	
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();
	
		// The list comes from getVolumeInfos. Snapshot volumes, which this class reads through
		// getSnapshotVolumeInfos elsewhere, are not requested here.
		volumeList = m_SArrayInfo.getVolumeInfos ();
	
		for (int idx = 0; idx < volumeList.length; idx++)
		{
			try
			{
				m_Facade.deleteVolume (volumeList[idx].getVolumeRef ());
			}
			catch (ManagementOperationFailedException e)
			{
				m_TwoArguments[0] = volumeList[idx].getUserAssignedLabel ();
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (
						Resource.getString ("SE_ERROR_DELETE_VOLUME"),
						m_TwoArguments);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						e);
				// Unlike deleteVolumes, the first failure ends the command, and volumes later in
				// the list stay in place.
				return;
			}
		}
	}

	// Expands a volume by the given capacity, optionally onto additional drives.
	void increaseVolumeCapacity (String userLabel, Vector driveList,
			long capacity) throws ScriptException
	{
		// No refresh is done here. The lookup uses whatever state the facade and ExecutorUtils
		// already hold, for example the state refreshed by setNormalVolumeCommand before it calls
		// this method.
		VolumeInfo vInfo = null;
		DriveInfo[] driveInfoArray = null;
		Vector driveInfoList = null;
		boolean[] sameType = new boolean[1];
		sameType[0] = true;

		// getVolumeInfo throws when the label is ambiguous, and every exception here is reported
		// as that ambiguity.
		try
		{
			// get volume info
			vInfo = m_ExecutorUtils.getVolumeInfo (userLabel);
		}
		catch (Exception e)
		{ // handle ambiguous volume name

			m_TwoArguments[0] = userLabel;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_AMBIGUOUS_VOL_NAME"),
					m_TwoArguments)
					+ Resource.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		} // end try/catch

		// if not found, handle error
		if (vInfo == null)
		{
			m_TwoArguments[0] = userLabel;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_NO_VOLUME_INFO_START"),
					m_TwoArguments);
			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		} // end if volume not found

		// the new capacity is the current capacity plus the increase
		capacity += vInfo.getCapacity ();
		// Example: a volume of 100 with an increase of 20 gives startVolumeExpansion a target of
		// 120. With an empty drive list, driveInfoArray stays null and is passed as null.
		if (!driveList.isEmpty ())
		{
			// get drive info
			try
			{
				driveInfoList = m_ExecutorUtils.getDriveInfoList (driveList);
			}
			catch (ScriptException e)
			{
				m_ExecutorUtils.handleError (e.getType (), e.toString (), null);
				return;
			}

			try
			{
				driveInfoArray = m_ExecutorUtils.createDriveInfoArray (driveInfoList,
						sameType);
			}
			catch (ScriptException e)
			{
				m_ExecutorUtils.handleError (e.getType (), e.toString (), null);
				return;
			}

			if (!sameType[0])
			{
				m_Out.println (Resource.getString ("SE_DRIVE_CAPACITY_IS_MIX"));
			}
		}

		// start volume expansion
		try
		{
			// startVolumeExpansion receives the new total capacity, not the increment.
			m_Facade.startVolumeExpansion (vInfo, driveInfoArray, capacity);
		}
		catch (ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = userLabel;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_ERROR_PERFORMING_DVE"),
					m_TwoArguments);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, e);
		}
	}

	/**
	 * Wraps the single user label in a list and sends it through setVolumeCommand with lookup by
	 * name.
	 */
	void setVolumeByName (String name, Vector attrs) throws ScriptException
	{
		Vector nameList = new Vector();

		if (Trace.isTracing (15))
		{
			Trace.printf (15, "Set volume command by volume name " +
							"called for volume %s.", name);
		}

		nameList.add (name);
		setVolumeCommand (nameList, attrs, true);
	}

	/**
	 * Same as setVolumeByName, but the string is looked up as a world wide name.
	 */
	void setVolumeByWwn (String name, Vector attrs) throws ScriptException
	{
		Vector nameList = new Vector();

		if (Trace.isTracing (15))
		{
			Trace.printf (15,
					"Set volume command by wwn called for volume %s.", name);
		}

		nameList.add (name);
		setVolumeCommand (nameList, attrs, false);
	}

	/**
	 * Applies one attribute list to every standard volume.
	 */
	void setAllVolumes (Vector attrs) throws ScriptException
	{
		VolumeInfo[] vInfos = null;

		Trace.println (15, "Set all volumes command called.");

		// Refreshes the facade before the loop. The volume list itself is read from m_SArrayInfo.
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

		vInfos = m_SArrayInfo.getVolumeInfos ();
		for (int idx = 0; idx < vInfos.length; idx++)
		{
			// Every standard volume gets the same attribute list through setNormalVolumeCommand.
			// Snapshot volumes are not visited, because getVolumeInfos does not return them.
			setNormalVolumeCommand (vInfos[idx], attrs);
		}
	}

	// Applies the attributes to each named volume; isName selects lookup by
	// user label, otherwise by world wide name.
	void setVolumeCommand (Vector volumeList, Vector attrList, boolean isName)
					throws ScriptException
	{
		VolumeInfo vInfo = null;
		SnapshotVolumeInfo snapshot = null;

		boolean isSnapshot;

		// A single refresh covers every name in the list.
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		for (int idx = 0; idx < volumeList.size(); idx++)
		{
			// isSnapshot is cleared for each name, and it alone decides which setter handles that
			// name.
			isSnapshot = false;
			try
			{
				// get volume info
				if (isName)
				{
					// Each element is cast to String, so the list must hold only strings.
					vInfo = m_ExecutorUtils.getVolumeInfo ((String) volumeList
									.elementAt (idx));
				}
				else
				{
					vInfo = m_ExecutorUtils.getVolumeInfoByWwn ((String) volumeList
									.elementAt (idx));
				}

				// if not found, check for snapshot volume
				if (vInfo == null)
				{
					// The fallback uses the same key as the first lookup: the user label when
					// isName is true, otherwise the world wide name.
					if (isName)
					{
						snapshot = m_ExecutorUtils.getSnapshotInfo ((String) volumeList
										.elementAt (idx));
					}
					else
					{
						snapshot = m_ExecutorUtils.getSnapshotInfoByWwn ((String) volumeList
									.elementAt (idx));
					}
					if (snapshot != null) isSnapshot = true;
				}
			}
			catch (Exception e)
			{ // handle ambiguous volume name
				// The raw list element goes into MessageFormat, so the message shows the name
				// exactly as the script gave it.
				m_TwoArguments[0] = volumeList.elementAt (idx);
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (
						Resource.getString ("SE_AMBIGUOUS_VOL_NAME"),
						m_TwoArguments)
						+ Resource.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				continue;
			}

			// if neither volume was found, issue an error
			if (snapshot == null && vInfo == null)
			{
				m_TwoArguments[0] = volumeList.elementAt (idx);
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (
						Resource.getString ("SE_NO_VOLUME_INFO_SET_VOL"),
						m_TwoArguments)
						+ Resource.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				continue;
			}

			if (isSnapshot)
			{
				// Snapshot volumes accept only a subset of the attributes; see
				// setSnapshotVolumeCommand.
				setSnapshotVolumeCommand (snapshot, attrList);
			}
			else
			{
				setNormalVolumeCommand (vInfo, attrList);
			}
		} // end for
	}

	/**
	 * Handles the attributes a snapshot volume accepts: repository warning threshold, repository
	 * full policy, user label, mapping and the no-move flag. Changes are collected in the loop and
	 * sent to the facade after it.
	 */
	private void setSnapshotVolumeCommand (SnapshotVolumeInfo info,
					Vector attrList) throws ScriptException
	{
		// Set only by the two repository attributes. The label and the mapping are applied through
		// separate facade calls.
		boolean repUpdate = false; // repository update needed
		int warningThreshold = 0;
		boolean newWarningThreshold = false;
		RepositoryFullPolicy fullPolicy = null;
		boolean newRepositoryFullPolicy = false;
		boolean newLabel = false;
		boolean newMapping = false;
		boolean suppSpecified = false;
		String volumeLabel = "";
		VolumeMapping volumeMapping = null;
		Attribute attr = null;

		// Loop through each attribute
		Enumeration e = attrList.elements ();

		Trace.println (15,
				"Set snapshot volume command called.");

		// Tells ExecutorUtils that no refresh is needed, and each attribute that differs from the
		// current value switches that back off. A mapping or no-move attribute on its own leaves
		// the flag set.
		m_ExecutorUtils.setNoRefreshNeeded (true);

		while (e.hasMoreElements ())
		{
			attr = (Attribute) e.nextElement ();

			switch (attr.getAttributeType ())
			{
				case 36 : // repository full warning threshold
					// An unchanged value is skipped, so repeating the current threshold causes no
					// update.
					warningThreshold = ((IntegerAttributeValuePair)attr).getValue();
					if (info.getFullWarnThreshold () != warningThreshold)
					{
						repUpdate = true;
						newWarningThreshold = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
					}
					continue;
	
				case 39 : // repository full policy
					// The script's policy text is converted through ExecutorUtils, and only a
					// value that differs from the current one marks an update.
					fullPolicy = ExecutorUtils.getRepositoryFullPolicy(((StringAttributeValuePair)attr).getValue());
					if (info.getRepFullPolicy ().getValue() != fullPolicy.getValue())
					{
						repUpdate = true;
						newRepositoryFullPolicy = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
					}
					continue;
	
				case 13 : // new user label
					volumeLabel = ((StringAttributeValuePair) attr).getValue();
					if (!volumeLabel.equals (info.getUserAssignedLabel ()))
					{
						newLabel = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
					}
					continue;
	
				case 88 : // volume mapping
					volumeMapping = (VolumeMapping) ((ObjectAttributeValuePair) attr).getObject ();
					// A mapping is always applied here, with no comparison against existing
					// mappings. setVolumeLUNMapping decides whether to create a new mapping or
					// move an existing one.
					newMapping = true;
					continue;
	
				case 111 : // do not move an existing mapping
					// This is read wherever it appears in the list, since the mapping is applied
					// only after the loop ends.
					suppSpecified = ((BooleanAttributeValuePair)attr).getValue();
					continue;
	
				default :
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
									.getString ("SE_INVALID_PARAMETER_SET_VOLUME"),
									m_OneArgument);
					m_ExecutorUtils.handleError (
							4, m_ErrorString,
							null);
					// Any attribute not listed above aborts the whole command before anything has
					// been sent to the array.
					return;
			} // end switch( attr.getAttributeType() )
		} // end while

		// keep the current values of the repository attrs not specified
		if (!newWarningThreshold) warningThreshold = info.getFullWarnThreshold ();
		// setSnapshotParams always gets a full set of values. Example: when only the threshold
		// changes, a policy built from the current one is still passed.
		if (!newRepositoryFullPolicy) fullPolicy = new RepositoryFullPolicy(info.getRepFullPolicy());

		if (repUpdate)
		{
			Trace.println (15, "Attempting to set snapshot " +
							"volume parameters.");
			try
			{
				// The current extent start and size are passed back unchanged, so only the
				// threshold and the policy can change here.
				m_Facade.setSnapshotParams (info, warningThreshold,
						info.getExtentStart (), info.getExtentSize (), fullPolicy, 2);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument [0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
									.getString ("SE_ERROR_SETTING_SNAPSHOT_PARMS"),
									m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			} // end try
		} // end if repUpdate

		// This runs only if the repository update succeeded or was not needed, because that
		// failure returns first.
		if (newLabel)
		{
			try
			{
				m_Facade.setSnapshotUserLabel (info, volumeLabel);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
								.getString ("SE_ERROR_SETTING_VOL_USER_LABEL"),
								m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			}
		}

		if (newMapping)
		{
			// The mapping is applied last, after the repository parameters and the label.
			setVolumeLUNMapping(info, volumeMapping, suppSpecified);
		}
	}

	// Maps the volume to the requested host or host group, or moves its
	// existing mapping there unless moving is suppressed.
	private void setVolumeLUNMapping (VolumeInterface vi,
					VolumeMapping volumeMapping, boolean suppressed)
					throws ScriptException
	{
		// Stays null for default-group mappings and is passed to the facade as null in that case.
		TopologyElement topologyElement = null;
		String clientName = volumeMapping.getClientName();
		HostInfo hInfo = null;
		ClusterInfo clInfo = null;
		LunMappingInfo[] allMappingsForVolume = null;
		LunMappingInfo[] theMapping = null;
		VolumeMapping searchMap = new VolumeMapping();

		// find associated host or cluster
		if (!clientName.equals ("") &&
						!volumeMapping.isDefaultGroupMapping())
		{
			// Mapping type 1 is resolved as a host and type 2 as a host group. Any other type
			// leaves topologyElement null, which is reported below as an unknown client.
			if (volumeMapping.getMappingType () == 1)
			{
				hInfo = m_SArrayInfo.getHostInfoFor (clientName);
				topologyElement = hInfo;
			}
			else
				if (volumeMapping.getMappingType() == 2)
				{
					clInfo = m_SArrayInfo.getClusterInfoFor (clientName);
					topologyElement = clInfo;
				}

			// This is also reached when the host or group name is unknown, because the lookup
			// above then yields null.
			if (topologyElement == null)
			{
				m_TwoArguments[0] = volumeMapping.getClientName ();
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_FINDING_CLIENT_INFO"),
							m_TwoArguments);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						null);
				return;
			}
		}
		else
		{
			// An empty client name or an explicit default-group request makes the search look at
			// default-group mappings.
			searchMap.setDefaultGroupMapping();
		}

		// Find mappings for the requested volume and client
		searchMap.setVolume (vi.getDisplayLabel());
		searchMap.setClientName (volumeMapping.getClientName());
		searchMap.setMappingType (volumeMapping.getMappingType());
		// Without host matching, this returns every mapping of the volume, whichever client it
		// belongs to.
		allMappingsForVolume = findMappings(searchMap, false);

		try
		{
			// A new mapping is created when moving is suppressed or the volume has no mapping yet;
			// otherwise an existing mapping is moved. Example: a volume that is already mapped,
			// with suppressed false, takes the move branch.
			if ( suppressed != false || allMappingsForVolume == null ||
							allMappingsForVolume.length < 1)
			{
				// Performs a mapping operation
				if (vi instanceof SnapshotVolumeInfo)
				{
					// Snapshot volumes are mapped by their snapshot reference and other volumes by
					// their volume reference. Every new mapping gets ALL_PERMISSIONS.
					m_Facade.createLUNMapping (
							((SnapshotVolumeInfo) vi).getSnapshotRef (),
							volumeMapping.getLun (),
							ALL_PERMISSIONS, topologyElement);
				}
				else
				{
					m_Facade.createLUNMapping (
							((VolumeInfo) vi).getVolumeRef (),
							volumeMapping.getLun (),
							ALL_PERMISSIONS, topologyElement);
				}
			}
			else
			{
				// Performs a move operation
				if (allMappingsForVolume == null ||
								allMappingsForVolume.length < 1)
				{
					m_TwoArguments[0] = vi.getDisplayLabel();
					m_TwoArguments[1] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
									.getString ("SE_AMBIGUOUS_VOL_LUN_MAPPING"),
									m_TwoArguments);
					m_ExecutorUtils.handleError (
							2, m_ErrorString,
							null);
					return;
				}

				// the mapping to move must be unique for the client
				theMapping = findMappings(searchMap, true);

				// findMappings with host matching keeps only the mappings to the requested client,
				// and a move needs exactly one. Example: a volume mapped only to another host
				// gives zero matches here, so the command ends with this error instead of moving.
				if (theMapping == null || theMapping.length != 1)
				{
					m_TwoArguments[0] = vi.getDisplayLabel();
					m_TwoArguments[1] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
									.getString ("SE_AMBIGUOUS_TWO_VOL_LUN_MAPPING"),
									m_TwoArguments);
					m_ExecutorUtils.handleError (
							2, m_ErrorString,
							null);
					return;
				}

				// The matched mapping is moved to the requested LUN and topology element.
				m_Facade.moveLUNMapping (theMapping[0],
								volumeMapping.getLun (), topologyElement);
			}
		}
		catch (ManagementOperationFailedException mofe)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_SETTING_VOLUME_LUN"),
							m_OneArgument);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, mofe);
			return;
		}
	}

	/**
	 * Applies one attribute list to a standard volume. The loop only records what differs from the
	 * current settings, and the facade calls follow in a fixed order after the loop.
	 */
	private void setNormalVolumeCommand(VolumeInfo vInfo, Vector attrList)
			 throws ScriptException
	{
		int warningThreshold = 0;
		boolean newWarningThreshold = false;
		boolean newRepositoryFullPolicy = false;

		boolean writeCache = false;
		boolean mirrorCache = false;
		boolean readCache = false;
		boolean cwob = false;
		int flushModifier = 0;
		int readAheadMultiplier = 0;
		int priority = 0;
		boolean newLabel = false;
		boolean newReconPriority = false;
		boolean newOwner = false;
		boolean capacityChanged = false;
		boolean segmentChanged = false;
		int segmentSize = 0;
		boolean suppSpecified = false;
		String volumeLabel = "";
		boolean newMapping = false;
		boolean newMirrorRole = false;
		boolean mirrorWriteConsistency = false;
		// Holds the role sent to roleChangeMirror: 0 when the name matches the primary resource
		// text, 1 for the secondary text, and 2 when the name matches neither.
		int mirrorRole = 2;
		String ownerName = null;
		String mirrorRoleName = null;
		RepositoryFullPolicy newFullPolicy = null;
		SnapshotVolumeInfo snapshotInfo = null;
		Attribute attr = null;
		VolumeMapping volumeMapping = null;

		// DVE parameters
		CapacityAttributeValuePair capacityPair = null;

		// Loop through each attribute
		Enumeration e = attrList.elements ();
		// As on the snapshot path, only attributes that change something clear the no-refresh
		// flag. Mapping, no-move, capacity and segment size attributes leave it set.
		m_ExecutorUtils.setNoRefreshNeeded (true);

		boolean isRepository = vInfo.isRepository ();
		if (isRepository)
		{
			// A repository volume's threshold and policy are read from the snapshot volume info
			// looked up by this volume's reference.
			snapshotInfo = m_SArrayInfo.getSnapshotVolumeInfoFor (vInfo.getVolumeRef ());
		}

		// new cache parms
		VolumeCache currentCache2 = vInfo.getCache ();
		// The cache attributes edit this object, and it is sent once, after the loop, only when
		// newCache2 is set.
		VolumeCache newVolumeCache2 = new VolumeCache (currentCache2);
		boolean newCache2 = false;

		// new media scan parms
		VolumeMediaScanParams oldParams2 = vInfo.getMediaScan ();
		// The media scan attributes work the same way on this object, which is sent only when
		// newParams4 is set.
		VolumeMediaScanParams newParams3 = new VolumeMediaScanParams (oldParams2);
		boolean newParams4 = false;

		while (e.hasMoreElements ())
		{
			attr = (Attribute) e.nextElement ();

			switch (attr.getAttributeType ())
			{
				// cache parms --------------------------
				case 4 : // cache flush modifier
					flushModifier = ((IntegerAttributeValuePair) attr).getValue ();
					// Each value is compared with the object being built, not with the original
					// cache, so a repeated attribute is compared with the value set just before
					// it.
					if (flushModifier != newVolumeCache2.getCacheFlushModifier ().getValue ())
					{
						newCache2 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
						newVolumeCache2.setCacheFlushModifier (new CacheFlushModifier (flushModifier));
					}
					continue;

				case 5 : // write cache without batteries
					cwob = ((BooleanAttributeValuePair) attr).getValue ();
					if (cwob != newVolumeCache2.getCwob ())
					{
						newCache2 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
						newVolumeCache2.setCwob (cwob);
					}
					continue;

				case 16 : // read cache enable
					readCache = ((BooleanAttributeValuePair) attr).getValue ();
					if (readCache != newVolumeCache2.getReadCacheEnable ())
					{
						newCache2 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
						newVolumeCache2.setReadCacheEnable (readCache);
					}
					continue;

				case 27 : // read ahead multiplier
					readAheadMultiplier = ((IntegerAttributeValuePair) attr).getValue ();
					// The limit comes from the array's feature parameters. Going over it aborts
					// the command before any change is sent. Example: with a maximum of 8, a
					// request for 9 fails here.
					int maxReadAheadMultiplier = m_SArrayInfo.getFeatureParameters ().getMaxReadAheadMultiplier ();
					if (readAheadMultiplier > maxReadAheadMultiplier)
					{
						m_TwoArguments[0] = new Integer (maxReadAheadMultiplier);
						m_TwoArguments[1] = new Integer (m_Parser.getLine ());
						m_ErrorString = MessageFormat.format (Resource
								.getString ("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"),
								m_TwoArguments);
						m_ExecutorUtils.handleError (
								4,
								m_ErrorString, null);
						return;
					}
					if (readAheadMultiplier != newVolumeCache2.getReadAheadMultiplier ())
					{
						newCache2 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);

						newVolumeCache2.setReadAheadMultiplier (
												readAheadMultiplier);
					}
					continue;

				case 28 : // write cache enable
					writeCache = ((BooleanAttributeValuePair) attr).getValue ();
					if (writeCache != newVolumeCache2.getWriteCacheEnable ())
					{
						newCache2 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
						newVolumeCache2.setWriteCacheEnable (writeCache);
					}
					continue;

				case 25 : // mirror cache enable
					mirrorCache = ((BooleanAttributeValuePair) attr).getValue ();
					if (mirrorCache != newVolumeCache2.getMirrorEnable ())
					{
						newCache2 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
						newVolumeCache2.setMirrorEnable (mirrorCache);
					}
					continue;

				// media scan parity validation -------------
				case 17 :
					// Turning parity validation on also turns media scan on, because validation
					// needs scanning.
					boolean validation = ((BooleanAttributeValuePair) attr).getValue ();
					if (validation != newParams3.getParityValidationEnable ())
					{
						newParams4 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
						newParams3.setParityValidationEnable (validation);

						// parity validation requires media scan
						if (newParams3.getParityValidationEnable () == true)
						{
							newParams3.setEnable (true);
						}
					}
					continue;

				// media scan parms -------------------------
				case 18 :
					// Turning media scan off also turns parity validation off. Example: parity
					// validation true followed by media scan false leaves both off.
					boolean enable = ((BooleanAttributeValuePair) attr).getValue ();
					if (enable != newParams3.getEnable ())
					{
						newParams4 = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
						newParams3.setEnable (enable);

						if (newParams3.getEnable () == false)
						{
							newParams3.setParityValidationEnable (false);
						}
					}

					continue;

				case 15 : // reconstruction priority
					priority = ((IntegerAttributeValuePair) attr).getValue ();
					// Compared with the volume's current reconstruction priority. The value is
					// sent later through setVolumeParams.
					if (priority != vInfo.getReconPriority ())
					{
						newReconPriority = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
					}
					continue;

				case 13 : // new user label
					volumeLabel = ((StringAttributeValuePair) attr).getValue ();
					if (!volumeLabel.equals (vInfo.getUserAssignedLabel ()))
					{
						newLabel = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
					}
					continue;

				case 20 :
					//capacity change
					capacityPair = (CapacityAttributeValuePair) attr;
					// The capacity pair is only remembered here. The expansion runs after all
					// other settings, through increaseVolumeCapacity.
					capacityChanged = true;
					continue;

				case 14 :
					//segment size changed
					segmentSize = ((IntegerAttributeValuePair) attr).getValue() * KILO_BYTE;
					segmentChanged = true;
					// When this resource flag is TRUE, segment resizing is rejected and the whole
					// command ends before anything is sent.
					if (SalsaResource.getString ("CUSTOMIZED_APOLLO_CLIENT")
									.equalsIgnoreCase ("TRUE"))
					{
						m_ErrorString = Resource.getString("SE_ERROR_SET_VOLUME_SEGMENT_SIZE_UNSUPPORTED");
						m_ExecutorUtils.handleError(4, m_ErrorString, null);
						return;
					}
					continue;

				case 88 : // volume mapping
					volumeMapping = (VolumeMapping)((ObjectAttributeValuePair) attr).getObject();
					newMapping = true;
					continue;

				case 111 : // do not move an existing mapping
					suppSpecified = ((BooleanAttributeValuePair) attr).getValue ();
					continue;

				case 36 : // repository full warning threshold
					warningThreshold = ((IntegerAttributeValuePair) attr).getValue ();
					// The threshold counts as a change only when snapshotInfo exists, that is, for
					// repository volumes.
					if (snapshotInfo != null && snapshotInfo.getFullWarnThreshold () != warningThreshold)
					{
						newWarningThreshold = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
					}
					continue;

				case 39 : // repository full policy
					newFullPolicy = ExecutorUtils.getRepositoryFullPolicy(((StringAttributeValuePair) attr).getValue());
					// The same rule as for the threshold: the policy is compared only when
					// snapshotInfo exists.
					if (snapshotInfo != null && snapshotInfo.getRepFullPolicy ().getValue () != newFullPolicy.getValue ())
					{
						newRepositoryFullPolicy = true;
						m_ExecutorUtils.setNoRefreshNeeded (false);
					}
					continue;

				case 54 : // mirror role
					newMirrorRole = true;
					m_ExecutorUtils.setNoRefreshNeeded (false);
					mirrorRoleName = ((StringAttributeValuePair) attr).getValue ();
					// The role name is matched without regard to case, against the localized
					// primary and secondary texts.
					if (mirrorRoleName.equalsIgnoreCase (Resource.getString ("SE_MIRROR_PRIMARY")))
					{
						mirrorRole = 0;
					}
					else if (mirrorRoleName.equalsIgnoreCase (Resource.getString ("SE_MIRROR_SECONDARY")))
					{
						mirrorRole = 1;
					}
					continue;

				case 55 : // mirror write consistency
					m_ExecutorUtils.setNoRefreshNeeded (false);
					// Only stored here; it is sent together with the role change.
					mirrorWriteConsistency = ((BooleanAttributeValuePair) attr).getValue ();
					continue;

				case 12 : // new owning controller
					m_ExecutorUtils.setNoRefreshNeeded (false);
					newOwner = true;
					// The controller name is resolved to a ControllerInfo after the loop.
					ownerName = ((StringAttributeValuePair) attr).getValue ();
					continue;

				default :
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
									.getString ("SE_INVALID_PARAMETER_SET_VOLUME"),
									m_OneArgument);
					m_ExecutorUtils.handleError (
							4, m_ErrorString,
							null);
					return;
			}
		}

		// Settings are applied in a fixed order: cache, media scan, reconstruction priority,
		// label, repository parameters, owner, mirror role, mapping, expansion, segment size. A
		// facade failure in any of the first five returns and skips the rest. Owner, role and
		// segment size facade failures are reported, and the later steps still run.
		if (newCache2)
		{
			Trace.println (15, "Attempting to set volume " +
							"cache parameters.");
			try
			{
				m_Facade.setVolumeCacheParams (vInfo, newVolumeCache2);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_SETTING_VOL_CACHE"),
							m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			}
		}

		if (newParams4)
		{
			Trace.println (15, "Attempting to set volume " +
							"media scan parameters.");
			try
			{
				m_Facade.setVolumeMediaScanParams (vInfo, newParams3);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_SETTING_VOL_MEDIA_SCAN"),
							m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			}
		}

		if (newReconPriority)
		{
			if (Trace.isTracing (15))
			{
				Trace.printf (15, "Attempting to set volume " +
								"reconstruction priority to %d",new Integer (priority));
			}
			try
			{
				// In this call, setVolumeParams carries only the reconstruction priority.
				m_Facade.setVolumeParams (vInfo, priority);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
								.getString ("SE_ERROR_SETTING_VOL_RECON"),
								m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			}
		}

		if (newLabel)
		{
			if (Trace.isTracing (15))
			{
				Trace.printf (15, "Attempting to set " +
								"volume user label to %s.", volumeLabel);
			}
			try
			{
				m_Facade.setVolumeUserLabel (vInfo, volumeLabel);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
								.getString ("SE_ERROR_SETTING_VOL_USER_LABEL"),
								m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			}
		}

		// repository attributes are only valid for repository volumes
		if ((newWarningThreshold || newRepositoryFullPolicy) && !isRepository)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_INVALID_PARAMETER_SET_VOLUME"),
							m_OneArgument);
			m_ExecutorUtils.handleError (
					4, m_ErrorString,
					null);
			return;
		}

		// keep the current values of the repository attrs not specified
		if (!newWarningThreshold && isRepository)
			warningThreshold = snapshotInfo.getFullWarnThreshold ();
		if (!newRepositoryFullPolicy && isRepository)
			newFullPolicy = new RepositoryFullPolicy(
							snapshotInfo.getRepFullPolicy ());

		// Runs for every repository volume, whatever attributes were given. Values the script did
		// not supply are filled from the current snapshot settings above.
		if (isRepository)
		{
			Trace.println (15, "Attempting to set snapshot " +
							"volume parameters.");
			try
			{
				m_Facade.setSnapshotParams (snapshotInfo, warningThreshold,
						snapshotInfo.getExtentStart (),
						snapshotInfo.getExtentSize (), newFullPolicy, 2);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument [0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_ERROR_SETTING_SNAPSHOT_PARMS"),
						m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			} // end try / catch
		} // end if isRepository

		// set preferred owner
		if (newOwner)
		{
			// The controller is found by name. An unknown name ends the command with the
			// invalid-controller cause.
			ControllerInfo cInfo = m_ExecutorUtils.getControllerInfo (
					ownerName);
			if (cInfo == null)
			{
				m_TwoArguments[0] = ownerName;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
								.getString ("SE_NO_CONT_SET_VOL"),
								m_TwoArguments)
								+ Resource
										.getString ("SE_PROB_CAUSE_INVALID_CONTROLLER");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				return;
			}
			if (Trace.isTracing (15))
			{
				Trace.printf (15, "Attempting to set " +
								"volume owner to %s.", ownerName);
			}
			try
			{
				m_Facade.assignVolumeOwnership (vInfo, cInfo);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_TwoArguments[0] = vInfo.getUserAssignedLabel ();
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_ERROR_ASSIGNING_VOL"),
						m_TwoArguments);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
			}
		} // end if new owner

		if (newMirrorRole)
		{
			// get a mirror volume - either primary or secondary role is fine
			MirrorProxyVolumeInfo proxyInfo;
			// A null result means the volume has no mirror proxy. That case is reported as an
			// invalid volume name and ends the command.
			proxyInfo = m_SArrayInfo.getMirrorProxyVolumeInfoFor (vInfo);
			if (proxyInfo == null)
			{
				m_TwoArguments[0] = vInfo.getUserAssignedLabel ();
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
								.getString ("SE_NO_VOLUME_INFO_SET_VOL"),
								m_TwoArguments)
								+ Resource
										.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				Trace.println (15, m_TwoArguments[0] +
								" is not a mirror vol.");
				return;
			}

			if (Trace.isTracing (15))
			{
				Trace.printf (15, "Attempting to " +
								"change role to %s.", mirrorRoleName);
			}
			try
			{
				m_Facade.roleChangeMirror (proxyInfo, mirrorRole,
						mirrorWriteConsistency);
			}
			catch (ManagementOperationFailedException mofe)
			{
				// A failure whose JAL return code is 166 is not reported; failures with any other
				// code are.
				if (mofe.getJALReturnCode ().getValue () != 166)
				{
					m_TwoArguments[0] = vInfo.getUserAssignedLabel ();
					m_TwoArguments[1] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
									.getString ("SE_ERROR_MIRROR_CHANGE_ROLE"),
									m_TwoArguments);
					m_ExecutorUtils.handleError (
							2, m_ErrorString,
							mofe);
				}
			} // end try / catch
		}

		if (newMapping)
		{
			setVolumeLUNMapping(vInfo, volumeMapping, suppSpecified);
		}

		// perform the expansion if required
		if (capacityChanged)
		{
			// The capacity pair holds the increase. increaseVolumeCapacity adds it to the current
			// capacity and uses the pair's drive list.
			increaseVolumeCapacity (vInfo.getUserAssignedLabel (),
							 capacityPair.getDriveList (), capacityPair.getCapacity ());
		}

		if (segmentChanged)
		{
			try
			{
				// The segment size is already in bytes and is sent last.
				m_Facade.startVolumeSegmentSizing (segmentSize, vInfo);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_TwoArguments[0] = vInfo.getUserAssignedLabel ();
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
								.getString ("SE_ERROR_SET_VOLUME_SEGMENT_SIZE"),
								m_TwoArguments);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
			}
		}
	} // end setNormalVolumeCommand()

	/**
	 * Maps the access volume to a host, a host group or the default group. When a mapping for that
	 * client already exists, it is moved instead of a new one being created.
	 */
	void setAccessVolumeMapping( VolumeMapping volumeMapping )
		throws ScriptException
	{
		String clientName = volumeMapping.getClientName();
		HostInfo hInfo = null;
		ClusterInfo clInfo = null;
		LunMappingInfo[] theMapping = null;
		TopologyElement topologyElement = null;
		// Used only when the host or group lookup finds nothing.
		boolean assignToDefault = volumeMapping.isDefaultGroupMapping();
		boolean moveMap = false;
		VolumeMapping searchMap = new VolumeMapping();

		// get the host/cluster, by default nothing means just default cluster
		if (volumeMapping.getMappingType() == 1)
		{
			// As in setVolumeLUNMapping, mapping type 1 names a host and type 2 a host group.
			hInfo = m_SArrayInfo.getHostInfoFor (clientName);
			topologyElement = hInfo;
		}
		else
		if (volumeMapping.getMappingType() == 2)
		{
			clInfo = m_SArrayInfo.getClusterInfoFor (clientName);
			topologyElement = clInfo;
		}

		// Should we assign to default group?
		if (topologyElement == null)
		{
			// With no topology element, the access volume goes to the default group if that was
			// asked for; otherwise the client is reported as not found.
			if (assignToDefault)
			{
				searchMap.setDefaultGroupMapping();
			}
			else
			{
				// Client not found
				m_TwoArguments[0] = volumeMapping.getClientName ();
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
					.getString ("SE_ERROR_FINDING_CLIENT_INFO"), m_TwoArguments);
				m_ExecutorUtils.handleError (
							2, m_ErrorString, null);
				return;
			}
		}

		// Find mappings for the access volume and client
		searchMap.setVolume (volumeMapping.getVolume());
		// Marks the search as an access volume search, so findMappings also considers type 2
		// mappings, whose label is the ACCESS_VOLUME_LABEL resource. The volume name given must
		// equal that label for a match.
		searchMap.setAccessVolumeMapping();
		searchMap.setClientName (volumeMapping.getClientName());
		searchMap.setMappingType (volumeMapping.getMappingType());
		theMapping = findMappings (searchMap, true);
		// Any existing mapping of the access volume to this client turns the command into a move
		// of the first match. findMappings always returns an array, so the length test is safe.
		if (theMapping.length > 0)
		{
			moveMap = true;
		}

		// Get access volume
		AccessVolumeInfo accessVolume = m_SArrayInfo.getAccessVolumeInfo();

		// perform the mapping operation
		try
		{
			if (moveMap)
			{
				// Attempt to move the mapping to the host/cluster group
				m_Facade.moveLUNMapping (theMapping[0], volumeMapping.getLun(),
								topologyElement);
			}
			else
			{
				// Create a new mapping for the host/cluster group
				m_Facade.createUTMLUNMapping (accessVolume,
								volumeMapping.getLun (), ALL_PERMISSIONS,
								topologyElement);
			}
		}
		catch (ManagementOperationFailedException mofe)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_SET_ACCESS_MAPPING_FAILED"),
							m_OneArgument);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, mofe);
			return;
		}
	}

	/**
	 * Starts a copy from src to tgt. When no relationship exists, a new one is created; otherwise
	 * its priority is updated if it differs, and the copy is restarted.
	 */
	void startVolumeCopy( String src, String tgt, int copyParm )
								throws ScriptException
	{
		VolumeCopyInfo copyInfo = null;
		VolumeInterface srcVol = null;
		Volume tgtVol = null;
		VolumeInterface tgtVolInt = null;
		// The priority comes straight from the command value, and target write protection is
		// always on in this method.
		VolumeCopyPriority priority = new VolumeCopyPriority( copyParm );
		boolean targetWriteProt = true;

		Trace.println (15, "Starting volume copy.");

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

		// check if volume copy relationship exists
		try
		{
			// A lookup failure is only traced. The create branch below then resolves each name and
			// reports its own errors.
			copyInfo = m_ExecutorUtils.getVolumeCopyInfo (src, tgt);
		}
		catch (Exception e)
		{
			Trace.println (15, "Couldn't find one of the volumes.");
		}

		// if it does not, setup the parameters for the volume copy create method
		if (copyInfo == null)
		{
			// find source volume, will throw an exception if name is not unique
			try
			{
				// The message arguments are set before the lookup, so the catch can format them
				// without knowing which step failed.
				m_TwoArguments[0] = src;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				srcVol = m_ExecutorUtils.getVolumeInterface (src);
			}
			catch (Exception e2)
			{
				// name is not unique
				m_ErrorString = MessageFormat.format( Resource.getString (
								"SE_INVALID_VOLUME_NAME"), m_TwoArguments) +
								" " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
				m_ExecutorUtils.handleError (
								4, m_ErrorString,
								null);
				return;
			} // end try

			if (srcVol == null)
			{
				m_ErrorString =
					MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME"),
									m_TwoArguments ) + " " +
					Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4,
									m_ErrorString, null );
				return;
			} // end if srcVol found

			// find target volume, will throw an exception if name is not unique
			try
			{
				m_TwoArguments[0] = tgt;
				// Two lookups are made. getVolumeInfo finds only standard volumes, which a copy
				// target must be. getVolumeInterface finds any volume type, so the error can tell
				// a missing name from a volume of the wrong kind.
				tgtVol = m_ExecutorUtils.getVolumeInfo (tgt);
				tgtVolInt = m_ExecutorUtils.getVolumeInterface (tgt);
			}
			catch (Exception e3)
			{
				// name is not unique
				m_ErrorString = MessageFormat.format (Resource.getString (
								"SE_INVALID_VOLUME_NAME"), m_TwoArguments) +
								" " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
				m_ExecutorUtils.handleError (
								4, m_ErrorString,
								null);
				return;
			} // end try
			
			// The target exists but is not a standard volume when tgtVol is null and tgtVolInt is
			// not. That case is reported as an invalid copy target.
			if (tgtVol == null )
			{
				if( tgtVolInt == null )
				{
					m_ErrorString =
							 MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME"),
									m_TwoArguments ) + " " +
							Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			 		m_ExecutorUtils.handleError( 4,
									m_ErrorString, null );
				}
				else
				{
					// the target exists but is not a standard volume
					m_OneArgument[0] = new Integer( m_Parser.getLine() );		 	
					m_ErrorString =
							 MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY"),
									m_OneArgument ) + " " +
							Resource.getString( "SE_PROB_CAUSE_INVALID_TARGET_VOL" );
		 			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
				}
				return;
			} // end if tgtVol found
			Trace.println (15, "Calling createVolumeCopy in the facade.");
			try
			{
				// The source may be any volume type and is passed by its symbol reference; the
				// target is passed by its volume reference.
				m_Facade.createVolumeCopy (srcVol.getSymbolReference(),
								tgtVol.getVolumeRef(), targetWriteProt, priority);
			}
			catch (ManagementOperationFailedException mofe)
			{
				 m_OneArgument[0] = new Integer (m_Parser.getLine ());
				 m_ErrorString = MessageFormat.format (Resource.getString (
								"SE_ERROR_STARTING_COPY"), m_OneArgument);
				 m_ExecutorUtils.handleError (
								2,
									m_ErrorString, mofe);
				 return;
			} // end try
		} // end if copyInfo null
		else
		{ // volume copy relationship exists

			// first, set the copy priority
			int copyPriority = copyInfo.getCopyPriority ().getValue();
			// Priorities are compared by value, and parameters are sent only when they differ. The
			// copy is then restarted whether or not that update succeeded.
			if (copyPriority != priority.getValue ())
			{ // these values are different, so we change priority
				Trace.println (15, "Calling " +
								"setVolumeCopyParams in the facade.");
				try
				{
					m_Facade.setVolumeCopyParams (copyInfo, priority,
									targetWriteProt);
				}
				catch (ManagementOperationFailedException mofe)
				{
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource.getString (
								"SE_ERROR_SETTING_COPY_PARAMS"), m_OneArgument);
					m_ExecutorUtils.handleError (
							2, m_ErrorString,
							mofe);
				}
			} // end if priority

			// start the volume copy
			Trace.println (15, "Calling startVolumeCopy in the facade.");
			try
			{
				m_Facade.startVolumeCopy (copyInfo);
			}
			catch (ManagementOperationFailedException mofe3)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource.getString (
								"SE_ERROR_STARTING_COPY"), m_OneArgument);
				m_ExecutorUtils.handleError (
							2, m_ErrorString,
								mofe3);
			}
		} // end if copyInfo not null
	} // end startVolumeCopy()

	/**
	 * Like startVolumeCopy, but priority and target write protection come from attributes. It
	 * creates the relationship when none exists, and otherwise updates it and restarts the copy.
	 */
	void createVolumeCopy (String src, String tgt, Vector attrs)
			throws ScriptException
	{
		VolumeInterface srcVol = null;
		Volume tgtVol = null;
		VolumeInterface tgtVolInt = null;

		VolumeCopyPriority priority = new VolumeCopyPriority (2);
		boolean targetWriteProt = true;
		VolumeCopyInfo copyInfo = null;
		Attribute attr = null;

		Trace.println (15, "Create volume copy.");

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

		// check if volume copy relationship exists
		try
		{
			// Any exception just leaves copyInfo null, so a relationship that cannot be looked up
			// is handled by the create branch.
			copyInfo = m_ExecutorUtils.getVolumeCopyInfo (src, tgt);
		}
		catch (Exception e)
		{
			// no existing relationship; a new copy is created below
		}

		// pick up command line values
		Enumeration e = attrs.elements ();
		// The attributes are parsed before the branch, so an unknown attribute aborts before any
		// copy is created or restarted.
		while (e.hasMoreElements ())
		{
			attr = (Attribute) e.nextElement ();

			switch (attr.getAttributeType ())
			{
				case 65 : // copy priority
					priority = new VolumeCopyPriority (
							((IntegerAttributeValuePair) attr).getValue ());
					continue;

				case 66 : // target write protection
					// Only the write protection attribute clears the no-refresh flag; a priority
					// attribute leaves it unchanged.
					m_ExecutorUtils.setNoRefreshNeeded (false);
					targetWriteProt = ((BooleanAttributeValuePair) attr)
							.getValue ();
					continue;

				default :
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat
							.format (
									Resource
											.getString ("SE_INVALID_PARAMETER_SET_VOLUME"),
									m_OneArgument);
					m_ExecutorUtils.handleError (
							4, m_ErrorString,
							null);
					return;
			}
		}

		// if it does not, setup the parameters for the volume copy create method
		if (copyInfo == null)
		{
			// find source volume, will throw an exception if name is not unique
			try
			{
				m_TwoArguments[0] = src;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				srcVol = m_ExecutorUtils.getVolumeInterface (src);
			}
			catch (Exception e2)
			{
				// name is not unique

				m_ErrorString = MessageFormat.format (Resource.getString (
						"SE_INVALID_VOLUME_NAME"), m_TwoArguments)
						+ " "
						+ Resource
								.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				return;
			} // end try

			if (srcVol == null)
			{
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_INVALID_VOLUME_NAME"), m_TwoArguments)
						+ " "
						+ Resource.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				return;
			} // end if srcVol found

			// find target volume, will throw an exception if name is not unique
			try
			{
				m_TwoArguments[0] = tgt;
				tgtVol = m_ExecutorUtils.getVolumeInfo (tgt);
				tgtVolInt = m_ExecutorUtils.getVolumeInterface (tgt);
			}
			catch (Exception e3)
			{
				// name is not unique
				m_ErrorString = MessageFormat.format (Resource.getString (
						"SE_INVALID_VOLUME_NAME"), m_TwoArguments)
						+ " "
						+ Resource
								.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				return;
			} // end try

			if (tgtVol == null)
			{
				if (tgtVolInt == null)
				{
					m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_INVALID_VOLUME_NAME"),
							m_TwoArguments)
							+ " "
							+ Resource
									.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");
					m_ExecutorUtils.handleError (
							4,
							m_ErrorString, null);
				}
				else
				{
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_STARTING_COPY"),
							m_OneArgument)
							+ " "
							+ Resource
									.getString ("SE_PROB_CAUSE_INVALID_TARGET_VOL");
					m_ExecutorUtils.handleError (
							4,
							m_ErrorString, null);
				} // end if targVolInt null
				return;
			} // end if tgtVol found

			Trace.println (15, "Calling createVolumeCopy in the facade.");
			try
			{
				// A new copy takes its priority and write protection from the attributes. Without
				// them, it uses priority value 2 with protection on.
				m_Facade.createVolumeCopy (srcVol.getSymbolReference (),
						tgtVol.getVolumeRef (), targetWriteProt, priority);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_ERROR_STARTING_COPY"), m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
				return;
			} // end try
		} // end if copyInfo null
		else
		{
			// first, set the copy priority
			if (copyInfo.getCopyPriority () != priority)
			{
				Trace.println (15, "Calling " +
							"setVolumeCopyParams in the facade.");
				try
				{
					// setVolumeCopyParams receives both values from this command. A failure here
					// still lets the copy start below.
					m_Facade.setVolumeCopyParams (copyInfo, priority,
							targetWriteProt);
				}
				catch (ManagementOperationFailedException mofe)
				{
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_SETTING_COPY_PARAMS"),
							m_OneArgument);
					m_ExecutorUtils.handleError (
							2,
							m_ErrorString, mofe);
				} // end catch
			} // end if priority

			// start the volume copy
			Trace.println (15, "Calling startVolumeCopy in the facade.");
			try
			{
				m_Facade.startVolumeCopy (copyInfo);
			}
			catch (ManagementOperationFailedException mofe3)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_ERROR_STARTING_COPY"), m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe3);
				return;
			} // end catch
		} // end if copyInfo not null
	}

	/**
	 * Stops a running copy, found either by target alone or by the source and target pair.
	 */
	void stopVolumeCopy( String src, String tgt )
									throws ScriptException
	{
		VolumeCopyInfo copyInfo = null;

		Trace.println (15, "Stopping volume copy.");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		// getTargetVolumeCopyInfo reports every lookup problem itself and returns null, so nothing
		// more is needed here when it fails.
		copyInfo = getTargetVolumeCopyInfo (src, tgt);

		if (copyInfo != null)
		{
			Trace.println( 15, "Calling stopVolumeCopy in the facade." );
			try
			{
				m_Facade.stopVolumeCopy( copyInfo );
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_ERROR_STOPPING_COPY"), m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString, e);
			}
		} // end if copyInfo not null
	}

	/**
	 * Changes priority and target write protection of an existing copy relationship.
	 */
	void setVolumeCopy( String src, String tgt, Vector attrs ) throws
									ScriptException
	{
		VolumeCopyInfo copyInfo = null;
		VolumeCopyPriority priority = null;
		boolean targetWriteProt = true;
		Attribute attr = null;

		Trace.println (15, "Setting the volume copy parameters.");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		copyInfo = getTargetVolumeCopyInfo (src, tgt);

		if (copyInfo != null)
		{
			// Starts from the current priority and write protection, so attributes that are not
			// given keep their values. The parameters are sent even when no attribute changed
			// them.
			priority = copyInfo.getCopyPriority ();
			targetWriteProt = copyInfo.getIdleTargetWriteProt ();

			// pick up specific values
			Enumeration e = attrs.elements ();
			while (e.hasMoreElements ())
			{
				attr = (Attribute) e.nextElement ();

				switch (attr.getAttributeType ())
				{
					case 65 : // copy priority
						priority = new VolumeCopyPriority (
								((IntegerAttributeValuePair) attr).getValue ());
						continue;

					case 66 : // target write protection
						targetWriteProt = ((BooleanAttributeValuePair) attr)
								.getValue ();
						continue;

					default :
						m_OneArgument[0] = new Integer (m_Parser.getLine ());
						m_ErrorString = MessageFormat
								.format (
										Resource
												.getString ("SE_INVALID_PARAMETER_SET_VOLCOPY"),
										m_OneArgument);
						m_ExecutorUtils.handleError (
								4,
								m_ErrorString, null);
						// An unknown attribute aborts before anything is sent.
						return;
				}
			}

			Trace.println (15, "Calling setVolumeCopyParams in the facade.");
			try
			{
				m_Facade.setVolumeCopyParams (copyInfo, priority,
						targetWriteProt);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_ERROR_SETTING_COPY_PARAMS"),
						m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString,
						mofe);
			}
		} // end if copyInfo not null
	}

	/**
	 * Lists volume copy relationships for the whole array, for one source or for one target.
	 */
	void showVolumeCopies( String src, String tgt ) 					
									throws ScriptException
	{
		VolumeCopyInfo[] copyInfos = null;
		VolumeInterface vInt = null;
		boolean source = false;
		boolean target = false;

		StringBuffer buf = new StringBuffer();

		Trace.println (15, "Showing the volume copy entries.");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		// There are three modes. With no names, every relationship is listed. With only a source,
		// that source's relationships are listed. With a target, given with or without a source,
		// the target's relationships are listed.
		if (src == null && tgt == null)
		{
			copyInfos = m_SArrayInfo.getVolumeCopyInfos ();
		}
		else
		if (tgt == null)
		{
			try
			{
				vInt = m_ExecutorUtils.getVolumeInterface (src);
				// If it is NULL, return an ERROR.
				if (vInt == null)
				{
					m_TwoArguments[0] = src;
					m_TwoArguments[1] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_INVALID_VOLUME_NAME"),
							m_TwoArguments);
					m_ErrorString += " ";
					m_ErrorString += Resource
							.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");
					m_ExecutorUtils.handleError (
							4,
							m_ErrorString, null);
					return;
				}
			}
			catch (Exception e)
			{
				// name is not unique
				m_TwoArguments[0] = src;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_INVALID_VOLUME_NAME"), m_TwoArguments);
				m_ErrorString += " ";
				m_ErrorString += Resource
						.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				return;
			}

			source = true;
			// Relationships are found by the volume's symbol reference, so any volume type works.
			copyInfos = m_SArrayInfo.getVolumeCopyInfosFor (vInt
					.getSymbolReference ());
		}
		else
		{
			try
			{
				vInt = m_ExecutorUtils.getVolumeInterface (tgt);
				// If it is NULL, return an ERROR.
				if (vInt == null)
				{
					m_TwoArguments[0] = tgt;
					m_TwoArguments[1] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_INVALID_VOLUME_NAME"),
							m_TwoArguments);
					m_ErrorString += " ";
					m_ErrorString += Resource
							.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");

					m_ExecutorUtils.handleError (
							4,
							m_ErrorString, null);
					return;
				}
			}
			catch (Exception e)
			{
				// name is not unique
				m_TwoArguments[0] = tgt;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_INVALID_VOLUME_NAME"), m_TwoArguments);
				m_ErrorString += " ";
				m_ErrorString += Resource
						.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
				m_ExecutorUtils.handleError (
						4, m_ErrorString,
						null);
				return;
			}

			target = true;
			copyInfos = m_SArrayInfo.getVolumeCopyInfosFor (vInt
					.getSymbolReference ());
		}

		// An empty result prints a single notice instead of profiles.
		if (copyInfos.length == 0)
		{
			m_Out.println (Resource.getString ("SE_NO_VOLUME_COPIES_FOUND"));
			return;
		}

		Profile profile = new Profile (m_Facade);
		// The full listing uses the profile text for each relationship. A named volume gets a
		// per-relationship view from VolumeCopyProfile, with a blank line between relationships.
		if (source == false && target == false)
		{
			for (int idx = 0; idx < copyInfos.length; idx++)
			{
				buf.append (profile.getVolumeCopyProfileFor (copyInfos[idx]));
			}
		}
		else
		{
			for (int idx = 0; idx < copyInfos.length; idx++)
			{
				ArrayList arrayList = VolumeCopyProfile
						.buildSingleVolumeCopyProfile (vInt, copyInfos[idx]);
				if (idx > 0) buf.append ("\n"); // separate copy relationships
				for (int i = 0; i < arrayList.size(); i++)
				{
					buf.append (arrayList.get (i) + "\n");
				}
			}
		}
		m_Out.println (buf);
	}

	/**
	 * Removes a copy relationship found by target alone or by source and target.
	 */
	void removeCopyPair (String src, String tgt) throws ScriptException
	{
		VolumeCopyInfo copyInfo = null;

		Trace.println (15, "Removing the volume copy pair.");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		// Like stop and set, this relies on getTargetVolumeCopyInfo to report an unknown pair.
		copyInfo = getTargetVolumeCopyInfo (src, tgt);
		if (copyInfo != null)
		{
			Trace.println (15, "Calling removeVolumeCopy in the facade.");
			try
			{
				m_Facade.removeVolumeCopy (copyInfo);
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
						.getString ("SE_ERROR_REMOVING_COPY"), m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString, e);
			}
		}
	}

	// Looks up the copy pair by target only, or by source and target; reports
	// an error and returns null when it cannot be found.
	private VolumeCopyInfo getTargetVolumeCopyInfo( String src, String tgt )
														throws ScriptException
	{
		VolumeCopyInfo returnInfo = null;

		// only the target was given
		if( src == null )
		{
			try
			{
				// The single-argument lookup finds the relationship by its target alone.
				returnInfo = m_ExecutorUtils.getVolumeCopyInfo( tgt );
			}
			catch( ScriptException e )
			{
				// A ScriptException is reported as an invalid name. Any other exception is caught
				// below and reported as an ambiguous name.
				m_TwoArguments[0] = tgt;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
									"SE_INVALID_VOLUME_NAME"), m_TwoArguments ) + " " +
						Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4,
					m_ErrorString, null );
				return null;
			}
			catch( Exception e2 )
			{
				m_TwoArguments[0] = tgt;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
									"SE_INVALID_VOLUME_NAME"), m_TwoArguments ) + " " +
						Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4,
					m_ErrorString, null );
				return null;
			}
			// If the volume copy info NULL was returned, return an ERROR
			if( returnInfo == null )
			{
				// A null result is reported here but still returned, so each caller checks for
				// null before use.
				m_TwoArguments[0] = tgt;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_INVALID_VOLUME_COPY_NAME" ), m_TwoArguments ) + " " +
						Resource.getString( "SE_PROP_CAUSE_INVALID_COPY_NAME" );
				m_ExecutorUtils.handleError( 4,
						m_ErrorString, null );
			} // end if returnInfo null
		} // end if src null
		else
		{
			try
			{
				// With both names, the lookup needs the pair to match.
				returnInfo = m_ExecutorUtils.getVolumeCopyInfo( src, tgt );
			}
			catch( ScriptException e )
			{
				m_ThreeArguments[0] = src;
				m_ThreeArguments[1] = tgt;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
								"SE_INVALID_VOLUME_NAMES_FOR_COPY"), m_ThreeArguments ) +
								" " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4,
						m_ErrorString, null );
				return null;
			}
			catch( Exception e2 )
			{
				m_ThreeArguments[0] = src;
				m_ThreeArguments[1] = tgt;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
								"SE_INVALID_VOLUME_NAMES_FOR_COPY"), m_ThreeArguments ) +
								" " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4,
						m_ErrorString, null );
				return null;
			}
			// If the volume copy info NULL was returned, return an ERROR
			if( returnInfo == null )
			{
				m_ThreeArguments[0] = src;
				m_ThreeArguments[1] = tgt;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_INVALID_VOLUME_COPY_PAIR" ), m_ThreeArguments ) + " " +
						Resource.getString( "SE_PROP_CAUSE_INVALID_COPY_PAIR" );
				m_ExecutorUtils.handleError( 4,
							m_ErrorString, null );
			} // end if returnInfo null
		} // end if src NOT null

		return returnInfo;
	}

	/**
	 * Renames a volume identified by ID instead of by user label.
	 */
	void setVolumeUserLabel( String name, String userlabel)
									throws ScriptException
	{
		VolumeInterface intf = null;

		Trace.println (15, "Setting user assigned label.");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

		// The name is resolved as an ID through getVolumeInterfaceForID, so any volume type can be
		// renamed. The error cause given is an invalid ID.
		intf = m_ExecutorUtils.getVolumeInterfaceForID( name );
		// If it is NULL, return an ERROR.
		if( intf == null )
		{
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_INVALID_VOLUME_NAME"), m_TwoArguments ) + " " +
						Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_ID" );
			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			return;
		}

		if (Trace.isTracing (15))
			Trace.printf (15,
					"Attempting to set volume user label to %s.", userlabel);

		try
		{
			m_Facade.setVolumeUserLabel( intf, userlabel );
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString =
					MessageFormat.format(
							Resource.getString("SE_ERROR_SETTING_VOL_USER_LABEL_2"),
							m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, e);
		} // end catch e
	}

	/**
	 * Prints profiles or summaries for the named volumes, or a report on the whole array when the
	 * list is empty.
	 */
	void showVolumes( Vector volumeNames, boolean summary )
										throws ScriptException
	{
		String name = null;
		VolumeInfo volInfo = null;
		SnapshotVolumeInfo snapInfo = null;
		boolean found = true;
		boolean showVolumeHeader = false;
		boolean showReposHeader = false;
		boolean showSnapshotHeader = false;

		StringBuffer buf = new StringBuffer();

		// One Profile object builds every section of this report.
		Profile volProf = new Profile( m_Facade );
		Trace.println( 15, "Show volumes command called" );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// If only specific volumes were requested
		if( volumeNames.size() != 0 )
		{
			// Detailed output gets one heading above all the named volumes. Summaries instead
			// print a header for each kind of volume below.
			if( summary == false )
				buf.append( Resource.getString( "VOLUME_DETAILS" ) );
			for( int i = 0; i < volumeNames.size(); i++ )
			{
				volInfo = null; // reset
				// found starts true and turns false only when neither a standard nor a snapshot
				// volume has the name.
				found = true;
				name = (String) volumeNames.elementAt( i );
				try
				{
					// Standard volumes are tried first, so the snapshot lookup happens only for
					// names with no standard volume.
					volInfo = m_ExecutorUtils.getVolumeInfo( name );
					if( volInfo == null )
					{
						snapInfo = m_ExecutorUtils.getSnapshotInfo( name );
						if( snapInfo == null )
							found = false;
					}
				}
				catch (Exception e)
				{ // handle ambiguous volume name
					m_TwoArguments[0] = name;
					m_TwoArguments[1] = new Integer(m_Parser.getLine ());
					m_ErrorString =
							MessageFormat.format(
									Resource.getString("SE_AMBIGUOUS_VOL_NAME"),
									m_TwoArguments)
									+ Resource
											.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
					m_ExecutorUtils.handleError(
							4,
							m_ErrorString, null);
					continue;
				}
				// if neither volume was found, issue an error
				if( !found )
				{
					m_TwoArguments[0] = name;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString(
								"SE_NO_VOLUME_INFO_SHOW_VOL"), m_TwoArguments );
					m_ExecutorUtils.handleError( 4,
									m_ErrorString, null );
				}
				else if( volInfo != null )
				{
					// Repository volumes come back from the standard lookup but are shown with
					// repository summaries and profiles.
					if( volInfo.isRepository() == false )
					{
						if( summary == true )
						{
							// Each kind of summary header appears once, before the first summary
							// of that kind.
							if( showVolumeHeader == false )
							{
								buf.append( Profile.m_NewLine );
								buf.append( volProf.getVolumeSummaryHeaders() );
								showVolumeHeader = true;
							}
							buf.append( volProf.getVolumeSummaryFor( volInfo ) );
						}
						else
							buf.append( volProf.getVolumeProfileFor( volInfo ) );
					} //end if( not repository )
					else
					{
						if( summary == true )
						{
							if( showReposHeader == false )
							{
								buf.append( Profile.m_NewLine );							
								buf.append( volProf.getSnapshotRepositorySummaryHeaders() );
								showReposHeader = true;
							}
							buf.append( volProf.getSnapshotRepositorySummaryFor( volInfo ) );
						}
						else
						{
							// Its return value is dropped. It is called for its effect on volProf
							// before the repository profile is built, just as in the full report
							// below.
							volProf.getRepositoryUtilizationList();
							buf.append(volProf.getSnapshotRepositoryProfileFor(volInfo));
						}
					} //end else repository volume
				} //end else if volInfo not null
				else if( snapInfo != null )
				{
					if( summary == true )
					{
						// In summary mode, every snapshot entry is preceded by a new line, whether
						// or not a header is printed.
						buf.append( Profile.m_NewLine );
						if( showSnapshotHeader == false )
						{
							buf.append( volProf.getSnapshotSummaryHeaders() );
							showSnapshotHeader = true;
						}
						buf.append( volProf.getSnapshotSummaryFor( snapInfo ) );
					}
					else
						buf.append( Profile.getSnapshotProfileFor( snapInfo ) );
				}
			} //end for each named volume
		} //end if parms to show volumes were specified
		// Else generate a full report of all volumes
		else
		{
			// The full report runs in this order: volumes, repositories, snapshots, then copies
			// and mirrors when capabilities 14 and 13 are enabled, and missing volumes last.
			if( summary == false )
			{
				buf.append( volProf.getVolumeSectionString() );
				volProf.getRepositoryUtilizationList();
				buf.append( volProf.getRepositorySectionString() );
				buf.append( volProf.getSnapshotSectionString() );
				if( m_SArrayInfo.isCapabilityEnabled( 14 ) )
					buf.append( volProf.getVolumeCopySectionString() );
				if( m_SArrayInfo.isCapabilityEnabled( 13 ) )
					buf.append( volProf.getMirrorSectionString() );
				buf.append( volProf.getMissingVolumeSectionString() );
			} //end if( summary == false )
			// Produce summary sections
			else
			{
				buf.append( Resource.getString( "STANDARD_VOLUME_SUMMARY_HEADER" ) );
					// The summary sections after the standard one appear only when their
					// capability is enabled and the array holds at least one item of that kind.
					// The missing-volume section only needs entries to exist.
					buf.append( volProf.getVolumeSummary( null ) );

					// snapshot sections only if snapshot capable and snapshots exist
					if( m_SArrayInfo.isCapabilityEnabled( 12 )
							&& (m_SArrayInfo.getSnapshotVolumeInfos()).length > 0 )
					{
						buf.append( Resource.getString( "SNAPSHOT_VOLUME_SUMMARY_HEADER" ) );
						buf.append( volProf.getSnapshotSummary( null ) );
						buf.append( Resource.getString(
											"SNAPSHOT_REPOSITORY_VOLUME_SUMMARY_HEADER" ) );
						buf.append( volProf.getSnapshotRepositorySummary( null ) );
					}
					if( m_SArrayInfo.isCapabilityEnabled( 14 ) &&
							(m_SArrayInfo.getVolumeCopyInfos()).length > 0 )
					{
						buf.append( Resource.getString( "COPY_VOLUME_SUMMARY_HEADER" ) );
						buf.append( volProf.getVolumeCopySummary() );
					}
					if( m_SArrayInfo.isCapabilityEnabled( 13 ) )
					{
						if( (m_SArrayInfo.getMirrorProxyVolumeInfos()).length > 0 )
						{
							buf.append( Resource.getString( "MIRROR_VOLUME_SUMMARY_HEADER" ) );
							buf.append( volProf.getMirrorSummary() );
						}
						if( (m_SArrayInfo.getMetadataVolumeInfos()).length > 0 )
						{
							buf.append( Resource.getString("MIRROR_REPOSITORY_VOLUME_SUMMARY_HEADER" ));
							buf.append( volProf.getMirrorRepositorySummary() );
						}
					}
					if( (m_SArrayInfo.getGhostVolumeInfos()).length > 0 )
					{
						buf.append( Resource.getString( "MISSING_VOLUME_SUMMARY_HEADER" ) );
						buf.append( volProf.getMissingVolumeSummary() );
					}
					buf.append( Profile.m_NewLine );
				} //end else summary
			} //end else no parms
			
			// The whole report is printed with a single println.
			m_Out.println( buf );
	}

	/**
	 * Clears the persistent registrations of one named volume.
	 */
	void removeVolumeReservation( String name ) throws
									ScriptException
	{
		VolumeInterface volumeInterface = null;

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Remove volumeReservation" +
					" command called for volume '%s'", name );
		}

		// Update Subsystem Info
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		//Get Volume Info
		try
		{
			// Registrations are looked up through the general interface, so any volume type is
			// accepted.
			volumeInterface = m_ExecutorUtils.getVolumeInterface( name );
		}
		catch (Exception e)
		{ // handle ambiguous volume name
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format ( Resource
					.getString ("SE_AMBIGUOUS_VOL_NAME"), m_TwoArguments)
					+ Resource
							.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError ( 4,
						 			m_ErrorString, null);
			return;
		} // end try/catch Get Volume info
		if( volumeInterface == null )
		{
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_NO_VOLUME_INFO_REMOVE_VOL_RES" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4,
						 			m_ErrorString, null);
			return;
		} // end if volume not found

		if (Trace.isTracing( 15))
		{
			Trace.printf (15, "Attempting to remove volume " +
								"reservation for %s.", name );
		}

		// The facade takes an array, so this wraps the single volume.
		VolumeInterface[] volList = new VolumeInterface [1];
		volList[0] = volumeInterface;

		try
		{
			m_Facade.clearPersistentRegistrations( volList );
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] =  new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
							"SE_ERROR_REMOVING_VOL_RES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2,
								m_ErrorString, e);
			return;
		} // end catch( e )
	}

	/**
	 * Each name goes through removeVolumeReservation separately, with its own refresh and its own
	 * error reporting.
	 */
	public void removeVolumeReservations( Vector volumeNames )
				throws ScriptException
	{
		for( int i = 0; i < volumeNames.size(); i++ )
		{
			String name = (String) volumeNames.elementAt( i );
			removeVolumeReservation( name );
		}
	}

	/**
	 * Clears the persistent registrations of every volume that has one, in batches.
	 */
	public void removeAllVolumeReservations() throws ScriptException
	{
		PersistentRegistration[] pRegList = null;
		// A batch buffer of PERSISTENT_RESERVATIONS_CLEAR_MAX (50) entries. It is replaced by a
		// shorter array for a final partial batch, so the facade never gets unfilled slots.
		VolumeInterface[] volList = new VolumeInterface[
						PERSISTENT_RESERVATIONS_CLEAR_MAX ];
		int numRemove = 0;
		int loopIdx = 0;

		Trace.println( 15, "Attempting to remove volume " +
						"reservation for all volumes.");

		try
		{
			//Get all the persistent Registrations
			pRegList = m_Facade.getPersistentRegistrations();
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format (
						Resource.getString ("SE_ERROR_REMOVING_VOL_RES"),
						m_OneArgument );
			m_ExecutorUtils.handleError( 2,
								m_ErrorString, e );
			return;
		} // end try/catch for getPersistenRegistrations()

		// Example: 120 registrations are cleared in batches of 50, 50 and 20, and the last batch
		// uses a new 20-element array. A failed batch is reported, and the loop goes on to the
		// next one.
		loopIdx = 0;
		// Clear the registrations in batches of at most
		// PERSISTENT_RESERVATIONS_CLEAR_MAX volumes.
		while (loopIdx < pRegList.length)
		{
			// Determine the number of PReserves to remove (this count)
			numRemove = PERSISTENT_RESERVATIONS_CLEAR_MAX;
			if ((pRegList.length - loopIdx ) < PERSISTENT_RESERVATIONS_CLEAR_MAX)
			{
				numRemove = pRegList.length - loopIdx;
				// Create a new array for the remaining PReserves (less than Max)
				volList = new VolumeInterface [numRemove];
			} // end if remaining reserves less than max
			for (int i = 0; i < numRemove; i++)
			{
				// Each registration is turned into its volume through m_SArrayInfo. loopIdx keeps
				// advancing across batches.
				volList[i] =
					m_SArrayInfo.getVolumeInterfaceFor(
								pRegList[loopIdx].getVolumeRef());
				loopIdx++;
			} // end for i
			try
			{
				m_Facade.clearPersistentRegistrations( volList );
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format ( Resource
							.getString ("SE_ERROR_REMOVING_ONE_VOL_RES"),
							 m_OneArgument );
				m_ExecutorUtils.handleError ( 2,
							m_ErrorString, e);
			} // end catch (ManagementOperationFailedException)
		} // end while more PReserves to delete
	}

	/**
	 * Prints the persistent registrations of the named volumes, or of every volume when the list
	 * is empty.
	 */
	void showVolumeReservations (Vector volumeNames) throws ScriptException
	{
		VolumeInterface volumeInterface = null;
		PersistentRegistration[] pRegList = null;
		String name = null;

		// Update Subsystem Info
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		if (volumeNames.size () != 0)
		{
			for (int i = 0; i < volumeNames.size (); i++)
			{
				name = (String) volumeNames.elementAt (i);
				volumeInterface = null; // reset

				// Get Volume Info
				m_TwoArguments[0] = name;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());

				try
				{
					volumeInterface = m_ExecutorUtils.getVolumeInterface (
									name);
				}
				catch (Exception e)
				{ // handle ambiguous volume name
					m_ErrorString =
						MessageFormat.format( Resource.getString (
									"SE_AMBIGUOUS_VOL_NAME" ),
									m_TwoArguments ) +
										Resource.getString(
									"SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4,
							m_ErrorString, null );
					// An ambiguous name skips to the next name. A facade failure below ends the
					// whole command instead.
					continue;
				} // end try/catch Get Volume info
				if (volumeInterface == null)
				{
					m_ErrorString = MessageFormat.format( Resource.getString(
					 			"SE_NO_VOLUME_INFO_SHOW_VOL_RES" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
				} // end if volume not found
				else
				{
					if (Trace.isTracing (15))
					{
						Trace.printf (15, "Attempting to show " +
								"volume reservations for %s.", name);
					}

					try
					{
						pRegList =
							m_Facade.getPersistentRegistrationsForVolume (
											volumeInterface);
					}
					catch (ManagementOperationFailedException e3)
					{
						m_OneArgument[0] = new Integer (m_Parser
								.getLine ());
						m_ErrorString = MessageFormat.format
							( Resource.getString ("SE_ERROR_SHOW_VOL_RES"),
							 			m_OneArgument );
						m_ExecutorUtils.handleError
							( 2,
							 			m_ErrorString, e3);
						return;
					} // end try/catch (getPRegistrationsForVolume)

					// pRegList here holds only this volume's registrations.
					showRegistrations (pRegList);
				} // end if volume found
			} // end for each volume
		} // end if volumes specified
		else
		{
			if (Trace.isTracing (15))
			{
				Trace.printf (15, "Attempting to show " +
							"volume reservations for %s.", "All Volumes");
			}

			// arguments for the "no reservations found" message
			m_TwoArguments[0] = Resource.getString ("SE_ALL_VOLUMES");
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());

			try
			{
				// All registrations on the array are printed together, using the "all volumes"
				// arguments set above.
				pRegList = m_Facade.getPersistentRegistrations();
			}
			catch (ManagementOperationFailedException e2)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_SHOW_VOL_RES"),
							 			m_OneArgument);
				m_ExecutorUtils.handleError (
							2,
									m_ErrorString, e2);
				return;
			} // end catch (getPersistentRegistrations)

			showRegistrations (pRegList);
		} // end if volumes not specified
	}

	// Prints the registration information out back to the user.
	// m_TwoArguments must hold the volume name and line for the
	// "no reservations found" message.
	private void showRegistrations( PersistentRegistration[] pReg )
	{
		VolumeInterface volume = null;
		Registrant[] registrants = null;

		// The empty-list message uses m_TwoArguments as the caller left them: a volume name or the
		// all-volumes text, plus the script line.
		if (pReg.length == 0)
		{ // No reservations
			m_Out.println (MessageFormat.format(Resource.getString
							("SE_NO_RES_FOUND_FOR_VOL"), m_TwoArguments));
			return;
		}
		else
		{
			for (int i = 0; i < pReg.length; i++)
			{
				// The volume is looked up from the registration's reference. A reference that
				// finds no volume prints an empty name.
				volume = m_SArrayInfo.getVolumeInterfaceFor (
								pReg[i].getVolumeRef ());
				if (volume != null)
				{
					m_OneArgument[0] = volume.getDisplayLabel ();
				}
				else
				{
					m_OneArgument[0] = "";
				}
				m_Out.println (MessageFormat.format (Resource
								.getString ("SE_SHOW_VOL_RES_VOL_NAME")
								, m_OneArgument));
				m_OneArgument[0] = new Integer (pReg[i].getLun ());
				m_Out.println (MessageFormat.format(Resource.getString(
								"SE_SHOW_VOL_RES_LUN"), m_OneArgument));

				// Starts from the default group text. A non-null host group reference is checked
				// before a host reference, and a reference that cannot be resolved keeps the
				// default text.
				m_TwoArguments[0] = Resource
						.getString ("SE_SHOW_VOL_RES_DEFAULT_GROUP");
				m_TwoArguments[1] = "";

				// The raw token is wrapped in a ManagementObjectReference only to test whether it
				// is null.
				if (!(new ManagementObjectReference(
								pReg [i].getClusterRef ().getRefToken ()).isNull()))
				{
					ClusterInfo localClusterInfo = m_SArrayInfo
									.getClusterInfoFor (pReg[i]
													.getClusterRef ());
					if (localClusterInfo != null)
					{
						m_TwoArguments[0] = Resource
								.getString ("SE_SHOW_VOL_RES_HOST_GROUP");
						m_TwoArguments[1] = ((ClusterInfo) localClusterInfo)
								.getClusterLabel ();
					}
				}
				else if (!(new ManagementObjectReference(
								pReg [i].getHostRef ().getRefToken ()).isNull()))
				{ 
					HostInfo localHostInfo = m_SArrayInfo.getHostInfoFor (
									pReg[i].getHostRef ());
					if (localHostInfo != null)
					{
						m_TwoArguments[0] = Resource
								.getString ("SE_SHOW_VOL_RES_HOST");
						m_TwoArguments[1] = ((HostInfo) localHostInfo)
								.getHostLabel ();
					}
				}
				// m_TwoArguments is populated by preceding if or else
				m_Out.println (MessageFormat.format(
								Resource.getString("SE_SHOW_VOL_RES_ACCESS"),
				 	m_TwoArguments));

				// The count printed is the length of the registrant list.
				m_OneArgument[0] = new Integer (pReg[i].getRegistrantList()
									.getRegistrant().length);
				m_Out.println (MessageFormat.format (
									Resource.getString ("SE_SHOW_VOL_RES_REGISTRATIONS")
									, m_OneArgument));
				// The reservation type value indexes m_ReservationTypes directly.
				m_OneArgument[0] = m_ReservationTypes[pReg[i].getReservationTypeID().getValue()];
				m_Out.println (MessageFormat.format(Resource.getString (
								"SE_SHOW_VOL_RES_TYPE"),
				 						m_OneArgument));

				if (pReg[i].getPtpl_A ())
				{
					m_OneArgument[0] = SamResource.getGlobalString ("YES");
				}
				else
				{
					m_OneArgument[0] = SamResource.getGlobalString ("NO");
				}
				m_Out.println (MessageFormat.format (Resource.getString (
								"SE_SHOW_VOL_RES_PERSISTENT"),
								 	m_OneArgument));

				// Registrant Info
				registrants = pReg[i].getRegistrantList ().getRegistrant ();
				for (int j = 0; j < registrants.length; j++)
				{
					HostPortInfo port = null;
					// The host port is looked up only when the registrant has a non-null port
					// reference. Otherwise, or when the lookup fails, the port name is printed in
					// hex instead.
					if (!(new ManagementObjectReference(
									registrants[j].getHostPortRef ().getRefToken ()).isNull()))
					{
						port = m_SArrayInfo.getHostPortInfoFor (
										registrants[j].getHostPortRef ());
					}

					if (port != null)
					{
						m_OneArgument[0] = port.getHostPortIdentifier ();
						m_Out.println (MessageFormat.format (
											Resource.getString ("SE_SHOW_VOL_RES_PORT_ID")
											, m_OneArgument));
						m_OneArgument[0] = ((HostPortInfo) port)
								.getHostPortLabel ();
						m_Out.println (MessageFormat.format (
											Resource.getString ("SE_SHOW_VOL_RES_PORT_NAME")
											, m_OneArgument));
						m_OneArgument[0] = port.getHostInfo ().getHostLabel ();
						m_Out.println (MessageFormat.format (
											Resource.getString ("SE_SHOW_VOL_RES_ASSOC_HOST")
											, m_OneArgument));
					}
					else
					{ 
						// hostport not found
						m_OneArgument[0] = Convert.toHexWithColonSeparator(
							registrants[j].getHostPortName().getValue());
						m_Out.println (MessageFormat.format ( 
										Resource.getString ("SE_SHOW_VOL_RES_PORT_ID")
										, m_OneArgument));
						m_OneArgument[0] = Resource.getString(
											"SE_SHOW_NOT_AVAILABLE");
						m_Out.println (MessageFormat.format ( 
											Resource.getString ("SE_SHOW_VOL_RES_PORT_NAME")
											, m_OneArgument));
						// m_OneArgument still holds the not-available text, so the associated-host
						// line prints it as well.
						m_Out.println (MessageFormat.format ( Resource.getString (
								"SE_SHOW_VOL_RES_ASSOC_HOST"), m_OneArgument));
					} //end else hostport not found

					// Built once and reused below when the reservation is held through all
					// registered ports.
					String registeredPorts =  buildRegisteredPortsString(
							 registrants[j].getRegisteredPorts());
					m_OneArgument[0] = registeredPorts;
					m_Out.println (MessageFormat.format ( Resource.getString (
							"SE_SHOW_VOL_RES_CONT_PORT"), m_OneArgument));

					// -2: holds no reservation, -1: reserved through all registered ports
					int reservedPort = registrants[j].getReservedPort().getValue();
					switch (reservedPort)
					{
						case -2 :
							m_TwoArguments[0] = SamResource.getGlobalString ("NO");
							m_TwoArguments[1] = "";
							break;
						case -1 :
							m_TwoArguments[0] = SamResource.getGlobalString ("YES");
							m_TwoArguments[1] = registeredPorts;
							break;
						default :
							// Any other value is a port index into m_ReservedPorts: 0 to 3 for A0,
							// A1, B0 and B1.
							m_TwoArguments[0] = SamResource.getGlobalString ("YES");
							m_TwoArguments[1] = m_ReservedPorts[reservedPort];
							break;
					}

					m_Out.println (MessageFormat.format ( Resource.getString (
									"SE_SHOW_VOL_RES_HOLDS_RES"), m_TwoArguments ));
				} // end for each registrant
			} // end for each persistent registration
		} //end else there are registrations
	}

	// Builds the list of registered controller ports, separated by COMMA.
	private String buildRegisteredPortsString(RegisteredPorts registeredPorts)
	{
		StringBuffer buf = new StringBuffer();
		// flag records whether a name has been written yet, so COMMA goes only between names.
		// Example: with A0 and B1 registered, the result is the A0 text, COMMA, then the B1 text.
		// With no ports, it is an empty string.
		boolean flag = false;

		if (registeredPorts.getPortA0 ())
		{
			buf.append (m_ReservedPorts[0]);
			flag = true;
		}
		if (registeredPorts.getPortA1 ())
		{
			if (flag)
			{
				buf.append (COMMA);
			}
			buf.append (m_ReservedPorts[1]);
			flag = true;
		}
		if (registeredPorts.getPortB0 ())
		{
			if (flag)
			{
				buf.append (COMMA);
			}
			buf.append (m_ReservedPorts[2]);
			flag = true;
		}
		if (registeredPorts.getPortB1 ())
		{
			if (flag)
			{
				buf.append (COMMA);
			}
			buf.append (m_ReservedPorts[3]);
		}
		return buf.toString();
	}

	// Moves every volume back to its preferred controller.
	void volumeDistribution( )  throws ScriptException
	{
		ControllerInfo currentOwner = null;
		ControllerInfo preferredOwner = null;
		VolumeInfo[] volumeList = null;

		Trace.println( 15, "CommandExecutor.volumeDistribution() for the StorageArray" );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		//Get all the volumes
		volumeList = m_SArrayInfo.getVolumeInfos();

		for( int i = 0; i < volumeList.length; i++ )
		{
			// Owners are compared with equals, and a volume already on its preferred controller is
			// left alone.
			currentOwner = volumeList[i].getCurrentManagerInfo();
			preferredOwner = volumeList[i].getPreferredManagerInfo();

			// If current controller is not the preferred one, change it
			if( !currentOwner.equals( preferredOwner ) )
			{
				// assign it to the appropriate controller
				try
				{
					if (Trace.isTracing (15))
						Trace.printf (15, "Volume %s moving to its " +
							"preferred controller in slot %s",
							volumeList[i].getUserAssignedLabel (),
							preferredOwner.getControllerSlotName ());

					// The first failing reassignment ends the command, so volumes later in the
					// list keep their current owner.
					m_Facade.assignVolumeOwnership( volumeList[i], preferredOwner );
				}
				catch (ManagementOperationFailedException e)
				{
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format ( Resource.getString (
						"SE_ERROR_RESETTING_VOLUME_DISTRIBUTION" ),
						m_OneArgument );
					m_ExecutorUtils.handleError ( 2,
						m_ErrorString, e );
					return;
				}
			} // end if currentOwner not preferredOwner
		} // end for i...less than volumeList length
	}

	// Fills in read ahead and segment size from the usage hints when not
	// given, and checks the read ahead multiplier against the array maximum.
	private void mapAndValidateReadAhead( CreateVolumeAttributes param )
		throws Exception
	{
		// use hints for default read ahead and segment size values
		VolumeUsageHint[] hints = m_SArrayInfo.getUsageHints();
		// Holds the usage whose hint supplies the defaults.
		VolumeUsage vUsage = null;

		// -- read ahead and segment size
		if (param.m_ReadAheadMultiplier == null)
		{
			// Hints are used only when the script left read ahead out; a given multiplier skips
			// this whole lookup.
			if (param.m_UsageHint == null)
			{ // default usage
				vUsage = new VolumeUsage (3);
			}
			else
			{
				vUsage = param.m_UsageHint;
			}

			for (int i = 0; i < hints.length; i++)
			{
				// The first hint whose usage matches supplies read ahead and, when still unset,
				// the segment size; then the search stops.
				if (vUsage.getValue () == hints[i].getUsageHint ().getValue ())
				{
					param.m_ReadAheadMultiplier = new Integer (hints[i]
									.getReadAhead ());
					if (param.m_SegmentSize == null)
					{
						param.m_SegmentSize = new Integer (hints[i]
										.getSegmentSize ());
					} // end if SegmentSize not specified
					break;
				} // end if hint matches
			} // end for i < hints
		} // end if m_ReadAheadMultiplier not specified

		// verify the specified read ahead multiplier
		int maxRA = m_SArrayInfo.getFeatureParameters ()
				.getMaxReadAheadMultiplier ();
		// The maximum is checked whether the value came from the script or from a hint.
		if (param.m_ReadAheadMultiplier.intValue () > maxRA)
		{
			m_TwoArguments [0] = new Integer (maxRA);
			m_TwoArguments [1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX"),
					m_TwoArguments);
			// The error is thrown rather than reported here, so each create path reports it with
			// the same error type. The message is already complete.
			throw (new Exception (m_ErrorString));
		}

		// if a segment size was not set, use the default usage's one
		if (param.m_SegmentSize == null)
		{
			// Reached when read ahead was given but segment size was not. Unlike the search above,
			// this loop has no break, so the last hint matching usage 3 wins.
			VolumeUsage usage = new VolumeUsage (3);
			for (int i = 0; i < hints.length; i++)
			{
				if (usage.getValue () == hints[i].getUsageHint ().getValue ())
				{
					param.m_SegmentSize = new Integer (hints[i].getSegmentSize ());
				}
			} // end for i
		} // end if SegmentSize not specified
		return;
	}

	/**
	 * Restarts an existing copy, first applying any priority or write protection given in the
	 * attributes.
	 */
	void recopyVolumeCopy( String src, String tgt, Vector attrs )
									throws ScriptException
	{
		VolumeCopyInfo copyInfo = null;
		VolumeCopyPriority priority = null;
		boolean targetWriteProt = true;
		boolean isPrioritySet = false;
		boolean isWriteProtectSet = false;

		// Attributes
		Attribute attr = null;

		Trace.println (15, "Recopy volume copy.");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		// The pair is looked up before the attributes are read, so a bad pair is reported even
		// when an attribute is also invalid.
		copyInfo = getTargetVolumeCopyInfo (src, tgt);

		// pick up command line values
		Enumeration e = attrs.elements ();
		while (e.hasMoreElements ())
		{
			attr = (Attribute) e.nextElement ();

			switch (attr.getAttributeType ())
			{
				case 65 : // copy priority
					isPrioritySet = true;
					priority = new VolumeCopyPriority (
							((IntegerAttributeValuePair) attr).getValue ());
					continue;

				case 66 : // target write protection
					isWriteProtectSet = true;
					m_ExecutorUtils.setNoRefreshNeeded (false);
					targetWriteProt = ((BooleanAttributeValuePair) attr)
							.getValue ();
					continue;

				default :
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_INVALID_PARAMETER_RECOPY_VOLUME"),
							m_OneArgument);
					m_ExecutorUtils.handleError (
							4, m_ErrorString,
							null);
					return;
			}
		}

		if (copyInfo != null)
		{
			// keep the current values not specified
			if (isWriteProtectSet == false)
				targetWriteProt = copyInfo.getIdleTargetWriteProt ();
			if (isPrioritySet == false)
				priority = copyInfo.getCopyPriority ();

			Trace.println (15, "Calling setVolumeCopyParams in the facade.");
			// Parameters are sent only when at least one attribute was given. The copy then starts
			// whatever the result of that update.
			if (isPrioritySet || isWriteProtectSet)
			{
				try
				{
					m_Facade.setVolumeCopyParams (copyInfo, priority,
							targetWriteProt);
				}
				catch (ManagementOperationFailedException mofe)
				{
					m_OneArgument[0] = new Integer (m_Parser.getLine ());
					m_ErrorString = MessageFormat.format (Resource
							.getString ("SE_ERROR_SETTING_COPY_PARAMS"),
							 				m_OneArgument);
					m_ExecutorUtils.handleError (
							2, m_ErrorString, mofe);
				}
			} // end if priority / targetWriteProt is set

			// Start the volume copy
			Trace.println (15, "Calling startVolumeCopy in the facade.");

			try
			{
				m_Facade.startVolumeCopy (copyInfo);
			}
			catch (ManagementOperationFailedException e2)
			{
				m_OneArgument[0] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (
						Resource.getString ("SE_ERROR_STARTING_COPY"),
						m_OneArgument);
				m_ExecutorUtils.handleError (
						2, m_ErrorString, e2);
			} // end catch e2
		} // end if copyInfo not null
		else
		{
			// Nothing more is reported here, because getTargetVolumeCopyInfo has already reported
			// the problem.
			Trace.println (15, "volume copy info is null.");
		}
	}

	/**
	 * Lists the volumes the facade offers as copy sources, each with its label, capacity and
	 * volume group.
	 */
	void getVolumeCopySourceCandidates( ) throws ScriptException
	{
		VolumeInterface[] candidates;
		StringBuffer buffer = new StringBuffer();

		Trace.println (15, "Recopy volume copy.");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
	
		Trace.println (15, "Calling getVolumeCopySourceCandidates in the facade.");
		try
		{
			candidates = m_Facade.getVolumeCopySourceCandidates();
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_ERROR_COPY_SOURCE_CANDIDATES"),
					m_OneArgument);
			m_ExecutorUtils.handleError (
					2, m_ErrorString, e);
			return;
		} // end catch e

		// An empty candidate list prints a single notice instead of an empty listing.
		if (candidates.length == 0)
		{
			m_Out.println (Resource.getString ("SE_NO_VOLUME_COPY_CANDIDATES_FOUND"));
			return;
		}

		for (int i = 0; i < candidates.length; i++)
		{
			buffer.append(Resource.getString( "VOLUME_NAME" ));
			buffer.append(candidates[i].getDisplayLabel());
			buffer.append(System.getProperty( "line.separator" ));
			buffer.append(Resource.getString( "CAPACITY_GB" ));
			buffer.append(candidates[i].getDisplayCapacity().toString());
			buffer.append(System.getProperty( "line.separator" ));
			buffer.append(Resource.getString( "VOLUME_GROUP" ));
			// A sequence number of -1 prints the invalid-group text instead of a number.
			if (candidates[i].getVolumeGroupInfo().getSequenceNum() == -1)
			{
				buffer.append(
						Resource.getString( "INVALID_VOLUME_GROUP_STRING" ) );
			}
			else
			{
				buffer.append(Integer.toString(candidates[i].getVolumeGroupInfo().getSequenceNum()));
			}
			buffer.append(System.getProperty( "line.separator" ));
		}
		m_Out.println( buffer );
	}

	// Captures performance statistics for the named volumes, or for all
	// volumes when none are named.
	void showVolumePerformanceStats( Vector volumeNames )
										throws ScriptException
	{
		VolumeInterface volume = null;
		VolumeInterface[] volumeList = null;
		Vector findList = new Vector();

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

		// With no names, volumeList stays null and CapturePerfStats receives null. With names, the
		// resolved volumes are copied into an array, which may end up empty.
		if( volumeNames.size() != 0 )
		{
			for( int i = 0; i < volumeNames.size(); i++ )
			{
				try
				{
					volume = m_ExecutorUtils.getVolumeInterface(
									(String) volumeNames.elementAt( i ) );
				}
				catch (Exception e)
				{ // handle ambiguous volume name
					m_TwoArguments[0] = volumeNames.elementAt( i );
					m_TwoArguments[1] = new Integer (m_Parser.getLine ());
					m_ErrorString =
						MessageFormat.format ( Resource.getString (
						"SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
					m_ExecutorUtils.handleError( 4,
							m_ErrorString, null );
				} // end try/catch

				// If the volume was not found, handle
				if( volume == null )
				{
					m_TwoArguments[0] = volumeNames.elementAt( i );
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString(
									"SE_VOLUME_NOT_FOUND" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 4,
							m_ErrorString, null );
				}
				else
				{
					findList.addElement( volume ); // add to list of volumes
				}
			} // end for each volume
			volumeList = new VolumeInterface[findList.size()];
			findList.copyInto( volumeList );
		} // end if volume name parm

		CapturePerfStats capture = new CapturePerfStats( m_Facade, volumeList );
		performPerfStatsCapture( capture );
	}

	/**
	 * Runs the capture and turns its return code into an error report.
	 */
	private void performPerfStatsCapture( CapturePerfStats capPerStats )
											throws ScriptException
	{
		int code = 0;
		int interval = 0;
		int iterations = 0;

		// calculate interval (milliseconds) & iterations
		if (ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL == 0 &&
				ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS == 0)
		{
			// When both settings are 0, the capture uses an interval of 5000 ms and one iteration.
			// Otherwise the interval setting counts seconds, so settings of 10 and 3 give 10000 ms
			// and three iterations. If only one setting is 0, both values are still used as they
			// are.
			interval = 5000; // default interval
			iterations = 1; // default iterations
		}
		else
		{
			interval = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL * 1000;
			iterations = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
		}

		// Output goes straight to m_Out, and a return code of 0 means success.
		code = capPerStats.getLatestPerfStats( interval, iterations, m_Out );

		if( code != 0 ) // 0 equals no error
		{
			// Codes 1, 2 and 3 each have their own message. Any other code uses the generic
			// message with the array label.
			m_OneArgument[0] = m_SArrayInfo.getUserAssignedLabel();

			switch( code )
			{
				case 1 :
					m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_ACCESS_CONTROLLER_ERROR" ), m_OneArgument );
					m_ExecutorUtils.handleError( 6,
						m_ErrorString, null );
					break;
				case 2 :
					m_ErrorString = Resource.getString( "SE_MISMATCHED_BOOT_TIMES" );						
					m_ExecutorUtils.handleError( 6,
						m_ErrorString, null );
					break;
				case 3 :
					m_ErrorString = Resource.getString( "SE_MISMATCHED_OWNERSHIPS" );
					m_ExecutorUtils.handleError( 6,
						m_ErrorString, null );
					break;
				default :
					m_ErrorString = MessageFormat.format( Resource.getString(
						"UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION" ), m_OneArgument );
					m_ExecutorUtils.handleError( 6,
						m_ErrorString, null );
					break;
			} // end switch code
		} // end if code not 0
	}

	/**
	 * Prints how far the current action on a volume has progressed and, when known, the time left.
	 */
	void showVolumeActionProgress( String volume )
										throws ScriptException
	{
		VolumeInterface vInt = null;
		Volume volume2 = null;
		VolumeActionProgress progress = null;
		int percentComplete = 0;
		int completionTime = 0;

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

		try
		{
			// find volume from the volume interface
			vInt = m_ExecutorUtils.getVolumeInterface (volume);

			// also get concrete volume
			volume2 = m_ExecutorUtils.getVolumeInfo( volume );
		}
		catch (Exception e)
		{ // handle ambiguous volume name
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_INVALID_VOLUME_NAME"),
					m_TwoArguments)
					+ Resource.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		} // end try/catch

		// If the volume was not found
		if( vInt == null || volume2 == null )
		{
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString( "SE_INVALID_VOLUME_NAME" ),
					m_TwoArguments )
					+ Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		} // end if volume not found

		// get action progress for the volume
		try
		{
			progress = m_Facade.getVolumeActionPercentComplete (
							vInt.getSymbolReference ());
			percentComplete = progress.getPercentComplete ();
			completionTime = progress.getTimeToCompletion ();
		}
		catch( ManagementOperationFailedException e2 )
		{
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format ( Resource.getString (
				"SE_ERROR_GET_ACTION_PROGRESS" ), m_TwoArguments );
			m_ExecutorUtils.handleError (
						2, m_ErrorString, e2 );
			return;
		} //end try/catch2

		// print results
		m_FourArguments[0] = volume;
		// actionPerformedName turns the action value into a name. An empty name means no action
		// progress is shown.
		m_FourArguments[1] = SamUtilities.actionPerformedName( volume2.getAction().getValue() );

		// Progress prints only with a non-negative percentage and a named action, and the time is
		// added only when it is positive. Example: 40 percent with time 0 uses the no-time
		// message.
		if( percentComplete >= 0 && ((String) m_FourArguments[1]).length() != 0 )
		{
			m_FourArguments[2] = new Integer( percentComplete );
			if( completionTime > 0 )
			{
				m_FourArguments[3] = new Integer( completionTime );
				m_Out.println( MessageFormat.format( Resource.getString(
						"SE_VOLUME_ACTION_PROGRESS" ), m_FourArguments ) );
			}
			else
			{
				m_Out.println (MessageFormat.format( Resource.getString (
						"SE_VOLUME_ACTION_PROGRESS_NO_TIME" ), m_FourArguments ) );
			}
		} // end if there is a percentComplete
		else
		{
			m_Out.println (MessageFormat.format( Resource.getString (
				"SE_VOLUME_NO_ACTION_PROGRESS" ), m_FourArguments )  );
		}
	}

	/**
	 * Starts formatting of a standard volume found by user label.
	 */
	void startVolumeInitialize( String volumeName ) throws
										ScriptException
	{
		VolumeInfo volume = null;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// get volume
		try
		{
			// Only standard volumes are looked up, so a snapshot name is reported as an invalid
			// volume name.
			volume = m_ExecutorUtils.getVolumeInfo( volumeName );
		}
		catch (Exception e)
		{ // handle ambiguous volume name
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_INVALID_VOLUME_NAME"),
					m_TwoArguments)
					+ Resource.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		} // end try/catch

		// If the volume was not found
		if( volume == null )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
				"SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) +Resource.getString(
				"SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			return;
		} // end if volume is null

		//start the volume initialization
		try
		{
			m_Facade.startVolumeFormat( volume );
		}
		catch( ManagementOperationFailedException e2 )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format( Resource.getString(
				"SE_ERROR_START_VOLUME_INITIALIZE" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2,
								m_ErrorString, e2 );
			return;
		} //end try2/catch2
	}

	void createMappingCommand( VolumeMapping volumeMapping )
												throws ScriptException
	{
		// Without the flag, an existing mapping of the volume may be moved instead of a new one
		// being created.
		createMappingCommand (volumeMapping, false);
	}

	/**
	 * Resolves the mapping's volume and hands it to setVolumeLUNMapping.
	 */
	void createMappingCommand (VolumeMapping volumeMapping, boolean noMove)
			throws ScriptException
	{
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		String volume = volumeMapping.getVolume ();

		VolumeInterface volumeInterface = null;

		// find volume
		try
		{
			// get volume info, falling back to a snapshot volume
			volumeInterface = m_ExecutorUtils.getVolumeInfo (volume);
			if (volumeInterface == null)
			{
				volumeInterface = m_ExecutorUtils.getSnapshotInfo (volume);
			}
		}
		catch (Exception e)
		{ // handle ambiguous volume name
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_AMBIGUOUS_VOL_NAME"),
					m_TwoArguments)
					+ Resource.getString ("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		} // end try/catch

		// if not found, handle error
		if (volumeInterface == null)
		{
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer (m_Parser.getLine ());
			m_ErrorString = MessageFormat.format (
					Resource.getString ("SE_NO_VOLUME_INFO_SET_VOL"),
					m_TwoArguments)
					+ Resource.getString ("SE_PROB_CAUSE_INVALID_VOL_NAME");
			m_ExecutorUtils.handleError (
					4, m_ErrorString, null);
			return;
		} // end if volume not found
		// noMove becomes setVolumeLUNMapping's suppressed flag; when true, a new mapping is always
		// created.
		setVolumeLUNMapping (volumeInterface, volumeMapping, noMove);
		return;
	}

	/**
	 * Removes every mapping of each named volume.
	 */
	void deleteVolumeMappings( Vector volumeList ) throws ScriptException
	{
		String volumeName = null;
		VolumeMapping volumeMapping = null;

		for( int idx = 0; idx < volumeList.size(); idx++ )
		{
			volumeName = (String)volumeList.elementAt( idx );
			// Only the volume name is set and host matching is off, so every mapping of that
			// volume is removed.
			volumeMapping = new VolumeMapping();
			volumeMapping.setVolume( volumeName );

			// delete all mappings associated with the volume
			deleteVolumeMapping (volumeMapping, false);
		} // end for each volume name
	}

	/**
	 * Deletes every LUN mapping in the array, including kinds of mapping that findMappings skips.
	 */
	void deleteAllVolumeMappings() throws ScriptException 
	{
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		deleteMapping( m_SArrayInfo.getLunMappingInfos() );
	}

	/**
	 * Deletes the mappings that findMappings selects for one volume and, when asked, one client.
	 */
	void deleteVolumeMapping (VolumeMapping volumeMapping, boolean deleteUTMMap)
			throws ScriptException 
	{
		LunMappingInfo[] removeList = null;

		// get mappings for this volume (and host)
		removeList = findMappings (volumeMapping, deleteUTMMap);
		// When nothing matches, this is reported as missing information and nothing is deleted.
		if (removeList == null || removeList.length < 1)
		{ // issue an error
			m_TwoArguments[0] = volumeMapping.getVolume();
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_NOTIFY_DELETE_MAPPING_MISSING_INFO" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4,
										m_ErrorString, null );
			return;
		}
 		deleteMapping( removeList );
	}

	private void deleteMapping( LunMappingInfo[] removeList )
							throws ScriptException 
	{
		try
		{
			// One try wraps the whole loop, so the first failure stops the rest, while mappings
			// already deleted stay deleted.
			for (int idx = 0; idx < removeList.length; idx++)
			{
				m_Facade.deleteLUNMapping(removeList[idx]);
			}
		}
		catch( ManagementOperationFailedException e )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_ERROR_DELETING_LUN_MAPPING" ), m_OneArgument);
			m_ExecutorUtils.handleError( 2,
						m_ErrorString, e );
			return;
		}
	}

	// Returns the LUN mappings of the named volume; with matchHost only those
	// for the requested host, host group or default group.
	private LunMappingInfo[] findMappings( VolumeMapping volumeMapping,
			boolean matchHost ) throws ScriptException 
	{
		ArrayList removeList = new ArrayList();
		TopologyElement clientInfo = null;

		// Refreshes on every call, so the two searches in setVolumeLUNMapping each see the current
		// mappings.
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		LunMappingInfo[] mapList = null;
		String devName = "";
		String volName = volumeMapping.getVolume();
		String hostName = volumeMapping.getClientName();
		mapList = m_SArrayInfo.getLunMappingInfos();
	
		for( int i = 0; i < mapList.length; i++ )
		{	
			// The mapping type decides which label is compared: 1 compares the standard volume
			// label, 3 the snapshot label, 0 the missing volume's WWN, and 2 the access volume
			// label, used only in access volume searches. Other types are skipped.
			if( mapList[i].getMappingType() == 1 )
				devName = mapList[i].getVolumeInfo().getUserAssignedLabel();
			else if( mapList[i].getMappingType() == 3 )
				devName = mapList[i].getSnapshotVolumeInfo().getUserAssignedLabel();
			else if( mapList[i].getMappingType() == 0 )
			{
				devName = mapList[i].getGhostVolumeInfo().getWorldWideNameString();
			}
			else if( mapList[i].getMappingType() == 2 &&
					volumeMapping.isAccessVolumeMapping() )
			{
				devName = Resource.getString( "ACCESS_VOLUME_LABEL" );
			}
			else
				continue; // mapping type not handled

			if( volName.equals( devName ))
			{// user label matches
				// Without host matching, every mapping whose label matches is returned.
				if( matchHost == false )
					removeList.add( mapList[i] );
				else
				{
					clientInfo = mapList[i].getTopologyElement();
					// With a client name and a known client on the mapping, both the requested
					// mapping type and the host or group label must match. A default-group request
					// never matches in this branch.
					if ((hostName.length () > 0) && (clientInfo != null))
					{
						if (!volumeMapping.isDefaultGroupMapping())
						{
							if ((clientInfo instanceof HostInfo) && (volumeMapping
									.getMappingType () == 1)
									&& ((((HostInfo) clientInfo).getHostLabel ()).
													equals (hostName)))
							{
								removeList.add( mapList[i] );
							}
							else if ((clientInfo instanceof ClusterInfo) &&
											(volumeMapping.getMappingType () ==
											2) &&
											(((ClusterInfo) clientInfo).getClusterLabel ())
											.equals (hostName))
							{
								removeList.add( mapList[i] );
							}
						}
					}
					else if( (hostName.length() > 0) && (clientInfo == null) )
					{
						// A mapping with no client belongs to the default group, and it matches
						// only when the default group was asked for.
						if (volumeMapping.isDefaultGroupMapping())
						{
							removeList.add( mapList[i] );
						}
					}
					else if ((clientInfo == null) &&
									(volumeMapping.isDefaultGroupMapping()))
					{
						// With an empty client name, only default-group mappings match, and only
						// when the default group was asked for. Example: an empty name with no
						// default-group request returns nothing.
						removeList.add( mapList[i] );
					}
				}
			}
		}

		// Always returns an array, which is empty when nothing matched.
		return (LunMappingInfo[]) removeList.toArray( new LunMappingInfo[removeList.size()] );
	}

	/**
	 * Clears the recorded unreadable sectors of each named volume.
	 */
	void clearUnreadableSectorsForVolumes( Vector volumeNames )
										throws ScriptException
	{
		AbstractVolRef volRef = null;
		String volName = null;

		Trace.println (15, "Clear the unreadable " +
							"sectors command called");
		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();
	
		for( int i = 0; i < volumeNames.size(); i++ )
		{
			volName = (String) volumeNames.elementAt( i );
			try
			{
				// A name that finds no volume makes the chained getSymbolReference call throw, so
				// an unknown name also lands in the catch below. Its message covers both ambiguous
				// and invalid names.
				volRef = (m_ExecutorUtils.getVolumeInterface( volName )).
						 	getSymbolReference();
			}
			catch (Exception e)
			{ // handle ambiguous or unknown volume name
				m_TwoArguments[0] = volName;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString =
					MessageFormat.format ( Resource.getString (
						"SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ), m_TwoArguments ) +
							Resource.getString(
				"SE_PROB_CAUSE_AMBIGUOUS_INVALID_VOL_NAME");
				m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
				continue;
			} // end try/catch

			// If the volume was not found, handle
			if( volRef == null )
			{
				m_TwoArguments[0] = volName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments ) +
								 Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			}
			else
			{ // issue the clear command
				try
				{
					// Each volume is cleared separately; a failure is reported and the loop goes
					// on with the next name.
					m_Facade.clearUnreadableSectors(volRef);
				}
				catch( ManagementOperationFailedException e2 )
				{
					m_TwoArguments[0] = volName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 2,
										m_ErrorString, e2 );
				} //end try/catch2
			} // end if volume not null
		} //end for each volume name
	}

	/**
	 * Clears unreadable sectors on every volume that the array's unreadable sector database lists.
	 */
	void clearAllVolumesUnreadableSectors() throws ScriptException
	{
		UnreadableSectorTableEntry[] list = null;
		LegacyVolRef legacyVol;

		m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo ();

		// get unreadable sector database
		try
		{
			// The database lists unreadable sectors, and JALUtil reduces it to the volumes they
			// belong to.
			list = m_Facade.readUnreadableSectorDatabase().
				 	getDatabase();
		}
		catch( ManagementOperationFailedException e )
		{
			if (Trace.isTracing (79))
			{
				Trace.println (79, "MOF exception during reading unreadable " +
						"sectors, return code " + e.getJALReturnCode().getValue());
			}
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_ERROR_READ_CLEAR_UNREADABLE_SECTORS" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2,
								m_ErrorString, e );
			return;
		} // end try/catch

		// determine list of affected volumes
		Vector vList = JALUtil.getVolumesForUnreadableSectors( list );

		// Each affected volume is cleared once. A failure is reported and the remaining volumes
		// are still cleared.
		for( int i = 0; i < vList.size(); i++ )
		{
			  AbstractVolRef volRef = (AbstractVolRef) vList.elementAt( i );
			  try
			  {
					m_Facade.clearUnreadableSectors(volRef);
			  }
			  catch( ManagementOperationFailedException e )
			  {
					// The failed reference's token is wrapped in a LegacyVolRef only to look up
					// the volume name for the message.
					legacyVol = new LegacyVolRef();
					legacyVol.setRefToken(volRef.getRefToken());
					String volLabel =
						( m_SArrayInfo.getLegacyVolumeName( legacyVol ) );
					m_TwoArguments[0] = volLabel;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, e );
			  } // end catch
		} // end for
	}

	/**
	 * Lists the volumes that can be copy targets for the given source.
	 */
	void getVolumeCopyTargetCandidates( String srcVolumeName )
									throws ScriptException
	{
		VolumeInterface[] candidates = null;
		StringBuffer buffer = new StringBuffer();
		VolumeInterface srcIntf = null;

		Trace.println (15, "Get Volume Copy Target Candidates.");
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// ensure volume name was passed in
		if( srcVolumeName == null )
		{
			// A missing source name is reported without any lookup.
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_NO_PARAMETER_GET_TARGET_CANDIDATES"), m_OneArgument );
			m_ExecutorUtils.handleError( 2,
								m_ErrorString, null );
			return;
		} // end if no src name was passed in

		// find source volume, will throw an exception if name is not unique
		try
		{
			// The arguments are set before the lookup, so both the ambiguity and the not-found
			// messages can use them.
			m_TwoArguments[0] = srcVolumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			srcIntf = m_ExecutorUtils.getVolumeInterface( srcVolumeName );
		}
		catch( Exception e )
		{ // if name is not unique
			m_ErrorString = MessageFormat.format( Resource.getString
					("SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
					Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			return;
		} // end try/catch

		// If the volume was not found, handle
		if (srcIntf == null)
		{
			m_ErrorString =
					MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME"),
							m_TwoArguments );
			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			return;
		} // end if srcIntf null

		try
		{
			// Candidates depend on the source, which is passed by its symbol reference.
			candidates = 
					m_Facade.getVolumeCopyTargetCandidates(
						srcIntf.getSymbolReference());
		}
		catch( ManagementOperationFailedException e )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_ERROR_COPY_TARGET_CANDIDATES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2,
								m_ErrorString, e );
			return;
		}

		if( candidates.length == 0 )
		{
			m_Out.println( Resource.getString( "SE_NO_VOLUME_COPY_CANDIDATES_FOUND" ));
			return;
		}

		for (int i = 0; i < candidates.length; i++)
		{
			buffer.append ( Resource.getString("VOLUME_NAME"));

			buffer.append( candidates[i].getDisplayLabel() );
			buffer.append(System.getProperty("line.separator"));
			buffer.append( Resource.getString("CAPACITY_GB"));
			buffer.append( candidates[i].getDisplayCapacity().toString() );
			buffer.append(System.getProperty("line.separator"));

			buffer.append(Resource.getString("VOLUME_GROUP"));
			// As for source candidates, a sequence number of -1 prints the invalid-group text.
			if (candidates[i].getVolumeGroupInfo().getSequenceNum() == -1)
			{
				buffer.append(
						Resource.getString("INVALID_VOLUME_GROUP_STRING"));
			}
			else
			{
				buffer.append( Integer.toString(
					(candidates[i].getVolumeGroupInfo().getSequenceNum())));
			}
			buffer.append( System.getProperty("line.separator") );
		}
		m_Out.println( buffer );		
	}

	/**
	 * Deletes the volume whose world wide name matches.
	 */
	void deleteVolumeWithWWN( String volWWN ) throws ScriptException
	{
		VolumeInterface volIntf = null;
		AbstractVolRef volRef = null;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// The WWN lookup covers any volume type, and its symbol reference is what deleteVolume
		// takes.
		volIntf = m_ExecutorUtils.getVolumeInterfaceByWwn( volWWN );

		// If the volume was not found, handle error
		if( volIntf == null )
		{
			m_TwoArguments[0] = volWWN;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments ) +
					Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4,
						m_ErrorString, null );
			return;
		} //end if volume interface == null

		volRef = volIntf.getSymbolReference();

		// delete the volume
		try
		{
			m_Facade.deleteVolume(volRef);
		}
		catch( ManagementOperationFailedException e2 )
		{
			m_TwoArguments[0] = volWWN;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_ERROR_DELETE_VOLUME" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2,
							m_ErrorString, e2 );
			return;
		} // end try2 / catch2
	}

	// Checks the parity of a block range of the volume, logging parity and
	// media errors and repairing media errors.
	void checkVolumeParity( String volName, Vector attributeList )
										throws ScriptException
	{
		VolumeInfo vInfo = null;

		// attributes
		Attribute attr = null;
		// The scan priority value is 2 unless the script gives attribute 114.
		VolumeScanPriority priority = new VolumeScanPriority (2);
		String parityLogFile = null;
		String mediaLogFile = null;
		long startLba = 0;
		long endLba = 0;
		long firstLba = 0;
		long lastLba;

		// parity values
		ParityScanResponse response = new ParityScanResponse();
		int percentage = 0;
		int status = 0;

		// other
		File file = null;
		boolean verbose = false;

		Trace.println( 15, "Setting the check volume parity parameters." );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// get volume info
		try
		{
			vInfo = m_ExecutorUtils.getVolumeInfo( volName );
			if( vInfo == null )
			{
				m_TwoArguments[0] = volName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				// A snapshot with this name gets its own message, since snapshot volumes cannot be
				// checked with this command.
				if( m_ExecutorUtils.getSnapshotInfo( volName ) != null )
				{// snapshot volumes are not valid for this command
					m_ErrorString = MessageFormat.format( Resource.getString(
							"SE_SNAP_NOT_VALID_CHECK_PARITY" ), m_TwoArguments );
				}
				else
				{
					m_ErrorString = MessageFormat.format( Resource.getString("SE_NO_VOLUME_INFO_CHECK_PARITY"),
							m_TwoArguments ) + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				}
				m_ExecutorUtils.handleError( 4,
										m_ErrorString, null );
				return;
			}
		}
		catch( Exception e )
		{ // handle ambiguous volume name 
			m_TwoArguments[0] = volName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
							"SE_AMBIGUOUS_VOL_NAME"), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4,
										m_ErrorString, null );
			return;
		} // end try/catch

		// if volume is raid 0, it has no redundance, so this command does not
		// apply to it.
		if( (vInfo.getVolumeGroupInfo()).getRaidLevel().getValue() == 0 )
		{
			// The VolumeInfo itself goes into the message, so MessageFormat prints its string
			// form.
			m_TwoArguments[0] = vInfo;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString =
					MessageFormat.format( Resource.getString(
							"SE_INVALID_RAIDLEVEL_REDUNDANCY_CHECK" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4,
									m_ErrorString, null );
			return;
		} //end if raid level is 0
	
		//Default startLba is 0, default endLba is last valid lba
		endLba = (vInfo.getCapacity() / vInfo.getBlkSize()) - 1;
		// Example: a capacity of 1048576 with a block size of 512 gives 2048 blocks, so both the
		// default end LBA and the highest allowed end LBA are 2047.
		lastLba = endLba;

		Enumeration e = attributeList.elements(); //Loop through each attribute
		while( e.hasMoreElements() )
		{
			attr = (Attribute) e.nextElement();
			switch( attr.getAttributeType() )
			{
				case 114 : // scan priority
					priority = new VolumeScanPriority( ((IntegerAttributeValuePair) attr).getValue() );
					continue;
	
				case 115 : // parity error log file
				   parityLogFile = ((StringAttributeValuePair) attr).getValue();
				   // remove any existing log file
				   file = new File( parityLogFile );
				   // An existing log is deleted as soon as the attribute is read. Because errors
				   // are appended later, each run starts with an empty file.
				   if( file.exists() )
						file.delete();
				   continue;

				case 116 : // media error log file
					mediaLogFile = ((StringAttributeValuePair)attr).getValue();
					// remove any existing log file
					file = new File( mediaLogFile );
					if( file.exists() ) file.delete();
					continue;

				case 117 : // start LBA
					startLba = ((LongAttributeValuePair) attr).getValue();
					// firstLba keeps the original start for the percentage, while startLba
					// advances during the scan.
					firstLba = startLba;
					continue;

				case 118 : // end LBA
					endLba = ((LongAttributeValuePair) attr).getValue();
					continue;

				case 119 : // verbose
					verbose = ((BooleanAttributeValuePair) attr).getValue();
					continue;

				default : 
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_INVALID_PARAMETER_CHECK_PARITY" ), m_OneArgument );
					m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
					 return;
			} //end switch (attr)
		} //end while e.hasMoreElements()

		// check LBA's for correctness
		if( startLba < 0 || endLba < 0 )
		{
			// The checks run in order: negative values, start after end, end past the volume. The
			// first check that fails is the one reported.
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
				"SE_NEGATIVE_LBA_CHECK_PARITY" ), m_OneArgument );
			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			return;
		}
		else if( startLba > endLba )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
				"SE_STARTLBA_GT_ENDLBA_CHECK_PARITY" ), m_OneArgument );
			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			return;
		}
		else if( endLba > lastLba )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
				"SE_ENDLBA_GT_MAXLBA_CHECK_PARITY" ), m_OneArgument );
			m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
			return;
		}

		Trace.println (15, "Calling checkParity in the facade.");

		// if the user used the 'verbose' option, give a start message.
		if (verbose)
		{
			m_OneArgument[0] = volName;
			m_Out.println (MessageFormat.format (Resource
					.getString ("SE_APC_COMMAND_STARTED"), m_OneArgument));
		}

		// call 'checkParity' until it returns 0 (complete)
		// or the end LBA is passed.
		while (true)
		{
			// check parity for this range
			try
			{
				
				// Each call scans from startLba to endLba and returns a status with the LBA where
				// it stopped. The next call resumes just after that LBA.
				response = m_Facade.checkParity (vInfo.getSymbolReference (),
									startLba, endLba, priority);
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_TwoArguments[0] = volName;
				m_TwoArguments[1] = new Integer (m_Parser.getLine ());
				m_ErrorString = MessageFormat.format (Resource
									.getString ("SE_ERROR_CHECK_PARITY"),
									m_TwoArguments);
				m_ExecutorUtils.handleError
							( 2, 
												m_ErrorString, mofe);
				return;
			}

			// see what the results were
			status = response.getParityStatus ().getValue ();
			// The breaks below leave only the switch; the test after the switch decides whether
			// the loop ends.
			switch (status)
			{
				case 0 :

					// we're done with everything
					m_OneArgument[0] = volName;
					m_Out.println (MessageFormat.format
								(Resource.getString ("SE_APC_COMMAND_COMPLETE"),
												 	m_OneArgument));
					break;

				case 1 :

					// we're done with this set
					startLba = response.getEndingLBA () + 1;
					// if the user asked, report the current percent complete
					if (verbose)
					{
						// This avoids division by zero when the range is a single block. Example:
						// firstLba 0, endLba 1000 and a stop at 499 give startLba 500, and
						// (499/1000)*100 prints as 49 percent.
						if (endLba - firstLba == 0)
						{
							percentage = 0;
						}
						else
						{
							percentage = (int) (((double) (startLba - firstLba - 1) / (double) (endLba - firstLba)) * 100);
						}

						m_TwoArguments[0] = volName;
						m_TwoArguments[1] = new Integer (percentage);
						m_Out.println (MessageFormat.format (Resource
								.getString ("SE_APC_COMMAND_PERCENT_COMPLETE"),
									 			m_TwoArguments));
					}
					break;

				case 2 : // parity error

					// if the user specified, output results
					if (verbose)
					{
						m_TwoArguments[0] = new Long (response.getEndingLBA ());
						// Without a log file, the LBA is printed to m_Out, which the message calls
						// stdout.
						m_TwoArguments[1] = (parityLogFile == null ? "stdout"
										: parityLogFile);
						m_Out.println (MessageFormat.format (Resource
										.getString ("SE_APC_COMMAND_LOG_PARITY_ERROR"),
						 				m_TwoArguments));
					}
					// write out to a file
					logParityError (response.getEndingLBA (), parityLogFile);
					// update for the next iteration
					startLba = response.getEndingLBA () + 1;
					break;

				case 3 : // media error

					// if the user specified, output results
					if (verbose)
					{
						m_TwoArguments[0] = new Long (response.getEndingLBA ());
						m_TwoArguments[1] = (mediaLogFile == null ? "stdout"
										: mediaLogFile);
						m_Out.println (MessageFormat.format
										(Resource.getString ("SE_APC_COMMAND_LOG_MEDIA_ERROR"),
														 	m_TwoArguments));
					}
					// write out to a file
					logMediaError (response.getEndingLBA (), mediaLogFile);

					if (verbose)
					{
						m_TwoArguments[0] = volName;
						m_TwoArguments[1] = new Long (response
										.getEndingLBA ());
						m_Out.println (MessageFormat.format (Resource
										.getString ("SE_APC_COMMAND_REPAIR_MEDIA_ERROR"),
														 		m_TwoArguments));
					}
					// Media errors are logged and then repaired at once; a failed repair ends the
					// scan.
					Trace.println(15, "Sending repairMedia command to facade.");
					try
					{
						m_Facade.repairMedia (vInfo.getSymbolReference (),
										response.getEndingLBA ());
					}
					catch (ManagementOperationFailedException mofe)
					{
						m_TwoArguments[0] = volName;
						m_TwoArguments[1] = new Integer (m_Parser.getLine ());
						m_ErrorString = MessageFormat.format (Resource
										.getString ("SE_ERROR_CHECK_PARITY"),
										 			m_TwoArguments);
						m_ExecutorUtils.handleError
							( 2, 
											m_ErrorString, mofe);
						return;
					} // repairMedia()
					// update for the next iteration
					startLba = response.getEndingLBA () + 1;
					break;

				default : 
					// An unknown status ends the scan with the parity error message and no facade
					// exception.
					m_TwoArguments[0] = volName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString =	MessageFormat.format( Resource.getString(
							"SE_ERROR_CHECK_PARITY" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, null );
					return;
			} //end switch (status)

			// are we done?
			if ((status == 0) || (startLba > endLba))
			{
				// The loop ends when the range is complete or the last range reached the end LBA.
				break;
			}
		} //end while (true)
	}
	 
	// Appends the LBA to the media error log file, or prints it when no
	// file was given.
	private void logMediaError( long lba, String filename )
										throws ScriptException
	{
		if( filename != null )
		{
			try
			{
				Trace.println (15, "Begin writing media error file.");
				// The file is opened in append mode and closed after each LBA, so it grows by one
				// line per error. A write failure is reported without the IOException being passed
				// on.
				FileWriter mediaFile =
						new FileWriter( filename, true );
				PrintWriter mediaOut = 
						new PrintWriter( mediaFile );
				mediaOut.println( lba );
				mediaOut.close();
				mediaFile.close();
			} //end try
			catch( IOException e )
			{
				m_TwoArguments[0] = filename;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_ERROR_WRITING_FILE_CHECK_PARITY" ), m_TwoArguments);
				m_ExecutorUtils.handleError( 2,
								m_ErrorString, null );
			} //end catch( e )
		} //end if filename specified
		else
		{// print to stdout
			// Without a file name, the LBA goes to the command output.
			m_Out.println(lba);
		} // if no filename specified
	}

	// Appends the LBA to the parity error log file, or prints it when no
	// file was given.
	private void logParityError( long lba, String filename )
												throws ScriptException
	{
		if( filename != null )
		{
			try
			{
				Trace.println (15, "Begin writing parity error file.");
				// Same scheme as logMediaError: the file is opened in append mode for each LBA,
				// written one line, and closed.
				FileWriter parityFile =
						new FileWriter( filename, true );
				PrintWriter parityOut = 
						new PrintWriter( parityFile );
				parityOut.println( lba );
				parityOut.close();
				parityFile.close();
			} //end try
			catch( IOException e )
			{
				m_TwoArguments[0] = filename;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_ERROR_WRITING_FILE_CHECK_PARITY" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2,
								m_ErrorString, null );
			} //end catch( e )
		} //end if filename specified
		else
		{
			m_Out.println( lba ); // Print to stdout
		} // end if no filename specified
	}

	// Repairs parity at every LBA listed, one per line, in the log file.
	void repairVolumeParity( String volName, String logFile, boolean verbose )
										throws ScriptException
	{
		VolumeInfo vInfo = null;
		File file = null;
		String line = null;
		// Starts at 1 and is advanced only after a line parses, so when parseLong fails it holds
		// the 1-based number of the offending line.
		int lineNum = 1;
		long volCapacity = 0;
		long volBlkSize = 0;
		long maxLba = 0;
		long startLba = 0;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// get volume info
		try
		{
			vInfo = m_ExecutorUtils.getVolumeInfo( volName );
	
			// If the volume was not found
			if( vInfo == null )
			{
				m_TwoArguments[0] = volName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				if( m_ExecutorUtils.getSnapshotInfo( volName ) != null )
				{
					m_ErrorString = MessageFormat.format( Resource.getString(
								"SE_SNAP_NOT_VALID_REPAIR_PARITY" ), m_TwoArguments );
				}
				else
				{
					m_ErrorString = 
						MessageFormat.format( Resource.getString(
								"SE_NO_VOLUME_INFO_REPAIR_PARITY" ), m_TwoArguments ) +
						Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				}
				m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
				return;
			} //end if vInfo null

		}
		catch( Exception e )
		{ // handle ambiguous volume name 
			m_TwoArguments[0] = volName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
				"SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) + Resource.getString(
				"SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4,
									m_ErrorString, null );
			return;
		} //end try/catch

		// calculate maxLba
		volCapacity = vInfo.getCapacity();
		volBlkSize = vInfo.getBlkSize();
		// The same bound as in checkVolumeParity: capacity divided by block size, minus one.
		maxLba = (volCapacity / volBlkSize) - 1;

		// open the log file
		file = new File( logFile );
		RandomAccessFile logRnd = null;
		try
		{
			// Opened read-only. Each line must hold one decimal LBA, the format the parity log
			// writes.
			logRnd = new RandomAccessFile( file, "r" );
		}
		catch( FileNotFoundException e2 )
		{
			m_OneArgument[0] = logFile;
			m_ErrorString = MessageFormat.format( Resource.getString(
				"SE_FILE_NOT_FOUND_EXCEPTION" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2,
									m_ErrorString, null );
			return;
		} //end try/catch2

		// read line by line and repair
		try
		{
			while( (line = logRnd.readLine()) != null )
			{
				// convert to LBA
				startLba = Long.parseLong( line );

				//update line number (for error handling)
				lineNum++;

				// the LBA must lie within the volume
				if( startLba < 0 || startLba > maxLba )
				{
					// An LBA outside 0 to maxLba ends the command, and repairs already sent for
					// earlier lines stay in effect.
					m_ThreeArguments[0] = line;
					m_ThreeArguments[1] = volName;
					m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_INVALID_LBA_REPAIR_PARITY" ), m_ThreeArguments );
					m_ExecutorUtils.handleError( 4,
								m_ErrorString, null );
					return;
				}

				// repair
				if (verbose)
				{
					m_TwoArguments[0] = volName;
					m_TwoArguments[1] = new Long( startLba );
					m_Out.println( MessageFormat.format( Resource.getString(
					 	"SE_APC_COMMAND_REPAIR_PARITY_ERROR"), m_TwoArguments ));
				}

				Trace.println(15, "Sending repairParity command to facade.");

				// Each LBA is repaired with its own facade call. A failure ends the loop and is
				// reported below.
				m_Facade.repairParity (vInfo.getSymbolReference (), startLba);
			} //end while( readLine() )
			logRnd.close();
		} //end try3
		catch( ManagementOperationFailedException e )
		{
			m_TwoArguments[0] = volName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_ERROR_REPAIR_PARITY" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2,
									m_ErrorString, e );
			return;
		} //end catch( e3 )
		catch( FileNotFoundException e )
		{
			m_OneArgument[0] = logFile;
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_FILE_NOT_FOUND_EXCEPTION" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2,
						m_ErrorString, null );
		} //end catch( e )
		catch( IOException e2 )
		{
			m_OneArgument[0] = logFile;
			m_ErrorString = MessageFormat.format( Resource.getString(
					"SE_FILE_IO_EXCEPTION" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2,
						m_ErrorString, null );
		} //end catch( e2 )
		catch( NumberFormatException e3 )
		{
			// The line number and file name point to the text that was not a number.
			m_TwoArguments[0] = new Integer( lineNum );
			m_TwoArguments[1] = logFile;
			m_ErrorString = MessageFormat.format( Resource.getString(
						"SE_LONG_NUMBER_FORMAT_EXCEPTION" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2,
						m_ErrorString, null );
		} //end catch( e3 )
	}

	// Translates the internal volume candidate errors of ExecutorUtils into
	// user messages.
	private void handleScriptException( ScriptException sException )
												throws ScriptException
	{
		String message;
		// The script line is set once, for whichever message is chosen.
		m_OneArgument[0] = new Integer( m_Parser.getLine() );
		// Each branch pairs one message text thrown by ExecutorUtils with a localized resource
		// message. Any other exception falls back to its toString().
		if( sException.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates" )
		{
			message = MessageFormat.format( Resource.getString(
					"SE_ERROR_GETTING_VOL_CANDIDATES" ), m_OneArgument);
		}
		else if( sException.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )
		{
			message = MessageFormat.format( Resource.getString(
					"SE_NO_VOLUME_CANDIDATES_RETURNED" ), m_OneArgument);
		}
		else if( sException.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )
		{
			message = MessageFormat.format( Resource.getString(
					"SE_NO_CANDIDATES_CAPACITY" ), m_OneArgument);
		}
		else if( sException.getMessage()
				== "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )
		{
			message = MessageFormat.format( Resource.getString(
					"SE_NO_CANDIDATES_GROUP_OR_CAPACITY" ), m_OneArgument);
		}
		else if( sException.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )
		{
			message = MessageFormat.format( Resource.getString(
					"SE_INVALID_GROUP_FREE_EXTENT" ), m_OneArgument);
		}
		else
		{
			message = sException.toString();
		}
		// The exception's own type is kept, whichever text is sent.
		m_ExecutorUtils.handleError( sException.getType(), message, null );
		return;
	}
}
