package zaltevo.v1140api12.sam.eventviewer;

import zaltevo.v1140api12.symbol.MelEntry;
import zaltevo.v1140api12.symbol.TraySlot;

import java.io.PrintWriter;
import java.util.TimeZone;

public class EventDecoder  
{     
	private static final int MILLISECOND_MULTIPLIER = 1000;
	private static final int NUMBER_OF_COLUMNS = 11;
      
	static final String m_NewLine = System.getProperty("line.separator");
	
	//******************** 
	//  public methods 
	//******************** 

  /**  
   *  Retrieves the appropriate MEL object based on the column number passed in 
   *   
   * @param event MelEntry to extract information from
   * @param col   column number to extract object from
   * @return      column object
   */ 
   public Object getColumnObject(MelEntry event, int col) 
   { 
	   Object returnObject;
	  
	   switch (col)                    
	      {  
	         case 0 : //date
	        	 EventDate date = getDate(event, null);
	        	 returnObject = date;
	        	 break;
	         case 1 : //priority
	        	 returnObject = getEventPriority(event);break;
	         case 2 : //component type
	        	 returnObject = getComponentType(event);break;
	         case 3 : //component location
	        	 returnObject = getComponentLocation(event);break;
	         case 4 : //description
	        	 returnObject = getDescription(event);
	        	 break;
	         default: returnObject = Resource.getString("EV_ERROR_INVALID_COL_NUM"); break;
	      } 

	   return returnObject;
   }
   
   //These functions delegate to EventUtil.

  
   /**
    * Takes in an MelEntry and gets the date
    * @param event MelEntry to be processed
    * @param tz TimeZone to dislay the date in.
    * @return   Formatted date
    */
   public static EventDate getDate(MelEntry event, TimeZone tz)
   {
	   EventDate date = new EventDate(tz);
	   
	   long timeStamp = 0;
	   timeStamp = event.getTimeStamp();
	   date.setTime(timeStamp * (long)MILLISECOND_MULTIPLIER);

	   return date;
   }   

   /**
    * Takes a MelEntry event and returns a String of its priority level
    * @param event   Object to be processed
    * @return String Priority level
    */
   public static String getEventPriority(MelEntry event) 
   {  
	   return EventUtil.getEventPriority(event);
   } 
 
   /**
    * Takes a MelEntry event and returns it's componentType
    * @param event   Object to be processed
    * @return String component that caused it
    */
   public static String getComponentType(MelEntry event) 
   {  
	   return EventUtil.getComponentType(event);
   } 
   
   /**
    * Takes a MelEntry event and returns it's description
    * @param event   Object to be processed
    * @return String description of the entry
    */
   public static String getDescription(MelEntry event) 
   {  
	   return EventUtil.getDescription(event);
   }
      
   public static String getTotalDescription(MelEntry event) 
   {  
	   return EventUtil.getTotalDescription(event);
   }
   
   public static String getUSASCIIDescription(MelEntry event){
	   return EventUtil.getUSASCIIDescription(event);
   }

   /**
    * Takes a MelEntry event and returns it's asc/ascq
    * @param event   Object to be processed
    * @return String ASC/ASCQ code
    */
   public static String getAscAscq(MelEntry event) 
   {  
	   return EventUtil.getAscAscq(event);
   }  
   
   /**
    * Takes a MelEntry event and returns it's raw data
    * @param event   Object to be processed
    * @return String MelEntry raw data 
    */
   public static String getRawData(MelEntry event) 
   {  
	   return EventUtil.getRawData(event);

   } 
   
   /**
    * Takes a MelEntry event and returns it's component location
    * @param event   Object to be processed
    * @return String component location
    */
   public static String getComponentLocation(MelEntry event) 
   {  
	   return EventUtil.getComponentLocation(event);
   } 
  
   /**
    * Takes a tray slot device and returns the decoded location
    * @param currentDevice   tray slot to decode
    * @return String tray information
    */
   public static String decodeTraySlot(TraySlot currentDevice) 
   {  
	   return EventUtil.decodeTraySlot(currentDevice);
   }   
   
   /**
    * Takes an integer for the tray number and returns plain text
    * @param trayNumber   tray type number
    * @return String Text value of tray type
    */
   public static String decodeTray(int trayNumber) 
   {  
	   return EventUtil.decodeTray(trayNumber);
   }     

   /**
    * Takes a MelEntry event and returns its sequence number
    * @param event  MEL entry
    * @return event sequence number
    */
   public static String getSequenceNumber(MelEntry event) 
   {  
	   return EventUtil.getSequenceNumber(event);
   }  
   
   /**
    * Takes a MelEntry event and returns its event type
    * @param event  MEL entry
    * @return event type number
    */
   public static String getEventType(MelEntry event) 
   {  
	   return EventUtil.getEventType(event);
   }   
   
   
   public static String getEventCategory(MelEntry event)
   {
       return EventUtil.getEventCategory(event);
   }
   
   //Controller that reported this event
   public static String getEventSourceController(MelEntry event)
   {
     return EventUtil.getEventSourceController(event);
   }
   
   /**
 * Get Specific MEL Event data
 * @param entry The MelEntry instance to get event information from
 * @return the Strings of Specific MEL Event data
 */
public static String getDefaultVisibility(MelEntry entry){
	   return EventUtil.getDefaultVisibility(entry);
   }
   
   /**
 * Get Specific MEL Event data
 * @param entry The MelEntry instance to get event information from
 * @return the Strings of Specific MEL Event data
 */
public static  String getDefaultNeedsAttention(MelEntry entry){
	   return EventUtil.getDefaultNeedsAttention(entry);
   }
   
   /**
 * Get Specific MEL Event data
 * @param entry The MelEntry instance to get event information from
 * @return the Strings of Specific MEL Event data
 */
public static String getDefaultSendAlert(MelEntry entry){
	   return EventUtil.getDefaultSendAlert(entry);
   }
  
   /**
 * Get Specific MEL Event data
 * @param entry The MelEntry instance to get event information from
 * @return the Strings of Specific MEL Event data
 */
public static String getOemNeedsAttention(MelEntry entry){
	   return EventUtil.getOemNeedsAttention(entry);
  }
   
   /**
 * Get Specific MEL Event data
 * @param entry The MelEntry instance to get event information from
 * @return the Strings of Specific MEL Event data
 */
public static String getOemVisibility(MelEntry entry){
	   return EventUtil.getOemVisibility(entry);
   }
   
   
   
   
   

   /**
    * Print all the critical MEL data
    * @param ps    PrintWriter stream
    */
   public static void print(MelEntry event, PrintWriter ps, TimeZone timeZone)
   {            
	   EventDate date = getDate(event, timeZone);
      ps.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME"));
      ps.print(date);
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM")); 
      ps.print(getSequenceNumber(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
      ps.print(getEventType(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY"));
      ps.print(getEventCategory(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY"));
      ps.print(getEventPriority(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_NEEDS_ATTENTION"));
      ps.print(getDefaultNeedsAttention(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEND_ALERT"));
      ps.print(getDefaultSendAlert(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_VISIBILITY"));
      ps.print(getDefaultVisibility(event));      
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
      ps.print(getDescription(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
      ps.print(getAscAscq(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
      ps.print(getComponentType(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
      ps.print(getComponentLocation(event));
      ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"));
      ps.print(getEventSourceController(event));
      ps.print(m_NewLine+m_NewLine+Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
      ps.println(getRawData(event));
      ps.println();
      ps.println();     
   }
   
   /**
    * Returns an array of headers for the CRLF data
    * @return String[] array of CRLF headers
    */
   public static String[] getHeader()
   {
      String[] headerString = new String[NUMBER_OF_COLUMNS];
            
      headerString[0] =  Resource.getString("EV_DETAIL_HEADER_DATE_TIME");
      headerString[1] =  Resource.getString("EV_DETAIL_HEADER_SEQ_NUM");
      headerString[2] =  Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE");
      headerString[3] =  Resource.getString("EV_DETAIL_HEADER_CATEGORY");
      headerString[4] =  Resource.getString("EV_DETAIL_HEADER_PRIORITY");
      headerString[5] =  Resource.getString("EV_DETAIL_HEADER_DESCRIPTION");
      headerString[6] =  Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ");
      headerString[7] =  Resource.getString("EV_DETAIL_HEADER_COMP_TYPE");      
      headerString[8] =  Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
      headerString[9] =  Resource.getString("EV_DETAIL_HEADER_CONTROLLER");
      headerString[10] =  Resource.getString("EV_DETAIL_HEADER_RAW_DATA");
      
      return headerString;
   }   

   /**
    * Contains the actual CRLF data
    * @param event   MEL entry to extract
    * @param timeZone   desired time zone
    * @return reportLine  array of Strings
    */
   public static String[] gatherEventData(MelEntry event, TimeZone timeZone)    
   {
      String[] reportLine = new String[NUMBER_OF_COLUMNS];
      
      EventDate date = getDate(event, timeZone);
      reportLine[0] = date.toString();
      reportLine[1] = getSequenceNumber(event);
      reportLine[2] = getEventType(event);
      reportLine[3] = getEventCategory(event); 
      reportLine[4] = getEventPriority(event);
      reportLine[5] = getDescription(event);
      reportLine[6] = getAscAscq(event);
      reportLine[7] = getComponentType(event);      
      reportLine[8] = getComponentLocation(event);
      reportLine[9] = getEventSourceController(event);
      reportLine[10] = EventUtil.getRawDataCommaDelimit(event,0);      

      return reportLine;
   }   
}
