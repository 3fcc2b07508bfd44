/*
 * Carries one step of a controller reset, as an int event type, from a source object to listeners.
 * The four constants name the steps, and toString maps each one to a fixed label.
 */
package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * Event describing the progress of a controller reset.
 */
public class ResetCntrlEvent extends EventObject
{
   /**
    * Event type values; toString recognises only these four.
    */
   public static final int SENDING_RESET_TO_CONTROLLER = 0;
   public static final int CONTROLLER_REBOOT_START     = 1;
   public static final int CONTROLLER_REBOOT_DONE      = 2;
   public static final int SENT_RESET_TO_CONTROLLER    = 3;
   
   /**
    * Stored exactly as given; the constructor accepts any int without checking it against the
    * constants.
    */
   private int m_EventType;


  
   public ResetCntrlEvent(Object source, int eventType)
   {
      super(source);
      m_EventType = eventType;
   }
   
   public int getEventType()
   {
      return m_EventType;
   }
   
   // This string is used for displaying labels, not required translation to
   // be done
   public String toString()
   {
      String labelStr = "Event Type : ";
      switch (m_EventType)
      {
         case SENDING_RESET_TO_CONTROLLER:
            labelStr += "SENDING_RESET_TO_CONTROLLER";
            break;
         case CONTROLLER_REBOOT_START:
            labelStr += "CONTROLLER_REBOOT_START";
            break;
         case CONTROLLER_REBOOT_DONE:
            labelStr += "CONTROLLER_REBOOT_DONE";
            break;
         case SENT_RESET_TO_CONTROLLER:
            labelStr += "SENT_RESET_TO_CONTROLLER";
            break;            
         default:
            // Any other value is traced at level 79 and labelled UNKNOWN, so toString still
            // returns a label for an unexpected type.
            Trace.println(79, "ResetCntrlEvent has unknown event type "+m_EventType);
            labelStr += "UNKNOWN";
            break;
      }
      
      return labelStr;
   }
   
}
