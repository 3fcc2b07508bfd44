package zaltevo.v0912api02.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectFreeSpacePanelClosure2
    extends WindowAdapter
{
    SelectFreeSpacePanelClosure2 ( SelectFreeSpacePanel i_Panel )
    {
        // Set panel
        m_Panel = i_Panel;
    }

    // Override of windowClosed to dispatch a closing
    // event to the panel's parent window.  Dispatching this
    // is similar to using setVisible(false) on the parent
    // to remove it from view.
    public void windowClosed ( WindowEvent i_WindowEvent )
    {
        m_Panel.m_Parent.dispatchEvent(
            new WindowEvent( m_Panel.m_Parent,
                             WindowEvent.WINDOW_CLOSING ) );
    }

    private final SelectFreeSpacePanel  m_Panel;

}   // END of SelectFreeSpacePanelClosure2 CLASS
