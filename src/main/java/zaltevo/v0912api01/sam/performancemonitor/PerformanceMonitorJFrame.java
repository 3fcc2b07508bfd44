package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.JALReturnCode;
import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SamSourceProvider;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;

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
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

/**
 * <p>Title: Performance Monitor</p>
 * <p>Description: The Performance Monitor window</p>
 *
 */

public class PerformanceMonitorJFrame extends JFrame
                               implements StorageArrayListener, SamSourceProvider
{

// **********
// Class Data
// **********


   // Width, in pixels, of each column in the display table.
   private static final int[] COL_WIDTHS = {170, 50, 60, 60, 60, 60, 60, 60};

   // Default value for polling interval, in seconds.
   private static final int DEFAULT_POLL_INTERVAL = 5;

   // Seconds counter trigger frequency. Change this value can make
   // the time counter more/less sensitive.
   private static final int TIME_COUNTER_BASE_INTERVALS = 1;

   // Number of milliseconds in one second.
   private static final int MS_PER_SECOND = 1000;

   // The seconds counter.
   private Counter m_TimeCounter;

// *******************
// Monitor Thread data
// *******************

   // A reference to the monitoring thread. There can be only one.
   MonitorThread m_MonitorThread = null;

   // A counter that keeps track of the number of threads created, for naming purposes.
   private static int m_MonitorThreadIndex = 1;

   // The master RowData array, from which other structures get set up.
   private RowData[] m_CurrentSelection = null;

   // The polling interval, in seconds.
   private int m_PollingInterval = DEFAULT_POLL_INTERVAL;

   // The PerfMonTableModel that contains the performance data.
   PerfMonTableModel m_DataTableModel;

   // The controller specifier array.
   private ControllerSpecifier[] m_Specifiers = null;

   // The device selection dialog box.
   private PerfMonSettingsJDialog m_SettingsDialog = null;

   private PreferenceStoreProvider m_PreferenceStoreProvider;

// ***********************
// Storage Array attributes
// ***********************

   // A ref. to the StorageArrayFacade associated with the selected storage array.
   private StorageArrayFacade m_Facade = null;

// *************************
// Performance Monitor Frame
// *************************

   // Help broker, to signal help activation.
   private HelpBroker m_MainHelpBroker;

   // Listens for button presses.
   private ButtonListener m_ButtonListener;

   // The table that displays the data in this window.
   private SortEnabledJTable m_DataTable;

   // A scroller for the data table.
   private JScrollPane m_DataJScrollPane;

// **********
// Containers
// **********

   // A vertical container to hold the button panel and status label.
   private Box m_BottomBox;


// *************
// Button Widget
// *************

   // A container for the start/stop, update, settings, save, close and help buttons.
   private JPanel m_ButtonJPanel;

   // Start and Stop button.
   JButton m_StartButton;

   // Update button.
   private JButton m_UpdateButton;

   // Opens the settings dialog box.
   private JButton m_SettingsButton;

   // Saves current data and settings.
   private JButton m_SaveButton;

   // Provides help for this window.
   private JButton m_HelpButton;

   // Closes this window.
   private JButton m_CloseButton;

// *******************
// Status display data
// *******************

   // The container that holds the status display data.
   private JPanel m_StatusJPanel;

   // Labels the start time.
   private JLabel m_StartTimeLabel;

   // The time that monitoring was started.
   private JLabel m_StartTime;

   // Labels the stop time.
   private JLabel m_StopTimeLabel;

   // The time that monitoring was stopped.
   private JLabel m_StopTime;

   // Labels the total elapsed time monitored.
   private JLabel m_TotalTimeLabel;

   // Formats the start and stop times.
   private DateFormat m_DateFormat;


// ****************
// Keystroke Events
// ****************

   // Listens for ESC keystrokes from elsewhere in the window.
   private ESCKeyListener m_ESCKeyListener;


// ******************
// Thread Based State
// ******************

    /**
     * While an error dialog is open, the monitor thread keeps
     * waiting as long as this value is true.
     */
    volatile boolean m_BusyWaiting                       = true;


// ************
// Constructors
// ************

   /**
    * Constructs the main window for the Performance Monitor tool.
    * @param storeProvider A local copy of the PreferenceStore object from the main application.
    * @param facade A connection to the storage array that this tool is running on.
    * @param mainHelpBroker A reference to the main application's help broker.
    */
   public PerformanceMonitorJFrame(PreferenceStoreProvider storeProvider,
                                   StorageArrayFacade      facade,
                                   HelpBroker              mainHelpBroker)
   {
      // Copy-initialize some of our members.
      m_Facade = facade;
      m_PreferenceStoreProvider = storeProvider;
      m_MainHelpBroker = mainHelpBroker;

      // Get a copy of the locale's short form date and medium form time format.
      m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                    DateFormat.MEDIUM);

      // Set it to the default time zone.
      m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

      // Build helper objects.
      ActionListener escapeListener = new EscapeListener();
      PerfMonWindowListener windowListener = new PerfMonWindowListener(this);
      m_ButtonListener = new ButtonListener();

      // Set the icon image.
      Icon icon = SamResource.getGlobalIcon("ICON_PERFORMANCE_MONITOR");
      if (icon != null)
      {
         setIconImage(((ImageIcon)icon).getImage());
      }

      // Set the window's initial title. We must check to make sure
      // that getUserAssignedLabel() returns something valid.
      Object[] argument = new Object[1];
      String userAssignedLabel = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
      argument[0] = userAssignedLabel;
      if (userAssignedLabel.length() < 1)
      {
         argument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
      }
      setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"),
                                    argument));

      // Tell this frame to listen to ESCAPEs, both when the frame has focus and when it doesn't.
      getRootPane().registerKeyboardAction(escapeListener,
                                           KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                                           JComponent.WHEN_IN_FOCUSED_WINDOW);

      // Set the window size.
      setSize(675, 400);

      // Set up a BorderLayout manager.
      getContentPane().setLayout(new BorderLayout());

      // Set up the default close operation.
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

      // Put a new WindowListener on the object to handle windowClosing.
      addWindowListener(windowListener);


// ****************
// South Components
// ****************

      // Build the container and components that will go into the south component.
      //    m_BottomBox
      //       m_ButtonJPanel
      //       m_StatusJPanel


      m_BottomBox = Box.createVerticalBox();

      // Spacing component.
      m_BottomBox.add(Box.createVerticalStrut(10));

// Buttons


      // Build the grid bag container.
      m_ButtonJPanel = new JPanel();
      m_ButtonJPanel.setLayout(new GridBagLayout());


      // Enable the help key, if a help broker is available.
      if (m_MainHelpBroker != null)
      {
         m_MainHelpBroker.enableHelpKey(this.getRootPane(), "perfmon_main", null);
      }

      // Build the helper object.
      GridBagConstraints cons = new GridBagConstraints();
      cons.insets.right = 10;

      // Initialize and add the 'Start' button.
      m_StartButton = new JButton(Resource.getString("START_BUTTON_TEXT"));
      m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
      m_StartButton.addActionListener(m_ButtonListener);
      m_ButtonJPanel.add(m_StartButton, cons);

      // Initialize and add the 'Update' button
      m_UpdateButton = new JButton(Resource.getString("UPDATE_BUTTON_TEXT"));
      m_UpdateButton.setMnemonic(Resource.getChar("UPDATE_BUTTON_MNEMONIC"));
      m_UpdateButton.addActionListener(m_ButtonListener);
      m_UpdateButton.setEnabled(false);
      m_ButtonJPanel.add(m_UpdateButton, cons);

      // Initialize and add the 'Settings' button.
      m_SettingsButton = new JButton(Resource.getString("SETTINGS_BUTTON_TEXT"));
      m_SettingsButton.setMnemonic(Resource.getChar("SETTINGS_BUTTON_MNEMONIC"));
      m_SettingsButton.addActionListener(m_ButtonListener);
      m_ButtonJPanel.add(m_SettingsButton, cons);

      // Initialize and add the 'Save As...' button.
      m_SaveButton = new JButton(SamResource.getGlobalString("SAVE_AS"));
      m_SaveButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
      m_SaveButton.addActionListener(m_ButtonListener);
      m_ButtonJPanel.add(m_SaveButton, cons);

      // Initialize and add the 'Close' button.
      m_CloseButton = new JButton(SamResource.getGlobalString("CLOSE"));
      m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
      m_CloseButton.addActionListener(m_ButtonListener);
      m_ButtonJPanel.add(m_CloseButton, cons);

      // Initialize and add the 'Help' button.
      m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
      m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
      m_HelpButton.addActionListener(m_ButtonListener);
      m_ButtonJPanel.add(m_HelpButton);
      // Display help for the Help button.
      if (m_MainHelpBroker != null)
      {
         m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_main", null);
      }
      CSH.setHelpIDString(m_HelpButton, "perfmon_main");

      // Add the button panel to the bottom box.
      m_BottomBox.add(m_ButtonJPanel);

// Status JPanel


      // Spacing component.
      m_BottomBox.add(Box.createVerticalStrut(10));

      // Build the status JPanel.
      m_StatusJPanel = new JPanel();

      // Set it up to lay out its components horizontally.
      m_StatusJPanel.setLayout(new javax.swing.BoxLayout(m_StatusJPanel, BoxLayout.X_AXIS));


      // Initialize and add the 'Start' label.
      m_StartTimeLabel = new JLabel(Resource.getString("START_LABEL_TEXT"),
                                    SwingConstants.LEFT);
      m_StartTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 5));
      m_StatusJPanel.add(m_StartTimeLabel);

      // Add the time that monitoring began.
      m_StartTime = new JLabel();
      m_StatusJPanel.add(m_StartTime);

      // Add a spacing component.
      m_StatusJPanel.add(Box.createGlue());

      // Initialize and add the 'Stop' label.
      m_StopTimeLabel = new JLabel(Resource.getString("STOP_LABEL_TEXT"),
                                   SwingConstants.RIGHT);
      m_StopTimeLabel.setBorder(new EmptyBorder(0, 0, 0, 5));
      m_StatusJPanel.add(m_StopTimeLabel);

      // Track the time when monitoring was terminated.
      m_StopTime = new JLabel();
      m_StatusJPanel.add(m_StopTime);

      // Add a spacing component.
      m_StatusJPanel.add(Box.createGlue());

      // Initialize and add the 'Time monitored' label.
      m_TotalTimeLabel = new JLabel(Resource.getString("TIME_MONITORED_LABEL_TEXT"),
                                   SwingConstants.RIGHT);
      m_TotalTimeLabel.setBorder(new EmptyBorder(0, 5, 0, 10));
      m_StatusJPanel.add(m_TotalTimeLabel);

      // Initialize and add the time-spans counter.
      m_TimeCounter = new Counter(TIME_COUNTER_BASE_INTERVALS);
      m_StatusJPanel.add(m_TimeCounter);

      // Add a spacing component.
      m_StatusJPanel.add(Box.createHorizontalStrut(10));

      // Add the status panel to the bottom box.
      m_BottomBox.add(m_StatusJPanel);

      // Add the sub-box to the content pane of this window.
      getContentPane().add(m_BottomBox, "South");

// EAST component

      // Add an East strut to center the data panel.
      getContentPane().add(Box.createHorizontalStrut(10), "East");

// WEST component

      // Add a West strut to center the data panel.
      getContentPane().add(Box.createHorizontalStrut(10), "West");

// NORTH component

      // Add a North strut to center the data panel.
      getContentPane().add(Box.createVerticalStrut(10), "North");

      // Make the content pane the same color as the status panel.
      getContentPane().setBackground(m_StatusJPanel.getBackground());

// ************
// Data members
// ************


      // Build the specifier array.
      m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);

      // Trace the specifier array, if tracing is enabled.
      displaySpecifierTraceData();

      // Build the master RowData array.
      m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);

      // Trace the RowData array.
      displayDeviceSelectionTraceData();

      // Construct the ESCKeyListener object.
      m_ESCKeyListener = new ESCKeyListener(this);

// ****************
// Center Component
// ****************

      // Add the data display table. First, initialize the JTable
      // with a PerfMonTableModel.
      m_DataTableModel = new PerfMonTableModel(m_CurrentSelection);
      m_DataTable = new SortEnabledJTable(m_DataTableModel);

      // Set up PerfMonSortManager for column sorting.
      PerfMonSortManager tableSorter = new PerfMonSortManager(m_DataTable, m_DataTableModel);
      tableSorter.setPerfMonSortManager();

      // Configure the table.
      m_DataTable.setRowSelectionAllowed(false);
      m_DataTable.setShowGrid(false);
      m_DataTable.addKeyListener(m_ESCKeyListener);

      // Set up the column headers.
      m_DataTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

      Enumeration tableColumns = m_DataTable.getColumnModel().getColumns();
      TableColumn firstColumn;

      int i = 0;

      PerfTableHeaderRenderer headerRenderer = new PerfTableHeaderRenderer();
      PerfTableCellRenderer cellRenderer = new PerfTableCellRenderer();

      while (tableColumns.hasMoreElements())
      {
         firstColumn = (TableColumn) tableColumns.nextElement();
         firstColumn.setPreferredWidth(COL_WIDTHS[i++]);
         firstColumn.sizeWidthToFit();
         firstColumn.setHeaderRenderer(headerRenderer);
         firstColumn.setCellRenderer(cellRenderer);
      }

      // Now that the data display table is set up, add a
      // JScrollPane around it, and add it to the frame.
      m_DataJScrollPane = new JScrollPane(m_DataTable);
      m_DataJScrollPane.setBorder(new EtchedBorder(EtchedBorder.RAISED));
      getContentPane().add(m_DataJScrollPane, "Center");


      // Register this frame as an event listener so that the title
      // follows changes to the array.
      m_Facade.addStorageArrayListener(this);


//End of Performance Monitor Constructor
   }


// ************
// TableSorter
// ************

   /**
    * This class builds a PerfMonSortManager model.
    */
   class PerfMonSortManager extends SortEnabledJTable.SortManager
   {
      // The table for which the SortManager is constructed.
      private SortEnabledJTable m_Table;

      /**
       * Builds a sort manager for the data display table.
       * @param table The data display table.
       * @param dataModel The data model for the data display table.
       */
      public PerfMonSortManager(SortEnabledJTable table,
                                SortEnabledTableModel dataModel)
      {
         // Call up the class superclass constructor.
         table.super(dataModel,
               0,
               true);

         // Store the table instance.
         m_Table = table;
      }

      /**
       * Sets the table's sortmanager to self.
       */
      public void setPerfMonSortManager()
      {
         m_Table.setSortManager(this);
      }

      /**
       * Compares two values from the column being sorted.
       * @param a Generic object from column to be sorted.
       * @param b Generic object from the column to be sorted.
       * @return A value as stipulated by the superclass contract.
       */
      public int compare(Object a, Object b)
      {
         // If 'b' is an ArrayTotalsRowData object, return a
         // value that will put it at the bottom of the list.
         if (b instanceof ArrayTotalsRowData)
         {
            return -1;
         }

         // Otherwise, return what the superclass would have
         // returned anyway.
         return (super.compare(a, b));
      }
   }


// *******
// Methods
// *******


   /**
    * Implements the StorageArrayListener event notification system.
    * @param eventObj The event being fired.  Only gets acted on if the event
    * type is 0.
    */
   public void notify(StorageArrayEvent eventObj)
   {
      // For events of type 0, update the title.
      switch (eventObj.getEventType())
      {
         case 0:
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  updateWindowTitle(m_Facade.getStorageArrayInfo());
               }
            });
            break;

         default:

            // Do nothing for other event types.
            break;

      }
   }

   /**
    * The extended dispose method.
    */
   public void dispose()
   {
      // Unregister the ESCAPE keystroke action.
      JComponent rootPane = getRootPane();
      if (rootPane != null)
      {
         rootPane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                                  0,
                                                                  false));
      }

      // If there's a table allocated, tell it we don't need its
      // ESCKeyListener any more and free it to the GC. Finally, free
      // the table to the GC too.
      if (m_DataTable != null)
      {
         m_DataTable.removeKeyListener(m_ESCKeyListener);
         m_ESCKeyListener = null;
         m_DataTable = null;
      }

      super.dispose();
   }

   private static class ESCKeyListener extends KeyAdapter
   {
      private final PerformanceMonitorJFrame frame;

      private ESCKeyListener(PerformanceMonitorJFrame frame)
      {
         super();
         this.frame = frame;
      }

      public void keyReleased(KeyEvent e)
      {
         if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
         {
            // Synthesize a window closing event.
            frame.dispatchEvent(new WindowEvent(frame,
                                                WindowEvent.WINDOW_CLOSING));
         }
      }
   }

   /**
    * This class is the thread that monitors the performance of the
    * arrays specified to this Performance Monitor window.
    */
   static class MonitorThread extends Thread
   {
      final PerformanceMonitorJFrame frame;

      /**
       * A flag that indicates to the thread that it should shut down.
       */
      boolean m_shutdownRequested;

      /**
       * A flag that indicates whether the thread is waiting on a poll
       * interval.
       */
      boolean m_Waiting;

      /**
       * The ctor used to build a new MonitorThread instance.
       */
      public MonitorThread(PerformanceMonitorJFrame frame)
      {
         super();
         this.frame = frame;
         m_shutdownRequested = false;
         m_Waiting = false;
      }

      /**
       * Called from the main frame to signal the MonitorThread that it
       * should shut down. The thread only watches the shutdown-request
       * flag in places where it is safe to terminate, so it can take
       * one polling interval for the thread to actually die.
       */
      public void requestStop()
      {
         m_shutdownRequested = true;
      }


      /**
       * Runs the monitor thread: refreshes the data once per polling
       * interval until a stop is requested.
       */
      public synchronized void run()
      {
         // Initialize the starting values, if at all possible.
         Trace.println(12,
                       "Starting the MonitorThread...");
         fetchInitialValues();
         while (!m_shutdownRequested)
         {
            long start = System.currentTimeMillis();
            performTableUpdate();

            // If we have been requested to shutdown, then we're about to set
            // the controls for the stopped state, so the table update is skipped.
            if (!m_shutdownRequested)
            {
               // Schedule the table update on the Swing thread.
               SwingUtilities.invokeLater(new PerformanceMonitorJFrameClosure5(this));
            }

            // Scale the polling interval (seconds) to ms to determine the
            // waitTime.
            long waitTime = (MS_PER_SECOND * frame.m_PollingInterval) -
                            (System.currentTimeMillis() - start);

            if (waitTime > 0)
            {
               try
               {
                  m_Waiting = true;
                  wait(waitTime);
               }
               catch (InterruptedException ex)
               {
                  // Do nothing. We allow waits to be interrupted.
               }
            }
            else
            {
               // If we've exhausted the poll interval, display an error and request thread shutdown.
               // If we just observed a shutdown request, don't put up the error dialog.
               if (!m_shutdownRequested)
               {
                  frame.stopMonitoring();

                  new MessageBox(frame,
                                 Resource.getString("PERFMON_ERROR_POLL_TOO_SHORT_TITLE"),
                                 Resource.getString("PERFMON_ERROR_POLL_TOO_SHORT_DESC"),
                                 18,
                                 4,
                                 10).setVisible(true);

               }
            }
            // Clear the waiting flag.
            m_Waiting = false;
            Trace.println(12,
                          "Done waiting for polling interval. Begin performance data processing for this interval.");
         }
      }

      /**
       * A public method used by the main frame to check if the MonitorThread instance is
       * blocked on a poll interval wait.
       * @return A value of true if the thread is currently waiting, false if not.
       */
      public boolean isWaiting()
      {
         return m_Waiting;
      }

      /**
       * Initialize the starting values for all monitored controllers.
       */
      private void fetchInitialValues()
      {
         int error = 0;
         JALReturnCode returnCode = null;

         // Loop over all devices and ask them to initialize their starting
         // values. If any of them reports an error, show an error and
         // stop monitoring.
         for (int i = 0; i < frame.m_Specifiers.length; ++i)
         {
            // If shutdown was requested inside the for loop, just return.
            if (m_shutdownRequested)
            {
               return;
            }
            Trace.println(12,
                          "Initializing values for controller in slot " +
                          frame.m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());

            error = frame.m_Specifiers[i].initializeStartingValues(frame.m_Facade);
            if (error != 0)
            {
               // Retrieve the return code when it is error.
               returnCode = frame.m_Specifiers[i].getLastExceptionsReturnCode();

               // Bad retVal? Error dialog and stop.
               new MessageBox(frame,
                              Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                              SamResource.getErrorString(returnCode),
                              18,
                              4,
                              10).setVisible(true);

               // Force a repaint of the screen.
               frame.repaint();
               frame.stopMonitoring();
               return;
            }
         }
         return;
      }

      /**
       * Updates the data objects. The controllers are refreshed one after
       * another.
       */
      private void performTableUpdate()
      {
         int error = 0;
         JALReturnCode returnCode = null;

         String errorMsg = null;


         Object[] argument = new Object[2];

         // An object array to display returnCode error message.
         Object[] errorMessageString = new Object[1];

         StorageArrayInfo currentInfo = null;

         // Used to stop processing. Retry does not set this value.
         boolean stopProcessing = false;

         // Tell all the devices to update.
         for (int i = 0; i < frame.m_Specifiers.length && !stopProcessing; ++i)
         {
            frame.m_BusyWaiting = true;

            // If we were requested to shut down, just exit the method.
            if (m_shutdownRequested)
            {
               return;
            }
            Trace.println(12,
                          "Refreshing statistics for controller in slot " +
                          frame.m_Specifiers[i].getControllerInfo().getPhysicalLocation().getSlot());

            error = frame.m_Specifiers[i].refreshStatistics(frame.m_Facade);
            switch (error)
            {
               case 0:

                  // Carry on with the next refresh.
                  break;

               case 1:

                  // Retrieve the return code when it is error.
                  returnCode = frame.m_Specifiers[i].getLastExceptionsReturnCode();

                  // Pass the error value the message formatting system
                  // so that we can handle some particular error codes.
                  argument[0] = Integer.toString(returnCode.getValue());

                  // Get the array name and handle array unnamed case.
                  currentInfo = frame.m_Facade.getStorageArrayInfo();
                  argument[1] = currentInfo.getUserAssignedLabel();

                  // Take care of the unnamed array case.
                  if (((String)argument[1]).length() < 1)
                  {
                     argument[1] = Resource.getString("UNKNOWN_ARRAY_NAME");
                  }

                  switch (returnCode.getValue())
                  {
                     case 1007:

                        // A controller unreachable, custom message.
                        errorMsg = MessageFormat.format(Resource.getString("PERFMON_ERROR_CTLRA_UNREACHABLE"),
                                                        argument);
                        break;

                     case 1008:

                        // B controller unreachable, custom message.
                        errorMsg = MessageFormat.format(Resource.getString("PERFMON_ERROR_CTLRB_UNREACHABLE"),
                                                        argument);

                        break;

                     default:

                        // Other error codes: show the generic error text.

                        errorMessageString[0] = SamResource.getErrorString(returnCode);
                        errorMsg = MessageFormat.format(Resource.getString("ERROR_WISH_TO_CONTINUE"),
                                                        errorMessageString);
                        break;
                  }

                  // Display the error dialog.
                  final MessageBox returnCodeBox = new MessageBox(frame,
                                                                  Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                                                                  errorMsg,
                                                                  3,
                                                                  8,
                                                                  10);
                  final PerformanceMonitorJFrame ref = frame;
                  returnCodeBox.setVisible(true);

                  // Install a window listener; when the dialog closes,
                  // the m_BusyWaiting value changes.
                  returnCodeBox.addWindowListener(new PerformanceMonitorJFrameClosure6(this));

                  // Poll until m_BusyWaiting is cleared. This wait has no upper bound.
                  int seconds = 0;
                  do
                  {
                     try
                     {
                        Thread.currentThread().sleep(500);
                     }
                     catch (Exception ex)
                     {
                        // Ignored; keep polling.
                     }
                  }
                  while (ref.m_BusyWaiting == true);

                  stopProcessing = false;
                  break;

               case 2:

                  // We don't yet have a way to handle this error. Display
                  // a message box and stop.
                  new MessageBox(frame,
                                 Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                                 Resource.getString("MISMATCHED_BOOT_TIMES_TEXT"),
                                 18,
                                 4,
                                 10).setVisible(true);

                  frame.repaint();
                  frame.stopMonitoring();
                  return;

               case 3:

                  // We don't yet have a way to handle this error. Display
                  // a message box and stop.
                  final MessageBox box = new MessageBox(frame,
                                                        Resource.getString("ERROR_RETRIEVING_DATA_TITLE"),
                                                        Resource.getString("MISMATCHED_OWNERSHIPS_TEXT"),
                                                        18,
                                                        4,
                                                        10);

                  frame.m_TimeCounter.stop();

                  box.setVisible(true);
                  frame.stopMonitoring();

                  SwingUtilities.invokeLater(new PerformanceMonitorJFrameClosure7(this));
                  return;


               default:

                  break;
            }
         }

         // If we have any additional processing to do, do it now.
         // Compute the field update values.
         if (frame.m_CurrentSelection != null)
         {
            for (int i = 0; i < frame.m_CurrentSelection.length; ++i)
            {
               // Yield the thread.
               Trace.println(12,
                             "Computing data for device " +
                             frame.m_CurrentSelection[i].getDeviceName());
               frame.m_CurrentSelection[i].computeData();
               Thread.yield();
            }
         }
      }
   }

   /**
    * Listens for button presses in this window.
    */
   class ButtonListener implements ActionListener
   {
      /**
       * Dispatches each button press to its handler.
       * @param e The action event for the target object.
       */
      public void actionPerformed(ActionEvent e)
      {
         Object source = e.getSource();

         if (source.equals(m_StartButton))
         {
            startButtonPressed();
         }
         else if (source.equals(m_UpdateButton))
         {
            updateButtonPressed();
         }
         else if (source.equals(m_SettingsButton))
         {
            settingsButtonPressed();
         }
         else if (source.equals(m_SaveButton))
         {
            saveButtonPressed();
         }
         else if (source.equals(m_HelpButton))
         {
            helpButtonPressed();
         }
         else if (source.equals(m_CloseButton))
         {
            closeButtonPressed();
         }
      }
   }

   /**
    * Lets the main PerformanceMonitorJFrame instance know what the user chose
    * when we closed.
    */
   static class SettingsWindowListener extends WindowAdapter
   {
      private final PerformanceMonitorJFrame frame;
      private int m_Response;

      SettingsWindowListener(PerformanceMonitorJFrame frame)
      {
         super();
         this.frame = frame;
      }

      public void windowClosing(WindowEvent winEvt)
      {
         if (frame.m_SettingsDialog != null)
         {
            m_Response = frame.m_SettingsDialog.getSettingsChangedState();
            if (m_Response == 1)
            {
               frame.monitorSettingsChanged();
            }
         }
      }
   }


   /**
    * This class is defined to listen for ESCAPE keystrokes, no matter
    * where they occur. We do this by registering the listener by invoking the
    * JComponent method registerKeyboardAction on the root pane.
    */
   class EscapeListener implements ActionListener
   {
      /**
       * The requisite listener method. Closes the window.
       * @param e The shortcut key's action event.
       */
      public void actionPerformed(ActionEvent e)
      {
         // Synthesize a window closing event.
         dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this,
                                       WindowEvent.WINDOW_CLOSING));
      }
   }

   static class PerfMonWindowListener extends WindowAdapter
   {
      final PerformanceMonitorJFrame frame;

      PerfMonWindowListener(PerformanceMonitorJFrame frame)
      {
         super();
         this.frame = frame;
      }

      public void windowClosing(WindowEvent event)
      {
         // A local copy of the WindowEvent object that we received as a parameter to this method.
         final WindowEvent windowEvent = event;
         if (frame.m_MonitorThread != null)
         {
            final MessageBox box = new MessageBox(frame,
                                                  Resource.getString("TITLE_PERFMON_ACTIVE"),
                                                  Resource.getString("MESSAGE_PERFMON_ACTIVE"),
                                                  3,
                                                  8,
                                                  10);
            box.setVisible(true);

            // Set up a postponed close operation.
            box.addWindowListener(new PerformanceMonitorJFrameClosure4(this, windowEvent));
         }
         else
         {
            frame.closeWindow(event);
         }
      }
   }

   final void stopMonitoring()
   {
      // Ask the running MonitorThread to stop and drop our reference to it.
      if (m_MonitorThread != null)
      {
         m_MonitorThread.requestStop();
         m_MonitorThread = null;
      }

      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            // Record the stop time.
            Calendar updateTime = Calendar.getInstance();
            m_StopTime.setText(m_DateFormat.format(updateTime.getTime()));

            // Stop the Counter.
            m_TimeCounter.stop();

            // Button switch: stop button --> start button.
            m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));

            // Enable disabled buttons.
            m_SettingsButton.setEnabled(true);
            m_SaveButton.setEnabled(true);
            m_CloseButton.setEnabled(true);
            m_UpdateButton.setEnabled(false);
         }
      });
   }

   /**
    * This method in invoked in response to a window closing event.
    * @param event The initiating window event.
    */
   final void closeWindow(WindowEvent event)
   {
      Window window = event.getWindow();
      m_Facade.removeStorageArrayListener(this);
      window.setVisible(false);
      window.dispose();
   }

   /**
    * <code>startButtonPressed</code> as the button-press event handler
    * for the start button.
    */
   private void startButtonPressed()
   {
      MonitorThread timer = null;
      int numberSelectedObjects = 0;
      // If the button currently reads 'Start', start monitoring.
      if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
      {
         Trace.println(12,
                       "Start button pressed. Starting MonitorThread...");

         // Zero all the statistics.
         for (int i = 0; i < m_CurrentSelection.length; ++i)
         {
            m_CurrentSelection[i].zeroData();
         }

         // Print zeroes to the table.
         m_DataTableModel.fireTableDataChanged();

         // Button switch: start button --> stop button.
         m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));

         // Disable buttons that can't be used while monitoring.
         m_SettingsButton.setEnabled(false);
         m_SaveButton.setEnabled(false);
         m_CloseButton.setEnabled(false);

         // Enable the Update button.
         m_UpdateButton.setEnabled(true);

         // Reset the Counter and begin counting.
         m_TimeCounter.reset();
         m_TimeCounter.start();

         // Set the start time and clear the stop time.
         Calendar startTime = Calendar.getInstance();
         m_StartTime.setText(m_DateFormat.format(startTime.getTime()));
         m_StopTime.setText("");

         // Start the timer.
         m_MonitorThread = new MonitorThread(this);
         m_MonitorThread.setName("MonitorThread" + m_MonitorThreadIndex);
         ++m_MonitorThreadIndex;
         m_MonitorThread.start();
      }
      // Otherwise, turn off the timer and update the buttons.
      else
      {
         Trace.println(12,
                       "Stop button pressed.");
         stopMonitoring();
      }
   }

   /**
    * <code>updateButtonPressed</code> as the button-press event handler
    * for the update button.
    */
   private synchronized void updateButtonPressed()
   {
      Trace.println(12,
                    "Update button pressed ...");
      if (m_MonitorThread.isWaiting())
      {
         Trace.println(12,
                       "... updating the performance data");
         m_MonitorThread.interrupt();
      }
      else
      {
         // It's possible the user hit update at the instant the
         // thread is doing an update. If that's true, just ignore
         // the button press.
         Trace.println(12,
                       "... ignoring the update request");
      }
  }

   /**
    * <code>settingsButtonPressed</code> as the button-press event handler
    * for the settings button.
    */
   private void settingsButtonPressed()
   {
      // Make the main window request waiting cursors.
      PerformanceMonitorJFrame.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // Build the settings dialog.
      m_SettingsDialog = new PerfMonSettingsJDialog(PerformanceMonitorJFrame.this,
                                                    m_MainHelpBroker);

      m_SettingsDialog.addWindowListener(new SettingsWindowListener(this));

      // Trace the specifier data if tracing is enabled.
      displaySpecifierTraceData();

      m_SettingsDialog.addWindowListener(new PerformanceMonitorJFrameClosure3(this));

      // Show the dialog with the current selection, all controllers and
      // the polling interval.
      m_SettingsDialog.showDialog(m_CurrentSelection,
                                  ControllerSpecifier.buildFullArray(m_Facade),
                                  m_PollingInterval);

      // Restore default cursor.
      setCursor(Cursor.getDefaultCursor());
   }

   private void monitorSettingsChanged()
   {
      m_PollingInterval = m_SettingsDialog.getPollingInterval();
      m_CurrentSelection = m_SettingsDialog.getRowData();
      m_Specifiers = m_SettingsDialog.getControllerSpecifiers();
      m_DataTableModel.setData(m_CurrentSelection);
      m_SettingsDialog.dispose();
      Trace.println(12,
                    "Monitor settings changed:");
      Trace.println(12,
                    "New poll interval set to " + m_PollingInterval);

      // Trace the RowData settings.
      displayDeviceSelectionTraceData();

   }

   /**
    * <code>saveButtonPressed</code> as the button-press event handler
    * for the save button.
    */
   private void saveButtonPressed()
   {
      // Build the object that saves the performance data.
      SavePerformanceData prompter = new SavePerformanceData(m_DataTableModel,
                                                             PerformanceMonitorJFrame.this,
                                                             m_PreferenceStoreProvider);

      // Make sure buttons update properly.
      PerformanceMonitorJFrame.this.repaint();

      // Write the data to disk.
      prompter.writeDataToFile(m_StartTime.getText(),
                               m_StopTime.getText(),
                               m_TimeCounter.getText(),
                               Integer.toString(m_PollingInterval),
                               m_Facade.getStorageArrayInfo().getUserAssignedLabel());
   }

   /**
    * <code>helpButtonPressed</code> as the button-press event handler
    * for the help button.
    */
   private void helpButtonPressed()
   {
      // Nothing to do here; help for this button is enabled through the
      // help broker.
   }

   /**
    * <code>closeButtonPressed</code> as the button-press event handler
    * for the close button.
    */
   private void closeButtonPressed()
   {
      // Unregister this window as a StorageArrayListener.
      m_Facade.removeStorageArrayListener(this);

      setVisible(false);
      dispose();
   }

   /**
    * Traces the specifier data if the appropriate trace flag is present.
    */
   private void displaySpecifierTraceData()
   {
      int loop = 0;
      int subLoop = 0;

      if (!Trace.isTracing(12))
      {
         return;
      }

      Trace.println(12,
                    "Specifier array built as follows:");
      for (loop = 0; loop < m_Specifiers.length; ++loop)
      {
         Trace.println(12,
                       "  Controller in slot " + m_Specifiers[loop].getControllerInfo().getPhysicalLocation().getSlot());
         Trace.println(12,
                       "    " + Trace.bytesToString(m_Specifiers[loop].getControllerInfo().getReference().getRawRef()));
         for (subLoop = 0; subLoop < m_Specifiers[loop].getVolumeInfoCount(); ++subLoop)
         {
            Trace.println(12,
                          "  Volume " + m_Specifiers[loop].getVolumeInfoAtIndex(subLoop).getDisplayLabel());
            Trace.println(12,
                          "    " + Trace.bytesToString(m_Specifiers[loop].getVolumeInfoAtIndex(subLoop).getReference().getRawRef()));
         }
      }
   }

   /**
    * Traces the device names in the current RowData array.
    */
   private void displayDeviceSelectionTraceData()
   {
      Trace.println(12,
                    "Contents of RowData array: ");

      for (int loop = 0; loop < m_CurrentSelection.length; ++loop)
      {
         Trace.println(12,
                       "  " + m_CurrentSelection[loop].getDeviceName());
      }
   }

   /**
    * Updates the window title.
    * @param newInfo The new StorageArrayInfo. Can't be null.
    */
   private void updateWindowTitle(StorageArrayInfo newInfo)
   {
      // Set the window's title. We must check to make sure
      // that getUserAssignedLabel() returns something valid.
      Object[] argument = new Object[1];
      String userAssignedLabel = newInfo.getUserAssignedLabel();
      argument[0] = userAssignedLabel;
      if (userAssignedLabel.length() < 1)
      {
         argument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
      }
      setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"),
                                    argument));
   }

   /**
    * Returns the name of this tool's selected storage array.
    * @return The user assigned label for this tool's selected storage array.
    */
   public String getStorageArrayName()
   {
      return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
   }
}
