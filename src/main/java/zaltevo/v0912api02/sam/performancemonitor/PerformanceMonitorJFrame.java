/*
 * Builds and runs a window that periodically polls a storage array's controllers for statistics
 * and shows per-device rows in a sortable table. The constructor builds the controller specifiers
 * and default rows from the facade, then lays out the table, buttons and a start/stop/elapsed
 * status line. Start launches a MonitorThread that primes each specifier, then loops: it refreshes
 * every specifier, recomputes every row, posts a repaint and waits for the rest of the polling
 * interval. Stop, Escape, window closing and controller errors all go through stopMonitoring or
 * the WINDOW_CLOSING path. Settings can only be changed while monitoring is stopped.
 */
package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.JALReturnCode;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SamSourceProvider;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

import java.awt.BorderLayout;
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
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

public class PerformanceMonitorJFrame extends JFrame implements StorageArrayListener, SamSourceProvider
{

    /**
     * Preferred widths for the table columns, indexed by column position; the model must not
     * expose more than these eight columns.
     */
    private static final int[] COL_WIDTHS = { 170, 50, 60, 60, 60, 60, 60, 60 };
    private static final int DEFAULT_POLL_INTERVAL = 5;
    private static final int TIME_COUNTER_BASE_INTERVALS = 1;
    private static final int MS_PER_SECOND = 1000;
    /**
     * Shows elapsed monitoring time: reset and started on Start, stopped on Stop, and its text is
     * written out by Save.
     */
    private Counter m_TimeCounter;
    /**
     * Non-null only while a monitoring run is active; the window-closing listener uses this to
     * decide whether to warn before closing.
     */
    MonitorThread m_MonitorThread = null;
    /**
     * Static, so thread names keep counting up across every frame in the process (MonitorThread1,
     * MonitorThread2, and so on).
     */
    private static int m_MonitorThreadIndex = 1;
    /**
     * Rows shared by the table model and the monitor thread; the thread zeroes and recomputes them
     * in place.
     */
    private RowData m_CurrentSelection[] = null;
    /**
     * Polling interval in seconds; MonitorThread multiplies it by 1000 to get its wait time.
     */
    private int m_PollingInterval = 5;
    PerfMonTableModel m_DataTableModel;
    private ControllerSpecifier m_Specifiers[] = null;
    private PerfMonSettingsJDialog m_SettingsDialog = null;
    private PreferenceStoreProvider m_PreferenceStoreProvider;
    private StorageArrayFacade m_Facade = null;
    private HelpBroker m_MainHelpBroker;
    private ButtonListener m_ButtonListener;
    private SortEnabledJTable m_DataTable;
    private JScrollPane m_DataJScrollPane;
    private Box m_BottomBox;
    private JPanel m_ButtonJPanel;
    JButton m_StartButton;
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
     * Set true before each specifier is refreshed; after an error dialog is shown, the monitor
     * thread polls until this becomes false.
     */
    boolean m_BusyWaiting;

    public PerformanceMonitorJFrame(PreferenceStoreProvider perfMonPrefs, StorageArrayFacade facade, HelpBroker mainBroker)
    {
        super();
        m_BusyWaiting = true;
        Object substArgs[] = new Object[1];
        m_Facade = facade;
        m_PreferenceStoreProvider = perfMonPrefs;
        m_MainHelpBroker = mainBroker;
        // Short date style with medium time style, used for the start and stop time labels.
        m_DateFormat = DateFormat.getDateTimeInstance(3, 2);
        m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        EscapeListener escListener = new EscapeListener();
        PerfMonWindowListener perfMonWindowListener = new PerfMonWindowListener(this);
        m_ButtonListener = new ButtonListener();
        Icon perfMonIcon = SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR");
        if(perfMonIcon != null)
            setIconImage(((ImageIcon)perfMonIcon).getImage());
        // An empty user label falls back to the resource's unknown-array name, so the title never
        // shows a blank array name.
        substArgs[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        if(((String)substArgs[0]).length() < 1)
            substArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"), substArgs));
        // 27 is the Escape key and 2 means "when in focused window", so Escape anywhere in the
        // frame fires the EscapeListener.
        getRootPane().registerKeyboardAction(escListener, KeyStroke.getKeyStroke(27, 0, false), 2);
        setSize(675, 400);
        getContentPane().setLayout(new BorderLayout());
        // 0 is DO_NOTHING_ON_CLOSE, so a close request only reaches PerfMonWindowListener, which
        // can refuse to close while monitoring runs.
        setDefaultCloseOperation(0);
        addWindowListener(perfMonWindowListener);
        m_BottomBox = Box.createVerticalBox();
        m_BottomBox.add(Box.createVerticalStrut(10));
        m_ButtonJPanel = new JPanel();
        m_ButtonJPanel.setLayout(new GridBagLayout());
        if(m_MainHelpBroker != null)
            m_MainHelpBroker.enableHelpKey(getRootPane(), "perfmon_main", null);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.right = 10;
        m_StartButton = new JButton(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_StartButton, gbc);
        m_UpdateButton = new JButton(Resource.getString("UPDATE_BUTTON_TEXT"));
        m_UpdateButton.setMnemonic(Resource.getChar("UPDATE_BUTTON_MNEMONIC"));
        m_UpdateButton.addActionListener(m_ButtonListener);
        m_UpdateButton.setEnabled(false);
        m_ButtonJPanel.add(m_UpdateButton, gbc);
        m_SettingsButton = new JButton(Resource.getString("SETTINGS_BUTTON_TEXT"));
        m_SettingsButton.setMnemonic(Resource.getChar("SETTINGS_BUTTON_MNEMONIC"));
        m_SettingsButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_SettingsButton, gbc);
        m_SaveButton = new JButton(SamResource.getGlobalString("SAVE_AS"));
        m_SaveButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
        m_SaveButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_SaveButton, gbc);
        m_CloseButton = new JButton(SamResource.getGlobalString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_CloseButton, gbc);
        m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_HelpButton);
        if(m_MainHelpBroker != null)
            m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_main", null);
        CSH.setHelpIDString(m_HelpButton, "perfmon_main");
        m_BottomBox.add(m_ButtonJPanel);
        m_BottomBox.add(Box.createVerticalStrut(10));
        m_StatusJPanel = new JPanel();
        m_StatusJPanel.setLayout(new BoxLayout(m_StatusJPanel, 0));
        m_StartTimeLabel = new JLabel(Resource.getString("START_LABEL_TEXT"), 2);
        m_StartTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 5));
        m_StatusJPanel.add(m_StartTimeLabel);
        m_StartTime = new JLabel();
        m_StatusJPanel.add(m_StartTime);
        m_StatusJPanel.add(Box.createGlue());
        m_StopTimeLabel = new JLabel(Resource.getString("STOP_LABEL_TEXT"), 4);
        m_StopTimeLabel.setBorder(new EmptyBorder(0, 0, 0, 5));
        m_StatusJPanel.add(m_StopTimeLabel);
        m_StopTime = new JLabel();
        m_StatusJPanel.add(m_StopTime);
        m_StatusJPanel.add(Box.createGlue());
        m_TotalTimeLabel = new JLabel(Resource.getString("TIME_MONITORED_LABEL_TEXT"), 4);
        m_TotalTimeLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
        m_StatusJPanel.add(m_TotalTimeLabel);
        m_TimeCounter = new Counter(1);
        m_StatusJPanel.add(m_TimeCounter);
        m_StatusJPanel.add(Box.createHorizontalStrut(10));
        m_BottomBox.add(m_StatusJPanel);
        getContentPane().add(m_BottomBox, "South");
        getContentPane().add(Box.createHorizontalStrut(10), "East");
        getContentPane().add(Box.createHorizontalStrut(10), "West");
        getContentPane().add(Box.createVerticalStrut(10), "North");
        getContentPane().setBackground(m_StatusJPanel.getBackground());
        // Specifiers are built before the rows, because the default rows are derived from them.
        m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);
        displaySpecifierTraceData();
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
        m_DataTable.setAutoResizeMode(3);
        Enumeration columns = m_DataTable.getColumnModel().getColumns();
        int colCnt = 0;
        PerfTableHeaderRenderer perfTableHeaderRenderer = new PerfTableHeaderRenderer();
        PerfTableCellRenderer perfTableCellRenderer = new PerfTableCellRenderer();
        // colCnt follows the column enumeration, so each column takes the COL_WIDTHS entry at its
        // position; for example, column 0 prefers 170 pixels.
        for(; columns.hasMoreElements(); colCnt++)
        {
            TableColumn column = (TableColumn)columns.nextElement();
            column.setPreferredWidth(COL_WIDTHS[colCnt]);
            column.sizeWidthToFit();
            column.setHeaderRenderer(perfTableHeaderRenderer);
            column.setCellRenderer(perfTableCellRenderer);
        }

        m_DataJScrollPane = new JScrollPane(m_DataTable);
        m_DataJScrollPane.setBorder(new EtchedBorder(0));
        getContentPane().add(m_DataJScrollPane, "Center");
        // Registered only after the table exists; notify then only has to refresh the title.
        m_Facade.addStorageArrayListener(this);
    }

    /**
     * Only event type 0 is handled; it reloads the array label so the title follows a rename.
     * Other types are ignored.
     */
    public void notify(StorageArrayEvent event)
    {
        switch(event.getEventType())
        {
        case 0:
            // The title change is posted to the event-dispatch thread instead of being made on the
            // thread that delivered the event.
            SwingUtilities.invokeLater(new Runnable() {

                public void run()
                {
                    updateWindowTitle(m_Facade.getStorageArrayInfo());
                }
            });
            break;
        }
    }

    /**
     * Removes the Escape keyboard action and the table key listener, and drops the table
     * reference, before the normal frame disposal.
     */
    public void dispose()
    {
        JComponent comp = getRootPane();
        if(comp != null)
            comp.unregisterKeyboardAction(KeyStroke.getKeyStroke(27, 0, false));
        if(m_DataTable != null)
        {
            m_DataTable.removeKeyListener(m_ESCKeyListener);
            m_ESCKeyListener = null;
            m_DataTable = null;
        }
        super.dispose();
    }

    /**
     * Called from SettingsWindowListener when the dialog reports a change. It copies the interval,
     * rows and specifiers out of the dialog, pushes the new rows into the model, then disposes the
     * dialog.
     */
    private void monitorSettingsChanged()
    {
        m_PollingInterval = m_SettingsDialog.getPollingInterval();
        m_CurrentSelection = m_SettingsDialog.getRowData();
        // Replacing m_Specifiers is safe from the monitor thread's view only because the Settings
        // button is disabled while a run is active.
        m_Specifiers = m_SettingsDialog.getControllerSpecifiers();
        m_DataTableModel.setData(m_CurrentSelection);
        m_SettingsDialog.dispose();
        Trace.println(12, "Monitor settings changed:");
        Trace.println(12, (new StringBuffer()).append("New poll interval set to ").append(m_PollingInterval).toString());
        displayDeviceSelectionTraceData();
    }

    /**
     * A single button toggles: its text decides whether this press starts a new run or stops the
     * current one.
     */
    private void startButtonPressed()
    {
        Calendar cal = null;
        if(m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
        {
            Trace.println(12, "Start button pressed. Starting MonitorThread...");
            // Each run begins from zeroed row data, so values from an earlier run never mix into
            // the new one.
            for(int i = 0; i < m_CurrentSelection.length; i++)
                m_CurrentSelection[i].zeroData();

            m_DataTableModel.fireTableDataChanged();
            m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
            // While running, only Stop and Update stay usable; Settings, Save and Close are turned
            // off until stopMonitoring turns them back on.
            m_SettingsButton.setEnabled(false);
            m_SaveButton.setEnabled(false);
            m_CloseButton.setEnabled(false);
            m_UpdateButton.setEnabled(true);
            m_TimeCounter.reset();
            m_TimeCounter.start();
            cal = Calendar.getInstance();
            m_StartTime.setText(m_DateFormat.format(cal.getTime()));
            m_StopTime.setText("");
            // A new thread is created for every run, because the previous one ends once it sees
            // its stop request.
            m_MonitorThread = new MonitorThread(this);
            m_MonitorThread.setName((new StringBuffer()).append("MonitorThread").append(m_MonitorThreadIndex).toString());
            m_MonitorThreadIndex++;
            m_MonitorThread.start();
        } else
        {
            Trace.println(12, "Stop button pressed.");
            stopMonitoring();
        }
    }

    /**
     * Callable from the event thread and from the monitor thread. It only sets the thread's stop
     * flag, and the thread checks that flag at its next check point. The UI reset is posted with
     * invokeLater so it runs on the event-dispatch thread whichever thread calls this.
     */
    final void stopMonitoring()
    {
        if(m_MonitorThread != null)
        {
            m_MonitorThread.requestStop();
            // Clearing the reference marks monitoring as inactive for the window-closing check and
            // for the next Start.
            m_MonitorThread = null;
        }
        SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
                Calendar cal = Calendar.getInstance();
                m_StopTime.setText(m_DateFormat.format(cal.getTime()));
                m_TimeCounter.stop();
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
                m_SettingsButton.setEnabled(true);
                m_SaveButton.setEnabled(true);
                m_CloseButton.setEnabled(true);
                m_UpdateButton.setEnabled(false);
            }
        });
    }

    /**
     * Forces an early poll by interrupting the thread's timed wait, which ends the wait at once.
     */
    private synchronized void updateButtonPressed()
    {
        Trace.println(12, "Update button pressed ...");
        // The interrupt is sent only while the thread sits in its interval wait; a press that
        // arrives during a refresh is logged and dropped.
        if(m_MonitorThread.isWaiting())
        {
            Trace.println(12, "... updating the performance data");
            m_MonitorThread.interrupt();
        } else
        {
            Trace.println(12, "... ignoring the update request");
        }
    }

    /**
     * Shows a wait cursor while the dialog is built and shown. The dialog gets the current rows
     * and interval plus a freshly built specifier array, so it sees the array's present
     * controllers and volumes.
     */
    private void settingsButtonPressed()
    {
        setCursor(Cursor.getPredefinedCursor(3));
        m_SettingsDialog = new PerfMonSettingsJDialog(this, m_MainHelpBroker);
        // SettingsWindowListener applies the dialog's values when the dialog closes with a changed
        // state.
        m_SettingsDialog.addWindowListener(new SettingsWindowListener(this));
        displaySpecifierTraceData();
        m_SettingsDialog.addWindowListener(new PerformanceMonitorJFrameClosure3(this));
        m_SettingsDialog.showDialog(m_CurrentSelection, ControllerSpecifier.buildFullArray(m_Facade), m_PollingInterval);
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Writes the table model along with the start and stop times, elapsed time, polling interval
     * and array label. Save is enabled only when no run is active.
     */
    private void saveButtonPressed()
    {
        SavePerformanceData saveData = new SavePerformanceData(m_DataTableModel, this, m_PreferenceStoreProvider);
        repaint();
        saveData.writeDataToFile(m_StartTime.getText(), m_StopTime.getText(), m_TimeCounter.getText(), Integer.toString(m_PollingInterval), m_Facade.getStorageArrayInfo().getUserAssignedLabel());
    }

    private void helpButtonPressed()
    {
    }

    /**
     * Stops listening to the facade before hiding and disposing, so no title update is queued
     * against a disposed frame.
     */
    private void closeButtonPressed()
    {
        m_Facade.removeStorageArrayListener(this);
        setVisible(false);
        dispose();
    }

    /**
     * Logs each controller's slot and raw reference, then each of its volumes. Returns early when
     * level 12 is not traced, so no strings are built.
     */
    private void displaySpecifierTraceData()
    {
        if(!Trace.isTracing(12))
            return;
        Trace.println(12, "Specifier array built as follows:");
        for(int specCnt = 0; specCnt < m_Specifiers.length; specCnt++)
        {
            Trace.println(12, (new StringBuffer()).append("  Controller in slot ").append(m_Specifiers[specCnt].getControllerInfo().getPhysicalLocation().getSlot()).toString());
            Trace.println(12, (new StringBuffer()).append("    ").append(Trace.bytesToString(m_Specifiers[specCnt].getControllerInfo().getReference().getRawRef())).toString());
            for(int volCnt = 0; volCnt < m_Specifiers[specCnt].getVolumeInfoCount(); volCnt++)
            {
                Trace.println(12, (new StringBuffer()).append("  Volume ").append(m_Specifiers[specCnt].getVolumeInfoAtIndex(volCnt).getDisplayLabel()).toString());
                Trace.println(12, (new StringBuffer()).append("    ").append(Trace.bytesToString(m_Specifiers[specCnt].getVolumeInfoAtIndex(volCnt).getReference().getRawRef())).toString());
            }

        }

    }

    private void displayDeviceSelectionTraceData()
    {
        Trace.println(12, "Contents of RowData array: ");
        for(int dspCnt = 0; dspCnt < m_CurrentSelection.length; dspCnt++)
            Trace.println(12, (new StringBuffer()).append("  ").append(m_CurrentSelection[dspCnt].getDeviceName()).toString());

    }

    /**
     * Same label-or-unknown fallback as the constructor, applied to the info handed in by notify.
     */
    private void updateWindowTitle(StorageArrayInfo arrayInfo)
    {
        Object substArgs[] = new Object[1];
        substArgs[0] = arrayInfo.getUserAssignedLabel();
        if(((String)substArgs[0]).length() < 1)
            substArgs[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"), substArgs));
    }

    public String getStorageArrayName()
    {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /**
     * Closing path used by PerfMonWindowListener; it acts on the event's window, which is this
     * frame.
     */
    final void closeWindow(WindowEvent e)
    {
        Window window = e.getWindow();
        m_Facade.removeStorageArrayListener(this);
        window.setVisible(false);
        window.dispose();
    }

    /**
     * Table sort manager that keeps the array totals row out of the normal column comparison.
     */
    class PerfMonSortManager extends zaltevo.v0912api02.shared.SortEnabledJTable.SortManager
    {

        private SortEnabledJTable m_Table;

        public PerfMonSortManager(SortEnabledJTable table, SortEnabledTableModel model)
        {
            // Qualified superclass constructor call, needed because SortManager is an inner class
            // of SortEnabledJTable and so needs the table as its outer instance.
            table.super(model, 0, true);
            m_Table = table;
        }

        public void setPerfMonSortManager()
        {
            m_Table.setSortManager(this);
        }

        /**
         * Whenever obj2 is an ArrayTotalsRowData, obj1 is placed before it without comparing
         * columns. For example, a device row compared against the totals row always returns -1.
         */
        public int compare(Object obj1, Object obj2)
        {
            if(obj2 instanceof ArrayTotalsRowData)
                return -1;
            else
                return super.compare(obj1, obj2);
        }
    }

    /**
     * Attached to the table so Escape still closes the window when the table has focus and
     * consumes the key.
     */
    private static class ESCKeyListener extends KeyAdapter
    {

        public void keyReleased(KeyEvent e)
        {
            // 27 is the Escape key code and 201 is WINDOW_CLOSING, so this goes through the same
            // close check as the title-bar close.
            if(e.getKeyCode() == 27)
                parent.dispatchEvent(new WindowEvent(parent, 201));
        }

        private final PerformanceMonitorJFrame parent;

        private ESCKeyListener(PerformanceMonitorJFrame frame)
        {
            super();
            parent = frame;
        }

    }

    /**
     * Polling worker. Its synchronized run method holds the thread's own monitor, which lets it
     * use wait with a timeout as an interruptible sleep.
     */
    static class MonitorThread extends Thread
    {

        /**
         * Set by requestStop from another thread and checked at each loop top and before each
         * specifier; it is not volatile.
         */
        boolean m_shutdownRequested;
        /**
         * True only during the interval wait; updateButtonPressed reads it to decide whether an
         * interrupt is allowed.
         */
        boolean m_Waiting;
        final PerformanceMonitorJFrame parent;

        public MonitorThread(PerformanceMonitorJFrame monJFrame)
        {
            parent = monJFrame;
            m_shutdownRequested = false;
            m_Waiting = false;
        }

        public void requestStop()
        {
            m_shutdownRequested = true;
        }

        /**
         * The starting values are fetched once, then each loop pass refreshes, schedules a repaint
         * and waits. If priming fails, stopMonitoring has already set the flag, so the loop does
         * not run.
         */
        public synchronized void run()
        {
            Trace.println(12, "Starting the MonitorThread...");
            fetchInitialValues();
            for(; !m_shutdownRequested; Trace.println(12, "Done waiting for polling interval. Begin performance data processing for this interval."))
            {
                long startTime = System.currentTimeMillis();
                performTableUpdate();
                if(!m_shutdownRequested)
                    SwingUtilities.invokeLater(new PerformanceMonitorJFrameClosure5(this));
                // Wait time is the interval minus the time this pass took. For example, with a
                // 5-second interval and a refresh that took 1200 ms, it waits 5000 − 1200 = 3800
                // ms.
                long sleepMSecs = parent.m_PollingInterval * 1000 - (System.currentTimeMillis() - startTime);
                // A refresh that uses up the whole interval leaves zero or a negative wait. The
                // run then stops and reports that the interval is too short, unless a stop was
                // already requested.
                if(sleepMSecs > 0L)
                    try
                    {
                        m_Waiting = true;
                        // wait releases the thread monitor; an interrupt from Update ends it
                        // early, and the exception is caught so the next pass starts at once.
                        wait(sleepMSecs);
                    }
                    catch(InterruptedException exception) { }
                else
                if(!m_shutdownRequested)
                {
                    parent.stopMonitoring();
                    MessageBox mb = new MessageBox(parent, Resource.getString("PERFMON_ERROR_POLL_TOO_SHORT_TITLE"), Resource.getString("PERFMON_ERROR_POLL_TOO_SHORT_DESC"), 18, 4, 10);
                    mb.setVisible(true);
                }
                // Cleared on every path, so an Update press during the next refresh is ignored.
                m_Waiting = false;
            }

        }

        /**
         * Read unsynchronized from the event thread by updateButtonPressed.
         */
        public boolean isWaiting()
        {
            return m_Waiting;
        }

        /**
         * Asks each specifier, in order, to record its starting values. The first nonzero result
         * shows an error built from that specifier's last return code, stops monitoring and skips
         * the remaining specifiers.
         */
        private void fetchInitialValues()
        {
            MessageBox mb = null;
            JALReturnCode facadeRC = null;
            for(int specCnt = 0; specCnt < parent.m_Specifiers.length;)
            {
                if(m_shutdownRequested)
                    return;
                Trace.println(12, (new StringBuffer()).append("Initializing values for controller in slot ").append(parent.m_Specifiers[specCnt].getControllerInfo().getPhysicalLocation().getSlot()).toString());
                if(parent.m_Specifiers[specCnt].initializeStartingValues(parent.m_Facade) != 0)
                {
                    facadeRC = parent.m_Specifiers[specCnt].getLastExceptionsReturnCode();
                    mb = new MessageBox(parent, Resource.getString("ERROR_RETRIEVING_DATA_TITLE"), SamResource.getErrorString(facadeRC), 18, 4, 10);
                    mb.setVisible(true);
                    parent.repaint();
                    parent.stopMonitoring();
                    return;
                }
                specCnt++;
            }

        }

        /**
         * Refreshes every specifier in order, then recomputes every row. Refresh result 2 or 3
         * ends the run with a mismatch message; result 1 reports an error and waits for the user
         * before going on to the next specifier.
         */
        private void performTableUpdate()
        {
            Thread taskThread = null;
            Object messageArgs[] = {
                null, null
            };
            Object substArgs[] = new Object[1];
            boolean stillRefreshing = true;
            MessageBox mb = null;
            for(int specCnt = 0; specCnt < parent.m_Specifiers.length && stillRefreshing;)
            {
                // Re-armed before each specifier, so a dialog dismissed on an earlier specifier
                // cannot release a later wait early.
                parent.m_BusyWaiting = true;
                if(m_shutdownRequested)
                    return;
                Trace.println(12, (new StringBuffer()).append("Refreshing statistics for controller in slot ").append(parent.m_Specifiers[specCnt].getControllerInfo().getPhysicalLocation().getSlot()).toString());
                switch(parent.m_Specifiers[specCnt].refreshStatistics(parent.m_Facade))
                {
                // Results 0 and any value not listed below count as success, and the loop goes on
                // to the next specifier.
                case 0:
                default:
                    break;

                case 2:
                    mb = new MessageBox(parent, Resource.getString("ERROR_RETRIEVING_DATA_TITLE"), Resource.getString("MISMATCHED_BOOT_TIMES_TEXT"), 18, 4, 10);
                    mb.setVisible(true);
                    parent.repaint();
                    parent.stopMonitoring();
                    return;

                case 3:
                    mb = new MessageBox(parent, Resource.getString("ERROR_RETRIEVING_DATA_TITLE"), Resource.getString("MISMATCHED_OWNERSHIPS_TEXT"), 18, 4, 10);
                    // The counter is stopped right away, before the blocking message box, so the
                    // elapsed time does not include the time the dialog is open.
                    parent.m_TimeCounter.stop();
                    mb.setVisible(true);
                    parent.stopMonitoring();
                    SwingUtilities.invokeLater(new PerformanceMonitorJFrameClosure7(this));
                    return;

                case 1:
                    stillRefreshing = true;
                    JALReturnCode facadeRC = parent.m_Specifiers[specCnt].getLastExceptionsReturnCode();
                    // Message argument {0} is the numeric return code and {1} is the array label,
                    // which falls back to the unknown name when empty.
                    messageArgs[0] = Integer.toString(facadeRC.getValue());
                    messageArgs[1] = parent.m_Facade.getStorageArrayInfo().getUserAssignedLabel();
                    if(((String)messageArgs[1]).length() < 1)
                        messageArgs[1] = Resource.getString("UNKNOWN_ARRAY_NAME");
                    String errMsg = null;
                    // Codes 1007 and 1008 get their own per-controller unreachable messages; any
                    // other code is formatted from its error string into a message asking whether
                    // to continue.
                    switch(facadeRC.getValue())
                    {
                    case 1007: 
                        errMsg = MessageFormat.format(Resource.getString("PERFMON_ERROR_CTLRA_UNREACHABLE"), messageArgs);
                        break;

                    case 1008: 
                        errMsg = MessageFormat.format(Resource.getString("PERFMON_ERROR_CTLRB_UNREACHABLE"), messageArgs);
                        break;

                    default:
                        substArgs[0] = SamResource.getErrorString(facadeRC);
                        errMsg = MessageFormat.format(Resource.getString("ERROR_WISH_TO_CONTINUE"), substArgs);
                        break;
                    }
                    mb = new MessageBox(parent, Resource.getString("ERROR_RETRIEVING_DATA_TITLE"), errMsg, 3, 8, 10);
                    mb.setVisible(true);
                    mb.addWindowListener(new PerformanceMonitorJFrameClosure6(this));
                    // Poll until the error dialog's listener clears the busy flag
                    do
                        try
                        {
                            taskThread = Thread.currentThread();
                            Thread.sleep(500L);
                        }
                        catch(Exception exception) { }
                    while(parent.m_BusyWaiting);
                    // After the user responds, this specifier's failed refresh is left as is and
                    // the loop moves on to the next one.
                    stillRefreshing = true;
                    break;
                }
                specCnt++;
            }

            // Rows are recomputed only after all specifiers have refreshed, so each row works from
            // one complete set of statistics.
            if(parent.m_CurrentSelection != null)
            {
                for(int devCnt = 0; devCnt < parent.m_CurrentSelection.length; devCnt++)
                {
                    Trace.println(12, (new StringBuffer()).append("Computing data for device ").append(parent.m_CurrentSelection[devCnt].getDeviceName()).toString());
                    parent.m_CurrentSelection[devCnt].computeData();
                    // Yields between rows so other threads, such as the event thread, get a chance
                    // to run during long recomputations.
                    Thread.yield();
                }

            }
        }

    }

    /**
     * Routes every button's action to its handler by comparing the event source with each button
     * field.
     */
    class ButtonListener
        implements ActionListener
    {

        public void actionPerformed(ActionEvent ae)
        {
            Object src = ae.getSource();
            if(src.equals(m_StartButton))
                startButtonPressed();
            else
            if(src.equals(m_UpdateButton))
                updateButtonPressed();
            else
            if(src.equals(m_SettingsButton))
                settingsButtonPressed();
            else
            if(src.equals(m_SaveButton))
                saveButtonPressed();
            else
            if(src.equals(m_HelpButton))
                helpButtonPressed();
            else
            if(src.equals(m_CloseButton))
                closeButtonPressed();
        }
    }

    /**
     * Applies the settings dialog's values when it closes, but only when its changed state equals
     * 1; any other response keeps the current settings.
     */
    static class SettingsWindowListener extends WindowAdapter
    {

        public void windowClosing(WindowEvent e)
        {
            if(parent.m_SettingsDialog != null)
            {
                m_Response = parent.m_SettingsDialog.getSettingsChangedState();
                if(m_Response == 1)
                    parent.monitorSettingsChanged();
            }
        }

        private int m_Response;
        private final PerformanceMonitorJFrame parent;


        SettingsWindowListener(PerformanceMonitorJFrame perfMonJFrame)
        {
            super();
            parent = perfMonJFrame;
        }
    }

    /**
     * Fires on Escape through the root pane's keyboard action and turns it into a WINDOW_CLOSING
     * event on the frame.
     */
    class EscapeListener
        implements ActionListener
    {

        public void actionPerformed(ActionEvent actionevent)
        {
            dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this, 201));
        }

        EscapeListener()
        {
        }
    }

    /**
     * Handles every close request (title bar, Escape, table key). If a run is active it shows a
     * warning and leaves the final decision to a listener on that box; otherwise it closes at
     * once.
     */
    static class PerfMonWindowListener extends WindowAdapter
    {

        public void windowClosing(WindowEvent e)
        {
            WindowEvent savedEvent = e;
            if(parent.m_MonitorThread != null)
            {
                MessageBox mb = new MessageBox(parent, Resource.getString("TITLE_PERFMON_ACTIVE"), Resource.getString("MESSAGE_PERFMON_ACTIVE"), 3, 8, 10);
                mb.setVisible(true);
                // The original event is kept so the box's listener can still close this window
                // through it.
                mb.addWindowListener(new PerformanceMonitorJFrameClosure4(this, savedEvent));
            } else
            {
                parent.closeWindow(e);
            }
        }

        final PerformanceMonitorJFrame parent;


        PerfMonWindowListener(PerformanceMonitorJFrame perfMonJFrame)
        {
            super();
            parent = perfMonJFrame;
        }
    }

}
