/*
 * Holds two port reference strings, port1 and port2, each with a getter and a setter that returns
 * the same instance.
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
@TypeTableIndex(200)
public class ChannelPortPair implements Serializable {

    /**
     * No code here checks that both references are set, that they differ, or which one comes
     * first.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String port1;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String port2;

    public String getPort1() {
        return port1;
    }

    public ChannelPortPair setPort1(String x) {
        this.port1 = x;
        return this;
    }

    public String getPort2() {
        return port2;
    }

    public ChannelPortPair setPort2(String x) {
        this.port2 = x;
        return this;
    }
}
