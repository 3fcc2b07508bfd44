package zaltevo.v0912api04.sam.volume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the panel's parent window once the observed window has been closed.
 */
class SelectFreeSpacePanelClosure2 extends WindowAdapter {
   
   private final SelectFreeSpacePanel panel;
   
    SelectFreeSpacePanelClosure2(SelectFreeSpacePanel panel) {
      this.panel = panel;
   }
   
    public void windowClosed(WindowEvent e) {
      this.panel.m_Parent.dispatchEvent(new WindowEvent(this.panel.m_Parent, 201));
   }
}
