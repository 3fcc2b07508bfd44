package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.JALReturnCode;
import zaltevo.v0912api04.sam.jal.StorageArrayEvent;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayListener;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.SamSourceProvider;
import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;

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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

/**
 * Provides a user interface for the Performance Monitor.
 */
public class PerformanceMonitorJFrame extends JFrame implements StorageArrayListener, SamSourceProvider {

    // Constants
    private static final int[] COL_WIDTHS = {170, 50, 60, 60, 60, 60, 60, 60};  // initial column widths
    private static final int DEFAULT_POLL_INTERVAL = 5;  // the default polling interval (in seconds)
    private static final int TIME_COUNTER_BASE_INTERVALS = 1;  // base interval passed to the time counter
    private static final int MS_PER_SECOND = 1000;  // number of milliseconds in a second

    /* Update rate counter */
    private Counter m_TimeCounter;

    // the running monitor thread, or null when monitoring is stopped
    MonitorThread m_MonitorThread = null;

    // index used to give each new monitor thread a distinct name
    private static int m_MonitorThreadIndex = 1;

    // the rows (controllers and volumes) shown in the table
    private RowData[] m_CurrentSelection = null;

    // current interval between updates
    private int m_PollingInterval = DEFAULT_POLL_INTERVAL;

    // track the data PerformanceMonitor shows in the table
    PerfMonTableModel m_DataTableModel;

    // track all of the controllers and volumes from the StorageArray
    private ControllerSpecifier[] m_Specifiers = null;

    // the settings dialog for the Performance Monitor
    private PerfMonSettingsJDialog m_SettingsDialog = null;

    // the object encapsulating access to the PreferenceStore
    private PreferenceStoreProvider m_PreferenceStoreProvider;

    /* the facade to our StorageArray */
    private StorageArrayFacade m_Facade = null;

    /* The main help broker */
    private HelpBroker m_MainHelpBroker;

    /* The ButtonListener for this dialog */
    private ButtonListener m_ButtonListener;

    /* The data view table */
    private SortEnabledJTable m_DataTable;

    /* Scroll pane for the data table */
    private JScrollPane m_DataJScrollPane;

    /* Bottom box */
    private Box m_BottomBox;

    /* Button panel */
    private JPanel m_ButtonJPanel;

    /* Starts/Stops the MonitorThread */
    JButton m_StartButton;

    /* Updates performance statistics */
    private JButton m_UpdateButton;

    /* Brings up the Settings dialog */
    private JButton m_SettingsButton;

    /* Saves the performance data to a file */
    private JButton m_SaveButton;

    /* Provides on-line help */
    private JButton m_HelpButton;

    /* Close the window */
    private JButton m_CloseButton;

    /* Status panel */
    private JPanel m_StatusJPanel;

    /* Labels and value fields */
    private JLabel m_StartTimeLabel;
    private JLabel m_StartTime;
    private JLabel m_StopTimeLabel;
    private JLabel m_StopTime;
    private JLabel m_TotalTimeLabel;

    /* Date formatter */
    private DateFormat m_DateFormat;

    /* A listener on the Table
        Checks for ESC presses and closes the window as necessary. */
    private ESCKeyListener m_ESCKeyListener;

    // set while the monitor thread waits for the user to answer an error message box
    boolean m_BusyWaiting = true;

    public PerformanceMonitorJFrame(PreferenceStoreProvider prefProvider,
                                    StorageArrayFacade facade, HelpBroker parentHelpBroker) {

        // save references to our engine objects
        m_Facade = facade;
        m_PreferenceStoreProvider = prefProvider;
        m_MainHelpBroker = parentHelpBroker;

        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

        // Create listeners
        EscapeListener escapeListener = new EscapeListener();
        PerfMonWindowListener windowListener = new PerfMonWindowListener(this);
        m_ButtonListener = new ButtonListener();

        // Set up the frame
        Icon icon = SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR");
        if (icon != null) {
            this.setIconImage(((ImageIcon) icon).getImage());
        }

        Object[] args = new Object[1];
        args[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        if (((String) args[0]).length() < 1) {
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        this.setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"), args));

        this.getRootPane().registerKeyboardAction(escapeListener,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.setSize(675, 400);
        this.getContentPane().setLayout(new BorderLayout());

        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(windowListener);

        // Add the bottom panel (button box plus status panel)
        m_BottomBox = Box.createVerticalBox();
        m_BottomBox.add(Box.createVerticalStrut(10));

        m_ButtonJPanel = new JPanel();
        m_ButtonJPanel.setLayout(new GridBagLayout());
        if (m_MainHelpBroker != null) {
            // Enable context sensitive help in this dialog's rootPane.
            m_MainHelpBroker.enableHelpKey(this.getRootPane(), "perfmon_main", null);
        }

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.right = 10;

        // Start/Stop
        m_StartButton = new JButton(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_StartButton, gbc);

        // Update
        m_UpdateButton = new JButton(Resource.getString("UPDATE_BUTTON_TEXT"));
        m_UpdateButton.setMnemonic(Resource.getChar("UPDATE_BUTTON_MNEMONIC"));
        m_UpdateButton.addActionListener(m_ButtonListener);
        m_UpdateButton.setEnabled(false);  // start disabled since we are not running
        m_ButtonJPanel.add(m_UpdateButton, gbc);

        // Settings
        m_SettingsButton = new JButton(Resource.getString("SETTINGS_BUTTON_TEXT"));
        m_SettingsButton.setMnemonic(Resource.getChar("SETTINGS_BUTTON_MNEMONIC"));
        m_SettingsButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_SettingsButton, gbc);

        // Save To File
        m_SaveButton = new JButton(SamResource.getGlobalString("SAVE_AS"));
        m_SaveButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_SaveButton, gbc);

        // Close
        m_CloseButton = new JButton(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_CloseButton, gbc);

        // Help
        m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_HelpButton);

        // set up context-specific help
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_main", null);
        }
        CSH.setHelpIDString(m_HelpButton, "perfmon_main");

        m_BottomBox.add(m_ButtonJPanel);
        m_BottomBox.add(Box.createVerticalStrut(10));

        m_StatusJPanel = new JPanel();
        m_StatusJPanel.setLayout(new BoxLayout(m_StatusJPanel, BoxLayout.X_AXIS));

        m_StartTimeLabel = new JLabel(Resource.getString("START_LABEL_TEXT"), SwingConstants.LEFT);
        m_StartTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 5));
        m_StatusJPanel.add(m_StartTimeLabel);

        m_StartTime = new JLabel();
        m_StatusJPanel.add(m_StartTime);
        m_StatusJPanel.add(Box.createGlue());

        m_StopTimeLabel = new JLabel(Resource.getString("STOP_LABEL_TEXT"), SwingConstants.RIGHT);
        m_StopTimeLabel.setBorder(new EmptyBorder(0, 0, 0, 5));
        m_StatusJPanel.add(m_StopTimeLabel);

        m_StopTime = new JLabel();
        m_StatusJPanel.add(m_StopTime);
        m_StatusJPanel.add(Box.createGlue());

        m_TotalTimeLabel = new JLabel(Resource.getString("TIME_MONITORED_LABEL_TEXT"), SwingConstants.RIGHT);
        m_TotalTimeLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
        m_StatusJPanel.add(m_TotalTimeLabel);

        // create the counter and add it to the m_StatusJPanel
        m_TimeCounter = new Counter(TIME_COUNTER_BASE_INTERVALS);
        m_StatusJPanel.add(m_TimeCounter);
        m_StatusJPanel.add(Box.createHorizontalStrut(10));

        m_BottomBox.add(m_StatusJPanel);
        this.getContentPane().add(m_BottomBox, BorderLayout.SOUTH);

        // set up the border regions on all four sides
        this.getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.EAST);
        this.getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.WEST);
        this.getContentPane().add(Box.createVerticalStrut(10), BorderLayout.NORTH);

        this.getContentPane().setBackground(m_StatusJPanel.getBackground());


        m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);
        displaySpecifierTraceData();

        // This call also determines which rows to display to the user by default.
        m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);
        displayDeviceSelectionTraceData();


        m_ESCKeyListener = new ESCKeyListener(this);

        m_DataTableModel = new PerfMonTableModel(m_CurrentSelection);
        m_DataTable = new SortEnabledJTable(m_DataTableModel);
        PerfMonSortManager sortManager = new PerfMonSortManager(m_DataTable, m_DataTableModel);
        sortManager.setPerfMonSortManager();

        m_DataTable.setRowSelectionAllowed(false);
        m_DataTable.setShowGrid(false);
        m_DataTable.addKeyListener(m_ESCKeyListener);
        m_DataTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);


        //Set the widths of the columns appropriately.
        Enumeration colsl2 = m_DataTable.getColumnModel().getColumns();
        int i = 0;
        PerfTableHeaderRenderer renderer = new PerfTableHeaderRenderer();

        PerfTableCellRenderer cellRenderer = new PerfTableCellRenderer();

        while (colsl2.hasMoreElements()) {
            TableColumn column = ((TableColumn) colsl2.nextElement());
            column.setPreferredWidth(COL_WIDTHS[i++]);
            column.sizeWidthToFit();
            column.setHeaderRenderer(renderer);
            column.setCellRenderer(cellRenderer);
        }


        // Add the widgets to the visible dialog
        m_DataJScrollPane = new JScrollPane(m_DataTable);
        m_DataJScrollPane.getViewport().setBackground(Color.white);

        m_DataJScrollPane.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        this.getContentPane().add(m_DataJScrollPane, BorderLayout.CENTER);


        // finally, register ourselves against the facade to receive storage array events.
        m_Facade.addStorageArrayListener(this);            // be sure to remove this listener when we terminate!
        //      - see this.closeButtonPressed()
    }


    public void notify(StorageArrayEvent sae) {
        int flags = sae.getEventType();

        if (0 == flags) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateWindowTitle(m_Facade.getStorageArrayInfo());
                }
            });
        }
    }


    public void dispose() {

        JComponent rootPane = this.getRootPane();
        if (rootPane != null) {
            rootPane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        }

        // Remove Listener
        if (m_DataTable != null) {
            m_DataTable.removeKeyListener(m_ESCKeyListener);
            m_ESCKeyListener = null;
            m_DataTable = null;
        }

        super.dispose();  // finally, call the parent class's dispose() method
    }


    private void monitorSettingsChanged() {
        m_PollingInterval = m_SettingsDialog.getPollingInterval();  // set the new polling interval
        m_CurrentSelection = m_SettingsDialog.getRowData();         // update the row data
        m_Specifiers = m_SettingsDialog.getControllerSpecifiers();  // and the associated specifier data
        m_DataTableModel.setData(m_CurrentSelection);               // update the table`s model
        m_SettingsDialog.dispose();                                 // dispose the dialog we no longer need

        Trace.println(12, "Monitor settings changed:");
        Trace.println(12, "New poll interval set to " + m_PollingInterval);
        displayDeviceSelectionTraceData();      // display what the user wants us to watch
    }

    private void startButtonPressed() {
        ControllerSpecifier[] specifiers = null;
        int pollInt = 0;

        if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT"))) {
            Trace.println(12, "Start button pressed. Starting MonitorThread...");

            // Here to successfully restart from previous monitoring session
            //   we need to clear the display fields showing previous data
            //   and set the counters in each RowData object back to zero
            for (int i = 0; i < m_CurrentSelection.length; i++) {
                m_CurrentSelection[i].zeroData();
            }
            m_DataTableModel.fireTableDataChanged();   // make the change show in the table

            // now proceed with the device monitoring
            m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));    // switch start/stop button
            m_SettingsButton.setEnabled(false);                                      // disable settings and save
            m_SaveButton.setEnabled(false);
            m_CloseButton.setEnabled(false);
            m_UpdateButton.setEnabled(true);  // enable the Update performance data button

            m_TimeCounter.reset();  // Reset the counter
            m_TimeCounter.start();

            Calendar now = Calendar.getInstance();
            m_StartTime.setText(m_DateFormat.format(now.getTime()));
            m_StopTime.setText("");

            m_MonitorThread = new MonitorThread(this);        // then start the thread
            m_MonitorThread.setName("MonitorThread" + m_MonitorThreadIndex);
            m_MonitorThreadIndex++;
            m_MonitorThread.start();
        } else { // "Stop" is displayed
            Trace.println(12, "Stop button pressed.");
            stopMonitoring();
        }
    }  // end private  startButtonPressed


    final void stopMonitoring() {

        if (m_MonitorThread != null) {
            m_MonitorThread.requestStop();
            m_MonitorThread = null;
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                Calendar now = Calendar.getInstance();
                m_StopTime.setText(m_DateFormat.format(now.getTime()));

                m_TimeCounter.stop();   // stop the counter

                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));   // revert start/stop button
                m_SettingsButton.setEnabled(true);
                m_SaveButton.setEnabled(true);
                m_CloseButton.setEnabled(true);
                m_UpdateButton.setEnabled(false);  // disable the Update performance data button
            }
        });
    }


    private synchronized void updateButtonPressed() {
        Trace.println(12, "Update button pressed ...");

        // signal the monitor thread
        if (this.m_MonitorThread.isWaiting()) {
            Trace.println(12, "... updating the performance data");
            this.m_MonitorThread.interrupt();
        } else {
            Trace.println(12, "... ignoring the update request");
        }
    }


    private void settingsButtonPressed() {
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_SettingsDialog = new PerfMonSettingsJDialog(this, m_MainHelpBroker);
        m_SettingsDialog.addWindowListener(new SettingsWindowListener(this));

        displaySpecifierTraceData();
        m_SettingsDialog.addWindowListener(new PerformanceMonitorJFrameClosure3(this));

        // show the settings dialog
        m_SettingsDialog.showDialog(m_CurrentSelection, ControllerSpecifier.buildFullArray(m_Facade),
                m_PollingInterval);
        this.setCursor(Cursor.getDefaultCursor());
    }


    private void saveButtonPressed() {
        SavePerformanceData savePerformanceData = new SavePerformanceData(m_DataTableModel, this,
                m_PreferenceStoreProvider);
        this.repaint();  // clean up the screen repaint
        savePerformanceData.writeDataToFile(m_StartTime.getText(), m_StopTime.getText(), m_TimeCounter.getText(),
                Integer.toString(m_PollingInterval),
                m_Facade.getStorageArrayInfo().getUserAssignedLabel());
    }


    private void helpButtonPressed() {
    }


    private void closeButtonPressed() {

        m_Facade.removeStorageArrayListener(this);
        this.setVisible(false);
        this.dispose();
    }

    // debugging tools
    private void displaySpecifierTraceData() {
        int i = 0, j = 0;

        if (!Trace.isTracing(12)) {
            return;
        }

        Trace.println(12, "Specifier array built as follows:");
        for (i = 0; i < m_Specifiers.length; i++) {
            Trace.println(12,
                    "  Controller in slot " + m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());
            Trace.println(12,
                    "    " + Trace.bytesToString(m_Specifiers[i].getControllerInfo().getReference().getRawRef()));

            for (j = 0; j < m_Specifiers[i].getVolumeInfoCount(); j++) {
                Trace.println(12,
                        "  Volume " + m_Specifiers[i].getVolumeInfoAtIndex(j).getDisplayLabel());
                Trace.println(12,
                        "    " + Trace.bytesToString(m_Specifiers[i].getVolumeInfoAtIndex(j).getReference().getRawRef()));
            }
        }
    }

    private void displayDeviceSelectionTraceData() {
        Trace.println(12, "Contents of RowData array: ");
        for (int i = 0; i < m_CurrentSelection.length; i++) {
            Trace.println(12, "  " + m_CurrentSelection[i].getDeviceName());
        }
    }


    private void updateWindowTitle(StorageArrayInfo argStorageArrayInfo) {
        Object[] args = new Object[1];
        args[0] = argStorageArrayInfo.getUserAssignedLabel();
        if (((String) args[0]).length() < 1) {
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        this.setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"), args));
    }


    public String getStorageArrayName() {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }


    final void closeWindow(WindowEvent evt) {
        // Clean up :)
        Window perfWin = evt.getWindow();
        m_Facade.removeStorageArrayListener(this); // no longer interested in notifications about the array & its future state
        perfWin.setVisible(false);
        perfWin.dispose();
    }


    private static class ESCKeyListener extends KeyAdapter {
        private final PerformanceMonitorJFrame owner;

        private ESCKeyListener(PerformanceMonitorJFrame owner) {
            this.owner = owner;
        }

        public void keyReleased(KeyEvent e) {

            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                // If on the table, pressing the ESC key closes the window.
                owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
            }
        }
    }


    static class MonitorThread extends Thread {
        /* Flag to indicate when we should stop running */
        boolean m_shutdownRequested;

        boolean m_Waiting;
        final PerformanceMonitorJFrame owner;

        public MonitorThread(PerformanceMonitorJFrame owner) {
            this.owner = owner;
            m_shutdownRequested = false;
            m_Waiting = false;
        }


        public void requestStop() {
            m_shutdownRequested = true;
        }


        public synchronized void run() {
            Trace.println(12, "Starting the MonitorThread...");
            long refreshStartTime = 0, waitInterval = 0;
            fetchInitialValues();

            while (!m_shutdownRequested) {
                refreshStartTime = (long) System.currentTimeMillis();

                performTableUpdate();  // Do our updates on the table.

                if (!m_shutdownRequested) {
                    // refresh the table on the event thread
                    SwingUtilities.invokeLater(new PerformanceMonitorJFrameClosure5(this));
                }

                // check how long it has taken us to process
                waitInterval = owner.m_PollingInterval * MS_PER_SECOND - (System.currentTimeMillis() - refreshStartTime);
                if (waitInterval > 0) {
                    try {
                        m_Waiting = true;
                        wait(waitInterval);
                    } catch (InterruptedException e) {
                        // we break out of a wait to update the data on an Update button press
                    }
                } else if (!m_shutdownRequested) // did processing take too long?
                {
                    // stop the monitor thread and warn the user
                    owner.stopMonitoring();
                    MessageBox mb = new MessageBox(owner, Resource.getString("PERFMON_ERROR_POLL_TOO_SHORT_TITLE"),
                            Resource.getString("PERFMON_ERROR_POLL_TOO_SHORT_DESC"), 18, 4, 10);
                    mb.setVisible(true);
                }
                m_Waiting = false;
                Trace.println(12,
                        "Done waiting for polling interval. Begin performance data processing for this interval.");
            }
        }


        public boolean isWaiting() {
            return m_Waiting;
        }


        private void fetchInitialValues() {
            int i = 0;

            ControllerSpecifier target = null, target1 = null;

            for (i = 0; i < owner.m_Specifiers.length; i++) {

                if (m_shutdownRequested) {
                    return;
                }

                // invoke the respective initializeStartingValues() methods
                Trace.println(12,
                        "Initializing values for controller in slot "
                                + owner.m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());
                if (0 != owner.m_Specifiers[i].initializeStartingValues(owner.m_Facade)) {

                    JALReturnCode ret = owner.m_Specifiers[i].getLastExceptionsReturnCode();
                    MessageBox mb = new MessageBox(owner, Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                            SamResource.getErrorString(ret), 18, 4, 10);
                    mb.setVisible(true);

                    // even if we successfully retrieved data on the other controller we terminate immediately
                    // update the UI  and terminate this MonitorThread
                    owner.repaint();       // clean up garbage on the GUI
                    owner.stopMonitoring();
                    return;
                }
            }
        }


        private void performTableUpdate() {
            ControllerSpecifier target = null, target1 = null;

            int res = 0;
            Object[] args = new Object[2];
            Object[] args1 = new Object[1];

            StringBuffer messageDescription = null;

            boolean success = true;

            for (int i = 0; i < owner.m_Specifiers.length && success; i++) {
                owner.m_BusyWaiting = true; // cleared once the user answers an error message box

                if (m_shutdownRequested) {
                    return;
                }

                // now go get the current statistics values
                Trace.println(12,
                        "Refreshing statistics for controller in slot "
                                + owner.m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());
                res = owner.m_Specifiers[i].refreshStatistics(owner.m_Facade);
                switch (res) {
                    case 2:
                        // mismatched boot times: update the UI and terminate this MonitorThread
                        MessageBox mb = new MessageBox(owner, Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                                Resource.getString("MISMATCHED_BOOT_TIMES_TEXT"), 18, 4, 10);
                        mb.setVisible(true);
                        owner.repaint();       // clean up garbage on the GUI
                        owner.stopMonitoring();
                        return;
                    case 3:
                        // mismatched ownerships: update the UI and terminate this MonitorThread
                        ParentModalDialog pmd = new MessageBox(owner,
                                Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                                Resource.getString("MISMATCHED_OWNERSHIPS_TEXT"), 18, 4, 10);
                        owner.m_TimeCounter.stop();
                        pmd.setVisible(true);
                        owner.stopMonitoring();
                        SwingUtilities.invokeLater(new PerformanceMonitorJFrameClosure7(this));
                        return;

                    case 1:
                        JALReturnCode ret = owner.m_Specifiers[i].getLastExceptionsReturnCode();

                        args[0] = Integer.toString(ret.getValue());
                        args[1] = owner.m_Facade.getStorageArrayInfo().getUserAssignedLabel();
                        if (((String) args[1]).length() < 1) {
                            args[1] = Resource.getString("UNKNOWN_ARRAY_NAME");
                        }

                        // pick the message matching the return code
                        switch (ret.getValue()) {
                            case 1007:
                                messageDescription = new StringBuffer(MessageFormat
                                        .format(Resource.getString("PERFMON_ERROR_CTLRA_UNREACHABLE"), args));
                                break;
                            case 1008:
                                messageDescription = new StringBuffer(MessageFormat
                                        .format(Resource.getString("PERFMON_ERROR_CTLRB_UNREACHABLE"), args));
                                break;
                            default:
                                args1[0] = SamResource.getErrorString(ret);
                                messageDescription = new StringBuffer(MessageFormat.format(Resource.getString("ERROR_WISH_TO_CONTINUE"), args1));
                                break;
                        }

                        MessageBox mb1 = new MessageBox(owner, Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                                messageDescription.toString(), 3, 8, 10);
                        mb1.setVisible(true);
                        mb1.addWindowListener(new PerformanceMonitorJFrameClosure6(this));

                        // wait until the user has answered the message box
                        do {
                            try {
                                Thread.currentThread().sleep(500);  // half a second
                            } catch (Exception e) {
                            }
                        } while (owner.m_BusyWaiting);
                        success = true;
                        break;
                    default:  // do nothing on success
                        break;
                }
            }  // end for loop

            if (owner.m_CurrentSelection != null) {
                for (int j1 = 0; j1 < owner.m_CurrentSelection.length; j1++) {
                    Trace.println(12,
                            "Computing data for device " + owner.m_CurrentSelection[j1].getDeviceName());
                    owner.m_CurrentSelection[j1].computeData();
                    Thread.yield(); // give another thread the chance to run
                }
            }
        }  // end private performTableUpdate
    }  // end class MonitorThread


    class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();

            // Handle the clicking of the Start/Stop Button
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

    static class SettingsWindowListener extends WindowAdapter {
        private int m_Response;
        private final PerformanceMonitorJFrame owner;

        SettingsWindowListener(PerformanceMonitorJFrame owner) {
            this.owner = owner;
        }

        public void windowClosing(WindowEvent e) {
            if (owner.m_SettingsDialog != null) {
                m_Response = owner.m_SettingsDialog.getSettingsChangedState();
                if (m_Response == 1) {
                    owner.monitorSettingsChanged();
                }
            }
        }
    }

    class EscapeListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            PerformanceMonitorJFrame.this.dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /* Does common tasks for sorting this tables data */
    class PerfMonSortManager extends SortEnabledJTable.SortManager {
        private SortEnabledJTable m_Table;

        public PerfMonSortManager(SortEnabledJTable table, SortEnabledTableModel model) {
            table.super(model, 0, true);
            m_Table = table;
        }

        public void setPerfMonSortManager() {
            m_Table.setSortManager(this);
        }


        public int compare(Object o1, Object o2) {
            if (o2 instanceof ArrayTotalsRowData) {
                return -1;
            } else {
                return super.compare(o1, o2);
            }
        }
    }

    static class PerfMonWindowListener extends WindowAdapter {
        final PerformanceMonitorJFrame owner;

        PerfMonWindowListener(PerformanceMonitorJFrame owner) {
            this.owner = owner;
        }


        public void windowClosing(WindowEvent evt) {

            final WindowEvent e = evt;

            if (owner.m_MonitorThread != null) {
                MessageBox mb1 = new MessageBox(owner,
                        Resource.getString("TITLE_PERFMON_ACTIVE"),
                        Resource.getString("MESSAGE_PERFMON_ACTIVE"),
                        3, 8, 10);

                mb1.setVisible(true);
                mb1.addWindowListener(new PerformanceMonitorJFrameClosure4(this, e));
            } else {
                owner.closeWindow(evt);
            }
        }
    }  // end class PerfMonWindowListener
}  // end class PerformanceMonitorJFrame
