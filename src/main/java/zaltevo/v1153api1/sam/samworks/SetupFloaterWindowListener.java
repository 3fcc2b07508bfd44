/*
 * Clears the service's setup floater reference once that window closes, so the next show request
 * builds a new frame.
 */
package zaltevo.v1153api1.sam.samworks;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SetupFloaterWindowListener extends WindowAdapter
{
    private final SAFrameworkService owner;

    SetupFloaterWindowListener(SAFrameworkService object)
    {
        owner = object;
    }
    public void windowClosed(WindowEvent event)
    {
        // The identity check keeps a late close event from an older floater from clearing a newer
        // one.
        if (event.getSource() == owner.m_SetupFloaterFrame)
        {
            owner.m_SetupFloaterFrame = null;
        }
    }
}
