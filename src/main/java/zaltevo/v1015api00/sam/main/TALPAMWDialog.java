/*
 * Shows a modal task launcher for one storage array: a header with the array's name and health
 * status, two groups of task buttons that each open another dialog or wizard, and a checkbox that
 * saves a startup preference. The constructor reads the health status and the default host type
 * index from the parent's shared StorageArrayFacade, builds the panels, and then registers for
 * array events. On each event, notify re-reads the array info and compares it with three cached
 * fields: m_HostPortIndex, m_HealthStatus and m_StorageName. Only changed values are queued for a
 * label update on the Swing event thread. dispose releases every button panel and unregisters from
 * the facade.
 */
package zaltevo.v1015api00.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.configuration.PasswordChange;
import zaltevo.v1015api00.sam.hostwizard.CreateHostWizard;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostValuesIndex;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.mapping.DefineMappingDialog;
import zaltevo.v1015api00.sam.mapping.StoragePartitionWizard;
import zaltevo.v1015api00.sam.saveconfig.SaveConfigUI;
import zaltevo.v1015api00.sam.util.DefaultHostTypeDialog;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.QuickHelpButton;
import zaltevo.v1015api00.shared.TALPButtonGroupPanel;
import zaltevo.v1015api00.shared.TALPButtonPanel;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Handles clicks from its own buttons and array events from the facade, so it must be disposed to
 * stop receiving events.
 */
public class TALPAMWDialog
	extends ParentModalDialog
	implements ActionListener, StorageArrayListener
{
	/**
	 * Help topic id given to the quick help button in the header.
	 */
	private static final String	HELPTOPIC = "fa_learnabout_amwemw";
	/**
	 * Pixel spacing used for borders, rigid gaps and the flow layout gaps of the Close row.
	 */
	private static final int	INSET = 12;
	/**
	 * Status codes produced by checkArrayStatus and mapped to a label and icon by
	 * assignStatusLabel; the values are only compared, never ordered.
	 */
	private static final int	STATUS_FIXING = 1;
	private static final int	STATUS_NEEDS_ATTENTION = 2;
	private static final int	STATUS_OPTIMAL = 3;

	/**
	 * Default host type index last shown in the host port button text; notify compares a fresh
	 * index against it to decide whether to refresh.
	 */
	private int			m_HostPortIndex;
	/**
	 * Status currently shown; notify replaces it only inside the queued update, after the label
	 * has changed.
	 */
	private int	 		m_HealthStatus;
	private MainFrame	m_Parent;
	private StorageArrayFacade	m_StorageArrayFacade;	
	private HelpBroker	   m_HelpBroker;
	private TALPButtonPanel	m_RecoveryButtonPanel;
	private TALPButtonPanel	m_ConfigButtonPanel;
	private TALPButtonPanel	m_SaveButtonPanel;
	private TALPButtonPanel	m_DefineButtonPanel;
	private TALPButtonPanel	m_CreatePartitionButtonPanel;
	private TALPButtonPanel	m_MapButtonPanel;
	private TALPButtonPanel	m_PasswordButtonPanel;
	private TALPButtonPanel	m_HostPortButtonPanel;
	private	JButton			m_CloseButton = new JButton();
	

	/**
	 * Its selected state is written to the preference store on every click and read back when the
	 * dialog is built.
	 */
	private	JCheckBox 			m_CheckBox = new JCheckBox();
	private	JLabel				m_SANameLabel = new JLabel();
	private	JLabel				m_SAStatusLabel = new JLabel();
	private JPanel				m_StatusPanel = new JPanel();
	/**
	 * Must be non-null for as long as the dialog can receive clicks, because actionPerformed reads
	 * its host group before it checks which button fired.
	 */
	private	SelectionEvent		m_CurrentSelection;
	/**
	 * Name shown in the header; notify compares the array's user-assigned label against it.
	 */
	private	String			    m_StorageName;
	/**
	 * Created in createCenterPanel; setVisible scrolls its viewport back to the origin.
	 */
	private	JScrollPane			m_ScrollPane;

	/**
	 * Used only to start the recovery action from the recovery button.
	 */
	private	StorageArrayMenuHandler	m_StorageArrayMenuHandler;
  //************************************************************
	//Constructors
	//************************************************************	

	public TALPAMWDialog( MainFrame parent,	HelpBroker	helpBroker,
		SelectionEvent selection )
	{
		super(parent);
		m_HelpBroker = helpBroker;
		m_Parent = parent;
		// The facade must be taken from the parent before checkArrayStatus runs on the next lines,
		// because that method reads it.
		m_StorageArrayFacade = m_Parent.m_StorageArrayFacade;

		m_CurrentSelection = selection;
		// Cached so that notify has a baseline to compare against; createHealthStatusPanel
		// computes it again while it builds the header.
		m_HealthStatus = checkArrayStatus();
		
		// Must be set before createCenterPanel, which formats the host port button's description
		// with this index.
		m_HostPortIndex = 
			m_StorageArrayFacade.getStorageArrayInfo().getDefaultHostPortTypeIndex();

		m_StorageArrayMenuHandler = new StorageArrayMenuHandler( m_Parent,
		m_StorageArrayFacade, m_HelpBroker );		
		// A null or empty name falls back to the localized unnamed-array text, so m_StorageName is
		// non-null from here on.
		m_StorageName = getStorageArrayName();
		if(m_StorageName == null || m_StorageName.length() < 1)
			m_StorageName = Resource.getString("UNNAMED_ARRAY_NAME");

		setTitle( Resource.getString("TITLE_TALP") );
		Container content = getContentPane();

		content.setLayout( new BorderLayout() );
		JPanel buttonPanel = new JPanel();
		// Close sits centered in its own row at the bottom of the dialog.
		buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER, INSET, INSET) );

	// Create the button panel
		m_CloseButton = new JButton( Resource.getString( "CLOSE" ) );
		// Close is the only button in the bottom row and also takes the initial focus.
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		buttonPanel.add( m_CloseButton );
	//Action Listener for Close
		m_CloseButton.addActionListener( this );
	//Layout the panels
		JPanel infoPanel = createInfoPanel();
		JPanel centerPanel = createCenterPanel();
		content.add(infoPanel, BorderLayout.NORTH);
		content.add(centerPanel, BorderLayout.CENTER);
		content.add(buttonPanel, BorderLayout.SOUTH );
		
	//listen for status changes
		m_StorageArrayFacade.addStorageArrayListener( this );
		// Fixed dialog size in pixels; the scroll pane inside is sized separately from the parent
		// window in calculateViewPortSize.
		setSize( 520, 660 );
	//set the initial focus
		setInitialFocusTo( m_CloseButton );
	}

	//************************************************************
	//Event Management Methods
	//************************************************************

	public void	dispose()
	{
	//dispose of buttonpanels
		m_RecoveryButtonPanel.dispose();
		m_ConfigButtonPanel.dispose();
		m_SaveButtonPanel.dispose();
		m_DefineButtonPanel.dispose();
		m_CreatePartitionButtonPanel.dispose();
		m_MapButtonPanel.dispose();
		m_PasswordButtonPanel.dispose();
		m_HostPortButtonPanel.dispose();
	//deregister listener
		m_StorageArrayFacade.removeStorageArrayListener( this );

	//setting references to null
		m_CurrentSelection = null;
		m_StorageArrayMenuHandler = null;
		m_StorageArrayFacade = null;
		m_Parent = null;

		super.dispose();

	}

	//************************************************************
	public void	notify( StorageArrayEvent e )
	{
		// May run on whichever thread fires the event, so it only reads and compares here and
		// leaves every Swing change to invokeLater.
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

		// Only event type 0 triggers a refresh; every other type is ignored.
		if( 0 == e.getEventType() )
		{
				// Held in a local that is never reassigned so that the anonymous Runnable can
				// capture it.
				int index = storageArrayInfo.getDefaultHostPortTypeIndex();
				
				// Example: the cached index is 4 and the array now reports 7, so the host port
				// text is rebuilt with the name for index 7, and updateHostTypeLabels then caches
				// 7.
				if(	index != m_HostPortIndex)
				{
					SwingUtilities.invokeLater(
		        	new Runnable(){
						public void run(){
							updateHostTypeLabels(index);
						}});
				}			
				int status = checkArrayStatus();
				
				// Example: the cached status is OPTIMAL (3) and the array now needs attention (2),
				// so the label switches and the recovery panel is added before the cache becomes
				// 2.
				if(	status != m_HealthStatus)
				{
					SwingUtilities.invokeLater(
		        	new Runnable(){
						public void run(){
							assignStatusLabel(status);
							m_HealthStatus = status;
						}});
				}
					
				String storageName =  storageArrayInfo.getUserAssignedLabel();
				// m_StorageName is never null here, so equals is safe to call on it; any
				// difference rewrites the header and the cached name.
				if( !m_StorageName.equals(storageName))
				{
					SwingUtilities.invokeLater(
		        	new Runnable(){
						public void run(){
							updateStorageNameLabel(storageName);
						}});
				}
		}
	}
	
	/**
	 * Overrides showing so that every time the dialog appears the task list starts scrolled to the
	 * top-left.
	 */
	public void setVisible(boolean b)
	{
		super.setVisible(b);
		if(b == true)
		{
			// The scroll reset is queued, so it runs after the current event handling has finished
			// instead of inside the show call.
			SwingUtilities.invokeLater(
        	new Runnable(){
				public void run(){
					m_ScrollPane.getViewport().setViewPosition( new Point(0,0) );
				}});
		}
	}
	
	//************************************************************
	public void actionPerformed(ActionEvent e)
	{
		// Finds the branch to run by comparing the event source, by identity, with each button the
		// dialog created.
		Object source = e.getSource();
		
		// Used only by the define-hosts branch, where it is passed to the host wizard.
		ClusterInfo hostGroup = m_CurrentSelection.getHostGroup();
		
		// Close sends a window-closing event, so it goes through the same close handling as the
		// window's own close control.
		if( source == m_CloseButton )
		{
			// simulate a window closing event and closeup the dialog
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if( source == m_ConfigButtonPanel.getTALPButton() )
		{
			// Each task dialog receives this dialog as its owner, together with the shared facade
			// and help broker.
			new TALPConfigureArrayDialog( this, m_StorageArrayFacade,
				m_HelpBroker, m_CurrentSelection ).setVisible(true);
		}
		else if( source == m_SaveButtonPanel.getTALPButton() )
		{
			new SaveConfigUI( this, m_StorageArrayFacade, m_HelpBroker ).setVisible(true);
		}
		else if( source == m_DefineButtonPanel.getTALPButton() )
		{
			new CreateHostWizard( this, m_HelpBroker, m_StorageArrayFacade,
				hostGroup ).setVisible(true);
		}
		else if( source == m_CreatePartitionButtonPanel.getTALPButton() )
		{
			// The wizard opens only when the checks pass; when they fail, isShowPartitionWizard
			// has already shown the reason.
			if( isShowPartitionWizard() )
				new StoragePartitionWizard( this, m_StorageArrayFacade,
					m_HelpBroker ).setVisible(true);
		}
		else if( source == m_MapButtonPanel.getTALPButton() )
		{		
			// The mapping view receives the array info only on the first click that finds it
			// unnotified; the flag stops later clicks from pushing it again.
			if( !m_Parent.m_MappingView.getNotified() )
			{
				m_Parent.m_MappingView.notify( m_StorageArrayFacade.getStorageArrayInfo() );
				m_Parent.m_MappingView.setNotified( true );
			}
		
			// When mappings cannot be defined, a warning box is shown instead of the mapping
			// dialog.
			if( m_Parent.m_MappingView.canDefineMappings() )
			{
				new DefineMappingDialog( this, m_StorageArrayFacade,
					m_StorageArrayFacade.getStorageArrayInfo(), null,
					null, m_HelpBroker ).setVisible(true);
			}
			else
			{
				new MessageBox( (ParentModalDialog) this,
					Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING_TITLE"), 
					Resource.getString("DF_ADDITIONAL_MAPPINGS_WARNING"),
					2, 4, 10 ).setVisible(true);
			}
			
		}
		else if( source == m_PasswordButtonPanel.getTALPButton() )
		{	
    		PasswordChange pc = new PasswordChange( this, m_StorageArrayFacade, m_HelpBroker );
    		pc.setVisible(true);
		}
		else if( source == m_HostPortButtonPanel.getTALPButton() )
		{		
			new DefaultHostTypeDialog( this, m_StorageArrayFacade,
				m_StorageArrayFacade.getStorageArrayInfo(), m_HelpBroker ).setVisible(true);
		}
		else if( e.getSource() == m_CheckBox )
		{
			// Stored as a Boolean under the same key that displayStartUpCheckBox reads back.
			PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.AMWTALPStartupCheckBox", new Boolean(
				m_CheckBox.isSelected()));

		}
		else if( e.getSource() == m_RecoveryButtonPanel.getTALPButton() )
		{
			// Reachable only while the recovery panel is in the header with this dialog listening,
			// which assignStatusLabel allows only for the needs-attention status.
			m_StorageArrayMenuHandler.startRecoveryGuru();
		}

	} //public void actionPerformed

	/**
	 * Sets up the startup checkbox from the saved preference; a missing value shows it unchecked.
	 * It also adds this dialog as a listener, so it must be called only once, or each click would
	 * be handled twice.
	 */
	private void displayStartUpCheckBox()
	{
		m_CheckBox.setText(Resource.getString("DONT_SHOW_AT_START_UP"));
		m_CheckBox.setMnemonic(Resource.getChar("DONT_SHOW_AT_START_UP_MNEMONIC"));

		// The stored value is cast to Boolean, so any other type stored under this key would throw
		// here.
		Boolean savedValue = (Boolean) PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.AMWTALPStartupCheckBox");

		if( savedValue != null )
		{
			m_CheckBox.setSelected(savedValue.booleanValue());
		}
		else
		{
			m_CheckBox.setSelected(false);
		}

		// The top-only border separates the checkbox from the scroll pane above it.
		m_CheckBox.setBorder( BorderFactory.createEmptyBorder(INSET, 0, 0, 0) );
		m_CheckBox.addActionListener(this);
	}
	//************************************************************
	//Layout Management Methods
	//************************************************************

	//************************************************************
	//Create the infoPanel
	private JPanel createInfoPanel()
	{
		// Bold form of the default label font, keeping its family and size.
		Font boldFont = new Font(((Font)UIManager.get("Label.font")).getName(), Font.BOLD,
		  ((Font)UIManager.get("Label.font")).getSize());

		JLabel perform = new JLabel();
		JPanel infoPanel = new JPanel();
		TextAreaNoFocus choose = new TextAreaNoFocus();
		
		perform.setText(Resource.getString("PERFORM_QUESTION"));
		perform.setFont(boldFont);
		perform.setAlignmentX(Component.LEFT_ALIGNMENT);

		choose.setText(Resource.getString("CHOOSE_TASKS"));
		// Copies the panel's background so the instruction text blends into the header.
		choose.setBackground(infoPanel.getBackground());
		choose.setAlignmentX(Component.LEFT_ALIGNMENT);

		// The header stacks from top to bottom: quick help link, gap, name and status area, gap,
		// question, instructions.
		infoPanel.setLayout( new BoxLayout(infoPanel, BoxLayout.Y_AXIS) );

		QuickHelpButton quickHelpButton =  new QuickHelpButton(
			Resource.getString("FREQUENTLY_ASK_QUESTIONS"),
			HELPTOPIC, m_HelpBroker);

	//remove margin of quick help button
		quickHelpButton.setMargin(new Insets(0,0,0,0));
		quickHelpButton.setAlignmentX(Component.LEFT_ALIGNMENT);

		infoPanel.add(quickHelpButton);
		infoPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

		// Must run before the status panel is added, because this call fills m_StatusPanel and
		// creates the recovery panel that assignStatusLabel uses.
		createHealthStatusPanel();
		infoPanel.add(m_StatusPanel);
		infoPanel.add(Box.createRigidArea(new Dimension(0, INSET)));
		infoPanel.add( perform );
		infoPanel.add( choose );
		infoPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		//border
		infoPanel.setBorder( BorderFactory.createEmptyBorder(INSET, INSET, 
			INSET, 0) );
	
		return infoPanel;
	
	}
	//***********************************************************
	//create the health status panel
	//to be placed in the infoPanel
	private void createHealthStatusPanel()
	{
		// Builds the name and status row inside m_StatusPanel and shows the recovery panel beneath
		// it when needed.
		Font boldFont = new Font(((Font)UIManager.get("Label.font")).getName(), Font.BOLD,
		  ((Font)UIManager.get("Label.font")).getSize());

		JPanel storageNamePanel = new JPanel();
		
		storageNamePanel.setLayout(new BoxLayout(storageNamePanel, BoxLayout.X_AXIS));		
		m_StatusPanel.setLayout(new BoxLayout(m_StatusPanel, BoxLayout.Y_AXIS));		
		m_StatusPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
	
	//create the SAname/Status label
		updateStorageNameLabel(m_StorageName);

	//create the "Recovery" button panel
		m_RecoveryButtonPanel = new TALPButtonPanel( 
			Resource.getString("RECOVERY_BUTTON"), 
			Resource.getString("RECOVERY_BUTTON_DEF"),
			Resource.getChar("RECOVERY_BUTTON_MNEMONIC"), 
			Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION_ON"), 
			Resource.getIcon("ICON_RECOVERY_GURU_NEEDS_ATTENTION_OFF") ); 
		// The recovery panel is created whatever the status, so assignStatusLabel can later add or
		// remove it.
		m_RecoveryButtonPanel.setBorder( BorderFactory.createEmptyBorder(INSET, 
			0, 0, INSET) );

	//check the array status
		m_HealthStatus = checkArrayStatus();

	//border
		m_SAStatusLabel.setFont(boldFont);
		m_SAStatusLabel.setBorder( BorderFactory.createEmptyBorder(0, INSET,
			0, 0) );
	
		m_SANameLabel.setFont(boldFont);
	
		storageNamePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
	
		storageNamePanel.add(m_SANameLabel);
		storageNamePanel.add(m_SAStatusLabel);
	
		m_StatusPanel.add(storageNamePanel);
		// Runs after the name row is added, so a recovery panel added for the needs-attention
		// status sits below that row.
		assignStatusLabel(m_HealthStatus);
	}    
	
	//**************************************************************
	private void assignStatusLabel(int status)
	{
		// Sets the status text and icon for one of the three codes; any other value shows the
		// not-available text without an icon.
		switch(status) 
		{
			case STATUS_FIXING:
				m_SAStatusLabel.setText(Resource.getString("FIXING_TOOLTIP"));
				m_SAStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_FIXING"));
				break;

			case STATUS_NEEDS_ATTENTION:
				m_SAStatusLabel.setText(Resource.getString("NEEDS_ATTENTION_TOOLTIP"));
				m_SAStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
				// The recovery panel is added and listened to only in this case; the block after
				// the switch takes it away for every other status.
				m_StatusPanel.add(m_RecoveryButtonPanel);
		    	m_RecoveryButtonPanel.addActionListener(this);
				break;

			case STATUS_OPTIMAL:
				m_SAStatusLabel.setText(Resource.getString("OPTIMAL"));
				m_SAStatusLabel.setIcon(Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL"));
				break;

			default:
				m_SAStatusLabel.setText(Resource.getString("NOT_AVAILABLE"));
				Trace.println(79, "An unknown array status in the AMWTALP");
		}
		//remove the recovery button when the array no longer needs attention
		if(status != STATUS_NEEDS_ATTENTION
		  && m_RecoveryButtonPanel.isVisible() )
		{
			// Runs when the status is anything but needs-attention and the panel's visible flag is
			// set; dropping the listener stops recovery clicks from reaching actionPerformed.
			m_StatusPanel.remove(m_RecoveryButtonPanel);
	      	m_RecoveryButtonPanel.removeActionListener(this);
    		m_RecoveryButtonPanel.dispose();
	  	}
	}
	
	//***********************************************************
	//check array status
	private int checkArrayStatus()
	{
	
		// Gives needs-attention priority over fixing. Examples: attention true with fixing true
		// gives NEEDS_ATTENTION (2); attention false with fixing true gives FIXING (1); both false
		// gives OPTIMAL (3). No other code is ever returned.
		int status;
	
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo(); 
		if( !storageArrayInfo.getSaData().getNeedsAttention() )
		{
			if( storageArrayInfo.getSaData().getFixing() )
				status = STATUS_FIXING;
			else 
				status = STATUS_OPTIMAL;
		}
		else
			status = STATUS_NEEDS_ATTENTION;	
			
		return status;
	}

	
	//************************************************************
	//Create the centerPanel
	private JPanel createCenterPanel()
	{	
		// Builds the scrollable list of task groups, with the startup checkbox and a note below
		// it.
		JLabel  note = new JLabel();
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		centerPanel.setBorder( BorderFactory.createEmptyBorder(0, INSET, 
			INSET, INSET) );

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout( new BoxLayout(buttonsPanel, BoxLayout.Y_AXIS) );

		buttonsPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
		buttonsPanel.setAlignmentY( Component.TOP_ALIGNMENT );

	//Create Array Configuration Group Panel
		ArrayList aBuff = new ArrayList();
		
		//create the config button panel
		String arraySetup = Resource.getString("CONFIGURE_STORAGE_ARRAY");
		String asDef = Resource.getString("CONFIGURE_STORAGE_ARRAY_DEF");
		char asMnemonic = Resource.getChar("CONFIGURE_STORAGE_ARRAY_MNEMONIC");
		ImageIcon setupbtnON = Resource.getIcon("ICON_CONFIGURE_STORAGE_ARRAY");
		m_ConfigButtonPanel = new TALPButtonPanel(arraySetup, asDef, asMnemonic,
		  setupbtnON);

		// Every task panel reports its button clicks to actionPerformed, which tells them apart by
		// comparing against getTALPButton.
		m_ConfigButtonPanel.addActionListener(this);
	
		//create the new hosts button panel
		String hostSetup = Resource.getString("DEFINE_ATTACHED_HOSTS");
		String hsDef = Resource.getString("DEFINE_ATTACHED_HOSTS_DEF");
		char hsMnemonic = Resource.getChar("DEFINE_ATTACHED_HOSTS_MNEMONIC");
		ImageIcon hostbtnON = Resource.getIcon("ICON_DEFINE_ATTACHED_HOSTS");
		m_DefineButtonPanel = new TALPButtonPanel(hostSetup, hsDef, hsMnemonic,
		  hostbtnON);
		m_DefineButtonPanel.addActionListener(this);
	
		//create the new partition button panel
		String partitionSetup = Resource.getString("CREATE_NEW_STORAGE_PARTITION");
		String spDef = Resource.getString("CREATE_NEW_STORAGE_PARTITION_DEF");
		char spMnemonic = Resource.getChar("CREATE_NEW_STORAGE_PARTITION_MNEMONIC");
		ImageIcon partitionbtnON = Resource.getIcon("ICON_CREATE_NEW_STORAGE_PARTITION");
		m_CreatePartitionButtonPanel = new TALPButtonPanel(partitionSetup, spDef,
		  spMnemonic, partitionbtnON);
		m_CreatePartitionButtonPanel.addActionListener(this);
		
		//create the map addtional volume button panel
		String mapSetup = Resource.getString("MAP_ADDITIONAL_VOLUMES");
		String msDef = Resource.getString("MAP_ADDITIONAL_VOLUMES_DEF");
		char msMnemonic = Resource.getChar("MAP_ADDITIONAL_VOLUMES_MNEMONIC");
		ImageIcon mapbtnON = Resource.getIcon("ICON_MAP_ADDITIONAL_VOLUMES");
		m_MapButtonPanel = new TALPButtonPanel(mapSetup, msDef, msMnemonic,
		  mapbtnON);
		m_MapButtonPanel.addActionListener(this);
		
		//create the save configuration button panel
		String saveSetup = Resource.getString("SAVE_CONFIGURATION");
		String ssDef = Resource.getString("SAVE_CONFIGURATION_DEF");
		char ssMnemonic = Resource.getChar("SAVE_CONFIGURATION_MNEMONIC");
		ImageIcon savebtnON = Resource.getIcon("ICON_SAVE_CONFIGURATION");
		m_SaveButtonPanel = new TALPButtonPanel(saveSetup, ssDef, ssMnemonic,
		  savebtnON);
		m_SaveButtonPanel.addActionListener(this);
		  
		aBuff.add( m_ConfigButtonPanel );
		aBuff.add( m_DefineButtonPanel );
		aBuff.add( m_CreatePartitionButtonPanel );
		aBuff.add( m_MapButtonPanel );
		aBuff.add( m_SaveButtonPanel );

		String storageTitle = Resource.getString("STORAGE_ARRAY_CONFIGURATION_TITLE"); 
		TALPButtonGroupPanel storageConfiguration = new TALPButtonGroupPanel(
		  storageTitle, aBuff);
		storageConfiguration.setAlignmentX(Component.LEFT_ALIGNMENT);


	//Create Additional Task Group Panel

		ArrayList benefitBuff = new ArrayList();
	
		//create the password button panel
		String PWSetup = Resource.getString("PASSWORD");
		String PWDef = Resource.getString("PASSWORD_DEF");
		char PWMnemonic = Resource.getChar("PASSWORD_MNEMONIC");
		ImageIcon PWbtnON = Resource.getIcon("ICON_PASSWORD");
		m_PasswordButtonPanel = new TALPButtonPanel(PWSetup, PWDef, PWMnemonic,
		  PWbtnON);
		m_PasswordButtonPanel.addActionListener(this);
		
		//create the Default host port button panel
		Object args[] = new Object[1];
		args[0] =  getDefaultHostTypeName(m_HostPortIndex);
		String PortSetup = Resource.getString("HOST_PORT");
		String PortDef = MessageFormat.format(Resource.getString("HOST_PORT_DEF"),
						args);
		char PortMnemonic = Resource.getChar("HOST_PORT_MNEMONIC");
		ImageIcon PortbtnON = Resource.getIcon("ICON_HOST_PORT");
		m_HostPortButtonPanel = new TALPButtonPanel(PortSetup, PortDef, PortMnemonic,
		  PortbtnON);
		m_HostPortButtonPanel.addActionListener(this);
		
		  
		
		benefitBuff.add(m_PasswordButtonPanel);
		benefitBuff.add(m_HostPortButtonPanel);

		
		String addTitle = Resource.getString("ADDITIONAL_TASKS_TITLE"); 
		TALPButtonGroupPanel additionalTasks = new TALPButtonGroupPanel(
		  addTitle, benefitBuff);
		additionalTasks.setAlignmentX(Component.LEFT_ALIGNMENT);

		buttonsPanel.add(storageConfiguration);
		buttonsPanel.add( Box.createRigidArea(new Dimension(0, INSET)) );
		buttonsPanel.add(additionalTasks);
		// The right border is half the usual inset, which leaves room beside the scroll bar.
		buttonsPanel.setBorder( BorderFactory.createEmptyBorder(INSET, INSET, INSET, INSET/2) );

		// Must exist before calculateViewPortSize, which reads its preferred size.
		m_ScrollPane = new JScrollPane(buttonsPanel);
		m_ScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
		m_ScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The preferred size limits the viewport to a size that depends on the parent window, so
		// the task list scrolls when it does not fit.
		m_ScrollPane.setPreferredSize(calculateViewPortSize());
		
		centerPanel.add( m_ScrollPane, BorderLayout.CENTER );

		// Configures the checkbox just before it is placed in the checkbox row.
		displayStartUpCheckBox();
		JPanel checkboxPanel = new JPanel( new BorderLayout() );
		checkboxPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		checkboxPanel.setBorder( BorderFactory.createEmptyBorder(0,
			0, INSET,INSET) );
	
		checkboxPanel.add(m_CheckBox, BorderLayout.NORTH );
		note.setText(Resource.getString("TALP_NOTE"));
		checkboxPanel.add(note, BorderLayout.SOUTH);

		centerPanel.add( checkboxPanel, BorderLayout.SOUTH );

		return centerPanel;
	}

	//************************************************************
	private String getDefaultHostTypeName(int hostPortIndex)
	{	
		// Looks up the host type name for an index and falls back to the not-available text when
		// the lookup returns null.
		String name;
		HostValuesIndex values;
		
		values = m_StorageArrayFacade.getStorageArrayInfo().
		  getHostValuesByIndex( hostPortIndex );
		  
		if( values != null )
			name = values.getHostTypeName();
		else
			name = Resource.getString("NOT_AVAILABLE");
		
		return name;
	}
	
	//************************************************************
	//sizes the scroll pane viewport, taking into account the parent window size
	private Dimension calculateViewPortSize()
	{
		// Derives a viewport size from the parent frame and clamps it to the content's preferred
		// size. Example: a 1000x700 parent gives 875x385; with content preferring 450x600 the
		// limits are height 200 to 600 and width 225 to 470, so the result is 470x385.
		int	sampWidth = m_Parent.getSize().width - 125;
		int sampHeight = m_Parent.getSize().height / 2 + 35;
		// Read before setPreferredSize is called on the scroll pane, so these limits come from the
		// content's own size.
		int minHeight = m_ScrollPane.getPreferredSize().height / 3;
		int maxHeight = m_ScrollPane.getPreferredSize().height;
		int minWidth = m_ScrollPane.getPreferredSize().width / 2;
		int maxWidth = m_ScrollPane.getPreferredSize().width + 20;

		//take care of the y axis
		if( sampHeight < minHeight)
			sampHeight = minHeight;

		else if( sampHeight > maxHeight)
			sampHeight = maxHeight;
	
		//take care of the x axis
		if( sampWidth < minWidth)
			sampWidth = minWidth;

		else if( sampWidth > maxWidth)
			sampWidth = maxWidth;
	
		return new Dimension( sampWidth, sampHeight );
	}

	//****************************************************************
	private boolean isShowPartitionWizard()
	{
		// Decides whether the partition wizard can open and shows a message box whenever it
		// cannot.
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		// Blocks only when feature view 3 exists and is disabled; a null view does not block and
		// falls through to the later checks.
		if((storageArrayInfo.getFeatureView(3) != null)
		  && (storageArrayInfo.getFeatureView(3).isEnabled() == false) )
		{
			new MessageBox( (ParentModalDialog) this, 
				Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
				Resource.getString("FEATURE_NOT_AVAILABLE"),
				2, 4, 10 ).setVisible(true);
			return false;
		}

 		int freePhysicalVolumeCount = m_Parent.m_MappingView.getSortedMappableVolumes().size();
		// Continues only while the defined partition count is below the feature's maximum and at
		// least one mappable volume remains. Otherwise it goes straight to the final message.
		if( (storageArrayInfo.getDefinedPartitionCount() < storageArrayInfo.getFeatureParameters().getMaxPartitionCount() ) &&
			(freePhysicalVolumeCount > 0) )
		{
			// Check if there are nodes to connect to a new partition

		 	// Checking for hosts.
		 	HostInfo hostInfos[] = storageArrayInfo.getHostInfos();
		 	LunMappingInfo mappingInfos[];

			for( int i = 0 ; i < hostInfos.length ; i++)
			{
				mappingInfos = hostInfos[i].getMappings(storageArrayInfo);
				// A host qualifies when it has children and is either SA controlled, has no
				// mappings, or has exactly one mapping of type 2. Example: two children and one
				// type-2 mapping returns true.
				if( hostInfos[i].getChildren().length > 0 && // has children
					(
						hostInfos[i].getIsSAControlled() // sa controlled
				  		|| ( mappingInfos.length < 1) // without maps
				  		|| ( mappingInfos.length == 1 && mappingInfos[0].getMappingType() == 2) // host boot
					)
				) {
					return true; // able to show the partitioning wizard...
		 	    }
			}

		 	// Checking for cluster.
		 	ClusterInfo clustInfos[] = storageArrayInfo.getClusterInfos();

			for( int i = 0 ; i < clustInfos.length ; i++)
			{
				mappingInfos = clustInfos[i].getMappings(storageArrayInfo);
				// A cluster qualifies with exactly one mapping of type 2, or with no mappings when
				// it is not SA controlled; children are not checked for clusters.
				if((mappingInfos.length == 1 && mappingInfos[0].getMappingType() == 2) // boot
				  || (mappingInfos.length < 1 && !clustInfos[i].getIsSAControlled() ) ) // without map and not SA controlled
				{
					return true; // able to show the partitioning wizard...
		 	    }
			}
		}//if
		
		//last check
		new MessageBox( (ParentModalDialog) this, 
			Resource.getString("FEATURE_NOT_AVAILABLE_TITLE"),
			Resource.getString("HOSTS_NOT_AVAILABLE"),
			2, 4, 10 ).setVisible(true);

		// Reached when the capacity or volume test fails or when no host or cluster qualifies; the
		// same hosts-not-available message covers all of these cases.
		return false;
	}
	//*******************************************************************
	private void updateHostTypeLabels(int hostPortIndex)
	{
		Object args[] = new Object[1];
		// Caches the index first, so a later notify carrying the same index does not queue another
		// update.
		m_HostPortIndex = hostPortIndex;
		
		args[0] =  getDefaultHostTypeName(hostPortIndex);	
		String PortDef = MessageFormat.format(Resource.getString("HOST_PORT_DEF"),
						args);

		// Only the definition text changes; the button's title, mnemonic and icon stay as built.
		m_HostPortButtonPanel.updateDefinitionText(PortDef);
				
	}
	
	/**
	 * Rewrites the header through the HEALTH_STATUS pattern and caches the name that notify
	 * compares against. It runs once during construction and afterwards only on the event thread.
	 */
	private void updateStorageNameLabel(String storageName)
	{
		Object args[] = new Object[1];
		args[0] =  storageName;
		
		String statusName = MessageFormat.format(Resource.getString("HEALTH_STATUS"),
						args); 	
		m_SANameLabel.setText(statusName);
		m_StorageName = storageName;
	}
}
