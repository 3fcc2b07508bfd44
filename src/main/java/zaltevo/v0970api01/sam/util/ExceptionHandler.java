package zaltevo.v0970api01.sam.util;

import zaltevo.v0970api01.shared.AbstractOperationException;
import zaltevo.v0970api01.shared.GenericExceptionHandler;

import java.awt.Window;
import java.awt.event.WindowListener;

/**
 * This is a sub-class of the <code>GenericExceptionHandler</code> class.
 *
 */
public class ExceptionHandler
    extends GenericExceptionHandler
{

    //---------------------------------------------------------------------------
    //
    // NAME
    //   ExceptionHandler.showDialog
    //
    // SYNOPSYS
    //   public static void showDialog(Window parent,
    //                                 Exception e,
    //                                 String title,
    //                                 String message,
    //                                 Object source)
    //
    // DESCRIPTION
    //   Shows the exception dialog; the source is ignored.
    //
    // THROWS
    //   Never.
    //
    //---------------------------------------------------------------------------

    public static void showDialog(Window parent, Exception e,
                           String title, String message, Object source)
    {
        GenericExceptionHandler.showDialog(parent, e, title, message);
    } // showDialog

    //---------------------------------------------------------------------------
    //
    // NAME
    //   ExceptionHandler.showDialog
    //
    // SYNOPSYS
    //   public static void showDialog(Window parent,
    //                                                  Exception e,
    //                                                  String title,
    //                                                  String message,
    //                                                  Object source,
    //                                                  WindowListener windowListener)
    //
    // DESCRIPTION
    //   Shows the exception dialog; the source is ignored.
    //
    // THROWS
    //   Never.
    //
    //---------------------------------------------------------------------------

    public static void showDialog(Window parent, Exception e,
                           String title, String message,
                           Object source, WindowListener windowListener)
    {
        GenericExceptionHandler.showDialog(parent, e, title, message, windowListener);
    } // showDialog

    //---------------------------------------------------------------------------
    //
    // NAME
    //   ExceptionHandler.showDialog
    //
    // SYNOPSYS
    //   public static void showDialog(Window parent,
    //                                                  AbstractOperationException e,
    //                                                  Object source)
    //
    // DESCRIPTION
    //   Shows the exception dialog; the source is ignored.
    //
    // THROWS
    //   Never.
    //
    //---------------------------------------------------------------------------

    public static void showDialog(Window parent, AbstractOperationException e, Object source)
    {
        GenericExceptionHandler.showDialog(parent, e);
    } // showDialog

    //---------------------------------------------------------------------------
    //
    // NAME
    //   ExceptionHandler.showDialog
    //
    // SYNOPSYS
    //   public static void showDialog(Window parent,
    //                                                  AbstractOperationException e,
    //                                                  Object source,
    //                                                  WindowListener windowListener)
    //
    // DESCRIPTION
    //   Shows the exception dialog; the source is ignored.
    //
    // THROWS
    //   Never.
    //
    //---------------------------------------------------------------------------

    public static void showDialog(Window parent,
                           AbstractOperationException e, Object source,
                           WindowListener windowListener)
    {
        GenericExceptionHandler.showDialog(parent, e, windowListener);
    } // showDialog

    //---------------------------------------------------------------------------
    //
    // NAME
    //   ExceptionHandler.showDialog
    //
    // SYNOPSYS
    //   public static void showDialog(Window parent,
    //                                                  AbstractOperationException e,
    //                                                  String prefix,
    //                                                  Object source)
    //
    // DESCRIPTION
    //   Shows the exception dialog; the source is ignored.
    //
    // THROWS
    //   Never.
    //
    //---------------------------------------------------------------------------

    public static void showDialog(Window parent,
                           AbstractOperationException e, String prefix,
                           Object source)
    {
        GenericExceptionHandler.showDialog(parent, e, prefix);
    } // showDialog

} // ExceptionHandler
