/*
 * Runs flash cache performance modeling for a storage array in a Swing frame. The Start/Stop
 * button sends analytics start and stop commands as background tasks. After a successful stop, the
 * returned analytics data feeds two 3D bar charts plotted against modeled cache sizes: one of
 * cache hit values and one of average response times. The static calculate and list helpers turn
 * each FlashCacheAnalyticsItem into rates and percentages. getCacheSizeList must run first on a
 * data set, because it stores the sorted position and size of the real cache in static fields
 * shared by all instances; the other list helpers use that position as their insertion point, and
 * the bar renderer uses the size to color the current-capacity bar. Three flags (in progress,
 * stopped, stop pressed) decide which of the message, progress and chart panels is visible and
 * whether closing asks first, while storage array events refresh the name, capacity and volume
 * count labels on the event thread.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.performancemonitor.Counter;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsData;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsItem;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsStatus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * FlashCachePerformanceModelingJFrame Implements Performance Modeling Dialog
 */

public class FlashCachePerformanceModelingJFrame extends ThemeFramework
        implements ActionListener, SamSourceProvider, UserInterfaceConstants, StorageArrayListener
{

    /**
     * Base interval for the duration counter.
     */
    private final static int TIME_COUNTER_BASE_INTERVALS = 1;
    /**
     * Preferred frame size in pixels, set just before pack() in initComponents so the layout
     * starts from 925 by 750.
     */
    private final static int DIALOG_WIDTH = 925;
    private final static int DIALOG_HIGHT = 750;
    /**
     * Scales ratios to percentages, e.g. 30 of 120 I/Os gives 0.25 * 100 = 25.0, and is also the
     * upper bound of the hit chart's value axis.
     */
    private final static int MAX_PERCENT = 100;
    private final static int MAX_MARGIN = 100;
    /**
     * Divides summed latencies after dividing by the I/O count, so 6,000,000 over 2,000 reads
     * gives 6,000,000 / 2,000,000 = 3; it also multiplies analytics start and stop times before
     * they are formatted or given to a Counter beside millisecond clock values.
     */
    private final static int MILLIES_FACTOR = 1000;
    /**
     * Maximum bar width as a fraction of the domain axis length, passed to
     * BarRenderer.setMaximumBarWidth for both charts, so a chart with few sizes still draws narrow
     * bars.
     */
    private final static double PLOT_WIDTH = 0.02;
    /**
     * Item margin handed to BarRenderer.setItemMargin for both charts.
     */
    private final static double PLOT_MARGIN = 0.5;

    // Flash cache Modeling graph colors
    private static final String GRAPH_COLOR_NORMAL = Resource.getString("GRAPH_COLOR_GREEN");
    /**
     * Both color strings are parsed as base-16 RGB integers wherever a Color is built; a string
     * that is not valid hex makes Integer.parseInt throw NumberFormatException while labels,
     * legends or bars are being set up or drawn.
     */
    private static final String GRAPH_COLOR_BLUE = Resource.getString("GRAPH_COLOR_BLUE");
    /**
     * Trace channel for this frame; several lines call Trace.getComponent(117) directly for the
     * same component.
     */
    private  static TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

    /**
     * Static, so one value is shared by every frame in the JVM: it is set false after each
     * successful stop, can be set from outside through setIsSaved, and is read by
     * closeButtonPressed to decide whether to ask before discarding results.
     */
    private static boolean m_IsDataSaved;
    /**
     * Real cache size as last computed by getCacheSizeList, doubled when the array is not simplex;
     * CustomColorBarRenderer3D compares each column key against it to pick the highlight color.
     */
    private static int m_CurrentCapacity = 0;
    /**
     * Position of the real cache's size in the sorted list built by getCacheSizeList; every list
     * helper inserts the real cache's value at this index, so getCacheSizeList must run on the
     * same data first.
     */
    private static int m_Index = 0;

    /**
     * Storage array access; it also gets this frame as a listener in the constructor and as
     * password dialog parent while tasks run.
     */
    private StorageArrayFacade m_Facade = null;
    /**
     * Replaced by a fresh lookup on each notify event, so tasks created later act on the latest
     * info.
     */
    private FlashCacheInfo m_FlashCacheInfo = null;
    /**
     * Analytics snapshot passed in at construction and replaced by the stop task's result; the
     * charts, tooltips, save action and updateAnalyticsData all read this field.
     */
    private FlashCacheAnalyticsData m_AnalyticsData = null;

    private JButton m_SaveButton;
    /**
     * Its label text doubles as state: startStopButtonPressed compares it with the START_BUTTON
     * resource string to decide which action to take.
     */
    private JButton m_StartStopButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private HelpBroker m_HelpBroker;
    private HyperlinkButton m_ViewVolumeLink;

    /**
     * Running duration display; it is also placed as a component in the information panel's value
     * column.
     */
    private Counter m_TimeCounter;
    private DateFormat m_DateFormat;

    private JLabel m_StartTimeValue;
    private JLabel m_StopTimeValue;

    /**
     * True while analytics runs on the array, either from the constructor's status check or from a
     * Start press; it is cleared by a successful stop.
     */
    private boolean m_IsModelingInProgress;

    /**
     * True once analytics has stopped, either as reported at construction or after a successful
     * stop; together with m_IsStopButtonPressed it selects chart display and the unsaved-results
     * check on close.
     */
    private boolean m_IsModelingStopped = false;

    /**
     * Set when Stop is pressed in this frame, so results are charted and guarded on close only
     * when they were gathered here, not when the array already reported stopped at open.
     */
    private boolean m_IsStopButtonPressed = false;

    /**
     * Holds the READ_WRITE_TEXT message while running and the formatted read/write ratio after a
     * successful stop.
     */
    private JLabel m_ReadWriteRatioValue;
    private JLabel m_VolumeCountValue;
    private JLabel m_FlashCacheNameValue;
    private JLabel m_CurrentCapacityValue;

    /**
     * Container built by createResultPanel that holds the four panels below in one layout;
     * switching between them is done by visibility, not by replacing components.
     */
    private JPanel m_ResultPanel = null;
    /**
     * Empty until createIOGraphPanel lays a chart into this same instance, which is why the result
     * panel's layout still holds the right component after the stop handler reassigns the field.
     */
    private JPanel m_IoGraphPanel = new JPanel();
    private JPanel m_ResponseGraphPanel = new JPanel();
    /**
     * These initializers run before the constructor body, so createProgressPanel and
     * createMessagePanel fill these existing instances and return them.
     */
    private JPanel m_ProgressPanel = new JPanel();
    private JPanel m_MessagePanel = new JPanel();

    /**
     * Chooses between the response time chart and the hit chart; it is created in initComponents
     * before createResultPanel, which reads its selected index.
     */
    private JComboBox m_OptionsComboBox;
    /**
     * Read and write shares of the real cache's I/O in percent, set by updateAnalyticsData and
     * shown through the READ_WRITE_RATIO message.
     */
    private float m_ReadPercent = 0;
    private float m_WritePercent = 0;
    /**
     * Formats tooltip percentages with exactly one fraction digit, so 33.333 shows as 33.3 in the
     * default locale.
     */
    private NumberFormat m_NumberFormat = null;
    /**
     * Concatenated caption and value texts of the information panel, used once as that panel's
     * accessible name.
     */
    private StringBuilder m_InformationPanelData = new StringBuilder();

    /**
     * Constructs a new instance of the JFrame that supports the Flash Cache performance monitor.
     *
     * @param frcInfo The flash cache info
     * @param facade facade for the storage array that contains the flash cache
     * @param helpBroker The helpBroker for SSD help
     * @param analyticsData data gathered from analytics
     */

    public FlashCachePerformanceModelingJFrame(Window parent, StorageArrayFacade facade,
            FlashCacheInfo frcInfo, FlashCacheAnalyticsData analyticsData, HelpBroker helpBroker)
    {
        // The title is left empty here and set by setTitle() once the facade is stored, because
        // the title needs the array's label.
        super("", true);

        // These fields must be assigned before any builder below runs, since setTitle,
        // createDialogButtons and createInformationPanel read them.
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_FlashCacheInfo = frcInfo;
        m_AnalyticsData = analyticsData;

        // Created now but attached at the end, after the close operation is switched to
        // DO_NOTHING_ON_CLOSE.
        PerformanceModelingWindowListener windowListener = new PerformanceModelingWindowListener();

        // Formatter for tooltip percentages, rounded to one decimal place.
        m_NumberFormat = NumberFormat.getInstance();
        m_NumberFormat.setMinimumFractionDigits(1);
        m_NumberFormat.setMaximumFractionDigits(1);

        // Short date with medium time, in the default time zone.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

        // Progress and message panels are filled before initComponents, because createResultPanel
        // sets their visibility and lays them out.
        m_ProgressPanel = createProgressPanel();

        m_MessagePanel = createMessagePanel();

        // check if analytics is running
        if (m_FlashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == FlashCacheAnalyticsStatus.FC_ANALYTICS_STARTED)
        {
            m_IsModelingInProgress = true;
        }
        else
        {
            m_IsModelingInProgress = false;
        }

        // check if analytics is stopped
        if (m_FlashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == FlashCacheAnalyticsStatus.FC_ANALYTICS_STOPPED)
        {
            // Started and stopped are checked separately; any other status leaves both flags
            // false, which leads createResultPanel to show the no-modeling message.
            m_IsModelingStopped = true;
        }
        else
        {
            m_IsModelingStopped = false;
        }

        // set the title for dialog box
        setTitle();

        // create the dialog buttons
        createDialogButtons();

        // initialize components
        initComponents();

        // Registered after the components exist, because notify updates the name, capacity and
        // volume count labels built in initComponents; dispose removes it again.
        m_Facade.addStorageArrayListener(this);
        // The close box must not close directly: the window listener routes it through
        // closeButtonPressed, which may ask for confirmation first.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        addWindowListener(windowListener);

        TRACE_COMPONENT.println(Level.INFO, "FlashCachePerformanceModelingJFrame - constructor");
    }

    /**
     * Stops listening for storage array events and disposes the frame.
     */
    @Override
    public void dispose()
    {
        // Removed before the frame goes away so array events no longer reach labels of a disposed
        // frame.
        m_Facade.removeStorageArrayListener(this);
        // Call superclass method.
        super.dispose();

    }

    /**
     * Gets the storage array name to be used in the title bar.
     *
     * @return The storage array name.
     */
    @Override
    public String getStorageArrayName()
    {
        // Feeds setTitle, which puts the array's user label into the window title.
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /**
     * Handles action for all buttons by calling the appropriate methods.
     *
     * @param event action event corresponding to button
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Dispatch is by identity of the source component; the help button has no branch here and
        // gets its behavior from the help broker registration in createDialogButtons.
        Object actionObject = event.getSource();

        if (actionObject == m_ViewVolumeLink)
        {
            // Opens the list of volumes eligible for this flash cache, owned by this frame.
            new ViewFlashCacheEnabledVolumesDialog(this, m_Facade.getStorageArrayInfo(),
                    m_FlashCacheInfo).setVisible(true);
        }
        else if (actionObject == m_StartStopButton)
        {
            startStopButtonPressed();
        }
        else if (actionObject == m_CloseButton)
        {
            closeButtonPressed();
        }
        else if (actionObject == m_SaveButton)
        {
            saveButtonPressed();
        }

    }

    /**
     * Sets the static saved flag shared by every frame; true lets closeButtonPressed close stopped
     * results without asking.
     */
    public static void setIsSaved(boolean isSaved)
    {
        m_IsDataSaved = isSaved;
    }

    // This method is used to calculate the total average response time
    public static long calculateAverageResponseTime(FlashCacheAnalyticsItem item)
    {
        // Sums the flash cache read, base read and base write latency totals and divides by total
        // I/O times 1000, truncating: 400 I/Os with latencies summing to 2,000,000 give 2,000,000
        // / 400,000 = 5. Zero I/O, including a null item, returns 0.
        long responseTime = 0;
        long totalIOs = calculateTotalIo(item);

        if (totalIOs != 0)
        {
            responseTime = (item.getTotalFlashCacheReadLatency() + item
                    .getTotalBaseReadLatency() + item.getTotalBaseWriteLatency())
                    / (totalIOs * MILLIES_FACTOR);
        }

        return responseTime;
    }

    // This method is used to calculate the SSD response time
    public static long calculateSSDResponsetime(FlashCacheAnalyticsItem item)
    {
        // Average flash cache read latency per read, scaled down by 1000 and truncated, so
        // 7,500,000 over 2,000 reads gives 3; returns 0 when there were no flash cache reads.
        long time = 0;

        if (item.getTotalFlashCacheReads() != 0)
        {
            time = item.getTotalFlashCacheReadLatency()
                    / (item.getTotalFlashCacheReads() * MILLIES_FACTOR);
        }

        return time;
    }

    // This method is used to Get the SSD response time list from Analytics Data
    public static ArrayList<Long> getSSDResponsetimeList(FlashCacheAnalyticsData analyticsData)
    {
        // Adds one value per modeled item in the order getAnalytics returns them, then inserts the
        // real cache's value at m_Index, so the list is one longer than the item array. It lines
        // up with getCacheSizeList's sorted sizes only when the items arrive in ascending size
        // order; null data gives an empty list.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        ArrayList<Long> sizeList = new ArrayList<Long>();

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                sizeList.add(calculateSSDResponsetime(item));
            }

            // m_Index comes from the last getCacheSizeList call and must lie between 0 and the
            // item count, or ArrayList.add throws IndexOutOfBoundsException.
            sizeList.add(m_Index, calculateSSDResponsetime(realAnalytics));
        }

        return sizeList;
    }

    // This method is used to calculate the SSD Read percentage
    public static float calculateSSDReadPercent(FlashCacheAnalyticsItem item)
    {
        // Flash cache reads as a percentage of all I/O: 30 flash reads out of 120 total give 25.0;
        // zero total I/O returns 0.
        float percent = 0;
        long totalIOs = calculateTotalIo(item);

        if (totalIOs != 0)
        {
            percent = ((float) item.getTotalFlashCacheReads() / totalIOs) * MAX_PERCENT;
        }

        return percent;
    }

    // This method is used to Get the SSD read percentage list from Analytics Data
    public static ArrayList<Float> getSSDReadPercentList(FlashCacheAnalyticsData analyticsData)
    {
        // Percent list built like the response time lists: items in order, then the real cache's
        // value inserted at m_Index; empty when the data is null.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        ArrayList<Float> sizeList = new ArrayList<Float>();

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                sizeList.add(calculateSSDReadPercent(item));
            }

            sizeList.add(m_Index, calculateSSDReadPercent(realAnalytics));
        }

        return sizeList;
    }

    // This method is used to calculate the HDD Response Time
    public static long calculateHDDResponsetime(FlashCacheAnalyticsItem item)
    {
        // Average base read latency per base read, scaled down by 1000 with truncation; 0 when
        // there were no base reads.
        long time = 0;

        if (item.getTotalBaseReads() != 0)
        {
            time = item.getTotalBaseReadLatency() / (item.getTotalBaseReads() * MILLIES_FACTOR);
        }

        return time;
    }

    // This method is used to Get the HDD response time list from Analytics Data
    public static ArrayList<Long> getHDDResponsetimeList(FlashCacheAnalyticsData analyticsData)
    {
        // Feeds argument 3 of the response chart tooltip; chart column i reads element i, so the
        // order must match the sorted sizes.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        ArrayList<Long> sizeList = new ArrayList<Long>();

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                sizeList.add(calculateHDDResponsetime(item));
            }

            sizeList.add(m_Index, calculateHDDResponsetime(realAnalytics));
        }

        return sizeList;
    }

    // This method is used to calculate the HDD read percentage
    public static float calculateHDDReadPercent(FlashCacheAnalyticsItem item)
    {
        // Base reads over all I/O in percent; with 30 flash reads, 50 base reads and 20 base
        // writes this gives 50.0.
        float percent = 0;
        long totalIOs = calculateTotalIo(item);

        if (totalIOs != 0)
        {
            percent = ((float) item.getTotalBaseReads() / totalIOs) * MAX_PERCENT;
        }

        return percent;
    }

    // This method is used to Get the HDD read percentage list from Analytics Data
    public static ArrayList<Float> getHDDReadPercentList(FlashCacheAnalyticsData analyticsData)
    {
        // Values for tooltip argument 4, with the real cache's value placed at m_Index.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        ArrayList<Float> sizeList = new ArrayList<Float>();

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                sizeList.add(calculateHDDReadPercent(item));
            }

            sizeList.add(m_Index, calculateHDDReadPercent(realAnalytics));
        }

        return sizeList;
    }

    // This method is used to calculate the HDD write response time
    public static long calculateHDDWriteResponsetime(FlashCacheAnalyticsItem item)
    {
        // Base write latency averaged per base write and scaled down by 1000, truncating; 0 when
        // there were no writes.
        long time = 0;

        if (item.getTotalBaseWrites() != 0)
        {
            time = item.getTotalBaseWriteLatency()
                    / (item.getTotalBaseWrites() * MILLIES_FACTOR);
        }

        return time;
    }

    // This method is used to Get the HDD write response time list from Analytics Data
    public static ArrayList<Long> getHDDWriteResponseTimeList(FlashCacheAnalyticsData analyticsData)
    {
        // Values for tooltip argument 5, built item by item with the real cache's value inserted
        // at m_Index.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        ArrayList<Long> sizeList = new ArrayList<Long>();

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                sizeList.add(calculateHDDWriteResponsetime(item));
            }

            sizeList.add(m_Index, calculateHDDWriteResponsetime(realAnalytics));
        }

        return sizeList;
    }

    // This method is used to calculate the Write Percentage
    public static float calculateWritePercent(FlashCacheAnalyticsItem item)
    {
        // Base writes over all I/O in percent; with 30 flash reads, 50 base reads and 20 writes it
        // gives 20.0, the complement of calculateReadPercent whenever I/O is non-zero.
        float percent = 0;
        long totalIOs = calculateTotalIo(item);

        if (totalIOs != 0)
        {
            percent = ((float) item.getTotalBaseWrites() / totalIOs) * MAX_PERCENT;
        }

        return percent;
    }

    // This method is used to Get the Write Percentage list from analytics Data
    public static ArrayList<Float> getWritePercentList(FlashCacheAnalyticsData analyticsData)
    {
        // Values for tooltip argument 6, in the same order as the other per-size lists.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        ArrayList<Float> sizeList = new ArrayList<Float>();

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                sizeList.add(calculateWritePercent(item));
            }

            sizeList.add(m_Index, calculateWritePercent(realAnalytics));
        }

        return sizeList;
    }

    // This method is used to calculate the Read Percentage
    public static float calculateReadPercent(FlashCacheAnalyticsItem item)
    {
        // All reads, from both flash cache and base, over all I/O in percent; the counts 30, 50
        // and 20 give 80.0, and together with calculateWritePercent the result sums to 100.
        float percent = 0;
        long totalIOs = calculateTotalIo(item);

        if (totalIOs != 0)
        {
            // The float cast comes before the division; long division alone would give 0 for any
            // share below the total.
            percent = ((float) (item.getTotalFlashCacheReads() + item.getTotalBaseReads()) / totalIOs)
                    * MAX_PERCENT;
        }

        return percent;
    }

    // This method is used to Get Cache Size list from analytics Data
    public static Integer[] getCacheSizeList(FlashCacheAnalyticsData analyticsData,
            StorageArrayFacade facade)
    {
        // Collects each item's cache size plus the real cache's size, doubling every size when the
        // array is not simplex, then sorts ascending and records where the real size landed.
        // Duplex sizes 100 and 200 with a real size of 150 become 200, 400 and 300, sort to 200,
        // 300, 400, and set m_Index to 1 and m_CurrentCapacity to 300. Null data returns null.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        Integer[] ssdSizeList = null;

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();
            ArrayList<Integer> sizeList = new ArrayList<Integer>();
            int currentCacheSize;

            for (FlashCacheAnalyticsItem item : analytics)
            {
                // The simplex check is made for each item and again for the real cache, so every
                // entry uses the same scale.
                if (facade.isSimplexConfiguration())
                {
                    sizeList.add(item.getCacheSize());

                }
                else
                {
                    sizeList.add(2 * item.getCacheSize());
                }
            }

            if (facade.isSimplexConfiguration())
            {
                // Stored in static fields so the renderer and later list calls can use it; another
                // frame computing lists overwrites both values.
                m_CurrentCapacity = realAnalytics.getCacheSize();
                currentCacheSize = realAnalytics.getCacheSize();

            }
            else
            {
                m_CurrentCapacity = 2 * realAnalytics.getCacheSize();
                currentCacheSize = 2 * realAnalytics.getCacheSize();
            }

            sizeList.add(currentCacheSize);

            ssdSizeList = new Integer[sizeList.size()];

            sizeList.toArray(ssdSizeList);

            // Sorting makes the chart columns ascend; the other lists are not sorted and rely on
            // m_Index alone.
            Arrays.sort(ssdSizeList);
            // The loop does not break, so the last match wins: if a modeled size equals the real
            // size, m_Index points at the later of the equal entries.
            for (int i = 0; i < ssdSizeList.length; i++)
            {
                if (ssdSizeList[i].equals(currentCacheSize))
                {
                    m_Index = i;
                    Trace.getComponent(117).println(Level.INFO,
                            "current capacity index = " + m_Index + "Current capacity = "
                                    + currentCacheSize);
                }

            }
        }

        return ssdSizeList;
    }

    /**
     * Returns the position set by the last getCacheSizeList call, or 0 before any call.
     */
    public static int getCurrentCapacityIndex()
    {
        return m_Index;
    }

    // This method is used to Get Cache Hit Percentage List from Analytics Data

    public static Integer[] getCacheHitPercentageList(FlashCacheAnalyticsData analyticsData)
    {
        // Divides each raw hit value by 100 with integer truncation, so 8750 becomes 87, and
        // inserts the real cache's value at m_Index; null data returns null, unlike the ArrayList
        // helpers, which return an empty list.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        Integer[] hitPercentageList = null;

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();
            ArrayList<Integer> sizeList = new ArrayList<Integer>();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                sizeList.add(item.getCacheHitPct() / 100);

            }

            sizeList.add(m_Index, (realAnalytics.getCacheHitPct() / 100));

            hitPercentageList = new Integer[sizeList.size()];

            sizeList.toArray(hitPercentageList);
        }
        return hitPercentageList;
    }

    // This method is used to Get Response Time List from analytics Data

    public static Long[] getResponseTimeList(FlashCacheAnalyticsData analyticsData)
    {
        // Average response time per modeled size from calculateAverageResponseTime, with the real
        // cache's value inserted at m_Index; the array is one longer than the items, and null data
        // returns null.
        FlashCacheAnalyticsItem[] analytics = null;
        FlashCacheAnalyticsItem realAnalytics = null;
        Long[] responseTimeList = null;
        long responseTime = 0l;
        long currentResponseTime = 0l;

        if (analyticsData != null)
        {
            analytics = analyticsData.getAnalytics();
            realAnalytics = analyticsData.getRealCacheAnalytics();
            ArrayList<Long> sizeList = new ArrayList<Long>();

            for (FlashCacheAnalyticsItem item : analytics)
            {
                responseTime = calculateAverageResponseTime(item);
                sizeList.add(responseTime);
            }
            currentResponseTime = calculateAverageResponseTime(realAnalytics);
            sizeList.add(m_Index, currentResponseTime);

            responseTimeList = new Long[sizeList.size()];

            sizeList.toArray(responseTimeList);
        }

        return responseTimeList;
    }

    /**
     * Receive notification that a storage array event has occurred.
     *
     * @param event describing the type of event that has occurred.
     */
    @Override
    public void notify(final StorageArrayEvent event)
    {
        // On this event type, refresh the displayed flash cache details.
        if (0 == event.getEventType())
        {
            // Need to invoke this later because this is a different thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // Looks up the current FlashCacheInfo by its reference, so a rename or
                    // capacity change is picked up; the start/stop state and the charts are left
                    // untouched.
                    m_FlashCacheInfo = (FlashCacheInfo) m_Facade.getStorageArrayInfo()
                            .getObjectInfoFor(m_FlashCacheInfo.getFlashCacheRef(),
                                    FlashCacheInfo.class);
                    m_FlashCacheNameValue.setText(m_FlashCacheInfo.getUserAssignedLabel());
                    m_CurrentCapacityValue.setText(MessageFormat.format(
                            Resource.getString("CURRENT_CAPACITY_VALUE"), DisplayCapacity.format(
                                    m_FlashCacheInfo.getCurrentUsedCapacity(), true).toString()));
                    // Recounts the eligible volumes, which can change as volumes are added or
                    // removed.
                    m_VolumeCountValue.setText((Integer.toString(SamUtilities.getEligibleVolumes(
                            m_Facade.getStorageArrayInfo(), m_FlashCacheInfo).length)));
                }
            });
        }
    }

    // This method set the title of the dialog
    private void setTitle()
    {
        // Set the icon and apply it to the parent window
        Icon titleIcon = Resource.getIcon("ICON_PERFMODELING_RUNNING");
        // The cast requires the resource icon to be an ImageIcon; a null icon leaves the frame's
        // default image.
        if (titleIcon != null)
        {
            setIconImage(((ImageIcon) titleIcon).getImage());
        }

        // Set the text of the dialog with the name of the storage array being managed.
        String title = MessageFormat.format(Resource.getString("SSD_CACHE_MODELING_DIALOG_TITLE"),
                getStorageArrayName());

        // Calls the inherited setTitle(String); this class's no-argument setTitle only builds the
        // text.
        setTitle(title);
    }

    // Create the buttons panel for bottom of dialog
    private JPanel createButtonPanel()
    {
        // Buttons sit in a row 18 pixels apart, with stretchable gaps on both sides so the group
        // stays centered as the frame widens.
        JPanel buttonPanel = new JPanel();

        // create the new buttons panel using a group layout object
        GroupLayout buttonLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonLayout);
        buttonLayout.setAutoCreateContainerGaps(true);

        // Set the horizontal group.

        buttonLayout
                .setHorizontalGroup(buttonLayout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(m_StartStopButton).addGap(18).addComponent(m_SaveButton)
                        .addGap(18).addComponent(m_CloseButton).addGap(18).addComponent(m_HelpButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED,
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // Set the vertical group.
        buttonLayout.setVerticalGroup(buttonLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(m_StartStopButton).addComponent(m_SaveButton)
                .addComponent(m_CloseButton).addComponent(m_HelpButton).addGap(12));

        return buttonPanel;
    }

    // Create Start/Stop, close, save, help button
    private void createDialogButtons()
    {
        // start button
        m_StartStopButton = new JButton();
        // The first label reflects whether analytics was already running when the frame opened,
        // and from then on the label is the toggle's state.
        if (m_IsModelingInProgress)
        {
            m_StartStopButton.setText(Resource.getString("STOP_BUTTON"));
        }
        else
        {
            m_StartStopButton.setText(Resource.getString("START_BUTTON"));
        }
        // The mnemonic comes from the start resource even when the label reads Stop.
        m_StartStopButton.setMnemonic(Resource.getChar("START_BUTTON_MNEMONIC"));
        m_StartStopButton.setEnabled(true);
        m_StartStopButton.addActionListener(this);

        // Save button
        m_SaveButton = new JButton(Resource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"));
        m_SaveButton.setMnemonic(Resource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
        // Save stays disabled until a stop returns analytics data.
        m_SaveButton.setEnabled(false);
        m_SaveButton.addActionListener(this);

        // close button
        m_CloseButton = new JButton(Resource.getString("BUTTON_CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("BUTTON_CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);

        // help button
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(this);
        // Without a help broker, only the context-sensitive help ID below is attached to the
        // button.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "GUID-BBC41365-7442-4F4D-9B28-21B943466E07", null);
        }

        // Web Help Integration - Enable help over help button
        CSH.setHelpIDString(m_HelpButton, "GUID-BBC41365-7442-4F4D-9B28-21B943466E07");
    }

    // Initializes the result panel when the dialog is opened
    private JPanel createResultPanel()
    {
        // Decides which area is visible when the frame opens: the progress panel while analytics
        // runs, a chart when results were stopped through this frame, and otherwise the
        // no-modeling message. All four panels are stacked in one GroupLayout, which by default
        // leaves out invisible components, so only the visible one takes space.
        JPanel resultPanel = new JPanel();
        GroupLayout layout = new GroupLayout(resultPanel);
        resultPanel.setLayout(layout);

        if (m_IsModelingInProgress)
        {

            m_ProgressPanel.setVisible(true);
            m_IoGraphPanel.setVisible(false);
            m_ResponseGraphPanel.setVisible(false);
            m_MessagePanel.setVisible(false);
        }
        else if (m_IsModelingStopped && m_IsStopButtonPressed)
        {
            m_ProgressPanel.setVisible(false);

            if (m_OptionsComboBox.getSelectedIndex() == 0)
            {
                m_IoGraphPanel.setVisible(true);
                m_ResponseGraphPanel.setVisible(false);
            }
            else
            {
                m_IoGraphPanel.setVisible(false);
                m_ResponseGraphPanel.setVisible(true);
            }

            m_MessagePanel.setVisible(false);
        }
        else
        {
            // Any other state, including a status that was already stopped at open, falls back to
            // the message panel.
            initilizeResultsPanel();
        }

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_MessagePanel).addComponent(m_ProgressPanel)
                .addComponent(m_IoGraphPanel).addComponent(m_ResponseGraphPanel));

        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(m_MessagePanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_ProgressPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(m_IoGraphPanel)
                .addComponent(m_ResponseGraphPanel));

        return resultPanel;
    }

    private void initilizeResultsPanel()
    {
        // Resets the result area to the no-modeling message; used at open and when a start or stop
        // command fails.
        m_ProgressPanel.setVisible(false);
        m_IoGraphPanel.setVisible(false);
        m_ResponseGraphPanel.setVisible(false);
        m_MessagePanel.setVisible(true);
    }

    // Initializes components for performance modeling dialog
    private void initComponents()
    {
        JLabel viewResultLabel = new JLabel();

        // Buttons panel for Start/Stop, Save, Close, Help
        JPanel buttonPanel = createButtonPanel();

        // Creates modeling information panel
        JPanel modelingInfoPanel = createInformationPanel();

        // Creates Border to modeling information panel
        modelingInfoPanel.setBorder(new TitledBorder(BorderFactory
                .createEtchedBorder(), Resource.getString("MODELING_INFO_BORDER")));
        // The accessible name is built from m_InformationPanelData, which createInformationPanel
        // has just filled, so the panel must be created first; later label updates don't change
        // this name.
        modelingInfoPanel.getAccessibleContext().setAccessibleName(
                Resource.getString("MODELING_INFO_BORDER") + m_InformationPanelData.toString());
        // Creates combo box
        String[] options = { Resource.getString("COMBO_TIME_OPTION"),
                Resource.getString("COMBO_HIT_OPTION") };
        // Created before createResultPanel below, because that method reads the selected index
        // when results are already stopped.
        m_OptionsComboBox = new JComboBox(options);
        // The index is set before the listener is added, so no listener runs for the initial
        // choice.
        m_OptionsComboBox.setSelectedIndex(0);

        // Link to modeling tips in help, placed at the top of the frame.
        QuickHelpButton m_QuickHelpButton = new QuickHelpButton(
                Resource.getString("MODELING_TIPS_FAQ_LABEL"),
                "GUID-964CAF56-DF33-4514-969B-D0C1555B996C", m_HelpBroker);
        // Creates label to View Results
        viewResultLabel.setText(Resource.getString("VIEW_RESULT_LABEL"));
        viewResultLabel.setDisplayedMnemonic(Resource.getChar("VIEW_RESULT_LABEL_MNEMONIC"));
        // Ties the label's mnemonic to the combo box, so the key moves focus there.
        viewResultLabel.setLabelFor(m_OptionsComboBox);

        // initialize the result panel
        m_ResultPanel = createResultPanel();
        // Keeps the result area at least 350 by 240 pixels when the frame shrinks.
        m_ResultPanel.setMinimumSize(new Dimension(350, 240));

        // Add action when combo selected
        m_OptionsComboBox.addActionListener(new ActionListener()
        {
            // While modeling runs, a new selection keeps the progress panel showing; otherwise it
            // hides progress and swaps which chart panel is visible.
            @Override
            public void actionPerformed(ActionEvent evt)
            {
                // check if modeling is in progress
                if (m_IsModelingInProgress)
                {
                    m_ProgressPanel.setVisible(true);
                    m_IoGraphPanel.setVisible(false);
                    m_ResponseGraphPanel.setVisible(false);
                }
                else
                {
                    m_ProgressPanel.setVisible(false);
                    if (m_OptionsComboBox.getSelectedIndex() == 0)
                    {
                        m_IoGraphPanel.setVisible(false);
                        m_ResponseGraphPanel.setVisible(true);
                    }
                    else if (m_OptionsComboBox.getSelectedIndex() == 1)
                    {
                        m_IoGraphPanel.setVisible(true);
                        m_ResponseGraphPanel.setVisible(false);
                    }

                }

            }
        });

        GroupBox groupBox = new GroupBox(m_ResultPanel);
        groupBox.setOpaque(true);

        // Creates Main panel
        JPanel mainPanel = new JPanel();
        GroupLayout graphPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(graphPanelLayout);

        // Every section is left-aligned in one column; the info panel and group box stretch
        // horizontally, while the combo box keeps its preferred size.
        graphPanelLayout.setHorizontalGroup(graphPanelLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(m_QuickHelpButton)
                .addComponent(modelingInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).addComponent(viewResultLabel)
                .addComponent(m_OptionsComboBox, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(groupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).addComponent(buttonPanel));

        // Vertically only the group box holding the results can grow, so extra height goes to the
        // charts.
        graphPanelLayout.setVerticalGroup(graphPanelLayout
                .createSequentialGroup().addGap(12).addComponent(m_QuickHelpButton).addGap(12)
                .addComponent(modelingInfoPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(viewResultLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_OptionsComboBox, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(groupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED));

        // Creates Dialog layout
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addContainerGap()
                .addComponent(mainPanel).addContainerGap());

        layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
                .addComponent(mainPanel).addContainerGap());

        // The preferred size is set before pack(), so pack sizes the frame to 925 by 750 rather
        // than to the components' own preferred sizes.
        setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HIGHT));
        pack();
    }

    // Creates progress bar panel
    private JPanel createProgressPanel()
    {
        // Fills the existing m_ProgressPanel field, which the result panel layout refers to, and
        // returns that same instance.
        GroupLayout layout = new GroupLayout(m_ProgressPanel);
        m_ProgressPanel.setLayout(layout);

        JLabel progressLabel = new JLabel(Resource.getString("MODELING_RUNNING_MESSAGE"));

        JProgressBar progressBar = new JProgressBar();
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        // Indeterminate mode animates without a value, so the 0 to 100 range only matters if the
        // mode is switched back.
        progressBar.setIndeterminate(true);
        // Gaps of at least 100 pixels that can grow without limit on each side keep the bar and
        // label centered.
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.CENTER)
                .addGroup(
                        layout.createSequentialGroup().addContainerGap(100, Short.MAX_VALUE)
                                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(100, Short.MAX_VALUE))
                .addGroup(
                        layout.createSequentialGroup().addContainerGap(100, Short.MAX_VALUE)
                                .addComponent(progressLabel).addContainerGap(100, Short.MAX_VALUE)));

        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addContainerGap(100, Short.MAX_VALUE)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressLabel).addContainerGap(100, Short.MAX_VALUE));

        // Same preferred size as the message panel, 350 by 350 pixels.
        m_ProgressPanel.setPreferredSize(new Dimension(350, 350));

        return m_ProgressPanel;
    }

    // Creates message panel
    private JPanel createMessagePanel()
    {
        // Fills the existing m_MessagePanel instance with a centered label saying no modeling is
        // running, and returns it.
        GroupLayout layout = new GroupLayout(m_MessagePanel);
        m_MessagePanel.setLayout(layout);

        JLabel messageLabel = new JLabel(Resource.getString("NO_MODELING_RUNNING_MESSAGE"));

        // Minimum gaps of 350 pixels on each side make this panel at least 700 pixels plus the
        // label wide.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addGroup(
                layout
                        .createSequentialGroup()
                        .addContainerGap(350, Short.MAX_VALUE)
                        .addComponent(messageLabel).addContainerGap(350, Short.MAX_VALUE)));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addContainerGap(100, Short.MAX_VALUE).addComponent(messageLabel)
                .addContainerGap(100, Short.MAX_VALUE));

        m_MessagePanel.setPreferredSize(new Dimension(350, 350));

        return m_MessagePanel;
    }

    // Create Labels to display initial modeling info
    private JPanel createInformationPanel()
    {
        // Builds the name, start, stop, duration, capacity, read/write ratio and volume count rows
        // beside an icon, and records the texts for the accessible name.
        JPanel informationPanel = new JPanel();
        JLabel graphicsLabel = new JLabel();
        graphicsLabel.setIcon(Resource.getIcon("ICON_PERFMODELING_64"));
        JLabel nameLabel = new JLabel(Resource.getString("NAME_LABEL"));
        m_FlashCacheNameValue = new JLabel(m_FlashCacheInfo.getUserAssignedLabel());
        JLabel startTimeLabel = new JLabel(Resource.getString("START_TIME_LABEL"));
        m_StartTimeValue = new JLabel();
        JLabel stopTimeLabel = new JLabel(Resource.getString("STOP_TIME_LABEL"));
        m_StopTimeValue = new JLabel();
        JLabel durationLabel = new JLabel(Resource.getString("DURATION_LABEL"));
        m_TimeCounter = new Counter(TIME_COUNTER_BASE_INTERVALS);

        // When analytics was already running at open, the start time comes from the analytics data
        // and the counter resumes from it; without data, start and duration stay blank.
        if (m_IsModelingInProgress && m_AnalyticsData != null)
        {
            Counter duration;
            // Temporary counter spanning the array's start time to now, used only for its text so
            // the duration is right at once, before m_TimeCounter starts ticking.
            duration = new Counter(TIME_COUNTER_BASE_INTERVALS,
                    m_AnalyticsData.getStartTime() * MILLIES_FACTOR, Calendar.getInstance()
                            .getTimeInMillis());

            m_StartTimeValue
                    .setText(DateTimeUtils.getDateTimeString(m_AnalyticsData.getStartTime()
                            * MILLIES_FACTOR));
            m_TimeCounter.setText(duration.getText());
            // The start time is scaled by 1000 to match the millisecond value given to the
            // temporary counter above.
            m_TimeCounter.start(m_AnalyticsData.getStartTime() * MILLIES_FACTOR);
        }

        JLabel currentCapacityLabel = new JLabel(Resource.getString("CURRENT_CAPACITY_LABEL"));
        // Caption and value are drawn bold in the same blue used for the current-capacity bar and
        // the chart legends.
        currentCapacityLabel.setForeground(new Color(
                Integer.parseInt(GRAPH_COLOR_BLUE, 16)));
        currentCapacityLabel.setFont(new Font(currentCapacityLabel.getFont().getName(),
                Font.BOLD, currentCapacityLabel.getFont().getSize()));
        // The placeholder Object is replaced right away by the formatted capacity string, which
        // fills the CURRENT_CAPACITY_VALUE pattern.
        Object capacityText = new Object();
        capacityText = DisplayCapacity.format(m_FlashCacheInfo.getCurrentUsedCapacity(),
                true).toString();
        m_CurrentCapacityValue = new JLabel();
        m_CurrentCapacityValue.setText(MessageFormat.format(
                Resource.getString("CURRENT_CAPACITY_VALUE"), capacityText));
        m_CurrentCapacityValue.setForeground(new Color(
                Integer.parseInt(GRAPH_COLOR_BLUE, 16)));
        m_CurrentCapacityValue.setFont(new Font(m_CurrentCapacityValue.getFont().getName(),
                Font.BOLD, m_CurrentCapacityValue.getFont().getSize()));
        JLabel readWriteRatioLabel = new JLabel(Resource.getString("READ_WRITE_RATIO_LABEL"));
        m_ReadWriteRatioValue = new JLabel();

        // When modeling is not running, the ratio stays empty until a stop supplies numbers.
        if (m_IsModelingInProgress)
        {
            m_ReadWriteRatioValue.setText(Resource.getString("READ_WRITE_TEXT"));
        }

        JLabel volumeCountLabel = new JLabel(Resource.getString("NUMBER_OF_VOLUMES_LABEL"));
        // Counts the volumes SamUtilities reports as eligible for this flash cache; notify
        // recounts them later.
        m_VolumeCountValue
                = new JLabel((Integer.toString(SamUtilities.getEligibleVolumes(
                        m_Facade.getStorageArrayInfo(), m_FlashCacheInfo).length)));

        m_ViewVolumeLink = new HyperlinkButton(Resource.getString("VIEW_VOLUME_HYPER_LINK"));
        // Clicks reach actionPerformed, which opens the eligible volumes dialog.
        m_ViewVolumeLink.addActionListener(this);

        // Sets layout for modeling info panel

        GroupLayout layout = new GroupLayout(informationPanel);
        informationPanel.setLayout(layout);

        // Three columns: the icon, the captions and the values, with 12-pixel gaps; the volume
        // count row also carries the view link, pushed right by a stretchable gap of at least 12
        // pixels.
        layout.setHorizontalGroup(layout.createSequentialGroup().addGap(12)
                .addGroup(
                        layout.createParallelGroup().addGroup(
                                layout
                                        .createSequentialGroup()
                                        .addGroup(layout.createParallelGroup().addComponent(graphicsLabel))
                                        .addGap(12)
                                        .addGroup(
                                                layout.createParallelGroup().addComponent(nameLabel)
                                                        .addComponent(startTimeLabel)
                                                        .addComponent(stopTimeLabel)
                                                        .addComponent(durationLabel)
                                                        .addComponent(currentCapacityLabel)
                                                        .addComponent(readWriteRatioLabel)
                                                        .addComponent(volumeCountLabel))
                                        .addGap(12)
                                        .addGroup(
                                                layout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(m_FlashCacheNameValue)
                                                        .addComponent(m_StartTimeValue)
                                                        .addComponent(m_StopTimeValue)
                                                        .addComponent(m_TimeCounter)
                                                        .addGroup(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .addComponent(m_CurrentCapacityValue))
                                                        .addGroup(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .addComponent(m_ReadWriteRatioValue))
                                                        .addGroup(
                                                                layout
                                                                        .createSequentialGroup()
                                                                        .addComponent(m_VolumeCountValue)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, 12, Short.MAX_VALUE)
                                                                        .addComponent(m_ViewVolumeLink)))))
                .addGap(12));

        // Each caption shares a row with its value, and the rows stack beside the icon.
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addGroup(
                        layout
                                .createParallelGroup()
                                .addComponent(graphicsLabel)
                                .addGroup(
                                        layout
                                                .createSequentialGroup()
                                                .addGroup(
                                                        layout.createParallelGroup().addComponent(nameLabel)
                                                                .addComponent(m_FlashCacheNameValue))
                                                .addGroup(
                                                        layout.createParallelGroup()
                                                                .addComponent(m_StartTimeValue)
                                                                .addComponent(startTimeLabel))
                                                .addGroup(
                                                        layout.createParallelGroup()
                                                                .addComponent(stopTimeLabel)
                                                                .addComponent(m_StopTimeValue))
                                                .addGroup(
                                                        layout.createParallelGroup()
                                                                .addComponent(durationLabel)
                                                                .addComponent(m_TimeCounter))
                                                .addGroup(
                                                        layout.createParallelGroup()
                                                                .addComponent(currentCapacityLabel)
                                                                .addComponent(
                                                                        m_CurrentCapacityValue))
                                                .addGroup(
                                                        layout.createParallelGroup()
                                                                .addComponent(readWriteRatioLabel)
                                                                .addComponent(m_ReadWriteRatioValue))
                                                .addGroup(
                                                        layout
                                                                .createParallelGroup()
                                                                .addComponent(volumeCountLabel)
                                                                .addComponent(m_VolumeCountValue)
                                                                .addComponent(m_ViewVolumeLink)))));

        // Captures the current texts once; at open the start, stop and ratio values may still be
        // empty.
        m_InformationPanelData.append(Resource.getString("NAME_LABEL"));
        m_InformationPanelData.append(m_FlashCacheNameValue.getText());
        m_InformationPanelData.append(startTimeLabel.getText());
        m_InformationPanelData.append(m_StartTimeValue.getText());
        m_InformationPanelData.append(stopTimeLabel.getText());
        m_InformationPanelData.append(m_StopTimeValue.getText());
        m_InformationPanelData.append(durationLabel.getText());
        m_InformationPanelData.append(m_TimeCounter.getText());
        m_InformationPanelData.append(currentCapacityLabel.getText());
        m_InformationPanelData.append(m_CurrentCapacityValue.getText());
        m_InformationPanelData.append(readWriteRatioLabel.getText());
        m_InformationPanelData.append(m_ReadWriteRatioValue.getText());
        m_InformationPanelData.append(volumeCountLabel.getText());
        m_InformationPanelData.append(m_VolumeCountValue.getText());

        return informationPanel;
    }

    private void startStopButtonPressed()
    {

        // The button text is the only state checked, so any other label, including Stop, leads to
        // stopButtonPressed.
        if (m_StartStopButton.getText().equals(Resource.getString("START_BUTTON")))
        {
            TRACE_COMPONENT.println(Level.INFO,
                    "startStopButtonPressed : Start button pressed.");
            startButtonPressed();
        }
        else
        {
            TRACE_COMPONENT.println(Level.INFO,
                    "startStopButtonPressed : Stop button pressed.");
            stopButtonPressed();
        }
    }

    private void startButtonPressed()
    {
        Calendar currentDateTime = null;

        TRACE_COMPONENT.println(Level.INFO, " startButtonPressed: Starting Performance Modeling...");

        // set the button to stop button
        m_StartStopButton.setText(Resource.getString("STOP_BUTTON"));

        // disable the save button
        m_SaveButton.setEnabled(false);

        // start the analytics
        startAnalytics();

        // The flags and display switch to the running state once startAnalytics has handed off its
        // task; a failed start is handled in that task's done(), which resets the button and
        // labels.
        m_IsModelingInProgress = true;

        m_IsModelingStopped = false;

        // reset the counter
        m_TimeCounter.reset();
        // The counter is reset first so the duration restarts from zero instead of continuing a
        // previous run.
        m_TimeCounter.start();

        // set start time
        currentDateTime = Calendar.getInstance();
        // Shows the local clock time; updateAnalyticsData later overwrites it with the start time
        // recorded in the analytics data.
        m_StartTimeValue.setText(DateTimeUtils.getDateTimeString(currentDateTime.getTime()));

        // clear the stop time and reset the read-write ratio text
        m_StopTimeValue.setText("");
        m_ReadWriteRatioValue.setText(Resource.getString("READ_WRITE_TEXT"));

        // code to change result panel
        m_IoGraphPanel.setVisible(false);
        m_ResponseGraphPanel.setVisible(false);
        // Only the progress panel stays visible while analytics runs.
        m_ProgressPanel.setVisible(true);
        m_MessagePanel.setVisible(false);

    }

    private void stopButtonPressed()
    {
        // fire task thread using SwingUtilities to return immediately to the
        // GUI thread to allow the UI to update
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                // The local stop time and the stopped counter show at once; on success
                // updateAnalyticsData overwrites both with times from the array.
                Calendar currentDateTime = Calendar.getInstance();
                m_StopTimeValue.setText(DateTimeUtils.getDateTimeString(
                        currentDateTime.getTime()));

                // stop counter
                m_TimeCounter.stop();

                // Set before the task runs, whatever the task's outcome.
                m_IsStopButtonPressed = true;

                // stop the analytics and gather the results
                final GatherFlashCacheAnalyticsTask task = new GatherFlashCacheAnalyticsTask(
                        m_Facade, m_FlashCacheInfo, true)
                {
                    @Override
                    protected FlashCacheAnalyticsData doTask(boolean canCancel, boolean stopOnFirstError)
                            throws Exception
                    {
                        // Any password prompt raised during the stop gets this frame as parent;
                        // both completion paths clear it again.
                        m_Facade.setParentToPasswordDialog(FlashCachePerformanceModelingJFrame.this);

                        return super.doTask(canCancel, stopOnFirstError);
                    }

                    @Override
                    protected void done()
                    {
                        // Check if an error has occurred and set the button to start accordingly

                        if (hasErrorOccurred())
                        {
                            // On failure the toggle returns to Start, the counter stops, stop time
                            // and ratio are blanked, and the result area goes back to the
                            // no-modeling message.
                            TRACE_COMPONENT.println(Level.WARNING,
                                    "Stop analytics command failed. "
                                    + "Resetting the start/stop toggle button to start state.");

                            // set the button to start button
                            m_StartStopButton.setText(Resource.getString("START_BUTTON"));
                            m_Facade.setParentToPasswordDialog(null);

                            // stop counter
                            m_TimeCounter.stop();

                            // set stop time and read-write ratio to blank
                            m_StopTimeValue.setText("");
                            m_ReadWriteRatioValue.setText("");

                            // initilize the results panel
                            initilizeResultsPanel();
                        }

                        // The superclass completion runs on both outcomes.
                        super.done();
                    }
                };

                TRACE_COMPONENT.println(Level.FINE,
                        "FlashCachePerformanceModelingJFrame - stopButtonPressed");

                // add the listener for when the task is done executing.
                task.addPropertyChangeListener(new PropertyChangeListener()
                {

                    @Override
                    public void propertyChange(PropertyChangeEvent event)
                    {
                        // Reacts when the task reports its DONE state; success handling lives
                        // here, while failure handling sits in done().
                        if ((event.getPropertyName() == "state")
                                && (event.getNewValue() == Task.State.DONE))
                        {

                            m_Facade.setParentToPasswordDialog(null);
                            if (!task.hasErrorOccurred())
                            {
                                try
                                {
                                    // get() returns the gathered analytics; if it throws, the
                                    // stack goes to the trace and the previous m_AnalyticsData is
                                    // kept for the updates below.
                                    m_AnalyticsData = task.get();
                                }
                                catch (Exception e)
                                {
                                    Trace.getComponent(117)
                                            .printStackTrace(Level.SEVERE, e);
                                }
                                // update the displayed values from the analytics data

                                updateAnalyticsData();

                                // set the button to start button
                                m_StartStopButton.setText(Resource.getString("START_BUTTON"));

                                // enable the save button
                                m_SaveButton.setEnabled(true);

                                m_IsStopButtonPressed = true;

                                // New results are unsaved, so closing asks for confirmation until
                                // setIsSaved(true) is called.
                                m_IsDataSaved = false;

                                // Clearing in-progress and setting stopped lets the combo box swap
                                // charts and makes closing consult m_IsDataSaved.
                                m_IsModelingInProgress = false;

                                m_IsModelingStopped = true;

                                // show the read-write ratio

                                m_ReadWriteRatioValue.setText(MessageFormat.format(Resource
                                        .getString("READ_WRITE_RATIO"), m_ReadPercent,
                                        m_WritePercent));

                                // The response chart is built first; its getCacheSizeList call
                                // sets m_Index and m_CurrentCapacity for the new data before the
                                // list helpers and renderer use them. Both methods fill the panels
                                // already in the result layout and return them, so these
                                // assignments keep the same instances.
                                m_ResponseGraphPanel = createResponseGraphPanel();
                                m_IoGraphPanel = createIOGraphPanel();

                                m_ProgressPanel.setVisible(false);
                                m_MessagePanel.setVisible(false);

                                if (m_OptionsComboBox.getSelectedIndex() == 0)
                                {

                                    m_IoGraphPanel.setVisible(false);
                                    m_ResponseGraphPanel.setVisible(true);

                                }
                                else
                                {

                                    m_ResponseGraphPanel.setVisible(false);
                                    m_IoGraphPanel.setVisible(true);

                                }

                            }
                        }
                        else
                        {
                            Trace.getComponent(117).println(Level.WARNING,
                                    "Flash cache analytics could not be retrieved");
                        }
                    }
                });

                // execute the task
                TaskFactory.createBackgroundBusyTask(task, FlashCachePerformanceModelingJFrame.this).run();
            }

        });

    }

    // Handles closing: stops the duration counter and closes the dialog, asking for
    // confirmation where needed.
    private void closeButtonPressed()
    {

        m_TimeCounter.stop();
        // Reads the per-array do-not-display choice, keyed by the array's world wide name and this
        // class name; null means no choice was ever stored.
        Boolean doNotDisplay = (Boolean) PreferenceStore.getArrayPreference(
                m_Facade.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame");

        // pop up dialog to confirm before dispose method is called
        if (m_IsModelingInProgress)
        {
            // A stored true skips the prompt and closes a running model at once; nothing in this
            // path stops analytics on the array.
            if (doNotDisplay != null && doNotDisplay)
            {
                dispose();
            }
            else
            {
                ConfirmClosePerfModelingDialog confirmDialog = new ConfirmClosePerfModelingDialog(this,
                        m_Facade);

                // No is preselected, so closing a running model needs an explicit Yes.
                confirmDialog.setDefaultButton(MessagePanel.NO_LABEL);

                confirmDialog.addDialogPanelListener(new DialogPanelListener()
                {
                    @Override
                    public void panelClosed(DialogPanelEvent panelEvent)
                    {
                        // The checkbox value is stored whatever the answer, so a No with the box
                        // ticked still suppresses later prompts.
                        PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo()
                                .getWorldWideName(),
                                "zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame",
                                new Boolean(confirmDialog.getDoNotDisplayValue()));
                        if (confirmDialog.getResponse().equals(MessagePanel.YES_LABEL))
                        {
                            dispose();
                        }
                    }
                });

            }
        }
        else
        {
            // Stopped results gathered in this frame are guarded: unsaved data asks first, saved
            // data closes at once; a frame with no results closes directly.
            if (m_IsStopButtonPressed && m_IsModelingStopped)
            {
                if (m_IsDataSaved)
                {
                    dispose();
                }
                else
                {
                    createCloseConfirmDialog();
                }
            }
            else
            {
                dispose();
            }
        }

    }

    private void saveButtonPressed()
    {

        // Get the storage array info
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        // Get the eligible volumes
        VolumeInterface volume[] = SamUtilities.getEligibleVolumes(saInfo, m_FlashCacheInfo);
        VolumeListTableModel volumeTableModel
                = new VolumeListTableModel(Arrays.asList(volume), saInfo);
        volumeTableModel.setObjectList(Arrays.asList(SamUtilities.getEligibleVolumes(saInfo,
                m_FlashCacheInfo)));

        // Hands the array, flash cache, current analytics data and eligible volume table to the
        // saver with this frame as parent, then writes the file.
        SaveFlashCachePerfModelingData dataSaver = new SaveFlashCachePerfModelingData(m_Facade,
                m_FlashCacheInfo, m_AnalyticsData, volumeTableModel, this);
        dataSaver.writeDataToFile();

    }

    // Asks for confirmation before closing when the stopped modeling results are not saved
    private void createCloseConfirmDialog()
    {
        Trace.getComponent(117).println(Level.WARNING,
                "Closing Inside confirmAddCapacityWarningDialog ");

        MessagePanel confirmationDialog = new MessagePanel(
                Resource.getString("CONFIRM_CLOSE_TITLE"),
                Resource.getString("CONFIRM_CLOSE_STOP_TEXT"),
                2,
                DialogPanel.ButtonOption.YES_NO);

        // No is preselected, so discarding unsaved results needs an explicit Yes.
        confirmationDialog.setDefaultButton(DialogPanel.NO_LABEL);

        confirmationDialog.addDialogPanelListener(new DialogPanelListener()
        {
            @Override
            public void panelClosed(DialogPanelEvent event)
            {

                // Only a Yes response disposes the frame; any other response leaves it open with
                // its results.
                if (((MessagePanel) event.getSource()).getResponse()
                        .equals(DialogPanel.YES_LABEL))
                {
                    TRACE_COMPONENT.println(Level.INFO,
                            "Closing createCloseConfirmDialog performing the close Operation");
                    dispose();
                }
            }
        });

        confirmationDialog.showDialog(this, true);

    }

    // Starts the flash cache analytics in a background task
    private void startAnalytics()
    {

        // Create the start task
        AbstractTask<Void> startTask = new AbstractTask<Void>()
        {
            // Returns nothing; the work is the start command itself, run with this frame as parent
            // for password prompts.
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                TRACE_COMPONENT.println(Level.INFO, "Start analytics for SSD Cache");
                m_Facade.setParentToPasswordDialog(FlashCachePerformanceModelingJFrame.this);

                // start the analytics
                m_Facade.startFlashCacheAnalytics(m_FlashCacheInfo);
                return null;
            }

            @Override
            protected void done()
            {
                // check for error
                if (hasErrorOccurred())
                {

                    // A failed start sets the toggle back to Start, stops the counter, clears the
                    // start time and ratio, and shows the no-modeling message again.
                    TRACE_COMPONENT.println(Level.WARNING, "Start analytics command failed."
                            + " Resetting the start/stop toggle button to start state.");

                    // set stop button as start
                    m_StartStopButton.setText(Resource.getString("START_BUTTON"));

                    m_Facade.setParentToPasswordDialog(null);

                    // stop counter
                    m_TimeCounter.stop();

                    // set the start time to null
                    m_StartTimeValue.setText("");

                    // make read write ratio text blank
                    m_ReadWriteRatioValue.setText("");

                    // initilize the results panel as the start does not succesfully run.
                    initilizeResultsPanel();
                }
            }
        };

        TaskFactory.createBackgroundBusyTask(startTask, this).run();
    }

    // this method is used to update the values after start and stop analytics
    private void updateAnalyticsData()
    {
        // Null data leaves every label and percentage as it was.
        if (m_AnalyticsData != null)
        {
            // Array times are scaled by 1000 before formatting, as in the other start time
            // conversions of this class.
            m_StartTimeValue.setText(DateTimeUtils.getDateTimeString(m_AnalyticsData
                    .getStartTime() * MILLIES_FACTOR));
            m_StopTimeValue.setText(DateTimeUtils.getDateTimeString(m_AnalyticsData
                    .getStopTime() * MILLIES_FACTOR));

            // Temporary counter spanning the recorded start and stop, used only for its text, so
            // the duration shows the array's span instead of the local counter's.
            Counter duration = new Counter(TIME_COUNTER_BASE_INTERVALS,
                    m_AnalyticsData.getStartTime() * MILLIES_FACTOR, m_AnalyticsData.getStopTime()
                            * MILLIES_FACTOR);
            m_TimeCounter.setText(duration.getText());

            // Both percentages come from the real cache item; the modeled items only feed the
            // charts.
            m_ReadPercent = calculateReadPercent(m_AnalyticsData.getRealCacheAnalytics());

            m_WritePercent = calculateWritePercent(m_AnalyticsData.getRealCacheAnalytics());
        }
    }

    // Calculates total IO
    private static long calculateTotalIo(FlashCacheAnalyticsItem item)
    {
        // Total I/O is base writes plus base reads plus flash cache reads; a null item counts as
        // 0, so the callers' zero checks also skip the division for null.
        long totalIOs = 0;

        if (item != null)
        {
            totalIOs = item.getTotalBaseWrites() + item.getTotalBaseReads()
                    + item.getTotalFlashCacheReads();
        }

        return totalIOs;
    }

    // Creates IO summary graph to display
    private JPanel createIOGraphPanel()
    {
        String xAxisCaption = Resource.getString("GRAPH_XVALUE");
        String yAxisCaption = Resource.getString("GRAPH_IO_YVALUE");
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Add bars to the data set.
        Integer[] size = getCacheSizeList(m_AnalyticsData, m_Facade);
        Integer[] hits;

        // Sizes are fetched first so m_Index is set before the hit list inserts the real cache's
        // value.
        hits = getCacheHitPercentageList(m_AnalyticsData);

        // Missing data leaves the dataset empty and the chart without bars.
        if (size != null && hits != null)

        {
            // adding all the read data to the dataset
            for (int i = 0; i < size.length; i++)

            {
                // One series keyed by the legend text, with one column per cache size; equal sizes
                // share a column key, so the later value replaces the earlier one.
                dataset.addValue(hits[i], Resource.getString("LEGEND_TEXT"), size[i]);

            }
        }

        // Create the chart
        JFreeChart chart = ChartFactory.createBarChart3D("", // chart title
                xAxisCaption, // domain axis label
                yAxisCaption, // range axis label
                dataset, // data
                PlotOrientation.VERTICAL, // orientation
                true, // include legend
                false, // tooltips?
                false // URLs?
                );
        chart.setBackgroundPaint(UIManager.getColor(m_SaveButton));

        // Set the plot properties
        CategoryPlot plot = chart.getCategoryPlot();

        // Axis labels use the bold face of the value labels' font at the close button's font size.
        Font fontStyle = new Font(m_StartTimeValue.getFont().getName(), Font.BOLD,
                m_CloseButton.getFont().getSize());

        // Set domain label properties

        plot.getDomainAxis().setLabelFont(fontStyle);

        // Set range label properties

        plot.getRangeAxis().setLabelFont(fontStyle);

        // Change the renderer
        plot.setRenderer(new CustomColorBarRenderer3D());

        // Fix the y axis range to 0 - 100 percent

        plot.getRangeAxis().setRange(0.0, MAX_PERCENT);

        // The renderer read back is the CustomColorBarRenderer3D just installed, which is a
        // BarRenderer, so the cast holds and width and margin apply to it.
        BarRenderer renderer = (BarRenderer) plot.getRenderer();
        renderer.setMaximumBarWidth(PLOT_WIDTH);
        // Set item Margin to 1/2

        renderer.setItemMargin(PLOT_MARGIN);

        // The context menu and zooming are turned off so the chart view cannot change.
        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPopupMenu(null);
        // disable zooming of the chart
        chartPanel.setDomainZoomable(false);
        chartPanel.setRangeZoomable(false);

        // Legend item properties
        LegendItemCollection col = new LegendItemCollection();
        // A one-entry legend in the highlight blue replaces the legend the chart would derive from
        // its series.
        col.add(new LegendItem(Resource.getString("LEGEND_TEXT"), new Color(Integer.parseInt(
                GRAPH_COLOR_BLUE, 16))));
        col.get(0).setLabelFont(fontStyle);
        plot.setFixedLegendItems(col);

        // Implement tooltipText

        plot.getRenderer().setBaseToolTipGenerator(new CategoryToolTipGenerator()
        {

            @Override
            public String generateToolTip(CategoryDataset categoryDataset, int rowIndex,
                    int columnIndex)
            {
                String toolTipText = "";

                // Shows the hovered bar's hit value through the TOOLTIP_TEXT_CACHE_HIT pattern;
                // tooltips come from this generator on the replacement renderer.
                Object argument = categoryDataset.getValue(rowIndex, columnIndex);
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_TEXT_CACHE_HIT"),
                        argument);

                return toolTipText;

            }
        });

        // Use the group layout to automatically update the graph with dialog
        GroupLayout panelLayout = new GroupLayout(m_IoGraphPanel);

        // The chart fills the existing m_IoGraphPanel in both directions and resizes with the
        // dialog.
        m_IoGraphPanel.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup().addComponent(chartPanel,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        panelLayout.setVerticalGroup(panelLayout.createSequentialGroup().addGroup(
                panelLayout.createParallelGroup().addComponent(chartPanel,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Focusable so keyboard users can reach the chart, which carries the accessible name set
        // below.
        m_IoGraphPanel.setFocusable(true);

        m_IoGraphPanel.getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString("GRAPH_ACCESSIBLE_NAME"), xAxisCaption,
                        yAxisCaption));

        return m_IoGraphPanel;
    }

    // Creates Response Time summary graph to display
    private JPanel createResponseGraphPanel()
    {
        String xAxisCaption = Resource.getString("GRAPH_XVALUE");
        String yAxisCaption = Resource.getString("GRAPH_TIME_YVALUE");
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Add bars to the data set.
        Integer[] size = getCacheSizeList(m_AnalyticsData, m_Facade);

        // Fetched after getCacheSizeList, so the real cache's response time is inserted where its
        // size landed after sorting.
        Long[] time = getResponseTimeList(m_AnalyticsData);

        if (size != null && time != null)
        {

            for (int i = 0; i < size.length; i++)
            {
                // As in the hit chart, an equal size key overwrites the earlier bar.
                dataset.setValue(time[i], Resource.getString("LEGEND_TEXT"), size[i]);

            }
        }

        // Create the chart
        JFreeChart chart = ChartFactory.createBarChart3D("", // chart title
                xAxisCaption, // domain axis label
                yAxisCaption, // range axis label
                dataset, // data
                PlotOrientation.VERTICAL, // orientation
                true, // include legend
                false, // tooltips?
                false // URLs?
                );
        chart.setBackgroundPaint(UIManager.getColor(m_SaveButton));

        // Set the plot properties

        CategoryPlot plot = chart.getCategoryPlot();
        Font fontStyle = new Font(m_StartTimeValue.getFont().getName(), Font.BOLD,
                m_StartTimeValue.getFont().getSize());
        // Set domain label properties

        plot.getDomainAxis().setLabelFont(fontStyle);

        // Set range label properties

        plot.getRangeAxis().setLabelFont(fontStyle);

        // Change the renderer
        plot.setRenderer(new CustomColorBarRenderer3D());

        // no lower margin on the y axis
        plot.getRangeAxis().setLowerMargin(0);

        // Same bar width and item margin as the hit chart.
        BarRenderer renderer = (BarRenderer) plot.getRenderer();
        renderer.setMaximumBarWidth(PLOT_WIDTH);
        // Set item Margin to 1/2

        renderer.setItemMargin(PLOT_MARGIN);

        ChartPanel chartPanel = new ChartPanel(chart);
        chartPanel.setPopupMenu(null);
        // disable zooming of the chart
        chartPanel.setDomainZoomable(false);
        chartPanel.setRangeZoomable(false);

        // Legend item properties

        LegendItemCollection col = new LegendItemCollection();
        col.add(new LegendItem(Resource.getString("LEGEND_TEXT"), new Color(Integer.parseInt(
                GRAPH_COLOR_BLUE, 16))));
        col.get(0).setLabelFont(fontStyle);
        plot.setFixedLegendItems(col);

        // Implement tooltipText
        plot.getRenderer().setBaseToolTipGenerator(new CategoryToolTipGenerator()
        {

            @Override
            public String generateToolTip(CategoryDataset categoryDataset, int rowIndex,
                    int columnIndex)
            {
                String toolTipText = "";

                // Seven arguments fill placeholders 0 to 6 of TOOLTIP_TEXT_RESPONSE_TABLE: the bar
                // value, then the SSD, HDD read and HDD write response times, each followed by its
                // one-decimal percentage.
                Object[] argument = new Object[7];
                argument[0] = categoryDataset.getValue(rowIndex, columnIndex);
                // The lists are rebuilt from m_AnalyticsData on every hover and indexed by column,
                // so they rely on m_Index still matching this data set.
                argument[1] = getSSDResponsetimeList(m_AnalyticsData).get(columnIndex);
                argument[2] = m_NumberFormat.format(getSSDReadPercentList(m_AnalyticsData)
                        .get(columnIndex));
                argument[3] = getHDDResponsetimeList(m_AnalyticsData).get(columnIndex);
                argument[4] = m_NumberFormat.format(getHDDReadPercentList(m_AnalyticsData)
                        .get(columnIndex));
                argument[5] = getHDDWriteResponseTimeList(m_AnalyticsData).get(columnIndex);
                argument[6] = m_NumberFormat.format(getWritePercentList(m_AnalyticsData).get(
                        columnIndex));

                toolTipText = MessageFormat.format(
                        Resource.getString("TOOLTIP_TEXT_RESPONSE_TABLE"), argument);

                return toolTipText;
            }
        });

        // Use the group layout to automatically update the graph with dialog
        GroupLayout panelLayout = new GroupLayout(m_ResponseGraphPanel);

        // Fills the existing m_ResponseGraphPanel instance, as the hit chart does, so the result
        // panel keeps showing it.
        m_ResponseGraphPanel.setLayout(panelLayout);

        panelLayout.setHorizontalGroup(panelLayout.createParallelGroup().addComponent(chartPanel,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        panelLayout.setVerticalGroup(panelLayout.createSequentialGroup().addGroup(
                panelLayout.createParallelGroup().addComponent(chartPanel,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        m_ResponseGraphPanel.setFocusable(true);

        m_ResponseGraphPanel.getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString("GRAPH_ACCESSIBLE_NAME"), xAxisCaption,
                        yAxisCaption));
        return m_ResponseGraphPanel;
    }

    // Window listener that handles closing like the close button
    class PerformanceModelingWindowListener extends WindowAdapter
    {
        /**
         * With DO_NOTHING_ON_CLOSE set, the close box reaches closeButtonPressed only through this
         * method and follows the same confirmation rules as the Close button.
         */
        @Override
        public void windowClosing(WindowEvent e)
        {
            closeButtonPressed();
        }
    }

    /**
     * 3D bar renderer that paints the column whose key matches the static m_CurrentCapacity in the
     * blue color and every other column in the normal color.
     */
    class CustomColorBarRenderer3D extends BarRenderer3D
    {
        public CustomColorBarRenderer3D()
        {
            TRACE_COMPONENT.println(Level.INFO, "CustomColorBarRenderer3D - constructor");
        }

        @Override
        public Paint getItemPaint(final int row, final int column)
        {
            // The plot's primary dataset supplies the column keys.
            CategoryDataset dataset = getPlot().getDataset();

            // Both colors are parsed from the resource hex strings on every call.
            Color normalColor = new Color(Integer.parseInt(GRAPH_COLOR_NORMAL, 16));
            Color specialColor = new Color(Integer.parseInt(GRAPH_COLOR_BLUE, 16));

            // Keys are compared as text: with m_CurrentCapacity at 300, the column keyed by
            // Integer 300 reads "300" and is painted blue.
            if (dataset.getColumnKey(column).toString().equalsIgnoreCase(
                    Integer.toString(m_CurrentCapacity)))
            {

                return specialColor;
            }
            else
            {
                TRACE_COMPONENT.println(Level.INFO,
                        "CustomColorBarRenderer3D - getItemPaint method");
                return normalColor;
            }

        }

    }

}
