/*
 * Enumerates causes that put a controller into lockdown, each tied to an integer code held in
 * value, from unknown at 0x0 upward.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/** 
 * Reasons they can put controllers in lockdown
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(299)
public enum LockdownCause implements Serializable {
    unknown (0x0),
    dacstoreMismatch (0x1),
    dacstoreUprev (0x2),
    databaseRecovery (0x3),
    missingDrives (0x4),
    cacheRestoreRecovery (0x5),
    invalidMemoryConfig (0x6),
    t10PiLockdown (0x7),
    /**
     * Represents unrecognized value 464378545
     */
    __UNDEFINED(464378545);

    /**
     * Listed codes run 0x0 through 0x7 consecutively; __UNDEFINED sits apart with its own code.
     */
    private
    LockdownCause(int v) { value = v; }
    public final int value;
};
