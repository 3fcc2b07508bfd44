/*
 * Acts as the service broker that the support-bundle coupler installs on its storage array facade.
 * It records nothing when services are defined or couplers disconnected, and every lookup answers
 * empty: null for services, couplers, names and identifiers, and a zero-length array from
 * devicesSupportingService.
 */
package zaltevo.v1084api04.sdksupport;

import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;

public class SupportBundleServiceBroker implements ServiceBrokerV3 
{

    public void defineService(String serviceName, DeviceCoupler coupler, Object svcIFace) 
    {
        
    }

    public void disconnectCouplerServices(DeviceCoupler coupler) 
    {
        
    }

    public Object getServiceForDevice(String serviceName, DeviceCoupler coupler) 
    {
        return (Object) null;
    }

    public DeviceCoupler[] devicesSupportingService(String serviceName)
    {
        // A new zero-length array, so callers can iterate the result without a null check.
        return(new DeviceCoupler[0]);
    }

    public DeviceCoupler getDeviceCouplerForArrayName(String arrayName)
      throws ServiceException 
    {
        return null;
    }

    public DeviceCoupler getDeviceCouplerForArrayWwn(String arrayWwn)
      throws ServiceException 
    {
        return null;
    }

    public DeviceCoupler getDeviceWithWWN(byte[] accessVolumeWWN) 
    {
        return null;
    }

    public String getDeviceName(DeviceCoupler coupler) 
    {
        return null;
    }

    public byte[] getDeviceIdentifier(DeviceCoupler coupler) 
    {
        return null;
    }

}
