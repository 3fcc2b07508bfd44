package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.GroupBox;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.wizard.ModelContentPanel;
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;
import zaltevo.v1120api13.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PhysicalCapacityContentPanel extends ModelContentPanel
{
    /** The quota percentage to use. */
    private static final double DEFAULT_QUOTA_PERCENTAGE = 1.0;

    /** The expansion policy. */
    private static final int DEFAULT_EXPANSION_POLICY = 2;

    /**
     * Contains the data necessary to provide values to the view. The actual data
     * updates are performed by the model itself.
     */
    public interface PhysicalCapacityModel
    {
        /**
         * Gets the storage array info object.
         *
         * @return The storage array info object.
         */
        StorageArrayInfo getStorageArrayInfo();

        /**
         * Gets the user requested virtual capacity for the volume.
         *
         * @return The user requested virtual capacity for the volume.
         */
        long getVolumeCapacity();

        /**
         * Gets the volume repository candidate.
         *
         * @return The volume repository candidate.
         */
        ConcatVolumeCandidate getRepositoryCandidate();

        /**
         * Sets the repository expansion policy in the model.
         *
         * @param repositoryExpansionPolicy The repository expansion policy.
         */
        void setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy);

        /**
         * Sets the repository quota in the model.
         *
         * @param repositoryQuota The repository quota.
         */
        void setRepositoryQuota(long repositoryQuota);

        /**
         * Sets the repository alert threshold in the model.
         *
         * @param repositoryAlertThreshold The repository alert threshold.
         */
        void setRepositoryAlertThreshold(int repositoryAlertThreshold);
    }

    /** The physical capacity content model. */
    private PhysicalCapacityModel m_Model;

    /** The online help system. */
    private HelpBroker m_HelpBroker;

    /** The recommended settings button. */
    private JRadioButton m_RecommendedButton;

    /** The customize settings button. */
    private JRadioButton m_CustomizeButton;

    /** The virtual capacity label. */
    private JLabel m_VirtualCapacityLabel;

    /** The physical capacity label. */
    private JLabel m_PhysicalCapacityLabel;

    /** The recommended settings label. */
    private JLabel m_SettingsLabel;

    /** The expansion policy label. */
    private JLabel m_ExpansionPolicyLabel;

    /** The expansion capacity label. */
    private JLabel m_ExpansionCapacityLabel;

    /** The alert threshold label. */
    private JLabel m_AlertThresholdLabel;

    /** The virtual capacity text. */
    private JLabel m_VirtualCapacityValue = new JLabel();

    /** The physical capacity text. */
    private JLabel m_PhysicalCapacityValue = new JLabel();

    /** The expansion policy text. */
    private JLabel m_ExpansionPolicyValue = new JLabel();

    /** The expansion capacity text. */
    private JLabel m_ExpansionCapacityValue = new JLabel();

    /** The alert threshold text. */
    private JLabel m_AlertThresholdValue = new JLabel();

    /** The repository quota. */
    private long m_ExpansionCapacity;

    /** The change listener. */
    private ChangeListener m_ChangeListener;

    /**
     * Constructor.
     *
     * @param model The model for the physical capacity panel.
     * @param helpBroker The online help system.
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
     * Refresh the content panel.
     */
    @Override
    public void refresh()
    {
        StringBuilder accessibleDescription = new StringBuilder();

        // Set the virtual capacity value.
        m_VirtualCapacityValue.setText(DisplayCapacity.format(m_Model.getVolumeCapacity(), true).toString());

        // Set the alert threshold value.
        m_AlertThresholdValue.setText(MessageFormat.format(
            Resource.getString("PHYSICAL_CAPACITY_ALERT_THRESHOLD_VALUE"),
            m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes()
                .getDefaultAlertThreshold()));

        // Set the expansion policy value.
        m_ExpansionPolicyValue.setText(RepositoryUtils.getExpansionPolicyString(DEFAULT_EXPANSION_POLICY));

        // Set the physical capacity value.
        long candidateCapacity = m_Model.getRepositoryCandidate() == null ?
            0 : RepositoryUtils.getCandidateCapacity(m_Model.getRepositoryCandidate(), m_Model.getStorageArrayInfo());
        m_PhysicalCapacityValue.setText(
            RepositoryUtils.getThinPhysicalCapacityString(
                m_Model.getVolumeCapacity(),
                candidateCapacity));

        //
        // Set the expansion capacity value.  The expansion capacity value is the
        // suggested expansion capacity, but never less than the candidate capacity.
        //
        m_ExpansionCapacity = (long) Math.ceil(m_Model.getVolumeCapacity() * DEFAULT_QUOTA_PERCENTAGE);
        m_ExpansionCapacity = RepositoryUtils.getUpperBoundDiskPoolCapacity(m_ExpansionCapacity, m_Model.getStorageArrayInfo());
        if (m_ExpansionCapacity < candidateCapacity)
        {
            m_ExpansionCapacity = candidateCapacity;
        }

        m_ExpansionCapacityValue.setText(DisplayCapacity.format(m_ExpansionCapacity, true).toString());

        // Set the accessible description.
        accessibleDescription.append(m_SettingsLabel.getText());
        accessibleDescription.append(m_VirtualCapacityLabel.getText());
        accessibleDescription.append(m_VirtualCapacityValue.getText());
        accessibleDescription.append(m_PhysicalCapacityLabel.getText());
        accessibleDescription.append(m_PhysicalCapacityValue.getText());
        accessibleDescription.append(m_ExpansionPolicyLabel.getText());
        accessibleDescription.append(m_ExpansionPolicyValue.getText());
        accessibleDescription.append(m_ExpansionCapacityLabel.getText());
        accessibleDescription.append(m_ExpansionCapacityValue.getText());
        accessibleDescription.append(m_AlertThresholdLabel.getText());
        accessibleDescription.append(m_AlertThresholdValue.getText());

        m_RecommendedButton.getAccessibleContext().setAccessibleDescription(accessibleDescription.toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean updateModel(boolean forceUpdate)
    {
        if (!forceUpdate)
        {
            return true;
        }

        m_Model.setRepositoryExpansionPolicy(new ThinVolumeRepositoryExpansionPolicy(DEFAULT_EXPANSION_POLICY));
        m_Model.setRepositoryQuota(m_ExpansionCapacity);
        m_Model.setRepositoryAlertThreshold(m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getDefaultAlertThreshold());

        return true;
    }

    /**
     * Sets the change listener.
     *
     * @param changeListener The change listener.
     */
    public void setChangeListener(ChangeListener changeListener)
    {
        m_ChangeListener = changeListener;
    }

    /**
     * Gets whether the recommended option was selected.
     *
     * @return True if the recommended option was selected, False if not.
     */
    public boolean isRecommendedSelected()
    {
        return m_RecommendedButton.isSelected();
    }

    /**
     * Initializes the components.
     */
    private void initializeComponents()
    {
        QuickHelpButton physicalCapacityQuickHelpButton = new QuickHelpButton(
            Resource.getString("PHYSICAL_CAPACITY_FAQ"), "faq_thin_capac", m_HelpBroker);

        m_RecommendedButton = new JRadioButton(Resource
            .getString("PHYSICAL_CAPACITY_RECOMMENDED_BUTTON_LABEL"));
        m_RecommendedButton.setMnemonic(
            Resource.getChar("PHYSICAL_CAPACITY_RECOMMENDED_BUTTON_MNEMONIC"));

        GroupBox reccomendedSettingsGroupBox = buildRecommendedSettingsGroupBox();

        m_CustomizeButton = new JRadioButton(Resource
            .getString("PHYSICAL_CAPACITY_CUSTOMIZE_BUTTON_LABEL"));
        m_CustomizeButton.setMnemonic(
            Resource.getChar("PHYSICAL_CAPACITY_CUSTOMIZE_BUTTON_MNEMONIC"));

        ButtonGroup physicalCapacityButtonGroup = new ButtonGroup();
        physicalCapacityButtonGroup.add(m_RecommendedButton);
        physicalCapacityButtonGroup.add(m_CustomizeButton);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(physicalCapacityQuickHelpButton)
            .addComponent(m_RecommendedButton)
            .addGroup(layout.createSequentialGroup()
                .addGap(SamUtilities.getRadioButtonTextIndent(m_RecommendedButton))
                .addComponent(reccomendedSettingsGroupBox))
            .addComponent(m_CustomizeButton));

        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(physicalCapacityQuickHelpButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_RecommendedButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(reccomendedSettingsGroupBox)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_CustomizeButton)
        );

        m_RecommendedButton.setSelected(true);

        ActionListener listener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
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

    /**
     * Builds the recommended settings group box.
     *
     * @return The recommended settings group box.
     */
    private GroupBox buildRecommendedSettingsGroupBox()
    {
        JPanel recommendedSettingsPanel = new JPanel();
        recommendedSettingsPanel.setOpaque(false);

        JLabel recommendedSettingsIconLabel = new JLabel(Resource
            .getIcon("ICON_REPOSITORY_64"));

        m_SettingsLabel = new JLabel(Resource
            .getString("PHYSICAL_CAPACITY_SETTINGS_LABEL"));

        m_VirtualCapacityLabel = new JLabel(Resource
            .getString("PHYSICAL_CAPACITY_VIRTUAL_CAPACITY_LABEL"));

        m_PhysicalCapacityLabel = new JLabel(Resource
            .getString("PHYSICAL_CAPACITY_PHYSICAL_CAPACITY_LABEL"));

        m_ExpansionPolicyLabel = new JLabel(Resource
            .getString("PHYSICAL_CAPACITY_EXPANSION_POLICY_LABEL"));

        m_ExpansionCapacityLabel = new JLabel(Resource
            .getString("PHYSICAL_CAPACITY_EXPANSION_CAPACITY_LABEL"));

        m_AlertThresholdLabel = new JLabel(Resource
            .getString("PHYSICAL_CAPACITY_ALERT_THRESHOLD_LABEL"));

        GroupLayout recommendedSettingsLayout = new GroupLayout(recommendedSettingsPanel);
        recommendedSettingsPanel.setLayout(recommendedSettingsLayout);

        // Create the parallel groups so just the components can be referenced
        // in the sequential groups to create a block hierarchy.
        ParallelGroup labelColumnGroup = recommendedSettingsLayout.createParallelGroup();
        ParallelGroup valueColumnGroup = recommendedSettingsLayout.createParallelGroup();

        recommendedSettingsLayout.setHorizontalGroup(recommendedSettingsLayout
            .createSequentialGroup()
            .addComponent(recommendedSettingsIconLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(recommendedSettingsLayout.createParallelGroup()
                .addComponent(m_SettingsLabel)
                .addGroup(recommendedSettingsLayout.createSequentialGroup()
                    .addGap(12)
                    .addGroup(labelColumnGroup)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(valueColumnGroup))));

        recommendedSettingsLayout.setVerticalGroup(recommendedSettingsLayout.createParallelGroup()
            .addComponent(recommendedSettingsIconLabel)
            .addGroup(recommendedSettingsLayout.createSequentialGroup()
                .addComponent(m_SettingsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(recommendedSettingsLayout.createParallelGroup()
                    .addComponent(m_VirtualCapacityLabel)
                    .addComponent(m_VirtualCapacityValue))
                .addGroup(recommendedSettingsLayout.createParallelGroup()
                    .addComponent(m_PhysicalCapacityLabel)
                    .addComponent(m_PhysicalCapacityValue))
                .addGroup(recommendedSettingsLayout.createParallelGroup()
                    .addComponent(m_ExpansionPolicyLabel)
                    .addComponent(m_ExpansionPolicyValue))
                .addGroup(recommendedSettingsLayout.createParallelGroup()
                    .addComponent(m_ExpansionCapacityLabel)
                    .addComponent(m_ExpansionCapacityValue))
                .addGroup(recommendedSettingsLayout.createParallelGroup()
                    .addComponent(m_AlertThresholdLabel)
                    .addComponent(m_AlertThresholdValue)
                )
            )
        );

        labelColumnGroup.addComponent(m_VirtualCapacityLabel);
        labelColumnGroup.addComponent(m_PhysicalCapacityLabel);
        labelColumnGroup.addComponent(m_ExpansionPolicyLabel);
        labelColumnGroup.addComponent(m_ExpansionCapacityLabel);
        labelColumnGroup.addComponent(m_AlertThresholdLabel);
        valueColumnGroup.addComponent(m_VirtualCapacityValue);
        valueColumnGroup.addComponent(m_PhysicalCapacityValue);
        valueColumnGroup.addComponent(m_ExpansionPolicyValue);
        valueColumnGroup.addComponent(m_ExpansionCapacityValue);
        valueColumnGroup.addComponent(m_AlertThresholdValue);

        GroupBox groupBox = new GroupBox(recommendedSettingsPanel);
        groupBox.setOpaque(true);
        groupBox.setBackground(UIManager.getColor("window"));

        return groupBox;
    }
}
