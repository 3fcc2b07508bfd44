/*
 * Asks the user whether to cancel a running PiT rollback and, after a second confirmation, cancels
 * it in a background task. Everything starts from the constructor: initializePanel builds a yes/no
 * warning whose text names the base volume and the PiT time, and switches to a purge variant when
 * any PiT in the group has status 3. A Yes answer opens a ConfirmationDialog.
 * ConfirmWindowListener reacts when that dialog closes and issues the cancel through the facade
 * only if it was confirmed. The outcome is reported only to the trace log.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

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

public class CancelRollbackDialog
{
    /**
     * The PiT whose rollback is cancelled. It also supplies its group, base volume label and
     * timestamp for the message.
     */
    private PITInfo m_PitInfo;

    private Window m_Parent = null;

    private HelpBroker m_HelpBroker = null;

    private StorageArrayFacade m_Facade;

    public CancelRollbackDialog(Window parent, StorageArrayFacade facade,
            PITInfo pitInfo, HelpBroker helpBroker)
    {
        m_Parent = parent;
        m_PitInfo = pitInfo;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        // Constructing the object shows the dialogs; there is no separate show method.
        initializePanel();

    }

    private void initializePanel()
    {
        PITGroupInfo group = m_PitInfo.getPITGroupInfo();
        String message = Resource.getString("CANCEL_ROLLBACK_TEXT");
        // Both message variants take these two arguments: the base volume label first and the
        // formatted PiT timestamp second.
        Object[] argName =
        { m_PitInfo.getBaseVolumeInfo().getUserAssignedLabel(),
                DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp()) };

        message = MessageFormat.format(message, argName);

        // Use the purge text if any PiT of the group has status 3
        PITInfo[] pitInfos = group.getAssociatedPITInfos();
        // One PiT with status 3 is enough: the loop stops at the first match, and with no match
        // the plain text stays.
        for (PITInfo pitInfo : pitInfos)
        {
            if (pitInfo.getStatus().getValue() == 3)
            {

                message = Resource
                        .getString("CANCEL_ROLLBACK_TEXT_WITH_PURGE_TEXT");
                message = MessageFormat.format(message, argName);
                break;
            }
        }

        final MessagePanel panel = new MessagePanel(Resource
                .getString("CANCEL_ROLLBACK_TITLE"), message,
                JOptionPane.WARNING_MESSAGE, DialogPanel.ButtonOption.YES_NO);

        // With No as the default button, the default action leaves the rollback running.
        panel.setDefaultButton(MessagePanel.NO_LABEL);
        panel.showDialog(m_Parent, true);

        panel.addHelpButton(m_HelpBroker, "cancel_PIT_rollback_op");

        panel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // Any response other than Yes ends here with nothing done.
                if (((MessagePanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(
                            m_Parent, Resource
                                    .getString("CANCEL_ROLLBACK_TITLE"),
                            Resource.getString("CANCEL_CONFIRMATION"),
                            UIManager.getIcon("OptionPane.warningIcon"),
                            "cancel_PIT_rollback_op", m_HelpBroker);

                    // The cancel starts from the confirmation dialog's close event, so it runs
                    // only after that dialog is gone.
                    confirmationDialog
                            .addWindowListener(new ConfirmWindowListener());
                    confirmationDialog.setVisible(true);
                }

            }
        });

        panel.setVisible(true);

    }

    private class ConfirmWindowListener extends WindowAdapter
    {
        @Override
        public void windowClosed(WindowEvent event)
        {
            // This listener is attached only to the ConfirmationDialog, so the cast holds.
            ConfirmationDialog dialog = (ConfirmationDialog) event.getSource();
            // Cancel the rollback if it was confirmed

            if (dialog.wasConfirmed())
            {
                // The task body only calls the facade; running the task, the busy indication and
                // error capture are left to AbstractTask and TaskFactory.
                final AbstractTask<Void> cancelRollbackTask = new AbstractTask<Void>()
                {
                    @Override
                    protected Void doTask(boolean ignoreDisruptive,
                            boolean ignorePreReqVersion) throws Exception
                    {
                        m_Facade.cancelPITRollback(m_PitInfo);
                        return null;
                    }
                };
                cancelRollbackTask
                        .addPropertyChangeListener(new PropertyChangeListener()
                        {
                            public void propertyChange(
                                    PropertyChangeEvent evt)
                            {
                                // A change of state to DONE logs the cancellation. Any other event
                                // is logged only when an error is present and the new value is an
                                // Exception.
                                if ((evt.getPropertyName() == "state")
                                        && (evt.getNewValue() == Task.State.DONE))
                                {
                                    Trace
                                            .getComponent(119)
                                            .println(
                                                    Level.SEVERE,
                                                    "Rollback is Cancelled",
                                                    new Object[0]);
                                } 
                                else if (cancelRollbackTask
                                        .hasErrorOccurred()
                                        || (evt.getPropertyName() == "error"))
                                {
                                    if (evt.getNewValue() instanceof Exception)
                                    {
                                        Trace
                                                .getComponent(119)
                                                .println(
                                                        Level.SEVERE,
                                                        "Exception  during Cancel Rollback"
                                                                + evt
                                                                        .getNewValue(),
                                                        new Object[0]);
                                    }
                                }
                            }
                        });
                // Runs the task with a busy indicator over the parent window.
                TaskFactory.createBackgroundBusyTask(
                        cancelRollbackTask, m_Parent).run();
            }
        }
    }

}
