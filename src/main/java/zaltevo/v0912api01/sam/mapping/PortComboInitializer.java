/*
 * Fills an editable combo box with the host port identifiers that have no name yet, fetching them
 * on a BackgroundTask while a busy window is shown over the parent window. When the task succeeds,
 * done() replaces the combo's items with a prompt entry followed by the identifiers as sorted hex
 * strings, then focuses the editor with its text selected. On failure, handleException closes the
 * busy window and shows an error dialog.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.symbol.HostPortName;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class PortComboInitializer implements BackgroundTaskComplete {
    StorageArrayFacade m_Facade;
    JComboBox m_Combo;
    Window m_Window;
    HostPortName[] m_Choices;
    BusyWindow m_BusyWindow;
  
    public PortComboInitializer(Window w,
                           StorageArrayFacade sa_fcd,
                           JComboBox cb) 
    {
        // The fields are assigned before the task starts because performOp and done read m_Facade,
        // m_Combo and m_Choices.
        m_Window = w;
        m_Facade = sa_fcd;
        m_Combo = cb;
        showBusyWindow();
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                m_Choices = m_Facade.getUnnamedHostPortIDs();
            }
        }.start();
    }
    
    public void done() {
        Trace.println(18, "Port Identifier Combo box initializing");
        // Clears any earlier items so running it again does not add duplicates.
        if (m_Combo.getItemCount() != 0) m_Combo.removeAllItems(); // Clean up
        // Only the sorted strings are used from here on, so index i in the trace is a position in
        // sorted order and not in m_Choices.
        String displayString[] = new String[m_Choices.length];
        for (int i=0; i<m_Choices.length; i++)
          displayString[i] = Convert.toHexNoSpaces(m_Choices[i].getValue());
        StringSorter.sortStringArray(displayString);
        // The prompt is always item 0, so selecting it gives the prompt text and not an
        // identifier.
        m_Combo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
        for (int i=0;i<m_Choices.length;i++) {
            Trace.println(18,"Identifier " + i + ": " + displayString[i]);
            m_Combo.addItem(displayString[i]);
        }
        closeBusyWindow();
        m_Combo.requestFocus();
        // The cast works only when the combo's editor component is a JTextField; selecting all its
        // text means the first keystroke replaces the prompt.
        JTextField m_TF= (JTextField)m_Combo.getEditor().getEditorComponent();
        m_TF.selectAll();
    }

    /** Create the busy window (if it hasn't been created before)
      * and show it.
      */
    void showBusyWindow() {
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Window);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
    
    /** Close the busy window, if it has been opened and not closed
      * yet; otherwise do nothing.
      */
    private void closeBusyWindow() {
        if (m_BusyWindow != null)
            m_BusyWindow.dispatchEvent(new
                        WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }

    public void handleException(Exception e) {
        closeBusyWindow();
        // Management failures use the dialog for that exception type; any other exception is shown
        // with its toString text and this operation's message.
        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException sae =
            (ManagementOperationFailedException)e;
            ExceptionHandler.showDialog(m_Window, sae, m_Facade);
        } else {
            ExceptionHandler.showDialog(m_Window, e, e.toString(),
                Resource.getString("PORT_COMBO_INITIALIZER_OP_MESSAGE"),
                  m_Facade);
        }
    }
}
