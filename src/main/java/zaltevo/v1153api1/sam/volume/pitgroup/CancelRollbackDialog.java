/*
 * Asks the user twice before cancelling a PiT rollback, then runs the cancel on the storage array
 * in a background task. The constructor stores the parent, facade, PiT and help broker, then
 * builds and shows a yes/no warning naming the base volume and the PiT timestamp. The warning
 * switches to a purge variant if any PiT in the same group is purged. A Yes answer opens a
 * ConfirmationDialog. ConfirmWindowListener starts the task that calls cancelPITRollback only when
 * that dialog closes confirmed, and traces the task's completion or error.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.PITStatus;

/**
 * The Class CancelRollbackDialog.
 *
 * The dialog to confirm the Cancel Rollback feature.
 */

public class CancelRollbackDialog
{

    /** The m_ Parent window of the dialog. */
    private Window m_Parent;

    /** The help broker. */
    private HelpBroker m_HelpBroker;

    /** The m_ pit info. */
    private PITInfo m_PitInfo;

    /** The facade. */
    private StorageArrayFacade m_Facade;

    /**
     * Instantiates a new cancel rollback dialog.
     *
     * @param a_Parent
     *            the a_ parent
     * @param a_Facade
     *            the facade
     * @param a_PitInfo
     *            the pit info
     * @param helpBroker
     *            the help broker
     */
    public CancelRollbackDialog(Window a_Parent, StorageArrayFacade a_Facade, PITInfo a_PitInfo, HelpBroker helpBroker)
    {
        // Each field is set before initializePanel, because the dialog and both listeners read
        // them.
        m_Parent = a_Parent;
        m_PitInfo = a_PitInfo;
        m_HelpBroker = helpBroker;
        m_Facade = a_Facade;
        initializePanel();
    }

    /**
     * Initialize panel.
     */
    private void initializePanel()
    {
        String l_RollbackText = null;
        PITGroupInfo pitGroupInfo =  m_PitInfo.getPITGroupInfo();
        Object[] twoArgs = new Object[2];
        // Index 0 is the base volume label and index 1 the formatted PiT timestamp; both message
        // variants use these same arguments.
        twoArgs[0] = m_PitInfo.getBaseVolumeInfo().getUserAssignedLabel();
        twoArgs[1] = DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp());

        l_RollbackText = MessageFormat.format(Resource.getString("CANCEL_ROLLBACK_TEXT"), twoArgs);
        // The loop stops at the first purged PiT. If the group has three PiTs and the second is
        // purged, the purge text is used and the third is never checked.
        for(PITInfo pitInfo : pitGroupInfo.getAssociatedPITInfos())
        {
            if(pitInfo.getStatus().getValue() == PITStatus.PIT_STATUS_PURGED)
            {
                l_RollbackText = MessageFormat.format(Resource.getString("CANCEL_ROLLBACK_TEXT_WITH_PURGE_TEXT"), twoArgs);
                break;
            }
        }    

        MessagePanel rollbackDialog = new MessagePanel(Resource.getString("CANCEL_ROLLBACK_TITLE"), l_RollbackText, JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.YES_NO);
        // No is preselected, so accepting the default leaves the rollback running.
        rollbackDialog.setDefaultButton(MessagePanel.NO_LABEL);
        rollbackDialog.showDialog(m_Parent, true);
        rollbackDialog.addHelpButton(m_HelpBroker, "GUID-719C5A7B-23A8-4313-96B9-50B89B3191C9");
        rollbackDialog.addDialogPanelListener(new DialogPanelListener()
        {

            @Override
            public void panelClosed(DialogPanelEvent a_PanelEvent)
            {
                // Only a response equal to YES_LABEL goes on; No or any other response ends with
                // no action.
                MessagePanel messagePanel = (MessagePanel) a_PanelEvent.getSource();
                
                if (messagePanel.getResponse().equals(DialogPanel.YES_LABEL))
                {
                    // The second confirmation uses the same title and help topic as the first
                    // warning.
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(m_Parent, Resource.getString("CANCEL_ROLLBACK_TITLE"), Resource.getString("CANCEL_CONFIRMATION"), UIManager.getIcon("OptionPane.warningIcon"), "GUID-719C5A7B-23A8-4313-96B9-50B89B3191C9", m_HelpBroker); 
                    // The listener acts on windowClosed, so the task starts only once the
                    // confirmation dialog has closed.
                    confirmationDialog.addWindowListener(new ConfirmWindowListener());
                    confirmationDialog.setVisible(true);
                   
                }
            }         
        });
        rollbackDialog.setVisible(true);
    }

    /**
     * Cancels the rollback in the background once the confirmation dialog
     * has been closed with a confirmation.
     */
    private class ConfirmWindowListener extends WindowAdapter
    {

        /*
         * (non-Javadoc)
         *
         * @see java.awt.event.WindowAdapter#windowClosed(java.awt.event.WindowEvent)
         */
        @Override
        public void windowClosed(WindowEvent a_WindowEvent)
        {
            // Return, if user has not confirmed.
            if (!((ConfirmationDialog) a_WindowEvent.getSource()).wasConfirmed())
            {
                // Closing without confirming leaves the rollback untouched and starts no task.
                return;
            }
           
            // The property listener is attached before the task is handed to TaskFactory and run,
            // so it is in place when the task reports state changes.
            final AbstractTask<Void> task = new AbstractTask<Void>()
            {
                /*
                 * (non-Javadoc)
                 *
                 * @see
                 * zaltevo.v1153api1.shared.task.AbstractTask#doTask(boolean, boolean)
                 */
                @Override
                protected Void doTask(final boolean a_CanCancel, final boolean a_CancelOnFirstError) throws Exception
                {
                    // The cancel is a single facade call; any exception it throws is left for the
                    // task to report as an error.
                    m_Facade.cancelPITRollback(m_PitInfo);
                    return null;
                }
            };
            // Property Change Listener
            task.addPropertyChangeListener(new PropertyChangeListener()
            {
                /*
                 * (non-Javadoc)
                 *
                 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
                 */
                public void propertyChange(final PropertyChangeEvent a_PropertyChangeEvent)
                {
                    // A state change to DONE is traced as cancelled. Otherwise, an error flag on
                    // the task or an "error" event is traced, but only when the new value is an
                    // Exception.
                    if (a_PropertyChangeEvent.getPropertyName() == "state"
                            && a_PropertyChangeEvent.getNewValue() == Task.State.DONE)
                    {
                        Trace.getComponent(119).println(Level.SEVERE, "Rollback is Cancelled");
                    }
                    else if (task.hasErrorOccurred() || a_PropertyChangeEvent.getPropertyName() == "error")
                    {
                        if (a_PropertyChangeEvent.getNewValue() instanceof Exception)
                        {
                            Trace.getComponent(119).println(Level.SEVERE, "Exception "
                                    + " during Cancel Rollback" + a_PropertyChangeEvent.getNewValue());
                        }
                    }
                }
            });
         // Run the task
            (TaskFactory.createBackgroundBusyTask(task, m_Parent)).run();
        }
    }

}
