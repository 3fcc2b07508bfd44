package zaltevo.v1080api06.sam.mapping;

import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.symbol.Convert;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * MappingModalDialog is the parent class of all modal dialogs in which
 * User input is required.  Handles exceptions and does some misc. cleanup upon
 * completion of a task
 */
abstract class MappingModalDialog
    extends ParentModalDialog
    implements BackgroundTaskComplete
{
    BusyWindow m_BusyWindow = null;
    JComponent m_DefaultFocusWidget = null;
    StorageArrayFacade m_Facade = null;
    boolean m_CloseAfterOperation;
    String m_FeatureEnableID = null;
    int m_MaximumLUNValue; //maximum mappable LUN value for the current platform

    /**
     * Constructor.  Called from sub-class constructors.
     * @param parent Window
     * @param facade StorageArrayFacade
     */
    public MappingModalDialog(Window parent, StorageArrayFacade facade)
    {
        super(parent);

        m_Facade = facade; 
        m_CloseAfterOperation = true;
        m_FeatureEnableID = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName()).toUpperCase();
        addWindowListener(new DialogWindowListener());
        m_MaximumLUNValue = m_Facade.getStorageArrayInfo().getFeatureParameters().getMappableLUNCount() - 1;
    }//ctor

    /**
     * Sets the component that receives initial focus
     * when the window is opened.
     */
    public void setInitialFocus(JComponent defaultFocusWidget)
    {
        m_DefaultFocusWidget = defaultFocusWidget;
    }

    /**
     * Invoked when an asynchronous task is done
     */
    public void done()
    {
        closeBusyWindow();
        if (m_CloseAfterOperation)
        {
            // close the window by posting a window closing event.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }//done

    /**
     * This callback is invoked by the background thread whenever
     * it encounters an exception (JAL error)
     */
    public void handleException(Exception exp)
    {
        String additionalMsg = null;
        Object params [] = new Object [1];
        boolean suppressErrorMessage = false;

        if(exp instanceof ManagementOperationFailedException)
        {
            JALReturnCode typeCode = ((ManagementOperationFailedException)exp).getJALReturnCode();
            additionalMsg = JALUtil.getErrorString(typeCode);
        
            //handle some specific exceptions
            switch (typeCode.getValue()) 
            {
                case 89: // too many partitions
                    params[0] = m_FeatureEnableID;
                    additionalMsg += MessageFormat.format(
                        Resource.getString("ERROR_STRING_TOO_MANY_PARTITIONS"),params);
                    break;
                case 107: // invalid LUN
                    params[0] = String.valueOf(m_MaximumLUNValue);
                    additionalMsg += MessageFormat.format(
                        Resource.getString("ERROR_STRING_INVALID_LUN"),params);
                    break;                    
                case 30: // operation cancelled by the user
                    suppressErrorMessage = true;
                    break;
                default:
                    break;
            }
        }
        else
        {
            additionalMsg = exp.toString();
        }
        
        if (!suppressErrorMessage)
        {
            ExceptionHandler.showDialog(this, exp, additionalMsg, getOperationString(), m_Facade);
        }
        
        closeBusyWindow();
        closeWindow();
    }//handleException

    /**
     * Return a string name of the operation that is
     * taking place
     * @return a string
     */
    protected abstract String getOperationString();

    /**
     * Show the busy Window
     */
    void showBusyWindow()
    {
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(this);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Close the busy window
     */
    void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(
				new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * Handle window and gain focus
     */
    class DialogWindowListener extends WindowAdapter
    {
        /** Handle opening of the Window
         * @param evt WindowEvent
         */
        public void windowOpened(WindowEvent evt)
        {
            if (m_DefaultFocusWidget != null)
            {
                m_DefaultFocusWidget.requestFocus();
            }
        }
    }//end Handle Gain Focus
    
    /**
     * Create a invoke later listener for the owning component
     * @param comp JComponent
     */
    public void createEscapeListener(JComponent comp)
    {
        SwingUtilities.invokeLater(
            new EscapeRunnable(comp, this));
    }
    
    class EscapeRunnable
        implements Runnable
    {
        JComponent m_Comp = null;
        MappingModalDialog m_Dialog = null;
        
        public EscapeRunnable(JComponent comp, MappingModalDialog dialog)
        {
            m_Comp = comp;
            m_Dialog = dialog;
        }
        
        public void run()
        {
            m_Dialog.addEscapeListener(m_Comp);
        }
    }
}//class MappingModalDialog
