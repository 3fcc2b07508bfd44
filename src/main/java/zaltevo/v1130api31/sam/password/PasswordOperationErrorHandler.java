/*
 * Shows password operation errors to the user. A PasswordOperationFailedException becomes a modal
 * message panel titled by its error code, and it skips the generic path. Any other exception is
 * added to an inner GenericExceptionHandler subclass and shown in a document-modal details dialog.
 * On either path, once the error window closes, every DialogPanel in the parent's content pane is
 * closed if the dispose flag is set and the parent is a JDialog. The flag is read at close time,
 * not when the error is shown.
 */
package zaltevo.v1130api31.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.shared.AbstractOperationException;
import zaltevo.v1130api31.shared.ExceptionDetailsDialog;
import zaltevo.v1130api31.shared.GenericExceptionHandler;
import zaltevo.v1130api31.shared.task.TaskExceptionHandler;
import zaltevo.v1130api31.shared.wizard.DialogPanel;
import zaltevo.v1130api31.shared.wizard.DialogPanelEvent;
import zaltevo.v1130api31.shared.wizard.DialogPanelListener;
import zaltevo.v1130api31.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.JDialog;

public class PasswordOperationErrorHandler extends TaskExceptionHandler
{
  /**
   * One wrapper exists per handler, so each non-password exception passed to exception goes to
   * this same instance.
   */
  private GenericExceptionHandlerWrapper m_ExceptionHandler = new GenericExceptionHandlerWrapper();
  private Window m_Parent;
  /**
   * False by default, so the parent's panels stay open unless
   * setDisposeParentWindowUponClose(true) is called.
   */
  private boolean m_DisposeParentUponClose = false;
  
  public PasswordOperationErrorHandler(Window parentWindow)
  {
    m_Parent = parentWindow;
  }  
  
  /**
   * Causes the dialog panels of the parent window to be closed upon close
   * of the error dialog.
   */    
  public void setDisposeParentWindowUponClose(boolean disposeParentUponClose)
  {
    Trace.getComponent(128).println(Level.INFO, "setDisposeParentWindowUponClose " + disposeParentUponClose);
    m_DisposeParentUponClose = disposeParentUponClose;
  }
  
  public void exception(Exception exception)
  {
    // The trace runs before the null check, so a null argument is still passed to the trace
    // component.
    Trace.getComponent(128).printStackTrace(Level.SEVERE, exception);
    
    // A null exception is only traced; no dialog is shown.
    if(exception != null)
    {
      if(exception instanceof PasswordOperationFailedException)
      {
        // The text comes from getMessage, which the exception's constructor sets to its error
        // code's description.
        MessagePanel messagePanel = new MessagePanel(((PasswordOperationFailedException)exception).getErrorCode().getTitleString(),
                                                     ((PasswordOperationFailedException)exception).getMessage(),
                                                     4,
                                                     DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
        
        messagePanel.showDialog(m_Parent, true /*modal*/);
        
        messagePanel.addDialogPanelListener(new DialogPanelListener()
        {
          public void panelClosed(DialogPanelEvent event)
          {
            // Panels are closed only when both the flag is set and the parent is a JDialog; any
            // other Window parent is left untouched.
            if(m_DisposeParentUponClose && m_Parent instanceof JDialog)
            {
              for(Component component : ((JDialog)m_Parent).getContentPane().getComponents())
              {
                if(component instanceof DialogPanel)
                {
                  ((DialogPanel)component).close();
                }
              }
            }
          }
        });
        
        // Returning here keeps password failures out of the generic details dialog below.
        return;
      }
      else
      if(exception instanceof AbstractOperationException)
      {
        m_ExceptionHandler.addException((AbstractOperationException)exception);
      }
      else
      {
        // A plain exception has no operation details, so its toString serves as the message and an
        // empty string fills the last argument.
        m_ExceptionHandler.addException(exception, exception.toString(), "");
      }
      
      m_ExceptionHandler.showDetailsDialog(m_Parent);
    }      
  }
  
  /**
   * Inner, not static, so its close listener reads the outer handler's current flag and parent.
   */
  class GenericExceptionHandlerWrapper extends GenericExceptionHandler
  {
    public void showDetailsDialog(Window parent)
    {        
      ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
      // DOCUMENT_MODAL blocks only windows in the parent's document, not the whole application.
      dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
      
      dialog.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          if(m_DisposeParentUponClose && m_Parent instanceof JDialog)
          {
            for(Component component : ((JDialog)m_Parent).getContentPane().getComponents())
            {
              if(component instanceof DialogPanel)
              {
                ((DialogPanel)component).close();
              }
            }
          }
        }
      });
      
      // The report is saved before setVisible, because setVisible on a modal dialog blocks until
      // the dialog closes.
      saveReport();

      dialog.setVisible(true);            
    }    
  }
}
