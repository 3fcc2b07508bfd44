/*
 * Builds the static first page of the auto-configuration wizard: a large icon on the left and, to
 * its right, the introductory text with an optional quick help button beneath it. Everything is
 * laid out once in the constructor using two nested GridBagLayout panels. The outer panel goes
 * into the NORTH region, so it keeps its preferred height at the top of the card. The quick help
 * button is added only when the wizard passed in has a help broker.
 */
package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

class AutoConfigIntroCard extends JPanel implements UserInterfaceConstants
{
    /**
     * Read only in the constructor, to reach the wizard's help broker.
     */
    private AutoConfigWizard m_AutoConfigWizard = null;

    /**
     * autoConfigWizard must not be null, because its help broker is read below.
     */
    AutoConfigIntroCard(AutoConfigWizard autoConfigWizard)
    {
        JPanel autoConfigIntroTopPanel = new JPanel();
        JPanel autoConfigIntroBottomPanel = new JPanel();
        JLabel autoConfigIntroIcon = new JLabel();
        String autoConfigIntroCardText = Resource.getString("AUTO_CONFIG_INTRO_CARD_TEXT");
        // The text area takes the panel's background color so it blends into the card.
        TextAreaNoFocus autoConfigIntroTextArea = new TextAreaNoFocus(autoConfigIntroTopPanel.getBackground(), autoConfigIntroCardText);
        QuickHelpButton autoConfigQuickHelp = null;

        m_AutoConfigWizard = autoConfigWizard;

        setLayout(new BorderLayout());
        autoConfigIntroTopPanel.setLayout(new GridBagLayout());    // constraint layout for easier control of the
        autoConfigIntroBottomPanel.setLayout(new GridBagLayout()); // large Icon placement
        autoConfigIntroIcon.setIcon(Resource.getIcon(this.getClass(), "AUTO_CONFIG_INTRO_ICON"));

        // Sets up the location parameters to add the large icon to the top panel
        GridBagConstraints autoConfigIntroIconGBC = new GridBagConstraints();
        autoConfigIntroIconGBC.gridwidth = 1;
        autoConfigIntroIconGBC.anchor    = GridBagConstraints.WEST;
        autoConfigIntroIconGBC.gridx     = 0;
        autoConfigIntroIconGBC.gridy     = 0;
        autoConfigIntroIconGBC.weightx   = 0;
        autoConfigIntroIconGBC.weighty   = 0;
        // The 150-pixel top inset pushes the icon down, and the 12-pixel right inset separates it
        // from the text column.
        autoConfigIntroIconGBC.insets    = new Insets(150,0,0,12);
        autoConfigIntroTopPanel.add(autoConfigIntroIcon, autoConfigIntroIconGBC);

        // Sets up the location parameters to add the large info text to the bottom panel
        GridBagConstraints autoConfigIntroTextGBC = new GridBagConstraints();
        autoConfigIntroTextGBC.gridwidth = GridBagConstraints.REMAINDER;
        // The text stretches across the bottom panel's width, and weightx 1 gives it any extra
        // width.
        autoConfigIntroTextGBC.fill      = GridBagConstraints.HORIZONTAL;
        autoConfigIntroTextGBC.gridx     = 0;
        autoConfigIntroTextGBC.gridy     = 0;
        autoConfigIntroTextGBC.weightx   = 1;
        autoConfigIntroTextGBC.weighty   = 0;
        autoConfigIntroBottomPanel.add(autoConfigIntroTextArea, autoConfigIntroTextGBC);

        // Without a help broker, the bottom panel holds only the text, in row 0.
        if (m_AutoConfigWizard.m_HelpBroker != null)
        {
            // Create a quick HELP button
            autoConfigQuickHelp = new QuickHelpButton(Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"), "fa_volgroupvolhotspare", m_AutoConfigWizard.m_HelpBroker);
            autoConfigQuickHelp.setEnabled(true);

            // Sets up the location parameters for the button to be added to the bottom panel
            GridBagConstraints autoConfigQuickHelpGBC = new GridBagConstraints();
            autoConfigQuickHelpGBC.gridwidth = GridBagConstraints.REMAINDER;
            autoConfigQuickHelpGBC.anchor    = GridBagConstraints.WEST;
            autoConfigQuickHelpGBC.gridx     = 0;
            // Row 1 places the button under the text, and the 12-pixel top inset separates the
            // two.
            autoConfigQuickHelpGBC.gridy     = 1;
            autoConfigQuickHelpGBC.weightx   = 0;
            autoConfigQuickHelpGBC.weighty   = 0;
            autoConfigQuickHelpGBC.insets    = new Insets(12,0,0,0);
            autoConfigIntroBottomPanel.add(autoConfigQuickHelp, autoConfigQuickHelpGBC);
        }

        // Sets up the location parameters to add the bottom panel (text and help button) beside the icon
        GridBagConstraints autoConfigIntroBottomGBC = new GridBagConstraints();
        autoConfigIntroBottomGBC.gridwidth = 1;
        autoConfigIntroBottomGBC.anchor    = GridBagConstraints.WEST;
        autoConfigIntroBottomGBC.fill      = GridBagConstraints.HORIZONTAL;
        // Column 1 puts the text and button beside the icon in column 0. Its weightx of 1 lets
        // this column take all extra width, since the icon's weightx is 0.
        autoConfigIntroBottomGBC.gridx     = 1;
        autoConfigIntroBottomGBC.gridy     = 0;
        autoConfigIntroBottomGBC.weightx   = 1;
        autoConfigIntroBottomGBC.weighty   = 0;
        autoConfigIntroBottomGBC.insets    = new Insets(12,0,0,0);
        autoConfigIntroTopPanel.add(autoConfigIntroBottomPanel, autoConfigIntroBottomGBC);

        add(autoConfigIntroTopPanel, BorderLayout.NORTH);
    }
}
