/*
 * Wraps a variable-length array of drive reference strings in a serializable bean with a getter
 * and a setter that returns this for chaining.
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
@TypeTableIndex(872)
public class DriveRefList implements Serializable {
    @ApiModelProperty(value = "A variable-length array of DriveRef objects.", required = true)
    @XmlElement(required = true)
    private String[] driveRef;

    public String[] getDriveRef() {
        return driveRef;
    }

    public DriveRefList setDriveRef(String[] x) {
        this.driveRef = x;
        return this;
    }
}
