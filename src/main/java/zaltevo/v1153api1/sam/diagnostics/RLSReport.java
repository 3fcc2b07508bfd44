package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.RLSData;
import zaltevo.v1153api1.symbol.RLSResults;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;

public class RLSReport extends StatisticsReport
{
	private String[]  m_Headings        = new String[RLSOneRowData.ATTRIBUTES + 
											 	     RLSOneRowData.NUMBER_COUNTS];
	private String[]		m_Legend    = new String[RLSOneRowData.NUMBER_COUNTS]; 
	private String          m_LegendTitle;
	private ArrayList 		m_AllRLSData 	   = null;	
	private ArrayList       m_RLSDialogData	   = null;
	private RLSData[]  	    m_RLSDataArray;
	private String			m_Title;
    private String			m_DialogTitle;
    private long            m_RLSOverallTime;
    private boolean         m_IsEmpty          = false;
    private int             m_ControllerTrayType = 5;
    private StorageArrayFacade m_Facade;
    
    private  void   	setTitles()
	{
		Object[] arg = new Object[1];
		long controllerTime = 0;
		controllerTime = SamUtilities.getAnyControllerTime(m_Facade);
		String tmpString;
		if (controllerTime == 0)
	    {
	    	tmpString = Resource.getString("NOT_AVAILABLE");
	    }
	    else
	    {   
	    	tmpString = new Date(controllerTime * 1000).toString();
	    }
		arg[0] = tmpString;
		m_Title = MessageFormat.format(Resource.getString("RLS_FILE_TITLE"), arg);
		m_DialogTitle = MessageFormat.format(Resource.getString("RLS_SAMPLE_TIME_TEXT"), arg);
		m_LegendTitle = Resource.getString("SOC_FILE_LEGEND_TITLE");		
	}
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

	public RLSReport() 
	{
		super();
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
		setHeadingsAndLegend();
	}
	 public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator()
	 {
	 	return m_CSBItemStatusGenerator;
	 }
	// ---------------------------------------------------------------------------------------------
	/**
	 * Constructor
	 * @param rlsResults, RLSResults occur in three parts,each part has 
	 * RLS data as an array for one of three areas, controller, drive and esm
	 * @param storageArrayFacade, StorageArrayFacade, gives the JAL object for shallow information about 
	 * the array.
	 */
	 public RLSReport(RLSResults rlsResults, StorageArrayFacade storageArrayFacade) 
	 {
	 	
	 	super(storageArrayFacade.getStorageArrayInfo());
	 	m_Facade = storageArrayFacade;
	 	StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        m_RLSOverallTime = rlsResults.getOverallRLSTime();
        // the tray type of the first controller found
	    for(int i = 0; i < storageArrayInfo.getControllerInfos().length; i++)
	    {
	        if(storageArrayInfo.getControllerInfos()[i] != null)
	        {
	            m_ControllerTrayType = storageArrayInfo.getControllerInfos()[i].getLocationInfo().getTrayInfo().getType().getValue();
	            break;
	        }
	    }
	    
	 	setHeadingsAndLegend();
	 	m_RLSDataArray = new RLSData[rlsResults.getControllers().length + 
	 	                             rlsResults.getDrives().length 
	 	                             + rlsResults.getEsms().length];
	   	
		//  Now set the data	   	
	 	System.arraycopy(rlsResults.getControllers(), 0, m_RLSDataArray, 0,
		                 rlsResults.getControllers().length);
	 	System.arraycopy(rlsResults.getDrives(), 0, m_RLSDataArray, 
	 	                 rlsResults.getControllers().length,
	 	                 rlsResults.getDrives().length);
	 	System.arraycopy(rlsResults.getEsms(), 0, m_RLSDataArray,
	 					 rlsResults.getControllers().length + 
	 					 rlsResults.getDrives().length,
	 					 rlsResults.getEsms().length);
	 					 
	 	setAllRlsData();  // build up the memory structure
	 	setTitles();
	 	
	 	

	 }
	
	 public ArrayList getReportingRows()
	 {
		m_ReportingRows = new ArrayList();
		m_RLSDialogData = m_AllRLSData;		
		createReportingData(m_AllRLSData);
		return m_ReportingRows;
	 }	
	// ----------------------------------------------------------------------------------------------
	/**
	 * The dialog version of the parent method, 
	 * @param channelFilter, only gets the connection data for that channel  
	 * @return an ArrayList of the fibre channel error count data
	 */
	 public ArrayList getReportingDataByChannel(int channelFilter)
	 {
		m_ReportingRows = new ArrayList();
		m_RLSDialogData = getFilteredByChannelData(m_AllRLSData, channelFilter);
		createDialogData(m_RLSDialogData);
		return m_RLSDialogData;
	 }	
	// ------------------------------------------------------------------------------------------
	/**
	 * Creates a RLS report data
	 * @param csvWriter CSVWriter saves the report to a file
	 * @throws IOException 
	 */
	 public  void  createReport(CSVWriter csvWriter) throws IOException
	 {
		try
		{	
		csvWriter.openWriter();
		csvWriter.setTitle(m_Title);
		csvWriter.setHeadings(m_Headings);
		if (m_IsEmpty)
		{
		   csvWriter.setTitle(Resource.getString("RLS_EMPTY_REPORT"));
		   csvWriter.writeTitle();
		   m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		}
		else
		{
			csvWriter.setOutputData(this.getReportingRows());
			csvWriter.writeSimpleReport(); // header, count data and footer
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
			csvWriter.writeSectionReport(m_Legend, m_LegendTitle);
		}
		}
		finally
		{
		    if (csvWriter != null)
			{ 
				csvWriter.closeWriter();
			}
		}
	}
	 /**
	  * Returns the headings
	  * @return String[] of column names
	  */
	public String[]	getHeadings()
	{
		return 	m_Headings;
			
	}
	/**
	 * Gives the overall time text to display to indicate when the RLS data was grabbed.
	 * @return String, the time to display as part of text saying the data was grabbed at.
	 */
	public String getOverallTimeText()
	{
		return m_DialogTitle;
	}
	/**
	 * 
	 * @param key String, the resource key of the count column
	 * @return the symbol count, symbol count description
	 */
	private  String	setLegendLine(String key)
	{
		
		return java.text.MessageFormat.format(Resource.getString("SOC_LEGEND"), 
									new Object[] {
												 Resource.getString(key),
												 Resource.getString(key + "_LEGEND")
												 });
		
	
	}
	
	/**
	 * Sets up the headings and the legend during initialization,
	 * need this data at the drop down view level as well as the
	 * report level
	 */
	public void setHeadingsAndLegend()
	{	// Columns in the XLS spreadsheet
		String keyLegend = "";
		m_Headings[0] = Resource.getString("COL_HEADINGS_DEVICES");
		m_Headings[1] = Resource.getString("COL_HEADINGS_CONTROLLER_PORT");
		m_Headings[2] = Resource.getString("COL_HEADINGS_ALPA_ID");
		m_Headings[3] = Resource.getString("COL_HEADINGS_BASELINE_TIME");
		m_Headings[4] = Resource.getString("COL_HEADINGS_SAMPLING_INTERVAL");
		// the count columns and their legend lines
		
		for (int legendLineNumber = 0; legendLineNumber < RLSOneRowData.NUMBER_COUNTS; 
		     legendLineNumber++)
		{
			 switch (legendLineNumber)
		 	{
			
			 case 0:
			 	keyLegend = "COL_HEADINGS_ITW";	
			 break;
			 
			 case 1:
			 	keyLegend = "COL_HEADINGS_LF";	
			 break;
			 
			 case 2:
			 	keyLegend = "COL_HEADINGS_LOS";
			 break;
			 
			 case 3:
			 	keyLegend = "COL_HEADINGS_LOSG";
			 break;
			 
			 case 4:
			 	keyLegend = "COL_HEADINGS_PSP";
			 break;
			 
			 case 5:
			 	keyLegend = "COL_HEADINGS_ICRC";
			 break;
			 default:
			 	keyLegend = "SOC_GENERIC_COLUMN";
			
		 	}
		 	m_Headings[legendLineNumber + 5] = Resource.getString(keyLegend);
		 	m_Legend[legendLineNumber]= setLegendLine(keyLegend);
		}
	}
	
	// ----------------------------------------------------------------------------------
	/**
	 * Takes the rls data array and puts the data into a list of objects of type RLSOneRowData.
	 * POST-CONDITION: the array list m_AllRLSData is set or is null if no data was set
	 */
	private void setAllRlsData()
	{
	  
	   int i;
	   RLSOneRowData rlsRowData = null;
	   
	   if (m_RLSDataArray.length == 0)
	   {
	   	  m_AllRLSData = null;
	   	  m_IsEmpty = true;
	   	  Trace.println(88, "Did not retrieve any RLS data, the report is empty");
	   	  return;
	   }
	   
	   
	   m_AllRLSData  = new ArrayList();
	   
	   for(i = 0; i < m_RLSDataArray.length; i++)
	  	{
	  		if (m_RLSDataArray[i] == null)
	  		{
	  			Trace.println(88,"RLS data is null, skip index: "+i);
	  			continue;
	  		}	
	  	    
	  		 rlsRowData = new RLSOneRowData(m_RLSDataArray[i], m_StorageArrayInfo, m_RLSOverallTime, m_ControllerTrayType);
	  		 // skip RLS data reported on undefined devices
	  		 if ((rlsRowData.getType() == 5) ||
	  		 		(rlsRowData.getType() == -1))
	  		 {
	  		 	 Trace.println(88, "RLS data is for unknown type, skip RLS index: "+i);
	  		 	 continue;
	  		 }
	  		 m_AllRLSData.add(rlsRowData);	
	  	} 	   
	} // end of setAllRlsData
    // -------------------------------------------------------------------------------------------------
    /**
     * Sets up the memory structures needed to do the dialog data.
     * The dialog has an embedded in between row that is used to
     * indicate the channel of the rows below it.
     * <p>
     * POST: all valid error count rows are in the m_RLSDialogData array 
     * @param contents, is the array of data to build a dialog from.
     */	 
    private void createDialogData(ArrayList contents)
    {
    	int currentPrimaryKey 	 = -1;
    	String[] oneRow 	     = null;
    	String[] workString;
    	
    	if ((contents == null) || (contents.size() == 0))
    	{
    		return;
    	}
    	
    	ErrorCountsContent[] arrayContent = new ErrorCountsContent[contents.size()];
    	contents.toArray(arrayContent);
    	sort(arrayContent);
    	
    	oneRow = arrayContent[0].getRowData();
    	m_RLSDialogData = new ArrayList();
    	
    	for (int i = 0; i < arrayContent.length; i++)	
    	{
    		if (arrayContent[i].getPrimarySortKey() > currentPrimaryKey)
    		{
    			// set a valid in between row
    			workString = new String[oneRow.length];
    			workString[0] = arrayContent[i].getPrimarySubtitle();
    			for (int j = 1; j < workString.length; j++)
    			{
    				workString[j] = "";
    			}
    			m_ReportingRows.add(workString);
    			m_RLSDialogData.add(new RLSOneRowData(workString, 5));
    			currentPrimaryKey = arrayContent[i].getPrimarySortKey();
    		}
    		oneRow = arrayContent[i].getRowData();
    		m_ReportingRows.add(oneRow);
    		m_RLSDialogData.add(arrayContent[i]);
    	}  
    }
   
	
	
}
