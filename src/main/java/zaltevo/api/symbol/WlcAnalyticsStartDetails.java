/*
 * Wraps one boolean, clear, as a serialisable JAXB and Swagger model with a chained setter.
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
@TypeTableIndex(1344)
public class WlcAnalyticsStartDetails implements Serializable {

    /**
     * The field is a primitive, so an object whose setClear was never called marshals false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean clear;

    public boolean isClear() {
        return clear;
    }

    public WlcAnalyticsStartDetails setClear(boolean x) {
        this.clear = x;
        return this;
    }
}
