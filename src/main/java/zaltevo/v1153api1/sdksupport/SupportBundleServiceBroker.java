package zaltevo.v1153api1.sdksupport;

import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;

/**
 * This class will implement the ServiceBroker interface. It is needed so that a SupportBundleCoupler
 * will not generate null pointer exceptions when the full management application attempts to use it.
 * 
 */
public class SupportBundleServiceBroker implements ServiceBrokerV3
{


    /**
     * @see zaltevo.services.sa.ServiceBroker#devicesSupportingService(java.lang.String)
     */
    public DeviceCoupler[] devicesSupportingService( String serviceName )
    {
        return new DeviceCoupler[0];
    }

    /**
     * @see zaltevo.services.sa.ServiceBroker#getDeviceWithWWN(byte[])
     */
    public DeviceCoupler getDeviceWithWWN( byte[] wwn )
    {
        return null;
    }

    /**
     * @see zaltevo.services.sa.ServiceBroker#getServiceForDevice(java.lang.String, zaltevo.shared.DeviceCoupler)
     */
    public Object getServiceForDevice( String serviceName, DeviceCoupler coupler )
    {
        return null;
    }

    /**
     * @see zaltevo.services.sa.ServiceBroker#getDeviceName(zaltevo.shared.DeviceCoupler)
     */
    public String getDeviceName( DeviceCoupler coupler )
    {
        return null;
    }

    /**
     * @see zaltevo.services.sa.ServiceBroker#getDeviceIdentifier(zaltevo.shared.DeviceCoupler)
     */
    public byte[] getDeviceIdentifier( DeviceCoupler coupler )
    {
        return null;
    }

    /**
     * @see zaltevo.services.sa.ServiceBroker#defineService(java.lang.String, zaltevo.shared.DeviceCoupler,
     *      java.lang.Object)
     */
    public void defineService( String serviceName, DeviceCoupler coupler, Object proxy )
    {

    }

    /**
     * @see zaltevo.services.sa.ServiceBroker#disconnectCouplerServices(zaltevo.shared.DeviceCoupler)
     */
    public void disconnectCouplerServices( DeviceCoupler coupler )
    {

    }

    /**
     * @see zaltevo.services.sa.ServiceBrokerV2#getDeviceCouplerForArrayName(java.lang.String)
     */
    public DeviceCoupler getDeviceCouplerForArrayName( String arrayName ) throws ServiceException
    {
        return null;
    }

    /**
     * @see zaltevo.services.sa.ServiceBrokerV2#getDeviceCouplerForArrayWwn(java.lang.String)
     */
    public DeviceCoupler getDeviceCouplerForArrayWwn( String arrayWwn ) throws ServiceException
    {
        return null;
    }

}
