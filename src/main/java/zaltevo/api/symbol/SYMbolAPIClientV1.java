/*
 * Wraps a numbered remote procedure interface in typed Java methods, and every method is built the
 * same way. Each one passes a fixed integer and at most one argument to the call method inherited
 * from RPCClient, then casts the result to its declared return type. The constructor hands a new
 * SYMbolAPI to the superclass. The class declares no instance fields, so any state kept between
 * calls lives in the superclass or on the remote side. Methods without input send null, and three
 * methods unbox an Integer or Long reply into a primitive. Multi-step operations get no ordering
 * help here, so callers must sequence them.
 */
package zaltevo.api.symbol;

import zaltevo.api.rpc.RPCClient;

/**
 * Each method differs from its neighbours only in the integer, the argument type and the cast.
 * Where two methods share an argument type, such as loadControllerFirmware (14) and
 * loadControllerNVSRAM (15), the integer alone tells the requests apart, and a mistyped number
 * still compiles. Adding a method means copying the pattern with the right number and return type.
 * A wrong return type shows up only at run time, as a ClassCastException.
 */
public class SYMbolAPIClientV1 extends RPCClient
{
	/**
	 * This is a compile-time constant, because it is static final and set from a literal. Classes
	 * that read it take in the value when they are compiled, so a change here reaches them only
	 * after they are rebuilt too.
	 */
	public final static String SYMBOL_VERSION = "200";
	/**
	 * Each client object gets its own SYMbolAPI instance, built here and handed to RPCClient. This
	 * class keeps no reference of its own to it, so whatever the superclass does with it is its
	 * only use.
	 */
	public SYMbolAPIClientV1( )
	{
		// The instance is created inline because super must be the constructor's first statement.
		super( new SYMbolAPI() );
	}

	/**
	 * Procedure 1 needs no input, so null is sent. The reply is cast to DiscoveryResponse. A reply
	 * of another type fails here with ClassCastException, while a null reply passes the cast and
	 * reaches the caller as null; the same holds for every reference-returning method below.
	 */
	public DiscoveryResponse discoverControllers( )
			throws Exception
	{
		return (DiscoveryResponse)this.call( 1, null );
	}

	/**
	 * The descriptor is forwarded exactly as received. No method here checks its argument for null
	 * or validity, so a null descriptor reaches call unchanged and call decides what happens. Any
	 * exception that call throws passes straight out, since nothing here catches anything.
	 */
	public ReturnCode bindToController( ControllerDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 2, descriptor );
	}

	/**
	 * VolumeGroupOwnershipUpdateDescriptor is also the argument of assignDiskPoolOwnership (583).
	 * One descriptor type serves both, and the method chosen decides which integer is sent.
	 */
	public ReturnCode assignVolumeGroupOwnership( VolumeGroupOwnershipUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 3, descriptor );
	}

	/**
	 * The count is an int passed to call without explicit wrapping. setControllerTime,
	 * getDacstoreIncompatibleVolumes and setVolXferAlertDelayPeriod instead wrap their value in a
	 * Long or Integer themselves before the call.
	 */
	public ReturnCode assignDrivesAsHotSpares( int number )
			throws Exception
	{
		// No range check is made, so 0 or a negative count is sent as given; for example,
		// assignDrivesAsHotSpares(0) sends procedure 4 with 0.
		return (ReturnCode)this.call( 4, number );
	}

	/**
	 * Procedure 5 takes an explicit DriveRefList, where procedure 4 takes only a count. The same
	 * list type is the argument of deassignDrivesAsHotSpares (8), startDriveIdentification (33)
	 * and reprovisionDrive (507), so one list compiles with all of them and only the method picks
	 * the integer.
	 */
	public ReturnCode assignSpecificDrivesAsHotSpares( DriveRefList driveList )
			throws Exception
	{
		return (ReturnCode)this.call( 5, driveList );
	}

	/**
	 * This returns data rather than a status: the reply of procedure 6 is cast to
	 * VolumeCandidateList. The parameter is a single VolumeCandidateRequest, even though it is
	 * named requestList.
	 */
	public VolumeCandidateList getVolumeCandidates( VolumeCandidateRequest requestList )
			throws Exception
	{
		return (VolumeCandidateList)this.call( 6, requestList );
	}

	public ReturnCode createVolume( VolumeCreationDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 7, descriptor );
	}

	/**
	 * This uses the same DriveRefList type as assignSpecificDrivesAsHotSpares. Nothing here checks
	 * that the drives were assigned before, so any list is sent as is.
	 */
	public ReturnCode deassignDrivesAsHotSpares( DriveRefList driveList )
			throws Exception
	{
		return (ReturnCode)this.call( 8, driveList );
	}

	/**
	 * The String parameter is named volumeGroup but goes to procedure 9, while deleteVolumeGroup
	 * sends a String to 236. Since both take a String, the compiler cannot catch a call to one
	 * made in place of the other.
	 */
	public ReturnCode deleteVolume( String volumeGroup )
			throws Exception
	{
		return (ReturnCode) this.call(9, volumeGroup);
	}

	/**
	 * Procedures 10 to 13 all take one String and return ReturnCode, so a drive identifier passed
	 * to setControllerToFailed compiles. Whether the string names the right kind of object is
	 * checked, if at all, outside this class.
	 */
	public ReturnCode setControllerToFailed( String controllerId )
			throws Exception
	{
		return (ReturnCode) this.call( 10, controllerId );
	}
	
	public ReturnCode setDriveToFailed( String driveId )
			throws Exception
	{
		return (ReturnCode) this.call( 11, driveId );
	}

	public ReturnCode startVolumeFormat( String volume )
			throws Exception
	{
		return (ReturnCode) this.call( 12, volume );
	}

	public ReturnCode initializeDrive( String driveId )
			throws Exception
	{
		return (ReturnCode) this.call( 13, driveId );
	}
	
	/**
	 * FirmwareUpdateDescriptor is the argument of five procedures: 14 here, plus 15, 415, 541 and
	 * 686. The descriptor does not choose among them; the method called does.
	 */
	public ReturnCode loadControllerFirmware( FirmwareUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call( 14, descriptor );
	}

	/**
	 * This takes the same descriptor type as loadControllerFirmware, so swapping the two calls
	 * compiles and sends 15 instead of 14, or the reverse.
	 */
	public ReturnCode loadControllerNVSRAM( FirmwareUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call( 15, descriptor );
	}

	/**
	 * This sends null, so nothing from the caller narrows the request; getMelEntries (52), by
	 * contrast, takes a MelExtent.
	 */
	public ReturnCode resetMel( )
			throws Exception
	{
		return (ReturnCode) this.call(16, null );
	}

	/**
	 * setVolumeGroupToOffline (17) and setVolumeGroupToOnline (18) take the same String, so only
	 * the method and its integer decide which state is requested. This class does not track the
	 * current state, so a repeated offline request is simply sent again.
	 */
	public ReturnCode setVolumeGroupToOffline( String volumeGroupId )
			throws Exception
	{
		return (ReturnCode) this.call(17, volumeGroupId );
	}

	public ReturnCode setVolumeGroupToOnline( String volumeGroupId )
			throws Exception
	{
		return (ReturnCode) this.call(18, volumeGroupId );
	}

	public ReturnCode startDriveReconstruction( String driveId )
			throws Exception
	{
		return (ReturnCode) this.call(19, driveId );
	}

	public ReturnCode startVolumeGroupDefrag( String volumeGroupId )
			throws Exception
	{
		return (ReturnCode) this.call(20, volumeGroupId );
	}

	/**
	 * Procedures 21, 22 and 23 each take their own descriptor class. Unlike the String-taking
	 * procedures above, the compiler therefore stops an expansion descriptor from reaching the
	 * migration or segment-sizing request.
	 */
	public ReturnCode startVolumeGroupExpansion( VolumeGroupExpansionDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(21, descriptor );
	}

	public ReturnCode startVolumeRAIDMigration( VolumeRAIDMigrationDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(22, descriptor );
	}

	public ReturnCode startVolumeSegmentSizing( VolumeSegmentSizingDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(23, descriptor );
	}

	/**
	 * Like procedures 10 and 36, procedures 24 and 25 take a controller as a plain String, and the
	 * passive and active requests differ only in their integers.
	 */
	public ReturnCode setControllerToPassive( String controllerId )
			throws Exception
	{
		return (ReturnCode) this.call(24, controllerId );
	}

	public ReturnCode setControllerToActive( String controllerId )
			throws Exception
	{
		return (ReturnCode) this.call(25, controllerId );
	}

	/**
	 * SACacheParamsUpdateDescriptor is used only by procedure 26. The per-volume setter,
	 * setVolumeCacheParams (29), takes VolumeCacheParamsUpdateDescriptor instead.
	 */
	public ReturnCode setSACacheParams( SACacheParamsUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(26, descriptor );
	}

	/**
	 * The label String is forwarded unchanged. No length or character check happens here, so an
	 * empty or null label reaches call as given.
	 */
	public ReturnCode setSAUserLabel( String label )
			throws Exception
	{
		return (ReturnCode) this.call(27, label );
	}

	/**
	 * The long is boxed explicitly with new Long(time), which keeps its value:
	 * setControllerTime(1000L) sends procedure 28 with Long 1000. No unit conversion or range
	 * check happens here, so 0 or a negative value goes out as given. The matching read,
	 * getControllerTime (117), returns a ControllerTime object rather than a long.
	 */
	public ReturnCode setControllerTime( long time )
			throws Exception
	{
		return (ReturnCode) this.call(28, new Long(time) );
	}

	public ReturnCode setVolumeCacheParams( VolumeCacheParamsUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(29, descriptor );
	}

	public ReturnCode setVolumeParams( VolumeParamsUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(30, descriptor );
	}

	/**
	 * setVolumeUserLabel wraps its label in a VolumeLabelUpdateDescriptor, while setSAUserLabel
	 * (27) takes a bare String, so the two label setters are called differently.
	 */
	public ReturnCode setVolumeUserLabel( VolumeLabelUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(31, descriptor );
	}

	/**
	 * startSAIdentification (32) and startDriveIdentification (33) share one stop method,
	 * stopIdentification (34), which takes no argument. This class does not remember which
	 * identification was started, so stop sends the same null request whichever start came before,
	 * or if none did.
	 */
	public ReturnCode startSAIdentification( )
			throws Exception
	{
		return (ReturnCode) this.call(32, null);
	}

	public ReturnCode startDriveIdentification( DriveRefList driveRefList )
			throws Exception
	{
		return (ReturnCode) this.call(33, driveRefList);
	}

	public ReturnCode stopIdentification( )
			throws Exception
	{
		return (ReturnCode) this.call(34, null );
	}

	/**
	 * InterfaceUpdateDescriptor is used only by procedure 35 here. Later interface setters, such
	 * as setIscsiInterfaceProperties (196) and setEthernetInterfaceProperties (407), take their
	 * own descriptor types.
	 */
	public ReturnCode setHostInterfaceParams( InterfaceUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call(35, descriptor );
	}
	
	/**
	 * The parameter is named controllerDescriptor but is a plain String, the same type
	 * setControllerToFailed takes. Procedures 36, 37 and 38 all take a single String.
	 */
	public ReturnCode setControllerToOptimal( String controllerDescriptor )
			throws Exception
	{
		return (ReturnCode) this.call(36, controllerDescriptor );
	}
	
	public ReturnCode setDriveToOptimal( String driveDescriptor ) 
			throws Exception
	{
		return (ReturnCode) this.call(37, driveDescriptor );
	}
	
	public ReturnCode forceVolumeGroupToOptimal( String volumeGroupDescriptor )
			throws Exception
	{
		return (ReturnCode) this.call(38, volumeGroupDescriptor );
	}
	
	/**
	 * Procedure 39 takes no input. getControllerHostIoInterfaces (413), by contrast, takes a
	 * controller String and returns ControllerHostIoInterfacesReturned, a different type.
	 */
	public IOInterfaceTypeDataList getControllerHostInterfaces( )
			throws Exception
	{
		return (IOInterfaceTypeDataList) this.call(39, null );
	}

	/**
	 * Each call requests the whole ObjectBundle anew. This class caches nothing, so repeated calls
	 * repeat the remote request, and a caller that wants a fixed snapshot must keep the returned
	 * object.
	 */
	public ObjectBundle getObjectGraph( )
			throws Exception
	{
		return (ObjectBundle)this.call( 40, null );
	}

	/**
	 * This returns one progress reading per call. Nothing here polls or waits, so a caller
	 * following a long operation must call it repeatedly.
	 */
	public VolumeActionProgress getVolumeActionProgress( String volumeRef )
			throws Exception
	{
		return (VolumeActionProgress)this.call( 41, volumeRef );
	}

	public FailureTypeList getRecoveryFailureList( )
			throws Exception
	{
		return (FailureTypeList)this.call( 42, null );
	}

	/**
	 * getSAData (43) and getObjectGraph (40) both take no input but return different types, and
	 * neither result is kept here.
	 */
	public SAData getSAData( )
			throws Exception
	{
		return (SAData)this.call( 43, null );
	}

	/**
	 * AbstractVolRefList is also the argument of clearPersistentRegistrations (130) and
	 * setVolumeListOnline (548), and it is the return type of getDacstoreIncompatibleVolumes
	 * (116). A list returned by 116 can therefore be passed to any of these without conversion.
	 */
	public VolumePerformanceList getVolumePerformance( AbstractVolRefList list )
			throws Exception
	{
		return (VolumePerformanceList)this.call( 44, list);
	}

	/**
	 * The TrayPositionList is forwarded whole; this side does not check it for empty or duplicate
	 * entries.
	 */
	public ReturnCode setSATrayPositions( TrayPositionList trayPositions )
			throws Exception
	{
		return (ReturnCode)this.call( 45, trayPositions );
	}

	public ReturnCode setVolumeMediaScanParams( VolumeMediaScanParamsUpdateDescriptor update )
			throws Exception
	{
		return (ReturnCode)this.call( 46, update );
	}

	/**
	 * The period is an int passed without explicit boxing, as in assignDrivesAsHotSpares. A period
	 * of 0 or a negative value is sent unchanged.
	 */
	public ReturnCode setSAMediaScanPeriod( int period )
			throws Exception
	{
		return (ReturnCode)this.call( 47, period );
	}

	/**
	 * The caller's ChangeQueryDescriptor is the only input, and this class holds no fields. Any
	 * value needed from one change query to the next must therefore be kept by the caller.
	 */
	public ChangeState getChangeState( ChangeQueryDescriptor query )
			throws Exception
	{
		return (ChangeState)this.call( 48, query );
	}

	/**
	 * This sends null, so the request carries no scope from this side. resetSAConfiguration (237)
	 * is the variant that takes a ResetConfigType.
	 */
	public ReturnCode clearSAConfiguration( )
			throws Exception
	{
		return (ReturnCode)this.call( 49, null );
	}

	/**
	 * This also sends null, so no template is supplied here. createAutoConfig (139), by contrast,
	 * takes an AutoConfigCandidateList.
	 */
	public ReturnCode autoSAConfiguration( )
			throws Exception
	{
		return (ReturnCode)this.call( 50, null );
	}

	/**
	 * getMelExtent (51) returns the MelExtent type that getMelEntries (52), getCriticalMelEntries
	 * (53) and getAlertableMelEntries (565) accept, so its reply can be passed straight to them.
	 * Nothing here requires fetching the extent first.
	 */
	public MelExtent getMelExtent( )
			throws Exception
	{
		return (MelExtent)this.call( 51, null );
	}

	public MelEntryList getMelEntries( MelExtent extent )
			throws Exception
	{
		return (MelEntryList)this.call( 52, extent );
	}

	public MelEntryList getCriticalMelEntries( MelExtent extent )
			throws Exception
	{
		return (MelEntryList)this.call( 53, extent );
	}

	/**
	 * Reads take an NVSRAMRegionId, while writes through setControllerNVSRAM (55) take an
	 * NVSRAMUpdateDescriptor. A region list returned here is therefore not itself accepted by the
	 * setter.
	 */
	public NVSRAMRegionList getControllerNVSRAM( NVSRAMRegionId region )
			throws Exception
	{
		return (NVSRAMRegionList)this.call( 54, region );
	}

	public ReturnCode setControllerNVSRAM( NVSRAMUpdateDescriptor region )
			throws Exception
	{
		return (ReturnCode)this.call( 55, region );
	}

	/**
	 * The EncryptedPassword object is forwarded as the caller built it; this method does not alter
	 * it. setSAViewPassword (696) takes the same type under a different integer.
	 */
	public ReturnCode setSAPassword( EncryptedPassword password )
		throws Exception
	{
		return (ReturnCode)this.call( 56, password );
	}

	/**
	 * This sends null and returns the ReturnCode. A failure inside call reaches the caller as the
	 * thrown exception, since nothing here catches it.
	 */
	public ReturnCode pingController( ) 
		throws Exception
	{
		return (ReturnCode)this.call( 57, null );
	}

	public ReturnCode startVolumeParityCheck( String volume )
		throws Exception
	{
		return (ReturnCode)this.call( 58, volume );
	}

	/**
	 * The reply is cast to Integer and unboxed. A reply of Integer 42 returns 42; a reply of
	 * another type throws ClassCastException; a null reply throws NullPointerException at
	 * intValue, because an int cannot hold null.
	 */
	public int getParityCheckProgress( String volume )
		throws Exception
	{
		return ((Integer)this.call( 59, volume )).intValue();
	}

	public LUNMappings getLUNMappings( String volume )
		throws Exception
	{
		return (LUNMappings)this.call( 61, volume );
	}

	/**
	 * Create procedures 62, 66, 67 and 73 return ReturnCodeWithRef. Their deletes, 63, 70, 68 and
	 * 74, take a single String and return a plain ReturnCode.
	 */
	public ReturnCodeWithRef createSAPortGroup( String name )
		throws Exception
	{
		return (ReturnCodeWithRef)this.call( 62, name );
	}

	public ReturnCode deleteSAPortGroup( String ref )
		throws Exception
	{
		return (ReturnCode)this.call( 63, ref );
	}

	/**
	 * SYMbolRefPair is the argument of moveSAPort (64), moveHost (72) and moveHostPort (76). Since
	 * the pair type is the same for all three, the method chosen is what sets the integer.
	 */
	public ReturnCode moveSAPort( SYMbolRefPair pair )
		throws Exception
	{
		return (ReturnCode)this.call( 64, pair );
	}

	public ReturnCodeWithRef getSAPort( SAPortGetDescriptor descriptor )
		throws Exception
	{
		return (ReturnCodeWithRef)this.call( 65, descriptor );
	}

	public ReturnCodeWithRef createHost( HostCreationDescriptor descriptor )
		throws Exception
	{
		return (ReturnCodeWithRef)this.call( 66, descriptor );
	}

	public ReturnCodeWithRef createCluster( String name )
		throws Exception
	{
		return (ReturnCodeWithRef)this.call( 67, name );
	}

	public ReturnCode deleteCluster( String cluster )
		throws Exception
	{
		return (ReturnCode)this.call( 68, cluster );
	}

	/**
	 * renameCluster (69) and renameHost (71) both take SYMbolRefWithUAL, while renameHostPort (75)
	 * takes a HostPortRenameDescriptor. A host-port rename therefore cannot reuse the cluster or
	 * host argument type.
	 */
	public ReturnCode renameCluster( SYMbolRefWithUAL ual )
		throws Exception
	{
		return (ReturnCode)this.call( 69, ual );
	}

	public ReturnCode deleteHost( String host )
		throws Exception
	{
		return (ReturnCode)this.call( 70, host );
	}

	public ReturnCode renameHost( SYMbolRefWithUAL ual )
		throws Exception
	{
		return (ReturnCode)this.call( 71, ual );
	}

	public ReturnCode moveHost( SYMbolRefPair pair )
		throws Exception
	{
		return (ReturnCode)this.call( 72, pair );
	}

	public ReturnCodeWithRef createHostPort( HostPortCreationDescriptor descriptor )
		throws Exception
	{
		return (ReturnCodeWithRef)this.call( 73, descriptor );
	}

	public ReturnCode deleteHostPort( String ref )
		throws Exception
	{
		return (ReturnCode)this.call( 74, ref );
	}

	public ReturnCode renameHostPort( HostPortRenameDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 75, descriptor );
	}
	
	public ReturnCode moveHostPort( SYMbolRefPair pair )
		throws Exception
	{
		return (ReturnCode)this.call( 76, pair );
	}

	/**
	 * createLUNMapping (77) returns ReturnCodeWithRef. moveLUNMapping (81) takes a
	 * LUNMappingUpdateDescriptor and deleteLUNMapping (78) takes a String, so each mapping step
	 * has its own argument type.
	 */
	public ReturnCodeWithRef createLUNMapping( LUNMappingCreationDescriptor descriptor )
		throws Exception
	{
		return (ReturnCodeWithRef)this.call( 77, descriptor );
	}

	public ReturnCode deleteLUNMapping( String ref )
		throws Exception
	{
		return (ReturnCode)this.call( 78, ref );
	}
	
	public UnlabeledHostPorts getUnlabeledHostPorts()
	   throws Exception
	{
		return (UnlabeledHostPorts)this.call( 79, null );
	}

	public ReturnCode setHostPortType( HostPortTypeUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 80, descriptor );
	}

	public ReturnCode moveLUNMapping( LUNMappingUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 81, descriptor );
	}

	/**
	 * enableFeature takes a FeatureKey while disableFeature (83) takes a Capability, so enabling
	 * and disabling use different argument types. enableFeatureEvaluation (542) also takes a
	 * Capability, and disableFeatureByRef (638) takes a String.
	 */
	public ReturnCode enableFeature( FeatureKey key )
		throws Exception
	{
		return (ReturnCode)this.call( 82, key );
	}

	public ReturnCode disableFeature( Capability cap )
		throws Exception
	{
		return (ReturnCode)this.call( 83, cap );
	}

	/**
	 * The String l1l2 is forwarded unchanged, and the ReturnCodeWithOpaqueData reply is returned
	 * without being read here. getEnclosureStateCaptureData (563) returns the same type.
	 */
	public ReturnCodeWithOpaqueData stateCapture( String l1l2 )
		throws Exception
	{
		return (ReturnCodeWithOpaqueData)this.call( 84, l1l2 );
	}

	public ReturnCode loadDriveFirmware( DriveFirmwareUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 85, descriptor );
	}

	/**
	 * ESMFirmwareUpdateDescriptor is also the argument of loadEsmFirmwareOnMismatch (178); the two
	 * methods differ only by integer.
	 */
	public ReturnCode loadESMFirmware( ESMFirmwareUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 86, descriptor );
	}

	/**
	 * The rh argument is passed as is. As with getControllerNVSRAM, the read returns an
	 * NVSRAMRegionList, while the matching write, setHostSpecificNVSRAM (88), takes its own
	 * descriptor.
	 */
	public NVSRAMRegionList getHostSpecificNVSRAM( NVSRAMRegionIdAndHostIndex rh )
		throws Exception
	{
		return (NVSRAMRegionList)this.call( 87, rh );
	}

	public ReturnCode setHostSpecificNVSRAM( HostSpecificNVSRAMUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 88, descriptor );
	}

	public ReturnCode setBatteryParams( BatteryParamsUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 89, descriptor );
	}

	public ReturnCode assignVolumeOwnership( VolumeOwnershipUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 90, descriptor );
	}

	/**
	 * The reply type here is RuntimeDiagResults. The later diagnostic starts (520, 523, 526 and
	 * 529) instead return ReturnCode and have separate status methods.
	 */
	public RuntimeDiagResults issueRuntimeDiagnostics( RuntimeDiagDescriptor descriptor )
		throws Exception
	{
		return (RuntimeDiagResults)this.call( 91, descriptor );
	}

	public ReturnCode resetController( String controller )
		throws Exception
	{
		return (ReturnCode)this.call( 92, controller );
	}

	/**
	 * quiesceController (93) and unquiesceController (94) take the same String, and
	 * resetController (92) shares that argument type. Nothing here tracks whether a controller is
	 * quiesced, so unquiesce is sent even without an earlier quiesce.
	 */
	public ReturnCode quiesceController( String controller )
		throws Exception
	{
		return (ReturnCode)this.call( 93, controller );
	}

	public ReturnCode unquiesceController( String controller )
		throws Exception
	{
		return (ReturnCode)this.call( 94, controller );
	}

	public ReturnCode startVolumeExpansion( VolumeExpansionDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 95, descriptor );
	}

	/**
	 * This returns a plain ReturnCode, unlike createPITGroup (594) and createPITView (601), which
	 * return ReturnCodeWithRef.
	 */
	public ReturnCode createSnapshot( SnapshotCreationDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 96, descriptor );
	}

	public ReturnCode disableSnapshot( String snapshot )
		throws Exception
	{
		return (ReturnCode)this.call( 97, snapshot );
	}

	/**
	 * recreateSnapshot (98) and setSnapshotParams (99) take the same
	 * SnapshotParamsUpdateDescriptor type, so one descriptor compiles with either and only the
	 * integer differs.
	 */
	public ReturnCode recreateSnapshot( SnapshotParamsUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 98, descriptor );
	}

	public ReturnCode setSnapshotParams( SnapshotParamsUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 99, descriptor );
	}

	/**
	 * SnapshotRefList is shared with disableSnapshotCollection (225), recreateSnapshotCollection
	 * (226) and startSnapshotRollback (567).
	 */
	public RepositoryUtilizationList getRepositoryUtilization( SnapshotRefList list )
		throws Exception
	{
		return (RepositoryUtilizationList)this.call( 100, list );
	}

	/**
	 * This takes the same VolumeExpansionDescriptor type as startVolumeExpansion (95), so one
	 * descriptor can be sent here first and then to 95, though nothing enforces that order. The
	 * reply is cast to Long and unboxed: a reply of Long 2048 gives 2048, and a null reply throws
	 * NullPointerException.
	 */
	public long calculateDVECapacity( VolumeExpansionDescriptor descriptor )
		throws Exception
	{
		return ((Long)this.call( 101, descriptor )).longValue();
	}

	public RLSResults getReadLinkStatus( RLSCommandDescriptor descriptor )
		throws Exception
	{
		return (RLSResults)this.call( 102, descriptor );
	}

	public ReturnCode setRLSBaseline( )
		throws Exception
	{
		return (ReturnCode)this.call( 103, null );
	}

	/**
	 * This unboxes an Integer, as getParityCheckProgress does, so the value returned fits an int
	 * (at most 2147483647). calculateDVECapacity, by contrast, returns a long.
	 */
	public int getMetadataVolumeCapacity( MetadataVolType type )
		throws Exception
	{
		return ((Integer)this.call( 104, type )).intValue();
	}

	public ReturnCode createMetadataVolume( MetadataVolCreationDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 105, descriptor );
	}
	
	/**
	 * activateMirroring (106) and deactivateMirroring (107) both send null. This class does not
	 * record whether mirroring is active, so either request can be sent at any time.
	 */
	public ReturnCode activateMirroring()
		throws Exception 
	{
		return (ReturnCode)this.call(106,null);
	}

	public ReturnCode deactivateMirroring()
		throws Exception
	{
		return (ReturnCode)this.call(107,null);
	}

	public ReturnCode changeSynchronizationPriority( MirrorSyncPriorityDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call(108,descriptor);
	}

	public MirrorVolumeCandidateList getVolumeListForMirroring( MirrorCandidateDescriptor descriptor )
		throws Exception
	{
		return (MirrorVolumeCandidateList)this.call(109,descriptor);
	}

	/**
	 * createMirror returns a plain ReturnCode. The mirror is then named by a String in
	 * removeMirror (112), startSyncMirror (113), suspendMirror (132) and resumeMirror (133).
	 */
	public ReturnCode createMirror( MirrorCreationDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call(110,descriptor);
	}

	public ReturnCode roleChange( MirrorRoleChangeDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call(111,descriptor);
	}

	public ReturnCode removeMirror( String descriptor )
		throws Exception
	{
		return (ReturnCode)this.call(112,descriptor);
	}

	public ReturnCode startSyncMirror( String descriptor )
		throws Exception
	{
		return (ReturnCode)this.call(113,descriptor);
	}
	
	/**
	 * The parameter is an int despite its name, descriptor, and is passed to call without explicit
	 * boxing. startTrayIdentification (115), by contrast, takes a TrayRefList.
	 */
	public ReturnCode startChannelIdentification( int descriptor )
		throws Exception 
	{
		return (ReturnCode)this.call( 114,descriptor);
	}
	
	public ReturnCode startTrayIdentification( TrayRefList descriptor )
		throws Exception
	{
		return (ReturnCode)this.call(115,descriptor);
	}
	
	/**
	 * The long is boxed explicitly with new Long before the call, as setControllerTime does. The
	 * reply is an AbstractVolRefList, a type other methods here accept.
	 */
	public AbstractVolRefList getDacstoreIncompatibleVolumes( long enclosureRef )
		throws Exception
	{
		return (AbstractVolRefList)this.call( 116, new Long(enclosureRef) );
	}
	
	/**
	 * Reading the time returns a ControllerTime object, while setControllerTime (28) takes a bare
	 * long. A value read here cannot be passed back to the setter without first extracting a long
	 * from it.
	 */
	public ControllerTime getControllerTime()
		throws Exception
	{
		return (ControllerTime)this.call(117, null );
	}
	
	/**
	 * Volume copy creation returns ReturnCodeWithRef. removeVolumeCopy (119), startVolumeCopy
	 * (121) and stopVolumeCopy (122) then each take a String.
	 */
	public ReturnCodeWithRef establishVolumeCopy( VolumeCopyCreationDescriptor descriptor )
		throws Exception
	{
		return (ReturnCodeWithRef)this.call( 118, descriptor );
	}
	
	public ReturnCode removeVolumeCopy( String descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 119, descriptor );
	}
	
	public ReturnCode setVolumeCopyParams( VolumeCopyParamsUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 120, descriptor );
	}
	
	public ReturnCode startVolumeCopy( String masterCopyDescriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 121, masterCopyDescriptor );
	}

	public ReturnCode stopVolumeCopy( String volCopyPair )
		throws Exception
	{
		return (ReturnCode)this.call( 122, volCopyPair );
	}
	
	/**
	 * Target candidates are requested for a given volume String, while
	 * getVolumeCopySourceCandidates (124) takes no input; both return a VolumeCopyCandidateList.
	 */
	public VolumeCopyCandidateList getVolumeCopyTargetCandidates( String volumeDescriptor )
		throws Exception
	{
		return (VolumeCopyCandidateList)this.call( 123, volumeDescriptor );
	}
	
	public VolumeCopyCandidateList getVolumeCopySourceCandidates()
		throws Exception
	{
		return (VolumeCopyCandidateList)this.call( 124, null );
	}
	
	public ReturnCode setNetworkParameters( EthernetParamsUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 125, descriptor);
	}
	
	public ReturnCode setRloginCapability( RloginUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 126, descriptor);
	}
	
	/**
	 * The int is boxed explicitly with new Integer, so call receives an Integer equal to period: a
	 * period of 30 sends Integer 30.
	 */
	public ReturnCode setVolXferAlertDelayPeriod( int period )
		throws Exception
	{
		return (ReturnCode)this.call( 127, new Integer( period ) );
	}
	
	/**
	 * getPersistentRegistrations (128) takes no input and getPersistentRegistrationsForVolume
	 * (129) takes a volume String; both return a PersistentRegistrationList. getPRegistrations
	 * (165) and getPRegistrationsForVolume (171) follow the same split, returning a
	 * PRegistrationList.
	 */
	public PersistentRegistrationList getPersistentRegistrations()
		throws Exception
	{
		return (PersistentRegistrationList)this.call( 128, null );
	}

	public PersistentRegistrationList getPersistentRegistrationsForVolume( String volumeRef )
		throws Exception
	{
		return (PersistentRegistrationList)this.call( 129, volumeRef );
	}
	
	/**
	 * Registrations are cleared by AbstractVolRefList. An empty list is sent as is, and what it
	 * clears is decided outside this class.
	 */
	public ReturnCode clearPersistentRegistrations( AbstractVolRefList refList )
		throws Exception{
		return (ReturnCode)this.call( 130, refList );
		
	}
	
	/**
	 * changeMirrorWriteMode (131) and setAutoResync (134) each take their own mirror descriptor
	 * type, while suspendMirror and resumeMirror take a String.
	 */
	public ReturnCode changeMirrorWriteMode( MirrorWriteModeDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 131, descriptor );
	}
	
	public ReturnCode suspendMirror( String mirrorRef )
			throws Exception
	{
		return (ReturnCode)this.call( 132, mirrorRef );
	}
	
	public ReturnCode resumeMirror( String mirrorRef )
			throws Exception
	{
		return (ReturnCode)this.call( 133, mirrorRef );
	}
	
	public ReturnCode setAutoResync( MirrorAutoResyncDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 134, descriptor );	
	}
	/**
	 * activateStagedControllerFirmware (135) and invalidateStagedControllerFirmware (136) both
	 * send null. Nothing here records whether firmware was staged, so either can be called in any
	 * state.
	 */
	public ReturnCode activateStagedControllerFirmware()
			throws Exception
	{
		return (ReturnCode)this.call( 135, null );
	}
	
	public ReturnCode invalidateStagedControllerFirmware()
			throws Exception
	{
		return (ReturnCode)this.call( 136, null );	
	}

	public DriveLogData getDriveLogData( String ref )
			throws Exception
	{
		return (DriveLogData)this.call( 137, ref );
	}

	/**
	 * getAutoConfigCandidates returns an AutoConfigCandidateList, which is the argument type of
	 * createAutoConfig (139), so its reply can be passed straight on.
	 */
	public AutoConfigCandidateList getAutoConfigCandidates( AutoConfigTemplateList list )
			throws Exception
	{
		return (AutoConfigCandidateList)this.call( 138, list );
	}

	public ReturnCode createAutoConfig( AutoConfigCandidateList list )
			throws Exception
	{
		return (ReturnCode)this.call( 139, list );
	}

	/**
	 * autoAssignHotSpares (140) sends null, unlike assignDrivesAsHotSpares (4), which sends a
	 * count, and assignSpecificDrivesAsHotSpares (5), which sends a list.
	 */
	public ReturnCode autoAssignHotSpares()
			throws Exception
	{
		return (ReturnCode)this.call( 140, null );
	}
	
	public HotSpareCoverageList getHotSpareCoverage()
			throws Exception
	{
		return (HotSpareCoverageList)this.call( 141, null );
	}

	/**
	 * The argument is a PhysicalDriveType value, though the parameter is named ref; it is
	 * forwarded unchanged.
	 */
	public HotSpareCandidateList getHotSpareCandidates( PhysicalDriveType ref )
			throws Exception
	{
		return (HotSpareCandidateList)this.call( 142, ref );
	}

	/**
	 * readUnreadableSectorDatabase (143) takes no input, while clearUnreadableSectors (144) takes
	 * one drive String.
	 */
	public UnreadableSectorTableInfo readUnreadableSectorDatabase()
		throws Exception
	{
		return (UnreadableSectorTableInfo)this.call( 143, null );
	}
	
	public ReturnCode clearUnreadableSectors( String driveRef )
		throws Exception
	{
		return (ReturnCode)this.call( 144, driveRef );
	}

	public RemoteCommunicationCheckSampleList communicationCheck( RemoteCommunicationCheckDescriptor descriptor )
			throws Exception
	{
		return (RemoteCommunicationCheckSampleList)this.call( 145, descriptor );
	}

	/**
	 * Drive firmware download spans procedures 146 to 150. This class holds no transfer state and
	 * enforces no order, so the caller must run start, the sends, update and the progress checks
	 * in the sequence the remote side needs. stopDriveFirmwareDownload (149) is sent whenever it
	 * is called.
	 */
	public DriveFirmwareStatus startDriveFirmwareDownload( DriveFirmwareDownload descriptor )
			throws Exception
	{
		return (DriveFirmwareStatus)this.call( 146, descriptor );
	}
	
	/**
	 * Each chunk travels in its own DriveFirmwareChunkDescriptor. Nothing here splits the image or
	 * counts chunks, so the caller builds every descriptor.
	 */
	public ReturnCode sendDriveFirmware( DriveFirmwareChunkDescriptor chunkDescriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 147, chunkDescriptor );
	}
	
	/**
	 * updateDriveFirmware (148) and stopDriveFirmwareDownload (149) both send null, so the request
	 * names no download; which download they affect is decided outside this class.
	 */
	public ReturnCode updateDriveFirmware()
			throws Exception
	{
		return (ReturnCode)this.call( 148, null );
	}
	
	public ReturnCode stopDriveFirmwareDownload()
			throws Exception
	{
		return (ReturnCode)this.call( 149, null );
	}
	
	/**
	 * This returns the same DriveFirmwareStatus type as startDriveFirmwareDownload, so start's
	 * reply and later progress readings can be handled by the same code.
	 */
	public DriveFirmwareStatus getDriveFirmwareDownloadProgress()
			throws Exception
	{
		return (DriveFirmwareStatus)this.call( 150, null );
	}
	
	public ReturnCode recoverVolume( RecoverVolumeDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 151, descriptor );
	}
	
	/**
	 * setDriveChannelState takes a DriveChannelStateDescriptor, while getDriveChannelStatistics
	 * (153) and clearDriveChannelStatistics (154) send null.
	 */
	public ReturnCode setDriveChannelState( DriveChannelStateDescriptor channelState )
			throws Exception
	{
		return (ReturnCode)this.call( 152, channelState );
	}

	public DriveChannelList getDriveChannelStatistics()
			throws Exception
	{
		return (DriveChannelList)this.call( 153, null );
	}
	
	public ReturnCode clearDriveChannelStatistics()
			throws Exception
	{
		return (ReturnCode)this.call( 154, null );
	}
	
	/**
	 * suspendConsistencyGroup (155) and resumeConsistencyGroup (156) take the same String and
	 * differ only in their integer.
	 */
	public ReturnCode suspendConsistencyGroup( String consistencyGroup )
			throws Exception
	{
		return (ReturnCode)this.call( 155, consistencyGroup );
	}
	
	public ReturnCode resumeConsistencyGroup( String consistencyGroup )
			throws Exception
	{
		return (ReturnCode)this.call( 156, consistencyGroup );
	}
	
	public ReturnCode setControllerServiceMode( String controller )
			throws Exception
	{
		return (ReturnCode)this.call( 157, controller );
	}
	
	/**
	 * scanVolume returns a ParityScanResponse. This is separate from startVolumeParityCheck (58),
	 * which returns ReturnCode and whose progress is read through getParityCheckProgress (59).
	 */
	public ParityScanResponse scanVolume( VolumeScanDescriptor scanRequest )
			throws Exception
	{
		return (ParityScanResponse)this.call( 158, scanRequest );
	}
	
	public ReturnCode updateVolumeAttribute( VolumeAttributeUpdateDescriptor updateRequest )
			throws Exception
	{
		return (ReturnCode)this.call( 159, updateRequest );
	}
	
	/**
	 * The record methods 160, 161 and 162 each take their own descriptor.
	 * writeClientMgmtRecordsNoPassword (559) and deleteClientMgmtRecordsNoPassword (560) take the
	 * same write and delete descriptor types under different integers.
	 */
	public ReturnCode writeMgmtClientRecords( MgmtClientRecordWriteDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 160, descriptor );
	}
	
	public MgmtClientRecordReadResult readMgmtClientRecords( MgmtClientRecordReadDescriptor descriptor )
			throws Exception
	{
		return (MgmtClientRecordReadResult)this.call( 161, descriptor );
	}
	
	public ReturnCode deleteMgmtClientRecords( MgmtClientRecordDeleteDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 162, descriptor );
	}

	/**
	 * suspendMirrorList and resumeMirrorList take a MirrorVolumeList, while suspendMirror and
	 * resumeMirror each take one String.
	 */
	public ReturnCode suspendMirrorList(MirrorVolumeList descriptor)
			throws Exception
	{
		return (ReturnCode)this.call(163,descriptor);
	}

	public ReturnCode resumeMirrorList( MirrorVolumeList descriptor )
			throws Exception
	{
		return (ReturnCode)this.call(164,descriptor);
	}

	public PRegistrationList getPRegistrations()
			throws Exception
	{
		return (PRegistrationList)this.call( 165, null );
	}

	public ReturnCode updateTray( TrayUpdateDescriptor trayUpdateDescriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 166,trayUpdateDescriptor );
	}

	public ReturnCode setAlarm( AlarmUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 167,descriptor );
	}

	public ReturnCode issueDiscreteLinesTest()
			throws Exception
	{
		return (ReturnCode)this.call( 168, null );
	}

	/**
	 * requestToRemove (169) takes an RTRUpdateDescriptor and requestRemoval (172) takes an
	 * RTRUpdateDescription. These are two separate types, so each method accepts only its own.
	 */
	public ReturnCode requestToRemove( RTRUpdateDescriptor rtrUpdateDescriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 169,rtrUpdateDescriptor );
	}

	/**
	 * The method sends whichever ControllerRedundancyMode it is given and does not substitute a
	 * value of its own.
	 */
	public ReturnCode setSimplexMode( ControllerRedundancyMode mode )
			throws Exception
	{
		return (ReturnCode)this.call( 170,mode );
	}

	public PRegistrationList getPRegistrationsForVolume( String volumeRef )
			throws Exception
	{
		return (PRegistrationList)this.call( 171, volumeRef );
	}

	public ReturnCode requestRemoval( RTRUpdateDescription descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 172,descriptor );
	}

	public SocStatisticsReturned getSocErrorStatistics( SocCommandDescriptor descriptor )
			throws Exception
	{
		return (SocStatisticsReturned)this.call( 173,descriptor );
	}

	/**
	 * clearSocErrorStatistics takes the tray as a String, while clearDdcNeedsAttention (176) takes
	 * a tray as an int, passed without explicit boxing.
	 */
	public ReturnCode clearSocErrorStatistics( String tray )
			throws Exception
	{
		return (ReturnCode)this.call( 174,tray );
	}

	/**
	 * getDdcLog takes a DdcExtent, following the same extent-in, entries-out shape that
	 * getMelEntries has with MelExtent.
	 */
	public DdcLogDataReturned getDdcLog( DdcExtent ddcExtent )
			throws Exception
	{
		return (DdcLogDataReturned)this.call( 175,ddcExtent );
	}

	public ReturnCode clearDdcNeedsAttention( int tray )
			throws Exception
	{
		return (ReturnCode)this.call( 176,tray );
	}

	/**
	 * This sends null, and nothing in this method asks for confirmation; callers that need a guard
	 * must add it themselves.
	 */
	public ReturnCode powerDownArray()
			throws Exception
	{
		return (ReturnCode)this.call( 177,null );
	}

	public ReturnCode loadEsmFirmwareOnMismatch( ESMFirmwareUpdateDescriptor updateDescriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 178, updateDescriptor );
	}

	/**
	 * addPendingHost (179) and configurePendingHost (180) take the same PendingHost type.
	 * getPendingHosts (181) returns a CheckedPendingHostListReturned rather than PendingHost
	 * values.
	 */
	public ReturnCode addPendingHost( PendingHost pendingHost )
			throws Exception
	{
		return (ReturnCode)this.call( 179,pendingHost );
	}

	public ReturnCode configurePendingHost( PendingHost pendingHost )
			throws Exception
	{
		return (ReturnCode)this.call( 180,pendingHost );
	}

	public CheckedPendingHostListReturned getPendingHosts()
			throws Exception
	{
		return (CheckedPendingHostListReturned)this.call( 181, null );
	}

	public ReturnCode setTrayAttributes( TrayAttributeUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode)this.call( 182,descriptor );
	}

	public EnvCardLogDataReturned getEnvCardLogData( String envCardDescriptor )
			throws Exception
	{
		return (EnvCardLogDataReturned)this.call( 183, envCardDescriptor );
	}

	/**
	 * getSasErrorStatistics (184) and clearSasErrorStatistics (185) both send null, unlike the Soc
	 * pair, which takes a descriptor and a tray String.
	 */
	public SasStatisticsReturned getSasErrorStatistics( )
			throws Exception
	{
		return (SasStatisticsReturned)this.call( 184, null );
	}

	public ReturnCode clearSasErrorStatistics( )
			throws Exception
	{
		return (ReturnCode)this.call( 185, null );
	}

	/**
	 * applyBundleKey takes one BundleKey, while removeBundleKeys (187) sends null.
	 */
	public ReturnCode applyBundleKey( BundleKey bundleKey )
			throws Exception
	{
		return (ReturnCode)this.call( 186,bundleKey );
	}

	public ReturnCode removeBundleKeys( )
			throws Exception
	{
		return (ReturnCode)this.call( 187,null );
	}

	/**
	 * This returns InstanceReturned, the same reply type as createAHostPort (405), while
	 * deleteInitiator (189) takes a String.
	 */
	public InstanceReturned createInitiator( InitiatorCreationDescriptor descriptor )
			throws Exception
	{
		return (InstanceReturned)this.call( 188, descriptor );
	}

	public ReturnCode deleteInitiator( String ref )
			throws Exception
	{
		return (ReturnCode)this.call( 189, ref );
	}

	/**
	 * The GetIscsiSessionsFilter is forwarded as is; a filter that matches nothing is not detected
	 * here.
	 */
	public IscsiSessionsReturned getIscsiSessions( GetIscsiSessionsFilter descriptor )
			throws Exception
	{
		return (IscsiSessionsReturned)this.call( 190, descriptor );
	}

	public IscsiNegotiationDefaultsReturned getIscsiNegotiationDefaults( )
			throws Exception
	{
		return (IscsiNegotiationDefaultsReturned)this.call( 191, null );
	}

	public UnconfiguredInitiatorsReturned getUnconfiguredInitiators( )
			throws Exception
	{
		return (UnconfiguredInitiatorsReturned)this.call( 192, null );
	}

	public ReturnCode setHostProperties( HostPropertiesUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 193, descriptor );
	}

	public ReturnCode setInitiatorProperties( InitiatorPropertiesUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 194, descriptor );
	}

	public ReturnCode setIscsiEntityProperties( IscsiEntityPropertiesUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 195, descriptor );
	}

	public ReturnCode setIscsiInterfaceProperties( IscsiInterfacePropertiesUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 196, descriptor );
	}

	public ReturnCode setTargetProperties( TargetPropertiesUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 197, descriptor );
	}

	/**
	 * sessionId is an int handed to call without explicit boxing. Nothing here ties it to a
	 * session returned by getIscsiSessions.
	 */
	public ReturnCode stopIscsiSession( int sessionId )
			throws Exception
	{
		return (ReturnCode)this.call( 198, sessionId );
	}

	/**
	 * getIscsiStatistics takes an IscsiStatisticsReportType, while setIscsiStatisticsBaseline
	 * (200) sends null.
	 */
	public IscsiStatisticsReturned getIscsiStatistics( IscsiStatisticsReportType type )
			throws Exception
	{
		return (IscsiStatisticsReturned)this.call( 199, type );
	}

	public ReturnCode setIscsiStatisticsBaseline()
			throws Exception
	{
		return (ReturnCode)this.call( 200, null );
	}


	public ReturnCode setStorageArrayProperties( StorageArrayPropertiesUpdateDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call( 201, descriptor );
	}

	/**
	 * This sends null, so no password travels in this request from this side.
	 */
	public ReturnCode validatePassword()
			throws Exception
	{
		return (ReturnCode)this.call( 202, null );
	}

	public ReturnCode refreshIscsiDhcpParameters( String controllerRef )
			throws Exception
	{
		return (ReturnCode) this.call( 203, controllerRef );
	}

	public ReturnCode refreshIsnsServerLocation()
			throws Exception
	{
		return (ReturnCode)this.call( 204, null );
	}

	/**
	 * disableSnapshotCollection (225) and recreateSnapshotCollection (226) take the same
	 * SnapshotRefList type and differ only in their integer.
	 */
	public ReturnCode disableSnapshotCollection(SnapshotRefList refs)
		throws Exception
	{
		return (ReturnCode)this.call(225, refs );
	}

	public ReturnCode recreateSnapshotCollection(SnapshotRefList refs)
		throws Exception
	{
		return (ReturnCode)this.call(226, refs );
	}

	/**
	 * createVolumeGroup (235) returns a plain ReturnCode, and deleteVolumeGroup (236) takes a
	 * String.
	 */
	public ReturnCode createVolumeGroup(VolumeGroupCreationDescriptor descriptor)
			throws Exception
	{
		return (ReturnCode)this.call(235, descriptor);
	}

	public ReturnCode deleteVolumeGroup( String volumeGroup) throws Exception
	{
		return (ReturnCode) this.call( 236, volumeGroup );
	}

	public ReturnCode resetSAConfiguration( ResetConfigType resetType ) throws Exception
	{
		return (ReturnCode) this.call( 237, resetType );
	}

	/**
	 * setVolumeGroupUserLabel and setDiskPoolUserLabel (584) take the same
	 * VolumeGroupLabelUpdateDescriptor type.
	 */
	public ReturnCode setVolumeGroupUserLabel( VolumeGroupLabelUpdateDescriptor name ) throws Exception
	{
		return (ReturnCode) this.call( 238, name );
	}

	public ReturnCode replaceDrive( DriveReplacementDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode) this.call( 239, descriptor );
	}

	/**
	 * getVolumeGroupExpansionCandidates (240) and getDiskPoolExpansionCandidates (628) both return
	 * ExpansionCandidatesReturned from a String argument.
	 */
	public ExpansionCandidatesReturned getVolumeGroupExpansionCandidates(String volumeGroup)
			throws Exception
	{
		return (ExpansionCandidatesReturned) this.call( 240, volumeGroup );
	}
	/**
	 * exportVolumeGroup (241), forceVolumeGroup (242), importVolumeGroup (243) and cancelImport
	 * (257) all take one String. Nothing here requires calling getExportDependencies (254) or
	 * getImportDependencies (258) first.
	 */
	public ReturnCode exportVolumeGroup(String volumeGroup) throws Exception
	{
		return (ReturnCode) this.call( 241, volumeGroup );
	}

	public ReturnCode forceVolumeGroup(String volumeGroup) throws Exception
	{
		return (ReturnCode) this.call( 242, volumeGroup );
	}

	public ReturnCode importVolumeGroup(String volumeGroup) throws Exception
	{
		return (ReturnCode) this.call( 243, volumeGroup );
	}

	/**
	 * activateDiscreteTimeSeries returns a StatStreamIdReturned, and the time-series methods after
	 * it take an int stream id. This class stores no ids, so the caller must keep the id it
	 * receives and pass it back.
	 */
	public StatStreamIdReturned activateDiscreteTimeSeries(DiscreteTimeSeriesDescriptor descriptor)
			throws Exception
	{
		return (StatStreamIdReturned) this.call( 244, descriptor );
	}

	/**
	 * The histogram methods 248, 250 and 251 also take int ids, so an id from activateHistogram
	 * passed to deactivateDiscreteTimeSeries still compiles; the two kinds of id are not told
	 * apart here.
	 */
	public ReturnCode deactivateDiscreteTimeSeries( int id ) throws Exception
	{
		return (ReturnCode) this.call( 245, id );
	}

	/**
	 * statStreamId is passed without explicit boxing, and a stale or unknown id is sent as given.
	 */
	public DiscreteTimeSeriesBundleReturned getDiscreteTimeSeriesBundle( int statStreamId ) throws Exception
	{
		return (DiscreteTimeSeriesBundleReturned) this.call( 246, statStreamId );
	}

	public ReturnCode resetDiscreteTimeSeries(int statStreamId) throws Exception
	{
		return (ReturnCode) this.call( 247, statStreamId );
	}

	public HistogramBundleReturned getHistogramBundle( int statStreamId ) throws Exception
	{
		return (HistogramBundleReturned) this.call( 248, statStreamId );
	}

	public StatStreamIdReturned activateHistogram(HistogramDescriptor descriptor)
			throws Exception
	{
		return (StatStreamIdReturned) this.call( 249, descriptor );
	}

	public ReturnCode deactivateHistogram( int id ) throws Exception
	{
		return (ReturnCode) this.call( 250, id );
	}

	public ReturnCode resetHistogram(int statStreamId) throws Exception
	{
		return (ReturnCode) this.call( 251, statStreamId );
	}

	/**
	 * getCumulativeStatisticsBundle (252) takes one descriptor and returns one bundle.
	 * getCumulativeStatisticsBundles (674) takes a list descriptor and returns a
	 * CumulativeStatisticsBundleListReturned.
	 */
	public CumulativeStatisticsBundleReturned getCumulativeStatisticsBundle( CumulativeStatisticsDescriptor descriptor ) throws Exception
	{
		return (CumulativeStatisticsBundleReturned) this.call( 252, descriptor );
	}

	public ReturnCode resetCumulativeStatistics() throws Exception
	{
		return (ReturnCode) this.call( 253, null );
	}

	public ExportDependenciesReturned getExportDependencies( String volumeGroup ) throws Exception
	{
		return (ExportDependenciesReturned) this.call( 254, volumeGroup );
	}

	/**
	 * deleteSnapshot (255) takes a String, like disableSnapshot (97).
	 */
	public ReturnCode deleteSnapshot( String snapshot ) throws Exception
	{
		return (ReturnCode) this.call( 255, snapshot );
	}

	/**
	 * Unlike deleteVolume (9), which takes a String, this procedure takes a
	 * VolumeDeletionDescriptor.
	 */
	public ReturnCode deleteVolumeFromGroup( VolumeDeletionDescriptor volume ) throws Exception
	{
		return (ReturnCode) this.call( 256, volume );
	}

	public ReturnCode cancelImport( String volumeGroup ) throws Exception
	{
		return (ReturnCode) this.call( 257, volumeGroup );
	}

	public ImportDependenciesReturned getImportDependencies( String volumeGroup ) throws Exception
	{
		return (ImportDependenciesReturned) this.call( 258, volumeGroup );
	}

	public ReturnCode setVolumeProperties( VolumePropertiesUpdateDescriptor descriptor )
		throws Exception
	{
		return (ReturnCode) this.call( 259, descriptor );
	}

	/**
	 * adoptAllDrives (260) sends null, while adoptDrive (261) takes one drive String.
	 */
	public ReturnCode adoptAllDrives() throws Exception
	{
		return (ReturnCode) this.call( 260, null );
	}

	public ReturnCode adoptDrive( String drive ) throws Exception
	{
		return (ReturnCode) this.call( 261, drive );
	}

	public DebugInfoReturned getControllerDebugInformation( DebugInfoExtent extent ) throws Exception
	{
		return (DebugInfoReturned) this.call( 262, extent );
	}

	/**
	 * Procedures 400 to 404 take no input. setIbStatisticsBaseline (404) sends null, like
	 * setIscsiStatisticsBaseline.
	 */
	public IbIocAttributesReturned getIbIocAttributes() throws Exception
	{
		return (IbIocAttributesReturned) this.call (400, null);
	}

	public IbPortPartitionTablesReturned getIbPortPartitionTables() throws Exception
	{
		return (IbPortPartitionTablesReturned) this.call (401,null);
	}

	public IbRdmaChannelsReturned getIbRdmaChannels() throws Exception
	{
		return (IbRdmaChannelsReturned) this.call( 402, null );
	}

	public IbStatisticsReturned getIbStatistics() throws Exception
	{
		return (IbStatisticsReturned) this.call( 403, null );
	}

	public ReturnCode setIbStatisticsBaseline() throws Exception
	{
		return (ReturnCode) this.call( 404, null );
	}

	/**
	 * The parameter type is HostPortCreateDescriptor, which is distinct from the
	 * HostPortCreationDescriptor used by createHostPort (73). The reply is InstanceReturned
	 * instead of ReturnCodeWithRef.
	 */
	public InstanceReturned createAHostPort( HostPortCreateDescriptor hostPortCreate ) throws Exception
	{
		return (InstanceReturned) this.call( 405, hostPortCreate );
	}

	public ReturnCode setEthernetInterfaceProperties( EthernetInterfacePropertiesUpdateDescriptor update ) throws Exception
	{
		return (ReturnCode) this.call( 407, update );
	}

	public ReturnCode setHostPortProperties( HostPortPropertiesUpdateDescriptor hostPortUpdate ) throws Exception
	{
		return (ReturnCode) this.call( 408, hostPortUpdate );
	}

	public ReturnCode setControllerProperties( ControllerPropertiesUpdateDescriptor controllerPropertiesUpdate ) throws Exception
	{
		return (ReturnCode) this.call( 409, controllerPropertiesUpdate );
	}

	/**
	 * startChannelDiagnostics (410) takes a descriptor, while stopChannelDiagnostics (411) and
	 * getChannelDiagnosticsResults (412) send null. The stop and results requests therefore name
	 * no particular run from this side.
	 */
	public ReturnCode startChannelDiagnostics( ChannelDiagnosticDescriptor descriptor ) throws Exception
	{
		return (ReturnCode) this.call( 410, descriptor );
	}

	public ReturnCode stopChannelDiagnostics() throws Exception
	{
		return (ReturnCode) this.call( 411, null );
	}

	public ChannelDiagResultsReturned getChannelDiagnosticsResults() throws Exception
	{
		return (ChannelDiagResultsReturned) this.call( 412, null );
	}

	public ControllerHostIoInterfacesReturned getControllerHostIoInterfaces( String controller ) throws Exception
	{
		return (ControllerHostIoInterfacesReturned) this.call( 413, controller );
	}

	/**
	 * getCtlLockDownInfo (414) takes no input. loadControllerFirmwareOnLockdown (415) takes the
	 * same FirmwareUpdateDescriptor as loadControllerFirmware (14).
	 */
	public LockDownInfoReturned getCtlLockDownInfo() throws Exception
	{
		return (LockDownInfoReturned) this.call( 414, null );
	}

	public ReturnCode loadControllerFirmwareOnLockdown( FirmwareUpdateDescriptor updateDescriptor ) throws Exception
	{
		return (ReturnCode) this.call( 415, updateDescriptor );
	}

	public ReturnCode disableVolumeProtectionInformation( String volumeRef ) throws Exception
	{
		return (ReturnCode) this.call( 416, volumeRef );
	}

	/**
	 * setLockKey (504) sends null, so no key material is passed from this side. importLockKey
	 * (505) and validateLockKey (544) take a LockKeyBlob.
	 */
	public ReturnCode setLockKey() throws Exception
	{
		return (ReturnCode) this.call( 504, null );
	}

	public ReturnCode importLockKey( LockKeyBlob lockKey ) throws Exception
	{
		return (ReturnCode) this.call( 505, lockKey );
	}

	/**
	 * The String parameter nullLockKey is forwarded unchanged, whatever its value. exportLockKey,
	 * createLockKey (509) and methods 516, 517 and 543 all return WrappedLockKeyReturn.
	 */
	public WrappedLockKeyReturn exportLockKey( String nullLockKey ) throws Exception
	{
		return (WrappedLockKeyReturn) this.call( 506, nullLockKey );
	}

	public ReturnCode reprovisionDrive( DriveRefList theDrivesRef ) throws Exception
	{
		return (ReturnCode) this.call( 507, theDrivesRef );
	}

	public ReturnCode secureVolumeGroup( String volumeGroup ) throws Exception
	{
		return (ReturnCode) this.call( 508, volumeGroup );
	}

	public WrappedLockKeyReturn createLockKey( KeyIDInfo keyId ) throws Exception
	{
		return (WrappedLockKeyReturn) this.call( 509, keyId );
	}

	public ReturnCode activateHostPort( String hostPortRef ) throws Exception
	{
		return (ReturnCode) this.call( 510, hostPortRef );
	}

	public ReturnCode activateInitiator( String initiatorRef ) throws Exception
	{
		return (ReturnCode) this.call( 511, initiatorRef );
	}

	public ProductCapabilityList getProductCapabilities() throws Exception
	{
		return (ProductCapabilityList) this.call( 513, null );
	}

	public WrappedLockKeyReturn disableExternalKMS( String nullWrappedLockKeyReturn ) throws Exception
	{
		return (WrappedLockKeyReturn) this.call( 516, nullWrappedLockKeyReturn );
	}

	public WrappedLockKeyReturn enableExternalKMS( String nullWrappedLockKeyReturn ) throws Exception
	{
		return (WrappedLockKeyReturn) this.call( 517, nullWrappedLockKeyReturn );
	}

	/**
	 * installLockKey (518) takes a WrappedLockKeyList and installNewLockKey (519) takes a
	 * NewLockKey; both differ from the LockKeyBlob that importLockKey takes.
	 */
	public ReturnCode installLockKey( WrappedLockKeyList lockKey ) throws Exception
	{
		return (ReturnCode) this.call( 518, lockKey );
	}

	public ReturnCode installNewLockKey( NewLockKey lockKey ) throws Exception
	{
		return (ReturnCode) this.call( 519, lockKey );
	}

	/**
	 * Procedures 520 to 531 cover four diagnostic kinds, each with three methods. Start takes a
	 * FruDiagDescriptor and returns ReturnCode, while status and cancel send null and return
	 * FruDiagReturn. Because status and cancel name no run, which run they reach is decided
	 * outside this class.
	 */
	public ReturnCode startCacheMemoryDiagnostic( FruDiagDescriptor diagnosticDescriptor ) throws Exception
	{
		return (ReturnCode) this.call( 520, diagnosticDescriptor );
	}

	public FruDiagReturn getCacheMemoryDiagnosticStatus() throws Exception
	{
		return (FruDiagReturn) this.call( 521, null );
	}

	public FruDiagReturn cancelCacheMemoryDiagnostic() throws Exception
	{
		return (FruDiagReturn) this.call( 522, null );
	}

	public ReturnCode startCacheBackupDeviceDiagnostic( FruDiagDescriptor diagnosticDescriptor ) throws Exception
	{
		return (ReturnCode) this.call( 523, diagnosticDescriptor );
	}

	public FruDiagReturn getCacheBackupDeviceDiagnosticStatus() throws Exception
	{
		return (FruDiagReturn) this.call( 524, null );
	}

	public FruDiagReturn cancelCacheBackupDeviceDiagnostic() throws Exception
	{
		return (FruDiagReturn) this.call( 525, null );
	}

	public ReturnCode startHostCardDiagnostic( FruDiagDescriptor diagnosticDescriptor ) throws Exception
	{
		return (ReturnCode) this.call( 526, diagnosticDescriptor );
	}

	public FruDiagReturn getHostCardDiagnosticStatus() throws Exception
	{
		return (FruDiagReturn) this.call( 527, null );
	}

	public FruDiagReturn cancelHostCardDiagnostic() throws Exception
	{
		return (FruDiagReturn) this.call( 528, null );
	}

	public ReturnCode startBaseControllerDiagnostic( FruDiagDescriptor diagnosticDescriptor ) throws Exception
	{
		return (ReturnCode) this.call( 529, diagnosticDescriptor );
	}

	public FruDiagReturn getBaseControllerDiagnosticStatus() throws Exception
	{
		return (FruDiagReturn) this.call( 530, null );
	}

	public FruDiagReturn cancelBaseControllerDiagnostic() throws Exception
	{
		return (FruDiagReturn) this.call( 531, null );
	}

	/**
	 * This takes the same FirmwareUpdateDescriptor as loadControllerFirmware; the parameter name
	 * nullPasswordFirmwareDescriptor does not change what is sent.
	 */
	public ReturnCode loadControllerFirmwareNoPassword( FirmwareUpdateDescriptor nullPasswordFirmwareDescriptor ) throws Exception
	{
		return (ReturnCode) this.call( 541, nullPasswordFirmwareDescriptor );
	}

	public ReturnCode enableFeatureEvaluation( Capability value ) throws Exception
	{
		return (ReturnCode) this.call( 542, value );
	}

	public WrappedLockKeyReturn externalKMSReKey( String nullWrappedLockKeyReturn ) throws Exception
	{
		return (WrappedLockKeyReturn) this.call( 543, nullWrappedLockKeyReturn );
	}

	public ReturnCode validateLockKey( LockKeyBlob lockKey ) throws Exception
	{
		return (ReturnCode) this.call( 544, lockKey );
	}

	/**
	 * This takes the same AbstractVolRefList type as getVolumePerformance and returns
	 * VolumeListReturned, unlike setVolumeGroupToOnline, which takes one String.
	 */
	public VolumeListReturned setVolumeListOnline( AbstractVolRefList value ) throws Exception
	{
		return (VolumeListReturned) this.call( 548, value );
	}

	/**
	 * Retrieval spans start (549), continue (550) and cancel (551), each with its own descriptor
	 * type. This class keeps no transfer state between them, so whatever continue needs must be
	 * supplied by the caller in its descriptor.
	 */
	public RawDataRetrieveStartResult startRawDataRetrieve( RawDataRetrieveStartDesc value ) throws Exception
	{
		return (RawDataRetrieveStartResult) this.call( 549, value );
	}

	public RawDataRetrieveResult continueRawDataRetrieve( RawDataRetrieveContinueDesc value ) throws Exception
	{
		return (RawDataRetrieveResult) this.call( 550, value );
	}

	public ReturnCode cancelRawDataRetrieve( RawDataTransferCancelDesc value ) throws Exception
	{
		return (ReturnCode) this.call( 551, value );
	}

	/**
	 * Restore follows the same pattern with 552, 553 and 554, and start and continue both return
	 * RawDataRestoreResult. Both cancel methods take RawDataTransferCancelDesc, so a retrieve
	 * cancel descriptor also compiles with cancelRawDataRestore.
	 */
	public RawDataRestoreResult startRawDataRestore( RawDataRestoreStartDesc value ) throws Exception
	{
		return (RawDataRestoreResult) this.call( 552, value );
	}

	public RawDataRestoreResult continueRawDataRestore( RawDataRestoreContinueDesc value ) throws Exception
	{
		return (RawDataRestoreResult) this.call( 553, value );
	}

	public ReturnCode cancelRawDataRestore( RawDataTransferCancelDesc value ) throws Exception
	{
		return (ReturnCode) this.call( 554, value );
	}

	public ReturnCode setRemoteTargetProperties( InitiatorTargetPropertiesUpdateDescriptor value ) throws Exception
	{
		return (ReturnCode) this.call( 556, value );
	}

	public ReturnCode writeClientMgmtRecordsNoPassword( MgmtClientRecordWriteDescriptor value ) throws Exception
	{
		return (ReturnCode) this.call( 559, value );
	}

	public ReturnCode deleteClientMgmtRecordsNoPassword( MgmtClientRecordDeleteDescriptor value ) throws Exception
	{
		return (ReturnCode) this.call( 560, value );
	}

	public ReturnCode loadFactoryDefaults( FactoryDefaultsDescriptor value ) throws Exception
	{
		return (ReturnCode) this.call( 562, value );
	}

	public ReturnCodeWithOpaqueData getEnclosureStateCaptureData( String value ) throws Exception
	{
		return (ReturnCodeWithOpaqueData) this.call( 563, value );
	}

	/**
	 * This has the same MelExtent argument and MelEntryList result as getMelEntries (52) and
	 * getCriticalMelEntries (53); the integer 565 alone tells it apart.
	 */
	public MelEntryList getAlertableMelEntries( MelExtent value ) throws Exception
	{
		return (MelEntryList) this.call( 565, value );
	}

	public LongLivedOpsProgressReturn getLongLivedOpsProgress() throws Exception
	{
		return (LongLivedOpsProgressReturn) this.call( 566, null );
	}

	/**
	 * Rollback starts with a SnapshotRefList, while cancelSnapshotRollback (568) and
	 * resumeSnapshotRollback (569) each take a single volume String.
	 */
	public ReturnCode startSnapshotRollback( SnapshotRefList snapshotRefList ) throws Exception
	{
		return (ReturnCode) this.call( 567, snapshotRefList );
	}

	public ReturnCode cancelSnapshotRollback( String volumeRef ) throws Exception
	{
		return (ReturnCode) this.call( 568, volumeRef );
	}

	public ReturnCode resumeSnapshotRollback( String volumeRef ) throws Exception
	{
		return (ReturnCode) this.call( 569, volumeRef );
	}

	/**
	 * createScheduleList returns ReturnCodeWithRefList, while modifyScheduleList (571) and
	 * deleteScheduleList (572) return a plain ReturnCode. An empty list is forwarded like any
	 * other.
	 */
	public ReturnCodeWithRefList createScheduleList( ScheduleCreationDescriptorList scheduleDescriptorList ) throws Exception
	{
		return (ReturnCodeWithRefList) this.call( 570, scheduleDescriptorList );
	}

	public ReturnCode modifyScheduleList( ScheduleUpdateDescriptorList scheduleUpdateDescriptorList ) throws Exception
	{
		return (ReturnCode) this.call( 571, scheduleUpdateDescriptorList );
	}

	public ReturnCode deleteScheduleList( ScheduleRefList scheduleRefList ) throws Exception
	{
		return (ReturnCode) this.call( 572, scheduleRefList );
	}

	public IscsiCableDiagnosticsReturn getIscsiCopperCableDiagnostics( IscsiCableDiagnosticsDescriptor iscsiCableDiagnosticsDescriptor ) throws Exception
	{
		return (IscsiCableDiagnosticsReturn) this.call( 573, iscsiCableDiagnosticsDescriptor );
	}

	/**
	 * updatePSUFirmware (574) starts the update with a descriptor, and
	 * getPSUFirmwareUpdateProgress (575) sends null. Nothing here polls, so the caller must repeat
	 * 575 to follow progress.
	 */
	public ReturnCode updatePSUFirmware( PSUFirmwareUpdateDescriptor firmwareUpdateDescriptor ) throws Exception
	{
		return (ReturnCode) this.call( 574, firmwareUpdateDescriptor );
	}

	public PSUFirmwareUpdateStatus getPSUFirmwareUpdateProgress() throws Exception
	{
		return (PSUFirmwareUpdateStatus) this.call( 575, null );
	}

	public TrayTemperatureReturned getEnclosureTemperatures() throws Exception
	{
		return (TrayTemperatureReturned) this.call( 576, null );
	}

	public DriveTemperatureReturned getDriveTemperatures() throws Exception
	{
		return (DriveTemperatureReturned) this.call( 577, null );
	}

	/**
	 * The int is forwarded unchanged, with no unit conversion or range check. The parameter name
	 * says seconds, so 60 sends 60.
	 */
	public ReturnCode setDriveTemperaturePollingInterval( int testIntervalInSeconds ) throws Exception
	{
		return (ReturnCode) this.call( 578, testIntervalInSeconds );
	}

	/**
	 * reserveSupportData returns a ReserveSupportDataReturned, and releaseSupportData (580) takes
	 * an int key. This class keeps no key, so the caller must hold it between the two calls.
	 */
	public ReserveSupportDataReturned reserveSupportData() throws Exception
	{
		return (ReserveSupportDataReturned) this.call( 579, null );
	}

	public ReturnCode releaseSupportData( int reservationKey ) throws Exception
	{
		return (ReturnCode) this.call( 580, reservationKey );
	}

	/**
	 * Disk pool procedures reuse volume group types: assignDiskPoolOwnership (583) takes
	 * VolumeGroupOwnershipUpdateDescriptor and setDiskPoolUserLabel (584) takes
	 * VolumeGroupLabelUpdateDescriptor. Create and delete have their own argument types.
	 */
	public ReturnCode createDiskPool( DiskPoolCreationDescriptor descriptor )
			throws Exception
	{
		return (ReturnCode)this.call(581, descriptor);
	}
	public ReturnCode deleteDiskPool( String diskPoolRef ) throws Exception
	{
		return (ReturnCode)this.call(582, diskPoolRef);
	}
	public ReturnCode assignDiskPoolOwnership( VolumeGroupOwnershipUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(583, descriptor);
	}
	public ReturnCode setDiskPoolUserLabel( VolumeGroupLabelUpdateDescriptor name ) throws Exception
	{
		return (ReturnCode)this.call(584, name);
	}
	/**
	 * Flash cache procedures 585 to 593 mix descriptors and Strings. suspendFlashCache (589) and
	 * resumeFlashCache (593) take the same String, and addDrivesToFlashCache (590) and
	 * removeDrivesFromFlashCache (591) take the same FlashCacheReconfigureDrivesDescriptor, so
	 * each pair differs only in its integer.
	 */
	public ReturnCode createFlashCache( FlashCacheCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(585, descriptor);
	}
	public ReturnCode deleteFlashCache( String descriptor )	throws Exception
	{
		return (ReturnCode)this.call(586, descriptor);
	}
	public ReturnCode enableFlashCacheVolume( VolumeFlashCacheDescriptor vfcDescriptor ) throws Exception
	{
		return (ReturnCode)this.call(587, vfcDescriptor);
	}
	public ReturnCode disableFlashCacheVolume( String descriptor) throws Exception
	{
		return (ReturnCode)this.call(588, descriptor);
	}
	public ReturnCode suspendFlashCache( String flashCacheDescriptor )	throws Exception
	{
		return (ReturnCode)this.call(589, flashCacheDescriptor);
	}
	public ReturnCode addDrivesToFlashCache( FlashCacheReconfigureDrivesDescriptor fcDescriptor ) throws Exception
	{
		return (ReturnCode)this.call(590, fcDescriptor);
	}
	public ReturnCode removeDrivesFromFlashCache( FlashCacheReconfigureDrivesDescriptor fcDescriptor ) throws Exception
	{
		return (ReturnCode)this.call(591, fcDescriptor);
	}
	public ReturnCode setFlashCacheParams( FlashCacheParamsUpdateDescriptor fcuDescriptor ) throws Exception
	{
		return (ReturnCode)this.call(592, fcuDescriptor);
	}
	public ReturnCode resumeFlashCache( String flashCacheDescriptor ) throws Exception
	{
		return (ReturnCode)this.call(593, flashCacheDescriptor);
	}
	/**
	 * createPITGroup (594) returns ReturnCodeWithRef, while createPIT (597) and createCGPIT (599)
	 * return ReturnCodeWithRefList. The deletes take descriptors or ref lists, not these reply
	 * types.
	 */
	public ReturnCodeWithRef createPITGroup( PITGroupCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCodeWithRef)this.call(594, descriptor);
	}
	public ReturnCode deletePITGroup( PITGroupDeletionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(595, descriptor);
	}
	public ReturnCode setPITGroupParams( PITGroupParamsUpdateDescriptor params ) throws Exception
	{
		return (ReturnCode)this.call(596, params);
	}
	public ReturnCodeWithRefList createPIT( PITGroupRefList descriptor ) throws Exception
	{
		return (ReturnCodeWithRefList)this.call(597, descriptor);
	}
	public ReturnCode deletePIT( PITRefList descriptor ) throws Exception
	{
		return (ReturnCode)this.call(598, descriptor);
	}
	public ReturnCodeWithRefList createCGPIT( String cons_ref ) throws Exception
	{
		return (ReturnCodeWithRefList)this.call(599, cons_ref);
	}
	public ReturnCode deleteCGPIT( PITConsistencyGroupPITDeletionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(600, descriptor);
	}
	public ReturnCodeWithRef createPITView( PITViewCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCodeWithRef)this.call(601, descriptor);
	}
	public ReturnCode deletePITView( PITViewDeletionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(602, descriptor);
	}
	public ReturnCode stopPITView( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call(603, descriptor);
	}
	public ReturnCode setPITViewParams( PITViewParamsUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(604, descriptor);
	}
	public ReturnCodeWithRef createPITConsistencyGroup( PITConsistencyGroupCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCodeWithRef)this.call(605, descriptor);
	}
	public ReturnCode deletePITConsistencyGroup( PITConsistencyGroupDeletionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(606, descriptor);
	}
	public ReturnCodeWithRefList addPITConsistencyGroupMember( PITConsistencyGroupAddMemberDescriptorList descriptor ) throws Exception
	{
		return (ReturnCodeWithRefList)this.call(607, descriptor);
	}
	public ReturnCode removePITConsistencyGroupMember( PITConsistencyGroupRemoveMemberDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(608, descriptor);
	}
	public ReturnCode setPITConsistencyGroupParams( PITConsistencyGroupParamsUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(609, descriptor);
	}
	/**
	 * startPITRollback takes a PITRefList, the same type as deletePIT (598). resumePITRollback
	 * (612) and cancelPITRollback (613) each take a single String.
	 */
	public ReturnCode startPITRollback( PITRefList descriptor ) throws Exception
	{
		return (ReturnCode)this.call(610, descriptor);
	}
	public ReturnCode startCGRollback( PITConsistencyGroupRollbackStartDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(611, descriptor);
	}
	public ReturnCode resumePITRollback( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call(612, descriptor);
	}
	public ReturnCode cancelPITRollback( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call(613, descriptor);
	}
	/**
	 * expandConcatVolume returns ReturnCodeWithRef, while trimConcatVolume (615) returns a plain
	 * ReturnCode.
	 */
	public ReturnCodeWithRef expandConcatVolume( ConcatVolumeExpansionDescriptor descriptor ) throws Exception {
		return (ReturnCodeWithRef)this.call(614, descriptor);
	}
	public ReturnCode trimConcatVolume( ConcatVolumeTrimDescriptor descriptor ) throws Exception {
		return (ReturnCode)this.call(615, descriptor);
	}
	/**
	 * PITGroupRefList is shared with createPIT (597), so the same list compiles with both.
	 */
	public PITGroupRepositoryUtilizationListReturned getPITGroupRepositoryUtilization( PITGroupRefList descriptor ) throws Exception
	{
		return (PITGroupRepositoryUtilizationListReturned)this.call(617, descriptor);
	}
	public PITViewRepositoryUtilizationListReturned getPITViewRepositoryUtilization( PITViewRefList descriptor ) throws Exception
	{
		return (PITViewRepositoryUtilizationListReturned)this.call(618, descriptor);
	}
	public PITGroupRollbackUtilizationEstimateReturned estimatePITRollbackRepositoryUtilization( String descriptor ) throws Exception
	{
		return (PITGroupRollbackUtilizationEstimateReturned)this.call(619, descriptor);
	}
	public ReturnCode convertReadOnlyPITViewToReadWrite( PITViewRWConversionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(620, descriptor);
	}

	public ReturnCodeWithRef createPITConsistencyGroupView( PITConsistencyGroupViewCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCodeWithRef)this.call(621, descriptor);
	}

	public ReturnCode deletePITConsistencyGroupView( PITConsistencyGroupViewDeletionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 622, descriptor );
	}

	public ReturnCode stopPITConsistencyGroupView( PITConsistencyGroupViewStopDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 623, descriptor );
	}

	/**
	 * Disk pool settings 624, 625 and 626 each take their own descriptor type, so none of these
	 * descriptors can be passed to another of the three.
	 */
	public ReturnCode setDiskPoolReservedDriveCount( DiskPoolReservedDriveCountUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 624, descriptor );
	}

	public ReturnCode setDiskPoolThreshold( DiskPoolThresholdUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 625, descriptor );
	}

	public ReturnCode setDiskPoolPriority( DiskPoolPriorityUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 626, descriptor );
	}

	public ReturnCode setDiskPoolToComplete( String diskPool ) throws Exception
	{
		return (ReturnCode)this.call( 627, diskPool );
	}

	public ExpansionCandidatesReturned getDiskPoolExpansionCandidates( String diskPool ) throws Exception
	{
		return (ExpansionCandidatesReturned)this.call( 628, diskPool );
	}

	/**
	 * startDiskPoolExpansion takes a DiskPoolExpansionDescriptor, while
	 * getDiskPoolExpansionCandidates (628) returns ExpansionCandidatesReturned. A candidate reply
	 * is therefore not itself the expansion argument.
	 */
	public ReturnCode startDiskPoolExpansion( DiskPoolExpansionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 629, descriptor );
	}

	/**
	 * triggerDPLCoreDumpOnDemand sends null. getDPLCoreDumpInformation (634) takes an int index,
	 * passed without explicit boxing, and the index is not checked here.
	 */
	public DPLCoreDumpOnDemandReturn triggerDPLCoreDumpOnDemand() throws Exception
	{
		return (DPLCoreDumpOnDemandReturn)this.call( 633, null );
	}

	public DPLCoreDumpInfoReturn getDPLCoreDumpInformation( int dumpIndex ) throws Exception
	{
		return (DPLCoreDumpInfoReturn)this.call( 634, dumpIndex );
	}

	public ReturnCode clearDPLCoreDumpNeedsRetrieved() throws Exception
	{
		return (ReturnCode)this.call( 635, null );
	}

	public ReturnCode restartPITView( PITViewRestartDescriptor descriptor )	throws Exception
	{
		return (ReturnCode)this.call(636, descriptor);
	}

	public ReturnCode restartPITConsistencyGroupView( PITConsistencyGroupViewRestartDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 637, descriptor );
	}

	public ReturnCode disableFeatureByRef( String featureRef ) throws Exception
	{
		return (ReturnCode)this.call( 638, featureRef );
	}

	/**
	 * Members are added with two descriptor types, under procedures 639 and 640, so a primary
	 * descriptor cannot reach the secondary request.
	 */
	public ReturnCode addAsyncMirrorGroupPrimaryMember( AsyncMirrorGroupAddPrimaryMemberDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 639, descriptor );
	}

	public ReturnCode addAsyncMirrorGroupSecondaryMember( AsyncMirrorGroupAddSecondaryMemberDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 640, descriptor );
	}

	public ReturnCode changeAsyncMirrorGroupRole( AsyncMirrorGroupRoleChangeDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 642, descriptor );
	}

	public ReturnCode clearAsyncMirrorGroupFaultIndication( AsyncMirrorGroupFaultIndicationClearDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 643, descriptor );
	}

	public ReturnCode clearAsyncMirrorGroupMemberFaultIndication( AsyncMirrorGroupMemberFaultIndicationClearDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 644, descriptor );
	}

	public ReturnCode createAsyncMirrorGroup( AsyncMirrorGroupCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 645, descriptor );
	}

	public ReturnCode deleteAsyncMirrorGroup( AsyncMirrorGroupDeletionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 646, descriptor );
	}

	public ReturnCode deleteAsyncMirrorGroupIncompleteMember( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 647, descriptor );
	}

	/**
	 * Deactivate (648) and activate (649) both send null; as with activateMirroring, no state is
	 * tracked here.
	 */
	public ReturnCode deactivateFibreChannelCheckPointBasedAsyncMirroring() throws Exception
	{
		return (ReturnCode)this.call( 648, null );
	}

	public ReturnCode activateFibreChannelCheckPointBasedAsyncMirroring() throws Exception
	{
		return (ReturnCode)this.call( 649, null );
	}

	public AsyncMirrorGroupSyncProgressListReturned getAsyncMirrorGroupSyncProgress( AsyncMirrorGroupRefList descriptor ) throws Exception
	{
		return (AsyncMirrorGroupSyncProgressListReturned)this.call( 650, descriptor );
	}

	public AsyncMirrorRepositoryUtilizationListReturned getAsyncMirrorRepositoryUtilization( AsyncMirrorGroupMemberRefList descriptor ) throws Exception
	{
		return (AsyncMirrorRepositoryUtilizationListReturned)this.call( 651, descriptor );
	}

	public ReturnCode removeAsyncMirrorGroupMember( AsyncMirrorGroupRemoveMemberDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 654, descriptor );
	}

	/**
	 * Resume (655), suspend (657) and synchronize (658) return AsyncMirrorGroupActionResult rather
	 * than ReturnCode, so callers read their outcome from that type.
	 */
	public AsyncMirrorGroupActionResult resumeAsyncMirrorGroup( AsyncMirrorGroupResumeDescriptor descriptor ) throws Exception
	{
		return (AsyncMirrorGroupActionResult)this.call( 655, descriptor );
	}

	public ReturnCode setAsyncMirrorGroupParams( AsyncMirrorGroupParamsUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 656, descriptor );
	}

	public AsyncMirrorGroupActionResult suspendAsyncMirrorGroup( AsyncMirrorGroupSuspendDescriptor descriptor ) throws Exception
	{
		return (AsyncMirrorGroupActionResult)this.call( 657, descriptor );
	}

	public AsyncMirrorGroupActionResult synchronizeAsyncMirrorGroup( AsyncMirrorGroupSynchronizeDescriptor descriptor ) throws Exception
	{
		return (AsyncMirrorGroupActionResult)this.call( 658, descriptor );
	}

	public DiskPoolMaxReservedDriveCountReturn getDiskPoolMaxReservedDriveCount( String volumeGroup ) throws Exception
	{
		return (DiskPoolMaxReservedDriveCountReturn)this.call( 659, volumeGroup );
	}

	public ReturnCode cancelPendingCGPITCreation( String consistencyGroup ) throws Exception
	{
		return (ReturnCode)this.call( 660, consistencyGroup );
	}

	public ReturnCode cancelPendingPITCreation( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 661, descriptor );
	}

	public ReturnCode revivePITGroup( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 662, descriptor );
	}

	public ReturnCode revivePITView( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 663, descriptor );
	}

	public ReturnCode setPITConsistencyGroupViewParams( PITConsistencyGroupViewParamsUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 664, descriptor );
	}

	/**
	 * Thin volume procedures 665 to 672 each take their own descriptor, except
	 * getThinVolumeExpansionHistory (668), which takes a String whose parameter is named
	 * consistencyGroup.
	 */
	public ReturnCode createThinVolume( ThinVolumeCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(665, descriptor);
	}

	public ReturnCode expandThinVolumeVirtualCapacity( ThinVolumeExpansionDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(666, descriptor);
	}

	public ThinVolumeConsumedCapacityReturned getThinVolumeConsumedCapacity( ThinVolumeRefList descriptor ) throws Exception
	{
		return (ThinVolumeConsumedCapacityReturned)this.call(667, descriptor);
	}

	public ThinVolumeRepositoryExpansionHistoryListReturned getThinVolumeExpansionHistory( String consistencyGroup ) throws Exception
	{
		return (ThinVolumeRepositoryExpansionHistoryListReturned)this.call(668, consistencyGroup);
	}

	public ReturnCode reinitializeThinVolume( ThinVolumeReinitializeDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(669, descriptor);
	}

	public ReturnCode setThinVolumeCapacityThreshold( ThinVolumeThresholdUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(670, descriptor);
	}

	public ReturnCode setThinVolumeExpansionPolicy( ThinVolumeExpansionPolicyUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(671, descriptor);
	}

	public ReturnCode setThinVolumeProvisionedCapacityQuota( ThinVolumeCapacityQuotaUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(672, descriptor);
	}

	public SystemAttributeDefaultsReturned getSystemAttributeDefaults() throws Exception
	{
		return (SystemAttributeDefaultsReturned)this.call(673, null);
	}

	public CumulativeStatisticsBundleListReturned getCumulativeStatisticsBundles( CumulativeStatisticsListDescriptor descriptor ) throws Exception
	{
		return (CumulativeStatisticsBundleListReturned)this.call(674, descriptor);
	}

	/**
	 * createFlashCacheAnalytics takes a descriptor, while start (676), stop (677) and get (678)
	 * take the same String type and differ only in their integer.
	 */
	public ReturnCode createFlashCacheAnalytics( FlashCacheAnalyticsCreationDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(675, descriptor);
	}

	public ReturnCode startFlashCacheAnalytics( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call(676, descriptor);
	}

	public ReturnCode stopFlashCacheAnalytics( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call(677, descriptor);
	}

	public FlashCacheAnalyticsReturned getFlashCacheAnalytics( String descriptor ) throws Exception
	{
		return (FlashCacheAnalyticsReturned)this.call(678, descriptor);
	}

	public ReturnCode convertSnapshotsToPITGroups( SnapshotConversionDescriptor snapshots ) throws Exception
	{
		return (ReturnCode)this.call(679, snapshots);
	}

	public CoWRepositoryAnalysisResultsReturned analyzeCopyOnWriteRepository( CoWRepositoryAnalysisRequest request ) throws Exception
	{
		return (CoWRepositoryAnalysisResultsReturned)this.call(680, request);
	}

	public DatabaseMetadataReturned getDatabaseMetadata() throws Exception
	{
		return (DatabaseMetadataReturned)this.call(681, null);
	}

	public ReturnCode cancelDatabaseRecoveryMode() throws Exception
	{
		return (ReturnCode)this.call(682, null);
	}

	public ReturnCode cancelAsyncMirrorGroupRoleChange( AsyncMirrorGroupRoleChangeCancelDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(683, descriptor);
	}

	public AsyncMirrorGroupConnectivityTestResultsReturned testAsyncMirrorGroupConnectivity( AsyncMirrorGroupConnectivityTestDescriptor descriptor ) throws Exception
	{
		return (AsyncMirrorGroupConnectivityTestResultsReturned)this.call(684, descriptor);
	}

	public FlashCacheStatisticsReturned getFlashCacheStatistics( String descriptor ) throws Exception
	{
		return (FlashCacheStatisticsReturned)this.call(685, descriptor);
	}

	/**
	 * This takes the same FirmwareUpdateDescriptor as loadControllerNVSRAM (15), under a different
	 * integer.
	 */
	public ReturnCode loadControllerNVSRAMNoPassword( FirmwareUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call(686, descriptor);
	}

	public ReturnCode recoverAsyncMirrorGroupMember( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call(687, descriptor);
	}

	/**
	 * forceDiskPoolToOptimal and secureDiskPool take a String named volumeGroup, the same type
	 * that forceVolumeGroupToOptimal (38) and secureVolumeGroup (508) take.
	 */
	public ReturnCode forceDiskPoolToOptimal( String volumeGroup ) throws Exception
	{
		return (ReturnCode)this.call(688, volumeGroup );
	}

	public ReturnCode secureDiskPool( String volumeGroup ) throws Exception
	{
		return (ReturnCode)this.call(689, volumeGroup );
	}

	/**
	 * enableASUP (690) and disableASUP (691) send null, while setAsupStatus (710) sends an
	 * AsupStatus value.
	 */
	public ReturnCode enableASUP() throws Exception
	{
		return (ReturnCode)this.call( 690, null );
	}

	public ReturnCode disableASUP() throws Exception
	{
		return (ReturnCode)this.call( 691, null );
	}

	public ScsiRemoteConnectionsReturned getAsyncMirrorGroupRemoteConnections(String descriptor)
			throws Exception
	{
		return (ScsiRemoteConnectionsReturned)this.call( 692,descriptor );
	}

	public AsyncMirrorSyncStatisticsListReturned getAsyncMirrorSyncStatistics(AsyncMirrorSyncStatisticsRequestDescriptor descriptor)
			throws Exception
	{
		return (AsyncMirrorSyncStatisticsListReturned)this.call( 693,descriptor );
	}

	/**
	 * Both this method and getAsyncMirrorGroupRemoteConnections (692) return
	 * ScsiRemoteConnectionsReturned, but one takes an InitiatorTargetInitialProperties and the
	 * other a String.
	 */
	public ScsiRemoteConnectionsReturned getRemoteConnections(InitiatorTargetInitialProperties descriptor)
			throws Exception
	{
		return (ScsiRemoteConnectionsReturned)this.call( 694, descriptor );
	}

	public ReturnCode resetAsyncMirrorSyncStatistics(AsyncMirrorSyncStatisticsResetDescriptor descriptor)
			throws Exception
	{
		return (ReturnCode)this.call( 695, descriptor);
	}

	/**
	 * setSAViewPassword takes the same EncryptedPassword type as setSAPassword (56).
	 * getSAViewPasswordDigest (697) returns an SAViewPasswordDigestReturned, not an
	 * EncryptedPassword.
	 */
	public ReturnCode setSAViewPassword(EncryptedPassword password)
			throws Exception
	{
		return (ReturnCode)this.call( 696, password );
	}

	public SAViewPasswordDigestReturned getSAViewPasswordDigest()
			throws Exception
	{
		return (SAViewPasswordDigestReturned)this.call( 697, null );
	}

	/**
	 * SNMP adds return ReturnCodeWithRefList, while removes take ref list types and most setters
	 * take descriptor lists. An empty list is sent as is.
	 */
	public ReturnCodeWithRefList addSNMPCommunity(SNMPCommunityAddDescriptorList descriptor)
			throws Exception
	{
		return (ReturnCodeWithRefList)this.call( 698, descriptor );
	}

	public ReturnCodeWithRefList addSNMPTrapDestination(SNMPTrapDestinationAddDescriptorList descriptor)
	   		throws Exception
	{
		return (ReturnCodeWithRefList)this.call( 699, descriptor );
	}

	public ReturnCode removeSNMPCommunity(SNMPCommunityRefList descriptor)
			throws Exception
	{
		return (ReturnCode)this.call( 700, descriptor );
	}

	public ReturnCode removeSNMPTrapDestination(SNMPTrapDestinationRefList descriptor)
			throws Exception
	{
		return (ReturnCode)this.call( 701, descriptor );
	}

	public ReturnCode setSNMPCommunityParams(SNMPCommunityParamsUpdateDescriptorList descriptor)
			throws Exception
	{
		return (ReturnCode)this.call( 702, descriptor );
	}

	public ReturnCode setSNMPSystemVariables(SNMPSystemVariablesUpdateDescriptor descriptor)
			throws Exception
	{
		return (ReturnCode)this.call( 703, descriptor );
	}

	public ReturnCode setSNMPTrapDestinationParams(SNMPTrapDestinationParamsUpdateDescriptorList descriptor)
			throws Exception
	{
		return (ReturnCode)this.call( 704, descriptor );
	}

	/**
	 * startDiskPoolReduction takes a descriptor, while getDiskPoolReductionDriveCount (706) takes
	 * a String.
	 */
	public ReturnCode startDiskPoolReduction(DiskPoolReductionDescriptor descriptor)
	   		throws Exception
	{
		return (ReturnCode)this.call( 705, descriptor );
	}

	public DiskPoolReductionDriveCountReturn getDiskPoolReductionDriveCount(String descriptor)
	   		throws Exception
   	{
    	return (DiskPoolReductionDriveCountReturn)this.call( 706, descriptor );
    }

	public ReturnCode testSNMPTrapDestination(SNMPTrapDestinationTestDescriptorList descriptor)
	   		throws Exception
	{
		return (ReturnCode)this.call( 707, descriptor );
	}

	public ReturnCode recoverAsyncMirrorGroupMemberDeleteRecoveryPoint(AsyncMirrorGroupRecoverDescriptor descriptor)
	   		throws Exception
	{
		return (ReturnCode)this.call( 708, descriptor );
	}

	public AsupStatusReturned getAsupStatus()
	   		throws Exception
	{
		return (AsupStatusReturned)this.call( 709, null );
	}

	public ReturnCode setAsupStatus(AsupStatus descriptor)
	   		throws Exception
	{
		return (ReturnCode)this.call( 710, descriptor );
	}

	/**
	 * triggerIOCDumpOnDemand takes a ChannelLocation, unlike the DPL trigger, which sends null.
	 * getIOCDumpInformation (712) takes an int index without explicit boxing.
	 */
	public IOCDumpOnDemandReturn triggerIOCDumpOnDemand(ChannelLocation channel)
	   		throws Exception
	{
		return (IOCDumpOnDemandReturn)this.call( 711, channel );
	}

	public IOCDumpInfoReturn getIOCDumpInformation(int index)
	   		throws Exception
	{
		return (IOCDumpInfoReturn)this.call( 712, index );
	}

	public ReturnCode recoverFromMiswire()
			throws Exception
	{
		return (ReturnCode)this.call( 713, null );
	}

	public EnergyStarDataReturn getEnergyStarData()
	   		throws Exception
	{
		return (EnergyStarDataReturn)this.call( 714, null );
	}

	public FunctionStateReturned setFunctionState(FunctionStateDescriptor descriptor)
	   		throws Exception
	{
		return (FunctionStateReturned)this.call( 715, descriptor );
	}

	public PowerCyclePhysicalDriveDataReturn powerCyclePhysicalDrive(PowerCyclePhysicalDriveDescriptor descriptor)
	   		throws Exception
	{
		return (PowerCyclePhysicalDriveDataReturn)this.call( 716, descriptor );
	}

	/**
	 * cancelEvacuation (717) and copyDriveThenFail (718) take a String, while copyDriveThenReplace
	 * (719) takes a CopyThenReplaceDescriptor.
	 */
	public ReturnCode cancelEvacuation( String cancelEvacuation ) throws Exception
	{
		return (ReturnCode)this.call(717, cancelEvacuation );
	}

	public ReturnCode copyDriveThenFail( String descriptor ) throws Exception
	{
		return (ReturnCode)this.call(718, descriptor );
	}

	public ReturnCode copyDriveThenReplace( CopyThenReplaceDescriptor descriptor )
	   		throws Exception
	{
		return (ReturnCode)this.call( 719, descriptor );
	}

	public EnhancedIbStatisticsReturned getEnhancedIbStatistics( ) throws Exception {

		return (EnhancedIbStatisticsReturned)this.call( 720, null);
	}

	/**
	 * startPerformanceMonitor (721) and stopPerformanceMonitor (722) both send null, and this
	 * class does not know whether monitoring is running.
	 */
	public ReturnCode startPerformanceMonitor( ) throws Exception
	{
		return (ReturnCode)this.call( 721, null);
	}

	public ReturnCode stopPerformanceMonitor( ) throws Exception
	{
		return (ReturnCode)this.call( 722, null);
	}

	public HighResolutionReturned setHighResolutionSampling( HighResolutionRequestDescriptor descriptor ) throws Exception
	{
		return (HighResolutionReturned)this.call( 728, descriptor );
	}

	public ReturnCode setAutoLoadBalancing( AutoLoadBalancingControlDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 751, descriptor );
	}

	public ReturnCode failBackVolumeOwnership( VolumeOwnershipFailBackRequestDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 755, descriptor );
	}

	public ReturnCode autoLoadBalanceRequest( AutoLoadBalanceRequestDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 756, descriptor );
	}

	public ReturnCode setDrivePhysicalSecurityID( DrivePhysicalSecurityIdDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 760, descriptor );
	}

	public ReturnCode setThinVolumeReportingPolicy( ThinVolumeReportingPolicyUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 761, descriptor );
	}

	public ReturnCode setClusterPerformanceLimitationValues( ClusterPerformanceLimitationValuesDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 763, descriptor );
	}

	public ClusterPerformanceLimitationValuesReturned getClusterPerformanceLimitationValues( String clusterRef ) throws Exception
	{
		return (ClusterPerformanceLimitationValuesReturned)this.call( 764, clusterRef );
	}

	/**
	 * Tag and workload creation return ReturnCodeWithRefList, while deletion and the mapping
	 * methods take list types and return ReturnCode.
	 */
	public ReturnCodeWithRefList createKeyValueTag( KeyValueTagCreationDescriptorList descriptor ) throws Exception
	{
		return (ReturnCodeWithRefList)this.call( 765, descriptor );
	}

	public ReturnCode deleteKeyValueTag( KeyValueTagRefList descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 766, descriptor );
	}

	public ReturnCode setKeyValueTagMapping( KeyValueTagMappingSetDescriptorList descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 768, descriptor );
	}

	public ReturnCode deleteKeyValueTagMapping( KeyValueTagMappingDeletionDescriptorList descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 769, descriptor );
	}

	public ReturnCodeWithRefList createWorkload( WorkloadCreationDescriptorList descriptor ) throws Exception
	{
		return (ReturnCodeWithRefList)this.call( 770, descriptor );
	}

	public ReturnCode deleteWorkload( WorkloadRefList descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 771, descriptor );
	}

	public ReturnCode createWorkloadVolumeMapping( WorkloadVolumeCreateMappingDescriptorList descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 772, descriptor );
	}

	public ReturnCode deleteWorkloadVolumeMapping( WorkloadVolumeDeleteMappingDescriptorList descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 773, descriptor );
	}

	/**
	 * generateCertificateSigningRequest (774) and retrieveKMSCertificateFile (776) both return
	 * KMSCertificateFileReturn, but from different descriptor types.
	 * removeInstalledKMSCertificateFiles (778) takes a KMSCertificateFileType.
	 */
	public KMSCertificateFileReturn generateCertificateSigningRequest( KMSClientCSRDescriptor descriptor ) throws Exception
	{
		return (KMSCertificateFileReturn)this.call( 774, descriptor );
	}

	public ReturnCode installKMSCertificateFile( KMSCertificateFileInstallDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 775, descriptor );
	}

	public KMSCertificateFileReturn retrieveKMSCertificateFile( KMSCertificateFileRetrieveDescriptor descriptor ) throws Exception
	{
		return (KMSCertificateFileReturn)this.call( 776, descriptor );
	}

	public ReturnCode removeInstalledKMSCertificateFiles( KMSCertificateFileType descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 778, descriptor );
	}

	public ReturnCode setHostPortsAttributes( HostPortsAttributesUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 779, descriptor );
	}

	public ReturnCode setExternalKMSParameters( ExternalKMSParametersSetDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 780, descriptor );
	}

	/**
	 * This sends null, so no parameters for the check are passed from this side.
	 */
	public ReturnCode verifyExternalKMSCommunication() throws Exception
	{
		return (ReturnCode)this.call( 781, null );
	}

	/**
	 * The SymbolTunnelRequest is forwarded and the SymbolTunnelReply is returned without
	 * inspection; this method adds nothing to the request.
	 */
	public SymbolTunnelReply tunnelHttpCall( SymbolTunnelRequest descriptor ) throws Exception
	{
		return (SymbolTunnelReply)this.call( 782, descriptor );
	}

	public ReturnCode setNVMeHostInterfaceProperties( NVMeInterfacePropertiesUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 783, descriptor );
	}

	public InternalMessageResults handleInternalMessage( InternalMessageDesc descriptor ) throws Exception
	{
		return (InternalMessageResults)this.call( 784, descriptor );
	}

	public NVMeoFStatisticsReturned getNVMeoFStatistics() throws Exception
	{
		return (NVMeoFStatisticsReturned)this.call( 785, null );
	}

	public ReturnCode setNVMeoFStatisticsBaseline() throws Exception
	{
		return (ReturnCode)this.call( 786, null );
	}

	public ReturnCode setCacheMirroringProtectionInformation( CacheMirroringProtectionInformationDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 787, descriptor );
	}

	public CurrentSSDWearLifeStatsResults getCurrentSSDWearLifeStats( CurrentSSDWearLifeStatsDescriptor descriptor ) throws Exception
	{
		return (CurrentSSDWearLifeStatsResults)this.call( 788, descriptor );
	}

	public ReturnCode resetSuperProvisioningBoundary( ResetSuperProvisioningBoundaryDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 789, descriptor );
	}

	public ReturnCode startSSDBlockAllocationScan( StartSSDBlockAllocationScanDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 790, descriptor );
	}

	/**
	 * startSSDBlockAllocationScan takes a descriptor, and getSSDBlockAllocationScanStatus (791)
	 * sends null. Nothing here polls, so the caller must repeat 791 to follow the scan.
	 */
	public SSDBlockAllocationScanStatusResults getSSDBlockAllocationScanStatus() throws Exception
	{
		return (SSDBlockAllocationScanStatusResults)this.call( 791, null );
	}

	public HealthCheckTestSuiteResults performHealthCheck( HealthCheckInputDescriptor descriptor ) throws Exception
	{
		return (HealthCheckTestSuiteResults)this.call( 792, descriptor );
	}

	public ReturnCode setCertificateRevocationSettings( CertificateRevocationSettings descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 794, descriptor );
	}

	public ReturnCode setHostConnectivityReporting( HostConnectivityReportingControlDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 795, descriptor );
	}

	public ReturnCode setPQParityCheck( ParityCheckOnMediaTypeDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 796, descriptor );
	}

	public ExtendedUnconfiguredInitiatorsReturned getExtendedUnconfiguredInitiators() throws Exception
	{
		return (ExtendedUnconfiguredInitiatorsReturned)this.call( 797, null );
	}

	public ReturnCode setTrayVPD( TrayVPDUpdateDescriptor descriptor ) throws Exception
	{
		return (ReturnCode)this.call( 798, descriptor );
	}

	/**
	 * Procedure 799 takes ASUPCollectionStartDetails and returns ASUPCollectionFileListReturned;
	 * as with every method here, the reply is cast without further checks.
	 */
	public ASUPCollectionFileListReturned getASUPCollectionFileList( ASUPCollectionStartDetails startDetails ) throws Exception
	{
		return (ASUPCollectionFileListReturned)this.call( 799, startDetails );
	}
}
