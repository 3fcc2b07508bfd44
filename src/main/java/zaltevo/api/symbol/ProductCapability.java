/*
 * Enumerates capabilities a product can report, with each constant holding a fixed int code in
 * value that is separate from its position in the enum. Codes run from 0 with gaps at 74 and 80.
 * The last constant, __UNDEFINED, carries a code far above the rest. Because of this, finding a
 * constant by its code means comparing value against each constant rather than indexing into
 * values().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(201)
public enum ProductCapability implements Serializable {
	/**
	 * capabilityNone has code 0, and from here through capabilityWlcLogging at code 73, value
	 * equals ordinal().
	 */
	capabilityNone(0),
	capabilityCacheBackup(1),
	capabilityCoreIscsi(2),
	capabilityDap520b(3),
	capabilityDualPortedSata(4),
	capabilityFdeDriveSupport(5),
	capabilityFieldRepCacheMem(6),
	capabilityGbEthMgmtPort(7),
	capabilityInfinibandSupport(8),
	capabilityIpv6MgmtPortIpv6(9),
	capabilityIscsiIpv6(10),
	capabilitySasSupport(11),
	capabilitySimplex(12),
	capabilitySmartBatteryMgmt(13),
	capabilityCal6141(14),
	capabilityCal6334(15),
	capabilityCfgDbAdoption(16),
	capabilityCtrlLockdown(17),
	capabilityCtrlStateCapture(18),
	capabilityDiagDataCapture(19),
	capabilityDriveDataRelocation(20),
	capabilityDriveEnclosureMiswires(21),
	capabilityDriveMgmt(22),
	capabilityDriveMixWithinTray(23),
	capabilityDrvChannelDiags(24),
	capabilityFeatureBundles(25),
	capabilityHostContextAgent(26),
	capabilityImmediateHostTopology(27),
	capabilityOnlineDrvFwDwnld(28),
	capabilityParentRelativeLocation(29),
	capabilityParentRelativeStatus(30),
	capabilityPompanoSupport(31),
	capabilityRaid6(32),
	capabilitySocStatistics(33),
	capabilitySupportsVirtualization(34),
	capabilityT10(35),
	capabilityInfusion(36),
	capabilityDriveLimitManagement(37),
	capabilitySfpPlus(38),
	capabilityIscsi10gbHostCard(39),
	capabilityEnhancedLun0Support(40),
	capabilityEnhancedFormatUnitSupport(41),
	capabilityDriveSideTrunkSupport(42),
	capabilitySsdSupport(43),
	capabilityBaseControllerDiags(44),
	capabilityCacheMemoryDiags(45),
	capabilityDriveSlotLimit(46),
	capabilityFdeProxyKeyMgmt(47),
	capabilityIosSupport(48),
	capabilityLockout2tbDrives(49),
	capabilityParentRelativeMel(50),
	capabilityRaid6PrereadRedCheck(51),
	capabilitySataDriveLockout(52),
	capabilitySyslogMsgs(53),
	capabilityWembleyEnclosure(54),
	capabilityCacheBackupDeviceDiags(55),
	capabilityHicDiags(56),
	capabilitySetTrayAttributes(57),
	capabilityIscsiTarget(58),
	capabilityIscsiInitiator(59),
	capabilityPsuFirmwareUpdate(60),
	capabilityDplCoreDump(61),
	capabilityDiskPools(62),
	capabilityAsupSupport(63),
	capabilityEmbeddedSnmpAgent(64),
	capabilityFtdcTraceHistory(65),
	capabilityAdvancedFormatSupport(66),
	capability4knativeAdvancedFormatSupport(67),
	capabilityAsupOnDemandSupport(68),
	capabilityIocDump(69),
	capabilityDrivePowerCycle(70),
	capabilityLowAndHighSampling(71),
	capabilityAutoLoadBalancing(72),
	capabilityWlcLogging(73),
	/**
	 * No constant has code 74, so from here value runs one ahead of ordinal():
	 * capabilityFipsDriveSupport has ordinal 74 and value 75.
	 */
	capabilityFipsDriveSupport(75),
	capabilityApplicationAwareness(76),
	capabilityEmbeddedEkms(77),
	capabilityCacheMirroringProtectionInformation(78),
	capabilityIntegratedHealthCheck(79),
	/**
	 * No constant has code 80 either, so from here value runs two ahead of ordinal():
	 * capabilitySignedFirmware has ordinal 79 and value 81.
	 */
	capabilitySignedFirmware(81),
	capabilityContainerBasedApplication(82),
	/**
	 * Its value lies far outside the 0 to 82 range used by the other constants, so it cannot
	 * collide with any of them.
	 */
	__UNDEFINED(464378545);
	
	/**
	 * Fixed per constant when it is constructed, so unlike ordinal() it does not shift if the
	 * constants are reordered.
	 */
	public final int value;
	
	private ProductCapability(int v){
		value = v;
	}
	

}
