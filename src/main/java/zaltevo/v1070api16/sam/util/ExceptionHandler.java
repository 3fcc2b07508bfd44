/*
 * Adapts dialog calls that carry an extra Object argument to the matching
 * GenericExceptionHandler.showDialog overloads. Each method drops that argument and passes the
 * rest through unchanged, so display behavior comes entirely from the generic handler.
 */
package zaltevo.v1070api16.sam.util;

import zaltevo.v1070api16.shared.AbstractOperationException;
import zaltevo.v1070api16.shared.GenericExceptionHandler;

import java.awt.Window;
import java.awt.event.WindowListener;

public class ExceptionHandler extends GenericExceptionHandler
{
   /**
    * Forwards a plain Exception with its error type and message id; the trailing Object is not
    * passed on.
    */
   public static void showDialog( Window owner, Exception e,
                                  String errorType, String messageId,
                                  Object dummy )
   {
      GenericExceptionHandler.showDialog( owner, e, errorType, messageId );
   }

   /**
    * Same as the previous form, but also hands closeListener on to the generic handler.
    */
   public static void showDialog( Window owner, Exception e,
                                  String errorType, String messageId,
                                  Object dummy, WindowListener closeListener )

   {
      GenericExceptionHandler.showDialog( owner, e, errorType, messageId, closeListener );
   }

   /**
    * For operation exceptions no error type or message id is supplied here; only owner and
    * exception are forwarded.
    */
   public static void showDialog( Window owner,
                                  AbstractOperationException e,
                                  Object dummy )
   {
      GenericExceptionHandler.showDialog(owner, e );
   }

   public static void showDialog( Window owner,
                                  AbstractOperationException e,
                                  Object dummy, WindowListener closeListener )
   {
      GenericExceptionHandler.showDialog( owner, e, closeListener );
   }

   /**
    * Passes an explicit errorType along with the operation exception.
    */
   public static void showDialog( Window owner, AbstractOperationException e,
                                  String errorType, Object dummy )
   {
      GenericExceptionHandler.showDialog( owner, e, errorType );
   }

}
