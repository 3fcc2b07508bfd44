/*
 * Runs the snapshot commands of a storage array script: creating and recreating snapshot volumes,
 * starting, cancelling and resuming rollbacks, disabling snapshots, listing, deleting and changing
 * snapshot schedules, and converting a base volume's snapshots to PiT groups. Most commands first
 * refresh the facade through ExecutorUtils and then resolve the named volumes and snapshots. They
 * check their state and call StorageArrayFacade only after those checks pass. Problems go to
 * ExecutorUtils.handleError as resource messages that carry the parser's current script line.
 * Schedule changes are built up in two shared descriptor lists: modifySingleSchedule fills them
 * and modifySnapshotSchedule sends them to the facade.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.TimeZoneHashMap;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RepositoryFullPolicy;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1084api04.symbol.SnapshotConversionDescriptor;
import zaltevo.v1084api04.symbol.SnapshotConversionLabel;
import zaltevo.v1084api04.symbol.TimeZoneDescription;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;
import zaltevo.v1084api04.symbol.VolumeGroupRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

public class SnapshotExecutor
{
	private static final int ROLLBACK_PRIORITY = 2;

	/**
	 * Cached view of the array. Most commands replace it with ExecutorUtils.getSArrayInfo() right
	 * after refreshing the facade, so lookups made within one command see the refreshed state.
	 */
	StorageArrayInfo						m_SArrayInfo = null;

	private ExecutorUtils					m_ExecutorUtils = null;

	/**
	 * Auto-flushing writer for user-facing output, such as the mixed-capacity notice and the
	 * schedule listing; setWriter swaps it.
	 */
	private PrintWriter						m_Out = null;
	/**
	 * Holds the text of the most recent error or warning; each error path overwrites it just
	 * before passing it to ExecutorUtils.
	 */
	private String							m_ErrorString = null;

	/**
	 * Reused argument arrays for MessageFormat.format. Every error path fills the slots right
	 * before formatting, so their contents only matter for the message being built at that moment.
	 */
	private Object[]						m_OneArgument = new Object[1];
	private Object[]						m_TwoArguments = new Object[2];

	StorageArrayFacade						m_Facade = null;

	/**
	 * Pending schedule creations and updates shared by modifySingleSchedule, which appends to
	 * them, and modifySnapshotSchedule, which sends them to the facade. The batch methods clear
	 * both lists before queuing, and so does a standalone modifySingleSchedule call;
	 * modifySnapshotSchedule itself never clears them.
	 */
	private Vector<ScheduleCreationDescriptor>		m_ScheduleCreationDescriptor =
		new Vector<ScheduleCreationDescriptor>();
	private Vector<ScheduleUpdateDescriptor>		m_ScheduleUpdateDescriptor =
		new Vector<ScheduleUpdateDescriptor>();

	/**
	 * Keeps the facade and the utilities and takes a first array view from the facade. It also
	 * keeps the parser, whose current line goes into every error message and which
	 * CreateVolumeAttributes also receives. The writer is wrapped in an auto-flushing PrintWriter.
	 */
	SnapshotExecutor( StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils executorUtils )
	{
		m_Facade = facade;
		m_Out = new PrintWriter( out, true );
		m_ExecutorUtils = executorUtils;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();

		m_Parser = parser;
	}


	/**
	 * Sends later output to a new writer, keeping auto-flush so that each println reaches it at
	 * once. The previous PrintWriter is dropped without being closed.
	 */
	void setWriter( Writer out )
	{
		m_Out = null;
		m_Out = new PrintWriter( out, true );
	}

	private ScriptParser					m_Parser = null;

	/**
	 * Creates a snapshot of the named base volume. The repository placement comes from the first
	 * of these that is given: a drive list, a repository drive count, a named volume group, a disk
	 * pool, or else the base volume's own group. Media type, RAID level, labels, capacity and
	 * policies are then checked or defaulted, a volume candidate is requested from ExecutorUtils,
	 * and createSnapshot is called once with an optional schedule. A failed check ends the method
	 * before createSnapshot is reached.
	 */
	void createSnapshotVolume( String  baseVolumeName, Vector<Attribute> attributes, Vector<String[]> driveList,
		boolean  immediate, boolean scheduled, boolean  readOnly
	) throws ScriptException
	{
		VolumeInfo						volumeInfo = null;
		VolumeCandidateInfo				volumeCandidate = null;
		DriveInfo[]						allRepositoryDrives = null;
		DriveInfo[]						allUncommittedDriveInfos = null;
		VolumeGroupInfo					volumeGroupInfo = null;
		int								repositoryFreeCapacityAreaIndex = -1;
		// One-element array, read at index 0 after createDriveInfoArray to decide whether to print
		// the mixed-capacity notice.
		boolean[]							allSameCapacity = { true };
		DriveMediaType					commonMediaType = null;
		// Starts as a fresh DriveMediaType and is replaced by the first group drive's type when
		// the group has drives; its value picks the wording of the group mismatch message.
		DriveMediaType					volumeGroupSpecifiedMediaType = new DriveMediaType();

		boolean							isProtectionInformationCapable = false;


		Trace.println( 15, Level.FINE, "Creating snapshot volume." );

		// Refreshes first, so that the volume, group and drive lookups below see the current state
		// of the array.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// get base volume
		try
		{
			volumeInfo = m_ExecutorUtils.getVolumeInfo( baseVolumeName );

			// A null result is thrown into the catch below, so an unknown name and a failed lookup
			// give the same invalid-name message.
			if ( volumeInfo == null )
			{
				throw new Exception( "" );
			}
		}
		catch ( Exception e )
		{
			m_TwoArguments[ 0 ] = baseVolumeName;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );

			m_ErrorString += " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			return;
		}

		// Base volumes that live in a disk pool are refused before any attribute is parsed.
		if ( volumeInfo.getVolumeGroupInfo().isDiskPool() )
		{
			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_BASE_VOL_NOT_SUPPORTED" ),
				baseVolumeName,
				new Integer( m_Parser.getLine() )
			);

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			return;
		}

		// get parameters
		CreateVolumeAttributes cva = new CreateVolumeAttributes( attributes, m_Facade, m_Parser, m_ExecutorUtils );

		// Only one placement branch runs, and they are tested in this order. For example, a script
		// that gives both a drive list and a drive count uses the drive list, and the later choice
		// of candidate source also tests the drive list first.
		if ( driveList.size() > 0 )
		{
			Vector<DriveInfo>			uncommittedDriveVector = null;

			// get drive info
			try
			{
				// Resolves every drive location in the list. A failure is reported with the
				// exception's own type and text.
				uncommittedDriveVector = m_ExecutorUtils.getDriveInfoList( driveList );
			}
			catch ( ScriptException e )
			{
				m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
				return;
			}

			// create drive array
			try
			{
				// allSameCapacity[0] is read right after this call to decide on the notice below.
				allUncommittedDriveInfos = m_ExecutorUtils.createDriveInfoArray( uncommittedDriveVector, allSameCapacity );
			}
			catch ( ScriptException e )
			{
				m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
				return;
			}

			// Mixed capacities only print a notice; the command carries on.
			if ( !allSameCapacity[ 0 ] )
			{
				m_Out.println( Resource.getString( "SE_DRIVE_CAPACITY_IS_MIX" ) );
			}

			//use the first drivemediatype
			commonMediaType = allUncommittedDriveInfos[ 0 ].getDriveMediaType();

			// check that all of the drive info objects have the same drive media type.
			for ( int i = 0; i < allUncommittedDriveInfos.length; i++ )
			{
				// Every listed drive must share the first drive's media type. For example, two
				// drives of one type and one of another stop the command here.
				if ( allUncommittedDriveInfos[ i ].getDriveMediaType().getValue() != commonMediaType.getValue() )
				{
					//throw an error
					m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

					m_ErrorString = MessageFormat.format( Resource.getString( "SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST_CREATE_SNAPSHOT" ), m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );

					return;
				}
			}

			// A requested media type must match the listed drives. A requested value of 3 selects
			// the SSD-worded message and any other value the HDD-worded one.
			if ( cva.m_DriveMediaType != null &&
				 commonMediaType.getValue() != cva.m_DriveMediaType.getValue() )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

				if ( cva.m_DriveMediaType.getValue() == 3 )
				{
					//throw a specific error mentioning ssd
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED" ), m_OneArgument );
				}
				else
				{
					//throw a specific error mentioning hdd
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED" ), m_OneArgument );
				}

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );

				return;
			}
		}
		else if ( cva.m_RepositoryDriveCount != null )
		{
			// A drive count takes the whole array's drive list and uses its first entry as the
			// reference, so at least one drive is expected. A non-null allRepositoryDrives later
			// marks that this branch was taken.
			allRepositoryDrives = m_SArrayInfo.getAllDriveInfos();
			DriveInfo firstDrive = allRepositoryDrives[ 0 ];

			// If they did not specify a drive media type,
			// We need to check for the case where there are a mix of types.
			if ( cva.m_DriveMediaType == null )
			{
				// Loop through all the drive infos
				for ( int i = 0; i < allRepositoryDrives.length; i++ )
				{
					// if any of them have a different media type, throw a sensible error
					if ( allRepositoryDrives[ i ].getDriveMediaType().getValue() != firstDrive.getDriveMediaType().getValue() )
					{
						m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

						m_ErrorString = MessageFormat.format( Resource.getString( "SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_SNAPSHOT" ), m_OneArgument );

						m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;
					}
				}

				//if they didn't specify, but all of the drives the same are type, use that.
				commonMediaType = firstDrive.getDriveMediaType();
			}
			else //if they specified, just use that
			{
				commonMediaType = cva.m_DriveMediaType;
			}
		}
		else if ( cva.m_DriveSpecificVolumeGroup != null )
		{
			// The named group must exist and be a regular volume group, not a disk pool.
			volumeGroupInfo = m_ExecutorUtils.getVolumeGroup( cva.m_DriveSpecificVolumeGroup );
			if ( volumeGroupInfo == null || volumeGroupInfo.isDiskPool() )
			{
				m_TwoArguments[ 0 ] = cva.m_DriveSpecificVolumeGroup;
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOL_GROUP_CREATE_VOL" ), m_TwoArguments ) +
					Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}
		else if ( cva.m_RepositoryDiskPool != null )
		{
			// Disk pool repositories need product capability 62 on the array; without it the
			// command stops before the pool is looked up.
			if ( !m_Facade.getStorageArrayInfo().isProductCapabilitySupported( 62 ) )
			{
				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM" ),
					new Integer( m_Parser.getLine() )
				);

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			// The named pool must exist and must really be a disk pool.
			volumeGroupInfo = m_ExecutorUtils.getVolumeGroup( cva.m_RepositoryDiskPool );
			if ( volumeGroupInfo == null || !volumeGroupInfo.isDiskPool() )
			{
				m_ErrorString = MessageFormat.format (
					Resource.getString( "SE_ERROR_INVALID_DISK_POOL" ),
					cva.m_RepositoryDiskPool,
					new Integer( m_Parser.getLine() )
				);

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}
		else
		{
			// With no placement given, the repository goes into the base volume's own group.
			volumeGroupInfo = volumeInfo.getVolumeGroupInfo();
		}


		// Group and pool placements take their media type from the group's drives, since there is
		// no drive list to read it from.
		if ( allUncommittedDriveInfos == null && allRepositoryDrives == null )
		{
			VolumeGroupRef volumeGroupRef = volumeGroupInfo.getVolumeGroupRef();
			//by here, we know we have a volume group.
			DriveInfo[] volumeGroupDrives = m_SArrayInfo.getDriveInfosInVolGroup( volumeGroupRef );

			if ( volumeGroupDrives != null && volumeGroupDrives.length > 0 )
			{
				// The group's first drive stands for the media type of the whole group.
				volumeGroupSpecifiedMediaType = volumeGroupDrives[ 0 ].getDriveMediaType();
				commonMediaType = volumeGroupSpecifiedMediaType;
			}

			// A requested media type replaces the group's type only if every drive in the group
			// has that type; a single mismatch stops the command.
			if ( cva.m_DriveMediaType != null )
			{
				int mediaTypeValue = cva.m_DriveMediaType.getValue();

				commonMediaType = cva.m_DriveMediaType;

				if ( volumeGroupDrives != null && volumeGroupDrives.length > 0 )
				{
					// make sure the drive media type matches the requested property.
					for ( int i = 0; i < volumeGroupDrives.length; i++ )
					{
						if ( volumeGroupDrives[ i ].getDriveMediaType().getValue() != mediaTypeValue )
						{
							String groupMediaTypeString;

							// A group type value of 2 picks the HDD wording for the group in the
							// message; any other value picks the SSD wording.
							if ( volumeGroupSpecifiedMediaType.getValue() == 2 )
							{
								groupMediaTypeString = Resource.getString( "SE_HDD_MEDIA_TYPE" );
							}
							else
							{
								groupMediaTypeString = Resource.getString( "SE_SSD_MEDIA_TYPE" );
							}

							m_TwoArguments[ 0 ] = new Integer( m_Parser.getLine() );
							m_TwoArguments[ 1 ] = groupMediaTypeString;

							m_ErrorString = MessageFormat.format( Resource.getString( "SE_DRIVE_MEDIA_TYPE_SPECIFIED_IS_INVALID_FOR_VOLUME_GROUP" ), m_TwoArguments );

							m_ExecutorUtils.handleError( 4, m_ErrorString, null );
							return;
						}
					}
				}
			}

			// if we don't have one,and they also did not specify...
			if ( commonMediaType == null )
			{
				// Throw a friendly error
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_SNAPSHOT" ), m_OneArgument );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}


		// set defaults for anything not specified
		if ( cva.m_UserLabel == null )
		{
			// Default snapshot and repository names are derived from the base volume and the
			// current array view.
			cva.m_UserLabel = SamUtilities.getDefaultSnapshotName( volumeInfo, m_SArrayInfo );
		}

		if ( cva.m_RepositoryUserLabel == null )
		{
			cva.m_RepositoryUserLabel = SamUtilities.getDefaultRepositoryName( volumeInfo, m_SArrayInfo );
		}

		// A RAID level is required when drives are chosen by list or by count, since there is no
		// existing group to copy one from. With a group or a pool, that group's RAID level is
		// used.
		if ( cva.m_RaidLevel == null )
		{
			if ( allUncommittedDriveInfos != null || allRepositoryDrives != null )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format( Resource.getString( "SE_MISSING_RAID_LEVEL_SNAP" ), m_OneArgument );

				// This case is reported with error type 5, unlike the type 4 used for the other
				// validation errors in this method.
				m_ExecutorUtils.handleError( 5, m_ErrorString, null );
				return;
			}

			cva.m_RaidLevel = volumeGroupInfo.getRaidLevel();
		}

		// The repository capacity below is the base capacity times percent/100, cut toward zero by
		// the long cast. For example, a base of 1000 at 25 percent gives 250, and a base of 333 at
		// 50 percent gives 166.5, stored as 166.
		if ( cva.m_RepositoryPercentOfBase == null )
		{
			// Without a percentage, the default from SamUtilities is used.
			int defaultPercent = SamUtilities.getDefaultRepositorySizePercent();

			cva.m_RepositoryPercentOfBase = new Integer( defaultPercent );
		}

		// get actual capacity from percent of base vol capacity
		long repositoryCapacity = (long)( volumeInfo.getCapacity() * ( cva.m_RepositoryPercentOfBase.longValue() / 100.0 ) );

		if ( cva.m_RepositoryFullPolicy == null )
		{
			// Without a policy, the default comes from a resource string that ExecutorUtils turns
			// into a RepositoryFullPolicy.
			cva.m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy( Resource.getString( "REPOSITORY_FULL_POLICY_DEFAULT" ) );
		}

		if ( cva.m_WarningThreshPercent == null )
		{
			// Without a threshold, the default warning percentage from SamUtilities is used.
			cva.m_WarningThreshPercent = new Integer( SamUtilities.getDefaultWarningThresholdPercent() );
		}

		// Scheduled snapshots always get auto-delete. Otherwise auto-delete follows whether
		// feature view 3 exists on the array and is enabled.
		boolean isAutoDeleteEnabled = false;
		if ( scheduled )
		{
			isAutoDeleteEnabled = true;
		}
		else if ( m_Facade.getStorageArrayInfo().getFeatureView( 3 ) != null )
		{
			if (
				m_Facade.getStorageArrayInfo().getFeatureView(
					3
				).isEnabled()
			)
			{
				isAutoDeleteEnabled = true;
			}
		}

		// Validity is checked only after the defaults are filled in. An invalid set ends the
		// method here, and this method writes no message of its own.
		if ( !cva.isValid() )
		{
			return;
		}

		// a base volume with protection information needs a protection-capable repository
		if ( volumeInfo.getProtectionType().getValue() > 0 )
		{
			isProtectionInformationCapable = true;
		}

		// The candidate source follows the placement branch taken earlier. All three sources
		// receive the computed repository capacity, the chosen media type and the protection flag.
		if ( allUncommittedDriveInfos != null )
		{
			// get volume candidate from drive list
			try
			{
				// Uses the security type of the base volume's group. m_DrawerLossProtect must be
				// non-null, because booleanValue is called on it.
				volumeCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(
					allUncommittedDriveInfos,
					cva.m_RaidLevel,
					repositoryCapacity,
					cva.m_TrayLossProtect,
					volumeInfo.getVolumeGroupInfo().getSecurityType(),
					cva.m_DrawerLossProtect.booleanValue(),
					commonMediaType,
					isProtectionInformationCapable
				);
			}
			catch ( ScriptException e )
			{
				// Candidate failures are turned into snapshot-specific messages by
				// handleScriptException.
				this.handleScriptException( e );
				return;
			}
		}
		else if ( cva.m_RepositoryDriveCount != null )
		{
			// get volume candidate from drive count
			PhysicalDriveType driveType = null;
			// An unset drive type becomes PhysicalDriveType(0).
			if ( cva.m_DriveType == null )
			{
				driveType = new PhysicalDriveType( 0 );
			}
			else
			{
				driveType = cva.m_DriveType;
			}

			// get volume candidate specifying drive type.
			try
			{
				volumeCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount(
					cva.m_RaidLevel,
					cva.m_RepositoryDriveCount.intValue(),
					repositoryCapacity,
					cva.m_TrayLossProtect,
					cva.m_DrawerLossProtect.booleanValue(),
					driveType,
					true,
					volumeInfo.getVolumeGroupInfo().getSecurityType(),
					commonMediaType,
					isProtectionInformationCapable
				);
			}
			catch ( ScriptException e )
			{
				this.handleScriptException( e );
				return;
			}
		}
		else
		{
			// get volume candidate from volume group
			if ( cva.m_FreeCapacityArea != null )
			{
				// The free capacity area index stays at -1 unless the script names one.
				repositoryFreeCapacityAreaIndex = cva.m_FreeCapacityArea.intValue();
			}

			// Create candidate from group
			try
			{
				volumeCandidate = m_ExecutorUtils.createVolCandidateFromGroup(
					volumeGroupInfo,
					repositoryFreeCapacityAreaIndex,
					cva.m_RaidLevel,
					repositoryCapacity,
					true,
					commonMediaType,
					isProtectionInformationCapable
				);
			}
			catch ( ScriptException e )
			{
				this.handleScriptException( e );
				return;
			}
		}

		// A new group is formed only for drive list or drive count placement, so only those need a
		// group label. A generated unique name is used when the script gives none.
		if ( ( allRepositoryDrives != null || allUncommittedDriveInfos != null ) && cva.m_VolumeGroupLabel == null )
		{
			cva.m_VolumeGroupLabel = SamUtilities.generateUniqueVolumeGroupName( m_SArrayInfo );
		}

		// Call create snapshot through the facade
		OptionalScheduleCreationDescriptor optionalScheduleDescriptor = new OptionalScheduleCreationDescriptor();

		// A scheduled creation needs a schedule descriptor built from the same attributes. A null
		// result means ExecutorUtils recorded an error code, which is turned into the message.
		if ( scheduled )
		{
			ScheduleCreationDescriptor scheduleCreationDescriptor;

			scheduleCreationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor( attributes, scheduled, immediate, readOnly, 1, null );


			if ( scheduleCreationDescriptor == null )
			{
				m_ErrorString = SamUtilities.getScheduleErrorString( m_ExecutorUtils.getErrorCode() );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			// Option value 1 with the descriptor is sent when a schedule is requested; option
			// value 0 with a null descriptor is sent otherwise.
			optionalScheduleDescriptor.getOption().setValue( 1 );
			optionalScheduleDescriptor.setDescriptor( scheduleCreationDescriptor );
		}
		else
		{
			optionalScheduleDescriptor.getOption().setValue( 0 );
			optionalScheduleDescriptor.setDescriptor( null );
		}


		// The facade gets the repository capacity, the warning threshold, 0L, the base capacity
		// and the chosen policy. A ManagementOperationFailedException is reported with error type
		// 2 together with the exception itself.
		Trace.println( 15, Level.INFO, "Calling createSnapshot in the facade." );
		try
		{
			m_Facade.createSnapshot(
				volumeInfo,
				volumeCandidate,
				cva.m_UserLabel,
				cva.m_RepositoryUserLabel,
				repositoryCapacity,
				cva.m_WarningThreshPercent.intValue(),
				0L,
				volumeInfo.getCapacity(),
				cva.m_RepositoryFullPolicy,
				isAutoDeleteEnabled,
				isProtectionInformationCapable,
				cva.m_VolumeGroupLabel,
				scheduled,
				optionalScheduleDescriptor
			);
		}
		catch ( ManagementOperationFailedException e )
		{
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat .format( Resource.getString( "SE_ERROR_CREATING_SNAP" ), m_OneArgument );

			m_ExecutorUtils.handleError( 2, m_ErrorString, e );

			return;
		}
	}


	/**
	 * Recreates up to 64 named snapshots. Every name is resolved and checked before anything
	 * changes, and optional attributes can set a repository-full policy, a warning threshold or a
	 * new label. Several names with no attributes use one batch disable and recreate of the whole
	 * set. Otherwise each snapshot is disabled if needed and recreated in turn, and the first
	 * failure stops the loop, leaving earlier snapshots recreated.
	 */
	void recreateSnapshotVolumes( Vector<String> nameList, Vector<Attribute> optionalAttributes ) throws ScriptException
	{
		SnapshotVolumeInfo[]					svi = null;
		int										warnThresh = 0;
		boolean									thresholdSet = false;
		boolean									policySet = false;
		boolean									labelSet = false;
		String									newUserLabel = null;
		RepositoryFullPolicy					policy = null;


		Trace.println( 15, Level.FINE, "Recreating snapshot volumes." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		int noOfSnaps = nameList.size();
		// More than 64 names are refused outright. For example, 65 names are reported as 65
		// against the limit of 64, and nothing is looked up.
		if ( noOfSnaps > 64 )
		{
			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_ERROR_SNAPSHOT_BATCH_OVER_LIMIT" ),
				new Integer( m_Parser.getLine() ),
				Integer.valueOf( noOfSnaps ),
				Integer.valueOf( 64 )
			);

			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			return;
		}

		svi = new SnapshotVolumeInfo[ noOfSnaps ];

		for ( int index = 0; index < noOfSnaps; index++ )
		{
			try
			{
				// A lookup exception is reported as an ambiguous name; a null result is reported
				// separately below.
				svi[ index ] = m_ExecutorUtils.getSnapshotInfo( nameList.elementAt( index ) );
			}
			catch ( Exception e )
			{
				m_TwoArguments[ 0 ] = nameList.elementAt( index );
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_AMBIGUOUS_VOL_NAME_RECREATE" ),
					m_TwoArguments
				) + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			// The snapshot must exist and its base must be a VolumeInfo, because the per-snapshot
			// path later casts the base to VolumeInfo to read its capacity.
			if ( svi[ index ] == null || !JALUtil.isVolumeInfo( svi[ index ].getBaseVolumeInfo() ) )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_ERROR_MISSING_RECREATE_SNAPSHOT" ),
					m_OneArgument
				);

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );

				return;
			}

			// A snapshot-based volume copy with volume role 3 cannot be recreated by this command.
			if ( svi[ index ].isSnapshotBasedVolumeCopy() &&
				 svi[ index ].hasVolumeRole( 3 ) )
			{
				m_OneArgument[ 0 ] = svi[ index ].getUserAssignedLabel();

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_ERROR_RECREATE_CLONE_SNAPSHOT" ),
					m_OneArgument
				);

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}


		// handle optionals
		Enumeration AttributeValuePairEnum = optionalAttributes.elements();

		while ( AttributeValuePairEnum.hasMoreElements() )
		{
			Attribute tempAttributeValuePair = (Attribute)AttributeValuePairEnum.nextElement();

			// Attribute types 39, 36 and 13 carry the policy, the warning threshold and the new
			// label, and the casts expect string, integer and string pairs. Any other attribute
			// type fails the whole command. A repeated attribute keeps its last value.
			switch ( tempAttributeValuePair.getAttributeType() )
			{
				case 39 :
					policySet = true;
					policy = ExecutorUtils.getRepositoryFullPolicy( ((StringAttributeValuePair)tempAttributeValuePair).getValue() );

					break;

				case 36 :
					thresholdSet = true;
					warnThresh = ( (IntegerAttributeValuePair)tempAttributeValuePair ).getValue();

					break;

				case 13 :
					labelSet = true;
					newUserLabel = ( (StringAttributeValuePair)tempAttributeValuePair ).getValue();

					break;

				default :
					m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

					m_ErrorString = MessageFormat.format(
						Resource.getString( "SE_INVALID_PARAMETER_RECREATE_SNAPSHOT" ),
						m_OneArgument
					);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}

		// A new label is allowed only for a single snapshot. It is applied before recreation, so
		// the rename stays in place even if the recreate below fails.
		if ( labelSet )
		{
			if ( noOfSnaps == 1 )
			{
				try
				{
					m_Facade.setSnapshotUserLabel( svi[ 0 ], newUserLabel );
				}
				catch ( ManagementOperationFailedException e )
				{
					m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_USER_LABEL" ), m_OneArgument );
					m_ExecutorUtils.handleError( 2, m_ErrorString, e );

					return;
				}
			}
			else if ( noOfSnaps > 1 )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RENAME_SNAPSHOT" ), m_OneArgument );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );

				return;
			}
		}

		// The batch path needs more than one name and no attributes at all. A single name, or any
		// attribute, goes through the per-snapshot loop instead.
		if ( noOfSnaps > 1 && optionalAttributes.size() == 0 )
		{
			// It is batch recreate
			Trace.println( 15, Level.INFO, "Recreating snapshots by batch command." );
			try
			{
				// The whole set is disabled before it is recreated; a failure in either call is
				// reported as one batch error.
				m_Facade.disableSnapshotGroup( svi );
				m_Facade.recreateSnapshotGroup( svi );
			}
			catch ( ManagementOperationFailedException e )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RECREATE_SNAPSHOT_BATCH" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, e );

				return;
			}
		}
		else
		{
			// It is recreate for one or multiple devices
			Trace.println( 15, Level.INFO, "Recreating snapshot(s) by individual command." );

			for ( int i = 0; i < noOfSnaps; i++ )
			{
				// An unset policy or threshold is read again for each snapshot, so each snapshot
				// keeps its own value; a set value applies to every snapshot.
				if ( policySet == false )
				{
					policy = (svi[ i ].getRepFullPolicy());
				}

				if ( thresholdSet == false )
				{
					warnThresh = (svi[ i ].getFullWarnThreshold());
				}

				try
				{
					// Snapshots whose status value is 3 are not disabled again before recreation.
					if ( svi[ i ].getStatus().getValue() != 3 )
					{
						m_Facade.disableSnapshot( svi[ i ] );
					}

					m_Facade.recreateSnapshot(
						svi[ i ],
						warnThresh,
						0L,  //We recreate it without expanding the snapshot.
						((VolumeInfo) svi[ i ].getBaseVolumeInfo()).getCapacity(),
						policy,
						2
					);
				}
				catch ( ManagementOperationFailedException e )
				{
					// The failing snapshot's name is reported; snapshots earlier in the list have
					// already been recreated.
					m_TwoArguments[ 0 ] = nameList.elementAt( i );
					m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RECREATE_SNAPSHOT" ), m_TwoArguments );

					m_ExecutorUtils.handleError( 2, m_ErrorString, e );

					return;
				}
			}
		}
	}

	/**
	 * Starts a rollback for the named snapshots. Each must resolve and pass isRollbackAllowed,
	 * then SamUtilities.validateSnapshotListForRollback checks the list as a whole. Only then is
	 * the facade called, once for all of them, with -1 as the second argument. Unlike recreate and
	 * disable, there is no 64-name limit here.
	 */
	void startSnapshotRollback( Vector<String> nameList ) throws ScriptException
	{
		SnapshotVolumeInfo[]					svi = null;

		Trace.println(
			15,
			Level.INFO,
			"Start snapshot rollback operation for " + nameList.toString()
		);

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		int noOfSnaps = nameList.size();
		svi = new SnapshotVolumeInfo[ noOfSnaps ];

		for ( int i = 0; i < noOfSnaps; i++ )
		{
			try
			{
				svi[ i ] = m_ExecutorUtils.getSnapshotInfo( nameList.elementAt( i ) );
			}
			catch ( Exception e )
			{
				m_TwoArguments[ 0 ] = nameList.elementAt( i );
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_AMBIGUOUS_SNAPSHOT_VOL_NAME" ),
					m_TwoArguments
				) + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			if ( svi[ i ] == null )
			{
				// Has no snapshot info for this volume

				m_TwoArguments[ 0 ] = nameList.elementAt( i );
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_NO_VOLUME_INFO_START_SNAPSHOT_VOL" ),
					m_TwoArguments
				) + Resource.getString( "SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			if ( !isRollbackAllowed( svi[ i ] ) )
			{
				// Snapshot rollback state not valid

				m_TwoArguments[ 0 ] = nameList.elementAt( i );
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_SNAP_NOT_VALID_START_ROLLBACK" ),
					m_TwoArguments
				) + Resource.getString( "SE_PROB_CAUSE_BASEVOL_OTHER_OPERATION_INPROGRESS" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
		}

		// Validate input parameters
		try
		{
			// The validation exception's message is used unchanged as the error text, with error
			// type 2.
			SamUtilities.validateSnapshotListForRollback( svi );
		}
		catch ( Exception e )
		{
			m_ErrorString = e.getMessage();
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );

			return;
		}

		try
		{
			m_Facade.startSnapshotRollback( svi, -1 );
		}
		catch ( ManagementOperationFailedException e )
		{
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_START_SNAPSHOT_ROLLBACK" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );

			return;
		}
	}

	/**
	 * Returns true only when the rollback status value is 0; any other value blocks a new
	 * rollback.
	 */
	private boolean isRollbackAllowed( SnapshotVolumeInfo sviParam )
	{
		if ( sviParam.getRollbackStatus().getValue() == 0 )
		{
			return true;
		}

		return false;
	}

	/**
	 * Cancels the rollback of one named snapshot. Lookup failures and unknown names are reported
	 * first. The facade is called only when the rollback status value is not 0; otherwise an error
	 * is reported instead.
	 */
	void cancelSnapshotRollback( String baseVolumeName ) throws ScriptException
	{
		SnapshotVolumeInfo  svi = null;

		Trace.println(
			15,
			Level.INFO,
			"Cancel snapshot rollback operation for " + baseVolumeName + "."
		);

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		try
		{
			svi = m_ExecutorUtils.getSnapshotInfo( baseVolumeName );
		}
		catch ( Exception e )
		{
			m_TwoArguments[ 0 ] = baseVolumeName;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_AMBIGUOUS_SNAPSHOT_VOL_NAME" ),
				m_TwoArguments
			) + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME" );

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if ( svi == null )
		{
			// Has no snapshot info for this volume

			m_TwoArguments[ 0 ] = baseVolumeName;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_NO_VOLUME_INFO_STOP_SNAPSHOT_VOL" ),
				m_TwoArguments
			) + Resource.getString( "SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME" );

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		try
		{
			// Any non-zero rollback status allows cancellation.
			if ( svi.getRollbackStatus().getValue() != 0 )
			{
				m_Facade.cancelSnapshotRollback( svi );
			}
			else
			{
				// snapshot rollback state is not valid, State should not be Inactive
				m_TwoArguments[ 0 ] = baseVolumeName;
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_SNAP_NOT_VALID_STOP_ROLLBACK" ),
					m_TwoArguments
				) + Resource.getString( "SE_PROB_CAUSE_SNAP_ROLLBACK_CANNOT_STOP" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			}
		}
		catch ( ManagementOperationFailedException e )
		{
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STOP_SNAPSHOT_ROLLBACK" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		}
	}

	/**
	 * Resumes the rollback of one named snapshot. It does the same lookups as
	 * cancelSnapshotRollback but calls the facade only when the rollback status value is exactly
	 * 3.
	 */
	void resumeSnapshotRollback( String baseVolumeName ) throws ScriptException
	{
		SnapshotVolumeInfo  svi = null;

		Trace.println(
			15,
			Level.INFO,
			"Resume snapshot rollback operation for " + baseVolumeName + "."
		);

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		try
		{
			svi = m_ExecutorUtils.getSnapshotInfo( baseVolumeName );
		}
		catch ( Exception e )
		{
			m_TwoArguments[ 0 ] = baseVolumeName;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_AMBIGUOUS_SNAPSHOT_VOL_NAME" ),
				m_TwoArguments
			) + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME" );

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if ( svi == null )
		{
			// Has no snapshot info for this volume

			m_TwoArguments[ 0 ] = baseVolumeName;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_NO_VOLUME_INFO_RESUME_SNAPSHOT_VOL" ),
				m_TwoArguments
			) + Resource.getString( "SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME" );

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		try
		{
			if ( svi.getRollbackStatus().getValue() == 3 )
			{
				m_Facade.resumeSnapshotRollback( svi );
			}
			else
			{
				// snapshot rollback state is not valid, State should be Paused
				m_TwoArguments[ 0 ] = baseVolumeName;
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_SNAP_NOT_VALID_RESUME_ROLLBACK" ),
					m_TwoArguments
				) + Resource.getString( "SE_PROB_CAUSE_SNAP_ROLLBACK_NOT_PAUSED" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			}
		}
		catch ( ManagementOperationFailedException e )
		{
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RESUME_SNAPSHOT_ROLLBACK" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		}
	}

	/**
	 * Disables up to 64 named snapshots in a single facade call. Every name is resolved and
	 * checked first, so a refusal for any one snapshot leaves all of them untouched.
	 */
	void disableSnapshot( Vector<String> nameList ) throws ScriptException
	{
		SnapshotVolumeInfo[]					svi = null;


		Trace.println( 15, Level.FINE, "Disable snapshot volume command called." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		int noOfSnaps = nameList.size();
		if ( noOfSnaps > 64 )
		{
			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_ERROR_SNAPSHOT_BATCH_OVER_LIMIT" ),
				new Integer( m_Parser.getLine() ),
				Integer.valueOf( noOfSnaps ),
				Integer.valueOf( 64 )
			);

			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			return;
		}

		svi = new SnapshotVolumeInfo[ noOfSnaps ];
		for ( int index = 0; index < noOfSnaps; index++ )
		{
			try
			{
				svi[ index ] = m_ExecutorUtils.getSnapshotInfo( nameList.elementAt( index ) );
			}
			catch ( Exception e )
			{
				m_TwoArguments[ 0 ] = nameList.elementAt( index );
				m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ),
					m_TwoArguments
				) + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			if ( svi[ index ] == null )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_ERROR_MISSING_DISABLE_SNAPSHOT" ),
					m_OneArgument
				);

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}
			else if ( svi[ index ].isSnapshotBasedVolumeCopy() && svi[ index ].hasVolumeRole( 3 ) )
			{
				// Only snapshot-based copy snapshots with volume role 3 whose status value is not
				// 3 go through the volume copy check.
				if ( svi[ index ].getStatus().getValue() != 3 )
				{
					// Only the first volume copy entry is examined, so the returned array is
					// expected to have at least one slot. A clone copy whose status value is
					// neither 1 nor 5 blocks the disable.
					VolumeCopyInfo volumeCopyPair[] = m_SArrayInfo.getVolumeCopyInfosFor( svi[ index ].getSymbolReference() );

					// a running clone copy still depends on this snapshot
					if ( volumeCopyPair[ 0 ] != null &&
						 volumeCopyPair[ 0 ].getCloneCopy() &&
						 (
							volumeCopyPair[ 0 ].getStatus().getValue() != 1 &&
							volumeCopyPair[ 0 ].getStatus().getValue() != 5
						 )
					)
					{
						m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

						m_ErrorString = MessageFormat.format(
							Resource.getString( "SE_ERROR_DISABLE_CLONE_SNAPSHOT" ),
							m_OneArgument
						);

						m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;
					}
				}
			}
		}

		// Disable the snapshot
		try
		{
			// One group call disables every resolved snapshot. For example, three names lead to
			// one disableSnapshotGroup call with a three-element array.
			m_Facade.disableSnapshotGroup( svi );
		}
		catch ( ManagementOperationFailedException e )
		{
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DISABLE_SNAPSHOT" ), m_OneArgument );

			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		}
	}

	/**
	 * Maps candidate-selection failures from ExecutorUtils to snapshot-specific messages. Five
	 * known ExecutorUtils message texts each select a resource message carrying the current script
	 * line; any other exception keeps its toString text. The exception's own type is passed on as
	 * the error type.
	 */
	private void handleScriptException( ScriptException scriptException ) throws ScriptException
	{
		m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );

		String newErrorString;

		if (
			scriptException.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates"
		)
		{
			newErrorString = MessageFormat.format(
				Resource.getString( "SE_ERROR_GETTING_VOL_CANDIDATES_SNAP" ),
				m_OneArgument
			);
		}
		else if (
			scriptException.getMessage() == "ExecutorUtils Internal error - no returned volume candidates"
		)
		{
			newErrorString = MessageFormat.format(
				Resource.getString( "SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP" ),
				m_OneArgument
			);
		}
		else if (
			scriptException.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements"
		)
		{
			newErrorString = MessageFormat.format(
				Resource.getString( "SE_NO_CANDIDATES_CAPACITY_SNAP" ),
				m_OneArgument
			);
		}
		else if (
			scriptException.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group"
		)
		{
			newErrorString = MessageFormat.format(
				Resource.getString( "SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP" ),
				m_OneArgument
			);
		}
		else if (
			scriptException.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid"
		)
		{
			newErrorString = MessageFormat.format(
				Resource.getString( "SE_INVALID_GROUP_FREE_EXTENT_SNAP" ),
				m_OneArgument
			);
		}
		else
		{
			newErrorString = scriptException.toString();
		}

		m_ExecutorUtils.handleError( scriptException.getType(), newErrorString, null );
	}


	/**
	 * Prints snapshot schedules. With no names it lists every array schedule that has a target
	 * object. With names it lists the schedules of those snapshots that have a valid one and
	 * quietly skips the rest. An unknown name stops the command before anything is printed, and an
	 * empty result prints the SCHEDULE_LIST_EMPTY text instead.
	 */
	public void showSnapshotSchedules( Vector<String> nameList ) throws ScriptException
	{
		StringBuffer sb = new StringBuffer();
		new Profile( m_Facade );
		ScheduleInstanceInfo[] sIInfoA = null;
		SnapshotVolumeInfo svi = null;


		Trace.println( 15, Level.FINE, "Showing the snapshot schedules." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		if ( nameList.size() == 0 )
		{
			// Show all snapshot schedules
			sIInfoA = m_SArrayInfo.getScheduleInfos();

			for ( int i = 0; i < sIInfoA.length; i++ )
			{
				// Schedules without a target object are left out of the full listing.
				if ( sIInfoA[ i ].getTargetObject() != null )
				{
					sb.append( Profile.getSnapshotScheduleProfileFor( sIInfoA[ i ] ) );
				}
			}
		}
		else
		{
			for ( int i = 0; i < nameList.size(); i++ )
			{
				String volumeName = nameList.elementAt( i );

				try
				{
					svi = m_ExecutorUtils.getSnapshotInfo( volumeName );
				}
				catch ( Exception e )
				{
					m_OneArgument[ 0 ] = volumeName;
					m_ErrorString =
						MessageFormat.format(
							Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ),
							m_OneArgument
						);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}

				if ( svi == null )
				{
					m_OneArgument[ 0 ] = volumeName;
					m_ErrorString = MessageFormat.format(
						Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ),
						m_OneArgument
					);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
				else if ( svi.hasValidSchedule() )
				{
					sb.append( Profile.getSnapshotScheduleProfileFor( svi.getScheduleInstanceInfo() ) );
				}
			}
		}

		if ( sb.length() == 0 )
		{
			sb.append( Resource.getString( "SCHEDULE_LIST_EMPTY" ) );
		}

		// All the text is built first and then printed in one println.
		m_Out.println( sb );
	}

	/**
	 * Deletes snapshot schedules in one deleteScheduleList call, either for all snapshots or for
	 * the named ones. All entries are collected first, so a snapshot that is refused stops the
	 * command before anything is deleted.
	 */
	public void deleteSnapshotSchedule( Vector<String> nameList, boolean  allSchedules ) throws ScriptException
	{
		ScheduleInstanceInfo[] sarray = null;
		SnapshotVolumeInfo[] svi = null;
		SnapshotVolumeInfo snapshotVolume = null;
		int count = 0;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		Trace.println( 15, Level.FINE, "Delete snapshot schedule command called." );

		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		if ( allSchedules )
		{
			svi = m_SArrayInfo.getSnapshotVolumeInfos();
			// The array is sized for every snapshot and count tracks the filled slots, so when
			// volume copy snapshots are skipped, the unused slots at the end stay null.
			sarray = new ScheduleInstanceInfo[ svi.length ];

			for ( int index = 0; index < svi.length; index++ )
			{
				// For all schedules, snapshot-based volume copies are skipped, but any other
				// snapshot without a valid schedule fails the whole command.
				if ( svi[ index ] != null && svi[ index ].isSnapshotBasedVolumeCopy() )
				{
					// Skip online copy schedule for batch delete option
					continue;
				}
				else if ( svi[ index ] != null && svi[ index ].hasValidSchedule() )
				{
					sarray[ count ] = svi[ index ].getScheduleInstanceInfo();
					count++;
				}
				else
				{
					m_OneArgument[ 0 ] = svi[ index ].getUserAssignedLabel();
					m_ErrorString = MessageFormat.format(
						Resource.getString( "SE_ERROR_MISSING_SNAPSHOT_SCHEDULE" ),
						m_OneArgument
					);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
			}
		}
		else
		{
			int noOfSnaps = nameList.size();
			sarray = new ScheduleInstanceInfo[ noOfSnaps ];

			for ( int index = 0; index < noOfSnaps; index++ )
			{
				String volumeName = nameList.elementAt( index );

				try
				{
					snapshotVolume = m_ExecutorUtils.getSnapshotInfo( volumeName );
				}
				catch ( Exception e )
				{
					m_OneArgument[ 0 ] = nameList.elementAt( index );
					m_ErrorString =
						MessageFormat.format(
							Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ),
							m_OneArgument
						);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}

				// A named snapshot that is a snapshot-based volume copy is refused rather than
				// skipped, unlike in the all-schedules path.
				if ( snapshotVolume != null && snapshotVolume.isSnapshotBasedVolumeCopy() )
				{
					m_OneArgument[ 0 ] = nameList.elementAt( index );
					m_ErrorString = MessageFormat.format(
						Resource.getString( "SE_ERROR_INVALID_OPERATION_FOR_ONLINE_COPY_SNAPSHOT" ),
						m_OneArgument
					);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
				else if ( snapshotVolume != null && snapshotVolume.hasValidSchedule() )
				{
					// Here the schedule comes from the array view's lookup, while the
					// all-schedules path reads it from the snapshot itself.
					sarray[ count ] = m_SArrayInfo.getScheduleInstanceInfoFor( snapshotVolume );
					count++;
				}
				else
				{
					m_OneArgument[ 0 ] = nameList.elementAt( index );
					m_ErrorString = MessageFormat.format(
						Resource.getString("SE_ERROR_MISSING_SNAPSHOT_SCHEDULE" ),
						m_OneArgument
					);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
			}
		}

		try
		{
			m_Facade.deleteScheduleList( sarray );
		}
		catch ( ManagementOperationFailedException e )
		{
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_SNAPSHOT_SCHEDULE" ), m_OneArgument );

			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		}
	}

	/**
	 * Queues a schedule change for one snapshot. A snapshot without a valid schedule gets a
	 * creation descriptor, and one with a schedule gets an update descriptor; either goes into the
	 * shared lists. With executeNow true, the call clears the lists first and applies them itself
	 * through modifySnapshotSchedule. With false it only queues, and the batch caller sends
	 * everything afterwards.
	 */
	public void modifySingleSchedule(
		String  snapshotName,
		Vector<Attribute> optionalSchedAttributes,
		boolean  executeNow,
		boolean immediate_exec,
		boolean enabled,
		boolean readonly
	) throws ScriptException
	{
		// The enumeration is used only to test whether any schedule attribute was given; it is
		// never advanced.
		Enumeration AttributeValuePairEnum = optionalSchedAttributes.elements();
		SnapshotVolumeInfo savi = null;

		boolean createNew = false;  // flag to see if we need to create a new schedule for the object

		ScheduleCreationDescriptor  scheduleCreationDescriptor = null;
		ScheduleUpdateDescriptor  scheduleUpdateDescriptor = null;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		Trace.println( 15, Level.FINE, "Modify single snapshot command called." );

		// a standalone call starts with empty descriptor lists
		if ( executeNow )
		{
			m_ScheduleCreationDescriptor.clear();
			m_ScheduleUpdateDescriptor.clear();
		}


		//get schedule info for this snapshot
		try
		{
			savi = m_ExecutorUtils.getSnapshotInfo( snapshotName );
		}
		catch ( Exception e )
		{
			m_OneArgument[ 0 ] = snapshotName;
			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ),
				m_OneArgument
			);

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if ( savi != null && savi.isSnapshotBasedVolumeCopy() )
		{
			m_OneArgument[ 0 ] = snapshotName;
			m_ErrorString = MessageFormat.format(
				Resource.getString( "SE_ERROR_INVALID_OPERATION_FOR_ONLINE_COPY_SNAPSHOT" ),
				m_OneArgument
			);

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		else if ( savi != null )
		{
			// Without a valid schedule the request becomes a creation, as long as it asks for
			// something: disabling, any attribute, or read-only. For example, enabled true, no
			// attributes and readonly false leave nothing to create and are reported as an error.
			if ( savi.hasValidSchedule() == false )
			{
				// no schedule, next operation or problem depends on the arguments
				if ( !enabled || AttributeValuePairEnum.hasMoreElements() || readonly )
				{
					createNew = true;
				}
				else
				{
					// nothing to modify and no schedule exists
					m_OneArgument[ 0 ] = snapshotName;

					m_ErrorString = MessageFormat.format(
						Resource.getString( "SE_ERROR_MODIFYING_MISSING_SCHEDULE" ),
						m_OneArgument
					);

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
			}

			if ( savi.isSnapshotBasedVolumeCopy() )
			{
				m_OneArgument[ 0 ] = snapshotName;
				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_ERROR_INVALID_OPERATION_FOR_ONLINE_COPY_SNAPSHOT" ),
					m_OneArgument
				);

				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;
			}

			// A mapped snapshot only raises a warning; the change still goes ahead.
			if ( savi.getNumMappings() > 0 )
			{
				m_OneArgument[ 0 ] = snapshotName;
				m_ErrorString = MessageFormat.format(
					Resource.getString( "MAPPING_WARNING_TEXT" ),
					m_OneArgument
				);

				m_ExecutorUtils.handleWarning( m_ErrorString );
			}

			// A creation ties the new schedule to the snapshot's reference and passes 1, as
			// createSnapshotVolume does. A null descriptor means ExecutorUtils recorded an error
			// code, which becomes the message.
			if ( createNew == true )
			{
				// create
				scheduleCreationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor(
					optionalSchedAttributes,
					enabled,
					immediate_exec,
					readonly,
					1,
					savi.getSnapshotRef()
				);

				if ( scheduleCreationDescriptor == null )
				{
					m_ErrorString = SamUtilities.getScheduleErrorString( m_ExecutorUtils.getErrorCode() );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}

				m_ScheduleCreationDescriptor.add( scheduleCreationDescriptor );
			}
			else
			{
				// modify
				scheduleUpdateDescriptor = m_ExecutorUtils.modifyScheduleDescriptor(
					optionalSchedAttributes,
					enabled,
					immediate_exec,
					readonly,
					savi.getScheduleInstanceInfo()
				);

				// An update is built from the snapshot's current schedule instance; a null result
				// again signals an error code held by ExecutorUtils.
				if ( scheduleUpdateDescriptor == null )
				{
					m_ErrorString = SamUtilities.getScheduleErrorString( m_ExecutorUtils.getErrorCode() );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}

				m_ScheduleUpdateDescriptor.add( scheduleUpdateDescriptor );
			}

			// a standalone call applies its descriptors right away
			if ( executeNow )
			{
				modifySnapshotSchedule();
			}
		}
		else
		{
		   // A null lookup result, unlike a lookup exception, lands here and gets the same
		   // missing-snapshot message.
		   m_OneArgument[ 0 ] = snapshotName;
		   m_ErrorString = MessageFormat.format(
			   Resource.getString( "SE_ERROR_MISSING_SNAPSHOT" ),
			   m_OneArgument
		   );

		   m_ExecutorUtils.handleError( 4, m_ErrorString, null );
		   return;
		}
	}

	/**
	 * Applies the same schedule change to each named snapshot. The shared lists are cleared, each
	 * name is queued through modifySingleSchedule with executeNow false, and all queued creations
	 * and updates then go to the facade in one modifySnapshotSchedule call.
	 */
	public void modifySchedulesFor(
		Vector<String> nameList,
		Vector<Attribute>  optionalSchedAttributes,
		boolean  immediate_exec,
		boolean  enabled,
		boolean readonly
	) throws ScriptException
	{
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		Trace.println( 15, Level.FINE, "Modify multiple snapshot command called." );

		m_ScheduleCreationDescriptor.clear();
		m_ScheduleUpdateDescriptor.clear();

		for ( int index = 0; index < nameList.size(); index++ )
		{
			modifySingleSchedule(
				nameList.elementAt( index ),
				optionalSchedAttributes,
				false,
				immediate_exec,
				enabled,
				readonly
			);
		}

		modifySnapshotSchedule();
	}

	/**
	 * Works like modifySchedulesFor, but over every snapshot in the array, each addressed by its
	 * display label.
	 */
	public void modifyAllSchedules(
		Vector<Attribute>  optionalSchedAttributes,
		boolean  immediate_exec,
		boolean  enabled,
		boolean  readonly
	) throws ScriptException
	{
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		SnapshotVolumeInfo[] svi = null;

		Trace.println( 15, Level.FINE, "Modify all snapshot command called." );

		m_ScheduleCreationDescriptor.clear();
		m_ScheduleUpdateDescriptor.clear();

		// The snapshots come from the cached view held in m_SArrayInfo.
		svi = m_SArrayInfo.getSnapshotVolumeInfos();

		for ( int index = 0; index < svi.length; index++ )
		{
			modifySingleSchedule(
				svi[ index ].getDisplayLabel(),
				optionalSchedAttributes,
				false,
				immediate_exec,
				enabled,
				readonly
			);
		}

		modifySnapshotSchedule();
	}

	/**
	 * Sends the queued descriptors: creations first, as one createScheduleList call, then updates,
	 * as one modifySnapshotScheduleList call. An empty list is skipped, and the facade is
	 * refreshed at the end. The lists are not cleared here, so a second call without a clear in
	 * between would send the same descriptors again.
	 */
	public void  modifySnapshotSchedule() throws ScriptException
	{
		ScheduleCreationDescriptor[] scArray = null;
		ScheduleUpdateDescriptor[]	scuArray = null;

		Trace.println( 15, Level.FINE, "modifySnapshotSchedule() command called." );

		if ( m_ScheduleCreationDescriptor.size() == 0 )
		{
			//skip step if vector empty
		}
		else
		{
			// The vector is copied into an array because the facade call takes an array.
			scArray = new ScheduleCreationDescriptor[ m_ScheduleCreationDescriptor.size() ];
			m_ScheduleCreationDescriptor.copyInto( scArray );

			try
			{
				m_Facade.createScheduleList( scArray );
			}
			catch ( ManagementOperationFailedException e )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CREATE_SNAPSHOT_SCHEDULE" ), m_OneArgument );

				m_ExecutorUtils.handleError( 2, m_ErrorString, e );
			}
		}

		if ( m_ScheduleUpdateDescriptor.size() == 0 )
		{
			//skip step if vector empty
		}
		else
		{
			scuArray = new ScheduleUpdateDescriptor[ m_ScheduleUpdateDescriptor.size() ];
			m_ScheduleUpdateDescriptor.copyInto( scuArray );

			try
			{
				m_Facade.modifySnapshotScheduleList( scuArray );
			}
			catch ( ManagementOperationFailedException e )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MODIFY_SNAPSHOT_SCHEDULE" ), m_OneArgument );

				m_ExecutorUtils.handleError( 2, m_ErrorString, e );
			}
		}
		//refresh again to show first time slot
		try
		{
			m_Facade.refresh();
		}
		catch ( ManagementOperationFailedException e )
		{
			// A refresh failure is reported with the same modify-schedule message as an update
			// failure.
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_MODIFY_SNAPSHOT_SCHEDULE" ), m_OneArgument );

			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		}
	}

	/**
	 * Turns a time zone ID into a TimeZoneDescription. TimeZone.getTimeZone returns GMT for an ID
	 * it does not know, so an ID that is missing from TimeZoneHashMap and resolves to GMT without
	 * being GMT itself is rejected. For example, an unknown ID such as Foo/Bar fails, while gmt in
	 * any letter case passes. The error is thrown directly as a ScriptException, not passed to
	 * handleError.
	 */
	public TimeZoneDescription getTimeZoneDescription( String timeZoneID ) throws ScriptException
	{
		TimeZone			timeZone = null;
		TimeZoneDescription	tzDescription = null;
		byte[]				timeZoneIDString = new byte[ 40 ];

		timeZone = TimeZone.getTimeZone( timeZoneID );

		for ( int i = 0; i < ( timeZone.getID().getBytes().length ); i++ )
		{
			timeZoneIDString[ i ] = (timeZone.getID().getBytes())[ i ];
		}

		//	Check to see if a timeZone that resembles the one passed in is found
		TimeZoneHashMap tzMap = new TimeZoneHashMap();

		// IDs found in TimeZoneHashMap skip the GMT fallback check.
		if ( !( tzMap.containsKey( timeZoneID ) ) )
		{
			if (
				( (timeZone.getID()).equalsIgnoreCase( "GMT" ) ) &&
				!( timeZoneID.equalsIgnoreCase( "GMT" ) )
			)
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString(  "SE_ERROR_INVALID_TIMEZONE" ), m_OneArgument );

				throw new ScriptException( m_ErrorString );
			}
		}

		// The description is built from the resolved TimeZone, not from the raw ID.
		tzDescription = SamUtilities.getTimeZoneDescription( timeZone );

		return tzDescription;
	}

	/**
	 * Converts the snapshots of the named base volume to PiT groups. Each
	 * convertable snapshot gets a new repository label and PiT group label,
	 * and the collected conversion descriptor is passed to the facade.
	 *
	 * @param baseVolumeName the name of the base volume whose snapshots
	 *                       will be converted to PiT groups
	 */
	void convertSnapshotsToPitGroup ( String baseVolumeName ) throws ScriptException
	 {
		SnapshotConversionDescriptor  snapshotConversionDescriptor = new SnapshotConversionDescriptor();
		List<SnapshotConversionLabel> snapshotConversionLabelList = new ArrayList<SnapshotConversionLabel>();
		SnapshotVolumeInfo[] 		  snapshotVolumeList = null;
		VolumeInfo                    volumeInfo = null;
		int 						  suffix = 0;

		// Refreshes first, so that the base volume and its snapshot list reflect the current state
		// of the array.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		TraceConstants.TRACE_COMPONENTS[ 15 ].println
			(
				Level.INFO,
				"convert snapshotVolume of the base volume:" + baseVolumeName + " command called",
				new Object[ 0 ]
			);

		// Get the base volume info
		try
		{
			// A lookup exception and a null result are both reported as an invalid base volume,
			// each with a SEVERE trace entry.
			volumeInfo = m_ExecutorUtils.getVolumeInfo( baseVolumeName );
		}
		catch ( Exception e )
		{
			m_TwoArguments[ 0 ] = baseVolumeName;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_BASE_VOL" ), m_TwoArguments );

			TraceConstants.TRACE_COMPONENTS[ 15 ].println
				(
					Level.SEVERE,
					"failed to convert snapshots of the base volume" + baseVolumeName + m_ErrorString,
					new Object[ 0 ]
				);

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			return;
		}

		if ( volumeInfo == null )
		{
			m_TwoArguments[ 0 ] = baseVolumeName;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_BASE_VOL" ), m_TwoArguments );

			m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			TraceConstants.TRACE_COMPONENTS[ 15 ].println
				(
					Level.SEVERE,
					"failed to convert snapshots of the base volume" + baseVolumeName + m_ErrorString,
					new Object[ 0 ]
				);

			return;
		}

		// Get the list of snapshots that are valid for conversion
		snapshotVolumeList = getConvertableSnapshotsList ( volumeInfo );
		// A null list means getConvertableSnapshotsList has already reported the problem; nothing
		// is sent to the facade then.
		if ( snapshotVolumeList != null && snapshotVolumeList.length != 0 )
		{
			for ( SnapshotVolumeInfo snapshotVolume : snapshotVolumeList )
			{
				// Each snapshot's repository volume is paired with a fresh repository name from
				// RepositoryUtils and a new PiT group label.
				SnapshotConversionLabel snapshotConversionLabel = new SnapshotConversionLabel();
				UserAssignedLabel 		repositoryLabel = new UserAssignedLabel();
				UserAssignedLabel 		volumeGroupLabel = new UserAssignedLabel();

				// Get default name for repository
				repositoryLabel.setValue ( UnicodeTranslator.getBytes( RepositoryUtils.getNewRepositoryName( m_Facade ) ) );

				// Each PiT group is named after the base volume's label, followed by the
				// SE_PG_SUFFIX resource text and a counter. The counter is incremented before use,
				// so it starts at 1: for example, a base labelled vol1 with three snapshots gets
				// names ending in 1, 2 and 3 after the suffix.
				volumeGroupLabel.setValue
					( UnicodeTranslator.getBytes( volumeInfo.getUserAssignedLabel() +
						Resource.getString( "SE_PG_SUFFIX" ) + ++suffix ) );

				snapshotConversionLabel.setSnapRepositoryRef( snapshotVolume.getRepositoryVolume() );
				snapshotConversionLabel.setNewRepositoryLabel( repositoryLabel );
				snapshotConversionLabel.setNewPITGroupLabel( volumeGroupLabel );

				// Add the conversion label to a list for later use.
				snapshotConversionLabelList.add( snapshotConversionLabel );
			}

			// Construct the snapshot information to be converted in the snapshot conversion descriptor.
			snapshotConversionDescriptor.setBaseVolume( volumeInfo.getVolumeRef() );
			// All conversions go into one descriptor, so the facade converts the whole set in a
			// single call.
			snapshotConversionDescriptor.setConversionLabels
			( (SnapshotConversionLabel[])snapshotConversionLabelList.toArray( new SnapshotConversionLabel[0] ) );

			//convert the snapshots into PiT groups
			try
			{
				m_Facade.convertSnapshotsToPITGroups( snapshotConversionDescriptor );
			}
			catch ( ManagementOperationFailedException e )
			{
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_CONVERTING_SNAP" ), m_OneArgument );

				m_ExecutorUtils.handleError( 2, m_ErrorString, e );

				TraceConstants.TRACE_COMPONENTS[ 15 ].println
					(
						Level.SEVERE,
						"failed to convert snapshots of the base volume" + baseVolumeName + e.getMessage(),
						new Object[ 0 ]
					);
			}
		}
	}

    /**
     * Returns the snapshots of the base volume that can be converted to PiT
     * groups. All snapshots must be stopped and none may be a simple volume
     * copy; otherwise an error is reported and null is returned.
     *
     * @param baseVolumeInfo the base volume information
     * @return the convertable snapshots, or null if the conversion is not allowed
     */
    SnapshotVolumeInfo[] getConvertableSnapshotsList ( VolumeInfo baseVolumeInfo ) throws ScriptException
    {
        SnapshotVolumeInfo[] snapshotVolumeList = null;


        TraceConstants.TRACE_COMPONENTS[ 15 ].println
            (
                Level.INFO,
                "get the snapshots of the base volume" + baseVolumeInfo.getUserAssignedLabel(),
                new Object[ 0 ]
            );

        // Get the snapshots of the base volume.
        snapshotVolumeList = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume
            ( baseVolumeInfo.getVolumeRef() );

        // A base volume with no snapshots is an error, not an empty success; null is returned
        // after reporting it.
        if ( snapshotVolumeList == null || snapshotVolumeList.length == 0 )
        {
            m_OneArgument[ 0 ] = baseVolumeInfo.getUserAssignedLabel();
            m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_ERROR_NO_SNAPSHOTS_BASE_VOL" ),
                    m_OneArgument
                    );

            m_ExecutorUtils.handleError( 4, m_ErrorString, null );

            TraceConstants.TRACE_COMPONENTS[ 15 ].println
                (
                    Level.SEVERE,
                    "failed to convert snapshots of the base volume" +
                    baseVolumeInfo.getUserAssignedLabel() +
                    m_ErrorString,
                    new Object[ 0 ]
                );
            return null;
        }

        // Make sure the number of snapshots does not exceed the supported PiT groups.
        if ( snapshotVolumeList.length > PiTUtils.getPitGroupsPerVolume( m_Facade.getStorageArrayInfo() ) )
        {
            // For example, with a limit of 4 PiT groups per volume, a base volume with 5 snapshots
            // fails here before any snapshot status is checked.
            m_OneArgument[ 0 ] = baseVolumeInfo.getUserAssignedLabel();
            m_ErrorString = MessageFormat.format
                (
                    Resource.getString( "SE_ERROR_BASE_VOL_EXCEEDS_SNAP_LIMIT" ),
                    m_OneArgument
                );

            m_ExecutorUtils.handleError( 4, m_ErrorString, null );

            TraceConstants.TRACE_COMPONENTS[ 15 ].println
            (
                Level.SEVERE,
                "failed to convert snapshots of the base volume" +
                baseVolumeInfo.getUserAssignedLabel() +
                m_ErrorString,
                new Object[ 0 ]
            );
            return null;
        }

        // Make sure that only those snapshots that are stopped and are not simple volume copies are converted.
        for ( SnapshotVolumeInfo snapshotVolume : snapshotVolumeList )
        {
            // The first snapshot whose status value is not 3 ends the check, and null is returned,
            // so the conversion is all or nothing.
            if ( snapshotVolume.getStatus().getValue() != 3 )
            {
                m_TwoArguments[ 0 ] = snapshotVolume.getUserAssignedLabel();
                m_TwoArguments[ 1 ] = baseVolumeInfo.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format(
                        Resource.getString( "SE_ERROR_SNAPSHOT_NOT_IN_STOPPED_STATE" ),
                        m_TwoArguments
                        );

                m_ExecutorUtils.handleError( 4, m_ErrorString, null );

                TraceConstants.TRACE_COMPONENTS[ 15 ].println
                (
                    Level.SEVERE,
                    "failed to convert snapshots of the base volume" +
                    baseVolumeInfo.getUserAssignedLabel() +
                    m_ErrorString,
                    new Object[ 0 ]
                );
                return null;
            }

            // A snapshot-based volume copy anywhere in the list also rejects the whole set; the
            // message names the base volume, not the snapshot.
            if ( snapshotVolume.isSnapshotBasedVolumeCopy() )
            {
                m_OneArgument[ 0 ] = baseVolumeInfo.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format(
                        Resource.getString( "SE_ERROR_BASE_VOL_SIMPLE_VOL_COPY" ),
                        m_OneArgument
                        );

                m_ExecutorUtils.handleError( 4, m_ErrorString, null );

                TraceConstants.TRACE_COMPONENTS[ 15 ].println
                (
                    Level.SEVERE,
                    "failed to convert snapshots of the base volume" +
                    baseVolumeInfo.getUserAssignedLabel() +
                    m_ErrorString,
                    new Object[ 0 ]
                );

                return null;
            }
        }

        // On success the full list from the array view is returned as is.
        return snapshotVolumeList;
    }
    
}
