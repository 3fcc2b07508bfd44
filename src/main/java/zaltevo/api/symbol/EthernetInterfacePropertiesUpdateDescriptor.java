package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is used in a request to update the persistent properties of an Ethernet Interface.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(999)
public class EthernetInterfacePropertiesUpdateDescriptor implements Serializable
{
    /** The data required to uniquely identify the Ethernet Interface. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "The data needed to uniquely identify the interface.", required = true)
    private String ethernetInterface;

    /** The persistent properties of the Ethernet Interface. */
    @XmlElement(required = true)
    @ApiModelProperty(value = "The property settings for the interface.", required = true)
    private EthernetInterfaceChangeableProperties settings;

    public String getEthernetInterface()
    {
        return ethernetInterface;
    }

    public EthernetInterfacePropertiesUpdateDescriptor setEthernetInterface(String x)
    {
        ethernetInterface = x;

        return this;
    }

    public EthernetInterfaceChangeableProperties getSettings()
    {
        return settings;
    }

    public EthernetInterfacePropertiesUpdateDescriptor setSettings(EthernetInterfaceChangeableProperties x)
    {
        settings = x;

        return this;
    }
}
