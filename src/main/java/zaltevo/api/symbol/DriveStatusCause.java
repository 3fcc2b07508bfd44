/*
 * Lists causes that can go with a drive's status, each with an int code in value; codes run from 1
 * upward but skip 26, so value and ordinal() drift apart.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(193)
public enum DriveStatusCause implements Serializable {
    /**
     * Codes 1 to 25 are ordinal plus one, e.g. none has ordinal 0 and value 1,
     * supercapacitorFailure ordinal 24 and value 25.
     */
    none(1),
    userOp(2),
    writeOp(3),
    uncertified(4),
    speedMismatch(5),
    bypassUnknown(6),
    wrongDriveType(7),
    incompatibleUprevDacstore(8),
    incompatibleDownrevDacstore(9),
    incompatibleInternalError(10),
    incompatibleSectorSizeMismatch(11),
    incompatibleNativeVgRefersToForeignDrive(12),
    incompatibleForeignVgRefersToNativeDrive(13),
    incompatibleNativeVgForeignDriveMutualRef(14),
    incompatibleVgCloned(15),
    incompatibleForeignDriveInconsistent(16),
    incompatibleVgHasDrivePartOfMultipleVgs(17),
    incompatibleForeignDriveHasInconsistentRole(18),
    incompatibleVgDrivePartOfMultipleVgs(19),
    incompatibleFailedLegacyDrive(20),
    incompatibleDdfOtherVendor(21),
    incompatibleDbAdoptionFailure(22),
    locked(23),
    insufficientDriveCapacity(24),
    supercapacitorFailure(25),
    /**
     * No constant takes 26, so from here value is ordinal plus two: unsupportedProtocolConnection
     * is ordinal 25 but value 27, and spfa ordinal 38 but value 40.
     */
    unsupportedProtocolConnection(27),
    unsupportedCapacity(28),
    invalidLockKeyPresented(29),
    incompatiblePiType(30),
    incompatibleDatabaseValidationFailure(31),
    incompatibleUnsupportedInterposerFwVersion(32),
    incompatibleSataDriveSctUnsupported(33),
    incompatibleModelNumberUnsupported(34),
    incompatibleAlignmentForEmulationDrive(35),
    srcRelocation(36),
    dstRelocation(37),
    incompatibleDriveMetadataUnusable(38),
    pfa(39),
    spfa(40),
    __UNDEFINED(464378545);

    public final int value;

    DriveStatusCause(int v) {
        value = v;
    }
}
