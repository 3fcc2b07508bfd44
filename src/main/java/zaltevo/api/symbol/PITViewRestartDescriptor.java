/*
 * Holds two string references, one for a view and one for a base PIT, as a bindable bean with
 * chained setters, for example new PITViewRestartDescriptor().setViewRef(v).setBasePIT(p).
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
@TypeTableIndex(1031)
public class PITViewRestartDescriptor implements Serializable {

    @ApiModelProperty(value = "Properties", required = true)
    @XmlElement(required = true)
    private String viewRef;

    /**
     * Marked required for XML and Swagger, but the field starts null and the setter accepts null;
     * the class itself does not check the requirement.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String basePIT;

    public String getViewRef() {
        return viewRef;
    }

    public PITViewRestartDescriptor setViewRef(String x) {
        this.viewRef = x;
        return this;
    }

    public String getBasePIT() {
        return basePIT;
    }

    public PITViewRestartDescriptor setBasePIT(String x) {
        this.basePIT = x;
        return this;
    }
}
