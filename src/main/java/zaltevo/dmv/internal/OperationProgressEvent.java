/*
 * Reports an operation's start, progress or finish to OperationProgressListener implementations.
 * Each event carries any source object, a percent value and one of three phase codes.
 */
package zaltevo.dmv.internal;

import java.util.EventObject;

/** an event describing the progress of an operation */
public class OperationProgressEvent extends EventObject 
{
    public final static int OPERATION_STARTED = 0; 
    public final static int OPERATION_PROGRESSING = 1; 
    public final static int OPERATION_FINISHED = 2; 

    /**
     * Stored as given; nothing limits it to 0 to 100.
     */
    private int		m_Percent;
    private int		m_EventType;
	
	public OperationProgressEvent(Object theSource, int thePercent, int theEventType)
	{
	    super( theSource );
	    m_Percent = thePercent;
	    m_EventType = theEventType;
	    
	}
 	
    public int getEventType()
    {
        return m_EventType;
    }
    public int getPercent()
    {
        return m_Percent;
    }
    public Object getSource()
    {
        return source;
    }
    
    public String toString()
    {
        // For a progressing event at 40 percent, the text is the class name, a newline, the
        // progressing type label, then a tab, the percent value 40 and a trailing newline.
        StringBuffer retValue = new StringBuffer( this.getClass().getName() + "\n" );
        
        switch( m_EventType )
        {
            case OPERATION_STARTED:
                retValue.append("Evet Type: OPERATION_STARTED");
                break;
            case OPERATION_PROGRESSING:
                retValue.append("Evet Type: OPERATION_PROGRESSING");
                break;
            case OPERATION_FINISHED:
                retValue.append("Evet Type: OPERATION_FINISHED");
                break;
            default:
                retValue.append("Evet Type: UNKNOWN");
                break;

        }
        retValue.append("\t Percent value: " + m_Percent + "\n");
        return retValue.toString();
    }

	

}
