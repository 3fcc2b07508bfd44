/*
 * Serializable holder for one required flag on whether iSER is active; its JAXB and Swagger
 * annotations let it be marshalled to XML and described in the API model.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

/**
 * This structure contains IB related data.
 */
@javax.xml.bind.annotation.XmlRootElement
@io.swagger.annotations.ApiModel
@TypeTableIndex(642)
public class InfinibandInterfaceData implements java.io.Serializable {

    @io.swagger.annotations.ApiModelProperty(value = "If true, iSER (iSCSI Extensions for RDMA) is active and a " +
            "corresponding IBInterface object exists", required = true)
    @javax.xml.bind.annotation.XmlElement(required = true)
    private boolean isIser;

    public boolean isIsIser() {
        return isIser;
    }

    /**
     * Returns this object so that calls can be chained while the structure is built.
     */
    public InfinibandInterfaceData setIsIser(boolean isIser) {
        this.isIser = isIser;
        return this;
    }
}
