/*
 * Reports a snapshot failure by naming the repository and snapshot volumes as strings and flagging
 * whether the repository was full.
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
@TypeTableIndex(1166)
public class SnapshotFailure implements Serializable {

    /**
     * Volumes are identified by string only; this class does not resolve or check them.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String repositoryVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String snapshotVolume;

    /**
     * Primitive boolean, so a failure built without calling setRepositoryFull reports false, while
     * the two volume strings have no default and read null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean repositoryFull;

    public String getRepositoryVolume() {
        return repositoryVolume;
    }

    public SnapshotFailure setRepositoryVolume(String x) {
        this.repositoryVolume = x;
        return this;
    }

    public String getSnapshotVolume() {
        return snapshotVolume;
    }

    public SnapshotFailure setSnapshotVolume(String x) {
        this.snapshotVolume = x;
        return this;
    }

    public boolean isRepositoryFull() {
        return repositoryFull;
    }

    public SnapshotFailure setRepositoryFull(boolean x) {
        this.repositoryFull = x;
        return this;
    }
}
