/*
 * Tells NodeStateChangeListener implementations that a DomainNode changed in one of five ways
 * (name, state, staged firmware, ASUP support state, firmware version). The change is carried as
 * an integer type, with the node as the source.
 */
package zaltevo.dmv.internal;

import java.util.EventObject;

public class NodeStateChangeEvent extends EventObject 
{
	public final static int NODE_NAME_CHANGE_EVENT = 1; 
    public final static int NODE_STATE_CHANGE_EVENT = 2; 
    public final static int NODE_STAGED_FW_CHANGE_EVENT = 3; 
    public final static int NODE_ASUP_SUPPORT_STATE_CHANGE_EVENT = 4;
    public final static int NODE_FIRMWARE_VERSION_CHANGE_EVENT = 5;
	
	private int		m_EventType;
	
    public NodeStateChangeEvent(int theEventType, DomainNode theNode)
    {
        super( theNode );
        // Stored without checks, so any int is accepted as the event type.
        m_EventType = theEventType;
        
    }
    
    public int getEventType()
    {
        return m_EventType;
    }
    
    public Object getSource()
    {
        return source;
    }
    
    public String toString()
    {
        StringBuffer retValue = new StringBuffer( this.source.toString() );
        
        // Only types 1 to 4 get a name here; NODE_FIRMWARE_VERSION_CHANGE_EVENT and any other
        // value print as UNKNOWN TYPE.
        switch( m_EventType )
        {
            case NODE_NAME_CHANGE_EVENT:
                retValue.append("    NODE_NAME_CHANGE_EVENT");
                break;
            case NODE_STATE_CHANGE_EVENT:
                retValue.append("    NODE_STATE_CHANGE_EVENT");
                break;
            case NODE_STAGED_FW_CHANGE_EVENT:
                retValue.append("    NODE_STAGED_FW_CHANGE_EVENT");
                break;
            case NODE_ASUP_SUPPORT_STATE_CHANGE_EVENT:
                retValue.append("    NODE_ASUP_SUPPORT_STATE_CHANGE_EVENT");
                break;
            default:
                retValue.append("    UNKNOWN TYPE");
                break;
        }
        
        return retValue.toString();
    }

	

}
