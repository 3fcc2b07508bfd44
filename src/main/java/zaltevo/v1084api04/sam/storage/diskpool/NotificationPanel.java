package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.DiskPoolDefaultAttributes;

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

/**
 * A panel for helping users set up their notification alerts when creating a disk pool.
 */
public class NotificationPanel extends JPanel
    implements ActionListener
{
    /**
     * Pass either -1 or 0 as warning or critical thresholds into NotificationPanel
     * constructor to use the default value for that threshold.
     * -1 starts the threshold enabled, 0 starts it disabled.
     */
    public static final int USE_DEFAULT = -1;

    public static final int DISABLE = 0;

    // Spinner variables
    private static final int MIN_SPINNER = 1;
    private static final int MAX_SPINNER = 100;
    private static final int SPINNER_INCREMENT = 1;

    // GUI variables
    private JCheckBox m_WarningCheckBox;
    private JCheckBox m_CriticalCheckBox;
    private JSpinner m_WarningSpinner;
    private JSpinner m_CriticalSpinner;
    private JLabel m_EarlyPercentLabel;
    private JLabel m_CriticalPercentLabel;

    private static final int WARNING_THRESHOLD_SPINNER_GAP = 8;
    private static final int WARNING_THRESHOLD_CHECKBOX_GAP = 4;

    /**
     * Creates a NotificationPanel.
     *
     * @param warnValue Default Warning Threshold. Must be between 1 and 100 or -1 or 0.
     * -1 uses the default value enabled, 0 uses the default value disabled from the start.
     * @param critValue  Default Critical Threshold. Must be between 1 and 100 or -1 or 0.
     * -1 uses the default value enabled, 0 uses the default value disabled from the start.
     * @param facade StorageArrayFacade for getting Defaults
     * @param helpBroker help broker for the help link
     */
    NotificationPanel(final int warnValue, final int critValue,
                                     final StorageArrayFacade facade,
                                     final HelpBroker helpBroker)
    {
        // Use a GroupLayout for JComponent faces
        GroupLayout jcompFaceLayout = new GroupLayout(this);
        setLayout(jcompFaceLayout);

        // Display link
        QuickHelpButton link = new QuickHelpButton(Resource.getString("DISK_POOL_ALERTS_HELP_LINK"),
                                                          "faq_remain_capac_alert",
                                                          helpBroker);
        link.setMaximumSize(link.getPreferredSize());

        // get our default attributes
        //
        final DiskPoolDefaultAttributes diskPoolAttr =
            facade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes();

        int warnDefaultValue = diskPoolAttr.getPoolUtilizationWarningThreshold();
        int criticalDefaultValue = diskPoolAttr.getPoolUtilizationCriticalThreshold();

        // Create GUI objects for Disk Pool Early Warning Threshold (Warning)
        //
        m_WarningCheckBox = new JCheckBox(Resource.getString("DISK_POOL_EARLY_LABEL"));
        m_WarningCheckBox.setMnemonic(Resource.getChar("DISK_POOL_EARLY_MNEMONIC"));

        // Set up the Warning Values
        int safeWarningVals = warnValue;
        if ((safeWarningVals == USE_DEFAULT) || (safeWarningVals == DISABLE))
        {
            safeWarningVals = warnDefaultValue;
        }

        m_WarningSpinner = new JSpinner(new SpinnerNumberModel(safeWarningVals,
                                                               MIN_SPINNER, MAX_SPINNER,
                                                               SPINNER_INCREMENT));
        m_WarningSpinner.setMaximumSize(m_WarningSpinner.getPreferredSize());

        if (warnValue == DISABLE)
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

        // Use the default value here to make sure it is always correct regardless of what
        // is passed in
        //
        QuickHelpLabel warningThresholdLabel
            = new QuickHelpLabel(
                MessageFormat.format(Resource.getString("DISK_POOL_QUICK_HELP_WARNING_THRESHOLD"),
                Integer.valueOf(warnDefaultValue)));

        // Create GUI objects for Disk Pool Follow Up (Critical)
        //
        m_CriticalCheckBox
            = new JCheckBox(Resource.getString("DISK_POOL_FOLLOW_UP_LABEL"));
        m_CriticalCheckBox.setMnemonic(Resource.getChar("DISK_POOL_FOLLOW_UP_MNEMONIC"));


        // Set up the Critical Values
        //
        int safeCriticalVals = critValue;
        if ((safeCriticalVals == USE_DEFAULT) || (safeCriticalVals == DISABLE))
        {
            safeCriticalVals = criticalDefaultValue;
        }

        m_CriticalSpinner = new JSpinner(new SpinnerNumberModel(safeCriticalVals,
                                                               MIN_SPINNER, MAX_SPINNER,
                                                               SPINNER_INCREMENT));
        m_CriticalSpinner.setMaximumSize(m_CriticalSpinner.getPreferredSize());

        if (critValue == DISABLE)
        {
            m_CriticalCheckBox.setSelected(false);
        }
        else
        {
            m_CriticalCheckBox.setSelected(true);
        }

        m_CriticalPercentLabel
            = new JLabel(Resource.getString("DISK_POOL_PERCENT_LABEL"));
        m_CriticalPercentLabel.setLabelFor(m_CriticalSpinner);
        m_CriticalPercentLabel.setDisplayedMnemonic(
            Resource.getChar("DISK_POOL_PERCENT_FOLLOW_UP_MNEMONIC"));
        // Accessible names for the critical percent label and spinner
        m_CriticalPercentLabel.getAccessibleContext().setAccessibleName(" ");
        String accName = Resource.getString("DISK_POOL_PERCENT_LABEL")
                         + m_CriticalSpinner.getAccessibleContext().getAccessibleName();
        m_CriticalSpinner.getAccessibleContext().setAccessibleName(accName);

        // Use the default value here to make sure it is always correct regardless of what
        // is passed in
        //
        QuickHelpLabel criticalThresholdLabel
            = new QuickHelpLabel(
                MessageFormat.format(Resource.getString("DISK_POOL_QUICK_HELP_CRITICAL_THRESHOLD"),
                Integer.valueOf(criticalDefaultValue)));

        // Set up listeners to enable/disable components when threshold checkboxes change
        m_CriticalCheckBox.addActionListener(this);
        m_WarningCheckBox.addActionListener(this);

        // Get all the checkbox and spinner and percent label enable/disable states correct
        enableDisableComponents();

        jcompFaceLayout.setHorizontalGroup(
            jcompFaceLayout.createParallelGroup()
                .addComponent(link)
                .addGroup(
                    jcompFaceLayout.createSequentialGroup()
                        .addComponent(m_CriticalCheckBox)
                        .addComponent(criticalThresholdLabel))
                .addGroup(
                    jcompFaceLayout.createSequentialGroup()
                        .addGap(24)
                        .addComponent(m_CriticalSpinner)
                        .addGap(6)
                        .addComponent(m_CriticalPercentLabel)
                        .addGap(6))
                .addGroup(
                    jcompFaceLayout.createSequentialGroup()
                        .addGap(24)
                        .addComponent(m_WarningCheckBox)
                        .addComponent(warningThresholdLabel))
                .addGroup(
                    jcompFaceLayout.createSequentialGroup()
                        .addGap(48)
                        .addComponent(m_WarningSpinner)
                        .addGap(6)
                        .addComponent(m_EarlyPercentLabel)
                        .addGap(6)));

        jcompFaceLayout.setVerticalGroup(
            jcompFaceLayout.createSequentialGroup()
                .addComponent(link)
                .addGap(6)
                .addGroup(
                    jcompFaceLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_CriticalCheckBox)
                        .addComponent(criticalThresholdLabel))
                .addGap(6)
                .addGroup(
                    jcompFaceLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_CriticalSpinner)
                        .addComponent(m_CriticalPercentLabel))
                .addGap(6)
                .addGroup(
                    jcompFaceLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addGap(12)
                        .addComponent(m_WarningCheckBox)
                        .addComponent(warningThresholdLabel))
                .addGap(6)
                .addGroup(
                    jcompFaceLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(m_WarningSpinner)
                        .addComponent(m_EarlyPercentLabel))
                .addGap(12));
    }

    /**
     * Returns true if the Warning Threshold checkbox is enabled.
     *
     * @return true if enabled
     */
    public boolean isWarningThresholdEnabled()
    {
        return m_WarningCheckBox.isSelected();
    }

    /**
     * Returns true if the Critical Threshold checkbox is enabled
     *
     * @return true if enabled
     */
    public boolean isCriticalThresholdEnabled()
    {
        return m_CriticalCheckBox.isSelected();
    }

    /**
     * Returns the integer value in the Warning Threshold spinner
     * or DISABLE if the checkbox is disabled.
     *
     * @return int 1 - 100 or DISABLE (0)
     */
    public int getWarningThresholdSpinnerValue()
    {
        if (isWarningThresholdEnabled())
        {
            return ((Integer)m_WarningSpinner.getValue()).intValue();
        }
        else
        {
            return DISABLE;
        }
    }

    /**
     * Returns the integer value in the Critical Threshold spinner
     * or DISABLE if the checkbox is disabled.
     *
     * @return int 1 - 100 or DISABLE (0)
     */
    public int getCriticalThresholdSpinnerValue()
    {
        if (isCriticalThresholdEnabled())
        {
            return ((Integer)m_CriticalSpinner.getValue()).intValue();
        }
        else
        {
            return this.DISABLE;
        }
    }

    /**
     * Checks if the Warning Threshold is higher than the Critical Threshold.
     * Disabled checkboxes will pass without error. If there is an error, a
     * message panel will be displayed to the user.
     *
     * @param parent Window for the MessagePanel to show up above.
     * @return false if no error.
     */
    public boolean hasThresholdError(final Window parent)
    {
        if (isCriticalThresholdEnabled() && isWarningThresholdEnabled()
            && (getWarningThresholdSpinnerValue() > getCriticalThresholdSpinnerValue()) )
        {
            final MessagePanel errorPanel = new MessagePanel(
                                                Resource.getString("DISK_POOL_INVALID_THRESHOLDS_TITLE"),
                                                Resource.getString("DISK_POOL_INVALID_THRESHOLDS_MESSAGE"),
                                                4,
                                                DialogPanel.ButtonOption.OK);

            errorPanel.showDialog(parent, true);
            return true;
        }
        return false;
    } //  hasThresholdError

    public void actionPerformed(ActionEvent event)
    {
        if ((event.getSource() == m_WarningCheckBox) || (event.getSource() == m_CriticalCheckBox))
        {
            enableDisableComponents();
        }
    } // actionPerformed

    /**
     * Sets the correct enable states for all components based on the checkbox settings
     */
    private void enableDisableComponents()
    {
        boolean isCriticalChecked = m_CriticalCheckBox.isSelected();
        boolean isWarningChecked = m_WarningCheckBox.isSelected();

        m_CriticalSpinner.setEnabled(isCriticalChecked);
        m_CriticalPercentLabel.setEnabled(isCriticalChecked);

        // Disabled and set Warning checkbox to appropriate state
        m_WarningCheckBox.setEnabled(isCriticalChecked);
        m_WarningCheckBox.setSelected(isCriticalChecked & isWarningChecked);

        // Spinner and label need more complicated logic
        m_WarningSpinner.setEnabled(isCriticalChecked & isWarningChecked);
        m_EarlyPercentLabel.setEnabled(isCriticalChecked & isWarningChecked);
    } // enableDisableComponents

} // class NotificationPanel
