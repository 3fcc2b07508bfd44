package zaltevo.v1153api1.shared.wizard;

import java.util.EventObject;

/**
 * Encapsulates the event of which triggered an action with the <code>DialogPanel</code>.  It
 * will notify the receiving listener of the main event and the source.
 * 
 */
public class DialogPanelEvent
    extends EventObject
{
    /**
     * The <code>DialogPanelEvent</code> constructor allows a
     * caller to specify a different dialog source.
     *
     * @param source The source that launched the event. 
     */
    public DialogPanelEvent( Object source )
    {
        super( source );
    }
}
