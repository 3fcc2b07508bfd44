/*
 * Manages RPC connections to one storage controller: a list of server addresses, a FIFO pool of
 * idle connections, and a counter that lets at most three callers work at once. dispatchOperation
 * and validateCredentials each take a reservation, then reuse an idle connection or open one from
 * a per-call copy of the address list. They make the call and return the connection to the pool.
 * createConnection opens each new path through a ConnectThread, runs procedure 2 with the
 * controller descriptor, then procedure 43 into an SAData. It records the array identity, boot
 * time and management class that later calls check.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.dmv.certificate.SSLUtils;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCClient;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.RPCNullAuthGenerator;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.jrpc.XDRvoid;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.ProcedureTimeout;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeType;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAIdentifier;
import zaltevo.v1153api1.symbol.SAViewPasswordDigestReturned;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAuthGenerator;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 This is the basic implementation of the interface to and grouping of connections to a single array.
 */
public class SYMbolClient
{
    /**
     * Timeout handed to ConnectThread.waitForConnection when a new path is opened; a null return
     * from that wait becomes error code 10000.
     */
    private static final long               CONNECTION_TIMEOUT  = 30000;

    /** Maximum number of concurrent reservations (and thus connections in use) per client. */
    private static final int				MAX_CONNECTIONS     = 3;

    /**
     * Percent-complete value that dispatchOperation turns into error code 10000 for a
     * VolumeActionProgress result, so it is thrown instead of being treated as progress.
     */
    private static final int				TRY_ALTERNATE_VALUE = -2;

    /**
     A simple interface to a factory object for SYMbolClient objects.
     */
    public interface Factory
    {
        /**
         * Builds a client for the given discovered controller; the default from getFactory calls
         * the protected constructor.
         */
        public SYMbolClient createClient(DiscoveredController controller);
    } // End of Factory

    /**
     * Shared factory, created on the first getFactory call and returned as is after that.
     */
    private static Factory               m_Factory       = null;

    /**
     * Label used in every trace line of this client, built from the last byte of the controller
     * ref token.
     */
    private String                       m_ClientName    = null;

    /**
     * Controller this client is bound to; runsOn compares against it and exceptions carry it as
     * the controller slot.
     */
    private ControllerRef                m_ControllerRef = null;

    /**
     * Candidate server addresses in a synchronized list; each dispatch works on its own copy, so
     * removals made during failover do not shrink this list.
     */
    private List<SYMbolServerAddress>    m_AddressList   = null;

    /**
     * FIFO pool of open connections ready for reuse, reached through the synchronized enqueue and
     * dequeue methods, which share the monitor used for reservations.
     */
    private Vector                       m_IdleConnections     = null;

    /**
     * Shared no-auth generator, set on connections for the bind call and for calls that do not
     * need authentication.
     */
    private RPCNullAuthGenerator         m_RpcNullAuthGenerator     = null;

    /**
     * Number of callers currently inside dispatchOperation or validateCredentials; guarded by this
     * object's monitor and capped at MAX_CONNECTIONS.
     */
    private int                          m_CurrentReservations = 0;

    /**
     * Boot time last reported in SAData; it starts at 0, so the first connection with a non-zero
     * boot time traces the reboot line.
     */
    private long                         m_BootTime            = 0;

    /**
     * Default date-time format, used only to print the boot time in traces.
     */
    private SimpleDateFormat             m_SimpleDateFormat    = null;

    /**
     * Management class name from the first connection; replaced by the new name when a later
     * connection reports a different one.
     */
    private String                       m_ManagementClassName = null;

    /**
     * Set once a connection reports a changed management class; every later dispatchOperation then
     * fails at once with code 10003, and no method in this class clears it.
     */
    private boolean                      m_ManagementClassMismatch = false;

    /**
     * Supplies the per-procedure timeout set on a connection before each call.
     */
    private ProcedureTimeout             m_ProcedureTimeout    = null;

    /**
     * SAData from the latest procedure 43 run in createConnection; null until then, so exceptions
     * created earlier carry no array data and the first connection skips the world-wide-name
     * check.
     */
    private SAData					  m_SaData              = null;

    /**
     * Map from PROC_ constant values to their field names, filled on first use and used only to
     * label traced calls.
     */
    private HashMap                      m_SYMbolProcNames     = null;

    /**
     * Copies the controller ref and its addresses, builds the controller descriptor sent on every
     * new connection, and prepares the pool; no connection is opened here.
     */
    protected SYMbolClient(
        DiscoveredController    discoveredController)
    {
        SYMbolServerAddress addresses[] = null;

        m_ControllerRef = discoveredController.getControllerRef();

        byte refToken[] = m_ControllerRef.getRefToken();
        // The last token byte is signed, so a byte of 0xF0 yields the name SYMbolClient--16.
        m_ClientName = "SYMbolClient-" + Integer.toString((int)refToken[refToken.length - 1]);

        addresses = discoveredController.getSYMbolServerAddresses();

        // Copying into a new ArrayList makes the list growable, which addAddresses needs, since
        // the Arrays.asList view has a fixed size.
        m_AddressList = Collections.synchronizedList(new ArrayList<SYMbolServerAddress>(Arrays.asList(addresses)));

        m_RpcNullAuthGenerator = new RPCNullAuthGenerator();

        m_IdleConnections = new Vector();

        // m_ControllerDescriptor is declared further down, but its null initializer runs before
        // this constructor body, so the object built here is kept.
        m_ControllerDescriptor = new ControllerDescriptor();

        m_ControllerDescriptor.setControllerRef(m_ControllerRef);

        m_ControllerDescriptor.setSaId(discoveredController.getSaId());

        // The cast relies on getDateTimeInstance returning a SimpleDateFormat for the default
        // locale.
        m_SimpleDateFormat = (SimpleDateFormat)SimpleDateFormat.getDateTimeInstance();

        m_ProcedureTimeout = new ProcedureTimeout();
    } // End of constructor.

    /**
     * Descriptor holding the controller ref and SA id; createConnection passes it to procedure 2
     * on each new path.
     */
    private ControllerDescriptor         m_ControllerDescriptor   = null;

    /**
     * Returns the cached factory, creating an anonymous one that calls the constructor on the
     * first call.
     */
    public static Factory getFactory()
    {
        if(m_Factory != null)
        {
            return m_Factory;
        }

        m_Factory = new Factory()
        {
            public SYMbolClient createClient(
                DiscoveredController controller)
            {
                return new SYMbolClient(controller);
            }
        };

        return m_Factory;
    } // End of getFactory.

    /**
     * Drains the idle pool and closes each connection; connections checked out by another thread
     * at that moment are not in the pool and are not touched.
     */
    public void closeManagementPaths()
    {
        SYMbolAPIClientV1 path = null;

        while((path = dequeueIdleConnection()) != null)
        {
            closeConnection(path);
        }
    } // End of closeManagementPaths method.

    public boolean runsOn(
        ManagementObjectReference     controllerRef)
    {
        // Equality is decided by the argument's equals method against this client's ControllerRef.
        return controllerRef.equals(m_ControllerRef);
    } // End of runsOn

    /**
     * @deprecated
     */
    @Deprecated
    public synchronized void addInetAddresses(
        InetAddress[]               inetAddress)
    {
        // Wraps each InetAddress with the single-argument SYMbolServerAddress constructor, then
        // merges the results through addAddresses.
        SYMbolServerAddress addresses[] = new SYMbolServerAddress[inetAddress.length];

        for (int i = 0; i < addresses.length; ++i)
        {
            addresses[i] = new SYMbolServerAddress(inetAddress[i]);
        }

        addAddresses(addresses);
    }

    public synchronized void addAddresses(
        SYMbolServerAddress[]    addresses)
    {
        // Duplicates, as judged by the list's contains, are logged and skipped; new addresses go
        // to the end, so later dispatches try them after the existing ones.
        for (SYMbolServerAddress address : addresses)
        {
            if (m_AddressList.contains(address))
            {
                Trace.getComponent(1).println(Level.INFO, "{0} {1} already in potential path list.", m_ClientName, address);
            }
            else
            {
                Trace.getComponent(1).println(Level.INFO, "{0} placing {1} in potential path list.", m_ClientName, address);

                m_AddressList.add(address);
            }
        }
    } // End of addAddresses method.

    public ControllerRef getControllerRef()
    {
        return m_ControllerRef;
    } // End of getControllerRef method.

    /**
     * Runs one RPC procedure with failover: reserves a slot, reuses an idle connection or opens
     * one from the next untried address, sets authentication and timeout, calls, and pools the
     * connection. It then maps the result's return code to a normal return or a thrown
     * ManagementOperationFailedException. IOException and retryable RPCError cases close the
     * current path and loop. The loop ends on completion, on a fatal error, or when no idle
     * connection and no untried address remain.
     */
    public void dispatchOperation(
        int                     procNumber,
        XDRType                 arg,
        XDRType                 result,
        boolean	      		needsAuthentication,
        long                    lastConfigGeneration,
        SAIdentifier			    saIdentifier,
        String                  password,
        XDRMessageIOV           xdrResultBuffer)
        throws ManagementOperationFailedException
    {
        int							            errorCode = 0;
        SYMbolAPIClientV1					    managementPath = null;
        SYMbolServerAddress               address = null;
        long                            currentTime = 0;
        SYMbolAuthGenerator					    symbolAuthGenerator = null;
        String								    procName = "";

        if (m_ManagementClassMismatch)
        {
            Trace.println(79, "SYMbolClient - Management Class Mismatch");
            // Checked before reserving, so a client in the mismatch state rejects calls without
            // touching the network.
            throw createExceptionWithMessage(10003, m_ManagementClassName);
        }

        // Blocks while MAX_CONNECTIONS reservations are held; the finally block below gives the
        // slot back on every exit.
        acquireReservation();

        try {
            // Per-call snapshot: this call tries each address at most once, while idle connections
            // from the pool are reused without using up the snapshot.
            ArrayList<SYMbolServerAddress> addressList = new ArrayList<SYMbolServerAddress>(m_AddressList);

            while(true)
            {
                try
                {
                    // An idle connection skips address selection; a new path is opened only when
                    // the pool is empty.
                    while((managementPath = dequeueIdleConnection()) == null)
                    {
                        if (addressList.isEmpty())
                        {
                            // We have tried multiple times, but gave up.
                            if (Trace.isTracing(79))
                            {
                                Trace.println(79, m_ClientName + " exiting redundant dispatch loop after repeated failures.");
                            }

                            throw createException(10000);
                        }
                        else
                        {
                            // Failover to another path to the same SYMbol Server.
                            address = addressList.remove(0);

                            Trace.getComponent(1).println(Level.INFO, "{0} trying to activate {1}:{2}", m_ClientName, address.getInetAddress(), address.getPort());

                            // For procedure 43 on a fresh connection, createConnection has already
                            // run that procedure into the caller's result, so the path is pooled
                            // and the method returns without calling again. The cast requires a
                            // procedure-43 result to be an SAData. With an idle connection
                            // available, procedure 43 goes through the normal call below instead.
                            if(procNumber == 43)
                            {
                                try {
                                    // A ManagementOperationFailedException from createConnection,
                                    // such as the null-connection case, moves on to the next
                                    // address; IOException and RPCError reach the outer handlers.
                                    managementPath = createConnection(address, (SAData) result);
                                } catch (ManagementOperationFailedException ex) {
                                    // Try the next SYMbol server path.
                                    continue;
                                }

                                // createConnection may have just set the mismatch flag; the new
                                // path is closed, not pooled, before failing.
                                if (m_ManagementClassMismatch)
                                {
                                    closeConnection(managementPath);
                                    Trace.println(79, "SYMbolClient - Management Class Mismatch");
                                    throw createExceptionWithMessage(10003, m_ManagementClassName);
                                }

                                enqueueIdleConnection(managementPath);

                                return;
                            }

                            try {
                                // The SAData filled here is scratch; createConnection keeps it as
                                // m_SaData once the array identity matches.
                                managementPath = createConnection(address, new SAData());
                            } catch (ManagementOperationFailedException ex) {
                                // Try the next SYMbol server path.
                                continue;
                            }

                            if (m_ManagementClassMismatch)
                            {
                                closeConnection(managementPath);
                                Trace.println(79, "SYMbolClient - Management Class Mismatch");
                                throw createExceptionWithMessage(10003, m_ManagementClassName);
                            }

                            // Leaves the wait loop with the new connection, which stays out of the
                            // pool while this call uses it.
                            break;
                        }
                    } // End of dequeueIdleConnection.

                    if(Trace.isTracing(0))
                    {
                        // Built once from public fields whose names start with PROC_, keyed by
                        // field value; fields that cannot be read are skipped.
                        if(m_SYMbolProcNames == null)
                        {
                            m_SYMbolProcNames = new HashMap();

                            // Map the PROC_ constant values to their names for tracing.
                             for(int i = 0; i < SYMbolAPIClientV1.class.getFields().length; i++)
                            {
                                if(SYMbolAPIClientV1.class.getFields()[i].getName().startsWith("PROC_"))
                                {
                                    try
                                    {
                                        m_SYMbolProcNames.put(SYMbolAPIClientV1.class.getFields()[i].get(managementPath), SYMbolAPIClientV1.class.getFields()[i].getName());
                                    }
                                    catch(Exception e)
                                    {
                                        // Do nothing
                                    }
                                }
                            }
                        }

                        // The lookup boxes procNumber as an Integer, so it matches only keys
                        // stored as Integer; an unmatched number is labelled Undefined.
                        procName = (String) m_SYMbolProcNames.get(new Integer(procNumber));

                        if(procName == null)
                        {
                            procName = new String("Undefined");
                        }
                    }

                    // Each authenticated call gets a new generator built from the path's local
                    // address, the latest SAData, the caller's config generation and password.
                    // Otherwise the shared null generator replaces any generator left on a reused
                    // path.
                    if(needsAuthentication)
                    {
                        symbolAuthGenerator = new SYMbolAuthGenerator(managementPath.getLocalAddress(), m_SaData);

                        symbolAuthGenerator.setConfigGeneration(lastConfigGeneration);
                        symbolAuthGenerator.setPassword(password);

                        managementPath.setAuthGenerator(symbolAuthGenerator);
                    }
                    else
                    {
                        managementPath.setAuthGenerator(m_RpcNullAuthGenerator);
                    }

                    if (Trace.isTracing(0))
                    {
                        Trace.println(0, m_ClientName + " issuing RPC command "
                                + procName + " [" + procNumber + "] to "
                                + Trace.bytesToString(m_ControllerRef.getRefToken()));
                    }

                    currentTime = System.currentTimeMillis();

                    // Timeout is set per call because a pooled connection serves procedures with
                    // different limits.
                    managementPath.setTimeout(m_ProcedureTimeout.getProcTimeout(procNumber));

                    managementPath.call(procNumber, arg, result, xdrResultBuffer);

                    if (Trace.isTracing(0))
                    {
                        Trace.println(0, m_ClientName + " RPC command "
                                + procName + " [" + procNumber + "] returned... It took "
                                + (System.currentTimeMillis() - currentTime) + " ms");
                    }

                    // The path goes back to the pool before the return code is examined, so an
                    // error result still leaves the connection reusable.
                    enqueueIdleConnection(managementPath);

                    // Only results that carry a return code need further checking.
                    if (!((result instanceof ReturnCode) || (result instanceof ReturnCodeType)
                            || (result instanceof DriveFirmwareStatus) || (result instanceof VolumeActionProgress)))
                    {
                        return;
                    }

                    // Each result type yields one errorCode. For example, a DriveFirmwareStatus
                    // whose overall status is 257, or 77 under procedure 150, becomes 1 and passes
                    // the switch below; any other status is thrown.
                    if (result instanceof ReturnCodeType)
                    {
                        errorCode = ((ReturnCodeType)result).getReturnCode().getValue();
                        
                        // For a password digest result, 0 means success.
                        if (result instanceof SAViewPasswordDigestReturned)
                        {
                            SAViewPasswordDigestReturned digestResult = (SAViewPasswordDigestReturned)result;
                            if (digestResult.getReturnCode().getValue() == ReturnCode.RETCODE_UNINITIALIZED)
                            {
                                // Set the error code to success.
                                errorCode = 1;
                            }
                        }
                    }
                    else if (result instanceof ReturnCode)
                    {
                        errorCode = ((ReturnCode)result).getValue();
                    }
                    else if (result instanceof DriveFirmwareStatus)
                    {
                        errorCode = ((DriveFirmwareStatus)result).getOverallStatus().getValue();
                        
                        if (errorCode == 256 
                        		|| errorCode == 257
                        		|| errorCode == 255
                        		|| (procNumber == 150 && errorCode == 77))
                        {
                        	// Set the error code to success.
                            errorCode = 1;
                        }
                    }
                    else if (result instanceof VolumeActionProgress)
                    {
                        // Example: a percentComplete of -2 sets 10000, which reaches the default
                        // case and is thrown; 0 or 50 set 1 and return.
                        if(((VolumeActionProgress)result).getPercentComplete() == TRY_ALTERNATE_VALUE)
                        {
                        	// Report the alternate-path marker as a failure.
                        	errorCode = 10000;
                        }
                        else
                        {
                            // Any other progress value counts as success.
                            errorCode = 1;
                        }
                    }

                    // Only 1, 66 and 263 end the call normally. Any other code builds an exception
                    // carrying the code, procedure number, destination IP, controller ref and SA
                    // fields.
                    switch(errorCode)
                    {
                        case 1:
                        case 66:
                        case 263:
                            // These codes are treated as success.
                            return;

                        default:
                        {
                        	if (Trace.isTracing(0))
	                        {
	                            Trace.println(0, m_ClientName + " RPC command "
								    + procNumber + " returned error code " + errorCode);
	                        }
	                        
                            ManagementOperationFailedException ex 
                            	= new ManagementOperationFailedException(new JALReturnCode(errorCode), procNumber, managementPath.getDestinationIP(), m_ControllerRef);
                            
                            ex.populateSAFields(m_SaData);
                            
                            throw ex;
                        }
                    }
                }
                catch(IOException ex)
                {
                    // An IOException from the call or from opening a path is only traced; control
                    // reaches the close below and the loop tries again.
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, m_ClientName + " RPC command "
							  + procNumber + " threw IOException: " + ex.getMessage());
                        Trace.printStackTrace(79, ex);
                    }
                }
                catch(RPCError ex)
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, m_ClientName + " RPC command "
							  + procNumber + " threw RPCError: " + ex.getMessage());
                        Trace.printStackTrace(79, ex);
                    }

                    // Authentication and permission failures are reported at once, with codes
                    // 10032 and 10033, without trying another path.
                    if (ex.getMessage().equals("AUTH_REQUIRED"))
                    {
                        throw new ManagementOperationFailedException(new JALReturnCode(10032));
                    }

                    if (ex.getMessage().equals("INVALID_RBAC_PERMS"))
                    {
                        throw new ManagementOperationFailedException(new JALReturnCode(10033));
                    }

                    // A timeout closes every idle connection here and the current path further
                    // down. Procedures 550 and 553 then fail with 10000; other procedures retry.
                    if (ex.getMessage().equals("TIMEOUT"))
                    {
                    	this.closeManagementPaths();

                    	if (procNumber == 550
                        	|| procNumber == 553)
                        {
                            // These operations are not retried after a timeout.
                            Trace.getComponent(0).println(Level.INFO,
                                "{0}: RPC command {1} [{2}] get timeout and no retry.",
                                m_ClientName, procName, procNumber);

                            throw createException(10000);
                        }
                    }

                    // Any RPCError message not handled above leads to a retry on the next pass.
                    if (ex.getMessage().equals("PROC_UNAVAILABLE"))
                    {
                        throw createException(10026);
                    }
                }
                catch(RuntimeException ex)
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, m_ClientName + " RPC command "
							          + procNumber + " threw RuntimeException: " + ex.getMessage());
                        Trace.printStackTrace(79, ex);
                    }
                    // If we got a runtime exception then throw it now. We can't retry.
                    if(managementPath != null)
                    {
                        // The failing path is closed, not pooled, before the exception is rethrown
                        // unchanged.
                        closeConnection(managementPath);
                    }

                    throw ex;
                }

                // Reached only after an IOException or a retryable RPCError; the suspect path is
                // closed, and the next pass takes an idle connection or the next untried address.
                if(managementPath != null)
                {
                    closeConnection(managementPath);
                }
            } /* While(true) */
        } finally {
            // Runs on every exit, including returns from inside the loop, and wakes callers
            // blocked in acquireReservation.
            releaseReservation();
        }
    } // End of dispatchOperation.

    /**
     * @deprecated
     */
    @Deprecated
    public InetAddress[] getInetAddresses()
    {
        // Maps each listed server to its InetAddress in list order, dropping the port.
        InetAddress inetAddresses[] = new InetAddress[m_AddressList.size()];

        for (int i = 0; i < inetAddresses.length; i++)
        {
            inetAddresses[i] = m_AddressList.get(i).getInetAddress();
        }

        return inetAddresses;
    }

    public SYMbolServerAddress[] getAddresses()
    {
        // Returns a snapshot array; later changes to the address list do not affect it.
        return m_AddressList.toArray(new SYMbolServerAddress[m_AddressList.size()]);
    }

    /**
     * Finds or opens a connection as dispatchOperation does, then logs in only when SSLUtils
     * reports the destination IP as trusted; an untrusted address yields false with no login
     * attempt. RPCError closes the path and tries the next one. The return inside finally replaces
     * any thrown exception, including running out of addresses, with the current returnStatus.
     */
    public boolean validateCredentials(
            String userName,
            String password)
            throws ManagementOperationFailedException
    {
        boolean 		returnStatus = false;
        SYMbolAPIClientV1	managementPath = null;
        SYMbolServerAddress address = null;

        try
        {
            acquireReservation();

            ArrayList<SYMbolServerAddress> addressList = new ArrayList<SYMbolServerAddress>(m_AddressList);

            while(true)
            {
                try
                {
                    while((managementPath = dequeueIdleConnection()) == null)
                    {
                        if (addressList.isEmpty())
                        {
                            // We have tried multiple times, but gave up.
                            if (Trace.isTracing(79))
                            {
                                Trace.println(79, m_ClientName + " exiting redundant dispatch loop after repeated failures.");
                            }

                            throw createException(10000);
                        }
                        else
                        {
                            // Failover to another path to the same SYMbol Server.
                            address = addressList.remove(0);
                            Trace.getComponent(1).println(Level.INFO, "{0} trying to activate {1}:{2}", m_ClientName, address.getInetAddress(), address.getPort());

                            try {
                                // Unlike dispatchOperation, this path does not check the
                                // management-class mismatch flag after connecting.
                                managementPath = createConnection(address, new SAData());
                            } catch (ManagementOperationFailedException ex) {
                                // Try the next SYMbol server path.
                                continue;
                            }

                            break;
                        }
                    } // End of dequeueIdleConnection.

                    // The cast requires every connection here to be an RPCClient, which supplies
                    // getDestinationIP and login.
                    RPCClient client = (RPCClient)managementPath;

                    String ipAddress = client.getDestinationIP().getHostAddress();

                    // If we trust the connection
                    if( SSLUtils.getInstance().isTrusted(ipAddress) )
                    {
                        returnStatus = client.login(userName, password);
                    }  
            
                    enqueueIdleConnection(managementPath);
                    break;
                }
                catch(IOException ex)
                {
                    // IOException ends the loop at once, so the remaining addresses are not tried.
                    break;
                }
                catch(RPCError ex)
                {
                    // A timeout also drains the idle pool; the current path is then closed and the
                    // loop tries again.
                    if (ex.getMessage().equals("TIMEOUT"))
                    {
                        this.closeManagementPaths();
                    }

                    if(managementPath != null)
                    {
                        closeConnection(managementPath);
                    }
                }
                catch(RuntimeException ex)
                {
                    // If we got a runtime exception then throw it now. We can't retry.
                    if(managementPath != null)
                    {
                        closeConnection(managementPath);
                    }

                    throw ex;
                }
            } /* While(true) */

        }
        finally
        {
            releaseReservation();

            // Any failure is reported as an unsuccessful validation.
            return(returnStatus);
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    protected SYMbolAPIClientV1 createConnection(
        InetAddress                inetAddress,
        SAData                  saData)
        throws RPCError, IOException, ManagementOperationFailedException
    {
        // Wraps the address with the single-argument SYMbolServerAddress constructor and
        // delegates.
        return createConnection(new SYMbolServerAddress(inetAddress), saData);
    } // End of createConnection.

    /**
     * Opens and validates a new path. It connects through a ConnectThread within
     * CONNECTION_TIMEOUT, binds with procedure 2, and only after that succeeds fills saData with
     * procedure 43. It then checks and records array identity, boot time and management class. The
     * connection is returned unpooled, and callers decide whether to pool it. An IOException or
     * RPCError after connecting closes the path before being rethrown.
     */
    protected SYMbolAPIClientV1 createConnection(
        SYMbolServerAddress        serverAddress,
        SAData                  saData)
        throws RPCError, IOException, ManagementOperationFailedException
    {
        SYMbolAPIClientV1					    managementPath = null;
        long								    bootTime = 0;
        String								    mgmtClassName = null;
        ConnectThread							    connectThread = null;
        String								    name = null;

        // Connecting runs on its own thread, started below, and waitForConnection bounds the wait
        // by CONNECTION_TIMEOUT; the current thread is handed to it too.
        connectThread = new ConnectThread(serverAddress, Thread.currentThread());

        // Set thread name for easier debugging.
        name = connectThread.getName();
        try
        {
            // Keeps the suffix after the last dash, so a name such as Thread-7 becomes
            // ConnectThread-7.
            connectThread.setName("ConnectThread" + name.substring(name.lastIndexOf("-")));
        }
        catch (java.lang.SecurityException e)
        {
            Trace.println(79, "SYMbolClient.createConnection - Unable to set name of thread");
        }

        if (Trace.isTracing(1))
        {
            Trace.println(1, m_ClientName + " created new ConnectThread");
        }

        connectThread.start();

        if (Trace.isTracing(1))
        {
            Trace.println(1, m_ClientName + " started running the ConnectThread");
        }

        managementPath = connectThread.waitForConnection(CONNECTION_TIMEOUT);

        if(managementPath == null)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, m_ClientName + " waitForConnection() returned null");
            }

            // The callers' catch blocks take code 10000 as a signal to try the next address.
            throw createException(10000);
        }

        if (Trace.isTracing(1))
        {
            Trace.println(1, m_ClientName + " connected to " + serverAddress.getInetAddress() + ":" + serverAddress.getPort());
        }

        try
        {
            managementPath.setTimeout(m_ProcedureTimeout.getProcTimeout(2) );

            ReturnCode bindReturnCode = new ReturnCode();

            managementPath.setAuthGenerator(m_RpcNullAuthGenerator);

            // A return other than RETCODE_OK is turned into an IOException, so the catch below
            // closes the path before rethrowing.
            managementPath.call(2, m_ControllerDescriptor, bindReturnCode);

            if(bindReturnCode.getValue() != ReturnCode.RETCODE_OK)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                            m_ClientName + " bindToController failed, ReturnCode=" + bindReturnCode.getValue()
                            + ", ControllerRef=" + Trace.bytesToString(m_ControllerRef.getRefToken()) );
                }

                throw new IOException("bindToController failed");
            }

            if (Trace.isTracing(0))
            {
                Trace.println(0, m_ClientName + " issuing RPC command "
                        + 43);
            }

            managementPath.setTimeout(m_ProcedureTimeout.getProcTimeout(43));
            // Fills the caller's saData; in dispatchOperation's procedure-43 branch, this is the
            // caller's own result object.
            managementPath.call(43, new XDRvoid(), saData);

            // Make sure this path leads to the same storage array as before.
            if ((m_SaData != null) && !JALUtil.areByteArraysEqual(m_SaData.getSaId().getWorldWideName(), saData.getSaId().getWorldWideName()))
            {
                if (Trace.isTracing(0))
                {
                    Trace.println(0, "SAIDs do not match");
                }

                // Raised as IOException, so the catch closes this path and the dispatch loop moves
                // on to another address.
                throw new IOException("Unmatched SAID");
            }

            // Reached only when no SAData was held or the world-wide names match, so the stored
            // SAData keeps the world-wide name seen first.
            m_SaData = saData;

            if (Trace.isTracing(0))
            {
                Trace.println(0, m_ClientName + " RPC command "
                        + 43 + " returned");
            }

            // Boot time is multiplied by 1000 for Date, so a value of 1000 gives a Date 1,000,000
            // ms after the epoch.
            bootTime = saData.getBootTime();

            if (bootTime != m_BootTime)
            {
                if (Trace.isTracing(0))
                {
                    Trace.println(0, m_ClientName + " Controller last rebooted: " +
                        "RTC time " + m_SimpleDateFormat.format(new Date(bootTime * 1000)));
                }

                m_BootTime = bootTime;
            }

            mgmtClassName = saData.getManagementClassName();

            // Remember the management class seen on the first connection.
            if (m_ManagementClassName == null)
            {
                m_ManagementClassName = mgmtClassName;
            }

            // A changed management class puts this client into the mismatch state.
            if (!mgmtClassName.equals(m_ManagementClassName))
            {
                Trace.println(0, Level.WARNING, "{0} Controller management class {1} has changed to {2}", m_ClientName, m_ManagementClassName, mgmtClassName);
                // The new name becomes the reference for later comparisons, and the mismatch flag
                // stays set.
                m_ManagementClassName = mgmtClassName;
                m_ManagementClassMismatch = true;
            }

            return (managementPath);
        }
        catch(IOException ex)
        {
            closeConnection(managementPath);

            throw ex;
        }
        catch(RPCError ex)
        {
            closeConnection(managementPath);

            throw ex;
        }
    } // End of createConnection.

    private synchronized void acquireReservation()
    {
        // Each waiter rechecks the count after notifyAll, and interrupts are swallowed, so the
        // thread keeps waiting; with a cap of 3, a fourth caller blocks until one of the three
        // releases.
        while(m_CurrentReservations >= MAX_CONNECTIONS)
        {
            try
            {
                if (Trace.isTracing(1))
                {
                    Trace.println(1, m_ClientName + " waiting for reservation");
                }

                wait();

                if (Trace.isTracing(1))
                {
                    Trace.println(1, m_ClientName + " returned from wait");
                }
            }
            catch(InterruptedException ex)
            {
                ;
            }
        }

        m_CurrentReservations++;

        if (Trace.isTracing(1))
        {
            Trace.println(1, m_ClientName + " acquired reservation (" + m_CurrentReservations + ")");
        }
    } // End of acquireReservation.

    private synchronized void releaseReservation()
    {
        if (Trace.isTracing(1))
        {
            Trace.println(1, m_ClientName + " releasing reservation (" + m_CurrentReservations + ")");
        }

        // Each acquire must be paired with exactly one release; otherwise waiters block forever or
        // the cap drifts.
        m_CurrentReservations--;
        notifyAll();

        Thread.yield();
    } // End of releaseReservation.

    private void closeConnection(
        SYMbolAPIClientV1                 managementPath)
    {
        if (Trace.isTracing(1))
        {
            Trace.println(1, m_ClientName + " closing connection");
        }

        try
        {
            // Any exception from close is discarded, so closing an already broken path does not
            // disturb the caller's error handling.
            managementPath.close();
        }
        catch(Exception ex)
        {
            ;
        }
    } // End of closeConnection.

    /**
     * Removes and returns the oldest idle connection, or null when the pool is empty; a null here
     * is what makes the dispatch loops open a new path.
     */
    private synchronized SYMbolAPIClientV1 dequeueIdleConnection()
    {
        SYMbolAPIClientV1	    path = null;

        if(m_IdleConnections.isEmpty())
        {
            path = null;
        }
        else
        {
            path = (SYMbolAPIClientV1)m_IdleConnections.elementAt(0);

            m_IdleConnections.removeElementAt(0);
        }

        return(path);
    } // End of dequeueIdleConnection.

    private synchronized void enqueueIdleConnection(
        SYMbolAPIClientV1                 path)
    {
        // Appends at the tail, so pooled connections are reused in the order they were returned.
        m_IdleConnections.addElement(path);
    } // End of enqueueIdleConnection.

    private ManagementOperationFailedException createException(
        int                     errorCode)
    {
        return(createExceptionWithMessage(errorCode, ""));
    } // End of createException.

    private ManagementOperationFailedException createExceptionWithMessage(
        int           errorCode,
        String        detailedMessage)
    {
        // m_SaData is still null if no connection has completed procedure 43; the controller slot
        // is attached only when a ControllerRef is present.
        ManagementOperationFailedException ex = new ManagementOperationFailedException(new JALReturnCode(errorCode), m_SaData, detailedMessage);

        if (m_ControllerRef != null)
        {
            ex.setControllerSlot(m_ControllerRef);
        }

        return(ex);

    } // End of createExceptionWithMessage method.

} // End of SYMbolClient class.
