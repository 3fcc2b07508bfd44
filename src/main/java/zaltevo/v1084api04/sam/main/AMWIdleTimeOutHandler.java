package zaltevo.v1084api04.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayCmdEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayCmdListener;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

/**
 * This class brings idle time out functionality to amw. After the configured idle time the array password
 * is cleared and the user has to enter it again. The timer is restarted whenever the facade reports a
 * command event; a delay of 0 ("NEVER") starts no timer.
 **/
public class AMWIdleTimeOutHandler implements StorageArrayCmdListener {
    /**
     * reference to the array facade object
     */
    private StorageArrayFacade m_Facade;

    /**
     * time in miliseconds
     */
    private int m_DelayValue;
    private byte[] m_WorldWideName;
    private Timer m_Timer;
    private TimerTask m_Task;
    private final int MILLI_SEC_CONVERTER = 60000; //converts minutes to miliseconds

    /**
     * Constructor of AMWIdleTimeOutHandler
     * @param facade storageArrayFacade to listen to and whose world wide name keys the idle time out setting
     * @see zaltevo.v1084api04.sam.jal.StorageArrayFacade
     */
    public AMWIdleTimeOutHandler(StorageArrayFacade facade) {
        m_Facade = facade;
        Trace.println(8, Level.INFO, "Entered the constructor of AMWIdleTimeOutHandler");
        m_Facade.addStorageArrayCmdListener(this);
        //the preference is stored per world wide name
        m_WorldWideName = m_Facade.getSaData().getSaId().getWorldWideName();
        if (null == (PreferenceStore.getArrayPreference(m_WorldWideName, "zaltevo.v1084api04.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE"))) {
            PreferenceStore.putArrayPreference(m_WorldWideName, "zaltevo.v1084api04.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE", getDefaultDelayValue());
        }
        m_DelayValue = ((Integer) (PreferenceStore.getArrayPreference(m_WorldWideName, "zaltevo.v1084api04.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE"))).intValue();
        Trace.println(8, Level.INFO, "AMWIdleTimeoutHandler:: The delay value set for AMW Idle time Out in minutes is " + m_DelayValue);

        //Convert the delayvalue to ms
        m_DelayValue = m_DelayValue * MILLI_SEC_CONVERTER;
        /*
         * Timer is not started if the idle timeout value is set as "NEVER"
         * i.e) value of the delay is 0
         */
        if (m_DelayValue != 0) {
            m_Timer = new Timer();
            m_Task = new AMWIdleTimeOutTask();

            m_Timer.schedule(m_Task, m_DelayValue);
            Trace.println(8, Level.INFO, "Created the first task " + m_Task + " and the first timer " + m_Timer);

        } else {
            Trace.println(8, Level.INFO, "AMWIdleTimeoutHandler:: Idle Timeout set as NEVER - Not starting Timer and Task");
        }
    }

    /**
     * get the default delay value
     * @return default delay value for amw idle time out
     */
    public static int getDefaultDelayValue() {
        return Integer.decode(Resource.getString("DEFAULT_DELAY_VALUE").trim()).intValue();
    }

    /**
     * Stops listening to the facade and cancels any pending time out.
     */
    public void dispose() {
        Trace.println(8, Level.INFO, "AMWIdleTimeOutHandler::dispose - cleaning up");
        m_Facade.removeStorageArraycmdListener(this);
        if (null != m_Task) {
            m_Task.cancel();
        }
        m_Task = null;
        if (null != m_Timer) {
            m_Timer.cancel();
        }
        m_Timer = null;
    }

    /**
     * Invoked when a storage array command event occurs.
     */
    @Override
    public void notify(StorageArrayCmdEvent event) {
        Trace.println(79, Level.INFO, "Inside notify() - Has been notified for  event - " + event.getEventType());
        /* Event type 0 only restarts the timer; any other event type reloads
         * the idle time out setting before restarting the timer.
         */
        switch (event.getEventType() == 0 ? 0 : 1) {
            case 1:
                m_DelayValue = ((Integer) (PreferenceStore.getArrayPreference(m_WorldWideName, "zaltevo.v1084api04.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE"))).intValue();
                Trace.println(8, Level.INFO, "AMWTimeOutHandler::notify:: The delay value set for AMW Idle time Out in minutes is " + m_DelayValue);
                m_DelayValue = m_DelayValue * MILLI_SEC_CONVERTER;
            //No break - START THE TASK AFTER KILLING IT WITH THE NEW DELAY
            case 0:
                Trace.println(8, Level.INFO, "Task " + m_Task + "Timer " + m_Timer + " are being cancelled");
                if (null != m_Task) {
                    m_Task.cancel();
                    m_Task = null;
                }
                if (null != m_Timer) {
                    m_Timer.cancel();
                    m_Timer = null;
                }
                if (m_DelayValue != 0) {
                    m_Timer = new Timer();
                    m_Task = new AMWIdleTimeOutTask();
                    m_Timer.schedule(m_Task, m_DelayValue);
                }
                Trace.println(8, Level.INFO, "New Task " + m_Task + "New Timer " + m_Timer + " are scheduled with the delay value as " + m_DelayValue);
                break;
            default:
                Trace.println(79, Level.SEVERE, "UNKNOWN StorageArrayCmdEvent - should not happen");
                break;
        }
    }

    /**
     * This timer task class resets the password of an user and ask user to re-enter the password
     */
    private class AMWIdleTimeOutTask extends TimerTask {
        /**
         * Resets the password so that user has to enter it again on password prompt.
         */
        @Override
        public void run() {
            Trace.println(8, Level.INFO, "AMWIdleTimeOutTASK::run::HIT TIMEOUT:: clear password and force user to reenter");
            m_Timer.cancel();
            m_Task.cancel();
            m_Timer = null;
            m_Task = null;

            // array is passwordprotected.  force a re-entry
            m_Facade.setPasswordEnterText(Resource.getString("PASSWORD_ENTER_AMW_IDLE_TIMEOUT_DYNAMIC_TEXT"));
            if (m_Facade.clearArrayPassword()) {
                // password was cleared OK
                Trace.println(79, Level.INFO, "Cleared the password");

            }
            try {
                m_Facade.validatePassword();
            }

            catch (ManagementOperationFailedException err) {
                Trace.println(79, Level.SEVERE, "ManagementOperationFailedException while validating the password. " + err);
            }
            if (m_Facade.getPasswordEntry().m_UserSelectedCancelOrClose) {
                m_Facade.getPasswordEntry().getMainFrameWindow().dispose();
            }
        }
    }

}
