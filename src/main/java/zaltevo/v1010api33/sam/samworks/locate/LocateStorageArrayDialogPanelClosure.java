/*
 * Focus listener for the storage array panel that selects the first list entry when focus arrives
 * with nothing selected and the tested count is above zero.
 */
package zaltevo.v1010api33.sam.samworks.locate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class LocateStorageArrayDialogPanelClosure
  extends FocusAdapter
{
  private final LocateStorageArrayDialogPanel panel;
  
  LocateStorageArrayDialogPanelClosure(LocateStorageArrayDialogPanel panel) { this.panel = panel;
  }
  
  public void focusGained(FocusEvent e) {
    // An index of -1 from getSelectedIndex means no entry is selected.
    if ((panel.m_ComponentList.getSelectedIndex() == -1) && (panel.m_ComponentList.getComponentCount() > 0)) {
      panel.m_ComponentList.setSelectedIndex(0);
    }
  }
}
