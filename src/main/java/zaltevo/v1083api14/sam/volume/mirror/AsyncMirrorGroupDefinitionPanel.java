/*
 * Collects the settings for a new asynchronous mirror group on one wizard card and submits them
 * through the storage array facade. The settings are the group name, the remote array, the
 * connection type, the sync interval and the alert thresholds. The constructor first gathers the
 * remote arrays that respond and share at least one interface type, then builds the form and seeds
 * the m_ fields from the first selections and the defaults. Swing listeners copy each later user
 * change into those m_ fields, which serve as the data model. performMirrorGroupCreation reads
 * only those fields, plus a password looked up for the chosen remote device, so callers are
 * expected to run isDataValid first.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.RemoteTargetService.TargetInterfaceType;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.util.SpinBox;
import zaltevo.v1083api14.shared.QuickHelpButton;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.Utilities;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.symbol.IOInterfaceType;
import zaltevo.v1083api14.symbol.TargetPortal;
import zaltevo.v1083api14.symbol.UnicodeTranslator;
import zaltevo.v1083api14.symbol.UserAssignedLabel;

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

public class AsyncMirrorGroupDefinitionPanel extends JPanel
    implements ActionListener, PropertyChangeListener{

    /**
     * Stored as the sync interval when the manual option is chosen; a value of zero means no
     * automatic synchronization.
     */
    private static final int MANUAL_SYNC_INDICATOR = 0;
    private static final int INPUT_COMPONENT_WIDTH = 300;
    private static final int SINGLE_CONNECTIVITY_INTERFACE = 1;
    
    /**
     * Suffix added to a remote array's combo-box label when the array supports only Fibre Channel;
     * the next two constants cover iSCSI only, and both types together.
     */
    private static final String FC_CONNECTIVITY_SUFFIX
        =  Resource.getString ("INTERFACE_TYPE_DECORATED_FIBRE");
    private static final String ISCSI_CONNECTIVITY_SUFFIX
        =  Resource.getString ("INTERFACE_TYPE_DECORATED_ISCSI");   
    private static final String FC_ISCSI_CONNECTIVITY_SUFFIX
        =  Resource.getString ("INTERFACE_TYPE_DECORATED_FC_ISCSI");
    private static final TraceComponent TRACE_COMPONENT 
         = Trace.getComponent (122);
    
    /**
     * Separator placed between the array name and its connectivity suffix in
     * RemoteArrayWrapper.toString.
     */
    private static final String SPACE=" ";

    // UI data holder
    private UserAssignedLabel m_AsyncMirrorGroupLabel;
    /**
     * Minutes between automatic syncs, or MANUAL_SYNC_INDICATOR in manual mode. The radio buttons
     * and the custom interval panel's INTERVAL CHANGE events set it.
     */
    private int     m_SyncIntervalInMinutes;
    /**
     * Zeroed in manual mode by setAutomaticSynchronizationMode. Otherwise it is taken from the
     * sync warning panel when automatic mode is switched on, and again on each later edit.
     */
    private int     m_SyncWarningThresholdInMinutes;
    /**
     * Follows the same rule as the sync warning threshold, but is fed by the recovery point panel.
     */
    private int     m_RecoveryWarningThresholdInMinutes;
    /**
     * Seeded from the percentage panel's initial value in initializeWarningThresholdPanel and then
     * updated on every spin change, whatever the sync mode.
     */
    private int     m_RepositoryWarningThresholdPercentage;
    /**
     * Coupler of the remote array selected in the combo box, or null when nothing is selected. It
     * is passed to the facade and also used to look up the remote password service.
     */
    private DeviceCoupler m_RemoteDeviceCoupler;
    /**
     * The remote array's node WWN for Fibre Channel or its iSCSI IQN, chosen by the connection
     * type selected when the value was last updated.
     */
    private byte[]  m_RemoteAccessID;
    /**
     * Created on the first connection-type update and mutated afterwards. Its value, 2 or 5, picks
     * the facade overload used in performMirrorGroupCreation.
     */
    private IOInterfaceType m_IOInterfaceType;
    /**
     * Refreshed only when iSCSI is selected, and passed to the facade only on the iSCSI path.
     */
    private List<TargetPortal> m_TargetPortalsForIscsiPorts;

    // backend dependency holder
    private StorageArrayFacade              m_Facade;
    private HelpBroker                      m_HelpBroker;
    private DefaultComboBoxModel            m_RemoteArrayDataModel;
    /**
     * Filled once in the constructor, before initializeComponents copies it into the combo-box
     * model.
     */
    private List<RemoteArrayWrapper>        m_RemoteArrayWrapperlist;

    // UI Components
    private JTextField                      m_GroupNameField;
    private JComboBox                       m_RemoteStorageArraySelector;
    private JComboBox                       m_ConnectionTypeSelector;
    private JLabel                          m_ConnectionTypeLabel;
    private JPanel                          m_SyncIntervalMethodPanel;
    private JPanel                          m_WarningThresholdPanel;
    private JPanel                          m_AdvancedOptionPanel;
    private JPanel                          m_SyncSettingsPanel;
    private JToggleButton                   m_ToggleButton;
    private JRadioButton                    m_ManualSyncOption;
    private JRadioButton                    m_AutoCustomSyncOption;

    /**
     * Enabled only in automatic mode. That enabled state also decides whether isDataValid applies
     * the minimum-interval check.
     */
    private TimeIntervalSelectorPanel       m_CustomSyncIntervalPanel;
    private TimeIntervalSelectorPanel       m_SyncWarnTimeIntervalPanel;
    private TimeIntervalSelectorPanel       m_RecoveryPointTimeIntervalPanel;
    private PercentageSelectorPanel         m_RepositoryWarningThresholdPanel;
    
    /**
     * Order matters here: the remote array list must exist before initializeComponents loads it
     * into the selector and derives the initial selection from it.
     */
    public AsyncMirrorGroupDefinitionPanel( StorageArrayFacade facade, HelpBroker helpBroker){
        super();
        m_HelpBroker = helpBroker;
        m_Facade = facade;

        // populate the available remote Storage Array list
        m_RemoteArrayWrapperlist = getRemoteArrayWrappers();
        initializeComponents();
    }

    // check the data entered in UI
    public boolean isDataValid(){
        // The checks run in a fixed order and stop at the first failure, so at most one dialog is
        // shown. The order is name validity, then at least one eligible remote array, then the
        // minimum sync interval. An empty remote array list only writes a trace and returns false,
        // with no dialog. Example: if the minimum is 10 minutes and the user picked 5 in automatic
        // mode, the third branch rejects the input and the message shows 10.
        boolean valid = true;
        MessagePanel msgPanel = null;
        // The minimum is derived from the facade's storage array info, so it can differ from one
        // array to another.
        int minSyncIntervalMinute =
            MirrorUtils.getMinimumSyncIntervalInMinutes (m_Facade.getStorageArrayInfo());

        if(!Utilities.isNameValid( m_GroupNameField.getText())){
            TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                "create async mirror group, name validation failed.", new Object[0] );
            msgPanel = new MessagePanel( Resource.getString( "INVALID_NAME_ERROR" ),
                Resource.getString( "INVALID_NAME" ), 3,
                DialogPanel.ButtonOption.OK );
            valid = false;
            msgPanel.setDefaultButton( DialogPanel.OK_LABEL );
            // Modal dialog parented to the window that holds this panel; the method returns only
            // after it is dismissed.
            msgPanel.showDialog( SwingUtilities.getWindowAncestor( this ), true );            
        }
        else if(m_RemoteStorageArraySelector.getItemCount() == 0){
            TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                "async mirror group create pre-check failed." +
                "No eligible remote storage system found", new Object[0] );
            valid = false;
        }
        else if (m_SyncIntervalInMinutes  < minSyncIntervalMinute // less than the minimum sync interval
                  && m_CustomSyncIntervalPanel.isEnabled()){
            TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorGroupDefinitionPanel:isDataValid()" +
                "create async mirror group, Sync interval is less than minimum interval supported.", new Object[0] );
           msgPanel = new MessagePanel( Resource.getString( "INVALID_SYNC_INTERVAL_TITLE" ),
               MessageFormat.format( Resource.getString( "INVALID_SYNC_INTERVAL_MSG" ), new Object[] {
                 new Integer( minSyncIntervalMinute )}),
                   4, DialogPanel.ButtonOption.OK );
            valid = false;
            // Show the error message and set the ok button as default
            msgPanel.setDefaultButton( DialogPanel.OK_LABEL );
            msgPanel.showDialog( SwingUtilities.getWindowAncestor( this ), true );
        }

        return valid;
    }
    public void actionPerformed( ActionEvent e ){
        if( e.getSource().equals( m_ToggleButton ) ){
            // Show advanced pane and change the button text.
            // Add new icon to represent the show status.
            if( m_ToggleButton.isSelected() ){
                m_ToggleButton.setText( Resource.getString( "ADVANCED_OPTION_HIDE_CAPTION" ) );
                setAdvancedPaneVisible(true);
            } else {
                m_ToggleButton.setText( Resource.getString( "ADVANCED_OPTION_SHOW_CAPTION" ) );
                setAdvancedPaneVisible(false);
            }
        } // end of m_ToggleButton
        else if (e.getSource() == m_ManualSyncOption){
            // Disabling automatic mode also zeroes both time thresholds; the interval is then
            // forced to 0 as well.
            setAutomaticSynchronizationMode(false);
            m_SyncIntervalInMinutes = MANUAL_SYNC_INDICATOR; // indicating manual sync
        }
        else if (e.getSource() == m_AutoCustomSyncOption) {
            setAutomaticSynchronizationMode(true);
            // Reads the panel's current value because its property events report only later edits.
            // Without this read, a default interval the user never touched would not reach the
            // model.
            m_SyncIntervalInMinutes = m_CustomSyncIntervalPanel.getTimeIntervalInMinutes();

        } else if( e.getSource() == m_RemoteStorageArraySelector ){
            // Records the new coupler first, then rebuilds the connection types, which re-derives
            // the interface type and access ID for the new array.
            updateRemoteArraySelection( (RemoteArrayWrapper ) m_RemoteStorageArraySelector.getSelectedItem());
            refreshConnectionTypes();
        }
        else if(e.getSource() == m_ConnectionTypeSelector ) {
            updateConnectionTypeSelection((TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem());
        }
    }

    // store interval changes from the time interval panels in the data model
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the three time panels are registered for this property name; the repository
        // percentage uses a ChangeListener instead.
        if(evt.getPropertyName().equals("INTERVAL CHANGE")) {
            if(evt.getSource() == m_CustomSyncIntervalPanel)
            {
                m_SyncIntervalInMinutes = ((Integer) evt.getNewValue()).intValue(); /*data model only understands minutes*/
            }
            else if( evt.getSource() == m_RecoveryPointTimeIntervalPanel){
                m_RecoveryWarningThresholdInMinutes  = ((Integer) evt.getNewValue()).intValue(); /*data model only understands minutes*/
            }
            else if(evt.getSource() == m_SyncWarnTimeIntervalPanel)
            {
                m_SyncWarningThresholdInMinutes  = ((Integer) evt.getNewValue()).intValue();
            }
        }
    }

    /**
     * retrieve what name the user has in the UI
     * @return the string the user has entered in UI
     */
    public String getMirrorGroupAssignedName(){
        // Converts the stored label bytes back to text. The result is the last non-empty name
        // typed, which can differ from the field if it was cleared.
        return UnicodeTranslator.getString( m_AsyncMirrorGroupLabel.getValue());
    }

    /**
     * invoke jal call to create async mirror group
     */
    public void performMirrorGroupCreation() throws ManagementOperationFailedException{
        // The password is fetched at submit time from the password service of the remote device
        // currently selected.
        String password = ((RemotePasswordService)
            m_Facade.getServiceBroker().getServiceForDevice( "PasswordService", 
                                                             m_RemoteDeviceCoupler)).getPasswordString();

        // Value 2 is Fibre Channel, as set in updateConnectionTypeSelection; this overload passes
        // no target portals.
        if(m_IOInterfaceType.getValue() == 2){
            m_Facade.createAsyncMirrorGroup(
              m_RemoteDeviceCoupler,
              m_RemoteAccessID,
              m_AsyncMirrorGroupLabel,
              m_SyncIntervalInMinutes,
              m_SyncWarningThresholdInMinutes,
              m_RecoveryWarningThresholdInMinutes,
              m_RepositoryWarningThresholdPercentage,
              password
              );
        }
        else if(m_IOInterfaceType.getValue() == 5){
           // Value 5 is iSCSI; this overload also passes the portal list captured when iSCSI was
           // selected.
           m_Facade.createAsyncMirrorGroup(m_RemoteDeviceCoupler,
               m_RemoteAccessID, m_TargetPortalsForIscsiPorts,  m_AsyncMirrorGroupLabel,
               m_SyncIntervalInMinutes,
               m_SyncWarningThresholdInMinutes,
               m_RecoveryWarningThresholdInMinutes,
               m_RepositoryWarningThresholdPercentage, password);
        }
        else{
            // Any other value, including the 0 left for an unknown interface type, is logged and
            // the method returns without calling the facade or throwing.
            TRACE_COMPONENT.println (Level.SEVERE, "AsyncMirrorGroupDefinitionPanel:performMirrorGroupCreation" ,
                new Object[] {"Unsuppported connectivity type is found, mirror group creation failed"});
            return;
        }
        TRACE_COMPONENT.println (Level.INFO, "AsyncMirrorGroupDefinitionPanel:performMirrorGroupCreation" ,
            new Object[] {"mirror group creation command is submitted to facade."} );
    }

    /**
     *  UI component intitialization
     */
    private void initializeComponents(){
        // The order of the steps matters. Components are created first, then the global layout
        // that places m_AdvancedOptionPanel, then the advanced components that fill it. The model
        // fields are seeded last, once every panel they read exists.
        JLabel introLabel = new JLabel(Resource.getString( "ASYNC_MIRROR_GROUP_DEFINITION_CARD_INTRO_TITLE"));
        JLabel wizardIcon = new JLabel(Resource.getIcon("ICON_ARVM_MIRROR_GROUP_CREATE"));
        QuickHelpButton prereqQuestion = new QuickHelpButton(
                                     Resource.getString("ASYNC_MIRROR_GROUP_CREATION_PREREQ_QUESTION"),
                                    "fa_arvm_mirror_group_pre_req", m_HelpBroker);
        JLabel nameTitle = new JLabel(Resource.getString("ASYNC_MIRROR_GROUP_NAME_INPUT_TITLE"));
        QuickHelpLabel nameHelp = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));

        // iniailize textfield for user input Async mirror group
        m_GroupNameField = new JTextField();
        // currently groupNameField is only recording the changes the user made
        // in order to update model data, we need one method to set the label
        m_GroupNameField.setText(getDefaultAMGName());
        // Pushes the default name into the label right away, because the caret listener fires only
        // on later caret movement.
        setMirrorGroupNameToModel();

        // configure nameField listeners to get log of user
        // keystrokes// binding
        nameTitle.setLabelFor(this.m_GroupNameField);
        nameTitle.setDisplayedMnemonic(Resource.getChar("ASYNC_MIRROR_GROUP_NAME_INPUT_TITLE_MNEMONIC"));
        // Every caret change, whether from typing or clicking, rebuilds the label from the field
        // text.
        m_GroupNameField.addCaretListener(
            new CaretListener(){
                public void caretUpdate(CaretEvent caretEvent) {
                    setMirrorGroupNameToModel();
                }
            }
        );

        // user chooses from the list of available remote array
        JLabel remoteArrayTitle = new JLabel(Resource.getString("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_INPUT_TITLE"));
        remoteArrayTitle.setDisplayedMnemonic(Resource.getChar("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_INPUT_TITLE_MNEMONIC"));
        QuickHelpLabel remoteArrayhelp = new QuickHelpLabel(Resource.getString("ASYNC_MIRROR_GROUP_REMOTE_ARRAY_QUICKHELP_TEXT"));
        m_RemoteStorageArraySelector = new JComboBox();
        remoteArrayTitle.setLabelFor(m_RemoteStorageArraySelector);
        m_RemoteArrayDataModel = new DefaultComboBoxModel();
        // DefaultComboBoxModel selects the first element added, so the selector starts on the
        // first eligible array, or on nothing when the list is empty.
        for (RemoteArrayWrapper element : m_RemoteArrayWrapperlist) {
            m_RemoteArrayDataModel.addElement(element);
        }
        m_RemoteStorageArraySelector.setModel(m_RemoteArrayDataModel);
        // The listener is registered after the model is filled, so the initial selection does not
        // trigger actionPerformed; it is applied by the explicit calls at the end of this method
        // instead.
        m_RemoteStorageArraySelector.addActionListener(this);

        JLabel iOConnectivityTypeTitle = new JLabel(Resource.getString("ASYNC_MIRROR_GROUP_CONNECTION_INPUT_TYPE_TITLE"));
        iOConnectivityTypeTitle.setDisplayedMnemonic(Resource.getChar("ASYNC_MIRROR_GROUP_CONNECTION_INPUT_TYPE_TITLE_MNEMONIC"));

        m_ConnectionTypeLabel = new JLabel();
        m_ConnectionTypeSelector = new JComboBox();
        iOConnectivityTypeTitle.setLabelFor(m_ConnectionTypeSelector);
        // The connection type selector reports to its own listener rather than to this panel's
        // actionPerformed.
        m_ConnectionTypeSelector.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateConnectionTypeSelection((TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem());
            }
        } );

        //Advanced options panel.
        m_AdvancedOptionPanel = new JPanel();

        // now assemble those UI components into the global layout
        GroupLayout globalLayout = new GroupLayout(this);
        this.setLayout(globalLayout);

        // Horizontally, the icon sits to the left of one leading-aligned column. The name field
        // and remote array selector are fixed at INPUT_COMPONENT_WIDTH (300), and the connection
        // type selector at 150.
        globalLayout.setHorizontalGroup(globalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(globalLayout.createSequentialGroup()
                .addComponent(wizardIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12) // horizontal padding between the icon and other components
                .addGroup(globalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.LEADING, globalLayout.createSequentialGroup()
                            .addComponent(iOConnectivityTypeTitle)
                            .addGap(6)
                            .addComponent(m_ConnectionTypeLabel))
                    .addGroup(GroupLayout.Alignment.LEADING, globalLayout.createSequentialGroup()
                            .addComponent(remoteArrayTitle)
                            .addGap(6)
                            .addComponent(remoteArrayhelp))
                    .addComponent(introLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                    .addComponent(prereqQuestion, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, globalLayout.createSequentialGroup()
                            .addComponent(nameTitle)
                            .addGap(6)
                            .addComponent(nameHelp))
                    .addComponent(m_RemoteStorageArraySelector, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, INPUT_COMPONENT_WIDTH, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_GroupNameField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, INPUT_COMPONENT_WIDTH, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_ConnectionTypeSelector, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_AdvancedOptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
        
        // Vertically, the icon sits at the top left while the form fields stack beneath the intro,
        // separated mostly by 6-pixel gaps.
        globalLayout.setVerticalGroup(
            globalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(wizardIcon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(GroupLayout.Alignment.LEADING, globalLayout.createSequentialGroup()
                .addComponent(introLabel)
                .addGap(6) // vertical padding between the intro label and prereq question
                .addComponent(prereqQuestion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addGroup(globalLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(nameTitle)
                    .addComponent(nameHelp))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_GroupNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

                .addGap(6)
                .addGroup(globalLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(remoteArrayTitle)
                    .addComponent(remoteArrayhelp))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_RemoteStorageArraySelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

                .addGap(6)
                .addGroup(globalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(iOConnectivityTypeTitle)
                    .addComponent(m_ConnectionTypeLabel))
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                     .addComponent( m_ConnectionTypeSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)

                .addGap(6)
                .addComponent(m_AdvancedOptionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // initialize advanced option panel Components
        initializeAdvancedComponents();

        // refresh connection type
        updateRemoteArraySelection((RemoteArrayWrapper) m_RemoteStorageArraySelector.getSelectedItem());
        // Rebuilds the connection types for the initial array. With a single type it also updates
        // the model itself.
        refreshConnectionTypes();
        // Covers the case of several types, where refreshConnectionTypes does not update the
        // model. With a single type this recomputes the same values a second time.
        updateConnectionTypeSelection((TargetInterfaceTypeWrapper) m_ConnectionTypeSelector.getSelectedItem());
        m_ConnectionTypeLabel.setVisible(true);
        
        // Matches the manual radio button, which is created selected. It disables the interval and
        // threshold panels and zeroes both time thresholds.
        setAutomaticSynchronizationMode(false);// default to manual sync mode
    } // end of initializer

    /**
     * adanced option is a toggle button and
     * the contents below the toggle button is named advanced options panel
     */
    private void initializeAdvancedComponents() {

        // The toggle button, the sync interval panel and the threshold panel must all exist before
        // the two layouts below refer to them.
        m_SyncSettingsPanel = new JPanel(); // Advanced panel will contain Sync Interval Method panel and Warningthreshold panel.

        m_SyncSettingsPanel.setBorder(BorderFactory.createEmptyBorder());

        // initialize the toggle button, which
        // displays a right arrow, or a down arrow
        // when the advanced options are shown
        initializeAdvanceOptionToggleButton();

        // initalize sync settings panel
        initalizeSyncIntervalSettingsPanel();

        // Also seeds the repository percentage and wires the threshold listeners.
        initializeWarningThresholdPanel();

        // Stacks the sync interval method panel above the threshold panel, indented 12 pixels.
        GroupLayout groupLayout1 = new GroupLayout(m_SyncSettingsPanel);
        m_SyncSettingsPanel.setLayout(groupLayout1);
        groupLayout1.setHorizontalGroup(
           groupLayout1.createSequentialGroup()
                   .addGap(12).addGroup(groupLayout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(m_WarningThresholdPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_SyncIntervalMethodPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        groupLayout1.setVerticalGroup(
           groupLayout1.createSequentialGroup()
                    .addComponent(m_SyncIntervalMethodPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_WarningThresholdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Puts the toggle button above the collapsible settings panel.
        GroupLayout layout = new GroupLayout( m_AdvancedOptionPanel );
        m_AdvancedOptionPanel.setLayout( layout );
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(m_SyncSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(m_ToggleButton, GroupLayout.Alignment.LEADING));

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addComponent(m_ToggleButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(6)
                    .addComponent(m_SyncSettingsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Starts unselected to match the show caption and the right-arrow icon given at
        // construction.
        m_ToggleButton.setSelected(false);

        // the contents under Advanced Options should be default closed
        setAdvancedPaneVisible(false);


    }

    // set up the button with icon/text change
    private void initializeAdvanceOptionToggleButton(){
        // Swing shows the right arrow while the button is unselected and the down arrow while it
        // is selected; actionPerformed swaps the caption to match.
        m_ToggleButton  = new JToggleButton(
                Resource.getString( "ADVANCED_OPTION_SHOW_CAPTION" ),
                Resource.getIcon( "ICON_RIGHT_ARROW" ) );
        m_ToggleButton.setSelectedIcon( Resource.getIcon( "ICON_DOWN_ARROW" ) );
        m_ToggleButton.setMnemonic( Resource.getChar( "TOGGLE_BUTTON_MNEMONIC" ) );
        m_ToggleButton.setContentAreaFilled( false );
        m_ToggleButton.setHorizontalAlignment( SwingConstants.LEFT );
        m_ToggleButton.setMargin(new Insets(3,3,3,3));
        m_ToggleButton.addActionListener( this );
    }

    /**
     * The default thresholds come from MirrorUtils and are based on the facade's storage array
     * info. The two time panels report edits through INTERVAL CHANGE, and the percentage panel
     * through a ChangeListener.
     */
    private void initializeWarningThresholdPanel(){
        // get visual aid components ready
        int syncCompletionAlertThreshold;
        int recoveryPointAgeAlertThreshold;
        int repositoryUtilizationWarningThreshold;

        // get default value that is dependent on
        // remote array
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        // Both time defaults are in minutes, the unit the model fields use.
        syncCompletionAlertThreshold = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes( storageArrayInfo );
        recoveryPointAgeAlertThreshold = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes( storageArrayInfo );
        repositoryUtilizationWarningThreshold = MirrorUtils.getDefaultRepositoryUtilizationWarningThreshold( storageArrayInfo );

        // start UI stuff
        m_WarningThresholdPanel = new JPanel();

        JLabel title = new JLabel( Resource.getString( "THRESHOLDS_TITLE" ) );
        m_SyncWarnTimeIntervalPanel = new TimeIntervalSelectorPanel(
            syncCompletionAlertThreshold, Resource.getString( "SYNC_WARNING_THRESHOLD_TITLE" ),
            Resource.getString( "SYNC_WARNING_THRESHOLD_QUICK_HELP" ),
            Resource.getChar( "SYNC_WARNING_THRESHOLD_INTERVAL_MNEMONIC" ));

        m_RecoveryPointTimeIntervalPanel = new TimeIntervalSelectorPanel(
            recoveryPointAgeAlertThreshold,
            Resource.getString( "RECOVERY_POINT_WARNING_THRESHOLD_TITLE" ),
            Resource.getString( "RECOVERY_POINT_WARNING_THRESHOLD_QUICK_HELP" ),
            Resource.getChar( "RECOVERY_POINT_WARNING_THRESHOLD_INTERVAL_MNEMONIC" ) );

        m_RepositoryWarningThresholdPanel =
            new PercentageSelectorPanel(
               repositoryUtilizationWarningThreshold,
               Resource.getString( "REPOSITORY_WARNING_THRESHOLD_TITLE" ),
               Resource.getString( "REPOSITORY_WARNING_THRESHOLD_SUFFIX_TITLE" ),
               Resource.getString( "REPOSITORY_WARNING_THRESHOLD_QUICK_HELP" ),
               Resource.getChar( "REPOSITORY_WARNING_THRESHOLD_MNEMONIC" ) );

        // numbers are only stored in model when user changes entries
        m_SyncWarnTimeIntervalPanel.addPropertyChangeListener(
           "INTERVAL CHANGE",this
        );
        m_RecoveryPointTimeIntervalPanel.addPropertyChangeListener(
            "INTERVAL CHANGE", this
        );

        // Seeded immediately because the change listener fires only on later edits. The time
        // thresholds are seeded by setAutomaticSynchronizationMode instead.
        m_RepositoryWarningThresholdPercentage = m_RepositoryWarningThresholdPanel.getPercentage();
        m_RepositoryWarningThresholdPanel.addChangeListener(
            new ChangeListener(){
                public void stateChanged(ChangeEvent changeEvent){
                    // Reads the new value from the SpinBox that raised the event, not from the
                    // panel field.
                    m_RepositoryWarningThresholdPercentage = ((SpinBox)changeEvent.getSource()).getValue();
                }
            }
        );

        GroupLayout layout = new GroupLayout( m_WarningThresholdPanel );
        m_WarningThresholdPanel.setLayout( layout );

        // Title, the two time panels and the percentage panel stack in one left-aligned column
        // with 6-pixel gaps.
        layout.setHorizontalGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(title, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_SyncWarnTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_RecoveryPointTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(m_RepositoryWarningThresholdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(title, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addComponent(m_SyncWarnTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addComponent(m_RecoveryPointTimeIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addComponent(m_RepositoryWarningThresholdPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    /**
     * The two radio buttons share a ButtonGroup, so selecting one clears the other; manual starts
     * selected. Both report to actionPerformed, which switches the mode.
     */
    private void initalizeSyncIntervalSettingsPanel(){
        m_SyncIntervalMethodPanel = new JPanel();

        ButtonGroup buttonGroup = new ButtonGroup();
        m_ManualSyncOption =
                new JRadioButton(Resource.getString("SYNC_INTERVAL_METHOD_MANUAL"), true );
        m_ManualSyncOption.setMnemonic( Resource.getChar( "SYNC_INTERVAL_METHOD_MANUAL_MNEMONIC" ) );
        m_AutoCustomSyncOption =
                new JRadioButton(Resource.getString( "SYNC_INTERVAL_METHOD_CUSTOM" ));
        m_AutoCustomSyncOption.setMnemonic(  Resource.getChar( "SYNC_INTERVAL_METHOD_CUSTOM_MNEMONIC" ) );
        buttonGroup.add(m_ManualSyncOption);
        buttonGroup.add(m_AutoCustomSyncOption);

        m_ManualSyncOption.addActionListener( this );
        m_AutoCustomSyncOption.addActionListener( this );

        // initialize the components per se
        JLabel titleLabel = new JLabel( Resource.getString( "ASYNC_MIRROR_GROUP_SYNC_INTERVAL_METHOD_TITLE" ));
        QuickHelpLabel helpLabel = new QuickHelpLabel(Resource.getString( "SYNC_INTERVAL_METHOD_QUICK_HELP" ));

        // Starts at the default interval from MirrorUtils and disabled, consistent with manual
        // mode being the initial choice.
        m_CustomSyncIntervalPanel = new TimeIntervalSelectorPanel(
                    MirrorUtils.getDefaultSyncIntervalInMinutes( m_Facade.getStorageArrayInfo() ) );

        m_CustomSyncIntervalPanel.setEnabled(false);
        // Later edits reach m_SyncIntervalInMinutes through propertyChange.
        m_CustomSyncIntervalPanel.addPropertyChangeListener(
            "INTERVAL CHANGE",this
        );

        /**
         *  now lay out sync interval settings
         *
         */
        GroupLayout layout = new GroupLayout( m_SyncIntervalMethodPanel );
        m_SyncIntervalMethodPanel.setLayout( layout );

        // The radio buttons line up under the title, and the interval panel is indented 18 pixels
        // beneath the custom option.
        layout.setHorizontalGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
             .addGap(18)
             .addGroup(layout.createSequentialGroup()
                .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addComponent(helpLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
             .addComponent( m_ManualSyncOption )
             .addComponent( m_AutoCustomSyncOption)
             .addGroup(layout.createSequentialGroup()
                .addGap(18)
                .addComponent(m_CustomSyncIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        layout.setVerticalGroup( layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(helpLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(6)
                            .addComponent( m_ManualSyncOption )
                            .addComponent( m_AutoCustomSyncOption)
                            .addComponent(m_CustomSyncIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    //  set the advanced panel contents open/close
    private void setAdvancedPaneVisible( boolean visible ){
        // The inner panels are hidden as well as their container.
        m_SyncSettingsPanel.setVisible( visible );
        m_SyncIntervalMethodPanel.setVisible(visible);
        m_WarningThresholdPanel.setVisible(visible);
    }

    /**
     * records the remote array the user selected
     */
    private void updateRemoteArraySelection(RemoteArrayWrapper selectedRemoteArrayWrapper){
        // A null selection happens when no eligible remote array exists. Clearing the coupler
        // keeps a previous array from being used.
        if(selectedRemoteArrayWrapper != null ){
            m_RemoteDeviceCoupler = selectedRemoteArrayWrapper.getRemoteDeviceCoupler() ;
        }
        else {
            m_RemoteDeviceCoupler = null;
            TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorGroupDefinitionPanel:updateRemoteArraySelection" ,
                new Object[] {"null remote array wrapper is found"} );
        }
    }
    
    /**
     * user changes from Fibre to iSCSI vice versa
     * @param selectedTargetInterfaceTypeWrapper - can be expandable to represent logic interfaces
     */
    private void updateConnectionTypeSelection(TargetInterfaceTypeWrapper selectedTargetInterfaceTypeWrapper){
        // The access ID and portals are taken from the array currently selected in the remote
        // array combo box, not from a parameter.
        RemoteArrayWrapper selectedRemoteArrayWrapper = (RemoteArrayWrapper)m_RemoteStorageArraySelector.getSelectedItem();
        int connectType = 0;

        // Null arrives when the combo box has been emptied, for example by removeAllItems in
        // refreshConnectionTypes. Returning leaves the previous interface type and access ID in
        // place.
        if(selectedTargetInterfaceTypeWrapper == null){
            TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorGroupDefinitionPanel:updateConnectionTypeSelection" ,
                new Object[] {"null target interface type is found"} );
            return;
        }
        // 2 is the Fibre Channel interface type, 5 the iSCSI interface type
        if(selectedTargetInterfaceTypeWrapper.getInerfaceType() == RemoteTargetService.TargetInterfaceType.FC){
           // connectType stays 0 for any type other than FC or iSCSI.
           connectType= 2;
        }
        else if (selectedTargetInterfaceTypeWrapper.getInerfaceType() == RemoteTargetService.TargetInterfaceType.ISCSI){
            connectType= 5;

            // Portals are re-read from the remote target service each time iSCSI is chosen. A list
            // left from an earlier iSCSI choice is used only on the iSCSI path.
            m_TargetPortalsForIscsiPorts = selectedRemoteArrayWrapper.getTargetPortalsForIscsiPorts();
        }

        // The object is created on the first call and then reused with a new value.
        if(m_IOInterfaceType == null){
            m_IOInterfaceType = new IOInterfaceType(connectType);
        }
        else{
            m_IOInterfaceType.setValue(connectType);
        }

        // getRemoteAccessID picks WWN or IQN from the connection type combo box's current
        // selection, so that selection must already match the type being applied.
        m_RemoteAccessID = selectedRemoteArrayWrapper.getRemoteAccessID();
    }

    /**
     * Empty text keeps the previous label. isDataValid validates the field text, not this label.
     */
    private void setMirrorGroupNameToModel(){
        String inputName = m_GroupNameField.getText();
        if(!inputName.isEmpty()) {
            UserAssignedLabel label = new UserAssignedLabel();
            label.setValue(UnicodeTranslator.getBytes(inputName));
            m_AsyncMirrorGroupLabel = label;
        }
    }

    private void refreshConnectionTypes(){
        // Clears the previous array's types before the new array's types are added.
        m_ConnectionTypeSelector.removeAllItems();
        RemoteArrayWrapper selectedRemoteArrayWrapper = (RemoteArrayWrapper)m_RemoteStorageArraySelector.getSelectedItem();
        if(selectedRemoteArrayWrapper == null){
            TRACE_COMPONENT.println (Level.WARNING, "AsyncMirrorGroupDefinitionPanel:refreshConnectionTypes()" +
                "No remote array is available for select.", new Object[0] );
            return;
        }

        TargetInterfaceType[] availableTargetInterfaceTypes
            = selectedRemoteArrayWrapper.getCompatibleTargetInterfaceTypes();

        // Adds one wrapper per compatible type, in the order SamUtilities returns them; the first
        // one added becomes the selection.
        for (TargetInterfaceType type : availableTargetInterfaceTypes) {
            TargetInterfaceTypeWrapper targetIntfWrapper = new TargetInterfaceTypeWrapper(type);
            m_ConnectionTypeSelector.addItem(targetIntfWrapper);
        }

        // if there is only one connection type choice
        // we will set the label to this choice and disable the combo box
        // so that the user is not confused with many options while there is
        // really one only for him to choose
        if(m_ConnectionTypeSelector.getItemCount() == 1){
            m_ConnectionTypeLabel.setText(m_ConnectionTypeSelector.getItemAt(0).toString());
            // get by default the connection type
            // has to do the following line in order
            // to make sure no out of sync happens
            // under the buttom different contexts
            // when combo box not visible and 
            // when is visible and states change
            updateConnectionTypeSelection((TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getItemAt(0));

            // so that if the combo box is not rendered
            // it seems like combo box is disabled
            // but really invisible from users eyes
            m_ConnectionTypeSelector.setVisible(false);
            m_ConnectionTypeLabel.setVisible(true);
        }
        else {
            // there could be user mix and match
            // change between no connection type and connection type is registered
            m_ConnectionTypeSelector.setVisible(true);
            m_ConnectionTypeLabel.setVisible(false);
        }
    }
    
    /**
     * get a suffix string so user doesn't worry too much about naming
     * and still simple string operation to manage the name if user typed in
     * @return the first default name not used by an existing async mirror group
     */
    private String getDefaultAMGName(){
        // Appends increasing numbers to the AMG_SUFFIX text and returns the first candidate that
        // no existing group's label equals. Example: if groups named suffix+1 and suffix+2 exist,
        // the loop rejects 1 and 2 and returns suffix+3. With no existing groups it returns
        // suffix+1.
        AsyncMirrorGroupInfo[] existingAsyncMirrorGroups
              = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();

        int index = 1;
        boolean nameRedundant;
        while(true){
            String dsiredAMGName = Resource.getString("AMG_SUFFIX") +  Integer.toString( index);
            nameRedundant = false;
            for(int i=0; i<existingAsyncMirrorGroups.length; i++){
               if(dsiredAMGName.equals(existingAsyncMirrorGroups[i].getUserAssignedLabel())){
                   nameRedundant = true;
                   break;
               }
            }
            
            if(!nameRedundant)
                return dsiredAMGName;
            index++;
        }
    }
    
    /**
     * Keeps only remote arrays that have at least one compatible interface type and whose remote
     * target service reports them as responsive, in the order SamUtilities returns the couplers.
     */
    private List<RemoteArrayWrapper> getRemoteArrayWrappers(){
        List<RemoteArrayWrapper> wrappers = new ArrayList<RemoteArrayWrapper> ();

        for(DeviceCoupler coupler: SamUtilities.getRemoteArrayDeviceCouplers( m_Facade )) {
            // The coupler is cast to ServiceBrokerSupport to read the display name. Each wrapper
            // looks up its remote target service at construction.
            RemoteArrayWrapper rWrapper = new RemoteArrayWrapper(
                coupler, ((ServiceBrokerSupport)coupler).getDeviceName() );
            // we only include
            //    responsive remote arrays
            //    and remote arrays that have compatiable connection types
            if(!(rWrapper.getCompatibleTargetInterfaceTypes().length == 0)
                    && rWrapper.isResponsive()){
                wrappers.add(rWrapper);
            }
        }
        return wrappers;
    }

    /**
     *
     * PropertyChange is only passively taking the value
     * to the data model
     * while this method enables function
     * associated with automatic mode
     * @param turnOn
     */
    private void setAutomaticSynchronizationMode(boolean turnOn){
        // enable the remainder
        // if the interval is set as auto custom time interval
        {
            // enable the remainder
            m_CustomSyncIntervalPanel.setEnabled(turnOn);
            // The repository percentage panel is not touched here, so it stays editable in both
            // modes.
            m_SyncWarnTimeIntervalPanel.setEnabled(turnOn);
            m_RecoveryPointTimeIntervalPanel.setEnabled(turnOn);
            // take the thresholds currently
            // shown in the interval panels
            if(turnOn){
                // Copies the values the panels show now, because propertyChange records only edits
                // made after this point.
                m_SyncWarningThresholdInMinutes
                    = m_SyncWarnTimeIntervalPanel.getTimeIntervalInMinutes();
                m_RecoveryWarningThresholdInMinutes
                    = m_RecoveryPointTimeIntervalPanel.getTimeIntervalInMinutes();
            }
            // we are in manual mode and now set everything related
            // to auto sync to be 0(no auto sync)
            else 
            {
                // In manual mode both time thresholds are 0, matching the interval of 0 set by
                // actionPerformed.
                m_SyncWarningThresholdInMinutes = 0;
                m_RecoveryWarningThresholdInMinutes = 0;
            }
        }
    }

    /**
     * this wrapper class prepare a wrapper around
     * remote array so those names appear better in the combo box
     * instead of raw strings
     *
     */
    private class RemoteArrayWrapper{
        /**
         * One combo-box entry per remote array. It keeps the coupler, the display name and the
         * remote target service looked up once from the facade's service broker.
         */
        private DeviceCoupler mi_RemoteDeviceCoupler;
        private RemoteTargetService mi_RemoteTargetService;
        private String mi_StorageArrayName;

        RemoteArrayWrapper(DeviceCoupler remoteDevCoupler, String arrayName){
            mi_RemoteDeviceCoupler = remoteDevCoupler;
            mi_StorageArrayName = arrayName;
            mi_RemoteTargetService =
                (RemoteTargetService)m_Facade.getServiceBroker().getServiceForDevice( "RemoteTargetService", mi_RemoteDeviceCoupler);
        }
        
        /**
         * Delegates to the remote target service; getRemoteArrayWrappers uses it to drop arrays
         * that do not respond.
         */
        public boolean isResponsive(){
            return mi_RemoteTargetService.isResponsive();
        }

        public List<TargetPortal> getTargetPortalsForIscsiPorts(){
            // Builds the iSCSI portal list from this array's remote target service each time it is
            // called.
            return SamUtilities.createTargetPortalList(mi_RemoteTargetService);
        }

        /**
         * Chooses by the connection type combo box's current selection, not by a parameter. It
         * returns the node WWN for FC, the IQN for iSCSI, and null for any other type.
         */
        byte[] getRemoteAccessID(){

            TargetInterfaceTypeWrapper  currentTargetInterfaceTypeWrapper;

            currentTargetInterfaceTypeWrapper = (TargetInterfaceTypeWrapper)m_ConnectionTypeSelector.getSelectedItem();

            if(TargetInterfaceType.FC == currentTargetInterfaceTypeWrapper.getInerfaceType()){
                return mi_RemoteTargetService.getArrayNodeWWN();
            } else if(TargetInterfaceType.ISCSI == currentTargetInterfaceTypeWrapper.getInerfaceType()){
                // must have a valid interface/session here as the combo box
                // wouldn't have been populated otherwise.
                return mi_RemoteTargetService.getISCSIIQN();
            }
            return null;
        }

        DeviceCoupler getRemoteDeviceCoupler(){
            return mi_RemoteDeviceCoupler;
        }

        TargetInterfaceType[] getCompatibleTargetInterfaceTypes(){
            // Recomputed on every call, so toString queries compatibility again each time the
            // combo box renders this entry.
            return SamUtilities.getRemoteArrayCompatibleIOInterfaces(m_Facade, mi_RemoteDeviceCoupler);
        }

        /**
         * Builds the array name plus a suffix describing its interface types. Example: an array
         * named A that supports both FC and iSCSI yields A, a space, and
         * FC_ISCSI_CONNECTIVITY_SUFFIX. An array with neither type gets just its name.
         */
        public String toString(){
            boolean containsFibre = false;
            boolean containsISCSI = false;

            StringBuilder wrappedLabel = new StringBuilder (mi_StorageArrayName);

            for(TargetInterfaceType type: getCompatibleTargetInterfaceTypes()){
                if(type == TargetInterfaceType.FC){
                    containsFibre = true;
                }
                else if(type == TargetInterfaceType.ISCSI){
                    containsISCSI = true;
                }
            }
            if(containsFibre == true && containsISCSI == true){
                wrappedLabel.append(SPACE).append(FC_ISCSI_CONNECTIVITY_SUFFIX);
            }
            else if(containsFibre == true){
                wrappedLabel.append(SPACE).append(FC_CONNECTIVITY_SUFFIX);
            }
            else if(containsISCSI == true){
                wrappedLabel.append(SPACE).append(ISCSI_CONNECTIVITY_SUFFIX);
            }
            return wrappedLabel.toString();
        }
    } // end of inner class wrapper

    /**
     * Gives each interface type a readable combo-box entry while keeping the enum value for the
     * model updates.
     */
    private class TargetInterfaceTypeWrapper{
        private TargetInterfaceType mi_InterfaceType;
        TargetInterfaceTypeWrapper(TargetInterfaceType interfaceType){
            mi_InterfaceType = interfaceType;
        }

        TargetInterfaceType getInerfaceType(){
            return mi_InterfaceType;
        }

        public String toString(){
            // FC and iSCSI get their own resource strings; any other type falls back to the
            // unknown label.
            if(mi_InterfaceType == TargetInterfaceType.FC){
                return Resource.getString("INTERFACE_TYPE_FIBRE");
            }
            else if(mi_InterfaceType == TargetInterfaceType.ISCSI){
                return Resource.getString("INTERFACE_TYPE_ISCSI");
            }
            else{
                return Resource.getString("INTERFACE_TYPE_UNKNOWN");
            }
        }
    }
}
