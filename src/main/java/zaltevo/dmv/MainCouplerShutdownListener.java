package zaltevo.dmv;

import zaltevo.dmv.internal.DeviceCouplerShutdownEvent;
import zaltevo.dmv.internal.DeviceCouplerShutdownListener;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.IndicationEvent;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

/**
 * Catches DeviceCoupler shutdown events and notifies the user.
 * Registers itself as a listener with the NodeProvider.
 */

public class MainCouplerShutdownListener implements DeviceCouplerShutdownListener
{
    Window m_MainScreen; // parent Window for message box

    public MainCouplerShutdownListener(Window mainScreen, NodeProvider np)
    {
        m_MainScreen = mainScreen;
        np.addDeviceCouplerShutdownListener(this);
    }

    /** Notifies the user on the swing thread if the management application
        is running, otherwise shuts down the old coupler directly. */
    public void deviceCouplerShutdown(DeviceCouplerShutdownEvent e)
    {
        SADeviceNode storageArray = (SADeviceNode)e.getSource();
        DeviceCoupler oldCoupler = e.getDeviceCoupler();
        Trace.printf(21,
                     "DeviceCouplerShutdownEvent received for %s\n", storageArray.getName());
        if (oldCoupler.isManagementAppRunning()) {
            // We open a message box on the swing thread, and disable
            // the main window.
            ShutdownMsgBoxRunnable msgBoxRunnable =
                new ShutdownMsgBoxRunnable(storageArray, oldCoupler,
                                           e.isNewManagementClassAvailable(), e);
            SwingUtilities.invokeLater(msgBoxRunnable);
        } else {
            // if the SAM isn't running, we shut down the coupler directly.
            oldCoupler.shutdown();
        }
    } //end deviceCouplerShutdown()


    /** Runnable class which we dispatch on the swing thread in
        order to open the Shutdown message box */
    private class ShutdownMsgBoxRunnable implements Runnable
    {
        SADeviceNode m_StorageArray;
        DeviceCoupler m_OldCoupler;
        boolean m_HasManagementClass;
        DeviceCouplerShutdownEvent m_DeviceCouplerShutdownEvent;

        public ShutdownMsgBoxRunnable(SADeviceNode storageArray, DeviceCoupler oldCoupler,
                                      boolean hasManagementClass, DeviceCouplerShutdownEvent e)
        {
            m_StorageArray = storageArray;
            m_OldCoupler = oldCoupler;
            m_HasManagementClass = hasManagementClass;
            m_DeviceCouplerShutdownEvent = e;
        }

        public void run()
        {
            Trace.printf(21,
                         "MainCouplerShutdownListener opening msg box for %s\n", m_StorageArray.getName());
            m_MainScreen.setEnabled(false);
            Object[] shutdownMsgParm = { m_StorageArray.getName() };
            ShutdownMsgBox msgBox;

            // indication event type 8 is a lockdown indication
            if (m_DeviceCouplerShutdownEvent.getShutdownCause() != null &&
                m_DeviceCouplerShutdownEvent.getShutdownCause().getIndicationEventType() ==
                IndicationEvent.INDICATIONEVENT_LOCKDOWN_CHANGE_EVENT)
                {
                    if (m_DeviceCouplerShutdownEvent.getShutdownCause().isLockedDown()) {
                            msgBox = new ShutdownMsgBox(m_MainScreen,
                                                        MessageFormat.format(
                                                            Resource.getString("MESSAGE_CONTROLLER_IN_LOCKDOWN"),
                                                            shutdownMsgParm),
                                                        m_OldCoupler,
                                                        Resource.getString("TITLE_LOCKDOWN_ENTERED"));
                    } else {
                            msgBox = new ShutdownMsgBox(m_MainScreen,
                                                        MessageFormat.format(
                                                            Resource.getString("MESSAGE_CONTROLLER_LOCKDOWN_RESOLVED"),
                                                            shutdownMsgParm),
                                                        m_OldCoupler,
                                                        Resource.getString("TITLE_CONTROLLER_LOCKDOWN_RESOLVED"));
                    }
                }else if (m_HasManagementClass) {
                msgBox = new ShutdownMsgBox(m_MainScreen,
                                            MessageFormat.format(
                                                Resource.getString("MESSAGE_SHUTDOWN_SAM"),
                                                shutdownMsgParm),
                                            m_OldCoupler,
                                            Resource.getString("TITLE_SHUTDOWN_SAM"));
            }
            else
                msgBox = new ShutdownMsgBox(m_MainScreen,
                                            MessageFormat.format(
                                                Resource.getString("MESSAGE_SHUTDOWN_SAM_NOT_AVAILABLE"),
                                                shutdownMsgParm),
                                            m_OldCoupler,
                                            Resource.getString("TITLE_SHUTDOWN_SAM"));
            msgBox.setVisible(true);
            m_MainScreen.setEnabled(true);
        } // end run()
    } // end ShutdownMsgBoxRunnable


    /** Message box which is used to display the SAM shutdown
        message and shuts down the old coupler when it is closed. */
    private class ShutdownMsgBox extends MessageBox
    {
        private DeviceCoupler m_OldCoupler;

        public ShutdownMsgBox(Window mainScreen, String shutdownMsg,
                              DeviceCoupler oldCoupler, String title)
        {
            super(mainScreen, title, shutdownMsg,
                  2, 4, 10);
            m_OldCoupler = oldCoupler;
        }

        protected void closeWindow()
        {
            super.closeWindow();
            Trace.println(21,
                          "MainCouplerShutdownListener creating task to shut down old coupler");
            new ShutdownCouplerTask(m_OldCoupler).start();
        }
    } // end ShutdownMsgBox


    /** BackgroundTask which is used to shutdown the old coupler,
        so we don't block the swing GUI thread.*/
    private class ShutdownCouplerTask extends BackgroundTask
    {
        DeviceCoupler m_OldCoupler;
        public ShutdownCouplerTask(DeviceCoupler oldCoupler)
        {
            super(null);
            m_OldCoupler = oldCoupler;
        }

        public void performOp() throws Exception
        {
            Trace.println(21,
                          "MainCouplerShutdownListener shutting down old coupler");
            m_OldCoupler.shutdown();
        }
    } // end ShutdownCouplerTask
} // end MainCouplerShutdownListener
