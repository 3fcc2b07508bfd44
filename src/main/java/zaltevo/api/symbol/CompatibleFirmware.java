/*
 * Pairs a firmware version string with a flag telling whether that version is compatible. Both are
 * required in the model and set through setters that return this.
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
@TypeTableIndex(223)
public class CompatibleFirmware implements Serializable {

    @ApiModelProperty(value = "Field fwVersion", required = true)
    @XmlElement(required = true)
    private String fwVersion;

    /**
     * Defaults to false, so a record built without setCompatible reports its version as not
     * compatible.
     */
    @ApiModelProperty(value = "Field compatible", required = true)
    @XmlElement(required = true)
    private boolean compatible;

    public String getFwVersion() {
        return fwVersion;
    }

    public CompatibleFirmware setFwVersion(String x) {
        this.fwVersion = x;
        return this;
    }

    public boolean isCompatible() {
        return compatible;
    }

    public CompatibleFirmware setCompatible(boolean x) {
        this.compatible = x;
        return this;
    }
}
