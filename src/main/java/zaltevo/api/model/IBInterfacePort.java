/*
 * Adapts an InfiniBand interface record to the host-port contract, adding a controller id and an
 * array of command protocol properties, both set by callers.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.CommandProtocolProperties;
import zaltevo.api.symbol.IbInterface;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * InfiniBand specific host side interface port
 */
@XmlRootElement
public class IBInterfacePort extends IbInterface implements HostInterfacePort {

    private String controllerId;

    @ApiModelProperty("List of properties that describe the command protocol.")
    private CommandProtocolProperties[] commandProtocolProperties;

    public String getControllerId() {
        return controllerId;
    }

    public void setControllerId(String id) {
        this.controllerId = id;
    }

    public String getInterfaceId() {
        return getInterfaceRef();
    }

    /**
     * Both address forms return the global identifier unchanged; no colon formatting is applied,
     * unlike the Fibre Channel port.
     */
    public String getAddressId() {
        return getGlobalIdentifier();
    }

    public String getNiceAddressId() {
        return getGlobalIdentifier();
    }

    /**
     * Returns the stored array itself, so element changes made by a caller are seen here; null
     * until set.
     */
    public CommandProtocolProperties[] getCommandProtocolProperties() {
        return commandProtocolProperties;
    }

    public void setCommandProtocolProperties(CommandProtocolProperties[] commandProtocolProperties) {
        this.commandProtocolProperties = commandProtocolProperties;
    }
}
