/*
 * Enumerates the controller redundancy modes unknown, duplex and simplex with int codes 0, 1 and
 * 2, plus an __UNDEFINED placeholder code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(309)
public enum ControllerRedundancyMode implements Serializable {
    unknown(0),
    duplex(1),
    simplex(2),
    __UNDEFINED(464378545);

    public final int value;

    ControllerRedundancyMode(int v) {
        value = v;
    }
}
