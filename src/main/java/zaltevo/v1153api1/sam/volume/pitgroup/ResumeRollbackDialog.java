/*
 * Shows a confirmation dialog for resuming a paused point-in-time rollback and, on confirmation,
 * asks the storage array to resume it. The constructor stores the parent window, facade and PIT
 * info, builds the panel from that info, sets the title and then makes the dialog visible, so
 * callers only construct it. The panel shows an information icon, a message naming the base volume
 * and the PIT time, and Resume and Cancel buttons that both report to actionPerformed. Resume runs
 * the facade call as a background busy task owned by the parent window, traces the outcome through
 * a property listener, and closes the dialog.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Modal dialog to confirm and resume a PIT rollback.
 *
 */
public class ResumeRollbackDialog extends ParentModalDialogV2 implements ActionListener
{
    /**
     * Parent window, kept as the owner of the background busy task that resumeRollback starts.
     */
    private Window             m_Parent;

    /**
     * Point-in-time image whose rollback is resumed; it supplies the message text and is the
     * argument to the facade call.
     */
    private PITInfo            m_PitInfo;

    /**
     * Facade used inside the background task to issue the resume request.
     */
    private StorageArrayFacade m_Facade;
    private JButton            m_ResumeRollbackButton;
    private JButton            m_CancelButton;

    public ResumeRollbackDialog(Window parent, StorageArrayFacade facade, final PITInfo info)
    {
        // NO_BUTTONS is passed because initializePanel places its own Resume and Cancel buttons
        // inside the content layout.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_Parent = parent;

        m_PitInfo = info;

        m_Facade = facade;

        // initializePanel reads m_PitInfo, so the fields must be assigned before this call or
        // building the message would fail on a null PIT.
        initializePanel();

        setTitle(Resource.getString("RESUME_ROLLBACK_TITLE"));

        // Making the dialog visible inside the constructor means that creating the object is
        // enough to show it.
        setVisible(true);
    }

    /** Initialize components of Resume Rollback Dialog. */
    private void initializePanel()
    {
        final ContentPanel mainPanel = new ContentPanel();
        final JLabel resumeRollbackMessage = new JLabel();

        Object[] twoArguments = new Object[2];

        JLabel graphicsLabel = new JLabel();

        // In the MessageFormat pattern, argument {0} is replaced by the base volume's
        // user-assigned label and argument {1} by the formatted PIT timestamp.
        twoArguments[0] = m_PitInfo.getBaseVolumeInfo().getUserAssignedLabel();

        twoArguments[1] = DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp());

        resumeRollbackMessage.setText(MessageFormat.format(Resource
                .getString("RESUME_ROLLBACK_TEXT"), twoArguments));

        m_ResumeRollbackButton = new JButton(Resource
                .getString("RESUME_ROLLBACK_BUTTON"));

        m_ResumeRollbackButton.setMnemonic(Resource
                .getChar("ROLLBACK_BUTTON_MNEMONIC"));

        // The Cancel button is created through the base class but kept in a field so
        // actionPerformed can recognise it and the layout can position it.
        m_CancelButton = addCancelButton();

        graphicsLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));

        GroupLayout layout = new GroupLayout(mainPanel);

        mainPanel.setLayout(layout);

        // The layout places the icon, an 18-pixel gap and then a column holding the message and a
        // button row. Five 18-pixel gaps indent the row by 90 pixels, and another 18-pixel gap
        // separates Resume from Cancel.
        layout
                .setHorizontalGroup(layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout
                                .createSequentialGroup()
                                .addComponent(graphicsLabel)
                                .addGap(18)
                                .addGroup(
                                        layout
                                                .createParallelGroup(
                                                        GroupLayout.Alignment.LEADING)
                                                .addGap(18)
                                                .addComponent(
                                                        resumeRollbackMessage)
                                                .addGroup(
                                                        layout
                                                                .createSequentialGroup()
                                                                .addGap(18)
                                                                .addGap(18)
                                                                .addGap(18)
                                                                .addGap(18)
                                                                .addGap(18)
                                                                .addComponent(
                                                                        m_ResumeRollbackButton)
                                                                .addGap(18)
                                                                .addComponent(
                                                                        m_CancelButton)))));

        // Vertically the icon sits level with the top of the message. Two 18-pixel gaps put 36
        // pixels between the message and the buttons, which share one row.
        layout
                .setVerticalGroup(layout
                        .createSequentialGroup()
                        .addGroup(
                                layout
                                        .createParallelGroup(
                                                GroupLayout.Alignment.LEADING)
                                        .addComponent(graphicsLabel)
                                        .addGroup(
                                                layout
                                                        .createSequentialGroup()
                                                        .addComponent(
                                                                resumeRollbackMessage)
                                                        .addGap(18)
                                                        .addGap(18)
                                                        .addGroup(
                                                                layout
                                                                        .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING)
                                                                        .addComponent(
                                                                                m_ResumeRollbackButton)
                                                                        .addComponent(
                                                                                m_CancelButton)))));

        // Both buttons use this dialog as their listener; actionPerformed tells them apart by the
        // event source.
        m_ResumeRollbackButton.addActionListener(this);

        m_CancelButton.addActionListener(this);

        setContentPanel(mainPanel);
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Sources are compared by identity, and events from any other component are ignored.
        if (event.getSource() == m_ResumeRollbackButton) {
            resumeRollback();
        }
        else
            if (event.getSource() == m_CancelButton) {
                super.close();
            }
    }

    /** Call to resume rollback */
    private void resumeRollback()
    {
        // doTask ignores its cancel and stop-on-error flags and makes a single facade call; any
        // exception it throws is left for the task framework to record.
        AbstractTask<Void> task = new AbstractTask<Void>()
        {

            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError)
                    throws Exception
            {
                m_Facade.resumePITRollback(m_PitInfo);
                return null;
            }
        };

        // The listener traces a finished state as a resumed rollback. Otherwise, when the task
        // reports an error or the property is the error property, it traces the new value only if
        // that value is an Exception.
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent event)
            {
                if (event.getPropertyName() == "state"
                        && event.getNewValue() == Task.State.DONE) {
                    Trace.getComponent(119).println(Level.SEVERE,
                            "Rollback is resumed");

                }
                else
                    if (task.hasErrorOccurred()
                            || event.getPropertyName() == "error")
                    {
                        if (event.getNewValue() instanceof Exception) {
                            Trace
                                    .getComponent(119)
                                    .println(
                                            Level.SEVERE,
                                            "Exception during Resume Rollback"
                                                    + event.getNewValue());

                        }
                    }
            }
        });

        // The task is wrapped as a background busy task tied to the parent window and started
        // here.
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();

        // The dialog is closed directly after run() returns, and this step does not depend on
        // anything the listener later reports.
        super.close();

    }
}
