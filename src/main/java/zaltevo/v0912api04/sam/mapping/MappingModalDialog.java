package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.JALReturnCode;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 *  This is an abstract class which defines the interface that all the mapping related
 *  modal dialogs will conform to.
 */
abstract class MappingModalDialog extends ParentModalDialog implements BackgroundTaskComplete
{
	/**
	 *  An instance of <code>BusyWindow</code> which will be put up while the
	 *  operation is running.
	 */
	BusyWindow			m_BusyWindow 		= null;
	/**
	 *  When true, the dialog is closed after the operation completes
	 *  successfully.  Subclasses may turn this flag false to keep the
	 *  dialog open.
	 */
	boolean				m_CloseAfterOperation;
	/**
	 *  <code>JComponent</code> to get the keyboard focus as soon as the dialog comes
	 *  up onto the screen.  Good practice to put focus on some component that is
	 *  always required and never provides context for the dialog.
	 */
	JComponent			m_DefaultFocusWidget 	= null;
	/**
	 *  This is the feature enable identifier for the storage array.  It is created
	 *  with hex characters above 9 turned into upper case.  This is shown in the
	 *  error message when the partition limit is exceeded.
	 */
	String			m_FeatureEnableID 	= null;
	/**
	 *  This is the maximum LUN that may be used.
	 */
	int				m_MaximumLUNValue;
	/**
	 *  Instance of <code>StorageArrayFacade</code> which is what these dialogs use
	 *  to communicate with the storage array.
	 */
	StorageArrayFacade	m_Facade 			= null;

	/**
	 *  This is the constructor.
	 *  @param owner	Who owns this window?
	 *  @param facade	facade of the storage array
	 */
	public 	MappingModalDialog (Window owner, StorageArrayFacade facade)
	{
		super (owner);

		m_Facade 					= facade;
		m_CloseAfterOperation 		= true;
		m_FeatureEnableID 			= Convert.toHexNoSpaces (m_Facade.getStorageArrayInfo ().getSafeId ().getWorldWideName ()).toUpperCase ();
		addWindowListener (new DialogWindowListener(this));
		m_MaximumLUNValue = m_Facade.getStorageArrayInfo ().getFeatureParameters ().getMappableLUNCount () - 1;
	}

	/**
	 *  This method is used to set which component should get the keyboard
	 *  focus as soon as this dialog comes up on the screen.  Good practice
	 *  is to put focus on some component that is required and never provides
	 *  context for the Dialog (OK Buttons, for instance).
	 *  @param widget	component that should get the initial keyboard focus
	 */
	public void setInitialFocus (JComponent widget)
	{
		m_DefaultFocusWidget = widget;
	}

	/**
	 *  This interface method is called if the current task successfully
	 *  completed.
	 */
	public void done ()
	{
		closeBusyWindow ();
		if (m_CloseAfterOperation)
			dispatchEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 *  This interface method is called if the current task got an exception.
	 */
	public void handleException (Exception exception)
	{
		Object [] params = new Object [1];
		String errorString;

		if (exception instanceof ManagementOperationFailedException)
		{
			JALReturnCode jal = ( (ManagementOperationFailedException) exception).getJALReturnCode ();
			errorString = SamResource.getErrorString (jal);
			switch (jal.getValue ())
			{
				case 107:
					params [0] = String.valueOf (m_MaximumLUNValue);
					errorString += MessageFormat.format (Resource.getString("ERROR_STRING_INVALID_LUN"), params);
					break;
				case 89:
					params [0] = m_FeatureEnableID;
					errorString += MessageFormat.format (Resource.getString("ERROR_STRING_TOO_MANY_PARTITIONS"), params);
					break;
			}
		} else
			errorString = exception.toString ();
		ExceptionHandler.showDialog (this, exception, errorString, getOperationString (), m_Facade);
		closeBusyWindow ();
	}

	protected abstract String getOperationString ();

	/**
	 *  Show the Busy Window with the busy spinner spinning.
	 */
	void showBusyWindow ()
	{
		if (m_BusyWindow == null)
			m_BusyWindow = new BusyWindow (this);
		m_BusyWindow.setVisible (true);
		m_BusyWindow.toFront ();
	}

	/**
	 *  Closes the busy window.
	 */
	void closeBusyWindow ()
	{
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent (new WindowEvent (m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}

	/*
	 *  Key bindings of a component are only complete once the component
	 *  is placed in its parent, so the escape listener is added later
	 *  on the event dispatch thread.
	 */
	public void createEscapeListener (JComponent c)
	{
		SwingUtilities.invokeLater (new EscapeRunnable (c, this));
	}

	class EscapeRunnable implements Runnable
	{
		JComponent		m_Comp;
		MappingModalDialog	m_Dialog;

		public EscapeRunnable (JComponent c, MappingModalDialog dialog)
		{
			m_Comp = c;
			m_Dialog = dialog;
		}
		public void run ()
		{
			m_Dialog.addEscapeListener (m_Comp);
		}
	}

    static class DialogWindowListener extends WindowAdapter
    {
    	private final MappingModalDialog dialog;

    	DialogWindowListener(MappingModalDialog d)
    	{
    		dialog = d;
    	}

		public void windowOpened (WindowEvent evt)
		{
			//
			//	If we have a default focus widget, request that
			//	it get the keyboard focus.
			//
			if (dialog.m_DefaultFocusWidget != null)
				dialog.m_DefaultFocusWidget.requestFocus ();
		}
    } //  class DialogWindowListener

}
