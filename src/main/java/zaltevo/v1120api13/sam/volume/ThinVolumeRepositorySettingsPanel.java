package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.GroupBox;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.symbol.ThinVolumeRepositoryExpansionPolicy;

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
 * The panel which the user can use to specify the settings for a space efficient
 * volume (thin volume).
 */
class ThinVolumeRepositorySettingsPanel extends JPanel
{
    /**
     * The increment by which the value is incremented when the up and down
     * keys are pressed, or the up and down buttons are pressed on the
     * alert threshold spinner.
     */
    private static final int ALERT_THRESHOLD_STEP = 1;
    
    /**
     * The maximum value for the alert threshold percent of total virtual
     * capacity.
     */
    private static final int MAX_ALERT_THRESHOLD = 100;
    
    /**
     * The minimum value for the alert threshold percent of total virtual
     * capacity.
     */
    private static final int MIN_ALERT_THRESHOLD = 0;
    
    /**
     * The number of bytes in a megabyte.
     */
    private static final int BYTES_PER_MB = 1048576;

    /** The capacity panel for the quota. */
    private VolumeCapacityPanel m_QuotaCapacityPanel;

    /** Spinner for entering the current value of the threshold. */
    private JSpinner m_AlertThresholdSpinner;

    /**
     * Label indicating the units of the alert threshold, which depend on the
     * selected expansion policy.
     */
    private JLabel m_AlertThresholdUnitsLabel;

    /** Tha radio button used to select automatic expansion mode. */
    private JRadioButton m_AutoExpansionRadioButton;

    /** Tha radio button used to select manual expansion mode. */
    private JRadioButton m_ManualExpansionRadioButton;

    /** The storage array info object. */
    private StorageArrayInfo m_StorageArrayInfo;
    
    /** Indicates whether or not the manual mode of expansion should be
     * disabled. */
    private boolean m_DisableManualMode;

    
    /**
     * Constructor.
     * @param storageArrayInfo the info structure for the current array, which
     * is used to access the system defaults.
     * @param disableManualMode specifies whether or not manual mode should be
     * disabled.
     */
    ThinVolumeRepositorySettingsPanel(
        StorageArrayInfo storageArrayInfo, boolean disableManualMode)
    {
        m_StorageArrayInfo = storageArrayInfo;
        m_DisableManualMode = disableManualMode;
        
        initializeComponents();
    }
  
    /**
     * Sets the current capacity of the actual provisioned capacity of the
     * thin volume.  This will update the minimum quota.
     * @param capacity the current provisioned capacity.
     */
    public void setCurrentProvisionedCapacity(long capacity)
    {
        m_QuotaCapacityPanel.setCapacityBounds(capacity,
            m_QuotaCapacityPanel.getMaximumCapacity());        
    }
    
    /**
     * Select either automatic expansion policy or manual expansion policy.
     * 
     * @param expansionPolicy the expansion policy.
     */
    void setExpansionPolicy(ThinVolumeRepositoryExpansionPolicy expansionPolicy)
    {
        switch (expansionPolicy.getValue())
        {
            // Manual expansion.
            case 1:
                m_ManualExpansionRadioButton.setSelected(true);
                break;
            
            // Automatic expansion.
            case 2:
                m_AutoExpansionRadioButton.setSelected(true);
                break;
            
            default:
                assert false : expansionPolicy.getValue();
                m_AutoExpansionRadioButton.setSelected(true);
                break;
        }

        expansionPolicyChanged();
    }

    /**
     * Gets the expansion policy based on the user's selection.
     * 
     * @return the expansion policy.
     */
    ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
    {
        int expansionPolicy;
        if (m_AutoExpansionRadioButton.isSelected())
        {
            // Automatic expansion.
            expansionPolicy = 2;
        }
        else
        {
            // Manual expansion.
            expansionPolicy = 1;
        }
        
        return new ThinVolumeRepositoryExpansionPolicy(expansionPolicy);
    }
    
    /**
     * Sets the capacity quota capacity.
     * 
     * @param quotaCapacity the quota capacity.
     */
    void setQuota(long quotaCapacity)
    {
        m_QuotaCapacityPanel.setCapacity(quotaCapacity);
    }
    
    /**
     * Gets the quota capacity.
     *
     * @return the quota capacity.
     */
    long getQuota()
    {
        return m_QuotaCapacityPanel.getCapacity();
    }

    /**
     * Checks if the quota parameter is valid.  If it is invalid an
     * alert will be displayed.
     * 
     * @return true if the parameter is valid, and false otherwise.
     */
    boolean validateQuota()
    {
        if (!m_QuotaCapacityPanel.isEnabled())
        {
            // Quota is disabled because manual mode is selected.  Thus it is
            // valid.
            return true;
        }
        
        long reposGranularity =
            m_StorageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        if ((m_QuotaCapacityPanel.getCapacity() % reposGranularity) != 0)
        {
            String message = MessageFormat.format(
                Resource.getString("INVALID_ENTERED_DISK_POOL_REPOS_QUOTA_MESSAGE_FORMAT"),
                DisplayCapacity.format(reposGranularity, true));
            SamUtilities.displayError(
                Resource.getString("INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE"), message,
                SwingUtilities.getWindowAncestor(this), m_QuotaCapacityPanel.getInitialFocusComponent());
            return false;
        }
        
        if (!m_QuotaCapacityPanel.isDataValid())
        {
            SamUtilities.displayError(
                Resource.getString("THIN_REPOSITORY_INVALID_QUOTA_TITLE"),
                MessageFormat.format(Resource.getString("THIN_REPOSITORY_INVALID_QUOTA_MESSAGE"),
                    DisplayCapacity.format(m_QuotaCapacityPanel.getMinimumCapacity(), true),
                    DisplayCapacity.format(m_QuotaCapacityPanel.getMaximumCapacity(), true)),
                SwingUtilities.getWindowAncestor(this),
                m_QuotaCapacityPanel.getInitialFocusComponent());
            
            return false;
        }

        return true;
    }
    
    /**
     * Sets the alert threshold.
     * @param alertThreshold the alert threshold.
     */
    void setAlertThreshold(int alertThreshold)
    {
        m_AlertThresholdSpinner.setValue(alertThreshold);
    }
    
    /**
     * Gets the alert threshold.
     * @return the alert threshold.
     */
    int getAlertThreshold()
    {
        return ((Integer)m_AlertThresholdSpinner.getValue()).intValue();
    }
    
    /**
     * Checks to see whether or not the alert threshold is valid by committing
     * the value entered by the user.  If the value is invalid an alert will be
     * displayed.
     * 
     * @return true if the alert threshold parameter is valid, and false
     * otherwise.
     */
    boolean validateAlertThreshold()
    {
        try
        {
            m_AlertThresholdSpinner.commitEdit();
        }
        catch (ParseException e)
        {
            SamUtilities.displayError(
                Resource.getString("THIN_REPOSITORY_INVALID_THRESHOLD_TITLE"),
                MessageFormat.format(Resource.getString(
                    "THIN_REPOSITORY_INVALID_THRESHOLD_MESSAGE"),
                    MIN_ALERT_THRESHOLD, MAX_ALERT_THRESHOLD),
                SwingUtilities.getWindowAncestor(this),
                m_AlertThresholdSpinner);
            return false;
        }
        
        return true;
    }    

    /**
     * Intializes the display for repository settings panel.
     */
    private void initializeComponents()
    {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        
        // Expansion Policy Panel
        GroupBox expansionPolicyGroupBox = buildExpansionPolicyGroupBox();
        
        // Alert Threshold Panel
        GroupBox alertThresholdGroupBox = buildAlertThresholdGroupBox();
        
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
     * Creates the expansion policy portion of the dialog.
     * 
     * @return the expansion policy group box.
     */
    private GroupBox buildExpansionPolicyGroupBox()
    {
        long maxCapacity =
            m_StorageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxVolumeSizeInMegabytes()
            * (long) BYTES_PER_MB;
        
        JPanel panel = new JPanel();
        
        // Automatic expansion radio button
        m_AutoExpansionRadioButton = new JRadioButton(Resource.getString("THIN_REPOSITORY_AUTO_EXPANSION"));
        m_AutoExpansionRadioButton.setMnemonic(Resource.getChar("THIN_REPOSITORY_AUTO_EXPANSION_MNEMONIC"));
        m_AutoExpansionRadioButton.setBorder(null);
        long reposGranularity =
            m_StorageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        
        QuickHelpLabel autoExpansionQuickHelp =
            new QuickHelpLabel(MessageFormat.format(
                Resource.getString("THIN_REPOSITORY_AUTO_EXPANSION_QUICK_HELP"),
                DisplayCapacity.format(reposGranularity, true),
                DisplayCapacity.format(maxCapacity, true)));
        
        // Manual expansion radio button
        m_ManualExpansionRadioButton = new JRadioButton(
            Resource.getString("THIN_REPOSITORY_MANUAL_EXPANSION"));
        m_ManualExpansionRadioButton.setEnabled(!m_DisableManualMode);
        m_ManualExpansionRadioButton.setMnemonic(Resource.getChar("THIN_REPOSITORY_MANUAL_EXPANSION_MNEMONIC"));
        m_ManualExpansionRadioButton.setBorder(null);
        QuickHelpLabel manualExpansionQuickHelp = new QuickHelpLabel(
            Resource.getString("THIN_REPOSITORY_MANUAL_EXPANSION_QUICK_HELP"));
        
        // Ensure that only one radio button in the group can be selected
        // at a time.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_ManualExpansionRadioButton);
        buttonGroup.add(m_AutoExpansionRadioButton);
        
        // Assume that the user will want automatic expansion mode by default.
        m_AutoExpansionRadioButton.setSelected(true);
        
        // Editor for the quota.
        m_QuotaCapacityPanel = new VolumeCapacityPanel(
            Resource.getString("THIN_REPOSITORY_QUOTA_LABEL"),
            Resource.getString("VOLUME_PARAMETERS_UNITS_LABEL"),
            Resource.getChar("THIN_REPOSITORY_QUOTA_MNEMONIC"),
            Resource.getChar("THIN_REPOSITORY_QUOTA_UNITS_MNEMONIC"));
        m_QuotaCapacityPanel.setCapacityBounds(
            m_StorageArrayInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity(),
            maxCapacity);
        
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_AutoExpansionRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(autoExpansionQuickHelp))  
            .addGroup(layout.createSequentialGroup()
                .addGap(SamUtilities.getRadioButtonTextIndent(m_AutoExpansionRadioButton))
                .addComponent(m_QuotaCapacityPanel,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_ManualExpansionRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manualExpansionQuickHelp)));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(m_AutoExpansionRadioButton)
                .addComponent(autoExpansionQuickHelp,  GroupLayout.Alignment.CENTER))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_QuotaCapacityPanel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_ManualExpansionRadioButton)
                .addComponent(manualExpansionQuickHelp, GroupLayout.Alignment.CENTER)));

        ActionListener expansionPolicylistener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                expansionPolicyChanged();
            }
        };
        
        m_AutoExpansionRadioButton.addActionListener(expansionPolicylistener);
        m_ManualExpansionRadioButton.addActionListener(expansionPolicylistener);
        
        // Create a group box using the panel just created
        GroupBox groupBox = new GroupBox(Resource.getString("THIN_REPOSITORY_EXPANSION_POLICY_TITLE"),
                panel);
        return groupBox;
    }

    /**
     * Creates the alert threshold portion of the dialog
     * 
     * @return the components
     */
    private GroupBox buildAlertThresholdGroupBox()
    {
        JPanel panel = new JPanel();
        
        JLabel thresholdLabel = new JLabel(Resource.getString("THIN_REPOSITORY_ALERT_THRESHOLD_LABEL"));
        thresholdLabel.setDisplayedMnemonic(Resource.getChar("THIN_REPOSITORY_ALERT_THRESHOLD_MNEMONIC"));
        QuickHelpLabel thresholdQuickHelp =
            new QuickHelpLabel(Resource.getString("THIN_REPOSITORY_ALERT_THRESHOLD_QUICK_HELP"));
        
        m_AlertThresholdUnitsLabel = new JLabel(Resource.getString("THIN_REPOSITORY_THRESHOLD_AUTO_LABEL"));
        m_AlertThresholdSpinner =
            new JSpinner(new SpinnerNumberModel(
                    m_StorageArrayInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes().getDefaultAlertThreshold(),
                    MIN_ALERT_THRESHOLD, MAX_ALERT_THRESHOLD, ALERT_THRESHOLD_STEP));
        JSpinner.DefaultEditor spinnerEditor = (JSpinner.DefaultEditor)m_AlertThresholdSpinner.getEditor();
        spinnerEditor.getTextField().setFocusLostBehavior(JFormattedTextField.COMMIT);
        
        thresholdLabel.setLabelFor(m_AlertThresholdSpinner);
        
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(thresholdLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(thresholdQuickHelp))  
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_AlertThresholdSpinner,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_AlertThresholdUnitsLabel)));


        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(thresholdLabel)
                .addComponent(thresholdQuickHelp, GroupLayout.Alignment.CENTER))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_AlertThresholdSpinner,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_AlertThresholdUnitsLabel, GroupLayout.Alignment.CENTER)));
        
        GroupBox groupBox = new GroupBox(Resource.getString("THIN_REPOSITORY_ALERT_THRESHOLD_TITLE"), panel);
        return groupBox;
    }
    
    /**
     * Called when the expansion policy is changed.  This will update the enabled
     * state of components corresponding to the appropriate expansion policy
     * and also changes the labels, if necessary.
     */
    private void expansionPolicyChanged()
    {
        if (m_AutoExpansionRadioButton.isSelected())
        {
            m_AlertThresholdUnitsLabel.setText(Resource.getString("THIN_REPOSITORY_THRESHOLD_AUTO_LABEL"));
            m_QuotaCapacityPanel.setEnabled(true);
        }
        else
        {
            m_AlertThresholdUnitsLabel.setText(Resource.getString("THIN_REPOSITORY_THRESHOLD_MANUAL_LABEL"));
            m_QuotaCapacityPanel.setEnabled(false);
        }
    }
}
