package zaltevo.dmv.password;

import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * The GUI look and feel of the panel used for controlling the Password Session Management values of an array.
 * This panel is meant to be embedded in a Wizard.
 */
public class PasswordSessionManagerContentPanel extends ContentPanel {

    private SpinBox m_TimerSpinner;
    private JComboBox m_TimeDenomination;
    private JCheckBox m_SessionTimeoutCheckBox;

    /**
     * Creates new form PasswordSessionManagerContentPanel
     */
    public PasswordSessionManagerContentPanel() {
        initComponents();
    }

    private void initComponents() {

        // Session timeout image to the left of the first help text
        JLabel sessionIcon = new JLabel();
        sessionIcon.setIcon(Resource.getIcon("PASSWORD_SESSION_MGMT_DIALOG_ICON"));

        // First and main help text at the top
        JLabel introductoryTextAndNote = new JLabel(Resource.getString("SESSION_DIALOG_INTRO_TEXT"));

        // Timer display
        JLabel sessionTimeoutLabel = new JLabel(Resource.getString("SESSION_TIMEOUT_LABEL"));
        //Second part of the session management password help text
        QuickHelpLabel sessionTimeoutQuickHelpLabel = new QuickHelpLabel(Resource.getString("SESSION_TIMEOUT_QUICK_HELP_TEXT"));

        m_TimerSpinner = new SpinBox();
        m_TimerSpinner.setWatchEnterKey(true);
        m_TimerSpinner.setMinimum(1);
        m_TimerSpinner.setMaximum(30);
        m_TimerSpinner.setIncrement(1);
        m_TimerSpinner.setPosition(20);
        sessionTimeoutLabel.setLabelFor(m_TimerSpinner);
        sessionTimeoutLabel.setDisplayedMnemonic(Resource.getChar("SESSION_TIMEOUT_TIMER_MNEMONIC"));

        // time denomination drop down list box
        m_TimeDenomination = new JComboBox();
        m_TimeDenomination.setRenderer(new WorkaroundComboBoxRenderer());
        m_TimeDenomination.setModel(new DefaultComboBoxModel(PasswordSessionManagerUtils.TimerDenominations.values()));

        //Disable session timeout checkbox
        m_SessionTimeoutCheckBox = new JCheckBox(Resource.getString("SESSION_TIMEOUT_DISABLE_CHECKBOX"));
        m_SessionTimeoutCheckBox.setMnemonic(Resource.getChar("SESSION_TIMEOUT_DISABLE_CHECKBOX_MNEMONICS"));

        // create a layout for the wizard panel
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(sessionIcon)
                .addGroup(layout.createParallelGroup()
                        .addComponent(introductoryTextAndNote)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(sessionTimeoutLabel)
                                .addComponent(sessionTimeoutQuickHelpLabel))
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(m_TimerSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(m_TimeDenomination, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(m_SessionTimeoutCheckBox)));

        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(sessionIcon)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(introductoryTextAndNote)

                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(sessionTimeoutLabel)
                                .addComponent(sessionTimeoutQuickHelpLabel))

                        .addGroup(layout.createParallelGroup()
                                .addComponent(m_TimerSpinner)
                                .addComponent(m_TimeDenomination))

                        .addComponent(m_SessionTimeoutCheckBox)));
    }

    /**
     * Getter for the spinbox control
     * @return  get the SpinBox object
     */
    public SpinBox getTimerSpinner() {
        return m_TimerSpinner;
    }

    /**
     * Getter for the time Denomination combo box
     * @return the JComboBox object set for Time Denomination
     */
    public JComboBox getTimeDenomination() {
        return m_TimeDenomination;
    }

    /**
     * Getter for the disable session timeout checkbox object
     * @return the JCheckBox object assigned for disabled session
     */
    public JCheckBox getSessionTimeoutCheckBox() {
        return m_SessionTimeoutCheckBox;
    }

    /**
     * WorkaroundComboBoxRenderer makes the combo box report a preferred size that is
     * a bit wider than its current text needs, so that longer items still fit.
     */
    class WorkaroundComboBoxRenderer extends BasicComboBoxRenderer {

        private static final String SPACE = "    ";                    // 4 spaces

        /**
         * getPreferredSize has been overridden to add some extra space to the width returned.
         *
         * @return the preferred size
         */
        @Override
        public Dimension getPreferredSize() {
            String textVal = getText();
            Dimension preferredSize;
            if ( (textVal == null) || (textVal.isEmpty()) ) {
                preferredSize = super.getPreferredSize();
            }
            else {
                setText(textVal +  SPACE);
                preferredSize =  super.getPreferredSize();
                setText(textVal);
            }
            return preferredSize;
        }
    }
}
