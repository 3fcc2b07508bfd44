package zaltevo.v1140api12.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.shared.AbstractOperationException;
import zaltevo.v1140api12.shared.ExceptionDetailsDialog;
import zaltevo.v1140api12.shared.GenericExceptionHandler;
import zaltevo.v1140api12.shared.task.TaskExceptionHandler;
import zaltevo.v1140api12.shared.wizard.DialogPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1140api12.shared.wizard.DialogPanelListener;
import zaltevo.v1140api12.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.JDialog;

/**
 * A simple wrapper class to allow for easier disposing of a parent
 * JDialog object containing a DialogPanel (used by the SAM password operation classes)
 * that is invoked via JAL and therefore does not get disposed upon closing of a child
 * modal dialog.
 */
public class PasswordOperationErrorHandler extends TaskExceptionHandler {
    private GenericExceptionHandlerWrapper m_ExceptionHandler = new GenericExceptionHandlerWrapper();
    private Window m_Parent;
    private boolean m_DisposeParentUponClose = false;
    /**
     * Constructs a PasswordOperationErrorHandler to be used with PasswordOperations
     * that can be invoked from the DeviceManager for a given Storage Array.
     * @param parentWindow The parent Window that will invoke this ExceptionHandler.
     */
    public PasswordOperationErrorHandler(Window parentWindow){
        m_Parent = parentWindow;
    }
    
    public void setDisposeParentWindowUponClose(boolean disposeParentUponClose){
        Trace.getComponent(128).println(Level.INFO, "setDisposeParentWindowUponClose " + disposeParentUponClose);
        m_DisposeParentUponClose = disposeParentUponClose;
    }
    
    /**
     * Implementation of this abstract method in super class TaskExceptionHandler,
     * can handle Exception types: PasswordOperationFailedException, AbstractOperationException
     * or a generic Exception.
     */
    public void exception(Exception exception) {
        Trace.getComponent(128).printStackTrace(Level.SEVERE, exception);
        if (exception != null){
            if(exception instanceof PasswordOperationFailedException) {
                MessagePanel messagePanel = new MessagePanel(((PasswordOperationFailedException)exception).getErrorCode().getTitleString(),
                                                             ((PasswordOperationFailedException)exception).getMessage(), 
                                                             4,
                                                             DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                messagePanel.showDialog(m_Parent,true);
                messagePanel.addDialogPanelListener(new DialogPanelListener(){
                    public void panelClosed(DialogPanelEvent event){
                        if(m_DisposeParentUponClose){
                            if(m_Parent instanceof JDialog){
                                Component dialogPanel[] = ((JDialog)m_Parent).getContentPane().getComponents();
                                for(Component  c : dialogPanel)
                                    if(c instanceof DialogPanel) ((DialogPanel)c).close();
                            }
                        }
                    }
                });
            } else if(exception instanceof AbstractOperationException){
                int returnCodeValue = ((AbstractOperationException)exception).getSymbolReturnCodeValue();
                // these return codes need no error dialog
                if(returnCodeValue == 1033 || returnCodeValue == 1032) return;
                m_ExceptionHandler.addException((AbstractOperationException)exception);
                m_ExceptionHandler.showDetailsDialog(m_Parent);
            } else {
                m_ExceptionHandler.addException(exception, exception.toString(), "");
                m_ExceptionHandler.showDetailsDialog(m_Parent);
            }
        }
    }
    
    class GenericExceptionHandlerWrapper extends GenericExceptionHandler{
        public void showDetailsDialog(Window parent) {
            ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
            dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e){
                    if(m_DisposeParentUponClose){
                        if(m_Parent instanceof JDialog){
                            Component dialogPanel[] = ((JDialog)m_Parent).getContentPane().getComponents();
                            for(Component c : dialogPanel)
                                if(c instanceof DialogPanel) ((DialogPanel)c).close();
                        }
                    }
                }
            });
            saveReport();
            dialog.setVisible(true);
        }
    }
}
