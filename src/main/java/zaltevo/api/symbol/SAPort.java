/*
 * Links a port, named by saPortRef, to a port group and a controller, each also given as a
 * reference string, plus a numeric portId. All four fields are plain values with chaining setters
 * and no lookups.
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
@TypeTableIndex(1090)
public class SAPort implements Serializable {

    /**
     * The three reference fields are just strings; resolving them to objects happens outside this
     * class, and nothing here checks that they name existing items.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String saPortRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String saPortGroupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * An int primitive, so an unset portId reads 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int portId;

    public String getSaPortRef() {
        return saPortRef;
    }

    public SAPort setSaPortRef(String x) {
        this.saPortRef = x;
        return this;
    }

    public String getSaPortGroupRef() {
        return saPortGroupRef;
    }

    public SAPort setSaPortGroupRef(String x) {
        this.saPortGroupRef = x;
        return this;
    }

    public String getControllerRef() {
        return controllerRef;
    }

    public SAPort setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public int getPortId() {
        return portId;
    }

    public SAPort setPortId(int x) {
        this.portId = x;
        return this;
    }
}
