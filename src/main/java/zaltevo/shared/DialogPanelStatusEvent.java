package zaltevo.shared;

import java.util.EventObject;

/**
 * A status change of a dialog panel. The event types are:
 * 1 - a help topic is shown (the data object is its help ID),
 * 2 - no help topic is shown,
 * 3 - the panel shows a new card (the data object is its name).
 */
public class DialogPanelStatusEvent extends EventObject
{
    private final int m_EventType;
    private final Object m_DataObject;

    public DialogPanelStatusEvent(Object source, int eventType)
    {
        this(source, eventType, null);
    }

    public DialogPanelStatusEvent(Object source, int eventType, Object dataObject)
    {
        super(source);
        m_EventType = eventType;
        m_DataObject = dataObject;
    }

    public int getEventType()
    {
        return m_EventType;
    }

    public Object getDataObject()
    {
        return m_DataObject;
    }
}
