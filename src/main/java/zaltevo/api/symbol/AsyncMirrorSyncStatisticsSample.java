package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure describes a sample of the statistics collected during repository pair synchronization over asynchronous mirrors. This sample is distinct for each member of an asynchronous mirror pair: primary and secondary.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(427)
public class AsyncMirrorSyncStatisticsSample implements Serializable
 {
    /**
    * 
     * <p>
     * This enumeration is used to indicate mirror group roles.
     */
    @ApiModelProperty(value = "This enumeration is used to indicate mirror group roles.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupRole sampleRole = AsyncMirrorGroupRole.__UNDEFINED;

    /**
    * 
     * <p>
     * This field is returned if the value of sampleRole is equal to ASYNC_MIRROR_GROUP_ROLE_PRIMARY.
     */
    @ApiModelProperty(value = "This field is returned if the value of sampleRole is equal to ASYNC_MIRROR_GROUP_ROLE_PRIMARY.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorPrimarySyncStatisticsSample primarySample;
 

    public AsyncMirrorGroupRole getSampleRole(){ return sampleRole; }
    public AsyncMirrorSyncStatisticsSample setSampleRole(AsyncMirrorGroupRole x){ sampleRole = x; return this; }

    public AsyncMirrorPrimarySyncStatisticsSample getPrimarySample(){ return primarySample; }
    public AsyncMirrorSyncStatisticsSample setPrimarySample(AsyncMirrorPrimarySyncStatisticsSample x){ primarySample = x; return this; }



 }
