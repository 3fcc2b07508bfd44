/*
 * Records one inventory entry as a name and a version string, both required in the XML and Swagger
 * metadata. Setters store the value as given and return this, so an entry can be built as new
 * InventoryItem().setItemName(n).setItemVersion(v).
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
@TypeTableIndex(760)
public class InventoryItem implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String itemName;

    /**
     * The version is free text; no ordering or comparison of versions happens here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String itemVersion;

    public String getItemName() {
        return itemName;
    }

    public InventoryItem setItemName(String x) {
        this.itemName = x;
        return this;
    }

    public String getItemVersion() {
        return itemVersion;
    }

    public InventoryItem setItemVersion(String x) {
        this.itemVersion = x;
        return this;
    }
}
