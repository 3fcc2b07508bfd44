package zaltevo.shared;

import zaltevo.v1153api1.shared.task.TaskExceptionHandler;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;

/**
 * The generic task exception handler.
 *
 */
public class GenericErrorExceptionHandler extends TaskExceptionHandler {
    private Window m_Parent;
    private String m_Title;
    private String m_Message;

    /**
     * Constructor
     *
     * @param      parent               parent
     * @param      title                title
     * @param      message              message
     */
    public GenericErrorExceptionHandler(Window parent, String title, String message) {
        m_Parent = parent;
        m_Title = title;
        m_Message = message;
    }    // GenericErrorExceptionHandler

    /**
     * Shows a modal error message box with the configured title and message
     *
     * @param      exception            exception to process
     */
    @Override
    public void exception(Exception exception) {

        MessagePanel messageBox = new MessagePanel(m_Title, m_Message, 4, DialogPanel.ButtonOption.OK);
        messageBox.showDialog(m_Parent, true);
    }    // exception
}    // GenericErrorExceptionHandler
