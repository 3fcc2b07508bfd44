/*
 * Service broker that offers no devices or services: every lookup returns null or an empty array,
 * and defineService and disconnectCouplerServices do nothing, so nothing registered through it can
 * later be found.
 */
package zaltevo.v1152api2.sdksupport;

import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;

public class SupportBundleServiceBroker
    implements ServiceBrokerV3
{
    public DeviceCoupler[] devicesSupportingService(String serviceName)
    {
        // Returns a fresh zero-length array instead of null, so callers can loop over the result
        // without a null check.
        return new DeviceCoupler[0];
    }

    public DeviceCoupler getDeviceWithWWN(byte[] wwn)
    {
        return null;
    }

    public Object getServiceForDevice(String serviceName, DeviceCoupler device)
    {
        return null;
    }

    public String getDeviceName(DeviceCoupler device)
    {
        return null;
    }

    public byte[] getDeviceIdentifier(DeviceCoupler device)
    {
        return null;
    }

    public void defineService(String serviceClassName,
                              DeviceCoupler device,
                              Object service)
    {
    }

    public void disconnectCouplerServices(DeviceCoupler deviceCoupler)
    {
    }
    
    public DeviceCoupler getDeviceCouplerForArrayName(String name)
            throws ServiceException {
        return null;
    }

    public DeviceCoupler getDeviceCouplerForArrayWwn(String wwn)
            throws ServiceException {
        return null;
    }


}
