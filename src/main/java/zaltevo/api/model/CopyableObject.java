package zaltevo.api.model;

import zaltevo.api.symbol.ProtectionType;

import io.swagger.annotations.ApiModelProperty;

public interface CopyableObject {
    void setVolumeCopyTarget(boolean value);

    void setVolumeCopySource(boolean value);

    void setOnlineVolumeCopy(boolean value);

    void setPitBaseVolume(boolean value);

    boolean isVolumeCopyTarget();

    boolean isVolumeCopySource();

    boolean isPitBaseVolume();

    boolean isOnlineVolumeCopy();
    Long getTotalSizeInBytes();

    String getName();

    String getId();
    
    ProtectionType getProtectionType();
    
    /**
     * @return True if and only if this is the source (primary) in an Remote Volume Mirror relationship.
     */
    @ApiModelProperty(value="True if the volume is a source (primary), in an Remote Volume Mirror relationship." )
    boolean isRemoteMirrorSource();
    
    @ApiModelProperty(value="True if the volume is a target (secondary), in an Remote Volume Mirror relationship." )
    boolean isRemoteMirrorTarget();

    /**
     * @return <tt>true</tt> if and only if this is the source in an Asynchronous Mirror relationship.
     */
    @ApiModelProperty(value="True if the volume is a source in an Asynchronous Mirror relationship.")
    boolean isAsyncMirrorSource();

    /**
     * @return <tt>true</tt> if and only if this is the target in an Asynchronous Mirror relationship.
     */
    @ApiModelProperty(value="True if the volume is a target in an Asynchronous Mirror relationship.")
    boolean isAsyncMirrorTarget();
    
    /**Set true if this is the target in an Asynchronous Mirror relationship. This is the isAsyncMirrorTarget flag.*/
    void setAsyncMirrorTarget(boolean value);

    /**Set true if this is the source in an Asynchronous Mirror relationship. This is the isAsyncMirrorSource flag.*/
    void setAsyncMirrorSource(boolean value);
    
    /** Set true if and only if this is the target (secondary) of an Remote Volume Mirror relationship. */
    void setRemoteMirrorTarget(boolean value);
    
    /** Set true if and only if this is the source (primary) of an Remote Volume Mirror relationship. */
    void setRemoteMirrorSource(boolean value);
}
