/*
 * Enumerates load-balancing actions as constants paired with integer codes, with unknown at 0x0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/** 
 * Enumeration of the load balancing actions.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(71)
public enum LoadBalanceAction implements Serializable {
    unknown (0x0),
    resetStatisticsBaseline (0x1),
    rebalanceLoad (0x2),
    /**
     * Represents unrecognized value 464378545
     */
    __UNDEFINED(464378545);

    /**
     * The private constructor only stores each constant's code in the public final value.
     */
    private
    LoadBalanceAction(int v) { value = v; }
    public final int value;
};
