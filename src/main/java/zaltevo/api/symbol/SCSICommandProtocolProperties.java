/*
 * Describes a command protocol as a tagged union: scsiProtocolType selects the variant and
 * iserProperties carries the data for one variant. The setters do not tie the two together, so a
 * caller changing the type must set or clear iserProperties itself.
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
@TypeTableIndex(1093)
public class SCSICommandProtocolProperties implements Serializable {

    /**
     * Starts at __UNDEFINED, which is none of unknown through iser, so a fresh instance selects no
     * variant while iserProperties is still null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SCSIProtocolType scsiProtocolType = SCSIProtocolType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the scsiProtocolType value is equal to SCSI_PROTOCOL_ISER.", required = false)
    @XmlElement(required = false)
    private SCSIIserProperties iserProperties;

    public SCSIProtocolType getScsiProtocolType() {
        return scsiProtocolType;
    }

    public SCSICommandProtocolProperties setScsiProtocolType(SCSIProtocolType x) {
        this.scsiProtocolType = x;
        return this;
    }

    public SCSIIserProperties getIserProperties() {
        return iserProperties;
    }

    /**
     * Stores the object whatever the current scsiProtocolType is; no check ties it to the tag.
     */
    public SCSICommandProtocolProperties setIserProperties(SCSIIserProperties x) {
        this.iserProperties = x;
        return this;
    }
}
