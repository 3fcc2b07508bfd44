package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A chunk of auto load balance statistics log data.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(306)
public class AutoLoadBalanceStatsLogRetrieveChunkDetails implements Serializable
 {
    /**
    * 
     * <p>
     * Start time of the log statistics being returned in seconds since midnight 1/1/1970.
     */
    @ApiModelProperty(value = "Start time of the log statistics being returned in seconds since midnight 1/1/1970.", required = true)
    @XmlElement(required = true)
    private long dataStartTime;

    /**
    * 
     * <p>
     * Statistics log raw data to be returned.
     */
    @ApiModelProperty(value = "Statistics log raw data to be returned.", required = true)
    @XmlElement(required = true)
    private String autoLoadBalanceStatsLogData;

    public long getDataStartTime(){ return dataStartTime; }
    public AutoLoadBalanceStatsLogRetrieveChunkDetails setDataStartTime(long x){ dataStartTime = x; return this; }

    public String getAutoLoadBalanceStatsLogData(){ return autoLoadBalanceStatsLogData; }
    public AutoLoadBalanceStatsLogRetrieveChunkDetails setAutoLoadBalanceStatsLogData(String x){ autoLoadBalanceStatsLogData = x; return this; }




 }
