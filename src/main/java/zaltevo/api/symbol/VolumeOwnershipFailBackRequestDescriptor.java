/*
 * Request body holding two flags for a volume ownership fail-back. It is marshalled to XML through
 * JAXB and described to Swagger. Each setter returns this, so a request can be built in one
 * chained expression.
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
@TypeTableIndex(1325)
public class VolumeOwnershipFailBackRequestDescriptor implements Serializable {

    /**
     * The field is a primitive, so an unset flag marshals as false even though the element is
     * marked required.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ignoreConnectivity;

    /**
     * It also defaults to false, and the setter stores it with no check against
     * ignoreConnectivity.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean bothControllers;

    public boolean isIgnoreConnectivity() {
        return ignoreConnectivity;
    }

    public VolumeOwnershipFailBackRequestDescriptor setIgnoreConnectivity(boolean x) {
        this.ignoreConnectivity = x;
        return this;
    }

    public boolean isBothControllers() {
        return bothControllers;
    }

    public VolumeOwnershipFailBackRequestDescriptor setBothControllers(boolean x) {
        this.bothControllers = x;
        return this;
    }
}
