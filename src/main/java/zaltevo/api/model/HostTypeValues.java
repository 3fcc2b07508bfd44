package zaltevo.api.model;

import zaltevo.api.symbol.HostSpecificValues;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A host type the array knows, with its index in the array's host type table and whether it is the default.
 */
@XmlRootElement
@ApiModel
public class HostTypeValues extends HostSpecificValues {

    @ApiModelProperty(value = "The index of this host type in the array's host type table.")
    private int index;

    @ApiModelProperty(value = "True if this is the array's default host type.")
    private boolean isDefault;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
