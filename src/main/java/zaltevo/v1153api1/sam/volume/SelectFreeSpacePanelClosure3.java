package zaltevo.v1153api1.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Closes the parent window when the watched window has been closed
class SelectFreeSpacePanelClosure3
        extends WindowAdapter
{
    private final SelectFreeSpacePanel panel;

    SelectFreeSpacePanelClosure3(SelectFreeSpacePanel panel)
    {
        this.panel = panel;
    }

    public void windowClosed(WindowEvent event)
    {
        panel.m_Parent.dispatchEvent(new WindowEvent(panel.m_Parent, WindowEvent.WINDOW_CLOSING));
    }
}
