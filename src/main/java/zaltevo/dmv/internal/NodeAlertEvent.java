/*
 * Carries an alert raised for a DomainNode to NodeAlertListener implementations, pairing the node
 * as event source with an AlertInfo and one of three alert type codes.
 */
package zaltevo.dmv.internal;

import zaltevo.shared.AlertInfo;

import java.util.Date;
import java.util.EventObject;

public class NodeAlertEvent extends EventObject 
{
    public static final int TYPE_SA_LINK_ALERT = 0;
    public static final int TYPE_SA_ALERT = 1;
    public static final int TYPE_ASUP_DELIVERY_ALERT = 2;

    private AlertInfo m_AlertInfo = null;
    /**
     * Starts at -1, but the only constructor always overwrites it; the value is stored as given
     * and not checked against the three TYPE constants.
     */
    private int     m_EventType = -1;

    public NodeAlertEvent( AlertInfo alertInfo, int eventType, DomainNode theNode )
    {
        super(theNode);
        m_AlertInfo = alertInfo;
        m_EventType = eventType;
    }

    public AlertInfo getAlertInfo()
    {
        
        return m_AlertInfo;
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
        StringBuffer retValue = new StringBuffer();

        retValue.append("The Source Node: ");
        // The cast holds because the only constructor takes a DomainNode as the source.
        retValue.append( ((DomainNode)source).getName());
        retValue.append( "The Date: " );
        // Stamps the time toString is called, not the time the event was built.
        retValue.append( new Date().toString() );
        
        retValue.append( " AlertInfo: " );
        retValue.append(m_AlertInfo);
        
        return retValue.toString();
    }
    
}
