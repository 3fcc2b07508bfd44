package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration is used to identify capabilities supported.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(163)
public enum Capability implements Serializable {

	none(0),

	/**
	 * Shared volume support.
	 */
	sharedVolume(1),

	/**
	 * Number of storage pools is limited to four.
	 */
	storagePoolsTo4(2),

	/**
	 * Level of mixed RAID volumes.
	 */
	mixedRaidlevel(3),

	/**
	 * Controller automatically synchronizes firmware code if they are not the same after codeload.
	 */
	autoCodeSync(4),

	/**
	 * Controller drivers automatically move LUNs to preferred paths.
	 */
	autoLunTransfer(5),

	/**
	 * Sub-LUNs are supported on the controller.
	 */
	subLunsAllowed(6),

	/**
	 * Number of storage pools is limited to eight.
	 */
	storagePoolsTo8(7),

	/**
	 * Number of storage pools is limited to two.
	 */
	storagePoolsTo2(8),

	/**
	 * Number of storage pools is limited to the maximum.
	 */
	storagePoolsToMax(9),

	/**
	 * Number of storage pools is limited to 64.
	 */
	storagePoolsTo64(10),

	/**
	 * Number of storage pools is limited to 16.
	 */
	storagePoolsTo16(11),

	/**
	 * Snapshots are supported.
	 */
	snapshots(12),

	/**
	 * Remote mirroring is supported.
	 */
	remoteMirroring(13),

	/**
	 * Volume copy is supported.
	 */
	volumeCopy(14),

	/**
	 * Support for staged downloads.
	 */
	stagedDownload(15),

	/**
	 * Mixed drive types are supported.
	 */
	mixedDriveTypes(16),

	/**
	 * Gold Key is supported.
	 */
	goldKey(17),

	/**
	 * Drive tray expansion is supported.
	 */
	driveTrayExpansion(18),

	/**
	 * Bundle migration is supported.
	 */
	bundleMigration(19),

	/**
	 * Number of storage pools is limited to 128.
	 */
	storagePoolsTo128(20),

	/**
	 * Number of volumes is limited to 256.
	 */
	storagePoolsTo256(21),

	/**
	 * RAID6 is supported.
	 */
	raid6(22),

	/**
	 * Performance tier volumes are supported.
	 */
	performanceTier(23),

	/**
	 * Number of storage pools is limited to 32.
	 */
	storagePoolsTo32(24),

	/**
	 * Number of storage pools is limited to 96.
	 */
	storagePoolsTo96(25),

	/**
	 * Number of storage pools is limited to 192.
	 */
	storagePoolsTo192(26),

	/**
	 * Number of volumes is limited to 512.
	 */
	storagePoolsTo512(27),

	/**
	 * Remote Mirrors is limited to 16.
	 */
	remoteMirrorsTo16(28),

	/**
	 * Remote Mirrors is limited to 32.
	 */
	remoteMirrorsTo32(29),

	/**
	 * Remote Mirrors is limited to 64.
	 */
	remoteMirrorsTo64(30),

	/**
	 * Remote Mirrors is limited to 128.
	 */
	remoteMirrorsTo128(31),

	/**
	 * Snapshots Per Vol limited to 4.
	 */
	snapshotsPerVolTo4(32),

	/**
	 * Snapshots Per Vol limited to 8.
	 */
	snapshotsPerVolTo8(33),

	/**
	 * Snapshots Per Vol limited to 16.
	 */
	snapshotsPerVolTo16(34),

	/**
	 * Snapshots Per Vol limited to 2.
	 */
	snapshotsPerVolTo2(35),

	/**
	 * Secure volumes are supported.
	 */
	secureVolume(36),

	/**
	 * Protection information is supported.
	 */
	protectionInformation(37),

	/**
	 * SSD support.
	 */
	ssdSupport(38),

	/**
	 * Drive slot limit is 112.
	 */
	driveSlotLimitTo112(45),

	/**
	 * Drive slot limit is 120.
	 */
	driveSlotLimitTo120(46),

	/**
	 * Drive slot limit is 256.
	 */
	driveSlotLimitTo256(47),

	/**
	 * Drive slot limit is 448.
	 */
	driveSlotLimitTo448(48),

	/**
	 * Drive slot limit is 480.
	 */
	driveSlotLimitTo480(49),

	/**
	 * Drive slot limit is max.
	 */
	driveSlotLimitToMax(50),

	/**
	 * Drive slot limit present. Actual limit is reported in bundleCapabilities.
	 */
	driveSlotLimit(51),

	/**
	 * Drive slot limit is 12.
	 */
	driveSlotLimitTo12(53),

	/**
	 * Drive slot limit is 16.
	 */
	driveSlotLimitTo16(54),

	/**
	 * Drive slot limit is 24.
	 */
	driveSlotLimitTo24(55),

	/**
	 * Drive slot limit is 32.
	 */
	driveSlotLimitTo32(56),

	/**
	 * Drive slot limit is 48.
	 */
	driveSlotLimitTo48(57),

	/**
	 * Drive slot limit is 60.
	 */
	driveSlotLimitTo60(58),

	/**
	 * Drive slot limit is 64.
	 */
	driveSlotLimitTo64(59),

	/**
	 * Drive slot limit is 72.
	 */
	driveSlotLimitTo72(60),

	/**
	 * Drive slot limit is 96.
	 */
	driveSlotLimitTo96(61),

	/**
	 * Drive slot limit is 128.
	 */
	driveSlotLimitTo128(62),

	/**
	 * Drive slot limit is 136.
	 */
	driveSlotLimitTo136(63),

	/**
	 * Drive slot limit is 144.
	 */
	driveSlotLimitTo144(64),

	/**
	 * Drive slot limit is 180.
	 */
	driveSlotLimitTo180(65),

	/**
	 * Drive slot limit is 192.
	 */
	driveSlotLimitTo192(66),

	/**
	 * Drive slot limit is 272.
	 */
	driveSlotLimitTo272(67),

	/**
	 * FDE Proxy Key Mgmt support.
	 */
	fdeProxyKeyManagement(68),

	/**
	 * Remote Mirrors is limited to 8.
	 */
	remoteMirrorsTo8(84),

	/**
	 * Drive slot limit is 384.
	 */
	driveSlotLimitTo384(93),

	/**
	 * Drive slot limit is 300.
	 */
	driveSlotLimitTo300(94),

	/**
	 * Drive slot limit is 360.
	 */
	driveSlotLimitTo360(95),

	/**
	 * SSD Read Cache is supported.
	 */
	flashReadCache(96),

	/**
	 * Number of storage pools type 2 is supported.
	 */
	storagePoolsType2(105),

	/**
	 * Remote mirroring type 2 is supported.
	 */
	remoteMirroringType2(107),

	/**
	 * Total number of arvm mirrors per array.
	 */
	totalNumberOfArvmMirrorsPerArray(109),

	/**
	 * Total number of pits per array.
	 */
	totalNumberOfPitsPerArray(110),

	/**
	 * Total number Of thin volumes per array.
	 */
	totalNumberOfThinVolumesPerArray(111),

	/**
	 * Drive slot limit is 240.
	 */
	driveSlotLimitTo240(113),

	/**
	 * Snapshots Type2 is supported.
	 */
	snapshotsType2(114),

	/**
	 * Target Port LUN mapping is supported.
	 */
	targetPortLunMapping(115),

	/**
	 * This controller-drive tray is part of a storage configuration that includes an embedded Unified Manager container.
	 */
	containerBasedApplication(116),

	__UNDEFINED(           0x1BADDAB1);

	public	final	int			value;

	Capability(int v) { value = v; }
}
