/*
 * Window listener that disposes the copy manager frame it was given when that window is being
 * closed.
 */
package zaltevo.v0912api02.sam.volumecopy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CopyManagerJFrameClosure2 extends WindowAdapter
{
    private final CopyManagerJFrame m_Frame;
    
    CopyManagerJFrameClosure2(CopyManagerJFrame frame)
    {
        m_Frame = frame;
    }
    
    public void windowClosing(WindowEvent event)
    {
        m_Frame.dispose();
    }
}
