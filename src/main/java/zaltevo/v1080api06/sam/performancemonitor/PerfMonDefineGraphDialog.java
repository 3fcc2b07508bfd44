/*
 * Implements a dialog where the user picks storage-array objects (volumes, volume groups,
 * controllers and array totals) from a list and gives each a graph number and a metric, gathering
 * the choices as rows in a table. It then draws graphs from the selected rows. In real-time mode
 * the rows go to MonitorRealTimeData. In historic mode a BackgroundTask reads stored readings for
 * a time window and shows JFreeChart panels in a DrawGraph window. State shared across methods:
 * m_NewSelection is captured when View Graph is pressed and read by graph building. The task sets
 * m_StartTime and m_StopTime before any readings are fetched. m_GraphCounter tracks rows per
 * historic graph and decides when a graph number leaves or returns to the graph combo.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.StorageArrayEvent;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayListener;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.SortEnabledJTable;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.shared.wizard.ParentModalDialogV2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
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
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.jfree.chart.ChartPanel;

/**
 * Acts as its own listener in four roles: ActionListener for the historic radio buttons,
 * ListSelectionListener for both the device list and the table selection, TableModelListener for
 * the selected-rows model, and StorageArrayListener for facade events that rebuild the device
 * list. The Add, Remove and View Graph buttons are routed to the separate ButtonListener instead.
 */
public class PerfMonDefineGraphDialog extends ParentModalDialogV2 implements ActionListener, ListSelectionListener, TableModelListener, StorageArrayListener
{
    /**
     * Device entries built by DeviceListData.buildList. The same vector backs the list model, and
     * isObjectAvaliable searches it. It is replaced each time populateDeviceList runs.
     */
    private Vector<DeviceListData> m_DeviceListData = null;   
    private StorageArrayFacade     m_Facade;
    /**
     * Dispatches the Add, Remove and View Graph buttons, keeping them apart from this dialog's own
     * actionPerformed, which only handles radio buttons.
     */
    private ButtonListener         m_ButtonListener = new ButtonListener();
    /**
     * Owner window passed to the constructor. It becomes the focus-policy root when this dialog is
     * not itself a focus cycle root.
     */
    private Container              m_Parent;
    
    private JButton                      m_AddButton;
    private JButton                      m_RemoveButton;
    private JButton                      m_ViewGraphButton;
    private JComboBox                    m_MetricSelectionCombo;
    private JComboBox                    m_GraphSelectionCombo;  
    private JComboBox                    m_StartDateComboBox;
    private JComboBox                    m_StartTimeComboBoxHrs;
    private JComboBox                    m_StartTimeComboBoxMins;
    private JComboBox                    m_StartTimePeriodComboBox;
    private JComboBox                    m_EndDateComboBox;
    private JComboBox                    m_EndTimeComboBoxHrs;
    private JComboBox                    m_EndTimeComboBoxMins;
    private JComboBox                    m_EndTimePeriodComboBox;
    
    /**
     * The four radio buttons, like the start and end combos, are created only in historic mode. In
     * real-time mode they stay null, so any code that touches them must sit behind a !m_IsRealTime
     * check.
     */
    private JRadioButton                 m_StartDefualtPoint;
    private JRadioButton                 m_StartCustomize;
    private JRadioButton                 m_EndDefualtPoint;
    private JRadioButton                 m_EndCustomize;
    
    private JList                        m_DeviceList;
    private JScrollPane                  m_DeviceListScrollPane;
    private JScrollPane                  m_SelectedTableScroll;
    private SortEnabledJTable            m_SelectedObjectTable;
    private ContentPanel                 m_MainPanel = new ContentPanel();
    private JPanel                       m_DeviceSelectionPanel;
    private JPanel                       m_TimeIntervalPanel;
    
    /**
     * Preferred widths for table columns 0, 1 and 2, applied in setTableColumnWidths. By the
     * constant names, these are the graph, metric and object columns.
     */
    private static final int             GRAPH_COLUMN_WIDTH = 45;
    private static final int             OBJECTS_COLUMN_WIDTH = 170;
    private static final int             METRIC_COLUMN_WIDTH = 55;
    
    private DeviceListRenderer           m_ListRenderer = null;
    private DeviceListModel              m_DeviceListModel = null;
    private DeviceTableModel             m_SelectedDeviceTableModel;
    /**
     * Snapshot of the table rows selected when View Graph was pressed. createMap,
     * generateHistoricGraph and buildSelectedEntitiesRefList read it, so it must be filled before
     * any of them runs. Pressing View Graph with no rows selected leaves the previous array in
     * place.
     */
    private DeviceTableData[]            m_NewSelection = null;
    private boolean                      m_IsRealTime = true;     
    private HelpBroker                   m_HelpBroker = null;
    /**
     * Number of historic rows per graph. The length is 6 so that graph numbers 1 to 5 can index it
     * directly; index 0 is never used. defineHistoricGraph raises a count and
     * removeHistoricDataRows lowers it.
     */
    int[]                                m_GraphCounter = new int[6];
    /**
     * Assigned only in historic mode. updateStartTime and updateStopTime dereference it, so they
     * may only run for a historic dialog.
     */
    private PerfMonitorEngine            m_PerfMonitorEngine;
    /**
     * Time window in milliseconds for historic readings. GenerateHistoricGraphTask.performOp sets
     * it and fetchSelectedEntitiesData reads it.
     */
    private long                         m_StartTime = 0;
    private long                         m_StopTime = 0;
    private BusyWindow                   m_BusyWindow;
    
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The L suffix makes the product long arithmetic, so
     * SEVEN_DAY_TIME_IN_MILLIS (604,800,000) is computed in long as well.
     */
    private static final long            ONE_DAY_TIME_IN_MILLIS = 24L * 60 * 60 * 1000;
    private static final long            SEVEN_DAY_TIME_IN_MILLIS = 7 * ONE_DAY_TIME_IN_MILLIS;
    /**
     * Pattern gives the month without padding, a two-digit day and a two-digit year.
     * getTimefromCombos splits such strings back into their three parts, so the pattern and that
     * parser must change together.
     */
    private static final String          COMBO_BOX_DATE_FORMAT = "M/dd/yy";
     
    /**
     * isRealTime is unboxed when it is assigned, so it must not be null. The broker is passed on
     * to the Help button.
     */
    public PerfMonDefineGraphDialog(Window parent, StorageArrayFacade facade, Boolean isRealTime, HelpBroker broker)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_IsRealTime = isRealTime;
        m_HelpBroker = broker;
        m_Parent = parent;
        
        // The engine supplies the collection start and stop times used by the historic time
        // combos. It must be set before initComponents, because initComponents calls
        // updateStartTimeCombos for a historic dialog.
        if (!m_IsRealTime)
            m_PerfMonitorEngine = (PerfMonitorEngine)m_Facade.getPerfMonitorEngine();

        // Order matters. initComponents creates the buttons, list and combos that
        // setIntialSettings, populateDeviceList and populateMetricComboBox then use; calling these
        // earlier would dereference null fields.
        initComponents();
        setIntialSettings(); 
        populateDeviceList();
        populateMetricComboBox();
    }
    
    /**
     * Fires on every row add or remove. The row cap is 5 in real-time mode, one row per graph
     * number 1 to 5. In historic mode it is 20, which is five graphs of at most four rows each as
     * enforced by defineHistoricGraph. At or above the cap, Add is disabled.
     */
    public void tableChanged(TableModelEvent event)
    {
        DeviceTableModel tableSource = (DeviceTableModel)event.getSource();
        if((m_IsRealTime && tableSource.getRowCount() >= 5) || (!m_IsRealTime && tableSource.getRowCount() >= 20))            
            m_AddButton.setEnabled(false);
        else
            m_AddButton.setEnabled(true);       
    }
    
    /**
     * Only the historic radio buttons register this listener. Choosing a default point disables
     * the matching custom date and time combos. Choosing Customize first refreshes those combos
     * from the engine's current bounds and then enables them.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if(source == m_StartDefualtPoint)
        {
            if(m_StartDefualtPoint.isSelected())
            {
                m_StartCustomize.setSelected(false);
                m_StartDateComboBox.setEnabled(false);
                m_StartTimeComboBoxHrs.setEnabled(false);
                m_StartTimeComboBoxMins.setEnabled(false);
                m_StartTimePeriodComboBox.setEnabled(false);
            }
        }
        else if(source == m_StartCustomize)
        {
            if(m_StartCustomize.isSelected())
            {
                // Refreshing before enabling makes the combos show the current collection window
                // rather than the one captured when the dialog was built.
                updateStartTimeCombos();
                m_StartDefualtPoint.setSelected(false);
                m_StartDateComboBox.setEnabled(true);
                m_StartTimeComboBoxHrs.setEnabled(true);                
                m_StartTimeComboBoxMins.setEnabled(true);
                m_StartTimePeriodComboBox.setEnabled(true);
            }
        }
        else if(source == m_EndDefualtPoint)
        {
            if(m_EndDefualtPoint.isSelected())
            {
                m_EndCustomize.setSelected(false);
                m_EndDateComboBox.setEnabled(false);
                m_EndTimeComboBoxHrs.setEnabled(false);                
                m_EndTimeComboBoxMins.setEnabled(false);
                m_EndTimePeriodComboBox.setEnabled(false);
            }
        }
        else if(source == m_EndCustomize)
        {
            if(m_EndCustomize.isSelected())
            {
                updateEndTimeCombos();
                m_EndDefualtPoint.setSelected(false);
                m_EndDateComboBox.setEnabled(true);
                m_EndTimeComboBoxHrs.setEnabled(true);                
                m_EndTimeComboBoxMins.setEnabled(true);
                m_EndTimePeriodComboBox.setEnabled(true);
            }
        }         
    }

    /**
     * Shared by the device list and the table selection model, so it recomputes every button state
     * whatever the source. Add needs at least one device selected and the table below its cap.
     * Remove and View Graph need at least one selected table row.
     */
    public void valueChanged(ListSelectionEvent event)
    { 
        if(m_DeviceList.getSelectedIndices().length >= 1)
        {
            if((m_IsRealTime && m_SelectedObjectTable.getRowCount() == 5) || (!m_IsRealTime && m_SelectedObjectTable.getRowCount() == 20))            
                m_AddButton.setEnabled(false);
            else
                m_AddButton.setEnabled(true); 
        }
        else
            m_AddButton.setEnabled(false);          
            
        if(m_SelectedObjectTable.getSelectedRowCount() > 0)
        {
            m_RemoveButton.setEnabled(true);
            m_ViewGraphButton.setEnabled(true);
        }
        else
        {
            m_RemoveButton.setEnabled(false);
            m_ViewGraphButton.setEnabled(false);
        }
    }
    
    /**
     * Builds every widget. The time-interval panel is created only in historic mode, and the main
     * layout is then chosen for that mode. Afterwards it installs the custom focus policy and,
     * last, registers for facade events.
     */
    private void  initComponents()
    {
        //Radio buttons
        ButtonGroup startOptionGroup = new ButtonGroup();
        ButtonGroup endOptionGroup = new ButtonGroup();
        // Holds the single placeholder value for PM_GRAPHICAL_SELECTION_DIALOG_TEXT. The value is
        // the real-time or historic object wording, picked from m_IsRealTime.
        Object[] messageArguments = new Object[1];
                
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(Resource.getString("PM_GRAPHICAL_DEFINEGRAPH_TITLE"));
      
        JLabel introText = new JLabel(Resource.getString("PM_GRAPHICAL_DEFINEGRAPH_INTROTEXT"));
       
        if(m_IsRealTime)
            messageArguments[0] = Resource.getString("PM_GRAPHICAL_REALTIME_OBJECT");
        else
            messageArguments[0] = Resource.getString("PM_GRAPHICAL_HISTORIC_OBJECT");

        String selectionDialogText = MessageFormat.format(Resource.getString("PM_GRAPHICAL_SELECTION_DIALOG_TEXT"), messageArguments);
        
        JLabel selectionText = new JLabel(selectionDialogText);
        
        JLabel metricLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_METRIC"));
        metricLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_METRIC_MNEMONIC"));
        
        JLabel graphLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_GRAPH"));
        graphLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_GRAPH_MNEMONIC"));
        
        JLabel objectsLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_OBJECT"));
        objectsLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_OBJECT_MNEMONIC"));
      
        JLabel selectedObjectLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_SELECTED"));
        selectedObjectLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_SELECTED_MNEMONIC"));

        // Historic-only panel of start and end controls. Each side offers a default-point radio
        // button and a customize radio button that enables a date combo, an hour combo, a minute
        // combo and an AM/PM combo.
        if(!m_IsRealTime)
        {
            //Panel with time interval components
            m_TimeIntervalPanel = new JPanel();
            m_TimeIntervalPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("PM_GRAPHICAL_SELECTION_DIALOG_PANEL")));
            //Time interval labels
            JLabel startTimeLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_SARTPOINT_LABEL"));    
            JLabel endTimeLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_ENDPOINT_LABEL"));            
            JLabel customStartDateLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_STARTDATE_LABEL"));
            customStartDateLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTDATE_LABEL_MNEMONIC"));            
            JLabel customEndDateLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_ENDDATE_LABEL"));
            customEndDateLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDDATE_LABEL_MNEMONIC"));
            JLabel customStartTimeLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_STARTTIME_LABEL"));
            customStartTimeLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTTIME_LABEL_MNEMONIC"));
            JLabel customEndTimeLabel = new JLabel(Resource.getString("PM_GRAPHICAL_SELECTION_ENDTIME_LABEL"));
            customEndTimeLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDTIME_LABEL_MNEMONIC"));
            //Radio buttons
            m_StartDefualtPoint  = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_STARTPOINT_RADIO"));
            m_StartDefualtPoint.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTPOINT_RADIO_MNEMONIC"));
            m_StartDefualtPoint.addActionListener(this);
            m_EndDefualtPoint  = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_ENDPOINT_RADIO"));
            m_EndDefualtPoint.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDPOINT_RADIO_MNEMONIC"));
            m_EndDefualtPoint.addActionListener(this);
            m_StartCustomize  = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_STARTCUSTOMIZE_RADIO"));
            m_StartCustomize.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_STARTCUSTOMIZE_RADIO_MNEMONIC"));
            m_StartCustomize.addActionListener(this);
            m_EndCustomize  = new JRadioButton(Resource.getString("PM_GRAPHICAL_SELECTION_ENDCUSTOMIZE_RADIO"));
            m_EndCustomize.setMnemonic(Resource.getChar("PM_GRAPHICAL_SELECTION_ENDCUSTOMIZE_RADIO_MNEMONIC"));
            m_EndCustomize.addActionListener(this);
            
            // The ButtonGroups make each start pair and each end pair mutually exclusive.
            // actionPerformed still clears the sibling button explicitly when one is chosen.
            startOptionGroup.add(m_StartDefualtPoint);
            startOptionGroup.add(m_StartCustomize);

            endOptionGroup.add(m_EndDefualtPoint);
            endOptionGroup.add(m_EndCustomize);
            
            m_StartDateComboBox = new JComboBox();
            customStartDateLabel.setLabelFor(m_StartDateComboBox);
            m_StartTimeComboBoxHrs = new JComboBox();
            customStartTimeLabel.setLabelFor(m_StartTimeComboBoxHrs);
            m_StartTimeComboBoxMins = new JComboBox();
            m_StartTimePeriodComboBox = new JComboBox();
                        
            m_EndDateComboBox = new JComboBox();
            customEndDateLabel.setLabelFor(m_EndDateComboBox);
            m_EndTimeComboBoxHrs = new JComboBox();
            customEndTimeLabel.setLabelFor(m_EndTimeComboBoxHrs);
            m_EndTimeComboBoxMins = new JComboBox();
            m_EndTimePeriodComboBox = new JComboBox(); 
           
            
            // intial settings of time duration elements
            DefaultComboBoxModel startHrsModel = new DefaultComboBoxModel(getHours());
            m_StartTimeComboBoxHrs.setModel(startHrsModel);
            
            DefaultComboBoxModel endHrsModel = new DefaultComboBoxModel(getHours());
            m_EndTimeComboBoxHrs.setModel(endHrsModel);
            
            DefaultComboBoxModel startMinutesModel = new DefaultComboBoxModel(getMinutes());
            m_StartTimeComboBoxMins.setModel(startMinutesModel);
            
            DefaultComboBoxModel endMinutesModel = new DefaultComboBoxModel(getMinutes());
            m_EndTimeComboBoxMins.setModel(endMinutesModel);
            
            DefaultComboBoxModel startPeriodModel = new DefaultComboBoxModel(getPeriod());
            m_StartTimePeriodComboBox.setModel(startPeriodModel);
            
            DefaultComboBoxModel endPeriodModel = new DefaultComboBoxModel(getPeriod());
            m_EndTimePeriodComboBox.setModel(endPeriodModel);
                    
            // Fills the date lists and preselects times from the engine's window. This relies on
            // m_PerfMonitorEngine, which the constructor assigned before calling initComponents.
            updateStartTimeCombos();
            updateEndTimeCombos();              
            
            //Layout
            GroupLayout graphIntervalPanelLayout = new GroupLayout(m_TimeIntervalPanel);
            m_TimeIntervalPanel.setLayout(graphIntervalPanelLayout);
            graphIntervalPanelLayout.setHorizontalGroup(
                graphIntervalPanelLayout.createParallelGroup()
                .addGroup(graphIntervalPanelLayout.createSequentialGroup()
                .addGroup(graphIntervalPanelLayout.createParallelGroup()
                .addGroup(graphIntervalPanelLayout.createSequentialGroup()
                    .addGap(12)                                              
                    .addGroup(graphIntervalPanelLayout.createParallelGroup()
                       .addComponent(startTimeLabel)
                       .addComponent(m_StartDefualtPoint)
                       .addComponent(m_StartCustomize)  
                       .addGroup(graphIntervalPanelLayout.createSequentialGroup() 
                           .addGap(18)
                           .addGroup(graphIntervalPanelLayout.createParallelGroup()
                           .addGroup(graphIntervalPanelLayout.createSequentialGroup()     
                               .addGroup(graphIntervalPanelLayout.createParallelGroup()
                                   .addComponent(customStartDateLabel)
                                   .addComponent(m_StartDateComboBox))      
                               .addGap(12)                                                                                      
                               .addGroup(graphIntervalPanelLayout.createParallelGroup()
                                   .addComponent(customStartTimeLabel)
                                   .addComponent(m_StartTimeComboBoxHrs))
                               .addGap(12)                                                                                      
                               .addComponent(m_StartTimeComboBoxMins)                            
                               .addGap(12)                                                                                     
                               .addComponent(m_StartTimePeriodComboBox)))))                               
                  .addGap(36)
                  .addGroup(graphIntervalPanelLayout.createParallelGroup()
                      .addComponent(m_EndCustomize)
                      .addComponent(m_EndDefualtPoint)
                      .addComponent(endTimeLabel)                            
                      .addGroup(graphIntervalPanelLayout.createSequentialGroup() 
                          .addGap(18)
                          .addGroup(graphIntervalPanelLayout.createParallelGroup()
                          .addGroup(graphIntervalPanelLayout.createSequentialGroup()     
                              .addGroup(graphIntervalPanelLayout.createParallelGroup()
                                  .addComponent(customEndDateLabel)
                                  .addComponent(m_EndDateComboBox))
                              .addGap(12)                                                                                                     
                              .addGroup(graphIntervalPanelLayout.createParallelGroup()
                                  .addComponent(customEndTimeLabel)
                                  .addComponent(m_EndTimeComboBoxHrs))
                              .addGap(12)                                                                                                           
                              .addComponent(m_EndTimeComboBoxMins)                             
                              .addGap(12)                                                                                      
                              .addComponent(m_EndTimePeriodComboBox)))))))));
                               
            
            // The vertical layout uses baseline-aligned rows: the two header labels, the default
            // radios, the customize radios, the four custom-field labels, and then all eight
            // combos in one row.
            graphIntervalPanelLayout.setVerticalGroup(
                graphIntervalPanelLayout.createParallelGroup()
                    .addGroup(graphIntervalPanelLayout.createSequentialGroup()
                        .addGroup(graphIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent( startTimeLabel)
                                .addComponent(endTimeLabel))
                        .addGap(3)                        
                        .addGroup(graphIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                           .addComponent( m_StartDefualtPoint)
                           .addComponent( m_EndDefualtPoint))
                        .addGap(3)                                    
                        .addGroup(graphIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                           .addComponent( m_StartCustomize)
                           .addComponent( m_EndCustomize))
                        .addGap(3)                                    
                        .addGroup(graphIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                           .addComponent( customStartDateLabel)
                           .addComponent( customStartTimeLabel) 
                           .addComponent( customEndDateLabel)
                           .addComponent( customEndTimeLabel)) 
                        .addGap(3)                                    
                        .addGroup(graphIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                           .addComponent( m_StartDateComboBox)
                           .addComponent( m_StartTimeComboBoxHrs)
                           .addComponent( m_StartTimeComboBoxMins)  
                           .addComponent( m_StartTimePeriodComboBox)
                           .addComponent( m_EndDateComboBox)
                           .addComponent( m_EndTimeComboBoxHrs)
                           .addComponent( m_EndTimeComboBoxMins)  
                           .addComponent( m_EndTimePeriodComboBox))
                        .addGap(12)));
        }
        
        // A maximum size caps how far GroupLayout may stretch the combo. The layout further down
        // fixes its width at 120.
        m_MetricSelectionCombo = new JComboBox();
        m_MetricSelectionCombo.setOpaque(false);
        m_MetricSelectionCombo.setMaximumSize(new Dimension(150, 40));
        metricLabel.setLabelFor(m_MetricSelectionCombo);
        
        m_GraphSelectionCombo = new JComboBox();
        m_GraphSelectionCombo.setOpaque(false);
        m_GraphSelectionCombo.setMaximumSize(new Dimension(150, 40));
        graphLabel.setLabelFor(m_GraphSelectionCombo);
        
        if(m_IsRealTime)
            setInitialFocusTo(m_GraphSelectionCombo);
        
        // Graph numbers 1 to 5 are offered. A number is removed once its graph is full, which is
        // after one row in real-time mode or four rows in historic mode. sortGraphComboBox puts it
        // back in ascending order when rows are removed.
        Integer[] graphSelections = new Integer[]{1, 2 ,3, 4, 5};
        m_GraphSelectionCombo.setModel(new DefaultComboBoxModel(graphSelections));
        
        m_DeviceList = new JList();
        m_DeviceListScrollPane = new JScrollPane();
        m_DeviceListScrollPane.setViewportView(m_DeviceList);
        m_DeviceListScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_DeviceListScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_DeviceListScrollPane.setPreferredSize(new Dimension(180, 100));
        // Selecting devices calls valueChanged, which decides whether Add is enabled.
        m_DeviceList.addListSelectionListener(this);
        objectsLabel.setLabelFor(m_DeviceList);
                
        m_AddButton = new JButton(Resource.getString("PM_GRAPHICAL_ADD_BUTTON"));
        m_AddButton.setMnemonic(Resource.getChar("PM_GRAPHICAL_ADD_BUTTON_MNEMONIC"));
        m_AddButton.addActionListener(m_ButtonListener);
        m_RemoveButton = new JButton(Resource.getString("PM_GRAPHICAL_REMOVE_BUTTON"));
        m_RemoveButton.setMnemonic(Resource.getChar("PM_GRAPHICAL_REMOVE_BUTTON_MNEMONIC"));
        m_RemoveButton.addActionListener(m_ButtonListener);
        
        m_SelectedObjectTable = new SortEnabledJTable();
        m_SelectedTableScroll = new JScrollPane();
        selectedObjectLabel.setLabelFor(m_SelectedObjectTable);
        m_SelectedTableScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_SelectedTableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);       
            
        // Model changes reach tableChanged (the row cap), and table selection changes reach
        // valueChanged (Remove and View Graph), so both listeners must stay registered.
        m_SelectedDeviceTableModel = new DeviceTableModel();
        m_SelectedObjectTable.setModel(m_SelectedDeviceTableModel);
        m_SelectedDeviceTableModel.addTableModelListener(this);
        m_SelectedObjectTable.getSelectionModel().addListSelectionListener(this);
        
        m_SelectedTableScroll.setViewportView(m_SelectedObjectTable);
        m_SelectedTableScroll.getViewport().setBackground(Color.WHITE);
        m_SelectedTableScroll.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        // Must run after m_SelectedTableScroll is assigned, because setTableColumnWidths also sets
        // that scroll pane's preferred size.
        setTableColumnWidths(m_SelectedObjectTable);
        
        // A single header renderer instance is shared by every column. Columns are looked up by
        // name, so they must have distinct names.
        PerfTableHeaderRenderer renderer = new PerfTableHeaderRenderer();           
        for (int index = 0; index < m_SelectedObjectTable.getColumnCount(); index++)
        {
            m_SelectedObjectTable.getColumn(m_SelectedObjectTable.getColumnName(index))
                .setHeaderRenderer(renderer);
        }  
        
        // Draws any column whose class the model reports as DeviceListData, using the device icon
        // and name instead of toString.
        m_SelectedObjectTable.setDefaultRenderer(DeviceListData.class, new DeviceTableCellRenderer());
        
        //Panel with device selection components
        m_DeviceSelectionPanel = new JPanel();
        GroupLayout deviceSelectionLayout = new GroupLayout(m_DeviceSelectionPanel);
        m_DeviceSelectionPanel.setLayout(deviceSelectionLayout);
        
        // In the device-selection layout, the graph and metric combos stack above the list. To the
        // right of the list sit the Add and Remove buttons, centred and allowed to grow wide, and
        // then the selected-objects table.
        deviceSelectionLayout.setHorizontalGroup(deviceSelectionLayout.createParallelGroup()
            .addGroup(deviceSelectionLayout.createSequentialGroup()
            .addGroup(deviceSelectionLayout.createParallelGroup()
                 .addComponent(graphLabel)
                 .addComponent(m_GraphSelectionCombo, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)                       
                 .addComponent(metricLabel)
                 .addComponent(m_MetricSelectionCombo, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)                             
                 .addComponent(selectionText)
                 .addGroup(deviceSelectionLayout.createSequentialGroup()
                     .addGroup(deviceSelectionLayout.createParallelGroup()
                             .addGroup(deviceSelectionLayout.createSequentialGroup()
                                .addComponent(m_DeviceListScrollPane, GroupLayout.DEFAULT_SIZE, 
                                       GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE)
                                .addGap(12)
                                .addGroup(deviceSelectionLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                     .addComponent(m_AddButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                                     .addComponent(m_RemoveButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)))
                             .addComponent(objectsLabel))
                     .addGap(12)
                     .addGroup(deviceSelectionLayout.createParallelGroup()
                           .addComponent(selectedObjectLabel)
                           .addComponent(m_SelectedTableScroll, GroupLayout.DEFAULT_SIZE, 
                               GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE))))));

        deviceSelectionLayout.setVerticalGroup(deviceSelectionLayout.createParallelGroup()
            .addGroup(deviceSelectionLayout.createSequentialGroup()                                   
                    .addComponent(selectionText)
                    .addGap(12)
                    .addComponent(graphLabel)
                    .addGap(3)                        
                    .addComponent(m_GraphSelectionCombo)
                    .addGap(12)
                    .addComponent(metricLabel)
                    .addGap(3)                        
                    .addComponent(m_MetricSelectionCombo)
                    .addGap(12)
                    .addGroup(deviceSelectionLayout.createParallelGroup()
                        .addGroup(deviceSelectionLayout.createSequentialGroup()
                                .addGap(76)
                                .addComponent(m_AddButton)
                                .addGap(12)
                                .addComponent(m_RemoveButton))
                        .addGroup(deviceSelectionLayout.createSequentialGroup()
                                .addGroup(deviceSelectionLayout.createParallelGroup()
                                        .addComponent(objectsLabel)
                                        .addComponent(selectedObjectLabel))
                                .addGap(3)                                            
                                .addGroup(deviceSelectionLayout.createParallelGroup()
                                    .addComponent(m_SelectedTableScroll, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.DEFAULT_SIZE)
                                    .addComponent(m_DeviceListScrollPane, GroupLayout.DEFAULT_SIZE, 
                                            GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE))))));
        
        // View Graph is created through the dialog's button helper rather than placed in the
        // content panel, so it appears with the Close and Help buttons added just after it.
        m_ViewGraphButton = createButton(Resource.getString("PM_GRAPHICAL_VIEWGRAPH_BUTTON"),
                Resource.getChar("PM_GRAPHICAL_VIEWGRAPH_BUTTON_MNEMONIC"));
        m_ViewGraphButton.addActionListener(m_ButtonListener);
        addCloseButton();
        addHelpButton(m_HelpBroker);
         
        m_MainPanel.setHelpString("perfmon_graph");
        m_MainPanel.setOpaque(false);
        setContentPanel( m_MainPanel);
        
        //Main Panel Layout        
        m_MainPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        GroupLayout mainPanelLayout = new GroupLayout(m_MainPanel);
        m_MainPanel.setLayout(mainPanelLayout);
        
        // The two main layouts differ only in whether the historic time-interval panel sits
        // between the intro text and the device-selection panel.
        if(!m_IsRealTime)
        {
            mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup()
                    .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGroup(mainPanelLayout.createParallelGroup()
                        .addGroup(mainPanelLayout.createSequentialGroup()
                            .addGroup(mainPanelLayout.createParallelGroup()
                                .addComponent(introText)
                                .addGap(12)
                                .addComponent(m_TimeIntervalPanel)
                                .addGap(12)
                                .addComponent(m_DeviceSelectionPanel)))))); 
            
            mainPanelLayout.setVerticalGroup(
                    mainPanelLayout.createParallelGroup()
                        .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(introText)
                        .addGap(12)
                        .addComponent(m_TimeIntervalPanel)
                        .addGap(12)
                        .addComponent(m_DeviceSelectionPanel)));  
            pack();
        }
        else
        {
            mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup()
                    .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGroup(mainPanelLayout.createParallelGroup()
                        .addGroup(mainPanelLayout.createSequentialGroup()
                            .addGroup(mainPanelLayout.createParallelGroup()
                                .addComponent(introText)
                                .addGap(12)
                                .addComponent(m_DeviceSelectionPanel)))))); 
            
            mainPanelLayout.setVerticalGroup(
                                 mainPanelLayout.createParallelGroup()
                                     .addGroup(mainPanelLayout.createSequentialGroup()
                                     .addComponent(introText)
                                     .addGap(12)
                                     .addComponent(m_DeviceSelectionPanel)));  
            pack();
        }
		// Wraps the existing focus policy of whichever container owns the focus cycle: this dialog
		// if it is a focus cycle root, otherwise the parent. The wrapper then reroutes Tab among
		// the list, Add, the table and Remove.
		FocusTraversalPolicy policy;
		Container root;
		if(this.isFocusCycleRoot())
		{
			policy = this.getFocusTraversalPolicy();
			root = this;
		}
		else
		{
			policy = m_Parent.getFocusTraversalPolicy();
			root = m_Parent;
		}
		root.setFocusTraversalPolicy(new PerfMonDialogTraversalPolicy(root, policy));
			
        // Registration comes last, so from here on facade events reach notify, which rebuilds the
        // device list.
        m_Facade.addStorageArrayListener(this);
    }
    
    /**
     * Recomputes the collection window and fills the start date combo with one M/dd/yy entry per
     * day in it. It then selects the hour, minute and AM/PM of the window start. For example, a
     * start of 00:30 has Calendar.HOUR 0, which is shown as 12, with minute 30 and AM.
     */
    public void updateStartTimeCombos()
    {
        long startTimeMillis = updateStartTime();
        long endTimeMillis = updateStopTime();
        Vector<String>vDate = getStartDates(startTimeMillis,endTimeMillis);
        Collections.reverse(new Vector<String>(vDate));
        m_StartDateComboBox.setModel(new DefaultComboBoxModel(vDate));  

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTimeMillis);
        // Calendar.HOUR runs 0 to 11, while the hour combo holds 1 to 12, so 0 (midnight or noon)
        // is mapped to 12. AM_PM below tells the two apart.
        int hour = cal.get(Calendar.HOUR);
        m_StartTimeComboBoxHrs.getModel().setSelectedItem(hour == 0 ? 12 : hour);

        m_StartTimeComboBoxMins.getModel().setSelectedItem(cal.get(Calendar.MINUTE));

        if (cal.get(Calendar.AM_PM) == Calendar.AM)
            m_StartTimePeriodComboBox.getModel().setSelectedItem(Resource.getString("PM_HISTORIC_COLLECTION_AM_STRING"));
        else
            m_StartTimePeriodComboBox.getModel().setSelectedItem(Resource.getString("PM_HISTORIC_COLLECTION_PM_STRING"));
    }
    
    /**
     * Same window and date list as the start side, but copied and reversed so the latest date
     * comes first and becomes the combo's initial selection. The time fields show the window end.
     */
    public void updateEndTimeCombos()
    {
        long startTimeMillis = updateStartTime();        
        long endTimeMillis = updateStopTime();
        //set the last item as end item
        Vector<String> vdate = getStartDates(startTimeMillis,endTimeMillis);
        Vector<String>vDate = new Vector<String>(vdate);
        Collections.reverse(vDate);
        m_EndDateComboBox.setModel(new DefaultComboBoxModel(vDate));   

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(endTimeMillis);
        int hour = cal.get(Calendar.HOUR);
        m_EndTimeComboBoxHrs.getModel().setSelectedItem(hour == 0 ? 12 : hour);

        m_EndTimeComboBoxMins.getModel().setSelectedItem(cal.get(Calendar.MINUTE));

        if (cal.get(Calendar.AM_PM) == Calendar.AM)
            m_EndTimePeriodComboBox.getModel().setSelectedItem(Resource.getString("PM_HISTORIC_COLLECTION_AM_STRING"));
        else
            m_EndTimePeriodComboBox.getModel().setSelectedItem(Resource.getString("PM_HISTORIC_COLLECTION_PM_STRING"));
        
    }
    /**
     * All three action buttons start disabled until list or table selections enable them. A
     * historic dialog starts with both default points chosen and every custom combo disabled,
     * matching the state actionPerformed sets when a default radio is picked.
     */
    private void setIntialSettings()
    {   
        m_AddButton.setEnabled(false);
        m_RemoveButton.setEnabled(false);
        m_ViewGraphButton.setEnabled(false);
        if(m_IsRealTime)
            setInitialFocusTo(m_GraphSelectionCombo);
        else
        {
            setInitialFocusTo(m_StartDefualtPoint);
            m_StartDefualtPoint.setSelected(true);
            m_EndDefualtPoint.setSelected(true);
            m_StartCustomize.setSelected(false);
            m_EndCustomize.setSelected(false);
            m_StartDateComboBox.setEnabled(false);
            m_StartTimeComboBoxHrs.setEnabled(false);                
            m_StartTimeComboBoxMins.setEnabled(false);
            m_StartTimePeriodComboBox.setEnabled(false);
            m_EndDateComboBox.setEnabled(false);
            m_EndTimeComboBoxHrs.setEnabled(false);                
            m_EndTimeComboBoxMins.setEnabled(false);
            m_EndTimePeriodComboBox.setEnabled(false);
        }
    }
    
    /**
     * Column widths are set by model column index, so this assumes the table model already has at
     * least three columns. The scroll pane gets a preferred size of 300 by 100.
     */
    private void setTableColumnWidths(SortEnabledJTable resultTable)
    {
        resultTable.getColumnModel().getColumn(0).setPreferredWidth(GRAPH_COLUMN_WIDTH);
        resultTable.getColumnModel().getColumn(2).setPreferredWidth(OBJECTS_COLUMN_WIDTH);
        resultTable.getColumnModel().getColumn(1).setPreferredWidth(METRIC_COLUMN_WIDTH);
        m_SelectedTableScroll.setPreferredSize(new Dimension(300, 100));
    }
    
    /**
     * Called from the constructor and from notify. Each call rebuilds the device data from the
     * facade and installs a fresh model and renderer. Replacing a JList model clears its
     * selection, so any devices the user had selected are deselected.
     */
    private void populateDeviceList()
    {   
        m_ListRenderer = new DeviceListRenderer();
        m_DeviceList.setCellRenderer(m_ListRenderer);
        m_DeviceListData = DeviceListData.buildList(m_Facade, m_IsRealTime);
        m_DeviceListModel = new DeviceListModel(m_DeviceListData);
        m_DeviceList.setModel(m_DeviceListModel);
    }
    
    /**
     * Adds five entries in a fixed order, each pairing its display text with metric value 1 to 5.
     * MetricJComboBoxElement.toString supplies the text the combo shows.
     */
    private void populateMetricComboBox()
    {
        m_MetricSelectionCombo.addItem(
                    new MetricJComboBoxElement(getMetricString(1), 1));
        m_MetricSelectionCombo.addItem(
                    new MetricJComboBoxElement(getMetricString(2), 2));
        m_MetricSelectionCombo.addItem(
                    new MetricJComboBoxElement(getMetricString(3), 3));   
        m_MetricSelectionCombo.addItem(
                    new MetricJComboBoxElement(getMetricString(4), 4));   
        m_MetricSelectionCombo.addItem(
                    new MetricJComboBoxElement(getMetricString(5), 5));                
    }
    
    /**
     * Maps metric numbers 1 to 5 to their resource strings. Any other number returns null, which
     * MetricJComboBoxElement turns into a blank label with value -1.
     */
    private String getMetricString(int index)
    {
        String metric = null;
        switch (index)
        {
            case 1:
                metric = Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS");
                break;
            case 2:
                metric = Resource.getString("SE_PERFORMANCE_MONITOR_IOS_SECOND");
                break;
            case 3:
                metric = Resource.getString("SE_PERFORMANCE_MONITOR_MB_SECOND");
                break;
            case 4:
                metric = Resource.getString("SE_PERFORMANCE_MONITOR_READ_PERCENTAGE");
                break;
            case 5:
                metric = Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE");
                break;
        }
        return metric;
    }
    
    /**
     * Captures the selected rows as DeviceTableData, then branches. Real-time mode starts live
     * monitoring and plots at once. Historic mode shows the busy window and runs
     * GenerateHistoricGraphTask, whose completion callback hides the window again.
     */
    private void viewGraphButtonPressed()
    {
        int[] indices = m_SelectedObjectTable.getSelectedRows();
        if(indices != null && indices.length > 0)
        {
            m_NewSelection = new DeviceTableData[indices.length];
            for(int i = 0; i < indices.length; i++)
            {
                m_NewSelection[i] = (DeviceTableData)m_SelectedDeviceTableModel.getObjectAtRow(indices[i]);
            }
         }
        if(m_IsRealTime)
        {           
            // The monitor is given the facade and the captured rows, started, and then asked to
            // plot with this dialog as the parent.
            MonitorRealTimeData realTimeData = new MonitorRealTimeData(m_Facade, m_NewSelection);
            realTimeData.start();
            realTimeData.plotGraph(this);
        }
        else
        {
            showBusyWindow(true);
            GenerateHistoricGraphTask task = new GenerateHistoricGraphTask(
                    new GenerateHistoricGraphComplete());
            task.start();
        }
    }
    
    /**
     * Groups the captured rows by graph number 1 to 5 and leaves out graphs with no rows. For
     * example, rows with graphs [2, 1, 2] give {1: [row 0], 2: [row 0, row 2]}, keeping selection
     * order within each vector. m_NewSelection must be non-null.
     */
    public Hashtable<Integer, Vector<DeviceTableData>> createMap()
    {
        Hashtable<Integer, Vector<DeviceTableData>> Graphs = new Hashtable<Integer, Vector<DeviceTableData>>();
        for (int graphNumber = 1; graphNumber <= 5; graphNumber++)
        {
            Vector<DeviceTableData> graphListVector = new Vector<DeviceTableData>();
            for (int index = 0; index < m_NewSelection.length; index++)
            {
                if (m_NewSelection[index].getGraph() == graphNumber)
                {
                    graphListVector.addElement(m_NewSelection[index]);
                }
            }
            if (graphListVector.size() > 0)
            {
                Graphs.put(graphNumber, graphListVector);
            }
        }
        return Graphs;
    }
           
    /**
     * Hides and then disposes the dialog. DISPOSE_ON_CLOSE gives the same result when the window
     * is closed from its frame.
     */
    private void closeButtonPressed()
    {    
       setVisible(false);
       dispose();
    }
    
    private void addButtonPressed()
    {
        if(m_IsRealTime)
            defineRealTimeGraph();
        else
            defineHistoricGraph();
    }
    
    /**
     * Adds one real-time row from the selected graph number, metric and device. Selecting more
     * than one device shows a message and adds nothing. Add is enabled only while a device is
     * selected and a graph number remains, so obj[0] and the unboxed graph number are present.
     */
    private void defineRealTimeGraph()
    {        
        int selectedGraph = -1;
        MetricJComboBoxElement metricElement = null;
        Object[] obj = null;
        selectedGraph = (Integer)m_GraphSelectionCombo.getSelectedItem();
        metricElement = (MetricJComboBoxElement)m_MetricSelectionCombo.getSelectedItem();
        obj = (Object[])m_DeviceList.getSelectedValues();
        
        if(obj.length > 1)
        {
            new MessagePanel(Resource.getString("PM_REALTIME_DATA_OBJECTS_TITLE"), 
                    Resource.getString("PM_REALTIME_DATA_OBJECTS_TEXT"), 3, DialogPanel.ButtonOption.OK).showDialog(this, true);
            return;
        }
        
        DeviceTableData data = new DeviceTableData(selectedGraph, metricElement, (DeviceListData)obj[0]);
        
        m_SelectedDeviceTableModel.addRow(data);   
        // Removing the used graph number limits each real-time graph to one row, which caps the
        // table at five rows.
        m_GraphSelectionCombo.removeItem(m_GraphSelectionCombo.getSelectedItem());
        // Selecting row 0 fires valueChanged, which enables Remove and View Graph right after the
        // first add.
        m_SelectedObjectTable.setRowSelectionInterval(0, 0);
        if(m_GraphSelectionCombo.getItemCount() > 0)
            m_GraphSelectionCombo.setSelectedIndex(0);       
    }
    
    /**
     * Adds one historic row per selected device, all on the same graph with the same metric. It
     * rejects the click when more than four devices are selected, when the graph would exceed four
     * rows, or when isRowAdded finds that graph already using a different metric.
     */
    private void defineHistoricGraph()
    {
        int selectedGraph = -1;
        MetricJComboBoxElement metricElement = null;
        Object[] obj = null;
        selectedGraph = (Integer)m_GraphSelectionCombo.getSelectedItem();
        metricElement = (MetricJComboBoxElement)m_MetricSelectionCombo.getSelectedItem();
        obj = (Object[])m_DeviceList.getSelectedValues();
        int sizeToCheck = obj.length;
        
        for(int i = 0; i < obj.length; ++i)
        {
            DeviceTableData data = new DeviceTableData(selectedGraph, metricElement, (DeviceListData)obj[i]);            
            // sizeToCheck falls by one as m_GraphCounter rises by one, so their sum stays
            // constant. The capacity test therefore decides on the first device: with 3 rows on a
            // graph, selecting 2 gives 2 + 3 = 5 > 4 and adds nothing, while selecting 1 gives 4
            // and is accepted.
            if(obj.length > 4 || sizeToCheck + m_GraphCounter[selectedGraph] > 4 || isRowAdded(data))
            {
                new MessagePanel(Resource.getString("PM_HISTORIC_DATA_OBJECTS_TITLE"), 
                        Resource.getString("PM_HISTORIC_DATA_OBJECTS_TEXT"), 3, DialogPanel.ButtonOption.OK).showDialog(this, true);
                return;
            }
            m_SelectedDeviceTableModel.addRow(data);                
            m_GraphCounter[selectedGraph] = m_GraphCounter[selectedGraph] + 1;
            --sizeToCheck;
        }   
        m_SelectedObjectTable.setRowSelectionInterval(0, 0);
        // A graph with four rows is full, so its number leaves the combo and the first remaining
        // number is selected. removeHistoricDataRows puts it back.
        if(m_GraphCounter[selectedGraph] >= 4)
        {
            m_GraphSelectionCombo.removeItem(m_GraphSelectionCombo.getSelectedItem());
            if(m_GraphSelectionCombo.getItemCount() > 0)
                m_GraphSelectionCombo.setSelectedIndex(0);
        }
    }
    
    /**
     * Returns true when the table already has a row on the same graph with a metric different from
     * the new row's, which keeps each historic graph to a single metric. An empty table returns
     * false. Rows on other graphs are ignored.
     */
    private boolean isRowAdded(DeviceTableData data)
    {
          //check same metrics in only per graph       
            boolean retValue = false;
            DeviceTableData newData = null;
            
            if(m_SelectedDeviceTableModel.getRowCount() <= 0)
                return retValue;
            
            for(int i = 0; i < m_SelectedDeviceTableModel.getRowCount(); i++)
            {   
                newData = (DeviceTableData)m_SelectedDeviceTableModel.getObjectAtRow(i);
                if(data.getGraph()== newData.getGraph() && 
                        !data.getMetric().equals(newData.getMetric()))
                    {
                        retValue = true;
                        break;          
                }     
            }
            
            return retValue;
    }
    
    private void removeButtonPressed()
    {
        if(m_IsRealTime)
            removeRealTimeDataRows();           
        else
            removeHistoricDataRows();
    }
    
    /**
     * Reads each selected row's graph number and returns it to the graph combo before removing the
     * rows, since the indices no longer match once rows are gone. Row 0 is then reselected if any
     * rows remain.
     */
    private void removeRealTimeDataRows()
    {
        int[] indices = m_SelectedObjectTable.getSelectedRows();
        int graphNum = -1;
        for(int i = 0; i < indices.length; i++)
        {
            graphNum = ((DeviceTableData)(m_SelectedDeviceTableModel.getObjectAtRow(indices[i]))).getGraph();
            sortGraphComboBox(graphNum); 
        }
        m_SelectedDeviceTableModel.removeRows(indices);
        if(m_SelectedObjectTable.getRowCount() >= 1)
        {
            m_SelectedObjectTable.setRowSelectionInterval(0, 0);
        }
    }
    
    /**
     * Lowers the per-graph counter for each removed row. A graph number goes back into the combo
     * only if it is not already there, which happens when the graph had been full. For example,
     * removing one row from a four-row graph drops the count to 3 and reinserts the number.
     */
    private void removeHistoricDataRows()
    {
        int[] indices = m_SelectedObjectTable.getSelectedRows();
        int grapNum = -1;
        for(int i = 0; i < indices.length; i++)
        {
            grapNum = ((DeviceTableData)(m_SelectedDeviceTableModel.getObjectAtRow(indices[i]))).getGraph();
            m_GraphCounter[grapNum] = m_GraphCounter[grapNum] - 1 ;
            if(m_GraphCounter[grapNum] <=4 && !checkElementinCombo(grapNum))                
                sortGraphComboBox(grapNum);  
        }
        m_SelectedDeviceTableModel.removeRows(indices);
        if(m_SelectedObjectTable.getRowCount() >= 1)
        {
            m_SelectedObjectTable.setRowSelectionInterval(0, 0);
        }
    }
    
    /**
     * Linear scan of the graph combo. graphNum is autoboxed to Integer, so equals matches the
     * Integer items the combo holds.
     */
    public boolean checkElementinCombo(int graphNum)
    {   
        int count = 0;
        int itemCount = m_GraphSelectionCombo.getItemCount();
        for(; count < itemCount; count++)
        {
            if(m_GraphSelectionCombo.getItemAt(count).equals(graphNum))
                return true;           
        }
        return false;
    }
    
    /**
     * Walks every table row and prints a console line for each row whose device is no longer in
     * the current device data. The table itself is left unchanged.
     */
    public void updateTableRow()
    {
        int tableRowCount = m_SelectedDeviceTableModel.getRowCount();
        DeviceTableData deviceTableRow  = null;
        for(int i = 0; i < tableRowCount; i++)
        {
           deviceTableRow = (DeviceTableData)m_SelectedDeviceTableModel.getObjectAtRow(i);
           if(!isObjectAvaliable(deviceTableRow.getdata()))
           {
               System.out.println("Node not avaliable");  
           }
        }
    }
    
    /**
     * Linear search of m_DeviceListData using DeviceListData.equals. The result depends on how
     * that class defines equality.
     */
    private boolean isObjectAvaliable(DeviceListData data)
    {
       for(int condition = 0; condition < m_DeviceListData.size(); condition++)
       {
           if(m_DeviceListData.get(condition).equals(data))
               return true ;
       }
        return false;
    }

    /**
     * Event type 0 rebuilds the device list from the facade. Every other event type is ignored.
     */
    public void notify(StorageArrayEvent event)
    {
        // event type 0 means the device list has to be rebuilt
        if(0 == event.getEventType())
            populateDeviceList();
    }

    /**
     * Renders each device list entry with an icon chosen by its concrete type and the device name
     * as text. Values must be DeviceListData, because the text line casts to it. An unknown
     * subtype keeps the default icon.
     */
    class DeviceListRenderer extends DefaultListCellRenderer
    {
        private Icon m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
        private Icon m_VolumeGroupLabelIcon = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
        private Icon m_ControllerLabelIcon = null;
        private Icon m_ArrayTotalsLabelIcon = Resource.getIcon("ICON_STORAGE_ARRAY");
        
        public DeviceListRenderer()
        {
            super();
            m_ControllerLabelIcon = Resource.getIcon("CONTROLLER_LABEL_ICON");
        }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused)
        {   
            Component cell = super.getListCellRendererComponent(list, value, index, selected, focused);
            
            if(value instanceof VolumeListData)
                ((JLabel) cell).setIcon(m_VolumeLabelIcon);
            else if(value instanceof VolumeGroupListData)
                ((JLabel) cell).setIcon(m_VolumeGroupLabelIcon);
            else if(value instanceof ControllerListData)
                ((JLabel) cell).setIcon(m_ControllerLabelIcon);
            else if(value instanceof ArrayTotalsListData)
                ((JLabel) cell).setIcon(m_ArrayTotalsLabelIcon);
            
            // DefaultListCellRenderer returns itself from the super call, so setText on this
            // renderer changes the returned cell and replaces the toString text with the device
            // name.
            setText(((DeviceListData)value).getDeviceName());
            return cell;
        }
    }
    
   /**
    * Table counterpart of DeviceListRenderer for DeviceListData cells. A null value returns no
    * component. Column 0 is centred, other columns are left-aligned, and the row being drawn is
    * set to 25 pixels high.
    */
   class DeviceTableCellRenderer extends DefaultTableCellRenderer
    {
         private Icon m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
         private Icon m_VolumeGroupLabelIcon = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
         private Icon m_ControllerLabelIcon = null;
         private Icon m_ArrayTotalsLabelIcon = Resource.getIcon("ICON_STORAGE_ARRAY");
         
         public DeviceTableCellRenderer()
         {
             super();
             m_ControllerLabelIcon = Resource.getIcon("CONTROLLER_LABEL_ICON");
         }
         
         public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
         {
             if (value == null)
                 return null;
             
                 Component cell = super.getTableCellRendererComponent(m_SelectedObjectTable, value, 
                         isSelected, hasFocus, row, column);
                 
             // The check uses the model column index, so centring follows the model's first column
             // even if the user drags columns into a new order.
             if (table.convertColumnIndexToModel(column) == 0)
                 this.setHorizontalAlignment(JLabel.CENTER);
             else
                 this.setHorizontalAlignment(JLabel.LEFT);
     
             table.setRowHeight(row, 25);
             
             if(value instanceof VolumeListData)
                 ((JLabel) cell).setIcon(m_VolumeLabelIcon);
             else if(value instanceof VolumeGroupListData)
                 ((JLabel) cell).setIcon(m_VolumeGroupLabelIcon);
             else if(value instanceof ControllerListData)
                 ((JLabel) cell).setIcon(m_ControllerLabelIcon);
             else if(value instanceof ArrayTotalsListData)
                 ((JLabel) cell).setIcon(m_ArrayTotalsLabelIcon);
             
             setText(((DeviceListData)value).getDeviceName());
             
             return cell;
         }
     }
        
    /**
     * Routes each button to its handler by identity-style equals on the event source. Sources
     * other than the three buttons are ignored.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();
            if (source.equals(m_ViewGraphButton))
            {
                PerfMonDefineGraphDialog.this.viewGraphButtonPressed();
            }
            else if (source.equals(m_AddButton))
            {
                PerfMonDefineGraphDialog.this.addButtonPressed();
            }
            else if (source.equals(m_RemoveButton))
            {
                PerfMonDefineGraphDialog.this.removeButtonPressed();
            }         
        }
    }
    
    /**
     * Combo item pairing a metric number with its display text. A null text becomes a single space
     * with metric value -1, so the combo never shows the word null.
     */
    class MetricJComboBoxElement
    {
        int m_MetricValue = -1;
        String m_DisplayString =null;
        
        public MetricJComboBoxElement(String displayStr,int metricVal)
        {
            if(null != displayStr)
            {
                m_DisplayString = displayStr;
                m_MetricValue = metricVal;
            }
            else
            {
                m_DisplayString = " ";
                m_MetricValue = -1;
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
     * Read-only list model over the vector it is given, without copying it. It fires no change
     * events, so populateDeviceList installs a new model instead of changing the vector in place.
     * A null vector reads as an empty list.
     */
    class DeviceListModel extends AbstractListModel
    {
        private Vector<DeviceListData> m_ListData = null;
        
        public DeviceListModel(Vector<DeviceListData> collection)
        {
            super();
            m_ListData = collection;           
        }
        
        public int getSize()
        {
            int size = 0;
            if (m_ListData != null)
                size = m_ListData.size();
            
            return size;
        }
        
        public Object getElementAt(int index)
        {
            Object elem = null;
            
            if (m_ListData != null)
                elem = m_ListData.get(index);
            
            return elem;
        }
        
        public DeviceListData getListDataAt(int index)
        {
          DeviceListData deviceObj = null;
           
          if (m_ListData != null)
              deviceObj = m_ListData.get(index);
           
          return deviceObj;
        }
    }       
    
    /**
     * performOp settles the time window and then builds the graphs. A default radio takes the
     * engine's bounds, and a custom radio parses the matching combos. If start is not strictly
     * before stop, an error message is shown instead, so equal times are rejected too.
     */
    class GenerateHistoricGraphTask extends BackgroundTask
    {
      GenerateHistoricGraphTask(BackgroundTaskComplete listener)
      {
          super(listener);
      }
      
      public void performOp() throws Exception
      {   
          if(m_StartDefualtPoint.isSelected())            
              m_StartTime = updateStartTime();
          else
              m_StartTime = getStartTimeFromComboValues(); 

          if(m_EndDefualtPoint.isSelected())            
               m_StopTime = updateStopTime();
           else
               m_StopTime = getStopTimeFromComboValues();
          
          if(m_StartTime < m_StopTime)
          {
              generateHistoricGraph();
              
          }
          else
          {
              new MessagePanel(Resource.getString("PM_HISTORIC_TIME_SELECTION_ERROR"), 
                      Resource.getString("PM_HISTORIC_TIME_SELECTION_ERROR_MESSAGE"), 4, DialogPanel.ButtonOption.OK).showDialog(PerfMonDefineGraphDialog.this,true);
          }
      }    
  }
   
    /**
     * Both outcomes hide the busy window. Exceptions are printed with their stack trace only when
     * the trace facility has SEVERE tracing enabled for channel 116.
     */
    class GenerateHistoricGraphComplete implements BackgroundTaskComplete
    {
        public void done()
        {            
            showBusyWindow(false);
        }
        
        public void handleException(Exception e)
        {
            showBusyWindow(false);
            
            if(Trace.isTracing(116, Level.SEVERE))
            Trace.printStackTrace(116, Level.SEVERE, e);
        }     
    }
    
    /**
     * Builds one object reference per captured row and fetches readings once per distinct
     * reference. Then, for each graph number 1 to 5, it adds a series for every row on that graph
     * and shows the resulting chart panels together in a DrawGraph window.
     */
    public void generateHistoricGraph()
    {   
        ArrayList<ManagementObjectReference> selectedEntitiesRefList = buildSelectedEntitiesRefList();
        
        HashMap<ManagementObjectReference, ArrayList<PerfData>> readingsMap = 
            fetchSelectedEntitiesData(selectedEntitiesRefList);
        
        ManagementObjectReference refObj = null;          
        ArrayList<PerfData> seriesList;
        ArrayList<ChartPanel> graphs = new ArrayList<ChartPanel>();
        ChartPanel cpanel = null;               
        for(int index = 1; index <= 5; index++)
        {   
            boolean isHistoricGraph = false;
            String metric = null;
            TimeSeriesJFreeGraph histroicgraph = new TimeSeriesJFreeGraph();
            for(int i = 0; i < m_NewSelection.length; i++)
            {
               if(m_NewSelection[i].getGraph() == index)
               {
                   // Indexing the reference list by row position relies on
                   // buildSelectedEntitiesRefList adding exactly one entry per row, in row order.
                   refObj = (ManagementObjectReference)selectedEntitiesRefList.get(i);
                   if(refObj != null)
                   {   
                       isHistoricGraph = true;                    
                       seriesList = readingsMap.get(refObj);
                       if(seriesList != null)
                       {
                           String objName = m_NewSelection[i].getdata().getDeviceName();                           
                           metric = m_NewSelection[i].getMetricDispalyedString();
                           histroicgraph.addSeries(objName, metric, seriesList);
                       }
                   }    
               }
           }            
           // A chart is made when at least one row on the graph had a non-null reference, even if
           // no readings came back. The title uses the metric of the last row added to the chart.
           // Per isRowAdded, all rows on a historic graph share one metric.
           if(isHistoricGraph == true)
           {
                   cpanel = histroicgraph.createMultipleCurveGraph(metric);                                                
                    cpanel.setBorder(BorderFactory.createTitledBorder(metric));
                    graphs.add(cpanel);                         
           }
       }
       DrawGraph plotGraph = new DrawGraph(this, graphs);
       // The busy window is hidden before the graph window opens. The completion callback hides it
       // again later, which does nothing because m_BusyWindow is already null.
       showBusyWindow(false);
       plotGraph.setVisible(true);
    }
    
     /**
      * Reads stored readings for each reference between m_StartTime and m_StopTime, so both must
      * be set first. Repeated references are read only once, and null references are skipped. A
      * missing data store gives an empty map, so no series are added.
      */
     private HashMap<ManagementObjectReference, ArrayList<PerfData>> fetchSelectedEntitiesData(ArrayList<ManagementObjectReference> selectedEntitiesRefList)
     {
         PerfDataStore perfDataStore = m_PerfMonitorEngine.getPerfDataStore();
         HashMap<ManagementObjectReference, ArrayList<PerfData>> readingsMap = new HashMap<ManagementObjectReference, ArrayList<PerfData>>();
         if(perfDataStore != null)
         {
             ArrayList<PerfData> readingList;
             for(ManagementObjectReference objReference : selectedEntitiesRefList)
             {
                 if(objReference != null && !readingsMap.containsKey(objReference))
                 {   
                    readingList = perfDataStore.readData(objReference, m_StartTime, m_StopTime);
                    readingsMap.put(objReference, readingList);
                 }                                              
             }
         }        
         
         return readingsMap;
     }
    
    /**
     * Converts each captured row into the reference its data type carries. For array totals, a new
     * reference is built from the storage array's world-wide name. The list keeps row order, one
     * entry for each of the four handled types.
     */
    private ArrayList<ManagementObjectReference> buildSelectedEntitiesRefList()
    {
       ArrayList<ManagementObjectReference> selectedRefList = new ArrayList<ManagementObjectReference>();
       ManagementObjectReference objRef;
       DeviceListData listData;
       for(DeviceTableData tableData : m_NewSelection)
       {
           listData = tableData.getdata();
           if(listData instanceof VolumeListData)
           {
               objRef = ((VolumeListData)listData).getVolumeRef();
               selectedRefList.add(objRef);
           }
           else if(listData instanceof VolumeGroupListData)
           {
               objRef = ((VolumeGroupListData)listData).getVolumeGroupRef();
               selectedRefList.add(objRef);
           }
           else if(listData instanceof ControllerListData)
           {
               objRef = ((ControllerListData)listData).getControllerRef();
               selectedRefList.add(objRef);
           }
           else if(listData instanceof ArrayTotalsListData)
           {
              selectedRefList.add(new ManagementObjectReference(m_Facade.getSaData().getSaId().getWorldWideName()));
           }
       }
       return selectedRefList;
    }
    
    /**
     * Returns the display name with its type prefix removed, splitting at the first match of the
     * prefix resource. String.split treats that prefix as a regular expression. The name must
     * contain it, or index 1 is out of bounds. Controllers get a new prefix in place of the old
     * one, and array totals use the array's user label.
     */
    public String getDeviceName(DeviceListData obj)
    {
        String[] splitArray;    
        if(obj instanceof VolumeListData)
        {
            splitArray = obj.getDeviceName().split(Resource.getString("PM_HISTORIC_COLLECTION_VOLUME_PREFIX"), 2);
            return splitArray[1];
        }
        else if(obj instanceof VolumeGroupListData)
        {
            splitArray = obj.getDeviceName().split(Resource.getString("PM_HISTORIC_COLLECTION_VOLUME_GROUP_PREFIX"), 2);
            return splitArray[1];
        }
        else if(obj instanceof ControllerListData)
        {
            splitArray = obj.getDeviceName().split(Resource.getString("PM_HISTORIC_COLLECTION_PREV_CTRL_PREFIX"), 2);
            return Resource.getString("PM_HISTORIC_COLLECTION_CTRL_PREFIX") + splitArray[1];
        }
        else if(obj instanceof ArrayTotalsListData)
        {
            return Resource.getString("PM_HISTORIC_COLLECTION_SA_PREFIX") + m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        }
        
        return null;
    }
    
    /**
     * The window starts at the engine's oldest collection start, but no more than seven days
     * before the window end. The end is the engine stop time, or now when that is 0. For example,
     * a collection that began ten days before the end starts at end minus 604,800,000 ms.
     */
    public long updateStartTime()
    {
        long startTime = m_PerfMonitorEngine.getOldCollectionStartTime();
        long endTime = m_PerfMonitorEngine.getStopTime();
        if(endTime == 0)
            endTime = System.currentTimeMillis();
        
        if(startTime < (endTime - SEVEN_DAY_TIME_IN_MILLIS))
            startTime = endTime - SEVEN_DAY_TIME_IN_MILLIS;
        
        return startTime;
    }
    
    /**
     * Returns the engine's stop time, falling back to the current clock when it is 0. The name
     * startTime is only a local variable.
     */
    public long updateStopTime()
    {        
        long startTime = m_PerfMonitorEngine.getStopTime();
        if(startTime == 0)
            startTime = System.currentTimeMillis();
            
        return startTime;
    }
    
    /**
     * Casts follow the combo contents: the date combo holds Strings, the hour and minute combos
     * hold Integers, and the period combo holds Strings. Each combo must have a selection, or the
     * unboxing fails.
     */
    public long getStartTimeFromComboValues()
    {
        String dateStartCombo = (String)m_StartDateComboBox.getSelectedItem();
        int hrsStartCombo = ((Integer)m_StartTimeComboBoxHrs.getSelectedItem()).intValue();
        int minsStartCombo = ((Integer)m_StartTimeComboBoxMins.getSelectedItem()).intValue();
        String ampmStartCombo = (String)m_StartTimePeriodComboBox.getSelectedItem();
        return getTimefromCombos(dateStartCombo, hrsStartCombo, minsStartCombo, ampmStartCombo);
    }    

    public long getStopTimeFromComboValues()
    {
        String dateEndCombo = (String)m_EndDateComboBox.getSelectedItem();
        int hrsEndCombo = ((Integer)m_EndTimeComboBoxHrs.getSelectedItem()).intValue();
        int minsEndCombo = ((Integer)m_EndTimeComboBoxMins.getSelectedItem()).intValue();
        String ampmEndCombo = (String)m_EndTimePeriodComboBox.getSelectedItem();
        return getTimefromCombos(dateEndCombo, hrsEndCombo, minsEndCombo, ampmEndCombo);
    } 
    /**
     * Rebuilds epoch milliseconds from the combo values. It splits the date on the slash resource
     * into month, day and two-digit year, makes the month 0-based for Calendar, and converts
     * 12-hour to 24-hour: 12 AM → 0, 12 PM → 12, 3 PM → 15. A date that does not split into three
     * parts returns 0.
     */
    public long getTimefromCombos(String dateCombo, int hrsCombo, int minsCombo, String ampmCombo)
    {
        String[] selections = null;
        selections = dateCombo.split(Resource.getString("PM_HISTORIC_COLLECTION_SLASH_STRING"));
        int days = -1, months = -1, years = -1;      
        
        if (selections.length == 3)
        {
            months = Integer.parseInt(selections[0]);
            days   = Integer.parseInt(selections[1]);
            years  = Integer.parseInt(selections[2]);
            months = months - 1;
            int thisyear = Calendar.getInstance().get(Calendar.YEAR);              
            
            // The century comes from the first two digits of the current year, which are joined in
            // front of the combo's two-digit year before parsing.
            String str = (new Integer(thisyear)).toString().substring(0, 2);
            
            years = Integer.parseInt(str+new Integer(years).toString());
            
            hrsCombo = (hrsCombo == 12 ? 0 : hrsCombo);
             if(ampmCombo.equals(Resource.getString("PM_HISTORIC_COLLECTION_PM_STRING")))
            {
                hrsCombo = hrsCombo + 12;
            }      
            
            Calendar cal = Calendar.getInstance();
            // Calendar.getInstance uses the default time zone, so the result matches the local
            // times shown by updateStartTimeCombos and updateEndTimeCombos.
            cal.set(years, months, days, hrsCombo, minsCombo, 0);
            return cal.getTimeInMillis();
        }
        return 0;
    }
    
    /**
     * Emits one M/dd/yy string per 24-hour step from startTime while the step is at or before
     * endTime, so the list always has at least one entry. It then appends the end date when the
     * next step's day of month is not past the end's.
     */
    public Vector<String> getStartDates(long startTime, long endTime)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(COMBO_BOX_DATE_FORMAT);

        Vector<String> dates = new Vector<String>();
        long itrTime = startTime;
        
        do
        {
            dates.add(dateFormat.format(new Date(itrTime)));
            itrTime += ONE_DAY_TIME_IN_MILLIS;
        }
        while (itrTime <= endTime);
        
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(itrTime);
        int startDayOfMonth = startCal.get(Calendar.DAY_OF_MONTH) ;

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);
        int endDayOfMonth = endCal.get(Calendar.DAY_OF_MONTH);
        
        // For example, a start at 22:00 on day D and an end at 08:00 on day D+1 give only D from
        // the loop. The next step lands on day D+1, so D+1 is appended. With a start at 08:00 on D
        // and an end at 20:00 on D+1, the loop gives D and D+1, and the next step is on D+2, so
        // nothing is appended.
        if (startDayOfMonth <= endDayOfMonth)
            dates.add(dateFormat.format(new Date(endTime)));
        
        return dates;
    }

    /**
     * Values 1 to 12 match the 12-hour display used by the update methods, where Calendar's 0 is
     * shown as 12.
     */
    public Vector<Integer> getHours()
    {
        Vector<Integer> hours = new Vector<Integer>();
        for (int index = 1; index <= 12; index++)
        {
            hours.add(Integer.valueOf(index));
        }
        return hours;
    }

    public Vector<Integer> getMinutes()
    {
        Vector<Integer> mins = new Vector<Integer>();
        for (int index = 0; index < 60; index++)
        {
            mins.add(Integer.valueOf(index));
        }
        return mins;
    }
    /**
     * The same AM and PM resource strings are compared in updateStartTimeCombos and
     * getTimefromCombos, so all three must use the same keys.
     */
    public Vector<String> getPeriod()
    {
        Vector<String> ampm = new Vector<String>(2);

        ampm.add(Resource.getString("PM_HISTORIC_COLLECTION_AM_STRING"));
        ampm.add(Resource.getString("PM_HISTORIC_COLLECTION_PM_STRING"));

        return ampm;
    }
    
    /**
     * Creates the busy window lazily on show. Hiding sends it a WINDOW_CLOSING event and drops the
     * reference, so the next show builds a new one and a second hide does nothing.
     */
    private void showBusyWindow(boolean show)
    {
        if(show)
        {
            if (m_BusyWindow == null)
            {
                m_BusyWindow = new BusyWindow(this);
            }
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
         }
        else
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
        }
    }
      
    
    /**
     * Delegates every query to the wrapped policy with the original root, whatever container is
     * passed in. Only forward traversal is changed: list → Add → table when it has rows (otherwise
     * back to the list), and table → Remove. Backward traversal is unchanged.
     */
    private class PerfMonDialogTraversalPolicy extends FocusTraversalPolicy
    {
    	FocusTraversalPolicy original;
    	Container originalRoot;
    	
		public PerfMonDialogTraversalPolicy(Container originalRoot, FocusTraversalPolicy original)
		{
			this.original = original;
			this.originalRoot = originalRoot;
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
		 */
		public Component getDefaultComponent(Container aContainer)
		{
			return original.getDefaultComponent(originalRoot);
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
		 */
		public Component getFirstComponent(Container aContainer)
		{
			return original.getFirstComponent(originalRoot);
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
		 */
		public Component getLastComponent(Container aContainer)
		{
			return original.getLastComponent(originalRoot);
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getInitialComponent(java.awt.Window)
		 */
		public Component getInitialComponent(Window window)
		{
			return original.getInitialComponent(window);
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
		 */
		public Component getComponentAfter(Container aContainer, Component aComponent)
		{
			if(aComponent == m_DeviceList)
			{
				return m_AddButton;
			}
			else if(aComponent == m_AddButton)
			{
				if(m_SelectedObjectTable.getRowCount() > 0)
					return m_SelectedObjectTable;
				else
					return m_DeviceList;
			}
			else if(aComponent == m_SelectedObjectTable)
			{
				return m_RemoveButton;
			}
			else
			{
				return original.getComponentAfter(originalRoot, aComponent);
			}
		}

		/* (non-Javadoc)
		 * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
		 */
		public Component getComponentBefore(Container aContainer, Component aComponent)
		{
			return original.getComponentBefore(originalRoot, aComponent);
		}
    }
    /**
     * Puts a graph number back into the combo in ascending order, before the first larger item or
     * at the end if none is larger. It then selects the first item. For example, [1, 4, 5] plus 3
     * becomes [1, 3, 4, 5]. It does not check for duplicates, so callers add only numbers that are
     * absent.
     */
    public void sortGraphComboBox(int graphNumber)
    {
        int itemcount = m_GraphSelectionCombo.getItemCount();
        boolean isValInserted = false;
        for(int i = 0; i < itemcount; i++)
        {
                          
            // The null check skips empty slots, and the cast relies on the combo holding only
            // Integer graph numbers.
            if(m_GraphSelectionCombo.getItemAt(i) != null && (Integer)m_GraphSelectionCombo.getItemAt(i) > graphNumber)
            {
                m_GraphSelectionCombo.insertItemAt(graphNumber, i);
                isValInserted = true;
                break;               
            }                        
        }
        if(!isValInserted) 
        {
            m_GraphSelectionCombo.addItem(graphNumber);
        }
        if(m_GraphSelectionCombo.getItemCount() > 0)
             m_GraphSelectionCombo.setSelectedIndex(0);
    }    
}
