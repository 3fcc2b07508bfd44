/*
 * Lists, for one group reference, the member references present on only one side, split into two
 * String arrays. Setters store arrays and return this for chaining.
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
@TypeTableIndex(82)
public class AsyncMirrorGroupMemberMismatchList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] membersLocalButNotRemote;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] membersRemoteButNotLocal;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupMemberMismatchList setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public String[] getMembersLocalButNotRemote() {
        return membersLocalButNotRemote;
    }

    public AsyncMirrorGroupMemberMismatchList setMembersLocalButNotRemote(String[] x) {
        // The array reference is kept as passed, and the getter hands back that same array, so
        // writing into it from either side changes this object's contents.
        this.membersLocalButNotRemote = x;
        return this;
    }

    public String[] getMembersRemoteButNotLocal() {
        return membersRemoteButNotLocal;
    }

    public AsyncMirrorGroupMemberMismatchList setMembersRemoteButNotLocal(String[] x) {
        this.membersRemoteButNotLocal = x;
        return this;
    }
}
