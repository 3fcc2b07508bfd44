package zaltevo.v0912api03.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.symbol.HostPortName;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Fills a port identifier combo box with the unnamed host port IDs,
 * which are fetched in the background while a busy window is shown.
 */
class PortComboInitializer implements BackgroundTaskComplete
{
  StorageArrayFacade  m_Facade;
  JComboBox           m_Combo;
  Window              m_Window;
  HostPortName []     m_Choices;
  BusyWindow          m_BusyWindow;

  public PortComboInitializer(Window owner, StorageArrayFacade theFacade,
                              JComboBox cb)
  {
    m_Window = owner;
    m_Facade = theFacade;
    m_Combo  = cb;

    showBusyWindow();

    // Set up and start initialization
    new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        // Get names
        m_Choices = m_Facade.getUnnamedHostPortIDs();
      }
    }.start();
  }

  public void done()
  {
    Trace.println(18,"Port Identifier Combo box initializing");
    if ( m_Combo.getItemCount() != 0 )
    {
      m_Combo.removeAllItems();
    }

    String [] sHostPortTypes = new String[m_Choices.length];

    for (int count = 0; count < m_Choices.length; count++ )
    {
      sHostPortTypes[count] = Convert.toHexNoSpaces(
                                   m_Choices[count].getValue());
    }

    StringSorter.sortStringArray(sHostPortTypes);

    // Prompt user to select from dropdown or type in
    m_Combo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));

    for ( int count = 0; count < m_Choices.length; count++ )
    {
      // Add choices as hex strings.
      Trace.println(18,"Identifier " + count + ": " +
                    sHostPortTypes[count]);
      m_Combo.addItem(sHostPortTypes[count]);

    }

    closeBusyWindow();

    // Focus the combo box and select the editor text.
    m_Combo.requestFocus();

    ((JTextField)m_Combo.getEditor().getEditorComponent()).selectAll();
  }

  void showBusyWindow()
  {
    if (m_BusyWindow == null)
    {
      m_BusyWindow = new BusyWindow(m_Window);
    }
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  private void closeBusyWindow()
  {
    if (m_BusyWindow != null)
    {
      m_BusyWindow.dispatchEvent(
        new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * In case we have issues getting the port IDs...
   */
  public void handleException(Exception e)
  {
    closeBusyWindow();

    // Show error dialog.
    if(e instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException moe = (
                       ManagementOperationFailedException)e;
      ExceptionHandler.showDialog(m_Window, moe, m_Facade);
    }
    else
    {
      ExceptionHandler
      .showDialog(m_Window, e, e.toString(),
                  Resource.getString(
                   "PORT_COMBO_INITIALIZER_OP_MESSAGE"), m_Facade );
    }
  }
}
