package zaltevo.api.model;

import zaltevo.api.symbol.SasInterface;
import zaltevo.api.symbol.SasPort;
import zaltevo.api.symbol.SasPortTypeData;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SasInterfacePort extends SasInterface implements HostInterfacePort
{
    /**
     * This is not a field that is returned by the raw API. It holds the
     * identifier of the controller owning this port.
     */
    private String controllerId;

    public SasInterfacePort()
    {
    }

    /**
     * Gets the interface id
     *
     * @return interface id
     */
    @Override
    public String getInterfaceId()
    {
        return getInterfaceRef();
    }

    /**
     * Gets the address identifier of the port (WWPN, SAS WWN, IQN)
     *
     * @return port address identifier
     */
    @Override
    public String getAddressId()
    {
        String ret = null;
        SasPort port = getIocPort();
        if (port != null)
        {
            SasPortTypeData data = port.getPortTypeData();
            if (data != null)
                ret = data.getPortIdentifier();
        }
        return ret;
    }

    /**
     * Gets the "nice" identifier for the address, meaning a formatted string for display purposes
     *
     * @return "nice" address id
     */
    @Override
    public String getNiceAddressId()
    {
        return getAddressId();
    }

    /**
     * Get controllerId
     */
    @Override
    public String getControllerId()
    {
        return controllerId;
    }

    @Override
    public void setControllerId(String id)
    {
        this.controllerId = id;
    }

    /**
     * Returns the base address of the port.
     *
     * @return the base address of the port.
     */
    public String getBasePortAddress()
    {
        return getAddressId() != null ? getAddressId().substring(0, getAddressId().length() - 1) : null;
    }

    /**
     * Returns the base address of the port.
     *
     * @param fullAddress the full address of the port.
     * @return the base address of the port
     */
    static public String getBasePortAddress(String fullAddress)
    {
        return fullAddress != null ? fullAddress.substring(0, fullAddress.length() - 1) : null;
    }

}
