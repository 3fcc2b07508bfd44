/*
 * Groups the attributes of one InfiniBand I/O controller: the host board reference, its
 * compatibility profile and its service entries. Each setter assigns one field and returns this;
 * nothing is validated or copied.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Infiniband I/O controller attributes
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(676)
public class IbIocAttributes implements Serializable {

    /**
     * A string reference, null until set. Nothing here resolves it to a board object.
     */
    @ApiModelProperty(value = "Parent I/O host board identifier", required = true)
    @XmlElement(required = true)
    private String hostBoardRef;

    /**
     * The nested profile is held by reference. Its own serviceEntries count is a separate short
     * and is neither updated from nor checked against the length of the array below.
     */
    @ApiModelProperty(value = "Compatibility profile for a target channel adapter", required = true)
    @XmlElement(required = true)
    private IbIocProfile iocProfile;

    /**
     * The same array object is stored and returned, and it is null until set.
     */
    @ApiModelProperty(value = "Name/ID pairs of typically one entry useful to specialized initiators", required = true)
    @XmlElement(required = true)
    private IbServiceEntry[] serviceEntries;

    public String getHostBoardRef() {
        return hostBoardRef;
    }

    public IbIocAttributes setHostBoardRef(String x) {
        this.hostBoardRef = x;
        return this;
    }

    public IbIocProfile getIocProfile() {
        return iocProfile;
    }

    public IbIocAttributes setIocProfile(IbIocProfile x) {
        this.iocProfile = x;
        return this;
    }

    public IbServiceEntry[] getServiceEntries() {
        return serviceEntries;
    }

    public IbIocAttributes setServiceEntries(IbServiceEntry[] x) {
        this.serviceEntries = x;
        return this;
    }
}
