/*
 * Fills an editable combo box with a storage array's unnamed host port identifiers. The
 * constructor shows a busy window and starts a BackgroundTask that stores the identifiers in
 * m_Choices. done, the BackgroundTaskComplete callback, turns them into sorted hex strings and
 * fills the combo. handleException closes the busy window and reports the failure.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.symbol.HostPortName;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class PortComboInitializer implements BackgroundTaskComplete
{
    
    StorageArrayFacade m_Facade;
    JComboBox m_Combo;
    Window m_Window;
    /**
     * Written by the background task and read by done.
     */
    HostPortName[] m_Choices;    
    BusyWindow m_BusyWindow;


//--- Operations
    
    public PortComboInitializer(Window owningWindow,
				StorageArrayFacade facade,
				JComboBox combo)
    {
	m_Window = owningWindow;
	m_Facade = facade;
	m_Combo = combo;
	
	// show busy dialog
	showBusyWindow();
	new BackgroundTask(this)
	      {
		public void performOp()
		throws ManagementOperationFailedException
		{
		    m_Choices = m_Facade.getUnnamedHostPortIDs();
		}
	    }.start();
    }
    
    /**
     * Clears existing items so a second run does not duplicate them. The combo ends up with the
     * prompt at index 0 and then the sorted identifiers, so two identifiers give three items. It
     * then focuses the combo and selects the editor text, which requires the editor component to
     * be a JTextField.
     */
    public void done()
    {
	Trace.println(18, "Port Identifier Combo box initializing");
	String choiceStrings[];
	
	if (m_Combo.getItemCount() != 0)
	  m_Combo.removeAllItems();
	
	choiceStrings = new String[m_Choices.length];
	
	for (int j = 0; j < m_Choices.length; j++)
	  choiceStrings[j] = Convert.toHexNoSpaces(m_Choices[j].getValue());
	
	StringSorter.sortStringArray(choiceStrings);	
	// Add combo box labels
	m_Combo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
	
	for (int j = 0; j < m_Choices.length; j++) 
        {
	    Trace.println(18, "Identifier " + j + ": " + choiceStrings[j]);
	    m_Combo.addItem(choiceStrings[j]);
	}
	
	closeBusyWindow();
	m_Combo.requestFocus();
	((JTextField)m_Combo.getEditor().getEditorComponent()).selectAll();
    }

    
    /**
     * Creates the busy window on first use and reuses it on later calls.
     */
    void showBusyWindow()
    {
	// create if necessary
	if (m_BusyWindow == null)
	  m_BusyWindow = new BusyWindow(m_Window);
	
	m_BusyWindow.setVisible(true);
	m_BusyWindow.toFront();
    }
    
    private void closeBusyWindow()
    {
	if (m_BusyWindow != null)
	  m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Closes the busy window before showing the error. A ManagementOperationFailedException goes
     * to its own handler overload; any other exception is shown with its text and this operation's
     * message.
     */
    public void handleException(Exception e)
    {
	closeBusyWindow();
	
	if (e instanceof ManagementOperationFailedException) 
        {
	    ManagementOperationFailedException mopException = (ManagementOperationFailedException)e;
	    ExceptionHandler.showDialog(m_Window, mopException, m_Facade);
	}
	else
	{
	    ExceptionHandler.showDialog(m_Window, e, e.toString(),
                        Resource.getString("PORT_COMBO_INITIALIZER_OP_MESSAGE"), m_Facade);
	}	
    }
}
