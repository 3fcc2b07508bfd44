/*
 * Builds the performance-monitor window for one storage array and wires its controls to the
 * historic collector that the facade supplies. Start/stop, reset, save and load rows drive that
 * collector, and a status bar shows its start and stop times next to a running counter. Two radio
 * buttons set m_IsRealTime, which the Define button later reads to choose what the define-graph
 * dialog receives. Save and load open a file chooser, keep it in m_PMChooser and m_Chooser, and
 * let a window listener run a background SaveTask or LoadTask once the chooser closes with OK. The
 * start button's own text doubles as the record of whether collection is running.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Dialog window that handles the two radio buttons itself through actionPerformed and supplies the
 * array label to SamSourceProvider callers; every other button goes through the inner
 * ButtonListener.
 */
public class PerfMonGraphical extends ThemeFramework implements ActionListener, SamSourceProvider
{
    /**
     * Preferred window size, applied just before pack() at the end of initComponents.
     */
    private static final int DIALOG_WIDTH = 925;
    private static final int DIALOG_HIGHT = 580;
    /**
     * Passed as the first constructor argument of the status-bar time counter.
     */
    private static final int TIME_COUNTER_BASE_INTERVALS = 4;
    /**
     * Fixed width of the action button in each button row and of the Define button.
     */
    private static final int BUTTONPANEL_BUTTON_SIZE = 94;
    /**
     * Preferred width of the description label in each button row; rows are stacked in one column,
     * so the buttons line up at the same x position.
     */
    private static final int BUTTONPANEL_LABEL_SIZE = 700;

    /**
     * Its text is either the START or the STOP resource string; startButtonPressed and
     * resetButtonPressed compare against that text to decide whether collection is running.
     */
    private JButton m_StartButton;
    /**
     * Reset and save are disabled while the collector reports no data start time, and re-enabled
     * after a start that yields data.
     */
    private JButton m_ResetButton;
    private JButton m_SaveButton;
    private JButton m_LoadButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private JButton m_DefineButton;
    /**
     * Both radio buttons sit in one ButtonGroup, so exactly one stays selected once
     * setInitialFocus has picked real-time.
     */
    private JRadioButton m_RealTime;
    private JRadioButton m_HistoricCollection;
    private JPanel  m_StatusPanel = null;
    private JPanel  m_MonitorPerfPanel = null;
    private JPanel  m_ViewGraphPanel = null;
    /**
     * Start and stop labels are rebuilt from the collector's times after every start, stop and
     * reset.
     */
    private JLabel  m_StopTime;
    private JLabel  m_StartTime;
    private JLabel  m_TotalTime;
    private JLabel  m_SamplingInterval;
    /**
     * Shown beside the total-time label and started, stopped and reset in step with the collector.
     */
    private Counter m_TimeCounter;

    private StorageArrayFacade      m_Facade;
    private HelpBroker              m_MainHelpBroker;
    private ButtonListener          m_ButtonListener = new ButtonListener();
    /**
     * Defaults to true to match the real-time radio button that setInitialFocus selects; only
     * actionPerformed changes it.
     */
    private Boolean                 m_IsRealTime = true;
    /**
     * Replaced with a new dialog each time Define is pressed or a CSV file is loaded.
     */
    private PerfMonDefineGraphDialog m_DefineGraphDialog = null;
    /**
     * Fetched from the facade in the constructor before any component is built, because
     * initComponents reads its running state and times.
     */
    private HistoricPerformanceDataCollector m_PerfMonitorEngine;
    /**
     * Lets the inner listener classes pass this window as a parent without qualifying it.
     */
    private PerfMonGraphical        m_PerfMonGraphical = this;
    /**
     * Collection built by LoadTask; it is set when a load finishes and disposed when the
     * define-graph dialog opened for it closes.
     */
    private PerfMonCollection       m_PerfMonCollection;
    /**
     * Chooser wrapper and its inner JFileChooser, replaced on each save or load press and read by
     * the window listeners after the chooser closes.
     */
    private PMJFileChooser          m_PMChooser;
    private JFileChooser            m_Chooser;
    /**
     * Written by the save listener just before SaveTask runs; doTask reads this field, not a copy.
     */
    private String                  m_CSVFileName;


    /**
     * constructor
     *
     * @param facade        Main facade info
     * @param mainHelpBroker    Main help broker info
     */
    public PerfMonGraphical( StorageArrayFacade facade,  HelpBroker mainHelpBroker )
    {
        // The empty title is replaced by setTitle() inside initComponents once the facade is
        // stored.
        super( "", true );
        m_Facade = facade;
        // Must come before initComponents, which asks this collector for its running state, data
        // start time and start/stop times.
        m_PerfMonitorEngine = m_Facade.getHistoricPerformanceDataCollector();
        m_MainHelpBroker = mainHelpBroker;
        initComponents();
        // Selecting the radio button in code fires no ActionEvent, so m_IsRealTime stays at its
        // default true, which matches this selection.
        setInitialFocus();
    }

    public String getStorageArrayName()
    {
        // Used as the {0} argument of the window title and as this window's source name.
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /**
     * action performed
     *
     * @param actionEvent in question
     */
    public void actionPerformed( ActionEvent actionEvent )
    {
        Object source = actionEvent.getSource();
        // Only the button that is now selected changes the flag; clicking the already selected one
        // leaves m_IsRealTime unchanged.
        if ( source == m_RealTime )
        {
            if ( m_RealTime.isSelected() )
                m_IsRealTime = true;
        }
        else
        if ( source == m_HistoricCollection )
        {
            if ( m_HistoricCollection.isSelected() )
                m_IsRealTime = false;
        }
    }

    /**
     * initializes components
     */
    private void initComponents()
    {
        // Makes the real-time and historic radio buttons mutually exclusive once both are added
        // below.
        ButtonGroup bG = new ButtonGroup();
        m_MonitorPerfPanel = new JPanel();
        m_ViewGraphPanel = new JPanel();
        m_StatusPanel = new JPanel();
        JLabel startButtonLabel;
        JLabel savePerfDataLabel;
        JLabel loadHistPerfLabel;

        // Needs m_Facade already set because the title includes the array label.
        setTitle();
        // Escape and the title-bar close box both end here through WINDOW_CLOSING; neither path
        // goes through closeButtonPressed.
        setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

        EscapeListener escapeListener = new EscapeListener();

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has focus; dispose() removes
        // the binding again.
        getRootPane().registerKeyboardAction(
            escapeListener,
            KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_IN_FOCUSED_WINDOW );

        // build the Monitor Performance panel
        m_MonitorPerfPanel.setBorder( BorderFactory.createTitledBorder(Resource.getString( "PM_GRAPHICAL_MON_PANEL" )));
        startButtonLabel = new JLabel(Resource.getString( "PM_GRAPHICAL_STARTSTOP_TEXT" ));
        JLabel resetButtonLabel = new JLabel(Resource.getString( "PM_GRAPHICAL_RESET_TEXT"));
        savePerfDataLabel = new JLabel(Resource.getString( "PM_GRAPHICAL_SAVE_TEXT" ));
        loadHistPerfLabel = new JLabel(Resource.getString( "PM_GRAPHICAL_LOAD_TEXT" ));
        // The label follows the collector's actual state, so reopening the window while collection
        // runs shows Stop, and startButtonPressed then takes the stop branch.
        if ( m_PerfMonitorEngine.isPerformanceMonitorRunning() )
        {
            m_StartButton = new JButton(Resource.getString( "STOP_BUTTON_TEXT" ));
            m_StartButton.setMnemonic( Resource.getChar( "STOP_BUTTON_MNEMONIC" ));
        }
        else
        {
            m_StartButton = new JButton(Resource.getString( "START_BUTTON_TEXT" ));
            m_StartButton.setMnemonic( Resource.getChar( "START_BUTTON_MNEMONIC" ));
        }
        m_StartButton.addActionListener(m_ButtonListener);
        m_ResetButton = new JButton(Resource.getString( "RESET_BUTTON_TEXT" ));
        m_ResetButton.setMnemonic( Resource.getChar( "RESET_BUTTON_MNEMONIC" ));
        m_ResetButton.addActionListener(m_ButtonListener);
        m_SaveButton = new JButton(Resource.getString( "PM_HISTORIC_SAVE_BUTTON_TEXT" ));
        m_SaveButton.setMnemonic( Resource.getChar( "PM_HISTORIC_SAVE_BUTTON_MNEMONIC" ));
        m_SaveButton.addActionListener(m_ButtonListener);
        m_LoadButton = new JButton(Resource.getString( "PM_HISTORIC_LOAD_BUTTON_TEXT" ));
        m_LoadButton.setMnemonic( Resource.getChar( "PM_HISTORIC_LOAD_BUTTON_MNEMONIC" ));
        m_LoadButton.addActionListener(m_ButtonListener);
        // Each row pairs a description label with its button; see getButtonPanel.
        JPanel startPanel = getButtonPanel(startButtonLabel, m_StartButton);
        JPanel resetPanel = getButtonPanel(resetButtonLabel, m_ResetButton);
        JPanel savePanel = getButtonPanel(savePerfDataLabel, m_SaveButton);
        JPanel loadPanel = getButtonPanel(loadHistPerfLabel, m_LoadButton);
        // A data start time of zero is taken as no collected data, so there is nothing to reset or
        // save; for example, a fresh collector leaves both buttons disabled until a start produces
        // data.
        if ( 0 == m_PerfMonitorEngine.getDataStartTime() )
        {
            m_ResetButton.setEnabled( false );
            m_SaveButton.setEnabled( false );
        }

        // Four rows in one left-aligned column with 12 px outer margins; vertically they are
        // separated by 18 px gaps.
        GroupLayout groupLayout1 = new GroupLayout(m_MonitorPerfPanel);
        m_MonitorPerfPanel.setLayout(groupLayout1);
        groupLayout1.setHorizontalGroup(
            groupLayout1.createParallelGroup()
            .addGroup(groupLayout1.createSequentialGroup()
                .addGap(12)
                .addGroup(groupLayout1.createParallelGroup()
                .addComponent(startPanel)
                .addComponent(resetPanel)
                .addComponent(savePanel)
                .addComponent(loadPanel))
                .addGap( 12 )
            )
        );
        groupLayout1.setVerticalGroup(groupLayout1.createParallelGroup()
            .addGroup(groupLayout1.createSequentialGroup()
                .addGap(12)
                .addGroup(groupLayout1.createParallelGroup()
                .addComponent(startPanel))
                .addGap(18)
                .addGroup(groupLayout1.createParallelGroup()
                    .addComponent(resetPanel))
                .addGap(18)
                .addGroup(groupLayout1.createParallelGroup()
                .addComponent(savePanel))
                .addGap(18)
                .addGroup(groupLayout1.createParallelGroup()
                    .addComponent(loadPanel))
                .addGap( 12 )
            )
        );

        // build the View Graph panel
        m_ViewGraphPanel.setBorder( BorderFactory.createTitledBorder(Resource.getString( "PM_GRAPHICAL_VIEWGRAPH_PANEL" )));
        // The define label also becomes the panel's accessible name a few lines below.
        JLabel defineGraphLabel = new JLabel(Resource.getString( "PM_GRAPHICAL_DEFINEBUTTON_TEXT" ));
        m_DefineButton = new JButton(Resource.getString( "DEFINE_BUTTON_TEXT" ));
        m_DefineButton.setMnemonic( Resource.getChar( "DEFINE_BUTTON_MNEMONIC" ));
        m_DefineButton.addActionListener(m_ButtonListener);
        JLabel collectionLabel = new JLabel(Resource.getString( "PM_GRAPHICAL_VIEW_LABEL" ));
        m_RealTime = new JRadioButton(Resource.getString( "PM_GRAPHICAL_REALTIME_RADIO" ));
        m_RealTime.setMnemonic( Resource.getChar( "PM_GRAPHICAL_REALTIME_RADIO_MNEMONIC" ));
        m_RealTime.addActionListener(this);
        m_HistoricCollection = new JRadioButton(Resource.getString( "PM_GRAPHICAL_HISTORICAL_RADIO" ));
        m_HistoricCollection.setMnemonic( Resource.getChar( "PM_GRAPHICAL_HISTORICAL_RADIO_MNEMONIC" ));
        m_HistoricCollection.addActionListener(this);
        m_ViewGraphPanel.getAccessibleContext().setAccessibleName( defineGraphLabel.getText() );
        bG.add(m_RealTime);
        bG.add(m_HistoricCollection);

        // Labels and radio buttons form one column with the fixed-width Define button to their
        // right.
        GroupLayout groupLayout3 = new GroupLayout(m_ViewGraphPanel);
        m_ViewGraphPanel.setLayout(groupLayout3);
        groupLayout3.setHorizontalGroup(
            groupLayout3.createSequentialGroup()
                .addGap( 12 )
                .addGroup(groupLayout3.createParallelGroup()
                    .addComponent(defineGraphLabel)
                    .addComponent(collectionLabel)
                    .addComponent(m_RealTime)
                    .addComponent(m_HistoricCollection))
                .addGap( 12 )
                .addComponent(m_DefineButton, GroupLayout.PREFERRED_SIZE, BUTTONPANEL_BUTTON_SIZE, GroupLayout.PREFERRED_SIZE )
                .addGap( 12 )
        );
        // Vertically the text column and the button run in parallel, with the button pushed down
        // 32 px from the panel top.
        groupLayout3.setVerticalGroup(groupLayout3.createParallelGroup()
                .addGap( 12 )
                .addGroup(groupLayout3.createSequentialGroup()
                    .addComponent(defineGraphLabel)
                    .addGap( 12 )
                    .addComponent(collectionLabel)
                    .addGap( 3 )
                    .addComponent(m_RealTime)
                    .addGap( 3 )
                    .addComponent(m_HistoricCollection))
                .addGroup(groupLayout3.createSequentialGroup()
                    .addGap( 32 )
                    .addComponent(m_DefineButton)
                    .addGap( 12 ))
        );

        // build the button panel
        m_CloseButton = new JButton(Resource.getString( "CLOSE" ));
        m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ));
        m_CloseButton.addActionListener(m_ButtonListener);
        // Help gets a context-sensitive topic through the help broker when one was supplied; the
        // CSH ID below is set whether or not it was.
        m_HelpButton  = new JButton(Resource.getString( "HELP" ));
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ));
        m_HelpButton.addActionListener(m_ButtonListener);

        // Enable context-sensitive help for the main dialog help button
        if( m_MainHelpBroker != null )
            m_MainHelpBroker.enableHelpOnButton(m_HelpButton, "perfmon_understandgraph", null);

        CSH.setHelpIDString( m_HelpButton, "perfmon_understandgraph" );

        // build the Status Panel
        JSeparator s1 = new JSeparator();
        // The status bar has four cells separated by three vertical separators.
        JSeparator s2 = new JSeparator();
        JSeparator s3 = new JSeparator();
        m_StatusPanel.setBorder(BorderFactory.createEtchedBorder());
        s1.setOrientation( SwingConstants.VERTICAL );
        s2.setOrientation( SwingConstants.VERTICAL );
        s3.setOrientation( SwingConstants.VERTICAL );
        // Each time label is a fixed resource prefix plus the collector time formatted by
        // PerfMonUtils; the same expression is repeated wherever the labels refresh.
        m_StartTime = new JLabel(Resource.getString( "HISTORIC_START_LABEL_TEXT" ) + PerfMonUtils.getStartTimeString( m_PerfMonitorEngine.getStartTime() ));
        m_StopTime = new JLabel(Resource.getString( "STOP_LABEL_TEXT" ) + PerfMonUtils.getStopTimeString( m_PerfMonitorEngine.getStopTime() ));
        m_TotalTime = new JLabel(Resource.getString( "TIME_MONITORED_LABEL_TEXT" ));
        // Receives the collector's current start and stop times, so a window opened during or
        // after a run starts from those values.
        m_TimeCounter = new Counter(TIME_COUNTER_BASE_INTERVALS, m_PerfMonitorEngine.getStartTime(), m_PerfMonitorEngine.getStopTime());
        m_SamplingInterval = new JLabel(Resource.getString( "SAMPLING_INTERVAL_TEXT" ));

        GroupLayout statusPanelGroupLayout = new GroupLayout(m_StatusPanel);
        m_StatusPanel.setLayout(statusPanelGroupLayout);

        // Each status cell is wrapped in its own panel with automatic container gaps, so linkSize
        // below can equalise whole cells.
        JPanel samplingPanel = new JPanel();
        GroupLayout  groupLayout2 = new GroupLayout(samplingPanel);
        samplingPanel.setLayout(groupLayout2);
        groupLayout2.setAutoCreateContainerGaps(true);
        groupLayout2.setHorizontalGroup(
            groupLayout2.createParallelGroup()
                .addComponent(m_SamplingInterval)
        );
        groupLayout2.setVerticalGroup(
            groupLayout2.createParallelGroup()
                .addComponent(m_SamplingInterval)
        );

        JPanel timeMonitoredPanel = new JPanel();
        GroupLayout timeMonitoredGrpLayout = new GroupLayout(timeMonitoredPanel);
        timeMonitoredPanel.setLayout(timeMonitoredGrpLayout);
        timeMonitoredGrpLayout.setAutoCreateContainerGaps(true);
        timeMonitoredGrpLayout.setHorizontalGroup(
            timeMonitoredGrpLayout.createParallelGroup()
                .addComponent(m_StartTime)
        );
        timeMonitoredGrpLayout.setVerticalGroup(
            timeMonitoredGrpLayout.createParallelGroup()
                .addComponent(m_StartTime)
        );

        JPanel actualStartPanel = new JPanel();
        GroupLayout actualStartGroupLayout = new GroupLayout(actualStartPanel);
        actualStartPanel.setLayout(actualStartGroupLayout);
        actualStartGroupLayout.setAutoCreateContainerGaps(true);
        actualStartGroupLayout.setHorizontalGroup(
            actualStartGroupLayout.createParallelGroup()
                .addComponent(m_StopTime)
        );
        actualStartGroupLayout.setVerticalGroup(
            actualStartGroupLayout.createParallelGroup()
                .addComponent(m_StopTime)
        );

        JPanel timeCounterPanel = new JPanel();
        GroupLayout timeCounterGroupLayout = new GroupLayout(timeCounterPanel);
        timeCounterPanel.setLayout(timeCounterGroupLayout);
        timeCounterGroupLayout.setAutoCreateContainerGaps(true);
        timeCounterGroupLayout.setHorizontalGroup(
            timeCounterGroupLayout.createSequentialGroup()
                .addComponent(m_TotalTime)
                .addComponent(m_TimeCounter)
        );
        timeCounterGroupLayout.setVerticalGroup(
            timeCounterGroupLayout.createParallelGroup()
                .addComponent(m_TotalTime)
                .addComponent(m_TimeCounter)
        );

        // Status labels are made focusable so keyboard users can tab to them.
        m_SamplingInterval.setFocusable(true);
        m_StartTime.setFocusable(true);
        m_StopTime.setFocusable(true);
        m_TotalTime.setFocusable(true);
        // The accessible name is a snapshot of label text plus counter text, so every start, stop,
        // reset and close rebuilds it.
        m_TotalTime.getAccessibleContext().setAccessibleName(m_TotalTime.getText() + m_TimeCounter.getText());

        // Stretchable gaps after each cell hand any extra status-bar width out between the cells,
        // not to the cells themselves.
        statusPanelGroupLayout.setHorizontalGroup(
            statusPanelGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(statusPanelGroupLayout.createSequentialGroup()
                    .addGap(3)
                    .addComponent(samplingPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(s1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(3)
                    .addComponent(timeMonitoredPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(s2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(3)
                    .addComponent(actualStartPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(s3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(3)
                    .addComponent(timeCounterPanel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        statusPanelGroupLayout.setVerticalGroup(
            statusPanelGroupLayout.createParallelGroup()
                .addComponent(s1)
                .addComponent(s2)
                .addComponent(s3)
                .addComponent(samplingPanel)
                .addComponent(timeMonitoredPanel)
                .addComponent(actualStartPanel)
                .addComponent(timeCounterPanel)
        );
        // The three time cells share the widest one's width; the sampling cell keeps its own size.
        statusPanelGroupLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {timeMonitoredPanel, actualStartPanel, timeCounterPanel});

        // Flexible gaps on both sides centre Close and Help in the row.
        JPanel topButtonPanel = new JPanel();
        GroupLayout layout5 = new GroupLayout(topButtonPanel);
        topButtonPanel.setLayout(layout5);
        layout5.setAutoCreateContainerGaps(true);
        layout5.setHorizontalGroup(
                layout5.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_CloseButton)
                        .addGap(18)
                        .addComponent(m_HelpButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout5.setVerticalGroup(
                layout5.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(m_CloseButton)
                        .addComponent(m_HelpButton)
        );

        // Monitor and view panels are inset 24 px on each side, while the button row and status
        // bar span the full width.
        GroupLayout layout1 = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout1);
        layout1.setHorizontalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout1.createSequentialGroup()
                                .addGap(24)
                                .addComponent(m_MonitorPerfPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(24))
                        .addGroup(layout1.createSequentialGroup()
                                .addGap(24)
                                .addComponent(m_ViewGraphPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(24))
                        .addComponent(topButtonPanel, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_StatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The two titled panels may grow vertically; the status bar is held at its preferred
        // height at the bottom.
        layout1.setVerticalGroup(
                layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout1.createSequentialGroup()
                                .addGap(12)
                                .addComponent(m_MonitorPerfPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(12)
                                .addComponent(m_ViewGraphPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(12)
                                .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(topButtonPanel))
                                .addGap(12)
                                .addComponent(m_StatusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // pack() then sizes the window to this 925 by 580 preferred size, not to the children's
        // combined preferred sizes.
        this.setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HIGHT));
        pack();
    }

    /**
     * Lays out one row with a label and its button. The label prefers BUTTONPANEL_LABEL_SIZE but
     * may shrink, and the button never goes below BUTTONPANEL_BUTTON_SIZE.
     */
    private JPanel getButtonPanel(JLabel label, JButton button)
    {
        GroupLayout  groupLayout;
        JPanel panel;

        panel = new JPanel();
        groupLayout = new GroupLayout(panel);
        panel.setLayout(groupLayout );
        groupLayout.setHorizontalGroup(
            groupLayout.createSequentialGroup()
                .addComponent(label, GroupLayout.DEFAULT_SIZE, BUTTONPANEL_LABEL_SIZE, GroupLayout.DEFAULT_SIZE )
                .addGap(12)
                .addComponent(button, BUTTONPANEL_BUTTON_SIZE, BUTTONPANEL_BUTTON_SIZE, GroupLayout.DEFAULT_SIZE )
        );
        groupLayout.setVerticalGroup(
            groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(label)
                .addComponent(button)
        );
        // Ties the label to the row panel, not to the button, for accessibility.
        label.setLabelFor(panel);

        return panel;
    }

    private void setInitialFocus()
    {
        m_RealTime.setSelected( true );
    }

    /**
     * Private no-argument helper that sets the frame icon when the resource exists, then calls the
     * inherited setTitle(String) with the localized pattern filled in with the array label.
     */
    private void setTitle()
    {
        Object[] objs;
        ImageIcon icon;

        objs = new Object[ 1 ];
        icon = Resource.getIcon( "ICON_PERFORMANCE_MONITOR" );
        if ( icon != null )
            setIconImage( icon.getImage() );
        objs[ 0 ] = getStorageArrayName();
        setTitle( MessageFormat.format( Resource.getString( "PM_GRAPHICAL_TITLE" ), objs ));
    }

    /**
     * Define button pressed
     */
    private void defineButtonPressed()
    {
        // In real-time mode the dialog gets null where the collector would go; in historic mode it
        // gets the collector itself.
        m_DefineGraphDialog = new PerfMonDefineGraphDialog( this, m_Facade, ( m_IsRealTime.booleanValue() ) ? null :
                                                            m_PerfMonitorEngine, m_MainHelpBroker );
        m_DefineGraphDialog.setVisible( true );
    }

    /**
     * Close button pressed
     */
    private void closeButtonPressed()
    {
        // Stops only the on-screen counter; the collector keeps running, which is why a reopened
        // window shows Stop.
        m_TimeCounter.stop();
        m_TotalTime.getAccessibleContext().setAccessibleName( m_TotalTime.getText() + m_TimeCounter.getText() );
        setVisible( false );
        dispose();
    }

    /**
     * start/stop button pressed
     */
    private void startButtonPressed()
    {
        // Running state is read from the button text, not from the collector.
        if ( m_StartButton.getText().equals( Resource.getString( "START_BUTTON_TEXT" )) )
        {
            // The system property must hold a decimal integer; if it is missing or not numeric,
            // Integer.parseInt throws NumberFormatException and nothing is started.
            int allowedPerfMons = Integer.parseInt( System.getProperty( "SAN_ALLOWED_PERFORMANCE_MONITORS" ));

            // With a limit of 2 and two devices already reporting a running monitor, only the
            // message appears and the button stays on Start.
            if ( getPerformanceMonitorsCount() >= allowedPerfMons )
            {
                String message = MessageFormat.format(
                    Resource.getString( "PM_HISTORIC_CROSSED_ALLOWED_MONITORS_MESSAGE" ),
                    allowedPerfMons );
                new MessagePanel( Resource.getString( "PM_HISTORIC_CROSSED_ALLOWED_MONITORS_TITLE" ),
                                  message,
                                  4,
                                  DialogPanel.ButtonOption.OK ).showDialog( this, true );
            }
            else
            {
                // The counter is started from the collector's own start time, so elapsed time
                // matches the data collection.
                m_PerfMonitorEngine.startEngine( PerfMonUtils.HISTORIC_COLLECTION_INTERVAL );
                m_TimeCounter.start( m_PerfMonitorEngine.getStartTime() );
                m_StartButton.setText( Resource.getString( "STOP_BUTTON_TEXT" ));
                m_StartTime.setText( Resource.getString( "HISTORIC_START_LABEL_TEXT" ) + PerfMonUtils.getStartTimeString( m_PerfMonitorEngine.getStartTime() ) );
                m_StopTime.setText( Resource.getString( "STOP_LABEL_TEXT" ) + PerfMonUtils.getStopTimeString( m_PerfMonitorEngine.getStopTime() ) );
                // Reset and save are enabled only if the collector already reports data; otherwise
                // they keep their earlier state.
                if ( m_PerfMonitorEngine.hasData() )
                {
                    m_ResetButton.setEnabled( true );
                    m_SaveButton.setEnabled( true );
                }
            }
        }
        else
        {
            // Stopping leaves the start label as it is and refreshes only the stop label.
            m_PerfMonitorEngine.stopEngine();
            m_TimeCounter.stop();
            m_StartButton.setText( Resource.getString( "START_BUTTON_TEXT" ));
            m_StopTime.setText( Resource.getString( "STOP_LABEL_TEXT" ) + PerfMonUtils.getStopTimeString( m_PerfMonitorEngine.getStopTime() ) );
        }
        // Refreshed in both branches, including the limit-exceeded branch where nothing changed.
        m_TotalTime.getAccessibleContext().setAccessibleName( m_TotalTime.getText() + m_TimeCounter.getText() );
    }

    /**
     * reset button pressed
     */
    private void resetButtonPressed()
    {
        // Clearing is refused while collection runs, detected as the button showing Stop.
        if ( m_StartButton.getText().equals( Resource.getString( "STOP_BUTTON_TEXT" )) )
        {
            String title = Resource.getString( "PM_MONITOR_INPROGRESS_TITLE" );
            new MessagePanel( title, Resource.getString( "PM_MONITOR_INPROGRESS_TEXT" ),
                              3, DialogPanel.ButtonOption.OK ).showDialog( this, true );
        }
        else
        {
            String message;
            // An IOException from clearing is only logged at SEVERE; the counter reset, button
            // disabling, label refresh and message below run either way.
            try { m_PerfMonitorEngine.clearHistory(); }
            catch ( java.io.IOException e ) { zaltevo.trace.Trace.getComponent( 116 ).printStackTrace( java.util.logging.Level.SEVERE, e ); }
            m_TimeCounter.reset();
            m_ResetButton.setEnabled( false );
            m_SaveButton.setEnabled( false );
            // Labels are re-read from the collector after clearing, so they show whatever times it
            // now reports.
            m_StartTime.setText( Resource.getString( "HISTORIC_START_LABEL_TEXT" ) + PerfMonUtils.getStartTimeString( m_PerfMonitorEngine.getStartTime() ) );
            m_StopTime.setText( Resource.getString( "STOP_LABEL_TEXT" ) + PerfMonUtils.getStopTimeString( m_PerfMonitorEngine.getStopTime() ) );
            message =  Resource.getString( "PM_CLEAR_HISTORY_TEXT" );
            new MessagePanel( Resource.getString( "PM_CLEAR_HISTORY_TITLE" ), message,
                              3, DialogPanel.ButtonOption.OK ).showDialog( this, true );
        }
        m_TotalTime.getAccessibleContext().setAccessibleName(m_TotalTime.getText() +  m_TimeCounter.getText());
    }

    /**
     * Save historical performance data button pressed.
     */
    public void saveButtonPressed()
    {
        // Only opens the chooser; the file is written later by HistoricSaveWindowListener when the
        // chooser window closes.
        String extText = Resource.getString( "SAVE_FILTER_COMMA" );
        String filterDescText = Resource.getString( "SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION" );
        ExtensionFileFilter filter = new ExtensionFileFilter( extText, filterDescText );

        // Starts in the directory remembered under this preference key; the save listener writes
        // that key, and load reads the same key.
        File defaultSaveDir = (File)PreferenceStore.getInstance().get( "zaltevo.v1153api1.sam.performancemonitor.SaveHistoricalPerformanceData_DIR" );
        m_PMChooser = new PMJFileChooser( this,
                                          new HistoricSaveWindowListener(),
                                          defaultSaveDir,
                                          28 );
        // Kept in fields because the window listener reads the selection and directory from them
        // after the chooser closes.
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle( Resource.getString( "SAVE_STATISTICS_DIALOG_TITLE" )  );
        m_Chooser.setDialogType( JFileChooser.SAVE_DIALOG );
        m_Chooser.addChoosableFileFilter( filter );
        m_Chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        m_Chooser.setFileFilter( filter );

        // Whether the chooser blocks here is left to PMJFileChooser; the next step happens in
        // HistoricSaveWindowListener.windowClosed.
        m_PMChooser.setVisible(true);
    }

    /**
     * Load historical performance data button pressed.
     */
    public void loadButtonPressed()
    {
        // Same setup as saving, but as an open dialog with the load listener; loading never stores
        // the directory, so it starts wherever the last save left it.
        String extText = Resource.getString( "SAVE_FILTER_COMMA" );
        String filterDescText = Resource.getString( "SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION" );
        ExtensionFileFilter filter = new ExtensionFileFilter( extText, filterDescText );

        File defaultLoadDir = (File)PreferenceStore.getInstance().get( "zaltevo.v1153api1.sam.performancemonitor.SaveHistoricalPerformanceData_DIR" );
        m_PMChooser = new PMJFileChooser( this,
                                          new HistoricLoadWindowListener(),
                                          defaultLoadDir,
                                          29 );
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle( Resource.getString( "LOAD_STATISTICS_DIALOG_TITLE" )  );
        m_Chooser.setDialogType( JFileChooser.OPEN_DIALOG );
        m_Chooser.addChoosableFileFilter( filter );
        m_Chooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        m_Chooser.setFileFilter( filter );

        m_PMChooser.setVisible(true);
    }


    /**
     * override the default dispose method to deregister the escape key
     */
    public void dispose()
    {
        // Removes the Escape binding registered in initComponents before the window is released.
        JRootPane rootPane = getRootPane();             // deregister the escape key
        if( rootPane != null )
            rootPane.unregisterKeyboardAction( KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false) );
        super.dispose();
    }


    /**
     * Get a count of the number of performance-monitors running
     * on the devices supporting the performance-monitor status service
     *
     * @return performance-monitor count.
     */
    private int getPerformanceMonitorsCount()
    {
        // Counts every device the service broker lists for the status service whose monitor
        // reports running; an empty device list gives 0.
        int performanceMonitorCount = 0;
        ServiceBroker sb = m_Facade.getServiceBroker();
        DeviceCoupler[] pmCouplers =
                sb.devicesSupportingService
                ( "PerformanceMonitorStatusService" );

        for( DeviceCoupler coupler : pmCouplers )
        {
            // Each device's service is looked up by the same service name and cast to the
            // status-service type before it is queried.
            PerfMonitorStatusService pmss =
                    (PerfMonitorStatusService)sb.getServiceForDevice
                    ( "PerformanceMonitorStatusService",
                      coupler );

            if ( pmss.isPerformanceMonitorRunning() )
                ++performanceMonitorCount;
        }

        return( performanceMonitorCount );
    }


    /**
     * Sends each button press to its handler by comparing the event source with the stored
     * buttons. Define runs two checks first and shows a message instead of the dialog when one
     * fails.
     */
    class ButtonListener implements ActionListener
    {
        /**
         * message receiver
         *
         * @param event in question
         */
        public void actionPerformed( ActionEvent event)
        {
            Object source = event.getSource();
            String message = null;
            if ( source.equals( m_DefineButton ))
            {
                // Historic mode with no collected data (data start time 0) cannot be graphed, so a
                // message explains that collection has not started.
                if ( (m_IsRealTime == false) && (m_PerfMonitorEngine.getDataStartTime() == 0) )
                {
                    String title = Resource.getString( "PM_HISTORIC_COLLECTION_NOT_STARTED_TITLE" );
                    message = Resource.getString( "PM_HISTORIC_COLLECTION_NOT_STARTED_MESSAGE" );
                    MessagePanel messagePanel = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
                    messagePanel.showDialog(m_PerfMonGraphical, true);
                }
                else
                if ( (m_IsRealTime) &&
                     (DeviceListData.buildList( m_Facade, m_IsRealTime.booleanValue() ).size() == 0) )
                {
                    // Reached only in real-time mode, and only when DeviceListData.buildList
                    // returns no devices for this facade.
                    String title = Resource.getString( "PM_REALTIME_NO_DEVICE_MAPPED_TITLE" );
                    message = Resource.getString( "PM_REALTIME_NO_DEVICE_MAPPED_MESSAGE" );
                    MessagePanel messagePanel = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
                    messagePanel.setDefaultButton( MessagePanel.OK_LABEL );
                    messagePanel.showDialog(m_PerfMonGraphical, true);
                }
                else
                    defineButtonPressed();
            }
            else if ( source.equals( m_StartButton ))
            {
                startButtonPressed();
            }
            else if ( source.equals( m_ResetButton ))
            {
                resetButtonPressed();
            }
            else if ( source.equals( m_CloseButton ))
            {
                closeButtonPressed();
            }
            else if ( source.equals( m_SaveButton ))
            {
                saveButtonPressed();
            }
            else if ( source.equals( m_LoadButton ))
            {
                loadButtonPressed();
            }
        }
    }

    /**
     * Escape sends WINDOW_CLOSING through the normal event path, so it behaves like the title-bar
     * close box and ends in DISPOSE_ON_CLOSE.
     */
    class EscapeListener implements ActionListener
    {
        public void actionPerformed( ActionEvent actionEvent )
        {
            dispatchEvent( new WindowEvent( m_PerfMonGraphical, WindowEvent.WINDOW_CLOSING ));
        }
    }

    /**
     * Runs after the save chooser closes; any response other than OK returns at once, with no
     * directory stored and no file written.
     */
    class HistoricSaveWindowListener extends WindowAdapter
    {
        public void windowClosed( WindowEvent event )
        {
            // Same extension resource the save filter uses.
            String m_CSVExtText = Resource.getString( "SAVE_FILTER_COMMA" );
            if ( ((PMJFileChooser)event.getWindow()).getResponse() != PMJFileChooser.ID_OK )
                return;

            // The directory is remembered as soon as OK is seen, even if no file ends up selected.
            PreferenceStore.getInstance().put( "zaltevo.v1153api1.sam.performancemonitor.SaveHistoricalPerformanceData_DIR",
                                               m_PMChooser.getDirectory() );
            if (m_Chooser.getSelectedFile() != null)
            {
                // The absolute path is passed through addExtensionIfNotPresent with the CSV
                // extension text before SaveTask reads it from m_CSVFileName.
                m_CSVFileName = SamUtilities.addExtensionIfNotPresent( m_Chooser.getSelectedFile().getAbsolutePath(),
                                                                       m_CSVExtText );

                // Declared final so the anonymous listener below can check its error flag.
                final SaveTask task = new SaveTask();
                TaskAction action = TaskFactory.createBackgroundBusyTask( task, m_PerfMonGraphical );
                // The listener is attached before action.run() so the DONE state change cannot be
                // missed.
                task.addPropertyChangeListener
                (
                    new PropertyChangeListener()
                    {
                        public void propertyChange(PropertyChangeEvent evt)
                        {
                            // Only a state change to DONE is handled; when the task reports an
                            // error, no success message is shown here.
                            if ( (evt.getPropertyName() == "state") && (evt.getNewValue() == Task.State.DONE) )
                            {
                                if ( task.hasErrorOccurred() == true )
                                     return;

                                String successTitle = Resource.getString( "PM_HISTORIC_SAVE_SUCCESS_TITLE" );
                                String successMsg = Resource.getString( "PM_HISTORIC_SAVE_SUCCESS_MESSAGE" );
                                new MessagePanel( successTitle, successMsg, 3,
                                                  DialogPanel.ButtonOption.OK ).showDialog( m_PerfMonGraphical, true);
                            }
                        }
                    }
                );
                // Starts the task through the background-busy action, with this window as its
                // parent.
                action.run();	// execute in the background

                // Unhooked before dispose so no later close event from this chooser runs the save
                // again.
                m_PMChooser.removeWindowListener( this );
                m_PMChooser.dispose();
            }
        }
    }

    /**
     * Writes the collector's data to m_CSVFileName on the background thread; any exception leaves
     * doTask unchanged.
     */
    class SaveTask extends AbstractTask<Void>
    {
        protected Void doTask( boolean fastpoll, boolean retainState ) throws Exception
        {
            m_PerfMonitorEngine.saveDataToCSVFile(m_CSVFileName);
            return null;
        }
    }


    /**
     * Builds a new PerfMonCollection for the facade from a CSV file: it reads the header, then
     * fills the device list. The result is collected through task.get().
     */
    class LoadTask extends AbstractTask<PerfMonCollection>
    {
        /**
         * Fixed at construction, unlike SaveTask, which reads the outer field at run time.
         */
        private File mi_CSVFile;

        LoadTask( File csvFile )
        {
            mi_CSVFile = csvFile;
        }

        protected PerfMonCollection doTask( boolean fastpoll, boolean retainState ) throws Exception
        {
            PerfMonCollection iPerfMonCollection = new PerfMonCollection( m_Facade );

            iPerfMonCollection.readHeader( mi_CSVFile );
            iPerfMonCollection.populateDeviceList();

            return iPerfMonCollection;
        }
    }


    /**
     * Handles the load chooser closing and also listens to the define-graph dialog it opens, so
     * the loaded collection is disposed when that dialog closes.
     */
    class HistoricLoadWindowListener extends WindowAdapter implements DialogPanelListener
    {
        public void windowClosed( WindowEvent event )
        {
            // Cancel or any other non-OK response ends the load before any task is created.
            if ( ((PMJFileChooser)event.getWindow()).getResponse() != PMJFileChooser.ID_OK )
                return;

            File csvFile = m_Chooser.getSelectedFile();

            if( csvFile == null )
                return;

            // Declared final for use inside the state listener, which reads both its error flag
            // and its result.
            final LoadTask task = new LoadTask( csvFile );
            TaskAction action = TaskFactory.createBackgroundBusyTask( task, m_PerfMonGraphical );
            task.addPropertyChangeListener
            (
                new PropertyChangeListener()
                {
                    public void propertyChange(PropertyChangeEvent evt)
                    {
                        if( (evt.getPropertyName() == "state") && (evt.getNewValue() == Task.State.DONE) )
                        {
                            if( task.hasErrorOccurred() == true )
                                 return;

                            try
                            {
                                // If get() throws, the exception goes to a details dialog,
                                // m_PerfMonCollection keeps its earlier value, and no graph dialog
                                // opens.
                                m_PerfMonCollection = task.get();       // retrieve the task's return value
                            }
                            catch( Exception exception )
                            {
                                GenericExceptionHandler handler = new GenericExceptionHandler();
                                handler.addException( exception, exception.toString(), "" );
                                handler.showDetailsDialog( m_PerfMonGraphical );
                                return;
                            }

                            // The define dialog receives the loaded collection in the position
                            // where defineButtonPressed passes the collector or null.
                            m_DefineGraphDialog = new PerfMonDefineGraphDialog( m_PerfMonGraphical, m_Facade,
                                                                                m_PerfMonCollection, m_MainHelpBroker );
                            // Registers this listener so panelClosed disposes the collection once
                            // the dialog closes.
                            m_DefineGraphDialog.addDialogPanelListener( HistoricLoadWindowListener.this );
                            m_DefineGraphDialog.setVisible( true );
                        }
                    }
                }
            );
            // Runs the load in the background; the dialog opens later from the DONE handler.
            action.run();	// execute in the background

            // Unhooked before dispose so the chooser's own close events do not trigger another
            // load.
            m_PMChooser.removeWindowListener( this );
            m_PMChooser.dispose();
        }

        public void panelClosed( DialogPanelEvent panelEvent )
        {
            // Disposes whatever m_PerfMonCollection holds at that moment, which is the collection
            // from the most recent successful load.
            m_PerfMonCollection.dispose();          // dispose the loaded perfMon-data
        }
    }
}
