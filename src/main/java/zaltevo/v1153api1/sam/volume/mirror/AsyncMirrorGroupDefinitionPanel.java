package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.ProgressiveDisclosure;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.TargetPortal;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * UI class for binding GUI and logic model. This class is where a mirror group
 * can be created
 */
public class AsyncMirrorGroupDefinitionPanel extends JPanel implements
		ActionListener, PropertyChangeListener {

	private static final int INPUT_COMPONENT_WIDTH = 300;

	/**
	 * This constant defines the default number of connectivity interfaces
	 * created between the master array and the secondary array.
	 */
	private static final int SINGLE_CONNECTIVITY_INTERFACE = 1;

	private static final TraceComponent TRACE_COMPONENT = Trace
			.getComponent(122);

	/** Name of the asynchronous mirror group, updated directly by ui */
	private UserAssignedLabel m_AsyncMirrorGroupLabel;

	/** Async mirror group synchronization interval, in minutes */
	private int m_SyncIntervalInMinutes;

	/** Async mirror group synchronization alert threshold, in minutes */
	private int m_SyncWarningThresholdInMinutes;

	/**
	 * Async mirror group recovery point alert threshold, in minutes, aka 'aged'
	 * limit
	 */
	private int m_RecoveryWarningThresholdInMinutes;

	/** Async mirror group repository utilization percentage */
	private int m_RepositoryWarningThresholdPercentage;

	/** current selected remote array */
	private DeviceCoupler m_RemoteDeviceCoupler;

	/** current selected remote array accessId */
	private byte[] m_RemoteAccessID;

	/** current selected remote connection type */
	private IOInterfaceType m_IOInterfaceType;

	/** Target portals for iSCSI interface */
	private List<TargetPortal> m_TargetPortalsForIscsiPorts;

	/**
	 * Facade to run management operations, including create, read, and update
	 * workflows
	 */
	private StorageArrayFacade m_Facade;
	/**
	 * A HelpBroker for the inline help link which is displayed on the card.
	 */
	private HelpBroker m_HelpBroker;
	/** ComboBox model for selecting target mirror array */
	private DefaultComboBoxModel m_RemoteArrayDataModel;
	
	private List<RemoteArrayWrapper> m_RemoteArrayWrapperlist;
	/** Name field */
	private JTextField m_GroupNameField;
	/** Remote Array List widet which is used to hold all remote arrays */
	private JComboBox m_RemoteStorageArraySelector;
	/** Active connection type list */
	private JComboBox m_ConnectionTypeSelector;
	/**
	 * Title for the connection type input
	 */
	private JLabel m_ConnectionTypeInputTitle;
	/**
	 * Only used for display connection type items if there is only one active
	 * connectivity type
	 */
	private JLabel m_ConnectionTypeLabel;

	/**
	 * Panel holding components related with sync interval settings: manual
	 * synchronization mode, automatic mode, and custom interval
	 */
	private JPanel m_SyncIntervalMethodPanel;

	/**
	 * Panel holding all the warning thresholds: sync warning thresholds,
	 * recovery point thresholds, and repository thresholds
	 */
	private JPanel m_WarningThresholdPanel;

	/**
	 * Panel holding all the components needed for Advanced options view.
	 */
	private JPanel m_AdvancedOptionPanel;

	/**
	 * Panel holds synchronize settings widgets
	 */
	private JPanel m_SyncSettingsPanel;

	/** Mode selector: manual mode */
	private JRadioButton m_ManualSyncOption;
	/** Mode selector: automatic mode */
	private JRadioButton m_AutoCustomSyncOption;
	/** Time editor for custom sync interval */
	private TimeIntervalSelectorPanel m_CustomSyncIntervalPanel;
	/** Time editor for sync warning threshold */
	private TimeIntervalSelectorPanel m_SyncWarnTimeIntervalPanel;
	/** Time editor for recovery point age warning threshold */
	private TimeIntervalSelectorPanel m_RecoveryPointTimeIntervalPanel;
	/** Percentage editor for repository utilization percentage */
	private PercentageSelectorPanel m_RepositoryWarningThresholdPanel;

	/**
	 * Constructor
	 * 
	 * @param facade
	 * @param helpBroker
	 */
	public AsyncMirrorGroupDefinitionPanel(StorageArrayFacade facade,
			HelpBroker helpBroker) {

		m_HelpBroker = helpBroker;
		m_Facade = facade;
		//initialize remote array data model
		m_RemoteArrayWrapperlist = getRemoteArrayWrappers();
		initializeComponents();
	}

	/**
	 * Checks whether it is valid for clients to advance to the next step in the
	 * wizard
	 * 
	 * @return True if it is valid to advance to the next step, false if advance
	 *         should be disabled
	 */
	public boolean isDataValid() {

		boolean isDataValid = true;
		MessagePanel messagePanel = null;
		int minSyncIntervalValue = MirrorUtils
				.getMinimumSyncIntervalInMinutes(m_Facade.getStorageArrayInfo());
		// check group name, the function pop up a error dialog if validation
		// check failed
		if (!Utilities.isNameValid(m_GroupNameField.getText())) {
			TRACE_COMPONENT
					.println(Level.WARNING,
							"AsyncMirrorGroupDefinitionPanel:isDataValid()create async mirror group, name validation failed.");
			messagePanel = new MessagePanel(Resource
					.getString("INVALID_NAME_ERROR"), Resource
					.getString("INVALID_NAME"), 3,
					DialogPanel.ButtonOption.OK);
			isDataValid = false;
			messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
			messagePanel.showDialog(
					SwingUtilities.getWindowAncestor(AsyncMirrorGroupDefinitionPanel.this),
					true);
		}

		else if (m_RemoteStorageArraySelector.getItemCount() == 0)
		{
			TRACE_COMPONENT
					.println(Level.WARNING,
							"AsyncMirrorGroupDefinitionPanel:isDataValid()" +
							"async mirror group create pre-check failed." +
							"No eligible remote storage system found");
			isDataValid =false;
		}

		else if (m_SyncIntervalInMinutes < minSyncIntervalValue
				&& m_CustomSyncIntervalPanel.isEnabled() == true) {
			TRACE_COMPONENT.println(Level.WARNING,
					"AsyncMirrorGroupDefinitionPanel:isDataValid()"
							+ "sync interval is less than minimum interval supported.");
			messagePanel = new MessagePanel(
					Resource.getString("INVALID_SYNC_INTERVAL_TITLE"),
					MessageFormat.format(
							Resource.getString("INVALID_SYNC_INTERVAL_MSG"),
							minSyncIntervalValue),
					4, DialogPanel.ButtonOption.OK);
			isDataValid = false;
			messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
			messagePanel.showDialog(
					SwingUtilities.getWindowAncestor(AsyncMirrorGroupDefinitionPanel.this),
					true);
		}

		// All data is good!
		return isDataValid;
	}


	/*
	 * Event handler for synchronization method, remote array and connection
	 * type selectors
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		// update sync mode and sync interval based on selected option
		if (event.getSource() == m_ManualSyncOption) {
			setAutomaticSynchronizationMode(false);
			// set sync interval to 0 for manual sync mode
			m_SyncIntervalInMinutes = 0;
		} else if (event.getSource() == m_AutoCustomSyncOption) {
			setAutomaticSynchronizationMode(true);
			// update sync interval
			m_SyncIntervalInMinutes = m_CustomSyncIntervalPanel
					.getTimeIntervalInMinutes();
		}
		//if re selection occurs on remote array ,we need
		//update access id(used in create method),target portals(used in create method)
		//and connection types
		else if (event.getSource() == m_RemoteStorageArraySelector)
		{
			updateRemoteArraySelection(
					(RemoteArrayWrapper) m_RemoteStorageArraySelector.getSelectedItem());
			refreshConnectionTypes();
		}
		//if re selection occurs on connection type ,we need
		//update access id(used in create method),target portals(used in create method)
		else if (event.getSource() == m_ConnectionTypeSelector)
		{
			TargetInterfaceTypeWrapper wrapper =
				(TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem();
			updateConnectionTypeSelection(wrapper);
		}

	}

	/*
	 * Event handler for propery change
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("INTERVAL CHANGE")) {

			if (evt.getSource() == m_CustomSyncIntervalPanel) {
				int interval = (Integer) evt.getNewValue();
				m_SyncIntervalInMinutes = interval;
			} else if (evt.getSource() == m_RecoveryPointTimeIntervalPanel) {
				int interval = (Integer) evt.getNewValue();
				m_RecoveryWarningThresholdInMinutes = interval;
			} else if (evt.getSource() == m_SyncWarnTimeIntervalPanel) {
				int interval = (Integer) evt.getNewValue();
				m_SyncWarningThresholdInMinutes = interval;
			}
		}
	}

	/**
	 * Returns the asynchronous mirror group name that is entered through the
	 * UI.
	 */
	public String getMirrorGroupAssignedName() {
		return UnicodeTranslator.getString(m_AsyncMirrorGroupLabel.getValue());
	}
	/**
	 * Returns currently selected remote array.
	 */
	public RemoteArrayWrapper getSelectedRemoteArray()
	{
		return (RemoteArrayWrapper)m_RemoteStorageArraySelector.getSelectedItem();
	}
	/**
	 * Submits the creation of the asynchronous mirror group to the facade,
	 * using the selected remote array and connection type.
	 */
	public void performMirrorGroupCreation()
			throws ManagementOperationFailedException {
		//retrieve remote password service
		RemotePasswordService remoteTargetService = 
			(RemotePasswordService)m_Facade.getServiceBroker()
				.getServiceForDevice("PasswordService", m_RemoteDeviceCoupler);
		//get remote array password string
		String passwordString = remoteTargetService.getPasswordString();
		((ServiceBrokerSupport)m_RemoteDeviceCoupler).getDeviceName();
		//password entry for the remote array, its dialog is parented to this
		//panel's window
		PasswordEntry remotePasswordEntry = 
			m_Facade.getRemoteArrayPasswordEntry(m_RemoteDeviceCoupler,false);
		remotePasswordEntry.setParentForPasswordDialog(
				SwingUtilities.getWindowAncestor(AsyncMirrorGroupDefinitionPanel.this));
		
		// 2 = FC, 5 = iSCSI
		if(m_IOInterfaceType.getValue() == IOInterfaceType.IO_IF_FC)
		{
			m_Facade.createAsyncMirrorGroup(
				m_RemoteDeviceCoupler,
				m_RemoteAccessID,
				m_AsyncMirrorGroupLabel,
				m_SyncIntervalInMinutes,
				m_SyncWarningThresholdInMinutes,
				m_RecoveryWarningThresholdInMinutes,
				m_RepositoryWarningThresholdPercentage,
				passwordString,
				remotePasswordEntry);
		}
		
		else if(m_IOInterfaceType.getValue() == IOInterfaceType.IO_IF_ISCSI)
		{
			m_Facade.createAsyncMirrorGroup(
				m_RemoteDeviceCoupler,
				m_RemoteAccessID,
				m_TargetPortalsForIscsiPorts,
				m_AsyncMirrorGroupLabel,
				m_SyncIntervalInMinutes,
				m_SyncWarningThresholdInMinutes,
				m_RecoveryWarningThresholdInMinutes,
				m_RepositoryWarningThresholdPercentage,
				passwordString,
				remotePasswordEntry);
		}
		
		else
		{
			TRACE_COMPONENT
			.println(Level.SEVERE,
					"AsyncMirrorGroupDefinitionPanel:performMirrorGroupCreation" +
					"Unsuppported connectivity type is found, mirror group creation failed");
			return;
		}
			
		TRACE_COMPONENT.println(Level.INFO,
				"AsyncMirrorGroupDefinitionPanel:performMirrorGroupCreation"
						+ "mirror group creation command is submitted to the facade.");
	}
	/**
	 * Intialize card components
	 */
	private void initializeComponents() 
	{
		// Introduction text
		JLabel cardIntroductionTitle = new JLabel(
				Resource.getString("ASYNC_MIRROR_GROUP_DEFINITION_CARD_INTRO_TITLE"));
		// Icon
		JLabel cardImage = new JLabel(
				Resource.getIcon("ICON_ARVM_MIRROR_GROUP_CREATE"));
		// Help link
		QuickHelpButton preStepHelpLinkButton = new QuickHelpButton(
				Resource.getString("ASYNC_MIRROR_GROUP_CREATION_PREREQ_QUESTION"), 
				"GUID-243243F3-7FA3-4EB5-9412-20C0AE1D9097",									// Map ID
				m_HelpBroker);
		// The help link button should have no border.
		preStepHelpLinkButton.setBorder(BorderFactory.createEmptyBorder());
		// Input fields
		// 1. Group name
		JLabel groupNameInputTitle = new JLabel(
				Resource.getString("ASYNC_MIRROR_GROUP_NAME_INPUT_TITLE"));
		QuickHelpLabel mirrorGroupNameQuickHelp = new QuickHelpLabel(
				Resource.getString("NAME_FORMAT_QUICK_HELP"));
		// The maximum length supported is 30 characters
		m_GroupNameField = new JTextField();
		m_GroupNameField.setDocument(new FixedLengthDocument(30));
		m_GroupNameField.setColumns(30);
		m_GroupNameField.setText(getDefaultAMGName());
		setMirrorGroupNameToModel();
		// Disp Mnemonic and label for
		groupNameInputTitle.setLabelFor(m_GroupNameField);
		groupNameInputTitle.setDisplayedMnemonic(Resource
				.getChar("ASYNC_MIRROR_GROUP_NAME_INPUT_TITLE_MNEMONIC"));
		m_GroupNameField.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent caretEvent) {
				setMirrorGroupNameToModel();
			}
		});		
		// 2. Mirror array selector
		JLabel remoteStorageArrayInputTitle = new JLabel(Resource
				.getString("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_INPUT_TITLE"));
		remoteStorageArrayInputTitle.setDisplayedMnemonic(Resource
				.getChar("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_INPUT_TITLE_MNEMONIC"));
		QuickHelpLabel remoteArrayListQuickHelp = new QuickHelpLabel(
				Resource
						.getString("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_QUICKHELP_TEXT"));

		m_RemoteStorageArraySelector = new JComboBox();
		remoteStorageArrayInputTitle
				.setLabelFor(m_RemoteStorageArraySelector);
				m_RemoteArrayDataModel = new DefaultComboBoxModel();
		// add all selectable items into it
		for(RemoteArrayWrapper warapper : m_RemoteArrayWrapperlist)
		{
			m_RemoteArrayDataModel.addElement(warapper);
		}
		
		m_RemoteStorageArraySelector.setModel(m_RemoteArrayDataModel);
		m_RemoteStorageArraySelector.addActionListener(this);
		// 3. Connection type
		m_ConnectionTypeInputTitle = new JLabel(
				Resource
						.getString("ASYNC_MIRROR_GROUP_CONNECTION_INPUT_TYPE_TITLE"));
		m_ConnectionTypeInputTitle.setDisplayedMnemonic(Resource
				.getChar("ASYNC_MIRROR_GROUP_CONNECTION_INPUT_TYPE_TITLE_MNEMONIC"));
		// Only used for display connection type if there is only one active
		// connectivity type
		m_ConnectionTypeLabel = new JLabel();
		// Accessibility
		m_ConnectionTypeLabel.setFocusable(true);
		// Only used for display connection type if there is more than one
		// active
		// connectivity type
		m_ConnectionTypeSelector = new JComboBox();
		m_ConnectionTypeInputTitle.setLabelFor(m_ConnectionTypeSelector);
		m_ConnectionTypeSelector.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Save the selected connection type
				updateConnectionTypeSelection(
						(TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem());
			}
		});

		// Holds the advanced options
		m_AdvancedOptionPanel = new JPanel();

		// Layout setup
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addComponent(cardImage,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(12)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																GroupLayout.Alignment.LEADING,
																layout
																		.createSequentialGroup()
																		.addComponent(
																				m_ConnectionTypeInputTitle)
																		.addGap(
																				6)
																		.addComponent(
																				m_ConnectionTypeLabel))
														.addGroup(
																GroupLayout.Alignment.LEADING,
																layout
																		.createSequentialGroup()
																		.addComponent(
																				remoteStorageArrayInputTitle)
																		.addGap(
																				6)
																		.addComponent(
																				remoteArrayListQuickHelp))
														.addComponent(
																cardIntroductionTitle,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																preStepHelpLinkButton,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																GroupLayout.Alignment.LEADING,
																layout
																.createSequentialGroup()
																.addComponent(
																		groupNameInputTitle)
														.addGap(6)
														.addComponent(
																		mirrorGroupNameQuickHelp))
														.addComponent(
																m_RemoteStorageArraySelector,
																GroupLayout.Alignment.LEADING,
																GroupLayout.PREFERRED_SIZE,
																INPUT_COMPONENT_WIDTH,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																m_GroupNameField,
																GroupLayout.Alignment.LEADING,
																GroupLayout.PREFERRED_SIZE,
																INPUT_COMPONENT_WIDTH,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																m_ConnectionTypeSelector,
																GroupLayout.PREFERRED_SIZE,
																150,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																m_AdvancedOptionPanel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))));

		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(cardImage, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGroup(
								GroupLayout.Alignment.LEADING,
								layout
										.createSequentialGroup()
										.addComponent(cardIntroductionTitle)
										.addGap(6)
										.addComponent(preStepHelpLinkButton,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(6)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																groupNameInputTitle)
														.addComponent(
																mirrorGroupNameQuickHelp))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(m_GroupNameField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(6)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																remoteStorageArrayInputTitle)
														.addComponent(
																remoteArrayListQuickHelp))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												m_RemoteStorageArraySelector,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(6)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																m_ConnectionTypeInputTitle)
														.addComponent(
																m_ConnectionTypeLabel))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												m_ConnectionTypeSelector,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(6)
										.addComponent(
												m_AdvancedOptionPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));

		// Add the advanced panels
		initializeAdvancedComponents();

		// update remote array selection and connection type selection.
		// Show/hide connection type if active multiple connectivity
		// type.
		updateRemoteArraySelection((RemoteArrayWrapper) m_RemoteStorageArraySelector
				.getSelectedItem());
		refreshConnectionTypes();
		// update connectivity type selection
		updateConnectionTypeSelection((TargetInterfaceTypeWrapper) m_ConnectionTypeSelector
				.getSelectedItem());
		m_ConnectionTypeLabel.setVisible(true);

		// Set the sync interval to manual mode
		setAutomaticSynchronizationMode(false);

	}

	/**
	 * Intialize the advanced option panel
	 */
	private void initializeAdvancedComponents() 
	{
		// Synchronization settings panel
		m_SyncSettingsPanel = new JPanel();
		m_SyncSettingsPanel.setBorder(BorderFactory.createEmptyBorder());
		initalizeSyncIntervalSettingsPanel();
		initializeWarningThresholdPanel();
		GroupLayout layout = new GroupLayout(m_SyncSettingsPanel);
		m_SyncSettingsPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createSequentialGroup().addGap(12)
				.addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addComponent(
								m_WarningThresholdPanel,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(m_SyncIntervalMethodPanel,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(m_SyncIntervalMethodPanel,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addPreferredGap(
						LayoutStyle.ComponentPlacement.UNRELATED,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(m_WarningThresholdPanel,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));

		ProgressiveDisclosure synSettingsDisclosure = new ProgressiveDisclosure(
				Resource.getString("ADVANCED_OPTION_SHOW_CAPTION"), Resource
						.getChar("SYNC_SETTINGS_VIEW_MNEMONIC"), Resource
						.getString("ADVANCED_OPTION_HIDE_CAPTION"), Resource
						.getChar("SYNC_SETTINGS_HIDE_MNEMONIC"),
				m_SyncSettingsPanel);

		// Advanced settings panel
		layout = new GroupLayout(m_AdvancedOptionPanel);
		m_AdvancedOptionPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(
				synSettingsDisclosure, GroupLayout.DEFAULT_SIZE,
				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout
				.setVerticalGroup(layout.createSequentialGroup().addComponent(
						synSettingsDisclosure, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

	}

	/**
	 * Initialize warning threshold panel
	 */
	private void initializeWarningThresholdPanel() {

		// get storage array
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		m_WarningThresholdPanel = new JPanel();
		JLabel thresholdTitle = new JLabel(Resource
				.getString("THRESHOLDS_TITLE"));
		thresholdTitle.setLabelFor(m_WarningThresholdPanel);
		m_SyncWarnTimeIntervalPanel = new TimeIntervalSelectorPanel(
				MirrorUtils
						.getDefaultSyncCompletionTimeAlertThresholdInMinutes(storageArrayInfo),
				Resource.getString("SYNC_WARNING_THRESHOLD_TITLE"), Resource
						.getString("SYNC_WARNING_THRESHOLD_QUICK_HELP"),
				Resource
						.getChar("SYNC_WARNING_THRESHOLD_INTERVAL_MNEMONIC"));

		m_RecoveryPointTimeIntervalPanel = new TimeIntervalSelectorPanel(
				MirrorUtils
						.getDefaultRecoveryPointAgeAlertThresholdInMinutes(storageArrayInfo),
				Resource
						.getString("RECOVERY_POINT_WARNING_THRESHOLD_TITLE"),
				Resource
						.getString("RECOVERY_POINT_WARNING_THRESHOLD_QUICK_HELP"),
				Resource
						.getChar("RECOVERY_POINT_WARNING_THRESHOLD_INTERVAL_MNEMONIC"));

		m_RepositoryWarningThresholdPanel = new PercentageSelectorPanel(
				MirrorUtils
						.getDefaultRepositoryUtilizationWarningThreshold(storageArrayInfo),
				Resource.getString("REPOSITORY_WARNING_THRESHOLD_TITLE"),
				Resource
						.getString("REPOSITORY_WARNING_THRESHOLD_SUFFIX_TITLE"),
				Resource
						.getString("REPOSITORY_WARNING_THRESHOLD_QUICK_HELP"),
				Resource.getChar("REPOSITORY_WARNING_THRESHOLD_MNEMONIC"));		

		m_SyncWarnTimeIntervalPanel.addPropertyChangeListener(
				"INTERVAL CHANGE", this);
		m_RecoveryPointTimeIntervalPanel
				.addPropertyChangeListener(
						"INTERVAL CHANGE",
						this);
		m_RepositoryWarningThresholdPercentage = m_RepositoryWarningThresholdPanel.getPercentage();
		m_RepositoryWarningThresholdPanel.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {
				m_RepositoryWarningThresholdPercentage = ((SpinBox)e.getSource()).getValue();
			}
		});
		
		// Layout setup
		GroupLayout layout = new GroupLayout(m_WarningThresholdPanel);
		m_WarningThresholdPanel.setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(thresholdTitle,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(m_SyncWarnTimeIntervalPanel,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(m_RecoveryPointTimeIntervalPanel,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(m_RepositoryWarningThresholdPanel,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE));
		layout
				.setVerticalGroup(layout
						.createSequentialGroup()
						.addComponent(thresholdTitle,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(6)
						.addComponent(m_SyncWarnTimeIntervalPanel,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(6)
						.addComponent(m_RecoveryPointTimeIntervalPanel,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(6)
						.addComponent(m_RepositoryWarningThresholdPanel,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE));
	}

	/**
	 * Intialize sync interval setting panel
	 * 
	 */
	private void initalizeSyncIntervalSettingsPanel() {
		m_SyncIntervalMethodPanel = new JPanel();
		ButtonGroup syncButtonGroup = new ButtonGroup();
		// Set mnemonics
		m_ManualSyncOption = new JRadioButton(Resource
				.getString("SYNC_INTERVAL_METHOD_MANUAL"), true);
		m_ManualSyncOption.setMnemonic(Resource
				.getChar("SYNC_INTERVAL_METHOD_MANUAL_MNEMONIC"));
		m_AutoCustomSyncOption = new JRadioButton(Resource
				.getString("SYNC_INTERVAL_METHOD_CUSTOM"));
		m_AutoCustomSyncOption.setMnemonic(Resource
				.getChar("SYNC_INTERVAL_METHOD_CUSTOM_MNEMONIC"));
		syncButtonGroup.add(m_ManualSyncOption);
		syncButtonGroup.add(m_AutoCustomSyncOption);
		m_ManualSyncOption.addActionListener(this);
		m_AutoCustomSyncOption.addActionListener(this);
		JLabel syncIntervalMethodTitle = new JLabel(Resource
				.getString("ASYNC_MIRROR_GROUP_SYNC_INTERVAL_METHOD_TITLE"));
		syncIntervalMethodTitle.setLabelFor(m_SyncIntervalMethodPanel);
		QuickHelpLabel syncMethodQuickHelp = new QuickHelpLabel(Resource
				.getString("SYNC_INTERVAL_METHOD_QUICK_HELP"));
		m_CustomSyncIntervalPanel = new TimeIntervalSelectorPanel(MirrorUtils
				.getDefaultSyncIntervalInMinutes(m_Facade.getStorageArrayInfo()));

		// Start this as disabled . enable it only when custom radio button is
		// selected
		m_CustomSyncIntervalPanel.setEnabled(false);
		m_CustomSyncIntervalPanel.addPropertyChangeListener(
				"INTERVAL CHANGE", this);

		// Layout setup
		GroupLayout layout = new GroupLayout(m_SyncIntervalMethodPanel);
		m_SyncIntervalMethodPanel.setLayout(layout);
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGap(18)
						.addGroup(
								layout
										.createSequentialGroup()
										.addComponent(
												syncIntervalMethodTitle,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(6)
										.addComponent(syncMethodQuickHelp,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
						.addComponent(m_ManualSyncOption)
						.addComponent(m_AutoCustomSyncOption)
						.addGroup(
								layout
										.createSequentialGroup()
										.addGap(18)
										.addComponent(
												m_CustomSyncIntervalPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																syncIntervalMethodTitle,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																syncMethodQuickHelp,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(6)
										.addComponent(m_ManualSyncOption)
										.addComponent(m_AutoCustomSyncOption)
										.addComponent(m_CustomSyncIntervalPanel,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));
	}

	/**
	 * Sets the visibility flag of the advanced option panels.
	 * 
	 * @param makeVisible
	 */
	private void setAdvancedPaneVisible(boolean makeVisible) {
		
		m_SyncSettingsPanel.setVisible(makeVisible);
		m_SyncIntervalMethodPanel.setVisible(makeVisible);
		m_WarningThresholdPanel.setVisible(makeVisible);
	}

	/**
	 * Update remote array selection, required info when iterating remote array
	 * connection type in creation. call back method get excuted when selecting
	 * different remote array from remote array selector
	 * 
	 * @param remoteArrayWrapper
	 */
	private void updateRemoteArraySelection(RemoteArrayWrapper remoteArrayWrapper) 
	{
		if (remoteArrayWrapper != null) {
			// get remote array device coupler
			m_RemoteDeviceCoupler = remoteArrayWrapper.getRemoteDeviceCoupler();
		} else {
			m_RemoteDeviceCoupler = null;
			TRACE_COMPONENT.println(Level.WARNING,
					"AsyncMirrorGroupDefinitionPanel:updateRemoteArraySelection","null remote array wrapper is found");
		}
	}

	/**
	 * Update connection type selection. call back method get excuted when
	 * selecting different connection type from connection type selector
	 * 
	 * @param typeWrapper
	 */
	private void updateConnectionTypeSelection(TargetInterfaceTypeWrapper typeWrapper) 
	{
		int ioInterfaceType = 0;
		// get selected remote array
		RemoteArrayWrapper remoteArrayWrapper = (RemoteArrayWrapper) m_RemoteStorageArraySelector
				.getSelectedItem();
		
		if(typeWrapper == null)
		{
			//log and do nothing
			TRACE_COMPONENT.println(Level.WARNING,
					"AsyncMirrorGroupDefinitionPanel:updateConnectionTypeSelection","null target interface type is found");
			return;
		}
		
		if(typeWrapper.getInterfaceType() == RemoteTargetService.TargetInterfaceType.FC)
		{
			ioInterfaceType = 2;
		}
		
		else if(typeWrapper.getInterfaceType() == RemoteTargetService.TargetInterfaceType.ISCSI)
		{
			ioInterfaceType = 5;
			m_TargetPortalsForIscsiPorts = remoteArrayWrapper.getTargetPortalsForIscsiPorts();
		}
		if (m_IOInterfaceType == null) 
		{
			// create new IO interface type if it is null
			m_IOInterfaceType = new IOInterfaceType(ioInterfaceType);
		} else {
			m_IOInterfaceType.setValue(ioInterfaceType);
		}
		
		//update remote array access id
		m_RemoteAccessID = remoteArrayWrapper.getRemoteAccessID(typeWrapper);
	}

	/**
	 * Defines the mirror group name based on values entered through the UI.
	 */
	private void setMirrorGroupNameToModel() {
		String name = m_GroupNameField.getText();
		if (!name.isEmpty()) {
			UserAssignedLabel label = new UserAssignedLabel();
			label.setValue(UnicodeTranslator.getBytes(name));
			m_AsyncMirrorGroupLabel = label;
		}
	}

	/**
	 * Refresh all available connectivity type based on current target array
	 * selection.
	 */
	private void refreshConnectionTypes() {
		// first clear connection type item
		m_ConnectionTypeSelector.removeAllItems();
		RemoteArrayWrapper wrapper = (RemoteArrayWrapper) m_RemoteStorageArraySelector
				.getSelectedItem();
		if (wrapper == null)
		{
			// if no remote array is selected, print tracing and return
			TRACE_COMPONENT.println(Level.WARNING,
					"AsyncMirrorGroupDefinitionPanel:refreshConnectionTypes()"
							+ "No remote array is available for select.");
			return;
		}
		
		// add all selectable items into it
		for (RemoteTargetService.TargetInterfaceType type : wrapper.getCompatibleTargetInterfaceTypes(false)) 
		{
			TargetInterfaceTypeWrapper typeWrapper = 
				new TargetInterfaceTypeWrapper(type);
			m_ConnectionTypeSelector.addItem(typeWrapper);
		}

		// If only one connectivity type create a label for that type instead of
		// a read only combo box
		if (m_ConnectionTypeSelector.getItemCount() == 1) {
			String selectedConnectivityType = m_ConnectionTypeSelector
					.getItemAt(0).toString();
			m_ConnectionTypeLabel.setText(selectedConnectivityType);
			m_ConnectionTypeLabel.getAccessibleContext().setAccessibleName(
					m_ConnectionTypeInputTitle.getText()
							+ selectedConnectivityType);
			updateConnectionTypeSelection(
					(TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getItemAt(0));
			m_ConnectionTypeSelector.setVisible(false);
			m_ConnectionTypeLabel.setVisible(true);
		} else {
			// otherwise if multiple connectivity types, show the drop down
			// selector ui
			m_ConnectionTypeSelector.setVisible(true);
			m_ConnectionTypeLabel.setVisible(false);
		}
	}

	/**
	 * Return the default name of the AMG: the AMG suffix followed by the
	 * smallest number, starting at one, that no existing group uses.
	 */
	private String getDefaultAMGName() {
		AsyncMirrorGroupInfo amgInfos[] = m_Facade.getStorageArrayInfo()
				.getAllAsyncMirrorGroups();
		int i = 1;
		while (true) {
			String name = Resource.getString("AMG_SUFFIX")
					+ Integer.toString(i);
			boolean nameExists = false;
			for (int j = 0; j < amgInfos.length; j++) {
				if (name.equals(amgInfos[j].getUserAssignedLabel())) {
					nameExists = true;
					break;
				}
			}
			if (!nameExists) {
				return name;
			}
			i++;
		}
	}
	
	private List<RemoteArrayWrapper> getRemoteArrayWrappers()
	{
		List<RemoteArrayWrapper> remoteArrayWrapperlist =
			new ArrayList<RemoteArrayWrapper>();
		
		DeviceCoupler[] deviceCouplers = SamUtilities.getRemoteArrayDeviceCouplers(m_Facade);
		
		for(DeviceCoupler coupler : deviceCouplers)
		{
			RemoteArrayWrapper wrapper = 
				new RemoteArrayWrapper(coupler, m_Facade);
			
			//if target array contains active connectivity types and the remote 
			//array is responsive, the it will be added as selectable entry
			RemoteTargetService.TargetInterfaceType[] targetInterfaceType = 
				wrapper.getCompatibleTargetInterfaceTypes(false);
			
			if (targetInterfaceType == null || targetInterfaceType.length == 0 ||
					!wrapper.isResponsive())
			{
				continue; /* Next device coupler */
			}

			remoteArrayWrapperlist.add(wrapper);
		}
		
		return remoteArrayWrapperlist;
	}
	
	/**
	 * Enable/disable automatic synchronization mode :custom sync interval,sync
	 * warnning thresholds, recovery point thresholds
	 * 
	 * @param isEnabled
	 */
	private void setAutomaticSynchronizationMode(boolean isEnabled) 
	{
		m_CustomSyncIntervalPanel.setEnabled(isEnabled);
		m_SyncWarnTimeIntervalPanel.setEnabled(isEnabled);
		m_RecoveryPointTimeIntervalPanel.setEnabled(isEnabled);

		// update warning thresholds if enabling automatic synchronization mode
		if (isEnabled) 
		{
			m_SyncWarningThresholdInMinutes = m_SyncWarnTimeIntervalPanel
					.getTimeIntervalInMinutes();
			m_RecoveryWarningThresholdInMinutes = m_RecoveryPointTimeIntervalPanel
					.getTimeIntervalInMinutes();
		} else 
		{
			// Clear warning thresholds if disabling automatic
			// synchronization mode
			m_SyncWarningThresholdInMinutes = 0;
			m_RecoveryWarningThresholdInMinutes = 0;
		}
	}
}
