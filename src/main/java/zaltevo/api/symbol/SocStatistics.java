/*
 * Wraps the per-device SOC error statistics in one serializable, XML-bindable object whose setter
 * returns itself for chaining.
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
@TypeTableIndex(1239)
public class SocStatistics implements Serializable {

    @ApiModelProperty(value="An array in which each element (one per SOC device) contains SOC error statistics information.", required=true)
    @XmlElement(required=true)
    private SocData[] socData;
    public SocData[] getSocData() {
        return socData;
    }
    public SocStatistics setSocData(SocData[] x) {
        socData = x;
        return this;
    }
}
