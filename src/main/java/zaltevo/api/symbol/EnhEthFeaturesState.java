/*
 * Records seven independent boolean flags about enhanced Ethernet features, read through
 * is-getters and written through setters that return this. Every flag defaults to false, so an
 * instance built without calling any setter reports every feature as false. The class imposes no
 * relation among the flags.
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
@TypeTableIndex(413)
public class EnhEthFeaturesState implements Serializable {

    /**
     * A primitive boolean has no null state, so an unset flag cannot be told apart from one set to
     * false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean fipOperational;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean fcoeOperational;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean pfcOperational;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean pgOperational;

    /**
     * Unlike its neighbours, this flag's name has no Operational suffix, but it is stored and read
     * the same way as the others.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean fcoeBandwidth;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean iscsiOperational;

    /**
     * Stored independently of fcoeOperational and fipOperational. The class does not derive it
     * from them, so a caller has to set it explicitly.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean fcoeFipMismatch;

    public boolean isFipOperational() {
        return fipOperational;
    }

    /**
     * Because each setter returns this, setFipOperational(true).setFcoeOperational(true) ends with
     * those two flags true and the other five still false.
     */
    public EnhEthFeaturesState setFipOperational(boolean x) {
        this.fipOperational = x;
        return this;
    }

    public boolean isFcoeOperational() {
        return fcoeOperational;
    }

    public EnhEthFeaturesState setFcoeOperational(boolean x) {
        this.fcoeOperational = x;
        return this;
    }

    public boolean isPfcOperational() {
        return pfcOperational;
    }

    public EnhEthFeaturesState setPfcOperational(boolean x) {
        this.pfcOperational = x;
        return this;
    }

    public boolean isPgOperational() {
        return pgOperational;
    }

    public EnhEthFeaturesState setPgOperational(boolean x) {
        this.pgOperational = x;
        return this;
    }

    public boolean isFcoeBandwidth() {
        return fcoeBandwidth;
    }

    public EnhEthFeaturesState setFcoeBandwidth(boolean x) {
        this.fcoeBandwidth = x;
        return this;
    }

    public boolean isIscsiOperational() {
        return iscsiOperational;
    }

    public EnhEthFeaturesState setIscsiOperational(boolean x) {
        this.iscsiOperational = x;
        return this;
    }

    public boolean isFcoeFipMismatch() {
        return fcoeFipMismatch;
    }

    public EnhEthFeaturesState setFcoeFipMismatch(boolean x) {
        this.fcoeFipMismatch = x;
        return this;
    }
}
