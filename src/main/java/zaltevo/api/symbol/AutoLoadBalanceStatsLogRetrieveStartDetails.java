package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Describes which auto load balance statistics log data to retrieve.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(352)
public class AutoLoadBalanceStatsLogRetrieveStartDetails implements Serializable
 {
    /**
    * 
     * <p>
     * Type of Auto Load Balance stats log data to retrieve.
     */
    @ApiModelProperty(value = "Type of Auto Load Balance stats log data to retrieve.", required = true)
    @XmlElement(required = true)
    private AutoLoadBalanceStatsLogDataType dataType = AutoLoadBalanceStatsLogDataType.__UNDEFINED;

    /**
    * 
     * <p>
     * Earliest time (in seconds since midnight 1/1/1970) for which data is to be retrieved.
     */
    @ApiModelProperty(value = "Earliest time (in seconds since midnight 1/1/1970) for which data is to be retrieved.", required = true)
    @XmlElement(required = true)
    private long logStartTime;

    public AutoLoadBalanceStatsLogDataType getDataType(){ return dataType; }
    public AutoLoadBalanceStatsLogRetrieveStartDetails setDataType(AutoLoadBalanceStatsLogDataType x){ dataType = x; return this; }

    public long getLogStartTime(){ return logStartTime; }
    public AutoLoadBalanceStatsLogRetrieveStartDetails setLogStartTime(long x){ logStartTime = x; return this; }




 }
