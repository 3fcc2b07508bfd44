/*
 * Fills an editable port-identifier combo with the unnamed host port IDs fetched from the storage
 * array. The constructor shows a busy window over the given window and starts a background task
 * that stores the IDs in m_Choices. done() formats each ID as hex without spaces, sorts the
 * results and adds them after a prompt item. handleException closes the busy window and reports
 * the failure.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.symbol.HostPortName;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class PortComboInitializer implements BackgroundTaskComplete
{
  StorageArrayFacade m_Facade;
  JComboBox m_Combo;
  Window m_Window;
  HostPortName[] m_Choices;
  BusyWindow m_BusyWindow;

  public PortComboInitializer(Window window, StorageArrayFacade fac, JComboBox combo)
  {
    m_Window = window;
    m_Facade = fac;
    m_Combo = combo;

    showBusyWindow();

    BackgroundTask bt = new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        // m_Choices is written on the task thread and read later in done().
        m_Choices = m_Facade.getUnnamedHostPortIDs();
      }
    };
    bt.start();

  } // PortComboInitializer



  public void done()
  {
    Trace.println(18, "Port Identifier Combo box initializing");

    // Remove existing choices
    if (m_Combo.getItemCount() != 0)
      m_Combo.removeAllItems();

    // Create a human readable, formatted list of identifiers
    String[] identifiers = new String[m_Choices.length];
    for (int i=0; i < m_Choices.length; i++)
      identifiers[i] = (String)Convert.toHexNoSpaces(m_Choices[i].getValue());

    // Sort them
    StringSorter.sortStringArray(identifiers);

    // The prompt is item 0, so identifiers start at combo index 1.
    m_Combo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));

    // Add them to the combo box
    for (int i=0; i < m_Choices.length; i++)
    {
      Trace.println(18, "Identifier " + i + ": " + identifiers[i]);
      m_Combo.addItem(identifiers[i]);
    }

    // The busy window is closed with a WINDOW_CLOSING event rather than by hiding it.
    closeBusyWindow();

    // Focuses the combo and selects all text in its editor, so typing replaces whatever text the
    // editor shows.
    m_Combo.requestFocus();
    ((JTextField)m_Combo.getEditor().getEditorComponent()).selectAll();
  }



  void showBusyWindow()
  {
    // A single busy window is created once and reused on later calls.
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



  public void handleException(Exception e)
  {
    closeBusyWindow();

    // Management failures go to the dialog that takes the facade directly. Any other exception is
    // shown with its toString() and this operation's message.
    if (e instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
      ExceptionHandler.showDialog(m_Window,
                                  moe,
                                  m_Facade);
    }
    else
    {
      ExceptionHandler.showDialog(m_Window,
                                  e,
                                  e.toString(),
         ((String)Resource.getString("PORT_COMBO_INITIALIZER_OP_MESSAGE")),
                                  m_Facade);
    }
  }

} // PortComboInitializer
