package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.PerfMonitorEngineControl;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.symbol.ControllerTime;
import zaltevo.v1080api06.symbol.Convert;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * This class is the main interface to the performance monitor data collection. 
 */
public class PerfMonitorEngine implements PerfMonitorStatusService, PerfMonitorEngineControl
{
	private static final long SEVEN_DAY_TIME_IN_MILLIS = 604800000; //(7*24*60*60*1000)L;
	private static final long ONE_HOUR_TIME_IN_MILLIS = 3600000; // (60*60*1000)L;
	private static final long ONE_MINUTE_TIME_IN_MILLIS = 60000; // (60*1000)L;
	private static final long ONE_SEC_TIME_IN_MILLIS = 1000;
	
	//Date Format to display date as DATE_FORMAT
	private static final String DATE_FORMAT_STRING = "MM/dd/yy hh:mm:ss a";
	
	//CSV file version written to the file header record.
	private static final byte CSV_FILE_VERSION = 1; 
	
	private StorageArrayFacade m_Facade;
	private PerfDataCollectionThread m_DataCollectionThread;
	private PerfDataStore m_DataStore;
	private long 	m_LastCollectionStartTime;
	private long 	m_LastCollectionStopTime;
	private long 	m_OldCollectionStartTime;
	
	
	/**
	 * Creates the engine and registers it with the facade.
	 * 
	 * @param facade The currently operating StorageManagement facade. 
	 */
	public PerfMonitorEngine(StorageArrayFacade facade)
	{
		m_Facade = facade;
		m_Facade.setPerfMonitorEngine(this);
	}
	
	// methods implementing the PerfMonitorStatusService interface
	
	/**
	 * @return flag indicating whether the performance monitor is currently running
	 */
    public boolean isPerformanceMonitorRunning()
    {
        return (m_DataCollectionThread != null);
    }
	
	// methods implementing the PerfMonitorEngineControl interface
	
	/**
	 * Method to start performance monitor data collection.
	 */
	public void startEngine()
	{
		if(m_DataStore == null)
		{
			try
			{
				String id = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getWorldWideName() );
				m_DataStore = new PerfDataStore(id);
			} 
			catch( Exception e )
			{
				if(Trace.isTracing(116, Level.SEVERE)) 
				{
					Trace.println(116, Level.SEVERE, "Got an exception while initializing the performance Datastore");
					Trace.printStackTrace(116, Level.SEVERE, e);
				} 								
				return;
			}
		}
		
		if(m_DataCollectionThread == null)
		{
			// start the data collection thread
			m_DataCollectionThread = new PerfDataCollectionThread(m_Facade,m_DataStore);
			Thread thread = new Thread(m_DataCollectionThread);
			thread.setName("PerfDatacollectionThread");
			thread.start();
			m_LastCollectionStartTime = System.currentTimeMillis();
			m_LastCollectionStopTime = 0;
			
			//if the old collection start time is more than seven days back, move it up to the current start time.
			if(m_OldCollectionStartTime + SEVEN_DAY_TIME_IN_MILLIS < m_LastCollectionStartTime)
			{
				m_OldCollectionStartTime = m_LastCollectionStartTime;
			}
		}
	}
	
	/**
	 * Method to stop performance monitor data collection.
	 */
	public void stopEngine()
	{
		if(m_DataCollectionThread != null)
		{
			m_DataCollectionThread.stopThread();
			m_DataCollectionThread = null;
			m_LastCollectionStopTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Method to stop performance monitor data collection and shut down 
	 * the data store
	 */
	public void shutDown()
	{
		stopEngine();
		try
		{
			if (m_DataStore != null)
			{
				m_DataStore.shutDown();
			}
		} 
		catch( IOException e )
		{
			if(Trace.isTracing(116, Level.SEVERE)) 
			{
				Trace.println(116, Level.SEVERE, "Got an IO exception while shutting down the performance Datastore");
				Trace.printStackTrace(116, Level.SEVERE, e);
			} 				
		}
	}

	public void clearHistory()
	{
		try
		{
			if (m_DataStore != null)
			{
				m_DataStore.clearHistory();
			}
			//reset all the history variables.
			m_OldCollectionStartTime = 0;
			m_LastCollectionStartTime = 0;
			m_LastCollectionStopTime = 0;
			
		} 
		catch( IOException e )
		{
			if(Trace.isTracing(116, Level.SEVERE)) 
			{
				Trace.println(116, Level.SEVERE, "Got an IO exception while clearing the history data from the perf Datastore");
				Trace.printStackTrace(116, Level.SEVERE, e);
			} 	
						
		}
	}

	/**
	 * Method to get the current Data Store object
	 * 
	 * @return the PerfDataStore object
	 */
	public PerfDataStore getPerfDataStore()
	{
		return m_DataStore;
	}
	
	/** Call this method to set the historic collection start time.
	  * @param startTime - Time to be set as the the last collection start time
	  */
	public void setStartTime (long startTime)
	{
		
		m_LastCollectionStartTime = startTime;		
	}
	
	/** Method to get back the last start time of collection of perf data. 
	 * MeaningFul while in historic collection mode.
	 * 
	 * @return String representing the start time. Returns the blank string resource if 
	 * no historic info is available.
	 * 
	 */
	public String getStartTimeString ()
	{
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_STRING);
		if (m_LastCollectionStartTime != 0)
		{
			return formatter.format(new Date(m_LastCollectionStartTime));
		}
		else
		{
			return Resource.getString("PM_HISTORIC_COLLECTION_BLANK_STRING");
		}
	}
	
	public long getStartTime()
	{
		return m_LastCollectionStartTime;
	}
	
	/** Method to get back the last stop time of collection of perf data. 
	 * MeaningFul while in historic collection mode.
	 * 
	 * @return long representing the stop time. Return 0 in case no historic info is available.
	 */
	public long getStopTime ()
	{
		return m_LastCollectionStopTime;
	}
	
	/** Method to get back the last stop time of collection of perf data. 
	 * MeaningFul while in historic collection mode.
	 * 
	 * @return String representing the stop time. Returns the blank string resource in case no historic info is available.
	 */
	public String getStopTimeString ()
	{
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_STRING);
		if (m_LastCollectionStopTime != 0)
		{
			return formatter.format(new Date(m_LastCollectionStopTime));
		}
		else
		{
			return Resource.getString("PM_HISTORIC_COLLECTION_BLANK_STRING");
		}
	}
	
	/** Method to get return the start time of collected  perf data. 
	 * 
	 * @return long representing the start time 
	 */
	public long getOldCollectionStartTime ()
	{
		return m_OldCollectionStartTime;
	}
		
	/**
	 * Method to save the perf data to the disk as a CSV (Comma Separated Value) File.
	 * 
	 * @param fileName The name of the file to be saved. 
	 */
	public void saveDataToCSVFile(String fileName)
	{
		FileWriter fileWriter = null;
		BufferedWriter bufferedWriter = null;
		PrintWriter writer = null;
		
		try
		{
			fileWriter = new FileWriter(fileName);
			bufferedWriter = new BufferedWriter(fileWriter);
			writer = new PrintWriter(bufferedWriter);
			addFileHeader(writer);
			addData(writer);
		}
		catch (IOException e)
		{
			if(Trace.isTracing(116, Level.SEVERE)) 
			{
				Trace.println(116, Level.SEVERE, "Got an IO exception while saving the history data to a CSV file");
				Trace.printStackTrace(116, Level.SEVERE, e);
			} 								
		}
		catch(Exception e)
		{
			if(Trace.isTracing(116, Level.SEVERE)) 
			{
				Trace.println(116, Level.SEVERE, "Got an IO exception while saving the history data to a CSV file");
				Trace.printStackTrace(116, Level.SEVERE, e);
			} 								
			
		}
		finally
		{
			try
			{
				if (writer != null)
				{
					writer.close();
				}
				if (bufferedWriter != null)
				{
					bufferedWriter.close();
				}
				if (fileWriter != null)
				{
					fileWriter.close();
				}
			} 
			catch( IOException e )
			{
				//no need for error handling here.
			}
		}
	}
	

	
	private void addFileHeader(PrintWriter writer) throws ManagementOperationFailedException
	{
		ControllerTime ctrlTime = m_Facade.getControllerTime();
		long ctrlATimeInMillis = ctrlTime.getControllerATime() * 1000L;
		long ctrlBTimeInMillis = ctrlTime.getControllerBTime() * 1000L;
		
		writer.print( Resource.getString("PM_HISTORIC_SAVE_HEADER_RECORD") );
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(CSV_FILE_VERSION);
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(Convert.toHexWithColonSeparator(m_Facade.getStorageArrayInfo().getWorldWideName()));
		writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(m_Facade.getStorageArrayInfo().getUserAssignedLabel());
    	writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.print(new Date());
    	writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
    	if( ctrlATimeInMillis > 0 )
    	{
    		writer.print(new Date(ctrlATimeInMillis));
    	} else {
    		writer.print(Resource.getString("PM_HISTORIC_NOT_AVAILABLE"));
    	}
    	writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
    	if( ctrlBTimeInMillis > 0 )
    	{
    		writer.print(new Date(ctrlBTimeInMillis));
    	} else {
    		writer.print(Resource.getString("PM_HISTORIC_NOT_AVAILABLE"));
    	}
    	writer.println();
	}
  
    
    /**
     *  This method handles all calls made to the interim routines for saving data to the file.
     */
	private void addData(PrintWriter writer)
	{
		addDataHeader(writer);
		addDataRecords(writer);
	}
	
	private void addDataHeader(PrintWriter writer)
	{
		writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_TYPE"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_IDENTIFIER"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_OBJECT_NAME"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TIME_STAMP"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_IO"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_IO_PER_SEC"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
		writer.write(Resource.getString("PM_HISTORIC_SAVE_MB_PER_SEC"));
		writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
      	writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_READ_PERCENTAGE"));
	  	writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
      	writer.write(Resource.getString("PM_HISTORIC_SAVE_TOTAL_CACHE_HIT_PERCENTAGE"));
      	writer.write(Resource.getString("COMMA_FIELD_DELIMITER"));
      	writer.println();
	}
	
    private void addDataRecords(PrintWriter writer)
    {
    	if ((m_DataStore != null))
    	{
    		ManagementObjectReference arrayObjectRef = null;  //this entity will be saved at the end
    		long endTime = System.currentTimeMillis();
    		long startTime = System.currentTimeMillis() - SEVEN_DAY_TIME_IN_MILLIS;
    		// The following variables are lists used to keep different types of Entities in a separate list so that they can be saved in order.
    		ArrayList Entity1List = new ArrayList();
    		ArrayList Entity2List = new ArrayList();
			    		
    		HashSet allEntities = m_DataStore.getAllEntitiesMonitored();

    		Iterator it = allEntities.iterator();    		
    		
    		PerfData perfData;
    		
    		while(it.hasNext())
    		{
    			ManagementObjectReference currentEntityRef = ((ManagementObjectReference)it.next());
    			ArrayList list = m_DataStore.readData(currentEntityRef, startTime, endTime); 
    			if(list.size() > 0)
    			{
    				perfData = (PerfData)list.get(0);
    				switch(perfData.getEntityType())
    				{
    					case 0: //volume entity, save immediately to file.
    						addEntityDatatoCSVFile(writer,list);
    						break;
    					case 1:  //controller A entity, add in a list for later
    						Entity1List.add(currentEntityRef);
    						break;
    					case 2: //controller B entity
       						Entity2List.add(currentEntityRef);
       						break;
       					case 3: //storage array entity, save at end to File
    						arrayObjectRef = currentEntityRef;
    						break;
    				}
    			}
    			
    		} 
    		
    		//Now add the data entity wise to the CSV file from the list....First Controller entity A
    		for( Iterator entity1Iterator = Entity1List.iterator(); entity1Iterator.hasNext(); ) 
    		{
    			ManagementObjectReference currentEntityRef = (ManagementObjectReference)entity1Iterator.next();
    			ArrayList list = m_DataStore.readData(currentEntityRef, startTime, endTime);
    			addEntityDatatoCSVFile(writer,list);    			
    		}
    				
    		//Now add the data for all controller B Entities.
    		for( Iterator entity2Iterator = Entity2List.iterator(); entity2Iterator.hasNext(); ) 
    		{
    			ManagementObjectReference currentEntityRef = (ManagementObjectReference)entity2Iterator.next();
    			ArrayList list = m_DataStore.readData(currentEntityRef, startTime, endTime);
    			addEntityDatatoCSVFile(writer,list);
    		}    		
    		//Now save the array totals.
    			if (arrayObjectRef != null)
    			{
    				ArrayList list = m_DataStore.readData(arrayObjectRef, startTime, endTime);
    				addEntityDatatoCSVFile(writer,list);
    			}
    		}

		}
    

    
	public void addEntityDatatoCSVFile(PrintWriter writer, ArrayList<zaltevo.versioned.sam.performancemonitor.PerfData> perfDataList) 
	{		
		PerfData perfData;
		
		for (Iterator it = perfDataList.iterator(); it.hasNext();) 
		{
			perfData = (PerfData)it.next();
			writer.println(perfData.toCSVString(m_Facade));
		}
	}
	
	
}
