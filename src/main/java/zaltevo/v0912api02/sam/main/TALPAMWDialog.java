package zaltevo.v0912api02.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStore;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api02.sam.hostwizard.CreateHostWizard;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.sam.mapping.DefineMappingDialog;
import zaltevo.v0912api02.sam.mapping.StoragePartitionWizard;
import zaltevo.v0912api02.sam.saveconfig.SaveConfigUI;
import zaltevo.v0912api02.sam.util.DefaultHostTypeDialog;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.TALPButtonGroupPanel;
import zaltevo.v0912api02.shared.TALPButtonPanel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.StorageArray;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
*
* <br><br><b>DETAILS::</b><br>
* The UI for the AMWTALP <br><br>
*
*/
public class TALPAMWDialog extends ParentModalDialog
			implements ActionListener, StorageArrayListener, PreferenceStoreProvider
	{
	private static final String HELPTOPIC = "fa_learnabout_amwemw";
	private static final int INSET = 12;
	private static final int STATUS_FIXING         = 1;
	private static final int STATUS_NEEDS_ATTENTION = 2;
	private static final int STATUS_OPTIMAL         = 3;

	private int     m_HealthStatus;		// Current health status of the storage array
	private int     m_HostPortIndex;	// Current default host port index.
	
	// Structure parts of the dialog.  Button panels are what has ActionListeners
	private JCheckBox m_CheckBox;
	private JButton m_CloseButton;
	private TALPButtonPanel m_CreatePartitionButtonPanel;
	private TALPButtonPanel m_HostPortButtonPanel;
	private HelpBroker m_HelpBroker;
	private TALPButtonPanel m_MapButtonPanel;
	private TALPButtonPanel m_DefineButtonPanel;
	private TALPButtonPanel m_ConfigButtonPanel;
	private TALPButtonPanel m_PasswordButtonPanel;
	private TALPButtonPanel m_RecoveryButtonPanel;
	private TALPButtonPanel m_SaveButtonPanel;
	private MainFrame m_Parent;
	private SelectionEvent m_CurrentSelection;

	private JLabel m_SANameLabel;
	private JLabel m_SAStatusLabel;
	private JScrollPane m_ScrollPane;
	private JPanel m_StatusPanel;
	
	// Access to the storage array
	private StorageArrayFacade m_StorageArrayFacade;

	private StorageArrayMenuHandler m_StorageArrayMenuHandler;
	private String m_StorageName;

	/**
	 * Constructor.
	 */
	public TALPAMWDialog( MainFrame parent, HelpBroker helpBroker, SelectionEvent currentSelection )
		{
		//////////////////////////////////////////////////////////////////////////////////////////
		//
		// The components used by the panel builders must exist before those builders are called.
		//
		super( parent );
		m_CheckBox = new JCheckBox();
		m_CloseButton = new JButton();
		JPanel centerPanel = new JPanel();
		m_SANameLabel = new JLabel();
		m_SAStatusLabel = new JLabel();
		m_StatusPanel = new JPanel();
		JPanel infoPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		Container contentPane = getContentPane();
		//////////////////////////////////////////////////////////////////////////////////////////

		// Initialize some instance variables
		m_HelpBroker = helpBroker;
		m_Parent = parent;
		m_StorageArrayFacade = m_Parent.m_StorageArrayFacade;
		m_CurrentSelection = currentSelection;
		
		// Initial conditions found that need to be stored internally
        m_HealthStatus = checkArrayStatus();
        m_HostPortIndex = m_StorageArrayFacade.getStorageArrayInfo().getDefaultHostPortTypeIndex();
		m_StorageArrayMenuHandler = new StorageArrayMenuHandler( m_Parent, m_StorageArrayFacade, m_HelpBroker );
		m_StorageName = getStorageArrayName();
		if ( m_StorageName == null || m_StorageName.length() < 1 )
			m_StorageName = SharedResource.getString( "UNNAMED_ARRAY_NAME" );

        setTitle( Resource.getString( "TITLE_TALP" ) );
		contentPane.setLayout( new BorderLayout() );
		buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, INSET, INSET ) );

		// Setup the close button
		m_CloseButton = new JButton( SamResource.getString( "CLOSE" ) );
		m_CloseButton.setMnemonic( SamResource.getGlobalChar( "CLOSE_MNEMONIC" ) );
		buttonPanel.add( m_CloseButton );
		m_CloseButton.addActionListener( this );

		// Glue it all together
		infoPanel = createInfoPanel();
		centerPanel = createCenterPanel();
		contentPane.add(infoPanel, BorderLayout.NORTH);
		contentPane.add(centerPanel, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		// Listeners
		m_StorageArrayFacade.addStorageArrayListener( this );

		// Size the dialog and set the initial focus
		setSize(getPreferredSize());
		setInitialFocusTo( m_CloseButton );
		}

	/**
	 * Releases the button panels and the storage array listener.
	 */
	public void dispose()
		{
		m_RecoveryButtonPanel.dispose();
		m_ConfigButtonPanel.dispose();
		m_SaveButtonPanel.dispose();
		m_DefineButtonPanel.dispose();
		m_CreatePartitionButtonPanel.dispose();
		m_MapButtonPanel.dispose();
		m_PasswordButtonPanel.dispose();
		m_HostPortButtonPanel.dispose();
		
		m_StorageArrayFacade.removeStorageArrayListener( this );
		m_CurrentSelection = null;
		m_StorageArrayMenuHandler = null;
		m_StorageArrayFacade = null;
		m_Parent = null;
		super.dispose();
		}

	/**
	 * Implementation of the StorageArrayListener notify(). Checks the default host-port type, the health status
	 * and the storage array name.
	 * 
	 * @param event StorageArrayEvent 
	 * 
	 * @return void 
	 */
	public void notify( StorageArrayEvent event )
		{
		StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();

		if( 0 == event.getEventType() )
			{
			final int l_Index = sa.getDefaultHostPortTypeIndex();
			if( l_Index != m_HostPortIndex )
				{
				Runnable runnable = new Runnable(){ public void run(){ updateHostPortLabels( l_Index ); } };
				SwingUtilities.invokeLater( runnable );
				}

			final int healthStatus = checkArrayStatus();
			if ( healthStatus != m_HealthStatus )
				{
				Runnable runnable = new Runnable(){ public void run(){ assignStatusLabel( healthStatus ); m_HealthStatus = healthStatus; } };
				SwingUtilities.invokeLater( runnable );
				}
			
			final String storageName = sa.getUserAssignedLabel();
			if ( !m_StorageName.equals( storageName ) )
				{
				Runnable runnable = new Runnable(){ public void run(){ updateStorageNameLabel( storageName ); } };
				SwingUtilities.invokeLater( runnable );
				}
			}
			
		}
	
	/**
	 * Shows or hides the dialog; when shown, the view is scrolled to the top.
	 * 
	 * 
	 * @return void 
	 */
	public void setVisible( boolean flag )
		{
		super.setVisible( flag );
		if ( flag )
			{
			Runnable runnable = new Runnable(){ public void run(){ m_ScrollPane.getViewport().setViewPosition( new Point( 0, 0 ) ); } };
			SwingUtilities.invokeLater( runnable );
			}
		}
		
	/**
	 * Implementation of interface method
	 * 
	 * @return PreferenceStore 
	 */
	public PreferenceStore getPreferenceStore()
		{
		return ((PreferenceStoreProvider) m_Parent).getPreferenceStore();		
		}

	/**
	 * Implementation of interface method
	 * 
	 * @param event ActionEvent 
	 * 
	 * @return void 
	 */
	public void actionPerformed( ActionEvent event )
		{
		Object source = event.getSource();
		ClusterInfo cluster = m_CurrentSelection.getHostGroup();

		if ( source == m_CloseButton )
			this.dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

		else if ( source == m_ConfigButtonPanel.getTALPButton() )
			{
			TALPConfigureArrayDialog dialog = new TALPConfigureArrayDialog( this, m_StorageArrayFacade, m_HelpBroker, m_CurrentSelection );
			dialog.setVisible( true );
			}
		else if ( source == m_SaveButtonPanel.getTALPButton() )
			{
			SaveConfigUI dialog = new SaveConfigUI( this, m_StorageArrayFacade, m_HelpBroker );
			dialog.setVisible( true );
			}
		else if ( source == m_DefineButtonPanel.getTALPButton() )
			{
			CreateHostWizard dialog = new CreateHostWizard( this, m_HelpBroker, m_StorageArrayFacade, cluster );
			dialog.setVisible( true );
			}
		else if ( source == m_CreatePartitionButtonPanel.getTALPButton() )
			{
			if ( isShowPartitionWizard() )
				{
				StoragePartitionWizard dialog = new StoragePartitionWizard( this, m_StorageArrayFacade, m_HelpBroker );
				dialog.setVisible( true );
				}
			}
		else if ( source == m_MapButtonPanel.getTALPButton() )
			{
			// Make sure the mapping view has been notified of the current array state.
			if ( !m_Parent.m_MappingView.getNotified() )
				{
				m_Parent.m_MappingView.notify( m_StorageArrayFacade.getStorageArrayInfo() );
				m_Parent.m_MappingView.setNotified( true );
				}

			if ( m_Parent.m_MappingView.canDefineMappings() )
				{
				DefineMappingDialog dialog = new DefineMappingDialog( this, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), null, null, m_HelpBroker );
				dialog.setVisible( true );
				}
			else
				{
				MessageBox messageBox = new MessageBox( this, Resource.getString( "DF_ADDITIONAL_MAPPINGS_WARNING_TITLE" ), Resource.getString( "DF_ADDITIONAL_MAPPINGS_WARNING" ), 2, 4, 10 );
				messageBox.setVisible( true );
				}
			}
		else if ( source == m_PasswordButtonPanel.getTALPButton() )
			{
			PasswordChange dialog = new PasswordChange( this, m_StorageArrayFacade, m_HelpBroker );
			dialog.setVisible( true );
			}
		else if ( source == m_HostPortButtonPanel.getTALPButton() )
			{
			DefaultHostTypeDialog dialog = new DefaultHostTypeDialog( this, m_StorageArrayFacade, m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker );
			dialog.setVisible( true );
			}
		else if ( event.getSource() == m_CheckBox )
			{
			getPreferenceStore().putApplicationPreference( "zaltevo.v0912api02.sam.AMWTALPStartupCheckBox", new Boolean( m_CheckBox.isSelected() ) );
			}
		
		else if ( event.getSource() == m_RecoveryButtonPanel.getTALPButton() )
			m_StorageArrayMenuHandler.startRecoveryGuru();
		}		// END-MET: actionPerformed

	/**
	 * displayStartUpCheckBox - Sets text of check box. Get preference store and sets to current value if information exists
	 * in preference store. Otherwise the check box is cleared. 
	 * Sets the top empty border of the check box
	 *  
	 * @return void 
	 */
	private void displayStartUpCheckBox()
		{
		m_CheckBox.setText( Resource.getString( "DONT_SHOW_AT_START_UP" ) );
		m_CheckBox.setMnemonic( Resource.getChar( "DONT_SHOW_AT_START_UP_MNEMONIC" ) );
		Boolean startup_value = (Boolean) ((PreferenceStoreProvider) m_Parent).getPreferenceStore().getApplicationPreference( "zaltevo.v0912api02.sam.AMWTALPStartupCheckBox" );
		if ( startup_value != null )
			m_CheckBox.setSelected( startup_value.booleanValue() );
		else
			m_CheckBox.setSelected( false );
		m_CheckBox.setBorder( BorderFactory.createEmptyBorder( INSET, 0, 0, 0 ) );
		m_CheckBox.addActionListener( this );
		}

	/**
	 * This will setup the information panel having creates the dialog's top panel.  The "Health Status", storage
	 * array name plus if Recovery may be needed.
	 *  
	 * @return JPanel The top of the panel. 
	 */
	private JPanel createInfoPanel()
		{
		Font plainFont = (Font) UIManager.get("Label.font");
		Font boldFont = new Font( plainFont.getName(), Font.BOLD, plainFont.getSize() );
		JLabel question = new JLabel();
		JPanel infoPanel = new JPanel();
		TextAreaNoFocus text = new TextAreaNoFocus();

		question.setText( Resource.getString( "PERFORM_QUESTION" ) );
		question.setFont( boldFont );
		question.setAlignmentX( Component.LEFT_ALIGNMENT );
		text.setText( Resource.getString( "CHOOSE_TASKS" ) );
		text.setBackground( infoPanel.getBackground() );
		text.setAlignmentX( Component.LEFT_ALIGNMENT );

		infoPanel.setLayout( new BoxLayout( infoPanel, BoxLayout.Y_AXIS ) );
		QuickHelpButton freqAskedButton = new QuickHelpButton( Resource.getString( "FREQUENTLY_ASK_QUESTIONS" ), HELPTOPIC, m_HelpBroker );
		freqAskedButton.setMargin( new Insets( 0, 0, 0, 0 ) );
		freqAskedButton.setAlignmentX( Component.LEFT_ALIGNMENT );
		infoPanel.add( freqAskedButton );

		infoPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
		createHealthStatusPanel();
		infoPanel.add( m_StatusPanel );
		infoPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
		infoPanel.add( question );
		infoPanel.add(text);
		infoPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		infoPanel.setBorder( BorderFactory.createEmptyBorder( INSET, INSET, INSET, 0 ) );

		return infoPanel;
		}
	/**
	 * UI setup
	 *
	 * @return void 
	 */
	private void createHealthStatusPanel()
		{
		Font plainFont = (Font) UIManager.get("Label.font");
		Font boldFont = new Font( plainFont.getName(), Font.BOLD, plainFont.getSize() );
		JPanel statusLabelPanel = new JPanel();

		statusLabelPanel.setLayout( new BoxLayout( statusLabelPanel, BoxLayout.X_AXIS ) );
		m_StatusPanel.setLayout( new BoxLayout( m_StatusPanel, BoxLayout.Y_AXIS ) );
		m_StatusPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		
		updateStorageNameLabel( m_StorageName );
		m_RecoveryButtonPanel = new TALPButtonPanel( Resource.getString( "RECOVERY_BUTTON" ), Resource.getString( "RECOVERY_BUTTON_DEF" ), Resource.getChar( "RECOVERY_BUTTON_MNEMONIC" ), Resource.getIcon( getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_ON" ), Resource.getIcon( getClass(), "ICON_RECOVERY_GURU_NEEDS_ATTENTION_OFF" ) );
		m_RecoveryButtonPanel.setBorder( BorderFactory.createEmptyBorder( INSET, 0, 0, INSET ) );

		m_HealthStatus = checkArrayStatus();
		m_SAStatusLabel.setFont( boldFont );		
		m_SAStatusLabel.setBorder( BorderFactory.createEmptyBorder( 0, INSET, 0, 0 ) );		
		m_SANameLabel.setFont( boldFont );
		statusLabelPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		statusLabelPanel.add(m_SANameLabel);
		statusLabelPanel.add(m_SAStatusLabel);
		m_StatusPanel.add(statusLabelPanel);
		assignStatusLabel( m_HealthStatus );
		}

	/**
	 * Method to assign the status label with the correct information.  Set the label to be what the array should be doing
	 *  
	 * @param status - Integer constant representing thestatus 
	 * @return void 
	 */
	private void assignStatusLabel( int status )
		{
		switch ( status )
			{
			case STATUS_FIXING:
				m_SAStatusLabel.setText( SamResource.getString( "FIXING_TOOLTIP" ) );
				m_SAStatusLabel.setIcon( SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_FIXING" ) );
				break;
			case STATUS_NEEDS_ATTENTION:
				m_SAStatusLabel.setText( SamResource.getString( "NEEDS_ATTENTION_TOOLTIP" ) );
				m_SAStatusLabel.setIcon( SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_NEEDS_ATTENTION" ) );
				m_StatusPanel.add( m_RecoveryButtonPanel );
				m_RecoveryButtonPanel.addActionListener( this );
				break;
			case STATUS_OPTIMAL:
				m_SAStatusLabel.setText( SamResource.getString( "OPTIMAL" ) );
				m_SAStatusLabel.setIcon( SamResource.getGlobalIcon( "ICON_STORAGE_ARRAY_OPTIMAL" ) );
				break;
			default:
				m_SAStatusLabel.setText( Resource.getString( "NOT_AVAILABLE" ) );
				Trace.println(79,"An unknown array status in the AMWTALP");
		 		break;
			}

		if ( status != STATUS_NEEDS_ATTENTION && m_RecoveryButtonPanel.getParent() == m_StatusPanel )
			{
			m_StatusPanel.remove( m_RecoveryButtonPanel );
			m_RecoveryButtonPanel.removeActionListener( this );
			}
		}

	/**
	 * This method analyzes the "Fixing" and "Needs Attention" flags contained with the storage array facades info.
	 * It determines there status and passes the correct int, representing that status.
	 *  
	 * @return int Representing the status "fixing",("needs attention"), or "optimal"
	 */
	private int checkArrayStatus()
		{
		StorageArray sa = m_StorageArrayFacade.getStorageArrayInfo();
		
		if ( sa.getSaData().getNeedsAttention() )
			return STATUS_NEEDS_ATTENTION;
		if ( sa.getSaData().getFixing() )
			return STATUS_FIXING;
		else return STATUS_OPTIMAL;
		}
		
	/**
	 * This is the center panel of the dialog.  It contains all the TALP configuration.
	 *  
	 * @return JPanel The center panel.
	 */
	private JPanel createCenterPanel()
		{
		Object[] args = new Object[1];
		JPanel centerPanel = new JPanel( new BorderLayout() );
		centerPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		centerPanel.setBorder( BorderFactory.createEmptyBorder( 0, INSET, INSET, INSET ) );

		JPanel menuPanel = new JPanel();
		menuPanel.setLayout( new BoxLayout( menuPanel, BoxLayout.Y_AXIS ) );
		menuPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		menuPanel.setAlignmentY( Component.TOP_ALIGNMENT );

		ArrayList tlp;
		String label, subLabel;
		Icon enabledIcon;
		char mnemonic;

		// Create the "Storage Array Configuration" group panel and add the button panels
		tlp = new ArrayList();
		label = Resource.getString( "CONFIGURE_STORAGE_ARRAY" );
		subLabel = Resource.getString( "CONFIGURE_STORAGE_ARRAY_DEF" );
		mnemonic = Resource.getChar( "CONFIGURE_STORAGE_ARRAY_MNEMONIC" );
		enabledIcon = Resource.getIcon( getClass(), "ICON_CONFIGURE_STORAGE_ARRAY" );
		m_ConfigButtonPanel = new TALPButtonPanel( label, subLabel, mnemonic, enabledIcon );
		
		m_ConfigButtonPanel.addActionListener( this );
		label = Resource.getString( "DEFINE_ATTACHED_HOSTS" );
		subLabel = Resource.getString( "DEFINE_ATTACHED_HOSTS_DEF" );
		mnemonic = Resource.getChar( "DEFINE_ATTACHED_HOSTS_MNEMONIC" );
		enabledIcon = Resource.getIcon( getClass(), "ICON_DEFINE_ATTACHED_HOSTS" );
		m_DefineButtonPanel = new TALPButtonPanel( label, subLabel, mnemonic, enabledIcon );
		
		m_DefineButtonPanel.addActionListener( this );
		label = Resource.getString( "CREATE_NEW_STORAGE_PARTITION" );
		subLabel = Resource.getString( "CREATE_NEW_STORAGE_PARTITION_DEF" );
		mnemonic = Resource.getChar( "CREATE_NEW_STORAGE_PARTITION_MNEMONIC" );
		enabledIcon = Resource.getIcon( getClass(), "ICON_CREATE_NEW_STORAGE_PARTITION" );
		m_CreatePartitionButtonPanel = new TALPButtonPanel( label, subLabel, mnemonic, enabledIcon );
		
		m_CreatePartitionButtonPanel.addActionListener( this );
		label = Resource.getString( "MAP_ADDITIONAL_VOLUMES" );
		subLabel = Resource.getString( "MAP_ADDITIONAL_VOLUMES_DEF" );
		mnemonic = Resource.getChar( "MAP_ADDITIONAL_VOLUMES_MNEMONIC" );
		enabledIcon = Resource.getIcon( getClass(), "ICON_MAP_ADDITIONAL_VOLUMES" );
		m_MapButtonPanel = new TALPButtonPanel( label, subLabel, mnemonic, enabledIcon );
		
		m_MapButtonPanel.addActionListener( this );
		label =  Resource.getString( "SAVE_CONFIGURATION" );
		subLabel = Resource.getString( "SAVE_CONFIGURATION_DEF" );
		mnemonic = Resource.getChar( "SAVE_CONFIGURATION_MNEMONIC" );
		enabledIcon = Resource.getIcon( getClass(), "ICON_SAVE_CONFIGURATION" );
		m_SaveButtonPanel = new TALPButtonPanel( label, subLabel, mnemonic, enabledIcon );
		
		m_SaveButtonPanel.addActionListener( this );

		tlp.add( m_ConfigButtonPanel );
		tlp.add( m_DefineButtonPanel );
		tlp.add( m_CreatePartitionButtonPanel );
		tlp.add( m_MapButtonPanel );
		tlp.add( m_SaveButtonPanel );

		String title = Resource.getString( "STORAGE_ARRAY_CONFIGURATION_TITLE" );
		JComponent panel2 = new TALPButtonGroupPanel( title, tlp );
		panel2.setAlignmentX( Component.LEFT_ALIGNMENT );

		// Create the "Additional Tasks" group panel and add the button panels
		tlp = new ArrayList();
		label = Resource.getString( "PASSWORD" );
		subLabel = Resource.getString( "PASSWORD_DEF" );
		mnemonic = Resource.getChar( "PASSWORD_MNEMONIC" );
		enabledIcon = Resource.getIcon( getClass(), "ICON_PASSWORD" );
		m_PasswordButtonPanel = new TALPButtonPanel( label, subLabel, mnemonic, enabledIcon );
		
		m_PasswordButtonPanel.addActionListener( this );
		args[0] = getDefaultHostPortType( m_HostPortIndex );
		label = Resource.getString( "HOST_PORT" );
		subLabel = MessageFormat.format( Resource.getString( "HOST_PORT_DEF" ), args );
		mnemonic = Resource.getChar( "HOST_PORT_MNEMONIC" );
		enabledIcon = Resource.getIcon( getClass(), "ICON_HOST_PORT" );
		m_HostPortButtonPanel = new TALPButtonPanel( label, subLabel, mnemonic, enabledIcon );
		
		m_HostPortButtonPanel.addActionListener( this );
		tlp.add( m_PasswordButtonPanel );
		tlp.add( m_HostPortButtonPanel );

		title = Resource.getString( "ADDITIONAL_TASKS_TITLE" );
		JComponent panel3 = new TALPButtonGroupPanel( title, tlp );
		panel3.setAlignmentX( Component.LEFT_ALIGNMENT );

		// Glue it all together
		menuPanel.add( panel2 );
		menuPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
		menuPanel.add( panel3 );
		menuPanel.setBorder( BorderFactory.createEmptyBorder( INSET, INSET, INSET, INSET / 2 ) );

		m_ScrollPane = new JScrollPane( menuPanel );
		m_ScrollPane.setAlignmentY( Component.TOP_ALIGNMENT );
		m_ScrollPane.setAlignmentX( Component.LEFT_ALIGNMENT );
		m_ScrollPane.setPreferredSize( calculateViewPortSize() );
		centerPanel.add( m_ScrollPane, BorderLayout.CENTER );

		// Add a check box and center panel and return
		displayStartUpCheckBox();
		centerPanel.add( m_CheckBox, BorderLayout.SOUTH );
		return centerPanel;
		}

	/**
	 * Get the string for the Default HostPortType
	 * 
	 * @param index index of host port 
	 * @return String 
	 */
	private String getDefaultHostPortType( int index )
		{
		String string = new String();
		StorageArrayInfo sa = m_StorageArrayFacade.getStorageArrayInfo();

		try
			{
			string = HostTypeLabelTranslator.getTranslatedLabel( sa.getHostPortType()[index].getValue() );
			}

		catch ( ArrayIndexOutOfBoundsException err )
			{
		 	string = Resource.getString( "NOT_AVAILABLE" );
			}

		return string;
		}

	/**
	 * Adjust the size of the scroll-panes view-port for each option.
	 * 
	 * @return Dimensions - The new calculated viewport size.
	 */
	private Dimension calculateViewPortSize()
		{
		int width  = ((Component)m_Parent).getSize().width - 125;
		int height = ((Component)m_Parent).getSize().height / 2 + 35;
		int minH   = m_ScrollPane.getPreferredSize().height / 3;
		int maxH   = m_ScrollPane.getPreferredSize().height;
		int minW   = m_ScrollPane.getPreferredSize().width / 2;
		int maxW   = m_ScrollPane.getPreferredSize().width + 20;

		if ( height < minH )
			height = minH;
		else if ( height > maxH )
			height = maxH;

		if ( width < minW )
			width = minW;
		else if ( width > maxW )
			width = maxW;

		return new Dimension( width, height );
		}		// END-MET: calculateViewPortSize

	/**
	 * Checks and returns whether the storage partition wizard should be shown.
	 *
	 * @return boolean, true if and only if the conditions are valid
	 */
	private boolean isShowPartitionWizard()
		{
		StorageArrayInfo info = m_StorageArrayFacade.getStorageArrayInfo();
		if ( !info.isAnyPartitionsFeatureEnabled() )
			{
			MessageBox msgBox = new MessageBox( this, Resource.getString( "FEATURE_NOT_AVAILABLE_TITLE" ), Resource.getString( "FEATURE_NOT_AVAILABLE" ), 2, 4, 10 );
			msgBox.setVisible( true );
			return false;
			}

		int availableVolumesCount = 0;
		// Count the volumes that can still be mapped
		availableVolumesCount = m_Parent.getSortedMappableVolumes().size();
		boolean showWizard = false;

		// If array supports more partitions and there is at least one mappable volume
		if ( ( info.getDefinedPartitionCount() < info.getFeatureParameters().getMaxPartitionCount() ) && availableVolumesCount > 0 )
			{
			// Loop through the hosts and check if any host with ports is still available for a partition
			HostInfo hostInfos[] = info.getHostInfos();
			for ( int i=0; i<hostInfos.length; ++i )
				{
				LunMappingInfo lunInfo[] = hostInfos[i].getMappings( info );
				boolean hasChildren = hostInfos[i].getChildCount( info ) > 0;
				boolean allJustAccess = lunInfo.length == 1
							&& lunInfo[0].getMappingType() == 2;
				
				if ( hasChildren
					&& ( hostInfos[i].getIsSAControlled() || lunInfo.length < 1 || allJustAccess )
					)
					{
					showWizard = true;
					break;
					}
				}

			// Loop through the host groups and check if any is still available for a partition
			if ( !showWizard )
				{
				ClusterInfo clusterInfos[] = info.getClusterInfos();
				for ( int i=0; i<clusterInfos.length; ++i )
					{
					LunMappingInfo lunInfo[] = clusterInfos[i].getMappings( info );

					boolean allJustAccess = lunInfo.length == 1
								&& lunInfo[0].getMappingType() == 2;

					boolean saControlled = (lunInfo.length < 1 && !clusterInfos[i].getIsSAControlled() );
					
					if ( allJustAccess || saControlled )
						{
						showWizard = true;
						break;
						}
					}
				}
			}

		if ( !showWizard )
			{
			MessageBox msgBox = new MessageBox( this, Resource.getString( "FEATURE_NOT_AVAILABLE_TITLE" ), Resource.getString( "HOSTS_NOT_AVAILABLE" ), 2, 4, 10 );
			msgBox.setVisible( true );
			return false;
			}
		else
			{
			return true;
			}
		}

		/////////////////////////
	   // Text updating methods
      //
	  /////////////////////////
		
	/**
	 * Stores the new default host port index and updates the host port description.
	 * 
	 * @param index
	 * 
	 * @return void 
	 */
	private void updateHostPortLabels( int index )
		{ 
		Object[] args = new Object[1];
		m_HostPortIndex = index;
		args[0] = getDefaultHostPortType( index );
		String subLabel = MessageFormat.format( Resource.getString( "HOST_PORT_DEF" ), args );
		m_HostPortButtonPanel.updateDefinitionText( subLabel );
		}

	/**
	 * Stores the new storage array name and updates the health status label.
	 * 
	 * @param name
	 * 
	 * @return void 
	 */
	private void updateStorageNameLabel( String name )
		{ 
		Object[] args = new Object[1];
		args[0] = name;
		String label = MessageFormat.format( Resource.getString( "HEALTH_STATUS" ), args );
		m_SANameLabel.setText( label );
		m_StorageName = name;
		}
		
	}
