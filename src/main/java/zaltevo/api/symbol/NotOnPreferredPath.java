/*
 * Reports a preferred owner together with the volumes that are not on its preferred path, as a
 * chainable bean for XML and API serialization.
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
@TypeTableIndex(595)
public class NotOnPreferredPath implements Serializable {
    @ApiModelProperty(value = "The preferred owner.", required = true)
    @XmlElement(required = true)
    private String preferredOwner;

    public String getPreferredOwner () {
        return this.preferredOwner;
    }

    public NotOnPreferredPath setPreferredOwner (String x) {
        this.preferredOwner = x;
        return this;
    }

    @ApiModelProperty(value = "A list of volumes not on the preferred path.", required = true)
    @XmlElement(required = true)
    private String[] volumes;

    public String[] getVolumes () {
        return this.volumes;
    }

    /**
     * Keeps the caller's array itself, not a copy. Later changes to that array, or to the one
     * handed out by getVolumes, are seen by this object.
     */
    public NotOnPreferredPath setVolumes (String[] x) {
        this.volumes = x;
        return this;
    }


}
