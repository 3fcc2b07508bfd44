package zaltevo.v1153api1.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.symbol.HostPortName;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * This class encapsulates the identification of unnamed host port
 * identifiers and the creation of a list of them as a string array in sorted
 * order for display in a combo box. It then adds them to the provided box
 */

class PortComboInitializer implements BackgroundTaskComplete
{
    StorageArrayFacade m_Facade;

    JComboBox m_Combo;

    Window m_Window;

    HostPortName[] m_Choices;

    BusyWindow m_BusyWindow;

    /**
     * Create the combo box content in a worker thread
     *
     * @param p_Window to put up a busy window over; non-null
     * @param p_Facade to get the choices from; non-null
     * @param p_Combo To update for identifiers; non-null
     */
    public PortComboInitializer(
        Window p_Window, StorageArrayFacade p_Facade, JComboBox p_Combo)
    {
        m_Window = p_Window;
        m_Facade = p_Facade;
        m_Combo = p_Combo;
        showBusyWindow();
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                m_Choices = m_Facade.getUnnamedHostPortIDs();
            }
        }.start();
    }

    /**
     * Called when the operation is complete.
     */
    public void done()
    {
        Trace.println(18, "Port Identifier Combo box initializing");
        if (m_Combo.getItemCount() != 0) m_Combo.removeAllItems();
        String[] strings = new String[m_Choices.length];
        for (int i = 0; i < m_Choices.length; i++)
        {
            strings[i] = Convert.toHexNoSpaces(m_Choices[i].getValue());
        }

        StringSorter.sortStringArray(strings);
        m_Combo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
        for (int i = 0; i < m_Choices.length; i++)
        {
            Trace.println(18, "Identifier " + i + ": " + strings[i]);
            m_Combo.addItem(strings[i]);
        }
        closeBusyWindow();
        m_Combo.requestFocus();
        ((JTextField)(m_Combo.getEditor().getEditorComponent())).selectAll();
    }

    /**
     * Show the busy window.
     */
     void showBusyWindow()
    {
        if(m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Window);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Close the busy window.
     */
    private void closeBusyWindow()
    {
        if(m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Handle any exceptions thrown during the potentially long-running
     * operation.
     *
     * @param p_Ex The thrown exception
     */
    public void handleException(Exception p_Ex)
    {
        closeBusyWindow();
        if(p_Ex instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException f_MofEx = (ManagementOperationFailedException)p_Ex;
            ExceptionHandler.showDialog(
                m_Window, f_MofEx, m_Facade);
        }
        else
        {
            ExceptionHandler.showDialog(m_Window, p_Ex, p_Ex.toString(),
                Resource.getString("PORT_COMBO_INITIALIZER_OP_MESSAGE"), m_Facade);
        }
    }
}
