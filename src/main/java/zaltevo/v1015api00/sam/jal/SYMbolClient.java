package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.jrpc.RPCError;
import zaltevo.v1015api00.jrpc.RPCNullAuthGenerator;
import zaltevo.v1015api00.jrpc.XDRType;
import zaltevo.v1015api00.jrpc.XDRvoid;
import zaltevo.v1015api00.symbol.ControllerDescriptor;
import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.DriveFirmwareStatus;
import zaltevo.v1015api00.symbol.ProcedureTimeout;
import zaltevo.v1015api00.symbol.ReturnCode;
import zaltevo.v1015api00.symbol.ReturnCodeType;
import zaltevo.v1015api00.symbol.SAData;
import zaltevo.v1015api00.symbol.SAIdentifier;
import zaltevo.v1015api00.symbol.SYMbolAPIClientV1;
import zaltevo.v1015api00.symbol.SYMbolAuthGenerator;
import zaltevo.v1015api00.symbol.VolumeActionProgress;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * Maintains connections to a single controller.
 * <P>
 * Operation requests may be executed on the controller by calling the
 * dispatchOperation() method with an XDRType message being passed
 * on to the controller over a Management Path.  A connection to the
 * controller is opened only when needed.  The pool of idle Management
 * Paths can be flushed by calling the closeManagementPaths() method.
 */
public class SYMbolClient {
    /**
     * The maximum number of reservations which may be held at any time.
     */
    private static final int MAX_CONNECTIONS = 3;
    /**
     * The amount of time to wait for a connection before giving up,
     * in milliseconds.
     */
    private static final long CONNECTION_TIMEOUT = 30000;
    
    /**
     * VolumeActionProgress percent-complete value that is treated as
     * a connection failure.
     */
    private static final int TRY_ALTERNATE_VALUE = -2;

    /** Once we determine what the management class name is, we'll stick it here. */
    private String                m_ManagementClassName = null;
    /** A reference to the controller we are trying to talk to. */
    private ControllerRef         m_ControllerRef;
    /** The set of addresses to try to contact the controller on. */
    private Vector                m_InetAddressList;
    /** A queue of idle management paths. */
    private Vector                m_IdleConnections;
    /** Generates null RPC authenticators. */
    private RPCNullAuthGenerator  m_RpcNullAuthGenerator;
    /** Number of reservations currently held. */
    private int                   m_CurrentReservations;
    /** The name that identifies this SYMbolClient object. */
    private String                m_ClientName;   
    /** The time (in seconds) the controller was last rebooted. */
    private long                  m_BootTime = 0;
    /** For formatting RTC values. */
    private SimpleDateFormat      m_SimpleDateFormat = null;
    /** Serves as a containing object to pass to the controller. */
    private ControllerDescriptor  m_ControllerDescriptor;
    /** Set to true if the Controller changes Management Classes on us. */
    private boolean               m_ManagementClassMismatch = false;
    /** The object used for getting timeout values on all the procedure calls */
    private ProcedureTimeout m_ProcedureTimeout = null;
    
    private SAData m_SaData = null;
    
    /**
     * Maps RPC procedure numbers to their PROC_ field names, for tracing.
     */
    private HashMap m_SYMbolProcNames = null;


    /**
     * Constructs a new management object proxy for which we can obtain
     * management paths to use for operations requests.  A client name for
     * this object is chosen by appending a dash and the last octet of the
     * controller reference token as a decimal number to the string
     * "SYMbolClient".
     */
     
    public SYMbolClient(DiscoveredController dc) {
    	byte[] b = null;
    	/**
        * Construct the client name which will be used to identify this proxy.
        */
        m_ControllerRef = dc.getControllerRef();
        b = m_ControllerRef.getRefToken();
        m_ClientName  = "SYMbolClient-" + Integer.toString(b[b.length-1]);
        /**
        * Fill the list of inet addresses with the addresses of the
        * discovered controller.
        */
        InetAddress [] addresses = dc.getIPAddresses();
        m_InetAddressList = new Vector(addresses.length);
        addInetAddresses(addresses);
        /**
        * Obtain an RPCNullAuthGenerator which we can set into the SYMbolAPIClientV1
        * objects.
        */
        m_RpcNullAuthGenerator = new RPCNullAuthGenerator();
        /**
        * Construct the idle management path queue.
        */
        m_IdleConnections = new Vector();
        /**
        * Construct and prepare the controller descriptor which we use to identify
        * the controller to the controller.
        */
        m_ControllerDescriptor = new ControllerDescriptor();
        m_ControllerDescriptor.setControllerRef(m_ControllerRef);
        m_ControllerDescriptor.setSaId(dc.getSaId());
        /**
        * Construct the helper object used to format RTC values.
        */
        m_SimpleDateFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();
        
        m_ProcedureTimeout = new ProcedureTimeout();
    }

    /**
     * Closes current management paths by flushing the queue of idle
     * connections.  Does not close connections that are in the process
     * of being constructed or which are busy executing operations.
     */
    public void closeManagementPaths() {
        SYMbolAPIClientV1 rpc;
        while ((rpc = dequeueIdleConnection()) != null) {
            closeConnection(rpc);
        }
    }
    
    /**
     * Returns whether the given reference equals the reference of this
     * client's controller.
     */
    public boolean runsOn(ManagementObjectReference ref) {
        return ref.equals(m_ControllerRef);
    }

    /**
     * For adding new addresses that weren't on the list...
     */
    public synchronized void addInetAddresses(InetAddress[] addresses) {
        InetAddress address = null;
        boolean     found = false;
        for (int l = 0; l < addresses.length; l++) {
            found = false;
            for (Enumeration e = m_InetAddressList.elements(); e.hasMoreElements();) {
                address = (InetAddress)e.nextElement();
                if (address.equals(addresses[l])) {
                    found = true;
                    break;
                }
            }
            if (found) {
                if ( Trace.isTracing(1) ) {
                    Trace.println(1, m_ClientName + " " + addresses[l] + " already in potential path list.");
                }
            } else {
                if ( Trace.isTracing(1) ) {
                    Trace.println(1, m_ClientName + " placing " + addresses[l] + " in potential path list.");
                }
                m_InetAddressList.addElement(addresses[l]);
            }
        }
    }
    
    /**
     * Returns the reference of the controller this client talks to.
     */
    public ControllerRef getControllerRef() {
        return m_ControllerRef;
    }

    /**
     * Dispatches an operation request over a management path, returning the
     * result of the operation in the response parameter.  If the response
     * carries a return code that is not accepted as success, a
     * ManagementOperationFailedException is thrown.
     * <P>
     * The <code>operation</code> argument may be any RPC procedure
     * constant defined in zaltevo.v1015api00.symbol.SYMbolAPIClientV1.
     * <P>
     * The <code>request</code> argument is the data structure sent
     * to the controller.
     * <P>
     * The <code>response</code> argument must be an object that
     * corresponds to the operation to be executed.
     * <P>
     * The <code>useSymbolAuth</code> parameter lets the caller
     * specify whether they want to use the standard NULL RPC authenticator
     * or whether they want us to generate a SYMbol-specific authenticator.
     * @param operation An operation code
     * @param request The object to send to the controller
     * @param response Receives the reply from the controller
     * @param useSymbolAuth Whether to use SYMbol authentication
     * @param configGeneration The array config generation number
     * @param saIdentifier The identifier of the array being addressed
     * @param password The password for the SYMbol authenticator
     */

    public void dispatchOperation(int        operation,
                                  XDRType    request,
                                  XDRType    response,
                                  boolean    useSymbolAuth,
                                  long       configGeneration,
                                  SAIdentifier saIdentifier,
                                  String     password)
    throws ManagementOperationFailedException {

        int return_code = 0;
        SYMbolAPIClientV1 symbolClient = null;
        InetAddress address = null;
        long startTime = 0;
        String procName  = "";
        Vector destInetAddressList = null;
        
        /**
        * If the controller has changed Management Classes, refuse the operation.
        */
        if (m_ManagementClassMismatch) {
        	Trace.println(79,"SYMbolClient - Management Class Mismatch");
    	    throw createExceptionWithMessage(1003, m_ManagementClassName);
        }

        /**
        * First, acquire a permit to use the connection.
        */
        acquireReservation();
        /**
        * Get a local copy of the address list.
        */
        destInetAddressList = (Vector)m_InetAddressList.clone();
        /**
        * Keep trying until an address works or all addresses have failed.
        */
        while (true) {
            try {
                for (;;) {
	                /**
	                * See if any idle connections are available, and if so use them.
	                */
	                symbolClient = dequeueIdleConnection();
	                if (symbolClient != null) {
	                break;
	                }
	                /**
	                * If no idle connections are available, we'll have to create one.
	                * If no addresses are left to try, throw an exception.
	                */
	                if (destInetAddressList.isEmpty()) {
	                    releaseReservation();
	                if (Trace.isTracing(79)) {
	                	Trace.println(79, m_ClientName + " exiting redundant dispatch loop after repeated failures.");
	                }
	                throw createException(1000);
	                }
	                address = (InetAddress)(destInetAddressList.firstElement());
	                destInetAddressList.removeElementAt(0);
	                if (Trace.isTracing(1)) {
	                    Trace.println(1, m_ClientName + " trying to activate " + address +".");
	                }
	                /**
	                * And now connect using the address in the list.
	                */
	                if (operation != 43) {
	                    try {
	                        symbolClient = createConnection(address, new SAData());
	                    } catch (ManagementOperationFailedException e) {
	                        continue;
	                    }
		            /**
		            * If the controller has changed Management Classes since we last talked to it,
		            * give up on the operation.
		            */
	                if (m_ManagementClassMismatch) {
	                    closeConnection(symbolClient);
	                    releaseReservation();
	                    Trace.println(79,"SYMbolClient - Management Class Mismatch");
	    		        throw createExceptionWithMessage(1003, m_ManagementClassName);
	                }
	                break;
	                } else {
	                    /**
	                    * The connection setup itself retrieves the SAData into the response.
	                    */
	                    try {
	                        symbolClient = createConnection(address, (SAData)response);
	                    } catch (ManagementOperationFailedException e) {
	                        continue;
	                    }
	                    if (m_ManagementClassMismatch) {
	                        closeConnection(symbolClient);
	                        releaseReservation();
	                        Trace.println(79,"SYMbolClient - Management Class Mismatch");
	    		        throw createExceptionWithMessage(1003, m_ManagementClassName);
	                    }
	                    enqueueIdleConnection(symbolClient);
	                    releaseReservation();
	                    return;
	                }
		        }

		        if (Trace.isTracing(0)) {
		            /**
		            * Build the procedure name table once and re-use it.
		            */
		            if (m_SYMbolProcNames == null) {
		                m_SYMbolProcNames = new HashMap();
		                
		                for (int l = 0;
		                    l < (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 == null ? (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 = class$("zaltevo.v1015api00.symbol.SYMbolAPIClientV1")) : SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1).getFields().length; l++) {
		                    if ( (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 == null ? (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 = class$("zaltevo.v1015api00.symbol.SYMbolAPIClientV1")) : SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1).getFields()[l].getName().startsWith("PROC_") ) {
		                    try {
		                            m_SYMbolProcNames.put( (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 == null ? (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 = class$("zaltevo.v1015api00.symbol.SYMbolAPIClientV1")) : SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1).getFields()[l].get(symbolClient), (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 == null ? (SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1 = class$("zaltevo.v1015api00.symbol.SYMbolAPIClientV1")) : SYMbolClient.class$zaltevo$versioned$symbol$SYMbolAPIClientV1).getFields()[l].getName());
		                        } catch (Exception e) {}
		                    }
		                }
		            }
		            procName = (String)m_SYMbolProcNames.get(new Integer(operation));
		            if (procName == null) {
		                procName = "Undefined";
		            }
		        }
            	
				/*
				 * Set up the SYMbol-specific authenticator, or the standard NULL authenticator.
				 */
				if (useSymbolAuth) {
					SYMbolAuthGenerator symbolAuthGenerator = new SYMbolAuthGenerator(symbolClient.getLocalAddress(), saIdentifier);
					symbolAuthGenerator.setConfigGeneration(configGeneration);
					symbolAuthGenerator.setPassword(password);
					symbolClient.setAuthGenerator(symbolAuthGenerator);
    		    } else {
    		    	symbolClient.setAuthGenerator(m_RpcNullAuthGenerator);
    		    }

		        if (Trace.isTracing(0)) {
		            Trace.println(0, m_ClientName + " issuing RPC command " + procName + " [" + operation + "] to " + Trace.bytesToString(m_ControllerRef.getRefToken()));
		        }
		
		        startTime = System.currentTimeMillis();
		        symbolClient.setTimeout (m_ProcedureTimeout.getProcTimeout(operation));
		        symbolClient.call(operation, request, response);
		        if (Trace.isTracing(0)) {
		            Trace.println(0, m_ClientName + " RPC command " + procName + " [" + operation + "] returned... It took " + (System.currentTimeMillis() - startTime)+ " ms");
		        }
		        /**
		        * Once the call has returned we can return the management path to the idle queue and check out the return code.
		        */
		        enqueueIdleConnection(symbolClient);
		
		        /**
		        * Responses that carry a status are checked; a status that is not
		        * accepted as success raises an exception.
		        */
		        
		        if( response instanceof ReturnCode ||
		            response instanceof ReturnCodeType ||
		            response instanceof DriveFirmwareStatus ||
		            response instanceof VolumeActionProgress) {
		            if (response instanceof ReturnCodeType) {
		                return_code = ((ReturnCodeType) response).getReturnCode().getValue();
		            } else if (response instanceof ReturnCode) {
		                return_code = ((ReturnCode) response).getValue();
		            } else if (response instanceof DriveFirmwareStatus) {
		                // Some drive firmware statuses count as success.
		                return_code  = ((DriveFirmwareStatus) response).getOverallStatus().getValue();
		                if (return_code == 256 ||
		                    return_code == 257 ||
		                    return_code == 255 ||
		                    (operation == 150 &&
		                      return_code == 77))
		                    return_code = 1;
		            } else if (response instanceof VolumeActionProgress) {
		                if (((VolumeActionProgress) response).getPercentComplete() !=
		                    TRY_ALTERNATE_VALUE) {
		                    return_code = 1;
		                } else {
		                    return_code = 1000;
		                }
		            }
		            
		            switch (return_code) {
		            case 1:
		            case 66:
		            case 263:
		                break;
		
		            default:
		                releaseReservation();
		                if ( Trace.isTracing(0) ) {
		                    Trace.println(0, m_ClientName + " RPC command " + operation + " returned error code " + return_code);
		                }
		                ManagementOperationFailedException mofe =
		                new ManagementOperationFailedException(new JALReturnCode(return_code), operation, 
		                                                    symbolClient.getDestinationIP(), m_ControllerRef);
		                mofe.populateSAFields(m_SaData);
		                throw mofe;
		            }
		        }
		
		        /**
		        * Finally, release the reservation and return.
		        */
		        releaseReservation();
		        return;
            } catch (IOException ioe) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, m_ClientName + " RPC command " + operation + " threw " + "IOException: " + ioe.getMessage());
                    Trace.printStackTrace(79, ioe);
                }
            } catch (RPCError rpce) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, m_ClientName + " RPC command " + operation + " threw " + "RPCError: " + rpce.getMessage());
                    Trace.printStackTrace(79, rpce);
                }
                
                if (rpce.getMessage().equals("TIMEOUT")) {
                    closeManagementPaths();
                }
                
                if ((operation == 163 ||
                    operation == 164) &&
                    (rpce.getMessage().equals("PROC_UNAVAILABLE"))) {
                    if ( symbolClient != null ) {
                        closeConnection( symbolClient );
                    }
                    releaseReservation();
                    throw createException(1026);
                }
            } catch (RuntimeException re){
                if (Trace.isTracing(79)) {
                    Trace.println(79, m_ClientName + " RPC command " + operation + " threw " + "RuntimeException: " + re.getMessage());
                    Trace.printStackTrace(79, re);
                }
                
                //
                // If a RuntimeException is generated, clean up and pass the exception up
                // to the caller.
                //
                if ( symbolClient != null ) {
                    closeConnection( symbolClient );
                }
                
                releaseReservation();
                
                throw re;
            }
            /**
            * The attempt failed; drop the connection and try again.
            */
            if ( symbolClient != null ) {
                closeConnection( symbolClient );
            }
	    }
    }

    /**
     * Establishes a new connection to the controller, waiting up to
     * CONNECTION_TIMEOUT for it, then binds to the controller and reads
     * its SAData into <code>saData</code>.  Throws an exception if the
     * connection cannot be established.
     */
    private SYMbolAPIClientV1 createConnection(InetAddress address, SAData saData)
        throws
        RPCError,
        IOException,
        ManagementOperationFailedException {
        SYMbolAPIClientV1               symbolClient = null;
        String                          threadName = null;
        ReturnCode                      returnCode = null;

        /**
        * Create the thread to do the connection establishment.
        */
        ConnectThread connectThread = new ConnectThread(address, Thread.currentThread());
        threadName = connectThread.getName();
        try {
            connectThread.setName("ConnectThread" + threadName.substring(threadName.lastIndexOf("-")));
        } catch (SecurityException se) {
            Trace.println(79, "SYMbolClient.createConnection - Unable to set name of thread");
        }

        if (Trace.isTracing(1)) {
            Trace.println(1, m_ClientName + " created new ConnectThread");
        }

        /**
        * Start it spinning...
        */
        connectThread.start();    
        if (Trace.isTracing(1)) {
            Trace.println(1, m_ClientName + " started running the ConnectThread");
        }

        /**
        * Wait for it to return or time out.
        */
        symbolClient = connectThread.waitForConnection(CONNECTION_TIMEOUT);
        if (symbolClient == null) {
            if (Trace.isTracing(79)) {
                Trace.println(79, m_ClientName + " waitForConnection() returned null");
            }
            throw createException(1000);
        }

        if (Trace.isTracing(1)) {
            Trace.println(1, m_ClientName + " connected to " + address);
        }

        try {
            /**
            * Bind to the controller we are connected to.
            */
            symbolClient.setTimeout(m_ProcedureTimeout.getProcTimeout(2));
            returnCode = new ReturnCode();
            symbolClient.setAuthGenerator(m_RpcNullAuthGenerator);
            symbolClient.call(2, m_ControllerDescriptor, returnCode);
            if (returnCode.getValue() != 1) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, m_ClientName + " bindToController failed, ReturnCode=" + returnCode.getValue() + ", ControllerRef=" + Trace.bytesToString(m_ControllerRef.getRefToken()));
                }
                throw new java.io.IOException("bindToController failed");
            }
            if (Trace.isTracing(0)) {
                Trace.println(0, m_ClientName + " issuing RPC command " + 43);
            }
            symbolClient.setTimeout(m_ProcedureTimeout.getProcTimeout(43));
            symbolClient.call(43, new XDRvoid(), saData);
        
            /**
            * Now check the array ID to detect a different array behind this slot.
            */
            if (m_SaData != null && !JALUtil.areByteArraysEqual(m_SaData.getSaId().getWorldWideName(), saData.getSaId().getWorldWideName())) {
                if (Trace.isTracing(0)) {
                    Trace.println(0,"SAIDs do not match");
                }
                throw new java.io.IOException("Unmatched SAID");
            }
            m_SaData = saData;
        
            if (Trace.isTracing(0)) {
                Trace.println(0, m_ClientName + " RPC command " + 43 + " returned");
            }
        
            /**
            * Record the boot time if it has changed since we last talked to the controller.
            */
            if ( (long)saData.getBootTime() != m_BootTime) {
                if (Trace.isTracing(0)) {
                    Trace.println(0, m_ClientName + " Controller last rebooted: RTC time " +
                    m_SimpleDateFormat.format(new Date(saData.getBootTime() * 1000L)));
                }
                m_BootTime = saData.getBootTime();
            }
        
            String mgmtClass = saData.getManagementClassName();
        
            /**
            * If we haven't yet heard from the controller, store the Management Class.
            */
            if (m_ManagementClassName == null) {
                m_ManagementClassName = mgmtClass;
            }
            /**
            * If the Management Class has changed, remember the new one and flag the mismatch.
            */
            if (!mgmtClass.equals(m_ManagementClassName)) {
                m_ManagementClassName = mgmtClass;
                m_ManagementClassMismatch = true;
                if (Trace.isTracing(0)) {
                    Trace.println(0, m_ClientName + " Controller management class has changed to " + mgmtClass);
                }
            }
        
            /**
            * Finally, return a connected management path to the original caller.
            */
            return symbolClient;
        } catch (IOException e) {
            closeConnection(symbolClient);
            throw e;
         } catch (RPCError re) {
            closeConnection(symbolClient);
            throw re;
        }
    }

    /**
     * Acquires a reservation to use a Management Path, waiting until
     * one is available.
     */
    private synchronized void acquireReservation() {
        for (;;) {
            if (m_CurrentReservations < MAX_CONNECTIONS) {
                m_CurrentReservations++;
                if (Trace.isTracing(1)) {
                    Trace.println(1, m_ClientName + " acquired reservation (" + m_CurrentReservations +")");
                }
                return;
            } else
            try {
                if (Trace.isTracing(1)) {
                    Trace.println(1, m_ClientName + " waiting for reservation");
                }
                wait();
                if (Trace.isTracing(1)) {
                    Trace.println(1, m_ClientName + " returned from wait");
                }
                // Fall through to loop around again.
            } catch (InterruptedException ie) {}
        }
    }

    /**
     * Frees up a reservation that was previously acquired to use a
     * Management Path, waking up all waiters.
     */
    private synchronized void releaseReservation() {
        if (Trace.isTracing(1)) {
            Trace.println(1, m_ClientName + " releasing reservation (" + m_CurrentReservations +")");
        }
        m_CurrentReservations--;
        notifyAll();
        Thread.yield();
    }

    /**
     * Closes up a connection to the controller.
     */
    private void closeConnection(SYMbolAPIClientV1 rpc) {
        if (Trace.isTracing(1)) {
            Trace.println(1, m_ClientName + " closing connection");
        }
        try {
            rpc.close();
        } catch (Exception e) {}
    }

    /**
     * Removes and returns the oldest idle connection queued for use
     * or returns null if no connections are waiting.
     */
    private synchronized SYMbolAPIClientV1 dequeueIdleConnection() {
        SYMbolAPIClientV1 rv;
        if (m_IdleConnections.isEmpty()) {
            rv = null;
        } else {
            rv = (SYMbolAPIClientV1)(m_IdleConnections.elementAt(0));
            m_IdleConnections.removeElementAt(0);
        }
        
        return rv;
    }

    /**
     * Places an idle connection on the queue for later reuse.
     */
    private synchronized void enqueueIdleConnection(SYMbolAPIClientV1 sc) {
        m_IdleConnections.addElement(sc);
    }
    
    private ManagementOperationFailedException createException(int errorCode) {
        return createExceptionWithMessage(errorCode, "");
    }

    private ManagementOperationFailedException createExceptionWithMessage(int errorCode, String str) {
        ManagementOperationFailedException exception = null;
        
        exception = new ManagementOperationFailedException(new JALReturnCode(errorCode), m_SaData, str);
        if(m_ControllerRef != null) {
            exception.setControllerSlot(m_ControllerRef);
        }

        return exception;
    }
    
    // Reflection support
    static Class class$(String arg1) {
        try {
            return Class.forName(arg1);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
    
    static Class class$zaltevo$versioned$symbol$SYMbolAPIClientV1;

}
