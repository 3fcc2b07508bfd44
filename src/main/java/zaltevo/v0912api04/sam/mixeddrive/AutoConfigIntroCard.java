/*
 * Builds the wizard's introduction card. It places an icon to the left of a column that holds the
 * intro text and, when help is available, a quick help button, with the whole block pinned to the
 * top of the card. Two nested GridBagLayouts do the placement: content holds the icon and the
 * column, and gridbagPanel stacks the text above the button.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

class AutoConfigIntroCard extends JPanel {
    private AutoConfigWizard m_AutoConfigWizard = null;

    AutoConfigIntroCard(AutoConfigWizard mdvWizard) {
        JPanel content = new JPanel();
        JPanel gridbagPanel = new JPanel();
        TextAreaNoFocus textArea = null;
        JLabel iconInfoPanel = new JLabel();

        // Gives the text area the content panel's background so it blends into the card.
        textArea = new TextAreaNoFocus(content.getBackground(),
            Resource.getString("AUTO_CONFIG_INTRO_CARD_TEXT"));
        m_AutoConfigWizard = mdvWizard;

        setLayout(new BorderLayout());
        content.setLayout(new GridBagLayout());
        gridbagPanel.setLayout(new GridBagLayout());

        iconInfoPanel.setIcon(Resource.getIcon(this.getClass(),"AUTO_CONFIG_INTRO_ICON"));
        GridBagConstraints iconInfoPanelConstraints = new GridBagConstraints();
        iconInfoPanelConstraints.gridwidth = 1;
        iconInfoPanelConstraints.anchor = GridBagConstraints.WEST;
        iconInfoPanelConstraints.gridx = 0;
        iconInfoPanelConstraints.gridy = 0;
        iconInfoPanelConstraints.weightx = 0;
        iconInfoPanelConstraints.weighty = 0;
        // The large top inset pushes the icon 150 pixels down, and it keeps 12 pixels on each
        // side.
        iconInfoPanelConstraints.insets = new Insets(150, 12, 0, 12);
        ((GridBagLayout) content.getLayout()).setConstraints(iconInfoPanel, iconInfoPanelConstraints);
        content.add(iconInfoPanel);

        GridBagConstraints textPanelConstraints = new GridBagConstraints();
        // REMAINDER ends the row after the text. With HORIZONTAL fill and weightx 1, the text
        // takes the column's full width.
        textPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        textPanelConstraints.gridx = 0;
        textPanelConstraints.gridy = 0;
        textPanelConstraints.weightx = 1;
        textPanelConstraints.weighty = 0;
        textPanelConstraints.insets = new Insets(0, 15, 0, 12);
        ((GridBagLayout) gridbagPanel.getLayout()).setConstraints(textArea, textPanelConstraints);
        gridbagPanel.add(textArea);

        // The quick help button is added only when the wizard has a help broker. It passes that
        // broker and the fixed help id to the button.
        if (m_AutoConfigWizard.m_HelpBroker != null) {
            QuickHelpButton quickHelpButton =
                new QuickHelpButton( Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"),
                    "fa_volgroupvolhotspare", m_AutoConfigWizard.m_HelpBroker );
            quickHelpButton.setEnabled(true);

            GridBagConstraints quickHelpButtonConstraints = new GridBagConstraints();
            quickHelpButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
            quickHelpButtonConstraints.anchor = GridBagConstraints.WEST;
            quickHelpButtonConstraints.gridx = 0;
            // Row 1 places the button under the text, which sits in row 0 of the same column.
            quickHelpButtonConstraints.gridy = 1;
            quickHelpButtonConstraints.weightx = 0;
            quickHelpButtonConstraints.weighty = 0;
            quickHelpButtonConstraints.insets = new Insets(5, 11, 0, 12);

            ((GridBagLayout) gridbagPanel.getLayout()).setConstraints( quickHelpButton, quickHelpButtonConstraints );
            gridbagPanel.add( quickHelpButton );
        }

        GridBagConstraints gridbagPanelConstraints = new GridBagConstraints();
        gridbagPanelConstraints.gridwidth = 1;
        gridbagPanelConstraints.anchor = GridBagConstraints.WEST;
        gridbagPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Column 1 puts the text column to the right of the icon in the same row. Since its
        // weightx is 1 and the icon's is 0, all spare width goes to the text.
        gridbagPanelConstraints.gridx = 1;
        gridbagPanelConstraints.gridy = 0;
        gridbagPanelConstraints.weightx = 1;
        gridbagPanelConstraints.weighty = 0;

        ((GridBagLayout) content.getLayout()).setConstraints( gridbagPanel, gridbagPanelConstraints );
        content.add( gridbagPanel );

        // NORTH keeps the content at its preferred height at the top of the card instead of
        // stretching it vertically.
        add(content, BorderLayout.NORTH);
    }
}
