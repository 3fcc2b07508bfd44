/*
 * Adapts exception-dialog calls to GenericExceptionHandler. Each static showDialog overload takes
 * an extra Object argument and passes all its other arguments, in the same order, to the matching
 * GenericExceptionHandler.showDialog.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.shared.AbstractOperationException;
import zaltevo.v1084api04.shared.GenericExceptionHandler;

import java.awt.Window;
import java.awt.event.WindowListener;

/**
 * static class for handling exceptions
 */
public class ExceptionHandler extends GenericExceptionHandler 
{
  public ExceptionHandler()
  {
  }

  
   // The trailing Object parameter of these methods is ignored.
   public static void showDialog( Window parent,
                                  Exception e, 
                                  String action, 
                                  String suggestion, 
                                  Object unused)
   {
      GenericExceptionHandler.showDialog( parent, e, action, suggestion);
   }
                              
   /**
    * In this overload and the other one that takes a listener, the ignored Object comes before the
    * WindowListener rather than last; the listener is passed on to the generic handler.
    */
   public static void showDialog( Window parent,
                                  Exception e, 
                                  String action, 
                                  String suggestion,
                                  Object unused, 
                                  WindowListener windowListener)
   {
      GenericExceptionHandler.showDialog( parent, e, action, suggestion, 
                                           windowListener);
   }

   
   /**
    * Used for failures already wrapped as an AbstractOperationException; this form passes no
    * action or suggestion text.
    */
   public static void showDialog( Window parent,
                                  AbstractOperationException taskException, 
                                  Object unused)
   {
      GenericExceptionHandler.showDialog(parent, taskException);
   }                              

   public static void showDialog( Window parent,
                                  AbstractOperationException taskException, 
                                  Object unused, 
                                  WindowListener windowListener)
   {
      GenericExceptionHandler.showDialog(parent, taskException, windowListener);
   }                              
   
   /**
    * This form passes only action text with the operation exception; it has no suggestion
    * parameter.
    */
   public static void showDialog( Window parent,
                                  AbstractOperationException taskException, 
                                  String action, 
                                  Object unused)
   {
      GenericExceptionHandler.showDialog(parent, taskException, action);
   }                              
}
