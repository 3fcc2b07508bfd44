package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.JALReturnCode;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
  *  Base class for mapping dialog boxes.
  */
abstract class MappingModalDialog extends ParentModalDialog implements BackgroundTaskComplete
{
    StorageArrayFacade  m_Facade;
    BusyWindow           m_BusyWindow = null;
    boolean             m_CloseAfterOperation;
    JComponent           m_DefaultFocusWidget = null;
    String              m_FeatureEnableID = null;
    int                 m_MaximumLUNValue;


    public MappingModalDialog(Window parent, StorageArrayFacade facade)
    {
       super(parent);
       m_Facade = facade;
       m_CloseAfterOperation = true;
       m_FeatureEnableID = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName()).toUpperCase();

       addWindowListener( new DialogWindowListener(this));
       //we will need this for lun validation.  This is the maximum a user may specify
       m_MaximumLUNValue = m_Facade.getStorageArrayInfo().getFeatureParameters().getMappableLUNCount() -1;
    }

 public void    setInitialFocus( JComponent comp)
 {
     m_DefaultFocusWidget = comp;
 }



    //
    // Implementation of BackgroundTaskComplete
    //
    public void done()
    {
        closeBusyWindow();
        if ( m_CloseAfterOperation )
        {
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /** Implementation of BackgroundTaskComplete
    *   Adds details to the error message for specific mapping errors, such as
    *   too many partitions or an invalid LUN value.
    */
    public void handleException( Exception e)
    {
       //need to display specific errors - so create our error string,
       //then call our exception handler
       String s;
       Object[] params = new Object[1];
       
       if ( e instanceof ManagementOperationFailedException )
       {
           ManagementOperationFailedException err = (ManagementOperationFailedException)e;
           JALReturnCode professionalError = err.getJALReturnCode(); 
           s = SamResource.getErrorString(professionalError);
           switch ( professionalError.getValue() )
           {
               case 107:   // invalid LUN value
                    params[0] = String.valueOf(m_MaximumLUNValue) ;
                    s += MessageFormat.format(Resource.getString("ERROR_STRING_INVALID_LUN"), params);
                    break;

               case 89:    // too many partitions
                    params[0] = m_FeatureEnableID;
                    s += MessageFormat.format(Resource.getString("ERROR_STRING_TOO_MANY_PARTITIONS"), params);
                    break;
           }
        }
        else
        {
           s = e.toString();
        }
        ExceptionHandler.showDialog(this,
                                                e,
                                                s,
                                                getOperationString(),
                                                m_Facade );
        closeBusyWindow();
    }
    protected abstract String getOperationString();

    /**
      * Show the busy window for the dialog box. Can only called on AWT
      * dispatcher thread.
      */
    void showBusyWindow()
    {
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow( this);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
      * Close the busy window. Can only called on AWT dispatcher thread.
      */
    void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    public void createEscapeListener(JComponent comp)
    {
        SwingUtilities.invokeLater(new EscapeRunnable(comp, this));
    }
    class EscapeRunnable implements Runnable
    {
        JComponent  m_Comp;
        MappingModalDialog     m_Dialog;
        public EscapeRunnable(JComponent comp, MappingModalDialog dialog)
        {
            m_Comp = comp;
            m_Dialog = dialog;
        }
        
        //implement Runnable interface
        public void run()
        {
            m_Dialog.addEscapeListener(m_Comp);
        }
    }


    static class DialogWindowListener extends WindowAdapter
    {
         private final MappingModalDialog owner;

        DialogWindowListener(MappingModalDialog owner)
        {
            this.owner = owner;
        }
        public void windowOpened(WindowEvent e)
        {
            if (owner.m_DefaultFocusWidget != null)
            {
                owner.m_DefaultFocusWidget.requestFocus();
            }
        }
    }
}
