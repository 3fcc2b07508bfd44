package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * @brief The list of IO interface types supported by the storage array.
 *
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1294)
public class IOInterfaceTypeDataList implements Serializable {

    /* A variable-length array of IOInterfaceTypeData objects. */
    @ApiModelProperty(value = "A variable-length array of IOInterfaceTypeData objects.", required = true)
    @XmlElement(required = true)
    private IOInterfaceTypeData[] interfaces;
    public IOInterfaceTypeData[] getInterfaces() { return interfaces; }
    public IOInterfaceTypeDataList setInterfaces(IOInterfaceTypeData[] x) { this.interfaces = x; return this; }

} /* IOInterfaceTypeDataList */
