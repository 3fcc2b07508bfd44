package zaltevo.api.melutil;

import zaltevo.api.symbol.EventPriority;
import zaltevo.api.symbol.MelEntry;
import zaltevo.api.symbol.ObjectBundle;
import zaltevo.api.symbol.TraySlot;

import java.util.Date;
import java.util.Locale;

/**
 * Helper API for decoding error events.  This will return string values for each element of
 * the MelEvent class. 
 */
public class EventDecoder
{
    // The conversion factor for seconds to milliseconds.
    private static final int MILLISECOND_MULTIPLIER = 1000;
    // The platform line separator.
    static final String m_NewLine = System.getProperty("line.separator");
    
    /**
     * Force the language of the MelBundle to the specified locale.
     * <p>
     * By calling this method, requests to the bundle will only be satisfied for that locale.
     * When the unlockBundle method is called to unlock the bundle, requests for resources
     * in a locale other than the one specified will no longer be satisfied.
     * @param locale bundle locale
     * @see #unlockBundle()
     */
    public static void lockBundle(Locale locale) {    
    	Resource.lockForLocale(locale);
        EventUtil.init();
    }

    /** Unlock the bundle to allow dynamic locale changes. */
    public static void unlockBundle() {
    	Resource.unlock();
    }

    /**
     * Return the date/time of the given event.
     *
     * @return the date of the event.
     */
    public static Date getDate(MelEntry event){
        Date date = new Date();
        long timeStamp = event.getTimeStamp();
        date.setTime(timeStamp * MILLISECOND_MULTIPLIER);
        return date;
    }

    /**
     * Return the error priority of the given event.
     *
     * @return the priority of this event.
     */
    public static EventPriority getEventPriority(MelEntry event){
       return EventUtil.getEventPriority(event);
    }

    /**
     * Return the component type of the given event.
     *
     * @return component type.
     */
    public static String getComponentType(MelEntry event){
       return EventUtil.getComponentType(event);
    }

    /**
     * Return the description of the given event.
     *
     * @return the event description.
     */
    public static String getDescription(MelEntry event){
    	return EventUtil.getDescription(event);
    }

   /**
    * Return the total description of the given event.
    *
    * @param event the event log item to document
    * @param exploded object bundle used to describe the event
    * @return total description.
    */
   public static String getTotalDescription(MelEntry event, ObjectBundle exploded){
      return EventUtil.getTotalDescription(event, exploded);
   }
   /**
    * Get the US-ASCII description of the given event.
    * 
    * @param event
    * @param exploded
    * @return total description
    */
   public static String getUSASCIIDescription(MelEntry event, ObjectBundle exploded){
      return EventUtil.getUSASCIIDescription(event, exploded);
   }
   /**
    * Get an ascii/ascq representation for this entry or a blank string if one does not exist
    *
    * @param event
    * @return the ascii/ascq representation as a string or ""
    */
   public static String getAscAscq(MelEntry event){
         return EventUtil.getAscAscq(event);
   }
   /**
    * Return a text string that describes the location of of the given component data.
    *
    * @return component location.
    */
   public static String getComponentLocation(MelEntry event, ObjectBundle exploded){
       return EventUtil.getComponentLocation(event, exploded);
   }

    /**
     * Decode a TraySlot object into a text string.
     *
     * @param traySlot trySlot object to decode.
     * @return a string containing a formatted Tray/Slot.
     */
    public static String decodeTraySlot(TraySlot traySlot){
    	return EventUtil.decodeTraySlot(traySlot);
    }
    
    /**
     * Decode an integervalue into a text string.
     *
     * @param tray const to decode.
     * @return string containing a formatted Tray number
     */
    public static String decodeTray(int tray){
    	return EventUtil.decodeTray(tray);
    }

    /**
     * Return the sequence number for the given event.
     *
     * @return the events sequence number as a String.
     */
    public static String getSequenceNumber(MelEntry event){
        return Long.toString(event.getSequenceNumber());
    }

    /**
     * Return the instantaneous event type decode string for the given event.
     *
     * @return the instantaneous event type decode string
     */
    public static String getEventType(MelEntry event){
        return EventUtil.getEventType(event);
    }
    
    /**
     * Return the event category decode string for the given event.
     * 
     * @return the event category decode string
     */
    public static String getEventCategory(MelEntry event){
       return EventUtil.getEventCategory(event);
    }
    
    /**
     * Return the error source controller decode string of the given event.
     * 
     * @return the error source controller decode string of the given event
     */
    public static String getEventSourceController(MelEntry event){
       return EventUtil.getEventSourceController(event);
    }
}
