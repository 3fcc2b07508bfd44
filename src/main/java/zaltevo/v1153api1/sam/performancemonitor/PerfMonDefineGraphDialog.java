/*
 * Builds a modal dialog where the user assigns storage-array objects and a metric to numbered
 * graphs 1 to 5, then either starts a live monitor or draws charts from stored history. The mode
 * is fixed at construction by whether a HistoricalData is passed; historic mode adds a
 * time-interval panel with default or custom start and end points. Add and Remove move rows
 * between the device list and a sortable selection table, and the graph-number combo is pruned and
 * refilled to enforce per-graph limits: one object per graph live, and in historic mode at most
 * four objects sharing one metric. View Graph copies the selected rows into m_NewSelection; live
 * mode hands them to MonitorRealTimeData, and historic mode runs a background task that resolves
 * the time range, fetches per-device data and builds one chart per graph number. Array events in
 * live mode and a deviceListNotify property change rebuild the device list.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.jfree.chart.ChartPanel;

/**
 * This dialog asks the user to define the metrics which he wants.
 *
 * This class is primarily responsible for getting all the metrics
 * the user wants and then creating a Hash map which contains all the
 * information related to a particular LUN
 */
@SuppressWarnings("serial")
public class PerfMonDefineGraphDialog
    extends  ParentModalDialogV2
    implements ActionListener, ListSelectionListener, TableModelListener, StorageArrayListener
{
    /**
     * Preferred column widths for the selection table; setTableColumnWidths applies them to model
     * columns 0, 2 and 1 respectively.
     */
    private static final int GRAPH_COLUMN_WIDTH = 45;
    private static final int OBJECTS_COLUMN_WIDTH = 170;
    private static final int METRIC_COLUMN_WIDTH = 55;

    /**
     * One day is 86,400,000 ms, which fits in an int, so the int product is exact before widening
     * to long; seven days is 604,800,000 ms and caps how far back updateStartTime reaches, while
     * getStartDates steps through the range one day at a time.
     */
    private static final long ONE_DAY_TIME_IN_MILLIS = 1 * 24 * 60 * 60 * 1000;
    private static final long SEVEN_DAY_TIME_IN_MILLIS = 7 * ONE_DAY_TIME_IN_MILLIS;
    /**
     * Editor pattern for both time spinners: 12-hour hours, minutes and an AM/PM marker. Only the
     * hour, minute and AM/PM of a spinner value are used later; the day comes from the date combo
     * boxes.
     */
    private static final String TIME_COMBO_BOX_FORMAT = "hh:mm a";

    /**
     * Short, locale-default date style shared by getStartDates, which formats the date combo
     * entries, and getTimeFromSpinner, which parses the chosen entry back, so both directions use
     * the same pattern.
     */
    private static final DateFormat DATE_FORMAT = DateFormat.getDateInstance(DateFormat.SHORT);

    /**
     * Source of the live device list and of the array info used for the feature check, and the
     * object this dialog registers with for array events in live mode.
     */
    private StorageArrayFacade m_Facade;
    /**
     * One listener serves Add, Remove and View Graph and dispatches on the event source.
     */
    private ButtonListener m_ButtonListener = new ButtonListener();

    /** Add button adds the selected objects to the selection table */
    private JButton m_AddButton;
    /** Remove button Removes the row from the selection Table */
    private JButton m_RemoveButton;
    /** Invokes the view graph Dialog */
    private JButton m_ViewGraphButton;
    /** Provides different metric values that a user can choose */
    private JComboBox m_MetricSelectionCombo;
    /** Provides different graph number for a particular object */
    private JComboBox m_GraphSelectionCombo;
    /** Provides the start date for the historic data **/
    private JComboBox m_StartDateComboBox;
    /** Provides the end date for the historic data **/
    private JComboBox m_EndDateComboBox;
    /** Provides a default start point for the historic data **/
    private JRadioButton m_StartDefaultPoint;
    /** Provides a customize start point radio button **/
    private JRadioButton m_StartCustomize;
    /** Provides a default end point for the historic data **/
    private JRadioButton m_EndDefaultPoint;
    /** Provides a customize end point radio button **/
    private JRadioButton m_EndCustomize;
    /** List of all the devices */
    private JList m_DeviceList;
    /** Scroll Pane for the Device List */
    private JScrollPane m_DeviceListScrollPane;
    /** Scroll Pane for the selection table */
    private JScrollPane m_SelectedTableScroll;
    /** Table that displays which objects are selected */
    private ObjectJTable m_SelectedObjectTable;
    /** Main panel that will be displayed on the Jdialog */
    private ContentPanel m_MainPanel = new ContentPanel();
    /** Panel on which all the components which deal with the definition of Graphs
     * will be displayed */
    private JPanel m_DeviceSelectionPanel;
    /** Panel which will contain all the radio button, spinner and combo box related to the
     * time intervals of the graph **/
    private JPanel m_TimeIntervalPanel;
    /** Time spinner for the start time of the graph **/
    private JSpinner m_StartTimeSpinner;
    /** Time spinner for the end time of the graph **/
    private JSpinner m_EndTimeSpinner;
    /** Model of the Device Table */
    private DeviceTableModel m_SelectedDeviceTableModel;
    /** New selection of the Deviced made */
    private DeviceTableData[] m_NewSelection = null;

    /**
     * Overwritten in the constructor before initComponents runs: true when no HistoricalData was
     * passed. In live mode the time-interval panel, radio buttons, date combos and spinners are
     * never created and stay null, so every use of them has to sit behind a historic-mode check.
     */
    private boolean m_IsRealTime = true;

    /** The HelpBroker for help content */
    private HelpBroker m_HelpBroker = null;

    /** Number of objects added to each graph number */
    int m_GraphCounter[] = new int[6];

    /**
     * Supplies the device list, the data bounds and the per-device samples in historic mode; null
     * in live mode, so updateStartTime, updateStopTime, the spinner updates and
     * fetchSelectedEntitiesData may only run historically.
     */
    private HistoricalData m_HistoricalData;
    /**
     * Resolved time range in milliseconds, written by GenerateHistoricGraphTask.performOp and read
     * by fetchSelectedEntitiesData; zero until the first historic View Graph.
     */
    private long m_StartTime = 0;
    private long m_StopTime = 0;
    /**
     * Created lazily by showBusyWindow and reset to null when hidden, so each show after a hide
     * builds a fresh window.
     */
    private BusyWindow m_BusyWindow;

    /**
     * Create a new Graph Creation dialog
     */
    public PerfMonDefineGraphDialog(Window aFrame, StorageArrayFacade aSA, HistoricalData aHistoricalData, HelpBroker aHelpBroker)
    {
        super(aFrame, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = aSA;
        // The mode flag and data must be set before initComponents, which picks the components and
        // layout from them; setIntialSettings then touches buttons and radio buttons that
        // initComponents created, and the device list and metric combo are filled last.
        m_IsRealTime =  aHistoricalData == null;
        m_HistoricalData = aHistoricalData;
        m_HelpBroker = aHelpBroker;
        initComponents();
        setIntialSettings();
        populateDeviceList();
        populateMetricComboBox();
    }

    /**
     *  Implement the table model listener to enable the add button
     *  only while the table has room for more rows
     */
    public void tableChanged(TableModelEvent e)
    {
        // Runs on every model change, including the adds and removes made by this dialog. Add is
        // disabled once the table reaches the mode's cap, 5 rows live or 20 historic, and enabled
        // below it; this check ignores the device list selection, which valueChanged handles.
        // Example: removing one of 5 live rows leaves 4, so Add is enabled again.
        DeviceTableModel model = (DeviceTableModel) e.getSource();
        if(m_IsRealTime && model.getRowCount() >= 5 )
        {
            m_AddButton.setEnabled(false);
        }
        else if(!m_IsRealTime && model.getRowCount() >= 20)
        {
            m_AddButton.setEnabled(false);
        }
        else{
            m_AddButton.setEnabled(true);
        }
    }

    /**
     * Handle the radio buttons
     */
    public void actionPerformed(ActionEvent e)
    {
        // Only the four historic radio buttons are registered here, so this runs only in historic
        // mode. Selecting a default point disables its custom date and time inputs, and
        // GenerateHistoricGraphTask then takes that bound from the data instead of the inputs.
        final Object source = e.getSource();
        if(source == m_StartDefaultPoint)
        {
            if(m_StartDefaultPoint.isSelected())
            {
                /* disable the customize start point UI */
                m_StartCustomize.setSelected(false);
                m_StartDateComboBox.setEnabled(false);
                m_StartTimeSpinner.setEnabled(false);
            }
        }
        else if(source == m_StartCustomize)
        {
            // Before the custom start inputs are enabled, the date list and spinner are rebuilt
            // from the current data bounds, so editing starts at the earliest available point
            // rather than a stale value.
            if(m_StartCustomize.isSelected())
            {
                /* enable the customize start point UI */
                updateStartTimeSpinner();
                m_StartDefaultPoint.setSelected(false);
                m_StartDateComboBox.setEnabled(true);
                m_StartTimeSpinner.setEnabled(true);
            }
        }

        else if(source == m_EndDefaultPoint)
        {
            if(m_EndDefaultPoint.isSelected())
            {
                /* disable the customize end point UI */
                m_EndCustomize.setSelected(false);
                m_EndDateComboBox.setEnabled(false);
                m_EndTimeSpinner.setEnabled(false);
            }
        }
        else if(source == m_EndCustomize)
        {
            // As for the start point, the end date list and spinner are rebuilt first, so editing
            // starts at the latest available point.
            if(m_EndCustomize.isSelected())
            {
                /* enable the customize end point UI */
                updateEndTimeSpinner();
                m_EndDefaultPoint.setSelected(false);
                m_EndDateComboBox.setEnabled(true);
                m_EndTimeSpinner.setEnabled(true);
            }
        }
    }

    /**
     * User selects different item from the list. If the value is more
     * than 1 then we have to enable the add button so that the user can
     * add all the selected items
     *
     *
     * @param anEvent the list selection event
     */
    public void valueChanged(ListSelectionEvent anEvent)
    {
        // Shared by the device list and the table's selection model, so both halves are
        // re-evaluated on either change. Add needs at least one selected device and a table below
        // its cap, 5 rows live or 20 historic; Remove and View Graph need at least one selected
        // table row. Example: live mode with 5 rows and a device selected keeps Add disabled.
        if(m_DeviceList.getSelectedIndices().length >= 1)
        {
            if((m_IsRealTime && m_SelectedObjectTable.getRowCount() == 5) ||
               (!m_IsRealTime && m_SelectedObjectTable.getRowCount() == 20))
            {
                /* The table is full, so disable the add button */
                m_AddButton.setEnabled(false);
            }
            else {
                /* The table still have space for more selection */
                m_AddButton.setEnabled(true);
            }
        }
        else if(m_DeviceList.getSelectedIndices().length < 1)
        {
            m_AddButton.setEnabled(false);
        }

        if(m_SelectedObjectTable.getSelectedRowCount() > 0)
        {
            m_RemoveButton.setEnabled(true);
            m_ViewGraphButton.setEnabled(true);
        }
        else{
            m_RemoveButton.setEnabled(false);
            m_ViewGraphButton.setEnabled(false);
        }
    }

    /**
     * This method constructs all the component in the dialog
     */
    private void initComponents()
    {
    	GroupLayout layout;
    	final ButtonGroup startButtonGroup = new ButtonGroup();
    	final ButtonGroup endButtonGroup = new ButtonGroup();
        JLabel introLabel = null;

        // Single argument for the selection text: the real-time or historic object wording is
        // substituted into the PM_GRAPHICAL_SELECTION_DIALOG_TEXT pattern by MessageFormat below.
        Object[] objectObjectArgs = new Object[1];

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(Resource.getString("PM_GRAPHICAL_DEFINEGRAPH_TITLE"));
        introLabel = new JLabel(Resource.getString("PM_GRAPHICAL_DEFINEGRAPH_INTROTEXT"));

        if(m_IsRealTime)
        {
            objectObjectArgs[0] = Resource.getString("PM_GRAPHICAL_REALTIME_OBJECT");
        }
        else{
            objectObjectArgs[0] = Resource.getString("PM_GRAPHICAL_HISTORIC_OBJECT");
        }

        String message = MessageFormat.format(Resource.getString("PM_GRAPHICAL_SELECTION_DIALOG_TEXT"),objectObjectArgs);

        JLabel selectionLabel = new JLabel(message);
        JLabel metricsLabel   = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_METRIC"));
        // Each displayed mnemonic works with the matching setLabelFor call further down, so
        // pressing the label's key moves focus to its paired control.
        metricsLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_METRIC_MNEMONIC"));
        JLabel graphLabel     = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_GRAPH"));
        graphLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_GRAPH_MNEMONIC"));
        JLabel objectLabel    = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_OBJECT"));
        objectLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_OBJECT_MNEMONIC"));
        JLabel selectedLabel  = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_SELECTED"));
        selectedLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_SELECTED_MNEMONIC"));

        /* construct the UI for the historic mode */
        if(!m_IsRealTime)
        {
            // Everything in this block exists only in historic mode; in live mode these fields
            // remain null.
            m_TimeIntervalPanel       = new JPanel();
            m_TimeIntervalPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PM_GRAPHICAL_SELECTION_DIALOG_PANEL")));

            JLabel startPointText  = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_SARTPOINT_LABEL"));
            JLabel endPointText    = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_ENDPOINT_LABEL"));

            JLabel startDateText   = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_STARTDATE_LABEL"));
            startDateText.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTDATE_LABEL_MNEMONIC"));
            JLabel endDateText     = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_ENDDATE_LABEL"));
            endDateText.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDDATE_LABEL_MNEMONIC"));

            JLabel startTimeText   = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_STARTTIME_LABEL"));
            startTimeText.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTTIME_LABEL_MNEMONIC"));
            JLabel endTimeText     = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_ENDTIME_LABEL"));
            endTimeText.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDTIME_LABEL_MNEMONIC"));

            m_StartDefaultPoint    = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_STARTPOINT_RADIO"));
            m_StartDefaultPoint.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTPOINT_RADIO_MNEMONIC"));
            m_StartDefaultPoint.addActionListener(this);

            m_EndDefaultPoint      = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_ENDPOINT_RADIO"));
            m_EndDefaultPoint.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDPOINT_RADIO_MNEMONIC"));
            m_EndDefaultPoint.addActionListener(this);

            m_StartCustomize       = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_STARTCUSTOMIZE_RADIO"));
            m_StartCustomize.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTCUSTOMIZE_RADIO_MNEMONIC"));
            m_StartCustomize.addActionListener(this);

            m_EndCustomize         = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_ENDCUSTOMIZE_RADIO"));
            m_EndCustomize.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDCUSTOMIZE_RADIO_MNEMONIC"));
            m_EndCustomize.addActionListener(this);

            // The groups make the default and customize buttons for each end mutually exclusive;
            // actionPerformed reacts to whichever one became selected.
            startButtonGroup.add(m_StartDefaultPoint);
            startButtonGroup.add(m_StartCustomize);

            endButtonGroup.add(m_EndDefaultPoint);
            endButtonGroup.add(m_EndCustomize);

            m_StartDateComboBox    = new JComboBox();
            startDateText.setLabelFor(m_StartDateComboBox);

            m_EndDateComboBox      =  new JComboBox();
            endDateText.setLabelFor(m_EndDateComboBox);

            // Both spinners step by minute and start at the current time with no bounds; the calls
            // to updateStartTimeSpinner and updateEndTimeSpinner below replace the values with the
            // data bounds, which needs m_HistoricalData to be present.
            m_StartTimeSpinner = new JSpinner(new SpinnerDateModel(new Date(),null,null,Calendar.MINUTE));
            JSpinner.DateEditor startPointEditor = new JSpinner.DateEditor(m_StartTimeSpinner, TIME_COMBO_BOX_FORMAT);
            m_StartTimeSpinner.setEditor(startPointEditor);
            startTimeText.setLabelFor(m_StartTimeSpinner);

            m_EndTimeSpinner = new JSpinner(new SpinnerDateModel(new Date(),null,null,Calendar.MINUTE));
            JSpinner.DateEditor endPointEditor = new JSpinner.DateEditor(m_EndTimeSpinner, TIME_COMBO_BOX_FORMAT);
            m_EndTimeSpinner.setEditor(endPointEditor);
            endTimeText.setLabelFor(m_EndTimeSpinner);

            updateStartTimeSpinner();
            updateEndTimeSpinner();

            // Two columns side by side, start on the left and end on the right, each with a
            // heading, two radio buttons and a date-and-time row indented 18 px under them.
            layout = new GroupLayout(m_TimeIntervalPanel);
            m_TimeIntervalPanel.setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup()
                          .addGroup(layout.createSequentialGroup()
                              .addGroup(layout.createParallelGroup()
                                  .addGroup(layout.createSequentialGroup()
                                      .addGap(12)
                                      .addGroup(layout.createParallelGroup()
                                          .addComponent(startPointText)
                                          .addComponent(m_StartDefaultPoint)
                                          .addComponent(m_StartCustomize)
                                          .addGroup(layout.createSequentialGroup()
                                              .addGap(18)
                                              .addGroup(layout.createParallelGroup()
                                                  .addGroup(layout.createSequentialGroup()
                                                      .addGroup(layout.createParallelGroup()
                                                          .addComponent(startDateText)
                                                          .addComponent(m_StartDateComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                                                      .addGap(12)
                                                      .addGroup(layout.createParallelGroup()
                                                          .addComponent(startTimeText)
                                                          .addComponent(m_StartTimeSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))))))
                                      .addGap(36)
                                      .addGroup(layout.createParallelGroup()
                                          .addComponent(m_EndCustomize)
                                          .addComponent(m_EndDefaultPoint)
                                          .addComponent(endPointText)
                                          .addGroup(layout.createSequentialGroup()
                                              .addGap(18)
                                              .addGroup(layout.createParallelGroup()
                                                  .addGroup(layout.createSequentialGroup()
                                                      .addGroup(layout.createParallelGroup()
                                                          .addComponent(endDateText)
                                                          .addComponent(m_EndDateComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                                                      .addGap(12)
                                                      .addGroup(layout.createParallelGroup()
                                                          .addComponent(endTimeText)
                                                          .addComponent(m_EndTimeSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)))))))))
                            );
                // Vertically the two columns share rows, each row aligned on its baseline, with 3
                // px between rows and 12 px after the last.
                layout.setVerticalGroup(
                    layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(startPointText)
                                .addComponent(endPointText))
                                .addGap(3)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(m_StartDefaultPoint)
                                    .addComponent(m_EndDefaultPoint))
                                    .addGap(3)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(m_StartCustomize)
                                        .addComponent(m_EndCustomize))
                                        .addGap(3)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                            .addComponent(startDateText)
                                            .addComponent(startTimeText)
                                            .addComponent(endDateText)
                                            .addComponent(endTimeText))
                                            .addGap(3)
                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(m_StartDateComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(m_StartTimeSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(m_EndDateComboBox,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(m_EndTimeSpinner,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(12))
                                           );

        }

        // The maximum size stops the combo from stretching to the width of the GroupLayout column.
        m_MetricSelectionCombo = new JComboBox();
        m_MetricSelectionCombo.setOpaque(false);
        m_MetricSelectionCombo.setMaximumSize(new Dimension(150,40));
        metricsLabel.setLabelFor(m_MetricSelectionCombo);

        m_GraphSelectionCombo = new JComboBox();
        m_GraphSelectionCombo.setOpaque(false);
        m_GraphSelectionCombo.setMaximumSize(new Dimension(150,40));
        graphLabel.setLabelFor(m_GraphSelectionCombo);

        // Live mode focuses the graph combo first; historic mode chooses its own first focus in
        // setIntialSettings.
        if(m_IsRealTime)
        {
            setInitialFocusTo(m_GraphSelectionCombo);
        }

        // Graph numbers 1 to 5 as Integer items; the define routines cast the selected item to
        // Integer, and numbers are removed when a graph is full and re-inserted in ascending order
        // by sortGraphComboBox when it frees up.
        m_GraphSelectionCombo.setModel(new DefaultComboBoxModel(new Integer[] { Integer.valueOf(1), Integer.valueOf(2),
                                                                                Integer.valueOf(3),Integer.valueOf(4),Integer.valueOf(5)}));

        m_DeviceList = new JList();
        m_DeviceListScrollPane = new JScrollPane();
        m_DeviceListScrollPane.setViewportView(m_DeviceList);
        m_DeviceListScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_DeviceListScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_DeviceListScrollPane.setPreferredSize(new Dimension(180, 100));
        // List selection changes go to valueChanged, which drives the Add button.
        m_DeviceList.addListSelectionListener(this);
        objectLabel.setLabelFor(m_DeviceList);

        m_AddButton = new JButton(Resource.getString("PM_GRAPHICAL_ADD_BUTTON"));
        m_AddButton.setMnemonic(Resource.getChar("PM_GRAPHICAL_ADD_BUTTON_MNEMONIC"));
        m_AddButton.addActionListener(m_ButtonListener);

        m_RemoveButton = new JButton(Resource.getString("PM_GRAPHICAL_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource.getChar("PM_GRAPHICAL_REMOVE_BUTTON_MNEMONIC"));
        m_RemoveButton.addActionListener(m_ButtonListener);

        // Row sorting is on, so view rows can differ from model rows; lookups into
        // m_SelectedDeviceTableModel from a table selection go through convertRowIndexToModel.
        m_SelectedObjectTable  = new ObjectJTable();
        m_SelectedObjectTable.setAutoCreateRowSorter(true);
        m_SelectedTableScroll = new JScrollPane();
        selectedLabel.setLabelFor(m_SelectedObjectTable);
        m_SelectedTableScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_SelectedTableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_SelectedDeviceTableModel = new DeviceTableModel();
        m_SelectedObjectTable.setModel(m_SelectedDeviceTableModel);
        // Model changes reach tableChanged for the row cap; the table's selection model also feeds
        // valueChanged so Remove and View Graph follow the row selection.
        m_SelectedDeviceTableModel.addTableModelListener(this);

        m_SelectedObjectTable.getSelectionModel().addListSelectionListener(this);

        m_SelectedTableScroll.setViewportView(m_SelectedObjectTable);
        m_SelectedTableScroll.getViewport().setBackground(Color.WHITE);
        m_SelectedTableScroll.setBorder(new EtchedBorder(EtchedBorder.RAISED));

        // Needs the model's columns to exist, so it follows setModel; it also sets the table
        // scroll pane's preferred size, so that pane must already be created.
        setTableColumnWidths(m_SelectedObjectTable);

        // One header renderer instance is shared by all columns, each found through its column
        // name.
        PerfTableHeaderRenderer headerRenderer = new PerfTableHeaderRenderer();
        // Set the new header renderer
        for(int nIndex = 0; nIndex < m_SelectedObjectTable.getColumnCount(); nIndex++) {
            m_SelectedObjectTable.getColumn(m_SelectedObjectTable.getColumnName(nIndex)).setHeaderRenderer(headerRenderer);
        }

        // Cells whose column class is DeviceListData are drawn with the device icon and display
        // name.
        m_SelectedObjectTable.setDefaultRenderer(DeviceListData.class,new DeviceTableCellRenderer());

        /* Panel which contains all the controls which deals with device selection and graph definition */
        m_DeviceSelectionPanel = new JPanel();
        // Horizontally the graph and metric labels and combos are stacked above a row that holds
        // the device list, the Add and Remove buttons and the selection table, with 12 px gaps.
        layout = new GroupLayout(m_DeviceSelectionPanel);
        m_DeviceSelectionPanel.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup()
                            .addComponent(graphLabel)
                            .addComponent(m_GraphSelectionCombo,GroupLayout.PREFERRED_SIZE,60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(metricsLabel)
                            .addComponent(m_MetricSelectionCombo,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(selectionLabel)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup()
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(m_DeviceListScrollPane,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                                        .addGap(12)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                .addComponent(m_AddButton,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                                .addComponent(m_RemoveButton,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)))
                                            .addComponent(objectLabel))
                                            .addGap(12)
                                                .addGroup(layout.createParallelGroup()
                                                    .addComponent(selectedLabel)
                                                    .addComponent(m_SelectedTableScroll,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)))))
                                            );
            // Vertically the Add and Remove buttons sit 76 px below the top of the list row, and
            // the table is given a preferred height of 150 px.
            layout.setVerticalGroup(
                layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(selectionLabel)
                        .addGap(12)
                        .addComponent(graphLabel)
                        .addGap(3)
                        .addComponent(m_GraphSelectionCombo)
                        .addGap(12)
                        .addComponent(metricsLabel)
                        .addGap(3)
                        .addComponent(m_MetricSelectionCombo)
                        .addGap(12)
                        .addGroup(layout.createParallelGroup()
                            .addGroup(layout.createSequentialGroup()
                                .addGap(76)
                                    .addComponent(m_AddButton)
                                    .addGap(12)
                                    .addComponent(m_RemoveButton))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup()
                                            .addComponent(objectLabel)
                                            .addComponent(selectedLabel))
                                            .addGap(3)
                                            .addGroup(layout.createParallelGroup()
                                                .addComponent(m_SelectedTableScroll,GroupLayout.DEFAULT_SIZE,150, GroupLayout.DEFAULT_SIZE)
                                                .addComponent(m_DeviceListScrollPane,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE))))));

            // View Graph, Close and Help go into the dialog's own button area, outside the content
            // panel.
            m_ViewGraphButton = createButton(Resource.getString("PM_GRAPHICAL_VIEWGRAPH_BUTTON"), Resource.getChar("PM_GRAPHICAL_VIEWGRAPH_BUTTON_MNEMONIC"));
            m_ViewGraphButton.addActionListener(m_ButtonListener);
            addCloseButton();
            addHelpButton(m_HelpBroker);

        // Help topic id for this content panel.
        m_MainPanel.setHelpString("perfmon_graph");
        m_MainPanel.setOpaque(false);
        setContentPanel(m_MainPanel);
        m_MainPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        layout = new GroupLayout(m_MainPanel);
        m_MainPanel.setLayout(layout);

        // Historic mode stacks the intro text, the time-interval panel and the device panel; live
        // mode omits the time-interval panel, which was never created.
        if(!m_IsRealTime)
        {

            layout.setHorizontalGroup(
                    layout.createParallelGroup()
                            .addGroup(layout.createSequentialGroup()
                                            .addGroup(layout.createParallelGroup()
                                                            .addGroup(layout.createSequentialGroup()
                                                                            .addGroup(layout.createParallelGroup()
                                                                                        .addComponent(introLabel)
                                                                                        .addGap(12)
                                                                                        .addComponent(m_TimeIntervalPanel)
                                                                                        .addGap(12)
                                                                                        .addComponent(m_DeviceSelectionPanel))))));
                layout.setVerticalGroup(
                        layout.createParallelGroup()
                            .addGroup(layout.createSequentialGroup()
                                        .addComponent(introLabel)
                                        .addGap(12)
                                        .addComponent(m_TimeIntervalPanel)
                                        .addGap(12)
                                        .addComponent(m_DeviceSelectionPanel)));
              pack();
        }
        else
        {

            layout.setHorizontalGroup(
                    layout.createParallelGroup()
                            .addGroup(layout.createSequentialGroup()
                                            .addGroup(layout.createParallelGroup()
                                                            .addGroup(layout.createSequentialGroup()
                                                                            .addGroup(layout.createParallelGroup()
                                                                                        .addComponent(introLabel)
                                                                                        .addGap(12)
                                                                                        .addComponent(m_DeviceSelectionPanel))))));
                layout.setVerticalGroup(
                        layout.createParallelGroup()
                            .addGroup(layout.createSequentialGroup()
                                        .addComponent(introLabel)
                                        .addGap(12)
                                        .addComponent(m_DeviceSelectionPanel))
                                      );
                pack();
        }
        // Wraps the policy in effect after pack so Tab moves list, Add, table, Remove, as defined
        // in PerfMonDialogTraversalPolicy.
        setFocusTraversalPolicy(new PerfMonDialogTraversalPolicy(this, getFocusTraversalPolicy()));
        // Only live mode registers for array events, since its device list comes from the facade;
        // the historic list comes from the stored data.
        if(m_IsRealTime)
        {
            m_Facade.addStorageArrayListener(this);
        }
    }



    /**
     * Update the start time in the spinner
     */
    public void updateStartTimeSpinner()
    {
        // Update the start spinner so the initial time is set to be
        // the beginning of the collected data.
        long startTime = updateStartTime();
        // The start-date entries run oldest first, from the clamped start day to the stop day; the
        // spinner takes the start time, whose hour and minute are what getTimeFromSpinner later
        // reads.
        long stopTime = updateStopTime();
        Vector<String> startDates = getStartDates(startTime,stopTime);
        Vector<String> reverseCombo = new Vector<String>(startDates);
        Collections.reverse(reverseCombo);
        m_StartDateComboBox.setModel(new DefaultComboBoxModel(startDates));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime);
        m_StartTimeSpinner.setValue((cal.getTime()));
    }

    /**
     * Update the end time in the spinner
     */
    public void updateEndTimeSpinner()
    {
        // Update the end spinner so the initial time is set to be
        // the end of the collected data.
        long startTime = updateStartTime();
        // Uses the same date range as the start combo, so both combos offer identical days and
        // differ only in order and in the spinner value, which here is the stop time.
        long stopTime = updateStopTime();
        Vector<String> startDates = getStartDates(startTime,stopTime);
        Vector<String> reverseCombo = new Vector<String>(startDates);
        Collections.reverse(reverseCombo);  // Put the most recent date at the top.
        m_EndDateComboBox.setModel(new DefaultComboBoxModel(reverseCombo));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(stopTime);
        m_EndTimeSpinner.setValue((cal.getTime()));
    }


    /**
     * Runs after initComponents. Add, Remove and View Graph start disabled until the selection
     * listeners enable them; historic mode starts both ends at their default points with the
     * custom date and time inputs disabled, the same state actionPerformed sets when a default
     * point is chosen.
     */
    private void setIntialSettings()
    {
        m_AddButton.setEnabled(false);
        m_RemoveButton.setEnabled(false);
        m_ViewGraphButton.setEnabled(false);

        if(m_IsRealTime)
        {
            setInitialFocusTo(m_GraphSelectionCombo);
        }
        else
        {
            setInitialFocusTo(m_StartDefaultPoint);

            m_StartDefaultPoint.setSelected(true);
            m_EndDefaultPoint.setSelected(true);

            m_StartCustomize.setSelected(false);
            m_EndCustomize.setSelected(false);

            m_StartDateComboBox.setEnabled(false);
            m_StartTimeSpinner.setEnabled(false);
            m_EndDateComboBox.setEnabled(false);
            m_EndTimeSpinner.setEnabled(false);
        }

    }

    /**
     * This method adjust all the width of all the columns of the device list
     */
    private void setTableColumnWidths(ObjectJTable aTable)
    {
        // Indices are model columns of DeviceTableModel: column 0 gets 45 px, column 2 gets 170 px
        // and column 1 gets 55 px.
        aTable.getColumnModel().getColumn(0).setPreferredWidth(GRAPH_COLUMN_WIDTH);
        aTable.getColumnModel().getColumn(2).setPreferredWidth(OBJECTS_COLUMN_WIDTH);
        aTable.getColumnModel().getColumn(1).setPreferredWidth(METRIC_COLUMN_WIDTH);
        this.m_SelectedTableScroll.setPreferredSize(new Dimension(300,100));
    }


    /**
     * This will refresh the device list
     */
    private void refreshDeviceList()
    {
        // Array events and property changes may arrive off the event dispatch thread, and Swing
        // models must be replaced on it; off-thread calls are queued with invokeLater, calls
        // already on that thread run at once.
        if(SwingUtilities.isEventDispatchThread())
        {
            populateDeviceList();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                populateDeviceList();
            }

            });
        }
    }

    /**
     * This method populates the list of DeviceListData in the
     * List
     */
    private void populateDeviceList()
    {
        // Live mode asks DeviceListData.buildList for the facade's current objects; historic mode
        // uses the device list held by the data. Setting a new model on a JList clears its
        // selection, so a refresh drops any pending list selection while rows already in the table
        // stay.
        Vector<DeviceListData> list = null;
        if(m_IsRealTime)
        {
            list =DeviceListData.buildList(m_Facade,true);
        }
        else {
            list = m_HistoricalData.getDeviceList();
        }
        m_DeviceList.setCellRenderer(new DeviceListRenderer());
        m_DeviceList.setModel(new DeviceListModel(list));
    }

    private void populateMetricComboBox()
    {
        // Metric values 1 to 6 are always offered in this order; value 7 is added only when
        // VolumeUtils reports feature 47 as supported by the array. The combo shows each element's
        // toString, which is the resource string.
        m_MetricSelectionCombo.addItem(new MetricJComboBoxElement(Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS"), 1));
        m_MetricSelectionCombo.addItem(new MetricJComboBoxElement(Resource.getString("SE_PERFORMANCE_MONITOR_IOS_SECOND"), 2));
        m_MetricSelectionCombo.addItem(new MetricJComboBoxElement(Resource.getString("SE_PERFORMANCE_MONITOR_MB_SECOND"), 3));
        m_MetricSelectionCombo.addItem(new MetricJComboBoxElement(Resource.getString("SE_PERFORMANCE_MONITOR_READ_PERCENTAGE"), 4));
        m_MetricSelectionCombo.addItem(new MetricJComboBoxElement(Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE"), 5));
        m_MetricSelectionCombo.addItem(new MetricJComboBoxElement(Resource.getString("SE_PERFORMANCE_MONITOR_WRITE_HIT_PERCENTAGE"), 6));
        if (VolumeUtils.isFeatureSupported(m_Facade.getStorageArrayInfo(), 47))
        {
            m_MetricSelectionCombo.addItem(new MetricJComboBoxElement(Resource.getString("SE_PERFORMANCE_MONITOR_FLASH_CACHE_HIT_PERCENTAGE"),
                    7));
        }
    }

    /**
     * This class is the renderer for the devie list
     */
    class DeviceListRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList theList, Object theValue, int theIndex, boolean anIsSelected, boolean anIsFocus)
        {
            // The default renderer supplies the selection colours and focus border; the icon and
            // text are then replaced with the device's own. The cast assumes every list element is
            // a DeviceListData, which holds for the models built by populateDeviceList.
            Component tmpComp = super.getListCellRendererComponent(theList, theValue, theIndex, anIsSelected, anIsFocus);

            ((JLabel)tmpComp).setIcon(PerfMonUtils.getDeviceListDataIcon((DeviceListData)theValue));
            this.setText(((DeviceListData)theValue).getDisplayName());
            return tmpComp;
        }

    }

    /**
     * This class is the model for the device list
     */
    class DeviceListModel extends AbstractListModel
    {
        /**
         * Holds the vector it was given, not a copy. A null vector behaves as an empty list: size
         * 0 and null for any element.
         */
        private Vector<DeviceListData> m_ListData = null;
        public DeviceListModel(Vector<DeviceListData> theData)
        {
            m_ListData = theData;
        }

        public int getSize()
        {
            int nSize = 0;

            if (m_ListData != null)
            {
                nSize = m_ListData.size();
            }

            return nSize;
        }

        public Object getElementAt(int theIndex)
        {
            Object tmpObj = null;

            if (m_ListData != null)
            {
                tmpObj = m_ListData.get(theIndex);
            }
            return tmpObj;
        }

        /**
         * Typed variant of getElementAt; an index outside the vector throws from Vector.get.
         */
        public DeviceListData getListDataAt(int theIndex)
        {
            DeviceListData tmpObj = null;

            if (m_ListData != null)
            {
                tmpObj = m_ListData.get(theIndex);
            }
            return tmpObj;
        }
    }


    /**
     * invoked from the viewGraph button
     *
     * This method will invoke MonitorRealTimeData
     * or generate the historic graphs depending on the
     * mode of operation
     */
    private void viewGraphButtonPressed()
    {
        // Get the selected rows. We want to view those objects anyway.
        int selRows[] = m_SelectedObjectTable.getSelectedRows();

        // prepare the list
        if ((selRows != null) &&
            (selRows.length > 0))
        {
            // Each selected view row is converted to its model row before reading, so
            // m_NewSelection holds the selected rows in their displayed order. If no row is
            // selected the array keeps what the previous press stored; the View Graph button is
            // enabled only while rows are selected.
            m_NewSelection = new DeviceTableData[selRows.length];

            for (int nIndex = 0; nIndex < selRows.length; nIndex++)
            {
                m_NewSelection[nIndex] = (DeviceTableData)
                    m_SelectedDeviceTableModel.getObjectAtRow(m_SelectedObjectTable.convertRowIndexToModel(selRows[nIndex]));
            }
        }

        if(m_IsRealTime)
        {
            // Live mode passes the selection and the array facade to the monitor, which plots with
            // this dialog as parent and is then started.
            MonitorRealTimeData monitorRealTimeData = new MonitorRealTimeData(m_Facade, m_NewSelection);
            monitorRealTimeData.plotGraph(this);
            monitorRealTimeData.start();
        }
        else
        {
            // Historic mode shows the busy window first, then runs GenerateHistoricGraphTask;
            // GenerateHistoricGraphComplete hides the window on success or failure.
            showBusyWindow(true);
            new GenerateHistoricGraphTask(new GenerateHistoricGraphComplete()).start();
        }
    }

    /**
     * This method takes all the new selection and creates a Hash Table.
     * The key to the hash table is the Graphic number and
     * value is the Vector of all the models of that particular graphic number.
     */
    public Hashtable<Integer,Vector<DeviceTableData>> createMap()
    {
        // Groups m_NewSelection by graph number, keeping selection order within each group and
        // leaving out numbers with no rows. Example: rows a, b, c on graphs 2, 5, 2 give {2: [a,
        // c], 5: [b]}. Requires m_NewSelection to be set, and graph numbers outside 1 to 5 are not
        // included.
        Hashtable<Integer,Vector<DeviceTableData>> hashTable = null;
        hashTable = new Hashtable<Integer,Vector<DeviceTableData>>();
        for(int initialValue = 1; initialValue <= 5; initialValue++ )
        {
            Vector<DeviceTableData> vTable = new Vector<DeviceTableData>();
            for(int size = 0; size < m_NewSelection.length; size++ )
            {
                if(m_NewSelection[size].getGraph() == initialValue)
                {
                    vTable.addElement(m_NewSelection[size]);
                }
            }
            // check if the table is not empty
            if(vTable.size() > 0)
            {
                hashTable.put(initialValue,vTable);
            }
        }
        return hashTable;
    }

    /**
     * Adds the selected objects to the selection table;
     * invoked by the add button of the define graph
     */
    private void addButtonPressed()
    {
        // Live and historic modes enforce different per-graph limits, so each has its own add
        // routine.
        if(m_IsRealTime)
        {
            defineRealTimeGraph();
        }
        else {
            defineHistoricGraph();
        }
    }

    /**
     * Add the objects in real - time mode
     */
    private void defineRealTimeGraph()
    {
        // Live graphs hold one object each. A multi-selection is refused with a message, and the
        // chosen graph number is removed from the combo so it cannot be picked again until
        // removeRealTimeDataRows puts it back. Example: combo [1, 2, 3, 4, 5], adding to graph 2
        // leaves [1, 3, 4, 5] with 1 selected.
        int graphNumber = -1;
        MetricJComboBoxElement metric = null;
        Object[] selectedValuesObject = null;
        graphNumber = (Integer)m_GraphSelectionCombo.getSelectedItem();
        metric = (MetricJComboBoxElement)m_MetricSelectionCombo.getSelectedItem();
        selectedValuesObject = m_DeviceList.getSelectedValues();

        //Check if the user has selected more than one item from the list
        //and and in the table more than one object has to be put.
        if(selectedValuesObject.length > 1)
        {
            new MessagePanel(Resource.getString("PM_REALTIME_DATA_OBJECTS_TITLE"),Resource.getString("PM_REALTIME_DATA_OBJECTS_TEXT"),
                              3,DialogPanel.ButtonOption.OK).showDialog(this,true);
            return;
        }
        else
        {
        /* create a new table Row */
        DeviceTableData tableData = new
        DeviceTableData(graphNumber,metric,((DeviceListData)selectedValuesObject[0]));
        /* add all the new row values in the selected table */
        m_SelectedDeviceTableModel.addRow(tableData);

        /* The number of graphs for a particular GraphNumber
         * has reached the max number */
        m_GraphSelectionCombo.removeItem(m_GraphSelectionCombo.getSelectedItem());
        // The new row is added to the table's selection, which through valueChanged enables Remove
        // and View Graph.
        int selectedRow = m_SelectedDeviceTableModel.getRowForObject(tableData);
        m_SelectedObjectTable.addRowSelectionInterval(selectedRow, selectedRow);
        // After all five numbers are used the combo is empty, and by then tableChanged has
        // disabled Add at the five-row cap.
        if(m_GraphSelectionCombo.getItemCount() > 0)
        m_GraphSelectionCombo.setSelectedIndex(0);
        }
    }

    /**
     * Add thr objects in historic mode
     */
    private void defineHistoricGraph()
    {
        // The check runs inside the loop, but k starts at the selection size and drops by one each
        // time the counter rises by one, so k plus m_GraphCounter[graphNumber] stays at its first
        // value and the size limits decide on the first pass. Example: graph 3 holds 1 object and
        // 3 are selected, 3 + 1 = 4, so all three are added and the counter becomes 4; with 4
        // selected, 4 + 1 = 5 exceeds 4 and the message is shown with nothing added.
        int graphNumber = -1;
        MetricJComboBoxElement metric = null;
        Object[] selectedValuesObject = null;

        graphNumber = (Integer)m_GraphSelectionCombo.getSelectedItem();
        metric = (MetricJComboBoxElement)m_MetricSelectionCombo.getSelectedItem();
        selectedValuesObject = m_DeviceList.getSelectedValues();

        int k = selectedValuesObject.length;

        for(int i = 0; i < selectedValuesObject.length; i++)
        {
                /* create a new table Row */
                DeviceTableData tableData =
                             new DeviceTableData(graphNumber,metric,
                                                 ((DeviceListData)selectedValuesObject[i]));
                /* check if the user has selected more than 4 objects or if the graph would exceed 4 objects
                * then we cannot add those objects */
                    if(selectedValuesObject.length > 4 || k+m_GraphCounter[graphNumber] > 4 || isRowAdded(tableData))
                    {
                        new MessagePanel(Resource.getString("PM_HISTORIC_DATA_OBJECTS_TITLE"),
                                         Resource.getString("PM_HISTORIC_DATA_OBJECTS_TEXT"),
                                         3,DialogPanel.ButtonOption.OK).showDialog(this,true);

                        /* go out of the function */
                        return;
                    }

            /* add all the new row values in the selected table */
            m_SelectedDeviceTableModel.addRow(tableData);
            int selectedRow = m_SelectedDeviceTableModel.getRowForObject(tableData);
            m_SelectedObjectTable.addRowSelectionInterval(selectedRow, selectedRow);
            // m_GraphCounter has six slots so graph numbers 1 to 5 index it directly; only
            // historic mode updates it.
            m_GraphCounter[graphNumber] = m_GraphCounter[graphNumber] + 1;
            k--;
        }

        // A graph that reaches four objects leaves the combo; removeHistoricDataRows re-inserts
        // the number once a row on that graph is removed.
        if(m_GraphCounter[graphNumber] >= 4)
        {
            /* remove the value from the combo box */
            m_GraphSelectionCombo.removeItem(m_GraphSelectionCombo.getSelectedItem());
            if(m_GraphSelectionCombo.getItemCount() > 0)
                m_GraphSelectionCombo.setSelectedIndex(0);
        }
    }

    /**
     * Check if the row added is allowed under the system.
     * The only row that is not allowed if the Graph No is same
     * and the metrics is not same
     */
    private boolean isRowAdded(DeviceTableData tableData)
    {
        // Returns true, which defineHistoricGraph treats as a refusal, when the table already has
        // a row on the same graph number with a different metric, compared with equals; that keeps
        // one metric per graph. Same graph and same metric, or an empty table, give false.
        // Example: graph 1 holds an IOs per second row, so a new MB per second row on graph 1
        // gives true.
        boolean retVal = false;

        DeviceTableData tableModelData = null;

        if(m_SelectedDeviceTableModel.getRowCount() <= 0)
        {
            return retVal;
        }

        for(int index = 0; index < m_SelectedDeviceTableModel.getRowCount(); index++)
        {
            tableModelData = (DeviceTableData)m_SelectedDeviceTableModel.getObjectAtRow(index);
            if(tableData.getGraph() == tableModelData.getGraph() &&
               !tableData.getMetric().equals(tableModelData.getMetric()))
               {
                    retVal = true;
                    break;
            }
        }
        return retVal;
    }
    /**
     * Invoked by the remove button of the device selection dialog
     */
    private void removeButtonPressed()
    {
        if(m_IsRealTime)
        {
            removeRealTimeDataRows();
        }
        else{
            removeHistoricDataRows();
        }
    }
    /**
     * Remove the objects in real time mode
     */
    private void removeRealTimeDataRows()
    {
        // Each removed row's graph number is put back into the combo in ascending position, since
        // in live mode a number in the combo marks a free graph. The selected view indices are
        // converted to model indices in place, so removeRows receives model rows.
        int removeIndices[] = null;
        DeviceTableData deviceTableData = null;

        /* Find the selected rows */
        removeIndices = m_SelectedObjectTable.getSelectedRows();
        for(int i=0; i < removeIndices.length; i++ )
        {
            removeIndices[i] = m_SelectedObjectTable.convertRowIndexToModel(removeIndices[i]);
            deviceTableData = (DeviceTableData)m_SelectedDeviceTableModel.getObjectAtRow(removeIndices[i]);
            sortGraphComboBox(deviceTableData.getGraph());
        }

        /* remove the values from the selected table */
        m_SelectedDeviceTableModel.removeRows(removeIndices);

        /* check and see it there are element in selection tale after some elements are removed */
        if(m_SelectedObjectTable.getRowCount() >= 1)
        {
            // When rows remain the first one is selected, so Remove and View Graph stay available
            // for further actions.
            m_SelectedObjectTable.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Remove the objects in historic mode
     */
    private void removeHistoricDataRows()
    {
        // Decrements the per-graph counter for each removed row; once the count is at or below
        // four and the number is missing from the combo, sortGraphComboBox re-inserts it. Example:
        // graph 4 holds four objects and its number was removed; removing one leaves 3 and puts 4
        // back between 3 and 5. checkElementinCombo keeps a number that was never removed from
        // being inserted twice.
        int removeIndices[] = null;
        DeviceTableData deviceTableData = null;
        int count = -1;

        /* Find the selected rows */
        removeIndices = m_SelectedObjectTable.getSelectedRows();
        for(int i=0; i < removeIndices.length; i++ )
        {
            removeIndices[i] = m_SelectedObjectTable.convertRowIndexToModel(removeIndices[i]);
            deviceTableData = (DeviceTableData)m_SelectedDeviceTableModel.getObjectAtRow(removeIndices[i]);
            count = deviceTableData.getGraph();
            m_GraphCounter[count] --;

            // If a graph number has been removed from the combobox, readd it.
            if(m_GraphCounter[count] <= 4 && !checkElementinCombo(count))
                 sortGraphComboBox(count);
        }

        /* remove the values from the selected table */
        m_SelectedDeviceTableModel.removeRows(removeIndices);

        /* check and see it there are element in selection tale after some elements are removed */
        if(m_SelectedObjectTable.getRowCount() >= 1)
        {
            m_SelectedObjectTable.setRowSelectionInterval(0, 0);
        }
    }
    public boolean checkElementinCombo(int num)
    {
        // Linear scan; the int argument is boxed to Integer, so equals matches the combo's Integer
        // items by value.
        boolean retVal = false;

        for(int i = 0; i < m_GraphSelectionCombo.getItemCount(); i++)
        {
            if(m_GraphSelectionCombo.getItemAt(i).equals(num))
                return true;
        }

        return retVal;
    }
    /**
     * React to array events
     *
     * @param anEvent the array event to process
     */
    public void notify(StorageArrayEvent anEvent)
    {
        // Only event type 0 rebuilds the list; other types are ignored. The event may arrive on
        // any thread, which refreshDeviceList accounts for.
        if (0 == anEvent.getEventType())
        {
            refreshDeviceList();
        }

    }

    /**
     * Handle property change events.
     * Refresh the device list on a deviceListNotify event.
     * @param e the event.
     */
    public void propertyChange(PropertyChangeEvent e)
    {
    	// A deviceListNotify property change rebuilds the device list; all other property changes
    	// go to the parent dialog's handler.
    	if (e.getPropertyName() == "deviceListNotify")
   		    refreshDeviceList();
    	else
            super.propertyChange(e);
    }

	/**
	 * Get the earliest bound from the available data points,
	 * at most seven days before the stop time.
	 * @return time (millis) 
	 */
	public long updateStartTime ()
	{
		// Returns the data start, but never earlier than seven days before the stop bound; a stop
		// time of 0 is replaced by the current time, the same rule updateStopTime applies, so both
		// bounds agree.
		long startTime = this.m_HistoricalData.getDataStartTime();
		long stopTime  = this.m_HistoricalData.getDataStopTime();
		if (stopTime == 0)
			stopTime = System.currentTimeMillis();

        // Example: data from day 0 noon to day 10 noon gives a start of day 3 noon; data spanning
        // two days keeps its own start.
        if(startTime < stopTime - SEVEN_DAY_TIME_IN_MILLIS)
            startTime = stopTime - SEVEN_DAY_TIME_IN_MILLIS;

        return startTime;
	}

	/**
	 * Get the latest bound from the available data points.
	 * @return time (millis)
	 */
	public long updateStopTime ()
	{
		// A stop time of 0 is replaced by the current time, matching updateStartTime.
		long stopTime = this.m_HistoricalData.getDataStopTime();
		if (stopTime == 0)
			stopTime = System.currentTimeMillis();
		return stopTime;
	}

        public long getTimeFromSpinner(boolean isStartTime)
        {
            // Combines the day chosen in a date combo with the hour and minute of the matching
            // spinner; cal and date are the same Calendar object, so the spinner's day is what
            // remains if parsing fails.
            String strDate = isStartTime ? (String)m_StartDateComboBox.getSelectedItem()
                    : (String)m_EndDateComboBox.getSelectedItem();

            int hour;
            int min;
            int morningOrEvening;
            Date time = isStartTime ? (Date)m_StartTimeSpinner.getValue() : (Date)m_EndTimeSpinner.getValue();
            Calendar cal = Calendar.getInstance();
            cal.setTime(time);
            // HOUR runs 0 to 11, so 12 is added below for PM. Example: 02:30 PM gives HOUR 2 and
            // PM, hour 14, and the result is the chosen day at 14:30; 12:15 PM gives HOUR 0, hence
            // 12:15.
            hour = cal.get(Calendar.HOUR);
            min = cal.get(Calendar.MINUTE);
            morningOrEvening = cal.get(Calendar.AM_PM);

            Calendar date = cal;
            try{
                // A parse failure is only logged at INFO through trace component 116, and the
                // calendar keeps the spinner's own date.
                date.setTime(DATE_FORMAT.parse(strDate));
            }
            catch(ParseException e)
            {
                Trace.getComponent(116).printStackTrace(Level.INFO, e);
            }

            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH);
            int dayInMonth = date.get(Calendar.DAY_OF_MONTH);
            // Clearing every field before set leaves seconds and milliseconds at zero, so the
            // result is minute-aligned.
            date.clear();
            if(morningOrEvening ==  Calendar.PM)
                hour += 12;

            date.set(year,month,dayInMonth,hour,min);
            return date.getTimeInMillis();
        }

    /**
     * Build the list of dates, one per day, from the start time up to
     * the stop time.
     * @param startTime first time (millis)
     * @param stopTime last time (millis)
     * @return Vector<String>
     */
    public Vector<String> getStartDates(long startTime, long stopTime)
    {
        // Emits one formatted date per 24-hour step from startTime while the step stays at or
        // before stopTime, then may append stopTime's date. Example: start Monday 10:00, stop
        // Wednesday 08:00; Monday and Tuesday come from the loop, the next step Wednesday 10:00
        // passes the stop on the same day of month, so Wednesday is appended. With stop Wednesday
        // 11:00, Wednesday comes from the loop and the step lands on Thursday, so nothing more is
        // added. The first entry is added even when startTime is after stopTime.
        Vector<String> startDates = new Vector<String>();

        long curTime = startTime;
        while(true) {
            startDates.add(DATE_FORMAT.format(new Date(curTime)));
            curTime += ONE_DAY_TIME_IN_MILLIS;
            if (curTime > stopTime)
                break;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(curTime);
        int day1 = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTimeInMillis(stopTime);
        int day2 = cal.get(Calendar.DAY_OF_MONTH);
        if (day1 <= day2)
            startDates.add(DATE_FORMAT.format(new Date(stopTime)));

        return startDates;
    }

	private void showBusyWindow(boolean aShowOrHide)
	{
		// Hiding dispatches a WINDOW_CLOSING event to the busy window, so its close handling runs,
		// then drops the reference; a hide with no window is a no-op, so generateHistoricGraph and
		// GenerateHistoricGraphComplete can both call it.
		if(aShowOrHide == true)
		{
		    if (m_BusyWindow == null) {
		        m_BusyWindow = new BusyWindow(this);
		    }
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();
		}
		else
		{
		    if (null != m_BusyWindow) {
		        WindowEvent weBusyWindowClosing = new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING);
		        m_BusyWindow.dispatchEvent(weBusyWindowClosing);
		        m_BusyWindow = null;
		    }
		}
	}
    //**********************************************************************
    // SUB CLASSES
    //**********************************************************************

    /**
     *
     * Subclass to support action performed within the dialog.
     *
     * NOTE: this is not a static class, so that we can use the outer class
     * members.
     */
    class ButtonListener implements ActionListener
    {
        /**
         * process the button press
         *
         * @param anEvent the action event
         */
        public void actionPerformed (ActionEvent anEvent)
        {
            // get the event source
            Object eventSource = anEvent.getSource();

            // Sources are compared by equals against the three buttons this listener was added to;
            // any other source is ignored.
            if(eventSource.equals(PerfMonDefineGraphDialog.this.m_ViewGraphButton))
            {
                /* display the View Graph Dialog */
                viewGraphButtonPressed();
            }
            else if(eventSource.equals(PerfMonDefineGraphDialog.this.m_AddButton))
            {
                /* Add the new row to the table model */
                addButtonPressed();
            }
            else if(eventSource.equals(PerfMonDefineGraphDialog.this.m_RemoveButton))
            {
                /* Remove the selected rows from the table model */
                removeButtonPressed();
            }

        }

    }

    /**
     * Installed for cells of class DeviceListData. A null value returns null instead of a
     * component. The view column is converted to a model column so the alignment follows the
     * column after reordering: model column 0 is centred, the rest left-aligned. Each render also
     * sets that row's height to 25 px and replaces the text with the device's display name.
     */
    class DeviceTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            Component comp = null;
            if (value == null)
            {
              return null;
            }

            comp = super.getTableCellRendererComponent(m_SelectedObjectTable, value, isSelected, hasFocus, row, column);

            // Center the first column, left align the others.
            int viewColumnIndex = table.convertColumnIndexToModel(column);
            if (viewColumnIndex == 0) {
                setHorizontalAlignment(CENTER);
            } else {
                setHorizontalAlignment(LEFT);
            }

            table.setRowHeight(row, 25);
            if (value instanceof DeviceListData) {
                ((JLabel) comp).setIcon(PerfMonUtils.getDeviceListDataIcon((DeviceListData) value));
            }
            this.setText(((DeviceListData) value).getDisplayName());
            return comp;
        }

    }

    /**
     * Pairs a metric value with its label; JComboBox shows toString, so the label is what the user
     * sees. A null label yields a blank " " entry with value -1.
     */
    class MetricJComboBoxElement
    {
        int m_MetricValue = -1;
        String m_DisplayString = null;
        public MetricJComboBoxElement(String aDisplayString, int aValue)
        {
            if(null != aDisplayString)
            {
                m_DisplayString = aDisplayString;
                m_MetricValue   = aValue;
            }
            else
            {
                m_DisplayString = " ";
                m_MetricValue   = -1;
            }
        }
        public int getMetricValue()
        {
            return m_MetricValue;
        }
        public String toString()
        {
            return m_DisplayString;
        }
    }

    /**
     * The work runs in performOp through BackgroundTask, and the outcome goes to the
     * BackgroundTaskComplete given here.
     */
    class GenerateHistoricGraphTask extends BackgroundTask
    {
        GenerateHistoricGraphTask(BackgroundTaskComplete taskComplete)
        {
            super(taskComplete);
        }

        /**
         * Each bound comes from the data for a default point or from the combo and spinner for a
         * custom one, and is stored in m_StartTime or m_StopTime for fetchSelectedEntitiesData.
         * The range must be strictly increasing: equal or reversed times show an error dialog and
         * no graph is drawn.
         */
        public void performOp() throws Exception
        {
            // Generate the historic graphs
            if( m_StartDefaultPoint.isSelected() )
                m_StartTime = updateStartTime();
            else
                m_StartTime        = getTimeFromSpinner(true);

            if( m_EndDefaultPoint.isSelected() )
                m_StopTime = updateStopTime();
            else
                m_StopTime         = getTimeFromSpinner(false);

            if(m_StartTime < m_StopTime)
            {
                generateHistoricGraph();
            }
            else {
                new MessagePanel(Resource.getString("PM_HISTORIC_TIME_SELECTION_ERROR"),
                                Resource.getString("PM_HISTORIC_TIME_SELECTION_ERROR_MESSAGE"),
                                4, DialogPanel.ButtonOption.OK).showDialog(PerfMonDefineGraphDialog.this, true);
            }
        }

    }

    class GenerateHistoricGraphComplete implements BackgroundTaskComplete
    {
        /**
         * Both outcomes hide the busy window; an exception is also logged at SEVERE through trace
         * component 116.
         */
        public void done()
        {
            // Hide the busy window once the task completes.
            showBusyWindow(false);
        }

        public void handleException(Exception taskException)
        {
            // Hide the busy window and log the task exception.
            showBusyWindow(false);
            Trace.getComponent(116).printStackTrace(Level.SEVERE, taskException);
        }
    }


    public void generateHistoricGraph()
    {
        // selectedObjects has the same length and order as m_NewSelection, so one index links a
        // table row to its device reference.
        ArrayList<ManagementObjectReference> selectedObjects = buildSelectedEntitiesRefList();
        HashMap<ManagementObjectReference,ArrayList<PerfData>> fetchedData = fetchSelectedEntitiesData(selectedObjects);

        ArrayList<ChartPanel> chartPanels = new ArrayList<ChartPanel>();
        // For each graph number 1 to 5 the matching rows become series of one chart. The title and
        // border use the metric string of the last series added, which is shared by all series of
        // that graph because isRowAdded keeps one metric per graph. Charts are collected in
        // graph-number order, and numbers with no rows produce no chart.
        for(int graphIdx=1; graphIdx<=5; graphIdx++)
        {
            boolean isCurveAdded = false;
            String metricStr = null;

            TimeSeriesJFreeGraph timeSeriesJFreeGraph = new TimeSeriesJFreeGraph();
            for(int deviceTblIdx = 0; deviceTblIdx < m_NewSelection.length; deviceTblIdx++)
            {
                if(m_NewSelection[deviceTblIdx].getGraph() == graphIdx)
                {
                    ManagementObjectReference deviceRef = selectedObjects.get(deviceTblIdx);
                    if(deviceRef != null)
                    {
                        isCurveAdded = true;
                        ArrayList<PerfData> perfDataList = fetchedData.get(deviceRef);
                        // A reference with no fetched data adds no series, so a graph can be
                        // charted with fewer curves than it has rows.
                        if(perfDataList != null)
                        {
                            String objectStr = m_NewSelection[deviceTblIdx].getdata().getDisplayName();
                            metricStr = m_NewSelection[deviceTblIdx].getMetricDispalyedString();
                            timeSeriesJFreeGraph.addSeries(objectStr, metricStr, perfDataList);
                        }
                    }
                }
            }

            if(isCurveAdded)
            {
                ChartPanel chartPanel = timeSeriesJFreeGraph.createMultipleCurveGraph(metricStr);
                chartPanel.setBorder(BorderFactory.createTitledBorder(metricStr));
                chartPanels.add(chartPanel);
            }
        }
        // The busy window is hidden before the graph dialog is shown, ahead of the completion
        // callback, which then finds it already gone.
        DrawGraph dragGraph = new DrawGraph(this, chartPanels);
        showBusyWindow(false);
        dragGraph.setVisible(true);
    }
    private HashMap<ManagementObjectReference,ArrayList<PerfData>> fetchSelectedEntitiesData(ArrayList<ManagementObjectReference> selectedObjects)
    {
        // Fetches once per distinct non-null reference: it finds the device with that reference in
        // the historical device list and requests only that device's samples over m_StartTime to
        // m_StopTime. References with no match or no data stay out of the map. If several listed
        // devices match, the last match's data is kept.
        HashMap<ManagementObjectReference, ArrayList<PerfData>> fetchedData = new HashMap<ManagementObjectReference, ArrayList<PerfData>>();
        for(ManagementObjectReference deviceRef : selectedObjects)
        {
            if(deviceRef != null && !fetchedData.containsKey(deviceRef))
            {
                ArrayList<PerfData> perfDataList = null;
                for (DeviceListData device : m_HistoricalData.getDeviceList())
                    if (deviceRef.equals(device.getDeviceReference()))
                        perfDataList = m_HistoricalData.getDeviceData(Collections.singletonList(device), m_StartTime, m_StopTime).get(device);
                if(perfDataList != null)
                {
                    fetchedData.put(deviceRef, perfDataList);
                }
            }
    }
        return fetchedData;
    }

    private ArrayList<ManagementObjectReference> buildSelectedEntitiesRefList()
    {
        // One entry per selected row, nulls included, so indices line up with m_NewSelection.
        ArrayList<ManagementObjectReference> list = new ArrayList<ManagementObjectReference>();
        for(DeviceTableData tableData : m_NewSelection)
        {
            list.add(tableData.getdata().getDeviceReference());
}
        return list;
    }

    /**
     * Delegates to the policy captured at construction, passing the dialog as root in place of the
     * container argument. Forward traversal is overridden for three components: device list to
     * Add, Add to the table when it has rows or back to the list when empty, and table to Remove;
     * backward traversal and every other component follow the original policy.
     */
    private class PerfMonDialogTraversalPolicy extends FocusTraversalPolicy
    {
        FocusTraversalPolicy original;
        Container originalRoot;
        public PerfMonDialogTraversalPolicy(Container root, FocusTraversalPolicy p)
        {
            original = p;
            originalRoot = root;
        }

        public Component getDefaultComponent(Container aContainer)
        {
            return original.getDefaultComponent(originalRoot);
        }

        public Component getFirstComponent(Container aContainer)
        {
            return original.getFirstComponent(originalRoot);
        }

        public Component getLastComponent(Container aContainer)
        {
            return original.getLastComponent(originalRoot);
        }
        public Component getInitialComponent(Window aWindow)
        {
            return original.getInitialComponent(aWindow);
        }

        public Component getComponentAfter(Container aContainer, Component theComponent)
        {

            if(theComponent == m_DeviceList)
            {
                return m_AddButton;
            }
            else if(theComponent == m_AddButton)
            {
                if(m_SelectedObjectTable.getRowCount() > 0)
                    return m_SelectedObjectTable;
                else
                    return m_DeviceList;
            }
            else if(theComponent == m_SelectedObjectTable)
            {
                 return m_RemoveButton;
            }
           return original.getComponentAfter(originalRoot ,theComponent);
        }
        public Component getComponentBefore(Container aContainer, Component theComponent)
        {

            return original.getComponentBefore(originalRoot, theComponent);
        }
    }
    public void sortGraphComboBox(int graphNum)
    {
    // Inserts graphNum before the first item larger than it, or appends when none is larger,
    // keeping the combo ascending, then selects the first item. It does not look for an existing
    // copy; removeHistoricDataRows checks with checkElementinCombo first. Example: [1, 3, 5] with
    // 4 gives [1, 3, 4, 5]; with 6 the loop ends with i equal to 3 and 6 is appended.
    int compSize = m_GraphSelectionCombo.getItemCount();
    int i = 0;
        for(i = 0; i < compSize; i++ )
        {
            if(m_GraphSelectionCombo.getItemAt(i) != null &&
               ((Integer)m_GraphSelectionCombo.getItemAt(i)).intValue() > graphNum)
            {
                m_GraphSelectionCombo.insertItemAt(graphNum,i);
                break;
            }
        }
        if(i == compSize)
        {
            m_GraphSelectionCombo.addItem(graphNum);
        }
        if(m_GraphSelectionCombo.getItemCount() > 0)
        {
            m_GraphSelectionCombo.setSelectedIndex(0);
        }
    }
}
