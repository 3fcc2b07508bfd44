package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentChangeListener;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;

/**
 * This panel presents the users with options to create a volume.
 */
public class VolumeParametersContentPanel extends ModelContentPanel implements ChangeListener
{
    //------------------------- <tt>static</tt> Fields -------------------------

    private static final long MINIMUM_VOLUME_SIZE = 1 * (long) Math.pow(2.0, 20); // 1MiB

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(10);

    //--------------------------- Instance Fields ------------------------------

    private VolumeParametersModel m_Model;
    private HelpBroker m_HelpBroker;

    private JCheckBox m_ThinCheckbox;
    private VolumeCapacityPanel m_VolumeCapacityPanel;

    private JTextField m_NameField;
    private JCheckBox m_DACheckbox;
    private JCheckBox m_FlashCacheCheckbox;
    private JCheckBox m_PrefetchCheckbox;
    private JLabel m_FreeCapacityLabel;
    private JLabel m_VolumeGroupNameLabel;
    private JLabel m_VolumeGroupValueLabel;

    private JLabel m_VolumeGroupRAIDLabel;
    private JLabel m_VolumeGroupRAIDValueLabel;

    private JLabel m_FreeCapacityNameLabel;
    private QuickHelpLabel m_PrefetchQuickHelp;
    private QuickHelpLabel m_ThinQuickHelp;
    private QuickHelpLabel m_FlashCacheQuickHelp;
    private QuickHelpLabel m_DAQuickHelp;
    private VolumeUsagePanel m_VolumeUsagePanel;
    private MappingComboBox m_MappingComboBox;
    private JLabel m_LargeVolumeLabel;

    private ActionListener m_UpdateActionListener;
    private ChangeListener m_ChangeListener;
    private String m_CannotMapRepoVolumes = Resource.getString("MAPPING_COMBO_ITEM");
    private boolean m_UseFlashCache = true;
    private boolean m_UseDataAssurnace = true;
    private boolean m_UseThinProvisioning = true;
    private Object m_SelectedMapping;
    private boolean m_Initialized = false;
    private boolean m_IsRepositoryWarningMessageDisplayed = false;
    private QuickHelpButton m_DaTipsButton = null;
    private long m_MinimumCapacity;
    private String m_PreferredName;

    private Map<Control, ControlOverride> m_ControlOverrideMap;

    //---------------------------- Constructors --------------------------------

    /**
     * @param model The model
     * @param is4kSegmentAllowed whether a 4K segment size may be offered
     * @param helpBroker The help browker
     */
    public VolumeParametersContentPanel(VolumeParametersModel model, boolean is4kSegmentAllowed, HelpBroker helpBroker)
    {
        super(null, false);

        m_Model = model;
        m_HelpBroker = helpBroker;
        setHelpString("GUID-A1ECC633-6C4F-4C9A-980A-08E810923583");
        m_ControlOverrideMap = new HashMap<Control, ControlOverride>();
        clearControlOverrides();
        initializeComponents(is4kSegmentAllowed);
    }

    //---------------------------- public Methods ------------------------------

    //inherited
    @Override
    public boolean updateModel(boolean requiresValidate)
    {
        if (!requiresValidate)
        {
            return true;
        }

        if (!validateCapacity())
        {
            return false;
        }

        if (!isRepositoryCreationSupported())
        {
            return false;
        }

        if (!validateVolumeName())
        {
            return false;
        }

        if (!validateMappingSelection())
        {
            return false;
        }

        m_Model.setFlashCache(m_FlashCacheCheckbox.isSelected());
        m_Model.setMappableEntity(m_MappingComboBox.getSelectedEntity());
        m_Model.setPrefech(getPrefetchValue());
        m_Model.setProtectionType(getProtectionType());
        m_Model.setSegmentSize(m_VolumeUsagePanel.getSegmentSize());
        m_Model.setThinVolume(m_ThinCheckbox.isSelected());
        m_Model.setVolumeCapacity(m_VolumeCapacityPanel.getCapacity());

        String volumeName = m_NameField.getText().trim();
        if (RepositoryUtils.isValidRepositoryName(volumeName))
        {
            // Convert it to all lowercase if a repository segment name was entered
            volumeName = volumeName.toLowerCase();
        }
        m_Model.setVolumeName(volumeName);

        return true;
    }

    // inherited
    @Override
    public void refresh()
    {
        if (!m_Initialized)
        {
            initializeData();
        }

        m_MappingComboBox.refresh(m_Model.getStorageArrayInfo());

        m_VolumeGroupNameLabel.setText(m_Model.getVolumeGroup().isDiskPool() ?
            Resource.getString("VOLUME_PARAMETERS_DISK_POOL_NAME") :
            Resource.getString("VOLUME_PARAMETERS_VOLUME_GROUP_NAME"));
        m_VolumeGroupValueLabel.setText(m_Model.getVolumeGroup().getUserAssignedLabel());

        // Set visibility of RAID level label and value.
        if (!m_Model.getVolumeGroup().isDiskPool())
        {
            m_VolumeGroupRAIDLabel.setText(Resource.getString("VOLUME_PARAMETERS_VOLUME_GROUP_RAID_LEVEL"));
            m_VolumeGroupRAIDValueLabel.setText(SamUtilities.getRAIDLevelDisplayString(m_Model.getStorageArrayInfo(), m_Model.getVolumeGroup()));
            m_VolumeGroupRAIDLabel.setVisible(true);
            m_VolumeGroupRAIDValueLabel.setVisible(true);
        }
        else
        {
            m_VolumeGroupRAIDLabel.setVisible(false);
            m_VolumeGroupRAIDValueLabel.setVisible(false);
        }

        // Set the usable capacity label for disk pools for free capacity for volume groups.
        m_FreeCapacityNameLabel.setText(m_Model.getVolumeGroup().isDiskPool() ?
            Resource.getString("VOLUME_PARAMETERS_USABLE_CAPACITY") :
            Resource.getString("VOLUME_PARAMETERS_FREE_CAPACITY"));
        m_FreeCapacityLabel.setText(DisplayCapacity.format(m_Model.getVolumeCandidate().getUsableSize(), true)
            .toString());

        // For disk pools, the prefetch / dynamic prefetch option is the only read ahead option that is settable, so show the checkbox.
        // The prefetch option is always selected for disk pools.
        boolean isDiskPool = m_Model.getVolumeGroup().isDiskPool();
        m_PrefetchCheckbox.setVisible(isDiskPool);
        m_PrefetchCheckbox.setSelected(true);
        m_PrefetchQuickHelp.setVisible(isDiskPool);
        m_VolumeUsagePanel.setVisible(!isDiskPool);

        // Initialize the thin, flash cache and data assurance features
        initializeForFeature(58, Control.THIN_PROVISIONING, m_ThinCheckbox, m_ThinQuickHelp);
        initializeForFeature(47, Control.FLASH_CACHE, m_FlashCacheCheckbox, m_FlashCacheQuickHelp);
        initializeForFeature(22, Control.PI, m_DACheckbox, m_DaTipsButton, m_DAQuickHelp);

        updateComponents();
    }

    /**
     * Initialize the data model and the UI with default values.
     */
    public void initializeData()
    {
        m_UseFlashCache = true;
        m_UseDataAssurnace = true;

        if (m_ThinCheckbox.isEnabled())
        {
            boolean thinEnabledByDefault = Boolean.parseBoolean(Resource.getString("DEFAULT_CREATE_THIN_VOLUME"));
            m_ThinCheckbox.setSelected(thinEnabledByDefault);
        }

        if (m_PreferredName != null)
        {
            m_NameField.setText(m_PreferredName);
        }
        else
        {
            m_NameField.setText(SamUtilities.generateUniqueVolumeName(m_Model.getStorageArrayInfo()));
        }

        if (m_MinimumCapacity > 0)
        {
            m_VolumeCapacityPanel.setCapacity(m_MinimumCapacity);
        }
        else
        {
            m_VolumeCapacityPanel.setCapacity(0);
        }

        m_VolumeUsagePanel.resetValue(m_Model.getVolumeGroup().getRaidLevel().getValue());

        initializeControllerOwnership();

        m_Initialized = true;
    }

    /**
     * Return whether the created volume will be thin.
     *
     * @return thin
     */
    public boolean isThinSelected()
    {
        return m_ThinCheckbox.isSelected();
    }

    /**
     * Return the capacity value.
     *
     * @return capacity in bytes
     */
    public long getCapacity()
    {
        return m_VolumeCapacityPanel.getCapacity();
    }

    /**
     * Assign the capacity value.
     *
     * @param capacity in bytes
     */
    public void setCapacity(long capacity)
    {
        m_VolumeCapacityPanel.setCapacity(capacity);
    }

    /**
     * Set a listener to be notified about capacity changes.
     *
     * @param listener Listener
     */
    public void setChangeListener(ChangeListener listener)
    {
        m_ChangeListener = listener;
    }

    /**
     * Set the minimum capacity, in bytes.
     *
     * @param minimumCapacity capacity
     */
    public void setMinimumCapacity(long minimumCapacity)
    {
        m_MinimumCapacity = minimumCapacity;

        if (getCapacity() < minimumCapacity)
        {
            m_VolumeCapacityPanel.setCapacity(minimumCapacity);
        }
    }

    /**
     * Assign the preferred volume name.
     *
     * @param name preferred name
     */
    public void setPreferredName(String name)
    {
        m_PreferredName = name;
    }

    /**
     * Reset the initialization flag.
     *
     */
    public void resetInitialization()
    {
        m_Initialized = false;
    }

    /**
     * Clear the control overrides.
     *
     */
    public void clearControlOverrides()
    {
        for (Control control : Control.values())
        {
            m_ControlOverrideMap.put(control, ControlOverride.NONE);
        }
    }

    /**
     * Set the control override.
     *
     * @param control the control whose override to change.
     * @param override the override.
     */
    public void setControlOverride(Control control, ControlOverride override)
    {
        m_ControlOverrideMap.put(control, override);
    }

    //---------------------------- private Methods -----------------------------

    /**
     * Validates the capacity page.
     * @return <code>true</code> if content is valid, <code>false</code> otherwise.
     */
    private boolean validateCapacity()
    {
        // Make sure the capacity is a multiple of the repository granularity size for disk pools.
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
        {
            if (m_Model.getVolumeGroup().isDiskPool())
            {
                long reposGranularity = m_Model.getStorageArrayInfo().getSystemAttributeDefaults()
                    .getDiskPoolDefaultAttributes().getReposGranularity();
                if ((m_VolumeCapacityPanel.getCapacity() % reposGranularity) != 0)
                {
                    String message = MessageFormat.format(
                        Resource.getString("INVALID_ENTERED_DISK_POOL_REPOS_CAPACITY_MESSAGE_FORMAT"),
                        DisplayCapacity.format(reposGranularity, true));

                    displayError(
                        Resource.getString("INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE"),
                        message, m_VolumeCapacityPanel.getInitialFocusComponent());

                    return false;
                }
            }
        }

        if (!m_VolumeCapacityPanel.isDataValid())
        {
            String message = MessageFormat.format(
                Resource.getString("INVALID_ENTERED_CAPACITY_ERROR_FORMAT"),
                DisplayCapacity.format(m_VolumeCapacityPanel.getMinimumCapacity(), true),
                DisplayCapacity.format(m_VolumeCapacityPanel.getMaximumCapacity(), true));
            displayError(
                Resource.getString("INVALID_ENTERED_CAPACITY_TITLE"),
                message, m_VolumeCapacityPanel.getInitialFocusComponent());

            return false;
        }

        return true;
    }

    /**
     * Determines whether the user is attempting to create a repository volume
     * and if so, presents the user with a message saying that it is not supported.
     * @return supported
     */
    private boolean isRepositoryCreationSupported()
    {
        // Is this a repository name?
        String volumeName = m_NameField.getText().trim();
        StorageArrayInfo storageArrayInfo = m_Model.getStorageArrayInfo();
        if (!RepositoryUtils.isRepositoryCreationSupported(volumeName, storageArrayInfo))
        {
            displayError(Resource.getString("REPO_CREATION_ERROR"), Resource.getString("REPO_CREATION_NOTSUPPORTED_MSG"),
                m_NameField);
            return false;
        }

        return true;
    }

    /**
     * Checks a volume name to be sure it is valid.
     *
     * @return true if the name is valid.
     */
    private boolean validateVolumeName()
    {
        String volumeName = m_NameField.getText().trim();

        if (!Utilities.isNameValid(volumeName))
        {
            displayError(
                Resource.getString("INVALID_NAME_ERROR"),
                Resource.getString("INVALID_NAME"), m_NameField);

            return false;
        }

        if (SamUtilities.isDuplicateVolumeName(m_Model.getStorageArrayInfo(), volumeName, false))
        {
            displayError(Resource.getString("DUP_VOL_NAME_TITLE"), Resource.getString("DUP_VOL_NAME_MESSAGE"),
                m_NameField);
            return false;
        }

        return true;
    }

    /**
     * Check the mapping selection to make sure it is valid.
     *
     * @return true if the mapping selection is valid, false otherwise
     */
    private boolean validateMappingSelection()
    {
        MappingComboBox.MappableEntity entity = m_MappingComboBox.getSelectedEntity();
        if (entity == null) // null is ok for "map later"
        {
            return true;
        }

        if (entity.getAvailableLuns().length == 0)
        {
            displayError(
                Resource.getString("NO_AVAILABLE_LUNS_TITLE"),
                Resource.getString("NO_AVAILABLE_LUNS_ERROR"),
                m_MappingComboBox);

            return false;
        }

        return true;
    }

    /**
     * Displays an error message
     * @param title title of the error dialog box
     * @param message message body to display
     * @param focusComponent The component to give focus to when dismissing the error dialog.
     */
    private void displayError(String title, String message, JComponent focusComponent)
    {
        SamUtilities.displayError(title, message, SwingUtilities.getWindowAncestor(this), focusComponent);
    }

    /**
     * Set up the components.
     *
     */
    private void initializeComponents(boolean is4kSegmentAllowed)
    {
        // The Volume Parameters icon
        JLabel iconLabel = new JLabel(Resource.getIcon("VOLUME_PARAMETERS_CARD_ICON"));

        // The volume provisioning tips link
        QuickHelpButton provisioningTipsButton = new QuickHelpButton(
            Resource.getString("VOLUME_PARAMETERS_TIP_LINK"),
            "GUID-5D23ECC6-2073-4C74-9BE1-1E3A5A76410D", m_HelpBroker);

        // Data assurance tips link
        m_DaTipsButton = new QuickHelpButton(
            Resource.getString("CREATE_VOLUME_DA_HELP"),
            "GUID-A7D5FAAF-66A2-4E89-B8BF-EE0CA1A7EF30", m_HelpBroker);

        //Create the Action Listener to process the check box controls.
        m_UpdateActionListener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (e.getSource() == m_DACheckbox)
                {
                    m_UseDataAssurnace = m_DACheckbox.isSelected();
                }

                updateComponents();
                stateChanged(new ChangeEvent(e.getSource()));
            }
        };

        GroupBox parametersGroupBox = buildParametersGroupBox();
        GroupBox qosGroupBox = buildQosGroupBox(is4kSegmentAllowed);

        // Lay out the UI
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(
            layout.createSequentialGroup()

            // Space the icon from the left edge.
            .addComponent(iconLabel)
            .addGroup(layout.createParallelGroup()

                // Column contains both links and both group boxes.
                .addComponent(provisioningTipsButton, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_DaTipsButton, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(parametersGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(qosGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        layout.setVerticalGroup(
            layout.createParallelGroup()

            // Have left and right justify on the icon
            .addComponent(iconLabel)
            .addGroup(layout.createSequentialGroup()

                // Top justify on the links
                .addComponent(provisioningTipsButton)
                .addComponent(m_DaTipsButton)
                .addComponent(parametersGroupBox)
                .addComponent(qosGroupBox)));
        layout.setAutoCreateGaps(true);
    }

    /**
     * Build the Volume Parameters group box.  This panel contains the volume details,
     * capacity, name/thin checkboxes and host options.
     *
     * @return a <code>GroupBox</code>.
     */
    private GroupBox buildParametersGroupBox()
    {
        //-----------------Container setup------------------
        JPanel panel = new JPanel();
        panel.setOpaque(false);

        //-----------------Volume Details Panel---------------
        JPanel detailsPanel = buildDetailsPanel();

        //-------------Capacity Panel-------------------
        m_VolumeCapacityPanel = new VolumeCapacityPanel(
            Resource.getString("VOLUME_PARAMETERS_NEW_CAPACITY_LABEL"),
            Resource.getString("VOLUME_PARAMETERS_UNITS_LABEL"),
            Resource.getChar("VOLUME_PARAMETERS_NEW_CAPACITY_MNEMONIC"),
            Resource.getChar("VOLUME_PARAMETERS_UNITS_MNEMONIC"));

        m_VolumeCapacityPanel.setChangeListener(this);

        //-------------Thin provisioning checkbox-------------
        m_ThinCheckbox = new JCheckBox(
            Resource.getString("VOLUME_PARAMETERS_THIN_LABEL"));
        m_ThinCheckbox.setMnemonic(Resource.getChar("VOLUME_PARAMETERS_THIN_MNEMONIC"));

        m_ThinQuickHelp = new QuickHelpLabel(Resource.getString("VOLUME_PARAMETERS_THIN_QUICK_HELP"));

        //---------------Volume name box------------------
        JLabel nameLabel = new JLabel(Resource.getString("VOLUME_PARAMETERS_VOLUME_NAME_LABEL"));
        nameLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PARAMETERS_VOLUME_NAME_MNEMONIC"));

        m_NameField = new JTextField();
        m_NameField.setDocument(new FixedLengthDocument(30));
        m_NameField.setColumns(30);
        m_NameField.getDocument().addDocumentListener(new DocumentChangeListener()
        {
            @Override
            protected void documentUpdate(DocumentEvent event)
            {
                setDataValid(!m_NameField.getText().isEmpty());
                updateControlsForRepositoryCreation();
            }
        });
        nameLabel.setLabelFor(m_NameField);

        QuickHelpLabel nameQuickHelp = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));

        //--------------Map to host----------------------
        JLabel mappingLabel = new JLabel(Resource.getString("VOLUME_PARAMETERS_MAP_TO_HOST_LABEL"));
        mappingLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_PARAMETERS_MAP_TO_HOST_MNEMONIC"));

        m_MappingComboBox = new MappingComboBox(m_Model.getStorageArrayInfo());
        mappingLabel.setLabelFor(m_MappingComboBox);

        QuickHelpLabel mappingQuickHelp = new QuickHelpLabel(Resource.getString("MAP_TO_HOST_QUICK_HELP"));

        m_LargeVolumeLabel = new JLabel(Resource.getString("VOLUME_LARGE_SIZE_MAPPING_WARNING"));
        m_LargeVolumeLabel.setVisible(false);

        //-----------------Layout----------------------
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup();
        horizontalGroup.addComponent(detailsPanel);
        horizontalGroup.addComponent(m_VolumeCapacityPanel);
        horizontalGroup.addGroup(layout.createSequentialGroup()
            .addComponent(nameLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(nameQuickHelp));
        horizontalGroup.addComponent(m_NameField);
        horizontalGroup.addGroup(layout.createSequentialGroup()
            .addComponent(m_ThinCheckbox)
            .addComponent(m_ThinQuickHelp));
        horizontalGroup.addGroup(layout.createSequentialGroup()
            .addComponent(mappingLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(mappingQuickHelp));
        horizontalGroup.addComponent(m_MappingComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
        horizontalGroup.addComponent(m_LargeVolumeLabel);
        layout.setHorizontalGroup(horizontalGroup);

        // Link the sizes of the capacity group panel and the name box.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] { m_NameField, m_VolumeCapacityPanel });

        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        verticalGroup.addComponent(detailsPanel);
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        verticalGroup.addGroup(layout.createParallelGroup()
            .addComponent(m_ThinCheckbox)
            .addComponent(m_ThinQuickHelp, GroupLayout.Alignment.CENTER));
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        verticalGroup.addComponent(m_VolumeCapacityPanel);
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        verticalGroup.addGroup(layout.createParallelGroup()
            .addComponent(nameLabel)
            .addComponent(nameQuickHelp, GroupLayout.Alignment.CENTER));
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        verticalGroup.addComponent(m_NameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        verticalGroup.addGroup(layout.createParallelGroup()
            .addComponent(mappingLabel)
            .addComponent(mappingQuickHelp, GroupLayout.Alignment.CENTER));
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        verticalGroup.addComponent(m_MappingComboBox, 	GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        verticalGroup.addComponent(m_LargeVolumeLabel);
        layout.setVerticalGroup(verticalGroup);
        layout.setHonorsVisibility(false);

        //------------Listener------------------
        m_MappingComboBox.addActionListener(m_UpdateActionListener);
        m_ThinCheckbox.addActionListener(m_UpdateActionListener);

        return new GroupBox(Resource.getString("VOLUME_PARAMETERS_VOLUME_PARAMETERS"), panel);
    }

    /**
     * Create a grid of labels and their values, representing the volume group and free extent.
     *
     * @return a <code>JPanel</code>
     */
    private JPanel buildDetailsPanel()
    {
        // Container
        JPanel panel = new JPanel();
        panel.setOpaque(false);

        // Layout
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        GroupLayout.ParallelGroup nameGroup = layout.createParallelGroup();
        GroupLayout.ParallelGroup valueGroup = layout.createParallelGroup();

        layout.setVerticalGroup(verticalGroup);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(nameGroup)
            .addGap(18)
            .addGroup(valueGroup));

        // Row
        m_VolumeGroupNameLabel = new JLabel();
        m_VolumeGroupValueLabel = new JLabel();
        verticalGroup.addGroup(layout.createParallelGroup()
            .addComponent(m_VolumeGroupNameLabel)
            .addComponent(m_VolumeGroupValueLabel));
        nameGroup.addComponent(m_VolumeGroupNameLabel);
        valueGroup.addComponent(m_VolumeGroupValueLabel);

        // Row
        m_VolumeGroupRAIDLabel = new JLabel();
        m_VolumeGroupRAIDValueLabel = new JLabel();
        verticalGroup.addGroup(layout.createParallelGroup()
            .addComponent(m_VolumeGroupRAIDLabel)
            .addComponent(m_VolumeGroupRAIDValueLabel));
        nameGroup.addComponent(m_VolumeGroupRAIDLabel);
        valueGroup.addComponent(m_VolumeGroupRAIDValueLabel);

        // Row
        m_FreeCapacityNameLabel = new JLabel();
        m_FreeCapacityLabel = new JLabel();
        verticalGroup.addGroup(layout.createParallelGroup()
            .addComponent(m_FreeCapacityNameLabel)
            .addComponent(m_FreeCapacityLabel));
        nameGroup.addComponent(m_FreeCapacityNameLabel);
        valueGroup.addComponent(m_FreeCapacityLabel);

        return panel;
    }

    /**
     * Build the QoS Attributes group box.  This panel contains the check boxes for
     * and graph presenting the volume's quality of service attributes/
     *
     * @return a <code>GroupBox</code>
     */
    private GroupBox buildQosGroupBox(boolean is4kSegmentAllowed)
    {
        //-----------------Container setup------------------
        JPanel panel = new JPanel();
        panel.setOpaque(false);

        //------------Check boxes and quick help.---------------

        // Data assurance
        m_DACheckbox = new JCheckBox(Resource.getString("VOLUME_PARAMETERS_DA_LABEL"));
        m_DACheckbox.setMnemonic(Resource.getChar("VOLUME_PARAMETERS_DA_MNEMONIC"));
        m_DAQuickHelp = new QuickHelpLabel(Resource.getString("VOLUME_PARAMETERS_DA_QUICK_HELP"));

        // Flash cache
        m_FlashCacheCheckbox = new JCheckBox(Resource.getString("VOLUME_PARAMETERS_FLASH_CACHE_LABEL"));
        m_FlashCacheCheckbox.setMnemonic(Resource.getChar("VOLUME_PARAMETERS_FLASH_CACHE_MNEMONIC"));
        m_FlashCacheQuickHelp = new QuickHelpLabel(Resource.getString("FLASH_READ_CACHE_QUICK_HELP"));

        // Dynamic prefetch (disk pools only)
        m_PrefetchCheckbox = new JCheckBox(Resource.getString("VOLUME_PARAMETERS_PREFETCH_LABEL"));
        m_PrefetchCheckbox.setMnemonic(Resource.getChar("VOLUME_PARAMETERS_PREFETCH_MNEMONIC"));
        m_PrefetchQuickHelp = new QuickHelpLabel(Resource.getString("VOLUME_PARAMETERS_PREFETCH_QUICK_HELP"));

        //--------------QoS label------------------
        JLabel iconLabel = new JLabel(Resource.getIcon("ICON_QOS_32"));

        //-----------Volume Usage Panel----------
        DriveMediaType type = m_Model.getVolumeCandidate().getDriveMediaType();
        boolean supports4KSegmentSize = false;

        if (is4kSegmentAllowed)
        {
            supports4KSegmentSize = (type.getValue() == DriveMediaType.DRIVE_MEDIA_SSD);
        }

        m_VolumeUsagePanel = new VolumeUsagePanel(m_Model.getStorageArrayFacade(), supports4KSegmentSize);

        //-----------------Layout----------------------
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createSequentialGroup()

            // Column
            .addGroup(layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_DACheckbox)
                    .addComponent(m_DAQuickHelp))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_FlashCacheCheckbox)
                    .addComponent(m_FlashCacheQuickHelp))
                .addGroup(layout.createSequentialGroup()
                    .addComponent(m_PrefetchCheckbox)
                    .addComponent(m_PrefetchQuickHelp))
                .addComponent(m_VolumeUsagePanel))
            .addGap(18, 18, Short.MAX_VALUE)

            // Column
            .addComponent(iconLabel));

        layout.setVerticalGroup(
            layout.createParallelGroup()
            .addComponent(iconLabel)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                    .addComponent(m_DACheckbox)
                    .addComponent(m_DAQuickHelp, GroupLayout.Alignment.CENTER))
                .addGroup(layout.createParallelGroup()
                    .addComponent(m_FlashCacheCheckbox)
                    .addComponent(m_FlashCacheQuickHelp, GroupLayout.Alignment.CENTER))
                .addGroup(layout.createParallelGroup()
                    .addComponent(m_PrefetchCheckbox)
                    .addComponent(m_PrefetchQuickHelp, GroupLayout.Alignment.CENTER))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_VolumeUsagePanel)));

        // Listen for action on the checkboxes.
        if (m_DACheckbox.isEnabled())
        {
            m_DACheckbox.setSelected(m_UseDataAssurnace);
        }
        m_FlashCacheCheckbox.addActionListener(m_UpdateActionListener);
        m_DACheckbox.addActionListener(m_UpdateActionListener);

        return new GroupBox(Resource.getString("VOLUME_PARAMETERS_QOS_ATTRIBUTES"), panel);
    }

    /**
     * Initialize a checkbox and associated components for the specified feature.
     *
     * @param featureId the feature identifier.
     * @param control the control.
     * @param checkbox the checkbox.
     * @param secondaryComponents the other controls
     */
    private void initializeForFeature(int featureId, Control control, JCheckBox checkbox, JComponent... secondaryComponents)
    {
        if (featureId == 58 && !m_Model.getVolumeGroup().isDiskPool()) // Thin is not supported on volume groups.
        {
            int i = 0;
        }

        boolean supported = VolumeUtils.isFeatureSupported(m_Model.getStorageArrayInfo(), featureId);

        ControlOverride override = m_ControlOverrideMap.get(control);

        boolean hide = false;
        if (override == ControlOverride.SELECT_HIDE || override == ControlOverride.UNSELECT_HIDE)
        {
            hide = true;
        }

        boolean visibility = supported && !hide;

        // Set visibility for host control and any associated components
        checkbox.setVisible(visibility);
        for (JComponent component : secondaryComponents)
        {
            component.setVisible(visibility);
        }

        if (!supported)
        {
            checkbox.setEnabled(false);
            checkbox.setSelected(false);
            return;
        }

        checkbox.setEnabled(isFeatureUsable(featureId));
        if (!checkbox.isEnabled())
        {
            return;
        }

        // Apply the override.
        updateCheckbox(checkbox, override);
    }

    /**
     * Update the checkbox based on the specified override.
     *
     * @param checkbox the checkbox to update
     * @param override the override
     */
    private void updateCheckbox(JCheckBox checkbox, ControlOverride override)
    {
        switch(override)
        {
        case NONE:
            return;
        case SELECT_ENABLE:
            checkbox.setSelected(true);
            checkbox.setEnabled(true);
            break;
        case SELECT_DISABLE:
            checkbox.setSelected(true);
            checkbox.setEnabled(false);
            break;
        case UNSELECT_DISABLE:
            checkbox.setSelected(false);
            checkbox.setEnabled(false);
            break;
        case DISABLE:
            checkbox.setEnabled(false);
            break;
        case SELECT_HIDE:
            checkbox.setSelected(true);
            checkbox.setVisible(false);
            break;
        case UNSELECT_HIDE:
            checkbox.setSelected(false);
            checkbox.setVisible(false);
            break;
        default:
            assert false : override;
            break;
        }
    }

    /**
     * Update the host of components based on a change in user selection.
     *
     */
    private void updateComponents()
    {
        // Update the capacity and thin check boxes.
        if (m_ThinCheckbox.isSelected())
        {
            long minimumCapacity = Math.max(m_MinimumCapacity,
                m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinVirtualCapacity());
            m_VolumeCapacityPanel.setCapacitySpinnerLabel(Resource.getString(
                "VOLUME_PARAMETERS_NEW_CAPACITY_THIN_LABEL"));
            m_VolumeCapacityPanel.setCapacitySpinnerLabelMnemonic(Resource.getChar(
                "VOLUME_PARAMETERS_NEW_CAPACITY_THIN_MNEMONIC"));
            m_VolumeCapacityPanel.setCapacityBounds(
                minimumCapacity,
                m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMaxVirtualCapacity());

            // Thin provisioning is not supported with dynamic prefetch.
            m_PrefetchCheckbox.setEnabled(false);
            m_PrefetchCheckbox.setSelected(false);
        }
        else
        {
            long minimumCapacity = Math.max(m_MinimumCapacity, MINIMUM_VOLUME_SIZE);

            m_VolumeCapacityPanel.setCapacitySpinnerLabel(Resource.getString(
                "VOLUME_PARAMETERS_NEW_CAPACITY_LABEL"));
            m_VolumeCapacityPanel.setCapacitySpinnerLabelMnemonic(Resource.getChar(
                "VOLUME_PARAMETERS_NEW_CAPACITY_MNEMONIC"));
            m_VolumeCapacityPanel.setCapacityBounds(
                minimumCapacity, m_Model.getVolumeCandidate().getUsableSize());

            if (m_PrefetchCheckbox.isVisible() && !m_PrefetchCheckbox.isEnabled())
            {
                m_PrefetchCheckbox.setEnabled(true);
                m_PrefetchCheckbox.setSelected(true);
            }
        }

        // Disable the capacity panel if specified.
        if (m_ControlOverrideMap.get(Control.CAPACITY) == ControlOverride.DISABLE)
        {
            m_VolumeCapacityPanel.setEnabled(false);
        }

        // Disable the mapping combobox if specified.
        if (m_ControlOverrideMap.get(Control.HOST_MAPPING) == ControlOverride.DISABLE)
        {
            m_MappingComboBox.setEnabled(false);
            if (!m_MappingComboBox.isMapLaterSelected())
            {
                m_MappingComboBox.selectMapLater();
            }
        }

        updateFlashCacheComponents();
        updateDataAssuranceComponents();

        if (m_ChangeListener != null)
        {
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }
    }

    /**
     * Determine whether no controller has a protection capable host interface.
     *
     * @return true if no controller host interface is capable of data assurance
     */
    private boolean isNoDaCapableHIC()
    {
        ControllerInfo[] controllers = m_Model.getStorageArrayInfo().getControllerInfos();
        for (ControllerInfo controller : controllers)
        {
            IOInterfaceTypeData[] interfaceTypeData = controller.getHostInterfaces();

            if ((interfaceTypeData != null) && (interfaceTypeData.length > 0))
            {
                // Are all interfaces incapable of protection?
                boolean capable = MappingUtil.areAllInterfacesNotProtectionCapable(interfaceTypeData);

                // This controller has a protection capable interface, so DA is possible.
                if (!capable)
                {
                    return false;
                }
            }
        }

        // No controller has a protection capable host interface.
        return true;
    }

    /**
     * Updates the UI and settings with the new selection of whether a thin volume is
     * desired
     */
    private void updateThinComponents()
    {
        if (!m_ThinCheckbox.isVisible())
        {
            return;
        }

        // Get the control override if specified.
        ControlOverride override = m_ControlOverrideMap.get(Control.THIN_PROVISIONING);
        if (override != ControlOverride.NONE && override != ControlOverride.SELECT_ENABLE)
        {
            updateCheckbox(m_ThinCheckbox, override);
            return;
        }

        // Default to enabling the feature if it is available per the storage array info.
        boolean enableFeature = isFeatureUsable(58);

        // Can't use this feature if a repository is being created.
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
        {
            enableFeature = false;
        }

        // Nothing to do if the enabled state is unchanged.
        if (m_ThinCheckbox.isEnabled() == enableFeature)
        {
            return;
        }

        m_ThinCheckbox.setEnabled(enableFeature);

        if (enableFeature)
        {
            m_ThinCheckbox.setSelected(m_UseThinProvisioning);
        }
        else
        {
            m_UseThinProvisioning = m_ThinCheckbox.isSelected();
            m_ThinCheckbox.setSelected(false);
        }
    }

    /**
     * Update the flash cache checkbox based on the current settings.
     */
    private void updateFlashCacheComponents()
    {
        if (!m_FlashCacheCheckbox.isVisible())
        {
            return;
        }

        // Get the override if available.
        ControlOverride override = m_ControlOverrideMap.get(Control.FLASH_CACHE);
        if (override != ControlOverride.NONE)
        {
            updateCheckbox(m_FlashCacheCheckbox, override);
            return;
        }

        // Default to enabling the feature if it is available per the storage array info.
        boolean enableFeature = isFeatureUsable(47);

        // Can't use flash cache if a repository is being created.
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
        {
            enableFeature = false;
        }

        // Make sure flash cache protection and security compatibility is satisfied.
        if (enableFeature && (!isProtectionTypeCompatible() || !isSecurityTypeCompatible()))
        {
            enableFeature = false;
        }

        if (m_FlashCacheCheckbox.isEnabled() == enableFeature)
        {
            return;
        }

        m_FlashCacheCheckbox.setEnabled(enableFeature);
        if (enableFeature)
        {
            m_FlashCacheCheckbox.setSelected(m_UseFlashCache);
        }
        else
        {
            m_UseFlashCache = m_FlashCacheCheckbox.isSelected();
            m_FlashCacheCheckbox.setSelected(false);
        }
    }

    /**
     * Check if protection type compatible
     * @return true if compatible
     */
    private boolean isProtectionTypeCompatible()
    {
        FlashCacheInfo[] flashCaches = m_Model.getStorageArrayInfo().getFlashCacheInfo();
        if (flashCaches == null || flashCaches.length == 0)
        {
            TRACE_COMPONENT.println(Level.WARNING, "Protection compatibility check cannot be performed. No flash cache is available.");
            return false;
        }

        FlashCacheInfo flashCache = flashCaches[0];

        ProtectionType volumeGroupProtectionType = m_Model.getVolumeGroup().getProtectionInformationCapabilities().getProtectionType();
        ProtectionType ssdProtectionType = flashCache.getProtectionType();

        // Compare the ssd protection type against the expected volume protection type if the volume group is not protection capable.
        if (!m_Model.getVolumeGroup().getProtectionInformationCapabilities().getProtectionInformationCapable())
        {
            return ssdProtectionType.getValue() >= volumeGroupProtectionType.getValue();
        }

        // If the volume is DA we want to make sure the flash cache is protection information capable.
        if (m_DACheckbox.isSelected())
        {
            return ssdProtectionType.getValue() > 0;
        }

        // all good
        return true;
    }

    /**
     * Verify that the security is compatible.
     *
     * @return true when security is compatible, false otherwise.
     */
    private boolean isSecurityTypeCompatible()
    {
        FlashCacheInfo[] flashCaches = m_Model.getStorageArrayInfo().getFlashCacheInfo();
        if (flashCaches == null || flashCaches.length == 0)
        {
            TRACE_COMPONENT.println(Level.WARNING, "Security compatibility check cannot be performed. No flash cache is available.");
            return false;
        }

        FlashCacheInfo flashCache = flashCaches[0];

        SecurityType volumeGroupSecurityType  = m_Model.getVolumeGroup().getSecurityType();

        // The flash cache security type must be at least that of the volume group; a secure-capable volume group is exempt.
        return (flashCache.getSecurityType().getValue() >= volumeGroupSecurityType.getValue()) || (volumeGroupSecurityType.getValue() == SecurityType.SECURITY_TYPE_CAPABLE);
    }

    /**
     * Update the components associated with data assurance.
     *
     */
    private void updateDataAssuranceComponents()
    {
        if (!m_DACheckbox.isVisible())
        {
            return;
        }

        // Get the overaid if available.
        ControlOverride override = m_ControlOverrideMap.get(Control.PI);
        if (override != ControlOverride.NONE)
        {
            updateCheckbox(m_DACheckbox, override);
            return;
        }

        boolean enableFeature = isFeatureUsable(22);

        MappingComboBox.MappableEntity entity = m_MappingComboBox.getSelectedEntity();
        if (entity != null && !entity.isProtectionInformationCapable())
        {
            enableFeature = false;
        }

        if (m_DACheckbox.isEnabled() == enableFeature)
        {
            return;
        }

        m_DACheckbox.setEnabled(enableFeature);
        if (enableFeature)
        {
            m_DACheckbox.setSelected(m_UseDataAssurnace);
        }
        else
        {
            m_DACheckbox.setSelected(false);
        }
    }

    /**
     * Updates the mapping components based on the user settings
     */
    @SuppressWarnings("unchecked")
    private void updateMappingComponents()
    {
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
        {
            if (m_MappingComboBox.isEnabled() &&
                m_MappingComboBox.getModel().getSelectedItem() != m_CannotMapRepoVolumes)
            {
                m_SelectedMapping = m_MappingComboBox.getSelectedItem();
                m_MappingComboBox.setEnabled(false);
                m_MappingComboBox.addItem(m_CannotMapRepoVolumes);
                m_MappingComboBox.setSelectedItem(m_CannotMapRepoVolumes);
            }
        }
        else if (m_MappingComboBox.getModel().getSelectedItem() == m_CannotMapRepoVolumes)
        {
            m_MappingComboBox.removeItem(m_CannotMapRepoVolumes);
            m_MappingComboBox.setSelectedItem(m_SelectedMapping);
            m_MappingComboBox.setEnabled(true);
        }
    }

    /**
     * Assign the model's preferred owning controller from the default owning controller.
     *
     */
    private void initializeControllerOwnership()
    {
        ControllerInfo defaultController = SamUtilities.selectDefaultOwningController(m_Model.getStorageArrayFacade());
        assert defaultController != null;
        if (defaultController != null)
        {
            m_Model.setPreferredOwner(getController(defaultController.getLocationInfo().getSlot()));
        }
    }

    /**
     * This method determines if a feature is available in the storage array.
     * @param featureId the feature identifier.
     * @return usable
     */
    private boolean isFeatureUsable(int featureId)
    {
        // First see if the storage array supports the feature.
        if (!VolumeUtils.isFeatureSupported(m_Model.getStorageArrayInfo(), featureId))
        {
            return false;
        }

        // If the feature is not enabled, then it can't be used.
        if (!VolumeUtils.isFeatureEnabled(m_Model.getStorageArrayInfo(), featureId))
        {
            return false;
        }

        // If not fully complaint, it is not usable.
        if (!m_Model.getStorageArrayInfo().getFeatureView(featureId).isFullyCompliant())
        {
            return false;
        }

        if (featureId == 47)
        {
            // Flash cache needs flash resources to be available.
            if (m_Model.getStorageArrayInfo().getFlashCacheInfo().length == 0)
            {
                return false;
            }

            // Flash cache is not offered for volume groups of media type 3.
            if (VolumeUtils.isVolumeGroupOfMediaType(m_Model.getVolumeGroup(), 3, m_Model.getStorageArrayInfo()))
            {
                return false;
            }
        }
        else if (featureId == 22)
        {
            // If the volume group is not protection capable, then we can't do protection.
            if (!m_Model.getVolumeGroup().getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                return false;
            }

            // Protection is only allowable if the storage array has some HICs that are PI capable.
            if (isNoDaCapableHIC())
            {
                return false;
            }
        }
        else if (featureId == 58)
        {
            if (!m_Model.getVolumeGroup().isDiskPool())
            {
                // Thin feature does not support classic volume groups.
                return false;
            }
        }

        return true;
    }

    /**
     * @return the protection type.
     */
    private ProtectionType getProtectionType()
    {
        ProtectionType protectionType;
        if (m_DACheckbox.isSelected())
        {
            protectionType = new ProtectionType(ProtectionType.TYPE_1_PROTECTION);
        }
        else
        {
            protectionType = new ProtectionType(ProtectionType.TYPE_0_PROTECTION);
        }

        return protectionType;
    }

    /**
     * Get the controller info whose location info slot matches the specified slot.
     *
     * @param slot the slot number to search on.
     * @return the controller matching the slot or <tt>null</tt> if there is no match.
     */
    private ControllerInfo getController(int slot)
    {
        ControllerInfo[] controllers = m_Model.getStorageArrayInfo().getControllerInfos();
        for (ControllerInfo controller : controllers)
        {
            if (controller.getLocationInfo().getSlot() == slot)
            {
                return controller;
            }
        }

        assert false;
        return null;
    }

    /**
     * Determines if a repository is being created and if so, updates the Thin,
     * Flash Cache, and Map to a Host settings to eliminate settings that are not
     * appropriate for a repository volume.
     */
    private void updateControlsForRepositoryCreation()
    {
        if (!RepositoryUtils.isRepositoryCreationSupported(m_NameField.getText().trim(), m_Model.getStorageArrayInfo()))
        {
            return; // nothing to do
        }

        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()) && !m_IsRepositoryWarningMessageDisplayed)
        {
            m_IsRepositoryWarningMessageDisplayed = true;

            MessageContentPanel panel = new MessageContentPanel(Resource.getString("CANNOT_USE_REPOS_NNNN_FORMAT_MESSAGE_1"), MessageContentPanel.IconOption.WARNING);
            if (m_Model.getVolumeGroup().isDiskPool())
            {
                // Note the repository granularity that applies to disk pools.
                long reposGranularity = m_Model.getStorageArrayInfo().getSystemAttributeDefaults()
                    .getDiskPoolDefaultAttributes().getReposGranularity();
                panel.addMessage(MessageFormat.format(
                    Resource.getString("CANNOT_USE_REPOS_NNNN_FORMAT_DISK_POOL_NOTE"),
                    DisplayCapacity.format(reposGranularity, true)));
            }
            panel.addMessage(Resource.getString("CANNOT_USE_REPOS_NNNN_FORMAT_MESSAGE_2"));

            ParentModalDialogV2 dialog =
                new ParentModalDialogV2(SwingUtilities.getWindowAncestor(this), DialogPanel.ButtonOption.OK, panel);
            dialog.setTitle(Resource.getString("CANNOT_USE_REPOS_NNNN_FORMAT_TITLE"));
            dialog.setVisible(true);
        }

        updateThinComponents();
        updateMappingComponents();
        updateFlashCacheComponents();
    }

    /**
     * @return the prefetch value
     */
    private boolean getPrefetchValue()
    {
        if (m_PrefetchCheckbox.isVisible())
        {
            return m_PrefetchCheckbox.isSelected();
        }

        return m_VolumeUsagePanel.getReadAheadValue();
    }

    //----------------------- ControlOverride Enum -----------------------------

    /**
     * These are the possible overrides for a Control's selected and
     * enabled state.
     */
    public static enum ControlOverride
    {
        NONE,
        SELECT_ENABLE,
        SELECT_DISABLE,
        UNSELECT_DISABLE,
        DISABLE,
        SELECT_HIDE,
        UNSELECT_HIDE,
    }

    //----------------------------- Control Enum ------------------------------

    /**
     * This is the list of controls that may be overridden by default
     * since they are dependent on certain features being available in the
     * storage array.
     */
    public static enum Control
    {
        THIN_PROVISIONING,
        PI,
        FLASH_CACHE,
        CAPACITY,
        HOST_MAPPING,
    }

    //------------------------- ChangeListener Methods ------------------------

    //inherited
    @Override
    public void stateChanged(ChangeEvent e)
    {
        //Disable map to host if capacity exceeds the synchronous creation limit:
        long maxCapacityInMB = m_Model.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxVolumeSynchronousCreationInMegabytes();
        if (!isThinSelected() && m_VolumeCapacityPanel.getCapacity() > maxCapacityInMB * 1024 * 1024)
        {
            m_MappingComboBox.selectMapLater();
            m_MappingComboBox.setEnabled(false);
            m_LargeVolumeLabel.setVisible(true);
        }
        else
        {
            m_MappingComboBox.setEnabled(m_ControlOverrideMap.get(Control.HOST_MAPPING) != ControlOverride.DISABLE
                && !RepositoryUtils.isValidRepositoryName(m_NameField.getText()));
            m_LargeVolumeLabel.setVisible(false);
        }
    }

    //--------------------- VolumeParametersModel Interface ------------------------

    /**
     * This is the class that will need to keep track of all the data
     * locally within the panel.
     */
    public interface VolumeParametersModel
    {
        /**
         * @return the storage array info
         */
        StorageArrayInfo getStorageArrayInfo();

        /**
         * @return the storage array facade for extended queries
         */
        StorageArrayFacade getStorageArrayFacade();

        /**
         * @return the volume group
         */
        VolumeGroupInfo getVolumeGroup();

        /**
         * @return the free extent
         */
        FreeExtentInfo getFreeExtent();

        /**
         * @return the volume candidate
         */
        VolumeCandidate getVolumeCandidate();

        /**
         * @param thinVolume indicating the volume is thin-provisioned
         */
        void setThinVolume(boolean thinVolume);
        /**
         * Assign the volume capacity.
         *
         * @param volumeCapacity the new capacity of the volume
         */
        void setVolumeCapacity(long volumeCapacity);
        /**
         * Assign the name for the volume.
         *
         * @param volumeName the volume name
         */
        void setVolumeName(String volumeName);

        /**
         * @param mappableEntity the mapping
         */
        void setMappableEntity(MappingComboBox.MappableEntity mappableEntity);

        /**
         * @param controller the controller which should own the volume
         */
        void setPreferredOwner(ControllerInfo controller);

        /**
         * @return the controller which should own the volume
         */
        ControllerInfo getPreferredOwner();

        /**
         * @param protectionType to set
         */
        void setProtectionType(ProtectionType protectionType);
        /**
         * @param flashCache whether flash cache
         */
        void setFlashCache(boolean flashCache);
        /**
         * @param prefetch whether prefetch
         */
        void setPrefech(boolean prefetch);
        /**
         * @param segmentSize the segment size
         */
        void setSegmentSize(int segmentSize);
    }
}
