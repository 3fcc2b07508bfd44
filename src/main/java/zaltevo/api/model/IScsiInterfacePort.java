/*
 * Adapts an iSCSI interface record to the host-port contract, using a caller-supplied iqn as both
 * raw and display address.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.IscsiInterface;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Host side iscsi interface port
 */
@XmlRootElement
public class IScsiInterfacePort extends IscsiInterface implements HostInterfacePort {

    /**
     * Null until setIqn is called; until then both address getters return null.
     */
    private String iqn;
    private String controllerId;

    public String getInterfaceId() {
        return getInterfaceRef();
    }

    public String getAddressId() {
        return iqn;
    }

    public String getNiceAddressId() {
        return iqn;
    }

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String id) {
        this.controllerId = id;
    }

    public void setIqn(String iqn) {
        this.iqn = iqn;
    }

    public String getIqn() {
        return iqn;
    }
}
