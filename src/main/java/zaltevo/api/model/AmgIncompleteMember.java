/*
 * Adds the remote target array's WWN, name and id to an asynchronous mirror group incomplete
 * member, so it can be handled through the RemoteMirror interface. Its id comes from the inherited
 * member reference. The three remote fields are plain holders that change only through their
 * setters and stay null until set.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.AsyncMirrorGroupIncompleteMember;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extension of the interface type for representing AMG members in the API
 */
@XmlRootElement
@ApiModel
public class AmgIncompleteMember extends AsyncMirrorGroupIncompleteMember implements RemoteMirror {
    
    @ApiModelProperty(value = "The WWN of the target array in the mirroring relationship. This field may not be immediately available after an AMG is created.")
    private String remoteTargetWwn;
    
    @ApiModelProperty(value = "The user label of the target array in the mirroring relationship. This field may not be immediately available after an AMG is created, and will not be available in embedded mode.")
    private String remoteTargetName;
    
    @ApiModelProperty(value = "The id of the target array in the mirroring relationship. This field may not be immediately available after an AMG is created, and will not be available in embedded mode.")
    private String remoteTargetId;
    
    /**
     * Unlike the remote fields, which must be set explicitly, the id is always derived from
     * inherited data, so it is available as soon as the member reference is.
     */
    public String getId() {return this.getMemberRef();}

    @Override
    public String getRemoteTargetId() {
        return remoteTargetId;
    }

    @Override
    public void setRemoteTargetId(String remoteTargetId) {
        this.remoteTargetId = remoteTargetId;
    }

    @Override
    public String getRemoteTargetName() {
        return remoteTargetName;
    }

    @Override
    public void setRemoteTargetName(String remoteTargetName) {
        this.remoteTargetName = remoteTargetName;
    }

    @Override
    public String getRemoteTargetWwn() {
        return remoteTargetWwn;
    }

    @Override
    public void setRemoteTargetWwn(String remoteTargetWwn) {
        this.remoteTargetWwn = remoteTargetWwn;
    }

}
