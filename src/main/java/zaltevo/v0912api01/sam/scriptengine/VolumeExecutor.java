package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.dmv.SalsaResource;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.JALUtil;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TopologyElement;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.performancemonitor.CapturePerfStats;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.profile.VolumeCopyProfile;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.CacheFlushModifier;
import zaltevo.v0912api01.symbol.DriveRefList;
import zaltevo.v0912api01.symbol.LegacyVolRef;
import zaltevo.v0912api01.symbol.ParityScanResponse;
import zaltevo.v0912api01.symbol.PersistentRegistration;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RegisteredPorts;
import zaltevo.v0912api01.symbol.Registrant;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;
import zaltevo.v0912api01.symbol.SnapshotVolume;
import zaltevo.v0912api01.symbol.UnreadableSectorTableEntry;
import zaltevo.v0912api01.symbol.Volume;
import zaltevo.v0912api01.symbol.VolumeActionProgress;
import zaltevo.v0912api01.symbol.VolumeCache;
import zaltevo.v0912api01.symbol.VolumeCandidate;
import zaltevo.v0912api01.symbol.VolumeCopyPriority;
import zaltevo.v0912api01.symbol.VolumeMediaScanParams;
import zaltevo.v0912api01.symbol.VolumeScanPriority;
import zaltevo.v0912api01.symbol.VolumeUsage;
import zaltevo.v0912api01.symbol.VolumeUsageHint;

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

/** Executes Storage Manager script engine volume commands.
 * This class executes all the commands that start with 'volume' */
public class VolumeExecutor
{
    /**
     * Largest number of volumes handed to one clearPersistentRegistrations call in
     * removeAllVolumeReservations; for example 120 registrations are cleared as batches of 50, 50
     * and then 20.
     */
    private final static int PERSISTENT_RESERVATIONS_CLEAR_MAX = 50;

        /** separator used when listing controller ports */
    private final String COMMA  = SamResource.getGlobalString( "LIST_SEPERATOR" );

    /**
     * Multiplier that turns the segment size given in the script, which is in KB, into the byte
     * count passed to startVolumeSegmentSizing; for example 128 becomes 131072.
     */
    private final static int KILO_BYTE = 1024;

        /** helper methods for executor classes */
    private ExecutorUtils m_ExecutorUtils = null;

        /** printwriter to to write output to */
    private PrintWriter m_Out;

        /** current facade */
    private StorageArrayFacade m_Facade = null;

        /** current storage array info */
    private StorageArrayInfo m_SArrayInfo = null;

        /** current controller infos */
    private ControllerInfo[] m_ControllerInfos = null;

        /** current error string */
    private String m_ErrorString = null;

        /** ScriptParser to receive parse information from and send error messages to */
    private ScriptParser m_Parser = null;

        /** object array used for formatting messages with one parameter */
    private Object[] m_OneArgument = new Object[1];

        /** object array used for formatting messages with two parameters */
    private Object[] m_TwoArguments = new Object[2];

        /** object array used for formatting messages with three parameters */
    private Object[] m_ThreeArguments = new Object[3];

        /** object array used for formatting messages with four parameters */
    private Object[] m_FourArguments = new Object[4];

        /** list of string representation of valid reservation types */
    final private String[] m_ReservationTypes = { Resource.getString( "RES_TYPE_NONE" ),
                                                  Resource.getString( "RES_TYPE_WE" ),
                                                  Resource.getString( "RES_TYPE_EA" ),
                                                  Resource.getString( "RES_TYPE_WE_RO" ),
                                                  Resource.getString( "RES_TYPE_EA_RO" ),
                                                  Resource.getString( "RES_TYPE_WE_AR" ),
                                                  Resource.getString( "RES_TYPE_EA_AR" ) };

        /** list of string representation of valid reservation port types */
    final private String[] m_ReservedPorts = { Resource.getString( "RES_PORT_A0" ),
                                               Resource.getString( "RES_PORT_A1" ),
                                               Resource.getString( "RES_PORT_B0" ),
                                               Resource.getString( "RES_PORT_B1" ) };

        /** permission mask granting all access for a new LUN mapping */
    private static final int ALL_PERMISSIONS = 15;

        /** Creates a new instance
          * @param m_Facade JAL StorageArrayFacade containing the current array to execute commands on
          * @param m_Parser ScriptParser to report information to
          * @param writer receives status messages from each command execution and receive information from
          * @param exeUtils ExecutorUtils object to assist with command execution */
    VolumeExecutor
    (
        StorageArrayFacade m_Facade ,
        ScriptParser m_Parser,
        Writer writer,
        ExecutorUtils exeUtils
    )
    {
        // The facade and parser are kept for the life of the executor; m_ControllerInfos is filled
        // once here from the initial snapshot and no command method in this class assigns it
        // again.
        this.m_Facade = m_Facade;
        // The PrintWriter is created with automatic flushing, so every println reaches the wrapped
        // writer at once and command output appears in the order the commands run.
        this.m_Out = new PrintWriter( writer ,true);
        this.m_Parser = m_Parser;
        this.m_ExecutorUtils = exeUtils;
        // Initial snapshot of the array; most command methods replace it with the snapshot
        // refreshed by ExecutorUtils, so this value mainly serves calls made before the first
        // refresh.
        m_SArrayInfo = this.m_Facade.getStorageArrayInfo();
        m_ControllerInfos = m_SArrayInfo.getControllerInfos();
    }

    /** Sets the writer to write output to */
    void setWriter( Writer writer )
    {
        // The previous PrintWriter is simply dropped and not closed, so the writer it wrapped
        // stays open and remains owned by whoever supplied it.
        m_Out = null;
        m_Out = new PrintWriter( writer, true );
    }

    /** Command method to execute command to create a volume
      * @param driveCount driveCount number of drives to build volume out of
      * @param attrs CreateVolumeAttributes used for command
      * @throws ScriptException if the JAL command returns an exception */
    void createVolumeAuto
    (
        int driveCount,
        Vector attrs
    )
    throws ScriptException
    {
        long                     capacity           = 0;
        PhysicalDriveType        driveType;
        boolean noMapping;
        CreateVolumeAttributes cattrs;

        // Guarding with isTracing avoids building the Integer argument when tracing at this level
        // is off; the same pattern recurs before every printf in this class.
        if( Trace.isTracing( 15 ) == true )
            Trace.printf( 15,
                          "Creating volume by drive count, count %d",
                          new Integer( driveCount ) );

        // The facade and cached infos are refreshed before the attributes are parsed, so attribute
        // validation and candidate selection see the current state of the array; m_SArrayInfo is
        // then replaced by that refreshed snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Parses the raw attribute vector into typed fields; when isValid is false the method
        // returns at once, without reporting anything itself and without touching the array.
        cattrs = new CreateVolumeAttributes
                     ( attrs , m_Facade , m_Parser , m_ExecutorUtils );

        if( cattrs.isValid() == false )
            return;

        // Only when the script named no owning controller does setOwningController pick one, so an
        // owner given in the script is always kept.
        if( cattrs.m_Owner == null )
            cattrs.setOwningController();

        // A capacity of 0 means the script gave none; it is replaced by the usable size of the
        // chosen candidate once that candidate has been built.
        if( cattrs.m_Capacity != null )
            capacity = cattrs.m_Capacity.longValue();

        // The script's mapping attribute is inverted because createVolume takes a flag that
        // suppresses the default mapping rather than one that requests it.
        noMapping = !cattrs.m_Mapping;

        if ( cattrs.m_DriveType != null )
        {
            Trace.println( 15,
                          "Creating volume by drive count, driveType: " +
                          cattrs.m_DriveType.getValue() );
            driveType =  cattrs.m_DriveType;
        }
        else
        {
            Trace.println( 15,
                        "Creating volume by drive count, using all drive "+
                        "types  for candidates because a drive type was "+
                        "not specified.");
            /*
             * Drive type 0 selects candidates of every drive type.
             */
            driveType = new PhysicalDriveType( 0 );
        }

        VolumeCandidate vc;

        try
        {
            // ExecutorUtils picks a candidate matching RAID level, drive count, requested
            // capacity, tray loss protection and drive type; a ScriptException here is turned into
            // a localized message by handleScriptException and the command ends without creating
            // anything.
            vc = m_ExecutorUtils.createVolCandidateFromDriveCount
                     ( cattrs.m_RaidLevel , driveCount , capacity ,
                       cattrs.m_TrayLossProtect, driveType );
        }
        catch( ScriptException se )
        {
            handleScriptException( se );
            return;
        }

        // For example, with no capacity attribute and a candidate whose usable size is 500 GB, the
        // new volume is created with the full 500 GB.
        if( capacity == 0 )
        {
            /*
             * No capacity given, so use all the usable capacity of the candidate.
             */
            capacity = vc.getUsableSize();
        }

        try
        {
            // Fills a missing read-ahead multiplier and segment size from the usage hint table and
            // throws when the multiplier is above the array maximum; the exception text is already
            // a formatted message, so it is reported as it stands and the volume is not created.
            mapAndValidateReadAhead ( cattrs ) ;
        }
        catch (Exception e )
        {
            m_ExecutorUtils.handleError( 4 , e.getMessage(),
                                         null );
            return;
        }

        Trace.println( 15, "Calling createVolume in the "+
                       "facade." );

        try
        {
            // Every value passed here has already been completed by the steps above; the seventh
            // argument is the literal false in all three create methods of this class.
            m_Facade.createVolume( cattrs.m_Owner,          // owner
                                   vc,                      // volume candidate
                                   cattrs.m_UserLabel,      // user label of volume
                                   capacity,                // capacity to use
                                   cattrs.m_SegmentSize,    // segment size
                                   cattrs.m_ReadAheadMultiplier, // read ahead
                                   false,
                                   noMapping);
        }
        catch( ManagementOperationFailedException mof )
        {
            // A failed create is reported through handleError together with the facade exception
            // and the current script line instead of being thrown from here.
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                                ( Resource.getString( "SE_ERROR_CREATING_VOLUME" ) ,
                                  m_OneArgument );

            m_ExecutorUtils.handleError( 2 , m_ErrorString ,
                                         mof );
        }
    }

    
    /** Command method to execute command to create a volume
      * by drive list
      * @param dl Vector of String representing unique identifier for drives to build volume out of
      * @param attrs CreateVolumeAttributes used for command
      * @throws ScriptException if the JAL command returns an exception */
    void createVolumeManual
    (
        Vector dl,
        Vector attrs
    )
    throws ScriptException
    {
        CreateVolumeAttributes cattrs;
        Vector            di = null;     // driveInfoList
        long                      capacity          = 0;
        VolumeCandidate           vc                = null;
        boolean                   capacityUniform[] = new boolean[1];
        DriveInfo                 driveInfos[]      = null;
        boolean noMapping;
        capacityUniform[0] = true;

        Trace.println( 15, "Creating volume by drive list." );
        // The refresh comes first so the drive identifiers in the script are resolved against the
        // current drive set of the array.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        /*
         * Convert the drive list of Strings (uniqueIdentifiers) into a list
         * of JAL DriveInfos.
         */
        try
        {
            // Converts each drive identifier string into a DriveInfo; a ScriptException from this
            // conversion keeps its own type and text when reported, and the command stops before
            // any attribute is parsed.
            di = m_ExecutorUtils.getDriveInfoList(dl);
        }
        catch(ScriptException escx)
        {
            m_ExecutorUtils.handleError(escx.getType(),escx.toString(),null);
            return;
        }

        try
        {
            // capacityUniform is a one-element array so createDriveInfoArray can pass a second
            // result back; it starts true, and a false result only prints a mixed-capacity notice
            // while the command still goes on.
            driveInfos = m_ExecutorUtils.createDriveInfoArray(di,capacityUniform);
        }
        catch(ScriptException escx)
        {
            m_ExecutorUtils.handleError(escx.getType(),escx.toString(),null);
            return;
        }

        if(capacityUniform[0] == false)
            m_Out.println(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));

        // Attributes are parsed only after the drives are resolved, so a bad drive list is
        // reported and ends the command even when the attributes would also have been rejected.
        cattrs = new CreateVolumeAttributes
                     ( attrs , m_Facade , m_Parser , m_ExecutorUtils );
        if( cattrs.isValid() == false )
            return;

        if( cattrs.m_Owner == null )
            cattrs.setOwningController();

        if( cattrs.m_Capacity != null )
            capacity = cattrs.m_Capacity.longValue();

        try
        {
            // The candidate is built from exactly the drives given, with the requested RAID level,
            // capacity and tray loss protection; unlike the drive-count path, no drive type is
            // passed here.
            vc = m_ExecutorUtils.createVolCandidateFromDriveList
                     ( driveInfos, cattrs.m_RaidLevel, capacity,
                       cattrs.m_TrayLossProtect );
        }
        catch( ScriptException se )
        {
            handleScriptException( se );
            return;
        }

        if( capacity == 0 )
        {
            /*
             * No capacity given, so use all the usable capacity of the candidate.
             */
            capacity = vc.getUsableSize();
        }

        noMapping = !cattrs.m_Mapping;
        
        try
        {
            // As in the drive-count path, read-ahead and segment size must be completed and
            // checked before createVolume, because the facade call receives both values directly
            // from the attributes object.
            mapAndValidateReadAhead ( cattrs ) ;
        }
        catch (Exception e )
        {
            m_ExecutorUtils.handleError( 4 , e.getMessage(),
                                         null );
            return;
        }
        
        Trace.println( 15, "Calling createVolume in the "+
                       "facade." );

        try
        {
            m_Facade.createVolume( cattrs.m_Owner,          // owner
                                   vc,                      // volume candidate
                                   cattrs.m_UserLabel,      // user label of volume
                                   capacity,                // capacity to use
                                   cattrs.m_SegmentSize,    // segment size
                                   cattrs.m_ReadAheadMultiplier, // read ahead
                                   false,
                                   noMapping);              // dont map keyword
        }
        catch( ManagementOperationFailedException mof )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                                ( Resource.getString( "SE_ERROR_CREATING_VOLUME" ) ,
                                  m_OneArgument );

            m_ExecutorUtils.handleError( 2 , m_ErrorString ,
                                         mof );
        }
    }

    /** Command method to execute command to create a volume.  
      * @param gr int volume group to build volume out of
      * @param attrs CreateVolumeAttributes used for command
      * @throws ScriptException if the JAL command returns an exception */
    void createVolumeOnExistingGroup
    (
        int gr,
        Vector attrs
    )
    throws ScriptException
    {
        CreateVolumeAttributes cattrs;
        long                      capacity       = 0;
        VolumeGroupInfo             vgi            = null;  // vol grp info obj
        VolumeCandidate           vc             = null;
        // Stays -1 when the script gives no free capacity area; otherwise the given area number
        // replaces it before the candidate request.
        int                       fflArea         = -1;
        boolean noMapping;

        if( Trace.isTracing( 15 ) == true )
            Trace.printf( 15,
                          "Creating volume by volume group, group %d",
                          new Integer( gr ) );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // Looks up the group by the number given in the script in the refreshed snapshot; a null
        // result is reported as an invalid group and nothing is parsed or created.
        vgi        = m_ExecutorUtils.getVolumeGroup( gr );

        if( vgi == null )
        {
            m_TwoArguments[0] = new Integer( gr );
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                          ( Resource.getString( "SE_INVALID_VOL_GROUP_CREATE_VOL" ) ,
                             m_TwoArguments  );

            // The probable-cause text is appended to the already formatted message and carries no
            // arguments of its own.
            m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_GROUP" );

            m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                         null );
            return;
        }

        cattrs = new CreateVolumeAttributes
                     ( attrs , m_Facade , m_Parser , m_ExecutorUtils );
        // This path requires a user label and checks it explicitly; a missing label stops the
        // command before any candidate is built or the array is changed.
        if ( cattrs.m_UserLabel == null )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString    = MessageFormat.format
                                 ( Resource.getString( "SE_MISSING_USER_LABEL" ) ,
                                   m_OneArgument );

            m_ExecutorUtils.handleError( 5 , m_ErrorString,
                                          null );
            return;
        }
        if ( Trace.isTracing( 15 ) == true )
        {
            Trace.printf( 15,
                          "User label of volume to create: %s",
                          cattrs.m_UserLabel );
        }
        

        // With no RAID level in the script the request inherits the level of the existing group,
        // so the candidate request always names a RAID level.
        if( cattrs.m_RaidLevel == null )
        {
            cattrs.m_RaidLevel = vgi.getRaidLevel();
        }

        // The owner is chosen with the group number as argument, whereas the drive-based create
        // paths call setOwningController with no argument.
        if( cattrs.m_Owner == null )
            cattrs.setOwningController( gr );

        if( cattrs.m_Capacity != null )
            capacity = cattrs.m_Capacity.longValue();

        if( cattrs.m_FreeCapacityArea != null )
            fflArea = cattrs.m_FreeCapacityArea.intValue();

        /*
         * Lets form the volume candidate and  attempt to create the volume.
         */
        try
        {
            // The candidate comes from the named group, optionally from the given free capacity
            // area, at the chosen RAID level and capacity; a ScriptException is mapped to a
            // localized message and ends the command.
            vc = m_ExecutorUtils.createVolCandidateFromGroup
                     ( vgi, fflArea, cattrs.m_RaidLevel, capacity );
        }
        catch( ScriptException se )
        {
            handleScriptException( se );
            return;
        }

        if( capacity == 0 )
        {
            /*
             * No capacity given, so use all the usable capacity of the candidate.
             */
            capacity = vc.getUsableSize();
        }

        noMapping = !cattrs.m_Mapping;
        
        try
        {
            mapAndValidateReadAhead ( cattrs );
        }
        catch( Exception e )
        {
            m_ExecutorUtils.handleError( 4 , e.getMessage() , null );
            return;
        }

        Trace.println( 15, "Calling createVolume in facade." );

        try
        {
            m_Facade.createVolume( cattrs.m_Owner,          // owner
                                   vc,                      // volume candidate
                                   cattrs.m_UserLabel,      // user label of volume
                                   capacity,                // capacity to use
                                   cattrs.m_SegmentSize,    // segment size
                                   cattrs.m_ReadAheadMultiplier, // read ahead
                                   false,
                                   noMapping);              // dont map keyword
        }
        catch( ManagementOperationFailedException mof )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                              ( Resource.getString( "SE_ERROR_CREATING_VOLUME" ),
                                m_OneArgument );

            m_ExecutorUtils.handleError( 2 , m_ErrorString ,
                                         mof );
        }
    }

    /** Command method to execute command to recover a volume.
      * @param attrs CreateVolumeAttributes used for command
      * @param names array of String used as unique identifiers for drives to use in volume recovery 
      * @param chunkSize Integer to feed to JAL command
      * @throws ScriptException if the JAL command returns an exception */
    void recoverVolume
    (
        Vector attrs ,
        Vector names ,
        Integer chunkSize
    )
    throws ScriptException
    {
        RecoverVolumeAttributes rattrs;
        DriveRefList            vctrl;
        int                     vgOffset = 0;

        Trace.println( 15, "Recover volume." );
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // RecoverVolumeAttributes combines the script attributes, the drive names and the chunk
        // size; when the combination is invalid the method returns without calling the array.
        rattrs = new RecoverVolumeAttributes
                    ( attrs , names , chunkSize , m_Facade ,
                      m_Parser , m_ExecutorUtils );

        if ( rattrs.isValid() == false )
            return;

        try
        {
            // The drives named in the attributes are converted into the DriveRefList form that the
            // facade's recover call expects.
            vctrl = JALUtil.createDriveRefList ( rattrs.m_DriveList );

            // The volume group offset stays 0 unless the script named a drive-specific volume
            // group, whose number is then passed instead.
            if ( rattrs.m_DriveSpecificVolumeGroup != null )
            {
                vgOffset = rattrs.m_DriveSpecificVolumeGroup.intValue();
            }

            // A read-ahead multiplier is filled in by the attributes object only when the script
            // gave none, so a value supplied by the script is passed unchanged.
            if( rattrs.m_ReadAheadMultiplier == null )
                rattrs.setReadAheadMultiplier();

            m_Facade.recoverVolume( rattrs.m_Owner,          // owner
                                    rattrs.m_RaidLevel,      // RAID level of volume
                                    rattrs.m_UserLabel,      // user label of volume
                                    rattrs.m_Capacity,       // capacity to use
                                    rattrs.m_Offset,         // offset
                                    rattrs.m_ReadAheadMultiplier,  // read-ahead multiplier
                                    rattrs.m_SegmentSize,    // segment size
                                    vgOffset,                // volume group offset
                                    vctrl );                 // list of drives in vg
        }
        catch ( ManagementOperationFailedException mofx )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                                 ( Resource.getString( "SE_ERROR_RECOVERING_VOLUME" ) ,
                                   m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString, mofx );
        }
    }

    /** Command method to execute command to delete volumes
      * @param names Vector of Strings used as unique identifiers for volumes to delete
      * @throws ScriptException if the JAL command returns an exception */
    void deleteVolumes
    (
        Vector names
    )
    throws ScriptException
    {
        int                  vi;
        Volume                vinfo  = null;
        SnapshotVolume snapVol = null;
        boolean             isSnapped = false;
        String              str;

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Each name is handled on its own: a lookup error or an unknown name is reported and the
        // loop continues, so one bad name does not keep the other volumes from being deleted.
        for( vi = 0; vi < names.size(); ++vi )
        {
            str = ( String )names.elementAt(vi);
            // Reset on every pass so a snapshot found for an earlier name cannot be deleted in
            // place of the current one.
            snapVol   = null;
            isSnapped = false;

            try
            {
                // Regular volumes are tried first and the snapshot lookup runs only when no
                // regular volume has that name; an exception from either lookup is reported as an
                // ambiguous name.
                vinfo = m_ExecutorUtils.getVolumeInfo( str );

                if ( vinfo == null )
                {
                    snapVol = m_ExecutorUtils.getSnapshotInfo( str );

                    if( snapVol != null )
                        isSnapped = true;
                }
            }
            catch (Exception e )
            {
                m_TwoArguments[0] = str;
                m_TwoArguments [1] = new Integer ( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format
                                        (Resource.getString ( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ) ,
                                         m_TwoArguments) ;

                m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );


                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                continue;
            }

            if( ( vinfo == null ) && ( snapVol == null ) )
            {
                m_TwoArguments[0] = str;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format
                                      (Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ),
                                       m_TwoArguments );
                m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );

                m_ExecutorUtils.handleError( 4 , m_ErrorString ,
                                             null );
            }
            else
            {
                try
                {
                    // Snapshots are deleted through their snapshot reference and regular volumes
                    // through their volume reference, both with the same facade call.
                    if( isSnapped == false )
                    {
                        m_Facade.deleteVolume( vinfo.getVolumeRef() );
                    }
                    else
                    {
                        m_Facade.deleteVolume( snapVol.getSnapshotRef() );
                    }
                }
                catch( ManagementOperationFailedException mof )
                {
                    m_TwoArguments[0] = str;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format
                                        ( Resource.getString
                                          ( "SE_ERROR_DELETE_VOLUME" ),
                                          m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, m_ErrorString,
                                                 mof );
                }
            }
        }
    }

    /** Command method to execute command to delete all volumes
      * @throws ScriptException if the JAL command returns an exception */
    void deleteAllVolumes()
    throws ScriptException
    {
        VolumeInfo[]       vinfos;
        int             vIndex;

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // The list of volumes is taken once from the refreshed snapshot, so the loop works on the
        // volumes that existed at that moment.
        vinfos = m_SArrayInfo.getVolumeInfos();

        vIndex   = 0;

        // vIndex moves forward only after a successful delete, and the first failure is reported
        // and ends the command; for example with five volumes and a failure on the third, the
        // first two are deleted and the last three remain.
        while( vIndex < vinfos.length )
        {
            try
            {
                /*
                 * Loop through all the volumes and delete them one by one.
                 */
                m_Facade.deleteVolume( vinfos[vIndex].getVolumeRef() );
                ++vIndex;
            }
            catch( ManagementOperationFailedException mof )
            {
                m_TwoArguments[0] = vinfos[vIndex].getUserAssignedLabel();
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format( Resource.getString
                                                         ( "SE_ERROR_DELETE_VOLUME" ),
                                                       m_TwoArguments );

                m_ExecutorUtils.handleError( 2 , m_ErrorString,
                                             mof );
                return;
            }
        }
    }

    /** Command method to execute command to increase the volume capacity
      * @param name String representing unique identifier for volume to increase
      * @param dl Vector of Strings representing unique identifier for drives to layer the capacity with 
      * @param size long value to increase by
      * @throws ScriptException if the JAL command returns an exception */
    void increaseVolumeCapacity
    (
        String name,
        Vector dl,
        long size
    )
    throws ScriptException
    {
        VolumeInfo vi        = null;
        DriveInfo[]        di        = null;
        Vector             dil       = null;
        long               newCap    = 0;

        boolean[]          capIsUni  = {true};

        try
        {
            // An exception from the lookup is reported as an ambiguous name, while a null result
            // means no regular volume carries that label; snapshots are not looked up by this
            // command.
            vi = m_ExecutorUtils.getVolumeInfo( name );
        }
        catch(Exception e)
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString  = MessageFormat.format( Resource.getString
                                                   ( "SE_AMBIGUOUS_VOL_NAME" ),
                                                           m_TwoArguments );

             m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

            m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
            return;
        }

        if( vi == null )
        {
             m_TwoArguments[0] = name;
             m_TwoArguments[1] = new Integer( m_Parser.getLine() );

             m_ErrorString = MessageFormat.format
                             ( Resource.getString( "SE_NO_VOLUME_INFO_START" ),
                           m_TwoArguments );

             m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
             return;
        }

        /*
         * newCap is volume capacity + new volume capacity
         */
        newCap = size + vi.getCapacity();

        // Drives are optional for this command: with an empty list di stays null and is passed to
        // startVolumeExpansion as null.
        if( dl.isEmpty()    == false )
        {
            try
            {
                // Drive identifiers are resolved and converted exactly as in createVolumeManual,
                // and a ScriptException from either step keeps its own type and text and stops the
                // command.
                dil = m_ExecutorUtils.getDriveInfoList( dl );
            }
            catch(ScriptException escx)
            {
                m_ExecutorUtils.handleError( escx.getType(), escx.toString(), null );
                return;
            }

            try
            {
                di = m_ExecutorUtils.createDriveInfoArray( dil, capIsUni );
            }
            catch(ScriptException escx)
            {
                m_ExecutorUtils.handleError(escx.getType(),escx.toString(),null);
                return;
            }

            // A mix of drive capacities only prints a notice; the expansion request is still sent.
            if( capIsUni[0] == false )
                m_Out.println(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
        }

        try
        {
            m_Facade.startVolumeExpansion( vi, di, newCap );
        }
        catch ( ManagementOperationFailedException mofx )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

             m_ErrorString = MessageFormat.format
                               ( Resource.getString ( "SE_ERROR_PERFORMING_DVE" ) ,
                                  m_TwoArguments );

             m_ExecutorUtils.handleError( 2 , m_ErrorString , mofx );
        }
    }

    /** Command method to execute command a volume set command by volume name
      * @param name String used as unique identifier for volume to set
      * @param attrs Vector containing attributes describing how to set the volume
      * @throws ScriptException if the JAL command returns an exception */
    void setVolumeByName
    (
        String name,
        Vector attrs
    )
    throws ScriptException
    {
        Vector names;

        names = new Vector();

        if ( Trace.isTracing( 15 )  == true )
        {
            Trace.printf( 15,
                          "Set volume command by volume name called for volume %s.",
                          name );
        }

        // The single name is wrapped in a list so the by-name and by-WWN commands share
        // setVolumeCommand; true selects lookups by user label.
        names.add( name  );

        setVolumeCommand( names, attrs, true );
    }

    /** Command method to execute command a volume set command by volume wwn
      * @param wwn String used as unique identifier for volume to set
      * @param attrs Vector containing attributes describing how to set the volume
      * @throws ScriptException if the JAL command returns an exception */
    void setVolumeByWwn
    (
        String wwn,
        Vector attrs
    )
    throws ScriptException
    {
        Vector names;

        names = new Vector();

        if ( Trace.isTracing( 15 ) == true )
        {
            Trace.printf( 15,
                          "Set volume command by wwn called for volume %s.",
                          wwn );
        }

        // false makes setVolumeCommand resolve the string as a world wide name for both regular
        // and snapshot volumes.
        names.add( wwn );

        setVolumeCommand( names, attrs, false );
    }

    /** Command method to execute command to set all volumes with the parameters
      * @param attrs Vector containing attributes describing how to set the volume
      * @throws ScriptException if the JAL command returns an exception */
    void setAllVolumes( Vector attrs )
    throws ScriptException
    {
        int         vIndex;
        VolumeInfo[] vis   = null;

        Trace.println( 15, "Set all volumes command called." );
        // After the refresh the list is read from m_SArrayInfo as this object holds it, and every
        // entry gets the same attribute vector; a rejected attribute is therefore reported once
        // for each volume.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        vis = m_SArrayInfo.getVolumeInfos();

        for( vIndex = 0; vIndex < vis.length; ++vIndex )
        {
            setNormalVolumeCommand( vis[vIndex], attrs );
        }
    }

    /** Command method called by other executor methods to specifically perform the set command
      * @param names Vector of Strings used as unique identifiers for volume to set
      * @param attrs Vector containing attributes describing how to set the volume
      * @param byName boolean to determine method to user when retrieving desired volumes
      * @throws ScriptException if the JAL command returns an exception */
    void setVolumeCommand
    (
        Vector  names ,
        Vector  attrs,
        boolean byName
    )
    throws ScriptException
    {
        int               vIndex;
        VolumeInfo        vinfo              = null;
        SnapshotVolumeInfo snapInfo           = null;
        boolean           snapshot           = false;

        // One refresh covers the whole list of names, so every lookup in the loop works on the
        // same snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        for( vIndex = 0; vIndex < names.size(); ++vIndex )
        {
            // All three per-name results are reset so values from the previous name cannot leak
            // into the current one.
            snapshot   = false;
            vinfo      =  null;
            snapInfo   =  null;
            try
            {
                // byName chooses between label and WWN lookups; the snapshot lookup uses the same
                // kind of key and runs only when no regular volume matched.
                if( byName == true )
                {
                    vinfo = m_ExecutorUtils.getVolumeInfo( ( String )names.elementAt( vIndex ) );
                }
                else
                {
                    vinfo = m_ExecutorUtils.getVolumeInfoByWwn( ( String )names.elementAt( vIndex ) );
                }

                if( vinfo == null )
                {
                    if( byName == true )
                    {
                        snapInfo =  m_ExecutorUtils.getSnapshotInfo( ( String )names.elementAt( vIndex ) );
                    }
                    else
                    {
                        snapInfo =  m_ExecutorUtils.getSnapshotInfoByWwn( ( String )names.elementAt( vIndex ) );
                    }

                    if( snapInfo != null )
                    {
                        snapshot = true;
                    }
                }
            }
            catch (Exception e )
            {
                // The name is placed in the shared argument array as given in the script; an
                // exception from any lookup is reported as an ambiguous name and the next name is
                // processed.
                m_TwoArguments[0] = names.elementAt( vIndex );
                m_TwoArguments [1] = new Integer ( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format
                                        (Resource.getString ( "SE_AMBIGUOUS_VOL_NAME" ) ,
                                         m_TwoArguments );

                m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

                m_ExecutorUtils.handleError( 4, m_ErrorString,
                                             null );
                continue;
            }

            if( ( snapInfo == null )  &&  ( vinfo == null ) )
            {
                m_TwoArguments[0] = names.elementAt( vIndex );
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString    = MessageFormat.format
                                       ( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ) ,
                                         m_TwoArguments );

                m_ErrorString   += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );

                m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                             null);
            }
            else
            {
                // Snapshot volumes accept a smaller set of attributes, so they are routed to their
                // own handler while regular volumes go to setNormalVolumeCommand.
                if( snapshot == true )
                {
                    setSnapshotVolumeCommand( snapInfo, attrs );
                }
                else
                {
                    setNormalVolumeCommand( vinfo, attrs );
                }
            }
        }
    }

    /** Command method to perform a set command on a snapshot volume
      * @param snapVolume SnapshotVolumeInfo object used to perform the set command
      * @param attrs Vector containing attributes describing how to set the volume
      * @throws ScriptException if the JAL command returns an exception */
    private void setSnapshotVolumeCommand
    (
        SnapshotVolumeInfo snapVolume,
        Vector              attrs
    )
    throws ScriptException
    {
        int                 fullThreshold            = 0;
        boolean             fullThChanged            = false;
        RepositoryFullPolicy repositoryFullPolicy     = null;
        boolean             rfCha                    = false;
        Enumeration         e;
        boolean             mappingHasChanged        = false;
        VolumeMapping       vMapping                 = null;
        boolean             createNew                = false;
        Attribute           attribute;
        String              userlabelstring          = "";
        boolean             userLabelhasChanged      = false;
        
        e = attrs.elements();

        Trace.println( 15, "Set snapshot volume command called." );
        // The refresh flag starts true and every attribute that really changes a value sets it to
        // false, so a command that only repeats current values leaves the flag true.
        m_ExecutorUtils.setNoRefreshNeeded( true );

        /*
         * We dont allow startVolumeSegmentSizing at this point.
         */
        while( e.hasMoreElements() == true )
        {
            attribute = ( Attribute )e.nextElement();

            switch( attribute.getAttributeType() )
            {
                case 13: // user label
                {
                    // A label equal to the current one is not recorded as a change and is never
                    // sent to the array.
                    userlabelstring = ( ( StringAttributeValuePair ) attribute ).getValue();
                    if ( !userlabelstring.equals( snapVolume.getUserAssignedLabel() ) )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        userLabelhasChanged  = true;
                    }
                    break;
                }

                case 36: // full warning threshold
                {
                    // Only a threshold that differs from the current one is recorded; the value
                    // read here is still used later only if it was recorded as a change.
                    fullThreshold = ( ( IntegerAttributeValuePair )attribute ).getValue();

                    if( snapVolume.getFullWarnThreshold() != fullThreshold )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                    
                        fullThChanged = true;
                    }
                    break;
                }

                case 39: // repository full policy
                {
                    // The script text is converted to a policy by ExecutorUtils and compared with
                    // the current policy by numeric value rather than by object.
                    repositoryFullPolicy =
                        ExecutorUtils.getRepositoryFullPolicy( ( ( StringAttributeValuePair )attribute ).getValue() );

                    if( snapVolume.getRepFullPolicy().getValue() != repositoryFullPolicy.getValue() )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                    
                        rfCha = true;
                    }
                    break;
                }

                case 111: // create a new mapping
                {
                    // createNew matters only when a LUN mapping attribute also appears; it decides
                    // in setVolumeLUNMapping whether an existing mapping is moved or a new one is
                    // created.
                    createNew = ( ( BooleanAttributeValuePair )attribute ).getValue();
                    break;
                }
                
                case 88: // LUN mapping
                {
                    ObjectAttributeValuePair objectPair =
                                      ( ObjectAttributeValuePair ) attribute;

                    // The mapping request is only stored here; it is applied after the snapshot
                    // parameters and the label have been set.
                    vMapping = ( VolumeMapping )objectPair.getObject();

                    mappingHasChanged = true;
                    break;
                }

                default:
                {
                    // Any other attribute type ends the whole command before anything is sent,
                    // because all settings are applied only after this loop has finished.
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString    = MessageFormat.format
                                           ( Resource.getString
                                             ( "SE_INVALID_PARAMETER_SET_VOLUME" ),
                                             m_OneArgument );

                    m_ExecutorUtils.handleError( 4, m_ErrorString,
                                                 null );
                    return;
                }
            }
        }

        // setSnapshotParams always sets threshold and policy together, so a value not given keeps
        // the current one; for example changing only the threshold to 80 sends 80 together with
        // the current policy.
        if( fullThChanged == false )
            fullThreshold = snapVolume.getFullWarnThreshold();

        if( rfCha == false )
            repositoryFullPolicy = new RepositoryFullPolicy(
                                       snapVolume.getRepFullPolicy() );

        // The call is made only when threshold or policy changed; the extent start and size are
        // read from the snapshot and sent back unchanged.
        if( ( fullThChanged != false ) || ( rfCha == true ) )
        {
            
            Trace.println( 15, "Attempting to set snapshot volume parameters." );
            
            try
            {
                m_Facade.setSnapshotParams( snapVolume,
                                            fullThreshold,
                                            snapVolume.getExtentStart(),
                                            snapVolume.getExtentSize(),
                                            repositoryFullPolicy,
                                            2 );
            
            }
            catch ( ManagementOperationFailedException mofx )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format
                                     ( Resource.getString
                                       ( "SE_ERROR_SETTING_SNAPSHOT_PARMS" ),
                                       m_OneArgument );
                                   
                m_ExecutorUtils.handleError( 2, m_ErrorString,
                                             mofx );
                // A failure here ends the command, so the label and mapping steps that follow are
                // not attempted.
                return;
            }
        }

       // The label is changed only after the snapshot parameters succeeded, and a failure here
       // also skips the mapping step.
       if ( userLabelhasChanged  == true )
       {
           try 
           {
               m_Facade.setSnapshotUserLabel ( snapVolume, userlabelstring );
           }
           catch ( ManagementOperationFailedException mofx )
           {
               m_OneArgument[0] = new Integer( m_Parser.getLine()  );
               m_ErrorString = MessageFormat.format
                                 ( Resource.getString ( "SE_ERROR_SETTING_VOL_USER_LABEL" ) , 
                                    m_OneArgument );
               
               m_ExecutorUtils.handleError( 2 , m_ErrorString, mofx ); 
               return;
           }
       }

        // The mapping step comes last and reports its own failures.
        if( mappingHasChanged == true )
        {
            setVolumeLUNMapping( snapVolume, vMapping, createNew );
        }
    }
    
    /**
     * Creates or moves a LUN mapping for a regular or snapshot volume from a parsed VolumeMapping.
     * It resolves the target host or cluster, searches the volume's current mappings, and when
     * createNew is false and the volume is already mapped it moves the single mapping that belongs
     * to this target; otherwise it creates a new mapping with ALL_PERMISSIONS. An empty client
     * name or a default-group request yields a default-group mapping whose topology element stays
     * null.
     */
    private void setVolumeLUNMapping ( VolumeInterface volume,
                                    VolumeMapping vv,
                                    boolean createNew )
    throws ScriptException
    {
        TopologyElement topoElem = null;
        String clientName = vv.getClientName();
        LunMappingInfo[] lunMapInfos = null;
        LunMappingInfo moveLunMapInfo = null;
        VolumeMapping vMapping = new VolumeMapping();
        
        // An empty client name is handled the same way as an explicit default-group request;
        // topoElem then stays null and is passed as the target in the facade calls.
        if( ( clientName.equals( "" ) ) || ( vv.isDefaultGroupMapping() ) )
        {
            vMapping.setDefaultGroupMapping();
        }
        else
        {
            // Mapping type 1 is resolved as a host name and type 2 as a cluster name; any other
            // type leaves topoElem null and is reported as a client that cannot be found.
            if( vv.getMappingType() == 1 )
            {
                topoElem = m_SArrayInfo.getHostInfoFor( clientName );
            }
            else if( vv.getMappingType() == 2 )
            {
                topoElem = m_SArrayInfo.getClusterInfoFor( clientName );
            }
            if ( topoElem  == null )
            {
                m_TwoArguments[0] = vv.getClientName();
                m_TwoArguments[1] = new Integer( m_Parser.getLine()  );
                
                m_ErrorString = MessageFormat.format
                                ( Resource.getString
                                    ( "SE_ERROR_FINDING_CLIENT_INFO" ),
                                  m_TwoArguments );

                m_ExecutorUtils.handleError( 2 , m_ErrorString, null );
                return;
            }
        }

        // A fresh VolumeMapping is built so the searches match on the volume's display label
        // together with the client name and mapping type from the request.
        vMapping.setVolume( volume.getDisplayLabel() );
        vMapping.setClientName( vv.getClientName() );
        vMapping.setMappingType( vv.getMappingType() );
        
        // This first search ignores the client and returns every mapping whose volume label
        // matches; it only tells whether the volume is mapped at all.
        lunMapInfos = findMappings( vMapping,false );
        
        try
        {
            // The move path needs createNew to be false and at least one existing mapping; in
            // every other case a new mapping is created, even when the volume already has
            // mappings.
            if ( ( createNew == false ) && ( lunMapInfos  != null ) &&
                     ( lunMapInfos.length > 0 ) )
            {
                if( ( lunMapInfos  == null ) ||
                    ( lunMapInfos.length < 1) )
                {
                    m_TwoArguments[0] = volume.getDisplayLabel();
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    
                    m_ErrorString = MessageFormat.format ( Resource.getString
                                              ( "SE_AMBIGUOUS_VOL_LUN_MAPPING" ),
                                               m_TwoArguments );
                    
                    m_ExecutorUtils.handleError( 2 ,
                                                  m_ErrorString, null); 
                    return;
                }
                
                // The second search narrows to mappings for this host, cluster or default group;
                // exactly one match is required, and zero or several matches are reported as
                // ambiguous without changing anything.
                lunMapInfos = findMappings( vMapping, true );
                
                if( ( lunMapInfos != null ) &&
                    ( lunMapInfos.length == 1 ) )
                {
                    moveLunMapInfo = lunMapInfos[0];
                }
                
                else
                {
                    m_TwoArguments[0] = volume.getDisplayLabel();
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    
                    m_ErrorString     = MessageFormat.format
                                        ( Resource.getString
                                          ( "SE_AMBIGUOUS_TWO_VOL_LUN_MAPPING" ),
                                          m_TwoArguments );
                    
                    m_ExecutorUtils.handleError ( 2,
                                                   m_ErrorString,
                                                   null );
                    return;
                }

                // The single found mapping is moved to the LUN and target given in the script.
                m_Facade.moveLUNMapping( moveLunMapInfo, vv.getLun(),  topoElem );
            }
            else
            {
                
                // Snapshot volumes are mapped through their snapshot reference and all others are
                // cast to VolumeInfo and mapped through their volume reference.
                if( volume  instanceof SnapshotVolumeInfo )
                {
                    m_Facade.createLUNMapping( ((SnapshotVolumeInfo)volume).getSnapshotRef(),
                                    vv.getLun(), ALL_PERMISSIONS, topoElem);
                } else
                {
                    m_Facade.createLUNMapping( ((VolumeInfo)volume).getVolumeRef(),
                                    vv.getLun(), ALL_PERMISSIONS, topoElem);
                }
                
            }
        }
        catch ( ManagementOperationFailedException mofx )
        {
            // Any facade failure from the move or create is reported with the script line and ends
            // the method.
            m_OneArgument [0] = new Integer( m_Parser.getLine() );
            
            m_ErrorString    = MessageFormat.format
                               ( Resource.getString ( "SE_ERROR_SETTING_VOLUME_LUN" ),
                                  m_OneArgument );
            
            m_ExecutorUtils.handleError( 2 , m_ErrorString,
                                         mofx );
            
            return;
        }
        
    }

    /** Command method to perform a set command on a standard volume
      * @param vinfo VolumeInfo object used to perform the set command
      * @param attrs Vector containing attributes describing how to set the volume
      * @throws ScriptException if the JAL command returns an exception */
    private void setNormalVolumeCommand
    (
        VolumeInfo vinfo,
        Vector     attrs
    )
    throws ScriptException
    {
        CapacityAttributeValuePair vCapAttr                 = null;
        int                        rPriority                = 0;
        String                   userLabel                = null;
        String                   mirrorRole               = null;
        boolean                  forceMode                = false;
        String                   ownerName                = null;
        SnapshotVolumeInfo       snapDetailedInfo         = null;
        VolumeMapping            vv                       = null;
        boolean                  reconPchanged            = false;
        boolean                  userLabelChanged         = false;
        boolean                  ownerChanged             = false;
        boolean                  mirrorRoleChanged        = false;
        boolean                  rfChange                 = false;
        boolean                  fullThChanged            = false;
        boolean                  mappingHasChanged        = false;
        boolean                  rfCfChanged              = false;
        boolean                  segChan                  = false;
        boolean                  createNew                = false;
        boolean                  vcCh                     = false;
        // Keeps its starting value 2 unless the role text matches the localized primary or
        // secondary string, in which case it becomes 0 or 1.
        int                      mirrorRoleInt            = 2;
        int                      fullThreshold            = 0;
        int                      segmentSize              = 0;
        RepositoryFullPolicy     repositoryFullPolicy     = null;
        boolean                  repository;
        Enumeration              e;
        Attribute                a;
        VolumeCache                   nvCache     = null;
        VolumeCache            nvClone     = null;
        VolumeMediaScanParams   mParams;
        VolumeMediaScanParams   mPClone;


        boolean paramsChg = false ;

        e = attrs.elements();

        // The refresh flag follows the same rule as for snapshot volumes: it starts true and is
        // set false by every attribute that records a change.
        m_ExecutorUtils.setNoRefreshNeeded( true );

        /*
         * If a volume to be set is a repository volume we'll need to call
         * setSnapshotParams to set the parameters specific to a repository
         * volume, e.g. FullWarnThreshold and RepositoryFullPolicy.
         * First see if our volume is a repository volume.
         */
        repository = vinfo.isRepository();

        if( repository == true )
        {
            /*
             * If it is, obtain its detailed info and hold on
             * to it until loop is done.
             */
            snapDetailedInfo = m_SArrayInfo.getSnapshotVolumeInfoFor( vinfo.getVolumeRef() );
        }

        // Cache and media scan settings are edited on copies of the current objects; the copies
        // are sent to the array only when a matching change flag is set after the loop.
        nvCache = vinfo.getCache() ;
    
        nvClone = new VolumeCache(nvCache) ;
        
        mParams = vinfo.getMediaScan();
        
        mPClone = new VolumeMediaScanParams(mParams);


        // Comparisons inside the loop are made against the copies, so when the same attribute
        // appears twice the second one is compared with the value left by the first.
        while( e.hasMoreElements() == true )
        {
            a = ( Attribute )e.nextElement();

            switch( a.getAttributeType() )
            {
                case 28: // write cache
                {
                    BooleanAttributeValuePair bavp;
                    bavp = ( BooleanAttributeValuePair ) a;
                    // Each boolean cache case marks vcCh only when the value differs, so asking
                    // for a setting that is already in effect sends nothing to the array.
                    if( bavp.getValue() != nvClone.getWriteCacheEnable())
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        vcCh = true ;
                        nvClone.setWriteCacheEnable(bavp.getValue());
                    }
                    break;
                }

                case 25: // write cache mirroring
                {
                    BooleanAttributeValuePair bavp;
                    bavp = ( BooleanAttributeValuePair ) a;
                    if( bavp.getValue() != nvClone.getMirrorEnable() )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        vcCh = true ;
                        nvClone.setMirrorEnable(bavp.getValue());
                    }
                    break;
                }

                case 5: // cache without battery
                {
                    BooleanAttributeValuePair bavp;
                    bavp = ( BooleanAttributeValuePair ) a;
                    if( bavp.getValue() != nvClone.getCwob())
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        vcCh = true ;
                        nvClone.setCwob(bavp.getValue());
                    }
                    break;  
                }

                case 16: // read cache
                {
                    BooleanAttributeValuePair bavp;
                    bavp = ( BooleanAttributeValuePair ) a;
                    if( bavp.getValue() != nvClone.getReadCacheEnable())
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        vcCh = true ;
                        nvClone.setReadCacheEnable(bavp.getValue());
                    }
                    break;
                }


                case 27: // read ahead multiplier
                {
                    IntegerAttributeValuePair bavp;
                    bavp = ( IntegerAttributeValuePair ) a;

                    // The maximum comes from the array's feature parameters; a larger value ends
                    // the whole command before any setting is applied, for example a maximum of 8
                    // rejects a request for 10.
                    int maxAllowed = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();

                    if ( bavp.getValue() > maxAllowed ) 
                    {
                        m_TwoArguments[0] = new Integer( maxAllowed );
            
                        m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                        m_ErrorString     = MessageFormat.format
                                        ( Resource.getString
                                        ( "SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX" ),
                                          m_TwoArguments );
                        m_ExecutorUtils.handleError( 4 , 
                                         m_ErrorString,
                                         null );
                        return;
                    }
                    
                    if( bavp.getValue() != nvClone.getReadAheadMultiplier())
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        vcCh = true ;
                        nvClone.setReadAheadMultiplier(bavp.getValue());
                    }
                    break;
                }

                case 4: // cache flush modifier
                {
                    IntegerAttributeValuePair bavp;
                    bavp = ( IntegerAttributeValuePair ) a;
                    // The cache flush modifier is compared by numeric value and replaced on the
                    // copy by a new CacheFlushModifier holding the requested value.
                    if( bavp.getValue() != nvClone.getCacheFlushModifier().getValue() )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        vcCh = true ;
                        nvClone.setCacheFlushModifier( new CacheFlushModifier(bavp.getValue()));
                    }
                    break;
                }

                case 17: // parity validation
                {
                    BooleanAttributeValuePair bavp;
                    bavp = ( BooleanAttributeValuePair ) a;
                    // Turning parity validation on also turns media scan on, so the copy never
                    // holds parity validation enabled while scanning is disabled.
                    if( bavp.getValue() != mPClone.getParityValidationEnable())
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        paramsChg = true ;
                        mPClone.setParityValidationEnable(bavp.getValue());
                        if ( mPClone.getParityValidationEnable() == true ) 
                        {
                            mPClone.setEnable(true) ;
                        }
                    }
                    break;
                }

                case 18: // media scan
                {
                    BooleanAttributeValuePair bavp;
                    bavp = ( BooleanAttributeValuePair ) a;
                    // Turning media scan off also clears parity validation; both cases edit the
                    // same copy, so the later attribute wins, for example parity on followed by
                    // media scan off ends with both off.
                    if( bavp.getValue() != mPClone.getEnable() )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        paramsChg = true ;
                        mPClone.setEnable(bavp.getValue());
                        if ( mPClone.getEnable() == false ) 
                        {
                            mPClone.setParityValidationEnable(false) ;
                        }
                    }
                    break;
                }
                
                case 15: // reconstruction priority
                {
                    IntegerAttributeValuePair bavp;
                    bavp = ( IntegerAttributeValuePair ) a;
                    // The priority is recorded in every case, but it is sent only when it differs
                    // from the volume's current reconstruction priority.
                    rPriority = bavp.getValue();
                    if( rPriority != vinfo.getReconPriority() )
                        {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        reconPchanged = true ;
                        }

                    break;
                }

                case 14: // segment size in KB
                {
                    IntegerAttributeValuePair jiavp;

                    jiavp   = ( IntegerAttributeValuePair )a;
                    // Segment sizing is requested whenever the attribute appears, without
                    // comparing with the current size; for example 64 KB becomes 65536 bytes.
                    segmentSize = jiavp.getValue() * KILO_BYTE;
                    segChan = true;
                    
                    /*
                     * Don't allow this command if we're building a customized client. 
                     */
                    if( SalsaResource.getString( "CUSTOMIZED_APOLLO_CLIENT" ).equalsIgnoreCase( "TRUE" ) )
                    {
                        m_ErrorString = Resource.getString( "SE_ERROR_SET_VOLUME_SEGMENT_SIZE_UNSUPPORTED" );
                        m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
                        return;
                    }
                    
                    break;
                }

                case 13: // user label
                {
                    userLabel = ( ( StringAttributeValuePair ) a ).getValue();

                    // Only a label that differs from the current one is recorded and later sent to
                    // the array.
                    if ( !userLabel.equals( vinfo.getUserAssignedLabel() ) )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        userLabelChanged  = true;
                    }
                    break;
                }

                case 12: // owning controller
                {
                    StringAttributeValuePair savp;

                    // A named owner always counts as a change; the name is resolved to a
                    // controller only after the loop, when earlier settings have already been
                    // applied.
                    m_ExecutorUtils.setNoRefreshNeeded( false );
                    savp                   = ( StringAttributeValuePair ) a;
                    ownerChanged           = true;
                    ownerName              = savp.getValue();

                    break;
                }

                case 36: // full warning threshold
                {
                    IntegerAttributeValuePair bavp =
                                      ( IntegerAttributeValuePair ) a;

                    /*
                     * If the volume is a repository we need to know if the
                     * value has changed from the original.
                     */

                    fullThreshold = bavp.getValue();

                    if( ( snapDetailedInfo != null ) &&
                        ( snapDetailedInfo.getFullWarnThreshold() != fullThreshold ) )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        fullThChanged = true;
                    }
                    break;
                }

                case 39: // repository full policy
                {
                    StringAttributeValuePair savp =
                                     ( StringAttributeValuePair ) a ;

                    // The script text is converted by ExecutorUtils and compared by value with the
                    // current policy only when repository details exist.
                    repositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy( savp.getValue() );

                    if( ( snapDetailedInfo != null ) &&
                        ( snapDetailedInfo.getRepFullPolicy().getValue()
                          != repositoryFullPolicy.getValue() ) )
                    {
                        m_ExecutorUtils.setNoRefreshNeeded( false );
                        rfChange = true;
                    }
                    break;
                }

                case 88: // LUN mapping
                {
                    ObjectAttributeValuePair objectPair =
                                      ( ObjectAttributeValuePair ) a;

                    // The mapping request is stored here and applied near the end, after owner and
                    // mirror role changes.
                    vv               = ( VolumeMapping )objectPair.getObject();

                    mappingHasChanged = true;
                    break;
                }

                case 20: // capacity increase
                {
                    // The capacity attribute is held and later passed on to increaseVolumeCapacity
                    // with its own drive list and increment.
                    vCapAttr   = ( CapacityAttributeValuePair )a;
                    rfCfChanged = true;
                    break;
                }

                case 54: // mirror role
                {
                    /*
                      * Role values: 0 = primary, 1 = secondary.
                      */
                    m_ExecutorUtils.setNoRefreshNeeded( false );

                    mirrorRoleChanged = true;

                    // The role text is matched against the localized primary and secondary
                    // strings, ignoring case.
                    mirrorRole = ( ( StringAttributeValuePair ) a ).getValue();

                    if ( mirrorRole.equalsIgnoreCase( Resource.getString( "SE_MIRROR_PRIMARY" ) ) )
                    {
                        mirrorRoleInt = 0;
                    }
                    else if ( mirrorRole.equalsIgnoreCase( Resource.getString( "SE_MIRROR_SECONDARY" ) ) )
                    {
                        mirrorRoleInt = 1;
                    }
                    break;
                }

                case 55: // force role change
                {
                    m_ExecutorUtils.setNoRefreshNeeded( false );

                    // The force flag is only used by the mirror role change that follows the loop.
                    forceMode = ( ( BooleanAttributeValuePair ) a).getValue();

                    break;
                }

                case 111: // create a new mapping
                {
                    createNew = ( ( BooleanAttributeValuePair )a ).getValue();
                    break;
                }

                default:
                {
                    // Any other attribute type ends the whole command before anything is sent,
                    // because all settings are applied only after this loop.
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString    = MessageFormat.format
                                           ( Resource.getString
                                             ( "SE_INVALID_PARAMETER_SET_VOLUME" ),
                                             m_OneArgument );

                    m_ExecutorUtils.handleError( 4, m_ErrorString,
                                                 null );
                    return;
                }
            }
        }

        // Changes are applied in a fixed order: cache, media scan, reconstruction priority, label,
        // repository parameters, owner, mirror role, mapping, capacity and segment size. A failure
        // in any of the first five ends the command, while owner and mirror role failures are
        // reported and the later steps still run.
        if ( vcCh == true )
        {
            
            Trace.println ( 15, 
                           "Attempting to set volume cache parameters.");
            
            try 
            {
                // The whole edited cache copy is sent in one call, so all cache attributes of the
                // command succeed or fail together.
                m_Facade.setVolumeCacheParams( vinfo, nvClone );
            }
            catch ( ManagementOperationFailedException mofx )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format( Resource.getString
                                ("SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument );
        
                m_ExecutorUtils.handleError( 2, m_ErrorString, mofx);
                return;
            }
        }
        
        if ( paramsChg == true )
        {
            
            Trace.println ( 15, 
                            "Attempting to set volume media scan parameters." );
            
            try
            {
                // The edited media scan copy carries both the scan and parity validation flags in
                // one call.
                m_Facade.setVolumeMediaScanParams( vinfo, mPClone );
            }
            catch ( ManagementOperationFailedException mofx )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format( 
                                      Resource.getString("SE_ERROR_SETTING_VOL_MEDIA_SCAN"), 
                                                     m_OneArgument );
        
                m_ExecutorUtils.handleError( 2, m_ErrorString, mofx);
                return;
            }
        }

        if( reconPchanged == true )
        {
            if( Trace.isTracing( 15 ) == true )
            {
                Trace.printf( 15,
                              "Attempting to set volume reconstruction priority to %d",
                              new Integer( rPriority ) );
            }

            try
            {
                // Only the reconstruction priority is passed to setVolumeParams.
                m_Facade.setVolumeParams( vinfo, rPriority );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                               ( Resource.getString( "SE_ERROR_SETTING_VOL_RECON" ),
                                 m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString,
                                             mof );
                return;
            }
        }

        if( userLabelChanged  == true )
        {
            if( Trace.isTracing( 15 ) == true )
            {
                Trace.printf( 15,
                          "Attempting to set volume user label to %s.",
                           userLabel );
            }

            try
            {
                // The label is sent after cache, scan and priority changes, so a label failure
                // leaves those earlier changes in place on the array.
                m_Facade.setVolumeUserLabel( vinfo, userLabel );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                               ( Resource.getString( "SE_ERROR_SETTING_VOL_USER_LABEL" ),
                                 m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString,
                                             mof );
                return;
            }
        }

        /*
         * Repository parameters are only valid on a repository volume.
         */
        if( ( ( fullThChanged == true ) || ( rfChange == true ) ) && ( repository == false ) )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString    = MessageFormat.format
                                   ( Resource.getString
                                     ( "SE_INVALID_PARAMETER_SET_VOLUME" ),
                                     m_OneArgument );

            m_ExecutorUtils.handleError( 4, m_ErrorString,
                                         null );
            return;
        }

        /*
         * A repository volume always gets its snapshot parameters set; any
         * value that wasn't given keeps its old value.
         */
        if( repository == true )
        {
            // For example, a command that changes only the label of a repository volume still
            // calls setSnapshotParams, sending the current threshold and policy back unchanged.
            if( fullThChanged == false )
                fullThreshold = snapDetailedInfo.getFullWarnThreshold();

            if( rfChange == false )
                repositoryFullPolicy         = new RepositoryFullPolicy
                                                   ( snapDetailedInfo.getRepFullPolicy() );

            Trace.println( 15, 
                           "Attempting to set snapshot volume parameters.");

            try
            {
                // The repository's extent start and size are taken from the detailed info and sent
                // back unchanged together with threshold and policy.
                m_Facade.setSnapshotParams( snapDetailedInfo,
                                            fullThreshold,
                                            snapDetailedInfo.getExtentStart(),
                                            snapDetailedInfo.getExtentSize(),
                                            repositoryFullPolicy,
                                            2 );

            }
            catch ( ManagementOperationFailedException mofx )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format
                                     ( Resource.getString
                                       ( "SE_ERROR_SETTING_SNAPSHOT_PARMS" ),
                                       m_OneArgument );
                                   
                m_ExecutorUtils.handleError( 2, m_ErrorString,
                                             mofx );
                return;
            }
        }

        if( ownerChanged == true )
        {
            // The controller is resolved only at this point, so an unknown owner name is reported
            // after the earlier settings have already been applied.
            ControllerInfo owner = m_ExecutorUtils.getControllerInfo(ownerName);

            if( owner == null )
            {
                m_TwoArguments[0] = ownerName;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format
                                        (Resource.getString( "SE_NO_CONT_SET_VOL" ) ,
                                         m_TwoArguments );
                m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_INVALID_CONTROLLER" );

                m_ExecutorUtils.handleError( 4 , m_ErrorString ,
                                             null );
                return;
            }

            if( Trace.isTracing( 15 ) == true )
            {
                Trace.printf( 15,
                              "Attempting to set volume owner to %s.",
                              ownerName );
            }

            try
            {
                // An ownership failure is reported, but the method continues with the mirror role,
                // mapping, capacity and segment size steps.
                m_Facade.assignVolumeOwnership( vinfo, owner );
            }
            catch ( ManagementOperationFailedException mofx )
            {
                m_TwoArguments[0] = vinfo.getUserAssignedLabel();
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format( Resource.getString
                                                         ( "SE_ERROR_ASSIGNING_VOL" ),
                                                         m_TwoArguments );

                m_ExecutorUtils.handleError( 2, m_ErrorString ,
                                             mofx );
            }
        }

        if ( mirrorRoleChanged == true )
        {
            // get mirror proxy volume ref for this volume
            MirrorProxyVolumeInfo mirrorProxyVolInfo =
                                 m_SArrayInfo.getMirrorProxyVolumeInfoFor( vinfo );

            // if proxy volume ref is null then there is no mirror proxy
            if ( mirrorProxyVolInfo == null )
            {
                m_TwoArguments[0]  = vinfo.getUserAssignedLabel();
                m_TwoArguments[1]  = new Integer( m_Parser.getLine()  );

                m_ErrorString      = MessageFormat.format( Resource.getString
                                                           ( "SE_NO_VOLUME_INFO_SET_VOL" ) ,
                                                           m_TwoArguments );

                m_ErrorString     += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );

                m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                             null);
                Trace.println( 15,
                               (m_TwoArguments[0]  +  " is not a mirror vol.") ) ;
                return;
            }

            if( Trace.isTracing( 15 ) == true )
            {
                Trace.printf( 15, "Attempting to change role to %s.", mirrorRole );
            }

            try
            {
                // The role value 0 or 1, or the initial 2 when the text matched neither string, is
                // sent together with the force flag.
                m_Facade.roleChangeMirror(mirrorProxyVolInfo, mirrorRoleInt, forceMode);
            }
            catch (ManagementOperationFailedException mofx )
            {
                // A facade failure with return code 166 is passed over silently; every other code
                // is reported, and in both cases the method continues with the remaining steps.
                if( mofx.getJALReturnCode().getValue() != 166 )
                {
                    m_TwoArguments[0] = vinfo.getUserAssignedLabel();
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                    m_ErrorString  = MessageFormat.format( Resource.getString
                                                             ( "SE_ERROR_MIRROR_CHANGE_ROLE" ),
                                                             m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, m_ErrorString ,
                                                 mofx );
                }
            }
        }

        if( mappingHasChanged == true )
        {
            // The mapping request is applied through the same routine that createMappingCommand
            // uses.
            setVolumeLUNMapping( vinfo,vv,createNew ) ;
        }

        if ( rfCfChanged == true )
        {
            String name  =  vinfo.getUserAssignedLabel();

            // The capacity change goes through the public increaseVolumeCapacity with the volume's
            // user label, so the volume is looked up again by that label.
            increaseVolumeCapacity( name,
                                    vCapAttr.getDriveList(),
                                    vCapAttr.getCapacity() );
        }

        if ( segChan == true )
        {
            try
            {
                // Segment sizing is started last; a failure is reported with the volume label and
                // ends the command.
                m_Facade.startVolumeSegmentSizing( segmentSize, vinfo );
            }
            catch ( ManagementOperationFailedException mofx )
            {
                m_TwoArguments[0] = vinfo.getUserAssignedLabel();
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format
                                     ( Resource.getString
                                       ("SE_ERROR_SET_VOLUME_SEGMENT_SIZE"),
                                         m_TwoArguments );
                
                m_ExecutorUtils.handleError( 2, m_ErrorString,
                                              mofx );
            }
        }
    }

    /** Command method to perform a set command to set the host/host cluster access volume
      * @param vv VolumeMapping object to base the access mapping on
      * @throws ScriptException if the JAL command returns an exception */
    void setAccessVolumeMapping
    (
        VolumeMapping vv
    )
    throws ScriptException
    {
        TopologyElement              topoElem      = null;
        String                       name          = vv.getClientName();
        LunMappingInfo[]             lunMapInfos   = null;
        boolean                      usedInitiator = false;
        boolean                      defaultGroup  = vv.isDefaultGroupMapping();
        VolumeMapping                vMapping      = new VolumeMapping();

        // Type 1 names a host and type 2 a host cluster; other types leave topoElem null.
        if( vv.getMappingType() == 1 )
        {
            topoElem = m_SArrayInfo.getHostInfoFor( name );
        }
        else if( vv.getMappingType() == 2 )
        {
            topoElem = m_SArrayInfo.getClusterInfoFor( name );
        }

        if ( topoElem  == null )
        {
            // An unresolved client is accepted only for a default-group request, in which case the
            // mapping target stays null.
            if (!defaultGroup)
            {
                m_TwoArguments[0] = vv.getClientName();
                m_TwoArguments[1] = new Integer( m_Parser.getLine()  );

                m_ErrorString = MessageFormat.format
                                    ( Resource.getString ( "SE_ERROR_FINDING_CLIENT_INFO" ) ,
                                      m_TwoArguments );

                m_ExecutorUtils.handleError( 2 , m_ErrorString, null);
                return;
            }

            vMapping.setDefaultGroupMapping();
        }
       
        vMapping.setVolume( vv.getVolume() );
        // Marking the search as an access volume mapping lets findMappings consider mappings of
        // type 2, whose label it takes from the access volume resource string.
        vMapping.setAccessVolumeMapping();
        vMapping.setClientName( vv.getClientName() );
        vMapping.setMappingType( vv.getMappingType() );

        /*
         * Look only for the access volume mapping of this particular
         * host or host group.
         */
        lunMapInfos     = findMappings( vMapping, true );

        // Any match means this client already has the access volume mapped; when several are found
        // only the first is moved.
        if( lunMapInfos.length > 0 )
        {
            usedInitiator = true;
        }

        // The access volume info is read from the snapshot and used only when a new mapping is
        // created.
        AccessVolumeInfo accessInfo = m_SArrayInfo.getAccessVolumeInfo();

        try
        {
            /*
             * If this host or cluster already has an access volume mapping
             * it is simply moved, otherwise a new mapping is created.
             */
            if( usedInitiator  != false )
            {
                m_Facade.moveLUNMapping( lunMapInfos[0], vv.getLun(), topoElem );
            }
            else
            {
                m_Facade.createUTMLUNMapping( accessInfo, vv.getLun(), ALL_PERMISSIONS, topoElem );
            }
        }
        catch( ManagementOperationFailedException mofx )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString
                                                    ( "SE_SET_ACCESS_MAPPING_FAILED" ),
                                                    m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString,
                                         mofx );
        }
    }

    /**Command method to perform a start volume copy command
      * @param from String representing unique identifier of volume to start copy from
      * @param to String representing unique identifier of volume to start copy to
      * @param prio int priority value
      * @throws ScriptException if JAL methods return an exception */
    void startVolumeCopy
    (
        String from,
        String to,
        int prio
    )
    throws ScriptException
    {
        VolumeCopyInfo       copyInfo = null;
        VolumeInterface           sVol;
        Volume           dVol;
        VolumeInterface           dVolumeInterface;
        // The script priority is wrapped once and used both for a new pair and for updating an
        // existing pair.
        VolumeCopyPriority   priority = new VolumeCopyPriority( prio );
        // The target write protection flag is fixed to true by this command, while
        // createVolumeCopy and setVolumeCopy take it from the script attributes.
        boolean              miror    = true;

        Trace.println( 15, "Starting volume copy." );
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        try
        {
            /*
             * Get the volume copy entry between the source and destination volumes.
             */
            copyInfo = m_ExecutorUtils.getVolumeCopyInfo( from, to );
        }
        catch( Exception e )
        {
            // A lookup failure is only traced; copyInfo stays null and the method goes on to
            // create a new pair, where both names are checked again and errors are reported.
            Trace.println( 15,
                           "Couldn't find one of the volumes." );
        }

        if( copyInfo == null )
        {
            try
            {
                // The source name and script line are placed in the shared arguments before the
                // lookup, so both the exception path and the null path format with them.
                m_TwoArguments[0] = from;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                sVol              = m_ExecutorUtils.getVolumeInterface( from );
            }
            catch( Exception e )
            {
                m_ErrorString = MessageFormat.format ( Resource.getString
                                         ( "SE_INVALID_VOLUME_NAME" ) ,
                                           m_TwoArguments );

                m_ErrorString += " ";
                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                return;
            }

            if( sVol == null )
            {
                m_ErrorString = MessageFormat.format
                                    ( Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                                      m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                return;
            }

            try
            {
                /*
                 * Modify the m_TwoArguments for this exception block.
                 */
                m_TwoArguments[0] = to;
                // The target must be a regular volume; the generic lookup is also asked so a name
                // that exists only as another volume kind gets the invalid-target message instead
                // of an unknown-name message.
                dVol              = m_ExecutorUtils.getVolumeInfo( to );
                dVolumeInterface  = m_ExecutorUtils.getVolumeInterface( to );
            }
            catch( Exception e )
            {
                m_ErrorString = MessageFormat.format
                                   ( Resource.getString( "SE_INVALID_VOLUME_NAME" ),
                                     m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

                m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                return;
            }

            if( dVol == null )
            {
                if( dVolumeInterface == null )
                {
                    m_ErrorString  = MessageFormat.format( Resource.getString
                                                           ( "SE_INVALID_VOLUME_NAME" ),
                                                            m_TwoArguments );

                    m_ErrorString += " ";

                    m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

                    m_ExecutorUtils.handleError( 4 , m_ErrorString,null );

                }
                else
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format ( Resource.getString
                                              ( "SE_ERROR_STARTING_COPY" ),
                                                m_OneArgument );

                    m_ErrorString += " ";

                    m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_TARGET_VOL");

                    m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                                 null);
                }
                /*
                 * Either way if one of the volumes wasn't found we need to return.
                 */
                return;
            }

            Trace.println( 15, "Calling createVolumeCopy in the facade." );

            try
            {
                // The source goes by its generic symbol reference, so any VolumeInterface can
                // serve as source, while the target must supply a regular volume reference.
                m_Facade.createVolumeCopy( sVol.getSymbolReference(),
                                           dVol.getVolumeRef(),
                                           miror, priority );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                                  ( Resource.getString( "SE_ERROR_STARTING_COPY" ),
                                    m_OneArgument );
                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
                return;
            }
        }
        else
        {
            // For an existing pair the priority is updated only when it differs; a failure there
            // is reported but the copy is still started.
            if( copyInfo.getCopyPriority().getValue() != prio )
            {
                Trace.println( 15, "Calling setVolumeCopyParams in the facade." );

                try
                {
                    m_Facade.setVolumeCopyParams( copyInfo, priority, miror );
                }
                catch( ManagementOperationFailedException mof )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format
                                        ( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ),
                                          m_OneArgument );

                    m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
                }
            }

            Trace.println( 15, "Calling startVolumeCopy in the facade." );

            try
            {
                // An existing pair is restarted with its stored settings and the possibly updated
                // priority.
                m_Facade.startVolumeCopy( copyInfo );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format( Resource.getString
                                                        ( "SE_ERROR_STARTING_COPY" ),
                                                       m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
            }
        }
    }

    /**Command method to perform a create volume copy command
      * @param from String representing unique identifier of volume to copy from
      * @param to String representing unique identifier of volume to copy to
      * @param attrs Vector of attributes
      * @throws ScriptException if JAL methods return an exception */
    void createVolumeCopy
    (
        String from,
        String to,
        Vector attrs
    )
    throws ScriptException
    {
        VolumeInterface             sVol;
        Volume             dVol;
        VolumeInterface             dVolumeInterface;
        // The copy priority is 2 unless the script supplies a copy priority attribute.
        VolumeCopyPriority     priority      = new VolumeCopyPriority( 2 );
        Attribute              attribute;
        VolumeCopyInfo         copyInfo      = null;
        Enumeration            e;
        boolean                mirror        = true;

        Trace.println( 15, "Create volume copy." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        try
        {
            /*
             * Check to see if there is already a volume copy entry between the source and destination volumes.
             */
            copyInfo = m_ExecutorUtils.getVolumeCopyInfo( from, to );
        }
        catch( Exception e1 )
        {
        }

        e = attrs.elements();

        // Attributes are parsed after the pair lookup; an unknown attribute type ends the command
        // before any facade call.
        while( e.hasMoreElements() == true )
        {
            attribute = ( Attribute ) e.nextElement();

            switch( attribute.getAttributeType() )
            {
                case 65: // copy priority
                {
                    IntegerAttributeValuePair jiavp1;
                    jiavp1   = ( IntegerAttributeValuePair )attribute;
                    priority = new VolumeCopyPriority( jiavp1.getValue() );
                    break;
                }

                case 66: // target write protection
                {
                    m_ExecutorUtils.setNoRefreshNeeded( false );

                    BooleanAttributeValuePair bavp =
                                      ( BooleanAttributeValuePair ) attribute;

                    mirror = bavp.getValue();

                    break;
                }

                default:
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString    = MessageFormat.format
                                           ( Resource.getString
                                             ( "SE_INVALID_PARAMETER_SET_VOLUME" ),
                                             m_OneArgument );

                    m_ExecutorUtils.handleError( 4, m_ErrorString,
                                                 null );
                    return;
                }
            }
        }

        // When no pair exists the same source and target checks as in startVolumeCopy run before a
        // new pair is created.
        if( copyInfo == null )
        {
            try
            {
                m_TwoArguments[0] = from;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                sVol              = m_ExecutorUtils.getVolumeInterface( from );
            }
            catch( Exception e1 )
            {
                m_ErrorString = MessageFormat.format
                                   (Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                                     m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
                return;
            }

            if( sVol == null )
            {
                m_ErrorString   = MessageFormat.format( Resource.getString
                                                          ( "SE_INVALID_VOLUME_NAME" ) ,
                                                          m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
                return;
            }

            try
            {
                m_TwoArguments[0] = to;
                dVol              = m_ExecutorUtils.getVolumeInfo( to );
                dVolumeInterface  = m_ExecutorUtils.getVolumeInterface( to );
            }
            catch( Exception e2 )
            {
                m_ErrorString  = MessageFormat.format
                                   ( Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                                     m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
                return;
            }

            if( dVol == null )
            {
                if( dVolumeInterface == null )
                {
                    m_ErrorString    = MessageFormat.format( Resource.getString
                                                             ( "SE_INVALID_VOLUME_NAME" ),
                                                             m_TwoArguments );

                    m_ErrorString += " ";

                    m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );

                    m_ExecutorUtils.handleError( 4 , m_ErrorString, null);

                }
                else
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString   = MessageFormat.format
                                        ( Resource.getString( "SE_ERROR_STARTING_COPY" ) ,
                                          m_OneArgument );

                    m_ErrorString += " ";

                    m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_TARGET_VOL");

                    m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
                }

                return;
            }

            Trace.println( 15, "Calling createVolumeCopy in the facade." );

            try
            {
                m_Facade.createVolumeCopy( sVol.getSymbolReference(),
                                           dVol.getVolumeRef(),
                                           mirror, priority );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                                    ( Resource.getString( "SE_ERROR_STARTING_COPY" ),
                                      m_OneArgument );

                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
                return;
            }
        }
        else
        {
            if( copyInfo.getCopyPriority() != priority )
            {
                Trace.println( 15, "Calling setVolumeCopyParams in the facade." );

                try
                {
                    m_Facade.setVolumeCopyParams( copyInfo, priority, mirror );
                }
                catch( ManagementOperationFailedException mof )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format
                                        ( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ),
                                          m_OneArgument );

                    m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
                }
            }

            // When a pair already exists its parameters are updated first and the copy is then
            // restarted.
            Trace.println( 15, "Calling startVolumeCopy in the facade." );

            try
            {
                m_Facade.startVolumeCopy( copyInfo );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                                    ( Resource.getString( "SE_ERROR_STARTING_COPY" ),
                                      m_OneArgument );

                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
                return;
            }
        }
    }

    /**Command method to perform a stop volume copy command
      * @param from String representing unique identifier of volume to copy from
      * @param to String representing unique identifier of volume to copy to
      * @throws ScriptException if JAL methods return an exception */
    void stopVolumeCopy
    (
        String from,
        String to
    )
    throws ScriptException
    {
        VolumeCopyInfo tInfo;

        Trace.println( 15, "Stopping volume copy." );
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        // getTargetVolumeCopyInfo reports its own errors and returns null, so a null result needs
        // no further message here.
        tInfo = getTargetVolumeCopyInfo( from, to );

        if( tInfo != null )
        {
            Trace.println( 15, "Calling stopVolumeCopy in the facade." );

            try
            {
                m_Facade.stopVolumeCopy( tInfo );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                                  ( Resource.getString( "SE_ERROR_STOPPING_COPY" ),
                                    m_OneArgument );
                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
            }
        }
    }

    /**Command method to perform a set volume copy command
      * @param from String representing unique identifier of volume to copy from
      * @param to String representing unique identifier of volume to copy to
      * @param attrs Vector of attributes
      * @throws ScriptException if JAL methods return an exception */
    void setVolumeCopy
    (
        String from,
        String to,
        Vector attrs
    )
    throws ScriptException
    {
        VolumeCopyInfo     tInfo;
        Attribute          attribute;
        VolumeCopyPriority priority  = null;
        boolean            mirror    = true;
        Enumeration        e;

        Trace.println( 15, "Setting the volume copy parameters." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        tInfo           = getTargetVolumeCopyInfo( from, to );

        if( tInfo != null )
        {
            // The pair's current priority and write protection are the starting values, so
            // attributes not given keep them; setVolumeCopyParams is called even when the vector
            // is empty.
            priority   = tInfo.getCopyPriority();
            mirror     = tInfo.getIdleTargetWriteProt();
            e          = attrs.elements();

            while( e.hasMoreElements() == true )
            {
                attribute = ( Attribute ) e.nextElement();

                switch( attribute.getAttributeType() )
                {
                    case 65: // copy priority
                    {
                        IntegerAttributeValuePair jiavp1;
                        jiavp1   = ( IntegerAttributeValuePair )attribute;
                        priority = new VolumeCopyPriority( jiavp1.getValue() );
                        break;
                    }

                    case 66: // target write protection
                    {
                        BooleanAttributeValuePair bavp =
                                          ( BooleanAttributeValuePair ) attribute;

                        mirror  = bavp.getValue();
                        break;
                    }

                    default:
                    {
                        // An unknown attribute ends the command before the pair's parameters are
                        // changed.
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );
                        m_ErrorString    = MessageFormat.format
                                               ( Resource.getString
                                                 ( "SE_INVALID_PARAMETER_SET_VOLCOPY" ),
                                                 m_OneArgument );

                        m_ExecutorUtils.handleError( 4, m_ErrorString,
                                                     null );
                        return;
                    }
                }
            }

            Trace.println( 15, "Calling setVolumeCopyParams in the facade." );

            try
            {
                m_Facade.setVolumeCopyParams( tInfo, priority, mirror );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                                 ( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ),
                                   m_OneArgument );

                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
            }
        }
    }

    /**Command method to perform a show volume copy command
      * @param from String representing unique identifier of volume to copy from
      * @param to String representing unique identifier of volume to copy to
      * @throws ScriptException if JAL methods return an exception */
    void showVolumeCopies
    (
        String from,
        String to
    )
    throws ScriptException
    {
        VolumeCopyInfo vinfo[]   = null;
        int            vIndex;
        Profile        profile;
        VolumeInterface     fVol      = null;
        boolean        outputFrom= false;
        boolean        outputTo  = false;
        StringBuffer   sb        = new StringBuffer();

        Trace.println( 15, "Showing the volume copy entries." );
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // With no names every copy pair is listed; with only a source, or with a target, the pairs
        // returned by getVolumeCopyInfosFor for that one volume are listed, and when both names
        // are given only the target is used.
        if( ( from == null  ) && ( to == null ) )
        {
            vinfo = m_SArrayInfo.getVolumeCopyInfos();
        }
        else if( to == null )
        {
            outputFrom = true;
            try
            {
                fVol = m_ExecutorUtils.getVolumeInterface ( from );
                if ( fVol == null )
                {
                    m_TwoArguments[0] = to;
                    m_TwoArguments[1] = new Integer ( m_Parser.getLine() );

                    m_ErrorString     = MessageFormat.format
                                         ( Resource.getString( "SE_INVALID_VOLUME_NAME") ,
                                           m_TwoArguments );

                    m_ErrorString += " ";

                    m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

                    m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                    return;
                }
            }
            catch ( Exception e )
            {
                m_TwoArguments[0] = from;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME") ,
                                                          m_TwoArguments );
                m_ErrorString += " ";
                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                return;
            }

            vinfo =  m_SArrayInfo.getVolumeCopyInfosFor( fVol.getSymbolReference() );
        }
        else
        {
            outputTo = true;
            try
            {
                fVol = m_ExecutorUtils.getVolumeInterface ( to );
                if ( fVol == null )
                {
                    m_TwoArguments[0] = from;
                    m_TwoArguments[1] = new Integer ( m_Parser.getLine() );

                    m_ErrorString     = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME") ,
                                                              m_TwoArguments );
                    m_ErrorString += " ";
                    m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");
                    m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                    return;
                }
            }
            catch ( Exception e )
            {
                m_TwoArguments[0] = from;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format( Resource.getString( "SE_INVALID_VOLUME_NAME") ,
                                                          m_TwoArguments );
                m_ErrorString += " ";
                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                return;
            }

            vinfo =  m_SArrayInfo.getVolumeCopyInfosFor( fVol.getSymbolReference() );
        }

        // An empty result prints a single notice instead of a table.
        if( vinfo.length == 0 )
        {
            m_Out.println( Resource.getString( "SE_NO_VOLUME_COPIES_FOUND" ) );
            return;
        }

        profile        = new Profile(m_Facade);

        // The full listing uses the array profile for each pair, while a listing for one volume
        // builds single-pair lines relative to that volume and separates pairs with a blank line.
        if ( (  outputTo == false ) && ( outputFrom == false ) )
        {
            for( vIndex = 0; vIndex < vinfo.length; ++vIndex )
            {
                sb.append( profile.getVolumeCopyProfileFor( vinfo[vIndex] ) );
            }
        }
        else
        {
            for ( vIndex = 0; vIndex < vinfo.length; ++vIndex )
            {
                ArrayList vcp = VolumeCopyProfile.
                    buildSingleVolumeCopyProfile( fVol,
                                                 vinfo[vIndex] );

                if ( vIndex > 0)
                {
                    sb.append( "\n" );
                }

                for ( int j = 0; j < vcp.size(); ++j )
                {
                    sb.append( vcp.get(j) + "\n" );
                }
            }
        }
        // All text is gathered in the buffer and printed in one call, so an error part way through
        // the loop prints nothing from this command.
        m_Out.println( sb );
    }

    /**Command method to perform a remove volume copy pair command
      * @param from String representing unique identifier of volume to copy from
      * @param to String representing unique identifier of volume to copy to
      * @throws ScriptException if JAL methods return an exception */
    void removeCopyPair
    (
        String from,
        String to
    )
    throws ScriptException
    {
        VolumeCopyInfo tInfo;

        Trace.println( 15, "Removing the volume copy pair." );
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        // Errors for the pair lookup are reported inside getTargetVolumeCopyInfo, so a null result
        // simply ends the command.
        tInfo = getTargetVolumeCopyInfo( from, to );

        if( tInfo != null )
        {
            Trace.println( 15, "Calling removeVolumeCopy in the facade." );

            try
            {
                m_Facade.removeVolumeCopy( tInfo );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                              ( Resource.getString( "SE_ERROR_REMOVING_COPY" ),
                                m_OneArgument );
                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
            }
        }
    }


    /**
     * Finds the volume copy pair for a target, and for a source as well when one is given. A
     * ScriptException from the lookup is reported as an invalid name and any other exception as an
     * ambiguous name; a pair that is not found is reported too, and in all three cases null is
     * returned, so callers only need to check for null.
     */
    private VolumeCopyInfo getTargetVolumeCopyInfo
    (
        String from,
        String to
    )
    throws ScriptException
    {
        VolumeCopyInfo tInfo;


        /*
         * Get the volume copy entry between the source and destination volumes.
         */
        if( from == null )
        {
            try
            {
                // With no source name the pair is found from the target alone.
                tInfo = m_ExecutorUtils.getVolumeCopyInfo( to );
            }
            catch( ScriptException sc )
            {
                m_TwoArguments[0] = to;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format ( Resource.getString
                                                       ( "SE_INVALID_VOLUME_NAME" ) ,
                                                       m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
                return ( null );
            }
            catch( Exception e)
            {
                m_TwoArguments[0] = to;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format ( Resource.getString
                                                       ( "SE_INVALID_VOLUME_NAME" ) ,
                                                       m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
                return ( null );
            }

            if( tInfo == null )
            {
                /*
                 * This means that there isn't a source volume with the name they've
                 * specified that copied to the destination.
                 */
                m_TwoArguments[0] = to;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString    = MessageFormat.format
                                      ( Resource.getString( "SE_INVALID_VOLUME_COPY_NAME" ),
                                        m_TwoArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROP_CAUSE_INVALID_COPY_NAME");

                m_ExecutorUtils.handleError( 4, m_ErrorString,
                                             null );
            }
        }
        else
        {
            try
            {
                // With both names the pair must have exactly this source and this target.
                tInfo = m_ExecutorUtils.getVolumeCopyInfo( from , to );
            }
            catch( ScriptException sc )
            {
                m_ThreeArguments[0] = from;
                m_ThreeArguments[1] = to;
                m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format ( Resource.getString
                                 ( "SE_INVALID_VOLUME_NAMES_FOR_COPY" ) ,
                                   m_ThreeArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                return ( null );
            }
            catch( Exception e )
            {
                m_ThreeArguments[0] = from;
                m_ThreeArguments[1] = to;
                m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

                m_ErrorString  = MessageFormat.format ( Resource.getString
                                 ( "SE_INVALID_VOLUME_NAMES_FOR_COPY" ) ,
                                   m_ThreeArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

                m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
                return ( null );
            }

            if( tInfo == null )
            {
                /*
                 * This means that there isn't a source volume with the name they've
                 * specified that copied to the destination.
                 */
                m_ThreeArguments[0] = from;
                m_ThreeArguments[1] = to;
                m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

                m_ErrorString    = MessageFormat.format
                                      ( Resource.getString( "SE_INVALID_VOLUME_COPY_PAIR" ),
                                        m_ThreeArguments );

                m_ErrorString += " ";

                m_ErrorString +=Resource.getString("SE_PROP_CAUSE_INVALID_COPY_PAIR");

                m_ExecutorUtils.handleError( 4, m_ErrorString,
                                             null );
            }
        }

        // tInfo is non-null here only when a pair was found; every other path has already reported
        // its error.
        return( tInfo );
    }

    /**
     * Renames a volume of any kind found by identifier through getVolumeInterfaceForID; an unknown
     * identifier is reported with the invalid-identifier cause and nothing is changed.
     */
    void setVolumeUserLabel( String volumeID, String userLabel )
    throws ScriptException
    {
        VolumeInterface vi  = null;

        Trace.println( 15, "Setting user assigned label." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        vi = m_ExecutorUtils.getVolumeInterfaceForID( volumeID );

        if( vi == null )
        {
            m_TwoArguments[0] = volumeID;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString     = MessageFormat.format (Resource.getString
                                                      ( "SE_INVALID_VOLUME_NAME" ),
                                                       m_TwoArguments );

            m_ErrorString    += " ";
            m_ErrorString    += Resource.getString("SE_PROB_CAUSE_INVALID_VOL_ID");

            m_ExecutorUtils.handleError( 4 , m_ErrorString,null );
            return;
        }

        if( Trace.isTracing( 15 ) == true )
        {
            Trace.printf( 15,
                          "Attempting to set volume user label to %s.",
                           userLabel );
        }

        try
        {
            // The same facade call as the set command is used, but failures are reported with a
            // separate message key.
            m_Facade.setVolumeUserLabel( vi, userLabel );
        }
        catch( ManagementOperationFailedException mof )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                              ( Resource.getString( "SE_ERROR_SETTING_VOL_USER_LABEL_2" ),
                                m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString,
                                         mof );
            return;
        }
    }

    /**
     * Prints volume information from the array profile. Without names it prints whole sections,
     * either in detail or as summaries; with names it prints detail or a summary row for each
     * named regular volume, repository or snapshot, adding each summary header once before its
     * first row.
     */
    void showVolumes( Vector volList, boolean summaryOnly )
    throws ScriptException
    {
        Profile                 profile             = new Profile( m_Facade );
        StringBuffer            sb                  = new StringBuffer();
        String                  str;
        VolumeInfo           vinfo               = null;
        SnapshotVolumeInfo       rvinfo              = null;
        boolean                 findV               = true;
        boolean                 volHeaderDisplayed  = false;
        boolean                 repHeaderDisplayed  = false;
        boolean                 snaHeaderDisplayed  = false;
        int                     vIndex;

        Trace.println( 15, "Show volumes command called" );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        if( volList.size() != 0 )
        {
            if( summaryOnly == false )
            {
                sb.append( Resource.getString( "VOLUME_DETAILS" ) );
            }

            for( vIndex = 0 ; vIndex < volList.size(); ++vIndex )
            {
                // findV is reset for each name; it becomes false only when neither a regular
                // volume nor a snapshot carries that name.
                findV = true;

                str = ( String )volList.elementAt( vIndex );

                try
                {
                    vinfo = m_ExecutorUtils.getVolumeInfo( str );
                    if ( vinfo == null )
                    {
                        rvinfo =  m_ExecutorUtils.getSnapshotInfo( str );
                        if ( rvinfo == null )
                        {
                            findV = false ;
                        }
                    }
                }
                catch ( Exception e )
                {
                    m_TwoArguments [0] = str;
                    m_TwoArguments [1] = new Integer( m_Parser.getLine() );

                    m_ErrorString     = MessageFormat.format
                                            ( Resource.getString
                                              ( "SE_AMBIGUOUS_VOL_NAME" ),
                                              m_TwoArguments );

                    m_ErrorString    += Resource.getString
                                            ( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

                    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                    continue;
                }

                if ( findV == false )
                {
                    m_TwoArguments[0] = str;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format
                                         ( Resource.getString( "SE_NO_VOLUME_INFO_SHOW_VOL" ),
                                           m_TwoArguments );

                    m_ExecutorUtils.handleError( 4 , m_ErrorString ,
                                                 null );
                    continue;
                }
                else
                {
                    if ( vinfo != null )
                    {
                        // Repository volumes come from the same lookup as regular volumes but are
                        // printed with the repository profile or summary.
                        if ( vinfo.isRepository( ) == false )
                        {
                            if ( summaryOnly == false )
                            {
                                sb.append(profile.getVolumeProfileFor( vinfo ));
                            }
                            else
                            {
                                if ( volHeaderDisplayed == false )
                                {
                                    sb.append (Profile.m_NewLine);
                                    sb.append (profile.getVolumeSummaryHeaders());
                                    volHeaderDisplayed = true;
                                }
                                sb.append(profile.getVolumeSummaryFor( vinfo ));
                            }
                        }
                        else
                        {
                            if (summaryOnly == false )
                            {
                                // The return value is discarded; the full listing makes the same
                                // call before the repository section.
                                profile.getRepositoryUtilizationList();
                                sb.append
                                   ( profile.getSnapshotRepositoryProfileFor( vinfo ) );
                            }
                            else
                            {
                                if ( repHeaderDisplayed == false )
                                {
                                    sb.append (Profile.m_NewLine);
                                    sb.append (profile.getSnapshotRepositorySummaryHeaders());
                                    repHeaderDisplayed = true;
                                }
                                sb.append(profile.getSnapshotRepositorySummaryFor( vinfo ));
                            }
                        }
                    }
                    else  if ( rvinfo != null )
                    {
                        if ( summaryOnly == true )
                        {
                            // In summary mode a newline precedes every snapshot row, while the
                            // snapshot header is added only once.
                            sb.append (Profile.m_NewLine);
                            if ( snaHeaderDisplayed == false )
                            {
                                sb.append(profile.getSnapshotSummaryHeaders());
                                snaHeaderDisplayed = true;
                            }
                            sb.append(profile.getSnapshotSummaryFor( rvinfo ));
                        }
                        else
                        {
                            // The snapshot detail is produced by a static Profile method, unlike
                            // the other detail calls made on the profile instance.
                            sb.append(Profile.getSnapshotProfileFor( rvinfo ));
                        }
                    }
                }
            }
        }
        else
        {
            // The full listing always prints volume, repository, snapshot and missing volume
            // sections; the copy and mirror sections depend on capabilities 14 and 13.
            if ( summaryOnly == false )
            {
                sb.append(profile.getVolumeSectionString());
                profile.getRepositoryUtilizationList();
                sb.append (profile.getRepositorySectionString());
                sb.append (profile.getSnapshotSectionString());
                if ( m_SArrayInfo.
                     isCapabilityEnabled
                     ( 14 ) == true )
                {
                    sb.append( profile.getVolumeCopySectionString() );
                }
                if ( m_SArrayInfo.
                     isCapabilityEnabled
                     ( 13 ) == true )
                {
                    sb.append( profile.getMirrorSectionString() );
                }
                sb.append(profile.getMissingVolumeSectionString());
            }
            else
            {
                // The standard summary always appears; each optional summary needs its capability
                // and at least one entry, and the missing volume summary depends only on there
                // being missing volumes.
                sb.append ( Resource.getString ( "STANDARD_VOLUME_SUMMARY_HEADER" ) );
                sb.append(profile.getVolumeSummary( null ) );
                if ( m_SArrayInfo.
                     isCapabilityEnabled( 12 ) == true &&
                     m_SArrayInfo.getSnapshotVolumeInfos().length > 0 )
                {
                    sb.append( Resource.getString( "SNAPSHOT_VOLUME_SUMMARY_HEADER" ) );
                    sb.append( profile.getSnapshotSummary( null ) );
                    sb.append( Resource.getString( "SNAPSHOT_REPOSITORY_VOLUME_SUMMARY_HEADER" ) );
                    sb.append( profile.getSnapshotRepositorySummary( null ) );
                }
                if ( m_SArrayInfo.
                     isCapabilityEnabled( 14 ) == true
                     && m_SArrayInfo.getVolumeCopyInfos().length > 0)
                {
                    sb.append( Resource.getString( "COPY_VOLUME_SUMMARY_HEADER" ) );
                    sb.append( profile.getVolumeCopySummary() );
                }
                if ( m_SArrayInfo.
                     isCapabilityEnabled( 13 ) == true )
                {
                    if ( m_SArrayInfo.getMirrorProxyVolumeInfos().length > 0 )
                    {
                        sb.append( Resource.getString( "MIRROR_VOLUME_SUMMARY_HEADER" ) );
                        sb.append(profile.getMirrorSummary());
                    }
                    if ( m_SArrayInfo.getMetadataVolumeInfos().length > 0 )
                    {
                        sb.append( Resource.getString( "MIRROR_REPOSITORY_VOLUME_SUMMARY_HEADER" ) );
                        sb.append(profile.getMirrorRepositorySummary());
                    }
                }
                if ( m_SArrayInfo.getGhostVolumeInfos().length > 0 )
                {
                    sb.append( Resource.getString( "MISSING_VOLUME_SUMMARY_HEADER" ) );
                    sb.append (profile.getMissingVolumeSummary());
                }
                sb.append( Profile.m_NewLine );
            }
        }

        // Output is printed once at the end, after every name has been processed.
        m_Out.println( sb );
    }

    void removeVolumeReservation( String name )
    throws ScriptException
    {
        VolumeInterface vi  = null;

        if ( Trace.isTracing( 15 ) == true )
            Trace.printf( 15,
                          "Remove volumeReservation command called for volume '%s'",
                          name );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        try
        {
            vi = m_ExecutorUtils.getVolumeInterface( name );
        }
        catch ( Exception e )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString     = MessageFormat.format( Resource.getString
                                                      ( "SE_AMBIGUOUS_VOL_NAME" ),
                                                       m_TwoArguments );

            m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return ;
        }

        if ( vi == null )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString     = MessageFormat.format( Resource.getString
                                                      ( "SE_NO_VOLUME_INFO_REMOVE_VOL_RES" ),
                                                      m_TwoArguments );

            m_ExecutorUtils.handleError( 4 , m_ErrorString ,null );
            return ;
        }

        if ( Trace.isTracing( 15 ) == true )
            Trace.printf( 15,
                          "Attempting to remove volume reservation for %s.",
                          name );

        // clearPersistentRegistrations takes an array, so the single volume is wrapped in a
        // one-element array.
        VolumeInterface[] vis = new VolumeInterface[1];

        vis[0] = vi;

        try
        {
            m_Facade.clearPersistentRegistrations( vis );
        }
        catch ( ManagementOperationFailedException mofx )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString
                                                  ( "SE_ERROR_REMOVING_VOL_RES" ),
                                                  m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString, mofx );
        }
    }

    public void removeVolumeReservations( Vector volNames )
    throws ScriptException
    {
        int vIndex;

        for ( vIndex = 0; vIndex < volNames.size(); ++vIndex )
        {
            // Each name is handled by removeVolumeReservation, which refreshes and reports on its
            // own, so one bad name does not stop the others.
            removeVolumeReservation( ( String )volNames.elementAt( vIndex ) );
        }
    }

    public void removeAllVolumeReservations( )
    throws ScriptException
    {
        PersistentRegistration[] pReg;
        VolumeInterface[]             vis;
        int                      mVal    = PERSISTENT_RESERVATIONS_CLEAR_MAX;
        int                      vIndex;
        int                      pIndex;

        Trace.println( 15, "Attempting to remove volume reservation for all volumes." );

        // vis starts sized for a full batch and is reallocated only for a short last batch, so
        // every array sent is completely filled.
        vis  = new VolumeInterface[mVal];

        try
        {
            // Registrations are read directly from the facade, and the volumes are looked up in
            // m_SArrayInfo as currently held.
            pReg = m_Facade.getPersistentRegistrations();
            pIndex = 0;
            /*
             * Clear the registrations in batches of at most
             * PERSISTENT_RESERVATIONS_CLEAR_MAX volumes.
             */
            while( pIndex < pReg.length )
            {
                // For example, with 120 registrations the first two batches use the full array of
                // 50 and the third reallocates it to 20 entries.
                if( ( pReg.length - pIndex ) < PERSISTENT_RESERVATIONS_CLEAR_MAX )
                {
                    mVal = pReg.length - pIndex;
                    vis = new VolumeInterface [mVal];
                }

                vIndex = 0;

                while( vIndex < mVal )
                {
                    // Each registration contributes one entry, so a volume with several
                    // registrations appears more than once in a batch; pIndex advances together
                    // with vIndex through the whole list.
                    vis[vIndex] = m_SArrayInfo.getVolumeInterfaceFor( pReg[pIndex].getVolumeRef() );

                    ++vIndex;
                    ++pIndex;
                }

                try
                {
                    m_Facade.clearPersistentRegistrations( vis );
                }
                catch ( ManagementOperationFailedException mofx )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format( Resource.getString
                                                          ( "SE_ERROR_REMOVING_ONE_VOL_RES" ),
                                                          m_OneArgument );

                    // A failed batch is reported and the loop goes on with the next batch, so
                    // registrations in other batches are still cleared.
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofx );
                }
            }
        }
        catch ( ManagementOperationFailedException mofx )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString ( "SE_ERROR_REMOVING_VOL_RES" ),
                                                  m_OneArgument );

            m_ExecutorUtils.handleError( 2, m_ErrorString, mofx );
        }
    }

    void showVolumeReservations( Vector volNames )
    throws ScriptException
    {
        VolumeInterface          vi;
        PersistentRegistration[] persReg = null;
        int                 vIndex;
        String              name;

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        if( volNames.size() != 0 )
        {
            for( vIndex = 0; vIndex < volNames.size(); ++vIndex )
            {
                name = ( String )volNames.elementAt( vIndex );

                // Filled before the lookup so the error messages, and the no-reservations message
                // inside showRegistrations, carry this name and the script line.
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                try
                {
                    vi = m_ExecutorUtils.getVolumeInterface( name );
                }
                catch ( Exception e )
                {
                    m_ErrorString = MessageFormat.format
                                        ( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ) ,
                                          m_TwoArguments );

                    m_ErrorString += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

                    m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
                    continue;
                }

                if( vi == null )
                {
                    m_ErrorString = MessageFormat.format
                                   ( Resource.getString( "SE_NO_VOLUME_INFO_SHOW_VOL_RES" ),
                                     m_TwoArguments );

                    m_ExecutorUtils.handleError( 4, m_ErrorString,
                                                 null );
                    continue;
                }

                if ( Trace.isTracing( 15 ) == true )
                    Trace.printf( 15,
                                  "Attempting to show volume reservations for %s.",
                                  name );

                try
                {
                    persReg = m_Facade.getPersistentRegistrationsForVolume( vi );
                }
                catch ( ManagementOperationFailedException mofx )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format
                                         ( Resource.getString( "SE_ERROR_SHOW_VOL_RES" ) ,
                                           m_OneArgument );

                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofx );
                    // A facade failure for one volume ends the whole listing, unlike lookup
                    // errors, which only skip that name.
                    return;
                }
                showRegistrations( persReg );
            }
        }
        else
        {
            if ( Trace.isTracing( 15 ) == true )
                Trace.printf( 15,
                              "Attempting to show volume reservations for %s.",
                              "All Volumes" );

            // For the all-volumes case the name slot holds the localized all-volumes text used by
            // the no-reservations message.
            m_TwoArguments[0] = Resource.getString( "SE_ALL_VOLUMES" );
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            try
            {
                persReg = m_Facade.getPersistentRegistrations();
            }
            catch ( ManagementOperationFailedException mofx )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format( Resource.getString
                                                      ( "SE_ERROR_SHOW_VOL_RES" ),
                                                      m_OneArgument );

                m_ExecutorUtils.handleError( 2, m_ErrorString, mofx );
                return;
            }
            showRegistrations( persReg );
        }
    }

    /**
     * Prints each persistent registration: volume, LUN, host or host group access, number of
     * registrants, reservation type, persistence and, for each registrant, its port, registered
     * controller ports and held reservation. The empty-list message is formatted with
     * m_TwoArguments, so callers must fill it first.
     */
    private void showRegistrations( PersistentRegistration[] persReg )
    {
        VolumeInterface                       fromRef;
        int                                   rIndex;
        int                                   pIndex;
        HostPortInfo                          ha      = null;
        ClusterInfo                           groupInfo;
        HostInfo                              hostInfo;
        Registrant[]                          regs;
        int                                   rP;

        if( persReg.length == 0 )
        {
            m_Out.println( MessageFormat.format
                               ( Resource.getString( "SE_NO_RES_FOUND_FOR_VOL" ),
                                 m_TwoArguments )
                          );
            return;
        }

        for( rP = 0; rP < persReg.length; ++rP )
        {
            // A registration whose volume is not in the snapshot is printed with an empty name
            // rather than skipped.
            fromRef = m_SArrayInfo.getVolumeInterfaceFor( persReg[rP].getVolumeRef() );

            if ( fromRef != null )
            {
                m_OneArgument[0] = fromRef.getDisplayLabel();
            }
            else
            {
                m_OneArgument[0] = "";
            }

            /*
             * First print the name.
             */
            m_Out.println( MessageFormat.format( Resource.getString
                                                   ( "SE_SHOW_VOL_RES_VOL_NAME" ),
                                                   m_OneArgument )
                          );
            m_OneArgument[0] = new Integer( persReg[rP].getLun() );

            m_Out.println( MessageFormat.format( Resource.getString
                                                   ( "SE_SHOW_VOL_RES_LUN" ),
                                                   m_OneArgument )
                          );

            /*
             * Get the cluster name and host name.
             */
            m_TwoArguments[0]     = Resource.getString( "SE_SHOW_VOL_RES_DEFAULT_GROUP" );
            m_TwoArguments[1]     = "";

            if( ( new ManagementObjectReference( persReg[rP].getClusterRef().getRefToken() ).isNull() ) == false )
            {
                groupInfo = m_SArrayInfo.getClusterInfoFor( persReg[rP].getClusterRef() );

                if ( groupInfo != null )
                {
                    m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_HOST_GROUP" );
                    m_TwoArguments[1] = groupInfo.getClusterLabel();
                }
            }
            else if( ( new ManagementObjectReference( persReg[rP].getHostRef().getRefToken() ).isNull() ) == false )
            {
                hostInfo = m_SArrayInfo.getHostInfoFor( persReg[rP].getHostRef() );

                if ( hostInfo != null )
                {
                    m_TwoArguments[0] = Resource.getString( "SE_SHOW_VOL_RES_HOST" );
                    m_TwoArguments[1] = hostInfo.getHostLabel();
                }
            }

            m_Out.println( MessageFormat.format( Resource.getString
                                                   ( "SE_SHOW_VOL_RES_ACCESS" ),
                                                   m_TwoArguments )
                          );
            // The registrant count is printed before the type and persistence lines and the
            // per-registrant details.
            m_OneArgument[0] = new Integer( persReg[rP].getRegistrantList().getRegistrant().length );

            m_Out.println( MessageFormat.format( Resource.getString
                                                   ( "SE_SHOW_VOL_RES_REGISTRATIONS" ),
                                                   m_OneArgument )
                          );

            // The reservation type value indexes m_ReservationTypes directly, so it must lie
            // between 0 and 6.
            m_OneArgument[0] = m_ReservationTypes[persReg[rP].getReservationTypeID().getValue()];

            m_Out.println( MessageFormat.format( Resource.getString
                                                   ( "SE_SHOW_VOL_RES_TYPE" ),
                                                   m_OneArgument )
                          );

            // The persistence flag is shown with the global YES or NO strings.
            if( persReg[rP].getPtpl_A() == true )
            {
                m_OneArgument[0] = SamResource.getGlobalString( "YES" );
            }
            else
            {
                m_OneArgument[0] = SamResource.getGlobalString( "NO" );
            }

            m_Out.println( MessageFormat.format( Resource.getString
                                                   ( "SE_SHOW_VOL_RES_PERSISTENT" ),
                                                   m_OneArgument )
                          );
            regs = persReg[rP].getRegistrantList().getRegistrant();

            for( pIndex = 0; pIndex < regs.length; ++pIndex )
            {
                ha = null;

                /*
                 * The Hostport attached to the registrant might not
                 * be known to the array info, so getting the
                 * information is a best effort.
                 */
                if( ( new ManagementObjectReference( regs[pIndex].getHostPortRef().getRefToken() ).isNull() ) == false )
                {
                    // The host port lookup is attempted only for a non-null reference; otherwise
                    // ha stays null and the fallback output is used.
                    ha = m_SArrayInfo.getHostPortInfoFor( regs[pIndex].getHostPortRef() );
                }

                if ( ha != null )
                {
                    m_OneArgument[0] = ha.getHostPortIdentifier();

                    m_Out.println( MessageFormat.format( Resource.getString
                                                           ( "SE_SHOW_VOL_RES_PORT_ID" ),
                                                           m_OneArgument )
                                  );
                    m_OneArgument[0] = ha.getHostPortLabel();

                    m_Out.println( MessageFormat.format( Resource.getString
                                                           ( "SE_SHOW_VOL_RES_PORT_NAME" ),
                                                           m_OneArgument )
                                  );

                    // The associated host is taken from the host port info, so a resolved port is
                    // expected to carry its HostInfo.
                    m_OneArgument[0] = ha.getHostInfo().getHostLabel();

                    m_Out.println( MessageFormat.format( Resource.getString
                                                           ( "SE_SHOW_VOL_RES_ASSOC_HOST" ),
                                                           m_OneArgument )
                                  );
                }
                else
                {
                    /*
                     * Print the port name here because we can't get the rest.
                     */
                    m_OneArgument[0] = Convert.toHexWithColonSeparator( regs[pIndex].getHostPortName().getValue() );

                    m_Out.println( MessageFormat.format( Resource.getString
                                                           ( "SE_SHOW_VOL_RES_PORT_ID" ),
                                                           m_OneArgument )
                                  );
                    m_OneArgument[0] = Resource.getString ( "SE_SHOW_NOT_AVAILABLE" );

                    m_Out.println( MessageFormat.format( Resource.getString
                                                           ( "SE_SHOW_VOL_RES_PORT_NAME" ),
                                                           m_OneArgument )
                                  );
                    m_Out.println( MessageFormat.format( Resource.getString
                                                           ( "SE_SHOW_VOL_RES_ASSOC_HOST" ),
                                                           m_OneArgument )
                                  );
                }
                /*
                 * Now print registered and reserved ports, convert integers to actual ports.
                 */
                String regPorts = buildRegisteredPortsString( regs[pIndex].getRegisteredPorts() );

                m_OneArgument[0] = regPorts;

                m_Out.println( MessageFormat.format( Resource.getString
                                                       ( "SE_SHOW_VOL_RES_CONT_PORT" ),
                                                       m_OneArgument )
                              );

                // The reserved-port value selects what the holds-reservation line shows; values
                // other than -2 and -1 index m_ReservedPorts, so only 0 to 3 are valid there.
                rIndex = regs[pIndex].getReservedPort().getValue();
                switch( rIndex )
                {
                    case -2: // no reserved port
                    {
                        m_TwoArguments[0] = SamResource.getGlobalString( "NO" );
                        m_TwoArguments[1] = "";
                        break;
                    }

                    case -1: // all registered ports reserved
                    {
                        m_TwoArguments[0] = SamResource.getGlobalString( "YES" );
                        m_TwoArguments[1] = regPorts;
                        break;
                    }

                    default:
                    {
                        m_TwoArguments[0] = SamResource.getGlobalString( "YES" );
                        m_TwoArguments[1] = m_ReservedPorts[rIndex];
                    }
                }

                m_Out.println( MessageFormat.format( Resource.getString
                                                       ( "SE_SHOW_VOL_RES_HOLDS_RES" ),
                                                       m_TwoArguments )
                              );

            }
        }
    }

    /**
     * Joins the names of the controller ports that are set, always in the order A0, A1, B0, B1,
     * using the localized list separator; for example A0 and B1 give the A0 name, the separator
     * and the B1 name, and no ports give an empty string.
     */
    private String buildRegisteredPortsString( RegisteredPorts rP )
    {
        // Records whether a name has already been appended, so the separator goes only between
        // names and never at the start.
        boolean arePortsOutputed = false;
        StringBuffer cpList = new StringBuffer();

        if( rP.getPortA0() == true )
        {
            cpList.append( m_ReservedPorts[0] );
            arePortsOutputed = true;
        }

        if( rP.getPortA1() == true )
        {
            if( arePortsOutputed == true )
                cpList.append( COMMA );
            cpList.append( m_ReservedPorts[1] );
            arePortsOutputed = true;
        }

        if( rP.getPortB0() == true )
        {
            if( arePortsOutputed == true )
                cpList.append( COMMA );
            cpList.append( m_ReservedPorts[2] );
            arePortsOutputed = true;
        }

        if( rP.getPortB1() == true )
        {
            if( arePortsOutputed == true )
                cpList.append( COMMA );
            cpList.append( m_ReservedPorts[3] );
        }

        return ( cpList.toString() );
    }

    /**
     * Moves each volume whose current controller differs from its preferred controller back to the
     * preferred one; the first failure is reported and ends the command, leaving the remaining
     * volumes where they are.
     */
    void volumeDistribution()
    throws ScriptException
    {
        VolumeInfo vinfo[];
        int    i;
        ControllerInfo owner;
        ControllerInfo preferred;

        Trace.println( 15, "CommandExecutor.volumeDistribution() for the StorageArray" );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        vinfo = m_SArrayInfo.getVolumeInfos();

        for( i = 0; i < vinfo.length; ++i )
        {
            owner = vinfo[i].getCurrentManagerInfo();
            preferred = vinfo[i].getPreferredManagerInfo();

            // Volumes already on their preferred controller are skipped, so running the command
            // twice changes nothing the second time.
            if( owner.equals( preferred ) == false )
            {
                try
                {
                    if( Trace.isTracing( 15 ) == true )
                        Trace.printf( 15,
                                      "Volume %s moving to its preferred controller in slot %s",
                                      vinfo[i].getUserAssignedLabel(),
                                      preferred.getControllerSlotName() );

                    m_Facade.assignVolumeOwnership( vinfo[i], preferred );
                }
                catch( ManagementOperationFailedException mof )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString    = MessageFormat.format( Resource.getString
                                                               ( "SE_ERROR_RESETTING_VOLUME_DISTRIBUTION" ) ,
                                                               m_OneArgument );

                    m_ExecutorUtils.handleError( 2 , m_ErrorString,
                                                  mof );
                    return;
                }
            }
        }
    }

    /**
     * Completes the read-ahead multiplier and segment size of a create request from the array's
     * usage hint table and checks the multiplier against the array maximum. When the check fails
     * it throws an Exception whose message is already formatted, which the create methods report
     * as it stands.
     */
    private void mapAndValidateReadAhead( CreateVolumeAttributes cattrs )
    throws Exception
    {
        VolumeUsageHint[] vUsageHints = m_SArrayInfo.getUsageHints();

        // Only a request without a read-ahead multiplier takes one from the hint table; the
        // segment size is taken from the same hint entry only if it is missing too.
        if ( cattrs.m_ReadAheadMultiplier == null )
        {
            VolumeUsage rUsageHint = null;

            if ( cattrs.m_UsageHint == null )
            {
                /*
                 * Usage 3 is the default when no usage hint was given.
                 */
                rUsageHint = new VolumeUsage( 3 );
            }
            else
            {
                rUsageHint = cattrs.m_UsageHint;
            }

            // The first hint entry whose usage value equals the requested usage supplies the
            // values, and the loop then stops.
            for ( int i = 0; i < vUsageHints.length; ++i )
            {
                if ( rUsageHint.getValue() ==  vUsageHints[i].getUsageHint().getValue() )
                {
                    cattrs.m_ReadAheadMultiplier = new Integer ( vUsageHints[i].getReadAhead() );

                    if ( cattrs.m_SegmentSize == null )
                    {
                        cattrs.m_SegmentSize = new Integer( vUsageHints[i].getSegmentSize() );
                    }
                    break;
                }
            }
        }

        // For example, a maximum of 8 and a multiplier of 16 throws with a message naming 8 and
        // the script line, and the volume is not created.
        int maxAllowed = m_SArrayInfo.getFeatureParameters().getMaxReadAheadMultiplier();

        if (cattrs.m_ReadAheadMultiplier.intValue() > maxAllowed )
        {
            m_TwoArguments[0] = new Integer ( maxAllowed );
            m_TwoArguments[1] = new Integer ( m_Parser.getLine() );

            m_ErrorString    =  MessageFormat.format
                    (Resource.getString("SE_SET_VOL_READ_AHEAD_EXCEEDS_MAX") ,
                     m_TwoArguments);

            throw new Exception ( m_ErrorString )  ;
        }
        // A segment size still missing, for example when the script gave a multiplier but no
        // segment size, comes from the usage 3 entry; this loop does not stop early, so the last
        // matching entry wins.
        if ( cattrs.m_SegmentSize == null )
        {
            VolumeUsage ic = new VolumeUsage( 3 );

            for ( int i = 0; i < vUsageHints.length; ++i )
            {
                if ( ic.getValue() ==  vUsageHints[i].getUsageHint().getValue() )
                {
                    cattrs.m_SegmentSize = new Integer ( vUsageHints[i].getSegmentSize() );
                }
            }
        }
    }

    /**Command method to perform a recopy volume copy command
      * @param from String representing unique identifier of volume to copy from
      * @param to String representing unique identifier of volume to copy to
      * @param attrs Vector of attributes
      * @throws ScriptException if JAL methods return an exception */
    void recopyVolumeCopy
    (
        String from,
        String to,
        Vector attrs
    )
    throws ScriptException
    {
        VolumeCopyInfo     tInfo;
        Attribute          attribute;
        VolumeCopyPriority priority       = null;
        boolean            mirror         = true;
        boolean            mirrorFlag     = false;
        boolean            idleTWPFlag    = false;
        Enumeration        e;

        Trace.println( 15, "Recopy volume copy." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        // The pair is looked up before the attributes are parsed; a missing pair is reported
        // there, the attributes are still checked, and nothing is restarted.
        tInfo = getTargetVolumeCopyInfo( from , to );
        e     = attrs.elements();

        while( e.hasMoreElements() == true )
        {
            attribute = ( Attribute ) e.nextElement();

            switch( attribute.getAttributeType() )
            {
                case 65: // copy priority
                {
                    IntegerAttributeValuePair iavp;

                    iavp       = ( IntegerAttributeValuePair )attribute;
                    priority   = new VolumeCopyPriority( iavp.getValue() );
                    // mirrorFlag is set when a priority attribute is present and idleTWPFlag when
                    // a write protection attribute is present.
                    mirrorFlag = true;
                    break;
                }

                case 66: // target write protection
                {
                    BooleanAttributeValuePair bavp;

                    m_ExecutorUtils.setNoRefreshNeeded( false );

                    bavp       = ( BooleanAttributeValuePair ) attribute;
                    mirror     = bavp.getValue();
                    idleTWPFlag= true;

                    break;
                }

                default:
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString    = MessageFormat.format
                                           ( Resource.getString
                                             ( "SE_INVALID_PARAMETER_RECOPY_VOLUME" ),
                                             m_OneArgument );

                    m_ExecutorUtils.handleError( 4, m_ErrorString,
                                                 null );
                    return;
                }
            }
        }

        if( tInfo != null )
        {
            // Values not given are taken from the pair; parameters are sent only when at least one
            // was given, and the copy is restarted either way.
            if( idleTWPFlag == false )
            {
                mirror = tInfo.getIdleTargetWriteProt();
            }

            if( mirrorFlag == false )
            {
                priority   = tInfo.getCopyPriority();
            }

            Trace.println( 15, "Calling setVolumeCopyParams in the facade." );

            if ( ( idleTWPFlag == true ) || ( mirrorFlag == true ) )
            {
                try
                {
                    m_Facade.setVolumeCopyParams( tInfo, priority, mirror );
                }
                catch( ManagementOperationFailedException mof )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format
                                        ( Resource.getString( "SE_ERROR_SETTING_COPY_PARAMS" ),
                                          m_OneArgument );

                    // A parameter failure is reported but does not keep the copy from being
                    // restarted.
                    m_ExecutorUtils.handleError( 2 , m_ErrorString,
                                                 mof );
                }
            }

            Trace.println( 15, "Calling startVolumeCopy in the facade." );

            try
            {
                m_Facade.startVolumeCopy( tInfo );
            }
            catch( ManagementOperationFailedException mof )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format
                               ( Resource.getString( "SE_ERROR_STARTING_COPY" ),
                                 m_OneArgument );

                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
                return;
            }
        }
        else
        {
            Trace.println( 15, "volume copy info is null." );
        }
    }

    /**Command method to perform a get volume copy source candidates command
      * @throws ScriptException if JAL methods return an exception */
    void getVolumeCopySourceCandidates()
    throws ScriptException
    {
        VolumeInterface[] sCandidates;
        StringBuffer      cSource;
        int               i;

        cSource = new StringBuffer();

        Trace.println( 15, "Recopy volume copy." );
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        Trace.println( 15, "Calling getVolumeCopySourceCandidates in the facade." );

        try
        {
            // The facade decides which volumes can be copy sources; this method only formats its
            // answer.
            sCandidates = m_Facade.getVolumeCopySourceCandidates();
        }
        catch( ManagementOperationFailedException mof )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                                  (
                                    Resource.getString( "SE_ERROR_COPY_SOURCE_CANDIDATES" ),
                                    m_OneArgument
                                  );
            m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
            return;
        }
        if( sCandidates.length   == 0 )
        {
            m_Out.println( Resource.getString( "SE_NO_VOLUME_COPY_CANDIDATES_FOUND" ) );
            return;
        }

        // Each candidate prints name, capacity and volume group number, three lines per candidate
        // separated with the platform line separator; a sequence number of -1 prints the invalid
        // group text instead.
        for( i = 0 ; i < sCandidates.length ; ++i )
        {
            cSource.append( Resource.getString( "VOLUME_NAME" ) );
            cSource.append( sCandidates[i].getDisplayLabel() );
            cSource.append(System.getProperty("line.separator"));
            cSource.append( Resource.getString( "CAPACITY_GB" ) );
            cSource.append( sCandidates[i].getDisplayCapacity().toString() );
            cSource.append(System.getProperty("line.separator"));
            cSource.append( Resource.getString( "VOLUME_GROUP" ) );
            if ( sCandidates[i].getVolumeGroupInfo().getSequenceNum() == -1 )
                cSource.append( Resource.getString( "INVALID_VOLUME_GROUP_STRING" ) );
            else
                cSource.append
                ( Integer.toString(sCandidates[i].getVolumeGroupInfo().getSequenceNum()) );
            cSource.append(System.getProperty("line.separator"));
        }

        m_Out.println( cSource );
    }

    void showVolumePerformanceStats ( Vector volumeNames )
    throws ScriptException
    {
        VolumeInterface  vi = null;
        VolumeInterface[] allVolumes = null;
        Vector volumeList = new Vector();
        int index = 0;
        
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        // With no names allVolumes stays null and CapturePerfStats receives null; with names, only
        // those that resolve are collected, so when none resolve an empty array is passed.
        if( volumeNames.size() != 0 )
        {
            for( index = 0; index < volumeNames.size(); ++index ){
                try
                {
                    vi = m_ExecutorUtils.getVolumeInterface( 
                                ( String )volumeNames.elementAt( index ) );
                } catch( Exception e ) {
                    m_TwoArguments[0] = volumeNames.elementAt( index );
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    
                    m_ErrorString    = MessageFormat.format
                                        ( Resource.getString( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ) ,
                                          m_TwoArguments );
                    
                    m_ErrorString   += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
                    
                    m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                                  null );
                    continue;
                }
                
                // A name that does not resolve is reported and left out, while the other names are
                // still captured.
                if( vi  == null )
                {
                    m_TwoArguments[0] = volumeNames.elementAt( index );
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    
                    m_ErrorString = MessageFormat.format
                                       ( Resource.getString( "SE_VOLUME_NOT_FOUND" ) ,
                                         m_TwoArguments );
                    
                    m_ExecutorUtils.handleError( 4 , m_ErrorString , null);
                    
                }
                else
                {
                    volumeList.addElement( vi );
                }
            }
            
            allVolumes = new VolumeInterface[volumeList.size()];
            volumeList.copyInto( allVolumes );
            
        }
        
        // capture volume perf stats
        CapturePerfStats cps = new CapturePerfStats( m_Facade , allVolumes );
        
        // The capture runs even when some names were rejected.
        performPerfStatsCapture( cps );
        
    }
    
    private void performPerfStatsCapture( CapturePerfStats cps )
    throws ScriptException
    {
        int ret = 0;
        int maxRetries = 0;
        int interval = 0;
        int arrayStatus = 0;
        
        // When both configured values are 0 the capture uses a 5 second interval and one
        // iteration; otherwise the configured seconds become milliseconds, for example 10 becomes
        // 10000, with the configured iteration count.
        if ( ( ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL == 0 ) &&
            ( ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS == 0 ) )
        {
            interval = 5 * 1000;
            maxRetries = 1;
        } else {
            interval = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL * 1000;
            maxRetries = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
        }
        
        // getLatestPerfStats writes its output to m_Out itself; a non-zero return value only
        // selects an error message here.
        ret = cps.getLatestPerfStats( interval, maxRetries , m_Out );
        
        if ( ret != 0 )
        {
            
            arrayStatus = ret;
            m_OneArgument[0] = m_SArrayInfo.getUserAssignedLabel();
            
            // Codes 1 to 3 each select their own message, and any other non-zero code uses the
            // generic message with the array label.
            switch ( arrayStatus ){
                
                case 1:
                    m_ErrorString = MessageFormat.format ( Resource.getString ( "SE_ACCESS_CONTROLLER_ERROR" ), m_OneArgument  );
                    m_ExecutorUtils.handleError ( 6 , m_ErrorString, null );
                    break;
                case 2:
                    m_ErrorString = Resource.getString ( "SE_MISMATCHED_BOOT_TIMES" );
                    m_ExecutorUtils.handleError ( 6 , m_ErrorString, null );
                    break;
                case 3:
                    m_ErrorString = Resource.getString ( "SE_MISMATCHED_OWNERSHIPS" );
                    m_ExecutorUtils.handleError ( 6 , m_ErrorString, null );
                    break;
                default:
                    m_ErrorString = MessageFormat.format ( Resource.getString ( "UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION" ) , m_OneArgument );
                    m_ExecutorUtils.handleError ( 6 , m_ErrorString, null );
            }
        }
    }
    
    void showVolumeActionProgress( String name )
    throws ScriptException
    {
        VolumeActionProgress volPro    = null;
        VolumeInterface           vi         = null;
        Volume             vinfo      = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        try
        {
            // Both lookups must succeed, so this command serves regular volumes only: the
            // interface supplies the reference for the progress query and the VolumeInfo supplies
            // the running action.
            vi         = m_ExecutorUtils.getVolumeInterface( name );
            vinfo      = m_ExecutorUtils.getVolumeInfo( name );
        }
        catch(  Exception e )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            
            m_ErrorString    = MessageFormat.format
                  (
                      Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                      m_TwoArguments
                  );
            
            m_ErrorString   += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
            
            m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                   null
                                 );
            return;
        }
        if( ( vi == null ) || ( vinfo == null ) )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            
            m_ErrorString    = MessageFormat.format
                        (
                            Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                            m_TwoArguments
                        );
            
            m_ErrorString   += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
            
            m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
            return;
        }
        try
        {
            volPro = m_Facade.getVolumeActionPercentComplete( vi.getSymbolReference() );
        }
        catch ( ManagementOperationFailedException mofx )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            
            m_ErrorString     = MessageFormat.format
                              ( Resource.getString( "SE_ERROR_GET_ACTION_PROGRESS" ) ,
                                m_TwoArguments );
            
            m_ExecutorUtils.handleError( 2, m_ErrorString, mofx );
            return;
        }
        
        // The four slots are name, action name, percentage and remaining time, in the order the
        // message resources expect.
        m_FourArguments[0] = name;
        m_FourArguments[1] =
            SamUtilities.actionPerformedName( vinfo.getAction().getValue() );
        
        // A negative percentage or an empty action name means no action is running, and only the
        // name and action slots are used.
        if( ( volPro.getPercentComplete() < 0 ) ||
            ( ( ( String )m_FourArguments[1] ).length() == 0 ) )
        {
            /*
             * Here we have no running action on this volume.
             */
            m_Out.println( MessageFormat.format ( Resource.getString
                                                  ( "SE_VOLUME_NO_ACTION_PROGRESS" ),
                                                  m_FourArguments ));
        }
        else
        {
            m_FourArguments[2] = new Integer ( volPro.getPercentComplete() );
            
            // Remaining time is printed only when positive; otherwise the message without time is
            // used.
            if( volPro.getTimeToCompletion() > 0  )
            {
                m_FourArguments[3] = new Integer ( volPro.getTimeToCompletion() );
                
                m_Out.println ( MessageFormat.format
                                ( Resource.getString ( "SE_VOLUME_ACTION_PROGRESS" ),
                                  m_FourArguments ) );
            }
            else
            {
                m_Out.println ( MessageFormat.format
                                ( Resource.getString
                                  ( "SE_VOLUME_ACTION_PROGRESS_NO_TIME" ),
                                  m_FourArguments ) );
                
            }
        }
    }

    void startVolumeInitialize( String name )
    throws ScriptException
    {
        VolumeInfo vinfo = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        try
        {
            vinfo =m_ExecutorUtils.getVolumeInfo( name );
        }
        catch( Exception e )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            
            m_ErrorString    = MessageFormat.format
                               ( Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                                 m_TwoArguments );
            
            m_ErrorString   += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
            
            m_ExecutorUtils.handleError( 4 , m_ErrorString, null);
            return;
        }
        
        if( vinfo == null )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            
            m_ErrorString     = MessageFormat.format
                                ( Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                                  m_TwoArguments );
            
            m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
            
            m_ExecutorUtils.handleError(  4 , m_ErrorString,
                                   null) ;
            return;
        }
        
        try
        {
            // Only regular volumes found by label can be initialized; a snapshot name is reported
            // as invalid.
            m_Facade.startVolumeFormat( vinfo );
        }
        catch( ManagementOperationFailedException mof )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            
            m_ErrorString     = MessageFormat.format
                                ( Resource.getString
                                  ( "SE_ERROR_START_VOLUME_INITIALIZE" ) ,
                                    m_TwoArguments );
            
            m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
        }
    }
    
    void createMappingCommand( VolumeMapping vv )
    throws ScriptException
    {
        // createNew defaults to false, so when the volume is already mapped the command tries to
        // move its mapping for this client instead of adding another.
        createMappingCommand( vv, false);
    }
    
    
    void createMappingCommand( VolumeMapping vv,
                               boolean        createNew )
    throws ScriptException
    {
        VolumeInterface           volume             = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        String name = vv.getVolume();

        try
        {
            // Regular volumes are tried first and a snapshot is looked up only when no regular
            // volume carries the name.
            volume =m_ExecutorUtils.getVolumeInfo( name );
            if ( volume == null )
            {
                volume = m_ExecutorUtils.getSnapshotInfo ( name );
            }
        }
        catch ( Exception e )
        {
            m_TwoArguments[0] = name ;
            m_TwoArguments[1] = new Integer ( m_Parser.getLine() );
            
            m_ErrorString     = MessageFormat.format
                              (
                                  Resource.getString
                                  ( "SE_AMBIGUOUS_VOL_NAME" ) ,
                                    m_TwoArguments
                              );
            
            m_ErrorString   +=
                Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );
            
            m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
            return;
        }
        
        if ( volume == null )
        {
            m_TwoArguments[0] = name ;
            m_TwoArguments[1] = new Integer ( m_Parser.getLine() );
            
            m_ErrorString     = MessageFormat.format
                                (
                                    Resource.getString
                                    ( "SE_NO_VOLUME_INFO_SET_VOL" ) ,
                                      m_TwoArguments
                                );
            
            m_ErrorString    +=
                Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
            
            m_ExecutorUtils.handleError( 4 , m_ErrorString , null);
            return;
        }
        
        // All mapping work, including errors about the client or ambiguous mappings, is done in
        // setVolumeLUNMapping.
        setVolumeLUNMapping ( volume, vv, createNew );
        
    }
    
    void deleteVolumeMappings( Vector volNames )
    throws ScriptException
    {
        String name = null;
        VolumeMapping mapping = null;
        for ( int index = 0; index < volNames.size() ; ++index )
        {
            name = ( String )volNames.elementAt( index );
            // A name-only mapping with all set to false makes findMappings match on the volume
            // label alone, so every mapping of each named volume is deleted.
            mapping = new VolumeMapping();
            mapping.setVolume( name );
            deleteVolumeMapping( mapping, false );
        }
    }


    void deleteAllVolumeMappings()
    throws ScriptException
    {
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        m_SArrayInfo  =  m_ExecutorUtils.getSArrayInfo();
        
        // Every LUN mapping in the refreshed snapshot is deleted; an empty array deletes nothing
        // and reports nothing.
        LunMappingInfo[] lunInfos  =   m_SArrayInfo.getLunMappingInfos();
        
        deleteMapping( lunInfos );
        
    }
    
    void deleteVolumeMapping( VolumeMapping mapping, boolean all )
    throws ScriptException
    {
        LunMappingInfo[] lunInfos  = null;
        // With all set to true only mappings for the client in the request are taken; with false
        // every mapping of the volume is taken.
        lunInfos  = findMappings( mapping, all );
        
        // A request that matches no mapping is reported with the volume name and deletes nothing.
        if ( ( lunInfos  == null ) ||  ( lunInfos.length < 1 ) )
        {
            m_TwoArguments[0] = mapping.getVolume();
            m_TwoArguments[1] = new Integer( m_Parser.getLine()  );
            
            m_ErrorString     = MessageFormat.format
                                ( Resource.getString
                                  ( "SE_NOTIFY_DELETE_MAPPING_MISSING_INFO" ) ,
                                    m_TwoArguments );
            
            m_ExecutorUtils.handleError( 4 ,
                                         m_ErrorString ,
                                         null );
            return;
        }
        
        deleteMapping( lunInfos );
    }
    
    private void deleteMapping( LunMappingInfo[]  lunInfos )
    throws ScriptException
    {
        try
        {
            // Mappings are deleted in array order and the first failure ends the loop, so mappings
            // after it remain.
            for( int i = 0; i < lunInfos.length ; ++i )
            {
                m_Facade.deleteLUNMapping( lunInfos[i] );
            }
        }
        catch ( ManagementOperationFailedException mofx )
        {
            m_OneArgument[0] = new Integer ( m_Parser.getLine() );
            
            m_ErrorString    = MessageFormat.format
                               ( Resource.getString
                                 ( "SE_ERROR_DELETING_LUN_MAPPING" ) ,
                                   m_OneArgument );
            
            m_ExecutorUtils.handleError( 2 , m_ErrorString ,
                                         mofx );
        }
    }
    
    /**
     * Returns the LUN mappings whose volume label equals the requested volume name, as an array
     * that is empty rather than null when nothing matches. With all set to false any label match
     * counts; with all set to true the mapping must also belong to the requested host or cluster,
     * or, for a default-group request, have no topology element.
     */
    private  LunMappingInfo[] findMappings( VolumeMapping vv, boolean all )
    throws ScriptException
    {
        ArrayList list = new ArrayList();
        // Each call refreshes and replaces m_SArrayInfo, so the two searches in
        // setVolumeLUNMapping each work on a fresh snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        m_SArrayInfo  =  m_ExecutorUtils.getSArrayInfo();
        
        String vName       = vv.getVolume();
        String strSequence = vv.getClientName();
        
        LunMappingInfo[] lunInfos  =   m_SArrayInfo.getLunMappingInfos();
        
        for ( int index =  0; index < lunInfos.length; ++ index )
        {
            /*
             * Work out the label of the mapped volume for each mapping type
             * so it can be compared to the requested volume name.
             */
            String consll = null;
            // The label compared depends on the mapping type: 1 uses the regular volume label, 3
            // the snapshot label, 0 the missing volume's WWN string, and 2 the access volume
            // resource label, but only for access volume requests; any other mapping is skipped.
            if ( lunInfos[index].getMappingType() == 1 )
            {
                consll = lunInfos [index].getVolumeInfo().getUserAssignedLabel();
            }
            else if ( lunInfos[index].getMappingType() == 3 )
            {
                consll = lunInfos[index].getSnapshotVolumeInfo().getUserAssignedLabel();
            }
            else if ( lunInfos[index].getMappingType() == 0 )
            {
                consll = lunInfos[index].getGhostVolumeInfo(). getWorldWideNameString();
            }
            else  if ( (lunInfos[index].getMappingType() == 2) &&
                    (vv.isAccessVolumeMapping()) )
            {
                consll = Resource.getString ( "ACCESS_VOLUME_LABEL");
            }
            else
            {
                continue;
            }
            
            // The comparison is exact and case-sensitive.
            if ( vName.equals( consll ))
            {
                if ( all == false )
                {
                    list.add( lunInfos[index] );
                }
                else
                {
                    TopologyElement ta = lunInfos[index].getTopologyElement();

                    // With a client name and a host or cluster target, the target label must equal
                    // the client name and the requested mapping type must fit the target kind; a
                    // default-group request never matches such a mapping.
                    if ( ( strSequence.length() > 0 ) && ( ta != null  ) )
                    {
                        if ( !vv.isDefaultGroupMapping() )
                        {
                            if ( ( ta instanceof  HostInfo ) &&
                                 ( vv.getMappingType() == 1 ) )
                            {
                                HostInfo ii = ( HostInfo ) ta;
                                String initStr = ii.getHostLabel();
                                if ( initStr.equals( strSequence ) )
                                {
                                    list.add( lunInfos[index] );
                                }
                            }
                            else if ( ( ta instanceof ClusterInfo ) &&
                                 (  vv.getMappingType() == 2 ) )
                            {
                                ClusterInfo ci = ( ClusterInfo ) ta;
                                String groupStr = ci.getClusterLabel();
                                if ( groupStr.equals( strSequence) )
                                {
                                    list.add( lunInfos[index] );
                                }
                            }
                        }
                    }
                    else
                    {
                        // A mapping without a topology element is taken only for a default-group
                        // request, with or without a client name; for example, for volume db
                        // mapped to host h1 and to the default group, a request for h1 returns the
                        // first and a default-group request the second.
                        if ( ( strSequence.length() > 0 ) &&  ( ta == null ) )
                        {
                            if ( vv.isDefaultGroupMapping() )
                            {
                                list.add( lunInfos[index] );
                            }
                        }
                        else if ( ( ta == null ) && vv.isDefaultGroupMapping() )
                        {
                            list.add( lunInfos[index] );
                        }
                    }
                }
            }
        }
        
        LunMappingInfo[] results =
            new LunMappingInfo[list.size()];
        
        // toArray fills the presized array, so results holds exactly the collected mappings in the
        // order of the snapshot.
        results = ( LunMappingInfo[] )list.toArray( results );
        
        return results;
    }
    
    void clearUnreadableSectorsForVolumes( Vector volData )
    throws ScriptException
    {
        String name  = null;
        AbstractVolRef ref   = null;
        
        Trace.println( 15, "Clear the unreadable " +
                       "sectors command called" );
        
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        for( int index = 0; index < volData.size(); ++index )
        {
            
            name = ( String ) volData.elementAt( index );
            
            try
            {
                // A name that does not resolve also lands in the catch block, because
                // getSymbolReference is then called on null; that is why the message names both
                // ambiguous and invalid names.
                ref = m_ExecutorUtils.getVolumeInterface
                ( name ).getSymbolReference();
            }
            catch( Exception e )
            {
                m_TwoArguments[0] = name ;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() );
                
                m_ErrorString     = MessageFormat.format
                ( Resource.getString
                        ( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ),
                          m_TwoArguments
                ) ;
                
                m_ErrorString   +=
                    Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_INVALID_VOL_NAME" );
                
                m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                       null);
                continue;
            }
            
            if( ref == null )
            {
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                
                m_ErrorString     = MessageFormat.format
                (Resource.getString( "SE_NO_VOLUME_INFO_DEL_VOL" ),
                 m_TwoArguments );
                
                m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
                
                m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                             null );
            }
            else
            {
                try
                {
                    // A failure for one volume is reported and the loop continues with the next
                    // name.
                    m_Facade.clearUnreadableSectors( ref );
                }
                catch( ManagementOperationFailedException mof )
                {
                    m_TwoArguments[0] = name;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                    m_ErrorString     = MessageFormat.format
                                                         ( Resource.getString
                                                           ( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ) ,
                                                             m_TwoArguments );

                    m_ExecutorUtils.handleError( 2 , m_ErrorString,
                                                 mof );
                }
            }
        }
    }
    
    void clearAllVolumesUnreadableSectors()
    throws ScriptException
    {
        Vector volumesForUSE;
        AbstractVolRef ref = null;

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        UnreadableSectorTableEntry[] useTab = null;

        try
        {
            // The whole unreadable sector table is read once; a read failure is traced with its
            // return code, reported, and ends the command.
            useTab = m_Facade.readUnreadableSectorDatabase().getDatabase();
        }
        catch ( ManagementOperationFailedException mofx )
        {
            if ( Trace.isTracing( 79 ) )
                Trace.println( 79, "MOF exception during " +
                              "reading unreadable sectors, return code " +
                              mofx.getJALReturnCode().getValue() );
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString    = MessageFormat.format
                                 ( Resource.getString
                                   ( "SE_ERROR_READ_CLEAR_UNREADABLE_SECTORS" ) ,
                                     m_OneArgument );

            m_ExecutorUtils.handleError( 2 , m_ErrorString ,
                                         mofx );
            return;
        }

        // JALUtil turns the sector table into a vector of volume references, and each listed
        // reference is cleared in turn.
        volumesForUSE = JALUtil.getVolumesForUnreadableSectors( useTab );

        for( int index = 0; index < volumesForUSE.size(); ++index )
        {
            ref = ( AbstractVolRef )volumesForUSE.elementAt( index );
            try
            {
                m_Facade.clearUnreadableSectors( ref );
            }
            catch( ManagementOperationFailedException mof )
            {
                // The reference token is copied into a LegacyVolRef only to look up a display name
                // for the error message; the loop then continues with the next volume.
                LegacyVolRef tra = new LegacyVolRef ();

                tra.setRefToken( ref.getRefToken() );
                
                m_TwoArguments[0] = m_SArrayInfo.getLegacyVolumeName( tra ) ;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format
                                    ( Resource.getString
                                      ( "SE_AMBIGUOUS_VOL_NAME_CLEAR_VOL" ) ,
                                        m_TwoArguments );

                m_ExecutorUtils.handleError( 2 , m_ErrorString,
                                             mof );
            }
        }
    }

    /**Command method to perform a get volume copy target candidates command
      * @param name String representing the source volume
      * @throws ScriptException if JAL methods return an exception */
    void getVolumeCopyTargetCandidates( String name )
    throws ScriptException
    {
        VolumeInterface[] Candidates;
        StringBuffer        cSource;
        int                 i;
        VolumeInterface     vI;

        cSource = new StringBuffer();

        Trace.println( 15, "Get Volume Copy Target Candidates." );
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        /*
         * Validate Parameters
         */
        if ( name == null )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString    = MessageFormat.format
                                (Resource.getString( "SE_NO_PARAMETER_GET_TARGET_CANDIDATES"),
                                 m_OneArgument );

            m_ExecutorUtils.handleError( 2 , m_ErrorString , null );
            return;
        }

        try
        {
            /*
             * Get Source Volume Info
             */
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            vI             =  m_ExecutorUtils.getVolumeInterface
                                ( name );
        }
        catch ( Exception e )
        {
            m_ErrorString  =  MessageFormat.format
                                  ( Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                                    m_TwoArguments );

            m_ErrorString += " ";

            m_ErrorString +=Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

            m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
            return;
        }

        if ( vI ==  null )
        {
            m_ErrorString = MessageFormat.format
                                  ( Resource.getString( "SE_INVALID_VOLUME_NAME" ) ,
                                    m_TwoArguments );

            m_ExecutorUtils.handleError( 4 , m_ErrorString, null);
            return;

        }

        try
        {
            /*
             * Get the target candidates for the source volume
             */
            Candidates = m_Facade.getVolumeCopyTargetCandidates
                             ( vI.getSymbolReference() );
        }
        catch( ManagementOperationFailedException mof )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                                  (
                                    Resource.getString( "SE_ERROR_COPY_TARGET_CANDIDATES" ),
                                    m_OneArgument
                                  );
            m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
            return;
        }

        if( Candidates.length   == 0 )
        {
            m_Out.println( Resource.getString( "SE_NO_VOLUME_COPY_CANDIDATES_FOUND" ) );
            return;
        }

        for( i = 0 ; i < Candidates.length ; ++i )
        {
            cSource.append( Resource.getString( "VOLUME_NAME" ) );
            cSource.append( Candidates[i].getDisplayLabel() );
            cSource.append(System.getProperty("line.separator"));
            cSource.append( Resource.getString( "CAPACITY_GB" ) );
            cSource.append( Candidates[i].getDisplayCapacity().toString() );
            cSource.append(System.getProperty("line.separator"));
            cSource.append( Resource.getString( "VOLUME_GROUP" ) );
            if ( Candidates[i].getVolumeGroupInfo().getSequenceNum() == -1 )
                cSource.append( Resource.getString( "INVALID_VOLUME_GROUP_STRING" ) );
            else
                cSource.append
                    ( Integer.toString(Candidates[i].getVolumeGroupInfo().getSequenceNum()) );
            cSource.append(System.getProperty("line.separator"));
        }

        m_Out.println( cSource );
    }


    void deleteVolumeWithWWN( String wwn )
    throws ScriptException
    {
        VolumeInterface vi    = null;

        AbstractVolRef  ref   = null;

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // The volume may be of any kind; it is found by WWN and deleted through its generic symbol
        // reference.
        vi = m_ExecutorUtils.getVolumeInterfaceByWwn( wwn );

        if( vi  == null )
        {
            m_TwoArguments[0] = wwn;

            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString  = MessageFormat.format  ( Resource.getString
                                ( "SE_NO_VOLUME_INFO_DEL_VOL" ),
                                  m_TwoArguments );
            m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );

            m_ExecutorUtils.handleError( 4 , m_ErrorString  ,null);
            return;
        }

        ref = vi.getSymbolReference();

        try
        {
            m_Facade.deleteVolume( ref );
        }
        catch( ManagementOperationFailedException mof )
        {
            m_TwoArguments[0] = wwn;

            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format
                              ( Resource.getString( "SE_ERROR_DELETE_VOLUME" ),
                                m_TwoArguments );

            m_ExecutorUtils.handleError( 2, m_ErrorString, mof );
        }
    }

    /**Command method to perform a check volume command
      * @param name String representing unique identifier of volume to check
      * @param attrs Vector of attributes
      * @throws ScriptException if JAL methods return an exception */
    void checkVolumeParity(String name,Vector attrs)
    throws ScriptException
    {
        VolumeInfo         volume           = null;
        ParityScanResponse response         = new ParityScanResponse();
        Enumeration        e;
        Attribute          attribute;
        String             fileName         = null;
        String             eFileName        = null;
        long               sLba             = 0;
        long               firstLba         = 0;
        long               eLba             = 0;
        long               maxLba           = 0;
        int                percentFinished  = 0;
        // The scan priority is 2 unless the script gives a scan priority attribute.
        VolumeScanPriority scanPriority     = new VolumeScanPriority( 2 );
        boolean            showprogress     = false;
        boolean            scanCompleted    = false;
        double             percentOfElapsed = 0.0;

        Trace.println( 15, "Setting the check volume parity parameters." );

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        /*
         * First we need the volume that they're checking
         */
        try
        {
            // Only regular volumes can be checked; a snapshot with that name gets its own message,
            // and any other miss is reported as an unknown volume.
            volume = m_ExecutorUtils.getVolumeInfo( name );
            if( volume == null )
            {
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                SnapshotVolumeInfo tempSnap;
                tempSnap = m_ExecutorUtils.getSnapshotInfo( name );

                if( tempSnap != null )
                {
                    m_ErrorString = MessageFormat.format (
                               Resource.getString( "SE_SNAP_NOT_VALID_CHECK_PARITY" ) ,
                               m_TwoArguments );
                }
                else
                {
                    m_ErrorString = MessageFormat.format (
                                 Resource.getString( "SE_NO_VOLUME_INFO_CHECK_PARITY" ),
                                 m_TwoArguments );

                    m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
                }

                m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
                return;
            }
        }
        catch( Exception x )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString     = MessageFormat.format
                                ( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ) ,
                                  m_TwoArguments );

            m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

            m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
            return;
        }

        /*
         * RAID level 0 has no redundancy to check.
         */
        if( volume.getVolumeGroupInfo().getRaidLevel().getValue() == 0 )
        {
            m_TwoArguments[0] = volume;
            m_TwoArguments[1] = new Integer( m_Parser.getLine()  );

            m_ErrorString = MessageFormat.format
                            ( Resource.getString( "SE_INVALID_RAIDLEVEL_REDUNDANCY_CHECK" ),
                              m_TwoArguments );

            m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
            return;
        }

        // The last block address is capacity divided by block size, minus one; for example
        // 1,048,576 bytes with 512-byte blocks gives 2048 blocks and a last address of 2047.
        maxLba = ( ( ( volume.getCapacity() / volume.getBlkSize() ) ) - 1 );
        // Without a last LBA attribute the scan runs to the end of the volume, and without a first
        // LBA it starts at block 0.
        eLba   = maxLba;

        e = attrs.elements();

        while( e.hasMoreElements() == true )
        {
            attribute = ( Attribute )e.nextElement();

            switch( attribute.getAttributeType() )
            {
                case 115: // parity error file
                {
                    StringAttributeValuePair svp;
                    svp             = ( StringAttributeValuePair )attribute;
                    fileName        = svp.getValue();
                    File outputFile = new File( fileName );

                    // An existing parity error file is deleted while the attributes are parsed, so
                    // the appending writes in logParityError start from an empty file.
                    if( outputFile.exists() == true )
                    {
                        outputFile.delete();
                    }
                    break;
                }

                case 116: // media error file
                {
                    StringAttributeValuePair svp;
                    svp              = ( StringAttributeValuePair )attribute;
                    eFileName        = svp.getValue();
                    File eOutputFile = new File ( eFileName );

                    // An existing media error file is deleted in the same way before the scan
                    // appends to it.
                    if( eOutputFile.exists() == true )
                    {
                        eOutputFile.delete();
                    }
                    break;
                }

                case 117: // first LBA
                {
                    LongAttributeValuePair lvp;
                    lvp     = ( LongAttributeValuePair )attribute;
                    // firstLba keeps the original start for the progress percentage, while sLba
                    // moves forward as the scan goes on.
                    sLba = firstLba = lvp.getValue();
                    break;
                }

                case 118: // last LBA
                {
                    LongAttributeValuePair lvp;
                    lvp = ( LongAttributeValuePair )attribute;
                    eLba = lvp.getValue();
                    break;
                }

                case 119: // show progress
                {
                    BooleanAttributeValuePair bavp;
                    bavp = ( BooleanAttributeValuePair )attribute;
                    showprogress = bavp.getValue();
                    break;
                }

                case 114: // scan priority
                {
                    IntegerAttributeValuePair temp;
                    temp = ( IntegerAttributeValuePair )attribute;
                    scanPriority = new VolumeScanPriority( temp.getValue() );
                    break;
                }

                default:
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString    = MessageFormat.format
                                           ( Resource.getString
                                             ( "SE_INVALID_PARAMETER_CHECK_PARITY" ),
                                             m_OneArgument );

                    m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                                  null );
                    return;
                }
            }
        }

        /*
         * Check that the given LBAs are valid for this volume.
         */
        if( ( sLba < 0 ) || ( eLba < 0 ) )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString    = MessageFormat.format
                             ( Resource.getString( "SE_NEGATIVE_LBA_CHECK_PARITY" ) ,
                               m_OneArgument );

            m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
            return;
        }
        else if( sLba > eLba )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString    = MessageFormat.format
                             ( Resource.getString( "SE_STARTLBA_GT_ENDLBA_CHECK_PARITY" ) ,
                               m_OneArgument );

            m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
            return;
        }
        else if( eLba > maxLba )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString     = MessageFormat.format
                                ( Resource.getString( "SE_ENDLBA_GT_MAXLBA_CHECK_PARITY" ) ,
                                  m_OneArgument );

            m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
            return;
        }

        Trace.println( 15, "Calling checkParity in the facade." );

        /*
         * Loop using the facade's checkParity command sending it the starting lba
         * and continue looping until we've reached desired lba
         */
        if( showprogress == true )
        {
            m_OneArgument[0] = name;

            m_Out.println( MessageFormat.format ( Resource.getString
                                                  ( "SE_APC_COMMAND_STARTED" ),
                                                  m_OneArgument ) );
        }

        // Each checkParity call scans from sLba toward eLba and reports the block where it
        // stopped; the loop resumes one block later until the scan is done or sLba passes eLba.
        while( scanCompleted == false )
        {
            try
            {
                response =  m_Facade.checkParity ( volume.getSymbolReference(),
                                                    sLba  , eLba , scanPriority);
            }
            catch( ManagementOperationFailedException mof )
            {
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format
                                    ( Resource.getString( "SE_ERROR_CHECK_PARITY" ),
                                      m_TwoArguments );

                m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
                return;
            }

            switch( response.getParityStatus().getValue() )
            {
                case 0: // scan done
                {
                    scanCompleted = true;

                    m_OneArgument[0] = name;

                    m_Out.println ( MessageFormat.format ( Resource.getString
                                                           ( "SE_APC_COMMAND_COMPLETE" ),
                                                           m_OneArgument ) );

                    break;
                }

                case 1: // scan in progress
                {
                    // For example, with first LBA 0, last LBA 999 and the controller stopping at
                    // 249, sLba becomes 250, the elapsed count is 249 and the printed progress is
                    // 249 divided by 999 times 100, which truncates to 24 percent.
                    sLba     = response.getEndingLBA() + 1;

                    if( showprogress == true )
                    {
                        // A range of zero length prints 0 percent and never divides by zero.
                        if( ( eLba - firstLba ) == 0 )
                        {
                           percentFinished = 0;
                        }
                        else
                        {

                            percentOfElapsed = ( ( sLba - firstLba ) - 1 );
                            percentFinished = ( ( int ) ( ( double )( percentOfElapsed /
                                                            ( double )( eLba - firstLba ) )
                                                            * 100 ) );
                        }

                        m_TwoArguments[0] = name;
                        m_TwoArguments[1] = new Integer( percentFinished );

                        m_Out.println( MessageFormat.format ( Resource.getString (
                                                              "SE_APC_COMMAND_PERCENT_COMPLETE" ),
                                                              m_TwoArguments ) );
                    }
                    break;
                }

                case 2: // parity error
                {
                    if( showprogress == true )
                    {
                        m_TwoArguments[0] = new Long( response.getEndingLBA() );
                        // Without a file name the message names stdout, matching logParityError,
                        // which then prints the address to the command output.
                        m_TwoArguments[1] = ( fileName == null ) ? "stdout" : fileName;

                        m_Out.println( MessageFormat.format ( Resource.getString
                                                              ( "SE_APC_COMMAND_LOG_PARITY_ERROR" ),
                                                              m_TwoArguments ) );
                    }

                    // The bad block is logged and the scan resumes one block after it.
                    logParityError( response.getEndingLBA() , fileName );

                    sLba = response.getEndingLBA() + 1;
                    break;
                }

                case 3: // media error
                {
                    if( showprogress == true )
                    {
                        m_TwoArguments[0] = new Long( response.getEndingLBA() );
                        m_TwoArguments[1] = ( eFileName == null ) ? "stdout" : eFileName;

                        m_Out.println( MessageFormat.format ( Resource.getString
                                                              ( "SE_APC_COMMAND_LOG_MEDIA_ERROR" ),
                                                              m_TwoArguments ) );
                    }

                    // A media error is logged first and then repaired before the scan resumes
                    // after the block; a repair failure ends the command.
                    logMediaError( response.getEndingLBA() , eFileName );

                    if( showprogress == true )
                    {
                        m_TwoArguments[0] = name;
                        m_TwoArguments[1] = new Long( response.getEndingLBA() );

                        m_Out.println( MessageFormat.format ( Resource.getString
                                                              ( "SE_APC_COMMAND_REPAIR_MEDIA_ERROR" ),
                                                              m_TwoArguments ) );
                    }

                    Trace.println( 15, "Sending repairMedia command to facade." );

                    /*
                     * Now repair the media error.
                     */
                    try
                    {
                        m_Facade.repairMedia( volume.getSymbolReference(), response.getEndingLBA() );
                    }
                    catch( ManagementOperationFailedException mof )
                    {
                        m_TwoArguments[0] = name;
                        m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                        m_ErrorString     = MessageFormat.format
                                            ( Resource.getString( "SE_ERROR_CHECK_PARITY" ),
                                              m_TwoArguments );

                        m_ExecutorUtils.handleError( 2 , m_ErrorString, mof );
                        return;
                    }

                    sLba = response.getEndingLBA() + 1;
                    break;
                }

                default:
                {
                    m_TwoArguments[0] = name;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format
                                    ( Resource.getString( "SE_ERROR_CHECK_PARITY" ),
                                      m_TwoArguments );

                    // Any other status is reported without a facade exception and ends the scan.
                    m_ExecutorUtils.handleError( 2 , m_ErrorString, null );
                    return;
                }
            }

            // After every status the loop checks completion again; an error found at eLba itself
            // also finishes the scan, because sLba then exceeds eLba.
            if( ( response.getParityStatus().getValue() == 0 ) ||
                  ( sLba > eLba ) )
                scanCompleted = true;
        }
    }

    private void logMediaError( long lba, String fileName )
    throws ScriptException
    {
        // Without a file the address goes to the command output, one per line.
        if( fileName == null )
        {
            m_Out.println( lba );
        }
        else
        {
            try
            {
                Trace.println( 15, "Begin writing media error file." );

                // The file is opened in append mode for every error, so several errors in one scan
                // accumulate one address per line.
                FileWriter       fw = new FileWriter( fileName, true );
                PrintWriter  rtFile = new PrintWriter( fw );

                rtFile.println( lba );
                // Closing the PrintWriter flushes the address into the FileWriter; a write failure
                // is reported and the scan continues.
                rtFile.close();
                fw.close();
            }
            catch( IOException x1 )
            {
                m_TwoArguments[0] = fileName;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );

                m_ErrorString     = MessageFormat.format
                                      ( Resource.getString
                                        ( "SE_ERROR_WRITING_FILE_CHECK_PARITY" ),
                                        m_TwoArguments );

                m_ExecutorUtils.handleError( 2 , m_ErrorString, null );
            }
        }
    }

    private void logParityError( long lba, String fileName )
    throws ScriptException
    {
       // Same layout as logMediaError: one address per line, appended to the file or printed to
       // the command output.
       if( fileName == null )
       {
           m_Out.println( lba );
       }
       else
       {
           try
           {
               Trace.println( 15, "Begin writing parity error file." );

               FileWriter       fw = new FileWriter( fileName, true );
               PrintWriter  rtFile = new PrintWriter( fw );

               rtFile.println( lba );
               rtFile.close();
               fw.close();
           }
           catch( IOException x1 )
           {
               m_TwoArguments[0] = fileName;
               m_TwoArguments[1] = new Integer( m_Parser.getLine() );

               m_ErrorString     = MessageFormat.format
                                     ( Resource.getString
                                       ( "SE_ERROR_WRITING_FILE_CHECK_PARITY" ),
                                         m_TwoArguments );

               m_ExecutorUtils.handleError( 2 , m_ErrorString, null );
            }
        }
    }

    /**Command method to perform a repair volume command
      * @param name String representing unique identifier of volume to repair
      * @param fileName String representing file name of parity errors to repair
      * @param showprogress boolean to determine information printed to user
      * @throws ScriptException if JAL methods return an exception */
    void repairVolumeParity( String name, String fileName, boolean showprogress )
    throws ScriptException
    {
        File               file             = null;
        VolumeInfo         volume           = null;
        RandomAccessFile   raFile;
        String             line             = null;
        long               lba              = 0;
        long               maxLba           = 0;
        int                lNum             = 1;

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        try
        {
            volume = m_ExecutorUtils.getVolumeInfo( name );
            if( volume == null )
            {
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                SnapshotVolumeInfo tempSnap;
                tempSnap      = m_ExecutorUtils.getSnapshotInfo( name );
                if( tempSnap != null )
                {
                    m_ErrorString = MessageFormat.format (Resource.
                                        getString( "SE_SNAP_NOT_VALID_REPAIR_PARITY" ) ,
                                                          m_TwoArguments );
                }
                else
                {
                    m_ErrorString = MessageFormat.format
                                    (Resource.getString( "SE_NO_VOLUME_INFO_REPAIR_PARITY" ),
                                     m_TwoArguments );

                    m_ErrorString += Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
                }

                m_ExecutorUtils.handleError( 4 , m_ErrorString , null );
                return;
            }
        }
        catch( Exception x )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString     = MessageFormat.format
                                ( Resource.getString( "SE_AMBIGUOUS_VOL_NAME" ),
                                  m_TwoArguments );

            m_ErrorString    += Resource.getString( "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME" );

            m_ExecutorUtils.handleError( 4 , m_ErrorString, null );
            return;
        }

        /*
         * set maxLba because if we get one that is past that we need to
         * error on that.
         */
        maxLba = ( ( ( volume.getCapacity() / volume.getBlkSize() ) ) - 1 );

        /*
         * We loop through the entire file reading it line by line
         * converting each line to a long LBA to repair.
         */
        file = new File( fileName );

        try
        {
            // The file is opened read-only, and readLine treats each byte as one character.
            raFile = new RandomAccessFile( file , "r" );

            while( ( line = raFile.readLine() ) != null )
            {
                // parseLong accepts only an optional sign and digits, so a line with spaces or
                // other text ends the command through the NumberFormatException handler.
                lba = Long.parseLong( line );
                ++lNum;

                // An address outside 0 to the last block stops the command at that line; repairs
                // already sent for earlier lines stay in effect.
                if( ( lba < 0 ) || ( lba > maxLba ) )
                {
                    m_ThreeArguments[0] = line;
                    m_ThreeArguments[1] = name;
                    m_ThreeArguments[2] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format ( Resource.getString
                                                           ( "SE_INVALID_LBA_REPAIR_PARITY" ),
                                                           m_ThreeArguments );

                    m_ExecutorUtils.handleError( 4 , m_ErrorString,
                                                  null);
                    return;
                }

                if( showprogress == true )
                {
                    m_TwoArguments[0] = name;
                    m_TwoArguments[1] = new Long( lba );

                    m_Out.println( MessageFormat.format ( Resource.getString
                                                          ( "SE_APC_COMMAND_REPAIR_PARITY_ERROR" ),
                                                          m_TwoArguments ) );
                }

                Trace.println( 15, "Sending repairParity command to facade." );
                // Repairs are sent one address at a time in file order.
                m_Facade.repairParity( volume.getSymbolReference(), lba );
            }

            raFile.close();
        }
        catch( ManagementOperationFailedException mof )
        {
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );

            m_ErrorString     = MessageFormat.format
                                ( Resource.getString( "SE_ERROR_REPAIR_PARITY" ),
                                  m_TwoArguments );

            m_ExecutorUtils.handleError( 2 , m_ErrorString , mof );
            return;
        }
        catch( FileNotFoundException fnf )
        {
            m_OneArgument[0] = fileName;

            m_ErrorString    = MessageFormat.format
                               ( Resource.getString( "SE_FILE_NOT_FOUND_EXCEPTION" ),
                                 m_OneArgument );

            m_ExecutorUtils.handleError( 2 , m_ErrorString, null );
        }
        catch( IOException ioe )
        {
            m_OneArgument[0] = fileName;

            m_ErrorString    = MessageFormat.format
                               ( Resource.getString( "SE_FILE_IO_EXCEPTION" ),
                                 m_OneArgument );

            m_ExecutorUtils.handleError( 2 , m_ErrorString, null );
        }
        catch( NumberFormatException nfe )
        {
            m_TwoArguments[0] = new Integer( lNum );
            m_TwoArguments[1] = fileName;

            m_ErrorString     = MessageFormat.format
                                ( Resource.getString
                                  ( "SE_LONG_NUMBER_FORMAT_EXCEPTION" ),
                                    m_TwoArguments );

            m_ExecutorUtils.handleError( 2 , m_ErrorString, null );
        }
    }

    /**Handle scriptException 
      * @param sx ScriptException to handle
      */
    private void handleScriptException( ScriptException sx )
    throws ScriptException
    {
        String estr = "";

        m_OneArgument[0] = new Integer( m_Parser.getLine() );

        if( sx.getMessage()    == "ExecutorUtils Internal error - could not fetch volume candidates" )
            estr  = MessageFormat.format
                    ( Resource.getString( "SE_ERROR_GETTING_VOL_CANDIDATES" ) ,
                      m_OneArgument );
        else if( sx.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )
            estr = MessageFormat.format
                   ( Resource.getString( "SE_NO_VOLUME_CANDIDATES_RETURNED" ) ,
                     m_OneArgument );
        else if( sx.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )
            estr = MessageFormat.format
                   ( Resource.getString( "SE_NO_CANDIDATES_CAPACITY" ) ,
                     m_OneArgument );
        else if( sx.getMessage()
                 == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )
            estr = MessageFormat.format
                   ( Resource.getString( "SE_NO_CANDIDATES_GROUP_OR_CAPACITY" ) ,
                     m_OneArgument );
        else if( sx.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )
           estr = MessageFormat.format
                  ( Resource.getString( "SE_INVALID_GROUP_FREE_EXTENT" ) ,
                    m_OneArgument );
       else
           estr = sx.toString();

       // No facade exception is passed along, since the ScriptException arose in candidate
       // selection before any array call.
       m_ExecutorUtils.handleError( sx.getType() , estr , null );
    }

}
