package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * The Abstract (and Deprecated) class to be used when adapting the
 * BackgroundTask and BackgroundTaskComplete solution.
 * This class provides the start() (message spawn), cleanup (stop the busy
 * window), and error dialog reporting code common to the previous, deprecated
 * BackgroundTask interface.
 */
@Deprecated
public abstract class AbstractTaskAdapter extends Thread
{
    // The window preventing users from interacting w/ the parent window
    // while the process is occuring. (A process modal window, in other words)
    private Window m_ParentWindow;
    private BusyWindow m_BusyWindow;

    private Exception m_Exception;
    private Map m_DataModel;

    public AbstractTaskAdapter(Window parent, BusyWindow busyWindow)
    {
        m_BusyWindow = busyWindow;
        m_ParentWindow = parent;

        if (m_ParentWindow != null)
        {
            setName(m_ParentWindow.getClass().getName());
        }
    }

    @Override
    public void run()
    {
        // Open the busy window if the busyWindow is not null
        if (m_BusyWindow != null)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if ( !m_BusyWindow.isVisible() )
                        m_BusyWindow.setVisible(true);
                }
            });
        }

        try
        {
            performOp();
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    cleanup();
                    closeBusyWindow();
                    success();
                }
            });
        }
        catch (Exception e)
        {
            m_Exception = e;

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    cleanup();
                    closeBusyWindow();

                    // special handling auth error
                    if ( (m_Exception instanceof AbstractOperationException)
                        && (((AbstractOperationException) m_Exception)
                            .getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) )
                    {
                        AbstractTaskAdapter.this.passwordCancel();
                    }
                    else
                    {
                        // generic error handler
                        AbstractTaskAdapter.this.displayError(m_Exception);
                    }
                }
            });
        }
    }

    /**
     * Method to perform upon user cancelling a password entry.
     */
    public abstract void passwordCancel();

    /**
     * The default cleanup() method to be called after performOp has completed
     * or thrown an exception. Subclasses can override this method.
     */
    public void cleanup()
    {

    }

    /**
     * Method to perform upon a successful call of performOp().
     */
    public void success()
    {

    }

    /**
     * Called when the error dialog is closed. Does nothing by default.
     * 
     * @param e Exception thrown by performOp
     */
    public void handleException(Exception e)
    {

    }

    /**
     * Passed an Exception object, returns the action note etc. for that object.
     * 
     * @param e
     * @return
     */
    public String getOperationText(Exception e)
    {
        return null;
    }

    /**
     * Passed an Exception object, returns the full error message for that
     * object.
     * 
     * @param e
     * @return
     */
    public String getErrorText(Exception e)
    {
        return null;
    }

    /**
     * By default, a generic error dialog will be opened. You should
     * override this if you require more control over the error dialogs
     * displayed and/or errors displayed to the user.
     * 
     * @param e the exception thrown by performOp
     */
    public void displayError(Exception e)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        String operationText = getOperationText(e);
        String errorText = getErrorText(e);

        WindowListener errorDialogCloseAction = new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                handleException(m_Exception);
            }
        };

        if ( (e instanceof InvocationTargetException)
            && (( (InvocationTargetException) e ).getTargetException() instanceof Exception) )
        {
            Trace.println(79, Level.INFO,
                "InvocationTargetException, {0}", e.getMessage());
            e = (Exception) ( (InvocationTargetException) e ).getTargetException();
        }

        Trace.println(79, Level.WARNING, e.getMessage());
        Trace.printStackTrace(79, Level.WARNING, e);

        if ( e instanceof AbstractOperationException )
        {
            if ( (operationText == null) && (errorText == null) )
            {
                handler.addException( (AbstractOperationException) e);
            }
            else
            {
                if (operationText == null)
                    operationText = "";

                if (errorText == null)
                {
                    handler.addException( (AbstractOperationException) e,
                        operationText);
                }
                else
                {
                    handler.addException(e, errorText, operationText);
                }
            }
        }
        else
        {
            if (operationText == null)
                operationText = "";

            if (errorText == null)
                errorText = e.toString();

            handler.addException(e, errorText, operationText);
        }

        handler.showDetailsDialog(m_ParentWindow, errorDialogCloseAction);
    }

    /**
     * WARNING: performOp is called on a background thread. Do not interact
     * with the GUI or modify GUI data directly from it; hand such work to the
     * event dispatch thread (e.g. with SwingUtilities.invokeLater).
     */
    public abstract void performOp() throws Exception;

    public void setDataModel(Map dataModel)
    {
        m_DataModel = dataModel;
    }

    public Map getDataModel()
    {
        return m_DataModel;
    }

    protected void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                WindowEvent.WINDOW_CLOSING));
        }
    }
}
