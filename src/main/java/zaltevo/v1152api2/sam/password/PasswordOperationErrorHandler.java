package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.shared.AbstractOperationException;
import zaltevo.v1152api2.shared.ExceptionDetailsDialog;
import zaltevo.v1152api2.shared.GenericExceptionHandler;
import zaltevo.v1152api2.shared.task.TaskExceptionHandler;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.JDialog;

/**
 * This class handles exceptions and errors in
 * Storage Array Login and StorageArray operations
 *
 */
public class PasswordOperationErrorHandler extends TaskExceptionHandler
{
	private GenericExceptionHandlerWrapper m_ExceptionHandler = new GenericExceptionHandlerWrapper();
	
	private Window m_Parent;
	
	/** set to true if the dialog panels of the parent window should be closed when the
	 * error dialog is closed. Defaults to false. */
	private boolean m_DisposeParentUponClose = false; 
	
	/** Constructor */
	public PasswordOperationErrorHandler(Window parentWindow)
	{
		m_Parent = parentWindow;
	}
	
	/** set to true if the dialog panels of the parent window should be closed when the
	 * error dialog is closed. */
	public void setDisposeParentWindowUponClose(boolean disposeParentUponClose)
	{
		Trace.getComponent(128).println(Level.INFO, 
			"setDisposeParentWindowUponClose " + disposeParentUponClose ); //$NON-NLS-1$
		m_DisposeParentUponClose = disposeParentUponClose;
	}

	/**
	 * @see zaltevo.v1152api2.shared.task.TaskExceptionHandler#exception(java.lang.Exception)
	 */
	public void exception(Exception exception)
	{
		Trace.getComponent(128).printStackTrace(Level.SEVERE, exception);
		if (exception != null)
		{
			if (exception instanceof PasswordOperationFailedException)
			{
			
				
				MessagePanel messagePanel = new MessagePanel(
					((PasswordOperationFailedException)exception).getErrorCode().getTitleString(), 
					((PasswordOperationFailedException)exception).getMessage(), 
					4, 
					DialogPanel.ButtonOption.OK);
				messagePanel.setDefaultButton(MessagePanel.OK_LABEL);
				messagePanel.showDialog(m_Parent, true);
				
				// Add a listener to the message panel to close the owning window if necessary....
				messagePanel.addDialogPanelListener(new DialogPanelListener(){
				public void panelClosed(DialogPanelEvent event)
				{
					// if requested, close the dialog panels of the parent now.
					if (m_DisposeParentUponClose && m_Parent instanceof JDialog)
					{
						// This assumes the owning window has a dialog panel content pane.
						Component[] c = ((JDialog)m_Parent).getContentPane().getComponents();
						for (Component component : c)
						{
							if (component instanceof DialogPanel)
							{
								((DialogPanel)component).close();
							}
						}
					}
				} });
				return;
				
				
				
			}
			else if (exception instanceof AbstractOperationException)
			{
				int returnCode = ((AbstractOperationException) exception).getSymbolReturnCodeValue();
				if (returnCode == 1033 || returnCode == 1032)
				{
					return;
				}
				m_ExceptionHandler.addException((AbstractOperationException)exception);
			}
			else
			{
				//other wise add it as string and return
				m_ExceptionHandler.addException(exception, exception.toString(), "");
			}
			
			
			m_ExceptionHandler.showDetailsDialog(m_Parent);

		}
	 }

	
	/** Wrapper class around the generic exception handler that allows handling extra events
	 * when the error dialog is displayed/closed. */
	class GenericExceptionHandlerWrapper extends GenericExceptionHandler
	{
			
		/**
		 * Override default behavior to attach a listener to the dialog so we can see when it is
		 * closed and close the parent's dialog panels if needed
		 * @see zaltevo.v1152api2.shared.GenericExceptionHandler#showDetailsDialog(java.awt.Window)
		 */
		public void showDetailsDialog(Window parent)
		{
			ExceptionDetailsDialog detailsDialog = new ExceptionDetailsDialog(parent, this);
			detailsDialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
			
			detailsDialog.addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent e)
				{
					// need to make sure we close the parent dialog if this is present ...
					if (m_DisposeParentUponClose && m_Parent instanceof JDialog)
					{
						// This assumes the owning window has a dialog panel content pane.
						Component[] c = ((JDialog)m_Parent).getContentPane().getComponents();
						for (Component component : c)
						{
							if (component instanceof DialogPanel)
							{
								((DialogPanel)component).close();
							}
						}
					}
				}});
			
			saveReport();
			detailsDialog.setVisible(true);
			
		}
	}
}
