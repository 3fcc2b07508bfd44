/*
 * Names the consistency-group view to stop, by cgViewRef alone. Its one setter returns this.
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
@TypeTableIndex(968)
public class PITConsistencyGroupViewStopDescriptor implements Serializable {

    @ApiModelProperty(value = "'cgViewRef' component", required = true)
    @XmlElement(required = true)
    private String cgViewRef;

    public String getCgViewRef() {
        return cgViewRef;
    }

    public PITConsistencyGroupViewStopDescriptor setCgViewRef(String x) {
        this.cgViewRef = x;
        return this;
    }
}
