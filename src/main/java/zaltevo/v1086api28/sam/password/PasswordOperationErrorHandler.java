/*
 * Shows failures from password tasks to the user over the parent window given to the constructor.
 * Each exception is traced first. A PasswordOperationFailedException gets a message panel built
 * from its error code title and its message. Any other exception goes into an inner
 * GenericExceptionHandler wrapper, which shows a document-modal details dialog. Both paths share
 * the parent window and the dispose flag, and both read them when their dialog closes. If the flag
 * is set and the parent is a JDialog, closing the notice closes the DialogPanels in that parent's
 * content pane.
 */
package zaltevo.v1086api28.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.shared.AbstractOperationException;
import zaltevo.v1086api28.shared.ExceptionDetailsDialog;
import zaltevo.v1086api28.shared.GenericExceptionHandler;
import zaltevo.v1086api28.shared.task.TaskExceptionHandler;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.JDialog;

/**
 * This Error handler will display the relevant error notifications to users.
 */
public class PasswordOperationErrorHandler extends TaskExceptionHandler
{

    /**
     * Wrapper to perform closing of dialog and wizards
     */
    class GenericExceptionHandlerWrapper extends GenericExceptionHandler {

        /**
         * Save and clear the report, then show a details dialog for it.
         * @param parent Parent window.
         */
        public void showDetailsDialog(Window parent)
            {
                ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parent, this);
                // DOCUMENT_MODAL blocks input only to windows in the same top-level hierarchy as
                // the parent, so other application windows stay usable.
                detailsDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                detailsDialog.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent e)
                    {
                       // The flag is read when the dialog closes, not when it opens, so a call to
                       // setDisposeParentWindowUponClose made while the dialog is up still takes
                       // effect.
                       if( m_DisposeParentUponClose && m_Parent instanceof JDialog)
                       {
                           //Dispose the window.
                               JDialog parent = (JDialog)m_Parent;
                               // getComponents returns only direct children of the content pane,
                               // so a DialogPanel nested deeper is not closed.
                               Component[] components = parent.getContentPane().getComponents();
                               for(Component component: components)
                               {
                                   if(component instanceof DialogPanel)
                                   {  ((DialogPanel)component).close();                               
                                   }
                               }
                              
                       }
                        
                    }
                });
                saveReport();
                clearReport();
                detailsDialog.setVisible(true);
                return;
            }


    }

    /**
     * This is created once in the constructor and reused for every exception that is not a
     * password failure.
     */
    private GenericExceptionHandlerWrapper m_ExceptionHandler = null;
    private Window m_Parent = null;
    /**
     * It defaults to false, so parent panels stay open unless the setter is called.
     */
    private boolean m_DisposeParentUponClose = false;

    
    
    public PasswordOperationErrorHandler(Window parentWindow)
    {
        m_ExceptionHandler = new GenericExceptionHandlerWrapper();
        m_Parent  = parentWindow;
        
    }

    /**
     * Sets whether we should dispose the parent of the Exception/Error handler or
     * not after the exception dialog has been disposed.
     * @param disposeParentUponClose if false, the parent dialog will not be closed.
     * if true,the parent dialog will be closed after the exception details dialog has been disposed.
     */
    public  void setDisposeParentWindowUponClose(boolean disposeParentUponClose)
    {
       Trace.getComponent(128).
       println(Level.INFO, "setDisposeParentWindowUponClose "+ disposeParentUponClose, new Object[0]); 
        m_DisposeParentUponClose = disposeParentUponClose;
    }
    /**
     * @param exception the exception thrown by the invoked task.
     */        
    public void exception( Exception exception )
    {
        Trace.getComponent(128).
            printStackTrace(Level.SEVERE, exception);

        // For a null exception, nothing is shown after the trace call.
        if( exception != null )
        {
            if(exception instanceof PasswordOperationFailedException)
            {
                //Bring up the special case password error notification.
                MessagePanel mp = new MessagePanel(
                    ((PasswordOperationFailedException)exception).getErrorCode().getTitleString(),
                    ((PasswordOperationFailedException)exception).getMessage(),
                    4,
                    DialogPanel.ButtonOption.OK);
                // This makes Enter trigger OK.
                mp.setDefaultButton( MessagePanel.OK_LABEL );
                mp.showDialog(m_Parent, true);

                mp.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent e)
                   {
                    if(m_DisposeParentUponClose)
                    {
                    //Dispose the window.
                    if(m_Parent instanceof JDialog)
                    {
                        JDialog parent = (JDialog)m_Parent;
                        Component[] components = parent.getContentPane().getComponents();
                        for(Component component: components)
                        {
                            if(component instanceof DialogPanel)
                            {
                                ((DialogPanel)component).close();                               
                            }
                        }
                    }
                    
                    }
                   }
                }              
            );
            // Returning here keeps password failures from also reaching the generic details dialog
            // at the end of the method.
            return;
            }
            
            else if(exception instanceof AbstractOperationException)
            {
                // An AbstractOperationException is passed whole, so the handler receives its own
                // operation details.
                m_ExceptionHandler.addException((AbstractOperationException)exception);
            }
            else
            {
                // Any other exception is added with its toString() as the message text.
                m_ExceptionHandler.addException(exception, exception.toString(), "" );
            }
            // This runs for both non-password branches and shows whatever the wrapper has
            // collected.
            m_ExceptionHandler.showDetailsDialog(m_Parent);
        }
        return;
    }
}
