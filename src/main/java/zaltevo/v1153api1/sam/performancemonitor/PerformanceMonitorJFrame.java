/*
 * Shows live performance figures for a chosen set of devices on one storage array in a scrolling
 * table whose first column, the device name, is held fixed in the row header while the other
 * columns scroll sideways. The constructor builds the whole window, picks a default device
 * selection and builds one row object per selected device. The Start button starts a
 * PerfMonitorEngine and registers the frame as its data listener. Each data map the engine
 * delivers is handed to the Swing event thread, which copies the map's figures into the row
 * objects shared with the table model. Stop, Close, Escape and the title-bar close all lead back
 * to stopping the engine, with a confirmation prompt when the window is closed while monitoring
 * runs. Storage array events and the settings dialog can replace the selection, so
 * m_CurrentSelection and m_PerfMonTableRowData are rebuilt together and must stay the same length.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Listens to three sources: storage array events from the facade, performance data from the
 * engine, and scroll changes in the row-header viewport, which stateChanged uses to keep the
 * frozen name column in step with the data rows. It also provides the array name as a
 * SamSourceProvider.
 */
public class PerformanceMonitorJFrame extends JFrame implements StorageArrayListener, SamSourceProvider, PerfDataListener, ChangeListener
{

    /**
     * Initial frame size in pixels, set once in the constructor.
     */
    private static final int DIALOG_WIDTH = 950;
    private static final int DIALOG_HEIGHT = 600;
    /**
     * The constructor's column loop reads this array by column position, so it needs at least as
     * many entries as the table has columns.
     */
    private static final int COL_WIDTHS[] =  // Column width adjustments
    {
        190, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 120
    };

    /**
     * Polling interval in seconds; startButtonPressed turns it into milliseconds, so 5 becomes
     * 5000 ms.
     */
    private static final int DEFAULT_POLL_INTERVAL = 5;
    private static final int TIME_COUNTER_BASE_INTERVALS = 1;
    private static final int MS_PER_SECOND = 1000;
    /**
     * Extra pixels added to the default row height and applied to both tables so their rows stay
     * level; a default height of 16 becomes 20.
     */
    private static final int TABLE_ROW_PADDED_SPACE = 4;
    /**
     * Shows elapsed monitoring time; it is reset and started on Start and stopped on Stop and in
     * dispose.
     */
    private Counter m_TimeCounter;
    /**
     * The devices currently shown, one table row each; replaced by the settings dialog and by
     * storage array events.
     */
    private DeviceListData[] m_CurrentSelection = null;
    /**
     * Latest data from the engine, keyed by device reference; null until the first update arrives,
     * and then populatePerfMonTableRowData only refreshes device entries.
     */
    private Map<ManagementObjectReference, PerfData> m_PerfData = null;
    /**
     * Row objects kept index for index with m_CurrentSelection and given to the table model as its
     * object list.
     */
    private PerfMonTableRowData[] m_PerfMonTableRowData = null;
    private int m_PollingInterval = DEFAULT_POLL_INTERVAL;
    private PerfMonTableModel m_DataTableModel; // controls the cell data
    /**
     * Stays null until Settings is first pressed and keeps the last dialog afterwards, so storage
     * array events can refresh it.
     */
    private PerfMonSettingsJDialog m_SettingsDialog = null;
    private PerfMonitorEngine m_PerformanceMonitorEngine;
    /**
     * Makes updatePerformanceData skip the first data map after each start; stopMonitoring sets it
     * back to true.
     */
    private boolean m_FirstCollection = true;

    private StorageArrayFacade m_Facade = null;
    private HelpBroker m_MainHelpBroker;
    private ButtonListener m_ButtonListener; // listener for buttons
    private ObjectJTable m_DataTable; // displays the data and labels
    /**
     * Uses the same model as m_DataTable but keeps only the first column, and is shown as the
     * scroll pane's row header.
     */
    private ObjectJTable m_FrozenDataTable; // for device name
    private JScrollPane m_DataJScrollPane; // scrolling pane for labels and data

    private Box m_BottomBox;
    private JPanel m_ButtonJPanel;
    private JButton m_StartButton; // button for start data collection.
    private JButton m_SettingsButton; // settings for data collection.
    private JButton m_SaveButton; // button for saving collected data to file.
    private JButton m_HelpButton;
    private JButton m_CloseButton;
    private JLabel m_StartTimeLabel;
    private JLabel m_StartTime;
    private JLabel m_StopTimeLabel;
    private JLabel m_StopTime;
    private JLabel m_TotalTimeLabel;
    private JLabel m_InvalidObjectLabel;
    private DateFormat m_DateFormat;
    private ESCKeyListener m_ESCKeyListener;

    /*
     * This member holds an unfiltered list of objects. It's necessary
     * to keep this list of unfiltered objects because objects may be added while
     * the Performance Monitor is running. If the list of valid objects is filtered
     * and then tries to update with the new list of objects then newly discovered
     * objects will be filtered out.
     */
    private Vector<DeviceListData> m_ValidDevices;

    /**
     * This represents the default frame.
     * @param parentsFacade
     * @param helpBroker
     */
    public PerformanceMonitorJFrame(StorageArrayFacade parentsFacade, HelpBroker helpBroker)
    {
        // MessageFormat.format takes an Object array, so the array name goes in a one-element
        // array.
        Object[] arrayNameArgument = new Object[1];
        m_Facade = parentsFacade;
        m_MainHelpBroker = helpBroker;
        // Short date with medium time, used to format the start and stop times shown in the
        // labels.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        EscapeListener escapeListener = new EscapeListener();
        PerfMonWindowListener windowListener = new PerfMonWindowListener();
        m_ButtonListener = new ButtonListener();
        // Unfiltered device list (see the comment on m_ValidDevices) that is passed to the table
        // model and the settings dialog.
        m_ValidDevices = DeviceListData.buildList(m_Facade, true);

        // Try to obtain correct icon for this dialog
        Icon titleIcon = Resource.getIcon("ICON_TABULAR_VIEW");
        // Resource.getIcon may give no icon, and then the frame keeps its default icon; otherwise
        // the icon is assumed to be an ImageIcon.
        if (titleIcon != null)
        {
            setIconImage(((ImageIcon) titleIcon).getImage());
        }
        arrayNameArgument[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        // An empty user label is replaced by the UNKNOWN_ARRAY_NAME text; updateWindowTitle
        // applies the same rule when the array changes.
        if (((String)arrayNameArgument[0]).length() < 1)
        {
            arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"), arrayNameArgument));
        // Escape anywhere in the window runs EscapeListener, which posts a WINDOW_CLOSING event,
        // so it takes the same confirmation path as the title-bar close.
        getRootPane().registerKeyboardAction(escapeListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
        setSize(DIALOG_WIDTH, DIALOG_HEIGHT);
        getContentPane().setLayout(new BorderLayout());
        // With DO_NOTHING_ON_CLOSE the frame only closes when PerfMonWindowListener disposes it,
        // so it can first warn about a running monitor.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(windowListener);

        // build the bottom

        // set up layout of entire dialog
        m_BottomBox = Box.createVerticalBox();
        m_BottomBox.add(Box.createVerticalStrut(10));
        m_ButtonJPanel = new JPanel();
        m_ButtonJPanel.setLayout(new GridBagLayout());

        // The help broker is optional; when it is null, F1 and Help button help are not
        // registered, though the CSH help ID is still set on the button below.
        if (m_MainHelpBroker != null)
        {
            m_MainHelpBroker.enableHelpKey(getRootPane(), "GUID-13D284BA-6D33-4DD9-BB21-2CBBEB4DF2B6", null);
        }

        JPanel startPanel = new JPanel();
        startPanel.setLayout(new BoxLayout(startPanel, BoxLayout.X_AXIS));

        JPanel endPanel = new JPanel();
        endPanel.setLayout(new BoxLayout(endPanel, BoxLayout.X_AXIS));

        JPanel totalTimePanel = new JPanel();
        totalTimePanel.setLayout(new BoxLayout(totalTimePanel, BoxLayout.X_AXIS));

        // add lables and text fields
        m_StartTimeLabel = new JLabel(Resource.getString("START_LABEL_TEXT"), SwingConstants.LEFT);
        m_StartTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 0));
        m_StartTimeLabel.setFocusable(true);
        startPanel.add(m_StartTimeLabel);
        m_StartTime = new JLabel();
        startPanel.add(m_StartTime);
        startPanel.add(Box.createGlue());
        // Accessible names combine the label text with the current value, which is empty here;
        // startButtonPressed and stopMonitoring rebuild them once times exist.
        m_StartTimeLabel.getAccessibleContext().setAccessibleName(Resource.getString("START_LABEL_TEXT") +
            m_StartTime.getText());

        m_InvalidObjectLabel = new JLabel(Resource.getString("PERF_DATA_TABLE_INVALID_OBJECT_LABEL"),
            SwingConstants.RIGHT);
        m_InvalidObjectLabel.setBorder(new EmptyBorder(0, 0, 0 , 10));
        startPanel.add(m_InvalidObjectLabel);
        m_InvalidObjectLabel.setFocusable(true);
        m_InvalidObjectLabel.getAccessibleContext().setAccessibleName(m_InvalidObjectLabel.getText());

        m_StopTimeLabel = new JLabel(Resource.getString("STOP_LABEL_TEXT"), SwingConstants.LEFT);
        m_StopTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 0));
        m_StopTimeLabel.setFocusable(true);
        endPanel.add(m_StopTimeLabel);
        m_StopTime = new JLabel();
        endPanel.add(m_StopTime);
        endPanel.add(Box.createGlue());
        m_StopTimeLabel.getAccessibleContext().setAccessibleName(Resource.getString("STOP_LABEL_TEXT") +
            m_StopTime.getText());

        m_TotalTimeLabel = new JLabel(Resource.getString("TIME_MONITORED_LABEL_TEXT"), SwingConstants.LEFT);
        m_TotalTimeLabel.setBorder(new EmptyBorder(0, 10, 0, 0));
        totalTimePanel.add(m_TotalTimeLabel);
        // The counter is itself a component, added directly after its label so it shows as the
        // elapsed-time value.
        m_TimeCounter = new Counter(TIME_COUNTER_BASE_INTERVALS);
        totalTimePanel.add(m_TimeCounter);
        totalTimePanel.add(Box.createGlue());
        m_TotalTimeLabel.setFocusable(true);
        m_TotalTimeLabel.getAccessibleContext().setAccessibleName(Resource.getString("TIME_MONITORED_LABEL_TEXT") +
            m_TimeCounter.getText());

        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.insets.right = 10;

        m_BottomBox.add(startPanel);
        m_BottomBox.add(endPanel);
        m_BottomBox.add(totalTimePanel);

        // add buttons
        m_StartButton = new JButton(Resource.getString("START_BUTTON_TEXT"));
        m_StartButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartButton.addActionListener(m_ButtonListener);
        m_StartButton.requestFocusInWindow();
        m_ButtonJPanel.add(m_StartButton, buttonConstraints);

        m_SettingsButton = new JButton(Resource.getString("SETTINGS_BUTTON_TEXT"));
        m_SettingsButton.setMnemonic(Resource.getChar("SETTINGS_BUTTON_MNEMONIC"));
        m_SettingsButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_SettingsButton, buttonConstraints);

        m_SaveButton = new JButton(Resource.getString("SAVE_AS"));
        m_SaveButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
        m_SaveButton.addActionListener(m_ButtonListener);
        // Save stays disabled until a run is stopped, because stopMonitoring is what enables it.
        m_SaveButton.setEnabled(false);
        m_ButtonJPanel.add(m_SaveButton, buttonConstraints);
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_CloseButton, buttonConstraints);

        // add help button
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(m_ButtonListener);
        m_ButtonJPanel.add(m_HelpButton);

        if (m_MainHelpBroker != null)
        {
            m_MainHelpBroker.enableHelpOnButton(m_HelpButton,
                "GUID-13D284BA-6D33-4DD9-BB21-2CBBEB4DF2B6", null);
        }
        CSH.setHelpIDString(m_HelpButton, "GUID-13D284BA-6D33-4DD9-BB21-2CBBEB4DF2B6");

        m_BottomBox.add(m_ButtonJPanel);
        m_BottomBox.add(Box.createVerticalStrut(10));
        getContentPane().add(m_BottomBox, BorderLayout.SOUTH);

        // set up space gaps around border
        getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.EAST);
        getContentPane().add(Box.createHorizontalStrut(10), BorderLayout.WEST);
        getContentPane().add(Box.createVerticalStrut(10), BorderLayout.NORTH);

        Vector<DeviceListData> deviceList;
        // Builds the filtered candidate list with no current selection; PerfMonUtils then picks
        // the default subset that becomes m_CurrentSelection.
        deviceList = DeviceListData.buildList(m_Facade, true, null, true);
        DeviceListData[] deviceListSelection = deviceList.toArray(new DeviceListData[deviceList.size()]);
        //Get the default selection
        m_CurrentSelection = PerfMonUtils.getDefaultList(deviceListSelection);

        // Rows must exist before the model is created below, because the model is built from
        // m_PerfMonTableRowData. The trace call that follows needs every entry of
        // m_CurrentSelection to be non-null.
        initializePerfMonTableRowData(m_CurrentSelection);
        displayDeviceSelectionTraceData();

        m_ESCKeyListener = new ESCKeyListener();
        // The model receives the row objects, the array info and the unfiltered valid devices;
        // notify later swaps in new valid devices with setValidDevices.
        m_DataTableModel = new PerfMonTableModel(m_PerfMonTableRowData, m_Facade.getStorageArrayInfo(), m_ValidDevices);
        m_DataTable = new ObjectJTable(m_DataTableModel);
        m_DataTable.setRowSelectionAllowed(false);
        m_DataTable.setFocusable(true);
        m_DataTable.setShowGrid(false);
        m_DataTable.addKeyListener(m_ESCKeyListener);
        // Automatic resizing is off so columns keep their preferred widths and the scroll pane
        // shows a horizontal scroll bar rather than squeezing them.
        m_DataTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_DataTableModel.setObjectList(Arrays.asList(m_PerfMonTableRowData));

        // Advances for every enumerated column, including the one removed, so a width is picked by
        // enumeration position.
        int columnIndex = 0; //Remember: zero-based
        TableColumnModel dataTableColumnModel = m_DataTable.getColumnModel();
        Enumeration<TableColumn> tableColumns = dataTableColumnModel.getColumns();
        PerfTableHeaderRenderer tableHeaderRenderer = new PerfTableHeaderRenderer();
        PerfTableCellRenderer tableCellRenderer = new PerfTableCellRenderer();
        tableCellRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

        while (tableColumns.hasMoreElements())
        {
            TableColumn currentColumn = tableColumns.nextElement();
            // Model column 0 is taken out of the scrolling table because the frozen row-header
            // table shows it instead.
            if (currentColumn.getModelIndex() == 0)
            {
                dataTableColumnModel.removeColumn(dataTableColumnModel.getColumn(0));
            }
            else
            {
                currentColumn.setPreferredWidth(COL_WIDTHS[columnIndex]);
                currentColumn.sizeWidthToFit();
                currentColumn.setHeaderRenderer(tableHeaderRenderer);
                currentColumn.setCellRenderer(tableCellRenderer);
            }
            columnIndex++;
        }

        // The column model enumerates a Vector by index, so removing column 0 during the loop
        // makes it skip the column that moved into slot 0; that column gets its renderers here.
        TableColumn newFirstColumn = dataTableColumnModel.getColumn(0);
        newFirstColumn.setHeaderRenderer(tableHeaderRenderer);
        newFirstColumn.setCellRenderer(tableCellRenderer);

        // One row height is computed here and later applied to the frozen table as well, so row n
        // of both tables lines up.
        int tableRowHeight = m_DataTable.getRowHeight() + TABLE_ROW_PADDED_SPACE;
        m_DataTable.setRowHeight(tableRowHeight);
        m_FrozenDataTable = new ObjectJTable(m_DataTableModel);
        // Unlike the data table, the frozen table gets its row and column sizes from
        // setTableRowAndColumnSizes.
        m_FrozenDataTable.setTableRowAndColumnSizes(); // need to do this for the frozen table but not for the DataTable
        m_FrozenDataTable.setRowSelectionAllowed(false);
        m_FrozenDataTable.addKeyListener(m_ESCKeyListener);

        // Set columns to the proper alignment and color.
        TableColumnModel frozenDataTableColumnModel = m_FrozenDataTable.getColumnModel();
        PerfTableCellRenderer tableCellRendererForDeviceName = new PerfTableCellRenderer();
        tableCellRendererForDeviceName.setHorizontalAlignment(SwingConstants.LEFT);

        // remove columns first aside from the first seeing how we are only interested in the first column.
        int columnCounter = frozenDataTableColumnModel.getColumnCount();
        // start at one this is the first column after the zero column
        int columnindex = 1;
        // Keeps removing the view column at index 1 and re-reading the count until only the name
        // column is left; with 17 columns this makes 16 removals.
        while (columnCounter > 1)
        {
            TableColumn column = frozenDataTableColumnModel.getColumn(columnindex);
            if (column != null)
            {
                frozenDataTableColumnModel.removeColumn(column);
                columnCounter = frozenDataTableColumnModel.getColumnCount();
            }
        }

        // now set default color
        frozenDataTableColumnModel.getColumn(0).setHeaderRenderer(tableHeaderRenderer);
        // The device names are left-aligned, while every data column uses the right-aligned
        // renderer.
        frozenDataTableColumnModel.getColumn(0).setCellRenderer(tableCellRendererForDeviceName);

        // set these again
        m_FrozenDataTable.setSelectionModel(m_DataTable.getSelectionModel());
        // set selections
        m_DataTable.setSelectionModel(m_FrozenDataTable.getSelectionModel());
        // Both tables now share one selection model object. Giving the frozen table the same row
        // height keeps its rows level with the data rows.
        m_FrozenDataTable.setRowHeight(tableRowHeight);
        m_FrozenDataTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_FrozenDataTable.setFocusable(true);
        m_FrozenDataTable.getAccessibleContext().setAccessibleDescription(
            Resource.getString("PM_TABULAR_TABLE_ACCESSIBLE_DESCRIPTION"));

        m_DataJScrollPane = new JScrollPane(m_DataTable);
        // The frozen table sits in the row header, so it stays in place when the data scrolls
        // sideways but still moves vertically with it.
        m_DataJScrollPane.setRowHeaderView(m_FrozenDataTable);

        // The width is the name column's preferred width plus the length in characters of the
        // longest display name from PerfMonUtils.
        m_FrozenDataTable.setPreferredScrollableViewportSize(
            new Dimension(frozenDataTableColumnModel.getColumn(0).getPreferredWidth() +
                PerfMonUtils.getLargestDisplayName().length(), m_FrozenDataTable.getRowHeight() * tableRowHeight)
        );

        // Putting the frozen table's header in the upper-left corner lines it up with the data
        // table's header row.
        m_DataJScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, m_FrozenDataTable.getTableHeader());
        m_DataJScrollPane.getViewport().setBackground(Color.WHITE);
        // The row header viewport reports scrolling to stateChanged, which copies its vertical
        // position to the main vertical scroll bar.
        m_DataJScrollPane.getRowHeader().addChangeListener(this);
        m_DataJScrollPane.setBorder(new EtchedBorder(EtchedBorder.RAISED));

        getContentPane().add(m_DataJScrollPane, BorderLayout.CENTER);
        // Registered here; removed again in dispose and in closeWindow.
        m_Facade.addStorageArrayListener(this);

        // The engine is created once per frame; a confirmed close sets it to null after stopping
        // it.
        m_PerformanceMonitorEngine = new PerfMonitorEngine(m_Facade);
    }

    /**
     * Returns the field itself, so callers see the list as it stands; notify replaces the vector
     * rather than changing it.
     */
    public Vector<DeviceListData> getValidDevices()
    {
        return m_ValidDevices;
    }
    /**
     * Acts only on events of type 0. The work is posted to the Swing event thread because it
     * changes the title, the table model and the settings dialog. The dialog part runs only if
     * Settings has been pressed at least once.
     */
    @Override
    public void notify(StorageArrayEvent event)
    {

        if (0 == event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    updateWindowTitle(m_Facade.getStorageArrayInfo());
                    if (m_SettingsDialog != null)
                    {
                        Vector<DeviceListData> deviceListVector;
                        //pass true to filter based on the valid objects
                        deviceListVector = DeviceListData.buildList(m_Facade, false, Arrays.asList(m_CurrentSelection), true);
                        DeviceListData[] deviceList = deviceListVector.toArray(new DeviceListData[deviceListVector.size()]);
                        m_ValidDevices = DeviceListData.buildList(m_Facade, true);
                        m_DataTableModel.setValidDevices(m_ValidDevices);
                        // The dialog is updated before m_CurrentSelection is read back from it,
                        // and the rows are then repopulated from that list. An index that fails in
                        // populatePerfMonTableRowData is traced and skipped.
                        m_SettingsDialog.updateSettingDialog(m_CurrentSelection, deviceList, m_ValidDevices);
                        m_DataTableModel.fireTableDataChanged();
                        m_SettingsDialog.setTitle(Resource.getString("SETTINGS_DIALOG_TITLE"));
                        m_CurrentSelection = m_SettingsDialog.getUpdatedDeviceList();
                        populatePerfMonTableRowData(m_PerfData, m_CurrentSelection);
                    } // if
                } // run

            }); //invoke later
        }
    }

    /**
     * Performance data arrives through updatePerformanceData instead, so this event callback does
     * nothing.
     */
    @Override
    public void notify(PerfDataEvent event)
    {
        //We don't do anything here
    }

    /**
     * The map is stored first and the table is refreshed later on the Swing event thread. With no
     * selection nothing is done. The first map after each start only clears m_FirstCollection;
     * from the second map on, rows are filled from m_PerfData and given back to the model.
     */
    @Override
    public void updatePerformanceData(Map<ManagementObjectReference, PerfData> perfDataMap)
    {
        // The Runnable reads m_PerfData when it runs, so a map that arrives before it runs
        // replaces this one.
        m_PerfData = perfDataMap;

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                if ((m_CurrentSelection != null) && (m_CurrentSelection.length != 0))
                {
                    if (!m_FirstCollection)
                    {
                        populatePerfMonTableRowData(m_PerfData, m_CurrentSelection);
                        // Setting the object list again makes the model take the refreshed row
                        // objects.
                        m_DataTableModel.setObjectList(Arrays.asList(m_PerfMonTableRowData));
                    }
                    m_FirstCollection = false;
                }
            }
        });
    }

    /**
     * The event source is the row header viewport, because that is where this listener is
     * registered; its y offset becomes the vertical scroll bar value.
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        JViewport viewPort = (JViewport) e.getSource();
        m_DataJScrollPane.getVerticalScrollBar().setValue(viewPort.getViewPosition().y);
    }

    /**
     * Removes the array listener, stops the counter, unregisters the Escape action and removes the
     * table key listeners before the frame is disposed. It does not stop the engine; the close
     * paths stop it before calling dispose.
     */
    @Override
    public void dispose()
    {
        m_Facade.removeStorageArrayListener(this);
        final JRootPane rootPane = getRootPane();
        // turn off the timecounter.
        m_TimeCounter.stop();
        if (rootPane != null)
        {
            rootPane.unregisterKeyboardAction(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        }
        // remove the ESCListener
        if ((m_DataTable != null) && (m_FrozenDataTable != null))
        {
            m_DataTable.removeKeyListener(m_ESCKeyListener);
            m_FrozenDataTable.removeKeyListener(m_ESCKeyListener);
            m_ESCKeyListener = null;
            m_DataTable = null;
        }
        super.dispose();
    }

    /***************************************************************************
     * Private Methods
     **************************************************************************/
    private void initializePerfMonTableRowData(DeviceListData[] deviceListData)
    {
        // First initialize the perf mon table row data
        m_PerfMonTableRowData = new PerfMonTableRowData[deviceListData.length];
        // The row array always has the same length as the input. A null entry leaves a null row
        // slot, and later calls that use that slot go into populatePerfMonTableRowData's exception
        // handler.
        for (int index = 0; index < deviceListData.length; index++)
        {
            if (deviceListData[index] != null)
            {
                m_PerfMonTableRowData[index] = new PerfMonTableRowData();
                m_PerfMonTableRowData[index].setDeviceListData(deviceListData[index]);
            }

        }
    }

    // This populates the PerfMonTableRowData object which will pass this data off to the Perfmon TableModel
    private void populatePerfMonTableRowData(Map<ManagementObjectReference, PerfData> perfDataMap,
        DeviceListData[] deviceListData)
    {
        // With a map, each row gets its device and that device's PerfData, or null if the map has
        // none. Without a map, only the device entries are refreshed. Rows are indexed by
        // m_PerfMonTableRowData's length, so a shorter deviceListData or a null row throws at that
        // index, which is traced, and the loop goes on.
        if (perfDataMap != null)
        {

            for (int index = 0; index < m_PerfMonTableRowData.length; index++)
            {
                try
                {
                    m_PerfMonTableRowData[index].setDeviceListData(deviceListData[index]);
                    ManagementObjectReference deviceReference = deviceListData[index].getDeviceReference();
                    PerfData perfData = null;
                    // A device missing from the map, or mapped to null, leaves perfData null.
                    if (perfDataMap.containsKey(deviceReference))
                    {
                        perfData = perfDataMap.get(deviceReference);
                    } // if

                    // Now put the Perf Data into the table data.
                    if (perfData != null)
                    {
                        m_PerfMonTableRowData[index].setPerData(perfData);
                    } //if
                    else
                    {
                        // Clearing the data keeps a device that this update did not report from
                        // showing figures from an earlier poll.
                        m_PerfMonTableRowData[index].setPerData(null);
                    } // else

                }

                catch (Exception exp)
                {
                    Trace.getComponent(12).printStackTrace(Level.ALL, exp);
                }
            } // for
        } // if (perfDataMap != null)
        else
        {
            for (int index = 0; index < m_PerfMonTableRowData.length; index++)
            {
                try
                {
                    m_PerfMonTableRowData[index].setDeviceListData(deviceListData[index]);
                } // try

                catch (Exception exp)
                {
                    Trace.getComponent(12).printStackTrace(Level.ALL, exp);
                }
            } // for
        } // else //perfDataMap == null
    }

    /**
     * Called from SettingsWindowListener when the dialog reports a change. It takes the interval
     * and selection, rebuilds the rows, gives them to the model and disposes the dialog. The new
     * interval takes effect at the next Start, because that is where the engine receives it.
     */
    private void monitorSettingsChanged()
    {
        // pick up changes from settings dlg and close dlg

        m_PollingInterval = m_SettingsDialog.getPollingInterval();
        m_CurrentSelection = m_SettingsDialog.getDeviceListData();

        // First we need to initialize to table row data to set the new settings.
        initializePerfMonTableRowData(m_CurrentSelection);

        // Now then set the new table data in the table model
        m_DataTableModel.setObjectList(Arrays.asList(m_PerfMonTableRowData));

        // make settings dialog invisible
        m_SettingsDialog.dispose();

        Trace.getComponent(12).println(Level.INFO, "Monitor settings changed:");
        Trace.getComponent(12).println(Level.INFO, "New poll interval set to "
            + m_PollingInterval);
        displayDeviceSelectionTraceData();
    }

    private void startButtonPressed()
    {

        // The button's text tells which state the monitor is in: the Start text means idle, so
        // this branch starts a run, and any other text stops it.
        if (m_StartButton.getText().equals(Resource.getString("START_BUTTON_TEXT")))
        {
            Trace.getComponent(12).println(Level.INFO,
                "Start button pressed. Starting MonitorThread...");
            m_StartButton.setText(Resource.getString("STOP_BUTTON_TEXT"));
            // Settings and Save are disabled during a run so the selection and rows are not
            // replaced while data is being collected.
            m_SettingsButton.setEnabled(false);
            m_SaveButton.setEnabled(false);

            // The close should be left enabled because the monitor may be running and they
            // may try to close the PerformanceMonitor. We will warn in that case.
            m_CloseButton.setEnabled(true);

            m_TimeCounter.reset();
            m_TimeCounter.start();

            // New rows are built so values from an earlier run are cleared before new data
            // arrives.
            initializePerfMonTableRowData(m_CurrentSelection);
            m_DataTableModel.setObjectList(Arrays.asList(m_PerfMonTableRowData));

            // The engine takes milliseconds: a 5-second interval is passed as 5000.
            m_PerformanceMonitorEngine.startEngine(m_PollingInterval * MS_PER_SECOND);

            m_PerformanceMonitorEngine.getPerfDataNotifier().addPerfDataListener(this);

            // The start time shown is the engine's own start time, formatted with m_DateFormat.
            m_StartTime.setText(m_DateFormat.format(m_PerformanceMonitorEngine.getStartTime()));
            m_StopTime.setText("");
            m_StartTimeLabel.getAccessibleContext().setAccessibleName(
                Resource.getString("START_LABEL_TEXT") + m_StartTime.getText());
            m_StopTimeLabel.getAccessibleContext().setAccessibleName(
                Resource.getString("STOP_LABEL_TEXT") + m_StopTime.getText());
            m_TotalTimeLabel.getAccessibleContext().setAccessibleName(
                Resource.getString("TIME_MONITORED_LABEL_TEXT") + m_TimeCounter.getText());
        }
        else
        {
            Trace.getComponent(12).println(Level.INFO, "Stop button pressed.");
            stopMonitoring();
        }
    }

    /**
     * Resets m_FirstCollection, stops the engine and stops listening to it, then posts the label
     * and button updates to the Swing event thread. This restores the Start text, re-enables
     * Settings, Save and Close, and sets the stop time from the engine.
     */
    private void stopMonitoring()
    {
        if (m_PerformanceMonitorEngine != null)
        {
            m_FirstCollection = true;
            m_PerformanceMonitorEngine.stopEngine();
            m_PerformanceMonitorEngine.getPerfDataNotifier().removePerfDataListener(this);

            m_TimeCounter.stop();
        }

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // The stop time is taken from the engine.
                m_StopTime.setText(m_DateFormat.format(m_PerformanceMonitorEngine.getStopTime()));
                m_TimeCounter.stop();
                m_StartButton.setText(Resource.getString("START_BUTTON_TEXT"));
                m_SettingsButton.setEnabled(true);
                m_SaveButton.setEnabled(true);
                m_CloseButton.setEnabled(true);

                // This is here to have the text correctly formatted in a screen reader.
                m_StartTimeLabel.getAccessibleContext().setAccessibleName(
                    Resource.getString("START_LABEL_TEXT") + m_StartTime.getText());
                m_StopTimeLabel.getAccessibleContext().setAccessibleName(
                    Resource.getString("STOP_LABEL_TEXT") + m_StopTime.getText());
                m_TotalTimeLabel.getAccessibleContext().setAccessibleName(
                    Resource.getString("TIME_MONITORED_LABEL_TEXT") + m_TimeCounter.getText());
            }

        });

    }

    /**
     * The wait cursor is shown while the dialog is built and shown, and is restored when
     * showDialog returns. Two window listeners are added: SettingsWindowListener applies changed
     * settings and the second one repaints the frame.
     */
    private void settingsButtonPressed()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_SettingsDialog = new PerfMonSettingsJDialog(this, m_MainHelpBroker);
        m_SettingsDialog.addWindowListener(new SettingsWindowListener());
        // Repaint the Performance Monitor when its settings dialog is closed.
        m_SettingsDialog.addWindowListener(new WindowAdapter()
          {
            @Override
            public void windowClosing(WindowEvent e)
            {
                repaint();
            }
          });

        Vector<DeviceListData> deviceListVector;
        //pass true to filter based on the valid objects
        deviceListVector = DeviceListData.buildList(m_Facade, false, Arrays.asList(m_CurrentSelection), true);
        DeviceListData[] deviceList = deviceListVector.toArray(new DeviceListData[deviceListVector.size()]);
        m_SettingsDialog.showDialog(m_CurrentSelection, deviceList, m_ValidDevices, m_PollingInterval);
        setCursor(Cursor.getDefaultCursor());
    }

    private void saveButtonPressed()
    {
        // The saver reads the table model. It is passed the start, stop and elapsed texts as
        // displayed, the interval in seconds as a string and the array's user label.
        SavePerformanceData dataSaver = new SavePerformanceData(m_DataTableModel, this);
        this.repaint();
        dataSaver.writeDataToFile(m_StartTime.getText(), m_StopTime.getText(),
            m_TimeCounter.getText(), Integer.toString(m_PollingInterval), m_Facade.getStorageArrayInfo().getUserAssignedLabel());
    }

    /**
     * Clicks on Help arrive here, but help is shown through enableHelpOnButton in the constructor
     * when a help broker exists.
     */
    private void helpButtonPressed()
    {

    }

    /**
     * When the engine is running, the user is asked to confirm. On Yes the frame stops listening,
     * stops the engine, sets it to null and disposes itself; any other answer leaves the window
     * open. When no run is active, the frame is disposed at once.
     */
    private void closeButtonPressed()
    {
        if (m_PerformanceMonitorEngine != null && m_PerformanceMonitorEngine.isPerformanceMonitorRunning())
        {

            MessagePanel messagePanel =
                new MessagePanel(
                    Resource.getString("TITLE_PERFMON_ACTIVE"),
                    Resource.getString("MESSAGE_PERFMON_ACTIVE"),
                    JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.YES_NO);
            // Yes is the default button, so pressing Enter confirms the close.
            messagePanel.setDefaultButton(MessagePanel.YES_LABEL);

            messagePanel.showDialog(PerformanceMonitorJFrame.this, true);
            messagePanel.setVisible(true);

            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                @Override
                public void panelClosed(DialogPanelEvent event)
                {
                    MessagePanel panel = (MessagePanel) event.getSource();
                    if (panel.getResponse().equals(MessagePanel.YES_LABEL))
                    {
                        if (m_PerformanceMonitorEngine != null)
                        {
                            m_PerformanceMonitorEngine.getPerfDataNotifier().removePerfDataListener(PerformanceMonitorJFrame.this);

                            m_PerformanceMonitorEngine.stopEngine();
                            // Setting the engine to null makes later checks treat it as gone.
                            m_PerformanceMonitorEngine = null;
                        }
                        // dispose of the Performance Monitor Dialog and get out of there
                        PerformanceMonitorJFrame.this.dispose();
                        return;
                    }
                }

            });
        }
        else // performance monitor is not running dispose of the Performance Monitor Dialog and get out of there
        {
            this.dispose();
        }

    }

    /**
     * Purpose of this method is simply to display entries from the DeviceListData
     * array as an informational event is trace.
     */
    private void displayDeviceSelectionTraceData()
    {
        // Writes each selected device's display name to the trace; every entry of
        // m_CurrentSelection must be non-null.
        Trace.getComponent(12).println(Level.INFO, "Contents of DeviceListData array: ");
        for (int index = 0; index < m_CurrentSelection.length; index++)
        {
            Trace.getComponent(12).println(Level.INFO, "  " + m_CurrentSelection[index].getDisplayName());
        }
    }

    /**
     * Rebuilds the title with the same empty-label fallback that the constructor uses.
     */
    private void updateWindowTitle(StorageArrayInfo saInfo)
    {
        Object[] arrayNameArgument = new Object[1];
        arrayNameArgument[0] = saInfo.getUserAssignedLabel();
        if (((String)arrayNameArgument[0]).length() < 1)
        {
            arrayNameArgument[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(Resource.getString("PERFMON_WINDOW_TITLE"), arrayNameArgument));
    }

    /***************************************************************************
     * SamSourceProvider implementation
     **************************************************************************/
    @Override
    public String getStorageArrayName()
    {
        // Gives the raw user label, which may be empty; unlike the title, it has no fallback.
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /***************************************************************************
     * Inner Classes
     **************************************************************************/
    // This is for use in this dialog. In case of unexpected close exit out.
    class PerfMonWindowListener extends WindowAdapter
    {
        /**
         * Handles the title-bar close and the WINDOW_CLOSING events posted by the Escape
         * listeners. It asks the same question as closeButtonPressed when a run is active, but
         * closes through closeWindow, which also removes the array listener.
         */
        @Override
        public void windowClosing(final WindowEvent e)
        {
            // ask for confirmation if perf mon is running
            if (m_PerformanceMonitorEngine != null && m_PerformanceMonitorEngine.isPerformanceMonitorRunning())
            {

                MessagePanel messagePanel =
                    new MessagePanel(
                        Resource.getString("TITLE_PERFMON_ACTIVE"),
                        Resource.getString("MESSAGE_PERFMON_ACTIVE"),
                        JOptionPane.QUESTION_MESSAGE, DialogPanel.ButtonOption.YES_NO);
                messagePanel.setDefaultButton(MessagePanel.YES_LABEL);

                messagePanel.showDialog(PerformanceMonitorJFrame.this, true);
                messagePanel.addDialogPanelListener(new DialogPanelListener()
                {
                    @Override
                    public void panelClosed(DialogPanelEvent event)
                    {
                        MessagePanel panel = (MessagePanel) event.getSource();
                        if (panel.getResponse().equals(MessagePanel.YES_LABEL))
                        {
                            if (m_PerformanceMonitorEngine != null)
                            {
                                m_PerformanceMonitorEngine.getPerfDataNotifier().removePerfDataListener(PerformanceMonitorJFrame.this);

                                m_PerformanceMonitorEngine.stopEngine();
                                m_PerformanceMonitorEngine = null;
                            }

                            closeWindow(e);
                            return;
                        }
                    } // panelClosed

                });
            }
            else // performance monitor is not running dispose of the Performance Monitor Dialog and get out of there
            {
                closeWindow(e);
            }
        } // windowClosing

    } // inner class PerfMonWindowListener

    /**
     * Removes the frame as array listener and disposes it; dispose removes the listener again.
     */
    private void closeWindow(final WindowEvent e)
    {
        m_Facade.removeStorageArrayListener(PerformanceMonitorJFrame.this);
        this.dispose();
    }

    // used for getting out of this dialog
    class EscapeListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Posting WINDOW_CLOSING sends Escape through PerfMonWindowListener, so a running
            // monitor still triggers the confirmation.
            dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this, WindowEvent.WINDOW_CLOSING));
        } // actionPerformed
    }

    // Listen to Settings dialog to see if was cancelled or OK'd
    class SettingsWindowListener extends WindowAdapter
    {

        /**
         * Last state read from the settings dialog; only a state of 1 makes monitorSettingsChanged
         * apply the dialog's values.
         */
        private int m_Response;

        @Override
        public void windowClosing(WindowEvent e)
        {
            if (m_SettingsDialog != null)
            {
                m_Response = m_SettingsDialog.getSettingsChangedState();

                if (m_Response == 1)
                {
                    monitorSettingsChanged();
                }
            } // if (settingsDialog != null)
        } // windowClosing
    } // inner class SettingsWindowListener

    /**
     * A single listener serves all five buttons and picks the handler by comparing the event
     * source with each button field.
     */
    class ButtonListener implements ActionListener
    {

        /**
         * actionPerformed
         *
         * @param e
         *            is the actionEvent for the caller of this innerclass.
         */
        @Override
        public void actionPerformed(ActionEvent e)
        {
            Object actionObject = e.getSource();

            if (actionObject.equals(m_StartButton))
            {
                startButtonPressed();
            }
            else if (actionObject.equals(m_SettingsButton))
            {
                settingsButtonPressed();
            }
            else if (actionObject.equals(m_SaveButton))
            {
                saveButtonPressed();
            }
            else if (actionObject.equals(m_HelpButton))
            {
                helpButtonPressed();
            }
            else if (actionObject.equals(m_CloseButton))
            {
                closeButtonPressed();
            }
        } // actionPerformed

    } // inner class ButtonListener

    /***************************************************************************
     * PRIVATE INNER CLASSES *
     **************************************************************************/
    private class ESCKeyListener extends KeyAdapter
    {

        /**
         * Tables that have focus also turn a released Escape key into a WINDOW_CLOSING event, just
         * as the root pane action does.
         */
        @Override
        public void keyReleased(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                dispatchEvent(new WindowEvent(PerformanceMonitorJFrame.this, WindowEvent.WINDOW_CLOSING));
            } // if

        } // keyReleased
    } // innerClass ESCKeyListener

}
