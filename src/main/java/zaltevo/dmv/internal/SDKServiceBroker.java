/*
 * Keeps two tiers of services: global ones keyed only by name, and per-device ones held in a
 * name-to-provider table for each DeviceCoupler. A coupler gets a table through
 * connectCouplerServices only if it implements ServiceBrokerSupport. That method then calls back
 * initializeServices(this) so the device can register its services with defineService. Lookups by
 * name or WWN scan the connected couplers, and disconnectCouplerServices drops a coupler's table.
 */
package zaltevo.dmv.internal;

import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;

import java.util.Hashtable;
import java.util.Vector;

public class SDKServiceBroker implements ServiceBrokerV4
{
  /**
   * Keys are only couplers that passed through connectCouplerServices, so every key can be cast to
   * ServiceBrokerSupport.
   */
  private Hashtable<DeviceCoupler, Hashtable<String, Object>> m_ServiceDictionary = null;
  private Hashtable<String, Object> m_SDKServiceDictionary = null;
  
  public SDKServiceBroker()
  {
    m_ServiceDictionary = new Hashtable<DeviceCoupler, Hashtable<String, Object>>();
    m_SDKServiceDictionary = new Hashtable<String, Object>();
  }
  
  public DeviceCoupler getDeviceCouplerForArrayName(String arrayName)
    throws ServiceException
  {
    DeviceCoupler returnCoupler = null;

    returnCoupler = getDeviceWithName(arrayName);
      
    return returnCoupler;
  }
  
  /**
   * The hex string is converted to bytes, and any conversion failure is rethrown as a
   * ServiceException that carries the original string.
   */
  public DeviceCoupler getDeviceCouplerForArrayWwn(String arrayWwn)
    throws ServiceException
  {
    DeviceCoupler returnCoupler = null;
    
    byte[] byteWwn = null;
    
    try
    {
      byteWwn = BytesToHexString.getByteArray(arrayWwn);
    }
    catch (Exception e)
    {
      throw new ServiceException(8, arrayWwn);
    }
    
    returnCoupler = getDeviceWithWWN(byteWwn);
      
    return returnCoupler;
  }
  
  /**
   * Does nothing for a coupler that was never connected.
   */
  public void disconnectCouplerServices(DeviceCoupler coupler)
  {
    Hashtable couplersDictionary = (Hashtable)m_ServiceDictionary.get(coupler);
    
    if (couplersDictionary != null)
    {
      couplersDictionary.clear();
      m_ServiceDictionary.remove(coupler);
    }
    
  }
  
  /**
   * Returns an empty array when no coupler offers the service. Order follows Hashtable iteration,
   * not connection order.
   */
  public DeviceCoupler[] devicesSupportingService(String service)
  {
    Hashtable couplersDictionary = null;
    DeviceCoupler returnArray[] = null;
    
    Vector<DeviceCoupler> couplers = new Vector<DeviceCoupler>();
    
    for (DeviceCoupler couplerObject : m_ServiceDictionary.keySet())
    {
      couplersDictionary = (Hashtable)m_ServiceDictionary.get(couplerObject);
      
      if (couplersDictionary != null)
      {
        if (couplersDictionary.containsKey(service))
        {
          couplers.add(couplerObject);
        }
      }
    }
    
    returnArray = new DeviceCoupler[couplers.size()];
    couplers.toArray(returnArray);
    return returnArray;
  }
  
  /**
   * Linear scan that compares device ID bytes and returns the first match, or null if none
   * matches.
   */
  public DeviceCoupler getDeviceWithWWN(byte[] wwn)
  {
    ServiceBrokerSupport coupler = null;
    
    for (DeviceCoupler couplerObject : m_ServiceDictionary.keySet())
    {
      if (couplerObject instanceof DeviceCoupler)
      { 
        coupler = (ServiceBrokerSupport)couplerObject;
        if (InternalUtilities.areByteArraysEqual(wwn, coupler.getDeviceID()))
        {
          return (DeviceCoupler) coupler;
        }
      }
    }
    return null;
  }

  public Object getServiceForDevice(String service, DeviceCoupler coupler)
  {
    Hashtable couplersDictionary = (Hashtable)m_ServiceDictionary.get(coupler);

    if (couplersDictionary != null)
    {
      return couplersDictionary.get(service);
    }
    return null;
  }
  
  public String getDeviceName(DeviceCoupler coupler)
  {
    if (isCouplerSupported(coupler))
      return ((ServiceBrokerSupport)coupler).getDeviceName();
    return null;
      
  }
  
  public byte[] getDeviceIdentifier(DeviceCoupler coupler)
  {
    if (isCouplerSupported(coupler))
      return ((ServiceBrokerSupport)coupler).getDeviceID();
    return null;
  }
  
  /**
   * An unconnected coupler is connected first. Its initializeServices callback may re-enter this
   * method, and the table already exists by then. For an unsupported coupler no table is created,
   * so the provider is not stored. Hashtable rejects a null provider with NullPointerException.
   */
  public void defineService(String serviceName, DeviceCoupler coupler,
    Object serviceProvider)
  {
    Hashtable couplersDictionary = (Hashtable)m_ServiceDictionary.get(coupler);    

    if (couplersDictionary == null)
    {
      connectCouplerServices(coupler);
      couplersDictionary = (Hashtable)m_ServiceDictionary.get(coupler);          
    }
    
    if (couplersDictionary != null)
    {
      couplersDictionary.put(serviceName, serviceProvider);
    }
  }
  
  public void defineService(String serviceName, Object serviceProvider)
  {
    m_SDKServiceDictionary.put(serviceName, serviceProvider);
  }
  
  public Object getServiceByName(String serviceName)
  {
    return m_SDKServiceDictionary.get(serviceName);
  }
  
  /**
   * The table is put in place before initializeServices so that registrations made in the callback
   * land in it. Reconnecting an already connected coupler replaces its table with an empty one,
   * discarding its earlier services.
   */
  public void connectCouplerServices(DeviceCoupler coupler)
  {
    if (isCouplerSupported(coupler))
    {
      m_ServiceDictionary.put(coupler, new Hashtable());
      ((ServiceBrokerSupport)coupler).initializeServices(this);
    }
  }
  
  /**
   * A null coupler throws NullPointerException from getClass.
   */
  public boolean isCouplerSupported(DeviceCoupler coupler)
  {
    if (ServiceBrokerSupport.class.isAssignableFrom(coupler.getClass()))
      return true;
    return false;
  }

  /**
   * Case-insensitive match that returns the first hit in iteration order. A null deviceName throws
   * NullPointerException once any coupler is connected.
   */
  public DeviceCoupler getDeviceWithName(String deviceName)
  {
    for (DeviceCoupler couplerObject : m_ServiceDictionary.keySet())
    {
      if (couplerObject instanceof DeviceCoupler)
      { 
        if (deviceName.equalsIgnoreCase(getDeviceName(couplerObject)))
          return couplerObject;
      }
    }
    return null;
  }
  
}
