/*
 * Runs one operation on its own thread while an optional busy window is shown, then reports back
 * on the Swing event thread. run queues the busy window's display and calls performOp on the
 * worker thread. Afterwards it always calls cleanup and closes the busy window, then calls
 * success, or on failure either passwordCancel or displayError. displayError builds a report
 * through GenericExceptionHandler, and handleException runs only after that details dialog closes.
 * Starting the task with start() keeps performOp off the caller's thread; a direct run() call
 * would run it there.
 */
package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Map;

import javax.swing.SwingUtilities;

public abstract class AbstractTaskAdapter extends Thread 
{   
    private BusyWindow m_BusyWindow;
    private Map m_DataModel;
    private Window m_ParentWindow;

    private Exception m_Exception;

    public AbstractTaskAdapter(Window parentWindow, BusyWindow busyWindow) 
    {
        m_BusyWindow = busyWindow;
        m_ParentWindow = parentWindow;
        if (m_ParentWindow != null)
        {
        	// With no parent window the thread keeps its default name.
        	setName(m_ParentWindow.getClass().getName());
        }
    }

    public void run()
    {        
        if (m_BusyWindow != null)
        {
            // This is queued before the completion task below, so the event thread shows the
            // window before it closes it, even when performOp returns at once.
            SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            if (!m_BusyWindow.isVisible())
                            {
                                m_BusyWindow.setVisible(true);
                            }
                        }
                    }
            );
        }

        try
        {
            performOp();

            SwingUtilities.invokeLater( new Runnable(){
                public void run()
                {
                    cleanup();
                    closeBusyWindow();
                    success();
                }
            });
        }
        catch(final Exception exception )
        {
            // Stored in a field because the Runnable below and the window listener in displayError
            // both read it later on the event thread.
            m_Exception = exception;
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    cleanup();
                    closeBusyWindow();
                    // return code 30: the user cancelled the password prompt
                    if( m_Exception instanceof AbstractOperationException && 
                            ((AbstractOperationException)m_Exception).getSymbolReturnCodeValue() == 30 ){               	   
                        passwordCancel();
                    } else {
                        displayError(m_Exception);
                    }
                    
                }               
            });
        }
    }

    public void setDataModel(Map dataModel)
    {
        m_DataModel = dataModel;
    }

    public Map getDataModel()
    {
        return m_DataModel;
    }

    public abstract void performOp() throws Exception;

    
    public void cleanup()
    {
    }

    public void success()
    {
    }

    public void handleException(Exception e)
    {
    }

    public String getOperationText(Exception e)
    {
    	return null;
    }

    public String getErrorText(Exception e)
    {
    	return null;
    }

    public void displayError(Exception exception)
    {
        GenericExceptionHandler geh = new GenericExceptionHandler();
        
        // Both texts come from hooks that return null unless overridden, and their nullness picks
        // the branch below.
        final String operationNote = getOperationText(exception);
        final String errorMessageNote = getErrorText(exception);
        
        WindowListener windowListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                handleException(m_Exception);
            }
        };

        Trace.println(79, exception.getMessage());
        Trace.printStackTrace(79, exception);

        // With no custom text the handler builds the report from the operation exception alone;
        // with only an operation text it adds that text; with an error text it takes the
        // three-argument form. Any other exception uses its toString as the error text and an
        // empty operation text by default.
        if (exception instanceof AbstractOperationException)
        {
        	if (operationNote == null && errorMessageNote == null)
        	{
        		geh.addException((AbstractOperationException)exception);
        	}
        	else
        	{
        		String operationNoteStr = operationNote == null ? "" : operationNote;
        		if (errorMessageNote == null)
        		{
        			geh.addException((AbstractOperationException)exception, operationNoteStr);
        		}
        		else
        		{
        			geh.addException(exception, errorMessageNote, operationNoteStr);
        		}
        	}
        }
        else
        {
        	String operationNoteStr = operationNote == null ? "" : operationNote;
        	String errorMessageNoteStr = errorMessageNote == null ? exception.toString() : errorMessageNote;
        	geh.addException(exception, errorMessageNoteStr, operationNoteStr);
        }
        // The listener calls handleException with the stored exception once the details dialog has
        // closed.
        geh.showDetailsDialog(m_ParentWindow, windowListener);
    }
    
    public abstract void passwordCancel();
    
    protected void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            // Posts a WINDOW_CLOSING event instead of hiding the window, so the busy window
            // handles it as a close request, listeners included.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }
}
