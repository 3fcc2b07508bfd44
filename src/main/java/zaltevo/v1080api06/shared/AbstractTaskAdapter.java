package zaltevo.v1080api06.shared;

import zaltevo.trace.Trace;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * This class is the same as the TaskAdapter, except that it supports a busy locator, which is shown modally until the task is complete
 * It is of course still fully threaded.
 *
 */

public abstract class AbstractTaskAdapter extends Thread{

    private Window m_ParentWindow;
    private BusyWindow m_BusyWindow;
    
    private Exception m_Exception;
    
    private Map m_DataModel;
    
    public AbstractTaskAdapter(Window parentWindow, BusyWindow busyWindow){
    	m_BusyWindow = busyWindow;
    	m_ParentWindow = parentWindow;
    	
        if(m_ParentWindow != null)
            setName(m_ParentWindow.getClass().getName());
    }
    
    public void run(){

    	if(m_BusyWindow != null){
    		SwingUtilities.invokeLater(
				new Runnable(){
				    public void run(){
				    	if(!m_BusyWindow.isVisible())
				    	    m_BusyWindow.setVisible(true);
				        }
				    }
		    );
	    }
    	
        try{
            performOp();
            SwingUtilities.invokeLater(
                new Runnable(){
                    public void run(){
                        cleanup();
                        closeBusyWindow();
                        success();
                    }
                }
            );
        }catch(Exception exc){
            m_Exception = exc;
            SwingUtilities.invokeLater(
                new Runnable(){
                    public void run(){
                        cleanup();
                        closeBusyWindow();
                        if(m_Exception instanceof AbstractOperationException){
                            if(((AbstractOperationException)m_Exception).getSymbolReturnCodeValue() == 30){
                                passwordCancel();
                            }else{
                                displayError(m_Exception);
                            }
                        } else{
                            displayError(m_Exception);
                        }
                    }
                }
            );
        }
    }
    
    /**
     * This method will be called when performOp fails with a SYMbol return code of 30.
     */
    abstract public void passwordCancel();
    
    /**
     * This method by default is a no-op.  It is called after the performOp
     * (regardless of the success of the operation).<br>
     * Most implementers will use it to close any dialogs or perform any
     * other actions that need to occur after the operation was attempted.
     */
    public void cleanup(){}
    
    /**
     * This method by default is a no-op.  It is called after the performOp
     * completes successfully.<br>
     * Most implementers will use it to update the display, distribution models, etc.<br>
     * Executed on the AWT thread.
     */
    public void success(){}
    
    /**
     * This method by default is a no-op, and can be used to override the handling
     * of an exception thrown by performOp().<br>
     * It is called when the error dialog is closed.
     * @param ex The Exception thrown by performOp().
     */
    public void handleException(Exception ex){}
    
    /**
     * This method will be called if the exception is to be displayed.
     * By default null is returned.  You should override this return a short
     * description of the operation that was attempted.
     * For example, viewing storage array status.
     * @param ex The Exception thrown by performOp().
     * @return The operation that generated the exception.  Null is used by default.
     */
    public String getOperationText(Exception ex){return null;}
    
    /**
     * This method will be called if the exception is to be displayed
     * By default null is returned.  You should override this to return a
     * description of why the exception occured.  This will be presented to 
     * the user.  If null is returned it will display the output of
     * the toString() from the exception.
     * @param ex The Exception thrown by performOp().
     * @return A description of why the exception occured.
     */
    public String getErrorText(Exception ex){return null;}
    
    /**
     * This method will be called to display the error.
     * You should not need to override this.
     * @param theException The Exception thrown by performOp().
     */
    public void displayError(Exception theException){
        GenericExceptionHandler exceptionDialog = new GenericExceptionHandler();
        String opText = getOperationText(theException);
        String errText = getErrorText(theException);
        WindowAdapter wa = new WindowAdapter(){
            public void windowClosed(WindowEvent we){
                handleException(m_Exception);
            }
        };

        // need to unravel InvocationTargetException
        if(theException instanceof InvocationTargetException){
            if ( ((InvocationTargetException)theException).getTargetException() instanceof Exception){           
                Trace.println(79, Level.INFO,"InvocationTargetException, {0}", new Object[]{theException.getMessage()});
                theException = (Exception) ((InvocationTargetException)theException).getTargetException();   
            }
        }
        Trace.println(79, Level.WARNING,theException.getMessage());
        Trace.printStackTrace(79, Level.WARNING,theException);
        
        if(theException instanceof AbstractOperationException){
            if(opText == null && errText == null){
                exceptionDialog.addException((AbstractOperationException)theException);
            } else{
                // if there is no operation text, we must use an empty string
                if(opText == null){
                    opText = "";
                }
                
                if(errText == null){
                    exceptionDialog.addException((AbstractOperationException)theException, opText);
                } else{
                    exceptionDialog.addException(theException, errText, opText);
                }
            }
        } else{
            // if there is no operation text, we must use an empty string
            if(opText == null){
                opText = "";
            }
            
            // if there is no error text, need to get toString of exception
            if(errText == null){
                errText = theException.toString();
            }
            exceptionDialog.addException(theException, errText, opText);
        }
        exceptionDialog.showDetailsDialog(m_ParentWindow, wa);
    }
    
    /**
     * Implementers will override this with the op that they are going to work.
     * @throws Exception
     */
    public abstract void performOp()throws Exception;
    
    public void setDataModel(Map dataModel){
        m_DataModel = dataModel;
    }
    
    public Map getDataModel(){
        return m_DataModel;
    }
    
	protected void closeBusyWindow(){
		if(m_BusyWindow != null){
			m_BusyWindow.dispatchEvent(
				new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING)
			);
		}
	}

}
