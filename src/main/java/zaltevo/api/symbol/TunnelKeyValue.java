package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1245)
public class TunnelKeyValue implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String key;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String value;

    public String getKey() {
        return key;
    }

    public TunnelKeyValue setKey(String x) {
        this.key = x;
        return this;
    }

    public String getValue() {
        return value;
    }

    public TunnelKeyValue setValue(String x) {
        this.value = x;
        return this;
    }
}
