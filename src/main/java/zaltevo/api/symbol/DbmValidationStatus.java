/*
 * Lists the outcomes of an image consistency check, each with a fixed integer code in value. ok is
 * 0, the other named outcomes run from 1 to 18, and __UNDEFINED is a sentinel used as a field
 * default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(value = 70)
public enum DbmValidationStatus implements Serializable 
{

    ok(0),
    noHeap(1),
    ioError(2),
    earlyExecution(3),
    fatalFsInvalid(4),
    fatalRootOutOfBounds(5),
    fatalDupBlockPointers(6),
    fatalDirOutOfBounds(7),
    fatalCorruptMetadata(8),
    fatalMissingMetadata(9),
    fatalRecOutOfBounds(10),
    fatalDupRecPointers(11),
    fatalRecordUnallocated(12),
    fatalOrphanBlock(13),
    fatalFsOffline(14),
    noDrives(15),
    lockError(16),
    fatalMirrorMismatch(17),
    mirrorNotReady(18),
    __UNDEFINED(464378545);

    /**
     * Compare on this value rather than ordinal(). The two agree from ok (0) through
     * mirrorNotReady (18), but __UNDEFINED has ordinal 19.
     */
    public final int value;
    private DbmValidationStatus(int value)
    {
        this.value = value;
    }
}
