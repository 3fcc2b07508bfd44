/*
 * Extends an Ethernet interface record with a gateway address, owning controller reference and
 * slot, and DNS and NTP properties filled by callers. Equality and hashing use only the inherited
 * interface reference. Natural ordering is by controller slot, then channel, so two interfaces can
 * compare as zero while being unequal.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.ControllerDNSProperties;
import zaltevo.api.symbol.ControllerNTPProperties;
import zaltevo.api.symbol.EthernetInterface;

public class ManagementInterface extends EthernetInterface implements Comparable<ManagementInterface> {

    private String ipv4GatewayAddress;
    private String controllerRef;
    private int controllerSlot;
    private ControllerDNSProperties dnsProperties;
    private ControllerNTPProperties ntpProperties;

    public String getId() {
        return getInterfaceRef();
    }

    /**
     * Delegates unchanged to the inherited IP value.
     */
    public int getIp() {
        return super.getIp();
    }

    public String getIpv4GatewayAddress() {
        return ipv4GatewayAddress;
    }

    public void setIpv4GatewayAddress(String ipv4GatewayAddress) {
        this.ipv4GatewayAddress = ipv4GatewayAddress;
    }

    public int getControllerSlot() {
        return controllerSlot;
    }

    public void setControllerSlot(int controllerSlot) {
        this.controllerSlot = controllerSlot;
    }


    public String getControllerRef() {
        return controllerRef;
    }

    public void setControllerRef(String controllerRef) {
        this.controllerRef = controllerRef;
    }

    @Override
    public boolean equals(Object o) {
        String interfaceRef = getInterfaceRef();
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a
        // ManagementInterface, even with the same reference.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ManagementInterface that = (ManagementInterface) o;

        // Two null references count as equal; a null and a non-null reference do not.
        if (interfaceRef != null ? !interfaceRef.equals(that.getInterfaceRef()) : that.getInterfaceRef() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String interfaceRef = getInterfaceRef();
        // Uses 0 for a null reference, matching equals treating null references as equal.
        return interfaceRef != null ? interfaceRef.hashCode() : 0;
    }

    @Override
    public int compareTo(ManagementInterface o) {
        // Slots 0 and 1 order by slot alone. Equal slots fall back to channel, so slot 1 channel 2
        // sorts before slot 1 channel 3.
        int value = Integer.compare(getControllerSlot(), o.getControllerSlot());
        if (value == 0) {
            value = Integer.compare(getChannel(), o.getChannel());
        }
        return value;
    }

    public void setDnsProperties(ControllerDNSProperties dnsProperties) {
        this.dnsProperties = dnsProperties;
    }

    public void setNtpProperties(ControllerNTPProperties ntpProperties) {
        this.ntpProperties = ntpProperties;
    }

    public ControllerDNSProperties getDnsProperties() {
        return dnsProperties;
    }

    public ControllerNTPProperties getNtpProperties() {
        return ntpProperties;
    }
}
