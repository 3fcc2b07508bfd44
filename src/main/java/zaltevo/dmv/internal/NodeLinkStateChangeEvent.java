/*
 * Reports a change on an Edge between two DomainNode objects, taking the edge's from-node as
 * source and its to-node as parent. getNodeLinkStatus turns edge status codes into one of the
 * NODE_LINK_STATUS values. For an SADeviceNode it folds the status of every out-edge through
 * updateFinalEdgeStatus; for any other node it uses the event's own edge.
 * NodeLinkStateChangeListener implementations receive these events.
 */
package zaltevo.dmv.internal;

import java.util.EventObject;

public class NodeLinkStateChangeEvent extends EventObject
{
    public final static int EDGE_STATE_CHANGED_EVENT = 0; 
	public final static int LINKPATH_CHANGED_EVENT = 1; 
    public final static int NODE_LINK_STATUS_UNKNOWN = 0;
    public final static int NODE_LINK_STATUS_OPTIMAL = 2;
    public final static int NODE_LINK_STATUS_PARTIAL_DOWN = 3;
    public final static int NODE_LINK_STATUS_DOWN = 4;
    
    private int		m_EventType;
    private Edge	m_TheEdge;
    private DomainNode	m_TheNode;
    private DomainNode	m_TheParent;
    
	public NodeLinkStateChangeEvent(int theEventType, Edge theEdge)
	{
	    // The from-node becomes both the EventObject source and m_TheNode, so getSource and
	    // getTheNode return the same object.
	    super( theEdge.getFromNode() );
	    
	    m_TheEdge = theEdge;
	    m_TheNode = theEdge.getFromNode();
	    m_TheParent = theEdge.getToNode();
	    
	    m_EventType = theEventType;
	    
	}
	
    public int getEventType()
    {
        return m_EventType;
    }
    
    public DomainNode getParent()
    {
        return m_TheParent;
    }
    public DomainNode getTheNode()
    {
        return m_TheNode;
    }
	
    /** return the status of the node in terms of the edge status' of its immediate parents. */
    public int getNodeLinkStatus()
    {
        int                 returnVal = NODE_LINK_STATUS_UNKNOWN;
        // Zero means no status yet; if the node has no out-edges, or all are skipped, it stays 0
        // and the method returns NODE_LINK_STATUS_UNKNOWN.
        int                 allEdgesStatus = 0;
        // Read each time the method runs, so the result follows the node's connectivity at call
        // time, not at event creation.
        Edge[]              edges = m_TheNode.getConnectivity().getOutEdges();
        
        if( m_TheNode instanceof SADeviceNode)
        {
            for( int edgeIndex = 0; edgeIndex < edges.length; edgeIndex++ )
            {
                //Skip edges leading to nodes of type 10.
                if( edges[edgeIndex].getToNode().getNodeType() != DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE )
                {
                    allEdgesStatus = 
                        updateFinalEdgeStatus(edges[edgeIndex].getEdgeStatus(),
                                              allEdgesStatus);
                }
            }
        }
        else // other logical group nodes
        {
            allEdgesStatus = m_TheEdge.getEdgeStatus();
            
        }
        
        // Edge codes 1, 2 and 3 map to OPTIMAL, PARTIAL_DOWN and DOWN; any other code, including
        // 0, gives UNKNOWN.
        switch( allEdgesStatus )
        {
            case 1:
                returnVal = NODE_LINK_STATUS_OPTIMAL;
                break;
            case 2:
                returnVal = NODE_LINK_STATUS_PARTIAL_DOWN;
                break;
            case 3:
                returnVal = NODE_LINK_STATUS_DOWN;
                break;
            default:
                break;
        }
        
        return returnVal;
    }
    
    public String toString()
    {
        // The output starts with the source text, then the event type name, then the source text
        // again.
        StringBuffer retValue = new StringBuffer( this.source.toString() );
        retValue.append( "Object -- NodeLinkStateChangeEvent:\n");
        switch( m_EventType )
        {
            case EDGE_STATE_CHANGED_EVENT:
                retValue.append("   EDGE_STATE_CHANGED_EVENT");
                break;
            case LINKPATH_CHANGED_EVENT:
                retValue.append("   LINKPATH_CHANGED_EVENT");
                break;
            default:
                retValue.append("   UNKNOWN TYPE");
                break;
        }
        retValue.append("the Source is: ");
        retValue.append(this.source.toString());
        
        return retValue.toString();
    }
    
    /** returns a synthesized estimation of the status of a set of edges; the best individual edge status wins. */
    private int updateFinalEdgeStatus( int aEdgeStatus, int aFinalEdgeStatus )
    {
        // Nothing changes when the new status equals the running one or the running one is already
        // 1, so 1 is final once reached. Among codes 1 to 3 the lowest seen is kept and 0 is
        // passed over: for out-edges with statuses 3, 0, 2, 1 the running value goes 0, 3, 3, 2,
        // 1, giving NODE_LINK_STATUS_OPTIMAL. A code outside 0 to 3 is taken only while the
        // running value is 0.
        if ( (aFinalEdgeStatus != aEdgeStatus) && (aFinalEdgeStatus != 1) )
        {
            if( aFinalEdgeStatus == 0 )
            {
                aFinalEdgeStatus =	aEdgeStatus;
            }
            else if( (aEdgeStatus == 3) && 
                     (aFinalEdgeStatus == 2) )
            {
                aFinalEdgeStatus =	2;
            }
            else if( (aEdgeStatus == 1) && 
                     (aFinalEdgeStatus == 3 ) )
            {
                aFinalEdgeStatus =	 1;
            }
            else if( (aEdgeStatus == 1) && 
                     (aFinalEdgeStatus == 2) )
            {
                aFinalEdgeStatus =	 1;
            }
            else if( (aEdgeStatus == 2) && 
                     (aFinalEdgeStatus == 3 ) )
            {
                aFinalEdgeStatus =	2;
            }
        }
        return aFinalEdgeStatus;
    }

	

}
