/*
 * Edge models a directed connection between two DomainNodes that carries a Vector of LinkPaths,
 * and rolls their per-path statuses up into one edge status. Paths arrive through the
 * constructors, through addLinkPath, or by merging another edge with equal endpoints via
 * updateStates. updateStates copies statuses onto matching paths, appends new ones, optionally
 * flushes the NodeProvider, and fires a NodeLinkStateChangeEvent when the rolled-up status
 * changes. Status is recomputed by updateEdgeStatus whenever it is read, and equality depends only
 * on the two endpoints.
 */
package zaltevo.dmv.internal;

import zaltevo.dmv.DMVLogEvent;
import zaltevo.shared.LinkPath;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.DataStoreException;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

class Edge implements Serializable {
    //Constants
    public static final int EDGE_STATUS_UNKNOWN      = 0;
    public static final int EDGE_STATUS_OPTIMAL      = 1;
    public static final int EDGE_STATUS_PARTIAL_DOWN = 2;
    public static final int EDGE_STATUS_DOWN         = 3;
    
    //Instance variables
    protected transient NodeProvider m_TheNodeProvider = null;
    private DomainNode m_From               = null;
    private DomainNode m_To                 = null;
    private Vector     m_LinkPaths          = null;
    /**
     * Starts as OPTIMAL even with no paths; the first getEdgeStatus call recomputes it to DOWN.
     * After deserialization it holds 0, which is EDGE_STATUS_UNKNOWN, because transient fields are
     * not re-initialized.
     */
    private transient int m_EdgeStatus      = EDGE_STATUS_OPTIMAL;
    private transient boolean m_IsPermanent = false; //is a flush needed?
    /** Persistent state of the link. */
    private transient int m_PersistentState = 1;
    
    // added for serialization, don't use the same val twice
    private static final long serialVersionUID = -7244091774087878697L;
    
    public Edge( NodeProvider theNodeProvider, DomainNode from, DomainNode to  ) {
        m_LinkPaths = new Vector();
        
        m_From = from;
        m_To   = to;
        m_TheNodeProvider = theNodeProvider;
    }
    
    public Edge( NodeProvider theNodeProvider, DomainNode from, DomainNode to, LinkPath[] linkPaths  ) {
        this( theNodeProvider, from, to);
        
        // linkPaths must be non-null. Elements are appended directly rather than through
        // addLinkPath, so an SA device from-node gets no edgeChanged notification here.
        for( int index = 0; index < linkPaths.length; index++ ) {
            m_LinkPaths.addElement( linkPaths[ index ] );
        }
    }    
    
    /** Returns m_PersistentState  */
    public int getPersistentState() {
        return m_PersistentState ;
    }
    
    /** Sets m_PersistentState  */
    public void setPersistentState( int state) {
        m_PersistentState = state;
    }
    
    public void setToNode( DomainNode theNode ) {
        m_To = theNode;
    }
    
    /**
     * Appends without checking for duplicates, then tells an SA device from-node that its edge
     * changed. The status is not recomputed until the next read.
     */
    public void addLinkPath( LinkPath linkPath ) {
        m_LinkPaths.addElement( linkPath );
        
        // node type 2 is a storage array node
        if ( m_From.getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE ) {
            ((SADeviceNode)m_From).edgeChanged( true );
        }
    }
    
    /**
     * Removes only the first equal occurrence and refreshes the status. A return of 0 means the
     * edge is now empty and its status is DOWN; no event is fired here.
     */
    public int removeLinkPath( LinkPath linkPath ) {
        m_LinkPaths.remove( linkPath );
        updateEdgeStatus();
        return m_LinkPaths.size();
    }
        
    public DomainNode getFromNode( ) {
        return m_From;
    }
    
    public DomainNode getToNode( ) {
        return m_To;
    }
    
    /**
     * Recomputes on every call, so the result reflects the paths' current statuses rather than a
     * cached value.
     */
    public int getEdgeStatus( ) {
        updateEdgeStatus();
        return m_EdgeStatus;
    }
    
    /**
     * Worked cases: path statuses {0,1} give PARTIAL_DOWN, {0,0} gives OPTIMAL, and {1,1} or no
     * paths give DOWN. A status other than 0 or 1 counts as neither up nor down, so an edge
     * holding only such paths is DOWN. This method locks the Edge itself, while getLinkPath locks
     * the Vector.
     */
    public synchronized void updateEdgeStatus() {
        boolean anyDown = false;
        boolean anyUp   = false;
        LinkPath currentPath = null;
        Enumeration linkList = null;
        
        //This function will logically roll up all the status
        //for all the paths of an this edge and determine the
        //entire edge status.
        linkList = m_LinkPaths.elements();
        
        while( linkList.hasMoreElements() ) {
            currentPath = (LinkPath) linkList.nextElement();
            
            //check if it has any link bad (0 = operational, 1 = not operational)
            if ( currentPath.getLinkPathStatus() == 0 ) {
                anyUp = true;
            }
            else if ( currentPath.getLinkPathStatus() == 1 ) {
                anyDown = true;
            }
        }
        
        //If the edge has both up and down paths, then
        //we say we are partially down
        
        if( anyUp && anyDown ) {
            m_EdgeStatus = EDGE_STATUS_PARTIAL_DOWN;
        }
        else if ( anyUp && !anyDown ) {
            m_EdgeStatus = EDGE_STATUS_OPTIMAL;
        }
        else if( !anyUp ) {
            m_EdgeStatus = EDGE_STATUS_DOWN;
        }
    }
    
    /**
     * Returns a fresh array, and an empty one rather than null when there are no paths. Holding
     * the Vector's lock keeps the size check and copyInto consistent with other Vector operations.
     */
    public LinkPath[] getLinkPath() {
        LinkPath[] retPaths = new LinkPath[0];
        
        synchronized( m_LinkPaths ) {
            if ( m_LinkPaths.size() > 0) {            
                retPaths = new LinkPath[ m_LinkPaths.size() ];
            
                m_LinkPaths.copyInto( retPaths );
            }
        }
        
        return retPaths;
    }
    
    public void updateStates( Edge otherEdge, boolean flush ) {
        // Captures the cached status before merging, so the comparison at the end is against the
        // last computed value, not a fresh one.
        int prevStatus = m_EdgeStatus;
        Object [] args = new Object [2]; //handle datastore error
        // Merging is only defined for edges with the same endpoints; anything else throws
        // InternalError.
        if ( ! this.equals( otherEdge ) ) {
            // did the programmer goof a preequal test  ?
            InternalError ie = new InternalError("Attempt to update Edge objects that are not equal.");
            Trace.printStackTrace( 79, ie );
            throw ie;
        }

        
        // The array holds the other edge's LinkPath references, so any path added below is shared
        // with otherEdge rather than copied.
        LinkPath [] hisPathList = otherEdge.getLinkPath();
        LinkPath    currentLinkPath;
        int         indA;
        for( int index =0 ; index < hisPathList.length; index ++ ) {
            currentLinkPath = hisPathList[ index];
            if( currentLinkPath != null ) {
                // Only the status of an already known path is merged; its other data stays as it
                // was.
                if( hasLinkPath( currentLinkPath ) )  { // link already exists, so merge data
                    for ( indA = 0; indA < m_LinkPaths.size(); indA ++ ) {
                        if ( currentLinkPath.equals( m_LinkPaths.elementAt( indA) ) ) {
                            // found the matching link, now update
                            ((LinkPath)m_LinkPaths.elementAt( indA )).setLinkPathStatus
                            ( currentLinkPath.getLinkPathStatus() );
                            break;
                        }
                    }
                }
                else {  // didn't find it
                    addLinkPath( currentLinkPath);
                    // A flush happens once per newly added path, so merging three new paths into a
                    // permanent edge with flush set flushes three times.
                    if ( m_IsPermanent && flush ) {
                        try {
                            m_TheNodeProvider.flush();
                        } //end try to flush after new link
                        
                        catch ( DataStoreException dataStoreException ) {
                            Trace.println( 26,
                            "NodeProvider.removeEdge()=Exception During saving flush DataStore" );
                            Trace.printStackTrace( 79, dataStoreException );
                            args[0] = DmvDataStore.getFileName();
                            args[1] = DmvDataStore.getBackupFileName();
                            String errorString = MessageFormat.format(Resource.getString("DATA_STORE_ERROR"),
                            args);
                            
                            DMVLogEvent dmvLogEvent = new DMVLogEvent( this,
                            errorString,
                            7 );
                            
                            
                            m_TheNodeProvider.fireDMVLogEvent(dmvLogEvent);
                            
                        } //end catch -> datastore exception
                    } // done with exception handling and flush
                } // done with new link
            } // test for null link
        } // next link from list
        
        updateEdgeStatus();
        // An event is sent only when the rolled-up status actually changed and a provider is
        // attached.
        if(( prevStatus != m_EdgeStatus) && ( m_TheNodeProvider != null )) {
            NodeLinkStateChangeEvent theEvent = new NodeLinkStateChangeEvent( 0, this );
            m_TheNodeProvider.fireNodeLinkStateChangeEvent(theEvent);
        }
    }
    
    
    /**
     * Link paths are ignored, so two edges with the same from and to nodes are equal whatever
     * paths they hold. The argument's endpoints must be non-null, or InternalError is thrown.
     */
    public boolean equals ( Object  edge ) {
        //Equals is considered equals if the to and from nodes are equal
        boolean retValue = false;
        
        if( ( null != edge ) &&
            ( edge instanceof Edge ) ) {
                if(((Edge)edge).getToNode()==null){
                    throw new InternalError("An Edge object with null ToNode");
                }
                if(((Edge)edge).getFromNode()==null){
                    throw new InternalError("An Edge object with null FromNode");
                }
                retValue = ( ( ((Edge)edge).getToNode().equals( m_To ) ) &&
                ( ( ((Edge)edge).getFromNode().equals( m_From ) ) ) );
                
            }
            
        return retValue;
    }
    
    /**
     * XOR of the two world wide name hashes is symmetric, so an edge from A to B hashes the same
     * as one from B to A, although the two are not equal. Both endpoints must be set.
     */
    public int hashCode () {
        String toNode = getToNode().getWorldWideName();
        String fromNode = getFromNode().getWorldWideName();
        int toNodeHash = toNode.hashCode();
        int fromNodeHash = fromNode.hashCode();
        return toNodeHash ^ fromNodeHash;
    }
    
    /**
     * Linear scan using LinkPath.equals that stops at the first match.
     */
    public boolean hasLinkPath( LinkPath linkPath ) {
        boolean retValue = false;
        LinkPath currentPath;
        Enumeration pathList = m_LinkPaths.elements();
        
        while( pathList.hasMoreElements() ) {
            currentPath = (LinkPath) pathList.nextElement();
            
            if( true == currentPath.equals( linkPath ) ) {
                retValue = true;
                break;
            } //end if this the link
        } // end to loop thru links
        
        return retValue;
    }
    
    public  String toString() {
        
        Enumeration pathList = m_LinkPaths.elements();
        
        StringBuffer retValue = new StringBuffer( "\nFrom Node: " );
        LinkPath currentPath = null;
        
        retValue.append( m_From.getName() );
        retValue.append( " To Node: " );
        retValue.append( m_To.getName() + "\n" );
        retValue.append( "\t My Status : " );
        // Called for its side effect: it refreshes m_EdgeStatus before the switch reads it.
        getEdgeStatus();
        
        switch( m_EdgeStatus ) {
            case EDGE_STATUS_OPTIMAL      :
            retValue.append( "  EDGE_STATUS_OPTIMAL" );
            break;
            case EDGE_STATUS_PARTIAL_DOWN :
            retValue.append( "  EDGE_STATUS_PARTIAL_DOWN" );
            break;
            case EDGE_STATUS_DOWN         :
            retValue.append( "  EDGE_STATUS_DOWN" );
            break;
            // Covers 0 and any other value that updateEdgeStatus never assigns, such as the value
            // found after deserialization.
            default                        :
            retValue.append( "  EDGE_STATUS_UNKNOWN" );
            break;
        }
        
        retValue.append( "\n\t My Links :" );
        
        while( pathList.hasMoreElements() ) {
            currentPath = (LinkPath) pathList.nextElement();
            retValue.append( currentPath.toString() + "\n\t\t   " );
        }
        
        return retValue.toString();
    }
        
    //package private Methods     
    void setNodeProvider( NodeProvider theNodeProvider ) {
        // Needed after deserialization, since the provider field is transient and updateStates
        // relies on it for flushing and events.
        m_TheNodeProvider = theNodeProvider;
    } 
    
    void setFromNode( DomainNode theNode ) {
        m_From = theNode;
    }
    
    /**
     * Read only by updateStates, where true combined with its flush argument makes each newly
     * added path trigger a NodeProvider flush.
     */
    void setToPermanent( boolean perm ) {
        // need special handling to determine if a save is needed on resync
        m_IsPermanent = perm;
    }
} // end of class edge
