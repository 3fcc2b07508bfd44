package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.CSVWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** This class will get performance statistics for the specified device in the
 * select storage array window.
 * @see StorageArrayFacade
 *
 */
public class CapturePerfStats {

	/** The platform line separator. */
	final String NEWLINE = System.getProperty("line.separator");
	/**Return code for refresh statistics. */
	public static final int REFRESH_SUCCESSFUL = 0;
	/**Return code when a JAL exception occurred. */
	public static final int JAL_EXCEPTION_OCCURRED = 1;
	/** Return code for mismatched controller boot times. */
    public static final int MISMATCHED_BOOT_TIMES = 2;
    /** Return code for ownership changes. */
    public static final int MISMATCHED_OWNERSHIPS = 3;

	/** The number of columns that are output for the performance statistics.*/
	private static final int NUMBER_OF_COLUMNS = 8;
	/** The integer number of milliseconds in a second.*/
	private static final int MS_PER_SECOND = 1000;
    /** Object entity handle that is used to generate JAL commands and represents the physical hardware. */
    private StorageArrayFacade m_Facade = null;
    /** Array of Controller Specifier objects to extract volume information. */
    private ControllerSpecifier[] m_Specifiers=null;
  /** The volumes that are of interest to this panel. These are the users selection as well as their respective statistics */
 private RowData[] m_CurrentSelection = null;
	/** The date time string for the perfomance statistic */
	private String m_DateTimeStr = null;
	/** The title string for the perfomance statistic report */
	private StringBuffer    m_TitleString = new StringBuffer();
	/** The header string for the perfomance statistic report */
	private String[]  m_HeaderString = null;
	/** The specific line of data for the perfomance statistic report */
	private String[] m_ReportLine = null;
	/** The body of the performance statistic report*/
	private ArrayList m_ReportBody = new ArrayList();
	/** Track whether the write action is the first one or not */
	private boolean m_isFirstTime = true;
	/** Track whether the iteration headings have been written or not */
    private boolean m_isIterationPrinted = false;
    /** The sampling interval. */
    private int      m_SampleTime   = 0;
	/** The number of iterations for the duration of the capture. */
   private int m_CaptureIterations = 0;

   /** A formatter for floating point numbers.*/
   private DecimalFormat m_FloatNumberFormatter = null;

    /**
    * Constructor method for CapturePerfStats.  It takes a storage array and
    * a array of volumes as the parameter.
    * Passing  null volume will collect the performance statistics
    * on the whole array
    * @param facade Object entity handle that is used to generate JAL commands and represents the physical hardware.
    * @param volumes the volume that this panel is monitoring.
    * @see zaltevo.v1080api06.sam.jal.VolumeInterface
    * @see zaltevo.v1080api06.sam.jal.StorageArrayFacade
    * @see zaltevo.v1080api06.sam.jal.VolumeInfo
    * @see zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo
    */
   public CapturePerfStats
   (
      StorageArrayFacade   facade,
      VolumeInterface[]      volumes )
   {
      m_Facade          = facade;
      arrayDeviceConfiguration(volumes);
      m_FloatNumberFormatter = (DecimalFormat)
         DecimalFormat.getInstance(Locale.ENGLISH);
         m_FloatNumberFormatter.applyPattern(
            Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
   }

   /**
    * Builds the array of ControllerSpecifier that this object monitors.
    * @param volumes Volumes selected
    *
    */
   private void arrayDeviceConfiguration(VolumeInterface[] volumes)
   {
    if (volumes == null)
         m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);
     else
         m_Specifiers = ControllerSpecifier.buildPartialArray(m_Facade,volumes);

    m_CurrentSelection =RowData.buildDefaultRowData(m_Specifiers);
   }
	
   /**
    * Wrapper Routine that will initialize the performance stats
    * @return integer the return code 
    */
   private int initializePerfStats()
   {
    int ret = 0;
    for (int i=0; i < m_Specifiers.length; i++)
         {
          ret = m_Specifiers[i].initializeStartingValues(m_Facade);
             if (ret != 0)
        {
                Trace.println(12,"initializePerfStats return from initialize: " + ret);
                return ret;
        }
    }
   // DO NOT move the code to compute data above the code block to initialize starting values. The computing
   //of data must be done AFTER the starting values for all ControllerSpecifier objects have been updated.
   if (m_CurrentSelection != null)
     {
    for (int i=0; i < m_CurrentSelection.length; i++)
    {
         m_CurrentSelection[i].computeData();
       displayDeviceSelectionTraceData(i);
     }
    }
    return ret;
   }
	
   /**
    * Update the spreadsheet with the latest performance statistic data
    * @param l_SampleTime The interval time range in milliseconds
    * @param l_CaptureIterations the number of iterations for the capture task
    * @param writer CSVWriter for rendering report.
    * @return integer the return code 
    */
   public int getLatestPerfStats(int l_SampleTime
   						  ,int l_CaptureIterations
                          ,CSVWriter writer)
   {
   	int ret = 0;
   	int sampleNumber = 0;
   	DateFormat dateFormatter = null;
   	m_SampleTime = l_SampleTime;
   	m_CaptureIterations = l_CaptureIterations;


   	dateFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
		   DateFormat.MEDIUM);
   dateFormatter.setTimeZone(Calendar.getInstance().getTimeZone());
   m_DateTimeStr = dateFormatter.format(Calendar.getInstance().getTime());

    ret = initializePerfStats();

  if (ret != 0)
 {
       Trace.println(12,"call to resetPerfStats return: " + ret);
      return ret;
 }

int b=0;
   	while (b < m_CaptureIterations)
   	{
   		String sampleDateText = dateFormatter.format(Calendar.getInstance().getTime());
    	try
    	{
    		Thread.sleep(m_SampleTime);
    	}catch(InterruptedException interruptException)
    	{
    		Trace.println(79, "sleep threw InterruptedException");
    		Trace.printStackTrace(79, interruptException);
    	} 

		for (int i=0; i < m_Specifiers.length; i++)
		{
		 ret = m_Specifiers[i].refreshStatistics(m_Facade);
		 if (ret != 0)
		      return ret;
		}

		if (m_CurrentSelection != null)
        {               
        for (int i=0; i < m_CurrentSelection.length; i++)
        m_CurrentSelection[i].computeData();
   			sampleNumber = b + 1;
        writePerfStats( writer,  sampleNumber,  sampleDateText);
        m_isIterationPrinted = false;
            m_isFirstTime = false;
        }
		b++;
   	 }//while
    return ret;

   }
   
   /**
    * Write performance statistic data to spreadsheet
    * @param writer CSVWriter for rendering report
    * @param sampleNumber the sample number of this write statistic activity 
    * @param dateText the date label for this write statistic activity 
    */
    public void writePerfStats
    (
       CSVWriter   writer,
       int         sampleNumber,
       String      dateText )
    {
        int i=0;

        if ( m_isFirstTime )
        {
            String  title     = MessageFormat.format(
                Resource.getString("SE_PERFORMANCE_MONITOR_TITLE"),
                (Object []) new String [] { m_Facade.getStorageArrayInfo().
                getUserAssignedLabel() } );
            m_TitleString.append(title);
            m_TitleString.append(" ");

            String text = MessageFormat.format(Resource.getString(
                "SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME" ),
                ( Object [] ) new String [] {m_DateTimeStr} );
            m_TitleString.append(text);
            m_TitleString.append(" ");

            m_SampleTime = m_SampleTime/MS_PER_SECOND;
            text = MessageFormat.format(Resource.getString(
                "SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL"),
                ( Object [] ) new Integer [] {m_SampleTime} );
            m_TitleString.append(text);

            m_HeaderString = new String[NUMBER_OF_COLUMNS];
            m_HeaderString[0] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_STORAGE_ARRAYS" );
            m_HeaderString[1] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_TOTAL_IOS" );
            m_HeaderString[2] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_READ_PERCENTAGE" );
            m_HeaderString[3] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE" );
            m_HeaderString[4] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_CURRENT_KB_SECOND" );
            m_HeaderString[5] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_MAXIMUM_KB_SECOND" );
            m_HeaderString[6] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_CURRENT_IO_SECOND" );
            m_HeaderString[7] = Resource.getString(
                "SE_PERFORMANCE_MONITOR_MAXIMUM_IO_SECOND" );

            writer.setTitle(m_TitleString.toString());
		    writer.setHeadings(m_HeaderString);

        }//if (first time)

	 if (!m_isIterationPrinted)
        {
          ///Print iteration and time here...
          m_ReportLine = new String[NUMBER_OF_COLUMNS];
          String  title     = MessageFormat.format(Resource.getString(
              "SE_PEFORMANCE_MONITOR_CAPTURE_ITERATION"),
              (Object []) new Integer[] { sampleNumber } );

          m_ReportLine[0] = title;
          m_ReportLine[1] = "";
          m_ReportLine[2] = "";
          m_ReportLine[3] = "";
          m_ReportLine[4] = "";
          m_ReportLine[5] = "";
          m_ReportLine[6] = "";
          m_ReportLine[7] = "";

          m_ReportBody.add(m_ReportLine);
          m_ReportLine = new String[NUMBER_OF_COLUMNS];

          String  text = MessageFormat.format(
              Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"),
              (Object []) new String [] { dateText } );

          m_ReportLine[0] = text;
          m_ReportLine[1] = "";
          m_ReportLine[2] = "";
          m_ReportLine[3] = "";
          m_ReportLine[4] = "";
          m_ReportLine[5] = "";
          m_ReportLine[6] = "";
          m_ReportLine[7] = "";

          m_ReportBody.add(m_ReportLine);

          m_isIterationPrinted = true;

        }

        for ( i = 0; i < m_CurrentSelection.length; i++ )
        {
            m_ReportLine = new String[NUMBER_OF_COLUMNS];

            String  label = m_CurrentSelection[i].getDeviceName();
            m_ReportLine[0] = label;

            String totalIOs = m_FloatNumberFormatter.format(
                    m_CurrentSelection[i].getTotalIOs() );
            m_ReportLine[1] = totalIOs;

            String readPercentage = m_FloatNumberFormatter.format(
                    m_CurrentSelection[i].getReadPercentage() );
            m_ReportLine[2] = readPercentage;

            String cacheHitPercentage = m_FloatNumberFormatter.format(
                    m_CurrentSelection[i].getCacheHitPercentage() );
            m_ReportLine[3] = cacheHitPercentage;

            String currentKBperSecond = m_FloatNumberFormatter.format(
                    m_CurrentSelection[i].getCurrentKBperSecond() );
            m_ReportLine[4] = currentKBperSecond;

            String maximumKBperSecond = m_FloatNumberFormatter.format(
                    m_CurrentSelection[i].getMaximumKBperSecond() );
            m_ReportLine[5] = maximumKBperSecond;

            String currentIOsPerSecond = m_FloatNumberFormatter.format(
                m_CurrentSelection[i].getCurrentIOsPerSecond() );
            m_ReportLine[6] = currentIOsPerSecond;

            String maximumIOsPerSecond = m_FloatNumberFormatter.format(
                m_CurrentSelection[i].getMaximumIOsPerSecond() );
            m_ReportLine[7] = maximumIOsPerSecond;

            m_ReportBody.add(m_ReportLine);
        }

		 //last record of iteration
         if (sampleNumber == m_CaptureIterations)
         {
        	try
        	{
        		writer.setOutputData(m_ReportBody);
            	writer.writeSimpleReport();
                 }catch (IOException ioe)
             {
                Trace.println(79,"ioe trying to write stats to file");
             }

         }
    }

   /**
    * Prints the device selection and statistics to the trace.
    * @param index The row that is to be output.
    */
    private void displayDeviceSelectionTraceData(int index)
    {
    if (Trace.isTracing(12))
        {
        Trace.println(12,"Contents of RowData array. Index: " + index);
        Trace.println(12,"Device: " +m_CurrentSelection[index].getDeviceName());
        Trace.println(12,"Total IOs: " + m_CurrentSelection[index].getTotalIOs());
        Trace.println(12,"Read Percentage:  " + m_CurrentSelection[index].getReadPercentage() );
        Trace.println(12,"Cache Hit Percentage: " + m_CurrentSelection[index].getCacheHitPercentage());
        Trace.println(12,"Current KB Second: " + m_CurrentSelection[index].getCurrentKBperSecond() );
        Trace.println(12,"Maximum KB Second:  " + m_CurrentSelection[index].getMaximumKBperSecond() );
        Trace.println(12,"CurrentIOs Second: " + m_CurrentSelection[index].getCurrentIOsPerSecond() );
        Trace.println(12,"MaximumIOs Second: " + m_CurrentSelection[index].getMaximumIOsPerSecond() );
        }
    }
}
