/*
 * Records one interface's channel, scsiID, speed, width, revision, part string and SCSIDriverType
 * as a bean with chaining setters that JAXB and Swagger map. Five of the seven exposed fields are
 * int primitives reading 0 until set, part starts null and scsiType starts at __UNDEFINED. The two
 * reserved strings are kept out of the XML.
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
@TypeTableIndex(1096)
public class SCSIInterface implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int scsiID;

    /**
     * No unit is stored for speed or width; both are raw ints passed through unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int speed;

    /**
     * Defaults to __UNDEFINED so a fresh instance returns a non-null driver type.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SCSIDriverType scsiType = SCSIDriverType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int width;

    /**
     * part is a string while revision is an int, so the two are set and compared differently.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String part;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int revision;

    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    public int getChannel() {
        return channel;
    }

    public SCSIInterface setChannel(int x) {
        this.channel = x;
        return this;
    }

    public int getScsiID() {
        return scsiID;
    }

    public SCSIInterface setScsiID(int x) {
        this.scsiID = x;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public SCSIInterface setSpeed(int x) {
        this.speed = x;
        return this;
    }

    public SCSIDriverType getScsiType() {
        return scsiType;
    }

    public SCSIInterface setScsiType(SCSIDriverType x) {
        this.scsiType = x;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SCSIInterface setWidth(int x) {
        this.width = x;
        return this;
    }

    public String getPart() {
        return part;
    }

    public SCSIInterface setPart(String x) {
        this.part = x;
        return this;
    }

    public int getRevision() {
        return revision;
    }

    public SCSIInterface setRevision(int x) {
        this.revision = x;
        return this;
    }
}
