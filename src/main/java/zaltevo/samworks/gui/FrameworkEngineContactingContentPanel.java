package zaltevo.samworks.gui;

import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

/**
 * Content panel shown while the framework is still contacting the storage array
 * (the array's node is initializing).
 */
public class FrameworkEngineContactingContentPanel extends ContentPanel
{
  /**
   * Constructor for this content panel.
   * @param isEmbedded true if the content panel is embedded into another panel
   */
  public FrameworkEngineContactingContentPanel(boolean isEmbedded)
  {
    super(isEmbedded);
    setLayout(new GridBagLayout());
    setOpaque(false);

    JLabel label = new JLabel(Resource.getString("TEXT_SUMMARY_CONTACTING"));
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    add(label, c);
  }
}
