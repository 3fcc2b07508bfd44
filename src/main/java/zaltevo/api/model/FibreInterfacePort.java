/*
 * Adapts a Fibre Channel interface record to the host-port contract: the interface reference
 * serves as the interface id and the port name as the address, plus a controller id set by
 * callers.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.FibreInterface;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Fibre Channel (FC) specific host side interface port
 */
@XmlRootElement
public class FibreInterfacePort extends FibreInterface implements HostInterfacePort {

    private String controllerId;

    public String getInterfaceId() {
        return getInterfaceRef();
    }

    public String getAddressId() {
        return getPortName();
    }

    @XmlElement
    public String getNiceAddressId() {
        String result;
        String raw = getAddressId();
        if (raw == null) {
            result = "";
        } else if(raw.contains(":")) {
            result = raw;
        } else {
            StringBuilder strBuf = new StringBuilder();
            for (int i = 0; i < raw.length(); i++) {
                // A colon goes before each even index after zero. For example, "20000001" becomes
                // "20:00:00:01" and the odd-length "abc" becomes "ab:c". Input that already
                // contains a colon is returned as is, and null yields "".
                if (i!=0 && i%2 == 0) {
                    strBuf.append(":");
                }
                strBuf.append(raw.charAt(i));
            }
            result = strBuf.toString();
        }
        return result;
    }
    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }
}
