package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.UtilDate;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Class InterfaceStatistics provides common methods and services for storage array statistics.
 */

public abstract class InterfaceStatistics {

   private static final String CSV_FILE_EXTENSION = ".csv";
   protected TraceComponent TRACE_COMPONENT = Trace.getComponent(8);

   public static final int CONTROLLER_A = 0;
   public static final int CONTROLLER_B = 1;

   protected StorageArrayFacade                m_StorageArrayFacade;
   protected StorageArrayInfo                  m_StorageArrayInfo;
   protected CSBSubsetItemStatusGenerator      m_CSBItemStatusGenerator;

   protected InterfaceStatistics (StorageArrayFacade storageArrayFacade) {
      m_StorageArrayFacade = storageArrayFacade;
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
   }
   
   /**
    * A method to ensure the file name has the correct .csv extension before data is saved 
    * @param filename the name to be saved
    * @return validated file name
    */
   protected String validateFilename( String filename ) {
       assert (filename != null);
       String validatedFilename = filename;
       
       if( !validatedFilename.endsWith(CSV_FILE_EXTENSION) ){
           validatedFilename = validatedFilename += CSV_FILE_EXTENSION;
       }
       
       return validatedFilename;
   }

   /**
    * This method gives the formatted Sampling start and end time which gives us the sampling interval
    * @param startTime - the start time
    * @param endTime - the End Time
    *
    * @return String- returns the formatted sampling interval
    */
   public static String formatSamplingInterval (long startTime, long endTime)
   {
      long timeInterval = endTime - startTime;
      long hours = TimeUnit.SECONDS.toHours(timeInterval);
      long minutes = TimeUnit.SECONDS.toMinutes(timeInterval) - TimeUnit.HOURS.toMinutes(hours);
      long seconds = timeInterval - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
      return String.format(Resource.getString("STAT_HH_MM_SS_FORMAT"), hours, minutes, seconds);
   }
   
   /**
    * Collect the statistics data for the storage array
    * @throws ManagementOperationFailedException
    */
   public abstract void collectStatistics() throws ManagementOperationFailedException;
   
   
   /**
    * This method will gives the baseLine or the current times 
    * @param isBaseLine- the times required for baseline,else current times
    *
    * @return - returns the times 
    */
   public abstract long[] getStatisticsTimes( boolean isBaseLine );
   
   /**
    * Save Raw statistics relative to the specified start time for the statistics.
    *
    */
   public void saveRawStatistics( String filename ) throws IOException {
       storeRawStatistics( filename );
   }
   
   /**
    * Save the relative statistics to the specified start time for the statistics
    * @param filename the name to save the file as
    * @throws IOException
    */
   public void saveRelativeStatistics( String filename ) throws IOException{
       storeRelativeStatistics( filename );   
   }
   
   /**
    * Save the statistics to a file
    * @param filename the name of the file to be saved
    * @throws IOException
    */
   public void saveStatistics( String filename ) throws IOException {
       
       storeStatistics( filename );
   }
   

   /**
    * Gives the CSBSubsetItemStatusGenerator class instance
    * @return CSBItemStatusGenerator
    */
   public CSBSubsetItemStatusGenerator getCSBSubsetItemStatusGenerator() { return m_CSBItemStatusGenerator; }

   /**
    * <p>Returns the latest controller boot times.</p>
    *
    */
   public long[] getBootTimes () {
      long[] bootTimes = new long[2];
      ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
      for (ControllerInfo controllerInfo: controllerInfos) {
         long time = controllerInfo.getBootTime();
         // slot 1 holds controller A
         if (controllerInfo.getLocationInfo().getSlot() == 1) {
            bootTimes[CONTROLLER_A] = time;
         } else {
            bootTimes[CONTROLLER_B] = time;
         }
      }
      return bootTimes;
   }
   
   /**
    * Gets the time string for latest stats collection.
    * @param forView  if true the date is formatted as a UtilDate, false formats it as a java.util.Date.
    * @return String method returns the time string of final statistics
    */
   public String getStatisticsCollectionTime ( boolean forView ) {
      
      String time;
      long[] currentTime = getStatisticsTimes( false );
      if( currentTime[0] !=0 ){
          time = (forView)? (new UtilDate(currentTime[0])).toString() : (new Date(TimeUnit.SECONDS.toMillis(currentTime[0]))).toString();
          
      }else if( currentTime[1] !=0 ){
          time = (forView)? (new UtilDate(currentTime[1])).toString() : (new Date(TimeUnit.SECONDS.toMillis(currentTime[1]))).toString();
      }else{
          time = Resource.getString("NOT_AVAILABLE");
      }
      
      String[] data = { time };
      return MessageFormat.format( Resource.getString( "STAT_DATA_GATHERED_ON_FORMAT" ), data );
   }

 
   // abstract methods to be implemented by subclasses
   
   /**
    * Each derived class will call write the collected raw data in to the csv file
    * @param filename the name to save the file as
    * @throws IOException
    */
   protected abstract void storeRawStatistics( String filename) throws IOException;
   
   /**
    * Each derived class will call write the collected data in to the csv file
    * @param filename the name to save the file as
    * @throws IOException
    */
   protected abstract void storeRelativeStatistics( String filename) throws IOException;
   
   /**
    * Each derived class will write the collected data in to the csv file
    * @param filename the name to save the file as
    * @throws IOException
    */
   protected abstract void storeStatistics(String filename) throws IOException;

   /**
    * Each derived class will set the baseline time for the particular statistics.
    * @throws ManagementOperationFailedException
    */
   protected abstract void setBaseline() throws ManagementOperationFailedException;
   
   /**
    * Returns standard text that states 'Storage Array:', using Resources to get the label string
    * @return String string holding storage array text string
    */
   protected String getStorageArrayName(){
       return MessageFormat.format( Resource.getString("STAT_OUT_STORAGE_ARRAY_FORMAT"), 
               m_StorageArrayInfo.getUserAssignedLabel() );
   }
   
   /**
    * Formats the boot times as a array of string.
    * @return string array containing the string headings for boot times
    */
   protected String[] getBootTimesAsStringArray(){
       //generate the output of the Controller Information into title, headings, data format
       //For Controller Boot Time: a new section with a Uti date stamp comes after the legend information
       
       List<String> lines = new ArrayList<String>();
       long[] times = getBootTimes();
       if( times[0] !=0 )
           lines.add( MessageFormat.format( Resource.getString( "STAT_OUT_CONTROLLER_A_BOOT_TIME_FORMAT"), new UtilDate(times[0]) ) );
       if( times[1] !=0 )
           lines.add( MessageFormat.format( Resource.getString( "STAT_OUT_CONTROLLER_B_BOOT_TIME_FORMAT"), new UtilDate(times[1]) ) );
       
       return lines.toArray(new String[lines.size()]);

   }
   
   /**
    * Formats the baseline times and sampling intervals of both controllers for the output files
    * 
    * @return string array containing the baseline time and sampling interval lines
    */
   protected String[] getBaselineTimes(){

       //generate the output of the Controller Information into title, headings, data format
       //for Controller Information a new section with a Uti date stamp comes after the legend information
       List<String> timeData = new ArrayList<String>();

       long[] baseInterval = getStatisticsTimes( true );
       long[] interval = getStatisticsTimes( false );
       
       timeData.add( MessageFormat.format( Resource.getString("STAT_OUT_CONTROLLER_A_BASELINE_TIME_FORMAT"), new UtilDate(baseInterval[0]) ) );
       timeData.add( MessageFormat.format( Resource.getString("STAT_OUT_CONTROLLER_B_BASELINE_TIME_FORMAT"), new UtilDate(baseInterval[1]) ) );
       
       
       timeData.add( MessageFormat.format( Resource.getString("STAT_OUT_CONTROLLER_A_SAMPLING_INTERVAL_FORMAT"), formatSamplingInterval(baseInterval[0], interval[0] ) )
              );
       timeData.add( MessageFormat.format( Resource.getString("STAT_OUT_CONTROLLER_B_SAMPLING_INTERVAL_FORMAT"), formatSamplingInterval( baseInterval[1], interval[1] ) )
           );
       
       
       return timeData.toArray(new String[timeData.size()]);
   }
   
   /**
    * Writes the contents of the data to the file as comma separated values
    * @param writer the CSV writer to output the file
    * @param data the data for the file
    * @param headings the headings for each column of data
    * @throws IOException if there is a problem writing the data
    */
   protected void writeStatistics( CSVWriter writer, List<List<String>> data, List<String> headings ) throws IOException{
       ArrayList<String[]> rows = new ArrayList<String[]>();
       for( List<String> entry : data ){
           
           String[] row = new String[entry.size()];
           
           for( int i = 0; i < entry.size(); i++ ){
               if( entry.get(i) != null )
                    row[i] = entry.get(i).toString();
               else
                    row[i] = "";
           }
           
           rows.add( row );
       }
       
       //write the report
       writer.setHeadings(headings.toArray(new String[headings.size()]));
       writer.setOutputData(rows);
       writer.writeSimpleReport();
   }
   
   /**
    * This method will construct and write out a legend report for the columns.
    * @param writer the CVS writer all the output from a table will be written to
    * @param parameterDescriptions -LinkedHashMap which has all the legend information needed for the file
    * @param title string giving the legend title
    * @throws IOException if there is an exception found when writing out the data.
    */
   protected void writeLegend( CSVWriter writer, Map<String,String> parameterDescriptions, String title ) throws IOException{
       
       //ready the legend values to be saved: Format: "LABEL: .... Description"
       List<String> rows = new ArrayList<String>();
       for( Map.Entry<String, String> entry : parameterDescriptions.entrySet() ){
           if( (entry.getKey() != null) && (!entry.getKey().equals("")) &&
               (entry.getValue() != null) && (!entry.getValue().equals("")) )
               rows.add( MessageFormat.format( Resource.getString("STAT_LEGEND_KEY_VALUE_FORMAT"), entry.getKey(), entry.getValue() ) );
       }
       writer.writeSectionReport( rows.toArray(new String[rows.size()]), title );
       
   }
  
}
