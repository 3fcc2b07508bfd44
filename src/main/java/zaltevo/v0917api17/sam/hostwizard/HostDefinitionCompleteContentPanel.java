/*
 * Builds the last card of the host wizard, which confirms that the host was created and offers
 * next steps. The card stacks four rows in a single GridBagLayout column: a confirmation label
 * whose text depends on whether host groups exist, a disabled transparent text area, a quick-help
 * button wired to the help broker, and a label about defining another host. The constructor must
 * store the help broker before it builds the components, because the button reads that field when
 * it is created.
 */
package zaltevo.v0917api17.sam.hostwizard;

import zaltevo.v0917api17.shared.QuickHelpButton;
import zaltevo.v0917api17.shared.SharedResource;
import zaltevo.v0917api17.shared.TextAreaNoFocus;
import zaltevo.v0917api17.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;

/**
 * * The Host Definition Complete card displayed by the Host Definition Wizard. * *
 *
 */
public class HostDefinitionCompleteContentPanel extends ContentPanel {

    /**
     * Read only by createComponents, where it is passed to the quick-help button, so it has to be
     * assigned before that method runs.
     */
    private HelpBroker m_HelpBroker;

    /**
     * * Create a Host Definition Complete panel. * * @param hostGroupsExist true if there is at least * one host group available * @param theme Look and Feel theme specified through Swing's UIManager * * @param helpBroker The help browser broker
     */
    public HostDefinitionCompleteContentPanel(boolean hostGroupsExist, boolean theme, HelpBroker helpBroker) {
        super(theme);

        // Assigned ahead of createComponents; swapping the two steps would build the quick-help
        // button with a null broker.
        m_HelpBroker = helpBroker;

        // Use Grid Bag Layout
        setLayout(new GridBagLayout());
        // Transparent so that the wizard's own background shows behind the card.
        setOpaque(false);

        // Create the components
        createComponents(hostGroupsExist);
    }

    /**
     * * Create this panel's components. * * @param hostGroupsExist true if there is at * least one host group available
     */
    private void createComponents(boolean hostGroupsExist) {
        JLabel confirmLabel;
        // Only the resource key changes between the two cases; the label sits at the same grid
        // cell either way.
        if (hostGroupsExist) {
            confirmLabel = new JLabel(Resource.getString("NEW_HOST_AND_GROUP_CREATED_TEXT"));
        } else {
            confirmLabel = new JLabel(Resource.getString("NEW_HOST_CREATED_TEXT"));
        }
        GridBagConstraints confirmLabelConstraints = new GridBagConstraints();
        confirmLabelConstraints.gridx = 0;
        confirmLabelConstraints.gridy = 0;
        confirmLabelConstraints.weightx = 0;
        confirmLabelConstraints.weighty = 0;
        confirmLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        confirmLabelConstraints.fill = GridBagConstraints.NONE;
        confirmLabelConstraints.insets = new Insets(0, 0, 0, 0);
        add(confirmLabel, confirmLabelConstraints);

        // Disabled and transparent, the text area acts as read-only wrapped text rather than an
        // input field; 60 columns sets its preferred width.
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        textArea.setEnabled(false);
        textArea.setOpaque(false);
        textArea.setColumns(60);
        textArea.setText(Resource.getString("NOW_AVAILABLE_TEXT"));
        GridBagConstraints textAreaConstraints = new GridBagConstraints();
        textAreaConstraints.gridx = 0;
        textAreaConstraints.gridy = 1;
        textAreaConstraints.weightx = 1;
        textAreaConstraints.weighty = 0;
        textAreaConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With weightx 1, BOTH fill and REMAINDER width, this row is the only one that stretches
        // across the panel, while the other rows keep their preferred size at the left.
        textAreaConstraints.fill = GridBagConstraints.BOTH;
        textAreaConstraints.gridwidth = GridBagConstraints.REMAINDER;
        textAreaConstraints.insets = new Insets(12, 0, 0, 0);
        add(textArea, textAreaConstraints);

        QuickHelpButton quickHelpButton = new QuickHelpButton(SharedResource.getString("VIEW_NEXT_STEPS"), "what_after_config_host_access_manual", m_HelpBroker);
        GridBagConstraints quickHelpButtonConstraints = new GridBagConstraints();
        quickHelpButtonConstraints.gridx = 0;
        quickHelpButtonConstraints.gridy = 2;
        quickHelpButtonConstraints.weightx = 0;
        // The button and the last label both have weighty 1, so leftover height is split between
        // rows 2 and 3, and the NORTHWEST anchor pins each one to the top of its cell.
        quickHelpButtonConstraints.weighty = 1;
        quickHelpButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
        quickHelpButtonConstraints.fill = GridBagConstraints.NONE;
        quickHelpButtonConstraints.insets = new Insets(12, 0, 0, 0);
        add(quickHelpButton, quickHelpButtonConstraints);

        JLabel nextDefinitionLabel = new JLabel(Resource.getString("ANOTHER_HOST_TEXT"));
        GridBagConstraints nextDefinitionLabelConstraints = new GridBagConstraints();
        nextDefinitionLabelConstraints.gridx = 0;
        nextDefinitionLabelConstraints.gridy = 3;
        nextDefinitionLabelConstraints.weightx = 0;
        nextDefinitionLabelConstraints.weighty = 1;
        nextDefinitionLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        nextDefinitionLabelConstraints.fill = GridBagConstraints.NONE;
        nextDefinitionLabelConstraints.insets = new Insets(12, 0, 0, 0);
        add(nextDefinitionLabel, nextDefinitionLabelConstraints);
    }
}
