/*
 * Names a consistency-group view by cgViewRef and gives the new label to put on it. Each setter
 * returns this for chaining.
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
@TypeTableIndex(962)
public class PITConsistencyGroupViewParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgViewRef;

    /**
     * Called newLabel here, while PITConsistencyGroupView calls the same kind of value label, so
     * code copying between the two must map the names.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String newLabel;

    public String getCgViewRef() {
        return cgViewRef;
    }

    public PITConsistencyGroupViewParamsUpdateDescriptor setCgViewRef(String x) {
        this.cgViewRef = x;
        return this;
    }

    public String getNewLabel() {
        return newLabel;
    }

    public PITConsistencyGroupViewParamsUpdateDescriptor setNewLabel(String x) {
        this.newLabel = x;
        return this;
    }
}
