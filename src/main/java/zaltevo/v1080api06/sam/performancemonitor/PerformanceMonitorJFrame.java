package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.SamResource;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.StorageArrayEvent;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayListener;
import zaltevo.v1080api06.shared.SamSourceProvider;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.SortEnabledTableModel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;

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
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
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
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

public class PerformanceMonitorJFrame extends JFrame implements
		StorageArrayListener, SamSourceProvider {

	private Counter m_TimeCounter;

	private MonitorThread m_MonitorThread = null;

	private static int m_MonitorThreadIndex = 1;

	private RowData[] m_CurrentSelection = null;

	private int m_PollingInterval = DEFAULT_POLL_INTERVAL;

	private PerfMonTableModel m_DataTableModel;

	private ControllerSpecifier[] m_Specifiers = null;

	private PerfMonSettingsJDialog m_SettingsDialog = null;

	private StorageArrayFacade m_Facade = null;

	private HelpBroker m_MainHelpBroker;

	private ButtonListener m_ButtonListener;

	private SortEnabledJTable m_DataTable;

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
	 * Preferred widths of the data table columns
	 */
	private static final int[] COL_WIDTHS = { 170, 50, 60, 60, 60, 60, 60, 60 };

	private static final int DEFAULT_POLL_INTERVAL = 5; // seconds

	private static final int TIME_COUNTER_BASE_INTERVALS = 1;

	private static final int MS_PER_SECOND = 1000;

	private boolean m_BusyWaiting = true;

	/**
	 * Constructor
	 * 
	 * @param facade
	 *            Object that provides a through-the-cage JAL interface for
	 *            communicating with the array
	 * @param mainHelpBroker
	 *            the help broker for this form. May be null if no help is
	 *            available.
	 */
	public PerformanceMonitorJFrame(StorageArrayFacade facade,
			HelpBroker mainHelpBroker) {
		this.m_Facade = facade;
		this.m_MainHelpBroker = mainHelpBroker;

		m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.MEDIUM);
		m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

		// ----- Setup listeners -----
		EscapeListener escListener = new EscapeListener();
		PerfMonWindowListener windowListener = new PerfMonWindowListener();
		m_ButtonListener = new ButtonListener();

		// ----- Setup basic GUI elements -----
		// Set icon displayed in upper left corner of window:
		Icon icon = SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR");
		if (icon != null) {
			setIconImage(((ImageIcon) icon).getImage());
		}

		// set the title of the window
		Object[] titleArgs = new Object[1];
		titleArgs[0] = this.m_Facade.getStorageArrayInfo()
				.getUserAssignedLabel();
		if (((String) titleArgs[0]).length() < 1)
			titleArgs[0] = Resource
					.getString("UNKNOWN_ARRAY_NAME");
		setTitle(MessageFormat.format(Resource
				.getString("PERFMON_WINDOW_TITLE"),
				titleArgs));

		// Pressing esc on the root pane will get picked up for all components:
		getRootPane().registerKeyboardAction(escListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		setSize(675, 400);
		getContentPane().setLayout(new BorderLayout());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE); // disable auto window
		// close on exit
		addWindowListener(windowListener);

		// ----- Button panel and Time Monitored panel -----
		// arrange the components in the lower part of the window
		m_BottomBox = Box.createVerticalBox();
		m_BottomBox.add(Box.createVerticalStrut(10));
		m_ButtonJPanel = new JPanel();
		m_ButtonJPanel.setLayout(new GridBagLayout());

		// enable f1 help on the frame
		if (m_MainHelpBroker != null) {
			m_MainHelpBroker.enableHelpKey(this.getRootPane(),
					"perfmon_text", null);
		}

		// buttons spaced 10 pixels horizontally
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.right = 10;

		m_StartButton = new JButton(Resource
				.getString("START_BUTTON_TEXT"));
		m_StartButton.setMnemonic(Resource
				.getChar("START_BUTTON_MNEMONIC"));
		m_StartButton.addActionListener(m_ButtonListener);
		m_ButtonJPanel.add(m_StartButton, gbc);
		m_UpdateButton = new JButton(Resource
				.getString("UPDATE_BUTTON_TEXT"));
		m_UpdateButton.setMnemonic(Resource
				.getChar("UPDATE_BUTTON_MNEMONIC"));
		m_UpdateButton.addActionListener(m_ButtonListener);
		m_UpdateButton.setEnabled(false);
		m_ButtonJPanel.add(m_UpdateButton, gbc);

		m_SettingsButton = new JButton(Resource
				.getString("SETTINGS_BUTTON_TEXT"));
		m_SettingsButton.setMnemonic(Resource
				.getChar("SETTINGS_BUTTON_MNEMONIC"));
		m_SettingsButton.addActionListener(m_ButtonListener);
		m_ButtonJPanel.add(m_SettingsButton, gbc);

		m_SaveButton = new JButton(Resource
				.getGlobalString("SAVE_AS"));
		m_SaveButton.setMnemonic(Resource
				.getGlobalChar("SAVE_AS_MNEMONIC"));
		m_SaveButton.addActionListener(m_ButtonListener);
		m_ButtonJPanel.add(m_SaveButton, gbc);

		m_CloseButton = new JButton(Resource
				.getGlobalString("CLOSE"));
		m_CloseButton.setMnemonic(Resource
				.getGlobalChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(m_ButtonListener);
		m_ButtonJPanel.add(m_CloseButton, gbc);

		m_HelpButton = new JButton(Resource
				.getGlobalString("HELP"));
		m_HelpButton.setMnemonic(Resource
				.getGlobalChar("HELP_MNEMONIC"));
		m_HelpButton.addActionListener(m_ButtonListener);
		m_ButtonJPanel.add(m_HelpButton);

		// Associate topic with help button
		if (m_MainHelpBroker != null) {
			m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_text",
					null);
		}
		CSH.setHelpIDString(m_HelpButton, "perfmon_text");

		m_BottomBox.add(m_ButtonJPanel);
		m_BottomBox.add(Box.createVerticalStrut(10));

		m_StatusJPanel = new JPanel();
		m_StatusJPanel.setLayout(new BoxLayout(m_StatusJPanel,
				BoxLayout.X_AXIS));

		m_StartTimeLabel = new JLabel(Resource
				.getString("START_LABEL_TEXT"),
				JLabel.LEFT);
		m_StartTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 5));
		m_StatusJPanel.add(m_StartTimeLabel);
		m_StartTime = new JLabel();
		// left-alignment set by default
		m_StatusJPanel.add(m_StartTime);
		m_StatusJPanel.add(Box.createGlue());
		m_StopTimeLabel = new JLabel(Resource
				.getString("STOP_LABEL_TEXT"),
				JLabel.RIGHT);
		m_StopTimeLabel.setBorder(new EmptyBorder(0, 0, 0, 5));
		m_StatusJPanel.add(m_StopTimeLabel);
		m_StopTime = new JLabel();
		// left-alignment set by default
		m_StatusJPanel.add(m_StopTime);
		m_StatusJPanel.add(Box.createGlue());

		m_TotalTimeLabel = new JLabel(Resource
				.getString("TIME_MONITORED_LABEL_TEXT"),
				JLabel.RIGHT);
		m_TotalTimeLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
		m_StatusJPanel.add(m_TotalTimeLabel);
		m_TimeCounter = new Counter(TIME_COUNTER_BASE_INTERVALS);
		// left-alignment set by default
		m_StatusJPanel.add(m_TimeCounter);
		m_StatusJPanel.add(Box.createHorizontalStrut(10));

		m_BottomBox.add(m_StatusJPanel);

		getContentPane().add(m_BottomBox, BorderLayout.SOUTH);
		getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.EAST);
		getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.WEST);
		getContentPane().add(Box.createVerticalStrut(10), BorderLayout.NORTH);

		// set background of entire window so it matches
		getContentPane().setBackground(m_StatusJPanel.getBackground());

		// ----- Perform data specific setup -----
		m_Specifiers = ControllerSpecifier.buildFullArray(this.m_Facade);
		displaySpecifierTraceData(); // only works when tracing enabled

		m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);
		displayDeviceSelectionTraceData();

		// establish the ESC key listener on the table
		m_ESCKeyListener = new ESCKeyListener();

		// ----- Main data table -----
		m_DataTableModel = new PerfMonTableModel(m_CurrentSelection);
		m_DataTable = new SortEnabledJTable(m_DataTableModel);
		PerfMonSortManager sortMgr = new PerfMonSortManager(m_DataTable,
				m_DataTableModel);
		sortMgr.setPerfMonSortManager();
		m_DataTable.setRowSelectionAllowed(false);
		m_DataTable.setShowGrid(false);
		m_DataTable.addKeyListener(m_ESCKeyListener);

		m_DataTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		Enumeration columns = (m_DataTable.getColumnModel()).getColumns();
		TableColumn column;
		int i = 0;
		PerfTableHeaderRenderer perfTableHeaderRenderer = new PerfTableHeaderRenderer();
		PerfTableCellRenderer perfTableCellRenderer = new PerfTableCellRenderer();

		while (columns.hasMoreElements()) {
			column = (TableColumn) (columns.nextElement());
			column.setPreferredWidth(COL_WIDTHS[i]);
			column.sizeWidthToFit();
			column.setHeaderRenderer(perfTableHeaderRenderer);
			column.setCellRenderer(perfTableCellRenderer);
			i++;
		}
		// create a scrollpane for the table
		m_DataJScrollPane = new JScrollPane(m_DataTable);
		m_DataJScrollPane.getViewport().setBackground(Color.WHITE);
		m_DataJScrollPane.setBorder(new EtchedBorder(EtchedBorder.RAISED));
		getContentPane().add(m_DataJScrollPane, BorderLayout.CENTER);

		// hook back into the StorageArrayFacade to listen for storage array
		// property changes:
		m_Facade.addStorageArrayListener(this);
	}

	/**
	 * notify - handle the storage array property changes
	 * 
	 * @param event
	 *            the event that happened on the storage array
	 */
	public void notify(StorageArrayEvent event) {
		if (0 == event
				.getEventType()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					updateWindowTitle(m_Facade.getStorageArrayInfo());
				}
			});
		} // if
	}

	/**
	 * Free any resources associated with this object for garbage cleanup.
	 * 
	 */
	public void dispose() {
		JRootPane rootPane = getRootPane();
		if (rootPane != null) {
			rootPane.unregisterKeyboardAction(KeyStroke.getKeyStroke(
					KeyEvent.VK_ESCAPE, 0, false));
		}
		if (m_DataTable != null) {
			m_DataTable.removeKeyListener(m_ESCKeyListener);
			m_ESCKeyListener = null;
			m_DataTable = null;
		}
		super.dispose();
	}

	/**
	 * Something changed on the Settings dialog, so we need to redisplay the
	 * performance values, and make a note of new status
	 */
	private void monitorSettingsChanged() {
		m_PollingInterval = m_SettingsDialog.getPollingInterval();
		m_CurrentSelection = m_SettingsDialog.getRowData();
		m_Specifiers = m_SettingsDialog.getControllerSpecifiers();
		m_DataTableModel.setData(Arrays.asList(m_CurrentSelection));
		m_SettingsDialog.dispose();
		Trace.println(12,
				"Monitor settings changed:");
		Trace
				.println(12, "New poll interval set to "
						+ m_PollingInterval);
		displayDeviceSelectionTraceData();
	}

	/**
	 * Handles pressing of the "Start" button (which toggles to "Stop"):
	 * <ul>
	 * <li>If current action is start, we want to start monitoring the data and
	 * set the current action to stop. This includes making sure start time is
	 * filled in, and that the current baselines are set for the table. We also
	 * disable the Settings, Save and Close buttons and enable the Update
	 * button.
	 * <li>If current action is stop, we want to stop monitoring the data and set
	 * the current action to start. This includes stopping update processing,
	 * and making sure the stop time is filled in. We also re-enable the
	 * Settings, Save and Close buttons.
	 */
	private void startButtonPressed() {
		JALReturnCode returnCode = null;
		int selectedOption = 0;
		// check to see if we're stopping
		if (m_StartButton.getText().equals(
				Resource.getString("START_BUTTON_TEXT"))) {
			// start button pressed - starting monitoring and a new log
			Trace.println(12,
					"Start button pressed. Starting MonitorThread...");

			// Zero out all the data in the selected RowData objects
			// Ensures we get a fresh start
			for (int i = 0; i < m_CurrentSelection.length; i++)
				m_CurrentSelection[i].zeroData();
			m_DataTableModel.fireTableDataChanged();

			m_StartButton.setText(Resource
					.getString("STOP_BUTTON_TEXT"));
			m_SettingsButton.setEnabled(false);
			m_SaveButton.setEnabled(false);
			m_CloseButton.setEnabled(false);
			m_UpdateButton.setEnabled(true);
			m_TimeCounter.reset();
			m_TimeCounter.start();
			Calendar cal = Calendar.getInstance();
			m_StartTime.setText(m_DateFormat.format(cal.getTime()));
			m_StopTime.setText("");
			m_MonitorThread = new MonitorThread();
			m_MonitorThread.setName("MonitorThread" + m_MonitorThreadIndex);
			// giving each thread a different name
			// no guarantee which one is which, but should improve readability
			// of
			// trace output
			m_MonitorThreadIndex++;
			m_MonitorThread.start();
		} else {
			Trace.println(12, "Stop button pressed.");
			stopMonitoring();
		}
	}

	/**
	 * Stops the current monitor thread and resets the UI for that change
	 */
	private void stopMonitoring() {
		if (m_MonitorThread != null) {
			m_MonitorThread.requestStop();
			m_MonitorThread = null;
		}

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Calendar cal = Calendar.getInstance();
				m_StopTime.setText(m_DateFormat.format(cal.getTime()));
				m_TimeCounter.stop();
				m_StartButton.setText(Resource
						.getString("START_BUTTON_TEXT"));
				m_SettingsButton.setEnabled(true);
				m_SaveButton.setEnabled(true);
				m_CloseButton.setEnabled(true);
				m_UpdateButton.setEnabled(false); // turn the update button off
			}
		});
	}

	private synchronized void updateButtonPressed() {
		Trace.println(12, "Update button pressed ...");

		if (m_MonitorThread.isWaiting()) {
			Trace
					.println(12,
							"... updating the performance data");
			m_MonitorThread.interrupt();
		} else {
			Trace.println(12,
					"... ignoring the update request");
		}
	}

	private void settingsButtonPressed() {
		// modal so block on user input
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_SettingsDialog = new PerfMonSettingsJDialog(this, m_MainHelpBroker);
		m_SettingsDialog.addWindowListener(new SettingsWindowListener());
		displaySpecifierTraceData();
		m_SettingsDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				PerformanceMonitorJFrame.this.repaint();
			}
		});
		m_SettingsDialog.showDialog(m_CurrentSelection, ControllerSpecifier
				.buildFullArray(m_Facade), m_PollingInterval);
		setCursor(Cursor.getDefaultCursor());
	}

	private void saveButtonPressed() {
		SavePerformanceData performanceData = new SavePerformanceData(
				m_DataTableModel, this);
		repaint();
		performanceData.writeDataToFile(m_StartTime.getText(), m_StopTime
				.getText(), m_TimeCounter.getText(), Integer
				.toString(m_PollingInterval), m_Facade.getStorageArrayInfo()
				.getUserAssignedLabel());
	}

	private void helpButtonPressed() {
		return;
	}

	private void closeButtonPressed() {
		m_Facade.removeStorageArrayListener(this);
		setVisible(false);
		dispose();
	}

	/**
	 * Nifty helper function to display information about the specifiers array
	 * if tracing is turned on - otherwise does nothing
	 */
	private void displaySpecifierTraceData() {
		int i = 0;
		int j = 0;

		if (!Trace.isTracing(12))
			return;

		Trace.println(12,
				"Specifier array built as follows:");

		for (i = 0; i < m_Specifiers.length; i++) {
			Trace
					.println(
							12,
							"  Controller in slot "
									+ m_Specifiers[i].getControllerInfo()
											.getControllerSlotName());
			Trace
					.println(12, "    "
							+ Trace.bytesToString(m_Specifiers[i]
									.getControllerInfo().getReference()
									.getRawRef()));

			for (j = 0; j < m_Specifiers[i].getVolumeInfoCount(); j++) {
				Trace
						.println(12, "  Volume "
								+ m_Specifiers[i].getVolumeInfoAtIndex(j)
										.getDisplayLabel());
				Trace.println(12, "    "
						+ Trace.bytesToString(m_Specifiers[i]
								.getVolumeInfoAtIndex(j).getReference()
								.getRawRef()));
			}
		}
	}

	/**
	 * Helper function to trace the contents of the rowData array
	 */
	private void displayDeviceSelectionTraceData() {
		Trace.println(12,
				"Contents of RowData array: ");
		for (int i = 0; i < m_CurrentSelection.length; i++) {
			Trace.println(12, "  "
					+ m_CurrentSelection[i].getDeviceName());
		}
	}

	/**
	 * Updates the window title based on the given storage array information.
	 * 
	 * @param arrayInfo
	 *            Contains the information about the storage array.
	 */
	private void updateWindowTitle(StorageArrayInfo arrayInfo) {
		// set the title of the window
		Object[] titleArgs = new Object[1];
		titleArgs[0] = arrayInfo.getUserAssignedLabel();
		if (((String) titleArgs[0]).length() < 1)
			titleArgs[0] = Resource
					.getString("UNKNOWN_ARRAY_NAME");
		setTitle(MessageFormat.format(Resource
				.getString("PERFMON_WINDOW_TITLE"),
				titleArgs));
	}

	/**
	 * Returns the storage array name. This is the name that should be displayed
	 * in the SAM window
	 * 
	 * @return the storage array name
	 */
	public String getStorageArrayName() {
		return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
	}

	// ~ Inner Classes
	// ------------------------------------------------------------------------------------------------------------------
	/**
	 * PerfMonWindowListener Handles the top level cleanup.
	 */
	class PerfMonWindowListener extends WindowAdapter {
		/**
		 * Called when the main frame is closed by a user. Tears down the main
		 * frame elements and kills appropriate threads.
		 * 
		 * @param e
		 *            the event generated when the user closes this window
		 */
		public void windowClosing(WindowEvent e) {
			final WindowEvent windowEvent = e;
			if (m_MonitorThread != null) {
				// monitor thread still running - ask if user wants to kill it
				// off
				MessagePanel messagePanel = new MessagePanel(Resource
						.getString("TITLE_PERFMON_ACTIVE"),
						Resource
								.getString("MESSAGE_PERFMON_ACTIVE"),
						3,
						5, false);
				messagePanel.setDefaultButton(MessagePanel.YES_LABEL);
				messagePanel
						.showDialog(PerformanceMonitorJFrame.this, true);
				messagePanel
						.addDialogPanelListener(new DialogPanelListener() {
							public void panelClosed(DialogPanelEvent e) {
								MessagePanel messagePanel = (MessagePanel) e
										.getSource();
								if (messagePanel.getResponse().equals(
										MessagePanel.YES_LABEL)) {
									// kill the stop processing
									if (m_MonitorThread != null) {
										m_MonitorThread.requestStop();
										m_MonitorThread = null;
									}
									closeWindow(windowEvent);
								}
							}
						});
			} else {
				// no monitor process in progress - just shut down
				closeWindow(e);
			}
		}
	}

	private void closeWindow(WindowEvent windowEvent) {
		Window closeWindow = windowEvent.getWindow();

		// Make sure to remove the listener
		m_Facade.removeStorageArrayListener(this);

		// set to not visible and dispose of it
		closeWindow.setVisible(false);
		closeWindow.dispose();
	}

	class EscapeListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this,
					WindowEvent.WINDOW_CLOSING));
		}
	}

	class SettingsWindowListener extends WindowAdapter {
		private int m_Response;

		/**
		 * We determine if we need to save new settings
		 */
		public void windowClosing(WindowEvent e) {
			if (m_SettingsDialog != null) {
				m_Response = m_SettingsDialog.getSettingsChangedState();
				if (m_Response == 1) {
					monitorSettingsChanged();
				}
			}
		}
	}

	/**
	 * ButtonListener Listens on the buttons in the PerfMonitor screen.
	 */
	class ButtonListener implements ActionListener {
		/**
		 * Catches button events for the buttons on the window.
		 * 
		 * @param e
		 *            Caller supplied argument
		 */
		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source.equals(m_StartButton)) {
				startButtonPressed();
			} else if (source.equals(m_UpdateButton)) {
				updateButtonPressed();
			} else if (source.equals(m_SettingsButton)) {
				settingsButtonPressed();
			} else if (source.equals(m_SaveButton)) {
				saveButtonPressed();
			} else if (source.equals(m_HelpButton)) {
				helpButtonPressed();
			} else if (source.equals(m_CloseButton)) {
				closeButtonPressed();
			}
		}
	}

	/**
	 * MonitorThread Background thread that handles getting the data and
	 * updating the table.
	 */
	class MonitorThread extends Thread {
		boolean m_shutdownRequested = false;

		boolean m_Waiting = false;

		/**
		 * Constructor
		 */
		public MonitorThread() {
		}

		/**
		 * Tells the thread that it needs to stop its processing.
		 */
		public void requestStop() {
			m_shutdownRequested = true;
		}

		/**
		 * Tables and updates controller statistics until a shutdown is
		 * requested.
		 */
		public synchronized void run() {
			long timeDiff;

			Trace.println(12,
					"Starting the MonitorThread...");

			fetchInitialValues();

			while (!m_shutdownRequested) {
				timeDiff = System.currentTimeMillis(); // start timing
				performTableUpdate();

				if (!m_shutdownRequested) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							m_DataTableModel.fireTableDataChanged();
						}
					});
				}

				// timeDiff is now the remaining time of the polling interval
				timeDiff = (m_PollingInterval * MS_PER_SECOND)
						- (System.currentTimeMillis() - timeDiff);

				// wait for the remaining polling interval
				if (timeDiff > 0) {
					try {
						m_Waiting = true;
						wait(timeDiff);
					} catch (InterruptedException e) {
					}
				} else { // need to tell the user the polling interval is too short
					if (!m_shutdownRequested) {
						stopMonitoring();
						MessagePanel messagePanel = new MessagePanel(
								Resource
										.getString("PERFMON_ERROR_POLL_TOO_SHORT_TITLE"),
								Resource
										.getString("PERFMON_ERROR_POLL_TOO_SHORT_DESC"),
								4,
								DialogPanel.ButtonOption.OK);
						messagePanel
								.showDialog(PerformanceMonitorJFrame.this, true);
					}
				}

				m_Waiting = false;

				Trace.println(12,
						"Done waiting for polling interval. "
								+ "Begin performance data processing for this interval.");
			}
		}

		public boolean isWaiting() {
			return m_Waiting;
		}

		/**
		 * Fetches the initial starting values for a statistics comparison
		 */
		private void fetchInitialValues() {
			JALReturnCode returnCode1 = null;
			JALReturnCode returnCode2 = null;

			// for each controller to initialize
			for (int i = 0; i < m_Specifiers.length; i++) {
				if (m_shutdownRequested)
					return;

				// initialize the JAL information
				Trace.println(12,
						"Initializing values for controller in slot "
								+ m_Specifiers[i].getControllerInfo()
										.getControllerSlotName());
				if (m_Specifiers[i].initializeStartingValues(m_Facade) != 0) {
					// fetch data - problem occured
					JALReturnCode exception = null;
					exception = m_Specifiers[i].getLastExceptionsReturnCode();

					// notify the user of a problem
					MessagePanel messagePanel = new MessagePanel(
							Resource
									.getString("ERROR_RETRIEVING_DATA_TITLE"),
							JALUtil.getErrorString(exception),
							4,
							DialogPanel.ButtonOption.OK);
					messagePanel.showDialog(PerformanceMonitorJFrame.this, true);
					repaint();

					// stop monitoring at this point
					stopMonitoring();
					return;
				}// end fetching if block
			}// end for loop across controllers
		}// end fetchInitialValues

		/**
		 * Performs the calls to update the table
		 */
		private void performTableUpdate() {
			JALReturnCode returnCode1 = null;
			JALReturnCode returnCode2 = null;
			Object[] args = new Object[3];
			Object[] errArgs = new Object[1];

			// this is done across all controllers
			boolean continueProcessing = true;
			for (int i = 0; i < m_Specifiers.length && continueProcessing; i++) {
				// flag that we wait for the user's answer if an error comes up
				m_BusyWaiting = true;

				if (m_shutdownRequested)
					return;

				// get the data for this controller
				Trace.println(12,
						"Refreshing statistics for controller in slot "
								+ m_Specifiers[i].getControllerInfo()
										.getControllerSlotName());
				int result = m_Specifiers[i].refreshStatistics(m_Facade);
				if (result != 0) {
					// we need to handle the different errors differently
					switch (result) {
					case 1: // general problem
						returnCode1 = m_Specifiers[i]
								.getLastExceptionsReturnCode();
						args[0] = Integer.toString(returnCode1.getValue());
						args[2] = m_Facade.getStorageArrayInfo()
								.getUserAssignedLabel();
						if (((String) args[2]).length() < 1)
							args[2] = Resource
									.getString("UNKNOWN_ARRAY_NAME");

						String errorString = "";
						switch (returnCode1.getValue()) {
						case 1007:
							// controller A is down
							args[1] = ControllerInfo
									.getControllerSlotName(1);
							errorString = MessageFormat
									.format(
											Resource
													.getString("PERFMON_ERROR_CTLRA_UNREACHABLE"),
											args);
							break;
						case 1008:
							// controller B is down
							args[1] = ControllerInfo
									.getControllerSlotName(2);
							errorString = MessageFormat
									.format(
											Resource
													.getString("PERFMON_ERROR_CTLRB_UNREACHABLE"),
											args);
							break;
						default:
							errArgs[0] = JALUtil.getErrorString(returnCode1);
							errorString = MessageFormat.format(Resource
									.getString("ERROR_WISH_TO_CONTINUE"),
									errArgs);
						}

						// notify user of possible problem and get response
						// as to whether to shut down monitoring
						// we should display a YES/NO confirmation
						int selectedOption = 0;
						MessagePanel messagePanel = new MessagePanel(
								Resource
										.getString("ERROR_RETRIEVING_DATA_TITLE"),
								errorString, 3,
								DialogPanel.ButtonOption.YES_NO);
						messagePanel.setDefaultButton(MessagePanel.YES_LABEL);
						messagePanel.showDialog(
								PerformanceMonitorJFrame.this, true);

						// after closing the message dialog, take action
						messagePanel
								.addDialogPanelListener(new DialogPanelListener() {
									public void panelClosed(DialogPanelEvent e) {
										MessagePanel messagePanel = (MessagePanel) e
												.getSource();

										// repaint GUI for cases of modal
										// comm blocking
										repaint();

										if (messagePanel.getResponse() == MessagePanel.NO_LABEL) {
											stopMonitoring();
											return;
										} else if (messagePanel.getResponse() == MessagePanel.YES_LABEL) {
											// restart comm calls
											m_BusyWaiting = false;
										}
									}
								});

						// we're in a thread, so sleep until the user has
						// answered or monitoring was stopped
						do {
							try {
								Thread.sleep(500);
							} catch (Exception e) {
							}
						} while (m_BusyWaiting && !m_shutdownRequested);

						break; // will continue processing until that option is
								// turned off
					case 2:
						// notify user of the problem

						messagePanel = new MessagePanel(
								Resource
										.getString("ERROR_RETRIEVING_DATA_TITLE"),
								Resource
										.getString("MISMATCHED_BOOT_TIMES_TEXT"),
								4,
								DialogPanel.ButtonOption.OK);
						messagePanel
								.showDialog(PerformanceMonitorJFrame.this, true);
						repaint();
						// stop monitoring
						stopMonitoring();
						return;
					case 3:
						// this is a settings issue - disable the start button
						// to avoid this problem
						messagePanel = new MessagePanel(
								Resource
										.getString("ERROR_RETRIEVING_DATA_TITLE"),
								Resource
										.getString("MISMATCHED_OWNERSHIPS_TEXT"),
								4,
								DialogPanel.ButtonOption.OK);
						m_TimeCounter.stop(); // timing doesn't matter since
						// we're never updating
						messagePanel
								.showDialog(PerformanceMonitorJFrame.this, true);
						stopMonitoring();
						// ok to do this now as were done processing
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								m_StartButton.setEnabled(false);
							}
						});
						// Done - returning now
						return;
					default:
						break;
					} // end of switch statement
				} // end if problem getting data
			} // end across all controllers

			// iterate across the rowdatas and compute their data
			if (m_CurrentSelection != null)
				for (int j = 0; j < m_CurrentSelection.length; j++) {
					Trace
							.println(12,
									"Computing data for device "
											+ m_CurrentSelection[j]
													.getDeviceName());
					m_CurrentSelection[j].computeData();
					Thread.yield(); // let other threads run
				}
		}// end of performTableUpdate()
	}// end of MonitorThread

	/**
	 * ESCKeyListener centralized way of looking for the ESC press on the table
	 */
	private class ESCKeyListener extends KeyAdapter {
		public void keyReleased(KeyEvent e) // look for keyReleased - not press
		{
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this,
						WindowEvent.WINDOW_CLOSING));
			}
		}
	}

	class PerfMonSortManager extends SortEnabledJTable.SortManager {
		private SortEnabledJTable m_Table;

		public PerfMonSortManager(SortEnabledJTable table,
				SortEnabledTableModel model) {
			table.super(model, 0, true); // sort by the first column by default
			m_Table = table;
		}

		public void setPerfMonSortManager() {
			m_Table.setSortManager(this);
		}

		public int compare(Object rowData1, Object rowData2) {
			// make sure the ArrayTotals rowData is always at the bottom of the
			// table
			if (rowData2 instanceof ArrayTotalsRowData)
				return -1;
			else
				return super.compare(rowData1, rowData2);
		}

	}
}// EOF
