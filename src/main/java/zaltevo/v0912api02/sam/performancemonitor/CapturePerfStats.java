/*
 * Samples performance counters for a storage array's controllers and volumes a fixed number of
 * times at a fixed interval, and writes the results as comma-delimited text. The constructor
 * builds controller specifiers and the default rows derived from them. getLatestPerfStats takes
 * baseline values and then, on each iteration, sleeps, refreshes every specifier, recomputes every
 * row and passes the results to writePerfStats. writePerfStats appends to one buffer that lives
 * for the whole instance and writes that buffer out only on the final iteration. It uses the
 * first-time and iteration-printed flags so that the header and the per-sample lines each appear
 * once.
 */
package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInterface;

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
   * Platform line separator placed after every line appended to the report.
   */
  final String NEWLINE = System.getProperty( "line.separator" );

  // List of return codes
  public static final int REFRESH_SUCCESSFUL = 0;
  /**
   * Specifier initialization and refresh return these codes, and each is compared with
   * REFRESH_SUCCESSFUL. Any other value aborts the run and is returned unchanged.
   */
  public static final int JAL_EXCEPTION_OCCURRED = 1;
  public static final int MISMATCHED_BOOT_TIMES = 2;
  public static final int MISMATCHED_OWNERSHIPS = 3;

  /**
   * Thread.sleep takes milliseconds, and the report header shows seconds, so this converts between
   * the two.
   */
  private static final int MS_PER_SECOND = 1000;

  private StorageArrayFacade m_Facade = null;
  private ControllerSpecifier[] m_Specifiers = null;
  private RowData[] m_CurrentSelection = null;

  private String m_DateTimeStr = null;
  /**
   * Accumulates the whole report across writePerfStats calls. Nothing here clears it, so a second
   * run on the same instance appends after the earlier text.
   */
  private StringBuffer m_FinalString = new StringBuffer();

  /**
   * Stays true until the first sample has been written, so the title and column headers are
   * emitted only once per instance.
   */
  private boolean m_isFirstTime = true;
  private boolean m_isIterationPrinted = false;
  /**
   * Holds milliseconds when set, but the first writePerfStats call divides it in place, so from
   * then on it holds seconds.
   */
  private int m_SampleTime = 0;
  private int m_CaptureIterations = 0;

  private DecimalFormat m_FloatNumberFormatter = new DecimalFormat ( Resource.getString ( "FLOAT_FORMATTER_STRING_WITHOUT_COMMA" ) );

  public CapturePerfStats ( StorageArrayFacade p_Facade, VolumeInterface[] p_Volumes )
  {
    // Setup environment for collecting performance data.
    this.m_Facade = p_Facade;
    // The facade must be assigned first because both specifier builders and the later refresh
    // calls use it.
    arrayDeviceConfiguration(p_Volumes);

  }

  private void arrayDeviceConfiguration( VolumeInterface[] p_Volumes
                                       )
  {
    // Build the array of specifiers based on whether we're doing the entire array or
    // only the given volumes.
    if (p_Volumes == null)
    {
      // A null volume array selects every controller in the array; otherwise only the given
      // volumes are covered.
      this.m_Specifiers = ControllerSpecifier.buildFullArray( this.m_Facade );
    }
    else
    {
      this.m_Specifiers = ControllerSpecifier.buildPartialArray( this.m_Facade,p_Volumes );
    }

    // Rows are built from the specifiers, so this must run after them.
    this.m_CurrentSelection = RowData.buildDefaultRowData( this.m_Specifiers );
  }

  /**
   * Records starting counter values on each specifier, in order, and stops at the first failure,
   * leaving later specifiers uninitialized. It then computes each row once and traces it.
   */
  private int initializePerfStats()
  {
    int retVal = REFRESH_SUCCESSFUL;

    // Get controller statistics
    for ( int outerIndex = 0; outerIndex < this.m_Specifiers.length; outerIndex++ )
    {
      retVal = this.m_Specifiers[outerIndex].initializeStartingValues( this.m_Facade );
      if ( retVal != REFRESH_SUCCESSFUL )
      {
        // Operation failed. Get out of here.
        Trace.println ( 12, "initializePerfStats return from initialize: " + retVal );
        return retVal;
      }
    }

    // Compute perf stats
    if (m_CurrentSelection != null)
    {
      for ( int outerIndex = 0; outerIndex < this.m_CurrentSelection.length; outerIndex++ )
      {
        this.m_CurrentSelection[outerIndex].computeData();
        displayDeviceSelectionTraceData ( outerIndex );
      }
    }

    return retVal;
  }

  public int getLatestPerfStats ( int p_SampleTime, int p_CaptureIterations, Writer p_FileWriter )
  {
    // Counts completed samples starting from 1. When it equals m_CaptureIterations, writePerfStats
    // flushes the buffer; for 3 iterations the calls pass 1, 2 and 3, and the output is written on
    // 3.
    int readComputeIteration = 0;
    int retVal = REFRESH_SUCCESSFUL;
    String sampleDateTimeStr = null;
    this.m_SampleTime = p_SampleTime;
    this.m_CaptureIterations = p_CaptureIterations;

    final DateFormat dateFmt = DateFormat.getDateTimeInstance( DateFormat.SHORT,
                                                               DateFormat.MEDIUM );

    dateFmt.setTimeZone( Calendar.getInstance().getTimeZone() );

    // Run start time, shown in the report header; each sample also gets its own timestamp.
    this.m_DateTimeStr = dateFmt.format( Calendar.getInstance().getTime() );

    // We'll assume that our data was recently refreshed, so we don't
    // bother to refresh it now.

    // Initialize the displayed device list.
    retVal = initializePerfStats();
    // When initialization fails, nothing is written and the failing code is returned.
    if (retVal != REFRESH_SUCCESSFUL)
    {
      Trace.println ( 12, "call to resetPerfStats return: "
                      + retVal );
      return retVal;
    }

    // Capture the requested number of samples.
    for (int readIteration = 0; readIteration < this.m_CaptureIterations; readIteration++)
    {
      // The timestamp is taken before the sleep, so it marks the start of the sampled interval.
      sampleDateTimeStr = dateFmt.format( Calendar.getInstance().getTime() );

      // Call sleep to pause processing for the desired amount of time.
      try
      {
        // If the sleep is interrupted, the exception is traced and the sample goes on with a
        // shorter interval.
        Thread.sleep( p_SampleTime );
      }
      catch ( InterruptedException interruptedException_ )
      {
        Trace.println ( 79, "sleep threw InterruptedException" );
        Trace.printStackTrace ( 79, interruptedException_ );
      }

      //Now get controller statistics
      for ( int outerIndex = 0; outerIndex < this.m_Specifiers.length; outerIndex++ )
      {
        // A refresh failure returns at once. Samples already buffered are never written, because
        // the final iteration is never reached.
        retVal = this.m_Specifiers[outerIndex].refreshStatistics ( this.m_Facade );

        if ( retVal != REFRESH_SUCCESSFUL )
        {
          // Operation failed. Get out of here.
          return retVal;
        }
      }
      // Compute performance data for the requested row(s).
      if (this.m_CurrentSelection != null)
      {
        // A sample is counted only when rows exist; with a null selection the count never reaches
        // the total and no output is produced.
        for ( int outerIndex = 0; outerIndex < this.m_CurrentSelection.length; outerIndex++ )
        {
          this.m_CurrentSelection[outerIndex].computeData();
        }

        readComputeIteration++;
        writePerfStats ( p_FileWriter, readComputeIteration, sampleDateTimeStr );
        // Resetting this flag lets the next sample print its own iteration number and timestamp.
        this.m_isIterationPrinted = false;
        this.m_isFirstTime = false;
      }
    }
    return retVal;
  }

  /**
   * Appends one sample to the shared buffer. The buffer reaches the writer only when readIteration
   * equals m_CaptureIterations, so direct callers must number the samples the same way.
   */
  public void writePerfStats(Writer p_FileWriter, int readIteration, String sampleDateTimeStr)
  {
    Object[] args = new Object[1];
    int row = 0;
    String fieldDelimiter = Resource.getString( "COMMA_FIELD_DELIMITER" );

    if (m_isFirstTime == true)
    {
      args[0] = this.m_Facade.getStorageArrayInfo().getUserAssignedLabel();
      // The title is filled with the array's user-assigned label as its single argument.
      String labelStr = MessageFormat.format(Resource.getString( "SE_PERFORMANCE_MONITOR_TITLE" ), args);
      this.m_FinalString.append(labelStr);
      this.m_FinalString.append(NEWLINE);
      args[0] = this.m_DateTimeStr;
      String dateTimeStr = MessageFormat.format(Resource.getString( "SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME" ), args);
      this.m_FinalString.append(dateTimeStr);
      this.m_FinalString.append(NEWLINE);
      // Integer division: a 2500 ms interval is reported as 2 seconds, and anything under 1000 ms
      // is reported as 0.
      this.m_SampleTime = this.m_SampleTime/MS_PER_SECOND;
      args[0] = Integer.toString( this.m_SampleTime);
      String intervalStr = MessageFormat.format(Resource.getString( "SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL" ), args);
      this.m_FinalString.append(intervalStr);
      this.m_FinalString.append(NEWLINE);
      this.m_FinalString.append(NEWLINE);
      this.m_FinalString.append(Resource.getString( "SE_COLUMN_HEADER_LINE1" ));
      this.m_FinalString.append(NEWLINE);
      this.m_FinalString.append(Resource.getString( "SE_COLUMN_HEADER_LINE2" ));
      this.m_FinalString.append(NEWLINE);
    }

    if (this.m_isIterationPrinted == false)
    {
      args[0] = Integer.toString(readIteration);
      // The resource key is spelled as shown; changing it here requires the same change in the
      // resource bundle.
      String readIterationStr = MessageFormat.format(Resource.getString( "SE_PEFORMANCE_MONITOR_CAPTURE_ITERATION" ), args);
      this.m_FinalString.append(readIterationStr);
      this.m_FinalString.append(NEWLINE);
      args[0] = sampleDateTimeStr;
      String sampleDateTimeStr1 = MessageFormat.format(Resource.getString( "SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME" ), args);
      this.m_FinalString.append(sampleDateTimeStr1);
      this.m_FinalString.append(NEWLINE);
      this.m_isIterationPrinted = true;
    }
    
    // Each row becomes one line: the device name and seven formatted values, each followed by the
    // delimiter (including the last), then a blank line.
    for ( int outerIndex = 0; outerIndex < this.m_CurrentSelection.length; outerIndex++ )
    {
      String deviceName = this.m_CurrentSelection[outerIndex].getDeviceName();
      this.m_FinalString.append(deviceName);
      this.m_FinalString.append(fieldDelimiter);

      // Total I/Os

      String totalIOs = m_FloatNumberFormatter
                    .format( this.m_CurrentSelection[outerIndex].getTotalIOs() );

      this.m_FinalString.append(totalIOs);
      this.m_FinalString.append(fieldDelimiter);

      // Read Percentage

      String readPercentage = m_FloatNumberFormatter
                      .format( this.m_CurrentSelection[outerIndex].getReadPercentage() );

      this.m_FinalString.append(readPercentage);
      this.m_FinalString.append(fieldDelimiter);

      // Cache Hit Percentage

      String cacheHitPercentage = m_FloatNumberFormatter
                          .format( this.m_CurrentSelection[outerIndex].getCacheHitPercentage() );

      this.m_FinalString.append(cacheHitPercentage);
      this.m_FinalString.append(fieldDelimiter);

      // Current KB/Second

      String currentKbPerSecond = m_FloatNumberFormatter
                          .format( this.m_CurrentSelection[outerIndex].getCurrentKBperSecond() );

      this.m_FinalString.append(currentKbPerSecond);
      this.m_FinalString.append(fieldDelimiter);

      // Maximum KB/Second

      String maximumKbPerSecond = m_FloatNumberFormatter
                            .format( this.m_CurrentSelection[outerIndex].getMaximumKBperSecond() );

      this.m_FinalString.append(maximumKbPerSecond);
      this.m_FinalString.append(fieldDelimiter);

      // Current I/O per Second

      String currentIOPerSecond = m_FloatNumberFormatter
                            .format( this.m_CurrentSelection[outerIndex].getCurrentIOsPerSecond() );

      this.m_FinalString.append(currentIOPerSecond);
      this.m_FinalString.append(fieldDelimiter);

      // Maximum I/O per Second
      String maximumIOPerSecond = m_FloatNumberFormatter
                            .format( this.m_CurrentSelection[outerIndex].getMaximumIOsPerSecond() );

      this.m_FinalString.append(maximumIOPerSecond);
      this.m_FinalString.append(fieldDelimiter);
      this.m_FinalString.append( NEWLINE );
      this.m_FinalString.append( NEWLINE );
    }
 
    // Only the final iteration sends the buffered report to the writer; the writer is neither
    // flushed nor closed here, so that is left to the caller.
    if (readIteration == this.m_CaptureIterations)
    {
      try
      {
        // A PrintWriter gets println, which adds a trailing separator and does not throw
        // IOException. Any other Writer uses write, and an IOException from it is only traced.
        if (p_FileWriter instanceof java.io.PrintWriter)
        {

          ((PrintWriter)p_FileWriter).println(this.m_FinalString.toString());
        }
        else
        {
          p_FileWriter.write(this.m_FinalString.toString());
        }
      } catch (IOException ioe)
      {
        Trace.println( 79, "ioe trying to write stats to file" );
      }
    }
  }

  private void displayDeviceSelectionTraceData ( int row )
  {
    // The row dump is built only when trace level 12 is enabled, which avoids the string work
    // otherwise.
    if ( Trace.isTracing ( 12 ) )
    {
      Trace.println ( 12, "Contents of RowData array. Index: " + row );
      Trace.println ( 12, "Device: " + m_CurrentSelection[row].getDeviceName() );
      Trace.println ( 12, "Total IOs: " + m_CurrentSelection[row].getTotalIOs() );
      Trace.println ( 12, "Read Percentage:  " + m_CurrentSelection[row].getReadPercentage() );
      Trace.println ( 12, "Cache Hit Percentage: " + m_CurrentSelection[row].getCacheHitPercentage() );
      Trace.println ( 12, "Current KB Second: " + m_CurrentSelection[row].getCurrentKBperSecond() );
      Trace.println ( 12, "Maximum KB Second:  " + m_CurrentSelection[row].getMaximumKBperSecond() );
      Trace.println ( 12, "CurrentIOs Second: " + m_CurrentSelection[row].getCurrentIOsPerSecond() );
      Trace.println ( 12, "MaximumIOs Second: " + m_CurrentSelection[row].getMaximumIOsPerSecond() );
    }

  }
}
