package zaltevo.v1125api15.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.jrpc.RPCError;
import zaltevo.v1125api15.jrpc.RPCNullAuthGenerator;
import zaltevo.v1125api15.jrpc.XDRMessageIOV;
import zaltevo.v1125api15.jrpc.XDRType;
import zaltevo.v1125api15.jrpc.XDRvoid;
import zaltevo.v1125api15.symbol.ControllerDescriptor;
import zaltevo.v1125api15.symbol.ControllerRef;
import zaltevo.v1125api15.symbol.DriveFirmwareStatus;
import zaltevo.v1125api15.symbol.ProcedureTimeout;
import zaltevo.v1125api15.symbol.ReturnCode;
import zaltevo.v1125api15.symbol.ReturnCodeType;
import zaltevo.v1125api15.symbol.SAData;
import zaltevo.v1125api15.symbol.SAIdentifier;
import zaltevo.v1125api15.symbol.SAViewPasswordDigestReturned;
import zaltevo.v1125api15.symbol.SYMbolAPIClientV1;
import zaltevo.v1125api15.symbol.SYMbolAuthGenerator;
import zaltevo.v1125api15.symbol.VolumeActionProgress;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

public class SYMbolClient
{
    public static interface Factory
    {
        /**
         * Instantiate a new SYMbolClient instance to be associated
         * with the argument <code>DiscoveredController</code>.
         * 
         * @param discoveredController Controller to associate the client with
         * @return Newly instantiated SYMbolClient
         */
        public abstract SYMbolClient createClient(DiscoveredController discoveredController);
    }
    
    // maximum number of connections to the controller
    private static final int MAX_CONNECTIONS = 3;
    
    
    // time in ms for waitForConnection to wait
    private static final long CONNECTION_TIMEOUT = 30000;
    
    // to indicate procedure calling order problem
    private static final int TRY_ALTERNATE_VALUE = -2;
    
    protected SYMbolClient(DiscoveredController discoveredController)
    {
        InetAddress[] inetAddresses = null;
        
        m_ControllerRef = discoveredController.getControllerRef();
        
        // name used in trace messages     
        byte[] temp = m_ControllerRef.getRefToken();
        m_ClientName = "SYMbolClient-"+Integer.toString(temp[temp.length-1]);
    
        inetAddresses = discoveredController.getIPAddresses();
        m_InetAddressList = new Vector(inetAddresses.length);
        addInetAddresses(inetAddresses);
        m_RpcNullAuthGenerator = new RPCNullAuthGenerator();
        m_IdleConnections = new Vector();
        
        m_ControllerDescriptor = new ControllerDescriptor();
        m_ControllerDescriptor.setControllerRef(m_ControllerRef);
        m_ControllerDescriptor.setSaId(discoveredController.getSaId());
        
        m_SimpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        m_ProcedureTimeout = new ProcedureTimeout() ;
    }
    
    /**
     * Return a singleton <code>Factory</code> that will instantiate
     * <code>SYMbolClient</code> objects to respond to the JAL API
     * for the associated controller. 
     * 
     * @return The singleton SYMbolClient Factory object.
     */
    public static Factory getFactory()
    {
        if (m_Factory != null) return m_Factory;
        m_Factory = new Factory() {
            public SYMbolClient createClient(DiscoveredController discoveredController) {
                return new SYMbolClient(discoveredController);
            }
        };
        
        return m_Factory;
    }
    
    /**
     * Release all idle connections to the controller. Call at the end
     * of a series of management operations to possibly release resources
     * consumed by the <code>SYMbolClient</code>.
     */
    public void closeManagementPaths()
    {
        SYMbolAPIClientV1 SYMbolAPIClientV1 = null;
        
        while ((SYMbolAPIClientV1 = dequeueIdleConnection()) != null) {
            closeConnection(SYMbolAPIClientV1);
        }
    }
    
    /**
     * Returns whether this client is bound to the given controller reference.
     * 
     * @param controllerRef the controllerRef
     * @return true if the reference equals this client's controller reference
     */
    public boolean runsOn(ManagementObjectReference controllerRef) {
        return controllerRef.equals(m_ControllerRef);
    }
    
    /**
     * Add any new <code>InetAddress</code>es reported by the
     * <code>DiscoveredController</code>.
     * 
     * @param inetAddresses array of DiscoveredController InetAddress
     */
    public synchronized void addInetAddresses(InetAddress[] inetAddresses)
    {
        Enumeration enm = null;
        boolean match;
        for (int i = 0; i < inetAddresses.length; i++) {
            enm = m_InetAddressList.elements();
            match = false;
            while (enm.hasMoreElements()) {
                if (((InetAddress)(enm.nextElement())).equals(inetAddresses[i])) {
                    match = true;
                    break;
                }
            }
            if (match) {
                if (Trace.isTracing(1)) 
                    Trace.println(1, m_ClientName+" "+inetAddresses[i]+" already in potential path list.");
            } else {
                if (Trace.isTracing(1)) 
                    Trace.println(1, m_ClientName+" placing "+inetAddresses[i]+" in potential path list.");
                m_InetAddressList.addElement(inetAddresses[i]);
            }
        }
    }
    
    /**
     * Return this SYMbolClient's ControllerRef.
     * 
     * @return This entity this SYMbolClient would be directed to.
     */
    public ControllerRef getControllerRef()
    {
        return m_ControllerRef;
    }
    
    /**
     * Handles a JAL command which is implemented as a standard RPC call.
     * Obtains a TCP connection to the controller, invokes the command,
     * and returns any non-error results.
     *
     * @param procNumber The RPC procedure number
     * @param arg Argument object
     * @param result Result object. This may be the same as arg.
     * @param needsAuthentication true iff the RPC authentication header needs to
     * be a SYMbol authenticator. If false, uses RPC_AUTH_NULL.
     * @param lastConfigGeneration The last associated configuration generation
     * @param saIdentifier The storage array identifier
     * @param password The password used for SYMbol authentication
     * @param xdrResultBuffer Buffer handed to the RPC call for the results
     * @throws ManagementOperationFailedException If the controller returns an 
     *                             error, or if a protocol error occurs. 
     *                             Generally an <code>IOException</code> is
     *                             handled by silently trying another 
     *                             connection to the controller but when all 
     *                             resources are exhausted a 
     *                             <code>ManagementOperationFailedException</code> is thrown.
     */
    public void dispatchOperation(
        int                     procNumber, 
        XDRType                 arg, 
        XDRType                 result, 
        boolean                 needsAuthentication,
        long                    lastConfigGeneration,
        SAIdentifier            saIdentifier,
        String                  password,
        XDRMessageIOV           xdrResultBuffer)
    throws ManagementOperationFailedException
    {
        int errorCode = 0;
        SYMbolAPIClientV1 SYMbolAPIClientV1 = null;
        InetAddress inetAddress = null;
        long currentTime = 0L;
        Vector inetAddressList = null;
        SYMbolAuthGenerator authGenerator = null;
        String procName = "";
        
        // Exit immediately with a management class mismatch if the client's
        // management class does not match what this client was created for.
        if (m_ManagementClassMismatch)
        {
            Trace.println(79,
                          "SYMbolClient - Management Class Mismatch");
            
            throw createExceptionWithMessage(
                1003,
                m_ManagementClassName);
        }
        acquireReservation();
        try {
            // make a copy for this dispatchOperation to manipulate.
            inetAddressList = (Vector) m_InetAddressList.clone();

            // this loop is for trying other addresses if the top one fails but
            // not for retrying the same address in the case of exhaustion of
            // the internal connection pool.
            for (;;) {
                try {
                    // try to get a path from the internal connection pool
                    SYMbolAPIClientV1 = dequeueIdleConnection();

                    // if the internal pool is exhausted, make a new connection
                    if (SYMbolAPIClientV1 == null) {
                        if (inetAddressList.isEmpty()) {
                            // no address left to try
                            if (Trace.isTracing(79))
                                Trace.println(79, m_ClientName
                                    + " exiting redundant dispatch "
                                    + "loop after repeated failures.");
                            throw createException(
                                1000);
                        }
                        inetAddress = (InetAddress) inetAddressList.firstElement();
                        inetAddressList.removeElementAt(0);
                        if (Trace.isTracing(1))
                            Trace.println(1, m_ClientName
                                + " trying to activate " + inetAddress + ".");

                        // Setting up a new connection already fetches the SA data,
                        // so for that procedure the result is filled in directly.
                        if (procNumber == 43) {
                            try {
                                SYMbolAPIClientV1 = createConnection(inetAddress, (SAData) result);
                            }
                            catch (ManagementOperationFailedException e) {
                                continue;
                            }

                            if (m_ManagementClassMismatch)
                            {
                                closeConnection(SYMbolAPIClientV1);

                                Trace.println(79,
                                              "SYMbolClient - Management Class Mismatch");

                                throw createExceptionWithMessage(
                                    1003,
                                    m_ManagementClassName);
                            }
                            enqueueIdleConnection(SYMbolAPIClientV1);
                            return;
                        }

                        try {
                            SYMbolAPIClientV1 = createConnection(inetAddress, new SAData());
                        }
                        catch (ManagementOperationFailedException e) {
                            continue;
                        }
                        
                        // If after creating a connection the management class
                        // has been found to not match exit immediately
                        if (m_ManagementClassMismatch)
                        {
                            closeConnection(SYMbolAPIClientV1);
                            
                            Trace.println(79,
                                          "SYMbolClient - Management Class Mismatch");
                            
                            throw createExceptionWithMessage(
                                1003,
                                m_ManagementClassName);
                        }
                    }

                    // look up the procedure name for trace output
                    if (Trace.isTracing(0)) {
                        if (m_SYMbolProcNames == null) {
                            m_SYMbolProcNames = new HashMap();
                            for (int i = 0; i < SYMbolAPIClientV1.class.getFields().length; i++) {
                                if (SYMbolAPIClientV1.class.getFields()[i].getName().startsWith("PROC_")) {
                                    try {
                                        m_SYMbolProcNames.put(SYMbolAPIClientV1.class.getFields()[i].get(SYMbolAPIClientV1),
                                            SYMbolAPIClientV1.class.getFields()[i].getName());
                                    } catch (Exception e) {}
                                }
                            }
                        }
                        procName = (String) m_SYMbolProcNames.get(new Integer(procNumber));
                        if (procName == null)
                            procName = "Undefined";
                    }
                    // set the proper way to authenticate the RPC header
                    if (needsAuthentication) {
                        authGenerator = new SYMbolAuthGenerator(SYMbolAPIClientV1
                            .getLocalAddress(), m_SaData);
                        authGenerator.setConfigGeneration(lastConfigGeneration);
                        authGenerator.setPassword(password);
                        SYMbolAPIClientV1.setAuthGenerator(authGenerator);
                    } else
                        SYMbolAPIClientV1.setAuthGenerator(m_RpcNullAuthGenerator);

                    if (Trace.isTracing(0))
                        Trace.println(0, m_ClientName
                            + " issuing RPC command " + procName + " ["+procNumber+"]"
                            + " to "
                            + Trace.bytesToString(m_ControllerRef.getRefToken()));
                    currentTime = System.currentTimeMillis();
                    // send the packet and gather the response
                    SYMbolAPIClientV1.setTimeout(m_ProcedureTimeout.getProcTimeout(procNumber));
                    
                    // Perform the actual rpc call
                    SYMbolAPIClientV1.call(procNumber, arg, result, xdrResultBuffer);
                    
                    if (Trace.isTracing(0))
                    {
                        Trace.println(0, m_ClientName
                            + " RPC command " + procName + " ["+procNumber+"]"
                            + " returned... It took "
                            + (System.currentTimeMillis()-currentTime)
                            +" ms");
                    }
                    enqueueIdleConnection(SYMbolAPIClientV1); // put this connection back
                        // in the pool

                    // Check for controller error
                    if (!(result instanceof ReturnCode) && !(result instanceof ReturnCodeType) 
                        && !(result instanceof DriveFirmwareStatus)
                        && !(result instanceof VolumeActionProgress))
                        return; // success

                    if (result instanceof ReturnCodeType) {
                        errorCode = ((ReturnCodeType)result).getReturnCode().
                            getValue();
                        // A password digest result carrying return code 0 is
                        // treated as success.
                        if (result instanceof SAViewPasswordDigestReturned
                                && (((SAViewPasswordDigestReturned)result).getReturnCode().getValue() == 0))
                        {
                            errorCode = 1;
                        }
                    }
                    else if (result instanceof ReturnCode)
                        errorCode = ((ReturnCode)result).getValue();
                    else if (result instanceof DriveFirmwareStatus) {
                        errorCode = ((DriveFirmwareStatus)result).getOverallStatus().getValue();
                        if (errorCode == 256 ||
                            errorCode == 257 ||
                            errorCode == 255 ||
                            ( procNumber == 150 && 
                            errorCode == 77  ) ) {
                            errorCode = 1;
                        }
                    }
                    else if (result instanceof VolumeActionProgress) {

                        // if the progress does not provide percent complete information,
                        // treat that as a request to try another connection path.
                        if ( ((VolumeActionProgress)result).getPercentComplete() == TRY_ALTERNATE_VALUE ) {
                            errorCode = 1000;
                        }
                        
                        // assume success until otherwise concluded
                        else 
                            errorCode = 1;
                    }
                    
                    // handle any particularly special error codes
                    switch (errorCode) {
                    case 1:
                    case 66:
                    case 263:
                        return;
                    default:
                        // Warn of failure
                        if (Trace.isTracing(0))
                            Trace.println(0, m_ClientName
                                + " RPC command " + procNumber + " returned error code "
                                + errorCode);
                        // throw an exception
                        ManagementOperationFailedException moEx = new ManagementOperationFailedException(
                            new JALReturnCode(errorCode),
                            procNumber,
                            SYMbolAPIClientV1.getDestinationIP(),
                            m_ControllerRef);
                        moEx.populateSAFields(m_SaData);
                        throw moEx;
                    }
                }
                catch (IOException ioEx) {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, m_ClientName
                            + " RPC command " + procNumber + " threw IOException: "
                            + ioEx.getMessage());
                        Trace.printStackTrace(79, ioEx);                        
                    }
                    // continue looping thru top connection list
                }
                catch (RPCError rpcEx) {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, m_ClientName
                            + " RPC command " + procNumber + " threw RPCError: "
                            + rpcEx.getMessage());
                        Trace.printStackTrace(79, rpcEx);                        
                    }
             
                    // On non-retry timeouts, re-throw exception as JAL one
                    if (rpcEx.getMessage().equals("TIMEOUT")) {
                        // get rid of all idle connections on timeout
                        closeManagementPaths();
                        // These procedures are not retried after a timeout.
                        if (procNumber == 550 ||
                            procNumber == 553) {
                            Trace.getComponent(0).println(Level.INFO,
                                "{0}: RPC command {1} [{2}] get timeout and no retry.", 
                                new Object[] {m_ClientName, procName, procNumber});
                            
                            throw createException(1000);
                        }
                    }
                    
                    // On 'PROC_UNAVAILABLE' error throw without trying
                    // alternate channels.
                    if (rpcEx.getMessage().equals("PROC_UNAVAILABLE")) {
                        throw createException(1026);
                    }                    
                    
                    // continue looping thru top connection list
                } catch (RuntimeException rte) {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, m_ClientName + " RPC command " + 
                                      procNumber + " threw RuntimeException: " + 
                                      rte.getMessage());
                        Trace.printStackTrace(79, rte);             
                    }
                    // If a runtime exception occurs, close the connection
                    if (SYMbolAPIClientV1 != null) {
                        closeConnection(SYMbolAPIClientV1);
                    }
                    
                    throw rte;
                }
                
                // if we get here then the connection attempt failed.
                // close and discard the connection...don't put it
                // in the pool for possible reuse.
                if (SYMbolAPIClientV1 != null) {
                    closeConnection(SYMbolAPIClientV1);
                }
            }
        } finally {
            releaseReservation();
        }
    }
    
    /**
     * Returns the <code>InetAddress</code> of this client's <code>DiscoveredController</code>'s
     * network addresses.
     * 
     * @return The InetAddreses that this SYMbolClient would likely connect to. 
     */
    public InetAddress[] getInetAddresses()
    {
        return (InetAddress[])m_InetAddressList.toArray(new InetAddress[m_InetAddressList.size()]);
    }

    /**
     * Create a new connection to the controller, bind to it and fetch
     * its SA data.
     * 
     * @return A new TCP connection to the controller
     * @exception IOException If the connection is not successfully created.
     * @throws ManagementOperationFailedException
     */
    protected SYMbolAPIClientV1 createConnection(InetAddress inetAddress, SAData saData)
    throws RPCError, IOException, ManagementOperationFailedException 
    {
    
        SYMbolAPIClientV1 SYMbolAPIClientV1 = null;
        long bootTime = 0L;
        String mgmtClassName = null;
        
        // this thread will take care of setting up the connection
        ConnectThread connectThread = null;
    
        String name = null;
    
        // instantiate a new ConnectThread.
        connectThread = new ConnectThread(inetAddress, Thread.currentThread());
    
        // make the thread name a little easier to read in the log
        name = connectThread.getName();
        try {
            connectThread.setName("ConnectThread" 
                                  + name.substring(name.lastIndexOf("-")));
        } catch (SecurityException e) {
            Trace.println(79, 
                          "SYMbolClient.createConnection - Unable to set name of thread");
        }
        if (Trace.isTracing(1)) 
            Trace.println(1, m_ClientName+" created new ConnectThread");
    
        // start the connect thread
        connectThread.start();
        if (Trace.isTracing(1)) 
            Trace.println(1, m_ClientName+" started running the ConnectThread");
    
        // wait until thread creates a connection or CONNECTION_TIMEOUT ms is reached
        SYMbolAPIClientV1 = connectThread.waitForConnection(CONNECTION_TIMEOUT);
        
        // if a null was returned, give up on this address
        if (SYMbolAPIClientV1 == null) {
            if (Trace.isTracing(79)) {
                Trace.println(79, m_ClientName+" waitForConnection() returned null");
            }
            throw createException(1000);
        }
        if (Trace.isTracing(1)) {
            Trace.println(1, m_ClientName+" connected to "+inetAddress);
        }
        try {
            // set a timeout on the new connection so the bind call
            // cannot hang.
            SYMbolAPIClientV1.setTimeout(m_ProcedureTimeout.getProcTimeout(2));
            
            // Bind to the controller on every new connection.
            ReturnCode binRC = new ReturnCode();
            SYMbolAPIClientV1.setAuthGenerator(m_RpcNullAuthGenerator);
            SYMbolAPIClientV1.call(2, m_ControllerDescriptor, binRC);
            if (binRC.getValue() == 1) {
                if (Trace.isTracing(0)) 
                    Trace.println(0, m_ClientName + " issuing RPC command " + 
                                  43);
                
                SYMbolAPIClientV1.setTimeout(m_ProcedureTimeout.getProcTimeout(43));
                
                // Issue the GetSAData procedure to the discovered Controller to get the session info.
                SYMbolAPIClientV1.call(43, new XDRvoid(), saData);

                // Make sure the SA ID matches the one seen on earlier connections
                if (m_SaData != null
                    && !JALUtil.areByteArraysEqual(m_SaData.getSaId().getWorldWideName(),
                                                   saData.getSaId().getWorldWideName())) {
                    if (Trace.isTracing(0))
                        Trace.println(0, "SAIDs do not match");
                    throw new IOException("Unmatched SAID");
                }
                else {
                    m_SaData = saData;
                }

                if (Trace.isTracing(0)) 
                    Trace.println(0, m_ClientName + " RPC command "
                                  + 43 + " returned");
                
                // Check to see if the controller was reset
                bootTime = saData.getBootTime();
                if (bootTime != m_BootTime) {
                    if (Trace.isTracing(0))
                        Trace.println(0, m_ClientName
                            + " Controller last rebooted: RTC time "
                            + m_SimpleDateFormat.format(new Date(
                                bootTime * 1000L)));
                    m_BootTime = bootTime;
                }
                
                // Check if the controller's management class has changed
                // from what it was when this SYMbolClient was created
                mgmtClassName = saData.getManagementClassName();
                if (m_ManagementClassName == null) {
                    m_ManagementClassName = mgmtClassName;
                }
                if (mgmtClassName.equals(m_ManagementClassName) == false) {
                    String previousClassName = m_ManagementClassName;
                    m_ManagementClassName = mgmtClassName;
                    m_ManagementClassMismatch = true;
                    
                    Trace.println(0, Level.WARNING, 
                                  "{0} Controller management class {1} " + 
                                  "has changed to {2}",
                                  new Object[] {m_ClientName, previousClassName,
                                      mgmtClassName});
                }

                return SYMbolAPIClientV1; // return the open connection
            }
            else {
                if (Trace.isTracing(79))
                    Trace.println(79, m_ClientName
                        + " bindToController failed, ReturnCode="
                        + binRC.getValue() + ", ControllerRef="
                        + Trace.bytesToString(m_ControllerRef.getRefToken()));
                throw new IOException("bindToController failed");
            }
        }
        // Shut down the connection if there were any problems
        catch (IOException ex) {
            closeConnection(SYMbolAPIClientV1);
            throw ex;
        } catch (RPCError ex) {
            closeConnection(SYMbolAPIClientV1);
            throw ex;
        } 
    }
    
    /**
     * Performs the "acquire" operation on a reservation 
     * semaphore.  Ensures that only a limited number of
     * outstanding commands may be executed by this SYMbolClient.
     */
    private synchronized void acquireReservation()
    {
    
        // if still out of reservations, wait for one to become available
        while (m_CurrentReservations >= MAX_CONNECTIONS) {
            try {
                if (Trace.isTracing(1)) 
                    Trace.println(1, m_ClientName+" waiting for reservation");
                wait();
                if (Trace.isTracing(1)) 
                    Trace.println(1, m_ClientName+" returned from wait");
            } catch (InterruptedException e) {
            }
        }
    
        // 1 fewer reservations available
        m_CurrentReservations++;
        if (Trace.isTracing(1)) 
            Trace.println(1, m_ClientName+" acquired reservation ("+m_CurrentReservations+")");
    
    } // acquireReservation
    
    /**
     * Releases a reservation semaphore.
     * @see #acquireReservation
     */
    private synchronized void releaseReservation()
    {
    
        // makes a reservation available
        if (Trace.isTracing(1)) 
            Trace.println(1, m_ClientName+" releasing reservation ("+m_CurrentReservations+")");
        m_CurrentReservations--;
        notifyAll();
        Thread.yield();
    
    } // releaseReservation
    
    /**
     * Close a TCP connection
     */
    private void closeConnection(SYMbolAPIClientV1 SYMbolAPIClientV1)
    {
    
        // close a TCP connection to the controller
        if (Trace.isTracing(1)) 
            Trace.println(1, m_ClientName+" closing connection");
    
        try {
            SYMbolAPIClientV1.close();
        } catch (Exception e) {
            // errors on close are ignored
        }
    
    } // closeConnection
    
    /**
     * Get an idle connection, if possible.
     */
    private synchronized SYMbolAPIClientV1 dequeueIdleConnection()
    {
    
        SYMbolAPIClientV1 theConnection = null;
    
        // pull a SYMbolAPIClientV1
        if (m_IdleConnections.isEmpty()) {
            theConnection = null;
        } else {
            theConnection = (SYMbolAPIClientV1) m_IdleConnections.elementAt(0);
            m_IdleConnections.removeElementAt(0);
        }
    
        return theConnection;
    } // dequeueIdleConnection
    
    /**
     * Enqueue the given connection into the idle connections table. 
     * @param SYMbolAPIClientV1 Connection to mark idle and available for use
     * by other SYMbolClient threads.
     */
    private synchronized void enqueueIdleConnection(SYMbolAPIClientV1 SYMbolAPIClientV1)
    {
        m_IdleConnections.addElement(SYMbolAPIClientV1);
    }
    
    private ManagementOperationFailedException createException(int logicalReturnCode)
    {
        return createExceptionWithMessage(logicalReturnCode, "");
    }

    private ManagementOperationFailedException createExceptionWithMessage(int logicalReturnCode,
                                                                          String detailedMessage)
    {
        ManagementOperationFailedException ex =
            new ManagementOperationFailedException(
                new JALReturnCode(logicalReturnCode), m_SaData, detailedMessage);
        
        if (m_ControllerRef != null) {
            ex.setControllerSlot(m_ControllerRef);
        }
        
        return ex;
    }
    
    /**
     * The identity for this connection, for trace messages.
     */
    private String m_ClientName;
    
    /**
     * Name of the management class the SYMbolClient represents
     */
    private String m_ManagementClassName = null;
    
    /**
     * The Controller Reference used to bind to the controller.
     */
    private ControllerRef m_ControllerRef;
    
    /**
     * The Controller Descriptor used to bind to the controller.
     */
    private ControllerDescriptor m_ControllerDescriptor;
    
    /**
     * Last recorded controller boot time.
     */
    private long m_BootTime;
    
    /**
     * The last recorded SAData
     */
    private SAData m_SaData;
    
    /**
     * So we don't have to run new SimpleDateFormat() each time
     */
    private SimpleDateFormat m_SimpleDateFormat;

    /**
     * List of controller inet addresses.
     */
    private Vector m_InetAddressList;
    
    /**
     * The reusable, non-authenticating RPC authorization packet generator.
     */
    private RPCNullAuthGenerator m_RpcNullAuthGenerator;
    
    /**
     * Inactive connections to the controller, accessible by multiple
     * SYMbol threads.
     */
    private Vector m_IdleConnections;
    
    /**
     * Current number of reservations held. Shared by multiple SYMbol threads.
     */
    private int m_CurrentReservations;
    
    /**
     * Set through the createConnection(...) method if the management class 
     * recorded for this client does not match the management class of the 
     * controller.
     */
    private boolean m_ManagementClassMismatch;
    
    /**
     * The Procedure Timeout object used to find an RPC procedures IO timeout
     */
    private ProcedureTimeout m_ProcedureTimeout;
    
    /**
     *  Singleton static member.
     */
    static private Factory m_Factory = null;
    
    /**
     * Maps procedure numbers to the names of the PROC_ fields, for trace output.
     */
    private HashMap m_SYMbolProcNames = null;
}
