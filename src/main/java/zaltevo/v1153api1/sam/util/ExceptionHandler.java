package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.AbstractOperationException;
import zaltevo.v1153api1.shared.GenericExceptionHandler;

import java.awt.Window;
import java.awt.event.WindowListener;

/***
 * Forwards to GenericExceptionHandler. The facade parameter is
 * ignored, so null may be passed for it.
 */
public class ExceptionHandler extends GenericExceptionHandler
{
    public static void showDialog(
        Window parent,
        Exception exception,
        String title,
        String message,
        Object facade)
    {
        GenericExceptionHandler.showDialog(
            parent,
            exception,
            title,
            message);
    }


    /**
     * Shows the error dialog and adds a WindowListener
     * @param parent The Window for which this dialog is a child window
     * @param exception The Exception that has been thrown
     * @param listener The Window listener to call when dialog is dismissed
     */
    public static void showDialog(
        Window parent,
        Exception exception,
        String title,
        String message,
        Object facade,
        WindowListener listener)
    {
        GenericExceptionHandler.showDialog(parent, exception, title, message, listener);
    }

    public static void showDialog(
        Window parent,
        AbstractOperationException ex,
        Object facade)
    {
        GenericExceptionHandler.showDialog(parent, ex);
    }

    public static void showDialog(
        Window parent,
        AbstractOperationException ex,
        Object facade,
        WindowListener listener)
    {
        GenericExceptionHandler.showDialog(parent, ex, listener);
    }

    public static void showDialog(
        Window parent,
        AbstractOperationException ex,
        String message, Object facade)
    {
        GenericExceptionHandler.showDialog(parent, ex, message);
    }
}
