/*
 * Common view over host-side port types, giving interface id, raw and display addresses, location
 * and channel, plus a controller id set by callers.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.Location;

import javax.xml.bind.annotation.XmlElement;

/**
 * Host side interface port
 */
public interface HostInterfacePort {

    public String getInterfaceId();
    public Location getPhysicalLocation();
    public int getChannel();

    @XmlElement
    public String getAddressId();

    @XmlElement(name = "portAddress")
    public String getNiceAddressId();

    public String getControllerId();
    public void setControllerId(String id);
}
