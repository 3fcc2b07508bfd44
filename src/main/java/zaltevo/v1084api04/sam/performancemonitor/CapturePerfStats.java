package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.CSVWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Level;

/**
 * This class gets the latest performance statistics.
 * 
 */
public class CapturePerfStats
{
	final String NEWLINE = System.getProperty("line.separator"); 
	
	public static final int REFRESH_SUCCESSFUL = 0;
	public static final int JAL_EXCEPTION_OCCURRED = 1;
	public static final int MISMATCHED_BOOT_TIMES = 2;
	public static final int MISMATCHED_OWNERSHIPS = 3;

	private static final int NUMBER_OF_COLUMNS = 10;
	private static final int MS_PER_SECOND = 1000;
	
	/** Handle to storage array JAL object. */
	private StorageArrayFacade m_Facade = null;	
	/** Storage for controller specifiers for this storage array. */
	private ControllerSpecifier[] m_Specifiers = null;
	/**
	 * The currently selected RowData entries Logical device and/or controller.
	 * selected in performance monitor device table or summary
	 */
	private RowData[] m_CurrentSelection = null;	
	/** Instance variables for report capture */
	private String m_DateTimeStr = null;
	private StringBuffer m_TitleString = new StringBuffer();
	private String[] m_HeaderString = null;
	private String[] m_ReportLine = null;
	private ArrayList<String[]> m_ReportBody = new ArrayList<String[]>();	
	/** Flag for the first written iteration, when title and header are set. */
	private boolean m_isFirstTime = true;
	private boolean m_isIterationPrinted = false;
	private int m_SampleTime = 0;
	private int m_CaptureIterations = 0;
	
	private DecimalFormat m_FloatNumberFormatter = null;
	
	/**
	 * Class constructor.
	 * 
	 * @param aFacade Handle to storage management facade object.
	 * @param startingDevices List of LogicalDevices to initally display in peformance monitor dialog box.
	 */
	public CapturePerfStats(StorageArrayFacade aFacade, VolumeInterface[] startingDevices)
	{
		m_Facade = aFacade;
		// Get the current configuration of the storage array.
		arrayDeviceConfiguration(startingDevices);
		
		DecimalFormat oldFmt = m_FloatNumberFormatter;
		
		m_FloatNumberFormatter = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
		m_FloatNumberFormatter.applyPattern(
				Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));		
		
	} // CapturePerfStats()

	/**
	 * Get the object's configuration of devices and controllers.
	 * @param startingDevices List of LogicalDevices to initally display in peformance monitor dialog box.
	 */
	private void arrayDeviceConfiguration(VolumeInterface[] startingDevices)
	{
	    if (startingDevices == null) {
	    	// If no starting volumes specified, generate the entire set.
	        m_Specifiers = ControllerSpecifier.buildFullArray(m_Facade);
	    }
	    else {
	    	// Otherwise, generate performance monitor configuration for just the specified volumes.
	        m_Specifiers = ControllerSpecifier.buildPartialArray(m_Facade, startingDevices);
	    }

	    // Build the default row data, i.e., nothing selected
	    m_CurrentSelection = RowData.buildDefaultRowData(m_Specifiers);
	} // arrayDeviceConfiguration()

	/**
	 * This method initializes the capturing of the performance statistics.	   
	 */
	private int initializePerfStats()
	{
		int rc = 0;
		
		for (int i=0; i<m_Specifiers.length; i++) { 					
				rc = m_Specifiers[i].initializeStartingValues(m_Facade);
				if (rc != REFRESH_SUCCESSFUL) {
				    Trace.getComponent(12).
				        println(Level.INFO, "initializePerfStats return from initialize: "
				                + rc);
				    return rc;				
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

		return rc;
	} // initializePerfStats()
	
	
	/**
	 * This method fetches the latest performance statistics.
	 * 
	 * @param SampleTime how long until the next sample is taken
	 * @param CaptureIterations Iterations needed to capture the stats
	 * @param aCSVWriter CSV writer object
	 */
	public int getLatestPerfStats(int SampleTime, int CaptureIterations, CSVWriter aCSVWriter)
	{		
	    int rc = 0;
	    int refreshRc = 0;
	    int iteration = 0; 
	    String sampleDatetime = null;		

	    m_SampleTime = SampleTime;
	    m_CaptureIterations = CaptureIterations;

	    	    
	    DateFormat dateFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.MEDIUM); 
		dateFormatter.setTimeZone(Calendar.getInstance().getTimeZone());
		m_DateTimeStr = dateFormatter.format(Calendar.getInstance().getTime());

	    // Create a set of device specifiers and initialize the starting statistics.
	    rc = initializePerfStats();
	    if (rc != REFRESH_SUCCESSFUL) {
	        // The initialization for performance monitor retrieval failed.
		    // Return to the calling routine.
		    Trace.getComponent(12).
		        println(Level.INFO, "call to resetPerfStats return: " + rc);
		    return rc;
	    }
	    
	    for (int pass = 0; pass < m_CaptureIterations; pass++)
	    {
	    	/* Capture the sampling time */
	    	sampleDatetime = dateFormatter.format(Calendar.getInstance().getTime());
	    	
	        // Pause for the designated amount of time
	        try {
	            Thread.sleep(m_SampleTime);
	        } catch (InterruptedException ie) {
	            Trace.getComponent(12).
	                println(Level.SEVERE, "sleep threw InterruptedException");
			    Trace.getComponent(12).
			     	printStackTrace(Level.SEVERE, ie);		            
	        }	        

	        // Refresh selected logical drive and controller objects to get the
	        // new samples
	        for (int i=0; i<m_Specifiers.length; i++) {

				refreshRc = m_Specifiers[i].refreshStatistics(m_Facade);
				if (refreshRc != REFRESH_SUCCESSFUL) {
				    // The i-th refresh failed; stop capturing.
				    return refreshRc;
				}
			}
	        		
	        // Compute performance data for the current selected devices.
	 		if (m_CurrentSelection != null)
	 		{
	 		    for (int i = 0; i < m_CurrentSelection.length; i++) {
	 			m_CurrentSelection[i].computeData();
	 		    } // for

	 		    // Write the statistics for this iteration.
	 		   iteration++;	 		   
	 		   writePerfStats(aCSVWriter, iteration, sampleDatetime);	 		   
	 		   m_isIterationPrinted = false; 
	 		   m_isFirstTime = false;	 		   
	 		 } // if (m_CurrentSelection != null)
	 	   

	    } // for

		return rc;
		
	} // getLatestPerfStats()

	/**
	 * This method writes the latest performance statistics.
	 * 
	 * @param aCSVWriter CSV writer object
	 * @param iteration Iteration of the sampling being held
	 * @param sampleDatetime Date and time the sample was taken
	 */
		
	public void writePerfStats(CSVWriter aCSVWriter, int iteration, String sampleDatetime)
	{
		String value = null;
		MessageFormat mf = null;		
		  
		if (m_isFirstTime)
		{
						
		  // Build the report title.		
		mf = new MessageFormat(Resource.getString("SE_PERFORMANCE_MONITOR_TITLE"));
		value = mf.format(new Object[]{m_Facade.getStorageArrayInfo().getUserAssignedLabel()});
		m_TitleString.append(value);
		
		m_TitleString.append(" ");
		
		mf = new MessageFormat(Resource.getString(
			    "SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"));
		value = mf.format(new Object[]{m_DateTimeStr});
		m_TitleString.append(value);
		
		m_TitleString.append(" ");
		
		int sampleSeconds = m_SampleTime/MS_PER_SECOND;
		mf = new MessageFormat(Resource
				.getString("SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL"));		
		value = mf.format(new Object[] { Integer.valueOf(sampleSeconds)});
		m_TitleString.append(value); 
		
		/* Header elements for CSV */
		m_HeaderString = new String [NUMBER_OF_COLUMNS];
	
		m_HeaderString[0] = Resource.getString("SE_PERFORMANCE_MONITOR_STORAGE_ARRAYS");
		m_HeaderString[1] = Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS");
		m_HeaderString[2] = Resource.getString("SE_PERFORMANCE_MONITOR_READ_PERCENTAGE");
		m_HeaderString[3] = Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE");
		m_HeaderString[4] = Resource.getString("SE_PERFORMANCE_MONITOR_WRITE_HIT_PERCENTAGE");
		m_HeaderString[5] = Resource.getString("SE_PERFORMANCE_MONITOR_FLASH_CACHE_HIT_PERCENTAGE");
		m_HeaderString[6] = Resource.getString("SE_PERFORMANCE_MONITOR_CURRENT_KB_SECOND");
		m_HeaderString[7] = Resource.getString("SE_PERFORMANCE_MONITOR_MAXIMUM_KB_SECOND");
		m_HeaderString[8] = Resource.getString("SE_PERFORMANCE_MONITOR_CURRENT_IO_SECOND");
		m_HeaderString[9] = Resource.getString("SE_PERFORMANCE_MONITOR_MAXIMUM_IO_SECOND");
		
		/* Set the first line title */
		aCSVWriter.setTitle(m_TitleString.toString());
		/* Set the header */
		aCSVWriter.setHeadings(m_HeaderString);		
		}
		
		// Write body of report		
		if (!m_isIterationPrinted)
		{
			/* Body of the report */
			m_ReportLine = new String[NUMBER_OF_COLUMNS];
			
			/* The iteration row */
			mf = new MessageFormat(Resource
					.getString("SE_PEFORMANCE_MONITOR_CAPTURE_ITERATION"));		
			value = mf.format(new Object[] { Integer.valueOf(iteration)});
			m_ReportLine[0] = value; 
			
			m_ReportLine[1] = "";
			m_ReportLine[2] = "";
			m_ReportLine[3] = "";
			m_ReportLine[4] = "";
			m_ReportLine[5] = "";
			m_ReportLine[6] = "";
			m_ReportLine[7] = "";
			m_ReportLine[8] = "";
			m_ReportLine[9] = "";
			
			m_ReportBody.add(m_ReportLine);
			
			/* The date start */
			m_ReportLine = new String[NUMBER_OF_COLUMNS];
			
			/* The sample date row */
			mf = new MessageFormat(Resource
					.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"));		
			value = mf.format(new Object[] { sampleDatetime});
			m_ReportLine[0] = value; 
			
			m_ReportLine[1] = "";
			m_ReportLine[2] = "";
			m_ReportLine[3] = "";
			m_ReportLine[4] = "";
			m_ReportLine[5] = "";
			m_ReportLine[6] = "";
			m_ReportLine[7] = "";
			m_ReportLine[8] = "";
			m_ReportLine[9] = "";
			
			m_ReportBody.add(m_ReportLine);
			
			m_isIterationPrinted = true;
		}		
				
		for (int h = 0; h < m_CurrentSelection.length; h++)
		{					
		   m_ReportLine = new String[NUMBER_OF_COLUMNS];			
			
		   // Device Title
		   String name = m_CurrentSelection[h].getDeviceName();  
		   m_ReportLine[0] = name;
		   
		   // Total IO's
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getTotalIOs()); 
		   m_ReportLine[1] = value;
		   // ReadPercentage		
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getReadPercentage()); 
		   m_ReportLine[2] = value;		
		   // Read Cache %		   
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getReadCacheHitPercentage()); 
		   m_ReportLine[3] = value;
		   
		   // Write Cache %		   
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getWriteCacheHitPercentage()); 
		   m_ReportLine[4] = value;
		   
		   // Flash Read Cache %		   
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getFlashReadCacheHitPercentage()); 
		   m_ReportLine[5] = value;
		   
		   // CurrentMBSec
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getCurrentMBperSecond()); 
		   m_ReportLine[6] = value;
		   
		   // Maximum MBSec
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getMaximumMBperSecond()); 
		   m_ReportLine[7] = value;
		   
		   // CurrentIOSec		
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getCurrentIOsPerSecond()); 
		   m_ReportLine[8] = value;
		   
		   // Maximum IOSec
		   value = m_FloatNumberFormatter.format(m_CurrentSelection[h].getMaximumIOsPerSecond()); 
		   m_ReportLine[9] = value;
		    
		   // Add line to the body
		   m_ReportBody.add(m_ReportLine);
			
		   
					} // for () loop for adding to table
		
		if (iteration == m_CaptureIterations)
			{
				try 
				{
					aCSVWriter.setOutputData(m_ReportBody);
					aCSVWriter.writeSimpleReport();
				} 							
				catch (IOException ioe)
				{
				    Trace.getComponent(79).
				      println(Level.SEVERE, "ioe trying to write stats to file");
				}
			}
		
		
	}

	/**
	 * Display source data for retrieved controller data, for debugging/tracing purposes.
	 * @param index Index for array of specifiers to display data for.
	 */
	private void displayDeviceSelectionTraceData(int index)
	{
	    Trace.getComponent(12).
	    	println(Level.INFO, "Contents of RowData array. Index: "
	    			+ index);
	    
	    Trace.getComponent(12).
	        println(Level.INFO, "Device: "
	                + m_CurrentSelection[index].getDeviceName());
	    Trace.getComponent(12).
	        println(Level.INFO, "Total IOs: "
	                + m_CurrentSelection[index].getTotalIOs());
	    Trace.getComponent(12).
	        println(Level.INFO, "Read Percentage:  "
	                + m_CurrentSelection[index].getReadPercentage());
	    Trace.getComponent(12).
	        println(Level.INFO, "Read Cache Hit Percentage: "
	        		+ m_CurrentSelection[index].getReadCacheHitPercentage());
	    Trace.getComponent(12).
	        println(Level.INFO, "Write Cache Hit Percentage: "
	        		+ m_CurrentSelection[index].getWriteCacheHitPercentage());
	    Trace.getComponent(12).
	        println(Level.INFO, "Flash Read Cache Hit Percentage: "
	        		+ m_CurrentSelection[index].getFlashReadCacheHitPercentage());
	    
	    Trace.getComponent(12).
			println(Level.INFO, "Current KB Second: "
					+ m_CurrentSelection[index].getCurrentMBperSecond());
	    Trace.getComponent(12).
			println(Level.INFO, "Maximum KB Second:  "
					+ m_CurrentSelection[index].getMaximumMBperSecond());
	    Trace.getComponent(12).
			println(Level.INFO, "CurrentIOs Second: "
					+ m_CurrentSelection[index].getCurrentIOsPerSecond());
	    Trace.getComponent(12).
			println(Level.INFO, "MaximumIOs Second: "
					+ m_CurrentSelection[index].getMaximumIOsPerSecond());

	} // displayDeviceSelectionTraceData()
	
} // class CapturePerfStats
