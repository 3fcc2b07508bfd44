/*
 * Wraps a single InternetProtocolV4Data value so it can sit in the iserProperties arm of
 * SCSICommandProtocolProperties; the field starts null and the chaining setter stores what it is
 * given, null included.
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
@TypeTableIndex(1098)
public class SCSIIserProperties implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InternetProtocolV4Data ipv4Data;

    public InternetProtocolV4Data getIpv4Data() {
        return ipv4Data;
    }

    public SCSIIserProperties setIpv4Data(InternetProtocolV4Data x) {
        this.ipv4Data = x;
        return this;
    }
}
