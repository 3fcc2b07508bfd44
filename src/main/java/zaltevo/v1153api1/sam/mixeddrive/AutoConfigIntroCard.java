/*
 * Lays out the opening page of the auto-configuration wizard: an icon on the left and, to its
 * right, a sub-panel with the intro text from resources. A quick help button is placed under the
 * text only when the wizard has a help broker. The whole group is placed in the NORTH region of a
 * BorderLayout, so it stays at the top of the card.
 */
package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

class AutoConfigIntroCard extends JPanel implements UserInterfaceConstants
{
    /**
     * Used only inside the constructor, to reach the wizard's help broker.
     */
    private AutoConfigWizard m_AutoConfigWizard       = null;

    /**
     * autoConfigWizard must be non-null because its m_HelpBroker field is read while the card is
     * built.
     */
    AutoConfigIntroCard(AutoConfigWizard autoConfigWizard)
    {

        JPanel introTextPanel = new JPanel();
        JPanel introTextSubPanel = new JPanel();
        JLabel iconLabel = new JLabel();
        // Given the panel's background colour so the text area blends into the card.
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(introTextPanel.getBackground(),
            Resource.getString("AUTO_CONFIG_INTRO_CARD_TEXT"));

        m_AutoConfigWizard = autoConfigWizard;

        setLayout(new BorderLayout());

        introTextPanel.setLayout(new GridBagLayout());
        introTextSubPanel.setLayout(new GridBagLayout());

        iconLabel.setIcon(Resource.getIcon("AUTO_CONFIG_INTRO_ICON"));

        // create Intro Icon Label
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        // The top inset spaces the icon from the card edge, and the right inset keeps the text
        // away from it.
        constraints.insets = new Insets(12,0,0,12);
        introTextPanel.add(iconLabel, constraints);

        // create Intro Text Area
        constraints = new GridBagConstraints();
        // The text fills row 0 of the sub-panel and stretches to its full width.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        introTextSubPanel.add(introTextArea, constraints);

        // create Quick Help Button
        if (m_AutoConfigWizard.m_HelpBroker != null)
        {
            // Created only when a help broker exists; without one the sub-panel holds just the
            // text.
            QuickHelpButton introCardQuickHelpButton = new QuickHelpButton(
                                                                Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"),
                                                                "GUID-46AB65AF-9AAA-470C-B723-E8911DCFD494",
                                                                m_AutoConfigWizard.m_HelpBroker);

            introCardQuickHelpButton.setEnabled(true);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx = 0;
            // Row 1 places the button directly beneath the intro text.
            constraints.gridy = 1;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            constraints.insets = new Insets(12,0,0,0);
            introTextSubPanel.add(introCardQuickHelpButton,constraints);
        }

        constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Column 1 puts the sub-panel to the right of the icon, and weightx 1.0 gives it all the
        // extra width.
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(12,0,0,0);
        introTextPanel.add(introTextSubPanel, constraints);

        // NORTH keeps the content at its preferred height at the top instead of stretching it to
        // fill the card.
        add(introTextPanel, BorderLayout.NORTH);

    }

}
