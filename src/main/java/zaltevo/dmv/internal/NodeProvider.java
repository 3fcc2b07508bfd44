/*
 * Keeps the device graph for the management station and tells listeners about every change. The
 * constructor restores nodes and edges from the data store, ensures the root host node and the
 * four organizer nodes exist, registers itself as the store's node manager and sets up the service
 * broker. Device factories discover nodes. mergeGraph folds them in by equality and gives each
 * array an extra edge to the all-arrays organizer. The remove methods detach edges and drop nodes
 * left without a parent. Changes reach the data store through flushAndLog, which turns write
 * failures into log events instead of exceptions.
 */
package zaltevo.dmv.internal;

import zaltevo.dmv.DMVLogEvent;
import zaltevo.dmv.DMVLogListener;
import zaltevo.dmv.UserActivityMonitor;
import zaltevo.dmv.phonehome.EMWASUPCSBContentAttributeService;
import zaltevo.dmv.phonehome.EMWASUPCSBRepositoryService;
import zaltevo.dmv.phonehome.EMWASUPMsgHeaderGeneratorService;
import zaltevo.shared.LinkPath;
import zaltevo.shared.SessionMonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.DataStoreException;

import java.awt.GraphicsEnvironment;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The model of the device tree: a graph of {@link DomainNode DomainNodes} joined by
 * {@link Edge Edges} that lead from a child to its parent. The root is the
 * {@link DMVHostNode}; below it stand the organizer nodes (direct managed arrays,
 * host-agent managed arrays, unidentified devices, all arrays), then the servers and
 * the storage arrays. The graph is kept in the {@link DmvDataStore} under
 * "PERSISTENT STATE KEY"; devices are found through the {@link DeviceFactory DeviceFactories}.
 * Listeners hear of graph changes, node state and link changes, alerts, progress and log events.
 */
public class NodeProvider implements NodeManager
{
    /** The graph as it is saved in the data store. */
    public static class SavedData implements Serializable
    {
        private static final long serialVersionUID = 1L;

        /**
         * All nodes of the graph, root and organizers included; indexOf and contains on this list
         * use DomainNode.equals, which is how a rediscovered node is matched to the stored one.
         */
        public Vector nodes = new Vector();
        /**
         * All edges; each one also sits in the out-edge list of its from node and the in-edge list
         * of its to node, and attachEdge and detachEdge keep the three in step.
         */
        public Vector edges = new Vector();
        /** node type (Integer) -> the organizer node that nodes of that type are put under */
        public Hashtable preferredLogicalNodeMap = new Hashtable();
    }

    /**
     * Data store key under which the whole SavedData object is stored and read back.
     */
    private static final String PERSISTENT_STATE_KEY = "PERSISTENT STATE KEY";

    /**
     * Rows line up by index with ORGANIZER_KEYS; -1 marks the all-arrays organizer, which is kept
     * in m_AllArraysNode instead of the preferred-node map.
     */
    private static final int[][] ORGANIZERS = {
        // organizer type, node type put under it
        { DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE, DomainNode.NODE_TYPE_SADEVICE_NODE },
        { DomainNode.NODE_TYPE_SA_HOST_ORGANIZER_NODE, DomainNode.NODE_TYPE_SERVER_NODE },
        { DomainNode.NODE_TYPE_UNIDENTIFIED_NODE_ORGANIZER_NODE, DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE },
        { DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE, -1 },
    };
    /**
     * Resource keys for each organizer's name and icon, handed to the LogicalDomainNode
     * constructor.
     */
    private static final String[][] ORGANIZER_KEYS = {
        { "NODE_NAME_DIRECT_MANAGED_ARRAYS", "ICON_DIRECT_MANAGED_ARRAYS" },
        { "NODE_NAME_HOST_MANAGED_ARRAYS", "ICON_HOST_MANAGED_ARRAYS" },
        { "NODE_NAME_UNIDENTIFIED_DEVICES", "ICON_UNIDENTIFIED_DEVICES" },
        { "NODE_NAME_ALL_ARRAYS", "ICON_ALL_ARRAYS" },
    };

    private DmvDataStore m_DataStore;
    private SavedData m_SavedData;
    private DMVHostNode m_RootNode;
    /**
     * Organizer that every storage array gets an extra edge to; isOrphan ignores edges that lead
     * here.
     */
    private DomainNode m_AllArraysNode;
    /**
     * Also serves as its own lock in addDeviceFactory and getDeviceFactories.
     */
    private Vector m_DeviceFactories = new Vector();
    private EMWServiceBroker m_ServiceBroker;

    /**
     * Each listener Vector is its own lock in add and copy; removal relies on Vector's own
     * synchronization.
     */
    private Vector m_DomainChangeListeners = new Vector();
    private Vector m_NodeStateChangeListeners = new Vector();
    private Vector m_NodeLinkStateChangeListeners = new Vector();
    private Vector m_NodeAlertListeners = new Vector();
    private Vector m_OperationProgressListeners = new Vector();
    private Vector m_DMVLogListeners = new Vector();
    private Vector m_ShutdownListeners = new Vector();

    /**
     * Loads the graph from the data store and puts in the root and organizer nodes it lacks.
     *
     * @throws DataStoreException code 3 if the saved graph cannot be read
     * @throws NodeProviderException UNKNOWN_HOST if the local host has no name
     */
    public NodeProvider(DmvDataStore dataStore) throws NodeProviderException, DataStoreException
    {
        m_DataStore = dataStore;
        // A missing entry means a first start and yields an empty graph; an object of any other
        // class stops construction.
        Object saved = dataStore.get(PERSISTENT_STATE_KEY);
        if (saved != null && !(saved instanceof SavedData)) {
            throw new DataStoreException(DataStoreException.DEVICE_GRAPH_FILE_ERROR, "The device graph in the data store cannot be read.", null);
        }
        m_SavedData = saved == null ? new SavedData() : (SavedData) saved;
        // A stored SavedData whose map is null gets an empty one, since the organizer loop below
        // writes into it.
        if (m_SavedData.preferredLogicalNodeMap == null) {
            m_SavedData.preferredLogicalNodeMap = new Hashtable();
        }
        // Every restored node is bound to this provider and marked NORMAL; only a missing
        // Connectivity is replaced, a stored one is kept. If several host nodes are stored, the
        // last one read becomes the root.
        for (int i = 0; i < m_SavedData.nodes.size(); i++) {
            DomainNode node = (DomainNode) m_SavedData.nodes.elementAt(i);
            node.setNodeProvider(this);
            node.setPersistentState(PersistentStateConstants.NORMAL);
            if (node.getConnectivity() == null) {
                node.setConnectivity(new Connectivity(null, null));
            }
            if (node instanceof DMVHostNode) {
                m_RootNode = (DMVHostNode) node;
            }
        }
        // Edges are checked and marked here but not re-attached to their nodes; an edge missing
        // either end aborts the load.
        for (int i = 0; i < m_SavedData.edges.size(); i++) {
            Edge edge = (Edge) m_SavedData.edges.elementAt(i);
            if (edge.getFromNode() == null || edge.getToNode() == null) {
                throw new DataStoreException(DataStoreException.DEVICE_GRAPH_FILE_ERROR, "The device graph in the data store has a broken edge.", null);
            }
            edge.setNodeProvider(this);
            edge.setToPermanent(true);
            edge.setPersistentState(PersistentStateConstants.NORMAL);
        }
        // The root must exist before the organizer loop, because each newly made organizer gets an
        // edge to it.
        if (m_RootNode == null) {
            m_RootNode = new DMVHostNode(this);
            addToGraph(m_RootNode);
        }
        // Each organizer type is looked up and created only if absent, so a stored graph keeps its
        // organizers and their edges.
        for (int i = 0; i < ORGANIZERS.length; i++) {
            DomainNode organizer = findOrganizer(ORGANIZERS[i][0]);
            if (organizer == null) {
                try {
                    organizer = new LogicalDomainNode(ORGANIZER_KEYS[i][0], ORGANIZER_KEYS[i][1], ORGANIZERS[i][0]);
                } catch (UnknownHostException e) {
                    Trace.printStackTrace(79, e);
                    throw new NodeProviderException(NodeProviderException.UNKNOWN_HOST);
                }
                organizer.setNodeProvider(this);
                organizer.setConnectivity(new Connectivity(null, null));
                addToGraph(organizer);
                // The edge to the root gives the organizer a parent, which keeps it out of
                // isOrphan.
                attachEdge(new Edge(this, organizer, m_RootNode));
            }
            // The map is rebuilt on each construction from the organizers found or made, e.g.
            // NODE_TYPE_SERVER_NODE maps to the host-managed organizer.
            if (ORGANIZERS[i][1] >= 0) {
                m_SavedData.preferredLogicalNodeMap.put(Integer.valueOf(ORGANIZERS[i][1]), organizer);
            } else {
                m_AllArraysNode = organizer;
            }
        }
        // Writes back the restored or new SavedData, including any root and organizers added
        // above, under the same key.
        dataStore.put(PERSISTENT_STATE_KEY, m_SavedData, false);
        // After this the data store reports its changes through the NodeManager methods further
        // down.
        dataStore.setNodeManager(this);
        m_ServiceBroker = new EMWServiceBroker(this);
        // One attribute service instance is shared: it is registered on its own and passed to the
        // repository service, which is initialized before it is registered.
        EMWASUPCSBContentAttributeService attributeService = new EMWASUPCSBContentAttributeService();
        m_ServiceBroker.defineService("ASUPCSBContentAttributeService", attributeService);
        EMWASUPCSBRepositoryService repositoryService = new EMWASUPCSBRepositoryService(attributeService, this);
        repositoryService.initializeCSBRepoServices();
        m_ServiceBroker.defineService("ASUPCSBRepositoryService", repositoryService);
        m_ServiceBroker.defineService("CreateASUPMsgHeaderGeneratorService", new EMWASUPMsgHeaderGeneratorService());
        // The session monitor service is defined only when a display is available.
        if (!GraphicsEnvironment.isHeadless()) {
            m_ServiceBroker.defineService("SessionMonitorService", UserActivityMonitor.getUISessionMonitor());
        }
    }

    private DomainNode findOrganizer(int type)
    {
        for (int i = 0; i < m_SavedData.nodes.size(); i++) {
            DomainNode node = (DomainNode) m_SavedData.nodes.elementAt(i);
            // Matches by type among LogicalDomainNode instances only and returns the first in list
            // order, or null.
            if (node instanceof LogicalDomainNode && node.getNodeType() == type) {
                return node;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ graph access

    public DomainNode getRootNode()
    {
        return m_RootNode;
    }

    public synchronized DomainNode[] getNodes()
    {
        // Copying under the provider's lock gives callers an array that later graph changes do not
        // alter.
        DomainNode[] nodes = new DomainNode[m_SavedData.nodes.size()];
        m_SavedData.nodes.copyInto(nodes);
        return nodes;
    }

    public synchronized Edge[] getEdges()
    {
        Edge[] edges = new Edge[m_SavedData.edges.size()];
        m_SavedData.edges.copyInto(edges);
        return edges;
    }

    /**
     * Filters the node list by class while holding the lock; the result follows graph order and
     * may be empty.
     */
    public synchronized SADeviceNode[] getSADeviceNodes()
    {
        Vector arrays = new Vector();
        for (int i = 0; i < m_SavedData.nodes.size(); i++) {
            if (m_SavedData.nodes.elementAt(i) instanceof SADeviceNode) {
                arrays.addElement(m_SavedData.nodes.elementAt(i));
            }
        }
        SADeviceNode[] retValue = new SADeviceNode[arrays.size()];
        arrays.copyInto(retValue);
        return retValue;
    }

    public boolean hasAtLeastOneArray()
    {
        return getSADeviceNodes().length > 0;
    }

    public SADeviceNode getSADeviceNodeFromWWN(String wwn)
    {
        SADeviceNode[] arrays = getSADeviceNodes();
        for (int i = 0; i < arrays.length; i++) {
            // Compared ignoring case; the first match in graph order wins, and null results when
            // none matches, including for a null wwn.
            if (arrays[i].getWorldWideName().equalsIgnoreCase(wwn)) {
                return arrays[i];
            }
        }
        return null;
    }

    /** Returns the array named so; if a WWN is given, it must match too. */
    public SADeviceNode getSADeviceNodeFromArrayName(String arrayName, String wwn)
    {
        SADeviceNode[] arrays = getSADeviceNodes();
        for (int i = 0; i < arrays.length; i++) {
            // The name must match exactly, case included, and arrays without a name never match; a
            // null wwn skips the WWN check, otherwise the WWN is compared ignoring case.
            if (arrays[i].getName() != null && arrays[i].getName().equals(arrayName)
                    && (wwn == null || arrays[i].getWorldWideName().equalsIgnoreCase(wwn))) {
                return arrays[i];
            }
        }
        return null;
    }

    /** Returns the array reached through any one of the given addresses. */
    public SADeviceNode getSADeviceNodeFromIpAddresses(List<InetAddress> ipAddresses)
    {
        SADeviceNode[] arrays = getSADeviceNodes();
        for (int i = 0; i < arrays.length; i++) {
            LinkPath[] paths = arrays[i].getLinkPaths();
            for (int j = 0; j < paths.length; j++) {
                // Only SALinkPathImpl paths are checked for an address; other path kinds are
                // skipped. Example: given addresses a and b, the first array in graph order with a
                // path to a or b is returned.
                if (paths[j] instanceof SALinkPathImpl
                        && ipAddresses.contains(((SALinkPathImpl) paths[j]).getIPAddress())) {
                    return arrays[i];
                }
            }
        }
        return null;
    }

    /** The organizer node under which a newly found node of the given type is put. */
    public DomainNode getPreferredToNode(int nodeType)
    {
        DomainNode node = (DomainNode) m_SavedData.preferredLogicalNodeMap.get(Integer.valueOf(nodeType));
        // After construction the array, server and unidentified-device types map to their
        // organizers; any type not in the map, such as an organizer type, gets the root.
        return node == null ? m_RootNode : node;
    }

    public boolean hasIncompletePaths()
    {
        // Returns true as soon as one array reports an incomplete path.
        SADeviceNode[] arrays = getSADeviceNodes();
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].hasIncompletePath()) {
                return true;
            }
        }
        return false;
    }

    public SAPathInfo[] getIncompletePath()
    {
        Vector paths = new Vector();
        SADeviceNode[] arrays = getSADeviceNodes();
        for (int i = 0; i < arrays.length; i++) {
            SAPathInfo[] arrayPaths = arrays[i].getIncompletePath();
            // An array that returns null adds nothing; the result gathers the paths of all arrays
            // and may be empty.
            for (int j = 0; arrayPaths != null && j < arrayPaths.length; j++) {
                paths.addElement(arrayPaths[j]);
            }
        }
        SAPathInfo[] retValue = new SAPathInfo[paths.size()];
        paths.copyInto(retValue);
        return retValue;
    }

    // ------------------------------------------------------------------ factories and services

    public void addDeviceFactory(DeviceFactory factory)
    {
        // Factories are compared by exact class, so a subclass instance is added beside its
        // parent's factory; a replacement keeps the old one's position in the list.
        synchronized (m_DeviceFactories) {
            // one factory of a kind: a newer one takes the place of the old one
            for (int i = 0; i < m_DeviceFactories.size(); i++) {
                if (m_DeviceFactories.elementAt(i).getClass() == factory.getClass()) {
                    m_DeviceFactories.setElementAt(factory, i);
                    return;
                }
            }
            m_DeviceFactories.addElement(factory);
        }
    }

    private DeviceFactory[] getDeviceFactories()
    {
        synchronized (m_DeviceFactories) {
            // An empty list gets a SYMbolDeviceFactory on first use, so every caller sees at least
            // one factory.
            if (m_DeviceFactories.isEmpty()) {
                m_DeviceFactories.addElement(new SYMbolDeviceFactory(this));
            }
            DeviceFactory[] factories = new DeviceFactory[m_DeviceFactories.size()];
            m_DeviceFactories.copyInto(factories);
            return factories;
        }
    }

    public SYMbolDeviceFactory getSYMbolDeviceFactory()
    {
        DeviceFactory[] factories = getDeviceFactories();
        // instanceof also accepts subclasses. The creation after the loop runs only when other
        // factories are registered but none of this kind, because getDeviceFactories already fills
        // an empty list.
        for (int i = 0; i < factories.length; i++) {
            if (factories[i] instanceof SYMbolDeviceFactory) {
                return (SYMbolDeviceFactory) factories[i];
            }
        }
        SYMbolDeviceFactory factory = new SYMbolDeviceFactory(this);
        addDeviceFactory(factory);
        return factory;
    }

    public EMWServiceBroker getServiceBroker()
    {
        return m_ServiceBroker;
    }

    public SessionMonitorControl getPasswordSessionMonitorControl()
    {
        return UserActivityMonitor.getUISessionMonitor().getSessionMonitorControl();
    }

    // ------------------------------------------------------------------ life cycle

    /** Starts every node of the graph (as read from the data store) and the factories' monitors. */
    public void start()
    {
        // Nodes are started with true before the factories start; stop runs the reverse order,
        // factories first, then nodes.
        DomainNode[] nodes = getNodes();
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].start(true);
        }
        DeviceFactory[] factories = getDeviceFactories();
        for (int i = 0; i < factories.length; i++) {
            factories[i].start();
        }
    }

    public void stop()
    {
        DeviceFactory[] factories = getDeviceFactories();
        for (int i = 0; i < factories.length; i++) {
            factories[i].stop();
        }
        DomainNode[] nodes = getNodes();
        for (int i = 0; i < nodes.length; i++) {
            nodes[i].stop();
        }
    }

    /** Writes the graph to the data store file. */
    public void flush() throws DataStoreException
    {
        m_DataStore.flush(this);
    }

    // ------------------------------------------------------------------ discovery

    /** Discovers the devices of the network through every factory and merges them into the graph. */
    public void startAutoDiscovery()
    {
        Vector allEdges = new Vector();
        // Progress is reported as 0 before the factories run, and as 100 after the event and the
        // flush.
        fireOperationProgressEvent(new OperationProgressEvent(this, 0, OperationProgressEvent.OPERATION_STARTED));
        DeviceFactory[] factories = getDeviceFactories();
        for (int i = 0; i < factories.length; i++) {
            // Factories run in list order; a null result is skipped.
            Edge[] edges = factories[i].startAutoDiscovery();
            for (int j = 0; edges != null && j < edges.length; j++) {
                allEdges.addElement(edges[j]);
            }
        }
        Edge[] discovered = new Edge[allEdges.size()];
        allEdges.copyInto(discovered);
        // The combined edges go to listeners as the factories returned them; no mergeGraph call is
        // made here.
        fireDomainChangeEvent(new DomainChangeEvent(this, DomainChangeEvent.AUTO_DISCOVERY_FINISHED_EVENT,
                discovered, null, this));
        // Store failures do not escape; flushAndLog reports them as a log event.
        flushAndLog();
        fireOperationProgressEvent(new OperationProgressEvent(this, 100, OperationProgressEvent.OPERATION_FINISHED));
    }

    /**
     * Discovers the devices reached through the given address (a controller or a host agent),
     * puts them into the graph under their organizer and returns them; the first node is the
     * server node if the address is a host agent's.
     *
     * @throws NodeProviderException if nothing could be discovered there
     */
    public DomainNode[] discoverDevices(InetAddress ip) throws NodeProviderException
    {
        DomainNode[] nodes = null;
        NodeProviderException failure = null;
        DeviceFactory[] factories = getDeviceFactories();
        // The loop stops at the first factory that returns a non-null array, even an empty one; a
        // factory that throws lets the next one try. Example: factory A throws and factory B
        // returns null, so A's exception is rethrown below.
        for (int i = 0; i < factories.length && nodes == null; i++) {
            try {
                nodes = factories[i].discoverDevices(ip);
            } catch (NodeProviderException e) {
                failure = e;
            }
        }
        if (nodes == null || nodes.length == 0) {
            // When no factory threw, for example all returned null, a NETWORK_CONNECTION_ERROR is
            // thrown instead.
            throw failure != null ? failure : new NodeProviderException(NodeProviderException.NETWORK_CONNECTION_ERROR);
        }
        // Merged without writing the data store; flushing is left to the caller.
        addDiscoveredNodes(nodes, this, false);
        return nodes;
    }

    /**
     * Puts nodes a factory has discovered (but not merged) into the graph under their organizer,
     * tells the domain change listeners and, if asked, writes the data store.
     *
     * @return the number of new connections
     */
    public int addDiscoveredNodes(DomainNode[] nodes, Object initiator, boolean flush)
    {
        // nodes must be non-empty and its first node must have at least one out-edge, otherwise an
        // exception results. Only nodes[0] is merged; the other nodes enter the graph through its
        // edges.
        Edge outEdge = nodes[0].getConnectivity().getOutEdges()[0];
        // A factory may leave the target open; it is filled with the organizer for the from node's
        // type, or with the root.
        if (outEdge.getToNode() == null) {
            outEdge.setToNode(getPreferredToNode(outEdge.getFromNode().getNodeType()));
        }
        Edge[] edges = mergeGraph(nodes[0], flush);
        // The count returned includes all-arrays edges: a single new array yields 2, its organizer
        // edge and its all-arrays edge.
        fireDomainChangeEvent(new DomainChangeEvent(this,
                edges.length > 0 ? DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT
                                 : DomainChangeEvent.NO_NEW_NODE_DISCOVERED_EVENT,
                edges, null, initiator));
        return edges.length;
    }

    /**
     * Puts an address whose device does not answer into the graph as an unidentified device;
     * the node keeps trying to find the device.
     */
    public DomainNode addUnidentifiedDevice(InetAddress ip, Object initiator)
    {
        // The node's one out-edge leads to the unidentified-devices organizer, or to the root if
        // that mapping is missing, and the graph is written to the store at once.
        UnidentifiedDeviceNode node = new UnidentifiedDeviceNode(this, ip);
        Edge edge = new Edge(this, node, getPreferredToNode(node.getNodeType()));
        node.setConnectivity(new Connectivity(null, new Edge[] { edge }));
        addDiscoveredNodes(new DomainNode[] { node }, initiator, true);
        return node;
    }

    /** Asks the server node's factory for its devices again and merges what it finds. */
    public DomainNode[] refreshNode(DomainNode serverNode) throws NodeProviderException
    {
        // Refresh goes to the SYMbolDeviceFactory only, not to every registered factory.
        DomainNode[] nodes = getSYMbolDeviceFactory().refreshNode(serverNode);
        // A null or empty result skips the merge but still ends with the finished progress event;
        // the raw result, possibly null, is returned.
        if (nodes != null && nodes.length > 0) {
            Edge outEdge = nodes[0].getConnectivity().getOutEdges()[0];
            if (outEdge.getToNode() == null) {
                outEdge.setToNode(getPreferredToNode(outEdge.getFromNode().getNodeType()));
            }
            // Unlike discoverDevices, this merge writes the data store.
            Edge[] edges = mergeGraph(nodes[0], true);
            fireDomainChangeEvent(new DomainChangeEvent(this,
                    DomainChangeEvent.NODE_DISCOVERED_FINISHED_EVENT, edges, null, this));
        }
        fireOperationProgressEvent(new OperationProgressEvent(serverNode, 100, OperationProgressEvent.OPERATION_FINISHED));
        return nodes;
    }

    public void refreshArray(SADeviceNode array)
    {
        getSYMbolDeviceFactory().refreshArray(array);
    }

    /**
     * Merges a discovered node (with its out-edges, and for a server the arrays that lead to it)
     * into the graph. Nodes and edges that stand already are updated; new ones are added and
     * their nodes started. Every array gets an edge to the all-arrays organizer.
     *
     * @return the edges that are new in the graph
     */
    public Edge[] mergeGraph(DomainNode discoveredNode, boolean flush)
    {
        Vector newEdges = new Vector();
        Vector newNodes = new Vector();
        // Edges are copied out first because mergeNode gives any node new to the graph a fresh
        // empty Connectivity, and that can be the discovered node itself; the loop then runs over
        // this copy.
        Vector discoveredEdges = new Vector();
        Edge[] edges = discoveredNode.getConnectivity().getOutEdges();
        for (int i = 0; i < edges.length; i++) {
            discoveredEdges.addElement(edges[i]);
        }
        edges = discoveredNode.getConnectivity().getInEdges();
        for (int i = 0; i < edges.length; i++) {
            discoveredEdges.addElement(edges[i]);
        }

        // Matching and attaching happen under the provider's lock; link registration and node
        // start below run after it is released.
        synchronized (this) {
            // Example: a discovered server S with out-edge S→H (host organizer) and in-edges A1→S
            // and A2→S, none known yet. S, A1 and A2 are added, the three edges attached, and A1
            // and A2 each get an all-arrays edge: 5 new edges.
            for (int i = 0; i < discoveredEdges.size(); i++) {
                Edge edge = (Edge) discoveredEdges.elementAt(i);
                // Each end becomes the graph's own instance: a known node is returned and updated,
                // an unknown one is added and collected in newNodes.
                DomainNode from = mergeNode(edge.getFromNode(), newNodes);
                DomainNode to = mergeNode(edge.getToNode(), newNodes);
                Edge existing = findEdge(from, to);
                // An edge already present only takes over the discovered states, and the
                // discovered Edge object is dropped.
                if (existing != null) {
                    existing.updateStates(edge, flush);
                } else {
                    // The new edge is pointed at the graph's node instances before attaching, so
                    // the connectivity lists hold stored nodes, not the discovered copies.
                    edge.setFromNode(from);
                    edge.setToNode(to);
                    edge.setNodeProvider(this);
                    attachEdge(edge);
                    newEdges.addElement(edge);
                    // edgeChanged(true) is called only for arrays that were in the graph before
                    // this merge; arrays added now are started below instead.
                    if (from instanceof SADeviceNode && !newNodes.contains(from)) {
                        ((SADeviceNode) from).edgeChanged(true);
                    }
                }
                // Any array seen as a from node gets an all-arrays edge if it lacks one, even when
                // the discovered edge already existed.
                if (from instanceof SADeviceNode && findEdge(from, m_AllArraysNode) == null) {
                    Edge allArraysEdge = new Edge(this, from, m_AllArraysNode);
                    attachEdge(allArraysEdge);
                    newEdges.addElement(allArraysEdge);
                }
            }
        }

        // Link monitoring is registered for new array edges except all-arrays ones; in the example
        // above, A1→S and A2→S.
        for (int i = 0; i < newEdges.size(); i++) {
            Edge edge = (Edge) newEdges.elementAt(i);
            if (edge.getFromNode() instanceof SADeviceNode && edge.getToNode() != m_AllArraysNode) {
                getSYMbolDeviceFactory().addLinkEdge(edge);
            }
        }
        // Nodes new in this merge are started with false, unlike the true used by start() and
        // addNode.
        for (int i = 0; i < newNodes.size(); i++) {
            ((DomainNode) newNodes.elementAt(i)).start(false);
        }
        if (flush) {
            flushAndLog();
        }
        Edge[] retValue = new Edge[newEdges.size()];
        newEdges.copyInto(retValue);
        return retValue;
    }

    /** Returns the graph's node equal to the given one, adding the given one if there is none. */
    private DomainNode mergeNode(DomainNode node, Vector newNodes)
    {
        // indexOf relies on DomainNode.equals, so a rediscovered copy finds the stored node.
        int index = m_SavedData.nodes.indexOf(node);
        if (index >= 0) {
            DomainNode existing = (DomainNode) m_SavedData.nodes.elementAt(index);
            // The stored node takes over the copy's state unless it is an organizer, the host
            // node, or the very same object.
            if (existing != node && !(existing instanceof LogicalDomainNode) && !(existing instanceof DMVHostNode)) {
                existing.updateStates(node);
            }
            return existing;
        }
        node.setNodeProvider(this);
        // A new node starts with no edges; mergeGraph attaches them afterwards.
        node.setConnectivity(new Connectivity(null, null));
        addToGraph(node);
        newNodes.addElement(node);
        return node;
    }

    private Edge findEdge(DomainNode from, DomainNode to)
    {
        for (int i = 0; i < m_SavedData.edges.size(); i++) {
            Edge edge = (Edge) m_SavedData.edges.elementAt(i);
            // Linear scan using equals on both ends; it takes no lock itself, while mergeGraph and
            // addEdge call it under the provider's lock.
            if (edge.getFromNode().equals(from) && edge.getToNode().equals(to)) {
                return edge;
            }
        }
        return null;
    }

    private synchronized void addToGraph(DomainNode node)
    {
        // No duplicate check: mergeNode looks the node up first, and the constructor adds the root
        // and organizers only when absent.
        node.setPersistentState(PersistentStateConstants.NEW);
        m_SavedData.nodes.addElement(node);
    }

    private synchronized void attachEdge(Edge edge)
    {
        // Both ends must already have a Connectivity; the edge is entered in three places, and
        // detachEdge removes it from all three.
        edge.setToPermanent(true);
        edge.setPersistentState(PersistentStateConstants.NEW);
        edge.getFromNode().getConnectivity().addOutEdge(edge);
        edge.getToNode().getConnectivity().addInEdge(edge);
        m_SavedData.edges.addElement(edge);
    }

    private synchronized void detachEdge(Edge edge, boolean fromDataStore)
    {
        edge.getFromNode().getConnectivity().removeOutEdge(edge);
        edge.getToNode().getConnectivity().removeInEdge(edge);
        // A removal reported by the data store itself is not recorded back to it, and neither is
        // an edge that was not in the list.
        if (m_SavedData.edges.removeElement(edge) && !fromDataStore) {
            m_DataStore.addRemovedEdge(edge);
        }
        // Every edge leaving an array is unregistered from link monitoring, whatever its target.
        if (edge.getFromNode() instanceof SADeviceNode) {
            getSYMbolDeviceFactory().removeLinkEdge(edge);
        }
    }

    private void detachNode(DomainNode node, boolean fromDataStore, Vector removedEdges)
    {
        // All out-edges and in-edges are detached before the node is stopped and removed, and each
        // goes into removedEdges for the removal event.
        Edge[] edges = node.getConnectivity().getOutEdges();
        for (int i = 0; i < edges.length; i++) {
            detachEdge(edges[i], fromDataStore);
            removedEdges.addElement(edges[i]);
        }
        edges = node.getConnectivity().getInEdges();
        for (int i = 0; i < edges.length; i++) {
            detachEdge(edges[i], fromDataStore);
            removedEdges.addElement(edges[i]);
        }
        node.stop();
        synchronized (this) {
            // As in detachEdge, the node is recorded as removed only when it was in the list and
            // the removal did not come from the data store.
            if (m_SavedData.nodes.removeElement(node) && !fromDataStore) {
                m_DataStore.addRemovedNode(node);
            }
        }
    }

    /** True if the node leads nowhere but to the all-arrays organizer. */
    private boolean isOrphan(DomainNode node)
    {
        Edge[] outEdges = node.getConnectivity().getOutEdges();
        for (int i = 0; i < outEdges.length; i++) {
            // An edge to anything but the all-arrays organizer means the node still has a parent.
            // Example: an array with edges to the direct organizer and to all-arrays is kept; once
            // the first edge is removed it is an orphan. A node with no out-edges is an orphan
            // too.
            if (outEdges[i].getToNode() != m_AllArraysNode) {
                return false;
            }
        }
        // The root has no out-edges but is never treated as an orphan.
        return node != m_RootNode;
    }

    // ------------------------------------------------------------------ removal

    /** Removes a node with all its connections (and the arrays left without one). */
    public void removeNode(DomainNode node, Object initiator)
    {
        Vector removedEdges = new Vector();
        // A removal started by the data store is neither recorded back to it nor flushed.
        boolean fromDataStore = initiator instanceof DmvDataStore;
        // Children are read before detachNode removes this node's edges.
        DomainNode[] children = node.getDirectChildNodes();
        detachNode(node, fromDataStore, removedEdges);
        for (int i = 0; i < children.length; i++) {
            // Only array children are checked, and an array that still leads to another parent
            // stays.
            if (children[i] instanceof SADeviceNode && isOrphan(children[i])) {
                detachNode(children[i], fromDataStore, removedEdges);
            }
        }
        fireRemoval(removedEdges, initiator, !fromDataStore);
    }

    /** Removes the connection of each pair; a node left without connection is removed too. */
    public void removeNodes(DomainNodeFamilyPair[] nodePairs, Object initiator)
    {
        Vector removedEdges = new Vector();
        for (int i = 0; i < nodePairs.length; i++) {
            // Each pair names a child and its parent; a pair with no such edge is skipped.
            Edge edge = findEdge(nodePairs[i].getTheNode(), nodePairs[i].getParentNode());
            if (edge == null) {
                continue;
            }
            detachEdge(edge, false);
            removedEdges.addElement(edge);
            DomainNode node = edge.getFromNode();
            // contains guards against a node already dropped for an earlier pair in the same call.
            if (isOrphan(node) && m_SavedData.nodes.contains(node)) {
                DomainNode[] children = node.getDirectChildNodes();
                detachNode(node, false, removedEdges);
                for (int j = 0; j < children.length; j++) {
                    if (children[j] instanceof SADeviceNode && isOrphan(children[j])) {
                        detachNode(children[j], false, removedEdges);
                    }
                }
            }
        }
        fireRemoval(removedEdges, initiator, true);
    }

    /** Removes a node that has no parent left. */
    public void removeOrphanNode(DomainNode node, Object initiator)
    {
        // No isOrphan check here; the caller decides that the node has no parent left.
        Vector removedEdges = new Vector();
        detachNode(node, false, removedEdges);
        fireRemoval(removedEdges, initiator, true);
    }

    /** Removes one connection; a node left without connection is removed too. */
    public void removeEdge(Edge edge, Object initiator, boolean flush)
    {
        Vector removedEdges = new Vector();
        detachEdge(edge, false);
        removedEdges.addElement(edge);
        // Only the from node is checked; the to node and any children are left as they are.
        if (isOrphan(edge.getFromNode())) {
            detachNode(edge.getFromNode(), false, removedEdges);
        }
        fireRemoval(removedEdges, initiator, flush);
    }

    /** Drops the nodes that lead nowhere and the edges whose nodes are gone. */
    public synchronized void clearStaleNodes()
    {
        // The first pass drops edges whose end nodes are no longer in the list; the second drops
        // non-organizer nodes left without a parent. Neither pass fires an event or flushes.
        Edge[] edges = getEdges();
        for (int i = 0; i < edges.length; i++) {
            if (!m_SavedData.nodes.contains(edges[i].getFromNode()) || !m_SavedData.nodes.contains(edges[i].getToNode())) {
                detachEdge(edges[i], false);
            }
        }
        DomainNode[] nodes = getNodes();
        for (int i = 0; i < nodes.length; i++) {
            // Organizers are skipped and isOrphan excludes the root, so only other nodes can be
            // dropped here.
            if (!(nodes[i] instanceof LogicalDomainNode) && isOrphan(nodes[i])) {
                detachNode(nodes[i], false, new Vector());
            }
        }
    }

    private void fireRemoval(Vector removedEdges, Object initiator, boolean flush)
    {
        Edge[] removed = new Edge[removedEdges.size()];
        removedEdges.copyInto(removed);
        // Removed edges go in the event's removal slot; the added-edges slot is null.
        fireDomainChangeEvent(new DomainChangeEvent(this, DomainChangeEvent.NODE_REMOVED_EVENT, null, removed, initiator));
        if (flush) {
            flushAndLog();
        }
    }

    private void flushAndLog()
    {
        try {
            flush();
        } catch (DataStoreException e) {
            Trace.printStackTrace(79, e);
            // The error message is built from the data store's file name and backup file name.
            Object[] args = { DmvDataStore.getFileName(), DmvDataStore.getBackupFileName() };
            fireDMVLogEvent(new DMVLogEvent(this,
                    MessageFormat.format(Resource.getString("DATA_STORE_ERROR"), args), DMVLogEvent.DATA_STORE_ERROR));
        }
    }

    // ------------------------------------------------------------------ NodeManager (data store merge)

    public void addNode(DomainNode node, Object group)
    {
        synchronized (this) {
            // Nodes the graph already holds are ignored; new ones are not marked NEW as addToGraph
            // would do, and they are started outside the lock.
            if (m_SavedData.nodes.contains(node)) {
                return;
            }
            node.setNodeProvider(this);
            node.setConnectivity(new Connectivity(null, null));
            m_SavedData.nodes.addElement(node);
        }
        node.start(true);
    }

    /** Takes the saved properties (description, alert settings) of the node read from the file. */
    public void updateNode(DomainNode node, Object group)
    {
        int index = m_SavedData.nodes.indexOf(node);
        if (index < 0) {
            return;
        }
        DomainNode cached = (DomainNode) m_SavedData.nodes.elementAt(index);
        // Nothing to copy when the stored node is the reported object itself.
        if (cached == node) {
            return;
        }
        // Only the description and the SMTP and SNMP alert settings are taken over; all other
        // state of the cached node stays.
        cached.m_Description = node.m_Description;
        cached.m_SMTPAlertSettings = node.m_SMTPAlertSettings;
        cached.m_SNMPAlertSettings = node.m_SNMPAlertSettings;
        fireNodeStateChangeEvent(new NodeStateChangeEvent(NodeStateChangeEvent.NODE_STATE_CHANGE_EVENT, cached));
    }

    public void addEdge(Edge edge, Object group)
    {
        synchronized (this) {
            int from = m_SavedData.nodes.indexOf(edge.getFromNode());
            int to = m_SavedData.nodes.indexOf(edge.getToNode());
            // An edge is added only when both ends are in the graph and no edge joins them yet.
            if (from < 0 || to < 0 || findEdge(edge.getFromNode(), edge.getToNode()) != null) {
                return;
            }
            edge.setFromNode((DomainNode) m_SavedData.nodes.elementAt(from));
            edge.setToNode((DomainNode) m_SavedData.nodes.elementAt(to));
            edge.setNodeProvider(this);
            attachEdge(edge);
            // attachEdge marks the edge NEW; it is reset to NORMAL, the state the constructor
            // gives everything loaded from the store.
            edge.setPersistentState(PersistentStateConstants.NORMAL);
        }
        fireDomainChangeEvent(new DomainChangeEvent(this, DomainChangeEvent.NODES_AUTO_DISCOVERED_EVENT,
                new Edge[] { edge }, null, group));
    }

    public void removeEdge(Edge edge, Object group)
    {
        Edge cached = findEdge(edge.getFromNode(), edge.getToNode());
        if (cached == null) {
            return;
        }
        Vector removedEdges = new Vector();
        // Detached as coming from the data store, so it is not recorded as removed and nothing is
        // flushed; a node left orphaned stays in the graph.
        detachEdge(cached, true);
        removedEdges.addElement(cached);
        fireRemoval(removedEdges, group, false);
    }

    public void updateEdge(Edge edge, Object group)
    {
        Edge cached = findEdge(edge.getFromNode(), edge.getToNode());
        // The states are copied onto the stored edge without flushing.
        if (cached != null && cached != edge) {
            cached.updateStates(edge, false);
        }
    }

    // ------------------------------------------------------------------ listeners and events

    public void addDomainChangeListener(DomainChangeListener l) { add(m_DomainChangeListeners, l); }
    public void removeDomainChangeListener(DomainChangeListener l) { m_DomainChangeListeners.removeElement(l); }
    public void addNodeStateChangeListener(NodeStateChangeListener l) { add(m_NodeStateChangeListeners, l); }
    public void removeNodeStateChangeListener(NodeStateChangeListener l) { m_NodeStateChangeListeners.removeElement(l); }
    public void addNodeLinkStateChangeListener(NodeLinkStateChangeListener l) { add(m_NodeLinkStateChangeListeners, l); }
    public void removeNodeLinkStateChangeListener(NodeLinkStateChangeListener l) { m_NodeLinkStateChangeListeners.removeElement(l); }
    public void addNodeAlertListener(NodeAlertListener l) { add(m_NodeAlertListeners, l); }
    public void removeNodeAlertListener(NodeAlertListener l) { m_NodeAlertListeners.removeElement(l); }
    public void addOperationProgressListener(OperationProgressListener l) { add(m_OperationProgressListeners, l); }
    public void removeOperationProgressListener(OperationProgressListener l) { m_OperationProgressListeners.removeElement(l); }
    public void addDMVLogListener(DMVLogListener l) { add(m_DMVLogListeners, l); }
    public void removeDMVLogListener(DMVLogListener l) { m_DMVLogListeners.removeElement(l); }
    public void addDeviceCouplerShutdownListener(DeviceCouplerShutdownListener l) { add(m_ShutdownListeners, l); }
    public void removeDeviceCouplerShutdownListener(DeviceCouplerShutdownListener l) { m_ShutdownListeners.removeElement(l); }

    private static void add(Vector listeners, Object listener)
    {
        // Adding the same listener twice has no effect.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.addElement(listener);
            }
        }
    }

    private static Object[] copy(Vector listeners)
    {
        synchronized (listeners) {
            // Dispatch runs over a copy taken under the lock, so listeners may add or remove
            // listeners while being called, and no lock is held during the calls.
            return listeners.toArray();
        }
    }

    public void fireDomainChangeEvent(DomainChangeEvent event)
    {
        // Listeners are called in registration order; an exception from one stops the ones after
        // it.
        Object[] listeners = copy(m_DomainChangeListeners);
        for (int i = 0; i < listeners.length; i++) {
            ((DomainChangeListener) listeners[i]).domainChanged(event);
        }
    }

    public void fireNodeStateChangeEvent(NodeStateChangeEvent event)
    {
        Object[] listeners = copy(m_NodeStateChangeListeners);
        for (int i = 0; i < listeners.length; i++) {
            ((NodeStateChangeListener) listeners[i]).nodeStateChanged(event);
        }
    }

    public void fireNodeLinkStateChangeEvent(NodeLinkStateChangeEvent event)
    {
        Object[] listeners = copy(m_NodeLinkStateChangeListeners);
        for (int i = 0; i < listeners.length; i++) {
            ((NodeLinkStateChangeListener) listeners[i]).linkStateChanged(event);
        }
    }

    public void fireNodeAlertEvent(NodeAlertEvent event)
    {
        Object[] listeners = copy(m_NodeAlertListeners);
        for (int i = 0; i < listeners.length; i++) {
            ((NodeAlertListener) listeners[i]).nodeAlerted(event);
        }
    }

    public void fireOperationProgressEvent(OperationProgressEvent event)
    {
        Object[] listeners = copy(m_OperationProgressListeners);
        for (int i = 0; i < listeners.length; i++) {
            ((OperationProgressListener) listeners[i]).operationProgressed(event);
        }
    }

    public void fireDMVLogEvent(DMVLogEvent event)
    {
        Object[] listeners = copy(m_DMVLogListeners);
        for (int i = 0; i < listeners.length; i++) {
            ((DMVLogListener) listeners[i]).doDMVLog(event);
        }
    }

    public void fireDeviceCouplerShutdownEvent(DeviceCouplerShutdownEvent event)
    {
        Object[] listeners = copy(m_ShutdownListeners);
        for (int i = 0; i < listeners.length; i++) {
            ((DeviceCouplerShutdownListener) listeners[i]).deviceCouplerShutdown(event);
        }
    }
}
