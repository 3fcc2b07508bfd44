/*
 * Carries out the volume-related script commands against a storage array: creating, recovering,
 * deleting, resizing and reconfiguring volumes and snapshots, and managing LUN mappings, volume
 * copies, persistent reservations, unreadable sectors, parity checks and performance capture. A
 * command method usually refreshes the facade through ExecutorUtils, re-reads the StorageArrayInfo
 * snapshot, resolves the names the user gave to info objects, and then calls the
 * StorageArrayFacade. Failures are reported through ExecutorUtils.handleError, with a message
 * built from Resource strings and the parser's current line. After a failure the method either
 * returns or moves on to the next named item. Message arguments pass through four scratch arrays
 * shared by all methods, so each message must be formatted before another helper reuses them.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.dmv.SalsaResource;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.JALUtil;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TopologyElement;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.performancemonitor.CapturePerfStats;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.profile.VolumeCopyProfile;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.CacheFlushModifier;
import zaltevo.v0912api03.symbol.DriveRefList;
import zaltevo.v0912api03.symbol.LegacyVolRef;
import zaltevo.v0912api03.symbol.ParityScanResponse;
import zaltevo.v0912api03.symbol.PersistentRegistration;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RegisteredPorts;
import zaltevo.v0912api03.symbol.Registrant;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;
import zaltevo.v0912api03.symbol.SnapshotVolume;
import zaltevo.v0912api03.symbol.UnreadableSectorTableEntry;
import zaltevo.v0912api03.symbol.Volume;
import zaltevo.v0912api03.symbol.VolumeActionProgress;
import zaltevo.v0912api03.symbol.VolumeCache;
import zaltevo.v0912api03.symbol.VolumeCandidate;
import zaltevo.v0912api03.symbol.VolumeCopyPriority;
import zaltevo.v0912api03.symbol.VolumeMediaScanParams;
import zaltevo.v0912api03.symbol.VolumeScanPriority;
import zaltevo.v0912api03.symbol.VolumeUsage;
import zaltevo.v0912api03.symbol.VolumeUsageHint;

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

/**
 * Holds the facade, parser, output writer and helper passed at construction. The command methods
 * below all work through these four objects and the array info cached from them.
 */
public class VolumeExecutor
{
/**
 * Separator placed between port labels in buildRegisteredPortsString. It is read once per instance
 * from the global resources.
 */
private final String COMMA = SamResource.getGlobalString( "LIST_SEPERATOR" );
/**
 * Multiplier applied to the segment-size attribute before it is sent to the facade; a script value
 * of 128 becomes 131072.
 */
private static final int KILO_BYTE = 1024;

	/**
	 * Helper that refreshes the facade, resolves names to info objects, tracks the no-refresh flag
	 * and reports errors; nearly every command goes through it.
	 */
	private ExecutorUtils m_ExecutorUtils = null;
	/**
	 * Autoflushing writer for all command output; setWriter replaces it.
	 */
	private PrintWriter m_Out = null;
	private StorageArrayFacade m_Facade = null;
	/**
	 * Snapshot of the array's state. Methods reassign it from ExecutorUtils after refreshing, and
	 * lookups made before a refresh read the older snapshot.
	 */
	private StorageArrayInfo m_SArrayInfo = null;
	/**
	 * Filled once in the constructor from the array info; no method here reassigns it afterwards.
	 */
	private ControllerInfo m_ControllerInfos [] = null;
	/**
	 * Last formatted error message, reassigned before each handleError call; no value is carried
	 * between commands.
	 */
	private String m_ErrorString = null;
	private ScriptParser m_Parser = null;
    /**
     * Scratch argument arrays for MessageFormat, shared by all methods. A method must finish
     * formatting before it calls a helper that may overwrite them, and showRegistrations reads
     * m_TwoArguments exactly as its caller left it.
     */
    private Object [] m_OneArgument = new Object[1];
    private Object [] m_TwoArguments = new Object[2];
    private Object [] m_ThreeArguments = new Object[3];
    private Object [] m_FourArguments = new Object[4];
	/**
	 * Localized reservation type names, indexed directly by the reservation type ID value of a
	 * persistent registration. The order of these seven entries must match those ID values.
	 */
	private final String m_ReservationTypes [] = { 	Resource.getString("RES_TYPE_NONE"), 
											Resource.getString("RES_TYPE_WE"), 
											Resource.getString("RES_TYPE_EA"), 
											Resource.getString("RES_TYPE_WE_RO"), 
											Resource.getString("RES_TYPE_EA_RO"), 
											Resource.getString("RES_TYPE_WE_AR"), 
											Resource.getString("RES_TYPE_EA_AR") };
	/**
	 * Localized controller port labels in resource-key order A0, A1, B0, B1.
	 * buildRegisteredPortsString indexes them 0 to 3, and showRegistrations indexes them by a
	 * registrant's reserved port value.
	 */
	private final String m_ReservedPorts [] = { 	Resource.getString("RES_PORT_A0"), 
										Resource.getString("RES_PORT_A1"), 
										Resource.getString("RES_PORT_B0"), 
										Resource.getString("RES_PORT_B1") };
	/**
	 * Permission mask passed with each new LUN mapping that this class creates, for both volume
	 * and access volume mappings.
	 */
	private static final int ALL_PERMISSIONS = 0x000F;
	/**
	 * Largest number of volumes handed to one clearPersistentRegistrations call in
	 * removeAllVolumeReservations.
	 */
	private static final int PERSISTENT_RESERVATIONS_CLEAR_MAX = 50;

	/**
	 * Reads the array info and its controller list once from the facade; later commands refresh
	 * through ExecutorUtils instead.
	 */
	VolumeExecutor(	StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils executorUtils )
	{
		m_Facade = facade;
		// Autoflush is on, so each println reaches the underlying Writer at once, without an
		// explicit flush.
		m_Out = new PrintWriter( out, true );
		m_Parser = parser;
		m_ExecutorUtils = executorUtils;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		m_ControllerInfos = m_SArrayInfo.getControllerInfos();
	}
	
	/**
	 * Redirects later command output to a new autoflushing PrintWriter; the old PrintWriter is not
	 * closed here.
	 */
	void setWriter( Writer out )
	{
		m_Out = null;
		m_Out = new PrintWriter( out, true );
	}

	/**
	 * Creates a volume from a drive count, leaving the choice of drives to the candidate search.
	 * The steps are: refresh, parse the attributes, fill in default owner, capacity and drive
	 * type, ask ExecutorUtils for a candidate, fill read-ahead and segment size from the usage
	 * hints, then call createVolume. Each failure is reported and ends the command before the
	 * facade is asked to create anything.
	 */
	void createVolumeAuto( int driveCount, Vector paramList ) throws ScriptException
	{
		VolumeCandidate candidate = null;
		CreateVolumeAttributes attributes = null;
		long capacity = 0;
		PhysicalDriveType driveType = null;

		// The level check means the Integer argument is built only when this trace level is
		// active.
		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Creating volume by drive count, count %d", new Integer( driveCount ) );
		} 
		
		// Refresh our volume infos.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Look for parameters that override default settings
		attributes = new CreateVolumeAttributes( paramList, m_Facade, m_Parser, m_ExecutorUtils );
		// Invalid attributes end the command; nothing further is reported here.
		if( !attributes.isValid() )
		{
			return;
		}
		
		// Set the owner of the volume if not all ready set.
		if( attributes.m_Owner == null )
		{
			// With no controller named, CreateVolumeAttributes chooses the owner itself.
			attributes.setOwningController();
		}

		// Set the capacity of the volume if not all ready set.
		if( attributes.m_Capacity != null )
		{
			// A capacity of 0 is the marker for "not given"; once the candidate is built, 0 is
			// replaced by the candidate's usable size.
			capacity = attributes.m_Capacity.longValue();
		}

		// See if we were suppose to map the volume
		boolean mapVolume = !attributes.m_Mapping;

		// Build the volume candidate
		if( attributes.m_DriveType != null )
		{
			Trace.println( 15, "Creating volume by drive count, driveType: " + attributes.m_DriveType.getValue() );
			driveType = attributes.m_DriveType;
		}
		else
		{
			Trace.println( 15, "Creating volume by drive count, using all drive types " + 
												" for candidates because a drive type was not specified." );
			// No drive type was given, so type value 0 is passed, which the trace above describes
			// as accepting all drive types.
			driveType = new PhysicalDriveType( 0 );
		}
		try
		{
			// Capacity may still be 0 at this point. m_TrayLossProtect must be non-null, because
			// booleanValue is called on it.
			candidate = m_ExecutorUtils.createVolCandidateFromDriveCount( 	attributes.m_RaidLevel, 
																			driveCount, 
																			capacity,
																			attributes.m_TrayLossProtect.booleanValue(),
																			driveType );
		}
		catch( ScriptException exception )
		{
			// Turns the candidate failure into a user message with the script line; the command
			// then stops.
			handleScriptException( exception );
			return;
		}

		// Get the capacity if it was not specified
		if( capacity == 0 )
		{
			// For example, if no capacity was given and the candidate offers 500000 usable, the
			// volume is created with 500000.
			capacity = candidate.getUsableSize();
		}

		// Map the Read Ahead multiplier and segment size if the user did not specify it.
		// To do this we will need the Usage Hints.
		try
		{
			// Must run before createVolume, because it fills m_ReadAheadMultiplier and
			// m_SegmentSize, and the createVolume call unboxes both. It throws with a ready-made
			// message when the read-ahead exceeds the array maximum, and that message is reported
			// as is.
			mapAndValidateReadAhead( attributes );
		}
		catch( Exception exception )
		{
			m_ExecutorUtils.handleError( 4, exception.getMessage() , null );
			return;
		}

		// Finally create the volume!
		Trace.println( 15, "Calling createVolume in the facade." );
		try
		{
			// The seventh argument is fixed to false. mapVolume is the inverse of the attributes'
			// m_Mapping flag.
			m_Facade.createVolume( 	attributes.m_Owner,
									candidate,
									attributes.m_UserLabel,
									capacity,
									attributes.m_SegmentSize.intValue(),
									attributes.m_ReadAheadMultiplier.intValue(),
									false,
									mapVolume );
		}
		catch( ManagementOperationFailedException exception )
		{
			// The parser's current line goes into the message so the user can find the failing
			// statement.
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_VOLUME" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

	/**
	 * Creates a volume on an explicit list of drives. The drives are resolved before the
	 * attributes are parsed, and a mix of drive capacities only prints a notice. The candidate,
	 * read-ahead and creation steps match the other create paths; here capacity is filled from the
	 * candidate before mapVolume is computed, which changes nothing because the two are
	 * independent.
	 */
	void createVolumeManual( Vector driveNumbers , Vector paramList ) throws ScriptException
	{
		CreateVolumeAttributes attributes = null;
		DriveInfo driveInfos[] = null;
		VolumeCandidate candidate = null;
		long capacity = 0;
		Vector driveInfoList = null;
		// One-element array used as an out parameter: createDriveInfoArray sets element 0 to false
		// when the listed drives differ in capacity.
		boolean isUniformCapacity[] = { true };

		Trace.println( 15, "Creating volume by drive list." );
		
		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get the drive info objects.
		try
		{
			driveInfoList = m_ExecutorUtils.getDriveInfoList( driveNumbers );
		}
		catch( ScriptException exception )
		{
			// The ScriptException's own type and text are reported as they are.
			m_ExecutorUtils.handleError( exception.getType(), exception.toString(), null );
			return;
		}
		try
		{
			driveInfos = m_ExecutorUtils.createDriveInfoArray( driveInfoList, isUniformCapacity );
		}
		catch( ScriptException exception )
		{
			m_ExecutorUtils.handleError( exception.getType(), exception.toString(), null );
			return;
		}
		if( !isUniformCapacity[0] )
		{
			// Mixed capacities are only a notice; creation continues with the same drives.
			m_Out.println( Resource.getString( "SE_DRIVE_CAPACITY_IS_MIX" ) );
		}

		// Look for attributes that override default settings.
		attributes = new CreateVolumeAttributes( paramList, m_Facade, m_Parser, m_ExecutorUtils );
		if( !attributes.isValid() )
		{
			return;
		}
		
		// Set the owner of the volume if not all ready set.
		if( attributes.m_Owner == null )
		{
			attributes.setOwningController();
		}

		// Set the capacity of the volume if not all ready set.
		if( attributes.m_Capacity != null )
		{
			capacity = attributes.m_Capacity.longValue();
		}

		// Build the volume candidate
		try
		{
			candidate = m_ExecutorUtils.createVolCandidateFromDriveList( 	driveInfos,
																			attributes.m_RaidLevel,
																			capacity,
																			attributes.m_TrayLossProtect.booleanValue() );
		}
		catch( ScriptException exception )
		{
			handleScriptException( exception );
			return;
		}

		// Set the capacity if not all ready set.
		if( capacity == 0 )
		{
			capacity = candidate.getUsableSize();
		}

		// See if we were suppose to map the volume
		boolean mapVolume = !attributes.m_Mapping;

		// Map the Read Ahead multiplier if the user did not specify it.
		try
		{
			mapAndValidateReadAhead( attributes );
		}
		catch( Exception exception )
		{
			m_ExecutorUtils.handleError( 4, exception.getMessage() , null );
			return;
		}

		// Finally create the volume!
		Trace.println( 15, "Calling createVolume in the facade." );
		try
		{
			m_Facade.createVolume( 	attributes.m_Owner,
									candidate,
									attributes.m_UserLabel,
									capacity,
									attributes.m_SegmentSize.intValue(),
									attributes.m_ReadAheadMultiplier.intValue(),
									false,
									mapVolume );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_VOLUME" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

	/**
	 * Creates a volume in an existing volume group. A user label is required, the RAID level
	 * defaults to the group's, and the owner is chosen relative to the group. A free capacity area
	 * may select where in the group the volume is placed, and -1 means none was given. The
	 * candidate, read-ahead and creation steps match the other create paths.
	 */
	void createVolumeOnExistingGroup( int groupNumber, Vector paramList ) throws ScriptException
	{
		CreateVolumeAttributes attributes = null;
		VolumeCandidate candidate = null;
		long capacity = 0;
		int freeCapacityArea = -1;

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Creating volume by volume group, group %d", new Integer( groupNumber ) );
		}

		// Refresh our volume infos.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get volume group information for volume group specified.
		VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup( groupNumber );
		// An unknown group number stops the command before any attributes are parsed.
		if( volumeGroup == null )
		{
			m_TwoArguments[0] = new Integer( groupNumber );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOL_GROUP_CREATE_VOL" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		// Look for parameters that override default settings
		attributes = new CreateVolumeAttributes( paramList, m_Facade, m_Parser, m_ExecutorUtils );
		
		// A user label is required.
		if( attributes.m_UserLabel == null  )
		{
			// A missing label is reported with its own error type, distinct from the invalid-group
			// case above.
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_MISSING_USER_LABEL" ), m_OneArgument );
			m_ExecutorUtils.handleError( 5, m_ErrorString, null );
			return;
		}

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "User label of volume to create: %s", attributes.m_UserLabel );
		}

		// Set the raid level for the volume if not all ready set.
		if( attributes.m_RaidLevel == null )
		{
			// Without an explicit RAID level, the volume takes its group's level.
			attributes.m_RaidLevel = volumeGroup.getRaidLevel();
		}

		// Set the owner of the volume if not all ready set.
		if( attributes.m_Owner == null )
		{
			// Owner selection receives the group number here, unlike the other create paths, which
			// call the no-argument form.
			attributes.setOwningController( groupNumber );
		}

		// Set the capacity of the volume if not all ready set.
		if( attributes.m_Capacity != null )
		{
			capacity = attributes.m_Capacity.longValue();
		}
		if( attributes.m_FreeCapacityArea != null )
		{
			// Stays -1 when the attribute is absent; ExecutorUtils receives that value unchanged.
			freeCapacityArea = attributes.m_FreeCapacityArea.intValue();
		}

		// Build the volume candidate
		try
		{
			candidate = m_ExecutorUtils.createVolCandidateFromGroup( 	volumeGroup,
																		freeCapacityArea,
																		attributes.m_RaidLevel,
																		capacity );
		}
		catch( ScriptException exception )
		{
			handleScriptException( exception );
			return;
		}

		// Get the capacity if not all ready set.
		if( capacity == 0 )
		{
			capacity = candidate.getUsableSize();
		}

		// See if we were suppose to map the volume
		boolean mapVolume = !attributes.m_Mapping;

		// Map the Read Ahead multiplier and segment size if the user did not specify it.
		// To do this we will need the Usage Hints.
		try
		{
			mapAndValidateReadAhead( attributes );
		}
		catch( Exception exception )
		{
			m_ExecutorUtils.handleError( 4, exception.getMessage() , null );
			return;
		}

		// Finally create the volume!
		Trace.println( 15, "Calling createVolume in facade." );
		try
		{
			m_Facade.createVolume( 	attributes.m_Owner,
									candidate,
									attributes.m_UserLabel,
									capacity,
									attributes.m_SegmentSize.intValue(),
									attributes.m_ReadAheadMultiplier.intValue(),
									false,
									mapVolume );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATING_VOLUME" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

	/**
	 * Recreates a volume from explicit settings and drives through the facade's recoverVolume.
	 * RecoverVolumeAttributes gathers and checks the parameters, the drive list and the group
	 * number. The drive list is then converted to a DriveRefList for the call.
	 */
	void recoverVolume( Vector paramList, Vector driveList, Integer groupNumber ) throws ScriptException
	{
		RecoverVolumeAttributes attributes = null;
		DriveRefList driveRefList = null;
		int driveSpecificVolumeGroup = 0;

		Trace.println( 15, "Recover volume." );

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		attributes = new RecoverVolumeAttributes( 	paramList, 
													driveList, 
													groupNumber, 
													m_Facade, 
													m_Parser, 
													m_ExecutorUtils );
		if( !attributes.isValid() )
		{
			return;
		}

		try
		{
			// Converts the attribute's drive list into the reference list that recoverVolume
			// expects.
			driveRefList = JALUtil.createDriveRefList( attributes.m_DriveList );
			if( attributes.m_DriveSpecificVolumeGroup != null )
			{
				// Stays 0 when the attribute is absent, and 0 is passed to the facade.
				driveSpecificVolumeGroup = attributes.m_DriveSpecificVolumeGroup.intValue();
			}
			if( attributes.m_ReadAheadMultiplier == null )
			{
				// A read-ahead is filled in only when the script gave none; an explicit value is
				// kept.
				attributes.setReadAheadMultiplier();
			}
			
			m_Facade.recoverVolume(	attributes.m_Owner,
									attributes.m_RaidLevel, 
									attributes.m_UserLabel, 
									attributes.m_Capacity, 
									attributes.m_Offset, 
									attributes.m_ReadAheadMultiplier,
									attributes.m_SegmentSize,
									driveSpecificVolumeGroup,
									driveRefList );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RECOVERING_VOLUME" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

	/**
	 * Deletes each named volume or snapshot in turn. A name is looked up first as a standard
	 * volume and then as a snapshot, and a lookup exception is reported as an ambiguous name. Each
	 * failure is reported and the loop moves on, so one bad name does not stop the others.
	 */
	void deleteVolumes( Vector ids ) throws ScriptException
	{
		String id = null;
		Volume volume = null;
		SnapshotVolume snapshot = null;
		boolean deletingSnapshot = false;

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		for( int nameIndex = 0 ; nameIndex < ids.size() ; nameIndex++ )
		{
			id = (String)ids.elementAt( nameIndex );
			// This flag decides which reference is deleted below, so it is cleared before each
			// name's lookup.
			deletingSnapshot = false;
			
			try
			{
				volume = m_ExecutorUtils.getVolumeInfo( id );
				if( volume == null )
				{
					snapshot = m_ExecutorUtils.getSnapshotInfo( id );
					if( snapshot != null )
					{
						deletingSnapshot = true;
					}
				}
			}
			catch( Exception exception )
			{
				// If an exception is thrown it means the we can not get a unique id for the volume
				// Notify the user
				m_TwoArguments[0] = id;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ), m_TwoArguments ) +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				continue;
			}
			// If not volume or snapshot was found, then notify the user
			if( volume == null && snapshot == null )
			{
				m_TwoArguments[0] = id;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments ) +
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				continue;
			}
			// Otherwise we found a volume or snapshot, now delete it.
			try
			{
				// A standard volume takes precedence; the snapshot reference is used only when no
				// volume matched this name.
				if( !deletingSnapshot )
				{
					m_Facade.deleteVolume( volume.getVolumeRef() );
				}
				else
				{
					m_Facade.deleteVolume( snapshot.getSnapshotRef() );
				}
			}
			catch( ManagementOperationFailedException exception )
			{
				m_TwoArguments[0] = id;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_VOLUME" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			}
		}
	}

	/**
	 * Deletes each standard volume in the refreshed info. The first facade failure is reported and
	 * ends the loop, leaving the remaining volumes in place.
	 */
	void deleteAllVolumes() throws ScriptException
	{
		VolumeInfo volumes[] = null;

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		volumes = m_SArrayInfo.getVolumeInfos();
		for( int volIndex = 0 ; volIndex < volumes.length ; volIndex++ )
		{
			try
			{
				m_Facade.deleteVolume( volumes[volIndex].getVolumeRef() );
			}
			catch( ManagementOperationFailedException exception )
			{
				// No script name exists in this command, so the failed volume is identified by its
				// user label.
				m_TwoArguments[0] = volumes[volIndex].getUserAssignedLabel();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_VOLUME" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				break;
			}
		}
	}

	/**
	 * Starts a dynamic expansion of one volume to its current capacity plus increaseBy, optionally
	 * onto extra drives. It does not refresh first, and resolves the name against the info already
	 * loaded. setNormalVolumeCommand calls it with the volume's label and the capacity attribute's
	 * values.
	 */
	void increaseVolumeCapacity( String volumeId, Vector driveLabels, long increaseBy ) throws ScriptException
	{
		VolumeInfo volumeInfo = null;
		DriveInfo driveInfos [] = null;
		Vector driveInfoList = null;
		boolean isUniformCapacity[] = { true };
	
		try
		{
			volumeInfo = m_ExecutorUtils.getVolumeInfo( volumeId );
		}
		catch( Exception exception )
		{
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		if( volumeInfo == null )
		{
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_START" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
	
		// The target size passed on is absolute: a volume of 1000 with increaseBy 500 is expanded
		// to 1500.
		long newVolumeCapacity = (long) increaseBy + volumeInfo.getCapacity();

		// With no drive labels, driveInfos stays null and is passed to the facade as null.
		if( !driveLabels.isEmpty() )
		{
			// Get the drive info object.
			try
			{
				driveInfoList = m_ExecutorUtils.getDriveInfoList( driveLabels );
			}
			catch( ScriptException exception )
			{
				m_ExecutorUtils.handleError( exception.getType(), exception.toString(), null );
				return;
			}
			try
			{
				// The same out-parameter pattern as createVolumeManual: element 0 turns false for
				// drives of mixed capacity, which only prints a notice.
				driveInfos = m_ExecutorUtils.createDriveInfoArray( driveInfoList, isUniformCapacity );
			}
			catch( ScriptException exception )
			{
				m_ExecutorUtils.handleError( exception.getType(), exception.toString(), null );
				return;
			}
			if( !isUniformCapacity[0] )
			{
				m_Out.println( Resource.getString( "SE_DRIVE_CAPACITY_IS_MIX" ) );
			}
		}
		try
		{
			m_Facade.startVolumeExpansion( volumeInfo, driveInfos, newVolumeCapacity );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_PERFORMING_DVE" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
		}
	}

	/**
	 * Wraps the single name in a list and applies the parameters through setVolumeCommand,
	 * matching by user label.
	 */
	void setVolumeByName( String volumeName, Vector paramList ) throws ScriptException
	{
		Vector nameList = new Vector();

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Set volume command by volume name called for volume %s.", volumeName );
		} 

		nameList.add( volumeName );
		setVolumeCommand( nameList, paramList, true );
	}

	/**
	 * Same as setVolumeByName, but the name is matched as a world wide name.
	 */
	void setVolumeByWwn( String wwn, Vector paramList ) throws ScriptException
	{
		Vector wwnList = new Vector();

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Set volume command by wwn called for volume %s.", wwn );
		} 

		wwnList.add( wwn );
		setVolumeCommand( wwnList, paramList, false );		
	}

	/**
	 * Applies the parameters to each standard volume in the refreshed info; snapshots are not
	 * included. setNormalVolumeCommand returns on its own errors, so a problem with one volume
	 * does not stop the loop.
	 */
	void setAllVolumes( Vector paramList ) throws ScriptException
	{
		VolumeInfo volumeInfos[] = null;

		Trace.println( 15, "Set all volumes command called." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Pull a new copy of the volumes.
		volumeInfos = m_SArrayInfo.getVolumeInfos();
		for( int volumeIndex = 0 ; volumeIndex < volumeInfos.length ; volumeIndex++ )
		{
			setNormalVolumeCommand( volumeInfos[volumeIndex], paramList );
		}	
	}

	/**
	 * Resolves each entry, by label or by WWN when byName is false, to a standard volume, falling
	 * back to a snapshot. It then sends the entry down the snapshot path or the standard settings
	 * path. Lookup exceptions are reported as ambiguous names and unmatched entries as unknown
	 * names, and both are skipped.
	 */
	void setVolumeCommand( Vector nameList, Vector paramList, boolean byName ) throws ScriptException
	{
		VolumeInfo volume = null;
		boolean isSnapshot = false;
		SnapshotVolumeInfo snapshot = null;

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		for( int nameIndex = 0 ; nameIndex < nameList.size() ; nameIndex++ )
		{
			isSnapshot = false;
			try
			{
				// Get the volume info
				if( byName )
				{
					volume = m_ExecutorUtils.getVolumeInfo( (String)nameList.elementAt( nameIndex ) );
				}
				else
				{
					volume = m_ExecutorUtils.getVolumeInfoByWwn( (String)nameList.elementAt( nameIndex ) );
				}
				if( volume == null )
				{
					if( byName )
					{
						snapshot = m_ExecutorUtils.getSnapshotInfo( (String)nameList.elementAt( nameIndex ));
					}
					else
					{
						snapshot = m_ExecutorUtils.getSnapshotInfoByWwn( (String)nameList.elementAt( nameIndex ));
					}
					if( snapshot != null )
					{
						isSnapshot = true;
					}

				}
			}
			catch( Exception exception )
			{
				// If an exception is thrown it means the we can not get a unique id for the volume
				// The user is notified
				m_TwoArguments[0] = (String)nameList.elementAt( nameIndex );
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				continue;
			}
			// If not volume was found, then notify the user
			if( volume == null && snapshot == null )
			{
				m_TwoArguments[0] = (String)nameList.elementAt( nameIndex );
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ), m_TwoArguments ) +
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				continue;
			}
			// Otherwise we found a volume or snapshot, now apply the changes
			if( isSnapshot )
			{
				setSnapshotVolumeCommand( snapshot, paramList );
			}
			else
			{
				setNormalVolumeCommand( volume, paramList );
			}			
		}
	}

	/**
	 * Applies snapshot settings: repository-full policy, warning threshold, label and LUN mapping.
	 * The no-refresh flag in ExecutorUtils is first set, and is cleared only when a value really
	 * differs from the snapshot's current one, so re-sending unchanged values causes no refresh.
	 * Each group of settings goes out in its own facade call, and the first failure stops the
	 * rest.
	 */
	private void setSnapshotVolumeCommand( SnapshotVolumeInfo volume, Vector paramList ) throws ScriptException
	{
		int warningThreshold = 0;
		RepositoryFullPolicy policy = null;
		String userLabel = null;
		VolumeMapping mapping = null;
		boolean purgeReservations = false;

		boolean isWarningThresholdAttributeFound = false;
		boolean isPolicyAttributeFound = false;
		boolean isUserLabelAttributeFound = false;
		boolean isMappingAttributeFound = false;

		Enumeration iter = paramList.elements();
		Attribute parsedAttribute = null;
		
		Trace.println( 15, "Set snapshot volume command called." );
		// Cleared again below for each attribute that actually changes the snapshot.
		m_ExecutorUtils.setNoRefreshNeeded( true );

		// Get the parameters
		while( iter.hasMoreElements() )
		{
			parsedAttribute = (Attribute)iter.nextElement();
			switch( parsedAttribute.getAttributeType() )
			{
				// The case labels are the parser's attribute type codes. Each case casts the
				// attribute to the value-pair class that its code carries.
				case( 39 ):
					// The policy was passed as a string and we need an object.
					policy = ExecutorUtils.getRepositoryFullPolicy( ((StringAttributeValuePair)parsedAttribute).getValue() );
					// Only a policy different from the current one counts as found. The same
					// policy leaves the flag unset, and no facade call is made for it.
					if( volume.getRepFullPolicy().getValue() != policy.getValue() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isPolicyAttributeFound = true;
					}
					break;
				case( 36 ):
					warningThreshold = ((IntegerAttributeValuePair)parsedAttribute).getValue();
					// The same rule applies to the threshold: with a current threshold of 50, a
					// script value of 50 changes nothing.
					if( volume.getFullWarnThreshold() != warningThreshold )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isWarningThresholdAttributeFound = true;
					}
					break;
				case( 88 ):
					mapping = (VolumeMapping)((ObjectAttributeValuePair)parsedAttribute).getObject();
					// A mapping is applied whenever one is given, and giving it does not clear the
					// no-refresh flag.
					isMappingAttributeFound = true;
					break;
				case( 13 ):
					userLabel = ((StringAttributeValuePair)parsedAttribute).getValue();
					if( !userLabel.equals( volume.getUserAssignedLabel() ) )
					{						
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isUserLabelAttributeFound = true;
					}
					break;
				case( 111 ):
					// Only changes how setVolumeLUNMapping treats an existing mapping.
					purgeReservations = ((BooleanAttributeValuePair)parsedAttribute).getValue();
					break;
				default:
				{			
					// Any other attribute type rejects the whole command before any setting is
					// applied.
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOLUME" ), m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
			}
		}
		
		// Use the current warning threshold and policy for the settings that were not given.
		if( !isWarningThresholdAttributeFound )
		{
			// setSnapshotParams takes both values together, so the one not being changed is filled
			// from the snapshot's current state.
			warningThreshold = volume.getFullWarnThreshold();
		}
		if( !isPolicyAttributeFound )
		{
			// Built from the snapshot's current policy so that the call below resends it
			// unchanged.
			policy = new RepositoryFullPolicy( volume.getRepFullPolicy() );
		}

		// Now apply the settings one at a time. This will make it more specific with which setting
		// was invalid if one is invalid.
		if( isPolicyAttributeFound || isWarningThresholdAttributeFound )
		{
			Trace.println( 15, "Attempting to set snapshot volume parameters." );
			// The current extent start and size are passed back unchanged. The last argument is
			// the fixed value 2, used by both snapshot-parameter calls in this class.
			try
			{
				// Keep the current extent.
				m_Facade.setSnapshotParams(	volume,
											warningThreshold,
											volume.getExtentStart(),
											volume.getExtentSize(),
											policy,
											2 );
			}
			catch ( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_SNAPSHOT_PARMS" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}		
		
		if( isUserLabelAttributeFound )
		{
			// Make the call to change user label.
			try
			{
				// The label goes in a separate call, so a failure here is reported as a label
				// error even after the parameter call has already succeeded.
				m_Facade.setSnapshotUserLabel( volume, userLabel );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_USER_LABEL" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}

		if( isMappingAttributeFound )
		{
			// The mapping comes last, after the snapshot's own settings have succeeded.
			setVolumeLUNMapping( volume, mapping, purgeReservations );
		}
	}

	/**
	 * Creates or moves the LUN mapping of a volume or snapshot for a host, a host group or the
	 * default group. The client is resolved first: mapping type 1 looks up a host and type 2 a
	 * host group, while an empty client name or the default-group flag leaves userObject null. If
	 * purgeReservations is set, or the volume has no mapping at all, a new mapping is created;
	 * otherwise this client's single existing mapping is moved to the new LUN.
	 */
	private void setVolumeLUNMapping( VolumeInterface iface, VolumeMapping mapping, boolean purgeReservations ) 
														throws ScriptException
	{
		LunMappingInfo [] mappings = null;
		TopologyElement userObject= null;
		String clientName = mapping.getClientName();
		VolumeMapping search = new VolumeMapping();

		// Validate the mapping info.
		if( clientName.equals( "" ) || mapping.isDefaultGroupMapping() )
		{
			// The initiator is the default group.
			search.setDefaultGroupMapping();
		}
		else
		{
			if( mapping.getMappingType() == 1 )
			{
				userObject = (HostInfo)m_SArrayInfo.getHostInfoFor( clientName );
			}
			else if( mapping.getMappingType() == 2 )
			{
				userObject = (ClusterInfo)m_SArrayInfo.getClusterInfoFor( clientName );
			}
			
			// A named client that is not found as a host or host group stops the command. A
			// mapping type other than 1 or 2 also ends here, because userObject stays null.
			if( userObject == null )
			{
				m_TwoArguments[0] = mapping.getClientName();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_FINDING_CLIENT_INFO" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null );
				return;
			}
		}
		
		// The search carries the volume's display label, which findMappings compares with each
		// mapping's volume name.
		search.setVolume( iface.getDisplayLabel() );
		search.setClientName( mapping.getClientName() );
		search.setMappingType( mapping.getMappingType() );
		// With clientOnly false, every mapping of this volume matches, whatever client it belongs
		// to.
		mappings = findMappings( search, false );

		try
		{
			// A new mapping is created when reservations are to be purged, even if mappings exist,
			// or when the volume has no mapping yet.
			if( purgeReservations  || mappings == null || mappings.length < 1)
			{
				// Snapshots and standard volumes give their references through different getters,
				// so the type is checked before creating.
				if( iface instanceof SnapshotVolumeInfo )
				{
					m_Facade.createLUNMapping( 	((SnapshotVolumeInfo)iface).getSnapshotRef(),
												mapping.getLun(), 
												ALL_PERMISSIONS, 
												userObject );
				}
				else
				{
					m_Facade.createLUNMapping( 	((VolumeInfo)iface).getVolumeRef(), 
												mapping.getLun(), 
												ALL_PERMISSIONS, 
												userObject );
				}
			}
			else
			{
				// Get the expanded list of the volume's mappings.
				mappings = findMappings( search, true );
				// With clientOnly true the matches are narrowed to this client, and exactly one
				// must remain so it is clear which mapping to move; zero or two matches report an
				// ambiguous mapping.
				if( mappings == null || mappings.length != 1)
				{
					m_TwoArguments[0] = iface.getDisplayLabel();
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_TWO_VOL_LUN_MAPPING" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, null );
					return;
				}
				// Moving changes the existing mapping's LUN and client instead of creating a
				// second mapping.
				m_Facade.moveLUNMapping( mappings[0], mapping.getLun(), userObject );
			}
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOLUME_LUN" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

	/**
	 * Applies any mix of settings to one standard volume: cache, media scan, reconstruction
	 * priority, label, snapshot repository parameters, preferred owner, mirror role, mapping,
	 * capacity and segment size. The parameters are first collected into flags and into working
	 * copies of the cache and media-scan settings, and only values that differ from the current
	 * ones are marked. Each group is then sent in its own facade call in a fixed order. Failures
	 * in the cache, media-scan, reconstruction, label and repository steps end the method, while
	 * owner and mirror-role facade failures are reported and the later steps still run.
	 */
	private void setNormalVolumeCommand( VolumeInfo volume, Vector paramList ) throws ScriptException
	{
		String controllerName = null;
		String mirrorRoleName = null;
		MirrorProxyVolumeInfo mirror = null;
		RepositoryFullPolicy policy = null;
		String userLabel = null;
		int reconstructionPriority = 0;
		// The default role value, kept when the role name matches neither the primary nor the
		// secondary string.
		int mirrorRole = 2;
		boolean mirrorWritable = false;
		int warningThreshold = 0;
		VolumeMapping mapping = null;
		int segmentSize = 0;

		boolean isReconstructionPriorityAttributeFound = false;
		boolean isUserLabelAttributeFound = false;
		boolean isSnapshotRepositoryPolicyAttributeFound = false;
		boolean isSnapshotRepositoryFullWarningThresholdAttributeFound = false;
		boolean isVolumeCacheEnableAttributeFound = false;
		boolean isCwobAttributeFound = false;
		boolean isVolumeCacheReadAheadAttributeFound = false;
		boolean isReadCachingAttributeFound = false;
		boolean isWriteCachingAttributeFound = false;
		boolean isCacheFlushAttributeFound = false;
		boolean isVolumeMediaScanAttributeFound = false;
		boolean isMediaScanEnabledAttributeFound = false;
		boolean isPreferredControllerAttributeFound = false;
		boolean isMirrorRoleAttributeFound = false;
		boolean isMappingAttributeFound = false;
		boolean isSegmentSizeAttributeFound = false;
		boolean purgeReservations = false;
		boolean isCapacityAttributeFound = false;
		CapacityAttributeValuePair capacityParam = null;

		Enumeration iter = paramList.elements();
		Attribute parsedAttribute = null;
		SnapshotVolumeInfo repository = null;
		// Repository volumes also get their snapshot parameters sent again below.
		boolean isRepositoryVolume = volume.isRepository();

		m_ExecutorUtils.setNoRefreshNeeded( true );

		if( isRepositoryVolume )
		{
			// The repository's snapshot info supplies the current threshold and policy, used both
			// to detect changes and as defaults.
			repository = m_SArrayInfo.getSnapshotVolumeInfoFor( volume.getVolumeRef() );
		}

		// Grab the cache settings from the current volume.
		VolumeCache cache = volume.getCache();
		// Working copy changed by the parsing loop and sent as a whole; the volume's own cache
		// object is only read.
		VolumeCache cachePreferences = new VolumeCache( cache );

		// Grab media scan settings from the current volume.
		VolumeMediaScanParams mediaScan = volume.getMediaScan();
		// Working copy for the media-scan settings, handled the same way as the cache copy.
		VolumeMediaScanParams mediaScanPreferences = new VolumeMediaScanParams( mediaScan );

		// get the parameters
		while( iter.hasMoreElements() )
		{
			parsedAttribute = (Attribute)iter.nextElement();
			switch( parsedAttribute.getAttributeType() )
			{
				case( 39 ):
					policy = ExecutorUtils.getRepositoryFullPolicy( ((StringAttributeValuePair)parsedAttribute).getValue() );
					// For a volume that is not a repository, the policy is parsed but never
					// applied.
					if( repository != null )
					{
						if( repository.getRepFullPolicy().getValue() != policy.getValue() )
						{
							m_ExecutorUtils.setNoRefreshNeeded( false );
							isSnapshotRepositoryPolicyAttributeFound = true;
						}
					}
					break;
				case( 36 ):
					warningThreshold = ((IntegerAttributeValuePair)parsedAttribute).getValue();
					if( repository != null )
					{
						if( repository.getFullWarnThreshold() != warningThreshold )
						{
							m_ExecutorUtils.setNoRefreshNeeded( false );
							isSnapshotRepositoryFullWarningThresholdAttributeFound = true;
						}
					}													
					break;
				case( 88 ):
					isMappingAttributeFound = true;
					mapping = (VolumeMapping)((ObjectAttributeValuePair)parsedAttribute).getObject();
					break;
				case( 12 ):
					// An owner attribute clears the no-refresh flag even when the named controller
					// already owns the volume.
					m_ExecutorUtils.setNoRefreshNeeded( false );
					isPreferredControllerAttributeFound = true;
					controllerName = ((StringAttributeValuePair)parsedAttribute).getValue();
					break;
				case( 54 ):
					m_ExecutorUtils.setNoRefreshNeeded( false );
					isMirrorRoleAttributeFound = true;
					mirrorRoleName = ((StringAttributeValuePair)parsedAttribute).getValue();
					// Role names are compared, ignoring case, with localized resource strings.
					if( mirrorRoleName.equalsIgnoreCase( Resource.getString( "SE_MIRROR_PRIMARY" ) ) )
					{
						mirrorRole = 0;
					}
					else if( mirrorRoleName.equalsIgnoreCase( Resource.getString( "SE_MIRROR_SECONDARY" ) ) )
					{
						mirrorRole = 1;
					}
					break;
				case( 55 ):
					m_ExecutorUtils.setNoRefreshNeeded( false );
					// The writable flag is used only when a role change is applied.
					mirrorWritable = ((BooleanAttributeValuePair)parsedAttribute).getValue();
					break;
				case( 13 ):
					userLabel = ((StringAttributeValuePair)parsedAttribute).getValue();
					if( !userLabel.equals( volume.getUserAssignedLabel() ) )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isUserLabelAttributeFound = true;
					}
					break;
				case( 15 ):
					reconstructionPriority = ((IntegerAttributeValuePair)parsedAttribute).getValue();
					if( reconstructionPriority != volume.getReconPriority() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isReconstructionPriorityAttributeFound = true;
					}
					break;
				case( 25 ):
					if( ((BooleanAttributeValuePair)parsedAttribute).getValue() != cachePreferences.getMirrorEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isVolumeCacheEnableAttributeFound = true;
						cachePreferences.setMirrorEnable( ((BooleanAttributeValuePair)parsedAttribute).getValue() );
					}
					break;
				case( 16 ):
					if( ((BooleanAttributeValuePair)parsedAttribute).getValue() != cachePreferences.getReadCacheEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isReadCachingAttributeFound = true;
						cachePreferences.setReadCacheEnable( ((BooleanAttributeValuePair)parsedAttribute).getValue() );
					}
					break;
				case( 28 ):
					if( ((BooleanAttributeValuePair)parsedAttribute).getValue() != cachePreferences.getWriteCacheEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isWriteCachingAttributeFound = true;
						cachePreferences.setWriteCacheEnable( ((BooleanAttributeValuePair)parsedAttribute).getValue() );
					}
					break;
				case( 27 ):
					// A value above the array's maximum read-ahead rejects the whole command. With
					// a maximum of 4, a value of 5 stops it before any setting is applied.
					int maxReadAheadMult = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();
					if (((IntegerAttributeValuePair)parsedAttribute).getValue() > maxReadAheadMult)
					{
						m_TwoArguments[0] = new Integer( maxReadAheadMult );
						m_TwoArguments[1] = new Integer( m_Parser.getLine() );
						m_ErrorString = MessageFormat.format( Resource.getString( "SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX" ), m_TwoArguments );
						m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;
					}
					if( ((IntegerAttributeValuePair)parsedAttribute).getValue() != cachePreferences.getReadAheadMultiplier() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isVolumeCacheReadAheadAttributeFound = true;
						cachePreferences.setReadAheadMultiplier( ((IntegerAttributeValuePair)parsedAttribute).getValue() );
					}
					break;
				case( 4 ):
					// Compared with the numeric value of the current flush modifier, then wrapped
					// in a new CacheFlushModifier.
					if( ((IntegerAttributeValuePair)parsedAttribute).getValue() != cachePreferences.getCacheFlushModifier().getValue() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isCacheFlushAttributeFound = true;
						cachePreferences.setCacheFlushModifier( new CacheFlushModifier( ((IntegerAttributeValuePair)parsedAttribute).getValue() ) );
					}
					break;
				case( 5 ):
					if( ((BooleanAttributeValuePair)parsedAttribute).getValue() != cachePreferences.getCwob() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isCwobAttributeFound = true;
						cachePreferences.setCwob( ((BooleanAttributeValuePair)parsedAttribute).getValue() );
					}
					break;
				case( 17 ):
					if( ((BooleanAttributeValuePair)parsedAttribute).getValue() != mediaScanPreferences.getParityValidationEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isVolumeMediaScanAttributeFound = true;
						mediaScanPreferences.setParityValidationEnable( ((BooleanAttributeValuePair)parsedAttribute).getValue() );
						// If redundancy checking is enable then enable media scanning, since it is going to be enabled.
						if( mediaScanPreferences.getParityValidationEnable() )
						{
							mediaScanPreferences.setEnable( true );
						}
					}
					break;
				case( 18 ):
					if( ((BooleanAttributeValuePair)parsedAttribute).getValue() != mediaScanPreferences.getEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						isMediaScanEnabledAttributeFound = true;
						mediaScanPreferences.setEnable( ((BooleanAttributeValuePair)parsedAttribute).getValue() );
						// If media is disabled then disable redundancy since it is going to be disabled.
						if( !mediaScanPreferences.getEnable() )
						{
							mediaScanPreferences.setParityValidationEnable( false );
						}
					}
					break;
				case( 20 ):
					// The capacity pair carries both the increase and an optional drive list, both
					// later passed to increaseVolumeCapacity.
					capacityParam = (CapacityAttributeValuePair)parsedAttribute;
					isCapacityAttributeFound = true;
					break;
				case( 111 ):
					purgeReservations = ((BooleanAttributeValuePair)parsedAttribute).getValue();
					break;
				case( 14 ):
					isSegmentSizeAttributeFound = true;
					// The script value is scaled by KILO_BYTE, so 256 becomes 262144 before it is
					// sent.
					segmentSize = (( (IntegerAttributeValuePair)parsedAttribute ).getValue() * KILO_BYTE );
					// When this SalsaResource setting is TRUE, any segment size attribute rejects
					// the command.
					if(SalsaResource.getString("CUSTOMIZED_APOLLO_CLIENT").equalsIgnoreCase("TRUE"))
					{
						m_ErrorString = Resource.getString( "SE_ERROR_SET_VOLUME_SEGMENT_SIZE_UNSUPPORTED" );
						m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;
					}
					break;
				default:
					// An unknown attribute type rejects the command before anything is applied.
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOLUME" ), m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}

		// For a repository volume, use its current threshold and policy for the settings that were not given.
		if( !isSnapshotRepositoryFullWarningThresholdAttributeFound && isRepositoryVolume )
		{
			// Defaults come from the repository's current values, so the setSnapshotParams call
			// below does not reset a setting that was not given.
			warningThreshold = repository.getFullWarnThreshold();
		}
		if( !isSnapshotRepositoryPolicyAttributeFound && isRepositoryVolume )
		{
			policy = new RepositoryFullPolicy( repository.getRepFullPolicy() );
		}

		// Now apply the setting one at a time. This will make it more specific with which setting
		// was invalid if one is invalid.
		if( isVolumeCacheEnableAttributeFound || isCacheFlushAttributeFound || isReadCachingAttributeFound || isWriteCachingAttributeFound ||
			isCwobAttributeFound || isVolumeCacheReadAheadAttributeFound )
		{
			// One facade call carries all six cache fields, so changing a single flag resends the
			// other current values unchanged.
			Trace.println( 15, "Attempting to set volume cache parameters." );
			try
			{
				// Make the call to change the volume's cache parameters.
				m_Facade.setVolumeCacheParams(	volume, cachePreferences );	
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_CACHE" ), m_OneArgument );				
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}

		if (isVolumeMediaScanAttributeFound || isMediaScanEnabledAttributeFound)
		{
			Trace.println( 15, "Attempting to set volume media scan parameters." );
			try
			{
				// The working copy already keeps the parity and scan flags consistent, as set by
				// the parsing loop.
				m_Facade.setVolumeMediaScanParams(volume, mediaScanPreferences);
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_MEDIA_SCAN" ), m_OneArgument );				
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}

		if( isReconstructionPriorityAttributeFound )
		{	
			if( Trace.isTracing( 15 ) )
			{
				Trace.printf( 15, "Attempting to set volume reconstruction priority to %d", new Integer( reconstructionPriority ) );
			}

			// Make the call to change reconstruction priority.
			try
			{
				m_Facade.setVolumeParams(	volume,
											reconstructionPriority );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_RECON" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}

		if( isUserLabelAttributeFound )
		{
			if( Trace.isTracing( 15 ) )
			{
				Trace.printf( 15, "Attempting to set volume user label to %s.", userLabel );
			}

			// Make the call to change user label.
			try
			{
				m_Facade.setVolumeUserLabel( volume, userLabel );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_USER_LABEL" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}

		// Sent whenever the volume is a repository and the earlier steps succeeded, even if
		// neither the threshold nor the policy changed.
		if( isRepositoryVolume )
		{
			Trace.println( 15, "Attempting to set snapshot volume parameters." );
			// Keeps the repository's current extent; only the threshold and policy can differ from
			// what the array already holds.
			try
			{
				// Keep the current extent.
				m_Facade.setSnapshotParams(	repository,
											warningThreshold,
											repository.getExtentStart(),
											repository.getExtentSize(),
											policy,
											2 );
			}
			catch ( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_SNAPSHOT_PARMS" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}

		if( isPreferredControllerAttributeFound )
		{
			// The controller is looked up only at this point, so an unknown name is reported after
			// the earlier settings have already been applied.
			ControllerInfo newController = m_ExecutorUtils.getControllerInfo( controllerName );
			if( newController == null )
			{
				m_TwoArguments[0] = controllerName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_SET_VOL" ), m_TwoArguments ) +
								Resource.getString( "SE_PROB_CAUSE_INVALID_CONTROLLER" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			if( Trace.isTracing( 15 ) )
			{
				Trace.printf( 15, "Attempting to set volume owner to %s.", controllerName );
			}

			try
			{
				// A failure here is reported without returning, so the mirror, mapping, capacity
				// and segment steps still run.
				m_Facade.assignVolumeOwnership( volume, newController ) ;
			}
			catch( ManagementOperationFailedException exception )
			{
				m_TwoArguments[0] = volume.getUserAssignedLabel();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_ASSIGNING_VOL" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			}
		}

		if( isMirrorRoleAttributeFound )
		{
			// A volume that is not mirrored gives null here and stops the method with a not-found
			// message.
			mirror = m_SArrayInfo.getMirrorProxyVolumeInfoFor( volume );
			if( mirror == null )
			{
				m_TwoArguments[0] = volume.getUserAssignedLabel();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ), m_TwoArguments ) + 
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				Trace.println( 15,  m_TwoArguments[0] + " is not a mirror vol." );
				return;
			}

			if( Trace.isTracing( 15 ) )
			{
				Trace.printf( 15, "Attempting to change role to %s.", mirrorRoleName );
			}


			try
			{
				m_Facade.roleChangeMirror( mirror, mirrorRole, mirrorWritable );
			}
			catch( ManagementOperationFailedException exception )
			{
				 // No message is shown for return code 166.
				 if( exception.getJALReturnCode().getValue() != 166 )
				 {
					m_TwoArguments[0] = volume.getUserAssignedLabel();
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MIRROR_CHANGE_ROLE" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				}
			}
		}
		
		if( isMappingAttributeFound )
		{
			setVolumeLUNMapping( volume, mapping, purgeReservations );	
		}

		// Expansion resolves the volume again through its user label and adds the increase to its
		// current capacity.
		if( isCapacityAttributeFound )
		{
			// Expand the volume by the given capacity.
			increaseVolumeCapacity( volume.getUserAssignedLabel(),
									capacityParam.getDriveList(), 
									capacityParam.getCapacity() );
		}

		if( isSegmentSizeAttributeFound )
		{
			try
			{
				// Segment resizing runs last, so its failure needs no early return.
				m_Facade.startVolumeSegmentSizing( segmentSize, volume );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_TwoArguments[0] = volume.getUserAssignedLabel();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString ( "SE_ERROR_SET_VOLUME_SEGMENT_SIZE" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			}
		}
	}

	/**
	 * Maps the access volume to a host, a host group or the default group at a LUN. If a mapping
	 * of the access volume already exists for that client, it is moved to the new LUN; otherwise a
	 * new access volume mapping is created. The client is resolved against the info already
	 * loaded, and findMappings refreshes only afterwards.
	 */
	void setAccessVolumeMapping( VolumeMapping mapping ) throws ScriptException
	{
		LunMappingInfo [] mappings = null;
		TopologyElement userObject = null;
		String clientName = mapping.getClientName();
		boolean clientIsDefaultHostGroup = mapping.isDefaultGroupMapping();
		boolean moveMapping = false;
		VolumeMapping search = new VolumeMapping();

		if( mapping.getMappingType() == 1 )
		{
			userObject = m_SArrayInfo.getHostInfoFor( clientName );;
		}
		else if( mapping.getMappingType() == 2 )
		{
			userObject = m_SArrayInfo.getClusterInfoFor( clientName );;
		}

		// The default group has no topology element, so a null userObject is accepted only with
		// the default-group flag.
		if( userObject == null )
		{
			if( clientIsDefaultHostGroup )
			{
				search.setDefaultGroupMapping();
			}
			else
			{
				m_TwoArguments[0] = mapping.getClientName();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_FINDING_CLIENT_INFO" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null );
				return;
			}
		} 

		search.setVolume( mapping.getVolume() );
		// Marks the search so that findMappings includes access volume mappings, which it
		// otherwise skips.
		search.setAccessVolumeMapping();
		search.setClientName( mapping.getClientName() );
		search.setMappingType( mapping.getMappingType() );
		mappings = findMappings( search, true );
		// findMappings returns an array, possibly empty and never null; when several mappings
		// match, the first is moved.
		if( mappings.length > 0 )
		{
			moveMapping = true;
		}

		// Used only when a new access volume mapping has to be created.
		AccessVolumeInfo access = m_SArrayInfo.getAccessVolumeInfo();

		try
		{
			if( moveMapping )
			{
				m_Facade.moveLUNMapping( mappings[0], mapping.getLun(), userObject );
			}
			else
			{
				m_Facade.createUTMLUNMapping( access, mapping.getLun(), ALL_PERMISSIONS, userObject );
			}
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_SET_ACCESS_MAPPING_FAILED" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}
	
	/**
	 * Starts a copy from a source volume to a target volume. If the pair already exists, its
	 * priority is updated when it differs and the copy is started. Otherwise both names are
	 * checked one at a time so the message can say which is wrong, and a new pair is created with
	 * the target write-protected. Lookup exceptions for the pair itself are swallowed and lead
	 * into those name checks.
	 */
	void startVolumeCopy( String sourceVolumeName, String targetVolumeName, int copyPriorityId ) throws ScriptException
	{
		VolumeCopyInfo volumeCopy = null;
		VolumeInterface sourceVolume = null;
		Volume targetVolume = null;
		VolumeInterface targetInterface = null;
		// The priority ID from the script is used both for a new pair and for updating an existing
		// one.
		VolumeCopyPriority priority = new VolumeCopyPriority( copyPriorityId );
		// Nothing in this method changes this value, so pairs created or updated here have target
		// write protection on.
		boolean targetWriteProt = true;

		Trace.println( 15, "Starting volume copy." );

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		try
		{
			volumeCopy = m_ExecutorUtils.getVolumeCopyInfo( sourceVolumeName, targetVolumeName );	
		}
		catch( Exception exception )
		{
			Trace.println( 15, "Couldn't find one of the volumes." );
		}

		if( volumeCopy == null )
		{
			// One or more of the volume names is ambiguous or invalid.
			// Use the information to help the user identify the problem.
			// Check the source volume			
			try
			{
				m_TwoArguments[0] = sourceVolumeName;
				// The line number set here is reused by the source and target messages below; for
				// the target, only element 0 changes.
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				sourceVolume = m_ExecutorUtils.getVolumeInterface( sourceVolumeName );
			}
			catch( Exception exception )
			{
				// We found someone to blame.
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			if( sourceVolume == null )
			{
				// Got to the cause of the error.
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}		
			// Check the target volume			
			try
			{
				m_TwoArguments[0] = targetVolumeName;
				// The target must resolve as a standard volume. The second lookup tells an unknown
				// name apart from a name that exists but is not a standard volume.
				targetVolume = m_ExecutorUtils.getVolumeInfo( targetVolumeName );
				targetInterface = m_ExecutorUtils.getVolumeInterface( targetVolumeName );
			}
			catch( Exception exception )
			{
				// We found someone to blame.
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			if( targetVolume == null )
			{
				if( targetInterface == null )
				{
					// The name does not match any volume.
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
									Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
				// The name is good, but this is not a valid target volume.
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument ) + " " +
								Resource.getString( "SE_PROB_CAUSE_INVALID_TARGET_VOL" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			Trace.println( 15, "Calling createVolumeCopy in the facade." );
			try
			{
				// This branch only creates the pair; it does not call startVolumeCopy afterwards.
				m_Facade.createVolumeCopy( sourceVolume.getSymbolReference(), 
										   targetVolume.getVolumeRef(),
										   targetWriteProt,
										   priority );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;			
			}
		}
		else
		{
			// Priorities are compared by numeric value, and an equal value skips the parameter
			// call.
			if( volumeCopy.getCopyPriority().getValue() != copyPriorityId )
			{
				Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
				try
				{
					m_Facade.setVolumeCopyParams( 	volumeCopy,
													priority,
													targetWriteProt );
				}
				catch( ManagementOperationFailedException exception )
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
					// A failed parameter update is reported, but the copy is still started.
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				}
			}	
			Trace.println( 15, "Calling startVolumeCopy in the facade." );
			try
			{
				m_Facade.startVolumeCopy( volumeCopy );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}
	}

	/**
	 * Creates a copy pair with optional priority and target write-protection parameters; the
	 * defaults are priority value 2 and write protection on. If the pair already exists, the
	 * parameters are applied and the copy is started, as in startVolumeCopy. The parameters are
	 * parsed after the pair lookup, and an unknown parameter stops the command before anything is
	 * created.
	 */
	void createVolumeCopy( String sourceVolumeName, String targetVolumeName, Vector paramList ) throws ScriptException
	{
		VolumeCopyInfo volumeCopy = null;
		VolumeInterface sourceVolume = null;
		Volume targetVolume = null;
		VolumeInterface targetInterface = null;
		VolumeCopyPriority priority = new VolumeCopyPriority( 2 );
		boolean targetWriteProt = true;

		Trace.println( 15, "Create volume copy." );

		// Refresh our volume copy info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		try
		{
			volumeCopy = m_ExecutorUtils.getVolumeCopyInfo( sourceVolumeName, targetVolumeName );	
		}
		catch( Exception exception )
		{
			// No volume copy yet, that is ok.
		}
		
		// Get any parameters that override defaults settings
		Enumeration iter = paramList.elements();
		Attribute parsedAttribute = null;
		while( iter.hasMoreElements() )
		{
			parsedAttribute = (Attribute)iter.nextElement();
			switch( parsedAttribute.getAttributeType() )
			{
				case( 65 ):
					priority = new VolumeCopyPriority( ( (IntegerAttributeValuePair)parsedAttribute ).getValue() );
					break;
				case( 66 ):
					// Giving the write-protect attribute clears the no-refresh flag, while a
					// priority attribute does not.
					m_ExecutorUtils.setNoRefreshNeeded( false );
					targetWriteProt = ( (BooleanAttributeValuePair)parsedAttribute ).getValue();
					break;
				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOLUME" ), m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}

		if( volumeCopy == null )
		{
			// One or more of the volume names is ambiguous or invalid.
			// Use the information to help the user identify the problem.
			// Check the source volume			
			try
			{
				m_TwoArguments[0] = sourceVolumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				sourceVolume = m_ExecutorUtils.getVolumeInterface( sourceVolumeName );
			}
			catch( Exception exception )
			{
				// We found someone to blame.
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			if( sourceVolume == null )
			{
				// Got to the cause of the error.
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}		
			// Check the target volume			
			try
			{
				m_TwoArguments[0] = targetVolumeName;
				targetVolume = m_ExecutorUtils.getVolumeInfo( targetVolumeName );
				targetInterface = m_ExecutorUtils.getVolumeInterface( targetVolumeName );
			}
			catch( Exception exception )
			{
				// We found someone to blame.
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			if( targetVolume == null )
			{
				if( targetInterface == null )
				{
					// The name does not match any volume.
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
									Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
				// The name is good, but this is not a valid target volume.
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument ) + " " +
								Resource.getString( "SE_PROB_CAUSE_INVALID_TARGET_VOL" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			Trace.println( 15, "Calling createVolumeCopy in the facade." );
			try
			{
				m_Facade.createVolumeCopy( sourceVolume.getSymbolReference(), 
										   targetVolume.getVolumeRef(),
										   targetWriteProt,
										   priority );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;			
			}
		}
		else
		{		
			if( volumeCopy.getCopyPriority() != priority )
			{
				Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
				try
				{
					// Sends the parsed priority and write-protection flag to the existing pair
					// before it is started.
					m_Facade.setVolumeCopyParams( 	volumeCopy,
													priority,
													targetWriteProt );
				}
				catch( ManagementOperationFailedException exception )
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				}
			}			
			Trace.println( 15, "Calling startVolumeCopy in the facade." );
			try
			{
				m_Facade.startVolumeCopy( volumeCopy );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}
	}

	/**
	 * Stops an existing copy pair. getTargetVolumeCopyInfo reports each lookup problem itself, so
	 * a null result ends the command without a second message.
	 */
	void stopVolumeCopy( String sourceVolumeName, String targetVolumeName ) throws ScriptException
	{
		VolumeCopyInfo volumeCopy = null;

		Trace.println( 15, "Stopping volume copy." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		volumeCopy = getTargetVolumeCopyInfo( sourceVolumeName, targetVolumeName );
		if( volumeCopy != null )
		{
			Trace.println( 15, "Calling stopVolumeCopy in the facade." );
			try
			{
				m_Facade.stopVolumeCopy( volumeCopy );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STOPPING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}
	}
	
	/**
	 * Changes the priority and target write protection of an existing copy pair. The pair's
	 * current values act as defaults, so an omitted parameter keeps its setting: giving only a
	 * priority keeps the current write-protection flag.
	 */
	void setVolumeCopy( String sourceVolumeName, String targetVolumeName, Vector paramList ) throws ScriptException
	{
		VolumeCopyInfo volumeCopy = null;
		VolumeCopyPriority priority = null;
		boolean targetWriteProt = true;

		Trace.println( 15, "Setting the volume copy parameters." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		volumeCopy = getTargetVolumeCopyInfo( sourceVolumeName, targetVolumeName );
		if( volumeCopy != null )
		{
			// Get eisting values to use as defaults.
			priority = volumeCopy.getCopyPriority();
			// Read from the pair so that the facade call below resends it unchanged when no
			// attribute overrides it.
			targetWriteProt = volumeCopy.getIdleTargetWriteProt();

			// Look for attributes that override exisiting values.
			Enumeration iter = paramList.elements();
			Attribute parsedAttribute = null;
			while( iter.hasMoreElements() )
			{
				parsedAttribute = (Attribute)iter.nextElement();
				switch( parsedAttribute.getAttributeType() )
				{
					case( 65 ):
						priority = new VolumeCopyPriority( ( (IntegerAttributeValuePair)parsedAttribute ).getValue() );
						break;
					case( 66 ):
						targetWriteProt = ( (BooleanAttributeValuePair)parsedAttribute ).getValue();
						break;
					default:
						m_OneArgument[0] = new Integer( m_Parser.getLine() );
						m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOLCOPY" ), m_OneArgument );
						m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;
				}
			}
		
			Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
			try
			{
				m_Facade.setVolumeCopyParams(	volumeCopy, priority, targetWriteProt );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}
	}

	/**
	 * Prints copy pairs. With no names it prints all pairs. When a target name is given it prints
	 * the pairs of that target, whether or not a source was named, and otherwise the pairs of the
	 * source. A name search uses the single-volume layout from VolumeCopyProfile, and the
	 * unfiltered listing uses the general profile entries.
	 */
	void showVolumeCopies( String sourceVolumeName, String targetVolumeName ) throws ScriptException
	{
		VolumeCopyInfo volumeCopies[] = null;
		VolumeInterface iface = null;
		boolean searchBySourceVolume = false;
		boolean searchByTargetVolume = false;
		StringBuffer buffer = new StringBuffer();

		Trace.println( 15, "Showing the volume copy entries." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		if( sourceVolumeName == null && targetVolumeName == null )
		{
			// If no volume names were specified, then show all the volume copies
			volumeCopies = m_SArrayInfo.getVolumeCopyInfos();
		}
		else if( targetVolumeName == null )
		{
			// This is a source volume case, so get all the volume copies where this volume is the source
			try
			{
				// See if this is a valid source volume
				iface = m_ExecutorUtils.getVolumeInterface( sourceVolumeName );
				if( iface == null )
				{
					// This volume was not found.
					m_TwoArguments[0] = sourceVolumeName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " + 
									Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
			}
			catch( Exception exception )
			{
				// This volume was not found.
				m_TwoArguments[0] = sourceVolumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " + 
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			searchBySourceVolume = true;
			// The lookup is by symbol reference, so the same call serves both source and target
			// searches.
			volumeCopies = m_SArrayInfo.getVolumeCopyInfosFor( iface.getSymbolReference() );
		}
		else
		{
			// This is a target volume case, get all the volume copies where this volume is the target
			try
			{
				// See if this is a valid target volume
				iface = m_ExecutorUtils.getVolumeInterface( targetVolumeName );
				if( iface == null )
				{
					// This volume was not found.
					m_TwoArguments[0] = targetVolumeName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " + 
									Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
			}
			catch( Exception exception )
			{
				// This volume was not found.
				m_TwoArguments[0] = targetVolumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " + 
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			searchByTargetVolume = true;
			volumeCopies = m_SArrayInfo.getVolumeCopyInfosFor( iface.getSymbolReference() );
		}

		// An empty result prints a notice instead of an empty table.
		if( volumeCopies.length == 0 )
		{
			// No volumes pass the criteria specified
			// Inform the user
			m_Out.println( Resource.getString( "SE_NO_VOLUME_COPIES_FOUND" ) );
			return;
		}

		Profile profile = new Profile( m_Facade );

		// Check to see what kind of search was performed and either print out the normal
		// profile entry or a more specialied one.
		if( !searchBySourceVolume && !searchByTargetVolume )
		{
			for( int copyIndex = 0 ; copyIndex < volumeCopies.length ; copyIndex++ )
			{
				buffer.append( profile.getVolumeCopyProfileFor( volumeCopies[copyIndex] ) );
			}
		}
		else
		{
			ArrayList list = null;
			for( int copyIndex = 0 ; copyIndex < volumeCopies.length ; copyIndex++ )
			{
				list = VolumeCopyProfile.buildSingleVolumeCopyProfile( iface, volumeCopies[copyIndex] );	
				// A blank line separates consecutive pairs; none comes before the first.
				if( copyIndex > 0 )
				{
					buffer.append( "\n" );
				}
				for( int listIndex = 0 ; listIndex < list.size() ; listIndex++ )
				{
					buffer.append( list.get( listIndex ) + "\n" );
				}
			}
		}
		m_Out.println( buffer );
	}

	/**
	 * Removes an existing copy pair; lookup errors are already reported by
	 * getTargetVolumeCopyInfo, so a null pair simply ends the command.
	 */
	void removeCopyPair( String sourceVolumeName, String targetVolumeName ) throws ScriptException
	{
		VolumeCopyInfo volumeCopy = null;

		Trace.println( 15, "Removing the volume copy pair." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		volumeCopy = getTargetVolumeCopyInfo( sourceVolumeName, targetVolumeName );
		if( volumeCopy != null )
		{
			Trace.println( 15, "Calling removeVolumeCopy in the facade." );
			try
			{
				m_Facade.removeVolumeCopy( volumeCopy );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
		}
	}

	/**
	 * Finds one copy pair, by target name alone when sourceVolumeName is null, or else by source
	 * and target. A ScriptException from ExecutorUtils is reported as no match and any other
	 * exception as an ambiguous name, while a null result is reported as an invalid copy name or
	 * pair. Each failure path reports its own error and returns null, so callers only need to test
	 * for null.
	 */
	private VolumeCopyInfo getTargetVolumeCopyInfo( String sourceVolumeName, String targetVolumeName ) throws ScriptException
	{
		VolumeCopyInfo targetVolumeCopyInfo = null;	

		// One or both of the names can be null but not both, so get the information
		// For whatever valid names we were given
		if( sourceVolumeName == null )
		{
			try
			{
				targetVolumeCopyInfo = m_ExecutorUtils.getVolumeCopyInfo( targetVolumeName );
			}
			catch( ScriptException exception )
			{
				// No matches found
				m_TwoArguments[0] = targetVolumeName;
				// This catch sits before the general Exception catch, so the no-match case gets
				// its own message.
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " + 
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return null;
			}
			catch( Exception exception )
			{
				// Too many matches found
				m_TwoArguments[0] = targetVolumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " + 
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return null;
			}
			if( targetVolumeCopyInfo == null )
			{
				m_TwoArguments[0] = targetVolumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_COPY_NAME" ), m_TwoArguments ) + " " + 
								Resource.getString( "SE_PROP_CAUSE_INVALID_COPY_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );			
			}
		}
		else
		{
			try
			{
				targetVolumeCopyInfo = m_ExecutorUtils.getVolumeCopyInfo( sourceVolumeName, targetVolumeName );
			}
			catch( ScriptException exception )
			{
				// No matches found
				m_ThreeArguments[0] = sourceVolumeName;
				m_ThreeArguments[1] = targetVolumeName;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAMES_FOR_COPY" ), m_ThreeArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return null;
			} 
			catch( Exception exception )
			{
				// Too many matches found
				m_ThreeArguments[0] = sourceVolumeName;
				m_ThreeArguments[1] = targetVolumeName;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAMES_FOR_COPY" ), m_ThreeArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return null;
			}
			if( targetVolumeCopyInfo == null )
			{
				m_ThreeArguments[0] = sourceVolumeName;
				m_ThreeArguments[1] = targetVolumeName;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_COPY_PAIR" ), m_ThreeArguments ) + " " +						
				Resource.getString( "SE_PROP_CAUSE_INVALID_COPY_PAIR" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			}
		}
		return targetVolumeCopyInfo;
	}

	/**
	 * Renames a volume found by its ID rather than its label; an unknown ID is reported and
	 * nothing changes.
	 */
	void setVolumeUserLabel( String volumeId, String userLabel ) throws ScriptException
	{
		VolumeInterface iface = null;

		Trace.println( 15, "Setting user assigned label." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// Check if the volume id is valid
		iface = m_ExecutorUtils.getVolumeInterfaceForID( volumeId );
		if( iface == null )
		{
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments )
							+ " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_ID" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Attempting to set volume user label to %s.", userLabel );
		}

		// Make the call to change user label.
		try
		{
			m_Facade.setVolumeUserLabel( iface, userLabel );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_USER_LABEL_2" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}	
	}

	/**
	 * Prints volume details or summaries. With names, each name resolves to a standard volume, a
	 * repository volume or a snapshot, and the matching profile text is appended; the summary
	 * header for each of the three kinds is appended once, before the first entry of that kind.
	 * With no names, the full sections or the summary tables are printed, leaving out sections
	 * whose capability is disabled or whose list is empty. All output is collected in a buffer and
	 * printed once at the end.
	 */
	void showVolumes( Vector ids, boolean summaryFlag ) throws ScriptException
	{
		String name = null;
		VolumeInfo volume = null;
		StringBuffer buffer = new StringBuffer();
		Profile profile = new Profile( m_Facade );
		boolean isSnapshot = false;
		SnapshotVolumeInfo snapshot = null;
		boolean volumeSummaryHeadersSet = false;
		boolean repositorySummaryHeadersSet = false;
		boolean snapshotSummaryHeadersSet = false;

		Trace.println( 15, "Show volumes command called" );

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		if( ids.size() != 0 )
		{
			// Do not show the standard header if summary display was called
			if( !summaryFlag )
			{
				buffer.append( Resource.getString( "VOLUME_DETAILS" ) );
			}
			for( int nameIndex = 0 ; nameIndex < ids.size() ; nameIndex++ )
			{
				// Reset the isSnapshot flag
				isSnapshot = false;
				name = (String)ids.elementAt( nameIndex );
				try
				{
					volume = m_ExecutorUtils.getVolumeInfo( name );
					if( volume == null )
					{
						snapshot = m_ExecutorUtils.getSnapshotInfo( name );
						if( snapshot != null )
						{
							isSnapshot = true;
						}
					}
				}
				catch( Exception exception )
				{
					// If an exception is thrown it means the we can not get a unique id for the volume
					// The user is notified now.
					m_TwoArguments[0] = (String)ids.elementAt( nameIndex );
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
									Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					continue;
				}
				// An unmatched name is reported, but the loop continues and the buffer is still
				// printed.
				if( !isSnapshot && volume == null )
				{
					m_TwoArguments[0] = (String)ids.elementAt( nameIndex );
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SHOW_VOL" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				}
				else if( volume != null )
				{
					if( !volume.isRepository() )
					{
						if( summaryFlag )
						{
							if( !volumeSummaryHeadersSet )
							{
								buffer.append( Profile.m_NewLine );
								buffer.append( profile.getVolumeSummaryHeaders() );
								volumeSummaryHeadersSet = true;
							}
							buffer.append( profile.getVolumeSummaryFor( volume ) ); 
						}
						else
						{
							buffer.append( profile.getVolumeProfileFor( volume ) );
						}
					}
					else
					{
						if( summaryFlag )
						{
							if( !repositorySummaryHeadersSet )
							{
								buffer.append( Profile.m_NewLine );
								buffer.append( profile.getSnapshotRepositorySummaryHeaders() );							
								repositorySummaryHeadersSet = true;
							}
							buffer.append( profile.getSnapshotRepositorySummaryFor( volume ) );
						}
						else
						{
							profile.getRepositoryUtilizationList();
							buffer.append( profile.getSnapshotRepositoryProfileFor( volume ) );
						}
					}
				}
				else if( isSnapshot && snapshot != null )
				{
					if( summaryFlag )
					{
						// Unlike the other two kinds, a newline is appended before every snapshot
						// summary entry, not only before its header.
						buffer.append( Profile.m_NewLine );
						if( !snapshotSummaryHeadersSet )
						{
							buffer.append( profile.getSnapshotSummaryHeaders() );
							snapshotSummaryHeadersSet = true;
						}
						
						buffer.append( profile.getSnapshotSummaryFor( snapshot ) );
					}
					else
					{
						buffer.append( Profile.getSnapshotProfileFor( snapshot ) );
					}
				}
			}
		}
		else if( !summaryFlag )
		{
			buffer.append( profile.getVolumeSectionString() );
			profile.getRepositoryUtilizationList();
			buffer.append( profile.getRepositorySectionString() );
			buffer.append( profile.getSnapshotSectionString() );
			// The copy and mirror sections appear only when the array reports capabilities 14 and
			// 13 as enabled.
			if( m_SArrayInfo.isCapabilityEnabled( 14 ) )
			{
				buffer.append( profile.getVolumeCopySectionString() );
			}
			if( m_SArrayInfo.isCapabilityEnabled( 13 ) )
			{
				buffer.append( profile.getMirrorSectionString() );
			}
			buffer.append( profile.getMissingVolumeSectionString() );
		}
		else
		{
			// Show summary info
			buffer.append( Resource.getString( "STANDARD_VOLUME_SUMMARY_HEADER" ) );
			buffer.append( profile.getVolumeSummary( null ) );

			// The snapshot and repository summaries are left out unless capability 12 is enabled
			// and at least one snapshot exists.
			if( m_SArrayInfo.isCapabilityEnabled( 12 ) &&
				m_SArrayInfo.getSnapshotVolumeInfos().length > 0 )
			{
				buffer.append( Resource.getString( "SNAPSHOT_VOLUME_SUMMARY_HEADER" ) );			
				buffer.append( profile.getSnapshotSummary( null ) );		
				buffer.append( Resource.getString( "SNAPSHOT_REPOSITORY_VOLUME_SUMMARY_HEADER" ) );
				buffer.append( profile.getSnapshotRepositorySummary( null ) );
			}
			if( m_SArrayInfo.isCapabilityEnabled( 14 ) &&
				m_SArrayInfo.getVolumeCopyInfos().length > 0 )
			{
				buffer.append( Resource.getString( "COPY_VOLUME_SUMMARY_HEADER" ) );
				buffer.append( profile.getVolumeCopySummary() );
			}
			if( m_SArrayInfo.isCapabilityEnabled( 13 ) )
			{
				if( m_SArrayInfo.getMirrorProxyVolumeInfos().length > 0 )
				{
					buffer.append( Resource.getString( "MIRROR_VOLUME_SUMMARY_HEADER" ) );
					buffer.append( profile.getMirrorSummary() ); 
				}
				if( m_SArrayInfo.getMetadataVolumeInfos().length > 0 )
				{
					buffer.append( Resource.getString( "MIRROR_REPOSITORY_VOLUME_SUMMARY_HEADER" ) );				
					buffer.append( profile.getMirrorRepositorySummary() );
				}
			}
			if( m_SArrayInfo.getGhostVolumeInfos().length > 0 )
			{
				buffer.append( Resource.getString( "MISSING_VOLUME_SUMMARY_HEADER" ) );
				buffer.append( profile.getMissingVolumeSummary() );
			}
			buffer.append( Profile.m_NewLine );
		}
		m_Out.println( buffer );
	}

	/**
	 * Clears the persistent registrations of one named volume by passing a one-element array to
	 * the facade's batch call.
	 */
	void removeVolumeReservation( String volumeName ) throws ScriptException
	{
		VolumeInterface iface = null;

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Remove volumeReservation command called for volume '%s'", volumeName );
		}

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		try
		{
			iface = m_ExecutorUtils.getVolumeInterface( volumeName );
		}
		catch( Exception exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if( iface == null )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_REMOVE_VOL_RES" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			return;
		}

		if( Trace.isTracing( 15 ) )
		{
			Trace.printf( 15, "Attempting to remove volume reservation for %s.", volumeName );
		}

		// The facade takes an array, so the single volume is wrapped in a one-element array.
		VolumeInterface ifaceArray[] = new VolumeInterface[1];
		ifaceArray[0] = iface;
		try
		{
			m_Facade.clearPersistentRegistrations( ifaceArray );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_VOL_RES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

	/**
	 * Clears reservations one name at a time. removeVolumeReservation handles each name's errors,
	 * so a bad name does not stop the rest.
	 */
	public void removeVolumeReservations( Vector volumeNames ) throws ScriptException
	{
		for( int nameIndex = 0 ; nameIndex < volumeNames.size() ; nameIndex++ )
		{
			removeVolumeReservation( (String)volumeNames.elementAt( nameIndex ) );
		}
	}

	/**
	 * Clears the registrations of the whole array in batches of at most
	 * PERSISTENT_RESERVATIONS_CLEAR_MAX volumes. For example, 120 registrations are cleared as 50,
	 * 50 and 20: the first two batches reuse the initial array and the last gets a new array sized
	 * to what remains. A failing batch is reported and the loop goes on to the next one. There is
	 * no refresh, so volume lookups use the current m_SArrayInfo.
	 */
	public void removeAllVolumeReservations() throws ScriptException
	{
		PersistentRegistration registrations [] = null;
		int index = 0;
		VolumeInterface ifaces [] = new VolumeInterface[PERSISTENT_RESERVATIONS_CLEAR_MAX];
		int count = PERSISTENT_RESERVATIONS_CLEAR_MAX;

		Trace.println( 15, "Attempting to remove volume reservation for all volumes." );

		try
		{
			registrations = m_Facade.getPersistentRegistrations();
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_VOL_RES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}

		// index advances inside the inner loop, so each pass uses up exactly count registrations.
		while( index < registrations.length )
		{
			// Check to see if we have less that maximum number left.
			if( registrations.length - index < PERSISTENT_RESERVATIONS_CLEAR_MAX )
			{
				count = registrations.length -index;
				ifaces = new VolumeInterface[count];
			}
			for( int ifaceIndex = 0 ; ifaceIndex < count ; ifaceIndex++, index++ )
			{
				// One interface per registration; a volume with several registrations appears once
				// for each.
				ifaces[ifaceIndex] = m_SArrayInfo.getVolumeInterfaceFor( registrations[index].getVolumeRef() );
			}
			try
			{
				m_Facade.clearPersistentRegistrations( ifaces );
			}
			catch ( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_ONE_VOL_RES" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			}
		}
	}

	/**
	 * Prints the registrations for all volumes or for each named volume. m_TwoArguments is set
	 * before each showRegistrations call because that method formats its "none found" message from
	 * it, so the message names the volume, or all volumes, and the script line. A facade failure
	 * for one named volume ends the command.
	 */
	void showVolumeReservations( Vector volumeNames ) throws ScriptException
	{
		VolumeInterface iface = null;
		PersistentRegistration registrations [] = null;

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		if( volumeNames.size() == 0 )
		{
			if( Trace.isTracing( 15 ) )
			{
				Trace.printf( 15, "Attempting to show volume reservations for %s.", "All Volumes" );
			}
			// Set for showRegistrations, which formats its "none found" message from these two
			// values.
			m_TwoArguments[0] = Resource.getString( "SE_ALL_VOLUMES" );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );

			try
			{
				registrations = m_Facade.getPersistentRegistrations();
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SHOW_VOL_RES" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
			showRegistrations( registrations );
		}
		else
		{
			for( int nameIndex = 0 ; nameIndex < volumeNames.size() ; nameIndex++ )
			{
				String volumeName = (String)volumeNames.elementAt( nameIndex );

				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );

				try
				{
					iface = m_ExecutorUtils.getVolumeInterface( volumeName );
				}
				catch( Exception exception )
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
									Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					continue;
				}
				
				if( iface == null )
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SHOW_VOL_RES" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				}
				else
				{
					if( Trace.isTracing( 15 ) )
					{
						Trace.printf( 15, "Attempting to show volume reservations for %s.", volumeName );
					}
					try
					{
						 registrations = m_Facade.getPersistentRegistrationsForVolume( iface );
					}
					catch( ManagementOperationFailedException exception )
					{
						m_OneArgument[0] = new Integer( m_Parser.getLine() );
						m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SHOW_VOL_RES" ), m_OneArgument );
						m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
						// A facade failure ends the command and skips the remaining names, unlike
						// lookup failures, which continue.
						return;
					}
					showRegistrations( registrations );
				}
			}	
		}
	}

	/**
	 * Prints one block per registration: volume name, LUN, the host, host group or default group
	 * it belongs to, registrant count, reservation type and persistence. For each registrant it
	 * then prints the port identity, the connected controller ports and whether the registrant
	 * holds the reservation. It reuses m_OneArgument and m_TwoArguments for each line, overwriting
	 * the values the caller left in m_TwoArguments.
	 */
	private void showRegistrations( PersistentRegistration registrations[] )
	{
		VolumeInterface iface = null;
		ClusterInfo cluster = null;
		HostInfo host = null;

		if( registrations.length == 0 )
		{
			// Formatted with m_TwoArguments exactly as the caller left it.
			m_Out.println( MessageFormat.format( Resource.getString( "SE_NO_RES_FOUND_FOR_VOL" ), m_TwoArguments ) );
		}
		for( int regIndex = 0 ; regIndex < registrations.length ; regIndex++ )
		{
			iface = m_SArrayInfo.getVolumeInterfaceFor( registrations[regIndex].getVolumeRef() );
			if( iface != null )
			{
				m_OneArgument[0] = iface.getDisplayLabel();
			}
			else
			{
				// A registration whose volume is not in the info prints an empty name.
				m_OneArgument[0] = "";
			}

			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_VOL_NAME" ), m_OneArgument ) );
			m_OneArgument[0] = new Integer( registrations[regIndex].getLun() );
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_LUN" ), m_OneArgument ) );

			// Initialize the topology type and name to default group.
			m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_DEFAULT_GROUP" );
			// Stays empty for the default group. A host group reference is checked before a host
			// reference, and if neither resolves, the default-group label remains.
			m_TwoArguments[1] = "";
			// Check to see if the registration has a host group association.
			if( !( new ManagementObjectReference( registrations[regIndex].getClusterRef().getRefToken() ).isNull() ) )
			{
				cluster = m_SArrayInfo.getClusterInfoFor( registrations[regIndex].getClusterRef() );
				if( cluster != null )
				{
					m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_HOST_GROUP" );
					m_TwoArguments[1] = cluster.getClusterLabel();
				}
			}
			// Otherwise check to see if the registration has a host association.
			else if( !( new ManagementObjectReference( registrations[regIndex].getHostRef().getRefToken() ).isNull() ) )
			{
				host = m_SArrayInfo.getHostInfoFor( registrations[regIndex].getHostRef() );
				if( host != null )
				{
					m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_HOST" );
					m_TwoArguments[1] = host.getHostLabel();
				}
			}

			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_ACCESS" ), m_TwoArguments ) );
			
			m_OneArgument[0] = new Integer( registrations[regIndex].getRegistrantList().getRegistrant().length ); 
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_REGISTRATIONS" ), m_OneArgument ) );
			// The type ID value is used directly as the index into m_ReservationTypes.
			m_OneArgument[0] = m_ReservationTypes[registrations[regIndex].getReservationTypeID().getValue()];
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_TYPE" ), m_OneArgument ) );
			if( registrations[regIndex].getPtpl_A() )
			{
				m_OneArgument[0] = SamResource.getGlobalString( "YES" );
			}
			else
			{
				m_OneArgument[0] = SamResource.getGlobalString( "NO" );
			}
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PERSISTENT" ), m_OneArgument ) );

			// Go through each registration to get the port and controllers that it represents.
			Registrant registrants [] = registrations[regIndex].getRegistrantList().getRegistrant();			
			for( int registrationIndex = 0 ; registrationIndex < registrants.length ; registrationIndex++ )
			{
				HostPortInfo hostPort = null;
				String connectedControllers = null;
				int reservedPort = 0;

				// A null host port reference leaves hostPort null, so output falls to the raw port
				// name branch.
				if( !( new ManagementObjectReference( registrants[registrationIndex].getHostPortRef().getRefToken() ).isNull() ) )
				{
					hostPort = m_SArrayInfo.getHostPortInfoFor( registrants[registrationIndex].getHostPortRef() );			
				}
				if( hostPort != null )
				{
					// A Host Port is available.
					m_OneArgument[0] = hostPort.getHostPortIdentifier();
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_ID" ), m_OneArgument ) );
					m_OneArgument[0] = hostPort.getHostPortLabel();
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_NAME" ), m_OneArgument ) );
					m_OneArgument[0] = hostPort.getHostInfo().getHostLabel();
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_ASSOC_HOST" ), m_OneArgument ) );				
				}
				else
				{
					// A Host Port was not found.
					m_OneArgument[0] = Convert.toHexWithColonSeparator( registrants[registrationIndex].getHostPortName().getValue() );
					// An unknown port is identified by its raw port name, printed in
					// colon-separated hex; its label and host show the not-available text.
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_ID" ), m_OneArgument ) );
					m_OneArgument[0] = Resource.getString( "SE_SHOW_NOT_AVAILABLE" );
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_NAME" ), m_OneArgument ) );
					// Reuses the not-available text set two lines above.
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_ASSOC_HOST" ), m_OneArgument ) );
				}
				// Parse out the valid controllers
				connectedControllers = buildRegisteredPortsString( registrants[registrationIndex].getRegisteredPorts() ) ;
				// The joined port string is kept in connectedControllers and reused below when the
				// registrant holds reservations on all its connected ports.
				m_OneArgument[0] = connectedControllers;
				m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_CONT_PORT" ), m_OneArgument ) );
				
				reservedPort = registrants[registrationIndex].getReservedPort().getValue();
				switch( reservedPort )
				{
					case -2:
						// Controller is not holding a reservation.
						m_TwoArguments[0] = SamResource.getGlobalString( "NO" );
						m_TwoArguments[1] = "";
						break;
					case -1:
						// All connected controllers are holding reservations.
						m_TwoArguments[0] = SamResource.getGlobalString( "YES" );
						m_TwoArguments[1] = connectedControllers;
						break;
					default:
						// Look up the controller label.
						m_TwoArguments[0] = SamResource.getGlobalString( "YES" );
						// Other values are used as an index into the port labels.
						m_TwoArguments[1] = m_ReservedPorts[reservedPort];
						break;
				}
				m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_HOLDS_RES" ), m_TwoArguments ) );				
			}
		}
	}
	
	/**
	 * Joins the labels of the registered ports in A0, A1, B0, B1 order, with COMMA between them.
	 * needsSeperator stays false until a label has been written, so no separator comes first. If
	 * only A1 and B1 are set, the result is the second label, COMMA, then the fourth label; with
	 * no port set it is an empty string.
	 */
	private String buildRegisteredPortsString( RegisteredPorts registeredPorts )
	{
		boolean needsSeperator = false;
		StringBuffer buffer = new StringBuffer();
		
		if( registeredPorts.getPortA0() )
		{
			buffer.append( m_ReservedPorts[0] );
			needsSeperator = true;
		}
		if( registeredPorts.getPortA1() )
		{
			if( needsSeperator )
			{
				buffer.append( COMMA );
			}
			buffer.append( m_ReservedPorts[1] );
			needsSeperator = true;			
		}
		if( registeredPorts.getPortB0() )
		{
			if( needsSeperator )
			{
				buffer.append( COMMA );
			}

			buffer.append( m_ReservedPorts[2] );
			needsSeperator = true;			
		}
		if( registeredPorts.getPortB1() )
		{
			if( needsSeperator )
			{
				buffer.append( COMMA );
			}
			buffer.append( m_ReservedPorts[3] );
		}
		return buffer.toString();			
	}	
	
	/**
	 * Moves each volume whose current owner differs from its preferred owner back to the preferred
	 * controller. Owners are compared with equals on the controller infos. The first failed
	 * reassignment is reported and ends the loop, leaving the remaining volumes as they were.
	 */
	void volumeDistribution() throws ScriptException
	{
		VolumeInfo volumeInfos[] = null;
		ControllerInfo currentController = null;
		ControllerInfo preferredController = null;

		Trace.println( 15, "CommandExecutor.volumeDistribution() for the StorageArray" );

		// need to refresh the volume info and controller info
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Pull a copy of possibly changed volumes
		volumeInfos = m_SArrayInfo.getVolumeInfos();

		for( int volumeIndex = 0 ; volumeIndex < volumeInfos.length ; volumeIndex++ )
		{
			currentController = volumeInfos[volumeIndex].getCurrentManagerInfo();
			preferredController = volumeInfos[volumeIndex].getPreferredManagerInfo();
			if( !currentController.equals( preferredController ) )
			{
				try
				{
					if( Trace.isTracing( 15 ) )
					{
						Trace.printf( 15, "Volume %s moving to its preferred controller in slot %s",
						 volumeInfos[volumeIndex].getUserAssignedLabel(), preferredController.getControllerSlotName() );
					}
					// do the volume distribution here
					m_Facade.assignVolumeOwnership( volumeInfos[volumeIndex], preferredController ) ;
				}
				catch( ManagementOperationFailedException exception )
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RESETTING_VOLUME_DISTRIBUTION" ), m_OneArgument );
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
					return;
				}
			}
		}
	}

	/**
	 * Fills read-ahead and segment size from the array's usage hints when the script gave none,
	 * then checks the read-ahead against the array maximum. Without a read-ahead, the hint
	 * matching the given usage, or usage value 3 when none was given, supplies the read-ahead and,
	 * if it is still unset, the segment size. A read-ahead above the maximum throws an Exception
	 * carrying the formatted message, which the create methods report with getMessage. A segment
	 * size still unset at the end is taken from the usage-3 hint.
	 */
	private void mapAndValidateReadAhead( CreateVolumeAttributes attributes ) throws Exception
	{
		VolumeUsageHint[] usageHints = m_SArrayInfo.getUsageHints();
		VolumeUsage usage = null;
		
		if( attributes.m_ReadAheadMultiplier == null )
		{
			if( attributes.m_UsageHint == null )
			{
				usage = new VolumeUsage( 3 );
			}
			else
			{
				usage = attributes.m_UsageHint;
			}
			// Search the usage hints for the matching usage hint.
			for( int hintIndex = 0 ; hintIndex < usageHints.length ; hintIndex++ )
			{
				// Hints are matched by numeric usage value.
				if( usage.getValue() == usageHints[hintIndex].getUsageHint().getValue() )
				{
					// An explicit segment size is kept; only a missing one is taken from the same
					// hint.
					attributes.m_ReadAheadMultiplier = new Integer( usageHints[hintIndex].getReadAhead() );

					if( attributes.m_SegmentSize == null )
					{
						attributes.m_SegmentSize = new Integer( usageHints[hintIndex].getSegmentSize() );
					}
					// The first matching hint wins.
					break;
				}
			}
		}
		// Check to make sure we do not pass the max.
		int maxReadAheadMult = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();
		// With a maximum of 8, a read-ahead of 9 throws and 8 passes.
		if ((attributes.m_ReadAheadMultiplier.intValue() > maxReadAheadMult))
		{
			m_TwoArguments[0] = new Integer( maxReadAheadMult );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX" ), 
					m_TwoArguments );
			throw new Exception( m_ErrorString );
		}

		// If the segment size is still not set, take it from the default usage hint.
		if( attributes.m_SegmentSize == null )
		{
			usage = new VolumeUsage( 3 );
			// Search the usage hints for the matching usage hint.
			for( int hintIndex = 0 ; hintIndex < usageHints.length ; hintIndex++ )
			{
				// There is no break here, so if several hints share usage 3, the last one wins.
				if( usage.getValue() == usageHints[hintIndex].getUsageHint().getValue() )
				{
					attributes.m_SegmentSize = new Integer( usageHints[hintIndex].getSegmentSize() );
				}
			}
		}
	}
	
	/**
	 * Restarts an existing copy pair, first applying a new priority or write-protection flag if
	 * one is given; omitted values keep the pair's current ones. The parameters are parsed even
	 * when no pair was found, so an invalid parameter is still reported. A missing pair otherwise
	 * only produces a trace line here, since getTargetVolumeCopyInfo has already reported it.
	 */
	void recopyVolumeCopy(String sourceVolumeName , String targetVolumeName , Vector paramList) throws ScriptException
	{
		VolumeCopyInfo volumeCopy = null;
		VolumeCopyPriority priority = null;
		boolean targetWriteProt = true;
		boolean isPriorityFound = false;
		boolean isTargetWriteProtFound = false;
		
		Trace.println( 15, "Recopy volume copy." );

		// should refresh the volume info and controller info
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		volumeCopy = getTargetVolumeCopyInfo(sourceVolumeName, targetVolumeName);
		
		// We may need optional commands.
		Enumeration iter = paramList.elements();
		Attribute parsedAttribute = null;
		while( iter.hasMoreElements() )
		{
			parsedAttribute = (Attribute)iter.nextElement();
			switch( parsedAttribute.getAttributeType() )
			{
				case( 65 ):
					isPriorityFound = true;
					priority = new VolumeCopyPriority( ( (IntegerAttributeValuePair)parsedAttribute ).getValue() );
					break;
				case( 66 ):
					isTargetWriteProtFound = true;
					m_ExecutorUtils.setNoRefreshNeeded( false );
					targetWriteProt = ( (BooleanAttributeValuePair)parsedAttribute ).getValue();
					break;
				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_RECOPY_VOLUME" ), m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}
		
		if(volumeCopy != null)
		{
			if(!isTargetWriteProtFound)
			{
				targetWriteProt = volumeCopy.getIdleTargetWriteProt();
			}
			if(!isPriorityFound)
			{
				priority = volumeCopy.getCopyPriority();								
			}
			Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
			// The parameter call is skipped when neither attribute was given, so the copy restarts
			// with its existing settings.
			if(isTargetWriteProtFound || isPriorityFound)
			{
				try
				{
					m_Facade.setVolumeCopyParams( 	volumeCopy,
													priority,
													targetWriteProt );
				}
				catch( ManagementOperationFailedException exception )
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
					// A failed parameter update is reported, and the copy is still restarted.
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				}
			}
			Trace.println( 15, "Calling startVolumeCopy in the facade." );
			try
			{
				m_Facade.startVolumeCopy( volumeCopy );
			}
			catch( ManagementOperationFailedException exception )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}			
		}
		else
		{
			Trace.println( 15, "volume copy info is null." );
		}
	}
	
	/**
	 * Lists the volumes the facade offers as copy sources, one block per volume with name,
	 * capacity and volume group number. A group sequence number of -1 prints the invalid-group
	 * text, and an empty list prints a notice instead.
	 */
	void getVolumeCopySourceCandidates() throws ScriptException
	{
		VolumeInterface volumeCopySourceCandidates[] = null;
		StringBuffer buffer = new StringBuffer();
		
		Trace.println( 15, "Recopy volume copy." );
		
		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		Trace.println( 15, "Calling getVolumeCopySourceCandidates in the facade." );
		
		try
		{
			volumeCopySourceCandidates = m_Facade.getVolumeCopySourceCandidates();
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_COPY_SOURCE_CANDIDATES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
		// An empty candidate list prints a notice and returns before any table output.
		if( volumeCopySourceCandidates.length == 0 )
		{
			// No volume pass the criteria specified
			// Inform the user
			m_Out.println( Resource.getString( "SE_NO_VOLUME_COPY_CANDIDATES_FOUND" ) );
			return;
		}	
		else
		{
			for(int index = 0; index < volumeCopySourceCandidates.length; index++)
			{
				buffer.append( Resource.getString( "VOLUME_NAME" ) );
				buffer.append( volumeCopySourceCandidates[index].getDisplayLabel() );
				buffer.append( System.getProperty("line.separator" ) );
				buffer.append( Resource.getString( "CAPACITY_GB" ) );
				buffer.append( volumeCopySourceCandidates[index].getDisplayCapacity().toString() );
				buffer.append( System.getProperty("line.separator" ) );
				buffer.append( Resource.getString( "VOLUME_GROUP" ) );
						
				// Put table entry for invalid volume group
				if( volumeCopySourceCandidates[index].getVolumeGroupInfo().getSequenceNum() == -1 )
				{
					buffer.append( Resource.getString( "INVALID_VOLUME_GROUP_STRING" ) );
				}
				// Otherwise put in table whatever the sequence number is for the volume group
				else
				{
					buffer.append(Integer.toString(volumeCopySourceCandidates[index].getVolumeGroupInfo().getSequenceNum()));					
				}
				buffer.append( System.getProperty("line.separator" ) );
			}
		}
		m_Out.println(buffer);
	}
	
	/**
	 * Captures performance statistics for the named volumes. With no names, ifaces stays null and
	 * is passed to CapturePerfStats as null. Names that are ambiguous or unknown are reported and
	 * left out, and the capture still runs for the remaining volumes.
	 */
	void showVolumePerformanceStats( Vector volNames ) throws ScriptException
	{
		VolumeInterface iface = null;
		VolumeInterface ifaces[] = null;
		Vector ifaceVector = new Vector();
				
		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		// Build an array of the cooresponding interface from each name
		if( volNames.size() != 0 )
		{	
			for( int nameIndex = 0 ; nameIndex < volNames.size() ; nameIndex++ )
			{
				try
				{
					iface = m_ExecutorUtils.getVolumeInterface( (String)volNames.elementAt( nameIndex ) );
				}
				catch( Exception exception )
				{
					m_TwoArguments[0] = volNames.elementAt( nameIndex );
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ), m_TwoArguments ) 
						   + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );			
					continue;
				}

				if( iface == null )
				{
					m_TwoArguments[0] = volNames.elementAt( nameIndex );
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_VOLUME_NOT_FOUND" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				}
				else
				{
					ifaceVector.addElement( iface );
				}
			}
			
			// The array is sized to the names that resolved, so reported failures leave no empty
			// slots.
			ifaces = new VolumeInterface[ifaceVector.size()];
			ifaceVector.copyInto( ifaces );
		}
		
		// Launch the performance monitor capture
		CapturePerfStats capPerfStats = new CapturePerfStats( m_Facade, ifaces );
		performPerfStatsCapture( capPerfStats );
	}
	
	
	/**
	 * Runs the capture with the configured interval and iteration count, and reports a nonzero
	 * result. The interval setting is multiplied by 1000 before use. When both settings are 0, the
	 * capture uses 5000 and 1 iteration. Settings of 10 and 6 give 10000 and 6 iterations, and if
	 * only one setting is 0, both are used as they are.
	 */
	private void performPerfStatsCapture( CapturePerfStats capPerfStats ) throws ScriptException
	{
		int result = 0;
		int interval = 0; 
		int iterations = 0;
		
		//Check for uninitialized properties
		if( ( ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL == 0 ) && 
			( ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS == 0 ) )
		{
			interval = 5000;
			iterations = 1;
		}
		else
		{
			interval = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL* 1000;
			iterations = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
		}
		
		result = capPerfStats.getLatestPerfStats( interval, iterations, m_Out );
		if( result != 0 )
		{				
			// The array label fills the message argument used by result 1 and by the
			// unknown-result case.
			String label = m_SArrayInfo.getUserAssignedLabel();

			m_OneArgument[0] = label;
			switch( result )	
			{
				case( 1 ):
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ACCESS_CONTROLLER_ERROR" ), m_OneArgument );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					break; 
				}
				case( 2 ):
				{
					m_ErrorString = Resource.getString( "SE_MISMATCHED_BOOT_TIMES" );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					break;
				}
				case( 3 ):
				{
					m_ErrorString = Resource.getString( "SE_MISMATCHED_OWNERSHIPS" );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					break;
				}
				default:
				{
					m_ErrorString = MessageFormat.format( Resource.getString("UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"), m_OneArgument );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					break;
				}
			}	
		}
	}

	/**
	 * Prints how far the current long-running action on a volume has progressed. The name must
	 * resolve both as an interface, for the progress query, and as a standard volume, for the
	 * action name. Progress is shown when the percent is at least 0 and the action has a name,
	 * with the remaining time only when it is positive; otherwise a no-action message is printed.
	 * For example, 40 percent with time 120 gives the timed message, and 40 percent with time 0
	 * gives the untimed one.
	 */
	void showVolumeActionProgress( String volumeName ) throws ScriptException
	{
		VolumeInterface iface = null;
		VolumeActionProgress progress = null;
		VolumeInfo volumeInfo = null;

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		try
		{
			iface = m_ExecutorUtils.getVolumeInterface( volumeName );
			volumeInfo = m_ExecutorUtils.getVolumeInfo( volumeName );
		}
		catch( Exception exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + 
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		
		if( iface == null || volumeInfo == null )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + 
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		try
		{
			progress = m_Facade.getVolumeActionPercentComplete( iface.getSymbolReference() );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_GET_ACTION_PROGRESS" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}

		m_FourArguments[0] = volumeName;
		m_FourArguments[1] = SamUtilities.actionPerformedName( volumeInfo.getAction().getValue() );
		// An empty action name means no action is named, so the no-action message is printed even
		// when a percentage was returned.
		if( progress.getPercentComplete() >= 0 && ((String)m_FourArguments[1]).length() != 0 )
		{
			m_FourArguments[2] = new Integer( progress.getPercentComplete() );
			if( progress.getTimeToCompletion() > 0 )
			{
				m_FourArguments[3] = new Integer( progress.getTimeToCompletion() );
				m_Out.println( MessageFormat.format( Resource.getString( "SE_VOLUME_ACTION_PROGRESS" ), m_FourArguments ) );
			}
			else
			{
				m_Out.println( MessageFormat.format( Resource.getString( "SE_VOLUME_ACTION_PROGRESS_NO_TIME" ), m_FourArguments ) );
			}
		}
		else
		{
			m_Out.println( MessageFormat.format( Resource.getString( "SE_VOLUME_NO_ACTION_PROGRESS" ), m_FourArguments ) );
		}
	}

	/**
	 * Starts formatting one standard volume. Ambiguous and unknown names are reported before the
	 * facade is called.
	 */
	void startVolumeInitialize( String volumeName ) throws ScriptException
	{
		VolumeInfo volumeInfo = null;

		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		try
		{
			volumeInfo = m_ExecutorUtils.getVolumeInfo( volumeName );
		}
		catch( Exception exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + 
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if(volumeInfo == null)
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + 
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;			
		}

		try
		{
			m_Facade.startVolumeFormat( volumeInfo );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_START_VOLUME_INITIALIZE" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
	}

	/**
	 * Creates or moves a mapping without purging reservations.
	 */
	void createMappingCommand( VolumeMapping mapping ) throws ScriptException
	{
		createMappingCommand( mapping, false );
	}

	/**
	 * Resolves the mapping's volume name as a standard volume, then as a snapshot, and hands
	 * either kind to setVolumeLUNMapping through their shared VolumeInterface type.
	 */
	void createMappingCommand( VolumeMapping mapping, boolean purgeReservations ) throws ScriptException
	{
		VolumeInterface volume = null;
		String volumeName = null;
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		volumeName = mapping.getVolume();
		try
		{
			volume = m_ExecutorUtils.getVolumeInfo( volumeName );
			if( volume == null )
			{
				volume = m_ExecutorUtils.getSnapshotInfo( volumeName );
			}
		}
		catch( Exception exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if( volume == null )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		setVolumeLUNMapping( volume, mapping, purgeReservations );	
	}

	/**
	 * Removes each mapping of each named volume. The search mapping carries only the volume name
	 * and clientOnly is false, so every client matches.
	 */
	void deleteVolumeMappings( Vector names ) throws ScriptException
	{
		String name = null;
		VolumeMapping mapping = null;

		for( int nameIndex = 0 ; nameIndex < names.size() ; nameIndex++ )
		{
			name = (String)names.elementAt( nameIndex );
			mapping = new VolumeMapping();
			mapping.setVolume( name );
			deleteVolumeMapping( mapping, false );
		}
	}

	/**
	 * Deletes each LUN mapping in the refreshed info, access volume mappings included.
	 */
	void deleteAllVolumeMappings() throws ScriptException
	{
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		deleteMapping( m_SArrayInfo.getLunMappingInfos() );
	}

	/**
	 * Deletes a volume's mappings, limited to one client when clientOnly is set. When nothing
	 * matches, the missing mapping is reported.
	 */
	void deleteVolumeMapping( VolumeMapping mapping, boolean clientOnly ) throws ScriptException
	{
		LunMappingInfo [] mappings = null;

		mappings = findMappings( mapping, clientOnly );

		if( mappings == null || mappings.length < 1)
		{
			m_TwoArguments[0] = mapping.getVolume();
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NOTIFY_DELETE_MAPPING_MISSING_INFO" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		deleteMapping(mappings );
	}

	/**
	 * Deletes the mappings in order. The loop sits inside the try, so the first failure is
	 * reported and the remaining mappings are left.
	 */
	private void deleteMapping( LunMappingInfo[] mappings ) throws ScriptException
	{
		try
		{
			for( int mappingIndex = 0 ; mappingIndex < mappings.length ; mappingIndex++ )
			{
				m_Facade.deleteLUNMapping( mappings[mappingIndex] );
			}
		}
		catch( ManagementOperationFailedException exception )
		{
		 	m_OneArgument[0] =  new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETING_LUN_MAPPING"), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
		}
	}

	/**
	 * Returns the LUN mappings whose volume name matches the search, after refreshing the info.
	 * The name compared depends on the mapping's type: 1 uses the volume's label, 3 the snapshot's
	 * label, 0 the ghost volume's world wide name, and 2 a fixed access volume label, but only for
	 * access volume searches; other types are skipped. With clientOnly false, each name match is
	 * returned. With clientOnly true, a match must also belong to the named host or host group, or
	 * to the default group. The result is never null and may be empty.
	 */
	private LunMappingInfo[] findMappings( VolumeMapping mapping, boolean clientOnly ) throws ScriptException
	{
		LunMappingInfo [] lunMappingInfos = null;
		String volumeName = null;
		String clientName = null;
		ArrayList matches = new ArrayList();
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		volumeName = mapping.getVolume();
		clientName = mapping.getClientName();

		// Retrieve the mapping information
		lunMappingInfos = m_SArrayInfo.getLunMappingInfos();

		for( int mappingIndex = 0 ; mappingIndex < lunMappingInfos.length ; mappingIndex++ )
		{
			String theVolumeName = null;
			if( lunMappingInfos[mappingIndex].getMappingType() == 1 )
			{
				theVolumeName = lunMappingInfos[mappingIndex].getVolumeInfo().getUserAssignedLabel();	
			}
			else if( lunMappingInfos[mappingIndex].getMappingType() == 3 )
			{
				theVolumeName = lunMappingInfos[mappingIndex].getSnapshotVolumeInfo().getUserAssignedLabel();
			}
			else if( lunMappingInfos[mappingIndex].getMappingType() == 0 )
			{
				theVolumeName = lunMappingInfos[mappingIndex].getGhostVolumeInfo().getWorldWideNameString();
			}
			else if( lunMappingInfos[mappingIndex].getMappingType() == 2 )
			{
				// Access volume mappings are considered only when the search was marked with
				// setAccessVolumeMapping.
				if( !mapping.isAccessVolumeMapping() )
				{
					// This mapping does not represent a mapping type that this command manipulates.
					continue;
				}
				theVolumeName = Resource.getString( "ACCESS_VOLUME_LABEL" );
			}
			else
			{
				// This mapping does not represent a mapping type that this command manipulates.
				continue;
			}

			// Only care about matches to volume
			if( volumeName.equals( theVolumeName ) )
			{
				// Without client matching, each mapping of the named volume is returned, whatever
				// its client.
				if( !clientOnly ) 
				{
					// Add the matches
					matches.add( lunMappingInfos[mappingIndex] );
				}
				else
				{	
					TopologyElement userObject= lunMappingInfos[mappingIndex].getTopologyElement();

					// Check to make sure that we should do host matching too. This only occurs if we specify a host
					// to match. We go through every user object that could be a potential match.
					if( clientName.length() > 0 && userObject != null )
					{	
						if( mapping.isDefaultGroupMapping() )
						{
							// We are looking for the default group, in that case there is nohting to match.
						}
						else
						 {
							if( userObject instanceof HostInfo )
							{
								// For a search for host H1 with mapping type 1, a mapping whose
								// element is a HostInfo labelled H1 matches; a host group with the
								// same label does not, because that match needs type 2.
								if( mapping.getMappingType() == 1 &&
									((HostInfo)userObject).getHostLabel().equals( clientName ) )
								{
									// Add the match
									matches.add( lunMappingInfos[mappingIndex] );
								}
							}
							else if( userObject instanceof ClusterInfo )
							{
								if( mapping.getMappingType() == 2 && 
									((ClusterInfo)userObject).getClusterLabel().equals( clientName ) )
								{
									// Add the match
									matches.add( lunMappingInfos[mappingIndex] );
								}
							}
						}
					}
					else if( clientName.length() > 0 && userObject == null )
					{
						// A named client with the default-group flag also matches mappings that
						// have no topology element. Without a client name, a mapping matches only
						// when it has no element and the search is for the default group.
						if( mapping.isDefaultGroupMapping() )
						{
							// A volumes default group mapping mapping matches as well.
							// Add the match
							matches.add( lunMappingInfos[mappingIndex] );
						}
					}
					else if( userObject == null && mapping.isDefaultGroupMapping() )
					{
						// Add the match
						matches.add( lunMappingInfos[mappingIndex] );
					} 
				}
			}
		}

		// Copy all the mapping matches into a array.
		return (LunMappingInfo[])matches.toArray( new LunMappingInfo[matches.size()] );
	}

	/**
	 * Clears the unreadable sector records of each named volume. Each name is resolved to a
	 * reference, and lookup exceptions are reported with the ambiguous-or-invalid name message. A
	 * failure on one volume does not stop the others.
	 */
	void clearUnreadableSectorsForVolumes( Vector volumeNames ) throws ScriptException
	{
		String volumeName;
		VolumeInterface volume;
		AbstractVolRef volumeRef;

		Trace.println( 15, "Clear the unreadable sectors command called" );
		
		// Refresh the volume info
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		for( int volIndex = 0; volIndex < volumeNames.size(); volIndex++ )
		{
			volumeName = (String)volumeNames.elementAt( volIndex );
			try
			{
				volume = m_ExecutorUtils.getVolumeInterface( volumeName );
				volumeRef = volume.getSymbolReference();
			}
			catch( Exception e )
			{
				// Notify the user
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ), m_TwoArguments ) +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				continue;
			}
			if( volumeRef == null )
			{
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments ) +
								Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			}
			else
			{
				try
				{
					m_Facade.clearUnreadableSectors( volumeRef );
				}
				catch( ManagementOperationFailedException exception )
				{
					m_TwoArguments[0] = volumeName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				}
			}
		}
	}

	/**
	 * Reads the array's unreadable sector database, collects the affected volume references with
	 * JALUtil, and clears each one. A failure to read the database ends the command. A failure on
	 * one volume is reported with its legacy name and the loop continues.
	 */
	void clearAllVolumesUnreadableSectors() throws ScriptException
	{
		UnreadableSectorTableEntry[] unreadableSectors; 
		Vector affectedVolumes;
		AbstractVolRef volumeRef;
		
		// Refresh the volume info
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		try
		{
			unreadableSectors = m_Facade.readUnreadableSectorDatabase().getDatabase();
		}
		catch( ManagementOperationFailedException exception )
		{
			if( Trace.isTracing( 79 ) )
			{					
				Trace.println( 79,
					"MOF exception during reading unreadable sectors, return code " 
					+ exception.getJALReturnCode().getValue() );
			}
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_READ_CLEAR_UNREADABLE_SECTORS" ),m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
		
		affectedVolumes = JALUtil.getVolumesForUnreadableSectors( unreadableSectors );
		for( int volIndex = 0; volIndex < affectedVolumes.size(); volIndex++ )
		{
			volumeRef = (AbstractVolRef) affectedVolumes.elementAt( volIndex );
			try
			{
				m_Facade.clearUnreadableSectors( volumeRef );
			}
			catch( ManagementOperationFailedException exception )
			{
				// The legacy name lookup needs a LegacyVolRef, so the failing reference's token is
				// copied into one.
				LegacyVolRef legacyRef = new LegacyVolRef();
				legacyRef.setRefToken( volumeRef.getRefToken() );
				String label = m_SArrayInfo.getLegacyVolumeName( legacyRef );
				m_TwoArguments[0] = label;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			}
		}
	}

	/**
	 * Lists the volumes that can serve as copy targets for a given source, in the same format as
	 * the source candidate list. A null source name, an ambiguous name and an unknown name each
	 * end the command with a message.
	 */
	void getVolumeCopyTargetCandidates( String sourceVolumeName ) throws ScriptException
	{
		VolumeInterface sourceVolume = null;
		VolumeInterface volumeCopyTargetCandidates[] = null;
		StringBuffer buffer = new StringBuffer();
		
		Trace.println( 15, "Get Volume Copy Target Candidates." );
		
		// Refresh our volume info.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// Get the source volume interface for the command call
		if(sourceVolumeName == null)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_PARAMETER_GET_TARGET_CANDIDATES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			return;
		}
		else
		{
			try
			{
				m_TwoArguments[0] = sourceVolumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				sourceVolume = m_ExecutorUtils.getVolumeInterface( sourceVolumeName );
			}
			catch( Exception exception )
			{
				// We found someone to blame.
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments ) + " " +
								Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			if( sourceVolume == null )
			{
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}
		
		try
		{
			volumeCopyTargetCandidates = m_Facade.getVolumeCopyTargetCandidates( sourceVolume.getSymbolReference() );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_COPY_TARGET_CANDIDATES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
			return;
		}
		if( volumeCopyTargetCandidates.length == 0 )
		{
			// No volume pass the criteria specified
			// Inform the user
			m_Out.println( Resource.getString( "SE_NO_VOLUME_COPY_CANDIDATES_FOUND" ) );
			return;
		}	
		else
		{
			for(int index = 0; index < volumeCopyTargetCandidates.length; index++)
			{
				buffer.append( Resource.getString( "VOLUME_NAME" ) );
				buffer.append( volumeCopyTargetCandidates[index].getDisplayLabel() );
				buffer.append( System.getProperty("line.separator" ) );
				buffer.append( Resource.getString( "CAPACITY_GB" ) );
				buffer.append( volumeCopyTargetCandidates[index].getDisplayCapacity().toString() );
				buffer.append( System.getProperty("line.separator" ) );
				buffer.append( Resource.getString( "VOLUME_GROUP" ) );
						
				// Put table entry for invalid volume group
				if( volumeCopyTargetCandidates[index].getVolumeGroupInfo().getSequenceNum() == -1 )
				{
					buffer.append( Resource.getString( "INVALID_VOLUME_GROUP_STRING" ) );
				}
				// Otherwise put in table whatever the sequence number is for the volume group
				else
				{
					buffer.append(Integer.toString(volumeCopyTargetCandidates[index].getVolumeGroupInfo().getSequenceNum()));					
				}
				buffer.append( System.getProperty("line.separator" ) );
			}
		}
		m_Out.println(buffer);
	}
	
	/**
	 * Deletes a volume found by world wide name. An unknown WWN is reported and nothing is
	 * deleted.
	 */
	void deleteVolumeWithWWN( String wwn ) throws ScriptException
	{
		VolumeInterface volume = null;
		AbstractVolRef volumeRef;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
	
		volume = m_ExecutorUtils.getVolumeInterfaceByWwn( wwn );
		if( volume == null )
		{
			m_TwoArguments[0] = wwn;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		volumeRef = volume.getSymbolReference();
		try
		{
			m_Facade.deleteVolume( volumeRef );
		}
		catch( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = wwn;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_VOLUME" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
		}
		
		return;
	}

	/**
	 * Scans a range of a volume's blocks for parity and media errors. The range defaults to the
	 * whole volume, may be narrowed by start and end attributes, and must lie between 0 and the
	 * last block. Each facade call scans from a position to the end and returns a status with the
	 * block it reached; the loop resumes one past that block until the scan completes or passes
	 * the end. Parity errors are logged, media errors are logged and then repaired, and progress
	 * is printed when verbose display is on.
	 */
	void checkVolumeParity( String volumeName, Vector params ) throws ScriptException
	{
		VolumeInfo volume;
		String parityLogFileName = null;
		String mediaErrorLogFileName = null;
		long startLBA = 0;
		long endLBA = 0;
		long maxLBA = 0;
		long lastEndingLBA = 0;
		VolumeScanPriority priority = new VolumeScanPriority( 2 );
		ParityScanResponse response = new ParityScanResponse();
		int result;
		boolean verboseDisplay = false;
		int percentComplete;

		Trace.println( 15, "Setting the check volume parity parameters." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		try
		{
			volume = (VolumeInfo)m_ExecutorUtils.getVolumeInfo( volumeName );
			if( volume == null )
			{
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				
				if( m_ExecutorUtils.getSnapshotInfo( volumeName ) != null )
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_SNAP_NOT_VALID_CHECK_PARITY" ), m_TwoArguments );
				}
				else
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_CHECK_PARITY" ), m_TwoArguments ) +
									Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );	
				}
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}
		catch( Exception exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		// See if APC is valid for this volume.
		if( volume.getVolumeGroupInfo().getRaidLevel().getValue() == 0 )
		{
			// A volume whose group has RAID level value 0 is rejected before any scan starts.
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_RAIDLEVEL_REDUNDANCY_CHECK" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		// Blocks are numbered from 0, so the last one is capacity divided by block size, minus
		// one: a capacity of 1048576 with block size 512 gives 2048 blocks and a last block of
		// 2047. The end of the range defaults to that block.
		maxLBA = endLBA = ( volume.getCapacity() / volume.getBlkSize() ) - 1;

		Enumeration iter = params.elements();
		
		Attribute parsedAttribute = null;
		while( iter.hasMoreElements() )
		{
			parsedAttribute = (Attribute)iter.nextElement();
			switch( parsedAttribute.getAttributeType() )
			{
				case( 114 ):
					priority = new VolumeScanPriority( ( (IntegerAttributeValuePair)parsedAttribute ).getValue() );
					break;
				case( 115 ):
					parityLogFileName = ( (StringAttributeValuePair)parsedAttribute ).getValue();
					// An existing log file is deleted as soon as it is named, so the entries the
					// scan appends start in an empty file.
					File file = new File( parityLogFileName );
					if( file.exists() )
					{
						file.delete();
					}
					break;
				case( 116 ):
					mediaErrorLogFileName = ( (StringAttributeValuePair)parsedAttribute ).getValue();
					file = new File( mediaErrorLogFileName );
					if( file.exists() )
					{
						file.delete();
					}
					break;
				case( 117 ):
					startLBA = ( (LongAttributeValuePair)parsedAttribute ).getValue();
					break;
				case( 118 ):
					endLBA = ( (LongAttributeValuePair)parsedAttribute ).getValue();
					break;
				case( 119 ):
					verboseDisplay = ( (BooleanAttributeValuePair)parsedAttribute ).getValue();
					break;									
				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_CHECK_PARITY" ), m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}

		if(( startLBA < 0 ) || ( endLBA < 0 ))
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NEGATIVE_LBA_CHECK_PARITY" ), m_OneArgument );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if( startLBA > endLBA )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_STARTLBA_GT_ENDLBA_CHECK_PARITY" ), m_OneArgument );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if( endLBA > maxLBA )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ENDLBA_GT_MAXLBA_CHECK_PARITY" ), m_OneArgument );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		Trace.println( 15, "Calling checkParity in the facade." );

		// lastEndingLBA is the block that the next facade call scans from.
		lastEndingLBA = startLBA;

		if( verboseDisplay )
		{
			m_OneArgument[0] = volumeName;
			m_Out.println( MessageFormat.format( Resource.getString( "SE_APC_COMMAND_STARTED" ), m_OneArgument ) );
		}
		
		while( true )
		{
			try
			{
				response = m_Facade.checkParity( volume.getSymbolReference(), lastEndingLBA, endLBA, priority );
			}
			catch( ManagementOperationFailedException exception )
			{
				// send back error
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CHECK_PARITY" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
				return;
			}
			result = response.getParityStatus().getValue();
			switch( result )
			{
				case 1:
					// Resume one past the block just reached.
					lastEndingLBA = response.getEndingLBA() + 1;
					
					if( verboseDisplay )
					{
						if( ( endLBA - startLBA ) == 0 )
						{
							percentComplete = 0;
							
						}
						else
						{
							// Gives the share of the range already covered. With start 0 and end
							// 999, a reported block of 499 makes lastEndingLBA 500, and
							// (500-0-1)/999*100 = 49.9, truncated to 49. A one-block range prints
							// 0, which avoids dividing by zero.
							percentComplete = (int)( ( (double)( lastEndingLBA - startLBA - 1 ) / ( endLBA - startLBA ) ) * 100 );
						}
						
						m_TwoArguments[0] = volumeName;
						m_TwoArguments[1] = new Integer( percentComplete );
						m_Out.println( MessageFormat.format( Resource.getString( "SE_APC_COMMAND_PERCENT_COMPLETE" ), m_TwoArguments ) );
					}
					break;
				case 0:
					m_OneArgument[0] = volumeName;
					m_Out.println( MessageFormat.format( Resource.getString( "SE_APC_COMMAND_COMPLETE" ), m_OneArgument ) );
					return;
				case 2:
					if( verboseDisplay )
					{
						m_TwoArguments[0] = new Long( response.getEndingLBA() );
						m_TwoArguments[1] = parityLogFileName == null ? "stdout" : parityLogFileName;
						m_Out.println( MessageFormat.format( Resource.getString( "SE_APC_COMMAND_LOG_PARITY_ERROR" ), m_TwoArguments ) );			
					}
					
					// Written to the log file when one was named, otherwise to the command output.
					logParityError( response.getEndingLBA(), parityLogFileName );
					lastEndingLBA = response.getEndingLBA() + 1;
					break;
				case 3:
					if( verboseDisplay )
					{
						m_TwoArguments[0] = new Long( response.getEndingLBA() );
						m_TwoArguments[1] = mediaErrorLogFileName == null ? "stdout" : mediaErrorLogFileName;
						m_Out.println( MessageFormat.format( Resource.getString( "SE_APC_COMMAND_LOG_MEDIA_ERROR" ), m_TwoArguments ) );
					}
					
					logMediaError( response.getEndingLBA(), mediaErrorLogFileName );
					if( verboseDisplay )
					{
						m_TwoArguments[0] = volumeName;
						m_TwoArguments[1] = new Long( response.getEndingLBA() );
						m_Out.println( MessageFormat.format( Resource.getString( "SE_APC_COMMAND_REPAIR_MEDIA_ERROR" ), m_TwoArguments ) );
					}
					
					// now repair the media error
					Trace.println( 15, "Sending repairMedia command to facade." );
					try
					{
						// The media error is repaired before the scan resumes past it; a failed
						// repair ends the command.
						m_Facade.repairMedia( volume.getSymbolReference(), response.getEndingLBA() );
					}
					catch( ManagementOperationFailedException exception )
					{
						// send back error
						m_TwoArguments[0] = volumeName;
						m_TwoArguments[1] = new Integer( m_Parser.getLine() );
						m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CHECK_PARITY" ), m_TwoArguments );
						m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
						return;
					}
					
					lastEndingLBA = response.getEndingLBA() + 1;
					break;
				default:
					m_TwoArguments[0] = volumeName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CHECK_PARITY" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 2, m_ErrorString, null );
					return;
			}
			// Status 0 has already returned inside the switch. The block test ends the scan once
			// the reported block has reached the end of the range.
			if(( result == 0 ) || ( lastEndingLBA > endLBA ))
			{
				return;
			}
		}
	}

	/**
	 * Writes one block number per line: to the command output when no file was named, otherwise
	 * appended to the file, which is opened and closed for each entry. A write failure is reported
	 * and the scan goes on.
	 */
	private void logMediaError( long LBA, String logFilename ) throws ScriptException
	{
		FileWriter fw;
		PrintWriter mediaErrorLog;

		if( logFilename == null )
		{
			m_Out.println( LBA );
		}
		else
		{
			try
			{
				Trace.println( 15, "Begin writing media error file." );
				
				// true opens the file in append mode, so entries from one scan accumulate after
				// checkVolumeParity has deleted any earlier file.
				fw = new FileWriter( logFilename, true );
				mediaErrorLog = new PrintWriter( fw );
				mediaErrorLog.println( LBA );
				mediaErrorLog.close();
				fw.close();
			}
			catch( IOException exception )
			{
				m_TwoArguments[0] = logFilename;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_WRITING_FILE_CHECK_PARITY" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			}
		}
	}

	/**
	 * Same as logMediaError, for parity errors. The one-number-per-line format is what
	 * repairVolumeParity parses.
	 */
	private void logParityError( long LBA, String logFilename ) throws ScriptException
	{
		FileWriter fw;
		PrintWriter parityErrorLog;

		if( logFilename == null )
		{
			m_Out.println( LBA );
		}
		else
		{
			try
			{
				Trace.println( 15, "Begin writing parity error file." );
				
				fw = new FileWriter( logFilename, true );
				parityErrorLog = new PrintWriter( fw );
				parityErrorLog.println( LBA );
				parityErrorLog.close();
				fw.close();
			}
			catch( IOException exception )
			{
				m_TwoArguments[0] = logFilename;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_WRITING_FILE_CHECK_PARITY" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			}
		}
	}

	/**
	 * Repairs parity at each block number listed in a file, one per line. Each line must parse as
	 * a long between 0 and the volume's last block, and the first out-of-range value stops the
	 * run, leaving earlier repairs in place. Facade, missing-file, other I/O and number-format
	 * failures are each reported with their own message.
	 */
	void repairVolumeParity( String volumeName, String parityErrorLogFilename, boolean verboseDisplay ) throws ScriptException
	{
		VolumeInfo volume;
		File file;
		RandomAccessFile raFile;
		String s;
		long LBA;
		long maxLBA;
		// Tracks the line being parsed, starting at 1, and advances only after a line parses, so a
		// format error reports the failing line. If the second line is bad, the first line moves
		// the count to 2 and the second throws before it advances.
		int lineNumber = 1;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		try
		{
			volume = (VolumeInfo)m_ExecutorUtils.getVolumeInfo( volumeName );
			if( volume == null )
			{
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );

				if( m_ExecutorUtils.getSnapshotInfo( volumeName ) != null )
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_SNAP_NOT_VALID_REPAIR_PARITY" ), m_TwoArguments );
				}
				else
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_REPAIR_PARITY" ), m_TwoArguments ) +
									Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				}
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}
		catch( Exception exception )
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments ) +
							Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		maxLBA = ( volume.getCapacity() / volume.getBlkSize() ) - 1;
		file = new File( parityErrorLogFilename );

		try
		{
			// Opened read-only; readLine returns null at the end of the file, which ends the loop.
			raFile = new RandomAccessFile( file, "r" );
			while( true )
			{
				s = raFile.readLine();
				if( s == null )
				{
					break;
				}
				LBA = Long.parseLong( s );
				lineNumber++;
				if(( LBA < 0 ) || ( LBA > maxLBA ))
				{
					m_ThreeArguments[0] = s;
					m_ThreeArguments[1] = volumeName;
					m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_LBA_REPAIR_PARITY" ), m_ThreeArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
				else
				{
					if( verboseDisplay )
					{
						m_TwoArguments[0] = volumeName;
						m_TwoArguments[1] = new Long( LBA );
						m_Out.println( MessageFormat.format( Resource.getString( "SE_APC_COMMAND_REPAIR_PARITY_ERROR" ), m_TwoArguments ) );
					}
					
					// now repair the parity error
					Trace.println( 15, "Sending repairParity command to facade." );
					// A facade failure stops the whole run at this line, and later lines are not
					// repaired.
					m_Facade.repairParity( volume.getSymbolReference(), LBA );
				}
			}
			raFile.close();
		}
		catch( ManagementOperationFailedException exception )
		{
			// send back error
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REPAIR_PARITY" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
		}
		catch( FileNotFoundException exception )
		{
			// This catch sits before the IOException catch, since FileNotFoundException extends
			// IOException, so a missing file gets its own message.
			m_OneArgument[0] = parityErrorLogFilename;
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_FILE_NOT_FOUND_EXCEPTION" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
		}
		catch( IOException exception )
		{
			m_OneArgument[0] = parityErrorLogFilename;
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_FILE_IO_EXCEPTION" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
		}
		catch( NumberFormatException exception )
		{
			m_TwoArguments[0] = new Integer( lineNumber );
			m_TwoArguments[1] = parityErrorLogFilename;
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_LONG_NUMBER_FORMAT_EXCEPTION" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
		}
	}

	/**
	 * Reports a candidate-selection failure from ExecutorUtils. The exception's message selects
	 * one of five localized messages, each with the script line; any other message is reported as
	 * the exception's own text. The exception's type is passed on as the error type.
	 */
	private void handleScriptException( ScriptException exception ) throws ScriptException
	{
		String message;
		m_OneArgument[0] = new Integer( m_Parser.getLine() );
		if( exception.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates" )
		{
			message = MessageFormat.format( Resource.getString( "SE_ERROR_GETTING_VOL_CANDIDATES" ),  m_OneArgument );
		}
		else if( exception.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )
		{
			message = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_CANDIDATES_RETURNED" ),  m_OneArgument );
		}
		else if( exception.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )
		{
			message = MessageFormat.format( Resource.getString( "SE_NO_CANDIDATES_CAPACITY" ),  m_OneArgument );
		}
		else if( exception.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )
		{
			message = MessageFormat.format( Resource.getString( "SE_NO_CANDIDATES_GROUP_OR_CAPACITY" ),  m_OneArgument );
		}
		else if( exception.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )
		{
			message = MessageFormat.format( Resource.getString( "SE_INVALID_GROUP_FREE_EXTENT" ),  m_OneArgument );
		}
		else
		{
			message = exception.toString();
		}
		m_ExecutorUtils.handleError( exception.getType(), message, null );
	}
}
