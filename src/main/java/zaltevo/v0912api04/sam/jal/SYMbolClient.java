/*
 * Sends RPC calls to one storage controller over pooled TCP connections and turns failures into
 * ManagementOperationFailedException. dispatchOperation first takes one of three reservations,
 * then reuses an idle connection or opens a new one from a copy of the address list.
 * createConnection runs ConnectThread, binds the connection to the controller with procedure 2,
 * and reads SAData with procedure 43, tracking boot time and management class. After a call,
 * dispatchOperation returns the connection to the idle queue and fails the operation on a
 * non-success return code. The reservation count and idle queue are shared by all callers and
 * changed only under this object's monitor.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.jrpc.RPCError;
import zaltevo.v0912api04.jrpc.RPCNullAuthGenerator;
import zaltevo.v0912api04.jrpc.XDRType;
import zaltevo.v0912api04.jrpc.XDRvoid;
import zaltevo.v0912api04.symbol.AutoConfigCandidateList;
import zaltevo.v0912api04.symbol.ControllerDescriptor;
import zaltevo.v0912api04.symbol.ControllerRef;
import zaltevo.v0912api04.symbol.DdcLogDataReturned;
import zaltevo.v0912api04.symbol.DriveChannelList;
import zaltevo.v0912api04.symbol.DriveFirmwareStatus;
import zaltevo.v0912api04.symbol.DriveLogData;
import zaltevo.v0912api04.symbol.HotSpareCandidateList;
import zaltevo.v0912api04.symbol.HotSpareCoverageList;
import zaltevo.v0912api04.symbol.MirrorVolumeCandidateList;
import zaltevo.v0912api04.symbol.ParityScanResponse;
import zaltevo.v0912api04.symbol.PersistentRegistrationList;
import zaltevo.v0912api04.symbol.ProcedureTimeout;
import zaltevo.v0912api04.symbol.RLSResults;
import zaltevo.v0912api04.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api04.symbol.RepositoryUtilizationList;
import zaltevo.v0912api04.symbol.ReturnCode;
import zaltevo.v0912api04.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v0912api04.symbol.ReturnCodeWithRef;
import zaltevo.v0912api04.symbol.RuntimeDiagResults;
import zaltevo.v0912api04.symbol.SAData;
import zaltevo.v0912api04.symbol.SAIdentifier;
import zaltevo.v0912api04.symbol.SYMbolAPIClientV1;
import zaltevo.v0912api04.symbol.SYMbolAuthGenerator;
import zaltevo.v0912api04.symbol.VolumeCandidateList;
import zaltevo.v0912api04.symbol.VolumeCopyCandidateList;

import java.io.IOException;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * SYMbolClient dispatches RPC calls over TCP to a SYMbol
 * controller.  It keeps a pool of idle connections to the
 * controller and builds new ones on demand from its list of
 * potential addresses.  Dispatch and return are synchronous.
 */

public class SYMbolClient
{
    /**
     * Upper bound in milliseconds that createConnection waits for ConnectThread to produce a
     * connection: 30 * 1000 = 30000 ms.
     */
    private final static long CONNECTION_TIMEOUT = 30 * 1000;
    /**
     * Limits how many dispatchOperation calls run at once; with three in progress, a fourth caller
     * blocks in acquireReservation until one of them releases.
     */
    private final static int MAX_CONNECTIONS = 3;
    
    /**
     * Stays null until the first SAData read; after that it is the name every later connection is
     * compared with, and it is overwritten when a different name is reported.
     */
    private String m_ManagementClassName = null;
    private ControllerRef m_ControllerRef;
    private ControllerDescriptor m_ControllerDescriptor;
    /**
     * Candidate addresses without duplicates, in the order added; earlier entries are tried first,
     * and each dispatch walks its own copy.
     */
    private Vector m_InetAddressList;
    /**
     * Bound connections not currently in use, oldest first; touched only through the synchronized
     * dequeueIdleConnection and enqueueIdleConnection.
     */
    private Vector m_IdleConnections;
    /**
     * Shared generator for calls made without the system password, including the bind and SAData
     * calls in createConnection.
     */
    private RPCNullAuthGenerator m_RpcNullAuthGenerator = null;
    /**
     * Dispatches currently holding a reservation; kept between 0 and MAX_CONNECTIONS by
     * acquireReservation and releaseReservation under this object's monitor.
     */
    private int m_CurrentReservations = 0;
    private String m_ClientName;
    /**
     * Controller boot time in seconds from the most recent SAData; 0 until the first connection
     * reports one.
     */
    private long m_BootTime = 0;
    private SimpleDateFormat m_SimpleDateFormat = null;
    /**
     * Latched by createConnection when the reported management class changes; nothing in this
     * class resets it, so from then on every dispatchOperation fails at entry with code 1003.
     */
    private boolean m_ManagementClassMismatch = false;
    /**
     * Supplies the timeout set on a connection before each call, looked up by procedure number.
     */
    private ProcedureTimeout m_ProcedureTimeout = null;

    /**
     * SYMbolClient constructor operates without any connection
     * state.  It does not activate a socket; dispatch operations
     * populate and replenish the connection pool.
     */
    public SYMbolClient( DiscoveredController controllerInfo )    
    {        
        InetAddress[] addressArray = null;

        m_ControllerRef = controllerInfo.getControllerRef();

        // The name uses the last byte of the reference token as a signed value, so the token must
        // not be empty; a last byte of 0x2A gives "SYMbolClient-42" and 0xFF gives
        // "SYMbolClient--1".
        byte[] token = m_ControllerRef.getRefToken(); 
        m_ClientName = new StringBuffer()
            .append( "SYMbolClient-" )
            .append( Integer.toString( token[ token.length - 1 ] ) )
            .toString();

        // m_ClientName is already set here, which addInetAddresses needs for its trace lines.
        addressArray = controllerInfo.getIPAddresses();
        m_InetAddressList = new Vector( addressArray.length );
        // Duplicates in the array collapse to one entry, because the second copy finds the first
        // already in the list.
        addInetAddresses( addressArray );
        m_RpcNullAuthGenerator = new RPCNullAuthGenerator(); 
        m_IdleConnections = new Vector();

        // This descriptor is the argument of the bind call that createConnection makes on every
        // new connection.
        m_ControllerDescriptor = new ControllerDescriptor();
        m_ControllerDescriptor.setControllerRef( m_ControllerRef );
        m_ControllerDescriptor.setSaId( controllerInfo.getSaId() );

        // Used only to format the controller boot time in trace output.
        m_SimpleDateFormat =  (SimpleDateFormat) DateFormat.getDateTimeInstance();
        m_ProcedureTimeout = new ProcedureTimeout();
    }


    /**
     * closeManagementPaths removes any outstanding (idle) TCP 
     * sockets from a SYMbolClient.
     */
    public void closeManagementPaths( )
    {
        SYMbolAPIClientV1 connection;

        // Drains the queue one connection at a time through the synchronized dequeue, so
        // connections that running dispatches hold are not closed. dispatchOperation calls this
        // after a TIMEOUT RPCError.
        while ( ( connection = dequeueIdleConnection() ) != null )
            closeConnection( connection );
    }
    

    /**
     * runsOn tells whether the given reference is the controller
     * this client talks to.
     */
    public boolean runsOn( ManagementObjectReference residentRef )
    {
        return residentRef.equals( m_ControllerRef );
    }


    /**
     * addInetAddresses appends the entries of InetAddressesArray that
     * are not already in the potential path list.
     */
    public synchronized void addInetAddresses( InetAddress[] InetAddressesArray )
    {
        InetAddress currentAddress = null;
        boolean alreadyHave = false;
        Enumeration listEnumeration;

        // Each incoming address is compared with equals against every list entry, a linear scan
        // per address.
        for (int i = 0; i < InetAddressesArray.length; i++)
        {
            alreadyHave = false;
            listEnumeration = m_InetAddressList.elements(); 
            
            while( listEnumeration.hasMoreElements() )
            {
                currentAddress = (InetAddress) listEnumeration.nextElement();
                if (currentAddress.equals( InetAddressesArray[i] ) )
                {
                    alreadyHave = true;
                    break;
                }
            }

            if (alreadyHave)
            {
                if (Trace.isTracing( 1 ) )
                {
                    Trace.println( 1, new StringBuffer()
                                    .append( m_ClientName )
                                    .append( " " )
                                    .append( InetAddressesArray[i] )
                                    .append( " already in potential path list." )
                                    .toString() );
                }
            }
            else
            {
                if (Trace.isTracing( 1 ) )
                {
                    Trace.println( 1, new StringBuffer()
                                    .append( m_ClientName )
                                    .append( " placing " )
                                    .append( InetAddressesArray[i] )
                                    .append( " in potential path list." )
                                    .toString() );
                }
                // Appending at the end keeps earlier addresses first in the order
                // dispatchOperation tries them.
                m_InetAddressList.addElement( InetAddressesArray[i] );
            }

        }
    }
    
    public ControllerRef getControllerRef()
    {
        return m_ControllerRef;
    }


    /**
     * dispatchOperation
     *
     * Generate an RPC call to the SYMbol controller, taking an idle
     * connection from the pool or building a new one from the
     * potential path list.  Failed connections are dropped and the
     * call is retried on the next one.
     *
     * Arguments:
     *
     * procedure = RPC procedure number
     *
     * request = reference to an encodeable XDR object
     *
     * reply = reference to a decodeable XDR object.  If it carries
     * a return code, a code other than success fails the operation.
     *
     * needsSysPass = whether the call is authenticated with the
     * system password
     *
     * sysPassConfigGeneration, saId, password = data for the
     * authenticated call
     *
     */

    public void dispatchOperation
    (
        int procedure,
        XDRType request,
        XDRType reply,
        boolean needsSysPass,
        long sysPassConfigGeneration,
        SAIdentifier saId,
        String password
    )   throws ManagementOperationFailedException
    {
        int errorNumber = 0;
        InetAddress nextAddress = null;
        Vector addressWalk;
        long timeStarted = 0;

        SYMbolAPIClientV1 connection = null;

        // This check comes before acquireReservation, so a latched mismatch fails with no
        // reservation to give back.
        if ( m_ManagementClassMismatch )
        {
            Trace.println( 79, "SYMbolClient - Management Class Mismatch" );
            throw new ManagementOperationFailedException( new JALReturnCode( 1003 ), m_ManagementClassName );
        }

        // Blocks while three dispatches are running; each path below that leaves the method
        // releases this reservation first, and retries within the loop keep it.
        acquireReservation();

        // The walk is a copy, so addresses added during this dispatch are not tried, and each
        // address in the copy is used at most once to open a new connection.
        addressWalk = (Vector) m_InetAddressList.clone();

        // The outer loop repeats only after an IOException or RPCError; every other outcome
        // returns or throws.
        while ( true )
        {
            try
            {
                while ( true )
                {
                    // Idle connections come first and use up no address from the walk.
                    connection = dequeueIdleConnection();
                    if (connection != null)
                        break;

                    // Fails only when no idle connection is left and every address has been tried;
                    // for example, with two addresses that both fail to connect, the third pass
                    // through here throws code 1000.
                    if (addressWalk.isEmpty() )
                    {
                        // Give up after repeated retries
                        
                        releaseReservation();
                        if (Trace.isTracing( 79 ) )
                            Trace.println(
                                79,
                                new StringBuffer() 
                                    .append( m_ClientName )
                                    .append( " exiting redundant dispatch loop after repeated failures." )
                                    .toString() );   
                        
                        throw new ManagementOperationFailedException( new JALReturnCode( 1000 ) );
                    }

                    // Taking from the front tries addresses in list order.
                    nextAddress = (InetAddress) addressWalk.elementAt(0);
                    addressWalk.removeElementAt(0);

                    if (Trace.isTracing( 1 ) )
                    {
                        Trace.println(
                                        1,
                                        new StringBuffer()
                                            .append( m_ClientName )
                                            .append( " trying to activate " )
                                            .append( nextAddress )
                                            .append( "."  )
                                            .toString() );
                    }

                    // create connection and bind with controllerRef
                    
                    if ( procedure == 43 ) 
                    {                  
                        // For procedure 43, createConnection itself issues procedure 43 into the
                        // caller's reply, so no second call is made; reply must be an SAData. The
                        // new connection is then pooled and the method returns.
                        try
                        {
                            connection = createConnection(
                                    nextAddress,
                                    (SAData) reply );
                        }
                        catch ( ManagementOperationFailedException moe)
                        {
                            // No connection was obtained for this address, so the next idle
                            // connection or address is tried. IOException or RPCError from the
                            // bind escapes to the outer catches instead.
                            continue;
                        }
                        
                        // createConnection may have just latched a mismatch; the connection is
                        // closed rather than pooled, and the reservation is released before
                        // throwing.
                        if ( m_ManagementClassMismatch )
                        {
                            closeConnection( connection );
                            releaseReservation();
                            Trace.println( 79, "SYMbolClient - Management Class Mismatch" );
                            throw new ManagementOperationFailedException( new JALReturnCode( 1003 ), m_ManagementClassName );
                        }
                        enqueueIdleConnection( connection );
                        releaseReservation();
                        return;
                    }

                    try
                    {
                        // For other procedures a new SAData is read and discarded; the read still
                        // updates the stored boot time and management class.
                        connection = createConnection( 
                                nextAddress,
                                new SAData() );
                    }
                    catch ( ManagementOperationFailedException moe)
                    {
                        continue;
                    }
                    
                    if ( m_ManagementClassMismatch )
                    {
                        closeConnection( connection );
                        releaseReservation();
                        Trace.println( 79, "SYMbolClient - Management Class Mismatch" );
                        throw new ManagementOperationFailedException( new JALReturnCode( 1003 ), m_ManagementClassName );
                    }
                    // Leaves the inner loop holding a usable connection, either dequeued or newly
                    // bound.
                    break;
                }

                // The generator is set on every call because a pooled connection keeps whatever
                // generator the previous dispatch left on it.
                if ( needsSysPass )
                {
                    // The password generator is built from this connection's local address and the
                    // given saId, plus the config generation and password set next.
                    SYMbolAuthGenerator authGenerator = new SYMbolAuthGenerator(
                        connection.getLocalAddress(),
                        saId );
                    authGenerator.setConfigGeneration( sysPassConfigGeneration );
                    authGenerator.setPassword( password );
                    connection.setAuthGenerator( authGenerator );
                }
                else
                    connection.setAuthGenerator( m_RpcNullAuthGenerator );

                if (Trace.isTracing( 0 ) )
                {
                    Trace.println(
                        0,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " issuing RPC command " )
                            .append( procedure )
                            .append( " to " )
                            .append( Trace.bytesToString(m_ControllerRef.getRefToken() ) )
                            .toString() );
                }

                // The start time is used only to report the elapsed milliseconds in the trace
                // below.
                timeStarted = System.currentTimeMillis();
                // Each procedure gets its own timeout, set before every call because the
                // connection may be reused for different procedures.
                connection.setTimeout( m_ProcedureTimeout.getProcTimeout( procedure ) );
                connection.call( procedure, request, reply );

                if (Trace.isTracing( 0 ) )
                {
                    Trace.println(
                        0,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " RPC command " )
                            .append( procedure )
                            .append( " returned... It took " )
                            .append( System.currentTimeMillis() - timeStarted )
                            .append( " ms" )
                            .toString() );
                }
                
                // success

                enqueueIdleConnection( connection );

                // Pull the return code out of the replies that carry one.

                if (
                        reply instanceof ReturnCode
                     || reply instanceof ReturnCodeWithRef
                     || reply instanceof RuntimeDiagResults
                     || reply instanceof ReturnCodeWithOpaqueData
                     || reply instanceof MirrorVolumeCandidateList
                     || reply instanceof PersistentRegistrationList
                     || reply instanceof VolumeCopyCandidateList
                     || reply instanceof RLSResults
                     || reply instanceof RepositoryUtilizationList
                     || reply instanceof DriveLogData
                     || reply instanceof VolumeCandidateList
                     || reply instanceof RemoteCommunicationCheckSampleList
                     || reply instanceof AutoConfigCandidateList
                     || reply instanceof HotSpareCoverageList
                     || reply instanceof HotSpareCandidateList
                     || reply instanceof DriveFirmwareStatus
                     || reply instanceof DriveChannelList
                     || reply instanceof ParityScanResponse
                     || reply instanceof DdcLogDataReturned
                    )
                {
                    // The connection is already back in the pool here, because a bad return code
                    // is the controller's answer, not a broken connection. Replies of types
                    // outside this list skip the check and count as success once the call returns.
                    if (reply instanceof ReturnCodeWithRef)
                        errorNumber = ((ReturnCodeWithRef)reply).getReturnCode().getValue();
                    else if (reply instanceof RuntimeDiagResults)
                        errorNumber =  ((RuntimeDiagResults)reply).getReturnCode().getValue();
                    else if (reply instanceof ReturnCode)
                        errorNumber =  ((ReturnCode)reply).getValue();     
                    else if (reply instanceof ReturnCodeWithOpaqueData) 
                        errorNumber = ((ReturnCodeWithOpaqueData)reply).getReturnCode().getValue();
                    else if (reply instanceof MirrorVolumeCandidateList) 
                        errorNumber = ((MirrorVolumeCandidateList)reply).getReturnCode().getValue();
                    else if (reply instanceof PersistentRegistrationList) 
                        errorNumber = ((PersistentRegistrationList)reply).getReturnCode().getValue();
                    else if (reply instanceof VolumeCopyCandidateList) 
                        errorNumber = ((VolumeCopyCandidateList)reply).getReturnCode().getValue();
                    else if (reply instanceof RLSResults) 
                        errorNumber = ((RLSResults)reply).getReturnCode().getValue();
                    else if (reply instanceof RepositoryUtilizationList)
                        errorNumber = ((RepositoryUtilizationList)reply).getRetCode().getValue();
                    else if (reply instanceof DriveLogData)
                        errorNumber = ((DriveLogData)reply).getReturnCode().getValue();
                    else if (reply instanceof VolumeCandidateList)
                        errorNumber = ((VolumeCandidateList)reply).getReturnCode().getValue();           
                    else if (reply instanceof RemoteCommunicationCheckSampleList)
                        errorNumber = ((RemoteCommunicationCheckSampleList)reply).getReturnCode().getValue(); 
                    else if (reply instanceof AutoConfigCandidateList)
                        errorNumber = ((AutoConfigCandidateList)reply).getReturnCode().getValue(); 
                    else if (reply instanceof HotSpareCoverageList)
                        errorNumber = ((HotSpareCoverageList)reply).getReturnCode().getValue(); 
                    else if (reply instanceof HotSpareCandidateList)
                        errorNumber = ((HotSpareCandidateList)reply).getReturnCode().getValue();
                    else if (reply instanceof DriveFirmwareStatus)
                    {
                        // Overall firmware statuses 255, 256 and 257 become 1, and so does 77, but
                        // only for procedure 150. For example, procedure 150 with 77 passes, while
                        // procedure 151 with 77 throws code 77.
                        errorNumber = ((DriveFirmwareStatus)reply).getOverallStatus().getValue();
                        // these firmware statuses are treated as success
                        if (errorNumber == 256 ||
                            errorNumber == 257 ||
                            errorNumber == 255 ||
                            (procedure == 150 && errorNumber == 77))
                            errorNumber = 1;
                    }
                    else if (reply instanceof DriveChannelList)
                        errorNumber = ((DriveChannelList)reply).getReturnCode().getValue();
                    else if (reply instanceof ParityScanResponse)
                        errorNumber = ((ParityScanResponse)reply).getReturnCode().getValue();     
                    else if (reply instanceof DdcLogDataReturned)
                        errorNumber = ((DdcLogDataReturned)reply).getReturnCode().getValue();             
                    
                    // Codes 1 and 66 count as completed. Any other code, such as 12, releases the
                    // reservation and throws JALReturnCode(12) with the procedure, destination IP
                    // and controller reference.
                    switch (errorNumber)
                    {
                        // call completed
                        
                        case 1:
                        case 66:
                            break;
                        
                        default:
                            releaseReservation();
                            if (Trace.isTracing( 0 ) )
                                Trace.println(
                                        0,
                                        new StringBuffer()
                                        .append( m_ClientName )
                                        .append( " RPC command " )
                                        .append( procedure )
                                        .append( " returned error code " )
                                        .append( errorNumber )
                                        .toString() );

                            throw new ManagementOperationFailedException( 
                                    new JALReturnCode( errorNumber ),
                                    procedure, 
                                    connection.getDestinationIP(),
                                    m_ControllerRef );
                    }
                }

                // Reached after a completed call whose code was accepted, or whose reply type
                // carries no code.
                releaseReservation();
                return;
            }
            catch (IOException ioe)
            {
                // An IOException is traced and falls through to the close at the bottom of the
                // loop. The reservation is kept, and the next pass tries another idle connection
                // or address.
                if (Trace.isTracing( 79 ) )
                {
                    Trace.println(
                        79,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " RPC command " )
                            .append( procedure )
                            .append( " threw IOException: " )
                            .append( ioe.getMessage() )
                            .toString() );
                    Trace.printStackTrace( 79, ioe );
                }
            }
            catch (RPCError jre)
            {
                if (Trace.isTracing( 79 ) )
                {
                    Trace.println(
                        79,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " RPC command " )
                            .append( procedure )
                            .append( " threw RPCError: " )
                            .append( jre.getMessage() )
                            .toString() );
                    Trace.printStackTrace( 79, jre );
                }
                    
                // After a TIMEOUT, every idle connection is closed as well, so the retry has to
                // open a new connection from the remaining addresses.
                if ( jre.getMessage().equals( "TIMEOUT" ) )
                    closeManagementPaths();

                // For procedures 163 and 164, PROC_UNAVAILABLE is not retried; it is reported as
                // code 1026 after the connection is closed and the reservation released.
                if ( (procedure == 163 || procedure == 164)
                        && jre.getMessage().equals( "PROC_UNAVAILABLE" ) )
                {
                    if ( connection != null )
                        closeConnection( connection );
                    releaseReservation();
                    throw new ManagementOperationFailedException( new JALReturnCode( 1026 ) );
                }
            }
            catch (RuntimeException rte)
            {

                if (Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79,
                                        new StringBuffer()
                                        .append( m_ClientName )
                                        .append ( " RPC command " )
                                        .append( procedure )
                                        .append ( " threw RuntimeException: " )
                                        .append( rte.getMessage() )
                                        .toString() );                                        
                    Trace.printStackTrace( 79, rte );
                    }

        
                // A RuntimeException is never retried: the connection is closed, the reservation
                // released, and the same exception rethrown.
                if ( connection != null) 
                    closeConnection( connection );    

                releaseReservation(); 
                throw rte;
            }
            
            // drop the failed connection and try again
            
            if ( connection != null) 
                closeConnection( connection ); 
        } 
    }
    
    /**
     *
     * createConnection connects to the given address, binds the
     * connection to the controller and fills in the SAData.  If the
     * bind fails the connection is closed and the error is thrown.
     */
     
    private SYMbolAPIClientV1 createConnection(
        InetAddress aAddress,
        SAData dispatchOperation
    )   throws RPCError, IOException,ManagementOperationFailedException 
    {
        long timeout;
        SYMbolAPIClientV1 response;
        ReturnCode returnCode;
        ConnectThread ct = null;
        long bootTime;
        String saMgtClassName;


        // Connecting happens on a separate thread, and it is given the calling thread; the wait
        // below is bounded by CONNECTION_TIMEOUT.
        ct = new ConnectThread( aAddress, Thread.currentThread() );

        // keep the number suffix of the default thread name
        String currentName = ct.getName();
        try
        {
            // Keeps the default name's suffix from its last hyphen on; for example, "Thread-12"
            // becomes "ConnectThread-12".
            ct.setName("ConnectThread" + currentName.substring( currentName.lastIndexOf("-") ) );
        }
        catch (SecurityException se )
        {
            // Being refused permission to rename only leaves the default thread name; connecting
            // goes on.
            Trace.println( 79, "SYMbolClient.createConnection - Unable to set name of thread" );
        }
                
        if (Trace.isTracing( 1 ) )
            Trace.println(
            1,
            new StringBuffer().append( m_ClientName ).append( " created new ConnectThread" ).toString() );


        ct.start();

        if (Trace.isTracing( 1 ) )
            Trace.println(
            1,
            new StringBuffer().append( m_ClientName ).append( " started running the ConnectThread" ).toString() );

        timeout = CONNECTION_TIMEOUT;

        // Blocks the caller for up to timeout milliseconds.
        response = ct.waitForConnection( timeout );

        // A null result means no connection; code 1000 here is caught by dispatchOperation, which
        // moves on to the next address.
        if (response == null)
        {
            if (Trace.isTracing( 79 ) )        
                Trace.println(
                79,
                new StringBuffer().append( m_ClientName ).append( " waitForConnection() returned null" ).toString() );

            throw new ManagementOperationFailedException( 
                new JALReturnCode( 1000 ) );
        }

        if (Trace.isTracing( 1 ) )
            Trace.println(
                1,
                new StringBuffer().append( m_ClientName ).append( " connected to " ).append( aAddress ).toString() );

        // bind the connection to the controller, then read its SAData
            try
            {
                // The bind is procedure 2, with m_ControllerDescriptor as its argument. Only a
                // return code of 1 counts as bound; any other code becomes an IOException, so
                // dispatchOperation retries elsewhere.
                returnCode = new ReturnCode();
                response.setTimeout( m_ProcedureTimeout.getProcTimeout( 2 ) );
                // The bind and SAData calls always use the null generator, whatever authentication
                // the later call needs.
                response.setAuthGenerator( m_RpcNullAuthGenerator );
                
                response.call( 
                    2,
                    m_ControllerDescriptor,
                    returnCode );
                    
                if (returnCode.getValue() != 1 )
                {
                    if (Trace.isTracing( 79 ) )
                    {
                        Trace.println(
                            79,
                            new StringBuffer()
                                .append( m_ClientName )
                                .append( " bindToController failed, ReturnCode=" )
                                .append( returnCode.getValue() )
                                .append( ", ControllerRef=" )
                                .append( Trace.bytesToString(m_ControllerRef.getRefToken() ) )
                                .toString() );
                    }
                    
                    throw new IOException( "bindToController failed" );
                }
                    
                if (Trace.isTracing( 0 ) )
                {
                    Trace.println(
                        0,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " issuing RPC command " )
                            .append( 43 )
                            .toString() );
                }
                response.setTimeout( m_ProcedureTimeout.getProcTimeout( 43 ) );
                // Procedure 43 fills dispatchOperation; when the caller's own procedure is 43,
                // this is the caller's reply object.
                response.call(
                    43,
                    new XDRvoid(),
                    dispatchOperation );
                    
                if (Trace.isTracing( 0 ) )
                {
                    Trace.println(
                        0,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " RPC command " )
                            .append( 43 )
                            .append( " returned" )
                            .toString() );
                }
                
                // Boot time is in seconds and Date takes milliseconds, hence the factor of 1000; a
                // value of 86400 formats as 86,400,000 ms after the epoch.
                bootTime = dispatchOperation.getBootTime();
                // m_BootTime starts at 0, so the first connection traces a boot time unless the
                // controller reports 0; storing the value means each later change is traced once.
                if ( bootTime != m_BootTime )
                {
                    if (Trace.isTracing( 0 ) )
                    {
                        Trace.println(
                            0,
                            new StringBuffer()
                                .append( m_ClientName )
                                .append( " Controller last rebooted: RTC time " )
                                .append( m_SimpleDateFormat.format( new Date( bootTime * 1000) ))
                                .toString() );
                    }
                    
                    m_BootTime = bootTime;
                }

                saMgtClassName = dispatchOperation.getManagementClassName();
                
                // The first name seen becomes the baseline, so the comparison below never latches
                // on the first connection.
                if ( m_ManagementClassName == null)
                    m_ManagementClassName = saMgtClassName;
                
                // A different name is recorded and latches m_ManagementClassMismatch;
                // dispatchOperation then closes this connection, and every later dispatch fails at
                // entry. The reported name must not be null.
                if ( !saMgtClassName.equals( m_ManagementClassName ) )
                {
                    m_ManagementClassName = saMgtClassName;
                    m_ManagementClassMismatch = true;
                    
                    if (Trace.isTracing( 0 ) )
                    {
                        Trace.println(
                            0,
                            new StringBuffer()
                                .append( m_ClientName )
                                .append( " Controller management class has changed to " )
                                .append( saMgtClassName )
                                .toString() );
                    }
                }
            }
                        
            catch (IOException ioe)
            {
                // The connection is closed before the exception is rethrown. The caller's
                // connection variable was never assigned, so dispatchOperation does not close it a
                // second time.
                closeConnection( response );
                throw ioe;
            }
            catch (RPCError jre)
            {
                closeConnection( response );
                throw jre;
            }
        // The returned connection is bound but not in the pool; the caller decides whether to pool
        // it or close it.
        return response;
    }


    /**
     *
     * acquireReservation blocks until one of the MAX_CONNECTIONS
     * reservations is free and takes it
     */
    private synchronized void acquireReservation()
    {
        // A loop rather than an if, because notifyAll wakes every waiter but only one can take a
        // freed slot. With three held and two waiting, one release wakes both; the first raises
        // the count back to 3, and the second waits again.
        while (m_CurrentReservations >= MAX_CONNECTIONS)
        {
            // An interrupt is swallowed and the loop waits again, so interrupting the caller
            // cannot cancel the wait.
            try
            {
                if (Trace.isTracing( 1 ) )
                {
                    Trace.println(
                        1,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " waiting for reservation" )
                            .toString() );
                }
                wait();
                if (Trace.isTracing( 1 ) )
                {
                    Trace.println(
                        1,
                        new StringBuffer()
                            .append( m_ClientName )
                            .append( " returned from wait" )
                            .toString() );
                }
            }
            catch (InterruptedException ie)
            {
            }
        }
        // Incremented while still holding the monitor, so the check above and this increment act
        // as one step.
        m_CurrentReservations++;
        
        if (Trace.isTracing( 1 ) )
        {
            Trace.println(
                1,
                new StringBuffer()
                    .append( m_ClientName )
                    .append( " acquired reservation (" )
                    .append( m_CurrentReservations )
                    .append( ")" )
                    .toString() );
        }
    }


    /**
     *
     * releaseReservation unlocks a waiting acquireReservation and should
     * only be called from dispatchOperation()
     */
     
    private synchronized void releaseReservation( )
    {
        if (Trace.isTracing( 1 ) )
        {
            Trace.println(
                1,
                new StringBuffer()
                    .append( m_ClientName )
                    .append( " releasing reservation (" )
                    .append( m_CurrentReservations )
                    .append( ")" )
                    .toString() );
        }
        
        // Callers must hold a reservation, or the count falls below zero and more than
        // MAX_CONNECTIONS dispatches can run.
        m_CurrentReservations--;
        // notifyAll rather than notify, since every waiter re-checks the count in
        // acquireReservation's loop.
        notifyAll();
        Thread.yield();
    }

    /**
     * Any exception from close is swallowed, so cleanup on error paths cannot replace the
     * exception being reported.
     */
    private void closeConnection(
        SYMbolAPIClientV1 client
    )
    {
        if (Trace.isTracing( 1 ) )
        {
            Trace.println(
                1,
                new StringBuffer()
                    .append( m_ClientName )
                    .append( " closing connection" )
                    .toString() );
        }    
	
        try 
        {
            client.close();
        }
        catch ( Exception e )
        { }
    }

    /**
     * Returns the oldest idle connection, or null when none is left; being synchronized, each
     * connection goes to only one caller.
     */
    private synchronized SYMbolAPIClientV1 dequeueIdleConnection()
    {
        SYMbolAPIClientV1 firstElement;

        if (m_IdleConnections.isEmpty())
            firstElement = null;
        else
        {
            firstElement = (SYMbolAPIClientV1) m_IdleConnections.elementAt(0);
            m_IdleConnections.removeElementAt(0);
        }
        return firstElement;
    }

    /**
     * Appends at the tail with no limit on the number of idle connections.
     */
    private synchronized void enqueueIdleConnection(
        SYMbolAPIClientV1 client
    )
    {  
        m_IdleConnections.addElement(client);
    }

}
