package zaltevo.v0912api01.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Calendar;

public class CapturePerfStats
{

  /** String containing the line separator for the OS being used. */
  final String NEWLINE = System.getProperty("line.separator");

  // Return Values
  /** Status value indicating that performance statistics were captured successfully. */
  public static final int REFRESH_SUCCESSFUL = 0;
  /** Status value indicating that a JAL Exception occurred while attempting to capture performance statistics. */
  public static final int JAL_EXCEPTION_OCCURRED = 1;
  /**
   * Status value indicating that the controllers in the storage array have inconsistent boot times and that performance statistics could thus not be
   * captured.
   */
  public static final int MISMATCHED_BOOT_TIMES = 2;
  /**
   * Status value indicating that the controllers in the storage array have inconsistent ownerships of the same volume and that performance statistics
   * could thus not be captured.
   */
  public static final int MISMATCHED_OWNERSHIPS = 3;

  private static final int MS_PER_SECOND = 1000; 

  /** A reference to the storage array being manipulated. */
  private StorageArrayFacade m_Facade = null;

  /** The array of ControllerSpecifier objects that represent each controller in the storage array. */
  private ControllerSpecifier[] m_Specifiers = null;

  /** The array of RowData objects that represents the current device selection. */
  private RowData[] m_CurrentSelection = null;

  /** A string representing the date and time a sample capture took place. */
  private String m_DateTimeStr = null;

  /**
   * The stringBuffer that contains the output to be printed
   */
  private StringBuffer m_FinalString = new StringBuffer();
  /**
   * The indicator to determine if the iteration is the first time
   */
  private boolean m_isFirstTime = true;
  /**
   * The indicator to determine if the iteration has already been printed
   */
  private boolean m_isIterationPrinted = false;

  /** The number of milliseconds between samples for which statistics will be captured. */
  private int m_SampleTime = 0;

  /** The number of times statistics will be captured. */
  private int m_CaptureIterations = 0;

  /** Used to format float number of the columns to make it more readable */
  private DecimalFormat m_FloatNumberFormatter = new DecimalFormat(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));

  /**
   * Create the CapturePerfStats object.
   * 
   * @param Facade contains a reference to the storage array being manipulated
   * @param volumes the volumes for which performance statistics will be captured, or null for all volumes.
   */
  public CapturePerfStats(StorageArrayFacade Facade, VolumeInterface[] volumes)
  {
    m_Facade = Facade;
    arrayDeviceConfiguration(volumes);

  }

  private void arrayDeviceConfiguration(VolumeInterface[] volumes)
  {
    if (volumes == null)
      m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);
    else
      m_Specifiers = ControllerSpecifier.buildPartialArray(m_Facade, volumes);
    
    m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);
    
  }
  
  /**
   * Initialize the starting values of every controller and compute the first set of statistics.
   * 
   * @return REFRESH_SUCCESSFUL, or the status returned by the first controller that failed to initialize.
   */
  private int initializePerfStats()
  {
    int status = REFRESH_SUCCESSFUL;

    for (int i = 0; i < m_Specifiers.length; i++)
    {
      status = m_Specifiers[i].initializeStartingValues(m_Facade);
      if (status != REFRESH_SUCCESSFUL)
      {
        Trace.println(12, "initializePerfStats return from initialize: " + status);
        return status;
      }
    }

    if (m_CurrentSelection != null)
    {
      for (int i = 0; i < m_CurrentSelection.length; i++)
      {
        m_CurrentSelection[i].computeData();
        displayDeviceSelectionTraceData(i);
      }
    }

    return status;
  }

  /**
   * Get the latest performance statistics from the controllers. This method should be called at sampleTime intervals
   * 
   * @return one of the four return values used to indicate whether the statistics were successfully refreshed or if one of the three errors listed
   *         above occurred.
   * @param sampleTime the time between statistics are tested
   * @param captureIterations the times that the statistics are tested
   * @param out the writer the performance statistics are dumped into
   */
  public int getLatestPerfStats(int sampleTime, int captureIterations, Writer out)
  {
//  Getting stats for each selected device
    int status = REFRESH_SUCCESSFUL;
    int iteration = 0;
    String device;
    String capture_date_time;
    Object[] arguments = { null };

    m_SampleTime = sampleTime;
    m_CaptureIterations = captureIterations;

    // Get the date and time for the a sample was taken
    DateFormat dateTimeFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    dateTimeFormatter.setTimeZone(Calendar.getInstance().getTimeZone());
    m_DateTimeStr = dateTimeFormatter.format(Calendar.getInstance().getTime());

    status = initializePerfStats();
    if (status != REFRESH_SUCCESSFUL)
    {
      Trace.println(12, "call to resetPerfStats return: " + status);
      return status;
    }
 
    // keep refreshing the stats for the selected devices after sleeping for sampleTime milliseconds
    for (int i = 0; i < captureIterations; i++)
    {
      capture_date_time = dateTimeFormatter.format(Calendar.getInstance().getTime());
      
      try
      {
        Thread.sleep(sampleTime);
      }
      catch (InterruptedException ie)
      {
        Trace.println(79, "sleep threw InterruptedException");
        Trace.printStackTrace(79, ie);
      }
      for (int j = 0; j < m_Specifiers.length; j++)
      {
        status = m_Specifiers[j].refreshStatistics(m_Facade);
        
        if (status != REFRESH_SUCCESSFUL)
          return status;
      }
      if (m_CurrentSelection != null)
      {
        for (int k = 0; k < m_CurrentSelection.length; k++)
        {
          m_CurrentSelection[k].computeData();
        }

        //Write out stats 
        iteration++;
        
        writePerfStats(out, iteration, capture_date_time);
        m_isIterationPrinted = false;
        m_isFirstTime = false;
      } // if
    }

    return status;
  }

  public void writePerfStats(Writer out, int iteration, String capture_date_time)
  {
    Object[] arguments = { null };
    String outText = null;
    String comma = Resource.getString("COMMA_FIELD_DELIMITER");
    String device = null;

    if (m_isFirstTime)
    {
      //Set the date and time for when the file is created
      arguments[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
      outText = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_TITLE"), arguments);
      m_FinalString.append(outText);
      m_FinalString.append(NEWLINE);

      arguments[0] = m_DateTimeStr;
      outText = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), arguments);
      m_FinalString.append(outText);
      m_FinalString.append(NEWLINE);

      // Set the sample Interval
      m_SampleTime = m_SampleTime / MS_PER_SECOND;
      arguments[0] = Integer.toString(m_SampleTime);
      outText = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL"), arguments);
      m_FinalString.append(outText);
      m_FinalString.append(NEWLINE);
      m_FinalString.append(NEWLINE);
      
      // Put the header line of the device stats
      m_FinalString.append(Resource.getString("SE_COLUMN_HEADER_LINE1"));
      m_FinalString.append(NEWLINE);
      m_FinalString.append(Resource.getString("SE_COLUMN_HEADER_LINE2"));
      m_FinalString.append(NEWLINE);
    }

    if (!m_isIterationPrinted)
    {
      arguments[0] = Integer.toString(iteration);
      outText = MessageFormat.format(Resource.getString("SE_PEFORMANCE_MONITOR_CAPTURE_ITERATION"), arguments);
      m_FinalString.append(outText);
      m_FinalString.append(NEWLINE);

      // Show the date time when the sample was taken for every iteration
      arguments[0] = capture_date_time;
      outText = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), arguments);
      m_FinalString.append(outText);
      m_FinalString.append(NEWLINE);

      m_isIterationPrinted = true;
    }
    for (int i = 0; i < m_CurrentSelection.length; i++)
    {
      device = m_CurrentSelection[i].getDeviceName();
      m_FinalString.append(device);
      m_FinalString.append(comma);
      // write stats to the file as comma-delimited
      outText = m_FloatNumberFormatter.format(m_CurrentSelection[i].getTotalIOs());
      m_FinalString.append(outText);
      m_FinalString.append(comma);
      
      outText = m_FloatNumberFormatter.format(m_CurrentSelection[i].getReadPercentage());
      m_FinalString.append(outText);
      m_FinalString.append(comma);
      
      outText = m_FloatNumberFormatter.format(m_CurrentSelection[i].getCacheHitPercentage());
      m_FinalString.append(outText);
      m_FinalString.append(comma);
      
      outText = m_FloatNumberFormatter.format(m_CurrentSelection[i].getCurrentKBperSecond());
      m_FinalString.append(outText);
      m_FinalString.append(comma);
      
      outText = m_FloatNumberFormatter.format(m_CurrentSelection[i].getMaximumKBperSecond());
      m_FinalString.append(outText);
      m_FinalString.append(comma);
      
      outText = m_FloatNumberFormatter.format(m_CurrentSelection[i].getCurrentIOsPerSecond());
      m_FinalString.append(outText);
      m_FinalString.append(comma);
      
      outText = m_FloatNumberFormatter.format(m_CurrentSelection[i].getMaximumIOsPerSecond());
      m_FinalString.append(outText);
      m_FinalString.append(comma);
      m_FinalString.append(NEWLINE);
      m_FinalString.append(NEWLINE);
    }
    if (iteration == m_CaptureIterations)
    {
      try
      {
        if (out instanceof PrintWriter)
        {
          ((PrintWriter)out).println (m_FinalString.toString());
          
        }
        else
          out.write(m_FinalString.toString());
      }
      catch (IOException ioe)
      {
        
        Trace.println(79, "ioe trying to write stats to file");
      }
    }

  }

  /**
   * Trace the contents of the RowData array for all devices
   * 
   * @param index the array's current index.
   */
  private void displayDeviceSelectionTraceData(int index)
  {
    if (Trace.isTracing(12))
    {

      Trace.println(12, "Contents of RowData array. Index: " + index);
      Trace.println(12, "Device: " + m_CurrentSelection[index].getDeviceName());
      Trace.println(12, "Total IOs: " + m_CurrentSelection[index].getTotalIOs());
      Trace.println(12, "Read Percentage:  " + m_CurrentSelection[index].getReadPercentage());
      Trace.println(12, "Cache Hit Percentage: " + m_CurrentSelection[index].getCacheHitPercentage());
      Trace.println(12, "Current KB Second: " + m_CurrentSelection[index].getCurrentKBperSecond());
      Trace.println(12, "Maximum KB Second:  " + m_CurrentSelection[index].getMaximumKBperSecond());
      Trace.println(12, "CurrentIOs Second: " + m_CurrentSelection[index].getCurrentIOsPerSecond());
      Trace.println(12, "MaximumIOs Second: " + m_CurrentSelection[index].getMaximumIOsPerSecond());
    }
  }
}
