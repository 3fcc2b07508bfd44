/*
 * Pairs a volume reference string with a manager string for an ownership update, exposed as a
 * serialisable XML and Swagger model. The chained setters store whatever they are given.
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
@TypeTableIndex(1326)
public class VolumeOwnershipUpdateDescriptor implements Serializable {

    /**
     * It is null until set. The required marker shapes only the schema and the Swagger model; the
     * setter assigns null without complaint.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String manager;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeOwnershipUpdateDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public String getManager() {
        return manager;
    }

    public VolumeOwnershipUpdateDescriptor setManager(String x) {
        this.manager = x;
        return this;
    }
}
