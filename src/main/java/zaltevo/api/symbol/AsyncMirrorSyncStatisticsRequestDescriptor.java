package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure describes the contents of a request for synchronization statistics.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(1193)
public class AsyncMirrorSyncStatisticsRequestDescriptor implements Serializable
 {
    /**
    * 
     * <p>
     * Request type: most recent, longest, errors.
     */
    @ApiModelProperty(value = "Request type: most recent, longest, errors.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorSyncStatisticsRequestType statsRequestType = AsyncMirrorSyncStatisticsRequestType.__UNDEFINED;

    /**
    * 
     * <p>
     * Members for which statistics should be returned.
     */
    @ApiModelProperty(value = "Members for which statistics should be returned.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupMemberRefList memberList;

    /**
    * 
     * <p>
     * Return statistics for the number of samples specified in this limit.
     */
    @ApiModelProperty(value = "Return statistics for the number of samples specified in this limit.", required = true)
    @XmlElement(required = true)
    private int sampleLimit;

    public AsyncMirrorSyncStatisticsRequestType getStatsRequestType(){ return statsRequestType; }
    public AsyncMirrorSyncStatisticsRequestDescriptor setStatsRequestType(AsyncMirrorSyncStatisticsRequestType x){ statsRequestType = x; return this; }

    public AsyncMirrorGroupMemberRefList getMemberList(){ return memberList; }
    public AsyncMirrorSyncStatisticsRequestDescriptor setMemberList(AsyncMirrorGroupMemberRefList x){ memberList = x; return this; }

    public int getSampleLimit(){ return sampleLimit; }
    public AsyncMirrorSyncStatisticsRequestDescriptor setSampleLimit(int x){ sampleLimit = x; return this; }




 }
