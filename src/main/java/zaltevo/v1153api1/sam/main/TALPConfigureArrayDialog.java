/*
 * Builds an OK/Cancel dialog that lets the user pick one storage configuration task and then
 * starts the tool for it. The dialog has two automatic choices, disk pools and volume groups, and
 * four manual task panels, and all of their radio buttons share one ButtonGroup, so at most one is
 * selected across both sections. The constructor reads the array's capabilities from the facade to
 * hide or disable choices, then nests GroupLayout panels inside the content pane.
 * performCommitAction later tests the buttons in a fixed order and opens the matching wizard,
 * launcher, action or dialog, using the facade, help broker and selection stored here.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1153api1.sam.storage.diskpool.CreateDiskPoolAction;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolAutoDetectLauncher;
import zaltevo.v1153api1.sam.storage.flashcache.CreateReadFlashCacheDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.CreateVolumeGroupAction;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Extends DialogPanel with OK and Cancel buttons; the overridden performCommitAction holds all of
 * the task dispatch.
 */
public class TALPConfigureArrayDialog extends DialogPanel
{
    //Members
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Passed unchanged to every wizard, action and dialog this class opens.
     */
    private javax.help.HelpBroker m_HelpBroker;

    private ConfigurationTaskButtonPanel m_CreateVolumeGroupButtonPanel;
    private ConfigurationTaskButtonPanel m_CreateFlashCacheButtonPanel;
    private ConfigurationTaskButtonPanel m_ConfigureHotSpareButtonPanel;
    /**
     * Selection captured at construction; only the hot spare dialog uses it.
     */
    private SelectionEvent m_CurrentSelection;
    /**
     * Both actions are built once in the constructor and reused at commit time, so their state
     * reflects the array when the dialog was opened.
     */
    private CreateVolumeGroupAction m_CreateVolumeGroupAction;
    private CreateDiskPoolAction m_CreateDiskPoolAction;
    private ConfigurationTaskButtonPanel m_CreateDiskPoolsButtonPanel;
    private JRadioButton m_VolumeGroupsRadioButton;
    private JRadioButton m_DiskPoolsRadioButton;
    /**
     * Kept for the disk pool launcher, which takes the main frame; the other tools are given
     * getOwner() instead.
     */
    private MainFrame m_Parent;

    public TALPConfigureArrayDialog(MainFrame parent, StorageArrayFacade facade,
                                    javax.help.HelpBroker helpBroker, SelectionEvent currentSelection)
    {
        super(ButtonOption.OK_CANCEL);

        ButtonGroup optionsButtonGroup = new ButtonGroup();
        JLabel automaticSubtitleLabel = new JLabel(Resource.getString("SA_AUTOMATIC_SUBTITLE_LABEL"));
        // This one flag decides whether the disk pools radio and the create-disk-pools panel are
        // visible, and which automatic option starts selected.
        boolean areDiskPoolsSupported = facade.getStorageArrayInfo().isProductCapabilitySupported(62);
        // Controls only whether the flash cache panel is visible; whether it is enabled is decided
        // separately by isFlashCacheAvailable.
        boolean isFlashCacheEnabled = VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 47);

        useBackgroundCommitAction(false, false);

        m_Parent =  parent;
        m_VolumeGroupsRadioButton = new JRadioButton(Resource.getString("SA_VOLUME_GROUP_BUTTON"));
        m_VolumeGroupsRadioButton.setMnemonic(Resource.getChar("SA_VOLUME_GROUPS_MNEMONIC"));
        m_VolumeGroupsRadioButton.setBorder(null);
        // Putting every radio button, including those inside task panels, in this one group makes
        // all the choices mutually exclusive.
        optionsButtonGroup.add(m_VolumeGroupsRadioButton);

        m_CreateDiskPoolAction = new CreateDiskPoolAction(parent, facade, helpBroker);
        m_DiskPoolsRadioButton = new JRadioButton(Resource.getString("SA_DISK_POOL_BUTTON"));
        m_DiskPoolsRadioButton.setMnemonic(Resource.getChar("SA_DISK_POOLS_MNEMONIC"));
        m_DiskPoolsRadioButton.setBorder(null);
        // The button is hidden rather than left out, so it stays in the group and the layout;
        // GroupLayout by default leaves no space for invisible components.
        m_DiskPoolsRadioButton.setVisible(areDiskPoolsSupported);

        optionsButtonGroup.add(m_DiskPoolsRadioButton);

        m_CreateDiskPoolsButtonPanel = new ConfigurationTaskButtonPanel(
            Resource.getString("SA_CREATE_DISK_POOLS_TITLE"),
            Resource.getString("SA_CREATE_DISK_POOLS_DESCRIPTION"),
            Resource.getChar("SA_CREATE_DISK_POOLS_MNEMONIC"));


        // Mirrors the action's enabled state at construction time; nothing in this class updates
        // it afterwards.
        m_CreateDiskPoolsButtonPanel.setEnabled(m_CreateDiskPoolAction.isEnabled());
        m_CreateDiskPoolsButtonPanel.setVisible(areDiskPoolsSupported);
        // Task panels create their button already selected, and ButtonGroup keeps the first
        // selected button added, so this one holds the group's selection until the default
        // automatic choice is set further down.
        optionsButtonGroup.add(m_CreateDiskPoolsButtonPanel.mi_Button);

        JLabel manualSubtitleLabel = new JLabel(Resource.getString("SA_MANUAL_SUBTITLE_LABEL"));

        // Built now so performCommitAction can fire it directly with a synthesized event.
        m_CreateVolumeGroupAction = new CreateVolumeGroupAction(parent, facade, helpBroker);

        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        m_CurrentSelection = currentSelection;

        // Initialize and layout the GUI.
        ContentPanel contentPane = new ContentPanel();

        JLabel selectTaskLabel = new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
        selectTaskLabel.setAlignmentX(Component.LEFT_ALIGNMENT);



        JLabel automaticLabel = new JLabel(Resource.getString("SA_AUTOMATIC_CONFIGURATION_LABEL"));
        // OR-ing BOLD into the existing style keeps any style the default font already has and
        // adds bold; the manual label below is styled the same way.
        automaticLabel.setFont(automaticLabel.getFont().deriveFont(automaticLabel.getFont().getStyle() | java.awt.Font.BOLD));



        String title = Resource.getString("AUTO_CONFIGURATION_BUTTON");
        String description = Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
        char mnemonic = Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");

        JLabel manualLabel = new JLabel(Resource.getString("SA_MANUAL_CONFIGURATION_LABEL"));
        manualLabel.setFont(manualLabel.getFont().deriveFont(manualLabel.getFont().getStyle() | java.awt.Font.BOLD));



        // The title, description and mnemonic locals are reloaded from resources before each task
        // panel is constructed.
        title = Resource.getString("CONFIGURE_HOT_SPARE_BUTTON");
        description = Resource.getString("CONFIGURE_HOT_SPARE_DESCRIPTION");
        mnemonic = Resource.getChar("CONFIGURE_HOT_SPARE_MNEMONIC");
        m_ConfigureHotSpareButtonPanel = new ConfigurationTaskButtonPanel(title, description, mnemonic);
        m_ConfigureHotSpareButtonPanel.mi_Button.addActionListener(this);
        // The group already has a selection, so adding this initially selected button makes
        // ButtonGroup deselect it; the same happens for the two panels below.
        optionsButtonGroup.add(m_ConfigureHotSpareButtonPanel.mi_Button);

        title = Resource.getString("CREATE_VOLUME_GROUP_TITLE");
        description = Resource.getString("CREATE_VOLUME_GROUP_DESCRIPTION");
        mnemonic = Resource.getChar("CREATE_VOLUME_GROUP_MNEMONIC");
        m_CreateVolumeGroupButtonPanel = new ConfigurationTaskButtonPanel(title, description, mnemonic);
        m_CreateVolumeGroupButtonPanel.mi_Button.addActionListener(this);
        optionsButtonGroup.add(m_CreateVolumeGroupButtonPanel.mi_Button);

        title = Resource.getString("CREATE_FLASH_CACHE_TITLE");
        description = Resource.getString("CREATE_FLASH_CACHE_DESCRIPTION");
        mnemonic = Resource.getChar("CREATE_FLASH_CACHE_MNEMONIC");
        m_CreateFlashCacheButtonPanel = new ConfigurationTaskButtonPanel(title, description, mnemonic);
        // Visibility and enabled state are independent. For example, when the feature check is
        // true but a flash cache already exists, the panel shows but is greyed out.
        m_CreateFlashCacheButtonPanel.setVisible(isFlashCacheEnabled);

        if (isFlashCacheAvailable(facade.getStorageArrayInfo()))
        {
        	m_CreateFlashCacheButtonPanel.setEnabled(true);
        }
        else
        {
        	m_CreateFlashCacheButtonPanel.setEnabled(false);
        }

        m_CreateFlashCacheButtonPanel.mi_Button.addActionListener(this);
        optionsButtonGroup.add(m_CreateFlashCacheButtonPanel.mi_Button);
        // Default to the disk pools option.
        (areDiskPoolsSupported ? m_DiskPoolsRadioButton : m_VolumeGroupsRadioButton).setSelected(true);


        // Selecting one of the automatic radios just above takes the group's selection away from
        // the create-disk-pools button. The dialog therefore opens with the disk pools option when
        // the capability is supported and with volume groups otherwise.
        JPanel automaticRadioButtonPanel = new JPanel();
        GroupLayout autoRadiButtonPanellayout = new GroupLayout(automaticRadioButtonPanel);
        autoRadiButtonPanellayout.setAutoCreateGaps(true);
        automaticRadioButtonPanel.setLayout(autoRadiButtonPanellayout);
        // Stacks the two automatic radios left-aligned, disk pools on top.
        autoRadiButtonPanellayout.setHorizontalGroup(
                autoRadiButtonPanellayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_DiskPoolsRadioButton)
                        .addComponent(m_VolumeGroupsRadioButton));
        autoRadiButtonPanellayout.setVerticalGroup(
                autoRadiButtonPanellayout.createSequentialGroup()
                        .addComponent(m_DiskPoolsRadioButton)
                        .addComponent(m_VolumeGroupsRadioButton));


        // Links the subtitle to the radio panel for assistive technology.
        automaticSubtitleLabel.setLabelFor(automaticRadioButtonPanel);


        JPanel manualRadioButtonPanel = new JPanel();
        GroupLayout manualRadiButtonPanellayout = new GroupLayout(manualRadioButtonPanel);
        manualRadiButtonPanellayout.setAutoCreateGaps(true);
        manualRadioButtonPanel.setLayout(manualRadiButtonPanellayout);
        // The four task panels form one left-aligned column in the same order vertically and
        // horizontally.
        manualRadiButtonPanellayout.setHorizontalGroup(
                manualRadiButtonPanellayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_CreateDiskPoolsButtonPanel)
                        .addComponent(m_ConfigureHotSpareButtonPanel)
                        .addComponent(m_CreateVolumeGroupButtonPanel)
                        .addComponent(m_CreateFlashCacheButtonPanel));
        manualRadiButtonPanellayout.setVerticalGroup(
                manualRadiButtonPanellayout.createSequentialGroup()
                        .addComponent(m_CreateDiskPoolsButtonPanel)
                        .addComponent(m_ConfigureHotSpareButtonPanel)
                        .addComponent(m_CreateVolumeGroupButtonPanel)
                        .addComponent(m_CreateFlashCacheButtonPanel));

        // The manual subtitle labels the create-disk-pools panel even when that panel is hidden.
        manualSubtitleLabel.setLabelFor(m_CreateDiskPoolsButtonPanel);

        m_ConfigureHotSpareButtonPanel.getAccessibleContext().setAccessibleName(manualSubtitleLabel.getText());
        m_CreateVolumeGroupButtonPanel.getAccessibleContext().setAccessibleName(manualSubtitleLabel.getText());
        m_CreateFlashCacheButtonPanel.getAccessibleContext().setAccessibleDescription(manualSubtitleLabel.getText());

        JPanel automaticConfigurationPanel = new JPanel();
        GroupLayout automaticConfigurationLayout = new GroupLayout(automaticConfigurationPanel);
        automaticConfigurationLayout.setAutoCreateGaps(true);
        automaticConfigurationPanel.setLayout(automaticConfigurationLayout);
        automaticConfigurationLayout.setHorizontalGroup(
                automaticConfigurationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(automaticSubtitleLabel)
                        .addComponent(automaticRadioButtonPanel));

        automaticConfigurationLayout.setVerticalGroup(
                automaticConfigurationLayout.createSequentialGroup()
                        .addComponent(automaticSubtitleLabel)
                        .addComponent(automaticRadioButtonPanel));


        JPanel manualConfigurationPanel = new JPanel();
        GroupLayout manualConfigurationLayout = new GroupLayout(manualConfigurationPanel);
        manualConfigurationLayout.setAutoCreateGaps(true);
        manualConfigurationPanel.setLayout(manualConfigurationLayout);
        manualConfigurationLayout.setHorizontalGroup(
                manualConfigurationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(manualSubtitleLabel)
                        .addComponent(manualRadioButtonPanel));

        manualConfigurationLayout.setVerticalGroup(
                manualConfigurationLayout.createSequentialGroup()
                        .addComponent(manualSubtitleLabel)
                        .addComponent(manualRadioButtonPanel));


        manualRadioButtonPanel.getAccessibleContext().setAccessibleName(manualSubtitleLabel.getText());

        // Headings sit flush left, and each option section is preceded by a container gap in a
        // sequential group, which indents it under its bold heading.
        GroupLayout layout = new GroupLayout(contentPane);
        layout.setAutoCreateGaps(true);
        contentPane.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(selectTaskLabel)
                        .addComponent(automaticLabel)
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(automaticConfigurationPanel))
                        .addComponent(manualLabel)
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(manualConfigurationPanel))
        );

        // Vertical order: prompt, automatic heading and section, then manual heading and section.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addComponent(selectTaskLabel)
                        .addComponent(automaticLabel)
                        .addComponent(automaticConfigurationPanel)
                        .addComponent(manualLabel)
                        .addComponent(manualConfigurationPanel)
        );

        setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
        setContentPanel(contentPane);
    }

    /**
     * Because the shared group keeps at most one button selected, at most one branch runs; if none
     * is selected nothing happens. For example, on an array without disk pool support the volume
     * groups radio is preselected, so pressing OK straight away opens AutoConfigWizard.
     */
    @Override
    public void performCommitAction()
    {
        if (m_VolumeGroupsRadioButton.isSelected())
        {
            AutoConfigWizard autoConfigWiz = new AutoConfigWizard(getOwner(),
                                                                  m_StorageArrayFacade,
                                                                  m_HelpBroker);
            autoConfigWiz.setVisible(true);
        }
        else if (m_DiskPoolsRadioButton.isSelected())
        {
            // Unlike the other branches, this one passes the main frame and a literal true, then
            // starts detection at once instead of showing a dialog here.
            DiskPoolAutoDetectLauncher diskPoolAutoDetectLauncher = new DiskPoolAutoDetectLauncher(m_Parent,
                                                                                                   m_StorageArrayFacade,
                                                                                                   m_HelpBroker, true);
            diskPoolAutoDetectLauncher.performAutoDetect();
        }
        else if (m_CreateVolumeGroupButtonPanel.mi_Button.isSelected())
        {
            // Reuses the action built in the constructor, with this dialog as the event source and
            // a descriptive command string.
            m_CreateVolumeGroupAction.actionPerformed(
                new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Create Volume Group"));
        }
        else if (m_CreateFlashCacheButtonPanel.mi_Button.isSelected())
        {
        	// Uses the static helper, which takes the owner window, facade and help broker.
        	CreateReadFlashCacheDialog.showDialog(getOwner(), m_StorageArrayFacade, m_HelpBroker);
        }
        else if (m_CreateDiskPoolsButtonPanel.mi_Button.isSelected())
        {
            m_CreateDiskPoolAction.actionPerformed(
                new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Create Disk Pool"));
        }
        else if (m_ConfigureHotSpareButtonPanel.mi_Button.isSelected())
        {
            // The hot spare dialog also receives the selection that was captured when this dialog
            // was constructed.
            HotSpareOptionsDialog hotSpareDialog = new HotSpareOptionsDialog(getOwner(),
                                                                             m_StorageArrayFacade,
                                                                             m_CurrentSelection,
                                                                             m_HelpBroker);

            hotSpareDialog.setVisible(true);
        }
    }


    /**
     * A radio button with an indented description label below it. The button is package-visible as
     * mi_Button so the dialog can group it, listen to it and test whether it is selected.
     */
    class ConfigurationTaskButtonPanel extends JPanel
    {
        //Constants
        private static final String HTML_START_TAG = "<html>";
        private static final String HTML_END_TAG = "</html>";

        //Members
        JRadioButton mi_Button;
        private JLabel mi_ConfigurationDescription;

        ConfigurationTaskButtonPanel(String title, String definition, char mnemonic)
        {
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);

            // Created selected; the containing ButtonGroup resolves which grouped button actually
            // keeps the selection.
            mi_Button = new JRadioButton(title, true);
            mi_Button.setBorder(null);
            mi_Button.setMnemonic(mnemonic);

            // Wrapping the text in html tags makes JLabel render the description as HTML.
            mi_ConfigurationDescription = new JLabel(HTML_START_TAG + definition + HTML_END_TAG);
            mi_ConfigurationDescription.setBackground(getBackground());
            // A 20-pixel left inset indents the description under the button's text.
            mi_ConfigurationDescription.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

            mi_ConfigurationDescription.setLabelFor(mi_ConfigurationDescription);

            // The accessible description is the label's full text, html tags included.
            mi_Button.getAccessibleContext().setAccessibleDescription(mi_ConfigurationDescription.getText());

            layout.setHorizontalGroup(layout.createParallelGroup()
                    .addComponent(mi_Button)
                    .addComponent(mi_ConfigurationDescription));
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(mi_Button)
                    .addComponent(mi_ConfigurationDescription));
        }

        /**
         * JPanel.setEnabled does not reach child components, so this override enables or disables
         * the button and the label itself. It also sets the description's colour explicitly: the
         * look and feel's inactive text colour when disabled, and the button's foreground when
         * enabled.
         */
        public void setEnabled(boolean isEnabled)
        {
            mi_Button.setEnabled(isEnabled);
            mi_ConfigurationDescription.setEnabled(isEnabled);
            if (isEnabled == false)
            {
                mi_ConfigurationDescription.setForeground(UIManager.getColor("TextField.inactiveForeground"));
            }
            else
            {
                mi_ConfigurationDescription.setForeground(mi_Button.getForeground());
            }
            // Keeps the panel's own enabled flag in step with its children.
            super.setEnabled(isEnabled);
        }
    }

    /**
     * Returns true only when the system configuration passes isValidSystemConfigForSSDCache, the
     * flash cache info array is non-null and empty, and at least one free SSD drive exists. For
     * example, one existing flash cache (length 1) gives false, as does an empty array with zero
     * free SSDs.
     */
    private boolean isFlashCacheAvailable(StorageArrayInfo saInfo)
    {
        if (isValidSystemConfigForSSDCache(saInfo) &&
            (saInfo.getFlashCacheInfo() != null) &&
            (saInfo.getFlashCacheInfo().length == 0))
        {
            // No flash cache exists yet; one can be created only if free SSD drives remain
            if (SamUtilities.getAllSSDFreeDrives(saInfo).length > 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing feature view counts as compliant. A view that is not fully compliant, or a system
     * config flagged invalid, makes the result false.
     */
    private boolean isValidSystemConfigForSSDCache(StorageArrayInfo saInfo)
    {
        FeatureView feature = saInfo.getFeatureView(47);
        return ((feature == null || feature.isFullyCompliant()) && (!saInfo.getInvalidSystemConfig()));
    }
}
