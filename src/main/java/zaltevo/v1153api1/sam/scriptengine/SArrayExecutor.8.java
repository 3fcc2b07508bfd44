package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.diagnosticdatacapture.DiagnosticDataCapture;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataCLI;
import zaltevo.v1153api1.sam.advanced.unreadablesectors.SectorTablePrinter;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.DaysOfWeek;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.Battery;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.TrayPosition;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor 
{
	/** The class' trace component. */
	private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);
	
	/** The 4774 board id. */
	private static String BOARDID_4774 = "4774";
	
	/** The 4884 board id. */
	private static String BOARDID_4884 = "4884";
	
	/** The 5884 board id. */
	private static String BOARDID_5884 = "5884";
	
	/** The 2882 board id. */
	private static String BOARDID_2882 = "2882";
	
	/** The 2772 board id. */
	private static String BOARDID_2772 = "2772";
	
	/** The 5885 board id. */
	private static String BOARDID_5885 = "5885";
	
	/** The script executor's utilities instance. */
	private ExecutorUtils m_ExecutorUtils = null;
	
	/** The output stream. */
	private PrintWriter m_Out = null;
			
	/** The remote storage array proxy. */
	private StorageArrayFacade m_Facade = null;
	
	/** The storage array information. */
	private StorageArrayInfo m_StorageArrayInfo = null;
	
	/** The error string. */
	private String m_ErrorString = null;
	
	/** The script parser. */
	private ScriptParser m_Parser = null;
	
	/** An array used to build formatted strings. */
	private Object[] m_OneArgument = new Object[1];

	/**
	 * Set battery learn cycle based on days to next learn cycle or the next scheduled day.
	 * @param battery battery
	 * @param daysToNextLearnCycle days to next learn cycle
	 * @param day next scheduled day
	 * @param time Next learn cycle time.
	 * @exception ScriptException if an error occurs
	 */
	private void setBatteryLearnCycle(Battery battery, int daysToNextLearnCycle, String day, String time) throws ScriptException
	{
		//create battery descriptor
		BatteryParamsUpdateDescriptor batteryDescriptor = new BatteryParamsUpdateDescriptor();
		batteryDescriptor.setComponent(battery.getBatteryRef());
				
		GregorianCalendar newScheduledDate = null;
		long currentNextScheduledLearnCycle = 0;	
		long nextLearnCycle = 0;
		SCRIPT_TRACE.println(Level.INFO,"Attempting to set battery Learn Cycles.");
		
		// get the host time zone 
		TimeZone timeZone = m_ExecutorUtils.getHostTimeZone();
		
		//calculate the current next scheduled battery learn cycle date
		currentNextScheduledLearnCycle = battery.getLearnCycleData().getNextBatteryLearnCycle() * 1000L;
		GregorianCalendar currentNextScheduledLearnCycleDate = createGregorianDate(currentNextScheduledLearnCycle, timeZone);
		
		//get current date
		GregorianCalendar currentDate = createGregorianDate(System.currentTimeMillis(),timeZone);
		
		// calculate the new date either from the days to the next learn cycle or from the day of the week
		if (daysToNextLearnCycle != -1)
			newScheduledDate = getValidNextLearnCycle(currentDate,daysToNextLearnCycle, time);
		else
			newScheduledDate = getValidNextSheduledDay(currentNextScheduledLearnCycleDate,day, time);
		
		// If a valid date is found then verify that it is in range,
		// otherwise set the next learn cycle date to zero or report an error
		if(newScheduledDate != null){
		
			//verify the new date only if there is a current learn cycle date
			if(JALUtil.isValidDate(currentNextScheduledLearnCycle)){				
				//verify that the new date is within one week of the old date
				if(!isNextSheduledCycleInRange(currentNextScheduledLearnCycleDate,newScheduledDate,currentDate))
				{
					//this is an error - learn cycle date is not within the allowed range
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LEARNCYCLE_NOT_WITHIN_LIMITS"), m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
			}
			
			// Get the next battery learn cycle that will be sent to the storage array
		    nextLearnCycle =  newScheduledDate.getTimeInMillis()/1000L;
			
		}
		else
		{
			if (daysToNextLearnCycle == -1)
			{
				m_ErrorString = Resource.getString("SE_ERROR_INVALID_NEXT_LEARNCYCLE");
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			nextLearnCycle = 0;
		}
			
		
		// send the request to the controller and handle errors
		try
		{
			batteryDescriptor.setNextLearnCycleTime(new long[]{nextLearnCycle});
			m_Facade.setBatteryParams(batteryDescriptor);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_BATTERY_LEARNCYCLE"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}
	
	/**
	 * Checks if the new next scheduled learn cycle is within the acceptable limits.
	 * @param currentNextSheduledLearnCycleDate current next scheduled learn cycle
	 * @param newSheduledDate new scheduled learn cycle to verify 
	 * @param currentDate current date
	 * @return true or false, depending if the next scheduled cycle is in range 
	 */
	boolean isNextSheduledCycleInRange(GregorianCalendar currentNextSheduledLearnCycleDate, GregorianCalendar newSheduledDate, GregorianCalendar currentDate)
	{
		//create a copy of the current next scheduled learn cycle date
		GregorianCalendar allowedNextSheduledLearnCycleDate;
		allowedNextSheduledLearnCycleDate = (GregorianCalendar) currentNextSheduledLearnCycleDate.clone();
		
		//create the allowed next scheduled cycle
		allowedNextSheduledLearnCycleDate.add(Calendar.DATE,7);
		
		//check that the new date is not more than a week after the old date and not in the past
		if (	
				(newSheduledDate.getTimeInMillis() <= allowedNextSheduledLearnCycleDate.getTimeInMillis()) 
				&&
				(newSheduledDate.getTimeInMillis() >= currentDate.getTimeInMillis())
			)
			{
				return true;
			}
			else 
			{
				return false;	
			}
	}

	/**
	 * Get the next valid battery learn cycle date given a specific day of the week..
	 * @param currentNextSheduledLearnCycleDate current next scheduled learn cycle time
	 * @param dayString next scheduled day
	 * @param time next scheduled learn cycle time
	 * @return A calendar that represents the next scheduled battery learn cycle date 
	 */
	private GregorianCalendar getValidNextSheduledDay(GregorianCalendar currentNextSheduledLearnCycleDate, String dayString, String time)
	{
		GregorianCalendar updatedNextLearnCycleDate = null;
		String[] timeSplit = new String[2];
		if (time != null)
			timeSplit = time.split("\\:");
		int day = getDayInteger(dayString);
		
		if(currentNextSheduledLearnCycleDate != null){		
			// Update the learn cycle date
			if (time != null)
				updatedNextLearnCycleDate = ConfigUtilities.calculateUpdatedLearnCycle(currentNextSheduledLearnCycleDate, day, Integer.parseInt(timeSplit[0]), Integer.parseInt(timeSplit[1]));
			else
				updatedNextLearnCycleDate = ConfigUtilities.calculateUpdatedLearnCycle(currentNextSheduledLearnCycleDate, day, 0, 0);
		}		

		
		return updatedNextLearnCycleDate;
	}
	
	/**
	 * Maps a day name to its day value, or 0 if the name is unknown.
	 */
	private int getDayInteger(String dayString)
	{
		DaysOfWeek[] daysOfWeek = DaysOfWeek.values();
		for (DaysOfWeek day : daysOfWeek)
		{
			if (day.toString().equalsIgnoreCase(dayString))
				return day.getDayValue();
		}
		return 0;
	}
	
	/**
	 * Get the next valid battery learn cycle days to next learn cycle.
	 * @param currentDate current date
	 * @param daysToNextLearnCycle days to next learn cycle
	 * @param time time of day for next learn cycle
	 * @return A calendar that represents the next scheduled battery learn cycle date 
	 */
	private GregorianCalendar getValidNextLearnCycle(GregorianCalendar currentDate, int daysToNextLearnCycle, String time)
	{
		String[] timeSplit = null;
		if (time != null)
			timeSplit = time.split("\\:");
		
		//use the current date with the given time
		if (daysToNextLearnCycle==0)
		{
			if (time == null)
				return null;
			else
				return getValidDateTime(currentDate, time);
		}
		else
		{
			GregorianCalendar newDate = (GregorianCalendar) currentDate.clone();
			newDate.add(Calendar.DATE,daysToNextLearnCycle);
			newDate.set(Calendar.SECOND,0);
			if ((timeSplit!=null) && (timeSplit.length==2))
			{
				newDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSplit[0]));
				newDate.set(Calendar.MINUTE, Integer.parseInt(timeSplit[1]));
			}
			else
			{
				newDate.set(Calendar.HOUR_OF_DAY, 0);
				newDate.set(Calendar.MINUTE, 0);
			}
				return newDate;
		}			
	}

	/**
	 * Returns the given date at the given time, or null if that lies before the given date.
	 */
	public GregorianCalendar getValidDateTime(GregorianCalendar currentDate, String time)
	{
		String[] timeSplit = null;
		if (time != null)
			timeSplit = time.split("\\:");
			
		GregorianCalendar givenDate = (GregorianCalendar) currentDate.clone();

		givenDate.set(Calendar.SECOND,0);
		if ((timeSplit!=null) && (timeSplit.length==2))
		{
			givenDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSplit[0]));
			givenDate.set(Calendar.MINUTE, Integer.parseInt(timeSplit[1]));
		}
		else
		{
			givenDate.set(Calendar.HOUR_OF_DAY, 0);
			givenDate.set(Calendar.MINUTE, 0);
		}
				
		if (currentDate.getTimeInMillis() > givenDate.getTimeInMillis())
			return null;
		return givenDate;
		

	}
		
	/**
	 * Creates a calendar date from a long date with the proper timezone.
	 * @param longDate the long that represents the date
	 * @param timeZone the timezone
	 * @return a gregorian calendar
	 */
	private GregorianCalendar createGregorianDate(long longDate, TimeZone timeZone)
	{
		GregorianCalendar gcdate = null;
		//create new GregorianCalendar object from the long date
		if( JALUtil.isValidDate(longDate)){
			gcdate = new GregorianCalendar(timeZone);
			gcdate.setTimeInMillis(longDate);
		}
		
		return gcdate;
	}
	
	/**
	 * Set SA tray positions
	 * @param trayIdList list of tray ids defining new sa tray positions
	 * @exception ScriptException if an error occurs
	 */
	void setTrayPositions(Vector trayIdList) throws ScriptException
	{
		TrayPosition[] oldTrayPositions = null;
		TrayPosition[] newTrayPositions = null;
		boolean trayFound = false;
		String boardId = null;
		
		//get sa tray positions
		oldTrayPositions = m_StorageArrayInfo.getTrayPositionList().getTrayPosition();
		int numOfTrays = oldTrayPositions.length;
		
		//verify that the tray positions are valid
		//verify that tray position list is of the right size
		if (numOfTrays != trayIdList.size())
		{
			m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_ID_LIST");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);			
			return;
		}
						
		// create new tray position list
		newTrayPositions = new TrayPosition[numOfTrays];
		
		for (int i=0; i<numOfTrays; i++)
		{
			// get the stored tray id
			int trayId = ((Integer) trayIdList.elementAt(i)).intValue();
			
			// check for reserved -1 value
			if (trayId == -1)
			{
				boardId = m_StorageArrayInfo.getControllerInfos()[0].getBoardID();
				if (boardId.compareTo(BOARDID_4774) != 0 && boardId.compareTo(BOARDID_4884) != 0 && boardId.compareTo(BOARDID_5884) != 0 && boardId.compareTo(BOARDID_2772) != 0 && boardId.compareTo(BOARDID_2882) != 0 && boardId.compareTo(BOARDID_5885) != 0)
				{
					m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_CTLR_ID");
					m_ExecutorUtils.handleError(6, m_ErrorString, null);			
					return;
				}
			}
			
			// find matching tray
			for (int j=0; j<numOfTrays; j++)
			{				
				if (oldTrayPositions[j].getTrayId() == trayId)
				{
					newTrayPositions[i] = oldTrayPositions[j];
					trayFound = true;
				}				
			}
			
			// report an error if tray not found
			if (!trayFound)
			{
				m_OneArgument[0] = trayIdList.elementAt(i);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_TRAYPOS_INVALID_TRAY_ID"), m_OneArgument);
				m_ExecutorUtils.handleError(6, m_ErrorString, null);			
				return;
			}
			else
				//tray found go for next one
				trayFound = false;
			
		}
		
		// send the command to the controller
		try
		{
			m_Facade.setSATrayPositions(newTrayPositions);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_TRAY_POSITIONS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}

	/**
	 * Clears the staged firmware.
	 * 
	 * @exception ScriptException if an error occurs
	 */
	void clearStagedFirmware() throws ScriptException
	{
		ManagementOperationFailedException mofException=null;
			
		SCRIPT_TRACE.println(Level.INFO,"clear staged area command called.");
				
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		if(!m_StorageArrayInfo.isStagedAreaValid()){
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), m_OneArgument);
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}		
		
		if (m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.INVALIDATE_CTRL_FIRMWARE))
			return;
		
		SCRIPT_TRACE.println(Level.INFO,"Starting to clear staged area.");
		try {
			m_Facade.invalidateStagedFirmware();

		}
		catch(Exception e){
			//retrieve the return code from the exception, this should 
			//be a {@link ManagementOperationFailedException}.
			if(e instanceof ManagementOperationFailedException ){
				mofException = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79, Level.SEVERE)) {
					Trace.println(79, Level.SEVERE, "MOF exception during clearing staged firmware, return code " + mofException.getJALReturnCode().getValue());
				}	
			}
			else
			{
				if (Trace.isTracing(79, Level.SEVERE))
					Trace.println(79, Level.SEVERE, "Non-MOF exception during clearing staged firmware: " + e);					
			}					

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_CLEAR_ERROR_CLEARRING"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
		} 

	}

    /**
     * Used to call the Gather Support Data tool but also 
     * used to call into fetch the supportData subsets.
     * 
     * @param fileName
     * @param noLockRequired
     * @param subSetID
     * @param timeStamp
     * 
     * @throws ScriptException
     */
    private void gatherSupportData(String fileName, boolean noLockRequired, int subSetID, long timeStamp) throws ScriptException
    {
        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.BINARY);           
        
        GatherSupportDataCLI gatherSupportDataCLI = new GatherSupportDataCLI(m_Facade, outputFileName, 
                subSetID, timeStamp);
    
        if(noLockRequired)
        {
          gatherSupportDataCLI.forceSupportDataCollection(true);
        }
        else
        {
          if(m_ExecutorUtils.isCliEmbedded())
          {
            // don't re-try the reservation when embedded
            gatherSupportDataCLI.setRetryReservation(false);
          }
        }
        
        //If we are requesting the legacy SupportData CLI, then call the supportDataBundle method.
        if(subSetID == CSBSubset.COMPLETE.getSubsetID())
        {
          gatherSupportDataCLI.createLegacySupportBundle();
        }
        else
        {
          // Fetch the correct subset of the supportData collection
          gatherSupportDataCLI.createSubSetBasedBundle();
        }        
        
        switch(gatherSupportDataCLI.getReturnCode())
        {
            case 1:
            case 2:                     
                m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                break;
                
            case 3:
                m_ErrorString = Resource.getString("ERROR_RESERVATION_SUPPORTDATA_FAILURE_MESSAGE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                break;
                
            case 4:
                m_ErrorString = Resource.getString("ERROR_SUPPORTDATA_INTERNAL_FAILURE_MESSAGE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                break;
        }         
    }

	/**
	 * Capture Diagnostic Data
	 * 
	 * @param fileName  file for diagnostic data capture results
	 * 
	 * @throws ScriptException
	 */
	private void captureDiagnosticData(String fileName) throws ScriptException
	{
	    DiagnosticDataCapture diagnosticDataCapture = new DiagnosticDataCapture(
                m_Facade,
                fileName,
                m_ExecutorUtils);
	    // handle any errors
	    if (diagnosticDataCapture.getData() != 0)
        {
            m_ExecutorUtils.handleError(2, diagnosticDataCapture.getErrorString(), null);
        }
	    
	}

	/**
	 * Show Unreadable Sector Database
	 * 
	 * @throws ScriptException
	 */
	void showUnreadableSectorDatabase() throws ScriptException
	{
		// refresh the proxy information
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		UnreadableSectorTableEntry[] unreadableSectorTableEntries;
		try
		{
			unreadableSectorTableEntries = m_Facade.readUnreadableSectorDatabase().getDatabase();		
		}
		catch (ManagementOperationFailedException e)
		{
			if (Trace.isTracing(79, Level.SEVERE))
				Trace.println(79, Level.SEVERE, "MOF exception during reading unreadable sectors, return code " + e.getJALReturnCode().getValue());
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READ_UNREADABLE_SECTORS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}

		if (unreadableSectorTableEntries.length > 0)
		{
			SectorTablePrinter sectorTablePrinter = new SectorTablePrinter(unreadableSectorTableEntries, m_StorageArrayInfo);
	        m_Out.println(sectorTablePrinter.getTextTablePrinter().getColHeader());
	        m_Out.println(sectorTablePrinter.getTextTablePrinter().getTableData());
		}
		else
		{
	        m_Out.println(Resource.getString("SE_NO_UNREADABLE_SECTORS"));
		}
	}
	
	/**
	 * Automatically assigns hot spares on the storage array.
	 * 
	 * @throws ScriptException
	 */
	void autoConfigureHotSpares() throws ScriptException
	{
		ManagementOperationFailedException mofException=null;
		
		// trace
		SCRIPT_TRACE.println(Level.INFO,"auto assign hot spares command called.");
		
		try {
			m_Facade.autoAssignHotSpares();
			
		}catch(Exception e){
			//retrieve the return code from the exception, this should 
			//be a {@link ManagementOperationFailedException}.
			if(e instanceof ManagementOperationFailedException ){
				mofException = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79, Level.SEVERE)) {
					Trace.println(79, Level.SEVERE, "MOF exception during autoAssignHotSpares(), return code " + mofException.getJALReturnCode().getValue());
				}	
			}else{
				if (Trace.isTracing(79, Level.SEVERE))
					Trace.println(79, Level.SEVERE, "Non-MOF exception during autoAssignHotSpares(): " + e);					
			}				
			
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_ASSIGN_HOT_SPARES"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
		} 		
	}	
	
	
	/**
	 * Invokes autoconfiguration on the storage array.
	 * @param attributePairList parameter options specific to the template.
	 * @exception ScriptException occurs if an error is encountered
	 */
	void autoConfigureArray(Vector attributePairList) throws ScriptException
	{		
		AutoConfigCandidateList autoConfigCandidateList;
		/** Automatically managed configuration describer. */
		AutoConfigTemplate[] templateList = null;
	 	/** List of configuration candidates. */
	 	AutoConfigCandidate[] candidateList = null;
	 	ManagementOperationFailedException mofException=null;
	
	 	// trace 
	 	SCRIPT_TRACE.println(Level.INFO,"autoConfigureArray command called.");
	
	 	if (attributePairList.size() != 0)
	 	{
	 		try
	 		{
	 			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, new AutoConfigCandidate[0]);	    	 			
	 			templateList = autoConfig.getCustomizedTemplateList(attributePairList); 			
	 		}
	 		catch (AutoConfigureException ex) 
	 		{
	 	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 	 		return;
	 		}
	 	}
	 	else
	 	{
	 		templateList = new AutoConfigTemplate[0];
	 	}
	 	
	 	autoConfigCandidateList = getConfigurationCandidates(templateList);
	
	 	// build the configuration candidates
		try
		{
			if (autoConfigCandidateList == null)
			{
				Trace.println(79, Level.WARNING, "Null AutoConfigCandidateList returned");
				return;
			}
			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, autoConfigCandidateList.getAutoConfigCandidate());			
 			candidateList = autoConfig.buildCandidates(attributePairList);						
		}
		catch (AutoConfigureException ex) 
		{
	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 		return;
		}
	
		// do auto configuration
		try 
		{
			m_Facade.createAutoConfig(candidateList);
			showString(Resource.getString("SE_AUTOCONFIG_REQUEST_RECEIVED"));
			
		}
		catch(Exception exception)
		{
	    	//retrieve the return code from the exception, this should 
	    	//be a {@link ManagementOperationFailedException}.
			if(exception instanceof ManagementOperationFailedException )
			{
	    		mofException = (ManagementOperationFailedException)exception;
		    	Trace.println(79,Level.WARNING,"SE createAutoConfig: MOF exception, return code " + mofException.getJALReturnCode().getValue());
	    	}
	    	else
	    	{	        	
		      	Trace.println(79,Level.WARNING,"SE createAutoConfig: Non-MOF exception: " + exception);	
		      	
	    	}				    	
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
	    	m_ExecutorUtils.handleError(2, m_ErrorString, mofException);		
			return;
		} 	
	}

	/**
	 * Prints a summary of the automatic configuration that would be created on the storage array.
	 * @param attributePairList parameter options specific to the template.
	 * @exception ScriptException occurs if an error is encountered
	 */
	void getAutoConfigPreview(Vector attributePairList) throws ScriptException
	{			
		AutoConfigCandidateList autoConfigCandidateList;
		/** Automatically managed configuration describer. */
		AutoConfigTemplate[] templateList = null;
	 	/** List of configuration candidates. */
	 	AutoConfigCandidate[] candidateList = null;
	 	ManagementOperationFailedException mofException=null;
	
	 	// trace 
	 	SCRIPT_TRACE.println(Level.INFO,"autoConfigureArray command called.");
	
	 	if (attributePairList.size() != 0)
	 	{
	 		try
	 		{
	 			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, new AutoConfigCandidate[0]);	    	 			
	 			templateList = autoConfig.getCustomizedTemplateList(attributePairList); 			
	 		}
	 		catch (AutoConfigureException ex) 
	 		{
	 	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 	 		return;
	 		}
	 	}
	 	else
	 	{
	 		templateList = new AutoConfigTemplate[0];
	 	}
	 	
	 	autoConfigCandidateList = getConfigurationCandidates(templateList);
	
	 	// build the configuration candidates
		try
		{
			if (autoConfigCandidateList == null)
			{
				Trace.println(79, Level.WARNING, "Null AutoConfigCandidateList returned ");
				return;
			}
			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, autoConfigCandidateList.getAutoConfigCandidate());			
 			candidateList = autoConfig.buildCandidates(attributePairList);						
		}
		catch (AutoConfigureException ex) 
		{
	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 		return;
		}
		
		templateList = new AutoConfigTemplate[candidateList.length];
		for (int i = 0; i < candidateList.length; i++)
		{
			templateList[i] = candidateList[i].getAutoConfigTemplate();
		}
		
		autoConfigCandidateList = getConfigurationCandidates(templateList);
		
		if (autoConfigCandidateList == null)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
	    	m_ExecutorUtils.handleError(2, m_ErrorString, null);
	    	return;
		}
		
		candidateList = autoConfigCandidateList.getAutoConfigCandidate();
		
		BuildAutoConfigSummary buildAutoConfigSummary = new BuildAutoConfigSummary(m_Facade, m_StorageArrayInfo, candidateList);
		buildAutoConfigSummary.buildSummarySection();
		m_Out.println(buildAutoConfigSummary.m_SummarySection);
	}
}
