/*
 * Runs the volume commands of a storage-array script: creating, recovering, expanding, deleting
 * and reconfiguring volumes, managing LUN mappings, persistent reservations and volume copy pairs,
 * checking and repairing parity, and capturing performance statistics. Most command methods first
 * ask ExecutorUtils to refresh and reread the array info into m_SArrayInfo, resolve the names
 * given in the script to volumes, snapshots, drives or controllers, and then call one or more
 * StorageArrayFacade operations. Each failure becomes a localized message that carries the
 * parser's current script line and is passed to ExecutorUtils.handleError, after which most
 * methods return. The small Object argument arrays and m_ErrorString are shared by every error and
 * output path, and all printed text goes to the PrintWriter that setWriter can replace.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.dmv.SalsaResource;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.performancemonitor.DataCollectionType;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.performancemonitor.CapturePerfStats;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.profile.VolumeCopyProfile;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.CacheFlushModifier;
import zaltevo.v1153api1.symbol.DriveRefList;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.ParityScanResponse;
import zaltevo.v1153api1.symbol.ParityStatus;
import zaltevo.v1153api1.symbol.PersistentRegistration;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RegisteredPorts;
import zaltevo.v1153api1.symbol.Registrant;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SnapshotVolume;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeActionProgress;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumeScanPriority;
import zaltevo.v1153api1.symbol.VolumeUsage;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

// Executes the volume related script commands against the storage array facade.
//
public class VolumeExecutor
{
	/**
	 * Largest number of volumes handed to one clearPersistentRegistrations call when every
	 * reservation is cleared; removeAllVolumeReservations splits the registration list into
	 * batches of at most this size.
	 */
	private static final int PERSISTENT_RESERVATIONS_CLEAR_MAX = 50;
	/**
	 * Separator that buildRegisteredPortsString places between controller port names, taken from
	 * the global resources so the list follows the localized list separator.
	 */
	private final String COMMA = SamResource.getGlobalString("LIST_SEPERATOR");

    /**
     * Multiplier that turns a segment size given in KB into bytes; for example a segment size
     * option of 128 becomes 128 * 1024 = 131072 before it reaches the facade.
     */
    private static final int KILO_BYTE = 1024;

	/**
	 * Helper this class leans on for refreshing state, resolving names to volumes, drives and
	 * controllers, building volume candidates and reporting errors; nearly every command goes
	 * through it.
	 */
	private ExecutorUtils       m_ExecutorUtils = null;
	/**
	 * Destination for all command output; it is created with autoflush, so each println reaches
	 * the underlying writer straight away.
	 */
	private PrintWriter         m_Out;
	private StorageArrayFacade  m_Facade = null;
	/**
	 * Copy of the array configuration; command methods replace it with the refreshed copy from
	 * ExecutorUtils before looking things up, so a read made without a preceding refresh sees the
	 * state from the last command that refreshed.
	 */
	private StorageArrayInfo    m_SArrayInfo = null;
	private ControllerInfo []   m_ControllerInfos = null;
	/**
	 * Message being built for the current error; every error path overwrites it, so it only holds
	 * meaningful text between being formatted and being passed to handleError.
	 */
	private String              m_ErrorString = null;
	/**
	 * Source of the current script line number that almost every error message includes.
	 */
	private ScriptParser		m_Parser = null;
	
	/**
	 * Reusable argument arrays for MessageFormat; each path fills the slots it needs just before
	 * formatting, so values left over from an earlier call stay in them until overwritten, which
	 * showRegistrations relies on for its no-reservations message.
	 */
	private Object []        m_OneArgument    = new Object[1];
	private Object []        m_TwoArguments   = new Object[2];
	private Object []        m_ThreeArguments = new Object[3];
	private Object []        m_FourArguments  = new Object[4];
	
	/**
	 * Display names of the reservation types, indexed directly by the numeric reservation type
	 * value in showRegistrations, so their order has to follow those values.
	 */
	private final String[] m_ReservationTypes =  {  Resource.getString( "RES_TYPE_NONE" ),
													Resource.getString( "RES_TYPE_WE" ),
													Resource.getString( "RES_TYPE_EA" ),
													Resource.getString( "RES_TYPE_WE_RO" ),
													Resource.getString( "RES_TYPE_EA_RO" ),
													Resource.getString( "RES_TYPE_WE_AR" ),
													Resource.getString( "RES_TYPE_EA_AR" ) };
	/**
	 * Controller port names, indexed by a registrant's reserved port value in showRegistrations
	 * and by the fixed positions 0 to 3 in buildRegisteredPortsString.
	 */
	private final String[] m_ReservedPorts = {   Resource.getString( "RES_PORT_A0" ),
												 Resource.getString( "RES_PORT_A1" ),
												 Resource.getString( "RES_PORT_B0" ),
												 Resource.getString( "RES_PORT_B1" ) };

	/**
	 * Permission value passed with every LUN mapping this class creates, whether for a standard
	 * volume, a snapshot or the access volume.
	 */
	private static final int ALL_PERMISSIONS = 15;	


	//-------------------------------------------------------------------------
	VolumeExecutor( StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils executorUtils )
	{
		// Keeps the facade, parser and helper for the lifetime of the executor; every command uses
		// the same facade instance.
		this.m_Facade = facade;
		// Autoflush makes each println visible at once, which matters for progress lines printed
		// during long parity scans.
		this.m_Out = new PrintWriter( out, true );
		this.m_Parser = parser;
		this.m_ExecutorUtils = executorUtils;
		// Caches the array info and its controllers at construction; most commands later replace
		// m_SArrayInfo with the refreshed copy from ExecutorUtils.
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		m_ControllerInfos = m_SArrayInfo.getControllerInfos();
	}

	//-------------------------------------------------------------------------
	void	setWriter( Writer out )
	{
		this.m_Out = null;
		// Every later command writes to the new writer, wrapped with the same autoflush setting as
		// in the constructor.
		this.m_Out = new PrintWriter( out, true );
	}

	//-------------------------------------------------------------------------
	// create volume auto/newvol/create new with drive count
	void	createVolumeAuto( int driveCount, Vector volAtt ) throws ScriptException
	{
	    // Creates a volume on drives chosen by the array: parses the attributes, fills defaults,
	    // asks ExecutorUtils for a candidate covering driveCount drives, derives read-ahead and
	    // segment size, then calls createVolume; any failure is reported and the method returns
	    // without creating anything.
	    VolumeCandidate      volCandidate   = null;	
	    long                 volCapacity = 0;
	    PhysicalDriveType    driveType = null;
	    boolean              lunMaskingState;

		if ( Trace.isTracing( 15 ) )
			Trace.printf( 15, "Creating volume by drive count, count %d", new Integer( driveCount ) );

		// Refreshes and rereads the array info first, because candidate selection and
		// mapAndValidateReadAhead read the usage hints and the read-ahead limit from m_SArrayInfo.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		CreateVolumeAttributes createVolumeAttributes;
		
		// pull out the volume parameters used to select the drives and create the volume.
		createVolumeAttributes = new CreateVolumeAttributes( volAtt, m_Facade, m_Parser, m_ExecutorUtils );
		// CreateVolumeAttributes reports its own parse problems, so an invalid set simply ends the
		// command here.
		if (createVolumeAttributes.isValid() == false )
			return;

		// set defaults; defaults may vary depending on creation method.
		if ( createVolumeAttributes.m_Owner == null )
			createVolumeAttributes.setOwningController();
		// A capacity of 0 stays as the marker for "not given" until the candidate is known.
		if ( createVolumeAttributes.m_Capacity != null )
			volCapacity = createVolumeAttributes.m_Capacity.longValue();
		// Example: mapping=true in the script gives lunMaskingState=false, and mapping=false gives
		// true.
		lunMaskingState = !createVolumeAttributes.m_Mapping; // lun masking is complement of mapping
		
		// When no drive type is named, candidates are drawn from every drive type; a named type
		// restricts the search to that type.
		if ( createVolumeAttributes.m_DriveType != null )
		{
			Trace.println( 15, "Creating volume by drive count, driveType: "+createVolumeAttributes.m_DriveType.getValue() );			
			driveType = createVolumeAttributes.m_DriveType;
		}
		else
		{
			Trace.println( 15, "Creating volume by drive count, using all drive types "+
												  	  " for candidates because a drive type was not specified." );			
			driveType = new PhysicalDriveType( PhysicalDriveType.PHY_DRIVE_TYPE_ALL );
		}

		try
		{
			// Drawer loss protection is passed as true only when the attribute is exactly TRUE; a
			// null attribute counts as false.
			volCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount( 
																createVolumeAttributes.m_RaidLevel,
															    driveCount,
																volCapacity,
																createVolumeAttributes.m_TrayLossProtect,
																Boolean.TRUE.equals( createVolumeAttributes.m_DrawerLossProtect ),
																driveType,
																createVolumeAttributes.m_SecurityType,
																createVolumeAttributes.m_DriveMediaType
																);
		}	
		catch (ScriptException se)
		{
			// Candidate-selection failures are turned into localized messages by
			// handleScriptException and end the command.
			handleScriptException( se );
			return;
		}

		// if no capacity was specified, make the volume the size of the candidate
		if ( volCapacity == 0 )
			volCapacity = volCandidate.getUsableSize();			

		// Fills missing read-ahead and segment size from the usage hints; the thrown message is
		// already formatted with the script line and the read-ahead limit.
		try { mapAndValidateReadAhead( createVolumeAttributes ); }
		catch (Exception e) 
		{ 
			m_ExecutorUtils.handleError( 4, e.getMessage(), null);
			return; 
		}
	    
		Trace.println( 15, "Calling createVolume in the facade." );
	    try
	    {
	    	// volCapacity is now either the requested size or, when none was given, the whole
	    	// usable size of the chosen candidate; the boolean before the masking flag is fixed to
	    	// false on all three create paths.
	    	m_Facade.createVolume(  	createVolumeAttributes.m_Owner,
										volCandidate,
	    		                		createVolumeAttributes.m_UserLabel,
	    		                		volCapacity,
									    createVolumeAttributes.m_SegmentSize,
									    createVolumeAttributes.m_ArgumentCacheReadPrefetch,
									    false,
									    lunMaskingState
	    	                		);
	    }
	    catch (ManagementOperationFailedException mof)
	    {
			// A facade failure is reported with the script line and the exception as cause, and
			// the method returns.
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( 
													Resource.getString( "SE_ERROR_CREATING_VOLUME" ),
													m_OneArgument );
			
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
			return;
	    }
		return;
	}
	
	//-------------------------------------------------------------------------
	// create volume manual/newvol/create new with driveList(driveNames)
	void	createVolumeManual( Vector driveNames, Vector volAtt ) throws ScriptException
	{	
	    // Creates a volume on the named drives: resolves the names, builds a drive array, warns
	    // when capacities differ, asks for a candidate made of exactly those drives, then creates
	    // the volume the same way createVolumeAuto does.
	    VolumeCandidate      volCandidate   = null;
	    DriveInfo []         drives = null;
	    // One-element array used as an out parameter; createDriveInfoArray sets it to false when
	    // the listed drives do not all share one capacity.
	    boolean []           uniformCapacity = {true};
	    long                 volCapacity = 0;
	    Vector			     driveInfos = null;
	    boolean              lunMaskingState;
	    
		Trace.println( 15, "Creating volume by drive list." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get driveInfo List from drive names.
		try
		{
			// Lookup failures carry their own error type, which is passed unchanged to
			// handleError.
			driveInfos = m_ExecutorUtils.getDriveInfoList( driveNames );
		}
		catch (ScriptException se)
		{
			m_ExecutorUtils.handleError( se.getType(), se.toString(), null );
			return;
		}
		// Create a driveInfo array.
		try
		{
			drives = m_ExecutorUtils.createDriveInfoArray( driveInfos, uniformCapacity );
		}
		catch (ScriptException se)
		{
			m_ExecutorUtils.handleError( se.getType(), se.toString(), null );
			return;
		}
		
		// Mixed drive capacities only produce a printed warning; creation continues with the
		// drives as given.
		if( !uniformCapacity[0] )
		{
			m_Out.println ( Resource.getString("SE_DRIVE_CAPACITY_IS_MIX") );
		}
			
		
		// pull out the volume parameters used to create the volume.
		CreateVolumeAttributes createVolumeAttributes = 
									new CreateVolumeAttributes( volAtt, m_Facade, m_Parser, m_ExecutorUtils );
		// Attributes are parsed only after the drives resolved; parse problems are already
		// reported inside CreateVolumeAttributes.
		if (createVolumeAttributes.isValid() == false )
			return;								   
	    
		// set defaults; defaults may vary depending on creation method.
		if ( createVolumeAttributes.m_Owner == null )
			createVolumeAttributes.setOwningController();    
		if ( createVolumeAttributes.m_Capacity != null )
			volCapacity = createVolumeAttributes.m_Capacity.longValue();
	    
		try
		{	
			// Unlike the drive-count path, no drive type or media type is passed, since the drive
			// list already fixes which drives are used.
			volCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(
																drives,
																createVolumeAttributes.m_RaidLevel,
																volCapacity,
																createVolumeAttributes.m_TrayLossProtect,
																createVolumeAttributes.m_SecurityType,
																Boolean.TRUE.equals( createVolumeAttributes.m_DrawerLossProtect ) );
		}
		catch (ScriptException se)
		{
			handleScriptException( se );
			return;
		}

		// if no capacity was specified, make the volume the size of the candidate
		if ( volCapacity == 0 )
			volCapacity = volCandidate.getUsableSize();			 
		
		// Masking is the complement of the mapping attribute, exactly as in createVolumeAuto.
		lunMaskingState = !createVolumeAttributes.m_Mapping; // lun masking is complement of mapping
	    
		try { mapAndValidateReadAhead( createVolumeAttributes ); }
		catch (Exception e) 
		{ 
			m_ExecutorUtils.handleError( 4, e.getMessage(), null);
			return; 
		}

		Trace.println( 15, "Calling createVolume in the facade." );
	    try
		{
	    	m_Facade.createVolume(  	createVolumeAttributes.m_Owner,
										volCandidate,
	    		                		createVolumeAttributes.m_UserLabel,
	    		                		volCapacity,
							        	createVolumeAttributes.m_SegmentSize,
							        	createVolumeAttributes.m_ArgumentCacheReadPrefetch,
							        	false,
										lunMaskingState
	    	                		);
		}
	    catch (ManagementOperationFailedException mof)
	    {
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( 
													Resource.getString( "SE_ERROR_CREATING_VOLUME" ),
													m_OneArgument );
			
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
			return;
	    }
		return;		
	}
	
	//-------------------------------------------------------------------------
	// create volume volumeGroup=<label> userLabel=bob capacity=1GB
	void	createVolumeOnExistingGroup( String groupNum, Vector volAtt ) throws ScriptException
	{
	    // Creates a volume inside an existing volume group: checks the group, requires a user
	    // label, takes RAID level and owner defaults from the group, picks a candidate from the
	    // group's free space, then calls createVolume.
	    VolumeCandidate      volCandidate   = null;
	    long                 volCapacity = 0;
	    boolean              lunMaskingState;
	    // -1 stands for "no free capacity area named"; a parsed index replaces it and selects
	    // which free area of the group the candidate uses.
	    int                  volCandidateFe = -1;
	    VolumeGroupInfo      vgInfo = null;		
	    
		if ( Trace.isTracing( 15 ) )
			Trace.printf( 15, "Creating volume by volume group, group %s", groupNum );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();	    
	    
		// verify that the volume group exists before building the create parameters
		vgInfo = m_ExecutorUtils.getVolumeGroup( groupNum );
		// A missing group stops the command before any attributes are parsed, with the group name
		// and script line in the message.
		if ( vgInfo == null )
		{
			m_TwoArguments[0] = groupNum;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( 
													Resource.getString( "SE_INVALID_VOL_GROUP_CREATE_VOL" ),
													m_TwoArguments );

			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );
			
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;												 	
		}
		
		// pull out the volume parameters used to create the volume.
		CreateVolumeAttributes createVolumeAttributes = 
									new CreateVolumeAttributes( volAtt, m_Facade, m_Parser, m_ExecutorUtils );

		// This path insists on a user label and reports its absence itself, using the script line
		// in the message.
		if ( createVolumeAttributes.m_UserLabel == null )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_MISSING_USER_LABEL" ), m_OneArgument );
			m_ExecutorUtils.handleError( 5, m_ErrorString, null );
			return;
		}
		if ( Trace.isTracing( 15 ) )
			Trace.printf( 15, "User label of volume to create: %s",
					      createVolumeAttributes.m_UserLabel );
		// set defaults; defaults may vary depending on creation method.
		if ( createVolumeAttributes.m_RaidLevel == null )
			createVolumeAttributes.m_RaidLevel = vgInfo.getRaidLevel(); 		
		// When no owner is given, the default owner is derived from the named group rather than by
		// the general rule used for new drives.
		if ( createVolumeAttributes.m_Owner == null )
			createVolumeAttributes.setOwningController( groupNum );    
		if ( createVolumeAttributes.m_Capacity != null )
			volCapacity = createVolumeAttributes.m_Capacity.longValue();
		// Example: freeCapacityArea=2 passes 2 to createVolCandidateFromGroup; without the
		// attribute, -1 is passed.
		if ( createVolumeAttributes.m_FreeCapacityArea != null )
			volCandidateFe = createVolumeAttributes.m_FreeCapacityArea.intValue();
		
		try
		{
			// An explicit RAID level overrides the group's own level only in the candidate
			// request; when none was given the group's level was filled in above.
			volCandidate = m_ExecutorUtils.createVolCandidateFromGroup ( 
					vgInfo,
					volCandidateFe,
					createVolumeAttributes.m_RaidLevel,
					volCapacity );
		}
		catch (ScriptException se)
		{
			handleScriptException( se );
			return;
		}
		
		// if no capacity was specified, make the volume the size of the candidate
		if ( volCapacity == 0 )
			volCapacity = volCandidate.getUsableSize();
		 
		lunMaskingState = !createVolumeAttributes.m_Mapping; // lun masking is complement of mapping
		
		try { mapAndValidateReadAhead( createVolumeAttributes ); }
		catch (Exception e) 
		{ 
			m_ExecutorUtils.handleError( 4, e.getMessage(), null);
			return; 
		}
		
		Trace.println( 15, "Calling createVolume in facade." );
	    try
	    {
	        m_Facade.createVolume(      createVolumeAttributes.m_Owner,
										volCandidate,
	    		                		createVolumeAttributes.m_UserLabel,
	    		                		volCapacity,
	    		                		createVolumeAttributes.m_SegmentSize,
							        	createVolumeAttributes.m_ArgumentCacheReadPrefetch,
							        	false,
							        	lunMaskingState
	                            );	
	    }
	    catch (ManagementOperationFailedException mof)
	    {
	    	m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( 
													Resource.getString( "SE_ERROR_CREATING_VOLUME" ),
													m_OneArgument );
			
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
			return;
	    }
		return;
	}

	//-------------------------------------------------------------------------
	// recover volume userLabel=<label> capacity=4GB offset=<capacity> drives=(<drive list>)|volumeGroup=<label> raidLevel=5	
	void	recoverVolume( Vector driveNames, Vector volAtt, String volumeGroupName ) throws ScriptException
	{
	    // Recovers a volume from the parsed label, capacity, offset, RAID level, cache settings,
	    // segment size and either a drive list or a volume group, then calls recoverVolume in the
	    // facade.
	    int                  dveGroup = 0;
	    
		Trace.println( 15, "Recover volume." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// this takes the parsed input and populates an object 
		// which contains all info related to volume recovery.    
		RecoverVolumeAttributes recoveryAttributes = 
									new RecoverVolumeAttributes( volAtt, driveNames, volumeGroupName, m_Facade,
																 m_Parser, m_ExecutorUtils );

		// RecoverVolumeAttributes reports its own validation problems, so an invalid set ends the
		// command.
		if (recoveryAttributes.isValid() == false)
			return;

		try
		{
			// The drive reference list is built from the drives resolved by the attributes; any
			// facade failure inside this block is reported as a recovery error.
			DriveRefList driveRefList = 
							JALUtil.createDriveRefList( recoveryAttributes.m_DriveList );
			// dveGroup stays 0 when no volume group was named; otherwise the group's sequence
			// number is passed so the facade knows which group to use.
			if ( recoveryAttributes.m_VolumeGroupInfo != null )
				dveGroup = recoveryAttributes.m_VolumeGroupInfo.getSequenceNum();
			
			// set defaults
			if ( recoveryAttributes.m_ArgumentCacheReadPrefetch == null )
				recoveryAttributes.mapUsageHintDefaultValues(); 
			
	        // Read-ahead defaults come from mapUsageHintDefaultValues only when no read-ahead was
	        // parsed; all recovery values are passed in one facade call.
	        m_Facade.recoverVolume( recoveryAttributes.m_Owner,
	        		                recoveryAttributes.m_RaidLevel,
	        		                recoveryAttributes.m_UserLabel,
	        		                recoveryAttributes.m_Capacity,
	        		                recoveryAttributes.m_Offset,
							        recoveryAttributes.m_ArgumentCacheReadPrefetch,
							        recoveryAttributes.m_SegmentSize,
	        		                dveGroup,
	        		                driveRefList );
		}
		catch (ManagementOperationFailedException mof)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			
			m_ErrorString = MessageFormat.format( 
													Resource.getString( "SE_ERROR_RECOVERING_VOLUME" ),
													m_OneArgument );
			
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
			return;
		}
		return;		
	}
	
	//-------------------------------------------------------------------------
	// delete volume Vol1
	void	deleteVolumes( Vector volumeNames ) throws ScriptException
	{
		// Deletes each named volume or, when no standard volume has that name, the snapshot with
		// that name; a problem with one name is reported and the loop moves on to the next name.
		Volume volume = null;
		SnapshotVolume snapshotVolume = null;
		boolean volumeHandle = true;
		String volumeName = null;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

	    for (int i = 0; i < volumeNames.size (); i++)
	    {
	    	volumeName = (String) volumeNames.elementAt( i );
	    	// Reset for each name so that a snapshot found for an earlier name does not decide how
	    	// this one is deleted.
	    	snapshotVolume = null;
	    	volumeHandle = true;
	    	try
	    	{
	    		volume = m_ExecutorUtils.getVolumeInfo( volumeName );
	    		if( volume == null )
	    		{
	    			// Fallback lookup: a name that is not a standard volume may still name a
	    			// snapshot volume.
	    			snapshotVolume = m_ExecutorUtils.getSnapshotInfo( volumeName );
	    			if( snapshotVolume != null )
	    				volumeHandle = false;
	    		}
	    	}
	    	catch( Exception e )
	    	{
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ), m_TwoArguments );
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );	
				continue;	    		
	    	}
			// Neither a standard volume nor a snapshot matched, so the invalid name is reported
			// and the loop continues.
			if( volume == null && snapshotVolume == null )
			{
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments );	
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );    			
	    	}
		    else
	    	{
				try {
					// volumeHandle picks which reference kind is passed: standard volumes by their
					// volume reference, snapshots by their snapshot reference.
					if( volumeHandle )
						m_Facade.deleteVolume( volume.getVolumeRef() );
					else
						m_Facade.deleteVolume( snapshotVolume.getSnapshotRef() );
				}
				catch (ManagementOperationFailedException mof)
		  	    {
					m_TwoArguments[0] = volumeName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_VOLUME" ), m_TwoArguments );					
					m_ExecutorUtils.handleError( 2, m_ErrorString, mof );			
		  	    }
			}
	    }
	    return;
	}
	
	//-------------------------------------------------------------------------
	void	deleteAllVolumes() throws ScriptException
	{
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Deletes every entry returned by getVolumeInfos in order; unlike deleteVolumes, the first
		// failure ends the command and later volumes are left untouched.
		VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos();

		for (int i = 0; i < volumes.length; i++)
		{
			try {
				m_Facade.deleteVolume( volumes[i].getVolumeRef() );
			}
			catch (ManagementOperationFailedException mof)
	  	    {
				// The failing volume's user label goes into the message so the user can see where
				// deletion stopped.
				m_TwoArguments[0] = volumes[i].getUserAssignedLabel();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_VOLUME" ), m_TwoArguments );				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );			
				return;
	  	    }
		}
		return;
	}
	
	
	//-------------------------------------------------------------------------
	// increase volume capacity volume=Vol1 [driveList=(0,0,11 0,0,12 0,0,13)] add=1GB
	void	 increaseVolumeCapacity( String volumeID, Vector driveNames, 
			                                 long amountToExpand ) throws ScriptException
	{
		// Grows a volume, optionally onto extra drives, by handing the facade the new total
		// capacity; the volume is resolved by name only, and no refresh is done here, so lookups
		// use the state already held by ExecutorUtils.
		VolumeInfo   				volume = null;
		DriveInfo [] 				driveInfos = null;
		boolean []   				uniformCapacity = {true};

		
		try { volume = m_ExecutorUtils.getVolumeInfo( volumeID ); }
		catch (Exception e)
		{
			// the exception will be thrown by getVolumeInfo on ambiguous name (more than
			// one volume)
			m_TwoArguments[0] = volumeID;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );	
			return;    			
		}
	    if ( volume == null )
	    {
			m_TwoArguments[0] = volumeID;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_START" ), m_TwoArguments );		    	
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );    			
	    	return;
	    }

		Vector driveInfos2;
		// The facade receives the target size, not the increment: a 10 GB volume with add=2GB
		// gives newCapacity of 12 GB.
		long  newCapacity = amountToExpand + volume.getCapacity();
		
	    // With an empty drive list no drives are resolved and driveInfos stays null when passed to
	    // startVolumeExpansion.
	    if ( !driveNames.isEmpty() )
	    {
	    	try
	    	{
				driveInfos2 = m_ExecutorUtils.getDriveInfoList( driveNames );
	    	}
	    	catch (ScriptException se)
			{
				m_ExecutorUtils.handleError( se.getType(), se.toString(), null );
				return;
			}
			// Create a driveInfo array.
	    	try
			{
				driveInfos = m_ExecutorUtils.createDriveInfoArray(driveInfos2, uniformCapacity );
			}
			catch (ScriptException se)
			{
				m_ExecutorUtils.handleError( se.getType(), se.toString(), null );
				return;
			}
		
			// Mixed capacities on the added drives only produce a warning; the expansion is still
			// started.
			if( !uniformCapacity[0] )
			{
				m_Out.println ( Resource.getString("SE_DRIVE_CAPACITY_IS_MIX") );
			}
	    }
	    
		try
		{
			// A failure here is reported with the volume name and script line.
			m_Facade.startVolumeExpansion( volume, driveInfos, newCapacity );
		}
		catch (ManagementOperationFailedException mof)
		{
			m_TwoArguments[0] = volumeID;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_PERFORMING_DVE" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
			return;
		}
		return;
	}
	
	//-------------------------------------------------------------------------
	// set volume [Volume1] cacheFlushModifier=10 cacheWithoutBatteryEnabled=TRUE 
	//              DEFAULT readAheadMultiplier=0 
	void   setVolumeByName( String volumeName, Vector params) throws ScriptException
	{
		// Wraps the single name in a list so setVolumeCommand resolves it by user label.
		Vector names = new Vector();
		if ( Trace.isTracing( 15 ) )
			Trace.printf( 15, "Set volume command by volume name called for volume %s.",
					      volumeName );
		names.add( volumeName );
		setVolumeCommand( names, params, true );	
	}
	
	void setVolumeByWwn( String volumeWwn, Vector params )
		throws ScriptException
	{
		// Same as setVolumeByName, but setVolumeCommand resolves the identifier by world wide
		// name.
		Vector wwns = new Vector();
		if ( Trace.isTracing( 15 ) )
			Trace.printf( 15, "Set volume command by wwn called for volume %s.",
						 volumeWwn );
		wwns.add( volumeWwn );
		setVolumeCommand( wwns, params, false );
	}

	void	setAllVolumes( Vector params) throws ScriptException
	{
		// Applies the same option list to every entry of getVolumeInfos; each volume is handled by
		// setNormalVolumeCommand, which reports its own errors.
		VolumeInfo[] volumeInfos;

		Trace.println( 15, "Set all volumes command called." );
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		volumeInfos = m_SArrayInfo.getVolumeInfos();
		
		for (int i = 0; i < volumeInfos.length; i++)
			setNormalVolumeCommand( volumeInfos[i], params );
	}
	
	//----------------------------------------------------
	// Validates and then performs the volume set command
	void setVolumeCommand( Vector volumeNameList, 
			               Vector params, boolean is_Name ) throws ScriptException
	{
		
		// Resolves each identifier by label or world wide name, falls back to a snapshot lookup,
		// and sends standard volumes to setNormalVolumeCommand and snapshots to
		// setSnapshotVolumeCommand.
		VolumeInfo         volume;
		SnapshotVolumeInfo snapshotVolume = null;
		boolean            is_volume = true;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();	    
	   
	    for (int i = 0; i < volumeNameList.size(); i++)
	    {
	    	// Reset per identifier so a snapshot found for an earlier entry does not change how
	    	// this one is routed.
	    	is_volume = true;
	    	
	    	try
	    	{
	    	    if(is_Name == true)
	    	    {
	        	    volume = m_ExecutorUtils.getVolumeInfo((String)volumeNameList.elementAt( i ));
	    	    }
	    	    else
	        	    volume = m_ExecutorUtils.getVolumeInfoByWwn((String)volumeNameList.elementAt( i ));
	    	    // Only when no standard volume matches is the same identifier tried as a snapshot,
	    	    // by label or by world wide name to match is_Name.
	    	    if( volume == null )
	    	    {
	    	    	if( is_Name == true)
	    	    	{
	    	    		snapshotVolume = m_ExecutorUtils.getSnapshotInfo((String)volumeNameList.elementAt( i ));
	    	    	}
	    	    	else
	    	    		snapshotVolume = m_ExecutorUtils.getSnapshotInfoByWwn((String)volumeNameList.elementAt( i ));
	    	    	if( snapshotVolume != null )
	    	    		is_volume = false;
	    	    }
	    	}
	    	catch( Exception e )
	    	{
				// A lookup exception is treated as an ambiguous name; that identifier is skipped
				// and the rest are still processed.
				m_TwoArguments[0] = volumeNameList.elementAt( i );
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments );
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );	
				continue;   		
	    	}
		    
			if ((snapshotVolume == null) && (volume == null))
			{
				m_TwoArguments[0] = volumeNameList.elementAt( i );
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ), m_TwoArguments );	
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				continue;	    		
			}
			else
			{
			    // Standard volumes and snapshots accept different option sets, so each goes to its
			    // own handler.
			    if( is_volume ) 
				    setNormalVolumeCommand( volume, params );
			    else				
				    setSnapshotVolumeCommand( snapshotVolume, params );
			}
	    }
	}
	
   //	----------------------------------------------------
    private void setSnapshotVolumeCommand( SnapshotVolumeInfo snapshotVolume, Vector params ) throws ScriptException
    {
		// do we need to call setSnapshotParams?
		boolean needSnapParams = false;
	
		// any changes?
		int    warnThreshold = 0;
		// Applies set options to a snapshot volume: repository warning threshold, repository full
		// policy, user label and LUN mapping; any other option rejects the whole command before
		// anything is changed.
		boolean warnThresholdChanged = false;
		RepositoryFullPolicy repoFullPolicy_obj = null;
		boolean repoFullPolicyChanged = false;
		boolean volumeUserLabelChanged = false;
		boolean mappingParamPresent = false;
		boolean onlyMap = false;
		String volumeUserLabel = "";
		VolumeMapping volumeMapping = null;
		
		Enumeration params_enum = params.elements();
		
		Trace.println( 15, "Set snapshot volume command called." );
	
		// no refresh needed for this operation
		m_ExecutorUtils.setNoRefreshNeeded(true);
		// The loop only records what changed; facade calls run afterwards, so an unsupported
		// option anywhere in the list prevents every change.
		while( params_enum.hasMoreElements() )
		{
			Attribute currAttribute = (Attribute)params_enum.nextElement();
			switch ( currAttribute.getAttributeType() )
			{			
				case 36: // repository full warning threshold
					warnThreshold = ((IntegerAttributeValuePair) currAttribute).getValue();
					// Only a value that differs from the current threshold schedules
					// setSnapshotParams and re-enables the refresh.
					if( snapshotVolume.getFullWarnThreshold() != warnThreshold )
					{
						needSnapParams = true;
						warnThresholdChanged = true;
						m_ExecutorUtils.setNoRefreshNeeded(false);
					}
					break;
			
				case 39: // repository full policy
					// The policy text is converted to a policy object and compared by its numeric
					// value with the current policy.
					repoFullPolicy_obj = ExecutorUtils.getRepositoryFullPolicy(((StringAttributeValuePair) currAttribute).getValue());
					if( snapshotVolume.getRepFullPolicy().getValue() != repoFullPolicy_obj.getValue() )
					{
						needSnapParams = true;
						repoFullPolicyChanged = true;
						m_ExecutorUtils.setNoRefreshNeeded(false);
					}
				    break;
				case 13: // user label
					volumeUserLabel = ((StringAttributeValuePair)currAttribute).getValue();
					// A label equal to the current one causes no facade call.
					if( !volumeUserLabel.equals(snapshotVolume.getUserAssignedLabel()) )
					{
						volumeUserLabelChanged = true;
						m_ExecutorUtils.setNoRefreshNeeded(false);
					}
					break;
				// The mapping itself is applied after all other changes, through
				// setVolumeLUNMapping.
				case 88: // lun mapping
					volumeMapping = (VolumeMapping) 
											   ((ObjectAttributeValuePair)
											   currAttribute).getObject();
					mappingParamPresent = true;
					break;
				case 111: // only create the mapping
					// onlyMap asks for a new mapping even when the snapshot already has one,
					// instead of moving the existing mapping.
					onlyMap = ((BooleanAttributeValuePair)currAttribute).getValue();
					break;						
				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOLUME" ), m_OneArgument );
					
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;			
			}
		}
		
		// setSnapshotParams takes threshold and policy together, so whichever was not changed is
		// filled from the current snapshot info; for example, giving only the policy keeps the
		// existing threshold.
		if ( ! warnThresholdChanged )
		{
			// use current threshold to call setSnapshotParams
			warnThreshold = snapshotVolume.getFullWarnThreshold();
		}
		
		if ( ! repoFullPolicyChanged )
		{
			// If the repoFullPolicy parameter is not specified, use the existing policy from 
			// the snapshot volume info
			repoFullPolicy_obj = new RepositoryFullPolicy( 
					snapshotVolume.getRepFullPolicy() );
		}
		
		if (needSnapParams)
		{
			Trace.println( 15, "Attempting to set snapshot volume parameters." );	
			
			try
			{
				// Extent start and size are passed through unchanged from the snapshot info; only
				// threshold and policy can differ from the current values.
				m_Facade.setSnapshotParams( snapshotVolume,
											warnThreshold,
											snapshotVolume.getExtentStart(),
											snapshotVolume.getExtentSize(),
											repoFullPolicy_obj,
											2
						                   );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( 
						                            Resource.getString( 
						                            		"SE_ERROR_SETTING_SNAPSHOT_PARMS" ),
						                            m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;
			}
		}
		
		// The label is changed after the parameters; a parameter failure returns before the label
		// is touched.
		if (volumeUserLabelChanged)
		{
			try { m_Facade.setSnapshotUserLabel(snapshotVolume,volumeUserLabel); }
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( 
						                            Resource.getString( 
						                            		"SE_ERROR_SETTING_VOL_USER_LABEL" ),
						                            m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;		
			}
		}
		// The mapping step runs last, whether or not the earlier steps changed anything.
		if ( mappingParamPresent )
		{
			setVolumeLUNMapping( snapshotVolume, volumeMapping, onlyMap );
		}
		return;
    }
    
    
	private void setVolumeLUNMapping( VolumeInterface volumeInfo, VolumeMapping volumeMapping,
			                          boolean onlyMap ) throws ScriptException
	{
		
		// Creates a new LUN mapping for a volume or snapshot, or moves its single existing mapping
		// to the requested LUN and host, host group or default group.
		String containerName = volumeMapping.getClientName();
		TopologyElement containerInfo = null;
		LunMappingInfo[] lunMappingInfos;
		VolumeMapping searchMapping = new VolumeMapping();
		// An empty client name or an explicit default-group mapping searches for default-group
		// mappings and leaves containerInfo null, and that null is what the facade receives as the
		// mapping target.
		boolean defaultGroup=((containerName.equals(""))||
									(volumeMapping.isDefaultGroupMapping()));
		if( defaultGroup )
			searchMapping.setDefaultGroupMapping();
		else
		{
			// The mapping type decides whether the client name is looked up as a host or as a host
			// group.
			if(volumeMapping.getMappingType() == VolumeMapping.LUN_HOST) { // host
				containerInfo = m_SArrayInfo.getHostInfoFor(containerName);
			}
			else if(volumeMapping.getMappingType() == VolumeMapping.LUN_HOST_GROUP) { // host group
				containerInfo = m_SArrayInfo.getClusterInfoFor(containerName);
			}
			// A named client that is not found stops the command; this is also where a mapping
			// type that is neither host nor host group ends up.
			if (containerInfo == null)
			{
				m_TwoArguments[0] = volumeMapping.getClientName();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_FINDING_CLIENT_INFO" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null );	
				return;	
			}
		}
		// The search key copies the volume's display label, client name and mapping type from the
		// request.
		searchMapping.setVolume(volumeInfo.getDisplayLabel());
		searchMapping.setClientName(volumeMapping.getClientName());
		searchMapping.setMappingType(volumeMapping.getMappingType());
		// A loose search, matching only the volume, decides between creating a new mapping and
		// moving an existing one.
		lunMappingInfos = findMappings( searchMapping, false );
		try
		{
			// Example: a volume with no mappings, or a request with onlyMap=true, gets a new
			// mapping; a volume that is already mapped has its mapping moved instead.
			if (onlyMap || lunMappingInfos == null || lunMappingInfos.length <= 0)
			{
				// no mapping exists yet (or only a new one is wanted), create it
				if (volumeInfo instanceof SnapshotVolumeInfo)
					m_Facade.createLUNMapping( 
							((SnapshotVolumeInfo)volumeInfo).getSnapshotRef(), 											 
							volumeMapping.getLun(),
							ALL_PERMISSIONS,
							containerInfo );
				else
					m_Facade.createLUNMapping( 
							((VolumeInfo)volumeInfo).getVolumeRef(), 											 
							volumeMapping.getLun(),
							ALL_PERMISSIONS,
							containerInfo );
			}
			else
			{
				if (lunMappingInfos == null || lunMappingInfos.length < 1)
				{
					m_TwoArguments[0] = volumeInfo.getDisplayLabel();
					m_TwoArguments[1] = new Integer (m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_LUN_MAPPING" ), m_TwoArguments );		    	
					m_ExecutorUtils.handleError( 2, m_ErrorString, null );   			 					
					return;
				}
				else
				{
					// the existing mapping must be unique to be moved
				    lunMappingInfos = findMappings( searchMapping, true );
					// The strict search also matches the host, host group or default group; moving
					// needs exactly one match, so zero or several matches are reported as
					// ambiguous.
					if (lunMappingInfos == null || lunMappingInfos.length != 1)
					{
						m_TwoArguments[0] = volumeInfo.getDisplayLabel();
						m_TwoArguments[1] = new Integer (m_Parser.getLine() );
						m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_TWO_VOL_LUN_MAPPING" ), m_TwoArguments );		    	
						m_ExecutorUtils.handleError( 2, m_ErrorString, null );   			 					
						return;
					}
					// The single matched mapping keeps its volume and is given the new LUN and
					// container.
					m_Facade.moveLUNMapping(lunMappingInfos[0],
							                volumeMapping.getLun(),
							                containerInfo
					                       );
				}
			}
		}
		catch (ManagementOperationFailedException mof)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			
			m_ErrorString = MessageFormat.format( 
					                            Resource.getString( 
					                            		"SE_ERROR_SETTING_VOLUME_LUN" ),
					                            m_OneArgument );
			
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
		}
	}
	
   //	----------------------------------------------------
    private void setNormalVolumeCommand( VolumeInfo volume, Vector params ) throws ScriptException
    {
		// Applies set options to a standard volume. The loop only records which options differ
		// from the current values, building updated copies of the cache and media scan settings;
		// the facade calls then run in a fixed order: cache, media scan, reconstruction priority,
		// pre-read check, label, repository parameters, owner, mirror role, mapping, capacity and
		// segment size, and a failure in one of the first steps returns before later ones run.
		CapacityAttributeValuePair capacityAttributeValuePair = null;
	
		// do we need to call setVolumeCacheParams?
		boolean needVolumeCacheParams = false;
		
		int reconPriority = 0;
		boolean needParams = false;
		
		// do we need to call setVolumeProperties (pre-read redundancy check)?
		VolumeChangeableProperties volumeProperties = null;
		
	    // do we need to call setVolumeMediaScanParams?
		boolean needMediaScanParams = false;
	
		// do we need to call setVolumeUserLabel
		String volumeUserLabel = "";
		boolean needVolumeUserLabel = false;
	
		// do we need to call setVolumeOwnership?
		boolean needVolumeOwnership = false;
		String lastOwner = null;
			    
		// do we need to call role change on mirror proxy vol?
		boolean needRoleChange = false;
		// Role code sent to roleChangeMirror; a role name that matches neither the primary nor the
		// secondary resource text leaves this starting value in place.
		int     newRole = 2;
		String  newRoleName = null;
		boolean force = false;
		
		// any changes?
		int    warnThreshold = 0;
		boolean warnThresholdChanged = false;
		RepositoryFullPolicy repoFullPolicy_obj = null;
		boolean repoFullPolicyChanged = false;
		
		// volume mapping state changes?
		boolean mappingParamPresent = false;
		boolean onlyMap = false;
		VolumeMapping volumeMapping = null;
		boolean capacityChanged = false;
		
		int segmentSize = 0;
		boolean segmentSizeChanged = false;

		// get hold of the current volume cache data
		VolumeCache currentCache = volume.getCache();
		// Options compare against and change this copy, so a repeated option compares against the
		// value set by the earlier one, and the copy is sent whole to setVolumeCacheParams.
		VolumeCache updatedCache = new VolumeCache( currentCache );
		
		VolumeMediaScanParams currentMediaScanParams = volume.getMediaScan();
		// Media scan changes are collected on a copy in the same way and sent together in one
		// call.
		VolumeMediaScanParams updatedMediaScanParams = new VolumeMediaScanParams(currentMediaScanParams);
		
		Enumeration params_enum = params.elements();
		
		// no refresh needed for this operation
		m_ExecutorUtils.setNoRefreshNeeded(true);

		// Repository volumes also carry snapshot parameters; their snapshot info is fetched once
		// here for the threshold and policy comparisons and for setSnapshotParams.
		boolean is_repository = volume.isRepository();
		SnapshotVolumeInfo snapshotVolume = null;
		if( is_repository )
			snapshotVolume = m_SArrayInfo.getSnapshotVolumeInfoFor(volume.getVolumeRef());
		
		while( params_enum.hasMoreElements() )
		{
			Attribute currAttribute = (Attribute)params_enum.nextElement();
			switch ( currAttribute.getAttributeType() )
			{			
			   case 4: // cache flush modifier
					IntegerAttributeValuePair cfvPair = (IntegerAttributeValuePair)currAttribute;
					// Cache options are only flagged when the value differs, so restating the
					// current value makes no facade call and keeps the no-refresh flag set.
					if( cfvPair.getValue() != updatedCache.getCacheFlushModifier().getValue() )
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						needVolumeCacheParams = true;
						updatedCache.setCacheFlushModifier( new CacheFlushModifier( cfvPair.getValue() ) );
					}
					break;
			
				case 5: // cache without battery
					   
					BooleanAttributeValuePair toggle = (BooleanAttributeValuePair)currAttribute;
					if( toggle.getValue() != updatedCache.getCwob() )
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						needVolumeCacheParams = true;
						updatedCache.setCwob( toggle.getValue() );
					}
					break;
					
				case 16: // read cache
					   
					toggle = (BooleanAttributeValuePair)currAttribute;
					if( toggle.getValue() != updatedCache.getReadCacheEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						needVolumeCacheParams = true;
						updatedCache.setReadCacheEnable( toggle.getValue() );
					}
					break;
			
				case 28: // write cache
					   
					toggle = (BooleanAttributeValuePair)currAttribute;
					if( toggle.getValue() != updatedCache.getWriteCacheEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						needVolumeCacheParams = true;
						updatedCache.setWriteCacheEnable( toggle.getValue() );
					}
					break;
					
				case 25: // cache mirroring
					
					toggle = (BooleanAttributeValuePair)currAttribute;
					if( toggle.getValue() != updatedCache.getMirrorEnable() )
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						needVolumeCacheParams = true;
						updatedCache.setMirrorEnable( toggle.getValue());
					}
					break;
				case 27: // read ahead multiplier
					
					IntegerAttributeValuePair intPair = (IntegerAttributeValuePair) currAttribute;
					// Example: with a maximum of 10, readAheadMultiplier=12 is rejected here, and
					// nothing from this command is applied because no facade call has run yet.
					int maxReadAheadMultiplier = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();
					if (intPair.getValue() > maxReadAheadMultiplier)
					{
						m_TwoArguments[0] = new Integer(maxReadAheadMultiplier);
						m_TwoArguments[1] = new Integer( m_Parser.getLine() );
						m_ErrorString = MessageFormat.format (
								             Resource.getString( "SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX" ),
								             m_TwoArguments);
						m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;			
					}
					if( intPair.getValue() != updatedCache.getReadAheadMultiplier() )
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						needVolumeCacheParams = true;
						updatedCache.setReadAheadMultiplier( intPair.getValue() );
					}
					break;
					
				case 18: // media scan
					   
					BooleanAttributeValuePair tPair = (BooleanAttributeValuePair)currAttribute;
					
					// Turning media scan off also turns parity validation off, so the array is
					// never left with validation on and scanning off.
					if( tPair.getValue() != updatedMediaScanParams.getEnable() ) 
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						needMediaScanParams = true;	
						updatedMediaScanParams.setEnable(tPair.getValue());
			    		if (updatedMediaScanParams.getEnable() == false)
			    			updatedMediaScanParams.setParityValidationEnable( false );
					}
					break;
			    
				case 17: // media scan parity validation
					   
					tPair = (BooleanAttributeValuePair)currAttribute;
					if( tPair.getValue() != updatedMediaScanParams.getParityValidationEnable() )
		    		{
				    	    m_ExecutorUtils.setNoRefreshNeeded(false);
				    	    needMediaScanParams = true;
				    	    updatedMediaScanParams.setParityValidationEnable( tPair.getValue() );
				    	    // Enabling parity validation also turns media scan on; together with
				    	    // the rule above, mediaScan=false followed by parityValidation=true
				    	    // ends with both enabled, because the later option wins.
				    	    if (updatedMediaScanParams.getParityValidationEnable() == true )
				    	    	updatedMediaScanParams.setEnable( true );
		    		}
					break;
			    case 198: // pre-read redundancy check
			        tPair = (BooleanAttributeValuePair)currAttribute;
			        // The properties object is only created on a change, and its being non-null is
			        // what later triggers setVolumeProperties.
			        if (tPair.getValue() != volume.getPreReadRedundancyCheckEnabled())
			        {
			            m_ExecutorUtils.setNoRefreshNeeded(false);
			            volumeProperties = new VolumeChangeableProperties();
			            volumeProperties.setPreReadRedundancyCheckEnabled(new boolean[] { tPair.getValue() });
			        }
			        break;
			        
			    case 15: // reconstruction priority
			        reconPriority = ((IntegerAttributeValuePair)currAttribute).getValue();
			        // The new priority is only sent when it differs from the volume's current
			        // reconstruction priority.
			        if (reconPriority != volume.getReconPriority())
		    		{
				    	    m_ExecutorUtils.setNoRefreshNeeded(false);
		    		    needParams = true;
		    		}
					break;
				    
				case 20: // capacity
				    // Capacity is applied last through increaseVolumeCapacity, which reuses the
				    // pair's drive list and amount to add.
				    capacityAttributeValuePair 
				      = (CapacityAttributeValuePair)currAttribute;
				    capacityChanged = true;
				    break;
				
				case 13: // user label
					   
				    volumeUserLabel = ((StringAttributeValuePair)currAttribute).getValue();
				    if( !volumeUserLabel.equals(volume.getUserAssignedLabel()) )
				    {
						needVolumeUserLabel = true;
						m_ExecutorUtils.setNoRefreshNeeded(false);
				    }
					break;
				
				case 12: // owner
					m_ExecutorUtils.setNoRefreshNeeded(false);
				    StringAttributeValuePair stringAttributeValuePair 
				    	= (StringAttributeValuePair)currAttribute;
				    needVolumeOwnership = true;
				    // The owner is applied whenever the option is given, even if it names the
				    // current owner; the controller name is resolved only after the loop.
				    lastOwner = stringAttributeValuePair.getValue();
					break;
				case 36: // repository full warning threshold
					warnThreshold = ((IntegerAttributeValuePair) currAttribute).getValue();
					if((snapshotVolume != null) && (snapshotVolume.getFullWarnThreshold() != warnThreshold))
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						warnThresholdChanged = true;
					}
					break;
			
				case 39: // repository full policy
					repoFullPolicy_obj = ExecutorUtils.getRepositoryFullPolicy(((StringAttributeValuePair) currAttribute).getValue());
					if((snapshotVolume != null) && (snapshotVolume.getRepFullPolicy().getValue() != repoFullPolicy_obj.getValue()))
					{
						m_ExecutorUtils.setNoRefreshNeeded(false);
						repoFullPolicyChanged = true;
					}
				   break;
				   
				case 14: // segment size
				   segmentSizeChanged = true;
				   segmentSize = 
				   ((IntegerAttributeValuePair)currAttribute).getValue() * KILO_BYTE;  // segment size is given in KB
			       // When this resource flag reads TRUE, segment size changes are refused and the
			       // whole command stops here, before any facade call.
			       if (SalsaResource.getString( "CUSTOMIZED_APOLLO_CLIENT" ).equalsIgnoreCase( "TRUE" ))
			       {
			    	   m_ErrorString = Resource.getString( "SE_ERROR_SET_VOLUME_SEGMENT_SIZE_UNSUPPORTED" );
			    	   m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
			    	   return;
			       }

				   break;
				case 54: // mirror role
					m_ExecutorUtils.setNoRefreshNeeded(false);
					needRoleChange = true;
					newRoleName = ((StringAttributeValuePair) currAttribute).getValue();
					// Role names are compared without regard to case against the localized primary
					// and secondary texts.
					if (newRoleName.equalsIgnoreCase(Resource.getString("SE_MIRROR_PRIMARY")))
						newRole = 0;
					else 
					if (newRoleName.equalsIgnoreCase(Resource.getString("SE_MIRROR_SECONDARY")))
						newRole = 1;
					break;
				case 55: // force the role change
					m_ExecutorUtils.setNoRefreshNeeded(false);
					// force is passed to roleChangeMirror together with the new role.
					force = ((BooleanAttributeValuePair)currAttribute).getValue(); 
					break;
				case 88: // lun mapping
					volumeMapping = (VolumeMapping) 
										          ((ObjectAttributeValuePair)
										          currAttribute).getObject();
					mappingParamPresent = true;
					break;
				case 111: // only create the mapping
					onlyMap = ((BooleanAttributeValuePair)currAttribute).getValue();
					break;	
				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOLUME" ), m_OneArgument );
					
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;			
			}
		}
		
		// Facade calls start only after every option in the list was accepted.
		if (needVolumeCacheParams)
		{
			Trace.println( 15, "Attempting to set volume cache parameters." );
			try
			{
				m_Facade.setVolumeCacheParams( volume,updatedCache );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_CACHE" ), m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;
			}
		}
		
		// Media scan settings are sent as one updated object covering both the enable and parity
		// validation flags.
		if (needMediaScanParams)
		{
			Trace.println( 15, "Attempting to set volume media scan parameters." );
			try
			{
				m_Facade.setVolumeMediaScanParams( volume, updatedMediaScanParams );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_MEDIA_SCAN" ), m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;
			}
		}
		
		// Reconstruction priority is sent on its own through setVolumeParams.
		if (needParams)
		{
			if ( Trace.isTracing( 15 ) )
				Trace.printf( 15, "Attempting to set volume reconstruction priority to %d",
						      new Integer(reconPriority) );
			try
			{
				m_Facade.setVolumeParams( volume, reconPriority );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_RECON" ), m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;
			}
		}
		
		// Only the pre-read redundancy flag is set in the properties object sent here.
		if (volumeProperties != null)
		{
			Trace.println( 15, "Attempting to set the volume pre-read redundancy check." );
			try
			{
				m_Facade.setVolumeProperties( volume, volumeProperties );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_PRE_READ" ), m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;
			}
		}
	
		
		if (needVolumeUserLabel)
		{
			if ( Trace.isTracing( 15 ) )
				Trace.printf( 15, "Attempting to set volume user label to %s.",
							  volumeUserLabel );
			try { m_Facade.setVolumeUserLabel(volume,volumeUserLabel); }
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( 
						                            Resource.getString( 
						                            		"SE_ERROR_SETTING_VOL_USER_LABEL" ),
						                            m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;		
			}
		}
		if( !is_repository ) 
		{
			if( warnThresholdChanged || repoFullPolicyChanged )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( 
						                        Resource.getString( "SE_INVALID_PARAMETER_SET_VOLUME" ), 
						                        m_OneArgument );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				return;			
			}
				
		}
		else
		{
			// For a repository, an unchanged threshold or policy is taken from the snapshot info
			// so setSnapshotParams receives a complete set of values.
			if (!warnThresholdChanged)
			{
				// use current threshold to call setSnapshotParams
				warnThreshold = snapshotVolume.getFullWarnThreshold(); 
			}

			if (!repoFullPolicyChanged)
			{
				// If the repoFullPolicy parameter is not specified, use the existing policy from 
				// the snapshot volume info
				repoFullPolicy_obj = new RepositoryFullPolicy
					( snapshotVolume.getRepFullPolicy() );
			}
		}
		// setSnapshotParams is called for every repository volume given this command, even when
		// neither threshold nor policy changed.
		if (is_repository)
		{
			Trace.println( 15, "Attempting to set snapshot volume parameters." );	
			
			try
			{
				m_Facade.setSnapshotParams( snapshotVolume,
											warnThreshold,
											snapshotVolume.getExtentStart(),
											snapshotVolume.getExtentSize(),
											repoFullPolicy_obj,
											2
						                   );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( 
						                            Resource.getString( 
						                            		"SE_ERROR_SETTING_SNAPSHOT_PARMS" ),
						                            m_OneArgument );
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;
			}
		}
		
		if ( needVolumeOwnership )
		{
		   	// The controller is resolved only now; an unknown name stops the command after the
		   	// earlier changes have already been applied.
		   	ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo( lastOwner );
        	
        	if ( controllerInfo == null )
        	{        
				m_TwoArguments[0] = lastOwner;        	
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_SET_VOL" ), m_TwoArguments );					
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_CONTROLLER" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );											
	           	return;
    		}
        	
        	if ( Trace.isTracing( 15 ) )
				Trace.printf( 15, "Attempting to set volume owner to %s.",
							  lastOwner );
			// An ownership failure is reported but does not return, so the role, mapping, capacity
			// and segment size steps still run.
			try
			{
			    m_Facade.assignVolumeOwnership( volume, controllerInfo );
			}
			catch ( ManagementOperationFailedException mof )
			{
				m_TwoArguments[0] = volume.getUserAssignedLabel();        	
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_ASSIGNING_VOL" ), m_TwoArguments );					
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );											
			}
		}
		
		if (needRoleChange)
		{
			// A role change needs the mirror proxy belonging to this volume; a volume without one
			// is reported as an unknown volume.
			MirrorProxyVolumeInfo vol = m_SArrayInfo.getMirrorProxyVolumeInfoFor(volume);
			if (vol == null) 
			{
				m_TwoArguments[0] = volume.getUserAssignedLabel();        	
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ), m_TwoArguments );					
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );	
				Trace.println( 15, m_TwoArguments[0] + " is not a mirror vol." );										
	           	return;
    		}
			
			if ( Trace.isTracing( 15 ) )
				Trace.printf( 15, "Attempting to change role to %s.",
							  newRoleName );
			try { 
				m_Facade.roleChangeMirror(vol, newRole, force); 
			}
			catch (ManagementOperationFailedException mof)
			{
				// An exception carrying the local-role-change-successful return code is not
				// reported; any other return code is reported as a failed role change.
				if(mof.getJALReturnCode().getValue() != ReturnCode.RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL) 
				{
					m_TwoArguments[0] = volume.getUserAssignedLabel();        	
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					
					m_ErrorString = MessageFormat.format( 
							                Resource.getString( "SE_ERROR_MIRROR_CHANGE_ROLE" ), 
							                m_TwoArguments );					
					
					m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				}
			}											
		}
		// The mapping is applied through the same helper used for snapshots and
		// createMappingCommand.
		if ( mappingParamPresent )
		{
			setVolumeLUNMapping( volume, volumeMapping, onlyMap );
		}
		if (capacityChanged)
		{
			// Reuses the expand command by the volume's user label; that method does its own
			// lookup and error reporting.
			increaseVolumeCapacity( volume.getUserAssignedLabel(), 
				     capacityAttributeValuePair.getDriveList(), 
				     capacityAttributeValuePair.getCapacity() );
		}
		if (segmentSizeChanged)
		{
			try
			{
				// segmentSize is already in bytes here, multiplied by KILO_BYTE when the option
				// was read.
				m_Facade.startVolumeSegmentSizing( segmentSize, volume );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_TwoArguments[0] = volume.getUserAssignedLabel();        	
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( 
						                Resource.getString( "SE_ERROR_SET_VOLUME_SEGMENT_SIZE" ), 
						                m_TwoArguments );					
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
			}											
		}			
		return;
    }
    
	//-------------------------------------------------
	// set accessvolume [host=host1 LUN = 3 ALL]
    // this command sets the access volume mapping to the specified host/cluster.
    // if a mapping of the access volume already exists, it is moved.
    //
	void setAccessVolumeMapping(  VolumeMapping accessVolumeMapping )
		throws ScriptException
	{
		// Maps the access volume to a host, host group or the default group, moving an existing
		// access-volume mapping when the strict search finds one and creating a new one otherwise.
		String hostname = accessVolumeMapping.getClientName();
		TopologyElement hostInfo = null;
		boolean defaultGroup=accessVolumeMapping.isDefaultGroupMapping();
		boolean onlyMap = false;

		AccessVolumeInfo   accessVolume;
		LunMappingInfo []  lunMappings;
		
		VolumeMapping searchMapping = new VolumeMapping();
		if(accessVolumeMapping.getMappingType() == VolumeMapping.LUN_HOST) { // host
			hostInfo = m_SArrayInfo.getHostInfoFor(hostname);
		}
		else if(accessVolumeMapping.getMappingType() == VolumeMapping.LUN_HOST_GROUP) { // host group
			hostInfo = m_SArrayInfo.getClusterInfoFor(hostname);
		}
		// An unknown client is only an error when the mapping is not for the default group; for
		// the default group hostInfo stays null and the search is switched to default-group
		// mappings.
		if (hostInfo == null)
		{
			if (!defaultGroup)
			{
				m_TwoArguments[0] = accessVolumeMapping.getClientName();
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_FINDING_CLIENT_INFO" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null );	
				return;		
			}
			else
			{
				searchMapping.setDefaultGroupMapping(); 
			}
		}
		searchMapping.setVolume(accessVolumeMapping.getVolume());
		// search for everything we already have
		searchMapping.setAccessVolumeMapping();
		searchMapping.setClientName(accessVolumeMapping.getClientName());
		searchMapping.setMappingType(accessVolumeMapping.getMappingType());
		// The search is flagged as an access-volume search, which is the only case in which
		// findMappings considers access-volume entries, and it is strict so the client must match
		// too.
		lunMappings = findMappings(searchMapping, true );
		// If any access-volume mapping matches, the first one is moved rather than a second one
		// being created.
		if(lunMappings.length>0)
			onlyMap=true;
			
		// get the access volume
		accessVolume = m_SArrayInfo.getAccessVolumeInfo();
		
		try
		{
		    if ( onlyMap )
		    {	
				m_Facade.moveLUNMapping( 
					  	  lunMappings[0],
					      accessVolumeMapping.getLun(),		
					      hostInfo );	
		    }
		    else
		    {
				// New access-volume mappings go through createUTMLUNMapping with the same
				// permission value used for other mappings.
				m_Facade.createUTMLUNMapping( 
											  accessVolume,
											  accessVolumeMapping.getLun(),
											  ALL_PERMISSIONS,
											  hostInfo
						                 ); 		    	
		    }

			
		}
		catch (ManagementOperationFailedException mof)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_SET_ACCESS_MAPPING_FAILED" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
		}
		return;
	}

	//-------------------------------------------------
	// start volume copy [source=volume1 target=volume2]
	void startVolumeCopy( String source, String target, int copyPriority ) throws ScriptException
	{
		// Starts a copy from source to target: when the pair already exists it adjusts the
		// priority if needed and restarts the copy, otherwise it validates both volumes and
		// creates the pair.
		VolumeCopyInfo volumeCopyInfo = null;
		VolumeInterface sourceVolumeInfo;
		VolumeInfo targetVolumeInfo;
		VolumeInterface targetVolume;
	    VolumeCopyPriority copyPriorityObj = new VolumeCopyPriority(copyPriority);
	    // New pairs are always created with the target write protected; this command takes no
	    // option that changes it.
	    boolean idleTargetWriteProt = true;
	    
		Trace.println( 15, "Starting volume copy." );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		// A lookup exception leaves volumeCopyInfo null, so the path continues into validating
		// both names, which reports the precise problem.
		try { volumeCopyInfo = m_ExecutorUtils.getVolumeCopyInfo( source, target ); }
		catch (Exception e) {Trace.println( 15, "Couldn't find one of the volumes."); }		
		if (volumeCopyInfo == null)
		{
				// Check if the source and target volumes are valid.
			try 
			{ 
				// The message arguments are filled before the lookup so both the exception branch
				// and the null branch can format with the source name and line.
				m_TwoArguments[0] = source;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				sourceVolumeInfo = m_ExecutorUtils.getVolumeInterface( source ); 
			}
			catch (Exception e)
			{
		    	// the exception is thrown on ambiguous name (more than
		    	// one volume)	    	
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			if (sourceVolumeInfo == null)
			{
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			try
			{
				m_TwoArguments[0] = target;
				// Both lookups are needed: together they tell a target that does not exist from
				// one that exists but is not a standard volume, as the branches below show.
				targetVolumeInfo = m_ExecutorUtils.getVolumeInfo( target );
				targetVolume = m_ExecutorUtils.getVolumeInterface( target );
			}
			catch (Exception e)
			{
		    	// the exception is thrown on ambiguous name (more than
		    	// one volume)
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			// Only a standard volume can be a copy target; any other kind of volume is reported
			// with the invalid-target reason.
			if (targetVolumeInfo == null)
			{
				if (targetVolume == null)
				{
					// the target does not exist at all
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
					m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
					return;
				}
				else
				{
					// the target exists but is not a standard volume, so it can't be a copy target
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
					m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_TARGET_VOL" ) );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
					return;
				}
			}
			Trace.println( 15, "Calling createVolumeCopy in the facade." );
			try
			{
				// source and target exist. create a copy pair and start copy
				m_Facade.createVolumeCopy(  sourceVolumeInfo.getSymbolReference(), 
						                    targetVolumeInfo.getVolumeRef(),
						                    idleTargetWriteProt,
						                    copyPriorityObj );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );

    			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );   			 					
				return;
			}
		}
		else
		{
			// the pair already exists, just setVolumeCopyParams and start copy
			if ( volumeCopyInfo.getCopyPriority().getValue() != copyPriority )
			{
				// Priority is only sent when it differs from the pair's current one; a failure
				// here is reported but the copy is still started.
				Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
				try 
				{ 
					m_Facade.setVolumeCopyParams( volumeCopyInfo, copyPriorityObj, idleTargetWriteProt ); 
				}
				catch (ManagementOperationFailedException mof)
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
					m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				}
			}
			
			Trace.println( 15, "Calling startVolumeCopy in the facade.");
			
			// Restarting an existing pair reuses its stored settings apart from a changed
			// priority.
			try {m_Facade.startVolumeCopy( volumeCopyInfo );}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	
				return;
			}
		}		
	}

	//-------------------------------------------------
	void createVolumeCopy( String source, String target, Vector params ) throws ScriptException
	{

		// Default priority used when no copy priority option is given.
		VolumeCopyPriority  copyPriority  = new VolumeCopyPriority( VolumeCopyPriority.VOLUME_COPY_PRIORITY_2 );

	    boolean idleTargetWriteProt = true;
		VolumeCopyInfo volumeCopyInfo = null;
		VolumeInterface sourceVolumeInfo;
		VolumeInfo targetVolumeInfo;
        VolumeInterface targetVolume;

		Trace.println( 15, "Create volume copy." );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		// Any lookup exception simply leaves the pair unknown; the name checks below report what
		// is wrong.
		try { volumeCopyInfo = m_ExecutorUtils.getVolumeCopyInfo( source, target );}
		catch (Exception e)  {}

		Enumeration params_enum = params.elements();

		// Options are read before any validation, so an unsupported option stops the command
		// before the volume checks run.
		while( params_enum.hasMoreElements() )
		{
			Attribute currAttribute = (Attribute)params_enum.nextElement();
			switch ( currAttribute.getAttributeType() )
			{
				case 65: // copy priority
					copyPriority = ( new VolumeCopyPriority( ((IntegerAttributeValuePair)currAttribute).getValue() ));
					break;

				case 66: // target write protection
					// Giving write protection clears the no-refresh flag, whether or not the value
					// differs from the current one.
					m_ExecutorUtils.setNoRefreshNeeded(false);
					idleTargetWriteProt = 
						((BooleanAttributeValuePair)currAttribute).getValue();					
					break;

				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( 
                                                            "SE_INVALID_PARAMETER_SET_VOLUME" ), 
						                                    m_OneArgument );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}

		// No existing pair: both names are validated and a new pair is created with the collected
		// priority and protection.
		if (volumeCopyInfo == null)
		{
				// Check if the source and target volumes are valid.
			try
			{
				m_TwoArguments[0] = source;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				sourceVolumeInfo = m_ExecutorUtils.getVolumeInterface( source );
			}
			catch (Exception e)
			{
		    	// the exception is thrown on ambiguous name (more than
		    	// one volume)	    	
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			if (sourceVolumeInfo == null)
			{
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			try
			{
				m_TwoArguments[0] = target;
				targetVolumeInfo = m_ExecutorUtils.getVolumeInfo( target );
				targetVolume = m_ExecutorUtils.getVolumeInterface( target );
			}
			catch (Exception e)
			{
		    	// the exception is thrown on ambiguous name (more than
		    	// one volume)
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			if (targetVolumeInfo == null)
			{
				if (targetVolume == null)
				{
					// the target does not exist at all
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
					m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
					return;
				}
				else
				{
					// the target exists but is not a standard volume, so it can't be a copy target
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
					m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_TARGET_VOL" ) );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
					return;
				}
			}
			Trace.println( 15, "Calling createVolumeCopy in the facade." );
			try
			{
				m_Facade.createVolumeCopy( sourceVolumeInfo.getSymbolReference(), targetVolumeInfo.getVolumeRef(), idleTargetWriteProt, copyPriority );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				return;
			}
		}
		else
		{
			// the pair already exists, just setVolumeCopyParams and start copy
			if ( volumeCopyInfo.getCopyPriority() != copyPriority )
			{
				Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
				try { m_Facade.setVolumeCopyParams( volumeCopyInfo, copyPriority, idleTargetWriteProt ); }
				catch (ManagementOperationFailedException mof)
				{
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
					m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				}
			}

			Trace.println( 15, "Calling startVolumeCopy in the facade.");

			try {m_Facade.startVolumeCopy( volumeCopyInfo );}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				return;
			}
		}
	}

	//-------------------------------------------------
	// stop volume copy [source=volume1 target=volume2]
	void stopVolumeCopy( String source, String target ) throws ScriptException
	{
	    // Stops the copy for the pair found by target and, when given, source;
	    // getTargetVolumeCopyInfo reports unknown names or pairs and returns null, in which case
	    // nothing else happens.
	    VolumeCopyInfo volumeCopyInfo;

		Trace.println( 15, "Stopping volume copy." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		if ( ( volumeCopyInfo = getTargetVolumeCopyInfo( source, target ) ) != null )
		{
			Trace.println( 15, "Calling stopVolumeCopy in the facade." );
			try { m_Facade.stopVolumeCopy( volumeCopyInfo ); }
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STOPPING_COPY" ), m_OneArgument );

				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				return;
			}
		}
	}
	
	//-----------------------------------------------
	// set volumeCopy [source=volume1 target=volume2 copyPriority=current idleTargetWriteProtected=true]
	void setVolumeCopy( String source, String target,
	                           Vector params ) throws ScriptException
	{
	    // Changes priority and write protection of an existing pair, keeping the current value of
	    // whichever option is not given, and calls setVolumeCopyParams once all options were read.
	    VolumeCopyInfo volumeCopyInfo;

		Trace.println( 15, "Setting the volume copy parameters." );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		if ( ( volumeCopyInfo = getTargetVolumeCopyInfo( source, target ) ) != null )
		{
			// Starting from the pair's current values means an option list naming only one setting
			// leaves the other unchanged.
			VolumeCopyPriority  copyPriority = volumeCopyInfo.getCopyPriority();
	        boolean idleTargetWriteProt = volumeCopyInfo.getIdleTargetWriteProt();			
			Enumeration params_enum = params.elements();
		
			while( params_enum.hasMoreElements() )
			{
				Attribute currAttribute = (Attribute)params_enum.nextElement();
				switch ( currAttribute.getAttributeType() )
				{
					case 65: // copy priority
						copyPriority = ( new VolumeCopyPriority( ((IntegerAttributeValuePair)currAttribute).getValue() )  );
						break;
		
					case 66: // target write protection
				    		idleTargetWriteProt = 
							((BooleanAttributeValuePair)currAttribute).getValue();				    		
		    		break;
						
					default:
						m_OneArgument[0] = new Integer( m_Parser.getLine() );
						
						m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_PARAMETER_SET_VOLCOPY" ), m_OneArgument );
						
						m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;			
				}
			}
			Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
			try {
				m_Facade.setVolumeCopyParams( volumeCopyInfo, copyPriority, idleTargetWriteProt );
			}
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				return;
			}
		}
	}

	//-------------------------------------------------
	// show vol Copy [source=volume1 target=volume2]
	void showVolumeCopies(  String source, String target ) throws ScriptException
	{
		// Lists copy pairs: every pair when no name is given, otherwise the pairs of the named
		// volume, all printed as one block at the end.
		StringBuffer buf = new StringBuffer();
		Profile profile = null;
	    VolumeInterface sourceVolumeInfo = null;
	    VolumeCopyInfo[] volumeCopyInfos;
	    ArrayList volumeCopyProfile;
	    
	    boolean source_showVolCopyFor = false;
	    boolean target_showVolCopyFor = false;
		
		Trace.println( 15, "Showing the volume copy entries." );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		// Only a source given: pairs of the source volume. A target given: pairs of the target
		// volume, and the source name is not used for this lookup.
		if ( (source == null) && (target == null) )
			volumeCopyInfos = m_SArrayInfo.getVolumeCopyInfos();
		else
		if (target == null)
		{
			try
			{
				// does the source volume exist
				sourceVolumeInfo = m_ExecutorUtils.getVolumeInterface( source );
				if (sourceVolumeInfo == null)
				{
					m_TwoArguments[0] = source;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
					m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
					return;
				}
			}
			catch (Exception e)
			{
		    	// the exception is thrown on ambiguous name (more than
		    	// one volume)
				m_TwoArguments[0] = source;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			// Either flag switches the output from the full profile to the per-pair profile built
			// against the looked-up volume.
			volumeCopyInfos = m_SArrayInfo.getVolumeCopyInfosFor( sourceVolumeInfo.getSymbolReference() );
			target_showVolCopyFor = true;
		}
		else
		{   // the target is given
			try
			{
				// does the target volume exist
				sourceVolumeInfo = m_ExecutorUtils.getVolumeInterface( target );
				if (sourceVolumeInfo == null)
				{
					m_TwoArguments[0] = source;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
					m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
					return;
				}
			}
			catch (Exception e)
			{
		    	// the exception is thrown on ambiguous name (more than
		    	// one volume)
				m_TwoArguments[0] = source;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return;
			}
			volumeCopyInfos = m_SArrayInfo.getVolumeCopyInfosFor( sourceVolumeInfo.getSymbolReference() );
			source_showVolCopyFor = true;
		}

		// No pairs found prints the not-found text instead of an empty block.
		if (volumeCopyInfos.length == 0)
	    {
			m_Out.println( Resource.getString( "SE_NO_VOLUME_COPIES_FOUND" ) );
			return;
	    }
		
		profile = new Profile( m_Facade );
	    if ( ( source_showVolCopyFor == false) && ( target_showVolCopyFor == false) )
		    for( int i = 0; i < volumeCopyInfos.length; i++ )
		    	buf.append( profile.getVolumeCopyProfileFor(volumeCopyInfos[i]) );
		else
		{
			for( int i = 0; i < volumeCopyInfos.length; i++ )
			{   
				volumeCopyProfile = VolumeCopyProfile.buildSingleVolumeCopyProfile(sourceVolumeInfo,
					                                                               volumeCopyInfos[i]);
				// A blank line separates the profiles of consecutive pairs.
				if ( i > 0 )
				  buf.append( "\n" );
				for (int j = 0; j < volumeCopyProfile.size(); j++)
					buf.append( volumeCopyProfile.get(j) + "\n" );
			}
		}
		m_Out.println( buf );
	}

	//-------------------------------------------------
	// delete vol Copy [source=volume1 target=volume2]
	void removeCopyPair(  String source, String target ) throws ScriptException
	{
	    // Removes the pair found by getTargetVolumeCopyInfo; a null result has already been
	    // reported there.
	    VolumeCopyInfo volumeCopyInfo;
		Trace.println( 15, "Removing the volume copy pair." );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		if ( ( volumeCopyInfo = getTargetVolumeCopyInfo( source, target ) ) != null )
		{
			Trace.println( 15, "Calling removeVolumeCopy in the facade." );
			try { m_Facade.removeVolumeCopy( volumeCopyInfo ); }
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_COPY" ), m_OneArgument );

				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				return;
			}
		}
	}

	//-------------------------------------------------
	private VolumeCopyInfo getTargetVolumeCopyInfo( String source, String target ) throws ScriptException
	{
		// Finds the copy pair for a target alone or for a source and target, reporting every
		// failure itself and returning null, so callers only act on a non-null result.
		VolumeCopyInfo volumeCopyInfo = null;

		// Without a source, the pair is found by its target volume alone.
		if ( source == null )
		{
		 // get the volume copy pair which has this vol as the target
			try { volumeCopyInfo = m_ExecutorUtils.getVolumeCopyInfo( target ); }
			catch (ScriptException scriptException)
			{
				m_TwoArguments[0] = target;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return( null );				
			}
			catch (Exception e)
			{
				m_TwoArguments[0] = target;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );

				m_ErrorString += ( " " +  Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
						
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return( null );
			}
			// The name resolved but no pair uses it; the problem is reported and the null falls
			// through to the return below.
			if (volumeCopyInfo == null)
			{
				m_TwoArguments[0] = target;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_COPY_NAME" ), m_TwoArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROP_CAUSE_INVALID_COPY_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			}
		}
		else
		{
			// A ScriptException from the lookup is reported as an invalid name and any other
			// exception as an ambiguous name, with both names and the line in the message.
			try { volumeCopyInfo = m_ExecutorUtils.getVolumeCopyInfo( source, target ); }
			catch (ScriptException scriptException)
			{
				m_ThreeArguments[0] = source;
				m_ThreeArguments[1] = target;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAMES_FOR_COPY" ), m_ThreeArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return( null );				
			}
			catch (Exception e)
			{
				m_ThreeArguments[0] = source;
				m_ThreeArguments[1] = target;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAMES_FOR_COPY" ), m_ThreeArguments );

				m_ErrorString += ( " " +  Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
						
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
				return( null );
			}
			if (volumeCopyInfo == null)
			{
				m_ThreeArguments[0] = source;
				m_ThreeArguments[1] = target;
				m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_COPY_PAIR" ), m_ThreeArguments );
				m_ErrorString += ( " " + Resource.getString( "SE_PROP_CAUSE_INVALID_COPY_PAIR" ) );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			}
		}

		return volumeCopyInfo;
	}

	//-------------------------------------------------
	// set volume [<label>|wwn=<wwn_string>] label=<string>
	void setVolumeUserLabel( String volumeID, String userAssignedLabel ) throws ScriptException
	{        
		// Renames any kind of volume found by label or world wide name through
		// getVolumeInterfaceForID, reporting an unknown identifier before any facade call.
		VolumeInterface volumeInterface;

		Trace.println( 15, "Setting user assigned label." );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );	

		if ( (volumeInterface = m_ExecutorUtils.getVolumeInterfaceForID( volumeID )) == null )
		{
			m_TwoArguments[0] = volumeID;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
			m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_ID" ) );			
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		if ( Trace.isTracing( 15 ) )
			Trace.printf( 15, "Attempting to set volume user label to %s.",
						  userAssignedLabel );		
		
		try { m_Facade.setVolumeUserLabel( volumeInterface, userAssignedLabel ); }
		catch (ManagementOperationFailedException mof)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_VOL_USER_LABEL_2" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
			return;	
		}
	}
	
	//----------------------------------------------------
	// show volumes
	void	showVolumes( Vector volumeNames, boolean summary ) throws ScriptException
	{
	    // Prints details or summaries for the named volumes, or the whole volume section of the
	    // profile when no names are given; everything is gathered in one buffer and printed once
	    // at the end.
	    Profile profile = new Profile( m_Facade );
	    StringBuffer volumeSection = new StringBuffer();
		VolumeInfo volumeInfo = null;
		SnapshotVolumeInfo snapshotVolumeInfo = null;
		boolean correctVolType = true;

		Trace.println( 15, "Show volumes command called" );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Named volumes each get their own section; unresolved names are reported and skipped
		// without stopping the rest.
		if ( volumeNames.size() != 0 )
		{
			if( summary == false )
				volumeSection.append ( Resource.getString( "VOLUME_DETAILS" ) );
			for ( int i = 0; i < volumeNames.size(); i++ )
			{
		    	String volumeName = (String) volumeNames.elementAt( i );
		        // Reset per name; a name that is neither a standard volume nor a snapshot is
		        // reported instead of printed.
		        correctVolType = true;
		    	try
		    	{
		    		volumeInfo = m_ExecutorUtils.getVolumeInfo( volumeName );
		    		if( volumeInfo == null )
		    		{
		    			snapshotVolumeInfo = m_ExecutorUtils.getSnapshotInfo( volumeName );
		    			if( snapshotVolumeInfo == null )
		    				correctVolType = false;
		    		}
		    	}
		    	catch( Exception e )
		    	{
					m_TwoArguments[0] = volumeName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments );
					m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );	
					continue;
		    	}
		    	
		    	if ( correctVolType == false )
		    	{
   					m_TwoArguments[0] = volumeName;
   					m_TwoArguments[1] = new Integer( m_Parser.getLine() );						    	    	   					
   					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SHOW_VOL" ), m_TwoArguments );
   					m_ExecutorUtils.handleError( 4, m_ErrorString, null );    
		    	}
		    	else
		    	 if (volumeInfo != null) 
		    	 {		
		    	 	// Volume or volume copy or repository or mirror proxy
		    		if( volumeInfo.isRepository() == false )      // verify is it Volume or not
		    		{	
                        if( summary == false ) /* display Detail Volume information */
                           volumeSection.append( Profile.m_NewLine ).append( profile.getVolumeProfileFor( volumeInfo ) );
                        else
                        {  /* display Short Volume information */
                           volumeSection.append( profile.getVolumeSummary( new VolumeInfo[] { volumeInfo } ) );
                        }
		    		}
		    		else	
                    {  // It is a Repository 	
                       if ( summary == false )
                       {  /* display Detail Repository information */	 
                    	   // Repository utilization is loaded before the repository profile is
                    	   // built, in the same order as in the all-volumes section below.
                    	   profile.getRepositoryUtilizationList();
                    	   volumeSection.append( Profile.m_NewLine ).append( profile.getSnapshotRepositoryProfileFor( volumeInfo ));
                       }
                       else
                       {  /* display Short Repository information */
                       		volumeSection.append( profile.getSnapshotRepositorySummary( new VolumeInfo[] { volumeInfo } ) );
                       }
                    }                    

                 }  else 
		    	 	if (snapshotVolumeInfo != null) 
		    	 	{	//  It is a Snapshot
		    	 		if ( summary == false )
		    	 			volumeSection.append ( Profile.m_NewLine ).append ( Profile.getSnapshotProfileFor( snapshotVolumeInfo ) );
		    	 		else
		    	 		{
		    	 			// Snapshot summaries get a leading line break, unlike standard volume
		    	 			// summaries.
		    	 			volumeSection.append( Profile.m_NewLine );
		    	 			volumeSection.append ( profile.getSnapshotSummary( new SnapshotVolumeInfo[] { snapshotVolumeInfo } ) );
		    	 		}
		    	 	}
			}
		}
		else   // when no volume is passed
		{
			// The detailed listing always includes the standard, repository, snapshot and
			// missing-volume sections, and adds copy and mirror sections only when those
			// capabilities are enabled.
			if ( summary == false )
			{
			     volumeSection.append ( profile.getVolumeSectionString() );
   			     profile.getRepositoryUtilizationList(); 
			     volumeSection.append ( profile.getRepositorySectionString() );
			     volumeSection.append ( profile.getSnapshotSectionString() );
			     if ( m_SArrayInfo.isCapabilityEnabled( 14 ) == true )
			     {   // volume copy
				     volumeSection.append ( profile.getVolumeCopySectionString() );                   		                    	
			     }
			     if ( m_SArrayInfo.isCapabilityEnabled( 13 ) == true )
			     {   // mirroring
				     volumeSection.append ( profile.getMirrorSectionString() );                   		                    	
			     }
				 volumeSection.append ( profile.getMissingVolumeSectionString() );
			}
			else   // summary = true
			{
            	 volumeSection.append( Resource.getString("STANDARD_VOLUME_SUMMARY_HEADER") );
                 volumeSection.append( profile.getVolumeSummary(null) );                     
                 // In the summary, snapshot and repository rows appear only when this capability
                 // is enabled and at least one snapshot exists; copy, mirror and missing-volume
                 // summaries likewise print their headers only when they have entries.
                 if ( m_SArrayInfo.isCapabilityEnabled( 12 ) == true )
                 {
        		    if ( m_SArrayInfo.getSnapshotVolumeInfos().length > 0 )
        		    {
        		       volumeSection.append( Resource.getString("SNAPSHOT_VOLUME_SUMMARY_HEADER") );
        		       volumeSection.append(profile.getSnapshotSummary(null) );
                       volumeSection.append( Resource.getString("SNAPSHOT_REPOSITORY_VOLUME_SUMMARY_HEADER") );
                       volumeSection.append( profile.getSnapshotRepositorySummary(null) );                     
        		    }
                 }  
                 if ( m_SArrayInfo.isCapabilityEnabled( 14 ) == true )
                 {
        		    if ( m_SArrayInfo.getVolumeCopyInfos().length > 0 )
        		    {
        		       volumeSection.append( Resource.getString("COPY_VOLUME_SUMMARY_HEADER") );
        		       volumeSection.append( profile.getVolumeCopySummary() );  
        		    }
        		    
                 }                                    
                 if ( m_SArrayInfo.isCapabilityEnabled( 13 ) == true )
                 {
        		    if ( m_SArrayInfo.getMirrorProxyVolumeInfos().length > 0 )
        		    {
        		       volumeSection.append( Resource.getString("MIRROR_VOLUME_SUMMARY_HEADER") );
        		       volumeSection.append( profile.getMirrorSummary() );  
        		    }
        		    if ( m_SArrayInfo.getMetadataVolumeInfos().length > 0 )
        		    { 
        	           volumeSection.append(Resource.getString("MIRROR_REPOSITORY_VOLUME_SUMMARY_HEADER"));
        		       volumeSection.append( profile.getMirrorRepositorySummary() );  
        		    }    
                 }
                 if (m_SArrayInfo.getGhostVolumeInfos().length > 0)
                 {
        		    volumeSection.append( Resource.getString("MISSING_VOLUME_SUMMARY_HEADER"));
        		    volumeSection.append( profile.getMissingVolumeSummary() );                       	
                 }       
                 volumeSection.append( Profile.m_NewLine );
			}
		}
		m_Out.println( volumeSection );
	}
	
	//----------------------------------------------------
	// remove volume reservations
	void removeVolumeReservation( String volumeName ) throws ScriptException
	{	
		// Clears the persistent registrations of one volume by passing a one-element array to the
		// same facade call used for batches.
		VolumeInterface volumeInterface;
	
		if ( Trace.isTracing( 15 ) )
			Trace.printf( 15, "Remove volumeReservation command called for volume '%s'",
					      volumeName );
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );	
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		try { volumeInterface = m_ExecutorUtils.getVolumeInterface( volumeName ); }
		catch (Exception e)
		{
	    	// the exception is thrown on ambiguous name (more than
	    	// one volume)
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
			return;
		}
		if (volumeInterface == null)
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format(Resource.getString( "SE_NO_VOLUME_INFO_REMOVE_VOL_RES" ), m_TwoArguments);
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
			return;
		}
		else
		{
			if ( Trace.isTracing( 15 ) )
				Trace.printf( 15, "Attempting to remove volume reservation for %s.",
							  volumeName );
			VolumeInterface[] volumeInterfaces = new VolumeInterface[1];
			volumeInterfaces[0] = volumeInterface;
			// A failure is reported with the script line and the method returns.
			try { m_Facade.clearPersistentRegistrations( volumeInterfaces ); }
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_VOL_RES" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
				return;	
			}
		}
	}

	//----------------------------------------------------
	// remove volume reservations
	public void removeVolumeReservations( Vector volumesToRemove )
    throws ScriptException
	{			
		// Each name is handled on its own by removeVolumeReservation, which refreshes and reports
		// its own errors.
		for (int i = 0; i < volumesToRemove.size(); ++i)
		{
			removeVolumeReservation( (String) volumesToRemove.elementAt( i ) );
		}
	}

	//----------------------------------------------------
	// remove all volume reservations, in batches of at most PERSISTENT_RESERVATIONS_CLEAR_MAX
    public void removeAllVolumeReservations()
    throws ScriptException
	{
	    Trace.println( 15, "Attempting to remove volume reservation for all volumes." );
	    
		// Example with 120 registrations: the first two batches use the 50-slot array, then 20
		// remain, which is below the limit, so a 20-slot array is made and filled.
		int batchSize = PERSISTENT_RESERVATIONS_CLEAR_MAX;
		VolumeInterface [] volumes = new VolumeInterface[batchSize];
	    
	    PersistentRegistration[] persistentRegistrations;
	    // No refresh is done here: registrations come straight from the facade, while their
	    // volumes are looked up in the current m_SArrayInfo.
	    try { persistentRegistrations = m_Facade.getPersistentRegistrations(); }
	    catch (ManagementOperationFailedException mof)
	    {
	    	m_OneArgument[0] = new Integer( m_Parser.getLine() );
	    	m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_VOL_RES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
			return;
	    }
		// The loop has no increment of its own; i advances inside the inner loop, once per
		// registration copied into the batch.
		for (int i = 0; i < persistentRegistrations.length; )
    	{
			if ( (persistentRegistrations.length - i) < PERSISTENT_RESERVATIONS_CLEAR_MAX )
			{
				batchSize = (persistentRegistrations.length - i);
				volumes = new VolumeInterface[batchSize];
			}
    		for (int j = 0; j < batchSize; ++j)
    			volumes[j] = m_SArrayInfo.getVolumeInterfaceFor( persistentRegistrations[i++].getVolumeRef() );
    		try
    		{
    			// A failed batch is reported and the next batch is still attempted.
    			m_Facade.clearPersistentRegistrations( volumes );
    		}
    		catch (ManagementOperationFailedException mof)
    		{
    			m_OneArgument[0] = new Integer( m_Parser.getLine() );
    			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_REMOVING_ONE_VOL_RES" ), m_OneArgument );
    			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
    		}
    	}			
	}
	
	//----------------------------------------------------
	// show volume reservations
	void showVolumeReservations( Vector volumeNames ) throws ScriptException
	{
		// Prints persistent reservations for each named volume or for all volumes; m_TwoArguments
		// is left holding the volume name, or the all-volumes text, and the line for the
		// no-reservations message printed by showRegistrations.
		VolumeInterface volumeInterface;
		PersistentRegistration[] persistentRegistrations;
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );	
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		if ( volumeNames.size() != 0 )
		{
			for ( int i = 0; i < volumeNames.size(); ++i )
			{
				String volumeName = (String) volumeNames.elementAt( i );
				// Filled before the lookup because both the error branches and showRegistrations
				// read these slots.
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				try
				{
					volumeInterface = m_ExecutorUtils.getVolumeInterface( volumeName );
				}
			    catch (Exception e)
			    {
			        // the exception is thrown in the case that there is an
			    	// ambiguous name (more than one volume with the name passed in)	    	
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments );
					m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					continue;
			    } 
				if ( volumeInterface == null )
				{
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SHOW_VOL_RES" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				}
				else
				{
					if ( Trace.isTracing( 15 ) )
						Trace.printf( 15, "Attempting to show volume reservations for %s.",
									  volumeName );
					try { persistentRegistrations = m_Facade.getPersistentRegistrationsForVolume( volumeInterface ); }
					catch (ManagementOperationFailedException mof)
					{
						m_OneArgument[0] = new Integer( m_Parser.getLine() );
						m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SHOW_VOL_RES" ), m_OneArgument );
						m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
						return;	
					}
					showRegistrations( persistentRegistrations );
				}
			}
		}	
		else
		{
			if ( Trace.isTracing( 15 ) )
				Trace.printf( 15, "Attempting to show volume reservations for %s.",
							  "All Volumes" );
			// The all-volumes text takes the place of a volume name in the no-reservations
			// message.
			m_TwoArguments[0] = Resource.getString( "SE_ALL_VOLUMES" );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			
			try { persistentRegistrations = m_Facade.getPersistentRegistrations(); }
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SHOW_VOL_RES" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
				return;	
			}
			showRegistrations( persistentRegistrations );
		}	
	}
	
	/**
	 * Prints each registration: volume, LUN, access target, registrant count, reservation type and
	 * persistence, then each registrant's port details and whether it holds the reservation.
	 */
	private void showRegistrations( PersistentRegistration[] persistentRegistrations )
	{
		VolumeInterface volumeInterface;
		HostPortInfo hostPortInfo;
		Registrant [] registrants;
		String registeredPortsString;
		int reservedPort;
		
		// Uses m_TwoArguments as the caller left them, so the message names the volume or all
		// volumes.
		if ( persistentRegistrations.length == 0 )
		{
			m_Out.println( MessageFormat.format( Resource.getString( "SE_NO_RES_FOUND_FOR_VOL" ), m_TwoArguments ) );
			return;
		}
		for ( int i = 0; i < persistentRegistrations.length; ++i )
		{
			// A volume reference that no longer resolves prints an empty name rather than stopping
			// the listing.
			volumeInterface = m_SArrayInfo.getVolumeInterfaceFor( persistentRegistrations[i].getVolumeRef() );
			if (volumeInterface != null)
				m_OneArgument[0] = volumeInterface.getDisplayLabel();
			else 
				m_OneArgument[0] = "";
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_VOL_NAME" ), m_OneArgument ) );
			m_OneArgument[0] = new Integer( persistentRegistrations[i].getLun() );
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_LUN" ), m_OneArgument ) );
			// Access shows the default group unless a non-null cluster reference, or failing that
			// a non-null host reference, resolves to a known host group or host.
			m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_DEFAULT_GROUP" );
			m_TwoArguments[1] = "";
			if (!(new ManagementObjectReference( persistentRegistrations[i].getClusterRef().getRefToken() )).isNull())
			{
				ClusterInfo clusterInfo = m_SArrayInfo.getClusterInfoFor(persistentRegistrations[i].getClusterRef());
				if (clusterInfo != null) {
					m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_HOST_GROUP" );
					m_TwoArguments[1] = (clusterInfo.getClusterLabel());
				}
			}
			else if (!(new ManagementObjectReference( persistentRegistrations[i].getHostRef().getRefToken() )).isNull())
			{
				HostInfo hostInfo = m_SArrayInfo.getHostInfoFor(persistentRegistrations[i].getHostRef());
				if (hostInfo != null) {
					m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_HOST" );
					m_TwoArguments[1] = (hostInfo.getHostLabel());
				}
			}
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_ACCESS" ), m_TwoArguments ) );
			m_OneArgument[0] = new Integer( persistentRegistrations[i].getRegistrantList().getRegistrant().length );
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_REGISTRATIONS" ), m_OneArgument ) );
			// The reservation type value indexes m_ReservationTypes directly.
			m_OneArgument[0] = m_ReservationTypes[ persistentRegistrations[i].getReservationTypeID().getValue() ];
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_TYPE" ), m_OneArgument ) );
			// The persistence flag is printed as the global yes or no text.
			if ( persistentRegistrations[i].getPtpl_A() == true )
				m_OneArgument[0] = SamResource.getGlobalString( "YES" );
			else
				m_OneArgument[0] = SamResource.getGlobalString( "NO" );
			m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PERSISTENT" ), m_OneArgument ) );
			
			registrants = persistentRegistrations[i].getRegistrantList().getRegistrant();
			for ( int j = 0; j < registrants.length; ++j )
			{
				hostPortInfo = null;
				// A null host port reference or an unknown port falls back to the raw port name in
				// colon-separated hex, with the not-available text for port name and host.
				if (!(new ManagementObjectReference( registrants[j].getHostPortRef().getRefToken() )).isNull())
					hostPortInfo = m_SArrayInfo.getHostPortInfoFor( registrants[j].getHostPortRef() );
				if ( hostPortInfo != null )
				{
					// Port identifier
					m_OneArgument[0] = hostPortInfo.getHostPortIdentifier();
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_ID" ), m_OneArgument ) );
					// Port name
					m_OneArgument[0] = hostPortInfo.getHostPortLabel();
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_NAME" ), m_OneArgument ) );
					// Host name
					m_OneArgument[0] = hostPortInfo.getHostInfo().getHostLabel();
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_ASSOC_HOST" ), m_OneArgument ) );
				}
				else
				{
					// Port identifier
					m_OneArgument[0] = Convert.toHexWithColonSeparator( 
							registrants[j].getHostPortName().getValue() );
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_ID" ), m_OneArgument ) );
					m_OneArgument[0] = Resource.getString( "SE_SHOW_NOT_AVAILABLE" );
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_PORT_NAME" ), m_OneArgument ) );
					m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_ASSOC_HOST" ), m_OneArgument ) );
				}
				// The registered-ports text is built once and reused below when every registered
				// port holds the reservation.
				registeredPortsString = buildRegisteredPortsString( registrants[j].getRegisteredPorts() );
				m_OneArgument[0] = registeredPortsString;
				m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_CONT_PORT" ), m_OneArgument ) );
				reservedPort = registrants[j].getReservedPort().getValue();
				// Example: reservedPort 1 prints yes with m_ReservedPorts[1], -1 prints yes with
				// the whole registered-ports list, and -2 prints no with an empty port.
				switch(reservedPort)
				{
					case -2: // no port holds the reservation
						m_TwoArguments[0] = SamResource.getGlobalString( "NO" );
						m_TwoArguments[1] = "";
						break;
					case -1: // all registered ports hold the reservation
						m_TwoArguments[0] = SamResource.getGlobalString( "YES" );
						m_TwoArguments[1] = registeredPortsString;
						break;
					default:
						m_TwoArguments[0] = SamResource.getGlobalString( "YES" );
						m_TwoArguments[1] = m_ReservedPorts[reservedPort];
						break;
				}
				m_Out.println( MessageFormat.format( Resource.getString( "SE_SHOW_VOL_RES_HOLDS_RES" ), m_TwoArguments ) );
			}
		}
	}
	
	private String buildRegisteredPortsString( RegisteredPorts registeredPorts )
	{
		// Joins the set ports in the fixed order A0, A1, B0, B1, adding COMMA before each one
		// after the first; with A0 and B1 set the result is the A0 name, COMMA, then the B1 name,
		// and with none set it is empty.
		StringBuffer buf = new StringBuffer();
		boolean portString = false;
		if (registeredPorts.getPortA0() == true)
		{
			portString = true;
			buf.append( m_ReservedPorts[0] );
		}
		if (registeredPorts.getPortA1() == true)
		{
			if (portString == true)
				buf.append( COMMA );
			portString = true;
			buf.append( m_ReservedPorts[1] );
		}
		if (registeredPorts.getPortB0() == true)
		{
			if (portString == true)
				buf.append( COMMA );
			portString = true;
			buf.append( m_ReservedPorts[2] );
		}
		if (registeredPorts.getPortB1() == true)
		{
			if (portString == true)
				buf.append( COMMA );
			buf.append( m_ReservedPorts[3] );
		}
		return buf.toString();
	}
	
	//----------------------------------------------------
	void volumeDistribution() throws ScriptException
	{
		// Moves every volume whose current controller differs from its preferred one back to the
		// preferred controller; the first failure ends the command and leaves the remaining
		// volumes where they are.
		VolumeInfo[]     allVolumes = null;

		ControllerInfo   preferredManager;
		ControllerInfo   currentManager;

		Trace.println( 15, "CommandExecutor.volumeDistribution() for the StorageArray" );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();


		allVolumes = m_SArrayInfo.getVolumeInfos();
		for( int i = 0; i < allVolumes.length; i++ )
		{
		    currentManager   = allVolumes[i].getCurrentManagerInfo();
		    preferredManager = allVolumes[i].getPreferredManagerInfo();
		    // Volumes already on their preferred controller are left alone, so running the command
		    // twice makes no further facade calls.
		    if( !currentManager.equals( preferredManager ) )
		    {
		    	try
		    	{
		    		if ( Trace.isTracing( 15 ) )
		    			Trace.printf( 15, "Volume %s moving to its preferred controller in slot %s",
		    					      allVolumes[i].getUserAssignedLabel(), preferredManager.getControllerSlotName() );
		        	m_Facade.assignVolumeOwnership( allVolumes[i], preferredManager );
		    	}
		    	catch (ManagementOperationFailedException mof)
		    	{
		    		m_OneArgument[0] = new Integer( m_Parser.getLine() );
		    		m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_RESETTING_VOLUME_DISTRIBUTION" ), m_OneArgument );
					m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
					return;						    		
		    	}
		    }
		}
	}
	
	//--------------------------------------------------
	private void mapAndValidateReadAhead( CreateVolumeAttributes args ) throws Exception
	{
		// Fills missing read-ahead and segment size from the array's usage hints and rejects a
		// read-ahead above the array maximum by throwing an Exception whose message is ready to
		// report; the create paths turn it into a handleError call.
		VolumeUsageHint usageHints[] = null;
		VolumeUsage     usage;
		
		usageHints = m_SArrayInfo.getUsageHints();
		// the value for read ahead will be explicitly specified or derived from 
		// the value for usage, which could also have been specified.  if neither
		// was specified, a default usage is used to get the read ahead.
		
		if ( args.m_ArgumentCacheReadPrefetch == null )
		{
			if ( args.m_UsageHint == null )
				usage = new VolumeUsage( VolumeUsage.VOL_USAGE_FILESYSTEM );
				else
					usage = args.m_UsageHint;
	 	        
			// The first hint whose usage matches supplies the read-ahead and, if still unset, the
			// segment size; the loop stops at that hint.
			for (int i = 0; i < usageHints.length; i++)
				if (usage.getValue() == usageHints[i].getUsageHint().getValue())
				{
					args.m_ArgumentCacheReadPrefetch = new Integer( usageHints[i].getReadAhead() );		
					if ( args.m_SegmentSize == null )
	                     args.m_SegmentSize = new Integer( usageHints[i].getSegmentSize() );	
					break;
				    
				}
		}
		// An explicit read-ahead is checked against the same limit used by the set volume command,
		// so both paths reject the same values.
		int maxReadAheadMultiplier = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();
		if ( args.m_ArgumentCacheReadPrefetch.intValue() > maxReadAheadMultiplier )
		{
			m_TwoArguments[0] = new Integer(maxReadAheadMultiplier);
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format (
					            Resource.getString( "SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX" ),
					            m_TwoArguments);
			throw new Exception (m_ErrorString);			
		}
				
		// Segment size can still be missing when read-ahead was given explicitly; it then comes
		// from the filesystem usage hint, and because this loop does not stop early the last
		// matching hint wins.
		if ( args.m_SegmentSize == null )
		{
		   usage = new VolumeUsage( VolumeUsage.VOL_USAGE_FILESYSTEM );
			
		   for (int i = 0; i < usageHints.length; i++)
			if (usage.getValue() == usageHints[i].getUsageHint().getValue())
			{
			    args.m_SegmentSize = new Integer( usageHints[i].getSegmentSize() );
			}
		}
		
		return;
	}

	
	//--------------------------------------------------
	void recopyVolumeCopy( String source, String target, Vector params ) throws ScriptException
	{

	    // Restarts an existing copy pair, first updating priority or write protection when either
	    // option was given.
	    VolumeCopyPriority  copyPriority  = null;
	    boolean idleTargetWriteProt = true; 
		VolumeCopyInfo volumeCopyInfo;
		boolean volumeCopyPriorityChanged = false;
		boolean idleTargetWriteProtChanged = false;
		
		Trace.println( 15, "Recopy volume copy." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		// The pair is looked up before the options are read; a null result was already reported,
		// and the options are still checked before the method ends.
		volumeCopyInfo = getTargetVolumeCopyInfo( source, target );
	    Enumeration params_enum = params.elements();

		while( params_enum.hasMoreElements() )
		{
			Attribute currAttribute = (Attribute)params_enum.nextElement();
			switch ( currAttribute.getAttributeType() )
			{
				case 65: // copy priority
					volumeCopyPriorityChanged = true;
					copyPriority = ( new VolumeCopyPriority( ((IntegerAttributeValuePair)currAttribute).getValue() )  );
					break;

				case 66: // target write protection
						idleTargetWriteProtChanged = true;
						m_ExecutorUtils.setNoRefreshNeeded(false);
						idleTargetWriteProt = 
							((BooleanAttributeValuePair)currAttribute).getValue();						
						break;

				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.getString( 
                        "SE_INVALID_PARAMETER_RECOPY_VOLUME" ), m_OneArgument );

					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
			}
		}
		
		if (volumeCopyInfo != null)
		{
			// Unchanged settings are filled from the pair so setVolumeCopyParams always receives
			// both values.
			if (idleTargetWriteProtChanged == false)
				// then use the current value of idleTargetWriteProt
				// in calls to setVolumeCopyParams
				idleTargetWriteProt = volumeCopyInfo.getIdleTargetWriteProt();
			
            if (volumeCopyPriorityChanged == false)
				// then use the current value of copyPriority
				// in calls to setVolumeCopyParams
                copyPriority =  volumeCopyInfo.getCopyPriority();
            
            Trace.println( 15, "Calling setVolumeCopyParams in the facade." );
            // Parameters are only sent when at least one option was given; a failure here is
            // reported and the copy is still started.
            if ( (idleTargetWriteProtChanged == true) || (volumeCopyPriorityChanged == true)  )
            {
            	try
        		{
        			m_Facade.setVolumeCopyParams( volumeCopyInfo, copyPriority, idleTargetWriteProt );
        		}
        		catch (ManagementOperationFailedException mof)
        		{
        			m_OneArgument[0] = new Integer( m_Parser.getLine() );
        			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ), m_OneArgument );
        			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
        		}
            }
            Trace.println( 15, "Calling startVolumeCopy in the facade.");
			// The copy restarts with whatever parameters the pair now has.
			try {m_Facade.startVolumeCopy(volumeCopyInfo); }
			catch (ManagementOperationFailedException mof)
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_STARTING_COPY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
				return;
			}
		}
		else
			Trace.println( 15, "volume copy info is null." );		
		return;		
	}

	//--------------------------------------------------
	void getVolumeCopySourceCandidates() throws ScriptException
	{
		 
		// Lists volumes the facade accepts as copy sources, each with name, capacity and volume
		// group number in its own block.
		VolumeInterface[] volumeCopySourceCandidates;
		StringBuffer infoValue = new StringBuffer();

		Trace.println( 15, "Recopy volume copy." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
	
		Trace.println( 15, "Calling getVolumeCopySourceCandidates in the facade." );
		try
		{
			volumeCopySourceCandidates = m_Facade.getVolumeCopySourceCandidates();
		}
		catch (ManagementOperationFailedException mof)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_COPY_SOURCE_CANDIDATES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
			return;
		}
		if ( volumeCopySourceCandidates.length == 0 )
		{
			m_Out.println( Resource.getString( "SE_NO_VOLUME_COPY_CANDIDATES_FOUND" ) );
		}
		else
		{
			for( int i=0; i<volumeCopySourceCandidates.length ; i++ )
			{
				infoValue
					.append( Resource.getString( "VOLUME_NAME" ) )
					.append( volumeCopySourceCandidates[i].getDisplayLabel() )
					.append( System.getProperty("line.separator") )
					.append( Resource.getString( "CAPACITY_GB" ) )
					.append( DisplayCapacity.format( volumeCopySourceCandidates[i].getCapacity(), true ).toString() )
					.append( System.getProperty("line.separator") )
					.append( Resource.getString( "VOLUME_GROUP" ) );
				// Sequence number -1 is shown as the invalid-group text instead of a number.
				if ( volumeCopySourceCandidates[i].getVolumeGroupInfo().getSequenceNum() == -1 )
					infoValue.append( Resource.getString( "INVALID_VOLUME_GROUP_STRING" ) );
				else
					infoValue.append( Integer.toString( volumeCopySourceCandidates[i].getVolumeGroupInfo().getSequenceNum() ) );

		  infoValue.append( System.getProperty("line.separator") );
			}
			m_Out.println( infoValue );
		}
		return;
	}

	//--------------------------------------------------
	void showVolumePerformanceStats( Vector volumeParams ) throws ScriptException
	{
		// Collects the named volumes and captures their performance statistics; with no names
		// given, vis stays null when passed to CapturePerfStats.
		VolumeInterface vi = null;
		VolumeInterface[] vis = null;
		CapturePerfStats perfStats;
		Vector volumes = new Vector();
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		if ( volumeParams.size() != 0 )
		{
			for (int i=0; i<volumeParams.size(); i++)
			{
			    try {
			    	vi = m_ExecutorUtils.getVolumeInterface( (String)volumeParams.elementAt(i) );
			    }
			    catch(Exception e)
			    {
			    	m_TwoArguments[0] = volumeParams.elementAt(i);
			    	m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ), m_TwoArguments );
					m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );	
			    }
			    if ( vi == null )
				{
					m_TwoArguments[0] = volumeParams.elementAt(i);
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_VOLUME_NOT_FOUND" ), m_TwoArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
				}
			    else
			    	volumes.addElement( vi );
			}
			// Only names that resolved to a volume are copied into the array handed to the
			// capture.
			vis = new VolumeInterface[volumes.size()];
			volumes.copyInto( vis );
		}
		 
		perfStats = new CapturePerfStats( m_Facade, vis );
		performPerfStatsCapture( perfStats );
		return;
	}
	
	//----------------------------------------------------------------
	private void performPerfStatsCapture( CapturePerfStats perfStats ) throws ScriptException
	{
		// Runs the capture, writing CSV to m_Out, and maps a non-zero result code to an error
		// message.
		int rc = 0;
		int delta = 0;
		int repcount = 0;
		
		// without configured sampling settings, take one sample over 5 seconds
		if ( (ExecutorUtils.m_PerformanceMonitorSampleInterval == 0) &&
			 (ExecutorUtils.m_PerformanceMonitorSampleIterations == 0) ) 
		{
			delta = 5000;
			repcount = 1;
		}
		else
		{
			// Example: an interval of 10 and 3 iterations give delta 10000 ms and repcount 3; the
			// single 5-second sample applies only when both settings are 0.
			delta = ExecutorUtils.m_PerformanceMonitorSampleInterval * 1000;
			repcount = ExecutorUtils.m_PerformanceMonitorSampleIterations;
		}

		// Statistics are written as CSV straight to the command output, for volumes only.
		rc = perfStats.getLatestPerfStats( delta, repcount, new CSVWriter( m_Out ), DataCollectionType.VOLUME );
					
		// Codes 1 to 3 have their own messages; any other non-zero code uses the generic text with
		// the array label.
		if (rc != 0)
		{
			m_OneArgument[0] = m_SArrayInfo.getUserAssignedLabel();
			switch (rc)
			{
				case 1:
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_ACCESS_CONTROLLER_ERROR" ), m_OneArgument );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					break;
		
				case 2:
					m_ErrorString = Resource.getString( "SE_MISMATCHED_BOOT_TIMES" );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					break;
					
				case 3:
					m_ErrorString = Resource.getString( "SE_MISMATCHED_OWNERSHIPS" );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					break;
					
				default:
					m_ErrorString =  MessageFormat.format( Resource.getString( "UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION" ), m_OneArgument );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
		            break;
			}
		}
	}
	
	//----------------------------------------------------------------------------------------------
	// show volume actionProgress [<label>|wwn=<wwn_string>]
	void showVolumeActionProgress( String volumeId ) throws ScriptException
	{
		// Prints the percent complete of the volume's current action and, when known, the time
		// remaining.
		Volume volume;
		VolumeActionProgress volumeActionProgress;
		VolumeInterface vi;
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		try
		{
			// Both lookups are needed: the interface supplies the reference for the progress query
			// and the standard volume info supplies the name of the running action.
			vi = m_ExecutorUtils.getVolumeInterface( volumeId );
			volume = m_ExecutorUtils.getVolumeInfo( volumeId );
		}
	    catch (Exception e)
	    {
	        // the exception is thrown in the case that there is an
	    	// ambiguous name (more than one volume with the name passed in)	    	
	    		
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
			return;
	    } 

	    if ( (vi == null) || (volume == null) )
		{
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );					
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );   						
			return;
		}
		
		try
		 {
			volumeActionProgress = m_Facade.getVolumeActionPercentComplete( vi.getSymbolReference() );
		 }
	    catch (ManagementOperationFailedException mof)
		{
	    	m_TwoArguments[0] = volumeId;
	    	m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_GET_ACTION_PROGRESS" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );   			 					

		    return;
		}          
		m_FourArguments[0] = volumeId;
	    m_FourArguments[1] = SamUtilities.actionPerformedName( volume.getAction().getValue() );
		
	    // A negative percentage or an empty action name prints the no-progress message instead of
	    // a percentage.
	    if ( (volumeActionProgress.getPercentComplete() < 0) || (((String)m_FourArguments[1]).length() == 0) )
	    {
	    	m_Out.println( MessageFormat.format( Resource.getString( "SE_VOLUME_NO_ACTION_PROGRESS" ), m_FourArguments ) );
	    	return;
	    }
	    
	    m_FourArguments[2] = new Integer( volumeActionProgress.getPercentComplete() );
	    // A time above 0 selects the message that includes it; 0 or less uses the version without
	    // time.
	    if (volumeActionProgress.getTimeToCompletion() > 0)
		{
	    	m_FourArguments[3] = new Integer( volumeActionProgress.getTimeToCompletion() );
	    	m_Out.println( MessageFormat.format( Resource.getString( "SE_VOLUME_ACTION_PROGRESS" ), m_FourArguments ) );
		}
		else
			m_Out.println( MessageFormat.format( Resource.getString( "SE_VOLUME_ACTION_PROGRESS_NO_TIME" ), m_FourArguments ) );
	    return;
	}
	
	//----------------------------------------------------------------------------------------------
	// start volume initialize [<volumeId>]
	void startVolumeInitialize( String volumeId ) throws ScriptException
	{
		// Starts formatting the standard volume found by getVolumeInfo, reporting an ambiguous or
		// unknown name first.
		VolumeInfo   volume = null;
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
	    try {
	    	volume = m_ExecutorUtils.getVolumeInfo( volumeId );
	    }
	    catch(Exception e)
	    {
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
			return;
	    }

		if ( volume == null )
		{
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
			return;
		}

		try
		{                   
			m_Facade.startVolumeFormat( volume );
		}
		catch (ManagementOperationFailedException mof)
		{
			m_TwoArguments[0] = volumeId;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_START_VOLUME_INITIALIZE" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );   			 					
		}
		return;
	}
	
	void createMappingCommand( VolumeMapping volumeMapping ) throws ScriptException
	{
		// Plain create request: onlyMap is false, so an already mapped volume has its mapping
		// moved rather than a second one created.
		createMappingCommand( volumeMapping, false );
	}
	
	void createMappingCommand( VolumeMapping volumeMapping, boolean onlyMap )
		throws ScriptException
	{
		// a standard volume or a snapshot
		VolumeInterface volumeInfo;
		// Refreshes and rereads the array info so setVolumeLUNMapping looks up hosts and host
		// groups in current data.
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		// check that the volume exists
		String volumeName = volumeMapping.getVolume();
		
		try 
		{ 
		    // A standard volume is tried first, then a snapshot; either kind is handed to
		    // setVolumeLUNMapping.
		    volumeInfo = m_ExecutorUtils.getVolumeInfo( volumeName );
		    if( volumeInfo == null )
		    	volumeInfo = m_ExecutorUtils.getSnapshotInfo( volumeName ); 
		}
		catch (Exception e)
		{
	    	// the exception will be thrown by getVolumeInfo on ambiguous name (more than
	    	// one volume)    	    			
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
	    	m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
	    	m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			 					
			return;
		}
		if (volumeInfo == null)
		{
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		setVolumeLUNMapping( volumeInfo, volumeMapping, onlyMap );
	}
	
	void deleteVolumeMappings( Vector volumes )
		throws ScriptException
	{
		VolumeMapping searchMapping;
		// for each volume, find its mapping and delete it.
	    for (int i = 0; i < volumes.size(); i++)
	    {
	    	// A fresh search mapping holding only the volume name is used per name, and the loose
	    	// match deletes every mapping of that volume.
	    	searchMapping = new VolumeMapping();
	    	String name = (String)volumes.elementAt(i);
	    	searchMapping.setVolume(name);
	    	deleteVolumeMapping( searchMapping, false );
       }
	}

	void deleteAllVolumeMappings()
		throws ScriptException
	{
		LunMappingInfo [] lunMappingInfos;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Deletes every entry returned by getLunMappingInfos in one pass.
		lunMappingInfos = m_SArrayInfo.getLunMappingInfos();
	    deleteMapping( lunMappingInfos );	    
	}
	
	// this deletes mappings that match the mapping passed in as arguments.
	// match can use more detailed information (host, host group, default group)
	// if requested.
	void deleteVolumeMapping( VolumeMapping volumeMapping, boolean matchMappings )
		throws ScriptException
	{
	    LunMappingInfo [] lunMappingInfos;
	    
	    // matchMappings false matches on the volume alone, true also requires the host, host group
	    // or default group to match.
	    lunMappingInfos = findMappings( volumeMapping, matchMappings );
	    
	    if ( lunMappingInfos == null || lunMappingInfos.length < 1 )
	    {
			m_TwoArguments[0] = volumeMapping.getVolume();
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NOTIFY_DELETE_MAPPING_MISSING_INFO" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );    			
			return;
	    }
	    deleteMapping( lunMappingInfos );
	}
	
	private void deleteMapping( LunMappingInfo [] lunMappingInfos )
		throws ScriptException
	{
		// Mappings are deleted in order; the first failure ends the loop, so later mappings
		// remain.
		try
		{
			for ( int i = 0; i < lunMappingInfos.length; i++ )
			{
				m_Facade.deleteLUNMapping( lunMappingInfos[i] );
			}
		}
		catch (ManagementOperationFailedException mof)
		{
	    	m_OneArgument[0] = new Integer( m_Parser.getLine() );
	    	m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETING_LUN_MAPPING" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );	    	
		}
	}
	
	// this finds mappings given a set of constraints.
	private LunMappingInfo [] findMappings( VolumeMapping volumeMapping,
										    boolean matchMappings )
		throws ScriptException
	{
	    // Returns the mappings whose volume identifier equals the requested volume name,
	    // optionally narrowed by host, host group or default group; nothing matching gives an
	    // empty array, not null.
	    String hostName;
	    String volumeName;
	    LunMappingInfo [] matchedMappings;
	    LunMappingInfo [] lunMappingInfos;
	    ArrayList resultSet = new ArrayList();
	    String uniqueIdentifier;
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();		
	    
		// get some basic data- will match against these
	    volumeName = volumeMapping.getVolume();
	    hostName   = volumeMapping.getClientName();
	    // Each search refreshes first, so every match is made against current mapping data.
	    lunMappingInfos = m_SArrayInfo.getLunMappingInfos();
	    
	    // match the volume name (the wwn for missing volumes, the access volume
	    // label for access volume mappings, the user label otherwise)
        for ( int i = 0; i < lunMappingInfos.length; i++ )
        {
			// The identifier depends on the mapping type: user label for standard volumes and
			// snapshots, world wide name text for missing volumes, and the access volume label for
			// access-volume entries when the search asks for them; other entries are skipped.
			if (lunMappingInfos[i].getMappingType() == LunMappingInfo.MAPPING_TYPE_VOLUME) // volume
			{
				uniqueIdentifier = lunMappingInfos[i].getVolumeInfo().getUserAssignedLabel();
			}
        	else if (lunMappingInfos[i].getMappingType() == LunMappingInfo.MAPPING_TYPE_SNAPSHOT) // snapshot
        	{
        		uniqueIdentifier = lunMappingInfos[i].getSnapshotVolumeInfo().getUserAssignedLabel();
        	}
			else if (lunMappingInfos[i].getMappingType() == LunMappingInfo.MAPPING_TYPE_GHOST_VOLUME) // missing volume
			{
			    uniqueIdentifier =  lunMappingInfos[i].getGhostVolumeInfo().getWorldWideNameString(); 
			}
        	else if ((lunMappingInfos[i].getMappingType() == LunMappingInfo.MAPPING_TYPE_ACCESS_VOLUME) &&	// access volume
				     (volumeMapping.isAccessVolumeMapping()))	
			{
				uniqueIdentifier = Resource.getString( "ACCESS_VOLUME_LABEL" );
			}
			else
				continue;
				
			// Names are compared exactly, with case mattering.
			if (volumeName.equals(uniqueIdentifier))
			{
				if (!matchMappings)
				{
				    // do not need more identifying info
					resultSet.add( lunMappingInfos[i] );
				}
				else
				{
				    // additionally match the host, host group or default group
				    TopologyElement topologyElement = 
				    	          lunMappingInfos[i].getTopologyElement();
					// A named client with a mapped host or group matches only the same kind and
					// label; for example, hostName h1 with LUN_HOST matches a HostInfo labelled h1
					// but not a ClusterInfo labelled h1.
					if ((hostName.length() > 0) && (topologyElement != null)) 
					{
						if (!(volumeMapping.isDefaultGroupMapping()))
						{
							if ( topologyElement instanceof HostInfo &&
								 (volumeMapping.getMappingType() == VolumeMapping.LUN_HOST))
							{
								HostInfo hostInfo = (HostInfo) topologyElement;
								if (hostInfo.getHostLabel().equals(hostName)) 
									resultSet.add(lunMappingInfos[i]);
							}
							else if  ( topologyElement instanceof ClusterInfo &&
									    (volumeMapping.getMappingType() == VolumeMapping.LUN_HOST_GROUP))
							{
								ClusterInfo clusterInfo = (ClusterInfo) topologyElement;
								if (clusterInfo.getClusterLabel().equals(hostName)) 
									resultSet.add(lunMappingInfos[i]);
							}
						}
					}
					else if ((hostName.length() > 0) && (topologyElement == null))
					{
						// A mapping without a host or group counts as a default-group mapping and
						// matches only a default-group search, whether or not a client name was
						// given.
						if (volumeMapping.isDefaultGroupMapping()) 
							resultSet.add(lunMappingInfos[i]);
					}
					else if (topologyElement == null)
					{
						if (volumeMapping.isDefaultGroupMapping()) 
							resultSet.add(lunMappingInfos[i]);
					}
				}
			}
        }
	    // toArray with a correctly sized array gives an empty array when nothing matched.
	    matchedMappings = (LunMappingInfo []) 
	    			resultSet.toArray( new LunMappingInfo[resultSet.size()] );
	    return matchedMappings;
	}

	/**
	 * Clears unreadable sectors for the volumes listed on the command line.
	 * @param volumes The names of the volumes on which unreadable sectors
	 *        will be cleared.
	 */
	void clearUnreadableSectorsForVolumes( Vector volumes )
	throws ScriptException
	{
		// Clears unreadable sectors of each named volume, reporting a bad name or a facade failure
		// and continuing with the next name.
		AbstractVolRef volumeRef;

		Trace.println( 15, "Clear the unreadable sectors command called");
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		for ( int i = 0; i < volumes.size(); i++ )
		{
			String volumeName = (String)volumes.elementAt( i );
			try
			{
				// an ambiguous or unknown name makes this lookup fail
				volumeRef = m_ExecutorUtils.getVolumeInterface( volumeName ).getSymbolReference();
			}
			catch (Exception e)
			{
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );	
				
				m_ErrorString = MessageFormat.format( 
						Resource.getString( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ), m_TwoArguments );			
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );		

				continue;
			}
			// A volume whose reference comes back null is reported as unknown and skipped.
			if (volumeRef == null)
			{
				m_TwoArguments[0] = volumeName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments );
				m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );    			
	    	}
			else
			{
				try
				{
					// A facade failure for one volume is reported and the loop moves to the next
					// name.
					m_Facade.clearUnreadableSectors( volumeRef );
				}
				catch( ManagementOperationFailedException mof )
				{
					m_TwoArguments[0] = volumeName;
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( 
							Resource.getString( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ),
							m_TwoArguments );					
					m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
				}
			}
		}
	}
	
	/**
	 * Clears the unreadable sectors of all volumes on the storage array.
	 */
	void clearAllVolumesUnreadableSectors( )
		throws ScriptException
	{
		// Reads the array's unreadable sector database, derives the affected volumes and clears
		// each; a read failure ends the command, while a clear failure is reported and the loop
		// continues.
		UnreadableSectorTableEntry unreadableSectorTableEntries[];
		Vector volRefs; 
		AbstractVolRef ref;
		// Reused holder for a legacy reference, used only to look up a volume name for error
		// messages.
		LegacyVolRef legacyref = new LegacyVolRef();
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		try
		{
			// Read unreadable sectors
			unreadableSectorTableEntries = m_Facade.readUnreadableSectorDatabase().getDatabase();
		}
		catch (ManagementOperationFailedException mof)
		{
	    	if ( Trace.isTracing( 79 ) )
	        {
	        	Trace.println( 79,
	        			       "MOF exception during reading unreadable sectors, return code " +
	        			       mof.getJALReturnCode().getValue() );
	        }
	    	
	    	m_OneArgument[0] = new Integer( m_Parser.getLine() );
	    	m_ErrorString = MessageFormat.format( 
	    			Resource.getString( "SE_ERROR_READ_CLEAR_UNREADABLE_SECTORS" ),
	    			m_OneArgument );	  		
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
			return;
		}		
		
		// get the affected volumes
		volRefs = JALUtil.getVolumesForUnreadableSectors( unreadableSectorTableEntries );
		// One clear call per affected volume, however many sectors each has in the database.
		for (int i = 0; i < volRefs.size(); i++)
		{
			ref = (AbstractVolRef) volRefs.elementAt( i );
			// send clear unreadable to all volumes
			try
			{
				m_Facade.clearUnreadableSectors( ref );
			}
			catch (ManagementOperationFailedException mof)
			{
				// The failing reference's token is copied into the legacy reference so the array
				// info can supply the volume's name.
				legacyref.setRefToken( ref.getRefToken() );
				m_TwoArguments[0] = m_SArrayInfo.getLegacyVolumeName( legacyref );
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );
				
				m_ErrorString = MessageFormat.format( 
						Resource.getString( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ),
						m_TwoArguments );		
				
				m_ExecutorUtils.handleError( 2, m_ErrorString, mof );		
			}
		}		
	}

	void getVolumeCopyTargetCandidates( String volumeId ) throws ScriptException
	{
		// Lists volumes the facade offers as copy targets for the given source, in the same layout
		// as the source candidate listing.
		VolumeInterface vi;
		VolumeInterface[] volumeCopyTargetCandidates;
		StringBuffer infoValue = new StringBuffer();

		Trace.println( 15, "Get Volume Copy Target Candidates." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// A missing volume id is reported before any lookup is made.
		if (volumeId == null)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_PARAMETER_GET_TARGET_CANDIDATES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );
			return;
		}
		try
		{
		     m_TwoArguments[0] = volumeId;
		     m_TwoArguments[1] = new Integer( m_Parser.getLine() );
		     vi = m_ExecutorUtils.getVolumeInterface( volumeId );
		}
		catch (Exception e)
		{
            // the exception is thrown on ambiguous name (more than one volume)
		    m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
		    m_ErrorString += ( " " + Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" ) );
		    m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			  					
		    return;
		}
		if (vi == null)
	    {
		    m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME" ), m_TwoArguments );
		    m_ExecutorUtils.handleError( 4, m_ErrorString, null );   			  					
		    return;		
	    }
		// Candidates are asked for by the source's generic symbol reference, so any kind of volume
		// can be the source here.
		try { volumeCopyTargetCandidates = m_Facade.getVolumeCopyTargetCandidates( vi.getSymbolReference() ); }
		catch (ManagementOperationFailedException mof)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_COPY_TARGET_CANDIDATES" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
			return;
		}
		if ( volumeCopyTargetCandidates.length == 0 )
	    	m_Out.println( Resource.getString( "SE_NO_VOLUME_COPY_CANDIDATES_FOUND" ) );
		else
		{
			for( int i=0; i<volumeCopyTargetCandidates.length ; i++ )
			{
				infoValue
					.append( Resource.getString( "VOLUME_NAME" ) )
					.append( volumeCopyTargetCandidates[i].getDisplayLabel() )
					.append( System.getProperty("line.separator") )
					.append( Resource.getString( "CAPACITY_GB" ) )
					.append( DisplayCapacity.format( volumeCopyTargetCandidates[i].getCapacity(), true ).toString() )
					.append( System.getProperty("line.separator") )
					.append( Resource.getString( "VOLUME_GROUP" ) );
						  
				if ( volumeCopyTargetCandidates[i].getVolumeGroupInfo().getSequenceNum() == -1 )
					infoValue.append( Resource.getString( "INVALID_VOLUME_GROUP_STRING" ));
				else
					infoValue.append( Integer.toString( volumeCopyTargetCandidates[i].getVolumeGroupInfo().getSequenceNum() ) );
				infoValue.append( System.getProperty("line.separator") );
			}
			m_Out.println( infoValue );
		}
	}

	// deletes the volume with the given world wide name
	void deleteVolumeWithWWN( String wwn ) throws ScriptException
	{
		// Deletes the volume of any kind whose world wide name matches, using its generic symbol
		// reference.
		VolumeInterface volumeInterface;
		AbstractVolRef  volumeRef;
		
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// An unknown world wide name is reported with the name invalid reason.
		if ( (volumeInterface = m_ExecutorUtils.getVolumeInterfaceByWwn( wwn )) == null )
		{
			// no volume with this wwn
			m_TwoArguments[0] = wwn;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		
		// Any kind of volume is deleted through its generic reference.
		volumeRef = volumeInterface.getSymbolReference();
		
		try { m_Facade.deleteVolume( volumeRef ); }
		catch (ManagementOperationFailedException mof)
		{
			m_TwoArguments[0] = wwn;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DELETE_VOLUME" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
		}
	}
	
	/**
	 * Checks the parity of a volume over a range of logical block addresses.
	 * @param volume Volume name.
	 * @param params Parity check parameters.
	 */
	void checkVolumeParity( String volume, Vector params )
		throws ScriptException
	{
		// Scans a standard, non-RAID 0 volume for parity and media errors between two block
		// addresses, calling checkParity repeatedly and resuming after the last block each call
		// covered, logging errors and repairing media errors as they are found.
		VolumeInfo volumeInfo;
		String parityLogFile = null;
		String mediaErrorLogFile = null;
		// Default scan priority used when no priority option is given.
		VolumeScanPriority scanPriority = new VolumeScanPriority( VolumeScanPriority.VOLUME_SCAN_PRIORITY_2 );
		long startLba = 0;
		long endLba;
		// maxLba can exceed 32 bits, so it is kept as a long
		long maxLba;  
		// Remembers the requested start block so progress percentages are measured from it rather
		// than from block 0.
		long tempLba = 0;
		ParityScanResponse parityResponse;
		boolean verbose = false;
		
		Trace.println( 15, "Setting the check volume parity parameters." );

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		try
		{
			volumeInfo = m_ExecutorUtils.getVolumeInfo( volume );
			if (volumeInfo == null)
			{
				m_TwoArguments[0] = volume;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
				// A snapshot name gets its own message saying parity cannot be checked on it; any
				// other unknown name gets the invalid-name reason.
				if (m_ExecutorUtils.getSnapshotInfo( volume ) != null)
					m_ErrorString = MessageFormat.format( Resource.getString( "SE_SNAP_NOT_VALID_CHECK_PARITY" ), m_TwoArguments );
				else
				{
				    m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_CHECK_PARITY" ), m_TwoArguments );
				    m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
				}
				m_ExecutorUtils.handleError( 4, m_ErrorString, null );    			
				return;
			}
		}
		catch (Exception e)
		{
	    	// the exception will be thrown by getVolumeInfo on ambiguous name (more than
	    	// one volume)	    	
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
	    	m_ErrorString = MessageFormat.format( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ), m_TwoArguments );
			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
	    	m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	    	return;
		}

		// a RAID 0 volume has no redundancy to check
		if (volumeInfo.getVolumeGroupInfo().getRaidLevel().getValue() == RAIDLevel.RAID0 )
		{	
			m_TwoArguments[0] = volumeInfo;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_RAIDLEVEL_REDUNDANCY_CHECK" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		
		// The default end is the volume's last block; for example 1,073,741,824 bytes at 512 bytes
		// per block gives 2,097,152 blocks and a maximum of 2,097,151.
		maxLba = endLba = 
			volumeInfo.getCapacity()/volumeInfo.getBlkSize() - 1;

		Enumeration params_enum = params.elements();
	
		// Options override priority, log files, range and verbosity; any other option ends the
		// command before the scan starts.
		while( params_enum.hasMoreElements() )
		{
            Attribute currAttribute = (Attribute)params_enum.nextElement();
			switch ( currAttribute.getAttributeType() )
			{
				case 114: // scan priority
					scanPriority = new VolumeScanPriority( 
							((IntegerAttributeValuePair)currAttribute).
							    getValue() );
					break;
				case 115: // parity error log file
					parityLogFile = 
						((StringAttributeValuePair)
								currAttribute).getValue();
					// An existing parity log is deleted when the option is read, so each run
					// starts with an empty file and errors are then appended to it.
					File parityFile = new File(parityLogFile);
					if (parityFile.exists()) {
						parityFile.delete();
					}
					break;
				case 116: // media error log file
					mediaErrorLogFile = 
						((StringAttributeValuePair)
								currAttribute).getValue();
					// An existing media error log is deleted for the same reason before the scan
					// appends to it.
					File mediaFile = new File(mediaErrorLogFile);
					if (mediaFile.exists()) {
						mediaFile.delete();
					}
					break;
				case 117: // start lba
					startLba = 
						((LongAttributeValuePair)
								currAttribute).getValue();
					// Only an explicit start updates the progress base; without it progress is
					// measured from block 0.
					tempLba = startLba;
					break;
				case 118: // end lba
					endLba = 
						((LongAttributeValuePair)
								currAttribute).getValue();
					break;
				case 119: // verbose
					verbose = 
						((BooleanAttributeValuePair)
								currAttribute).getValue();
					break;
				default:
					m_OneArgument[0] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( Resource.
							         getString( "SE_INVALID_PARAMETER_CHECK_PARITY" ),
					                 m_OneArgument );
					m_ExecutorUtils.handleError( 
							4, m_ErrorString, null );
					return;
			}
		}

		// these are just sanity checks on start and end
		if( (startLba < 0) || (endLba < 0) )
		{
			// Checks run in order: a negative start or end first, then a start beyond the end,
			// then an end beyond the volume's last block.
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_NEGATIVE_LBA_CHECK_PARITY" ),
					m_OneArgument );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		else if( startLba > endLba )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_STARTLBA_GT_ENDLBA_CHECK_PARITY" ),
					m_OneArgument );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		else if( endLba > maxLba )
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_ENDLBA_GT_MAXLBA_CHECK_PARITY" ),
					m_OneArgument );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		Trace.println( 15, "Calling checkParity in the facade." );
		
		// In verbose mode the start, progress and each logged or repaired block are announced on
		// the command output.
		if (verbose) {
			m_OneArgument[0] = volume;
        	m_Out.println( MessageFormat.format( 
        					Resource.getString(
	                        "SE_APC_COMMAND_STARTED" ), m_OneArgument ) );
		}

		// A checkParity call may stop early; its response tells how far it got and why, and the
		// scan continues from the block after that.
		do
		{
		    try
		    {
		        parityResponse = m_Facade.checkParity(
		    	                volumeInfo.getSymbolReference(),
		                        startLba,
		                        endLba,
		                        scanPriority );
		    }
	        catch (ManagementOperationFailedException mof)
	        {
	      		m_TwoArguments[0] = volume; 
	      		m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
	    		m_ErrorString = MessageFormat.format( 
	    				Resource.getString( "SE_ERROR_CHECK_PARITY" ),
	    				m_TwoArguments );       	    
	    		m_ExecutorUtils.handleError( 
	    				2, m_ErrorString, mof );
	    		
	    		return;
	        }
		    // The scan status decides whether to finish, continue, log a parity error, or log and
		    // repair a media error.
		    switch(parityResponse.getParityStatus().getValue()) {
			    case ParityStatus.PARITY_STATUS_OK: // complete
			    	m_OneArgument[0] = volume;
			    	// The scan has completed so output to the console and return.
			    	m_Out.println( MessageFormat.format( 
                            Resource.getString(
                            "SE_APC_COMMAND_COMPLETE" ), m_OneArgument ) );
			        return;
			    // Example for the percentage: start 0, end 1000, and a call ending at block 500
			    // sets startLba to 501 and prints (501 - 0 - 1) / 1000 * 100 = 50.
			    case ParityStatus.PARITY_STATUS_TIMEOUT: // continue
			    	startLba = parityResponse.getEndingLBA() + 1;
			    	if (verbose)
			    	{
			    		int currentPc;
			    		// A one-block range reports 0 percent instead of dividing by zero.
			    		if ((endLba - tempLba) == 0)
			    			currentPc = 0;
			    		else
			    			currentPc = (int)(((double)(startLba - tempLba - 1) /
			    				     (endLba - tempLba)) * 100);
					    m_TwoArguments[0] = volume;
					    m_TwoArguments[1] = new Integer(currentPc);
					    m_Out.println( MessageFormat.format( Resource.
					    		   getString("SE_APC_COMMAND_PERCENT_COMPLETE" ), m_TwoArguments ) );
			    	}
					break;
				// A parity error is logged and scanning resumes after that block; nothing is
				// repaired during the scan.
				case ParityStatus.PARITY_STATUS_PARITY_ERROR: // parity error
					if (verbose) 
					{
						m_TwoArguments[0] = 
							new Long(parityResponse.getEndingLBA());
						m_TwoArguments[1] = (parityLogFile == null ? "stdout" : parityLogFile);
						m_Out.println( MessageFormat.format( Resource.
							getString( "SE_APC_COMMAND_LOG_PARITY_ERROR" ), m_TwoArguments ) );
					}
					logParityError(parityResponse.getEndingLBA(), parityLogFile);
				    startLba = parityResponse.getEndingLBA() + 1;
					break;
				// A media error is logged, repaired through repairMedia, and scanning resumes
				// after that block.
				case ParityStatus.PARITY_STATUS_MEDIA_ERROR: // media error
					if (verbose) {
						m_TwoArguments[0] =
							new Long(parityResponse.getEndingLBA());
						m_TwoArguments[1] = (mediaErrorLogFile == null ? "stdout" : mediaErrorLogFile);
						m_Out.println( MessageFormat.format( Resource.
							getString( "SE_APC_COMMAND_LOG_MEDIA_ERROR" ), m_TwoArguments ) );
					}
					logMediaError(parityResponse.getEndingLBA(), mediaErrorLogFile);
					if (verbose) {
						m_TwoArguments[0] = volume;
						m_TwoArguments[1] = 
							new Long(parityResponse.getEndingLBA());
						m_Out.println( MessageFormat.format( Resource.
							   getString( "SE_APC_COMMAND_REPAIR_MEDIA_ERROR" ), m_TwoArguments ) );
					}
				    Trace.println( 15, "Sending repairMedia command to facade." );
				    try
				    {
				      	// A failed repair ends the scan with the check parity error message.
				      	m_Facade.repairMedia( 
				                volumeInfo.getSymbolReference(),
				                parityResponse.getEndingLBA() );
				    }
			        catch (ManagementOperationFailedException mof)
			        {
			      		m_TwoArguments[0] = volume; 
			      		m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
			    		m_ErrorString = MessageFormat.format( 
			    				Resource.getString( "SE_ERROR_CHECK_PARITY" ),
			    				m_TwoArguments );       	    
			    		m_ExecutorUtils.handleError( 
			    				2, m_ErrorString, mof );
			    		
			    		return;
			        }
				    startLba = parityResponse.getEndingLBA() + 1;
				    break;
				// Any other status ends the scan with an error.
				default:
					m_TwoArguments[0] = volume;	
					m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
					m_ErrorString = MessageFormat.format( 
							Resource.getString( "SE_ERROR_CHECK_PARITY" ),
							m_TwoArguments );       	    
					m_ExecutorUtils.handleError( 
							2, m_ErrorString, null );
					return;
			}
		} while ((startLba <= endLba) && !(parityResponse.getParityStatus().getValue() == ParityStatus.PARITY_STATUS_OK));

}
	
	private void logMediaError( long lba, String outputFileName )
	throws ScriptException
	{
		// Without a file name the block number goes to the command output; otherwise it is
		// appended as one line to the file, which is opened and closed for each entry.
		if (outputFileName == null)
			m_Out.println(lba);
		else
		{
			try {
				Trace.println( 15, "Begin writing media error file." );
				// true opens the file for appending, so entries from earlier errors in the same
				// scan are kept.
				OutputStreamWriter fstream = new FileWriter(outputFileName, true);
				PrintWriter outFile = new PrintWriter( fstream );
				outFile.println(lba);
				outFile.close();
				fstream.close();
			}
			catch (IOException ioe) {
				m_TwoArguments[0] = outputFileName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
				m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_ERROR_WRITING_FILE_CHECK_PARITY" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null); 	    		    			
			}
		}
	}
	
	private void logParityError( long lba, String outputFileName )
	throws ScriptException
	{
		// Same as logMediaError, but for blocks with parity errors and the parity log file.
		if (outputFileName == null)
			m_Out.println(lba);
		else
		{
			try {
				Trace.println( 15, "Begin writing parity error file." );
				OutputStreamWriter fstream = new FileWriter(outputFileName, true);
				PrintWriter outFile = new PrintWriter( fstream );
				outFile.println(lba);
				outFile.close();
				fstream.close();
			}
			catch (IOException ioe) {
				m_TwoArguments[0] = outputFileName;
				m_TwoArguments[1] = new Integer( m_Parser.getLine() );					
				m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_ERROR_WRITING_FILE_CHECK_PARITY" ), m_TwoArguments );
				m_ExecutorUtils.handleError( 2, m_ErrorString, null); 	    		    			
			}
		}
	}

	/**
	 * Repairs inconsistent stripe blocks listed in a file of logical block
	 * addresses.  These are the block numbers that are output by a
	 * verbose check volume parity.
	 * @param volume Volume name.
	 * @param lbaFileName File containing list of logical block addresses.
	 * @param verbose When verbose is true various messages are output to the
	 * user during the repair process.
	 */
	void repairVolumeParity( String volume,
			   				 String lbaFileName,
							 boolean verbose)
	throws ScriptException
	{
		// Reads block addresses one per line from a file, as printed by a verbose parity check,
		// and repairs parity at each; a bad line or a failure stops the remaining repairs.
		VolumeInfo    volumeInfo; 
		// Counts file lines from 1 so a parse failure names the line that could not be read as a
		// number.
		int			  lineCount = 1;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		
		try
		{
			volumeInfo = m_ExecutorUtils.getVolumeInfo( volume );
		    if (volumeInfo == null)
	        {
		        m_TwoArguments[0] = volume;
		        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
		        if (m_ExecutorUtils.getSnapshotInfo( volume ) != null)
					m_ErrorString = MessageFormat.format( 
		    				Resource.getString( "SE_SNAP_NOT_VALID_REPAIR_PARITY" ), 
		    				m_TwoArguments );
		        else
		        {
				    m_ErrorString = MessageFormat.format( Resource.
				    		getString( "SE_NO_VOLUME_INFO_REPAIR_PARITY" ), 
		    				m_TwoArguments );					
				    m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
		        }
		        m_ExecutorUtils.handleError( 4, m_ErrorString, null );    
			    return;
		    }
	     }
	     catch (Exception e)
	     {
			m_TwoArguments[0] = volume;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );			
	    	m_ErrorString = MessageFormat.format( 
	    			Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ),
	    			m_TwoArguments );

			m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );			
	    	m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	        return;
	    }

		// read each value and call repair on this lba.
		long maxLba = volumeInfo.getCapacity()/volumeInfo.getBlkSize() - 1;
		String line;
		File lbaFile = new File(lbaFileName);
		try {
			// Opened read-only; readLine returns null at end of file, which ends the loop.
			RandomAccessFile lbaTxtFile = new RandomAccessFile(lbaFile, "r");
			for (; (line = lbaTxtFile.readLine()) != null; lineCount++) {
				// Text that is not a number throws NumberFormatException, caught below together
				// with lineCount.
				long lba = Long.parseLong(line);
				//just in case we have other data in the file
				if ((lba < 0) || (lba > maxLba)) {
					// An address outside 0 to the last block stops processing; repairs for earlier
					// lines have already been sent.
					m_ThreeArguments[0] = line;
					m_ThreeArguments[1] = volume;
					m_ThreeArguments[2] = new Integer( m_Parser.getLine() );
					m_ErrorString = MessageFormat.format( 
							Resource.getString( "SE_INVALID_LBA_REPAIR_PARITY" ),
							m_ThreeArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null);
					return;
				}
				else
				{
					if (verbose) {
						m_TwoArguments[0] = volume;
						m_TwoArguments[1] = new Long(lba);
						m_Out.println( MessageFormat.format(
							Resource.getString( "SE_APC_COMMAND_REPAIR_PARITY_ERROR" ), 
							m_TwoArguments ) );
					}
					Trace.println( 15, "Sending repairParity command to facade." );
					// Each address is repaired with a separate facade call, in file order.
					m_Facade.repairParity( volumeInfo.getSymbolReference(), lba );
				}
			}
			lbaTxtFile.close();
		}
	    catch (ManagementOperationFailedException mof)
	    {
	      	m_TwoArguments[0] = volume; 
	      	m_TwoArguments[1] = new Integer( m_Parser.getLine() );				
			m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_ERROR_REPAIR_PARITY" ),
					m_TwoArguments );       	    
			m_ExecutorUtils.handleError( 
					2, m_ErrorString, mof);
			return;
	    }
		catch( FileNotFoundException fnf ) {
			m_OneArgument[0] = lbaFileName;        	
			m_ErrorString = MessageFormat.format( Resource.
					getString( "SE_FILE_NOT_FOUND_EXCEPTION" ), m_OneArgument);
			m_ExecutorUtils.handleError( 
					2, m_ErrorString, null);
		}
		catch( IOException ioe ) {
			m_OneArgument[0] = lbaFileName;        	
			m_ErrorString = MessageFormat.format( Resource.
					getString( "SE_FILE_IO_EXCEPTION" ), m_OneArgument);
			m_ExecutorUtils.handleError( 
					2, m_ErrorString, null);
		}
		catch( NumberFormatException nfe ) {
			// The message names the file line that failed to parse and the file.
			m_TwoArguments[0] = new Integer( lineCount );
			m_TwoArguments[1] = lbaFileName;
			m_ErrorString = MessageFormat.format( Resource.
					getString( "SE_LONG_NUMBER_FORMAT_EXCEPTION" ), m_TwoArguments);
			m_ExecutorUtils.handleError( 
					2, m_ErrorString, null);
		}
	}

    private void handleScriptException( ScriptException scriptException )
    throws ScriptException
    {
		// Maps the candidate-selection messages from ExecutorUtils to localized texts carrying the
		// script line; any other message falls back to the exception's own text, and the
		// exception's type is kept in every case.
		m_OneArgument[0] = new Integer( m_Parser.getLine() );
		String errorString;

        if ( scriptException.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates" )
		   errorString = MessageFormat.format( Resource.getString( "SE_ERROR_GETTING_VOL_CANDIDATES" ), m_OneArgument );
        else
        if ( scriptException.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )
        	errorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_CANDIDATES_RETURNED" ), m_OneArgument );
        else
        if ( scriptException.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )
    		errorString = MessageFormat.format( Resource.getString( "SE_NO_CANDIDATES_CAPACITY" ), m_OneArgument );
        else
     	if ( scriptException.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )
     		errorString = MessageFormat.format( Resource.getString( "SE_NO_CANDIDATES_GROUP_OR_CAPACITY" ), m_OneArgument );
    	else
    	if ( scriptException.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )
		   errorString = MessageFormat.format( Resource.getString( "SE_INVALID_GROUP_FREE_EXTENT" ), m_OneArgument );
    	else
    		errorString = scriptException.toString();
    	
		// The original exception is not passed as the cause; only its type and the chosen text
		// reach handleError.
		m_ExecutorUtils.handleError( scriptException.getType(), errorString, null );   			 					
    }
}
