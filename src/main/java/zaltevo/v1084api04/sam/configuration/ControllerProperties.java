/*
 * Builds and runs a properties dialog for one storage array controller, organised as four tabs:
 * general controller properties with a live controller clock, host interfaces, drive interfaces
 * and network settings. The constructor creates the tabbed pane first and then each tab in turn.
 * All of them share one GridBagConstraints field whose settings carry over from call to call, so
 * the order of the create methods matters. The drive tab groups the controller's drive interfaces
 * by interface type into up to four tables; getDriveInterfaces fills per-type heading and row
 * lists that stay null for types the controller lacks. Showing the dialog goes through showDialog,
 * which widens the window to fit the wider of the base and drive tabs, while a background thread
 * updates the controller time label once a second until Close clears the open flag.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ChannelPortInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.profile.ControllerProfile;
import zaltevo.v1084api04.sam.profile.ControllerProfileUtils;
import zaltevo.v1084api04.sam.util.FibreChannelUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.SATAInterface;
import zaltevo.v1084api04.symbol.SCSIInterface;
import zaltevo.v1084api04.symbol.SasInterface;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

/**
 * Every tab is built once in the constructor from the facade and controller handed to the
 * superclass, and nothing rebuilds them later.
 */
public class ControllerProperties extends FibreHostInterfaceDialog implements ActionListener
{
	private JPanel m_TabPanel;
	private JPanel m_BasePanel;
	private JPanel m_DriveInterfaceTabPanel;
	private JPanel m_HostInterfaceTabPanel;
	private JPanel m_NetworkPanel;
	private JTabbedPane m_TabbedPane;
	private JPanel m_ButtonsPanel;
	private JPanel m_FibreDriveInterfacePanel;
	private JPanel m_ScsiDriveInterfacePanel;
	private JPanel m_SataDriveInterfacePanel;
	private JPanel m_SasDriveInterfacePanel;
	private JLabel m_FibreDriveInterfaceLabel;
	private JLabel m_ScsiDriveInterfaceLabel;
	private JLabel m_SataDriveInterfaceLabel;
	private JLabel m_SasDriveInterfaceLabel;
	private ArrayList m_FibreDriveColumnHeadings;
	private ArrayList m_ScsiDriveColumnHeadings;
	private ArrayList m_SataDriveColumnHeadings;
	private ArrayList m_SasDriveColumnHeadings;
	private ArrayList m_FibreDriveTableData;
	private ArrayList m_SasDriveTableData;
	private ArrayList m_ScsiDriveTableData;
	private ArrayList m_SataDriveTableData;
	private JButton m_CloseButton;
	private JButton m_HelpButton;
	private GridBagConstraints m_Gbc;
	private JLabel m_TimeStampLabel;
	/**
	 * Controller clock in seconds, as read from the facade; it is multiplied by 1000 wherever it
	 * becomes a Date, and 0 means the controller reported no time.
	 */
	private long m_ControllerTime;

	// Keeps the controller clock thread running while the dialog is open.
	private boolean m_IsDialogOpen = false;

	/**
	 * One flag per drive interface type, set the first time an interface of that type is seen, so
	 * the heading list and row list for that type are created once and later interfaces only
	 * append rows.
	 */
	private boolean m_FibreExtraColsAdded = false;
	private boolean m_ScsiExtraColsAdded = false;
	private boolean m_SataExtraColsAdded = false;
	private boolean m_SasExtraColsAdded = false;
	/**
	 * m_DriveInterface and m_InterfaceType hold the interface currently being processed;
	 * createDriveInterfacePanel sets them before each getDriveInterfaces call, which reads them
	 * instead of taking parameters.
	 */
	private IOInterfaceTypeData[] m_DriveInterfaceList = null;
	private IOInterfaceTypeData m_DriveInterface = null;
	private IOInterfaceType m_InterfaceType = null;
	private JTable m_FibreDriveInterfaceTable = null;
	private JTable m_SataDriveInterfaceTable = null;
	private JTable m_ScsiDriveInterfaceTable = null;
	private JTable m_SasDriveInterfaceTable = null;

	/**
	 * The tabbed pane has to exist before any tab is added, so createTabbedPane runs first; the
	 * tabs then appear in the order they are created here: base, host interface, drive interface,
	 * network.
	 */
	public ControllerProperties( Window a_Parent, StorageArrayFacade a_Facade,
			ControllerInfo a_Controller, HelpBroker a_HelpBroker )
	{
		super( a_Parent, a_Facade, a_Controller, a_HelpBroker );

		setTitle( Resource.getString( "CONTROLLER_PROPERTIES_TITLE" ) );
		createTabbedPane();
		createBaseTabPanel();
		createHostInterfaceTabPanel();
		createDriveInterfaceTabPanel();
		createNetworkTabPanel();
		createButtonPanel();
	}

	/**
	 * Showing does not call the superclass directly: it calls getHostInterfaces, and within this
	 * class the window only becomes visible through showDialog's call to super.setVisible(true);
	 * hiding goes straight to the superclass.
	 */
	public void setVisible( boolean a_Visible )
	{
		if( a_Visible )
		{
			getHostInterfaces();
		}
		else
		{
			super.setVisible( a_Visible );
		}
	}

	/**
	 * Registered as the selection listener on every drive interface table; row and column
	 * selection are both turned off on those tables, and selection changes are ignored here.
	 */
	public void valueChanged( ListSelectionEvent event )
	{
		// Do nothing
	}

	public void actionPerformed( ActionEvent a_Event )
	{
		// Clearing the flag lets the clock thread leave its loop when it next wakes, within about
		// a second. The synthetic WINDOW_CLOSING event then sends the close through the window's
		// normal closing handling rather than hiding the dialog here.
		if( a_Event.getSource() == m_CloseButton )
		{
			m_IsDialogOpen = false;
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		}
	}

	protected void showDialog()
	{
		// The width is grown by the amount returned from setDialogWidth, which is 0 when the
		// measured tabs already fit, so the dialog is only ever widened here, never narrowed.
		setSize( ( getSize().width + setDialogWidth() ), getSize().height );
		super.setVisible( true );
		m_TabbedPane.requestFocus();
	}

	private void createTabbedPane()
	{
		m_TabPanel = new JPanel( new GridBagLayout() );
		getContentPane().add( BorderLayout.CENTER, m_TabPanel );
		// The help broker may be null, in which case the help key is not enabled; it uses the same
		// help id as the Help button.
		if( m_HelpBroker != null )
		{
			m_HelpBroker.enableHelpKey( getRootPane(), "cntrl_properties", null );
		}

		m_TabbedPane = new JTabbedPane();
		// Creates the shared m_Gbc for the first time; every later create method either replaces
		// it or adjusts the one left by the method before it.
		createGridBagConstraints();
		m_Gbc.insets = new Insets( 15, 15, 10, 15 );
		m_TabPanel.add( m_TabbedPane, m_Gbc );
	}

	/**
	 * Builds the first tab: a controller time label above a scrolling HTML view of the
	 * controller's properties, and starts the clock thread when the controller reports a non-zero
	 * time.
	 */
	private void createBaseTabPanel()
	{
		ControllerProfile m_ControllerProfile = new ControllerProfile( m_Facade );

		Object[] MsgInserts = new Object[1];

		m_BasePanel = new JPanel();
		m_TimeStampLabel = new JLabel();
		JPanel m_TimestampLabelPanel = new JPanel();
		m_TimestampLabelPanel.setLayout( new BoxLayout( m_TimestampLabelPanel, BoxLayout.X_AXIS ) );
		m_TimestampLabelPanel.add( m_TimeStampLabel );
		m_TimestampLabelPanel.add( Box.createHorizontalGlue() );

		m_BasePanel.setLayout( new GridBagLayout() );

		createGridBagConstraints();
		m_Gbc.insets = new Insets( 15, 15, 10, 15 );

		JPanel m_TimeStampHolderPanel = new JPanel();
		m_TimeStampHolderPanel.setLayout( new BoxLayout( m_TimeStampHolderPanel, BoxLayout.Y_AXIS ) );
		m_TimeStampHolderPanel.add( m_TimestampLabelPanel );
		m_BasePanel.add( m_TimeStampHolderPanel, m_Gbc );

		HTMLDocumentWrapper l_HTMLWrapper = new HTMLDocumentWrapper();
		// ControllerProfile writes the properties for this controller into the wrapper's document,
		// and the wrapper's editor pane is what gets placed in the scroller below.
		m_ControllerProfile.addControllerPropertiesFor( this.m_Controller, l_HTMLWrapper );

		JScrollPane l_Scroller = new JScrollPane();
		l_Scroller.getViewport().add( l_HTMLWrapper.getEditorPane() );
		m_TimeStampHolderPanel.add( l_Scroller );
		// The label is tied to the scroller and made focusable so keyboard focus can reach the
		// time text itself.
		m_TimeStampLabel.setLabelFor( l_Scroller );
		m_TimeStampLabel.setFocusable( true );

		// The tab is added before the controller time is fetched, so it still appears when the
		// fetch fails and the method returns early.
		m_TabbedPane.addTab( Resource.getString( "BASE_TAB_LABEL" ), m_BasePanel );

		ControllerTime l_ControllerTime;
		try
		{
			// Any exception from the facade is caught; the label then shows the not-available text
			// and no clock thread is started.
			l_ControllerTime = m_Facade.getControllerTime();
		}
		catch( Exception a_Exc )
		{
			MsgInserts[0] = Resource.getString( "NOT_AVAILABLE" );
			m_TimeStampLabel.setText( MessageFormat.format( Resource.getString( "CONTROLLER_TIME" ),
					MsgInserts ) );
			return;
		}

		// The time object holds one value per controller, and the slot picks which: slot 1 reads
		// the A time, every other slot reads the B time.
		if( m_Controller.getLocationInfo().getSlot() == 1 )
		{
			m_ControllerTime = l_ControllerTime.getControllerATime();
		}
		else
		{
			m_ControllerTime = l_ControllerTime.getControllerBTime();
		}

		if( m_ControllerTime == 0 )
		{
			MsgInserts[0] = Resource.getString( "NOT_AVAILABLE" );
			m_TimeStampLabel.setText( MessageFormat.format( Resource.getString( "CONTROLLER_TIME" ),
					MsgInserts ) );
		}
		else
		{
			// Example: a controller time of 1,700,000,000 seconds becomes a Date at
			// 1,700,000,000,000 milliseconds, formatted with Date.toString in the default time
			// zone.
			MsgInserts[0] = new Date( m_ControllerTime * 1000 ).toString();
			m_TimeStampLabel.setText( MessageFormat.format( Resource.getString( "CONTROLLER_TIME" ),
					MsgInserts ) );
			new java.lang.Thread()
			{
				public void run()
				{
					Object[] MsgInserts = new Object[1];
					Date l_Time = new Date();
					// The gap between the local clock and the controller clock is fixed once, so
					// each tick shows local time minus that gap. Example: controller time 1,000 s
					// (1,000,000 ms) read when the local clock is 1,005,000 ms gives an offset of
					// 5,000 ms; a second later the label shows 1,001,000 ms.
					long l_Offset = System.currentTimeMillis() - ( m_ControllerTime * 1000 );
					// The open flag is set inside the thread rather than in the constructor, and
					// the loop runs only while it stays true, so clearing it in actionPerformed
					// ends the thread after its current sleep.
					m_IsDialogOpen = true;
					while( m_IsDialogOpen )
					{
						try
						{
							sleep( 1000 );
						}
						catch( InterruptedException a_Exc )
						{
							// An interrupt during the sleep puts the not-available text in the
							// label and ends the thread; the clock is not restarted afterwards.
							MsgInserts[0] = Resource.getString( "NOT_AVAILABLE" );
							m_TimeStampLabel.setText( MessageFormat.format( Resource
									.getString( "CONTROLLER_TIME" ), MsgInserts ) );
							m_TimeStampLabel.repaint();
							return;
						}
						// The single Date object is reused on every tick, and only its millisecond
						// value changes.
						l_Time.setTime( System.currentTimeMillis() - l_Offset );
						MsgInserts[0] = l_Time.toString();
						m_TimeStampLabel.setText( MessageFormat.format( Resource
								.getString( "CONTROLLER_TIME" ), MsgInserts ) );
						// The label text is set from this background thread, and only the repaint
						// is queued onto the Swing event thread.
						SwingUtilities.invokeLater( new Runnable()
						{
							public void run()
							{
								m_TimeStampLabel.repaint();
							}
						} );
					}
				}
			}.start();
		}
	}

	/**
	 * Relies on m_Gbc already existing from earlier create methods; it only overrides fill,
	 * weighty, insets and anchor, so gridx RELATIVE, gridwidth REMAINDER and weightx 1.0 carry
	 * over and each added component gets a row of its own.
	 */
	private void createDriveInterfaceTabPanel()
	{
		m_DriveInterfaceTabPanel = new JPanel();
		m_DriveInterfaceTabPanel.setLayout( new GridBagLayout() );
		m_Gbc.fill = GridBagConstraints.NONE;
		m_Gbc.weighty = 0;
		m_Gbc.insets = new Insets( 5, 15, 0, 15 );
		m_Gbc.anchor = GridBagConstraints.WEST;
		// The quick help button is added first, with no stretching and anchored west, so it sits
		// at the top left whether or not any tables follow.
		QuickHelpButton l_QuickHelpButton = new QuickHelpButton(
				Resource.getString( "QUICK_HELP_DRIVE_CHANNELS" ), "fa_info_drive_chan", m_HelpBroker );
		l_QuickHelpButton.setMargin( new Insets( 0, 0, 0, 0 ) );
		m_DriveInterfaceTabPanel.add( l_QuickHelpButton, m_Gbc );

		// Controller status values 2, 3 and 0 leave the tab without drive interface tables.
		if( ( ( m_Controller.getStatus() ).getValue() == 2 )
				|| ( ( m_Controller.getStatus() ).getValue() == 3 )
				|| ( ( m_Controller.getStatus() ).getValue() == 0 ) )
		{
			// Do not add panel
		}
		else
		{
			// When the controller has no drive interfaces, this call puts an empty-table message
			// into m_DriveInterfaceTabPanel and returns with every row list still null, so none of
			// the checks below add a panel.
			createDriveInterfacePanel();

			// Insets are reset because createDriveInterfacePanel leaves m_Gbc with the table's
			// insets (0, 0, 10, 0); fill BOTH and weighty 1.0 are also left over from it, so each
			// type panel stretches.
			m_Gbc.insets = new Insets( 5, 15, 0, 15 );

			// Panels are stacked in a fixed order, SATA, fibre, SCSI, SAS, whatever order the
			// controller lists its interfaces in; a type with no interfaces has a null row list
			// and is left out.
			if( m_SataDriveTableData != null )
			{
				m_DriveInterfaceTabPanel.add( m_SataDriveInterfacePanel, m_Gbc );
			}

			if( m_FibreDriveTableData != null )
			{
				m_DriveInterfaceTabPanel.add( m_FibreDriveInterfacePanel, m_Gbc );
			}

			if( m_ScsiDriveTableData != null )
			{
				m_DriveInterfaceTabPanel.add( m_ScsiDriveInterfacePanel, m_Gbc );
			}

			if( m_SasDriveTableData != null )
			{
				m_DriveInterfaceTabPanel.add( m_SasDriveInterfacePanel, m_Gbc );
			}
		}

		m_TabbedPane.addTab( Resource.getString( "DRIVE_INTERFACE_TAB_LABEL" ), m_DriveInterfaceTabPanel );
	}

	private void createHostInterfaceTabPanel()
	{
		m_HostInterfaceTabPanel = new JPanel();
		m_HostInterfaceTabPanel.setLayout( new BorderLayout() );
		m_HostInterfaceTabPanel.setBorder( BorderFactory.createEmptyBorder( 5, 15, 5, 15 ) );
		m_HostInterfaceTabPanel.add( BorderLayout.CENTER, m_HostInterfacePanel );
		m_TabbedPane.addTab( Resource.getString( "HOST_INTERFACE_TAB_LABEL" ), m_HostInterfaceTabPanel );
	}

	/**
	 * All four panels are created up front, even for types the controller lacks; a panel is only
	 * filled and shown when its row list is non-null.
	 */
	private void createDriveInterfacePanel()
	{
		m_SataDriveInterfacePanel = new JPanel( new GridBagLayout() );
		m_FibreDriveInterfacePanel = new JPanel( new GridBagLayout() );
		m_ScsiDriveInterfacePanel = new JPanel( new GridBagLayout() );
		m_SasDriveInterfacePanel = new JPanel( new GridBagLayout() );

		m_DriveInterfaceList = m_Controller.getDriveInterfaces();

		// An empty list logs a warning and shows an error message in the tab instead of tables.
		if( m_Controller.getDriveInterfaces().length <= 0 )
		{
			Trace.println( 79, Level.WARNING,
					"ControllerProperties:createDriveInterfacePanel: No Drive Interfaces Found." );

			populateEmptyInterfacesTable( m_DriveInterfaceTabPanel, Resource
					.getString( "ERROR_DRIVE_INTERFACE_EMPTY" ) );

			return;
		}

		// Each pass stores the interface and its type in fields and then calls getDriveInterfaces,
		// which appends one row to the list for that type. Two fibre interfaces followed by one
		// SAS interface give a two-row fibre list and a one-row SAS list.
		for( int l_Interfaces = 0; l_Interfaces < m_DriveInterfaceList.length; l_Interfaces++ )
		{
			m_DriveInterface = m_DriveInterfaceList[l_Interfaces];
			m_InterfaceType = m_DriveInterface.getInterfaceType();
			getDriveInterfaces();
		}

		// Configure SATA table
		if( m_SataDriveTableData != null )
		{
			// The four table blocks below follow the same pattern: a model over that type's rows
			// and headings, a label row that does not grow (weighty 0), then a scrolling table row
			// that takes the spare height (weighty 1.0, fill BOTH).
			ControllerPropertiesTableModel m_ControllerPropertiesDriveModel = new ControllerPropertiesTableModel(
					m_SataDriveTableData, m_SataDriveColumnHeadings );
			m_SataDriveInterfaceTable = new UnmanagedFocusTable();
			m_SataDriveInterfaceTable.setModel( m_ControllerPropertiesDriveModel );
			m_SataDriveInterfaceTable.getDefaultRenderer( Object.class );
			// Both row and column selection are turned off, so the table only displays data.
			m_SataDriveInterfaceTable.setColumnSelectionAllowed( false );
			m_SataDriveInterfaceTable.setRowSelectionAllowed( false );
			m_SataDriveInterfaceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

			m_Gbc.fill = GridBagConstraints.HORIZONTAL;
			m_Gbc.weighty = 0;
			m_Gbc.insets = new Insets( 0, 0, 5, 0 );
			// The label's mnemonic plus setLabelFor lets the keyboard shortcut move focus to the
			// table.
			m_SataDriveInterfaceLabel = new WorkaroundJLabel( Resource
					.getString( "DRIVE_INTERFACE_TABLE_LABEL_SATA" ) );
			m_SataDriveInterfacePanel.add( m_SataDriveInterfaceLabel, m_Gbc );
			m_SataDriveInterfaceLabel.setDisplayedMnemonic( Resource
					.getChar( "DRIVE_INTERFACE_TABLE_LABEL_SATA_MNEMONIC" ) );
			m_SataDriveInterfaceLabel.setLabelFor( m_SataDriveInterfaceTable );
			JScrollPane l_TableScroller = new JScrollPane( m_SataDriveInterfaceTable );
			l_TableScroller.getViewport().setBackground( UIManager.getColor( "window" ) );
			m_Gbc.weighty = 1.0;
			m_Gbc.insets = new Insets( 0, 0, 10, 0 );
			m_Gbc.fill = GridBagConstraints.BOTH;

			m_SataDriveInterfacePanel.add( l_TableScroller, m_Gbc );

			// Selection events reach the empty valueChanged, and addEscapeListener registers the
			// table through the superclass.
			m_SataDriveInterfaceTable.getSelectionModel().addListSelectionListener( this );
			super.addEscapeListener( m_SataDriveInterfaceTable );
		}

		// Configure Fibre Channel table
		if( m_FibreDriveTableData != null )
		{
			ControllerPropertiesTableModel m_ControllerPropertiesDriveModel = new ControllerPropertiesTableModel(
					m_FibreDriveTableData, m_FibreDriveColumnHeadings );
			m_FibreDriveInterfaceTable = new UnmanagedFocusTable();
			m_FibreDriveInterfaceTable.setModel( m_ControllerPropertiesDriveModel );
			m_FibreDriveInterfaceTable.getDefaultRenderer( Object.class );
			m_FibreDriveInterfaceTable.setColumnSelectionAllowed( false );
			m_FibreDriveInterfaceTable.setRowSelectionAllowed( false );
			m_FibreDriveInterfaceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

			m_Gbc.fill = GridBagConstraints.HORIZONTAL;
			m_Gbc.weighty = 0;
			m_Gbc.insets = new Insets( 0, 0, 5, 0 );
			m_FibreDriveInterfaceLabel = new WorkaroundJLabel( Resource
					.getString( "DRIVE_INTERFACE_TABLE_LABEL_FIBRE" ) );
			m_FibreDriveInterfacePanel.add( m_FibreDriveInterfaceLabel, m_Gbc );
			m_FibreDriveInterfaceLabel.setDisplayedMnemonic( Resource
					.getChar( "DRIVE_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC" ) );
			m_FibreDriveInterfaceLabel.setLabelFor( m_FibreDriveInterfaceTable );
			JScrollPane l_TableScroller = new JScrollPane( m_FibreDriveInterfaceTable );
			l_TableScroller.getViewport().setBackground( UIManager.getColor( "window" ) );
			m_Gbc.weighty = 1.0;
			m_Gbc.insets = new Insets( 0, 0, 10, 0 );
			m_Gbc.fill = GridBagConstraints.BOTH;

			m_FibreDriveInterfacePanel.add( l_TableScroller, m_Gbc );

			m_FibreDriveInterfaceTable.getSelectionModel().addListSelectionListener( this );
			super.addEscapeListener( m_FibreDriveInterfaceTable );
		}

		// Configure SCSI table
		if( m_ScsiDriveTableData != null )
		{
			ControllerPropertiesTableModel m_ControllerPropertiesDriveModel = new ControllerPropertiesTableModel(
					m_ScsiDriveTableData, m_ScsiDriveColumnHeadings );
			m_ScsiDriveInterfaceTable = new UnmanagedFocusTable();
			m_ScsiDriveInterfaceTable.setModel( m_ControllerPropertiesDriveModel );
			m_ScsiDriveInterfaceTable.getDefaultRenderer( Object.class );
			m_ScsiDriveInterfaceTable.setColumnSelectionAllowed( false );
			m_ScsiDriveInterfaceTable.setRowSelectionAllowed( false );
			m_ScsiDriveInterfaceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

			m_Gbc.fill = GridBagConstraints.HORIZONTAL;
			m_Gbc.weighty = 0;
			m_Gbc.insets = new Insets( 0, 0, 5, 0 );
			m_ScsiDriveInterfaceLabel = new WorkaroundJLabel( Resource
					.getString( "DRIVE_INTERFACE_TABLE_LABEL_SCSI" ) );
			m_ScsiDriveInterfacePanel.add( m_ScsiDriveInterfaceLabel, m_Gbc );
			m_ScsiDriveInterfaceLabel.setDisplayedMnemonic( Resource
					.getChar( "DRIVE_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC" ) );
			m_ScsiDriveInterfaceLabel.setLabelFor( m_ScsiDriveInterfaceTable );
			JScrollPane l_TableScroller = new JScrollPane( m_ScsiDriveInterfaceTable );
			l_TableScroller.getViewport().setBackground( UIManager.getColor( "window" ) );
			m_Gbc.weighty = 1.0;
			m_Gbc.insets = new Insets( 0, 0, 10, 0 );
			m_Gbc.fill = GridBagConstraints.BOTH;

			m_ScsiDriveInterfacePanel.add( l_TableScroller, m_Gbc );

			m_ScsiDriveInterfaceTable.getSelectionModel().addListSelectionListener( this );
			super.addEscapeListener( m_ScsiDriveInterfaceTable );
		}

		// Configure SAS table
		if( m_SasDriveTableData != null )
		{
			ControllerPropertiesTableModel m_ControllerPropertiesDriveModel = new ControllerPropertiesTableModel(
					m_SasDriveTableData, m_SasDriveColumnHeadings );
			m_SasDriveInterfaceTable = new UnmanagedFocusTable();
			m_SasDriveInterfaceTable.setModel( m_ControllerPropertiesDriveModel );
			m_SasDriveInterfaceTable.getDefaultRenderer( Object.class );
			m_SasDriveInterfaceTable.setColumnSelectionAllowed( false );
			m_SasDriveInterfaceTable.setRowSelectionAllowed( false );
			m_SasDriveInterfaceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

			m_Gbc.fill = GridBagConstraints.HORIZONTAL;
			m_Gbc.weighty = 0;
			m_Gbc.insets = new Insets( 0, 0, 5, 0 );
			m_SasDriveInterfaceLabel = new WorkaroundJLabel( Resource
					.getString( "DRIVE_INTERFACE_TABLE_LABEL_SAS" ) );
			m_SasDriveInterfacePanel.add( m_SasDriveInterfaceLabel, m_Gbc );
			m_SasDriveInterfaceLabel.setDisplayedMnemonic( Resource
					.getChar( "DRIVE_INTERFACE_TABLE_LABEL_SAS_MNEMONIC" ) );
			m_SasDriveInterfaceLabel.setLabelFor( m_SasDriveInterfaceTable );
			JScrollPane l_TableScroller = new JScrollPane( m_SasDriveInterfaceTable );
			l_TableScroller.getViewport().setBackground( UIManager.getColor( "window" ) );
			m_Gbc.weighty = 1.0;
			m_Gbc.insets = new Insets( 0, 0, 10, 0 );
			m_Gbc.fill = GridBagConstraints.BOTH;

			m_SasDriveInterfacePanel.add( l_TableScroller, m_Gbc );

			m_SasDriveInterfaceTable.getSelectionModel().addListSelectionListener( this );
			super.addEscapeListener( m_SasDriveInterfaceTable );
		}
	}

	/**
	 * Each branch builds one row whose column order matches that type's headings, which are
	 * created together with the row list the first time the type is seen. An interface type
	 * outside these four values adds nothing.
	 */
	private void getDriveInterfaces()
	{
		ArrayList l_TableRecord = new ArrayList();

		// Interface type values: 2 = fibre, 1 = SCSI, 3 = SATA, 4 = SAS
		if( m_InterfaceType.getValue() == 2 )
		{
			if( !( m_FibreExtraColsAdded ) )
			{
				m_FibreDriveColumnHeadings = new ArrayList();
				m_FibreDriveTableData = new ArrayList();
				m_FibreDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_CHANNEL" ) );
				m_FibreDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_PORT" ) );
				m_FibreDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_PORT_LOCATION" ) );
				m_FibreDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_MAX_RATE" ) );
				m_FibreDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_CURRENT_RATE" ) );
				m_FibreDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_RATE_CONTROL" ) );
				m_FibreDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_LINK_STATUS" ) );
				m_FibreExtraColsAdded = true;
			}

			FibreInterface l_Fibre = m_DriveInterface.getFibre();
			// Fibre and SCSI channels are stored as Integer objects, while SATA and SAS channels
			// below are stored as Strings.
			l_TableRecord.add( new Integer( l_Fibre.getChannel() ) );
			// Ports and locations are both looked up by the same channel number, giving
			// comma-separated text for the ports on that channel.
			l_TableRecord.add( getPortsForChannel( l_Fibre.getChannel() ) );
			l_TableRecord.add( getLocationsForPorts( l_Fibre.getChannel() ) );
			l_TableRecord.add( SamUtilities.getInterfaceSpeedString( l_Fibre.getMaximumInterfaceSpeed()
					.getValue() ) );
			l_TableRecord.add( SamUtilities.getInterfaceSpeedString( l_Fibre.getCurrentInterfaceSpeed()
					.getValue() ) );
			l_TableRecord.add( SamUtilities.getInterfaceControlString( l_Fibre ) );
			l_TableRecord.add( FibreChannelUtils.getLinkStatus( l_Fibre ) );

			m_FibreDriveTableData.add( l_TableRecord );
		}

		else if( m_InterfaceType.getValue() == 1 )
		{
			if( !( m_ScsiExtraColsAdded ) )
			{
				m_ScsiDriveColumnHeadings = new ArrayList();
				m_ScsiDriveTableData = new ArrayList();
				m_ScsiDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_CHANNEL" ) );
				// The SCSI table has just two columns, channel and current SCSI ID.
				m_ScsiDriveColumnHeadings.add( Resource.getString( "COLUMNHEADING_CURRENT_ID" ) );
				m_ScsiExtraColsAdded = true;
			}

			SCSIInterface l_Scsi = m_DriveInterface.getScsi();
			l_TableRecord.add( new Integer( l_Scsi.getChannel() ) );
			l_TableRecord.add( new Integer( l_Scsi.getScsiID() ) );

			m_ScsiDriveTableData.add( l_TableRecord );
		}

		else if( m_InterfaceType.getValue() == 3 )
		{
			if( !( m_SataExtraColsAdded ) )
			{
				m_SataDriveColumnHeadings = new ArrayList();
				m_SataDriveTableData = new ArrayList();
				m_SataDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_CHANNEL" ) );
				m_SataDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_MAX_RATE" ) );
				m_SataDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_CURRENT_RATE" ) );
				m_SataDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_RATE_CONTROL" ) );
				m_SataExtraColsAdded = true;
			}

			SATAInterface l_Sata = m_DriveInterface.getSata();
			l_TableRecord.add( Integer.toString( l_Sata.getChannel() ) );
			l_TableRecord.add( SamUtilities.getInterfaceSpeedString( l_Sata.getMaximumInterfaceSpeed()
					.getValue() ) );
			l_TableRecord.add( SamUtilities.getInterfaceSpeedString( l_Sata.getCurrentInterfaceSpeed()
					.getValue() ) );
			l_TableRecord.add( SamUtilities.getSataDriveInterfaceControlString( l_Sata ) );

			m_SataDriveTableData.add( l_TableRecord );
		}

		else if( m_InterfaceType.getValue() == 4 )
		{
			if( !( m_SasExtraColsAdded ) )
			{
				m_SasDriveColumnHeadings = new ArrayList();
				m_SasDriveTableData = new ArrayList();
				m_SasDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_CHANNEL" ) );
				m_SasDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_PORT" ) );
				m_SasDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_LINK_STATUS" ) );
				m_SasDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_MAX_RATE" ) );
				m_SasDriveColumnHeadings.add( Resource.getString( "COLUMN_HEADING_CURRENT_RATE" ) );
				m_SasExtraColsAdded = true;
			}

			SasInterface l_Sas = m_DriveInterface.getSas();
			l_TableRecord.add( Integer.toString( l_Sas.getChannel() ) );
			// SAS rows reuse the fibre port lookup but have no location column, and their link
			// status comes from ControllerProfileUtils rather than FibreChannelUtils.
			l_TableRecord.add( getPortsForChannel( l_Sas.getChannel() ) );
			l_TableRecord.add( ControllerProfileUtils.getLinkStatus( l_Sas ) );
			l_TableRecord.add( SamUtilities.getInterfaceSpeedString( l_Sas.getMaximumInterfaceSpeed()
					.getValue() ) );
			l_TableRecord.add( SamUtilities.getInterfaceSpeedString( l_Sas.getCurrentInterfaceSpeed()
					.getValue() ) );

			m_SasDriveTableData.add( l_TableRecord );
		}
	}

	/**
	 * Joins, with ", ", the names of the channel's ports whose parent type value is 3, keeping the
	 * order the array info returns them in. Example: ports A (parent type 3), B (parent type 1)
	 * and C (parent type 3) give "A, C". If no port qualifies the result is an empty string.
	 */
	private String getPortsForChannel( int channel )
	{
		StringBuffer l_IncludeString = new StringBuffer();
		int l_AttachedCount = 0;
		StorageArrayInfo l_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		ChannelPortInfo[] l_ChannelPortInfoList = null;
		l_ChannelPortInfoList = l_StorageArrayInfo.getChannelPortInfosForDriveChannel( channel );

		for( int l_ChannelPortRec = 0; l_ChannelPortRec < l_ChannelPortInfoList.length; l_ChannelPortRec++ )
		{
			// Only ports whose parent type value is 3 are listed
			if( l_ChannelPortInfoList[l_ChannelPortRec].getPortParent().getType().getValue() == 3 )
			{
				// l_AttachedCount only acts as a first-item flag: it goes from 0 to 1 and never
				// higher, so the separator goes before every name except the first.
				if( l_AttachedCount != 0 )
				{
					l_IncludeString.append( ", " );
				}
				else
				{
					l_AttachedCount = 1;
				}
				l_IncludeString.append( l_ChannelPortInfoList[l_ChannelPortRec].getPortName() );
			}
		}

		return l_IncludeString.toString();
	}

	/**
	 * Builds the comma-separated physical locations of the channel's type 3 ports. A location is
	 * skipped only when it equals the last one added, so only repeats next to each other are
	 * merged. Example: qualifying ports at X, X, Y, X give "X, Y, X".
	 */
	private String getLocationsForPorts( int channel )
	{
		StorageArrayInfo l_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		StringBuffer l_IncludeString = new StringBuffer();
		ChannelPortInfo[] l_ChannelPortInfoList = null;
		l_ChannelPortInfoList = l_StorageArrayInfo.getChannelPortInfosForDriveChannel( channel );

		int l_AttachedCount = 0;
		String l_Location = null;
		String l_PrevLocation = null;

		// Use getChannelPortParentInfo() to obtain the location of the port.
		// Use the previous location to prevent from re-adding the location to the list.
		// Only locations of ports whose parent type value is 3 are included in the list.

		for( int l_ChannelPortRec = 0; l_ChannelPortRec < l_ChannelPortInfoList.length; l_ChannelPortRec++ )
		{
			l_Location = l_ChannelPortInfoList[l_ChannelPortRec].getChannelPortParentInfo()
					.getPhysicalLocationString();

			// l_PrevLocation changes only when a location is actually added, so a port with
			// another parent type between two equal locations does not stop the second one from
			// being merged.
			if( ( l_PrevLocation == null || !( l_PrevLocation.equals( l_Location ) ) ) )
			{
				if( l_ChannelPortInfoList[l_ChannelPortRec].getPortParent().getType().getValue() == 3 )
				{
					if( l_AttachedCount != 0 )
					{
						l_IncludeString.append( ", " );
					}
					else
					{
						l_AttachedCount = 1;
					}
					l_IncludeString.append( l_Location );
					l_PrevLocation = l_Location;
				}
			}
		}

		return l_IncludeString.toString();
	}

	private void createNetworkTabPanel()
	{
		m_NetworkPanel = new JPanel();
		m_NetworkPanel.setLayout( new GridBagLayout() );
		// Fresh constraints are made here, so nothing changed by the drive tab code carries over
		// into this tab.
		createGridBagConstraints();
		m_Gbc.insets = new Insets( 15, 15, 10, 15 );

		JPanel m_NetworkHolderPanel = new JPanel();
		// A one-by-one grid makes the scroller fill the whole holder panel.
		m_NetworkHolderPanel.setLayout( new GridLayout( 1, 1 ) );
		m_NetworkPanel.add( m_NetworkHolderPanel, m_Gbc );

		HTMLDocumentWrapper l_HTMLWrapper = new HTMLDocumentWrapper();
		// Unlike the base tab, the network properties are filled through a static call that takes
		// the controller directly.
		ControllerProfile.addControllerNetworkProperties( m_Controller, l_HTMLWrapper );

		JScrollPane l_Scroller = new JScrollPane();
		l_Scroller.getViewport().add( l_HTMLWrapper.getEditorPane() );
		m_NetworkHolderPanel.add( l_Scroller );

		m_TabbedPane.addTab( Resource.getString( "NETWORK_TAB_LABEL" ), m_NetworkPanel );
	}

	/**
	 * The buttons sit below the tabs in the content pane's south area, centred with 20-pixel
	 * horizontal and 12-pixel vertical gaps.
	 */
	private void createButtonPanel()
	{
		m_ButtonsPanel = new JPanel();
		m_ButtonsPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );
		this.getContentPane().add( BorderLayout.SOUTH, m_ButtonsPanel );

		m_CloseButton = new JButton();
		m_CloseButton.setText( Resource.getString( "CLOSE" ) );
		m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
		// Only Close is routed through actionPerformed; Help has no listener here and works only
		// through the help broker wiring below.
		m_CloseButton.addActionListener( this );
		m_ButtonsPanel.add( m_CloseButton );

		m_HelpButton = new JButton();
		m_HelpButton.setText( Resource.getString( "HELP" ) );
		m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
		m_ButtonsPanel.add( m_HelpButton );

		// Enable the help for the help button
		if( m_HelpBroker != null )
		{
			m_HelpBroker.enableHelpOnButton( m_HelpButton, "cntrl_properties", null );
		}

		// Enable the mapping for the help button
		CSH.setHelpIDString( m_HelpButton, "cntrl_properties" );
	}

	/**
	 * Replaces m_Gbc with defaults that put each added component on its own row (gridwidth
	 * REMAINDER) and let it grow both ways with full weight; callers then change insets and other
	 * fields as needed.
	 */
	private void createGridBagConstraints()
	{
		m_Gbc = new GridBagConstraints();
		m_Gbc.gridx = GridBagConstraints.RELATIVE;
		m_Gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_Gbc.fill = GridBagConstraints.BOTH;
		m_Gbc.weightx = 1.0;
		m_Gbc.weighty = 1.0;
	}

	/**
	 * Returns how much wider the dialog has to become to fit the base and drive interface tabs,
	 * not a width to set. It takes the current width minus 45 as the usable width and returns the
	 * largest amount by which either tab's preferred width goes beyond it, or 0. Example: a
	 * 500-pixel window gives 455; a base tab at 600 needs 145 and a drive tab at 480 needs 25, so
	 * 145 is returned.
	 */
	private int setDialogWidth()
	{
		int l_MaxWidth = 0;
		int l_CurrentWindowWidth = 0;

		l_CurrentWindowWidth = getSize().width - 45;

		// Check the Base Tab Panel to see if it is larger than the current window size
		int l_BasePanelWidth = m_BasePanel.getPreferredSize().width;
		// The second test keeps whichever overflow is larger, so checking the drive tab after the
		// base tab cannot shrink a result already found.
		if( ( l_CurrentWindowWidth < l_BasePanelWidth )
				&& ( l_MaxWidth < ( l_BasePanelWidth - l_CurrentWindowWidth ) ) )
		{
			l_MaxWidth = l_BasePanelWidth - l_CurrentWindowWidth;
		}

		// Check the Drive Interface Tab Panel to see if it is larger than the current window size
		int l_DriveInterfacesPanelWidth = m_DriveInterfaceTabPanel.getPreferredSize().width;
		if( ( l_CurrentWindowWidth < l_DriveInterfacesPanelWidth )
				&& ( l_MaxWidth < ( l_DriveInterfacesPanelWidth - l_CurrentWindowWidth ) ) )
		{
			l_MaxWidth = l_DriveInterfacesPanelWidth - l_CurrentWindowWidth;
		}

		return l_MaxWidth;
	}
}
