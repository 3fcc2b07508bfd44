/*
 * Describes an SOC device apart from its ports: its parent, two mode flags, and the span in
 * seconds over which the statistics were gathered.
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
@TypeTableIndex(value = 645)
public class SocDeviceData
    implements Serializable
{
    /**
     * Null until set; the SocParent's own socParentType tells which of its references applies.
     */
    @ApiModelProperty(required = true, value = "The parent (either controller or ESM) of the SOC device.")
    @XmlElement(required = true)
    private SocParent parent ;

    /**
     * false means switch mode, so hub and switch are the two states of one flag rather than
     * separate settings.
     */
    @ApiModelProperty(required = true, value = "Set to true if the SOC device is operating in hub mode. Otherwise it "
            + "is operating in switch mode.")
    @XmlElement(required = true)
    private boolean hubMode ;

    /**
     * Likewise false means unmanaged; an instance never populated reads as switch mode and
     * unmanaged, because booleans default to false.
     */
    @ApiModelProperty(required = true, value = "Set to true if the SOC device is operating in managed mode. Otherwise "
            + "it is operating in unmanaged mode.")
    @XmlElement(required = true)
    private boolean managedMode ;

    /**
     * Dividing a counter by this gives a per-second rate, e.g. 600 errors over 300 seconds is 2
     * per second; an unset value reads 0, which would make that a division by zero.
     */
    @ApiModelProperty(required = true, value = "The length of the time interval, in seconds, during which the reported "
            + "SOC statistics were collected.")
    @XmlElement(required = true)
    private int collectionElapsedTime ;

    public SocParent getParent(){return parent;}
    public SocDeviceData setParent(SocParent x){parent=x;return this;}

    public boolean isHubMode(){return hubMode;}
    public SocDeviceData setHubMode(boolean x){hubMode=x;return this;}

    public boolean isManagedMode(){return managedMode;}
    public SocDeviceData setManagedMode(boolean x){managedMode=x;return this;}

    public int getCollectionElapsedTime(){return collectionElapsedTime;}
    public SocDeviceData setCollectionElapsedTime(int x){collectionElapsedTime=x;return this;}

}
