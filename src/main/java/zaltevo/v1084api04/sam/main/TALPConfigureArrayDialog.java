/*
 * Shows an OK/Cancel dialog that offers automatic and manual storage array configuration tasks as
 * one group of radio buttons, then starts the task whose button is selected when the dialog
 * commits. The constructor reads product capability 62 and feature 47 from the array info to
 * decide which options are shown, selected and enabled. It builds each manual task as a
 * ConfigurationTaskButtonPanel (a radio button above an indented description) and nests these in
 * GroupLayout panels under bold section headings. performCommitAction checks the buttons in a
 * fixed order and opens the matching wizard, dialog, launcher or action, using the facade, help
 * broker, parent and selection the constructor stored.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.v1084api04.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1084api04.sam.storage.diskpool.CreateDiskPoolAction;
import zaltevo.v1084api04.sam.storage.diskpool.DiskPoolAutoDetectLauncher;
import zaltevo.v1084api04.sam.storage.flashcache.CreateReadFlashCacheDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.CreateVolumeGroupAction;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Every option button, including the one inside each task panel, joins a single ButtonGroup built
 * in the constructor, so at most one task is selected when OK commits.
 */
@SuppressWarnings("serial")
public class TALPConfigureArrayDialog extends DialogPanel
{
	/**
	 * Button panel for configuration tasks.
	 * 
	 * 
	 */
	class ConfigurationTaskButtonPanel extends JPanel
	{
		/**
		 * Wrapping the description in these tags makes the JLabel render it as HTML, so a long
		 * description can wrap across lines.
		 */
		private static final String HTML_START_TAG = "<html>";
		private static final String HTML_END_TAG = "</html>";
		/**
		 * Package-private so the enclosing dialog can add listeners to it, put it in the shared
		 * ButtonGroup and test whether it is selected.
		 */
		JRadioButton mi_Button; // the button
		private JLabel mi_ConfigurationDescription; // The description of the
		// button.

		/**
		 * Constructs a ConfigurationTaskButtonPanel object with the specified
		 * title, description, and mnemonic.
		 * 
		 * @param theTitle
		 *            The title of the button.
		 * @param theDescription
		 *            The description of the button.
		 * @param theMnemonicChar
		 *            The mnemonic of the button.
		 */
		ConfigurationTaskButtonPanel(String theTitle, String theDescription, char theMnemonicChar)
		{
			GroupLayout layout = new GroupLayout(this);
			setLayout(layout);

			// Created already selected; ButtonGroup.add keeps a selected button selected only if
			// the group has no selection yet, and otherwise clears it.
			mi_Button = new JRadioButton(theTitle, true);
			mi_Button.setBorder(null);
			mi_Button.setMnemonic(theMnemonicChar);

			mi_ConfigurationDescription = new JLabel(HTML_START_TAG + theDescription + HTML_END_TAG);
			mi_ConfigurationDescription.setBackground(getBackground());
			// The 20-pixel empty left border indents the description under the radio button's
			// text.
			mi_ConfigurationDescription.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
			mi_ConfigurationDescription.setLabelFor(mi_ConfigurationDescription);
			// The button's accessible description is the label's full text, including the HTML
			// wrapper tags.
			mi_Button.getAccessibleContext().setAccessibleDescription(mi_ConfigurationDescription.getText());

			// The parallel horizontal group left-aligns both components, and the sequential
			// vertical group puts the button above its description.
			layout.setHorizontalGroup(layout.createParallelGroup()
					.addComponent(mi_Button)
					.addComponent(mi_ConfigurationDescription));
			layout.setVerticalGroup(layout.createSequentialGroup()
					.addComponent(mi_Button)
					.addComponent(mi_ConfigurationDescription));
		}

		/**
		 * Enables or disables the button.
		 * 
		 * @param theEnabledFlag
		 *            Whether the button is enabled or disabled.
		 */
		public void setEnabled(boolean theEnabledFlag)
		{
			// A plain JPanel.setEnabled does not reach its children, so the button and the label
			// are switched here explicitly.
			mi_Button.setEnabled(theEnabledFlag);
			mi_ConfigurationDescription.setEnabled(theEnabledFlag);
			/*
			 * Always update the label.
			 */
			if (!theEnabledFlag)
			{
				// A disabled description takes the look-and-feel's inactive text-field colour, so
				// it appears greyed out.
				mi_ConfigurationDescription.setForeground(UIManager.getColor("TextField.inactiveForeground"));
			} else
			{
				// When enabled, the label copies the button's foreground so the title and
				// description match.
				mi_ConfigurationDescription.setForeground(mi_Button.getForeground());
			}
			// The panel's own enabled state is updated last, after its children.
			super.setEnabled(theEnabledFlag);
		}
	}
	/**
	 * The facade and help broker are passed on to whichever task performCommitAction starts.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	private HelpBroker m_HelpBroker;
	private ConfigurationTaskButtonPanel m_CreateVolumeGroupButtonPanel;
	private ConfigurationTaskButtonPanel m_CreateFlashCacheButtonPanel;

	private ConfigurationTaskButtonPanel m_ConfigureHotSpareButtonPanel;
	/**
	 * Passed only to HotSpareOptionsDialog when the hot spare task is chosen.
	 */
	private SelectionEvent m_CurrentSelection;

	/**
	 * Both actions are built once in the constructor; performCommitAction reuses them by sending
	 * each one a synthetic ActionEvent.
	 */
	private CreateVolumeGroupAction m_CreateVolumeGroupAction;
	private CreateDiskPoolAction m_CreateDiskPoolAction;
	private ConfigurationTaskButtonPanel m_CreateDiskPoolsButtonPanel;
	/**
	 * The two automatic-configuration options; they have no description panel.
	 */
	private JRadioButton m_VolumeGroupsRadioButton;
	private JRadioButton m_DiskPoolsRadioButton;
	/**
	 * Used only for DiskPoolAutoDetectLauncher; the other tasks are opened with getOwner()
	 * instead.
	 */
	private MainFrame m_Parent;

	/**
	 * Constructs the dialog panel with the specified parent frame, SA facade,
	 * help broker and current selection.
	 * 
	 * @param theParent
	 *            The parent frame of the dialog panel.
	 * @param theStorageArrayFacade
	 *            The SA facade of the particular StorageArray.
	 * @param theHelpBroker
	 *            The help broker.
	 * @param theSelectionEvent
	 *            The current selection.
	 */
	public TALPConfigureArrayDialog(MainFrame theParent, StorageArrayFacade theStorageArrayFacade,
			javax.help.HelpBroker theHelpBroker,
			SelectionEvent theSelectionEvent)
	{
		// OK_CANCEL gives the dialog OK and Cancel buttons.
		super(DialogPanel.ButtonOption.OK_CANCEL);

		final ButtonGroup buttonGroup;
		final JLabel topLabel;
		final boolean isPlatformSupported;
		final boolean isFlashCacheFeatureEnabled;
		buttonGroup = new ButtonGroup();
		topLabel = new JLabel(Resource.getString("SA_AUTOMATIC_SUBTITLE_LABEL"));
		// Capability 62 decides whether both disk pool entries are visible and which automatic
		// option starts selected.
		isPlatformSupported = theStorageArrayFacade.getStorageArrayInfo().isProductCapabilitySupported(62);
		// Feature 47 being enabled controls only the flash cache panel's visibility; whether it is
		// enabled comes from isFlashCacheAvailable below.
		isFlashCacheFeatureEnabled = VolumeUtils.isFeatureEnabled(theStorageArrayFacade.getStorageArrayInfo(), 47);
		useBackgroundCommitAction(false, false);

		m_Parent = theParent;

		m_VolumeGroupsRadioButton = new JRadioButton(Resource.getString("SA_VOLUME_GROUP_BUTTON"));
		m_VolumeGroupsRadioButton.setMnemonic(Resource.getChar("SA_VOLUME_GROUPS_MNEMONIC"));
		m_VolumeGroupsRadioButton.setBorder(null);
		buttonGroup.add(m_VolumeGroupsRadioButton);

		m_CreateDiskPoolAction = new CreateDiskPoolAction(theParent, theStorageArrayFacade, theHelpBroker);
		m_DiskPoolsRadioButton = new JRadioButton(Resource.getString("SA_DISK_POOL_BUTTON"));
		m_DiskPoolsRadioButton.setMnemonic(Resource.getChar("SA_DISK_POOLS_MNEMONIC"));
		m_DiskPoolsRadioButton.setBorder(null);
		// When hidden, the button still joins the group, so the group always has the same set of
		// members.
		m_DiskPoolsRadioButton.setVisible(isPlatformSupported);
		buttonGroup.add(m_DiskPoolsRadioButton);

		m_CreateDiskPoolsButtonPanel = new ConfigurationTaskButtonPanel(Resource.getString("SA_CREATE_DISK_POOLS_TITLE"),
				Resource.getString("SA_CREATE_DISK_POOLS_DESCRIPTION"),
				Resource.getChar("SA_CREATE_DISK_POOLS_MNEMONIC"));
		// The panel's enabled state is copied from the action once, at construction; nothing in
		// this class updates it later.
		m_CreateDiskPoolsButtonPanel.setEnabled(m_CreateDiskPoolAction.isEnabled());
		m_CreateDiskPoolsButtonPanel.setVisible(isPlatformSupported);
		// Neither automatic button is selected, so this is the first selected button added, and
		// ButtonGroup.add makes it the group's selection; the later panel buttons, also created
		// selected, are cleared as they join.
		buttonGroup.add(m_CreateDiskPoolsButtonPanel.mi_Button);

		final JLabel automaticConfigurationLabel;
		final JLabel manualConfigurationLabel;
		final JLabel manualSubtitleLabel;
		final GroupLayout layout;

		manualSubtitleLabel = new JLabel(Resource.getString("SA_MANUAL_SUBTITLE_LABEL"));
		// Built here so performCommitAction can call it without creating a new action.
		m_CreateVolumeGroupAction = new CreateVolumeGroupAction(theParent, theStorageArrayFacade, theHelpBroker);

		m_StorageArrayFacade = theStorageArrayFacade;
		m_HelpBroker = theHelpBroker;
		m_CurrentSelection = theSelectionEvent;
		/*
		 * Create the dialog panel.
		 */
		ContentPanel contentPanel = new ContentPanel();
		/*
		 * Top label
		 */
		JLabel topBoldTextLabel = new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
		topBoldTextLabel.setAlignmentX(0.0f);
		/*
		 * Automatic configuration section.
		 */
		automaticConfigurationLabel = new JLabel(Resource.getString("SA_AUTOMATIC_CONFIGURATION_LABEL"));
		// ORing the current style with Font.BOLD adds bold and keeps any existing style: PLAIN (0)
		// | BOLD (1) gives BOLD, and ITALIC (2) | BOLD (1) gives bold italic (3).
		automaticConfigurationLabel.setFont(automaticConfigurationLabel.getFont().deriveFont(automaticConfigurationLabel.getFont().getStyle() | Font.BOLD));
		Resource.getString("AUTO_CONFIGURATION_BUTTON");
		Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
		Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");
		/*
		 * Manual configuration section
		 */
		manualConfigurationLabel = new JLabel(Resource.getString("SA_MANUAL_CONFIGURATION_LABEL"));
		manualConfigurationLabel.setFont(manualConfigurationLabel.getFont().deriveFont(manualConfigurationLabel.getFont().getStyle() | Font.BOLD));

		String configButtonName = Resource.getString("CONFIGURE_HOT_SPARE_BUTTON");
		String configButtonDescription = Resource.getString("CONFIGURE_HOT_SPARE_DESCRIPTION");
		char configButtonMnemonic = Resource.getChar("CONFIGURE_HOT_SPARE_MNEMONIC");
		m_ConfigureHotSpareButtonPanel = new ConfigurationTaskButtonPanel(configButtonName, configButtonDescription, configButtonMnemonic);
		// The dialog itself is registered as the listener for this button.
		m_ConfigureHotSpareButtonPanel.mi_Button.addActionListener(this);
		buttonGroup.add(m_ConfigureHotSpareButtonPanel.mi_Button);

		configButtonName = Resource.getString("CREATE_VOLUME_GROUP_TITLE");
		configButtonDescription = Resource.getString("CREATE_VOLUME_GROUP_DESCRIPTION");
		configButtonMnemonic = Resource.getChar("CREATE_VOLUME_GROUP_MNEMONIC");
		m_CreateVolumeGroupButtonPanel = new ConfigurationTaskButtonPanel(configButtonName, configButtonDescription, configButtonMnemonic);
		m_CreateVolumeGroupButtonPanel.mi_Button.addActionListener(this);
		buttonGroup.add(m_CreateVolumeGroupButtonPanel.mi_Button);

		configButtonName = Resource.getString("CREATE_FLASH_CACHE_TITLE");
		configButtonDescription = Resource.getString("CREATE_FLASH_CACHE_DESCRIPTION");
		configButtonMnemonic = Resource.getChar("CREATE_FLASH_CACHE_MNEMONIC");
		m_CreateFlashCacheButtonPanel = new ConfigurationTaskButtonPanel(configButtonName, configButtonDescription, configButtonMnemonic);
		m_CreateFlashCacheButtonPanel.setVisible(isFlashCacheFeatureEnabled);
		// Visibility and enabled state are decided separately: a visible flash cache panel is
		// greyed out when isFlashCacheAvailable returns false.
		if (isFlashCacheAvailable(theStorageArrayFacade.getStorageArrayInfo()))
		{
			m_CreateFlashCacheButtonPanel.setEnabled(true);
		}
		else
		{
			m_CreateFlashCacheButtonPanel.setEnabled(false);
		}
		m_CreateFlashCacheButtonPanel.mi_Button.addActionListener(this);
		// This is the last button to join the group. The next statement then replaces the disk
		// pool panel's selection with the Disk Pools option when capability 62 is supported, or
		// with the Volume Groups option otherwise. For example, on an unsupported platform Volume
		// Groups starts selected and the hidden disk pool buttons stay unselected.
		buttonGroup.add(m_CreateFlashCacheButtonPanel.mi_Button);

		(isPlatformSupported ? m_DiskPoolsRadioButton : m_VolumeGroupsRadioButton).setSelected(true);

		final JPanel automaticTaskPanel;
		final GroupLayout automaticTaskLayout;

		automaticTaskPanel = new JPanel();
		automaticTaskLayout = new GroupLayout(automaticTaskPanel);
		automaticTaskLayout.setAutoCreateGaps(true);
		automaticTaskPanel.setLayout(automaticTaskLayout);
		// The automatic options are stacked left-aligned, with Disk Pools above Volume Groups.
		automaticTaskLayout.setHorizontalGroup(automaticTaskLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(m_DiskPoolsRadioButton)
				.addComponent(m_VolumeGroupsRadioButton));
		automaticTaskLayout.setVerticalGroup(automaticTaskLayout.createSequentialGroup()
				.addComponent(m_DiskPoolsRadioButton)
				.addComponent(m_VolumeGroupsRadioButton));
		// Links the subtitle to the automatic options panel for accessibility tools.
		topLabel.setLabelFor(automaticTaskPanel);


		final JPanel manualTaskPanel;
		final GroupLayout manualTaskLayout;

		manualTaskPanel = new JPanel();
		manualTaskLayout = new GroupLayout(manualTaskPanel);
		manualTaskLayout.setAutoCreateGaps(true);
		manualTaskPanel.setLayout(manualTaskLayout);
		// The manual tasks appear in this order: create disk pools, hot spare, create volume
		// group, flash cache.
		manualTaskLayout.setHorizontalGroup(manualTaskLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(m_CreateDiskPoolsButtonPanel)
				.addComponent(m_ConfigureHotSpareButtonPanel)
				.addComponent(m_CreateVolumeGroupButtonPanel)
				.addComponent(m_CreateFlashCacheButtonPanel));
		manualTaskLayout.setVerticalGroup(manualTaskLayout.createSequentialGroup()
				.addComponent(m_CreateDiskPoolsButtonPanel)
				.addComponent(m_ConfigureHotSpareButtonPanel)
				.addComponent(m_CreateVolumeGroupButtonPanel)
				.addComponent(m_CreateFlashCacheButtonPanel));
		// These accessibility links give the manual task panels the manual subtitle's text as
		// their name, or as their description in the flash cache case.
		manualSubtitleLabel.setLabelFor(m_CreateDiskPoolsButtonPanel);
		m_ConfigureHotSpareButtonPanel.getAccessibleContext().setAccessibleName(manualSubtitleLabel.getText());
		m_CreateVolumeGroupButtonPanel.getAccessibleContext().setAccessibleName(manualSubtitleLabel.getText());
		m_CreateFlashCacheButtonPanel.getAccessibleContext().setAccessibleDescription(manualSubtitleLabel.getText());
		manualTaskPanel.getAccessibleContext().setAccessibleName(manualSubtitleLabel.getText());

		final JPanel automaticTaskPanelPanel;
		final GroupLayout automaticTaskPanelPanelLayout;

		automaticTaskPanelPanel = new JPanel();
		automaticTaskPanelPanelLayout = new GroupLayout(automaticTaskPanelPanel);
		automaticTaskPanelPanelLayout.setAutoCreateGaps(true);
		automaticTaskPanelPanel.setLayout(automaticTaskPanelPanelLayout);
		// Each section panel puts its subtitle above its option panel.
		automaticTaskPanelPanelLayout.setHorizontalGroup(automaticTaskPanelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(topLabel)
				.addComponent(automaticTaskPanel));
		automaticTaskPanelPanelLayout.setVerticalGroup(automaticTaskPanelPanelLayout.createSequentialGroup()
				.addComponent(topLabel)
				.addComponent(automaticTaskPanel));

		final JPanel manualTaskPanelPanel;
		final GroupLayout manualTaskPanelPanelLayout;

		manualTaskPanelPanel = new JPanel();
		manualTaskPanelPanelLayout = new GroupLayout(manualTaskPanelPanel);
		manualTaskPanelPanelLayout.setAutoCreateGaps(true);
		manualTaskPanelPanel.setLayout(manualTaskPanelPanelLayout);
		manualTaskPanelPanelLayout.setHorizontalGroup(manualTaskPanelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(manualSubtitleLabel)
				.addComponent(manualTaskPanel));
		manualTaskPanelPanelLayout.setVerticalGroup(manualTaskPanelPanelLayout.createSequentialGroup()
				.addComponent(manualSubtitleLabel)
				.addComponent(manualTaskPanel));

		/*
		 * Layout the content
		 */
		layout = new GroupLayout(contentPanel);
		layout.setAutoCreateGaps(true);
		contentPanel.setLayout(layout);
		// The container gap before each section panel indents it to the right of its bold heading,
		// while the labels stay at the leading edge.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(topBoldTextLabel)
				.addComponent(automaticConfigurationLabel)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(automaticTaskPanelPanel))
				.addComponent(manualConfigurationLabel)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(manualTaskPanelPanel)));

		// Vertical order: prompt, automatic heading, automatic section, manual heading, manual
		// section.
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(topBoldTextLabel)
				.addComponent(automaticConfigurationLabel)
				.addComponent(automaticTaskPanelPanel)
				.addComponent(manualConfigurationLabel)
				.addComponent(manualTaskPanelPanel));

		/*
		 * Initialize the dialog state.
		 */
		setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
		// The content panel is installed only after its layout is complete.
		setContentPanel(contentPanel);
	}

	/**
	 * Launches the task for the selected option.
	 */
	public void performCommitAction()
	{
		// Checks run in a fixed order and stop at the first selected button; all buttons share one
		// ButtonGroup, so at most one task is started.
		if (m_VolumeGroupsRadioButton.isSelected())
		{
			new AutoConfigWizard(getOwner(), m_StorageArrayFacade, m_HelpBroker).setVisible(true);
		}
		else if (m_DiskPoolsRadioButton.isSelected())
		{
			// Uses the stored MainFrame rather than getOwner(), and passes true to the launcher.
			new DiskPoolAutoDetectLauncher(m_Parent, m_StorageArrayFacade, m_HelpBroker, true).performAutoDetect();
		}
		else if (m_CreateVolumeGroupButtonPanel.mi_Button.isSelected())
		{
			// The synthetic ACTION_PERFORMED event has this dialog as its source and a fixed
			// command string.
			m_CreateVolumeGroupAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Create Volume Group"));
		}
		else if (m_CreateFlashCacheButtonPanel.mi_Button.isSelected())
		{
			// The flash cache dialog is opened through its static showDialog method, owned by this
			// dialog's owner.
			CreateReadFlashCacheDialog.showDialog(this.getOwner(), m_StorageArrayFacade, m_HelpBroker);
		}
		else if (m_CreateDiskPoolsButtonPanel.mi_Button.isSelected())
		{
			m_CreateDiskPoolAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Create Disk Pool"));
		}
		else if (m_ConfigureHotSpareButtonPanel.mi_Button.isSelected())
		{
			// The hot spare dialog gets the selection event captured when this dialog was built.
			new HotSpareOptionsDialog(getOwner(), m_StorageArrayFacade, m_CurrentSelection, m_HelpBroker).setVisible(true);
		}
	}

	/**
	 * Checks if Flash cache can be created on the selected SA
	 *
	 * @param theStorageArrayInfo
	 * @return <code>true</code> if Flash cache can be created.
	 */
	private boolean isFlashCacheAvailable(StorageArrayInfo theStorageArrayInfo)
	{
		// Conditions are checked left to right and stop at the first false one, so the null check
		// guards the length read. For example, a valid config, an empty flash cache info array and
		// two free SSD drives give true; an info array of length 1, a null array, or no free SSD
		// drives give false.
		boolean isFlashCacheAvailable = false;
		if (isValidSystemConfigForSSDCache(theStorageArrayInfo) &&
				theStorageArrayInfo.getFlashCacheInfo() != null &&
				theStorageArrayInfo.getFlashCacheInfo().length == 0 &&
				SamUtilities.getAllSSDFreeDrives(theStorageArrayInfo).length > 0)
		{
			isFlashCacheAvailable = true;
		}

		return isFlashCacheAvailable;
	}

	/**
	 * Checks if the SA satisfies the system config requirements for Flash cache
	 * 
	 * @param theStorageArrayInfo
	 * @return <code>true</code> if the SA satisfies the system config
	 */
	private boolean isValidSystemConfigForSSDCache(StorageArrayInfo theStorageArrayInfo)
	{
		// A missing feature view for feature 47 counts as compliant; otherwise the feature must be
		// fully compliant. In both cases the array's invalid-system-config flag must be false.
		FeatureView feature = theStorageArrayInfo.getFeatureView(47);

		return (feature == null || feature.isFullyCompliant()) &&
		!theStorageArrayInfo.getInvalidSystemConfig();
	}
}
