/*
 * Lists IB physical port states with int codes 0 to 7 in value, following declaration order.
 * __UNDEFINED is the exception with a much larger code, so map codes through value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(693)
public enum IbPhysPortState implements Serializable {
    unknown(0),
    sleep(1),
    polling(2),
    disabled(3),
    cfgTrain(4),
    linkUp(5),
    linkErrRec(6),
    phyTest(7),
    __UNDEFINED(464378545);

    public final int value;

    IbPhysPortState(int v) {
        value = v;
    }
}
