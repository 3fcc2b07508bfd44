package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1246)
public class TunnelingDefaultAttributes implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxAPIBufferBytes;

    public int getMaxAPIBufferBytes() {
        return maxAPIBufferBytes;
    }

    public TunnelingDefaultAttributes setMaxAPIBufferBytes(int x) {
        this.maxAPIBufferBytes = x;
        return this;
    }
}
