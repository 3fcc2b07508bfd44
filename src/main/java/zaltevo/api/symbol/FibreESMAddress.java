/*
 * Addresses an ESM on the Fibre side by an ESM port reference, a loop ID and a port reference.
 * FibreEsmAttributes holds it as a nested object.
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
@TypeTableIndex(514)
public class FibreESMAddress implements Serializable {

    /**
     * The two references are plain strings with no format check here. Both start null, while
     * loopID starts at 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String esmPortRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int loopID;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String portRef;

    public String getEsmPortRef() {
        return esmPortRef;
    }

    public FibreESMAddress setEsmPortRef(String x) {
        this.esmPortRef = x;
        return this;
    }

    public int getLoopID() {
        return loopID;
    }

    public FibreESMAddress setLoopID(int x) {
        this.loopID = x;
        return this;
    }

    public String getPortRef() {
        return portRef;
    }

    /**
     * Like every setter in this class, it stores the argument and returns this so calls can be
     * chained.
     */
    public FibreESMAddress setPortRef(String x) {
        this.portRef = x;
        return this;
    }
}
