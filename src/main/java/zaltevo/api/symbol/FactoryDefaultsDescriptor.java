/*
 * Pairs a tray identifier string with a FirmwareUpdateDescriptor payload. Both start null and are
 * filled by setters that return this, so a caller can build one with
 * setTray(t).setFactoryDefaultsData(d).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(487)
public class FactoryDefaultsDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String tray;

    /**
     * Reuses the firmware update type for the payload, and nothing here checks that it matches the
     * tray named above.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FirmwareUpdateDescriptor factoryDefaultsData;

    public String getTray() {
        return tray;
    }

    public FactoryDefaultsDescriptor setTray(String x) {
        this.tray = x;
        return this;
    }

    public FirmwareUpdateDescriptor getFactoryDefaultsData() {
        return factoryDefaultsData;
    }

    public FactoryDefaultsDescriptor setFactoryDefaultsData(FirmwareUpdateDescriptor x) {
        this.factoryDefaultsData = x;
        return this;
    }
}
