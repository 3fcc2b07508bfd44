/*
 * Registry of services by name and device coupler: defineService records a service for a coupler,
 * and the lookups return matching couplers, a coupler's service, name or identifier, or the
 * coupler with a WWN.
 */
package zaltevo.services.sa;

import zaltevo.shared.DeviceCoupler;

public interface ServiceBroker {
  public DeviceCoupler [] devicesSupportingService(String serviceName);
  public Object          getServiceForDevice(String serviceName, DeviceCoupler coupler);
  
  public String          getDeviceName(DeviceCoupler coupler);
  public byte []         getDeviceIdentifier(DeviceCoupler coupler);
  
  public DeviceCoupler   getDeviceWithWWN(byte [] wwn);
  
  public void            defineService(String serviceName, DeviceCoupler coupler, Object service);
}
