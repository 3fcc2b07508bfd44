package zaltevo.v1142api8.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.shared.AbstractOperationException;
import zaltevo.v1142api8.shared.ExceptionDetailsDialog;
import zaltevo.v1142api8.shared.GenericExceptionHandler;
import zaltevo.v1142api8.shared.task.TaskExceptionHandler;
import zaltevo.v1142api8.shared.wizard.DialogPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanelEvent;
import zaltevo.v1142api8.shared.wizard.DialogPanelListener;
import zaltevo.v1142api8.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.JDialog;

/**
 * Handles exceptions that occurred during password operations in a way 
 * appropriate for presentation to the user.
 */
public class PasswordOperationErrorHandler extends TaskExceptionHandler
{
	private GenericExceptionHandlerWrapper m_ExceptionHandler = new GenericExceptionHandlerWrapper();
    private Window m_Parent;
    private boolean m_DisposeParentUponClose = false;
	
	/**
	 * Construct an instance of this class.
	 * 
	 * @param parent the window in which to display password error messages
	 */
	public PasswordOperationErrorHandler(Window parent)
	{    			
		m_Parent = parent;
	}

	/**
	 * Set disposalPolicy to true to dispose the parent window upon close,
	 * otherwise false to keep the parent upon close.
	 * 
	 * @param disposeParentUponClose the disposal policy
	 */
	public void setDisposeParentWindowUponClose(boolean disposeParentUponClose){
		Trace.getComponent(128).println(Level.INFO, 
				"setDisposeParentWindowUponClose " + disposeParentUponClose);
		m_DisposeParentUponClose = disposeParentUponClose;
	}
	
	
	public void exception(Exception e)
	{
		Trace.getComponent(128).printStackTrace(Level.SEVERE, e);
		
		if (e != null)
		{
			if (e instanceof PasswordOperationFailedException)
			{
				MessagePanel messagePanel = new MessagePanel(
						((PasswordOperationFailedException)e).getErrorCode().getTitleString(),
						((PasswordOperationFailedException)e).getMessage(),
						4,
						DialogPanel.ButtonOption.OK);				
				
				messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
				messagePanel.showDialog(m_Parent, true);
				messagePanel.addDialogPanelListener(new DialogPanelListener() {
					@Override
					public void panelClosed(DialogPanelEvent e) {
						if (m_DisposeParentUponClose &&
								m_Parent instanceof JDialog) {
							Component[] components = ((JDialog)m_Parent).getContentPane().getComponents();
							for (Component c : components){
								if (c instanceof DialogPanel) ((DialogPanel)c).close();
							}
						}
					} 
				});
				// Don't do anything else.
				return;
			} else if (e instanceof AbstractOperationException)
			{
				// These return codes are not reported to the user.
				int returnCodeValue = ((AbstractOperationException)e).getSymbolReturnCodeValue();
				if (returnCodeValue == 1033 || returnCodeValue == 1032)
					return;
				
				m_ExceptionHandler.addException((AbstractOperationException)e);
			}
			else
			{
				m_ExceptionHandler.addException(e, e.toString(), "");				
			}
			m_ExceptionHandler.showDetailsDialog(m_Parent);


		}
	}
	/**
	 * Extended exception handler base class to be able to register for dialog panel events.
	 */
	class GenericExceptionHandlerWrapper extends GenericExceptionHandler
	{    		    		
		public void showDetailsDialog(Window parent)
		{
			ExceptionDetailsDialog dialog = new ExceptionDetailsDialog(parent, this);
			dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
			 dialog.addWindowListener( new WindowAdapter() {							 
				 public void windowClosed(WindowEvent e)
				 {
					if (m_DisposeParentUponClose &&
							m_Parent instanceof JDialog) {
						Component[] components = ((JDialog)m_Parent).getContentPane().getComponents();
						for (Component c : components){
							if (c instanceof DialogPanel) ((DialogPanel)c).close();
						}
					}
				 }
			});
			
			saveReport();
			dialog.setVisible(true);
		}    		
	}  
	
	
	
	
}
