package zaltevo.v1060api09.shared;

import zaltevo.trace.Trace;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

public abstract class AbstractTaskAdapter extends Thread
{
    private Window          m_ParentWindow;
    private BusyWindow      m_BusyWindow;
    private Exception       m_Exception;
    private Map             m_DataModel;

    public AbstractTaskAdapter(Window parentWindow, BusyWindow busyWindow)
    {
        m_BusyWindow = busyWindow;
        m_ParentWindow = parentWindow;

        if(m_ParentWindow != null)
        {
            setName(m_ParentWindow.getClass().getName());
        }
    }

    /**
     * Run the performOp() method on a thread other than the AWT event queue thread
     * and display the busy window.
     */
    public void run()
    {
        if(m_BusyWindow != null)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if(!m_BusyWindow.isVisible())
                    {
                        m_BusyWindow.setVisible(true);
                    }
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
        catch(Exception exc)
        {
            m_Exception = exc;
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    cleanup();
                    closeBusyWindow();

                    // Return code 30 means the password challenge was canceled.
                    if (m_Exception instanceof AbstractOperationException
                     && ((AbstractOperationException)m_Exception).getSymbolReturnCodeValue() == 30)
                    {
                        passwordCancel();
                    }
                    else
                    {
                        displayError(m_Exception);
                    }
                }
            });
        }
    }

    /**
     * This method is executed when a password challenge is canceled.
     */
    public abstract void passwordCancel();

    /**
     * This method is executed after a task finishes or fails.
     */
    public void cleanup()
    {
    }

    /**
     * This method is called after the thread completes successfully.
     * @see #performOp
     */
    public void success()
    {
    }

    /**
     * Allows for authentication operations to be done after an
     * error dialog is closed.
     *
     * @param e the exception thrown from performOp.
     */
    public void handleException(Exception e)
    {
    }

    /**
     * (Required to be overridden) The work run on this thread. Any exception
     * thrown from here is reported in an error dialog.
     *
     * @exception Exception If anything goes wrong in this method
     */
    public abstract void performOp() throws Exception;

    /**
     * Sets the data model object that may be needed for certain tasks.
     */
    public void setDataModel(Map dataModel)
    {
        m_DataModel = dataModel;
    }

    /**
     * Gets the data model object that may be needed for certain tasks.
     */
    public Map getDataModel()
    {
        return m_DataModel;
    }

    /**
     * The text of the operation being attempted that's included in
     * the error dialog if an error occurs.  Subclasses override in order to provide
     * a more user-friendly message than a stack trace.
     *
     * @param e the exception thrown from <code>performOp</code>.
     * @return a string
     */
    public String getOperationText(Exception e)
    {
        return null;
    }


    /**
     * The description of the error that's included in
     * the error dialog if an error occurs.  If null is returned, a description is
     * generated based on this exception's <code>toString</code>.
     *
     * @param e the exception thrown from performOp().
     * @return a string
     */
    public String getErrorText(Exception e)
    {
        return null;
    }

    /**
     * Displays an error dialog if an exception occurs in the worker thread.
     *
     * @param e the exception thrown from performOp.
     */
    public void displayError(Exception e)
    {
        GenericExceptionHandler handler = new GenericExceptionHandler();
        String operationText = getOperationText(e);
        String errorText = getErrorText(e);

        WindowAdapter windowAdapter = new WindowAdapter()
        {
            // The following calls the handleException method once the error dialog is closed.
            public void windowClosed(WindowEvent we)
            {
                handleException(m_Exception);
            }
        };

        // If the exception is an InvocationTargetException, report
        // its target exception instead.
        if (e instanceof InvocationTargetException &&
            ((InvocationTargetException)e).getTargetException() instanceof Exception)
        {
            Trace.println(79, Level.INFO, "InvocationTargetException, {0}", new Object[]{e.getMessage()});
            e = (Exception)((InvocationTargetException)e).getTargetException();
        }

        Trace.println(79, Level.WARNING, e.getMessage());
        Trace.printStackTrace(79, Level.WARNING, e);


        if(e instanceof AbstractOperationException)
        {
           if(operationText == null && errorText == null)
           {
               handler.addException((AbstractOperationException)e);
           }
           else
           {
               if(operationText == null)
               {
                   operationText = "";
               }
               if(errorText == null)
               {
                   handler.addException((AbstractOperationException)e, operationText);
               }
               else
               {
                   handler.addException(e, errorText, operationText);
               }
           }
        }
        else
        {
            if(operationText == null)
            {
                operationText = "";
            }
            if(errorText == null)
            {
                errorText = e.toString();
            }
            handler.addException(e, errorText, operationText);
        }
        handler.showDetailsDialog(m_ParentWindow, windowAdapter);
    }

    // Utility Methods

    protected void closeBusyWindow()
    {
        if(m_BusyWindow != null)
        {
            // Ask the busy window to close.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }
}
