/*
 * Shows a bold, left-aligned title, then a fixed 12-pixel gap, then each child panel in list
 * order, all stacked vertically with a 3-pixel left margin.
 */
package zaltevo.v0912api03.shared;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Panel showing a bold title above a vertical group of TALPButtonPanels.
 */
public class TALPButtonGroupPanel extends JPanel {
  private static final int INSET = 12;

  public TALPButtonGroupPanel(String title, ArrayList childTalps) {

    Container box = new Box(BoxLayout.Y_AXIS);
    Border border = BorderFactory.createEmptyBorder(0, 3, 0, 0);

    JComponent head = new JLabel(title);
    head.setAlignmentX(.0f);//left justified
    // Keeps the look-and-feel label font name and size and changes only the style to bold.
    head.setFont(new Font(((Font) UIManager.get("Label.font")).getName(),
        Font.BOLD,
        ((Font) UIManager.get("Label.font")).getSize()));
    box.add(head);
    box.add(Box.createRigidArea(new Dimension(0, INSET)));
    setLayout(new BorderLayout());
    for (int i = 0; i < childTalps.size(); i++) {
      // Every list element must be a TALPButtonPanel or the cast throws ClassCastException. An
      // empty list leaves just the title and the gap.
      box.add((TALPButtonPanel) childTalps.get(i));
    }

    // Without a constraint the box goes in the BorderLayout centre, so it fills the panel.
    add(box);
    this.setBorder(border);
  }
}
