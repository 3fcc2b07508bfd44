/*
 * Shows a live performance table for one storage array, with figures polled on a background
 * thread. The Start button flips between start and stop by its own label. Starting zeroes each
 * RowData and starts the elapsed-time counter, then launches a MonitorThread. That thread primes
 * each ControllerSpecifier once, then loops: it refreshes every specifier, has every selected
 * RowData compute its values, and repaints the table on the event thread before waiting out the
 * rest of the polling interval. The Swing thread and the monitor thread share the selection, the
 * specifiers, the interval and several flags, and both call stopMonitoring, which hands all
 * control changes to the event thread. Every close request becomes a WINDOW_CLOSING event, which
 * asks for confirmation while a thread runs and then drops the facade listener and disposes the
 * frame.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class PerformanceMonitorJFrame
		extends JFrame 
		implements StorageArrayListener, SamSourceProvider
{
	//----- Data members ---------------------------------------------------
	private static final int DIALOG_WIDTH = 900;
	private static final int DIALOG_HEIGHT = 500;

	/**
	 * Preferred widths in pixels, taken by column position in the constructor's column loop; the
	 * array needs at least as many entries as the table model has columns.
	 */
	private static final int[] COL_WIDTHS = new int[]
	{
		170, 50, 60, 70, 70,60,60,60, 60, 60
	};

	/**
	 * Polling interval in seconds; the monitor thread multiplies it by MS_PER_SECOND, so the
	 * default 5 gives a 5000 ms period.
	 */
	private static final int DEFAULT_POLL_INTERVAL = 5;
	private static final int TIME_COUNTER_BASE_INTERVALS = 1;
	private static final int MS_PER_SECOND = 1000;

	private Counter m_TimeCounter;
	private MonitorThread m_MonitorThread = null;
	/**
	 * Static, so the count is shared by every frame in the process: successive runs are named
	 * MonitorThread1, MonitorThread2 and so on across all windows.
	 */
	private static int m_MonitorThreadIndex = 1;
	/**
	 * The rows the table shows; the same objects are zeroed on start, computed by the monitor
	 * thread and handed to the table model, so replacing this array must also go to the model.
	 */
	private RowData[] m_CurrentSelection = null;
	/**
	 * Read by the monitor thread on each pass; it is only replaced through the settings dialog,
	 * whose button is disabled while monitoring.
	 */
	private int m_PollingInterval = DEFAULT_POLL_INTERVAL;
	private PerfMonTableModel m_DataTableModel;
	/**
	 * One entry per controller; the monitor thread walks this array to initialise and refresh
	 * statistics, and the settings dialog can replace it.
	 */
	private ControllerSpecifier[] m_Specifiers = null;
	/**
	 * Created anew on each Settings press and read back by SettingsWindowListener when that dialog
	 * closes.
	 */
	private PerfMonSettingsJDialog m_SettingsDialog = null;
	private StorageArrayFacade m_Facade = null;
	
	private HelpBroker m_MainHelpBroker;
	
	//----- Event listeners ------------------------------------------------
	private ButtonListener m_ButtonListener;
	
	//----- Components -----------------------------------------------------
	private ObjectJTable m_DataTable;
	private JScrollPane m_DataJScrollPane;
	private Box m_BottomBox;
	private JPanel m_ButtonJPanel;
	private JButton m_StartButton;
	private JButton m_UpdateButton;
	private JButton m_SettingsButton;
	private JButton m_SaveButton;
	private JButton m_HelpButton;
	private JButton m_CloseButton;
	private JPanel m_StatusJPanel;
	private JLabel m_StartTimeLabel;
	private JLabel m_StartTime;
	private JLabel m_StopTimeLabel;
	private JLabel m_StopTime;
	private JLabel m_TotalTimeLabel;
	private DateFormat m_DateFormat;
  private ESCKeyListener m_ESCKeyListener;
  /**
   * Handshake between performTableUpdate and the answer listener of its continue-or-stop question:
   * the thread sets it before each controller and sleeps while it stays true, and the listener
   * clears it once the user answers.
   */
  private boolean m_BusyWaiting = true;
  
  
	//----- Public methods -------------------------------------------------
	public PerformanceMonitorJFrame( 	StorageArrayFacade facade,
                                    	HelpBroker helpBroker	)
	{
		super();
		m_Facade = facade;
		m_MainHelpBroker = helpBroker;
		// Short date with medium time; the start and stop labels use it, and those strings are
		// also passed on when data is saved.
		m_DateFormat = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
		// Formats in the default time zone taken from a fresh Calendar.
		m_DateFormat.setTimeZone( Calendar.getInstance().getTimeZone() );

		EscapeListener escapeListener = new EscapeListener();
		PerfMonWindowListener perfMonWindowListener =
			new PerfMonWindowListener();
		m_ButtonListener = new ButtonListener();

		// Set the window icon
		ImageIcon icon = Resource.getIcon( "ICON_PERFORMANCE_MONITOR" );
		if ( icon != null )
		{
			this.setIconImage( icon.getImage() );
		}

		// set title
		String[] args = new String[1];
		args[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

		// An empty user label is replaced by a resource text, so the title never shows an empty
		// array name.
		if (args[0].length() < 1)
		{
			args[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
		}

		this.setTitle( java.text.MessageFormat.format(Resource.getString( "PERFMON_WINDOW_TITLE" ), (Object[])args) );

		// Escape anywhere in the focused window runs EscapeListener, which posts WINDOW_CLOSING so
		// that Escape goes through the same confirmation as the close box.
		getRootPane().registerKeyboardAction(
			escapeListener,
			KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ),
			JComponent.WHEN_IN_FOCUSED_WINDOW);

		// set up
		setSize( DIALOG_WIDTH, DIALOG_HEIGHT );

		getContentPane().setLayout( new BorderLayout() );
		// The window must not close by itself: PerfMonWindowListener decides, and may first ask
		// whether to stop a running monitor.
		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
		addWindowListener( perfMonWindowListener );

		m_BottomBox = Box.createVerticalBox();
		m_BottomBox.add( Box.createVerticalStrut( 10 ) );
		m_ButtonJPanel = new JPanel();
		m_ButtonJPanel.setLayout( new GridBagLayout() );
		// F1 help for the whole window, only when a help broker was supplied.
		if(m_MainHelpBroker != null)
			m_MainHelpBroker.enableHelpKey(getRootPane(), "perfmon_text", null);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.right = 10;

		m_StartButton = new JButton( Resource.getString( "START_BUTTON_TEXT" ) );
		m_StartButton.setMnemonic( Resource.getChar( "START_BUTTON_MNEMONIC" ) );
		m_StartButton.addActionListener( m_ButtonListener );
		m_ButtonJPanel.add( m_StartButton, gbc );
		m_UpdateButton = new JButton( Resource.getString( "UPDATE_BUTTON_TEXT" ) );
		m_UpdateButton.setMnemonic( Resource.getChar( "UPDATE_BUTTON_MNEMONIC" ) );
		m_UpdateButton.addActionListener( m_ButtonListener );
		// Update only makes sense while a monitor thread exists, so it starts disabled and
		// startButtonPressed enables it.
		m_UpdateButton.setEnabled( false );
		m_ButtonJPanel.add( m_UpdateButton, gbc );
		m_SettingsButton = new JButton( Resource.getString( "SETTINGS_BUTTON_TEXT" ) );
		m_SettingsButton.setMnemonic( Resource.getChar( "SETTINGS_BUTTON_MNEMONIC" ) );
		m_SettingsButton.addActionListener( m_ButtonListener );
		m_ButtonJPanel.add( m_SettingsButton, gbc );
		m_SaveButton = new JButton( Resource.getString( "SAVE_AS" ) );
		m_SaveButton.setMnemonic( Resource.getChar("SAVE_AS_MNEMONIC"));
		m_SaveButton.addActionListener( m_ButtonListener );
		m_ButtonJPanel.add( m_SaveButton, gbc );
		m_CloseButton = new JButton( Resource.getString( "CLOSE" ) );
		m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
		m_CloseButton.addActionListener( m_ButtonListener );
		m_ButtonJPanel.add( m_CloseButton, gbc );

		m_HelpButton = new JButton( Resource.getString( "HELP" ) );
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		m_HelpButton.addActionListener( m_ButtonListener );

		// Added with default constraints, unlike the others, so no right inset follows it as the
		// last button.
		m_ButtonJPanel.add( m_HelpButton ); 
		
		if(m_MainHelpBroker != null){
			m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_text", null);
		}
	
		CSH.setHelpIDString(m_HelpButton, "perfmon_text");

		m_BottomBox.add( m_ButtonJPanel );
       
		m_BottomBox.add( Box.createVerticalStrut( 10 ) );

		m_StatusJPanel = new JPanel();
		m_StatusJPanel.setLayout( new BoxLayout( m_StatusJPanel, BoxLayout.X_AXIS ) );
		m_StartTimeLabel = new JLabel( Resource.getString( "START_LABEL_TEXT" ), SwingConstants.LEFT );
		m_StartTimeLabel.setBorder( new EmptyBorder( 0, 10, 0, 5 ) );
		m_StatusJPanel.add( m_StartTimeLabel );
		m_StartTime = new JLabel();
		m_StatusJPanel.add( m_StartTime );
		m_StatusJPanel.add( Box.createGlue() );
		m_StopTimeLabel = new JLabel( Resource.getString( "STOP_LABEL_TEXT" ), SwingConstants.RIGHT );
		m_StopTimeLabel.setBorder( new EmptyBorder( 0, 0, 0, 5 ) );
		m_StatusJPanel.add( m_StopTimeLabel );
		m_StopTime = new JLabel();
		m_StatusJPanel.add( m_StopTime );
		m_StatusJPanel.add( Box.createGlue() );
		m_TotalTimeLabel = new JLabel( Resource.getString( "TIME_MONITORED_LABEL_TEXT" ), SwingConstants.RIGHT );
		final int EMPTY_BORDER_TOP = 0;
		final int EMPTY_BORDER_LEFT = 5;
		final int EMPTY_BORDER_BOTTOM = 0;
		final int EMPTY_BORDER_RIGHT = 10;
		m_TotalTimeLabel.setBorder( new EmptyBorder(
				EMPTY_BORDER_TOP,
				EMPTY_BORDER_LEFT,
				EMPTY_BORDER_BOTTOM,
				EMPTY_BORDER_RIGHT ) );
		m_StatusJPanel.add( m_TotalTimeLabel );
		// Elapsed-time display; it is reset and started on Start and stopped by stopMonitoring and
		// by the ownership-mismatch error.
		m_TimeCounter = new Counter( TIME_COUNTER_BASE_INTERVALS );
		m_StatusJPanel.add( m_TimeCounter );
		m_StatusJPanel.add( Box.createHorizontalStrut( 10 ) );
		m_BottomBox.add( m_StatusJPanel );

		getContentPane().add( m_BottomBox, BorderLayout.SOUTH );

		// 	horizontal pushback for dialog resize
		getContentPane().add( Box.createHorizontalStrut( 10 ), BorderLayout.EAST );
		getContentPane().add( Box.createHorizontalStrut( 10 ), BorderLayout.WEST );
		getContentPane().add( Box.createVerticalStrut( 10 ), BorderLayout.NORTH );
		getContentPane().setBackground( m_StatusJPanel.getBackground() );

		// Initial specifiers come from the full set the facade reports, and are traced before the
		// default rows are derived from them.
		m_Specifiers = ControllerSpecifier.buildFullArray( m_Facade );
		displaySpecifierTraceData();

		// Start with the default row selection built from the specifiers.
		m_CurrentSelection = RowData.buildDefaultRowData( m_Specifiers );
		displayDeviceSelectionTraceData();
			
		m_ESCKeyListener = new ESCKeyListener();
	
		// get data table
		m_DataTableModel = new PerfMonTableModel( m_CurrentSelection, m_Facade.getStorageArrayInfo() );
		m_DataTable = new ObjectJTable( m_DataTableModel );
		// The custom sorter keeps the model's last row pinned to the bottom of the view whatever
		// the sort order.
		m_DataTable.setRowSorter( new PerfMonTableRowSorter( m_DataTableModel ) );
		// Row selection is off; the table is only for display.
		m_DataTable.setRowSelectionAllowed( false );
		m_DataTable.setShowGrid( false );
		m_DataTable.addKeyListener(m_ESCKeyListener);

		m_DataTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
		Enumeration columns = m_DataTable.getColumnModel().getColumns();
		TableColumn column;
		int colIndex = 0;
		PerfTableHeaderRenderer perfTableHeaderRenderer =
				new PerfTableHeaderRenderer();
		PerfTableCellRenderer perfTableCellRenderer = new PerfTableCellRenderer();
		// Each column gets its width from COL_WIDTHS by position, then sizeWidthToFit applies it;
		// all columns share one header renderer and one cell renderer instance.
		while ( columns.hasMoreElements() )
		{
			column = (TableColumn)columns.nextElement();
			column.setPreferredWidth( COL_WIDTHS[colIndex] );
			column.sizeWidthToFit();
			column.setHeaderRenderer( perfTableHeaderRenderer );
			column.setCellRenderer( perfTableCellRenderer );
			colIndex++;
		}

		// show table
		m_DataJScrollPane = new JScrollPane( m_DataTable );
		m_DataJScrollPane.getViewport().setBackground( Color.WHITE );
		m_DataJScrollPane.setBorder( new EtchedBorder( EtchedBorder.RAISED ) );
		getContentPane().add( m_DataJScrollPane, BorderLayout.CENTER );

		// Registered last, once the frame is built; closeButtonPressed and closeWindow remove it
		// again.
		m_Facade.addStorageArrayListener( this );
	}  // PerformanceMonitorJFrame

	/**
	 * Notification of updated storage array status.
	 * @param eventInfo event details.
	 */
	public void notify( StorageArrayEvent eventInfo )
	{
		// Event type 0 triggers a refresh of the window title
		if ( 0 == eventInfo.getEventType() )
		{
			// Facade events may arrive off the event thread, so the title change is queued onto
			// it.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					updateWindowTitle( m_Facade.getStorageArrayInfo() );
				}
			});
		}

	}

	/**
	 * Reset the JFrame to a clean state.
	 */
	public void dispose()
	{
    // Undoes the Escape action registered in the constructor.
    JRootPane rp = this.getRootPane();
    if( rp != null)
      rp.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );

		// Guarded so a repeated dispose skips the listener removal after the table reference has
		// been cleared.
		if ( m_DataTable != null )
		{
      m_DataTable.removeKeyListener( m_ESCKeyListener );
      m_ESCKeyListener = null;
			m_DataTable = null;
		}

		super.dispose();
	}


	// Escape key closes the window
	class EscapeListener
	implements ActionListener {
		/**
		 * Posting WINDOW_CLOSING rather than disposing directly lets PerfMonWindowListener ask
		 * about a running monitor first.
		 */
		public void actionPerformed(ActionEvent e) {
			dispatchEvent(new java.awt.event.WindowEvent(PerformanceMonitorJFrame.this, java.awt.event.WindowEvent.WINDOW_CLOSING));
		}
	}

	//----- Private methods ------------------------------------------------

	//------------------------------------------------
	//	Apply the values chosen in the settings
	//	sub-window
	//------------------------------------------------
	private void monitorSettingsChanged()
	{
		// All three values are read before the dialog is disposed; the table then shows the new
		// rows, and the next run polls the new specifiers at the new interval.
		m_PollingInterval = m_SettingsDialog.getPollingInterval();
		m_CurrentSelection = m_SettingsDialog.getRowData();
		m_Specifiers = m_SettingsDialog.getControllerSpecifiers();
		m_DataTableModel.setObjectList(
			Arrays.asList( m_CurrentSelection ) );
		m_SettingsDialog.dispose();

		Trace.getComponent( 12 ).println( Level.INFO, "Monitor settings changed:" );
		Trace.getComponent( 12 ).println( Level.INFO, "New poll interval set to " +
			m_PollingInterval );
		displayDeviceSelectionTraceData();
	}  // monitorSettingsChanged

	//------------------------------------------------
	// BUTTON:: Start/Stop button pressed
	//------------------------------------------------
	private void startButtonPressed()
	{
		Calendar startTime = null;
		int i = 0;

		// The label's current text decides the action: the start text means idle, any other text
		// means a run is in progress.
		if ( m_StartButton.getText().equals( Resource.getString( "START_BUTTON_TEXT" ) ) )
		{
			Trace.getComponent( 12 ).println( Level.INFO, "Start button pressed. Starting MonitorThread..." );
			// Accumulated values from an earlier run are cleared so the table starts from zero;
			// the data change event then redraws the zeros.
			for ( i = 0; i < m_CurrentSelection.length; i++ )
			{
				m_CurrentSelection[i].zeroData();
			}

			m_DataTableModel.fireTableDataChanged();

			m_StartButton.setText( Resource.getString( "STOP_BUTTON_TEXT" ) );
			// Settings, Save and Close stay disabled during a run so the interval, rows and
			// specifiers are not replaced under the thread; stopMonitoring re-enables them.
			m_SettingsButton.setEnabled( false );
			m_SaveButton.setEnabled( false );
			m_CloseButton.setEnabled( false );
			m_UpdateButton.setEnabled( true );
			m_TimeCounter.reset();
			m_TimeCounter.start();
			startTime = Calendar.getInstance();
			m_StartTime.setText( m_DateFormat.format( startTime.getTime() ) );
			m_StopTime.setText( "" );

			// A new thread is made for every run, because a Thread cannot be started twice.
			m_MonitorThread = new MonitorThread();
			m_MonitorThread.setName( "MonitorThread" + m_MonitorThreadIndex );
			m_MonitorThreadIndex++;
			m_MonitorThread.start();
		}
		else
		{
			Trace.getComponent( 12 ).println( Level.INFO, "Stop button pressed." );
			stopMonitoring();
		}
	}  // startButtonPressed

	//------------------------------------------------
	// Stop the monitor thread and reset the controls
	//------------------------------------------------
	private void stopMonitoring()
	{
		// Only raises the stop flag; the thread finishes its current step and leaves its loop at
		// the next check, so it can still be running briefly after this returns.
		if ( m_MonitorThread != null )
		{
			m_MonitorThread.requestStop();
			m_MonitorThread = null;
		}

		// Queued to the event thread because this method is also called from the monitor thread
		// and from dialog listeners.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				Calendar stopTime = Calendar.getInstance();
				m_StopTime.setText(
				m_DateFormat.format( stopTime.getTime() ) );
				m_TimeCounter.stop();
				m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ) );
				m_SettingsButton.setEnabled(true);
				m_SaveButton.setEnabled(true);
				m_CloseButton.setEnabled( true );
				m_UpdateButton.setEnabled( false );
			}
		});
	}

	//------------------------------------------------
	// BUTTON::Update button pressed
	//	Interrupt the monitor thread
	//------------------------------------------------
	private synchronized void updateButtonPressed()
	{
		Trace.getComponent( 12 ).println( Level.INFO, "Update button pressed ..." );
		// If the monitor thread is waiting between samplings, this function
		// interrupts the wait so that a new sampling is done immediately.
		// Otherwise, nothing is done
		if ( m_MonitorThread.isWaiting() )
		{
			Trace.getComponent( 12 ).println( Level.INFO, "... updating the performance data" );
			m_MonitorThread.interrupt();
		}
		else
		{
			Trace.getComponent( 12 ).println( Level.INFO, "... ignoring the update request" );
		}
	}  // updateButtonPressed

	//------------------------------------------------
	// BUTTON:: Settings button pressed
	//	Create and open the settings sub-window
	//------------------------------------------------
	private void settingsButtonPressed()
	{
		// Wait cursor while the settings dialog is built and shown.
		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		m_SettingsDialog = new PerfMonSettingsJDialog( this, m_MainHelpBroker );
		// SettingsWindowListener applies the dialog's values when it closes with the changed
		// state.
		m_SettingsDialog.addWindowListener( new SettingsWindowListener() );
		// Traces the specifiers now in use, not the fresh set given to the dialog below.
		displaySpecifierTraceData();
		// Repaint the frame when the settings sub-window closes
		m_SettingsDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				repaint();
			}
		});


		// The dialog is offered a freshly built full specifier array, so it can list every
		// controller the facade reports, alongside the current rows and interval.
		m_SettingsDialog.showDialog( m_CurrentSelection, ControllerSpecifier.buildFullArray( m_Facade ), m_PollingInterval );
		setCursor( Cursor.getDefaultCursor() );
	}  // settingsButtonPressed

	//------------------------------------------------
	// BUTTON::Save Button pressed 
	//------------------------------------------------
	private void saveButtonPressed()
	{
		// The start, stop and elapsed texts saved are exactly what the status labels display, so
		// they are empty strings if monitoring never ran.
		SavePerformanceData temp = new SavePerformanceData(m_DataTableModel,this);
		repaint();
		temp.writeDataToFile(m_StartTime.getText(), m_StopTime.getText(), m_TimeCounter.getText(),Integer.toString(m_PollingInterval), m_Facade.getStorageArrayInfo().getUserAssignedLabel());
	}
	
	//------------------------------------------------
	//	BUTTON::Help Button Pressed
	//------------------------------------------------
	private void helpButtonPressed()
	{
	}

	//------------------------------------------------
	//	BUTTON::Close Button Pressed
	//------------------------------------------------
	private void closeButtonPressed()
	{
		// Close is only enabled while idle, so no monitor thread needs stopping here; the facade
		// listener is dropped so no title updates reach a disposed frame.
		m_Facade.removeStorageArrayListener( this );
		setVisible( false );
		dispose();
	}

	//------------------------------------------------
	//	Helper function to trace the controller and
	// volume specifiers.
	//------------------------------------------------
	private void displaySpecifierTraceData()
	{
		int controllerIndex = 0;
		int volumeIndex = 0;

		// Logs each controller's slot name and raw reference bytes, then the same for each of its
		// volumes.
		Trace.getComponent( 12 ).println( Level.INFO, "Specifier array built as follows:" );

		for ( controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
		{
			Trace.getComponent( 12 ).println( Level.INFO, "  Controller in slot " + m_Specifiers[controllerIndex].getControllerInfo().getControllerSlotName() );
			Trace.getComponent( 12 ).println( Level.INFO, "    " + Trace.bytesToString( m_Specifiers[controllerIndex].getControllerInfo().getReference().getRawRef() ) );
			for ( volumeIndex = 0; volumeIndex < m_Specifiers[controllerIndex].getVolumeInfoCount(); volumeIndex++ )
			{
				Trace.getComponent( 12 ).println( Level.INFO, "  Volume " + m_Specifiers[controllerIndex].getVolumeInfoAtIndex( volumeIndex ).getDisplayLabel() );
				Trace.getComponent( 12 ).println( Level.INFO, "    " + Trace.bytesToString( m_Specifiers[controllerIndex].getVolumeInfoAtIndex( volumeIndex ).getReference().getRawRef() ) );
			}
		}
	}  //displaySpecifierTraceData

	//------------------------------------------------
	//	Helper function to write information about 
	// what the current device selection.
	//------------------------------------------------
	private void displayDeviceSelectionTraceData()
	{
		int i;

		Trace.getComponent( 12 ).println( Level.INFO, "Contents of RowData array: " );
		for ( i = 0; i < m_CurrentSelection.length; i++ )
		{
			Trace.getComponent( 12 ).println( Level.INFO, "  " + m_CurrentSelection[i].getDeviceName() );
		}
	} // displayDeviceSelectionTraceData


	/**
	 * Update the title of the window to include the current friendly name.
	 */
	private void updateWindowTitle( StorageArrayInfo storageArrayInfo )
	{
		// Same labelling rule as the constructor: an empty user label becomes the unknown-array
		// text.
		String[] args = new String[1];
		args[0] = storageArrayInfo.getUserAssignedLabel();

		if (args[0].length() < 1)
		{
			args[0] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
		}

		setTitle( java.text.MessageFormat.format( Resource.getString( "PERFMON_WINDOW_TITLE" ), (Object[])args ) );
	}  // updateWindowTitle

	public String getStorageArrayName()
	{
		// Returns the label unchanged, so it may be empty, unlike the text shown in the title.
		return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
	}


	//----- Classes --------------------------------------------------------

	class PerfMonWindowListener
		extends WindowAdapter
	{
		public void windowClosing( WindowEvent windowEvent )
		{
			// A live thread reference means a run is active; the user must confirm before the run
			// is stopped and the window closed.
			if ( m_MonitorThread != null )
			{
				MessagePanel messagePanel = new MessagePanel(Resource.getString( "TITLE_PERFMON_ACTIVE" ),
					Resource.getString("MESSAGE_PERFMON_ACTIVE"),
					3, DialogPanel.ButtonOption.YES_NO );

				messagePanel.setDefaultButton( MessagePanel.YES_LABEL );

				messagePanel.showDialog(PerformanceMonitorJFrame.this, true);

				// Only a YES answer stops the thread and closes; any other answer leaves the
				// window open and monitoring.
				messagePanel.addDialogPanelListener(new DialogPanelListener()
				{
					public void panelClosed(DialogPanelEvent ev)
					{
						if (((MessagePanel)ev.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
						{
							// Checked again because the thread may have been stopped while the
							// question was open.
							if ( m_MonitorThread != null )
							{
								m_MonitorThread.requestStop();
								m_MonitorThread = null;
							} // if (m_MonitorThread != null)

							closeWindow(windowEvent);
						}
					} //public void panelClosed(DialogPanelEvent ev)
				}); // messagePanel.addDialogPanelListener
			}
			else
				closeWindow( windowEvent );
		}  // windowClosing
	}

	//------------------------------------------------
	// Close the Window.
	//------------------------------------------------
	private void closeWindow( WindowEvent windowEvent )
	{
		// Works on the window named by the event; its dispose runs this frame's overridden
		// dispose, which releases the key bindings.
		Window window = null;
	
		window = windowEvent.getWindow();
		m_Facade.removeStorageArrayListener( this );
		window.setVisible( false );
		window.dispose();
	}

	class SettingsWindowListener
		extends WindowAdapter
	{
		/**
		 * Last state read from the settings dialog.
		 */
		private int m_Response;

		public void windowClosing( WindowEvent windowEvent )
		{
			// Guards against a close event arriving when no settings dialog has been created.
			if ( m_SettingsDialog != null )
			{
				m_Response = m_SettingsDialog.getSettingsChangedState();
				// 1 means the settings were changed
				if ( m_Response == 1 )
				{
					monitorSettingsChanged();
				}
			}
		}
	}


	class ButtonListener
		implements ActionListener
	{
		public void actionPerformed( ActionEvent actionEvent )
		{
			// Routes by which button fired; each branch calls the handler of that button.
			Object source = actionEvent.getSource();

			if ( source.equals( m_StartButton ) )
			{
				startButtonPressed();
			}
			else if ( source.equals( m_UpdateButton ) )
			{
				updateButtonPressed();
			}
			else if ( source.equals( m_SettingsButton ) )
			{
				settingsButtonPressed();
			}
			else if ( source.equals( m_SaveButton ) )
			{
				saveButtonPressed();
			}
			else if ( source.equals( m_HelpButton ) )
			{
				helpButtonPressed();
			}
			else if ( source.equals( m_CloseButton ) )
			{
				closeButtonPressed();
			}
		}  // actionPerformed

	}  // ButtonListener

	// Class to manage update thread
	class MonitorThread
		extends Thread
	{
		/**
		 * Checked before each controller and after each refresh, so a stop request takes effect
		 * within one controller's work.
		 */
		boolean m_shutdownRequested;  // allow an external caller to stop this thread cleanly
		/**
		 * Read by updateButtonPressed to decide whether an interrupt would shorten a wait.
		 */
		boolean m_Waiting;          // true while the thread is waiting on the next polling

		public MonitorThread()
		{
			m_shutdownRequested = false;
			m_Waiting = false;
		} // MonitorThread

		public void requestStop()
		{
			m_shutdownRequested = true;
		}  // requestStop

		/**
		 * Synchronized on the thread itself because wait() below needs its monitor; wait releases
		 * it while sleeping.
		 */
		public synchronized void run()
		{
			long pollingInterval;
			long beginningTime;

			Trace.getComponent( 12 ).println( Level.INFO, "Starting the MonitorThread..." );

			//  0. get an initial value
			fetchInitialValues();

			while ( ! m_shutdownRequested )
			{
				// 1. Store the time at which the loop starts.
				beginningTime = System.currentTimeMillis();

				// 1. Fetch new values.
				performTableUpdate();
				if ( ! m_shutdownRequested )
				{
					// Repaint is skipped once stopping has been requested, so the table keeps its
					// last full pass.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_DataTableModel.fireTableDataChanged();
						}
					});
				}

				// 2. Wait for the next polling interval.
				pollingInterval = ( m_PollingInterval * MS_PER_SECOND ) - ( System.currentTimeMillis() - beginningTime );
				if ( pollingInterval > 0 )
				{
					try
					{
						// This thread releases the lock during the wait, so other
						// synchronized methods can run meanwhile
						m_Waiting = true;
						// Ends early when updateButtonPressed interrupts; the next pass then
						// samples straight away.
						wait( pollingInterval );
					}
					catch ( InterruptedException e )
					{
						// The Update button interrupts the wait to force an immediate refresh.
					}
				}
				else if ( ! m_shutdownRequested )
				{
					// Fetching the data took longer than the polling interval.
					// Generate an error dialog and stop monitoring
					stopMonitoring();
					// Shown from the monitor thread after stopMonitoring has set the stop flag, so
					// the loop ends after this pass.
					new MessagePanel( Resource.getString( "PERFMON_ERROR_POLL_TOO_SHORT_TITLE" ),
						Resource.getString( "PERFMON_ERROR_POLL_TOO_SHORT_DESC" ),
						4, DialogPanel.ButtonOption.OK).showDialog(PerformanceMonitorJFrame.this,true);
				}
				// Cleared whether the wait finished, was interrupted or was skipped, so the Update
				// button ignores requests during the next refresh.
				m_Waiting = false;
				Trace.getComponent( 12 ).println( Level.INFO, "Done waiting for polling interval. Begin performance data processing for this interval." );
			}  // while
		}  // run

		public boolean isWaiting()
		{
			return m_Waiting;
		}

		/**
		 * Gives each controller its starting sample before the first refresh; on the first failure
		 * it reports that controller's last return code, stops monitoring and leaves the rest
		 * unprimed.
		 */
		private void fetchInitialValues()
		{
			int controllerIndex;
			JALReturnCode returnCode = null;
			MessagePanel messagePanel = null;

			for ( controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
			{
				if ( m_shutdownRequested )
				{
					return;
				}

				Trace.getComponent( 12 ).println( Level.INFO, "Initializing values for controller in slot " +
					m_Specifiers[controllerIndex].getControllerInfo().getControllerSlotName() );
				if ( m_Specifiers[controllerIndex].initializeStartingValues( m_Facade ) != 0 )
				{
					returnCode = m_Specifiers[controllerIndex].getLastExceptionsReturnCode();

					messagePanel = new MessagePanel( Resource.getString( "ERROR_RETRIEVING_DATA_TITLE" ),
						JALUtil.getErrorString( returnCode ), 4, DialogPanel.ButtonOption.OK );
					messagePanel.showDialog(PerformanceMonitorJFrame.this,true);
					repaint();
					stopMonitoring();
					return;
				}
			}
		}  // fetchInitialValues

		private void performTableUpdate()
		{
			int controllerIndex = 0;
			JALReturnCode returnCode = null;
			MessagePanel messagePanel = null;
			Object[] args = new Object[3];
			Object[] arg1 = new Object[1];
			String messageText = "";
			boolean shouldContinue = true;
			int returnValue = 0;
			// Refreshes controllers in order; an early return skips the row computation at the
			// end, so a failed pass changes no shown values.
			for ( controllerIndex = 0; controllerIndex < m_Specifiers.length && shouldContinue; controllerIndex++ )
			{
				// Re-armed for every controller so each continue-or-stop question gets its own
				// wait.
				m_BusyWaiting = true;
				if ( m_shutdownRequested )
				{
					return;
				}

				Trace.getComponent( 12 ).println( Level.INFO, "Refreshing statistics for controller in slot " +
					m_Specifiers[controllerIndex].getControllerInfo().getControllerSlotName() );

				// Zero means success; 3 reports mismatched ownerships, 1 asks whether to continue,
				// and 2 reports mismatched boot times; any other value falls through with no
				// action.
				returnValue = m_Specifiers[controllerIndex].refreshStatistics( m_Facade );
				if ( returnValue != 0 )
				{
					switch (returnValue)
					{
						case 3:
							messagePanel = new MessagePanel( Resource.getString( "ERROR_RETRIEVING_DATA_TITLE" ),
								Resource.getString( "MISMATCHED_OWNERSHIPS_TEXT" ), 4, DialogPanel.ButtonOption.OK );
							// The counter is stopped before the modal message so elapsed time does
							// not grow while it is shown.
							m_TimeCounter.stop();
							messagePanel.showDialog(PerformanceMonitorJFrame.this,true);
							stopMonitoring();

							// Queued after stopMonitoring's own update, so Start is re-labelled
							// first and then disabled; this run cannot be restarted from this
							// window.
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									m_StartButton.setEnabled( false );
								}
							});
							return;

						case 1:
							returnCode = m_Specifiers[controllerIndex].getLastExceptionsReturnCode();

							// Insert the return code and controller name into the message
							args[0] = Integer.toString( returnCode.getValue() );

							// Set the array name and message according to the return code value.
							args[2] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
							if (((String)args[2]).length() < 1)
							{
								args[2] = Resource.getString( "UNKNOWN_ARRAY_NAME" );
							}

							switch (returnCode.getValue())
							{
								// Codes 1007 and 1008 name the slot of controller 1 or 2 as
								// unreachable; any other code uses the generic error string in a
								// continue question.
								case 1007:
									args[1] = ControllerInfo.getControllerSlotName( 1 );
									messageText = java.text.MessageFormat.format( Resource.getString( "PERFMON_ERROR_CTLRA_UNREACHABLE" ), (Object[])args );
									break;
								case 1008:
									args[1] = ControllerInfo.getControllerSlotName( 2 );
									messageText = java.text.MessageFormat.format( Resource.getString( "PERFMON_ERROR_CTLRB_UNREACHABLE" ), (Object[])args );
									break;
								default:
									arg1[0] = JALUtil.getErrorString( returnCode );
									messageText = java.text.MessageFormat.format( Resource.getString( "ERROR_WISH_TO_CONTINUE" ), (Object[])arg1 );
							}

							messagePanel = new MessagePanel( Resource.getString( "ERROR_RETRIEVING_DATA_TITLE" ),
								messageText, 3, DialogPanel.ButtonOption.YES_NO );

							messagePanel.setDefaultButton( MessagePanel.YES_LABEL );

							messagePanel.showDialog(PerformanceMonitorJFrame.this,true);

							messagePanel.addDialogPanelListener(new DialogPanelListener()
							{
								public void panelClosed(DialogPanelEvent ev)
								{
									MessagePanel mp = (MessagePanel)ev.getSource();

									repaint();

									// NO stops monitoring and YES lets it continue; both release
									// the thread waiting below.
									if (mp.getResponse() == MessagePanel.NO_LABEL)  // if the response is NO, stop monitoring
									{
										stopMonitoring();
										m_BusyWaiting = false;
									}
									else if (mp.getResponse() == MessagePanel.YES_LABEL)  // If the response is YES, allow the monitoring to continue.
									{
										m_BusyWaiting = false;
									}
								}
							});


							// Wait until the user has answered the message
							while(m_BusyWaiting)
							{
								try
								{
									Thread.currentThread();
									Thread.sleep(500);
								}
								catch(Exception e)
								{
								}

							}
							shouldContinue = true;
							break;

						case 2:
							messagePanel = new MessagePanel( Resource.getString( "ERROR_RETRIEVING_DATA_TITLE" ),
								Resource.getString( "MISMATCHED_BOOT_TIMES_TEXT" ), 4, DialogPanel.ButtonOption.OK );
							messagePanel.showDialog(PerformanceMonitorJFrame.this,true);
							repaint();
							stopMonitoring();
							return;
					} // switch (returnValue)

				}  // if(returnValue != 0)
			}  // for ( controllerIndex = 0; ...

			// Only after every controller is refreshed does each row recompute its values from
			// them.
			if ( m_CurrentSelection != null )
			{
				for ( controllerIndex = 0; controllerIndex < m_CurrentSelection.length; controllerIndex++ )
				{
					Trace.getComponent( 12 ).println( Level.INFO, "Computing data for device " + m_CurrentSelection[controllerIndex].getDeviceName() );
					m_CurrentSelection[controllerIndex].computeData();
					// Yields between rows to give other threads a turn during a long selection.
					Thread.yield();
				}  // for ( controllerIndex = 0; ...
			}
		}  // performTableUpdate


	}  // class MonitorThread

	private class ESCKeyListener extends KeyAdapter
	{
		/**
		 * The table's own key listener also turns an Escape release into WINDOW_CLOSING.
		 */
		public void keyReleased( KeyEvent keyEvent )
		{
			int keyCode;

			keyCode = keyEvent.getKeyCode();
			if ( keyCode == KeyEvent.VK_ESCAPE )
			{
				dispatchEvent( new WindowEvent(
					PerformanceMonitorJFrame.this,
					WindowEvent.WINDOW_CLOSING ) );
			}
		}
	}

	private class PerfMonTableRowSorter extends TableRowSorter<PerfMonTableModel>
	{
		PerfMonTableRowSorter( PerfMonTableModel model )
		{
			super( model );
		}
		/**
		 * The model's last row is the summation row and always maps to the last view row.
		 */
		public int convertRowIndexToView( int row ) 
		{
			if( row == getModelRowCount() - 1  )
				return getViewRowCount() - 1;

			// index0 is where the default sort would put the summation row; if it lands at or
			// above the target, the target moves up one to close that gap. With model rows 0 to 3,
			// row 3 sorted to view 0 and row 1 to view 2, row 1 is reported at view 1.
			int index0 = super.convertRowIndexToView( getModelRowCount() - 1 );
			int index1 = super.convertRowIndexToView( row );
			
			if ( (index0 <= index1) && (index0 >= 0) && (index1 >= 0))
				index1 -= 1;

			return index1;
		}

		public int convertRowIndexToModel( int row )
		{
			// The last view row is reserved for the summation row.
			if ( row == getViewRowCount()-1 )
				return getModelRowCount() - 1;	// If summation row, don't sort

			// Reverses the shift: when the summation row sorts at or above the requested row, one
			// is added before the default mapping. With the summation row sorted to view 0, view
			// row 0 maps through view 1 of the default sort.
			int index0 = super.convertRowIndexToView( getModelRowCount() - 1 );
			if( index0 <= row && index0 >= 0 )
					row += 1;
			
			return super.convertRowIndexToModel( row );
		}

	    /**
	     * Listeners get no previous index mapping, whatever the sorter computed.
	     */
	    protected void fireRowSorterChanged( int[] previousRowIndexes )
    	{
    		// Call with null to force full sort.
	    	super.fireRowSorterChanged( null );
    	}

	};
	
};
