/*
 * Shows a closable dialog that holds a single fixed label inside a transparent content panel. Its
 * minimum size is set to the preferred size measured before the content panel is attached.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import javax.swing.JLabel;

public class PlaceHolderDialog extends DialogPanel
{
   private ContentPanel m_ContentPanel;
   public PlaceHolderDialog()
   {
      super(DialogPanel.ButtonOption.CLOSE);
      m_ContentPanel = new ContentPanel();
     
      JLabel l = new JLabel("PLACE HOLDER");
      m_ContentPanel.add(l);
   
      setTitle("PLACE_HOLDER");
      setMinimumSize(getPreferredSize());
      setContentPanel(m_ContentPanel);
      m_ContentPanel.setOpaque(false);
   }
}
