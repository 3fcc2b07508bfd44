package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Calendar;

/** This class retrieves and formats performance statistics obtained from the JAL
 *  and writes them out to a writer.
 */

public class CapturePerfStats
{
    final String NEWLINE = System.getProperty ( "line.separator" );
    
    /* constants representing the state of the perf stat retrieval process */
    // values returned from getLatestPerfStats
    public static final int REFRESH_SUCCESSFUL = 0;
    public static final int JAL_EXCEPTION_OCCURRED = 1;
    public static final int MISMATCHED_BOOT_TIMES = 2;
    public static final int MISMATCHED_OWNERSHIPS = 3;

    private static final int MS_PER_SECOND = 1000;
    
    /** The facade used to obtain the JAL data used for the performance monitor */
	private StorageArrayFacade m_Facade = null;
	
	/** Specifiers representing the controller/volume pairs used for the performance monitor */
	private ControllerSpecifier[] m_Specifiers = null;
	
	/** Row data objects which represent the current devices being monitored */
	private RowData[] m_CurrentSelection = null;
	
	
    // instance data
    private String m_DateTimeStr = null;
    private StringBuffer m_FinalString = new StringBuffer ( );
    private boolean m_isFirstTime = true;
    private boolean m_isIterationPrinted = false;
    private int m_SampleTime = 0;
    private int m_CaptureIterations = 0;
    private DecimalFormat m_FloatNumberFormatter = new DecimalFormat ( Resource.getString ( "FLOAT_FORMATTER_STRING_WITHOUT_COMMA" ) );

    /** The constructor for the class which sets up the devices to monitor.
     	@param facade the facade used to obtain the JAL data for the storage array
        @param selectedVolumes the volumes to monitor, or null to monitor all volumes
     */

    public CapturePerfStats ( StorageArrayFacade facade, VolumeInterface[] selectedVolumes )
    {
        m_Facade = facade;
    	arrayDeviceConfiguration( selectedVolumes );
    }

    /** Builds the controller specifiers for all volumes, or for the selected volumes only, and
     *  constructs the row data for the performance monitor.
     */
    private void arrayDeviceConfiguration( VolumeInterface[] selectedVolumes )
    {        
    	if ( selectedVolumes == null )
    	{
            m_Specifiers = ControllerSpecifier.buildFullArray( m_Facade );
    	}
    	else
    	{
            m_Specifiers = ControllerSpecifier.buildPartialArray( m_Facade, selectedVolumes );
    	}
        m_CurrentSelection = RowData.buildDefaultRowData( m_Specifiers );
    }

    /** Retrieves the performance statistic baseline values for each controller specifier and
     *  computes the initial row data.
     *  @return result returns the value from CapturePerfStats.<CODE> CODE </CODE> to indicate what the result
     *  from the initialization is. 
     *  @see #getLatestPerfStats(int, int, Writer)
     */
    private int initializePerfStats( )
    {
        int result = REFRESH_SUCCESSFUL;
        for ( int controllerIndex = 0; controllerIndex < m_Specifiers.length; controllerIndex++ )
        {
            result = m_Specifiers[ controllerIndex ].initializeStartingValues( m_Facade );
            if ( result != REFRESH_SUCCESSFUL )
            {
                Trace.println( 12, "initializePerfStats return from initialize: " + result );
                return result;
            }
        }
        
        if ( m_CurrentSelection != null )
        {
            for ( int deviceIndex = 0; deviceIndex < m_CurrentSelection.length; deviceIndex++ )
            {
                m_CurrentSelection[ deviceIndex ].computeData( );
                displayDeviceSelectionTraceData( deviceIndex );
            }
        }

        return result;
    }
    
    /** This is the main method for this class. It calls the initializePerfStats which retrieves the initial 
     * baseline performance statistic values. Then after the sleep interval, the method retrieves the current
     * perf stat values. It then computes the actual performance stat values (i.e., IOs/Sec, Read %, KB/Sec,
     * Current Cache Hit %, Max IOs/Second, Max KB/Sec) for each controller volume pair.
     * It then reformats the perf stat data and writes it out to the writer.
     *  @param sampleTimeMS - the sample time in milliseconds
     *  @param captureIterations - the number of times to sample data
     *  @param writer - the Writer object for writing out the performance satistics
     *  @return result returns the value from CapturePerfStats.<CODE> CODE </CODE> to indicate what the result
     *  from the getLatestPerfStats is. 
     *  @see #initializePerfStats()
     */
    public int getLatestPerfStats ( int sampleTimeMS, int captureIterations, Writer writer )
    {
        int result = REFRESH_SUCCESSFUL;
        int index = 0;
        int iteration = 0;
        String dateTimeStr = null;
        DateFormat df = null;
        m_SampleTime = sampleTimeMS;
        m_CaptureIterations = captureIterations;
        
        df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
        df.setTimeZone( Calendar.getInstance( ).getTimeZone( ) );
        m_DateTimeStr = df.format( Calendar.getInstance( ).getTime( ) );

        // initializePerfStats gets the start perf stat values for the current device selections
        result = initializePerfStats( );
        if ( result != REFRESH_SUCCESSFUL )
        {
            Trace.println( 12, "call to resetPerfStats return: " + result );
            return result;
        }
        // while there are still iterations to go through, sleep for the sample
        // time and then get the current performance stat values, compute the
        // values for each device and format a record of the statistics
        for ( int sampleIndex = 0; sampleIndex < captureIterations; sampleIndex++ )
        {
            dateTimeStr = df.format( Calendar.getInstance( ).getTime( ) );
            try
            {
                Thread.sleep ( sampleTimeMS );
            }
            catch ( InterruptedException e )
            {
                Trace.println( 79, "sleep threw InterruptedException" );
                Trace.printStackTrace( 79, e );
            }
            // refresh the statistics of the controller specifier objects
            for ( index = 0; index < m_Specifiers.length; index++ )
            {
                result = m_Specifiers[ index ].refreshStatistics( m_Facade );
                if ( result != REFRESH_SUCCESSFUL )
                {
                    return result;
                }
            }

            // loop through each device and compute the current data
            if ( m_CurrentSelection != null )
            {
                for ( index = 0; index < m_CurrentSelection.length; index++ )
                {
                    m_CurrentSelection[ index ].computeData( );
                }
                iteration++;
                writePerfStats( writer, iteration, dateTimeStr );
                m_isIterationPrinted = false;
                m_isFirstTime = false;
            }
        }
        
        return result;
    }

    /** Method gets the collected performance statistics for the current sample, formats them into
     * the output buffer and writes the buffer to the writer after the last iteration.
     * @param writer the writer object to receive the formatted output data.
     * @param iteration The current iteration number.
     * @param currentDateTime The date and time when this sample is taken.
     */
    public void writePerfStats ( Writer writer, int iteration, String currentDateTime )
    {
        Object[] formatArguments = new Object[ 1 ];

        int index = 0;
        String deviceName = null;
        String dataValueString = null;
        String formatString = null;
        String delimiter = null;
        delimiter = Resource.getString( "COMMA_FIELD_DELIMITER" );

        if ( m_isFirstTime )
        {
            /*
             * If this is the first time through add the performance monitor
             * title including the storage array UserLabel, the start
             * date/time and the sample interval
             */
            formatArguments[ 0 ] = m_Facade.getStorageArrayInfo( ).getUserAssignedLabel( );
            formatString = MessageFormat.format (  Resource.getString ( "SE_PERFORMANCE_MONITOR_TITLE" ),  formatArguments );
            m_FinalString.append ( formatString );
            m_FinalString.append ( NEWLINE );

            // put in the date/time of when the capture was started
            formatArguments[ 0 ] = m_DateTimeStr;
            formatString = MessageFormat.format ( Resource.getString ( "SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME" ), formatArguments );
            m_FinalString.append ( formatString );
            m_FinalString.append ( NEWLINE );

            m_SampleTime /= MS_PER_SECOND;
            
            formatArguments[ 0 ] = Integer.toString( m_SampleTime );
            formatString = MessageFormat.format ( Resource.getString ( "SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL" ), formatArguments );
            m_FinalString.append ( formatString );
            m_FinalString.append ( NEWLINE );
            m_FinalString.append ( NEWLINE );
            
            // add the column headers
            m_FinalString.append ( Resource.getString ( "SE_COLUMN_HEADER_LINE1" ) );
            m_FinalString.append ( NEWLINE );
            m_FinalString.append ( Resource.getString ( "SE_COLUMN_HEADER_LINE2" ) );
            m_FinalString.append ( NEWLINE );
        }

        // add the iteration number and the sample date/time
        if ( !m_isIterationPrinted )
        {
            formatArguments[ 0 ] = Integer.toString( iteration );
            formatString = MessageFormat.format ( Resource.getString( "SE_PEFORMANCE_MONITOR_CAPTURE_ITERATION" ), formatArguments );            
            m_FinalString.append( formatString );
            m_FinalString.append( NEWLINE );
              
            formatArguments[ 0 ] = currentDateTime;
            formatString = MessageFormat.format( Resource.getString ( "SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME" ), formatArguments );
            
            m_FinalString.append( formatString );
            m_FinalString.append( NEWLINE );
            m_isIterationPrinted = true;
        }

        for ( index = 0; index < m_CurrentSelection.length; index++ )
        {
            // prints out the device name

            deviceName = m_CurrentSelection[ index ].getDeviceName( );
            
          // get the data value for each column and append it to the string buffer
            m_FinalString.append ( deviceName );

            m_FinalString.append ( delimiter );

            dataValueString = m_FloatNumberFormatter.format ( m_CurrentSelection[ index ].getTotalIOs( ) );
            m_FinalString.append ( dataValueString );
            m_FinalString.append ( delimiter );

            dataValueString = m_FloatNumberFormatter.format ( m_CurrentSelection[ index ].getReadPercentage( ) );
            m_FinalString.append ( dataValueString );
            m_FinalString.append ( delimiter );

            dataValueString = m_FloatNumberFormatter.format ( m_CurrentSelection[ index ].getCacheHitPercentage( ) );
            m_FinalString.append ( dataValueString );
            m_FinalString.append ( delimiter );

            dataValueString = m_FloatNumberFormatter.format ( m_CurrentSelection[ index ].getCurrentKBperSecond( ) );
            m_FinalString.append ( dataValueString );
            m_FinalString.append ( delimiter );

            dataValueString = m_FloatNumberFormatter.format ( m_CurrentSelection[ index ].getMaximumKBperSecond( ) );
            m_FinalString.append ( dataValueString );
            m_FinalString.append ( delimiter );

            dataValueString = m_FloatNumberFormatter.format ( m_CurrentSelection[ index ].getCurrentIOsPerSecond( ) );
            m_FinalString.append ( dataValueString );
            m_FinalString.append ( delimiter );

            dataValueString = m_FloatNumberFormatter.format ( m_CurrentSelection[ index ].getMaximumIOsPerSecond( ) );
            m_FinalString.append ( dataValueString );
            m_FinalString.append ( delimiter );
            m_FinalString.append ( NEWLINE );
            m_FinalString.append ( NEWLINE );
        }

        if ( iteration == m_CaptureIterations )
        {
            try
            {
                if ( writer instanceof PrintWriter )
                {
                    ( (PrintWriter) writer ).println ( m_FinalString.toString( ) );   
                }
                else
                {
                    writer.write ( m_FinalString.toString( ) );
                }
            }
            catch ( IOException ioe )
            {
                Trace.println( 79, "ioe trying to write stats to file" );
            }
        }
    }    
    
   /** Writes the data values of a row to the trace output
    * @param index the current device index
    */
    private void displayDeviceSelectionTraceData( int index )
    {
        if ( Trace.isTracing( 12 ) )
        {
            Trace.println( 12, "Contents of RowData array. Index: " + index );
            Trace.println( 12, "Device: " + m_CurrentSelection[ index ].getDeviceName( ) );
            Trace.println( 12, "Total IOs: " + m_CurrentSelection[ index ].getTotalIOs( ) );
            Trace.println( 12, "Read Percentage:  " + m_CurrentSelection[ index ].getReadPercentage( ) );
            Trace.println( 12, "Cache Hit Percentage: " + m_CurrentSelection[ index ].getCacheHitPercentage( ) );
            Trace.println( 12, "Current KB Second: " + m_CurrentSelection[ index ].getCurrentKBperSecond( ) );
            Trace.println( 12, "Maximum KB Second:  " + m_CurrentSelection[ index ].getMaximumKBperSecond( ) );
            Trace.println( 12, "CurrentIOs Second: " + m_CurrentSelection[ index ].getCurrentIOsPerSecond( ) );
            Trace.println( 12, "MaximumIOs Second: " + m_CurrentSelection[ index ].getMaximumIOsPerSecond( ) );
        }
    }
}
