/*
 * Builds a Swing frame in which the user picks one performance metric and up to five storage array
 * objects, and shows the matching series in a GraphPanel. A null historicalData selects real-time
 * mode. Otherwise historical data, or a saved PerfMonCollection, supplies the device list, and
 * plain historical mode also offers links to start, stop and save background collection. Each
 * metric or device change rebuilds the device list model from m_CompleteDeviceList and carries the
 * user's picks across the rebuild in m_PreviousSelectedDeviceList before handing them to the graph
 * panel. Storage array events of type 0 repeat that rebuild on the event thread.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * The frame is its own listener for array events, device list selection, metric combo changes,
 * arrow keys and the two background-collection links. The combo, list and key listeners are
 * attached in setInitialSettings, after the first population.
 */
public class PerformanceMonitorDefineFrame extends ThemeFramework implements StorageArrayListener, ListSelectionListener, ItemListener, KeyListener, ActionListener
{
	//constants
    private static final int DIALOG_WIDTH = 700;
    /**
     * DIALOG_WIDTH and DIALOG_HEIGHT give the preferred frame size that initComponents sets just
     * before pack().
     */
    private static final int DIALOG_HEIGHT = 800;
    /**
     * Caps how many rows the overridden JList selection methods accept. It also bounds the span of
     * one range: anchor 0 to lead 4 (diff 4) passes, while 0 to 5 (diff 5) is refused.
     */
    private static final int LIST_SELECTION_LIMIT = 5;
    /**
     * Five rows show before the device list scrolls, matching the selection cap.
     */
    private static final int LIST_VISIBLE_ROW_COUNT = 5;

	/**
	 * UIManager key for the disabled link colour; handleEnableDisable falls back to gray when the
	 * key has no value.
	 */
	public static final String DEFAULT_LINK_COLOR_DISABLED = "Label.disabledForeground";

	/**
	 * Action key passed to the redirector so the View Saved link runs that action on
	 * m_SystemActionHandler; it is registered only when a handler was supplied.
	 */
	private static final String VIEW_SAVED_PERFORMANCE_MONITOR = "viewSavedCSVPerformanceMonitor"; //NON-NLS

	// instance variables
    private StorageArrayFacade m_Facade;
    /**
     * Second argument to the PERFORMANCE_MONITOR_FRAME_TITLE pattern, after the array's
     * user-assigned label.
     */
    private String m_Title;
    /**
     * Initial metric for the combo. The historical-only constructor passes null, which makes
     * populateMetricComboBox select the first entry.
     */
    private Metric m_SelectedMetric;
    /**
     * The user's device picks, kept apart from the JList because each populateDeviceList installs
     * a new model, and setModel clears the visible selection. selectDeviceList restores rows from
     * this list and prunes entries no longer listed.
     */
    private List<DeviceListData> m_PreviousSelectedDeviceList = new ArrayList<DeviceListData>();
    private PerfDataNotifier m_PerformanceDataNotifier;
    /**
     * True exactly when the full constructor got null historical data. It decides where the device
     * list comes from, which layout is used and which buttons appear.
     */
    private boolean m_IsRealTime;
    /**
     * With real-time mode, false means dashboard mode: a Cancel button, a visible Save to
     * Dashboard button and a save prompt on close.
     */
    private boolean m_IsMenu;
    /**
     * Shown in the portlet label and returned by getPortletNumber. The real-time convenience
     * constructor passes 0, and the historical-only constructor leaves the default 0.
     */
    private int m_PortletId;
    /**
     * Source of the device list in historical mode. A PerfMonCollection instance means a saved
     * collection, whose list is taken as already filtered and which gets no background controls.
     */
    private HistoricalData m_HistoricalData;
    private HelpBroker m_HelpBroker;

    // GUI components
    private JButton m_SaveToDashboardButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private JComboBox m_MetricSelectionComboBox;
    private JList m_DeviceList;
    private JScrollPane m_DeviceListScrollPane;
    private PerformanceMonitorDefineFrame.ButtonListener m_ButtonListener;
    private HyperlinkButton m_StartBackgroundPerformance;
    private HyperlinkButton m_SaveBackgroundPerformance;
    private HyperlinkButton m_ViewSavedBackgroundPerformance;
    private GraphPanel m_GraphPanel;
    /**
     * Vector behind the current DeviceListModel. It is replaced on every populateDeviceList and
     * then filtered in place for the selected metric.
     */
    private Vector<DeviceListData> m_CompleteDeviceList;
    private DeviceListModel m_DeviceListModel;
    /**
     * Devices currently present. DeviceListRenderer marks any row missing from it, and
     * refreshGraphPanel passes it to the graph.
     */
    private Vector<DeviceListData> m_ValidDevices;

    /**
     * True from an arrow-key press until any key is released. It lets valueChanged accept the
     * non-adjusting selection events that keyboard navigation produces.
     */
    private boolean m_KeyCode;
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
    /**
     * May be null. In that case the View Saved link gets no handler.
     */
    private AbstractActionMenuHandler m_SystemActionHandler;


    /**
     * Shows the in-progress icon only while handleEnableDisable finds the background monitor
     * running.
     */
    private JLabel m_ProgressLabel;

    /**
     *  Creates a new instance of PerformanceMonitorDefineFrame with the specified data.
     *
     *  @param facade used to retrieve information form SAM.
     *  @param title dialog title to be appended to storage array name in frame title.
     *  @param dataset stores the set of time series of metrics' values for selected objects
     *  @param metric Metric currently selected for viewing
     *  @param deviceList Device List to be selected by default
     *  @param removedDeviceList Device List that is removed from the deviceList
     *  @param listener listener for any live-mode performance data
     *  @param historicalData historical data for historical mode performance data
     *  @param helpBroker help found on F1 or help button
     *  @param initializeGraph initial graph panel state passed to the graph panel
     *  @param systemActionHandler the system action handler handling menu-bar
     */
    public PerformanceMonitorDefineFrame(StorageArrayFacade facade, String title,
                                         TimeSeriesCollection dataset, Metric metric,
                                         List<DeviceListData> deviceList,
                                         List<DeviceListData> removedDeviceList,
                                         PerfDataNotifier listener,
                                         HistoricalData historicalData, HelpBroker helpBroker,
                                         boolean initializeGraph,
                                         boolean isMenu, int portletId,
                                         AbstractActionMenuHandler systemActionHandler)
    {
        // Starts with an empty title; initComponents replaces it through setTitle().
        super("",true);
        m_Facade = facade;
        m_Title = title;
        m_SelectedMetric = metric;
        m_PerformanceDataNotifier = listener;
        m_HelpBroker = helpBroker;
        // Real-time mode is chosen purely by the absence of historical data.
        m_IsRealTime = (historicalData == null);
        m_HistoricalData = historicalData;
        m_IsMenu = isMenu;
        m_PortletId = portletId;
        m_SystemActionHandler = systemActionHandler;
        // Must run before the list is painted, because DeviceListRenderer reads m_ValidDevices for
        // every row.
        setValidDevices();
        // Creates the combo, the device list and m_GraphPanel, which every following step uses.
        initComponents(dataset,initializeGraph,removedDeviceList,deviceList);
        // The combo is filled before populateDeviceList because the device filter reads the
        // selected metric.
        populateMetricComboBox();
        // Elements are copied into this frame's own list, so later pruning in selectDeviceList
        // leaves the caller's deviceList unchanged.
        if( deviceList != null )
        {
            for(DeviceListData device : deviceList)
            {
                m_PreviousSelectedDeviceList.add(device);
            }
        }

        // In real-time mode the complete list is built with the preselected devices, then filtered
        // for the chosen metric.
        populateDeviceList();
        // Preselected devices that the metric filter removed are not selected, and they are pruned
        // from m_PreviousSelectedDeviceList.
        selectDeviceList(deviceList);
        setInitialSettings();
        // Registers for array events, which notify turns into list and graph refreshes; dispose
        // removes the registration.
        m_Facade.addStorageArrayListener(this);
    }

	/**
	 * Decides which devices count as present. A PerfMonCollection supplies its own list. Any other
	 * source, including null historical data, has the list rebuilt from the facade for the current
	 * mode.
	 */
	protected void setValidDevices()
	{
        // filter out devices that are missing
        if( (m_HistoricalData != null) &&
            (m_HistoricalData instanceof PerfMonCollection) )
        {
            // if this is a collection, then the source has already been filtered
            m_ValidDevices = m_HistoricalData.getDeviceList();
        }
        else
        {
            m_ValidDevices = DeviceListData.buildList(m_Facade,m_IsRealTime);
        }
	}

    /**
     *  Creates a new instance of PerformanceMonitorDefineFrame with the specified data.
     *
     *  @param facade used to retrieve information form SAM.
     *  @param title dialog title to be appended to storage array name in frame title.
     *  @param historicalData historical data for historical mode performance data
     *  @param helpBroker help found on F1 or help button
     */
    public PerformanceMonitorDefineFrame(StorageArrayFacade facade, String title,
                                         HistoricalData historicalData, HelpBroker helpBroker)
    {
        // Starts with an empty title; initComponents sets the real one.
        super("",true);
        m_Facade = facade;
        m_Title = title;
        m_SelectedMetric = null;
        m_PerformanceDataNotifier = null;
        m_HelpBroker = helpBroker;
        // Always historical, even when historicalData is null, so populateDeviceList would read
        // m_HistoricalData.
        m_IsRealTime = false;
        m_HistoricalData = historicalData;
        // Menu mode gives a Close button and no dashboard save prompt.
        m_IsMenu = true;
        setValidDevices();
        // No dataset, selection or removed devices, and the graph is not initialised.
        initComponents(null,false, null, null);
        populateMetricComboBox();
        // The list is not filled for null data, which populateDeviceList would dereference, or for
        // a collection. In both cases no model is installed and no preselection is applied here.
        // This constructor also does not register for storage array events.
        if( (historicalData != null) && !(historicalData instanceof PerfMonCollection) )
        {
            populateDeviceList();
        }
        setInitialSettings();
    }

    /**
     *  Creates a new instance of PerformanceMonitorDefineFrame for real-time Performance Data.
     *
     *  @param facade used to retrieve information from SAM.
     *  @param listener listener for any live-mode performance data.
     *	@param helpBroker help found on F1 or help button
     */
    public PerformanceMonitorDefineFrame(StorageArrayFacade facade,
                                         PerfDataNotifier listener, HelpBroker helpBroker)
    {
        // Real-time, menu mode, portlet 0, no preselection and no system handler. Metric.UNDEFINED
        // keeps Save to Dashboard disabled until a metric is picked.
        this(facade, Resource.getString("REAL_TIME_PERFORMANCE_MONITOR_TITLE"), null,
             Metric.UNDEFINED, null, new ArrayList(), listener, null,
             helpBroker,false, true, 0, null);
    }

    /**
     * Only event type 0 is handled. All the work goes through invokeLater so Swing state changes
     * run on the event thread.
     */
    public void notify(StorageArrayEvent event)
    {
        if(0 == event.getEventType())
        {
            // update everything on the event thread
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // The device list is refreshed first, so the pruned
                    // m_PreviousSelectedDeviceList is ready before refreshGraphPanel reads it.
                    refreshDeviceList();
                    // Valid devices are rebuilt before the graph refresh and before later
                    // repaints, which use them for the unavailable-row marker.
                    m_ValidDevices = DeviceListData.buildList(m_Facade,m_IsRealTime);
                    refreshGraphPanel();
                    setTitle();
                }
            });
        }
    }

    /**
     * Undoes the setup done at construction: the Escape binding, the array listener registration
     * and the graph panel's own resources. The frame itself is disposed last.
     */
    public void dispose()
    {
        JRootPane rootPane = getRootPane();
        if(rootPane != null)
        {
            rootPane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                                     0, false));
        }

        m_Facade.removeStorageArrayListener(this);
        m_GraphPanel.dispose();
        super.dispose();
    }

    /**
     * Reacts only to the device list, and only while a mouse gesture is adjusting or an arrow key
     * is held. Programmatic selectDeviceList calls fire non-adjusting events and so do not
     * re-enter this handler.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        Object object = event.getSource();
        if( object.equals(m_DeviceList) && (m_KeyCode ||
                                            event.getValueIsAdjusting()) )
        {
            // Replaces the carried selection with exactly what is selected now, so rows the user
            // deselected reach the graph as removals.
            populateCurrentDeviceList();
			m_GraphPanel.deviceListUpdate(m_PreviousSelectedDeviceList);
            refreshGraphPanel();
            // Save to Dashboard follows the new selection: it is enabled only when a metric is set
            // and at least one row is picked.
            enableDisableButton();
		}
	}

    /**
     * Acts only on SELECTED, because a metric change also fires DESELECTED for the previous item.
     */
    public void itemStateChanged(ItemEvent event)
    {
        Object object = event.getSource();
        if( (object == m_MetricSelectionComboBox) && (event.getStateChange() == ItemEvent.SELECTED) )
        {
            // Rebuilds the list with the new metric's filter. For example, switching to a latency
            // metric drops controller rows, and selectDeviceList then prunes them from the carried
            // picks.
            populateDeviceList();
            selectDeviceList(m_PreviousSelectedDeviceList);
            // The graph panel gets the pruned selection before the new metric, so it plots only
            // rows still listed.
            m_GraphPanel.setSelectedDeviceList(m_PreviousSelectedDeviceList);
            m_GraphPanel.metricUpdate((Metric)m_MetricSelectionComboBox.getSelectedItem());
            refreshGraphPanel();
            enableDisableButton();
        }
    }

    /**
     * Returns the graph panel's selection, which can differ from m_PreviousSelectedDeviceList
     * between a rebuild and the deferred updateSelectedDeviceList.
     */
    public List<DeviceListData> getSelectedDeviceList()
    {
        return m_GraphPanel.getSelectedDeviceList();
    }

    public Metric getSelectedMetric()
    {
        return m_GraphPanel.getSelectedMetric();
    }

    public TimeSeriesCollection getDataSet()
    {
        return m_GraphPanel.getDataSet();
    }

    public int getPortletNumber()
    {
        return m_PortletId;
    }

    /**
     * The save link delegates the export to PerfMonUtils. The start link toggles on the
     * collector's running state read at click time, and the time spinners are refreshed after
     * either action.
     */
    public void actionPerformed(ActionEvent event)
    {
		if( event.getSource() == m_SaveBackgroundPerformance )
        {
            PerfMonUtils.saveActionPerformed(m_Facade,this);
        }
        else if( event.getSource() == m_StartBackgroundPerformance )
        {
            HistoricPerformanceDataCollector performanceDataCollector =
                            m_Facade.getHistoricPerformanceDataCollector();
            if( performanceDataCollector.isPerformanceMonitorRunning() )
            {
                PerfMonUtils.stopButtonPressed(m_Facade,this,this);
			    updateTimeComponents();
            }
            else
            {
                PerfMonUtils.startButtonPressed(m_Facade,this,this);
                updateTimeComponents();
            }
        }

    }

    //PRIVATE METHODS
    private void refreshDeviceList()
    {
        if( SwingUtilities.isEventDispatchThread() )
        {
            populateDeviceList();
            // Must follow populateDeviceList, which supplies the new complete list, and come
            // before selectDeviceList, so restored devices are selected again.
            checkForRemovedDevice();
            selectDeviceList(m_PreviousSelectedDeviceList);

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_GraphPanel.updateSelectedDeviceList(m_PreviousSelectedDeviceList);
                }
            });
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    populateDeviceList();
                    checkForRemovedDevice();
                    selectDeviceList(m_PreviousSelectedDeviceList);
                    m_GraphPanel.updateSelectedDeviceList(m_PreviousSelectedDeviceList);
                }
            });
        }
    }

    /**
     * Sends the graph the devices now present plus a list built from the facade for the carried
     * selection.
     */
    private void refreshGraphPanel()
    {
        m_GraphPanel.refreshDeviceList(m_ValidDevices,
            DeviceListData.buildList(m_Facade,m_IsRealTime,m_PreviousSelectedDeviceList,true));
    }

    /**
     * Adds back to the selection any device the graph panel reports as removed that appears in the
     * rebuilt complete list, without duplicating one already there. For example, a removed volume
     * that is listed again is appended, and selectDeviceList then selects its row.
     */
    private void checkForRemovedDevice()
    {
        List<DeviceListData> removedDeviceList = m_GraphPanel.getRemovedDevices();
        for(int index=0;index < removedDeviceList.size();index++)
        {
            DeviceListData obj = removedDeviceList.get(index);
            if( m_CompleteDeviceList.contains(obj) &&
                (!m_PreviousSelectedDeviceList.contains(obj)) )
            {
                m_PreviousSelectedDeviceList.add(obj);
            }
        }
    }

    /**
     * getSelectedIndices returns rows in ascending order, so the new list follows list order
     * rather than the order of clicks. An empty selection yields an empty list.
     */
    private void populateCurrentDeviceList()
    {
        List<DeviceListData> currentSelectedDeviceList = new ArrayList<DeviceListData>();
        int[] indices = m_DeviceList.getSelectedIndices();
        for(int index=0;index <indices.length;index++)
        {
            currentSelectedDeviceList.add((DeviceListData)m_DeviceList.getModel().getElementAt(indices[index]));
        }
        m_PreviousSelectedDeviceList = currentSelectedDeviceList;
    }

    /**
     * Builds the whole frame: the Escape binding, the background-collection links, the metric and
     * device controls in one of three layouts, the GraphPanel, the buttons and the close handling,
     * then sets the link states and size. The parameters pass unchanged to the GraphPanel.
     */
    private void initComponents(TimeSeriesCollection dataset, boolean initializeGraph,
                                List<DeviceListData> removedDeviceList,
                                List<DeviceListData> selectedDeviceList)
    {
		JPanel deviceMetricPanel = new JPanel();
		JPanel graphPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
        JPanel backgroundPerformancePanel = new JPanel();

        // Closing is left to PerformanceMonitorFrameListener, which may show a save prompt instead
        // of disposing.
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );

        setTitle();

        // Escape dispatches WINDOW_CLOSING, so it follows the same path, prompt included, as the
        // window's close button.
        EscapeListener escapeListener = new EscapeListener();
        getRootPane().registerKeyboardAction(escapeListener,
                                             KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                                             JComponent.WHEN_IN_FOCUSED_WINDOW);

        JLabel portletNumberLabel = new JLabel();
        // The portlet id is formatted into the label text, but the label is laid out only in
        // real-time dashboard mode.
        portletNumberLabel.setText(MessageFormat.format(Resource.getString("PM_GRAPHICAL_PORTLET_NUMBER_LABEL"), new Object[]{ m_PortletId}));
        // The label is made focusable and given its text as accessible name so a screen reader can
        // reach it.
        portletNumberLabel.setFocusable(true);
        portletNumberLabel.getAccessibleContext().setAccessibleName(portletNumberLabel.getText());

		m_ViewSavedBackgroundPerformance = new HyperlinkButton( Resource.getString("LAUNCH_SAVED_BACKGROUND_MONITOR_LINK_LABEL"));
		m_ViewSavedBackgroundPerformance.setToolTipText( Resource.getString("LAUNCH_SAVED_PERF_MONITOR_TOOLTIP"));
        
        // Without a system handler the View Saved link is shown but has no action attached.
        if(null != m_SystemActionHandler)
    	{
        	m_ActionHandlerRedirector.registerMenuItemHandler(m_ViewSavedBackgroundPerformance, m_SystemActionHandler, VIEW_SAVED_PERFORMANCE_MONITOR);
    	}

		// The start/stop link builds its tooltip from the collector state each time the tooltip is
		// requested.
		m_StartBackgroundPerformance = new HyperlinkButton( Resource.getString("START_HYPERLINK_LABEL")) { boolean firstCall = true;

            public String getToolTipText() {
                String tooltip;
                tooltip = super.getToolTipText();
                // The first request returns the text stored by setToolTipText unchanged; every
                // later request is rebuilt here.
                if (!firstCall)
                {
                    HistoricPerformanceDataCollector historicPerformanceDataCollector =
                                        m_Facade.getHistoricPerformanceDataCollector();

                    Object[] message = new Object[4];

					long startTime = historicPerformanceDataCollector.getStartTime();
                    long newTime = System.currentTimeMillis();
                    // Whole seconds, using integer division: a 125,999 ms gap gives 125 seconds.
                    long elapsedSeconds = (newTime - startTime)/1000L;

                    // Slots 0 to 2 are start time, elapsed duration and stop time; slot 3 stays
                    // null.
                    message[0] = PerfMonUtils.getStartTimeString( startTime);

					message[1] = SamUtilities.timeDurationToString( elapsedSeconds);

                    message[2] = PerfMonUtils.getStopTimeString(historicPerformanceDataCollector.getStopTime());

                    if (historicPerformanceDataCollector.isPerformanceMonitorRunning())
                    {
						tooltip = MessageFormat.format(Resource.getString("RUNNING_TOOLTIP"),
					                                   message);
                    }
                    else if (historicPerformanceDataCollector.hasData())
                    {
						// Once stopped, the duration runs from start to stop instead of to now:
						// start 1,000,000 ms and stop 1,600,000 ms give 600 seconds.
						elapsedSeconds = (historicPerformanceDataCollector.getStopTime() -
                                          startTime) / 1000L;

						message[1] = SamUtilities.timeDurationToString( elapsedSeconds);

						tooltip = MessageFormat.format(Resource.getString("STOP_TOOLTIP"),
					                                   message);
                    }
                    else
                    {
                        // With no running collection and no data, a plain start hint is shown
                        // without times.
                        tooltip = Resource.getString("START_TOOLTIP");
                    }

                }

                firstCall = false;
                return tooltip;
            }
        };

		// This stored text is what the first getToolTipText call returns.
		m_StartBackgroundPerformance.setToolTipText( Resource.getString("STOP_TOOLTIP"));

		JLabel startStopText = new JLabel(Resource.getString("START_STOP_TEXT"));
		startStopText.setFocusable(true);
		startStopText.getAccessibleContext().setAccessibleDescription(startStopText.getText());

		// Both links report to this frame's actionPerformed, which tells them apart by source.
		m_StartBackgroundPerformance.addActionListener( this);

		m_SaveBackgroundPerformance = new HyperlinkButton( Resource.getString("SAVE_HYPERLINK_LABEL"));
		m_SaveBackgroundPerformance.addActionListener( this);
		m_SaveBackgroundPerformance.setToolTipText( Resource.getString("SAVE_TO_CSV_TOOLTIP"));

		JLabel saveText = new JLabel(Resource.getString("SAVE_TEXT"));
		saveText.setFocusable(true);
		saveText.getAccessibleContext().setAccessibleDescription(saveText.getText());
		// Hidden until handleEnableDisable sees a running collector.
		m_ProgressLabel = new JLabel(Resource.getIcon("MONITOR_IN_PROGRESS"));
		m_ProgressLabel.setVisible(false);

		GroupLayout backgroundMonitorLayout = new GroupLayout(backgroundPerformancePanel);
		backgroundPerformancePanel.setLayout(backgroundMonitorLayout);
		// One column holds the progress icon. Next to it, after an 18 pixel gap, a column holds
		// the start and save links and a column holds their descriptions; vertically, the start
		// row sits above the save row.
		backgroundMonitorLayout.setHorizontalGroup(
				backgroundMonitorLayout.createSequentialGroup()
				.addGroup(backgroundMonitorLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(backgroundMonitorLayout.createSequentialGroup()
								.addComponent(m_ProgressLabel)
								.addPreferredGap(ComponentPlacement.UNRELATED))
								.addGroup(backgroundMonitorLayout.createSequentialGroup()
										.addGap(18)
										.addGroup(backgroundMonitorLayout.createParallelGroup()
												.addGroup(backgroundMonitorLayout.createSequentialGroup()
														.addComponent(m_StartBackgroundPerformance))
														.addComponent(m_SaveBackgroundPerformance))
														.addGroup(backgroundMonitorLayout.createParallelGroup()
																.addGroup(backgroundMonitorLayout.createSequentialGroup()
																		.addComponent(startStopText))
																		.addComponent(saveText))
				)));

		backgroundMonitorLayout.setVerticalGroup(
				backgroundMonitorLayout.createSequentialGroup()
				.addGroup(backgroundMonitorLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(m_ProgressLabel)
						.addComponent(m_StartBackgroundPerformance)
						.addComponent(startStopText))
				.addPreferredGap(ComponentPlacement.RELATED)
				.addGroup(backgroundMonitorLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(m_SaveBackgroundPerformance)
						.addComponent(saveText))
				);

		// The group box frames the background controls and appears only in the plain historical
		// layout.
		GroupBox backgroundPerformance = new GroupBox(
				Resource.getString("CURRENT_BACKGROUND_MONITOR_PANEL_TITLE_LABEL"),
				backgroundPerformancePanel);

        JLabel metricComboLabel = new JLabel(Resource.getString("PM_GRAPHICAL_METRIC_SELECTION_LABEL"));
        metricComboLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_METRIC_SELECTION_LABEL_MNEMONIC"));

        JLabel deviceListLabel = new JLabel(Resource.getString("PM_GRAPHICAL_OBJECT_SELECTION_LABEL"));
        deviceListLabel.setDisplayedMnemonic(Resource.getChar("PM_GRAPHICAL_OBJECT_SELECTION_LABEL_MNEMONIC"));

        // label explaining the maximum number of items that can be selected
        JLabel maxObjectsLabel = new JLabel(Resource.getString("MAX_NUMBER_OF_OBJECTS_LABEL"));

        m_MetricSelectionComboBox = new JComboBox();
        m_MetricSelectionComboBox.setOpaque(false);
        // A maximum size of 180 by 20 keeps GroupLayout from stretching the combo across the
        // panel.
        m_MetricSelectionComboBox.setMaximumSize(new Dimension(180, 20));
        m_MetricSelectionComboBox.setRenderer(new MetricComboboxRenderer());
        metricComboLabel.setLabelFor(m_MetricSelectionComboBox);

        // override list methods to limit the maximum objects that can be selected
        m_DeviceList = new JList()
        {
            // Adding rows is accepted only while fewer than five rows are selected; otherwise the
            // request is dropped without notice.
            public void addSelectionInterval(int anchor,int lead)
            {
                Object[] selectedValues = m_DeviceList.getSelectedValues();
                if(selectedValues.length < LIST_SELECTION_LIMIT)
                {
                    super.addSelectionInterval(anchor, lead);
                }
            }

            // A single row (anchor equals lead) is always accepted and replaces the selection,
            // even when five rows are picked. A range is accepted only if fewer than five rows are
            // selected and it spans at most five rows: anchor 7 to lead 3 (diff 4) passes, while 7
            // to 2 (diff 5) is refused.
            public void setSelectionInterval(int anchor,int lead)
            {
                Object[] selectedValues = m_DeviceList.getSelectedValues();
                int diff = 0;
                boolean supercall = false;
                if(anchor > lead)
                {
                    diff = anchor - lead;
                }
                else if (anchor < lead)
                {
                    diff = lead - anchor;
                }
                else
                {
                    supercall = true;
                }
                if( supercall ||
                    (selectedValues.length < LIST_SELECTION_LIMIT && diff < LIST_SELECTION_LIMIT) )
                {
                    super.setSelectionInterval(anchor, lead);
                }
            }
        };
        m_DeviceList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
        // Ctrl and Shift gestures may build several ranges; the overrides above bound their size.
        m_DeviceList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DeviceList.getAccessibleContext().setAccessibleDescription(maxObjectsLabel.getText());
        m_DeviceListScrollPane = new JScrollPane();
        m_DeviceListScrollPane.setViewportView(m_DeviceList);
        deviceListLabel.setLabelFor(m_DeviceList);

        // manage layout
        GroupLayout selectionPanelLayout = new GroupLayout(deviceMetricPanel);
        deviceMetricPanel.setLayout(selectionPanelLayout);


        // Real-time dashboard mode: the portlet number label, then the metric combo, device list
        // and limit note stacked in one column.
        if(m_IsRealTime && !m_IsMenu)
        {
            selectionPanelLayout.setHorizontalGroup(
                selectionPanelLayout.createSequentialGroup()
                    .addGroup(selectionPanelLayout.createParallelGroup()
                        .addComponent(portletNumberLabel)
                        .addComponent(metricComboLabel)
                        .addComponent(m_MetricSelectionComboBox)
                        .addComponent(deviceListLabel)
                        .addComponent(m_DeviceListScrollPane,
                                      GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)
                        .addComponent(maxObjectsLabel)));

                selectionPanelLayout.setVerticalGroup(
                   selectionPanelLayout.createSequentialGroup()
                       .addContainerGap()
                       .addComponent(portletNumberLabel)
                       .addPreferredGap(ComponentPlacement.UNRELATED)
                       .addComponent(metricComboLabel)
                       .addComponent(m_MetricSelectionComboBox)
                       .addPreferredGap(ComponentPlacement.UNRELATED)
                       .addComponent(deviceListLabel)
                       .addComponent(m_DeviceListScrollPane,
                           GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                           GroupLayout.PREFERRED_SIZE)
                       .addComponent(maxObjectsLabel));
        }
        else if( (m_IsRealTime && m_IsMenu) ||
                 (m_HistoricalData instanceof PerfMonCollection) )
        {
			// here, we're on a menu item for either realtime or in a historical dialog,
			// but this is a data collection saved to a drive, so don't show the start/stop
			// and other fields

            selectionPanelLayout.setHorizontalGroup(
                selectionPanelLayout.createSequentialGroup()
                    .addGroup(selectionPanelLayout.createParallelGroup()
                        .addComponent(metricComboLabel)
                        .addComponent(m_MetricSelectionComboBox)
                        .addComponent(deviceListLabel)
                        .addComponent(m_DeviceListScrollPane,
                                      GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)
                        .addComponent(maxObjectsLabel)));

            selectionPanelLayout.setVerticalGroup(
               selectionPanelLayout.createSequentialGroup()
                   .addContainerGap()
                   .addComponent(metricComboLabel)
                   .addComponent(m_MetricSelectionComboBox)
                   .addPreferredGap(ComponentPlacement.UNRELATED)
                   .addComponent(deviceListLabel)
                   .addComponent(m_DeviceListScrollPane,
                       GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                       GroupLayout.PREFERRED_SIZE)
                   .addComponent(maxObjectsLabel));
        }
        else if(!m_IsRealTime)
        {
            selectionPanelLayout.setHorizontalGroup(
                selectionPanelLayout.createSequentialGroup()
                    .addGroup(selectionPanelLayout.createParallelGroup()
                        .addGroup(selectionPanelLayout.createSequentialGroup()
                            .addPreferredGap(ComponentPlacement.UNRELATED, GroupLayout.PREFERRED_SIZE,
                                             Short.MAX_VALUE)
                            .addComponent(m_ViewSavedBackgroundPerformance))
                        .addComponent(backgroundPerformance,
                                      GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                                      Short.MAX_VALUE)
                        .addComponent(metricComboLabel)
                        .addComponent(m_MetricSelectionComboBox)
                        .addComponent(deviceListLabel)
                        .addComponent(m_DeviceListScrollPane,
                                      GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                                      GroupLayout.PREFERRED_SIZE)
                        .addComponent(maxObjectsLabel)));

           selectionPanelLayout.setVerticalGroup(
               selectionPanelLayout.createSequentialGroup()
                   .addContainerGap()
                   .addComponent(m_ViewSavedBackgroundPerformance)
                   .addComponent(backgroundPerformance)
                   .addPreferredGap(ComponentPlacement.RELATED)
                   .addComponent(metricComboLabel)
                   .addComponent(m_MetricSelectionComboBox)
                   .addPreferredGap(ComponentPlacement.UNRELATED)
                   .addComponent(deviceListLabel)
                   .addComponent(m_DeviceListScrollPane,
                       GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                       GroupLayout.PREFERRED_SIZE)
                   .addComponent(maxObjectsLabel));
        }

        // init graph panel
		m_GraphPanel = new GraphPanel(m_SelectedMetric, selectedDeviceList, removedDeviceList,
                                      m_PerformanceDataNotifier, m_IsRealTime, dataset,
                                      initializeGraph, m_HistoricalData, this);
		// The legend is built from the plot after the GraphPanel exists. The cast requires the
		// chart's plot to be an XYPlot.
		XYPlot plot = (XYPlot) m_GraphPanel.getChartPanel().getChart().getPlot();
		m_GraphPanel.getChartPanel().getChart().addLegend( m_GraphPanel.createLegend(plot));
		// The graph and its surrounding panel both take the tabpane.selectedColor UI colour.
		m_GraphPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        // layout graph panel
        graphPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        // A gray line border separates the graph area from the selection controls.
        graphPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        GroupLayout graphPanelLayout = new GroupLayout(graphPanel);
        graphPanel.setLayout(graphPanelLayout);
        graphPanelLayout.setHorizontalGroup(
           graphPanelLayout.createSequentialGroup()
               .addContainerGap()
              .addGroup(graphPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addComponent(m_GraphPanel, GroupLayout.PREFERRED_SIZE,
                               GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE))
               .addContainerGap());

        graphPanelLayout.setVerticalGroup(
              graphPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(m_GraphPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                .addContainerGap());

        // A single ButtonListener serves all three buttons and tells them apart by action command.
        m_ButtonListener = new ButtonListener();
        m_SaveToDashboardButton = new JButton(Resource.getString("SAVE_TO_DASHBOARD_BUTTON_LABEL"));

        // Dashboard mode gets Cancel and a working Save to Dashboard button. Other modes get
        // Close, and the Save button is hidden and never given a listener.
        if(m_IsRealTime && !m_IsMenu)
        {
            m_CloseButton = new JButton(Resource.getString("CANCEL_BUTTON_LABEL"));
            m_SaveToDashboardButton.setMnemonic(Resource.getChar("SAVE_TO_DASHBOARD_BUTTON_LABEL_MNEMONIC"));
            m_SaveToDashboardButton.addActionListener(m_ButtonListener);
        }
        else
        {
            m_CloseButton = new JButton(Resource.getString("CLOSE_BUTTON_LABEL"));
            m_CloseButton.setMnemonic(Resource.getChar("CLOSE_BUTTON_LABEL_MNEMONIC"));
            m_SaveToDashboardButton.setVisible(false);
        }
        m_CloseButton.addActionListener(m_ButtonListener);
        m_HelpButton = new JButton(Resource.getString("HELP_BUTTON_LABEL"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_LABEL_MNEMONIC"));
        // The help button opens the topic only when a broker exists, while the same help ID is
        // registered for F1 context help in every case.
        if(m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton,
                                            "GUID-6490FE71-86EC-4136-9B8A-CFC104183FFF",
                                            null);
        }

        // register the context help id for F1 help
        CSH.setHelpIDString( m_HelpButton, "GUID-6490FE71-86EC-4136-9B8A-CFC104183FFF");

        GroupLayout buttonLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonLayout);
        // Automatic container gaps pad the button row from the frame edges.
        buttonLayout.setAutoCreateContainerGaps(true);
        buttonLayout.setHorizontalGroup(buttonLayout.createSequentialGroup()
            .addComponent(m_SaveToDashboardButton)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(m_CloseButton)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(m_HelpButton));
        buttonLayout.setVerticalGroup(buttonLayout.createParallelGroup()
            .addComponent(m_SaveToDashboardButton)
            .addComponent(m_CloseButton)
            .addComponent(m_HelpButton));

		// Stacks the selection controls above the graph, each padded by container gaps.
		JPanel metricGraphPanel = new JPanel();
		GroupLayout metricGraphPanelLayout = new GroupLayout(metricGraphPanel);
		metricGraphPanel.setLayout(metricGraphPanelLayout);
		metricGraphPanelLayout.setHorizontalGroup(
			metricGraphPanelLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(metricGraphPanelLayout.createSequentialGroup()
					.addContainerGap().addComponent(deviceMetricPanel)
					.addContainerGap())
				.addGroup(metricGraphPanelLayout.createSequentialGroup()
					.addContainerGap().addComponent(graphPanel)
					.addContainerGap())
			);
		metricGraphPanelLayout.setVerticalGroup(
			metricGraphPanelLayout.createSequentialGroup()
				.addComponent(deviceMetricPanel).addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(graphPanel)
			);


        // The content pane centres the button row under the combined metric and graph panel.
        GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.CENTER)
				.addComponent(metricGraphPanel)
				.addComponent(buttonPanel)
			);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
				.addComponent(metricGraphPanel)
			    .addComponent(buttonPanel)
				);

        // Handles the window's close request, since the default close operation does nothing.
        PerformanceMonitorFrameListener frameListener = new PerformanceMonitorFrameListener();
        addWindowListener(frameListener);

        // enable and disable options depending on background performance availability
		handleEnableDisable();

        // Sets a preferred size of 700 by 800 pixels; pack() then sizes the frame to it.
        setPreferredSize(new java.awt.Dimension(DIALOG_WIDTH,DIALOG_HEIGHT));
        pack();
    }

    /**
     * Syncs the background-collection controls with the collector. A running collector shows stop
     * text, enabled controls and the progress icon. A stopped one shows start text, and its
     * controls are enabled only if historical data was collected. Missing UIManager colours fall
     * back to blue and gray.
     */
    public void handleEnableDisable()
    {
    	Color defaultLinkColor = UIManager.getColor ("default.linkColor");
        Color disableLinkColor = UIManager.getColor(DEFAULT_LINK_COLOR_DISABLED);
        defaultLinkColor = (defaultLinkColor != null) ? defaultLinkColor : Color.blue;
        disableLinkColor = (disableLinkColor != null) ? disableLinkColor : Color.GRAY;

        // set our frame's foreground to the link color
        setForeground( (defaultLinkColor != null) ? defaultLinkColor : Color.blue );
		// update the links to whatever the proper colors are based on their enablement
        HistoricPerformanceDataCollector historicPerformanceDataCollector =
                            m_Facade.getHistoricPerformanceDataCollector();
		// Running counts as having data, so saving stays available while collection continues.
		if (historicPerformanceDataCollector.isPerformanceMonitorRunning())
		{
			m_StartBackgroundPerformance.setText(Resource.getString("STOP_BUTTON_TEXT"));
			handleComponentsEnablement(defaultLinkColor,true);
			m_ProgressLabel.setVisible(true);
		}
		else
		{
			m_StartBackgroundPerformance.setText(Resource.getString("START_HYPERLINK_LABEL"));
			m_ProgressLabel.setVisible(false);
			if(historicPerformanceDataCollector.isHistoricalPerformanceDataCollected())
			{
				handleComponentsEnablement(defaultLinkColor,true);
			}
			else
			{
				// The disabled colour is passed so the save link greys out along with being
				// disabled.
				handleComponentsEnablement(disableLinkColor,false);
			}
		}
    }

	/**
	 * The save link is always updated. The combo and list are toggled only in plain historical
	 * mode, and disabling there resets the metric to UNDEFINED. Once listeners are attached, that
	 * reset fires itemStateChanged, which rebuilds the list without a filter.
	 */
	private void handleComponentsEnablement(Color defaultLinkColor, boolean value)
	{
        enableSave(defaultLinkColor,value);
        if(!m_IsRealTime && !(m_HistoricalData instanceof PerfMonCollection))
        {
            // historical mode that is not a saved data collection
            m_MetricSelectionComboBox.setEnabled(value);
            m_DeviceList.setEnabled(value);
            if(!value)
            {
                m_MetricSelectionComboBox.setSelectedItem(Metric.UNDEFINED);
            }
        }
    }

	/**
	 * Enables or disables the save link and sets its text colour to the one passed in.
	 */
	public void enableSave(Color defaultLinkColor, boolean value)
	{
		m_SaveBackgroundPerformance.setEnabled(value);
		m_SaveBackgroundPerformance.setForeground(defaultLinkColor);
	}

    /**
     * Overload with no arguments that builds the title from the array's user-assigned label and
     * m_Title, then calls the inherited setTitle(String). It also sets the frame icon when the
     * resource exists; the cast requires that icon to be an ImageIcon.
     */
    private void setTitle()
    {
       //set the frame title using the name of the storage array as a parameter
       Object[] arrayNameArgument = new Object[2];
       Icon titleIcon =  Resource.getIcon("PERFORMANCE_MONITOR_FRAME_ICON");

       if(titleIcon != null)
       {
           setIconImage(((ImageIcon)titleIcon).getImage());
       }

       arrayNameArgument[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
       arrayNameArgument[1] = m_Title;
       setTitle(MessageFormat.format(Resource.getString("PERFORMANCE_MONITOR_FRAME_TITLE"),
                                               arrayNameArgument));
    }

    /**
     * Adds every metric PerfMonUtils reports for this array, then selects m_SelectedMetric, or
     * index 0 when none was given.
     */
    private void populateMetricComboBox()
    {
        Metric[] metrices = PerfMonUtils.getMetricValues(m_Facade);

        for(Metric metric : metrices)
        {
            m_MetricSelectionComboBox.addItem(metric);
        }

        if( m_SelectedMetric != null )
        {
            m_MetricSelectionComboBox.setSelectedItem(m_SelectedMetric);
        }
        else
        {
            // default to the first entry
            m_MetricSelectionComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Replaces m_CompleteDeviceList from the facade in real-time mode or from the historical data
     * otherwise. It filters the list for the selected metric and installs a new model and
     * renderer. Callers must reselect afterwards with selectDeviceList.
     */
    protected void populateDeviceList()
    {
        if(m_IsRealTime)
        {
            m_CompleteDeviceList =
                DeviceListData.buildList(m_Facade,true,m_PreviousSelectedDeviceList,true);
        }
        else
        {
            m_CompleteDeviceList = m_HistoricalData.getDeviceList();
        }

        Object selectedItem = m_MetricSelectionComboBox.getSelectedItem();
        // UNDEFINED applies no filter, so every device is listed.
        if( !selectedItem.equals(Metric.UNDEFINED) )
        {
            // omit array totals, volume groups and controllers if the user is selecting I/O latency
            if( selectedItem.equals(Metric.AVG_IOLATENCY) ||
                selectedItem.equals(Metric.MAX_IOLATENCY) ||
                selectedItem.equals(Metric.MIN_IOLATENCY)  ||
                selectedItem.equals(Metric.CURRENT_IOLATENCY))
            {
                filterDeviceList(true);
            }
            else
            {
                filterDeviceList(false);
            }
        }

        m_DeviceListModel = new DeviceListModel();
        // setModel clears the list's selection, which is why every caller follows with
        // selectDeviceList.
        m_DeviceList.setValueIsAdjusting(false);
        m_DeviceList.setModel( m_DeviceListModel );
        m_DeviceList.setCellRenderer(new DeviceListRenderer());
    }

    /**
     * Filters m_CompleteDeviceList in place; after a removal the index stays put so the shifted
     * element is checked next. For a latency metric, [totals, volume, other] becomes [volume,
     * other]. For any other metric it becomes [totals, volume], since only the listed subtypes are
     * kept.
     */
    private void filterDeviceList(boolean isDriveSelected)
    {
        int index = 0;
        while(index < m_CompleteDeviceList.size())
        {
            Object obj = m_CompleteDeviceList.elementAt(index);
            if(  (obj instanceof ArrayTotalsListData ||
                  obj instanceof VolumeGroupListData||
                  obj instanceof ControllerListData) &&
                 isDriveSelected )
            {
                m_CompleteDeviceList.remove(index);
                // don't advance index
                continue;
            }
            else if( !isDriveSelected )
            {
                // keep array totals, volume groups, controllers and volumes; remove all other items
                if( obj instanceof ArrayTotalsListData||
                    obj instanceof VolumeGroupListData||
                    obj instanceof ControllerListData ||
                    obj instanceof ERVListData        ||
                    obj instanceof VolumeListData )
                {
                    index++;
                    continue;
                }
                else if( obj instanceof DeviceListData )
                {
                    m_CompleteDeviceList.remove(index);
                    // don't advance index
                    continue;
                }
            }
            index++;
        }
    }

    /**
     * Save to Dashboard starts disabled. Listeners are added last so that filling the combo and
     * list during construction triggers no handler.
     */
    private void setInitialSettings()
    {
        m_SaveToDashboardButton.setEnabled(false);
        m_MetricSelectionComboBox.addItemListener(this);
        m_DeviceList.addListSelectionListener(this);
        m_DeviceList.addKeyListener(this);
    }

    /**
     * Maps each carried device to its row in the current model, skipping devices the model lacks
     * (index -1), and selects those rows. setSelectedIndices works on the selection model
     * directly, so the five-row overrides are not consulted here.
     */
    private void selectDeviceList(List<DeviceListData> deviceListData)
    {
        List<Integer> indicesList = new ArrayList<Integer>();

        // this method gets called initially after the user selects metric
        // the selected items need to be reselected to paint correct graph
        if(deviceListData != null)
        {
            for(DeviceListData device : deviceListData)
            {
                if(m_DeviceListModel.getIndex(device) != -1)
                {
                    indicesList.add(Integer.valueOf(m_DeviceListModel.getIndex(device)));
                }
            }
        }

        int[] indicesArray = new int[indicesList.size()];
        for(int i=0;i<indicesArray.length;i++)
        {
            indicesArray[i] = indicesList.get(i).intValue();
        }
        m_DeviceList.setSelectedIndices(indicesArray);

        //If no item is selected then make previous selected list empty and disable the dashboard button
        if(indicesArray.length == 0)
        {
            m_PreviousSelectedDeviceList = new ArrayList<DeviceListData>();
            enableDisableButton();
        }

        // remove any items from the previous list that is not in the
        // new complete device list
        int index = 0;
        // Drops carried picks that are absent from the rebuilt list; the index is not advanced
        // after a removal.
        while(index < m_PreviousSelectedDeviceList.size())
        {
            Object obj = m_PreviousSelectedDeviceList.get(index);
            if(!m_CompleteDeviceList.contains(obj))
            {
                m_PreviousSelectedDeviceList.remove(index);
                // don't increment the index
                continue;
            }
            index++;
        }
    }

    /**
     * Save to Dashboard is enabled only when a real metric and at least one device row are
     * selected.
     */
    private void enableDisableButton()
    {
        if((Metric)m_MetricSelectionComboBox.getSelectedItem() != Metric.UNDEFINED &&
            m_DeviceList.getSelectedIndices().length != 0)
            m_SaveToDashboardButton.setEnabled(true);
        else
            m_SaveToDashboardButton.setEnabled(false);
    }

    /**
     * Called by the Save to Dashboard button and by a Yes answer in the close prompt; here it does
     * nothing.
     */
    public void saveToPortlet()
    {
        //Derived Class will override. Portlet save handled only in m_IsMenu = false mode
    }

    //INNER CLASSES
    class EscapeListener implements ActionListener
    {
        /**
         * Sends WINDOW_CLOSING to this frame so PerformanceMonitorFrameListener decides whether to
         * prompt.
         */
        public void actionPerformed(ActionEvent e)
        {
            dispatchEvent(new WindowEvent(PerformanceMonitorDefineFrame.this,
                          WindowEvent.WINDOW_CLOSING));
        }
    }

    class PerformanceMonitorFrameListener extends WindowAdapter
    {
        /**
         * In dashboard mode an enabled Save button means unsaved picks, so the user is asked
         * first. In every other case the frame hides and disposes at once.
         */
        public void windowClosing(WindowEvent e)
        {
            if(m_SaveToDashboardButton.isEnabled() && !m_IsMenu)
            {
                showConfirmationDialog();
            }
            else
            {
                setVisible(false);
                dispose();
            }
        }
    }

    private class ButtonListener implements ActionListener
    {
        /**
         * A JButton's action command defaults to its text, so buttons are told apart by comparing
         * with the same resource labels used to create them.
         */
        public void actionPerformed(ActionEvent e)
        {
            String actionCommand = e.getActionCommand();
            if(actionCommand.equals(Resource.getString("SAVE_TO_DASHBOARD_BUTTON_LABEL")))
            {
                saveToPortlet();
                showSuccessMessage();

                // return focus to the metric selection
                m_MetricSelectionComboBox.requestFocus();
            }
            else if(actionCommand.equals(Resource.getString("CLOSE_BUTTON_LABEL")))
            {
                setVisible(false);
                dispose();
            }
            else if(actionCommand.equals(Resource.getString("CANCEL_BUTTON_LABEL")))
            {
                // Cancel prompts only when there is something unsaved, matching the window-close
                // behaviour.
                if(m_SaveToDashboardButton.isEnabled())
                {
                    showConfirmationDialog();
                }
                else
                {
                    setVisible(false);
                    dispose();
                }

            }
        }
    }

    /**
     * Confirms a dashboard save titled with the array label. Closing the message disables Save
     * again, so a later close does not prompt.
     */
    private void showSuccessMessage()
    {
        Object[] arrayNameArgument = new Object[1];
        arrayNameArgument[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        MessagePanel messagePanel = new MessagePanel
                (MessageFormat.format(Resource.getString("SAVED_TO_PORTLET_DIALOG_TITLE"),arrayNameArgument),
                Resource.getString("SAVED_TO_PORTLET_MESSAGE"),
                3,DialogPanel.ButtonOption.OK);

        messagePanel.addDialogPanelListener(new DialogPanelListener(){

            public void panelClosed(DialogPanelEvent event)
            {
                m_SaveToDashboardButton.setEnabled(false);
                //Back to default
            }
        });

        messagePanel.showDialog(this,true);
    }

    /**
     * Asks whether to save before closing, with Yes as the default. A Yes runs saveToPortlet, and
     * the frame is disposed whichever answer is given.
     */
    private void showConfirmationDialog()
    {
        Object[] arrayNameArgument = new Object[1];
        arrayNameArgument[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();

        MessagePanel messagePanel = new MessagePanel
                (MessageFormat.format(Resource.getString("CONFIRM_SAVE_DIALOG_TITLE"),arrayNameArgument),
                Resource.getString("CONFIRM_SAVE_MESSAGE"),
                2,DialogPanel.ButtonOption.YES_NO);

        messagePanel.setDefaultButton(MessagePanel.YES_LABEL);
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                MessagePanel panel = (MessagePanel)event.getSource();
                if(panel.getResponse().equals(MessagePanel.YES_LABEL))
                {
                    saveToPortlet();
                }
                setVisible(false);
                dispose();
            }
        });

        messagePanel.showDialog(this,true);
    }

    /**
     * A list model that reads straight from the vector it captured, ignoring DefaultListModel's
     * own storage. Because of this, populateDeviceList creates a new model after each rebuild.
     */
    class DeviceListModel extends DefaultListModel
    {
        private Vector<DeviceListData> m_ListData;

        public DeviceListModel()
        {
            // Captures whatever m_CompleteDeviceList refers to at creation. A null vector gives
            // size 0 and null elements.
            m_ListData = m_CompleteDeviceList;
        }

        public int getSize()
        {
            int returnSize = 0;
            if(m_ListData != null)
            {
                returnSize = m_ListData.size();
            }
            return returnSize;
        }

        public Object getElementAt(int index)
        {
            Object returnObject = null;
            if(m_ListData != null)
            {
                returnObject = m_ListData.get(index);
            }
            return returnObject;
        }

        public DeviceListData getListDataAt(int index)
        {
            DeviceListData returnListData = null;
            if(m_ListData != null)
            {
                returnListData = m_ListData.get(index);
            }
            return returnListData;
        }

        /**
         * Returns the row of device, or -1 when it is absent, as Vector.indexOf does.
         */
        public int getIndex(DeviceListData device)
        {
            return m_ListData.indexOf(device);
        }
    }

    class MetricComboboxRenderer extends DefaultListCellRenderer
    {
        /**
         * UNDEFINED shows its secondary display name, and real metrics show their display name.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus)
        {
            Component renderedComponent = super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
            Metric metric = (Metric)value;
            if( metric == Metric.UNDEFINED )
            {
                setText(metric.getSecondaryDisplayName());
            }
            else
            {
                setText(metric.getDisplayName());
            }
            return renderedComponent;
        }
    }

    class DeviceListRenderer extends DefaultListCellRenderer
    {
        /**
         * Each row shows the device's icon and display name. The ASTRIEK resource string is
         * appended for devices not in m_ValidDevices.
         */
        public Component getListCellRendererComponent(JList
                                list,Object value,int index,boolean isSelected,boolean cellHasFocus)
        {
            Component renderedComponent = super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
            DeviceListData device = (DeviceListData)value;
            ((JLabel)renderedComponent).setIcon(PerfMonUtils.getDeviceListDataIcon(device));
            StringBuilder builder = new StringBuilder(device.getDisplayName());
            if( !m_ValidDevices.contains(device))
            {
                builder.append(Resource.getString("ASTRIEK"));
            }
            setText(builder.toString());
            return renderedComponent;
        }
    }

    /**
     * Refreshes the graph's start and end time spinners after background collection starts or
     * stops.
     */
    public void updateTimeComponents()
    {
        m_GraphPanel.updateStartTimeSpinner();
	    m_GraphPanel.updateEndTimeSpinner();
    }

    /**
     * Unused; KeyListener requires it.
     */
    public void keyTyped(KeyEvent e)
    {

    }

    /**
     * Up and down arrows, on either the main keys or the keypad, set the flag that lets
     * valueChanged accept keyboard-driven selection changes. Any other key clears it.
     */
    public void keyPressed(KeyEvent e)
    {
        if(e.getKeyCode() == KeyEvent.VK_DOWN ||
            e.getKeyCode() == KeyEvent.VK_UP ||
            e.getKeyCode() == KeyEvent.VK_KP_UP ||
            e.getKeyCode() == KeyEvent.VK_KP_DOWN)
        {
            m_KeyCode = true;
        }
        else
        {
            m_KeyCode = false;
        }

    }

    /**
     * Releasing any key clears the flag, so later programmatic selections are ignored again.
     */
    public void keyReleased(KeyEvent e)
    {
        m_KeyCode = false;
    }

}
