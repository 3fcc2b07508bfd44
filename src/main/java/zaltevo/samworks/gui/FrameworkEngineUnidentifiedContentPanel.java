package zaltevo.samworks.gui;

import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Content panel shown for an unidentified device: an address at which no storage array
 * answered. The framework keeps trying to identify it.
 */
public class FrameworkEngineUnidentifiedContentPanel extends ContentPanel
{
  /**
   * Constructor for this content panel.
   * @param isEmbedded true if the content panel is embedded into another panel
   */
  public FrameworkEngineUnidentifiedContentPanel(boolean isEmbedded)
  {
    super(isEmbedded);
    setLayout(new GridBagLayout());
    setOpaque(false);

    JLabel label = new JLabel(Resource.getString("TEXT_SUMMARY_UNIDENTIFIED"));
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    add(label, c);

    TextAreaNoFocus textArea = new TextAreaNoFocus();
    textArea.setEnabled(false);
    textArea.setOpaque(false);
    textArea.setColumns(60);
    textArea.setText(Resource.getString("TEXT_SUMMARY_UNIDENTIFIED_DETAILS"));
    c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 1;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(12, 0, 0, 0);
    add(textArea, c);
  }
}
