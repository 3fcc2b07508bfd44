// Stand-in for a storage array (a device): the one array StorageArrayStandIn serves, held in memory.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.zip.CRC32;

import zaltevo.dmv.SNMPMsgPackagerGeneric;
import zaltevo.dmv.snmp.EncodingException;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.jrpc.XDRint;
import zaltevo.v1153api1.jrpc.XDRlong;
import zaltevo.v1153api1.sam.security.PBE;
import zaltevo.v1153api1.symbol.ARVMDefaultAttributes;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.AsyncMirrorGroup;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupActionResult;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupAddPrimaryMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupAddSecondaryMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRefList;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRefList;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRemoveMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRoleChangeDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSyncProgressListReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorRepositoryUtilization;
import zaltevo.v1153api1.symbol.AsyncMirrorRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigSummary;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.AutoConfigTemplateList;
import zaltevo.v1153api1.symbol.Battery;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.BatteryType;
import zaltevo.v1153api1.symbol.BundledFeature;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.ChangeQueryDescriptor;
import zaltevo.v1153api1.symbol.ChangeState;
import zaltevo.v1153api1.symbol.ChannelPort;
import zaltevo.v1153api1.symbol.ChannelPortParentType;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.Cluster;
import zaltevo.v1153api1.symbol.ComponentBundle;
import zaltevo.v1153api1.symbol.ComponentLocation;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.ConcatVolume;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.ConcatVolumeMember;
import zaltevo.v1153api1.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1153api1.symbol.ConsistencyGroup;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.ControllerChangeableProperties;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerNetworkSettings;
import zaltevo.v1153api1.symbol.ControllerPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.CounterGroup;
import zaltevo.v1153api1.symbol.CruType;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundle;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundleListReturned;
import zaltevo.v1153api1.symbol.CumulativeStatisticsListDescriptor;
import zaltevo.v1153api1.symbol.DatabaseAccessibility;
import zaltevo.v1153api1.symbol.DatabaseMetadataReturned;
import zaltevo.v1153api1.symbol.DatabaseStatus;
import zaltevo.v1153api1.symbol.DbmDatabaseLocation;
import zaltevo.v1153api1.symbol.DebugInfo;
import zaltevo.v1153api1.symbol.DebugInfoExtent;
import zaltevo.v1153api1.symbol.DebugInfoReturned;
import zaltevo.v1153api1.symbol.DigestMethod;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.DiskPoolCreationDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolData;
import zaltevo.v1153api1.symbol.DiskPoolDefaultAttributes;
import zaltevo.v1153api1.symbol.DiskPoolMaxReservedDriveCountReturn;
import zaltevo.v1153api1.symbol.DiskPoolPriorityUpdateDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolReductionDriveCountReturn;
import zaltevo.v1153api1.symbol.DiskPoolReservedDriveCountUpdateDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolThresholdUpdateDescriptor;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveChannelList;
import zaltevo.v1153api1.symbol.DriveChannelState;
import zaltevo.v1153api1.symbol.DriveDownloadDriveStatus;
import zaltevo.v1153api1.symbol.DriveDownloadSet;
import zaltevo.v1153api1.symbol.DriveDownloadStatus;
import zaltevo.v1153api1.symbol.DriveFirmwareChunkDescriptor;
import zaltevo.v1153api1.symbol.DriveFirmwareDownload;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.DriveLogData;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveRefList;
import zaltevo.v1153api1.symbol.DriveReplacementDescriptor;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.DriveType;
import zaltevo.v1153api1.symbol.EncryptedPassword;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.EthernetInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.EthernetInterfacePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.EthernetSpeedSetting;
import zaltevo.v1153api1.symbol.EventCategory;
import zaltevo.v1153api1.symbol.EventPriority;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.FailureTypeList;
import zaltevo.v1153api1.symbol.Fan;
import zaltevo.v1153api1.symbol.FanStatus;
import zaltevo.v1153api1.symbol.FeatureAttribute;
import zaltevo.v1153api1.symbol.FeatureBundle;
import zaltevo.v1153api1.symbol.FeatureId;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.FibreChannelRemoteMirroringState;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.FirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.FreeExtent;
import zaltevo.v1153api1.symbol.HLVolumeBundle;
import zaltevo.v1153api1.symbol.Host;
import zaltevo.v1153api1.symbol.HostChangeableProperties;
import zaltevo.v1153api1.symbol.HostCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPort;
import zaltevo.v1153api1.symbol.HostPortCreateDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortMutableProperties;
import zaltevo.v1153api1.symbol.HostPortPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostSpecificNVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostSpecificValues;
import zaltevo.v1153api1.symbol.HotSpareCandidate;
import zaltevo.v1153api1.symbol.HotSpareCandidateList;
import zaltevo.v1153api1.symbol.HotSpareCoverage;
import zaltevo.v1153api1.symbol.HotSpareCoverageList;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IOInterfaceTypeDataList;
import zaltevo.v1153api1.symbol.Initiator;
import zaltevo.v1153api1.symbol.InitiatorChangeableProperties;
import zaltevo.v1153api1.symbol.InitiatorCreationDescriptor;
import zaltevo.v1153api1.symbol.InitiatorPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.InstanceReturned;
import zaltevo.v1153api1.symbol.InterfaceSpeed;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.InternetProtocolV4Data;
import zaltevo.v1153api1.symbol.IpAddressType;
import zaltevo.v1153api1.symbol.IpConfigState;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.IscsiEntityChangeableProperties;
import zaltevo.v1153api1.symbol.IscsiEntityData;
import zaltevo.v1153api1.symbol.IscsiEntityPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.IscsiInterfacePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.IscsiNegotiationDefaultsReturned;
import zaltevo.v1153api1.symbol.IscsiSession;
import zaltevo.v1153api1.symbol.IscsiSessionsReturned;
import zaltevo.v1153api1.symbol.IscsiStatisticalData;
import zaltevo.v1153api1.symbol.IscsiStatisticsReturned;
import zaltevo.v1153api1.symbol.IscsiTargetStatistics;
import zaltevo.v1153api1.symbol.IsnsRegistrationState;
import zaltevo.v1153api1.symbol.LUNMapping;
import zaltevo.v1153api1.symbol.LUNMappingCreationDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingType;
import zaltevo.v1153api1.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v1153api1.symbol.LUNMappings;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelEntryList;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.MetadataVolCreationDescriptor;
import zaltevo.v1153api1.symbol.MetadataVolType;
import zaltevo.v1153api1.symbol.MetadataVolume;
import zaltevo.v1153api1.symbol.MirrorCandidateDescriptor;
import zaltevo.v1153api1.symbol.MirrorCreationDescriptor;
import zaltevo.v1153api1.symbol.MirrorProxyVolume;
import zaltevo.v1153api1.symbol.MirrorVolumeCandidate;
import zaltevo.v1153api1.symbol.MirrorVolumeCandidateList;
import zaltevo.v1153api1.symbol.NVSRAMRegion;
import zaltevo.v1153api1.symbol.NVSRAMRegionId;
import zaltevo.v1153api1.symbol.NVSRAMRegionIdAndHostIndex;
import zaltevo.v1153api1.symbol.NVSRAMRegionList;
import zaltevo.v1153api1.symbol.NVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.ObjectReference;
import zaltevo.v1153api1.symbol.ObjectReferenceType;
import zaltevo.v1153api1.symbol.PIT;
import zaltevo.v1153api1.symbol.PITConsistencyGroup;
import zaltevo.v1153api1.symbol.PITConsistencyGroupAddMemberDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupAddMemberDescriptorList;
import zaltevo.v1153api1.symbol.PITConsistencyGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupPITDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupRemoveMemberDescriptor;
import zaltevo.v1153api1.symbol.PITGroup;
import zaltevo.v1153api1.symbol.PITGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.PITGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITGroupRefList;
import zaltevo.v1153api1.symbol.PITGroupRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITGroupRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITRefList;
import zaltevo.v1153api1.symbol.PITRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITView;
import zaltevo.v1153api1.symbol.PITViewCreationDescriptor;
import zaltevo.v1153api1.symbol.PITViewDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITViewParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITViewRef;
import zaltevo.v1153api1.symbol.PITViewRefList;
import zaltevo.v1153api1.symbol.PITViewRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITViewRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.PKCS5EncryptionData;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.PRegistrationList;
import zaltevo.v1153api1.symbol.ParentCruType;
import zaltevo.v1153api1.symbol.ParityScanResponse;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.PhysicalInterfaceType;
import zaltevo.v1153api1.symbol.PowerSupply;
import zaltevo.v1153api1.symbol.PowerSupplyStatus;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.ProductCapabilityList;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RTRAttributes;
import zaltevo.v1153api1.symbol.RTRUpdateDescriptor;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveInfo;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RemoteArray;
import zaltevo.v1153api1.symbol.RemoteTarget;
import zaltevo.v1153api1.symbol.RemoteVolume;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.RloginUpdateDescriptor;
import zaltevo.v1153api1.symbol.SACache;
import zaltevo.v1153api1.symbol.SACacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAViewPasswordDigestReturned;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SNMPCommunity;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptor;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptorList;
import zaltevo.v1153api1.symbol.SNMPCommunityParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPCommunityParamsUpdateDescriptorList;
import zaltevo.v1153api1.symbol.SNMPCommunityRef;
import zaltevo.v1153api1.symbol.SNMPCommunityRefList;
import zaltevo.v1153api1.symbol.SNMPSystemVariableID;
import zaltevo.v1153api1.symbol.SNMPSystemVariableValue;
import zaltevo.v1153api1.symbol.SNMPSystemVariables;
import zaltevo.v1153api1.symbol.SNMPSystemVariablesUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestination;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationAddDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationAddDescriptorList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationParamsUpdateDescriptorList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationRef;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationRefList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationTestDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationTestDescriptorList;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SYMbolRefPair;
import zaltevo.v1153api1.symbol.SYMbolRefWithUAL;
import zaltevo.v1153api1.symbol.SasInterface;
import zaltevo.v1153api1.symbol.SasPortState;
import zaltevo.v1153api1.symbol.SasPortType;
import zaltevo.v1153api1.symbol.ScsiNodeName;
import zaltevo.v1153api1.symbol.ScsiNodeRef;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.SegmentSizeTransition;
import zaltevo.v1153api1.symbol.SmartBatteryData;
import zaltevo.v1153api1.symbol.SnapshotCreationDescriptor;
import zaltevo.v1153api1.symbol.SnapshotParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.SnapshotRefList;
import zaltevo.v1153api1.symbol.SnapshotVolume;
import zaltevo.v1153api1.symbol.SpecificDatabaseMetadata;
import zaltevo.v1153api1.symbol.StorageArray;
import zaltevo.v1153api1.symbol.SupportCRU;
import zaltevo.v1153api1.symbol.SupportCRUStatus;
import zaltevo.v1153api1.symbol.SupportCruType;
import zaltevo.v1153api1.symbol.SystemAttributeDefaults;
import zaltevo.v1153api1.symbol.SystemAttributeDefaultsReturned;
import zaltevo.v1153api1.symbol.Target;
import zaltevo.v1153api1.symbol.TargetChangeableProperties;
import zaltevo.v1153api1.symbol.TargetPortal;
import zaltevo.v1153api1.symbol.TargetPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.ThermalSensor;
import zaltevo.v1153api1.symbol.ThermalSensorStatus;
import zaltevo.v1153api1.symbol.Tray;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayRefList;
import zaltevo.v1153api1.symbol.TraySlot;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.UnconfiguredInitiatorsReturned;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UnlabeledHostPorts;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;
import zaltevo.v1153api1.symbol.UnreadableSectorTableInfo;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeActionProgress;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeCacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeCandidateList;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;
import zaltevo.v1153api1.symbol.VolumeCopy;
import zaltevo.v1153api1.symbol.VolumeCopyCandidate;
import zaltevo.v1153api1.symbol.VolumeCopyCandidateList;
import zaltevo.v1153api1.symbol.VolumeCopyCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeCopyParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeDeletionDescriptor;
import zaltevo.v1153api1.symbol.VolumeExpansionDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupOwnershipUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeGroupState;
import zaltevo.v1153api1.symbol.VolumeGroupSummary;
import zaltevo.v1153api1.symbol.VolumeGroupType;
import zaltevo.v1153api1.symbol.VolumeGroupUsage;
import zaltevo.v1153api1.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeMediaScanParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeOwnershipUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeRAIDMigrationDescriptor;
import zaltevo.v1153api1.symbol.VolumeRef;
import zaltevo.v1153api1.symbol.VolumeScanDescriptor;
import zaltevo.v1153api1.symbol.VolumeSegmentSizingDescriptor;
import zaltevo.v1153api1.symbol.VolumeStatus;
import zaltevo.v1153api1.symbol.VolumeUsageHint;

/**
 * The state of the stand-in's one storage array: its label, world-wide name, two controllers (A in slot 1,
 * B in slot 2, as ControllerInfo.SLOT_A/SLOT_B read them) with a battery each, one tray of drives with two
 * power-fan canisters (all optimal; see components()), and whatever the jobs create:
 * volume groups and disk pools, volumes, host groups (clusters), hosts, host ports and LUN mappings. The
 * starting state comes from a properties file (see array.properties beside this class).
 *
 * Every change raises configGeneration and appends an event to the major event log (MEL); its event type is
 * the one the program names for the change (EVENT_TYPES), else 0x5000 plus the number of the SYMbol procedure
 * that made the change. All methods are synchronized;
 * getChangeState waits on this object for the next change.
 */
public class ArrayState
{
    private static final int BLOCK = 512;
    /** Capacity each drive keeps for the array's own configuration data. */
    private static final long DRIVE_RESERVED = 512L << 20;
    private static final int DEFAULT_SEGMENT = 128 << 10;
    private static final int MIN_POOL_DRIVES = 11;
    private static final int EVENT_BASE = 0x5000;
    /** Event types the program names (fwutility.CFWUpgradeMELChecker). */
    private static final int MEL_CONTROLLER_RESET = 0x100, MEL_CONTROLLER_OFFLINE = 0x5005;
    /** AutoSupport enabled / disabled, the events the status monitor watches for (sam.coupler.SAStatusMonitor). */
    private static final int MEL_ASUP_ENABLED = 0x5070, MEL_ASUP_DISABLED = 0x5071;
    /**
     * The event type of each change (by procedure) for which the program names one; any other change logs
     * EVENT_BASE + procedure. Hot spares (5) and mirror removal and synchronization (112, 113) are moved past the
     * procedure numbers, as EVENT_BASE + procedure would be a type the program names for another event: controller
     * offline (0x5005) and AutoSupport enabled / disabled (0x5070, 0x5071).
     */
    private static final Map<Integer, Integer> EVENT_TYPES = Map.of(92, MEL_CONTROLLER_RESET, 10, MEL_CONTROLLER_OFFLINE,
        690, MEL_ASUP_ENABLED, 691, MEL_ASUP_DISABLED,
        5, EVENT_BASE + 0x800 + 5, 112, EVENT_BASE + 0x800 + 112, 113, EVENT_BASE + 0x800 + 113);
    private static final int TRANSFER_CHUNK = 32768, DEBUG_CHUNK = 4096, NVSRAM_REGION = 256;
    private static final int POOL_WARNING = 50, POOL_CRITICAL = 85;
    private static final int[] SEGMENT_SIZES = { 32768, 65536, 131072, 262144, 524288 };
    private static final int[] CACHE_BLOCK_SIZES = { 4096, 8192, 16384, 32768 };
    /** The smart batteries' learn cycle interval (weeks), and a week in seconds. */
    private static final int LEARN_CYCLE_WEEKS = 8, WEEK = 7 * 24 * 3600;
    /** What the features that need no key allow (SHIPPED_LIMIT): volumes per partition (1), thin volumes (58). */
    private static final Map<Integer, Integer> SHIPPED_LIMITS = Map.of(1, 256, 58, 512);

    // first byte of each reference token names the kind of object
    private static final int K_DRIVE = 0x01, K_VOLUME = 0x02, K_EXTENT = 0x03, K_GROUP = 0x04, K_CONTROLLER = 0x07,
        K_TRAY = 0x0E, K_INTERFACE = 0x0B, K_SNMP = 0x8A, K_PORT = 0x82, K_HOST = 0x84, K_CLUSTER = 0x85, K_MAPPING = 0x88, K_INITIATOR = 0x89,
        K_CHANNEL_PORT = 0x0C, K_FEATURE = 0x8C,
        K_SNAPSHOT = 0x12, K_CONCAT = 0x30, K_CONCAT_MEMBER = 0x31, K_PITGROUP = 0x32, K_PIT = 0x33, K_PITVIEW = 0x34, K_PITCG = 0x35,
        K_VOLCOPY = 0x18, K_METADATA = 0x19, K_MIRROR = 0x1A, K_REMOTE_VOLUME = 0x1B, K_MIRROR_GROUP = 0x1C,
        K_ACCESS_VOLUME = 0x1D, K_COMPONENT = 0x20;
    private static final int K_TARGET = 0x8B, K_TRAP = 0x8D;
    /** The procedure number of the mirror link between stand-ins (StorageArrayStandIn.MIRROR_LINK). */
    private static final int LINK = 9000;
    /** Bytes a mirror repository (metadata) volume needs. */
    private static final int MIRROR_REPOSITORY_CAPACITY = 128 << 20;

    /**
     * The features a feature key unlocks: snapshots and PIT (4, 13, 16, 51-57), volume copy (5, 14), remote and
     * async mirroring (6, 17, 48-50, 62), performance tier (12), gold key (15), drive security (21, 31).
     */
    private static final Set<Integer> PREMIUM = Set.of(4, 13, 16, 51, 52, 53, 54, 55, 56, 57, 5, 14, 6, 17, 48, 49, 50, 62,
        12, 15, 21, 31);
    /** What a key for each counted premium feature allows (KEY_LIMIT), as the feature packs of this firmware give. */
    private static final Map<Integer, Integer> KEY_LIMITS = Map.ofEntries(Map.entry(4, 16), Map.entry(13, 512),
        Map.entry(16, 16), Map.entry(51, 2048), Map.entry(52, 4), Map.entry(53, 256), Map.entry(54, 32), Map.entry(55, 32),
        Map.entry(56, 32), Map.entry(57, 256), Map.entry(5, 511), Map.entry(14, 511), Map.entry(6, 16), Map.entry(17, 16),
        Map.entry(48, 4), Map.entry(49, 32), Map.entry(50, 32), Map.entry(62, 16));
    /** The capability of each premium feature that has one (Capability). */
    private static final Map<Integer, Integer> CAPABILITIES = Map.of(4, 34, 5, 14, 6, 31, 12, 23, 15, 17, 21, 36, 31, 68,
        50, 109, 51, 110);

    private final byte[] m_Wwn;
    private String m_Password;
    private final int m_TrayId;
    private long m_BootTime = System.currentTimeMillis() / 1000;
    private byte[] m_FwVersion;
    private String m_FwText;
    private final String[] m_HostTypes;
    private String m_Label;
    /** The management address of controller A; B's is the next one. */
    private final byte[] m_Address;

    private long m_ConfigGeneration = 1;
    private int m_NextId = 1;
    private long m_NextSeq = 1;
    private long m_LastCriticalSeq = 0;

    private final Tray m_Tray;
    private final List<Controller> m_Controllers = new ArrayList<>();
    private final List<IoInterface> m_IoInterfaces = new ArrayList<>();
    private final List<ChannelPort> m_ChannelPorts = new ArrayList<>();
    private final List<Drive> m_Drives = new ArrayList<>();
    private final List<VolumeGroup> m_Groups = new ArrayList<>();
    private final List<Volume> m_Volumes = new ArrayList<>();
    private final List<Cluster> m_Clusters = new ArrayList<>();
    private final List<Host> m_Hosts = new ArrayList<>();
    private final List<HostPort> m_HostPorts = new ArrayList<>();
    private final List<LUNMapping> m_Mappings = new ArrayList<>();
    private final List<MelEntry> m_Mel = new ArrayList<>();

    private long m_ClockOffset;
    private final Map<Integer, byte[]> m_Nvsram = new TreeMap<>();
    private String m_NvsramVersion = "N5700-853834-001";
    private int m_FailoverAlertDelay = 300; // seconds
    private int m_MediaScanPeriod = 30; // days a media scan of the volumes takes; 0: off
    private int m_DefaultHostType;
    private final List<SNMPCommunity> m_Communities = new ArrayList<>();
    private final List<SNMPTrapDestination> m_TrapDestinations = new ArrayList<>();
    private final SNMPSystemVariables m_SnmpVariables = blank(new SNMPSystemVariables());
    /** The host-type regions (242) of the NVSRAM, by host type index; a region is all zero until written. */
    private final Map<Integer, byte[]> m_HostNvsram = new TreeMap<>();
    private int m_Received;
    /** The firmware version of the first file of a two-file download (firmware, NVSRAM), once it is all received. */
    private byte[] m_FirstFile;
    /**
     * The staged area (transfer now, activate later): the firmware and NVSRAM versions a staged download left
     * there (null: none; an NVSRAM null when only firmware was staged) and when it was transferred.
     */
    private byte[] m_StagedFw;
    private String m_StagedNvsram;
    private long m_StagedTime;
    private byte[] m_Transfer;
    private int m_TransferType;
    /** The support data reservation (reserveSupportData): its key, 0 when none is held, and when it lapses. */
    private int m_SupportDataKey;
    private long m_SupportDataUntil;
    private static final int SUPPORT_DATA_LOCK = 3600; // seconds
    /** The management clients' records (AutoSupport's sequence numbers and schedules), by group and number. */
    private final Map<Long, zaltevo.v1153api1.symbol.MgmtClientRecord> m_ClientRecords = new TreeMap<>();
    /** Whether the array takes part in AutoSupport (enableASUP, disableASUP). */
    private boolean m_AsupEnabled;
    private DriveDownloadSet[] m_DriveSets;
    private byte[][] m_DrivePackages;
    private int m_DriveDownloadState;
    /** The premium features a test's own call switched on (enableFeature). */
    private final Set<Integer> m_Enabled = new TreeSet<>();
    private final List<ConcatVolume> m_ConcatVolumes = new ArrayList<>();
    private final List<ConcatVolumeMember> m_ConcatMembers = new ArrayList<>();
    private final List<PITGroup> m_PitGroups = new ArrayList<>();
    private final List<PIT> m_Pits = new ArrayList<>();
    private final List<PITView> m_PitViews = new ArrayList<>();
    private final List<PITConsistencyGroup> m_PitCGs = new ArrayList<>();
    private final List<SnapshotVolume> m_Snapshots = new ArrayList<>();
    private final List<VolumeCopy> m_Copies = new ArrayList<>();
    private final List<String> m_MirrorPeers = new ArrayList<>();
    private final List<MetadataVolume> m_Metadata = new ArrayList<>();
    private final List<MirrorProxyVolume> m_Proxies = new ArrayList<>();
    private final List<RemoteVolume> m_RemoteVolumes = new ArrayList<>();
    private boolean m_MirroringActive;
    /** Async mirror groups, their members and incomplete members, the remote targets and arrays they mirror to. */
    private final List<AsyncMirrorGroup> m_Amgs = new ArrayList<>();
    private final List<AsyncMirrorGroupMember> m_AmgMembers = new ArrayList<>();
    private final List<AsyncMirrorGroupIncompleteMember> m_AmgIncomplete = new ArrayList<>();
    private final List<RemoteTarget> m_RemoteTargets = new ArrayList<>();
    private final List<RemoteArray> m_RemoteArrays = new ArrayList<>();
    /** Async mirroring over the Fibre Channel mirror ports is active (activateFibreChannelCheckPointBasedAsyncMirroring). */
    private boolean m_ArvmActive;
    /** Reference kinds of the async mirror groups' objects (first byte of the token, as the kinds above). */
    private static final int K_AMG = 0x40, K_AMG_MEMBER = 0x41, K_AMG_INCOMPLETE = 0x42, K_REMOTE_TARGET = 0x43, K_REMOTE_ARRAY = 0x44;
    private long m_NextPitSequence = 1;
    /** Why the last newPITGroup made none. */
    private int m_LastCode;
    private final List<Initiator> m_Initiators = new ArrayList<>();
    /** The array's iSCSI target (its iSCSI host ports' portals) and the iSCSI settings of the array. */
    private final Target m_Target = blank(new Target());
    private final IscsiEntityData m_IscsiEntity = blank(new IscsiEntityData());
    /** When the iSCSI statistics were last set to zero (seconds). */
    private long m_IscsiBaseline = System.currentTimeMillis() / 1000;
    /** The tray's power-fan canisters with their power supplies, fans and temperature sensors, and the controllers' batteries. */
    private final ComponentBundle m_Components = blank(new ComponentBundle());
    private final SACache m_Cache = blank(new SACache()).setCacheBlkSize(32768).setDemandFlushAmount(80).setDemandFlushThreshold(80);

    /**
     * Reads the starting state; a missing file or key takes the value array.properties ships with.
     *
     * @param file the properties file, or null for the shipped defaults only
     */
    public static ArrayState load(File file) throws IOException
    {
        return load(file, null);
    }

    /** As load(file), for an array whose controller A answers on the loopback address given (B on the next one). */
    public static ArrayState load(File file, InetAddress address) throws IOException
    {
        Properties p = new Properties();
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(in);
            }
        }
        if (address != null) {
            p.setProperty("address", address.getHostAddress());
        }
        return new ArrayState(p);
    }

    public ArrayState(Properties p)
    {
        m_Label = p.getProperty("label", "StandInArray");
        m_Address = ipAddress(p.getProperty("address", "127.0.0.1"));
        m_Wwn = hex(p.getProperty("wwn", "600A098000F6371400000000600D0001"));
        m_Password = p.getProperty("password", "");
        m_TrayId = Integer.parseInt(p.getProperty("trayId", "99"));
        m_FwText = p.getProperty("firmwareVersion", "08.53.00.01");
        String[] fw = m_FwText.split("\\.");
        m_FwVersion = new byte[4];
        for (int i = 0; i < 4 && i < fw.length; i++) {
            m_FwVersion[i] = (byte) Integer.parseInt(fw[i]);
        }
        m_HostTypes = p.getProperty("hostTypes", "Factory Default,Windows,Linux (DM-MP),VMware").split(" *, *");
        int driveCount = Integer.parseInt(p.getProperty("driveCount", "12"));
        long driveCapacity = Long.parseLong(p.getProperty("driveCapacity", "1200243695616"));
        for (String peer : p.getProperty("mirrorPeers", "").split(" *, *")) {
            if (!peer.isEmpty()) {
                m_MirrorPeers.add(peer);
            }
        }
        int ssdCount = Integer.parseInt(p.getProperty("ssdCount", "3"));
        long ssdCapacity = Long.parseLong(p.getProperty("ssdCapacity", "800166076416"));

        m_Tray = blank(new Tray());
        m_Tray.getTrayRef().setRefToken(ref(K_TRAY, nextId()));
        m_Tray.setTrayId(m_TrayId);
        m_Tray.setNumControllerSlots(2);
        m_Tray.setNumDriveSlots(driveCount + ssdCount);
        m_Tray.setNumDriveCompartments(1);
        m_Tray.setNumDriveSlotsPerCompartment(driveCount + ssdCount);
        m_Tray.getType().setValue(TrayType.TRAY_TYPE_DE212C);
        m_Tray.setPartNumber("STANDIN-TRAY");
        m_Tray.setSerialNumber("SN" + hexText(m_Wwn).substring(24));
        m_Tray.setVendorName("ZALTEVO");
        m_Tray.getMaxSpeed().setValue(InterfaceSpeed.SPEED_12GIG);
        m_Tray.setWorkingChannel(-1);
        m_Tray.setDriveTechnologies(new PhysicalDriveType[] { new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_SAS) });
        place(m_Tray.getPhysicalLocation(), 0, "");

        for (int slot = 1; slot <= 2; slot++) {
            Controller c = blank(new Controller());
            byte[] token = new byte[12]; // controller references are 12 bytes long, the others 20
            token[0] = K_CONTROLLER;
            ByteBuffer.wrap(token).putInt(8, nextId());
            c.getControllerRef().setRefToken(token);
            c.setActive(true);
            c.getStatus().setValue(ControllerStatus.CONT_STAT_OPTIMAL);
            place(c.getPhysicalLocation(), slot, slot == 1 ? "A" : "B");
            c.setManufacturer("ZALTEVO");
            c.setAppVersion(m_FwText);
            c.setBootVersion(m_FwText);
            c.setProductID("STANDIN");
            c.setProductRevLevel("0853");
            c.setSerialNumber("CTL" + slot + hexText(m_Wwn).substring(26));
            c.setBoardID("5700");
            c.setBoardSubmodelID("1"); // firmware images name the submodels they fit
            c.setModelName("StandIn");
            c.setCacheMemorySize(8192);
            c.setPhysicalCacheMemorySize(8192);
            c.setProcessorMemorySize(2048);
            c.setBootTime(m_BootTime);
            c.setDriveInterfaces(new IOInterfaceTypeData[] { sasInterface(c, ChannelType.CHANNEL_TYPE_DRIVESIDE, slot) });
            c.setHostInterfaces(new IOInterfaceTypeData[] { sasInterface(c, ChannelType.CHANNEL_TYPE_HOSTSIDE, 1),
                hostInterface(c, IOInterfaceType.IO_IF_ISCSI, 2), hostInterface(c, IOInterfaceType.IO_IF_FC, 3) });
            c.setNetInterfaces(new NetInterfaceTypeData[] { managementPort(c, slot) });
            m_Controllers.add(c);
        }

        m_Target.getTargetRef().setRefToken(ref(K_TARGET, nextId()));
        m_Target.getNodeName().getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);
        m_Target.getNodeName().getIscsiNodeName().setValue(UnicodeTranslator.getBytes("iqn.2002-09.com.zaltevo:standin." + hexText(m_Wwn).substring(16).toLowerCase()));
        m_Target.getAlias().getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);
        m_Target.getAlias().getIscsiAlias().setValue(new byte[0]);
        m_Target.getConfiguredAuthMethods().setAuthMethodData(new AuthMethodTypeData[] { authMethod(AuthenticationMethod.AUTH_METHOD_NONE) });
        targetPortals();
        m_IscsiEntity.setIcmpPingResponseEnabled(true);
        m_IscsiEntity.setUnnamedDiscoverySessionsEnabled(true);
        m_IscsiEntity.setIsnsServerTcpListenPort(3205);
        m_IscsiEntity.getIsnsRegistrationState().setValue(IsnsRegistrationState.ISNS_REGISTRATION_DISABLED);
        m_Nvsram.put(238, new byte[NVSRAM_REGION]); // controller region
        m_Nvsram.put(241, new byte[NVSRAM_REGION]); // global region
        for (int slot = 1; slot <= driveCount + ssdCount; slot++) {
            boolean ssd = slot > driveCount;
            Drive d = blank(new Drive());
            d.getDriveRef().setRefToken(ref(K_DRIVE, nextId()));
            d.setAvailable(true);
            d.getStatus().setValue(DriveStatus.DRIVE_STAT_OPTIMAL);
            d.getCause().setValue(1);
            d.getInterfaceType().getDriveType().setValue(DriveType.DRIVE_TYPE_SAS);
            place(d.getPhysicalLocation(), slot, String.valueOf(slot));
            d.setManufacturer("ZALTEVO");
            d.setProductID(ssd ? "STANDIN-SAS-SSD" : "STANDIN-SAS-HDD");
            d.setSerialNumber(String.format("DRV%02d%s", slot, hexText(m_Wwn).substring(26)));
            d.setSoftwareVersion("MS01");
            d.setBlkSize(BLOCK);
            d.setBlkSizePhysical(BLOCK);
            d.setRawCapacity(ssd ? ssdCapacity : driveCapacity);
            d.setUsableCapacity(d.getRawCapacity() - DRIVE_RESERVED);
            d.setWorldWideName(wwn(8, K_DRIVE, slot));
            d.setVolumeGroupIndex(-1);
            d.getCurrentSpeed().setValue(InterfaceSpeed.SPEED_12GIG);
            d.getMaxSpeed().setValue(InterfaceSpeed.SPEED_12GIG);
            d.getPhyDriveType().setValue(PhysicalDriveType.PHY_DRIVE_TYPE_SAS);
            d.setSpindleSpeed(ssd ? 0 : 10000);
            d.getDriveMediaType().setValue(ssd ? DriveMediaType.DRIVE_MEDIA_SSD : DriveMediaType.DRIVE_MEDIA_HDD);
            d.getRtrAttributes().getCruType().setValue(CruType.CRU_TYPE_DEDICATED);
            d.getRtrAttributes().getRtrAttributeData().setHasReadyToRemoveIndicator(true);
            d.setWorkingChannel(-1);
            m_Drives.add(d);
        }
        components();
    }

    /**
     * The components of a DE212C controller tray: a power-fan canister on the left and one on the right (support
     * CRUs, slots 1 and 2), each with a power supply, two fans and a temperature sensor, and a cache backup
     * battery in each controller (a CRU of its own); all optimal. Power supplies and fans are numbered in the tray
     * (the location texts name a position in the tray), the sensors in their canister.
     */
    private void components()
    {
        String serial = hexText(m_Wwn).substring(26);
        SupportCRU[] crus = new SupportCRU[2];
        PowerSupply[] supplies = new PowerSupply[2];
        Fan[] fans = new Fan[4];
        ThermalSensor[] sensors = new ThermalSensor[2];
        for (int side = 1; side <= 2; side++) {
            SupportCRU cru = crus[side - 1] = blank(new SupportCRU());
            cru.getSupportCRURef().setRefToken(ref(K_COMPONENT, nextId()));
            cru.getStatus().setValue(SupportCRUStatus.SUPPORT_STAT_OPTIMAL);
            cru.getType().setValue(SupportCruType.SUPPORT_TYPE_POWER_FAN);
            place(cru.getPhysicalLocation(), side, "");
            cru.setVendorName("ZALTEVO");
            cru.setVendorPN("STANDIN-PWR-FAN");
            cru.setVendorSN("PFC" + side + serial);
            cru.setConfiguredComponents(new ComponentType[] { new ComponentType(ComponentType.COMP_TYPE_POWER_SUPPLY), new ComponentType(ComponentType.COMP_TYPE_FAN), new ComponentType(ComponentType.COMP_TYPE_FAN), new ComponentType(ComponentType.COMP_TYPE_THERMAL_SENSOR) });
            cru.getRtrAttributes().getCruType().setValue(CruType.CRU_TYPE_DEDICATED);
            cru.getRtrAttributes().getRtrAttributeData().setHasReadyToRemoveIndicator(true);
            PowerSupply ps = supplies[side - 1] = blank(new PowerSupply());
            ps.getPowerSupplyRef().setRefToken(ref(K_COMPONENT, nextId()));
            ps.getStatus().setValue(PowerSupplyStatus.POWER_SUPPLY_STAT_OPTIMAL);
            inCanister(ps.getPhysicalLocation(), ps.getRtrAttributes(), cru, side);
            ps.setVendorName("ZALTEVO");
            ps.setPartNumber("STANDIN-PSU");
            ps.setSerialNumber("PSU" + side + serial);
            for (int i = 0; i < 2; i++) {
                Fan fan = fans[2 * side - 2 + i] = blank(new Fan());
                fan.getFanRef().setRefToken(ref(K_COMPONENT, nextId()));
                fan.getStatus().setValue(FanStatus.FAN_STAT_OPTIMAL);
                inCanister(fan.getPhysicalLocation(), fan.getRtrAttributes(), cru, 2 * side - 1 + i);
            }
            ThermalSensor t = sensors[side - 1] = blank(new ThermalSensor());
            t.getThermalSensorRef().setRefToken(ref(K_COMPONENT, nextId()));
            t.getStatus().setValue(ThermalSensorStatus.THERMAL_SENSOR_STAT_OPTIMAL);
            inCanister(t.getPhysicalLocation(), t.getRtrAttributes(), cru, 1);
            t.getPhysicalLocation().getLocationParent().getTypedReference().getComponentType().setValue(ComponentType.COMP_TYPE_SUPPORT_CRU);
            t.getPhysicalLocation().getLocationParent().getTypedReference().getSymbolRef().setRefToken(cru.getSupportCRURef().getRefToken().clone());
        }
        Battery[] batteries = new Battery[m_Controllers.size()];
        for (int i = 0; i < batteries.length; i++) {
            Controller c = m_Controllers.get(i);
            int slot = c.getPhysicalLocation().getSlot();
            Battery b = batteries[i] = blank(new Battery());
            b.getBatteryRef().setRefToken(ref(K_COMPONENT, nextId()));
            b.getStatus().setValue(BatteryStatus.BATTERY_STAT_OPTIMAL);
            place(b.getPhysicalLocation(), slot, "");
            b.getPhysicalLocation().setLocationPosition(1);
            b.getPhysicalLocation().getLocationParent().getRefType().setValue(ObjectReferenceType.OBJ_REF_CONTROLLER);
            b.getPhysicalLocation().getLocationParent().getControllerRef().setRefToken(c.getControllerRef().getRefToken().clone());
            b.getBatteryTypeData().getBatteryType().setValue(BatteryType.BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS);
            b.getBatteryTypeData().getCruParentController().setRefToken(c.getControllerRef().getRefToken().clone());
            b.setBatteryLifeRemaining(-1); // it does not expire
            // a smart battery: the controller runs a learn cycle every LEARN_CYCLE_WEEKS weeks, the first at start
            b.getLearnCycleData().setBatteryLearnCycleInterval(LEARN_CYCLE_WEEKS);
            b.getLearnCycleData().setLastBatteryLearnCycle(m_BootTime);
            b.getLearnCycleData().setNextBatteryLearnCycle(m_BootTime + LEARN_CYCLE_WEEKS * WEEK);
            b.setVendorName("ZALTEVO");
            b.setVendorPN("STANDIN-BAT");
            b.setVendorSN("BAT" + slot + serial);
            b.getRtrAttributes().getCruType().setValue(CruType.CRU_TYPE_DEDICATED);
            b.getRtrAttributes().getParentCru().getType().setValue(ParentCruType.PARENT_CRU_TYPE_CONTROLLER);
            b.getRtrAttributes().getParentCru().getParentController().setRefToken(c.getControllerRef().getRefToken().clone());
        }
        m_Components.setSupportCRU(crus).setPowerSupply(supplies).setFan(fans).setThermalSensor(sensors).setBattery(batteries);
    }

    /** Places a component of a power-fan canister in the canister's slot, at a position; it shares the canister's CRU. */
    private void inCanister(Location loc, RTRAttributes rtr, SupportCRU cru, int position)
    {
        place(loc, cru.getPhysicalLocation().getSlot(), "");
        loc.setLocationPosition(position);
        rtr.getCruType().setValue(CruType.CRU_TYPE_SHARED);
        rtr.getParentCru().getType().setValue(ParentCruType.PARENT_CRU_TYPE_SUPPORT_CRU);
        rtr.getParentCru().getParentSupportCru().setRefToken(cru.getSupportCRURef().getRefToken().clone());
    }

    /** A 12 Gb/s SAS port of controller c on the drive or the host side, listed also among the I/O interfaces. */
    private IOInterfaceTypeData sasInterface(Controller c, int side, int channel)
    {
        IoInterface io = blank(new IoInterface());
        io.getInterfaceRef().setRefToken(ref(K_INTERFACE, nextId()));
        io.getChannelType().setValue(side);
        io.getControllerRef().setRefToken(c.getControllerRef().getRefToken().clone());
        IOInterfaceTypeData data = io.getIoInterfaceTypeData();
        data.getInterfaceType().setValue(IOInterfaceType.IO_IF_SAS);
        SasInterface sas = data.getSas();
        sas.setChannel(channel);
        sas.getCurrentInterfaceSpeed().setValue(InterfaceSpeed.SPEED_12GIG);
        sas.getMaximumInterfaceSpeed().setValue(InterfaceSpeed.SPEED_12GIG);
        sas.setPart("STANDIN-SAS");
        sas.getInterfaceRef().setRefToken(io.getInterfaceRef().getRefToken().clone());
        sas.setPhysicalLocation(c.getPhysicalLocation());
        sas.getIocPort().getState().setValue(SasPortState.SAS_PORT_STATE_OPTIMAL);
        sas.getIocPort().getPortTypeData().getPortType().setValue(SasPortType.SAS_PORT_TYPE_END_DEVICE);
        sas.getIocPort().getPortTypeData().getPortIdentifier().setValue(wwn(8, K_INTERFACE, id(io.getInterfaceRef().getRefToken())));
        m_IoInterfaces.add(io);
        return data;
    }

    /** A host-side iSCSI (10 Gb/s, no address set) or Fibre Channel (16 Gb/s) port of controller c. */
    private IOInterfaceTypeData hostInterface(Controller c, int type, int channel)
    {
        IoInterface io = blank(new IoInterface());
        io.getInterfaceRef().setRefToken(ref(K_INTERFACE, nextId()));
        io.getChannelType().setValue(ChannelType.CHANNEL_TYPE_HOSTSIDE);
        io.getControllerRef().setRefToken(c.getControllerRef().getRefToken().clone());
        IOInterfaceTypeData data = io.getIoInterfaceTypeData();
        data.getInterfaceType().setValue(type);
        if (type == IOInterfaceType.IO_IF_ISCSI) {
            IscsiInterface iscsi = data.getIscsi();
            iscsi.setChannel(channel);
            iscsi.setTcpListenPort(3260);
            iscsi.getInterfaceData().getType().setValue(PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET);
            iscsi.getInterfaceData().getEthernetData().getCurrentInterfaceSpeed().setValue(InterfaceSpeed.SPEED_10GIG);
            iscsi.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed().setValue(InterfaceSpeed.SPEED_10GIG);
            iscsi.getInterfaceData().getEthernetData().getOperationalInterfaceSpeed().setValue(InterfaceSpeed.SPEED_10GIG); // the link is up at 10G
            iscsi.getInterfaceData().getEthernetData().getLinkStatus().setValue(LinkStatus.LINK_STATUS_UP);
            iscsi.getInterfaceData().getEthernetData().getMacAddress().setValue(Arrays.copyOfRange(wwn(8, K_INTERFACE, id(io.getInterfaceRef().getRefToken())), 2, 8));
            iscsi.setIpv4Enabled(true);
            iscsi.getIpv4Data().getIpv4AddressConfigMethod().setValue(IpV4ConfigMethod.IPV4_CONFIG_STATIC);
            iscsi.getInterfaceRef().setRefToken(io.getInterfaceRef().getRefToken().clone());
            iscsi.setPhysicalLocation(c.getPhysicalLocation());
            ChannelPort port = blank(new ChannelPort());
            port.getPortRef().setRefToken(ref(K_CHANNEL_PORT, nextId()));
            port.getPortParent().getType().setValue(ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER);
            port.getPortParent().getControllerRef().setRefToken(c.getControllerRef().getRefToken().clone());
            port.setPortNumber(1);
            port.setChannel(channel);
            port.getChannelType().setValue(ChannelType.CHANNEL_TYPE_HOSTSIDE);
            port.setPhysicalLocation(c.getPhysicalLocation());
            iscsi.getChannelPortRef().setRefToken(port.getPortRef().getRefToken().clone());
            m_ChannelPorts.add(port);
        } else {
            FibreInterface fc = data.getFibre();
            fc.setChannel(channel);
            fc.setLoopID(-1);
            fc.setSpeed(16000);
            fc.setMaxSpeed(16000);
            fc.setNodeName(wwn(8, K_CONTROLLER, 0));
            fc.setPortName(wwn(8, K_INTERFACE, id(io.getInterfaceRef().getRefToken())));
            fc.setPortId(new byte[] { 0, 1, (byte) channel });
            fc.getLinkStatus().setValue(LinkStatus.LINK_STATUS_UP);
            fc.getCurrentInterfaceSpeed().setValue(InterfaceSpeed.SPEED_16GIG);
            fc.getMaximumInterfaceSpeed().setValue(InterfaceSpeed.SPEED_16GIG);
            fc.setPart("STANDIN-FC");
            fc.getInterfaceRef().setRefToken(io.getInterfaceRef().getRefToken().clone());
            fc.setPhysicalLocation(c.getPhysicalLocation());
        }
        m_IoInterfaces.add(io);
        return data;
    }

    /**
     * The controller's management Ethernet port 1, on a loopback address of its own (the array's address for A,
     * 127.0.0.1 by default, and the next one for B).
     */
    private NetInterfaceTypeData managementPort(Controller c, int slot)
    {
        NetInterfaceTypeData net = blank(new NetInterfaceTypeData());
        net.getInterfaceType().setValue(NetInterfaceType.NET_IF_ETHERNET);
        EthernetInterface e = net.getEthernet();
        byte[] ip = m_Address.clone();
        ip[3] += (byte) (slot - 1);
        e.setInterfaceName("eth0");
        e.setChannel(1);
        e.setSpeed(1000);
        e.setIp(ByteBuffer.wrap(ip).getInt());
        e.setSubnetMask(0xff000000);
        e.setAlias("standin" + (slot == 1 ? "A" : "B"));
        e.setMacAddr(Arrays.copyOfRange(wwn(8, K_CONTROLLER, slot), 2, 8));
        e.getInterfaceRef().setRefToken(ref(K_INTERFACE, nextId()));
        e.getLinkStatus().setValue(LinkStatus.LINK_STATUS_UP);
        e.setIpv4Enabled(true);
        e.getIpv4Address().setValue(ip);
        e.getIpv4SubnetMask().setValue(new byte[] { (byte) 255, 0, 0, 0 });
        e.getIpv4AddressConfigMethod().setValue(IpV4ConfigMethod.IPV4_CONFIG_STATIC);
        e.setFullDuplex(true);
        e.setSupportedSpeedSettings(new EthernetSpeedSetting[] { new EthernetSpeedSetting(EthernetSpeedSetting.ETHERNET_SPEED_AUTO_NEGOTIATED), new EthernetSpeedSetting(EthernetSpeedSetting.ETHERNET_SPEED_1000_MBIT_FULL_DUPLEX) });
        e.getConfiguredSpeedSetting().setValue(EthernetSpeedSetting.ETHERNET_SPEED_AUTO_NEGOTIATED); // (or 1000 Mbit/s full duplex)
        e.getCurrentSpeed().setValue(InterfaceSpeed.SPEED_1GIG);
        e.setPhysicalLocation(c.getPhysicalLocation());
        return net;
    }

    /** Controller A's management address, where the stand-in answers (B's is the next one). */
    public InetAddress getAddress() throws IOException
    {
        return InetAddress.getByAddress(m_Address);
    }

    public synchronized String getPassword()
    {
        return m_Password;
    }

    public synchronized long getConfigGeneration()
    {
        return m_ConfigGeneration;
    }

    /*------------------------------------------------------------------------*
     * Answers read from the state
     *------------------------------------------------------------------------*/

    /** @param slot 0 lists both controllers (controller A's address), 2 controller B only (its own address) */
    public synchronized DiscoveryResponse discoverControllers(int slot)
    {
        AccessibleController[] list = new AccessibleController[slot == 0 ? m_Controllers.size() : 1];
        for (int i = 0; i < list.length; i++) {
            Controller c = m_Controllers.get(slot == 0 ? i : slot - 1);
            list[i] = blank(new AccessibleController());
            list[i].setTrayId(m_TrayId);
            list[i].setSlot(c.getPhysicalLocation().getSlot());
            list[i].getSaId().setWorldWideName(m_Wwn.clone());
            list[i].getThisController().setRefToken(c.getControllerRef().getRefToken().clone());
            ControllerRef[] all = new ControllerRef[m_Controllers.size()];
            for (int j = 0; j < all.length; j++) {
                all[j] = new ControllerRef();
                all[j].setRefToken(m_Controllers.get(j).getControllerRef().getRefToken().clone());
            }
            list[i].setAllControllers(all);
        }
        return new DiscoveryResponse().setResponseFromAgent(false).setAgentId(new byte[0]).setControllers(list);
    }

    /** getControllerHostInterfaces (39): the host interfaces of the controller asked (slot as discoverControllers). */
    public synchronized IOInterfaceTypeDataList getControllerHostInterfaces(int slot)
    {
        return new IOInterfaceTypeDataList().setInterfaces(m_Controllers.get(slot == 0 ? 0 : slot - 1).getHostInterfaces());
    }

    public synchronized ReturnCode bindToController(ControllerDescriptor d)
    {
        if (controller(d.getControllerRef().getRefToken()) == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        return rc(Arrays.equals(m_Wwn, d.getSaId().getWorldWideName()) ? ReturnCode.RETCODE_OK : ReturnCode.RETCODE_ERROR);
    }

    public synchronized SAData getSAData()
    {
        SAData sa = blank(new SAData());
        sa.getSaId().setWorldWideName(m_Wwn.clone());
        sa.setStorageArrayLabel(label(m_Label));
        sa.setFwVersion(m_FwVersion.clone());
        sa.setAppVersion(m_FwVersion.clone());
        sa.setBootVersion(m_FwVersion.clone());
        sa.setNvsramVersion(m_NvsramVersion);
        sa.setFwPrefix("0853");
        sa.setChassisSerialNumber(m_Tray.getSerialNumber());
        sa.setBootTime(m_BootTime);
        sa.setManagementClassName(SYMbolAPIConstants.MANAGEMENT_CLASS);
        // attribute pairs (id, value): 7 = SYMbol authentication by HMAC-SHA256
        sa.setArrayAttributes(new int[] { 7, 1 });
        sa.setEventConfigurationDataVersion("1");
        sa.setNeedsAttention(getRecoveryFailureList().getFailureList().length > 0);
        return sa;
    }

    /** The array has no monitor (read-only) password: its digest is all zero. */
    public synchronized SAViewPasswordDigestReturned getSAViewPasswordDigest()
    {
        SAViewPasswordDigestReturned r = blank(new SAViewPasswordDigestReturned());
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        return r;
    }

    /*------------------------------------------------------------------------*
     * Controllers, array settings, firmware, support data and statistics
     *------------------------------------------------------------------------*/

    /** getControllerTime (117): the array's clock, the same on both controllers, in seconds. */
    public synchronized ControllerTime getControllerTime()
    {
        long now = System.currentTimeMillis() / 1000 + m_ClockOffset;
        return new ControllerTime().setControllerATime(now).setControllerBTime(now);
    }

    /** setControllerTime (28): sets the array's clock. */
    public synchronized ReturnCode setControllerTime(long seconds)
    {
        m_ClockOffset = seconds - System.currentTimeMillis() / 1000;
        changed(28, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getControllerNVSRAM (54): one region of the NVSRAM both controllers hold (238, 241), or all (-1). */
    public synchronized NVSRAMRegionList getControllerNVSRAM(NVSRAMRegionId id)
    {
        List<NVSRAMRegion> out = new ArrayList<>();
        for (int region : m_Nvsram.keySet()) {
            if (id.getValue() == -1 || id.getValue() == region) {
                NVSRAMRegion r = new NVSRAMRegion();
                r.setRegionId(new NVSRAMRegionId(region));
                r.setRegionData(m_Nvsram.get(region).clone());
                out.add(r);
            }
        }
        NVSRAMRegionList list = new NVSRAMRegionList();
        list.setNvsram(out.toArray(new NVSRAMRegion[0]));
        return list;
    }

    /** setControllerNVSRAM (55): writes bytes into a region at an offset. */
    public synchronized ReturnCode setControllerNVSRAM(NVSRAMUpdateDescriptor d)
    {
        byte[] region = m_Nvsram.get(d.getRegionId().getValue());
        byte[] data = d.getRegionData();
        if (region == null || d.getOffset() < 0 || d.getOffset() + data.length > region.length) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        System.arraycopy(data, 0, region, d.getOffset(), data.length);
        changed(55, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getHostSpecificNVSRAM (87): the host-type region (242) of a host type (index), as getControllerNVSRAM. */
    public synchronized NVSRAMRegionList getHostNVSRAM(NVSRAMRegionIdAndHostIndex id)
    {
        byte[] region = hostRegion(id.getRegionId().getValue(), id.getHostIndex());
        NVSRAMRegion r = new NVSRAMRegion().setRegionId(new NVSRAMRegionId(242)).setRegionData(region == null ? null : region.clone());
        return new NVSRAMRegionList().setNvsram(region == null ? new NVSRAMRegion[0] : new NVSRAMRegion[] { r });
    }

    /** setHostSpecificNVSRAM (88): writes bytes into a host type's region at an offset. */
    public synchronized ReturnCode setHostNVSRAM(HostSpecificNVSRAMUpdateDescriptor d)
    {
        byte[] region = hostRegion(d.getRegionId().getValue(), d.getHostIndex());
        byte[] data = d.getRegionData();
        if (region == null || d.getOffset() < 0 || d.getOffset() + data.length > region.length) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        System.arraycopy(data, 0, region, d.getOffset(), data.length);
        changed(88, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    private byte[] hostRegion(int region, int hostIndex)
    {
        return region != 242 || hostIndex < 0 || hostIndex >= m_HostTypes.length ? null
            : m_HostNvsram.computeIfAbsent(hostIndex, i -> new byte[NVSRAM_REGION]);
    }

    /**
     * setEthernetInterfaceProperties (407): a management port's IPv4 and IPv6 settings and speed, as the object graph
     * shows them. The stand-in goes on answering on the addresses it started on.
     */
    public synchronized ReturnCode setEthernetInterfaceProperties(EthernetInterfacePropertiesUpdateDescriptor d)
    {
        for (Controller c : m_Controllers) {
            for (NetInterfaceTypeData net : c.getNetInterfaces()) {
                EthernetInterface e = net.getEthernet();
                if (!Arrays.equals(e.getInterfaceRef().getRefToken(), d.getEthernetInterface().getRefToken())) {
                    continue;
                }
                EthernetInterfaceChangeableProperties s = d.getSettings();
                if (s.getIpv4Enabled().length > 0) {
                    e.setIpv4Enabled(s.getIpv4Enabled()[0]);
                }
                if (s.getIpv4Address().length > 0) {
                    e.setIpv4Address(s.getIpv4Address()[0]);
                    e.setIp(ByteBuffer.wrap(s.getIpv4Address()[0].getValue()).getInt());
                }
                if (s.getIpv4SubnetMask().length > 0) {
                    e.setIpv4SubnetMask(s.getIpv4SubnetMask()[0]);
                    e.setSubnetMask(ByteBuffer.wrap(s.getIpv4SubnetMask()[0].getValue()).getInt());
                }
                if (s.getIpv4AddressConfigMethod().length > 0) {
                    e.setIpv4AddressConfigMethod(s.getIpv4AddressConfigMethod()[0]);
                }
                if (s.getIpv6Enabled().length > 0) {
                    e.setIpv6Enabled(s.getIpv6Enabled()[0]);
                }
                if (s.getIpv6LocalAddress().length > 0) {
                    e.setIpv6LocalAddress(s.getIpv6LocalAddress()[0]);
                }
                if (s.getIpv6PortStaticRoutableAddress().length > 0) {
                    e.setIpv6PortStaticRoutableAddress(s.getIpv6PortStaticRoutableAddress()[0]);
                }
                if (s.getIpv6AddressConfigMethod().length > 0) {
                    e.setIpv6AddressConfigMethod(s.getIpv6AddressConfigMethod()[0]);
                }
                if (s.getConfiguredSpeedSetting().length > 0) {
                    e.setConfiguredSpeedSetting(s.getConfiguredSpeedSetting()[0]);
                }
                changed(407, 8, loc -> controllerLocation(loc, c));
                return rc(ReturnCode.RETCODE_OK);
            }
        }
        return rc(ReturnCode.RETCODE_INVALID_INTERFACEREF);
    }

    /** setControllerProperties (409): a controller's default routers, remote login, DNS and NTP servers. */
    public synchronized ReturnCode setControllerProperties(ControllerPropertiesUpdateDescriptor d)
    {
        Controller c = controller(d.getController().getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        ControllerChangeableProperties s = d.getSettings();
        ControllerNetworkSettings n = c.getNetworkSettings();
        if (s.getIpv4DefaultRouterAddress().length > 0) {
            n.setIpv4DefaultRouterAddress(s.getIpv4DefaultRouterAddress()[0]);
            for (NetInterfaceTypeData net : c.getNetInterfaces()) {
                net.getEthernet().setGatewayIp(ByteBuffer.wrap(s.getIpv4DefaultRouterAddress()[0].getValue()).getInt());
            }
        }
        if (s.getIpv6DefaultRouterAddress().length > 0) {
            n.setIpv6DefaultRouterAddress(s.getIpv6DefaultRouterAddress()[0]);
        }
        if (s.getRemoteAccessEnabled().length > 0) {
            remoteLogin(c, s.getRemoteAccessEnabled()[0]);
        }
        if (s.getDnsAcquisitionProperties().length > 0) {
            n.getDnsProperties().setAcquisitionProperties(s.getDnsAcquisitionProperties()[0]);
        }
        if (s.getNtpAcquisitionProperties().length > 0) {
            n.getNtpProperties().setAcquisitionProperties(s.getNtpAcquisitionProperties()[0]);
        }
        changed(409, 8, loc -> controllerLocation(loc, c));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setRloginCapability (126): remote login to a controller, on or off. */
    public synchronized ReturnCode setRloginCapability(RloginUpdateDescriptor d)
    {
        Controller c = controller(d.getControllerRef().getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        remoteLogin(c, d.getEnableRlogin());
        changed(126, 8, loc -> controllerLocation(loc, c));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** Remote login is the controller's, shown on each of its management ports. */
    private void remoteLogin(Controller c, boolean enabled)
    {
        c.getNetworkSettings().setRemoteAccessEnabled(enabled);
        for (NetInterfaceTypeData net : c.getNetInterfaces()) {
            net.getEthernet().setRloginEnabled(enabled);
        }
    }

    /** resetController (92): the controller starts again (a new boot time); logged as a controller reset (0x100). */
    public synchronized ReturnCode resetController(ControllerRef ref)
    {
        Controller c = controller(ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        reboot(c);
        changed(92, 8, loc -> controllerLocation(loc, c));
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * setControllerToFailed (10) places a controller offline, a critical event the recovery guru lists;
     * setControllerToOptimal (36) brings it back.
     */
    public synchronized ReturnCode setControllerAvailability(int proc, ControllerRef ref)
    {
        Controller c = controller(ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        boolean offline = proc == 10;
        c.getStatus().setValue(offline ? ControllerStatus.CONT_STAT_FAILED : ControllerStatus.CONT_STAT_OPTIMAL);
        c.setActive(!offline);
        event(proc, offline ? MEL_CONTROLLER_OFFLINE : EVENT_BASE + proc, 8, offline, loc -> controllerLocation(loc, c));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setSAPassword (56): the new password, encrypted (PBE) with a key made from the current one. */
    public synchronized ReturnCode setSAPassword(EncryptedPassword p)
    {
        PKCS5EncryptionData data = p.getPkcs5Data();
        PBE pbe = new PBE();
        try {
            pbe.init(false, UnicodeTranslator.getBytes(m_Password), data.getSalt(), data.getIterations());
        } catch (NoSuchAlgorithmException e) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        m_Password = UnicodeTranslator.getString(pbe.crypt(data.getCipherText()));
        changed(56, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setVolXferAlertDelayPeriod (127): seconds before a volume's move to the other controller raises an alert. */
    public synchronized ReturnCode setFailoverAlertDelay(int seconds)
    {
        m_FailoverAlertDelay = seconds;
        changed(127, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setSAMediaScanPeriod (47): the days a media scan of the volumes takes (1-30), or 0 for no media scan. */
    public synchronized ReturnCode setSAMediaScanPeriod(int days)
    {
        if (days < 0 || days > 30) {
            return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        m_MediaScanPeriod = days;
        changed(47, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setHostPortType (80): a host port's type, or with no host port the array's default host type. */
    public synchronized ReturnCode setHostPortType(HostPortTypeUpdateDescriptor d)
    {
        int type = d.getHostPortTypeIndex();
        if (type < 0 || type >= m_HostTypes.length) {
            return rc(ReturnCode.RETCODE_INVALID_HOST_TYPE_INDEX);
        }
        if (isZero(d.getHostPortRef().getRefToken())) {
            m_DefaultHostType = type;
        } else {
            HostPort p = find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), d.getHostPortRef().getRefToken());
            if (p == null) {
                return rc(ReturnCode.RETCODE_PART_PORT_ID_INVALID);
            }
            p.setHostPortTypeIndex(type);
        }
        changed(80, 31, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** startSAIdentification (32), startTrayIdentification (115): the tray's locate light (stopIdentification turns it off). */
    public synchronized ReturnCode identify(int proc, TrayRefList trays)
    {
        if (trays != null) {
            for (TrayRef t : trays.getTrayRef()) {
                if (!Arrays.equals(t.getRefToken(), m_Tray.getTrayRef().getRefToken())) {
                    return rc(ReturnCode.RETCODE_ERROR);
                }
            }
        }
        m_Tray.setLocateTray(true);
        m_Tray.setLocateInProgress(true);
        changed(proc, 10, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * setBatteryParams (89): a battery's next learn cycle (0: one starts now), or its age set back to zero (a new
     * battery).
     */
    public synchronized ReturnCode setBatteryParams(BatteryParamsUpdateDescriptor d)
    {
        Battery b = find(Arrays.asList(m_Components.getBattery()), x -> x.getBatteryRef().getRefToken(), d.getComponent().getRefToken());
        if (b == null) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        long[] next = d.getNextLearnCycleTime();
        if (next != null && next.length > 0) {
            SmartBatteryData learn = b.getLearnCycleData();
            if (next[0] == 0) {
                learn.setLastBatteryLearnCycle(System.currentTimeMillis() / 1000);
            }
            learn.setNextBatteryLearnCycle(next[0] != 0 ? next[0] : learn.getLastBatteryLearnCycle() + LEARN_CYCLE_WEEKS * WEEK);
        }
        if (d.getResetBatteryAge()) {
            b.setBatteryAge(0);
        }
        changed(89, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** resetMel (16): empties the event log; the clearing is its first new event. */
    public synchronized ReturnCode clearEventLog()
    {
        m_Mel.clear();
        changed(16, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * clearSAConfiguration (49) and resetSAConfiguration (237): removes the volumes and groups, and but for
     * CLEAR_VOLUME_GROUPS also the hosts, host groups, their ports and mappings and the password; the
     * controllers start again.
     */
    public synchronized ReturnCode clearConfiguration(int proc, ResetConfigType type)
    {
        for (VolumeGroup g : new ArrayList<>(m_Groups)) {
            removeGroup(g);
        }
        if (type == null || type.getValue() != ResetConfigType.CLEAR_VOLUME_GROUPS) { // keeps the hosts
            m_Mappings.clear();
            m_HostPorts.clear();
            m_Initiators.clear();
            m_Hosts.clear();
            m_Clusters.clear();
            m_Password = "";
        }
        for (Controller c : m_Controllers) {
            reboot(c);
        }
        changed(proc, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** addSNMPCommunity (698): communities the array's SNMP agent answers to. */
    public synchronized ReturnCodeWithRefList addSNMPCommunity(SNMPCommunityAddDescriptorList d)
    {
        ReturnCodeWithRefList r = new ReturnCodeWithRefList();
        List<SYMbolRef> refs = new ArrayList<>();
        for (SNMPCommunityAddDescriptor a : d.getCommunityAddDescriptor()) {
            for (SNMPCommunity c : m_Communities) {
                if (c.getCommunityName().equals(a.getCommunityName())) {
                    r.getReturnCode().setValue(ReturnCode.RETCODE_ERROR);
                    r.setRefList(new SYMbolRef[0]);
                    return r;
                }
            }
            SNMPCommunity c = blank(new SNMPCommunity());
            c.getCommunityRef().setRefToken(ref(K_SNMP, nextId()));
            c.setCommunityName(a.getCommunityName());
            c.setCommunityPermissions(a.getCommunityPermissions());
            m_Communities.add(c);
            refs.add(new SYMbolRef().setRefToken(c.getCommunityRef().getRefToken().clone()));
        }
        changed(698, 0, loc -> { });
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.setRefList(refs.toArray(new SYMbolRef[0]));
        return r;
    }

    /** removeSNMPCommunity (700): the communities go, and the trap destinations that use them with them. */
    public synchronized ReturnCode removeSNMPCommunity(SNMPCommunityRefList d)
    {
        for (SNMPCommunityRef ref : d.getCommunityRef()) {
            if (find(m_Communities, x -> x.getCommunityRef().getRefToken(), ref.getRefToken()) == null) {
                return rc(ReturnCode.RETCODE_SNMP_INVALID_COMMUNITY_REF);
            }
        }
        for (SNMPCommunityRef ref : d.getCommunityRef()) {
            m_Communities.removeIf(c -> Arrays.equals(c.getCommunityRef().getRefToken(), ref.getRefToken()));
            m_TrapDestinations.removeIf(t -> Arrays.equals(t.getCommunityRef().getRefToken(), ref.getRefToken()));
        }
        changed(700, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setSNMPCommunityParams (702): a community's name (unique) and permissions. */
    public synchronized ReturnCode setSNMPCommunityParams(SNMPCommunityParamsUpdateDescriptorList d)
    {
        for (SNMPCommunityParamsUpdateDescriptor u : d.getCommunityUpdateDescriptor()) {
            SNMPCommunity c = find(m_Communities, x -> x.getCommunityRef().getRefToken(), u.getCommunityRef().getRefToken());
            if (c == null) {
                return rc(ReturnCode.RETCODE_SNMP_INVALID_COMMUNITY_REF);
            }
            for (SNMPCommunity other : m_Communities) {
                if (other != c && other.getCommunityName().equals(u.getCommunityName())) {
                    return rc(ReturnCode.RETCODE_SNMP_COMMUNITY_NAME_IN_USE);
                }
            }
            c.setCommunityName(u.getCommunityName());
            c.setCommunityPermissions(u.getCommunityPermissions());
        }
        changed(702, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** addSNMPTrapDestination (699): where the SNMP agent sends its traps, for a community; one a receiver address. */
    public synchronized ReturnCodeWithRefList addSNMPTrapDestination(SNMPTrapDestinationAddDescriptorList d) throws RPCError
    {
        ReturnCodeWithRefList r = new ReturnCodeWithRefList();
        r.setRefList(new SYMbolRef[0]);
        List<SYMbolRef> refs = new ArrayList<>();
        for (SNMPTrapDestinationAddDescriptor a : d.getTrapDestinationAddDescriptor()) {
            if (find(m_Communities, x -> x.getCommunityRef().getRefToken(), a.getCommunityRef().getRefToken()) == null) {
                r.getReturnCode().setValue(ReturnCode.RETCODE_SNMP_INVALID_COMMUNITY_REF);
                return r;
            }
            for (SNMPTrapDestination t : m_TrapDestinations) {
                if (Arrays.equals(encoded(t.getTrapReceiverIpAddress()), encoded(a.getTrapReceiverIpAddress()))) {
                    r.getReturnCode().setValue(ReturnCode.RETCODE_SNMP_TRAP_DESTINATION_ADDRESS_IN_USE);
                    return r;
                }
            }
            SNMPTrapDestination t = blank(new SNMPTrapDestination());
            t.getTrapDestinationRef().setRefToken(ref(K_TRAP, nextId()));
            t.setTrapReceiverIpAddress(a.getTrapReceiverIpAddress());
            t.getCommunityRef().setRefToken(a.getCommunityRef().getRefToken().clone());
            t.setSendAuthenticationFailureTraps(a.getSendAuthenticationFailureTraps());
            m_TrapDestinations.add(t);
            refs.add(new SYMbolRef().setRefToken(t.getTrapDestinationRef().getRefToken().clone()));
        }
        changed(699, 0, loc -> { });
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.setRefList(refs.toArray(new SYMbolRef[0]));
        return r;
    }

    /**
     * testSNMPTrapDestination (707): the SNMP agent sends each receiver a test trap, an SNMP v2c trap datagram to
     * its UDP port 162, in the community named.
     */
    public synchronized ReturnCode testSNMPTrapDestinations(SNMPTrapDestinationTestDescriptorList d) throws RPCError
    {
        for (SNMPTrapDestinationTestDescriptor t : d.getTrapDestinationTestDescriptor()) {
            String community = t.getCommunityName();
            IpVxAddress a = t.getTrapReceiverIpAddress();
            SNMPMsgPackagerGeneric trap = new SNMPMsgPackagerGeneric();
            try (DatagramSocket socket = new DatagramSocket()) {
                trap.setControllerIP(getAddress());
                trap.setCommunityName(community);
                trap.setNodeName(m_Label);
                trap.setAlertTime(new java.util.Date().toString());
                trap.setAlertMsg("Test trap");
                trap.setSysupTime((System.currentTimeMillis() / 1000 - m_BootTime) * 100);
                byte[] message = trap.buildSNMPTestMsg();
                InetAddress to = InetAddress.getByAddress(a.getAddressType().getValue() == IpAddressType.IPV6
                    ? a.getIpv6Address().getValue() : a.getIpv4Address().getValue());
                socket.send(new DatagramPacket(message, message.length, to, 162));
            } catch (IOException | EncodingException e) {
                return rc(ReturnCode.RETCODE_ERROR);
            }
        }
        return rc(ReturnCode.RETCODE_OK);
    }

    /** removeSNMPTrapDestination (701). */
    public synchronized ReturnCode removeSNMPTrapDestination(SNMPTrapDestinationRefList d)
    {
        for (SNMPTrapDestinationRef ref : d.getTrapDestinationRef()) {
            if (!m_TrapDestinations.removeIf(t -> Arrays.equals(t.getTrapDestinationRef().getRefToken(), ref.getRefToken()))) {
                return rc(ReturnCode.RETCODE_SNMP_INVALID_TRAP_DESTINATION_REF);
            }
        }
        changed(701, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setSNMPTrapDestinationParams (704): a trap destination's community and whether it gets authentication failure traps. */
    public synchronized ReturnCode setSNMPTrapDestinationParams(SNMPTrapDestinationParamsUpdateDescriptorList d)
    {
        for (SNMPTrapDestinationParamsUpdateDescriptor u : d.getTrapDestinationUpdateDescriptor()) {
            SNMPTrapDestination t = find(m_TrapDestinations, x -> x.getTrapDestinationRef().getRefToken(), u.getTrapDestinationRef().getRefToken());
            if (t == null) {
                return rc(ReturnCode.RETCODE_SNMP_INVALID_TRAP_DESTINATION_REF);
            }
            if (find(m_Communities, x -> x.getCommunityRef().getRefToken(), u.getCommunityRef().getRefToken()) == null) {
                return rc(ReturnCode.RETCODE_SNMP_INVALID_COMMUNITY_REF);
            }
            t.getCommunityRef().setRefToken(u.getCommunityRef().getRefToken().clone());
            t.setSendAuthenticationFailureTraps(u.getSendAuthenticationFailureTraps());
        }
        changed(704, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setSNMPSystemVariables (703): the SNMP agent's sysName, sysContact and sysLocation. */
    public synchronized ReturnCode setSNMPSystemVariables(SNMPSystemVariablesUpdateDescriptor d)
    {
        for (SNMPSystemVariableValue v : d.getNewValues()) {
            switch (v.getVariable().getValue()) {
                case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSNAME: m_SnmpVariables.setSysName(v.getNewSysName()); break;
                case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSCONTACT: m_SnmpVariables.setSysContact(v.getNewSysContact()); break;
                case SNMPSystemVariableID.SNMP_SYSTEM_VARIABLE_SYSLOCATION: m_SnmpVariables.setSysLocation(v.getNewSysLocation()); break;
                default: return rc(ReturnCode.RETCODE_SNMP_UNKNOWN_SYSTEM_VARIABLE);
            }
        }
        changed(703, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * loadControllerFirmware (14), loadControllerNVSRAM (15, 686): takes the image in chunks; with its last
     * chunk the controllers start again (a new boot time) on the new firmware version or NVSRAM version
     * the descriptor names. A download of two files (firmware, then NVSRAM, one stream) brings both; a staged
     * download (stagedDownload) leaves them in the staged area until activateFirmware.
     */
    public synchronized ReturnCode loadFirmware(int proc, FirmwareUpdateDescriptor d)
    {
        byte[] chunk = d.getFirmwareChunkImage();
        if (d.getOffset() != m_Received) {
            m_Received = 0;
            return rc(ReturnCode.RETCODE_ERROR);
        }
        if (m_Received == 0) {
            m_FirstFile = null;
        }
        m_Received += chunk.length;
        if (proc == 14 && d.getNumberOfFiles() == 2 && m_FirstFile == null && m_Received == d.getTotalSize()) {
            m_FirstFile = d.getFirmwareVersion().clone();
        }
        if (m_Received < d.getSizeOfStream()) {
            return rc(ReturnCode.RETCODE_OK);
        }
        m_Received = 0;
        byte[] fw = proc == 14 ? (m_FirstFile != null ? m_FirstFile : d.getFirmwareVersion().clone()) : null;
        String nvsram = proc != 14 || m_FirstFile != null ? UnicodeTranslator.getString(d.getFirmwareVersion()) : null;
        if (d.getStagedDownload()) {
            m_StagedFw = fw != null ? fw : m_FwVersion.clone();
            m_StagedNvsram = nvsram;
            m_StagedTime = System.currentTimeMillis() / 1000;
            changed(proc, 8, loc -> { });
            return rc(ReturnCode.RETCODE_OK);
        }
        install(proc, fw, nvsram);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** activateFirmware (135): the controllers start again on what the staged area holds, which empties. */
    public synchronized ReturnCode activateFirmware()
    {
        if (m_StagedFw == null) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        byte[] fw = m_StagedFw;
        m_StagedFw = null;
        install(135, fw, m_StagedNvsram);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** invalidateStagedFirmware (136): the staged area is cleared. */
    public synchronized ReturnCode clearStagedFirmware()
    {
        m_StagedFw = null;
        changed(136, 8, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** The controllers start again (a new boot time) on the firmware and NVSRAM versions given (null: unchanged). */
    private void install(int proc, byte[] fw, String nvsram)
    {
        if (fw != null) {
            m_FwVersion = fw.clone();
            StringBuilder text = new StringBuilder();
            for (byte b : m_FwVersion) {
                text.append(text.length() == 0 ? "" : ".").append(String.format("%02d", b & 0xff));
            }
            m_FwText = text.toString();
        }
        if (nvsram != null) {
            m_NvsramVersion = nvsram;
        }
        for (Controller c : m_Controllers) {
            c.setAppVersion(m_FwText);
            c.setBootVersion(m_FwText);
            reboot(c);
        }
        changed(proc, 8, loc -> { });
    }

    /**
     * startDriveFirmwareDownload (146): the drive firmware packages to come, one set of drives each; sendDriveFirmware
     * (147) brings their bytes; updateDriveFirmware (148) gives each set's drives the firmware revision its
     * package header names (bytes 104 to 111); getDriveFirmwareDownloadProgress (150) reports them.
     */
    public synchronized DriveFirmwareStatus startDriveFirmwareDownload(DriveFirmwareDownload d)
    {
        m_DriveSets = d.getDownloadSet();
        m_DrivePackages = new byte[m_DriveSets.length][];
        for (int i = 0; i < m_DriveSets.length; i++) {
            m_DrivePackages[i] = new byte[m_DriveSets[i].getFileSize()];
        }
        m_DriveDownloadState = DriveDownloadStatus.DRIVE_DL_STAT_PENDING;
        return getDriveFirmwareDownloadProgress();
    }

    public synchronized ReturnCode sendDriveFirmware(DriveFirmwareChunkDescriptor d)
    {
        byte[] chunk = d.getFirmwareChunkImage();
        if (m_DrivePackages == null || d.getSetId() < 0 || d.getSetId() >= m_DrivePackages.length
            || d.getOffset() < 0 || d.getOffset() + chunk.length > m_DrivePackages[d.getSetId()].length) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        System.arraycopy(chunk, 0, m_DrivePackages[d.getSetId()], d.getOffset(), chunk.length);
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCode updateDriveFirmware()
    {
        if (m_DrivePackages == null) {
            return rc(ReturnCode.RETCODE_ERROR);
        }
        for (int i = 0; i < m_DriveSets.length; i++) {
            String revision = new String(m_DrivePackages[i], 104, 8, StandardCharsets.US_ASCII).trim();
            for (DriveRef ref : m_DriveSets[i].getDriveList()) {
                Drive drive = drive(ref.getRefToken());
                if (drive != null) {
                    drive.setSoftwareVersion(revision);
                }
            }
        }
        m_DriveDownloadState = DriveDownloadStatus.DRIVE_DL_STAT_OKAY;
        changed(148, 1, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized DriveFirmwareStatus getDriveFirmwareDownloadProgress()
    {
        DriveFirmwareStatus s = new DriveFirmwareStatus();
        List<DriveDownloadDriveStatus> drives = new ArrayList<>();
        for (DriveDownloadSet set : m_DriveSets == null ? new DriveDownloadSet[0] : m_DriveSets) {
            for (DriveRef ref : set.getDriveList()) {
                DriveDownloadDriveStatus d = blank(new DriveDownloadDriveStatus());
                d.getDriveRef().setRefToken(ref.getRefToken().clone());
                d.getStatus().setValue(m_DriveDownloadState);
                d.setPercentComplete(m_DriveDownloadState == DriveDownloadStatus.DRIVE_DL_STAT_OKAY ? 100 : 0);
                drives.add(d);
            }
        }
        s.getOverallStatus().setValue(m_DriveSets == null ? ReturnCode.RETCODE_INVALID_REQUEST : ReturnCode.RETCODE_OK); // none in progress
        s.setDriveStatus(drives.toArray(new DriveDownloadDriveStatus[0]));
        return s;
    }

    /**
     * reserveSupportData (579): one support data collection at a time; the reservation lapses after
     * SUPPORT_DATA_LOCK seconds, and while it holds another is refused with the time it has left.
     */
    public synchronized zaltevo.v1153api1.symbol.ReserveSupportDataReturned reserveSupportData()
    {
        zaltevo.v1153api1.symbol.ReserveSupportDataReturned r = new zaltevo.v1153api1.symbol.ReserveSupportDataReturned();
        long left = m_SupportDataUntil - System.currentTimeMillis();
        if (m_SupportDataKey != 0 && left > 0) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_CSB_RESERVE_FAILED);
            r.setSupportDataLockTimeRemaining((int) ((left + 999) / 1000));
            return r;
        }
        m_SupportDataKey = java.util.concurrent.ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
        m_SupportDataUntil = System.currentTimeMillis() + SUPPORT_DATA_LOCK * 1000L;
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.setSupportDataLockKey(m_SupportDataKey);
        return r;
    }

    /** releaseSupportData (580): frees the reservation whose key is given. */
    public synchronized ReturnCode releaseSupportData(int key)
    {
        if (m_SupportDataKey == 0 || m_SupportDataUntil <= System.currentTimeMillis()) {
            m_SupportDataKey = 0;
            return rc(ReturnCode.RETCODE_CSB_RELEASE_FAILED_NO_LOCK);
        }
        if (key != m_SupportDataKey) {
            return rc(ReturnCode.RETCODE_CSB_RELEASE_FAILED_INVALID_KEY);
        }
        m_SupportDataKey = 0;
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * enableASUP (690), disableASUP (691): the array takes part in AutoSupport, or no longer; logged as the events
     * the monitor watches for (SAStatusMonitor: MEL_EVENT_ASUP_ENABLED, MEL_EVENT_ASUP_DISABLED).
     */
    public synchronized ReturnCode setAsupEnabled(int proc)
    {
        m_AsupEnabled = proc == 690;
        changed(proc, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** readMgmtClientRecords (161): the records kept of a group, from the first number to the last. */
    public synchronized zaltevo.v1153api1.symbol.MgmtClientRecordReadResult readMgmtClientRecords(
        zaltevo.v1153api1.symbol.MgmtClientRecordReadDescriptor d)
    {
        zaltevo.v1153api1.symbol.MgmtClientRecordReadResult r = new zaltevo.v1153api1.symbol.MgmtClientRecordReadResult();
        long from = recordKey(d.getRangeBegin()), to = recordKey(d.getRangeEnd());
        List<zaltevo.v1153api1.symbol.MgmtClientRecord> records = new ArrayList<>();
        for (Map.Entry<Long, zaltevo.v1153api1.symbol.MgmtClientRecord> e : m_ClientRecords.entrySet()) {
            if (e.getKey() >= from && e.getKey() <= to) {
                records.add(e.getValue());
            }
        }
        r.getRetCode().setValue(ReturnCode.RETCODE_OK);
        r.setRecords(records.toArray(new zaltevo.v1153api1.symbol.MgmtClientRecord[0]));
        return r;
    }

    /** writeClientMgmtRecordsNoPassword (559): keeps the records, replacing those of the same number. */
    public synchronized ReturnCode writeClientMgmtRecords(zaltevo.v1153api1.symbol.MgmtClientRecordWriteDescriptor d)
    {
        for (zaltevo.v1153api1.symbol.MgmtClientRecord record : d.getRecords()) {
            m_ClientRecords.put(recordKey(record.getId()), record);
        }
        return rc(ReturnCode.RETCODE_OK);
    }

    private static long recordKey(zaltevo.v1153api1.symbol.MgmtClientRecordId id)
    {
        return ((long) id.getGroupId().getValue() << 32) | (id.getRecordNum() & 0xFFFFFFFFL);
    }

    /**
     * getDatabaseMetadata (681): the copies of the configuration database, which raw data retrieval (549, type 3)
     * reads: one on the drives (no controller) and one in each controller's cache, all optimal and read-write (the
     * stand-in is never in recovery mode), at the configuration's generation; revision the firmware's major and
     * minor number, ID the array's world-wide name, as the object graph that is the database carries them.
     */
    public synchronized DatabaseMetadataReturned getDatabaseMetadata()
    {
        SpecificDatabaseMetadata[] copies = new SpecificDatabaseMetadata[1 + m_Controllers.size()];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = blank(new SpecificDatabaseMetadata()).setDbRevision(Arrays.copyOf(m_FwVersion, 2))
                .setDbID(m_Wwn.clone()).setDbGenNumber(m_ConfigGeneration)
                .setDbStatus(new DatabaseStatus().setValue(DatabaseStatus.DATABASE_STATUS_OPTIMAL))
                .setDbAccess(new DatabaseAccessibility().setValue(DatabaseAccessibility.DATABASE_ACC_READ_WRITE));
            copies[i].getDbLocation().setValue(i == 0 ? DbmDatabaseLocation.DBM_DBON_DACSTORE_DISKS
                                                      : DbmDatabaseLocation.DBM_DBON_ONBOARD_RPA);
            if (i > 0) {
                copies[i].setControllerRef(m_Controllers.get(i - 1).getControllerRef());
            }
        }
        DatabaseMetadataReturned r = new DatabaseMetadataReturned();
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.getDatabaseData().setMetaDataList(copies);
        return r;
    }

    /**
     * cancelDatabaseRecoveryMode (682): the database is not in recovery mode (its copies are read-write, see
     * getDatabaseMetadata), so there is nothing to leave; done, with no change.
     */
    public synchronized ReturnCode cancelDatabaseRecoveryMode()
    {
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * startRawDataRetrieve (549): the stand-in's own data for the transfer, read in chunks by continueRawDataRetrieve
     * (550): trace buffers (1) are its event log as text, the configuration database (3, with its CRC32) and its
     * validation (4) the encoded object graph.
     */
    public synchronized RawDataRetrieveStartResult startRawDataRetrieve(RawDataRetrieveStartDesc d) throws RPCError
    {
        int type = d.getDetails().getRawDataTransferType().getValue();
        RawDataRetrieveStartResult r = blank(new RawDataRetrieveStartResult());
        r.getType().setValue(type);
        if (type == 1) {
            m_Transfer = eventLogText().getBytes(StandardCharsets.UTF_8);
        } else if (type == 3 || type == 4) {
            m_Transfer = encoded(getObjectGraph());
            if (type == 3) {
                CRC32 crc = new CRC32();
                crc.update(m_Transfer);
                m_Transfer = ByteBuffer.allocate(m_Transfer.length + 4).put(m_Transfer)
                    .order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc.getValue()).array();
            }
        } else {
            r.getReturnCode().setValue(ReturnCode.RETCODE_ERROR);
            return r;
        }
        m_TransferType = type;
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        return r;
    }

    public synchronized RawDataRetrieveResult continueRawDataRetrieve(RawDataRetrieveContinueDesc d)
    {
        RawDataRetrieveResult r = blank(new RawDataRetrieveResult());
        int type = d.getType().getValue();
        if (m_Transfer == null || type != m_TransferType) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_ERROR);
            return r;
        }
        int from = Math.min(m_Transfer.length, d.getSequenceNumber() * TRANSFER_CHUNK);
        int to = Math.min(m_Transfer.length, from + TRANSFER_CHUNK);
        byte[] chunk = Arrays.copyOfRange(m_Transfer, from, to);
        RawDataRetrieveInfo info = r.getInfo();
        info.getType().setValue(type);
        info.getDetails().getRawDataTransferType().setValue(type);
        info.setThisSequenceNumber(d.getSequenceNumber());
        info.setLastChunk(to == m_Transfer.length);
        info.setPercentComplete(m_Transfer.length == 0 ? 100 : (int) (100L * to / m_Transfer.length));
        if (type == 1) {
            info.getDetails().getDq().setDqData(chunk);
        } else if (type == 3) {
            info.getDetails().getDbmRec().setChunkData(chunk);
            info.getDetails().getDbmRec().setTotalImageSize(m_Transfer.length);
            info.getDetails().getDbmRec().setConfigGen(m_ConfigGeneration);
        } else {
            info.getDetails().getDbmCheck().setBlockData(chunk);
        }
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        return r;
    }

    /**
     * getControllerDebugInformation (262): the state capture of a controller, a text of the stand-in's state
     * (the controller, its volumes, the event log) in chunks numbered from 1.
     */
    public synchronized DebugInfoReturned getControllerDebugInformation(DebugInfoExtent x)
    {
        DebugInfoReturned r = blank(new DebugInfoReturned());
        Controller c = controller(x.getController().getRefToken());
        if (c == null) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
            return r;
        }
        StringBuilder s = new StringBuilder();
        s.append("Controller ").append(new String(c.getPhysicalLocation().getLabel(), StandardCharsets.US_ASCII))
            .append(": status ").append(c.getStatus().getValue()).append(", active ").append(c.getActive())
            .append(", firmware ").append(c.getAppVersion()).append(", NVSRAM ").append(m_NvsramVersion)
            .append(", boot time ").append(c.getBootTime()).append('\n');
        for (Volume v : m_Volumes) {
            if (Arrays.equals(v.getCurrentManager().getRefToken(), c.getControllerRef().getRefToken())) {
                s.append("Volume ").append(text(v.getLabel())).append(": ").append(v.getCapacity()).append(" bytes\n");
            }
        }
        s.append(eventLogText());
        String all = s.toString();
        int chunks = Math.max(1, (all.length() + DEBUG_CHUNK - 1) / DEBUG_CHUNK);
        int n = Math.max(1, Math.min(x.getChunkNumber(), chunks)); // chunk 0 asks for the first one
        DebugInfo info = r.getDebugInfo();
        info.getHandle().setValue(c.getControllerRef().getRefToken().clone());
        info.setNumberOfChunks(chunks);
        info.setDebugChunkData(all.substring((n - 1) * DEBUG_CHUNK, Math.min(all.length(), n * DEBUG_CHUNK)));
        info.setNextChunkToRetrieve(n + 1);
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        return r;
    }

    /**
     * getCumulativeStatisticsBundles (674): a bundle for each controller, volume or drive asked for (all of the
     * group when none is named); no I/O reaches the stand-in, so its counters stay zero.
     */
    public synchronized CumulativeStatisticsBundleListReturned getCumulativeStatisticsBundles(CumulativeStatisticsListDescriptor d)
    {
        int group = d.getGroupType().getValue();
        List<byte[]> refs = new ArrayList<>();
        ObjectReference[] asked = d.getObjectRef();
        if (asked != null && asked.length > 0) {
            for (ObjectReference o : asked) {
                refs.add(o.getRefType().getValue() == ObjectReferenceType.OBJ_REF_CONTROLLER ? o.getControllerRef().getRefToken() : o.getSymbolRef().getRefToken());
            }
        } else {
            List<?> all = group == 0 ? m_Drives : group == 3 ? m_Volumes : m_Controllers;
            for (Object o : all) {
                refs.add(o instanceof Drive ? ((Drive) o).getDriveRef().getRefToken() : o instanceof Volume
                    ? ((Volume) o).getVolumeRef().getRefToken() : ((Controller) o).getControllerRef().getRefToken());
            }
        }
        long now = System.currentTimeMillis() / 1000;
        List<CumulativeStatisticsBundle> out = new ArrayList<>();
        for (byte[] token : refs) {
            Volume v = volume(token);
            Controller c = group == 4 ? controller(token) : v != null ? controller(v.getCurrentManager().getRefToken())
                : m_Controllers.get(0);
            if ((group == 0 && drive(token) == null) || (group == 3 && v == null) || c == null || (group != 0 && group != 3 && group != 4)) {
                continue;
            }
            CounterGroup counters = blank(new CounterGroup());
            counters.getGroupType().setValue(group);
            ControllerRef owner = new ControllerRef();
            owner.setRefToken(c.getControllerRef().getRefToken().clone());
            counters.getDrvCounterGroup().setControllerRef(owner).setBaseTime(c.getBootTime());
            counters.getVolCounterGroup().setControllerRef(owner);
            counters.getVolCounterGroup().setBaseTime(c.getBootTime());
            counters.getControllerCounterGroup().setControllerRef(owner);
            counters.getControllerCounterGroup().setBaseTime(c.getBootTime());
            counters.getControllerCounterGroup().setStartTime(c.getBootTime());
            counters.getControllerCounterGroup().setObservedTime(now);
            CumulativeStatisticsBundle b = blank(new CumulativeStatisticsBundle());
            b.setObservationTime(now);
            b.getObjectRef().getRefType().setValue(group == 4 ? 1 : 0);
            b.getObjectRef().getControllerRef().setRefToken(owner.getRefToken().clone());
            b.getObjectRef().getSymbolRef().setRefToken(token.clone());
            b.setCounterGroup(new CounterGroup[] { counters });
            b.setBundleStartTime(c.getBootTime());
            b.setBundleEndTime(now);
            out.add(b);
        }
        CumulativeStatisticsBundleListReturned r = new CumulativeStatisticsBundleListReturned();
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.setStatBundle(out.toArray(new CumulativeStatisticsBundle[0]));
        return r;
    }

    /**
     * stateCapture (84): a controller shell command the program runs before a firmware upgrade, answered from
     * the state: arrayPrintSummary the array and its controllers, spmShow and spmShowMaps the hosts and LUN
     * mappings, spmVerifyDatabase the database check (which passes: the stand-in keeps one copy).
     */
    public synchronized ReturnCodeWithOpaqueData shellCommand(String command)
    {
        StringBuilder s = new StringBuilder();
        if (command.equals("arrayPrintSummary")) {
            s.append("Array ").append(m_Label).append(", firmware ").append(m_FwText).append(", NVSRAM ").append(m_NvsramVersion).append('\n');
            for (Controller c : m_Controllers) {
                s.append("Controller ").append(new String(c.getPhysicalLocation().getLabel(), StandardCharsets.US_ASCII))
                    .append(": status ").append(c.getStatus().getValue()).append(", active ").append(c.getActive()).append('\n');
            }
        } else if (command.equals("spmShow") || command.equals("spmShowMaps")) {
            for (Host h : m_Hosts) {
                s.append("Host ").append(text(h.getLabel())).append(", type ").append(h.getHostTypeIndex()).append('\n');
            }
            for (LUNMapping m : m_Mappings) {
                Volume v = volume(m.getVolumeRef().getRefToken());
                s.append("LUN ").append(m.getLun()).append(": ").append(v == null ? "" : text(v.getLabel())).append('\n');
            }
        } else if (command.equals("spmVerifyDatabase")) {
            s.append("SPM Database Verification: PASSED\n");
        } else {
            return new ReturnCodeWithOpaqueData().setReturnCode(rc(ReturnCode.RETCODE_ERROR)).setData(new byte[0]);
        }
        return new ReturnCodeWithOpaqueData().setReturnCode(rc(ReturnCode.RETCODE_OK)).setData(s.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The event log, one line an event: sequence number, time, type in hex, priority. */
    private String eventLogText()
    {
        StringBuilder s = new StringBuilder();
        for (MelEntry e : m_Mel) {
            s.append(String.format("%d %d 0x%04X priority %d%n", e.getSequenceNumber(), e.getTimeStamp(), e.getEventType(),
                e.getPriority().getValue()));
        }
        return s.toString();
    }

    /** A controller starts again: a new boot time, also SAData's, on which the program waits. */
    private void reboot(Controller c)
    {
        m_BootTime = Math.max(System.currentTimeMillis() / 1000, m_BootTime + 1);
        c.setBootTime(m_BootTime);
    }

    private void controllerLocation(ComponentLocation loc, Controller c)
    {
        loc.setControllerLoc(new TraySlot().setTray(m_TrayId).setSlot(c.getPhysicalLocation().getSlot() - 1)); // 0 is A
    }


    /** The failed components the recovery guru lists: controllers placed offline (28) and failed drives (23). */
    public synchronized FailureTypeList getRecoveryFailureList()
    {
        List<FailureTypeEntry> out = new ArrayList<>();
        for (Controller c : m_Controllers) {
            if (c.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED) {
                FailureTypeEntry f = blank(new FailureTypeEntry());
                f.getRecFailureType().setValue(28); // REC_OFFLINE_CTL
                f.getOfflineCtl().setRefToken(c.getControllerRef().getRefToken().clone());
                out.add(f);
            }
        }
        for (Drive d : m_Drives) {
            if (d.getStatus().getValue() == DriveStatus.DRIVE_STAT_FAILED) {
                FailureTypeEntry f = blank(new FailureTypeEntry());
                f.getRecFailureType().setValue(23); // REC_DRIVE_FAILED
                f.getDriveFail().setRefToken(d.getDriveRef().getRefToken().clone());
                out.add(f);
            }
        }
        FailureTypeList list = new FailureTypeList();
        list.setFailureList(out.toArray(new FailureTypeEntry[0]));
        return list;
    }

    /** What this array can do beyond the base product: SAS, RAID 6, disk pools, SSDs and AutoSupport. */
    public synchronized ProductCapabilityList getProductCapabilities()
    {
        int[] ids = { ProductCapability.PRODUCT_CAPABILITY_SAS_SUPPORT, ProductCapability.PRODUCT_CAPABILITY_RAID6,
            ProductCapability.PRODUCT_CAPABILITY_DISK_POOLS, ProductCapability.PRODUCT_CAPABILITY_SSD_SUPPORT,
            ProductCapability.PRODUCT_CAPABILITY_ASUP_SUPPORT };
        ProductCapability[] list = new ProductCapability[ids.length];
        for (int i = 0; i < ids.length; i++) {
            list[i] = new ProductCapability();
            list[i].setValue(ids[i]);
        }
        return new ProductCapabilityList().setProductCapabilities(list);
    }

    /**
     * The object graph of the array, already encoded so that later changes cannot reach into it while it
     * is being sent.
     */
    public synchronized XDRType getObjectGraph() throws RPCError
    {
        ObjectBundle b = blank(new ObjectBundle());
        b.setConfigGeneration(m_ConfigGeneration);
        StorageArray sa = b.getSa();
        sa.setSaData(getSAData());
        sa.setAsupEnabled(m_AsupEnabled);
        sa.getSafeId().setWorldWideName(m_Wwn.clone());
        HostSpecificValues[] types = new HostSpecificValues[m_HostTypes.length];
        UserAssignedLabel[] typeLabels = new UserAssignedLabel[m_HostTypes.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = blank(new HostSpecificValues());
            types[i].setHostType(label(m_HostTypes[i]));
            types[i].setHostPortType(label(m_HostTypes[i]));
            types[i].setMaxRestrictedLUNs(256);
            types[i].setPersistentID((short) i);
            typeLabels[i] = label(m_HostTypes[i]);
        }
        sa.setHostSpecificVals(types);
        sa.setHostType(typeLabels);
        sa.setHostPortType(typeLabels);
        sa.getFeatureParameters().setMaxVolumes(512);
        sa.getFeatureParameters().setMaxVolumesPerGroup(256);
        sa.getFeatureParameters().setMappableLUNCount(256);
        sa.getFeatureParameters().setMaxPartitionCount(128);
        sa.getFeatureParameters().setMaxMappingsPerVolume(1);
        sa.getFeatureParameters().setMaxReadAheadMultiplier(1);
        sa.getFeatureParameters().setMaxHotSpares(15);
        sa.getFeatureParameters().setSupportedSegSizes(SEGMENT_SIZES.clone());
        sa.getFeatureParameters().setCacheBlockSizes(CACHE_BLOCK_SIZES.clone());
        sa.setCache(m_Cache);
        sa.setChannelPortLocations(m_ChannelPorts.toArray(new ChannelPort[0]));
        // the capabilities of this list the firmware shows: volumes may be added to existing groups, and
        // firmware may be transferred now and activated later (staged), with NVSRAM in the same download
        sa.setCapabilities(new Capability[] { new Capability().setValue(Capability.CAPABILITY_SUB_LUNS_ALLOWED),
            new Capability().setValue(Capability.CAPABILITY_STAGED_DOWNLOAD) });
        if (m_StagedFw != null) {
            byte[] nvsram = Arrays.copyOf((m_StagedNvsram != null ? m_StagedNvsram : "00.00.00.00").getBytes(StandardCharsets.US_ASCII), 17);
            sa.getStagedFirmware().setStagedFwValid(true).setFwVersion(m_StagedFw.clone()).setAppVersion(m_StagedFw.clone())
                .setBootVersion(m_StagedFw.clone()).setNvsramVersion(nvsram).setTimeStamp(m_StagedTime)
                .setNvsramVersionString(m_StagedNvsram != null ? m_StagedNvsram : "");
        }
        sa.getFeatureParameters().setNumStandardSegSizes(5);
        // a volume's segment size changes to the next smaller or larger supported size
        sa.getFeatureParameters().setSegTransitions(new SegmentSizeTransition[] {
            new SegmentSizeTransition(SegmentSizeTransition.SEG_TRANSITION_HALF), new SegmentSizeTransition(SegmentSizeTransition.SEG_TRANSITION_DOUBLE) });
        sa.getFeatureParameters().setSmartBatteryTechnology(true);
        // storage partitions in use: the hosts and host groups with mappings of their own
        sa.setDefinedPartitionCount((int) m_Mappings.stream().filter(m -> m.getType().getValue() != LUNMappingType.LUMTYPE_ALL)
            .map(m -> hexText(m.getMapRef().getRefToken())).distinct().count());
        sa.getFeatureParameters().setMaxDriveSlots(m_Drives.size());
        sa.getFeatureParameters().setDefaultMediaScanPeriod(30);
        sa.getFeatureParameters().setMinMediaScanPeriod(1);
        sa.getFeatureParameters().setMaxMediaScanPeriod(30);
        sa.getFeatureParameters().setSupportedAuthMethods(new AuthenticationMethod[] {
            new AuthenticationMethod().setValue(AuthenticationMethod.AUTH_METHOD_NONE), new AuthenticationMethod().setValue(AuthenticationMethod.AUTH_METHOD_CHAP) });
        sa.setIscsiEntityData(m_IscsiEntity);
        sa.setMediaScanPeriod(m_MediaScanPeriod);
        sa.setFeatureBundle(featureBundle());
        sa.setFeatureState(featureStates());
        // the defaults of a new volume by its use: multimedia, transactional (database), file system
        VolumeUsageHint[] hints = new VolumeUsageHint[3];
        for (int i = 0; i < hints.length; i++) {
            hints[i] = new VolumeUsageHint().setSegmentSize(i == 0 ? 2 * DEFAULT_SEGMENT : DEFAULT_SEGMENT).setReadAhead(1);
            hints[i].getUsageHint().setValue(i + 1);
        }
        sa.setUsageHints(hints);
        sa.getFeatureParameters().setMaxDriveDownloadFiles(4); // drive firmware packages one download takes
        sa.setVolXferAlertDelayPeriod(m_FailoverAlertDelay);
        sa.setDefaultHostTypeIndex(m_DefaultHostType);
        sa.setDefaultHostPortTypeIndex(m_DefaultHostType);
        b.getSnmpBundle().setCommunity(m_Communities.toArray(new SNMPCommunity[0]));
        b.getSnmpBundle().setTrapDestination(m_TrapDestinations.toArray(new SNMPTrapDestination[0]));
        b.getSnmpBundle().setSystemVariables(m_SnmpVariables);

        b.setTray(new Tray[] { m_Tray });
        b.setComponentBundle(m_Components);
        b.setController(m_Controllers.toArray(new Controller[0]));
        b.setDrive(m_Drives.toArray(new Drive[0]));
        b.setIoInterface(m_IoInterfaces.toArray(new IoInterface[0]));
        b.setVolumeGroup(m_Groups.toArray(new VolumeGroup[0]));
        b.setVolume(m_Volumes.toArray(new Volume[0]));
        List<FreeExtent> extents = new ArrayList<>();
        for (VolumeGroup g : m_Groups) {
            for (long[] e : freeExtents(g)) {
                FreeExtent fe = blank(new FreeExtent());
                fe.getFreeExtentRef().setRefToken(extentRef(g, e[0]));
                fe.getVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
                fe.getRaidLevel().setValue(g.getRaidLevel().getValue());
                fe.setSectorOffset(e[0] / BLOCK);
                fe.setRawCapacity(e[1]);
                extents.add(fe);
            }
        }
        b.setFreeExtent(extents.toArray(new FreeExtent[0]));
        b.getStoragePoolBundle().setCluster(m_Clusters.toArray(new Cluster[0]));
        b.getStoragePoolBundle().setHost(m_Hosts.toArray(new Host[0]));
        b.getStoragePoolBundle().setHostPort(m_HostPorts.toArray(new HostPort[0]));
        b.getStoragePoolBundle().setLunMapping(m_Mappings.toArray(new LUNMapping[0]));
        copyServices(b);
        b.getStoragePoolBundle().setInitiator(m_Initiators.toArray(new Initiator[0]));
        b.getStoragePoolBundle().setTarget(new Target[] { m_Target });
        return frozen(b);
    }

    /**
     * The array's feature pack: every feature this firmware names (FeatureId). The premium features
     * (PREMIUM) are licences: they are not shipped enabled but key enabled, and no key is applied, so they
     * start off; the others are shipped enabled.
     */
    private FeatureBundle featureBundle()
    {
        List<BundledFeature> features = new ArrayList<>();
        for (Field f : FeatureId.class.getFields()) {
            try {
                int id = f.getName().startsWith("FEATURE_ID_") ? f.getInt(null) : 0;
                if (id != 0 && features.stream().noneMatch(b -> b.getFeatureId().getValue() == id)) {
                    boolean premium = PREMIUM.contains(id);
                    FeatureAttribute shipped = new FeatureAttribute().setShippedEnabled(!premium);
                    shipped.getFeatureAttrId().setValue(1); // SHIPPED_ENABLED
                    FeatureAttribute keyed = new FeatureAttribute().setKeyEnabled(true);
                    keyed.getFeatureAttrId().setValue(3); // KEY_ENABLED
                    FeatureAttribute limit = new FeatureAttribute().setKeyLimit(KEY_LIMITS.getOrDefault(id, 0));
                    limit.getFeatureAttrId().setValue(4); // KEY_LIMIT
                    FeatureAttribute shippedLimit = new FeatureAttribute().setShippedLimit(SHIPPED_LIMITS.getOrDefault(id, 0));
                    shippedLimit.getFeatureAttrId().setValue(2); // SHIPPED_LIMIT
                    BundledFeature b = new BundledFeature().setFeatureAttribute(premium
                        ? new FeatureAttribute[] { shipped, keyed, limit } : SHIPPED_LIMITS.containsKey(id)
                        ? new FeatureAttribute[] { shipped, shippedLimit } : new FeatureAttribute[] { shipped });
                    b.getFeatureId().setValue(id);
                    features.add(b);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        FeatureBundle bundle = blank(new FeatureBundle());
        bundle.setName("STANDIN");
        bundle.setBundledFeatures(features.toArray(new BundledFeature[0]));
        return bundle;
    }

    /**
     * Switches a premium feature on, for the tests of the jobs behind it: the stand-in takes no key (see
     * refuseKey), so only a test's own call to this method enables one.
     */
    public synchronized void enableFeature(int featureId)
    {
        m_Enabled.add(featureId);
        changed(82, 0, loc -> { });
    }

    /**
     * The states of the premium features: those a capability names (as JALUtil orders them), on or off, and any
     * other a test switched on; compliant, within limits.
     */
    private FeatureState[] featureStates()
    {
        List<FeatureState> out = new ArrayList<>();
        for (int id : new TreeSet<>(PREMIUM)) {
            int capability = CAPABILITIES.getOrDefault(id, 0);
            if (capability != 0 || m_Enabled.contains(id)) {
                FeatureState s = blank(new FeatureState());
                s.getFeatureId().setValue(id);
                s.getCapability().setValue(capability);
                s.getFeatureRef().setRefToken(ref(K_FEATURE, id));
                s.setIsEnabled(m_Enabled.contains(id));
                s.setIsCompliant(true);
                s.setIsWithinLimits(true);
                out.add(s);
            }
        }
        return out.toArray(new FeatureState[0]);
    }

    /**
     * enableFeature (82), applyBundleKey (186), enableFeatureEvaluation (542): the stand-in accepts no key and
     * grants no trial; each is refused as a key that does not fit this array (a bundle key as an invalid bundle key).
     */
    public synchronized ReturnCode refuseKey(int proc)
    {
        return rc(proc == 186 ? ReturnCode.RETCODE_INVALID_BUNDLE_KEY : ReturnCode.RETCODE_INVALID_SAFE_KEY);
    }

    /** RETCODE_OK when the feature is switched on, else the code given (the feature's ..._FEATURE_DISABLED). */
    private int licensed(int featureId, int refusal)
    {
        return m_Enabled.contains(featureId) ? 1 : refusal;
    }

    /*------------------------------------------------------------------------*
     * Copy services: repositories, PIT groups, PITs, PIT views, consistency
     * groups, legacy snapshots (behind their licences)
     *------------------------------------------------------------------------*/

    /**
     * A repository (concat volume) of a copy service: a new volume in the free extent of the candidate, or the
     * existing volumes it names; code[0] tells why there is none.
     */
    private ConcatVolume newRepository(ConcatVolumeCandidate c, int[] code)
    {
        List<Volume> members = new ArrayList<>();
        if (c.getCandType().getValue() == 1) {
            ConcatVolumeNewVolumeCandidate n = c.getNewVolCandidate();
            String name = text(n.getMemberVolumeLabel());
            if (name.isEmpty()) {
                name = String.format("repos_%04d", m_NextId);
            }
            VolumeCreationDescriptor d = blank(new VolumeCreationDescriptor());
            d.setLabel(label(name));
            d.setVolumeGroupLabel(n.getMemberVolumeGroupLabel());
            d.setCandidate(n.getMemberCandidate());
            d.setCapacity(n.getMemberCapacity());
            d.setNoMapping(true);
            code[0] = createVolume(d).getValue();
            if (code[0] != 1) {
                return null;
            }
            members.add(m_Volumes.get(m_Volumes.size() - 1));
        } else if (c.getCandType().getValue() == 2) {
            for (VolumeRef ref : c.getExistVolCandidate().getMemberVolumeRef()) {
                Volume v = volume(ref.getRefToken());
                if (v == null || find(m_ConcatMembers, x -> x.getStorageVolumeRef().getRefToken(), ref.getRefToken()) != null
                    || !volumeMappings(v).isEmpty()) {
                    code[0] = ReturnCode.RETCODE_INVALID_VOLUMEREF;
                    return null;
                }
                members.add(v);
            }
        }
        if (members.isEmpty()) {
            code[0] = ReturnCode.RETCODE_INVALID_VOLUMEREF;
            return null;
        }
        ConcatVolume cv = blank(new ConcatVolume());
        int id = nextId();
        cv.getConcatVolRef().setRefToken(ref(K_CONCAT, id));
        cv.getStatus().setValue(1); // CONCAT_VOL_STATUS_OPTIMAL
        cv.setVolumeHandle(id);
        for (Volume v : members) {
            v.getPerms().setConcatVolumeMember(false); // a member in use: it may join no other
            v.getPerms().setMapToLUN(false);
            ConcatVolumeMember m = blank(new ConcatVolumeMember());
            m.getMemberRef().setRefToken(ref(K_CONCAT_MEMBER, nextId()));
            m.getConcatVolRef().setRefToken(cv.getConcatVolRef().getRefToken().clone());
            m.getStorageVolumeRef().setRefToken(v.getVolumeRef().getRefToken().clone());
            m.setParentIndex(m_ConcatMembers.size());
            m_ConcatMembers.add(m);
            cv.setAggregateCapacity(cv.getAggregateCapacity() + v.getCapacity());
        }
        cv.setMemberCount(members.size());
        m_ConcatVolumes.add(cv);
        return cv;
    }

    /** Deletes a repository; without retain, its member volumes go too, else they stay as free repository volumes. */
    private void removeRepository(byte[] concatRef, boolean retain)
    {
        for (ConcatVolumeMember m : new ArrayList<>(m_ConcatMembers)) {
            if (Arrays.equals(m.getConcatVolRef().getRefToken(), concatRef)) {
                Volume v = volume(m.getStorageVolumeRef().getRefToken());
                if (v != null && retain) {
                    v.getPerms().setConcatVolumeMember(true); // free again, for another repository
                    v.getPerms().setMapToLUN(true);
                } else if (v != null) {
                    m_Volumes.remove(v);
                }
                m_ConcatMembers.remove(m);
            }
        }
        m_ConcatVolumes.removeIf(cv -> Arrays.equals(cv.getConcatVolRef().getRefToken(), concatRef));
    }

    private List<LUNMapping> volumeMappings(Volume v)
    {
        List<LUNMapping> out = new ArrayList<>();
        for (LUNMapping m : m_Mappings) {
            if (Arrays.equals(m.getVolumeRef().getRefToken(), v.getVolumeRef().getRefToken())) {
                out.add(m);
            }
        }
        return out;
    }

    /** createPITGroup (594): a PIT group of a standard volume, with its repository. */
    public synchronized ReturnCodeWithRef createPITGroup(PITGroupCreationDescriptor d)
    {
        int code = licensed(51, ReturnCode.RETCODE_PIT_GROUPS_FEATURE_DISABLED);
        if (code != 1) {
            return rcRef(code, null);
        }
        PITGroup g = newPITGroup(d.getBaseVolume().getRefToken(), text(d.getPitGroupLabel()), d.getRepositoryCandidate(),
            d.getRepFullPolicy().getValue(), d.getFullWarnThreshold(), d.getAutoDeleteLimit(), d.getRollbackPriority().getValue(),
            null);
        return g == null ? rcRef(m_LastCode, null) : rcRef(1, g.getPitGroupRef());
    }

    private PITGroup newPITGroup(byte[] baseRef, String name, ConcatVolumeCreationDescriptor repository, int policy, int warn,
        int autoDelete, int priority, PITConsistencyGroup cg)
    {
        Volume base = volume(baseRef);
        if (base == null || base.getPerms().getConcatVolumeMember()) {
            m_LastCode = ReturnCode.RETCODE_INVALID_VOLUMEREF;
            return null;
        }
        if (name.isEmpty() || !labelFree(m_PitGroups, PITGroup::getLabel, name, null)) {
            m_LastCode = ReturnCode.RETCODE_INVALID_LABEL;
            return null;
        }
        int[] code = new int[1];
        ConcatVolume cv = newRepository(repository.getCandidate(), code);
        if (cv == null) {
            m_LastCode = code[0];
            return null;
        }
        PITGroup g = blank(new PITGroup());
        int id = nextId();
        g.getPitGroupRef().setRefToken(ref(K_PITGROUP, id));
        g.setLabel(label(name));
        g.getStatus().setValue(1); // PITGRP_STATUS_OPTIMAL
        g.getBaseVolume().setRefToken(baseRef.clone());
        g.getRepositoryVolume().setRefToken(cv.getConcatVolRef().getRefToken().clone());
        g.setClusterSize(4096);
        g.setMaxRepositoryCapacity(cv.getAggregateCapacity());
        g.setMaxBaseCapacity(base.getCapacity());
        g.getRepFullPolicy().setValue(policy == 0 ? 2 : policy); // purge PITs unless told otherwise
        g.setFullWarnThreshold(warn);
        g.setAutoDeleteLimit(autoDelete);
        g.getAction().setValue(1); // VOL_ACTION_NONE
        g.getRollbackStatus().setValue(1); // PIT_ROLLBACK_STATUS_NONE
        g.getRollbackPriority().setValue(priority == 0 ? 3 : priority);
        g.setConsistencyGroup(cg != null);
        if (cg != null) {
            g.getConsistencyGroupRef().setRefToken(cg.getCgRef().getRefToken().clone());
        }
        g.getCreationPendingStatus().setValue(1); // PIT_PENDING_STATUS_NONE
        g.setVolumeHandle(id);
        m_PitGroups.add(g);
        changed(594, 13, loc -> loc.setLabel(label(name)));
        return g;
    }

    /** deletePITGroup (595): the group with its PITs and views; its repository volumes go unless retained. */
    public synchronized ReturnCode deletePITGroup(PITGroupDeletionDescriptor d)
    {
        PITGroup g = find(m_PitGroups, x -> x.getPitGroupRef().getRefToken(), d.getPitGroupRef().getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_GROUP_REF);
        }
        removePITGroup(g, d.getRetainRepositoryMembers());
        changed(595, 13, loc -> loc.setLabel(g.getLabel()));
        return rc(1);
    }

    private void removePITGroup(PITGroup g, boolean retain)
    {
        for (PIT p : new ArrayList<>(m_Pits)) {
            if (Arrays.equals(p.getPitGroupRef().getRefToken(), g.getPitGroupRef().getRefToken())) {
                removePIT(p);
            }
        }
        removeRepository(g.getRepositoryVolume().getRefToken(), retain);
        m_PitGroups.remove(g);
    }

    /** setPITGroupParams (596). */
    public synchronized ReturnCode setPITGroupParams(PITGroupParamsUpdateDescriptor d)
    {
        PITGroup g = find(m_PitGroups, x -> x.getPitGroupRef().getRefToken(), d.getPitGroupRef().getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_GROUP_REF);
        }
        String name = text(d.getPitGroupLabel());
        if (!labelFree(m_PitGroups, PITGroup::getLabel, name, g)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        g.setLabel(label(name));
        g.getRepFullPolicy().setValue(d.getRepFullPolicy().getValue());
        g.setFullWarnThreshold(d.getFullWarnThreshold());
        g.setAutoDeleteLimit(d.getAutoDeleteLimit());
        g.getRollbackPriority().setValue(d.getRollbackPriority().getValue());
        changed(596, 13, loc -> loc.setLabel(label(name)));
        return rc(1);
    }

    /** createPIT (597): a PIT of each group named, all at one time. */
    public synchronized ReturnCodeWithRefList createPIT(PITGroupRefList list)
    {
        int code = licensed(51, ReturnCode.RETCODE_PIT_GROUPS_FEATURE_DISABLED);
        List<PITGroup> groups = new ArrayList<>();
        for (PITGroupRef r : list.getPitGroupRef()) {
            PITGroup g = find(m_PitGroups, x -> x.getPitGroupRef().getRefToken(), r.getRefToken());
            if (g == null && code == 1) {
                code = ReturnCode.RETCODE_INVALID_PIT_GROUP_REF;
            }
            groups.add(g);
        }
        if (code != 1) {
            return rcRefList(code, new ArrayList<>());
        }
        List<byte[]> refs = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (PITGroup g : groups) {
            refs.add(newPIT(g, now, 0).getPitRef().getRefToken());
        }
        changed(597, 13, loc -> loc.setLabel(groups.get(0).getLabel()));
        return rcRefList(1, refs);
    }

    private PIT newPIT(PITGroup g, long time, long sequence)
    {
        PIT p = blank(new PIT());
        p.getPitRef().setRefToken(ref(K_PIT, nextId()));
        p.getPitGroupRef().setRefToken(g.getPitGroupRef().getRefToken().clone());
        p.getCreationMethod().setValue(1); // PIT_CREATION_METHOD_USER
        p.setPitTimestamp(time);
        p.setPitSequenceNumber(sequence != 0 ? sequence : m_NextPitSequence++);
        p.getStatus().setValue(1); // PIT_STATUS_OPTIMAL
        p.setActiveCOW(true);
        Volume base = volume(g.getBaseVolume().getRefToken());
        p.setPitCapacity(base == null ? 0 : base.getCapacity());
        m_Pits.add(p);
        int limit = g.getAutoDeleteLimit();
        List<PIT> ofGroup = new ArrayList<>();
        for (PIT q : m_Pits) {
            if (Arrays.equals(q.getPitGroupRef().getRefToken(), g.getPitGroupRef().getRefToken())) {
                ofGroup.add(q);
            }
        }
        for (int i = 0; limit > 0 && i < ofGroup.size() - limit; i++) {
            removePIT(ofGroup.get(i)); // the oldest beyond the group's auto-delete limit
        }
        return p;
    }

    private void removePIT(PIT p)
    {
        for (PITView v : new ArrayList<>(m_PitViews)) {
            if (Arrays.equals(v.getBasePIT().getRefToken(), p.getPitRef().getRefToken())) {
                removeRepository(v.getRepositoryVolume().getRefToken(), false);
                m_Mappings.removeIf(m -> Arrays.equals(m.getVolumeRef().getRefToken(), v.getViewRef().getRefToken()));
                m_PitViews.remove(v);
            }
        }
        m_Pits.remove(p);
    }

    /** deletePIT (598): the PITs named, with their views. */
    public synchronized ReturnCode deletePIT(PITRefList list)
    {
        List<PIT> pits = new ArrayList<>();
        for (PITRef r : list.getPitRef()) {
            PIT p = find(m_Pits, x -> x.getPitRef().getRefToken(), r.getRefToken());
            if (p == null) {
                return rc(ReturnCode.RETCODE_INVALID_PIT_REF);
            }
            pits.add(p);
        }
        pits.forEach(this::removePIT);
        changed(598, 13, loc -> { });
        return rc(1);
    }

    /** createPITView (601): a view of a PIT; read-write with a repository, else read-only. */
    public synchronized ReturnCodeWithRef createPITView(PITViewCreationDescriptor d)
    {
        int code = licensed(51, ReturnCode.RETCODE_PIT_GROUPS_FEATURE_DISABLED);
        PIT p = find(m_Pits, x -> x.getPitRef().getRefToken(), d.getBasePIT().getRefToken());
        String name = text(d.getViewLabel());
        if (code == 1 && p == null) {
            code = ReturnCode.RETCODE_INVALID_PIT_REF;
        }
        if (code == 1 && (!labelFree(m_PitViews, PITView::getLabel, name, null) || !labelFree(m_Volumes, Volume::getLabel, name, null))) {
            code = ReturnCode.RETCODE_INVALID_LABEL;
        }
        if (code != 1) {
            return rcRef(code, null);
        }
        PITGroup g = find(m_PitGroups, x -> x.getPitGroupRef().getRefToken(), p.getPitGroupRef().getRefToken());
        boolean readWrite = d.getRepositoryDescriptor().getAccessMode().getValue() == 1;
        ConcatVolume cv = null;
        if (readWrite) {
            int[] c = new int[1];
            cv = newRepository(d.getRepositoryDescriptor().getRepositoryCandidate().getCandidate(), c);
            if (cv == null) {
                return rcRef(c[0], null);
            }
        }
        PITView v = blank(new PITView());
        int id = nextId();
        v.getViewRef().setRefToken(ref(K_PITVIEW, id));
        v.setWorldWideName(wwn(16, K_PITVIEW, id));
        v.getBaseVol().setRefToken(g.getBaseVolume().getRefToken().clone());
        v.getBasePIT().setRefToken(p.getPitRef().getRefToken().clone());
        v.setBoundToPIT(true);
        v.getAccessMode().setValue(readWrite ? 1 : 2);
        v.setLabel(label(name));
        v.getStatus().setValue(1); // PIT_VIEW_STATUS_OPTIMAL
        byte[] owner = m_Controllers.get(0).getControllerRef().getRefToken();
        v.getCurrentManager().setRefToken(owner.clone());
        v.getPreferredManager().setRefToken(owner.clone());
        if (cv != null) {
            v.getRepositoryVolume().setRefToken(cv.getConcatVolRef().getRefToken().clone());
            v.setMaxRepositoryCapacity(cv.getAggregateCapacity());
        }
        v.setFullWarnThreshold(d.getFullWarnThreshold());
        v.setViewTime(p.getPitTimestamp());
        v.setViewSequenceNumber(p.getPitSequenceNumber());
        v.getPerms().setMapToLUN(true);
        v.getPerms().setReadable(true);
        v.getPerms().setWritable(readWrite);
        v.getPerms().setCopySource(true);
        v.setVolumeHandle(id);
        v.setClusterSize(4096);
        m_PitViews.add(v);
        changed(601, 13, loc -> loc.setLabel(label(name)));
        return rcRef(1, v.getViewRef());
    }

    /** stopPITView (603): the view stops reading its snapshot image until it is re-created. */
    public synchronized ReturnCode stopPITView(SYMbolRef ref)
    {
        PITView v = find(m_PitViews, x -> x.getViewRef().getRefToken(), ref.getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_VIEW_REF);
        }
        v.getStatus().setValue(PITViewStatus.PIT_VIEW_STATUS_STOPPED);
        changed(603, 13, loc -> loc.setLabel(v.getLabel()));
        return rc(1);
    }

    /** getPITGroupRepositoryUtilization (617): nothing writes to the base volumes here, so no image holds changed data. */
    public synchronized PITGroupRepositoryUtilizationListReturned getPITGroupRepositoryUtilization(PITGroupRefList l)
    {
        List<PITGroupRepositoryUtilization> used = new ArrayList<>();
        for (PITGroupRef ref : l.getPitGroupRef()) {
            PITGroup g = find(m_PitGroups, x -> x.getPitGroupRef().getRefToken(), ref.getRefToken());
            ConcatVolume cv = g == null ? null : find(m_ConcatVolumes, x -> x.getConcatVolRef().getRefToken(), g.getRepositoryVolume().getRefToken());
            if (cv != null) {
                PITGroupRepositoryUtilization u = blank(new PITGroupRepositoryUtilization());
                u.getGroupRef().setRefToken(ref.getRefToken().clone());
                u.setPitGroupBytesAvailable(cv.getAggregateCapacity());
                u.setPitUtilization(m_Pits.stream().filter(p -> Arrays.equals(p.getPitGroupRef().getRefToken(), ref.getRefToken()))
                    .map(p -> blank(new PITRepositoryUtilization()).setPitRef(p.getPitRef())).toArray(PITRepositoryUtilization[]::new));
                used.add(u);
            }
        }
        PITGroupRepositoryUtilizationListReturned r = blank(new PITGroupRepositoryUtilizationListReturned());
        r.setReturnCode(rc(1));
        r.getUtilization().setRepositoryUtilization(used.toArray(new PITGroupRepositoryUtilization[0]));
        return r;
    }

    /** getPITViewRepositoryUtilization (618): nothing writes to the views here, so their repositories are unused. */
    public synchronized PITViewRepositoryUtilizationListReturned getPITViewRepositoryUtilization(PITViewRefList l)
    {
        List<PITViewRepositoryUtilization> used = new ArrayList<>();
        for (PITViewRef ref : l.getPitViewRef()) {
            PITView v = find(m_PitViews, x -> x.getViewRef().getRefToken(), ref.getRefToken());
            ConcatVolume cv = v == null ? null : find(m_ConcatVolumes, x -> x.getConcatVolRef().getRefToken(), v.getRepositoryVolume().getRefToken());
            if (cv != null) {
                PITViewRepositoryUtilization u = blank(new PITViewRepositoryUtilization());
                u.getViewRef().setRefToken(ref.getRefToken().clone());
                u.setViewBytesAvailable(cv.getAggregateCapacity());
                used.add(u);
            }
        }
        PITViewRepositoryUtilizationListReturned r = blank(new PITViewRepositoryUtilizationListReturned());
        r.setReturnCode(rc(1));
        r.getUtilization().setRepositoryUtilization(used.toArray(new PITViewRepositoryUtilization[0]));
        return r;
    }

    /** deletePITView (602): the view, its mappings, and its repository unless retained. */
    public synchronized ReturnCode deletePITView(PITViewDeletionDescriptor d)
    {
        PITView v = find(m_PitViews, x -> x.getViewRef().getRefToken(), d.getViewRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_VIEW_REF);
        }
        removeRepository(v.getRepositoryVolume().getRefToken(), d.getRetainRepositoryMembers());
        m_Mappings.removeIf(m -> Arrays.equals(m.getVolumeRef().getRefToken(), v.getViewRef().getRefToken()));
        m_PitViews.remove(v);
        changed(602, 13, loc -> loc.setLabel(v.getLabel()));
        return rc(1);
    }

    /** setPITViewParams (604): label and warning threshold. */
    public synchronized ReturnCode setPITViewParams(PITViewParamsUpdateDescriptor d)
    {
        PITView v = find(m_PitViews, x -> x.getViewRef().getRefToken(), d.getViewRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_VIEW_REF);
        }
        String name = text(d.getViewLabel());
        if (!labelFree(m_PitViews, PITView::getLabel, name, v)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        v.setLabel(label(name));
        v.setFullWarnThreshold(d.getFullWarnThreshold());
        changed(604, 13, loc -> loc.setLabel(label(name)));
        return rc(1);
    }

    /** createPITConsistencyGroup (605): an empty consistency group. */
    public synchronized ReturnCodeWithRef createPITConsistencyGroup(PITConsistencyGroupCreationDescriptor d)
    {
        int code = licensed(56, ReturnCode.RETCODE_PIT_GROUPS_FEATURE_DISABLED);
        String name = text(d.getLabel());
        if (code == 1 && !labelFree(m_PitCGs, PITConsistencyGroup::getLabel, name, null)) {
            code = ReturnCode.RETCODE_INVALID_LABEL;
        }
        if (code != 1) {
            return rcRef(code, null);
        }
        PITConsistencyGroup cg = blank(new PITConsistencyGroup());
        cg.getCgRef().setRefToken(ref(K_PITCG, nextId()));
        cg.setLabel(label(name));
        cg.getRepFullPolicy().setValue(d.getRepFullPolicy().getValue() == 0 ? 2 : d.getRepFullPolicy().getValue());
        cg.setFullWarnThreshold(d.getFullWarnThreshold());
        cg.setAutoDeleteLimit(d.getAutoDeleteLimit());
        cg.getRollbackPriority().setValue(d.getRollbackPriority().getValue() == 0 ? 3 : d.getRollbackPriority().getValue());
        cg.setUniqueSequenceNumber(new long[0]);
        cg.getCreationPendingStatus().setValue(1);
        m_PitCGs.add(cg);
        changed(605, 13, loc -> loc.setLabel(label(name)));
        return rcRef(1, cg.getCgRef());
    }

    private PITConsistencyGroup consistencyGroup(byte[] token)
    {
        return find(m_PitCGs, x -> x.getCgRef().getRefToken(), token);
    }

    private List<PITGroup> membersOf(PITConsistencyGroup cg)
    {
        List<PITGroup> out = new ArrayList<>();
        for (PITGroup g : m_PitGroups) {
            if (g.getConsistencyGroup() && Arrays.equals(g.getConsistencyGroupRef().getRefToken(), cg.getCgRef().getRefToken())) {
                out.add(g);
            }
        }
        return out;
    }

    /** deletePITConsistencyGroup (606): with its member PIT groups. */
    public synchronized ReturnCode deletePITConsistencyGroup(PITConsistencyGroupDeletionDescriptor d)
    {
        PITConsistencyGroup cg = consistencyGroup(d.getCgRef().getRefToken());
        if (cg == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_CONSISTENCY_GROUP_REF);
        }
        for (PITGroup g : membersOf(cg)) {
            removePITGroup(g, d.getRetainRepositoryMembers());
        }
        m_PitCGs.remove(cg);
        changed(606, 13, loc -> loc.setLabel(cg.getLabel()));
        return rc(1);
    }

    /** addPITConsistencyGroupMember (607): a PIT group of each base volume, in its consistency group. */
    public synchronized ReturnCodeWithRefList addPITConsistencyGroupMember(PITConsistencyGroupAddMemberDescriptorList list)
    {
        List<byte[]> refs = new ArrayList<>();
        for (PITConsistencyGroupAddMemberDescriptor d : list.getAddMember()) {
            PITConsistencyGroup cg = consistencyGroup(d.getCgRef().getRefToken());
            if (cg == null) {
                return rcRefList(ReturnCode.RETCODE_INVALID_PIT_CONSISTENCY_GROUP_REF, refs);
            }
            Volume base = volume(d.getBaseVolume().getRefToken());
            String name = text(cg.getLabel()) + "-" + (base == null ? "" : text(base.getLabel()));
            PITGroup g = newPITGroup(d.getBaseVolume().getRefToken(), name, d.getRepositoryCandidate(),
                cg.getRepFullPolicy().getValue(), cg.getFullWarnThreshold(), cg.getAutoDeleteLimit(),
                cg.getRollbackPriority().getValue(), cg);
            if (g == null) {
                return rcRefList(m_LastCode, refs);
            }
            refs.add(g.getPitGroupRef().getRefToken());
        }
        return rcRefList(1, refs);
    }

    /** removePITConsistencyGroupMember (608): the member PIT group goes, with its PITs. */
    public synchronized ReturnCode removePITConsistencyGroupMember(PITConsistencyGroupRemoveMemberDescriptor d)
    {
        PITConsistencyGroup cg = consistencyGroup(d.getCgRef().getRefToken());
        PITGroup g = find(m_PitGroups, x -> x.getPitGroupRef().getRefToken(), d.getMemberRef().getRefToken());
        if (cg == null || g == null || !membersOf(cg).contains(g)) {
            return rc(cg == null ? ReturnCode.RETCODE_INVALID_PIT_CONSISTENCY_GROUP_REF : ReturnCode.RETCODE_INVALID_PIT_GROUP_REF);
        }
        removePITGroup(g, d.getRetainRepositoryMembers());
        changed(608, 13, loc -> loc.setLabel(cg.getLabel()));
        return rc(1);
    }

    /** setPITConsistencyGroupParams (609): of the group and of its members. */
    public synchronized ReturnCode setPITConsistencyGroupParams(PITConsistencyGroupParamsUpdateDescriptor d)
    {
        PITConsistencyGroup cg = consistencyGroup(d.getCgRef().getRefToken());
        if (cg == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_CONSISTENCY_GROUP_REF);
        }
        String name = text(d.getLabel());
        if (!labelFree(m_PitCGs, PITConsistencyGroup::getLabel, name, cg)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        cg.setLabel(label(name));
        cg.getRepFullPolicy().setValue(d.getRepFullPolicy().getValue());
        cg.setFullWarnThreshold(d.getFullWarnThreshold());
        cg.setAutoDeleteLimit(d.getAutoDeleteLimit());
        cg.getRollbackPriority().setValue(d.getRollbackPriority().getValue());
        for (PITGroup g : membersOf(cg)) {
            g.getRepFullPolicy().setValue(d.getRepFullPolicy().getValue());
            g.setFullWarnThreshold(d.getFullWarnThreshold());
            g.setAutoDeleteLimit(d.getAutoDeleteLimit());
        }
        changed(609, 13, loc -> loc.setLabel(label(name)));
        return rc(1);
    }

    /** createCGPIT (599): one PIT of each member, all with one sequence number. */
    public synchronized ReturnCodeWithRefList createCGPIT(SYMbolRef cgRef)
    {
        int code = licensed(56, ReturnCode.RETCODE_PIT_GROUPS_FEATURE_DISABLED);
        PITConsistencyGroup cg = consistencyGroup(cgRef.getRefToken());
        if (code == 1 && (cg == null || membersOf(cg).isEmpty())) {
            code = ReturnCode.RETCODE_INVALID_PIT_CONSISTENCY_GROUP_REF;
        }
        List<byte[]> refs = new ArrayList<>();
        if (code != 1) {
            return rcRefList(code, refs);
        }
        long sequence = m_NextPitSequence++;
        long now = System.currentTimeMillis() / 1000;
        for (PITGroup g : membersOf(cg)) {
            refs.add(newPIT(g, now, sequence).getPitRef().getRefToken());
        }
        long[] seqs = Arrays.copyOf(cg.getUniqueSequenceNumber(), cg.getUniqueSequenceNumber().length + 1);
        seqs[seqs.length - 1] = sequence;
        cg.setUniqueSequenceNumber(seqs);
        changed(599, 13, loc -> loc.setLabel(cg.getLabel()));
        return rcRefList(1, refs);
    }

    /** deleteCGPIT (600): the members' PITs of the sequence numbers named. */
    public synchronized ReturnCode deleteCGPIT(PITConsistencyGroupPITDeletionDescriptor d)
    {
        PITConsistencyGroup cg = consistencyGroup(d.getCgRef().getRefToken());
        if (cg == null) {
            return rc(ReturnCode.RETCODE_INVALID_PIT_CONSISTENCY_GROUP_REF);
        }
        List<Long> gone = new ArrayList<>();
        for (long s : d.getPitSequenceNumber()) {
            gone.add(s);
        }
        for (PITGroup g : membersOf(cg)) {
            for (PIT p : new ArrayList<>(m_Pits)) {
                if (Arrays.equals(p.getPitGroupRef().getRefToken(), g.getPitGroupRef().getRefToken())
                    && gone.contains(p.getPitSequenceNumber())) {
                    removePIT(p);
                }
            }
        }
        cg.setUniqueSequenceNumber(Arrays.stream(cg.getUniqueSequenceNumber()).filter(s -> !gone.contains(s)).toArray());
        changed(600, 13, loc -> loc.setLabel(cg.getLabel()));
        return rc(1);
    }

    /**
     * createSnapshot (96): a legacy snapshot volume of a base volume, with a repository volume made in the free
     * extent (or of the drives) of the candidate.
     */
    public synchronized ReturnCode createSnapshot(SnapshotCreationDescriptor d)
    {
        int code = licensed(4, ReturnCode.RETCODE_SNAPSHOT_FEATURE_DISABLED);
        Volume base = volume(d.getBaseVolume().getRefToken());
        String name = text(d.getSnapshotLabel());
        if (code == 1 && base == null) {
            code = ReturnCode.RETCODE_INVALID_VOLUMEREF;
        }
        if (code == 1 && (!labelFree(m_Snapshots, SnapshotVolume::getLabel, name, null) || !labelFree(m_Volumes, Volume::getLabel, name, null))) {
            code = ReturnCode.RETCODE_INVALID_LABEL;
        }
        if (code != 1) {
            return rc(code);
        }
        VolumeCreationDescriptor r = blank(new VolumeCreationDescriptor());
        r.setLabel(d.getRepositoryLabel());
        r.setVolumeGroupLabel(d.getVolumeGroupLabel());
        r.setCandidate(d.getCandidate());
        r.setCapacity(d.getRepositoryCapacity());
        r.setNoMapping(true);
        code = createVolume(r).getValue();
        if (code != 1) {
            return rc(code);
        }
        Volume repository = m_Volumes.get(m_Volumes.size() - 1);
        repository.getPerms().setMapToLUN(false);
        SnapshotVolume s = blank(new SnapshotVolume());
        int id = nextId();
        s.setWorldWideName(wwn(16, K_SNAPSHOT, id));
        s.getSnapshotRef().setRefToken(ref(K_SNAPSHOT, id));
        s.setLabel(label(name));
        s.getStatus().setValue(d.getCreateInStoppedState() ? 3 : 1); // SNAP_STATUS_DISABLED / ACTIVE
        s.getAction().setValue(1);
        s.getCurrentManager().setRefToken(base.getCurrentManager().getRefToken().clone());
        s.getBaseVolume().setRefToken(base.getVolumeRef().getRefToken().clone());
        s.getRepositoryVolume().setRefToken(repository.getVolumeRef().getRefToken().clone());
        s.setFullWarnThreshold(d.getWarnThreshold());
        s.getRepFullPolicy().setValue(d.getRepFullPolicy().getValue());
        s.setSnapshotTime(System.currentTimeMillis() / 1000);
        s.setExtentSize(base.getCapacity());
        s.getPerms().setMapToLUN(true);
        s.getPerms().setReadable(true);
        s.getPerms().setWritable(true);
        s.getPerms().setCopySource(true);
        s.setVolumeHandle(id);
        s.getRollbackStatus().setValue(0); // ROLLBACK_STATUS_NONE
        m_Snapshots.add(s);
        if (!d.getNoMapping()) {
            LUNMapping m = blank(new LUNMapping());
            m.getLunMappingRef().setRefToken(ref(K_MAPPING, nextId()));
            m.setLun(lowestFreeLun(new byte[20]));
            m.setSsid(id);
            m.setPerms(15);
            m.getVolumeRef().setRefToken(s.getSnapshotRef().getRefToken().clone());
            setMapTarget(m, new byte[20]);
            m_Mappings.add(m);
        }
        changed(96, 13, loc -> loc.setLabel(label(name)));
        return rc(1);
    }

    /** deleteSnapshot (255): the snapshot volume, its mappings and its repository volume. */
    public synchronized ReturnCode deleteSnapshot(SYMbolRef ref)
    {
        SnapshotVolume s = find(m_Snapshots, x -> x.getSnapshotRef().getRefToken(), ref.getRefToken());
        if (s == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getVolumeRef().getRefToken(), ref.getRefToken()));
        m_Volumes.remove(volume(s.getRepositoryVolume().getRefToken()));
        m_Snapshots.remove(s);
        changed(255, 13, loc -> loc.setLabel(s.getLabel()));
        return rc(1);
    }

    /** getMetadataVolumeCapacity (104): the capacity, in bytes, a mirror repository (metadata) volume needs. */
    public synchronized XDRint getMetadataVolumeCapacity(MetadataVolType type)
    {
        XDRint capacity = new XDRint();
        capacity.setValue(MIRROR_REPOSITORY_CAPACITY);
        return capacity;
    }

    /*------------------------------------------------------------------------*
     * Copy services: volume copy (behind its licence)
     *------------------------------------------------------------------------*/

    /** A standard volume that holds user data: no repository member, no legacy snapshot repository. */
    private boolean userVolume(Volume v)
    {
        byte[] token = v.getVolumeRef().getRefToken();
        return find(m_ConcatMembers, x -> x.getStorageVolumeRef().getRefToken(), token) == null
            && find(m_Snapshots, x -> x.getRepositoryVolume().getRefToken(), token) == null && v.getPerms().getMapToLUN();
    }

    private VolumeCopy copyOfTarget(byte[] target)
    {
        return find(m_Copies, x -> x.getTargetVolume().getRefToken(), target);
    }

    /**
     * getVolumeCopySourceCandidates (124): the standard volumes that are not the target of a copy, the snapshot
     * volumes and the snapshot (PiT) views.
     */
    public synchronized VolumeCopyCandidateList getVolumeCopySourceCandidates()
    {
        List<byte[]> out = new ArrayList<>();
        for (Volume v : m_Volumes) {
            if (userVolume(v) && copyOfTarget(v.getVolumeRef().getRefToken()) == null) {
                out.add(v.getVolumeRef().getRefToken());
            }
        }
        m_Snapshots.forEach(x -> out.add(x.getSnapshotRef().getRefToken()));
        m_PitViews.forEach(x -> out.add(x.getViewRef().getRefToken()));
        return copyCandidates(out);
    }

    /** The volume whose data a copy source holds: a standard volume itself, a snapshot volume's or view's base. */
    private Volume copySource(byte[] token)
    {
        SnapshotVolume s = find(m_Snapshots, x -> x.getSnapshotRef().getRefToken(), token);
        PITView v = find(m_PitViews, x -> x.getViewRef().getRefToken(), token);
        return volume(s != null ? s.getBaseVolume().getRefToken() : v != null ? v.getBaseVol().getRefToken() : token);
    }

    /**
     * getVolumeCopyTargetCandidates (123): the standard volumes at least as large as the source that are in no
     * copy yet.
     */
    public synchronized VolumeCopyCandidateList getVolumeCopyTargetCandidates(SYMbolRef source)
    {
        Volume s = copySource(source.getRefToken());
        List<byte[]> out = new ArrayList<>();
        for (Volume v : s == null ? new ArrayList<Volume>() : m_Volumes) {
            byte[] token = v.getVolumeRef().getRefToken();
            if (v != s && userVolume(v) && v.getCapacity() >= s.getCapacity() && copyOfTarget(token) == null
                && find(m_Copies, x -> x.getSourceVolume().getRefToken(), token) == null) {
                out.add(token);
            }
        }
        return copyCandidates(out);
    }

    private static VolumeCopyCandidateList copyCandidates(List<byte[]> volumes)
    {
        VolumeCopyCandidate[] list = new VolumeCopyCandidate[volumes.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = new VolumeCopyCandidate();
            list[i].getVolumeRef().setRefToken(volumes.get(i).clone());
        }
        VolumeCopyCandidateList r = new VolumeCopyCandidateList();
        r.setReturnCode(rc(1));
        r.setVolumeCopyCandidate(list);
        return r;
    }

    /**
     * establishVolumeCopy (118): copies the source to the target. The stand-in holds no data blocks, so the
     * copy is complete as soon as it starts; with idleTargetWriteProt the target is read-only from then on.
     */
    public synchronized ReturnCodeWithRef establishVolumeCopy(VolumeCopyCreationDescriptor d)
    {
        int code = licensed(5, ReturnCode.RETCODE_VOLCOPY_FEATURE_DISABLED);
        Volume source = copySource(d.getSourceVolume().getRefToken());
        Volume target = volume(d.getTargetVolume().getRefToken());
        if (code == 1 && (source == null || target == null || source == target)) {
            code = ReturnCode.RETCODE_INVALID_VOLUMEREF;
        }
        if (code == 1) {
            VolumeCopyCandidateList targets = getVolumeCopyTargetCandidates(d.getSourceVolume());
            code = Arrays.stream(targets.getVolumeCopyCandidate())
                .anyMatch(x -> Arrays.equals(x.getVolumeRef().getRefToken(), target.getVolumeRef().getRefToken()))
                ? 1 : ReturnCode.RETCODE_INVALID_VOLUMEREF;
        }
        if (code != 1) {
            return rcRef(code, null);
        }
        VolumeCopy c = blank(new VolumeCopy());
        int id = nextId();
        c.setWorldWideName(wwn(16, K_VOLCOPY, id));
        c.setVolcopyHandle(id);
        c.getVolcopyRef().setRefToken(ref(K_VOLCOPY, id));
        c.getSourceVolume().setRefToken(d.getSourceVolume().getRefToken().clone());
        c.getTargetVolume().setRefToken(target.getVolumeRef().getRefToken().clone());
        c.getCurrentManager().setRefToken(source.getCurrentManager().getRefToken().clone());
        c.getCopyPriority().setValue(d.getCopyPriority().getValue());
        c.getPgRef().setRefToken(d.getPgRef() == null ? new byte[20] : d.getPgRef().getRefToken().clone());
        m_Copies.add(c);
        copy(c, d.getIdleTargetWriteProt());
        changed(118, 13, loc -> loc.setLabel(target.getLabel()));
        return rcRef(1, c.getVolcopyRef());
    }

    /** Runs a copy to its end: the target then holds the source's data (and its capacity in use). */
    private void copy(VolumeCopy c, boolean readOnlyTarget)
    {
        long now = System.currentTimeMillis() / 1000;
        c.setCopyStartTime(now);
        c.setCopyCompleteTime(now);
        c.getStatus().setValue(2); // COPY_COMPLETE
        c.setIdleTargetWriteProt(readOnlyTarget);
        Volume target = volume(c.getTargetVolume().getRefToken());
        target.getPerms().setWritable(!readOnlyTarget);
        target.getPerms().setCopyTarget(false);
    }

    private VolumeCopy volumeCopy(byte[] token)
    {
        return find(m_Copies, x -> x.getVolcopyRef().getRefToken(), token);
    }

    /** startVolumeCopy (121): copies the source to the target again (recopy). */
    public synchronized ReturnCode startVolumeCopy(SYMbolRef ref)
    {
        VolumeCopy c = volumeCopy(ref.getRefToken());
        int code = licensed(5, ReturnCode.RETCODE_VOLCOPY_FEATURE_DISABLED);
        if (code != 1 || c == null) {
            return rc(code != 1 ? code : ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        copy(c, c.getIdleTargetWriteProt());
        changed(121, 13, loc -> loc.setLabel(volume(c.getTargetVolume().getRefToken()).getLabel()));
        return rc(1);
    }

    /** stopVolumeCopy (122): the copy stops where it is (halted); a recopy starts it again. */
    public synchronized ReturnCode stopVolumeCopy(SYMbolRef ref)
    {
        VolumeCopy c = volumeCopy(ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        c.getStatus().setValue(3); // COPY_HALTED
        changed(122, 13, loc -> loc.setLabel(volume(c.getTargetVolume().getRefToken()).getLabel()));
        return rc(1);
    }

    /** setVolumeCopyParams (120): priority and the target's write protection. */
    public synchronized ReturnCode setVolumeCopyParams(VolumeCopyParamsUpdateDescriptor d)
    {
        VolumeCopy c = volumeCopy(d.getVolCopyRef().getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        c.getCopyPriority().setValue(d.getCopyPriority().getValue());
        c.setIdleTargetWriteProt(d.getIdleTargetWriteProt());
        volume(c.getTargetVolume().getRefToken()).getPerms().setWritable(!d.getIdleTargetWriteProt());
        changed(120, 13, loc -> loc.setLabel(volume(c.getTargetVolume().getRefToken()).getLabel()));
        return rc(1);
    }

    /** removeVolumeCopy (119): the pair goes; the target is an ordinary, writable volume again. */
    public synchronized ReturnCode removeVolumeCopy(SYMbolRef ref)
    {
        VolumeCopy c = volumeCopy(ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        Volume target = volume(c.getTargetVolume().getRefToken());
        target.getPerms().setWritable(true);
        target.getPerms().setCopyTarget(true);
        m_Copies.remove(c);
        changed(119, 13, loc -> loc.setLabel(target.getLabel()));
        return rc(1);
    }

    /** recreateSnapshot (98): the snapshot starts again from the base volume as it is now. */
    public synchronized ReturnCode recreateSnapshot(SnapshotParamsUpdateDescriptor d)
    {
        SnapshotVolume s = find(m_Snapshots, x -> x.getSnapshotRef().getRefToken(), d.getSnapRef().getRefToken());
        int code = licensed(4, ReturnCode.RETCODE_SNAPSHOT_FEATURE_DISABLED);
        if (code != 1 || s == null) {
            return rc(code != 1 ? code : ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        s.setFullWarnThreshold(d.getWarnThreshold());
        s.getRepFullPolicy().setValue(d.getRepFullPolicy().getValue());
        s.setRollbackPriority(d.getRollbackPriority());
        s.getStatus().setValue(1); // SNAP_STATUS_ACTIVE
        s.setSnapshotTime(System.currentTimeMillis() / 1000);
        changed(98, 13, loc -> loc.setLabel(s.getLabel()));
        return rc(1);
    }

    /** disableSnapshotCollection (225): disables each legacy snapshot of the list. */
    public synchronized ReturnCode disableSnapshots(SnapshotRefList l)
    {
        for (SnapshotRef ref : l.getSnapshotRef()) {
            ReturnCode r = disableSnapshot(new SYMbolRef().setRefToken(ref.getRefToken()));
            if (r.getValue() != 1) {
                return r;
            }
        }
        return rc(1);
    }

    /** disableSnapshot (97): the snapshot stops (until recreated). */
    public synchronized ReturnCode disableSnapshot(SYMbolRef ref)
    {
        SnapshotVolume s = find(m_Snapshots, x -> x.getSnapshotRef().getRefToken(), ref.getRefToken());
        if (s == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        s.getStatus().setValue(3); // SNAP_STATUS_DISABLED
        changed(97, 13, loc -> loc.setLabel(s.getLabel()));
        return rc(1);
    }

    /*------------------------------------------------------------------------*
     * Copy services: remote volume mirroring (behind its licence). A mirror
     * joins a volume of this array with one of a peer stand-in (mirrorPeers);
     * each side keeps its own mirror proxy, and after a change the side that
     * made it has the other one take over its state (mirrorLink).
     *------------------------------------------------------------------------*/

    /** The addresses of the stand-ins this array's mirror ports reach. */
    public synchronized List<String> getMirrorPeers()
    {
        return m_MirrorPeers;
    }

    /** The identifier (node WWN) remote arrays know this array's mirror ports by: the last 8 bytes of its WWN. */
    private byte[] accessId()
    {
        return Arrays.copyOfRange(m_Wwn, 8, 16);
    }

    /**
     * createMetadataVolume (105): the mirror repository, one volume per controller, in the free extent (or of the
     * drives) of the candidate.
     */
    public synchronized ReturnCode createMetadataVolume(MetadataVolCreationDescriptor d)
    {
        int code = licensed(6, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && !m_Metadata.isEmpty()) {
            code = ReturnCode.RETCODE_METADATA_ALREADY_EXISTS;
        }
        for (int i = 0; code == 1 && i < m_Controllers.size(); i++) {
            VolumeCreationDescriptor r = blank(new VolumeCreationDescriptor());
            r.setLabel(label("Mirror Repository " + (i + 1)));
            r.setVolumeGroupLabel(d.getVolumeGroupLabel());
            r.setCandidate(d.getCandidate());
            r.setCapacity(MIRROR_REPOSITORY_CAPACITY);
            r.setNoMapping(true);
            r.setManager(m_Controllers.get(i).getControllerRef());
            code = createVolume(r).getValue();
            if (code == 1) {
                Volume v = m_Volumes.get(m_Volumes.size() - 1);
                v.getPerms().setMapToLUN(false);
                MetadataVolume m = blank(new MetadataVolume());
                m.getMetadataVolRef().setRefToken(ref(K_METADATA, nextId()));
                m.getMetadataVolType().setValue(1); // REMOTE_MIRROR
                m.getAssociatedVolume().setRefToken(v.getVolumeRef().getRefToken().clone());
                m.getPreferredManager().setRefToken(m_Controllers.get(i).getControllerRef().getRefToken().clone());
                m_Metadata.add(m);
                // the repository volume of the first controller found the free extent: the second goes beside it
                d.setCandidate(candidateBeside(v));
            }
        }
        if (code != 1) {
            return rc(code);
        }
        changed(105, 13, loc -> { });
        return rc(1);
    }

    /** A candidate for the free extent after volume v in its volume group. */
    private VolumeCandidate candidateBeside(Volume v)
    {
        VolumeGroup g = group(v.getVolumeGroupRef().getRefToken());
        VolumeCandidate c = candidate(g.getRaidLevel().getValue(), drivesOf(g), 1);
        for (long[] e : freeExtents(g)) {
            if (e[0] == v.getSectorOffset() * BLOCK + v.getCapacity()) {
                c.getFreeExtentRef().setRefToken(extentRef(g, e[0]));
            }
        }
        return c;
    }

    /** activateMirroring (106): the mirror ports go to mirroring, with the array's mirror consistency group. */
    public synchronized ReturnCode activateMirroring()
    {
        int code = licensed(6, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && m_Metadata.isEmpty()) {
            code = ReturnCode.RETCODE_METADATA_VOL_NONEXISTENT;
        }
        if (code != 1) {
            return rc(code);
        }
        m_MirroringActive = true;
        changed(106, 13, loc -> { });
        return rc(1);
    }

    /** deactivateMirroring (107): only with no mirror left; the repository volumes go. */
    public synchronized ReturnCode deactivateMirroring()
    {
        if (!m_Proxies.isEmpty()) {
            return rc(ReturnCode.RETCODE_MIRRORS_PRESENT);
        }
        for (MetadataVolume m : m_Metadata) {
            m_Volumes.remove(volume(m.getAssociatedVolume().getRefToken()));
        }
        m_Metadata.clear();
        m_MirroringActive = false;
        changed(107, 13, loc -> { });
        return rc(1);
    }

    /** The peer's graph whose array the node WWN names, or null. */
    private static ObjectBundle peer(List<ObjectBundle> peers, byte[] nodeWwn)
    {
        for (ObjectBundle p : peers) {
            if (Arrays.equals(p.getSa().getRemoteAccessID(), nodeWwn)) {
                return p;
            }
        }
        return null;
    }

    private static Volume volumeByWwn(Volume[] volumes, byte[] wwn)
    {
        for (Volume v : volumes) {
            if (Arrays.equals(v.getWorldWideName(), wwn)) {
                return v;
            }
        }
        return null;
    }

    /** True when the volume is in a mirror of its array (the graph's mirror proxies). */
    private static boolean mirrored(ObjectBundle graph, Volume v)
    {
        for (MirrorProxyVolume p : graph.getHighLevelVolBundle().getMirrorVol()) {
            if (Arrays.equals(p.getBaseVolume().getRefToken(), v.getVolumeRef().getRefToken())) {
                return true;
            }
        }
        return false;
    }

    /** getVolumeListForMirroring (109): the volumes of the remote array that could mirror the base volume. */
    public synchronized MirrorVolumeCandidateList getVolumeListForMirroring(MirrorCandidateDescriptor d, List<ObjectBundle> peers)
    {
        MirrorVolumeCandidateList r = new MirrorVolumeCandidateList();
        Volume base = volume(d.getBaseVolume().getRefToken());
        ObjectBundle remote = peer(peers, d.getRemoteNodeWWN());
        int code = licensed(6, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && base == null) {
            code = ReturnCode.RETCODE_INVALID_VOLUMEREF;
        }
        if (code == 1 && remote == null) {
            code = ReturnCode.RETCODE_RVM_REMOTE_ARRAY_ERROR;
        }
        List<MirrorVolumeCandidate> out = new ArrayList<>();
        for (Volume v : code == 1 ? remote.getVolume() : new Volume[0]) {
            if (v.getCapacity() >= base.getCapacity() && v.getPerms().getMapToLUN() && !mirrored(remote, v)) {
                MirrorVolumeCandidate c = new MirrorVolumeCandidate();
                c.setRemoteVolWWN(v.getWorldWideName().clone());
                c.setRemoteVolLabel(v.getLabel());
                c.setCapacity(v.getCapacity());
                c.getRaidLevel().setValue(v.getRaidLevel().getValue());
                c.getProtectionType().setValue(v.getProtectionType().getValue());
                out.add(c);
            }
        }
        r.setMirrorVolumeCandidate(out.toArray(new MirrorVolumeCandidate[0]));
        r.setReturnCode(rc(code));
        r.setRemoteCfgGeneration(remote == null ? 0 : remote.getConfigGeneration());
        return r;
    }

    /**
     * createMirror (110): this array's volume becomes the primary of a mirror whose secondary is the remote
     * volume; both arrays must have mirroring active. The peer adds its side when told (mirrorLink).
     */
    public synchronized ReturnCode createMirror(MirrorCreationDescriptor d, List<ObjectBundle> peers)
    {
        Volume base = volume(d.getBaseVolume().getRefToken());
        ObjectBundle remote = peer(peers, d.getRemoteNodeWWN());
        Volume secondary = remote == null ? null : volumeByWwn(remote.getVolume(), d.getRemoteVolWWN());
        int code = licensed(6, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && !m_MirroringActive) {
            code = ReturnCode.RETCODE_RVM_FEATURE_DEACTIVATED;
        }
        if (code == 1 && (base == null || find(m_Proxies, x -> x.getBaseVolume().getRefToken(), base.getVolumeRef().getRefToken()) != null)) {
            code = ReturnCode.RETCODE_INVALID_MIRROR_CANDIDATE_VOL;
        }
        if (code == 1 && remote == null) {
            code = ReturnCode.RETCODE_RVM_REMOTE_ARRAY_ERROR;
        }
        if (code == 1 && Arrays.stream(remote.getSa().getFeatureState()).noneMatch(f -> f.getFeatureId().getValue() == 6 && f.getIsEnabled())) {
            code = ReturnCode.RETCODE_REMOTE_RVM_FEATURE_DISABLED;
        }
        if (code == 1 && !remote.getSa().getRemoteMirroringActive()) {
            code = ReturnCode.RETCODE_REMOTE_METADATA_VOL_NONEXISTENT;
        }
        if (code == 1 && (secondary == null || mirrored(remote, secondary) || secondary.getCapacity() < base.getCapacity())) {
            code = ReturnCode.RETCODE_RVM_INVALID_REMOTEVOL;
        }
        if (code != 1) {
            return rc(code);
        }
        MirrorProxyVolume p = addProxy(base, remote, secondary, 0);
        p.getLocalPriority().setValue(d.getSyncPriority().getValue());
        p.getPeerPriority().setValue(d.getSyncPriority().getValue());
        p.getLocalWriteMode().setValue(d.getWriteMode().getValue());
        p.setAutoResync(d.getAutoResyncFlag());
        p.getConsistencyGroupRef().setRefToken(d.getWriteMode().getValue() == 2 ? mirrorGroupRef() : new byte[20]);
        changed(110, 13, loc -> loc.setLabel(base.getLabel()));
        return rc(1);
    }

    /** The array's one consistency group of mirrors (write mode 2), while mirroring is active. */
    private byte[] mirrorGroupRef()
    {
        return ref(K_MIRROR_GROUP, 1);
    }

    /** A mirror proxy of the local volume in the given role, and the remote volume it mirrors with. */
    private MirrorProxyVolume addProxy(Volume local, ObjectBundle remote, Volume remoteVolume, int role)
    {
        RemoteVolume rv = blank(new RemoteVolume());
        int rid = nextId();
        rv.setWorldWideName(wwn(16, K_REMOTE_VOLUME, rid));
        rv.getRemoteVolRef().setRefToken(ref(K_REMOTE_VOLUME, rid));
        rv.getManager().setRefToken(local.getCurrentManager().getRefToken().clone());
        rv.getRemoteArrayId().setWorldWideName(remote.getSa().getSaData().getSaId().getWorldWideName().clone());
        rv.setRemoteNodeWWN(remote.getSa().getRemoteAccessID().clone());
        rv.setRemoteVolWWN(remoteVolume.getWorldWideName().clone());
        rv.setRemoteVolUserLabel(remoteVolume.getLabel());
        rv.getRemoteVolState().setValue(0); // REMOTE_VOL_OPTIMAL
        rv.setRemoteVolCapacity(remoteVolume.getCapacity());
        rv.setVolumeHandle(rid);
        m_RemoteVolumes.add(rv);
        MirrorProxyVolume p = blank(new MirrorProxyVolume());
        int id = nextId();
        p.setWorldWideName(wwn(16, K_MIRROR, id));
        p.getMirrorProxyRef().setRefToken(ref(K_MIRROR, id));
        p.setVolumeHandle(id);
        p.getLocalMirrorStatus().setValue(0); // MIRROR_STATUS_OPTIMAL: the stand-in holds no data to synchronize
        p.getRemoteMirrorStatus().setValue(0);
        p.getLocalRole().setValue(role);
        p.getRemoteRole().setValue(1 - role);
        p.setUsableCapacity(local.getCapacity());
        p.getCurrentManager().setRefToken(local.getCurrentManager().getRefToken().clone());
        p.getBaseVolume().setRefToken(local.getVolumeRef().getRefToken().clone());
        p.getRemoteVolRef().setRefToken(rv.getRemoteVolRef().getRefToken().clone());
        p.getAction().setValue(1);
        m_Proxies.add(p);
        local.getPerms().setWritable(role == 0);
        return p;
    }

    private void removeProxy(MirrorProxyVolume p)
    {
        m_RemoteVolumes.removeIf(rv -> Arrays.equals(rv.getRemoteVolRef().getRefToken(), p.getRemoteVolRef().getRefToken()));
        m_Proxies.remove(p);
        Volume v = volume(p.getBaseVolume().getRefToken());
        if (v != null) {
            v.getPerms().setWritable(true);
        }
    }

    private MirrorProxyVolume proxy(byte[] token)
    {
        return find(m_Proxies, x -> x.getMirrorProxyRef().getRefToken(), token);
    }

    /**
     * The mirror changes on a proxy, each answered by this array: 108 sync priority, 111 role change, 112 remove,
     * 113 start synchronization, 131 write mode, 132 suspend, 133 resume, 134 auto resync.
     */
    public synchronized ReturnCode changeMirror(int proc, byte[] proxyRef, int value, byte[] groupRef)
    {
        MirrorProxyVolume p = proxy(proxyRef);
        if (p == null) {
            return rc(ReturnCode.RETCODE_INVALID_MIRRORVOL);
        }
        int status = p.getLocalMirrorStatus().getValue();
        switch (proc) {
            case 108: p.getLocalPriority().setValue(value); p.getPeerPriority().setValue(value); break;
            case 111: p.getLocalRole().setValue(value); p.getRemoteRole().setValue(1 - value); break;
            case 112: removeProxy(p); break;
            case 113: case 133: status = 0; break; // synchronized at once: no data to move
            case 131: p.getLocalWriteMode().setValue(value); p.getConsistencyGroupRef().setRefToken(groupRef.clone()); break;
            case 132: status = 4; break; // MIRROR_STATUS_SUSPENDED
            case 134: p.setAutoResync(value != 0); break;
            default: return rc(ReturnCode.RETCODE_ERROR);
        }
        p.getLocalMirrorStatus().setValue(status);
        p.getRemoteMirrorStatus().setValue(status);
        Volume v = volume(p.getBaseVolume().getRefToken());
        if (v != null) {
            v.getPerms().setWritable(p.getLocalRole().getValue() == 0);
        }
        changed(proc, 13, loc -> loc.setLabel(v == null ? label("") : v.getLabel()));
        return rc(1);
    }

    /**
     * The stand-ins' mirror link (the mirror ports between arrays): a peer changed its mirrors, so this array
     * takes over, for each mirror between the two, the peer's view: the proxy of the other role with the same
     * status, write mode and priority; a mirror the peer no longer has goes here too.
     */
    public synchronized ReturnCode mirrorLink(List<ObjectBundle> peers)
    {
        boolean changed = false;
        for (ObjectBundle remote : peers) {
            byte[] node = remote.getSa().getRemoteAccessID();
            List<MirrorProxyVolume> kept = new ArrayList<>();
            for (MirrorProxyVolume rp : remote.getHighLevelVolBundle().getMirrorVol()) {
                RemoteVolume rrv = null;
                for (RemoteVolume x : remote.getHighLevelVolBundle().getRemoteVol()) {
                    if (Arrays.equals(x.getRemoteVolRef().getRefToken(), rp.getRemoteVolRef().getRefToken())) {
                        rrv = x;
                    }
                }
                Volume local = rrv == null || !Arrays.equals(rrv.getRemoteNodeWWN(), accessId()) ? null
                    : volumeByWwn(m_Volumes.toArray(new Volume[0]), rrv.getRemoteVolWWN());
                Volume remoteVolume = null;
                for (Volume x : remote.getVolume()) {
                    if (Arrays.equals(x.getVolumeRef().getRefToken(), rp.getBaseVolume().getRefToken())) {
                        remoteVolume = x;
                    }
                }
                if (local == null || remoteVolume == null) {
                    continue;
                }
                MirrorProxyVolume p = find(m_Proxies, x -> x.getBaseVolume().getRefToken(), local.getVolumeRef().getRefToken());
                if (p == null) {
                    p = addProxy(local, remote, remoteVolume, 1 - rp.getLocalRole().getValue());
                    changed = true;
                }
                int role = 1 - rp.getLocalRole().getValue();
                int status = rp.getLocalMirrorStatus().getValue();
                if (p.getLocalRole().getValue() != role || p.getLocalMirrorStatus().getValue() != status
                    || p.getLocalWriteMode().getValue() != rp.getLocalWriteMode().getValue()
                    || p.getLocalPriority().getValue() != rp.getLocalPriority().getValue()) {
                    changed = true;
                }
                p.getLocalRole().setValue(role);
                p.getRemoteRole().setValue(1 - role);
                p.getLocalMirrorStatus().setValue(status);
                p.getRemoteMirrorStatus().setValue(status);
                p.getLocalWriteMode().setValue(rp.getLocalWriteMode().getValue());
                p.getLocalPriority().setValue(rp.getLocalPriority().getValue());
                p.getPeerPriority().setValue(rp.getLocalPriority().getValue());
                p.setAutoResync(rp.getAutoResync());
                local.getPerms().setWritable(role == 0);
                kept.add(p);
            }
            for (MirrorProxyVolume p : new ArrayList<>(m_Proxies)) {
                RemoteVolume rv = find(m_RemoteVolumes, x -> x.getRemoteVolRef().getRefToken(), p.getRemoteVolRef().getRefToken());
                if (!kept.contains(p) && rv != null && Arrays.equals(rv.getRemoteNodeWWN(), node)) {
                    removeProxy(p);
                    changed = true;
                }
            }
        }
        if (changed) {
            changed(LINK, 13, loc -> { });
        }
        return rc(1);
    }

    /*------------------------------------------------------------------------*
     * Copy services: asynchronous mirror groups (behind their licence). A
     * group joins this array with a peer stand-in (its remote target names the
     * peer's mirror ports); each side keeps the group (the same WWN) in its own
     * role, with its members and repositories, and after a change the side that
     * made it has the other take over its view (asyncMirrorLink).
     *------------------------------------------------------------------------*/

    /** activateFibreChannelCheckPointBasedAsyncMirroring (649): the Fibre Channel mirror ports go to async mirroring. */
    public synchronized ReturnCode activateAsyncMirroring()
    {
        int code = licensed(50, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code != 1) {
            return rc(code);
        }
        m_ArvmActive = true;
        changed(649, 13, loc -> { });
        return rc(1);
    }

    /** deactivateFibreChannelCheckPointBasedAsyncMirroring (648): only with no mirror group left. */
    public synchronized ReturnCode deactivateAsyncMirroring()
    {
        if (!m_Amgs.isEmpty()) {
            return rc(ReturnCode.RETCODE_ARVM_ASYNC_MIRROR_GROUP_PRESENT);
        }
        m_ArvmActive = false;
        changed(648, 13, loc -> { });
        return rc(1);
    }

    /** The async mirroring defaults of this firmware (in getSystemAttributeDefaults), as new groups and pairs take them. */
    private static void asyncMirrorDefaults(SystemAttributeDefaults d)
    {
        ARVMDefaultAttributes a = d.getArvmDefaultAttributes();
        a.setMinimumRepositoryCapacityInBytes(128L << 20);
        a.setMaxRepositoryCapacityAsPercentOfMirroredCapacity(100);
        a.setDefaultRepositoryCapacityAsPercentOfMirroredCapacity(20);
        a.setMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity(2000);
        a.setDefaultRepositoryUtilizationWarningThreshold(75);
        a.setMinimumSyncIntervalInMinutes(10);
        a.setDefaultSyncIntervalInMinutes(10);
        a.setDefaultSyncCompletionTimeAlertThresholdInMinutes(10);
        a.setDefaultRecoveryPointAgeAlertThresholdInMinutes(20);
        a.setMaximumConnectivityTestTimeout(60);
        a.setMaximumLinkLatencyTestIterations(100);
        a.setMaximumLinkBandwidthTestIterations(10);
        a.setDefaultLinkLatencyTestIterations(10);
        a.setDefaultLinkBandwidthTestIterations(1);
        d.getConcatDefaultAttributes().setConcatVolumeMemberCapacityAlignmentSizeInBytes(1L << 20);
    }

    private AsyncMirrorGroup amg(byte[] token)
    {
        return find(m_Amgs, x -> x.getGroupRef().getRefToken(), token);
    }

    /** The node WWN of the peer the group's remote target names. */
    private byte[] amgNode(AsyncMirrorGroup g)
    {
        RemoteTarget t = find(m_RemoteTargets, x -> x.getRemoteRef().getRefToken(), g.getMirrorChannelRemoteTarget().getRefToken());
        return t == null ? new byte[8] : t.getNodeName().getRemoteNodeWWN();
    }

    /** The remote target (and remote array) of the peer's mirror ports, made on first use. */
    private RemoteTarget remoteTarget(byte[] node, byte[] arrayWwn)
    {
        for (RemoteTarget t : m_RemoteTargets) {
            if (Arrays.equals(t.getNodeName().getRemoteNodeWWN(), node)) {
                return t;
            }
        }
        RemoteTarget t = blank(new RemoteTarget());
        t.getRemoteRef().setRefToken(ref(K_REMOTE_TARGET, nextId()));
        t.getNodeName().getIoInterfaceType().setValue(2); // Fibre Channel
        t.getNodeName().setRemoteNodeWWN(node.clone());
        t.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().setValue(2);
        m_RemoteTargets.add(t);
        RemoteArray a = blank(new RemoteArray());
        a.getRemoteArrayRef().setRefToken(ref(K_REMOTE_ARRAY, nextId()));
        a.getSaId().setWorldWideName(arrayWwn.clone());
        ScsiNodeRef target = new ScsiNodeRef();
        target.setRefToken(t.getRemoteRef().getRefToken().clone());
        a.setRemoteTargets(new ScsiNodeRef[] { target });
        m_RemoteArrays.add(a);
        return t;
    }

    /** A remote volume of the peer (the other side of a mirror pair). */
    private RemoteVolume amgRemoteVolume(AsyncMirrorGroup g, Volume local, byte[] wwn, UserAssignedLabel name, long capacity)
    {
        RemoteVolume rv = blank(new RemoteVolume());
        int rid = nextId();
        RemoteTarget t = find(m_RemoteTargets, x -> x.getRemoteRef().getRefToken(), g.getMirrorChannelRemoteTarget().getRefToken());
        RemoteArray a = t == null ? null : m_RemoteArrays.stream()
            .filter(x -> Arrays.equals(x.getRemoteTargets()[0].getRefToken(), t.getRemoteRef().getRefToken())).findFirst().orElse(null);
        rv.setWorldWideName(wwn(16, K_REMOTE_VOLUME, rid));
        rv.getRemoteVolRef().setRefToken(ref(K_REMOTE_VOLUME, rid));
        rv.getManager().setRefToken(local.getCurrentManager().getRefToken().clone());
        rv.getRemoteArrayId().setWorldWideName(a == null ? new byte[16] : a.getSaId().getWorldWideName().clone());
        rv.setRemoteNodeWWN(amgNode(g).clone());
        rv.setRemoteVolWWN(wwn.clone());
        rv.setRemoteVolUserLabel(name);
        rv.setRemoteVolCapacity(capacity);
        rv.setVolumeHandle(rid);
        m_RemoteVolumes.add(rv);
        return rv;
    }

    /** A mirror pair's member on this side: the local volume, its repository, and the remote volume once known. */
    private AsyncMirrorGroupMember addAmgMember(AsyncMirrorGroup g, Volume local, ConcatVolume repository)
    {
        AsyncMirrorGroupMember m = blank(new AsyncMirrorGroupMember());
        int id = nextId();
        m.getMemberRef().setRefToken(ref(K_AMG_MEMBER, id));
        m.setWorldWideName(wwn(16, K_AMG_MEMBER, id));
        m.setVolumeHandle(id);
        m.getMirrorGroup().setRefToken(g.getGroupRef().getRefToken().clone());
        m.getLocalVolume().setRefToken(local.getVolumeRef().getRefToken().clone());
        m.getRemoteVolume().setRefToken(new byte[20]);
        m.getMemberState().setValue(4); // ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE: no secondary volume yet
        m.setMirroredLocalCapacity(local.getCapacity());
        m.getRepositoryVolume().setRefToken(repository.getConcatVolRef().getRefToken().clone());
        m.setLastRecoveryPointTime(System.currentTimeMillis() / 1000);
        m_AmgMembers.add(m);
        local.getPerms().setWritable(g.getLocalRole().getValue() == 1);
        return m;
    }

    private void removeAmgMember(AsyncMirrorGroupMember m, boolean retainRepository)
    {
        m_AmgMembers.remove(m);
        m_RemoteVolumes.removeIf(rv -> Arrays.equals(rv.getRemoteVolRef().getRefToken(), m.getRemoteVolume().getRefToken()));
        removeRepository(m.getRepositoryVolume().getRefToken(), retainRepository);
        Volume v = volume(m.getLocalVolume().getRefToken());
        if (v != null) {
            v.getPerms().setWritable(true);
        }
    }

    private void removeAmg(AsyncMirrorGroup g)
    {
        byte[] token = g.getGroupRef().getRefToken();
        for (AsyncMirrorGroupMember m : new ArrayList<>(m_AmgMembers)) {
            if (Arrays.equals(m.getMirrorGroup().getRefToken(), token)) {
                removeAmgMember(m, true);
            }
        }
        m_AmgIncomplete.removeIf(x -> Arrays.equals(x.getGroupRef().getRefToken(), token));
        m_Amgs.remove(g);
        byte[] target = g.getMirrorChannelRemoteTarget().getRefToken();
        if (find(m_Amgs, x -> x.getMirrorChannelRemoteTarget().getRefToken(), target) == null) {
            m_RemoteTargets.removeIf(t -> Arrays.equals(t.getRemoteRef().getRefToken(), target));
            m_RemoteArrays.removeIf(a -> Arrays.equals(a.getRemoteTargets()[0].getRefToken(), target));
        }
    }

    /**
     * createAsyncMirrorGroup (645): a mirror group, primary here, with the peer the remote target names (by its
     * node WWN); both arrays must hold the licence and have async mirroring active. The peer adds its side, as
     * secondary, when told (asyncMirrorLink).
     */
    public synchronized ReturnCode createAsyncMirrorGroup(AsyncMirrorGroupCreationDescriptor d, List<ObjectBundle> peers)
    {
        String name = text(d.getGroupLabel());
        byte[] node = null;
        if (d.getConnectionDescriptor().getCandidateType().getValue() == 2) {
            ScsiNodeName[] names = d.getConnectionDescriptor().getNewRemoteTarget().getRemoteTargetSettings().getNodeName();
            node = names == null || names.length == 0 ? null : names[0].getRemoteNodeWWN();
        } else {
            RemoteTarget t = find(m_RemoteTargets, x -> x.getRemoteRef().getRefToken(),
                d.getConnectionDescriptor().getExistingRemoteTarget().getRefToken());
            node = t == null ? null : t.getNodeName().getRemoteNodeWWN();
        }
        ObjectBundle remote = node == null ? null : peer(peers, node);
        int code = licensed(50, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && !m_ArvmActive) {
            code = ReturnCode.RETCODE_ARVM_FEATURE_DEACTIVATED;
        }
        if (code == 1 && (name.isEmpty() || !labelFree(m_Amgs, AsyncMirrorGroup::getLabel, name, null))) {
            code = name.isEmpty() ? ReturnCode.RETCODE_INVALID_LABEL : ReturnCode.RETCODE_ARVM_GROUP_USER_LABEL_EXISTS;
        }
        if (code == 1 && remote == null) {
            code = ReturnCode.RETCODE_RVM_REMOTE_ARRAY_ERROR;
        }
        if (code == 1 && Arrays.stream(remote.getSa().getFeatureState()).noneMatch(f -> f.getFeatureId().getValue() == 50 && f.getIsEnabled())) {
            code = ReturnCode.RETCODE_REMOTE_ARVM_FEATURE_DISABLED;
        }
        if (code == 1 && remote.getSa().getFcRVMState().getValue() != 3 && remote.getSa().getFcRVMState().getValue() != 4) {
            code = ReturnCode.RETCODE_REMOTE_ARVM_FEATURE_DEACTIVATED;
        }
        if (code == 1 && Arrays.stream(remote.getHighLevelVolBundle().getAsyncMirrorGroup()).anyMatch(x -> text(x.getLabel()).equals(name))) {
            code = ReturnCode.RETCODE_ARVM_REMOTE_GROUP_USER_LABEL_EXISTS;
        }
        if (code != 1) {
            return rc(code);
        }
        AsyncMirrorGroup g = blank(new AsyncMirrorGroup());
        int id = nextId();
        g.getGroupRef().setRefToken(ref(K_AMG, id));
        g.setWorldWideName(wwn(16, K_AMG, id));
        g.setLabel(label(name));
        g.getGroupState().setValue(2); // ASYNC_MIRROR_GROUP_STATE_OPTIMAL
        g.getLocalRole().setValue(1); // primary
        g.getRemoteRole().setValue(2); // secondary
        g.getRoleChangeProgress().setValue(1); // AMG_ROLE_CHANGE_NONE
        g.getSyncActivity().setValue(1); // ASYNC_MIRROR_SYNC_ACTIVITY_IDLE
        g.setSyncIntervalMinutes(d.getSyncIntervalMinutes());
        g.setSyncCompletionTimeAlertThresholdMinutes(d.getSyncCompletionTimeAlertThresholdMinutes());
        g.setRecoveryPointAgeAlertThresholdMinutes(d.getRecoveryPointAgeAlertThresholdMinutes());
        g.setRepositoryUtilizationWarnThreshold(d.getRepositoryUtilizationWarnThreshold());
        g.getMirrorChannelRemoteTarget().setRefToken(remoteTarget(node, remote.getSa().getSaData().getSaId().getWorldWideName())
            .getRemoteRef().getRefToken().clone());
        m_Amgs.add(g);
        changed(645, 13, loc -> loc.setLabel(g.getLabel()));
        return rc(1);
    }

    /**
     * The changes of a mirror group made on its primary: 646 delete (an empty group), 655 resume, 656 settings,
     * 657 suspend, 658 synchronize (done at once: the stand-in holds no data to move), 642 role change (at once).
     */
    public synchronized ReturnCode changeAsyncMirrorGroup(int proc, byte[] groupRef, Object d)
    {
        AsyncMirrorGroup g = amg(groupRef);
        int code = licensed(50, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && g == null) {
            code = ReturnCode.RETCODE_ARVM_GROUP_DOES_NOT_EXIST;
        }
        if (code == 1 && proc != 642 && proc != 646 && g.getLocalRole().getValue() != 1) {
            code = ReturnCode.RETCODE_ARVM_GROUP_NOT_PRIMARY;
        }
        if (code == 1 && proc == 646 && find(m_AmgMembers, x -> x.getMirrorGroup().getRefToken(), groupRef) != null) {
            code = ReturnCode.RETCODE_ARVM_GROUP_NOT_EMPTY;
        }
        if (code == 1 && proc == 656 && !labelFree(m_Amgs, AsyncMirrorGroup::getLabel, text(((AsyncMirrorGroupParamsUpdateDescriptor) d).getGroupLabel()), g)) {
            code = ReturnCode.RETCODE_ARVM_GROUP_USER_LABEL_EXISTS;
        }
        if (code != 1) {
            return rc(code);
        }
        switch (proc) {
            case 646: removeAmg(g); break;
            case 657: g.getSyncActivity().setValue(4); break; // ASYNC_MIRROR_SYNC_ACTIVITY_USER_SUSPENDED
            case 655: g.getSyncActivity().setValue(1); break;
            case 658:
                for (AsyncMirrorGroupMember m : m_AmgMembers) {
                    if (Arrays.equals(m.getMirrorGroup().getRefToken(), groupRef)) {
                        m.setLastRecoveryPointTime(System.currentTimeMillis() / 1000);
                    }
                }
                break;
            case 656: {
                AsyncMirrorGroupParamsUpdateDescriptor p = (AsyncMirrorGroupParamsUpdateDescriptor) d;
                g.setLabel(p.getGroupLabel());
                g.setSyncIntervalMinutes(p.getSyncIntervalMinutes());
                g.setSyncCompletionTimeAlertThresholdMinutes(p.getSyncCompletionTimeAlertThresholdMinutes());
                g.setRecoveryPointAgeAlertThresholdMinutes(p.getRecoveryPointAgeAlertThresholdMinutes());
                g.setRepositoryUtilizationWarnThreshold(p.getRepositoryUtilizationWarnThreshold());
                break;
            }
            case 642: {
                int role = ((AsyncMirrorGroupRoleChangeDescriptor) d).getToRole().getValue();
                if (role != 1 && role != 2 || role == g.getLocalRole().getValue()) {
                    return rc(role == 1 ? ReturnCode.RETCODE_ARVM_GROUP_NOT_SECONDARY : ReturnCode.RETCODE_ARVM_GROUP_NOT_PRIMARY);
                }
                setAmgRole(g, role);
                break;
            }
            default: return rc(ReturnCode.RETCODE_ERROR);
        }
        changed(proc, 13, loc -> loc.setLabel(g.getLabel()));
        return rc(1);
    }

    /** The group's role here (1 primary, 2 secondary); its members' volumes are written on the primary only. */
    private void setAmgRole(AsyncMirrorGroup g, int role)
    {
        g.getLocalRole().setValue(role);
        g.getRemoteRole().setValue(3 - role);
        for (AsyncMirrorGroupMember m : m_AmgMembers) {
            Volume v = Arrays.equals(m.getMirrorGroup().getRefToken(), g.getGroupRef().getRefToken()) ? volume(m.getLocalVolume().getRefToken()) : null;
            if (v != null) {
                v.getPerms().setWritable(role == 1);
            }
        }
    }

    /** suspend (657), resume (655), synchronize (658) answer with the members whose recovery point must go: none. */
    public synchronized AsyncMirrorGroupActionResult asyncMirrorGroupAction(int proc, byte[] groupRef)
    {
        AsyncMirrorGroupActionResult r = new AsyncMirrorGroupActionResult();
        r.setReturnCode(changeAsyncMirrorGroup(proc, groupRef, null));
        r.getMembersRequiringDeletion().setMirrorRef(new AsyncMirrorGroupMemberRef[0]);
        return r;
    }

    /**
     * addAsyncMirrorGroupPrimaryMember (639): the volume joins the group (primary here) with a new repository; the
     * pair stays incomplete until the peer adds its secondary volume (addAsyncMirrorGroupSecondaryMember).
     */
    public synchronized ReturnCode addAsyncMirrorGroupPrimaryMember(AsyncMirrorGroupAddPrimaryMemberDescriptor d)
    {
        AsyncMirrorGroup g = amg(d.getGroupRef().getRefToken());
        Volume v = volume(d.getLocalVolume().getRefToken());
        int code = licensed(50, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && g == null) {
            code = ReturnCode.RETCODE_ARVM_GROUP_DOES_NOT_EXIST;
        }
        if (code == 1 && g.getLocalRole().getValue() != 1) {
            code = ReturnCode.RETCODE_ARVM_GROUP_NOT_PRIMARY;
        }
        if (code == 1 && (v == null || v.getPerms().getConcatVolumeMember() && !v.getPerms().getMapToLUN())) {
            code = ReturnCode.RETCODE_INVALID_VOLUMEREF;
        }
        if (code == 1 && (find(m_AmgMembers, x -> x.getLocalVolume().getRefToken(), v.getVolumeRef().getRefToken()) != null
            || find(m_Proxies, x -> x.getBaseVolume().getRefToken(), v.getVolumeRef().getRefToken()) != null)) {
            code = ReturnCode.RETCODE_ARVM_VOLUME_ALREADY_IN_MIRROR_RELATIONSHIP;
        }
        int[] repositoryCode = new int[1];
        ConcatVolume cv = code == 1 ? newRepository(d.getRepositoryCandidate().getCandidate(), repositoryCode) : null;
        if (code == 1 && cv == null) {
            code = repositoryCode[0];
        }
        if (code != 1) {
            return rc(code);
        }
        addAmgMember(g, v, cv);
        changed(639, 13, loc -> loc.setLabel(v.getLabel()));
        return rc(1);
    }

    /**
     * addAsyncMirrorGroupSecondaryMember (640): on the secondary, a volume (at least as large) completes the
     * incomplete pair the primary made, with a repository of its own.
     */
    public synchronized ReturnCode addAsyncMirrorGroupSecondaryMember(AsyncMirrorGroupAddSecondaryMemberDescriptor d)
    {
        AsyncMirrorGroupIncompleteMember im = find(m_AmgIncomplete, x -> x.getMemberRef().getRefToken(), d.getIncompleteMemberRef().getRefToken());
        AsyncMirrorGroup g = im == null ? null : amg(im.getGroupRef().getRefToken());
        Volume v = volume(d.getLocalVolume().getRefToken());
        int code = licensed(50, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && g == null) {
            code = ReturnCode.RETCODE_ARVM_MIRROR_MEMBER_DOES_NOT_EXIST;
        }
        if (code == 1 && (v == null || v.getPerms().getConcatVolumeMember() && !v.getPerms().getMapToLUN())) {
            code = ReturnCode.RETCODE_INVALID_VOLUMEREF;
        }
        if (code == 1 && (find(m_AmgMembers, x -> x.getLocalVolume().getRefToken(), v.getVolumeRef().getRefToken()) != null
            || find(m_Proxies, x -> x.getBaseVolume().getRefToken(), v.getVolumeRef().getRefToken()) != null)) {
            code = ReturnCode.RETCODE_ARVM_VOLUME_ALREADY_IN_MIRROR_RELATIONSHIP;
        }
        if (code == 1 && v.getCapacity() < im.getPrimaryVolCapacity()) {
            code = ReturnCode.RETCODE_ARVM_INVALID_SECONDARY_CAPACITY;
        }
        int[] repositoryCode = new int[1];
        ConcatVolume cv = code == 1 ? newRepository(d.getRepositoryCandidate().getCandidate(), repositoryCode) : null;
        if (code == 1 && cv == null) {
            code = repositoryCode[0];
        }
        if (code != 1) {
            return rc(code);
        }
        AsyncMirrorGroupMember m = addAmgMember(g, v, cv);
        m.getRemoteVolume().setRefToken(amgRemoteVolume(g, v, im.getPrimaryVolWWN(), im.getPrimaryVolUserLabel(),
            im.getPrimaryVolCapacity()).getRemoteVolRef().getRefToken().clone());
        m.getMemberState().setValue(2); // ASYNC_MIRROR_MEMBER_STATE_OPTIMAL: synchronized at once
        m_AmgIncomplete.remove(im);
        changed(640, 13, loc -> loc.setLabel(v.getLabel()));
        return rc(1);
    }

    /** removeAsyncMirrorGroupMember (654), on the primary: the pair goes from both sides; the repository unless retained. */
    public synchronized ReturnCode removeAsyncMirrorGroupMember(AsyncMirrorGroupRemoveMemberDescriptor d)
    {
        AsyncMirrorGroupMember m = find(m_AmgMembers, x -> x.getMemberRef().getRefToken(), d.getMemberRef().getRefToken());
        AsyncMirrorGroup g = m == null ? null : amg(m.getMirrorGroup().getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_ARVM_MIRROR_MEMBER_DOES_NOT_EXIST);
        }
        if (g.getLocalRole().getValue() != 1 && !d.getForce()) {
            return rc(ReturnCode.RETCODE_ARVM_GROUP_NOT_PRIMARY);
        }
        Volume v = volume(m.getLocalVolume().getRefToken());
        removeAmgMember(m, d.getRetainRepositoryMembers());
        changed(654, 13, loc -> loc.setLabel(v == null ? label("") : v.getLabel()));
        return rc(1);
    }

    /** deleteAsyncMirrorGroupIncompleteMember (647): a pair the primary began that this side will not complete. */
    public synchronized ReturnCode deleteAsyncMirrorGroupIncompleteMember(byte[] memberRef)
    {
        AsyncMirrorGroupIncompleteMember im = find(m_AmgIncomplete, x -> x.getMemberRef().getRefToken(), memberRef);
        if (im == null) {
            return rc(ReturnCode.RETCODE_ARVM_MIRROR_MEMBER_DOES_NOT_EXIST);
        }
        m_AmgIncomplete.remove(im);
        changed(647, 13, loc -> loc.setLabel(im.getPrimaryVolUserLabel()));
        return rc(1);
    }

    /** getAsyncMirrorGroupSyncProgress (650): every group is synchronized (no data to move). */
    public synchronized AsyncMirrorGroupSyncProgressListReturned getAsyncMirrorGroupSyncProgress(AsyncMirrorGroupRefList d)
    {
        AsyncMirrorGroupSyncProgressListReturned r = new AsyncMirrorGroupSyncProgressListReturned();
        List<AsyncMirrorGroupSyncProgress> out = new ArrayList<>();
        int code = 1;
        for (AsyncMirrorGroupRef ref : d.getGroupRef()) {
            if (amg(ref.getRefToken()) == null) {
                code = ReturnCode.RETCODE_ARVM_GROUP_DOES_NOT_EXIST;
                continue;
            }
            AsyncMirrorGroupSyncProgress p = blank(new AsyncMirrorGroupSyncProgress());
            p.setGroupRef(ref);
            p.setGroupPercentComplete(100);
            List<AsyncMirrorGroupMemberSyncProgress> members = new ArrayList<>();
            for (AsyncMirrorGroupMember m : m_AmgMembers) {
                if (Arrays.equals(m.getMirrorGroup().getRefToken(), ref.getRefToken())) {
                    AsyncMirrorGroupMemberSyncProgress mp = blank(new AsyncMirrorGroupMemberSyncProgress());
                    mp.getMirrorRef().setRefToken(m.getMemberRef().getRefToken().clone());
                    mp.setPercentComplete(100);
                    members.add(mp);
                }
            }
            p.setMemberProgress(members.toArray(new AsyncMirrorGroupMemberSyncProgress[0]));
            out.add(p);
        }
        r.getReturnCode().setValue(code);
        r.getProgress().setSyncProgress(out.toArray(new AsyncMirrorGroupSyncProgress[0]));
        return r;
    }

    /** getAsyncMirrorRepositoryUtilization (651): each member's repository is free (no data held). */
    public synchronized AsyncMirrorRepositoryUtilizationListReturned getAsyncMirrorRepositoryUtilization(AsyncMirrorGroupMemberRefList d)
    {
        AsyncMirrorRepositoryUtilizationListReturned r = new AsyncMirrorRepositoryUtilizationListReturned();
        List<AsyncMirrorRepositoryUtilization> out = new ArrayList<>();
        int code = 1;
        for (AsyncMirrorGroupMemberRef ref : d.getMirrorRef()) {
            AsyncMirrorGroupMember m = find(m_AmgMembers, x -> x.getMemberRef().getRefToken(), ref.getRefToken());
            ConcatVolume cv = m == null ? null : find(m_ConcatVolumes, x -> x.getConcatVolRef().getRefToken(), m.getRepositoryVolume().getRefToken());
            if (cv == null) {
                code = ReturnCode.RETCODE_ARVM_MIRROR_MEMBER_DOES_NOT_EXIST;
                continue;
            }
            AsyncMirrorRepositoryUtilization u = blank(new AsyncMirrorRepositoryUtilization());
            u.getMirrorRef().setRefToken(ref.getRefToken().clone());
            u.setBytesAvailable(cv.getAggregateCapacity());
            out.add(u);
        }
        r.getReturnCode().setValue(code);
        r.getUtilization().setRepositoryUtilization(out.toArray(new AsyncMirrorRepositoryUtilization[0]));
        return r;
    }

    /** testAsyncMirrorGroupConnectivity (684): the mirror link to a peer that answers passes each test. */
    public synchronized AsyncMirrorGroupConnectivityTestResultsReturned testAsyncMirrorGroupConnectivity(
        AsyncMirrorGroupConnectivityTestDescriptor d, List<ObjectBundle> peers)
    {
        AsyncMirrorGroupConnectivityTestResultsReturned r = blank(new AsyncMirrorGroupConnectivityTestResultsReturned());
        AsyncMirrorGroup g = amg(d.getGroupRef().getRefToken());
        int code = licensed(50, ReturnCode.RETCODE_RVM_FEATURE_DISABLED);
        if (code == 1 && g == null) {
            code = ReturnCode.RETCODE_ARVM_GROUP_DOES_NOT_EXIST;
        }
        if (code == 1 && peer(peers, amgNode(g)) == null) {
            code = ReturnCode.RETCODE_ARVM_CONNECTIVITY_TEST_REMOTE_TIMEOUT;
        }
        r.getReturnCode().setValue(code);
        r.getTestResults().getTestType().setValue(d.getRequestedTestType().getValue());
        r.getMismatchMembers().getGroupRef().setRefToken(d.getGroupRef().getRefToken().clone());
        return r;
    }

    /**
     * The mirror link for the async mirror groups: a peer changed its groups, so this array takes over, for each
     * group between the two (the same WWN), the peer's view: the other role, the same name, settings and
     * synchronization; for each of the peer's pairs the member here (or, for a pair the primary began, an
     * incomplete member); a group or pair the peer no longer has goes here too.
     */
    public synchronized ReturnCode asyncMirrorLink(List<ObjectBundle> peers)
    {
        boolean changed = false;
        for (ObjectBundle remote : peers) {
            byte[] node = remote.getSa().getRemoteAccessID();
            HLVolumeBundle rhl = remote.getHighLevelVolBundle();
            List<AsyncMirrorGroup> keptGroups = new ArrayList<>();
            List<Object> kept = new ArrayList<>();
            for (AsyncMirrorGroup rg : rhl.getAsyncMirrorGroup()) {
                RemoteTarget rt = null;
                for (RemoteTarget x : remote.getStoragePoolBundle().getRemoteTarget()) {
                    if (Arrays.equals(x.getRemoteRef().getRefToken(), rg.getMirrorChannelRemoteTarget().getRefToken())) {
                        rt = x;
                    }
                }
                if (rt == null || !Arrays.equals(rt.getNodeName().getRemoteNodeWWN(), accessId())) {
                    continue;
                }
                AsyncMirrorGroup g = find(m_Amgs, AsyncMirrorGroup::getWorldWideName, rg.getWorldWideName());
                if (g == null) {
                    g = blank(new AsyncMirrorGroup());
                    g.getGroupRef().setRefToken(ref(K_AMG, nextId()));
                    g.setWorldWideName(rg.getWorldWideName().clone());
                    g.getMirrorChannelRemoteTarget().setRefToken(remoteTarget(node, remote.getSa().getSaData().getSaId().getWorldWideName())
                        .getRemoteRef().getRefToken().clone());
                    m_Amgs.add(g);
                }
                g.setLabel(rg.getLabel());
                g.getGroupState().setValue(rg.getGroupState().getValue());
                g.getRoleChangeProgress().setValue(rg.getRoleChangeProgress().getValue());
                g.getSyncActivity().setValue(rg.getSyncActivity().getValue());
                g.setSyncIntervalMinutes(rg.getSyncIntervalMinutes());
                g.setSyncCompletionTimeAlertThresholdMinutes(rg.getSyncCompletionTimeAlertThresholdMinutes());
                g.setRecoveryPointAgeAlertThresholdMinutes(rg.getRecoveryPointAgeAlertThresholdMinutes());
                g.setRepositoryUtilizationWarnThreshold(rg.getRepositoryUtilizationWarnThreshold());
                setAmgRole(g, rg.getRemoteRole().getValue());
                keptGroups.add(g);
                changed = true;
                for (AsyncMirrorGroupMember rm : rhl.getAsyncMirrorGroupMember()) {
                    if (!Arrays.equals(rm.getMirrorGroup().getRefToken(), rg.getGroupRef().getRefToken())) {
                        continue;
                    }
                    Volume rv = volumeByRef(remote.getVolume(), rm.getLocalVolume().getRefToken());
                    RemoteVolume rrv = null;
                    for (RemoteVolume x : rhl.getRemoteVol()) {
                        if (Arrays.equals(x.getRemoteVolRef().getRefToken(), rm.getRemoteVolume().getRefToken())) {
                            rrv = x;
                        }
                    }
                    if (rv == null) {
                        continue;
                    }
                    Volume local = rrv == null ? null : volumeByWwn(m_Volumes.toArray(new Volume[0]), rrv.getRemoteVolWWN());
                    AsyncMirrorGroupMember m = local == null ? null
                        : find(m_AmgMembers, x -> x.getLocalVolume().getRefToken(), local.getVolumeRef().getRefToken());
                    if (m != null) {
                        if (isZero(m.getRemoteVolume().getRefToken())) {
                            // the pair this side began: the peer completed it
                            m.getRemoteVolume().setRefToken(amgRemoteVolume(g, local, rv.getWorldWideName(), rv.getLabel(), rv.getCapacity())
                                .getRemoteVolRef().getRefToken().clone());
                            changed = true;
                        }
                        m.getMemberState().setValue(rm.getMemberState().getValue());
                        kept.add(m);
                    } else if (rrv == null) {
                        AsyncMirrorGroupIncompleteMember im = find(m_AmgIncomplete, AsyncMirrorGroupIncompleteMember::getPrimaryVolWWN, rv.getWorldWideName());
                        if (im == null) {
                            im = blank(new AsyncMirrorGroupIncompleteMember());
                            im.getMemberRef().setRefToken(ref(K_AMG_INCOMPLETE, nextId()));
                            im.getGroupRef().setRefToken(g.getGroupRef().getRefToken().clone());
                            im.setPrimaryVolWWN(rv.getWorldWideName().clone());
                            im.setPrimaryVolCapacity(rv.getCapacity());
                            im.setPrimaryVolUserLabel(rv.getLabel());
                            im.getPrimaryVolRAIDLevel().setValue(rv.getRaidLevel().getValue());
                            im.getPrimaryVolProtectionType().setValue(rv.getProtectionType().getValue());
                            m_AmgIncomplete.add(im);
                            changed = true;
                        }
                        kept.add(im);
                    }
                }
            }
            for (AsyncMirrorGroup g : new ArrayList<>(m_Amgs)) {
                if (keptGroups.contains(g)) {
                    for (AsyncMirrorGroupMember m : new ArrayList<>(m_AmgMembers)) {
                        if (Arrays.equals(m.getMirrorGroup().getRefToken(), g.getGroupRef().getRefToken()) && !kept.contains(m)
                            && !isZero(m.getRemoteVolume().getRefToken())) {
                            removeAmgMember(m, true);
                            changed = true;
                        }
                    }
                    changed |= m_AmgIncomplete.removeIf(im -> Arrays.equals(im.getGroupRef().getRefToken(), g.getGroupRef().getRefToken())
                        && !kept.contains(im));
                } else if (Arrays.equals(amgNode(g), node)) {
                    removeAmg(g);
                    changed = true;
                }
            }
        }
        if (changed) {
            changed(LINK, 13, loc -> { });
        }
        return rc(1);
    }

    private static Volume volumeByRef(Volume[] volumes, byte[] token)
    {
        for (Volume v : volumes) {
            if (Arrays.equals(v.getVolumeRef().getRefToken(), token)) {
                return v;
            }
        }
        return null;
    }

    /**
     * RETCODE_OK unless the volume takes part in a copy service: the base of a snapshot, PIT group or mirror, a
     * repository member, a copy's source or target; then the code that refuses deleting it (or its group).
     */
    private int copyRelation(Volume v, boolean group)
    {
        byte[] token = v.getVolumeRef().getRefToken();
        if (find(m_PitGroups, x -> x.getBaseVolume().getRefToken(), token) != null
            || find(m_Snapshots, x -> x.getBaseVolume().getRefToken(), token) != null
            || find(m_Snapshots, x -> x.getRepositoryVolume().getRefToken(), token) != null) {
            return group ? ReturnCode.RETCODE_VOLUME_GROUP_HAS_SNAPSHOT_RELATIONSHIP : ReturnCode.RETCODE_VOLUME_HAS_SNAPSHOT_RELATIONSHIP;
        }
        if (find(m_ConcatMembers, x -> x.getStorageVolumeRef().getRefToken(), token) != null) {
            return group ? ReturnCode.RETCODE_VOLUME_GROUP_HAS_CONCAT_RELATIONSHIP : ReturnCode.RETCODE_VOLUME_IN_USE;
        }
        if (find(m_Copies, x -> x.getSourceVolume().getRefToken(), token) != null
            || find(m_Copies, x -> x.getTargetVolume().getRefToken(), token) != null) {
            return group ? ReturnCode.RETCODE_VOLUME_GROUP_HAS_VOLCOPY_RELATIONSHIP : ReturnCode.RETCODE_VOLUME_HAS_VOLCOPY_RELATIONSHIP;
        }
        if (find(m_Proxies, x -> x.getBaseVolume().getRefToken(), token) != null
            || find(m_Metadata, x -> x.getAssociatedVolume().getRefToken(), token) != null
            || find(m_AmgMembers, x -> x.getLocalVolume().getRefToken(), token) != null) {
            return group ? ReturnCode.RETCODE_VOLUME_GROUP_HAS_MIRROR_RELATIONSHIP : ReturnCode.RETCODE_VOLUME_HAS_MIRROR_RELATIONSHIP;
        }
        return ReturnCode.RETCODE_OK;
    }

    /** The copy services' objects in the object graph. */
    private void copyServices(ObjectBundle b)
    {
        HLVolumeBundle hl = b.getHighLevelVolBundle();
        hl.setConcatVolume(m_ConcatVolumes.toArray(new ConcatVolume[0]));
        hl.setConcatVolMember(m_ConcatMembers.toArray(new ConcatVolumeMember[0]));
        hl.setPitGroup(m_PitGroups.toArray(new PITGroup[0]));
        hl.setPit(m_Pits.toArray(new PIT[0]));
        hl.setPitView(m_PitViews.toArray(new PITView[0]));
        hl.setPitConsistencyGroup(m_PitCGs.toArray(new PITConsistencyGroup[0]));
        hl.setSnapshotVol(m_Snapshots.toArray(new SnapshotVolume[0]));
        hl.setVolumeCopy(m_Copies.toArray(new VolumeCopy[0]));
        hl.setMetadataVol(m_Metadata.toArray(new MetadataVolume[0]));
        hl.setMirrorVol(m_Proxies.toArray(new MirrorProxyVolume[0]));
        hl.setRemoteVol(m_RemoteVolumes.toArray(new RemoteVolume[0]));
        // the access volume has a reference of its own: a null reference (a synchronous mirror's consistency
        // group) resolves to no object
        b.getSa().getAccessVolume().getAccessVolumeRef().setRefToken(ref(K_ACCESS_VOLUME, 0));
        b.getSa().setRemoteAccessID(accessId());
        b.getSa().setRemoteMirroringActive(m_MirroringActive);
        ConsistencyGroup mirrors = blank(new ConsistencyGroup());
        mirrors.getGroupRef().setRefToken(mirrorGroupRef());
        b.getConsistencyGroupBundle().setConsistencyGroup(m_MirroringActive ? new ConsistencyGroup[] { mirrors } : new ConsistencyGroup[0]);
        hl.setAsyncMirrorGroup(m_Amgs.toArray(new AsyncMirrorGroup[0]));
        hl.setAsyncMirrorGroupMember(m_AmgMembers.toArray(new AsyncMirrorGroupMember[0]));
        hl.setAsyncMirrorGroupIncompleteMember(m_AmgIncomplete.toArray(new AsyncMirrorGroupIncompleteMember[0]));
        b.getStoragePoolBundle().setRemoteTarget(m_RemoteTargets.toArray(new RemoteTarget[0]));
        b.setRemoteArray(m_RemoteArrays.toArray(new RemoteArray[0]));
        if (m_ArvmActive) {
            b.getSa().getFcRVMState().setValue(m_MirroringActive ? FibreChannelRemoteMirroringState.FC_MIRROR_STATE_ENABLED_ALL : FibreChannelRemoteMirroringState.FC_MIRROR_STATE_ENABLED_ARVM);
        }
    }

    private static ReturnCodeWithRefList rcRefList(int value, List<byte[]> refs)
    {
        ReturnCodeWithRefList r = new ReturnCodeWithRefList();
        r.getReturnCode().setValue(value);
        SYMbolRef[] list = new SYMbolRef[refs.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = new SYMbolRef();
            list[i].setRefToken(refs.get(i).clone());
        }
        r.setRefList(list);
        return r;
    }

    /** Waits up to maxWait seconds for the configuration or the critical events to move past lastKnown. */
    public synchronized ChangeState getChangeState(ChangeQueryDescriptor q)
    {
        long deadline = System.currentTimeMillis() + 1000L * Math.max(0, q.getMaxWait());
        ChangeState known = q.getLastKnown();
        long left;
        while (m_ConfigGeneration == known.getConfigGeneration()
            && m_LastCriticalSeq == known.getLastCriticalMelSeqNumber()
            && (left = deadline - System.currentTimeMillis()) > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return new ChangeState().setConfigGeneration(m_ConfigGeneration).setLastCriticalMelSeqNumber(m_LastCriticalSeq);
    }

    /** The first sequence number held and the next one to be given (callers read up to ending - 1). */
    public synchronized MelExtent getMelExtent()
    {
        long first = m_Mel.isEmpty() ? m_NextSeq : m_Mel.get(0).getSequenceNumber();
        return new MelExtent().setStartingSeqNum(first).setEndingSeqNum(m_NextSeq);
    }

    /**
     * The events whose sequence numbers lie in the extent (both ends included).
     *
     * @param which 52 all events, 53 the critical ones, 565 the ones that raise alerts
     */
    public synchronized MelEntryList getMelEntries(MelExtent extent, int which)
    {
        List<MelEntry> out = new ArrayList<>();
        for (MelEntry e : m_Mel) {
            boolean critical = e.getPriority().getValue() == EventPriority.EVENT_PRIORITY_CRITICAL;
            if (e.getSequenceNumber() >= extent.getStartingSeqNum() && e.getSequenceNumber() <= extent.getEndingSeqNum()
                && (which == 52 || critical || (which == 565 && e.getControlParams().getDefaultSendAlert()))
                && (which == 52 || out.size() < 64)) {
                out.add(e);
            }
        }
        return new MelEntryList().setEvents(out.toArray(new MelEntry[0]));
    }

    public synchronized VolumeCandidateList getVolumeCandidates(VolumeCandidateRequest r)
    {
        int selection = r.getCandidateSelectionType().getCandidateSelectionType().getValue();
        boolean pool = r.getVolumeCandidateRequestData().getType().getValue() == VolumeGroupType.VG_TYPE_DISK_POOL;
        int raid = pool ? RAIDLevel.RAID_DISK_POOL : r.getRaidLevel().getValue();
        List<VolumeCandidate> out = new ArrayList<>();
        // SECURITY_TYPE_CAPABLE or _ENABLED asks for drives that can be secured: the stand-in has none
        if (r.getSecurityType().getValue() >= 2) {
            selection = 0;
        }
        if (selection == 1) { // free extents of existing groups
            for (VolumeGroup g : m_Groups) {
                if (raid == -1 || raid == g.getRaidLevel().getValue()) {
                    for (long[] e : freeExtents(g)) {
                        VolumeCandidate c = candidate(g.getRaidLevel().getValue(), drivesOf(g), selection);
                        c.getFreeExtentRef().setRefToken(extentRef(g, e[0]));
                        c.setUsableSize(e[1]);
                        c.getSecurityType().setValue(g.getSecurityType().getValue());
                        out.add(c);
                    }
                }
            }
        } else if (selection == 2) { // the drives named
            List<Drive> drives = new ArrayList<>();
            for (DriveRef ref : r.getCandidateSelectionType().getDriveRefList().getDriveRef()) {
                Drive d = drive(ref.getRefToken());
                if (d == null || !d.getAvailable() || drives.contains(d)) {
                    drives = null;
                    break;
                }
                drives.add(d);
            }
            if (drives != null && dataDrives(raid, drives.size()) > 0) {
                out.add(candidate(raid, drives, selection));
            }
        } else if (selection == 3) { // every drive count the unassigned drives of one media type allow
            int media = r.getDriveMediaType().getValue();
            for (int m = 2; m <= 3; m++) {
                List<Drive> free = unassigned(m);
                for (int level : raid == -1 ? new int[] { 0, 1, 5, 6 } : new int[] { raid }) {
                    for (int n = 1; (media == m || media < 2) && n <= free.size(); n++) {
                        if (dataDrives(level, n) > 0) {
                            out.add(candidate(level, free.subList(0, n), selection));
                        }
                    }
                }
            }
        }
        VolumeCandidateList list = new VolumeCandidateList();
        list.setVolumeCandidate(out.toArray(new VolumeCandidate[0]));
        list.setReturnCode(rc(ReturnCode.RETCODE_OK));
        return list;
    }

    public synchronized LUNMappings getLUNMappings(SYMbolRef ref)
    {
        List<LUNMapping> out = new ArrayList<>();
        for (LUNMapping m : m_Mappings) {
            if (isZero(ref.getRefToken()) || Arrays.equals(ref.getRefToken(), m.getMapRef().getRefToken())
                || Arrays.equals(ref.getRefToken(), m.getVolumeRef().getRefToken())) {
                out.add(m);
            }
        }
        return new LUNMappings().setReturnCode(rc(ReturnCode.RETCODE_OK)).setLunMapping(out.toArray(new LUNMapping[0]));
    }

    /*------------------------------------------------------------------------*
     * Changes
     *------------------------------------------------------------------------*/

    public synchronized ReturnCode setSAUserLabel(UserAssignedLabel l)
    {
        if (text(l).isEmpty()) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        m_Label = text(l);
        changed(27, 10, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCode createVolumeGroup(VolumeGroupCreationDescriptor d)
    {
        return newGroup(235, d.getCandidate(), text(d.getLabel()), null);
    }

    public synchronized ReturnCode createDiskPool(DiskPoolCreationDescriptor d)
    {
        return newGroup(581, d.getCandidate(), text(d.getLabel()), d);
    }

    public synchronized ReturnCode deleteVolumeGroup(int proc, SYMbolRef ref)
    {
        VolumeGroup g = group(ref.getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        for (Volume v : volumesOf(g)) {
            if (copyRelation(v, true) != ReturnCode.RETCODE_OK) {
                return rc(copyRelation(v, true));
            }
        }
        removeGroup(g);
        changed(proc, isPool(g) ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCode setVolumeGroupUserLabel(int proc, VolumeGroupLabelUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        if (!labelFree(m_Groups, VolumeGroup::getLabel, text(d.getLabel()), g)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        g.setLabel(label(text(d.getLabel())));
        changed(proc, isPool(g) ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * Creates a volume in the free extent the candidate names, or in a new volume group made of the
     * candidate's drives.
     */
    public synchronized ReturnCode createVolume(VolumeCreationDescriptor d)
    {
        VolumeCandidate c = d.getCandidate();
        String name = text(d.getLabel());
        if (!labelFree(m_Volumes, Volume::getLabel, name, null)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        byte[] manager = d.getManager().getRefToken();
        if (!isZero(manager) && controller(manager) == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        VolumeGroup g;
        long offset = 0;
        long room;
        if (c.getCandidateSelectionType().getValue() == 1) {
            byte[] fe = c.getFreeExtentRef().getRefToken();
            g = kind(fe) == K_EXTENT ? group(ref(K_GROUP, id(fe))) : null;
            long[] extent = null;
            for (long[] e : g == null ? new ArrayList<long[]>() : freeExtents(g)) {
                if (Arrays.equals(extentRef(g, e[0]), fe)) {
                    extent = e;
                }
            }
            if (extent == null) {
                return rc(ReturnCode.RETCODE_INVALID_FREEEXTENTREF);
            }
            offset = extent[0];
            room = extent[1];
        } else {
            List<Drive> drives = new ArrayList<>();
            int code = pickDrives(c, drives);
            if (code != ReturnCode.RETCODE_OK) {
                return rc(code);
            }
            room = usable(c.getRaidLevel().getValue(), drives);
            if (d.getCapacity() > room) {
                return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
            }
            String groupName = text(d.getVolumeGroupLabel());
            if (groupName.isEmpty()) {
                groupName = String.valueOf(nextGroupNumber());
            }
            if (!labelFree(m_Groups, VolumeGroup::getLabel, groupName, null)) {
                return rc(ReturnCode.RETCODE_INVALID_LABEL);
            }
            g = addGroup(groupName, c.getRaidLevel().getValue(), drives, null);
        }
        long capacity = d.getCapacity() == 0 ? room : d.getCapacity();
        if (capacity > room) {
            return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
        }
        Volume v = newVolume(name, g, offset, capacity, d.getSegmentSize(), manager);
        v.getCache().setReadAheadMultiplier(d.getReadAhead());
        v.getProtectionType().setValue(d.getProtectionType().getValue());
        if (!d.getNoMapping()) {
            addMapping(v, new byte[20], lowestFreeLun(new byte[20]), 15);
        }
        changed(7, 13, loc -> loc.setLabel(label(name)));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** Deletes a volume; with deleteGroup the group goes with its last volume. */
    public synchronized ReturnCode deleteVolume(int proc, SYMbolRef ref, boolean deleteGroup)
    {
        Volume v = volume(ref.getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        if (copyRelation(v, false) != ReturnCode.RETCODE_OK) {
            return rc(copyRelation(v, false));
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getVolumeRef().getRefToken(), ref.getRefToken()));
        m_Volumes.remove(v);
        VolumeGroup g = group(v.getVolumeGroupRef().getRefToken());
        if (deleteGroup && g != null && volumesOf(g).isEmpty()) {
            removeGroup(g);
        }
        String name = text(v.getLabel());
        changed(proc, 13, loc -> loc.setLabel(label(name)));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCode deleteVolume(int proc, VolumeDeletionDescriptor d)
    {
        return deleteVolume(proc, d.getVolumeRef(), d.getDeleteGroupOnLastVolDeletion());
    }

    public synchronized ReturnCode setVolumeUserLabel(VolumeLabelUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        String name = text(d.getLabel());
        if (!labelFree(m_Volumes, Volume::getLabel, name, v)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        v.setLabel(label(name));
        changed(31, 13, loc -> loc.setLabel(label(name)));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCodeWithRef createCluster(UserAssignedLabel l)
    {
        if (!labelFree(m_Clusters, Cluster::getLabel, text(l), null)) {
            return rcRef(ReturnCode.RETCODE_PART_LABEL_INVALID, null);
        }
        Cluster c = blank(new Cluster());
        c.getClusterRef().setRefToken(ref(K_CLUSTER, nextId()));
        c.setLabel(label(text(l)));
        m_Clusters.add(c);
        changed(67, 31, loc -> loc.setHostLocation(label(text(l))));
        return rcRef(ReturnCode.RETCODE_OK, c.getClusterRef());
    }

    /** Deletes a host group with its hosts, their ports and the mappings of all of them. */
    public synchronized ReturnCode deleteCluster(SYMbolRef ref)
    {
        Cluster c = find(m_Clusters, x -> x.getClusterRef().getRefToken(), ref.getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        for (Host h : new ArrayList<>(m_Hosts)) {
            if (Arrays.equals(h.getClusterRef().getRefToken(), ref.getRefToken())) {
                removeHost(h);
            }
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), ref.getRefToken()));
        m_Clusters.remove(c);
        changed(68, 31, loc -> loc.setHostLocation(label(text(c.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCode renameCluster(SYMbolRefWithUAL d)
    {
        Cluster c = find(m_Clusters, x -> x.getClusterRef().getRefToken(), d.getRef().getRefToken());
        if (c == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (!labelFree(m_Clusters, Cluster::getLabel, text(d.getLabel()), c)) {
            return rc(ReturnCode.RETCODE_PART_LABEL_INVALID);
        }
        c.setLabel(label(text(d.getLabel())));
        changed(69, 31, loc -> loc.setHostLocation(label(text(d.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCodeWithRef createHost(HostCreationDescriptor d)
    {
        byte[] cluster = d.getClusterRef().getRefToken();
        if (!isZero(cluster) && find(m_Clusters, x -> x.getClusterRef().getRefToken(), cluster) == null) {
            return rcRef(ReturnCode.RETCODE_PART_NODE_NONEXISTENT, null);
        }
        if (!labelFree(m_Hosts, Host::getLabel, text(d.getLabel()), null)) {
            return rcRef(ReturnCode.RETCODE_PART_LABEL_INVALID, null);
        }
        int[] types = d.getSettings().getHostTypeIndex();
        int type = types != null && types.length > 0 ? types[0] : 0;
        if (type < 0 || type >= m_HostTypes.length) {
            return rcRef(ReturnCode.RETCODE_INVALID_HOST_TYPE_INDEX, null);
        }
        Host h = blank(new Host());
        h.getHostRef().setRefToken(ref(K_HOST, nextId()));
        h.getClusterRef().setRefToken(cluster.clone());
        h.setLabel(label(text(d.getLabel())));
        h.setHostTypeIndex(type);
        m_Hosts.add(h);
        changed(66, 31, loc -> loc.setHostLocation(label(text(d.getLabel()))));
        return rcRef(ReturnCode.RETCODE_OK, h.getHostRef());
    }

    public synchronized ReturnCode deleteHost(SYMbolRef ref)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), ref.getRefToken());
        if (h == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        removeHost(h);
        changed(70, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCode renameHost(SYMbolRefWithUAL d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getRef().getRefToken());
        if (h == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (!labelFree(m_Hosts, Host::getLabel, text(d.getLabel()), h)) {
            return rc(ReturnCode.RETCODE_PART_LABEL_INVALID);
        }
        h.setLabel(label(text(d.getLabel())));
        changed(71, 31, loc -> loc.setHostLocation(label(text(d.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** Moves a host into a host group, or out of any with an all-zero container. */
    /** setHostProperties (193): the label, host type and (when given) host group of a host, all or none. */
    public synchronized ReturnCode setHostProperties(HostPropertiesUpdateDescriptor d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getHostRef().getRefToken());
        if (h == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        HostChangeableProperties s = d.getSettings();
        String name = s.getLabel() != null && s.getLabel().length > 0 ? text(s.getLabel()[0]) : text(h.getLabel());
        int type = s.getHostTypeIndex() != null && s.getHostTypeIndex().length > 0 ? s.getHostTypeIndex()[0] : h.getHostTypeIndex();
        byte[] cluster = s.getClusterRef() != null && s.getClusterRef().length > 0 ? s.getClusterRef()[0].getRefToken()
            : h.getClusterRef().getRefToken();
        if (!isZero(cluster) && find(m_Clusters, x -> x.getClusterRef().getRefToken(), cluster) == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (!labelFree(m_Hosts, Host::getLabel, name, h)) {
            return rc(ReturnCode.RETCODE_PART_LABEL_INVALID);
        }
        if (type < 0 || type >= m_HostTypes.length) {
            return rc(ReturnCode.RETCODE_INVALID_HOST_TYPE_INDEX);
        }
        h.setLabel(label(name));
        h.setHostTypeIndex(type);
        h.getClusterRef().setRefToken(cluster.clone());
        changed(193, 31, loc -> loc.setHostLocation(label(name)));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCode moveHost(SYMbolRefPair d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getItemRef().getRefToken());
        byte[] cluster = d.getContainerRef().getRefToken();
        if (h == null || (!isZero(cluster) && find(m_Clusters, x -> x.getClusterRef().getRefToken(), cluster) == null)) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        h.getClusterRef().setRefToken(cluster.clone());
        changed(72, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    public synchronized ReturnCodeWithRef createHostPort(HostPortCreationDescriptor d)
    {
        Host h = find(m_Hosts, x -> x.getHostRef().getRefToken(), d.getHostRef().getRefToken());
        if (h == null) {
            return rcRef(ReturnCode.RETCODE_PART_NODE_NONEXISTENT, null);
        }
        for (HostPort p : m_HostPorts) {
            if (Arrays.equals(p.getHostPortName().getValue(), d.getHostPortName().getValue())) {
                return rcRef(ReturnCode.RETCODE_PART_DUP_ID, null);
            }
        }
        HostPort p = blank(new HostPort());
        p.getHostPortRef().setRefToken(ref(K_PORT, nextId()));
        p.getHostPortName().setValue(d.getHostPortName().getValue().clone());
        p.setLabel(label(text(d.getLabel())));
        p.getHostRef().setRefToken(d.getHostRef().getRefToken().clone());
        p.setHostPortTypeIndex(d.getHostPortTypeIndex());
        m_HostPorts.add(p);
        changed(73, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        return rcRef(ReturnCode.RETCODE_OK, p.getHostPortRef());
    }

    /** createAHostPort (405): a host port of any interface type, named by its SCSI initiator port id. */
    public synchronized InstanceReturned createAHostPort(HostPortCreateDescriptor d) throws RPCError
    {
        HostPortMutableProperties s = d.getSettings();
        InstanceReturned r = blank(new InstanceReturned());
        Host h = s.getHostRef() == null || s.getHostRef().length == 0 ? null
            : find(m_Hosts, x -> x.getHostRef().getRefToken(), s.getHostRef()[0].getRefToken());
        if (h == null || s.getPortId() == null || s.getPortId().length == 0) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
            return r;
        }
        SCSIInitiatorPortId id = s.getPortId()[0];
        for (HostPort p : m_HostPorts) {
            if (Arrays.equals(encoded(p.getPortId()), encoded(id))) {
                r.getReturnCode().setValue(ReturnCode.RETCODE_PART_DUP_ID);
                return r;
            }
        }
        HostPort p = blank(new HostPort());
        p.getHostPortRef().setRefToken(ref(K_PORT, nextId()));
        p.setPortId(id);
        byte[] name = id.getIoInterfaceType().getValue() == 4 ? id.getSasPortName().getValue() : id.getPortName();
        p.getHostPortName().setValue(name != null && name.length == 8 ? name.clone() : new byte[8]);
        p.setLabel(label(s.getLabel() == null || s.getLabel().length == 0 ? "" : text(s.getLabel()[0])));
        p.getHostRef().setRefToken(h.getHostRef().getRefToken().clone());
        p.setHostPortTypeIndex(h.getHostTypeIndex());
        m_HostPorts.add(p);
        changed(405, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.getRef().setRefToken(p.getHostPortRef().getRefToken().clone());
        return r;
    }

    public synchronized ReturnCode deleteHostPort(SYMbolRef ref)
    {
        HostPort p = find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), ref.getRefToken());
        if (p == null) {
            return rc(ReturnCode.RETCODE_PART_PORT_ID_INVALID);
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), ref.getRefToken()));
        m_HostPorts.remove(p);
        changed(74, 31, loc -> loc.setHostLocation(label(text(p.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** Maps a volume to a host, host group or host port at a LUN; an all-zero map reference is the default group. */
    public synchronized ReturnCodeWithRef createLUNMapping(LUNMappingCreationDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rcRef(ReturnCode.RETCODE_PART_VOLUME_NONEXISTENT, null);
        }
        int code = checkMapping(d.getMapRef().getRefToken(), d.getLun(), null);
        if (code == ReturnCode.RETCODE_OK) {
            for (LUNMapping m : m_Mappings) {
                if (Arrays.equals(m.getVolumeRef().getRefToken(), d.getVolumeRef().getRefToken())
                    && Arrays.equals(m.getMapRef().getRefToken(), d.getMapRef().getRefToken())) {
                    code = ReturnCode.RETCODE_DUPLICATE_VOL_MAPPING;
                }
            }
        }
        if (code != ReturnCode.RETCODE_OK) {
            return rcRef(code, null);
        }
        LUNMapping m = addMapping(v, d.getMapRef().getRefToken(), d.getLun(), d.getPerms());
        changed(77, 13, loc -> loc.setLabel(label(text(v.getLabel()))));
        return rcRef(ReturnCode.RETCODE_OK, m.getLunMappingRef());
    }

    public synchronized ReturnCode deleteLUNMapping(SYMbolRef ref)
    {
        LUNMapping m = find(m_Mappings, x -> x.getLunMappingRef().getRefToken(), ref.getRefToken());
        if (m == null) {
            return rc(ReturnCode.RETCODE_PART_MAPPING_NONEXISTENT);
        }
        m_Mappings.remove(m);
        Volume v = volume(m.getVolumeRef().getRefToken());
        changed(78, 13, loc -> loc.setLabel(label(v == null ? "" : text(v.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** Gives a mapping another LUN and/or another host, host group or host port. */
    public synchronized ReturnCode moveLUNMapping(LUNMappingUpdateDescriptor d)
    {
        LUNMapping m = find(m_Mappings, x -> x.getLunMappingRef().getRefToken(), d.getLunMappingRef().getRefToken());
        if (m == null) {
            return rc(ReturnCode.RETCODE_PART_MAPPING_NONEXISTENT);
        }
        int code = checkMapping(d.getMapRef().getRefToken(), d.getLun(), m);
        if (code != ReturnCode.RETCODE_OK) {
            return rc(code);
        }
        m.setLun(d.getLun());
        setMapTarget(m, d.getMapRef().getRefToken());
        Volume v = volume(m.getVolumeRef().getRefToken());
        changed(81, 13, loc -> loc.setLabel(label(v == null ? "" : text(v.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    /*------------------------------------------------------------------------*
     * Volumes: settings, expansion, initialization
     *------------------------------------------------------------------------*/

    /** setVolumeCacheParams (29): the cache settings of a volume; active follows enabled. */
    public synchronized ReturnCode setVolumeCacheParams(VolumeCacheParamsUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        VolumeCache c = v.getCache();
        c.setCwob(d.getCwob());
        c.setMirrorEnable(d.getMirrorEnable());
        c.setMirrorActive(d.getMirrorEnable());
        c.setReadCacheEnable(d.getReadCacheEnable());
        c.setReadCacheActive(d.getReadCacheEnable());
        c.setWriteCacheEnable(d.getWriteCacheEnable());
        c.setWriteCacheActive(d.getWriteCacheEnable());
        c.getCacheFlushModifier().setValue(d.getCacheFlushModifier().getValue());
        c.setReadAheadMultiplier(d.getReadAheadMultiplier());
        return volumeChanged(29, v);
    }

    /** setVolumeParams (30): the modification (reconstruction) priority. */
    public synchronized ReturnCode setVolumeParams(VolumeParamsUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        v.setReconPriority(d.getReconPriority());
        return volumeChanged(30, v);
    }

    /** setVolumeMediaScanParams (46): media scan and its redundancy check. */
    public synchronized ReturnCode setVolumeMediaScanParams(VolumeMediaScanParamsUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        v.getMediaScan().setEnable(d.getNewParams().getEnable());
        v.getMediaScan().setParityValidationEnable(d.getNewParams().getParityValidationEnable());
        return volumeChanged(46, v);
    }

    /** setVolumeProperties (259): the pre-read redundancy check and the priority, each when given. */
    public synchronized ReturnCode setVolumeProperties(VolumePropertiesUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        VolumeChangeableProperties s = d.getSettings();
        if (s.getPreReadRedundancyCheckEnabled() != null && s.getPreReadRedundancyCheckEnabled().length > 0) {
            v.setPreReadRedundancyCheckEnabled(s.getPreReadRedundancyCheckEnabled()[0]);
        }
        if (s.getReconPriority() != null && s.getReconPriority().length > 0) {
            v.setReconPriority(s.getReconPriority()[0]);
        }
        return volumeChanged(259, v);
    }

    /** startVolumeSegmentSizing (23): the new segment size, one of the supported ones; done at once. */
    public synchronized ReturnCode startVolumeSegmentSizing(VolumeSegmentSizingDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        if (Arrays.stream(SEGMENT_SIZES).noneMatch(x -> x == d.getNewSegmentSize())) {
            return rc(ReturnCode.RETCODE_INVALID_SEGMENTSIZE);
        }
        v.setSegmentSize(d.getNewSegmentSize());
        return volumeChanged(23, v);
    }

    /**
     * scanVolume (158): checks the parity (redundancy) of a volume's blocks from the starting to the ending LBA, at
     * once and all in one go; the stand-in's data is always consistent, so the check completes with no parity or
     * media error.
     */
    public synchronized ParityScanResponse scanVolume(VolumeScanDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        ParityScanResponse r = blank(new ParityScanResponse());
        if (v == null || d.getStartingLBA() < 0 || d.getStartingLBA() > d.getEndingLBA() || d.getEndingLBA() >= v.getCapacity() / BLOCK) {
            r.getReturnCode().setValue(v == null ? ReturnCode.RETCODE_INVALID_VOLUMEREF : ReturnCode.RETCODE_ILLEGAL_PARAM);
            return r;
        }
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.getParityStatus().setValue(0); // complete
        r.setEndingLBA(d.getEndingLBA());
        volumeChanged(158, v);
        return r;
    }

    /** assignVolumeOwnership (90): the volume's preferred and current owner. */
    public synchronized ReturnCode assignVolumeOwnership(VolumeOwnershipUpdateDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        if (controller(d.getManager().getRefToken()) == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        v.getCurrentManager().setRefToken(d.getManager().getRefToken().clone());
        v.getPreferredManager().setRefToken(d.getManager().getRefToken().clone());
        return volumeChanged(90, v);
    }

    /** assignVolumeGroupOwnership (3): every volume of the group to the controller. */
    public synchronized ReturnCode assignVolumeGroupOwnership(VolumeGroupOwnershipUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        if (controller(d.getManager().getRefToken()) == null) {
            return rc(ReturnCode.RETCODE_INVALID_CONTROLLERREF);
        }
        for (Volume v : volumesOf(g)) {
            v.getCurrentManager().setRefToken(d.getManager().getRefToken().clone());
            v.getPreferredManager().setRefToken(d.getManager().getRefToken().clone());
        }
        changed(3, 14, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getVolumeActionProgress (41): the stand-in's operations finish at once, so the last one is complete. */
    public synchronized VolumeActionProgress getVolumeActionProgress()
    {
        return new VolumeActionProgress().setPercentComplete(100).setTimeToCompletion(0);
    }

    /**
     * startVolumeExpansion (95): adds the drives (if any) to the volume's group, then grows the volume
     * to the new capacity (its callers send the whole), into the free capacity right behind it; done at once.
     */
    public synchronized ReturnCode startVolumeExpansion(VolumeExpansionDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        VolumeGroup g = group(v.getVolumeGroupRef().getRefToken());
        List<Drive> added = new ArrayList<>();
        int code = freeDrives(d.getDriveRef(), added);
        if (code != ReturnCode.RETCODE_OK) {
            return rc(code);
        }
        List<Drive> all = drivesOf(g);
        all.addAll(added);
        if (!added.isEmpty() && dataDrives(g.getRaidLevel().getValue(), all.size()) == 0) {
            return rc(ReturnCode.RETCODE_INVALID_RAIDLEVEL);
        }
        joinGroup(g, added);
        long end = v.getSectorOffset() * BLOCK + v.getCapacity();
        long room = 0;
        for (long[] e : freeExtents(g)) {
            if (e[0] == end) {
                room = e[1];
            }
        }
        if (d.getNewCapacity() < v.getCapacity() || d.getNewCapacity() - v.getCapacity() > room) {
            leaveGroup(added);
            return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
        }
        v.setCapacity(d.getNewCapacity());
        return volumeChanged(95, v);
    }

    /** calculateDVECapacity (101): the capacity the volume can grow to, with these drives added to its group. */
    public synchronized XDRlong calculateDVECapacity(VolumeExpansionDescriptor d)
    {
        Volume v = volume(d.getVolumeRef().getRefToken());
        List<Drive> added = new ArrayList<>();
        if (v == null || freeDrives(d.getDriveRef(), added) != ReturnCode.RETCODE_OK) {
            return new XDRlong();
        }
        VolumeGroup g = group(v.getVolumeGroupRef().getRefToken());
        List<Drive> all = drivesOf(g);
        all.addAll(added);
        long end = v.getSectorOffset() * BLOCK + v.getCapacity();
        long room = usable(g.getRaidLevel().getValue(), all) - end;
        for (Volume other : volumesOf(g)) {
            if (other.getSectorOffset() * BLOCK >= end) {
                room = Math.min(room, other.getSectorOffset() * BLOCK - end);
            }
        }
        XDRlong r = new XDRlong();
        r.setValue(v.getCapacity() + Math.max(0, room));
        return r;
    }

    /** startVolumeFormat (12): initializes a volume (its data is gone); done at once. */
    public synchronized ReturnCode startVolumeFormat(SYMbolRef ref)
    {
        Volume v = volume(ref.getRefToken());
        if (v == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEREF);
        }
        v.getAction().setValue(VolumeAction.VOL_ACTION_NONE);
        v.getStatus().setValue(VolumeStatus.VOL_STATUS_OPTIMAL);
        return volumeChanged(12, v);
    }

    /** getPRegistrations (165): the hosts' persistent reservations; no host has made one. */
    public synchronized PRegistrationList getPRegistrations()
    {
        PRegistrationList l = new PRegistrationList();
        l.setReturnCode(rc(ReturnCode.RETCODE_OK));
        l.setPersistentRegistration(new PRegistration[0]);
        return l;
    }

    /** readUnreadableSectorDatabase (143): the stand-in's drives have no unreadable sectors. */
    public synchronized UnreadableSectorTableInfo readUnreadableSectorDatabase()
    {
        return new UnreadableSectorTableInfo().setReturnCode(rc(ReturnCode.RETCODE_OK)).setDatabase(new UnreadableSectorTableEntry[0]);
    }

    /** getLongLivedOpsProgress (566): every operation of the stand-in finishes at once, so none runs. */
    public synchronized LongLivedOpsProgressReturn getLongLivedOpsProgress()
    {
        return new LongLivedOpsProgressReturn().setReturnCode(rc(ReturnCode.RETCODE_OK)).setLongLivedOpsProgress(new LongLivedOperation[0]);
    }

    /** setSACacheParams (26): the array's cache block size (one of the supported ones) and flush settings. */
    public synchronized ReturnCode setSACacheParams(SACacheParamsUpdateDescriptor d)
    {
        if (Arrays.stream(CACHE_BLOCK_SIZES).noneMatch(x -> x == d.getCacheBlkSize())
            || d.getDemandFlushThreshold() < 0 || d.getDemandFlushThreshold() > 100) {
            return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        m_Cache.setCacheBlkSize(d.getCacheBlkSize());
        m_Cache.setDemandFlushAmount(d.getDemandFlushAmount());
        m_Cache.setDemandFlushThreshold(d.getDemandFlushThreshold());
        changed(26, 10, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getSystemAttributeDefaults (673): the defaults of new disk pools (as createDiskPool applies them). */
    public synchronized SystemAttributeDefaultsReturned getSystemAttributeDefaults()
    {
        SystemAttributeDefaultsReturned r = blank(new SystemAttributeDefaultsReturned());
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        DiskPoolDefaultAttributes p = r.getDefaults().getDiskPoolDefaultAttributes();
        p.setPoolUtilizationWarningThreshold(POOL_WARNING);
        p.setPoolUtilizationCriticalThreshold(POOL_CRITICAL);
        p.getDegradedReconstructPriority().setValue(4);
        p.getCriticalReconstructPriority().setValue(5);
        p.getBackgroundOperationPriority().setValue(2);
        p.setMinimumDriveCount(MIN_POOL_DRIVES);
        p.setMaxDCEDriveCount(12);
        p.setMaxDCRDriveCount(12);
        p.setReposGranularity(4L << 30);
        p.setMaxVolumeSizeInMegabytes(1L << 30);
        p.setMaxTotalDiskPoolSupportInMegabytes(1L << 32);
        p.setMaxVolumeSynchronousCreationInMegabytes(64L << 10);
        asyncMirrorDefaults(r.getDefaults());
        // snapshot (PIT) group and view repositories: 40% of the base volume by default, at most its size
        r.getDefaults().getPitGroupsDefaultAttributes().setMaxViewsPerPIT(4).setMinimumRepositoryCapacityInBytes(32L << 20)
            .setMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity(100).setMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity(100)
            .setDefaultRepositoryCapacityAsPercentOfBaseCapacity(40).setDefaultRepositoryUtilizationWarningThreshold(75)
            .setMinimumConcatVolumeCapacityExpansion(32L << 20);
        r.getDefaults().getConcatDefaultAttributes().setConcatVolumeMemberCapacityAlignmentSizeInBytes(1L << 20);
        r.getDefaults().getSnmpAgentDefaultAttributes().setMaxCommunities(256).setMaxTrapDestinations(10)
            .setMaxCommunityNameStringLength(31).setMaxSystemVariableStringLength(255).setDefaultSystemVariableValue("");
        return r;
    }

    /*------------------------------------------------------------------------*
     * Volume groups and disk pools
     *------------------------------------------------------------------------*/

    /** startVolumeGroupExpansion (21) and startDiskPoolExpansion (629): adds unassigned drives to a group. */
    public synchronized ReturnCode addDrivesToGroup(int proc, byte[] groupRef, DriveRef[] refs)
    {
        VolumeGroup g = group(groupRef);
        if (g == null) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        List<Drive> added = new ArrayList<>();
        int code = freeDrives(refs, added);
        if (code != ReturnCode.RETCODE_OK) {
            return rc(code);
        }
        List<Drive> all = drivesOf(g);
        all.addAll(added);
        if (added.isEmpty() || dataDrives(g.getRaidLevel().getValue(), all.size()) == 0) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        joinGroup(g, added);
        if (isPool(g)) {
            setPoolReserve(g, all);
        }
        changed(proc, isPool(g) ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getVolumeGroupExpansionCandidates (240) and getDiskPoolExpansionCandidates (628): unassigned drives to add. */
    public synchronized ExpansionCandidatesReturned getExpansionCandidates(SYMbolRef ref)
    {
        ExpansionCandidatesReturned r = new ExpansionCandidatesReturned();
        VolumeGroup g = group(ref.getRefToken());
        if (g == null) {
            r.setReturnCode(rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF));
            return r;
        }
        List<Drive> mine = drivesOf(g);
        List<Drive> free = unassigned(mine.get(0).getDriveMediaType().getValue());
        List<VolumeGroupExpansionCandidate> out = new ArrayList<>();
        for (int n = 1; n <= free.size() && n <= 12; n++) {
            List<Drive> all = new ArrayList<>(mine);
            all.addAll(free.subList(0, n));
            if (dataDrives(g.getRaidLevel().getValue(), all.size()) > 0) {
                VolumeGroupExpansionCandidate c = blank(new VolumeGroupExpansionCandidate());
                c.setDrives(driveRefs(free.subList(0, n)));
                c.setSpindleSpeedMatch(true);
                c.setUsableCapacity(usable(g.getRaidLevel().getValue(), all) - usable(g.getRaidLevel().getValue(), mine));
                out.add(c);
            }
        }
        r.setReturnCode(rc(ReturnCode.RETCODE_OK));
        r.setCandidates(out.toArray(new VolumeGroupExpansionCandidate[0]));
        return r;
    }

    /** startVolumeRAIDMigration (22): the group's new RAID level, which its drives must suit. */
    public synchronized ReturnCode startVolumeRAIDMigration(VolumeRAIDMigrationDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null || isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        int raid = d.getNewRaidLevel().getValue();
        List<Drive> drives = drivesOf(g);
        long used = 0;
        for (Volume v : volumesOf(g)) {
            used = Math.max(used, v.getSectorOffset() * BLOCK + v.getCapacity());
        }
        if (raid == RAIDLevel.RAID_DISK_POOL || dataDrives(raid, drives.size()) == 0) {
            return rc(ReturnCode.RETCODE_INVALID_RAIDLEVEL);
        }
        if (usable(raid, drives) < used) {
            return rc(ReturnCode.RETCODE_INSUFFICIENT_CAPACITY);
        }
        g.getRaidLevel().setValue(raid);
        for (Volume v : volumesOf(g)) {
            v.getRaidLevel().setValue(raid);
        }
        changed(22, 14, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** startVolumeGroupDefrag (20): moves the group's volumes together at its start, leaving one free extent. */
    public synchronized ReturnCode startVolumeGroupDefrag(SYMbolRef ref)
    {
        VolumeGroup g = group(ref.getRefToken());
        if (g == null || isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        List<Volume> volumes = volumesOf(g);
        volumes.sort(Comparator.comparingLong(Volume::getSectorOffset));
        long at = 0;
        for (Volume v : volumes) {
            v.setSectorOffset(at / BLOCK);
            at += v.getCapacity();
        }
        changed(20, 14, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getDiskPoolMaxReservedDriveCount (659): the most drives' worth a pool may reserve, keeping 10 (8+2) for its stripes. */
    public synchronized DiskPoolMaxReservedDriveCountReturn getDiskPoolMaxReservedDriveCount(SYMbolRef ref)
    {
        VolumeGroup g = group(ref.getRefToken());
        if (g == null || !isPool(g)) {
            return new DiskPoolMaxReservedDriveCountReturn().setReturnCode(rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF));
        }
        return new DiskPoolMaxReservedDriveCountReturn().setReturnCode(rc(ReturnCode.RETCODE_OK)).setCount(Math.min(10, drivesOf(g).size() - 10));
    }

    /** getDiskPoolReductionDriveCount (706): how many drives could leave the pool, keeping its minimum. */
    public synchronized DiskPoolReductionDriveCountReturn getDiskPoolReductionDriveCount(SYMbolRef ref)
    {
        VolumeGroup g = group(ref.getRefToken());
        if (g == null || !isPool(g)) {
            return new DiskPoolReductionDriveCountReturn().setReturnCode(rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF));
        }
        return new DiskPoolReductionDriveCountReturn().setReturnCode(rc(ReturnCode.RETCODE_OK)).setCount(drivesOf(g).size() - MIN_POOL_DRIVES);
    }

    /** setDiskPoolReservedDriveCount (624): how many drives' worth of capacity the pool keeps for reconstruction. */
    public synchronized ReturnCode setDiskPoolReservedDriveCount(DiskPoolReservedDriveCountUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null || !isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        List<Drive> drives = drivesOf(g);
        int count = d.getNewDriveCount();
        if (count < 0 || count > Math.min(10, drives.size() - 10)) {
            return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
        data.setReconstructionReservedDriveCount(count);
        data.setReconstructionReservedDriveCountCurrent(count);
        data.setReconstructionReservedAmt(count * drives.get(0).getUsableCapacity());
        changed(624, 37, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setDiskPoolThreshold (625): the pool's warning or critical utilization threshold, in percent. */
    public synchronized ReturnCode setDiskPoolThreshold(DiskPoolThresholdUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null || !isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
        int value = d.getNewThresholdValue();
        int type = d.getThresholdType().getValue();
        if (value < 0 || value > 100 || type < 1 || type > 2) {
            return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        if (type == 1) {
            data.setPoolUtilizationWarningThreshold(value);
        } else {
            data.setPoolUtilizationCriticalThreshold(value);
        }
        changed(625, 37, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setDiskPoolPriority (626): the pool's degraded, critical or background priority. */
    public synchronized ReturnCode setDiskPoolPriority(DiskPoolPriorityUpdateDescriptor d)
    {
        VolumeGroup g = group(d.getVolumeGroupRef().getRefToken());
        if (g == null || !isPool(g)) {
            return rc(ReturnCode.RETCODE_INVALID_VOLUMEGROUPREF);
        }
        DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
        int value = d.getNewPriorityValue().getValue();
        switch (d.getPriorityType().getValue()) {
            case 1: data.getDegradedReconstructPriority().setValue(value); break;
            case 2: data.getCriticalReconstructPriority().setValue(value); break;
            case 3: data.getBackgroundOperationPriority().setValue(value); break;
            default: return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        changed(626, 37, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * getAutoConfigCandidates (138): for each template (with none: RAID 5 and 6 of each drive type, no
     * hot spare), how many groups of its width its unassigned drives make, after its hot spares.
     */
    public synchronized AutoConfigCandidateList getAutoConfigCandidates(AutoConfigTemplateList l)
    {
        List<AutoConfigTemplate> templates = new ArrayList<>(Arrays.asList(l.getAutoConfigTemplate()));
        if (templates.isEmpty()) {
            for (int media = 2; media <= 3; media++) {
                for (int raid : new int[] { 5, 6 }) {
                    AutoConfigTemplate t = blank(new AutoConfigTemplate());
                    t.getPhyDriveType().setValue(PhysicalDriveType.PHY_DRIVE_TYPE_SAS);
                    t.getRaidLevel().setValue(raid);
                    t.setVolumeGroupWidth(raid == 5 ? 5 : 6);
                    t.setVolumesPerGroup(1);
                    t.setSegmentSize(DEFAULT_SEGMENT);
                    t.setReadAhead(1);
                    t.getVolumeGroupSecurityType().setValue(SecurityType.SECURITY_TYPE_NONE);
                    t.getVolumeGroupSecurityLevel().setValue(SecurityLevel.SECURITY_LEVEL_NONE);
                    t.getDriveMediaType().setValue(media);
                    templates.add(t);
                }
            }
        }
        List<AutoConfigCandidate> out = new ArrayList<>();
        for (AutoConfigTemplate t : templates) {
            List<Drive> free = unassigned(t.getDriveMediaType().getValue());
            int width = t.getVolumeGroupWidth();
            int groups = width > 0 && dataDrives(t.getRaidLevel().getValue(), width) > 0
                ? Math.max(0, free.size() - t.getNumberHotSpares() - t.getNumberUnassignedDrives()) / width : 0;
            if (free.isEmpty() || t.getNumberHotSpares() > free.size()) {
                continue;
            }
            AutoConfigCandidate c = new AutoConfigCandidate().setAutoConfigTemplate(t);
            AutoConfigSummary s = blank(new AutoConfigSummary());
            s.setTotalVolumeGroups(groups);
            s.setHotSpareCount(t.getNumberHotSpares());
            s.setUnassignedCount(free.size() - t.getNumberHotSpares() - groups * width);
            VolumeGroupSummary[] each = new VolumeGroupSummary[groups];
            for (int i = 0; i < groups; i++) {
                List<Drive> drives = free.subList(t.getNumberHotSpares() + i * width, t.getNumberHotSpares() + (i + 1) * width);
                each[i] = blank(new VolumeGroupSummary());
                // in blocks, as the CLI's summary (BuildAutoConfigSummary) and the wizard's default summary read them
                each[i].setVolumeGroupCapacity(usable(t.getRaidLevel().getValue(), drives) / BLOCK);
                each[i].setVolumeCount(t.getVolumesPerGroup());
                each[i].setVolumeCapacity(t.getVolumesPerGroup() == 0 ? 0
                    : usable(t.getRaidLevel().getValue(), drives) / BLOCK / t.getVolumesPerGroup());
                each[i].setSpindleSpeedMatch(true);
                each[i].getVolumeGroupSecurityType().setValue(SecurityType.SECURITY_TYPE_NONE);
                each[i].getVolumeGroupSecurityLevel().setValue(SecurityLevel.SECURITY_LEVEL_NONE);
                each[i].getDriveMediaType().setValue(t.getDriveMediaType().getValue());
            }
            s.setVolumeGroupSummary(each);
            c.setAutoConfigSummary(s);
            out.add(c);
        }
        return new AutoConfigCandidateList().setReturnCode(rc(ReturnCode.RETCODE_OK)).setAutoConfigCandidate(out.toArray(new AutoConfigCandidate[0]));
    }

    /** createAutoConfig (139): carries out the candidates: hot spares, then groups each with its volumes. */
    public synchronized ReturnCode createAutoConfig(AutoConfigCandidateList l)
    {
        for (AutoConfigCandidate c : l.getAutoConfigCandidate()) {
            AutoConfigTemplate t = c.getAutoConfigTemplate();
            List<Drive> free = unassigned(t.getDriveMediaType().getValue());
            int groups = c.getAutoConfigSummary().getTotalVolumeGroups();
            int width = t.getVolumeGroupWidth();
            if (t.getNumberHotSpares() + groups * width > free.size()
                || (groups > 0 && dataDrives(t.getRaidLevel().getValue(), width) == 0)) {
                return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
            }
            for (Drive d : free.subList(0, t.getNumberHotSpares())) {
                d.setHotSpare(true);
                d.setAvailable(false);
            }
            for (int i = 0; i < groups; i++) {
                List<Drive> drives = free.subList(t.getNumberHotSpares() + i * width, t.getNumberHotSpares() + (i + 1) * width);
                int raid = t.getRaidLevel().getValue();
                VolumeGroup g = addGroup(String.valueOf(nextGroupNumber()), raid, new ArrayList<>(drives), null);
                int count = Math.max(1, t.getVolumesPerGroup());
                long each = usable(raid, drives) / count / BLOCK * BLOCK;
                for (int n = 0; n < count; n++) {
                    Volume v = newVolume(nextFreeVolumeName(), g, n * each, each, t.getSegmentSize(), null);
                    v.getCache().setReadAheadMultiplier(t.getReadAhead());
                }
            }
        }
        changed(139, 14, loc -> loc.setEnclosureTray(m_TrayId));
        return rc(ReturnCode.RETCODE_OK);
    }

    /*------------------------------------------------------------------------*
     * Hosts: iSCSI initiators, host ports
     *------------------------------------------------------------------------*/

    /** createInitiator (188): an iSCSI initiator of a host, named by its iSCSI name. */
    public synchronized InstanceReturned createInitiator(InitiatorCreationDescriptor d)
    {
        InitiatorChangeableProperties s = d.getSettings();
        InstanceReturned r = blank(new InstanceReturned());
        Host h = s.getHostRef() == null || s.getHostRef().length == 0 ? null
            : find(m_Hosts, x -> x.getHostRef().getRefToken(), s.getHostRef()[0].getRefToken());
        if (h == null || s.getNodeName() == null || s.getNodeName().length == 0) {
            r.getReturnCode().setValue(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
            return r;
        }
        byte[] name = s.getNodeName()[0].getIscsiNodeName().getValue();
        for (Initiator i : m_Initiators) {
            if (Arrays.equals(i.getNodeName().getIscsiNodeName().getValue(), name)) {
                r.getReturnCode().setValue(ReturnCode.RETCODE_PART_DUP_ID);
                return r;
            }
        }
        Initiator i = blank(new Initiator());
        i.getInitiatorRef().setRefToken(ref(K_INITIATOR, nextId()));
        i.setNodeName(s.getNodeName()[0]);
        i.getInitiatorNodeName().setNodeName(s.getNodeName()[0]);
        i.getInitiatorNodeName().getInterfaceType().setValue(IOInterfaceType.IO_IF_ETHERNET); // iSCSI runs over Ethernet
        i.setLabel(label(s.getLabel() == null || s.getLabel().length == 0 ? "" : text(s.getLabel()[0])));
        if (s.getConfiguredAuthMethods() != null && s.getConfiguredAuthMethods().length > 0) {
            i.setConfiguredAuthMethods(s.getConfiguredAuthMethods()[0]);
        }
        i.getHostRef().setRefToken(h.getHostRef().getRefToken().clone());
        m_Initiators.add(i);
        changed(188, 31, loc -> loc.setHostLocation(label(text(h.getLabel()))));
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.getRef().setRefToken(i.getInitiatorRef().getRefToken().clone());
        return r;
    }

    /** setInitiatorProperties (194): an iSCSI initiator's name, label, authentication and host. */
    public synchronized ReturnCode setInitiatorProperties(InitiatorPropertiesUpdateDescriptor d)
    {
        Initiator i = find(m_Initiators, x -> x.getInitiatorRef().getRefToken(), d.getInitiatorRef().getRefToken());
        InitiatorChangeableProperties s = d.getSettings();
        if (i == null) {
            return rc(ReturnCode.RETCODE_INITIATOR_REMOVED);
        }
        if (s.getHostRef() != null && s.getHostRef().length > 0
            && find(m_Hosts, x -> x.getHostRef().getRefToken(), s.getHostRef()[0].getRefToken()) == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (s.getNodeName() != null && s.getNodeName().length > 0) {
            for (Initiator other : m_Initiators) {
                if (other != i && Arrays.equals(other.getNodeName().getIscsiNodeName().getValue(), s.getNodeName()[0].getIscsiNodeName().getValue())) {
                    return rc(ReturnCode.RETCODE_PART_DUP_ID);
                }
            }
            i.setNodeName(s.getNodeName()[0]);
            i.getInitiatorNodeName().setNodeName(s.getNodeName()[0]);
        }
        if (s.getLabel() != null && s.getLabel().length > 0) {
            i.setLabel(label(text(s.getLabel()[0])));
        }
        if (s.getConfiguredAuthMethods() != null && s.getConfiguredAuthMethods().length > 0) {
            i.setConfiguredAuthMethods(s.getConfiguredAuthMethods()[0]);
        }
        if (s.getHostRef() != null && s.getHostRef().length > 0) {
            i.getHostRef().setRefToken(s.getHostRef()[0].getRefToken().clone());
        }
        changed(194, 31, loc -> loc.setHostLocation(label(text(i.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** deleteInitiator (189): removes an iSCSI initiator from its host. */
    public synchronized ReturnCode deleteInitiator(SYMbolRef ref)
    {
        Initiator i = find(m_Initiators, x -> x.getInitiatorRef().getRefToken(), ref.getRefToken());
        if (i == null) {
            return rc(ReturnCode.RETCODE_INITIATOR_REMOVED);
        }
        m_Initiators.remove(i);
        changed(189, 31, loc -> loc.setHostLocation(label(text(i.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    private static AuthMethodTypeData authMethod(int method)
    {
        AuthMethodTypeData a = blank(new AuthMethodTypeData());
        a.getAuthMethod().setValue(method);
        return a;
    }

    /** setTargetProperties (197): the iSCSI target's alias and its authentication methods (none, CHAP and its secret). */
    public synchronized ReturnCode setTargetProperties(TargetPropertiesUpdateDescriptor d)
    {
        if (!Arrays.equals(d.getTarget().getRefToken(), m_Target.getTargetRef().getRefToken())) {
            return rc(ReturnCode.RETCODE_ILLEGAL_PARAM);
        }
        TargetChangeableProperties s = d.getSettings();
        if (s.getAlias() != null && s.getAlias().length > 0) {
            m_Target.getAlias().getIscsiAlias().setValue(s.getAlias()[0].getIscsiAlias().getValue());
        }
        if (s.getConfiguredAuthMethods() != null && s.getConfiguredAuthMethods().length > 0) {
            m_Target.setConfiguredAuthMethods(s.getConfiguredAuthMethods()[0]);
        }
        changed(197, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setIscsiEntityProperties (195): the array's iSCSI settings (ping answers, discovery sessions, iSNS server). */
    public synchronized ReturnCode setIscsiEntityProperties(IscsiEntityPropertiesUpdateDescriptor d)
    {
        IscsiEntityChangeableProperties s = d.getSettings();
        if (s.getIcmpPingResponseEnabled().length > 0) {
            m_IscsiEntity.setIcmpPingResponseEnabled(s.getIcmpPingResponseEnabled()[0]);
        }
        if (s.getUnnamedDiscoverySessionsEnabled().length > 0) {
            m_IscsiEntity.setUnnamedDiscoverySessionsEnabled(s.getUnnamedDiscoverySessionsEnabled()[0]);
        }
        if (s.getIsnsServerTcpListenPort().length > 0) {
            m_IscsiEntity.setIsnsServerTcpListenPort(s.getIsnsServerTcpListenPort()[0]);
        }
        if (s.getIpv4IsnsServerAddressConfigMethod().length > 0) {
            m_IscsiEntity.setIpv4IsnsServerAddressConfigMethod(s.getIpv4IsnsServerAddressConfigMethod()[0]);
        }
        if (s.getIpv4IsnsServerAddress().length > 0) {
            m_IscsiEntity.setIpv4IsnsServerAddress(s.getIpv4IsnsServerAddress()[0]);
        }
        if (s.getIpv6IsnsServerAddress().length > 0) {
            m_IscsiEntity.setIpv6IsnsServerAddress(s.getIpv6IsnsServerAddress()[0]);
        }
        if (s.getIsnsServerRegistrationEnabled().length > 0) {
            // no iSNS server answers on loopback: registration stays at locating the server
            m_IscsiEntity.setIsnsServerRegistrationEnabled(s.getIsnsServerRegistrationEnabled()[0]);
            m_IscsiEntity.getIsnsRegistrationState().setValue(s.getIsnsServerRegistrationEnabled()[0]
                ? IsnsRegistrationState.ISNS_REGISTRATION_LOCATING_SERVER : IsnsRegistrationState.ISNS_REGISTRATION_DISABLED);
        }
        changed(195, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * setIscsiInterfaceProperties (196): an iSCSI host port's settings (listening port, IPv4 address, mask, gateway
     * and how it is had, IPv4/IPv6 on or off, frame size, VLAN and priority). A static address is configured at once;
     * no DHCP server answers on loopback, so a DHCP port stays acquiring.
     */
    public synchronized ReturnCode setIscsiInterfaceProperties(IscsiInterfacePropertiesUpdateDescriptor d)
    {
        IoInterface io = find(m_IoInterfaces, x -> x.getInterfaceRef().getRefToken(), d.getIscsiInterface().getRefToken());
        if (io == null || io.getIoInterfaceTypeData().getInterfaceType().getValue() != IOInterfaceType.IO_IF_ISCSI) {
            return rc(ReturnCode.RETCODE_INVALID_INTERFACEREF);
        }
        IscsiInterface iscsi = io.getIoInterfaceTypeData().getIscsi();
        IscsiInterfaceChangeableProperties s = d.getSettings();
        InternetProtocolV4Data v4 = iscsi.getIpv4Data();
        if (s.getTcpListenPort().length > 0) {
            iscsi.setTcpListenPort(s.getTcpListenPort()[0]);
        }
        if (s.getIpv4Address().length > 0) {
            v4.getIpv4AddressData().setIpv4Address(s.getIpv4Address()[0]);
        }
        if (s.getIpv4SubnetMask().length > 0) {
            v4.getIpv4AddressData().setIpv4SubnetMask(s.getIpv4SubnetMask()[0]);
        }
        if (s.getIpv4GatewayAddress().length > 0) {
            v4.getIpv4AddressData().setIpv4GatewayAddress(s.getIpv4GatewayAddress()[0]);
        }
        if (s.getIpv4AddressConfigMethod().length > 0) {
            v4.setIpv4AddressConfigMethod(s.getIpv4AddressConfigMethod()[0]);
        }
        if (s.getIpv4VlanId().length > 0) {
            v4.setIpv4VlanId(s.getIpv4VlanId()[0]);
        }
        if (s.getIpv4OutboundPacketPriority().length > 0) {
            v4.setIpv4OutboundPacketPriority(s.getIpv4OutboundPacketPriority()[0]);
        }
        if (s.getIpv4Enabled().length > 0) {
            iscsi.setIpv4Enabled(s.getIpv4Enabled()[0]);
        }
        if (s.getIpv6Enabled().length > 0) {
            iscsi.setIpv6Enabled(s.getIpv6Enabled()[0]);
        }
        if (s.getMaximumFramePayloadSize().length > 0) {
            iscsi.getInterfaceData().getEthernetData().setMaximumFramePayloadSize(s.getMaximumFramePayloadSize()[0]);
        }
        boolean dhcp = v4.getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP;
        boolean none = Arrays.equals(v4.getIpv4AddressData().getIpv4Address().getValue(), new byte[4]);
        v4.getIpv4AddressData().getConfigState().setValue(dhcp ? IpConfigState.IP_CONFIG_STATE_ACQUIRING
            : none ? IpConfigState.IP_CONFIG_STATE_UNCONFIGURED : IpConfigState.IP_CONFIG_STATE_CONFIGURED);
        targetPortals();
        changed(196, 0, loc -> { });
        return rc(ReturnCode.RETCODE_OK);
    }

    /** The iSCSI target's portals: its iSCSI host ports, with their addresses and listening ports. */
    private void targetPortals()
    {
        List<TargetPortal> portals = new ArrayList<>();
        for (IoInterface io : m_IoInterfaces) {
            if (io.getIoInterfaceTypeData().getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI) {
                TargetPortal portal = blank(new TargetPortal());
                portal.setGroupTag((short) 1);
                portal.setTcpListenPort(io.getIoInterfaceTypeData().getIscsi().getTcpListenPort());
                portal.getIpAddress().setIpv4Address(io.getIoInterfaceTypeData().getIscsi().getIpv4Data().getIpv4AddressData().getIpv4Address());
                portals.add(portal);
            }
        }
        m_Target.setPortals(portals.toArray(new TargetPortal[0]));
    }

    /**
     * getIscsiNegotiationDefaults (191): what the target offers an initiator at login: the iSCSI protocol's own
     * defaults (RFC 7143), the header and data digests it takes (none, CRC32C) and the target's authentication methods.
     */
    public synchronized IscsiNegotiationDefaultsReturned getIscsiNegotiationDefaults()
    {
        IscsiNegotiationDefaultsReturned r = blank(new IscsiNegotiationDefaultsReturned());
        r.getReturnCode().setValue(ReturnCode.RETCODE_OK);
        r.getDefaults().getSessionDefaults().setInitialR2t(true).setImmediateData(true).setMaxOutstandingR2t(1)
            .setMaxUnsolicitedFirstDataBurstLength(65536).setMaxDataBurstLength(262144).setDataSequenceInOrder(true)
            .setDataPduInOrder(true).setMaxConnectionsPerSession(1).setDefaultTimeToWait(2).setDefaultTimeToRetain(20);
        DigestMethod[] digests = { new DigestMethod(DigestMethod.DIGEST_METHOD_NONE), new DigestMethod(DigestMethod.DIGEST_METHOD_CRC32C) };
        r.getDefaults().getConnectionDefaults().setMaxReceiveDataSegmentLength(8192).setHeaderDigestMethod(digests)
            .setDataDigestMethod(digests).setAuthMethod(Arrays.stream(m_Target.getConfiguredAuthMethods().getAuthMethodData())
                .map(AuthMethodTypeData::getAuthMethod).toArray(AuthenticationMethod[]::new));
        return r;
    }

    /** getIscsiSessions (190): no iSCSI initiator is cabled to the stand-in, so it has no sessions. */
    public synchronized IscsiSessionsReturned getIscsiSessions()
    {
        return new IscsiSessionsReturned().setReturnCode(rc(ReturnCode.RETCODE_OK)).setSessions(new IscsiSession[0]);
    }

    /** stopIscsiSession (198): there is no session to end. */
    public synchronized ReturnCode stopIscsiSession()
    {
        return rc(ReturnCode.RETCODE_NO_ISCSI_SESSIONS);
    }

    /** getIscsiStatistics (199): each controller's iSCSI counters since the baseline; no traffic, so all zero. */
    public synchronized IscsiStatisticsReturned getIscsiStatistics()
    {
        IscsiStatisticalData[] data = new IscsiStatisticalData[m_Controllers.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = blank(new IscsiStatisticalData());
            data[i].getController().setRefToken(m_Controllers.get(i).getControllerRef().getRefToken().clone());
            data[i].getTimeData().setStartTime(m_IscsiBaseline);
            data[i].getTimeData().setCurrentTime(getControllerTime().getControllerATime());
            IscsiTargetStatistics target = blank(new IscsiTargetStatistics());
            target.getTarget().setRefToken(m_Target.getTargetRef().getRefToken().clone());
            data[i].setIscsiTargetStatistics(new IscsiTargetStatistics[] { target });
        }
        return new IscsiStatisticsReturned().setReturnCode(rc(ReturnCode.RETCODE_OK)).setIscsiStatistics(data);
    }

    /** setIscsiStatisticsBaseline (200): the iSCSI counters start again from now. */
    public synchronized ReturnCode setIscsiStatisticsBaseline()
    {
        m_IscsiBaseline = getControllerTime().getControllerATime();
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setHostPortProperties (408): a host port's label, host and (when given) id. */
    public synchronized ReturnCode setHostPortProperties(HostPortPropertiesUpdateDescriptor d) throws RPCError
    {
        HostPort p = find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), d.getHostPortRef().getRefToken());
        if (p == null) {
            return rc(ReturnCode.RETCODE_PART_PORT_ID_INVALID);
        }
        HostPortMutableProperties s = d.getSettings();
        byte[] host = s.getHostRef() != null && s.getHostRef().length > 0 ? s.getHostRef()[0].getRefToken()
            : p.getHostRef().getRefToken();
        if (find(m_Hosts, x -> x.getHostRef().getRefToken(), host) == null) {
            return rc(ReturnCode.RETCODE_PART_NODE_NONEXISTENT);
        }
        if (s.getPortId() != null && s.getPortId().length > 0) {
            for (HostPort other : m_HostPorts) {
                if (other != p && Arrays.equals(encoded(other.getPortId()), encoded(s.getPortId()[0]))) {
                    return rc(ReturnCode.RETCODE_PART_DUP_ID);
                }
            }
            p.setPortId(s.getPortId()[0]);
        }
        if (s.getLabel() != null && s.getLabel().length > 0) {
            p.setLabel(label(text(s.getLabel()[0])));
        }
        p.getHostRef().setRefToken(host.clone());
        changed(408, 31, loc -> loc.setHostLocation(label(text(p.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getUnlabeledHostPorts (79): host ports that logged in but belong to no host; no host is cabled to the stand-in. */
    public synchronized UnlabeledHostPorts getUnlabeledHostPorts()
    {
        return new UnlabeledHostPorts().setValue(new HostPort[0]);
    }

    /** getUnconfiguredInitiators (192): initiators that logged in but belong to no host; none here. */
    public synchronized UnconfiguredInitiatorsReturned getUnconfiguredInitiators()
    {
        UnconfiguredInitiatorsReturned r = new UnconfiguredInitiatorsReturned();
        r.setReturnCode(rc(ReturnCode.RETCODE_OK));
        r.setUnconfiguredInitiators(new ScsiNodeName[0]);
        return r;
    }

    /*------------------------------------------------------------------------*
     * Drives and hot spares
     *------------------------------------------------------------------------*/

    /** assignSpecificDrivesAsHotSpares (5) and deassignDrivesAsHotSpares (8). */
    public synchronized ReturnCode setHotSpares(int proc, DriveRefList l)
    {
        List<Drive> drives = new ArrayList<>();
        for (DriveRef ref : l.getDriveRef()) {
            Drive d = drive(ref.getRefToken());
            if (d == null) {
                return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
            }
            if (proc == 5 ? !d.getAvailable() : !d.getHotSpare()) {
                return rc(proc == 5 ? ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED : ReturnCode.RETCODE_ILLEGAL_PARAM);
            }
            drives.add(d);
        }
        for (Drive d : drives) {
            d.setHotSpare(proc == 5);
            d.setAvailable(proc != 5);
        }
        driveChanged(proc, drives.isEmpty() ? null : drives.get(0));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** autoAssignHotSpares (140): one hot spare for each drive type the groups use, from its unassigned drives. */
    public synchronized ReturnCode autoAssignHotSpares()
    {
        for (int media = 2; media <= 3; media++) {
            boolean used = false;
            boolean covered = false;
            for (Drive d : m_Drives) {
                used |= d.getDriveMediaType().getValue() == media && !isZero(d.getCurrentVolumeGroupRef().getRefToken());
                covered |= d.getDriveMediaType().getValue() == media && d.getHotSpare();
            }
            List<Drive> free = unassigned(media);
            if (used && !covered && !free.isEmpty()) {
                free.get(0).setHotSpare(true);
                free.get(0).setAvailable(false);
            }
        }
        driveChanged(140, null);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getHotSpareCoverage (141): each hot spare with the groups (not RAID 0) of its drive type it can stand in for. */
    public synchronized HotSpareCoverageList getHotSpareCoverage()
    {
        List<HotSpareCoverage> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (d.getHotSpare()) {
                HotSpareCoverage c = blank(new HotSpareCoverage());
                c.getDriveRef().setRefToken(d.getDriveRef().getRefToken().clone());
                c.getVolumeGroupRefList().setVolumeGroupRef(coveredGroups(d));
                out.add(c);
            }
        }
        HotSpareCoverageList l = new HotSpareCoverageList();
        l.setReturnCode(rc(ReturnCode.RETCODE_OK));
        l.setHotSpareCoverage(out.toArray(new HotSpareCoverage[0]));
        return l;
    }

    /** getHotSpareCandidates (142): the unassigned drives of the physical type (0: any) that could be hot spares. */
    public synchronized HotSpareCandidateList getHotSpareCandidates(PhysicalDriveType type)
    {
        List<HotSpareCandidate> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (d.getAvailable() && (type.getValue() == 0 || type.getValue() == d.getPhyDriveType().getValue())) {
                HotSpareCandidate c = blank(new HotSpareCandidate());
                c.getDriveRef().setRefToken(d.getDriveRef().getRefToken().clone());
                c.getVolumeGroupRefList().setVolumeGroupRef(coveredGroups(d));
                out.add(c);
            }
        }
        HotSpareCandidateList l = new HotSpareCandidateList();
        l.setReturnCode(rc(ReturnCode.RETCODE_OK));
        l.setHotSpareCandidate(out.toArray(new HotSpareCandidate[0]));
        return l;
    }

    /** startDriveIdentification (33): the drives' locate lights go on (the others' off). */
    public synchronized ReturnCode startDriveIdentification(DriveRefList l)
    {
        List<Drive> drives = new ArrayList<>();
        for (DriveRef ref : l.getDriveRef()) {
            Drive d = drive(ref.getRefToken());
            if (d == null) {
                return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
            }
            drives.add(d);
        }
        for (Drive d : m_Drives) {
            d.setLocateInProgress(drives.contains(d));
        }
        driveChanged(33, drives.isEmpty() ? null : drives.get(0));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** stopIdentification (34): every locate light goes off. */
    public synchronized ReturnCode stopIdentification()
    {
        for (Drive d : m_Drives) {
            d.setLocateInProgress(false);
        }
        for (Controller c : m_Controllers) {
            c.setLocateInProgress(false);
        }
        m_Tray.setLocateTray(false);
        m_Tray.setLocateInProgress(false);
        driveChanged(34, null);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setDriveToFailed (11): the drive fails; its group, if any, is degraded (or failed, for RAID 0). */
    public synchronized ReturnCode setDriveToFailed(DriveRef ref)
    {
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        d.getStatus().setValue(DriveStatus.DRIVE_STAT_FAILED);
        VolumeGroup g = group(d.getCurrentVolumeGroupRef().getRefToken());
        if (g != null) {
            int degraded = g.getRaidLevel().getValue() == 0 ? VolumeStatus.VOL_STATUS_FAILED : VolumeStatus.VOL_STATUS_DEGRADED;
            for (Volume v : volumesOf(g)) {
                v.getStatus().setValue(degraded);
            }
        }
        // critical and alertable: the recovery guru lists the drive (getRecoveryFailureList)
        event(11, EVENT_BASE + 11, 1, true, loc -> loc.getDriveLoc().setTray(m_TrayId).setSlot(d.getPhysicalLocation().getSlot()));
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * copyDriveThenFail (718): a standby hot spare that covers the drive's group takes a copy of the drive and
     * its place in the group (sparing for it: the group's volumes stay optimal), then the drive fails.
     */
    public synchronized ReturnCode copyDriveThenFail(DriveRef ref)
    {
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        VolumeGroup g = group(d.getCurrentVolumeGroupRef().getRefToken());
        if (g == null || d.getHotSpare() || d.getStatus().getValue() != DriveStatus.DRIVE_STAT_OPTIMAL) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVE_STATE);
        }
        if (volumesOf(g).stream().anyMatch(v -> v.getStatus().getValue() != VolumeStatus.VOL_STATUS_OPTIMAL)) {
            return rc(ReturnCode.RETCODE_VOLUME_GROUP_HAS_NON_OPTIMAL_VOLS);
        }
        Drive spare = null;
        for (Drive s : m_Drives) {
            if (spare == null && s.getHotSpare() && isZero(s.getCurrentVolumeGroupRef().getRefToken()) && s.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL
                && Arrays.stream(coveredGroups(s)).anyMatch(x -> Arrays.equals(x.getRefToken(), g.getVolumeGroupRef().getRefToken()))) {
                spare = s;
            }
        }
        if (spare == null) {
            return rc(ReturnCode.RETCODE_NO_HOTSPARE_AVAILABLE);
        }
        spare.getCurrentVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
        spare.setVolumeGroupIndex(d.getVolumeGroupIndex());
        spare.getSparedForDriveRef().setRefToken(d.getDriveRef().getRefToken().clone());
        d.getStatus().setValue(DriveStatus.DRIVE_STAT_FAILED);
        event(718, EVENT_BASE + 11, 1, true, loc -> loc.getDriveLoc().setTray(m_TrayId).setSlot(d.getPhysicalLocation().getSlot()));
        return rc(ReturnCode.RETCODE_OK);
    }

    /**
     * replaceDrive (239): the replacement (an unassigned drive of the group's kind, or the hot spare sparing for
     * the drive) takes the failed drive's place in its group, which is whole again; the failed drive leaves the
     * group, and a hot spare that was sparing for it, if not the replacement, is a standby spare again.
     */
    public synchronized ReturnCode replaceDrive(DriveReplacementDescriptor r)
    {
        Drive d = drive(r.getDriveToReplace().getRefToken());
        Drive n = drive(r.getReplacementDrive().getRefToken());
        if (d == null || n == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        VolumeGroup g = group(d.getCurrentVolumeGroupRef().getRefToken());
        if (g == null || d.getHotSpare() || d.getStatus().getValue() != DriveStatus.DRIVE_STAT_FAILED) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVE_STATE);
        }
        boolean sparing = n.getHotSpare() && Arrays.equals(n.getSparedForDriveRef().getRefToken(), d.getDriveRef().getRefToken());
        if (!sparing && (!n.getAvailable() || n.getStatus().getValue() != DriveStatus.DRIVE_STAT_OPTIMAL)) {
            return rc(ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED);
        }
        if (n.getDriveMediaType().getValue() != d.getDriveMediaType().getValue() || n.getUsableCapacity() < d.getUsableCapacity()) {
            return rc(ReturnCode.RETCODE_DRIVE_TOO_SMALL);
        }
        leaveGroup(m_Drives.stream().filter(s -> s.getHotSpare()
            && Arrays.equals(s.getSparedForDriveRef().getRefToken(), d.getDriveRef().getRefToken())).toList());
        n.setHotSpare(false);
        n.setAvailable(false);
        n.getCurrentVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
        n.setVolumeGroupIndex(d.getVolumeGroupIndex());
        d.getCurrentVolumeGroupRef().setRefToken(new byte[20]);
        d.setVolumeGroupIndex(-1);
        wholeAgain(g);
        driveChanged(239, n);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** setDriveToOptimal (37): revives a failed drive; its group's volumes are optimal again. */
    public synchronized ReturnCode setDriveToOptimal(DriveRef ref)
    {
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        d.getStatus().setValue(DriveStatus.DRIVE_STAT_OPTIMAL);
        VolumeGroup g = group(d.getCurrentVolumeGroupRef().getRefToken());
        if (g != null) {
            wholeAgain(g);
        }
        driveChanged(37, d);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** The group's volumes are optimal again once all its drives are. */
    private void wholeAgain(VolumeGroup g)
    {
        if (drivesOf(g).stream().allMatch(x -> x.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL)) {
            for (Volume v : volumesOf(g)) {
                v.getStatus().setValue(VolumeStatus.VOL_STATUS_OPTIMAL);
            }
        }
    }

    /** initializeDrive (13): an unassigned (or foreign) drive is cleared of configuration data and optimal. */
    public synchronized ReturnCode initializeDrive(DriveRef ref)
    {
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        if (!isZero(d.getCurrentVolumeGroupRef().getRefToken()) || d.getHotSpare()) {
            return rc(ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED);
        }
        d.setInvalidDriveData(false);
        d.setOffline(false);
        d.getStatus().setValue(DriveStatus.DRIVE_STAT_OPTIMAL);
        d.setAvailable(true);
        driveChanged(13, d);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** requestToRemove (169): turns a drive's ready-to-remove indicator on or off. */
    public synchronized ReturnCode requestToRemove(RTRUpdateDescriptor u)
    {
        Drive d = u.getRtrRef().getRtrType().getValue() == 5 ? drive(u.getRtrRef().getDriveRef().getRefToken()) : null;
        int control = u.getRtrControl().getValue();
        if (d == null) {
            return rc(ReturnCode.RETCODE_INVALID_DRIVEREF);
        }
        if (control == 1 || control == 2) {
            d.getRtrAttributes().getRtrAttributeData().setReadyToRemove(control == 1);
        }
        driveChanged(169, d);
        return rc(ReturnCode.RETCODE_OK);
    }

    /** getDriveLogData (137): the drive's log, which holds its identity and state. */
    public synchronized DriveLogData getDriveLogData(DriveRef ref)
    {
        DriveLogData r = new DriveLogData();
        Drive d = drive(ref.getRefToken());
        if (d == null) {
            r.setReturnCode(rc(ReturnCode.RETCODE_INVALID_DRIVEREF));
            return r;
        }
        r.setReturnCode(rc(ReturnCode.RETCODE_OK));
        r.setSerialNumber(d.getSerialNumber());
        r.setPhysicalLocation(d.getPhysicalLocation());
        r.setLogs(String.format("drive %s %s, status %d%n", d.getProductID(), d.getSerialNumber(), d.getStatus().getValue())
            .getBytes(StandardCharsets.US_ASCII));
        return r;
    }

    /** getDriveChannelStatistics (153): the one drive channel of each controller, optimal, with no errors. */
    public synchronized DriveChannelList getDriveChannelStatistics()
    {
        DriveChannel channel = blank(new DriveChannel());
        channel.setChannel(1);
        channel.getState().setValue(DriveChannelState.DRIVE_CHANNEL_STATE_OPTIMAL);
        return new DriveChannelList().setReturnCode(rc(ReturnCode.RETCODE_OK)).setDriveChannels(new DriveChannel[] { channel });
    }

    /*------------------------------------------------------------------------*
     * Helpers of the changes
     *------------------------------------------------------------------------*/

    /** Raises the configuration generation, logs the change and wakes getChangeState. */
    private void changed(int proc, int componentType, Consumer<ComponentLocation> where)
    {
        event(proc, EVENT_TYPES.getOrDefault(proc, EVENT_BASE + proc), componentType, false, where);
    }

    /**
     * Raises the configuration generation, logs an event of this type (critical ones need attention, raise
     * an alert, ask for a support bundle, as a failed drive or a controller placed offline does on an array,
     * and move lastCriticalMelSeqNumber) and wakes getChangeState.
     */
    private void event(int proc, int type, int componentType, boolean critical, Consumer<ComponentLocation> where)
    {
        m_ConfigGeneration++;
        MelEntry e = blank(new MelEntry());
        e.setSequenceNumber(m_NextSeq++);
        e.setEventType(type);
        e.setTimeStamp(System.currentTimeMillis() / 1000);
        e.getCategory().setValue(EventCategory.EVENT_CATEGORY_COMMAND);
        e.getComponentType().setValue(componentType);
        e.getComponentLocation().getEventComponentType().setValue(componentType);
        where.accept(e.getComponentLocation());
        e.setLocationValid(true);
        e.getPriority().setValue(critical ? EventPriority.EVENT_PRIORITY_CRITICAL : EventPriority.EVENT_PRIORITY_INFO);
        e.getControlParams().getOemPriority().setValue(-1);
        e.getControlParams().setDefaultVisibility(true);
        e.getControlParams().setDefaultNeedsAttention(critical);
        e.getControlParams().setDefaultSendAlert(critical);
        e.getControlParams().setCollectSupportBundle(critical);
        e.getControlParams().getOemNeedsAttention().setValue(1);
        e.getControlParams().getOemSendAlert().setValue(1);
        e.getControlParams().getOemVisibility().setValue(1);
        m_Mel.add(e);
        if (critical) {
            m_LastCriticalSeq = e.getSequenceNumber();
        }
        notifyAll();
    }

    private ReturnCode newGroup(int proc, VolumeCandidate c, String name, DiskPoolCreationDescriptor pool)
    {
        if (pool != null) {
            c.getRaidLevel().setValue(RAIDLevel.RAID_DISK_POOL);
        }
        if (name.isEmpty() || !labelFree(m_Groups, VolumeGroup::getLabel, name, null)) {
            return rc(ReturnCode.RETCODE_INVALID_LABEL);
        }
        List<Drive> drives = new ArrayList<>();
        int code = pickDrives(c, drives);
        if (code != ReturnCode.RETCODE_OK) {
            return rc(code);
        }
        VolumeGroup g = addGroup(name, c.getRaidLevel().getValue(), drives, pool);
        changed(proc, pool != null ? 37 : 14, loc -> setGroupLocation(loc, g));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** The candidate's drives, which must exist, be unassigned, and suit its RAID level in number. */
    private int pickDrives(VolumeCandidate c, List<Drive> drives)
    {
        DriveRef[] refs = c.getDriveRefList().getDriveRef();
        for (DriveRef ref : refs == null ? new DriveRef[0] : refs) {
            Drive d = drive(ref.getRefToken());
            if (d == null) {
                return ReturnCode.RETCODE_INVALID_DRIVEREF;
            }
            if (!d.getAvailable() || drives.contains(d)) {
                return ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED;
            }
            drives.add(d);
        }
        return dataDrives(c.getRaidLevel().getValue(), drives.size()) > 0 ? ReturnCode.RETCODE_OK : ReturnCode.RETCODE_INVALID_RAIDLEVEL;
    }

    private VolumeGroup addGroup(String name, int raid, List<Drive> drives, DiskPoolCreationDescriptor pool)
    {
        VolumeGroup g = blank(new VolumeGroup());
        int id = nextId();
        g.getVolumeGroupRef().setRefToken(ref(K_GROUP, id));
        g.setSequenceNum(nextGroupNumber());
        g.getRaidLevel().setValue(raid);
        g.setWorldWideName(wwn(16, K_GROUP, id));
        g.setLabel(label(name));
        g.getState().setValue(VolumeGroupState.VG_COMPLETE);
        g.setSpindleSpeedMatch(true);
        g.setSpindleSpeed(10000);
        g.getSecurityType().setValue(SecurityType.SECURITY_TYPE_NONE);
        g.getSecurityLevel().setValue(SecurityLevel.SECURITY_LEVEL_NONE);
        g.getUsage().setValue(VolumeGroupUsage.VG_USAGE_STANDARD);
        g.getVolumeGroupData().getType().setValue(pool != null ? VolumeGroupType.VG_TYPE_DISK_POOL : VolumeGroupType.VG_TYPE_TRADITIONAL);
        if (pool != null) {
            DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
            data.setReconstructionReservedDriveCount(poolReserve(drives.size()));
            data.setReconstructionReservedDriveCountCurrent(poolReserve(drives.size()));
            data.setReconstructionReservedAmt(poolReserve(drives.size()) * drives.get(0).getUsableCapacity());
            data.setPoolUtilizationWarningThreshold(orDefault(pool.getPoolUtilizationWarningThreshold(), POOL_WARNING));
            data.setPoolUtilizationCriticalThreshold(orDefault(pool.getPoolUtilizationCriticalThreshold(), POOL_CRITICAL));
            data.getPoolUtilizationState().setValue(1);
            data.getDegradedReconstructPriority().setValue(orDefault(pool.getDegradedReconstructPriority().getValue(), 4));
            data.getCriticalReconstructPriority().setValue(orDefault(pool.getCriticalReconstructPriority().getValue(), 5));
            data.getBackgroundOperationPriority().setValue(orDefault(pool.getBackgroundOperationPriority().getValue(), 2));
            data.setAllocGranularity(4L << 30);
            data.setMinimumDriveCount(MIN_POOL_DRIVES);
        }
        for (Drive d : drives) {
            d.setAvailable(false);
            d.getCurrentVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
            d.setVolumeGroupIndex(g.getSequenceNum());
        }
        m_Groups.add(g);
        return g;
    }

    private void removeGroup(VolumeGroup g)
    {
        for (Volume v : volumesOf(g)) {
            m_Mappings.removeIf(m -> Arrays.equals(m.getVolumeRef().getRefToken(), v.getVolumeRef().getRefToken()));
            m_Volumes.remove(v);
        }
        leaveGroup(m_Drives.stream()
            .filter(d -> Arrays.equals(d.getCurrentVolumeGroupRef().getRefToken(), g.getVolumeGroupRef().getRefToken())).toList());
        m_Groups.remove(g);
    }

    private void removeHost(Host h)
    {
        for (HostPort p : new ArrayList<>(m_HostPorts)) {
            if (Arrays.equals(p.getHostRef().getRefToken(), h.getHostRef().getRefToken())) {
                m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), p.getHostPortRef().getRefToken()));
                m_HostPorts.remove(p);
            }
        }
        m_Mappings.removeIf(m -> Arrays.equals(m.getMapRef().getRefToken(), h.getHostRef().getRefToken()));
        m_Initiators.removeIf(i -> Arrays.equals(i.getHostRef().getRefToken(), h.getHostRef().getRefToken()));
        m_Hosts.remove(h);
    }

    /** A new volume in group g at offset (bytes), with every cache on; manager null or zero: controller A. */
    private Volume newVolume(String name, VolumeGroup g, long offset, long capacity, int segment, byte[] manager)
    {
        Volume v = blank(new Volume());
        int id = nextId();
        v.getVolumeRef().setRefToken(ref(K_VOLUME, id));
        v.setVolumeHandle(id);
        v.setLabel(label(name));
        v.getRaidLevel().setValue(g.getRaidLevel().getValue());
        v.setSectorOffset(offset / BLOCK);
        v.setCapacity(capacity);
        v.setBlkSize(BLOCK);
        v.setSegmentSize(segment == 0 ? DEFAULT_SEGMENT : segment);
        v.setWorldWideName(wwn(16, K_VOLUME, id));
        v.getAction().setValue(VolumeAction.VOL_ACTION_NONE);
        v.getStatus().setValue(VolumeStatus.VOL_STATUS_OPTIMAL);
        v.getVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
        byte[] owner = manager == null || isZero(manager) ? m_Controllers.get(0).getControllerRef().getRefToken() : manager;
        v.getCurrentManager().setRefToken(owner.clone());
        v.getPreferredManager().setRefToken(owner.clone());
        v.getCache().setReadCacheEnable(true);
        v.getCache().setReadCacheActive(true);
        v.getCache().setWriteCacheEnable(true);
        v.getCache().setWriteCacheActive(true);
        v.getCache().setMirrorEnable(true);
        v.getCache().setMirrorActive(true);
        v.getPerms().setMapToLUN(true);
        v.getPerms().setFormat(true);
        v.getPerms().setReconfigure(true);
        v.getPerms().setReadable(true);
        v.getPerms().setWritable(true);
        v.getPerms().setAllowDVE(true);
        v.getPerms().setCopySource(true);
        v.getPerms().setCopyTarget(true);
        v.getPerms().setCacheParametersChangeable(true);
        m_Volumes.add(v);
        return v;
    }

    private ReturnCode volumeChanged(int proc, Volume v)
    {
        changed(proc, 13, loc -> loc.setLabel(label(text(v.getLabel()))));
        return rc(ReturnCode.RETCODE_OK);
    }

    /** Logs a change of a drive (the tray's, for none). */
    private void driveChanged(int proc, Drive d)
    {
        changed(proc, d == null ? 10 : 1, loc -> {
            loc.setEnclosureTray(m_TrayId);
            loc.getDriveLoc().setTray(m_TrayId).setSlot(d == null ? 0 : d.getPhysicalLocation().getSlot());
        });
    }

    /** The drives named, which must exist and be unassigned. */
    private int freeDrives(DriveRef[] refs, List<Drive> drives)
    {
        for (DriveRef ref : refs == null ? new DriveRef[0] : refs) {
            Drive d = drive(ref.getRefToken());
            if (d == null) {
                return ReturnCode.RETCODE_INVALID_DRIVEREF;
            }
            if (!d.getAvailable() || drives.contains(d)) {
                return ReturnCode.RETCODE_DRIVE_NOT_UNASSIGNED;
            }
            drives.add(d);
        }
        return ReturnCode.RETCODE_OK;
    }

    private void joinGroup(VolumeGroup g, List<Drive> drives)
    {
        for (Drive d : drives) {
            d.setAvailable(false);
            d.getCurrentVolumeGroupRef().setRefToken(g.getVolumeGroupRef().getRefToken().clone());
            d.setVolumeGroupIndex(g.getSequenceNum());
        }
    }

    /** The drives leave their group; a hot spare that was sparing in it is a standby spare again. */
    private void leaveGroup(List<Drive> drives)
    {
        for (Drive d : drives) {
            d.setAvailable(!d.getHotSpare());
            d.getCurrentVolumeGroupRef().setRefToken(new byte[20]);
            d.getSparedForDriveRef().setRefToken(new byte[20]);
            d.setVolumeGroupIndex(-1);
        }
    }

    /** The capacity a disk pool of these drives keeps for reconstruction. */
    private static void setPoolReserve(VolumeGroup g, List<Drive> drives)
    {
        DiskPoolData data = g.getVolumeGroupData().getDiskPoolData();
        data.setReconstructionReservedDriveCount(poolReserve(drives.size()));
        data.setReconstructionReservedDriveCountCurrent(poolReserve(drives.size()));
        data.setReconstructionReservedAmt(poolReserve(drives.size()) * drives.get(0).getUsableCapacity());
    }

    /** The unassigned drives of a media type (DRIVE_MEDIA_HDD or _SSD; any other value: hard disks). */
    private List<Drive> unassigned(int media)
    {
        List<Drive> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            if (d.getAvailable() && d.getDriveMediaType().getValue() == (media == 3 ? 3 : 2)) {
                out.add(d);
            }
        }
        return out;
    }

    private static DriveRef[] driveRefs(List<Drive> drives)
    {
        DriveRef[] refs = new DriveRef[drives.size()];
        for (int i = 0; i < refs.length; i++) {
            refs[i] = new DriveRef();
            refs[i].setRefToken(drives.get(i).getDriveRef().getRefToken().clone());
        }
        return refs;
    }

    /** The groups (not RAID 0, not disk pools) of the drive's media type whose drives are no larger than it. */
    private VolumeGroupRef[] coveredGroups(Drive spare)
    {
        List<VolumeGroupRef> out = new ArrayList<>();
        for (VolumeGroup g : m_Groups) {
            List<Drive> drives = drivesOf(g);
            int raid = g.getRaidLevel().getValue();
            if (raid != 0 && raid != RAIDLevel.RAID_DISK_POOL && !drives.isEmpty()
                && drives.get(0).getDriveMediaType().getValue() == spare.getDriveMediaType().getValue()
                && drives.get(0).getUsableCapacity() <= spare.getUsableCapacity()) {
                VolumeGroupRef ref = new VolumeGroupRef();
                ref.setRefToken(g.getVolumeGroupRef().getRefToken().clone());
                out.add(ref);
            }
        }
        return out.toArray(new VolumeGroupRef[0]);
    }

    /** The first free volume name of the form the firmware gives: the next number. */
    private String nextFreeVolumeName()
    {
        int n = 1;
        while (!labelFree(m_Volumes, Volume::getLabel, String.valueOf(n), null)) {
            n++;
        }
        return String.valueOf(n);
    }

    /** RETCODE_OK when the target exists and the LUN is free in it (other than in mapping self). */
    private int checkMapping(byte[] target, int lun, LUNMapping self)
    {
        if (mapType(target) == 0) {
            return ReturnCode.RETCODE_PART_NODE_NONEXISTENT;
        }
        if (lun < 0 || lun >= 256) {
            return ReturnCode.RETCODE_INVALID_LUN;
        }
        for (LUNMapping m : m_Mappings) {
            if (m != self && m.getLun() == lun && Arrays.equals(m.getMapRef().getRefToken(), target)) {
                return ReturnCode.RETCODE_PART_LUN_COLLISION;
            }
        }
        return ReturnCode.RETCODE_OK;
    }

    private LUNMapping addMapping(Volume v, byte[] target, int lun, int perms)
    {
        LUNMapping m = blank(new LUNMapping());
        m.getLunMappingRef().setRefToken(ref(K_MAPPING, nextId()));
        m.setLun(lun);
        m.setSsid(v.getVolumeHandle());
        m.setPerms(perms);
        m.getVolumeRef().setRefToken(v.getVolumeRef().getRefToken().clone());
        setMapTarget(m, target);
        m_Mappings.add(m);
        return m;
    }

    private void setMapTarget(LUNMapping m, byte[] target)
    {
        m.getMapRef().setRefToken(target.clone());
        m.getType().setValue(mapType(target));
    }

    /** LUMTYPE_ALL for the default group, else HOST, CLUSTER or HOSTPORT; 0 for an unknown target. */
    private int mapType(byte[] target)
    {
        if (isZero(target)) {
            return LUNMappingType.LUMTYPE_ALL;
        }
        if (find(m_Hosts, x -> x.getHostRef().getRefToken(), target) != null) {
            return LUNMappingType.LUMTYPE_HOST;
        }
        if (find(m_Clusters, x -> x.getClusterRef().getRefToken(), target) != null) {
            return LUNMappingType.LUMTYPE_CLUSTER;
        }
        return find(m_HostPorts, x -> x.getHostPortRef().getRefToken(), target) != null ? LUNMappingType.LUMTYPE_HOSTPORT : 0;
    }

    private int lowestFreeLun(byte[] target)
    {
        int lun = 0;
        while (checkMapping(target, lun, null) != ReturnCode.RETCODE_OK && lun < 255) {
            lun++;
        }
        return lun;
    }

    private void setGroupLocation(ComponentLocation loc, VolumeGroup g)
    {
        loc.setGroupNumber(g.getSequenceNum());
        loc.setDiskPool(g.getSequenceNum());
    }

    private int nextGroupNumber()
    {
        int n = 1;
        for (VolumeGroup g : m_Groups) {
            n = Math.max(n, g.getSequenceNum() + 1);
        }
        return n;
    }

    private synchronized int nextId()
    {
        return m_NextId++;
    }

    /*------------------------------------------------------------------------*
     * Capacity
     *------------------------------------------------------------------------*/

    /** Drives whose capacity holds data for n drives of a RAID level; 0 when n drives cannot make one. */
    private static int dataDrives(int raid, int n)
    {
        switch (raid) {
            case 0: return n;
            case 1: return n >= 2 && n % 2 == 0 ? n / 2 : 0;
            case 3: case 5: return n >= 3 && n <= 30 ? n - 1 : 0;
            case 6: return n >= 5 && n <= 30 ? n - 2 : 0;
            case 7: return n >= MIN_POOL_DRIVES ? n - poolReserve(n) : 0;
            default: return 0;
        }
    }

    private static int poolReserve(int n)
    {
        return n <= MIN_POOL_DRIVES ? 1 : 2;
    }

    /** Usable capacity of a group of these drives; a disk pool keeps a fifth of its stripes for parity (8+2). */
    private static long usable(int raid, List<Drive> drives)
    {
        long each = drives.isEmpty() ? 0 : drives.get(0).getUsableCapacity();
        long bytes = dataDrives(raid, drives.size()) * each;
        return raid == RAIDLevel.RAID_DISK_POOL ? bytes / 10 * 8 : bytes;
    }

    private static VolumeCandidate candidate(int raid, List<Drive> drives, int selection)
    {
        VolumeCandidate c = blank(new VolumeCandidate());
        c.getRaidLevel().setValue(raid);
        long raw = 0;
        DriveRef[] refs = new DriveRef[drives.size()];
        for (int i = 0; i < refs.length; i++) {
            raw += drives.get(i).getRawCapacity();
            refs[i] = new DriveRef();
            refs[i].setRefToken(drives.get(i).getDriveRef().getRefToken().clone());
        }
        c.setRawSize(raw);
        c.setUsableSize(usable(raid, drives));
        c.setDriveCount(drives.size());
        c.getFreeExtentRef().setRefToken(new byte[20]);
        c.getDriveRefList().setDriveRef(refs);
        c.getCandidateSelectionType().setValue(selection);
        c.setSpindleSpeedMatch(true);
        c.setSpindleSpeed(drives.isEmpty() ? 10000 : drives.get(0).getSpindleSpeed());
        c.getPhyDriveType().setValue(PhysicalDriveType.PHY_DRIVE_TYPE_SAS);
        c.getSecurityType().setValue(SecurityType.SECURITY_TYPE_NONE);
        c.getSecurityLevel().setValue(SecurityLevel.SECURITY_LEVEL_NONE);
        c.getDriveMediaType().setValue(drives.isEmpty() ? 2 : drives.get(0).getDriveMediaType().getValue());
        c.getVolumeCandidateData().getType().setValue(raid == RAIDLevel.RAID_DISK_POOL ? VolumeGroupType.VG_TYPE_DISK_POOL : VolumeGroupType.VG_TYPE_TRADITIONAL);
        if (raid == RAIDLevel.RAID_DISK_POOL) {
            c.getVolumeCandidateData().getDiskPoolVolumeCandidateData().setReconstructionReservedDriveCount(poolReserve(drives.size()));
            c.getVolumeCandidateData().getDiskPoolVolumeCandidateData()
                .setReconstructionReservedAmt(poolReserve(drives.size()) * (drives.isEmpty() ? 0 : drives.get(0).getUsableCapacity()));
        }
        return c;
    }

    /** The gaps (offset, length in bytes) the group's volumes leave in its usable capacity. */
    private List<long[]> freeExtents(VolumeGroup g)
    {
        List<Volume> volumes = volumesOf(g);
        volumes.sort(Comparator.comparingLong(Volume::getSectorOffset));
        List<long[]> out = new ArrayList<>();
        long at = 0;
        for (Volume v : volumes) {
            long start = v.getSectorOffset() * BLOCK;
            if (start > at) {
                out.add(new long[] { at, start - at });
            }
            at = Math.max(at, start + v.getCapacity());
        }
        long end = usable(g.getRaidLevel().getValue(), drivesOf(g));
        if (end > at) {
            out.add(new long[] { at, end - at });
        }
        return out;
    }

    private byte[] extentRef(VolumeGroup g, long offset)
    {
        byte[] t = ref(K_EXTENT, id(g.getVolumeGroupRef().getRefToken()));
        ByteBuffer.wrap(t).putLong(4, offset / BLOCK);
        return t;
    }

    private List<Drive> drivesOf(VolumeGroup g)
    {
        List<Drive> out = new ArrayList<>();
        for (Drive d : m_Drives) {
            // a hot spare in a group spares for a failed member (copyDriveThenFail), which it stands in for
            if (Arrays.equals(d.getCurrentVolumeGroupRef().getRefToken(), g.getVolumeGroupRef().getRefToken()) && !d.getHotSpare()) {
                out.add(d);
            }
        }
        return out;
    }

    private List<Volume> volumesOf(VolumeGroup g)
    {
        List<Volume> out = new ArrayList<>();
        for (Volume v : m_Volumes) {
            if (Arrays.equals(v.getVolumeGroupRef().getRefToken(), g.getVolumeGroupRef().getRefToken())) {
                out.add(v);
            }
        }
        return out;
    }

    private static boolean isPool(VolumeGroup g)
    {
        return g.getRaidLevel().getValue() == RAIDLevel.RAID_DISK_POOL;
    }

    private static int orDefault(int value, int fallback)
    {
        return value == 0 || value == SYMbolAPIConstants.DISK_POOL_USE_DEFAULTS ? fallback : value;
    }

    /*------------------------------------------------------------------------*
     * Lookups, references, labels
     *------------------------------------------------------------------------*/

    private Controller controller(byte[] token)
    {
        return find(m_Controllers, x -> x.getControllerRef().getRefToken(), token);
    }

    private Drive drive(byte[] token)
    {
        return find(m_Drives, x -> x.getDriveRef().getRefToken(), token);
    }

    private VolumeGroup group(byte[] token)
    {
        return find(m_Groups, x -> x.getVolumeGroupRef().getRefToken(), token);
    }

    private Volume volume(byte[] token)
    {
        return find(m_Volumes, x -> x.getVolumeRef().getRefToken(), token);
    }

    private static <T> T find(List<T> list, Function<T, byte[]> ref, byte[] token)
    {
        for (T t : list) {
            if (Arrays.equals(ref.apply(t), token)) {
                return t;
            }
        }
        return null;
    }

    /** True when no other object of the list (than self) carries the label, and the label is not empty. */
    private static <T> boolean labelFree(List<T> list, Function<T, UserAssignedLabel> label, String name, T self)
    {
        for (T t : list) {
            if (t != self && text(label.apply(t)).equals(name)) {
                return false;
            }
        }
        return !name.isEmpty();
    }

    /** Places a tray (slot 0), controller or drive of the one tray; the label is ASCII (A, B, the drive's slot). */
    private void place(Location loc, int slot, String label)
    {
        loc.setLabel(label.getBytes(StandardCharsets.US_ASCII));
        loc.getTrayRef().setRefToken(m_Tray.getTrayRef().getRefToken().clone());
        loc.setSlot(slot);
        loc.getLocationParent().getRefType().setValue(ObjectReferenceType.OBJ_REF_GENERIC_TYPED);
        loc.getLocationParent().getTypedReference().getComponentType().setValue(slot == 0 ? 0 : ComponentType.COMP_TYPE_TRAY);
        loc.getLocationParent().getTypedReference().getSymbolRef().setRefToken(slot == 0 ? new byte[20] : m_Tray.getTrayRef().getRefToken().clone());
        loc.setLocationPosition(slot);
    }

    private static byte[] ref(int kind, int id)
    {
        byte[] t = new byte[20];
        t[0] = (byte) kind;
        ByteBuffer.wrap(t).putInt(16, id);
        return t;
    }

    private static int kind(byte[] token)
    {
        return token == null || token.length != 20 ? 0 : token[0] & 0xff;
    }

    private static int id(byte[] token)
    {
        return ByteBuffer.wrap(token).getInt(16);
    }

    private static boolean isZero(byte[] token)
    {
        for (byte b : token) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /** A world-wide name of the array's own family: its WWN with the object's kind and id in the last bytes. */
    private byte[] wwn(int length, int kind, int id)
    {
        byte[] w = Arrays.copyOf(m_Wwn, length);
        w[length - 5] = (byte) kind;
        ByteBuffer.wrap(w).putInt(length - 4, id);
        return w;
    }

    private static ReturnCode rc(int value)
    {
        return new ReturnCode().setValue(value);
    }

    private static ReturnCodeWithRef rcRef(int value, SYMbolRef ref)
    {
        ReturnCodeWithRef r = new ReturnCodeWithRef();
        r.getReturnCode().setValue(value);
        r.getRef().setRefToken(ref == null ? new byte[20] : ref.getRefToken().clone());
        return r;
    }

    static UserAssignedLabel label(String text)
    {
        return new UserAssignedLabel().setValue(UnicodeTranslator.getBytes(text));
    }

    static String text(UserAssignedLabel label)
    {
        return label == null || label.getValue() == null ? "" : UnicodeTranslator.getString(label.getValue());
    }

    private static byte[] ipAddress(String s)
    {
        try {
            return InetAddress.getByName(s).getAddress();
        } catch (java.net.UnknownHostException e) {
            throw new IllegalArgumentException("address " + s, e);
        }
    }

    private static byte[] hex(String s)
    {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String hexText(byte[] b)
    {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x));
        }
        return s.toString();
    }

    /*------------------------------------------------------------------------*
     * XDR values
     *------------------------------------------------------------------------*/

    /**
     * Gives every field of t a value its encoder accepts, all numbers zero: t decodes itself from zeros
     * (fixed opaques get their size, strings and lists come out empty); a type that starts with a length
     * word and so decoded nothing from a zero length decodes again behind a long one. Each nested XDR
     * field is filled the same way.
     */
    static <T extends XDRType> T blank(T t)
    {
        try {
            XDRInputStream zeros = zeros(0);
            t.xdrDecode(zeros);
            if (zeros.getPosition() == 4 && hasNullValue(t)) {
                XDRInputStream behindLength = zeros(1);
                boolean decoded;
                try {
                    t.xdrDecode(behindLength);
                    decoded = behindLength.getPosition() > 4 && behindLength.getPosition() < 4 + 65536;
                } catch (RPCError | RuntimeException e) {
                    decoded = false;
                }
                if (!decoded) {
                    t.xdrDecode(zeros(0));
                }
            }
            for (Class<?> c = t.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && XDRType.class.isAssignableFrom(f.getType())
                        && !Modifier.isAbstract(f.getType().getModifiers())) {
                        f.setAccessible(true);
                        if (f.get(t) == null) {
                            f.set(t, f.getType().getDeclaredConstructor().newInstance());
                        }
                        blank((XDRType) f.get(t));
                    }
                }
            }
            return t;
        } catch (RPCError | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot fill " + t.getClass().getName(), e);
        }
    }

    private static boolean hasNullValue(XDRType t) throws IllegalAccessException
    {
        for (Class<?> c = t.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    if (f.get(t) == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static final byte[][] ZEROS = { new byte[4 + 65536], new byte[4 + 65536] };
    static {
        ZEROS[1][1] = 1;
    }

    /** A length word (0 or 65536) followed by 65536 zero bytes. */
    private static XDRInputStream zeros(int lengthWordHighByte)
    {
        XDRMessageIOV msg = new XDRMessageIOV();
        msg.addFullBuffer(ZEROS[lengthWordHighByte]);
        return new XDRInputStream(msg);
    }

    /** The XDR bytes of t. */
    private static byte[] encoded(XDRType t) throws RPCError
    {
        XDROutputStream out = new XDROutputStream();
        t.xdrEncode(out);
        byte[] bytes = new byte[out.getMessage().getMessageSize()];
        out.getMessage().copyData(bytes);
        return bytes;
    }

    /** t encoded now, sent as these bytes later. */
    static XDRType frozen(XDRType t) throws RPCError
    {
        XDROutputStream out = new XDROutputStream();
        t.xdrEncode(out);
        XDRMessageIOV msg = out.getMessage();
        byte[] bytes = new byte[msg.getMessageSize()];
        msg.copyData(bytes);
        return new XDRType()
        {
            private static final long serialVersionUID = 1L;

            @Override
            public void xdrEncode(XDROutputStream xdrs) throws RPCError
            {
                xdrs.putFixedOpaque(bytes, bytes.length);
            }

            @Override
            public void xdrDecode(XDRInputStream xdrs) throws RPCError
            {
                throw new RPCError(RPCError.INTERNAL_ERROR);
            }
        };
    }
}
