/*
 * Carries one change in the domain graph to listeners: the event type code, the edges that were
 * added and removed, and the object that started the change. The constructor turns each edge array
 * into node/parent pairs right away. Each edge's from-node becomes the node and its to-node the
 * parent, so the pair getters return arrays built once rather than deriving them on each call. The
 * source must be a NodeProvider, because the constructor casts it.
 */
package zaltevo.dmv.internal;

import java.util.EventObject;
import java.util.Vector;

public class DomainChangeEvent extends EventObject {

  // Define possible event types
  public static final int UNKNOWN_EVENT				       = 0;
  public static final int AUTO_DISCOVERY_FINISHED_EVENT	   = 1;
  public static final int NODES_AUTO_DISCOVERED_EVENT	   = 2;
  public static final int DATASTORE_CHANGE_IN_PROGRESS     = 3;
  public static final int NO_NEW_NODE_DISCOVERED_EVENT     = 4;
  public static final int NODE_REMOVED_EVENT               = 5;
  public static final int NODE_DISCOVERED_FINISHED_EVENT   = 6;

  private Edge[] m_TheEdges = null;
  private Edge[] m_TheRemovedEdges = null;
  private DomainNodeFamilyPair[] m_TheNodePairs = null;
  private DomainNodeFamilyPair[] m_TheRemovedNodePairs = null;
  private Object m_Initiator = null;
  /**
   * Holds whatever int was passed to the constructor; toString shows any code outside 1 to 6 as
   * UNKNOWN TYPE.
   */
  private int m_EventType = UNKNOWN_EVENT;
  private NodeProvider m_NodeProvider;

  public DomainChangeEvent(Object source, final int eventType,
                           Edge[] newEdges, Edge[] theRemovedEdges, Object initiator) {
    super(source) ;
    // super(source) has already rejected a null source with IllegalArgumentException; a source
    // that is not a NodeProvider throws ClassCastException here.
    m_NodeProvider = (NodeProvider)source;
    m_EventType = eventType;
    m_TheEdges = newEdges;
    m_TheNodePairs = getNodePairs(m_TheEdges);

    m_TheRemovedEdges = theRemovedEdges;
    m_TheRemovedNodePairs = getNodePairs(m_TheRemovedEdges);

    m_Initiator = initiator;
  }

  public int getEventType() {
    return m_EventType;
  }

  /**
   * A null array gives null and an empty array gives an empty one. Otherwise there is one pair per
   * edge, in edge order, e.g. edges [A->B, C->B] give pairs (A,B) and (C,B).
   */
  DomainNodeFamilyPair[] getNodePairs (Edge[] edges)
  {
    Vector nodePairVector = new Vector();
    DomainNodeFamilyPair[] nodePairs = null;

    if (edges == null) {
      return(null);
    }

    for (int i=0; i < edges.length ; i++) {
      DomainNode currentNode = edges[i].getFromNode();
      nodePairVector.addElement (new DomainNodeFamilyPair(currentNode, edges[i].getToNode()));
    }

    nodePairs = new DomainNodeFamilyPair [nodePairVector.size()];
    nodePairVector.copyInto(nodePairs);

    return (nodePairs);
  }

  public DomainNodeFamilyPair[] getDiscoveredNodePairs()
  {
    return (m_TheNodePairs);
  }

  public DomainNodeFamilyPair[] getRemovedNodePairs()
  {
    return (m_TheRemovedNodePairs);
  }

  public Object getSource() {
    return source;
  }

  public Object getInitiator() {
    return m_Initiator;
  }

  public String toString() {
    int index = 0;
    StringBuffer retValue = new StringBuffer();
    // The type name is appended with two leading spaces and no separator after it, so the edge
    // heading follows on the same line.
    switch ( m_EventType ) {
      case AUTO_DISCOVERY_FINISHED_EVENT:
        retValue.append ("  AUTO_DISCOVERY_FINISHED_EVENT");
        break;
      case NODES_AUTO_DISCOVERED_EVENT:
        retValue.append ("  NODES_AUTO_DISCOVERED_EVENT");
        break;
      case DATASTORE_CHANGE_IN_PROGRESS:
        retValue.append ("  DATASTORE_CHANGE_IN_PROGRESS");
        break;
      case NO_NEW_NODE_DISCOVERED_EVENT:
        retValue.append ("  NO_NEW_NODE_DISCOVERED_EVENT");
        break;
      case NODE_REMOVED_EVENT:
        retValue.append ("  NODE_REMOVED_EVENT");
        break;
      case NODE_DISCOVERED_FINISHED_EVENT:
        retValue.append ("  NODE_DISCOVERED_FINISHED_EVENT");
        break;
      default:
        retValue.append ("  UNKNOWN TYPE");
    }

    // The null versus empty difference set up by the constructor shows here: a null array prints a
    // "No ..." line, while an empty array prints only its heading.
    if (m_TheEdges != null) {
      retValue.append ("New Edges: ");
      for (index = 0; index < m_TheEdges.length; index++) {
        retValue.append ("\n");
        retValue.append (index + ": ");
        retValue.append (m_TheEdges[index].toString());
      }
    } else {
      retValue.append ("No new discovered edges \n");
    }

    if (m_TheRemovedEdges != null) {
      retValue.append ("\n");
      retValue.append ("removed Edges: ");
      for (index = 0; index < m_TheRemovedEdges.length; index++) {
        retValue.append ("\n");
        retValue.append (index + ": ");
        retValue.append (m_TheRemovedEdges[index].toString());
      }
    } else {
      retValue.append ("No removed Edges \n");
    }
    return (retValue.toString());
  }
}

/* End of DomainChangeEvent.java */
