/*
 * Provides a Swing window that starts and stops flash cache performance modeling on a storage
 * array and, once stopped, charts the gathered analytics for each candidate cache capacity. The
 * constructor reads the cache's analytics status into two mode flags, then builds the buttons, an
 * information panel and a result area whose child panels are switched by visibility. Start runs a
 * background task that begins analytics on the array; stop runs a task that gathers analytics and
 * rebuilds a cache-hit bar chart and a response-time bar chart. Static helpers turn the analytics
 * items into per-capacity lists; getCacheSizeList must run first because it sets the static
 * current capacity and index that the other list helpers, the bar renderer and the tooltips read.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.performancemonitor.Counter;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.GroupBox;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsData;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsItem;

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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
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
 * The frame is also the listener for its own buttons and volume link through actionPerformed, and
 * for storage array events through notify; it registers with the facade in the constructor and
 * unregisters in dispose.
 */
public class FlashCachePerformanceModelingJFrame extends ThemeFramework implements ActionListener, SamSourceProvider, UserInterfaceConstants, 
																				 StorageArrayListener
{

	/**
	 * Trace channel used for the info, warning and stack-trace logging throughout this frame.
	 */
	private static TraceComponent TRACE_COMPONENT = Trace.getComponent( 117 );
	/**
	 * Base interval given to every Counter built here, both the live duration counter and the
	 * temporary counters used only to format an elapsed time.
	 */
	private final static int TIME_COUNTER_BASE_INTERVALS = 1;
	private static final int DIALOG_WIDTH = 925;
	private static final int DIALOG_HIGHT = 750;
	private static final int MAX_PERCENT = 100;
	private static final int MAX_MARGIN = 100;
	/**
	 * Scales between array values and the units used here: start and stop times are multiplied by
	 * it into milliseconds, and latency totals are divided by count times it.
	 */
	private static final int MILLIES_FACTOR = 1000;
	/**
	 * Passed to setMaximumBarWidth on both charts, as a fraction of the available space.
	 */
	private static final double PLOT_WIDTH = 0.02;
	/**
	 * Passed to setItemMargin on both charts, as a fraction of the category width.
	 */
	private static final double PLOT_MARGIN = 0.5;
	/**
	 * Bar colors come from resource strings parsed with Integer.parseInt(..., 16) into RGB colors;
	 * this one paints every bar except the current capacity's.
	 */
	private static final String GRAPH_COLOR_NORMAL = Resource.getString( "GRAPH_COLOR_GREEN" );
	/**
	 * Paints the current capacity's bar, the legend swatch and the current-capacity labels.
	 */
	private static final String GRAPH_COLOR_BLUE  = Resource.getString( "GRAPH_COLOR_BLUE" );
	
	/**
	 * Static, so one saved flag is shared by every instance of this frame; setIsSaved writes it
	 * from outside, a completed stop clears it, and closeButtonPressed reads it to decide whether
	 * to ask before closing.
	 */
	private static boolean m_IsDataSaved = false;
	/**
	 * Static formatter that turns a percentage into a pattern-formatted string which is then
	 * parsed back to a float, rounding it; several static calculate methods rebuild it before use.
	 */
	private static DecimalFormat m_FloatNumberFormatter;
 
	private StorageArrayFacade m_Facade = null;
	private FlashCacheInfo m_FlashCacheInfo = null;
	private FlashCacheAnalyticsData m_AnalyticsData = null;
	private JButton m_SaveButton;
	private JButton m_StartStopButton;
	private JButton m_CloseButton;
	private JButton m_HelpButton;
	private HelpBroker m_HelpBroker;
	private HyperlinkButton m_ViewVolumeLink;
	/**
	 * Duration display; it ticks while modeling runs and, after a stop, shows the fixed elapsed
	 * time between the gathered start and stop times.
	 */
	private Counter m_TimeCounter;
	private DateFormat m_DateFormat; 
	private JLabel m_StartTimeValue;
	private JLabel m_StopTimeValue;
	/**
	 * True while analytics run on the array; drives the start/stop label, which result panel is
	 * shown and whether closing asks for confirmation.
	 */
	private boolean m_IsModelingInProgress;
	/**
	 * True once modeling is stopped; only together with m_IsStopButtonPressed does it mean
	 * gathered results are on screen.
	 */
	private boolean m_IsModelingStopped;
	/**
	 * Set when a stop in this window has gathered analytics without error, so a later close can
	 * warn about unsaved results.
	 */
	private boolean m_IsStopButtonPressed = false;
	private JLabel m_ReadWriteRatioValue;
	private JLabel m_IoTypeValue;
	private JLabel m_VolumeCountValue;
	private JLabel m_FlashCacheNameValue ;
	private JLabel m_CurrentCapacityValue;
	/**
	 * Built once in initComponents; the four panels below are all placed in it and shown or hidden
	 * to switch views.
	 */
	private JPanel m_ResultPanel = null;
	/**
	 * Created here so it exists before layout; createIOGraphPanel later lays a chart into this
	 * same instance.
	 */
	private JPanel m_IoGraphPanel = new JPanel();
	private JPanel m_ResponseGraphPanel = new JPanel();
	/**
	 * Both are replaced in the constructor by the return values of createProgressPanel and
	 * createMessagePanel, which lay out and return these same instances.
	 */
	private JPanel m_ProgressPanel = new JPanel();
	private JPanel m_MessagePanel = new JPanel();
	private JComboBox m_OptionsComboBox;
	/**
	 * Read and write shares of the real cache item, filled by updateAnalyticsData and shown in the
	 * read/write ratio label after a stop.
	 */
	private float m_ReadPercent = 0;
	private float m_WritePercent = 0;
	/**
	 * Static and shared by all instances: getCacheSizeList sets it to the real cache's size,
	 * doubled unless the array is simplex, so it is on the same scale as the chart's capacity
	 * keys.
	 */
	private static int m_CurrentCapacity;
	/**
	 * Position of the real cache in the sorted capacity array; every list helper inserts the real
	 * cache's value here, so getCacheSizeList must have run on the same data first.
	 */
	private static int m_Index;
	/**
	 * Concatenated label and value texts of the information panel, captured once when it is built
	 * and used as that panel's accessible name.
	 */
	private StringBuilder m_InformationPanelData = new StringBuilder();


	/**
	 * Constructor
	 * @param parent, parent frame
	 * @param facade, instance of StorageArrayFacade
	 * @param flashCacheInfo, instance of FLashCacheInfo
	 * @param analyticsData, latest analytics data 
	 * @param helpBroker, instance of HelpBroker (null if not enabled)
	 */
	public FlashCachePerformanceModelingJFrame( Window parent, StorageArrayFacade facade, FlashCacheInfo flashCacheInfo, 
												FlashCacheAnalyticsData analyticsData, HelpBroker helpBroker )
	{
		// Title starts empty; setTitle() sets it after the facade is assigned, because the title
		// embeds the array name read through m_Facade.
		super( "", true );

		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_FlashCacheInfo = flashCacheInfo;
		m_AnalyticsData = analyticsData;
		
		// Routes the window's close box through closeButtonPressed; it is added only after the
		// components exist, with the default close action disabled.
		FlashCachePerformanceModelingJFrame.PerformanceModelingWindowListener perfModWindowListener = 
			this.new PerformanceModelingWindowListener();
		
		// ROOT symbols keep the decimal separator a dot in every locale, which the later new
		// Float(String) parse of the formatted text requires.
		m_FloatNumberFormatter = new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING" ), DecimalFormatSymbols.getInstance( Locale.ROOT ) );
		// Styles 3 and 2 are DateFormat.SHORT for the date and DateFormat.MEDIUM for the time.
		m_DateFormat = DateFormat.getDateTimeInstance( 3, 2 );
		m_DateFormat.setTimeZone( Calendar.getInstance().getTimeZone() );
		
		// These panels must exist before initComponents, because createResultPanel sets their
		// visibility and adds them to its layout.
		m_ProgressPanel = createProgressPanel();
		m_MessagePanel = createMessagePanel();
		
		// analytics status 2: modeling running
		if(m_FlashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == 2)
		{
			m_IsModelingInProgress = true;
		}
		else
		{
			m_IsModelingInProgress = false;
		}
		
		// analytics status 1: modeling stopped
		if(m_FlashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() == 1  )
		{
			m_IsModelingStopped = true;
		}
		else
		{
			m_IsModelingStopped = false;
		}
		
		// Order matters: the flags above choose the start or stop label in createDialogButtons,
		// and createButtonPanel inside initComponents needs those buttons to exist.
		setTitle();
		createDialogButtons();
		initComponents();
		// Registered only after the labels exist, since notify writes to them; dispose removes the
		// registration again.
		m_Facade.addStorageArrayListener( this );
		// Closing is never automatic, so running modeling or unsaved results can prompt for
		// confirmation first.
		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
		addWindowListener( perfModWindowListener );
		TRACE_COMPONENT.println( Level.INFO, "FlashCachePerformanceModelingJFrame - constructor" );
	}

	/**
	 * Removes the storage array listener and disposes the frame.
	 */
	public void dispose()
	{
		// Unregisters before disposing so no later array event posts label updates to this frame.
		m_Facade.removeStorageArrayListener( this );
		super.dispose();
	}

	/*
	 * (non-Javadoc)
	 * @see zaltevo.v1084api04.shared.SamSourceProvider#getStorageArrayName()
	 */
	public String getStorageArrayName()
	{
		// Used for the window title.
		return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed()
	 */
	public void actionPerformed( ActionEvent actionEvent )
	{
		// Dispatches by identity of the event source; the combo box has its own listener, and help
		// button events fall through without action here.
		Object source = actionEvent.getSource();
		if( source == m_ViewVolumeLink )
		{
			// Opens a dialog listing the flash-cache-enabled volumes of this cache, owned by this
			// frame.
			ViewFlashCacheEnabledVolumesDialog viewVolumeDialog = new ViewFlashCacheEnabledVolumesDialog( this, m_Facade.getStorageArrayInfo(), m_FlashCacheInfo );
			viewVolumeDialog.setVisible( true );
		}
		else if( source == m_StartStopButton )
		{
			startStopButtonPressed();
		}
		else if( source == m_CloseButton )
		{
			closeButtonPressed();
		}
		else if( source == m_SaveButton )
		{
			saveButtonPressed();
		}
	}
	
	/**
	 * This method sets the Value of IsDataSaved to true if data saved.
	 * @param isDataSaved, whether the data is saved
	 */
	public static void setIsSaved( boolean isDataSaved  )
	{
		// Static, so the change applies to every open instance of this frame.
		m_IsDataSaved = isDataSaved;
	}
	
	/**
	 * This method returns the average response time
	 * @param analytics item, the flashcache analytics data
	 * @return long, average response time
	 */
	public static long calculateAverageResponseTime( FlashCacheAnalyticsItem analyticsItem )
	{
		// An item with no IO returns 0; a null item also returns 0 here because calculateTotalIo
		// counts it as zero IO.
		long averageResponseTime = 0;
		long totalIo = calculateTotalIo( analyticsItem );
		
		if( totalIo != 0 )
		{
			// Sums the three latency totals and divides by total IO times 1000 in long arithmetic,
			// dropping fractions; e.g. 2,500,000 + 1,000,000 + 500,000 over 1,000 IOs gives
			// 4,000,000 / 1,000,000 = 4.
			averageResponseTime =
					( ( ( analyticsItem.getTotalFlashCacheReadLatency() 
							+ analyticsItem.getTotalBaseReadLatency()
							+ analyticsItem.getTotalBaseWriteLatency() ) ) / ( totalIo * MILLIES_FACTOR ) );
		}
		
		return averageResponseTime;		
	}

	
	/**
	 * This method returns the read average response time of SSD cache 
	 * @param analytics, the flashcache analytics item
	 * @return long, read average response of SSD cache
	 */
	public static long calculateSSDResponsetime( FlashCacheAnalyticsItem analyticslitem )
	{
		long averageReadResponseTime = 0;
		
		// The guard avoids division by zero; an item with no flash cache reads reports 0.
		if( analyticslitem.getTotalFlashCacheReads() != 0 )
		{
			// Long division truncates; e.g. latency 900,000 over 300 reads gives 900,000 / 300,000
			// = 3.
			averageReadResponseTime =
					(  analyticslitem.getTotalFlashCacheReadLatency() / (  analyticslitem.getTotalFlashCacheReads() * MILLIES_FACTOR ) );
		}
		
		return averageReadResponseTime;		
	}
	
	/**
	 * This method returns the list of read average response times of SSD cache 
	 * @param analytics, the flashcache analytics data
	 * @return ArrayList<Long>, list of read average response of SSD cache
	 */
	public static ArrayList<Long> getSSDResponsetimeList( FlashCacheAnalyticsData analytics)
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Long> responseTimeList  = new ArrayList<Long>();
		
		// A null analytics object yields an empty list.
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			
			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{
				responseTimeList.add( calculateSSDResponsetime( analyticslitem ) );
			}
			
			// Modeled items are added in array order, then the real cache's value is inserted at
			// m_Index, so the list has one more entry than getAnalytics(); e.g. model values [a,
			// b] with m_Index 1 give [a, real, b]. The index is in range because getCacheSizeList
			// derives it from an array of exactly that length.
			responseTimeList.add( m_Index, calculateSSDResponsetime( analyticsItem ) );
		}
		
		return responseTimeList;		
	}
	
	/**
	 * This method returns the read percentage for SSD cache 
	 * @param analytics, the flashcache analytics item
	 * @return float, read percentage of SSD cache
	 */
	public static float calculateSSDReadPercent( FlashCacheAnalyticsItem analyticslitem )
	{
		float ssdReadPercentShare = 0;
		long totalIo = 0;
		
		// The formatter is rebuilt on each call, so this works even before any frame constructor
		// has set the static field.
		m_FloatNumberFormatter= new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING" ), DecimalFormatSymbols.getInstance( Locale.ROOT ) );
		totalIo = calculateTotalIo( analyticslitem );
		if( totalIo != 0 )
		{
			// Flash cache reads as a share of all IO, rounded through the formatter pattern and
			// parsed back; e.g. 30 of 120 IOs gives 25.0.
			ssdReadPercentShare =
					new Float( m_FloatNumberFormatter.format(
							( ( float )analyticslitem.getTotalFlashCacheReads()/( float )totalIo )*MAX_PERCENT ) ).floatValue();
		}
		
		return ssdReadPercentShare;		
	}
	
	/**
	 * This method returns the SSD caches list of read percentage. 
	 * @param analyticsData, the flashcache analytics data
	 * @return ArrayList<Float>, list of read percentage of SSD cache
	 */
	public static ArrayList<Float> getSSDReadPercentList( FlashCacheAnalyticsData analytics)
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Float> listOfSSDPercentList  = new ArrayList<Float>();
		
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();

			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{	
				listOfSSDPercentList.add( calculateSSDReadPercent( analyticslitem ) );
			}
		
			listOfSSDPercentList.add( m_Index, calculateSSDReadPercent( analyticsItem) );
		}
		
		return listOfSSDPercentList;		
	}
	
	/**
	 * This method returns the read average response time of HDD cache 
	 * @param analytics, the flashcache analytics item
	 * @return long, read average response of HDD cache
	 */
	public static long calculateHDDResponsetime( FlashCacheAnalyticsItem analyticslitem )
	{
		long averageReadResponseTime = 0;
		
		// Same shape as the flash cache version but over base reads and their latency; no base
		// reads gives 0.
		if( analyticslitem.getTotalBaseReads() != 0 )
		{
			averageReadResponseTime =
				(  analyticslitem.getTotalBaseReadLatency() / (  analyticslitem.getTotalBaseReads() * MILLIES_FACTOR ) );
		}
		
		return averageReadResponseTime;		
	}
	
	/**
	 * This method returns the readl average response time of HDD caches . 
	 * @param analyticsData, the flashcache analytics data
	 * @return List<Long>, list of read average response of HDD cache
	 */
	public static ArrayList<Long> getHDDResponsetimeList( FlashCacheAnalyticsData analytics)
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Long> responseTimeList  = new ArrayList<Long>();
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			
			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{
				responseTimeList.add( calculateHDDResponsetime( analyticslitem ) );
			}
			// Real cache value goes in at m_Index, matching the other list helpers' order.
			responseTimeList.add( m_Index, calculateHDDResponsetime( analyticsItem ) );
		}
		
		return responseTimeList;		
	}
	
	/**
	 * This method returns the read percentage for HDD cache 
	 * @param analytics, the flashcache analytics item
	 * @return float, read percentage of HDD cache
	 */
	public static float calculateHDDReadPercent( FlashCacheAnalyticsItem analyticslitem )
	{
		float readPercentShare = 0;
		long totalIo = 0;
		
		m_FloatNumberFormatter= new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING" ), DecimalFormatSymbols.getInstance( Locale.ROOT ) );
		totalIo = calculateTotalIo( analyticslitem );
		if( totalIo != 0 )
		{
			// Base reads over all IO; e.g. 60 of 120 gives 50.0. With the flash read share and the
			// write share, the three add up to about 100, since total IO is exactly these three
			// counters.
			readPercentShare =
					new Float( m_FloatNumberFormatter.format( 
							( ( float )analyticslitem.getTotalBaseReads()/( float )totalIo )*MAX_PERCENT ) ).floatValue();			
		}
		
		return readPercentShare;		
	}
	
	/**
	 * This method returns the HDD caches list of read percentage. 
	 * @param analyticsData, the flashcache analytics data
	 * @return List<Float>, list of read percentage of HDD cache
	 */
	public static ArrayList<Float> getHDDReadPercentList( FlashCacheAnalyticsData analytics)
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Float> listOfHDDPercentList = new ArrayList<Float>();
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{
				listOfHDDPercentList.add( calculateHDDReadPercent( analyticslitem ) );
			}
			listOfHDDPercentList.add( m_Index, calculateHDDReadPercent( analyticsItem ) );
		}
		
		return listOfHDDPercentList;		
	}
	
	/**
	 * This method returns the write average response time of HDD cache 
	 * @param analytics, the flashcache analytics item
	 * @return long, write average response of HDD cache
	 */
	public static long calculateHDDWriteResponsetime( FlashCacheAnalyticsItem analyticslitem )
	{
		long averageWriteResponseTime = 0;
		
		// No base writes gives 0 instead of dividing by zero.
		if( analyticslitem.getTotalBaseWrites() != 0 )
		{
			// Long division of write latency by writes times 1000; e.g. 600,000 over 200 writes
			// gives 3.
			averageWriteResponseTime =
					(  analyticslitem.getTotalBaseWriteLatency() / (  analyticslitem.getTotalBaseWrites() * MILLIES_FACTOR ) );
		}
		
		return averageWriteResponseTime;		
	}
	
	/**
	 * This method returns the HDD caches list of write average response time. 
	 * @param analyticsData, the flashcache analytics data
	 * @return List<Long>, list of write average response of HDD cache
	 */
	public static ArrayList<Long> getHDDWriteResponseTimeList( FlashCacheAnalyticsData analytics)
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Long> responseTimeList  = new ArrayList<Long>();
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			
			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{
				responseTimeList.add( calculateHDDWriteResponsetime( analyticslitem ) );
			}

			responseTimeList.add( m_Index, calculateHDDWriteResponsetime( analyticsItem ) );
		}
		
		return responseTimeList;		
	}
	
	/**
	 * This method returns the write percentage 
	 * @param analytics, the flashcache analytics item
	 * @return float, write percentage 
	 */
	public static float calculateWritePercent( FlashCacheAnalyticsItem analyticslitem )
	{
		float wrietPercentShare = 0;
		long totalIo = 0;
		
		totalIo = calculateTotalIo( analyticslitem );
		if( totalIo != 0 )
		{
			// This method does not rebuild m_FloatNumberFormatter, so it depends on the static
			// formatter having been set by the constructor or by an earlier calculate call.
			wrietPercentShare = 
					new Float( m_FloatNumberFormatter.format(
							( ( float )analyticslitem.getTotalBaseWrites()/( float )totalIo )*MAX_PERCENT ) ).floatValue();				
		}
		
		return wrietPercentShare;		
	}
	
	/**
	 * This method returns the List of write percentage. 
	 * @param analyticsData, the flashcache analytics data
	 * @return List<Float>, list of write percentage
	 */
	public static ArrayList<Float> getWritePercentList( FlashCacheAnalyticsData analytics)
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Float> listOfWritePercentList  = new ArrayList<Float>();
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			
			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
				{
					listOfWritePercentList.add( calculateWritePercent( analyticslitem ) );
				}
			// Real cache write share inserted at m_Index so the list lines up with the chart's
			// columns.
			listOfWritePercentList.add( m_Index, calculateWritePercent( analyticsItem ) );
		}
		
		return listOfWritePercentList;		
	}

	/**
	 * This method returns the read percentage 
	 * @param analytics, the flashcache analytics item
	 * @return float, read percentage
	 */
	public static float calculateReadPercent( FlashCacheAnalyticsItem analyticslitem )
	{
		float readPercentShare = 0;
		long totalIo = 0;
		
		m_FloatNumberFormatter= new DecimalFormat( Resource.getString( "FLOAT_FORMATTER_STRING" ), DecimalFormatSymbols.getInstance( Locale.ROOT ) );
		totalIo = calculateTotalIo( analyticslitem );
		if( totalIo != 0 )
		{
			
			// Reads from both flash cache and base over all IO; e.g. 30 flash and 60 base reads of
			// 120 IOs give 75.0, the read side of the ratio label.
			readPercentShare = new Float (m_FloatNumberFormatter.format( 
					( ( float )( analyticslitem.getTotalFlashCacheReads() + analyticslitem.getTotalBaseReads() )/( float )totalIo )*MAX_PERCENT ));				
		}
					
		
		return readPercentShare;		
	}
	
	/**
	 * This method returns the array of cache sizes. 
	 * @param analyticsData, the flashcache analytics data
	 * @return Integer[], array of cache sizes
	 */
	public static Integer[] getCacheSizeList( FlashCacheAnalyticsData analytics, StorageArrayFacade facade)
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Integer> capacityList = null;
		Integer[] capacityArray = null;
		
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			capacityList = new ArrayList<Integer>();
			
			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{
				// Outside a simplex configuration every size is doubled, for modeled items and the
				// real cache alike, so all capacities and m_CurrentCapacity share one scale.
				if( facade.isSimplexConfiguration())
				{
					capacityList.add( analyticslitem.getCacheSize() );
				}
				else
				{
					capacityList.add( analyticslitem.getCacheSize() * 2 );
				}
			}
			
			if( facade.isSimplexConfiguration())
			{
				// m_CurrentCapacity is stored on the same scale as the list, so the equality
				// search below and the renderer's key comparison can find it.
				m_CurrentCapacity = analyticsItem.getCacheSize();
				capacityList.add( analyticsItem.getCacheSize() );
			}
			else
			{
				capacityList.add( analyticsItem.getCacheSize() * 2 );
				m_CurrentCapacity = analyticsItem.getCacheSize() * 2;
			}
		
			capacityArray = new Integer[capacityList.size()];
			capacityList.toArray( capacityArray );
			// Ascending sort orders the chart's category axis; the real cache's position after
			// sorting becomes m_Index. Example: duplex model sizes 100 and 200 become 200 and 400,
			// real size 150 becomes 300, and sorted [200, 300, 400] gives m_Index 1.
			Arrays.sort( capacityArray );
			
			// If several entries equal the current capacity, the last matching index wins; with
			// null analytics nothing is set, null is returned, and the earlier static values stay
			// in place.
			for( int i=0; i < capacityArray.length; i++ ) 
			{
				if( capacityArray[i].equals( m_CurrentCapacity ) )
				{
					m_Index = i;
					TRACE_COMPONENT.println( Level.INFO, "current capacity index = " + m_Index +
											 "Current capacity = " + m_CurrentCapacity );
				} 
			}
	}
		
		return capacityArray;		
	}
	
	/**
	 * This method returns the current capacity index.
	 * @return int, current capacity index
	 */
	public static int getCurrentCapacityIndex()
	{
			// Returns the static index left by the most recent getCacheSizeList call from any
			// instance.
			return 	m_Index;
	}
	
	/**
	 * This method returns the array of cache hit percent.
	 * @param analyticsData, the flashcache analytics data
	 * @return Integer[], array of cache hit percent
	 */
	public static Integer[] getCacheHitPercentageList( FlashCacheAnalyticsData analytics )
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Integer> cacheHitPctList = null;
		Integer[] cacheHitPctArray = null;
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			cacheHitPctList = new ArrayList<Integer>();

			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{
				// getCacheHitPct is divided by 100 in integer arithmetic, dropping the remainder;
				// e.g. 4567 becomes 45, inside the 0 to 100 range the cache-hit chart fixes.
				cacheHitPctList.add( analyticslitem.getCacheHitPct()/ MAX_PERCENT );
			}
			
			// Real cache value inserted at m_Index so this array's order matches the sorted
			// capacities.
			cacheHitPctList.add( m_Index, analyticsItem.getCacheHitPct()/MAX_PERCENT  );
			cacheHitPctArray = new Integer[cacheHitPctList.size()];
			cacheHitPctList.toArray( cacheHitPctArray );
		}
		
		return cacheHitPctArray;		
	}
	
	/**
	 * This method returns the array of response time.
	 * @param analyticsData, the flashcache analytics data
	 * @return Long[], array of response time.
	 */
	public static Long[] getResponseTimeList( FlashCacheAnalyticsData analytics )
	{
		FlashCacheAnalyticsItem[] analyticsItemList = null;
		FlashCacheAnalyticsItem analyticsItem = null;
		ArrayList<Long> responeTimeList = null;
		Long[] responseTimeArray = null;
		long avgResponseTime = 0;
		long totalAvgResponseTime = 0;
		
		if( analytics != null )
		{
			analyticsItemList = analytics.getAnalytics();
			analyticsItem = analytics.getRealCacheAnalytics();
			responeTimeList = new ArrayList<Long>();
			
			for( FlashCacheAnalyticsItem analyticslitem: analyticsItemList)
			{
					avgResponseTime = calculateAverageResponseTime( analyticslitem );
					responeTimeList.add( avgResponseTime );
			}
			
			totalAvgResponseTime =  calculateAverageResponseTime( analyticsItem );

			// Real cache's average response time inserted at m_Index; the other entries keep
			// getAnalytics() order.
			responeTimeList.add( m_Index, totalAvgResponseTime );
			
			responseTimeArray = new Long[responeTimeList.size()];
			responeTimeList.toArray( responseTimeArray );
		}
		
		return responseTimeArray;		
	}
	
	/* (non-Javadoc)
	 * @see zaltevo.v1084api04.sam.jal.StorageArrayListener#notify(zaltevo.v1084api04.sam.jal.StorageArrayEvent)
	 */
	public void notify( StorageArrayEvent event )
	{
		int eventType = event.getEventType();
		
		// Only event type 0 is handled; every other event type is ignored.
		if( 0 == eventType )
		{
			// Label updates are posted with invokeLater so the Swing components are touched only
			// on the event dispatch thread.
			SwingUtilities.invokeLater( new Runnable()
			{
				public void run()
				{
					// Looks up a fresh FlashCacheInfo by the stored reference so the name,
					// capacity, IO type and eligible volume count show the array's current state;
					// the field is replaced for all later calls too.
					m_FlashCacheInfo =  
										( FlashCacheInfo )m_Facade.getStorageArrayInfo().getObjectInfoFor( 
																											m_FlashCacheInfo.getFlashCacheRef(), FlashCacheInfo.class );

                    m_FlashCacheNameValue.setText( m_FlashCacheInfo.getUserAssignedLabel() );
    				m_CurrentCapacityValue.setText( MessageFormat.format( Resource.getString( "CURRENT_CAPACITY_VALUE" ), 
    																	  DisplayCapacity.format(m_FlashCacheInfo.getCurrentUsedCapacity(), true).toString() ) );
    				m_IoTypeValue.setText( m_FlashCacheInfo.getFlashCacheConfigTypeString() );
    				m_VolumeCountValue.setText( Integer.toString( SamUtilities.getEligibleVolumes( m_Facade.getStorageArrayInfo(), m_FlashCacheInfo ).length ) );	
				}
			} );
		}
	}
	
	/**
	 * Sets the title text
	 */
	private void setTitle()
	{
		// The icon is optional; a missing resource leaves the frame's default icon.
		ImageIcon title_icon = Resource.getIcon( "ICON_PERFMODELING_RUNNING" );
		
		if ( title_icon   != null )
		{
			setIconImage(title_icon.getImage());
		}
		
		// The title embeds the array's user-assigned label.
		setTitle( MessageFormat.format( Resource.getString( "SSD_CACHE_MODELING_DIALOG_TITLE" ), new Object[] { getStorageArrayName() } ) );
		
	}
	
	private JPanel createButtonPanel() 
	{
		JPanel buttonPanel = new JPanel();
		GroupLayout buttonPanelLayout = new GroupLayout( buttonPanel );
		
		buttonPanel.setLayout( buttonPanelLayout );
		buttonPanelLayout.setAutoCreateContainerGaps(true);
		// Stretchable gaps on both sides of the four buttons center them horizontally, with 18
		// pixel gaps between buttons.
		buttonPanelLayout.setHorizontalGroup(
			buttonPanelLayout.createSequentialGroup()
		        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE )
				.addComponent( m_StartStopButton )
				.addGap(18)
				.addComponent( m_SaveButton )
				.addGap(18)
				.addComponent( m_CloseButton )
				.addGap(18)
				.addComponent( m_HelpButton )
		        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED, -1, Short.MAX_VALUE )
		);
		buttonPanelLayout.setVerticalGroup(
			buttonPanelLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
				.addComponent( m_StartStopButton)
				.addComponent( m_SaveButton )
				.addComponent( m_CloseButton )
				.addComponent( m_HelpButton )
				.addGap(12)
		);

		
		return buttonPanel;
	}
	
	/**
	 * This method will create dialog buttons
	 */
	private void createDialogButtons()
	{

		m_StartStopButton = new JButton();
		// The label follows the status read in the constructor; startStopButtonPressed later
		// decides start versus stop by comparing this text.
		if( m_IsModelingInProgress )
		{
			m_StartStopButton.setText( Resource.getString( "STOP_BUTTON" ) );
		}
		else
		{
			m_StartStopButton.setText( Resource.getString( "START_BUTTON" ) );
		
		}
		
		// One mnemonic serves both the start and the stop text.
		m_StartStopButton.setMnemonic( Resource.getChar( "START_BUTTON_MNEMONIC" ) );
		m_StartStopButton.setEnabled( true );
		m_StartStopButton.addActionListener( this );
		
		m_SaveButton = new JButton( Resource.getString( "EXCEPTION_HANDLER_SAVE_BUTTON" ) );
		m_SaveButton.setMnemonic( Resource.getChar( "EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC" ) );
		// Save stays disabled until a stop has gathered analytics; starting disables it again.
		m_SaveButton.setEnabled( false );
		m_SaveButton.addActionListener( this );

		m_CloseButton = new JButton( Resource.getString( "BUTTON_CLOSE" ) );
		m_CloseButton.setMnemonic( Resource.getChar( "BUTTON_CLOSE_MNEMONIC" ) );
		m_CloseButton.addActionListener( this );
		
		m_HelpButton = new JButton( Resource.getString( "HELP" ) );
		m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
		m_HelpButton.addActionListener( this );
		
		// The help broker may be null; the help ID is attached to the button either way.
		if( m_HelpBroker != null )
		{
			m_HelpBroker.enableHelpOnButton( m_HelpButton, "ssd_cache_perf_mod_tool", null );
		}
		CSH.setHelpIDString( m_HelpButton, "ssd_cache_perf_mod_tool" );
		
		
	}
	
	/**
	 * This method will create result panel.
	 * @return JPanel
	 */
	private JPanel createResultPanel()
	{
		JPanel resultPanel = new JPanel();
		GroupLayout resultPanelLayout = new GroupLayout( resultPanel );
		resultPanel.setLayout( resultPanelLayout );
		
		// Initial view: the progress panel while modeling runs, a chart when results were gathered
		// in this window, otherwise the no-modeling message panel.
		if( m_IsModelingInProgress )
		{
			m_ProgressPanel.setVisible( true );
			m_IoGraphPanel.setVisible( false );
			m_ResponseGraphPanel.setVisible( false );
			m_MessagePanel.setVisible( false );
		}
		else if( m_IsModelingStopped && m_IsStopButtonPressed )
		{
			m_ProgressPanel.setVisible( false );
			if( m_OptionsComboBox.getSelectedIndex() == 0 )
			{
				m_IoGraphPanel.setVisible( true );
				m_ResponseGraphPanel.setVisible( false );
			}
			else
			{
				m_IoGraphPanel.setVisible( false );
				m_ResponseGraphPanel.setVisible( true );
			}
			m_MessagePanel.setVisible( false );
		}
		else
		{
			initilizeResultsPanel();
		}
		
		// All four panels share one column; GroupLayout by default leaves invisible components out
		// of the layout, so only the shown panel takes space.
		resultPanelLayout.setHorizontalGroup(
		    resultPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
		    	.addComponent( m_MessagePanel)
		    	.addComponent( m_ProgressPanel )
		        .addComponent( m_IoGraphPanel )
		        .addComponent( m_ResponseGraphPanel )
		);
		resultPanelLayout.setVerticalGroup(
			resultPanelLayout.createSequentialGroup()
				.addComponent( m_MessagePanel)
				.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
				.addComponent( m_ProgressPanel )
				.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
		        .addComponent( m_IoGraphPanel )
		        .addComponent( m_ResponseGraphPanel ) 
		);
		

		return resultPanel;
	}
	
	private void initilizeResultsPanel()
	{
		// Resets to the no-modeling message; also used when starting analytics fails.
		m_ProgressPanel.setVisible( false );
		m_IoGraphPanel.setVisible( false );
		m_ResponseGraphPanel.setVisible( false );
		m_MessagePanel.setVisible( true );
	}
	/**
	 * This method will initialize the components
	 */
	private void initComponents()
	{
		JLabel viewResultLabel = new JLabel();
		// createInformationPanel fills m_InformationPanelData, so it must run before the
		// accessible name below is built from it.
		JPanel buttonPanel = createButtonPanel();
		JPanel informationPanel = createInformationPanel();
		
		informationPanel.setBorder( new TitledBorder( BorderFactory.createEtchedBorder(), Resource.getString( "MODELING_INFO_BORDER" ) ) );
		informationPanel.getAccessibleContext().setAccessibleName((Resource.getString( "MODELING_INFO_BORDER" )) +
																	m_InformationPanelData.toString() );
		
		// The listener below maps index 0 to the response-time chart and index 1 to the cache-hit
		// chart.
		String optionsComboBoxItems[] = {
				Resource.getString( "COMBO_TIME_OPTION" ),
				Resource.getString( "COMBO_HIT_OPTION" )		
		};
		
		QuickHelpButton quickHelpButton;
		m_OptionsComboBox = new JComboBox( optionsComboBoxItems );
		m_OptionsComboBox.setSelectedIndex( 0 );
		quickHelpButton = new QuickHelpButton( Resource.getString( "MODELING_TIPS_FAQ_LABEL" ), "ssd_cache_results_perf_mod_tool", m_HelpBroker );
		
	    viewResultLabel.setText( Resource.getString( "VIEW_RESULT_LABEL" ) );
	    viewResultLabel.setDisplayedMnemonic( Resource.getChar( "VIEW_RESULT_LABEL_MNEMONIC" ) );
	    viewResultLabel.setLabelFor( m_OptionsComboBox );
		
		// Built after the combo box exists, because createResultPanel can read its selection.
		m_ResultPanel = createResultPanel();
		m_ResultPanel.setMinimumSize(new Dimension( 350, 240 ) );
		
		m_OptionsComboBox.addActionListener( 
				new ActionListener()
				{
					public void actionPerformed( ActionEvent e )
					{
						// While modeling runs the progress panel stays in front whatever view is
						// chosen.
						if( m_IsModelingInProgress )
						{
							m_ProgressPanel.setVisible( true );
							m_IoGraphPanel.setVisible( false );
							m_ResponseGraphPanel.setVisible( false );
						}
						else
						{
							m_ProgressPanel.setVisible( false );
							if( m_OptionsComboBox.getSelectedIndex() == 0 )
							{
								m_IoGraphPanel.setVisible( false );
								m_ResponseGraphPanel.setVisible( true );
							}
							else if( m_OptionsComboBox.getSelectedIndex() == 1 )
							{
								m_IoGraphPanel.setVisible( true );
								m_ResponseGraphPanel.setVisible( false );
								
							}
						}
					}
				}
		);
		
		GroupBox resultGroupBox = new GroupBox( m_ResultPanel );
		resultGroupBox.setOpaque( true );
		
		JPanel contentPane = new JPanel();
		GroupLayout contentPaneLayout = new GroupLayout( contentPane );
		contentPane.setLayout( contentPaneLayout );
		// Every section is stacked in one column; in the vertical group only the result group box
		// has an unbounded maximum, so it takes the extra height.
		contentPaneLayout.setHorizontalGroup(
				contentPaneLayout.createParallelGroup( GroupLayout.Alignment.LEADING)
				.addComponent( quickHelpButton )
		        .addComponent( informationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
		        .addComponent( viewResultLabel )
		        .addComponent( m_OptionsComboBox,  GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
		        .addComponent( resultGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
		        .addComponent( buttonPanel )	
		);
		contentPaneLayout.setVerticalGroup(
				contentPaneLayout.createSequentialGroup()
				.addGap(12)
				.addComponent( quickHelpButton )
				.addGap(12)
				.addComponent( informationPanel )
				.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
				.addComponent( viewResultLabel )
				.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
				.addComponent( m_OptionsComboBox,  GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
				.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
				.addComponent( resultGroupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
				.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
				.addComponent( buttonPanel )   
				.addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
		);


		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
				.addContainerGap()
				.addComponent( contentPane)
				.addContainerGap()
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
				.addContainerGap()
				.addComponent( contentPane)
				.addContainerGap()
		);
		

	    // Preferred size is set before pack so the window opens at 925 by 750 rather than at the
	    // components' natural size.
	    setPreferredSize( new Dimension( DIALOG_WIDTH, DIALOG_HIGHT) );
		this.pack();

	}
	
	/**
	 * This method will create progress panel.
	 * @return JPanel
	 */
	private JPanel createProgressPanel()
	{
		// Lays out the m_ProgressPanel field in place and returns it, so the constructor's
		// assignment keeps the same instance.
		GroupLayout progressPanelLayout = new GroupLayout( m_ProgressPanel );
		m_ProgressPanel.setLayout( progressPanelLayout );

		JLabel progressLabel = new JLabel( Resource.getString( "MODELING_RUNNING_MESSAGE" ) );
		JProgressBar progressBar = new JProgressBar();
		progressBar.setMinimum( 0 );
		progressBar.setMaximum( 100 );
		// Indeterminate mode animates without progress values; the 0 to 100 range is never
		// advanced here.
		progressBar.setIndeterminate( true );
		// Container gaps of at least MAX_MARGIN that may grow to any size center the bar and label
		// in both directions.
		progressPanelLayout.setHorizontalGroup(
			    progressPanelLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
		        .addGroup( progressPanelLayout.createSequentialGroup()
		            .addContainerGap( MAX_MARGIN, Short.MAX_VALUE )
		            .addComponent( progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
		            .addContainerGap( MAX_MARGIN, Short.MAX_VALUE ) )
				.addGroup( progressPanelLayout.createSequentialGroup()
					.addContainerGap( MAX_MARGIN, Short.MAX_VALUE )
					.addComponent( progressLabel )
					.addContainerGap( MAX_MARGIN, Short.MAX_VALUE ) ) 
		);
		progressPanelLayout.setVerticalGroup(
		    progressPanelLayout.createSequentialGroup()
		    	.addContainerGap( MAX_MARGIN, Short.MAX_VALUE )
		        .addComponent( progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
		        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
		        .addComponent( progressLabel )
		        .addContainerGap( MAX_MARGIN, Short.MAX_VALUE )
		);
		
		m_ProgressPanel.setPreferredSize( new Dimension( 350, 350 ) );

		return m_ProgressPanel;
	}
		
	/**
	 * This method will create message panel.
	 * @return JPanel
	 */
	private JPanel createMessagePanel()
	{
		// Lays out the m_MessagePanel field in place and returns the same instance.
		GroupLayout messagePanelLayout = new GroupLayout( m_MessagePanel );
		m_MessagePanel.setLayout( messagePanelLayout );

		
		JLabel displayMessageLabel = new JLabel( Resource.getString( "NO_MODELING_RUNNING_MESSAGE" ) );
		// Gaps of at least 350 on each side that may stretch center the message horizontally.
		messagePanelLayout.setHorizontalGroup(
			    messagePanelLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
				.addGroup( messagePanelLayout.createSequentialGroup()
					.addContainerGap( 350, Short.MAX_VALUE )
					.addComponent( displayMessageLabel )
					.addContainerGap( 350, Short.MAX_VALUE ) )
		);
		messagePanelLayout.setVerticalGroup(
		    messagePanelLayout.createSequentialGroup()
				.addContainerGap( MAX_MARGIN, Short.MAX_VALUE )
		        .addComponent( displayMessageLabel )
		        .addContainerGap( MAX_MARGIN, Short.MAX_VALUE )

		);
		
		m_MessagePanel.setPreferredSize( new Dimension( 350, 350 ) );

		return m_MessagePanel;
	}
	
	/**
	 * This method will create informationPanel
	 * @return JPanel
	 */
	private JPanel createInformationPanel()
	{
		JPanel informationPanel = new JPanel();
		JLabel iconPerfModelingLabel = new JLabel();
		iconPerfModelingLabel.setIcon( Resource.getIcon( "ICON_PERFMODELING_64" ) );
		JLabel nameLabel = new JLabel( Resource.getString( "NAME_LABEL" ) );
		m_FlashCacheNameValue = new JLabel( m_FlashCacheInfo.getUserAssignedLabel() );
		JLabel ioTypeLabel = new JLabel( Resource.getString( "IO_TYPE_LABEL" ) );
		m_IoTypeValue = new JLabel( m_FlashCacheInfo.getFlashCacheConfigTypeString() );
		JLabel startTimeLabel = new JLabel( Resource.getString( "START_TIME_LABEL" ) );
		m_StartTimeValue = new JLabel();
		JLabel stopTimeLabel = new JLabel( Resource.getString( "STOP_TIME_LABEL" ) );
		m_StopTimeValue = new JLabel();
		JLabel durationLabel = new JLabel( Resource.getString( "DURATION_LABEL" ) );
		// Created even when idle, so the duration row always has a component to lay out.
		m_TimeCounter =  new Counter( TIME_COUNTER_BASE_INTERVALS );
		
		// If modeling is already running when the window opens, the duration continues from the
		// array's recorded start time: the temporary counter formats the elapsed time up to now,
		// and the live counter keeps counting from the same start.
		if( m_IsModelingInProgress && m_AnalyticsData != null )
		{
			// getStartTime is scaled by 1000 so it compares with the Calendar milliseconds used as
			// the end.
			Counter tmpCounter = new Counter( TIME_COUNTER_BASE_INTERVALS, m_AnalyticsData.getStartTime() * MILLIES_FACTOR ,  
																			  Calendar.getInstance().getTimeInMillis() );
			m_StartTimeValue.setText( DateTimeUtils.getDateTimeString( m_AnalyticsData.getStartTime() * MILLIES_FACTOR ) );
			m_TimeCounter.setText( tmpCounter.getText() );
			m_TimeCounter.start( m_AnalyticsData.getStartTime() * MILLIES_FACTOR );
		}
		
		JLabel currentCapacityMessage = new JLabel( Resource.getString( "CURRENT_CAPACITY_LABEL" ) );
		// The label color is parsed as hexadecimal RGB from the resource string.
		currentCapacityMessage.setForeground(  new Color( Integer.parseInt( GRAPH_COLOR_BLUE, 16 ) ) );
		Font currentCapacityFont = currentCapacityMessage.getFont();
		currentCapacityMessage.setFont( new Font( currentCapacityFont.getName() , 
															Font.BOLD, currentCapacityFont.getSize() ) );
		
		Object[] messageArguments = new Object[1];		
		String modelingCapacity = null;
		// DisplayCapacity formats the cache's current used capacity; its text fills the capacity
		// message's single argument.
		messageArguments[0] = DisplayCapacity.format( m_FlashCacheInfo.getCurrentUsedCapacity(), true );
		modelingCapacity = ( ( DisplayCapacity )messageArguments[0] ).toString();
		
		m_CurrentCapacityValue = new JLabel();
		m_CurrentCapacityValue.setText( MessageFormat.format( Resource.getString( "CURRENT_CAPACITY_VALUE" ), modelingCapacity ) );
		m_CurrentCapacityValue.setForeground(  new Color( Integer.parseInt( GRAPH_COLOR_BLUE, 16 ) ) );
		m_CurrentCapacityValue.setFont( new Font( m_CurrentCapacityValue.getFont().getName() , 
															Font.BOLD, m_CurrentCapacityValue.getFont().getSize() ) );
		JLabel readWriteRatioLabel = new JLabel( Resource.getString( "READ_WRITE_RATIO_LABEL" ) );
		m_ReadWriteRatioValue = new JLabel();
		// While running, the ratio row shows the READ_WRITE_TEXT resource until a stop replaces it
		// with computed percentages.
		if( m_IsModelingInProgress )
		{
			m_ReadWriteRatioValue.setText( Resource.getString( "READ_WRITE_TEXT" ) );
		}
		
		JLabel numberOfVolumesLabel = new JLabel( Resource.getString( "NUMBER_OF_VOLUMES_LABEL" ) );	
		// Count of eligible volumes for this cache; notify recomputes it on array events.
		m_VolumeCountValue = new JLabel( Integer.toString( SamUtilities.getEligibleVolumes( m_Facade.getStorageArrayInfo(), m_FlashCacheInfo ).length ) );	
		m_ViewVolumeLink = new HyperlinkButton( Resource.getString( "VIEW_VOLUME_HYPER_LINK" ) );
		m_ViewVolumeLink.addActionListener( this );
		
		GroupLayout informationPanelLayout = new GroupLayout(informationPanel);
		informationPanel.setLayout(informationPanelLayout);
		// Three columns: the icon, the labels, and the values; in the volume row a stretchable gap
		// pushes the view link to the right.
		informationPanelLayout.setHorizontalGroup(
		    informationPanelLayout.createSequentialGroup()
		    	.addGap( 12)
		        .addGroup( informationPanelLayout.createParallelGroup()
		            .addGroup( informationPanelLayout.createSequentialGroup()
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( iconPerfModelingLabel ) )
		                .addGap(12)
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( nameLabel )
		                    .addComponent( ioTypeLabel )
		                    .addComponent( startTimeLabel )
		                    .addComponent( stopTimeLabel )
		                    .addComponent( durationLabel )
		                    .addComponent( currentCapacityMessage )
		                    .addComponent( readWriteRatioLabel )
		                    .addComponent( numberOfVolumesLabel ) )
		                .addGap(12)
		                .addGroup( informationPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
		                    .addComponent( m_FlashCacheNameValue )
		                    .addGroup( informationPanelLayout.createSequentialGroup()
		                        .addComponent( m_IoTypeValue ) )
		                    .addComponent( m_StartTimeValue )
		                    .addComponent( m_StopTimeValue )
		                    .addComponent( m_TimeCounter)
		                    .addGroup( informationPanelLayout.createSequentialGroup()
		                        .addComponent( m_CurrentCapacityValue) )
		                    .addGroup( informationPanelLayout.createSequentialGroup()
		                        .addComponent( m_ReadWriteRatioValue ) )
		                    .addGroup( informationPanelLayout.createSequentialGroup()
		                        .addComponent( m_VolumeCountValue )
		                        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED, 12, Short.MAX_VALUE )
		                        .addComponent( m_ViewVolumeLink ) ) ) ) )
		        .addGap(12)
		);
		informationPanelLayout.setVerticalGroup(
		    informationPanelLayout.createSequentialGroup()
		        .addGroup( informationPanelLayout.createParallelGroup()
		            .addComponent( iconPerfModelingLabel )
		            .addGroup( informationPanelLayout.createSequentialGroup()
		                	.addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( nameLabel )
		                    .addComponent( m_FlashCacheNameValue ) )
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( ioTypeLabel )
		                    .addComponent( m_IoTypeValue ) )
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( m_StartTimeValue )
		                    .addComponent( startTimeLabel ) )
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( stopTimeLabel )
		                    .addComponent( m_StopTimeValue ) )
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( durationLabel )
		                    .addComponent( m_TimeCounter) )
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( currentCapacityMessage )
		                    .addComponent( m_CurrentCapacityValue) )
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( readWriteRatioLabel )
		                    .addComponent( m_ReadWriteRatioValue ) )
		                .addGroup( informationPanelLayout.createParallelGroup()
		                    .addComponent( numberOfVolumesLabel )
		                    .addComponent( m_VolumeCountValue )
		                    .addComponent( m_ViewVolumeLink ) ) ) )
		);
		
		// Captured once from the current label texts; later updates to those labels do not change
		// the accessible name.
		m_InformationPanelData.append( Resource.getString( "NAME_LABEL" ) );
		m_InformationPanelData.append( m_FlashCacheNameValue.getText() );
		m_InformationPanelData.append( ioTypeLabel.getText() );
		m_InformationPanelData.append( m_IoTypeValue.getText() );
		m_InformationPanelData.append( startTimeLabel.getText() );
		m_InformationPanelData.append( m_StartTimeValue.getText() );
		m_InformationPanelData.append( stopTimeLabel.getText() );
		m_InformationPanelData.append( m_StopTimeValue.getText() );
		m_InformationPanelData.append( durationLabel.getText() );
		m_InformationPanelData.append( m_TimeCounter.getText() );
		m_InformationPanelData.append( currentCapacityMessage.getText() );
		m_InformationPanelData.append( m_CurrentCapacityValue.getText() );
		m_InformationPanelData.append( readWriteRatioLabel.getText() );
		m_InformationPanelData.append( m_ReadWriteRatioValue.getText() );
		m_InformationPanelData.append( numberOfVolumesLabel.getText() );
		m_InformationPanelData.append( m_VolumeCountValue.getText() );

		return informationPanel;
	}
	
	/**
	 *  Handle the Start Button Pressed Event
	 */
	private void startStopButtonPressed()
	{
		
		// The button's text acts as the state: it must equal the START_BUTTON resource exactly to
		// start, and any other text stops.
		if( m_StartStopButton.getText().equals( Resource.getString( "START_BUTTON" ) ) )
		{
			TRACE_COMPONENT.println( Level.INFO, "startStopButtonPressed : Start button pressed." );
			startButtonPressed();
		}
		else
		{
			TRACE_COMPONENT.println( Level.INFO, "startStopButtonPressed : Stop button pressed." );
			stopButtonPressed();
		}
	}
	
	private void startButtonPressed()
	{
		Calendar calendar = null;
		TRACE_COMPONENT.println( Level.INFO, " startButtonPressed: Starting Performance Modeling..." );
		// The UI switches to the running state right away; if the start task reports an error, its
		// done() puts the button and labels back.
		m_StartStopButton.setText( Resource.getString( "STOP_BUTTON" ) );
		m_SaveButton.setEnabled( false );
		
		startAnalytics();
		m_IsModelingInProgress =true;
		m_IsModelingStopped = false;
		// Reset before start so a previous run's elapsed time does not carry over.
		m_TimeCounter.reset();
		m_TimeCounter.start();
		calendar = Calendar.getInstance();
		m_StartTimeValue.setText( DateTimeUtils.getDateTimeString( calendar.getTime() ) );
		m_StopTimeValue.setText( "" );
		m_ReadWriteRatioValue.setText( Resource.getString( "READ_WRITE_TEXT" ) );
		m_IoGraphPanel.setVisible( false );
		m_ResponseGraphPanel.setVisible( false );
		m_ProgressPanel.setVisible( true );
		m_MessagePanel.setVisible( false );
		
	}
	
	private void stopButtonPressed()
	{
		
		// Work is posted to the event queue; the stop time shown first is the local time of the
		// click, later replaced by the array's stop time in updateAnalyticsData.
		SwingUtilities.invokeLater( new Runnable() 
		{
			public void run() 
			{
				Calendar calendar = Calendar.getInstance();
				m_StopTimeValue.setText( DateTimeUtils.getDateTimeString( calendar.getTime() ) );
				m_TimeCounter.stop();
				
				// Final local so the listener below can read its result and error state.
				final GatherFlashCacheAnalyticsTask  m_GatherFlashCacheAnalyticsTask = 
							new GatherFlashCacheAnalyticsTask(  m_Facade, m_FlashCacheInfo, true );
				TRACE_COMPONENT.println( Level.FINE, "FlashCachePerformanceModelingJFrame - stopButtonPressed" );
				m_GatherFlashCacheAnalyticsTask.addPropertyChangeListener( new PropertyChangeListener() 
				{
					public void propertyChange( PropertyChangeEvent event )
					{
						// Acts only when the state property becomes DONE without error; on an
						// error the frame keeps its running state, with the button still reading
						// stop.
						if ( event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE )
						{
							if (!m_GatherFlashCacheAnalyticsTask.hasErrorOccurred())
							{
								// Update the cache analytics data
								try
								{
									// If get() throws, m_AnalyticsData keeps its earlier value and
									// the update below works from that.
									m_AnalyticsData = m_GatherFlashCacheAnalyticsTask.get();
								}
								catch ( Exception e )
								{
									TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
								}
								// Must run before the ratio label is set, because it computes
								// m_ReadPercent and m_WritePercent.
								updateAnalyticsData();
								m_StartStopButton.setText( Resource.getString( "START_BUTTON" ) );
								m_SaveButton.setEnabled( true );
								// These flags make a later close ask for confirmation until
								// setIsSaved(true) is called.
								m_IsStopButtonPressed = true;	
								m_IsDataSaved = false;
								m_IsModelingInProgress = false;
								m_IsModelingStopped = true;
								m_ReadWriteRatioValue.setText( MessageFormat.format( Resource.getString( "READ_WRITE_RATIO" ),
																m_ReadPercent, m_WritePercent )  );
								// Both chart builders call getCacheSizeList, refreshing the static
								// current capacity and index that the renderer and tooltips use;
								// they lay out into the existing panel instances, which are
								// already in the result panel's layout.
								m_ResponseGraphPanel = createResponseGraphPanel();
								m_IoGraphPanel = createIOGraphPanel();
								m_ProgressPanel.setVisible( false );
								m_MessagePanel.setVisible( false );
								// Index 0 shows the response-time chart, matching the combo box
								// listener.
								if( m_OptionsComboBox.getSelectedIndex() == 0 )
								{
									m_IoGraphPanel.setVisible( false );
									m_ResponseGraphPanel.setVisible( true );
								}
								else
								{
									m_ResponseGraphPanel.setVisible( false );
									m_IoGraphPanel.setVisible( true );
								}
							}
						}
						else
						{
							 TRACE_COMPONENT.println( Level.WARNING, "Flash cache analytics could not be retrieved" );
						}
					}
				} );  
				// Runs the gather task through the busy-task wrapper with this frame as owner.
				TaskFactory.createBackgroundBusyTask( m_GatherFlashCacheAnalyticsTask, FlashCachePerformanceModelingJFrame.this ).run();
				
			}
		} );
		
	}
	
	private void closeButtonPressed()
	{
			
		// The counter stops before any branch, including when a confirmation is then answered no.
		m_TimeCounter.stop();
		// Per-array preference keyed by the world wide name and this class's name; it records
		// whether the user chose to skip the running-close confirmation, and null means never set.
		Boolean doNoDisplayMessage = ( Boolean )( Boolean )PreferenceStore.getArrayPreference(  
																m_Facade.getStorageArrayInfo().getWorldWideName(), 
																"zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame" );
		if( m_IsModelingInProgress )
		{
			if(doNoDisplayMessage != null && doNoDisplayMessage )
			{
				this.dispose();
			}
			else
			{
				 final ConfirmClosePerfModelingDialog confirmDialog = new ConfirmClosePerfModelingDialog( this ,m_Facade );
				 confirmDialog.setDefaultButton( MessagePanel.NO_LABEL );
				 confirmDialog.addDialogPanelListener( 
						new DialogPanelListener() 
						{
							public void panelClosed( DialogPanelEvent event ) 
							{
								// Whatever the answer, the do-not-display choice is stored so the
								// next close while running can skip the dialog.
								PreferenceStore.putArrayPreference(  
										m_Facade.getStorageArrayInfo().getWorldWideName(), 
										"zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame", 
										new Boolean( confirmDialog.getDoNotDisplayValue() ) );
						
								// Only a yes response disposes the frame; modeling on the array is
								// not stopped here.
								if ( confirmDialog.getResponse().equals( MessagePanel.YES_LABEL ) )
								{
									FlashCachePerformanceModelingJFrame.this.dispose();
								}
							}
						} );
			}
		}
		else if( m_IsStopButtonPressed && m_IsModelingStopped )
		{
			// After a stop in this window, closing unsaved results asks first; m_IsDataSaved is
			// static and set through setIsSaved.
			if( m_IsDataSaved )
			{
				this.dispose();
			}
			else
			{
				createCloseConfirmDialog();
			}
		}
		else
		{
			// Idle, or no results gathered here: nothing to lose, so the frame closes at once.
			this.dispose();
		}
	}
	
	private void saveButtonPressed()
	{
		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		VolumeListTableModel volumeListTableModel;
		// Eligible volumes of this cache are put in a table model that is passed to the writer
		// with the analytics data.
		VolumeInterface[] volumes =  SamUtilities.getEligibleVolumes( arrayInfo, m_FlashCacheInfo );
		volumeListTableModel = new VolumeListTableModel( Arrays.asList( volumes ), arrayInfo  );
		volumeListTableModel.setObjectList( Arrays.asList( SamUtilities.getEligibleVolumes( arrayInfo,  m_FlashCacheInfo ) ) );
		
		SaveFlashCachePerfModelingData saveFlashCachePerfModelingData = 
			new SaveFlashCachePerfModelingData( m_Facade, m_FlashCacheInfo, m_AnalyticsData, volumeListTableModel, this );
		
		// Writing the file is delegated to SaveFlashCachePerfModelingData, which also receives
		// this frame.
		saveFlashCachePerfModelingData.writeDataToFile();
	
	}
	
	private void createCloseConfirmDialog()
	{
		TRACE_COMPONENT.println( Level.WARNING, "Closing Inside confirmAddCapacityWarningDialog " );
		final MessagePanel confirmDialog  = new MessagePanel( Resource.getString( "CONFIRM_CLOSE_TITLE" ), 
																Resource.getString( "CONFIRM_CLOSE_STOP_TEXT" ), 
																2, DialogPanel.ButtonOption.YES_NO );
		// No is preselected as the default button.
		confirmDialog.setDefaultButton( DialogPanel.NO_LABEL );
		confirmDialog.addDialogPanelListener( 
				new DialogPanelListener()
				{
					public void panelClosed( DialogPanelEvent e ) 
					{
						// Only a yes response disposes; any other answer leaves the window and its
						// unsaved results open.
						if ( ( ( MessagePanel )e.getSource() ).getResponse().equals( DialogPanel.YES_LABEL ) )
						{
							TRACE_COMPONENT.println( Level.INFO, "Closing createCloseConfirmDialog performing the close Operation" );
							dispose();
						}
						
					}
				} );
		confirmDialog.showDialog( this, true );
	}

	/**
	 * Start Analytics 
	 */
	private void startAnalytics()
	{
		// The task body only calls the facade's start; done() handles just the failure path.
		final AbstractTask< Void > m_StartFlashCacheAnalyticsTask = new AbstractTask< Void >()
		{
			@Override
			protected Void doTask( boolean modal, boolean canCancel ) throws Exception
			{
				TRACE_COMPONENT.println( Level.INFO, "Start analytics for SSD Cache" );
				m_Facade.startFlashCacheAnalytics( m_FlashCacheInfo );
				return null;
			}
			
			@Override
			protected void done()
			{
				// On error the UI returns to idle: start label, counter stopped, start time and
				// ratio cleared, message panel shown.
				if (this.hasErrorOccurred()  )
				{
					TRACE_COMPONENT.println( Level.WARNING, "Start analytics command failed. Resetting the start/stop toggle button to start state." );
					m_StartStopButton.setText( Resource.getString( "START_BUTTON" ) );
					m_TimeCounter.stop();
					m_StartTimeValue.setText( "" );
					m_ReadWriteRatioValue.setText( "" );
					initilizeResultsPanel();
				}
			}
		};
		
		TaskFactory.createBackgroundBusyTask( m_StartFlashCacheAnalyticsTask,  this ).run();
	}

	
	/**
	 * This method Updates the  Analytics data.
	 */
	private void updateAnalyticsData()
	{
		// Without data nothing changes, so the labels keep the click-time stop value.
		if( m_AnalyticsData != null )
		{
			// Array times are scaled by 1000 into the milliseconds DateTimeUtils and Counter take.
			m_StartTimeValue.setText( DateTimeUtils.getDateTimeString( m_AnalyticsData.getStartTime()* MILLIES_FACTOR ) );
			m_StopTimeValue.setText( DateTimeUtils.getDateTimeString( m_AnalyticsData.getStopTime()* MILLIES_FACTOR ) );
			// A temporary counter formats the fixed elapsed time between start and stop; the live
			// counter only takes its text.
			Counter tmpCounter = new Counter( TIME_COUNTER_BASE_INTERVALS, m_AnalyticsData.getStartTime()* MILLIES_FACTOR,
										      m_AnalyticsData.getStopTime()* MILLIES_FACTOR );
			m_TimeCounter.setText( tmpCounter.getText() );
			// Both shares come from the real cache item, not from the modeled items.
			m_ReadPercent = calculateReadPercent( m_AnalyticsData.getRealCacheAnalytics() );
			m_WritePercent = calculateWritePercent( m_AnalyticsData.getRealCacheAnalytics() );
			
		}
	}
 
	/**
	 * Calculates the total amount of IO's from the specified analytics item.
	 * 
	 * @param analyticsItem Analytics data item for calculation.
	 * @return Total amount of IO's.
	 */
	private static long calculateTotalIo( FlashCacheAnalyticsItem analyticsItem )
	{
		long totalIo = 0;
		
		// A null item counts as zero IO, which makes the callers return 0 instead of dividing.
		if( analyticsItem != null )
		{
			// Total IO is base writes plus base reads plus flash cache reads; the percentage
			// methods divide by this same sum.
			totalIo = analyticsItem.getTotalBaseWrites() + analyticsItem.getTotalBaseReads() + analyticsItem.getTotalFlashCacheReads();
		}
		
		return totalIo;
	}
		 
	/**
	 * This method displays graph for SSD.
	 */
	private JPanel createIOGraphPanel()
	{
		String xValue =  Resource.getString( "GRAPH_XVALUE" );
		String yValue = Resource.getString( "GRAPH_IO_YVALUE" );
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		// getCacheSizeList runs first because getCacheHitPercentageList inserts the real cache's
		// value at the m_Index it sets.
		Integer[] capacityMessageArguments = getCacheSizeList( m_AnalyticsData, m_Facade );
		Integer[] ioMessageArguments = getCacheHitPercentageList( m_AnalyticsData );
		if(  capacityMessageArguments != null  && ioMessageArguments != null )
		{
			// Each value is keyed by its capacity as the column, under one series named by the
			// legend text.
			for ( int i = 0; i < capacityMessageArguments.length; i++ )
			{
				dataset.addValue(  ioMessageArguments[i], Resource.getString( "LEGEND_TEXT" ), capacityMessageArguments[i] );
			}
		}
		
				
		// Factory arguments ask for a legend but no tooltips or URLs; a custom tooltip generator
		// is added below.
		JFreeChart chart = ChartFactory.createBarChart3D( "", xValue, yValue, dataset, PlotOrientation.VERTICAL, true, false, false);
		chart.setBackgroundPaint( UIManager.getColor( this.m_SaveButton ));
		CategoryPlot plot = chart.getCategoryPlot();
		Font labelFont = new Font( m_StartTimeValue.getFont().getName() , Font.BOLD, m_CloseButton.getFont().getSize() );
		plot.getDomainAxis().setLabelFont( labelFont );
		plot.getRangeAxis().setLabelFont( labelFont );
		// The custom renderer paints the current capacity's bar in blue and the others in the
		// normal color.
		plot.setRenderer( FlashCachePerformanceModelingJFrame.this.new CustomColorBarRenderer3D() );
		// Range fixed from 0 to 100 because the values are percentages.
		plot.getRangeAxis().setRange( 0.0, MAX_PERCENT );
		
		BarRenderer renderer = ( BarRenderer )plot.getRenderer();
	    renderer.setMaximumBarWidth( PLOT_WIDTH );
		renderer.setItemMargin( PLOT_MARGIN );
		
		ChartPanel chartPanel = new ChartPanel( chart );
		chartPanel.setPopupMenu( null );
		chartPanel.setDomainZoomable( false );
		chartPanel.setRangeZoomable( false );
		
		// A fixed legend replaces the generated one with a single entry in the current-capacity
		// color.
		LegendItemCollection legendList = new LegendItemCollection();
		LegendItem legendItem = new LegendItem( Resource.getString( "LEGEND_TEXT" ),  
			    new Color(Integer.parseInt( GRAPH_COLOR_BLUE, 16 ) ) );
		
		legendItem.setLabelFont( labelFont );
		legendList.add( legendItem );
		plot.setFixedLegendItems( legendList );
		
		// The tooltip shows the bar's value through the TOOLTIP_TEXT_CACHE_HIT message.
		plot.getRenderer().setBaseToolTipGenerator(
                new CategoryToolTipGenerator() {
                    public String generateToolTip(
                            CategoryDataset data, int series, int item) 
                    {
                    	Object[] arguments = new Object[1];
                    	arguments[0] = data.getValue( series, item );
                    	
                    	return MessageFormat.format( Resource.getString( "TOOLTIP_TEXT_CACHE_HIT" ), arguments );
                    }
                 }
				);
		
		// Lays out into the existing m_IoGraphPanel instance and returns it, so the panel already
		// in the result layout shows the new chart.
		GroupLayout ioGraphPanelLayout = new GroupLayout( m_IoGraphPanel );
		m_IoGraphPanel.setLayout( ioGraphPanelLayout );
		ioGraphPanelLayout.setHorizontalGroup(
				ioGraphPanelLayout.createParallelGroup()
		        .addComponent( chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
		);
		ioGraphPanelLayout.setVerticalGroup(
		        ioGraphPanelLayout.createSequentialGroup()
		        .addGroup( ioGraphPanelLayout.createParallelGroup() 
		        .addComponent( chartPanel,  GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
		);

		m_IoGraphPanel.setFocusable( true );
		Object[] accessibleNameArguments = new Object[] { xValue , yValue };
		
		m_IoGraphPanel.getAccessibleContext().setAccessibleName( MessageFormat.format( 
				Resource.getString( "GRAPH_ACCESSIBLE_NAME" ), accessibleNameArguments ) );
		
		return m_IoGraphPanel;

	}
	
	/**
	 * This method displays SSD response time graph.
	 */
	private JPanel createResponseGraphPanel()
	{
		String xValue =  Resource.getString( "GRAPH_XVALUE" );
		String yValue = Resource.getString( "GRAPH_TIME_YVALUE" );

		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		// getCacheSizeList runs before getResponseTimeList so the real cache's time is inserted at
		// the right index.
		Integer[] capacityMessageArguments = getCacheSizeList( m_AnalyticsData, m_Facade );
		Long[] timeMessageArguments = getResponseTimeList( m_AnalyticsData );
		if( capacityMessageArguments != null && timeMessageArguments != null )
		{
			// Bar i pairs time i with sorted capacity i; the real cache's entry matches at
			// m_Index, and the other positions match only when getAnalytics() lists items in
			// ascending cache size.
			for ( int i = 0; i < capacityMessageArguments.length; i++ )
			{
				dataset.setValue( timeMessageArguments[i], Resource.getString( "LEGEND_TEXT" ), capacityMessageArguments[i] );
			}
		}
		
		JFreeChart chart = ChartFactory.createBarChart3D( "", xValue, yValue, dataset, PlotOrientation.VERTICAL, true, false, false );
		chart.setBackgroundPaint(UIManager.getColor( this.m_SaveButton ));
		CategoryPlot plot = chart.getCategoryPlot();
		Font labelFont = new Font( m_StartTimeValue.getFont().getName() , Font.BOLD, m_StartTimeValue.getFont().getSize() );
		plot.getDomainAxis().setLabelFont( labelFont );
		plot.getRangeAxis().setLabelFont( labelFont );
		plot.setRenderer( this.new CustomColorBarRenderer3D() );
		// No extra space below the lowest value on the range axis.
		plot.getRangeAxis().setLowerMargin( 0 );
		
		BarRenderer renderer = ( BarRenderer )plot.getRenderer();
	    renderer.setMaximumBarWidth( PLOT_WIDTH );
		renderer.setItemMargin( PLOT_MARGIN );
		
		ChartPanel chartPanel = new ChartPanel( chart );
		chartPanel.setPopupMenu( null );
		chartPanel.setDomainZoomable( false );
		chartPanel.setRangeZoomable( false );
		
		LegendItemCollection legendList = new LegendItemCollection();
		LegendItem legendItem = new LegendItem( Resource.getString( "LEGEND_TEXT" ),  
			    new Color(Integer.parseInt( GRAPH_COLOR_BLUE, 16 ) ) );
		legendItem.setLabelFont( labelFont );
		legendList.add( legendItem );
		plot.setFixedLegendItems( legendList );
		
		plot.getRenderer().setBaseToolTipGenerator(
                new CategoryToolTipGenerator() {
                    public String generateToolTip(
                            CategoryDataset data, int series, int item) 
                    {
                    	// Every hover rebuilds all six lists from m_AnalyticsData and takes the
                    	// entry for the column index; each list inserts the real cache at the same
                    	// m_Index, so the entries line up with the hovered bar.
                    	Object[] arguments = new Object[7];
                    	arguments[0] = data.getValue( series, item );
                    	// Arguments 1 to 6 are flash read time and share, base read time and
                    	// share, and base write time and share, in the order the tooltip message
                    	// uses.
                    	arguments[1] = getSSDResponsetimeList( m_AnalyticsData).get(item);
                    	arguments[2] = getSSDReadPercentList(m_AnalyticsData).get(item);
                    	arguments[3] = getHDDResponsetimeList(m_AnalyticsData).get(item);
                    	arguments[4] = getHDDReadPercentList(m_AnalyticsData).get(item);
                    	arguments[5] = getHDDWriteResponseTimeList(m_AnalyticsData).get(item);
                    	arguments[6] = getWritePercentList(m_AnalyticsData).get(item);
                    	return MessageFormat.format( Resource.getString( "TOOLTIP_TEXT_RESPONSE_TABLE" ), arguments );
                    }
                 }
				);
		
		GroupLayout responsePanelLayout = new GroupLayout( m_ResponseGraphPanel );
		m_ResponseGraphPanel.setLayout( responsePanelLayout );
		responsePanelLayout.setHorizontalGroup(
		    responsePanelLayout.createParallelGroup()
		        .addComponent( chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) 
		);
		responsePanelLayout.setVerticalGroup(
		    responsePanelLayout.createSequentialGroup()
		        .addGroup( responsePanelLayout.createParallelGroup()
		            .addComponent( chartPanel,  GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE) )
		        
		);
		
		m_ResponseGraphPanel.setFocusable( true );
		Object[] accessibleNameArguments = new Object[] { xValue, yValue };
		
		m_ResponseGraphPanel.getAccessibleContext().setAccessibleName( MessageFormat.format( 
				Resource.getString( "GRAPH_ACCESSIBLE_NAME" ), accessibleNameArguments ) );
		
		
		return m_ResponseGraphPanel;

	}
	
	/**
	 * Closing from the window frame follows the same confirmation rules as the close button.
	 */
	class PerformanceModelingWindowListener extends WindowAdapter
	{

		public void windowClosing( WindowEvent windowEvent )
		{
			closeButtonPressed();
		}
	}
	
	/**
	 * Renderer that picks each bar's paint by comparing its column key with the static current
	 * capacity.
	 */
	class CustomColorBarRenderer3D extends BarRenderer3D
	{
		public CustomColorBarRenderer3D() 
		{
			TRACE_COMPONENT.println( Level.INFO, "CustomColorBarRenderer3D - constructor" );
		}
		
        /**
         * This method returns <code>Paint</code> for every single bar
         * based on passed row and column value.
         */
        public Paint getItemPaint( final int row, final int column ) 
        {
        	// Column keys are the Integer capacities, so their text is compared with
        	// m_CurrentCapacity; every column whose capacity equals it is painted blue.
        	CategoryDataset d =  this.getPlot().getDataset();
        	// Both colors are parsed from the hexadecimal resource strings on each call.
        	Color normalBarColor = new Color(Integer.parseInt( GRAPH_COLOR_NORMAL, 16 ) );
        	Color currentBarColor = new Color(Integer.parseInt( GRAPH_COLOR_BLUE, 16 ) );
        	
        	if( d.getColumnKey( column ).toString().equalsIgnoreCase( Integer.toString( m_CurrentCapacity ) ) )
               	 return currentBarColor;
          	else
          	{
              	 TRACE_COMPONENT.println( Level.INFO,"CustomColorBarRenderer3D - getItemPaint method" );
              	 return normalBarColor;
          	}	
        }
    }

}
