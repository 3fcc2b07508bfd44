/*
 * Builds the wizard's opening page. An icon sits at the left; to its right is a nested panel
 * holding the intro text and, when the wizard has a help broker, a quick help button beneath it.
 * Both panels use GridBagLayout. The whole row is placed at the top of the card's BorderLayout, so
 * it takes its preferred height and stretches only horizontally.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

class AutoConfigIntroCard extends JPanel {

    private AutoConfigWizard m_AutoConfigWizard = null;


    AutoConfigIntroCard(AutoConfigWizard createStorageWizard) {


        JPanel introComponentsPanel = new JPanel();
        Container helpButtonPanel = new JPanel();
        JLabel icon = new JLabel();
        // Given the panel's background colour so the text area matches its surroundings.
        TextAreaNoFocus introText =
                new TextAreaNoFocus(introComponentsPanel.getBackground(),
                        Resource.getString("AUTO_CONFIG_INTRO_CARD_TEXT"));

        m_AutoConfigWizard = createStorageWizard;
        this.setLayout(new BorderLayout());
        introComponentsPanel.setLayout(new GridBagLayout());
        helpButtonPanel.setLayout(new GridBagLayout());
        icon.setIcon(Resource.getIcon(getClass(), "AUTO_CONFIG_INTRO_ICON"));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        // A 150-pixel top inset pushes the icon down, with 12 pixels on either side.
        constraints.insets = new Insets(150,12,0,12);
        ((GridBagLayout) introComponentsPanel.getLayout()).setConstraints(icon, constraints);
        introComponentsPanel.add(icon);

        constraints = new GridBagConstraints();
        // REMAINDER ends the row after the text, so the help button at gridy 1 goes below it.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        // With HORIZONTAL fill, weight 1 lets the text take all extra width in the nested panel.
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets = new Insets(0, 15, 0, 12);

        ((GridBagLayout) helpButtonPanel.getLayout()).setConstraints(introText, constraints);

        helpButtonPanel.add(introText);

        // Without a help broker no button is made, and the nested panel holds only the text.
        if (m_AutoConfigWizard.m_HelpBroker != null) {
            AbstractButton helpButton =
                    new QuickHelpButton(Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"),
                            "fa_volgroupvolhotspare",
                            m_AutoConfigWizard.m_HelpBroker);

            helpButton.setEnabled(true);

            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.weightx = 0;
            constraints.weighty = 0;
            // The 5-pixel top inset separates the button from the text above it.
            constraints.insets = new Insets(5, 11, 0, 12);

            ((GridBagLayout) helpButtonPanel.getLayout()).setConstraints(helpButton, constraints);

            helpButtonPanel.add(helpButton);
        }

        constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // gridx 1 on row 0 puts the nested panel to the right of the icon at gridx 0.
        constraints.gridx = 1;
        constraints.gridy = 0;
        // The icon column has weight 0, so all extra width goes to this column.
        constraints.weightx = 1;
        constraints.weighty = 0;

        ((GridBagLayout)introComponentsPanel.getLayout()).setConstraints(helpButtonPanel, constraints);

        introComponentsPanel.add(helpButtonPanel);

        this.add(introComponentsPanel, BorderLayout.NORTH);

    }

}
