package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The known unreadable sectors in the storage array.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1261)
public class UnreadableSectors implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private UnreadableSectorTableEntry[] unreadableSector;

    public UnreadableSectorTableEntry[] getUnreadableSector() {
        return unreadableSector;
    }

    public UnreadableSectors setUnreadableSector(UnreadableSectorTableEntry[] x) {
        this.unreadableSector = x;
        return this;
    }
}
