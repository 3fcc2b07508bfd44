/*
 * Bundles the statistics reported for one SOC device: a validity flag, port-independent device
 * data, and an array with one entry per port. Readers check isValid() first, since the other
 * fields are meaningful only when it is true.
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
@TypeTableIndex(value = 1218)
public class SocData
    implements Serializable
{
    /**
     * Defaults to false, so an object built without setValid(true) reads as invalid.
     */
    @ApiModelProperty(required = true, value = "Set to true if the information in this structure is valid.")
    @XmlElement(required = true)
    private boolean valid ;

    @ApiModelProperty(required = true, value = "Port-independent data about the SOC device.")
    @XmlElement(required = true)
    private SocDeviceData socDeviceData ;

    @ApiModelProperty(required = true, value = "An array in which each element (one per port) contains port-dependent "
            + "SOC device data.")
    @XmlElement(required = true)
    private SocPortData[] socPortData ;

    public boolean isValid(){return valid;}
    public SocData setValid(boolean x){valid=x;return this;}

    public SocDeviceData getSocDeviceData(){return socDeviceData;}
    public SocData setSocDeviceData(SocDeviceData x){socDeviceData=x;return this;}

    /**
     * The array reference itself is stored and returned, not copied, so changes made through
     * either the caller's array or this one are seen by both.
     */
    public SocPortData[] getSocPortData(){return socPortData;}
    public SocData setSocPortData(SocPortData[] x){socPortData=x;return this;}

}
