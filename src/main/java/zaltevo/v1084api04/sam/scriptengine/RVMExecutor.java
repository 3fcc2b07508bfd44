/*
 * Runs remote volume mirroring script commands against one storage array through a
 * StorageArrayFacade, printing listings to a PrintWriter and reporting most failures through
 * ExecutorUtils.handleError with a Resource message that carries the parser's current line. Each
 * command checks isRemoteMirrorSupported, parses its Attribute vector into local settings,
 * resolves volumes, arrays or mirrors, and then issues one or more facade calls, either returning
 * or moving to the next name when a step fails. Mirror lookups go through
 * getMirrorProxyVolumeInfo, which refreshes array info before searching. The three activate
 * methods each build a volume candidate and hand it to performRVMActivation. The small argument
 * arrays and m_ErrorString are scratch state shared by every method.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.MirrorProxyRef;
import zaltevo.v1084api04.symbol.MirrorProxyStatus;
import zaltevo.v1084api04.symbol.MirrorVolumeCandidate;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 * RVMExecutor class is used by SMcli Script Engine to execute remote volume
 * mirroring related commands.
 * 
 */
public class RVMExecutor
{
	//
	// Private Constants
	//
	private static final long METADATA_DEFAULT_CAPACITY = 8388608L;	// 8MB
	/**
	 * These two constants turn checkRemoteMirrorStatus's minute limit into milliseconds: a limit
	 * of 5 gives 5 * 60 * 1000 = 300000 ms.
	 */
	private static final int SECOND_PER_MINUTE = 60;
	private static final int MILLISECOND_PER_SECOND = 1000;
	
	/** The number of pings sent by the communication test. */
	public static final int DEFAULT_PING_COUNT = 10;

	//
	// Private Data Members
	//
	StorageArrayFacade m_Facade = null;
	/**
	 * Taken from the facade in the constructor, then replaced by getMirrorProxyVolumeInfo with
	 * ExecutorUtils' refreshed info. Any method reading this field sees the info from the most
	 * recent mirror lookup, not the info from construction.
	 */
	StorageArrayInfo m_SArrayInfo = null;
	/**
	 * Cast to ServiceBrokerV3 when a remote array is resolved by name or WWN.
	 * validateServiceBroker stops a command before that cast when this is null.
	 */
	ServiceBroker m_ServiceBroker = null;

	/**
	 * Shared helper used for refreshing, looking up volumes and groups, building volume candidates
	 * and reporting errors.
	 */
	private ExecutorUtils m_ExecutorUtils = null;
	/**
	 * Scratch holder for the message that is passed to handleError right after it is formatted. It
	 * carries no meaning between commands.
	 */
	private String m_ErrorString = null;

	//
	// Arguments used to fill in the messageformat arguments
	//
	private ScriptParser m_Parser = null;
	/**
	 * Argument arrays reused by every method for MessageFormat. Slots keep values from earlier
	 * calls, so a method must fill every slot it uses just before formatting.
	 */
	private Object[] m_OneArgument = new Object[1];
	private Object[] m_TwoArguments = new Object[2];
	private Object[] m_ThreeArguments = new Object[3];
	/**
	 * Built with autoflush on, so each println reaches the underlying Writer at once.
	 */
	private PrintWriter m_Out = null;

	//
	// Package Methods
	//
	/**
	 * Constructs a executor for remote volume mirroring commands.
	 * @param facade the StorageArrayFacade
	 */
	RVMExecutor( StorageArrayFacade facade,
				 ScriptParser parser,
				 Writer writer,
				 ExecutorUtils executorUtils )
	{
		m_Facade = facade;
		m_Out = new PrintWriter( writer, true );

		m_Parser = parser;
		m_ExecutorUtils = executorUtils;
		// Array info and the broker are captured once here. Commands that need current data call
		// refreshFacadeAndInfos, and only getMirrorProxyVolumeInfo reassigns m_SArrayInfo
		// afterwards.
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		m_ServiceBroker = m_Facade.getServiceBroker();
	}

	/**
	 * Redirects later output such as candidate lists, progress lines and ping results. The new
	 * PrintWriter autoflushes like the constructor's.
	 */
	void setWriter( Writer writer )
	{
		m_Out = null;
		m_Out = new PrintWriter( writer, true );
	}

	/**
	 * Creates a remote mirror associated with the local <code>volume</code>.
     *
	 * @param volume the label of the local volume
	 * @param attributes optional attributes that may be set by the user
     *
	 * @exception ScriptException if the attributes are invalid
	 */
	void createRemoteMirror( String volume, String remoteVolume, Vector<Attribute> attributes )
	throws ScriptException
	{
		// Resolves the local volume, the remote array by name or WWN, that array's AddressService
		// and node WWN, and then the remote candidate whose label equals remoteVolume. Only after
		// all of these succeed does it establish the mirror with the parsed priority, write mode,
		// resync flag and description.
		String name = null;
		String wwid = null;
		String description = null;
		DeviceCoupler remote = null;
		AddressService addressService = null;
		byte[] addressServiceWwid = null;
		VolumeInfo localVolumeInfo = null;
		MirrorVolumeCandidate[] remoteVolumes = null;
		byte [] remoteVolumeWwid = null;
		int writeMode;

		//
		// set defaults
		//
		boolean useName = false;
		// Defaults are priority 2, synchronous writes, no consistency and no auto resync. Each
		// attribute below overrides one of them, and a repeated attribute keeps its last value.
		int syncPriority = 2;
		boolean writeConsistent = false;
		boolean writeSynchronous = true;
		boolean autoResync = false;
		boolean candidatesFound = false;
		
		Trace.println( 15, Level.FINE, "Create remote mirror command called" ); 		

		// Refresh runs first so every lookup in this command follows it.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		if( !validateServiceBroker() )
		{
			return;
		}
		//
		// make sure remote mirroring is supported on this array
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		//
		// get the remote volume creation parameters
		//
        Enumeration e = attributes.elements();
		while( e.hasMoreElements() )
		{
			Attribute attribute = (Attribute)e.nextElement();
			
			switch( attribute.getAttributeType() )
			{
				// Type 82 supplies the remote array name and sets useName, so a name wins over any
				// WWN attribute, whatever order the two arrive in.
				case 82:
				{
					name = ( (StringAttributeValuePair)attribute ).
							getValue();
							
					useName = true;
					break;
				}
				// Types 83 and 132 both supply the remote array WWN string. It is used only when
				// no name attribute was given.
				case 83:
				case 132:
				{
					wwid = ( (StringAttributeValuePair)attribute ).
							getValue();
							
					break;
				}
				case 84:
				{
					syncPriority = ( (IntegerAttributeValuePair)attribute ).
									   getValue();
									   
					break;
				}
				case 85:
				{
					writeConsistent = ( (BooleanAttributeValuePair)attribute ).
									   getValue();
									   
					break;
				}
				case 86:
				{
					writeSynchronous = ( (BooleanAttributeValuePair)attribute ).
									   getValue();
									   
					break;
				}
				case 87:
				{
					description = ( (StringAttributeValuePair)attribute ).
								   getValue();			
					break;
				}
				case 100:
				{
					autoResync = ( (BooleanAttributeValuePair)attribute ).
									   getValue();
									   
					break;
				}
				// Any other attribute type ends the command before any volume or array is looked
				// up.
				default:
				{
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_RVM"), m_OneArgument);
					m_ExecutorUtils.handleError( 4, 
												 m_ErrorString, 
												 null );
					return;
				}
			}
		}
		
		try
		{
			// Any exception from the lookup is reported with the duplicate-local-volume message. A
			// null result, handled below, is the separate not-found case and is reported with type
			// 6.
			localVolumeInfo = m_ExecutorUtils.getVolumeInfo( volume );
		}
		catch( Exception exception )
		{
			//
			// Throw a specific exception so we know how they got here.
			//
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return;
		}
		
		if( localVolumeInfo == null )
		{
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.handleError( 6,
										 m_ErrorString,
										 null );
			return;
		}

		//
		// get the DeviceCoupler for the specified remote array
		//
		try
		{
			// If neither a name nor a WWN attribute was given, useName is false and wwid is still
			// null when it is passed to the WWN lookup.
			if( useName )
			{
				remote = ( (ServiceBrokerV3)m_ServiceBroker ).getDeviceCouplerForArrayName( name );				
			}
			else
			{
				remote = ( (ServiceBrokerV3)m_ServiceBroker ).getDeviceCouplerForArrayWwn( wwid ); 
			}
		}
		catch( ServiceException exception )
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = exception.getMessage();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
			
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return; 
		}
		
		//
		// get the AddressService for the requested device
		//
		addressService = (AddressService)
						 m_ServiceBroker.getServiceForDevice( "AddressService",
														  remote );
		// The AddressService is fetched from the broker by service name for the remote coupler. A
		// null service ends the command before any candidate query.
		if( addressService == null )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return;
		}
		
		//
		// get the node WWN of the remote array and its mirror candidates
		//
		addressServiceWwid = addressService.getArrayNodeWWN();

		try
		{
			// Candidates are queried for the remote node WWN together with the local volume. A
			// failure ends the command and attaches the facade exception.
			remoteVolumes = m_Facade.getVolumeListForMirroring( addressServiceWwid, localVolumeInfo );
		}
		catch( ManagementOperationFailedException jalException )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
			
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 jalException );
			return;
		}
		
		// Linear search in which the first candidate whose decoded label equals remoteVolume
		// exactly, case-sensitive, is used. Its WWN is kept because establishMirror needs it.
		for( int i = 0; i < remoteVolumes.length; i++ )
		{
			String labelString = UnicodeTranslator.getString( remoteVolumes[i].
															  getRemoteVolLabel().
															  getValue() );
	                                                                     	                                                                                                                           
			if( labelString.equals( remoteVolume ) )
			{
				candidatesFound = true;
				//
				// save the WWN as this is required for the mirror parameters
				//
				remoteVolumeWwid = remoteVolumes[i].getRemoteVolWWN();
				
				break;
			}
		}
		
		if( !candidatesFound )
		{
			m_TwoArguments[0] = remoteVolume;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_MIRROR_CANDIDATE"), m_TwoArguments);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return;
		}

		// A missing description is sent to the facade as an empty string.
		if( description == null )
		{
			description = "";
		}

		// Synchronous takes precedence: writeSynchronous true gives mode 0 even when
		// writeConsistent is also true. Otherwise consistent gives 2 and neither gives 1.
		if( writeSynchronous )
		{
			//
			// synchronous write mode
			//
			writeMode = 0;
		}
		else if( writeConsistent )
		{
			//
			// asynchronous write mode with write consistency
			//
			writeMode = 2;
		}
		else
		{
			writeMode = 1;
		}
		
		//
		// Check for Data Retention enabled, if so, then enforce
		// consistency forced or synchronous mirroring
		//
		if ( GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.DATA_RETENTION ) )
		{	
			// With DATA_RETENTION and REMOTE_MIRROR_CONSISTENCY_NAMING both on, mode 1 is rejected
			// and any other mode, including synchronous 0, is replaced by 2. With naming off, mode
			// 1 is rejected and modes 0 and 2 pass through unchanged.
			if ( GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING ) )
			{
				if ( writeMode == 1 )
				{
					m_ExecutorUtils.handleError( 4, 
												 Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), 
												 null );
					return;
				}
				
				writeMode = 2;
			}
			else if ( writeMode == 1 )
			{
				m_ExecutorUtils.handleError( 4, 
											 Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), 
											 null );
				return;
			}
		}


		try
		{
			// The single call that creates the mirror, given the remote coupler and the matched
			// candidate WWN. On failure the facade exception is attached to the report.
			m_Facade.establishMirror( localVolumeInfo,	//primary
									  remote,
									  remoteVolumeWwid,
									  syncPriority,
									  writeMode,
									  autoResync,
									  description );
		}
		catch( ManagementOperationFailedException jalException )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ESTABLISH_MIRROR"), m_OneArgument);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 jalException );
			 return;
		}
	}

	/**
	 * @param slotPairs 2D string array for (enclosure name, slot number) pairs.
	 * 		  			  
	 * @exception ScriptException if the drives are unavailable or
	 * 			  the requested volume will not be wholly contained within only
	 * 			  drives.
	 */
	void activateRVMBySelectDrives( int raid, 
									Vector<String[]> slotPairs,
									boolean startNow,											
									boolean openRVM,
									boolean searchPool,
									String volGroup,
									boolean protectionEnabled )
	throws ScriptException
	{
		boolean[] asyncOps = new boolean[1];//should be 1 element long
		DriveInfo[] driveInfos = null;
		VolumeCandidateInfo volCandidateReturn = null;
		// Overwritten by getRequiredMetaDataCapacity inside the try before the candidate is built.
		long capacityInBytes = 8388608L;
		RAIDLevel raidLevel = new RAIDLevel(raid);
		int fdeEnabledDriveFound = 0;
		int fdeCapableDriveFound = 0;
		FeatureView fdeFeature = null;
		// Starts as security type 1 and becomes 3 only when the drive scan finds an FDE-enabled
		// drive and the checks below pass.
		SecurityType securityType = new SecurityType(1);
		boolean pFlag = protectionEnabled;
		String volGroupName = volGroup;

		Trace.println( 15, Level.FINE, "Activate remote mirror by select drives command called" );

		//
		// make sure remote mirroring is supported on this array
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		asyncOps[0] = true;

		try
		{
			// Slot pairs are converted to drive infos; asyncOps[0] was set true just before this
			// call. The metadata capacity is fetched in the same try block.
			driveInfos = m_ExecutorUtils.createDriveInfoArray( m_ExecutorUtils.getDriveInfoList( slotPairs ), asyncOps );
			
			capacityInBytes = getRequiredMetaDataCapacity();

			//
			// Fail validation if we have non-security capable drives
			//
			for ( int driveIndex = 0; driveIndex < driveInfos.length; driveIndex++ )
			{
				// fdeEnabledDriveFound marks any enabled drive, and fdeCapableDriveFound marks a
				// drive that is neither enabled nor capable. Example: drives (enabled, capable
				// only) set just the first flag, while (enabled, neither) set both.
				if ( driveInfos[driveIndex].getFdeEnabled() )
				{
					fdeEnabledDriveFound = 1;
				}
				else if ( !driveInfos[driveIndex].getFdeCapable() )
				{
					fdeCapableDriveFound = 1;
				}
			}
			
			// Read after the scan and consulted only when an enabled drive was seen.
			fdeFeature = m_SArrayInfo.getFeatureView( 21 );
			
			// A selection that contains an enabled drive is accepted only when no drive lacks both
			// flags and feature view 21 exists and is enabled. Otherwise the ScriptException
			// raised here ends the command through handleScriptException.
			if ( fdeEnabledDriveFound != 0 )
			{
				if ( fdeCapableDriveFound != 0 
					 || fdeFeature == null
					 || !fdeFeature.isEnabled() )
				{
					throw new ScriptException( 2, "ExecutorUtils Internal error - no returned volume candidates" );
				}
				
				securityType.setValue( 3 );
			}
			
					
			//
			// build a volume candidate from the selected drives
			//
			volCandidateReturn = m_ExecutorUtils.createVolCandidateFromDriveList( driveInfos, raidLevel, capacityInBytes, openRVM, securityType, searchPool );
		}
		catch ( ScriptException se )
		{
			// ScriptExceptions from the drive lookup, the FDE check or candidate creation are
			// turned into user messages, and the command stops before performRVMActivation.
			handleScriptException( se );
			return;
		}
		

		// A new group gets a generated unique name when the caller gave none.
		if ( volGroupName == null )
		{
			volGroupName = SamUtilities.generateUniqueVolumeGroupName( m_SArrayInfo );
		}
		
		// startNow is passed as performRVMActivation's cacheEnabled flag, where true is refused
		// with the deprecated-option error.
		performRVMActivation( volCandidateReturn, startNow, volGroupName, pFlag );

		return;
	}
	
	void activateRVMByDriveCount( int raid_level,
								  int drive_count,
								  boolean startNow,											
								  int media_type,
								  boolean atomic_volumes,
								  boolean spares,
								  String volGroup,
								  int driveMediaType,
								  boolean protectionEnabled )
	throws ScriptException
	{
		boolean pFlag = protectionEnabled;
		VolumeCandidateInfo volCandidateReturn = null;
		long capacityInBytes = 8388608L;
		String volGroupName = volGroup;
		DriveMediaType smcliMediaType = null;
		DriveInfo[] driveInfos = null;
		ScriptException savedScriptException = null;
		// Security types 1, 2 and 3 are tried in that order by the loop below.
		int[] securityCriteria = new int[3];
		FeatureView fdeFeature = null;
		RAIDLevel raidLevel = new RAIDLevel(raid_level);

		Trace.println( 15, Level.FINE, "Activate remote mirror by drive count command called" );

		//
		// make sure remote mirroring is supported on this array
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		// Falls back to the 8MB default inside getRequiredMetaDataCapacity if the facade query
		// fails.
		capacityInBytes = getRequiredMetaDataCapacity();

		//
		// Use the requested media type, otherwise all drives must share one
		//
		if ( driveMediaType == 2 
			 || driveMediaType == 3 )
		{		
			// Media types 2 and 3 are used as requested. Any other value makes the command derive
			// the type from the array's drives instead.
			smcliMediaType = new DriveMediaType( driveMediaType );
		}
		else
		{
			// Without an explicit type, every drive in the array must share the first drive's
			// media type, and one mismatch ends the command with a request to name a type.
			// Example: types (2, 2, 3) fail at the third drive.
			driveInfos = m_SArrayInfo.getAllDriveInfos();
			DriveInfo first = driveInfos[0];
			
			for ( int i = 0; i < driveInfos.length; i++ )
			{
				if ( driveInfos[i].getDriveMediaType().getValue() != first.getDriveMediaType().getValue() )
				{
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_RVM"), m_OneArgument);
					m_ExecutorUtils.handleError( 4, 
												 m_ErrorString, 
												 null );
												 
					return;
				}
			}

			smcliMediaType = first.getDriveMediaType();
		}

		//
		// Try each security type in turn until a candidate is found
		//
		securityCriteria[0] = 1;
		securityCriteria[1] = 2;
		securityCriteria[2] = 3;
		
		// Read once, before the loop; it decides whether security type 3 is attempted.
		fdeFeature = m_SArrayInfo.getFeatureView( 21 );
			
		for ( int criteriaIndex = 0; criteriaIndex < securityCriteria.length; criteriaIndex++ )
		{					
			try
			{
				// Type 3 is skipped when feature view 21 is missing or disabled, so on such arrays
				// only types 1 and 2 are tried.
				if ( securityCriteria[criteriaIndex] == 3 
					 && ( fdeFeature == null 
						  || !fdeFeature.isEnabled() ) )
				{
					//
					// This platform is not Security capable, skip the
					// request for FDE candidates
					//
					continue;
				}
				
				// Each attempt requests a candidate with the same RAID level, drive count,
				// metadata capacity, physical type, media type and protection flag; only the
				// security type changes.
				volCandidateReturn = m_ExecutorUtils.createVolCandidateFromDriveCount( raidLevel, drive_count, capacityInBytes, atomic_volumes, spares, new PhysicalDriveType( media_type ), true, new SecurityType( securityCriteria[criteriaIndex] ), smcliMediaType, protectionEnabled );
				
				//
				// stop searching once a candidate is found
				//
				if ( volCandidateReturn != null )
				{
					break;
				}
			}
			catch ( ScriptException se )
			{
				// A failing attempt does not stop the search, and only the latest exception is
				// kept. Example: type 1 throws, then type 2 returns a candidate, and the saved
				// exception is never reported.
				savedScriptException = se;
			}
			
		}
		
		
		// The saved exception is reported only when no attempt produced a candidate.
		if ( ( volCandidateReturn == null )
			 && savedScriptException != null )
		{
			handleScriptException( savedScriptException );
			return;
		}

		if ( volGroupName == null )
		{
			volGroupName = SamUtilities.generateUniqueVolumeGroupName( m_SArrayInfo );
		}
		
		performRVMActivation( volCandidateReturn, startNow, volGroupName, pFlag );

		return;

	}


	/**
	 * @param driveCount total number of drives anticipated to use.
	 * 		  			  
	 * @exception ScriptException if the drives are unavailable or
	 * 			  the requested volume will not be wholly contained within only
	 * 			  drives.
	 */
	void activateRVMBySelectVolumeGroup( String volGroup,
									 	 int driveCount,
									 	 boolean startNow,
									 	 boolean protectEnabled,
									 	 boolean diskPool )
	throws ScriptException
	{
		VolumeCandidateInfo volCandidateReturn = null;
		VolumeGroupInfo volGroupInfo = null;
		long capacityInBytes = 8388608L;
		RAIDLevel 		voladdcapacity_raidLevel;
		DriveInfo [] 	drives = null;
		DriveMediaType smcliMediaType = new DriveMediaType();
				
		Trace.println( 15, Level.FINE, "Activate remote mirror by select volume group command called" );

		//
		// make sure remote mirroring is supported on this array
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// The named group is looked up after the refresh. A null result means no such group and is
		// rejected by either branch below.
		volGroupInfo = m_ExecutorUtils.getVolumeGroup( volGroup );
			
		if ( diskPool )
		{
			// A disk-pool request needs product capability 62 and a group that is a disk pool. A
			// plain request needs a group that is not a disk pool.
			if ( !m_Facade.getStorageArrayInfo().isProductCapabilitySupported( 62 ) )
			{
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM"), new Integer( m_Parser.getLine() ));
				m_ExecutorUtils.handleError( 4, 
											 m_ErrorString, 
											 null );
			
				return;
			}

			if ( ( volGroupInfo == null ) || ( volGroupInfo != null && !volGroupInfo.isDiskPool() ) )
			{
				m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_INVALID_DISK_POOL"),
												 new Object[]{ volGroup, new Integer( m_Parser.getLine() ) } );
			

				m_ExecutorUtils.handleError( 4, 
											 m_ErrorString, 
											 null );
			
				return;
			}
			
		}
		else
		{
			if ( ( volGroupInfo == null ) || ( volGroupInfo != null && volGroupInfo.isDiskPool() ) )
			{
				m_TwoArguments[0] = volGroup;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_INVALID_VOLUME_GROUP"),
												 m_TwoArguments );
												 
				// The probable-cause text is appended directly to the formatted invalid-group
				// message.
				m_ErrorString = m_ErrorString + Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );
			
				m_ExecutorUtils.handleError( 4, 
											 m_ErrorString, 
											 null );
				return;
			}			
		}

		
		// The metadata candidate reuses the group's existing RAID level.
		voladdcapacity_raidLevel = volGroupInfo.getRaidLevel();


		capacityInBytes = getRequiredMetaDataCapacity();

		//
		// use the media type of the first drive in the group
		//
		
		drives = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup( volGroupInfo.getVolumeGroupRef() );

		// The media type comes from the first drive in the group. With no drives, the
		// default-constructed DriveMediaType is kept.
		if( ( drives != null )
			&& ( drives.length > 0 ) )
		{
			smcliMediaType = new DriveMediaType( drives[0].getDriveMediaType() );
			
		}


		try
		{
			volCandidateReturn = m_ExecutorUtils.createVolCandidateFromGroup( volGroupInfo,
															  				  driveCount,
															  				  voladdcapacity_raidLevel,
															  				  capacityInBytes,
															  				  true,
															  				  smcliMediaType );
		}
		catch ( ScriptException se )
		{
			handleScriptException( se );
			return;
		}

		// A null group name is passed here, whereas the other two activate paths pass a given or
		// generated name.
		performRVMActivation( volCandidateReturn, startNow, null, protectEnabled );
		return;
	}
	


	/**
	 * Remove Remote Volume Mirroring capability from the requested volume.
	 * 
	 * @exception ScriptException if the remote volume mirror cannot
	 * 			  be deactivated from the specified volume.
	 */
	void deactivateRVM()
	throws ScriptException
	{
		Trace.println( 15, Level.FINE, "Deactivate remote mirror command called" );
		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		try
		{
			// Any facade failure is reported with its exception attached; there is nothing to roll
			// back in this method.
			m_Facade.deactivateMirroring();
		}
		catch ( ManagementOperationFailedException je )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEACTIVATING_RVM"), m_OneArgument);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 je );
			return;
		}

		return;
	}
	
	void removeRemoteMirror( Vector<String> primary )
	throws ScriptException
	{
		MirrorProxyVolumeInfo mirProInf = null;
		String name = null; 

		Trace.println( 15, Level.FINE, "Remove remote mirror command called" );
		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		// Each name is handled on its own. An unknown name is reported inside
		// getMirrorProxyVolumeInfo and skipped, and a failed delete is reported while later names
		// still run.
		for( int i = 0; i < primary.size(); i++ )
		{
			name = primary.elementAt( i );

			mirProInf = getMirrorProxyVolumeInfo( name );
			if( mirProInf != null )
			{
				try
				{
					m_Facade.deleteMirror( mirProInf );
				}
				catch( ManagementOperationFailedException je )
				{
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = name;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
					m_ExecutorUtils.handleError( 2,
												 m_ErrorString,
												 je ); 
				}
			}
		}

		return;
	}

	void setRemoteMirror( Vector<String> primary, Vector<Attribute> attributes )
	throws ScriptException
	{
		MirrorProxyVolumeInfo mirProInf = null;
		String name = null;

		//
		// set defaults
		//
		boolean prioritySet = false;
		// Each value has a matching *Set flag, so only attributes actually given are applied. role
		// defaults to 2 but is used only when roleSet is true.
		int syncPriority = 2;
		boolean consistent = false;
		boolean wFlag = false;		//Checks whether "consistent" was set
		boolean writeSynchronous = true;	
		boolean synchronousSet = false;			//Checks whether "writeSynchronous" was set
		boolean autoResync = false;
		boolean autoResyncSet = false;			//Checks whether autoResync was set.
		int writeMode;
		int role = 2;
		boolean roleSet = false;			//Checks if role was specified
		boolean forceRoleChange = false;

		Trace.println( 15, Level.FINE, "Set remote mirror command called" );

		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}
		
        Enumeration e = attributes.elements();

		//
		// Fill values
		//
		while( e.hasMoreElements() )
		{
			Attribute attribute = (Attribute)e.nextElement();
			
			switch( attribute.getAttributeType() )
			{
				case 54:
				{
					roleSet = true;
					String value = ( (StringAttributeValuePair)attribute ).getValue();
					
					// Role text is compared case-insensitively with the localized primary and
					// secondary words. Any other text leaves role at 2 but still marks it as set.
					if ( value.equalsIgnoreCase ( Resource.getString( "SE_MIRROR_PRIMARY" ) ) )
					{
						role = 0;
					}
					else if( value.equalsIgnoreCase( Resource.getString( "SE_MIRROR_SECONDARY" ) ) )
					{
						role = 1;
					}
					
					break;
				}
				case 84:
				{
					prioritySet = true;
					syncPriority = ( (IntegerAttributeValuePair)attribute ).
									   getValue();
									   
					break;
				}
				case 85:
				{
					wFlag = true;
					consistent = ( (BooleanAttributeValuePair)attribute ).
									   getValue();
					break;
				}
				case 86:
				{
					//
					// both can be true
					//
					synchronousSet = true;
					writeSynchronous = ( (BooleanAttributeValuePair)attribute ).getValue();
									   
					break;
				}
				case 100:
				{
					autoResyncSet = true;
					autoResync = ( (BooleanAttributeValuePair)attribute ).
									   getValue();
									   
					break;
				}
				case 55:
				{
					// Type 55 only modifies the role change; it is passed to roleChangeMirror and
					// has no effect without a role attribute.
					forceRoleChange = ((BooleanAttributeValuePair)attribute).getValue();
					break;
				}				
				default:
				{
					// Unknown attribute types end the command before any mirror is looked up or
					// changed.
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_RVM"), m_OneArgument);
					m_ExecutorUtils.handleError( 4, 
												 m_ErrorString, 
												 null );
					return;
				}
			}
		}

		// For each mirror the steps run in a fixed order: role, priority, write mode, then auto
		// resync. A null lookup skips the mirror through continue at whichever step runs first,
		// and a failed step is reported without stopping the later steps.
		for( int i = 0; i < primary.size(); i++ )
		{
			name = primary.elementAt( i );
			mirProInf = getMirrorProxyVolumeInfo( name );

			if( roleSet == true )
			{
				if ( mirProInf == null )
				{
					continue;
				}

				try
				{
					m_Facade.roleChangeMirror( mirProInf, role, forceRoleChange );
				}
				catch( ManagementOperationFailedException je )
				{
					//
					// return code 166 is not reported as an error
					//
					if ( je.getJALReturnCode().getValue() != 166 )
					{
						m_TwoArguments[0] = name;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_CHANGE_ROLE"), m_TwoArguments);
						m_ExecutorUtils.handleError( 2,
													 m_ErrorString,
													 je );
					}
				}
			}
			
			if( prioritySet == true )
			{
				if ( mirProInf == null )
				{
					continue;
				}

				try
				{
					m_Facade.setMirrorSyncPriority( mirProInf,
													syncPriority );
				}
				catch( ManagementOperationFailedException je )
				{
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = name;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_PRIORITY"), m_TwoArguments);
					m_ExecutorUtils.handleError( 2,
												 m_ErrorString,
												 je );
				}
			}
			
			if( synchronousSet == true || wFlag == true )
			{
				if ( mirProInf == null )
				{
					continue;
				}

				// A write setting the user did not give is taken from the mirror's current mode,
				// so it is re-derived for each mirror. Example: current mode 2 with only
				// writeSynchronous false gives consistent true and mode 2, while current mode 0
				// with only consistent true gives mode 0.
				if ( synchronousSet != true ) {
					if( mirProInf.getLocalWriteMode().getValue() == 0 )
					{
						writeSynchronous = true;
					}
					else
					{
						writeSynchronous = false;
					}
				}
				
				if ( wFlag != true ){
					if( mirProInf.getLocalWriteMode().getValue() == 2 )
					{
						consistent = true;
					}
					else
					{
						consistent = false;
					}
				}
				
				if( writeSynchronous )
				{
					//
					// synchronous write mode
					//
					writeMode = 0;
				}
				else if( consistent )
				{
					//
					// asynchronous write mode with write consistency
					//
					writeMode = 2;
				}
				else
				{
					writeMode = 1;
				}


				//
				// Check for Data Retention enabled, if so, then enforce
				// consistency forced or synchronous mirroring
				//
				if ( GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.DATA_RETENTION ) )
				{	
					// Same DATA_RETENTION rules as in createRemoteMirror. A rejection here returns
					// from the whole command, so later mirrors in the list are not processed.
					if ( GlobalFeatureState.getFeatureStateBool( GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING ) )
					{
						if ( writeMode == 1 )
						{
							m_ExecutorUtils.handleError( 4, 
														 Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), 
														 null );
							return;
						}
						
						writeMode = 2;
					}
					else if ( writeMode == 1 )
					{
						m_ExecutorUtils.handleError( 4, 
													 Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), 
													 null );
						return;
					}
				}


				// The mode is sent only when it differs from the current one, so re-applying the
				// same mode makes no facade call.
				if( mirProInf.getLocalWriteMode().getValue() != writeMode )
				{
					try
					{
						m_Facade.setMirrorWriteMode( mirProInf, writeMode );
					}
					catch( ManagementOperationFailedException je )
					{
						m_TwoArguments[0] = new Integer(m_Parser.getLine());
						m_TwoArguments[1] = name;
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_WRITE_MODE"), m_TwoArguments);
						m_ExecutorUtils.handleError( 2,
													 m_ErrorString,
													 je );
					}
				}
			}
			
	 		if( autoResyncSet == true )
			{
				if ( mirProInf == null )
				{
					continue;
				}

				try
				{
						m_Facade.setAutoResync( mirProInf,
												autoResync );
				}
				catch( ManagementOperationFailedException je )
				{
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = name;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
					m_ExecutorUtils.handleError( 2,
												 m_ErrorString,
												 je );
				}
			}	
		}

		return;
	}

	/**
	 * Check if Remote Volume Mirroring capability applies to the current configuration.
	 */
	boolean isRemoteMirrorSupported()
	throws ScriptException
	{ 	
		// True only when the variant check (isMercuryManager false or isFalconheadController true)
		// passes and feature view 6 is enabled. When false, the not-supported error with the
		// current line is already reported here, so each caller just returns.
		boolean mirroringSupported = false;
		
		//
		// mirroring is available only in the full product(non-Mercury) or if we have a Falconhead
		//
		
		
		 if ( !VariationFactory.isMercuryManager() || SamUtilities.isFalconheadController( m_Facade.getStorageArrayInfo() ) )
		 {
		 	//
			// this is a non-Mercury build or we're on a Falconhead
			// - proceed to check for mirroring support
			//
	
			FeatureView fv = m_Facade.getStorageArrayInfo().getFeatureView( 6 );
			
			if ( fv.isEnabled() )
			{
				mirroringSupported = true;
			}
		}
		
		if ( !mirroringSupported )
		{
			Trace.println( 15, Level.INFO, "Remote volume mirroring feature not supported" );
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RVM_NOT_SUPPORTED"), m_OneArgument);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
		}

		return ( mirroringSupported );
	}

	void showRVMCandidates( String name, StringAttributeValuePair type )
	throws ScriptException
	{
		VolumeInfo localVolumeInfo = null;

		boolean name_flag = false;
		MirrorVolumeCandidate[] remoteVolumes = null;

		// The remote array identifier, read as a name when the pair's attribute type is 82 and as
		// a WWN otherwise.
		String ident = type.getValue();

		DeviceCoupler remote = null;

		AddressService as = null;
		byte[] remoteWwid = null;

		Trace.println( 15, Level.FINE, "Show remote mirror command called" );
		if( !validateServiceBroker() )
		{
			return;
		}
		//
		// make sure remote mirroring is supported on this array
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		if( type.getAttributeType() == 82 )
		{
			name_flag = true;
		}

		try
		{
			// Resolution follows the same steps and error keys as createRemoteMirror. The
			// candidates are listed instead of being matched against a label.
			localVolumeInfo = m_ExecutorUtils.getVolumeInfo( name );
		}
		catch( Exception exception )
		{
			//
			// Throw a specific exception so we know how they got here.
			//
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return;
		}

		if( localVolumeInfo == null )
		{
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.handleError( 6,
										 m_ErrorString,
										 null );
			return;
		}

		//
		// get the DeviceCoupler for the specified remote array
		//
		try
		{
			if( name_flag )
			{
				remote = ( (ServiceBrokerV3)m_ServiceBroker ).getDeviceCouplerForArrayName( ident );				
			}
			else
			{
				remote = ( (ServiceBrokerV3)m_ServiceBroker ).getDeviceCouplerForArrayWwn( ident ); 
			}
		}
		catch( ServiceException exception )
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = exception.getMessage();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
			
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return; 
		}

		
		//
		// get the AddressService for the requested device
		//
		as = (AddressService)
			 m_ServiceBroker.getServiceForDevice( "AddressService",
												  remote );
		if( as == null )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return;
		}

		//
		// get the node WWN of the remote array and its mirror candidates
		//
		remoteWwid = as.getArrayNodeWWN();

		try
		{
			remoteVolumes = m_Facade.getVolumeListForMirroring( remoteWwid, localVolumeInfo );
		}
		catch( ManagementOperationFailedException jalException )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 jalException );
			return;
		}

		// Prints a header naming the local volume and the remote identifier, then one line per
		// candidate. An empty candidate list prints only the header.
		m_TwoArguments[0] = name;
		m_TwoArguments[1] = ident;
		m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_CANDIDATES_LIST_HEADER"), m_TwoArguments));

		for( int i = 0; i < remoteVolumes.length; i++ )
		{
			//
			// print out each remote volume that is a candidate
			//
			m_TwoArguments[0] = UnicodeTranslator.getString( remoteVolumes[i].getRemoteVolLabel().getValue() );
			// The division is done in long arithmetic before boxing, so 1572864 bytes becomes 1
			// and then 1.0.
			m_TwoArguments[1] = new Double(remoteVolumes[i].getCapacity() / 1048576L);
			m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_CANDIDATE_CAPACITY"), m_TwoArguments));
		}

		return;
	}
	
		
	void showMirrorSynchronizationProgress( Vector<String> mirror_names )
	throws ScriptException
	{
		MirrorProxyVolumeInfo mirProInf = null;
		String name = null; 
		int status = 0;
		// A single VolumeRef is reused for every progress query, with its token reset for each
		// mirror.
		VolumeRef vRef = new VolumeRef();
		int progressPercent = 0;

		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		for( int i = 0; i < mirror_names.size(); i++ )
		{
			name = mirror_names.elementAt( i );

			mirProInf = getMirrorProxyVolumeInfo( name );
			if( mirProInf != null )
			{
				status = mirProInf.getLocalMirrorStatus().getValue();

				// Status 0, or status 7 or 8 with local write mode 0, counts as synchronized and
				// needs no progress query. checkRemoteMirrorStatus applies the same test.
				if ( ( status == 0 ) ||
					 ( ( status == 7 ||
					     status == 8 ) &&
					      mirProInf.getLocalWriteMode().getValue() == 0 ) )
				{
					m_TwoArguments[0] = getPrimaryVolumeName( mirProInf );
					m_TwoArguments[1] = getSecondaryVolumeName( mirProInf );
					m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZED"), m_TwoArguments));
				}
				
				else
				{
 					try
					{
						// The mirror proxy's raw reference is used as the volume token for the
						// percent-complete query.
						vRef.setRefToken( mirProInf.getReference().getRawRef() );

						progressPercent = m_Facade.getVolumeActionPercentComplete( vRef ).getPercentComplete();
					}
					catch( ManagementOperationFailedException je )
					{
						m_TwoArguments[0] = new Integer(m_Parser.getLine());
						m_TwoArguments[1] = name;
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_MIRROR_SYNCPROGRESS"), m_TwoArguments);
						m_ExecutorUtils.handleError( 2,
													 m_ErrorString,
													 je );

						// A failed query is reported and the loop moves to the next mirror.
						continue;
					}
					
					m_ThreeArguments[0] = getPrimaryVolumeName( mirProInf );
					m_ThreeArguments[1] = getSecondaryVolumeName( mirProInf );

					// Status 2 prints the returned percentage directly, with negative values shown
					// as 100.
					if( status == 2 )
					{
						//
						// if out of range, provide 100% synchronized report
						//
						if ( progressPercent < 0 )
						{
							progressPercent = 100;
						}

						m_ThreeArguments[2] = new Integer(progressPercent);
						m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZING"),
					 					m_ThreeArguments));
					}
					else 
					{
						//
						// calcuate progress in the event of suspended or unsynchronized
						//
						progressPercent = 100 - progressPercent;
						
						//
						// if out of range, report 0
						//
						if ( progressPercent > 100 )
						{
							// Other statuses show 100 minus the returned value: 30 gives 70, while
							// a negative value such as -5 gives 105 and is shown as 0.
							progressPercent = 0;
						}

						m_ThreeArguments[2] = new Integer(progressPercent);

						// Status 4 uses the suspended message; any other status that reaches here
						// uses the unsynchronized one.
						if ( status == 4 )
						{
							m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SUSPENDED"), 
									m_ThreeArguments));
						}
						else
						{
							m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_UNSYNCHRONIZED"), 
									m_ThreeArguments));
						}
					}
				}

			}
		}

		return;
	}


	void synchronizeRemoteMirror( String name )
	throws ScriptException
	{
		MirrorProxyVolumeInfo mirProInf = null;

		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		// Looked up before the trace line. An unknown name has already been reported by
		// getMirrorProxyVolumeInfo, and the command returns without an error of its own.
		mirProInf = getMirrorProxyVolumeInfo( name );

		Trace.println( 15, Level.FINE, "Synchronize remote mirror command called" );
		if( mirProInf == null )
		{
			return;
		}

		try
		{
			// Only starts synchronization. Per checkRemoteMirrorStatus's description, waiting for
			// it to finish is a separate call.
			m_Facade.startSyncMirror( mirProInf );
		}
		catch ( ManagementOperationFailedException je )
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = name;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_MIRROR"), m_TwoArguments);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 je );
			return;
		}

		return;
	}


	void suspendRemoteMirrors( Vector<String> mirrors, Vector<Attribute> attributes )
	throws ScriptException
	{
		boolean consistent = false;
		MirrorProxyVolumeInfo mirProInf = null;
		String name = null;
		// Records the consistency groups already suspended, compared through contains and equals,
		// so each group is suspended once even if several listed mirrors share it.
		ArrayList<Object> groups = new ArrayList<Object>();
		MirrorProxyRef ref = null;
		// refs and names are filled in parallel, so index i of each describes the same mirror for
		// the batch call and its error text.
		Vector<MirrorProxyRef> refs = new Vector<MirrorProxyRef>();
		MirrorProxyRef[] mrArray;
		Vector<String> names = new Vector<String>();
		StringBuffer buf = new StringBuffer();
		
		Enumeration e = attributes.elements();

		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		while( e.hasMoreElements() )
		{
			Attribute attribute = (Attribute)e.nextElement();
			
			switch( attribute.getAttributeType() )
			{
				case 85:
				{
					// Only type 85 is read. Other attribute types are ignored here rather than
					// rejected as in the create and set commands.
					consistent = ( (BooleanAttributeValuePair)attribute ).
									   getValue();
					break;
				}
				default:
				{
				}
			}
		}

		for( int i = 0; i < mirrors.size(); i++ )
		{
			name = mirrors.elementAt( i );

			mirProInf = getMirrorProxyVolumeInfo( name );
			// Only mirrors whose base volume has role 0 are processed. A missing mirror, or one
			// without that role, gets the not-found report in the else branch.
			if( mirProInf != null
				&& ( (VolumeInfo)mirProInf.getBaseVolumeInfo() ).getVolumeRole().hasRole( 0 ) )
			{
 				// consistent true suspends whole consistency groups and rejects mirrors outside a
 				// group. false rejects grouped mirrors and batches the rest.
 				if( consistent )
				{
					if ( mirProInf.getConsistencyGroupInfo() == null )
					{
						m_TwoArguments[0] = new Integer(m_Parser.getLine());
						m_TwoArguments[1] = name;
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
						m_ExecutorUtils.handleError( 2,
													 m_ErrorString,
													 null );
					}
					else 
					{
						if ( !groups.contains ( mirProInf.getConsistencyGroupInfo() ) )
						{
							groups.add( mirProInf.getConsistencyGroupInfo() );

							//
							// suspend each unique group found
							//
							try
							{
								m_Facade.suspendMirrorConsistencyGroup( mirProInf.getConsistencyGroupInfo() );
							}
							catch( ManagementOperationFailedException je )
							{
								m_OneArgument[0] = new Integer(m_Parser.getLine());
								m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_DEFAULT_CONSISTENCYGROUP"), m_OneArgument);
								m_ExecutorUtils.handleError( 2,
															 m_ErrorString,
															 je );
							}
						}
					}
				}
				else
				{

					if ( mirProInf.getConsistencyGroupInfo() != null )
					{
						m_TwoArguments[0] = new Integer(m_Parser.getLine());
						m_TwoArguments[1] = name;
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_CONSISTENT"), m_TwoArguments);
						m_ExecutorUtils.handleError( 2,
													 m_ErrorString,
													 null );
					}
					else
					{
						//
						// If we are not consistent we can just add this ref to send off all together
						//
						ref = mirProInf.getMirrorProxyRef();
						refs.add ( ref );
						names.add ( name );
					}
				}
			}
			else
			{
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = name;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
				m_ExecutorUtils.handleError( 2,
											 m_ErrorString,
											 null );
			}
		}

		//
		// Suspend at once all the mirrors that were 
		// gathered for the nonconsistent case
		//

		mrArray = new MirrorProxyRef[ refs.size() ];
		
		// Builds the batch array and the name list for the error text; for example, mirrors A and
		// B give "A, B".
		for ( int i = 0; i < mrArray.length; i++ )
		{
			mrArray[i] = refs.elementAt( i );
			buf.append( (String)names.elementAt( i ) );

			//
			// avoid placing the dividing comma on the last name
			//
			if ( i != mrArray.length - 1 )
			{
				buf.append( ", " );
			}
		}
		
		try
		{
			// One call suspends every batched mirror, and its failure message lists all of their
			// names.
			m_Facade.suspendMirrorList( mrArray );
		}
		catch( ManagementOperationFailedException je )
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = buf.toString();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_LIST"), m_TwoArguments);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 je );
		}

		return;
	}



	void resumeRemoteMirrors( Vector<String> mirrors, Vector<Attribute> attributes )
	throws ScriptException
	{
		// Uses the same selection rules as suspendRemoteMirrors: role 0 only, one resume per
		// consistency group when consistent, and one batched call for ungrouped mirrors otherwise.
		boolean consistent = false;
		MirrorProxyVolumeInfo mirProInf = null;
		String name = null;
		ArrayList<Object> groups = new ArrayList<Object>();
		MirrorProxyRef ref = null;
		Vector<MirrorProxyRef> refs = new Vector<MirrorProxyRef>();
		MirrorProxyRef[] mrArray;
		Vector<String> names = new Vector<String>();
		StringBuffer buf = new StringBuffer();
		
		Enumeration e = attributes.elements();


		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}

		while( e.hasMoreElements() )
		{
			Attribute attribute = (Attribute)e.nextElement();
			
			switch( attribute.getAttributeType() )
			{
				// As in suspend, only type 85 is read and every other type is ignored.
				case 85:
				{
					consistent = ( (BooleanAttributeValuePair)attribute ).
									   getValue();
					break;
				}
				default:
				{
				}
			}
		}

		for( int i = 0; i < mirrors.size(); i++ )
		{
			name = mirrors.elementAt( i );

			mirProInf = getMirrorProxyVolumeInfo( name );
			if( mirProInf != null
				&& ( (VolumeInfo)mirProInf.getBaseVolumeInfo() ).getVolumeRole().hasRole( 0 ) )
			{
 				if( consistent )
				{
					if ( mirProInf.getConsistencyGroupInfo() == null )
					{
						m_TwoArguments[0] = new Integer(m_Parser.getLine());
						m_TwoArguments[1] = name;
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
						m_ExecutorUtils.handleError( 2,
													 m_ErrorString,
													 null );
					}
					else 
					{	
						// Each group is resumed once, however many of its mirrors are listed.
						if ( !groups.contains ( mirProInf.getConsistencyGroupInfo() ) )
						{
							groups.add( mirProInf.getConsistencyGroupInfo() );

							//
							// resume each unique group found
							//
							try
							{
								m_Facade.resumeMirrorConsistencyGroup( mirProInf.getConsistencyGroupInfo() );
							}
							catch( ManagementOperationFailedException je )
							{
								m_OneArgument[0] = new Integer(m_Parser.getLine());
								m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_DEFAULT_CONSISTENCYGROUP"), m_OneArgument);
								m_ExecutorUtils.handleError( 2,
															 m_ErrorString,
															 je );
							}
						}
					}
				}
				else
				{

					if ( mirProInf.getConsistencyGroupInfo() != null )
					{
						m_TwoArguments[0] = new Integer(m_Parser.getLine());
						m_TwoArguments[1] = name;
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_CONSISTENT"), m_TwoArguments);
						m_ExecutorUtils.handleError( 2,
													 m_ErrorString,
													 null );
					}
					else
					{
						//
						// If we are not consistent we can just add this ref to send off all together
						//
						ref = mirProInf.getMirrorProxyRef();
						refs.add ( ref );
						names.add( name );
					}
				}
			}
			else
			{
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = name;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
				m_ExecutorUtils.handleError( 2,
											 m_ErrorString,
											 null );
			}
		}

		//
		// Resume at once all the mirrors that were 
		// gathered for the nonconsistent case
		//
		
		mrArray = new MirrorProxyRef[ refs.size() ];
		
		// Array and name list are built the same way as for suspend, for example "A, B".
		for ( int i = 0; i < mrArray.length; i++ )
		{
			mrArray[i] = refs.elementAt( i );

			buf.append( (String)names.elementAt( i ) );

			//
			// avoid placing the dividing comma on the last name
			//
			if ( i != mrArray.length - 1 )
			{
				buf.append( ", " );
			}

		}
		
		try
		{
			// One call resumes all batched ungrouped mirrors, and a failure names them all.
			m_Facade.resumeMirrorList( mrArray );
		}
		catch( ManagementOperationFailedException je )
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = buf.toString();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_LIST"), m_TwoArguments);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 je );
		}

		return;
	}



	//
	// Private Methods
	//
	private boolean validateServiceBroker()
	throws ScriptException
	{
		//
		// the service broker is needed to reach the remote array
		//
		if( m_ServiceBroker == null )
		{
			// A null broker is reported here and false is returned, so the caller returns before
			// any remote array lookup.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SERVICE_BROKER_UNINITIALIZED"),
					m_OneArgument);
					
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			return ( false );			
		}

		return ( true );
	}
	
	/**
	 * Shared by the three activate methods to size the metadata volume candidate. A facade failure
	 * is swallowed, so activation continues with the 8MB default.
	 */
	private long getRequiredMetaDataCapacity()
	throws ScriptException
	{
		long capacityInBytes = METADATA_DEFAULT_CAPACITY;//default if the query fails

		//
		// get the amount of metadata space required for mirroring
		//
		try
		{
			capacityInBytes = m_Facade.getMetadataVolumeNeededCapacity();
		}
		catch( ManagementOperationFailedException jalException )
		{
			//
			// keep the default capacity
			//
		}

		return ( capacityInBytes );
	}


	private void performRVMActivation( VolumeCandidateInfo volCandidateReturn, 
									  boolean cacheEnabled,
									  String volGroup,
									  boolean protectEnabled )
	throws ScriptException
	{
		ProtectionType pt = null;
		
		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			// Support is checked again here even though each activate method checked it before
			// building the candidate.
			return;
		}

		// protectEnabled maps to ProtectionType 1, otherwise 0; it is used only by
		// createMetadataVolume.
		if ( protectEnabled )
		{
			pt = new ProtectionType( 1 );
		}
		else
		{
			pt = new ProtectionType( 0 );
		}


		// cacheEnabled is each activate method's startNow argument, so startNow true ends the
		// command with the deprecated-option error before anything is created.
		if( cacheEnabled == true )
		{
			//
			// this option is no longer supported
			//
			m_ErrorString = Resource.getString("SE_ERROR_UPGRADE_RVM_DEPRECATED");
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
			return;
		}
		else
		{
			//
			// create a metadata volume and then activate mirroring
			//
			try
			{
				// activateMirroring is called only after createMetadataVolume returns normally.
				// Any reported failure here ends the command without activation.
				m_Facade.createMetadataVolume( volCandidateReturn, volGroup, pt );
			}
			catch( ManagementOperationFailedException jalException )
			{
				// Code 160 ends the command without calling activateMirroring; any other code is
				// reported with the exception.
				if( jalException.getJALReturnCode().getValue() ==
					160 )
				{
					//
					// return code 160 is not reported as an error
					//
					return;
				}

				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_METADATA_VOLUME"), m_OneArgument);
				m_ExecutorUtils.handleError( 2,
					 						 m_ErrorString,
					 						 jalException );
				return;
			}

			try
			{
				m_Facade.activateMirroring();
			}
			catch( ManagementOperationFailedException je )
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_RVM"), m_OneArgument);
				m_ExecutorUtils.handleError( 2,
											 m_ErrorString,
											 je );
				return;
			}
		}

		return;
	}

	/**
	 * For each name that resolves to a mirror whose base volume has role 0, runs a
	 * DEFAULT_PING_COUNT communication test and prints the formatted result. Other names get the
	 * not-found report, and a failed test is reported while later names continue.
	 */
	void performPingTest( Vector<String> primaryNames )
	throws ScriptException
	{
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}
		
		for ( int i = 0; i < primaryNames.size(); i++ )
		{
			String name = primaryNames.elementAt(i);
			
			MirrorProxyVolumeInfo mirProInf = getMirrorProxyVolumeInfo( name );
			if ( mirProInf != null
				 && ( (VolumeInfo)mirProInf.getBaseVolumeInfo() ).
					   getVolumeRole().hasRole( 0 ) )
			{
				try
				{
					RemoteCommunicationCheckSampleList sampleList = 
						m_Facade.performMirrorCommunicationTest( mirProInf,
							                                     DEFAULT_PING_COUNT );
						
					m_Out.println( createPingResultString( mirProInf,
														  sampleList ) );
				}
				catch( ManagementOperationFailedException je )
				{
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = name;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_PING_TEST"), m_TwoArguments);
					m_ExecutorUtils.handleError( 2,
											 	 m_ErrorString,
												 je );
				}
			}
			else
			{
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = name;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
				m_ExecutorUtils.handleError( 2,
				 							 m_ErrorString,
			    	  						 null );
			}
		}
	}

	
	/** 
	 * Checks the status of the Remote Mirror to determine if the mirrors are synchronized.
	 * This is to be used in sync with the sync mirror command. Otherwise on large data set,
	 * the sync command returns before the mirrors are synchronized.
	 *
     *
	 * @param mirror name of remote mirror
	 * @exception ScriptException if the mirrors are unsynchronized or if the amount
	 * of time to synchronize passes the time limit specified.
	 */
	public void checkRemoteMirrorStatus( String mirror, int timeLimitInMinutes )
	throws ScriptException
	{
		long startTime = new Date().getTime();
		// The deadline is in epoch milliseconds; for example, a 5-minute limit adds 300000 to the
		// start time.
		long timeout = startTime + ( timeLimitInMinutes * SECOND_PER_MINUTE * MILLISECOND_PER_SECOND );
		MirrorProxyStatus status = null;
		MirrorProxyVolumeInfo mirProInf = null;
		String error;
		Object[] messageArguments = new Object[2];
		
		//
		// check to see that the StorageArray supports SamOperations
		//
		if ( !isRemoteMirrorSupported() )
		{
			return;
		}
		
		// startTime is moved to the current time after each sleep, so the loop polls roughly every
		// 500 ms until the deadline passes. A limit of 0 still gives one check, and a negative
		// limit gives none and reports nothing, since mirProInf stays null.
		while( startTime <= timeout )
		{
			// Every poll re-reads array info through getMirrorProxyVolumeInfo, so status changes
			// made on the array become visible.
			mirProInf = getMirrorProxyVolumeInfo( mirror );

			if ( mirProInf == null )
			{
				// A mirror that cannot be found stops polling. Its not-found error came from
				// getMirrorProxyVolumeInfo, and no timeout error follows.
				break;
			}
	
			
			status = mirProInf.getLocalMirrorStatus();
			
			//
			// if the mirror is optimal, or unsynchronized with a
			// synchronous write mode, then the mirror has been synchronized
			//
			 if ( ( status.getValue() == 0 ) ||
					  ( ( ( status.getValue() == 7 ) ||
					      ( status.getValue() == 8 ) ) &&
					      mirProInf.getLocalWriteMode().getValue() == 0 ) )
			 {
				return;
			}
			
			try
			{
				Thread.sleep( 500 );	// let's get a data point every half-second
			}
			catch( InterruptedException e )
			{
				// The interrupt is only logged, and polling continues with the next status read.
				Trace.println( 79, Level.WARNING, "Check mirror status was interrupted and an InterruptedException was caught" );
			}
			
			startTime = new Date().getTime();
		}
		
		// A non-null mirror here means it never passed the synchronized test before the deadline.
		if( mirProInf != null )
		{
			messageArguments[0] = new Integer( timeLimitInMinutes ).toString();
			messageArguments[1] = mirror;
				
			error = MessageFormat.format(Resource.getString("SE_MIRROR_STATUS_ERROR"), messageArguments);
				
			m_ExecutorUtils.handleError( 2, error, null );
		}
	}
	
	/**
	 * Creates a summary String for presentation to the user.  The String is assembled based upon the
	 * <code>MirrorProxyVolumeInfo</code> and ping information returned by the 
	 * <code>performMirrorCommunicationTest</code> JAL call.
	 */              
	private String createPingResultString( MirrorProxyVolumeInfo primaryVol, RemoteCommunicationCheckSampleList sampleList )
	{
		String resultString = "";
		Object[] messageArguments = new Object[6];

		// Average and shortest ping times come from JALUtil. An average of -1 or lower shows both
		// values as NOT_AVAILABLE.
		int avgPingTime = JALUtil.getAverageMirrorPingTime( primaryVol, sampleList );
		int minPingTime = JALUtil.getShortestMirrorPingTime( sampleList );
		// Arguments 0 to 4 are the local display label, the remote user label, the test timeout,
		// and the average and shortest times. Argument 5 is a failure reason, set only for failing
		// statuses.
		messageArguments[0] = ( (VolumeInterface)primaryVol.getBaseVolumeInfo() ).getDisplayLabel();
		messageArguments[1] = primaryVol.getRemoteUserLabel();
		messageArguments[2] = new Integer( sampleList.getTimeout() );

		if ( avgPingTime > -1 )
		{
			messageArguments[3] = new Integer( avgPingTime );
			messageArguments[4] = new Integer( minPingTime );
		}
		else
		{
			messageArguments[3] = Resource.getString( "NOT_AVAILABLE" );
			messageArguments[4] = Resource.getString( "NOT_AVAILABLE" );
		}

		//
		// based on the test status, the string assembled may be varied
		// or less complex then a ping-time measurement;
		//
		messageArguments[5] = null;
		switch( sampleList.getTestStatus().getValue() )
		{
			// Status 1 uses the pass message and 236 or 237 the caution message. The failing codes
			// share the fail message, with a reason chosen by group: no array, no fabric or no
			// LUN.
			case 1:
				resultString = MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_PASS_MSG" ),
													 messageArguments );
				break;
		
			case 236:
			case 237:
				resultString = MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_CAUTION_MSG" ),
													 messageArguments );
				break;
				
			case 238:
			case 239:
			case 243:
			case 244:
				messageArguments[5] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_ARRAY" );
				resultString = MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_FAIL_MSG" ),
												     messageArguments );
				break;

			case 240:
			case 241:
				messageArguments[5] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_FABRIC" );
				resultString = MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_FAIL_MSG" ),
													 messageArguments );
				break;

			case 242:
				messageArguments[5] = Resource.getString( "MIRROR_REMOTE_STATUS_NO_LUN" );
				resultString = MessageFormat.format( Resource.getString( "TEST_COMMUNICATION_FAIL_MSG" ),
													 messageArguments );
				break;

			default:
				//
				// any other status should have been reported through a
				// <code>ManagementOperationFailedException</code>; return the empty string.
				//
				Trace.println( 79, Level.WARNING, "Mirror Ping Test: Unexpected return code {0} - should have thrown exception!",
								   new Object[] { new Integer( sampleList.getReturnCode().getValue() ) } );
				break;
		}
				
		return resultString;
	}

	private void handleScriptException( ScriptException se )
	throws ScriptException
	{
		//
		// Execution failed above, analyze exception to detail
		// to user.
		//
		String msg;
		// Known ExecutorUtils messages are compared by reference (==) against literals and mapped
		// to activate-specific texts with the current line. Any other message is shown through
		// se.toString(), and se.getType() keeps the original error type.
		m_OneArgument[0] = new Integer(m_Parser.getLine());
		
		if ( se.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates" )
		{
			msg = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES_ACTIVATERVM"), m_OneArgument);
		}
		else if ( se.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )
		{
			msg = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED_ACTIVATERVM"), m_OneArgument);
		}
		else if ( se.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )
		{
			msg = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_ACTIVATERVM"), m_OneArgument);
		}
		else if ( se.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )
		{
			msg = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_ACTIVATERVM"), m_OneArgument);
		}
		else if ( se.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )
		{
			msg = MessageFormat.format(Resource.getString("SE_INVALID_GROUP_FREE_EXTENT_ACTIVATERVM"), m_OneArgument);
		}
		else
		{
			 msg = se.toString();
		}

		m_ExecutorUtils.handleError( se.getType(), msg, null );

	}
	
	private MirrorProxyVolumeInfo getMirrorProxyVolumeInfo( String name )
	throws ScriptException
	{
		boolean found = false;
		MirrorProxyVolumeInfo mirProInf = null;

		//
		// the shared array info may be inadequate if mirror
		// volumes were recently created (nested test scenarios) 
		//
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		// Reassigning the field here means every later read of m_SArrayInfo in this class uses the
		// refreshed info.
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		MirrorProxyVolumeInfo [] mvi = m_SArrayInfo.getMirrorProxyVolumeInfos();
		
		// Exact, case-sensitive match on the base volume's user label; the first match wins.
		for( int j = 0; j < mvi.length; j++ )
		{
			if( ( (VolumeInfo)mvi[j].getBaseVolumeInfo() ).
				getUserAssignedLabel().equals( name ) )
			{
				found = true;
				mirProInf = mvi[j];
				break;
			}
		}

		// A name that is not found is reported here and null is returned, so callers only need to
		// skip it.
		if( !found )
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = name;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
			m_ExecutorUtils.handleError( 2,
										 m_ErrorString,
										 null );
		}

		return ( mirProInf );
	}

	private String getPrimaryVolumeName ( MirrorProxyVolumeInfo inf ) 
	{
		String name = "";		

		// Local roles 0 and 2 make the local volume's display label the primary name, and role 1
		// makes the remote user label primary. Any other role gives an empty string.
		switch ( inf.getLocalRole().getValue() )
		{
			case 0:
			case 2:
			{
				name = ( (VolumeInterface)inf.getBaseVolumeInfo() ).getDisplayLabel();
				break;
			}
			case 1:
			{
				name = inf.getRemoteUserLabel();
				break;
			}
		}
		
		return name;
	}
	
	private String getSecondaryVolumeName ( MirrorProxyVolumeInfo inf ) 
	{
		String name = "";		

		// Inverse of getPrimaryVolumeName: roles 0 and 2 give the remote label, role 1 gives the
		// local display label, and any other role gives an empty string.
		switch ( inf.getLocalRole().getValue() )
		{
			case 0:
			case 2:
			{
				name = inf.getRemoteUserLabel();
				break;
			}
			case 1:
			{
				name = ( (VolumeInterface)inf.getBaseVolumeInfo() ).getDisplayLabel();
				break;
			}
		}
		
		return name;
	}
}
