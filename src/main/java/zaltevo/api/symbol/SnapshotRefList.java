/*
 * Wraps a String array of snapshot references so a set of snapshots can be passed as one object.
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
@TypeTableIndex(1169)
public class SnapshotRefList implements Serializable {

    /**
     * The setter keeps the caller's array itself, so later edits to it show through the getter; it
     * is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] snapshotRef;

    public String[] getSnapshotRef() {
        return snapshotRef;
    }

    public SnapshotRefList setSnapshotRef(String[] x) {
        this.snapshotRef = x;
        return this;
    }
}
