package zaltevo.versioned.agent;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The Host Context Agent thread: every sleep interval it registers this host (its name, its host type and
 * its initiator port) with each storage array reached through an access volume, so that the array's host
 * type configuration stays in sync with the OS host type.
 */
class HostContextAgent implements Runnable
{
  private Hashtable<String, UTMDeviceDescriptor> m_UTMDeviceDescriptorMap;

  /** Minutes between two registrations. */
  private int m_SleepInterval;

  HostContextAgent(Hashtable<String, UTMDeviceDescriptor> utmDeviceDescriptorMap, int sleepInterval)
  {
    m_UTMDeviceDescriptorMap = utmDeviceDescriptorMap;
    m_SleepInterval = sleepInterval;
  }

  public void run()
  {
    while (true)
    {
      ArrayList<UTMDeviceDescriptor> devices;
      synchronized (m_UTMDeviceDescriptorMap)
      {
        devices = new ArrayList<UTMDeviceDescriptor>(m_UTMDeviceDescriptorMap.values());
      }
      for (UTMDeviceDescriptor device : devices)
        registerHost(device);
      try
      {
        Thread.sleep(m_SleepInterval * 60000L);
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  } // run()

  /**
   * Registers this host with the array behind one access volume: through the Host Registration
   * SEND DIAGNOSTIC page where the controller supports it, else as a pending host (SYMbol addPendingHost).
   */
  private void registerHost(UTMDeviceDescriptor device)
  {
    try
    {
      HCAArray array = new HCAArray(device);
      HCAHost host = new HCAHost(array.getStorageArrayPossibleHostTypes());
      if (array.isSendDiagHostRegCmdExists() == ReturnCode.RETCODE_OK)
      {
        array.registerTopologyThruSendDiagHRC(host);
        return;
      }
      SCSIInitiatorPortId portId = array.getSCSIInitiatorPortIdFromArray();
      if (portId == null)
        return;
      PendingHost pendingHost = new PendingHost();
      pendingHost.setHostLabel(host.getHostName());
      pendingHost.setHostType(host.getHostType());
      pendingHost.setHostPortId(new SCSIInitiatorPortId[] { portId });
      int returnCode = new HCAArray(device).addTopologyToArray(pendingHost);
      Trace.println(57, "Host Context Agent registered host with device " + device.getUTMDeviceName() + ": " + returnCode);
    }
    catch (Exception e)
    {
      Trace.println(57, "Host Context Agent could not register host with device " + device.getUTMDeviceName() + ": " + e);
    }
  } // registerHost()
}
