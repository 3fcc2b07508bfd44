package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * This class provides the UI for thin volume repository settings
 */
class ThinVolumeRepositorySettingsPanel
    extends JPanel
{
    /** Amount alert threshold is changed by (by pressing arrow keys) */
    private static final int ALERT_THRESHOLD_STEP = 1;

    /** Maximum value the alert threashold can be. */
    private static final int MAX_ALERT_THRESHOLD = 100;

    /** Minimum value the alert threshold can be. */
    private static final int MIN_ALERT_THRESHOLD = 0;

    /** The number of bytes in a megabyte. */
    private static final int BYTES_PER_MB = 1048576;

    /** Panel used to set the repository quota amount. */
    private VolumeCapacityPanel m_QuotaCapacityPanel;

    /** Spinner used to set the alert threshold. */
    private JSpinner m_AlertThresholdSpinner;

    /** Label used to display the alert threshold units */
    private JLabel m_AlertThresholdUnitsLabel;

    /**
     * Radio button used to indicate automatic expansion should be used
     * when the repository runs low on capacity.
     */
    private JRadioButton m_AutoExpansionRadioButton;

    /**
     * Radio button used to indicate manual expansion should be used
     * when the repository runs low on capacity.
     */
    private JRadioButton m_ManualExpansionRadioButton;

    /** Object used to represent the Storage Array for which we are executing. */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Creates the thin volume repository settings panel.
     */
    ThinVolumeRepositorySettingsPanel(StorageArrayInfo saInfo)
    {
        m_StorageArrayInfo = saInfo;
        initializeComponents();
    }

    /**
     * Sets the current provisioned capacity for this volume.  This is used
     * to ensure that the capacity specified by the quota is at least this
     * amount.
     */
    public void setCurrentProvisionedCapacity(long currentProvisionedCapacity)
    {
        m_QuotaCapacityPanel.setCapacityBounds(currentProvisionedCapacity,
            m_QuotaCapacityPanel.getMaximumCapacity());        
    }

    /**
     * Sets the expansion policy for this panel.
     */
    void setExpansionPolicy(ThinVolumeRepositoryExpansionPolicy policy)
    {
        switch (policy.getValue()) {
        case 1: // manual
            m_ManualExpansionRadioButton.setSelected(true);
            break;
        case 2: // automatic
            m_AutoExpansionRadioButton.setSelected(true);
            break;
        default:
            assert false : policy.getValue();
            m_AutoExpansionRadioButton.setSelected(true);
        } // switch

        // Update the state of the UI based on the new selection.
        expansionPolicyChanged();
    }

    /**
     * Returns the expansion policy for this panel.
     */
    ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
    {
        int policyValue;
        if (m_AutoExpansionRadioButton.isSelected()) {
            policyValue = 2; // automatic
        } else {
            policyValue = 1; // manual
        } // if

        return new ThinVolumeRepositoryExpansionPolicy(policyValue);
    }

    /**
     * Sets the quota for this panel.
     */
    void setQuota(long quota)
    {
        m_QuotaCapacityPanel.setCapacity(quota);
    }

    /**
     * Returns the quota for this panel.
     */
    long getQuota()
    {
        return m_QuotaCapacityPanel.getCapacity();
    }

    /**
     * Validates that the capacity specified by the quota panel is valid.
     */
    boolean validateQuota()
    {
        if (!m_QuotaCapacityPanel.isEnabled()) {
            // When we're disabled, there is nothing to validate
            return true;
        } // if

        // Check to see of the user entered capacity is valid,
        // that it is a multiple of the granularity for the repository. 
        long repositoryGranularity = m_StorageArrayInfo.getSystemAttributeDefaults()
            .getDiskPoolDefaultAttributes()
            .getReposGranularity();

        if ((m_QuotaCapacityPanel.getCapacity() %
                repositoryGranularity) != 0) {
            String errorMsgFmt =
                Resource.getString(
                    "INVALID_ENTERED_DISK_POOL_REPOS_QUOTA_MESSAGE_FORMAT");
            Object[] errorArgs = new Object[] {
                                     DisplayCapacity.format(
                                         repositoryGranularity, true)};
            String errorMessage = MessageFormat.format(errorMsgFmt, errorArgs);
            String errorTitle =
                Resource.getString(
                    "INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE");

            SamUtilities.displayError(errorTitle, errorMessage,
                SwingUtilities.getWindowAncestor(this),
                m_QuotaCapacityPanel.getInitialFocusComponent());
            return false;
        } // if

        // Ensure that quota is within bounds.
        if (!m_QuotaCapacityPanel.isDataValid()) {
            SamUtilities.displayError(
                Resource.getString("THIN_REPOSITORY_INVALID_QUOTA_TITLE"),
                MessageFormat.format(
                    Resource.getString("THIN_REPOSITORY_INVALID_QUOTA_MESSAGE"),
                    DisplayCapacity.format(m_QuotaCapacityPanel.getMinimumCapacity(), true),
                    DisplayCapacity.format(m_QuotaCapacityPanel.getMaximumCapacity(), true)),
                SwingUtilities.getWindowAncestor(this),
                m_QuotaCapacityPanel.getInitialFocusComponent());
            return false;
        } // if

        return true;
    }

    /**
     * Sets the alert threshold for this panel.
     */
    void setAlertThreshold(int threshold)
    {
        m_AlertThresholdSpinner.setValue(threshold);
    }

    /**
     * Returns the alert threshold for this panel.
     */
    int getAlertThreshold()
    {
        Integer threshold = (Integer)m_AlertThresholdSpinner.getValue();
        return threshold.intValue();
    }

    /**
     * Validates the alert threshold.
     */
    boolean validateAlertThreshold()
    {
        try {
            m_AlertThresholdSpinner.commitEdit();
        } catch (ParseException pe) {
            SamUtilities.displayError(
                Resource.getString("THIN_REPOSITORY_INVALID_THRESHOLD_TITLE"),
                MessageFormat.format(
                    Resource.getString("THIN_REPOSITORY_INVALID_THRESHOLD_MESSAGE"),
                    new Integer(MIN_ALERT_THRESHOLD),
                    new Integer(MAX_ALERT_THRESHOLD)),
                SwingUtilities.getWindowAncestor(this),
                m_AlertThresholdSpinner);
            return false;
        }
        
        return true;
    }

    /**
     * Initializes the UI for the panel.
     */
    private void initializeComponents()
    {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        GroupBox expansionPolicyGroupBox = buildExpansionPolicyGroupBox();
        GroupBox alertThresholdGroupBox = buildAlertThresholdGroupBox();

        // Using a GroupLayout to lay everything out.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(expansionPolicyGroupBox,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(alertThresholdGroupBox,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(expansionPolicyGroupBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(alertThresholdGroupBox));
    }

    /**
     * Builds the expansion policy group box used by the UI.
     */
    private GroupBox buildExpansionPolicyGroupBox()
    {
        long maxVolumeCapacity = m_StorageArrayInfo.getSystemAttributeDefaults()
            .getDiskPoolDefaultAttributes().getMaxVolumeSizeInMegabytes() *
                                 BYTES_PER_MB;
        JPanel panel = new JPanel();

        m_AutoExpansionRadioButton = new JRadioButton(
            Resource.getString("THIN_REPOSITORY_AUTO_EXPANSION"));
        m_AutoExpansionRadioButton.setMnemonic(
            Resource.getChar("THIN_REPOSITORY_AUTO_EXPANSION_MNEMONIC"));
        m_AutoExpansionRadioButton.setBorder(null);
        long repositoryGranularity = m_StorageArrayInfo.getSystemAttributeDefaults()
            .getDiskPoolDefaultAttributes()
            .getReposGranularity();
        QuickHelpLabel autoQuickHelpLabel = new QuickHelpLabel(
            MessageFormat.format(
                Resource.getString("THIN_REPOSITORY_AUTO_EXPANSION_QUICK_HELP"),
                DisplayCapacity.format(repositoryGranularity, true),
                DisplayCapacity.format(maxVolumeCapacity, true)));

        m_ManualExpansionRadioButton = new JRadioButton(
            Resource.getString("THIN_REPOSITORY_MANUAL_EXPANSION"));
        m_ManualExpansionRadioButton.setMnemonic(
            Resource.getChar("THIN_REPOSITORY_MANUAL_EXPANSION_MNEMONIC"));
        m_ManualExpansionRadioButton.setBorder(null);
        QuickHelpLabel manualQuickHelpLabel = new QuickHelpLabel(
            Resource.getString("THIN_REPOSITORY_MANUAL_EXPANSION_QUICK_HELP"));
        
        ButtonGroup group = new ButtonGroup();
        group.add(m_ManualExpansionRadioButton);
        group.add(m_AutoExpansionRadioButton);

        // Default to auto expansion
        m_AutoExpansionRadioButton.setSelected(true);
        
        m_QuotaCapacityPanel = new VolumeCapacityPanel(
            Resource.getString("THIN_REPOSITORY_QUOTA_LABEL"),
            Resource.getString("VOLUME_PARAMETERS_UNITS_LABEL"),
            Resource.getChar("THIN_REPOSITORY_QUOTA_MNEMONIC"),
            Resource.getChar("THIN_REPOSITORY_QUOTA_UNITS_MNEMONIC"));
        m_QuotaCapacityPanel.setCapacityBounds(
            m_StorageArrayInfo.getSystemAttributeDefaults()
                .getThinVolDefaultAttributes()
                .getMinProvisionedCapacity(), maxVolumeCapacity);

        // Using a GroupLayout to lay everything out.
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_AutoExpansionRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(autoQuickHelpLabel))
            .addGroup(layout.createSequentialGroup()
                .addGap(SamUtilities.getRadioButtonTextIndent(m_AutoExpansionRadioButton))
                .addComponent(m_QuotaCapacityPanel,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_ManualExpansionRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manualQuickHelpLabel)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(m_AutoExpansionRadioButton)
                .addComponent(autoQuickHelpLabel, GroupLayout.Alignment.CENTER))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_QuotaCapacityPanel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_ManualExpansionRadioButton)
                .addComponent(manualQuickHelpLabel, GroupLayout.Alignment.CENTER)));

        // Add and action listener to the 2 radio buttons so that we can change
        // the state of the UI when the user clicks on one of the buttons.
        ActionListener radioListener = new ActionListener() {
            public void actionPerformed(ActionEvent event)
            {
                expansionPolicyChanged();
            } // actionPerformed()
        };

        m_AutoExpansionRadioButton.addActionListener(radioListener);
        m_ManualExpansionRadioButton.addActionListener(radioListener);

        return new GroupBox(
            Resource.getString("THIN_REPOSITORY_EXPANSION_POLICY_TITLE"),
            panel);
    }

    /**
     * Builds the alert threshold group box used by the UI.
     */
    private GroupBox buildAlertThresholdGroupBox()
    {
        JPanel panel = new JPanel();
        JLabel label = new JLabel(
            Resource.getString("THIN_REPOSITORY_ALERT_THRESHOLD_LABEL"));
        label.setDisplayedMnemonic(
            Resource.getChar("THIN_REPOSITORY_ALERT_THRESHOLD_MNEMONIC"));
        QuickHelpLabel quickHelpLabel = new QuickHelpLabel(
            Resource.getString("THIN_REPOSITORY_ALERT_THRESHOLD_QUICK_HELP"));
        m_AlertThresholdUnitsLabel = new JLabel(
            Resource.getString("THIN_REPOSITORY_THRESHOLD_AUTO_LABEL"));
        m_AlertThresholdSpinner = new JSpinner(
            new SpinnerNumberModel(
                m_StorageArrayInfo.getSystemAttributeDefaults()
                    .getThinVolDefaultAttributes()
                    .getDefaultAlertThreshold(),
                MIN_ALERT_THRESHOLD, MAX_ALERT_THRESHOLD,
                ALERT_THRESHOLD_STEP));
        ((JSpinner.DefaultEditor)m_AlertThresholdSpinner.getEditor()).getTextField().
            setFocusLostBehavior(JFormattedTextField.COMMIT);
        label.setLabelFor(m_AlertThresholdSpinner);
        
        // Using a GroupLayout to lay everything out.
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(quickHelpLabel))
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_AlertThresholdSpinner,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_AlertThresholdUnitsLabel)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(label)
                .addComponent(quickHelpLabel, GroupLayout.Alignment.CENTER))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_AlertThresholdSpinner,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.PREFERRED_SIZE)
                .addComponent(m_AlertThresholdUnitsLabel, GroupLayout.Alignment.CENTER)));

        return new GroupBox(
            Resource.getString("THIN_REPOSITORY_ALERT_THRESHOLD_TITLE"),
            panel);
    }

    /**
     * Called when the expansion policy changes so that we can update the UI
     * appropriately.
     */
    private void expansionPolicyChanged()
    {
        if (m_AutoExpansionRadioButton.isSelected()) {
            // Changing over to auto, we need to change the threshold label to
            // indicate it is when we've automatically generated the candidates
            // and enable the quota capacity panel.
            m_AlertThresholdUnitsLabel.setText(
                Resource.getString("THIN_REPOSITORY_THRESHOLD_AUTO_LABEL"));
            m_QuotaCapacityPanel.setEnabled(true);
        }
        else {
            // Changing over to manual, we need to change the threshold label to
            // indicate it is when the candidates are manually selected
            // and disable the quota capacity panel.
            m_AlertThresholdUnitsLabel.setText(
                Resource.getString("THIN_REPOSITORY_THRESHOLD_MANUAL_LABEL"));
            m_QuotaCapacityPanel.setEnabled(false);
        }
    }
}
