/*
 * Base class for nodes of the domain graph. Each node's Connectivity lists in-edges from its
 * children and out-edges to its parents. The traversal methods walk these edges, one level or
 * recursively, to collect parents, descendants, child counts and link paths. Alert settings are
 * kept as separate SMTP and SNMP arrays, created empty on first read. Replacing a whole array sets
 * the persistent state to 2 and fires node state change events through the NodeProvider for the
 * node and each SA device node below it; adding, updating or removing single alerts changes the
 * arrays without firing events. Subclasses supply identity, status, type and management behaviour.
 */
package zaltevo.dmv.internal;

import zaltevo.dmv.SMTPAlertSetting;
import zaltevo.dmv.SNMPAlertSetting;
import zaltevo.shared.LinkPath;
import zaltevo.trace.Trace;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public abstract class DomainNode implements Serializable, Comparable {
    public static final int NODE_TYPE_DMVHOST_NODE                      = 0;
    public static final int NODE_TYPE_SERVER_NODE                       = 1;
    public static final int NODE_TYPE_SADEVICE_NODE                     = 2;
    public static final int NODE_TYPE_UNIDENTIFIEDDEVICE_NODE           = 3;
    public static final int NODE_TYPE_STORAGE_COMPLEX_ORGANIZER_NODE    = 4;
    public static final int NODE_TYPE_SA_DIRECT_ORGANIZER_NODE          = 5;
    public static final int NODE_TYPE_SA_HOST_ORGANIZER_NODE            = 6;
    public static final int NODE_TYPE_UNIDENTIFIED_NODE_ORGANIZER_NODE  = 8;
    public static final int NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE         = 10;
    /**
     * One more than the largest type code above, 10; codes 7 and 9 are not defined in this class.
     */
    public static final int NUM_NODE_TYPES                              = 11;

    public static final int NODE_STATUS_OPTIMAL                         = 3;
    public static final int NODE_STATUS_NEEDATTENTION                   = 2;
    public static final int NODE_STATUS_UNRESPONSIVE                    = 4;
    public static final int NODE_STATUS_UNSUPPORTED                     = 5;
    public static final int NODE_STATUS_UNMANAGEABLE                    = 7;
    public static final int NODE_STATUS_FIXING                          = 1;
    public static final int NODE_STATUS_INITIALIZING                    = 0;
    public static final int NODE_STATUS_UNKNOWN                         = 6;

    /**
     * The edge-walking methods below dereference this without a null check, so it must be set
     * before they run. The parent walks skip it only for a DMV host node.
     */
    protected Connectivity m_Connectivity = null;
    protected SMTPAlertSetting[] m_SMTPAlertSettings;
    protected SNMPAlertSetting[] m_SNMPAlertSettings;
    protected String m_Description = null;
    /**
     * Because it is transient, default deserialization leaves it null until setNodeProvider is
     * called, and the alert setters need it whenever they fire events.
     */
    protected transient NodeProvider m_TheNodeProvider = null;
    /**
     * The alert setters set this to 2. Being transient, it comes back as 0, not 1, after
     * deserialization, because the field initializers of a serializable class are not rerun.
     */
    private transient int m_PersistentState = 1;

    private static final long serialVersionUID = -3280281403136660420L;
    protected String m_HostName = null;

    public DomainNode () {

    }

    public DomainNode (NodeProvider theNodeProvider){
        m_TheNodeProvider = theNodeProvider;
    }

    public DomainNode (NodeProvider theNodeProvider, Connectivity connectivity){
        m_TheNodeProvider = theNodeProvider;
        m_Connectivity = connectivity;
    }

    public int getPersistentState() {
        return m_PersistentState;
    }

    public void setPersistentState(int state) {
        m_PersistentState = state;
    }

    public abstract AlertSetting[] getAllAlertSettings();

    public String getHostName() {
        return (m_HostName);
    }

    public String getDescription() {
        return (m_Description);
    }

    public abstract String getOptimalIconName();

    public abstract String getName();
    public abstract Object[] getNodeInfo();
    public abstract int getStatus();
    void setStatus(int status) {
        return;
    }

    public abstract int getNodeType();
    public abstract boolean isManageable();

    public boolean isDisplayable() {
        return true;
    }

    public boolean isUnsupportedArray() {
        return false;
    }

    public abstract void invokeManagementApp() throws NodeProviderException;
    public abstract String getWorldWideName();
    public abstract void start(boolean enable);
    public abstract void stop();
    protected abstract void updateStates(DomainNode oldNode);

    public Connectivity getConnectivity() {
        return m_Connectivity;
    }

    public void setConnectivity(Connectivity connectivity) {
        m_Connectivity = connectivity;
    }

    /**
     * The change test compares array references. Passing the same array again, even after editing
     * its contents, fires no events, while any new array fires them even if its contents are
     * equal. The persistent state becomes 2 in both cases, and m_TheNodeProvider must be set
     * whenever events fire.
     */
    public void setSMTPAlertSettings(SMTPAlertSetting[] alerts) {
        SMTPAlertSetting[] oldAlertSettings = getSMTPAlertSettings();
        m_SMTPAlertSettings = alerts;
        m_PersistentState = 2;
        if (oldAlertSettings != m_SMTPAlertSettings){
            // Fire off a node state change event for this node and its device nodes
            NodeStateChangeEvent theEvent = new NodeStateChangeEvent (2, this);
            m_TheNodeProvider.fireNodeStateChangeEvent(theEvent);

            // Events go to this node first, then to each distinct SA device node found anywhere
            // below it.
            DomainNode[] childDeviceNodes = getChildDeviceNodes();
            for (int i = 0; i < childDeviceNodes.length; i++ ){
                theEvent = new NodeStateChangeEvent (2, childDeviceNodes[i]);
                m_TheNodeProvider.fireNodeStateChangeEvent(theEvent);

            }
        }
    }

    /**
     * Uses the same reference test, persistent state change and event order as
     * setSMTPAlertSettings.
     */
    public void setSNMPAlertSettings(SNMPAlertSetting[] alerts) {
        SNMPAlertSetting[] oldAlertSettings = getSNMPAlertSettings();
        m_SNMPAlertSettings = alerts;
        m_PersistentState = 2;
        if (oldAlertSettings != m_SNMPAlertSettings) {
            // Fire off a node state change event for this node and its device nodes
            NodeStateChangeEvent theEvent = new NodeStateChangeEvent (2, this);
            m_TheNodeProvider.fireNodeStateChangeEvent(theEvent);

            DomainNode[] childDeviceNodes = getChildDeviceNodes();
            for (int i=0; i < childDeviceNodes.length; i++ ){
                theEvent = new NodeStateChangeEvent (2, childDeviceNodes[i]);
                m_TheNodeProvider.fireNodeStateChangeEvent(theEvent);
            } // for
        } // if
    }

    /**
     * Type 0 is SMTP and type 1 is SNMP, as the casts show. An alert with no equal entry is
     * appended by copying into an array one longer, e.g. two SMTP settings become three with the
     * new one at index 2. An equal entry is updated in place instead. Neither path changes the
     * persistent state or fires events.
     */
    public void addOrUpdateAlert(AlertSetting newAlert) {
        AlertSetting existingAlert = findEquivalentAlert(newAlert);
        switch (newAlert.getType()) {
            case 0:
                if(existingAlert == null) { // add it
                    SMTPAlertSetting[] newSMTPAlerts = new SMTPAlertSetting[getSMTPAlertSettings().length + 1];
                    System.arraycopy(getSMTPAlertSettings(), 0, newSMTPAlerts, 0, getSMTPAlertSettings().length);
                    newSMTPAlerts[newSMTPAlerts.length - 1] = (SMTPAlertSetting)newAlert;
                    m_SMTPAlertSettings = newSMTPAlerts;
                } else { // update it
                    ((SMTPAlertSetting)existingAlert).update((SMTPAlertSetting)newAlert);
                }
                break;

            case 1:
                if(existingAlert == null) { // add it
                    SNMPAlertSetting[] newSNMPAlerts = new SNMPAlertSetting[getSNMPAlertSettings().length + 1];
                    System.arraycopy(getSNMPAlertSettings(), 0, newSNMPAlerts, 0, getSNMPAlertSettings().length);
                    newSNMPAlerts[newSNMPAlerts.length - 1] = (SNMPAlertSetting)newAlert;
                    m_SNMPAlertSettings = newSNMPAlerts;
                } else { // update it
                    ((SNMPAlertSetting)existingAlert).update((SNMPAlertSetting)newAlert);
                }
                break;

            default:
                if(Trace.isTracing(79)) {
                    Trace.println(79, "Unexpected AlertSetting type : " + newAlert.getType());
                }
                // Unknown types are only traced; nothing is stored.
                return;
        }
    }

    /**
     * Returns with no change when no equal alert is stored. Otherwise the new array is one shorter
     * and every stored setting equal to alert is skipped, e.g. settings [a, b, c] with b matching
     * give [a, c], with j ending at 2.
     */
    public void removeAlert(AlertSetting alert)  {
        AlertSetting existingAlert = findEquivalentAlert(alert);
        if (existingAlert == null) { // Alert was not on this node
            return;
        }

        switch (alert.getType()) {
            case 0: {
                SMTPAlertSetting[] newSMTPAlerts = new SMTPAlertSetting[getSMTPAlertSettings().length - 1];
                int j = 0;
                for(int i = 0; i < getSMTPAlertSettings().length; i++) {
                    if(!getSMTPAlertSettings()[i].equals(alert)) {
                        newSMTPAlerts[j++] = getSMTPAlertSettings()[i];
                    }
                }
                m_SMTPAlertSettings = newSMTPAlerts;
                break;
            }
            case 1: {
                SNMPAlertSetting[] newSNMPAlerts = new SNMPAlertSetting[getSNMPAlertSettings().length - 1];
                int j = 0;
                for(int i = 0; i < getSNMPAlertSettings().length; i++) {
                    if(!getSNMPAlertSettings()[i].equals(alert)) {
                        newSNMPAlerts[j++] = getSNMPAlertSettings()[i];
                    }
                }
                m_SNMPAlertSettings = newSNMPAlerts;
                break;
            }
            default:
                if(Trace.isTracing(79)) {
                    Trace.println(79, "Unexpected AlertSetting type : " + alert.getType());
                }
                return;
        }
    }

    /**
     * Matches by equals against the array for the alert's type and returns the stored instance,
     * not the argument, so callers can update it in place. Unknown types give null.
     */
    public AlertSetting findEquivalentAlert(AlertSetting newAlert) {
        AlertSetting[] alertsToCheck;
        switch (newAlert.getType()) {
            case 0:
                alertsToCheck = getSMTPAlertSettings();
                break;
            case 1:
                alertsToCheck = getSNMPAlertSettings();
                break;
            default:
                return null;
        }

        for (int i = 0; i < alertsToCheck.length; i++) {
            if(alertsToCheck[i].equals(newAlert)) {
                return alertsToCheck[i];
            }
        }
        return null;
    }

    /**
     * SMTP settings come first, then SNMP, e.g. two SMTP and one SNMP give three entries with the
     * SNMP one at index 2. The getters replace null arrays with empty ones before the copy.
     */
    public AlertSetting[] getAlertSettings() {
        AlertSetting[] allAlerts = new AlertSetting[getSMTPAlertSettings().length + getSNMPAlertSettings().length];
        System.arraycopy(getSMTPAlertSettings(), 0, allAlerts, 0, getSMTPAlertSettings().length);
        System.arraycopy(getSNMPAlertSettings(), 0, allAlerts, getSMTPAlertSettings().length, getSNMPAlertSettings().length);
        return allAlerts;
    }

    public SMTPAlertSetting[] getSMTPAlertSettings() {
        // Replacing null with an empty array lets callers read length without a null check.
        if (m_SMTPAlertSettings == null) {
            m_SMTPAlertSettings = new SMTPAlertSetting [0];
        }

        // Restore the original include and frequency values once for each
        // setting that does not have them in the data store yet.
        for (int index = 0; index < m_SMTPAlertSettings.length; index++) {
            if (!m_SMTPAlertSettings[index].getIsIncludeAndFrequencyInDataStore()) {
                m_SMTPAlertSettings[index].setOriginalInfoFreqValues();
                m_SMTPAlertSettings[index].setIsIncludeAndFrequencyInDataStore();

            }
        }
        return m_SMTPAlertSettings;
    }

    public SNMPAlertSetting[] getSNMPAlertSettings() {
        // Like the SMTP getter this replaces null with an empty array, but it has no restore step.
        if (m_SNMPAlertSettings == null) {
            m_SNMPAlertSettings = new SNMPAlertSetting [0];
        }
        return m_SNMPAlertSettings;
    }

    public void setDescription(String comment) {
        m_Description = comment;
    }

    public void setHostName(String hostname) {
        m_HostName = hostname;
    }

    public void setNodeProvider(NodeProvider theNodeProvider) {
        m_TheNodeProvider = theNodeProvider;
    }

    public NodeProvider getNodeProvider () {
        return (m_TheNodeProvider);
    }

    /**
     * Walks out-edges depth first, adding each direct parent and then all of that parent's own
     * ancestors before moving to the next edge. A node reached along several paths appears once
     * per path, e.g. node N with parents P1 and P2 that both lead to host H yields [P1, H, P2, H].
     * A DMV host node, and any node with no out-edges, returns an empty array. The out-edges must
     * form no cycle, or the recursion does not end.
     */
    public DomainNode[] getAllParentNodes() {
        DomainNode[] returnNodes = null;
        Vector allToNodesVector = new Vector();
        Edge[] myOutEdges = null;
        DomainNode[] tmpNodes = null;
        Edge theEdge = null;
        DomainNode toNode = null;
        DomainNode tmpNode = null;

        if (Trace.isTracing(19)) {
            Trace.println( 19, "Entering DomainNode.getAllParentNodes() " + getName());
        }

        if (NODE_TYPE_DMVHOST_NODE != getNodeType()) {
            myOutEdges = m_Connectivity.getOutEdges();

            if (null != myOutEdges && myOutEdges.length > 0) {
                for (int i=0; i < myOutEdges.length; i++) {
                    tmpNodes = null;
                    theEdge = myOutEdges[i];
                    toNode = theEdge.getToNode();
                    allToNodesVector.addElement(toNode);

                    tmpNodes = toNode.getAllParentNodes();
                    if (tmpNodes != null) {
                        for (int j=0; j < tmpNodes.length; j++) {
                            tmpNode = tmpNodes[j];
                            allToNodesVector.addElement(tmpNode);
                        }
                    }
                }
            }
        }

        returnNodes = new DomainNode[allToNodesVector.size()];
        allToNodesVector.copyInto(returnNodes);
        Trace.println(19, "Exiting DomainNode.getAllParentNodes() " + getName());

        return(returnNodes);
    }

    /**
     * Goes only one level: the to-node of each out-edge in edge order, with duplicates kept when
     * two edges reach the same node.
     */
    public DomainNode[] getDirectParentNodes()
    {
        DomainNode[] retNodes = null;
        Vector allToNodesVector = new Vector();
        Edge[] myOutEdges = null;
        Edge theEdge = null;
        DomainNode toNode = null;

        Trace.println(19, "Entering DomainNode.getDirectParentNodes() " + getName());

        if (NODE_TYPE_DMVHOST_NODE != getNodeType())
        {
            myOutEdges = m_Connectivity.getOutEdges();

            if (null != myOutEdges && myOutEdges.length > 0)
            {
                for (int i=0; i < myOutEdges.length; i++)
                {
                    theEdge = myOutEdges[i];
                    toNode = theEdge.getToNode();
                    allToNodesVector.addElement(toNode);
                }
            }
        }

        retNodes = new DomainNode[allToNodesVector.size()];
        allToNodesVector.copyInto(retNodes);

        Trace.println(19, "Exiting DomainNode.getDirectParentNode() " + getName());
        return(retNodes);
    }

    public boolean isManagementAppRunning() {
        return false;
    }

    /**
     * Mirrors getAllParentNodes over in-edges: each child is followed by all of its descendants,
     * depth first, with no de-duplication and no DMV host exception. Every node reached must
     * therefore have m_Connectivity set.
     */
    public DomainNode[] getFromNodes()
    {
        DomainNode[] returnNodes = null;
        Vector childNodesVector = new Vector();
        Edge[] inEdges = null;
        DomainNode[] tmpNodes = null;
        Edge theEdge = null;
        DomainNode fromNode = null;
        DomainNode tmpN = null;

        inEdges = m_Connectivity.getInEdges();

        if (null != inEdges && inEdges.length > 0)
        {
            for (int i=0; i < inEdges.length; i++)
            {
                tmpNodes = null;
                theEdge = inEdges[i];
                fromNode = theEdge.getFromNode();
                childNodesVector.addElement(fromNode);

                tmpNodes = fromNode.getFromNodes();
                if (tmpNodes != null)
                {
                    for (int j=0; j < tmpNodes.length; j++)
                    {
                        tmpN = tmpNodes[j];
                        childNodesVector.addElement(tmpN);
                    }
                }
            }
        }

        returnNodes = new DomainNode[childNodesVector.size()];
        childNodesVector.copyInto(returnNodes);

        if (Trace.isTracing(19)) {
            Trace.println(19, childNodesVector.size() + " from nodes are found");
        }
        return (returnNodes);
    }

    /**
     * Returns direct children only, in in-edge order. The child count, the sorted child list and
     * the support bundle checks all build on it.
     */
    private Vector getDirectChildNodeVector()
    {
        Vector childNodesVector = new Vector();
        Edge[] inEdges = null;
        Edge theEdge = null;
        DomainNode fromNode = null;

         inEdges = m_Connectivity.getInEdges();

         if (null != inEdges && inEdges.length > 0)
         {
           for (int i=0; i < inEdges.length; i++)
           {
             theEdge = inEdges[i];
             fromNode = theEdge.getFromNode();
             childNodesVector.addElement(fromNode);
           }
         }

         return(childNodesVector);
    }

    public int getChildCount()
    {
        // Count of the number of child nodes
        return(getDirectChildNodeVector().size());
    }

    /**
     * Sorted with Arrays.sort, so the order comes from the nodes' compareTo.
     */
    public DomainNode[] getDirectChildNodes()
    {
        Vector fromNodeVector = getDirectChildNodeVector();
        DomainNode[] childNodes = new DomainNode[fromNodeVector.size()];
        fromNodeVector.copyInto(childNodes);
        Arrays.sort(childNodes);
        return (childNodes);
    }

    /**
     * getOutEdges must return an array here, since this does not check it for null.
     */
    public int getOutEdgeCount()
    {
        return(m_Connectivity.getOutEdges().length);
    }

    /**
     * A node is a leaf when it has no in-edges, that is no children; parents do not count.
     */
    public boolean isLeaf()
    {
        if (getChildCount() > 0) {
          return(false);
        } else {
          return (true);
        }
    }

    /**
     * Flattens the link paths of every out-edge, keeping edge order and each edge's path order,
     * e.g. edges with 2 and 1 paths give 3 entries.
     */
    public LinkPath[] getLinkPaths() {
        Vector pathVector = new Vector();
        Edge[] outEdges = getConnectivity().getOutEdges();
        for(int i = 0; i < outEdges.length; i++) {
          LinkPath[] pathsForOneEdge = outEdges[i].getLinkPath();
          for (int j = 0; j < pathsForOneEdge.length; j++) {
            pathVector.addElement(pathsForOneEdge[j]);
          }
        }
        LinkPath[] allPaths = new LinkPath[pathVector.size()];
        pathVector.copyInto(allPaths);
        return allPaths;
    }

    public int compareTo (Object otherNode) {
        return -1;
    }

    /**
     * Recurses through direct children and stops at the first child that answers true. At this
     * level a node with no children answers false, so a true result can only come from a subclass
     * that overrides this.
     */
    public boolean doesAnyArrayAllowSupportBundleCollection()
    {
      Vector childNodes = getDirectChildNodeVector();
      Iterator iterator = childNodes.iterator();

      while(iterator.hasNext())
      {
        DomainNode child = (DomainNode)iterator.next();
        if(child.doesAnyArrayAllowSupportBundleCollection())
        {
          return true;
        }
      }

      return false;
    }

    /**
     * Stops at the first child that answers false. A node with no children answers true, so an
     * empty subtree counts as allowing collection.
     */
    public boolean doAllArraysAllowSupportBundleCollection()
    {
      Vector childNodes = getDirectChildNodeVector();
      Iterator iterator = childNodes.iterator();

      while(iterator.hasNext())
      {
        DomainNode child = (DomainNode)iterator.next();
        if(!child.doAllArraysAllowSupportBundleCollection())
        {
          return false;
        }
      }

      return true;
    }

    /**
     * Keeps only SA device nodes among all descendants, dropping repeats found by Vector.contains,
     * which uses equals. The order is that of first appearance in getFromNodes.
     */
    private DomainNode[] getChildDeviceNodes() {
        Vector allChildNodes = new Vector();
        DomainNode[] childNodes = getFromNodes();
        for (int i= 0; i < childNodes.length; i++) {
            if (childNodes[i].getNodeType() == NODE_TYPE_SADEVICE_NODE &&
                    allChildNodes.contains(childNodes[i]) == false) {
                allChildNodes.add(childNodes[i]);
            }
        }
        DomainNode[] returnNodes = new DomainNode[allChildNodes.size()];
        allChildNodes.copyInto(returnNodes);
        return returnNodes;
    }
}

/* End of DomainNode.java */
