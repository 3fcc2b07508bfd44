/*
 * Holds two independent media-scan switches, enable and parityValidationEnable, both false by
 * default. Nothing here makes parity validation depend on enable, so a record can carry parity
 * validation on with scanning off. Setters return this for chaining.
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
@TypeTableIndex(1323)
public class VolumeMediaScanParams implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean enable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean parityValidationEnable;

    public boolean isEnable() {
        return enable;
    }

    public VolumeMediaScanParams setEnable(boolean x) {
        this.enable = x;
        return this;
    }

    public boolean isParityValidationEnable() {
        return parityValidationEnable;
    }

    public VolumeMediaScanParams setParityValidationEnable(boolean x) {
        this.parityValidationEnable = x;
        return this;
    }
}
