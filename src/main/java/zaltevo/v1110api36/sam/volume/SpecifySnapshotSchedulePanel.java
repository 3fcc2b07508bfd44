/*
 * Swing panel that asks whether a snapshot gets a schedule and, if so, whether it is new or
 * existing. The constructor stores the help broker, then initComponents builds the controls,
 * groups the radio buttons, lays everything out in one GroupLayout column, and registers this
 * panel as the action listener of the Yes and No buttons only. actionPerformed enables or disables
 * the New/Existing pair and shows or hides the notes text to match that answer. Callers read the
 * outcome through the two boolean query methods.
 */
package zaltevo.v1110api36.sam.volume;

import zaltevo.v1110api36.shared.QuickHelpButton;
import zaltevo.v1110api36.shared.TextAreaNoFocus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class SpecifySnapshotSchedulePanel extends javax.swing.JPanel implements ActionListener {

    /**
     * Creates new form SpecifySnapshotSchedulePanel
     */
    public SpecifySnapshotSchedulePanel(HelpBroker helpBroker) {
        // Must be assigned before initComponents, because the quick help button is built from this
        // broker there.
        m_HelpBroker = helpBroker;
        initComponents();
    }

    private void initComponents() {

        m_IntroTextLabel = new javax.swing.JLabel();
        m_SpecifyScheduleLabel = new javax.swing.JLabel();
        m_NoRadioButton = new javax.swing.JRadioButton();
        m_YesRadioButton = new javax.swing.JRadioButton();
        m_ScheduleSelectionLabel = new javax.swing.JLabel();
        m_NewScheduleRadioButton = new javax.swing.JRadioButton();
        m_ExistingRadioButton = new javax.swing.JRadioButton();
        
        // Two separate groups keep Yes/No and New/Existing independent, so picking an answer in
        // one pair never clears the selection in the other.
        ButtonGroup specifyScheduleOptions = new ButtonGroup();
        ButtonGroup selectScheduleOptions = new ButtonGroup();
        
        // Create the quick help button and the information text
        m_CreateScheduleForSnapshotInfoButton =
            new QuickHelpButton(
                Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_CREATION_INFO_LINK_TEXT"),
                "schedule_snapshot_learn",
                m_HelpBroker);

        // The notes text takes the panel's background at construction time and stays hidden until
        // Yes is chosen.
        m_NotesLabel = new TextAreaNoFocus(this.getBackground(),
                                   Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_NOTES_LABEL"));
        m_NotesLabel.setVisible(false);
        
        m_IntroTextLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_INTRO_TEXT"));
        m_SpecifyScheduleLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_LABEL"));
        m_NoRadioButton.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_NO_RADIO_BUTTON"));
        m_YesRadioButton.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_YES_RADIO_BUTTON"));
        
        m_ScheduleSelectionLabel.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_SELECTION_LABEL"));

        m_NewScheduleRadioButton.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_NEW_RADIO_BUTTON"));

        m_ExistingRadioButton.setText(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_USE_EXISTING_RADIO_BUTTON"));
        specifyScheduleOptions.add(m_NoRadioButton);
        specifyScheduleOptions.add(m_YesRadioButton);
        // setSelected fires no ActionEvent, so actionPerformed is not run for this default and the
        // block below applies the No state by hand; the check is always true at this point.
        m_NoRadioButton.setSelected(true);
        
        if (m_NoRadioButton.isSelected()) {
            m_NewScheduleRadioButton.setEnabled(false);
            m_ExistingRadioButton.setEnabled(false);
        }
        
        // New is preselected, so isExistingScheduleOptionSelected starts out false.
        m_NewScheduleRadioButton.setSelected(true);
        selectScheduleOptions.add(m_NewScheduleRadioButton);
        selectScheduleOptions.add(m_ExistingRadioButton);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Every component shares one leading-aligned column, and the trailing gap (at least 77,
        // growing without limit) keeps the column pinned to the left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_NotesLabel)
                    .addComponent(m_ExistingRadioButton)
                    .addComponent(m_NewScheduleRadioButton)
                    .addComponent(m_YesRadioButton)
                    .addComponent(m_IntroTextLabel)
                    .addComponent(m_CreateScheduleForSnapshotInfoButton)
                    .addComponent(m_SpecifyScheduleLabel)
                    .addComponent(m_NoRadioButton)
                    .addComponent(m_ScheduleSelectionLabel))
                .addContainerGap(77, Short.MAX_VALUE))
        );
        // Rows run top to bottom in the order added, with fixed 18-pixel gaps around the selection
        // label and 24 pixels before the notes; the final gap absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addComponent(m_IntroTextLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_CreateScheduleForSnapshotInfoButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_SpecifyScheduleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_NoRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_YesRadioButton)
                .addGap(18, 18, 18)
                .addComponent(m_ScheduleSelectionLabel)
                .addGap(18, 18, 18)
                .addComponent(m_NewScheduleRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_ExistingRadioButton)
                .addGap(24, 24, 24)
                .addComponent(m_NotesLabel)
                .addContainerGap(87, Short.MAX_VALUE))
        );
        // Listeners are attached after the default selection, so that earlier setSelected call
        // triggers no callback; New and Existing get no listener and are only read through the
        // query methods.
        m_NoRadioButton.addActionListener(this);
        m_YesRadioButton.addActionListener(this);
    }
    
    /**
     * The source is matched by identity against the two buttons, and any other source is ignored.
     */
    public void actionPerformed(ActionEvent event){
        Object source = event.getSource();
        
        if (source == m_NoRadioButton) {
            // No only disables the pair and keeps its selection, so a choice of Existing survives
            // while disabled.
            m_NewScheduleRadioButton.setEnabled(false);
            m_ExistingRadioButton.setEnabled(false);
            m_NotesLabel.setVisible(false);
        }
        if (source == m_YesRadioButton) {
            m_NewScheduleRadioButton.setEnabled(true);
            // Each Yes action reselects New: picking Yes, then Existing, then No, then Yes leaves
            // New selected again.
            m_NewScheduleRadioButton.setSelected(true);
            m_ExistingRadioButton.setEnabled(true);
            m_NotesLabel.setVisible(true);
        }
    }
    
    public boolean isScheduleSelected() {
        // OR-ing with false leaves the value unchanged, so this returns whether Yes is selected.
        return false|m_YesRadioButton.isSelected();
    }
    
    public boolean isExistingScheduleOptionSelected() {
        // This can return true while No is chosen, because No leaves Existing selected; check
        // isScheduleSelected first.
        return false|m_ExistingRadioButton.isSelected();
    }

    private javax.swing.JLabel m_IntroTextLabel;
    private javax.swing.JLabel m_SpecifyScheduleLabel;
    private javax.swing.JLabel m_ScheduleSelectionLabel;
    private javax.swing.JRadioButton m_NoRadioButton;
    private javax.swing.JRadioButton m_YesRadioButton;
    private javax.swing.JRadioButton m_NewScheduleRadioButton;
    private javax.swing.JRadioButton m_ExistingRadioButton;
    private QuickHelpButton m_CreateScheduleForSnapshotInfoButton;
    private javax.help.HelpBroker m_HelpBroker;
    private TextAreaNoFocus m_NotesLabel;
 
}
