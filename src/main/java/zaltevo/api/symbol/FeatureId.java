/*
 * Enumerates feature identifiers, each with a fixed integer code in value. The codes never
 * decrease in declaration order but skip numbers, such as 24 to 29 and 33 to 37, so value and
 * ordinal generally differ; for example driveSlotLimit has ordinal 24 and value 30.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(504)
public enum FeatureId implements Serializable {
    volumesPerPartition(1),
    totalNumberOfVolumes(2),
    storagePartitions(3),
    snapshot(4),
    volumeCopy(5),
    remoteMirroring(6),
    driveTrayExpansion(7),
    mixedDriveTypes(8),
    mgmtApplication(9),
    supportedDrives(10),
    supportedDriveTrays(11),
    performanceTier(12),
    totalNumberOfSnapshots(13),
    totalNumberOfVolCopies(14),
    goldKey(15),
    snapshotsPerVolume(16),
    totalNumberOfMirrors(17),
    raid6(18),
    /**
     * fcSasStrLen and stateCapture share the code 19, so mapping the integer 19 back to a constant
     * cannot tell them apart. Compare the constants themselves where the difference matters.
     */
    fcSasStrLen(19),
    stateCapture(19),
    sataStrLen(20),
    secureVolume(21),
    protectionInformation(22),
    solidStateDisk(23),
    driveSlotLimit(30),
    fdeProxyKeyManagement(31),
    supportedInterposer(32),
    vendorSupportedDrives(38),
    flashReadCache(47),
    totalNumberOfAsyncMirrorGroups(48),
    totalNumberOfAsyncMirrorsPerGroup(49),
    totalNumberOfArvmMirrorsPerArray(50),
    totalNumberOfPitsPerArray(51),
    pitGroupsPerVolume(52),
    totalNumberOfPitGroups(53),
    pitsPerPitGroup(54),
    memberVolsPerPitConsistencyGroup(55),
    totalNumberOfPitConsistencyGroups(56),
    totalNumberOfPitViews(57),
    totalNumberOfThinVolumesPerArray(58),
    nativeSataDriveSupport(60),
    solidStateDiskLimit(61),
    totalNumberOfRemoteMirrorsPerArray(62),
    asup(63),
    ectSelector(64),
    embeddedSnmpOid(65),
    asupOnDemand(66),
    dacstoreCompatId(67),
    samoaHicProtocol(68),
    targetPortLunMapping(69),
    hildaBaseboardProtocol(72),
    denali2Protocol(73),
    containerBasedApplication(75),
    fibreChannelHicProtocol(76),
    trayVpdSettable(77),
    /**
     * Uses a code far above the 1 to 77 range of the others, which keeps it apart from every real
     * feature code.
     */
    __UNDEFINED(464378545);

    public final int value;

    FeatureId(int v) {
        value = v;
    }
}
