package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.BusyWindow;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
  Abstract class which handles error dialogs and busy dialog handling.
*/

public abstract class BackgroundTaskAdapter extends Thread
{
    /**
      This constructor takes all necessary params.
    */
    public BackgroundTaskAdapter(Window pw, StorageArrayFacade privateFacade,
        BusyWindow bw)
    {
        m_BusyWindow = bw;
        m_ParentWindow = pw;
        m_PrivateFacade = privateFacade;
        if (m_ParentWindow != null)
            setName(m_ParentWindow.getClass().getName());
    }

    /**
      This constructor takes all necessary params except BusyWindow.
    */
    public BackgroundTaskAdapter(Window pw, StorageArrayFacade privateFacade)
    {
        this(pw, privateFacade, new BusyWindow(pw));
    }

    /**
      This constructor takes all necessary params except BusyWindow
      and StorageArrayFacade.  Use this constructor
      if your background task does not use a StorageArrayFacade.
    */
    public BackgroundTaskAdapter(Window pw, BusyWindow bw)
    {
        this(pw, null, bw);
    }

    /**
      This constructor takes only one param.
    */
    public BackgroundTaskAdapter(Window pw)
    {
        this(pw, null, new BusyWindow(pw));
    }

    /**
      Method wrapper for thread.
    */
    public void run()
    {
        /* show the busy window */
        if (m_BusyWindow != null)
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
            /* okay now run on the event thread */
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    cleanup();
                    if (m_BusyWindow != null)
                    {
                        /* close the dialog!! */
                        m_BusyWindow.dispatchEvent(
                            new WindowEvent(m_BusyWindow,
                                            WindowEvent.WINDOW_CLOSING));
                    }
                    success();
                }
            });
        }
        catch(Exception e)
        {
            /* Have to assign this to a member so the InvokeLater does not complain */
            m_Exception = e;

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    /* Cleanup any resources claimed by this op */
                    cleanup();
                    /* hide the busy window */
                    if (m_BusyWindow != null)
                    {
                        m_BusyWindow.dispatchEvent(
                            new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                    }
                    /* JAL return code 30 is handled by passwordCancel instead of an error dialog */
                    if(m_Exception instanceof ManagementOperationFailedException
                        && ((ManagementOperationFailedException)m_Exception).getJALReturnCode().getValue()
                               == 30)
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
      Called instead of the error dialog when the operation fails with JAL return code 30.
    */
    public abstract void passwordCancel();

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Optionally overriden methods.
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /** Cleanup threads must run on succeed or failure */
    public void cleanup()
    {
    }

    /** Called when the thread succeeds */
    public void success()
    {
    }

    /**
      Called from the exception dialog window.
      Will allow extension to handle additional processing. "nothing" by default.
    */
    public void handleException(Exception e)
    {
    }

    /** Return the current operation information for the exception windows */
    public String getOperationText(Exception e)
    {
        return null;
    }

    /** Return the current error information for the exception windows */
    public String getErrorText(Exception e)
    {
        return null;
    }

    /**
      Method to positively handle error dialog displays.
    */
    public void displayError(Exception ex)
    {
        String opText = getOperationText(ex);
        String errText = getErrorText(ex);

        /* Listener that lets the subclass handle the exception once the error dialog closes */
        WindowAdapter closeListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                handleException(m_Exception);
            }
        };

        Trace.println(79, ex.getMessage());
        Trace.printStackTrace(79, ex);

        ExceptionHandler exceptionHandler = new ExceptionHandler(m_PrivateFacade);

        if(ex instanceof ManagementOperationFailedException)
        {
            if(opText == null && errText == null)
            {
                exceptionHandler.addException((ManagementOperationFailedException)ex);
            }
            else
            {
                if(opText == null)
                {
                    opText = "";
                }

                if(errText == null)
                {
                    exceptionHandler.addException((ManagementOperationFailedException)ex, opText);
                }
                else
                {
                    exceptionHandler.addException(ex, errText, opText);
                }
            }
        }
        else
        {
            if(opText == null)
            {
                opText = "";
            }
            if (errText == null) errText = ex.toString();
            exceptionHandler.addException(ex, errText, opText);
        }

        exceptionHandler.showDetailsDialog(m_ParentWindow, closeListener);
    }

    /**
      The main work must be implemented in this method method.
    */
    public abstract void performOp() throws Exception;

    //==============================================================================================
    // Data
    //==============================================================================================

    private Window m_ParentWindow;

    private BusyWindow m_BusyWindow;

    Exception m_Exception;

    private StorageArrayFacade m_PrivateFacade;
} // end class #BackgroundTaskAdapter
