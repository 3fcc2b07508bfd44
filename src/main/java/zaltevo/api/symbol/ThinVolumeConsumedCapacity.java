/*
 * Carries one thin volume's reference together with its repository's provisioned and consumed
 * capacity as a plain serializable record, with every field marked as a required XML element and
 * API property. Each setter stores its argument unchanged and returns the same instance, so values
 * can be filled in by chained calls; getters read the fields back without computing anything.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *     Holds the consumed and provisioned repository capacity of the thin volume.
 *
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1114)
public class ThinVolumeConsumedCapacity implements Serializable {

    /**
     *     The reference for this thin volume. 
     *
     */
    @ApiModelProperty(value = "The reference for this thin volume.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    public String getVolumeRef() {
        return volumeRef;
    }

    /**
     * The reference is stored as given, with no null or format check.
     */
    public ThinVolumeConsumedCapacity setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    /**
     *     The total capacity of the repository. 
     *
     */
    @ApiModelProperty(value = "The total capacity of the repository.", required = true)
    @XmlElement(required = true)
    private long repositoryProvisionedCapacity;

    public long getRepositoryProvisionedCapacity() {
        return repositoryProvisionedCapacity;
    }

    /**
     * Any long is accepted, including negative values; nothing keeps consumed capacity at or below
     * this total.
     */
    public ThinVolumeConsumedCapacity setRepositoryProvisionedCapacity(long x) {
        this.repositoryProvisionedCapacity = x;
        return this;
    }

    /**
     *     The capacity that is consumed. 
     *
     */
    @ApiModelProperty(value = "The capacity that is consumed.", required = true)
    @XmlElement(required = true)
    private long repositoryConsumedCapacity;

    /**
     * Returns zero until set, since the long field has no initializer.
     */
    public long getRepositoryConsumedCapacity() {
        return repositoryConsumedCapacity;
    }

    public ThinVolumeConsumedCapacity setRepositoryConsumedCapacity(long x) {
        this.repositoryConsumedCapacity = x;
        return this;
    }
}
