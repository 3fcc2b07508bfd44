/*
 * Addresses a drive on a controller's drive-side SCSI channel by its channel number and SCSI ID,
 * as a JAXB and Swagger bean whose setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A structure defining a logical address on a controller's SCSI drive-side channel.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(462)
public class SCSIDriveAddress implements Serializable {

    /**
     * Channel and id are both primitive ints that default to 0, so an address built without the
     * setters points at channel 0, ID 0 instead of being empty.
     */
    @ApiModelProperty(
            value =
                    "The controller drive-side SCSI channel on which the drive resides.",
            required = true )
    @XmlElement( required = true )
    private int channel;

    public int getChannel() {
        return channel;
    }

    public SCSIDriveAddress setChannel( int obj ) {
        this.channel = obj;
        return this;
    }

    @ApiModelProperty(
            value =
                    "The drive's SCSI ID value.",
            required = true )
    @XmlElement( required = true )
    private int id;

    public int getId() {
        return id;
    }

    public SCSIDriveAddress setId( int obj ) {
        this.id = obj;
        return this;
    }

}
