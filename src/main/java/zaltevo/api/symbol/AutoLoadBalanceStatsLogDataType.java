package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration identifies that type of auto load balance statistics log retrieve data.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(224)
public enum AutoLoadBalanceStatsLogDataType implements Serializable
 {
    unknown(0), summary(1), details(2),
    __UNDEFINED(464378545);

    AutoLoadBalanceStatsLogDataType(int val) {
        this.value = val;
    }
    
    public final int value;
    
    
 }
