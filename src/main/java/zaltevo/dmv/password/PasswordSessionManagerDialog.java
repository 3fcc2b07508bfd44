/*
 * Lets the user set or turn off the session timeout, with m_SessionTimeout holding the chosen
 * value in seconds. The content panel holds a "no timeout" checkbox, a spinner and a
 * minutes/seconds combo box. initDefaultValues fills these controls from the stored preference or
 * from defaults. The spinner change listener and the shared action listener keep m_SessionTimeout
 * in step with the controls, and updateSpinnerValue resets the spinner range for a unit on the
 * event thread. On commit, PasswordSessionManagerTask runs in the background and either passes
 * m_SessionTimeout to SessionMonitorService or removes the stored preference and stops session
 * monitoring.
 */
package zaltevo.dmv.password;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.password.PasswordSessionManagerUtils.TimerDenominations;
import zaltevo.services.sa.SessionMonitorService;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SessionMonitorControl;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * This dialog will be used for setting up the time-out of <br>
 * the user session.
 *
 */
public class PasswordSessionManagerDialog extends ParentModalDialogV2
{
    /**
     * Seconds per minute, used to convert between the unit shown in the spinner and
     * m_SessionTimeout, which this class keeps in seconds.
     */
    private static final int MINUTES_TO_SECONDS = 60;
    private PasswordSessionManagerContentPanel m_SessionManagerContentPanel;
    private NodeProvider m_NodeProvider;
    private SessionMonitorControl m_SessionMonitorControl = null;
    /**
     * Timeout in seconds as last derived from the controls, and the value the commit task sends to
     * the service; for example, 20 minutes gives 1200.
     */
    private long m_SessionTimeout;

    public PasswordSessionManagerDialog(Window parent, final HelpBroker helpbroker, NodeProvider nodeProvider)
    {
        super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
        Trace.getComponent(128).println(Level.INFO, "Invoke PasswordSessionManagerDialog.");
        addHelpButton(helpbroker);
        setHelpString("GUID-C73525C5-5F78-4270-81A5-8CA388ECFC26");
        
        setTitle(Resource.getString("SESSION_TIMEOUT_DIALOG_TITLE"));
        
        m_NodeProvider = nodeProvider;
        
        m_SessionManagerContentPanel = new PasswordSessionManagerContentPanel();
        setContentPanel(m_SessionManagerContentPanel);

        // Must run after setContentPanel because it reads and sets the panel's controls. It runs
        // before the listeners are attached, so its combo selection does not reach the action
        // listener, but its deferred spinner updates still run later on the event thread.
        initDefaultValues();

        PasswordSessionManagerTask passwordSessionManagerTask = new PasswordSessionManagerTask();
        
        // The commit task is wrapped as a background busy task tied to this dialog, so the service
        // call runs off the event thread.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(passwordSessionManagerTask, this));
        
        // The checkbox and the combo box share one listener, which tells them apart by the type of
        // the event source.
        PasswordSessionActionListener passwordSessionActionListener  = new PasswordSessionActionListener();
        m_SessionManagerContentPanel.getSessionTimeoutCheckBox().addActionListener(passwordSessionActionListener);
        m_SessionManagerContentPanel.getTimeDenomination().addActionListener(passwordSessionActionListener);
        
        m_SessionManagerContentPanel.getTimerSpinner().addChangeListener(new PasswordSessionChangelListener());

        // Only the commit task uses this, to stop monitoring when the timeout is turned off.
        m_SessionMonitorControl = m_NodeProvider.getPasswordSessionMonitorControl();
        
        setSize(getPreferredSize());
    }

    /**
     * Sets initial values '20' and 'Minutes' for spinner and combo-box if there is no valid key present in registry.
     * If a valid key is present in registry then sets the value to combo box accordingly
     */
    private void initDefaultValues()
    {
        JCheckBox sessionTimeoutCheckBox = m_SessionManagerContentPanel.getSessionTimeoutCheckBox();

        // A stored value means a timeout was set before. It is unboxed as a long, so the stored
        // object must be a Long.
        Object passwordSessionKeyObj = PreferenceStore.getInstance().get("zaltevo.dmv.password");
        
        if (passwordSessionKeyObj != null)
        {
            m_SessionTimeout = (long) passwordSessionKeyObj;
            // An unchecked checkbox means a timeout is active, so the spinner and the unit box are
            // enabled.
            sessionTimeoutCheckBox.setSelected(false);
            
            m_SessionManagerContentPanel.getTimerSpinner().setEnabled(true);
            m_SessionManagerContentPanel.getTimeDenomination().setEnabled(true);

            // Whole minutes are shown in minutes and anything else in seconds: 1200 shows 20
            // Minutes, 90 shows 90 Seconds.
            if (m_SessionTimeout % MINUTES_TO_SECONDS == 0)
            {
                m_SessionManagerContentPanel.getTimeDenomination().setSelectedItem(TimerDenominations.MINUTES);
                updateSpinnerValue(TimerDenominations.MINUTES, (int) m_SessionTimeout / MINUTES_TO_SECONDS);
            }
            else
            {
                m_SessionManagerContentPanel.getTimeDenomination().setSelectedItem(TimerDenominations.SECONDS);
                updateSpinnerValue(TimerDenominations.SECONDS, (int) m_SessionTimeout);
            }
        }
        else
        {
            // With no stored value, the checkbox starts checked, the controls start disabled and
            // the spinner shows the 20-minute default. The deferred update then replaces this
            // m_SessionTimeout with the spinner value times 60.
            m_SessionTimeout = SessionMonitorService.DEFAULT_SESSION_TIMEOUT;
            sessionTimeoutCheckBox.setSelected(true);
            
            m_SessionManagerContentPanel.getTimerSpinner().setEnabled(false);
            m_SessionManagerContentPanel.getTimeDenomination().setEnabled(false);
            
            m_SessionManagerContentPanel.getTimeDenomination().setSelectedItem(TimerDenominations.MINUTES);
            updateSpinnerValue(TimerDenominations.MINUTES, PasswordSessionManagerUtils.SPINNER_VALUE_DEFAULT);
        }
    }

    /**
     * Updates the spinner minimum, maximum, increment and position values based on combobox value.
     * @param timerDenomination unit of the value
     * @param value to update
     */
    private void updateSpinnerValue(PasswordSessionManagerUtils.TimerDenominations timerDenomination, int value)
    {
        // Deferred to the event thread, so the range change and the recomputed m_SessionTimeout
        // happen after the caller returns, not during the call.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                SpinBox spinner = m_SessionManagerContentPanel.getTimerSpinner();
                if (timerDenomination.equals(PasswordSessionManagerUtils.TimerDenominations.SECONDS))
                {
                    spinner.setMinimum(PasswordSessionManagerUtils.SPINNER_VALUE_MINIMUM);
                    // The seconds range is the minute maximum converted to seconds, 1 to 1800, so
                    // a 30-minute setting can still be shown as 1800 seconds.
                    spinner.setMaximum(PasswordSessionManagerUtils.SPINNER_VALUE_MAXIMUM * MINUTES_TO_SECONDS);
                    spinner.setIncrement(PasswordSessionManagerUtils.SPINNER_VALUE_INCREMENT);
                    spinner.setPosition(value);
                    // Reads the value back from the spinner instead of using value, so
                    // m_SessionTimeout matches what the spinner actually holds.
                    m_SessionTimeout = m_SessionManagerContentPanel.getTimerSpinner().getValue();
                }
                else if (timerDenomination.equals(PasswordSessionManagerUtils.TimerDenominations.MINUTES))
                {
                    spinner.setMinimum(PasswordSessionManagerUtils.SPINNER_VALUE_MINIMUM);
                    spinner.setMaximum(PasswordSessionManagerUtils.SPINNER_VALUE_MAXIMUM);
                    spinner.setIncrement(PasswordSessionManagerUtils.SPINNER_VALUE_INCREMENT);
                    spinner.setPosition(value);
                    // The minutes range is 1 to 30, and the spinner value is converted back to
                    // seconds; for example, 20 gives 1200.
                    m_SessionTimeout = m_SessionManagerContentPanel.getTimerSpinner().getValue() * MINUTES_TO_SECONDS;                        
                }
            }
        });

    }
    
    /**
     * Change listener for the spinner
     *
     */
    private class PasswordSessionChangelListener implements ChangeListener
    {
        @Override
        public void stateChanged(ChangeEvent e)
        {
            Trace.getComponent(128).println(Level.CONFIG, "Data in SessionTimeout spinner has changed.");
            // Converts the spinner value to seconds using the currently selected unit, so stepping
            // or typing keeps m_SessionTimeout current; for example, 5 with Minutes gives 300.
            int sessionTimeout = m_SessionManagerContentPanel.getTimerSpinner().getValue();
            TimerDenominations timerDenominationType = (TimerDenominations) m_SessionManagerContentPanel.getTimeDenomination().getSelectedItem();
            
            if (timerDenominationType == TimerDenominations.MINUTES)
                m_SessionTimeout = sessionTimeout * PasswordSessionManagerDialog.MINUTES_TO_SECONDS;
            else
                m_SessionTimeout = sessionTimeout;
            
            Trace.getComponent(128).println(Level.CONFIG, "m_SessionTimeout = "+ m_SessionTimeout);
        }
        
    }
    
    /**
     * Action listener for checkbox and combobox
     *
     */
    private class PasswordSessionActionListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent actionEvent)
        {
            Trace.getComponent(128).println(Level.CONFIG, "Action Event occurred "+ (actionEvent.getSource() instanceof JCheckBox ? "CheckBox event" : "ComboBox event"));

            if (actionEvent.getSource() instanceof JCheckBox)
            {
                JCheckBox sessionTimeoutCheckBox = m_SessionManagerContentPanel.getSessionTimeoutCheckBox();
                // A checked box means no timeout, so both value controls are disabled; unchecking
                // it enables them again.
                m_SessionManagerContentPanel.getTimerSpinner().setEnabled(!sessionTimeoutCheckBox.isSelected());
                m_SessionManagerContentPanel.getTimeDenomination().setEnabled(!sessionTimeoutCheckBox.isSelected());
            }
            else if (actionEvent.getSource() instanceof JComboBox)
            {
                Trace.getComponent(128).println(Level.CONFIG, "Timeout value before ComboBox event is: " + m_SessionTimeout);
                // Converts the current seconds into the newly chosen unit. For example, 1200
                // seconds switched to Minutes shows 20, while 90 seconds switched to Minutes shows
                // 1 because integer division drops the remainder, and m_SessionTimeout then
                // becomes 60.
                TimerDenominations timerDenominationType = (TimerDenominations) m_SessionManagerContentPanel.getTimeDenomination().getSelectedItem();

                if (timerDenominationType == TimerDenominations.MINUTES)
                    updateSpinnerValue(TimerDenominations.MINUTES, (int) m_SessionTimeout / MINUTES_TO_SECONDS);
                else
                    updateSpinnerValue(TimerDenominations.SECONDS, (int) m_SessionTimeout);
                
                // updateSpinnerValue is deferred, so this trace runs before the new
                // m_SessionTimeout has been computed.
                Trace.getComponent(128).println(Level.CONFIG, "Timeout value after ComboBox event is: " + m_SessionTimeout);
            }
        }
    }

    /**
     * Applies the user session timeout, or removes it and stops session monitoring, based on checkbox selection
     *
     */
    class PasswordSessionManagerTask extends AbstractTask<Void>
    {
        @Override
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
        {

            // An unchecked box sends the seconds value to the service looked up by name. A checked
            // box removes the stored preference and stops monitoring.
            if (!m_SessionManagerContentPanel.getSessionTimeoutCheckBox().isSelected())
            {
                SessionMonitorService sessionMonitorService = (SessionMonitorService) m_NodeProvider.getServiceBroker().getServiceByName("SessionMonitorService");
                sessionMonitorService.setSessionTimeout(m_SessionTimeout);
            }
            else
            {
                PreferenceStore.getInstance().remove("zaltevo.dmv.password");
                m_SessionMonitorControl.stop();
            }
            return null;
        }
    }
}
