/*
 * Collects and validates the settings for a new asynchronous mirror group on the local storage
 * array, then asks the facade to create it. The constructor first gathers the responsive remote
 * arrays that share a connection type with the local one, and then builds the form around that
 * list. Swing listeners copy each user choice into the m_ fields as it happens: name label, remote
 * device coupler, interface type, access ID, iSCSI portals, sync interval and thresholds. The
 * caller is expected to run isDataValid and, when it returns true, call
 * performMirrorGroupCreation, which sends those fields to the facade.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.PasswordEnter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.TargetPortal;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

import java.awt.Insets;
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * panel where user can input the information that is required to create an async mirror group
 */
public class AsyncMirrorGroupDefinitionPanel
    extends JPanel
    implements ActionListener, PropertyChangeListener
    {
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent (122);
    
    // private members
    private static final int SINGLE_CONNECTIVITY_INTERFACE = 1;
    /**
     * Fixed preferred width in pixels of the group name field and the remote array selector in the
     * main layout; the connection type selector uses its own width of 150.
     */
    private static final int INPUT_COMPONENT_WIDTH = 300;
    
    // fields that are needed for mirror group creation
    private UserAssignedLabel m_AsyncMirrorGroupLabel;
    /**
     * Zero stands for manual synchronization: actionPerformed sets it to 0 when the manual option
     * is chosen. In custom mode it holds the minutes shown by m_CustomSyncIntervalPanel.
     */
    private int m_SyncIntervalInMinutes;
    /**
     * Both thresholds are forced to 0 in manual mode by setAutomaticSynchronizationMode; in custom
     * mode they follow their time interval panels through propertyChange.
     */
    private int m_SyncWarningThresholdInMinutes;
    private int m_RecoveryWarningThresholdInMinutes;
    /**
     * Seeded from the repository panel's default percentage when the panel is built, then kept
     * current by that panel's change listener.
     */
    private int m_RepositoryWarningThresholdPercentage;
    /**
     * Coupler of the remote array currently selected in the combo box, or null when no remote
     * array is eligible. performMirrorGroupCreation also casts it to ServiceBrokerSupport to read
     * the device name.
     */
    private DeviceCoupler m_RemoteDeviceCoupler;
    /**
     * Access ID of the selected remote array for the selected connection type. It is recomputed
     * every time the connection type changes.
     */
    private byte[] m_RemoteAccessID;
    /**
     * Created on the first connection type update and reused after that. Its value is 2 for FC, 5
     * for iSCSI, and 0 for any other type, which performMirrorGroupCreation rejects.
     */
    private IOInterfaceType m_IOInterfaceType;
    /**
     * Assigned only when iSCSI is selected and read only by the iSCSI branch of
     * performMirrorGroupCreation.
     */
    private List<TargetPortal> m_TargetPortalsForIscsiPorts;
    
    // member fields
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    
    // UI fields
    private DefaultComboBoxModel m_RemoteArrayDataModel;
    /**
     * Eligible remote arrays in the order SamUtilities returned them. Built once in the
     * constructor and copied into m_RemoteArrayDataModel.
     */
    private List<RemoteArrayWrapper> m_RemoteArrayWrapperlist;
    private JTextField m_GroupNameField;
    private JComboBox m_RemoteStorageArraySelector;
    /**
     * Filled by refreshConnectionTypes with the interface types the selected remote array
     * supports; it is hidden when only one type exists.
     */
    private JComboBox m_ConnectionTypeSelector;
    private JLabel m_ConnectionTypeInputTitle;
    private JLabel m_ConnectionTypeLabel;
    private JPanel m_SyncIntervalMethodPanel;
    private JPanel m_WarningThresholdPanel;
    private JPanel m_AdvancedOptionPanel;
    private JPanel m_SyncSettingsPanel;
    /**
     * Shows or hides the sync settings; its caption and icon switch between the show and hide
     * states.
     */
    private JToggleButton m_AdvanceOptionToggleButton;
    private JRadioButton m_ManualSyncOption;
    private JRadioButton m_AutoCustomSyncOption;
    /**
     * Enabled only in custom sync mode. isDataValid relies on this enabled state to decide whether
     * the minimum interval applies.
     */
    private TimeIntervalSelectorPanel m_CustomSyncIntervalPanel;
    private TimeIntervalSelectorPanel m_SyncWarnTimeIntervalPanel;
    private TimeIntervalSelectorPanel m_RecoveryPointTimeIntervalPanel;
    private PercentageSelectorPanel m_RepositoryWarningThresholdPanel;
    
    /**
     * Constructor 
     * @param facade
     * @param helpBroker
     */
    public AsyncMirrorGroupDefinitionPanel (StorageArrayFacade facade,
        HelpBroker helpBroker)
        {
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        
        // The remote array list must exist before initializeComponents, because the remote
        // selector's model is filled from it.
        m_RemoteArrayWrapperlist = getRemoteArrayWrappers ();
        
        initializeComponents ();
        }
    
    /**
     * validate the user input, showing an error dialog where needed
     */
    public boolean isDataValid ()
        {
        // Checks run in order and stop at the first failure, so at most one error dialog is shown.
        // Example: with a valid name, one eligible array, custom mode on, an interval of 5 and a
        // minimum of 10, only the interval dialog appears and the method returns false.
        boolean isNewMirrorGroupDataValid = true;
        MessagePanel messageDialog = null;
        
        // The minimum comes from the local array's info through MirrorUtils, so it can differ from
        // one array to another.
        int minAsyncMirrorGroupSyncInterval = 
            MirrorUtils.getMinimumSyncIntervalInMinutes(m_Facade.getStorageArrayInfo ());
        
        if (Utilities.isNameValid (m_GroupNameField.getText ()) == false)
            {
            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                        "create async mirror group, name validation failed." );
            messageDialog = new MessagePanel (Resource.getString ("INVALID_NAME_ERROR"),
                Resource.getString ("INVALID_NAME"),
                3,
                DialogPanel.ButtonOption.OK);
            
            isNewMirrorGroupDataValid = false;
            messageDialog.setDefaultButton (DialogPanel.OK_LABEL);
            messageDialog.showDialog (SwingUtilities.getWindowAncestor (this), true);
            }
        else if (m_RemoteStorageArraySelector.getItemCount () == 0)
            {
            // No dialog is shown here, only a trace entry; the caller just gets false when no
            // remote array qualified for mirroring.
            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                    "async mirror group create pre-check failed." +
                    "No eligible remote storage system found");
            
            isNewMirrorGroupDataValid = false;
            }
        else if ((m_SyncIntervalInMinutes < minAsyncMirrorGroupSyncInterval) &&
            m_CustomSyncIntervalPanel.isEnabled ())
            {
            // This branch is reached only in custom mode, because the custom panel is disabled in
            // manual mode. Manual mode stores an interval of 0, which would otherwise always fail
            // the minimum check.
            TRACE_COMPONENT.println(Level.WARNING, "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                                    "sync interval is less than minimum interval supported." );
            messageDialog = 
                new MessagePanel (Resource.getString ("INVALID_SYNC_INTERVAL_TITLE"),
                    MessageFormat.format (Resource.getString ("INVALID_SYNC_INTERVAL_MSG"), 
                        minAsyncMirrorGroupSyncInterval),
                        4,
                        DialogPanel.ButtonOption.OK);
            
            isNewMirrorGroupDataValid = false;
            messageDialog.setDefaultButton (DialogPanel.OK_LABEL);
            messageDialog.showDialog (SwingUtilities.getWindowAncestor (this), true);
            }
        
        // True only when none of the three checks above failed.
        return isNewMirrorGroupDataValid;
        }
    
    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
        {
        // One listener serves the toggle button, both sync radio buttons and the remote array
        // selector, telling them apart by event source.
        Object sourceObject = e.getSource();
        
        // The toggle's selected state drives both its caption and the visibility of the sync
        // settings, so they always stay in step.
        if (sourceObject.equals (m_AdvanceOptionToggleButton))
            {
            if (m_AdvanceOptionToggleButton.isSelected ())
                { 
                m_AdvanceOptionToggleButton.setText (Resource.getString ("ADVANCED_OPTION_HIDE_CAPTION"));
                setAdvancedPaneVisible (true);
                }
            else
                {                
                m_AdvanceOptionToggleButton.setText (Resource.getString ("ADVANCED_OPTION_SHOW_CAPTION"));
                setAdvancedPaneVisible (false);
                }
            }
        else if (e.getSource () == m_ManualSyncOption)
            {
            // Disables the custom interval and threshold panels and zeroes both thresholds, so a
            // manual group is submitted with 0 for every timing value.
            setAutomaticSynchronizationMode (false);
            m_SyncIntervalInMinutes = 0;
            }
        else if (e.getSource () == m_AutoCustomSyncOption)
            {
            setAutomaticSynchronizationMode (true);
            // Reads the panel's current value right away, because propertyChange only reports
            // later edits. Without this, a default interval left unchanged would stay at 0.
            m_SyncIntervalInMinutes = m_CustomSyncIntervalPanel.getTimeIntervalInMinutes ();
            }
        else if (e.getSource () == m_RemoteStorageArraySelector)
            {
            // update remote device coupler and assign it to the local group
            updateRemoteArraySelection ((RemoteArrayWrapper)m_RemoteStorageArraySelector.getSelectedItem ());
            
            // refresh the list of the possible connection types
            refreshConnectionTypes ();
            }
        else if (e.getSource () == m_ConnectionTypeSelector)
        	{
        	updateConnectionTypeSelection ((TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem ());
        	}
        }
    
    /**
     * @see java.beans.PropertyChangeListener#propertyChange
     * (java.beans.PropertyChangeEvent)
     */
    public void propertyChange (PropertyChangeEvent evt)
    	{
    	// Only "INTERVAL CHANGE" events from the three time interval panels are handled; the new
    	// value is expected to be an Integer number of minutes. The repository percentage arrives
    	// through a ChangeListener instead.
    	if (evt.getPropertyName ().equals ("INTERVAL CHANGE"))
    		{
    		if (evt.getSource () == m_CustomSyncIntervalPanel)
    			{
    			m_SyncIntervalInMinutes = ((Integer)evt.getNewValue ()).intValue ();
    			}
    		else if (evt.getSource () == m_RecoveryPointTimeIntervalPanel)
    			{
    			m_RecoveryWarningThresholdInMinutes =  ((Integer)evt.getNewValue ()).intValue ();
    			}
    		else if (evt.getSource () == m_SyncWarnTimeIntervalPanel)
    			{
    			m_SyncWarningThresholdInMinutes = ((Integer)evt.getNewValue ()).intValue ();
    			}
    		}
    	}

    
    /**
     * get the name of the AMG that will be created 
     */
    public String getMirrorGroupAssignedName()
    	{
    	// Decodes the bytes that setMirrorGroupNameToModel encoded, so the result is the last
    	// non-empty name typed in the field.
    	return  UnicodeTranslator.getString (m_AsyncMirrorGroupLabel.getValue ());
		}
    	
	/**
     * create the new local async mirror group 
     * @throws ManagementOperationFailedException
     */
    public void performMirrorGroupCreation ()
        throws ManagementOperationFailedException
        {
        // The sync password is read from the PasswordService registered for the selected remote
        // device. A remote array must therefore be selected before this call, as isDataValid's
        // check for an empty selector ensures.
        String syncPassword = ((RemotePasswordService)
            m_Facade.getServiceBroker ().getServiceForDevice ( 
                "PasswordService", m_RemoteDeviceCoupler)).getPasswordString ();
        
        // Builds the password entry for the remote array, using its device name and this panel's
        // window as the dialog parent. The entry is passed to the facade together with the
        // password string.
        PasswordEnter passwordEnter = JALUtil.getRemoteArrayPasswordEntry ( 
            ((ServiceBrokerSupport)m_RemoteDeviceCoupler).getDeviceName (),
            SwingUtilities.getWindowAncestor (this),
            m_Facade);
        
        // 2 is FC connectivity, 5 is iSCSI connectivity
        if (m_IOInterfaceType.getValue () == 2)
            {
            // FC creation needs no target portals; every other argument is the same as in the
            // iSCSI call below.
            m_Facade.createAsyncMirrorGroup (m_RemoteDeviceCoupler,
                    m_RemoteAccessID, 
                    m_AsyncMirrorGroupLabel,
                    m_SyncIntervalInMinutes,
                    m_SyncWarningThresholdInMinutes,
                    m_RecoveryWarningThresholdInMinutes,
                    m_RepositoryWarningThresholdPercentage,
                    syncPassword,
                    false,
                    passwordEnter);
            }
        else if (m_IOInterfaceType.getValue () == 5)
        	{
            // The iSCSI call also passes the target portals that updateConnectionTypeSelection
            // collected from the selected remote array.
            m_Facade.createAsyncMirrorGroup (m_RemoteDeviceCoupler,
                    m_RemoteAccessID,
                    m_TargetPortalsForIscsiPorts,
                    m_AsyncMirrorGroupLabel,
                    m_SyncIntervalInMinutes,
                    m_SyncWarningThresholdInMinutes,
                    m_RecoveryWarningThresholdInMinutes,
                    m_RepositoryWarningThresholdPercentage,
                    syncPassword,
                    false,
                    passwordEnter);
        	}
        else
            {
        	  // Reached when the interface type is 0, meaning neither FC nor iSCSI was picked. The
        	  // method logs and returns without throwing, so the caller cannot tell this case
        	  // apart from a successful submission.
        	  TRACE_COMPONENT.println(Level.SEVERE, "AsyncMirrorGroupDefinitionPanel:performMirrorGroupCreation" +
                      "Unsuppported connectivity type is found, mirror group creation failed");
              return;
            }
        
        TRACE_COMPONENT.println(Level.INFO, "AsyncMirrorGroupDefinitionPanel:performMirrorGroupCreation" +
                    "mirror group creation command is submitted to the facade.");
        }
    
    // ------------------------------------------------------------------------------------------------//
    // private methods
    private void initializeComponents ()
        {
        // create and layout the components
        JLabel groupIntro = new JLabel (Resource.getString ("ASYNC_MIRROR_GROUP_DEFINITION_CARD_INTRO_TITLE"));
        JLabel creationIcon = new JLabel (Resource.getIcon ("ICON_ARVM_MIRROR_GROUP_CREATE"));
        QuickHelpButton prereqButton = new QuickHelpButton (Resource.getString ("ASYNC_MIRROR_GROUP_CREATION_PREREQ_QUESTION"),
            "faq_prereq_amg",
            m_HelpBroker);
        prereqButton.setBorder (BorderFactory.createEmptyBorder ());
        JLabel amgNameLabel = new JLabel (Resource.getString ("ASYNC_MIRROR_GROUP_NAME_INPUT_TITLE"));
        QuickHelpLabel nameQuickHelp = new QuickHelpLabel (Resource.getString ("NAME_FORMAT_QUICK_HELP"));
        m_GroupNameField = new JTextField ();
        // Prefills a name that no existing group uses, then copies it into the model so a label
        // exists even if the user never edits the field.
        m_GroupNameField.setText (getDefaultAMGName ());
        setMirrorGroupNameToModel ();
        
        amgNameLabel.setLabelFor (m_GroupNameField);
		amgNameLabel.setDisplayedMnemonic (
		        Resource.getChar ("ASYNC_MIRROR_GROUP_NAME_INPUT_TITLE_MNEMONIC"));
		// Each caret move, including every keystroke, re-encodes the field text into
		// m_AsyncMirrorGroupLabel, so the label follows the field without a separate commit step.
		m_GroupNameField.addCaretListener (new CaretListener()
            {
             public void caretUpdate (CaretEvent event)
                 {
                 setMirrorGroupNameToModel ();
                 }
            });
        
        JLabel remoteArrayLabel = new JLabel (Resource.getString ("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_INPUT_TITLE"));
        remoteArrayLabel.setDisplayedMnemonic(
                Resource.getChar ("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_INPUT_TITLE_MNEMONIC"));
        QuickHelpLabel remoteInputQuickHelp = new QuickHelpLabel (Resource.getString ("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_QUICKHELP_TEXT"));
        m_RemoteStorageArraySelector = new JComboBox ();
        remoteArrayLabel.setLabelFor (m_RemoteStorageArraySelector);
        
        // Element order matches m_RemoteArrayWrapperlist, and the first element becomes the
        // initial selection.
        m_RemoteArrayDataModel = new DefaultComboBoxModel();
        for (RemoteArrayWrapper arrayWrapper : m_RemoteArrayWrapperlist)
        	{
        	m_RemoteArrayDataModel.addElement(arrayWrapper);
        	}
        m_RemoteStorageArraySelector.setModel (m_RemoteArrayDataModel);
        // Registered after the model is set, so filling the model does not trigger
        // updateRemoteArraySelection before the other components exist.
        m_RemoteStorageArraySelector.addActionListener (this);
        
        m_ConnectionTypeInputTitle = new JLabel (Resource.getString ("ASYNC_MIRROR_GROUP_CONNECTION_INPUT_TYPE_TITLE"));
        m_ConnectionTypeInputTitle.setDisplayedMnemonic (Resource.getChar ("ASYNC_MIRROR_GROUP_CONNECTION_INPUT_TYPE_TITLE_MNEMONIC"));
        
        m_ConnectionTypeLabel = new JLabel ();
        // Made focusable so keyboard and accessibility users can reach the label;
        // refreshConnectionTypes gives it an accessible name when it stands in for the combo box.
        m_ConnectionTypeLabel.setFocusable (true);
        m_ConnectionTypeSelector = new JComboBox ();
        m_ConnectionTypeInputTitle.setLabelFor (m_ConnectionTypeSelector);
        // The connection type selector gets its own listener instead of this panel's
        // actionPerformed. removeAllItems in refreshConnectionTypes clears the selection, so this
        // listener can receive null, which updateConnectionTypeSelection logs and ignores.
        ActionListener connectionSelectorListener = new ActionListener()
            {
             public void actionPerformed(ActionEvent event)
                 {
                 // update the mirror group's connectivity type
                 updateConnectionTypeSelection ((TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem ());
                 }
            };
        
        m_ConnectionTypeSelector.addActionListener (connectionSelectorListener);
        
        // Created empty here because both layout groups below refer to it;
        // initializeAdvancedComponents fills it afterwards.
        m_AdvancedOptionPanel = new JPanel ();
        
        // create the group and set constraints
        GroupLayout newGroupLayout = new GroupLayout(this);
        // Horizontally, the icon sits to the left of one column holding every label and input;
        // vertically, everything stacks in a single sequence with the advanced panel at the
        // bottom.
        this.setLayout (newGroupLayout);
        
        // set the layout and constraints
        newGroupLayout.setHorizontalGroup (newGroupLayout.createParallelGroup (Alignment.LEADING)
            .addGroup (newGroupLayout.createSequentialGroup ()
                .addComponent (creationIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addGroup (newGroupLayout.createParallelGroup (Alignment.LEADING)
                    .addGroup (Alignment.LEADING, newGroupLayout.createSequentialGroup()
                            .addComponent (m_ConnectionTypeInputTitle)
                            .addGap (6)
                            .addComponent (m_ConnectionTypeLabel))
                    .addGroup (Alignment.LEADING, newGroupLayout.createSequentialGroup ()
                            .addComponent (remoteArrayLabel)
                            .addGap (6)
                            .addComponent (remoteInputQuickHelp))
                    .addComponent (groupIntro, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                    .addComponent (prereqButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                    .addGroup (Alignment.LEADING, newGroupLayout.createSequentialGroup()
                            .addComponent (amgNameLabel)
                            .addGap (6)
                            .addComponent (nameQuickHelp))
                    .addComponent (m_RemoteStorageArraySelector, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, INPUT_COMPONENT_WIDTH, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_GroupNameField, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, INPUT_COMPONENT_WIDTH, GroupLayout.PREFERRED_SIZE)
                    .addComponent (m_ConnectionTypeSelector, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent (m_AdvancedOptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                )
            );
        
        // Label and quick help pairs are center-aligned on one row, each followed by its input,
        // with 6-pixel gaps between sections.
        newGroupLayout.setVerticalGroup (newGroupLayout.createParallelGroup (Alignment.LEADING)
            .addComponent (creationIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup (Alignment.LEADING, newGroupLayout.createSequentialGroup ()
                .addComponent(groupIntro)
                .addGap (6)
                .addComponent (prereqButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addGroup (newGroupLayout.createParallelGroup (Alignment.CENTER)
                    .addComponent(amgNameLabel)
                    .addComponent(nameQuickHelp))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_GroupNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addGroup (newGroupLayout.createParallelGroup (Alignment.CENTER)
                    .addComponent(remoteArrayLabel)
                    .addComponent(remoteInputQuickHelp))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_RemoteStorageArraySelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addGroup (newGroupLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent (m_ConnectionTypeInputTitle)
                    .addComponent (m_ConnectionTypeLabel))
                .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                .addComponent (m_ConnectionTypeSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addComponent (m_AdvancedOptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
            );
        
        // initialize the advanced option panel
        initializeAdvancedComponents ();
        
        // set other settings of the components
        updateRemoteArraySelection ((RemoteArrayWrapper)m_RemoteStorageArraySelector.getSelectedItem ());
        // Filling the connection types depends on the remote array selection just made. When there
        // is only one type, the refresh already records it.
        refreshConnectionTypes ();
        // Covers the case of several types, where the first type is auto-selected and the
        // interface type, access ID and portals must still be set for it.
        updateConnectionTypeSelection ((TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem ());
        
        m_ConnectionTypeLabel.setVisible (true);
        
        // set the automatic synchronization mode
        setAutomaticSynchronizationMode (false);
        }

    /**
     * Must run before the remote array and connection type updates and before
     * setAutomaticSynchronizationMode in initializeComponents, because those steps use the sync
     * and threshold panels created here.
     */
    private void  initializeAdvancedComponents ()
    	{
        // set up the sync setting panel
        m_SyncSettingsPanel = new JPanel ();
        // m_SyncSettingsPanel holds the sync interval panel above the threshold panel.
        // m_AdvancedOptionPanel holds the toggle button above m_SyncSettingsPanel.
        m_SyncSettingsPanel.setBorder (BorderFactory.createEmptyBorder ());
        
	    // initialize the advanced option button
        initializeAdvanceOptionToggleButton ();
        
	    // initialize the sync interval setting panel and options
	    initalizeSyncIntervalSettingsPanel ();
	    
	    // initialize the threshold panels
	    initializeWarningThresholdPanel ();
	        
	    // layout the components in the sync setting panel
        GroupLayout syncSettingsLayout = new GroupLayout (m_SyncSettingsPanel);
        // The toggle button, the sync interval panel and the threshold panel are all built before
        // these layouts refer to them.
        m_SyncSettingsPanel.setLayout(syncSettingsLayout);
        syncSettingsLayout.setHorizontalGroup(
            syncSettingsLayout.createSequentialGroup ()
                .addGap (12)
                .addGroup (syncSettingsLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent (m_WarningThresholdPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent (m_SyncIntervalMethodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
            );

        syncSettingsLayout.setVerticalGroup (
                syncSettingsLayout.createSequentialGroup ()
                    .addComponent (m_SyncIntervalMethodPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap (LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent (m_WarningThresholdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
        
        // order the components in the advanced panel
        GroupLayout advancedOptionLayout = new GroupLayout(m_AdvancedOptionPanel);
        m_AdvancedOptionPanel.setLayout (advancedOptionLayout);
        // The toggle button stays outside m_SyncSettingsPanel, so it remains visible when the
        // settings are collapsed.
        advancedOptionLayout.setHorizontalGroup (
            advancedOptionLayout.createParallelGroup (Alignment.LEADING)
                .addComponent (m_SyncSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent (m_AdvanceOptionToggleButton, Alignment.LEADING)
            );
        
        advancedOptionLayout.setVerticalGroup (
            advancedOptionLayout.createSequentialGroup ()
                .addComponent (m_AdvanceOptionToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addComponent (m_SyncSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
        
        // start with the advanced options collapsed
        m_AdvanceOptionToggleButton.setSelected (false);
        // Keeps the button's unselected state in step with the hidden settings, matching its
        // initial show caption.
        setAdvancedPaneVisible (false);        
	    }
    
    private void initializeAdvanceOptionToggleButton ()
    {
        m_AdvanceOptionToggleButton = new JToggleButton (Resource.getString ("ADVANCED_OPTION_SHOW_CAPTION"),
	        Resource.getIcon ("ICON_RIGHT_ARROW"));
	    // The icon switches between right and down arrows as the toggle is selected, with no extra
	    // code in actionPerformed.
	    m_AdvanceOptionToggleButton.setSelectedIcon (Resource.getIcon ("ICON_DOWN_ARROW"));
	    m_AdvanceOptionToggleButton.setMnemonic (Resource.getChar ("TOGGLE_BUTTON_MNEMONIC"));
	    m_AdvanceOptionToggleButton.setContentAreaFilled (false);
	    m_AdvanceOptionToggleButton.setHorizontalAlignment (SwingConstants.LEFT);
	    m_AdvanceOptionToggleButton.setMargin (new Insets (3, 3, 3, 3));
	    // Routes toggle clicks to actionPerformed, which updates the caption and the panel
	    // visibility.
	    m_AdvanceOptionToggleButton.addActionListener (this);
    }
    
    /**
     * Default threshold values come from the local array's info through MirrorUtils. The two time
     * panels report changes through propertyChange, and the percentage panel through a
     * ChangeListener.
     */
    private void initializeWarningThresholdPanel ()
		{
		StorageArrayInfo localArrayInfo = m_Facade.getStorageArrayInfo ();
		// Set up the warning threshold panel
		m_WarningThresholdPanel = new JPanel ();
		
		JLabel warningThreshold = new JLabel (Resource.getString ("THRESHOLDS_TITLE"));
		warningThreshold.setLabelFor (m_WarningThresholdPanel);
		
        m_SyncWarnTimeIntervalPanel = new TimeIntervalSelectorPanel (
            MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes (localArrayInfo),
            Resource.getString ("SYNC_WARNING_THRESHOLD_TITLE"),
            Resource.getString ("SYNC_WARNING_THRESHOLD_QUICK_HELP"),
            Resource.getChar ("SYNC_WARNING_THRESHOLD_INTERVAL_MNEMONIC"));
        
        m_RecoveryPointTimeIntervalPanel = new TimeIntervalSelectorPanel (
            MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes (localArrayInfo),
            Resource.getString ("RECOVERY_POINT_WARNING_THRESHOLD_TITLE"),
            Resource.getString ("RECOVERY_POINT_WARNING_THRESHOLD_QUICK_HELP"),
            Resource.getChar ("RECOVERY_POINT_WARNING_THRESHOLD_INTERVAL_MNEMONIC"));
         
        m_RepositoryWarningThresholdPanel = new PercentageSelectorPanel (
                MirrorUtils.getDefaultRepositoryUtilizationWarningThreshold (localArrayInfo),
                Resource.getString ("REPOSITORY_WARNING_THRESHOLD_TITLE"),
                Resource.getString ("REPOSITORY_WARNING_THRESHOLD_SUFFIX_TITLE"),
                Resource.getString ("REPOSITORY_WARNING_THRESHOLD_QUICK_HELP"),
                Resource.getChar ("REPOSITORY_WARNING_THRESHOLD_MNEMONIC"));
            
        // The threshold fields are not seeded here. They are read from these panels when custom
        // mode is turned on, and updated here afterwards.
        m_SyncWarnTimeIntervalPanel.addPropertyChangeListener ("INTERVAL CHANGE", this);
        m_RecoveryPointTimeIntervalPanel.addPropertyChangeListener ("INTERVAL CHANGE", this);
        // Unlike the time thresholds, the percentage is seeded at build time, so it is sent even
        // when the user never opens the advanced options or changes to custom mode.
        m_RepositoryWarningThresholdPercentage = m_RepositoryWarningThresholdPanel.getPercentage ();
        m_RepositoryWarningThresholdPanel.addChangeListener (new ChangeListener()
            {
             public void stateChanged(ChangeEvent e)
                 {
                 // Assumes the panel's change events come from a SpinBox; any other event source
                 // would fail this cast.
                 SpinBox spinbox = (SpinBox)e.getSource ();
                 
                 m_RepositoryWarningThresholdPercentage = spinbox.getValue ();
                 }
            });
        
        // lay out the panel
        GroupLayout thresholdsPanelLayout = new GroupLayout(m_WarningThresholdPanel);
        m_WarningThresholdPanel.setLayout (thresholdsPanelLayout);
        thresholdsPanelLayout.setHorizontalGroup (
            thresholdsPanelLayout.createParallelGroup (Alignment.LEADING)
            .addComponent (warningThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent (m_SyncWarnTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent (m_RecoveryPointTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent (m_RepositoryWarningThresholdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        
        thresholdsPanelLayout.setVerticalGroup (
            thresholdsPanelLayout.createSequentialGroup ()
                .addComponent (warningThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addComponent (m_SyncWarnTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addComponent (m_RecoveryPointTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap (6)
                .addComponent (m_RepositoryWarningThresholdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            );
		}
    
    /**
     * The manual option starts selected and the custom interval panel starts disabled, which
     * matches the setAutomaticSynchronizationMode(false) call at the end of initializeComponents.
     */
    private void initalizeSyncIntervalSettingsPanel ()
    {
        m_SyncIntervalMethodPanel = new JPanel ();
        //create radio buttons for users choice of sync
        ButtonGroup intervalMethodGroup = new ButtonGroup ();
        // The true argument makes manual the initial choice, so m_SyncIntervalInMinutes keeps its
        // field default of 0 until custom is picked.
        m_ManualSyncOption = new JRadioButton (Resource.getString ("SYNC_INTERVAL_METHOD_MANUAL"), true);
        m_ManualSyncOption.setMnemonic (Resource.getChar ("SYNC_INTERVAL_METHOD_MANUAL_MNEMONIC"));
        
        m_AutoCustomSyncOption = new JRadioButton (Resource.getString ("SYNC_INTERVAL_METHOD_CUSTOM"));
        m_AutoCustomSyncOption.setMnemonic (Resource.getChar ("SYNC_INTERVAL_METHOD_CUSTOM_MNEMONIC"));

        // The ButtonGroup lets only one of the two options be selected; each selection reaches
        // actionPerformed.
        intervalMethodGroup.add (m_ManualSyncOption);
        intervalMethodGroup.add (m_AutoCustomSyncOption);
        m_ManualSyncOption.addActionListener (this);
        m_AutoCustomSyncOption.addActionListener (this);
        
        JLabel syncIntervalPanelTitle = new JLabel (Resource.getString ("ASYNC_MIRROR_GROUP_SYNC_INTERVAL_METHOD_TITLE"));
        syncIntervalPanelTitle.setLabelFor (m_SyncIntervalMethodPanel);
        QuickHelpLabel syncIntervalQuickHelp = new QuickHelpLabel (Resource.getString ("SYNC_INTERVAL_METHOD_QUICK_HELP"));
        m_CustomSyncIntervalPanel = 
            new TimeIntervalSelectorPanel (MirrorUtils.getDefaultSyncIntervalInMinutes (m_Facade.getStorageArrayInfo ()));
        // The panel shows the array's default interval even while disabled. That value is copied
        // into m_SyncIntervalInMinutes only when the custom option is chosen.
        m_CustomSyncIntervalPanel.setEnabled (false);
 
        // Later edits reach propertyChange, which updates m_SyncIntervalInMinutes.
        m_CustomSyncIntervalPanel.addPropertyChangeListener ("INTERVAL CHANGE", this);
        
        // lay out the panel
        GroupLayout syncIntervalPanelLayout = new GroupLayout(m_SyncIntervalMethodPanel);
        m_SyncIntervalMethodPanel.setLayout (syncIntervalPanelLayout);
        syncIntervalPanelLayout.setHorizontalGroup (
            syncIntervalPanelLayout.createParallelGroup (Alignment.LEADING)
	            .addGap (18)
	            .addGroup (syncIntervalPanelLayout.createSequentialGroup()
	                .addComponent (syncIntervalPanelTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addGap (6)
	                .addComponent (syncIntervalQuickHelp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                )
	            .addComponent (m_ManualSyncOption)
	            .addComponent (m_AutoCustomSyncOption)
	            .addGroup (syncIntervalPanelLayout.createSequentialGroup ()
	                    .addGap (18)
	                    .addComponent (m_CustomSyncIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                )
            );
        
        syncIntervalPanelLayout.setVerticalGroup (
            syncIntervalPanelLayout.createParallelGroup (Alignment.LEADING)
	            .addGroup (syncIntervalPanelLayout.createSequentialGroup ()
	                .addGroup (syncIntervalPanelLayout.createParallelGroup(Alignment.CENTER)
	                    .addComponent (syncIntervalPanelTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent (syncIntervalQuickHelp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .addGap (6)
	                .addComponent (m_ManualSyncOption)
	                .addComponent (m_AutoCustomSyncOption)
	                .addComponent (m_CustomSyncIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                )
            );
    }
    
    /**
     * Hides the outer settings panel and both inner panels, so the inner panels are also marked
     * hidden while collapsed.
     */
    private void setAdvancedPaneVisible (boolean isVisible)
        {
        m_SyncSettingsPanel.setVisible (isVisible);
        m_SyncIntervalMethodPanel.setVisible (isVisible);
        m_WarningThresholdPanel.setVisible (isVisible);
        }
    
    /**
     * A null wrapper occurs when no eligible remote array exists. The coupler is then cleared
     * instead of keeping the previous one.
     */
    private void updateRemoteArraySelection (RemoteArrayWrapper selectedRemoteArray)
    	{
    	if (selectedRemoteArray != null)
    		{
    		m_RemoteDeviceCoupler = selectedRemoteArray.getRemoteDeviceCoupler ();
    		}
    	else
    		{
    		m_RemoteDeviceCoupler = null;
    		TRACE_COMPONENT.println (Level.WARNING, 
    		    "AsyncMirrorGroupDefinitionPanel:updateRemoteArraySelection", "null remote array wrapper is found");
    		}
    	}
    
    /**
     * Translates the chosen interface type into m_IOInterfaceType and sets the matching access ID
     * and iSCSI portals from the currently selected remote array.
     */
    private void updateConnectionTypeSelection (TargetInterfaceTypeWrapper connectionType)
    	{
    	int ioInterfaceType = 0;
    	RemoteArrayWrapper remoteArrayWrapper = 
    		(RemoteArrayWrapper)m_RemoteStorageArraySelector.getSelectedItem ();
    	
    	// A null type arrives when the connection selector is cleared or empty; all fields are
    	// then left unchanged.
    	if (connectionType == null)
        {
        TRACE_COMPONENT.println (Level.WARNING, 
            "AsyncMirrorGroupDefinitionPanel:updateConnectionTypeSelection", "null target interface type is found");
        return;
        }	
        	
    	// 2 is FC connectivity, 5 is iSCSI connectivity
    	if (connectionType.getInterfaceType () == RemoteTargetService.TargetInterfaceType.FC)
    		{
    		// A type that is neither FC nor iSCSI leaves the value at 0, so
    		// performMirrorGroupCreation later logs it as unsupported.
    		ioInterfaceType = 2;
    		}
    	else if (connectionType.getInterfaceType () == RemoteTargetService.TargetInterfaceType.ISCSI)
    		{
    		ioInterfaceType = 5;
    		
    		// Portals are replaced only for iSCSI; after changing to FC the old list remains, but
    		// the FC branch never reads it.
    		m_TargetPortalsForIscsiPorts = remoteArrayWrapper.getTargetPortalsForIscsiPorts ();
    		}

    	// The same IOInterfaceType object is reused after the first call, so only its value
    	// changes.
    	if (m_IOInterfaceType == null)
    		{
    		m_IOInterfaceType = new IOInterfaceType (ioInterfaceType);
    		}
    	else
    		{
    		m_IOInterfaceType.setValue (ioInterfaceType);
    		}
    	
    	// The access ID depends on both the remote array and the connection type, so it is looked
    	// up again on every change of either one.
    	m_RemoteAccessID = remoteArrayWrapper.getRemoteAccessID (connectionType);
    	}
    
    /**
     * Encodes the field text into a fresh UserAssignedLabel, which getMirrorGroupAssignedName
     * decodes with the matching UnicodeTranslator call.
     */
    private void setMirrorGroupNameToModel ()
    	{
		String groupName = m_GroupNameField.getText ();
		
		// An empty field leaves the previous label in place; isDataValid is where an invalid or
		// empty name gets reported.
		if (groupName.isEmpty () == false)
			{
			UserAssignedLabel amgLabel = new UserAssignedLabel ();
			amgLabel.setValue (UnicodeTranslator.getBytes (groupName));
			
			m_AsyncMirrorGroupLabel = amgLabel;
			}
    	}
    
    /**
     * Rebuilds the connection type choices for the currently selected remote array and switches
     * between the combo box and the single-type label.
     */
    private void refreshConnectionTypes ()
    	{
    	// Items are cleared first so types from a previously selected array never remain; this
    	// also clears the selection and notifies the selector's listener.
    	m_ConnectionTypeSelector.removeAllItems ();
    	
    	RemoteArrayWrapper selectedRemoteStorageArray = 
    		(RemoteArrayWrapper)m_RemoteStorageArraySelector.getSelectedItem ();
    	
    	// check if there's a remote array available
    	if (selectedRemoteStorageArray == null)
    		{
    		TRACE_COMPONENT.println (Level.WARNING, 
    		    "AsyncMirrorGroupDefinitionPanel:refreshConnectionTypes()No remote array is available for select.");
    		return ;
    		}
    	
    	// The false argument is the same one getRemoteArrayWrappers used when it filtered the
    	// arrays, so a listed array should yield at least one type here.
    	for (RemoteTargetService.TargetInterfaceType interfaceType :
    		selectedRemoteStorageArray.getCompatibleTargetInterfaceTypes (false))
    		{
    		m_ConnectionTypeSelector.addItem (new TargetInterfaceTypeWrapper (interfaceType));
    		}
    	
    	// if only one type is available, show the type as a label
    	if (m_ConnectionTypeSelector.getItemCount () == SINGLE_CONNECTIVITY_INTERFACE)
    		{
    		// With exactly one type, its text is shown in the label, and the accessible name joins
    		// the input title with that text.
    		String connectionTypeString = m_ConnectionTypeSelector.getItemAt (0).toString ();
    		m_ConnectionTypeLabel.setText (connectionTypeString);
    		m_ConnectionTypeLabel.getAccessibleContext ().setAccessibleName (
    				m_ConnectionTypeInputTitle.getText () + connectionTypeString);
    		
    		// Called directly so the single type is recorded, independent of the selector's own
    		// listener.
    		updateConnectionTypeSelection ((TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getItemAt (0));
    		
    		// With several types the combo box is shown and the label hidden, so only one of the
    		// two is ever visible after a refresh.
    		m_ConnectionTypeSelector.setVisible (false);
      		m_ConnectionTypeLabel.setVisible (true);
    		}
    	else
    		{
    		m_ConnectionTypeSelector.setVisible (true);
    		m_ConnectionTypeLabel.setVisible (false);
    		}
    	}
    
    /**
     * Returns the lowest-numbered name of the form prefix plus 1, 2, 3 and so on that no existing
     * group's getUserAssignedLabel() equals. Example: if groups named prefix1 and prefix2 exist,
     * the loop fails on 1 and 2 and returns prefix3.
     */
    private String getDefaultAMGName ()
    	{
		String defaultAMGName;
		boolean nameConflict = false;
		AsyncMirrorGroupInfo[] allGroups = m_Facade.getStorageArrayInfo ().getAllAsyncMirrorGroups ();
		
		// The loop has no upper bound. It ends as soon as a name is free, and there are finitely
		// many existing groups.
		for (int index = 1;; index++)
			{
			defaultAMGName = Resource.getString ("AMG_SUFFIX") + Integer.toString (index);
			
			// check the uniqueness of the name
			for (int groupIndex = 0; groupIndex < allGroups.length; groupIndex++)
				{
				// Each candidate is checked against every group until the first match.
				if (defaultAMGName.equals (allGroups[groupIndex].getUserAssignedLabel ()))
					{
					nameConflict = true;
					break;
					}
				}
			
			if (nameConflict == false)
				{
				return defaultAMGName;
				}
			else
				{
				// The flag is reset so the next index starts unmarked.
				nameConflict = false;
				}
			}
    	}
    
    /**
     * Keeps only the remote arrays that have at least one compatible target interface type and are
     * responsive. The && chain evaluates left to right, so isResponsive runs only for arrays that
     * passed both type checks.
     */
    private List<RemoteArrayWrapper> getRemoteArrayWrappers ()
    	{
    	List<RemoteArrayWrapper> remoteArrayWrapperlist = new ArrayList<RemoteArrayWrapper> ();
    	 
		// Each device coupler is wrapped together with the facade, and the wrapper answers the
		// type, access ID, portal and responsiveness queries.
		List<DeviceCoupler> list = SamUtilities.getRemoteArrayDeviceCouplers (m_Facade);
			
		// create list of remote array wrappers.
		for (DeviceCoupler deviceCoupler : list)
			{
			RemoteArrayWrapper wrapper = new RemoteArrayWrapper (deviceCoupler, m_Facade);
			RemoteTargetService.TargetInterfaceType[] compatibleTypes =
				wrapper.getCompatibleTargetInterfaceTypes (false);
			
			// Both a null and an empty type array exclude the array, so every listed array can
			// offer at least one connection type.
			boolean remoteConnectivityIsAvailable = 
					(compatibleTypes != null) &&
					(compatibleTypes.length != 0) &&
					(wrapper.isResponsive ());
			 
			// add the responsive remote arrays that have a compatible connectivity type
			if (remoteConnectivityIsAvailable)
				{
				remoteArrayWrapperlist.add (wrapper);
				}
			}
		
		return remoteArrayWrapperlist;
    	}
    
    /**
     * Turns the custom interval and the two time threshold panels on or off together; the
     * repository percentage panel is not affected.
     */
    private void setAutomaticSynchronizationMode (boolean isCustomSyncInterval)
		{
        m_CustomSyncIntervalPanel.setEnabled (isCustomSyncInterval);
        m_SyncWarnTimeIntervalPanel.setEnabled (isCustomSyncInterval);
        m_RecoveryPointTimeIntervalPanel.setEnabled (isCustomSyncInterval);

        if (isCustomSyncInterval)
        	{
        	// Reads the panels at the moment of switching, because propertyChange only reports
        	// later edits.
        	m_SyncWarningThresholdInMinutes = m_SyncWarnTimeIntervalPanel.getTimeIntervalInMinutes ();
        	m_RecoveryWarningThresholdInMinutes = 
        		m_RecoveryPointTimeIntervalPanel.getTimeIntervalInMinutes ();
        	}
        else
        	{
        	// Manual mode sends 0 for both time thresholds, whatever values the disabled panels
        	// still display.
        	m_SyncWarningThresholdInMinutes = 0;
        	m_RecoveryWarningThresholdInMinutes = 0;
        	}
		}
    }
