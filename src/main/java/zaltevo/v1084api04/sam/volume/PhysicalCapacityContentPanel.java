package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The PhysicalCapacityContentPanel allows a user to specify the physical capacity allocation for
 * a thin volume based on recommended settings or to customize settings such as repository expansion policy,
 * alert threshold, and repository expansion capacity.
 *
 *
 * Many of the string resource keys are referenced using the "PHYSICAL_CAPACITY_" prefix.
 */
public class PhysicalCapacityContentPanel extends ModelContentPanel
{
    //The following fields hold additional information needed to determine the default values for
    //the physical capacity of a thin volume.
    private static final double DEFAULT_QUOTA_PERCENTAGE = 0.5;
    private static final int DEFAULT_EXPANSION_POLICY = 2;

    /**
     * Provides the model values used and updated by this panel.
     */
    public interface PhysicalCapacityModel
    {

        /**
         * Gets the storage array info.
         * @return The storage array info.
         */
        public StorageArrayInfo getStorageArrayInfo();

        /**
         * Gets the capacity size (thin volume mapped capacity size) in bytes of the thin volume being created.
         * @return Capacity size in bytes.
         */
        public long getVolumeCapacity();

        /**
         * Gets the selected repository candidate.
         * @return The repository candidate, or null if there is none.
         */
        public ConcatVolumeCandidate getRepositoryCandidate();


        /**
         * Sets the expansion policy for the repository in the model.
         * @param expansionPolicy The expansion policy for the repository.
         */
        public void setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy expansionPolicy);

        /**
         * Sets the quota (initial allocation) for the repository in the model.
         * @param quotaCapacity The quota for the repository.
         */
        public void setRepositoryQuota(long quotaCapacity);

        /**
         * Sets the alert threshold for the repository in the model.
         * @param alertThreshold The alert threshold for the repository.
         */
        public void setRepositoryAlertThreshold(int alertThreshold);
    }

    private PhysicalCapacityModel m_Model;
    private HelpBroker m_HelpBroker;

    private JRadioButton m_RecommendedButton;
    private JRadioButton m_CustomizeButton;

    // For Recommended settings groupbox:
    private JLabel m_VirtualCapacityValue = new JLabel();
    private JLabel m_PhysicalCapacityValue = new JLabel();
    private JLabel m_ExpansionPolicyValue = new JLabel();
    private JLabel m_ExpansionCapacityValue = new JLabel();
    private JLabel m_AlertThresholdValue = new JLabel();

    private long m_ExpansionCapacity;
    private ChangeListener m_ChangeListener;


    /**
     * Constructs a new instance.
     * @param model The model where the new volume is added.
     * @param helpBroker The help broker.
     */
    public PhysicalCapacityContentPanel(PhysicalCapacityModel model, HelpBroker helpBroker)
    {
        super(null, false);
        m_Model = model;
        m_HelpBroker = helpBroker;
        setHelpString("thin_about");

        initializeComponents();
    }


    /**
     * Computes capacity values from the model and updates the labels to reflect these values.
     */
    public void refresh()
    {
        m_VirtualCapacityValue.setText(DisplayCapacity.format(m_Model.getVolumeCapacity(), true).toString());
        m_AlertThresholdValue.setText(MessageFormat.format(Resource.getString("PHYSICAL_CAPACITY_ALERT_THRESHOLD_VALUE"),
            (m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getDefaultAlertThreshold())));
        m_ExpansionPolicyValue.setText(RepositoryUtils.getExpansionPolicyString(DEFAULT_EXPANSION_POLICY));

        // Compute the physical capacity from the volume capacity and the capacity of the specified
        // repository candidate.
        long candidateCapacity = m_Model.getRepositoryCandidate() == null ? 0 : RepositoryUtils.getCandidateCapacity(m_Model.getRepositoryCandidate(), m_Model.getStorageArrayInfo());
        m_PhysicalCapacityValue.setText(RepositoryUtils.getThinPhysicalCapacityString(m_Model.getVolumeCapacity(), candidateCapacity));

        // Compute the default repository expansion capacity. If this value is less than candidateCapacity
        // use the capacity of the candidate (set the min capacity for the pool to be same as that of the candidate).
        m_ExpansionCapacity = (long)Math.ceil(m_Model.getVolumeCapacity() * DEFAULT_QUOTA_PERCENTAGE);

        // The capacity calculated by percentage is rounded up to the next higher
        // available capacity in the repository.
        m_ExpansionCapacity = RepositoryUtils.getUpperBoundDiskPoolCapacity(m_ExpansionCapacity, m_Model.getStorageArrayInfo());

        if (m_ExpansionCapacity < candidateCapacity)
        {
            m_ExpansionCapacity = candidateCapacity;
        }
        m_ExpansionCapacityValue.setText(DisplayCapacity.format(m_ExpansionCapacity, true).toString());
    }


    /**
     * Sets the new physical capacity attributes in the model.
     * @param valid Whether the model should be updated.
     * @return Always true.
     */
    public boolean updateModel(boolean valid)
    {
        if (valid)
        {
            m_Model.setRepositoryExpansionPolicy(new ThinVolumeRepositoryExpansionPolicy(DEFAULT_EXPANSION_POLICY));
            m_Model.setRepositoryQuota(m_ExpansionCapacity);
            m_Model.setRepositoryAlertThreshold(m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getDefaultAlertThreshold());
        }
        return true;
    }


    public void setChangeListener(ChangeListener changeListener)
    {
        m_ChangeListener = changeListener;
    }


    public boolean isRecommendedSelected()
    {
        return m_RecommendedButton.isSelected();
    }


    //---------------------------------------------------------------------------
    // Helper methods
    //---------------------------------------------------------------------------
    private void initializeComponents()
    {
        // Create the button choices
        QuickHelpButton quickHelpButton = new QuickHelpButton(Resource.getString("PHYSICAL_CAPACITY_FAQ"),
            "faq_thin_capac", m_HelpBroker);
        m_RecommendedButton = new JRadioButton(Resource.getString("PHYSICAL_CAPACITY_RECOMMENDED_BUTTON_LABEL"));
        m_RecommendedButton.setMnemonic(Resource.getChar("PHYSICAL_CAPACITY_RECOMMENDED_BUTTON_MNEMONIC"));
        GroupBox recommendedGroupBox = buildRecommendedSettingsGroupBox();
        m_CustomizeButton = new JRadioButton(Resource.getString("PHYSICAL_CAPACITY_CUSTOMIZE_BUTTON_LABEL"));
        m_CustomizeButton.setMnemonic(Resource.getChar("PHYSICAL_CAPACITY_CUSTOMIZE_BUTTON_MNEMONIC"));

        // Add the buttons to the button group
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_RecommendedButton);
        buttonGroup.add(m_CustomizeButton);

        // Add everything to the panel
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup (layout.createParallelGroup()
            .addComponent(quickHelpButton)
            .addComponent(m_RecommendedButton)
            .addGroup(layout.createSequentialGroup()
                .addGap(SamUtilities.getRadioButtonTextIndent(m_RecommendedButton))
                .addComponent(recommendedGroupBox))
            .addComponent(m_CustomizeButton)
        );
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(quickHelpButton)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addComponent(m_RecommendedButton)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(recommendedGroupBox)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addComponent(m_CustomizeButton)
        );
        m_RecommendedButton.setSelected(true);

        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_ChangeListener != null)
                {
                    m_ChangeListener.stateChanged(new ChangeEvent(PhysicalCapacityContentPanel.this));
                }
            }
        };
        m_RecommendedButton.addActionListener(listener);
        m_CustomizeButton.addActionListener(listener);
    }


    private GroupBox buildRecommendedSettingsGroupBox()
    {
        JPanel settingsPanel = new JPanel();
        settingsPanel.setOpaque(false);

        // Create the contents of the panel
        JLabel settingsIcon = new JLabel(Resource.getIcon("ICON_REPOSITORY_64"));
        JLabel settingsLabel = new JLabel(Resource.getString("PHYSICAL_CAPACITY_SETTINGS_LABEL"));
        JLabel virtualCapacityLabel = new JLabel(Resource.getString("PHYSICAL_CAPACITY_VIRTUAL_CAPACITY_LABEL"));
        JLabel physicalCapacityLabel = new JLabel(Resource.getString("PHYSICAL_CAPACITY_PHYSICAL_CAPACITY_LABEL"));
        JLabel expansionPolicyLabel = new JLabel(Resource.getString("PHYSICAL_CAPACITY_EXPANSION_POLICY_LABEL"));
        JLabel expansionCapacityLabel = new JLabel(Resource.getString("PHYSICAL_CAPACITY_EXPANSION_CAPACITY_LABEL"));
        JLabel alertThresholdLabel = new JLabel(Resource.getString("PHYSICAL_CAPACITY_ALERT_THRESHOLD_LABEL"));

        // Add everything to the panel
        GroupLayout layout = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(layout);
        
        GroupLayout.ParallelGroup groupLabels = layout.createParallelGroup();
        GroupLayout.ParallelGroup groupValues = layout.createParallelGroup();
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addComponent(settingsIcon)
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
                .addComponent(settingsLabel)
                .addGroup(layout.createSequentialGroup()
                    .addGap(12)  // indents the labels and fields for the "Settings: label
                    .addGroup(groupLabels)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(groupValues)))
        );
        layout.setVerticalGroup(layout.createParallelGroup()
            .addComponent(settingsIcon)
            .addGroup(layout.createSequentialGroup()
                .addComponent(settingsLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                    .addComponent(virtualCapacityLabel)
                    .addComponent(m_VirtualCapacityValue))
                .addGroup(layout.createParallelGroup()
                    .addComponent(physicalCapacityLabel)
                    .addComponent(m_PhysicalCapacityValue))
                .addGroup(layout.createParallelGroup()
                    .addComponent(expansionPolicyLabel)
                    .addComponent(m_ExpansionPolicyValue))
                .addGroup(layout.createParallelGroup()
                    .addComponent(expansionCapacityLabel)
                    .addComponent(m_ExpansionCapacityValue))
                .addGroup(layout.createParallelGroup()
                    .addComponent(alertThresholdLabel)
                    .addComponent(m_AlertThresholdValue)))
        );
        groupLabels.addComponent(virtualCapacityLabel);
        groupLabels.addComponent(physicalCapacityLabel);
        groupLabels.addComponent(expansionPolicyLabel);
        groupLabels.addComponent(expansionCapacityLabel);
        groupLabels.addComponent(alertThresholdLabel);
        groupValues.addComponent(m_VirtualCapacityValue);
        groupValues.addComponent(m_PhysicalCapacityValue);
        groupValues.addComponent(m_ExpansionPolicyValue);
        groupValues.addComponent(m_ExpansionCapacityValue);
        groupValues.addComponent(m_AlertThresholdValue);

        // Create the group box and add the input panel to it
        GroupBox recommendedGroupBox = new GroupBox(settingsPanel);
        recommendedGroupBox.setOpaque(true);
        recommendedGroupBox.setBackground(UIManager.getColor("window"));

        return recommendedGroupBox;
    }
}
