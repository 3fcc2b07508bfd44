package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.JALReturnCode;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/*
 * A base class for a modal mapping dialog (ParentModalDialog)
 * that has a managed busy window for action-type modal dialogs.
 */
abstract class MappingModalDialog
  extends ParentModalDialog
  implements BackgroundTaskComplete
{

	//-----------------------------------------------------------------------------
	//
	// member variables
	//
	//-----------------------------------------------------------------------------

	StorageArrayFacade m_Facade;

	BusyWindow m_BusyWindow;
	JComponent m_DefaultFocusWidget;
	boolean m_CloseAfterOperation;
	String m_FeatureEnableID;
	int m_MaximumLUNValue;	//really a LUN mapping setting

	//-----------------------------------------------------------------------------
	//
	// Public constructor
	//
	//-----------------------------------------------------------------------------

	public MappingModalDialog(Window parent, StorageArrayFacade facade)
	{
		super(parent);

			m_BusyWindow = null;
			m_DefaultFocusWidget = null;
			m_FeatureEnableID = null;
			m_Facade = facade;
			m_CloseAfterOperation = true;

			// Set the FeatureEnableId for use in error handling.
			m_FeatureEnableID = Convert.toHexNoSpaces(m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName()).toUpperCase();

			addWindowListener(new DialogWindowListener(this));

			// Highest mappable LUN, used in error messages
			m_MaximumLUNValue = m_Facade.getStorageArrayInfo().getFeatureParameters().getMappableLUNCount() - 1;
	}

	// This method is called to set the component that will get focus
	//	when the dialog opens and its window listener's windowOpened()
	//	method is called.
	public void setInitialFocus(JComponent comp)
	{
		m_DefaultFocusWidget = comp;
	}


	// ----------------------------------------------
	//
	// Methods pure to this class
	//
	//-----------------------------------------------

	public void done()
	{
		closeBusyWindow();
		if( m_CloseAfterOperation )
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}

	public void handleException(Exception e)
	{
		JALReturnCode error;
		String errorStr = null;
		Object[] args = new Object[1];
		String messageformat;

		if (e instanceof ManagementOperationFailedException)
		{
			error = ((ManagementOperationFailedException)e).getJALReturnCode();
			errorStr = SamResource.getErrorString(error);
		}
		else
		{
			errorStr = e.toString();
			error = null;
		}

		if (error != null)
		{
			switch (error.getValue())
			{
				case 89:
					args[0] = m_FeatureEnableID;
					messageformat = Resource.getString("ERROR_STRING_TOO_MANY_PARTITIONS");
					errorStr += MessageFormat.format(messageformat, (Object[])args);
					break;
				case 107:
					args[0] = String.valueOf(m_MaximumLUNValue);
					messageformat = Resource.getString("ERROR_STRING_INVALID_LUN");
					errorStr += MessageFormat.format(messageformat, (Object[])args);
					break;
			}
		}

		ExceptionHandler.showDialog(this, e, errorStr, getOperationString(), m_Facade);
		closeBusyWindow();
	}

	/** Returns the string to use in the title of the error dialog
	 * when an exception is thrown trying to perform this operation.
	 */
	protected abstract String getOperationString();

	//-----------------------------------------------------------------------------
	//
	// Busy window helper methods
	//
	//-----------------------------------------------------------------------------
	void showBusyWindow()
	{
		if ( m_BusyWindow == null )
		{
			m_BusyWindow = new BusyWindow(this);
		}

		m_BusyWindow.setVisible(true);
		m_BusyWindow.toFront();

	}
	void closeBusyWindow()
	{
		if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}

	//-----------------------------------------------------------------------------
	//
	// setup escape key listener in component comp
	//
	//-----------------------------------------------------------------------------

	public void createEscapeListener(JComponent comp)
	{
		SwingUtilities.invokeLater(new MappingModalDialog.EscapeRunnable(comp, this));
	}

	class EscapeRunnable implements Runnable
	{
		JComponent m_Comp;
		MappingModalDialog m_Dialog;

		public EscapeRunnable(JComponent comp, MappingModalDialog dialog)
		{
			m_Comp = comp;
			m_Dialog = dialog;
		}

		public void run()
		{
			// Add the escape listener to this component
			m_Dialog.addEscapeListener(m_Comp);
		}
	}

	//-----------------------------------------------------------------------------
	//
	// private class to handle events from this dialog window
	//
	//-----------------------------------------------------------------------------
	static class DialogWindowListener
			extends WindowAdapter
	{
		private final MappingModalDialog dialog;

		DialogWindowListener(MappingModalDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Invoked when a window has been opened.
		 */
		public void windowOpened(WindowEvent e)
		{
			if( dialog.m_DefaultFocusWidget != null )
			{
				dialog.m_DefaultFocusWidget.requestFocus();
			}
		}
	}

}
// end MappingModalDialog
