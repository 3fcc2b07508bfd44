/*
 * Builds the final wizard page. It takes the chosen snapshot repository's label and the expansion
 * size in bytes from the shared model, formats them into one introductory message and shows it as
 * a single transparent label anchored top-left.
 */
package zaltevo.v0970api01.sam.volume.expansion;

import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.DisplayCapacity;
import zaltevo.v0970api01.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

public class ExpandRepositoryCompleteContentPanel extends ModelContentPanel {

   public ExpandRepositoryCompleteContentPanel(Map dataModel, boolean embedded) {
      super(dataModel, embedded);
      GridBagConstraints constraints = new GridBagConstraints();
      Object[] params = new Object[2];
      String introText;
      JLabel introPanel = new JLabel();

      setLayout(new GridBagLayout());
      setOpaque(false);

      // label content
      String label = ((VolumeInfo)getModel().get("Selected Snapshot Repository")).getUserAssignedLabel();
      // Both model entries must be set before this panel is built. A missing size makes longValue
      // throw a NullPointerException, and a value of the wrong type fails the cast.
      long freeCapacity = ((Long)getModel().get("Expansion Size in Bytes")).longValue();
      params[0] = label;
      // The byte count is converted to display text and becomes argument 1 of the message; the
      // label is argument 0.
      params[1] = DisplayCapacity.convertToString(freeCapacity, 1);
      introText = Resource.getString("EXPAND_REPOSITORY_STARTED_TEXT");
      introText = MessageFormat.format(introText, params);
      introPanel.setText(introText);
      introPanel.setOpaque(false);
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1.0;
      constraints.weighty = 1.0;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(0, 0, 0, 0);
      add(introPanel, constraints);
   }
}
