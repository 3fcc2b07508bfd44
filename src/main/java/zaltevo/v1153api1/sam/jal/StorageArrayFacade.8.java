package zaltevo.v0912api03.sam.jal;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.XDRType;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.ChangeQueryDescriptor;
import zaltevo.v0912api03.symbol.ChangeState;
import zaltevo.v0912api03.symbol.ControllerRedundancyMode;
import zaltevo.v0912api03.symbol.DriveDownloadSet;
import zaltevo.v0912api03.symbol.DriveFirmwareChunkDescriptor;
import zaltevo.v0912api03.symbol.DriveFirmwareDownload;
import zaltevo.v0912api03.symbol.DriveFirmwareStatus;
import zaltevo.v0912api03.symbol.NVSRAMRegion;
import zaltevo.v0912api03.symbol.ParityScanResponse;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.SAData;
import zaltevo.v0912api03.symbol.SAIdentifier;
import zaltevo.v0912api03.symbol.UnreadableSectorTableInfo;
import zaltevo.v0912api03.symbol.VolumeScanDescriptor;
import zaltevo.v0912api03.symbol.VolumeScanPriority;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public class StorageArrayFacade
{
    //
    // Remote JAL-connection-related data members.
    //
    private SimpleQueue m_SymbolClientCache;
    private AsyncEventNotifier m_EventNotifier;
    private String m_ManagementClassName = null;
    private boolean m_NotifiedClassChangeEvent;
    private boolean m_ManagementClassMismatch;
    private boolean m_SupressClassMismatchEvent = false;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private Lock m_LockDownload = new Lock();
    private String m_Password = new String( "" );
    private SAIdentifier m_SaIdentifier;
    private PasswordEntry m_PasswordEntry;
    private long m_LastConfigGeneration;
    private RecoveryProfileMgr m_RecoveryProfileMgr;

    private SYMbolClient sendCommand( int procId, XDRType args, XDRType result, boolean isSetJob ) throws ManagementOperationFailedException {
        SYMbolClient symClient = chooseSYMbolClient();
        SYMbolClient rval = null;
        boolean triedAlternate = false;
        boolean failedOverToAlternate = false;
        ManagementOperationFailedException moe = null;

        Trace.println( 1, "SAF Sending command to either controller" );
        while ( true ) {
            try {
                issueCommand( symClient, procId, args, result, isSetJob );
                rval = symClient;
                break;
            }
            catch ( ManagementOperationFailedException jre ) {
                switch ( jre.getJALReturnCode().getValue() ) {
                case 13:
                    if ( ! triedAlternate ) {

                        // The controller asks us to try the alternate controller.
                        symClient = chooseAlternateSYMbolClient( symClient );
                        failedOverToAlternate = true;
                        triedAlternate = true;
                        break;
                    }
                    else {
                        if ( findControllerSlotFor( symClient ) == 1 ) {
                            moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE ) );
                            if ( Trace.isTracing( 79 ) ) {
                                Trace.println( 79, "SAF told to try alternate, but alternate has already been tried, throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                            }
                        }
                        else {
                            moe = new ManagementOperationFailedException
                                ( new JALReturnCode
                                  ( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE ) );
                            if ( Trace.isTracing( 79 ) ) {
                                Trace.println( 79, "SAF told to try alternate, but alternate has already been tried, throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                            }
                        }
                        throw moe;
                    }
                case JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE:
                    // If the JALReturnCode is RETCODE_SYMBOL_SERVER_UNREACHABLE,
                    // mark the SYMbolClient as bad and try and alternate if there
                    // is one and we haven't tried it yet.

                    markSYMbolClientBad( symClient );
                    if ( ! triedAlternate ) {
                        try {
                            symClient = chooseAlternateSYMbolClient( symClient );
                            triedAlternate = true;
                        }
                        catch ( ManagementOperationFailedException moe2 ) {
                            // slot 2 holds controller B
                            if ( findControllerSlotFor( symClient ) == 2 ) {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                            }
                            else {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                            }
                            throw moe;
                        }
                        break;
                    }
                    else {
                        if ( Trace.isTracing(1) ) {
                            Trace.println( 1, "SAF Alternate has been tried, so both have failed - proc " +  procId );
                        }

                        if ( ! failedOverToAlternate ) {
                            Trace.println( 79, "SAF returning error - SYMBOL_SERVER_UNREACHABLE");
                            throw jre;
                        }
                        else {
                            if ( findControllerSlotFor( symClient ) == 2 ) {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                            }
                            else {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                            }
                            throw moe;
                        }
                    }

                default:
                    // If the command fails because of some error other than
                    // the JS being down, mark the SYMbolClient as bad and throw
                    // the exception upstairs.

                    markSYMbolClientBad( symClient );
                    throw jre;
                }
            }
        }

        return rval;
    }

    private void sendCommandToSpecific( ControllerInfo cntrlInfo,
                                        int procId,
                                        XDRType args,
                                        XDRType result,
                                        boolean isSetJob )
        throws ManagementOperationFailedException
    {
        SYMbolClient symClient = findSYMbolClientFor( cntrlInfo );
        if ( Trace.isTracing( 1 ) ) {
            Trace.println( 1, "Sending command " + procId + " to controller in slot " + cntrlInfo.getControllerSlotName() );
        }
        try {
            issueCommand( symClient, procId, args, result, isSetJob );
        }
        catch ( ManagementOperationFailedException moe ) {
            if ( moe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE ) {
                JALReturnCode jalReturnCode;
                if ( findControllerSlotFor( symClient ) == 2 ) {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE );
                    Trace.println( 79, "SAF sendCommandToSpecific throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                }
                else {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE);
                    Trace.println( 79, "SAF sendCommandToSpecific throwing exception RETCODE_CNTLR_A_UNREACHABLE");
                }
                throw new ManagementOperationFailedException( jalReturnCode );
            }
            else {
                throw moe;
            }
        }
    }

    private void sendCommandToAll( int procId,
                                   XDRType args,
                                   XDRType result,
                                   boolean isSetJob )
        throws ManagementOperationFailedException
    {
        ManagementOperationFailedException savedException = null;

        SYMbolClient symClient = null;
        SYMbolClient sc = null;
        JALReturnCode jalReturnCode;

        //
        // Obtain an Enumeration of all SYMbolClients connected to the management client.
        // if the Enumeration returns null, throw an exception.
        //

        Enumeration e = m_SymbolClientCache.elements();
        if ( null == e ) {
            Trace.println( 79, "SAF sendCommandToAll throwing exception JALReturnCode.RETCODE_NO_PATH_TO_CNTLR_A" );
            throw new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_NO_PATH_TO_CNTLR_A ) );
        }

        //
        // Loop through the Enumeration of SYMbolClients and call issueCommand()
        // to send the procId to all SYMbolServers connected to this management client.
        //
        if ( Trace.isTracing( 1 ) ) {
            Trace.println( 1, "SAF Sending command " + procId + " to " + m_SymbolClientCache.size() + " SYMbolClient(s)" );
        }

        while ( e.hasMoreElements() ) {
            sc = ( SYMbolClient ) e.nextElement();
            try {
                issueCommand( sc, procId, args, result, isSetJob );
            }
            catch ( ManagementOperationFailedException moe ) {
                savedException = moe;
                symClient = sc;
            }
        }

        //
        // If the exception caught is RETCODE_SYMBOL_SERVER_UNREACHABLE, we need to report back
        // to the caller that this controller is not reachable by throwing a ManagementOperationFailedException
        // with the appropriate return code ( RETCODE_CNTLR_A_UNREACHABLE or RETCODE_CNTLR_B_UNREACHABLE ).
        //

        if ( savedException != null ) {
            if ( savedException.getJALReturnCode().getValue() ==
                 JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE) {
                if ( findControllerSlotFor( symClient ) == 2 ) {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE );
                    Trace.println( 79, "SAF sendCommandToAll throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                }
                else {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE );
                    Trace.println( 79, "SAF sendCommandToAll throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                }
                throw new ManagementOperationFailedException( jalReturnCode );
            }
            else {
                throw savedException;
            }
        }
    }

    private void issueCommand( SYMbolClient symClient,
                               int procId,
                               XDRType args,
                               XDRType result,
                               boolean isSetJob )
        throws ManagementOperationFailedException
    {
        int retryAttempts = 0;
        long configGeneration = 0;
        boolean keepTrying = true;
        boolean firstTime = true;
        m_LockDownload.waitLock();
        // Once a class mismatch is known, only the SA data request (43) is let through.
        if ( m_ManagementClassMismatch &&
             procId != 43 ) {
            throw new ManagementOperationFailedException( new JALReturnCode( 1003 ), m_ManagementClassName );
        }
        while ( keepTrying ) {
            try {
                configGeneration = m_LastConfigGeneration;
                symClient.dispatchOperation( procId,
                                             args,
                                             result,
                                             isSetJob,
                                             configGeneration,
                                             m_SaIdentifier,
                                             m_Password );
                keepTrying = false;
                continue;
            } catch ( ManagementOperationFailedException moe ) {
                JALReturnCode jalReturnCode = moe.getJALReturnCode();
                switch ( jalReturnCode.getValue() ) {
                case 3: // controller busy

                    retryAttempts++;
                    if ( retryAttempts == 20 ) {
                        throw moe;
                    }
                    Trace.println( 1, "SAF controller is busy. Retrying." );
                    try {
                        Thread.sleep( 500 );
                    } catch ( InterruptedException ie ) {
                    }
                    break;

                case 29: // authentication failure

                    retryAttempts++;
                    if ( retryAttempts == 20 ) {
                        throw moe;
                    }
                    if ( retryAttempts > 1 ) {
                        try {
                            Thread.sleep( 500 );
                        } catch ( InterruptedException ie ) {
                        }
                    }
                    //
                    // Go and get a new configuration generation number and try again.
                    //
                    ChangeState newChangeState = new ChangeState();
                    ChangeQueryDescriptor cqDesc = new ChangeQueryDescriptor();
                    cqDesc.setMaxWait( 0 );
                    ChangeState lastKnownChangeState = cqDesc.getLastKnown();
                    lastKnownChangeState.setConfigGeneration( m_LastConfigGeneration );
                    lastKnownChangeState.setLastCriticalMelSeqNumber( 0 );
                    //
                    // Send the configuration change query (48) to get the latest
                    // configuration generation number to work with.
                    //
                    try {
                        symClient.dispatchOperation( 48,
                                                     cqDesc,
                                                     newChangeState,
                                                     false,
                                                     m_LastConfigGeneration,
                                                     m_SaIdentifier,
                                                     m_Password );
                    } catch ( ManagementOperationFailedException moe2 ) {
                        //
                        // The query failed as well; wait and retry the command by
                        // allowing the loop to go around again.
                        //
                        Trace.println( 1, "SAF Retrying command, auth failed but couldn't obtain latest gen number");
                        try {
                            Thread.sleep( 500 );
                        } catch ( InterruptedException ie ) {
                        }
                        continue;
                    }
                    //
                    // Compare the old configuration generation number with the new
                    // one and if they haven't changed, give up.
                    //
                    long newConfigurationGeneration = newChangeState.getConfigGeneration();
                    if ( Trace.isTracing( 1 ) ) {
                        Trace.println( 1, "SAF Obtained new gen number because of auth failure, old = " + configGeneration + ", new = " + newConfigurationGeneration );
                    }
                    if ( configGeneration == newConfigurationGeneration ) {
                        throw moe;
                    }
                    else {
                        m_LastConfigGeneration = newConfigurationGeneration;
                    }
                    break;

                case 30: // incorrect password

                    Trace.println( 1, "SAF Incorrect password" );
                    if ( m_PasswordEntry == null ) {
                        Trace.println( 1, "SAF There has been no PasswordEntry defined" );
                        throw moe;
                    }
                    if ( procId == 56 ) {
                        throw moe;
                    }
                    String newPassword = m_PasswordEntry.enterPassword( firstTime );
                    if ( newPassword == null ) {
                        throw moe;
                    }
                    m_Password = newPassword;
                    firstTime = false;
                    break;
                case 1003: // management class mismatch
                {
                    Trace.println( 1, "issueCommand: class mismatch" );
                    Trace.printStackTrace( 1, moe );
                    if ( ! ( m_NotifiedClassChangeEvent || m_SupressClassMismatchEvent ) )
                    {
                        // Notify, set state
                        StorageArrayEvent ev = new StorageArrayEvent( 2, 0, moe.getMessage() );
                        m_EventNotifier.postStorageArrayEvent( ev );
                        m_NotifiedClassChangeEvent = true;
                        m_ManagementClassName = moe.getMessage();
                        m_ManagementClassMismatch = true;
                    }
                }
                    throw moe;
                default:
                    if ( jalReturnCode.getValue() == 0 ) {
                        Trace.println( 79, "issueCommand: Got an unitialized return code" );
                        Trace.printStackTrace( 79, moe );
                    }
                    throw moe;
                }
            }
        }
    }


    public RecoveryProfileMgr getRecoveryProfileMgr()
    {
	return m_RecoveryProfileMgr;
    }

    /**
     * Read the unreadable sector database.
     * @return The unreadable sector database.
     */
    public UnreadableSectorTableInfo readUnreadableSectorDatabase()
        throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        UnreadableSectorTableInfo info = new UnreadableSectorTableInfo();
        sendCommand( 143,
                     xdrVoid,
                     info,
                     false );
        return info;
    }

    /**
     * Clear the unreadable sector database for a given volume ref.
     * @params volumeRef The volume ref.
     */
    public void clearUnreadableSectors( AbstractVolRef volumeRef )
        throws ManagementOperationFailedException
    {
        ReturnCode r = new ReturnCode();
        sendCommand( 144,
                     volumeRef,
                     r,
                     true );
    }



    public void parallellyDownloadDriveFirmware( InputStream[] isArray,
                                                 DriveDownloadSet[] ddsArray )
        throws ManagementOperationFailedException, IOException
    {
        DriveFirmwareChunkDescriptor chunkDesc = new DriveFirmwareChunkDescriptor();
        DriveFirmwareStatus dfs = new DriveFirmwareStatus();
        ReturnCode returnCode = new ReturnCode();
        byte[] dataBuffer = null;
        int bytesRead = 0;
        int filesize = 0;
        int offset = 0;
        DriveFirmwareDownload download = new DriveFirmwareDownload();
        int setId = 0;
        int bytesAvailable = 0;
        SYMbolClient symClient = null;
        XDRvoid xdrVoid = new XDRvoid();

        //
        // Starting parallel drive download.
        //
        download.setDownloadSet( ddsArray );

        m_LockDownload.setLock();
        Trace.println( 1, "Sending start drive firmware download to the controller" );

        //
        // start parallel download
        //
        try {
             symClient = sendCommand( 146,
                                      download,
                                      dfs,
                                      true );
        }
        catch (  ManagementOperationFailedException jrex ) {
            Trace.println( 1, "Exception caught while StartDriveDownload. ");
            m_LockDownload.clearLock();
            throw jrex;
        }
        //
        // parallel download to each enclosure.
        //
        for ( int i = 0; i < isArray.length; i++ ) {
            // set id of this download set
            setId = i;
            chunkDesc.setSetId( setId );

            filesize = ddsArray[i].getFileSize();
            offset = 0;

            while ( offset < filesize ) {
                // setup chunk data
                bytesAvailable = filesize - offset;

                // download a chunk if there are enough bytes left.
                // otherwise, download the remaining bytes.
                if ( bytesAvailable >= 32768 ) {
                    bytesAvailable = 32768;
                }

                dataBuffer = new byte[ bytesAvailable ];
                chunkDesc.setFirmwareChunkImage( dataBuffer );
                chunkDesc.setOffset( offset );

                // read chunk data
                try {
                    bytesRead = 0;
                    bytesRead = isArray[setId].read( chunkDesc.getFirmwareChunkImage(),
                                                     0,
                                                     bytesAvailable );
                }
                catch ( IOException ioe ) {
                    Trace.println( 1, "IO Exception occurred when reading from input stream." );
                    m_LockDownload.clearLock();
                    throw ioe;
                }


                if ( Trace.isTracing( 1 ) ) {
                    Trace.println( 1, "Paralle Drive Download: Sending drive package to controller - offset=" + offset + ", length=" + bytesRead );
                }

                try {
                    issueCommand( symClient,
                                  147,
                                  chunkDesc,
                                  returnCode,
                                  true );
                }
                catch ( ManagementOperationFailedException jrex ) {
                    Trace.println( 1, " Exception caught while sending drive package to the controller. ");
                    m_LockDownload.clearLock();
                    throw jrex;
                }

                // advance past the bytes sent
                offset += bytesRead;
            }
        }
        //
        // Finishing parallel drive download.
        //
        try {
            issueCommand( symClient,
                          148,
                          xdrVoid,
                          returnCode,
                          true );
        }
        catch ( ManagementOperationFailedException jrex ) {
            Trace.println( 1, " Exception caught while updating dirve firmware. ");
            m_LockDownload.clearLock();
            throw jrex;
        }

        m_LockDownload.clearLock();
    }

    public DriveFirmwareStatus getDriveFirmwareDownloadProgress()
        throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        DriveFirmwareStatus status = new DriveFirmwareStatus();

        try {
            sendCommand( 150,
                         xdrVoid,
                         status,
                         false );
        }
        catch ( ManagementOperationFailedException jrex ) {
            Trace.println( 1, " Exception caught while getting parallel dirve firmware download progress. ");
            throw jrex;
        }

        return status;
    }

    public ReturnCode stopDriveFirmwareDownload()
        throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();
        XDRvoid xdrVoid = new XDRvoid();

        try {
            sendCommand( 149,
                         xdrVoid,
                         returnCode,
                         true );
        }
        catch ( ManagementOperationFailedException jrex ) {
            if ( Trace.isTracing( 1 ) ) {
                Trace.println( 1, " Exception caught while stopping parallel dirve firmware download. ");
            }
            throw jrex;
        }

        return returnCode;
    }

    /**
     * Does a checkParity on a given volume ref.
     * @param volRef The volume ref on which the checkParity is to take place.
     * @param startingLBA The first LBA to check.
     * @param endingLBA The last LBA to check.
     * @param scanPriority The scan priority.
     */
    public ParityScanResponse checkParity( AbstractVolRef volRef,
					   long startingLBA,
					   long endingLBA,
					   VolumeScanPriority scanPriority )
        throws ManagementOperationFailedException
    {
        VolumeScanDescriptor arg = new VolumeScanDescriptor();
        ParityScanResponse result = new ParityScanResponse();
	boolean repairMedia = false;
	boolean repairParity = false;

        arg.setVolumeRef( volRef );
	arg.setStartingLBA( startingLBA );
	arg.setEndingLBA( endingLBA );
	arg.setRepairMedia( repairMedia );
	arg.setRepairParity( repairParity );
	arg.setPriority( scanPriority );
	arg.setTimeout( 25 );
        sendCommand( 158,
                     arg,
                     result,
                     true );
        return result;
    }

    /**
     * Does a repairParity on a given volume ref.
     * @param volRef The volume ref on which the repairParity is to take place.
     * @param lbaToRepair The LBA to repair parity at
     */
    public ParityScanResponse repairParity( AbstractVolRef volRef,
                                            long lbaToRepair )
        throws ManagementOperationFailedException
    {
        VolumeScanDescriptor arg = new VolumeScanDescriptor();
        ParityScanResponse result = new ParityScanResponse();
	long startingLBA = lbaToRepair;
	long endingLBA = lbaToRepair;
	boolean repairMedia = false;
	boolean repairParity = true;
	VolumeScanPriority scanPriority = new VolumeScanPriority( 0 );
	
        arg.setVolumeRef( volRef );
	arg.setStartingLBA( startingLBA );
	arg.setEndingLBA( endingLBA );
	arg.setRepairMedia( repairMedia );
	arg.setRepairParity( repairParity );
	arg.setPriority( scanPriority );
	arg.setTimeout( 25 );
        sendCommand( 158,
                     arg,
                     result,
                     true );
        return result;
    }

    /**
     * Does a repairMedia on a given volume ref.
     * @param volRef The volume ref on which the repairMedia is to take place.
     * @param lbaToRepair The LBA to repair media at
     */
    public ParityScanResponse repairMedia( AbstractVolRef volRef,
                                            long lbaToRepair )
        throws ManagementOperationFailedException
    {
        VolumeScanDescriptor arg = new VolumeScanDescriptor();
        ParityScanResponse result = new ParityScanResponse();
	long startingLBA = lbaToRepair;
	long endingLBA = lbaToRepair;
	boolean repairMedia = true;
	boolean repairParity = false;
	VolumeScanPriority scanPriority = new VolumeScanPriority( 0 );
	
        arg.setVolumeRef( volRef );
	arg.setStartingLBA( startingLBA );
	arg.setEndingLBA( endingLBA );
	arg.setRepairMedia( repairMedia );
	arg.setRepairParity( repairParity );
	arg.setPriority( scanPriority );
	arg.setTimeout( 25 );
        sendCommand( 158,
                     arg,
                     result,
                     true );
        return result;
    }

    public void setRedundancyMode( ControllerRedundancyMode mode )
        throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();

        sendCommand( 170,
                     mode,
                     returnCode,
                     true );
    }

    /**
     * @return true if this StorageArray is a simplex configuration, false otherwise
     */
    private boolean isSimplexConfiguration()
    {
        ControllerInfo[] cntlrInfoArray = m_StorageArrayInfo.getControllerInfos();
        NVSRAMRegion[] region = null;
        boolean isSinglePath= false;

        for ( int i = 0; i < cntlrInfoArray.length; i++ ) {
            try {
                region = getControllerNVSRAM( cntlrInfoArray[i], 238 );
            }
            catch ( ManagementOperationFailedException moe ) {
                Trace.println( 1, "Failed to get NVSRAM while checking for single controller configuration. " +
                               "This is expected behavior on one of the controllers if this is a simplex (i.e. single controller) configuration." );
                Trace.printStackTrace( 1, moe );
                continue;
            }

            // the first controller that answers decides
            byte value = ( byte ) ( region[0].getRegionData()[53] & 0x40 );
            if ( value != (byte) 0 ) {
                isSinglePath = true;
            }
            break;
        }

        return isSinglePath;
    }

    private SAData getSADataForController( ControllerInfo ci,
                                           SYMbolClient symClient )
        throws ManagementOperationFailedException
    {
        SYMbolClient sc = null;
        SAData saData = new SAData();
        ControllerInfo[] cntlrInfoArray = m_StorageArrayInfo.getControllerInfos();
        ControllerInfo otherClient = ci;

        //
        // If the symClient is not null, then try talking to that controller first
        //
        if ( null != symClient ) {
            try {
                issueCommand( symClient,
                              43,
                              new XDRvoid(),
                              saData,
                              false );
            }
            catch ( ManagementOperationFailedException moe ) {
                Trace.println( 1, "SAF getSADataForController - exception in getting SAData from preferred SYMbolclient" );
                ManagementOperationFailedException origException = moe;
                //
                // Try talking to the other controller
                //
                if ( cntlrInfoArray.length != 2 ) {
                    if ( Trace.isTracing( 79 ) ) {
                        Trace.println( 79, "SAF getSADataForController - Cannot talk to the preferred controller and the storage array has only one controller" );
                    }
                    throw moe;
                }

                if ( ci.getReference().equals( cntlrInfoArray[0].getReference() ) ) {
                    otherClient = cntlrInfoArray[1];
                }
                else {
                    otherClient = cntlrInfoArray[0];
                }

                //
                // get a SYMbolClient to the other controller
                //
                SYMbolClient otherSymClient;
                try {
                    otherSymClient = findSYMbolClientFor( otherClient );
                }
                catch ( ManagementOperationFailedException moe2 ) {
                    Trace.println( 79, "SAF getSADataForController - exception in getting the other SYMbolclient" );
                    throw origException;
                }

                try {
                    issueCommand( otherSymClient,
                                  43,
                                  new XDRvoid(),
                                  saData,
                                  false );
                }
                catch ( ManagementOperationFailedException moe2 ) {
                    Trace.println( 79, "SAF getSADataForController - exception in getting SAData from the other SYMbolclient" );
                    throw moe2;
                }
            }
        }
        else {
            sc = chooseSYMbolClient();
            try {
                issueCommand( sc, 43,
                              new XDRvoid(),
                              saData,
                              false );
            }
            catch ( ManagementOperationFailedException moe ) {
                Trace.println( 79, "SAF getSADataForController - exception in getting SAData from the other SYMbolclient" );
                throw moe;
            }
        }

        return saData;
    }
}
