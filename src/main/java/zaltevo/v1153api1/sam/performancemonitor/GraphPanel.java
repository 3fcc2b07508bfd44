/*
 * A Swing panel that plots one metric over time for a set of devices with JFreeChart, either as a
 * live rolling window or as a historical range picked with date combo boxes and time spinners.
 * Each device owns one TimeSeries, held both in m_DataSet for the chart and in m_SeriesMap by
 * device reference, and the series order in the data set matches the order of
 * m_SelectedDeviceList, which the legend and tooltip code depend on. updatePerformanceData stores
 * sampled values, notify turns counter resets into gaps, and PopulateHistoricDataTask loads stored
 * points from HistoricalData. The monitor of m_SeriesMap is the lock around series changes made
 * from different threads. A CardLayout switches between the chart, an initializing progress view
 * and a placeholder chart used when no metric or no device is chosen.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.shared.ThemeManager;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.labels.StandardXYSeriesLabelGenerator;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

/**
 * Implements PerfDataListener so the notifier can deliver counter-reset events, ActionListener for
 * the two date combo boxes and ChangeListener for the two time spinners; the last two are attached
 * only in historical mode, where those controls exist.
 */
public class GraphPanel
    extends javax.swing.JPanel
    implements PerfDataListener, zaltevo.shared.UserInterfaceConstants, ActionListener, javax.swing.event.ChangeListener, DateTimeConstants
{
    /**
     * Card names for m_CardsPanel; showCard callers and setPanel pass the same literal strings, so
     * renaming a card means changing each literal as well.
     */
    public static final String CHART_PANEL = "Chart Panel";
    public static final String UNDEFINED_CHART_PANEL = "Undefined Chart Panel";
    public static final String INITIALIZE_PANEL = "Initialize Panel";
    /**
     * Preferred size of each card; the chart panels and the initializing panel are sized with the
     * same 235 by 136 literal.
     */
    public static final int PREFERRED_HEIGHT = 136;
    public static final int PREFERRED_WIDTH = 235;
    /**
     * Pattern of the date labels in both combo boxes; calculateTime, the spinner models and the
     * event handlers parse and format with this same pattern, so a label only round-trips if all
     * of them agree.
     */
    private static final String MM_DD_YYYY = "MM/dd/yyyy";
    private static final String DATE_FORMAT = "MM/dd/yyyy hh:mm a";
    /**
     * Step of the time spinners in minutes; the spinner models add and subtract the same 10
     * through Calendar.MINUTE.
     */
    private static final int MINUTE_INCREMENT = 10;
    private static final int MINUTE_DECREMENT = -10;
    private static final int TICK_LABEL_FONT_SIZE_OFFSET = -1;
    /**
     * formatOne prints range-axis tick labels with two decimals when the tick step is below 0.1;
     * formatTwo prints larger steps with grouping and one decimal, for example 1234.5 as 1,234.5.
     */
    private java.text.DecimalFormat formatOne = new java.text.DecimalFormat("0.00");
    private java.text.DecimalFormat formatTwo = new java.text.DecimalFormat("#,###,###,##0.0");
    /**
     * Capacity of each live series; createSeries caps real-time series at 60 items, so the oldest
     * points drop off as new ones arrive.
     */
    private static final int MAX_DATA_POINTS = 60;
    /**
     * Width in milliseconds of the live time window; createChart uses the same 300000 as the fixed
     * auto range in real-time mode and as the minimum auto range in historical mode.
     */
    private static final double COLLECTION_WINDOW_LENGTH = 300000L;
    /**
     * The constructor turns a null metric into Metric.UNDEFINED, which several methods compare
     * against instead of checking for null.
     */
    private Metric m_SelectedMetric;
    /**
     * Devices plotted, in the same order as the series in m_DataSet; the legend and tooltip
     * generators look devices up by series index. The constructor keeps the caller's list itself,
     * and deviceListUpdate and removeSeries add to and remove from it.
     */
    private List<DeviceListData> m_SelectedDeviceList;
    /**
     * Series per device reference; its monitor is the lock taken around live updates, reset gaps,
     * series rebuilds and historical loading.
     */
    private java.util.Map<ManagementObjectReference, org.jfree.data.time.TimeSeries> m_SeriesMap;
    /**
     * Collection behind m_Chart; adding or removing series here changes what the chart draws.
     */
    private org.jfree.data.time.TimeSeriesCollection m_DataSet;
    private PerfDataNotifier m_PerformanceDataNotifier;
    private org.jfree.chart.ChartPanel m_ChartPanel;
    private org.jfree.chart.ChartPanel m_UndefinedChartPanel;
    private javax.swing.JPanel m_CardsPanel;
    private java.awt.CardLayout m_CardLayout;
    /**
     * True for the live view with a fixed rolling window, false for the historical view with date
     * and time pickers; set once at construction.
     */
    private boolean m_IsRealTime;
    /**
     * Set while series are rebuilt or historical data loads; while it is set,
     * updatePerformanceData still stores values but does not redraw the chart or switch cards.
     */
    private boolean m_LoadinProgress;
    /**
     * True after a rebuild until a point is stored or the first live update arrives with no load
     * running; the chart card is only shown once it is false, so the initializing card stays up
     * until then.
     */
    private boolean m_IsFirstUpdate = true;
    private boolean m_IsInitializePanelVisible = false;
    private org.jfree.chart.JFreeChart m_Chart;
    /**
     * Selected devices that the last refreshDeviceList did not find among the valid devices;
     * getDisplayLegend marks their legend and tooltip names with the ASTRIEK resource string.
     */
    private List<DeviceListData> m_RemovedDevices;
    private org.jfree.chart.JFreeChart m_UndefinedChart;
    private javax.swing.JComboBox m_StartDateComboBox;
    private javax.swing.JComboBox m_EndDateComboBox;
    private javax.swing.JSpinner m_StartTimeSpinner;
    private javax.swing.JSpinner m_EndTimeSpinner;
    private PerfStartTimeJSpinnerDateModel m_StartTimeSpinnerDateModel;
    private PerfEndTimeJSpinnerDateModel m_EndTimeSpinnerDateModel;
    /**
     * Source of historical points, reset times and the available time range; only the historical
     * path reads it.
     */
    private HistoricalData m_HistoricalData;
    private MessagePanel m_MessagePanel;
    /**
     * Bounds of the historical window in epoch milliseconds. Until the user picks a time they
     * follow the data range from updateStartTime and updateStopTime; after a pick,
     * m_IsStartTimeSet or m_IsEndTimeSet keeps them at the chosen value.
     */
    private long m_StartTime;
    private long m_StopTime;
    /**
     * Window that owns the busy task and error dialogs; in real-time mode a non-null owner also
     * selects the bare chart without the legend link.
     */
    private java.awt.Window m_Owner;
    private boolean m_IsEndTimeSet;
    private boolean m_IsStartTimeSet;
    /**
     * Whether m_Chart currently carries a legend; showLegends and hideLegends check it so a second
     * legend is never added and a missing one never removed.
     */
    private boolean m_Is_Legends_Visible;
    private HyperlinkButton m_LinkButton;
    /**
     * Combo indexes saved after the last valid change; actionPerformed restores them when a date
     * choice would put the start after the end.
     */
    private int m_StartDateSelectedIndex;
    private int m_EndDateSelectedIndex;
    /**
     * Last accepted spinner times; stateChanged puts a spinner back to these when a new time would
     * invert the range, falling back to the data range when none has been accepted yet.
     */
    private Date m_StartTimeToReset;
    private Date m_EndTimeToReset;
    
    /**
     * Short form: no removed devices, no prepared data set, no historical source and no owner,
     * with the initializing card shown first.
     */
    public GraphPanel(Metric selectedMetric, List<DeviceListData> deviceList, PerfDataNotifier performanceDataNotifier, boolean isRealTime)
    {
        this(selectedMetric, deviceList, new ArrayList(), performanceDataNotifier, isRealTime, null, true, null, null);
    }
    
    /**
     * Builds the series and charts, then the cards, and only then picks the visible card, because
     * showCard needs m_CardLayout from setPanel and setPanel needs m_ChartPanel from initPanel. A
     * non-null dataSet is adopted with its series paired to deviceList by index, so deviceList
     * must hold at least as many devices. Registers with the notifier for reset events, which
     * dispose undoes.
     */
    public GraphPanel(Metric selectedMetric, List<DeviceListData> deviceList, List<DeviceListData> removedDevices, PerfDataNotifier performanceDataNotifier, boolean isRealTime, org.jfree.data.time.TimeSeriesCollection dataSet, boolean isInitializePanelVisible, HistoricalData historicalData, java.awt.Window owner)
    {
        this.m_DataSet = new org.jfree.data.time.TimeSeriesCollection();
        if (selectedMetric == null)
            m_SelectedMetric = Metric.UNDEFINED;
        else
            m_SelectedMetric = selectedMetric;
        m_RemovedDevices = removedDevices;
        if (m_RemovedDevices == null)
            m_RemovedDevices = new ArrayList();
        m_SelectedDeviceList = deviceList;
        m_SeriesMap = new HashMap();
        m_IsRealTime = isRealTime;
        m_HistoricalData = historicalData;
        m_PerformanceDataNotifier = performanceDataNotifier;
        m_Owner = owner;
        initPanel(dataSet);
        setPanel();
        // CardLayout shows the first added card, the chart, unless one of these calls picks
        // another; the undefined card wins over the initializing card when neither a metric nor
        // devices are set.
        if (isInitializePanelVisible)
            showCard("Initialize Panel");
        if (m_PerformanceDataNotifier != null)
            m_PerformanceDataNotifier.addPerfDataListener(this);
        if (m_SelectedMetric == Metric.UNDEFINED && (m_SelectedDeviceList == null || m_SelectedDeviceList.size() == 0))
            showCard("Undefined Chart Panel");
        // In historical mode with devices this starts the first load; otherwise it only clears the
        // loading flag.
        addHistoricData();
    }
    
    /**
     * Starts an asynchronous reload of the historical window from m_StartTime to m_StopTime into
     * the existing series, showing the initializing card meanwhile. Loaded points are merged with
     * addOrUpdate, so callers empty or rebuild the series first. In real-time mode, or with no
     * devices, it only ends the loading state.
     */
    private void addHistoricData()
    {
        if (!m_IsRealTime && m_SelectedDeviceList != null && m_SelectedDeviceList.size() > 0)
        {
            // Set before the task starts, so live updates that arrive during the load store values
            // without redrawing.
            m_LoadinProgress = true;
            GraphPanel.PopulateHistoricDataTask task = new GraphPanel.PopulateHistoricDataTask();
            showCard("Initialize Panel");
            // When the task reaches DONE, the chart card is shown only if some point was stored;
            // an empty result leaves the initializing card up. The loading flag is cleared in both
            // cases, so later live updates may redraw again.
            task.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent event)
                {
                    if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                    {
                        if (!m_IsFirstUpdate)
                        {
                            // Tick units are recomputed before the chart is shown so the domain
                            // and range labels match the freshly loaded range.
                            setDefaultTickUnit();
                            setNumberTickUnit();
                            showCard("Chart Panel");
                            updateChart();
                        }
                        m_LoadinProgress = false;
                    }
                }
            });
            // The task is started on a later event-dispatch turn through
            // TaskFactory.createBackgroundBusyTask with the owner window, so this method returns
            // before loading begins.
            javax.swing.SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    TaskFactory.createBackgroundBusyTask(task, m_Owner).run();
                }
            });
        }
        else
            m_LoadinProgress = false;
    }
    
    /**
     * Adds the selected metric of each PerfData to timeSeries at its sample time; a second value
     * at the same millisecond replaces the first. A null list adds nothing. Values rejected with
     * InvalidMetricException are skipped without a log entry, and each stored value clears
     * m_IsFirstUpdate.
     */
    public void addDatatoSeries(org.jfree.data.time.TimeSeries timeSeries, ArrayList<PerfData> perfDatalist)
    {
        if (perfDatalist != null)
        {
            for (PerfData perfData : perfDatalist)
            {
                SerializablePerfData serializablePerfData = perfData.getSerializablePerfData();
                try
                {
                    timeSeries.addOrUpdate(new FixedMillisecond(serializablePerfData.getTime()), perfData.getMetricValue(m_SelectedMetric));
                    m_IsFirstUpdate = false;
                }
                catch (InvalidMetricException invalidmetricexception) { }
            }

        }
    }
    
    /**
     * Only COUNTER_RESET events whose info object is a Long are used, that Long being the reset
     * time in milliseconds; other event types and info objects are ignored.
     */
    public void notify(PerfDataEvent event)
    {
        if (event.getEventType() == PerfDataEvent.PerfDataEventTypes.COUNTER_RESET)
        {
            Object resetTime = event.getInfoObject();
            if (resetTime != null && (resetTime instanceof Long))
                updateResets((Long)resetTime);
        }
    }
    
    // A null value at the reset time breaks the plotted line of every series.
    private void updateResets(Long resetTime)
    {
        // Runs under the series lock so a reset gap does not interleave with live updates or a
        // historical load; devices without a series are skipped.
        synchronized (m_SeriesMap)
        {
            for (DeviceListData device : m_SelectedDeviceList)
            {
                org.jfree.data.time.TimeSeries timeSeries = m_SeriesMap.get(device.getDeviceReference());
                if (timeSeries != null)
                    timeSeries.addOrUpdate(new FixedMillisecond(resetTime.longValue()), null);
            }

        }
    }
    
    /**
     * Unregisters from the notifier, after which no more reset events reach this panel.
     */
    public void dispose()
    {
        if (m_PerformanceDataNotifier != null)
            m_PerformanceDataNotifier.removePerfDataListener(this);
    }
    
    /**
     * Recomputes m_RemovedDevices as the selected devices missing from validDevicesList and copies
     * display and device names from matching entries of completeDevicesList, both matched by
     * equals. For example, selected A and B with only A valid leaves B removed, so its legend
     * entry gains the ASTRIEK marker. Does nothing when no list is selected.
     */
    public void refreshDeviceList(List<DeviceListData> validDevicesList, List<DeviceListData> completeDevicesList)
    {
        if (m_SelectedDeviceList != null)
        {
            synchronized (m_SeriesMap)
            {
                m_RemovedDevices.clear();
                for (DeviceListData dListData : m_SelectedDeviceList)
                {
                    // A device in the valid list is taken out of the removed list, so one that
                    // reappears loses its marker.
                    int currentIndex = validDevicesList.indexOf(dListData);
                    if (currentIndex == -1)
                    {
                        if (!m_RemovedDevices.contains(dListData))
                            m_RemovedDevices.add(dListData);
                    } else
                    {
                        m_RemovedDevices.remove(dListData);
                    }
                    // Names are refreshed for removed devices too, as long as the complete list
                    // still contains them.
                    currentIndex = completeDevicesList.indexOf(dListData);
                    if (currentIndex != -1)
                    {
                        DeviceListData data = completeDevicesList.get(currentIndex);
                        dListData.setDisplayName(data.getDisplayName());
                        dListData.setDeviceName(data.getDeviceName());
                    }
                }

            }
            // Both legends are rebuilt after the lock is released so new names and markers show on
            // the chart and on the placeholder chart.
            updateChart();
            updateUndefinedChartLegend();
        }
    }
    
    /**
     * Stores one sample per selected device from perfDataMap, keyed by device reference, then
     * schedules a redraw. Devices missing from the map or without a series are skipped, and in
     * historical mode a sample later than a user-set end time is dropped. Nothing is stored while
     * the metric is UNDEFINED, but the historical pickers are still refreshed afterwards.
     */
    public void updatePerformanceData(Map<ManagementObjectReference, PerfData> perfDataMap)
    {
        if (m_SelectedMetric != Metric.UNDEFINED)
        {
            synchronized (m_SeriesMap)
            {
                if (m_SelectedDeviceList != null && m_SelectedDeviceList.size() > 0)
                {
                    for (DeviceListData device : m_SelectedDeviceList)
                    {
                        ManagementObjectReference deviceReference = device.getDeviceReference();
                        PerfData perfData = perfDataMap.get(deviceReference);
                        if (perfData != null)
                        {
                            org.jfree.data.time.TimeSeries timeSeries = m_SeriesMap.get(deviceReference);
                            long time = perfData.getSerializablePerfData().getTime();
                            try
                            {
                                if (timeSeries != null)
                                {
                                    boolean update = true;
                                    // Only a user-chosen end cuts samples off; before a pick, new
                                    // samples keep extending the historical window.
                                    if (m_IsEndTimeSet && time > m_StopTime)
                                        update = false;
                                    if (update)
                                    {
                                        // addOrUpdate keeps one value per millisecond, so a
                                        // repeated sample overwrites a point instead of
                                        // duplicating it; real-time series also cap at 60 items.
                                        timeSeries.addOrUpdate(new FixedMillisecond(time), perfData.getMetricValue(m_SelectedMetric));
                                        m_IsFirstUpdate = false;
                                    }
                                }
                            }
                            catch (InvalidMetricException e)
                            {
                                zaltevo.trace.Trace.getComponent(12).println(Level.WARNING, "Invalid Metric exception occurred during perfDataUpdate :" + e.getMessage());
                            }
                        }
                    }

                }
            }
            // No redraw or card switch happens while a rebuild or historical load runs; values
            // stored above show once the load's completion handler redraws.
            if (!m_LoadinProgress)
            {
                if (!m_IsFirstUpdate)
                {

                    synchronized (m_SeriesMap)
                    {
                        // Scans until one series holds a point; a single non-empty series is
                        // enough to skip the placeholder point below.
                        List series = m_DataSet.getSeries();
                        boolean noPoints = true;
                        for (Object currentSeries : series)
                        {
                            org.jfree.data.time.TimeSeries timeSeries = (org.jfree.data.time.TimeSeries)currentSeries;
                            if (timeSeries.getItemCount() > 0)
                            {
                                noPoints = false;
                                break;
                            }
                        }

                        // With no data at all, an empty point keeps the time axis at the current time.
                        if (noPoints && series.size() > 0)
                            ((org.jfree.data.time.TimeSeries)series.get(0)).addOrUpdate(new FixedMillisecond(System.currentTimeMillis()), null);
                    }
                    // Chart changes are posted to the event-dispatch thread; range ticks are
                    // recomputed from the current axis range before the legend is restyled and the
                    // chart card shown. An empty device list at that moment skips the redraw.
                    javax.swing.SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            if (m_SelectedDeviceList.size() != 0)
                            {
                                setNumberTickUnit();
                                updateChart();
                                showCard("Chart Panel");
                            }
                        }
                    });
                }
                // From here on each later update redraws, even one that stored nothing.
                m_IsFirstUpdate = false;
            }
        }
        // The historical pickers are rebuilt on each update so their date lists and limits follow
        // the data range of m_HistoricalData.
        if (!m_IsRealTime)
        {
            updateStartTimeSpinner();
            updateEndTimeSpinner();
        }
    }
    
    public org.jfree.data.time.TimeSeriesCollection getDataSet()
    {
        return m_DataSet;
    }
    
    /**
     * Switches the visible card by name and records whether it is the initializing card; any other
     * name clears that flag, including a name that matches no card.
     */
    public void showCard(String cardName)
    {
        m_CardLayout.show(m_CardsPanel, cardName);
        if (cardName.equals("Initialize Panel"))
            m_IsInitializePanelVisible = true;
        else
            m_IsInitializePanelVisible = false;
    }
    
    public boolean isInitializePanelVisible()
    {
        return m_IsInitializePanelVisible;
    }
    
    /**
     * Switches the plotted metric. With no devices or an UNDEFINED metric, the placeholder chart
     * is rebuilt for the new metric. Otherwise the range label changes, each series is dropped and
     * recreated empty for the current devices, and historical mode reloads the window; in
     * real-time mode the initializing card stays until the next live update.
     */
    public void metricUpdate(Metric metric)
    {
        showCard("Initialize Panel");
        if (m_SelectedDeviceList == null || m_SelectedDeviceList.size() == 0 || metric == Metric.UNDEFINED)
        {
            m_SelectedMetric = metric;
            updateUndefinedChart(m_SelectedMetric, m_SelectedDeviceList);
            showCard("Undefined Chart Panel");
        } else
        {
            updateChart(metric.getSecondaryDisplayName());
            synchronized (m_SeriesMap)
            {
                // Old series are discarded rather than kept, since their values belong to the
                // previous metric.
                m_DataSet.removeAllSeries();
                m_SeriesMap.clear();
                m_IsFirstUpdate = true;
                m_LoadinProgress = true;
                m_SelectedMetric = metric;
                for (DeviceListData device : m_SelectedDeviceList)
                    createSeries(device);

                // Called while holding the series lock, but the task itself starts on a later
                // event-dispatch turn, after the lock is released.
                addHistoricData();
            }
        }
    }
    
    /**
     * Applies a new device selection. A null or empty list clears all series and shows the
     * placeholder; an UNDEFINED metric only stores the list for the placeholder legend. Otherwise
     * new devices get fresh series appended in order, unlisted devices lose theirs through
     * removeSeries, and kept devices keep their points before the historical reload.
     */
    public void deviceListUpdate(List<DeviceListData> deviceListData)
    {
        m_IsFirstUpdate = true;
        showCard("Initialize Panel");
        m_LoadinProgress = true;
        if (deviceListData == null || deviceListData.size() == 0)
        {
            m_SelectedDeviceList = deviceListData;
            m_DataSet.removeAllSeries();
            m_SeriesMap.clear();
            updateUndefinedChart(m_SelectedMetric, m_SelectedDeviceList);
            showCard("Undefined Chart Panel");
        } else
        if (m_SelectedMetric == Metric.UNDEFINED)
        {
            m_SelectedDeviceList = deviceListData;
            updateUndefinedChart(m_SelectedMetric, m_SelectedDeviceList);
            showCard("Undefined Chart Panel");
        } else
        {
            updateChart(m_SelectedMetric.getSecondaryDisplayName());
            synchronized (m_SeriesMap)
            {
                // With nothing selected before, the incoming list becomes the selection itself, so
                // later edits to the selection change the caller's list.
                if (m_SelectedDeviceList == null || m_SelectedDeviceList.size() == 0)
                {
                    m_SelectedDeviceList = deviceListData;
                    m_DataSet.removeAllSeries();
                    m_SeriesMap.clear();
                    for (DeviceListData device : deviceListData)
                        createSeries(device);

                } else
                {
                    // Appending to both the device list and the data set keeps them in the same
                    // order, which the index-based legend and tooltip lookup needs.
                    for (DeviceListData device : deviceListData)
                    {
                        if (!m_SelectedDeviceList.contains(device))
                        {
                            createSeries(device);
                            m_SelectedDeviceList.add(device);
                        }
                    }

                }
                // Runs after the additions so a device present in both old and new lists is kept
                // with its points.
                removeSeries(deviceListData);
            }
            addHistoricData();
        }
    }
    
    /**
     * Keeps a copy, so later edits by the caller do not change the selection; no series are
     * created or removed here.
     */
    public void setSelectedDeviceList(List<DeviceListData> deviceListData)
    {
        m_SelectedDeviceList = new ArrayList(deviceListData);
    }
    
    /**
     * Adds devices missing from the selection, compared by equals, under the series lock, without
     * creating series for them.
     */
    public void updateSelectedDeviceList(List<DeviceListData> deviceListData)
    {
        synchronized (m_SeriesMap)
        {
            for (DeviceListData device : deviceListData)
            {
                if (!m_SelectedDeviceList.contains(device))
                    m_SelectedDeviceList.add(device);
            }

        }
    }
    
    /**
     * Drops from the selection, the data set and the map each device absent from deviceListData.
     * The index only advances when a device is kept, because removal shifts the next device into
     * the current slot: for A, B, C against A, C, index 0 keeps A, index 1 removes B, then index 1
     * keeps C. Its one caller holds the series lock.
     */
    private void removeSeries(List<DeviceListData> deviceListData)
    {
        for (int index = 0; index < m_SelectedDeviceList.size();)
        {
            DeviceListData device = m_SelectedDeviceList.get(index);
            if (!deviceListData.contains(device))
            {
                org.jfree.data.time.TimeSeries series = m_SeriesMap.get(device.getDeviceReference());
                if (series != null)
                    m_DataSet.removeSeries(series);
                m_SeriesMap.remove(device.getDeviceReference());
                m_SelectedDeviceList.remove(device);
            } else
            {
                index++;
            }
        }

    }
    
    /**
     * Replaces metric, devices and series at once with the series of dataSet, paired with
     * deviceListData by index, so the list must be at least as long as the data set. The chart
     * card shows only if one of those series already holds a point; otherwise the initializing
     * card stays until live data arrives.
     */
    public void updateMetricAndDeviceList(Metric metric, List<DeviceListData> deviceListData, org.jfree.data.time.TimeSeriesCollection dataSet)
    {
        m_IsFirstUpdate = true;
        updateChart(metric.getSecondaryDisplayName());
        m_SelectedMetric = metric;
        synchronized (m_SeriesMap)
        {
            m_DataSet.removeAllSeries();
            m_SeriesMap.clear();
            m_SelectedDeviceList = deviceListData;
            List<org.jfree.data.time.TimeSeries> series = dataSet.getSeries();
            int index = 0;
            for (Object timeSeries : series)
            {
                org.jfree.data.time.TimeSeries timeSeriesObject = (org.jfree.data.time.TimeSeries)timeSeries;
                m_DataSet.addSeries(timeSeriesObject);
                if (timeSeriesObject.getItemCount() > 0)
                    m_IsFirstUpdate = false;
                // Pairing by position means dataSet's series order has to follow deviceListData's
                // order for the legend names to match.
                m_SeriesMap.put(m_SelectedDeviceList.get(index).getDeviceReference(), timeSeriesObject);
                index++;
            }

        }
        if (m_IsFirstUpdate)
            showCard("Initialize Panel");
        else
            showCard("Chart Panel");
        updateChart();
    }
    
    /**
     * Rebuilds the placeholder chart shown when a metric or the devices are missing. Every call in
     * this class comes when the list is empty or the metric UNDEFINED, so one branch always
     * assigns the chart: labels for neither, a device legend with no metric, or the metric label
     * with no objects. Tick labels are hidden since the placeholder has no data.
     */
    private void updateUndefinedChart(Metric metric, List<DeviceListData> deviceListData)
    {
        org.jfree.chart.plot.XYPlot plot = null;
        if (metric == Metric.UNDEFINED && (deviceListData == null || deviceListData.size() == 0))
        {
            m_UndefinedChart = createUndefinedChart();
            plot = (org.jfree.chart.plot.XYPlot)m_UndefinedChart.getPlot();
        } else
        if (metric == Metric.UNDEFINED && deviceListData != null && deviceListData.size() != 0)
        {
            // No dataset is passed; device names reach the legend only as fixed items from
            // updateUndefinedChartLegend.
            m_UndefinedChart = org.jfree.chart.ChartFactory.createTimeSeriesChart("", Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"), Resource.getString("PM_REALTIME_GRAPH_RANGE_AXIS_NO_METRIC_LABEL"), null, false, false, false);
            plot = updateUndefinedChartLegend();
        } else
        if (metric != Metric.UNDEFINED && (deviceListData == null || deviceListData.size() == 0))
        {
            m_UndefinedChart = org.jfree.chart.ChartFactory.createTimeSeriesChart("", Resource.getString("PM_REALTIME_GRAPH_DOMAIN_AXIS_NO_OBJECT_LABEL"), m_SelectedMetric.getSecondaryDisplayName(), null, false, false, false);
            plot = (org.jfree.chart.plot.XYPlot)m_UndefinedChart.getPlot();
        }
        m_UndefinedChart.addLegend(createLegend(plot));
        setChartColor(plot);
        org.jfree.chart.axis.ValueAxis domainAxis = ((org.jfree.chart.plot.XYPlot)m_UndefinedChart.getPlot()).getDomainAxis();
        org.jfree.chart.axis.ValueAxis rangeAxis = ((org.jfree.chart.plot.XYPlot)m_UndefinedChart.getPlot()).getRangeAxis();
        domainAxis.setTickLabelsVisible(false);
        domainAxis.setLabelFont(UIManager.getFont("Label.font"));
        rangeAxis.setTickLabelsVisible(false);
        rangeAxis.setLabelFont(UIManager.getFont("Label.font"));
        m_UndefinedChartPanel.setChart(m_UndefinedChart);
        m_UndefinedChartPanel.setFocusable(true);
        setAccessibleString();
    }
    
    /**
     * Replaces the placeholder's legend items with one red swatch per selected device, named
     * through getDisplayLegend so removed devices keep their marker. Fixed items are needed
     * because the placeholder plot has no dataset to derive entries from.
     */
    private org.jfree.chart.plot.XYPlot updateUndefinedChartLegend()
    {
        org.jfree.chart.LegendItemCollection legendItemCollection = new org.jfree.chart.LegendItemCollection();
        int index = 0;

        for (DeviceListData device : m_SelectedDeviceList)
            legendItemCollection.add(new LegendItem(getDisplayLegend(device).toString(), null, null, null, new Rectangle(-1, -1, 2, 3), Color.RED));

        org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_UndefinedChart.getPlot();
        plot.setFixedLegendItems(legendItemCollection);
        // Applies the label font to each legend title the chart holds, skipping indexes with no
        // legend.
        for (index = 0; index < plot.getLegendItems().getItemCount(); index++)
        {
            if (m_UndefinedChart.getLegend(index) != null)
                m_UndefinedChart.getLegend(index).setItemFont(UIManager.getFont("Label.font"));
        }

        setAccessibleString();
        return plot;
    }
    
    public List<DeviceListData> getSelectedDeviceList()
    {
        return m_SelectedDeviceList;
    }
    
    public Metric getSelectedMetric()
    {
        return m_SelectedMetric;
    }
    
    public org.jfree.chart.ChartPanel getChartPanel()
    {
        return m_ChartPanel;
    }
    
    /**
     * Only relabels the range axis; the data and ticks are untouched.
     */
    private void updateChart(String yAxisLabel)
    {
        org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_Chart.getPlot();
        plot.getRangeAxis().setLabel(yAxisLabel);
    }
    
    /**
     * Clearing the fixed items first makes getLegendItems rebuild the entries from the renderer
     * after chartRenderer restyles it; they are then frozen again so the legend keeps those names
     * and colors until the next call.
     */
    private void updateChart()
    {
        org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_Chart.getPlot();
        plot.setFixedLegendItems(null);
        chartRenderer(plot);
        plot.setFixedLegendItems(plot.getLegendItems());
    }
    
    /**
     * Fills m_DataSet either from a caller's prepared collection or with one empty series per
     * selected device, then builds m_Chart and its panel. It must run before setPanel, which
     * places m_ChartPanel into the cards. With neither a data set nor devices the chart starts
     * with no series.
     */
    private void initPanel(org.jfree.data.time.TimeSeriesCollection dataSet)
    {
        if (dataSet == null && m_SelectedDeviceList != null)
        {
            for (DeviceListData device : m_SelectedDeviceList)
                createSeries(device);

        } else
        if (dataSet != null)
        {
            List<org.jfree.data.time.TimeSeries> series = dataSet.getSeries();
            int index = 0;
            for (Object timeSeries : series)
            {
                m_DataSet.addSeries((org.jfree.data.time.TimeSeries)timeSeries);
                m_SeriesMap.put(m_SelectedDeviceList.get(index).getDeviceReference(), (org.jfree.data.time.TimeSeries)timeSeries);
                index++;
            }

        }
        createChart();
        m_ChartPanel = new org.jfree.chart.ChartPanel(m_Chart);
        m_ChartPanel.setPreferredSize(new Dimension(235, 136));
        // No popup menu and no mouse zoom, so the axis ranges stay under this panel's control.
        m_ChartPanel.setPopupMenu(null);
        m_ChartPanel.setMouseZoomable(false);
        m_ChartPanel.setFocusable(true);
        setAccessibleString();
    }
    
    /**
     * Creates one series keyed by the device's display name and registers it in both m_DataSet and
     * m_SeriesMap; that key is the fallback legend and tooltip name. Only real-time series are
     * capped at 60 points, so historical series keep each loaded point.
     */
    private void createSeries(DeviceListData device)
    {
        org.jfree.data.time.TimeSeries series = new org.jfree.data.time.TimeSeries(device.getDisplayName());
        if (m_IsRealTime)
            series.setMaximumItemCount(60);
        m_DataSet.addSeries(series);
        m_SeriesMap.put(device.getDeviceReference(), series);
    }
    
    /**
     * Sets the screen-reader name of both chart panels from the time axis label and the metric's
     * display name, adding the device names joined with the COMMA_FIELD_DELIMITER resource when
     * devices are selected. m_SelectedMetric must be non-null here, which the constructor's
     * UNDEFINED default provides.
     */
    private void setAccessibleString()
    {
        String metricString = Resource.getString("PM_REALTIME_GRAPH_RANGE_AXIS_NO_METRIC_LABEL");
        if (m_SelectedMetric != null && m_SelectedMetric != Metric.UNDEFINED)
            metricString = m_SelectedMetric.getSecondaryDisplayName();
        String accessibleString = MessageFormat.format(Resource.getString("PM_GRAPH_ACCESSIBLE_NAME_NO_OBJECTS"), new Object[] {
            Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"), m_SelectedMetric.getDisplayName()
        });
        if (m_SelectedDeviceList != null && m_SelectedDeviceList.size() > 0)
        {
            StringBuilder builder = new StringBuilder();
            int size = m_SelectedDeviceList.size();
            for (int index = 0; index < size; index++)
            {
                if (index != 0)
                    builder.append(Resource.getString("COMMA_FIELD_DELIMITER"));
                builder.append(m_SelectedDeviceList.get(index).getDisplayName());
            }

            accessibleString = MessageFormat.format(Resource.getString("PM_GRAPH_ACCESSIBLE_NAME"), new Object[] {
                Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"), m_SelectedMetric.getDisplayName(), builder.toString()
            });
        }
        // Either panel may still be null, as initPanel calls this before setPanel creates the
        // placeholder panel.
        if (m_UndefinedChartPanel != null)
            m_UndefinedChartPanel.getAccessibleContext().setAccessibleName(accessibleString);
        if (m_ChartPanel != null)
        {
            m_ChartPanel.setFocusable(true);
            m_ChartPanel.getAccessibleContext().setAccessibleName(accessibleString);
        }
    }
    
    /**
     * Builds the line chart over m_DataSet with tooltips on and no legend; showLegends adds the
     * legend later. The range axis is swapped for CustomNumberAxis, which setNumberTickUnit casts
     * to, and the domain axis has to stay a DateAxis because the code below and setDefaultTickUnit
     * cast to it.
     */
    private void createChart()
    {
        m_Chart = org.jfree.chart.ChartFactory.createTimeSeriesChart("", Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"), m_SelectedMetric.getSecondaryDisplayName(), m_DataSet, false, true, false);
        org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_Chart.getPlot();
        CustomNumberAxis rangeAxis = new CustomNumberAxis(m_SelectedMetric.getSecondaryDisplayName());
        plot.setRangeAxis(rangeAxis);
        // Historical charts replace the default date axis with TimeAxis, labeled with the time
        // axis resource.
        if (!m_IsRealTime)
        {
            TimeAxis timeAxis = new TimeAxis();
            plot.setDomainAxis(timeAxis);
            timeAxis.setLabel(Resource.getString("PM_REALTIME_GRAPH_TIME_AXIS"));
        }
        m_Chart.setBackgroundPaint(Color.white);
        // Negative insets pull the chart outward by 2 pixels at the top, left and bottom and by 8
        // on the right.
        m_Chart.setPadding(new RectangleInsets(-2D, -2D, -2D, -8D));
        setChartColor(plot);
        org.jfree.chart.axis.DateAxis domainAxis = (org.jfree.chart.axis.DateAxis)plot.getDomainAxis();
        domainAxis.setAutoRange(true);
        // Live view: the axis shows the last 300000 ms up to the newest point, with a tick each
        // minute labeled hh:mma. Historical view: the axis fits the data but is never narrower
        // than 300000 ms, and ticks come from createDateTickUnits until setDefaultTickUnit fixes
        // one.
        if (m_IsRealTime)
        {
            domainAxis.setFixedAutoRange(300000D);
            org.jfree.chart.axis.DateTickUnit unit = new DateTickUnit(DateTickUnitType.MINUTE, 1, new SimpleDateFormat("hh:mma"));
            domainAxis.setTickUnit(unit);
        } else
        {
            domainAxis.setAutoRangeMinimumSize(300000D);
            domainAxis.setStandardTickUnits(createDateTickUnits());
        }
        domainAxis.setLabelFont(UIManager.getFont("Label.font"));
        domainAxis.setTickLabelFont(ThemeManager.deriveFontFromSizeOffset(-1));
        rangeAxis.setLabelFont(UIManager.getFont("Label.font"));
        rangeAxis.setTickLabelFont(ThemeManager.deriveFontFromSizeOffset(-1));
        // Zero stays on the range axis, so the upper bound used by setNumberTickUnit is measured
        // from zero.
        rangeAxis.setAutoRangeIncludesZero(true);
        setNumberTickUnit();
        // The custom renderer goes in before chartRenderer runs, because chartRenderer only
        // applies per-series colors and shapes to that class.
        CustomXYLineAndShapeRenderer customRenderer = new CustomXYLineAndShapeRenderer();
        plot.setRenderer(customRenderer);
        chartRenderer(plot);
    }
    
    /**
     * Legend placed below the plot with the standard label font; showLegends and the placeholder
     * chart both build theirs here.
     */
    public LegendTitle createLegend(org.jfree.chart.plot.XYPlot plot)
    {
        LegendTitle legendTitle = new LegendTitle(plot);
        legendTitle.setPosition(RectangleEdge.BOTTOM);
        legendTitle.setItemFont(UIManager.getFont("Label.font"));
        return legendTitle;
    }
    
    /**
     * Candidate tick sizes for the historical axis, from one minute to fifteen days, each paired
     * with a finer rolling step and the long date format; the axis chooses among them during
     * automatic tick selection.
     */
    private org.jfree.chart.axis.TickUnitSource createDateTickUnits()
    {
        org.jfree.chart.axis.TickUnits units = new org.jfree.chart.axis.TickUnits();
        units.add(new DateTickUnit(DateTickUnitType.MINUTE, 1, DateTickUnitType.SECOND, 5, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.MINUTE, 2, DateTickUnitType.SECOND, 10, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.MINUTE, 5, DateTickUnitType.MINUTE, 1, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.MINUTE, 10, DateTickUnitType.MINUTE, 1, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.MINUTE, 15, DateTickUnitType.MINUTE, 5, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.MINUTE, 20, DateTickUnitType.MINUTE, 5, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.MINUTE, 30, DateTickUnitType.MINUTE, 5, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.HOUR, 1, DateTickUnitType.MINUTE, 5, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.HOUR, 2, DateTickUnitType.MINUTE, 10, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.HOUR, 4, DateTickUnitType.MINUTE, 30, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.HOUR, 6, DateTickUnitType.HOUR, 1, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.HOUR, 12, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.HOUR, 18, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.DAY, 1, DateTickUnitType.HOUR, 1, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.DAY, 2, DateTickUnitType.HOUR, 1, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.DAY, 7, DateTickUnitType.DAY, 1, TimeAxis.LONG_FORMAT));
        units.add(new DateTickUnit(DateTickUnitType.DAY, 15, DateTickUnitType.DAY, 1, TimeAxis.LONG_FORMAT));
        return units;
    }
    
    /**
     * Splits the range axis into five equal ticks from zero up to its current upper bound. With an
     * upper bound of 50 the step is 10 and labels read like 10.0; with 0.4 the step is 0.08, below
     * 0.1, so formatOne prints 0.08. setTickUnit here turns automatic tick selection off, so this
     * must run again whenever the range changes.
     */
    private void setNumberTickUnit()
    {
        org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_Chart.getPlot();
        CustomNumberAxis rangeAxis = (CustomNumberAxis)plot.getRangeAxis();
        org.jfree.data.Range range = rangeAxis.getRange();
        double upperBound = range.getUpperBound();
        double noOfTick = 5D;
        java.text.NumberFormat formatter = formatTwo;
        double yRange = upperBound / noOfTick;
        if (yRange >= 0.0D && yRange < 0.10000000000000001D)
            formatter = formatOne;
        org.jfree.chart.axis.NumberTickUnit unit = new NumberTickUnit(yRange, formatter);
        rangeAxis.setTickUnit(unit, true, true);
    }
    
    public List<DeviceListData> getRemovedDevices()
    {
        return m_RemovedDevices;
    }
    
    /**
     * Applies a color and marker to each series index the legend counts, and sets the tooltip
     * generator and a 4-pixel default hotspot radius for small markers. Legend labels come from
     * the device at the same index, so the device list must stay in step with the data set.
     */
    private void chartRenderer(org.jfree.chart.plot.XYPlot plot)
    {
        org.jfree.chart.renderer.xy.XYItemRenderer xyItemRenderer = plot.getRenderer();
        int index;
        if (xyItemRenderer instanceof CustomXYLineAndShapeRenderer)
        {
            for (index = 0; index < plot.getLegendItems().getItemCount(); index++)
            {
                CustomXYLineAndShapeRenderer renderer = (CustomXYLineAndShapeRenderer)xyItemRenderer;
                renderer.setSeriesShapesVisible(index, true);
                createShapeAndColor(index, renderer);
                renderer.setBaseToolTipGenerator(new CustomToolTipGenerator());
                renderer.setDefaultEntityRadius(4);
            }

        }
        xyItemRenderer.setLegendItemLabelGenerator(new StandardXYSeriesLabelGenerator()
        {
            public String generateLabel(org.jfree.data.xy.XYDataset dataset, int series)
            {
                try
                {
                    StringBuilder builder = getDisplayLegend(m_SelectedDeviceList.get(series));
                    return builder.toString();
                }
                catch (Exception exception)
                {
                    // Any failure to find the device, such as an index past the list's end, falls
                    // back to the series key, which createSeries sets to the device display name.
                    return m_DataSet.getSeries(series).getKey().toString();
                }
            }
        });
    }
    
    /**
     * Returns the device display name, followed by the ASTRIEK resource string when
     * refreshDeviceList found the device missing from the valid devices.
     */
    private StringBuilder getDisplayLegend(DeviceListData deviceListData)
    {
        String displayName = deviceListData.getDisplayName();
        StringBuilder builder = new StringBuilder(displayName);
        if (m_RemovedDevices.contains(deviceListData))
            builder.append(Resource.getString("ASTRIEK"));
        return builder;
    }
    
    /**
     * Blank placeholder chart with the no-object and no-metric labels, no data and hidden tick
     * labels; it also stores the chart in m_UndefinedChart.
     */
    private org.jfree.chart.JFreeChart createUndefinedChart()
    {
        m_UndefinedChart = org.jfree.chart.ChartFactory.createTimeSeriesChart("", Resource.getString("PM_REALTIME_GRAPH_DOMAIN_AXIS_NO_OBJECT_LABEL"), Resource.getString("PM_REALTIME_GRAPH_RANGE_AXIS_NO_METRIC_LABEL"), null, false, false, false);
        m_UndefinedChart.setBackgroundPaint(Color.white);
        org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_UndefinedChart.getPlot();
        setChartColor(plot);
        org.jfree.chart.axis.ValueAxis domainAxis = plot.getDomainAxis();
        org.jfree.chart.axis.ValueAxis rangeAxis = plot.getRangeAxis();
        domainAxis.setTickLabelsVisible(false);
        domainAxis.setLabelFont(UIManager.getFont("Label.font"));
        rangeAxis.setTickLabelsVisible(false);
        rangeAxis.setLabelFont(UIManager.getFont("Label.font"));
        return m_UndefinedChart;
    }
    
    /**
     * Colors come from look-and-feel keys; the axis offsets of -1 on the left and bottom pull
     * those axes onto the plot border.
     */
    private void setChartColor(org.jfree.chart.plot.XYPlot plot)
    {
        plot.setOutlinePaint(UIManager.getColor("performanceMonitor.border.color"));
        plot.setBackgroundPaint(UIManager.getColor("performanceMonitor.chart.color"));
        plot.setAxisOffset(new RectangleInsets(0.0D, -1D, -1D, 0.0D));
    }
    
    /**
     * Card shown while data loads: an indeterminate progress bar above a label, centered by gaps
     * of at least 100 pixels that can grow to 32767.
     */
    private javax.swing.JPanel createInitializeGraphPanel()
    {
        JPanel initializeGraphPanel = new JPanel();
        initializeGraphPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        javax.swing.GroupLayout layout = new GroupLayout(initializeGraphPanel);
        initializeGraphPanel.setLayout(layout);
        javax.swing.JLabel progressLabel = new JLabel();
        progressLabel.setText(Resource.getString("GRAPH_INITIALIZING_LABEL"));
        javax.swing.JProgressBar progressBar = new JProgressBar();
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        progressBar.setIndeterminate(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addGroup(layout.createSequentialGroup().addContainerGap(100, 32767).addComponent(progressBar, -2, -1, -2).addContainerGap(100, 32767)).addGroup(layout.createSequentialGroup().addContainerGap(100, 32767).addComponent(progressLabel, -2, -1, -2).addContainerGap(100, 32767)));
        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap(100, 32767).addComponent(progressBar, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(progressLabel).addContainerGap(100, 32767));
        initializeGraphPanel.setPreferredSize(new Dimension(235, 136));
        return initializeGraphPanel;
    }
    
    /**
     * Assembles the three cards and lays m_CardsPanel over this panel. The placeholder panel is
     * created first so setAccessibleString can reach it later. In real-time mode a panel without
     * an owner gets the chart plus a show or hide legend link, and with an owner only the bare
     * chart panel; historical mode adds the date and time pickers below the chart.
     */
    private void setPanel()
    {
        m_CardsPanel = new JPanel();
        m_CardLayout = new CardLayout();
        m_CardsPanel.setLayout(m_CardLayout);
        m_CardsPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        m_UndefinedChartPanel = new org.jfree.chart.ChartPanel(createUndefinedChart());
        m_UndefinedChartPanel.setPreferredSize(new Dimension(235, 136));
        m_UndefinedChartPanel.setPopupMenu(null);
        javax.swing.JPanel chartContainer;
        if (m_IsRealTime)
        {
            if (m_Owner == null)
                chartContainer = createRealTimeChartPanel();
            else
                chartContainer = m_ChartPanel;
            m_CardsPanel.add(chartContainer, "Chart Panel");
        } else
        {
            chartContainer = createHistoricChartPanel();
            m_CardsPanel.add(chartContainer, "Chart Panel");
        }
        m_CardsPanel.add(createInitializeGraphPanel(), "Initialize Panel");
        m_CardsPanel.add(m_UndefinedChartPanel, "Undefined Chart Panel");
        javax.swing.GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(m_CardsPanel)).addContainerGap());
        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap().addComponent(m_CardsPanel).addContainerGap());
    }
    
    /**
     * Chart in the center with the legend link below it. With exactly one device the legend is
     * shown at once and the link hidden, leaving the legend permanently on.
     */
    private javax.swing.JPanel createRealTimeChartPanel()
    {
        JPanel chartContainer = new JPanel();
        m_LinkButton = new HyperlinkButton(Resource.getString("PERFORM_SHOW_LEGENDS"));
        m_LinkButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_Is_Legends_Visible)
                    hideLegends();
                else
                    showLegends();
            }
        });
        chartContainer.setBackground(UIManager.getColor("tabpane.selectedColor"));
        chartContainer.setLayout(new BorderLayout(0, 3));
        chartContainer.add(m_ChartPanel, "Center");
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        panel.add(m_LinkButton, "West");
        chartContainer.add(panel, "South");
        if (m_SelectedDeviceList != null && m_SelectedDeviceList.size() == 1)
        {
            showLegends();
            showLegendButton(false);
        }
        return chartContainer;
    }
    
    /**
     * Needs m_LinkButton, which only createRealTimeChartPanel creates.
     */
    public void showLegendButton(boolean show)
    {
        m_LinkButton.setVisible(show);
    }
    
    /**
     * Removes the chart legend and resets the link text; a second call returns at once. Uses
     * m_LinkButton, so it needs the real-time layout.
     */
    public void hideLegends()
    {
        if (!m_Is_Legends_Visible)
            return;
        m_LinkButton.setText(Resource.getString("PERFORM_SHOW_LEGENDS"));
        m_Chart.removeLegend();
        m_Is_Legends_Visible = false;
    }
    
    /**
     * Adds a legend built from the chart's plot and switches the link to its hide text; a second
     * call returns at once, so only one legend is ever added here.
     */
    public void showLegends()
    {
        if (m_Is_Legends_Visible)
        {
            return;
        } else
        {
            org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_Chart.getPlot();
            m_LinkButton.setText(Resource.getString("PERFORM_HIDE_LEGENDS"));
            m_Chart.addLegend(createLegend(plot));
            m_Is_Legends_Visible = true;
            return;
        }
    }
    
    /**
     * Chart above a row of start date, start time, end date and end time pickers.
     * updateStartTimeSpinner and updateEndTimeSpinner fill the combos and attach this panel as
     * listener, so m_HistoricalData must be set before this runs.
     */
    private javax.swing.JPanel createHistoricChartPanel()
    {
        JPanel chartContainer = new JPanel();
        chartContainer.setBackground(UIManager.getColor("tabpane.selectedColor"));
        javax.swing.JLabel customViewLabel = new JLabel(Resource.getString("CUSTOMIZE_DATE_TIME"));
        javax.swing.JLabel startDateLabel = new JLabel(Resource.getString("START_DATE"));
        javax.swing.JLabel startTimeLabel = new JLabel(Resource.getString("START_TIME"));
        javax.swing.JLabel endDateLabel = new JLabel(Resource.getString("END_DATE"));
        javax.swing.JLabel endTimeLabel = new JLabel(Resource.getString("END_TIME"));
        m_StartDateComboBox = new JComboBox();
        startDateLabel.setLabelFor(m_StartDateComboBox);
        startTimeLabel.setLabelFor(m_StartTimeSpinner);
        m_EndDateComboBox = new JComboBox();
        endDateLabel.setLabelFor(m_EndDateComboBox);
        endTimeLabel.setLabelFor(m_EndTimeSpinner);
        // The 12 is Calendar.MINUTE; the subclasses override stepping with their own 10-minute
        // rule bounded by the data range.
        m_StartTimeSpinnerDateModel = new PerfStartTimeJSpinnerDateModel(new Date(), null, null, 12);
        m_EndTimeSpinnerDateModel = new PerfEndTimeJSpinnerDateModel(new Date(), null, null, 12);
        m_StartTimeSpinner = new JSpinner(m_StartTimeSpinnerDateModel);
        javax.swing.JSpinner.DateEditor startTimeEditor = new javax.swing.JSpinner.DateEditor(m_StartTimeSpinner, "hh:mm a");
        m_StartTimeSpinner.setEditor(startTimeEditor);
        m_EndTimeSpinner = new JSpinner(m_EndTimeSpinnerDateModel);
        javax.swing.JSpinner.DateEditor endTimeEditor = new javax.swing.JSpinner.DateEditor(m_EndTimeSpinner, "hh:mm a");
        m_EndTimeSpinner.setEditor(endTimeEditor);
        updateStartTimeSpinner();
        updateEndTimeSpinner();
        javax.swing.GroupLayout chartLayout = new GroupLayout(chartContainer);
        chartContainer.setLayout(chartLayout);
        chartLayout.setHorizontalGroup(chartLayout.createParallelGroup().addComponent(m_ChartPanel).addGroup(chartLayout.createSequentialGroup().addGap(54).addComponent(customViewLabel)).addGap(6).addGroup(chartLayout.createSequentialGroup().addGap(54).addGroup(chartLayout.createParallelGroup().addComponent(startDateLabel).addComponent(m_StartDateComboBox, -2, -2, -2)).addGroup(chartLayout.createParallelGroup().addComponent(startTimeLabel).addComponent(m_StartTimeSpinner, -2, -2, -2)).addGap(18).addGroup(chartLayout.createParallelGroup().addComponent(endDateLabel).addComponent(m_EndDateComboBox, -2, -2, -2)).addGroup(chartLayout.createParallelGroup().addComponent(endTimeLabel).addComponent(m_EndTimeSpinner, -2, -2, -2))));
        chartLayout.setVerticalGroup(chartLayout.createSequentialGroup().addComponent(m_ChartPanel).addComponent(customViewLabel).addGap(6).addGroup(chartLayout.createParallelGroup().addGroup(chartLayout.createSequentialGroup().addComponent(startDateLabel).addComponent(m_StartDateComboBox, -2, -2, -2)).addGroup(chartLayout.createSequentialGroup().addComponent(startTimeLabel).addComponent(m_StartTimeSpinner, -2, -2, -2)).addGroup(chartLayout.createSequentialGroup().addComponent(endDateLabel).addComponent(m_EndDateComboBox, -2, -2, -2)).addGroup(chartLayout.createSequentialGroup().addComponent(endTimeLabel).addComponent(m_EndTimeSpinner, -2, -2, -2))));
        return chartContainer;
    }
    
    // The start is limited to seven days before the stop time.
    public long updateStartTime()
    {
        // A stop time of 0 from HistoricalData is treated as the current time.
        long startTime = m_HistoricalData.getDataStartTime();
        long stopTime = m_HistoricalData.getDataStopTime();
        if (stopTime == 0L)
            stopTime = System.currentTimeMillis();
        if (startTime < stopTime - 604800000L)
            startTime = stopTime - 604800000L;
        return startTime;
    }
    
    /**
     * Refreshes the start-date combo and start spinner from the data range. Listeners are removed
     * first so the programmatic model changes below do not reach stateChanged or actionPerformed,
     * and added back at the end. Before a user pick, m_StartTime and m_StopTime follow the data
     * range; after one, the current combo and spinner choice is read back and restored.
     */
    public void updateStartTimeSpinner()
    {
        m_StartTimeSpinner.removeChangeListener(this);
        m_StartDateComboBox.removeActionListener(this);
        long originalStarttime = updateStartTime();
        long originalEndTime = updateStopTime();
        if (!m_IsStartTimeSet)
            m_StartTime = originalStarttime;
        if (!m_IsEndTimeSet)
            m_StopTime = originalEndTime;
        String dateString = null;
        Date timeObject = null;
        long time = 0L;
        // The user's choice is read before the combo model is replaced, because replacing it loses
        // the old selection.
        if (m_IsStartTimeSet)
        {
            dateString = (String)m_StartDateComboBox.getSelectedItem();
            timeObject = (Date)m_StartTimeSpinnerDateModel.getValue();
            time = calculateTime(dateString, timeObject);
        }
        // The start combo lists dates from the data start rather than from the chosen start, so
        // the start can be moved earlier again.
        Vector<String> startDates = getStartDates(originalStarttime, originalEndTime);
        Vector<String> endDates = new Vector(startDates);
        java.util.Collections.reverse(endDates);
        m_StartDateComboBox.setModel(new DefaultComboBoxModel(startDates));
        Calendar startTimeCalendar = Calendar.getInstance();
        startTimeCalendar.setTimeInMillis(m_StartTime);
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.setTimeInMillis(m_StopTime);
        if (m_IsStartTimeSet)
        {
            startTimeCalendar.setTimeInMillis(time);
            m_StartDateComboBox.setSelectedItem(dateString);
        }
        m_StartTimeSpinnerDateModel.setEnd(endTimeCalendar.getTime());
        m_StartTimeSpinnerDateModel.setValue(startTimeCalendar.getTime());
        m_StartTimeSpinner.setModel(m_StartTimeSpinnerDateModel);
        m_StartTimeSpinner.addChangeListener(this);
        m_StartDateComboBox.addActionListener(this);
    }
    
    /**
     * Latest available sample time, or the current time when HistoricalData reports 0.
     */
    public long updateStopTime()
    {
        long stopTime = m_HistoricalData.getDataStopTime();
        if (stopTime == 0L)
            stopTime = System.currentTimeMillis();
        return stopTime;
    }
    
    /**
     * Lists MM/dd/yyyy labels from startTime towards stopTime in ascending order. The do-while
     * always yields at least one label, even when startTime is after stopTime. After the loop,
     * time has passed stopTime; when its day of month is not beyond stopTime's, the stop's own
     * label is appended unless already present, so the final date of the range still appears.
     */
    public Vector<String> getStartDates(long startTime, long stopTime)
    {
        Vector<String> dateList = new Vector();
        long time = startTime;
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        do
        {
            dateList.add(formatter.format(new Date(time)));
            time += 0x5265c00L;
        } while (time <= stopTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int tempDate = calendar.get(5);
        calendar.setTimeInMillis(stopTime);
        int stopDate = calendar.get(5);
        if (tempDate <= stopDate)
        {
            String date = formatter.format(new Date(stopTime));
            if (!dateList.contains(date))
                dateList.add(date);
        }
        return dateList;
    }
    
    /**
     * Mirror of updateStartTimeSpinner for the end pickers. The end combo lists dates from
     * m_StartTime to m_StopTime newest first, so the latest date sits at index 0, and the closing
     * setDefaultTickUnit rescales the time axis to the refreshed range.
     */
    public void updateEndTimeSpinner()
    {
        m_EndDateComboBox.removeActionListener(this);
        m_EndTimeSpinner.removeChangeListener(this);
        long originalStarttime = updateStartTime();
        long originalEndTime = updateStopTime();
        if (!m_IsStartTimeSet)
            m_StartTime = originalStarttime;
        if (!m_IsEndTimeSet)
            m_StopTime = originalEndTime;
        String dateString = null;
        Date timeObject = null;
        long time = 0L;
        if (m_IsEndTimeSet)
        {
            dateString = (String)m_EndDateComboBox.getSelectedItem();
            timeObject = (Date)m_EndTimeSpinnerDateModel.getValue();
            time = calculateTime(dateString, timeObject);
        }
        Vector<String> startDates = getStartDates(m_StartTime, m_StopTime);
        Vector<String> endDates = new Vector(startDates);
        java.util.Collections.reverse(endDates);
        m_EndDateComboBox.setModel(new DefaultComboBoxModel(endDates));
        Calendar startTimeCalendar = Calendar.getInstance();
        startTimeCalendar.setTimeInMillis(m_StartTime);
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.setTimeInMillis(m_StopTime);
        if (m_IsEndTimeSet)
        {
            endTimeCalendar.setTimeInMillis(time);
            m_EndDateComboBox.setSelectedItem(dateString);
        }
        m_EndTimeSpinnerDateModel.setValue(endTimeCalendar.getTime());
        m_EndTimeSpinner.setModel(m_EndTimeSpinnerDateModel);
        m_EndDateComboBox.addActionListener(this);
        m_EndTimeSpinner.addChangeListener(this);
        setDefaultTickUnit();
    }
    
    /**
     * Reads the given devices' points between startTime and stopTime from HistoricalData while
     * holding the series lock; the lock is reentrant, so the call from fetchHistoricData, which
     * already holds it, does not block.
     */
    private HashMap<DeviceListData, ArrayList<PerfData>> fetchSelectedEntitiesData(List<DeviceListData> selectedEntitiesRefList, long startTime, long stopTime)
    {
        HashMap<DeviceListData, ArrayList<PerfData>> entitiesDataMap = new HashMap();
        synchronized (m_SeriesMap)
        {
            entitiesDataMap = m_HistoricalData.getDeviceData(selectedEntitiesRefList, startTime, stopTime);
        }
        return entitiesDataMap;
    }
    
    /**
     * Turns the end combo and spinner into a stop time; when it differs from m_StopTime, the end
     * is marked user-set, all series are emptied and the window reloaded, and later live samples
     * past it are dropped. An unchanged time does nothing, so repeated events do not trigger
     * reloads.
     */
    private void stopTimeUpdate()
    {
        String dateString = (String)m_EndDateComboBox.getSelectedItem();
        Date timeObject = (Date)m_EndTimeSpinnerDateModel.getValue();
        long time = calculateTime(dateString, timeObject);
        if (time == m_StopTime)
        {
            return;
        } else
        {
            m_IsEndTimeSet = true;
            m_StopTime = time;
            clearSeriesValues();
            setDefaultTickUnit();
            addHistoricData();
            return;
        }
    }
    
    /**
     * Picks a tick unit for the time axis from its current range. Spans strictly between 18000000
     * and 432000000 ms are counted in hours, spans below 18000000 in minutes, and anything else,
     * including exactly 18000000, keeps one-day ticks. For a span of 10800000 ms, timeInUnit is
     * 180 minutes; if the candidates include 15 and 30, 15 gives 12 ticks and is passed over while
     * 30 gives 6 and is taken. A lower bound past the upper leaves the ticks unchanged.
     */
    private void setDefaultTickUnit()
    {
        org.jfree.chart.plot.XYPlot plot = (org.jfree.chart.plot.XYPlot)m_Chart.getPlot();
        org.jfree.chart.axis.DateAxis domainAxis = (org.jfree.chart.axis.DateAxis)plot.getDomainAxis();
        org.jfree.data.time.DateRange range = (org.jfree.data.time.DateRange)domainAxis.getRange();
        long startTimeInGraph = range.getLowerMillis();
        long stopTimeinGraph = range.getUpperMillis();
        DateTickUnitType unitType = DateTickUnitType.DAY;
        int multiple = 1;
        if (startTimeInGraph <= stopTimeinGraph)
        {
            long timeInMillisecond = stopTimeinGraph - startTimeInGraph;
            long timeInUnit = timeInMillisecond;
            int multiples[] = null;
            if (timeInMillisecond < 432000000L && timeInMillisecond > 18000000L)
            {
                unitType = DateTickUnitType.HOUR;
                timeInUnit = timeInMillisecond / 0x36ee80L;
                multiples = HOUR_INTERVALS;
            } else
            if (timeInMillisecond < 18000000L)
            {
                unitType = DateTickUnitType.MINUTE;
                timeInUnit = timeInMillisecond / 60000L;
                multiples = MINUTES_INTERVALS;
            }
            // Use the first multiple that gives fewer than seven ticks.
            if (multiples != null)
            {
                for (int unit : multiples)
                {
                    // When no candidate gives fewer than seven ticks, multiple stays at 1.
                    long interval = timeInUnit / (long)unit;
                    if (interval < 7L)
                    {
                        multiple = unit;
                        break;
                    }
                }

            }
            // The long format is used when TimeAxis.dateChange returns true for the two ends of
            // the range; otherwise the short one.
            java.text.DateFormat format = LONG_FORMAT;
            if (!TimeAxis.dateChange(new Date(startTimeInGraph), new Date(stopTimeinGraph)))
                format = SHORT_FORMAT;
            org.jfree.chart.axis.DateTickUnit unit = new DateTickUnit(unitType, multiple, format);
            domainAxis.setTickUnit(unit, true, true);
        }
    }
    
    /**
     * Counterpart of stopTimeUpdate for the start pickers: a changed start is marked user-set, the
     * series are emptied and the window reloaded, while an unchanged start does nothing.
     */
    private void startTimeUpdate()
    {
        String dateString = (String)m_StartDateComboBox.getSelectedItem();
        Date timeObject = (Date)m_StartTimeSpinnerDateModel.getValue();
        long time = calculateTime(dateString, timeObject);
        if (m_StartTime == time)
        {
            return;
        } else
        {
            m_IsStartTimeSet = true;
            m_StartTime = time;
            clearSeriesValues();
            setDefaultTickUnit();
            addHistoricData();
            return;
        }
    }
    
    /**
     * Removes each point but keeps the series, so their order, keys and m_SeriesMap entries stay
     * valid for the reload.
     */
    private void clearSeriesValues()
    {
        List series = m_DataSet.getSeries();
        for (Object timeSeries : series)
            ((org.jfree.data.time.TimeSeries)timeSeries).clear();

    }
    
    /**
     * Combines the calendar date in dateString with the hour, minute and AM/PM of timeObject in
     * the default time zone, dropping seconds and milliseconds. For 02:30 PM, Calendar.HOUR gives
     * 2 and AM_PM gives 1, so the hour becomes 14. A string that does not parse is logged, and the
     * date part of timeObject is used instead.
     */
    private long calculateTime(String dateString, Date timeObject)
    {
        java.text.SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Calendar spinnerTime = Calendar.getInstance();
        spinnerTime.setTime(timeObject);
        // Calendar.HOUR runs 0 to 11, so 12:15 PM reads as 0 and becomes 12 after the PM
        // adjustment.
        int hour = spinnerTime.get(10);
        int minute = spinnerTime.get(12);
        int am_pm = spinnerTime.get(9);
        try
        {
            spinnerTime.setTime(formatter.parse(dateString));
        }
        catch (ParseException ex)
        {
            zaltevo.trace.Trace.getComponent(116).printStackTrace(Level.INFO, ex);
        }
        int year = spinnerTime.get(1);
        int month = spinnerTime.get(2);
        int date = spinnerTime.get(5);
        // clear() zeroes seconds and milliseconds, which the five-argument set does not touch.
        spinnerTime.clear();
        if (am_pm == 1)
            hour += 12;
        spinnerTime.set(year, month, date, hour, minute);
        return spinnerTime.getTimeInMillis();
    }
    
    /**
     * Handles both time spinners. Both instants are rebuilt from the combos and spinners, and the
     * combo indexes are saved for actionPerformed to roll back to. A start after the end, or an
     * end before the start, shows an error and puts the spinner back to its last accepted time on
     * the current date. Any exception, including an empty combo, is logged and ignored.
     */
    public void stateChanged(ChangeEvent e)
    {
        java.text.SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date startDate = null;
        Date endDate = null;
        long startTime = 0L;
        long endTime = 0L;
        try
        {
            startDate = formatter.parse(m_StartDateComboBox.getSelectedItem().toString());
            endDate = formatter.parse(m_EndDateComboBox.getSelectedItem().toString());
            startTime = calculateTime(formatter.format(startDate).toString(), (Date)m_StartTimeSpinnerDateModel.getValue());
            endTime = calculateTime(formatter.format(endDate).toString(), (Date)m_EndTimeSpinnerDateModel.getValue());
            m_StartDateSelectedIndex = m_StartDateComboBox.getSelectedIndex();
            m_EndDateSelectedIndex = m_EndDateComboBox.getSelectedIndex();
            if (e.getSource().equals(m_StartTimeSpinner))
            {
                if (startTime > endTime)
                {
                    showErrorMessage(Resource.getString("DATE_SELECTION_ERROR_TITLE"), Resource.getString("PERFMON_ERROR_STARTDATE"));
                    String startDateString = (String)m_StartDateComboBox.getSelectedItem();
                    Calendar calStartTimeReset = Calendar.getInstance();
                    // The first rejection has no accepted time yet, so the start of the data range
                    // serves as the fallback.
                    if (m_StartTimeToReset == null)
                        m_StartTimeToReset = new Date(updateStartTime());
                    calStartTimeReset.setTimeInMillis(calculateTime(startDateString, m_StartTimeToReset));
                    // Setting the value while this listener is attached delivers another change
                    // event when the time differs, which then runs the checks again.
                    m_StartTimeSpinnerDateModel.setValue(calStartTimeReset.getTime());
                } else
                {
                    // On the first available date, a start earlier than the data start is raised
                    // to it; the listener is detached during that set so the clamp does not
                    // re-enter this handler.
                    if (formatter.format(startDate).equals(formatter.format(new Date(updateStartTime()))) && startTime < updateStartTime())
                    {
                        m_StartTimeSpinner.removeChangeListener(this);
                        m_StartTimeSpinnerDateModel.setValue(new Date(updateStartTime()));
                        m_StartTimeSpinner.addChangeListener(this);
                    }
                    m_StartTimeToReset = (Date)m_StartTimeSpinnerDateModel.getValue();
                    startTimeUpdate();
                }
            } else
            if (e.getSource().equals(m_EndTimeSpinner))
                if (endTime >= startTime)
                {
                    // On the last available date, an end later than the newest sample is lowered
                    // to it, again with the listener detached during the set.
                    if (formatter.format(endDate).equals(formatter.format(new Date(updateStopTime()))) && endTime > updateStopTime())
                    {
                        m_EndTimeSpinner.removeChangeListener(this);
                        m_EndTimeSpinnerDateModel.setValue(new Date(updateStopTime()));
                        m_EndTimeSpinner.addChangeListener(this);
                    }
                    m_EndTimeToReset = (Date)m_EndTimeSpinnerDateModel.getValue();
                    stopTimeUpdate();
                } else
                {
                    showErrorMessage(Resource.getString("DATE_SELECTION_ERROR_TITLE"), Resource.getString("PERFMON_ERROR_ENDDATE"));
                    String endDateString = (String)m_EndDateComboBox.getSelectedItem();
                    Calendar calEndTimeReset = Calendar.getInstance();
                    if (m_EndTimeToReset == null)
                        m_EndTimeToReset = new Date(updateStopTime());
                    calEndTimeReset.setTimeInMillis(calculateTime(endDateString, m_EndTimeToReset));
                    m_EndTimeSpinnerDateModel.setValue(calEndTimeReset.getTime());
                }
        }
        catch (Exception exp)
        {
            zaltevo.trace.Trace.getComponent(116).println(Level.WARNING, "Invalid Time exception occurred during time Spinner update :" + exp.getMessage());
        }
    }
    
    /**
     * Handles both date combos with the same order checks as stateChanged. An invalid pick shows
     * an error and restores the saved index, returning before the saved indexes change. Picking
     * the first or last available date also moves the matching spinner to the exact data start or
     * stop time, with this listener detached, before the new window is applied.
     */
    public void actionPerformed(ActionEvent e)
    {
        java.text.SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date startDate = null;
        Date endDate = null;
        long startTime = 0L;
        long endTime = 0L;
        try
        {
            startDate = formatter.parse(m_StartDateComboBox.getSelectedItem().toString());
            endDate = formatter.parse(m_EndDateComboBox.getSelectedItem().toString());
            startTime = calculateTime(formatter.format(startDate).toString(), (Date)m_StartTimeSpinnerDateModel.getValue());
            endTime = calculateTime(formatter.format(endDate).toString(), (Date)m_EndTimeSpinnerDateModel.getValue());
            if (e.getSource().equals(m_StartDateComboBox))
            {
                if (startTime > endTime)
                {
                    showErrorMessage(Resource.getString("DATE_SELECTION_ERROR_TITLE"), Resource.getString("PERFMON_ERROR_STARTDATE"));
                    // setSelectedIndex fires another action event to this listener, which rechecks
                    // the restored date.
                    m_StartDateComboBox.setSelectedIndex(m_StartDateSelectedIndex);
                    return;
                }
                if (formatter.format(startDate).equals(formatter.format(new Date(updateStartTime()))))
                {
                    m_StartTimeSpinner.removeChangeListener(this);
                    m_StartTimeSpinnerDateModel.setValue(new Date(updateStartTime()));
                    m_StartTimeSpinner.addChangeListener(this);
                }
                startTimeUpdate();
            } else
            if (e.getSource().equals(m_EndDateComboBox))
            {
                if (endTime < startTime)
                {
                    showErrorMessage(Resource.getString("DATE_SELECTION_ERROR_TITLE"), Resource.getString("PERFMON_ERROR_ENDDATE"));
                    m_EndDateComboBox.setSelectedIndex(m_EndDateSelectedIndex);
                    return;
                }
                if (formatter.format(endDate).equals(formatter.format(new Date(updateStopTime()))))
                {
                    m_EndTimeSpinner.removeChangeListener(this);
                    m_EndTimeSpinnerDateModel.setValue(new Date(updateStopTime()));
                    m_EndTimeSpinner.addChangeListener(this);
                }
                stopTimeUpdate();
            }
            // Saved only after a valid change, so a later rollback returns to this selection.
            m_StartDateSelectedIndex = m_StartDateComboBox.getSelectedIndex();
            m_EndDateSelectedIndex = m_EndDateComboBox.getSelectedIndex();
        }
        catch (Exception exp)
        {
            zaltevo.trace.Trace.getComponent(116).println(Level.WARNING, "Invalid Date exception occurred during Date update :" + exp.getMessage());
        }
    }
    
    /**
     * Fixed color and marker per series index: light red filled rectangle, blue hollow rectangle,
     * magenta diamond, cyan triangle, green cross. Each index from 5 on gets the same yellow
     * rectangle, so series past the fifth look alike.
     */
    private void createShapeAndColor(int series, org.jfree.chart.renderer.xy.XYLineAndShapeRenderer renderer)
    {
        switch (series)
        {
        case 0:
            renderer.setSeriesPaint(series, org.jfree.chart.ChartColor.LIGHT_RED);
            renderer.setSeriesShapesFilled(series, true);
            renderer.setSeriesShape(series, new Rectangle(-1, -1, 1, 2));
            break;

        case 1:
            renderer.setSeriesPaint(series, Color.BLUE);
            renderer.setSeriesShapesFilled(series, false);
            renderer.setSeriesShape(series, new Rectangle(-1, -1, 1, 2));
            break;

        case 2:
            renderer.setSeriesPaint(series, Color.MAGENTA);
            renderer.setSeriesShapesFilled(series, true);
            renderer.setSeriesShape(series, org.jfree.util.ShapeUtilities.createDiamond(1.5F));
            break;

        case 3:
            renderer.setSeriesPaint(series, Color.CYAN);
            renderer.setSeriesShapesFilled(series, true);
            renderer.setSeriesShape(series, org.jfree.util.ShapeUtilities.createUpTriangle(1.5F));
            break;

        case 4:
            renderer.setSeriesPaint(series, Color.GREEN);
            renderer.setSeriesShapesFilled(series, true);
            renderer.setSeriesShape(series, org.jfree.util.ShapeUtilities.createRegularCross(2.0F, 0.5F));
            break;

        default:
            renderer.setSeriesPaint(series, Color.YELLOW);
            renderer.setSeriesShapesFilled(series, true);
            renderer.setSeriesShape(series, new Rectangle(-1, -1, 1, 2));
            break;
        }
    }
    
    /**
     * Shows an OK dialog over the owner window unless one opened here is still showing, so a burst
     * of invalid events opens one dialog at a time.
     */
    private void showErrorMessage(String title, String msg)
    {
        if (m_MessagePanel != null && m_MessagePanel.isShowing())
        {
            return;
        } else
        {
            m_MessagePanel = new MessagePanel(title, msg, 4, zaltevo.v1153api1.shared.wizard.DialogPanel.ButtonOption.OK);
            m_MessagePanel.showDialog(m_Owner, true);
            return;
        }
    }
    
    /**
     * Background job of addHistoricData that reloads the current historical window into the
     * existing series.
     */
    class PopulateHistoricDataTask
        extends AbstractTask<Void>
    {
        
        /**
         * Runs only in historical mode with devices and a defined metric. Holding the series lock
         * for the whole load, it first places a null gap at m_StartTime, then adds each device's
         * points, then a gap at each reset time inside the window, so the plotted lines break at
         * those instants.
         */
        private void fetchHistoricData()
        {
            if (!m_IsRealTime && m_SelectedDeviceList != null && m_SelectedDeviceList.size() > 0 && m_SelectedMetric != null && 
                    !Metric.UNDEFINED.equals(m_SelectedMetric))
            synchronized (m_SeriesMap)
            {
                updateResets(Long.valueOf(m_StartTime));
                HashMap<DeviceListData, ArrayList<PerfData>> selectedEntitiesData = fetchSelectedEntitiesData(m_SelectedDeviceList, m_StartTime, m_StopTime);
                for (DeviceListData device : m_SelectedDeviceList)
                {
                    org.jfree.data.time.TimeSeries timeSeries = m_SeriesMap.get(device.getDeviceReference());
                    if (timeSeries != null)
                        addDatatoSeries(timeSeries, selectedEntitiesData.get(device));
                }
                List<Long> resetTimes = m_HistoricalData.getResetTimes();
                if (resetTimes != null && resetTimes.size() > 0)
                    for (Long time : resetTimes)
                    {
                        // Reset times equal to either bound are skipped; the start already has its
                        // gap from the first updateResets call.
                        if (time.longValue() > m_StartTime && time.longValue() < m_StopTime)
                            updateResets(time);
                    }

            }
        }

        /**
         * The two flags are ignored; any exception from the load propagates to the task framework.
         */
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
        {
            fetchHistoricData();
            return null;
        }
    }
    
    /**
     * Tooltip text for a point in the form Name(Metric: value, time: MM/dd/yyyy hh:mm a), with the
     * name taken from the device list the same way as the legend.
     */
    class CustomToolTipGenerator extends StandardXYToolTipGenerator
    {
        private java.text.DateFormat dateFormat;
        private java.text.NumberFormat numberFormat;
        
        public CustomToolTipGenerator()
        {
            this(new SimpleDateFormat("MM/dd/yyyy hh:mm a"), java.text.NumberFormat.getNumberInstance());
        }
        
        public CustomToolTipGenerator(String dateFormat, String valueFormat)
        {
            this(new SimpleDateFormat(dateFormat), new DecimalFormat(valueFormat));
        }
        
        public CustomToolTipGenerator(java.text.DateFormat dateFormat, java.text.NumberFormat numberFormat)
        {
            this.dateFormat = dateFormat;
            this.numberFormat = numberFormat;
        }
        
        public java.text.DateFormat getDateFormat()
        {
            return dateFormat;
        }
        
        public java.text.NumberFormat getNumberFormat()
        {
            return numberFormat;
        }
        
        /**
         * For a device named A with metric display name M, a value of 1234.5 gives A(M: 1,234.5,
         * time: ...) in a locale that groups thousands with commas. A null y value, such as a
         * reset gap, prints as null instead of a number.
         */
        public String generateToolTip(org.jfree.data.xy.XYDataset data, int series, int item)
        {
            String result = "";
            String seriesName;
            try
            {
                StringBuilder builder = getDisplayLegend(m_SelectedDeviceList.get(series));
                seriesName = builder.toString();
            }
            catch (Exception exception)
            {
                seriesName = m_DataSet.getSeries(series).getKey().toString();
            }
            if (seriesName != null)
                result = result + seriesName + "(";
            Number y = data.getYValue(series, item);
            if (y != null)
                result = result + m_SelectedMetric.getDisplayName() + ": " + numberFormat.format(y);
            else
                result = result + m_SelectedMetric.getDisplayName() + ": null";
            double x = data.getXValue(series, item);
            result = result + ", time: " + dateFormat.format(new Date((long)x)) + ")";
            return result;
        }
    }
    
    /**
     * Renderer that gives tiny markers a default hotspot: shapes not wider and taller than 3
     * pixels are passed to the base class as null, which then builds an area from the default
     * entity radius set in chartRenderer. The 1 by 2 rectangles from createShapeAndColor fall into
     * this case.
     */
    class CustomXYLineAndShapeRenderer extends XYLineAndShapeRenderer
    {
        
        protected void addEntity(EntityCollection entities, Shape area, org.jfree.data.xy.XYDataset dataset, int series, int item, double entityX, double entityY)
        {
            if (area.getBounds().width > 3 && area.getBounds().height > 3)
                super.addEntity(entities, area, dataset, series, item, entityX, entityY);
            else
                super.addEntity(entities, null, dataset, series, item, entityX, entityY);
        }
    }
    
    /**
     * Start spinner model that steps by 10 minutes and refuses a step past the newest sample time
     * by returning null, which leaves the spinner unchanged. Only the clock part of the stepped
     * value is combined with the chosen date, so a step past midnight wraps to early on the same
     * date. With data up to 10:07 on the selected date, 10:00 cannot step up to 10:10.
     */
    class PerfStartTimeJSpinnerDateModel extends SpinnerDateModel
    {
        java.text.SimpleDateFormat formatter;
        
        public PerfStartTimeJSpinnerDateModel(Date value, Comparable start, Comparable end, int calendarField)
        {
            super(value, start, end, calendarField);
            formatter = new SimpleDateFormat("MM/dd/yyyy");
        }
        
        public Object getNextValue()
        {
            String endDateString = formatter.format(new Date(updateStopTime()));
            String dateString = (String)m_StartDateComboBox.getSelectedItem();
            Date timeObject = (Date)m_StartTimeSpinnerDateModel.getValue();
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeObject);
            cal.add(12, 10);
            Date next = cal.getTime();
            long nextValue = calculateTime(dateString, next);
            long collectionEndTime = calculateTime(endDateString, new Date(updateStopTime()));
            return collectionEndTime >= nextValue ? next : null;
        }
        
        /**
         * A downward step is refused when it would pass the data start: with data from 08:03 on
         * the selected date, 08:10 cannot step down to 08:00.
         */
        public Object getPreviousValue()
        {
            String startDateString = formatter.format(new Date(updateStartTime()));
            String dateString = (String)m_StartDateComboBox.getSelectedItem();
            Date timeObject = (Date)m_StartTimeSpinnerDateModel.getValue();
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeObject);
            cal.add(12, -10);
            Date prev = cal.getTime();
            long prevValue = calculateTime(dateString, prev);
            long collectionStartTime = calculateTime(startDateString, new Date(updateStartTime()));
            return collectionStartTime <= prevValue ? prev : null;
        }
    }
    
    /**
     * End spinner model with the same 10-minute rules, reading the end combo and the end spinner's
     * value instead of the start ones.
     */
    class PerfEndTimeJSpinnerDateModel extends SpinnerDateModel
    {
        java.text.SimpleDateFormat formatter;
        
        public PerfEndTimeJSpinnerDateModel(Date value, Comparable start, Comparable end, int calendarField)
        {
            super(value, start, end, calendarField);
            formatter = new SimpleDateFormat("MM/dd/yyyy");
        }
        
        public Object getNextValue()
        {
            String endDateString = formatter.format(new Date(updateStopTime()));
            String dateString = (String)m_EndDateComboBox.getSelectedItem();
            Date timeObject = (Date)m_EndTimeSpinnerDateModel.getValue();
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeObject);
            cal.add(12, 10);
            Date next = cal.getTime();
            long nextValue = calculateTime(dateString, next);
            long collectionEndTime = calculateTime(endDateString, new Date(updateStopTime()));
            return collectionEndTime >= nextValue ? next : null;
        }
        
        /**
         * Refuses a downward step below the data start, not below the chosen start; stateChanged
         * enforces the start-before-end order after the step.
         */
        public Object getPreviousValue()
        {
            String startDateString = formatter.format(new Date(updateStartTime()));
            String dateString = (String)m_EndDateComboBox.getSelectedItem();
            Date timeObject = (Date)m_EndTimeSpinnerDateModel.getValue();
            Calendar cal = Calendar.getInstance();
            cal.setTime(timeObject);
            cal.add(12, -10);
            Date prev = cal.getTime();
            long prevValue = calculateTime(dateString, prev);
            long collectionStartTime = calculateTime(startDateString, new Date(updateStartTime()));
            return collectionStartTime <= prevValue ? prev : null;
        }
    }
}
