/*
 * Carries a request to reset synchronization statistics: which statistics type to reset and for
 * which mirror group members, as a serializable XML root element and API model. Each setter
 * returns this, so calls can be chained in any order.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure describes the contents of a request to reset the synchronization statistics.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(1222)
public class AsyncMirrorSyncStatisticsResetDescriptor implements Serializable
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
     * Members for which statistics should be reset.
     */
    @ApiModelProperty(value = "Members for which statistics should be reset.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupMemberRefList memberList;

    /**
     * Returns __UNDEFINED until setStatsRequestType is called, because that is the field's initial
     * value.
     */
    public AsyncMirrorSyncStatisticsRequestType getStatsRequestType(){ return statsRequestType; }
    /**
     * Stores the argument as given, including null, and returns this for chaining.
     */
    public AsyncMirrorSyncStatisticsResetDescriptor setStatsRequestType(AsyncMirrorSyncStatisticsRequestType x){ statsRequestType = x; return this; }

    /**
     * Returns null until setMemberList is called, since the field has no initializer.
     */
    public AsyncMirrorGroupMemberRefList getMemberList(){ return memberList; }
    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through here.
     */
    public AsyncMirrorSyncStatisticsResetDescriptor setMemberList(AsyncMirrorGroupMemberRefList x){ memberList = x; return this; }




 }
