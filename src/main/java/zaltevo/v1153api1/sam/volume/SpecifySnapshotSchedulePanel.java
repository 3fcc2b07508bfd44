/*
 * Builds a panel with two linked radio-button choices: whether to attach a snapshot schedule at
 * all, and if so, whether to create a new one or use an existing one. The Yes and No buttons drive
 * the second pair through actionPerformed, which enables that pair and shows a note only while Yes
 * is chosen. The New and Existing buttons have no listener and are read only on demand. Callers
 * query the outcome through isScheduleSelected and isExistingScheduleOptionSelected.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class SpecifySnapshotSchedulePanel extends JPanel implements ActionListener
{
    private JLabel m_IntroTextLabel;
    private JLabel m_SpecifyScheduleLabel;
    private JLabel m_ScheduleSelectionLabel;
    private JRadioButton m_NoRadioButton;
    private JRadioButton m_YesRadioButton;
    private JRadioButton m_NewScheduleRadioButton;
    private JRadioButton m_ExistingRadioButton;
    private QuickHelpButton m_CreateScheduleForSnapshotInfoButton;
    private HelpBroker m_HelpBroker;
    private TextAreaNoFocus m_NotesLabel;

    public SpecifySnapshotSchedulePanel(HelpBroker helpBroker)
    {
        // Must be set before initComponents, which passes the broker to the quick-help button.
        m_HelpBroker = helpBroker;
        initComponents();
    }

    private void initComponents()
    {
        m_IntroTextLabel = new JLabel();
        m_SpecifyScheduleLabel = new JLabel();
        m_NoRadioButton = new JRadioButton();
        m_YesRadioButton = new JRadioButton();
        m_ScheduleSelectionLabel = new JLabel();
        m_NewScheduleRadioButton = new JRadioButton();
        m_ExistingRadioButton = new JRadioButton();
        // Two separate groups keep the choices independent, so one of No/Yes and one of
        // New/Existing can be selected at the same time.
        ButtonGroup specifyScheduleOptions = new ButtonGroup();
        ButtonGroup selectScheduleOptions = new ButtonGroup();
        m_CreateScheduleForSnapshotInfoButton = new QuickHelpButton(Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_CREATION_INFO_LINK_TEXT"), "GUID-9C68C3D7-0AC8-455B-8A63-74AC9D63D463", m_HelpBroker);
        m_NotesLabel = new TextAreaNoFocus(this.getBackground(), Resource.getString("SPECIFY_SNAPSHOT_SCHEDULE_NOTES_LABEL"));
        // Hidden until Yes is chosen; GroupLayout by default leaves no space for invisible
        // components, so the column closes up around it.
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
        // Starting state: No is selected, so the second pair starts disabled.
        m_NoRadioButton.setSelected(true);
        if (m_NoRadioButton.isSelected())
        {
            m_NewScheduleRadioButton.setEnabled(false);
            m_ExistingRadioButton.setEnabled(false);
        }
        // New is selected before the buttons join their group, so the group starts with New as its
        // selection.
        m_NewScheduleRadioButton.setSelected(true);
        selectScheduleOptions.add(m_NewScheduleRadioButton);
        selectScheduleOptions.add(m_ExistingRadioButton);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, every component sits in one leading-aligned column, with a trailing gap of
        // at least 77 pixels that can grow.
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
        // Vertically, the components stack in reading order with fixed and preferred gaps,
        // starting 22 pixels down and ending with a gap of at least 87 pixels that absorbs extra
        // height.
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

        // Only No and Yes have listeners; the other pair changes state only through direct clicks.
        m_NoRadioButton.addActionListener(this);
        m_YesRadioButton.addActionListener(this);
    } // initComponents()

    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        // Choosing No disables the second pair but keeps whatever it had selected, so Existing can
        // stay selected while disabled.
        if (object == m_NoRadioButton)
        {
            m_NewScheduleRadioButton.setEnabled(false);
            m_ExistingRadioButton.setEnabled(false);
            m_NotesLabel.setVisible(false);
        }
        if (object == m_YesRadioButton)
        {
            m_NewScheduleRadioButton.setEnabled(true);
            // Each Yes click resets the second choice to New, even if Yes was already chosen and
            // Existing had been picked.
            m_NewScheduleRadioButton.setSelected(true);
            m_ExistingRadioButton.setEnabled(true);
            m_NotesLabel.setVisible(true);
        }
    }

    public boolean isScheduleSelected()
    {
        return m_YesRadioButton.isSelected();
    }

    /**
     * Reports the button state whatever the Yes/No choice is; after Yes, then Existing, then No,
     * this still returns true, so check isScheduleSelected first.
     */
    public boolean isExistingScheduleOptionSelected()
    {
        return m_ExistingRadioButton.isSelected();
    }

} // class SpecifySnapshotSchedulePanel extends JPanel implements ActionListener
