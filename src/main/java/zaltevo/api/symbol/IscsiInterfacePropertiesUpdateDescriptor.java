/*
 * Pairs an iscsiInterface string with an IscsiInterfaceChangeableProperties object in a JAXB and
 * Swagger model, so one element carries both together. Both setters store the given reference and
 * return this, so the two can be set in one chain.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Settable properties of an IscsiInterface
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(825)
public class IscsiInterfacePropertiesUpdateDescriptor implements Serializable {

    /**
     * Stored as given, and nothing here checks it against any IscsiInterface interfaceRef or
     * channelPortRef. It stays null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String iscsiInterface;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiInterfaceChangeableProperties settings;

    public String getIscsiInterface() {
        return iscsiInterface;
    }

    public IscsiInterfacePropertiesUpdateDescriptor setIscsiInterface(String x) {
        this.iscsiInterface = x;
        return this;
    }

    public IscsiInterfaceChangeableProperties getSettings() {
        return settings;
    }

    public IscsiInterfacePropertiesUpdateDescriptor setSettings(IscsiInterfaceChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
