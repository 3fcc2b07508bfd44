/*
 * Samples controller performance counters from a storage array at a fixed interval and writes them
 * as comma-delimited text to a Writer. The constructor builds the controller specifiers and the
 * rows derived from them. getLatestPerfStats then sets starting values, and on each iteration it
 * sleeps, refreshes every specifier, recomputes every row and calls writePerfStats. writePerfStats
 * appends to the shared buffer m_FinalString and sends it to the writer only on the last
 * iteration. A non-success status from a specifier ends the run at once, and nothing is written.
 */
package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Calendar;

public class CapturePerfStats
{

  /**
   * Platform line separator, used for every line ending in the buffered output.
   */
  final String NEWLINE = System.getProperty("line.separator");

  /**
   * Refresh successful.
   */
  public static final int REFRESH_SUCCESSFUL = 0;

  /**
   * JAL has thrown exception.
   */
  public static final int JAL_EXCEPTION_OCCURRED = 1;

  /**
   * Boot times don't match for controllers.
   */
  public static final int MISMATCHED_BOOT_TIMES = 2;

  /**
   * Ownerships of volumes aren't unique to a controller.
   */
  public static final int MISMATCHED_OWNERSHIPS = 3;

  /**
   * Converts the sample time in milliseconds to whole seconds for the header; integer division
   * turns 1500 into "1".
   */
  private static final int MS_PER_SECOND = 1000;

  private StorageArrayFacade m_Facade = null;

  private ControllerSpecifier[] m_Specifiers = null;

  /**
   * Rows whose statistics are computed and written; built from m_Specifiers, so they depend on the
   * specifier array.
   */
  private RowData[] m_CurrentSelection = null;

  /**
   * Start time of the current capture run, set once per getLatestPerfStats call and shown only in
   * the header.
   */
  private String m_DateTimeStr = null;
  
  /**
   * Collects the output of every iteration. It is never cleared, so a second run on the same
   * object appends to the earlier text.
   */
  private StringBuffer m_FinalString = new StringBuffer();

  /**
   * True until the first iteration is written, so the title and column headers appear once; it is
   * never set back to true.
   */
  private boolean m_isFirstTime = true;

  /**
   * Cleared after each write, so the iteration heading is printed once per iteration.
   */
  private boolean m_isIterationPrinted = false;
  
  private int m_SampleTime = 0;

  private int m_CaptureIterations = 0;

  private DecimalFormat m_FloatNumberFormatter;

  /**
   * Construct a <CODE>CapturePerfStats</CODE> object.
   * 
   * @param inFacade The storage array facade.
   * 
   * @param inVolumeInterface An array of volumes; if null, the caller
   * wants all volumes on the array.
   */
  public CapturePerfStats(StorageArrayFacade inFacade, VolumeInterface[] 
    inVolumeInterface)
  {
    super();

    m_FloatNumberFormatter = new DecimalFormat
    (Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));

    m_Facade = inFacade;

    // initialize data
    arrayDeviceConfiguration(inVolumeInterface);
  }

  /**
   * Initialize the data.
   * 
   * @param inVolumeInterface An array of volumes; if null, the caller
   * wants all volumes on the array.
   */
  private void arrayDeviceConfiguration(VolumeInterface[] inVolumeInterface)
  {

    // A null array selects every volume; otherwise only the given volumes are tracked.
    if (inVolumeInterface == null)
    {
      m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);
    }
    else
    {
      m_Specifiers = ControllerSpecifier.buildPartialArray(m_Facade, 
        inVolumeInterface);
    }

    // Must run after the specifiers are built, because the rows are derived from them.
    m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);
  }

  /**
   * Intiailize the performance stats information.
   * 
   * @return The status of the initialization.
   */
  private int initializePerfStats()
  {
    int status = REFRESH_SUCCESSFUL;
    // Stops at the first controller that fails; later controllers are left uninitialized and the
    // failing status is returned.
    for (int controllerIndex = 0; controllerIndex < m_Specifiers.length; 
      ++controllerIndex)
    {
      // initializes the starting values of all specifiers
      status = m_Specifiers[controllerIndex].initializeStartingValues(m_Facade);
      if (status != REFRESH_SUCCESSFUL)
      {
        Trace.println(12, 
          "initializePerfStats return from initialize: " + status);
        return status;
      }
    }
    // update selected rows
    if (m_CurrentSelection != null)
    {
      for (int rowIndex = 0; rowIndex < m_CurrentSelection.length; ++rowIndex)
      {
        // Computes the rows once from the starting values. For ControllerRowData this stores the
        // running totals that the next computeData subtracts to get per-interval rates.
        m_CurrentSelection[rowIndex].computeData();
        displayDeviceSelectionTraceData(rowIndex);
      }
    }
    return status;
  }

  /**
   * Capture the performance stats for the given number of iterations and
   * write them to the given writer.
   * 
   * @return The status of the read operation.
   */
  public int getLatestPerfStats(int inSampleTime, 
                                int inCaptureIterations, 
                                Writer inWriter)
  {
    int status = REFRESH_SUCCESSFUL;
    int capturedIterations = 0;
    String iterationDate = null;
    
    m_SampleTime = inSampleTime;
    m_CaptureIterations = inCaptureIterations;
    
    // Short date with medium time in the default locale; the run's start and each iteration's time
    // are both formatted with it.
    DateFormat dateTimeFormat =
      DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    dateTimeFormat.setTimeZone(Calendar.getInstance().getTimeZone());
    m_DateTimeStr = dateTimeFormat.format(Calendar.getInstance().getTime());
    
    // initialize the starting values and the RowData array statistics
    status = initializePerfStats();
    
    if (status != REFRESH_SUCCESSFUL)
    {
      Trace.println(12, 
        "call to resetPerfStats return: " + status);
      return status;
    }

    // With zero or fewer iterations the loop never runs, nothing is written, and
    // REFRESH_SUCCESSFUL is returned.
    for (int sampleIterationCtr = 0; 
      sampleIterationCtr < m_CaptureIterations; sampleIterationCtr++)
    {
      // get time of current iteration
      iterationDate = dateTimeFormat.format(Calendar.getInstance().getTime());

      // take snapshot of stats after m_SampleTime number of milliseconds
      try
      {
        // An interruption is only traced and the iteration continues, so that sample may cover
        // less than m_SampleTime. A negative value makes Thread.sleep throw
        // IllegalArgumentException, which is not caught.
        Thread.sleep(m_SampleTime);
      }
      catch (InterruptedException ie)
      {
        Trace.println(79, 
          "sleep threw InterruptedException");
        Trace.printStackTrace(79, ie);
      }
  
      // refresh the statistics of the specifiers
      for (int controllerIndex = 0; controllerIndex < m_Specifiers.length; 
        ++controllerIndex)
      {
        // A failure returns immediately. Earlier iterations stay only in m_FinalString, because
        // the writer is used only on the last iteration.
        status = m_Specifiers[controllerIndex].refreshStatistics(m_Facade);
        
        if (status != REFRESH_SUCCESSFUL)
        {
          return status;
        }
      }
      
      // update selected rows
      if (m_CurrentSelection != null)
      {
        for (int rowIndex = 0; rowIndex < m_CurrentSelection.length; ++rowIndex)
        {
          m_CurrentSelection[rowIndex].computeData();
        }
    
        // Counts only written iterations; when this reaches m_CaptureIterations, writePerfStats
        // sends the buffer to the writer.
        capturedIterations++;
        writePerfStats(inWriter, capturedIterations, iterationDate);
        m_isIterationPrinted = false;
        m_isFirstTime = false;
      }
    }
    
    return status;
  }
  
  /**
   * Appends the header on the first call, then an iteration heading, then for each row a line of
   * eight delimiter-terminated fields followed by a blank line. It writes the whole buffer only
   * when inIteration equals m_CaptureIterations, so calls with other iteration numbers only buffer
   * text.
   */
  public void writePerfStats
    (Writer inWriter, int inIteration, String inDate)
  {
    String formattedString = null;
    Object[] arguments = new Object[1];

    String delimiter = Resource.getString("COMMA_FIELD_DELIMITER");

    if (m_isFirstTime)
    {
      // add storage array name to title
      arguments[0] = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
      formattedString = MessageFormat.format(
      Resource.getString
        ("SE_PERFORMANCE_MONITOR_TITLE"), arguments);
      formattedString = formattedString.concat(NEWLINE);
      m_FinalString.append(formattedString);      
  
      // display date and time
      arguments[0] = m_DateTimeStr;
      formattedString = MessageFormat.format(Resource.getString(
        "SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), arguments);
      formattedString = formattedString.concat(NEWLINE);
      m_FinalString.append(formattedString);

      // display sample interval
      arguments[0] = Integer.toString(m_SampleTime / MS_PER_SECOND);
      formattedString = MessageFormat.format(Resource.getString(
        "SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL"), arguments);
      formattedString = formattedString.concat(NEWLINE);
      m_FinalString.append(formattedString);

      m_FinalString.append(NEWLINE);

      m_FinalString.append(Resource.getString("SE_COLUMN_HEADER_LINE1"));
      m_FinalString.append(NEWLINE);

      m_FinalString.append(Resource.getString("SE_COLUMN_HEADER_LINE2"));
      m_FinalString.append(NEWLINE);
  
    }

    if (m_isIterationPrinted == false)
    {
      arguments[0] = Integer.toString(inIteration);
      formattedString = MessageFormat.format(Resource.getString
      ("SE_PEFORMANCE_MONITOR_CAPTURE_ITERATION"), arguments);
      formattedString = formattedString.concat(NEWLINE);
      m_FinalString.append(formattedString);
      
      arguments[0] = inDate;
      formattedString = MessageFormat.format(Resource.getString
        ("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), arguments);
      formattedString = formattedString.concat(NEWLINE);
      m_FinalString.append(formattedString);

      m_isIterationPrinted = true;
    }
    
    // Requires m_CurrentSelection to be non-null; getLatestPerfStats calls this method only in
    // that case.
    int numRows = m_CurrentSelection.length;

    for (int rowIndex = 0; rowIndex < numRows; ++rowIndex)
    {
      formattedString = m_CurrentSelection[rowIndex].getDeviceName();
      m_FinalString.append(formattedString);
      m_FinalString.append(delimiter);

      formattedString = m_FloatNumberFormatter.format(m_CurrentSelection[rowIndex].getTotalIOs());
      m_FinalString.append(formattedString);
      m_FinalString.append(delimiter);
      
      formattedString = m_FloatNumberFormatter.format(m_CurrentSelection[rowIndex].getReadPercentage());
      m_FinalString.append(formattedString);
      m_FinalString.append(delimiter);
      
      formattedString = m_FloatNumberFormatter.format(m_CurrentSelection[rowIndex].getCacheHitPercentage());
      m_FinalString.append(formattedString);
      m_FinalString.append(delimiter);

      formattedString = m_FloatNumberFormatter.format(m_CurrentSelection[rowIndex].getCurrentKBperSecond());
      m_FinalString.append(formattedString);      
      m_FinalString.append(delimiter);
      
      formattedString = m_FloatNumberFormatter.format(m_CurrentSelection[rowIndex].getMaximumKBperSecond());
      m_FinalString.append(formattedString);      
      m_FinalString.append(delimiter);
      
      formattedString = m_FloatNumberFormatter.format(m_CurrentSelection[rowIndex].getCurrentIOsPerSecond());
      m_FinalString.append(formattedString);
      m_FinalString.append(delimiter);

      formattedString = m_FloatNumberFormatter.format(m_CurrentSelection[rowIndex].getMaximumIOsPerSecond());
      m_FinalString.append(formattedString);
      m_FinalString.append(delimiter);
      
      // The second separator leaves a blank line between rows.
      m_FinalString.append(NEWLINE);

      m_FinalString.append(NEWLINE);
    }
    
    // The only place the output reaches the writer; the writer is neither flushed nor closed here.
    if (inIteration == m_CaptureIterations)
    {
      try
      {
        // A PrintWriter gets println, which adds a trailing line separator; other writers get the
        // text unchanged.
        if (inWriter instanceof PrintWriter)
        {
          ((PrintWriter) inWriter).println(m_FinalString.toString());
        }
        else
        {
          inWriter.write(m_FinalString.toString());
        }
      }
      catch (IOException ioe)
      {
        // The I/O failure is only traced; the status returned by getLatestPerfStats is not
        // affected.
        Trace.println(79, 
          "ioe trying to write stats to file");
      }
    }
  }

  private void displayDeviceSelectionTraceData(int inRow)
  {
    // All row values are logged only when trace level 12 is enabled.
    if (Trace.isTracing(12))
    {
      Trace.println(12, 
        "Contents of RowData array. Index: " + inRow);
      Trace.println(12, "Device: "
        + m_CurrentSelection[inRow].getDeviceName());
      Trace.println(12, "Total IOs: "
        + m_CurrentSelection[inRow].getTotalIOs());
      Trace.println(12, "Read Percentage:  "
        + m_CurrentSelection[inRow].getReadPercentage());
      Trace.println(12, "Cache Hit Percentage: "
        + m_CurrentSelection[inRow].getCacheHitPercentage());
      Trace.println(12, "Current KB Second: "
        + m_CurrentSelection[inRow].getCurrentKBperSecond());
      Trace.println(12, "Maximum KB Second:  "
        + m_CurrentSelection[inRow].getMaximumKBperSecond());
      Trace.println(12, "CurrentIOs Second: "
        + m_CurrentSelection[inRow].getCurrentIOsPerSecond());
      Trace.println(12, "MaximumIOs Second: "
        + m_CurrentSelection[inRow].getMaximumIOsPerSecond());
    }
  }
}
