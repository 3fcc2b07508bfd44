package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.v0912api04.sam.util.EventResource;
import zaltevo.v0912api04.sam.util.EventUtil;
import zaltevo.v0912api04.symbol.MelEntry;
import zaltevo.v0912api04.symbol.TraySlot;

import java.io.PrintWriter;

/**
 *This class handles decoding of the MELEntry object.
 */
public class EventDecoder
{
     /**
      * Multiplier used to convert the value returned by getTimeStamp to milliseconds.
      */
     private final static int MILLISECOND_MULTIPLIER = 1000;
     static final String m_NewLine = System.getProperty("line.separator");

     public EventDecoder(){

     }

/** Public Methods
   ============================================================
*/
     /** getColumnObject
          Returns the correct column object based on which
          column is being populated.
     */
     public Object getColumnObject(MelEntry melEntry,
                                int columnName){

          Object objectToReturn;

          switch (columnName){
               case 0 :
                    objectToReturn = getDate(melEntry);
                    break;
               case 1 :
                    objectToReturn = getEventPriority(melEntry);
                    break;
               case 2 :
                    objectToReturn = getComponentType(melEntry);
                    break;
               case 3 :
                    objectToReturn = getComponentLocation(melEntry);
                    break;
               case 4 :
                    objectToReturn = getDescription(melEntry);
                    break;
               default :
                    objectToReturn = EventResource.getString("EV_ERROR_INVALID_COL_NUM");
                    break;
          }// end switch

          return objectToReturn;

     } // getColumnObject






     /**
      * Gets the date of the MEL entry.
      * @param e Entry in question.
      * @return EventDate
      */
    public static EventDate getDate(MelEntry e)
    {
        long milliseconds = 0;
        EventDate ed = new EventDate();
        milliseconds = e.getTimeStamp() * MILLISECOND_MULTIPLIER;
        ed.setTime(milliseconds);
        return ed;
    }


    /**
    * Getter for event priority.
     * @param e Entry in question.
     * @return String
     */
        public static String getEventPriority( MelEntry e )
    {
        return EventUtil.getEventPriority(e);
    }


    /**
    * Getter for component type.
    * @param e Entry in question.
    * @return String
    */
    public static String getComponentType( MelEntry e )
    {
        return EventUtil.getComponentType(e);
    }


    /**
    * Getter for event details.
    * @param e Entry in question.
    * @return String
    */
    public static String getDescription(   MelEntry e)
    {
        return EventUtil.getDescription(e);
    }


    /**
     * Getter for totalDescription.
     * @param e Entry in question.
     * @return String
     */
    public static String getTotalDescription(   MelEntry e)
    {
        return EventUtil.getTotalDescription(e);
    }


    /**
     * Get a description of the event in US ASCII.
     * @param e
     * @return String
     */
    public static String getUSASCIIDescription(   MelEntry e)
    {
        return EventUtil.getUSASCIIDescription(e);
    }

    /**
     * Public interface for retrieving ASC ASCQ.
     * Will return specific ASC ASCQ's for a MELEntry event.
     * @param e - MelEntry to search (and populate string with).
     * @return ASC/ASCQ of the entry.
     */
    public static String getAscAscq(MelEntry e){
        return EventUtil.getAscAscq(e);
    } //getAscAscq



    /**
     * This method returns the formatted raw data from the specified mel entry.
     * @param e
     * @return String
     */
    public static String getRawData(MelEntry e){
        return EventUtil.getRawData(e);
    }



    /**
    * Getter for componentLocation.
    * @param e Entry in question.
    * @return String
    */
        public static String getComponentLocation(  MelEntry e)
    {
        return EventUtil.getComponentLocation(e);
    }


    /**
     * Gets the descriptive name of the location of the component referenced by <tt>tray</tt>
     * @param tray Reference to a component in the system
     * @return String
     */
    public static String decodeTraySlot(TraySlot tray) {
        return EventUtil.decodeTraySlot(tray);
    }
    

    /**
     * Gets the descriptive name of the location of the tray referenced by <tt>tray</tt>
     * @param tray Reference to a tray in the system
     * @return String
     */
    public static String decodeTray(int tray) {
        return EventUtil.decodeTray(tray);
    }
        
    /**
    * Getter for sequence number.
    * @param e Entry in question.
    * @return String
    */
    public static String getSequenceNumber(    MelEntry e)
    {
        return EventUtil.getSequenceNumber(e);
    }


    /**
    * Getter for event type.
    * @param e Entry in question.
    * @return String
    */
        public static String getEventType(    MelEntry e)
    {
        return EventUtil.getEventType(e);
    }


    /**
    * Getter for event category.
    * @param e Entry in question.
    * @return String
    */
        public static String getEventCategory(  MelEntry e)
    {
        return EventUtil.getEventCategory(e);
    }

    /**
    * Getter for source controller.
    * @param e Entry in question.
    * @return String
    */
        public static String getEventSourceController(  MelEntry e)
    {
        return EventUtil.getEventSourceController(e);
    }


    /** 
    * This function does the work of decoding the information
    * to be sent to the PrintWriter.
    * @param melEntry Entry in question.
    * @param pw PrintWriter.
    */
    public static void print(MelEntry melEntry, PrintWriter pw)
    {

        // Create objects to be printed.
        EventDate date = getDate(melEntry);

        // Print out the headers for viewing in a text file.
        pw.print(EventResource.getString("EV_DETAIL_HEADER_DATE_TIME"));
        pw.print(date);
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
        pw.print(getSequenceNumber(melEntry));
        
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
        pw.print(getEventType(melEntry));
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_CATEGORY"));
        pw.print(getEventCategory(melEntry));
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_PRIORITY"));
        pw.print(getEventPriority(melEntry));
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
        pw.print(getDescription(melEntry));
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
        pw.print(getAscAscq(melEntry));
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
        pw.print(getComponentType(melEntry));
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
        pw.print(getComponentLocation(melEntry));
        pw.print(m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_CONTROLLER"));
        pw.print(getEventSourceController(melEntry));
        pw.print(m_NewLine + m_NewLine +
                 EventResource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
        pw.println(getRawData(melEntry));


        // Double space between.
        pw.println();

        // Single space between the events for more viewing distance.
        pw.println();


    }


    /**
    * This function is intended to print header information.
    * @param pw PrintWriter.
    */
    public static void print_header( PrintWriter pw)
    {
        // Print out the comma delimited headers for viewing in a spreadsheet.
        pw.print(EventResource.getString("EV_DETAIL_HEADER_DATE_TIME"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_CATEGORY"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_PRIORITY"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_CONTROLLER"));
        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.println(EventResource.getString("EV_DETAIL_HEADER_RAW_DATA"));
    }


    /**
    * Prints one record in a comma delimited fashion.
    * @param pw PrintWriter.
    * @param melEntry Entry in question.
    */
    public static void PrintCommaDelimit(MelEntry melEntry, PrintWriter pw)
    {
        // Date is a special case.
        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getDate(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        // The following lines handle commas which are part of an event.
        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getSequenceNumber(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getEventType(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getEventCategory(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(getEventPriority(melEntry));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getDescription(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getAscAscq(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getComponentType(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(EventResource.getString("EV_QUOTE"));
        pw.print(getComponentLocation(melEntry));
        pw.print(EventResource.getString("EV_QUOTE"));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(getEventSourceController(melEntry));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        pw.print(EventUtil.getRawDataCommaDelimit(melEntry,0));

        pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

        // Print a new line.
        pw.println();

    }

}
/** End EventDecoder.java
 ============================================================
*/
