/*
 * Models one GBIC: its reference string, status, physical location, type, port and a parent record
 * saying what it is attached to. Enum fields default to their __UNDEFINED constants, while the
 * reference, location and parent start null. The parent sits in a GBICParentTypeData union, so
 * read its tag before its payload.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(589)
public class Gbic implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String gbicRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private GBICStatus status = GBICStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private GBICType gbicType = GBICType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private GBICPort gbicPort = GBICPort.__UNDEFINED;

    /**
     * Holds the union whose gbicParentType picks which parent field is filled. It is stored by
     * reference, so later changes to that object show through this Gbic.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private GBICParentTypeData parentData;

    /**
     * JAXB skips it because of XmlTransient, but Java serialization keeps it, and no accessor
     * reaches it.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    public String getGbicRef() {
        return gbicRef;
    }

    public Gbic setGbicRef(String x) {
        this.gbicRef = x;
        return this;
    }

    public GBICStatus getStatus() {
        return status;
    }

    public Gbic setStatus(GBICStatus x) {
        this.status = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    /**
     * Keeps the passed Location by reference, not as a copy.
     */
    public Gbic setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public GBICType getGbicType() {
        return gbicType;
    }

    public Gbic setGbicType(GBICType x) {
        this.gbicType = x;
        return this;
    }

    public GBICPort getGbicPort() {
        return gbicPort;
    }

    public Gbic setGbicPort(GBICPort x) {
        this.gbicPort = x;
        return this;
    }

    public GBICParentTypeData getParentData() {
        return parentData;
    }

    public Gbic setParentData(GBICParentTypeData x) {
        this.parentData = x;
        return this;
    }
}
