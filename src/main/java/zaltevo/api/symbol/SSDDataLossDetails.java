/*
 * Names an SSD that has lost data and the volume group, if any, that owns it, held as two string
 * references with chained setters.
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
@TypeTableIndex(817)
public class SSDDataLossDetails implements Serializable
{

    /**
     * The volume group, if any, that owns the affected drive
     */
    @ApiModelProperty(value  = "The volume group, if any, that owns the affected drive", required  = true)
    @XmlElement(required = true)
    private String volumeGroupRef;
    /**
     * This field is marked required, yet it is documented as possibly absent. The code accepts any
     * String, including null, and the field starts as null.
     */
    public String getVolumeGroupRef(){return volumeGroupRef;}
    public SSDDataLossDetails setVolumeGroupRef(final String x){this.volumeGroupRef = x; return this;}

    /**
     * The SSD that has experienced a loss of data.
     */
    @ApiModelProperty(value  = "The SSD that has experienced a loss of data.", required  = true)
    @XmlElement(required = true)
    private String affectedDrive;
    public String getAffectedDrive(){return affectedDrive;}
    public SSDDataLossDetails setAffectedDrive(final String x){this.affectedDrive = x; return this;}
}
