/*
 * Pairs a channel number with the data describing one SOC-connected device, as a serializable
 * model whose setters each return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 1194)
public class SocConnectedDevice
    implements Serializable
{
    /**
     * As a primitive int, an unset channel reads as 0, which cannot be told apart from an explicit
     * channel 0.
     */
    @ApiModelProperty(required = true, value = "The number of the channel where the SOC-connected device is located.")
    @XmlElement(required = true)
    private int channel ;

    /**
     * No default is supplied, so this stays null until set.
     */
    @ApiModelProperty(required = true, value = "This field contains, or is a reference to, data describing the "
            + "SOC-connected device.")
    @XmlElement(required = true)
    private SocConnectedDeviceTypeData socConnectedDeviceData ;

    public int getChannel(){return channel;}
    public SocConnectedDevice setChannel(int x){channel=x;return this;}

    public SocConnectedDeviceTypeData getSocConnectedDeviceData(){return socConnectedDeviceData;}
    public SocConnectedDevice setSocConnectedDeviceData(SocConnectedDeviceTypeData x){socConnectedDeviceData=x;return this;}

}
