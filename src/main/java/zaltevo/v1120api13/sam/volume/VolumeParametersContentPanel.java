/*
 * Builds and drives the wizard page where a new volume's capacity, name, thin provisioning, host
 * mapping and QoS options (data assurance, flash cache, and prefetch or usage settings) are
 * chosen. It reads the target volume group, free extent candidate and array info from a
 * VolumeParametersModel. The constructor lays out all controls once; refresh seeds defaults on its
 * first call and then re-syncs the mapping list, free-capacity text and dependent controls. Name
 * edits and checkbox or mapping actions feed update methods that enable, disable or hide controls
 * by feature support and repository naming, caching each user choice while its checkbox is forced
 * off. updateModel validates inputs in a fixed order and only then writes the collected values
 * back to the model.
 */
package zaltevo.v1120api13.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.FlashCacheInfo;
import zaltevo.v1120api13.sam.jal.FreeExtentInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.shared.DocumentChangeListener;
import zaltevo.v1120api13.shared.FixedLengthDocument;
import zaltevo.v1120api13.shared.GroupBox;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.QuickHelpLabel;
import zaltevo.v1120api13.shared.Utilities;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.MessageContentPanel;
import zaltevo.v1120api13.shared.wizard.ModelContentPanel;
import zaltevo.v1120api13.shared.wizard.ParentModalDialogV2;
import zaltevo.v1120api13.symbol.DriveMediaType;
import zaltevo.v1120api13.symbol.ProtectionType;
import zaltevo.v1120api13.symbol.SecurityType;
import zaltevo.v1120api13.symbol.VolumeCandidate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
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

public class VolumeParametersContentPanel extends ModelContentPanel
{
    /**
     * Feature ID for thin volumes; initializeForFeature and isFeatureUsable also treat it as
     * usable only when the volume group is a disk pool.
     */
    private static final int FEATURE_THIN_VOLUME = 58;
    /**
     * Lower capacity bound for non-thin volumes, 1 * 2^20 = 1,048,576, applied in
     * updateComponents; thin volumes use the array's virtual capacity bounds instead.
     */
    private static final long MINIMUM_VOLUME_SIZE =
            1L * (long) java.lang.Math.pow(2, 20);
    /**
     * Trace channel that the flash cache compatibility checks write their warnings to.
     */
    private static final TraceComponent TRACE_COMPONENT =
            Trace.getComponent(10);

    /**
     * Source and sink for this page: getters supply the array, volume group and candidate that the
     * controls are built from, and setters receive what updateModel and
     * initializeControllerOwnership collect.
     */
    public interface VolumeParametersModel
    {
        public StorageArrayInfo getStorageArrayInfo();
        public StorageArrayFacade getStorageArrayFacade();
        public VolumeGroupInfo getVolumeGroup();
        public FreeExtentInfo getFreeExtent();
        public VolumeCandidate getVolumeCandidate();

        public void setThinVolume(boolean isThinVolume);
        public void setVolumeCapacity(long volumeCapacity);
        public void setVolumeName(String volumeName);
        public void setMappableEntity(MappingComboBox.MappableEntity mappableEntity) ;
        public void setPreferredOwner(ControllerInfo preferredOwner);
        public ControllerInfo getPreferredOwner();
        public void setProtectionType(ProtectionType protectionType);
        public void setFlashCache(boolean useFlashCache);
        public void setPrefech(boolean usePrefetch);
        public void setSegmentSize(int segmentSize);
    }


    public VolumeParametersContentPanel(VolumeParametersModel model,
            boolean is4kSegmentAllowed, HelpBroker helpBroker)
    {
        super(null, false);
        // m_Model and m_HelpBroker must be set before initializeComponents, because the builders
        // read the model's volume group, candidate and array info, and the tips button takes the
        // help broker.
        m_Model = model;
        m_HelpBroker = helpBroker;
        setHelpString("vol_about");

        initializeComponents(is4kSegmentAllowed);
    }



    /**
     * With requiresValidate false nothing is checked or written to the model, and true is
     * returned. Otherwise the checks run in the order capacity, repository support, name, mapping;
     * the first failure shows its own error dialog and returns false before any setter runs, so
     * the model is left unchanged.
     */
    @Override
    public boolean updateModel(boolean requiresValidate)
    {
        if (!requiresValidate)
            return true;

        if (!validateCapacity())
        {
            return false;
        }

        if (!isRepositoryCreationSupported(true))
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

        // Names that RepositoryUtils accepts as repository names are stored lower-cased; other
        // names keep the user's case, only trimmed.
        String volumeName = m_NameField.getText().trim();
        if (RepositoryUtils.isValidRepositoryName(volumeName))
        {
            volumeName = volumeName.toLowerCase();
        }
        m_Model.setVolumeName(volumeName);

        return true;
    }

    /**
     * initializeData runs only on the first refresh, so values the user entered survive later
     * refreshes; the mapping list, free capacity text and dependent control states are rebuilt
     * every time.
     */
    @Override
    public void refresh()
    {
        if (!m_Initialized)
        {
            initializeData();
        }

        m_MappingComboBox.refresh(m_Model.getStorageArrayInfo());

        m_FreeCapacityLabel.setText(DisplayCapacity.format(
                m_Model.getVolumeCandidate().getUsableSize(), true).toString());

        updateComponents();
    }

    /**
     * Seeds defaults into controls that already exist, relying on the enabled state that
     * initializeForFeature gave them during construction.
     */
    public void initializeData()
    {
        //  enable these features initially
        m_UseFlashCache = true;
        m_UseDataAssurnace = true;

        // The resource default for thin is applied only when initializeForFeature left the
        // checkbox enabled, so an unusable or hidden thin option stays unchecked.
        if (m_ThinCheckbox.isEnabled())
        {
            boolean defaultSetting = Boolean.parseBoolean(
                    Resource.getString("DEFAULT_CREATE_THIN_VOLUME"));
            m_ThinCheckbox.setSelected(defaultSetting);
        }
        // Capacity starts at 0; its bounds come from updateComponents, which refresh calls after
        // this method.
        m_VolumeCapacityPanel.setCapacity(0);
        // Setting the text fires the name field's document listener, so setDataValid and the
        // repository-dependent controls are recomputed for the generated name.
        m_NameField.setText(
                SamUtilities.generateUniqueVolumeName(
                        m_Model.getStorageArrayInfo()));

        // The usage panel's defaults are reset from the volume group's numeric RAID level value.
        int raidLevel = m_Model.getVolumeGroup().getRaidLevel().getValue();
        m_VolumeUsagePanel.resetValue(raidLevel);

        initializeControllerOwnership();

        m_Initialized = true;
    }

    public boolean isThinSelected()
    {
        return m_ThinCheckbox.isSelected();
    }

    public long getCapacity()
    {
        return m_VolumeCapacityPanel.getCapacity();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the notifications sent
     * from updateComponents.
     */
    public void setChangeListener(ChangeListener changeListener)
    {
        m_ChangeListener = changeListener;
    }

    /**
     * For a repository name on a disk pool, the capacity must first be a whole multiple of the
     * pool's repository granularity; after that the capacity panel's own range check runs, and its
     * message quotes the current minimum and maximum.
     */
    private boolean validateCapacity()
    {
        if(RepositoryUtils.isValidRepositoryName(m_NameField.getText()) && m_Model.getVolumeGroup().isDiskPool())
        {
            long granularity = m_Model.getStorageArrayInfo()
                        .getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
            // Example: granularity 4 and capacity 10 leave remainder 2, so the error is shown;
            // capacity 12 leaves 0 and passes on to the range check.
            if (m_VolumeCapacityPanel.getCapacity() % granularity != 0)
            {
                String message = MessageFormat.format(
                        Resource.getString("INVALID_ENTERED_DISK_POOL_REPOS_CAPACITY_MESSAGE_FORMAT"),
                        DisplayCapacity.format(granularity,true));

                displayError(Resource.getString("INVALID_ENTERED_CAPACITY_UNUSABLE_CAPACITY_TITLE"),
                        message,
                        m_VolumeCapacityPanel.getInitialFocusComponent());
                 return false;
            }
        }
        if (!m_VolumeCapacityPanel.isDataValid())
        {
            String message = MessageFormat.format(
                    Resource.getString("INVALID_ENTERED_CAPACITY_ERROR_FORMAT"),
                    DisplayCapacity.format(m_VolumeCapacityPanel.getMinimumCapacity(), true),
                    DisplayCapacity.format(m_VolumeCapacityPanel.getMaximumCapacity(), true));

            displayError(Resource.getString("INVALID_ENTERED_CAPACITY_TITLE"),
                    message, m_VolumeCapacityPanel.getInitialFocusComponent());
            return false;
        }
        return true;
    }

    /**
     * showError false lets updateControlsForRepositoryCreation ask quietly on every keystroke;
     * updateModel passes true so the user sees why the page cannot advance.
     */
    private boolean isRepositoryCreationSupported(boolean showError)
    {
        String volumeName = m_NameField.getText().trim();
        StorageArrayInfo arrayInfo = m_Model.getStorageArrayInfo();
        boolean isRepositoryCreationSupported = RepositoryUtils.isRepositoryCreationSupported(volumeName, arrayInfo);
        if (!isRepositoryCreationSupported && showError)
        {
            String title = Resource.getString("REPO_CREATION_ERROR");
            String message = Resource.getString("REPO_CREATION_NOTSUPPORTED_MSG");
            displayError(title, message, m_NameField);
        }
        return isRepositoryCreationSupported;
    }

    private boolean validateVolumeName()
    {
        //  Make sure the user entered name is valid
        String volumeName = m_NameField.getText().trim();
        if (!Utilities.isNameValid(volumeName))
        {
            String title = Resource.getString("INVALID_NAME_ERROR");
            String message = Resource.getString("INVALID_NAME");
            displayError(title, message, m_NameField);
            return false;
        }

        // The duplicate check runs only after the format check passes, against the volumes already
        // in the array info.
        if (SamUtilities.isDuplicateVolumeName(m_Model.getStorageArrayInfo(), volumeName, false))
        {
            String title = Resource.getString("DUP_VOL_NAME_TITLE");
            String message = Resource.getString("DUP_VOL_NAME_MESSAGE");
            displayError(title, message, m_NameField);
            return false;
        }
        return true;
    }

    /**
     * No selected entity means no mapping and passes; a selected entity with an empty
     * available-LUN array fails, since no LUN is left to assign.
     */
    private boolean validateMappingSelection()
    {
        MappingComboBox.MappableEntity entity = m_MappingComboBox.getSelectedEntity();
        if (entity == null)
            return true;

        if (entity.getAvailableLuns().length == 0)
        {
            String title = Resource.getString("NO_AVAILABLE_LUNS_TITLE");
            String message = Resource.getString("NO_AVAILABLE_LUNS_ERROR");
            displayError(title, message, m_MappingComboBox);
            return false;
        }

        return true;
    }

    /**
     * Errors are parented to the window that holds this panel; the component argument tells
     * SamUtilities which control the message concerns.
     */
    private void displayError(String title, String message, JComponent component)
    {
        SamUtilities.displayError(title, message,
                SwingUtilities.getWindowAncestor(this), component);
    }

    private void initializeComponents(boolean is4kSegmentAllowed)
    {
        JLabel cardIcon = new JLabel(
                Resource.getIcon("VOLUME_PARAMETERS_CARD_ICON"));

        QuickHelpButton tipsButton = new QuickHelpButton(Resource.getString(
                "VOLUME_PARAMETERS_TIP_LINK"),
                "faq_provisioning", m_HelpBroker);

        // The shared listener must exist before the group box builders run, since they register it
        // on the thin, mapping, flash cache and data assurance controls.
        m_UpdateActionListener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                updateComponents();
            }
        };

        GroupBox parametersGroup = buildParametersGroupBox();
        GroupBox qosGroup = buildQosGroupBox(is4kSegmentAllowed);

        // Card icon on the left; to its right the tips link, parameters group and QoS group stack
        // top to bottom, with the two groups stretching horizontally.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(cardIcon)
                .addGroup(layout.createParallelGroup()
                        .addComponent(tipsButton,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(parametersGroup,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                        .addComponent(qosGroup,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)));

        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(cardIcon)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(tipsButton)
                        .addComponent(parametersGroup)
                        .addComponent(qosGroup)));

        layout.setAutoCreateGaps(true);
    }

    /**
     * Creates the capacity panel, thin checkbox, name field and mapping combo and stores them in
     * fields that the listeners and update methods later read.
     */
    private GroupBox buildParametersGroupBox()
    {
        JPanel parametersPanel = new JPanel();
        parametersPanel.setOpaque(false);

        JPanel parameterDetailsPanel = buildDetailsPanel();
        m_VolumeCapacityPanel = new VolumeCapacityPanel(
                Resource.getString("VOLUME_PARAMETERS_NEW_CAPACITY_LABEL"),
                Resource.getString("VOLUME_PARAMETERS_UNITS_LABEL"),
                Resource.getChar("VOLUME_PARAMETERS_NEW_CAPACITY_MNEMONIC"),
                Resource.getChar("VOLUME_PARAMETERS_UNITS_MNEMONIC"));


        m_ThinCheckbox = new JCheckBox(
                Resource.getString("VOLUME_PARAMETERS_THIN_LABEL"));
        m_ThinCheckbox.setMnemonic(
                Resource.getChar("VOLUME_PARAMETERS_THIN_MNEMONIC"));
        QuickHelpLabel thinCheckboxHelp = new QuickHelpLabel(
                Resource.getString("VOLUME_PARAMETERS_THIN_QUICK_HELP"));


        JLabel nameLabel = new JLabel(
                Resource.getString("VOLUME_PARAMETERS_VOLUME_NAME_LABEL"));
        nameLabel.setDisplayedMnemonic(
                Resource.getChar("VOLUME_PARAMETERS_VOLUME_NAME_MNEMONIC"));

        m_NameField = new JTextField();
        // The listener is added through getDocument after setDocument, so it lands on the
        // FixedLengthDocument that actually receives edits; added earlier, it would watch the
        // replaced document.
        m_NameField.setDocument(new FixedLengthDocument(30));
        m_NameField.setColumns(30);
        m_NameField.getDocument().addDocumentListener(new DocumentChangeListener()
        {
            @Override
            protected void documentUpdate(DocumentEvent e)
            {
                //  a blank name is not valid
                setDataValid(!m_NameField.getText().isEmpty());
                // Every edit re-runs the repository checks, which may open the one-time warning
                // dialog and toggle the thin, mapping and flash cache controls.
                VolumeParametersContentPanel.this.updateControlsForRepositoryCreation();
            }
        });
        nameLabel.setLabelFor(m_NameField);
        QuickHelpLabel nameHelp = new QuickHelpLabel(Resource.getString(
                "NAME_FORMAT_QUICK_HELP"));


        JLabel mappingLabel = new JLabel(
                Resource.getString("VOLUME_PARAMETERS_MAP_TO_HOST_LABEL"));
        mappingLabel.setDisplayedMnemonic(
                Resource.getChar("VOLUME_PARAMETERS_MAP_TO_HOST_MNEMONIC"));
        m_MappingComboBox = new MappingComboBox(m_Model.getStorageArrayInfo());
        mappingLabel.setLabelFor(m_MappingComboBox);
        QuickHelpLabel mappingHelp = new QuickHelpLabel(
                Resource.getString("MAP_TO_HOST_QUICK_HELP"));


        GroupLayout layout = new GroupLayout(parametersPanel);
        parametersPanel.setLayout(layout);

        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup()
                .addComponent(parameterDetailsPanel)
                .addComponent(m_VolumeCapacityPanel)
                .addGroup(layout.createSequentialGroup()
                                .addComponent(nameLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nameHelp))
                .addComponent(m_NameField)
                .addGroup(layout.createSequentialGroup()
                                .addComponent(m_ThinCheckbox)
                                .addComponent(thinCheckboxHelp))
                .addGroup(layout.createSequentialGroup()
                                .addComponent(mappingLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(mappingHelp))
                .addComponent(m_MappingComboBox,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE);
        layout.setHorizontalGroup(horizontalGroup);
        // The name field and capacity panel are given the same width.
        layout.linkSize(SwingConstants.HORIZONTAL,
                m_NameField, m_VolumeCapacityPanel);

        // The vertical order differs from the horizontal grouping: details, thin checkbox,
        // capacity, name, then mapping.
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup()
                .addComponent(parameterDetailsPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                                .addComponent(m_ThinCheckbox)
                                .addComponent(thinCheckboxHelp,
                                        GroupLayout.Alignment.CENTER))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_VolumeCapacityPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                                .addComponent(nameLabel)
                                .addComponent(nameHelp,
                                        GroupLayout.Alignment.CENTER))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_NameField,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                                .addComponent(mappingLabel)
                                .addComponent(mappingHelp,
                                        GroupLayout.Alignment.CENTER))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_MappingComboBox,
                        GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE);
        layout.setVerticalGroup(verticalGroup);


        // Thin feature setup runs after the checkbox is laid out; it may disable and hide the
        // checkbox together with its help label.
        initializeForFeature(FEATURE_THIN_VOLUME, m_ThinCheckbox,
                thinCheckboxHelp);

        // Both controls re-run updateComponents, which resets the capacity bounds and re-evaluates
        // flash cache and data assurance.
        m_MappingComboBox.addActionListener(m_UpdateActionListener);
        m_ThinCheckbox.addActionListener(m_UpdateActionListener);

        return new GroupBox(
                Resource.getString("VOLUME_PARAMETERS_VOLUME_PARAMETERS"),
                parametersPanel);
    }

    /**
     * Two-column grid of caption and value labels 18 pixels apart; each row is added to the
     * vertical group and to the caption and value columns.
     */
    private JPanel buildDetailsPanel()
    {
        JPanel detailPanel = new JPanel();
        detailPanel.setOpaque(false);

        GroupLayout layout = new GroupLayout(detailPanel);
        detailPanel.setLayout(layout);

        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

        GroupLayout.ParallelGroup nameGroup = layout.createParallelGroup();
        GroupLayout.ParallelGroup valueGroup = layout.createParallelGroup();
        layout.setVerticalGroup(verticalGroup);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(nameGroup)
                .addGap(18)
                .addGroup(valueGroup));


        //  Group name (and label)
        JLabel label = new JLabel(
                m_Model.getVolumeGroup().isDiskPool()
                ? Resource.getString("VOLUME_PARAMETERS_DISK_POOL_NAME")
                : Resource.getString("VOLUME_PARAMETERS_VOLUME_GROUP_NAME"));
        JLabel value = new JLabel(
                m_Model.getVolumeGroup().getUserAssignedLabel());
        verticalGroup.addGroup(layout.createParallelGroup()
                .addComponent(label)
                .addComponent(value));
        nameGroup.addComponent(label);
        valueGroup.addComponent(value);


        // RAID Level (and label)
        if (!m_Model.getVolumeGroup().isDiskPool()) {
            label = new JLabel(
                    Resource.getString("VOLUME_PARAMETERS_VOLUME_GROUP_RAID_LEVEL"));
            value = new JLabel(Integer.toString(SamUtilities.getRAIDLevelDisplayValue(
                m_Model.getStorageArrayInfo(), m_Model.getVolumeGroup())));
            verticalGroup.addGroup(layout.createParallelGroup()
                    .addComponent(label)
                    .addComponent(value));
            nameGroup.addComponent(label);
            valueGroup.addComponent(value);
        }

        // Free Capacity (and label)
        label = new JLabel(
                m_Model.getVolumeGroup().isDiskPool()
                ? Resource.getString("VOLUME_PARAMETERS_USABLE_CAPACITY")
                : Resource.getString("VOLUME_PARAMETERS_FREE_CAPACITY"));
        // Kept in a field so refresh can rewrite the usable size text.
        m_FreeCapacityLabel = new JLabel(DisplayCapacity.format(
                m_Model.getVolumeCandidate().getUsableSize(), true).toString());
        verticalGroup.addGroup(layout.createParallelGroup()
                .addComponent(label)
                .addComponent(m_FreeCapacityLabel));
        nameGroup.addComponent(label);
        valueGroup.addComponent(m_FreeCapacityLabel);

        return detailPanel;
    }

    /**
     * Builds the data assurance, flash cache and prefetch checkboxes plus the usage panel; for any
     * volume group exactly one of the prefetch checkbox and the usage panel ends up visible.
     */
    private GroupBox buildQosGroupBox(boolean is4kSegmentAllowed)
    {
        JPanel qosPanel = new JPanel();
        qosPanel.setOpaque(false);

        // The same feature ID is tested in isFeatureUsable and updateDataAssuranceComponents for
        // the data assurance checkbox.
        int featureId = 22;
        m_DACheckbox = new JCheckBox(
                Resource.getString("VOLUME_PARAMETERS_DA_LABEL"));
        m_DACheckbox.setMnemonic(
                Resource.getChar("VOLUME_PARAMETERS_DA_MNEMONIC"));
        QuickHelpLabel dataAssuranceDescription = new QuickHelpLabel(
                Resource.getString("VOLUME_PARAMETERS_DA_QUICK_HELP"));


        m_FlashCacheCheckbox = new JCheckBox(
                Resource.getString("VOLUME_PARAMETERS_FLASH_CACHE_LABEL"));
        m_FlashCacheCheckbox.setMnemonic(
                Resource.getChar("VOLUME_PARAMETERS_FLASH_CACHE_MNEMONIC"));
        QuickHelpLabel flashCacheDescription = new QuickHelpLabel(
                Resource.getString("FLASH_READ_CACHE_QUICK_HELP"));

        m_PrefetchCheckbox = new JCheckBox(
                Resource.getString("VOLUME_PARAMETERS_PREFETCH_LABEL"));
        m_PrefetchCheckbox.setMnemonic(
                Resource.getChar("VOLUME_PARAMETERS_PREFETCH_MNEMONIC"));
        QuickHelpLabel prefetchDescription = new QuickHelpLabel(
                Resource.getString("VOLUME_PARAMETERS_PREFETCH_QUICK_HELP"));

        JLabel qosIcon = new JLabel(Resource.getIcon("ICON_QOS_32"));


        DriveMediaType mediaType = m_Model.getVolumeCandidate().getDriveMediaType();
        //  4KB segments are only supported on SSD storage
        boolean allowed4kSegments = false;
        // 4K segments are offered only when the caller allows them and the candidate's drive media
        // type value is 3; otherwise the usage panel receives false.
        if (is4kSegmentAllowed)
        {
            allowed4kSegments = mediaType.getValue() == 3;
        }

        m_VolumeUsagePanel = new VolumeUsagePanel(
                m_Model.getStorageArrayFacade(), allowed4kSegments);


        GroupLayout layout = new GroupLayout(qosPanel);
        qosPanel.setLayout(layout);

        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(m_DACheckbox)
                                        .addComponent(dataAssuranceDescription))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(m_FlashCacheCheckbox)
                                        .addComponent(flashCacheDescription))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(m_PrefetchCheckbox)
                                        .addComponent(prefetchDescription))
                                .addComponent(m_VolumeUsagePanel))
                .addGap(18, 18, Short.MAX_VALUE)
                .addComponent(qosIcon));

        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(qosIcon)
                .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup()
                                        .addComponent(m_DACheckbox)
                                        .addComponent(dataAssuranceDescription,
                                                GroupLayout.Alignment.CENTER))
                                .addGroup(layout.createParallelGroup()
                                        .addComponent(m_FlashCacheCheckbox)
                                        .addComponent(flashCacheDescription,
                                                GroupLayout.Alignment.CENTER))
                                .addGroup(layout.createParallelGroup()
                                        .addComponent(m_PrefetchCheckbox)
                                        .addComponent(prefetchDescription,
                                                GroupLayout.Alignment.CENTER))
                                .addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(m_VolumeUsagePanel)));

        initializeForFeature(featureId, m_DACheckbox, dataAssuranceDescription);
        // Field initializers run before the constructor body, so m_UseDataAssurnace is still true
        // here and an enabled checkbox starts selected.
        if (m_DACheckbox.isEnabled())
        {
            m_DACheckbox.setSelected(m_UseDataAssurnace);
        }

        // Flash cache uses feature ID 47, the same value that updateFlashCacheComponents and
        // isFeatureUsable test.
        initializeForFeature(47, m_FlashCacheCheckbox, flashCacheDescription);

        // Disk pools show the prefetch checkbox; other groups hide it and show the usage panel,
        // whose read-ahead value getPrefetchValue reads instead.
        boolean showPrefetchCheckbox = m_Model.getVolumeGroup().isDiskPool();

        m_PrefetchCheckbox.setVisible(showPrefetchCheckbox);
        // Prefetch starts selected; updateComponents clears and disables it while thin is
        // selected.
        m_PrefetchCheckbox.setSelected(true);

        prefetchDescription.setVisible(showPrefetchCheckbox);

        m_VolumeUsagePanel.setVisible(!showPrefetchCheckbox);


        m_FlashCacheCheckbox.addActionListener(m_UpdateActionListener);
        m_DACheckbox.addActionListener(m_UpdateActionListener);


        return new GroupBox(Resource.getString("VOLUME_PARAMETERS_QOS_ATTRIBUTES"),
                qosPanel);
    }

    /**
     * An unsupported feature has its checkbox disabled and hidden along with every companion
     * component, so the update methods skip it because they return early for invisible checkboxes.
     * A supported one stays visible and is enabled only if isFeatureUsable also passes.
     */
    private void initializeForFeature(int featureID, JCheckBox checkbox,
            JComponent... otherComponents)
    {
        boolean isFeatureSupported = true;

        //  XXX We currently don't support thin for classic volume groups
        if (featureID == FEATURE_THIN_VOLUME &&
                !m_Model.getVolumeGroup().isDiskPool())
        {
            isFeatureSupported = false;
        }
        else
        {
            isFeatureSupported = VolumeUtils.isFeatureSupported(
                    m_Model.getStorageArrayInfo(), featureID);
        }

        if (!isFeatureSupported)
        {
            checkbox.setEnabled(false);
            checkbox.setVisible(false);
            for (JComponent otherComponent : otherComponents)
            {
                otherComponent.setVisible(false);
            }
        }
        else
        {
            checkbox.setEnabled(isFeatureUsable(featureID));
        }
    }

    /**
     * Runs after any control change: the thin selection picks the capacity label, bounds and
     * prefetch state, then flash cache and data assurance are re-evaluated and the change listener
     * is told.
     */
    private void updateComponents()
    {
        if(m_ThinCheckbox.isSelected()){
            m_VolumeCapacityPanel.setCapacitySpinnerLabel(
                    Resource.getString("VOLUME_PARAMETERS_NEW_CAPACITY_THIN_LABEL"));
            m_VolumeCapacityPanel.setCapacitySpinnerLabelMnemonic(
                    Resource.getChar("VOLUME_PARAMETERS_NEW_CAPACITY_THIN_MNEMONIC"));
            // With thin selected the range comes from the array's thin volume default attributes,
            // not from the candidate's usable size.
            m_VolumeCapacityPanel.setCapacityBounds(m_Model.getStorageArrayInfo()
                                                        .getSystemAttributeDefaults()
                                                        .getThinVolDefaultAttributes()
                                                        .getMinVirtualCapacity(),
                                                    m_Model.getStorageArrayInfo()
                                                        .getSystemAttributeDefaults()
                                                        .getThinVolDefaultAttributes()
                                                        .getMaxVirtualCapacity());
            m_PrefetchCheckbox.setEnabled(false);
            m_PrefetchCheckbox.setSelected(false);
        }
        else{
            m_VolumeCapacityPanel.setCapacitySpinnerLabel(
                    Resource.getString("VOLUME_PARAMETERS_NEW_CAPACITY_LABEL"));
            m_VolumeCapacityPanel.setCapacitySpinnerLabelMnemonic(
                    Resource.getChar("VOLUME_PARAMETERS_NEW_CAPACITY_MNEMONIC"));
            m_VolumeCapacityPanel.setCapacityBounds(MINIMUM_VOLUME_SIZE,
                    m_Model.getVolumeCandidate().getUsableSize());
            // Only a visible checkbox that thin had disabled is revived, and it comes back
            // selected whatever the user chose before; a hidden one on a non-disk-pool group is
            // left alone.
            if (m_PrefetchCheckbox.isVisible() && !m_PrefetchCheckbox.isEnabled())
            {
                m_PrefetchCheckbox.setEnabled(true);
                m_PrefetchCheckbox.setSelected(true);
            }
        }
        // updateFlashCacheComponents reads the data assurance checkbox's enabled and selected
        // state, so it sees that state as it was before updateDataAssuranceComponents adjusts it
        // in this same pass.
        updateFlashCacheComponents();
        updateDataAssuranceComponents();

        //  notify the listener of the change
        if (m_ChangeListener != null)
        {
            m_ChangeListener.stateChanged(new ChangeEvent(this));
        }

    }

    /**
     * Called only from updateControlsForRepositoryCreation. A repository name makes thin unusable.
     * When the checkbox's enabled state already matches, nothing changes, so the cached choice is
     * saved or restored only on a real transition.
     */
    private void updateThinComponents()
    {
        if (!m_ThinCheckbox.isVisible())
            return;

        //figure out if this feature is enabled
        int featureID = FEATURE_THIN_VOLUME;
        boolean isFeatureUsable = isFeatureUsable(featureID);

        //  XXX We currently don't support thin for repositories
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
            isFeatureUsable = false;

        //  See if the state of the component matches the state of the feature
        if (m_ThinCheckbox.isEnabled() == isFeatureUsable)
        {
            return;
        }

        //  Update as needed
        m_ThinCheckbox.setEnabled(isFeatureUsable);
        if (isFeatureUsable)
        {
            // Example: the user checked thin and then typed a repository name, so true was cached
            // and the box cleared; once the name stops being a repository name, the box is
            // re-enabled and checked again.
            m_ThinCheckbox.setSelected(m_UseThinProvisioning);
        }
        else
        {
            // Remember whether the user had selected the check box before we
            // disabled it.
            m_UseThinProvisioning = m_ThinCheckbox.isSelected();
            m_ThinCheckbox.setSelected(false);
        }
    }

    /**
     * Uses the same disable-and-remember pattern as thin, with extra conditions: a repository name
     * blocks flash cache, and the first flash cache must match this volume in protection and
     * security.
     */
    private void updateFlashCacheComponents()
    {
        //figure out if this feature is enabled
        if (!m_FlashCacheCheckbox.isVisible())
            return;
        int featureID = 47;
        boolean isFeatureUsable = isFeatureUsable(featureID);

        //  XXX We currently don't support flash read cache for repositories
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
            isFeatureUsable = false;

        // Compatibility is checked only when the feature is otherwise usable.
        if(isFeatureUsable)
        {
            if(!isProtectionTypeCompatible() || !isSecurityTypeCompatible())
                isFeatureUsable = false;
        }

        //  See if the state of the component matches the state of the feature
        if (m_FlashCacheCheckbox.isEnabled() == isFeatureUsable)
        {
            return;
        }

        //  Update as needed
        m_FlashCacheCheckbox.setEnabled(isFeatureUsable);
        if (isFeatureUsable)
        {
            m_FlashCacheCheckbox.setSelected(m_UseFlashCache);
        }
        else
        {
            // Remember whether the user had selected the check box before we
            // disabled it.
            m_UseFlashCache = m_FlashCacheCheckbox.isSelected();
            m_FlashCacheCheckbox.setSelected(false);
        }
    }

    /**
     * Only the first flash cache is compared. With data assurance enabled, a selected checkbox
     * needs a flash cache protection value above 0 and a cleared one always passes. With it
     * disabled, the cache value must be at least the group's: group 1 with cache 0 fails, group 0
     * with cache 1 passes.
     */
    private boolean isProtectionTypeCompatible()
    {
        FlashCacheInfo[] flashCaches = m_Model.getStorageArrayInfo().getFlashCacheInfo();
        // No flash cache counts as incompatible; the case is logged as a warning rather than
        // thrown.
        if(flashCaches == null || flashCaches.length == 0)
        {
            String logMessage =
                "Protection compatibility check cannot be performed. No flash cache is available.";
            TRACE_COMPONENT.println(Level.WARNING, logMessage);
            return false;
        }
        FlashCacheInfo flashCache = flashCaches[0];
        ProtectionType volumeCandidateProtectionType =
                m_Model.getVolumeGroup().getProtectionInformationCapabilities().getProtectionType();
        ProtectionType flachCacheProtectionType = flashCache.getProtectionType();
        if(m_DACheckbox.isEnabled())
        {
            if(m_DACheckbox.isSelected())
            {
                return flachCacheProtectionType.getValue() > 0;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return flachCacheProtectionType.getValue() >= volumeCandidateProtectionType.getValue();
        }
    }

    /**
     * Compatible when the first flash cache's security value is at least the volume group's, or
     * when the group's value is exactly 2 whatever the cache holds; e.g. group 1 with cache 0
     * fails, and group 2 with cache 0 passes.
     */
    private boolean isSecurityTypeCompatible()
    {
        FlashCacheInfo[] flashCaches = m_Model.getStorageArrayInfo().getFlashCacheInfo();
        if(flashCaches == null || flashCaches.length == 0)
        {
            String logMessage =
                "Security compatibility check cannot be performed. No flash cache is available.";
            TRACE_COMPONENT.println(Level.WARNING, logMessage);
            return false;
        }
        FlashCacheInfo flashCache = flashCaches[0];
        SecurityType volumeGroupSecurityType = m_Model.getVolumeGroup().getSecurityType();
        SecurityType flashCacheSecurityType = flashCache.getSecurityType();
        return flashCacheSecurityType.getValue() >= volumeGroupSecurityType.getValue()
            || volumeGroupSecurityType.getValue() == 2;
    }

    /**
     * Same pattern for data assurance: besides feature usability, a selected mapping target that
     * is not protection-information capable makes it unusable, while having no selection does not.
     */
    private void updateDataAssuranceComponents()
    {
        //figure out if this feature is enabled
        if (!m_DACheckbox.isVisible())
            return;
        int featureID = 22;
        boolean isFeatureUsable = isFeatureUsable(featureID);

        MappingComboBox.MappableEntity selectedMappableEntity =
                m_MappingComboBox.getSelectedEntity();
        if (selectedMappableEntity != null &&
                !selectedMappableEntity.isProtectionInformationCapable())
        {
            isFeatureUsable = false;
        }

        //  See if the state of the component matches the state of the feature
        if (m_DACheckbox.isEnabled() == isFeatureUsable)
        {
            return;
        }

        //  Update as needed
        m_DACheckbox.setEnabled(isFeatureUsable);
        if (isFeatureUsable)
        {
            m_DACheckbox.setSelected(m_UseDataAssurnace);
        }
        else
        {
            // Remember whether the user had selected the check box before we
            // disabled it.
            m_UseDataAssurnace = m_DACheckbox.isSelected();

            m_DACheckbox.setSelected(false);
        }
    }

    /**
     * Swaps the mapping combo to a placeholder item while the name is a repository name, and back
     * afterwards.
     */
    private void updateMappingComponents()
    {
        //  XXX We currently don't support mapping for repositories
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
        {
            // The placeholder is recognised by reference (!= and ==) against the same String
            // instance added below, so that field itself must be what is added and selected.
            if (m_MappingComboBox.isEnabled() &&
                m_MappingComboBox.getModel().getSelectedItem() !=
                    m_CannotMapRepoVolumes)
            {
                // The current choice is saved before the placeholder is added and selected, so it
                // can be restored later.
                m_SelectedMapping = m_MappingComboBox.getSelectedItem();
                m_MappingComboBox.setEnabled(false);

                m_MappingComboBox.addItem(m_CannotMapRepoVolumes);
                m_MappingComboBox.setSelectedItem(m_CannotMapRepoVolumes);
            }
        }
        else
        {
            // The swap is undone only while the placeholder is showing; restoring
            // m_SelectedMapping returns the combo to the user's earlier choice.
            if (m_MappingComboBox.getModel().getSelectedItem() ==
                m_CannotMapRepoVolumes)
            {
                m_MappingComboBox.removeItem(m_CannotMapRepoVolumes);
                m_MappingComboBox.setSelectedItem(m_SelectedMapping);
                m_MappingComboBox.setEnabled(true);
            }
        }
    }


    /**
     * Sets the model's preferred owner to the array's ControllerInfo whose slot matches the
     * default controller chosen by SamUtilities. The assert fires only when assertions are
     * enabled; without them, a null default leaves the owner unset, and an unmatched slot passes
     * null to the model.
     */
    private void initializeControllerOwnership()
    {
        StorageArrayFacade storageArrayFacade =
                m_Model.getStorageArrayFacade();

        ControllerInfo defaultOwningController =
                SamUtilities.selectDefaultOwningController(storageArrayFacade);

        //  There should always be a controller...
        assert defaultOwningController != null;

        if (defaultOwningController != null)
        {
            m_Model.setPreferredOwner(
                    getController(
                            defaultOwningController.getLocationInfo().getSlot()));
        }
    }

    /**
     * Usable means supported, enabled and fully compliant on the array, plus a per-feature rule.
     * Feature 47 needs at least one flash cache and a volume group not of media type value 3, 22
     * needs a protection-information-capable group, and thin needs a disk pool. Any other ID
     * passes after the three common checks.
     */
    private boolean isFeatureUsable(int featureID)
    {
        StorageArrayInfo sampleInfo = m_Model.getStorageArrayInfo();

        if (!VolumeUtils.isFeatureSupported(sampleInfo, featureID))
        {
            return false;
        }
        if (!VolumeUtils.isFeatureEnabled(sampleInfo, featureID))
        {
            return false;
        }

        if (!sampleInfo.getFeatureView(featureID).isFullyCompliant())
        {
            return false;
        }

        if (featureID == 47)
        {
            FlashCacheInfo[] flashCaches = sampleInfo.getFlashCacheInfo();
            if(flashCaches.length == 0)
            {
                return false;
            }

            boolean containsSsdDiskDrives = VolumeUtils.isVolumeGroupOfMediaType(
                    m_Model.getVolumeGroup(),
                    3,
                    m_Model.getStorageArrayInfo());
            if(containsSsdDiskDrives)
            {
                return false;
            }
        }
        else if (featureID == 22)
        {
            VolumeGroupInfo selectedVolumeGroup = m_Model.getVolumeGroup();
            if (!selectedVolumeGroup.
                    getProtectionInformationCapabilities().
                    getProtectionInformationCapable())
            {
                return false;
            }
        }
        else if (featureID == FEATURE_THIN_VOLUME)
        {
            if (!m_Model.getVolumeGroup().isDiskPool())
                return false;
        }

        return true;
    }


    /**
     * Data assurance selected gives protection type 1 and cleared gives 0; the checkbox is the
     * only input.
     */
    private ProtectionType getProtectionType()
    {
        ProtectionType protectionType;
        if (m_DACheckbox.isSelected())
        {
            protectionType = new ProtectionType(1);
        }
        else
        {
            protectionType = new ProtectionType(0);
        }
        return protectionType;
    }


    /**
     * Linear search by slot where the first match wins; no match trips the assert when assertions
     * are enabled, and otherwise returns null.
     */
    private ControllerInfo getController(int controllerSlot)
    {
        ControllerInfo[] controllers =
                m_Model.getStorageArrayInfo().getControllerInfos();

        for (ControllerInfo controller : controllers)
        {
            if (controller.getLocationInfo().getSlot() == controllerSlot)
            {
                return controller;
            }
        }

        assert false;
        return null;
    }

    //  check repository creation
    private void updateControlsForRepositoryCreation()
    {
        // Runs on every name edit. When the array cannot create a repository for this name, it
        // returns before touching any control, leaving thin, mapping and flash cache as they were.
        if (!isRepositoryCreationSupported(false))
        {
            return;
        }
        if (RepositoryUtils.isValidRepositoryName(m_NameField.getText()))
        {
            // The warning appears at most once per panel: the flag is set before the dialog opens
            // and is never reset.
            if (!m_IsRepositoryWarningMessageDisplayed)
            {
                m_IsRepositoryWarningMessageDisplayed = true;
                MessageContentPanel contentPanel =
                    new MessageContentPanel(Resource.getString(
                            "CANNOT_USE_REPOS_NNNN_FORMAT_MESSAGE_1"),
                            MessageContentPanel.IconOption.WARNING);

                // Disk pools add a note quoting the repository granularity, the same value that
                // validateCapacity enforces.
                if (m_Model.getVolumeGroup().isDiskPool())
                {
                    long granularity = m_Model.getStorageArrayInfo()
                                            .getSystemAttributeDefaults()
                                            .getDiskPoolDefaultAttributes()
                                            .getReposGranularity();

                    String message = MessageFormat.format(
                            Resource.getString("CANNOT_USE_REPOS_NNNN_FORMAT_DISK_POOL_NOTE"),
                            DisplayCapacity.format(granularity,true));
                    contentPanel.addMessage(message);
                }

                contentPanel.addMessage(Resource.getString("CANNOT_USE_REPOS_NNNN_FORMAT_MESSAGE_2"));

                ParentModalDialogV2 dialog = new ParentModalDialogV2(
                        SwingUtilities.getWindowAncestor(this), DialogPanel.ButtonOption.OK, contentPanel);

                dialog.setTitle(Resource.getString("CANNOT_USE_REPOS_NNNN_FORMAT_TITLE"));
                dialog.setVisible(true);
            }
        }
        // Runs whether or not the name is a repository name, so moving away from one lets thin,
        // mapping and flash cache return to their usual state.
        updateThinComponents();
        updateMappingComponents();
        updateFlashCacheComponents();
    }

    /**
     * Disk pools take the prefetch checkbox; other groups, where it is hidden, take the usage
     * panel's read-ahead value.
     */
    private boolean getPrefetchValue()
    {
        if (m_PrefetchCheckbox.isVisible())
        {
            return m_PrefetchCheckbox.isSelected();
        }

        return m_VolumeUsagePanel.getReadAheadValue();
    }


    private VolumeParametersModel m_Model;
    /**
     * Shared by the thin, mapping, flash cache and data assurance controls; each action runs
     * updateComponents.
     */
    private ActionListener m_UpdateActionListener;

    private ChangeListener m_ChangeListener;

    private JLabel m_FreeCapacityLabel;
    private MappingComboBox m_MappingComboBox;
    private JTextField m_NameField;
    private JCheckBox m_ThinCheckbox;
    private VolumeUsagePanel m_VolumeUsagePanel;
    private VolumeCapacityPanel m_VolumeCapacityPanel;
    private JCheckBox m_DACheckbox;
    private JCheckBox m_FlashCacheCheckbox;
    private JCheckBox m_PrefetchCheckbox;

    private HelpBroker m_HelpBroker;
    /**
     * Set by initializeData so that refresh seeds defaults only once.
     */
    private boolean m_Initialized = false;

    //  Remember repository volume mapping
  //*************BEGIN CACHED USER SELECTION *******************
    private String m_CannotMapRepoVolumes =
            Resource.getString("MAPPING_COMBO_ITEM");
    /**
     * Cached choices, all starting true, restored when a checkbox is re-enabled after being forced
     * off.
     */
    private boolean m_UseFlashCache = true;
    private boolean m_UseDataAssurnace = true;
    private boolean m_UseThinProvisioning = true;
    /**
     * Mapping choice saved while the repository placeholder occupies the combo.
     */
    private Object m_SelectedMapping;

    //  Flag to indicate whether the repository warning message has been displayed
    private boolean m_IsRepositoryWarningMessageDisplayed = false;
  //*************END CACHED USER SELECTION *******************

}
