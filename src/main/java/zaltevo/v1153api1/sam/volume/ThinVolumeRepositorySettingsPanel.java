/*
 * Swing panel that edits a thin volume's repository expansion policy, expansion quota and alert
 * threshold, with capacity limits and defaults read from the storage array. The owner sets the
 * stored quota and threshold with setQuota and setCurrentAlertThreshold, then calls
 * setExpansionPolicy, which selects a radio button and runs expansionPolicyChanged to lay out and
 * fill the controls. One ActionListener routes clicks on the two radio buttons and two checkboxes
 * to the matching policy-change method. Those methods read the stored values and the new-volume
 * flag to choose what the quota box and threshold spinner show. The owner reads the results back
 * through the getters after validateQuota and validateAlertThreshold return true.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.ParseException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * Panel for setting the repository expansion policy, quota, and alert threshold of a Thin Volume.
 * In automatic mode it shows a quota checkbox and quota capacity entry in addition to the
 * alert threshold controls; in manual mode only the alert threshold controls are shown.
 * The owner of this panel initializes its state through the setter methods and reads the
 * user's choices back through the getter and validation methods.
 */
class ThinVolumeRepositorySettingsPanel extends JPanel implements ActionListener
{
    //The step of the alert threshold spinner
    private static final int ALERT_THRESHOLD_STEP = 1;
    //The maximum threshold alert that can be set by the user
    private static final int MAX_ALERT_THRESHOLD = 100;
    //The minimum threshold alert that can be set by the user
    private static final int MIN_ALERT_THRESHOLD = 0;
    //The number of bytes in one megabyte
    private static final int BYTES_PER_MB = 1048576;
    
    //set to true if the owner wants to force initialization of the UI to match its defaults
    private boolean m_IsNewThinVolume;

    //title box with the components of the settings which can be auto or manually tweaked
    private GroupBox m_RepositorySettingsGroupBox;
    //max quota checkbox
    private JCheckBox m_SetQuotaCheckBox;
    //quick help for quota
    private QuickHelpLabel m_SetQuotaQuickHelp;
    //the maximum quota, the disk pool's maximum volume size
    private long m_MaxRepositoryExpansionCapacity;
    //variable indenting gap for capacity panel
    private Box.Filler m_VariableGap;
    //alert threshold checkbox
    private JCheckBox m_AlertThresholdCheckBox;
    //max quota capacity entry
    private VolumeCapacityPanel m_QuotaCapacityPanel;
    //used by the UI transient calculation
    private long m_CurrentQuotaCapacity;

    //percentage threshold spinner
    private JSpinner m_AlertThresholdSpinner;
    //units label of the threshold spinner
    private JLabel m_AlertThresholdUnitsLabel;
    //default alert threshold from the storage array's thin volume defaults
    private int m_DefaultAlertThreshold;
    //alert threshold of an existing thin volume
    private int m_CurrentAlertThreshold;
    
    //automatic expansion policy radio button
    private JRadioButton m_AutoExpansionRadioButton;
    //manual expansion policy radio button
    private JRadioButton m_ManualExpansionRadioButton;
    
    //expansion policy the thin volume currently has
    private ThinVolumeRepositoryExpansionPolicy m_CurrentRepositoryExpansionPolicy;
    
    /**
     * Source of the array defaults: read once in the constructor and while building controls, and
     * again by validateQuota for the repository granularity.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Read only while the expansion policy box is built, where it disables the manual radio
     * button; changing it later has no effect.
     */
    private boolean m_DisableManualMode;
    
    /**
     * The fields must be assigned before initializeComponents, because the build methods read
     * m_DisableManualMode, m_MaxRepositoryExpansionCapacity and m_StorageArrayInfo.
     */
    ThinVolumeRepositorySettingsPanel(StorageArrayInfo storageArrayInfo, boolean isNewThinVolume, boolean disableManualMode)
    {
        m_StorageArrayInfo = storageArrayInfo;
        m_IsNewThinVolume = isNewThinVolume;
        m_DisableManualMode = disableManualMode;
        // The maximum comes in megabytes and is kept in bytes, the unit the quota panel uses; for
        // example 1024 MB becomes 1024 * 1048576 = 1073741824 bytes.
        m_MaxRepositoryExpansionCapacity =
            m_StorageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxVolumeSizeInMegabytes() * BYTES_PER_MB;
        m_DefaultAlertThreshold = m_StorageArrayInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes().getDefaultAlertThreshold();
        
        initializeComponents();
    }
        
    //the quota can be no less than the provisioned capacity
    public void setCurrentProvisionedCapacity(long provisionedCapacity)
    {
        // Only the lower bound moves; the upper bound is re-read from the panel so it stays at the
        // maximum set at build time. For example, after 500 GB is passed in, a 400 GB quota fails
        // isDataValid in validateQuota.
        m_QuotaCapacityPanel.setCapacityBounds(provisionedCapacity, m_QuotaCapacityPanel.getMaximumCapacity());
    }
        
    public void actionPerformed(ActionEvent e)
    {
        // Every control that uses this panel as its listener is handled here, and each source goes
        // to exactly one policy-change method.
        Object source = e.getSource();
        if(source == m_AutoExpansionRadioButton || source == m_ManualExpansionRadioButton)
            expansionPolicyChanged();
        else if(source == m_SetQuotaCheckBox)
            quotaPolicyChanged();
        else if(source == m_AlertThresholdCheckBox)
            alertThresholdPolicyChanged();
    }
    
    void setExpansionPolicy(ThinVolumeRepositoryExpansionPolicy expansionPolicy)
    {
        // Must be called before the user can click the radio buttons or the quota checkbox,
        // because expansionPolicyChanged and quotaPolicyChanged read
        // m_CurrentRepositoryExpansionPolicy. Call setQuota and setCurrentAlertThreshold first,
        // because the refresh at the end uses their stored values for an existing volume.
        switch(expansionPolicy.getValue())
        {
        case ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL:
            m_ManualExpansionRadioButton.setSelected(true);
        break;
        case ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC:
            m_AutoExpansionRadioButton.setSelected(true);
        break;
        default:
            // An unknown value falls back to automatic once assertions are disabled, and is still
            // stored as the current policy.
            assert(false) : expansionPolicy.getValue();
            m_AutoExpansionRadioButton.setSelected(true);
        break;
        }
        m_CurrentRepositoryExpansionPolicy = expansionPolicy;
        // setSelected does not fire an ActionEvent, so the layout and values are refreshed here
        // explicitly.
        expansionPolicyChanged();
    }
    
    ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
    {
        // Builds a new policy object from the radio buttons alone: 2 when the automatic button is
        // selected, otherwise 1.
        int value;
        if(m_AutoExpansionRadioButton.isSelected())
            value = 2;
        else
            value = 1;
        return new ThinVolumeRepositoryExpansionPolicy(value);
    }
    
    void setQuota(long quotaCapacity, boolean updateControlState)
    {
        // The stored value is what expansionPolicyChanged and quotaPolicyChanged restore when an
        // existing automatic volume or a checked quota box needs its quota back.
        m_CurrentQuotaCapacity = quotaCapacity;
        if(updateControlState)
            m_QuotaCapacityPanel.setCapacity(quotaCapacity);
    }
    
    /**
     * Returns whatever the capacity panel holds, including the maximum when the quota box is
     * unchecked or the value placed there in manual mode; check isSetMaxQuotaSelected and the
     * policy before using it.
     */
    long getQuota()
    {
        return m_QuotaCapacityPanel.getCapacity();
    }
    
    boolean validateQuota()
    {
        //a disabled quota box was not set by the user, so it needs no validation
        if(!m_QuotaCapacityPanel.isEnabled())
            return true;
        
        // The granularity check runs before the range check, so a value that is both misaligned
        // and out of range reports only the granularity error. For example, with a 4 GB
        // granularity, a 6 GB quota leaves a remainder of 2 GB and is rejected.
        long granularityInBytes = m_StorageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        if(m_QuotaCapacityPanel.getCapacity() % granularityInBytes != 0)
        {
            String granularityInGB =
                DisplayCapacity.format(granularityInBytes, true).toString();
            String message =
            MessageFormat.format(Resource.getString("INVALID_ENTERED_DISK_POOL_REPOS_QUOTA_MESSAGE_FORMAT"),
                                 granularityInGB);
            // Each error dialog returns focus to the capacity entry so the user can correct it
            // straight away.
            SamUtilities.displayError(SwingUtilities.getWindowAncestor(this),
                    Resource.getString("INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE"),
                    message,
                    m_QuotaCapacityPanel.getInitialFocusComponent());
            return false;
        }
        
        if(!m_QuotaCapacityPanel.isDataValid())
        {
            // Invalid capacity
            SamUtilities.displayError(SwingUtilities.getWindowAncestor(this),
                    Resource.getString("THIN_REPOSITORY_INVALID_QUOTA_TITLE"),
                    MessageFormat.format(Resource.getString("THIN_REPOSITORY_INVALID_QUOTA_MESSAGE"),
                            DisplayCapacity.format(m_QuotaCapacityPanel.getMinimumCapacity(), true),
                            DisplayCapacity.format(m_QuotaCapacityPanel.getMaximumCapacity(), true)),
                    m_QuotaCapacityPanel.getInitialFocusComponent());
            return false;
        }
        
        return true;
    }
    
    void setCurrentAlertThreshold(int threshold)
    {
        // Only stores the threshold; the spinner shows it later, when a policy or checkbox change
        // decides that an existing volume's threshold applies.
        m_CurrentAlertThreshold = threshold;
    }
    
    void setAlertThreshold(int percentage)
    {
        // The value goes straight into the spinner model without changing the checkbox or the
        // enabled state; callers set those themselves.
        m_AlertThresholdSpinner.setValue(percentage);
    }
    
    int getAlertThreshold()
    {
        // The model was built from int values, so its value is an Integer.
        return ((Integer)m_AlertThresholdSpinner.getValue()).intValue();
    }
    
    boolean validateAlertThreshold()
    {
        try
        {
            // Because the editor commits on focus loss only when its text is valid, invalid text
            // can still be showing; commitEdit forces the parse and throws ParseException when the
            // text is not a value the model accepts.
            m_AlertThresholdSpinner.commitEdit();
        }
        catch(ParseException x)
        {
            SamUtilities.displayError(SwingUtilities.getWindowAncestor(this),
                    Resource.getString("THIN_REPOSITORY_INVALID_THRESHOLD_TITLE"),
                    MessageFormat.format(Resource.getString("THIN_REPOSITORY_INVALID_THRESHOLD_MESSAGE"),
                            MIN_ALERT_THRESHOLD,
                            MAX_ALERT_THRESHOLD),
                    m_AlertThresholdSpinner);
            return false;
        }
        return true;
    }
    
    boolean isSetMaxQuotaSelected()
    {
        // True only when the user chose a quota below the maximum; in manual mode the box is
        // hidden but keeps its last state.
        return m_SetQuotaCheckBox.isSelected();
    }
    
    /**
     * Create the components and layout.
     */
    private void initializeComponents()
    {
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        
        GroupBox expansionPolicyGroupBox = buildExpansionPolicyGroupBox();
        // Kept in a field because expansionPolicyChanged changes this box's title when the policy
        // changes.
        m_RepositorySettingsGroupBox = buildRepositorySettingsGroupBox();
        
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(expansionPolicyGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(m_RepositorySettingsGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(expansionPolicyGroupBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_RepositorySettingsGroupBox));
    }
    
    /**
     * Create the Expansion Policy group box.
     */
    private GroupBox buildExpansionPolicyGroupBox()
    {
        JPanel panel = new JPanel();
        
        // Borders are removed from both radio buttons so their text lines up with the quick help
        // labels in the layout.
        m_AutoExpansionRadioButton = new JRadioButton(Resource.getString("THIN_REPOSITORY_AUTO_EXPANSION"));
        m_AutoExpansionRadioButton.setMnemonic(Resource.getChar("THIN_REPOSITORY_AUTO_EXPANSION_MNEMONIC"));
        m_AutoExpansionRadioButton.setBorder(null);
        QuickHelpLabel autoExpansionQuickHelp = new QuickHelpLabel(Resource.getString("THIN_REPOSITORY_AUTO_EXPANSION_QUICK_HELP"));
        
        m_ManualExpansionRadioButton = new JRadioButton(Resource.getString("THIN_REPOSITORY_MANUAL_EXPANSION"));
        m_ManualExpansionRadioButton.setEnabled(!m_DisableManualMode);
        m_ManualExpansionRadioButton.setMnemonic(Resource.getChar("THIN_REPOSITORY_MANUAL_EXPANSION_MNEMONIC"));
        m_ManualExpansionRadioButton.setBorder(null);
        QuickHelpLabel manualExpansionQuickHelp = new QuickHelpLabel(Resource.getString("THIN_REPOSITORY_MANUAL_EXPANSION_QUICK_HELP"));
        
        //only one expansion policy can be selected
        ButtonGroup group = new ButtonGroup();
        group.add(m_ManualExpansionRadioButton);
        group.add(m_AutoExpansionRadioButton);
        
        // Automatic is selected before the listeners are attached, and setSelected does not fire
        // an action, so the default selection does not run expansionPolicyChanged.
        m_AutoExpansionRadioButton.setSelected(true);
        
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addComponent(m_AutoExpansionRadioButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(autoExpansionQuickHelp))
                .addGroup(layout.createSequentialGroup()
                        .addComponent(m_ManualExpansionRadioButton)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(manualExpansionQuickHelp)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                        .addComponent(m_AutoExpansionRadioButton)
                        .addComponent(autoExpansionQuickHelp, GroupLayout.Alignment.CENTER))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(m_ManualExpansionRadioButton)
                        .addComponent(manualExpansionQuickHelp, GroupLayout.Alignment.CENTER)));
        
        
        // Listeners go on last, after the group and default selection exist, so only user clicks
        // reach actionPerformed.
        m_AutoExpansionRadioButton.addActionListener(this);
        m_ManualExpansionRadioButton.addActionListener(this);
        
        return new GroupBox(Resource.getString("THIN_REPOSITORY_EXPANSION_POLICY_TITLE"), panel);
    }
    
    /**
     * Create the Repository Expansion Settings group box.
     */
    private GroupBox buildRepositorySettingsGroupBox()
    {
        JPanel panel = new JPanel();
        
        //max quota checkbox
        m_SetQuotaCheckBox = new JCheckBox(Resource.getString("THIN_REPOSITORY_SET_EXPANSION_CAPACITY_LABEL"));
        m_SetQuotaCheckBox.addActionListener(this);
        //max quota quick help
        m_SetQuotaQuickHelp = new QuickHelpLabel(Resource.getString("THIN_REPOSITORY_SET_EXPANSION_CAPACITY_QUICK_HELP"));
        
        //threshold alert checkbox
        m_AlertThresholdCheckBox = new JCheckBox(Resource.getString("THIN_REPOSITORY_ALERT_THRESHOLD_LABEL"));
        m_AlertThresholdCheckBox.setMnemonic(Resource.getChar("THIN_REPOSITORY_ALERT_THRESHOLD_MNEMONIC"));
        m_AlertThresholdCheckBox.addActionListener(this);
        //threshold percentage
        m_AlertThresholdSpinner =
            new JSpinner(new SpinnerNumberModel(m_StorageArrayInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes().getDefaultAlertThreshold(), MIN_ALERT_THRESHOLD, MAX_ALERT_THRESHOLD, ALERT_THRESHOLD_STEP));
        ((JSpinner.DefaultEditor)m_AlertThresholdSpinner.getEditor()).getTextField().setFocusLostBehavior(JFormattedTextField.COMMIT);
        m_AlertThresholdUnitsLabel = new JLabel(Resource.getString("THIN_REPOSITORY_THRESHOLD_PERCENT_AUTO_LABEL"));
        m_AlertThresholdUnitsLabel.setLabelFor(m_AlertThresholdSpinner);
        m_AlertThresholdUnitsLabel.setDisplayedMnemonic(Resource.getChar("THIN_REPOSITORY_THRESHOLD_PERCENT_MNEMONIC"));
        
        //variable gap components
        int textIndent = SamUtilities.getCheckboxTextIndent(m_SetQuotaCheckBox);
        // The filler is as wide as the checkbox text indent, so the quota entry and alert controls
        // line up with the checkbox label. Hiding it in manual mode lets GroupLayout drop its
        // width, which moves the alert checkbox to the left edge.
        m_VariableGap = new Box.Filler(new Dimension(textIndent, 0),
                new Dimension(textIndent, 0),
                new Dimension(textIndent, Short.MAX_VALUE));
        
        //capacity quota entry and units
        m_QuotaCapacityPanel = new VolumeCapacityPanel(Resource.getString("THIN_REPOSITORY_QUOTA_LABEL"),
                Resource.getString("VOLUME_PARAMETERS_UNITS_LABEL"),
                Resource.getChar("THIN_REPOSITORY_QUOTA_MNEMONIC"),
                Resource.getChar("THIN_REPOSITORY_QUOTA_UNITS_MNEMONIC"));
        //quota ranges from the minimum provisioned capacity to the maximum expansion capacity
        m_QuotaCapacityPanel.setCapacityBounds(m_StorageArrayInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity(), m_MaxRepositoryExpansionCapacity);
        
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addComponent(m_SetQuotaCheckBox)
                        .addComponent(m_SetQuotaQuickHelp))
                .addGroup(layout.createSequentialGroup()
                        .addComponent(m_VariableGap)
                        .addGroup(layout.createParallelGroup()
                                .addComponent(m_QuotaCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                .addComponent(m_AlertThresholdCheckBox)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(SamUtilities.getCheckboxTextIndent(m_AlertThresholdCheckBox))
                                        .addComponent(m_AlertThresholdSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(m_AlertThresholdUnitsLabel)))));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                        .addComponent(m_SetQuotaCheckBox)
                        .addComponent(m_SetQuotaQuickHelp, GroupLayout.Alignment.CENTER))
                .addComponent(m_VariableGap)
                .addComponent(m_QuotaCapacityPanel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(m_AlertThresholdCheckBox)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                        .addComponent(m_AlertThresholdSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_AlertThresholdUnitsLabel)));

        // Starts with the automatic title to match the default radio selection;
        // expansionPolicyChanged switches it when the policy changes.
        return new GroupBox(Resource.getString("THIN_REPOSITORY_EXPANSION_SETTINGS_AUTOMATIC_GROUP_BOX_TITLE"), panel);
    }
    
    /**
     * Install layout for user interface corresponding to selected expansion policy.
     */
    private void expansionPolicyChanged()
    {
        if(m_AutoExpansionRadioButton.isSelected())
        {
            m_RepositorySettingsGroupBox.setTitle(Resource.getString("THIN_REPOSITORY_EXPANSION_SETTINGS_AUTOMATIC_GROUP_BOX_TITLE"));
            m_SetQuotaCheckBox.setVisible(true);
            m_SetQuotaQuickHelp.setVisible(true);
            m_VariableGap.setVisible(true);
            m_QuotaCapacityPanel.setVisible(true);
            m_AlertThresholdUnitsLabel.setText(Resource.getString("THIN_REPOSITORY_THRESHOLD_PERCENT_AUTO_LABEL"));
            //an existing automatic volume shows its current settings, otherwise
            //the quota is the maximum and alerts are off
            if(!m_IsNewThinVolume && m_CurrentRepositoryExpansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC)
            {
                m_QuotaCapacityPanel.setCapacity(m_CurrentQuotaCapacity);
                setAlertThreshold(m_CurrentAlertThreshold);
            }
            else
            {
                m_QuotaCapacityPanel.setCapacity(m_MaxRepositoryExpansionCapacity);
                setAlertThreshold(MAX_ALERT_THRESHOLD);
            }
            //a quota below the maximum means the quota was set
            boolean reposExpansionCapacity =
                m_QuotaCapacityPanel.getCapacity() < m_MaxRepositoryExpansionCapacity;
            m_SetQuotaCheckBox.setSelected(reposExpansionCapacity);
            m_QuotaCapacityPanel.setEnabled(reposExpansionCapacity);
            //the quota components were hidden in manual mode, so make room for them
            if(m_CurrentRepositoryExpansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL)
                resizeWindow();
        }
        else
        {
            m_RepositorySettingsGroupBox.setTitle(Resource.getString("THIN_REPOSITORY_EXPANSION_SETTINGS_MANUAL_GROUP_BOX_TITLE"));
            m_AlertThresholdUnitsLabel.setText(Resource.getString("THIN_REPOSITORY_THRESHOLD_PERCENT_MANUAL_LABEL"));
            m_SetQuotaCheckBox.setVisible(false);
            m_SetQuotaQuickHelp.setVisible(false);
            m_VariableGap.setVisible(false);
            m_QuotaCapacityPanel.setVisible(false);
            // Disabling the hidden entry also makes validateQuota skip it in manual mode.
            m_QuotaCapacityPanel.setEnabled(false);
            // In manual mode an existing manual volume keeps its threshold, and every other case
            // gets the array default, so the alert box can start checked here, unlike in a new
            // automatic volume.
            if(m_CurrentRepositoryExpansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL && !m_IsNewThinVolume)
                setAlertThreshold(m_CurrentAlertThreshold);
            else
                setAlertThreshold(m_DefaultAlertThreshold);
        }
        // In automatic mode the alert controls can be used only while a quota is set; in manual
        // mode they are always usable.
        if(m_ManualExpansionRadioButton.isSelected())
            m_AlertThresholdCheckBox.setEnabled(true);
        else
            m_AlertThresholdCheckBox.setEnabled(m_SetQuotaCheckBox.isSelected());

        // 100 percent means alerts are off. For example, a default of 85 leaves the alert box
        // checked with the spinner enabled, while 100 leaves it unchecked and disabled.
        boolean selected = getAlertThreshold() < MAX_ALERT_THRESHOLD;
        m_AlertThresholdCheckBox.setSelected(selected);
        m_AlertThresholdSpinner.setEnabled(selected);
        m_AlertThresholdUnitsLabel.setEnabled(selected);        
    }
    
    /**
     * Enable/disable stuff based on quota selection.
     * Called from check box action listener.
     */
    private void quotaPolicyChanged()
    {
        long repositoryExpansionCapacity = 0;
        int alertThreshold = 0;
        
        if(m_SetQuotaCheckBox.isSelected())
        {
            m_QuotaCapacityPanel.setEnabled(true);
            // For a new volume this restores whatever setQuota stored, not a value computed here.
            repositoryExpansionCapacity = m_CurrentQuotaCapacity;
            m_AlertThresholdCheckBox.setEnabled(true); 
            // The current threshold is used only when it belongs to an existing automatic volume;
            // otherwise the array default is used.
            if(m_CurrentRepositoryExpansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC && !m_IsNewThinVolume)
                alertThreshold = m_CurrentAlertThreshold;
            else
                alertThreshold = m_DefaultAlertThreshold;
            m_AlertThresholdUnitsLabel.setEnabled(true);        
        }
        else
        {
            m_QuotaCapacityPanel.setEnabled(false);
            // Unchecking the box puts the maximum into the entry, which expansionPolicyChanged
            // reads as no quota, and it also turns alerts off at 100 percent.
            repositoryExpansionCapacity = m_MaxRepositoryExpansionCapacity;
            m_AlertThresholdCheckBox.setEnabled(false);
            m_AlertThresholdCheckBox.setSelected(false);
            alertThreshold = 100;
            m_AlertThresholdSpinner.setEnabled(false);
            m_AlertThresholdUnitsLabel.setEnabled(false);        
        }
        
        m_QuotaCapacityPanel.setCapacity(repositoryExpansionCapacity);

        //the checkbox becomes selected when the alert threshold is anything except 100%
        boolean selected = alertThreshold < 100;
        // This runs in both branches, so a checked quota with a default of 100 still leaves the
        // alert box unchecked and the spinner disabled.
        m_AlertThresholdCheckBox.setSelected(selected);
        m_AlertThresholdSpinner.setEnabled(selected);
        setAlertThreshold(alertThreshold);
    }
    
    //called from threshold check box action listener
    private void alertThresholdPolicyChanged()
    {
        int alertThreshold = 0;
        //turning the check box on restores the current threshold of an existing volume
        //whose policy is unchanged, otherwise the default; turning it off sets 100%
        if(m_AlertThresholdCheckBox.isSelected())
        {
            if(m_IsNewThinVolume)
                alertThreshold = m_DefaultAlertThreshold;
            else
            {
                // The stored threshold belongs to the stored policy, so it is restored only when
                // the selected policy matches it. For example, an existing automatic volume
                // switched to manual gets the default, not its automatic threshold.
                if(m_ManualExpansionRadioButton.isSelected())
                    alertThreshold = m_CurrentRepositoryExpansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC ?
                            m_DefaultAlertThreshold : m_CurrentAlertThreshold;
                else //automatic
                    alertThreshold = m_CurrentRepositoryExpansionPolicy.getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_MANUAL ?
                            m_DefaultAlertThreshold : m_CurrentAlertThreshold;
            }
            m_AlertThresholdSpinner.setEnabled(true);
            m_AlertThresholdUnitsLabel.setEnabled(true);
        }
        else
        {
            // Unchecking means no alerts, which this panel represents as 100 percent.
            alertThreshold = 100;
            m_AlertThresholdSpinner.setEnabled(false);
            m_AlertThresholdUnitsLabel.setEnabled(false);
        }
        setAlertThreshold(alertThreshold);
    }
    
    private void resizeWindow()
    {
        Window window = SwingUtilities.getWindowAncestor(this);
        // Before the panel is added to a window there is nothing to resize.
        if (window == null)
            return;
        // Preferred sizes are recomputed for wrapped text first, so the window's preferred size
        // below accounts for the quota rows that have just become visible.
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(this);

        Dimension oldSize = window.getSize();
        Dimension newSize = window.getPreferredSize();
        
        // Each dimension takes the larger of the current and preferred sizes, so the window grows
        // to fit but never shrinks a size the user has enlarged.
        window.setSize(Math.max(oldSize.width, newSize.width), Math.max(oldSize.height, newSize.height));
        window.validate();
    }    
}
