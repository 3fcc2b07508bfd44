/*
 * Adapts an Ethernet I/O interface to the HostInterfacePort view: the interface reference serves
 * as the interface id. The MAC address from the nested Ethernet data is returned by both
 * getAddressId and getNiceAddressId. The controller id and command protocol properties are extra
 * fields held here and change only through their setters.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.CommandProtocolProperties;
import zaltevo.api.symbol.EthernetIoInterface;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EthernetInterfacePort extends EthernetIoInterface implements HostInterfacePort  {
    
    @ApiModelProperty(value = "The controller id.")
    private String controllerId;
    
    
    
    @ApiModelProperty(value = "List of properties that describe the command protocol.")
    private CommandProtocolProperties[] commandProtocolProperties;
    

    public EthernetInterfacePort() {
    }
    @Override
    public String getInterfaceId() {
        return getInterfaceRef();
    }
    
@Override
    public String getAddressId() {
          // Both the interface data and its Ethernet data must be non-null, or this chain throws a
          // NullPointerException.
          return getInterfaceData().getEthernetData().getMacAddress();
    }

    @Override
    public String getNiceAddressId() {
      return getInterfaceData().getEthernetData().getMacAddress();
    }

    @Override
    public String getControllerId() {
        return controllerId;
    }

    @Override
    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

	public CommandProtocolProperties[] getCommandProtocolProperties() {
		return commandProtocolProperties;
	}

	public void setCommandProtocolProperties(
			CommandProtocolProperties[] commandProtocolProperties) {
		this.commandProtocolProperties = commandProtocolProperties;
	}

}
