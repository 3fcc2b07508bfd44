package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure defines a PIT's data capacity utilization. It is used by visual status indicators such as warnings, capacity expansion dialog, and repository full component.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1007)
public class PITRepositoryUtilization implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String pitRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bytesUsed;

    public String getPitRef() {
        return pitRef;
    }

    public PITRepositoryUtilization setPitRef(String x) {
        this.pitRef = x;
        return this;
    }

    public long getBytesUsed() {
        return bytesUsed;
    }

    public PITRepositoryUtilization setBytesUsed(long x) {
        this.bytesUsed = x;
        return this;
    }
}
