/*
 * Shows an OK/Cancel dialog where the user picks one array configuration task and launches it when
 * the dialog commits. The tasks are automatic (disk pools or volume groups) or manual (create disk
 * pool, hot spare, volume group or read flash cache). The constructor builds every choice as a
 * radio button in one shared ButtonGroup, so at most one is selected at a time. It also hides or
 * disables the choices the array cannot use. performCommitAction then checks the buttons in a
 * fixed order and starts the wizard, launcher, action or dialog tied to the selected one.
 * ConfigurationTaskButtonPanel pairs each manual task's radio button with a wrapped description
 * label and keeps the two in the same enabled state.
 */
package zaltevo.v1083api14.sam.main;

import zaltevo.v1083api14.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1083api14.sam.storage.diskpool.CreateDiskPoolAction;
import zaltevo.v1083api14.sam.storage.diskpool.DiskPoolAutoDetectLauncher;
import zaltevo.v1083api14.sam.storage.flashcache.CreateReadFlashCacheDialog;
import zaltevo.v1083api14.sam.util.SelectionEvent;
import zaltevo.v1083api14.sam.volume.CreateVolumeGroupAction;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

public class TALPConfigureArrayDialog extends DialogPanel
{
    /**
     * The facade and help broker are kept for the wizards and dialogs that performCommitAction
     * opens.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;

    private ConfigurationTaskButtonPanel m_CreateVolumeGroupButtonPanel;
    private ConfigurationTaskButtonPanel m_CreateFlashCacheButtonPanel;
    private ConfigurationTaskButtonPanel m_ConfigureHotSpareButtonPanel;
    /**
     * The selection captured at construction; only the hot spare branch of performCommitAction
     * uses it.
     */
    private SelectionEvent m_CurrentSelection;
    /**
     * Both actions are built once in the constructor and reused. The disk pool action's enabled
     * state seeds its task panel, and performCommitAction invokes each with a synthetic
     * ActionEvent.
     */
    private CreateVolumeGroupAction m_CreateVolumeGroupAction;
    private CreateDiskPoolAction m_CreateDiskPoolAction;
    private ConfigurationTaskButtonPanel m_CreateDiskPoolsButtonPanel;
    /**
     * These two automatic choices share buttonGroup with the manual task buttons, so choosing one
     * clears any manual choice and vice versa.
     */
    private JRadioButton m_VolumeGroupsRadioButton;
    private JRadioButton m_DiskPoolsRadioButton;

    /**
     * <p>
     * Construct an instance of this automatic configuration dialog using the
     * provided owner window.
     * </p>
     * 
     */
    public TALPConfigureArrayDialog(Window ownerWindow, StorageArrayFacade storageArrayFacade,
            HelpBroker helpBroker, SelectionEvent currentSelection)
    {
        super(DialogPanel.ButtonOption.OK_CANCEL);

        // Initialize the user interface components.
        ButtonGroup buttonGroup = new ButtonGroup();

        JLabel autoSubtitleLabel = new JLabel(Resource.getString("SA_AUTOMATIC_SUBTITLE_LABEL"));

        // product capability 62: disk pools
        boolean isDiskPoolSupported = storageArrayFacade.getStorageArrayInfo().isProductCapabilitySupported(62);

        // controller feature 47: flash read cache
        boolean isFlashReadCacheSupported = VolumeUtils.isFeatureSupported(
                storageArrayFacade.getStorageArrayInfo(), 47);

        useBackgroundCommitAction(false, false);
        m_VolumeGroupsRadioButton = new JRadioButton(Resource.getString("SA_VOLUME_GROUP_BUTTON"));
        m_VolumeGroupsRadioButton.setMnemonic(Resource.getChar("SA_VOLUME_GROUPS_MNEMONIC"));
        m_VolumeGroupsRadioButton.setBorder(null);
        buttonGroup.add(m_VolumeGroupsRadioButton);

        m_CreateDiskPoolAction = new CreateDiskPoolAction(ownerWindow, storageArrayFacade, helpBroker);

        m_DiskPoolsRadioButton = new JRadioButton(Resource.getString("SA_DISK_POOL_BUTTON"));
        m_DiskPoolsRadioButton.setMnemonic(Resource.getChar("SA_DISK_POOLS_MNEMONIC"));
        m_DiskPoolsRadioButton.setBorder(null);
        // When disk pools are unsupported the button is hidden but stays in the group. It is never
        // the default, because the statement after the flash cache setup then selects the volume
        // groups button instead.
        m_DiskPoolsRadioButton.setVisible(isDiskPoolSupported);
        buttonGroup.add(m_DiskPoolsRadioButton);

        String title = Resource.getString("SA_CREATE_DISK_POOLS_TITLE");
        String desc = Resource.getString("SA_CREATE_DISK_POOLS_DESCRIPTION");
        char mnemonic = Resource.getChar("SA_CREATE_DISK_POOLS_MNEMONIC");
        m_CreateDiskPoolsButtonPanel = new ConfigurationTaskButtonPanel(title, desc, mnemonic);
        // The enabled state is copied from the action once, here; nothing in this class updates it
        // afterward.
        m_CreateDiskPoolsButtonPanel.setEnabled(m_CreateDiskPoolAction.isEnabled());
        m_CreateDiskPoolsButtonPanel.setVisible(isDiskPoolSupported);
        // Every task button is created already selected. This one is the first selected button
        // added, so ButtonGroup.add makes it the group's selection, and each later task button is
        // deselected as it is added. The statement after the flash cache setup then selects one of
        // the two automatic radio buttons, which clears this one too.
        buttonGroup.add(m_CreateDiskPoolsButtonPanel.mi_Button);

        JLabel manualSubtitleLabel = new JLabel(Resource.getString("SA_MANUAL_SUBTITLE_LABEL"));
        m_CreateVolumeGroupAction = new CreateVolumeGroupAction(ownerWindow, storageArrayFacade,
                helpBroker);

        // These must be assigned before the flash cache check below, which reads
        // m_StorageArrayFacade.
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
        m_CurrentSelection = currentSelection;

        ContentPanel panel = new ContentPanel();
        JLabel selectTaskLabel = new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
        selectTaskLabel.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);

        JLabel autoConfigurationLabel = new JLabel(
                Resource.getString("SA_AUTOMATIC_CONFIGURATION_LABEL"));
        autoConfigurationLabel.setFont(autoConfigurationLabel.getFont().deriveFont(
                autoConfigurationLabel.getFont().getStyle()
                        | java.awt.Font.BOLD));

        String buttonTitle = Resource.getString("AUTO_CONFIGURATION_BUTTON");
        String buttonDesc = Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
        char buttonMnumonic = Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");

        JLabel customConfigurationLabel = new JLabel(
                Resource.getString("SA_MANUAL_CONFIGURATION_LABEL"));
        customConfigurationLabel.setFont(customConfigurationLabel.getFont().deriveFont(
                customConfigurationLabel.getFont().getStyle()
                        | java.awt.Font.BOLD));

        buttonTitle = Resource.getString("CONFIGURE_HOT_SPARE_BUTTON");
        buttonDesc = Resource.getString("CONFIGURE_HOT_SPARE_DESCRIPTION");
        buttonMnumonic = Resource.getChar("CONFIGURE_HOT_SPARE_MNEMONIC");
        m_ConfigureHotSpareButtonPanel = new ConfigurationTaskButtonPanel(buttonTitle, buttonDesc,
                buttonMnumonic);
        m_ConfigureHotSpareButtonPanel.mi_Button.addActionListener(this);
        buttonGroup.add(m_ConfigureHotSpareButtonPanel.mi_Button);

        buttonTitle = Resource.getString("CREATE_VOLUME_GROUP_TITLE");
        buttonDesc = Resource.getString("CREATE_VOLUME_GROUP_DESCRIPTION");
        buttonMnumonic = Resource.getChar("CREATE_VOLUME_GROUP_MNEMONIC");
        m_CreateVolumeGroupButtonPanel = new ConfigurationTaskButtonPanel(buttonTitle, buttonDesc,
                buttonMnumonic);
        m_CreateVolumeGroupButtonPanel.mi_Button.addActionListener(this);
        buttonGroup.add(m_CreateVolumeGroupButtonPanel.mi_Button);

        buttonTitle = Resource.getString("CREATE_FLASH_CACHE_TITLE");
        buttonDesc = Resource.getString("CREATE_FLASH_CACHE_DESCRIPTION");
        buttonMnumonic = Resource.getChar("CREATE_FLASH_CACHE_MNEMONIC");
        m_CreateFlashCacheButtonPanel = new ConfigurationTaskButtonPanel(buttonTitle, buttonDesc,
                buttonMnumonic);
        // Visibility follows controller support, while enablement follows existing flash caches,
        // so the panel can be visible yet disabled.
        m_CreateFlashCacheButtonPanel.setVisible(isFlashReadCacheSupported);
        // The panel is greyed out once the array reports any flash cache. A length of 1 or more
        // disables it; a length of 0 leaves it at its default enabled state.
        if (m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo().length >= 1)
        {
            m_CreateFlashCacheButtonPanel.setEnabled(false);
        }
        m_CreateFlashCacheButtonPanel.mi_Button.addActionListener(this);
        buttonGroup.add(m_CreateFlashCacheButtonPanel.mi_Button);

        (isDiskPoolSupported ? m_DiskPoolsRadioButton : m_VolumeGroupsRadioButton).setSelected(true);
        // Lay out the components in the content panel using GroupLayout.
        JPanel automaticConfigPanel = new JPanel();
        // Parallel horizontal and sequential vertical groups give a left-aligned column: disk
        // pools above volume groups.
        javax.swing.GroupLayout arrayTypeLayout = new javax.swing.GroupLayout(automaticConfigPanel);
        arrayTypeLayout.setAutoCreateGaps(true);
        automaticConfigPanel.setLayout(arrayTypeLayout);

        arrayTypeLayout.setHorizontalGroup(arrayTypeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(m_DiskPoolsRadioButton)
                .addComponent(m_VolumeGroupsRadioButton));

        arrayTypeLayout.setVerticalGroup(arrayTypeLayout.createSequentialGroup()
                .addComponent(m_DiskPoolsRadioButton)
                .addComponent(m_VolumeGroupsRadioButton));

        // Ties the automatic subtitle to the panel it describes, for assistive technology.
        autoSubtitleLabel.setLabelFor(automaticConfigPanel);

        JPanel manualConfigPanel = new JPanel();
        javax.swing.GroupLayout manualConfigLayout = new javax.swing.GroupLayout(manualConfigPanel);
        manualConfigLayout.setAutoCreateGaps(true);
        manualConfigPanel.setLayout(manualConfigLayout);

        // The manual tasks are stacked in a fixed order: disk pools, hot spare, volume group,
        // flash cache. GroupLayout by default treats invisible components as absent, so hidden
        // disk pool or flash cache panels leave no gap.
        manualConfigLayout.setHorizontalGroup(manualConfigLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(m_CreateDiskPoolsButtonPanel)
                .addComponent(m_ConfigureHotSpareButtonPanel)
                .addComponent(m_CreateVolumeGroupButtonPanel)
                .addComponent(m_CreateFlashCacheButtonPanel));

        manualConfigLayout.setVerticalGroup(manualConfigLayout.createSequentialGroup()
                .addComponent(m_CreateDiskPoolsButtonPanel)
                .addComponent(m_ConfigureHotSpareButtonPanel)
                .addComponent(m_CreateVolumeGroupButtonPanel)
                .addComponent(m_CreateFlashCacheButtonPanel));

        manualSubtitleLabel.setLabelFor(m_CreateDiskPoolsButtonPanel);

        // The manual section's subtitle is reused as accessible text for these task panels.
        m_ConfigureHotSpareButtonPanel.getAccessibleContext().setAccessibleName(
                manualSubtitleLabel.getText());
        m_CreateVolumeGroupButtonPanel.getAccessibleContext().setAccessibleName(
                manualSubtitleLabel.getText());
        m_CreateFlashCacheButtonPanel.getAccessibleContext().setAccessibleDescription(
                manualSubtitleLabel.getText());

        // The automatic section has its own panel so it can be indented as one block under its
        // bold heading.
        JPanel autoSubtilePanel = new JPanel();
        javax.swing.GroupLayout automaticSubtitleLayout = new javax.swing.GroupLayout(
                autoSubtilePanel);
        automaticSubtitleLayout.setAutoCreateGaps(true);
        autoSubtilePanel.setLayout(automaticSubtitleLayout);

        automaticSubtitleLayout.setHorizontalGroup(automaticSubtitleLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(autoSubtitleLabel)
                .addComponent(automaticConfigPanel));

        automaticSubtitleLayout.setVerticalGroup(automaticSubtitleLayout.createSequentialGroup()
                .addComponent(autoSubtitleLabel)
                .addComponent(automaticConfigPanel));

        JPanel manualSubtitlePanel = new JPanel();
        javax.swing.GroupLayout customConfigurationLayout = new javax.swing.GroupLayout(
                manualSubtitlePanel);
        customConfigurationLayout.setAutoCreateGaps(true);
        manualSubtitlePanel.setLayout(customConfigurationLayout);

        customConfigurationLayout.setHorizontalGroup(customConfigurationLayout
                .createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(manualSubtitleLabel)
                .addComponent(manualConfigPanel));

        customConfigurationLayout.setVerticalGroup(customConfigurationLayout.createSequentialGroup()
                .addComponent(manualSubtitleLabel)
                .addComponent(manualConfigPanel));
        manualConfigPanel.getAccessibleContext().setAccessibleName(
                manualSubtitleLabel.getText());

        javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(panel);
        panelLayout.setAutoCreateGaps(true);
        panel.setLayout(panelLayout);

        // The sequential group with addContainerGap before each subtitle panel indents that panel
        // under its bold heading. The top-level labels stay flush left.
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(selectTaskLabel)
                .addComponent(autoConfigurationLabel)
                .addGroup(
                        panelLayout.createSequentialGroup().addContainerGap().addComponent(
                                autoSubtilePanel))
                .addComponent(customConfigurationLabel)
                .addGroup(
                        panelLayout.createSequentialGroup().addContainerGap().addComponent(
                                manualSubtitlePanel)));

        panelLayout.setVerticalGroup(panelLayout.createSequentialGroup()
                .addComponent(selectTaskLabel)
                .addComponent(autoConfigurationLabel)
                .addComponent(autoSubtilePanel)
                .addComponent(customConfigurationLabel)
                .addComponent(manualSubtitlePanel));

        // The title and content are set last, after the whole component tree is built and laid
        // out.
        setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
        setContentPanel(panel);

    }

    /**
     * Branches are tested in this order: automatic volume groups, automatic disk pools, then the
     * manual tasks. The shared ButtonGroup allows only one selection, so at most one branch runs;
     * if none matches, committing does nothing.
     */
    @Override
    public void performCommitAction()
    {
        if (m_VolumeGroupsRadioButton.isSelected())
        {
            // Opens the automatic configuration wizard over the dialog's owner window.
            AutoConfigWizard autoConfigWizard = new AutoConfigWizard(getOwner(), m_StorageArrayFacade,
                    m_HelpBroker);
            autoConfigWizard.setVisible(true);
        }
        else if (m_DiskPoolsRadioButton.isSelected())
        {
            // Starts disk pool auto-detection through a launcher rather than opening a dialog
            // directly.
            DiskPoolAutoDetectLauncher diskPoolAutoDetector = new DiskPoolAutoDetectLauncher(getOwner(),
                    m_StorageArrayFacade, m_HelpBroker, true);
            diskPoolAutoDetector.performAutoDetect();
        }
        else if (m_CreateVolumeGroupButtonPanel.mi_Button.isSelected())
        {
            // Reuses the action built in the constructor, handing it a synthetic ACTION_PERFORMED
            // event whose source is this dialog.
            m_CreateVolumeGroupAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                "Create Volume Group"));
        }
        else if (m_CreateFlashCacheButtonPanel.mi_Button.isSelected())
        {
            // Opens the read flash cache dialog through its static entry point; no instance is
            // kept here.
            CreateReadFlashCacheDialog.showDialog(getOwner(), m_StorageArrayFacade, m_HelpBroker);
        }
        else if (m_CreateDiskPoolsButtonPanel.mi_Button.isSelected())
        {
            m_CreateDiskPoolAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                "Create Disk Pool"));
        }
        else if (m_ConfigureHotSpareButtonPanel.mi_Button.isSelected())
        {
            // Only this branch passes on the selection captured when the dialog was built.
            HotSpareOptionsDialog opts = new HotSpareOptionsDialog(getOwner(), m_StorageArrayFacade,
                    m_CurrentSelection, m_HelpBroker);
            opts.setVisible(true);
        }
    }

    /**
     * <p>
     * Creates a panel available for each of the different configuration tasks.
     * </p>
     * 
     */
    @SuppressWarnings("serial")
    class ConfigurationTaskButtonPanel extends JPanel
    {
        /**
         * Wrapping the description in html tags makes JLabel render it as HTML, so it can wrap
         * across lines and carry the caller's own markup.
         */
        private static final String HTML_START_TAG = "<html>";
        private static final String HTML_END_TAG = "</html>";
        /**
         * Package-visible so the outer dialog can add it to its ButtonGroup, register listeners
         * and test isSelected.
         */
        JRadioButton mi_Button;
        private JLabel mi_ConfigurationDescription;

        /**
         * <p>
         * Constructor requiring all the necessary information to display.
         * </p>
         * 
         * @param title
         *            the title to place on the button.
         * @param description
         *            the description of the button which may include HTML but
         *            does not require <code>HTML_START_TAG</code> and <code>HTML_END_TAG</code>.
         * @param mnemonic
         *            the mnemonic to associated with the button.
         */
        ConfigurationTaskButtonPanel(String title, String description, char mnemonic)
        {
            javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
            setLayout(layout);

            // create a button with the specified title...default the button
            // to being selected
            mi_Button = new JRadioButton(title, true);
            // Starts selected. When several such buttons join one ButtonGroup, only the first one
            // added keeps the selection.
            mi_Button.setBorder(null);
            mi_Button.setMnemonic(mnemonic);

            // create a label that text wraps with the specified description
            // which may include HTML tags
            mi_ConfigurationDescription = new JLabel(HTML_START_TAG + description + HTML_END_TAG);
            mi_ConfigurationDescription.setBackground(getBackground());
            // The 20-pixel left inset indents the description under the button's label.
            mi_ConfigurationDescription.setBorder(BorderFactory.createEmptyBorder(0, 20,
                    0, 0));
            mi_ConfigurationDescription.setLabelFor(mi_ConfigurationDescription);

            // The accessible description gets the label's full text, html tags included.
            mi_Button.getAccessibleContext().setAccessibleDescription(
                    mi_ConfigurationDescription.getText());

            // Lay out the components in this panel using GroupLayout
            layout.setHorizontalGroup(layout.createParallelGroup()
                    .addComponent(mi_Button)
                    .addComponent(mi_ConfigurationDescription));

            // Vertically the button sits directly above its description.
            layout.setVerticalGroup(layout.createSequentialGroup()
                    .addComponent(mi_Button)
                    .addComponent(mi_ConfigurationDescription));
        }

        /**
         * @see javax.swing.JComponent#setEnabled(boolean)
         */
        @Override
        public void setEnabled(boolean enabled)
        {
            // The description's color is set by hand: the look-and-feel's inactive text color when
            // disabled, and the button's color when enabled. This means re-enabling restores a
            // color that matches the button.
            mi_Button.setEnabled(enabled);
            mi_ConfigurationDescription.setEnabled(enabled);
            if (!enabled)
            {
                mi_ConfigurationDescription.setForeground(UIManager.getColor("TextField.inactiveForeground"));
            }
            else
            {
                mi_ConfigurationDescription.setForeground(mi_Button.getForeground());
            }
            // Called last so the panel's own enabled flag matches its children.
            super.setEnabled(enabled);
        }
    }
}
