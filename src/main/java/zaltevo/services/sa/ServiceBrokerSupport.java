/*
 * Device side: registers its services with a broker; reports name and ID.
 */
package zaltevo.services.sa;

public interface ServiceBrokerSupport {
  public void   initializeServices(ServiceBroker broker);
  public String getDeviceName();
  public byte[] getDeviceID();
}
