package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.JALReturnCode;
import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.SamSourceProvider;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;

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
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

public class PerformanceMonitorJFrame
    extends JFrame
    implements StorageArrayListener, SamSourceProvider
{

/*****************************************************************************
*  private static final int[] COL_WIDTHS - an array of default widths in
*  the unit of pixels for the various table columns.
*****************************************************************************/
    private static final int[] COL_WIDTHS = { 170, 50, 60, 60, 60, 60, 60, 60 };

/*****************************************************************************
*  private static final int DEFAULT_POLL_INTERVAL=5 - the default value (in
*  seconds) for the polling interval. This value is used whenever a
*  PerformanceMonitorJFrame object is first constructed.
*****************************************************************************/
    private static final int DEFAULT_POLL_INTERVAL = 5;

/*****************************************************************************
*  private static final int TIME_COUNTER_BASE_INTERVALS=1 - the base interval
*  count passed to the elapsed-time counter.
*****************************************************************************/
    private static final int TIME_COUNTER_BASE_INTERVALS = 1;

/*****************************************************************************
*  private static final int MS_PER_SECOND=1000 - milliseconds per second.
*****************************************************************************/
    private static final int MS_PER_SECOND = 1000;

/*****************************************************************************
*  private Counter m_TimeCounter - a timer automatically started and
*  stopped by the performance monitor, and automatically reset whenever the
*  performance monitor is started. Displays the total time elapsed.
*****************************************************************************/
    private Counter m_TimeCounter;

/*****************************************************************************
*  MonitorThread m_MonitorThread - the thread that gathers the actual
*  performance monitoring data and posts updates to the performance monitor
*  table. If null then no performance data is currently being updated.
*****************************************************************************/
    MonitorThread m_MonitorThread = null;

/*****************************************************************************
*  private static int m_MonitorThreadIndex=1 - one greater than the number of
*  different PerformanceMonitor threads that have been started. Used to create
*  a unique name for each MonitorThread as it created.
*****************************************************************************/
    private static int m_MonitorThreadIndex = 1;

/*****************************************************************************
*  private RowData[] m_CurrentSelection - the data from the last settings
*  dialog box instance, or the default row data built at construction.
*****************************************************************************/
    private RowData[] m_CurrentSelection = null;

/*****************************************************************************
*  private int m_PollingInterval - the amount of time to let elapse between
*  performance data updates. Specified in seconds.
*****************************************************************************/
    private int m_PollingInterval = DEFAULT_POLL_INTERVAL;

/*****************************************************************************
*  PerfMonTableModel m_DataTableModel - the model for the table-like display
*  of controller statistic information. Package access for inner classes.
*****************************************************************************/
    PerfMonTableModel m_DataTableModel;

/*****************************************************************************
*  private ControllerSpecifier[] m_Specifiers - the current array of controller
*  specifier objects.
*****************************************************************************/
    private ControllerSpecifier[] m_Specifiers = null;

/*****************************************************************************
*  private PerfMonSettingsJDialog m_SettingsDialog - the settings dialog for
*  the performance monitor. Null until the dialog is first opened.
*****************************************************************************/
    private PerfMonSettingsJDialog m_SettingsDialog = null;

/*****************************************************************************
*  private PreferenceStoreProvider m_PreferenceStoreProvider - a source for
*  a preference store object.
*****************************************************************************/
    private PreferenceStoreProvider m_PreferenceStoreProvider;

/*****************************************************************************
*  private StorageArrayFacade m_Facade - the facade supporting this
*  performance monitor window.
*****************************************************************************/
    private StorageArrayFacade m_Facade = null;

/*****************************************************************************
*  private HelpBroker m_MainHelpBroker - The help broker for this performance
*  monitor window.
*****************************************************************************/
    private HelpBroker m_MainHelpBroker;

/*****************************************************************************
*  private ButtonListener m_ButtonListener - The single ActionListener object
*  used by all buttons for this dialog.
*****************************************************************************/
    private ButtonListener m_ButtonListener;

/*****************************************************************************
*  private SortEnabledJTable m_DataTable - the table component that lists all
*  of the pertinent information about the selected volumes & physically present
*  array storage controllers.
*****************************************************************************/
    private SortEnabledJTable m_DataTable;

/*****************************************************************************
*  private JScrollPane m_DataJScrollPane - A scroll pane to hold the table
*  portion of this window (i.e., m_DataTable).
*****************************************************************************/
    private JScrollPane m_DataJScrollPane;

/*****************************************************************************
*  private Box m_BottomBox - container for all components in the lowest region
*  of this window.
*****************************************************************************/
    private Box m_BottomBox;

/*****************************************************************************
*  private JPanel m_ButtonJPanel - container for all buttons at the bottom of
*  this window. 
*****************************************************************************/
    private JPanel m_ButtonJPanel;

/*****************************************************************************
*  JButton m_StartButton - the start button used to request start of
*  performance monitoring. Package access for inner classes.
*****************************************************************************/
    JButton m_StartButton;

/*****************************************************************************
*  private JButton m_UpdateButton - the update button for performance
*  monitoring. Requests an immediate monitoring update out of turn.
*****************************************************************************/
    private JButton m_UpdateButton;

/*****************************************************************************
*  private JButton m_SettingsButton - the settings button used to request
*  changes in the monitoring settings.
*****************************************************************************/
    private JButton m_SettingsButton;

/*****************************************************************************
*  private JButton m_SaveButton - the save button used to save the current
*  performance monitoring data (if any).
*****************************************************************************/
    private JButton m_SaveButton;

/*****************************************************************************
*  private JButton m_HelpButton - the help button opens the online help for
*  this performance monitor window.
*****************************************************************************/
    private JButton m_HelpButton;

/*****************************************************************************
*  private JButton m_CloseButton - the close button used to cause the
*  performance monitor window to close.
*****************************************************************************/
    private JButton m_CloseButton;

/*****************************************************************************
*  private JPanel m_StatusJPanel - status (time) display fields presented for
*  performance monitoring. Contains start time, end time and elapsed time
*  fields.
*****************************************************************************/
    private JPanel m_StatusJPanel;

/*****************************************************************************
*  private JLabel m_StartTimeLabel - the label for the start time field.
*****************************************************************************/
    private JLabel m_StartTimeLabel;

/*****************************************************************************
*  private JLabel m_StartTime - the status label indicating the time at which
*  performance monitoring began. Is updated to indicate the current time when
*  the start button is pressed (i.e., start time).
*****************************************************************************/
    private JLabel m_StartTime;

/*****************************************************************************
*  private JLabel m_StopTimeLabel - the label for the stop time field.
*****************************************************************************/
    private JLabel m_StopTimeLabel;

/*****************************************************************************
*  private JLabel m_StopTime - the status label indicating the time at which
*  performance monitoring stopped. Is updated to indicate the current time
*  when monitoring is stopped (i.e., stop time) and becomes empty when
*  the performance monitor is started.
*****************************************************************************/
    private JLabel m_StopTime;

/*****************************************************************************
*  private JLabel m_TotalTimeLabel - the label indicating which timer value
*  field indicates the elapsed sampling time. Always visible because the
*  elapsed timer value is always visible. 
*****************************************************************************/
    private JLabel m_TotalTimeLabel;

/*****************************************************************************
*  private DateFormat m_DateFormat - the date formatter for start and stop
*  monitoring times.
*****************************************************************************/
    private DateFormat m_DateFormat;

/*****************************************************************************
*  private ESCKeyListener m_ESCKeyListener - the key listener associated with
*  the table.
*****************************************************************************/
    private ESCKeyListener m_ESCKeyListener;

/*****************************************************************************
*  boolean m_BusyWaiting - TRUE while the monitor thread waits for the user
*  to acknowledge an error window. Package access for use by the inner class
*  triggered after user acknowledgement of the error window.
*****************************************************************************/
    boolean m_BusyWaiting = true;


/*****************************************************************************
*  PerformanceMonitorJFrame( PreferenceStoreProvider aStoreProvider, 
*                            StorageArrayFacade aFacade,
*                            HelpBroker aHelpBroker) - constructor for a
*  PerformanceMonitorJFrame object. Builds the window, sets up its initial
*  state, and enables its standard components. Registers this performance
*  monitor object with the passed facade, to be notified of any changes for
*  this facade.
*****************************************************************************/
    public PerformanceMonitorJFrame( PreferenceStoreProvider aStoreProvider,
                                     StorageArrayFacade aFacade,
                                     HelpBroker aHelpBroker)
    {
        m_Facade = aFacade;
        m_PreferenceStoreProvider = aStoreProvider;
        m_MainHelpBroker = aHelpBroker;

    /* Date formats are dependent on the machine's local time settings (we
     * want to display the times on the user's watch, so to speak).
     */
        m_DateFormat = DateFormat.getDateTimeInstance
                           (DateFormat.SHORT, DateFormat.MEDIUM);
        m_DateFormat.setTimeZone( Calendar.getInstance().getTimeZone());


    // Work out the listeners for this display.

        PerfMonWindowListener perfMonListener = new PerfMonWindowListener(this);
        m_ButtonListener = new ButtonListener();
        Object[] args = new Object[1];

    // Finally -- build this frame!

        Icon perfMonIcon = SamResource.getGlobalIcon
                                ("ICON_PERFORMANCE_MONITOR");
        if (perfMonIcon != null)
            setIconImage(((ImageIcon) perfMonIcon).getImage());

        args[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        if (((String)args[0]).length() < 1)
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

        setTitle(MessageFormat.format(Resource.getString(
                 "PERFMON_WINDOW_TITLE"), args));

        getRootPane().registerKeyboardAction
                      (new EscapeListener(),
                       KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false),
                       JComponent.WHEN_IN_FOCUSED_WINDOW);
        setSize( 675, 400);

        getContentPane().setLayout(new BorderLayout());
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE);
        addWindowListener(perfMonListener);

    /* Start building the button panel at the bottom of this frame. It will
     * contain a row of buttons across the lower edge.
     */
        m_BottomBox = Box.createVerticalBox();
        m_BottomBox.add(Box.createVerticalStrut(10));
    
        m_ButtonJPanel = new JPanel();
        m_ButtonJPanel.setLayout( new GridBagLayout());

    // Enable the help key for the root pane before the buttons are added.

        if (m_MainHelpBroker != null)
            m_MainHelpBroker.enableHelpKey(getRootPane(), "perfmon_main", null);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.right = 10;      // Leave some padding between buttons.
    
        m_StartButton = new JButton(Resource.getString(
                            "START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar(
                            "START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_StartButton, gbc);

        m_UpdateButton = new JButton(Resource.getString(
                             "UPDATE_BUTTON_TEXT"));
        m_UpdateButton.setMnemonic(Resource.getChar(
                             "UPDATE_BUTTON_MNEMONIC"));
        m_UpdateButton.addActionListener(m_ButtonListener);
        m_UpdateButton.setEnabled(false);
        m_ButtonJPanel.add(m_UpdateButton, gbc);

        m_SettingsButton = new JButton(Resource.getString(
                               "SETTINGS_BUTTON_TEXT"));
        m_SettingsButton.setMnemonic(Resource.getChar(
                               "SETTINGS_BUTTON_MNEMONIC"));
        m_SettingsButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_SettingsButton, gbc);

        m_SaveButton = new JButton(SamResource.getGlobalString(
                           "SAVE_AS"));
        m_SaveButton.setMnemonic(SamResource.getGlobalChar(
                           "SAVE_AS_MNEMONIC"));
        m_SaveButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_SaveButton, gbc);

        m_CloseButton = new JButton(SamResource.getGlobalString(
                            "CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar(
                            "CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_CloseButton, gbc);

        m_HelpButton = new JButton(SamResource.getGlobalString(
                           "HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar(
                           "HELP_MNEMONIC"));
        m_HelpButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_HelpButton);

        if (m_MainHelpBroker != null)
            m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_main",
                                                null);
        CSH.setHelpIDString( m_HelpButton, "perfmon_main");

        m_BottomBox.add(m_ButtonJPanel);
        m_BottomBox.add(Box.createVerticalStrut(10));

    /* Now it's time to build the "status" panel at the bottom of this window.
     * It contains labels and timestamps for the start and stop monitoring
     * times, as well as a display for how much total monitoring time has
     * elapsed.
     */
        m_StatusJPanel = new JPanel();
        m_StatusJPanel.setLayout(new BoxLayout(m_StatusJPanel,BoxLayout.X_AXIS));
        m_StartTimeLabel = new JLabel(Resource.getString(
                               "START_LABEL_TEXT"),
                               SwingConstants.LEFT);
        m_StartTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 5));
        m_StatusJPanel.add(m_StartTimeLabel);
        m_StartTime = new JLabel();
        m_StatusJPanel.add(m_StartTime);
        m_StatusJPanel.add(Box.createGlue());
        m_StopTimeLabel = new JLabel(Resource.getString(
                              "STOP_LABEL_TEXT"),
                              SwingConstants.RIGHT);
        m_StopTimeLabel.setBorder(new EmptyBorder(0, 0, 0, 5));
        m_StatusJPanel.add(m_StopTimeLabel);
        m_StopTime = new JLabel();
        m_StatusJPanel.add(m_StopTime);
        m_StatusJPanel.add(Box.createGlue());
        m_TotalTimeLabel = new JLabel(Resource.getString(
                               "TIME_MONITORED_LABEL_TEXT"),
                               SwingConstants.RIGHT);
        m_TotalTimeLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
        m_StatusJPanel.add(m_TotalTimeLabel);
        m_TimeCounter = new Counter( TIME_COUNTER_BASE_INTERVALS);
        m_StatusJPanel.add(m_TimeCounter);
        m_StatusJPanel.add(Box.createHorizontalStrut(10));

        m_BottomBox.add(m_StatusJPanel);
        getContentPane().add( m_BottomBox, BorderLayout.SOUTH);

        getContentPane().add( Box.createHorizontalStrut( 10), BorderLayout.EAST);
        getContentPane().add( Box.createHorizontalStrut( 10), BorderLayout.WEST);
        getContentPane().add( Box.createVerticalStrut( 10), BorderLayout.NORTH);

    // Copy the color for the filler bars in the border lines.

        getContentPane().setBackground(m_StatusJPanel.getBackground());

    /* Create a specifier for each array controller. We'll use that specifer
     * to retrieve statistics for this performance monitor session. We'll then
     * use the new row data array to update the table, displaying the initial
     * zero values.
     */
        m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);
        displaySpecifierTraceData();

        m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);
        displayDeviceSelectionTraceData();

    // Install the required key listener for the embedded table controls here.

        m_ESCKeyListener = new ESCKeyListener(this);

    // Finally -- build the table model, and populate the table.

        m_DataTableModel = new PerfMonTableModel(m_CurrentSelection);
        m_DataTable = new SortEnabledJTable( m_DataTableModel);

        PerfMonSortManager aSortManager
            = new PerfMonSortManager(m_DataTable, m_DataTableModel);
        aSortManager.setPerfMonSortManager();

        m_DataTable.setRowSelectionAllowed(false);
        m_DataTable.setShowGrid(false);
        m_DataTable.addKeyListener(m_ESCKeyListener);

    // Resizing only the last column keeps the table's right-hand edge fixed.

        m_DataTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN);
    
    // Set up the column widths and renderers explicitly.

        int colIndex = 0;
        Enumeration columnList = m_DataTable.getColumnModel().getColumns();
        PerfTableHeaderRenderer headerRenderer = new PerfTableHeaderRenderer();
        PerfTableCellRenderer cellRenderer = new PerfTableCellRenderer();
        while( columnList.hasMoreElements()) {
            TableColumn aColumn = (TableColumn)(columnList.nextElement());
            aColumn.setPreferredWidth(COL_WIDTHS[colIndex]);
            aColumn.sizeWidthToFit();
            aColumn.setHeaderRenderer(headerRenderer);
            aColumn.setCellRenderer(cellRenderer);
            colIndex++;
        }

        m_DataJScrollPane = new JScrollPane(m_DataTable);
        m_DataJScrollPane.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        getContentPane().add( m_DataJScrollPane, BorderLayout.CENTER);

    // Register ourselves as a listener for storage array facade events.

        m_Facade.addStorageArrayListener(this);
}

/*****************************************************************************
*  public void notify( final StorageArrayEvent anEvent) - notification method 
*  for the StorageArrayListener interface. This is the standard mechanism by
*  which a StorageArrayFacade informs a potentially interested external
*  entity (ie, a GUI element) that something has changed in the model
*  managed by that facade.
*
*  Such notifications may happen in a thread other than the event
*  dispatching thread (EDT). Therefore, to make certain that any GUI changes
*  being triggered by this event occur in the proper thread, we use
*  SwingUtilities.invokeLater() to run the necessary code.
*****************************************************************************/
    public void notify( final StorageArrayEvent anEvent)
    {
        if ((0 == anEvent.getEventType()))
        {
            SwingUtilities.invokeLater(new Runnable() {
                   public void run() {
                     updateWindowTitle(m_Facade.getStorageArrayInfo());
                   }
            });
        }
    }

/*****************************************************************************
*  public void dispose() - final cleanup and destruction method for the
*  PerformanceMonitorJFrame. Performs any final cleanup necessary and then
*  invokes the superclass' dispose method. Overrides the base class method
*  to unregister the escape keyboard action and the table's key listener.
*****************************************************************************/
    public void dispose()
    {
        JComponent rootPane = getRootPane();

        if (rootPane != null)
        {
            rootPane.unregisterKeyboardAction(KeyStroke.getKeyStroke(
                                                  KeyEvent.VK_ESCAPE, 0,
                                                  false));
        }

        if (m_DataTable != null)
        {
            m_DataTable.removeKeyListener(m_ESCKeyListener);

            // Release references to these objects.

            m_ESCKeyListener = null;
            m_DataTable = null;
        }

        super.dispose();
    }

/*****************************************************************************
*  private void monitorSettingsChanged() - update this performance monitor
*  window with the changes requested in the monitor settings dialog box.
****************************************************************************/
    private void monitorSettingsChanged()
    {
        m_PollingInterval = m_SettingsDialog.getPollingInterval();
        m_CurrentSelection = m_SettingsDialog.getRowData();
        m_Specifiers = m_SettingsDialog.getControllerSpecifiers();
        m_DataTableModel.setData(m_CurrentSelection);
        m_SettingsDialog.dispose();

        Trace.println( 12, "Monitor settings changed:");
        Trace.println( 12, "New poll interval set to " + m_PollingInterval);
        displayDeviceSelectionTraceData();
    } 

/*****************************************************************************
*  private void startButtonPressed() - display the appropriate next stage in
*  the data gathering process. If no monitoring is active, this method starts
*  up the performance monitoring thread with the specified poll time and table
*  data. If monitoring is active, turn off monitoring by stopping the 
*  performance data thread and reset the window to its non-monitoring
*  state.
****************************************************************************/
    private void startButtonPressed()
    { 
        Calendar tmpTime;

        if (m_StartButton.getText().equals(Resource.getString(
                "START_BUTTON_TEXT")))
        {
            Trace.println( 12, "Start button pressed. Starting MonitorThread...");

            // Reset the data for every selected row.

            for(int i = 0; i < m_CurrentSelection.length; i++)
                m_CurrentSelection[i].zeroData();
            m_DataTableModel.fireTableDataChanged();

            m_StartButton.setText( Resource.getString( 
                                 "STOP_BUTTON_TEXT"));
            m_SettingsButton.setEnabled( false);
            m_SaveButton.setEnabled( false);
            m_CloseButton.setEnabled( false);
            m_UpdateButton.setEnabled( true);

            m_TimeCounter.reset();
            m_TimeCounter.start();

            tmpTime = Calendar.getInstance();
            m_StartTime.setText(m_DateFormat.format( tmpTime.getTime()));
            m_StopTime.setText("");

            m_MonitorThread = new MonitorThread(this);
            m_MonitorThread.setName( "MonitorThread" + m_MonitorThreadIndex);
            m_MonitorThreadIndex++;
            m_MonitorThread.start();
        }
        else
        {
            Trace.println( 12, "Stop button pressed.");
            stopMonitoring();
        }
    } 

/*****************************************************************************
*  final void stopMonitoring() - requests the monitoring thread to stop and
*  resets the window to its non-monitoring state.
****************************************************************************/
    final void stopMonitoring()
    { 
        if( m_MonitorThread != null) {
          m_MonitorThread.requestStop();
          m_MonitorThread = null;
        }

        SwingUtilities.invokeLater(new Runnable() {
           public void run() {
               Calendar tmpTime;
               tmpTime = Calendar.getInstance();
               m_StopTime.setText(m_DateFormat.format(tmpTime.getTime()));
               m_TimeCounter.stop();

               m_StartButton.setText( Resource.getString( 
                                 "START_BUTTON_TEXT"));
               m_SettingsButton.setEnabled( true);
               m_SaveButton.setEnabled( true);
               m_CloseButton.setEnabled( true);
               m_UpdateButton.setEnabled( false);
           }
       });
    } 

/*****************************************************************************
*  private synchronized void updateButtonPressed() - wakes up the
*  MonitorThread so that it can update performance information immediately,
*  if it is currently waiting.
****************************************************************************/
    private synchronized void updateButtonPressed()
    { 
        
        Trace.println( 12, "Update button pressed ...");

        if( m_MonitorThread.isWaiting()) {
           Trace.println( 12, "... updating the performance data");
           m_MonitorThread.interrupt();
        }
        else {
           Trace.println( 12, "... ignoring the update request");
        }
    } 

/*****************************************************************************
*  private void settingsButtonPressed() - set up and display a settings
*  dialog that contains the only parameters available to be changed for this
*  performance monitor.
****************************************************************************/
    private void settingsButtonPressed()
    { 
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_SettingsDialog = new PerfMonSettingsJDialog(this, m_MainHelpBroker);
        m_SettingsDialog.addWindowListener( new SettingsWindowListener(this));
        displaySpecifierTraceData();
        m_SettingsDialog.addWindowListener(new PerformanceMonitorJFrameClosure3(this));
        m_SettingsDialog.showDialog(m_CurrentSelection,
                         ControllerSpecifier.buildFullArray(m_Facade), 
                         m_PollingInterval);
        setCursor(Cursor.getDefaultCursor());
    } 

/*****************************************************************************
*  private void saveButtonPressed() - the save button was pressed, so it is
*  time to use the SavePerformanceData class to create and launch the "save
*  performance data" dialog. This dialog allows the user to store the currently
*  displayed performance data into a file.
****************************************************************************/
    private void saveButtonPressed()
    { 
        SavePerformanceData aSave = new SavePerformanceData(m_DataTableModel,
                                                            this,
                                                            m_PreferenceStoreProvider);
        repaint();
        aSave.writeDataToFile(m_StartTime.getText(), m_StopTime.getText(), 
                              m_TimeCounter.getText(),
                              Integer.toString(m_PollingInterval),
                              m_Facade.getStorageArrayInfo().
                                               getUserAssignedLabel());
    } 

/*****************************************************************************
*  private void helpButtonPressed() - help is shown by the help broker
*  attached to the help button, so nothing is done here.
****************************************************************************/
    private void helpButtonPressed()
    { 
    } 

/*****************************************************************************
*  private void closeButtonPressed() - shut down this performance monitor
*  window. Turns off visibility and disposes the window.
***************************************************************************/
    private void closeButtonPressed()
    { 
        m_Facade.removeStorageArrayListener(this);
        setVisible(false);
        dispose();
    } 

/*****************************************************************************
*  private void displaySpecifierTraceData() - subroutine to print out input
*  data for tracing diagnostics. Prints out all info in the specifier array
*  to make sure we've picked up the correct data. Note that the entire
*  routine is skipped over if the trace flag we need isn't set.
****************************************************************************/
    private void displaySpecifierTraceData()
    {
        int i, ii;

        if( ! Trace.isTracing(12))
            return;

        Trace.println( 12, "Specifier array built as follows:");

        for (i = 0; i < m_Specifiers.length; i++)
        {
             Trace.println(12, "  Controller in slot " +
                          m_Specifiers[i].getControllerInfo().
                                          getPhysicalLocation().getSlot());
             Trace.println(12, "    " +
                          Trace.bytesToString( m_Specifiers[i].
                                               getControllerInfo().
                                               getReference().getRawRef()));

             for( ii = 0; ii < m_Specifiers[i].getVolumeInfoCount(); ii++)
             {
                  Trace.println(12, "  Volume " +
                               m_Specifiers[i].getVolumeInfoAtIndex(ii).
                                               getDisplayLabel());
                  Trace.println(12, "    " +
                               Trace.bytesToString( m_Specifiers[i].
                                                    getVolumeInfoAtIndex(ii).
                                                    getReference().getRawRef()));
             }
        }
    } 

/*****************************************************************************
*  private void displayDeviceSelectionTraceData() - subroutine to print out 
*  input data for tracing diagnostics. Prints out the device name of every
*  entry in the current row data array.
****************************************************************************/
    private void displayDeviceSelectionTraceData()
    {
        int i; 

        Trace.println( 12, "Contents of RowData array: ");

        for (i = 0; i < m_CurrentSelection.length; i++)
        {
             Trace.println(12, "  " + m_CurrentSelection[i].getDeviceName());
        }
    } 

/*****************************************************************************
*  private void updateWindowTitle(StorageArrayInfo arrayInfo) - updates the 
*  array name displayed in the window title, e.g. after the array has been
*  relabeled.
****************************************************************************/
    private void updateWindowTitle(StorageArrayInfo arrayInfo)
    {
        Object[] args = new Object[1];

        args[0] = arrayInfo.getUserAssignedLabel();
        if (((String)args[0]).length() < 1)
            args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

        setTitle(MessageFormat.format(Resource.getString(
                 "PERFMON_WINDOW_TITLE"), args));
    }

/*****************************************************************************
*  public String getStorageArrayName() - returns the currently active name
*  of the storage array.
****************************************************************************/

    public String getStorageArrayName()
    {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

/*****************************************************************************
*  final void closeWindow(WindowEvent anEvent) - unregister from the facade
*  and close the window of the passed event.
****************************************************************************/
    final void closeWindow(WindowEvent anEvent)
    {
        Window aWindow = anEvent.getWindow();
        m_Facade.removeStorageArrayListener(this);
        aWindow.setVisible(false);
        aWindow.dispose();
    } 

/////////////////////////////////////////////////////////////////////////////
//                              INNER CLASSES                              //
/////////////////////////////////////////////////////////////////////////////

    /*************************************************************************
	* PerfMonSortManager is a subclass of SortManager.
	* This is just like SortManager except that it always 
	* puts the TOTALS row at the bottom of a reverse sort.
	*************************************************************************/
    class PerfMonSortManager extends SortEnabledJTable.SortManager
		{
		private SortEnabledJTable m_Table;
		
		public PerfMonSortManager(SortEnabledJTable aTable,
									SortEnabledTableModel aModel)
			{
			aTable.super(aModel, 0, true);
			m_Table = aTable;
			}
		
		public void setPerfMonSortManager()
			{
			m_Table.setSortManager(this);
			}
			
		public int compare( Object src, Object dest)
			{
			if( dest instanceof ArrayTotalsRowData)
				return -1;
			return super.compare( src, dest);
			}
		}
        
/*****************************************************************************
*  private class ESCKeyListener - an inner class that implements a KeyAdapter.
*  Listens for escape key releases on the table and causes this performance
*  monitor window to close if one is received.
*****************************************************************************/

    private static class ESCKeyListener extends KeyAdapter
    {
        // --------------------------------------------------------------------
        //    private Data Members
        // --------------------------------------------------------------------

        private final PerformanceMonitorJFrame owner;
            // The owning frame, loaded once at construction.
            

        // --------------------------------------------------------------------
        //    Constructor Overloads
        // --------------------------------------------------------------------
        
        private ESCKeyListener(PerformanceMonitorJFrame newOwner)
        {
            owner = newOwner;
        }

        // --------------------------------------------------------------------
        //    public Instance Methods
        // --------------------------------------------------------------------
        
        public void keyReleased( KeyEvent e)
        {
            int c = e.getKeyCode();
            if (c == KeyEvent.VK_ESCAPE) {
                owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

/*****************************************************************************
*  class MonitorThread extends Thread - the thread that obtain performance 
*  monitoring data at the specified polling rate.
*****************************************************************************/
    static class MonitorThread extends Thread
    {
        // --------------------------------------------------------------------
        //    Data Members
        // --------------------------------------------------------------------

        boolean m_shutdownRequested;
        boolean m_Waiting;
            // TRUE whenever the thread is in it's wait-based sleep cycle, FALSE
            // at all other times. Only used so the GUI knows whether the thread
            // can be interrupted for an immediate update.
            
        final PerformanceMonitorJFrame owner;
            // The owning frame, loaded once at construction.


        // --------------------------------------------------------------------
        //    Constructor Overloads
        // --------------------------------------------------------------------
        
        public MonitorThread(PerformanceMonitorJFrame newOwner)
        {  
            super();
            owner = newOwner;
            m_shutdownRequested = false;
            m_Waiting = false;
        } 


        // --------------------------------------------------------------------
        //    public Instance Methods
        // --------------------------------------------------------------------

        public void requestStop()
        {
            m_shutdownRequested = true;
        } 

        public synchronized void run()
        { 
            long  startTime;

            Trace.println(12, "Starting the MonitorThread...");

            fetchInitialValues();
            
            while (!m_shutdownRequested) {

                startTime = System.currentTimeMillis();
                performTableUpdate();

                if (!m_shutdownRequested) {
                    SwingUtilities.invokeLater( new PerformanceMonitorJFrameClosure5(this));
                }

                long poll_interval = 1000 * owner.m_PollingInterval;
                long interval = poll_interval - (System.currentTimeMillis() - startTime);  
                if ( interval > 0 ) {
                    try {
                        m_Waiting = true;
                        wait(interval);
                    }
                    catch (InterruptedException e) {
                        // wake up and do it again!
                    }
                }
                else if( ! m_shutdownRequested )
                {
                    // The update took longer than the polling interval.
                    owner.stopMonitoring();
                    new MessageBox(  owner,
                                     Resource.getString( "PERFMON_ERROR_POLL_TOO_SHORT_TITLE"),
                                     Resource.getString( "PERFMON_ERROR_POLL_TOO_SHORT_DESC"),
                                     18,
                                     4,
                                     10).setVisible(true);
                }
                m_Waiting = false;
                Trace.println( 12, "Done waiting for polling interval. "+
                               "Begin performance data processing for this interval.");
            }
        }

        public boolean isWaiting()
            { return( m_Waiting); }

        // --------------------------------------------------------------------
        //    Private Instance Methods
        // --------------------------------------------------------------------

        private void fetchInitialValues()
        {
            // For each array controller, get the starting values of its
            // statistics.

            // Used to flash out an error.
            JALReturnCode aCode = null;

            for( int i = 0; i < owner.m_Specifiers.length; i++)
            {
                if( m_shutdownRequested)
                    break;

                Trace.println( 12, "Initializing values for controller in slot " +
                               owner.m_Specifiers[i].getControllerInfo().
                               getPhysicalLocation().getSlot());

                int result = owner.m_Specifiers[i].initializeStartingValues( owner.m_Facade);
                if( result != 0)
                {
                    aCode = owner.m_Specifiers[i].getLastExceptionsReturnCode();
                    new MessageBox(  owner,
                                     Resource.getString( "ERROR_RETRIEVING_DATA_TITLE"),
                                     SamResource.getErrorString(aCode),
                                     18,
                                     4,
                                     10).setVisible(true);
                    owner.repaint();
                    owner.stopMonitoring();
                    break;
                }
            }
        }

        private void performTableUpdate()
        {
            Object[] args1 = new Object[2];
            Object[] args2 = new Object[1];

            // Used to flash out an error.
            JALReturnCode aCode = null;

            // Iterate through the array of specifiers, issuing refreshStatistics() for each
            // controller. After the last controller has been updated, walk through
            // the array of selected rows and compute their data.
            boolean keepGoing = true;
            for( int i = 0; i < owner.m_Specifiers.length && keepGoing; i++) {
                owner.m_BusyWaiting = true;
                if( m_shutdownRequested)
                    return;

                Trace.println( 12, "Refreshing statistics for controller in slot " +
                               owner.m_Specifiers[i].getControllerInfo().
                               getPhysicalLocation().getSlot());

                // For each array controller, refresh the statistics and handle
                // any problem reported by the refresh.
                int result = owner.m_Specifiers[i].refreshStatistics( owner.m_Facade);
                if( result != 0) {
                    switch( result)
                    {
                        case 1:
                            aCode = owner.m_Specifiers[i].getLastExceptionsReturnCode();

                            String errString = null;
                            args1[0] = Integer.toString(aCode.getValue());
                            args1[1] = owner.m_Facade.getStorageArrayInfo().
                                                       getUserAssignedLabel();
                            if (((String)args1[1]).length() < 1)
                                args1[1] = Resource.getString("UNKNOWN_ARRAY_NAME");
                            switch( aCode.getValue()) {
                               case 1007:
                                  errString = MessageFormat.format(Resource.
                                                                   getString(
                                                                   "PERFMON_ERROR_CTLRA_UNREACHABLE"),
                                                                   args1);
                                  break;
                               case 1008:
                                  errString = MessageFormat.format(Resource.
                                                                   getString(
                                                                   "PERFMON_ERROR_CTLRB_UNREACHABLE"),
                                                                   args1);
                                  break;
                               default:
                                  args2[0] = SamResource.getErrorString(aCode);
                                  errString = MessageFormat.format( Resource.
                                                                    getString( 
                                                                    "ERROR_WISH_TO_CONTINUE"), 
                                                                    args2); 
                                  break;
                            }

                            MessageBox messDialog = new MessageBox(
                                    owner,
                                    Resource.getString( "ERROR_RETRIEVING_DATA_TITLE"),
                                    errString,
                                    3,
                                    8,
                                    10);
                            messDialog.setVisible(true);
                            messDialog.addWindowListener( new PerformanceMonitorJFrameClosure6(this));

                           // Wait until the user has acknowledged the error window.
                           do {
                                try {
                                    Thread.currentThread().sleep(500);
                                }
                                catch (Exception ex) {}
                           } while( owner.m_BusyWaiting);

                           keepGoing = true;
                           break;
                        
                        case 2:
                            new MessageBox(  owner,
                              Resource.getString( "ERROR_RETRIEVING_DATA_TITLE"),
                              Resource.getString( "MISMATCHED_BOOT_TIMES_TEXT"),
                              18,
                              4,
                              10).setVisible(true);
                            owner.repaint();
                            owner.stopMonitoring();
                            return;

                        case 3:
                            ParentModalDialog tmpDialog;

                            tmpDialog = new MessageBox(  owner,
                                            Resource.getString( "ERROR_RETRIEVING_DATA_TITLE"),
                                            Resource.getString( "MISMATCHED_OWNERSHIPS_TEXT"),
                                            18,
                                            4,
                                            10);
                            owner.m_TimeCounter.stop();

                            tmpDialog.setVisible(true);
                            owner.stopMonitoring();
                            SwingUtilities.invokeLater( new PerformanceMonitorJFrameClosure7(this));
                            return;

                        default:
                            break;

                    }   // switch
                }       // if
            }           // for

            if( owner.m_CurrentSelection != null) {
                for( int i = 0; i < owner.m_CurrentSelection.length; i++) {
                    Trace.println( 12, "Computing data for device " +
                                   owner.m_CurrentSelection[i].getDeviceName());
                    owner.m_CurrentSelection[i].computeData();
                    Thread.yield();
                }
            }

        }
    }

/*****************************************************************************
*  class ButtonListener implements ActionListener - a class that implements
*  our button listener. There's only ONE, shared by all buttons. When an
*  event occurs, we use ActionEvent.getSource() to determine which button
*  caused the event and then branch to the appropriate handler.
****************************************************************************/
    class ButtonListener implements ActionListener
    {
        public void actionPerformed( ActionEvent anEvent)
        {  
            Object sourceItem = anEvent.getSource();
            if( sourceItem.equals(m_StartButton)) {
                startButtonPressed();
            }
            else if( sourceItem.equals(m_UpdateButton)) {
                updateButtonPressed();
            }
            else if( sourceItem.equals(m_SettingsButton)) {
                settingsButtonPressed();
            }
            else if( sourceItem.equals(m_SaveButton)) {
                saveButtonPressed();
            }
            else if( sourceItem.equals(m_HelpButton)) {
                helpButtonPressed();
            }
            else if( sourceItem.equals(m_CloseButton)) {
                closeButtonPressed();
            }
        } 

    }

/*****************************************************************************
*  static class SettingsWindowListener extends WindowAdapter - a class
*  to monitor window events for the settings dialog associated with the
*  outer class (i.e., the performance monitor parent frame).
****************************************************************************/
    static class SettingsWindowListener extends WindowAdapter
    {
        // --------------------------------------------------------------------
        //    private Data Members
        // --------------------------------------------------------------------
        
        private int m_Response;
            // Integer response indicating whether or not the settings were
            // changed. The outer class determines how to proceed based on
            // this value.
        
        private final PerformanceMonitorJFrame owner;
            // The owning frame, loaded once at construction.
            

        // --------------------------------------------------------------------
        //    Constructor Overloads
        // --------------------------------------------------------------------
        
        SettingsWindowListener(PerformanceMonitorJFrame newOwner)
        {
            super();
            owner = newOwner;
        }


        // --------------------------------------------------------------------
        //    public Instance Methods
        // --------------------------------------------------------------------

        // When the settings dialog closes, apply any changed settings to the
        // performance monitor.

        public void windowClosing(WindowEvent anEvent)
        {
            if (owner.m_SettingsDialog != null) {
                m_Response = owner.m_SettingsDialog.getSettingsChangedState();
                if( m_Response == 1)
                    owner.monitorSettingsChanged();
            }
        } 

    }

/*****************************************************************************
*  class EscapeListener implements ActionListener - esc key
*  action listener. Causes this perf mon window to close.
****************************************************************************/
    class EscapeListener implements ActionListener
    {
        public void actionPerformed(ActionEvent anEvent)
        {
            dispatchEvent( new WindowEvent( PerformanceMonitorJFrame.this,
                                            WindowEvent.WINDOW_CLOSING));
        }
    }


/*****************************************************************************
*  static class PerfMonWindowListener extends WindowAdapter - a class that 
*  handles this window's close requests. If monitoring is active, a message
*  box is shown to the user first; otherwise the window is closed directly.
****************************************************************************/
    static class PerfMonWindowListener extends WindowAdapter
    {
        // --------------------------------------------------------------------
        //    Data Members
        // --------------------------------------------------------------------

        final PerformanceMonitorJFrame owner;
            // The owning frame, loaded once at construction.
            

        // --------------------------------------------------------------------
        //    Constructor Overloads
        // --------------------------------------------------------------------
        
        PerfMonWindowListener(PerformanceMonitorJFrame newOwner)
        {
            super();
            owner = newOwner;
        }

        
        // --------------------------------------------------------------------
        //    public Instance Methods
        // --------------------------------------------------------------------

        public void windowClosing(final WindowEvent anEvent)
        {
            if( owner.m_MonitorThread != null) {
                MessageBox messDialog = new MessageBox(  owner,
                                Resource.getString( "TITLE_PERFMON_ACTIVE"),
                                Resource.getString( "MESSAGE_PERFMON_ACTIVE"),
                                3,
                                8,
                                10);
                messDialog.setVisible(true);
                messDialog.addWindowListener( new PerformanceMonitorJFrameClosure4(this, anEvent));
            }
            else
                owner.closeWindow(anEvent); 
        }
    }

}
