/*
 * Gives each SAS port state an int code in the public value field, from unknown at 0 to failed at
 * 3. __UNDEFINED is the default for unset fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1124)
public enum SasPortState implements Serializable {
    unknown(0),
    optimal(1),
    degraded(2),
    failed(3),
    __UNDEFINED(464378545);

    public final int value;

    SasPortState(int v) {
        value = v;
    }
}
