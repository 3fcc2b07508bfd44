/*
 * Shows one page of a wizard that offers recommended physical capacity settings for a thin volume
 * repository, with a choice to customize instead. The constructor builds the radio buttons and a
 * read-only group box of label/value rows. The caller then calls refresh to fill the values from
 * the shared model. When validating, updateModel writes a fixed expansion policy, quota and alert
 * threshold back into that model. Each radio-button click is passed to the optional change
 * listener, so the wizard can react to the recommended/customize choice.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PhysicalCapacityContentPanel extends ModelContentPanel
{
    /** the alert threshold used for maximum */
    private static final int MAX_ALERT_THRESHOLD = 100;
    /** the default quota percentage used */
    private static final double DEFAULT_QUOTA_PERCENTAGE = 1;
    /** the default expansion policy used */
    private static final int DEFAULT_EXPANSION_POLICY = 2;
    /** bytes per megabyte */
    private static final int BYTES_PER_MB = 1024 * 1024;

    /**
     * Shared with the wizard: refresh reads the volume capacity, candidate and array info from it,
     * and updateModel writes the repository settings into it.
     */
    private PhysicalCapacityModel m_Model;
    private HelpBroker m_HelpBroker;
    // buttons
    private JRadioButton m_RecommendedButton;
    private JRadioButton m_CustomizeButton;

    // recommended settings labels
    private JLabel m_VirtualCapacityLabel;
    private JLabel m_PhysicalCapacityLabel;
    private JLabel m_SettingsLabel;
    private JLabel m_ExpansionPolicyLabel;
    private JLabel m_ExpansionCapacityLabel;
    private JLabel m_AlertThresholdLabel;

    // recommended settings values
    private JLabel m_VirtualCapacityValue = new JLabel();
    private JLabel m_PhysicalCapacityValue = new JLabel();
    private JLabel m_ExpansionPolicyValue = new JLabel();
    private JLabel m_ExpansionCapacityValue = new JLabel();
    private JLabel m_AlertThresholdValue = new JLabel();

    /**
     * Recomputed on every refresh from the volume capacity and candidate capacity; nothing else in
     * this panel reads it.
     */
    private long m_ExpansionCapacity;

    /**
     * Single optional listener; a later call to setChangeListener replaces it, and null turns
     * notifications off.
     */
    private ChangeListener m_ChangeListener;

    public PhysicalCapacityContentPanel(PhysicalCapacityModel model,
            HelpBroker helpBroker)
    {
        super(null, false);

        m_Model = model;
        m_HelpBroker = helpBroker;

        setHelpString("GUID-A108D903-F3CA-459A-812C-76EF084C6214");
        // Every label and button is created here, before refresh can run, because refresh reads
        // their text and sets the recommended button's accessible description.
        initializeComponents();
    }

    public void refresh()
    {
        StringBuilder acc = new StringBuilder();

        // set recommended settings
        m_VirtualCapacityValue.setText(DisplayCapacity.format(
                m_Model.getVolumeCapacity(), true).toString());
        m_AlertThresholdValue.setText(Resource.getString("VOLUME_CAPACITY_SETTING_DISABLED"));

        // set the expansion policy value string
        m_ExpansionPolicyValue.setText(RepositoryUtils.getExpansionPolicyString(DEFAULT_EXPANSION_POLICY));

        // When the model has no candidate, the physical capacity counts as 0, so the later clamp
        // against it never raises the expansion capacity.
        long physicalCapacity = (m_Model.getRepositoryCandidate() == null) ? 0
                : RepositoryUtils.getCandidateCapacity(
                        m_Model.getRepositoryCandidate(),
                        m_Model.getStorageArrayInfo());

        m_PhysicalCapacityValue.setText(RepositoryUtils.getThinPhysicalCapacityString(
                m_Model.getVolumeCapacity(), physicalCapacity));

        // The multiplication is done in double and rounded up before the cast; with the factor 1
        // the result equals the volume capacity, for example 500 stays 500.
        m_ExpansionCapacity = (long) Math.ceil(m_Model.getVolumeCapacity()
                * DEFAULT_QUOTA_PERCENTAGE);
        // make sure the expansion capacity is within system limits
        m_ExpansionCapacity = RepositoryUtils.getUpperBoundDiskPoolCapacity(
                m_ExpansionCapacity, m_Model.getStorageArrayInfo());
        // make sure the expansion capacity >= the physical capacity
        m_ExpansionCapacity = (m_ExpansionCapacity < physicalCapacity) ? physicalCapacity
                : m_ExpansionCapacity;

        m_ExpansionCapacityValue.setText(Resource.getString("VOLUME_CAPACITY_SETTING_DISABLED"));

        // The label and value texts are joined in display order with no separators, so a screen
        // reader announces the whole settings summary on the recommended button.
        acc.append(m_SettingsLabel.getText());
        acc.append(m_VirtualCapacityLabel.getText());
        acc.append(m_VirtualCapacityValue.getText());
        acc.append(m_PhysicalCapacityLabel.getText());
        acc.append(m_PhysicalCapacityValue.getText());
        acc.append(m_ExpansionPolicyLabel.getText());
        acc.append(m_ExpansionPolicyValue.getText());

        acc.append(m_ExpansionCapacityLabel.getText());
        acc.append(m_ExpansionCapacityValue.getText());
        acc.append(m_AlertThresholdLabel.getText());
        acc.append(m_AlertThresholdValue.getText());

        m_RecommendedButton.getAccessibleContext().setAccessibleDescription(
                acc.toString());
    }

    public boolean updateModel(boolean requiresValidate)
    {
        // Without validation nothing is written to the model and the page is accepted as it is.
        if (!requiresValidate)
        {
            return true; // no errors
        }

        // The same default policy code that refresh shows as text is stored here, so the shown
        // value and the saved value match.
        m_Model.setRepositoryExpansionPolicy(new ThinVolumeRepositoryExpansionPolicy(
                DEFAULT_EXPANSION_POLICY));
        // The quota is the array's disk pool maximum volume size converted from megabytes to
        // bytes. The long cast makes the product 64-bit. For example, 2,097,152 MB times 1,048,576
        // gives 2^41 bytes, which an int could not hold.
        m_Model.setRepositoryQuota(m_Model.getStorageArrayInfo()
                .getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxVolumeSizeInMegabytes()
                * (long) BYTES_PER_MB);
        // Always stores 100 as the alert threshold, while refresh shows the threshold as a
        // disabled setting.
        m_Model.setRepositoryAlertThreshold(MAX_ALERT_THRESHOLD);

        return true;
    }

    public void setChangeListener(ChangeListener listener)
    {
        m_ChangeListener = listener;
    }

    /**
     * Returns true until the user picks the customize button, because the constructor selects the
     * recommended button by default.
     */
    public boolean isRecommendedSelected()
    {
        return m_RecommendedButton.isSelected();
    }

    private void initializeComponents()
    {
        QuickHelpButton quickHelpButton = new QuickHelpButton(
                Resource.getString("PHYSICAL_CAPACITY_FAQ"),
                "GUID-AA1F47CC-3549-45CE-B0F0-65D10074BFA6",
                m_HelpBroker);

        m_RecommendedButton = new JRadioButton(
                Resource.getString("PHYSICAL_CAPACITY_RECOMMENDED_BUTTON_LABEL"));
        m_RecommendedButton.setMnemonic(Resource.getChar("PHYSICAL_CAPACITY_RECOMMENDED_BUTTON_MNEMONIC"));

        // Built here, between the two buttons, so that the label fields exist before any later
        // refresh.
        GroupBox reccomendedSettingsGroupBox = buildRecommendedSettingsGroupBox();

        m_CustomizeButton = new JRadioButton(
                Resource.getString("PHYSICAL_CAPACITY_CUSTOMIZE_BUTTON_LABEL"));
        m_CustomizeButton.setMnemonic(Resource.getChar("PHYSICAL_CAPACITY_CUSTOMIZE_BUTTON_MNEMONIC"));

        // The button group makes the two radio buttons mutually exclusive.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_RecommendedButton);
        buttonGroup.add(m_CustomizeButton);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // Horizontally, the group box is indented by the radio button's text indent so that it
        // lines up under the recommended button's label, not under its circle.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(quickHelpButton).addComponent(m_RecommendedButton)
                .addGroup(
                        layout.createSequentialGroup()
                                .addGap(
                                        SamUtilities.getRadioButtonTextIndent(m_RecommendedButton))
                                .addComponent(reccomendedSettingsGroupBox))
                .addComponent(m_CustomizeButton));

        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(
                quickHelpButton).addPreferredGap(
                ComponentPlacement.UNRELATED).addComponent(m_RecommendedButton).addPreferredGap(
                ComponentPlacement.RELATED).addComponent(reccomendedSettingsGroupBox).addPreferredGap(
                ComponentPlacement.UNRELATED).addComponent(m_CustomizeButton));

        // The selection is made before any listener is attached, so this default choice sends no
        // change notification.
        m_RecommendedButton.setSelected(true);

        // add action listeners
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                if (m_ChangeListener != null)
                {
                    m_ChangeListener.stateChanged(new ChangeEvent(
                            PhysicalCapacityContentPanel.this));
                }
            }
        };

        m_RecommendedButton.addActionListener(actionListener);
        m_CustomizeButton.addActionListener(actionListener);
    }

    /**
     * Creates the settings and row label fields and lays them out next to a repository icon; the
     * value labels were created at field declaration and receive their text in refresh.
     */
    private GroupBox buildRecommendedSettingsGroupBox()
    {
        JPanel panel = new JPanel();
        panel.setOpaque(false);

        JLabel iconLabel = new JLabel(Resource.getIcon("ICON_REPOSITORY_64"));

        m_SettingsLabel = new JLabel(
                Resource.getString("PHYSICAL_CAPACITY_SETTINGS_LABEL"));
        m_VirtualCapacityLabel = new JLabel(
                Resource.getString("PHYSICAL_CAPACITY_VIRTUAL_CAPACITY_LABEL"));
        m_PhysicalCapacityLabel = new JLabel(
                Resource.getString("PHYSICAL_CAPACITY_PHYSICAL_CAPACITY_LABEL"));
        m_ExpansionPolicyLabel = new JLabel(
                Resource.getString("PHYSICAL_CAPACITY_EXPANSION_POLICY_LABEL"));
        m_ExpansionCapacityLabel = new JLabel(
                Resource.getString("PHYSICAL_CAPACITY_EXPANSION_CAPACITY_LABEL"));
        m_AlertThresholdLabel = new JLabel(
                Resource.getString("PHYSICAL_CAPACITY_ALERT_THRESHOLD_LABEL"));

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // These two column groups are placed in the horizontal layout while still empty and filled
        // further down; GroupLayout keeps references to them, so the later additions still appear
        // in the columns.
        ParallelGroup labelGroup = layout.createParallelGroup();
        ParallelGroup valueGroup = layout.createParallelGroup();

        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(
                iconLabel).addPreferredGap(
                ComponentPlacement.UNRELATED).addGroup(
                layout.createParallelGroup().addComponent(m_SettingsLabel).addGroup(
                        layout.createSequentialGroup().addGap(12).addGroup(
                                labelGroup).addPreferredGap(
                                ComponentPlacement.UNRELATED).addGroup(
                                valueGroup))));

        // Vertically, each row is a parallel group of one label and its value, so pairs stay on
        // the same line, while the rows stack under the heading beside the icon.
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(
                iconLabel).addGroup(
                layout.createSequentialGroup().addComponent(m_SettingsLabel).addPreferredGap(
                        ComponentPlacement.RELATED).addGroup(
                        layout.createParallelGroup().addComponent(
                                m_VirtualCapacityLabel).addComponent(
                                m_VirtualCapacityValue)).addGroup(
                        layout.createParallelGroup().addComponent(
                                m_PhysicalCapacityLabel).addComponent(
                                m_PhysicalCapacityValue)).addGroup(
                        layout.createParallelGroup().addComponent(
                                m_ExpansionPolicyLabel).addComponent(
                                m_ExpansionPolicyValue)).addGroup(
                        layout.createParallelGroup().addComponent(
                                m_ExpansionCapacityLabel).addComponent(
                                m_ExpansionCapacityValue)).addGroup(
                        layout.createParallelGroup().addComponent(
                                m_AlertThresholdLabel).addComponent(
                                m_AlertThresholdValue))));

        // add label items to label group
        labelGroup.addComponent(m_VirtualCapacityLabel);
        labelGroup.addComponent(m_PhysicalCapacityLabel);
        labelGroup.addComponent(m_ExpansionPolicyLabel);
        labelGroup.addComponent(m_ExpansionCapacityLabel);
        labelGroup.addComponent(m_AlertThresholdLabel);

        // add value items to value group
        valueGroup.addComponent(m_VirtualCapacityValue);
        valueGroup.addComponent(m_PhysicalCapacityValue);
        valueGroup.addComponent(m_ExpansionPolicyValue);
        valueGroup.addComponent(m_ExpansionCapacityValue);
        valueGroup.addComponent(m_AlertThresholdValue);

        // The wrapper is made opaque and painted with the look-and-feel window color so the box
        // stands out from the page background.
        GroupBox groupBox = new GroupBox(panel);
        groupBox.setOpaque(true);
        groupBox.setBackground(UIManager.getColor("window"));

        return groupBox;
    }

    /**
     * Interface for the model of this content panel. The user of the panel
     * needs to have a model that implements this interface.
     */
    public static interface PhysicalCapacityModel
    {
        public StorageArrayInfo getStorageArrayInfo();

        /**
         * Read by refresh both for display and as the base of the expansion capacity, which is
         * compared directly with the candidate capacity.
         */
        public long getVolumeCapacity();

        /**
         * May return <code>null</code> if no candidate has been provided
         *
         * @return the repository candidate
         */
        public ConcatVolumeCandidate getRepositoryCandidate();

        public void setRepositoryExpansionPolicy(
                ThinVolumeRepositoryExpansionPolicy alertThresholdData);

        /**
         * updateModel passes the disk pool maximum volume size converted to bytes.
         */
        public void setRepositoryQuota(long quota);

        /**
         * updateModel always passes 100.
         */
        public void setRepositoryAlertThreshold(int warningThreshold);
    }
}
