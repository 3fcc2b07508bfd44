/*
 * Wraps an int array of drive channel numbers with a getter and a setter that returns this. The
 * array is held by reference and is null until set, so an unset list differs from an empty one.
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
@TypeTableIndex(924)
public class MiswiredDriveChannelList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] driveChannels;

    public int[] getDriveChannels() {
        return driveChannels;
    }

    public MiswiredDriveChannelList setDriveChannels(int[] x) {
        this.driveChannels = x;
        return this;
    }
}
