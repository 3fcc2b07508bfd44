package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AlarmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.RecoveryGuruProvider;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.AlarmControl;
import zaltevo.v1153api1.symbol.AlarmStatus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ManageTrayAlarmDialog
				extends DialogPanel
				implements ActionListener,
									 ListSelectionListener,
									 DialogPanelListener,
									 StorageArrayListener {

    private static final Dimension		MAX_SIZE				= new Dimension(Integer.MAX_VALUE,
                                                                                                    Integer.MAX_VALUE);
    private static final int    			WIDTH    				= 250;
    private static final int    			HEIGHT   				= 50;
    private static final int			ROWS					= 3;
    private static final int    			HORIZONTAL_SPACING	= 40;
    private static final String			NEWLINE					= System.getProperty("line.separator");
    private static final String			TRAY_LABEL				= new String("Tray ");

    private StorageArrayFacade			m_Facade;
    private HelpBroker					m_HelpBroker;

    // From the underlying information provided by StorageArrayInfo, we generate
    // values for combo box.
    private TrayInfo[]					m_Trays;
    private String[]					m_TraysWithMangagedAlarms;

    // GUI components.
    private JComboBox					m_TraySelectionComboBox;
    private JButton						m_SilenceAlarmButton;
    private JRadioButton				m_AllTraysAlwaysAlarmButton;
    private JRadioButton				m_AllTraysNeverAlarmButton;
    private JRadioButton				m_IndividualTraysButton;
    private JRadioButton				m_IndividualAlwaysButton;
    private JRadioButton				m_IndividualNeverButton;
    private ButtonGroup					m_TraySelectionButtonGroup;
    private ButtonGroup					m_IndividualButtonGroup;
    private DefaultListModel			m_ListModel = new DefaultListModel();
    private JList						m_ListBoxForSoundingAlarms = new JList( m_ListModel );
    private JLabel						m_TrayListLabel;
    private JLabel						m_AlarmSettingLabel = new JLabel();
    private JLabel						m_SilenceAlarmsLabel = new JLabel();
    private JLabel						m_AlarmStatusLabel = new WorkaroundJLabel();
    private JPanel						m_BottomPanel	= new JPanel(new GridBagLayout());

    // Access to recovery guru.
    private RecoveryGuruProvider        m_RecoveryGuruProvider;

    // Array for holding alarms that the user wants to silence.
    private ArrayList					m_AlarmsToBeSilenced = new ArrayList();

    //main panel in this dialog.
    private ContentPanel				m_ContentPanel		= new ContentPanel(false);

    // SilenceAlarmsMessagePanel
    private SilenceAlarmsMessagePanel	m_SilenceAlarmsMessagePanel;


    // Variables to keep track of what was selected and what is currently selected.
    private JRadioButton				m_OriginalSelectedAllAlarmsButton;
    private JRadioButton				m_OriginalSelectedIndividualTraysButton;



    public ManageTrayAlarmDialog(Window parent, RecoveryGuruProvider recGuruProvider,
                                 StorageArrayFacade facade, HelpBroker helpBroker) {
	super(0, false);

	m_Facade = facade;					// Set facade.
        m_RecoveryGuruProvider = recGuruProvider;		// Set recovery guru provider for later use.
	m_HelpBroker	= helpBroker;

	// Prepare the content panel that the dialog uses.
	m_ContentPanel.setHelpString("GUID-7FA19F86-9CED-40AC-97A6-1C6890343E03");
        m_ContentPanel.setMaximumSize(MAX_SIZE);
	setContentPanel(m_ContentPanel);

        // Prepare the GUI
	initializeGUIComponents();				// Add GUI components in the right place.
	retrieveEnabledAlarms();				// Retrieve alarm settings second.
        enableDisableLogic();					// Enable or disable appropriate GUI components.

	m_Facade.addStorageArrayListener(this);
    }


    public void actionPerformed( ActionEvent event ) {
	Object			object		= event.getSource();
	final ActionEvent	actionEvent	= event;

        if ( object == m_AllTraysAlwaysAlarmButton ||
             object == m_AllTraysNeverAlarmButton  ||
             object == m_IndividualTraysButton     ||
             object == m_IndividualAlwaysButton    ||
             object == m_IndividualNeverButton        ) {
            validityChanged(isDataValid());
            enableDisableLogic();
        }
        else if ( object == m_TraySelectionComboBox ) {
            retrieveTrayAlarmStatus();
        }
        else if ( object == m_SilenceAlarmButton ) {
            silenceAlarms();
        }
        else if ( SamUtilities.isMustangInterposerPresent(
                      m_Facade.getBundle().getInterposer() ) ) {

            // Is an Always alarm option selected AND is this OK or Apply?
            if ( ( m_IndividualAlwaysButton.isSelected()   ||               // Single tray alarm always
                   m_AllTraysAlwaysAlarmButton.isSelected() ) &&            // or all trays alarm always.
                 ( event.getActionCommand() == APPLY_LABEL   ||             // Apply or OK button must be pushed
                   event.getActionCommand() == OK_LABEL )    &&             // or we don't need to confirm.
                 getIsOkCommitAllowed() ) {                                 // commitPerformed wants to do something.
                MessagePanel mp = new MessagePanel(
                                     Resource.getString("MANAGE_TRAY_ALARM_TITLE"),
                                     Resource.getString("MANAGE_TRAY_ALARM_WARNING_TEXT"),
                                     2,
                                     DialogPanel.ButtonOption.OK_CANCEL);

                mp.showDialog( getParentWindow(), true );
                mp.addDialogPanelListener( new DialogPanelListener() {
                                               public void panelClosed( DialogPanelEvent event ) {
                                                   MessagePanel aMp = (MessagePanel) event.getSource();
                                                   if ( aMp.getResponse() == MessagePanel.OK_LABEL ) {
                                                       ManageTrayAlarmDialog.this.commitPerformed(actionEvent);
                                                   }
                                               }
                                           } );
            }

            // Is a Never alarm option selected AND is this OK or Apply?
            else if ( ( m_IndividualNeverButton.isSelected()   ||               // Single tray alarm never
                        m_AllTraysNeverAlarmButton.isSelected() ) &&            // or all trays alarm never.
                      ( event.getActionCommand() == APPLY_LABEL   ||             // Apply or OK button must be pushed
                        event.getActionCommand() == OK_LABEL )    &&             // or we don't need to confirm.
                      getIsOkCommitAllowed() ) {                                 // commitPerformed wants to do something.

                // Build message for tray(s) that are about to have alarm silenced.
                StringBuffer message = new StringBuffer();
                Object obj[]         = { null };

                if ( m_IndividualNeverButton.isEnabled() ) {
                    obj[0] = m_TraySelectionComboBox.getSelectedItem();
                }
                else if ( m_AllTraysNeverAlarmButton.isEnabled() ) {
                    AlarmInfo alarms[] = m_Facade.getStorageArrayInfo().getAlarmInfos();

                    for ( int i = 0; i < alarms.length; i++ ) {
                        if ( alarms[i].getIsManageable() ) {
                            message.append( TRAY_LABEL );
                            message.append(alarms[i].getLocationInfo().getTrayInfo().getTrayId());
                            message.append( NEWLINE );
                        }
                    }
                    obj[0] = new String( message.toString() );
                }

                MessagePanel mp = new MessagePanel(
                                        Resource.getString("MANAGE_TRAY_ALARM_TITLE"),
                                        MessageFormat.format(Resource.getString("MANAGE_TRAY_ALARM_SILENCE_WARNING_TEXT"), obj),
                                        2,
                                        DialogPanel.ButtonOption.OK);

                mp.showDialog( getParentWindow(), true );
                mp.addDialogPanelListener( new DialogPanelListener() {
                                               public void panelClosed( DialogPanelEvent event ) {
                                                   MessagePanel aMp = (MessagePanel) event.getSource();
                                                   if ( aMp.getResponse() == MessagePanel.OK_LABEL ) {
                                                       ManageTrayAlarmDialog.this.commitPerformed(actionEvent);
                                                   }
                                               }
                                           } );
            }
            else {
                commitPerformed( event );
            }
	}
	else {
	    commitPerformed( event );
        }
    }

    public void commitPerformed( ActionEvent event ) {
        // Do whatever the superclass needs done.
        super.actionPerformed( event );

        // After we commit, we snap some vars to what the user selected.
        // But if he cancelled, we don't have to worry about it.
        if ( event.getActionCommand() == APPLY_LABEL ) {
            // Check to see if we're doing individual or global alarms.
            m_OriginalSelectedIndividualTraysButton =
                     m_IndividualAlwaysButton.isSelected() ?
                     m_IndividualAlwaysButton :
                     m_IndividualNeverButton;
            m_OriginalSelectedAllAlarmsButton =
                     m_AllTraysAlwaysAlarmButton.isSelected() ?
                     m_AllTraysAlwaysAlarmButton :
                     m_AllTraysNeverAlarmButton;
        }
    }


    public void valueChanged(ListSelectionEvent event) {
	m_AlarmsToBeSilenced.clear();

        // If the user is still moving the select/deselect around, don't do updates.
	if ( event.getValueIsAdjusting() == true ) {
	    return;
	}

	// Since the new selection has been made, immediately store the items selected in the hopes of later
	// using them to silence alarms.
	Object selectedValues[] = m_ListBoxForSoundingAlarms.getSelectedValues();

	if ( selectedValues.length != 0 ) {
            for ( int i = 0; i < selectedValues.length; i++ ) {
                m_AlarmsToBeSilenced.add( selectedValues[i] );
            }
            m_SilenceAlarmButton.setEnabled(true);
        }
	else
	    m_SilenceAlarmButton.setEnabled(false);
    }


    public void silenceAlarms() {
	AlarmInfo[] alarms = new AlarmInfo[ m_AlarmsToBeSilenced.size() ];
	m_AlarmsToBeSilenced.toArray( alarms );

	new BackgroundTaskAdapter( getOwner() ) {
                public void performOp()
                                throws ManagementOperationFailedException {

                    // For every item selected in the list, silence the alarm.
                    for ( int i = 0; i < alarms.length; i++ ) {
                        m_Facade.setAlarm( alarms[i].getAlarmRef(),
                                           AlarmControl.ALARM_CONTROL_MUTE );
                    }
		}

		public void success() {
                    // Advise the user which alarms were silenced.
                    showAlarmSilencedMsgBox( alarms );
		}

                public void passwordCancel() {
                    // Do nothing.  The user didn't supply correct credentials and therefore we silence nothing.
                }


	}.start();
    }

    public void showAlarmSilencedMsgBox( AlarmInfo alarms[] ) {
	m_SilenceAlarmsMessagePanel = new SilenceAlarmsMessagePanel( alarms );
        m_SilenceAlarmsMessagePanel.addDialogPanelListener( new DialogPanelListener() {
                                                                public void panelClosed( DialogPanelEvent event ) {
                                                                    MessagePanelWithMixedContents mp =
                                                                        (MessagePanelWithMixedContents) event.getSource();
                                                                    if ( mp.getResponse() == MessagePanelWithMixedContents.CLOSE_LABEL ) {
                                                                        ManageTrayAlarmDialog.this.retrieveEnabledAlarms();
                                                                        ManageTrayAlarmDialog.this.enableDisableLogic();
                                                                    }
                                                                }
							} );
	m_SilenceAlarmsMessagePanel.showDialog( getOwner(), true );
    }


    public void panelClosed(DialogPanelEvent event) {
	m_Facade.removeStorageArrayListener(this);
    }


    public void performCommitAction() throws Exception {
	// Get the refs and use them on the alarms.
	AlarmInfo alarms[] = m_Facade.getStorageArrayInfo().getAlarmInfos();

	if ( m_AllTraysAlwaysAlarmButton.isSelected() ) {
	    for ( int i = 0; i < alarms.length; i++ ) {
		if ( alarms[i].getIsManageable() ) {
		    m_Facade.setAlarm( alarms[i].getAlarmRef(),
				       AlarmControl.ALARM_CONTROL_ENABLE );
		}
	    }
        }
	else if ( m_AllTraysNeverAlarmButton.isSelected() ) {
	    for ( int i = 0; i < alarms.length; i++ ) {
		if ( alarms[i].getIsManageable() ) {
		    m_Facade.setAlarm( alarms[i].getAlarmRef(),
				       AlarmControl.ALARM_CONTROL_DISABLE );
		}
	    }
        }
	else if ( m_IndividualAlwaysButton.isSelected() ) {
	    m_Facade.setAlarm( m_Facade.getStorageArrayInfo().getAlarmInfoForTray(m_Trays[m_TraySelectionComboBox.getSelectedIndex()]).getAlarmRef(),
			       AlarmControl.ALARM_CONTROL_ENABLE );
	}
	else {
	    m_Facade.setAlarm( m_Facade.getStorageArrayInfo().getAlarmInfoForTray(m_Trays[m_TraySelectionComboBox.getSelectedIndex()]).getAlarmRef(),
			       AlarmControl.ALARM_CONTROL_DISABLE );
	}

	// Get the current state of the alarm settings.
	try {
	    m_Facade.refresh();
	}
	catch (Exception exception) {
	    Trace.println(79,
			  "ManageTrayAlarmDialog: Exception occurred on refresh.");
        }

	enableDisableLogic();
    }


    public void notify(StorageArrayEvent event) {
	if ( 0 == event.getEventType() ) {
	    // Re-enable or disable appropriate components on the event thread.
	    SwingUtilities.invokeLater( new Runnable() {
					    public void run() {
						ManageTrayAlarmDialog.this.enableDisableLogic();
	    }	} );	}
    }


    protected void initialize() {
        validityChanged(false);
    }


    private void initializeGUIComponents() {
	JPanel topPanel		= new JPanel(new GridBagLayout() );
        GridBagConstraints gbc  = null;

	// Install HelpBroker, set title.
	setTitle( Resource.getString("MANAGE_TRAY_ALARM_TITLE" ));

	if ( m_HelpBroker != null ) {
	    addHelpButton(m_HelpBroker);
	}

	// Create radio buttons, add them to a ButtonGroup, and add them to the contentPanel.
	// -------------------
	// Create the different button options for alarms.
	m_AllTraysAlwaysAlarmButton = new JRadioButton(Resource.getString("ALWAYS_ALARM_BUTTON_ALL"));
	m_AllTraysAlwaysAlarmButton.setMnemonic(Resource.getChar("ALWAYS_ALARM_BUTTON_ALL_MNEMONIC"));
	m_AllTraysAlwaysAlarmButton.addActionListener(this);

	m_AllTraysNeverAlarmButton = new JRadioButton(Resource.getString("NEVER_ALARM_BUTTON_ALL"));
	m_AllTraysNeverAlarmButton.setMnemonic(Resource.getChar("NEVER_ALARM_BUTTON_ALL"));
	m_AllTraysNeverAlarmButton.addActionListener(this);

	m_IndividualTraysButton = new JRadioButton(Resource.getString("MANAGE_EACH_INDIVIDUAL_TRAY"));
	m_IndividualTraysButton.setMnemonic(Resource.getChar("MANAGE_EACH_INDIVIDUAL_TRAY"));
	m_IndividualTraysButton.addActionListener(this);

	// Create a ButtonGroup to group together AllTrays buttons.  We will manually add Individual buttons
	// to Individual group.
	// Add all of the radio buttons to a button group (for mutual exclusion).
	m_TraySelectionButtonGroup = new ButtonGroup();
	m_TraySelectionButtonGroup.add(m_AllTraysAlwaysAlarmButton);
	m_TraySelectionButtonGroup.add(m_AllTraysNeverAlarmButton);
	m_TraySelectionButtonGroup.add(m_IndividualTraysButton);

    // for individual trays
	m_IndividualAlwaysButton = new JRadioButton(Resource.getString("ALWAYS_ALARM_BUTTON_INDIVIDUAL"));
	m_IndividualAlwaysButton.setMnemonic(Resource.getChar("ALWAYS_ALARM_BUTTON_INDIVIDUAL_MNEMONIC"));

	m_IndividualNeverButton = new JRadioButton(Resource.getString("NEVER_ALARM_BUTTON_INDIVIDUAL"));
	m_IndividualNeverButton.setMnemonic(Resource.getChar("NEVER_ALARM_BUTTON_INDIVIDUAL_MNEMONIC"));

	m_IndividualAlwaysButton.addActionListener(this);
	m_IndividualNeverButton.addActionListener(this);

	m_IndividualButtonGroup = new ButtonGroup();
	m_IndividualButtonGroup.add(m_IndividualAlwaysButton);
	m_IndividualButtonGroup.add(m_IndividualNeverButton);



	// -------------------
	// Retrieve the type strings of the trays with manageable alarms and display
	// them in a JComboBox.
        ArrayList manageableAlarmTrays = retrieveManageableTrays(m_Facade.getStorageArrayInfo());

        m_Trays = new TrayInfo[ manageableAlarmTrays.size() ];
	manageableAlarmTrays.toArray( m_Trays );

        if ( m_Trays.length == 0 ) {
            Trace.println(79, "There are no manageable alarms");
        }

	m_TraysWithMangagedAlarms = new String[m_Trays.length];
	for ( int i = 0; i < m_Trays.length; i++ ) {
	    m_TraysWithMangagedAlarms[i] = m_Trays[i].getTypeString();
	}

	m_TraySelectionComboBox = new JComboBox(m_TraysWithMangagedAlarms);
	m_TraySelectionComboBox.setMinimumSize(new Dimension((int)
				(m_TraySelectionComboBox.getPreferredSize().width*1.3),
				m_TraySelectionComboBox.getPreferredSize().height));

	m_TraySelectionComboBox.setPreferredSize(m_TraySelectionComboBox.getMinimumSize());
	m_TraySelectionComboBox.setEnabled(false);
	m_TraySelectionComboBox.addActionListener(this);

	// Set up a JLabel for the JComboBox.
        m_TrayListLabel = new JLabel( Resource.getString("SELECT_TRAY_LABEL") );
        m_TrayListLabel.setLabelFor( m_TraySelectionComboBox );
	m_TrayListLabel.setEnabled(false);

	// Set up the list box for sounding alarms
        JScrollPane scrollPane = new JScrollPane( m_ListBoxForSoundingAlarms,
                                                  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
        scrollPane.getVerticalScrollBar().setUnitIncrement( 3 );
	scrollPane.setPreferredSize( new Dimension( WIDTH, HEIGHT ) );
        scrollPane.setOpaque( false );
        scrollPane.getViewport().setOpaque( false );

        m_ListBoxForSoundingAlarms.setVisibleRowCount( ROWS );
	m_ListBoxForSoundingAlarms.getSelectionModel().setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        m_ListBoxForSoundingAlarms.setCellRenderer(new TrayInfoStringCellRenderer());

        ListSelectionModel listSelectionModel = m_ListBoxForSoundingAlarms.getSelectionModel();
	listSelectionModel.addListSelectionListener(this);

	// Create the button.
	m_SilenceAlarmButton		= new JButton(Resource.getString("SILENCE_ALARM_BUTTON"));
	m_SilenceAlarmButton.addActionListener(this);
	m_SilenceAlarmButton.setEnabled(false);

	// --------------------
        // Add panel with all of the settings for alarm status.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.fill	= GridBagConstraints.BOTH;
	gbc.insets	= new Insets(0, 12, 0, 12);

	m_AlarmSettingLabel.setText( Resource.getString("MANAGE_TRAY_ALARM_DESCRIPTION") );
        topPanel.add( m_AlarmSettingLabel, gbc );

	gbc.gridy = GridBagConstraints.RELATIVE;
	topPanel.add( m_AllTraysAlwaysAlarmButton, gbc );
	gbc.gridy = GridBagConstraints.RELATIVE;
	topPanel.add( m_AllTraysNeverAlarmButton, gbc );
	gbc.gridy = GridBagConstraints.RELATIVE;
	topPanel.add( m_IndividualTraysButton, gbc );

	gbc.gridx = 0;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets	= new Insets(0, 48, 0, 12);

        JPanel trayComboContainer = new JPanel();
        trayComboContainer.setLayout( new BoxLayout( trayComboContainer, BoxLayout.X_AXIS ) );
	trayComboContainer.add( m_TrayListLabel );
	trayComboContainer.add( Box.createHorizontalStrut(HORIZONTAL_SPACING) );
	trayComboContainer.add( m_TraySelectionComboBox );
	topPanel.add( trayComboContainer, gbc );

	gbc.gridy = GridBagConstraints.RELATIVE;
	topPanel.add( m_IndividualAlwaysButton, gbc );
	gbc.gridy = GridBagConstraints.RELATIVE;
	topPanel.add( m_IndividualNeverButton, gbc );

        topPanel.setBorder( BorderFactory.createTitledBorder(
                Resource.getString("TRAY_ALARM_SETTINGS_TITLE")) );

        // --------------------
        // Add panel with the box for currently sounding alarms and add it to the
        // content panel [sounding alarms in the manageable trays].
	m_SilenceAlarmsLabel.setText( Resource.getString("ALARM_SOUNDING_TEXT") );
	m_AlarmStatusLabel.setIcon( Resource.getIcon("ICON_ALARM_SOUNDING") );
	gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.fill	= GridBagConstraints.BOTH;
	gbc.insets	= new Insets(0, 12, 12, 12);

        JPanel labelIconContainer = new JPanel();
        labelIconContainer.setLayout( new BoxLayout( labelIconContainer, BoxLayout.X_AXIS ) );
	labelIconContainer.add( m_SilenceAlarmsLabel );
        labelIconContainer.add( Box.createHorizontalStrut(12) );
	labelIconContainer.add( m_AlarmStatusLabel );
	m_BottomPanel.add( labelIconContainer, gbc );

	gbc.gridx  = 0;
	gbc.gridy  = GridBagConstraints.RELATIVE;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.insets	= new Insets(0, 12, 12, 12);
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.BOTH;

        JPanel listBoxContainer = new JPanel();
        listBoxContainer.setLayout( new BoxLayout( listBoxContainer, BoxLayout.X_AXIS ) );
	listBoxContainer.add( scrollPane );
        listBoxContainer.add( Box.createHorizontalStrut(12) );
	listBoxContainer.add( m_SilenceAlarmButton );
	m_BottomPanel.add( listBoxContainer, gbc );

        m_BottomPanel.setBorder( BorderFactory.createTitledBorder(
                Resource.getString("ALARM_SOUNDING_TITLE")) );

	// --------------------
	// Set the layout of m_ContentPanel to GridBagLayout and add the subpanels to the
	// given cells.
	m_ContentPanel.setLayout( new GridBagLayout() );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.insets	= new Insets(0, 0, 12, 0);
	gbc.fill	= GridBagConstraints.BOTH;

	m_ContentPanel.add(topPanel, gbc);

	gbc.gridx = 0;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill	= GridBagConstraints.BOTH;
	gbc.insets	= new Insets(0, 0, 0, 0);

        m_ContentPanel.add(m_BottomPanel, gbc);
    }


    // Split out this logic so that we can call it from multiple places.
    // Compares the current radio button selection with the one last recorded.
    private boolean isDataValid() {
            if ( ! m_OriginalSelectedAllAlarmsButton.isSelected() ) {
                if ( ( m_IndividualTraysButton.isSelected() )  &&
                     ( m_OriginalSelectedIndividualTraysButton.isSelected() ) ) {
                    return false;
                }
                return true;
            }
            else {
                if ( m_OriginalSelectedAllAlarmsButton != m_IndividualTraysButton ) {
                    return false;
                }
                else if ( m_OriginalSelectedIndividualTraysButton.isSelected() ) {
                    return false;
                }
                return true;
            }
    }

   	private void enableDisableLogic() {
		// Set the alarm status component to reflect the current status of the sounding alarms.
		retrieveSoundingAlarms(m_Facade.getStorageArrayInfo());

		if ( ! m_Facade.getStorageArrayInfo().isAlarmSounding() ) {
			// Enable specific selection option buttons.
			if ( m_IndividualTraysButton.isSelected() ) {
                m_TrayListLabel.setEnabled(true);
                m_TraySelectionComboBox.setEnabled(true);
				m_IndividualAlwaysButton.setEnabled(true);
                m_IndividualNeverButton.setEnabled(true);
            }
			else {
                if ( m_AllTraysAlwaysAlarmButton.isSelected() ) {
					m_AllTraysAlwaysAlarmButton.setSelected(true);
					m_IndividualAlwaysButton.setSelected(true);
				}
				else {
					m_AllTraysNeverAlarmButton.setSelected(true);
					m_IndividualNeverButton.setSelected(true);
				}

				m_TrayListLabel.setEnabled(false);
                m_TraySelectionComboBox.setEnabled(false);
                m_IndividualAlwaysButton.setEnabled(false);
				m_IndividualNeverButton.setEnabled(false);
			}

			m_IndividualTraysButton.setEnabled(true);
			m_AllTraysAlwaysAlarmButton.setEnabled(true);
			m_AllTraysNeverAlarmButton.setEnabled(true);
			m_AlarmStatusLabel.setVisible(false);
			m_SilenceAlarmButton.setEnabled(false);
		}
		else {
			// Disable all buttons..
			m_AlarmStatusLabel.setVisible(true);	// Force the alarm status to visible.
			m_AllTraysAlwaysAlarmButton.setEnabled(false);
			m_AllTraysNeverAlarmButton.setEnabled(false);
                        m_TrayListLabel.setEnabled(false);
                        m_TraySelectionComboBox.setEnabled(false);
			m_IndividualTraysButton.setEnabled(false);
			m_IndividualAlwaysButton.setEnabled(false);
			m_IndividualNeverButton.setEnabled(false);
		}

	}



    // Generate of list of all of the sounding alarms.
    private void retrieveSoundingAlarms( StorageArrayInfo saInfo ) {
	AlarmInfo[] alarms = saInfo.getAlarmInfos();

	m_ListModel.clear();
	for (int i = 0; i < alarms.length; i++) {
            if ( alarms[i].getStatus().getValue() == AlarmStatus.ALARM_STAT_SOUNDING ) {
                m_ListModel.addElement(alarms[i]);
            }
	}
    }


    // Retrieve a list of manageable alarms.
    private ArrayList retrieveManageableTrays(StorageArrayInfo saInfo) {
	AlarmInfo[] alarms = saInfo.getAlarmInfos();
        ArrayList  managedAlarmTrays = new ArrayList();

        for ( int i = 0; i < alarms.length; i++ ) {
            if ( alarms[i].getIsManageable() ) {
                managedAlarmTrays.add( alarms[i].getLocationInfo().getTrayInfo() );
            }
        }
	return managedAlarmTrays;
    }


    // Read from the controller and determine the status of the enabled alarms.
    private void retrieveEnabledAlarms() {
	// Read in the current alarm information.
        int          currentEnabledAlarms = 0;
	AlarmInfo[]  alarms               = m_Facade.getStorageArrayInfo().getAlarmInfos();

	for (int i = 0; i < alarms.length; i++) {
	    if ( alarms[i].getAlarmStatus().equals( Resource.getString("ENABLED") ) ) {
		currentEnabledAlarms++;
            }
	}

	// Determine how select the RadioButtons.
	if ( currentEnabledAlarms == 0 ) { // Turn off all of the alarms.
	    m_AllTraysNeverAlarmButton.setSelected(true);
	    m_IndividualNeverButton.setSelected(true);

	    // Save this selection for later use.
	    m_OriginalSelectedAllAlarmsButton         = m_AllTraysNeverAlarmButton;
	    m_OriginalSelectedIndividualTraysButton   = m_IndividualNeverButton;
	}
	else if ( currentEnabledAlarms == alarms.length ) { // Turn on all of the alarms.
	    m_AllTraysAlwaysAlarmButton.setSelected(true);
	    m_IndividualAlwaysButton.setSelected(true);

	    // Save this selection for later use.
            m_OriginalSelectedAllAlarmsButton         = m_AllTraysAlwaysAlarmButton;
            m_OriginalSelectedIndividualTraysButton   = m_IndividualAlwaysButton;
	}
	else { // Turn on individual.
	    m_IndividualTraysButton.setSelected(true);

	    // Save this selection for later use.
            m_OriginalSelectedAllAlarmsButton = m_IndividualTraysButton;

	    retrieveTrayAlarmStatus();	// Select the right individual alarm buttons.
	}
    }


    // Read from the controller and determine the status of the selected alarm in the individual
    // alarm combo box.
    private void retrieveTrayAlarmStatus() {
        // Find out which alarm is enabled for the selected JComboBox item.
        int selectedIndex = m_TraySelectionComboBox.getSelectedIndex();
        if ( selectedIndex < 0 ) {
            return;
        }
        AlarmInfo trayAlarm = m_Facade.getStorageArrayInfo().getAlarmInfoForTray(m_Trays[selectedIndex]);
        if ( trayAlarm.getStatus().getValue() == AlarmStatus.ALARM_STAT_ENABLED ) {    // the alarm always sounds
            m_IndividualAlwaysButton.setSelected(true);
            m_IndividualNeverButton.setSelected(false);
            // Save this selection for later use.
            m_OriginalSelectedIndividualTraysButton   = m_IndividualAlwaysButton;
        }
        else {
            m_IndividualAlwaysButton.setSelected(false);
            m_IndividualNeverButton.setSelected(true);
            // Save this selection for later use.
            m_OriginalSelectedIndividualTraysButton   = m_IndividualNeverButton;
        }
        validityChanged(isDataValid());
    }


    /**
     * This panel is for letting the user know what alarms were silenced.
     */
    private class SilenceAlarmsMessagePanel
            extends MessagePanelWithMixedContents {

        private JButton             mi_RecoveryButton;
        private JScrollPane         mi_scrollPane;
        private DefaultListModel    mi_listModel        = new DefaultListModel();
        private JList               mi_listBoxForSilencedAlarms = new JList( mi_listModel );

        public SilenceAlarmsMessagePanel( AlarmInfo[] alarms ) {
            super( Resource.getString("ALARM_SILENCED_DIALOG_TITLE"), "",
                   3,
                   1,
                   true );

            mi_RecoveryButton = new JButton( Resource.getString("BUTTON_REC_GURU") );
            addButton( mi_RecoveryButton );

            mi_RecoveryButton.addActionListener( new ActionListener() {
                                                     public void actionPerformed( ActionEvent event ) {
                                                         m_SilenceAlarmsMessagePanel.close();
                                                         m_RecoveryGuruProvider.loadRecGuru(true);
                                                     }
                                                 });

            for ( int i = 0; i < alarms.length; i++ ) {
                mi_listModel.addElement( alarms[i] );
            }
            mi_listBoxForSilencedAlarms.setCellRenderer( new TrayInfoStringCellRenderer() );
            mi_listBoxForSilencedAlarms.setVisibleRowCount( ROWS );

            mi_scrollPane = new JScrollPane( mi_listBoxForSilencedAlarms,
                                             JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                             JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
            mi_scrollPane.getVerticalScrollBar().setUnitIncrement( 3 );
            mi_scrollPane.setOpaque( false );
            mi_scrollPane.getViewport().setOpaque( false );

            // Set all of the text.
            addMessage( Resource.getString("ALARM_SILENCED_LISTBOX_LABEL") );
            addMessageComponent( mi_scrollPane );
            addMessage( Resource.getString("ALARM_SILENCED_DIALOG_TEXT") );
        }
    }


    // Implementation of ListCellRenderer to display the tray type string rather than AlarmInfo.toString().
    private class TrayInfoStringCellRenderer extends JLabel
			  implements ListCellRenderer {
        private Border m_noFocusBorder = new EmptyBorder(1, 1, 1, 1);

        public TrayInfoStringCellRenderer() {
	    super();
	    setOpaque(true);
	    setBorder(m_noFocusBorder);
	}

	// Implementation of ListCellRenderer:
        public Component getListCellRendererComponent( JList list,
				Object value,		// Value to display.
				int index,			// Cell index.
				boolean isSelected,	// Is the cell selected?
				boolean cellHasFocus)	// Does the cell have focus?
		{
            setText( ((AlarmInfo)value).getLocationInfo().getTrayInfo().getTypeString() );
	    setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
	    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
	    return this;
	}
    }

}
