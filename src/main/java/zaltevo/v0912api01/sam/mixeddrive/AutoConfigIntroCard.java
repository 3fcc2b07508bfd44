/*
 * Lays out the wizard's first card, with an icon on the left and the introduction text on the
 * right. A quick help button appears under the text only when the wizard has a help broker. The
 * icon sits in column 0 of an outer grid. The text and optional button are stacked in an inner
 * grid that fills column 1. The whole block is anchored to the north of the card.
 */
package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

class AutoConfigIntroCard extends JPanel {
  private AutoConfigWizard m_AutoConfigWizard = null;

  /**
   * The wizard must already hold its help broker when this runs, because the broker is checked
   * only once, here.
   */
  AutoConfigIntroCard(AutoConfigWizard wizard) {
    JPanel panel = new JPanel();
    JPanel labelPanel = new JPanel();
    JLabel iconLabel = new JLabel();
    // The text area takes the background colour of the panel it sits in.
    TextAreaNoFocus descriptionLabel = new TextAreaNoFocus(panel.getBackground(),
       Resource.getString("AUTO_CONFIG_INTRO_CARD_TEXT"));
    m_AutoConfigWizard = wizard;

    GridBagLayout gbc;
    GridBagConstraints gb;
    setLayout(new BorderLayout());
    panel.setLayout(new GridBagLayout());
    labelPanel.setLayout(new GridBagLayout());

    // Define icon next to welcome text
    iconLabel.setIcon(Resource.getIcon(getClass(), "AUTO_CONFIG_INTRO_ICON"));

    gbc = (GridBagLayout)panel.getLayout();
    gb = new GridBagConstraints();
    gb.gridwidth = 1;
    gb.anchor = GridBagConstraints.WEST;
    gb.gridx = 0;
    gb.gridy = 0;
    gb.weightx = 0;
    gb.weighty = 0;
    // The 150-pixel top inset lowers the icon beside the text. The zero weights keep column 0 at
    // the icon's own width.
    gb.insets = new Insets(150, 12, 0, 12);
    gbc.setConstraints(iconLabel, gb);
    panel.add(iconLabel);

    gbc = (GridBagLayout)labelPanel.getLayout();
    gb = new GridBagConstraints();
    // REMAINDER with horizontal fill and weight 1 makes the text span the inner panel's full width
    // and wrap within it.
    gb.gridwidth = GridBagConstraints.REMAINDER;
    gb.fill = GridBagConstraints.HORIZONTAL;
    gb.gridx = 0;
    gb.gridy = 0;
    gb.weightx = 1.0;
    gb.weighty = 0.0;
    gb.insets = new Insets(0, 15, 0, 12);
    gbc.setConstraints(descriptionLabel, gb);
    labelPanel.add(descriptionLabel);

    // Add quick help button to Intro Card
    if (m_AutoConfigWizard.m_HelpBroker != null) {
	  // The help topic string is passed to QuickHelpButton together with the wizard's broker.
	  QuickHelpButton quickHelp = new QuickHelpButton(
        Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"),
		"fa_volgroupvolhotspare", m_AutoConfigWizard.m_HelpBroker);
	  quickHelp.setEnabled(true);

	  // Add quick help button under description label.
	  gbc = (GridBagLayout)labelPanel.getLayout();
	  gb = new GridBagConstraints();
      gb.gridwidth = GridBagConstraints.REMAINDER;
      gb.anchor = GridBagConstraints.WEST;
	  gb.gridx = 0;
	  // Row 1 places the button directly below the description, which is in row 0.
	  gb.gridy = 1;
	  gb.weightx = 0;
	  gb.weighty = 0;
	  gb.insets = new Insets(5, 11, 0, 12); //Top, left, bottom, right
	  gbc.setConstraints(quickHelp, gb);
	  labelPanel.add(quickHelp);
	}

	  // Add the panel containing the quick help button and description
	  gbc = (GridBagLayout)panel.getLayout();
	  gb = new GridBagConstraints();
	  gb.gridwidth = 1;
	  gb.anchor = GridBagConstraints.WEST;
	  gb.fill = GridBagConstraints.HORIZONTAL;
	  // Column 1 with weight 1 gives the text block all of the extra width, so the icon column
	  // keeps its width when the card is resized.
	  gb.gridx = 1;
	  gb.gridy = 0;
	  gb.weightx = 1.0;
	  gb.weighty = 0;
	  gbc.setConstraints(labelPanel, gb);
	  panel.add(labelPanel);

    // Adding at North keeps the content at its preferred height at the top of the card.
    add(panel, "North");
  }
}
