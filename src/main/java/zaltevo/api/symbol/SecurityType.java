/*
 * Lists the security states unknown, none, capable and enabled, numbered 0 to 3 through the public
 * value field, plus __UNDEFINED outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(183)
public enum SecurityType implements Serializable {

    unknown(0),

    none(1),

    capable(2),

    enabled(3),

    __UNDEFINED(464378545);

    private SecurityType(int value){
        this.value = value;
    }

    public final int value;
}
