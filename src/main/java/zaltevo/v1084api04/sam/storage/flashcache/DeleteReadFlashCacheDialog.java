/*
 * Asks for confirmation before deleting a read flash cache, using a message panel with Delete and
 * Cancel buttons. The Delete button starts disabled and is handed to a YesConfirmationPanel that
 * sits in the message area. Pressing Delete starts a FlashReadCacheTask, built with the value 3,
 * in the background and closes the dialog at once. The task's outcome only reaches the trace log
 * through a property listener, while Cancel simply closes the dialog.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.YesConfirmationPanel;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.JButton;

public class DeleteReadFlashCacheDialog extends MessagePanelWithMixedContents
    implements ActionListener
{
    private StorageArrayFacade m_StorageArrayFacade;
    private FlashCacheInfo m_FlashCacheInfo;
    private Window m_Parent;
    private JButton m_DeleteButton = new JButton();
    private JButton m_CancelButton = new JButton();
    private YesConfirmationPanel m_ConfirmPanel;

    public DeleteReadFlashCacheDialog(Window parent, FlashCacheInfo flashCacheInfo, StorageArrayFacade saFacade)
    {
        super(Resource.getString("DELETE_FRC_TITLE"), Resource.getString("DELETE_FRC_TEXT"),
            2, DialogPanel.ButtonOption.NO_BUTTONS);

        m_StorageArrayFacade = saFacade;
        m_FlashCacheInfo = flashCacheInfo;
        m_Parent = parent;

        buildContent();
    }

    /**
     * Constructs and sets up the UI for this dialog
     */
    private void buildContent()
    {
        m_DeleteButton.setText(Resource.getString("DELETE_BUTTON"));
        m_DeleteButton.setMnemonic(Resource.getChar("DELETE_BUTTON_MNEMONIC"));
        // Nothing in this class enables the button; it is handed to the YesConfirmationPanel
        // created next.
        m_DeleteButton.setEnabled(false);

        m_ConfirmPanel = new YesConfirmationPanel(m_DeleteButton);

        addButton(m_DeleteButton);
        m_DeleteButton.addActionListener(this);
        addMessageComponent(m_ConfirmPanel);

        // The field is replaced by the button the base class creates, so the source check in
        // actionPerformed compares against the button actually shown.
        m_CancelButton = addCancelButton();
        // Cancel is the default button, so the default key action aborts rather than deletes.
        setDefaultButton(DialogPanel.CANCEL_LABEL);
    }

    /*
     *  The actions for each component is as follows:
     *  m_CancelButton = Abort the delete
     *  m_DeleteButton = Delete the flash cache and close the dialog.
     *  */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_DeleteButton)
        {
            deleteFlashCache();
        }
        else if (e.getSource() == m_CancelButton)
        {
            super.close();
        }
    }


    private void deleteFlashCache()
    {
        // With no flash cache info, pressing Delete does nothing and the dialog stays open.
        if (m_FlashCacheInfo != null)
        {
            final FlashReadCacheTask task =
                new FlashReadCacheTask(m_StorageArrayFacade, m_FlashCacheInfo, 3);

            // Add a listener to know when the task is complete. If there is
            // an error, log it.
            task.addPropertyChangeListener(new PropertyChangeListener()
                {
                    public void propertyChange(PropertyChangeEvent propertyChangeEvent)
                    {
                        // A DONE state change logs the deletion message.
                        if ((propertyChangeEvent.getPropertyName() == "state")
                            && (propertyChangeEvent.getNewValue() == Task.State.DONE))
                        {
                            Trace.getComponent(117).println(Level.SEVERE, "Flash Cache is deleted");
                        }
                        else if ((task.hasErrorOccurred() || propertyChangeEvent.getPropertyName() == "error")
                            && (propertyChangeEvent.getNewValue() instanceof Exception))
                        {
                            // Other events carrying an Exception are logged when the task reports
                            // an error or the event is an "error" event.
                            Trace.getComponent(117).printStackTrace(Level.SEVERE,
                                (Exception) propertyChangeEvent.getNewValue());
                        }
                    }
                });

            TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
            // The dialog closes right after the task starts, without waiting for the result, so
            // the user gets no in-dialog feedback on success or failure.
            super.close();
        }
    }
}
