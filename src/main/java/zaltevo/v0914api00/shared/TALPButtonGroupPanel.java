package zaltevo.v0914api00.shared;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 *  A panel that shows a bold label above a vertical list of {@link
 *  zaltevo.v0914api00.shared.TALPButtonPanel} objects.
 */
public class TALPButtonGroupPanel extends JPanel
{
   /**
    * The inset offset for this panel and its componentes, in pixels.
    */
   private static final int INSET = 12;

   /**
    * Constructor.
    * @param borderText The text to display in the label above the panels.
    * @param actions The list of TALPButtonPanel objects to display.
    */
   public TALPButtonGroupPanel(String borderText, ArrayList actions)
   {
      // Set up the box layout for this class. (two rows)
      Box vBox = new Box(BoxLayout.Y_AXIS);
      JLabel label;
      Border insetBorder = BorderFactory.createEmptyBorder(0, 3, 0, 0);

      // The container panel
      setLayout(new BorderLayout());

      // The label
      label = new JLabel(borderText);
      label.setAlignmentX(LEFT_ALIGNMENT);
      label.setBackground(getBackground());
      label.getAccessibleContext().setAccessibleName(borderText);
      label.setFont(new Font(((Font) UIManager.get("Label.font")).getName(),
                             Font.BOLD,
                             ((Font) UIManager.get("Label.font")).getSize()));
      add("North",label);
      vBox.add(Box.createRigidArea(new Dimension(0, INSET)));

      // The combo panels
      for (int i = 0; i < actions.size(); i++)
      {
         vBox.add((TALPButtonPanel) actions.get(i));
      }
      add("Center",vBox);

      // Attach the inset border
      setBorder(insetBorder);
   } // end TALPButtonGroupPanel

} // end class TALPButtonGroupPanel
