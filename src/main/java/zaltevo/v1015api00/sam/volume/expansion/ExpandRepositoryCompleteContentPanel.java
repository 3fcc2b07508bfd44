/*
 * Builds the wizard's completion message by reading the chosen repository volume and the expansion
 * size from the shared data model. It converts the byte count to gigabytes and shows both in one
 * top-left label.
 */
package zaltevo.v1015api00.sam.volume.expansion;

import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

public class ExpandRepositoryCompleteContentPanel extends ModelContentPanel
{
  public ExpandRepositoryCompleteContentPanel(Map dataModel, 
                                          boolean isEmbedded)
  {
    super(dataModel, isEmbedded);
    
    GridBagConstraints gc = new GridBagConstraints();
    Object[] args = new Object[2];

    JLabel label = new JLabel();

    setLayout(new GridBagLayout());
    setOpaque(false);

    // Both model entries must be set before this panel is built, because a missing key gives null,
    // and calling the label getter or longValue() on null throws a NullPointerException.
    String repositoryName = ((VolumeInfo)getModel().get("Selected Snapshot Repository")).getUserAssignedLabel();
    Long sizeInBytes = (Long)getModel().get("Expansion Size in Bytes");

    DisplayCapacity capacity = new DisplayCapacity();
    double sizeInGigs;

    args[0] = repositoryName;

    sizeInGigs = capacity.convertToUnit(sizeInBytes.longValue(), DisplayCapacity.Unit.GB);

    // Double.toString keeps every digit of the converted value, so a result of 2.5 appears as
    // "2.5" in the formatted text.
    args[1] = Double.toString(sizeInGigs);
    
    label.setText(MessageFormat.format(
                    Resource.getString("EXPAND_REPOSITORY_STARTED_TEXT"), 
                    args));

    label.setOpaque(false);

    // add our text field
    gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = 0;
    // Both weights are 1.0 and the anchor is NORTHWEST, so the label is pinned to the top-left
    // corner and the spare space stays below and to its right.
    gc.weightx = 1.0;
    gc.weighty = 1.0;
    gc.gridwidth = 1;
    gc.gridheight = 1;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.insets = new Insets(0, 0, 0, 0);

    this.add(label, gc);
  
  }  
}
