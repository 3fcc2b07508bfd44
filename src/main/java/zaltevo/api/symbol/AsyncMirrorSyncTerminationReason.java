/*
 * Enumerates sync termination reasons, each constant holding its integer code in the final value
 * field set at construction.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@ApiModel
@TypeTableIndex(181)
public enum AsyncMirrorSyncTerminationReason implements Serializable
 {
    reasonUnknown(0), primaryRepositoryFull(1), secondaryRepositoryFull(2),
    primaryError(3), secondaryError(4), interruption(5),
    configError(6), userSuspend(7),
    /**
     * Sentinel code distinct from the contiguous codes 0 through 7, so it never collides with a
     * real reason.
     */
    __UNDEFINED(464378545);

    AsyncMirrorSyncTerminationReason(int val) {
        this.value = val;
    }
    
    public final int value;
    
    
 }
