/*
 * Shows and changes the audible alarm of one tray or of all trays in a storage array. The
 * constructor keeps only trays whose alarm reports itself manageable, sorts them, and builds the
 * panels. Combo index 0 means all trays and index i means m_Trays[i-1]. Each selection change
 * calls setMidPanelText. That method relies on isAlarmManageable, isAlarmSounding and
 * isAlarmDisabledOrRemoved, which also write the shared m_AlarmStatus as a side effect, so the
 * order they run in matters. OK or Silence sets m_Task; changeAlarmSettings then either closes at
 * once or runs a BackgroundTask calling setAlarm with m_AlarmControl, and done or handleException
 * tears down the busy window afterwards.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.AlarmInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.RecoveryGuruProvider;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * dialog to manage the audible alarm per tray. The alarm can be enabled,
 * disabled or silenced for one particular tray or for all trays.
 *
 */
public class ManageTrayAlarmDialog extends ParentModalDialog
    implements ActionListener, ItemListener, BackgroundTaskComplete {

    /*
     * declaration of class private static final constants 
     */
	private static final int TASK_CHANGE_ALARM_SETTINGS = 0;
    /**
     * m_Task holds one of these two values, and it picks the branch taken in both
     * changeAlarmSettings and done.
     */
    private static final int TASK_SILENCE_ALARM = 1;
    private static final int LEFT_INDENT = 15;
    private static final int RIGHT_INDENT = 15;
    /**
     * Lower bound for the description text width; the two inner panels use the smaller bound below
     * because their titled borders take extra room.
     */
    private static final int MIN_TEXT_AREA_WIDTH = 400;
    private static final int MIN_INNER_TEXT_AREA_WIDTH = 370;
    /**
     * Blank text placed in the mid text area whenever no silence reminder applies.
     */
    private static final String NO_INFORMATION = "";
    
    /*
     * declaration of instance fields
     */
    StorageArrayFacade      m_Facade;
    /**
     * Fetched once in the constructor; every status and tray query in the dialog reads this same
     * object.
     */
    StorageArrayInfo        m_ArrayInfo;
    private HelpBroker      m_HelpBroker;
    /**
     * Written by the background task for each tray it changes, then used only for its alarm
     * reference.
     */
    AlarmInfo               m_AlarmInfo;
    /**
     * Only a collection buffer; its contents are copied into m_Trays and it is not read again.
     */
    private ArrayList       m_AlarmTrays;
    /**
     * Sorted; combo box entry i+1 shows m_Trays[i].
     */
    TrayInfo                [] m_Trays;
    private AlarmInfo       [] m_Alarms;
    private String          [] m_TraySelection;
    private JComboBox       m_TraySelectionList; 
    /**
     * Only meaningful while m_AllTraysSelected is false; itemStateChanged sets it from the combo
     * index.
     */
    TrayInfo                m_SelectedTray = null;
    private JButton         m_OkButton;
    private JButton         m_CancelButton;
    private JButton         m_HelpButton;
    private JButton         m_SilenceAlarmButton;
    private JRadioButton    m_AlwaysAlarmButton;
    private JRadioButton    m_NeverAlarmButton;
    private ButtonGroup     m_ButtonGroup;
    /**
     * Status value from the most recent query, written as a side effect by the check methods and
     * by setMidPanelText. changeAlarmSettings reads it to decide whether OK changes anything.
     */
    private int             m_AlarmStatus;
    private BusyWindow      m_BusyWindow;
    /**
     * Set just before the background task starts; the task reads it while running.
     */
    int                     m_AlarmControl;
    private int             m_Task;   
    /**
     * True while combo entry 0 is selected; it switches every check method to its whole-array
     * branch.
     */
    private boolean         m_AllTraysSelected = false;
    RecoveryGuruProvider    m_RecoveryGuruProvider;
    private JLabel          m_AlarmStatusLabel = new WorkaroundJLabel();
    private TextAreaNoFocus m_MidTextArea;
    
    /**
     * constructs a ManageTrayAlarmDialog object.
     * @param parent the parent window of the dialog.
     * @param recoveryGuruProvider reference to object that 
     *  provides access to the recovery guru.
     * @param facade reference to an StorageArrayFacade object for the selected array
     * @param helpBroker reference to the helpbroker sets up the helptopic
     */
       public ManageTrayAlarmDialog( Window parent, RecoveryGuruProvider recoveryGuruProvider, StorageArrayFacade facade, 
    		   						 HelpBroker helpBroker )
    {
        super( parent );
        
        m_Facade                = facade;
        m_RecoveryGuruProvider  = recoveryGuruProvider;
        m_HelpBroker            = helpBroker;
        // The facade must be non-null, and m_ArrayInfo must be set before populateTrays and the UI
        // build, both of which read it.
        m_ArrayInfo             = m_Facade.getStorageArrayInfo();
        m_Alarms                = m_ArrayInfo.getAlarmInfos();
        m_AlarmTrays            = new ArrayList();
        // Needs m_Alarms and m_AlarmTrays assigned first.
        populateTrays();
        m_Trays = new TrayInfo [ m_AlarmTrays.size() ];
        // The target array is pre-sized to the list size, so toArray fills it in place.
        m_AlarmTrays.toArray( m_Trays );
        // With no manageable trays the dialog is still built, with only the all-trays entry;
        // isAlarmManageable then returns false because its loop never runs, so the alarm controls
        // come up disabled.
        if ( m_Trays.length == 0 ) {
        	Trace.println(79,"There are no manageable alarms");
        }
        // Uses TrayInfo's natural ordering, and must happen before the combo strings are built so
        // the entries line up with array indices.
        Arrays.sort( m_Trays );
        initializeGUIComponents();
    }
    
    /**
     * Creates and initializes the minimum visual requirements of a dialog.
     */
    private void initializeGUIComponents()
    {
        JPanel   descriptionPanel = new JPanel( new GridBagLayout() );
        JPanel   alarmPanel       = new JPanel( new GridBagLayout() );
        JPanel   alarmPanelWrapper= new JPanel( new BorderLayout() );
        JPanel   globalSettingPanel = new JPanel( new GridBagLayout() );
        JPanel   globalSettingPanelWrapper = new JPanel( new BorderLayout() );
        JPanel   buttonPanel      = new JPanel( new FlowLayout( FlowLayout.CENTER,
                                                                12, 12 ) );
        JPanel   contentPane = (JPanel)getContentPane();
        contentPane.setLayout( new BoxLayout( contentPane, 
                                              BoxLayout.Y_AXIS ) );
        if( m_HelpBroker != null )
            m_HelpBroker.enableHelpKey( (JComponent) this.getRootPane(), "manage_controller_tray_alarm", null );
        
        setTitle( Resource.getString("MANAGE_TRAY_ALARM_TITLE"));
        m_SilenceAlarmButton = new JButton();
        m_SilenceAlarmButton.setText( Resource.getString("SILENCE_ALARM_BUTTON"));
        m_SilenceAlarmButton.setMnemonic( Resource.getChar( "SILENCE_ALARM_BUTTON_MNEMONIC" ) );
        m_SilenceAlarmButton.setToolTipText( Resource.getString("SILENCE_ALARM_BUTTON_TOOLTIP"));
        m_AlwaysAlarmButton = new JRadioButton( Resource.getString("ALWAYS_ALARM_BUTTON") );
        m_AlwaysAlarmButton.setMnemonic( Resource.getChar( "ALWAYS_ALARM_BUTTON_MNEMONIC" ) );
        m_NeverAlarmButton = new JRadioButton( Resource.getString("NEVER_ALARM_BUTTON") );
        m_NeverAlarmButton.setMnemonic( Resource.getChar( "NEVER_ALARM_BUTTON_MNEMONIC" ) );
        m_ButtonGroup = new ButtonGroup();
        m_ButtonGroup.add(m_AlwaysAlarmButton);
        m_ButtonGroup.add(m_NeverAlarmButton);
        
        // One extra slot for the all-trays entry; for example, 3 trays give 4 entries, at indices
        // 0 to 3.
        int trayCount = m_Trays.length + 1;
        m_TraySelection = new String[trayCount];
        m_TraySelection[0] = Resource.getString("SELECT_ALL_TRAYS");
        
        for (int i = 1; i < trayCount; i++){
        	// If getTypeString throws, the exception is swallowed and that slot stays null.
        	try{
        		m_TraySelection[i] =  m_Trays[i-1].getTypeString();
        	} catch ( Exception e ){}
        }
        
        m_TraySelectionList = new JComboBox(m_TraySelection);
        // Starts on all trays and sets the matching flag, so the first setMidPanelText call
        // evaluates the whole array.
        m_TraySelectionList.setSelectedIndex(0);
        m_AllTraysSelected = true;
        JLabel label = new JLabel( Resource.getString("SELECT_TRAY_GENERIC_HEADER") );
        label.setLabelFor( m_TraySelectionList );
        
        /*
         * layout for the descriptionPanel
         */
        GridBagConstraints  gridBag = new GridBagConstraints();
        gridBag.gridx = 0;
        gridBag.gridy = 0;
        gridBag.fill  = GridBagConstraints.HORIZONTAL;
        gridBag.insets = new Insets( 20, LEFT_INDENT, 0, RIGHT_INDENT );
        TextAreaNoFocus descriptionTextArea = new TextAreaNoFocus( descriptionPanel.getBackground(), Resource.getString("MANAGE_TRAY_ALARM_DESCRIPTION"));
        ((GridBagLayout)descriptionPanel.getLayout()).setConstraints( descriptionTextArea, gridBag );
        descriptionPanel.add( descriptionTextArea );
        JComponent dropDownPanel = new JPanel(new BorderLayout());
        dropDownPanel.add( label, BorderLayout.NORTH );
        dropDownPanel.add( m_TraySelectionList, BorderLayout.WEST );
        dropDownPanel.add( Box.createHorizontalStrut( 50 ), BorderLayout.EAST );
        gridBag.gridy = 1;
        ((GridBagLayout)descriptionPanel.getLayout()).setConstraints( dropDownPanel, gridBag );
        descriptionPanel.add( dropDownPanel );
        
        // Worked example: a preferred width of 350 gives 350 - 30 = 320, which is below 400, so
        // the text area is sized to 400 wide.
        int panelWidth = descriptionPanel.getPreferredSize().width - (LEFT_INDENT + RIGHT_INDENT);
        int descriptionTextAreaWidth = (panelWidth > MIN_TEXT_AREA_WIDTH) ? panelWidth : MIN_TEXT_AREA_WIDTH;
        descriptionTextArea.setSize( new Dimension( descriptionTextAreaWidth, descriptionTextArea.getPreferredSize().height ) );
        contentPane.add( descriptionPanel );
        
        
        /*
         * layout for the alarmPanel 
         */
        GridBagConstraints  gridBag1 = new GridBagConstraints();
        gridBag1.gridx = 0;
        gridBag1.gridy = 0;
        gridBag1.fill  = GridBagConstraints.HORIZONTAL;
        gridBag1.gridwidth = GridBagConstraints.REMAINDER;
        gridBag1.insets = new Insets( 0, LEFT_INDENT, 0, RIGHT_INDENT );
        
        m_MidTextArea = new TextAreaNoFocus( alarmPanel.getBackground(), Resource.getString("ALARM_SILENCE_REMINDER") );
        ((GridBagLayout)alarmPanel.getLayout()).setConstraints( m_MidTextArea, gridBag1 );
        alarmPanel.add( m_MidTextArea );
        
        // The wrapper has no child or border yet, so its BorderLayout preferred width is 0;
        // alarmWidth becomes -30 and the 370 minimum is the width used.
        int alarmWidth = alarmPanelWrapper.getPreferredSize().width - (LEFT_INDENT + RIGHT_INDENT);
        int alarmTextAreaWidth = (alarmWidth > MIN_INNER_TEXT_AREA_WIDTH) ? alarmWidth : MIN_INNER_TEXT_AREA_WIDTH;
        m_MidTextArea.setSize( new Dimension( alarmTextAreaWidth, m_MidTextArea.getPreferredSize().height ) );
        
        gridBag1.gridy = 1;
        // Runs here because it writes to m_MidTextArea, the status label and all three alarm
        // buttons, which must already exist; it may replace the reminder text just set.
        setMidPanelText();
        gridBag1.weightx = 2;
        gridBag1.gridwidth = 1;
        gridBag1.insets = new Insets( 5, LEFT_INDENT, 5, RIGHT_INDENT );        
        ((GridBagLayout)alarmPanel.getLayout()).setConstraints( m_AlarmStatusLabel, gridBag1 );
        alarmPanel.add( m_AlarmStatusLabel );
        
        // Row 2 holds no component, so GridBagLayout gives it no height and the button sits
        // directly under the status label.
        gridBag1.gridy = 3;
        gridBag1.anchor = GridBagConstraints.WEST;
        gridBag1.insets = new Insets( 5, LEFT_INDENT, 5, RIGHT_INDENT );
        gridBag1.fill = GridBagConstraints.WEST;
        ((GridBagLayout)alarmPanel.getLayout()).setConstraints( m_SilenceAlarmButton, gridBag1 );
        alarmPanel.add( m_SilenceAlarmButton );
        m_SilenceAlarmButton.addActionListener( this );
        TitledBorder alarmBorderPanel = new TitledBorder( new EtchedBorder( EtchedBorder.LOWERED ), Resource.getString("CURRENT_ALARM_BORDER_TITLE"));
        alarmBorderPanel.setTitlePosition( TitledBorder.TOP );
        alarmBorderPanel.setTitleJustification( TitledBorder.LEFT );
        alarmBorderPanel.setTitleColor( UIManager.getColor( "textText" ) );
        alarmPanel.setBorder( alarmBorderPanel );
        alarmPanelWrapper.setBorder( new EmptyBorder( 12, LEFT_INDENT, 12, RIGHT_INDENT ) );
        // "Center" is the same string as BorderLayout.CENTER.
        alarmPanelWrapper.add( "Center", alarmPanel );
        contentPane.add( alarmPanelWrapper );
        
        
        /*
         * layout for the globalSettingPanel
         */
        GridBagConstraints  gridBag2 = new GridBagConstraints();
        gridBag2.gridx = 0;
        gridBag2.gridy = 0;
        gridBag2.fill  = GridBagConstraints.HORIZONTAL;
        gridBag2.insets = new Insets( 0, LEFT_INDENT, 0, RIGHT_INDENT );
        TextAreaNoFocus globalTextArea = new TextAreaNoFocus( globalSettingPanel.getBackground(), Resource.getString("ALARM_GLOBAL_SETTING_STRING") );
        ((GridBagLayout)globalSettingPanel.getLayout()).setConstraints( globalTextArea, gridBag2 );
        globalSettingPanel.add( globalTextArea );
        gridBag2.gridy = 1;
        ((GridBagLayout)globalSettingPanel.getLayout()).setConstraints( m_AlwaysAlarmButton, gridBag2 );
        globalSettingPanel.add(m_AlwaysAlarmButton);
        gridBag2.gridy = 2;
        ((GridBagLayout)globalSettingPanel.getLayout()).setConstraints( m_NeverAlarmButton, gridBag2 );
        globalSettingPanel.add(m_NeverAlarmButton);
        TitledBorder globalSettingBorder = new TitledBorder( new EtchedBorder( EtchedBorder.LOWERED ), Resource.getString("ALARM_GLOBAL_SETTINGS") );
        globalSettingPanel.setBorder( globalSettingBorder );
        globalSettingPanelWrapper.setBorder( new EmptyBorder( 12, LEFT_INDENT,  12, RIGHT_INDENT ) );
        globalSettingPanelWrapper.add( "Center", globalSettingPanel );
        
        // By this point the wrapper already holds its panel and border, so unlike the alarm panel
        // this width comes from real content.
        int alarmSettingWidth = globalSettingPanelWrapper.getPreferredSize().width - (LEFT_INDENT + RIGHT_INDENT);
        int alarmSettingTextAreaWidth = (alarmSettingWidth > MIN_INNER_TEXT_AREA_WIDTH) ? alarmSettingWidth : MIN_INNER_TEXT_AREA_WIDTH;
        globalTextArea.setSize( new Dimension( alarmSettingTextAreaWidth, globalTextArea.getPreferredSize().height ) );
        contentPane.add( globalSettingPanelWrapper );
        
        /*
         * layout for the buttonPanel
         */
        m_OkButton = new JButton();
        m_OkButton.setText( Resource.getString("OK") );
        buttonPanel.add( m_OkButton );
        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString("CANCEL") );
        buttonPanel.add( m_CancelButton );
        m_HelpButton = new JButton();
        m_HelpButton.setText( Resource.getString("HELP") );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        buttonPanel.add( m_HelpButton );
        
        if ( m_HelpBroker != null )
        {
            m_HelpBroker.enableHelpKey( getRootPane(), "manage_controller_tray_alarm", null );
            m_HelpBroker.enableHelpOnButton( m_HelpButton, "manage_controller_tray_alarm", null );
        }
        m_CancelButton.addActionListener( this );
        m_OkButton.addActionListener( this );
        contentPane.add( buttonPanel );  
        // Puts initial focus on OK, so the keyboard starts on the confirm button.
        super.setInitialFocusTo( m_OkButton );
        // Registered after setSelectedIndex(0), so building the dialog does not trigger
        // itemStateChanged.
        m_TraySelectionList.addItemListener(this);

        pack();
    }
    
    /**
     * Handles OK, Cancel and Silence Alarm 
     * action events.
     */
    public void actionPerformed( ActionEvent evt )
    {
        Object source = evt.getSource();
        if( source == m_CancelButton )
        {
            // A busy window may still be showing, so it is closed before the dialog itself.
            closeBusyWindow();
            closeWindow();
        }
        else
        {
	    	// Any other source leaves m_Task as it was.
	    	if( source == m_OkButton ) {
            	m_Task = TASK_CHANGE_ALARM_SETTINGS;
            }
        	else if(source == m_SilenceAlarmButton ) {
        		m_Task = TASK_SILENCE_ALARM;
        	}
	    
        	// Work starts only while the dialog reports itself enabled.
        	if( isEnabled() ) {
        		changeAlarmSettings();
	    	}
        }
    }

    /**
     * Handler for when the tray selection changes. 
     */
    public void itemStateChanged( ItemEvent evt ) {
    	// A combo change fires DESELECTED for the old item and SELECTED for the new one; handling
    	// only SELECTED refreshes the panel once per change.
    	if ( evt.getStateChange() == ItemEvent.SELECTED ) {
               if ( m_TraySelectionList.getSelectedIndex() == 0 )
               	m_AllTraysSelected = true;
               else {
               	// Subtract one to skip the all-trays entry; for example, combo index 2 selects
               	// m_Trays[1].
               	m_SelectedTray = m_Trays[ m_TraySelectionList.getSelectedIndex()-1];
               	m_AllTraysSelected = false;
               }
               setMidPanelText();
        }
    }
    
    /**
     * Sets all labels and buttons in the mid panel based on the selected tray.
     * Alarm status values: 2 = disabled, 3 = sounding, 5 = removed.
     */
    private void setMidPanelText() {
    	// Call order matters here: manageability first, then isAlarmSounding, which for one tray
    	// writes m_AlarmStatus. isAlarmDisabledOrRemoved runs only when nothing is sounding, and
    	// its final write to m_AlarmStatus is what the label choice below reads.
    	if ( !isAlarmManageable() ) {
    		// Forcing 2 makes changeAlarmSettings treat the state as disabled, so OK with Never
    		// selected just closes.
    		m_AlarmStatus = 2;
        	m_MidTextArea.setText(NO_INFORMATION);
    		m_AlarmStatusLabel.setText(Resource.getString("ALARM_NOT_MANAGEABLE"));
    		m_SilenceAlarmButton.setEnabled(false);
    		m_AlwaysAlarmButton.setEnabled(false);
    		m_NeverAlarmButton.setSelected(true);
	    }
        else {
        	m_AlwaysAlarmButton.setEnabled(true);
        	m_NeverAlarmButton.setEnabled(true);
        	// Example for one tray with status 2: isAlarmSounding returns false,
        	// isAlarmDisabledOrRemoved returns true with status 2, and the label reads disabled.
        	if ( !isAlarmSounding() && isAlarmDisabledOrRemoved() ) {
    			m_MidTextArea.setText(NO_INFORMATION);
     			// isAlarmDisabledOrRemoved returns true only with status 2 or 5, so one of these
     			// two labels is always set.
     			if ( m_AlarmStatus == 2 )
     				m_AlarmStatusLabel.setText(Resource.getString("ALARM_DISABLED"));
     			else if ( m_AlarmStatus == 5 )
     				m_AlarmStatusLabel.setText(Resource.getString("ALARM_REMOVED"));
     			m_SilenceAlarmButton.setEnabled(false);
     			m_NeverAlarmButton.setSelected(true);
     		}
     		else {
     			m_MidTextArea.setText(Resource.getString("ALARM_SILENCE_REMINDER"));
     			if ( isAlarmSounding() ) {
 					// In the all-trays case isAlarmSounding does not write m_AlarmStatus, so 3 is
 					// set here explicitly.
 					m_AlarmStatus = 3;
 					m_AlarmStatusLabel.setText(Resource.getString("ALARM_IS_SOUNDING"));
 					m_AlarmStatusLabel.setIcon(Resource.getIcon("ICON_ALARM_SOUNDING"));
 					m_SilenceAlarmButton.setEnabled(true);
 					m_AlwaysAlarmButton.setSelected(true);
 					// While an alarm sounds only Always can be chosen, and status 3 makes OK with
 					// Always close without a change.
 					m_NeverAlarmButton.setEnabled(false);
 				}
 				else {
 					m_AlarmStatusLabel.setText(Resource.getString("ALARM_NOT_SOUNDING"));
 					m_SilenceAlarmButton.setEnabled(false);
 					m_AlwaysAlarmButton.setSelected(true);
 				}
 			}
        }
    }
    
    
    /**
     * Adds all the manageable enclosures to m_AlarmTrays.
     */
    private void populateTrays() {
    	// Trays whose alarm is not manageable are left out of the combo entirely; duplicate trays
    	// are not filtered.
    	for ( int i = 0; i < m_Alarms.length; i++ ) {
    		if ( m_Alarms[i].getIsManageable() )
    			m_AlarmTrays.add(m_Alarms[i].getLocationInfo().getTrayInfo());
    	}
    }
    
    /**
     * checks to see if the alarm is sounding for the tray specified
     * @return true if the selected alarm is sounding
     */
 	private boolean isAlarmSounding() {
 		boolean sounding = false;
 			// For all trays the array-wide flag decides, and m_AlarmStatus is left untouched.
 			if ( m_AllTraysSelected ) {
 				sounding = m_ArrayInfo.isAlarmSounding();
 			}
 			else {
 				// Looks up the current TrayInfo by reference instead of using the stored tray
 				// object.
 				TrayInfo selectedTrayInfo = m_ArrayInfo.getTrayInfoFor(m_SelectedTray.getTrayRef());
 				try {
 					// A missing alarm info or status raises NullPointerException, which is treated
 					// as disabled (2).
 					m_AlarmStatus = m_ArrayInfo.getAlarmInfoForTray(selectedTrayInfo).getStatus().getValue();
 				} catch (NullPointerException e) {
 					m_AlarmStatus = 2;
 				}
 				if ( m_AlarmStatus == 3 )
 					sounding = true;
 			}
 		return sounding;	
 	}
 	
 	/**
     * checks to see if the alarm for the selected tray is disabled or removed
     * @return true if the selected tray's alarm is disabled or removed
     */
 	private boolean isAlarmDisabledOrRemoved() {
 		int count = 0;
 		if ( m_AllTraysSelected ) {
 			// Returns false at the first tray whose status is neither 2 nor 5, leaving
 			// m_AlarmStatus at that tray's value.
 			for ( int i = 0; i < m_Trays.length; i++ ) {
	 			try {
 					m_AlarmStatus = m_ArrayInfo.getAlarmInfoForTray(m_Trays[i]).getStatus().getValue();
 					if ( m_AlarmStatus != 2 && m_AlarmStatus != 5 )
 						return false;
 				} catch ( NullPointerException e ) {
	 				// A tray with no readable alarm info counts as removed.
	 				m_AlarmStatus = 5;
	 				count++;
	 			}
			}   
			// Only when every tray lacks alarm info is the result removed (5); any mix is reported
			// as disabled. For example, statuses 2, missing and 5 give count 1 of 3, so the status
			// becomes 2.
			if ( count == m_Trays.length ) {
				return true;
			}
			else
				m_AlarmStatus = 2;
		}	
 		else {	
 			TrayInfo selectedTrayInfo = m_ArrayInfo.getTrayInfoFor(m_SelectedTray.getTrayRef());
 			try {
 				m_AlarmStatus = m_ArrayInfo.getAlarmInfoForTray(selectedTrayInfo).getStatus().getValue();
 			} catch (NullPointerException e) {	
 				// For one tray missing info means removed (5), whereas isAlarmSounding maps the
 				// same case to 2.
 				m_AlarmStatus = 5;
 			}
 		}
 		if ( m_AlarmStatus != 2 && m_AlarmStatus != 5 )
        	return false;
		return true;
 		
	}
	
	/**
 	 * checks to see if the selected tray's alarm is manageable
 	 * @return true if manageable, false if unmanageable
 	 */
 	private boolean isAlarmManageable() {
 		boolean manageable = false;
 		if ( m_AllTraysSelected ) {
 			// For all trays the result is true if at least one alarm is manageable, but any tray
 			// without alarm info makes the whole selection unmanageable at once. An empty array
 			// gives false.
 			for ( int i = 0; i < m_Trays.length; i++ ) {
 				try {
 	 				if ( m_ArrayInfo.getAlarmInfoForTray(m_Trays[i]).getIsManageable() )
    		 			manageable = true;
    			} catch ( NullPointerException e ) {
 	 				return false;
    			}
    		}
 		}
 		else {
 			TrayInfo selectedTrayInfo = m_ArrayInfo.getTrayInfoFor( m_SelectedTray.getTrayRef() );
    		try {
    			if ( m_ArrayInfo.getAlarmInfoForTray(selectedTrayInfo).getIsManageable() )
    				manageable = true;
    		} catch (NullPointerException e ) {
    			manageable = false;
    		}
    	}
    	return manageable;
    }
    
    /**
     * handles the exception by first closing the busywindow and then creating the exception dialog
     * @param e the exception to report
     */
    public void handleException( Exception e ){
		closeBusyWindow();
		// ManagementOperationFailedException goes to its dedicated dialog overload; any other
		// exception is shown with its text and a generic alarm-settings message.
		if ( e instanceof ManagementOperationFailedException )
	   	      ExceptionHandler.showDialog(this, (ManagementOperationFailedException)e, m_Facade );
	   	 else
	   	 	ExceptionHandler.showDialog( this, e, e.toString(), Resource.getString("ALARM_SETTINGS_OP_MESSAGE"), m_Facade );	
    }
    
    /**
     * is called automatically when the BackgroundTask has finished its operation.
     * if we are silencing the alarm and the operation was successful, then it shows 
     * a message dialog.
     */
    public void done() {
    	// Runs for both tasks, so the busy window never outlives the operation.
    	closeBusyWindow();
    	if ( m_Task == TASK_SILENCE_ALARM ) {
    		MessageBox infoMessageBox = new MessageBox( this, Resource.getString("ALARM_SILENCED_DIALOG_TITLE"), Resource.getString("ALARM_SILENCED_DIALOG_MESSAGE"), 3, 32, 10 );
    		infoMessageBox.addWindowListener( new WindowAdapter() {
                public void windowClosed( WindowEvent evt ) {
                    MessageBox dlg = (MessageBox)evt.getSource();
                    // Response 31 closes this dialog and then opens the recovery guru; response 30
                    // keeps the dialog open and refreshes its labels.
                    if( dlg.getResponse() == 31 ) {
                        closeWindow();
                        m_RecoveryGuruProvider.loadRecGuru( true );
                    }
                    else if ( dlg.getResponse() == 30 ) {
                    	updateDialog();
                    }
                }
            });
    		infoMessageBox.setVisible( true );
    	}
    	else if ( m_Task == TASK_CHANGE_ALARM_SETTINGS ) {
    		// A settings change ends the dialog; a silence keeps it open behind the message box.
    		closeWindow();
    	}
    }
    
    /**
     * updates some labels on the dialog to avoid an additional call
     * to re-open this dialog.
     */
    final void updateDialog() {
    	// A null icon removes the sounding icon set by setMidPanelText.
    	final Icon icon = null;
    	m_AlarmStatusLabel.setText(Resource.getString("ALARM_NOT_SOUNDING"));
		m_AlarmStatusLabel.setIcon(icon);
		m_SilenceAlarmButton.setEnabled(false);
		// Re-enables Never, which setMidPanelText disabled while the alarm was sounding.
		m_NeverAlarmButton.setEnabled(true);
    	m_OkButton.requestFocus();      
    }
    
    /**
     * applies the selected alarm setting, or silences the alarm, in a
     * background task. if the selected setting already matches the current
     * alarm state, the dialog is just closed.
     * alarm control values: 1 = enable, 2 = disable, 3 = silence.
     */
    private void changeAlarmSettings() {
    	if ( m_Task == TASK_CHANGE_ALARM_SETTINGS) {
        	// No-op check: a disabled or removed alarm with Never chosen, or any other status with
        	// Always chosen, closes without contacting the array. For example, status 3 with
        	// Always selected just closes.
        	if ( m_AlarmStatus == 2 || m_AlarmStatus == 5 ) {
        		if ( m_NeverAlarmButton.isSelected() ) {
        			closeBusyWindow();
        			closeWindow();
        			return;
        		}
        	}
        	else if ( m_AlwaysAlarmButton.isSelected() ) {
        		closeBusyWindow();
    			closeWindow();
        		return;
        	}		
        	if ( m_NeverAlarmButton.isSelected() )
        		m_AlarmControl = 2;
        	else
        		m_AlarmControl = 1;
        }
        else if (m_Task == TASK_SILENCE_ALARM ) {
        	m_AlarmControl = 3;
        }
        
        // The busy window appears before the task starts and is removed in done, handleException
        // or Cancel.
        m_BusyWindow = new BusyWindow( this );
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
        // The all-or-one branch is decided now, but both tasks read m_Trays, m_SelectedTray and
        // m_AlarmControl from fields while they run.
        if ( m_AllTraysSelected ){
        	( new BackgroundTask( this ) {
        		public void performOp()
        			throws ManagementOperationFailedException {
        			// Trays are changed one at a time in sorted order. A tray without alarm info
        			// ends the loop, so trays before it are already changed and trays after it are
        			// not.
        			for ( int i = 0; i < m_Trays.length; i++ ){
                        m_AlarmInfo = m_ArrayInfo.getAlarmInfoForTray( m_Trays[i] );
                        if ( m_AlarmInfo == null ) {
                    	  	Trace.printf(79,"AlarmInfo for tray %d is null.",new Integer(m_Trays[i].getTrayId()));
                    	  	// Returning ends performOp normally, with no exception raised.
                    	  	return;
                        }
                        // If setAlarm throws ManagementOperationFailedException, the remaining
                        // trays are skipped.
                        m_Facade.setAlarm(m_AlarmInfo.getAlarmRef(), m_AlarmControl );
                    }
            	}
        	}).start();
        }
        else { 
         	( new BackgroundTask( this ) {
        		public void performOp()
        			throws ManagementOperationFailedException {
        			// Uses the stored m_SelectedTray directly, unlike the check methods, which
        			// look it up again by reference.
        			m_AlarmInfo = m_ArrayInfo.getAlarmInfoForTray(m_SelectedTray);
            		if ( m_AlarmInfo == null ) {
                		Trace.printf(79,"AlarmInfo for tray %d is null.",new Integer(m_SelectedTray.getTrayId()));
                		return;
            		}
            		m_Facade.setAlarm(m_AlarmInfo.getAlarmRef(), m_AlarmControl );
        		}
        	}).start();
        }
	}
    	
    /**
    * closes up the busywindow and releases resources
    */
    private void closeBusyWindow()
    {
        if( m_BusyWindow != null)
        {
            // Dispatching WINDOW_CLOSING lets the busy window run its own closing handling.
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            // Clearing the field makes repeated calls harmless, since Cancel, done and
            // handleException can each reach this method.
            m_BusyWindow = null;
        }
    }
}
