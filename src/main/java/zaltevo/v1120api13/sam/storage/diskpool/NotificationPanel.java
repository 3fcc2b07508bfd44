package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.symbol.DiskPoolDefaultAttributes;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class NotificationPanel extends JPanel implements ActionListener
{
    // These constants are used to indicate the disk pool threshold.
    public static final int USE_DEFAULT = -1;
    public static final int DISABLE = 0;

    // Constants that are used for the spinner constraints.
    private static final int MIN_SPINNER = 1;
    private static final int MAX_SPINNER = 100;
    private static final int SPINNER_INCREMENT = 1;

    private static final int WARNING_THRESHOLD_SPINNER_GAP = 8;
    private static final int WARNING_THRESHOLD_CHECKBOX_GAP = 4;

    // UI widgets.
    private JCheckBox m_WarningCheckBox;
    private JCheckBox m_CriticalCheckBox;
    private JSpinner m_WarningSpinner;
    private JSpinner m_CriticalSpinner;
    private JLabel m_EarlyPercentLabel;
    private JLabel m_CriticalPercentLabel;


    /**
     * Class Constructor.
     * @param initialWarningValue int   - The initial value to use for the early warning threshold.
     *                                    USE_DEFAULT(-1) - Uses the default early warning threshold.
     *                                    DISABLE(0) - Indicates to disable the early warning threshold.
     * @param initialCriticalValue int  - the initial value to use for the critical threshold.
     *                                    USE_DEFAULT(-1) - Uses the default critical threshold.
     *                                    DISABLE(0) - Indicates to disable the critical threshold.
     * @param facade StorageArrayFacade - used to get default threshold values for display in the UI.
     * @param helpBroker HelpBroker     - used by the quick help button.
     */
    NotificationPanel(int initialWarningValue, int initialCriticalValue, StorageArrayFacade facade, HelpBroker
            helpBroker)
    {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Make an "Disk Pool Alerts Help..." quick help button.
        QuickHelpButton alertsHelpButton = new QuickHelpButton(
                Resource.getString("DISK_POOL_ALERTS_HELP_LINK"), "faq_remain_capac_alert",
                helpBroker);
        // Limit the maximum size to the preferred size.
        alertsHelpButton.setMaximumSize(alertsHelpButton.getPreferredSize());

        // Get the default thresholds.
        DiskPoolDefaultAttributes attributes = facade.getStorageArrayInfo().getSystemAttributeDefaults().
        getDiskPoolDefaultAttributes();
        int defaultWarningValue = attributes.getPoolUtilizationWarningThreshold();
        int defaultCriticalValue = attributes.getPoolUtilizationCriticalThreshold();

        // Setup the early warning threshold widgets.
        m_WarningCheckBox = new JCheckBox(Resource.getString("DISK_POOL_EARLY_LABEL"));
        m_WarningCheckBox.setMnemonic(Resource.getChar("DISK_POOL_EARLY_MNEMONIC"));
        int currentValue = initialWarningValue;
        if (currentValue == USE_DEFAULT || currentValue == DISABLE)
        {
            currentValue = defaultWarningValue;
        }
        m_WarningSpinner = new JSpinner(new SpinnerNumberModel(currentValue, MIN_SPINNER, MAX_SPINNER, SPINNER_INCREMENT));
        m_WarningSpinner.setMaximumSize(m_WarningSpinner.getPreferredSize());
        // Set whether the widgets are enabled.
        if (initialWarningValue == DISABLE)
        {
            m_WarningCheckBox.setSelected(false);
        }
        else
        {
            m_WarningCheckBox.setSelected(true);
        }
        m_EarlyPercentLabel = new JLabel(Resource.getString("DISK_POOL_PERCENT_LABEL"));
        m_EarlyPercentLabel.setLabelFor(m_WarningSpinner);
        m_EarlyPercentLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_PERCENT_EARLY_MNEMONIC"));

        // Create quick help labels for the thresholds.  Use the default thresholds.
        QuickHelpLabel warningThresholdQuickHelpLabel = new QuickHelpLabel(MessageFormat.format(
                Resource.getString("DISK_POOL_QUICK_HELP_WARNING_THRESHOLD"),
                defaultWarningValue));

        // Setup the critical threshold widgets.
        m_CriticalCheckBox = new javax.swing.JCheckBox(Resource.getString("DISK_POOL_FOLLOW_UP_LABEL"));
        m_CriticalCheckBox.setMnemonic(Resource.getChar("DISK_POOL_FOLLOW_UP_MNEMONIC"));
        currentValue = initialCriticalValue;
        if (currentValue == USE_DEFAULT || currentValue == DISABLE)
        {
            currentValue = defaultCriticalValue;
        }
        m_CriticalSpinner = new JSpinner(new SpinnerNumberModel(currentValue, MIN_SPINNER, MAX_SPINNER, SPINNER_INCREMENT));
        m_CriticalSpinner.setMaximumSize(m_CriticalSpinner.getPreferredSize());
        if (initialCriticalValue == DISABLE)
        {
            m_CriticalCheckBox.setSelected(false);
        }
        else
        {
            m_CriticalCheckBox.setSelected(true);
        }
        m_CriticalPercentLabel = new JLabel(Resource.getString("DISK_POOL_PERCENT_LABEL"));
        m_CriticalPercentLabel.setLabelFor(m_CriticalSpinner);
        m_CriticalPercentLabel.setDisplayedMnemonic(Resource.getChar("DISK_POOL_PERCENT_FOLLOW_UP_MNEMONIC"));
        // Create a coherent accessible name that is the concatenation of the
        // label and the spinner to tell the user what value the spinner represents.
        m_CriticalPercentLabel.getAccessibleContext().setAccessibleName(" ");
        String accessibleName = Resource.getString("DISK_POOL_PERCENT_LABEL") + m_CriticalSpinner.getAccessibleContext().getAccessibleName();
        m_CriticalSpinner.getAccessibleContext().setAccessibleName(accessibleName);
        // Create quick help labels for the thresholds.
        QuickHelpLabel criticalThresholdQuickHelpLabel = new QuickHelpLabel(MessageFormat.format(
                Resource.getString("DISK_POOL_QUICK_HELP_CRITICAL_THRESHOLD"),
                defaultCriticalValue));

        // Add listeners to the check boxes and call enabled/disable so that
        // the widgets that are dependent on a check box selection are set correctly.
        m_CriticalCheckBox.addActionListener(this);
        m_WarningCheckBox.addActionListener(this);
        enableDisableComponents();

        // Create the panel layout.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(alertsHelpButton)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(m_CriticalCheckBox)
                        .addComponent(criticalThresholdQuickHelpLabel))
                .addGroup(layout.createSequentialGroup()
                        .addGap(24)
                        .addComponent(m_CriticalSpinner)
                        .addGap(6)
                        .addComponent(m_CriticalPercentLabel)
                        .addGap(6))
                .addGroup(layout.createSequentialGroup()
                        .addGap(24)
                        .addComponent(m_WarningCheckBox)
                        .addComponent(warningThresholdQuickHelpLabel))
                .addGroup(layout.createSequentialGroup()
                        .addGap(48)
                        .addComponent(m_WarningSpinner)
                        .addGap(6)
                        .addComponent(m_EarlyPercentLabel)
                        .addGap(6)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(alertsHelpButton)
                .addGap(6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_CriticalCheckBox)
                        .addComponent(criticalThresholdQuickHelpLabel))
                .addGap(6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_CriticalSpinner)
                        .addComponent(m_CriticalPercentLabel))
                .addGap(6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addGap(12)
                        .addComponent(m_WarningCheckBox)
                        .addComponent(warningThresholdQuickHelpLabel))
                .addGap(6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_WarningSpinner)
                        .addComponent(m_EarlyPercentLabel))
                .addGap(12));
    }

    /**
     * Is the warning threshold enabled?
     * @return boolean - true, enabled, false, disabled.
     */
    public boolean isWarningThresholdEnabled()
    {
        return m_WarningCheckBox.isSelected();
    }

    /**
     * Is the critical threshold enabled?
     * @return boolean - true, enabled, false, disabled.
     */
    public boolean isCriticalThresholdEnabled()
    {
        return m_CriticalCheckBox.isSelected();
    }

    /**
     * Get the value that the warning threshold spinner is set to.
     * @return int - when the warning threshold is enabled it returns the value
     *               in the spinner. When it is disabled it returns DISABLE(0).
     */
    public int getWarningThresholdSpinnerValue()
    {
        int spinnerValue;
        if (isWarningThresholdEnabled())
        {
            spinnerValue = (Integer) m_WarningSpinner.getValue();
        }
        else
        {
            spinnerValue = DISABLE;
        }
        return spinnerValue;
    }

    /**
     * Get the value that the critical threshold spinner is set to.
     * @return int - when the critical threshold is enabled it returns the value
     *               in the spinner. When it is disabled it returns DISABLE(0).
     */
    public int getCriticalThresholdSpinnerValue()
    {
        int spinnerValue;
        if (isCriticalThresholdEnabled())
        {
            spinnerValue = (Integer) m_CriticalSpinner.getValue();
        }
        else
        {
            spinnerValue = DISABLE;
        }
        return spinnerValue;
    }

    /**
     * Do the thresholds have an error?
     * @param parent Window - For modality when the error dialog is displayed.
     * @return boolean - True, there is an error.  False, the thresholds are valid.
     */
    public boolean hasThresholdError(Window parent)
    {
        boolean threshErrorPresent = false;
        if (isCriticalThresholdEnabled() &&
            isWarningThresholdEnabled() &&
            getWarningThresholdSpinnerValue() > getCriticalThresholdSpinnerValue())
        {
            new MessagePanel(Resource.getString("DISK_POOL_INVALID_THRESHOLDS_TITLE"),
                    Resource.getString("DISK_POOL_INVALID_THRESHOLDS_MESSAGE"),
                    4,
                    DialogPanel.ButtonOption.OK)
                        .showDialog(parent, true);
            threshErrorPresent = true;
        }
        return threshErrorPresent;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_WarningCheckBox ||
            event.getSource() == m_CriticalCheckBox)
        {
            enableDisableComponents();
        }
    }

    /**
     * Enable or disable the warning and critical widgets based on the which
     * check boxes are enabled or disabled.
     */
    private void enableDisableComponents()
    {
        boolean isCritical = m_CriticalCheckBox.isSelected();
        boolean isWarning = m_WarningCheckBox.isSelected();
        m_CriticalSpinner.setEnabled(isCritical);
        m_CriticalPercentLabel.setEnabled(isCritical);
        m_WarningCheckBox.setEnabled(isCritical);
        m_WarningCheckBox.setSelected(isCritical & isWarning);
        m_WarningSpinner.setEnabled(isCritical & isWarning);
        m_EarlyPercentLabel.setEnabled(isCritical & isWarning);
    }
}
