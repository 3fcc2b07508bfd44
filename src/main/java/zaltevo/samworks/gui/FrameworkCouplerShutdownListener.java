package zaltevo.samworks.gui;

import zaltevo.dmv.internal.DeviceCouplerShutdownEvent;
import zaltevo.dmv.internal.DeviceCouplerShutdownListener;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.samworks.engine.FrameworkDevice;
import zaltevo.samworks.uiframework.ActionHandlerFramework;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.ComboBoxModel;
import javax.swing.SwingUtilities;

/**
 * Allows FrameworkEngine to listen in on the shutdown of the coupler associated with the framework.
 */
public class FrameworkCouplerShutdownListener implements DeviceCouplerShutdownListener
{
  /**
   * Constructor - Stores a reference to the Simplicity Framework.
   *
   * @param framework the Simplicity Framework.
   */
  public FrameworkCouplerShutdownListener(ActionHandlerFramework framework)
  {
    m_Framework = framework;
  }

  /**
   * Called when the Device Coupler shuts down.
   * If the framework associated with this coupler is the selected one, we need to
   * disable the framework UI and inform the user.
   *
   * @param event Contains the DeviceCoupler for which sent this event
   */
  public void deviceCouplerShutdown(DeviceCouplerShutdownEvent event)
  {
    SADeviceNode currentSelectedArray = null;
    FrameworkDevice frameworkDevice = null;
    SADeviceNode currentProcessedArray = null;
    FrameworkDevice foundDevice = null;

    m_StorageArray = (SADeviceNode)event.getSource();
    DeviceCoupler oldCoupler = event.getDeviceCoupler();

    if (Trace.isTracing(21))
    {
      Trace.printf(21, "DeviceCouplerShutdownEvent received for %s\n", m_StorageArray.getName());
    }

    m_ActionHandlerModel = m_Framework.getActionHandlerModel();

    // Get the device for the framework currently selected so we can tell if the array is managed by this framework.
    m_FrameworkDevice = (FrameworkDevice)m_ActionHandlerModel.getSelectedItem();
    if (m_FrameworkDevice.getFrameworkDeviceType() == 1)
    {
      currentSelectedArray = (SADeviceNode)m_FrameworkDevice.getDeviceNode();
    }

    if (currentSelectedArray != null && m_StorageArray.equals(currentSelectedArray))
    {
      // Jump into panic mode: disable UI and tell user about the shutdown.
      ShutdownMsgBoxRunnable msgBoxRunnable = new ShutdownMsgBoxRunnable(m_StorageArray,
          event.isNewManagementClassAvailable(), event);
      SwingUtilities.invokeLater(msgBoxRunnable);
      m_FrameworkDevice.setFirmwareChanged();
    }
    oldCoupler.shutdown();
    // Now go through list of managed devices and null out the service and coupler for that device for
    // which we got this shutdown event.
    for (int index = 0; index < m_ActionHandlerModel.getSize(); index++)
    {
      frameworkDevice = (FrameworkDevice)m_ActionHandlerModel.getElementAt(index);
      if (frameworkDevice.getFrameworkDeviceType() == 1)
      {
        currentProcessedArray = (SADeviceNode)frameworkDevice.getDeviceNode();
      }
      if (currentProcessedArray != null && m_StorageArray.equals(currentProcessedArray))
      {
        foundDevice = frameworkDevice;
        break;
      }
    }
    // If we have a framework device for this array, then free up its coupler and service.
    if (foundDevice != null)
    {
      foundDevice.clearDeviceCouplerAndService();
    }
  }



  /**
   * Simplicity Framework storage array MessageBox to inform developer to refresh managent class of a device. 
   */
  private class ShutdownMsgBox extends MessageBox
  {
    private String m_Title;

    /**
     * Constructor.
     *
     * @param parent parent Frame
     * @param title msg box title
     * @param shutdownMsg shutdown message
     */
    public ShutdownMsgBox(Window parent, String title, String shutdownMsg)
    {
      super(parent, title, shutdownMsg, 2, 4, 10);
      m_Title = title;
    }

    /**
     * Closes the window. If it needs refreshing, we make sure to call activate to update the framework device 
     * status/actions.
     */
    protected void closeWindow()
    {
      super.closeWindow();
      if (m_Title.equals(Resource.getString("TITLE_SHUTDOWN_FRAMEWORK_NEED_REFRESH")))
      {
        m_FrameworkDevice.activate();
      }
    }
  }

  /*
   * Runnable used to display the message box
   */
  private class ShutdownMsgBoxRunnable implements Runnable
  {
    boolean m_HasManagementClass = false;
    SADeviceNode m_StorageArray;
    DeviceCouplerShutdownEvent m_DeviceCouplerShutdownEvent;

    /**
     * @param storageArray Target Device.
     * @param hasManagementClass true if the storageArray has a management class; false otherwise.
     * @param event The shutdown Event that cause the shutdown.
     */
    public ShutdownMsgBoxRunnable(SADeviceNode storageArray, boolean hasManagementClass,
                                  DeviceCouplerShutdownEvent event)
    {
      m_StorageArray = storageArray;
      m_HasManagementClass = hasManagementClass;
      m_DeviceCouplerShutdownEvent = event;
    }
    /**
     * Asynchronously create and display the message box.
     */
    public void run()
    {
      ShutdownMsgBox msgBox;
      if (Trace.isTracing(21))
      {
        Trace.printf(21, "FrameworkCouplerShutdownListener opening msg box for %s\n",
                     m_StorageArray.getName());
      }

      // Disable buttons and function calls
      m_Framework.setEnabled(false);
      Object[] shutdownMsgParm = {m_StorageArray.getName()};

      // Shutdown could be initiated by a controller lockdown state detection rather than a invalid UTM name
      // So we'll change the subsequent message as such.
      if (m_DeviceCouplerShutdownEvent.getShutdownCause() != null &&
          m_DeviceCouplerShutdownEvent.getShutdownCause().getIndicationEventType() == 8)
      {
        if (m_DeviceCouplerShutdownEvent.getShutdownCause().isLockedDown())
        {
          msgBox = new ShutdownMsgBox(m_Framework,
                                      Resource.getString("TITLE_CONTROLLER_IN_LOCKDOWN"),
                                      MessageFormat.format(Resource.getString("MESSAGE_CONTROLLER_IN_LOCKDOWN"),
                                                           shutdownMsgParm));
        }
        else
        {
          msgBox = new ShutdownMsgBox(m_Framework,
                                      Resource.getString("TITLE_CONTROLLER_LOCKDOWN_RESOLVED"),
                                      MessageFormat.format(Resource.getString("MESSAGE_CONTROLLER_LOCKDOWN_RESOLVED"),
                                                           shutdownMsgParm));
        }
      }

      // otherwise it is due to a invalid UTM name
      else
      {

        if (m_HasManagementClass)
        {
          msgBox = new ShutdownMsgBox(m_Framework, Resource.getString("TITLE_SHUTDOWN_FRAMEWORK_NEED_REFRESH"),
                                      MessageFormat.format(Resource.getString("MESSAGE_SHUTDOWN_FRAMEWORK_NEED_REFRESH"),
                                                           shutdownMsgParm));
        }
        else
        {
          msgBox = new ShutdownMsgBox(m_Framework,
                                      Resource.getString("TITLE_SHUTDOWN_FRAMEWORK_MANAGEMENT_SOFTWARE_INCOMPATIBLE"),
                                      MessageFormat.format(Resource.getString("MESSAGE_SHUTDOWN_FRAMEWORK_MANAGEMENT_SOFTWARE_INCOMPATIBLE"),
                                                           shutdownMsgParm));
        }
      }
      msgBox.setVisible(true);
      // Enable buttons and function calls
      m_Framework.setEnabled(true);
    }
  }

// Fields
  ActionHandlerFramework m_Framework;
  ComboBoxModel m_ActionHandlerModel;
  FrameworkDevice m_FrameworkDevice;
  SADeviceNode m_StorageArray;
}
