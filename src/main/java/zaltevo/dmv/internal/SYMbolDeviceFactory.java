/*
 * Turns replies from SYMbol servers into domain graph nodes and edges for a NodeProvider, and
 * keeps checking the storage-array links in that graph. Auto discovery uses three kinds of worker
 * thread. A BroadCaster queues each replying address, plus this host's loopback addresses. A
 * BroadCasterConsumer drains that queue into at most 30 live DiscoveryThreads. Each
 * DiscoveryThread calls discoverDevices, merges the result into the provider and collects the
 * merged edges for startAutoDiscovery, which joins them all. A daemon LinkMonitor, created by
 * start(), walks the shared link-edge list round-robin and uses checkLinkPath to flip link-path
 * status and fire link-state events; remote exchanges run connect, discover or bind, read array
 * data, then close the client.
 */
package zaltevo.dmv.internal;

import zaltevo.dmv.DMVLogEvent;
import zaltevo.dmv.NetworkLinkPath;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.LinkPath;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.jrpc.RPCBroadcastReplyHandler;
import zaltevo.v1153api1.jrpc.RPCClientBroadcast;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.jrpc.XDRvoid;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAIdentifier;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

/*
    accepts the requests for the node processing
    coming from the Discovery and monitor services of the Node Provider.

*/
public class SYMbolDeviceFactory implements DeviceFactory
{
    /**
     * Total auto-discovery window in ms. It is split into a 3 s first broadcast and a (45000 -
     * 3000) / 1000 = 42 s second broadcast, and it is also the denominator of the consumer's
     * progress percentage.
     */
    public static final long AUTO_DISCOVERY_TIMEOUT = 45 * 1000;
    /**
     * Converted to whole seconds (3000 / 1000 = 3) before being handed to
     * RPCClientBroadcast.setTimeout for the first broadcast.
     */
    public static final long AUTO_DISCOVERY_TIMEOUT_FIRST_BROADCAST = 3 * 1000;
    /**
     * Used twice: for the consumer's initial 5 s pause before it drains replies, and for the
     * LinkMonitor's pause each time its round-robin position wraps back to 0.
     */
    public static final long AUTO_DISCOVERY_CONSUMER_DELAY = 5 * 1000;
    /**
     * Extra sleep the broadcaster takes only when a broadcast failed, before it marks the consumer
     * done and closes the client.
     */
    public static final long AUTO_DISCOVERY_BROADCAST_SLEEP = 10 * 1000;
    /**
     * Sleep used by the LinkMonitor only while the link-edge list is empty; the pacing of each
     * path comes from doLinkCheck instead.
     */
    public static final long TIME_BETWEEN_LINK_CHECKS = 300000; // Five minutes
    public static final long VIRTUAL_CONTROLLER_TRAY_ID = -200;

    /**
     * Percentages reported through OperationProgressEvent by refreshNode after connecting, after
     * querying and after building the result, in that order.
     */
    private static final int PROGRESS_CONNECTION_DONE = 60;
    private static final int PROGRESS_QUERY_DONE = 70;
    private static final int PROGRESS_RESULTS_DONE = 80;

    /**
     * Upper bound on live DiscoveryThreads; while the pool holds this many, the consumer leaves
     * replies queued and sleeps.
     */
    private static final int DISCOVERY_THREADPOOL_SIZE = 30;

    /**
     * Thread name prefixes; a static counter is appended to each, so successive threads are named
     * e.g. Np_auto_broadcaster0, then Np_auto_broadcaster1.
     */
    private static final String BROADCASTER_THREAD_NAME = "Np_auto_broadcaster";
    private static final String BROADCASTERCONSUMER_THREAD_NAME = "Np_auto_Consumer";
    private static final String LINK_MONITOR_THREAD_NAME = "Np_Link_Monitor";
    private static final String DISCOVERY_THREAD_NAME = "Np_Auto_Discovery";
    /**
     * Passed as-is to SYMbolConnectThread.waitForConnection by createSYMbolclient.
     */
    private static final long CONNECTION_TIMEOUT = 30 * 1000L;

    /**
     * Static, so the numbering is shared by every factory instance in the JVM; each counter is
     * post-incremented whenever a thread of its kind is built.
     */
    private static int m_BroadcasterThreadCounter = 0;
    private static int m_BroadcasterConsumerThreadCounter = 0;
    private static int m_LinkMonitorThreadCounter = 0;
    private static int m_DiscoveryThreadCounter = 0;

    // for tracing when error happen on all devices get logged into this component
    private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS = Trace.getComponent(79);

    // For tracing general information
    private static final TraceComponent TRACE_COMPONENT_NP_GENERAL = Trace.getComponent(19);

    /*
        AutoDiscoveredEdges Vector contains all
        discovered edges to be sent to Node Provider
        at the end of the Auto_Discovery process.
    */
    private Vector m_AutoDiscoveredEdges = null;

    /**
     * Edges whose from-node is an SADeviceNode, checked in turn by the LinkMonitor. setUpEdgeList
     * and DiscoveryThread fill it through addLinkEdge, which skips duplicates.
     */
    private Vector m_LinkEdgeV = null;
    /**
     * Held by processReply, cleanUp, the consumer's queue step and the DiscoveryThread's edge
     * collection and pool removal. This keeps queueing a reply, marking the consumer done and
     * taking a reply from interleaving mid-step.
     */
    private Object m_AutoDiscoveryLock = new Object();
    /**
     * Held only while the LinkMonitor picks its next edge; the network check of that edge runs
     * outside it.
     */
    private Object m_LinkMonitorLock = new Object();
    private BroadCaster m_BroadCasterThread = null;
    private boolean m_BroadCasterThreadStopped = false;
    private BroadCasterConsumer m_BroadCasterConsumerThread = null;
    /**
     * Polled by the consumer's loop condition; once it is true the consumer exits even with
     * replies still queued.
     */
    private boolean m_BroadCasterConsumerThreadStopped = false;
    private LinkMonitor m_LinkMonitorThread = null;
    /**
     * Polled at the top of each LinkMonitor iteration; stop() sets it and start() clears it.
     */
    private boolean m_LinkMonitorThreadStopped = false;
    /**
     * Receives every progress, domain-change, link-state and log event fired here, and supplies
     * the current edge graph and the preferred to-nodes.
     */
    private NodeProvider m_TheNodeProvider = null;

    // Manages the threads involved in the Auto_Discovery process
    private Hashtable m_SYmbolServerIPHashtable = null;
    /**
     * FIFO of replying server addresses: processReply appends and the consumer takes from the
     * front. m_SYmbolServerIPHashtable beside it maps each address to itself and serves only as a
     * seen-set, so an address that answers both broadcasts is queued once.
     */
    private Vector m_RepliedInetAddressQ = null;
    // This ThreadPool contains Discoverythreads
    private Vector m_DiscoveryThreadPool = null;

    /**
     * Set by stop() and cleared by start(); a LinkMonitor that dies with an exception replaces
     * itself only while this is false.
     */
    private boolean m_IsStopped = false;

    /**
     * Only allocates the shared collections and keeps the provider; no thread runs until start()
     * or startAutoDiscovery() is called.
     */
    public SYMbolDeviceFactory(NodeProvider theNodeProvider)
    {
        Trace.println(19, Level.INFO,
                "Entering SYMbolDeviceFactory.SYMbolDeviceFactory()");
        m_LinkEdgeV = new Vector();
        m_RepliedInetAddressQ = new Vector();
        m_AutoDiscoveredEdges = new Vector();
        m_DiscoveryThreadPool = new Vector();
        m_SYmbolServerIPHashtable = new Hashtable();

        m_TheNodeProvider = theNodeProvider;
        Trace.println(19, Level.INFO,
                "Exiting SYMbolDeviceFactory.SYMbolDeviceFactory()");

    }

    /**
     * Discover SYMbol servers on the network. The RPCClient's broadcasting facility is used to send
     * a request out on all attached subnets; the loopback addresses of this host are queued as well.
     * Every server that replies is queried individually for its devices by a DiscoveryThread, and each
     * discovered device is sent through its own DomainChangeEvent.<br>
     *
     * Two broadcasts are sent: after the first one the client blocks for 3 seconds, after the second
     * one for another 42 seconds. If a broadcast fails, the broadcaster sleeps another 10 seconds
     * before releasing the client. This method waits until the broadcaster and consumer threads
     * have finished.<br>
     *
     * Returns null if an auto discovery is already running or if no edges were discovered.
     */
    @Override
    public Edge[] startAutoDiscovery()
    {
        Edge[] newEdges = null;
        Trace.println(19, Level.INFO,
                "Entering SYMbolDeviceFactory.startAutoDiscovery()");

        // Check to see if this is a new discovery
        if (m_BroadCasterThread != null && m_BroadCasterThread.isAlive())
        {
            // return now to avoid this control flow to be broken
            return null;
        }
        else
        {
            // Dropping the previous threads and clearing the queue, seen-set, collected edges and
            // pool means addresses that replied in an earlier run are queued and discovered again
            // rather than filtered as already seen.
            m_BroadCasterThread = null;
            m_BroadCasterConsumerThread = null;
            if (m_AutoDiscoveredEdges.isEmpty() != true)
            {
                m_AutoDiscoveredEdges.removeAllElements();
            }
            if (false == m_RepliedInetAddressQ.isEmpty())
            {
                m_RepliedInetAddressQ.removeAllElements();
            }
            m_SYmbolServerIPHashtable.clear();
            synchronized (m_DiscoveryThreadPool)
            {
                if (m_DiscoveryThreadPool.isEmpty() != true)
                {
                    m_DiscoveryThreadPool.removeAllElements();
                }
            }

        }
        // A previous stop() leaves these flags true, and a consumer started with its flag set
        // would leave its loop at once, so they are cleared before the threads are built.
        m_BroadCasterThreadStopped = false;
        m_BroadCasterConsumerThreadStopped = false;
        // Both threads exist before either starts, since BroadCaster.cleanUp calls shutDown on
        // m_BroadCasterConsumerThread.
        m_BroadCasterThread = new BroadCaster(BROADCASTER_THREAD_NAME + m_BroadcasterThreadCounter++);
        m_BroadCasterConsumerThread = new BroadCasterConsumer(
                BROADCASTERCONSUMER_THREAD_NAME + m_BroadcasterConsumerThreadCounter++);

        // Run the RPC broadcast thread at the highest priority possible.
        try
        {
            // setPriority can throw, for example a SecurityException; the failure is only logged
            // and the broadcaster still starts at its default priority.
            m_BroadCasterThread.setPriority(Thread.MAX_PRIORITY);
        }
        catch (Exception ex)
        {
            Trace.printStackTrace(79, Level.SEVERE, ex);
        }
        m_BroadCasterThread.start();
        m_BroadCasterConsumerThread.start();

        try
        {
            // The consumer only ends once the broadcaster's cleanUp has marked it done and the
            // queue is empty, or once it is stopped. After both joins no new DiscoveryThread can
            // be added, so the pool snapshot taken next holds every thread still running.
            m_BroadCasterThread.join();
            m_BroadCasterConsumerThread.join();
            // the consumer has handed each reply to a discovery thread: wait for their edges
            Object[] discoveryThreads = m_DiscoveryThreadPool.toArray();
            // Joining a thread that has already finished returns at once. Threads that removed
            // themselves before the snapshot have already added their edges.
            for (int i = 0; i < discoveryThreads.length; i++)
            {
                ((Thread) discoveryThreads[i]).join();
            }
        }
        catch (InterruptedException ie)
        {
            // An interrupt ends the waiting early; whatever edges were collected up to then are
            // still returned.
            Trace.println(79, Level.SEVERE, " Thread join caught interruption exception.");
            Trace.printStackTrace(79, Level.SEVERE, ie);
        }

        /* Collect the edges added by the discovery threads */

        if (m_AutoDiscoveredEdges.size() > 0)
        {
            // copyInto fills the array in insertion order, that is, the order in which
            // DiscoveryThreads merged their results. An empty list leaves newEdges null.
            newEdges = new Edge[m_AutoDiscoveredEdges.size()];
            m_AutoDiscoveredEdges.copyInto(newEdges);
        }
        Trace.println(19, Level.INFO,
                "Exiting SYMbolDeviceFactory.startAutoDiscovery()");
        return newEdges;
    }

    /**
     * Refreshes the given node, and all of its children if it is an Agent. null
     * will be returned if nothing was discovered.
     */
    @Override
    public DomainNode[] refreshNode(DomainNode serverNode)
            throws NodeProviderException
    {
        DomainNode[] retValue = null;

        int index = 0;
        InetAddress currentIp = null;
        InetAddress[] serverIps = null;
        DiscoveryResponse discoveryResponse = null;
        SYMbolAPIClientV1 theSymbolServer = null;
        OperationProgressEvent progressEvent = null;
        Trace.println(19, Level.INFO, "Entering SYMbolDeviceFactory.refreshNode()");

        // Treat a ServerNode differently in case it has multi-ip addresses
        serverIps = (InetAddress []) (( ServerNode ) serverNode).getNodeInfo();
        // Each address of the server node is tried in turn, and the first one that yields a
        // non-null DiscoveryResponse decides the result. With addresses A and B where A fails to
        // connect, B is tried, and only a failure on B is reported with the 100 progress event and
        // rethrown.
        for ( index = 0; index < serverIps.length; index++ )
        {
            currentIp = serverIps[ index ];

            try
            {
                theSymbolServer = createSYMbolclient( currentIp );
            }
            catch ( NodeProviderException ne )
            {
                // index + 1 < length means another address remains, so the error is swallowed; on
                // the last address it is propagated to the caller.
                if ( index + 1 < serverIps.length )
                {
                    // Will process other ips associated with the ServerNode
                    continue;
                }
                progressEvent = new OperationProgressEvent( serverNode, 100, 2 );
                m_TheNodeProvider.fireOperationProgressEvent( progressEvent );
                throw ne;
            }

            progressEvent = new OperationProgressEvent(serverNode, PROGRESS_CONNECTION_DONE, 1);
            m_TheNodeProvider.fireOperationProgressEvent(progressEvent);

            try
            {
                discoveryResponse = queryResponse( theSymbolServer );
            }
            catch ( NodeProviderException ne )
            {
                // The client was already opened here, so it is closed before moving on or
                // rethrowing.
                closeSYMbolConnection( theSymbolServer );
                if ( index + 1 < serverIps.length )
                {
                    // Will process other ips associated with the ServerNode
                    continue;
                }
                progressEvent = new OperationProgressEvent( serverNode, 100, 2 );
                m_TheNodeProvider.fireOperationProgressEvent( progressEvent );
                throw ne;
            }

            if ( null != discoveryResponse )
            {
                progressEvent = new OperationProgressEvent(serverNode, PROGRESS_QUERY_DONE, 1);
                m_TheNodeProvider.fireOperationProgressEvent(progressEvent);

                try
                {
                    // The finally closes the client even when processResponse throws; that
                    // exception then leaves refreshNode without the 80 progress event.
                    retValue = processResponse( theSymbolServer, discoveryResponse, currentIp );
                }
                finally
                {
                    closeSYMbolConnection( theSymbolServer );
                }

                progressEvent = new OperationProgressEvent(serverNode, PROGRESS_RESULTS_DONE, 1);
                m_TheNodeProvider.fireOperationProgressEvent(progressEvent);
                Trace.println(19, Level.INFO, "Exiting SYMbolDeviceFactory.refreshNode()");
                return retValue;
            }

            // A null response closes this client and falls through to the next address. If every
            // address answers null, the loop ends and the method returns null.
            closeSYMbolConnection( theSymbolServer );
            // Will process other ips associated with the ServerNode
            Trace.println( 79, Level.SEVERE,
                           "Query Response from " + currentIp.getHostAddress() + " was null" );
        }

        Trace.println(19, Level.INFO, "Exiting SYMbolDeviceFactory.refreshNode()");
        return retValue;
    }

    /**
     * Refreshes the given array node
     */
    @Override
    public void refreshArray( SADeviceNode array )
    {
        boolean linkUp = false;
        Edge edge = null;
        Edge[] outEdges = null;
        SALinkPathImpl linkPath = null;
        LinkAndControllerState linkAndControllerState = null;
        SALinkPathImpl[] linkPaths = null;
        NodeLinkStateChangeEvent linkEvent = null;

        // Get the link paths for the array node
        linkPaths = array.getLinkPathList();
        // A path whose stored status is 0 counts as up. Only the down-to-up transition is handled
        // here: a path stored as up that no longer answers is left unchanged by this method.
        for (int i = 0; i < linkPaths.length; i++)
        {
            linkPath = linkPaths[i];

            // Check their status
            linkUp = linkPath.getLinkPathStatus() == 0;

            // Check the link path
            linkAndControllerState = checkLinkPath( linkPath );
            if ( linkAndControllerState.mI_IsLinkUp && !linkUp )
            {
                // Go find the out edges for array
                outEdges = array.getConnectivity().getOutEdges();
                for (int j = 0; j < outEdges.length; j++)
                {
                    edge = outEdges[j];

                    // Find it's link path and set the status to up
                    if (edge.hasLinkPath(linkPath))
                    {
                        // Every out-edge that carries this path gets the status set and its own
                        // edge status recomputed, and one link-state event is fired per matching
                        // edge.
                        linkPath.setLinkPathStatus(0);
                        edge.updateEdgeStatus();
                        linkEvent = new NodeLinkStateChangeEvent(0, edge);
                        m_TheNodeProvider.fireNodeLinkStateChangeEvent(linkEvent);
                    }
                }
            }

            // Node status is refreshed from the fresh array data whenever the check succeeded,
            // even if the link status did not change. A failed check returns null SAData and
            // leaves the node untouched.
            if ( linkAndControllerState.mI_SAData != null )
            {
                array.updateNodeStatus( linkAndControllerState.mI_SAData );
            }
        }
    }

    /**
     * Vector.contains uses equals, so adding an edge that is already monitored does nothing; the
     * contains test and the add are two separate steps.
     */
    void addLinkEdge(Edge edge)
    {
        if (m_LinkEdgeV.contains(edge) != true)
        {
            m_LinkEdgeV.addElement(edge);
        }
    }

    /**
     * Returns false when the edge was not in the monitored list.
     */
    boolean removeLinkEdge(Edge edge)
    {
        return m_LinkEdgeV.removeElement(edge);
    }

    /**
     * Creates the SYMbol client to be used to communicate with the SYMbol Server and returns it.
     * SYMbolAPIClientV1 creation in a separate thread. If waitForConnection() is not unblocked
     * within specified number of seconds an exception is thrown, expected the remote server
     * side not existed or there is some network down issue
     */
    SYMbolAPIClientV1 createSYMbolclient( InetAddress ip ) throws NodeProviderException
    {
        SYMbolAPIClientV1 retValue = null;
        SYMbolConnectThread connectThread = null;
        String name = null;
        String callingThreadName = null;

        Trace.println( 19, Level.INFO,
                       "Entering SYMbolDeviceFactory.createSYMbolclient()" );
        // The calling thread is passed to the connect thread, and the connect thread is named
        // after the caller, e.g. Np_Auto_Discovery3-SYMbolConnectionThread, which ties its trace
        // lines to the requester.
        connectThread = new SYMbolConnectThread( ip, Thread.currentThread() );
        callingThreadName = Thread.currentThread().getName();
        name = callingThreadName + "-SYMbolConnectionThread";
        try
        {
            connectThread.setName( name );
        }
        catch ( SecurityException se )
        {
            Trace.println( 79, Level.SEVERE, " thread set name threw exception" );
            Trace.printStackTrace( 79, Level.SEVERE, se );
        }
        Trace.println( 19, Level.INFO,
                       " created new SYMbolConnectThread: " + name );
        connectThread.start();
        Trace.println( 19, Level.INFO,
                       callingThreadName + " started running the ConnectThread" );
        try
        {
            // Blocks until the connect thread delivers a client or the wait ends. An RPCError maps
            // to RPC_CONNECTION_ERROR and any other exception to NETWORK_CONNECTION_ERROR.
            retValue = connectThread.waitForConnection( CONNECTION_TIMEOUT );
        }
        catch ( RPCError ex )
        {
            Trace.printStackTrace( 79, Level.SEVERE, ex );
            throw new NodeProviderException( NodeProviderException.RPC_CONNECTION_ERROR );
        }
        catch ( Exception e )
        {
            Trace.printStackTrace( 79, Level.SEVERE, e );
            throw new NodeProviderException( NodeProviderException.NETWORK_CONNECTION_ERROR );
        }

        // A null result is also reported as NETWORK_CONNECTION_ERROR, so this method never returns
        // null and callers use the client without a null check.
        if ( retValue == null )
        {
            Trace.println( 79, Level.SEVERE, callingThreadName
                           + " waitForConnection() returned null" );
            throw new NodeProviderException( NodeProviderException.NETWORK_CONNECTION_ERROR );
        }

        Trace.println( 19, Level.INFO,
                       "Exiting SYMbolDeviceFactory.createSYMbolclient()" );
        return retValue;
    }

    /**
     * Queries the SYMbol server for a DiscoveryResponse
     */
    DiscoveryResponse queryResponse( SYMbolAPIClientV1 theSymbolServer ) throws NodeProviderException
    {
        DiscoveryResponse retValue = null;

        Trace.println( 19, Level.INFO, "Entering SYMbolDeviceFactory.queryResponse()" );
        try
        {
            Trace.println( 19, Level.INFO,
                           "Attempting to get the discoveryResponse from " + theSymbolServer );
            // Only RPCError and IOException are translated; a null response is passed through, and
            // refreshNode and getSAData check for it.
            retValue = theSymbolServer.discoverControllers();
        }
        catch ( RPCError re )
        {
            Trace.printStackTrace( 79, Level.SEVERE, re );
            throw new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
        }
        catch ( IOException ioEx )
        {
            Trace.printStackTrace( 79, Level.SEVERE, ioEx );
            throw new NodeProviderException( NodeProviderException.SYMBOL_CALL_NETWORK_ERROR );
        }

        Trace.println( 19, Level.INFO, "Exiting SYMbolDeviceFactory.queryResponse()" );
        return retValue;
    }

    /**
     * Builds up the nodes
     */
    DomainNode[] processResponse( SYMbolAPIClientV1 theSymbolServer, DiscoveryResponse discoveryResponse,
                                  InetAddress ip ) throws NodeProviderException
    {
        boolean fromAgent = false;
        ServerNode theServer = null;
        Connectivity theConnectivity = null;
        NetworkLinkPath serverLink = null;
        Edge theServerEdge = null;
        DomainNode[] retValue = null;
        AccessibleController dmInfo = null;
        SAData saData = null;
        SAandControllerInfo saController = null;
        byte[] agentId = null;
        int numSymbolServers = 0;
        int index = 0;
        ControllerDescriptor thisCtlDes = null;
        NodeProviderException deferedException = null;
        Edge[] outEdge = null;
        Edge theEdge = null;
        Enumeration nodeList = null;
        SADeviceNode theDeviceNode = null;
        SALinkPathImpl arrayLink = null;
        Vector deviceNodeQ = new Vector();
        // Resolved once and reused as the host name of every link path and of the ServerNode
        // created below.
        String hostName = ip.getHostName();
        Trace.println( 19, Level.INFO, "Entering SYMbolDeviceFactory.processResponse()" );

        // Resource string handed to DmvUtilities.isArrayDiscoveryManageable, which decides which
        // arrays are kept.
        String customizedApolloClient = Resource.getString( "CUSTOMIZED_APOLLO_CLIENT" );

        // If the discoveryResponse came from an Agent
        fromAgent = discoveryResponse.getResponseFromAgent();
        // For an agent, a ServerNode is created first and sits at index 0 of the result. Its
        // single out-edge carries a NetworkLinkPath to the agent's address, and each array kept
        // later is attached to it as an in-edge.
        if ( fromAgent )
        {
            Trace.println( 19, Level.INFO, "Query Response was from an a Server." );
            agentId = discoveryResponse.getAgentId();
            theServer = new ServerNode( m_TheNodeProvider, ip, hostName, agentId );
            serverLink = new NetworkLinkPath( ip, 0 );
            theServerEdge = new Edge( m_TheNodeProvider, theServer, null );
            theServerEdge.addLinkPath( serverLink );
            outEdge = new Edge[ 1 ];
            outEdge[ 0 ] = theServerEdge;
            theConnectivity = new Connectivity( null, outEdge );

            // update serverNode information
            theServer.setConnectivity( theConnectivity );
            deviceNodeQ.addElement( theServer );
        }

        // Each AccessibleController in the response is handled on its own. A failure on one is
        // remembered in deferedException and the loop moves on, except for CONNECTION_LOST, which
        // stops the loop at once.
        numSymbolServers = discoveryResponse.getControllers().length;
        for ( index = 0; index < numSymbolServers; index++ )
        {
            dmInfo = discoveryResponse.getControllers()[ index ];

            // Descriptor built from the controller's SaId and reference; it goes into the link
            // path, so checkLinkPath and getSAData can bind to this controller later.
            thisCtlDes = new ControllerDescriptor();
            thisCtlDes.setSaId( dmInfo.getSaId() );
            thisCtlDes.setControllerRef( dmInfo.getThisController() );

            Trace.println( 19, Level.INFO,
                           "Processing the AccessibleController structure for " +ip.getHostAddress() +
                           "\n\tSaId: " + BytesToHexString.getHexString( dmInfo.getSaId().getWorldWideName() ) +
                           "\n\tControllerRef: "+
                           BytesToHexString.getHexString( dmInfo.getThisController().getRefToken() ) );

            try
            {
                // Binds to this controller and reads its array data. A refused bind yields null,
                // and the controller is skipped without recording an error.
                saData = getSADataFor( theSymbolServer, discoveryResponse.getControllers()[ index ] );
                if ( saData == null )
                {
                    continue;
                }
            }
            catch ( RPCError rpcError )
            {
                // Matched on the exact message text; breaking here keeps the nodes already built
                // and skips the remaining controllers.
                if ( rpcError.getMessage().equals( "CONNECTION_LOST" ) )
                {
                    Trace.println( 19, Level.INFO,
                                   "Connection lost to the array " + ip.getHostAddress() );
                    break;
                }
                Trace.printStackTrace( 79, Level.SEVERE, rpcError );
                deferedException = new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
                continue;
            }
            catch ( Exception ex )
            {
                Trace.printStackTrace( 79, Level.SEVERE, ex );
                deferedException = new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
                continue;
            }

            if ( saData != null )
            {
                Trace.println( 19, Level.INFO,
                               "saData.getArrayAttributes length is " +saData.getArrayAttributes().length );

                if ( saData.getArrayAttributes().length != 0 )
                {
                    for ( int i = 0; i < saData.getArrayAttributes().length; i++ )
                    {
                        Trace.println( 19, Level.INFO,
                                       "saData.getArrayAttributes()[" + i + "] is " +
                                       saData.getArrayAttributes()[ i ] );
                    }
                }

                // only add controllers that have customized client that a DM can manage
                if ( !DmvUtilities.isArrayDiscoveryManageable( saData, customizedApolloClient ) )
                {
                    // A non-manageable array also sets the deferred error, so a direct response in
                    // which every array is filtered out ends in SYMBOL_CALL_RPC_ERROR rather than
                    // null.
                    deferedException = new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
                    continue;
                }

                // Pairs the array data with the controller it was read from; every SADeviceNode
                // below is built from this pair.
                saController = new SAandControllerInfo( saData, dmInfo );
                if ( fromAgent )
                {
                    // SADeviceNode equality decides duplicates. When a second controller of the
                    // same array answers through the agent, the existing node absorbs the new
                    // state through updateStates and is not added again.
                    theDeviceNode = new SADeviceNode( m_TheNodeProvider, saController );
                    boolean isNewNode = true;
                    arrayLink = new SALinkPathImpl( ip, hostName, thisCtlDes, 0, true );
                    Trace.println( 19, Level.INFO,
                                   "From an agent.. Created link path:" + arrayLink.toString() );

                    // Check duplicates
                    nodeList = deviceNodeQ.elements();
                    while ( nodeList.hasMoreElements() )
                    {
                        // Find if it is in the deviceNodeQ already
                        DomainNode currentNode = (DomainNode) nodeList.nextElement();
                        if ( true == currentNode.equals( theDeviceNode ) )
                        {
                            currentNode.updateStates( theDeviceNode );
                            isNewNode = false;
                            Trace.println( 19, Level.INFO, "An existing node..." );
                            break;
                        }
                    }

                    // An edge from the array to the ServerNode is built for each kept controller,
                    // duplicate or not, and addInEdge is called on the server once per such
                    // controller.
                    theEdge = new Edge( m_TheNodeProvider, theDeviceNode, theServer );
                    theEdge.addLinkPath( arrayLink );
                    theServer.getConnectivity().addInEdge( theEdge );
                    // Only a new node gets connectivity and a place in the result; its single
                    // out-edge is the edge to the server.
                    if ( isNewNode == true )
                    {
                        outEdge = new Edge[ 1 ];
                        outEdge[ 0 ] = theEdge;
                        theConnectivity = new Connectivity( null, outEdge );

                        // update the information for theDeviceNdoe
                        theDeviceNode.setConnectivity( theConnectivity );
                        deviceNodeQ.addElement( theDeviceNode );
                        Trace.println( 19, Level.INFO,
                                       "A new SADeviceNode: " + theDeviceNode );
                    }
                }
                else
                {
                    // Without an agent no duplicate check is made, so two controllers of the same
                    // array give two separate nodes, each with one out-edge whose to-node is null.
                    theDeviceNode = new SADeviceNode( m_TheNodeProvider, saController );
                    // Not from an Agent: the array gets its own edge without a server node.
                    arrayLink = new SALinkPathImpl( ip, hostName, thisCtlDes, 0, false );
                    Trace.println( 19, Level.INFO,
                                   "Not from agent -- Create linkPath: " + arrayLink.toString() );
                    theEdge = new Edge( m_TheNodeProvider, theDeviceNode, null );
                    theEdge.addLinkPath( arrayLink );
                    outEdge = new Edge[ 1 ];
                    outEdge[ 0 ] = theEdge;
                    theConnectivity = new Connectivity( null, outEdge );

                    // update the information for theDeviceNdoe
                    theDeviceNode.setConnectivity( theConnectivity );
                    deviceNodeQ.addElement( theDeviceNode );
                }
            }
        }

        // An agent response always leaves at least the ServerNode in the queue, so
        // deferedException is thrown only for a direct response in which no array was kept. A
        // direct response listing no controllers returns null.
        deviceNodeQ.trimToSize();
        if ( deviceNodeQ.size() > 0 )
        {
            retValue = new DomainNode[ deviceNodeQ.size() ];
            deviceNodeQ.copyInto( retValue );
        }
        else if ( deferedException != null )
        {
            throw deferedException;
        }
        Trace.println( 19, Level.INFO, "Exiting SYMbolDeviceFactory.processResponse()" );
        return retValue;
    }

    /**
     * User initiated discovery of managed devices. This method attempts to discover all devices accessible through
     * the requested host.
     *
     * @param ip InetAddress of the host to query
     * @return An array of DomainNode objects. If the host was an agent, the first node is its ServerNode.
     *         If no devices were discovered, null is returned.
     */
    @Override
    public DomainNode[] discoverDevices( InetAddress ip ) throws NodeProviderException
    {
        DiscoveryResponse discoveryResponse = null;
        SYMbolAPIClientV1 theSymbolServer = null;
        DomainNode[] retNodes = null;

        Trace.println( 19, Level.INFO,
                       "Entering SYMbolDeviceFactory.discoverDevices()" );

        try
        {
            // Connection errors are rethrown unchanged; no client exists yet, so there is nothing
            // to close.
            theSymbolServer = createSYMbolclient( ip );
        }
        catch ( NodeProviderException npe )
        {
            Trace.printStackTrace( 79, Level.SEVERE, npe );
            throw npe;
        }

        try
        {
            discoveryResponse = queryResponse( theSymbolServer );
        }
        catch ( NodeProviderException npe )
        {
            Trace.printStackTrace( 79, Level.SEVERE, npe );
            // From here on a client is open, and each failure path closes it before rethrowing.
            closeSYMbolConnection( theSymbolServer );
            throw npe;
        }

        try
        {
            retNodes = processResponse( theSymbolServer, discoveryResponse, ip );
        }
        catch ( NodeProviderException npe )
        {
            closeSYMbolConnection( theSymbolServer );
            throw npe;
        }

        // let's close any connections to this client
        try
        {
            // Calls close() directly rather than closeSYMbolConnection, so a failure to close is
            // not even logged.
            theSymbolServer.close();
        }
        catch ( Exception ioEx )
        {
            // We don't care if there's an exception here because we have the
            // host data that should be in the system now.
        }

        Trace.println( 19, Level.INFO, "Exiting SYMbolDeviceFactory.discoverDevices()" );
        return retNodes;
    }

    /**
     * Dumb wrapper to pass two things back from  checkLinkPath (boolean, and SADATA)
     */
    class LinkAndControllerState
    {
        /**
         * True only when bind, ping and the SaId comparison all succeeded; in that case mI_SAData
         * holds the array data just read, otherwise it is null.
         */
        boolean mI_IsLinkUp = false;
        SAData mI_SAData = null;

        LinkAndControllerState( boolean isLinkUp, SAData saData )
        {
            mI_IsLinkUp = isLinkUp;
            mI_SAData = saData;
        }
    }

    /**
     * This function does all the work of checking the linkPath
     */
    LinkAndControllerState checkLinkPath( SALinkPathImpl thePath )
    {
        LinkAndControllerState retValue = null;
        SYMbolAPIClientV1 theSymbolServer = null;
        SAData currentSAData = null;
        // The address and descriptor come from the path itself, so an address updated by the
        // LinkMonitor's DNS check is used on the next check.
        InetAddress ip = thePath.getIPAddress();
        ReturnCode retCode = null;
        ControllerDescriptor theCtlDes = thePath.getCtlDes();

        Trace.println( 20, Level.INFO,
                       "Entering SYMbolDeviceFactory.checkLinkPath(SALinkPath) " + thePath );
        try
        {
            Trace.println( 20, Level.INFO,
                           "Checking the status for the given SALinkPath object" + thePath );
            // Unlike createSYMbolclient, the client is built directly on the calling thread with
            // no separate connect thread. The client type comes from the zaltevo.http.client.type
            // system property.
            theSymbolServer = new SYMbolAPIClientV1( ip, SYMbolAPIConstants.PORT, true,
                                                     System.getProperty( "zaltevo.http.client.type", "" ) );
            retCode = theSymbolServer.bindToController( theCtlDes );
        }
        catch ( Exception e )
        {
            // Any failure while building the client or binding means the path is reported down; no
            // exception leaves this method.
            Trace.println( 79, Level.SEVERE,
                           "SYMbolDeviceFactory.checkLinkPath threw Exception: " + e.getMessage() );
            if ( theSymbolServer != null )
            {
                closeSYMbolConnection( theSymbolServer );
            }
            retValue = new LinkAndControllerState( false, null );

            // No need to throw an exception at this point, just tell the caller we couldn't
            // talk to the array.
            return retValue;
        }
        // A non-OK bind result is likewise reported as down, after closing the client.
        if ( retCode.getValue() != ReturnCode.RETCODE_OK )
        {
            Trace.println( 20, Level.SEVERE, "Could not bind to the controller" );
            closeSYMbolConnection( theSymbolServer );
            retValue = new LinkAndControllerState( false, null );
            return retValue;
        }

        // If it's in lockdown, the ping fails with PROC_UNAVAILABLE. That still counts as
        // reachable, since we are only checking whether the network path works.
        try
        {
            // If pingController throws PROC_UNAVAILABLE, retCode is not reassigned and still holds
            // the OK bind result, so the check below passes and the path goes on to the SaId
            // comparison.
            retCode = theSymbolServer.pingController();
        }
        catch ( Exception e )
        {
            // The null guard skips equals for an exception without a message; any failure other
            // than PROC_UNAVAILABLE reports the path as down.
            if ( e.getMessage() != null && e.getMessage().equals( "PROC_UNAVAILABLE" ) )
            {
                // PROC_UNAVAILABLE will be returned if the controller is in
                // LOCKDOWN state
                Trace.println( 20, Level.INFO, "Return code is PROC_UNAVAILABLE for Controller " + ip
                                + " Controller might be in Locked-down State" );
            }
            else
            {
                Trace.printStackTrace( 79, Level.SEVERE, e );
                closeSYMbolConnection( theSymbolServer );
                retValue = new LinkAndControllerState( false, null );
                return retValue;
            }
        }
        if ( retCode.getValue() != ReturnCode.RETCODE_OK )
        {
            Trace.println( 20, Level.SEVERE, "Could not ping to the controller" );
            closeSYMbolConnection( theSymbolServer );
            retValue = new LinkAndControllerState( false, null );
            return retValue;
        }

        // if we are pinged sucessfully, also check the SAData to make sure they havent
        // recreate their storage array and thus the SaId is different.
        try
        {
            currentSAData = theSymbolServer.getSAData();
        }
        catch ( Exception ex )
        {
            Trace.printStackTrace( 79, Level.SEVERE, ex );
            closeSYMbolConnection( theSymbolServer );
            retValue = new LinkAndControllerState( false, null );
            return retValue;
        }
        // ensure that the wwn is acceptable, otherwise we should return false;
        if ( !InternalUtilities.areByteArraysEqual( currentSAData.getSaId().getWorldWideName(), thePath.getSAId() ) )
        {
            // A different storage array answers on this path; report the link as down.
            Trace.println( 79, Level.SEVERE, "SAid has changed for the array!!\n" + thePath );
            // The client is closed before each return, so a check leaves no connection open.
            closeSYMbolConnection( theSymbolServer );
            retValue = new LinkAndControllerState( false, null );
            return retValue;
        }

        closeSYMbolConnection( theSymbolServer );
        // Only a successful check carries SAData, which refreshArray and the LinkMonitor use to
        // refresh the node status.
        retValue = new LinkAndControllerState( true, currentSAData );
        Trace.println( 19, Level.INFO,
                       "Exiting SYMbolDeviceFactory.checkLinkPath(SALinkPath) " );
        return retValue;
    }
    

    /**
     * Reads the storage array data of the given controller through the given address,
     * after checking that the array id still matches.
     */
    SAData getSAData( InetAddress deviceIp, ControllerDescriptor theCtlDes ) throws NodeProviderException
    {
        DiscoveryResponse discoveryResponse = null;
        SYMbolAPIClientV1 theSymbolServer = null;
        ReturnCode retCode = null;
        SAData saData = null;
        SAIdentifier newSaId = null;
        
        TRACE_COMPONENT_NP_GENERAL.println( Level.INFO, "Entering getSAData, InetAddress {0}, controller WWN {1}",
                deviceIp.getHostAddress(), 
                BytesToHexString.getHexString( theCtlDes.getSaId().getWorldWideName() ) );

        try
        {
            // createSYMbolclient never returns null, so theSymbolServer is null in the catch only
            // when connecting failed; a failed query still closes the open client.
            theSymbolServer = createSYMbolclient( deviceIp );
            discoveryResponse = queryResponse( theSymbolServer );
        }
        
        catch ( NodeProviderException npe )
        {
            TRACE_COMPONENT_ALL_ERRORS.printStackTrace( Level.SEVERE, npe );
            if ( theSymbolServer != null )
            {
                closeSYMbolConnection( theSymbolServer );
            }
            throw npe;
        }
        
        // A null response is raised as an InternalError, not a NodeProviderException, so it passes
        // through callers that catch only the checked exception.
        if ( null == discoveryResponse )
        {
            TRACE_COMPONENT_ALL_ERRORS.println( Level.SEVERE,
                    "Query response from {0} was null", deviceIp.getHostAddress() );
            
            InternalError ie = new InternalError( "SYMbol call discoverControllers() returns null discoveryResponse"
                    + deviceIp.getHostAddress() );
            
            TRACE_COMPONENT_ALL_ERRORS.printStackTrace( Level.SEVERE, ie );
            closeSYMbolConnection( theSymbolServer );
            throw ie;
        }
        
        // Through an agent several arrays may be listed, so one matching entry is enough. With
        // three arrays behind the agent and the wanted one listed second, the loop stops at the
        // second with match true.
        if ( discoveryResponse.getResponseFromAgent() )
        {
            boolean match = false;
            
            for ( AccessibleController accessibleControllers : discoveryResponse.getControllers() )
            {
                newSaId = accessibleControllers.getSaId();
                
                // Make sure the saId matches the saId of the controller
                if ( InternalUtilities.areByteArraysEqual(
                        newSaId.getWorldWideName(), 
                        theCtlDes.getSaId().getWorldWideName() ) )
                {
                    match = true;
                    break;
                }
            }
            
            if ( !match )
            {
                TRACE_COMPONENT_ALL_ERRORS.println( Level.SEVERE,
                        "No saId on the in-band host {0} match the existing Id of the controller: {1}",
                        deviceIp.getHostAddress(),
                        BytesToHexString.getHexString( theCtlDes.getSaId().getWorldWideName() ) );

                closeSYMbolConnection( theSymbolServer );
                throw new NodeProviderException( NodeProviderException.NODE_UNRESPONSIVE );
            }
        }
        else // Not from an agent.
        {
            // Find the matching controller . Should be just one
            for ( AccessibleController accessibleControllers : discoveryResponse.getControllers() )
            {
                // When the array is attached directly, every listed entry must carry the expected
                // SaId, and the first one that differs fails the call with NODE_UNRESPONSIVE. An
                // empty list passes this check.
                newSaId = accessibleControllers.getSaId();
                
                // Make sure the saId matches the saId of the controller
                if ( !InternalUtilities.areByteArraysEqual(
                        newSaId.getWorldWideName(), 
                        theCtlDes.getSaId().getWorldWideName() ) )
                {

                    TRACE_COMPONENT_ALL_ERRORS.println( Level.SEVERE,
                            "The saId on the controller has changed || new saId: {0} || existing saId: {1}",
                            BytesToHexString.getHexString( newSaId.getWorldWideName() ),
                            BytesToHexString.getHexString( theCtlDes.getSaId().getWorldWideName() ) );

                    // Can't act on this controller if the saId does not match
                    closeSYMbolConnection( theSymbolServer );
                    throw new NodeProviderException( NodeProviderException.NODE_UNRESPONSIVE );
                }
            }
        }
            
        try
        {
            // The bind selects the controller whose array data getSAData then reads.
            retCode = theSymbolServer.bindToController( theCtlDes );
        }
        
        catch ( Exception e )
        {
            TRACE_COMPONENT_ALL_ERRORS.printStackTrace( Level.SEVERE, e );
            closeSYMbolConnection( theSymbolServer );
            throw new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
        }

        if ( retCode.getValue() != ReturnCode.RETCODE_OK )
        {
            closeSYMbolConnection( theSymbolServer );
            TRACE_COMPONENT_ALL_ERRORS.println( Level.SEVERE,
                    "Bind to controller returned: {0}", retCode.getValue() );

            throw new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
        }

        try
        {
            saData = theSymbolServer.getSAData();
        }
        
        catch ( Exception e )
        {
            TRACE_COMPONENT_ALL_ERRORS.printStackTrace( Level.SEVERE, e );
            closeSYMbolConnection( theSymbolServer );
            throw new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
        }

        // The SaId is checked again on the data actually read. A mismatch at this stage is
        // reported as SYMBOL_CALL_RPC_ERROR, not NODE_UNRESPONSIVE.
        if ( !InternalUtilities.areByteArraysEqual( 
                saData.getSaId().getWorldWideName(),
                theCtlDes.getSaId().getWorldWideName() ) )
        {
            TRACE_COMPONENT_ALL_ERRORS.println( Level.SEVERE,
                    "SaId changed when getting storage array data || IP: {0} || Controller: {1}",
                    deviceIp.getHostAddress(), theCtlDes );

            // Can't act on this controller if the saId does not match
            closeSYMbolConnection( theSymbolServer );
            throw new NodeProviderException( NodeProviderException.SYMBOL_CALL_RPC_ERROR );
        }
        
        // The client is closed on success as well; the caller receives only the SAData.
        closeSYMbolConnection( theSymbolServer );
        TRACE_COMPONENT_NP_GENERAL.println( Level.INFO, "Method execution complete" );
        return saData;
    }

    /**
     * Seeds the monitored edge list from the provider's current graph, keeping only edges whose
     * from-node is an SADeviceNode. Duplicates are dropped by addLinkEdge, and a null edge array
     * adds nothing.
     */
    private void setUpEdgeList()
    {
        Edge[] graphEdges = null;
        Edge currentEdge = null;
        int index = 0;

        graphEdges = m_TheNodeProvider.getEdges();
        Trace.println( 20, Level.INFO, "Entering SYMbolDeviceFactory.setUpEdgeList()" );

        if ( graphEdges != null )
        {
            for ( index = 0; index < graphEdges.length; index++ )
            {
                currentEdge = graphEdges[ index ];
                if ( currentEdge.getFromNode() instanceof SADeviceNode )
                {
                    addLinkEdge( currentEdge );
                }
            }
        }
        Trace.println( 19, Level.INFO, "Exiting SYMbolDeviceFactory.setUpEdgeList()" );
    }

    /**
     * starts the provider's service.
     */
    @Override
    public void start()
    {
        Trace.println( 19, Level.INFO, "Entering SYMbolDeviceFactory.start()" );
        m_IsStopped = false;
        m_LinkMonitorThreadStopped = false;
        // A null monitor means this is the first start, so the edge list is seeded only then. A
        // later start replaces a dead monitor and keeps whatever the list already holds.
        if ( m_LinkMonitorThread == null )
        {
            setUpEdgeList();
            m_LinkMonitorThread = new LinkMonitor( LINK_MONITOR_THREAD_NAME + m_LinkMonitorThreadCounter++ );
            // Daemon, so a running monitor does not keep the JVM alive.
            m_LinkMonitorThread.setDaemon( true );
            m_LinkMonitorThread.start();
        }
        else if ( m_LinkMonitorThread.isAlive() != true )
        {
            // The thread has been stopped
            m_LinkMonitorThread = new LinkMonitor( LINK_MONITOR_THREAD_NAME + m_LinkMonitorThreadCounter++ );
            m_LinkMonitorThread.setDaemon( true );
            m_LinkMonitorThread.start();
        }
        Trace.println( 19, Level.INFO, "Exiting SYMbolDeviceFactory.start()" );
    }

    /**
     * Stops the provider's link monitoring and discovery service.
     * Note: NP will still be able to call refresh or refreshNode.
     */
    @Override
    public void stop()
    {
        int index = 0;
        int size = 0;

        // m_IsStopped is set before any thread is touched, so a LinkMonitor that fails during stop
        // does not start a replacement.
        m_IsStopped = true;
        Trace.println( 19, Level.INFO, "Entering SYMbolDeviceFactory.stop()" );
        safeStop( m_LinkMonitorThread );
        // The LinkMonitor and consumer loops see their flags at their next iteration; a thread
        // that is sleeping at that moment finishes its sleep first.
        m_LinkMonitorThreadStopped = true;
        safeStop( m_BroadCasterThread );
        m_BroadCasterThreadStopped = true;
        safeStop( m_BroadCasterConsumerThread );
        m_BroadCasterConsumerThreadStopped = true;

        synchronized (m_DiscoveryThreadPool)
        {
            size = m_DiscoveryThreadPool.size();
            if ( size > 0 )
            {
                for ( index = 0; index < size; index++ )
                {
                    // Stop each running discoveryThread
                    safeStop( (Thread) m_DiscoveryThreadPool.elementAt( index ) );
                }
            }
        }
        // Clearing the pool does not end the DiscoveryThreads; when each one later finishes, its
        // removeElement call finds nothing to remove.
        m_DiscoveryThreadPool.removeAllElements();

        Trace.println( 19, Level.INFO, "Exiting SYMbolDeviceFactory.stop()" );
    }

    /**
     * Close failures are logged and swallowed, so error paths can close the client without hiding
     * the exception they are about to throw.
     */
    private void closeSYMbolConnection( SYMbolAPIClientV1 theSymbolServer )
    {
        try
        {
            theSymbolServer.close();
        }
        catch ( Exception ioEx )
        {
            Trace.printStackTrace( 79, Level.SEVERE, ioEx );
        }
    }

    private void safeStop( Thread theThread )
    {
        Trace.println( 19, Level.INFO, "Entering SYMbolDeviceFactory.safeStop() " );
        if ( theThread != null )
        {
            if ( theThread.isAlive() == true )
            {
                if ( theThread.equals( Thread.currentThread() ) == true )
                {
                    Trace.println( 19, Level.INFO,
                                   "SYMbolDeviceFactory.stop(). Running thread tries to stop itself: " + theThread );
                }
                else
                {
                    Trace.println( 19, Level.INFO,
                                   "Stop the Thread " + theThread );
                    theThread = null;
                }
            }
        }
        Trace.println( 19, Level.INFO, "Exiting SYMbolDeviceFactory.safeStop()" );
    }

    /**
     * Returns null when the bind is refused, and processResponse skips that controller.
     * IOException and RPCError propagate, so processResponse can pick out CONNECTION_LOST.
     */
    private SAData getSADataFor( SYMbolAPIClientV1 theSymbolServer, AccessibleController controller )
            throws IOException, RPCError
    {
        SAData saData = null;
        ReturnCode returnCode = null;
        // bindToController takes a descriptor, so one is built from the SaId and controller
        // reference of the AccessibleController.
        ControllerDescriptor thisCtlDes = new ControllerDescriptor();

        // create a new ctl descriptor from the accessible controller
        thisCtlDes.setSaId( controller.getSaId() );
        thisCtlDes.setControllerRef( controller.getThisController() );
        returnCode = theSymbolServer.bindToController( thisCtlDes );

        if ( returnCode.getValue() != ReturnCode.RETCODE_OK )
        {
            Trace.println( 79, Level.SEVERE,
                           "bindToController return code not OK. Code " + returnCode.getValue() );
            return saData;
        }

        saData = theSymbolServer.getSAData();

        return saData;
    }

    /**
     * LinkMonitor: This thread will monitor
     * physical the link between agent and
     * controller. Generate NodeLinkStateChangeEvent
     * when state changes
     */
    class LinkMonitor extends Thread
    {
        /**
         * Round-robin cursor into m_LinkEdgeV, kept across iterations; it points at the next edge
         * to check, or at 0 after a wrap.
         */
        int mI_CurrentPosition = 0;
        int mI_VectorSize = 0;
        Edge mI_CurrentEdge = null;
        LinkPath[] mI_CurrentLinkPaths = null;

        LinkMonitor( String name )
        {
            super( name );
        }

        @Override
        public void run()
        {
            try
            {
                linkMonitorLoop();
            }
            catch ( Throwable t )
            {
                // Any Throwable, Errors included, ends this thread. Unless stop() was called, a
                // fresh monitor with a new name takes over the field, and its cursor starts again
                // at 0.
                if ( !( m_IsStopped ) )
                {
                    m_LinkMonitorThread = null;
                    m_LinkMonitorThread = new LinkMonitor( LINK_MONITOR_THREAD_NAME + m_LinkMonitorThreadCounter++ );
                    m_LinkMonitorThread.setDaemon( true );
                    m_LinkMonitorThread.start();
                }
            }
        }

        void linkMonitorLoop()
        {
            int index = 0;
            SALinkPathImpl thePath = null;
            boolean isLinkUp = false;
            LinkAndControllerState linkAndControllerState = null;
            boolean edgeIsServerLink = false;
            int newEdgeStatus = 0;
            int oldEdgeStatus = 0;
            InetAddress newIpAddress = null;
            InetAddress oldIpAddress = null;
            NodeLinkStateChangeEvent theNodeLinkStateChangeEvent = null;
            String errorString = null;
            DMVLogEvent dmvLogEvent = null;
            boolean linkEdgeEmpty = false;
            Object[] args = new Object[2];

            Trace.println( 20, Level.INFO, "Entering SYMbolDeviceFactory$LinkMonitor.run()" );
            while ( !m_LinkMonitorThreadStopped )
            {
                synchronized (m_LinkMonitorLock)
                {
                    // The size is read under the lock on each pass, so edges added or removed by
                    // other threads are picked up. The clamp handles a list that shrank below the
                    // cursor: cursor 4 with size 3 becomes 2.
                    if ( ( linkEdgeEmpty = m_LinkEdgeV.isEmpty() ) != true )
                    {
                        mI_VectorSize = m_LinkEdgeV.size();
                        if ( mI_CurrentPosition > ( mI_VectorSize - 1 ) )
                        {
                            mI_CurrentPosition = mI_VectorSize - 1;
                        }
                        mI_CurrentEdge = (Edge) m_LinkEdgeV.elementAt( mI_CurrentPosition );

                        // Advances the cursor; with size 3 the positions 0, 1 and 2 are visited,
                        // and after 2 the cursor wraps to 0.
                        if ( mI_CurrentPosition < ( mI_VectorSize - 1 ) )
                        {
                            mI_CurrentPosition++;
                        }
                        else
                        {
                            mI_CurrentPosition = 0;
                        }
                    }
                }
                // An empty list is looked at again every TIME_BETWEEN_LINK_CHECKS; an interrupt
                // just makes that happen sooner.
                if ( true == linkEdgeEmpty )
                {
                    try
                    {
                        // The Vector to store linkedEdge is empty , sleeps for 5 mins
                        // after waking up try the Vector again
                        sleep( TIME_BETWEEN_LINK_CHECKS );
                        continue;
                    }
                    catch ( InterruptedException ie )
                    {
                        // Interrupted: try the Vector again
                        continue;
                    }
                }
                // A cursor of 0 here means the edge just taken was the last of the pass, or the
                // only one, so the pause comes once per full pass, just before that edge is
                // checked.
                if ( mI_CurrentPosition == 0 )
                {
                    // There are two cases:
                    // 1. LinkEdgeV has just one linkedEdge
                    // 2. LinkMonitor finished checking last edge and
                    // reset the mI_CurrentPosition to 0
                    try
                    {
                        // sleep 5 sec
                        sleep( AUTO_DISCOVERY_CONSUMER_DELAY );
                    }
                    catch ( Exception e )
                    {
                        // Do nothing
                    }
                }
                edgeIsServerLink = false;
                // An edge whose to-node is a ServerNode runs through an agent; only such edges get
                // the DNS recheck below.
                if ( mI_CurrentEdge.getToNode() instanceof ServerNode )
                {
                    edgeIsServerLink = true;
                }
                mI_CurrentLinkPaths = mI_CurrentEdge.getLinkPath();
                for ( index = 0; index < mI_CurrentLinkPaths.length; index++ )
                {
                    thePath = (SALinkPathImpl) mI_CurrentLinkPaths[ index ];

                    // doLinkCheck throttles each path by its last attempt time, so a pass over the
                    // list may skip paths that were checked recently.
                    if ( ( thePath instanceof SALinkPathImpl ) && ( doLinkCheck( thePath ) ) )
                    {
                        Trace.println( 20, Level.INFO,
                                        "Check linkpath +at time" + ( new Date() )
                                        + thePath );
                        // Status 1 marks the path as down. The host name is resolved again only in
                        // that case, and a new address is stored in the path before checkLinkPath
                        // uses it.
                        if ( edgeIsServerLink && thePath.getLinkPathStatus() == 1 )
                        {
                            // check whether DNS has changed our IP address -- only check it if the link is
                            // currently down and it is a server-server link path
                            try
                            {
                                oldIpAddress = thePath.getIPAddress();
                                newIpAddress = InetAddress.getByName( oldIpAddress.getHostName() );
                                if ( !oldIpAddress.equals( newIpAddress ) )
                                {
                                    thePath.setIPAddress( newIpAddress );

                                    Trace.println( 20, Level.WARNING,
                                                    "IP address changed for the link: " + thePath
                                                    + " the Old IP " + oldIpAddress.getHostAddress()
                                                    + " the New IP " + newIpAddress.getHostAddress());
                                    try
                                    {
                                        // The changed address is persisted through the provider. A
                                        // store failure is reported as a log event naming the data
                                        // store file and its backup.
                                        m_TheNodeProvider.flush();
                                    }
                                    catch ( DataStoreException dse )
                                    {
                                        Trace.printStackTrace( 79, Level.SEVERE, dse );
                                        args[ 0 ] = DmvDataStore.getFileName();
                                        args[ 1 ] = DmvDataStore.getBackupFileName();
                                        errorString = MessageFormat.format( Resource.getString( "DATA_STORE_ERROR" ), args );
                                        dmvLogEvent = new DMVLogEvent( SYMbolDeviceFactory.this, errorString, 7 );
                                        m_TheNodeProvider.fireDMVLogEvent( dmvLogEvent );
                                    }
                                }
                            }
                            catch ( Exception ex )
                            {
                                Trace.println( 79, Level.SEVERE, "getByName ()caught exception" );
                                Trace.printStackTrace( 79, Level.SEVERE, ex );
                            }
                        }
                        linkAndControllerState = checkLinkPath( thePath );
                        isLinkUp = linkAndControllerState.mI_IsLinkUp;

                        if ( isLinkUp )
                        {
                            // A success resets the failure count, which puts doLinkCheck back on
                            // its one-minute interval.
                            thePath.setLastConnectAttempt();
                            thePath.setUnsuccesfulConnectAttempts( 0 );

                            // The path status goes to 0 and the edge status is recomputed. The
                            // event and the node refresh happen only when the edge's overall
                            // status actually changed.
                            if ( thePath.getLinkPathStatus() == 1 )
                            {
                                 // set the status of linkPath as Up
                                oldEdgeStatus = mI_CurrentEdge.getEdgeStatus();
                                thePath.setLinkPathStatus( 0 );
                                Trace.println( 20, Level.INFO,
                                                "After Modified  linkpath " + thePath );

                                mI_CurrentEdge.updateEdgeStatus();
                                newEdgeStatus = mI_CurrentEdge.getEdgeStatus();

                                if (oldEdgeStatus != newEdgeStatus)
                                {
                                    theNodeLinkStateChangeEvent = new NodeLinkStateChangeEvent(
                                            0, mI_CurrentEdge );

                                    m_TheNodeProvider.fireNodeLinkStateChangeEvent(
                                            theNodeLinkStateChangeEvent );
                                    ((SADeviceNode)mI_CurrentEdge.getFromNode()).updateNodeStatus(
                                            linkAndControllerState.mI_SAData );
                                }
                            }
                            // Make sure the state of SADeviceNode matches the real state of the controller
                            else if ( linkAndControllerState.mI_SAData.getNeedsAttention() )
                            {
                                // While the link stays up, the node is refreshed only when the
                                // array reports needsAttention and the node is not already
                                // NEEDATTENTION; the reverse case is not handled here.
                                if ( ((SADeviceNode)mI_CurrentEdge.getFromNode()).getStatus() != DomainNode.NODE_STATUS_NEEDATTENTION )
                                {
                                    Trace.println( 20, Level.INFO,
                                                "Controller SAData contains needsAttention=true."+
                                                "But SADevice current node status is "
                                                +((SADeviceNode)mI_CurrentEdge.getFromNode()).getStatus()
                                                +"for the path "+ thePath );
                                    ((SADeviceNode)mI_CurrentEdge.getFromNode()).updateNodeStatus( linkAndControllerState.mI_SAData );
                                }
                            }
                        }
                        else
                        {
                            // Record the failed attempt
                            thePath.setLastConnectAttempt();
                            // Each failure increments the count. After the fifth failure in a row
                            // (5 > 4), doLinkCheck waits three minutes between attempts on a down
                            // path.
                            thePath.setUnsuccesfulConnectAttempts(thePath.getUnsuccessfulConnectAttempts()+1);

                            if ( thePath.getLinkPathStatus() == 0 )
                            {
				                // set the status of linkPath as DOWN
                                oldEdgeStatus = mI_CurrentEdge.getEdgeStatus();

				                // Down transition: the node is updated with null data, and the
				                // event is fired only when the edge's overall status changes.
				                thePath.setLinkPathStatus( 1 );

                                Trace.println( 20, Level.INFO,
                                                "After Modified  linkpath " + thePath );

                                mI_CurrentEdge.updateEdgeStatus();
                                newEdgeStatus = mI_CurrentEdge.getEdgeStatus();

                                if (oldEdgeStatus != newEdgeStatus)
                                {
                                    theNodeLinkStateChangeEvent =
                                            new NodeLinkStateChangeEvent(
                                                    0, mI_CurrentEdge );
                                    ((SADeviceNode)mI_CurrentEdge.getFromNode()).updateNodeStatus( null );

                                    m_TheNodeProvider.fireNodeLinkStateChangeEvent(
                                            theNodeLinkStateChangeEvent );
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Example: a down path with 5 failures last tried at T is checked again only after T +
         * 180000 ms. An up path, or a down one with 4 or fewer failures, is checked again after T
         * + 60000 ms.
         */
        boolean doLinkCheck( SALinkPathImpl thePath )
        {
            boolean returnValue = false;
            long lastAttempt = thePath.getLastConnectAttempt();
            int numberFailed = thePath.getUnsuccessfulConnectAttempts();
            int status = thePath.getLinkPathStatus();
            long timeNow = System.currentTimeMillis();

            // times are in milliseconds.
            int normalWait = 60000;
            int failedWait = 180000;

            // If it is down and has failed more than four times, check it every 3 minutes.
            // Otherwise check it at most once a minute.
            if ( status == 1 && numberFailed > 4 )
            {
                // numbers are in milliseconds.
                if ( timeNow > lastAttempt + failedWait )
                {
                    returnValue = true;
                }
            }
            else
            {
                // we are either normal or up.  Just make sure we never do this
                // more than every minute
                if ( timeNow > lastAttempt + normalWait )
                {
                    returnValue = true;
                }
            }
            Trace.println( 20, Level.INFO,
                    "doLinkCheck: " + "status = " + status
                    + ", time=" + timeNow
                    + ", lastAttempt=" + lastAttempt 
                    + ", failedAttemps=" + numberFailed 
                    + ", return=" + returnValue);
            return returnValue;
        }
    }

    /**
     * BroadCaster: This thread broadcast device
     * discovery request through a broadcast RPC
     * call
     */
    class BroadCaster extends Thread implements RPCBroadcastReplyHandler
    {
        /**
         * Broadcast client, created in run and closed at the end of run; this thread is passed to
         * it as the reply handler.
         */
        private RPCClientBroadcast mI_TheClient = null;

        BroadCaster( String name )
        {
            super( name );
        }

        /**
         * Called by the broadcast client for each reply, and directly from run for loopback
         * addresses. Setting endIndex to the size makes insertElementAt an append, so replies are
         * consumed in arrival order.
         */
        @Override
        public void processReply( InetAddress server, XDRType result )
        {
            int endIndex = 0;

            synchronized (m_AutoDiscoveryLock)
            {
                Trace.println( 19, Level.INFO,
                               "Auto-Discovery Reply: " + "FROM " + server.getHostAddress() );
                if ( !( m_SYmbolServerIPHashtable.containsKey( server ) ) )
                {
                    Trace.println( 19, Level.INFO,
                                   "SYMbolDeviceFactory$BroadCaster.processReply()-- " +
                                   "Add the server: " + server.getHostAddress() + " to the RepliedInetAddressQ" );
                    m_SYmbolServerIPHashtable.put( server, server );
                    endIndex = m_RepliedInetAddressQ.size();
                    m_RepliedInetAddressQ.insertElementAt( server, endIndex );
                }
            }

        } // end processReply

        @Override
        public void run()
        {
            Enumeration networkEnums = null;
            XDRvoid argWrapper = new XDRvoid();
            DMVLogEvent dmvLogEvent = null;
            String errorString = null;

            Trace.println( 19, Level.INFO,
                           "Entering SYMbolDeviceFactory$BroadCaster.run() " );
            InetAddress localHost = null;
            XDRvoid xdrVoid = new XDRvoid();
            boolean shouldWait = false;

            // Queue the loopback addresses of this host directly
            try
            {
                // If enumerating interfaces fails, networkEnums stays null; the catch around the
                // loop below logs the failure and the broadcasts still go ahead.
                networkEnums = NetworkInterface.getNetworkInterfaces();
            }
            catch ( SocketException se )
            {
                Trace.printStackTrace( 79, Level.SEVERE, se );
            }

                Enumeration addresses;
            try
            {
                while ( networkEnums.hasMoreElements() )
                {
                    NetworkInterface thisInterface = (NetworkInterface) networkEnums.nextElement();
                    addresses = thisInterface.getInetAddresses();
                    while ( addresses.hasMoreElements() )
                    {
                        InetAddress address = (InetAddress) addresses.nextElement();

                        // Loopback addresses are queued without waiting for any broadcast reply,
                        // so a server on this host enters the same discovery path as remote ones.
                        if ( address.isLoopbackAddress() )
                        {
                            Trace.println( 38, Level.INFO,
                                            "loopback address: " + address.getHostAddress() );
                            // just place it.  We don't need to sleep for this one because it is just to fill in
                            // local stuff to this system
                            processReply( address, xdrVoid );
                        }
                    }
                }
            }
            catch ( Exception ex )
            {
                Trace.println( 79, Level.SEVERE, "Exception trying to process loopback address." );
                Trace.printStackTrace( 79, Level.SEVERE, ex );
            }

            // Broadcast the message using the client broadcasting facility
            try
            {
                // If the client cannot be created the run ends early. cleanUp marks the consumer
                // done, so it drains the queue and exits, and a log event reports the socket
                // error.
                mI_TheClient = new RPCClientBroadcast( SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION, SYMbolAPIConstants.PORT );
            }
            catch ( Exception ex )
            {
                // Need to tell DMC about the Exception get fired
                Trace.println( 79, Level.SEVERE,
                               "SYMbolDeviceFactory$BroadCaster.run() terminated because of exeception" );
                Trace.printStackTrace( 79, Level.SEVERE, ex );
                cleanUp();
                errorString = Resource.getString( "AUTO_DISCOVERY_SOCKET_ERROR" );
                dmvLogEvent = new DMVLogEvent( this, errorString, 16 );
                m_TheNodeProvider.fireDMVLogEvent( dmvLogEvent );
                return;
            }
            try
            {
                Trace.println( 19, Level.INFO, "Set RPCClientBroadcast time out "
                                + ( AUTO_DISCOVERY_TIMEOUT_FIRST_BROADCAST / 1000L ) + "seconds" );

                // The timeout is given in whole seconds, hence the division by 1000.
                mI_TheClient.setTimeout( (int) ( AUTO_DISCOVERY_TIMEOUT_FIRST_BROADCAST / 1000L ) );
            }
            catch ( IOException ioEx )
            {
                cleanUp();
                // Need to tell DMC about the Exception get fired
                Trace.printStackTrace( 79, Level.SEVERE, ioEx );
                errorString = Resource.getString( "AUTO_DISCOVERY_SOCKET_ERROR" );
                dmvLogEvent = new DMVLogEvent( this, errorString, 16 );
                m_TheNodeProvider.fireDMVLogEvent( dmvLogEvent );
                return;
            }

            try
            {
                Trace.println( 19, Level.INFO,
                               "Start the first Broadcasting " + ( new Date() ) );

                // Blocks for the timeout with this thread as the reply handler. An RPCError is
                // only logged, while an IOException also schedules the extra sleep.
                mI_TheClient.broadcast( 0, argWrapper, argWrapper, this );

                Trace.println( 19, Level.INFO,
                               "Finish the first Broadcasting " + ( new Date() ) );

            }
            catch ( RPCError re )
            {
                Trace.printStackTrace( 79, Level.SEVERE, re );
            }
            catch ( IOException ioEx )
            {
                // wait AUTO_DISCOVERY_BROADCAST_SLEEP after the last broadcast
                shouldWait = true;
                Trace.printStackTrace( 79, Level.SEVERE, ioEx );
            }

            try
            {
                Trace.println( 19, Level.INFO,
                               "Set RPCClientBroadcast time out "
                                + ( ( AUTO_DISCOVERY_TIMEOUT - AUTO_DISCOVERY_TIMEOUT_FIRST_BROADCAST ) / 1000 )
                                + "seconds" );

                // The second timeout is (45000 - 3000) / 1000 = 42 s, so the two broadcasts
                // together span the 45 s window.
                mI_TheClient.setTimeout( (int) (
                        ( AUTO_DISCOVERY_TIMEOUT - AUTO_DISCOVERY_TIMEOUT_FIRST_BROADCAST ) / 1000 ) );
            }
            catch ( IOException ioEx )
            {
                cleanUp();
                // Need to tell DMC about the Exception get fired
                Trace.printStackTrace( 79, Level.SEVERE, ioEx );
                errorString = Resource.getString( "AUTO_DISCOVERY_SOCKET_ERROR" );
                dmvLogEvent = new DMVLogEvent( this, errorString, 16 );
                m_TheNodeProvider.fireDMVLogEvent( dmvLogEvent );
                return;
            }

            try
            {
                Trace.println( 19, Level.INFO,
                               "Start the second Broadcasting " + ( new Date() ) );

                mI_TheClient.broadcast( 0, argWrapper, argWrapper, this );

                Trace.println( 19, Level.INFO,
                               "Finish the second Broadcasting " + ( new Date() ) );

            }
            catch ( Exception ex )
            {
                shouldWait = true;
                Trace.printStackTrace( 79, Level.SEVERE, ex );
            }

            // After a failed broadcast, wait before shutting down the consumer and closing the client.
            if ( shouldWait ==  true )
            {
                try
                {
                    // While this sleeps the consumer is not yet marked done, so it keeps polling
                    // and handing off queued replies.
                    sleep( AUTO_DISCOVERY_BROADCAST_SLEEP );
                }
                catch ( Exception ex )
                {
                    Trace.printStackTrace( 79, Level.SEVERE, ex );
                }
            }

            // cleanUp is called on each of run's normal exits, including the early returns above,
            // so the consumer is marked done and startAutoDiscovery's join on it can complete.
            cleanUp();
            try
            {
                mI_TheClient.close();
            }
            catch ( Exception ex )
            {
                Trace.println( 79, Level.SEVERE,
                               " Client.close() threw unchecked exception" );
                Trace.printStackTrace( 79, Level.SEVERE, ex );
            }
            Trace.println( 19, Level.INFO,
                           "Exiting SYMbolDeviceFactory$BroadCaster.run() " );
        }

        /**
         * Taking m_AutoDiscoveryLock means the done flag changes only between the consumer's queue
         * steps, never in the middle of one.
         */
        void cleanUp()
        {
            synchronized (m_AutoDiscoveryLock)
            {
                m_BroadCasterConsumerThread.shutDown();
            }
        }
    }

    /**
     * This thread processes the queue of
     * devices replied. Each replied device
     * kicks off an AUTO_DISCOVERY process
     * in a seperate thread
     */
    class BroadCasterConsumer extends Thread
    {
        /**
         * Set by BroadCaster.cleanUp; after it is set the loop keeps running until the reply queue
         * is empty.
         */
        boolean mI_IsDone = false;

        BroadCasterConsumer( String name )
        {
            super( name );
        }

        void shutDown()
        {
            mI_IsDone = true;
        }

        @Override
        public void run()
        {
            long currentTime = System.currentTimeMillis();
            long startTime = System.currentTimeMillis();

            long ticks = 450; // progress update interval in ms: 100 steps over 45 seconds
            int percentValue = 0;
            boolean shouldSleep = false;
            InetAddress currentServerIp = null;
            DiscoveryThread discoveryThread = null;
            OperationProgressEvent theProgressEvent = null;

            Trace.println( 19, Level.INFO,
                           "Entering SYMbolDeviceFactory$BroadCasterConsumer.run() " );

            // The first progress event reports 0 before the initial pause.
            theProgressEvent = new OperationProgressEvent( m_TheNodeProvider, 0, 0 );

            m_TheNodeProvider.fireOperationProgressEvent( theProgressEvent );
            // sleep 5 sec
            try
            {
                // Nothing is consumed during the first 5 s; replies received meanwhile wait in the
                // queue.
                sleep( AUTO_DISCOVERY_CONSUMER_DELAY );
            }
            catch ( Exception ex )
            {
                Trace.println( 79, Level.SEVERE,
                               "thread sleep threw unchecked exception" );
                Trace.printStackTrace( 79, Level.SEVERE, ex );
            }

            // nextTime is based on the time read before the pause, so the first progress check
            // after the pause is already due.
            long nextTime = currentTime + ticks;

            // Keeps going while the broadcaster has not marked it done or replies remain, and
            // stops at once if stop() sets the flag.
            while ( ( ( false == mI_IsDone ) || ( false == m_RepliedInetAddressQ.isEmpty() ) )
                     && ( false == m_BroadCasterConsumerThreadStopped ) )
            {

                shouldSleep = false;

                synchronized (m_AutoDiscoveryLock)
                {
                    if ( false == m_RepliedInetAddressQ.isEmpty() )
                    {
                        currentServerIp = (InetAddress) m_RepliedInetAddressQ.firstElement();
                        Trace.println( 19, Level.INFO,
                                       "SYMbolDeviceFactory$BroadCasterConsumer.run() "
                                        + "Discovers Device from the IP:" + currentServerIp.getHostAddress() );

                        // With 30 DiscoveryThreads live, the reply stays at the front of the queue
                        // and is tried again after a sleep. Each DiscoveryThread removes itself
                        // from the pool when it ends, which frees a slot.
                        if ( m_DiscoveryThreadPool.size() < DISCOVERY_THREADPOOL_SIZE )
                        {
                            m_RepliedInetAddressQ.removeElement( currentServerIp );
                            discoveryThread = new DiscoveryThread( currentServerIp,
                                                                   DISCOVERY_THREAD_NAME + m_DiscoveryThreadCounter++ );
                            m_DiscoveryThreadPool.addElement( discoveryThread );
                            discoveryThread.start();
                            if ( mI_IsDone == true )
                            {
                                Trace.println( 19, Level.INFO,
                                                "Auto-discovery time out."
                                                + "the device " + currentServerIp.getHostAddress()
                                                + " is being processing" );
                            }
                        }
                        else
                        {
                            shouldSleep = true;
                        }
                    }
                    else
                    {
                        shouldSleep = true;
                        Trace.println( 19, Level.WARNING,
                                       "BroadCasterConsumer.run() " +
                                       "m_RepliedInetAddressQ is empty:" + m_RepliedInetAddressQ.size() );
                    }
                }

                currentTime = System.currentTimeMillis();

                if ( currentTime > nextTime )
                {
                    nextTime = currentTime + ticks; // schedule the next event; target time

                    // Progress is elapsed time over the 45 s window: after 22500 ms it is 100 *
                    // 22500 / 45000 = 50. Values of 99 or more are not sent, so from about 44.55 s
                    // on no further progress event is fired.
                    percentValue = (int) ( 100 * ( (currentTime-startTime) ) / AUTO_DISCOVERY_TIMEOUT );

                    if ( percentValue < 99 )
                    {
                        theProgressEvent = new OperationProgressEvent( m_TheNodeProvider,
                                                                       percentValue, 1 );
                        m_TheNodeProvider.fireOperationProgressEvent( theProgressEvent );
                    }

                }

                // Sleeps only when nothing was handed off; after a hand-off it loops at once to
                // take the next reply.
                if ( shouldSleep )
                {
                    try
                    {
                        sleep( ticks );
                    }
                    catch ( Exception ex )
                    {
                        Trace.println( 79, Level.SEVERE,
                                       "thread sleep(sticks) threw unchecked exception" );
                        Trace.printStackTrace( 79, Level.SEVERE, ex );
                    }
                }

            } // end while

            Trace.println( 19, Level.INFO,
                           "Exiting SYMbolDeviceFactory$BroadCasterConsumer.run() " );
        }
    }

    /**
     * This thread discovers managed devices.
     */
    class DiscoveryThread extends Thread
    {
        InetAddress mI_ServerIp = null;

        // This flag controls whether we need to send
        // the DomainChangeEvent
        boolean mI_NeedProcessing = true;

        // Set to false once the processing of the
        // discovered device has started.
        boolean mI_CanCancel = true;

        /**
         * Guards reads and writes of mI_NeedProcessing between run and setNeedProcessing.
         */
        Object mI_Lock = new Object();

        DiscoveryThread( InetAddress server, String name )
        {
            super( name );
            mI_ServerIp = server;
        }

        @Override
        public void run()
        {
            DomainNode[] discoveredNodes = null;
            Edge[] discoveredEdges = null;
            Edge outEdge = null;
            int index = 0;
            boolean needProcessing = false;
            DomainChangeEvent domainChangeEvent = null;

            Trace.println( 19, Level.INFO,
                           "Entering SYMbolDeviceFactory$DiscoveryThread.run() "
                            + "IP =" + mI_ServerIp.getHostAddress() );

            // Find out all managed devices
            try
            {
                // A failed discovery removes this thread from the pool and ends it without any
                // event; startAutoDiscovery still joins it if it was in the snapshot.
                discoveredNodes = discoverDevices( mI_ServerIp );
            }
            catch ( NodeProviderException npe )
            {
                Trace.println( 79, Level.SEVERE,
                               "SYMbolDeviceFactory$DiscoveryThread.run() -error in discovery" );
                Trace.printStackTrace( 79, Level.SEVERE, npe );
                m_DiscoveryThreadPool.removeElement( this );
                return;
            }
            // Synchronize the access to mI_NeedProcessing
            synchronized (mI_Lock)
            {
                // The flag is read once; a setNeedProcessing(false) that arrives after this read
                // no longer prevents the merge.
                needProcessing = mI_NeedProcessing;
            }

            // If mI_NeedProcessing was set to true
            // the device processing needs to continue
            if ( needProcessing )
            {
                // Once this device's processing started
                //  set mI_CanCancel to false.
                mI_CanCancel = false;

                // Nothing discovered is treated as an internal error
                if ((null == discoveredNodes) || (0 == discoveredNodes.length))
                {
                    // An empty result is thrown as an InternalError after this thread leaves the
                    // pool, which ends the thread with an uncaught error.
                    InternalError ie = new InternalError
                      ("SYMbol Server/Agent returns a null discoveredNodes object");
                    Trace.printStackTrace( 19,
                                           Level.SEVERE, ie );
                    m_DiscoveryThreadPool.removeElement( this );
                    throw ie;
                }

                // The first node's first out-edge is retargeted to the provider's preferred
                // to-node for that node's type. Only that node is passed to mergeGraph; it is the
                // ServerNode when the host answered as an agent.
                outEdge = discoveredNodes[ 0 ].getConnectivity().getOutEdges()[ 0 ];
                outEdge.setToNode( m_TheNodeProvider.getPreferredToNode(
                        outEdge.getFromNode().getNodeType() ) );

                // merge the graph
                discoveredEdges = m_TheNodeProvider.mergeGraph( discoveredNodes[ 0 ], false );

                // Each merged edge is collected for startAutoDiscovery's result. Edges leaving an
                // SADeviceNode are also added to the monitored list, so the LinkMonitor starts
                // checking them.
                if ( ( discoveredEdges != null ) && ( discoveredEdges.length > 0 ) )
                {
                    synchronized (m_AutoDiscoveryLock)
                    {
                        for ( index = 0; index < discoveredEdges.length; index++ )
                        {
                            // Add the merged edges to m_AutoDiscoveredEdges
                            m_AutoDiscoveredEdges.addElement( discoveredEdges[ index ] );

                            if ( discoveredEdges[ index ].getFromNode() instanceof SADeviceNode )
                            {
                                addLinkEdge( discoveredEdges[ index ] );
                            }
                        }
                    }
                    // create an DomainChangeEvent for Agent and SADevice
                    // listeners to notify
                    domainChangeEvent = new DomainChangeEvent( m_TheNodeProvider,
                                                               2, discoveredEdges, null,
                                                               SYMbolDeviceFactory.this );
                    m_TheNodeProvider.fireDomainChangeEvent( domainChangeEvent );
                } // end of if ((discoveredEdges != null) && (discoveredEdges.length > 0))
            } // end of if (needProcessing == true)

            // Leaving the pool frees a slot for the consumer and keeps finished threads out of
            // later snapshots.
            synchronized (m_AutoDiscoveryLock)
            {
                // Removes the DiscoveryThread
                // from m_DiscoveryThreadPool
                m_DiscoveryThreadPool.removeElement( this );
            }
            Trace.println( 19, Level.INFO,
                           "Exiting SYMbolDeviceFactory$DiscoveryThread.run() "
                            + "IP =" + mI_ServerIp.getHostAddress() );
        }

        /**
         * Only logs whether processing has already started. The flag is written either way and
         * takes effect only if run has not read it yet.
         */
        void setNeedProcessing( boolean needProcessing )
        {
            synchronized (mI_Lock)
            {
                if ( mI_CanCancel )
                {
                    Trace.println( 19, Level.INFO,
                                    "DiscoveryThread " + Thread.currentThread() + "is cancelable" );
                }
                else
                {
                    Trace.println( 19, Level.INFO,
                                    "DiscoveryThread " + Thread.currentThread() + "is not cancelable" );
                }
                mI_NeedProcessing = needProcessing;
            }
        }
    }
}
